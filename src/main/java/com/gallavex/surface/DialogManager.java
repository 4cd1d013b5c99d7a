/*
 * Tracks open dialogs per Context in a map of lists so they can be found or dismissed together.
 * addDialog registers a dialog under its context, removeDialog drops it from every list,
 * findDialog looks one up by exact class, and dismissAll or dismissByClass call dismissInternal
 * and unregister what they dismiss. dismissAll runs at once on the main thread and otherwise hands
 * its work to SubWayApp.instance.post; the other methods run on the calling thread.
 */
package com.gallavex.surface;

import android.content.Context;
import android.os.Looper;

import com.solrovex.subway.SubWayApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DialogManager {
    public static volatile DialogManager instance;
    public HashMap<Object, List<BaseDialog>> dialogsByContext = new HashMap<>();

    /**
     * The lock is taken on every call, not only the first, so each lookup pays for
     * synchronization.
     */
    public static DialogManager getInstance() {
        synchronized (DialogManager.class) {
            if (instance == null) {
                instance = new DialogManager();
            }
        }

        return instance;
    }

    /**
     * Looking up a context that has no list stores a new empty one, so even read-only callers grow
     * the map.
     */
    private List<BaseDialog> getOrCreateDialogs(Context context) {
        List<BaseDialog> list = dialogsByContext.get(context);
        if (list == null) {
            list = new ArrayList<>();
            dialogsByContext.put(context, list);
        }
        return list;
    }

    /**
     * list.contains uses equals, so a dialog already registered for this context is not added
     * twice.
     */
    public void addDialog(Context context, BaseDialog dialog) {
        List<BaseDialog> list = getOrCreateDialogs(context);
        if (!list.contains(dialog)) {
            list.add(dialog);
        }
    }

    /**
     * Removes the dialog from every context's list; lists left empty stay in the map.
     */
    public void removeDialog(BaseDialog dialog) {
        for (List<BaseDialog> list : dialogsByContext.values())
            list.remove(dialog);
    }

    public void dismissAll(final Context context) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The whole entry is removed before dismissing, so a dialog whose dismissInternal
                // throws is dropped from tracking anyway, and later lookups for this context start
                // from an empty list.
                List<BaseDialog> list = dialogsByContext.remove(context);
                if (list != null) {
                    Iterator<BaseDialog> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        BaseDialog dialog = iterator.next();
                        try {
                            dialog.dismissInternal();
                            iterator.remove();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        };

        if (Looper.myLooper() != Looper.getMainLooper())
            SubWayApp.instance.post(runnable);
        else
            runnable.run();
    }

    /**
     * Matches on exact runtime class, so subclasses of clazz are not returned; null when nothing
     * matches.
     */
    public <Dlg extends BaseDialog> Dlg findDialog(Context context, Class<Dlg> clazz) {
        for (BaseDialog dialog : getOrCreateDialogs(context)) {
            if (dialog.getClass().equals(clazz))
                return (Dlg) dialog;
        }
        return null;
    }

    /**
     * Unlike dismissAll this runs on the calling thread and keeps the context's list in the map
     * even when it empties; a dialog whose dismiss throws stays registered.
     */
    public void dismissByClass(Context context, Class clazz) {
        List<BaseDialog> list = dialogsByContext.get(context);
        if (list != null) {
            Iterator<BaseDialog> iterator = list.iterator();
            while (iterator.hasNext()) {
                BaseDialog dialog = iterator.next();
                try {
                    if (dialog.getClass().equals(clazz)) {
                        dialog.dismissInternal();
                        iterator.remove();
                    }
                } catch (Exception e) {
                }
            }
        }

    }

    public final static int CODE_BASE = 0;
    public final static int CODE_ALT = 1;

}
