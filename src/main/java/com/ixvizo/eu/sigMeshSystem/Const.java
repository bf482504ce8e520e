/*
 * Sig protocol constants: opcodes for two version report variants and the version response, a
 * report attribute type, the start and end positions of the version inside a version value, a
 * parameter length limit, and database type codes kept as strings.
 */
package com.ixvizo.eu.sigMeshSystem;

/**
 * Sig协议常量
 */
public class Const {

    /**
     * 版本号上报
     */
    public static final int OPCODE_SIG_VERSION_REPORT = 0x27DD4;


    /**
     * 华为版本号上报
     */
    public static final int OPCODE_SIG_VERSION_REPORT_HUAWEI = 0x27DD6;

    /**
     * 版本号上报属性类型
     */
    public static final int OPCODE_SIG_VERSION_REPORT_ATT_TYPE = 0x5E0;

    public static final int OPCODE_SIG_VERSION_RESPONSE = 0x27DD5;

    /**
     * 版本号在Version中的位置
     */
    public static final int INDEX_SIG_VERSION_START = 8;
    public static final int INDEX_SIG_VERSION_END = 12;

    public static final int PARAM_LENGTH_LIMIt = 14;
    /**
     * 数据库类型
     */
    public static final String DataBaseType_Device = "1";
    public static final String DataBaseType_Ifttt = "4";
    public static final String DataBaseType_DeviceIfttt = "9";
}
