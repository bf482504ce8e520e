/*
 * Time gates measured against two public static millisecond timestamps. An upload is due when the
 * SDK reports pending changes and more than 600 whole seconds have passed; a difference of 600999
 * ms still gives 600 and returns false. A download check is due after more than 10 seconds.
 */
package com.ixvizo.eu.privateSystem.util;

import com.ixvizo.sdk.manger.PublicManager;

public class UploadData {
    public static long timeStamp;
    public static long connectIsCheckDataDownloadTimeStamp;

    public static boolean isUpload(long timeStamp1){
        if (new PublicManager().GET_IS_DATA_NEED_UPDATE()&&(timeStamp1 - timeStamp)/1000>10*60){
            return true;
        }else {
            return false;
        }
    }

    public static boolean isConnectIsHasDataDownload(long timeStamp1){
        if ((timeStamp1 - connectIsCheckDataDownloadTimeStamp)/1000>10){
            return true;
        }else {
            return false;
        }
    }
}
