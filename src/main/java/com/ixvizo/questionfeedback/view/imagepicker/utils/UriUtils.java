/*
 * Copies picked content into the app's cache folder so that later code can work with a plain file
 * path.
 */
package com.ixvizo.questionfeedback.view.imagepicker.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UriUtils {

    /**
     * 把内容Uri (如系统相册返回的图片) 复制到应用专属目录, 返回该文件的 file:// Uri; 复制失败时返回原Uri。
     */
    public static Uri getAppSpecificStorageUri(Uri uri, Context context) {
        if ("file".equals(uri.getScheme())) {
            return uri;
        }
        File dir = new File(context.getCacheDir(), "picked_images");
        dir.mkdirs();
        // The name joins the absolute hash of the whole Uri with the last segment of its path, so
        // picking the same Uri again overwrites the same file.
        File file = new File(dir, Math.abs(uri.toString().hashCode()) + "_" + new File(String.valueOf(uri.getPath())).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return Uri.fromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            return uri;
        }
    }
}
