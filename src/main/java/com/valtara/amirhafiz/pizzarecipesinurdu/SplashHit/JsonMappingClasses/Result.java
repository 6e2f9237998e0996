/*
 * Holds both teams' goals, typed as Object, so no number type is fixed.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.SplashHit.JsonMappingClasses;

public class Result {
    public Object goalsHomeTeam;
    public Object goalsAwayTeam;
}
