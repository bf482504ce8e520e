/*
 * Maps the app's distribution channel to an app-store entry and opens that store on this app's own
 * detail page. getChannel reads the channel id from AnalyticsConfig and picks the matching
 * ChannelEntity from a fixed table built from the constants below. gotoMarket, getAppMarketImageId
 * and isGoogleplay then branch on that entity's id. Each store is described by four constants:
 * channel id, display name, store package and the store activity to launch explicitly.
 */
package com.ixvizo.eu.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.entity.ChannelEntity;
import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;
import java.util.List;

public class AppMarketUtils {

    // 腾讯应用宝市场信息
    public final static String APP_CHANNELID_TENCENT = "1";
    public final static String APP_CHANNELNAME_TENCENT = "应用宝";
    public final static String APP_MARKET_TENCENT = "com.tencent.android.qqdownloader";
    public final static String APP_MARKETPAGE_TENCENT = "com.tencent.pangu.link.LinkProxyActivity";

    // 小米市场信息
    public final static String APP_CHANNELID_MI = "2";
    public final static String APP_CHANNELNAME_MI = "小米市场";
    public final static String APP_MARKET_MI = "com.xiaomi.market";
    public final static String APP_MARKETPAGE_MI = "com.xiaomi.market.ui.AppDetailActivity";

    // 华为市场信息
    public final static String APP_CHANNELID_HUAWEI = "3";
    public final static String APP_CHANNELNAME_HUAWEI = "华为市场";
    public final static String APP_MARKET_HUAWEI = "com.huawei.appmarket";
    public final static String APP_MARKETPAGE_HUAWEI = "com.huawei.appmarket.service.externalapi.view.ThirdApiActivity";

    // oppo市场信息
    public final static String APP_CHANNELID_OPPO = "4";
    public final static String APP_CHANNELNAME_OPPO = "oppo市场";
    public final static String APP_MARKET_OPPO = "com.oppo.market";
    public final static String APP_MARKETPAGE_OPPO = "a.a.a.aoz";

    // vivo市场信息
    public final static String APP_CHANNELID_VIVO = "5";
    public final static String APP_CHANNELNAME_VIVO = "vivo市场";
    public final static String APP_MARKET_VIVO = "com.bbk.appstore";
    public final static String APP_MARKETPAGE_VIVO = "com.bbk.appstore.ui.AppStoreTabActivity";

    // 魅族市场信息
    public final static String APP_CHANNELID_MEIZU = "6";
    public final static String APP_CHANNELNAME_MEIZU = "魅族市场";
    public final static String APP_MARKET_MEIZU = "com.meizu.mstore";
    public final static String APP_MARKETPAGE_MEIZU = "com.meizu.flyme.appcenter.activitys.AppMainActivity";

    // google play商店信息
    public final static String APP_CHANNELID_GOOGLE = "7";
    public final static String APP_CHANNELNAME_GOOGLE = "Google Play";
    public final static String APP_MARKET_GOOGLE = "com.android.vending";
    public final static String APP_MARKETPAGE_GOOGLE = "com.android.vending.AssetBrowserActivity";

    // samsung三星市场信息
    public final static String APP_CHANNELID_SAMSUNG = "8";
    public final static String APP_CHANNELNAME_SAMSUNG = "三星市场";
    public final static String APP_MARKET_SAMSUNG = "com.sec.android.app.samsungapps";
    public final static String APP_MARKETPAGE_SAMSUNG = "com.sec.android.app.samsungapps.Main";
    /**
     * Only channel id "8" uses this web URL, and the package name is appended directly as the
     * appId query value.
     */
    public final static String APP_URL_SAMSUNG = "http://apps.samsung.com/appquery/appDetail.as?appId=";

