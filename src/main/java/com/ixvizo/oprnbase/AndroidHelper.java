/*
 * Static helpers used when React Native pages talk to native screens: debug detection, random
 * strings, lifecycle event bodies, font scaling, and the conversion and size check of navigation
 * parameters. Map2Bundle turns a JavaScript parameter map into a Bundle. checkParamSize then
 * measures that Bundle by marshalling it into a Parcel, and in debuggable builds only it warns or
 * throws when the size passes the kilobyte limits defined here.
 */
package com.ixvizo.oprnbase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Random;

public class AndroidHelper {

    public static final String VALUE_ANDROID = "Android";
    // parcel size limit:300kb
    public static final int INTENT_PARAM_SIZE_LIMIT_IN_KB = 300;
    /**
     * Above this many KB, checkParamSize throws instead of warning.
     */
    public static final int INTENT_PARAM_SIZE_CRASH_LIMIT_IN_KB = 500;

    /**
     * Reads the debuggable flag from the application info. Any exception while reading is treated
     * as a non-debug build.
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds a string of the requested length. For each position it picks an upper-case letter, a
     * lower-case letter or a digit with equal odds. A length of zero or less gives an empty
     * string.
     */
    public static String getRandomString(int length) {
        Random rand = new Random();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < length; i++) {
            //0 for upper-case letter,1 for lower-case letter,2 for digit
            int type = rand.nextInt(3);
            switch (type) {
                case 0:
                    // Math.random()*25 + 65 rounds to a value from 65 to 90, which casts to 'A'
                    // through 'Z'.
                    char c = (char) Math.round(Math.random() * 25 + 65);
                    key.append(c);
                    break;
                case 1:
                    // Same as above but starting from 97, giving 'a' through 'z'.
                    char c1 = (char) Math.round(Math.random() * 25 + 97);
                    key.append(c1);
                    break;
                case 2:
                    // Appends a digit from 0 to 9 as its text form through
                    // StringBuilder.append(int).
                    key.append(new Random().nextInt(10));
                    break;
            }
        }
        return key.toString();
    }

    /**
     * 构造OPRN生命周期Event的参数
     * @param routerName    页面的动态路由
     * @param routerTag     页面的唯一ID
     */
    public static WritableNativeMap buildEventBody(String routerName, String routerTag){
        WritableNativeMap body = new WritableNativeMap();
        body.putString("routerName", routerName);
        body.putString("routerTag", routerTag);
        return body;
    }

    /**
     * Has the same two keys as buildEventBody plus eventName. IxvizoEventEmitter sends this map as
     * the body of every container lifecycle event.
     */
    public static WritableNativeMap buildLifeCycleEventBody(String eventName, String routerName, String routerTag) {
        WritableNativeMap body = new WritableNativeMap();
        body.putString("eventName", eventName);
        body.putString("routerName", routerName);
        body.putString("routerTag", routerTag);
        return body;
    }

    public static Integer scaleFontSize(Context context, Integer originFontSize) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int noscale_densityDpi = displayMetrics.densityDpi;
        float noscale_density = displayMetrics.density;
        int noscale_widthPixels = displayMetrics.widthPixels;
        // The divisor is the screen width in dp, so scale is densityDpi per dp of width. For
        // example, 480 dpi, density 3 and 720 px give 240 dp and a scale of 2.0. A font size of 15
        // then becomes ceil(7.5) = 8.
        float scale = (float) noscale_densityDpi / (noscale_widthPixels / noscale_density);
        return (int) Math.ceil((float) originFontSize / scale);
    }

    public static int getBundleSizeInBytes(Bundle bundle) {
        // Writes the Bundle into a pooled Parcel and takes the length of the marshalled bytes. The
        // parcel is recycled before the size is returned.
        Parcel parcel = Parcel.obtain();
        parcel.writeValue(bundle);// 为Parcel填充Values
        byte[] data = parcel.marshall();// Parcel转换成Byte数组
        parcel.recycle(); // 记得回收
        return data.length;
    }

    public static int getBundleSizeInKB(Bundle bundle) {
        // Integer division rounds down. For example, 307,199 bytes reports 299 KB and so passes
        // the 300 KB limit.
        return getBundleSizeInBytes(bundle) / 1024;
    }

    /**
     * intent/bundle 携带参数需要限制大小,一般为300k
     */
    public static void checkParamSize(Bundle bundle, Context context) {
        // The whole size check runs only in debuggable builds. Other builds skip it without
        // measuring.
        if (AndroidHelper.isApkInDebug(context)) {
            int bundleSizeInKB = AndroidHelper.getBundleSizeInKB(bundle);
            // Sizes from 301 to 500 KB show a long toast and navigation continues. From 501 KB the
            // method throws, which stops the caller.
            if (bundleSizeInKB > AndroidHelper.INTENT_PARAM_SIZE_LIMIT_IN_KB) {
                if (bundleSizeInKB > AndroidHelper.INTENT_PARAM_SIZE_CRASH_LIMIT_IN_KB) {
                    throw new RuntimeException("ERROR!Transaction Too Large Exception:parcel size execeed 300kb:" + bundleSizeInKB);
                } else {
                    //给桥接方一个提示:可能会引起crash 【不降级】
                    Toast.makeText(context, "警告！携带参数大小达到:" + bundleSizeInKB + "KB！可能会引起崩溃!", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * ReadableMap 转换成 Bundle，只支持基础类型及一层嵌套的Map
     */
    public static Bundle Map2Bundle(ReadableMap params) {
        Bundle rst = new Bundle();

        //参数为空，返回空Bundle
        if (params == null)
            return rst;
        ReadableMapKeySetIterator itKeys = params.keySetIterator();

        while (itKeys.hasNextKey()) {
            String paramKey = itKeys.nextKey();
            // Each top-level value is copied by its type. Nulls are skipped, and numbers always
            // become doubles, so a 5 from JavaScript must be read back with getDouble, not getInt.
            ReadableType readableType = params.getType(paramKey);
            Dynamic parmaVal = params.getDynamic(paramKey);

            if (readableType == ReadableType.Null) {
                continue;
            } else if (readableType == ReadableType.Boolean) {
                rst.putBoolean(paramKey, parmaVal.asBoolean());
            } else if (readableType == ReadableType.Number) {
                rst.putDouble(paramKey, parmaVal.asDouble());
            } else if (readableType == ReadableType.String) {
                rst.putString(paramKey, parmaVal.asString());
            } else if (readableType == ReadableType.Map) {
                // A nested map whose values are all nulls, arrays or maps still produces an empty
                // nested Bundle under paramKey.
                ReadableMap map = parmaVal.asMap();

                Bundle bundle = new Bundle();

                ReadableMapKeySetIterator it = map.keySetIterator();

                // 嵌套Map中非基础类型的值会被忽略
                while (it.hasNextKey()) {
                    String key = it.nextKey();
                    ReadableType v = map.getType(key);
                    Dynamic dm = map.getDynamic(key);

                    if (v == ReadableType.Null) {
                        continue;
                    } else if (v == ReadableType.Boolean) {
                        bundle.putBoolean(key, dm.asBoolean());
                    } else if (v == ReadableType.Number) {
                        bundle.putDouble(key, dm.asDouble());
                    } else if (v == ReadableType.String) {
                        bundle.putString(key, dm.asString());
                    }
                }

                rst.putBundle(paramKey, bundle);

            } else {
                // Any other top-level type, such as an array, aborts the whole conversion with an
                // exception that names the key.
                throw new IllegalArgumentException("页面跳转参数只接受基础类型： bool，number，string 其中" + paramKey + "类型为：" + parmaVal.getType());
            }
        }
        return rst;
    }
}
