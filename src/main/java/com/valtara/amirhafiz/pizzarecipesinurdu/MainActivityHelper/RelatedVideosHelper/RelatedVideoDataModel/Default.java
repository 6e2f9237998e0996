/*
 * Holds a thumbnail url with its integer width and height, reached as Thumbnails.defaultnew.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.RelatedVideosHelper.RelatedVideoDataModel;

public class Default {
    public String url;
    public int width;
    public int height;

}
