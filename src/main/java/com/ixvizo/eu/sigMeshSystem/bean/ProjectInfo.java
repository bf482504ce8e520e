/*
 * Holds one project's network key and its index, app key and its index, IvIndex, Sno, local
 * address, group and an UpdateActive flag. The whole set can cross Android component boundaries
 * either as a Parcel or by Java serialization. The Parcel constructor and writeToParcel handle the
 * nine fields in one fixed order, so the two must always change together.
 */
package com.ixvizo.eu.sigMeshSystem.bean;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ProjectInfo implements Serializable, Parcelable {

    private String NetWorkKey;

    private int NetWorkIndex;

    private String AppKey;

    private int AppKeyIndex;

    private int IvIndex;

    private int Sno;

    private int LocalAddress;

    private int ProjectGroup;

    private boolean UpdateActive;

    public ProjectInfo() {

    }

    /**
     * Rebuilds an instance by reading the fields in exactly the order writeToParcel writes them; a
     * swapped or missing read would hand every later value to the wrong field.
     */
    public ProjectInfo(Parcel in) {
        NetWorkKey = in.readString();
        NetWorkIndex = in.readInt();
        AppKey = in.readString();
        AppKeyIndex = in.readInt();
        IvIndex = in.readInt();
        Sno = in.readInt();
        LocalAddress = in.readInt();
        ProjectGroup = in.readInt();
        // The flag's wire format depends on the SDK level: writeBoolean from Q on, otherwise an
        // int where 1 means true and any other value means false. Writer and reader must take the
        // same branch for the parcel to line up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UpdateActive = in.readBoolean();
        } else {
            UpdateActive = in.readInt() == 1;
        }
    }

    /**
     * Android uses this CREATOR, found by that exact field name, to rebuild single instances and
     * arrays when unparcelling.
     */
    public static final Creator<ProjectInfo> CREATOR = new Creator<ProjectInfo>() {
        @Override
        public ProjectInfo createFromParcel(Parcel in) {
            return new ProjectInfo(in);
        }

        @Override
        public ProjectInfo[] newArray(int size) {
            return new ProjectInfo[size];
        }
    };

    public String getNetWorkKey() {
        return NetWorkKey;
    }

    public void setNetWorkKey(String netWorkKey) {
        NetWorkKey = netWorkKey;
    }

    public String getAppKey() {
        return AppKey;
    }

    public void setAppKey(String appKey) {
        AppKey = appKey;
    }

    public int getNetWorkIndex() {
        return NetWorkIndex;
    }

    public void setNetWorkIndex(int netWorkIndex) {
        NetWorkIndex = netWorkIndex;
    }

    public int getAppKeyIndex() {
        return AppKeyIndex;
    }

    public void setAppKeyIndex(int appKeyIndex) {
        AppKeyIndex = appKeyIndex;
    }

    public int getIvIndex() {
        return IvIndex;
    }

    public void setIvIndex(int ivIndex) {
        IvIndex = ivIndex;
    }

    public int getSno() {
        return Sno;
    }

    public void setSno(int sno) {
        Sno = sno;
    }

    public int getLocalAddress() {
        return LocalAddress;
    }

    public void setLocalAddress(int localAddress) {
        LocalAddress = localAddress;
    }

    public int getProjectGroup() {
        return ProjectGroup;
    }

    public void setProjectGroup(int projectGroup) {
        ProjectGroup = projectGroup;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(NetWorkKey);
        dest.writeInt(NetWorkIndex);
        dest.writeString(AppKey);
        dest.writeInt(AppKeyIndex);
        dest.writeInt(IvIndex);
        dest.writeInt(Sno);
        dest.writeInt(LocalAddress);
        dest.writeInt(ProjectGroup);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(UpdateActive);
        } else {
            dest.writeInt(UpdateActive ? 1 : 0);
        }
    }
}
