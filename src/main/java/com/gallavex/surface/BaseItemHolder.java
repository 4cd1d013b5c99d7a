/*
 * Creates a RecyclerView holder whose binding is found by reflection: each type argument reported
 * for the subclass's generic superclass is instantiated, and a BaseBinding among them is attached
 * to the item view and kept; bind only records the item.
 */
package com.gallavex.surface;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Type;

/**
 * List item holder whose binding is created from its VB type argument, as BaseDialog does, and
 * attached to the item view.
 */
public abstract class BaseItemHolder<T, VB extends BaseBinding> extends RecyclerView.ViewHolder {
    public VB binding;
    public Context context;
    public T item;

    public BaseItemHolder(final View itemView) {
        super(itemView);
        context = itemView.getContext();
        ParameterizedTypeImpl.forEachSuperclassTypeArgument(getClass(), new TypeCallback() {
            @Override
            public void onType(Type type) {
                try {
                    // Arguments that are not plain classes or cannot be built throw and are only
                    // logged; binding stays null if none is a BaseBinding.
                    Object object = ((Class) type).newInstance();
                    if (object instanceof BaseBinding) {
                        binding = ((BaseBinding) object).attach(itemView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void bind(T item) {
        this.item = item;
    }
}
