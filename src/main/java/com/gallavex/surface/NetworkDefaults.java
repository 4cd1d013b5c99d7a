/*
 * Static helpers forwarding predecessor and successor queries unchanged to the given Guava
 * Network.
 */
package com.gallavex.surface;

import com.google.common.graph.Network;

public final class NetworkDefaults {

  public static Iterable defaultPredecessors(Network network, Object node) {
    return network.predecessors(node);
  }

  public static Iterable defaultSuccessors(Network network, Object node) {
    return network.successors(node);
  }
}
