/*
 * Builds an 8-digit lowercase hex string from a device class id and model id.
 */
package com.ixvizo.eu.common.util;

public class SkuTransform {

    //设备类型与型号转成4位16进制字符串后合并
    public static String mergeClassSku(short deviceClassid, short deviceModelid){
        // Masking with 0xFFFF reads the short as unsigned, so -1 gives ffff instead of the
        // sign-extended ffffffff. After zero-padding, class 1 and model -1 give 0001ffff.
        String classSkuStr = Integer.toHexString(deviceClassid & 0xFFFF);
        String modelSkuStr = Integer.toHexString(deviceModelid & 0xFFFF);
        int classlen = classSkuStr.length();
        int modellen = modelSkuStr.length();
        if (classSkuStr.length() < 4){
            int cnt = 4 - classlen;
            for (int i = 0;i < cnt;i++){
                classSkuStr = "0" + classSkuStr;
            }
        }
        if (modelSkuStr.length() < 4){
            int cnt = 4 - modellen;
            for (int i = 0;i < cnt;i++){
                modelSkuStr = "0" + modelSkuStr;
            }
        }
        return classSkuStr + modelSkuStr;
    }

}
