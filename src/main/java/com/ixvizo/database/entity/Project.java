/*
 * Room entity for one project keyed by ProjectCode, holding naming, type, time zone, location,
 * status and OTA fields, a nested daylight-saving setting and a nested extension record; toString
 * prints the top-level columns and the SummerTime setting for logging.
 */
package com.ixvizo.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Project")
public class Project
{
    /**
     * ProjectCode is supplied by the caller, never generated, and must be non-null and unique per
     * row.
     */
    @PrimaryKey(autoGenerate = false)
    @NonNull
    public String ProjectCode;

    public String ProjectName;

    public int ProjectType;

    public int ProjectProperty;

    public String UpdateTime;

    public String CreateTime;
    public String Country;
    public int TimeZone;
    public int ZoneOffset;
    /**
     * ImageUrl, Address and ZipCode start as empty strings, so a new object prints '' for them
     * rather than null until they are assigned.
     */
    public String ImageUrl="";
    public String Address="";
    public String ZipCode="";
    public int Status;
    public int ShowStatus;
    public int OTAType;
    //夏令时
    public SummerTimes SummerTime;
    /**
     * Holds a SigProjectExtensions object; toString leaves this field out.
     */
    public SigProjectExtensions SigProjectExtension;
    //是否存档
    public boolean IsArchive;
    //电表类型(0:不用显示，1：单相表，2：三相表)
    public int HasMeter;

    @Override
    public String toString() {
        return "{" +
                "ProjectCode='" + ProjectCode + '\'' +
                ", ProjectName='" + ProjectName + '\'' +
                ", ProjectType=" + ProjectType +
                ", ProjectProperty=" + ProjectProperty +
                ", UpdateTime='" + UpdateTime + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Country='" + Country + '\'' +
                ", TimeZone=" + TimeZone +
                ", ZoneOffset=" + ZoneOffset +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", Address='" + Address + '\'' +
                ", ZipCode='" + ZipCode + '\'' +
                ", Status=" + Status +
                ", ShowStatus=" + ShowStatus +
                ", OTAType=" + OTAType +
                ", SummerTime=" + SummerTime +
                ", HasMeter=" + HasMeter +
                ", IsArchive=" + IsArchive +
                '}';
    }

    /**
     * Daylight-saving rule with start and end text and a minute offset; the constructor starts
     * both times as empty strings and the offset at 0, while Enable keeps the Java default of
     * false.
     */
    public static class SummerTimes
    {
        public String StartTime;
        public String EndTime;
        public int OffsetMinute;
        public boolean Enable;

        public SummerTimes() {
            this.StartTime = "";
            this.EndTime = "";
            this.OffsetMinute = 0;
        }

        @Override
        public String toString() {
            return "{" +
                    "StartTime='" + StartTime + '\'' +
                    ", EndTime='" + EndTime + '\'' +
                    ", OffsetMinute=" + OffsetMinute +
                    ", Enable=" + Enable +
                    '}';
        }
    }

    /**
     * Plain holder with no constructor, so its strings start null and its ints 0 until filled in.
     */
    public static class SigProjectExtensions{
        public String CreateTime;
        public String UpdateTime;
        public int Id;
        public String ProjectCode;
        public int AppKeyIndex;
        public String AppKey;
        public int NetWorkIndex;
        public String NetWorkKey;
        public int IvIndex;
        public int Sno;
        public int LocalAddress;
        public String ProjectGroup;
    }
}
