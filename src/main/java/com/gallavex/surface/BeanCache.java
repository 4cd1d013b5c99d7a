package com.gallavex.surface;

import com.alibaba.fastjson.JSON;
import com.solrovex.subway.SubWayApp;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A bean kept as a JSON file in the app's files folder, with listeners. The file is read at
 * construction, then onLoaded runs; saveAsync writes the bean off the main thread.
 */
public abstract class BeanCache<B, L> {
    public B bean;
    public List<L> listeners = new CopyOnWriteArrayList<>();

    /**
     * This runs before subclass field initialisers, so resolveType, getCacheFileName and onLoaded
     * must not depend on subclass fields.
     */
    public BeanCache() {
        try {
            String json = FileUtils.readFile(getCacheFile());
            // A blank file, or a read or parse failure, leaves bean null.
            if (!json.trim().isEmpty()) {
                bean = JsonParser.getInstance().fromJson(json, resolveType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not loading worked, so it must cope with a null bean.
        onLoaded();
    }

    public File getCacheFile() {
        return new File(SubWayApp.instance.getFilesDir(), getCacheFileName());
    }

    public void addItemsListener(L listener) {
        // Duplicates are ignored. The copy-on-write list lets listeners remove themselves while
        // being notified.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeItemsListener(L listener) {
        listeners.remove(listener);
    }

    /**
     * The bean is serialized now and written on the single worker, so saves land in call order.
     */
    public void saveAsync() {
        // This is a snapshot: bean changes made after this call are not in this write.
        final String json = JSON.toJSONString(bean);
        final File file = getCacheFile();
        ExecutorManager.getInstance().runSingle(new Runnable() {
            @Override
            public void run() {
                try {
                    // Replaces the whole file.
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(json.getBytes("UTF-8"));
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public abstract Type resolveType();

    public abstract void onLoaded();

    public abstract String getCacheFileName();
}
