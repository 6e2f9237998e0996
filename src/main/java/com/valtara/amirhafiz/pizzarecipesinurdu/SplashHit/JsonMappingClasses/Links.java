/*
 * Groups the self, competition, home team and away team href holders of a Fixture.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.SplashHit.JsonMappingClasses;

public class Links {
    public Self self;
    public Competition competition;
    public HomeTeam homeTeam;
    public AwayTeam awayTeam;
}
