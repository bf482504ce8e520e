/*
 * Holds the settings for a modal dialog as plain public fields and builds them from a React Native
 * ReadableMap. parseReadableMap copies a key only when the map has it. An absent key leaves the
 * field at its Java default: null for the strings, false for showCancel and 0 for count and both
 * range ends. The nested range map becomes a start and an end offset for the highlighted part of
 * the title. The finished bean is logged before it is returned.
 */
package com.ixvizo.hud.bean;

import android.util.Log;

import com.facebook.react.bridge.ReadableMap;

public class ApModalBean {
    //标题
    public String title;
    //取消按钮文字
    public String cancelTitle;
    //确定按钮文字
    public String confirmTitle;
    //图标地址
    public String iconUrl;
    //底部提示文案
    public String detail;
    //次数
    public int count = 0;
    //取消按钮是否显示
    public boolean showCancel;
    //标题文字中需要显示突出变色的文本内容
    public String rangeColor;
    //标题栏，描述信息
    public String iconDesc;

    //与rangeColor 配合使用 展示需要变色的文本下标信息
    public int startRange = 0;
    public int endRange = 0;


    /**
     * Used by the debug log in parseReadableMap. It prints every field with strings in single
     * quotes, and a null string appears as the text null.
     */
    @Override
    public String toString() {
        return "ApModalBean{" +
                "title='" + title + '\'' +
                ", cancelTitle='" + cancelTitle + '\'' +
                ", confirmTitle='" + confirmTitle + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", detail='" + detail + '\'' +
                ", count=" + count +
                ", showCancel=" + showCancel +
                ", rangeColor='" + rangeColor + '\'' +
                ", iconDesc='" + iconDesc + '\'' +
                ", startRange=" + startRange +
                ", endRange=" + endRange +
                '}';
    }

    /**
     * 解析readableMap
     */
    public static ApModalBean parseReadableMap(ReadableMap readableMap) {
        // Starts from defaults, so each hasKey check below only overrides the values the map
        // actually supplies.
        ApModalBean apModalBean = new ApModalBean();

        if (readableMap.hasKey("title")) {
            String title = readableMap.getString("title");
            apModalBean.title = title;
        }
        if (readableMap.hasKey("cancelTitle")) {
            String cancelTitle = readableMap.getString("cancelTitle");
            apModalBean.cancelTitle = cancelTitle;
        }
        if (readableMap.hasKey("confirmTitle")) {
            String confirmTitle = readableMap.getString("confirmTitle");
            apModalBean.confirmTitle = confirmTitle;
        }
        if (readableMap.hasKey("iconUrl")) {
            String iconUrl = readableMap.getString("iconUrl");
            apModalBean.iconUrl = iconUrl;
        }
        if (readableMap.hasKey("detail")) {
            String detail = readableMap.getString("detail");
            apModalBean.detail = detail;
        }

        if (readableMap.hasKey("count")) {
            int count = readableMap.getInt("count");
            apModalBean.count = count;
        }
        if (readableMap.hasKey("showCancel")) {
            boolean showCancel = readableMap.getBoolean("showCancel");
            apModalBean.showCancel = showCancel;
        }

        if (readableMap.hasKey("rangeColor")) {
            String rangeColor = readableMap.getString("rangeColor");
            apModalBean.rangeColor = rangeColor;
        }

        if (readableMap.hasKey("iconDesc")) {
            String iconDesc = readableMap.getString("iconDesc");
            apModalBean.iconDesc = iconDesc;
        }

        // index is read before length, so endRange uses the startRange just set. For example,
        // index 3 and length 4 give 3 and 7. If range has a length but no index, the end is
        // measured from 0.
        if (readableMap.hasKey("range")) {
            ReadableMap range = readableMap.getMap("range");
            if (range.hasKey("index")) {
                apModalBean.startRange = range.getInt("index");
            }
            if (range.hasKey("length")) {
                int length = range.getInt("length");
                apModalBean.endRange = apModalBean.startRange + length;
            }
        }
        // Logs the parsed result under the netlog- tag, so each parse leaves one debug line.
        Log.d("netlog-", apModalBean.toString());
        return apModalBean;

    }
}
