/*
 * Keeps a static list of actions whose results may still be delivered; CmdMsgCallback checks it
 * before each callback.
 */
package com.ixvizo.eu.privateSystem.callback;

import java.util.ArrayList;
import java.util.List;

public class CmdQueue {
    private static List<RunAction> cmdQueue = new ArrayList<RunAction>();

    public static void put(RunAction act) {
        // The oldest entry is dropped once the list holds more than 100, so at most 101 stay
        // listed.
        if (cmdQueue.size() > 100) {
            cmdQueue.remove(0);
        }
        cmdQueue.add(act);
    }

    public static void remove(RunAction act) {
        cmdQueue.remove(act);
    }

    public static boolean containAction(RunAction act) {
        return cmdQueue.contains(act);
    }
}
