/*
 * Maps the analytics channel string to one of eight app-store entries, each with an id, a display
 * name, a store package and a store activity. getChannel picks the entry; gotoMarket opens this
 * app's store page in that store and falls back to the Tencent store; getAppMarketImageId picks
 * the icon for the entry.
 */
package com.ixvizo.eu.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixvizo.eu.R;
import com.ixvizo.eu.entity.ChannelEntity;
import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;
import java.util.List;

public class AppMarketUtils {
    /**
     * Channel ids are matched by string equality against the channel value from AnalyticsConfig.
     */
    public static final String APP_CHANNELID_TENCENT="1";
    public static final String APP_CHANNELID_MI="2";
    public static final String APP_CHANNELID_HUAWEI="3";
    public static final String APP_CHANNELID_OPPO="4";
    public static final String APP_CHANNELID_VIVO="5";
    public static final String APP_CHANNELID_MEIZU="6";
    public static final String APP_CHANNELID_GOOGLE="7";
    public static final String APP_CHANNELID_SAMSUNG="8";

    public static final String APP_CHANNELNAME_TENCENT="应用宝";
    public static final String APP_CHANNELNAME_MI="小米市场";
    public static final String APP_CHANNELNAME_HUAWEI="华为市场";
    public static final String APP_CHANNELNAME_OPPO="oppo市场";
    public static final String APP_CHANNELNAME_VIVO="vivo市场";
    public static final String APP_CHANNELNAME_MEIZU="魅族市场";
    public static final String APP_CHANNELNAME_GOOGLE="Google Play";
    public static final String APP_CHANNELNAME_SAMSUNG="三星市场";

    /**
     * Store app package names; each is paired with the activity class of the same store below to
     * build an explicit intent.
     */
    public static final String APP_MARKET_TENCENT = "com.tencent.android.qqdownloader";
    public static final String APP_MARKET_MI = "com.xiaomi.market";
    public static final String APP_MARKET_HUAWEI = "com.huawei.appmarket";
    public static final String APP_MARKET_OPPO = "com.oppo.market";
    public static final String APP_MARKET_VIVO = "com.bbk.appstore";
    public static final String APP_MARKET_MEIZU = "com.meizu.mstore";
    public static final String APP_MARKET_GOOGLE = "com.android.vending";
    public static final String APP_MARKET_SAMSUNG= "com.sec.android.app.samsungapps";


    public static final String APP_MARKETPAGE_TENCENT = "com.tencent.pangu.link.LinkProxyActivity";
    public static final String APP_MARKETPAGE_MI = "com.xiaomi.market.ui.AppDetailActivity";
    public static final String APP_MARKETPAGE_HUAWEI = "com.huawei.appmarket.service.externalapi.view.ThirdApiActivity";
    public static final String APP_MARKETPAGE_OPPO = "a.a.a.aoz";
    public static final String APP_MARKETPAGE_VIVO = "com.bbk.appstore.ui.AppStoreTabActivity";
    public static final String APP_MARKETPAGE_MEIZU = "com.meizu.flyme.appcenter.activitys.AppMainActivity";
    public static final String APP_MARKETPAGE_GOOGLE = "com.android.vending.AssetBrowserActivity";
    public static final String APP_MARKETPAGE_SAMSUNG= "com.sec.android.app.samsungapps.Main";
    /**
     * The app's package name is appended directly to this query URL.
     */
    public static final String APP_URL_SAMSUNG= "http://apps.samsung.com/appquery/appDetail.as?appId=";

