package com.bratatec.btm.bethemanager2018;

import android.content.Context;

import java.util.ArrayList;

/**
 * Represents a team. It has basic info of the team (name, colors) and also
 * it has info about the team's actual position of the championship,
 * its titles won in championship and cups, the cash, etc.
 *
 */

public class Team {
    private int id;                 //Team ID
    private int rank;
    private int place;
    private int division;           //Current division of the team
    private int goalScored;
    private int goalConceded;
    private int championship_1div;  //#Championship won in 1div
    private int championship_2div;  //#Championship won in 2div
    private int championship_3div;  //#Championship won in 3div
    private int championship_4div;  //#Championship won in 4div
    private int championship_5div;  //#Championship won in 5div
    private int cups;               //#Cups won
    private int points;
    private int wins;
    private int draws;
    private int losses;
    /**
     * Both flags start true, and the short constructor never sets them, so a team built for a new
     * game counts as CPU-controlled and entered in the cup until changed.
     */
    public boolean isCPU = true;
    private boolean isCup = true;
    private int cash;           //Team's money
    private int merchadisingWeek;
    private int merchadisingYear;
    private int sponsorWeek;
    private int sponsorYear;
    private int tvRightsWeek;
    private int tvRightsYear;
    private int bilheteiraWeek;
    private int bilheteiraYear;
    private int transfersIn;
    private int transfersOut;
    private int salariesWeek;
    private int salariesYear;
    private int topTransferIn;
    private int topTransferIn_id;
    private int topTransferOut;
    private int topTransferOut_id;
    private double allTransferIn;
    private double allTransferOut;
    private int id_sponsorship;
    private int id_tvRights;
    /**
     * reset() lowers both counters by one on each call with no floor, so a counter at 0 becomes
     * -1.
     */
    private int numSeasonsLeft_sponsorship;
    private int numSeasonsLeft_tvRights;
    private int teamValue;

    private int teamSalaries;

    private String name;                           //Team name

    private String colorPrincipal;                  //Team's main color

    private String colorSecundary;                  //Team's second color

    private String badge;

    private int injectionWeek;
    private int injectionYear;


    /**
     * Team's constructor
     * @param id Team's id
     * @param name Team's name
     * @param colorPrincipal Team's primary color (string containing color code (eg '#ffffff'))
     * @param colorSecundary Team's secondary color
     * @param rank Team's rank
     * @param cash Team's money
     * @param place Team's place in the table
     * @param division Team's division
     * @param goalScored Team's goals scored
     * @param goalConceded Team's goals conceded
     * @param championship_1div team's championship won at the 1 division
     * @param championship_2div team's championship won at the 2 division
     * @param championship_3div team's championship won at the 3 division
     * @param championship_4div team's championship won at the 4 division
     * @param championship_5div team's championship won at the 5 division
     * @param cups team's cups won
     * @param points Team's points in tables
     * @param wins team's # wins
     * @param draws team's # draws
     * @param losses team's #losses
     * @param isCPU true if the team is controlled by the CPU
     * @param isCup true if the team is competing in the cup
     * @param merchadisingWeek Team's merchadising earnings for the week
     * @param merchadisingYear Team's merchadising earnings for the year
     * @param tvRightsWeek Team's TV Rights earnings for the week
     * @param tvRightsYear Team's TV Rights earnings for the year
     * @param bilheteiraWeek Team's bilheteira earnings for the week
     * @param bilheteiraYear Team's bilheteira earnings for the year
     */
    public Team(int id, String name, String colorPrincipal, String colorSecundary, int rank,
                int cash, int place, int division, int goalScored, int goalConceded,
                int championship_1div, int championship_2div, int championship_3div, int championship_4div,
                int championship_5div, int cups, int points, int wins, int draws, int losses, boolean isCPU,
                boolean isCup, int merchadisingWeek, int merchadisingYear, int tvRightsWeek,
                int tvRightsYear, int bilheteiraWeek, int bilheteiraYear, int transfersIn,
                int transfersOut, int salariesWeek, int salariesYear,
                int topTransferIn, int topTransferIn_id, int topTransferOut, int topTransferOut_id,
                double allTransferIn, double allTransferOut, int id_sponsorship,
                int id_tvRights, int numSeasonsLeft_sponsorship, int numSeasonsLeft_tvRights,
                int teamValue, int sponsorWeek, int sponsorYear, String badge, int injectionWeek, int injectionYear) {
        // Copies every argument one to one. teamSalaries is not a parameter and stays 0 until
        // setTeamSalaries or getTeamSalaries(Context) fills it.
        this.id = id;
        this.name = name;
        this.colorPrincipal = colorPrincipal;
        this.colorSecundary = colorSecundary;
        this.rank = rank;
        this.cash = cash;
        this.place = place;
        this.division = division;
        this.goalScored = goalScored;
        this.goalConceded = goalConceded;
        this.championship_1div = championship_1div;
        this.championship_2div = championship_2div;
        this.championship_3div = championship_3div;
        this.championship_4div = championship_4div;
        this.championship_5div = championship_5div;
        this.cups = cups;
        this.points = points;
        this.wins = wins;
        this.draws = draws;
        this.losses = losses;
        this.isCPU = isCPU;
        this.isCup = isCup;
        this.merchadisingWeek = merchadisingWeek;
        this.merchadisingYear = merchadisingYear;
        this.tvRightsWeek = tvRightsWeek;
        this.tvRightsYear = tvRightsYear;
        this.bilheteiraWeek = bilheteiraWeek;
        this.bilheteiraYear = bilheteiraYear;
        this.transfersIn = transfersIn;
        this.transfersOut = transfersOut;
        this.salariesWeek = salariesWeek;
        this.salariesYear = salariesYear;
        this.topTransferIn = topTransferIn;
        this.topTransferIn_id = topTransferIn_id;
        this.topTransferOut = topTransferOut;
        this.topTransferOut_id = topTransferOut_id;
        this.allTransferIn = allTransferIn;
        this.allTransferOut = allTransferOut;
        this.id_sponsorship = id_sponsorship;
        this.id_tvRights = id_tvRights;
        this.numSeasonsLeft_sponsorship = numSeasonsLeft_sponsorship;
        this.numSeasonsLeft_tvRights = numSeasonsLeft_tvRights;
        this.teamValue = teamValue;
        this.sponsorWeek = sponsorWeek;
        this.sponsorYear = sponsorYear;
        this.badge = badge;
        this.injectionWeek = injectionWeek;
        this.injectionYear = injectionYear;

    }

