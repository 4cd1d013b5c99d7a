/*
 * Adapts a list of items to RecyclerView rows. Row creation first asks the subclass for a ready
 * view through createItemView, inflates the layout from getItemLayoutId only when that returns
 * null, and then hands the view to createHolder. Each bind passes the item to the holder's own
 * bind and then to the subclass's bindHolder, and attaches fresh click and long-click listeners
 * that forward the position and item. The other fields are stored through setters for subclasses;
 * this class itself reads only the items and the two listeners.
 */
package com.gallavex.surface;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

/**
 * List adapter over a list of items: the item view comes from createItemView, or is inflated from
 * getItemLayoutId when that gives null; clicks go to the listeners with position and item.
 */
public abstract class ItemAdapter<T> extends RecyclerView.Adapter<BaseItemHolder> {
    public List<T> items;
    public Handler handler;
    public Activity activity;
    public HashMap<String, BaseItemHolder> holderMap;
    public FragmentManager fragmentManager;
    public OnItemClickListener<T> onItemClickListener;
    public OnItemLongClickListener<T> onItemLongClickListener;

    /**
     * Returning null here selects the inflation path in onCreateViewHolder.
     */
    public abstract View createItemView(Context context, int viewType);

    /**
     * Only consulted when createItemView returned null for this view type.
     */
    public abstract int getItemLayoutId(Context context, int viewType);

    public abstract BaseItemHolder createHolder(View view, int viewType);

    public abstract void bindHolder(BaseItemHolder holder, T item);

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = createItemView(parent.getContext(), viewType);
        if (view == null) {
            // Inflated with the parent for its layout params but with attachToParent false, since
            // RecyclerView attaches rows itself.
            view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(parent.getContext(), viewType), parent, false);
        }
        return createHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, final int position) {
        // The position must lie within items; getItemCount reports 0 for a null list, so no bind
        // is asked for then.
        final T item = items.get(position);
        holder.bind(item);
        bindHolder(holder, item);
        // Listeners are replaced on every bind, so a recycled row forwards this bind's position
        // and item; the listener fields are read at click time, so a listener set later is still
        // used.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, position, item);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed when no listener is set, so the
                // view's default handling still runs.
                if (onItemLongClickListener == null) return false;
                onItemLongClickListener.onItemLongClick(v, position, item);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * The adapter itself keeps no back stack.
     */
    public boolean handleBackPressed() {
        return false;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setHolderMap(HashMap<String, BaseItemHolder> holderMap) {
        this.holderMap = holderMap;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.onItemLongClickListener = listener;
    }
}
