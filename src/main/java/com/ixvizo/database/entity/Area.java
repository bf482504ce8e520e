/*
 * Room entity for one area row keyed by GpNo, with its parent links, level, leaf and default-room
 * flags, configuration result and room type; toString prints every stored column for logging.
 */
package com.ixvizo.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "Area", indices = {@Index(value = "GpNo", unique = true)})
public class Area
{
    // GpNo is never generated, so it must be set before insert; as a boxed Long marked NonNull it
    // maps to a NOT NULL column.
    @PrimaryKey(autoGenerate = false)
    @NonNull
    public Long GpNo;

    public Long SigGpNo;

    public String ProjectCode;

    public String GpName;

    public String ParentGpnos;

    public Long ParentGpNo;

    public int Level;

    public int CfgResult;

    public String CfgTransNumber;

    // Boxed Boolean, so a null value is stored and printed as null rather than false; IsLeaf
    // behaves the same way.
    public Boolean IsDefaultRoom;

    public Boolean IsLeaf;

    //id_id，拼接的gpno，用/分割
    public String Path;

    //红外人感房间类型(只针对房间)
    public int RoomTypeCode;

    @Override
    public String toString() {
        return "Area{" +
                "GpNo=" + GpNo +
                ", SigGpNo=" + SigGpNo +
                ", ProjectCode='" + ProjectCode + '\'' +
                ", GpName='" + GpName + '\'' +
                ", ParentGpnos='" + ParentGpnos + '\'' +
                ", ParentGpNo=" + ParentGpNo +
                ", Level=" + Level +
                ", CfgResult=" + CfgResult +
                ", CfgTransNumber='" + CfgTransNumber + '\'' +
                ", IsDefaultRoom=" + IsDefaultRoom +
                ", IsLeaf=" + IsLeaf +
                ", Path='" + Path + '\'' +
                ", RoomTypeCode=" + RoomTypeCode +
                '}';
    }
}
