/*
 * Sorts device, room, project and firmware-version lists in place with Collections.sort and
 * returns the same list instance, so callers see the reordering in their own list. Device
 * orderings combine shared keys: online devices first, a type rank from compareSku (Light, Sensor,
 * Panel), and the product SKU compared as text. Ties are then broken by MAC address, device name
 * or signal strength. Null-tolerant emptiness checks round out the helpers.
 */
package com.ixvizo.eu.common.util;

import com.github.promeg.pinyinhelper.Pinyin;
import com.ixvizo.sdk.device.BaseBLEDevice;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.entity.VersionEntity;
import com.ixvizo.sdk.model.Project;
import com.ixvizo.sdk.model.Room;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 列表工具类
 */
public class ListUtil {

    /**
     * 根据sku排序
     *
     * @param listDeviceInfo
     * @return
     */
    public static List<BaseControlDevice> sortListBySku(List<BaseControlDevice> listDeviceInfo) {
        Collections.sort(listDeviceInfo, new Comparator<BaseControlDevice>() {
            @Override
            public int compare(BaseControlDevice lhs, BaseControlDevice rhs) {
                // Descending by the SKU's text, not its numeric value: SKUs 9 and 10 become "9"
                // and "10", and since "9" is greater as text, 9 sorts before 10.
                return String.valueOf((rhs.getProductSku())).compareTo(String.valueOf((lhs.getProductSku())));
            }
        });
        return listDeviceInfo;
    }

    /**
     * 根据Mac排序
     *
     * @param listDeviceInfo
     * @return
     */
    public static List<BaseControlDevice> sortListByMac(List<BaseControlDevice> listDeviceInfo) {
        Collections.sort(listDeviceInfo, new Comparator<BaseControlDevice>() {
            @Override
            public int compare(BaseControlDevice lhs, BaseControlDevice rhs) {
                // Reverse of the natural String order of the MAC text.
                return rhs.getMac().compareTo(lhs.getMac());
            }
        });
        return listDeviceInfo;
    }

    /**
     * 根据Sku Mac排序
     *
     * @param listDeviceInfo
     * @return
     */
    public static List<BaseControlDevice> sortListBySkuAndMac(List<BaseControlDevice> listDeviceInfo) {
        Collections.sort(listDeviceInfo, new Comparator<BaseControlDevice>() {
            @Override
            public int compare(BaseControlDevice lhs, BaseControlDevice rhs) {
                // Ascending, the opposite direction of sortListBySku, with MAC as the ascending
                // tie-breaker.
                int nIndex = String.valueOf((lhs.getProductSku())).compareTo(String.valueOf((rhs.getProductSku())));
                if (nIndex == 0) {
                    return lhs.getMac().compareTo(rhs.getMac());
                }
                return nIndex;
            }
        });
        return listDeviceInfo;
    }

    /**
     * 根据roomid排序
     *
     * @param listRoom
     * @return
     */
    public static List<Room> sortListByRoomId(List<Room> listRoom) {
        Collections.sort(listRoom, new Comparator<Room>() {
            @Override
            public int compare(Room lhs, Room rhs) {
                // Ascending in the natural order of the room id's own compareTo.
                return lhs.getRoomId().compareTo(rhs.getRoomId());
            }
        });
        return listRoom;
    }

    /**
     * 根据opCode排序
     *
     * @param listProject
     * @return
     */
    public static List<Project> sortListByOpCode(List<Project> listProject) {
        // Null or empty input returns a new empty list rather than the argument, so the result is
        // not always the list passed in.
        if (listProject == null || listProject.size() == 0) {
            return new ArrayList<Project>();
        }
        Collections.sort(listProject, new Comparator<Project>() {
            @Override
            public int compare(Project lhs, Project rhs) {
                // Null elements sort after all projects, and two nulls are equal.
                if (lhs == null || rhs == null) {
                    return lhs == rhs ? 0 : (lhs == null ? 1 : -1);
                }
                // Non-null projects sort by op code, highest first.
                return rhs.getOpCode().compareTo(lhs.getOpCode());
            }
        });
        return listProject;
    }

    /**
     * 列表按在线与离线、SKU、Mac排序
     *
     * @param listDeviceInfo
     * @return
     */
    public static List<BaseControlDevice> sortListByOnlineAndSkuAndMac(List<BaseControlDevice> listDeviceInfo) {
        Collections.sort(listDeviceInfo, new Comparator<BaseControlDevice>() {
            @Override
            public int compare(BaseControlDevice lhs, BaseControlDevice rhs) {
                // Online maps to "a" and offline to "b", so comparing these strings puts online
                // devices first.
                String onlineLeft = "";
                if (lhs.isOnline()) {
                    onlineLeft = "a";
                } else {
                    onlineLeft = "b";
                }
                String onlineRight = "";
                if (rhs.isOnline()) {
                    onlineRight = "a";
                } else {
                    onlineRight = "b";
                }
                int nIndex = onlineLeft.compareTo(onlineRight);
                if (nIndex == 0) {
                    // Within the same online state, the type rank decides first, then the SKU
                    // text, then the MAC, all ascending.
                    nIndex = compareSku(lhs, rhs);
                    if (nIndex == 0) {
                        nIndex = String.valueOf((lhs.getProductSku())).compareTo(String.valueOf((rhs.getProductSku())));
                        if (nIndex == 0) {
                            return lhs.getMac().compareTo(rhs.getMac());
                        }
                        return nIndex;
                    } else {
                        return nIndex;
                    }
                }
                return nIndex;
            }
        });
        return listDeviceInfo;
    }