    /**
     * Team's constructor in starting a new game
     *
     * @param id Team's id
     * @param name Team's name
     * @param colorPrincipal Team's primary color (string containing color code (eg '#ffffff'))
     * @param colorSecundary Team's secondary color
     * @param rank Team's rank
     * @param cash Team's money
     * @param badge Team's badge
     */
    public Team(int id, String name, String colorPrincipal, String colorSecundary, int rank,
                int cash, String badge) {
        // Only these seven fields are set. Division, points, titles, income and contract fields
        // stay 0, and isCPU and isCup stay true.
        this.id = id;
        this.name = name;
        this.colorPrincipal = colorPrincipal;
        this.colorSecundary = colorSecundary;
        this.rank = rank;
        this.cash = cash;
        this.badge = badge;

    }

    //*****************Get team id***************************
    public int getId() { return id; }
    //*******************************************************

    //**********************Get/Set rank*********************
    public int getRank() { return rank; }
    public void setRank(int rank) { this.rank = rank; }
    //*******************************************************

    //**********************Get/Set division*****************
    public int getDivision() { return division; }
    public void setDivision(int division) { this.division = division; }
    //*******************************************************

    //**********************Get/Set place********************
    public int getPlace() { return place; }
    public void setPlace(int place) { this.place = place; }
    //*******************************************************

    //Set team value
    public void setTeamValue(int teamValue) { this.teamValue = teamValue; }

    public int getGoalScored() { return goalScored; }
    public void setGoalScored(int goalScored) { this.goalScored = goalScored; }

    public int getGoalConceded() { return goalConceded; }
    public void setGoalConceded(int goalConceded) { this.goalConceded = goalConceded; }

    //*****************Get/Set championship - 1 div*******************
    public int getChampionship_1div() { return championship_1div; }
    public void setChampionship_1div(int championship_1div) { this.championship_1div = championship_1div; }
    //***************************************************************

    //*****************Get/Set championship - 2 div*******************
    public int getChampionship_2div() { return championship_2div; }
    public void setChampionship_2div(int championship_2div) { this.championship_2div = championship_2div; }
    //***************************************************************

