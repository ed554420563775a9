/*
 * Carries one squad member as values fixed at construction; the number and the birthday are kept
 * as strings and are not parsed.
 */
package gapps.premierleague.football.model;

import com.parse.ParseFile;

/**
 * One row of a squad class: a player with photo, number, country, birthday and role (Uloga).
 */
public class Player {
    private ParseFile image;
    private String name;
    private String number;
    private String country;
    private String birthday;
    private String uloga;
    /**
     * The tests store 1 for players who appear in a lineup, and either 0 or no value for those who
     * must be left out.
     */
    private Number active;

    public Player(ParseFile image, String name, String number, String country, String birthday,
                  String uloga, Number active) {
        this.image = image;
        this.name = name;
        this.number = number;
        this.country = country;
        this.birthday = birthday;
        this.uloga = uloga;
        this.active = active;
    }

    public ParseFile getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getCountry() {
        return country;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getUloga() {
        return uloga;
    }
}