    /**
     * 根据sku和设备名称排序
     *
     * @param listDeviceInfo
     * @return
     */
    public static List<BaseControlDevice> sortListBySkuAndName(List<BaseControlDevice> listDeviceInfo) {
        Collections.sort(listDeviceInfo, new Comparator<BaseControlDevice>() {
            @Override
            public int compare(BaseControlDevice lhs, BaseControlDevice rhs) {
                int nIndex = compareSku(lhs, rhs);
                if (nIndex == 0) {
                    // Within the same type rank, the SKU text breaks ties ascending before names
                    // are considered.
                    nIndex = String.valueOf((lhs.getProductSku())).compareTo(String.valueOf((rhs.getProductSku())));
                    if (nIndex == 0) {

                        String deviceName1 = lhs.getDeviceName();
                        String deviceName2 = rhs.getDeviceName();
                        String pingyin1 = null;
                        String pingyin2 = null;
                        // Devices with a null name sort after named ones, and two null names tie.
                        if (deviceName1 == null) {
                            return deviceName2 == null ? 0 : 1;
                        } else if (deviceName2 == null) {
                            return -1;
                        }

                        // Only names containing a character in the CJK range U+4E00 to U+9FAF get
                        // a pinyin form, built with an empty separator so the syllables run
                        // together.
                        if (deviceName1.matches(".*[\u4e00-\u9faf].*")) {
                            pingyin1 = Pinyin.toPinyin(deviceName1, "");
                        }
                        if (deviceName2.matches(".*[\u4e00-\u9faf].*")) {
                            pingyin2 = Pinyin.toPinyin(deviceName2, "");
                        }

                        // Names without such characters sort before those with them, so a name in
                        // Latin letters precedes any name containing a CJK character. Within the
                        // plain group, the names are compared directly as text.
                        if (pingyin1 == null && pingyin2 == null) {
                            return deviceName1.compareTo(deviceName2);
                        } else if (pingyin1 == null) {
                            return -1;
                        } else if (pingyin2 == null) {
                            return 1;
                        }


                        // Both names contain CJK characters here, so their pinyin decides, and
                        // equal pinyin ties even when the characters differ.
                        return pingyin1.compareTo(pingyin2);
                    } else {
                        return nIndex;
                    }
                }
                return nIndex;
            }
        });
        return listDeviceInfo;
    }

    /**
     * 根据version和sku和设备名称排序
     *
     * @param listDeviceInfo
     * @return
     */
    public static List<BaseControlDevice> sortListByVersionAndSkuAndName(List<BaseControlDevice> listDeviceInfo) {
        Collections.sort(listDeviceInfo, new Comparator<BaseControlDevice>() {
            @Override
            public int compare(BaseControlDevice lhs, BaseControlDevice rhs) {


                // Higher version comes first: for lhs 3 and rhs 1 the result is 1 - 3 = -2, so
                // version 3 leads. Only equal versions fall through to the type rank, SKU text and
                // name rules used by sortListBySkuAndName.
                if (lhs.getVersion() != rhs.getVersion()) {
                    return rhs.getVersion() - lhs.getVersion();
                }


                int nIndex = compareSku(lhs, rhs);
                if (nIndex == 0) {
                    nIndex = String.valueOf((lhs.getProductSku())).compareTo(String.valueOf((rhs.getProductSku())));
                    if (nIndex == 0) {

                        String deviceName1 = lhs.getDeviceName();
                        String deviceName2 = rhs.getDeviceName();
                        String pingyin1 = null;
                        String pingyin2 = null;
                        if (deviceName1 == null) {
                            return deviceName2 == null ? 0 : 1;
                        } else if (deviceName2 == null) {
                            return -1;
                        }

                        if (deviceName1.matches(".*[\u4e00-\u9faf].*")) {
                            pingyin1 = Pinyin.toPinyin(deviceName1, "");
                        }
                        if (deviceName2.matches(".*[\u4e00-\u9faf].*")) {
                            pingyin2 = Pinyin.toPinyin(deviceName2, "");
                        }

                        if (pingyin1 == null && pingyin2 == null) {
                            return deviceName1.compareTo(deviceName2);
                        } else if (pingyin1 == null) {
                            return -1;
                        } else if (pingyin2 == null) {
                            return 1;
                        }


                        return pingyin1.compareTo(pingyin2);
                    } else {
                        return nIndex;
                    }
                }
                return nIndex;
            }
        });
        return listDeviceInfo;
    }

