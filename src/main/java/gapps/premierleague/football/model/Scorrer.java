package gapps.premierleague.football.model;

import com.parse.ParseFile;

/**
 * One row of the Parse "TopScorrer" class: the player (ime), his goals (poeni) and two images.
 */
public class Scorrer {
    private ParseFile slikaFudbaler;
    private ParseFile slikaLogo;
    private String ime;
    private String poeni;

    public Scorrer(ParseFile slikaFudbaler, ParseFile slikaLogo, String ime, String poeni) {
        this.slikaFudbaler = slikaFudbaler;
        this.slikaLogo = slikaLogo;
        this.ime = ime;
        this.poeni = poeni;
    }

    public ParseFile getSlikaFudbaler() {
        return slikaFudbaler;
    }

    public ParseFile getSlikaLogo() {
        return slikaLogo;
    }

    public String getIme() {
        return ime;
    }

    public String getPoeni() {
        return poeni;
    }
}
