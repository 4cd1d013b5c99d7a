/*
 * Long-press callback receiving the item's view, position and data.
 */
package com.gallavex.surface;

import android.view.View;

public interface OnItemLongClickListener<T> {
    void onItemLongClick(View itemView, int position, T item);
}