    /**
     * 获取渠道市场
     */
    public static ChannelEntity getChannel(Context context){
        // The channel id comes from the analytics configuration, so it must equal one of the id
        // constants "1" to "8" to select anything but the default entry.
        String channelId =  AnalyticsConfig.getChannel(context);
        List<ChannelEntity> channelEntities = new ArrayList<>();

        // The table is rebuilt on every call, and its order matters because entry 0 (id "1") is
        // the fallback returned below.
        channelEntities.add(new ChannelEntity(APP_CHANNELID_TENCENT,APP_CHANNELNAME_TENCENT,APP_MARKET_TENCENT,APP_MARKETPAGE_TENCENT));
        channelEntities.add(new ChannelEntity(APP_CHANNELID_MI,APP_CHANNELNAME_MI,APP_MARKET_MI,APP_MARKETPAGE_MI));
        channelEntities.add(new ChannelEntity(APP_CHANNELID_HUAWEI,APP_CHANNELNAME_HUAWEI,APP_MARKET_HUAWEI,APP_MARKETPAGE_HUAWEI));
        channelEntities.add(new ChannelEntity(APP_CHANNELID_OPPO,APP_CHANNELNAME_OPPO,APP_MARKET_OPPO,APP_MARKETPAGE_OPPO));
        channelEntities.add(new ChannelEntity(APP_CHANNELID_VIVO,APP_CHANNELNAME_VIVO,APP_MARKET_VIVO,APP_MARKETPAGE_VIVO));
        channelEntities.add(new ChannelEntity(APP_CHANNELID_MEIZU,APP_CHANNELNAME_MEIZU,APP_MARKET_MEIZU,APP_MARKETPAGE_MEIZU));
        channelEntities.add(new ChannelEntity(APP_CHANNELID_GOOGLE,APP_CHANNELNAME_GOOGLE,APP_MARKET_GOOGLE,APP_MARKETPAGE_GOOGLE));
        channelEntities.add(new ChannelEntity(APP_CHANNELID_SAMSUNG,APP_CHANNELNAME_SAMSUNG,APP_MARKET_SAMSUNG,APP_MARKETPAGE_SAMSUNG));

        // Linear search by exact string match on the channel id; the first hit wins.
        for(int i=0;i<channelEntities.size();i++){
            if(channelId.equals(channelEntities.get(i).getChannelId())){
                return channelEntities.get(i);
            }
        }

        // Unknown channel ids fall back to the id "1" entry, so callers always receive a non-null
        // entity.
        return channelEntities.get(0);
    }

    /**
     * android 前往应用市场
     *
     */
    public static void gotoMarket(Context context,ChannelEntity channelEntity) {

        String market = channelEntity.getChannelMarket();
        String marketPage = channelEntity.getChannelMarketPage();
        String pkgName = AppUtils.getPackageName(context);

        // ACTION_VIEW with a details URI asks the store to show the listing for pkgName, the
        // package reported by AppUtils.getPackageName.
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        if (APP_CHANNELID_SAMSUNG.equals(channelEntity.getChannelId())) {
            mIntent.setData(Uri.parse(APP_URL_SAMSUNG + pkgName));

        } else {
            mIntent.setData(Uri.parse("market://details?id=" + pkgName));
        }
        // setClassName makes the intent explicit, so it resolves only when that exact store
        // package and activity are installed.
        mIntent.setClassName(market, marketPage);
        if (AppUtils.isIntentAvailable(context, mIntent))
            context.startActivity(mIntent);

        else {
            mIntent.setData(Uri.parse("market://details?id=" + pkgName));
            mIntent.setClassName(APP_MARKET_TENCENT, APP_MARKETPAGE_TENCENT);
            if (AppUtils.isIntentAvailable(context, mIntent))
                context.startActivity(mIntent);
        }
    }


    /**
     * 获取当前渠道商店的logo图片
     * @param channelEntity
     */
    public static int getAppMarketImageId(ChannelEntity channelEntity){
       // Any id without a branch, including "8", keeps this default drawable, which is the same
       // one used for id "1".
       String channelId = channelEntity.getChannelId();
       int drawableId = R.drawable.yingyongbao_icon;
       if (channelId.equals(APP_CHANNELID_TENCENT)){
           drawableId = R.drawable.yingyongbao_icon;
       }else if (channelId.equals(APP_CHANNELID_MI)){
           drawableId = R.drawable.xiaomi_icon;
       }else if (channelId.equals(APP_CHANNELID_HUAWEI)){
           drawableId = R.drawable.huawei_icon;
       }else if (channelId.equals(APP_CHANNELID_OPPO)){
           drawableId = R.drawable.oppo_icon;
       }else if (channelId.equals(APP_CHANNELID_VIVO)){
           drawableId = R.drawable.vivo_icon;
       }else if (channelId.equals(APP_CHANNELID_MEIZU)){
           drawableId = R.drawable.meizu_icon;
       }else if (channelId.equals(APP_CHANNELID_GOOGLE)){
           drawableId = R.drawable.goole_icon;
       }
       return drawableId;
    }

    /**
     * 是否是谷歌的商店
     * @param channelEntity
     */
    public static boolean isGoogleplay(ChannelEntity channelEntity){
        // True only for channel id "7".
        String channelId = channelEntity.getChannelId();
        if (channelId.equals(APP_CHANNELID_GOOGLE)){
            return true;
        }
        return false;
    }



}