    //*****************Get/Set championship - 3 div*******************
    public int getChampionship_3div() { return championship_3div; }
    public void setChampionship_3div(int championship_3div) { this.championship_3div = championship_3div; }
    //***************************************************************

    //*****************Get/Set championship - 4 div*******************
    public int getChampionship_4div() { return championship_4div; }
    public void setChampionship_4div(int championship_4div) { this.championship_4div = championship_4div; }
    //***************************************************************

    //*****************Get/Set championship - 5 div*******************
    public int getChampionship_5div() { return championship_5div; }
    public void setChampionship_5div(int championship_5div) { this.championship_5div = championship_5div; }
    //***************************************************************

    //*******************Get/Set CUPS********************************
    public int getCups() { return cups; }
    public void setCups(int cups) { this.cups = cups; }
    //***************************************************************

    //**************************POINTS*******************************
    public int getPoints() { return points; }
    public void setPoints(int points) { this.points = points; }
    //***************************************************************

    //******************************WINS*****************************
    public int getWins() { return wins; }
    public void setWins(int wins) { this.wins = wins; }
    //***************************************************************

    //*******************************DRAWS***************************
    public int getDraws() { return draws; }
    public void setDraws(int draws) { this.draws = draws; }
    //***************************************************************

    //***************************LOSSES******************************
    public int getLosses() { return losses; }
    public void setLosses(int losses) { this.losses = losses; }
    //***************************************************************


    //****************Get/Set IsCup*********************************
    public boolean isCup() { return isCup; }
    public void setCup(boolean cup) { isCup = cup; }
    //**************************************************************

    //*****************Get/Set CASH***********************************
    public int getCash() { return cash; }
    //Limits money of team to 2.1 Billion
    public void setCash(int cash) { this.cash = cash > 2100000000 ? 2100000000 : cash; }
    //***************************************************************

    //*****************Get/Set MERCHADISING***************************
    public int getMerchadisingWeek() { return merchadisingWeek; }
    public void setMerchadisingWeek(int merchadisingWeek) { this.merchadisingWeek = merchadisingWeek; }

    public int getMerchadisingYear() { return merchadisingYear; }
    public void setMerchadisingYear(int merchadisingYear) { this.merchadisingYear = merchadisingYear; }
    //**************************************************************

    //*****************Get/Set SPONSOR******************************
    public int getSponsorWeek() { return sponsorWeek; }
    public void setSponsorWeek(int sponsorWeek) { this.sponsorWeek = sponsorWeek; }

    public int getSponsorYear() { return sponsorYear; }
    public void setSponsorYear(int sponsorYear) { this.sponsorYear = sponsorYear; }
    //***************************************************************

    //*****************Get/Set TV RIGHTS****************************
    public int getTvRightsWeek() { return tvRightsWeek; }
    public void setTvRightsWeek(int tvRightsWeek) { this.tvRightsWeek = tvRightsWeek; }

    public int getTvRightsYear() { return tvRightsYear; }
    public void setTvRightsYear(int tvRightsYear) { this.tvRightsYear = tvRightsYear; }
    //***************************************************************

    //*****************Get/Set BILHETEIRA***************************
    public int getBilheteiraWeek() { return bilheteiraWeek; }
    public void setBilheteiraWeek(int bilheteiraWeek) { this.bilheteiraWeek = bilheteiraWeek; }

    public int getBilheteiraYear() { return bilheteiraYear; }
    public void setBilheteiraYear(int bilheteiraYear) { this.bilheteiraYear = bilheteiraYear; }

    public int getTransfersIn() { return transfersIn; }
    public void setTransfersIn(int transfersIn) { this.transfersIn = transfersIn; }

    public int getTransfersOut() { return transfersOut; }
    public void setTransfersOut(int transfersOut) { this.transfersOut = transfersOut; }
    //***************************************************************

    //*****************Get/Set SALARIES***************************
    public int getSalariesWeek() { return salariesWeek; }
    public void setSalariesWeek(int salariesWeek) { this.salariesWeek = salariesWeek; }

    public int getSalariesYear() { return salariesYear; }
    public void setSalariesYear(int salariesYear) { this.salariesYear = salariesYear; }
    //***************************************************************

    //*****************Get/Set TopTransferIn------------------------------------------
    public int getTopTransferIn() { return topTransferIn; }
    public void setTopTransferIn(int topTransferIn) { this.topTransferIn = topTransferIn; }

