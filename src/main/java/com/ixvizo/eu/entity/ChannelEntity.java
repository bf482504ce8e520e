/*
 * Immutable holder for an app channel: id, display name, market package and market page activity.
 * AreaFragment builds one with id "7" for Google Play and passes it to AppMarketUtils.gotoMarket
 * to open the store.
 */
package com.ixvizo.eu.entity;

public class ChannelEntity {
    private String channelId;
    private String channelName;
    private String channelMarket;
    private String channelMarketPage;
    public ChannelEntity(String channelId, String channelName, String channelMarket, String channelMarketPage){
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelMarket = channelMarket;
        this.channelMarketPage = channelMarketPage;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelMarket() {
        return channelMarket;
    }

    public String getChannelMarketPage() {
        return channelMarketPage;
    }
}
