/*
 * Keeps the folder layout for feedback logs and pictures in static paths. init picks the app's
 * external files folder, or internal storage when there is none, then creates the folders and
 * prunes old logs. Both log writers funnel into one synchronized write that appends to or
 * overwrites a file under pathLog. The other methods are standalone helpers for deleting trees,
 * creating folders and copying files.
 */
package com.ixvizo.questionfeedback.utils;

import android.content.Context;

import com.ixvizo.questionfeedback.common.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 应用日志与反馈附件的目录:
 * pathBase/ 放压缩包, path/ (被压缩的目录) 下有 pathLog/ (按天的日志文件) 和 pathPic/ (反馈图片)。
 * 超过七天的日志在 init 时删除。init 之前写日志不做任何事。
 */
public class FileUtils {

    /**
     * Each path ends with a slash, so the next level or a file name is simply appended.
     */
    public static String pathBase;
    public static String path;
    public static String pathLog;
    public static String pathPic;

    public static synchronized void init(Context context) {
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available, hence the
        // fallback to internal storage.
        if (root == null) {
            root = context.getFilesDir();
        }
        pathBase = root.getAbsolutePath() + "/feedback/";
        path = pathBase + "logimages/";
        pathLog = path + "logs/";
        pathPic = path + "pics/";
        creatFileDir(pathLog);
        creatFileDir(pathPic);
        File[] logs = new File(pathLog).listFiles();
        long now = System.currentTimeMillis();
        for (int i = 0; logs != null && i < logs.length; i++) {
            String name = logs[i].getName();
            // Names shorter than eight characters are deleted without parsing, which also keeps
            // substring from throwing. For the others, the first eight characters, filled by the
            // writers from TimeUtils date strings, become a time; the file is deleted once now
            // minus that time exceeds Constants.SECOND_SEVENDAY.
            if (name.length() < 8 || now - TimeUtils.gettime(name.substring(0, 8)) > Constants.SECOND_SEVENDAY) {
                logs[i].delete();
            }
        }
    }

    /** 删除文件或整个目录 */
    public static void deleteSDFile(File file) {
        // Children go first because File.delete fails on a non-empty directory; listFiles is null
        // for a plain file, so the recursion stops there.
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteSDFile(children[i]);
        }
        file.delete();
    }

    public static void creatFileDir(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static void copyFile(String from, String to) throws IOException {
        InputStream in = new FileInputStream(from);
        OutputStream out;
        try {
            // If the target can't be opened, the input that is already open is closed before the
            // exception is rethrown.
            out = new FileOutputStream(to);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /** 追加一行到当天的日志文件 (yyyyMMdd.log) */
    public static void LogsToFile(String msg) {
        if (pathLog != null) {
            write(pathLog + TimeUtils.calendarToStringYYYYMMDD(TimeUtils.getCurrentTime()) + ".log",
                    TimeUtils.calendarToStringSSS(TimeUtils.getCurrentTime()) + " " + msg + "\n", true);
        }
    }

    /** 上传到云端的整份数据单独存为一个文件 (yyyyMMdd-HHmm_uploaddata.log) */
    public static void UploaddataLogsToFile(String data) {
        if (pathLog != null) {
            write(pathLog + TimeUtils.calendarToStringYYYYMMDDHHMM(TimeUtils.getCurrentTime()) + "_uploaddata.log", data, false);
        }
    }

    /**
     * Static and synchronized so that concurrent log calls don't interleave within a file. The
     * folder is recreated first in case it vanished, and an IOException is only printed, never
     * reported to the caller.
     */
    private static synchronized void write(String file, String text, boolean append) {
        creatFileDir(pathLog);
        try {
            FileWriter writer = new FileWriter(file, append);
            try {
                writer.write(text);
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
