package com.gallavex.surface;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.solrovex.subway.bean.MapItemBean;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Applies a map to the game: takes the map's zip (bundled in the apk or downloaded), writes its
 * entries into the game's files folder and starts the game.
 */
public class GameDataLoader {
    public static final String GAME_PACKAGE = "com.kiloo.subwaysurf";

    /**
     * The callback comes once, on the main thread.
     */
    public static void launchMap(final Activity activity, MapItemBean bean, final ModUseCallback callback) {
        // The item is looked up again by key, so a bean unknown to the manager gives failure.
        final MapItemBean item = MapItemManager.getInstance().getItem(bean.key);
        final Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(GAME_PACKAGE);
        // No launch intent means the game is not installed, which is reported as failure.
        if (item == null || launchIntent == null) {
            finish(activity, null, callback);
            return;
        }
        // One zip per map key in the cache folder.
        final File zip = new File(activity.getCacheDir(), item.key + ".zip");
        // A zipUrl starting with "assets/" is an entry path inside the apk.
        if (item.zipUrl.startsWith("assets/")) {
            // A bundled zip sits inside the app's own apk.
            ExecutorManager.getInstance().runCached(new Runnable() {
                @Override
                public void run() {
                    boolean ok = false;
                    try {
                        ZipFile apk = new ZipFile(activity.getApplicationInfo().sourceDir);
                        InputStream in = apk.getInputStream(apk.getFileHeader(item.zipUrl));
                        StreamUtils.copyToSink(in, new byte[8192], fileStore(zip));
                        in.close();
                        ok = unpack(zip);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached on every path, and any exception gives failure.
                    finish(activity, ok ? launchIntent : null, callback);
                }
            });
        } else {
            HttpUtil.downloadFile(item.zipUrl, zip, new MediaListener() {
                @Override
                public void onFailure() {
                    finish(activity, null, callback);
                }

                @Override
                public void onProgress(long position, long duration, boolean completed) {
                    // Only the completed report unpacks and finishes, so the callback fires once.
                    if (completed) finish(activity, unpack(zip) ? launchIntent : null, callback);
                }

                @Override
                public boolean isCancelled() {
                    // The download is never cancelled.
                    return false;
                }
            });
        }
    }

    /**
     * The game's files folder on external storage.
     */
    public static File gameFilesDir() {
        // For example, "<external storage>/Android/data/" + GAME_PACKAGE + "/files".
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + GAME_PACKAGE + "/files");
    }

    /**
     * Writes every entry of the zip, keeping its folders, into the game's files folder; an
     * existing file is overwritten.
     */
    public static boolean unpack(File zipFile) {
        try {
            File dir = gameFilesDir();
            dir.mkdirs();
            DocumentFile root = DocumentFile.fromFile(dir);
            ZipFile zip = new ZipFile(zipFile);
            for (FileHeader header : zip.getFileHeaders()) {
                String[] parts = header.getFileName().split("/");
                // split drops trailing empties. A directory "a/b/" gives ["a","b"], both folders.
                // A file "a/b/c.txt" gives two folders and the name c.txt.
                int folders = header.isDirectory() ? parts.length : parts.length - 1;
                DocumentFile parent = root;
                for (int i = 0; i < folders; i++) {
                    DocumentFile child = parent.findFile(parts[i]);
                    // Existing folders are reused, and missing ones are created.
                    parent = child != null ? child : parent.createDirectory(parts[i]);
                }
                if (header.isDirectory()) continue;
                String name = parts[parts.length - 1];
                DocumentFile file = parent.findFile(name);
                if (file == null) file = parent.createFile(null, name);
                InputStream in = zip.getInputStream(header);
                // A DocumentFile made from a file has a file: Uri, whose path is the real file
                // path.
                StreamUtils.copyToSink(in, new byte[8192], fileStore(new File(file.getUri().getPath())));
                in.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Output into the file, reopened in append mode at a non-zero offset.
     */
    public static StreamStore fileStore(final File file) {
        return new StreamStore() {
            @Override
            public OutputStream openOutput(long offset) throws Exception {
                // Offset 0 truncates the file, and any larger offset appends to it.
                return new FileOutputStream(file, offset > 0);
            }

            @Override
            public InputStream openInput(long offset) throws Exception {
                return new FileInputStream(file);
            }
        };
    }

    /**
     * On the main thread: starts the game and reports success, or reports failure when there is
     * no intent.
     */
    public static void finish(final Activity activity, final Intent launchIntent, final ModUseCallback callback) {
        // Callers may be on worker threads, so the game start and the callback run on the main
        // thread. The game is started before onSuccess.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (launchIntent == null) {
                    callback.onFailure();
                } else {
                    activity.startActivity(launchIntent);
                    callback.onSuccess();
                }
            }
        });
    }
}
