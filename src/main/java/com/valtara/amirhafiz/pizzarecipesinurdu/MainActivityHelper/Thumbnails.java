/*
 * Wraps the single Default thumbnail, held in the field newdefault.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper;

public class Thumbnails {
    public Default newdefault;

}
