/*
 * Tap callback receiving the item's view, position and data.
 */
package com.gallavex.surface;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View itemView, int position, T item);
}
