/*
 * One match in RootObject.fixtures: date, status, matchday, team names, Result, Odds and Links.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.SplashHit.JsonMappingClasses;

public class Fixture {
    public String date;
    public String status;
    public int matchday;
    public String homeTeamName;
    public String awayTeamName;
    public Result result;
    public Odds odds;
    public Links _links;

}
