/*
 * One entry of RootObject.items, joining its Snippet and Id with kind and etag strings.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.RelatedVideosHelper.RelatedVideoDataModel;

public class Item {
    public Snippet snippet;
    public String kind;
    public String etag;
    public Id id;

}
