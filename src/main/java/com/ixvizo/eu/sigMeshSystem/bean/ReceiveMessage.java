/*
 * Holds one received message as its source address, destination address, opcode and params string.
 * It passes between Android components as a Parcel or through Java serialization. The Parcel
 * constructor must read the four fields in the same order writeToParcel writes them.
 */
package com.ixvizo.eu.sigMeshSystem.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ReceiveMessage implements Parcelable, Serializable {

    private int src;
    private int dst;
    private int opcode;
    private String params;

    public ReceiveMessage(int src, int dst, int opcode, String params) {
        this.src = src;
        this.dst = dst;
        this.opcode = opcode;
        this.params = params;
    }


    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public int getDst() {
        return dst;
    }

    public void setDst(int dst) {
        this.dst = dst;
    }

    public int getOpcode() {
        return opcode;
    }

    public void setOpcode(int opcode) {
        this.opcode = opcode;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    /**
     * Reads src, dst, opcode and then params, matching writeToParcel; it is protected, so outside
     * code rebuilds messages through CREATOR.
     */
    protected ReceiveMessage(Parcel in) {
        src = in.readInt();
        dst = in.readInt();
        opcode = in.readInt();
        params = in.readString();
    }

    /**
     * Leaves every int at 0 and params null until the setters fill them.
     */
    public ReceiveMessage() {
    }

    /**
     * Android uses this to rebuild messages, and arrays of them, from a Parcel.
     */
    public static final Creator<ReceiveMessage> CREATOR = new Creator<ReceiveMessage>() {
        @Override
        public ReceiveMessage createFromParcel(Parcel in) {
            return new ReceiveMessage(in);
        }

        @Override
        public ReceiveMessage[] newArray(int size) {
            return new ReceiveMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(src);
        dest.writeInt(dst);
        dest.writeInt(opcode);
        dest.writeString(params);
    }
}
