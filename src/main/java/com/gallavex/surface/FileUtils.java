/*
 * Text helpers that read a file, an asset or any stream into a String or a list of lines. Every
 * reader prints and swallows exceptions, so callers get an empty or partial result instead of an
 * error. readFile and readAssetFile delegate to readStream, while readAssetLines and readTestAsset
 * repeat the same line loop over asset streams.
 */
package com.gallavex.surface;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FileUtils {
    public static boolean objectsEqual(Object a, Object b) {
        // A null first argument yields false even when both are null; otherwise the result follows
        // a.equals(b).
        return (a != null) && a.equals(b);
    }

    public static String readFile(File file) {
        try {
            // A missing file gives the same empty string as an unreadable one.
            if (!file.exists()) {
                return "";
            }
            return readStream(new FileInputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String readFile(String path) {
        return readFile(new File(path));
    }

    /**
     * 从assets目录中读取文件内容
     */
    public static String readAssetFile(Context context, String fileName) {
        try {
            InputStream is = context.getResources().getAssets()
                    .open(fileName);

            return readStream(is);
        } catch (Exception err) {
            err.printStackTrace();
            return "";
        }
    }

    public static String readStream(InputStream is) {
        StringBuffer bs = new StringBuffer();
        try {
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            // readLine drops line endings and each line gets a newline back, so CRLF text comes
            // out with LF only and non-empty input always ends with a newline.
            while ((line = br.readLine()) != null) {
                bs.append(line);
                bs.append("\n");
            }
            br.close();
            isr.close();
            is.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bs.toString();
    }

    public static ArrayList<String> readAssetLines(Context context, String name) {
        ArrayList<String> lines = new ArrayList<String>();
        try {
            InputStreamReader isr = new InputStreamReader(context.getResources().getAssets().open(name));
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            while ((line = br.readLine()) != null) {
                // Lines are trimmed and blank lines kept as empty strings, so the list has one
                // entry per line of the asset.
                lines.add(line.trim());
            }
            br.close();
            isr.close();
        } catch (Exception err) {
            err.printStackTrace();
        }
        return lines;
    }


    public static String readTestAsset(Context context, String name) {
        StringBuffer bs = new StringBuffer();
        try {
            // Reads from the test folder under assets, formatting the text the same way as
            // readStream.
            InputStreamReader isr = new InputStreamReader(context.getResources().getAssets().open("test/" + name));
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            while ((line = br.readLine()) != null) {
                bs.append(line);
                bs.append("\n");
            }
            br.close();
            isr.close();
        } catch (Exception err) {
            err.printStackTrace();
        }
        return bs.toString();
    }
}
