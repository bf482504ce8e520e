/*
 * Carries push notification data in public fields. writeToParcel and the Parcel constructor write
 * and read the same nineteen fields in the same order, each string field as a string and each int
 * field as an int. The context field is not in the parcel, so it is null after unparcelling.
 * getPushBrand derives a channel name from the JSON text in notificationExtras.
 */
package com.ixvizo.framework.push;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push message passed between components as a Parcelable, for example as the
 * "pushNotificationMessage" extra that IxvizoBasePushReceiver reads.
 */
public  class PushNotificationMessage  implements Parcelable {


    /**
     * 极光推送
     */
    public static final String BRAND_JPUSH= "1";

    /**
     * 华为推送
     */
    public static final String BRAND_HUAWEI = "2";

    /**
     * 小米推送
     */
    public static final String BRAND_XIAOMI = "3";


    public  String msgId;

    /**
     * Not written to the parcel, so a message read through CREATOR always has this field null.
     */
    public Context context;


    public String notificationContent;

    public String notificationTitle;

    public String notificationSmallIcon;

    public String notificationLargeIcon;

    /**
     * JSON text; getPushBrand reads its "pushChannel" key.
     */
    public String notificationExtras;

    /**
     * Int fields are parcelled with writeInt/readInt and default to 0 when never set.
     */
    public int notificationBuilderId;

    public String notificationBigText;
    public String notificationBigPicPath;
    public String notificationInbox;
    public int notificationPriority;
    public String notificationCategory;

    public int notificationId;

    public int notificationType;
    public String notificationChannelId;

    public String webPagePath;

    public String description;

    public String userAccount;

    public String alias;

    public final static  String TYPE_MESSAGE_ARRIVED ="1";

    public final static  String TYPE_MESSAGE_OPENED ="3";

    public final static  String TYPE_PASS_THROUGH_MESSAGE="2";


    /**
     * 获取推送厂商
     * 根据解析的extras
     */
    public String getPushBrand() {
        // Every fallback returns "JPUSH": null extras, invalid JSON, a missing key (optString then
        // gives "") or an unknown value. Example: extras {"pushChannel":"2"} matches BRAND_HUAWEI
        // and returns "HUAWEI", while {"pushChannel":"9"} falls through to "JPUSH".
        if (notificationExtras!=null) {
            try {
                JSONObject jsonObject = new JSONObject(notificationExtras);
                String pushChannel = jsonObject.optString("pushChannel","");
                switch (pushChannel) {
                    case BRAND_JPUSH:
                        return "JPUSH";
                    case BRAND_HUAWEI:
                        return "HUAWEI";
                    case BRAND_XIAOMI:
                        return "XIAOMI";
                }
            } catch (JSONException e) {
                // The parse error is printed and not rethrown, so the method still returns the
                // default below.
                e.printStackTrace();
            }
        }
        return "JPUSH";
    }


    /**
     * Reads must follow writeToParcel field for field. Adding, removing or reordering a field on
     * one side only shifts every later value into the wrong field.
     */
    protected PushNotificationMessage(Parcel in) {
        msgId = in.readString();
        notificationContent = in.readString();
        notificationTitle = in.readString();
        notificationSmallIcon = in.readString();
        notificationLargeIcon = in.readString();
        notificationExtras = in.readString();
        notificationBuilderId = in.readInt();
        notificationBigText = in.readString();
        notificationBigPicPath = in.readString();
        notificationInbox = in.readString();
        notificationPriority = in.readInt();
        notificationCategory = in.readString();
        notificationId = in.readInt();
        notificationType = in.readInt();
        notificationChannelId = in.readString();
        webPagePath = in.readString();
        description = in.readString();
        userAccount = in.readString();
        alias = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
     * static and named this way.
     */
    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel in) {
            return new PushNotificationMessage(in);
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the wire format that the Parcel constructor reads back; keep both in step.
        parcel.writeString(msgId);
        parcel.writeString(notificationContent);
        parcel.writeString(notificationTitle);
        parcel.writeString(notificationSmallIcon);
        parcel.writeString(notificationLargeIcon);
        parcel.writeString(notificationExtras);
        parcel.writeInt(notificationBuilderId);
        parcel.writeString(notificationBigText);
        parcel.writeString(notificationBigPicPath);
        parcel.writeString(notificationInbox);
        parcel.writeInt(notificationPriority);
        parcel.writeString(notificationCategory);
        parcel.writeInt(notificationId);
        parcel.writeInt(notificationType);
        parcel.writeString(notificationChannelId);
        parcel.writeString(webPagePath);
        parcel.writeString(description);
        parcel.writeString(userAccount);
        parcel.writeString(alias);
    }

    /**
     * Builds an empty message for callers to fill field by field; every string starts null and
     * every int 0.
     */
    public PushNotificationMessage() {

    }

    @Override
    public String toString() {
        // Includes context, even though that field does not survive parcelling.
        return "PushNotificationMessage{" +
                "msgId='" + msgId + '\'' +
                ", context=" + context +
                ", notificationContent='" + notificationContent + '\'' +
                ", notificationTitle='" + notificationTitle + '\'' +
                ", notificationSmallIcon='" + notificationSmallIcon + '\'' +
                ", notificationLargeIcon='" + notificationLargeIcon + '\'' +
                ", notificationExtras='" + notificationExtras + '\'' +
                ", notificationBuilderId=" + notificationBuilderId +
                ", notificationBigText='" + notificationBigText + '\'' +
                ", notificationBigPicPath='" + notificationBigPicPath + '\'' +
                ", notificationInbox='" + notificationInbox + '\'' +
                ", notificationPriority=" + notificationPriority +
                ", notificationCategory='" + notificationCategory + '\'' +
                ", notificationId=" + notificationId +
                ", notificationType=" + notificationType +
                ", notificationChannelId='" +notificationChannelId  + '\'' +
                ", webPagePath='" + webPagePath + '\'' +
                ", description='" + description + '\'' +
                ", userAccount='" + userAccount + '\'' +
                ", alias='" + alias + '\'' +
                '}';
    }
}
