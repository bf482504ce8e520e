/*
 * General result callback for device operations. onSuccess and onFail both carry an integer code,
 * a message and an optional list of results. SUCCESS is 200 and FERROR is 0. The failure codes run
 * from 901 to 922 with no gaps, each naming one cause.
 */
package com.ixvizo.sdk.bleinterface;

import java.util.List;

public interface IMsgCallBack {
    int SUCCESS = 200;
    int FERROR = 0;
    int FAIL_NO_USER_DEVICE = 902;
    int FAIL_TIMEOUT = 901;
    int FAIL_GATT_CONNECT = 903;
    int FAIL_PWD_WRONG = 904;
    int FAIL_GET_NO_UNPAIR_DEVICE = 905;
    int FAIL_NO_BLE = 906;
    int FAIL_PAIR = 907;
    int FAIL_GPNO_WRONG = 908;
    int FAIL_MAY_OVER_WINDOW = 909;
    int FAIL_NOT_ALL_ONLINE = 910;
    int FAIL_TRANSFER_FIRMWARE_SINGLE_OTA = 911;
    int FAIL_TRANSFER_FIRMWARE_MESH_OTA = 912;
    int FAIL_OTA_SELF = 913;
    int FAIL_DWONLOAD_FIRMWARE = 914;
    int FAIL_DATA_WRONG = 915;
    int FAIL_CAN_NOT_GET_DAYLGIHT = 916;
    int FAIL_QUERY_FAIL = 917;
    int FAIL_APP_TOO_OLD = 918;
    int FAIL_NO_BROADCAST = 919;
    int FAIL_APP_CANNOT_UPDATE = 920;
    int FAILDELETE_IFTTT = 921;
    int FAIL_FIRE_NOT_EXITS = 922;



    void onSuccess(int iErrCode, String msgDse, List<?> list);

    void onFail(int iErrCode, String msgDse, List<?> list);

}
