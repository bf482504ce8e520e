/*
 * Debug logging that joins its arguments with spaces. It writes the line to logcat under a fixed
 * tag and also appends it to a file through FileUtils.LogsToFile.
 */
package com.ixvizo.questionfeedback.utils;

import android.util.Log;

public class QuestionLogPrint {
    private static String TAG = "oppledev";
    private static boolean isprint = true;
    /**
     * Returns null when printing is off or args is null, and an empty string once the line is
     * logged. A null element is appended as "null".
     */
    public static String d(Object ...args){
        if (!isprint)
            return null;
        if (args == null)
            return null;
        
        StringBuffer lineStrBuffer = _convertToString(args);

        String logString =  new StringBuffer().append(lineStrBuffer.toString()).toString();
        Log.d(TAG, logString);
        FileUtils.LogsToFile(logString);
        return "";
    }
    private static StringBuffer _convertToString(Object ...args){
        StringBuffer lineStrBuffer = new StringBuffer();
        for (Object val:args){

            // Every value is followed by a space, so the logged line ends with one trailing space.
            lineStrBuffer.append(val);
            lineStrBuffer.append(" ");
        }
        return lineStrBuffer;
    }

}
