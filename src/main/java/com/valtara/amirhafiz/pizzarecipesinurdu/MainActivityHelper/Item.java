/*
 * Pairs a Snippet of text details with the Id that holds one entry's videoId.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper;

public class Item {
    public Snippet snippet;
    public Id id;

}
