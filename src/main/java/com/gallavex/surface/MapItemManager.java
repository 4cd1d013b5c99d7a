/*
 * Downloads the catalogue of map items as JSON, persists it through the bean cache, and decides
 * for each item whether its image and zip come from the installed APK's assets or from the remote
 * host. loadItems drives a small state machine in downloadStarted and downloadFinished, and every
 * outcome ends in onItemsChanged, which fans the current list out to listeners. resolveUrls
 * indexes items by key and rewrites their URLs; it runs after a download and in onLoaded.
 */
package com.gallavex.surface;

import android.net.Uri;

import com.solrovex.subway.SubWayApp;
import com.solrovex.subway.bean.MapItemBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

public class MapItemManager extends BeanCache<MapItemData, ItemsListener> implements ItemsListener {
    public static volatile MapItemManager instance;

    /**
     * Filled by resolveUrls and created only in onLoaded, so getItem needs onLoaded to have run.
     */
    public HashMap<String, MapItemBean> mapItemsByKey;
    /**
     * downloadStarted is set before the request and cleared on failure so a later call can retry;
     * downloadFinished is set only on success.
     */
    public boolean downloadStarted;
    public boolean downloadFinished;
    public MapItemBean selectedItem;

    public static MapItemManager getInstance() {
        if(instance == null)
            synchronized (MapItemManager.class) {
                if(instance == null)
                    instance = new MapItemManager();
            }

        return instance;
    }

    public MapItemBean getItem(String key) {
        return mapItemsByKey.get(key);
    }

    public MapItemBean getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(MapItemBean selectedItem) {
        this.selectedItem = selectedItem;
    }

    public List<MapItemBean> getItems() {
        return bean.mapItemList;
    }

    public void loadItems() {
        // After a success the stored list is re-sent without a new request; while a request is in
        // flight further calls do nothing.
        if(downloadFinished)
            onItemsChanged(this.bean.mapItemList);
        else if(!downloadStarted) {
            downloadStarted = true;

            HttpUtil.fetchString("https://content.example/subway.txt.json", new StringCallback() {
                @Override
                public void onSuccess(String result) {
                    Logger.log("onDownSuccess", result);
                    List<MapItemBean> list = JsonParser.getInstance().parseArray(result, MapItemBean.class);
                    // A body that parses to no list fails like the request, keeping the old list.
                    if (list == null) {
                        onFailure();
                        return;
                    }
                    // URLs are resolved before saveAsync and before listeners are told, so
                    // listeners see resolved URLs.
                    bean.mapItemList = list;
                    resolveUrls();
                    saveAsync();
                    downloadFinished = true;
                    onItemsChanged(bean.mapItemList);
                }

                @Override
                public void onFailure() {
                    // Listeners are still notified, with the cached list, which is null if nothing
                    // was ever loaded.
                    downloadStarted = false;
                    onItemsChanged(bean.mapItemList);
                }
            });
        }
    }

    @Override
    public void onItemsChanged(final List<MapItemBean> items) {
        CollectionUtils.forEachNonNull(listeners, new ItemConsumer<ItemsListener>() {
            @Override
            public void accept(ItemsListener listener) {
                listener.onItemsChanged(items);
            }
        });
    }

    // Prefers files bundled in the APK assets, otherwise falls back to the remote URLs
    private void resolveUrls() {
        ZipFile localZip = new ZipFile(SubWayApp.instance.getApplicationInfo().sourceDir);
        for (MapItemBean item: bean.mapItemList) {
            // Keys are added or overwritten but never cleared here, so keys from an earlier list
            // remain findable.
            mapItemsByKey.put(item.key, item);

            try {
                // For key abc, an APK entry assets/image/abc.webp yields an android_asset URI for
                // that file; otherwise a remote URL built from the same key is used.
                FileHeader imageHeader = localZip.getFileHeader(String.format("assets/image/%s.webp", item.key));
                if(imageHeader != null) {
                    item.imageUrl = Uri.parse(String.format("file:///android_asset/image/%s.webp", item.key)).toString();
                } else {
                    item.imageUrl = String.format("https://content.example/icon/%s.webp", item.key);
                }
            } catch (Exception e) {
            }

            // A failed image lookup leaves that URL as it was, and this zip lookup still runs.
            try {
                String fileName = String.format("assets/zip/%s.zip", item.key);
                FileHeader zipHeader = localZip.getFileHeader(fileName);
                if(zipHeader != null) {
                    // The local zip URL is the raw entry path inside the APK, not a URI, unlike
                    // the remote form.
                    item.zipUrl = fileName;
                } else {
                    item.zipUrl = String.format("https://content.example/zip/%s.zip", item.key);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public Type resolveType() {
        return MapItemData.class;
    }

    @Override
    public void onLoaded() {
        if(bean == null)
            bean = new MapItemData();

        // The key map is rebuilt empty each time and filled only if a cached list exists.
        mapItemsByKey = new HashMap<>();
        if(bean.mapItemList != null)
            resolveUrls();
    }

    @Override
    public String getCacheFileName() {
        return "subway.conf";
    }
}
