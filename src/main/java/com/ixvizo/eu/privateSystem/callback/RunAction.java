/*
 * Work run off the UI thread that reports its result through the given callback.
 */
package com.ixvizo.eu.privateSystem.callback;

public interface RunAction {
    void run(CmdMsgCallback cmdCallback) throws Exception;
}
