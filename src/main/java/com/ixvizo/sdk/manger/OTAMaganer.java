/*
 * Keeps the OTA bookkeeping for device firmware upgrades in one shared instance. Cloud and local
 * firmware versions share one map, and firmware download addresses sit in another. Both are keyed
 * by product class, SKU and source type. Queries that list a product's or device's source types
 * read the keys back out of the map. They compare each device's reported version with the cloud
 * one, then merge the result with the SKU capability table into FirmWare entries for callers. The
 * instance also holds the firmware bytes, progress, SKU and source type of the upgrade in flight,
 * plus a delayed watchdog that reports a failure if a mesh upgrade never starts.
 */
package com.ixvizo.sdk.manger;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.entity.VersionEntity;
import com.ixvizo.sdk.model.SkuInfo;
import com.ixvizo.sdk.model.SourceTypeVersion;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SKUUtil;
import com.ixvizo.sdk.util.SPUtils;
import com.ixvizo.sdk.util.business.ListUtil;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OTAMaganer {
    /**
     * Upgrade-type codes; checkOTAType falls back to TYPE_OTA_GATT whenever the capability table
     * has no usable entry.
     */
    public static final int TYPE_OTA_GATT = 1;
    public static final int TYPE_OTA_MESH = 2;
    public static final int TYPE_OTA_AP = 4;

    /**
     * Lazily created by getInstance with double-checked locking; volatile so other threads see a
     * fully built instance.
     */
    private static volatile OTAMaganer otaMaganer = null;
    /**
     * Holds both cloud and local versions, told apart by a "cloud" or "local" key prefix;
     * getAllSourceType scans only the "cloud" keys.
     */
    private ConcurrentHashMap<String, Integer> skuCloudVersionMap = new ConcurrentHashMap<>();
    /**
     * Keys here carry no prefix: the class/SKU string followed by "sourceType" and the number.
     */
    private ConcurrentHashMap<String, String> skuFirmAddressMap = new ConcurrentHashMap<>();
    private byte[] curFireWare;
    /**
     * Progress of the current upgrade; checkOTABegin treats 0 as "not yet started".
     */
    private int curPorgress;
    /**
     * Built from the application context when the singleton is first created, so the application
     * instance must already be available by then.
     */
    private String otaPath = BleApplication.getInstance().getContext().getFilesDir().getPath() + "/EuBLE";
    /**
     * Default to 0 until setCurSku or setCurSourceType is called.
     */
    private short curCls, curSku, curSourceType;

    public static OTAMaganer getInstance() {
        if (otaMaganer == null) {
            synchronized (OTAMaganer.class) {
                if (otaMaganer == null) {
                    otaMaganer = new OTAMaganer();
                }
            }
        }
        return otaMaganer;
    }

    public String getOtaPath() {
        return otaPath;
    }

    public void setSkuCloudVersion(short cls, short sku, int sourceType, int version) {
        // Key layout is "cloud" + class/SKU string + "sourceType" + number; getAllSourceType
        // depends on this exact layout to parse the number back out.
        String key = "cloud" + SKUUtil.getStringClassSKu(cls, sku) + "sourceType" + sourceType;
        LogUtils.d("Jas", "key:" + key + " version:" + version);
        skuCloudVersionMap.put(key, version);
    }

    /**
     * Returns 0 when no cloud version was stored, so an unknown source type never looks newer than
     * a device's version.
     */
    public int getSkuCloudVersion(short cls, short sku, int sourceType) {
        String key = "cloud" + SKUUtil.getStringClassSKu(cls, sku) + "sourceType" + sourceType;
        if (skuCloudVersionMap.containsKey(key)) {
            return skuCloudVersionMap.get(key);
        } else {
            return 0;
        }
    }

    /**
     * Stored in the same map as cloud versions, under the "local" prefix so the two never collide.
     */
    public void setSkuLocalVersion(short cls, short sku, short sourceType, int version) {
        String key = "local" + SKUUtil.getStringClassSKu(cls, sku) + "sourceType" + sourceType;
        skuCloudVersionMap.put(key, version);
    }

    public int getSkuLocalVersion(short cls, short sku, short sourceType) {
        String key = "local" + SKUUtil.getStringClassSKu(cls, sku) + "sourceType" + sourceType;
        if (skuCloudVersionMap.containsKey(key)) {
            return skuCloudVersionMap.get(key);
        } else {
            return 0;
        }
    }

    public void setSkuFirmAddress(short cls, short sku, int sourceType, String addr) {
        String key = SKUUtil.getStringClassSKu(cls, sku) + "sourceType" + sourceType;
        skuFirmAddressMap.put(key, addr);
    }

    /**
     * Returns an empty string, not null, when no address was recorded.
     */
    public String getSkuFirmAddress(short cls, short sku, int sourceType) {
        String key = SKUUtil.getStringClassSKu(cls, sku) + "sourceType" + sourceType;
        if (skuFirmAddressMap.containsKey(key)) {
            return skuFirmAddressMap.get(key);
        } else {
            return "";
        }
    }


    public void setCurFireWare(byte[] fireWare) {
        curFireWare = fireWare;
    }

    public byte[] getCurFireWare() {
        return curFireWare;
    }

    public void setCurSku(short cls, short sku) {
        this.curCls = cls;
        this.curSku = sku;
    }

    public short getCurSku() {
        return curSku;
    }

    public short getCurCls() {
        return curCls;
    }

    public void setCurPorgress(int curPorgress) {
        this.curPorgress = curPorgress;
    }

    public int getCurPorgress() {
        return curPorgress;
    }


    /**
     * 五分钟后进度仍为0（升级未开始）则回调失败
     */
    public void checkOTABegin() {
        // Runs on a plain background thread, so the caller is not blocked; nothing cancels it once
        // started.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the sleep is interrupted, the stack trace is printed and the checks below
                    // run at once instead of after five minutes.
                    Thread.sleep(5 * 60 * 1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (getCurPorgress() != 0 || getCurPorgress() == -1)
                    return;
                // Only reports failure while the business is still the mesh-OTA begin step and the
                // target is mesh OTA; otherwise the upgrade has moved on and the watchdog stays
                // silent.
                if (BusinessManager.getInstance().getCurrentBusiness() != BusinessManager.BUSINESS_OTA_BEGIN_MESH_OTA)
                    return;
                if (BusinessManager.getInstance().getCurrentTarget() != BusinessManager.TARGET_MESH_OTA)
                    return;

                // Fails with code 901 through the top callback, and only when one is registered
                // and callbacks are currently allowed.
                if (OPGATTAdapter.getInstance().getTopCallBack() != null && OPGATTAdapter.getInstance().isAllowCallBack())
                    OPGATTAdapter.getInstance().getTopCallBack().onFail(901, null, null);
            }
        }).start();
    }

    /**
     * 根据能力表获取固件的升级方式
     *
     * @param cls
     * @param sku
     * @param sourceType
     * @return
     */
    public int checkOTAType(short cls, short sku, short sourceType) {
        // Only the first SkuInfo returned is consulted. A missing list, a null first entry, or no
        // upgrade entry with this source type all fall back to GATT.
        List<SkuInfo> skuInfo = SKUUtil.getSkuInfo(cls, sku, sourceType);
        if (ListUtil.isEmpty(skuInfo))
            return TYPE_OTA_GATT;
        SkuInfo skuInfoSingle = skuInfo.get(0);
        if (skuInfoSingle == null) {
            return TYPE_OTA_GATT;
        } else {
            for (int i = 0; i < skuInfoSingle.getUpgradeList().size(); i++) {
                SkuInfo.FirmWare firmWare = skuInfoSingle.getUpgradeList().get(i);
                if (firmWare.getSourceType() == sourceType) {
                    return firmWare.getUpgradeType();
                }
            }

            return TYPE_OTA_GATT;
        }
    }


    /**
     * 根据产品sku获取该sku的所有固件类型
     *
     * @param cls
     * @param sku
     * @return
     */
    public List<Short> getAllSourceType(short cls, short sku) {
        List<Short> result = new ArrayList<>();
        String currentSkuStr = SKUUtil.getStringClassSKu(cls, sku);
        LogUtils.d("jas", "getAllSourceType_当前的key:" + currentSkuStr);
        // Iterates the live concurrent map, so versions added during the scan may or may not be
        // seen.
        for (String key : ((AbstractMap<String, Integer>) skuCloudVersionMap).keySet()) {  // 遍历所有产品和版本的map


            if (key.startsWith("cloud")) {
                // 5 is the length of "cloud", so the substring up to "sourceType" is the class/SKU
                // part of the key.
                int startKey = 5;
                int endKey = key.indexOf("sourceType");
                String hexSkuInSkuCloudKey = key.substring(startKey, endKey);
                if (hexSkuInSkuCloudKey.equals(currentSkuStr)) {
                    LogUtils.d("jas", "getAllSourceType_hexSkuInSkuCloudKey:" + hexSkuInSkuCloudKey + "是否包含：" + true);
                    // For a key "cloud" + S + "sourceType" + "3", this yields "3"; Short.valueOf
                    // throws NumberFormatException if the stored source type is outside the short
                    // range.
                    startKey = endKey + "sourceType".length();
                    String sourceType = key.substring(startKey);
                    result.add(Short.valueOf(sourceType));
                }
            }

        }

        result = ListUtil.sortSourceListBySourceType(result);
        LogUtils.d("Jasota", "按sku获取 " + SKUUtil.getStringClassSKu(cls,sku) + " 固件数量：" + result.size());
        return result;
    }

    /**
     * 根据设备获取该设备固件类型
     *
     * @param device
     * @return
     */
    public List<Short> getAllSourceType(BaseControlDevice device) {
        LogUtils.d("Jas", "获取SourceType:" + device.getDeviceName() + " mac:" + device.getMac());
        List<Short> result = new ArrayList<>();
        short cls = device.getProductClass();
        short sku = device.getProductSku();
        String currentSkuStr = SKUUtil.getStringClassSKu(cls, sku);
        LogUtils.d("jas", "当前的skustr:" + currentSkuStr);
        // Keeps a cloud source type only when the device also reports that type in its source-type
        // map, so types the device lacks are dropped.
        for (Map.Entry<String, Integer> entry : skuCloudVersionMap.entrySet()) {
            String key = entry.getKey();
            if (key.startsWith("cloud")) {
                int startKey = 5;
                int endKey = key.indexOf("sourceType");
                String hexSkuInSkuCloudKey = key.substring(startKey, endKey);
                if (hexSkuInSkuCloudKey.equals(currentSkuStr)) {
                    startKey = endKey + "sourceType".length();
                    String sourceType = key.substring(startKey);
                    LogUtils.d("jas", "云端sourceType:" + sourceType);

                    Map<Integer, SourceTypeVersion> deviceSourceTypeMap = device.getSourceTypeVersionMap();
                    LogUtils.d("jas", "本地deviceSourceType的数目:" + deviceSourceTypeMap.size());
                    for (Map.Entry<Integer, SourceTypeVersion> deviceSourceTypeEntry : deviceSourceTypeMap.entrySet()) {
                        SourceTypeVersion sourceTypeVersion = deviceSourceTypeEntry.getValue();
                        int deviceSourceType = sourceTypeVersion.getSourceType();
                        LogUtils.d("jas", "本地deviceSourceType:" + deviceSourceType);

                        // Integer.valueOf unboxes for the comparison, so this is a numeric match,
                        // not a reference match.
                        if (deviceSourceType == Integer.valueOf(sourceType)) {
                            result.add(Short.valueOf(sourceType));
                            break;
                        }
                    }

                }
            }
        }
        // Devices reporting an overall version below 4266 also get source type 0 appended, whether
        // or not a cloud entry for 0 matched.
        if (device.getVersion() < 4266) {
            result.add((short) 0);
        }
        result = ListUtil.sortSourceListBySourceType(result);
        return result;
    }

    public void setCurSourceType(short sourceType) {
        this.curSourceType = sourceType;
    }

    public short getCurSourceType() {
        return curSourceType;
    }


    /**
     * 判断设备是否需要升级
     *
     * @return
     */
    public boolean isDeviceNeedUpgrade(BaseControlDevice device) {
        boolean result = false;
        // Uses the device-filtered source types. Each missing cloud version reads as 0, so a type
        // needs a stored cloud version greater than the local one to count.
        List<Short> sourceTypeList = getAllSourceType(device);
        int size = sourceTypeList.size();
        LogUtils.d("Jasota", "固件数：" + size);
        if (size == 0) {
            result = false;
        } else {
            LogUtils.d("Jasota", " name:" + device.getDeviceName() + " class:" + device.getProductClass() + " sku:" + device.getProductSku() + " 固件数:" + size);
            for (int i = 0; i < size; i++) {
                int cloudVersion = getSkuCloudVersion(device.getProductClass(), device.getProductSku(), sourceTypeList.get(i));
                int localVersion = device.getVersion(sourceTypeList.get(i));
                LogUtils.d("Jasota", "       本地版本：" + localVersion + "      云端版本：" + cloudVersion);
                // Stops at the first source type whose local version is older; one outdated
                // firmware is enough.
                if (localVersion < cloudVersion) {
                    result = true;
                    break;
                }
            }
        }
        LogUtils.d("Jasota", "       isDeviceNeedUpgrade:" + result);
        return result;
    }


    /**
     * 判断设备是否升级成功
     *
     * @return
     */
    public boolean isDeviceUpgradeSuccess(BaseControlDevice device, short upgradeSoureType) {
        LogUtils.d("Jasota", "是否升级成功================：   " + device.getDeviceName() + "  mac:" + device.getMac() + "  curSourceType:" + upgradeSoureType);
        boolean result = false;
        List<Short> sourceTypeList = getAllSourceType(device);
        int size = sourceTypeList.size();
        LogUtils.d("Jasota", "sourcetype的数目：" + size);
        for (int i = 0; i < size; i++) {
            // Compares Short with short by unboxing, so it matches by value. If the type is absent
            // from the device's list, the result stays false.
            if (sourceTypeList.get(i) == upgradeSoureType) {  // 找到当前正在升级的固件类型后比较当前固件的版本
                int cloudVersion = getSkuCloudVersion(device.getProductClass(), device.getProductSku(), upgradeSoureType);
                int localVersion = device.getVersion(upgradeSoureType);
                LogUtils.d("Jasota", "       本地版本：" + localVersion + "      云端版本：" + cloudVersion);
                // Equal versions count as success, as does a local version newer than the cloud
                // one.
                if (localVersion >= cloudVersion) {
                    result = true;
                    break;// 找到后直接跳出循环
                }
            }
        }

        LogUtils.d("Jasota", "       isDeviceUpgradeSuccess:" + result);
        return result;
    }


    /**
     * 判断该sku的是否能支持mesh升级
     *
     * @param cls
     * @param sku
     * @return
     */
    public boolean isSkuCanMeshOta(short cls, short sku) {
        boolean result = false;
        List<Short> skuSourceList = getAllSourceType(cls, sku);
        List<SkuInfo> skuInfoList = SKUUtil.getSkuInfo(cls, sku, 0xffff);// 传过来一个sourcetype是 给默认值 ，非固件类型

        // With no capability data at all, the SKU is treated as mesh-upgradable.
        if (skuInfoList == null) {
            result = true;
        } else {
            for (int i = 0; i < skuSourceList.size(); i++) {
                // Returns true as soon as any firmware matching a cloud source type both has an
                // outdated device and supports mesh OTA.
                List<SkuInfo.FirmWare> firmWares = getSkuAllFirmWareState(cls, sku);
                for (int j = 0; j < firmWares.size(); j++) {
                    SkuInfo.FirmWare firmWare = firmWares.get(j);
                    if (firmWare.getSourceType() == skuSourceList.get(i)) {
                        if (firmWare.isHasDeviceCanUpdate()) {
                            if (firmWare.isSupportMeshOta()) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * 获取需要升级的设备列表
     *
     * @return
     */
    public List<BaseControlDevice> getOtaList() {
        List<BaseControlDevice> otaList = new ArrayList<>();

        // Passes false to getBleList and checks every returned device with isDeviceNeedUpgrade;
        // the result is a new list, so callers may change it freely.
        List<BaseControlDevice> bleList = DeviceManager.getInstance().getBleList(false);
        int bleSize = bleList.size();
        for (int i = 0; i < bleSize; i++) {
            BaseControlDevice baseControlDevice = bleList.get(i);
            LogUtils.d("jasota","设备是否需要升级name:" + baseControlDevice.getDeviceName() + "     mac:"  +baseControlDevice.getMac());
            if (OTAMaganer.getInstance().isDeviceNeedUpgrade(baseControlDevice)) {
                otaList.add(bleList.get(i));
            }
        }
        return otaList;
    }


    /**
     * 获取 所有相关联的 事件类型的固件的状态
     * 根据服务器中的固件类型去 skuInfo中获取对应的信息；
     * 如果skuInfo没有对应的，新建一份数据
     * 最终返回的数据要一样
     *
     * @param cls
     * @param sku
     * @return
     */
    public List<SkuInfo.FirmWare> getSkuAllFirmWareState(short cls, short sku) {
        // Source types come from cloud keys only. Step one drops capability entries without a
        // cloud version, step two adds a bare FirmWare for each cloud type the table lacks, and
        // step three marks mesh-capable entries that have an outdated device.
        List<Short> skuSourceList = getAllSourceType(cls, sku);// 服务器端中扫描到的固件类型
        List<SkuInfo> skuInfoList = SKUUtil.getSkuInfo(cls, sku, 0xffff);// 传过来一个sourcetype是 给默认值 ，非固件类型 获取当前固件的所有信息
        LogUtils.d("jas","服务器sourceList:" + skuSourceList.size() + "    能力表skuInfoList:" + skuInfoList.size());
        if (ListUtil.isNotEmpty(skuInfoList)) {
            for (SkuInfo skuInfo : skuInfoList) {
                // Firmware count is set to the number of cloud source types, before any filtering
                // or additions.
                skuInfo.setFirmwareNum(skuSourceList.size());// 本sku所对应的固件数
                /**
                 * 此处skuInfo中的升级列表个数 可能大于服务器端 将不存在的固件过滤掉
                 */
                LogUtils.d("Jasota","   能力表固件数：" + skuInfo.getUpgradeList().size());
                for (int i = 0; i < skuInfo.getUpgradeList().size() ; i ++) {
                    boolean isCurFirmWareExist = false;
                    for (int j =0 ; j < skuSourceList.size() ;j ++) {
                        if (skuInfo.getUpgradeList().get(i).getSourceType() == skuSourceList.get(j)) {
                            isCurFirmWareExist = true;
                            break;
                        }
                    }
                    if (isCurFirmWareExist)
                        continue;
                    // Removing by index and stepping i back keeps the next entry, which has
                    // shifted into slot i, from being skipped.
                    skuInfo.getUpgradeList().remove(i);
                    i --;
                }

                for (int i =0 ; i < skuSourceList.size() ;i ++) {
                    boolean isCurFirmWareExistInCapacity = false;
                    for (int j = 0; j < skuInfo.getUpgradeList().size();j ++ ) {
                        if (skuInfo.getUpgradeList().get(j).getSourceType() == skuSourceList.get(i)) {
                            LogUtils.d("Jasota","sourcetype:" + skuSourceList.get(i) + "固件有能力表");
                            isCurFirmWareExistInCapacity = true;
                            break;
                        }
                    }
                    if (!isCurFirmWareExistInCapacity) {
                        /**
                         * 能力表中不存在的固件，需要在固件表中补充相同的sourcetype
                         */
                        LogUtils.d("Jasota","sourcetype:" + skuSourceList.get(i) + "固件没有能力表");
                        // Placeholder entry carries only the source type; every other field keeps
                        // the FirmWare default.
                        SkuInfo.FirmWare firmWare = new SkuInfo.FirmWare();
                        firmWare.setSourceType(skuSourceList.get(i));
                        skuInfo.getUpgradeList().add(firmWare);
                    }
                }


                LogUtils.d("Jasota","补充后能力表固件数：" + skuInfo.getUpgradeList().size());
                for (int i = 0 ; i < skuInfo.getUpgradeList().size();i ++) {
                    LogUtils.d("Jasota","能力表固件 sourceType:" + skuInfo.getUpgradeList().get(i).getSourceType());
                }
                for (int i = 0; i < skuInfo.getUpgradeList().size(); i++) {
                    SkuInfo.FirmWare firmWare = skuInfo.getUpgradeList().get(i);
                    // Firmware without mesh support keeps its default update flag and latest
                    // version; only mesh-capable ones are checked against devices.
                    if (!firmWare.isSupportMeshOta()) {
                        LogUtils.d("Jasota", firmWare.getName() + " 不支持meshota");
                        continue;
                    }
                    // Cloud version in lowercase hex, e.g. 255 becomes "ff"; an unknown version
                    // gives "0".
                    String curCloudVersionHex = Integer.toHexString(getSkuCloudVersion(cls, sku, firmWare.getSourceType()));
                    firmWare.setLatestVersionHex(curCloudVersionHex);
                    // Fetched again for each firmware; devices of other products are then removed
                    // from this private copy.
                    List<BaseControlDevice> meshList = getOtaList();


                    for (int j = 0; j < meshList.size(); j++) {// 判断设备是否可以升级
                        BaseControlDevice device = meshList.get(j);
                        if (device.getProductClass() != cls || device.getProductSku() != sku) {
                            meshList.remove(j);
                            j--;
                            continue;
                        } else {// 同一sku的设备
                            int firmWareType = firmWare.getSourceType();// 当前固件的类型
                            int deviceFirmwareVersion = device.getVersion(firmWareType);// 本地端获取对应固件类型的版本。

                            // The first same-SKU device with an older version for this source type
                            // marks the firmware updatable and ends the device scan.
                            if (deviceFirmwareVersion < getInstance().getSkuCloudVersion(cls, sku, firmWareType)) {
                                firmWare.setHasDeviceCanUpdate(true);
                                firmWare.setLatestVersionHex(Integer.toHexString(getSkuCloudVersion(cls, sku, firmWareType)));
                                break;
                            }
                        }
                    }
                }
                List<SkuInfo.FirmWare> firmWareList = skuInfo.getUpgradeList();
                // Sorted by source type and written back, so the SkuInfo returned by SKUUtil holds
                // the filtered, supplemented list afterwards.
                firmWareList = ListUtil.sortListBySourceType(firmWareList);
                skuInfo.setUpgradeList(firmWareList);
            }
        } else {
            /**
             * 如果表中没有sku的信息，但存在服务器端能下载到的固件，将固件信息添加到skuinfo中
             */
            List<BaseControlDevice> meshList = getOtaList();
            List<BaseControlDevice> deviceList = new ArrayList<>();
            // Fallback when the capability table has nothing: FirmWare entries are built from the
            // version pairs of this SKU's outdated devices.
            for (BaseControlDevice device : meshList) {
                if (device.getProductClass() != cls || device.getProductSku() != sku) {
                    continue;
                } else {
                    deviceList.add(device);
                }
            }
            List<VersionEntity> uiVersionEntities = new ArrayList<>();
            for (BaseControlDevice device : deviceList) {
                List<VersionEntity> otherUIEntities = getVersionList(device);
                uiVersionEntities.addAll(otherUIEntities);
            }

            // 去除重复的sourcetype
            List<VersionEntity> uiEntities = new ArrayList<>();
            List<String> list = new ArrayList<>();
            // Keeps the first entry seen for each source-type string, so later devices with the
            // same type are ignored.
            for (int j = 0; j < uiVersionEntities.size(); j++) {
                VersionEntity data1 = uiVersionEntities.get(j);
                String temp = data1.getSourcetype();
                if (!list.contains(temp)) {
                    list.add(temp);
                    uiEntities.add(data1);
                }
            }

            // 对集合进行排序
            sortListByFirmwareNum(uiEntities);

            List<SkuInfo.FirmWare> uiFirmwares = new ArrayList<>();
            int id = 0;
            for (VersionEntity versionEntity : uiEntities) {
                SkuInfo.FirmWare firmWare = new SkuInfo.FirmWare();
                // Ids start at 0 in the order left by the firmware-number sort. The update flag is
                // false and the type is GATT, since no capability data exists.
                firmWare.setSourceType(Integer.valueOf(versionEntity.getSourcetype()));
                firmWare.setId(id);
                firmWare.setHasDeviceCanUpdate(false);
                firmWare.setLatestVersionHex(versionEntity.getCloudversion());
                firmWare.setUpgradeType(TYPE_OTA_GATT);
                uiFirmwares.add(firmWare);
                id++;
            }

            SkuInfo skuInfo = new SkuInfo();
            skuInfo.setUpgradeList(uiFirmwares);
            // The synthesized SkuInfo is appended to the list fetched above, so the flattening
            // loop below includes it.
            skuInfoList.add(skuInfo);
        }

        List<SkuInfo.FirmWare> firmWares = new ArrayList<>();

        // Flattens every SkuInfo's upgrade list into one list; entries from different SkuInfo
        // objects may repeat a source type.
        for (SkuInfo skuInfo : skuInfoList) {
            List<SkuInfo.FirmWare> firmWareList = skuInfo.getUpgradeList();
            LogUtils.d("jas","数量firmWares:" + firmWareList.size());
            firmWares.addAll(firmWareList);
        }
        return firmWares;
    }


    /**
     * 获取该产品的可升级sourcetype
     */
    public List<Short> getAllCanUpdateSourceType(short cls, short sku) {
        List<Short> allSourceTypeList = getAllSourceType(cls, sku);
        // Drops a source type only when a matching FirmWare lacks mesh support or has no outdated
        // device; types with no matching FirmWare stay in the list.
        List<SkuInfo.FirmWare> firmWareList = OTAMaganer.getInstance().getSkuAllFirmWareState(cls, sku);
        for (int i = 0; i < allSourceTypeList.size(); i++) {
            short sourceType = allSourceTypeList.get(i);
            for (int j = 0; j < firmWareList.size(); j++) {
                SkuInfo.FirmWare firmWare = firmWareList.get(j);
                if (sourceType != firmWare.getSourceType()) {
                    continue;
                } else {
                    if (!firmWare.isSupportMeshOta() || !firmWare.isHasDeviceCanUpdate()) {
                        // i is an int, so this is remove-by-index rather than removing a Short
                        // value; i-- re-checks the shifted element.
                        allSourceTypeList.remove(i);
                        i--;
                        break;
                    }
                }

            }
        }
        return ListUtil.sortSourceListBySourceType(allSourceTypeList);
    }

    /**
     * 获取该设备可升级的sourcetype
     *
     * @param device
     * @return
     */
    public List<Short> getAllCanUpdateSourceType(BaseControlDevice device) {
        List<Short> deviceSourceTypeList = getAllSourceType(device);
        for (int i = 0; i < deviceSourceTypeList.size(); i++) {
            LogUtils.d("Jas","getAllCanUpdateSourceType device i:" + i);
            Short sourceType = deviceSourceTypeList.get(i);
            int cloudVersion = getSkuCloudVersion(device.getProductClass(), device.getProductSku(), sourceType);

            int localVersion = device.getVersion(sourceType);

            if (localVersion >= cloudVersion) {
                // Keeps only source types where the device is behind the cloud; since missing
                // cloud versions read as 0, types without a stored cloud version are usually
                // dropped.
                deviceSourceTypeList.remove(i);
                i --;
                continue;
            }
        }
        return deviceSourceTypeList;
    }


    /**
     * Sorts the given list in place, ascending by firmware number, and returns the same list.
     */
    public static List<VersionEntity> sortListByFirmwareNum(List<VersionEntity> uiEntities) {
        Collections.sort(uiEntities, new Comparator<VersionEntity>() {
            @Override
            public int compare(VersionEntity s1, VersionEntity s2) {
                return s1.getFirmwareNum() - s2.getFirmwareNum();
            }
        });
        return uiEntities;
    }

    /**
     * 根据sourcetype 找到固件名称
     *
     * @param cls
     * @param sku
     * @param sourceType
     * @return
     */
    public String getFirmWareName(short cls, short sku, short sourceType) {
        // Rebuilds the full firmware state for the SKU on every call. Returns the name of the
        // first entry matching the source type, or "" if none match.
        List<SkuInfo.FirmWare> firms = getSkuAllFirmWareState(cls, sku);
        for (int i = 0; i < firms.size(); i++) {
            if (firms.get(i).getSourceType() == sourceType) {
                return firms.get(i).getName();
            }
        }
        return "";
    }

    public void setCurFireName(String name) {
        // Persisted in shared preferences under "cur_fwname", so it survives restarts, unlike the
        // other current-upgrade fields.
        SPUtils.put("cur_fwname", name);
    }

    public String getCurFireName() {
        // Falls back to the localized R.string.fw text when nothing has been stored.
        return (String) SPUtils.get("cur_fwname", BleApplication.getInstance().getContext().getString(R.string.fw));
    }

    /**
     * 获取所有相关事件的版本信息  本地和云端
     *
     * @param device
     * @return
     */
    public static List<VersionEntity> getVersionList(BaseControlDevice device) {
        // Cloud versions come from a fresh PublicManager as hex strings per source type, paired
        // with the device's hex versions for the same type.
        PublicManager publicManager = new PublicManager();
        Map<Short, String> allCloudSourceTypeHex = publicManager.GET_SKU_CLOUD_VERSION_ALL_SOURTCETYPE_HEX(device.getProductClass(), device.getProductSku());
        List<VersionEntity> list = new ArrayList<>();
        int id = 1;
        for (Map.Entry<Short, String> entry : allCloudSourceTypeHex.entrySet()) {
            short cloudSourceType = entry.getKey();
            String cloudVersion = entry.getValue();
            LogUtils.d("jas", "云sourcetype:" + cloudSourceType + " version:" + cloudVersion);

            for (Map.Entry<Integer, SourceTypeVersion> deviceSourceEntry : device.getAllSourceHexVersion().entrySet()) {
                int deviceSourceType = deviceSourceEntry.getValue().getSourceType();
                String deviceSourceVersion = deviceSourceEntry.getValue().getVersionHex();
                LogUtils.d("jas", "本地sourcetype:" + deviceSourceType + " version:" + deviceSourceVersion);

                // The device's int source type is cast to short before comparing, so only its low
                // 16 bits count. Each match yields a VersionEntity with ids counting up from 1.
                if (cloudSourceType == (short) deviceSourceType) {
                    VersionEntity entity = new VersionEntity(id, String.valueOf(deviceSourceType), deviceSourceVersion, cloudVersion);
                    list.add(entity);
                    id++;
                }
            }
        }
        return list;
    }

}
