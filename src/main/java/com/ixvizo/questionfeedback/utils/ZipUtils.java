/*
 * Packs a folder tree into one zip file. ZipFolder opens the output and hands the root to
 * addToZip, which walks it depth-first and writes one entry per file and one per subfolder.
 */
package com.ixvizo.questionfeedback.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /** 把目录 srcDir 下的全部文件 (含子目录, 以相对路径) 压缩到 zipPath */
    public static void ZipFolder(String srcDir, String zipPath) throws Exception {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath));
        try {
            File src = new File(srcDir);
            // The root itself gets no entry and names start below it, so logs/a.log inside srcDir
            // is stored as 'logs/a.log'.
            addToZip(src, "", out);
        } finally {
            out.close();
        }
    }

    private static void addToZip(File dir, String prefix, ZipOutputStream out) throws Exception {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            File file = files[i];
            if (file.isDirectory()) {
                // Folders get their own entry ending in a slash, so empty ones survive. A null
                // listFiles, for a missing or unreadable folder, just adds nothing.
                out.putNextEntry(new ZipEntry(prefix + file.getName() + "/"));
                out.closeEntry();
                addToZip(file, prefix + file.getName() + "/", out);
                continue;
            }
            out.putNextEntry(new ZipEntry(prefix + file.getName()));
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            out.closeEntry();
        }
    }
}
