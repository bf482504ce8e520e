package com.ixvizo.sdk.manger;

import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.ixvizo.sdk.util.SKUUtil;
import com.ixvizo.sdk.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Runs several server downloads in parallel and turns them into one result. Each completed request
 * appends a marker to a list, and a waiter thread compares the list size with the expected count.
 * A Boolean flag makes sure only the first failure is reported.
 */
public class BusinessManager {

    /**
     * 下载基础数据接口的回调集合
     */
    private ArrayList<Object> downloadBasicDataCallBacks = new ArrayList();

    /**
     * 基础数据回调，指示是否能回调
     */
    private Boolean canDownloadBasicDatasCallBack;

    /**
     * 业务整个过程回调集合
     */
    private ArrayList<Object> downloadProjectDataCallBacks = new ArrayList<Object>();

    /**
     * 下载数据回调，指示是否能回调
     */
    private Boolean canDownLoadProjectDataCallBack;

    /**
     * 下载基础数据
     */
    public void downLoadBasicData(final IHttpCallBack callBack) {
        // The marker list and flag are reset on every call, so completions count only toward the
        // current request.
        downloadBasicDataCallBacks.clear();
        canDownloadBasicDatasCallBack = true;
        // These five merged class/sku values are passed together in one trigger download request.
        String[] type = new String[]{SKUUtil.mergeClassSku((short) 512, (short) 769),
                SKUUtil.mergeClassSku((short) 512, (short) 774),
                SKUUtil.mergeClassSku((short) 512, (short) 775),
                SKUUtil.mergeClassSku((short) 512, (short) 776), SKUUtil.mergeClassSku((short) 20, (short) 3)};
        //请求初始化数据
        new InterFaceManager().downloadTrigger(type, new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                downloadBasicDataCallBacks.add(1);
            }

            @Override
            public void onFail(int errCode, String msg) {
                // Code 12 is treated the same as success: it adds this request's completion
                // marker.
                if (errCode == 12) {
                    downloadBasicDataCallBacks.add(1);
                } else {
                    // Only the first real failure among the three requests is passed on. Clearing
                    // the flag suppresses the others and the waiter's result.
                    if (canDownloadBasicDatasCallBack) {
                        callBack.onFail(errCode, msg);
                        canDownloadBasicDatasCallBack = false;
                    }
                }
            }
        });
        //版本更新
        new InterFaceManager().checkAppMustUpdate(PhoneUtil.getMainVersion(), new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                downloadBasicDataCallBacks.add(2);
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (errCode == 12) {
                    downloadBasicDataCallBacks.add(2);
                } else {
                    if (canDownloadBasicDatasCallBack) {
                        callBack.onFail(errCode, msg);
                        canDownloadBasicDatasCallBack = false;
                    }
                }
            }
        });

        // 拉取sku信息
        new InterFaceManager().downloadSkuInfo(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                downloadBasicDataCallBacks.add(3);
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (errCode == 12) {
                    downloadBasicDataCallBacks.add(3);
                } else {
                    if (canDownloadBasicDatasCallBack) {
                        callBack.onFail(errCode, msg);
                        canDownloadBasicDatasCallBack = false;
                    }
                }
            }
        });


        final long startTime = System.currentTimeMillis();
        // If a request already failed before this point, no waiter thread is started.
        if (canDownloadBasicDatasCallBack) {
            new Thread(new Runnable() {
                public void run() {
                    // This spins until all three requests have added a marker or 20000 ms have
                    // passed since startTime. It does not stop early on failure; the flag check
                    // after the loop handles that.
                    while (downloadBasicDataCallBacks.size() < 3) {
                        long oldTime = System.currentTimeMillis() - startTime;
                        if (oldTime > 20000L) {
                            break;
                        }
                    }
                    // If a request failed during the wait, the caller has already been told and
                    // nothing more is sent.
                    if (canDownloadBasicDatasCallBack) {
                        if (downloadBasicDataCallBacks.size() >= 3) {
                            if (callBack != null) {
                                callBack.onSuccess(null, null);
                            }
                        } else {
                            if (callBack != null) {
                                // 11 is the result when fewer than three requests completed within
                                // 20000 ms.
                                callBack.onFail(11, null);
                            }
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * 下载项目数据是否成功的标识
     */
    private ArrayList<Object> downloadProjectDataRealSuccesss = new ArrayList<Object>();
    /**
     * 处理数据库数据是否完成的回调
     */
    private ArrayList<Object> dealdownloadProjectDataCallBacks = new ArrayList<Object>();

    private String returnMsg;


    /**
     * With checkDownload true this only reports whether all four tables returned data. With it
     * false it also writes each returned table to the database and then initialises areas and
     * devices before reporting success.
     */
    public void downLoadProjectData(final boolean checkDownload, final IHttpCallBack callBack) {
        LogUtils.d("jas", "下载基础数据checkDownloadtaCallBack：" + checkDownload);
        // All three lists and the flag are reset per call, so the counts below refer only to this
        // run.
        downloadProjectDataCallBacks.clear();
        downloadProjectDataRealSuccesss.clear();
        dealdownloadProjectDataCallBacks.clear();
        canDownLoadProjectDataCallBack = true;
        returnMsg = null;

        //获取所有区域
        final InterFaceManager roomInterface = new PublicManager().IDOWNLOAD_ALL_ROOMS(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                // 1 to 4 in the real-success list mark which tables returned data. Later they
                // select which database steps run and how many must finish.
                downloadProjectDataRealSuccesss.add(2);
                LogUtils.d("Jas", "Room获取成功1");
                downloadProjectDataCallBacks.add(2);
            }

            @Override
            public void onFail(int errCode, String msg) {
                // Code 12 counts as completion without a real-success marker, so this table is
                // neither processed nor counted as downloaded.
                if (errCode == 12) {
                    downloadProjectDataCallBacks.add(2);
                    LogUtils.d("Jas", "Room获取成功2");
                } else {
                    LogUtils.d("Jas", "Room获取失败");
                    synchronized (canDownLoadProjectDataCallBack) {
                        // Only the first non-12 failure reaches callBack. Clearing the flag stops
                        // later failures and makes the waiter skip its own result.
                        if (canDownLoadProjectDataCallBack) {
                            callBack.onFail(errCode, msg);
                            canDownLoadProjectDataCallBack = false;
                        }
                    }
                }

            }
        }, checkDownload);

        //获取所有设备
        final InterFaceManager deviceInterface = new PublicManager().IDOWNLOAD_ALL_DEVICE(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                downloadProjectDataRealSuccesss.add(1);
                LogUtils.d("Jas", "device获取成功1");
                downloadProjectDataCallBacks.add(1);
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (errCode == 12) {
                    downloadProjectDataCallBacks.add(1);
                    LogUtils.d("Jas", "device获取成功2");
                } else {
                    LogUtils.d("Jas", "device获取失败");
                    synchronized (canDownLoadProjectDataCallBack) {
                        if (canDownLoadProjectDataCallBack) {
                            callBack.onFail(errCode, msg);
                            canDownLoadProjectDataCallBack = false;
                        }
                    }
                }

            }
        }, checkDownload);


        final InterFaceManager iftttInterface = new PublicManager().IDOWNLOAD_ALL_IFTTTS(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                downloadProjectDataRealSuccesss.add(3);
                LogUtils.d("Jas", "ifttt表获取成功1");
                downloadProjectDataCallBacks.add(3);
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (errCode == 12) {
                    downloadProjectDataCallBacks.add(3);
                    LogUtils.d("Jas", "ifttt表获取成功2");
                } else {
                    LogUtils.d("Jas", "ifttt表获取失败");
                    synchronized (canDownLoadProjectDataCallBack) {
                        if (canDownLoadProjectDataCallBack) {
                            callBack.onFail(errCode, msg);
                            canDownLoadProjectDataCallBack = false;
                        }
                    }
                }

            }
        }, checkDownload);

        final InterFaceManager deviceIftttsInterface = new PublicManager().IDOWNLOAD_ALL_DEVICEIFTTTS(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                downloadProjectDataRealSuccesss.add(4);
                LogUtils.d("Jas", "iftttDevice关系表获取成功1");
                downloadProjectDataCallBacks.add(4);
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (errCode == 12) {
                    downloadProjectDataCallBacks.add(4);
                    LogUtils.d("Jas", "iftttDevice关系表获取成功2");
                } else {
                    LogUtils.d("Jas", "iftttDevice关系表获取失败");
                    synchronized (canDownLoadProjectDataCallBack) {
                        if (canDownLoadProjectDataCallBack) {
                            callBack.onFail(errCode, msg);
                            canDownLoadProjectDataCallBack = false;
                        }
                    }
                }

            }
        }, checkDownload);

        // Managers add only to the completion list, never to the real-success list. They get no
        // database step and do not count toward the four needed in check mode.
        new PublicManager().IGET_ALL_MANAGERS(new IHttpCallBack() {
            @Override
            public void onSuccess(JSONObject object, String msg) {
                downloadProjectDataCallBacks.add(5);
                LogUtils.d("Jas", "manager获取成功1");
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (errCode == 12) {
                    downloadProjectDataCallBacks.add(5);
                    LogUtils.d("Jas", "manager获取成功2");
                } else {
                    LogUtils.d("Jas", "manager获取失败");
                    synchronized (canDownLoadProjectDataCallBack) {
                        if (canDownLoadProjectDataCallBack) {
                            callBack.onFail(errCode, msg);
                            canDownLoadProjectDataCallBack = false;
                        }
                    }
                }

            }
        }, checkDownload);
        LogUtils.d("jas", "下载基础数据canDownLoadProjectDataCallBack：" + canDownLoadProjectDataCallBack);
        final long startTime = System.currentTimeMillis();
        // If a failure was already reported before this point, no waiter is started and the caller
        // hears only that failure.
        if (canDownLoadProjectDataCallBack) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Unlike the basic-data waiter, this loop also stops as soon as a failure has
                    // cleared the flag.
                    while (downloadProjectDataCallBacks.size() < 5 && canDownLoadProjectDataCallBack) {
                        long oldTime = System.currentTimeMillis() - startTime;
                        if (oldTime >= 20000L) {
                            break;
                        }
                    }
                    // The flag is checked again after waiting, so a failure reported during the
                    // wait is not followed by a second result.
                    if (canDownLoadProjectDataCallBack) {
                        if (downloadProjectDataCallBacks.size() >= 5) {
                            LogUtils.d("Jas", "获取5个成功回调");
                            if (callBack != null) {
                                if (checkDownload) {
                                    // In check mode nothing is processed. Success needs all four
                                    // real-success markers: rooms, devices, ifttts and
                                    // device-ifttt links. If any of them answers with code 12, the
                                    // size is at most 3 and onFail(-1) is reported instead.
                                    if (downloadProjectDataRealSuccesss.size() >= 4) {
                                        LogUtils.d("Jas", "数据需要下载");
                                        for (int i = 0; i < downloadProjectDataRealSuccesss.size(); i++) {
                                            LogUtils.d("Jas", "downloadProjectDataRealSuccesss[" + i + "] = " + downloadProjectDataRealSuccesss.get(i));
                                        }
                                        callBack.onSuccess(null, null);
                                    } else {
                                        LogUtils.d("Jas", "数据不需要下载");
                                        callBack.onFail(-1, null);
                                    }
                                } else {
                                    if (downloadProjectDataRealSuccesss.contains(2)) {
                                        // 处理room的数据库数据
                                        roomInterface.dealDownloadAllRooms(new IHttpCallBack() {
                                            @Override
                                            public void onSuccess(JSONObject object, String msg) {
                                                dealdownloadProjectDataCallBacks.add(2);
                                                LogUtils.d("Jas", "room数据库处理完成");
                                            }

                                            @Override
                                            public void onFail(int errCode, String msg) {

                                            }
                                        });
                                    }
                                    if (downloadProjectDataRealSuccesss.contains(1)) {
                                        //处理device的数据库数据
                                        deviceInterface.dealDownloadAllDevice(new IHttpCallBack() {
                                            @Override
                                            public void onSuccess(JSONObject object, String msg) {
                                                dealdownloadProjectDataCallBacks.add(1);
                                                LogUtils.d("Jas", "device数据库处理完成");
                                            }

                                            @Override
                                            public void onFail(int errCode, String msg) {

                                            }
                                        });
                                    }

                                    if (downloadProjectDataRealSuccesss.contains(3)) {
                                        //处理ifttts的数据库数据
                                        iftttInterface.dealDownloadAllIfttts(new IHttpCallBack() {
                                            @Override
                                            public void onSuccess(JSONObject object, String msg) {
                                                dealdownloadProjectDataCallBacks.add(3);
                                                LogUtils.d("Jas", "ifttt数据库处理完成");
                                            }

                                            @Override
                                            public void onFail(int errCode, String msg) {

                                            }
                                        });
                                    }

                                    if (downloadProjectDataRealSuccesss.contains(4)) {
                                        //处理iftttDevice关系表的数据库数据
                                        deviceIftttsInterface.dealDownloadAllDeviceIfttts(new IHttpCallBack() {
                                            @Override
                                            public void onSuccess(JSONObject object, String msg) {
                                                dealdownloadProjectDataCallBacks.add(4);
                                                LogUtils.d("Jas", "iftttDevice数据库处理完成");
                                            }

                                            @Override
                                            public void onFail(int errCode, String msg) {

                                            }
                                        });
                                    }

                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // This waits for one database step per real-success
                                            // marker. For example, if only rooms and devices
                                            // returned real data, the size is 2 and it waits for
                                            // two steps. If every request answered with code 12,
                                            // the size is 0, the loop exits at once and
                                            // initialisation runs with nothing processed.
                                            while (dealdownloadProjectDataCallBacks.size() < downloadProjectDataRealSuccesss.size()) {
                                                // startTime is the same one the download waiter
                                                // used, so both stages share one 20000 ms budget. If
                                                // the downloads took 15000 ms, processing gets the
                                                // remaining 5000 ms before onFail(11).
                                                long oldTime = System.currentTimeMillis() - startTime;
                                                if (oldTime >= 20000L) {
                                                    break;
                                                }
                                            }
                                            if (dealdownloadProjectDataCallBacks.size() >= downloadProjectDataRealSuccesss.size()) {
                                                LogUtils.d("Jas", "获取" + downloadProjectDataRealSuccesss.size() + "个数据库处理回调");

                                                // Areas are initialised first, then the device list,
                                                // then the success flag is stored and the data is
                                                // checked. The onFail bodies below are empty, so a
                                                // failure at either step ends without any call to
                                                // callBack.
                                                AreaManager.getInstance().init(new IMsgCallBack() {
                                                    @Override
                                                    public void onSuccess(int code, String msg, List<?> t) {
                                                        DeviceManager.getInstance().initBleList(new IMsgCallBack() {
                                                            @Override
                                                            public void onSuccess(int code, String msg, List<?> t) {
                                                                // The key is written only after both initialisation
                                                                // steps succeed.
                                                                SPUtils.put("opcode_download_success", "success");
                                                                List<BaseControlDevice> baseControlDeviceList = DeviceManager.getInstance().getBleList(true);
                                                                AreaManager.getInstance().checkData(baseControlDeviceList);
                                                                try {
                                                                    Thread.sleep(500);
                                                                } catch (InterruptedException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                callBack.onSuccess(null, null);
                                                            }

                                                            @Override
                                                            public void onFail(int errCode, String msg, List<?> t) {

                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onFail(int errCode, String msg, List<?> t) {

                                                    }
                                                });
                                            } else {
                                                if (callBack != null) {
                                                    callBack.onFail(11, null);
                                                }
                                            }
                                        }
                                    }).start();
                                }
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onFail(11, null);
                            }
                        }
                    }
                }
            }).start();

        }
    }

    /**
     * 重置单个设备
     */
    public void restoreSingleDevice(final BaseControlDevice device, final int netType, final IMsgCallBack msgCallBack) {
        //单个恢复出厂设置
        OPGATTAdapter.getInstance().setTopCallBack(getInstance().getCurrentTarget(), msgCallBack);
        // The field is set to 1. The reset below sends the netType parameter, which shadows this
        // field.
        this.netType = 1;
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        // Scan state 1 or connect state 0 reports 903 without touching the device. Connect state 1
        // sends the reset directly; any other state scans and connects first.
        if (OPScanAdapter.getInstance().getScanState() != 1) {
            if (OPGATTAdapter.getInstance().getConnectState() != 0) {
                if (OPGATTAdapter.getInstance().getConnectState() != 1) {
                    //连接设备
                    OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> t) {
                            LogUtils.d("Jas", "beginScanAndConnect success  callBack = " + msgCallBack.hashCode());
                            device.sendReset(netType, msgCallBack, true);
                        }

                        @Override
                        public void onFail(int errCode, String msg, List<?> t) {
                            LogUtils.d("Jas", "beginScanAndConnect fail  callBack = " + msgCallBack.hashCode());
                            msgCallBack.onFail(errCode, msg, t);
                        }
                    }, 10000, 3);
                } else {
                    device.sendReset(netType, msgCallBack, true);
                }
            } else {
                msgCallBack.onFail(903, null, null);
            }
        } else {
            if (msgCallBack != null)
                msgCallBack.onFail(903, null, null);
        }
    }

    private int netType;


    /**
     * Returns true when areas and devices are both empty or both non-empty. Areas with no devices,
     * or devices with no areas, give false.
     */
    private boolean isDeviceDataLeagal() {
        List<Room> areaList = AreaManager.getInstance().getAreaList();
        List<BaseControlDevice> mDeviceList = DeviceManager.getInstance().getBleList(true);
        if (areaList != null && areaList.size() > 0) {
            return mDeviceList.size() > 0;
        } else {
            return mDeviceList.size() <= 0;
        }
    }

}
