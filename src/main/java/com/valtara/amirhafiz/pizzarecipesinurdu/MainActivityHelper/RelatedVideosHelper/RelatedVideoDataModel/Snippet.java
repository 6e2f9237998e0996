/*
 * Holds publish time, channel, title, description, live-broadcast state and Thumbnails of one
 * related-video Item; every field except thumbnails is a string.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.RelatedVideosHelper.RelatedVideoDataModel;

public class Snippet {
    public String publishedAt;
    public String channelId;
    public String title;
    public String description;
    public Thumbnails thumbnails;
    public String channelTitle;
    public String liveBroadcastContent;

}
