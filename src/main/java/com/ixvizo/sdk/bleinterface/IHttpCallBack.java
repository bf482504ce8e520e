/*
 * Callback for HTTP requests. onSuccess receives the JSON response and a request type; onFail
 * receives an integer code and a message. The constants are the failure codes callers compare
 * against. Login codes sit in 13001 to 13006, two local categories use 11 and 12, and the rest are
 * three-digit values.
 */
package com.ixvizo.sdk.bleinterface;

import org.json.JSONObject;

public interface IHttpCallBack {
    int FAIL_NET_PROBLEM = 11; // 网络请求失败
    int FAIL_BUSINESS_REASON = 12; // 奇怪的业务原因

    int ILLEGAL_REQUEST = 301;// 非法请求
    int FAIL_SERVER_TIME_OUT = 102;// 连接超时
    int SYS_WRONG = 201;// 系统出错
    int PARAM_WRONG = 119;// 参数错误


    int FAIL_TOKEN = 104;// token不匹配
    int FAIL_LOGIN_CODE_WRONG = 302;// 验证码错误 oldcode
    int FAIL_LOGIN_CODE_TOO_FAST = 13001;// 验证码发送太频繁
    int FAIL_LOGIN_CODE_SEND_FAIL = 13003;// 验证码发送失败
    int FAIL_LOGIN_CODE_WRONG_NEW = 13004;// 验证码错误 newcode
    int FAIL_LOGIN_CODE_OVER_TIME = 13005;// 验证码超时
    int FAIL_LOGIN_CODE_ACCOUNT_ILLEGAL = 13006;// 账号名称有非法字符


    int FAIL_USER_HAS_DATA = 137;// 一个用户已经有项目

    int FAIL_SHARE_NOT_FIND = 127;// 分享的对象不存在
    int FAIL_SHARE_SAME_NAME = 128;// 分享重名

    int FAIL_OPCODE_NOT_BELONG_USER = 131;// 设备在别的用户名下

    int FAIL_MANAGER_CANNOT_BE_INSTALLER = 140;// 管理员不能是安装人员
    /**
     * Codes 138 and 306 share this meaning, so a check for it must test both.
     */
    int FAIL_MANAGER_ALREADY_MANAGER_IN_PROJECT = 138;// manager已经是其他project的manager
    int FAIL_MANAGER_ALREADY_MANAGER_IN_PROJECT2 = 306;// manager已经是其他project的manager
    int FAIL_MANAGER_HAS_CREATED_BY_ANOTHER_INSTALLER = 304;// manager的名下有别的用户名下的设备（未激活的设备）
    int FAIL_MANAGER_HAS_CREATED_IN_ANOTHER_PROJECT = 305;// manager的多组名下有设备（激活的设备）
    int FAIL_UPLOAD_DEVICE = 303;// 上传设备错误

    int FAIL_ACCOUNT_STOP = 310;
    int FAIL_DATA_CONFLICT_WHEN_CHANGE_EMAIL = 313;
    int FAIL_ADDRESS_IS_MANAGER_WHEN_CHANGE_EMAIL = 312;


     void onSuccess(JSONObject response, String requestType);

    void onFail(int code, String msgDes);

}