    /**
     * 根据信号强度排序排序
     *
     * @param listDeviceInfo
     * @return
     */
    public static List<BaseControlDevice> sortDeviceListByRssi(List<BaseControlDevice> listDeviceInfo) {
        // The comparator is typed on BaseBLEDevice, which the sort accepts because the list's
        // element type extends it, so getRssi comes from that supertype.
        Collections.sort(listDeviceInfo, new Comparator<BaseBLEDevice>() {
            @Override
            public int compare(BaseBLEDevice lhs, BaseBLEDevice rhs) {
                // A negative RSSI becomes its magnitude and any reading of 0 or more becomes 1000,
                // then ascending order puts the strongest signal first. For example, -40, -80 and
                // 0 map to 40, 80 and 1000 and sort in that order.
                int r1 = lhs.getRssi() >= 0 ? 1000 : (lhs.getRssi() < 0 ? -lhs.getRssi() : 1000);
                int r2 = rhs.getRssi() >= 0 ? 1000 : (rhs.getRssi() < 0 ? -rhs.getRssi() : 1000);

                return r1 - r2;
            }
        });
        return listDeviceInfo;
    }

    /**
     * 根据在线、信号强度排序
     *
     * @param listDeviceInfo
     * @return
     */
    public static List<BaseControlDevice> sortDeviceListByOnlineAndRssi(List<BaseControlDevice> listDeviceInfo) {
        Collections.sort(listDeviceInfo, new Comparator<BaseControlDevice>() {
            @Override
            public int compare(BaseControlDevice lhs, BaseControlDevice rhs) {
                String onlineLeft = "";
                if (lhs.isOnline()) {
                    onlineLeft = "a";
                } else {
                    onlineLeft = "b";
                }
                String onlineRight = "";
                if (rhs.isOnline()) {
                    onlineRight = "a";
                } else {
                    onlineRight = "b";
                }
                int nIndex = onlineLeft.compareTo(onlineRight);
                // Online devices come first, then signal strength using the same mapping as
                // sortDeviceListByRssi.
                if (nIndex == 0) {
                    int r1 = lhs.getRssi() >= 0 ? 1000 : (lhs.getRssi() < 0 ? -lhs.getRssi() : 1000);
                    int r2 = rhs.getRssi() >= 0 ? 1000 : (rhs.getRssi() < 0 ? -rhs.getRssi() : 1000);
                    return r1 - r2;
                }
                return nIndex;
            }
        });
        return listDeviceInfo;
    }

    /**
     * 根据版本大小排序
     *
     * @param listDeviceInfo
     * @return
     */
    public static List<VersionEntity> sortListByFirmwareNum(List<VersionEntity> listDeviceInfo) {
        Collections.sort(listDeviceInfo, new Comparator<VersionEntity>() {

            @Override
            public int compare(VersionEntity arg0, VersionEntity arg1) {
                // Ascending firmware number, lowest first.
                return arg0.getFirmwareNum() - arg1.getFirmwareNum();
            }
        });
        return listDeviceInfo;
    }

    /**
     * 列表是否为空
     *
     * @param list
     * @return
     */
    public static <V> boolean isEmpty(List<V> list) {
        // Null counts as empty.
        return (list == null || list.size() == 0);
    }

    /**
     * 列表不为空
     *
     * @param list
     * @return
     */
    public static <V> boolean isNotEmpty(List<V> list) {
        // Exact negation of isEmpty.
        return (list != null && list.size() > 0);
    }


    /**
     * sku排序， lhs是设备列表中的一个设备，rhs是lhs需要插入的设备，如果设备列表已自按sku排定序，那么返回值等效于列表中lhs
     * 和rhs 两者的位置关系
     *
     * @param lhs
     * @param rhs
     * @return
     */
    private static int compareSku(BaseControlDevice lhs, BaseControlDevice rhs) {
        // Type rank is Light 0, Sensor 1 and Panel 2, and any other device type also ranks 0, so
        // it ties with Light. The result is the rank difference, from -2 to 2; a Panel against a
        // Light gives 2.
        int lhsSkuType = 0, rhsSkuType = 0;
        if (lhs instanceof Light)
            lhsSkuType = 0;
        else if (lhs instanceof Sensor)
            lhsSkuType = 1;
        else if (lhs instanceof Panel)
            lhsSkuType = 2;
        if (rhs instanceof Light)
            rhsSkuType = 0;
        else if (rhs instanceof Sensor)
            rhsSkuType = 1;
        else if (rhs instanceof Panel)
            rhsSkuType = 2;
        return lhsSkuType - rhsSkuType;
    }

}
