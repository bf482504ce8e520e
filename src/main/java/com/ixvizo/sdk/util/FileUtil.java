/*
 * File helpers that create a directory path when it is absent and read a whole file into memory.
 */
package com.ixvizo.sdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * 目录不存在时创建
     */
    public static boolean isCreateFile(File file) {
        if (!file.exists()) {
            // mkdirs also creates missing parents; false means the path could not be created.
            return file.mkdirs();
        }
        return true;
    }

    /**
     * 读取整个文件，读取失败返回null
     */
    public static byte[] readByteFromFile(String path) {
        File file = new File(path);
        // The buffer is sized from length(), which is 0 for a missing file; opening that file then
        // throws and null is returned.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream fis = new FileInputStream(file)) {
            int off = 0;
            int len;
            // read may return fewer bytes than asked, so the loop runs until the buffer is full or
            // the stream ends. If the file shrank meanwhile, the tail stays zero.
            while (off < data.length && (len = fis.read(data, off, data.length - off)) != -1) {
                off += len;
            }
            return data;
        } catch (IOException e) {
            LogUtils.d("FileUtil", "读取文件失败：" + path);
            return null;
        }
    }
}
