/*
 * Top of the fixture model: a time frame, a count and the fixtures list.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.SplashHit.JsonMappingClasses;

import java.util.ArrayList;

public class RootObject {
    public String timeFrameStart;
    public String timeFrameEnd;
    public int count;
    public ArrayList<Fixture> fixtures;

}
