/*
 * Top of this result model: a list of Item entries.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper;

import java.util.List;

public class RootObject {
    public List<Item> items;

}
