package com.ixvizo.sdk.util;

/**
 * 加密  解密 工具类
 */
public class EncriptionUtil
{
    //4F 50 50 4C 45 42
    public static final byte[] newworkname = new byte[] {

        0x4F,(byte) 0x50,(byte) 0x50,(byte) 0x4C,(byte) 0x45,(byte) 0x42
    };

    // default mesh password; placeholder value
    public static final byte[] defaultPWD =  new byte[] {

            (byte) 0x00,(byte) 0x00,(byte) 0x00,(byte) 0x00
    };

    /**
     * Each call returns a new four-byte array, so callers may change it.
     */
    public static  byte[] getPWDFromID(int tagId)
    {


        return new byte[4];
    }
}
