/*
 * Debug screen that takes a key typed by the user, builds a MapItemBean holding only that key and
 * passes it to GameDataLoader.launchMap, showing a toast with the outcome. The toolbar gets a back
 * icon that finishes the hosting activity and a debug title.
 */
package com.gallavex.surface;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.solrovex.subway.bean.MapItemBean;

public class DebugPage extends BasePage<DebugFragment> {
    @Override
    public void setupViews(LayoutInflater inflater) {
        super.setupViews(inflater);

        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = binding.input.getText().toString();
                // An empty field is ignored, so no launch and no toast happen.
                if (TextUtils.isEmpty(key)) return;
                MapItemBean bean = new MapItemBean();
                // Only the key is filled in; the other bean fields keep their defaults.
                bean.key = key;
                GameDataLoader.launchMap(activity, bean, new ModUseCallback() {
                    @Override
                    public void onFailure() {
                        ToastManager.getInstance().showText("use mod fail!");
                    }

                    @Override
                    public void onSuccess() {
                        ToastManager.getInstance().showText("use mod success!");
                    }
                });
            }
        });
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.icon_back_white);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        binding.toolbar.toolbar.setTitle(R.string.text_debug);
    }

    @Override
    public DebugFragment createBinding() {
        return new DebugFragment();
    }
}
