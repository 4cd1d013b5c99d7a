/*
 * Static Android UI helpers that keep no state: they clear collections, listeners, child views and
 * animators, tolerating a null target; resolve an Activity through one TintContextWrapper layer;
 * inflate views; append text with spans; toggle password visibility; and share a file through a
 * chooser. shareFile is the only helper that calls another: it takes its MIME type from
 * extractMimeType, which reads media metadata. The span helpers record the builder length before
 * appending, so each span covers only the newly appended text.
 */
package com.gallavex.surface;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.TintContextWrapper;
import androidx.core.content.FileProvider;

import com.solrovex.subway.SubWayApp;
import com.solrovex.subway.app.BaseActivity;

import java.io.File;
import java.util.List;
import java.util.Map;

public class GeneralUtils {
    /**
     * A null list is ignored; otherwise every element is removed in place, so other holders of the
     * same list also see it empty.
     */
    public static void clearList(List dataList) {
        if (dataList != null) {
            dataList.clear();
        }
    }

    /**
     * Same null-tolerant, in-place clear as clearList, for maps.
     */
    public static void clearMap(Map map) {
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Finishes the context when it is a BaseActivity, or when it is a TintContextWrapper whose
     * base context is one; only one wrapping layer is removed, and any other context, null
     * included, is left alone.
     */
    public static void finishActivity(Context context) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).finish();
        } else if (context instanceof TintContextWrapper) {
            Context baseContext = ((TintContextWrapper) context).getBaseContext();

            if (baseContext instanceof BaseActivity) {
                ((BaseActivity) baseContext).finish();
            }
        }
    }

    /**
     * A BaseActivity comes back unchanged and one TintContextWrapper layer is stripped; the
     * unwrapped base is returned even when it is not a BaseActivity, and any other context, null
     * included, is returned as given.
     */
    public static Context unwrapActivity(Context context) {
        if (context instanceof BaseActivity) {
            return context;
        }
        if (context instanceof TintContextWrapper) {
            context = ((TintContextWrapper) context).getBaseContext();
        }
        return context;
    }

    public static String extractMimeType(String path){
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        String mimeType = "*/*";

        try {
            if (path != null) {
                media.setDataSource(path);

                String extracted = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                if (extracted != null) {
                    mimeType = extracted;
                }
            }
        } catch (RuntimeException e) {
        } finally {
            // The retriever is released on every path, and a failure while releasing is swallowed
            // so the chosen type is still returned.
            try {
                media.release();
            } catch (Exception e) {
            }
        }

        return mimeType;
    }

    /**
     * 根据布局id加载view，不附加到父容器
     */
    public static <T extends View> T inflateView(Context context, int resource) {
        // A null root means the layout params declared on the XML root are not applied to the
        // returned view; the cast to T is unchecked, so a wrong type only fails where the caller
        // uses it.
        return (T) LayoutInflater.from(context).inflate(resource, null);
    }

    /**
     * Activity是否正在finish
     */
    public static boolean isActivityFinishing(Context activity) {
        // Any context that is not an Activity, null included, reports false.
        return activity instanceof Activity ? ((Activity) activity).isFinishing() : false;
    }

    /**
     * 是否安卓11及以上
     */
    public static boolean isAndroidR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * 当前是否需要横屏
     */
    public static boolean isLandscape(Context context) {
        // Precondition: context must be an Activity or this cast throws ClassCastException. Only
        // the requested orientation is tested, so an unspecified or sensor-based request counts as
        // not landscape.
        int requestedOrientation = ((Activity) context).getRequestedOrientation();
        return requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }

    public static void clearItems(List items) {
        if (items != null) {
            items.clear();
        }
    }

    public static void clearClickListener(View view) {
        if (view != null) {
            view.setOnClickListener(null);
        }
    }

    public static void clearTouchListener(View view) {
        if (view != null) {
            view.setOnTouchListener(null);
        }
    }

    public static void removeAllChildren(ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
        }
    }

    public static void removeTextListener(TextView tv, TextWatcher watcher) {
        if (tv != null) {
            tv.removeTextChangedListener(watcher);
        }
    }

    /**
     * EXCLUSIVE_EXCLUSIVE keeps text inserted later exactly at start or end outside the span.
     */
    public static void applySpan(Spannable spannable, Object what, int start, int end) {
        spannable.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void appendColoredText(SpannableStringBuilder spannableBuilder, CharSequence text, int colorId) {
        // The start is captured before appending, so the span covers only the new text: with 5
        // characters present and "abc" appended, the span runs from 5 to 8.
        final int start = spannableBuilder.length();

        spannableBuilder.append(text);
        // colorId is a color resource id resolved through the application's resources, not a color
        // value.
        spannableBuilder.setSpan(new ForegroundColorSpan(SubWayApp.instance.getResources().getColor(colorId)),
                start, spannableBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void appendWithSpan(SpannableStringBuilder spannableBuilder, Object spans, CharSequence text) {
        final int start = spannableBuilder.length();

        spannableBuilder.append(text);
        spannableBuilder.setSpan(spans, start, spannableBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void shareFile(Context context, File file) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        Uri fileUri;
        // From Android N a FileProvider content Uri is used instead of a file Uri; its authority
        // is the package name plus ".fileProvider", and getUriForFile throws if no provider with
        // that authority is configured.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);

            // Read and write grants go to every package whose activity answers the send intent,
            // and are also set as flags on the intent itself.
            for (ResolveInfo activity : context.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
                context.grantUriPermission(activity.activityInfo.packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        } else {
            fileUri = Uri.fromFile(file);

            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        }

        shareIntent.setType(extractMimeType(file.getAbsolutePath()));
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 临时授予读取权限

        context.startActivity(Intent.createChooser(shareIntent, "分享文件"));
    }

    /**
     * The eye view's selected state tracks visibility: a click on an unselected eye shows the
     * text, and a click on a selected eye masks it again.
     */
    public static void bindPasswordToggle(View eyeImg, EditText tv) {
        eyeImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The selection is saved before the transformation changes and restored after it,
                // because swapping the transformation can move the cursor.
                int start = tv.getSelectionStart();
                int end = tv.getSelectionEnd();
                if (v.isSelected()) {
                    tv.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    tv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                v.setSelected(!v.isSelected());
                tv.setSelection(start, end);
            }
        });
    }

    /**
     * Cancelling first means registered listeners still receive their cancel and end callbacks;
     * the listeners are removed only afterwards. Null is ignored.
     */
    public static void cancelAnimator(ValueAnimator valueAnimator) {
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
        }
    }
}
