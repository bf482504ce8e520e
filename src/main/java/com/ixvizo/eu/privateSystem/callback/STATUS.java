/*
 * Result kinds that CmdMsgCallback uses to choose which callback method to call.
 */
package com.ixvizo.eu.privateSystem.callback;

public enum STATUS {
    CMDFAIL,CMDSUCCESS,HTTPFAIL,HTTPSUCCESS,EXCEPTION,CANCEL
}
