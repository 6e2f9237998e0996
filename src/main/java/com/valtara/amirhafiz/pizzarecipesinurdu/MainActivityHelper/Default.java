/*
 * Holds a single url string, reached through Thumbnails.newdefault in this result model.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper;

public class Default {
    public String url;

}
