/*
 * Binds a MapItemBean to a list row by loading its image URL into the image view, with a
 * background color shown while it loads, and setting its name text. A click listener can be stored
 * on the holder.
 */
package com.gallavex.surface;

import android.view.View;

import com.solrovex.subway.bean.MapItemBean;

public class MapItemHolder extends BaseItemHolder<MapItemBean, FeedItemHolder> {
    public ItemSelectListener clickListener;

    public MapItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MapItemBean bean) {
        super.bind(bean);

        new ImageLoader.ImageRequestBuilder().setContext(context).setModel(bean.imageUrl)
                .placeholder(R.color.color_bg).setView(binding.image).start();

        binding.name.setText(bean.name);
    }

    public void setClickListener(ItemSelectListener clickListener) {
        this.clickListener = clickListener;
    }
}
