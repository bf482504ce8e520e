package com.renvinix.znlib.base;

import android.os.Bundle;

import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义的标准接口，实现该接口就要实现所有方法
 *
 */
public interface BaseInterface {

    //======================================生命周期===================================

    /**
     * Activity或者Fragment的视图初始化
     */
    void initView();

    /**
     * Activity或者Fragment的数据初始化
     */
    void initData();

    /**
     * TitleBar的初始化设置
     */
    void initTitleBar();

    /**
     * 该方法主要用于事件的注册与绑定，防止方法过于臃肿
     */
    void initEvent();

    //==============================视图跳转===========================

    /**
     * 前进到某个Activity
     *
     * @param c
     */
    void forward(Class<?> c);

    /**
     * 返回到某个Activity
     *
     * @param c
     */
    void backforward(Class<?> c);

    /**
     * 跳转到某个Activity
     *
     * @param c
     * @param bundle
     */
    void forward(Class<?> c, Bundle bundle);

    /**
     * 跳转到某个Activity
     *
     * @param c
     * @param bundle
     * @param flag   Intent的flag，大于0时才添加
     */
    void forward(Class<?> c, Bundle bundle, int flag);

    //==========================网络请求===============================

    /**
     * 请求获取数据，默认不会进行数据缓存
     *
     * @param absoluteUrl 请求的API地址,无需带主机名
     * @param tag         实体标识
     * @param params      请求的参数，请务必用RequestParams这个类型
     * @param bodyField   body体中的数据字段("body"里面的"info")
     */
    void requestForGet(String absoluteUrl, int tag, RequestParams params, String bodyField);

    /**
     * 进行请求获取数据，并且可以进行缓存时长的配置
     *
     * @param absoluteUrl 请求的API地址,无需带主机名
     * @param tag         实体标识
     * @param params      请求的参数，请务必用RequestParams这个类型
     * @param bodyField   body体中的数据字段("body"里面的"info")
     * @param cacheTime   此次请求的缓存时长，包括不缓存、永久缓存、短缓存和长缓存
     */
    void requestForGet(String absoluteUrl, int tag, RequestParams params, String bodyField, BaseHelper.CacheTime cacheTime);

    /**
     * 不进行Params参数传递的GET请求
     *
     * @param url
     * @param tag       实体标识
     * @param bodyField body体中的数据字段("body"里面的"info")
     */
    void requestForGet(String url, int tag, String bodyField);

    /**
     * 不进行params传递，默认不会进行数据缓存
     *
     * @param url
     * @param bodyField
     */
    void requestForGet(String url, String bodyField);

    /**
     * 这是进行GET请求方式，不设置label标记
     *
     * @param url
     * @param params
     * @param bodyField
     */
    void requestForGet(String url, RequestParams params, String bodyField);

    /**
     * 不进行标签等缓存等标记的Post请求，默认都是不设置label标记
     *
     * @param url
     * @param params
     * @param bodyField
     */
    void requestForPost(String url, RequestParams params, String bodyField);

    /**
     * 进行Post请求获取数据
     *
     * @param absoluteUrl 请求的API地址,无需带主机名
     * @param params      请求的参数，请务必用RequestParams这个类型
     * @param tag         实体标识
     * @param bodyField   body体中的数据字段("body"里面的"info")
     */
    void requestForPost(String absoluteUrl, RequestParams params, int tag, String bodyField);

    /**
     * 进行Post请求，并且决定是否同步请求
     *
     * @param absoluteUrl 请求的API地址,无需带主机名
     * @param params      请求的参数，请务必用RequestParams这个类型
     * @param tag         实体标识
     * @param bodyField   body体中的数据字段("body"里面的"info")
     * @param isSync      是否同步请求
     */
    void requestForPost(String absoluteUrl, RequestParams params, int tag, String bodyField, boolean isSync);

    //================================广播===============================
    /**
     * 数据修改之后的处理方法，用于刷新当前业务内的某些特定数据也可以自定义广播方法
     *
     * @param tag
     * @param bundle
     */
    void dataChangeHander(int tag, Bundle bundle);

    /**
     * 发送数据发生改变的广播，多用来发送数据增删的改变
     *
     * @param tag
     * @param bundle
     */
    void sendDataChangeBroadcast(int tag, Bundle bundle);

    //================================Loading===============================
    /**
     * 显示正在加载的界面
     */
    void showLoading();

    /**
     * 隐藏正在加载的界面
     */
    void hideLoading();

    //==========================================数据绑定==============================================
    /**
     * 数据绑定到控件上面去
     *
     * @param jsonObject
     * @param tag
     * @throws JSONException
     */
    void onDataBinding(JSONObject jsonObject, int tag) throws JSONException;

    /**
     * 数据绑定到控件上面去，这个是数据为JSONArray的情况下出现的
     *
     * @param jsonArray
     * @param tag
     * @throws JSONException
     */
    void onDataBinding(JSONArray jsonArray, int tag) throws JSONException;

    //==============================================错误信息处理=============================================

    /**
     * 影响用户业务情况出现的原因以及显示的错误信息
     *
     * @param body
     */
    void onError(JSONObject body);


}