    /**
     * Builds the eight-entry list anew on each call and returns the first entry whose id equals
     * the analytics channel. For example "4" gives the OPPO entry.
     */
    public static ChannelEntity getChannel(Context mContext) {
        String tmp = AnalyticsConfig.getChannel(mContext);

        List<ChannelEntity> channels = new ArrayList<ChannelEntity>();
        channels.add(new ChannelEntity(APP_CHANNELID_TENCENT, APP_CHANNELNAME_TENCENT, APP_MARKET_TENCENT, APP_MARKETPAGE_TENCENT));
        channels.add(new ChannelEntity(APP_CHANNELID_MI, APP_CHANNELNAME_MI, APP_MARKET_MI, APP_MARKETPAGE_MI));
        channels.add(new ChannelEntity(APP_CHANNELID_HUAWEI, APP_CHANNELNAME_HUAWEI, APP_MARKET_HUAWEI, APP_MARKETPAGE_HUAWEI));
        channels.add(new ChannelEntity(APP_CHANNELID_OPPO, APP_CHANNELNAME_OPPO, APP_MARKET_OPPO, APP_MARKETPAGE_OPPO));
        channels.add(new ChannelEntity(APP_CHANNELID_VIVO, APP_CHANNELNAME_VIVO, APP_MARKET_VIVO, APP_MARKETPAGE_VIVO));
        channels.add(new ChannelEntity(APP_CHANNELID_MEIZU, APP_CHANNELNAME_MEIZU, APP_MARKET_MEIZU, APP_MARKETPAGE_MEIZU));
        channels.add(new ChannelEntity(APP_CHANNELID_GOOGLE, APP_CHANNELNAME_GOOGLE, APP_MARKET_GOOGLE, APP_MARKETPAGE_GOOGLE));
        channels.add(new ChannelEntity(APP_CHANNELID_SAMSUNG, APP_CHANNELNAME_SAMSUNG, APP_MARKET_SAMSUNG, APP_MARKETPAGE_SAMSUNG));

        ChannelEntity channel;
        for (int i = 0; i < channels.size(); i++) {
            if (tmp.equals(channels.get(i).getChannelId())) {
                channel = channels.get(i);
                return channel;
            }
        }
        // No match, for example channel "abc", returns index 0, the Tencent entry.
        channel = channels.get(0);
        return channel;
    }

    /**
     * True only for channel id "7".
     */
    public static boolean isGoogleplay(ChannelEntity channel){
        if(channel.getChannelId().equals(AppMarketUtils.APP_CHANNELID_GOOGLE)){
            return true;
        }
        return false;
    }

    public static void gotoMarket(Context context, ChannelEntity channel) {
        String chanelmarket = channel.getChannelMarket();
        String channelPage = channel.getChannelMarketPage();

        String appPkg = AppUtils.getPackageName(context);
        Intent intent = new Intent(Intent.ACTION_VIEW);

        if(APP_CHANNELID_SAMSUNG.equals(channel.getChannelId())){
            intent.setData(Uri.parse(APP_URL_SAMSUNG+appPkg));
        }else {
            intent.setData(Uri.parse("market://details?id=" + appPkg));
        }

        // Setting the class name makes the intent explicit, so only that store's activity can
        // handle it.
        intent.setClassName(chanelmarket, channelPage);
        // If the chosen store activity cannot be resolved, the intent is retried against the
        // Tencent store. If that also cannot be resolved, nothing is launched.
        if (AppUtils.isIntentAvailable(context, intent)) {
            context.startActivity(intent);
        } else {
            // The data is reset to the market URI because the Samsung branch may have set the web
            // URL.
            intent.setData(Uri.parse("market://details?id=" + appPkg));
            intent.setClassName(APP_MARKET_TENCENT, APP_MARKETPAGE_TENCENT);
            if (AppUtils.isIntentAvailable(context, intent)) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Chooses the drawable by channel id. Samsung ("8") and any unlisted id fall through to the
     * Tencent icon.
     */
    public static int getAppMarketImageId(ChannelEntity channel) {
        String id = channel.getChannelId();
        int resId;
        if (id.equals(APP_CHANNELID_TENCENT)) {
            resId = R.drawable.yingyongbao_icon;
        } else if (id.equals(APP_CHANNELID_MI)) {
            resId = R.drawable.xiaomi_icon;
        } else if (id.equals(APP_CHANNELID_HUAWEI)) {
            resId = R.drawable.huawei_icon;
        } else if (id.equals(APP_CHANNELID_OPPO)) {
            resId = R.drawable.oppo_icon;
        } else if (id.equals(APP_CHANNELID_VIVO)) {
            resId = R.drawable.vivo_icon;
        } else if (id.equals(APP_CHANNELID_MEIZU)) {
            resId = R.drawable.meizu_icon;
        } else if (id.equals(APP_CHANNELID_GOOGLE)) {
            resId = R.drawable.goole_icon;
        }else
            resId = R.drawable.yingyongbao_icon;

        return resId;
    }
}
