/*
 * Throttles two checks by comparing a caller's millisecond time against static timestamps, which
 * callers must set because this class only reads them.
 */
package com.ixvizo.eu.util;

import com.ixvizo.sdk.manger.PublicManager;

public class UploadData {

    //上次上传检查的时间戳
    public static long timeStamp;

    public static boolean isUpload(long curTimeStamp) {
        if (new PublicManager().GET_IS_DATA_NEED_UPDATE()) {  //SDK备份文件变化了
            // The whole seconds must exceed 600, so at least 601000 ms must pass; 600999 ms
            // divides to 600 and fails.
            if ((curTimeStamp - timeStamp) / 1000 > 60 * 10) { //大于10分钟
                return true;
            }
        }
        return false;
    }

    //连接检查是否有数据
    public static long connectIsCheckDataDownloadTimeStamp;

    public static boolean isConnectIsHasDataDownload(long curTimeStamp){
        if ((curTimeStamp - connectIsCheckDataDownloadTimeStamp) / 1000 > 10) { //大于10秒
            return true;
        }
        return false;
    }
}
