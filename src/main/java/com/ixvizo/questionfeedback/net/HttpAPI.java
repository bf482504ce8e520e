/*
 * One shared OkHttpClient, created with the lazy singleton, sends every request asynchronously.
 * get adds the query map to the URL, post also builds a multipart form body, and enqueue turns
 * OkHttp's outcome into the RequestCallback status convention. Responses are read fully as text
 * before the callback runs.
 */
package com.ixvizo.questionfeedback.net;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 反馈接口的HTTP客户端 (OkHttp)。回调在后台线程; 网络异常时状态为 -1, 非2xx时为HTTP状态码。
 */
public class HttpAPI {

    public interface RequestCallback {
        void onSuccess(int status, String body);

        void onFailure(int status, Exception e);
    }

    private static HttpAPI instance;
    /**
     * Limits: 30 s to connect, and 60 s for each read and each write.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Synchronized so two first calls cannot create two instances and two clients.
     */
    public static synchronized HttpAPI getInstance() {
        if (instance == null) {
            instance = new HttpAPI();
        }
        return instance;
    }

    public void get(String url, Map<String, Object> query, RequestCallback callback) {
        enqueue(new Request.Builder().url(withQuery(url, query)).get().build(), callback);
    }

    /** form 中的 File 作为文件部分上传 (不存在的文件不上传), 其余为文本字段 */
    public void post(String url, Map<String, Object> query, Map<String, Object> form, RequestCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // form must not be null; unlike query, it is not checked.
        for (Map.Entry<String, Object> entry : form.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                File file = (File) value;
                if (file.isFile()) {
                    body.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            } else {
                // Any other value is sent as its String.valueOf text, so null becomes the text
                // "null".
                body.addFormDataPart(entry.getKey(), String.valueOf(value));
            }
        }
        enqueue(new Request.Builder().url(withQuery(url, query)).post(body.build()).build(), callback);
    }

    private HttpUrl withQuery(String url, Map<String, Object> query) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, on the caller's thread
        // before anything is queued.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (query != null) {
            for (Map.Entry<String, Object> entry : query.entrySet()) {
                // Values are converted with String.valueOf and encoded by the builder; a null
                // query map adds nothing.
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build();
    }

    private void enqueue(Request request, final RequestCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(-1, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a String before the status is checked, so failures
                // carry the server's text: a 404 with body "x" fails with message "404 x".
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    callback.onSuccess(response.code(), body);
                } else {
                    callback.onFailure(response.code(), new IOException(response.code() + " " + body));
                }
                response.close();
            }
        });
    }
}