    public int getTopTransferIn_id() { return topTransferIn_id; }
    public void setTopTransferIn_id(int topTransferIn_id) { this.topTransferIn_id = topTransferIn_id; }
    //***************************************************************

    //*****************Get/Set TopTransferOut------------------------------------------
    public int getTopTransferOut() { return topTransferOut; }
    public void setTopTransferOut(int topTransferOut) { this.topTransferOut = topTransferOut; }

    public int getTopTransferOut_id() { return topTransferOut_id; }
    public void setTopTransferOut_id(int topTransferOut_id) { this.topTransferOut_id = topTransferOut_id; }
    //***************************************************************

    //*****************Get/Set All Transfer (In-Out)------------------------------------------
    public double getAllTransferIn() { return allTransferIn; }
    public void setAllTransferIn(double allTransferIn) { this.allTransferIn = allTransferIn; }
    public double getAllTransferOut() { return allTransferOut; }
    public void setAllTransferOut(double allTransferOut) { this.allTransferOut = allTransferOut; }
    //***************************************************************

    //*****************Get/Set Sponsors------------------------------------
    public int getId_sponsorship() { return id_sponsorship; }
    public void setId_sponsorship(int id_sponsorship) { this.id_sponsorship = id_sponsorship; }
    public int getId_tvRights() { return id_tvRights; }
    public void setId_tvRights(int id_tvRights) { this.id_tvRights = id_tvRights; }
    //***************************************************************

    //**************Get/Set # Seasons left until update Sponsors-------------------------
    public int getNumSeasonsLeft_sponsorship() { return numSeasonsLeft_sponsorship; }
    public void setNumSeasonsLeft_sponsorship(int numSeasonsLeft_sponsorship) { this.numSeasonsLeft_sponsorship = numSeasonsLeft_sponsorship; }
    public int getNumSeasonsLeft_tvRights() { return numSeasonsLeft_tvRights; }
    public void setNumSeasonsLeft_tvRights(int numSeasonsLeft_tvRights) { this.numSeasonsLeft_tvRights = numSeasonsLeft_tvRights; }
    //----------------------------------------------------------------------------------

    public int getTeamValue() { return teamValue; }

    /**
     * Holds a stored value only. getTeamSalaries(Context) refreshes it from the database and
     * returns nothing, so call that first to get current wages here.
     */
    public int getTeamSalaries() { return teamSalaries; }
    public void setTeamSalaries(int teamSalaries) { this.teamSalaries = teamSalaries; }

    //******************Get/Set Name**********************
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    //****************************************************

    //***************Get/Set Team Color principal*********
    public String getColorPrincipal() { return colorPrincipal; }
    public void setColorPrincipal(String colorPrincipal) { this.colorPrincipal = colorPrincipal; }
    //****************************************************

    //***************Get/Set Team Color secondary**********
    public String getColorSecundary() { return colorSecundary; }
    public void setColorSecundary(String colorSecundary) { this.colorSecundary = colorSecundary; }
    //****************************************************

    //***************Get/Set Team Badge**********
    public String getBadge() { return badge; }
    public void setBadge(String badge) { this.badge = badge; }
    //****************************************************

    //*****************Get/Set injection*****************
    public int getInjectionWeek() { return injectionWeek; }
    public void setInjectionWeek(int injectionWeek) { this.injectionWeek = injectionWeek; }

    public int getInjectionYear() { return injectionYear; }
    public void setInjectionYear(int injectionYear) { this.injectionYear = injectionYear; }
    //-------------------------------------------------------------------------------

    //**************************************SetIsCup********************************
    public void setIsCup(boolean isCup) { this.isCup = isCup; }
    //------------------------------------------------------------------------------

