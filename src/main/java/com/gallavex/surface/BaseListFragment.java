/*
 * Abstract list page that builds an ItemAdapter over the `items` list and attaches it to the
 * RecyclerView with id layout_recycler. BasePage.onCreateView calls setupViews, which wires the
 * adapter's hooks back to this fragment. Subclasses supply item layouts, holders, the layout
 * manager and scroll handling. Bound holders are recorded in holderMap under each item's holder
 * key. Refreshes are coalesced through a delayed handler task, and load-more requests are gated by
 * the `loadingMore` flag.
 */
package com.gallavex.surface;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrovex.subway.bean.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseListFragment<VB extends BaseBinding, T extends BaseBean> extends BasePage<VB> implements OnItemClickListener<T>, OnItemLongClickListener<T> {

    public RecyclerView recyclerView = null;
    /**
     * setupViews gives this list to the adapter, and getItemViewType indexes it by adapter
     * position. Its size must therefore match what the adapter reports, or get(position) throws.
     */
    public List<T> items = new ArrayList<>();
    public ItemAdapter<T> adapter = null;
    public boolean gridLayout = false;
    public boolean initialized = false;
    public boolean needsRefresh;
    public String title = "";

    public boolean loadingMore = false;
    public OnItemClickListener<T> listener = null;
    public RecyclerView.LayoutManager layoutManager = null;
    /**
     * Shared with the adapter. When a later bind uses the same key, that holder replaces the
     * earlier one, so each key maps to the most recently bound holder.
     */
    public HashMap<String,BaseItemHolder> holderMap = new HashMap<>();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGrid(boolean grid) {
        this.gridLayout = grid;
    }

    @Override
    public void setupViews(LayoutInflater inflater) {
        super.setupViews(inflater);

        (adapter = new ItemAdapter<T>() {
            @Override
            public View createItemView(Context context, int viewType) {
                return null;
            }

            @Override
            public int getItemLayoutId(Context context, int viewType) {
                return BaseListFragment.this.getItemLayoutId(context,viewType);
            }

            @Override
            public int getItemViewType(int position) {
                return BaseListFragment.this.getItemViewType(position);
            }

            @Override
            public BaseItemHolder createHolder(View view, int viewType) {
                return BaseListFragment.this.createHolder(view,viewType);
            }

            @Override
            public void bindHolder(BaseItemHolder holder, T item) {
                // Binding on this path only records the holder under the item's key.
                BaseListFragment.this.registerHolder(holder, item);
            }
        }).setItems(items);
        adapter.setHandler(handler);
        adapter.setActivity(activity);
        adapter.setHolderMap(holderMap);
        adapter.setFragmentManager(getChildFragmentManager());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        // The layout manager exists before configureLayout runs, so the hook can adjust it.
        // setGrid only takes effect if it is called before setupViews.
        layoutManager = createLayoutManager();
        configureLayout(gridLayout);

        // BasePage.onCreateView has already inflated `binding` before calling setupViews. The
        // bound layout must contain a RecyclerView with this id.
        recyclerView = binding.getRootView().findViewById(R.id.layout_recycler);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void configureLayout(boolean gridLayout) {
    }

    @Override
    public boolean onBackPressed() {
        // The adapter gets the first chance to consume back. Otherwise BasePage finishes the
        // activity.
        if (adapter != null && adapter.handleBackPressed()) {
            return true;
        }
        return super.onBackPressed();
    }

    public void registerHolder(BaseItemHolder holder, T item) {
        String holderMapKey = item.getHolderMapKey();
        // Items whose key is null or empty are bound but never registered.
        if (!TextUtils.isEmpty(holderMapKey)){
            holderMap.put(holderMapKey,holder);
        }
    }

    public abstract BaseItemHolder createHolder(View view, int viewType);

    public abstract int getItemLayoutId(Context context, int viewType);

    /**
     * Each item decides its own view type, and getItemLayoutId and createHolder then receive that
     * type.
     */
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    /**
     * A field initializer, so the listener exists before setupViews registers it. The two abstract
     * hooks receive every scroll event.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            onListScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            onListScrolled(recyclerView, dx, dy);
        }
    };

    public void onListScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    public abstract void onListScrolled(RecyclerView recyclerView, int dx, int dy);

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Requires setupViews to have run, or adapter is null.
            adapter.notifyDataSetChanged();
        }
    };

    public void scheduleRefresh(long delayMillis) {
        // Removing before posting coalesces bursts. For example, three calls 40 ms apart with a
        // 100 ms delay give a single notifyDataSetChanged 100 ms after the last call.
        HandlerScheduler.removeCallbacks(handler, refreshTask);
        HandlerScheduler.postDelayed(handler, refreshTask, delayMillis);
    }

    public void notifyItemChanged(int index, Object payload) {
        adapter.notifyItemChanged(index, payload);
    }

    public void notifyItemRangeChanged(int start, int count) {
        adapter.notifyItemRangeChanged(start, count);
    }

    public void notifyItemRangeInserted(int start, int count) {
        adapter.notifyItemRangeInserted(start, count);
    }

    /**
     * 请求加载更多列表项
     */
    public void requestLoadMore() {
        // An empty list never triggers load more, so the first page must be loaded some other way.
        if (items.isEmpty()) {
            return;
        }
        // `loadingMore` is only set here. The subclass must clear it when its load finishes, or
        // every later request is ignored.
        if (!loadingMore) {
            loadingMore = true;
            onLoadMore();
        }
    }

    public void onLoadMore() {

    }

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public CharSequence getEmptyText() {
        return "";
    }
}
