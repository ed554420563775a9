/*
 * Holds one match as values that are set only through the constructor and read through getters,
 * with no setters. The class does no parsing or checking of its own, so any field is null when the
 * source row lacks it.
 */
package gapps.premierleague.football.model;

import java.util.Date;

/**
 * One row of the Parse "Matches" class. Image fields hold file names only, not URLs.
 */
public class Match {
    private String homeTeam;
    private String guestTeam;
    private String homeTeamResult;
    private String guestTeamResult;
    private Number round;
    private Date date;
    private String homeImg;
    private String guestImg;
    /**
     * In the tests these hold the names of the Parse classes that list each side's lineup, such as
     * SquadA and SquadB.
     */
    private String sostav1;
    private String sostav2;
    /**
     * The tests store 1 here to show the lineups and 0 to hide them behind the no-squad text.
     */
    private Number sostavactive;
    private String info;
    /**
     * The tests give scorers as entries joined by semicolons, and the Squad tab then shows them
     * one per line.
     */
    private String homeScorrer;
    private String guestScorrer;

    /**
     * All fourteen values are taken by position, and many neighbours share the type String, so
     * swapping two arguments still compiles and mislabels the match.
     */
    public Match(String homeTeam, String guestTeam, String homeTeamResult, String guestTeamResult,
                 Number round, Date date, String homeImg, String guestImg, String sostav1,
                 String sostav2, Number sostavactive, String info, String homeScorrer,
                 String guestScorrer) {
        this.homeTeam = homeTeam;
        this.guestTeam = guestTeam;
        this.homeTeamResult = homeTeamResult;
        this.guestTeamResult = guestTeamResult;
        this.round = round;
        this.date = date;
        this.homeImg = homeImg;
        this.guestImg = guestImg;
        this.sostav1 = sostav1;
        this.sostav2 = sostav2;
        this.sostavactive = sostavactive;
        this.info = info;
        this.homeScorrer = homeScorrer;
        this.guestScorrer = guestScorrer;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getGuestTeam() {
        return guestTeam;
    }

    public String getHomeTeamResult() {
        return homeTeamResult;
    }

    public String getGuestTeamResult() {
        return guestTeamResult;
    }

    public Date getDate() {
        return date;
    }

    public String getHomeImg() {
        return homeImg;
    }

    public String getGuestImg() {
        return guestImg;
    }

    public String getSostav1() {
        return sostav1;
    }

    public String getSostav2() {
        return sostav2;
    }

    /** The Number as read from Parse: null when the row has none, which SquadFragment reads as 1. */
    public Number getSostavactive() {
        return sostavactive;
    }

    public String getHomeScorrer() {
        return homeScorrer;
    }

    public String getGuestScorrer() {
        return guestScorrer;
    }
}