    public int bankruptIndex(Context context) {
        int index;
        // Estimates the team's yearly balance as gate, contract and merchandising income minus
        // wages and stadium maintenance. A positive result means income exceeds these costs. It
        // opens three database handlers and closes them before returning.
        SQLHandler_player db_player = new SQLHandler_player(context);
        ArrayList<Player> players = db_player.getPlayers(id);
        // This total takes no team id, unlike getTotalWages(id) below. It is the payroll figure
        // passed to merchadising().
        int totalWagesGame = db_player.getTotalWagesGame();
        int totalWages = db_player.getTotalWages(id);
        SQLHandler_stadium db_stadium = new SQLHandler_stadium(context);
        ArrayList<Stadium> stadium = db_stadium.getStadiumData(id);
        SQLHandler_contracts db_contracts = new SQLHandler_contracts(context);
        ArrayList<Contract> contract = db_contracts.getAllContracts();
        int gain1=0;   //Bilheteira
        int gain2=0;   //TV Rights + Sponsor
        int gain3=0;   //Merchadising
        int gain4;
        // The top three skills start at 0, so with fewer than three players the missing slots add
        // nothing to the summed skill.
        int top1=0, top2=0, top3=0;
        int maintenanceCost;

        //Select the 3 best players from team
        for(int i=0; i<players.size(); i++) {
            //Largest
            if (players.get(i).getSkill() > top1) {
                // A new maximum pushes the old first and second down one slot. The else branches
                // below then keep the same player from also filling the second or third slot
                // in this pass.
                top3 = top2;
                top2 = top1;
                top1 = players.get(i).getSkill();
            }
            //Second largest
            else if (players.get(i).getSkill() > top2) {
                top3 = top2;
                top2 = players.get(i).getSkill();
            }
            //Third largest
            else if (players.get(i).getSkill() > top3) {
                top3 = players.get(i).getSkill();
            }
        }

        //Calculate profits form bilheteria
        gain1 = stadium.get(0).bilheteiraAVG(division);
        // Only the first stadium row is read, so getStadiumData must return at least one row or
        // get(0) throws.
        maintenanceCost = stadium.get(0).maintenanceStadiumAVG();

        //Calculate gains from TV rights and Sponsor
        for (int i=0; i<contract.size(); i++) {
            // A contract counts only when both its id and its type match: type 1 with the TV
            // rights id, type 2 with the sponsorship id. Contract values are stored in millions,
            // so 1.25 becomes 1,250,000. Any division other than 1 to 4, including 0, takes the
            // division 5 value.
            if (contract.get(i).getId_contract() == id_tvRights && contract.get(i).getId_type() == 1) {
                if(division==1)
                    gain2 = gain2 + (int) Math.round(contract.get(i).getDivision1()*1000000);
                else if (division==2)
                    gain2 = gain2 + (int) Math.round(contract.get(i).getDivision2()*1000000);
                else if (division==3)
                    gain2 = gain2 + (int) Math.round(contract.get(i).getDivision3()*1000000);
                else if (division==4)
                    gain2 = gain2 + (int) Math.round(contract.get(i).getDivision4()*1000000);
                else
                    gain2 = gain2 + (int) Math.round(contract.get(i).getDivision5()*1000000);
            }
            // Sponsorship income is added to the same total as TV rights, so gain2 is the sum of
            // both contracts.
            if (contract.get(i).getId_contract() == id_sponsorship && contract.get(i).getId_type() == 2) {
                if(division==1)
                    gain2 = gain2 + (int) Math.round(contract.get(i).getDivision1()*1000000);
                else if (division==2)
                    gain2 = gain2 + (int) Math.round(contract.get(i).getDivision2()*1000000);
                else if (division==3)
                    gain2 = gain2 + (int) Math.round(contract.get(i).getDivision3()*1000000);
                else if (division==4)
                    gain2 = gain2 + (int) Math.round(contract.get(i).getDivision4()*1000000);
                else
                    gain2 = gain2 + (int) Math.round(contract.get(i).getDivision5()*1000000);
            }
        }

        //Merchadising based on the summed skill of the 3 best players
        gain3 = merchadising(top1 + top2 + top3, totalWagesGame);

        //Calculate costs form wages
        gain4 = totalWages;

        // Example: gate 3,000,000 + contracts 5,000,000 + merchandising 1,000,000 - wages
        // 6,500,000 - maintenance 500,000 = 2,000,000.
        index = gain2 - gain4 - maintenanceCost + gain1 + gain3;
        db_player.close();
        db_stadium.close();
        db_contracts.close();
        players.clear();
        contract.clear();
        stadium.clear();
        return index;
    }

