/*
 * Holds three double values for one Fixture: homeWin, draw and awayWin.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.SplashHit.JsonMappingClasses;

public class Odds {
    public double homeWin;
    public double draw;
    public double awayWin;
}
