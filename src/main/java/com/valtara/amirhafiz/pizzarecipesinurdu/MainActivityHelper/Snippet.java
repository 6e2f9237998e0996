/*
 * Holds the title, channelTitle, description and Thumbnails of one Item.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper;

public class Snippet {
    public String title;
    public String channelTitle;
    public String description;
    public Thumbnails thumbnails;

}
