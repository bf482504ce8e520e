/*
 * Holds four strings describing a channel: its id, name, market and market page. The fields are
 * set only in the constructor and there are no setters, so an instance keeps the values it was
 * built with. Nothing checks those values for null.
 */
package com.ixvizo.eu.privateSystem.entity;

public class ChannelEntity {
    private String channelId;
    private String channelName;
    private String channelMarket;
    private String channelMarketPage;

    public ChannelEntity(String channelId, String channelName, String channelMarket, String channelMarketPage) {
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
