package com.ixvizo.eu.callback;

/**
 * 待执行的命令动作
 */
public interface RunAction {
    /**
     * 发送
     */
    void run(CmdMsgCallback mCmdMsgCB) throws Exception;
}
