/*
 * Carries out network, caching and broadcast work for the screen object it is given, and turns
 * each JSON reply into calls on that object. GET requests use a cache key built from a digest of
 * the full URL and parameters. Depending on the CacheTime, a GET binds a cached reply, fetches
 * from the network, or does both. POST replies go through a NOCACHE handler and are never stored.
 * The response handler shows loading on start and hides it on failure; on success it routes the
 * reply through a parser that expects a head/body envelope and falls back to the raw object.
 * Data-change broadcasts stay within the app under one fixed action.
 */
package com.renvinix.znlib.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renvinix.znlib.R;
import com.renvinix.znlib.common.HttpUtil;
import com.renvinix.znlib.common.MyApplication;
import com.renvinix.znlib.common.MyLogger;
import com.renvinix.znlib.common.MyToast;
import com.renvinix.znlib.receiver.DataChangeBroadcastReceiver;

import java.net.URI;
import java.security.MessageDigest;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 子类的帮助类，避免写过多的重复代码
 *
 */
public class BaseHelper {
    // 基类，跟对应的实体类进行操作
    private BaseInterface base;
    // 日志纪录
    private MyLogger logger = MyLogger.getLogger("BaseUtils");

    //===================================有参数的构造方法=========================================

    public BaseHelper(BaseInterface base) {
        this.base = base;
    }

    //========================================请求方法=================================================

