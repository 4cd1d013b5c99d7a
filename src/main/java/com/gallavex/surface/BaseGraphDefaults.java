package com.gallavex.surface;

import com.google.common.graph.BaseGraph;

/**
 * Static default method implementations for {@link BaseGraph}.
 */
public final class BaseGraphDefaults {

  /**
   * Forwards to the graph's own successors.
   */
  public static Iterable defaultSuccessors(BaseGraph graph, Object node) {
    return graph.successors(node);
  }

  /**
   * Forwards to the graph's own predecessors.
   */
  public static Iterable defaultPredecessors(BaseGraph graph, Object node) {
    return graph.predecessors(node);
  }
}
