/*
 * Sorts device, firmware and source-type lists in place and returns the same list instance. It
 * also rebuilds a button list into a fixed order by looking up each button number and content
 * pair. Each sort hands Collections.sort an anonymous comparator that reduces the comparison to
 * -1, 0 or 1. The button ordering relies on getrealposition for every slot. The isEmpty and
 * isNotEmpty helpers treat a null list as empty.
 */
package com.ixvizo.sdk.util.business;

import com.ixvizo.sdk.device.BaseBLEDevice;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.SkuInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ListUtil {

    //根据信号值降序排列
    public static List<BridgeDevice> sortListByRssi(List<BridgeDevice> continerList) {
        // The comparator is declared on BaseBLEDevice, which Collections.sort accepts only because
        // BridgeDevice is a subtype of it. Readings below zero sort before zero or positive ones,
        // and each group runs from highest to lowest. For example, -40, 0, -70, 5 becomes -40,
        // -70, 5, 0.
        Collections.sort(continerList, new Comparator<BaseBLEDevice>() {
            @Override
            public int compare(BaseBLEDevice o1, BaseBLEDevice o2) {
                if ((o1.getRssi() < 0) == (o2.getRssi() < 0) ? o1.getRssi() > o2.getRssi() : o1.getRssi() < 0) {
                    return -1;
                } else if (o1.getRssi() == o2.getRssi()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        return continerList;
    }

    //根据信号值降序排列
    public static List<BaseControlDevice> sortDeviceListByRssi(List<BaseControlDevice> continerList) {
        // Uses the same ordering as sortListByRssi, negatives first and then descending within
        // each group, applied to BaseControlDevice lists. The list passed in is reordered, not
        // copied.
        Collections.sort(continerList, new Comparator<BaseBLEDevice>() {
            @Override
            public int compare(BaseBLEDevice o1, BaseBLEDevice o2) {
                if ((o1.getRssi() < 0) == (o2.getRssi() < 0) ? o1.getRssi() > o2.getRssi() : o1.getRssi() < 0) {
                    return -1;
                } else if (o1.getRssi() == o2.getRssi()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        return continerList;
    }

    //根据mac排序排列
    public static List<BaseControlDevice> sortListByMac(List<BaseControlDevice> continerList) {
        // Sorts in ascending order of getMac().compareTo, with the result clamped to -1, 0 or 1. A
        // device whose getMac() returns null throws NullPointerException when it is the left
        // operand.
        Collections.sort(continerList, new Comparator<BaseControlDevice>() {
            @Override
            public int compare(BaseControlDevice o1, BaseControlDevice o2) {
                if (o1.getMac().compareTo(o2.getMac()) > 0) {
                    return 1;
                } else if (o1.getMac().compareTo(o2.getMac()) == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        return continerList;
    }

    //对Firmware进行排序
    public static List<SkuInfo.FirmWare> sortListBySourceType(List<SkuInfo.FirmWare> continerList) {
        // Lower source types come first. Equal values keep their relative order, because
        // Collections.sort is stable.
        Collections.sort(continerList, new Comparator<SkuInfo.FirmWare>() {
            @Override
            public int compare(SkuInfo.FirmWare o1, SkuInfo.FirmWare o2) {
                if (o1.getSourceType() > o2.getSourceType()) {
                    return 1;
                } else if (o1.getSourceType() == o2.getSourceType()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        return continerList;
    }

    //对Source进行排序
    public static List<Short> sortSourceListBySourceType(List<Short> continerList) {
        // Sorts in ascending numeric order. A null element fails with NullPointerException when
        // shortValue is called on it.
        Collections.sort(continerList, new Comparator<Short>() {
            @Override
            public int compare(Short aShort, Short t1) {
                if (aShort.shortValue() < t1.shortValue()) {
                    return -1;
                } else if (aShort.shortValue() == t1.shortValue()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        return continerList;
    }

    //对Button进行排序
    public static List<Button> sortListByButtonNoAndContent(List<Button> continerList) {
        // Builds a new list instead of sorting. For button numbers 0 to 7, contents are taken in
        // the order 1, 2, 0, 3, which always yields exactly 32 entries. A missing pair leaves null
        // in its slot, and buttons outside those ranges are dropped. The input list is not
        // changed.
        List<Button> nlist = new ArrayList<>();

        nlist.add(getrealposition(continerList, 0, 1));
        nlist.add(getrealposition(continerList, 0, 2));
        nlist.add(getrealposition(continerList, 0, 0));
        nlist.add(getrealposition(continerList, 0, 3));

        nlist.add(getrealposition(continerList, 1, 1));
        nlist.add(getrealposition(continerList, 1, 2));
        nlist.add(getrealposition(continerList, 1, 0));
        nlist.add(getrealposition(continerList, 1, 3));

        nlist.add(getrealposition(continerList, 2, 1));
        nlist.add(getrealposition(continerList, 2, 2));
        nlist.add(getrealposition(continerList, 2, 0));
        nlist.add(getrealposition(continerList, 2, 3));

        nlist.add(getrealposition(continerList, 3, 1));
        nlist.add(getrealposition(continerList, 3, 2));
        nlist.add(getrealposition(continerList, 3, 0));
        nlist.add(getrealposition(continerList, 3, 3));

        nlist.add(getrealposition(continerList, 4, 1));
        nlist.add(getrealposition(continerList, 4, 2));
        nlist.add(getrealposition(continerList, 4, 0));
        nlist.add(getrealposition(continerList, 4, 3));

        nlist.add(getrealposition(continerList, 5, 1));
        nlist.add(getrealposition(continerList, 5, 2));
        nlist.add(getrealposition(continerList, 5, 0));
        nlist.add(getrealposition(continerList, 5, 3));

        nlist.add(getrealposition(continerList, 6, 1));
        nlist.add(getrealposition(continerList, 6, 2));
        nlist.add(getrealposition(continerList, 6, 0));
        nlist.add(getrealposition(continerList, 6, 3));

        nlist.add(getrealposition(continerList, 7, 1));
        nlist.add(getrealposition(continerList, 7, 2));
        nlist.add(getrealposition(continerList, 7, 0));
        nlist.add(getrealposition(continerList, 7, 3));
        return nlist;
    }

    /**
     * Scans linearly and returns the first button whose buttonNo and content both match, or null
     * when none does. When duplicates exist, later matches are never returned.
     */
    public static Button getrealposition(List<Button> continerList, int buttonNo, int content) {
        for (Button temp : continerList) {
            if (temp.getButtonNo() == buttonNo && temp.getContent() == content) {
                return temp;
            }
        }
        return null;
    }

    /**
     * Returns true for null or for a list of size zero. isNotEmpty is its exact negation.
     */
    public static <V extends Object> boolean isEmpty(List<V> data) {
        if (data == null || data.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static <V extends Object> boolean isNotEmpty(List<V> data) {
        if (data == null || data.size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

}
