/*
 * Room entity mapping each ClassSku, as a caller-set primary key, to one ability version and one
 * firmware version.
 */
package com.ixvizo.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "SkuAblitityVersionMap")
public class SkuAblitityVersionMap
{
    @PrimaryKey(autoGenerate = false)
    @NonNull
    public String ClassSku;

    public int AbilityVersion;

    public int FirmwareVersion;
}
