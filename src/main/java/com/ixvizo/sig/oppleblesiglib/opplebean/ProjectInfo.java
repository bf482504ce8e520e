/*
 * Holds the settings for one mesh network project: network and application keys with their
 * indices, the IvIndex, Sno, the local address, project group and code, an update flag and
 * NextAddress. Every field except UpdateActive has a plain getter and setter. The class is both
 * Serializable and Parcelable. writeToParcel and the public Parcel constructor share one fixed
 * field order, and CREATOR rebuilds instances from a Parcel through that constructor.
 */
package com.ixvizo.sig.oppleblesiglib.opplebean;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ProjectInfo implements Serializable, Parcelable {

    /**
     * 网络密钥
     */
    private String NetWorkKey;
    /**
     * 网络密钥索引
     */
    private int NetWorkIndex;
    private String AppKey;
    private int AppKeyIndex;
    /**
     * 蓝牙mesh 的IvIndex
     */
    private int IvIndex;
    /**
     * 持续更新的地址，序号
     */
    private int Sno;
    /**
     * 本地主机地址
     */
    private int LocalAddress;
    /**
     * 平台组id
     */
    private int ProjectGroup;
    /**
     * 平台码
     */
    private int ProjectCode;
    /**
     * 更新状态 True 开始，False 停止
     */
    private boolean UpdateActive;

    private int NextAddress;

    public ProjectInfo() {

    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; the Parcel holds no field
     * names, so only position ties each value to its field.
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
        ProjectCode = in.readInt();
        // Parcel.readBoolean and writeBoolean exist only from API level 29 (Q). Below that, the
        // flag is read as an int, where 1 means true and any other value false. writeToParcel
        // makes the same SDK check, so both sides use matching calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UpdateActive = in.readBoolean();
        } else {
            UpdateActive = in.readInt() == 1;
        }
        NextAddress = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild a ProjectInfo through the Parcel constructor;
     * newArray allocates typed arrays for parcelled collections.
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

    public int getProjectCode() {
        return ProjectCode;
    }

    public void setProjectCode(int projectCode) {
        ProjectCode = projectCode;
    }

    public int getNextAddress() {
        return NextAddress;
    }

    public void setNextAddress(int nextAddress) {
        NextAddress = nextAddress;
    }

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
        dest.writeInt(ProjectCode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(UpdateActive);
        } else {
            dest.writeInt(UpdateActive ? 1 : 0);
        }
        // NextAddress is written last. A new field is safest appended after it, here and in the
        // constructor alike.
        dest.writeInt(NextAddress);
    }
}
