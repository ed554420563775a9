/*
 * Models a team for two screens through two constructors. The eight-argument one fills the profile
 * fields that the teams list passes on. The six-argument one delegates with null profile fields
 * and then sets the table columns, so which getters return values depends on the constructor used.
 */
package gapps.premierleague.football.model;

import com.parse.ParseFile;

/**
 * One row of the Parse "Teams" class. The table's MP, Dif and Pts are set only by the table.
 */
public class Team {
    private String name;
    private ParseFile image;
    private Number number;
    private String sostav;
    private String coachName;
    private ParseFile coachImage;
    private String stadiumName;
    private ParseFile stadiumImage;
    /**
     * Table columns stay the strings read from Parse, so a Dif such as +9 keeps its sign.
     */
    private String mp, dif, pts;

    public Team(String name, ParseFile image, Number number, String sostav, String coachName,
                ParseFile coachImage, String stadiumName, ParseFile stadiumImage) {
        this.name = name;
        this.image = image;
        this.number = number;
        this.sostav = sostav;
        this.coachName = coachName;
        this.coachImage = coachImage;
        this.stadiumName = stadiumName;
        this.stadiumImage = stadiumImage;
    }

    public Team(String name, ParseFile image, Number number, String mp, String dif, String pts) {
        // Delegating keeps the assignment of name, image and number in one place; the five profile
        // fields stay null, so getSostav and the coach and stadium getters return null for table
        // teams.
        this(name, image, number, null, null, null, null, null);
        this.mp = mp;
        this.dif = dif;
        this.pts = pts;
    }

    public String getName() {
        return name;
    }

    public ParseFile getImage() {
        return image;
    }

    public Number getNumber() {
        return number;
    }

    public String getSostav() {
        return sostav;
    }

    public String getCoachName() {
        return coachName;
    }

    public ParseFile getCoachImage() {
        return coachImage;
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public ParseFile getStadiumImage() {
        return stadiumImage;
    }

    public String getMP() {
        return mp;
    }

    public String getDif() {
        return dif;
    }

    public String getPts() {
        return pts;
    }
}
