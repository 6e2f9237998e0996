/*
 * Holds two integer counts, totalResults and resultsPerPage, for one RootObject response.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.RelatedVideosHelper.RelatedVideoDataModel;

public class PageInfo {
    public int totalResults;
    public int resultsPerPage;

}