    /**
     * 进行请求获取数据，并且可以进行缓存时长的配置，但这里是先进行数据的缓存判断，而后再进入方法内进行请求数据
     *
     * @param absoluteUrl 请求的API地址,无需带主机名
     * @param tag         实体标识
     * @param params      请求的参数，请务必用RequestParams这个类型
     * @param bodyField   body体中的数据字段("body"里面的"info")
     * @param cacheTime   此次请求的缓存时长，包括不缓存、永久缓存、短缓存和长缓存
     */
    public final void requestForGet(String absoluteUrl, int tag, RequestParams params, String bodyField, CacheTime cacheTime) {
        // Only tags of -1 or above are sent; tag -2, for example, is dropped with no request and
        // no callback.
        if (tag >= 0 || tag == -1) {
            // The key is null when the digest fails, and each cached branch checks for that.
            String md5Url = urlAndParamsToMd5(absoluteUrl, params);
            switch (cacheTime) {
                case NOCACHE: // 如果没有缓存,直接请求数据
                    HttpUtil.get(absoluteUrl, params, getResponseHandler(tag, bodyField, cacheTime));
                    break;
                // A cached reply is bound at once, and the request still goes out, so the screen
                // can receive two binding calls: first from the cache, then from the network.
                // onSuccess then stores the fresh reply. When no key could be built, nothing is
                // shown or requested.
                case FOREVER: // 如果是永久缓存
                    // 先拿缓存中的数据，展示一下
                    if (md5Url != null) {
                        JSONObject jsonObject = MyApplication.mCache.getAsJSONObject(md5Url);
                        if (jsonObject != null) {
                            successHandler(jsonObject, tag, bodyField);
                        }
                        // 再发送请求从服务器上拿最新的数据，更新缓存
                        logger.debug("缓存hit:" + absoluteUrl);
                        HttpUtil.get(absoluteUrl, params, getResponseHandler(tag, bodyField, cacheTime));
                    }
                    break;
                case SHORT: // 如果是短缓存或者长缓存
                case LONG:
                    // For SHORT and LONG, a cached reply replaces the request entirely, so the
                    // server is asked again only once the cache stops returning the entry.
                    if (md5Url != null && MyApplication.mCache.getAsJSONObject(md5Url) != null) { // 如果缓存中已有数据
                        JSONObject tempJsonObject = MyApplication.mCache.getAsJSONObject(md5Url);
                        // 直接展示数据，不再发送请求获取服务器数据更新
                        successHandler(tempJsonObject, tag, bodyField);
                        logger.debug("缓存hit:" + absoluteUrl);
                    } else { //缓存中没有数据，发送请求
                        HttpUtil.get(absoluteUrl, params, getResponseHandler(tag, bodyField, cacheTime));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 进行Post请求，但不缓存请求的数据
     *
     * @param absoluteUrl 请求的API地址,无需带主机名
     * @param params      请求的参数，请务必用RequestParams这个类型
     * @param tag         实体标识
     * @param bodyField   body体中的数据字段("body"里面的"info")
     */
    public void requestForPost(String absoluteUrl, RequestParams params, int tag, String bodyField) {
        requestForPost(absoluteUrl, params, tag, bodyField, false);
    }

    /**
     * 进行Post请求，并且决定是否同步请求
     *
     * @param absoluteUrl 请求的API地址,无需带主机名
     * @param params      请求的参数，请务必用RequestParams这个类型
     * @param tag         实体标识
     * @param bodyField   body体中的数据字段("body"里面的"info")
     * @param isSync      是否同步请求
     */
    public void requestForPost(String absoluteUrl, RequestParams params, int tag, String bodyField, boolean isSync) {
        if (tag >= 0 || tag == -1) {
            // POST always gets a NOCACHE handler, so its replies are bound but never stored.
            HttpUtil.post(absoluteUrl, params, getResponseHandler(tag, bodyField), isSync);
        }
    }

    //========================================注册广播方法===============================================

    /**
     * 注册广播
     *
     * @param context
     * @return
     */
    public DataChangeBroadcastReceiver regeditBroadcastReceiver(Context context) {
        // The receiver's callback goes to the screen's dataChangeHander, so an override there sees
        // every matching broadcast, including ones this screen sent itself.
        DataChangeBroadcastReceiver dataChangeBroadcastReceiver = new DataChangeBroadcastReceiver();
        dataChangeBroadcastReceiver.setOnDataChangeListener(new DataChangeBroadcastReceiver.OnDataChangeListener() {
            @Override
            public void onDataChange(int tag, Bundle extra) {
                base.dataChangeHander(tag, extra);
            }
        });
        // This action must match the one sendDataChangeBroadcast sets, or those broadcasts will
        // not arrive. From Tiramisu on, the receiver is registered as not exported, so broadcasts
        // from other apps cannot reach it.
        IntentFilter filter = new IntentFilter("clue.com.renvinix.datachange.broadcast.BroadcastAction");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(dataChangeBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(dataChangeBroadcastReceiver, filter);
        }
        return dataChangeBroadcastReceiver;
    }

    //=========================================向外发送广播====================================================
    public void sendDataChangeBroadcast(int tag, Bundle bundle, Context context) {
        Intent intent = new Intent();
        intent.setAction("clue.com.renvinix.datachange.broadcast.BroadcastAction");
        // Setting the package keeps delivery inside this app. A bundle the caller passes in is
        // changed in place: its "tag" key is added or overwritten.
        intent.setPackage(context.getPackageName());
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("tag", tag);
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    //============================枚举===================================
    public enum CacheTime {
        /**
         * SHORT and LONG carry 180 and 300. In this class only those two pass their value on, as
         * the third argument to the cache put.
         */
        NOCACHE(-2), FOREVER(-1), SHORT(60 * 3), LONG(60 * 5);

        private int value;

        CacheTime(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

    }

    private MyJsonHttpResponseHandler getResponseHandler(int tag, String bodyField) {
        // The POST path uses this form, which fixes NOCACHE.
        return new MyJsonHttpResponseHandler(tag, bodyField, CacheTime.NOCACHE);
    }

    private MyJsonHttpResponseHandler getResponseHandler(int tag, String bodyField, CacheTime cacheTime) {
        return new MyJsonHttpResponseHandler(tag, bodyField, cacheTime);
    }

    //==================================请求监听类==============================
    private class MyJsonHttpResponseHandler extends JsonHttpResponseHandler {
        // 日志记录
        private MyLogger logger = MyLogger.getLogger("BaseUtils.MyJsonHttpResponseHandler");
        // 传递过来的信息的标签
        private int tag;
        // body里面的信息字段
        private String bodyField;
        // 缓存策略的选择
        private CacheTime cacheTime;

        /**
         * @param tag
         * @param bodyField
         * @param cacheTime
         */
        public MyJsonHttpResponseHandler(int tag, String bodyField, CacheTime cacheTime) {
            this.tag = tag;
            this.bodyField = bodyField;
            this.cacheTime = cacheTime;
        }

        /**
         * 发送请求获取数据开始之前进行Loading页面的加载
         */
        @Override
        public void onStart() {
            super.onStart();
            // Loading is shown when the request starts, and hidden by successHandler or by either
            // failure callback.
            base.showLoading();
        }

        /**
         * 返回字符串响应时失败的回调
         *
         * @param statusCode   the status code of the response
         * @param headers      the headers of the HTTP response
         * @param responseBody the response body, if any
         * @param error        the underlying cause of the failure
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
            // 请求失败，隐藏loading页面
            base.hideLoading();
            // This variant hides loading and then calls the library's own handler; unlike the JSON
            // variant, it shows no toast.
            super.onFailure(statusCode, headers, responseBody, error);
        }

        /**
         * 请求失败的回调，提示用户检查网络
         *
         * @param statusCode the status code of the response
         * @param headers    the headers of the HTTP response
         * @param e          the underlying cause of the failure
         * @param response   the response body, if any
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
            // 请求失败，隐藏loading页面
            logger.d("answerList onFailure");
            base.hideLoading();
            // Transport failures show the check-network toast only; onError is not called for
            // them.
            MyToast.showShort("请检查您的网络！");
        }

        /**
         * 数据请求返回成功的回调，进行数据的解析等工作
         *
         * @param statusCode the status code of the response
         * @param headers    the headers of the HTTP response
         * @param response   the parsed response if any
         */
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            logger.d("onSuccess" + response.toString());
            successHandler(response, tag, bodyField);
            // The key here is built from the request URI with no parameters appended, while
            // requestForGet builds its lookup key from the URL plus params.toString(). Both must
            // produce the same text for a stored reply to be found later.
            URI uri = getRequestURI();
            String url = uri.toString();
            String md5Url = urlAndParamsToMd5(url, null);
            switch (cacheTime) {
                case FOREVER:
                    MyApplication.mCache.put(md5Url, response);
                    break;
                case SHORT:
                case LONG:
                    // SHORT and LONG entries are written only when none exists, so a later reply
                    // never refreshes a present entry; FOREVER always overwrites.
                    if (MyApplication.mCache.getAsJSONObject(md5Url) == null) {
                        MyApplication.mCache.put(md5Url, response, cacheTime.value());
                    }
                    break;
                case NOCACHE:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 数据请求返回成功，根据head中的status去进行不同的处理，进行Body体数据的渲染工作
     *
     * @param response  请求返回的JSONObject数据
     * @param tag
     * @param bodyField Body体中数据的标签
     */
    private void successHandler(JSONObject response, int tag, String bodyField) {
        // 数据解析完毕，隐藏loading界面
        base.hideLoading();
        try {
            // Loading is hidden first, even for cached replies. A reply counts as an envelope only
            // when it has a head object with an integer status and a body object. Status 0 reports
            // an error, status 1 binds data, and any other status does nothing.
            int status = response.getJSONObject("head").getInt("status");
            JSONObject body = response.getJSONObject("body");
            if (status == 0) {
                // 可能有的错误，服务器故障、参数格式错误、登录失效
                int errCode = body.getInt("errCode");
                String errMessage = body.getString("errMessage");
                // An errCode of 403 returns with no toast and no onError call.
                if (errCode == 403) { // 将登录失效的情况排除到基类外
                    return;
                }
                MyToast.showShort(errMessage);
                base.onError(body);

            } else if (status == 1) { // status==1进行数据绑定
                //  如果在body体中的bodyField指明了要进行数据绑定的对象特定字段，请进入该if进行数据绑定
                if (bodyField != null) {
                    // With a bodyField, only a JSONObject or JSONArray under that key is bound; a
                    // string or number there is skipped without notice. Without a bodyField, the
                    // whole body is bound as an object.
                    Object object = body.get(bodyField);
                    // 判断取出来的数据类型
                    if (object instanceof JSONObject) {
                        base.onDataBinding(body.getJSONObject(bodyField), tag);
                    } else if (object instanceof JSONArray) {
                        base.onDataBinding(body.getJSONArray(bodyField), tag);
                    }
                } else { // 如果在body体中没有指明要绑定的字段，则把body制定为绑定字段
                    base.onDataBinding(body, tag);
                }
            }
        } catch (JSONException e) { // body体不是标准的框架格式
            // 如果指明了要进行数据绑定的特定字段，则直接从返回的数据中取该字段进行数据绑定
            if (bodyField != null) {
                try {
                    Object object = response.get(bodyField);
                    if (object instanceof JSONObject) {
                        base.onDataBinding(response.getJSONObject(bodyField), tag);
                    } else if (object instanceof JSONArray) {
                        base.onDataBinding(response.getJSONArray(bodyField), tag);
                    }
                } catch (JSONException jsonEx) {
                    // 不能发现指明的数据字段提示数据非法
                    MyToast.showShort(R.string.net_exception_mes);
                }

            } else { // 如果返回的json不是head和body类型的json，则直接绑定整个responseJson对象
                try {
                    base.onDataBinding(response, tag);
                } catch (JSONException jsonEx) {
                    // 数据绑定出错提示数据非法
                    MyToast.showShort(R.string.net_exception_mes);
                }
            }
        }
    }

    /**
     * 由url和RequestParams生成MD5码，用于作为缓存的key，唯一确定对象
     *
     * @param urlString
     * @param params
     * @return
     */
    private String urlAndParamsToMd5(String urlString, RequestParams params) {
        // The key is the MD5 digest of the absolute URL, plus "?" and the parameter text when
        // params are given, written as Base64. Any failure is logged and yields null.
        String absoluteUrl = HttpUtil.getAbsoluteUrl(urlString);
        absoluteUrl = absoluteUrl.concat(params == null ? "" : "?" + params.toString());
        String keyFromUrl = null;
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            byte[] bytes = digester.digest(absoluteUrl.getBytes("UTF-8"));
            keyFromUrl = new String(Base64.encode(bytes, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            logger.d("url生成md5出错:" + e.getMessage());
        }
        return keyFromUrl;
    }
}
