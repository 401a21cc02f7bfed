/*
 * Holds one football manager's career record: team, star rating, a board-margin score (m_manobra),
 * title and cup counts, match results, transfer totals and times fired. The four-argument
 * constructor starts a new manager and derives the opening margin, team count and star index from
 * the team id and stars. The full constructor takes every value as given and derives only the win
 * percentage. addM_manobra raises the margin up to a cap of 45, and boardConfidence and
 * description turn the margin, type and stars into localized texts read from the given Context.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;

public class Manager {

    private String name, nacionality;
    private int id_team, division;
    /**
     * Type 0 is the default; description gives types 1 to 5 a fixed text each and chooses a type-0
     * text by star rating instead.
     */
    private int type = 0;
    private boolean active = false;
    /**
     * Board margin that boardConfidence reads in five bands; addM_manobra keeps it at 45 or below,
     * but the constructors and setM_manobra store any value.
     */
    private int m_manobra = 0;
    private int campeonatos_1div = 0, campeonatos_2div = 0, campeonatos_3div = 0, campeonatos_4div = 0, campeonatos_5div = 0, tacas = 0, n_teams = 0, n_promovido = 0, n_despromovido = 0;
    private int n_wins = 0, n_draws = 0, n_losses = 0;
    private double allTransferIn = 0.00, allTransferOut = 0.00;
    private int n_playersIn = 0, n_playersOut = 0;
    private int stars = 1;
    /**
     * Stays 0.50 after the four-argument constructor only when stars is outside 1..5; otherwise it
     * is set equal to the star count.
     */
    private double stars_indice = 0.50;
    private int n_fired = 0;
    /**
     * Derived only in the full constructor, as a percentage with one decimal; changing the win,
     * draw or loss counts later does not update it.
     */
    private double percent_wins = 0.0;
    // "number of teams" - is for how many teams one manager has been;



    public Manager(String name, int type, int id_team, int stars) {
        this.name = name;
        this.type = type;
        this.id_team = id_team;
        this.stars = stars;

        // A manager without a team (id 0) starts with margin 18 and zero teams; one placed at a
        // team starts with margin 22 and a count of one team.
        if(id_team==0) {
            m_manobra = 18;
            n_teams = 0;
        }else{
            m_manobra = 22;
            n_teams = 1;
        }

        // star index follows the star rating
        if(this.stars==1) stars_indice = 1;
        else if(this.stars==2) stars_indice = 2;
        else if(this.stars==3) stars_indice = 3;
        else if(this.stars==4) stars_indice = 4;
        else if(this.stars==5) stars_indice = 5;
    }

    /**
     * Stores each argument as given, so stars_indice is not re-derived from stars here.
     * percent_wins is rounded to one decimal and is only computed when at least one match is
     * recorded, otherwise it stays 0.0. Example: 7 wins, 2 draws, 3 losses gives 7/12 = 0.5833,
     * times 1000 rounds to 583, divided by 10 is 58.3.
     */
    public Manager(String name, int type, int id_team, int stars, boolean active, int division, int m_manobra,
                   int campeonatos_1div, int campeonatos_2div, int campeonatos_3div, int campeonatos_4div,
                   int campeonatos_5div, int tacas, int n_teams, int n_promovido, int n_despromovido,
                   int n_wins, int n_draws, int n_losses,
                   double allTransferIn, double allTransferOut,int n_playersIn, int n_playersOut,
                   double stars_indice, String nacionality, int n_fired) {
        this.name = name;
        this.type = type;
        this.id_team = id_team;
        this.stars = stars;

        this.m_manobra = m_manobra;
        this.n_teams = n_teams;

        this.active = active;
        this.campeonatos_1div = campeonatos_1div;
        this.campeonatos_2div = campeonatos_2div;
        this.campeonatos_3div = campeonatos_3div;
        this.campeonatos_4div = campeonatos_4div;
        this.campeonatos_5div = campeonatos_5div;
        this.tacas = tacas;
        this.n_promovido = n_promovido;
        this.n_despromovido = n_despromovido;
        this.n_wins = n_wins;
        this.n_draws = n_draws;
        this.n_losses = n_losses;
        this.allTransferIn = allTransferIn;
        this.allTransferOut = allTransferOut;
        this.n_playersIn = n_playersIn;
        this.n_playersOut = n_playersOut;
        this.stars_indice = stars_indice;
        this.nacionality = nacionality;
        this.n_fired = n_fired;
        this.division = division;

        // calculate wins
        if(n_draws + n_wins + n_losses >0) this.percent_wins = Math.round((n_wins / (double) (n_draws + n_wins + n_losses))*1000) / 10.0;
    }

    /**
     * Adds quanto and clamps the result at 45, so 40 + 10 gives 45 and 40 + 3 gives 43. There is
     * no lower bound, so a negative quanto can take the margin below zero.
     */
    public void addM_manobra(int quanto){
        // capped at 45
        if(m_manobra + quanto > 45) m_manobra = 45;
        else{
            m_manobra += quanto;
        }
    }

    /**
     * All ten strings are loaded first, then one is chosen. A type other than 0 to 5, or type 0
     * with stars outside 1..5, returns the empty string.
     */
    public String description(Context c){
        String msg = "";
        String msg0 = c.getString(R.string.Manager_description_0);
        String msg1 = c.getString(R.string.Manager_description_1);
        String msg2 = c.getString(R.string.Manager_description_2);
        String msg3 = c.getString(R.string.Manager_description_3);
        String msg4 = c.getString(R.string.Manager_description_4);
        String msg5 = c.getString(R.string.Manager_description_5);
        String msg6 = c.getString(R.string.Manager_description_6);
        String msg7 = c.getString(R.string.Manager_description_7);
        String msg8 = c.getString(R.string.Manager_description_8);
        String msg9 = c.getString(R.string.Manager_description_9);

        // A non-zero type is checked first and wins regardless of stars; for example, type 0 with
        // 3 stars falls through to Manager_description_7.
        if(type==1) msg = msg0;
        else if(type==2) msg = msg1;
        else if(type==3) msg = msg2;
        else if(type==4) msg = msg3;
        else if(type==5) msg = msg4;
        else if(type==0 && stars==1) msg = msg5;
        else if(type==0 && stars==2) msg = msg6;
        else if(type==0 && stars==3) msg = msg7;
        else if(type==0 && stars==4) msg = msg8;
        else if(type==0 && stars==5) msg = msg9;


        return msg;
    }

    /**
     * Maps the margin to one of five texts: below 8, 8 to 13, 14 to 29, 30 to 37, and 38 or more.
     */
    public String boardConfidence(Context c) {
        String msg = "";
        String msg0 = c.getString(R.string.Manager_confidence_0);
        String msg1 = c.getString(R.string.Manager_confidence_1);
        String msg2 = c.getString(R.string.Manager_confidence_2);
        String msg3 = c.getString(R.string.Manager_confidence_3);
        String msg4 = c.getString(R.string.Manager_confidence_4);

        if (m_manobra < 8) {
            msg = msg0;
        } else if (m_manobra > 7 && m_manobra < 14) {
            msg = msg1;
        } else if (m_manobra > 13 && m_manobra < 30) {
            msg = msg2;
        } else if (m_manobra > 29 && m_manobra < 38) {
            msg = msg3;
        } else{
            msg = msg4;
        }
        return msg;
    }





    //get and set
    public String getNacionality() {
        return nacionality;
    }

    public void setNacionality(String nacionality) {
        this.nacionality = nacionality;
    }

    public int getId_team() {
        return id_team;
    }

    public void setId_team(int id_team) {
        this.id_team = id_team;
    }

    public int getDivision() {
        return division;
    }

    public void setDivision(int division) {
        this.division = division;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCampeonatos_1div() {
        return campeonatos_1div;
    }

    public void setCampeonatos_1div(int campeonatos_1div) {
        this.campeonatos_1div = campeonatos_1div;
    }

    public int getCampeonatos_2div() {
        return campeonatos_2div;
    }

    public void setCampeonatos_2div(int campeonatos_2div) {
        this.campeonatos_2div = campeonatos_2div;
    }

    public int getCampeonatos_3div() {
        return campeonatos_3div;
    }

    public void setCampeonatos_3div(int campeonatos_3div) {
        this.campeonatos_3div = campeonatos_3div;
    }

    public int getCampeonatos_4div() {
        return campeonatos_4div;
    }

    public void setCampeonatos_4div(int campeonatos_4div) {
        this.campeonatos_4div = campeonatos_4div;
    }

    public int getCampeonatos_5div() {
        return campeonatos_5div;
    }

    public void setCampeonatos_5div(int campeonatos_5div) {
        this.campeonatos_5div = campeonatos_5div;
    }

    public int getTacas() {
        return tacas;
    }

    public void setTacas(int tacas) {
        this.tacas = tacas;
    }

    public int getN_teams() {
        return n_teams;
    }

    public void setN_teams(int n_teams) {
        this.n_teams = n_teams;
    }

    public int getN_promovido() {
        return n_promovido;
    }

    public void setN_promovido(int n_promovido) {
        this.n_promovido = n_promovido;
    }

    public int getN_despromovido() {
        return n_despromovido;
    }

    public void setN_despromovido(int n_despromovido) {
        this.n_despromovido = n_despromovido;
    }

    public int getN_wins() {
        return n_wins;
    }

    public void setN_wins(int n_wins) {
        this.n_wins = n_wins;
    }

    public int getN_draws() {
        return n_draws;
    }

    public void setN_draws(int n_draws) {
        this.n_draws = n_draws;
    }

    public int getN_losses() {
        return n_losses;
    }

    public void setN_losses(int n_losses) {
        this.n_losses = n_losses;
    }

    public double getAllTransferIn() {
        return allTransferIn;
    }

    public void setAllTransferIn(double allTransferIn) {
        this.allTransferIn = allTransferIn;
    }

    public double getAllTransferOut() {
        return allTransferOut;
    }

    public void setAllTransferOut(double allTransferOut) {
        this.allTransferOut = allTransferOut;
    }

    public int getN_playersIn() {
        return n_playersIn;
    }

    public void setN_playersIn(int n_playersIn) {
        this.n_playersIn = n_playersIn;
    }

    public int getN_playersOut() {
        return n_playersOut;
    }

    public void setN_playersOut(int n_playersOut) {
        this.n_playersOut = n_playersOut;
    }

    public double getStars_indice() {
        return stars_indice;
    }

    /**
     * Set independently of stars; setStars does not update this value.
     */
    public void setStars_indice(double stars_indice) {
        this.stars_indice = stars_indice;
    }

    public int getN_fired() {
        return n_fired;
    }

    public void setN_fired(int n_fired) {
        this.n_fired = n_fired;
    }

    public double getPercent_wins() {
        return percent_wins;
    }

    /**
     * Overwrites the derived percentage directly; it is not recomputed from the result counts.
     */
    public void setPercent_wins(double percent_wins) {
        this.percent_wins = percent_wins;
    }


    public int getM_manobra() {
        return m_manobra;
    }

    public int getStars() {
        return stars;
    }

    /**
     * Unlike addM_manobra, this setter applies no 45 cap.
     */
    public void setM_manobra(int m_manobra) {
        this.m_manobra = m_manobra;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }


}
