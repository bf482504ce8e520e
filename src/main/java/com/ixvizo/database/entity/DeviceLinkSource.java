/*
 * Room entity for one link source entry keyed by Identifier, carrying name, icon, app type and
 * version, network access type, ClassSku and category and subcategory ids, names and sort orders.
 */
package com.ixvizo.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "DeviceLinkSource")
public class DeviceLinkSource
{
    /**
     * String key that is never generated, so each row needs a distinct non-null Identifier before
     * insert.
     */
    @PrimaryKey(autoGenerate = false)
    @NonNull
    public String Identifier;

    public String Name;

    public int Sort;

    public int NetworkAccessType;

    public String Remark;

    public int AppType;

    public String AppVersion;

    public String IconUrl;

    public int CategoryId;

    public String CategoryName;

    public int CategorySort;

    public int SubCategoryId;

    public int SubCategorySort;

    public String SubCategoryName;

    public String ClassSku;

    public int SubLinkType;

    public boolean IsResetGuide;
}