    /**
     * Returns a payroll bonus plus a fame term, each rounded to the nearest thousand. The bonus
     * applies only when totalPayroll exceeds 200,000,000 and grows with a better (lower) rank. The
     * fame term grows with the cube of skill and varies at random between 0.9x and 1.1x.
     */
    public int merchadising(int skill, int totalPayroll) {
        int gain2 = 0;
        double gain = 0;
        double x = (double)totalPayroll;
        // Example: a payroll of 260,000,000 gives x = 60,000,000 / 60 = 1,000,000. For rank 3 that
        // becomes a bonus of 1,250,000.
        x = (x-200000000)/60;
        double offset = Math.random();

        // The bands are tested in order, so the first matching band sets the multiplier. A rank of
        // 61 or more leaves the bonus at 0.
        if(x > 0) {
            if (rank < 7)
                gain = x * 1.25;
            else if (rank >= 7 && rank < 13)
                gain = x * 1.15;
            else if (rank >= 12 && rank < 18)
                gain = x * 1.05;
            else if (rank >= 18 && rank < 25)
                gain = x * 1;
            else if (rank >= 25 && rank < 37)
                gain = x * 0.95;
            else if (rank >= 37 && rank < 48)
                gain = x * 0.85;
            else if (rank >= 48 && rank < 61)
                gain = x * 0.75;
        }

        double y = 0;
        // y divides the fame term, so the smaller values given to better ranks yield more
        // merchandising.
        if (rank < 7)
            y = 1.7;
        else if (rank >= 7 && rank < 13)
            y = 1.9;
        else if (rank >= 12 && rank < 18)
            y = 2.2;
        else if (rank >= 18 && rank < 25)
            y = 2.3;
        else if (rank >= 25 && rank < 37)
            y = 3.0;
        else if (rank >= 37 && rank < 48)
            y = 3.3;
        else if (rank >= 48 && rank < 61)
            y = 3.6;

        //Lower merchadising when the total payroll is well below the threshold
        if (x < -250000.0) {
            // x < -250,000 means a payroll below 200,000,000 - 250,000 * 60 = 185,000,000. Raising
            // y by 25% cuts the fame term by 20%.
            y = y*1.25;
        }

        // The cube is computed in int before widening, so skill must stay at or below 1290 to
        // avoid wrapping.
        double fame = (skill*skill*skill);

        // Example: skill 240 gives 13,824,000. Rank 5 gives y * 21 = 35.7, so the result is
        // 387,227, times 1.0 at offset 0.5. Rounding then gives 387,000.
        fame = (fame/(y*21))*(0.9+(offset/5));
        fame = (double) Math.round(fame / 1000) * 1000;

        // The bonus is rounded to the nearest thousand, the same as the fame term.
        gain2 = (int) Math.round(gain/1000.0);
        gain2 = gain2 * 1000;

        return gain2 + (int)fame;
    }

    public int getNumPlayer(Context context) {
        // Opens a handler just for this count and closes it before returning.
        SQLHandler_player db_player = new SQLHandler_player(context);
        int players = db_player.getPlayersCountByID(id);
        db_player.close();
        return players;
    }

    /**
     * Despite the getter-like name, this stores the team's total wages in teamSalaries and returns
     * nothing.
     */
    public void getTeamSalaries(Context context) {
        SQLHandler_player db_player = new SQLHandler_player(context);
        this.teamSalaries = db_player.getTotalWages(id);
        db_player.close();
    }

    //Get income that team received over the season
    public long getIncomeSeason () {return merchadisingYear+bilheteiraYear+tvRightsYear+sponsorYear+transfersOut+injectionYear;}

    //Get income that team received over the week
    public long getIncomeWeek () {return merchadisingWeek+bilheteiraWeek+tvRightsWeek+sponsorWeek+injectionWeek;}

    //Sets all 'earnings' and 'expenditures' and others to zero
    public void reset() {
        // Season rollover: clears match results, goals, and weekly and yearly income and salary
        // totals. Cash, rank, division, place, titles, team value and the top/all transfer records
        // are kept.
        points = 0;
        losses = 0;
        draws = 0;
        wins = 0;
        bilheteiraWeek = 0;
        bilheteiraYear = 0;
        merchadisingWeek = 0;
        merchadisingYear = 0;
        transfersIn = 0;
        transfersOut = 0;
        tvRightsWeek = 0;
        tvRightsYear = 0;
        sponsorWeek = 0;
        sponsorYear = 0;
        salariesWeek = 0;
        salariesYear = 0;
        injectionWeek = 0;
        injectionYear = 0;

        // Every team is put back into the cup for the new season.
        isCup = true;

        goalConceded = 0;
        goalScored = 0;

        //Decrement 1 season for contracts expiration
        this.numSeasonsLeft_sponsorship--;
        // Each reset() uses up one season of both the sponsorship and TV rights contracts.
        this.numSeasonsLeft_tvRights--;
    }

}
