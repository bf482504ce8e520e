/*
 * Acts as the HTTP client between the app and its cloud services. Each public method builds a
 * form, JSON or query-string request and sends it asynchronously through one shared OkHttpClient.
 * On success it writes the parsed result into local stores (DataBaseUtil, SPUtils, the *Manager
 * singletons) before calling the caller's IHttpCallBack. doPost and doGet sort each response by
 * StatusCode into success, a listed error passed through allWrongSet, or generic failure 12;
 * transport errors become 11. Bulk data syncs in two steps: a download* call caches the raw
 * response in interfaceObjMap, and the matching dealDownload* call must run afterward to replace
 * the local table from that cache.
 */
package com.ixvizo.sdk.manger;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.HttpProgressCallBack;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.DeviceFactory;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.model.Ifttt;
import com.ixvizo.sdk.model.Manager;
import com.ixvizo.sdk.model.Project;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.model.SKUTrigger;
import com.ixvizo.sdk.model.Share;
import com.ixvizo.sdk.model.SkuInfo;
import com.ixvizo.sdk.model.UpdateInfo;
import com.ixvizo.sdk.model.User;
import com.ixvizo.sdk.util.EncryptDecryptUtil;
import com.ixvizo.sdk.util.FileUtil;
import com.ixvizo.sdk.util.JsonUtils;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.ixvizo.sdk.util.SKUUtil;
import com.ixvizo.sdk.util.SPUtils;
import com.ixvizo.sdk.vo.DeviceIftttDownloadVO;
import com.ixvizo.sdk.vo.DeviceIftttVO;
import com.ixvizo.sdk.vo.DeviceVO;
import com.ixvizo.sdk.vo.IftttDownloadVO;
import com.ixvizo.sdk.vo.IftttVO;
import com.ixvizo.sdk.vo.ManagerVO;
import com.ixvizo.sdk.vo.ProjectInfoVO;
import com.ixvizo.sdk.vo.RoomDownloadVO;
import com.ixvizo.sdk.vo.RoomVO;
import com.ixvizo.sdk.vo.SKUTriggerIIVO;
import com.ixvizo.sdk.vo.ShareDeviceVO;
import com.ixvizo.sdk.vo.ShareVo;
import com.ixvizo.sdk.vo.UpdateDeviceVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no user state of its own besides the response cache and the scratch url field. User id,
 * token and current opcode are read from SPUtils at the moment each request is built, so a request
 * always carries the values stored at call time.
 */
public class InterFaceManager {

    //固件下载文件最小大小 40k   40960
    private static final int FIRMWARE_SIZE_LIMIT_MIN = 1024 * 40;

    /**
     * Built once in the constructor with 30-second connect, read and write timeouts. Every request
     * here, including firmware upload to the device, goes through it, so a stalled peer surfaces
     * as onFailure and code 11 after at most that long per phase.
     */
    private final OkHttpClient okClient;
    /**
     * Default CN hosts, used when the matching static override is null and foreign is false. The
     * first host serves account, project, share and sync calls, the second serves triggers and
     * firmware version lists, and the third serves SKU info.
     */
    private static final String baseUrl_CN = "https://ctrl-cn.example";
    private static final String baseUrlII_CN = "https://iot-cn.example";
    private static final String baseUrlIII_CN = "https://services-cn.example";


    /**
     * EU counterparts of the CN hosts, chosen by the getBaseUrl* methods when foreign is true and
     * no override is set.
     */
    private static final String baseUrl_EU = "https://ctrl-eu.example";
    private static final String baseUrlII_EU = "https://iot-eu.example";
    private static final String baseUrlIII_EU = "https://services-eu.example";


    /**
     * Static and public, so changing it switches the host for every instance on the next request;
     * it is read on each call, never cached.
     */
    public static boolean foreign = false;
    /**
     * When non-null these take priority over both host sets. The constructor can fill all three,
     * and because they are static they then apply to every instance for the rest of the process.
     */
    public static String baseUrl, baseUrlII, baseUrlIII;

    /**
     * Holds the last raw response of each bulk download, keyed by host plus the unformatted path
     * template, e.g. getBaseUrl() + urlDownloadDevices. A later download with checkDownload false
     * overwrites the entry. Nothing here removes entries, so a dealDownload* call can replay an
     * older response.
     */
    private final Map<String, InterfaceObj> interfaceObjMap = new HashMap<>();

    /**
     * Resolves the host at call time: a non-null static baseUrl wins, otherwise foreign picks the
     * EU or CN default. For example, with baseUrl null and foreign true, the EU control host is
     * returned.
     */
    private String getBaseUrl() {
        String localBaseUrl = null;
        if (baseUrl == null) {
            if (foreign) {
                localBaseUrl = baseUrl_EU;
            } else {
                localBaseUrl = baseUrl_CN;
            }
        } else {
            localBaseUrl = baseUrl;
        }
        return localBaseUrl;
    }

    /**
     * Same rule for the second host. doPost and doGet also call it to decide whether a request
     * needs the en-us/zh-cn language value, by checking whether the URL contains the returned
     * host.
     */
    private String getBaseUrlII() {
        String localBaseUrlII = null;
        if (baseUrlII == null) {
            if (foreign) {
                localBaseUrlII = baseUrlII_EU;
            } else {
                localBaseUrlII = baseUrlII_CN;
            }
        } else {
            localBaseUrlII = baseUrlII;
        }
        return localBaseUrlII;
    }

    /**
     * Same rule for the third host, which only downloadSkuInfo uses.
     */
    private String getBaseUrlIII() {
        String localBaseUrlIII = null;
        if (baseUrlIII == null) {
            if (foreign) {
                localBaseUrlIII = baseUrlIII_EU;
            } else {
                localBaseUrlIII = baseUrlIII_CN;
            }
        } else {
            localBaseUrlIII = baseUrlIII;
        }
        return localBaseUrlIII;
    }

    //发送验证码
    private final String urlSendEmailCode = "/api/UserAccount/SendEmailCode";

    //邮件注册 登录
    private final String urlRegisterLogin = "/api/BsDevice/UserRegister";

    //注册OPCODE
    private final String urlRegisterOpCode = "/api/BsDevice/RegisterOpCode?userid=%s&token=%s&opname=%s";

    //查询所有项目
    private final String urlGetOpCode = "/api/BsDevice/GetOpCodeList?userid=%s&token=%s";

    //上传数据到云端
    private final String urlUpdateDevice = "/api/bsdevice/add?userid=%s&token=%s";

    //下载用户设备数据
    private final String urlDownloadDevices = "/api/bsdevice/GetDeviceList?userid=%s&token=%s&opcode=%s&version=%s";

    //分享用户到云端
    private final String urlShareDevices = "/api/bsdevice/share?userid=%s&token=%s";

    //查询所有分享
    private final String urlGetShares = "/api/bsdevice/findshare?userid=%s&token=%s";

    //删除分享
    private final String urlDeleteShares = "/api/bsdevice/deleteshare?userid=%s&token=%s";

    //下载用户数据
    private final String urlShareDown = "/api/bsdevice/sharedown";

    //查询所有房间
    private final String urlDownloadRooms = "/api/bsdevice/GetRoom?userid=%s&token=%s&opcode=%s&version=%s";

    //修改添加房间
    private final String urlUpdateRooms = "/api/bsdevice/saveroom?userid=%s&token=%s";

    //修改添加自动化
    private final String urlUpdateIfttts = "/api/ifttt/saveifttt?userid=%s&token=%s";

    //下载自动化
    private final String urlDownloadIfttts = "/api/ifttt/getifttt?userid=%s&token=%s&opcode=%s&version=%s";

    //添加device的自动化
    private final String urlUpdateDeviceIfttts = "/api/ifttt/saveiftttdevicemap?userid=%s&token=%s";

    //下载device的自动化
    private final String urlDownloadDeviceIfttts = "/api/ifttt/getiftttdevicemap?userid=%s&token=%s&opcode=%s&version=%s";

    //验证后台token是否有效
    private final String urlCheckToken = "/api/UserAccount/CheckToken?userid=%s&token=%s";

    //获取触发条件
    private final String urlDownLoadTrigger = "/api/IFttt/GetIFtttTriggerList?version=%s";

    //获取单个设备的固件
    private final String urlDownLoadSkuFireWare = "/api/BsDevice/GetFirmWare?proclass=%s&prosku=%s";

    //获取所有管理员
    private final String urlDownloadManagers = "/api/BsDevice/GetManagerList?userid=%s&token=%s";

    //新建管理员
    private final String urlCreateManager = "/api/BsDevice/AddManager?userid=%s&token=%s";

    //管理员改名
    private final String urlModifyManagerName = "/api/BsDevice/UpdateManager?userid=%s&token=%s";

    //删除管理员
    private final String urlDeleteManager = "/api/BsDevice/DeleteManager?userid=%s&token=%s";

    //管理员关系迁移
    private final String urlTransferManager = "/api/BsDevice/TransferManager?userid=%s&token=%s";

    //项目改名
    private final String urlModifyProjectName = "/api/BsDevice/UpdateOpCode?userid=%s&token=%s";

    //注销
    private final String urlAccountDel = "/api/BsDevice/UserCancel?userid=%s&token=%s";

    //删除项目
    private final String urlDeleteProject = "/api/BsDevice/DeleteOpCode?userid=%s&token=%s";

    //修改安装商email
    private final String urlModifyInstallerEmail = "/api/BsDevice/TransferProject?userid=%s&token=%s";

    //发送分享码到邮箱
    private final String urlSendQRCodeToEmail = "/api/BsDevice/SendShareCodeEmail?userid=%s&token=%s";

    //检测APP是否可用，权限是否有效
    private final String urlCheckAppMustUpdate = "/api/bsdevice/checkappversion?version=%s";

    //发送项目信息到邮箱
    private final String urlSendProjectInfoToEmail = "/api/BsDevice/SendProjectInfoToEmail?userid=%s&token=%s";

    //获取项目信息
    private final String urlGetProjectInfo = "/api/BsDevice/GetProjectInfo?userid=%s&token=%s&opcode=%s";

    //获取移交历史记录
    private final String urlGetProjectTransferHistory = "/api/bsdevice/GetTransferLogList?userid=%s&token=%s&opcode=%s&pageIndex=%s&pageSize=%s";

    //获取所有区域
    private final String urlGetAreas = "/api/bsdevice/GetAreaLabels?userid=%s&token=%s&opcode=%s";

    //检测APP版本是否可更新
    private final String urlCheckAppCanUpdate = "/api/bsdevice/IsNeedOTA?version=%s";

    //固件上传路由器
    private final String urlDeviceFW = "http://192.168.1.1:80/device";

    //获取设备的固件下载链接
    private final String urlGetUrlDownLoadSkuFireWareBySku = "/api/Device/GetOtaFileList";

    /**
     * Relative to the third host. It has no placeholders and is appended unchanged by
     * downloadSkuInfo.
     */
    private final String urlGetSkuInfo = "/api/ClassSku/GetList";


    /**
     * Formatted with the comma-joined SKU list built in downloadTrigger and appended to the second
     * host.
     */
    private final String urlDownloadTriggerII = "/api/Device/FindTriggerAbilityByClassSku?classSkuList=%s";

    //获取触发条件
    private final String testUrlDownLoadTrigger = "/api/IFttt/GetIFtttTriggerList1?version=%s";

    /**
     * Scratch field written by most public methods just before a request is sent. The string
     * handed to doGet or doPost is captured at that moment, so a later overwrite by another call
     * does not change a request already built.
     */
    private String url;


