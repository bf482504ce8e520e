/*
 * Wraps one shared asynchronous HTTP client for GET and POST calls to a fixed base URL. Each
 * request logs the URL and parameters, and adds the stored login key when the URL contains "/i/".
 * It then attaches a persistent cookie store built from the app context and resolves relative
 * paths against BASE_URL. Loading this class needs MyApplication's context, because the cookie
 * store field is built when the class initializes.
 */
package com.renvinix.znlib.common;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.Locale;

import org.apache.http.client.CookieStore;

public class HttpUtil {

    public final static int GET = 1;
    public final static int POST = 2;

    public final static String BASE_URL = "https://server.example/mb/phone/";

    private static AsyncHttpClient client = new AsyncHttpClient();
    public static CookieStore cookieStore = new PersistentCookieStore(MyApplication.getInstance().getContext());

    static {
        client.setTimeout(10000);
        client.setUserAgent("UserAgentAndroid");
        // Runs after setTimeout, so this 30 s response limit replaces the 10 s socket timeout that
        // setTimeout set; the 10 s connect limit stays.
        client.setResponseTimeout(30 * 1000);
    }

    private static MyLogger myLogger = MyLogger.getLogger("HttpUtil");

    public static AsyncHttpClient getClient() {
        return client;
    }

    public static String getAbsoluteUrl(String relativeUrl) {
        String relativeUrl1 = relativeUrl.toLowerCase(Locale.getDefault());
        if (relativeUrl1.startsWith("http")) {
            return relativeUrl;
        }
        return BASE_URL + relativeUrl;
    }
    
    public static void get(String url, AsyncHttpResponseHandler responseHandler) {
    	HttpUtil.get(url, null, responseHandler);
    }
    
    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // Logged before addKey runs, so the printed params never show the key.
        myLogger.d("get url:" + getAbsoluteUrl(url) + "||参数:" + (params != null ? params.toString() : "params is null"));
        params = addKey(url, params);

        cookieStore = new PersistentCookieStore(MyApplication.getInstance().getContext());
        client.setCookieStore(cookieStore);
        client.get(getAbsoluteUrl(url), params, responseHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        HttpUtil.post(url, params, responseHandler, false);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler,
                            boolean enableJsonStreamer) {
        myLogger.d("post url:" + getAbsoluteUrl(url) + "||参数:" + (params != null ? params.toString() : "params is null"));
        params = addKey(url, params);

        cookieStore = new PersistentCookieStore(MyApplication.getInstance().getContext());
        client.setCookieStore(cookieStore);

        if (enableJsonStreamer) {
            // The JSON streamer flag needs a params object, so one is created when none was given.
            if (params == null) {
                params = new RequestParams();
            }
            params.setUseJsonStreamer(true);
        }
        client.post(getAbsoluteUrl(url), params, responseHandler);
    }
    
    private static RequestParams addKey(String url, RequestParams params) {
    	// 在需要登录的接口(/i/)请求中加入key
    	if(url.contains("/i/")) {
    		if (params == null) {
                params = new RequestParams();
    		}
    		params.put("key", Global.getKey());
    	}
    	return params;
	}

}
