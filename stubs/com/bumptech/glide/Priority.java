/* Stand-in for Glide's Priority: orders queued loads (no Glide on the host build). */
package com.bumptech.glide;

public enum Priority {
    IMMEDIATE, HIGH, NORMAL, LOW
}
