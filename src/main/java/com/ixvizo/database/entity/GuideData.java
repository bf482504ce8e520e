/*
 * Plain holder, not a table, pairing a ClassSku with a list of DeviceGuideData.DataLists items.
 */
package com.ixvizo.database.entity;

import java.util.List;

public class GuideData
{
    public List<DeviceGuideData.DataLists> DataItems;
    public String ClassSku;
}
