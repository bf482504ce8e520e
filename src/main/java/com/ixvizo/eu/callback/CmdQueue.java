/*
 * Holds the RunActions that CmdMsgCallback has started, in a shared static list; only actions
 * still listed have their results delivered.
 */
package com.ixvizo.eu.callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送回调辅助类
 */
public class CmdQueue {
    private static List<RunAction> cmdQueue = new ArrayList<>();

    /**
     * 集合缓存 回调，防止APP长时间启动回调对象相继累积导致OOM 异常
     * @param action   回调对象
     */
    public static void put(RunAction action) {
        // Keeps at most 101 entries. When a put finds 101 already stored, the oldest is dropped
        // first, and that action's later results are no longer delivered.
        if (cmdQueue.size() > 100) {
            cmdQueue.remove(0);
        }
        cmdQueue.add(action);
    }

    /**
     * 删除缓存
     */
    public static void remove(RunAction action) {
        cmdQueue.remove(action);
    }

    /**
     * 是否存在该缓存
     */
    public static boolean containAction(RunAction action) {
        return cmdQueue.contains(action);
    }

}
