package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** Stand-in for AndroidX's FileProvider: builds the content uri only (no AndroidX on Maven Central). */
public class FileProvider {

    /** content://AUTHORITY/ABSOLUTE_FILE_PATH */
    public static Uri getUriForFile(Context context, String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority).path(file.getAbsolutePath()).build();
    }
}
