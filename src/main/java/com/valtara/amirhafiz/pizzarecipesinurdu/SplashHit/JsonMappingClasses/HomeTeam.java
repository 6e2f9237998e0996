/*
 * Holds the href string for the home team within Links.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.SplashHit.JsonMappingClasses;

public class HomeTeam {
    public String href;
}
