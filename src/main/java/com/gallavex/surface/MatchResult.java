package com.gallavex.surface;

/**
 * Outcome of a qualifier check: whether a value always, maybe or never satisfies it.
 */
public enum MatchResult {
    ALWAYS,
    UNKNOWN,
    MAYBE,
    NEVER
}
