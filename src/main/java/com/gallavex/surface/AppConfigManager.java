/*
 * Process-wide singleton that keeps one AppConfig in the BeanCache file "config.conf", refreshes
 * part of it from a remote JSON endpoint and notifies its DoneCallback listeners. loadConfig runs
 * the fetch on a cached executor thread. The `loading` and `loaded` flags decide whether a call
 * fetches, returns at once or does nothing. On success only the update-related fields are copied
 * into the cached bean, so flags set through the enable methods outlive every refresh. Each change
 * ends with saveAsync, which persists the shared bean.
 */
package com.gallavex.surface;

import java.lang.reflect.Type;

public class AppConfigManager extends BeanCache<AppConfig, DoneCallback> implements DoneCallback {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * half-built instance.
     */
    public static volatile AppConfigManager instance;

    public boolean loading = false;

    public boolean loaded = false;

    public AppConfig getConfig() {
        return bean;
    }

    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    public void loadConfig() {
        // After one successful fetch, each call answers listeners at once from the cached bean.
        // While a fetch is in flight (loading true, loaded false), further calls return silently
        // and rely on the pending fetch's onDone.
        if (loaded){
            onDone();
        }else if (!loading) {
            loading = true;
            ExecutorManager.getInstance().runCached(new Runnable() {
                @Override
                public void run() {
                    try {
                        HttpUtil.fetchString("https://app-config.example/config.json", new StringCallback() {
                            @Override
                            public void onSuccess(final String html) {
                                AppConfig config = JsonParser.getInstance().fromJson(html, AppConfig.class);
                                // Only these three fields are copied. openDrawer, showNotice,
                                // showRateUs and showShare keep their locally saved values. `bean`
                                // is non-null here because onLoaded creates it.
                                bean.versionCode = config.versionCode;
                                bean.updateLog = config.updateLog;
                                bean.updateCancelable = config.updateCancelable;
                                saveAsync();
                                // `loading` stays true after success. Together with `loaded`, this
                                // keeps loadConfig from ever fetching again in this process.
                                loaded = true;
                                AppConfigManager.this.onDone();
                            }

                            @Override
                            public void onFailure() {
                                // Clearing `loading` lets a later loadConfig retry. Listeners are
                                // still called, so onDone alone does not say whether fresh data
                                // arrived.
                                loading = false;
                                AppConfigManager.this.onDone();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Resets `loading` so the next loadConfig starts a new fetch.
                        loading = false;
                    }
                }
            });
        }
    }

    /**
     * Each enable method sets a flag that the remote copy never touches and persists it right
     * away.
     */
    public void enableRateUs() {
        bean.showRateUs = true;
        saveAsync();
    }

    public void enableShare() {
        bean.showShare = true;
        saveAsync();
    }

    public void enableOpenDrawer() {
        bean.openDrawer = true;
        saveAsync();
    }

    public void enableNotice() {
        bean.showNotice = true;
        saveAsync();
    }

    @Override
    public void onDone() {
        // Notification carries no payload: listeners read getConfig() after onDone, on the thread
        // that delivered the result.
        CollectionUtils.forEachNonNull(listeners, new ItemConsumer<DoneCallback>() {
            @Override
            public void accept(DoneCallback callback) {
                callback.onDone();
            }
        });
    }

    @Override
    public Type resolveType() {
        return AppConfig.class;
    }

    @Override
    public void onLoaded() {
        // Ensures a non-null bean once the cache is read, so loadConfig and the enable methods can
        // write fields without a null check.
        if (bean == null) {
            bean = new AppConfig();
        }
    }

    @Override
    public String getCacheFileName() {
        return "config.conf";
    }
}
