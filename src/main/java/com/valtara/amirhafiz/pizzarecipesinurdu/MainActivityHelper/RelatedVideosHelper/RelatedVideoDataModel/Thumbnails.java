/*
 * Groups the defaultnew, medium and high image entries, each a url with a size.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.RelatedVideosHelper.RelatedVideoDataModel;

public class Thumbnails {
    public Default defaultnew;
    public Medium medium;
    public High high;

}