    /**
     * The property value is concatenated directly with ctrl, iot and services, so any separator
     * the hosts need has to be part of the property value itself.
     */
    public InterFaceManager() {
        // The Java system property "ixvizo.cloud.url" (set by the local cloud stand-in) replaces the three hosts.
        String cloudUrl = System.getProperty("ixvizo.cloud.url");
        // Without the property, the static overrides keep whatever values they already held, so an
        // earlier assignment survives constructing another instance.
        if (cloudUrl != null) {
            baseUrl = cloudUrl + "ctrl";
            baseUrlII = cloudUrl + "iot";
            baseUrlIII = cloudUrl + "services";
        }
        okClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Sends a POST asynchronously. The callback runs on an OkHttp worker thread, not the caller's
     * thread, so every success handler below that writes the database or singletons does so off
     * the calling thread. callBack may be null, and each branch checks for that.
     */
    private void doPost(String url, RequestBody body, IHttpCallBack callBack) {
        //baseUrlII 的接口使用 en-us / zh-cn 作为语言标识
        String localLanguage = BleApplication.language;
        // Only URLs on the second host get the header rewritten: the stored language is compared
        // with "0", giving en-us on a match and zh-cn otherwise. Other hosts receive the stored
        // value unchanged.
        if(url.contains(getBaseUrlII())) {
            localLanguage =(localLanguage=="0") ? "en-us" : "zh-cn";
        }
        Request request = new Request.Builder()
                .url(url)
                .addHeader("lang", localLanguage)
                .post(body)
                .build();
        // The regex masks the token query value up to the next '&', so ...&token=abc123&opcode=7
        // is logged as ...&token=***&opcode=7. The userid stays visible.
        LogUtils.d("Net", "doPost请求路径：" + url.replaceAll("token=[^&]*", "token=***"));

        okClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures such as timeouts or refused connections land here and reach
                // the caller as code 11 with no message.
                allFailSet(call, e);
                LogUtils.d("Net", "接口错误：" + e.getMessage());
                if (callBack != null) {
                    callBack.onFail(11, null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and consumes it, so it cannot be read
                // again. A JSON body without StatusCode or Message throws JSONException below.
                String result = response.body().string();
                LogUtils.d("Net", "接口响应：" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    int resultCode = obj.getInt("StatusCode");
                    String msg = obj.getString("Message");
                    // Both 0 and 200 count as success. The whole response object, not just Result,
                    // is handed on, so callers extract Result themselves.
                    if (resultCode == 0 || resultCode == 200) {
                        if (callBack != null) {
                            callBack.onSuccess(obj, msg);
                        }
                    } else if (resultCode == 104 || resultCode == 201 || resultCode == 131
                            || resultCode == 119 || resultCode == 301 || resultCode == 137
                            || resultCode == 310 || resultCode == 102 || resultCode == 127
                            || resultCode == 140 || resultCode == 304 || resultCode == 305
                            || resultCode == 302 || resultCode == 303 || resultCode == 313
                            || resultCode == 312 || resultCode == 128 || resultCode == 138
                            || resultCode == 306 || resultCode == 13004 || resultCode == 13005
                            || resultCode == 13006 || resultCode == 13001 || resultCode == 13003) {
                        // Codes in the list above go through allWrongSet, which forwards the
                        // server's own code and may log the user out. This list includes the 1300x
                        // codes, which the doGet list does not have.
                        allWrongSet(obj, resultCode, call, response, callBack);
                    } else {
                        if (callBack != null) {
                            // Any other status collapses into 12 with the server message, so the
                            // caller cannot tell which unlisted code came back.
                            callBack.onFail(12, msg);
                        }
                    }
                }catch (JSONException e) {
                    // A body that is not valid JSON, or that lacks StatusCode or Message, is only
                    // printed here. No callback is invoked on this path.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Same flow as doPost for GET requests, with the same language rule and log masking. Here, a
     * body that cannot be parsed is reported to the callback as 12.
     */
    private void doGet(String url, IHttpCallBack callBack) {
        //baseUrlII 的接口使用 en-us / zh-cn 作为语言标识
        String localLanguage = BleApplication.language;
        if(url.contains(getBaseUrlII())) {
            localLanguage =(localLanguage=="0") ? "en-us" : "zh-cn";
        }
        Request request = new Request.Builder()
                .url(url)
                .addHeader("lang", localLanguage)
                .build();
        LogUtils.d("Net", "doGet请求路径：" + url.replaceAll("token=[^&]*", "token=***"));
        okClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                allFailSet(call, e);
                LogUtils.d("Net", "接口错误：" + e.getMessage());
                if (callBack != null) {
                    callBack.onFail(11, null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();

                LogUtils.d("Net", "接口响应：" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    int resultCode = obj.getInt("StatusCode");
                    String msg = obj.getString("Message");
                    if (resultCode == 0 || resultCode == 200) {
                        if (callBack != null) {
                            callBack.onSuccess(obj, msg);
                        }
                    } else if (resultCode == 104 || resultCode == 201 || resultCode == 131
                            || resultCode == 119 || resultCode == 301 || resultCode == 137
                            || resultCode == 310 || resultCode == 102 || resultCode == 127
                            || resultCode == 140 || resultCode == 304 || resultCode == 305
                            || resultCode == 302 || resultCode == 303 || resultCode == 313
                            || resultCode == 312 || resultCode == 128 || resultCode == 138
                            || resultCode == 306) {
                        // This list lacks the 13001 to 13006 codes, so those statuses on a GET
                        // reach the caller as 12 with the server message.
                        allWrongSet(obj, resultCode, call, response, callBack);
                    } else {
                        if (callBack != null) {
                            callBack.onFail(12, msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFail(12, null);
                }
            }
        });
    }

    /**
     * Picks the message by code: 303 and 313 report the Result field, 127 reports Message (or
     * Unknown Err if it is absent), and every other listed code reports null. It then calls onFail
     * with the server code unchanged; callBack has no null check here.
     */
    private void allWrongSet(JSONObject obj, int resultCode, Call call, Response response, IHttpCallBack callBack) {
        String msg = null;

        if (resultCode == 303 || resultCode == 313) {
            try {
                msg = obj.getString("Result");
            } catch (JSONException e) {
                e.printStackTrace();
                msg = null;
            }
        }

        if (resultCode == 127) {
            try {
                msg = obj.getString("Message");
            } catch (JSONException e) {
                e.printStackTrace();
                msg = "Unknown Err";
            }
        }

        // The caller is told first. For 104, logout then follows on the same OkHttp thread after a
        // one-second pause, so the caller's onFail handler runs before the session is cleared.
        callBack.onFail(resultCode, msg);
        //登录失效：稍后退出登录
        if (resultCode == 104) {
            try {
                // Blocks this network callback thread for one second. When several parallel
                // requests all receive 104, each one sleeps and calls logOut in turn.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            BusinessManager.getInstance().logOut();
        }
    }

    private void allFailSet(Call call, IOException e) {

    }

    /**
     * Streams a firmware file to path/bridge-<sourceType>.bin (sourceType 3 gives bridge-3.bin)
     * and broadcasts progress as DOWNLOAD intents. When done it reports the declared length as
     * {"length": total}. An existing file of that name is truncated, because FileOutputStream
     * opens without append.
     */
    private void doDownload(String url, String path, short sourceType, IHttpCallBack httpCallBack) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        LogUtils.d("Net", "doDownload请求路径：" + url);
        LogUtils.d("Net", "doDownload存储路径: " + path);

        okClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                allFailSet(call, e);
                LogUtils.d("Net", "接口错误：" + e.getMessage());
                if (httpCallBack != null)
                    httpCallBack.onFail(11, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                LogUtils.d("Net", "接口响应");
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                long sum = 0;
                int progress = 0;
                try {
                    is = response.body().byteStream();
                    //获取文件大小
                    long total = response.body().contentLength();

                    LogUtils.d("下载固件大小:", total + "bytes");
                    // Rejects small or unknown-length bodies before touching the disk. A declared
                    // 40960 bytes passes; 40959 or -1 fails with 914, and no file is written.
                    if (total < FIRMWARE_SIZE_LIMIT_MIN) {
                        LogUtils.d("Net", "文件下载失败 固件校验失败");
                        if (httpCallBack != null) {
                            httpCallBack.onFail(914, "文件下载失败");
                        }
                        return;
                    }
                    //创建ota目录和sku目录
                    FileUtil.isCreateFile(new File(OTAMaganer.getInstance().getOtaPath()));
                    FileUtil.isCreateFile(new File(path));
                    File file = new File(path, "bridge-" + sourceType + ".bin");
                    //在sku目录中创建固件文件
                    fos = new FileOutputStream(file);


                    // Each chunk of up to 2048 bytes is written and turned into a whole percent of
                    // the declared total. For example, 20480 of 81920 bytes gives scale 0.25 and
                    // progress 25. A broadcast is sent after every chunk, even when the percent
                    // has not changed.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        float scale = (float) sum * 1.0f / (float) total;
                        progress = (int) (scale * 100);
                        LogUtils.d("Net", "progress=" + progress);
                        Intent intent = new Intent("DOWNLOAD");
                        intent.putExtra("progress", progress);
                        BroadCastManager.getInstance().sendBroadCast(intent);
                    }
                    // Success is reported only after the whole stream is written and flushed. The
                    // streams are closed in finally, after the callback has returned.
                    fos.flush();
                    LogUtils.d("Net", "文件下载成功");
                    if (httpCallBack != null) {
                        //返回下载的文件长度
                        JSONObject json = new JSONObject();
                        json.put("length", total);
                        httpCallBack.onSuccess(json, "文件下载成功");
                    }
                } catch (Exception e) {
                    // Any exception from reading, directory creation, writing or building the
                    // result JSON becomes 914. Nothing deletes a partly written file.
                    LogUtils.d("Net", "文件下载失败" + e);
                    if (httpCallBack != null) {
                        httpCallBack.onFail(914, "文件下载失败");
                    }
                } finally {
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
        });
    }

    /**
     * Same download as doDownload, but progress goes to httpCallBack.onProgress instead of a
     * broadcast. There is no minimum-size check before saving.
     */
    private void doDownloadProgress(String url, String path, short sourceType, HttpProgressCallBack httpCallBack) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        LogUtils.d("Net", "doDownload请求路径：" + url);
        LogUtils.d("Net", "doDownload存储路径: " + path);

        okClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                allFailSet(call, e);
                LogUtils.d("Net", "接口错误：" + e.getMessage());
                if (httpCallBack != null)
                    httpCallBack.onFail(11, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                LogUtils.d("Net", "接口响应");
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                long sum = 0;
                int progress = 0;
                try {
                    is = response.body().byteStream();
                    //获取文件大小
                    long total = response.body().contentLength();
                    //创建ota目录和sku目录
                    FileUtil.isCreateFile(new File(OTAMaganer.getInstance().getOtaPath()));
                    FileUtil.isCreateFile(new File(path));
                    File file = new File(path, "bridge-" + sourceType + ".bin");
                    //在sku目录中创建固件文件
                    fos = new FileOutputStream(file);


                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        float scale = (float) sum * 1.0f / (float) total;
                        progress = (int) (scale * 100);
                        LogUtils.d("Net", "progress=" + progress);
                        // Called on the OkHttp thread after every chunk. This call has no null
                        // check, so httpCallBack has to be non-null for the loop to run.
                        httpCallBack.onProgress(progress);
                    }
                    fos.flush();
                    LogUtils.d("Net", "文件下载成功");
                    if (httpCallBack != null) {
                        //返回下载的文件长度
                        JSONObject json = new JSONObject();
                        json.put("length", total);
                        httpCallBack.onSuccess(json, "文件下载成功");
                    }
                } catch (Exception e) {
                    LogUtils.d("Net", "文件下载失败" + e);
                    if (httpCallBack != null) {
                        httpCallBack.onFail(914, "文件下载失败");
                    }
                } finally {
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
        });
    }

    /**
     * Uploads a file as one multipart form field named file with the fixed filename bridge.bin,
     * whatever the local file is called. Byte progress is reported through OTA_TRANS_FIREWARE
     * broadcasts.
     */
    private void doUpdateFile(String url, File file, IHttpCallBack httpCallBack) {


        LogUtils.d("net", "AP设备路由器地址：" + url + "  文件名称：" + file.getName()
                + " ssid:" + PhoneUtil.getSsid() + " ip地址:" + PhoneUtil.getPhoneIp());

        RequestBody fileBody = createCustomRequestBody(MediaType.parse("application/octet-stream"), file, new ProgressListener() {

            @Override
            public void onProgress(long totalBytes, long remainingBytes, boolean done) {
                // Progress is computed in whole bytes before dividing: with 4096 total and 1024
                // remaining, 3072*100/4096 gives 75. For an empty file the first read returns -1,
                // so this listener is never called and never divides by zero.
                long progress = (totalBytes - remainingBytes) * 100 / totalBytes;
                LogUtils.d("Net", "AP发送进度：" + progress + "%");
                Intent intent = new Intent("OTA_TRANS_FIREWARE");
                intent.putExtra("progress", (int) progress);
                BroadCastManager.getInstance().sendBroadCast(intent);
            }
        });

        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "bridge.bin", fileBody)
                .build();

        Request request = new Request.Builder()
                .post(requestBody)
                .url(url)
                .build();

        okClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                allFailSet(call, e);
                LogUtils.d("Net", "接口错误：" + e.getMessage());
                call.cancel();
                if (httpCallBack != null) {
                    httpCallBack.onFail(11, null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                LogUtils.d("Net", "接口响应：" + result);
                call.cancel();
                // Any HTTP response counts as success. The body is only logged, its status is not
                // inspected, and the callback receives null for both object and message.
                if (httpCallBack != null)
                    httpCallBack.onSuccess(null, null);
            }
        });
    }


    /**
     * Requests an email verification code. The sign field is the MD5 of the email followed by a
     * fixed salt string; a null email turns into the text null in both fields.
     */
    public void sendVarientCode(String email, IHttpCallBack callBack) {
        FormBody body = new FormBody.Builder()
                .add("email", String.valueOf(email))
                .add("sign", EncryptDecryptUtil.md5(email + "YOUR_SIGN_SALT"))
                .build();
        doPost(getBaseUrl() + urlSendEmailCode, body, callBack);
    }

    /**
     * Logs in or registers with an email and its verification code. The sign hashes email, then
     * code, then salt in that order. On success, Result is parsed into a User, the email from this
     * call overrides any email in the reply, and the user is persisted before the caller is told.
     */
    public void sendEmailLogin(final String email, final String opCode, final IHttpCallBack callBack) {
        FormBody body = new FormBody.Builder()
                .add("userid", String.valueOf(email))
                .add("verifycode", opCode)
                .add("sign", EncryptDecryptUtil.md5(email + opCode + "YOUR_SIGN_SALT"))
                .build();
        doPost(getBaseUrl() + urlRegisterLogin, body, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                try {
                    String userStr = obj.getString("Result");
                    User user = new Gson().fromJson(userStr, User.class);

                    LogUtils.d("Net", "用户id：" + user.getIxvizoId());
                    user.setEmail(email);
                    user.CREATE_OR_UPDATE_USER();
                    callBack.onSuccess(obj, msg);
                } catch (JSONException e) {
                    // If Result is missing, only the stack trace is printed and the caller gets no
                    // callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                callBack.onFail(code, msg);
            }
        });
    }

    /**
     * Asks the server to allocate an opcode for a new project name. The Result string becomes the
     * project's opcode, and the project is saved before the caller is notified. User id and token
     * come from the SPUtils keys oppid and token, with empty strings if unset.
     */
    public void registerProject(final Project project, final IHttpCallBack callBack) {
        url = String.format(getBaseUrl() + urlRegisterOpCode, SPUtils.get("oppid", ""), SPUtils.get("token", ""), project.getOpName());
        doGet(url, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                try {
                    String opCode = obj.getString("Result");
                    LogUtils.d("Net", "系统分配的OPCODE：" + opCode);
                    project.setOpCode(opCode);
                    project.createOrUpdate();

                    callBack.onSuccess(obj, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                callBack.onFail(code, msg);
            }
        });
    }

    /**
     * Fetches every project of the user and hands the complete list to
     * ProjectManager.updateProjectList. An empty Result array still passes an empty list, so the
     * local list follows the server even when it has no projects.
     */
    public void getAllOpCode(final IHttpCallBack callBack) {
        url = String.format(getBaseUrl() + urlGetOpCode, SPUtils.get("oppid", ""), SPUtils.get("token", ""));
        doGet(url, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                try {
                    JSONArray jsonArray = obj.getJSONArray("Result");
                    List<Project> projects = new ArrayList<>();
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String projectStr = jsonArray.getJSONObject(i).toString();
                            Project project = new Gson().fromJson(projectStr, Project.class);
                            projects.add(project);
                        }
                    }
                    ProjectManager.getInstance().updateProjectList(projects);
                    callBack.onSuccess(obj, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                callBack.onFail(code, msg);
            }
        });
    }

    /**
     * Uploads every stored BLE device on the OP thread pool, so this method returns at once and
     * the callback fires later on an OkHttp thread. Each database row is rebuilt as a fresh object
     * of its subclass, enriched with live detail JSON, given a default name if it has none,
     * cloned, and serialised into an UpdateDeviceVO.
     */
    public void uploadAllDevice(IHttpCallBack callBack) {
        BleApplication.getOPThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                List<BaseControlDevice> bleExceptWifiList = new ArrayList<>();

                List<BaseControlDevice> bleListDb = DataBaseUtil.getBleList();
                List<BaseControlDevice> bleListControl = DeviceManager.getInstance().getBleList(true);

                for (int i = 0; i < bleListDb.size(); i++) {
                    // DeviceFactory picks the subclass from SKU and class, so the uploaded JSON
                    // carries that subclass's fields. The setters that follow copy the stored
                    // values across one by one.
                    BaseControlDevice device = DeviceFactory.getInstance().getDevice(bleListDb.get(i).getProductSku(),bleListDb.get(i).getProductClass());
                    device.setShortID(bleListDb.get(i).getShortID());
                    device.setRoom(bleListDb.get(i).getRoom());
                    device.setProductSku(bleListDb.get(i).getProductSku());
                    device.setMac(bleListDb.get(i).getMac());
                    device.setDeviceName(bleListDb.get(i).getDeviceName());
                    device.setGpNo(bleListDb.get(i).getGpNo());
                    device.setProductClass(bleListDb.get(i).getProductClass());
                    device.setShare(bleListDb.get(i).isShare());
                    device.setState(bleListDb.get(i).getState());
                    device.setForgetDevice(bleListDb.get(i).isForgetDevice());
                    device.setSwitchState(bleListDb.get(i).getSwitchState());
                    device.setVersion(bleListDb.get(i).getVersion());
                    device.setGetNotify(bleListDb.get(i).isGetNotify());
                    device.setNotifyInfo(bleListDb.get(i));
                    device.setOnline(bleListDb.get(i).isOnline());
                    device.setRssi(bleListDb.get(i).getRssi());

                    // Live devices are matched by MAC, ignoring case. If several live entries
                    // share a MAC, the last match's detail JSON wins. Devices without a live match
                    // get no detail JSON from this step.
                    for (BaseControlDevice mDevice : bleListControl) {
                        if (device.getMac().equalsIgnoreCase(mDevice.getMac())) {
                            String detailjson;
                            // A Panel's detail is the Gson JSON of its button list rather than
                            // getDetailJson.
                            if (mDevice instanceof Panel) {
                                Panel panel = (Panel) mDevice;
                                detailjson = new Gson().toJson(panel.getButtons());
                            } else {
                                detailjson = mDevice.getDetailJson();
                            }
                            device.setDetailJson(detailjson);
                            device.dealSeifBusiness();
                            if (device instanceof LightRemoteControlSpotLight) {
                                // Spotlights also get their start-up fields from the detail JSON.
                                // fastjson's getIntValue yields 0 for an absent key, so missing
                                // values become 0 rather than an error, and a null detail skips
                                // this block.
                                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(detailjson);
                                if (jsonObject != null) {
                                    int startShowstate = jsonObject.getIntValue("startUpShowstate");
                                    int startAngelhorizontal = jsonObject.getIntValue("startUpAngelhorizontal");
                                    int startAngelvertical = jsonObject.getIntValue("startUpAngelvertical");
                                    int startUpBright = jsonObject.getIntValue("startUpBright");
                                    ((LightRemoteControlSpotLight) device).setStartUpAngelhorizontal(startAngelhorizontal);
                                    ((LightRemoteControlSpotLight) device).setStartUpAngelvertical(startAngelvertical);
                                    ((LightRemoteControlSpotLight) device).setStartUpBright(startUpBright);
                                    ((LightRemoteControlSpotLight) device).setStartUpShowstate(startShowstate);
                                }
                            }
                            LogUtils.d("Net", "6更新detailjson的数据：" + detailjson);
                        }
                    }

                    bleExceptWifiList.add(device);
                }

                List<BaseControlDevice> bleSendList = new ArrayList<>();
                //对其中没有名字的设备进行默认名字设置
                for (int i = 0; i < bleExceptWifiList.size(); i++) {
                    // Devices whose name is null or empty get a default name, which is also
                    // written back to DeviceManager and the database before upload, so the local
                    // and cloud copies agree.
                    if (bleExceptWifiList.get(i).getDeviceName() == null || bleExceptWifiList.get(i).getDeviceName().length() == 0) {
                        LogUtils.d("Net", "找到没有名字的设备：" + bleExceptWifiList.get(i).getMac());
                        bleExceptWifiList.get(i).setDeviceDefaultName();
                        DeviceManager.getInstance().addBleDeviceToList(bleExceptWifiList.get(i));
                        DataBaseUtil.saveBleDevice(bleExceptWifiList.get(i), false, null);
                    }

                    try {
                        // The upload works on clones, so replacing the room below does not touch
                        // the objects in bleExceptWifiList or DeviceManager. A device whose clone
                        // throws is left out of the upload.
                        BaseControlDevice b = (BaseControlDevice) bleExceptWifiList.get(i).clone();
                        bleSendList.add(b);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.d("Net", "上传设备数: " + bleSendList.size());

                final List<UpdateDeviceVO> updateDeviceVOs = new ArrayList<>();
                for (int i = 0; i < bleSendList.size(); i++) {
                    UpdateDeviceVO updateDeviceVO = new UpdateDeviceVO();
                    updateDeviceVO.setMac(bleSendList.get(i).getMac());
                    updateDeviceVO.setDevicename(bleSendList.get(i).getDeviceName());
                    // The room is cloned and its device list cleared before serialising. Each
                    // device's JSON then carries its room without that room's device list nested
                    // inside.
                    if (bleSendList.get(i).getRoom() != null) {
                        try {
                            Room r
                                 = (Room) bleSendList.get(i).getRoom().clone();
                            r.setDevices(null);
                            bleSendList.get(i).setRoom(r);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                    updateDeviceVO.setJsondata(JsonUtils.EntityToJson(bleSendList.get(i)));
                    LogUtils.d("Net", "上传设备:  " + i + "  class类：" + bleSendList.get(i).getClass() + " " + updateDeviceVO.getJsondata());
                    updateDeviceVOs.add(updateDeviceVO);
                }
                FormBody body;
                // With no devices, the server still receives a one-element list holding an empty
                // UpdateDeviceVO, with version -100 instead of the client version. The data array
                // is therefore never empty.
                if (updateDeviceVOs.isEmpty()) {
                    updateDeviceVOs.add(new UpdateDeviceVO());
                    LogUtils.d("Net", "上传设备数据为空");
                    body = new FormBody.Builder()
                            .add("data", new Gson().toJson(updateDeviceVOs))
                            .add("version", "-100")
                            .add("opcode", (String) SPUtils.get("opcode", ""))
                            .build();
                } else {
                    body = new FormBody.Builder()
                            .add("data", new Gson().toJson(updateDeviceVOs))
                            .add("version", "" + VersionManager.getInstance().getClientDeviceDbVersion())
                            .add("opcode", (String) SPUtils.get("opcode", ""))
                            .build();
                }
                LogUtils.d("Net", "Device数据库版本：" + VersionManager.getInstance().getClientDeviceDbVersion());
                LogUtils.d("Net", "Device服务器版本：" + VersionManager.getInstance().getServerDeviceDbVersion());
                // The URL is built on the pool thread just before posting, from the stored user id
                // and token.
                url = String.format(getBaseUrl() + urlUpdateDevice, SPUtils.get("oppid", ""), SPUtils.get("token", ""));
                doPost(url, body, new IHttpCallBack() {
                    @Override
                    public void onSuccess(JSONObject obj, String msg) {
                        LogUtils.d("Net", "上传Device数据成功");
                        callBack.onSuccess(obj, msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        LogUtils.d("Net", "上传Device数据失败" + code + "   msg:" + msg);
                        callBack.onFail(code, msg);
                    }
                });
            }
        });
    }

    /**
     * 下载所有设备数据
     */
    public void downloadAllDevice(final IHttpCallBack callBack, final boolean checkDownload) {
        // Sends the server device version from VersionManager. With checkDownload false, the whole
        // response is cached under the device key for dealDownloadAllDevice; with true, the server
        // is only contacted and the cache is untouched. Both paths pass the response to the
        // caller.
        url = String.format(getBaseUrl() + urlDownloadDevices, SPUtils.get("oppid", ""), SPUtils.get("token", ""), SPUtils.get("opcode", ""), VersionManager.getInstance().getServerDeviceDbVersion());
        doGet(url, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                LogUtils.d("Net", "下载设备数据成功: " + msg);
                if (!checkDownload) {
                    interfaceObjMap.put(getBaseUrl() + urlDownloadDevices, new InterfaceObj(obj, msg));
                    if (callBack != null)
                        callBack.onSuccess(obj, msg);
                } else {
                    if (callBack != null)
                        callBack.onSuccess(obj, msg);
                }

            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.d("Net", "下载设备数据失败: " + msg + code);
                if (callBack != null)
                    callBack.onFail(code, msg);
            }
        });
    }

    /**
     * Replaces the local device table with the cached download, so it has to follow a successful
     * downloadAllDevice(..., false). With no cached entry it returns without any callback.
     */
    public void dealDownloadAllDevice(final IHttpCallBack callBack) {
        InterfaceObj interfaceObj = interfaceObjMap.get(getBaseUrl() + urlDownloadDevices);
        if (interfaceObj==null) {
            LogUtils.d("Net", "下载设备数据空 return");
            return;
        }
        String msg = interfaceObj.getMsg();
        JSONObject obj = interfaceObj.getObj();
        final List<Integer> intDownloaded = new ArrayList<>();
        try {
            // All local devices are deleted before Result is read. A missing Result then ends in
            // the catch, and an empty array skips the rest; both leave the table empty, fire no
            // callback and leave the versions unchanged.
            DataBaseUtil.deleteAllDevices(true);
            JSONArray jsonArray = obj.getJSONArray("Result");
            if (jsonArray != null && jsonArray.length() > 0) {
                int serverVersion = 0;
                List<BaseControlDevice> baseControlDeviceList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String str = jsonArray.getJSONObject(i).toString();
                    DeviceVO vo = new Gson().fromJson(str, DeviceVO.class);
                    // The version kept is the last entry's: entries with versions 5, 5 and 7 leave
                    // serverVersion at 7. That value then becomes both the server and client
                    // device version.
                    serverVersion = vo.getVersion();
                    String deviceJson = vo.getJsondata();
                    deviceJson = JsonUtils.getJsonAfterDeal(deviceJson);

                    LogUtils.d("Net", "===deviceJson:" + deviceJson);
                    // Gson deserialises into BaseControlDevice itself; no subclass is chosen from
                    // the SKU at this step.
                    BaseControlDevice baseControlDevice = new Gson().fromJson(deviceJson, BaseControlDevice.class);

                    if (baseControlDevice.getRoom() != null) {
                        baseControlDevice.getRoom().dealSeifBusiness();
                    }
                    baseControlDeviceList.add(baseControlDevice);
                }

                // Saving holds the DataBaseUtil class lock, so other code synchronising on
                // DataBaseUtil.class cannot interleave with this batch. Each saved index is
                // recorded in intDownloaded.
                synchronized (DataBaseUtil.class) {
                    for (int i = 0; i < baseControlDeviceList.size(); i++) {
                        DataBaseUtil.saveBleDevice(baseControlDeviceList.get(i), false, null);
                        intDownloaded.add(i);
                    }
                }

                long millis = System.currentTimeMillis();
                // Waits until intDownloaded has one entry per device, reading the clock on each
                // pass. After 10 seconds it reports 901 and returns before the version numbers are
                // updated.
                while (intDownloaded.size() < baseControlDeviceList.size()) {
                    long millis1 = System.currentTimeMillis();
                    long duration = millis1 - millis;
                    if (duration > 10000) {
                        if (callBack != null)
                            callBack.onFail(901, null);
                        return;
                    }
                }

                LogUtils.d("Net", "device云端版本号：" + serverVersion);
                VersionManager.getInstance().setServerDeviceDbVersion(serverVersion);
                VersionManager.getInstance().setClientDeviceDbVersion(serverVersion);

                if (callBack != null)
                    callBack.onSuccess(obj, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a share code for the chosen rooms and devices. Rooms are reduced to id, area name
     * and gpNo. Every automation and device-automation link in the database is included, whatever
     * was selected. Devices contribute only their MAC with permission 1. Each part is serialised
     * by fastjson, then the ShareVo holding those strings is serialised again by Gson.
     */
    public void share(final String shareName, List<Room> roomList, List<BaseControlDevice> intList, final int shareType, final IHttpCallBack callBack) {
        ShareVo shareVo = new ShareVo();


        List<RoomVO> roomVOS = new ArrayList<>();
        for (int i = 0; i < roomList.size(); i++) {
            RoomVO roomVO = new RoomVO();
            Room room = new Room();
            room.setRoomId(roomList.get(i).getRoomId());
            room.setAreaName(roomList.get(i).getAreaName());
            room.setGpNo(roomList.get(i).getGpNo());
            String roomJsonStr = JSON.toJSONString(room);
            roomVO.setJsondata(roomJsonStr);
            roomVOS.add(roomVO);
        }
        shareVo.setRoominfo(JSON.toJSONString(roomVOS));

        List<Ifttt> ifttts = DataBaseUtil.getIftttList();
        List<IftttVO> iftttVOList = new ArrayList<>();
        for (int i = 0; i < ifttts.size(); i++) {
            IftttVO iftttVO = new IftttVO();
            String iftttStr = ifttts.get(i).getJsonIfttt();
            iftttVO.setJsondata(iftttStr);
            iftttVOList.add(iftttVO);
        }
        shareVo.setIftttinfo(JSON.toJSONString(iftttVOList));


        List<DeviceIfttt> deviceIfttts = DataBaseUtil.getBaseControlDeviceIftttList();
        List<DeviceIftttVO> deviceIftttVOList = new ArrayList<>();
        for (int i = 0; i < deviceIfttts.size(); i++) {
            DeviceIftttVO deviceIftttVO = new DeviceIftttVO();
            String deviceJsonStr = JSON.toJSONString(deviceIfttts.get(i));
            deviceIftttVO.setJsondata(deviceJsonStr);
            deviceIftttVOList.add(deviceIftttVO);
        }
        shareVo.setIftttdevicemapinfo(JSON.toJSONString(deviceIftttVOList));


        List<ShareDeviceVO> shareDeviceVOList = new ArrayList<>();
        for (int i = 0; i < intList.size(); i++) {
            ShareDeviceVO shareDeviceVO = new ShareDeviceVO();
            String s = intList.get(i).getMac();
            shareDeviceVO.setMac(s);
            shareDeviceVO.setPermission("1");
            shareDeviceVOList.add(shareDeviceVO);
        }
        shareVo.setDeviceinfo(JSON.toJSONString(shareDeviceVOList));

        Gson gson = new Gson();
        String json = gson.toJson(shareVo);
        LogUtils.d("Net", "shareInfo: " + json);
        FormBody body = new FormBody.Builder()
                .add("sharename", shareName)
                .add("sharetype", "" + shareType)
                .add("shareinfo", json)
                .add("opcode", (String) SPUtils.get("opcode", ""))
                .build();

        url = String.format(getBaseUrl() + urlShareDevices, SPUtils.get("oppid", ""), SPUtils.get("token", ""));
        doPost(url, body, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                try {
                    String shareCode = obj.getString("Result");// 返回分享码结果
                    // The new share is added to ShareManager and saved to the database, under the
                    // given name and returned code, before the caller hears of it.
                    Share share = new Share();
                    share.setSharename(shareName);
                    share.setSharecode(shareCode);
                    ShareManager.getInstance().addOrUpdateShareToList(share);
                    DataBaseUtil.saveShare(share);
                    callBack.onSuccess(obj, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                callBack.onFail(code, msg);
            }
        });
    }


    /**
     * 获取所有分享记录
     */
    public void getAllShares(final IHttpCallBack callBack) {
        // Posts the current opcode. On success, the server list replaces the shares in both
        // ShareManager and the database; each array entry is read as a string and parsed with
        // Gson.
        FormBody body = new FormBody.Builder()
                .add("opcode", (String) SPUtils.get("opcode", ""))
                .build();
        url = String.format(getBaseUrl() + urlGetShares, SPUtils.get("oppid", ""), SPUtils.get("token", ""));
        doPost(url, body, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                try {
                    LogUtils.d("Net", "getAllShares obj:" + obj);
                    JSONArray jsonArray = obj.getJSONArray("Result");
                    List<Share> shares = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String str = jsonArray.getString(i);
                        Share share = new Gson().fromJson(str, Share.class);
                        shares.add(share);
                    }
                    ShareManager.getInstance().setShareList(shares);
                    // 删除数据库内所有分享记录
                    DataBaseUtil.deleteAllShares();
                    // 将云端获得的分享记录加入分享记录数据库
                    for (int i = 0; i < shares.size(); i++) {
                        DataBaseUtil.saveShare(shares.get(i));
                    }
                    callBack.onSuccess(obj, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                //错误码127时按分享记录为空处理，清空记录并回调成功
                if (code == 127) {
                    List<Share> shares = new ArrayList<>();
                    ShareManager.getInstance().setShareList(shares);
                    // 删除数据库内所有分享记录
                    DataBaseUtil.deleteAllShares();
                    callBack.onSuccess(null, null);
                } else {
                    callBack.onFail(code, msg);
                }
            }
        });
    }

    /**
     * Deletes one share on the server by its code under the current opcode. ShareManager and the
     * database are not changed in this method.
     */
    public void deleteShare(Share share, IHttpCallBack callBack) {
        FormBody body = new FormBody.Builder()
                .add("sharecodes", share.getSharecode())
                .add("opcode", (String) SPUtils.get("opcode", ""))
                .build();
        LogUtils.d("Net", "deleteShare: " + share.getSharecode() + " opcode:" + (String) SPUtils.get("opcode", ""));
        url = String.format(getBaseUrl() + urlDeleteShares, SPUtils.get("oppid", ""), SPUtils.get("token", ""));
        doPost(url, body, callBack);
    }

    /**
     * Imports a shared project by share code; sign is the MD5 of code, version and a fixed salt,
     * in that order. On success it overwrites local rooms, devices, automations and
     * device-automation links with the shared data. It then reloads areas and the device list, and
     * only after both succeed does it record the share code and version and call back.
     */
    public void downloadUserDevice(final String code, final String version, final IHttpCallBack callBack) {
        FormBody body = new FormBody.Builder()
                .add("sign", EncryptDecryptUtil.md5(code + version + "YOUR_SIGN_SALT"))
                .add("sharecode", code)
                .add("version", version)
                .build();
        LogUtils.d("Net", "sign:" + EncryptDecryptUtil.md5(code + version + "YOUR_SIGN_SALT") + " 分享码：" + code + " version：" + version);
        doPost(getBaseUrl() + urlShareDown, body, new IHttpCallBack() {
            // Kept as a field of this anonymous callback so the nested IMsgCallBack below can read
            // it after the device loop. It ends as the last device entry's version, or 0 when
            // there are none.
            public int versionServer;

            @Override
            public void onSuccess(JSONObject obj, String msg) {
                LogUtils.d("Net", "下载用户数据成功: " + msg);
                versionServer = 0;

                try {
                    JSONObject jsonObject = obj.getJSONObject("Result");
                    // An empty Result object skips the whole import and no callback fires. A
                    // missing Result, or a missing key inside it, throws JSONException, which the
                    // catch reports as 11.
                    if (jsonObject != null && jsonObject.length() > 0) {
                        // These two reads discard their values but still throw if opcode or
                        // oppleid is absent, which ends the import with failure 11 before anything
                        // is deleted.
                        jsonObject.getString("opcode");
                        jsonObject.getString("oppleid");
                        String oppwd = jsonObject.getString("oppwd");
                        // Outside mode 1, the password from the share is stored under newpwd; in
                        // mode 1 a fixed value is stored instead.
                        if (BleApplication.mode != 1) {
                            if(oppwd!=null) SPUtils.put("newpwd", oppwd);
                        }else {
                            SPUtils.put("newpwd", "acef");
                        }

                        List<Room> roomList = new ArrayList<>();
                        List<BaseControlDevice> baseControlDeviceList = new ArrayList<>();


                        // Rooms are deleted before roominfo is read. If that key is missing, get
                        // throws and the import stops with failure 11 after the room table has
                        // already been cleared.
                        DataBaseUtil.deleteAllRooms();
                        Object roomInfo = jsonObject.get("roominfo");
                        if (roomInfo != null) {
                            JSONArray jsonArray = new JSONArray(roomInfo.toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String str = jsonArray.getJSONObject(i).toString();
                                RoomVO vo = new Gson().fromJson(str, RoomVO.class);
                                String jsonData = vo.getJsondata();
                                Room room = new Gson().fromJson(jsonData, Room.class);
                                room.dealSeifBusiness();
                                roomList.add(room);
                            }
                            if (roomList.size() > 0) {
                                for (int i = 0; i < roomList.size(); i++) {
                                    DataBaseUtil.saveRoom(roomList.get(i), false, null);
                                }
                            }
                        }


                        DataBaseUtil.deleteAllDevices(true);
                        // deviceinfo has no null check. A missing key throws and ends with failure
                        // 11, after rooms and devices were already replaced or cleared.
                        JSONArray jsonArray = new JSONArray(jsonObject.get("deviceinfo").toString());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String str = jsonArray.getJSONObject(i).toString();
                            LogUtils.d("net", "user用户下载数据：" + str);
                            DeviceVO vo = new Gson().fromJson(str, DeviceVO.class);
                            versionServer = vo.getVersion();
                            String deviceJson = vo.getJsondata();
                            deviceJson = JsonUtils.getJsonAfterDeal(deviceJson);
                            baseControlDeviceList.add(new Gson().fromJson(deviceJson, BaseControlDevice.class));
                        }
                        if (baseControlDeviceList.size() > 0) {
                            for (int i = 0; i < baseControlDeviceList.size(); i++) {
                                DataBaseUtil.saveBleDevice(baseControlDeviceList.get(i), false, null);
                            }
                        }

                        DataBaseUtil.deleteAllIfttts();
                        // A JSON null value comes back from get as an object whose text is null,
                        // so the string test skips that case. The null test alone would not catch
                        // it.
                        Object iftttInfo = jsonObject.get("ifftttinfo");
                        if (iftttInfo != null && !iftttInfo.toString().equals("null")) {
                            JSONArray jsonArray1 = new JSONArray(iftttInfo.toString());
                            List<Ifttt> iftttList = new ArrayList<>();
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                String s = jsonArray1.getJSONObject(i).toString();
                                IftttVO iftttVO = new Gson().fromJson(s, IftttVO.class);
                                iftttList.add(new Gson().fromJson(iftttVO.getJsondata(), Ifttt.class));
                            }
                            if (iftttList.size() > 0) {
                                for (int i = 0; i < iftttList.size(); i++) {
                                    DataBaseUtil.saveIfttt(iftttList.get(i), false, null);
                                }
                            }
                        }


                        DataBaseUtil.deleteAllBaseControlDeviceIfttts();
                        Object deviceIftttInfo = jsonObject.get("iftttdevicemapinfo");
                        // Same null handling for the device-automation links; the table is already
                        // cleared, so a null section leaves it empty.
                        if (deviceIftttInfo != null && !deviceIftttInfo.toString().equals("null")) {
                            JSONArray jsonArray2 = new JSONArray(deviceIftttInfo.toString());
                            List<DeviceIfttt> deviceIftttList = new ArrayList<>();
                            for (int i = 0; i < jsonArray2.length(); i++) {
                                String s = jsonArray2.getJSONObject(i).toString();
                                DeviceIftttVO deviceIftttVO = new Gson().fromJson(s, DeviceIftttVO.class);
                                LogUtils.d("Net", "onSuccess: deviceIftttVO.getJsondata() = " + deviceIftttVO.getJsondata());
                                deviceIftttList.add(new Gson().fromJson(deviceIftttVO.getJsondata(), DeviceIfttt.class));
                            }
                            if (deviceIftttList.size() > 0) {
                                for (int i = 0; i < deviceIftttList.size(); i++) {
                                    DataBaseUtil.saveBaseControlDeviceIfttt(deviceIftttList.get(i), false, null);
                                }
                            }
                        }

                        // The reloads are chained: areas first, then the BLE device list. Only the
                        // inner success stores now_share and the versions and reports success. If
                        // either reload fails, both onFail bodies are empty and the caller gets no
                        // callback.
                        AreaManager.getInstance().init(new IMsgCallBack() {
                            @Override
                            public void onSuccess(int areaCode, String areaMsg, List<?> areaList) {
                                DeviceManager.getInstance().initBleList(new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int listCode, String listMsg, List<?> deviceList) {
                                        LogUtils.d("Net", "用户数据云端版本号：" + versionServer);
                                        SPUtils.put("now_share", code);
                                        // Share imports write the user-side version pair, leaving
                                        // the project's device versions in VersionManager as they
                                        // were.
                                        VersionManager.getInstance().setUserServerDeviceDbVersion(versionServer);
                                        VersionManager.getInstance().setUserClientDeviceDbVersion(versionServer);
                                        callBack.onSuccess(obj, msg);
                                    }

                                    @Override
                                    public void onFail(int listCode, String listMsg, List<?> deviceList) {
                                    }
                                });
                            }

                            @Override
                            public void onFail(int areaCode, String areaMsg, List<?> areaList) {
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFail(11, null);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.d("Net", "下载用户数据失败: " + msg);
                callBack.onFail(code, msg);
            }
        });
    }

    //下载所有房间数据并缓存
    public void downloadAllRooms(final IHttpCallBack callBack, final boolean checkDownload) {
        // Sends the server device version as the version parameter, the same number the device,
        // automation and link downloads send. Caching follows the same checkDownload rule as
        // downloadAllDevice.
        url = String.format(getBaseUrl() + urlDownloadRooms, SPUtils.get("oppid", ""), SPUtils.get("token", ""), SPUtils.get("opcode", ""), VersionManager.getInstance().getServerDeviceDbVersion());
        doGet(url, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {

                if (!checkDownload) {
                    interfaceObjMap.put(getBaseUrl() + urlDownloadRooms, new InterfaceObj(obj, msg));
                    if (callBack != null)
                        callBack.onSuccess(obj, msg);
                } else {
                    if (callBack != null)
                        callBack.onSuccess(obj, msg);
                }

            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.d("Net", "下载所有房间数据失败: " + msg + code);
                if (callBack != null)
                    callBack.onFail(code, msg);
            }
        });
    }

    /**
     * Replaces the room table from the cached room download. Result is an object wrapping a
     * version and a JSON string of RoomVO entries, each holding a room JSON string, so parsing has
     * two layers.
     */
    public void dealDownloadAllRooms(final IHttpCallBack callBack) {
        InterfaceObj interfaceObj = interfaceObjMap.get(getBaseUrl() + urlDownloadRooms);
        if (interfaceObj==null) {
            LogUtils.d("Net", "下载房间数据空,return");
            return;
        }
        String msg = interfaceObj.getMsg();
        JSONObject obj = interfaceObj.getObj();
        LogUtils.d("Net", "下载房间数据成功: " + msg);
        final List<Integer> intDownloaded = new ArrayList<>();
        try {
            // 删除数据库内所有房间信息
            DataBaseUtil.deleteAllRooms();
            // A missing Result object or a malformed inner string ends in the catch with only a
            // stack trace. By then the rooms are already deleted, and no callback fires.
            String result = obj.getJSONObject("Result").toString();
            RoomDownloadVO roomDownloadVO = new Gson().fromJson(result, RoomDownloadVO.class);
            int serverVersion = roomDownloadVO.getVersion();
            String roomStr = roomDownloadVO.getJsonData();
            List<Room> roomList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(roomStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                String str = jsonArray.getJSONObject(i).toString();
                RoomVO roomVO = new Gson().fromJson(str, RoomVO.class);
                Room room = new Gson().fromJson(roomVO.getJsondata(), Room.class);
                room.dealSeifBusiness();
                roomList.add(room);
            }

            synchronized (DataBaseUtil.class) {
                for (int i = 0; i < roomList.size(); i++) {
                    DataBaseUtil.saveRoom(roomList.get(i), false, null);
                    intDownloaded.add(i);
                }
            }

            // Same 10-second wait and 901 failure as the device import. On success, the room
            // version replaces both the server and client device versions.
            long millis = System.currentTimeMillis();
            while (intDownloaded.size() < roomList.size()) {
                long millis1 = System.currentTimeMillis();
                long duration = millis1 - millis;
                if (duration > 10000) {
                    if (callBack != null)
                        callBack.onFail(901, null);
                    return;
                }
            }

            LogUtils.d("Net", "房间云端版本号：" + serverVersion);
            VersionManager.getInstance().setServerDeviceDbVersion(serverVersion);
            VersionManager.getInstance().setClientDeviceDbVersion(serverVersion);

            if (callBack != null)
                callBack.onSuccess(obj, msg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads rooms from the database on the OP thread pool. Each room is copied into a fresh Room
     * holding only id, area name, gpNo and detail JSON, so other fields, such as its device list,
     * are not sent.
     */
    public void updateAllRooms(final IHttpCallBack callBack) {
        BleApplication.getOPThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                List<Room> roomList = DataBaseUtil.getRoomList();
                List<RoomVO> roomVOList = new ArrayList<>();
                if (roomList != null) {
                    for (int i = 0; i < roomList.size(); i++) {
                        RoomVO roomVO = new RoomVO();
                        Room room = new Room();
                        room.setRoomId(roomList.get(i).getRoomId());
                        room.setAreaName(roomList.get(i).getAreaName());
                        room.setGpNo(roomList.get(i).getGpNo());
                        room.setDetailJson(roomList.get(i).getDetailJson());
                        String roomStr = JSON.toJSONString(room);
                        roomVO.setJsondata(roomStr);
                        roomVOList.add(roomVO);
                    }
                }
                LogUtils.d("Net", "上传Room数据：" + new Gson().toJson(roomVOList));
                FormBody body;
                // An empty upload uses the same form as the device upload: one empty entry with
                // version -100.
                if (roomVOList.isEmpty()) {
                    roomVOList.add(new RoomVO());
                    LogUtils.d("Net", "上传Room数据为空");
                    body = new FormBody.Builder()
                            .add("jsondata", new Gson().toJson(roomVOList))
                            .add("version", "-100")
                            .add("opcode", (String) SPUtils.get("opcode", ""))
                            .build();
                } else {
                    body = new FormBody.Builder()
                            .add("jsondata", new Gson().toJson(roomVOList))
                            .add("version", "" + VersionManager.getInstance().getClientDeviceDbVersion())
                            .add("opcode", (String) SPUtils.get("opcode", ""))
                            .build();
                }
                LogUtils.d("Net", "Room数据库版本：" + VersionManager.getInstance().getClientDeviceDbVersion());
                LogUtils.d("Net", "Room服务器版本：" + VersionManager.getInstance().getServerDeviceDbVersion());
                url = String.format(getBaseUrl() + urlUpdateRooms, SPUtils.get("oppid", ""), SPUtils.get("token", ""));
                doPost(url, body, new IHttpCallBack() {
                    @Override
                    public void onSuccess(JSONObject obj, String msg) {
                        LogUtils.d("Net", "上传Room数据成功");
                        callBack.onSuccess(obj, msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        LogUtils.d("Net", "上传Room数据失败" + "code:" + code + "   msg:" + msg);
                        callBack.onFail(code, msg);
                    }
                });
            }
        });
    }

    /**
     * Uploads every automation. Before serialising, deviceType is taken from each automation's own
     * JSON when it is an integer there, so the top-level field matches the stored JSON.
     */
    public void updateAllIfttts(final IHttpCallBack callBack) {
        BleApplication.getOPThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                List<Ifttt> iftttList = DataBaseUtil.getIftttList();
                List<IftttVO> iftttVOList = new ArrayList<>();
                if (iftttList != null) {
                    for (int i = 0; i < iftttList.size(); i++) {
                        Ifttt ifttt = iftttList.get(i);
                        // fastjson parses numbers that fit in an int as Integer, so only such
                        // values pass the instanceof check. Other types, such as a string, leave
                        // deviceType as it was.
                        com.alibaba.fastjson.JSONObject j = com.alibaba.fastjson.JSONObject.parseObject(ifttt.getJsonIfttt());
                        Object deviceType = j.get("deviceType");
                        if (deviceType instanceof Integer) {
                            ifttt.setDeviceType((Integer) deviceType);
                        }

                        IftttVO iftttVO = new IftttVO();
                        iftttVO.setJsondata(JSON.toJSONString(ifttt));
                        iftttVOList.add(iftttVO);

                    }
                }
                LogUtils.d("Net", "上传Ifttt数据：" + new Gson().toJson(iftttVOList));
                for (int i = 0; i < iftttVOList.size(); i++) {
                    LogUtils.d("Net", "ifttt: " + iftttVOList.get(i).getJsondata());

                }
                FormBody body;
                if (iftttVOList.isEmpty()) {
                    iftttVOList.add(new IftttVO());
                    LogUtils.d("Net", "上传Ifttt数据为空");
                    body = new FormBody.Builder()
                            .add("jsondata", new Gson().toJson(iftttVOList))
                            .add("version", "-100")
                            .add("opcode", (String) SPUtils.get("opcode", ""))
                            .build();
                } else {
                    body = new FormBody.Builder()
                            .add("jsondata", new Gson().toJson(iftttVOList))
                            .add("version", "" + VersionManager.getInstance().getClientDeviceDbVersion())
                            .add("opcode", (String) SPUtils.get("opcode", ""))
                            .build();
                }
                LogUtils.d("Net", "Ifttt数据库版本：" + VersionManager.getInstance().getClientDeviceDbVersion());
                LogUtils.d("Net", "Ifttt服务器版本：" + VersionManager.getInstance().getServerDeviceDbVersion());
                url = String.format(getBaseUrl() + urlUpdateIfttts, SPUtils.get("oppid", ""), SPUtils.get("token", ""));
                doPost(url, body, new IHttpCallBack() {
                    @Override
                    public void onSuccess(JSONObject obj, String msg) {
                        LogUtils.d("Net", "上传Ifttt数据成功");
                        callBack.onSuccess(obj, msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        LogUtils.d("Net", "上传Ifttt数据失败" + code + "   msg:" + msg);
                        callBack.onFail(code, msg);
                    }
                });
            }
        });
    }

    /**
     * 下载所有自动化数据并缓存
     *
     * @param checkDownload 校验下载,只验证与服务器连接,不缓存数据
     */
    public void downloadAllIfttts(final IHttpCallBack callBack, final boolean checkDownload) {
        // The cache key is the host plus the automation template, the same key
        // dealDownloadAllIfttts reads back.
        url = String.format(getBaseUrl() + urlDownloadIfttts, SPUtils.get("oppid", ""), SPUtils.get("token", ""), SPUtils.get("opcode", ""), VersionManager.getInstance().getServerDeviceDbVersion());
        doGet(url, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                LogUtils.d("Net", "下载Ifttt表数据成功: " + msg);
                if (!checkDownload) {
                    interfaceObjMap.put(getBaseUrl() + urlDownloadIfttts, new InterfaceObj(obj, msg));
                    if (callBack != null)
                        callBack.onSuccess(obj, msg);
                } else {
                    if (callBack != null)
                        callBack.onSuccess(obj, msg);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.d("Net", "下载IFTTTT表数据失败: " + msg + code);
                if (callBack != null)
                    callBack.onFail(code, msg);
            }
        });
    }

    /**
     * Replaces the automation table from the cached download. Each entry is parsed twice: first
     * into the base Ifttt to learn its device type, then its jsonIfttt string is parsed again into
     * the runtime class of the template IftttManager returns, so subclass fields are kept.
     */
    public void dealDownloadAllIfttts(final IHttpCallBack callBack) {
        InterfaceObj interfaceObj = interfaceObjMap.get(getBaseUrl() + urlDownloadIfttts);
        if (interfaceObj==null) {
            LogUtils.d("Net", "下载自动化数据空,return");
            return;
        }
        String msg = interfaceObj.getMsg();
        JSONObject obj = interfaceObj.getObj();
        final List<Integer> intDownloaded = new ArrayList<>();
        try {
            // 删除数据库内所有自动化信息
            DataBaseUtil.deleteAllIfttts();
                int serverVersion = 0;
                String result = obj.getJSONObject("Result").toString();
                IftttDownloadVO iftttDownloadVO = new Gson().fromJson(result, IftttDownloadVO.class);
                serverVersion = iftttDownloadVO.getVersion();
                String iftttDownloadStr = iftttDownloadVO.getJsonData();

                List<Ifttt> iftttList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(iftttDownloadStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                    String str = jsonArray.getJSONObject(i).toString();
                    IftttVO iftttVO = new Gson().fromJson(str, IftttVO.class);
                    Ifttt ifttt = new Gson().fromJson(iftttVO.getJsondata(), Ifttt.class);
                    //按设备类型取对应的ifttt类型再解析
                    Ifttt defaultIfttt = IftttManager.getInstance().getIftttByDeviceType(ifttt.getDeviceType());
                    // The object saved is built only from the inner jsonIfttt string. Fields
                    // present on the first parse but absent from that string do not carry over.
                    Ifttt realIfttt = new Gson().fromJson(ifttt.getJsonIfttt(), defaultIfttt.getClass());
                    LogUtils.d("Net", "下载的ifttt: " + realIfttt.getId() + " " + realIfttt.getSensorGpNo() + " " + realIfttt.getJsonIfttt());
                    iftttList.add(realIfttt);
                }

                synchronized (DataBaseUtil.class) {
                    for (int i = 0; i < iftttList.size(); i++) {
                        DataBaseUtil.saveIfttt(iftttList.get(i), false, null);
                        intDownloaded.add(i);
                    }
                }

                long millis = System.currentTimeMillis();
                while (intDownloaded.size() < iftttList.size()) {
                    long millis1 = System.currentTimeMillis();
                    long duration = millis1 - millis;
                    // Automations get 15 seconds instead of 10 before failing with 901; the
                    // versions are then left unchanged.
                    if (duration > 15000) {
                        if (callBack != null)
                            callBack.onFail(901, null);
                        return;
                    }
                }

                LogUtils.d("Net", "ifttt云端版本号：" + serverVersion);
                VersionManager.getInstance().setServerDeviceDbVersion(serverVersion);
                VersionManager.getInstance().setClientDeviceDbVersion(serverVersion);

                if (callBack != null)
                    callBack.onSuccess(obj, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads device-to-automation links, each serialised whole by fastjson into jsondata. The
     * empty-list placeholder and version rules match the other uploads.
     */
    public void updateAllDeviceIfttts(final IHttpCallBack callBack) {
        BleApplication.getOPThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                List<DeviceIfttt> deviceIftttList = DataBaseUtil.getBaseControlDeviceIftttList();
                LogUtils.d("net", "需要上传的本地deviceifttt:" + deviceIftttList.size());
                List<DeviceIftttVO> deviceIftttVOList = new ArrayList<>();
                if (deviceIftttList != null) {
                    for (int i = 0; i < deviceIftttList.size(); i++) {

                        DeviceIftttVO deviceIftttVO = new DeviceIftttVO();
                        deviceIftttVO.setJsondata(JSON.toJSONString(deviceIftttList.get(i)));
                        deviceIftttVOList.add(deviceIftttVO);
                    }
                }
                LogUtils.d("Net", "上传DeviceIfttt数据：" + new Gson().toJson(deviceIftttVOList));
                for (int i = 0; i < deviceIftttVOList.size(); i++) {
                    LogUtils.d("Net", "上传iftttDevice:" + deviceIftttVOList.get(i).getJsondata());
                }

                FormBody body;
                if (deviceIftttVOList.isEmpty()) {
                    deviceIftttVOList.add(new DeviceIftttVO());
                    LogUtils.d("Net", "上传DeviceIfttt数据为空");
                    body = new FormBody.Builder()
                            .add("jsondata", new Gson().toJson(deviceIftttVOList))
                            .add("version", "-100")
                            .add("opcode", (String) SPUtils.get("opcode", ""))
                            .build();
                } else {
                    body = new FormBody.Builder()
                            .add("jsondata", new Gson().toJson(deviceIftttVOList))
                            .add("version", "" + VersionManager.getInstance().getClientDeviceDbVersion())
                            .add("opcode", (String) SPUtils.get("opcode", ""))
                            .build();
                }
                LogUtils.d("Net", "DeviceIfttt数据库版本：" + VersionManager.getInstance().getClientDeviceDbVersion());
                LogUtils.d("Net", "DeviceIfttt服务器版本：" + VersionManager.getInstance().getServerDeviceDbVersion());
                url = String.format(getBaseUrl() + urlUpdateDeviceIfttts, SPUtils.get("oppid", ""), SPUtils.get("token", ""));
                doPost(url, body, new IHttpCallBack() {
                    @Override
                    public void onSuccess(JSONObject obj, String msg) {
                        LogUtils.d("Net", "上传DeviceIfttt数据成功");
                        callBack.onSuccess(obj, msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        LogUtils.d("Net", "上传DeviceIfttt数据失败" + code + "   msg:" + msg);
                        callBack.onFail(code, msg);
                    }
                });
            }
        });
    }

    /**
     * 下载所有自动化关系数据并缓存
     *
     * @param checkDownload 校验下载,只验证与服务器连接,不缓存数据
     */
    public void downloadAllDeviceIfttts(final IHttpCallBack callBack, final boolean checkDownload) {
        // Caches under the link template key, which dealDownloadAllDeviceIfttts reads back.
        // checkDownload true only confirms that the server answers.
        url = String.format(getBaseUrl() + urlDownloadDeviceIfttts, SPUtils.get("oppid", ""), SPUtils.get("token", ""), SPUtils.get("opcode", ""), VersionManager.getInstance().getServerDeviceDbVersion());
        doGet(url, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                LogUtils.d("Net", "下载DeviceIfttt关系表数据成功: " + msg);
                if (!checkDownload) {
                    interfaceObjMap.put(getBaseUrl() + urlDownloadDeviceIfttts, new InterfaceObj(obj, msg));
                    if (callBack != null)
                        callBack.onSuccess(obj, msg);
                } else {
                    if (callBack != null)
                        callBack.onSuccess(obj, msg);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.d("Net", "下载DevcieIFTTTT关系表数据失败: " + msg);
                if (callBack != null)
                    callBack.onFail(code, msg);
            }
        });
    }

    /**
     * Replaces link rows from the cache. Parsing here uses fastjson instead of Gson, so field
     * mapping follows fastjson's rules. The timeout is 15 seconds, and the loop logs both counts
     * on each pass.
     */
    public void dealDownloadAllDeviceIfttts(final IHttpCallBack callBack) {
        InterfaceObj interfaceObj = interfaceObjMap.get(getBaseUrl() + urlDownloadDeviceIfttts);
        if (interfaceObj==null) {
            LogUtils.d("Net", "下载自动化关系数据空,return");
            return;
        }
        String msg = interfaceObj.getMsg();
        JSONObject obj = interfaceObj.getObj();
        final List<Integer> intDownloaded = new ArrayList<>();
        try {
            // 删除数据库内所有自动化关系信息
            DataBaseUtil.deleteAllBaseControlDeviceIfttts();
                int serverVersion = 0;
                String result = obj.getJSONObject("Result").toString();
                DeviceIftttDownloadVO deviceIftttDownloadVO = new Gson().fromJson(result, DeviceIftttDownloadVO.class);
                serverVersion = deviceIftttDownloadVO.getVersion();
                String deviceStr = deviceIftttDownloadVO.getJsonData();

                List<DeviceIfttt> deviceIftttList = new ArrayList<>();

            JSONArray jsonArray = new JSONArray(deviceStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                    String str = jsonArray.getJSONObject(i).toString();
                    DeviceIftttVO deviceIftttVO = JSON.parseObject(str,DeviceIftttVO.class);
                    DeviceIfttt deviceIfttt = JSON.parseObject(deviceIftttVO.getJsondata(), DeviceIfttt.class);
                    deviceIftttList.add(deviceIfttt);
                }

                synchronized (DataBaseUtil.class) {
                    for (int i = 0; i < deviceIftttList.size(); i++) {
                        DataBaseUtil.saveBaseControlDeviceIfttt(deviceIftttList.get(i), false, null);
                        intDownloaded.add(i);
                    }
                }

                long millis = System.currentTimeMillis();
                while (intDownloaded.size() < deviceIftttList.size()) {
                    LogUtils.d("Net", "iftttdevice" + intDownloaded.size() + " " + deviceIftttList.size());
                    long millis1 = System.currentTimeMillis();
                    long duration = millis1 - millis;
                    if (duration > 15000) {
                        if (callBack != null)
                            callBack.onFail(901, null);
                        return;
                    }
                }
                LogUtils.d("Net", "deviceIfttt云端版本号：" + serverVersion);
                VersionManager.getInstance().setServerDeviceDbVersion(serverVersion);
                VersionManager.getInstance().setClientDeviceDbVersion(serverVersion);
                if (callBack != null)
                    callBack.onSuccess(obj, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Saves under the OTA root: a folderName of abc gives otaPath/abc/bridge-<sourceType>.bin.
     */
    public void downloadOtaFirm(String url, String folderName, short sourceType, IHttpCallBack httpCallBack) {
        doDownload(url, OTAMaganer.getInstance().getOtaPath() + "/" + folderName, sourceType, httpCallBack);
    }

    /**
     * Unlike downloadOtaFirm, folderName is used as the whole directory path, without the OTA root
     * prefix. The int sourceType is narrowed to short, so 70000 becomes 4464.
     */
    public void downloadOtaFirmProgress(String url, String folderName, int sourceType, HttpProgressCallBack httpCallBack) {
        doDownloadProgress(url, folderName, (short) sourceType, httpCallBack);
    }

    /**
     * token验证接口
     */
    public void checkToken(IHttpCallBack httpCallBack) {
        // Sends an empty form; the token travels in the query string. A 104 reply goes through
        // allWrongSet, which logs the user out after one second.
        FormBody formBody = new FormBody.Builder()
                .build();
        url = String.format(getBaseUrl() + urlCheckToken, SPUtils.get("oppid", ""), SPUtils.get("token", ""));
        doPost(url, formBody, httpCallBack);
    }

    /**
     * 获取触发条件列表
     */
    public void downloadTrigger(final String[] inputSkus, final IHttpCallBack callBack) {
        // Joins the SKUs with commas and no trailing comma: {a, b, c} gives a,b,c, and an empty
        // array gives an empty parameter.
        String sku = "";
        for (int i = 0; i < inputSkus.length; i++) {
            sku += inputSkus[i];
            if (i != inputSkus.length - 1) {
               sku += ",";
            }
        }
        LogUtils.d("Net", "inputSKu = " + sku);
        url = String.format(getBaseUrlII() + urlDownloadTriggerII, sku);
        doGet(url, new IHttpCallBack() {

            @Override
            public void onSuccess(JSONObject obj, String msg) {
                try {
                    JSONArray jsonArray = obj.getJSONArray("Result");
                    //获取到的是sku含有的触发条件
                    List<SKUTrigger> skuTriggerList = new ArrayList<>();
                    //用于存储不重复的sku触发条件
                    List<SKUTrigger> realSKuTriggerList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String str = jsonArray.get(i).toString();
                        SKUTriggerIIVO skuTriggerIIVO = JSON.parseObject(str, SKUTriggerIIVO.class);
                        SKUTrigger skuTrigger = new SKUTrigger();
                        // The first two characters of classSku are skipped, and the rest is parsed
                        // as one hexadecimal 32-bit value: class is the high 16 bits, SKU the low
                        // 16. For example, remaining text 00120034 gives class 0x12 (18) and SKU
                        // 0x34 (52).
                        int classSkuInt = Integer.parseInt(skuTriggerIIVO.getClassSku().substring(2), 16);
                        skuTrigger.setProClass((short) (classSkuInt >> 16));
                        skuTrigger.setProSku((short) (classSkuInt & 0xffff));
                        skuTrigger.setTrigger(com.alibaba.fastjson.JSONArray.toJSONString(skuTriggerIIVO.getTriggerList()));
                        skuTrigger.setVersion((short) skuTriggerIIVO.getVersion());
                        skuTriggerList.add(skuTrigger);
                    }
                    // Removes duplicates with the same class, SKU and version. A later duplicate
                    // overwrites the earlier one in place, so the first position is kept but the
                    // last entry's trigger list wins.
                    for (int i = 0; i < skuTriggerList.size(); i++) {
                        SKUTrigger skuTriggerii = skuTriggerList.get(i);
                        boolean rep = false;
                        for (int j = 0; j < realSKuTriggerList.size(); j++) {
                            SKUTrigger skuTriggeriii = realSKuTriggerList.get(j);
                            if ((skuTriggerii.getProClass() == skuTriggeriii.getProClass())
                                    && (skuTriggerii.getProSku() == skuTriggeriii.getProSku())
                                    && (skuTriggerii.getVersion() == skuTriggeriii.getVersion())) {
                                realSKuTriggerList.set(j, skuTriggerii);
                                rep = true;
                            }
                        }
                        if (!rep) {
                            realSKuTriggerList.add(skuTriggerii);
                        }
                    }
                    // Triggers are cleared only after the whole response has parsed, so a parse
                    // error leaves the old triggers in place.
                    DataBaseUtil.deleteAllTriggers();
                    for (int i = 0; i < realSKuTriggerList.size(); i++) {
                        LogUtils.d("Net", "存储的trigger：" + realSKuTriggerList.get(i).getProClass() + " " + realSKuTriggerList.get(i).getProSku() + " " + realSKuTriggerList.get(i).getVersion());
                        DataBaseUtil.saveSkuTrigger(realSKuTriggerList.get(i));
                    }
                    if (callBack != null)
                        callBack.onSuccess(obj, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callBack != null)
                    callBack.onFail(code, msg);
            }
        });

    }

    /**
     * 获取所有管理员
     */
    public void downloadAllManagers(final IHttpCallBack httpCallBack, final boolean checkDownload) {
        // With checkDownload true, the response is only passed on. Otherwise each ManagerVO's
        // userId becomes the manager's email and userName its name, and the list replaces both
        // ManagerManager's list and the manager table.
        url = String.format(getBaseUrl() + urlDownloadManagers, SPUtils.get("oppid", ""), SPUtils.get("token", ""));
        FormBody formBody = new FormBody.Builder()
                .add("opcode", (String) SPUtils.get("opcode", ""))
                .build();
        doPost(url, formBody, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                LogUtils.d("Net", "下载所有管理员成功: " + msg);
                if (!checkDownload) {
                    try {
                        JSONArray jsonArray = obj.getJSONArray("Result");
                        List<Manager> managers = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String str = jsonArray.get(i).toString();
                            ManagerVO managerVO = new Gson().fromJson(str, ManagerVO.class);
                            Manager manager = new Manager();
                            manager.setEmail(managerVO.getUserId());
                            manager.setName(managerVO.getUserName());
                            managers.add(manager);
                        }
                        ManagerManager.getInstance().setManagerList(managers);
                        // 删除数据库内所有管理员
                        DataBaseUtil.deleteAllManagers();
                        // 将云端获得的管理员加入管理员数据库
                        for (int i = 0; i < managers.size(); i++) {
                            DataBaseUtil.createOrUpdateManager(managers.get(i));
                        }
                        httpCallBack.onSuccess(obj, msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        httpCallBack.onFail(11, null);
                    }
                } else {
                    httpCallBack.onSuccess(obj, msg);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtils.d("Net", "下载所有管理员失败: " + msg + code);
                httpCallBack.onFail(code, msg);
            }
        });
    }

    /**
     * Adds a manager on the server only; this method makes no ManagerManager or DataBaseUtil call.
     */
    public void createManager(final Manager manager, final IHttpCallBack httpCallBack) {
        url = String.format(getBaseUrl() + urlCreateManager, SPUtils.get("oppid", ""), SPUtils.get("token", ""));
        FormBody formBody = new FormBody.Builder()
                .add("opcode", (String) SPUtils.get("opcode", ""))
                .add("email", manager.getEmail())
                .add("username", manager.getName())
                .build();
        doPost(url, formBody, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                httpCallBack.onSuccess(obj, msg);
            }

            @Override
            public void onFail(int code, String msg) {
                httpCallBack.onFail(code, msg);
            }
        });
    }

    /**
     * On success only ManagerManager is updated; no DataBaseUtil call is made here.
     */
    public void modifyManagerName(final Manager manager, final IHttpCallBack httpCallBack) {
        url = String.format(getBaseUrl() + urlModifyManagerName, SPUtils.get("oppid", ""), SPUtils.get("token", ""));
        FormBody formBody = new FormBody.Builder()
                .add("email", manager.getEmail())
                .add("username", manager.getName())
                .build();
        doPost(url, formBody, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                ManagerManager.getInstance().updateManager(manager);
                httpCallBack.onSuccess(obj, msg);
            }

            @Override
            public void onFail(int code, String msg) {
                httpCallBack.onFail(code, msg);
            }
        });
    }

    /**
     * The field names here are capitalised (Manageremail, Opcode), unlike in createManager. On
     * success the manager is removed from both the in-memory list and the table.
     */
    public void deleteManager(final Manager manager, final IHttpCallBack httpCallBack) {
        url = String.format(getBaseUrl() + urlDeleteManager, SPUtils.get("oppid", ""), SPUtils.get("token", ""));
        FormBody formBody = new FormBody.Builder()
                .add("Manageremail", manager.getEmail())
                .add("Opcode", (String) SPUtils.get("opcode", ""))
                .build();
        doPost(url, formBody, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                ManagerManager.getInstance().delete(manager);
                DataBaseUtil.deleteManager(manager);
                httpCallBack.onSuccess(obj, msg);
            }

            @Override
            public void onFail(int code, String msg) {
                httpCallBack.onFail(code, msg);
            }
        });
    }

    /**
     * On success, the old manager leaves the in-memory list and the new one joins it; no
     * DataBaseUtil call is made here.
     */
    public void transferManager(final Manager oldManager, final Manager newManager, final IHttpCallBack httpCallBack) {
        url = String.format(getBaseUrl() + urlTransferManager, SPUtils.get("oppid", ""), SPUtils.get("token", ""));
        FormBody formBody = new FormBody.Builder()
                .add("Oldemail", oldManager.getEmail())
                .add("Newemail", newManager.getEmail())
                .add("Opcode", (String) SPUtils.get("opcode", ""))
                .add("Username", newManager.getName())
                .build();
        doPost(url, formBody, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                ManagerManager.getInstance().delete(oldManager);
                ManagerManager.getInstance().addManagerToList(newManager);
                httpCallBack.onSuccess(obj, msg);
            }

            @Override
            public void onFail(int code, String msg) {
                httpCallBack.onFail(code, msg);
            }
        });
    }

    /**
     * Renames a project by its opcode. On success the project is saved and op_name in SPUtils is
     * set to the new name.
     */
    public void modifyProjectName(final Project project, final IHttpCallBack httpCallBack) {
        url = String.format(getBaseUrl() + urlModifyProjectName, SPUtils.get("oppid", ""), SPUtils.get("token", ""));
        FormBody formBody = new FormBody.Builder()
                .add("opcode", project.getOpCode())
                .add("newopname", project.getOpName())
                .build();
        doPost(url, formBody, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                project.createOrUpdate();
                SPUtils.put("op_name", project.getOpName());
                httpCallBack.onSuccess(obj, msg);
            }

            @Override
            public void onFail(int code, String msg) {
                httpCallBack.onFail(code, msg);
            }
        });
    }

    /**
     * Deletes the account with a GET. On success it logs out before telling the caller.
     */
    public void deleteAccount(final IHttpCallBack httpCallBack) {
        url = String.format(getBaseUrl() + urlAccountDel, SPUtils.get("oppid", ""), SPUtils.get("token", ""));
        doGet(url, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                BusinessManager.getInstance().logOut();
                httpCallBack.onSuccess(obj, msg);
            }

            @Override
            public void onFail(int code, String msg) {
                httpCallBack.onFail(code, msg);
            }
        });
    }

    /**
     * Removes the project from ProjectManager on success; this method makes no database call.
     */
    public void deleteProject(final Project project, final IHttpCallBack httpCallBack) {
        url = String.format(getBaseUrl() + urlDeleteProject, SPUtils.get("oppid", ""), SPUtils.get("token", ""));
        FormBody formBody = new FormBody.Builder()
                .add("opcode", project.getOpCode())
                .build();
        doPost(url, formBody, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                ProjectManager.getInstance().removeProjectFromList(project);
                httpCallBack.onSuccess(obj, msg);
            }

            @Override
            public void onFail(int code, String msg) {
                httpCallBack.onFail(code, msg);
            }
        });
    }

    /**
     * Hands the current project over to another installer's email. On success, the stored opcode
     * and opcode_download_success are set to empty strings, every project row is deleted and
     * ProjectManager is re-initialised, so no current project remains.
     */
    public void changeInstallerEmail(String email, final IHttpCallBack httpCallBack) {
        url = String.format(getBaseUrl() + urlModifyInstallerEmail, SPUtils.get("oppid", ""), SPUtils.get("token", ""));
        FormBody formBody = new FormBody.Builder()
                .add("destemail", email)
                .add("opcode", (String) SPUtils.get("opcode", ""))
                .build();
        doPost(url, formBody, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                SPUtils.put("opcode", "");
                SPUtils.put("opcode_download_success", "");
                DataBaseUtil.deleteAllProjects();
                ProjectManager.getInstance().init();

                httpCallBack.onSuccess(obj, msg);
            }

            @Override
            public void onFail(int code, String msg) {
                httpCallBack.onFail(code, msg);
            }
        });
    }

    /**
     * Asks the server to email the current project's share code; the reply goes straight to the
     * caller.
     */
    public void sendQRCodeToEmail(String email, final IHttpCallBack httpCallBack) {
        url = String.format(getBaseUrl() + urlSendQRCodeToEmail, SPUtils.get("oppid", ""), SPUtils.get("token", ""));
        FormBody formBody = new FormBody.Builder()
                .add("destemail", email)
                .add("Opcode", (String) SPUtils.get("opcode", ""))
                .build();
        doPost(url, formBody, httpCallBack);
    }

    /**
     * Result is a boolean: true passes the response on, false becomes failure 918 with the server
     * message. A missing or non-boolean Result only prints the error, with no callback.
     */
    public void checkAppMustUpdate(final String version, final IHttpCallBack httpCallBack) {
        url = String.format(getBaseUrl() + urlCheckAppMustUpdate, version);
        doGet(url, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                try {
                    Boolean canBeUsed = obj.getBoolean("Result");
                    LogUtils.d("Net", "APP是否可用：" + canBeUsed);
                    if (canBeUsed) {
                        httpCallBack.onSuccess(obj, msg);
                    } else {
                        httpCallBack.onFail(918, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                httpCallBack.onFail(code, msg);
            }
        });
    }

    /**
     * Asks the server to email the current project's information; the reply goes straight to the
     * caller.
     */
    public void sendProjectInfoToEmail(String email, final IHttpCallBack httpCallBack) {
        url = String.format(getBaseUrl() + urlSendProjectInfoToEmail, SPUtils.get("oppid", ""), SPUtils.get("token", ""));
        FormBody formBody = new FormBody.Builder()
                .add("destemail", email)
                .add("opcode", (String) SPUtils.get("opcode", ""))
                .build();
        doPost(url, formBody, httpCallBack);
    }

    /**
     * 获取项目信息
     */
    public void getProjectInfo(final IHttpCallBack httpCallBack) {
        // Delegates with a null opcode, which the overload replaces with the current project's
        // opcode.
        getProjectInfo(httpCallBack, null);
    }

    /**
     * 获取项目信息
     *
     * @param opcode 为空时使用当前项目的opcode
     */
    public void getProjectInfo(final IHttpCallBack httpCallBack, String opcode) {
        // TextUtils.isEmpty treats null and empty alike, so both select the stored opcode.
        url = String.format(getBaseUrl() + urlGetProjectInfo
                , SPUtils.get("oppid", "")
                , SPUtils.get("token", "")
                , TextUtils.isEmpty(opcode) ? (String) SPUtils.get("opcode", "") : opcode);
        doGet(url, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                try {
                    String result = obj.getJSONObject("Result").toString();
                    ProjectInfoVO projectInfoVO = new Gson().fromJson(result, ProjectInfoVO.class);
                    ProjectManager.getInstance().setProjectInfo(projectInfoVO);
                    httpCallBack.onSuccess(obj, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Every failure path, including this parse error, clears the stored project
                    // info, so a value from an earlier project does not outlive a failed refresh.
                    ProjectManager.getInstance().setProjectInfo(null);
                    httpCallBack.onFail(11, null);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ProjectManager.getInstance().setProjectInfo(null);
                httpCallBack.onFail(code, msg);
            }
        });
    }

    /**
     * 获取移交历史记录
     */
    public void getProjectTransferHistory(final IHttpCallBack httpCallBack, int pageIndex, int pageSize) {
        // pageIndex and pageSize are ints formatted with %s, which gives their decimal text: 2 and
        // 20 produce pageIndex=2&pageSize=20.
        url = String.format(getBaseUrl() + urlGetProjectTransferHistory,
                SPUtils.get("oppid", ""),
                SPUtils.get("token", ""),
                (String) SPUtils.get("opcode", ""),
                pageIndex,
                pageSize);
        doGet(url, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                httpCallBack.onSuccess(obj, msg);
            }

            @Override
            public void onFail(int code, String msg) {
                httpCallBack.onFail(code, msg);
            }
        });
    }

    /**
     * 获取所有区域
     */
    public void getAreas(final IHttpCallBack httpCallBack) {
        // Lists the areas of the current project; the response goes to the caller unparsed.
        url = String.format(getBaseUrl() + urlGetAreas,
                SPUtils.get("oppid", ""),
                SPUtils.get("token", ""),
                (String) SPUtils.get("opcode", ""));
        doGet(url, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                httpCallBack.onSuccess(obj, msg);
            }

            @Override
            public void onFail(int code, String msg) {
                httpCallBack.onFail(code, msg);
            }
        });
    }


    /**
     * Result is an object with its own Result, Message and Version. When an update is available,
     * the caller gets the whole response, with Gson JSON of an UpdateInfo (description and latest
     * version) as the message. No update, a parse error and any request failure all become 920, so
     * the server's own failure code is not passed on.
     */
    public void checkAppCanUpdate(final String version, final IHttpCallBack httpCallBack) {
        url = String.format(getBaseUrl() + urlCheckAppCanUpdate, version);
        doGet(url, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                try {
                    JSONObject json = obj.getJSONObject("Result");
                    boolean needUpdate = json.getBoolean("Result");
                    String describe = json.getString("Message");
                    String newVer = json.getString("Version");

                    UpdateInfo info = new UpdateInfo();
                    info.setMsg(describe);
                    info.setLatestVersion(newVer);

                    LogUtils.d("Net", "APP是否可升级：" + json);
                    if (needUpdate) {
                        httpCallBack.onSuccess(obj, new Gson().toJson(info));
                    } else {
                        httpCallBack.onFail(920, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    httpCallBack.onFail(920, msg);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                httpCallBack.onFail(920, msg);
            }
        });
    }


    /**
     * Receives the file length, the bytes still to send, and a done flag that is true once
     * remaining reaches zero. createCustomRequestBody calls it after every chunk.
     */
    interface ProgressListener {

        void onProgress(long totalBytes, long remainingBytes, boolean done);
    }

    /**
     * Wraps a file as a request body that reports upload progress. contentLength is the file's
     * length at the moment it is asked, and writeTo copies at most 2048 bytes per read.
     */
    public static RequestBody createCustomRequestBody(final MediaType contentType, final File file, final ProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source;
                try {
                    source = Okio.source(file);
                    Buffer buf = new Buffer();
                    Long remaining = contentLength();
                    for (long readCount; (readCount = source.read(buf, 2048)) != -1; ) {
                        sink.write(buf, readCount);
                        // Arguments are evaluated left to right, so remaining is reduced before
                        // done is computed. A 5000-byte file read as 2048, 2048 and 904 reports
                        // remaining 2952, 904 and 0, with done only on the last call.
                        listener.onProgress(contentLength(), remaining -= readCount, remaining == 0);
                    }
                } catch (Exception e) {
                    // Any exception while reading or writing is printed and swallowed, so writeTo
                    // returns normally to OkHttp.
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Asks the second host for the firmware versions and download URLs of the given SKUs, sent as
     * a JSON body. Each array in skuList must hold class at index 0 and SKU at index 1. Every
     * condition is sent with source type 0, and IsTest is set outside the release environment.
     */
    public void downloadVersionsBySkuList(Collection<Short[]> skuList, final IHttpCallBack httpCallBack) {

        SKUVersionModel skuVersionModel = new SKUVersionModel();
        skuVersionModel.setTest(!PhoneUtil.isReleaseEnv());

        List<Cdt> skuConditions = new ArrayList<>();

        for (Short[] classSku : skuList) {
            short proClass = classSku[0];
            short proSku = classSku[1];
            Cdt skuCondition = new Cdt();
            skuCondition.setProClass(proClass);
            skuCondition.setProSku(proSku);
            skuCondition.setSourceType((short) 0);
            skuConditions.add(skuCondition);
        }
        skuVersionModel.setConditions(skuConditions);
        LogUtils.d("Net", "downloadVersionsBySkuList model:" + new Gson().toJson(skuVersionModel));
        // Gson writes fields under their declared names, so the server receives the capitalised
        // names IsTest, Conditions, ProClass, ProSku and SourceType exactly as written in
        // SKUVersionModel and Cdt.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(skuVersionModel));

        doPost(getBaseUrlII() + urlGetUrlDownLoadSkuFireWareBySku, body, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                LogUtils.d("Net", "下载sku更新数据成功: " + msg);
                try {
                    // Each returned entry's cloud version and URL are stored in OTAMaganer, keyed
                    // by class, SKU and source type. The ints are narrowed to short, so values
                    // above 32767 wrap: 40000 becomes -25536.
                    JSONArray array = obj.getJSONArray("Result");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            int proClass = object.getInt("ProClass");
                            int prosku = object.getInt("ProSku");
                            int version = object.getInt("Version");
                            object.getInt("VersionType");
                            int sourceType = object.getInt("SourceType");
                            String url = object.getString("Url");
                            OTAMaganer.getInstance().setSkuCloudVersion((short) proClass, (short) prosku, sourceType, version);
                            OTAMaganer.getInstance().setSkuFirmAddress((short) proClass, (short) prosku, sourceType, url);

                            LogUtils.d("Net", "设备skucls:" + SKUUtil.mergeClassSku((short) proClass, (short) prosku) + "    sourceType:" + sourceType + "    云端版本:" + OTAMaganer.getInstance().getSkuCloudVersion((short) proClass, (short) prosku, sourceType)
                                    + "   下载路径:" + OTAMaganer.getInstance().getSkuFirmAddress((short) proClass, (short) prosku, sourceType));
                        }
                    }
                    if (httpCallBack != null) {
                        httpCallBack.onSuccess(obj, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (httpCallBack != null) {
                    httpCallBack.onFail(code, msg);
                }
            }
        });
    }

    /**
     * 上传固件至ap设备
     */
    public void uploadFWToDevice(File firmWare, IHttpCallBack httpCallBack) {
        // Targets a fixed local-network address instead of any cloud host, with the same 30-second
        // timeouts as the cloud calls.
        url = urlDeviceFW;
        doUpdateFile(url, firmWare, httpCallBack);
    }

    /**
     * Request body for downloadVersionsBySkuList; the server only sees its field names and values
     * as Gson writes them.
     */
    private class SKUVersionModel {
        boolean IsTest;
        List<Cdt> Conditions;

        public boolean isTest() {
            return IsTest;
        }

        public void setTest(boolean test) {
            IsTest = test;
        }

        public List<Cdt> getConditions() {
            return Conditions;
        }

        public void setConditions(List<Cdt> conditions) {
            Conditions = conditions;
        }
    }

    /**
     * One SKU condition inside that request. It is static, unlike SKUVersionModel.
     */
    private static class Cdt {

        short ProClass;
        short ProSku;
        short SourceType;

        public short getProClass() {
            return ProClass;
        }

        public void setProClass(short proClass) {
            ProClass = proClass;
        }

        public short getProSku() {
            return ProSku;
        }

        public void setProSku(short proSku) {
            ProSku = proSku;
        }

        public short getSourceType() {
            return SourceType;
        }

        public void setSourceType(short sourceType) {
            SourceType = sourceType;
        }
    }

    /**
     * Pairs a response object with its message, so a dealDownload* call can pass both to its
     * callback as if the response had just arrived.
     */
    class InterfaceObj {
        private final JSONObject obj;
        private final String msg;

        public InterfaceObj(JSONObject obj, String msg) {
            this.obj = obj;
            this.msg = msg;
        }

        public JSONObject getObj() {
            return obj;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * Fetches SKU descriptions from the third host. Result is read as a string and parsed by
     * fastjson into SkuInfo objects, each registered through SKUUtil.setSkuInfo before the caller
     * is notified. A missing Result throws, and only the stack trace is printed.
     */
    public void downloadSkuInfo(final IHttpCallBack httpCallBack) {
        doGet(getBaseUrlIII() + urlGetSkuInfo, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject obj, String msg) {
                LogUtils.d("Net", "下载skuInfo数据成功: " + msg);
                try {
                    String result = obj.getString("Result");
                    if (result != null) {
                        List<SkuInfo> skuInfoList = com.alibaba.fastjson.JSONArray.parseArray(result, SkuInfo.class);
                        for (int i = 0; i < skuInfoList.size(); i++) {
                            SkuInfo skuInfo = skuInfoList.get(i);
                            LogUtils.d("Net", "get skuinfo:" + JSON.toJSONString(skuInfo));
                            SKUUtil.setSkuInfo(skuInfo);
                        }
                    }

                    if (httpCallBack != null) {
                        httpCallBack.onSuccess(obj, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (httpCallBack != null) {
                    httpCallBack.onFail(code, msg);
                }
            }
        });
    }
}
