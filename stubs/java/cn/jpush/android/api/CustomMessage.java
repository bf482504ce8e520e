/*
 * Stand-in for the JPush client's CustomMessage: a pass-through message.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
    public String messageId;
    public String extra;
    public String message;
    public String title;
}
