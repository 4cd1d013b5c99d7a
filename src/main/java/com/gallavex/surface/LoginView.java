/*
 * Holds the login layout's FrameLayout root and its loading view. It follows the same inflate
 * chain as HomeView: inflateDefault passes the login layout through inflateWithLayout and
 * inflateInGroup to inflateAttach, which inflates through inflateInto and binds the result.
 */
package com.gallavex.surface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solrovex.subway.widget.CustomLoading;

public final class LoginView extends BaseBinding {
    public FrameLayout rootLayout; // 主布局容器
    public CustomLoading loadingView;

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public View getRootView() {
        return rootLayout;
    }

    @Override
    public LoginView bind(View view, View parent, int type) {
        // A null inflated view falls back to the parent, which must then be a FrameLayout for the
        // cast to succeed.
        view = view == null ? parent : view;
        this.rootLayout = (FrameLayout) view;

        this.loadingView = rootLayout.findViewById(R.id.fragment_login_loading);

        return this;
    }

    @Override
    public LoginView inflateDefault(LayoutInflater inflater) {
        return inflateWithLayout(inflater, R.layout.fragment_login);
    }

    @Override
    public LoginView inflateWithLayout(LayoutInflater inflater, int layoutId) {
        return inflateInGroup(inflater, layoutId, null);
    }

    @Override
    public LoginView inflateInGroup(LayoutInflater inflater, int layoutId, ViewGroup container) {
        return inflateAttach(inflater, layoutId, container, true);
    }

    @Override
    public LoginView inflateAttach(LayoutInflater inflater, int layoutId, ViewGroup container, boolean attachToRoot) {
        return bind(inflateInto(inflater, layoutId, container, attachToRoot), container, 0);
    }
}
