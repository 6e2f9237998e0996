/*
 * Holds videoId and kind; the adapter builds thumbnail and share links from videoId.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.RelatedVideosHelper.RelatedVideoDataModel;

public class Id {
    public String videoId;
    public String kind;

}
