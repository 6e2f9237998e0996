/*
 * Carries the videoId string of one Item in this result model.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper;

public class Id {
    public String videoId;

}
