/*
 * Holds the url, width and height of the medium entry in Thumbnails.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.RelatedVideosHelper.RelatedVideoDataModel;

public class Medium {
    public String url;
    public int width;
    public int height;

}
