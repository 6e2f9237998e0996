/*
 * Top of the related-video model: the items list of Item entries, with nextPageToken, PageInfo
 * counts, etag, kind and regionCode.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.RelatedVideosHelper.RelatedVideoDataModel;

import java.util.List;

public class RootObject {
    public String etag;
    public String kind;
    public List<Item> items;
    public String nextPageToken;
    public PageInfo pageInfo;
    public String regionCode;

}
