/*
 * Static helpers that forward successor and predecessor queries unchanged to the given Guava
 * Graph.
 */
package com.gallavex.surface;

import com.google.common.graph.Graph;

/**
 * Static default method implementations for {@link Graph}.
 */
public final class GraphDefaults {

  public static Iterable defaultSuccessors(Graph graph, Object node) {
    return graph.successors(node);
  }

  public static Iterable defaultPredecessors(Graph graph, Object node) {
    return graph.predecessors(node);
  }
}
