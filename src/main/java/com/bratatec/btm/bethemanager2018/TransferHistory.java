/*
 * Records one completed transfer as ints: the season and week it took place, the player, the team
 * left, the team joined, the player's value and the fee paid, with a getter and setter for each
 * field.
 */
package com.bratatec.btm.bethemanager2018;

public class TransferHistory {
    private int season = 0, week = 0, oldTeamID = 0, newTeamID = 0, playerValue = 0, transferValue = 0 , playerID = 0;

    /**
     * Parameters run season, week, player, old team, new team, player value, transfer value, so
     * the player id comes third although its field is declared last; (2, 14, 305, 8, 3, 900000,
     * 1200000) records player 305 moving from team 8 to team 3 in week 14 of season 2.
     */
    public TransferHistory(int season, int week, int playerID, int oldTeamID, int newTeamID, int playerValue, int transferValue) {
        this.season = season;
        this.week = week;
        this.oldTeamID = oldTeamID;
        this.newTeamID = newTeamID;
        this.playerValue = playerValue;
        this.transferValue = transferValue;
        this.playerID = playerID;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getOldTeamID() {
        return oldTeamID;
    }

    public void setOldTeamID(int oldTeamID) {
        this.oldTeamID = oldTeamID;
    }

    public int getNewTeamID() {
        return newTeamID;
    }

    public void setNewTeamID(int newTeamID) {
        this.newTeamID = newTeamID;
    }

    public int getPlayerValue() {
        return playerValue;
    }

    public void setPlayerValue(int playerValue) {
        this.playerValue = playerValue;
    }

    public int getTransferValue() {
        return transferValue;
    }

    public void setTransferValue(int transferValue) {
        this.transferValue = transferValue;
    }

    public int getPlayerID() {
        return playerID;
    }

    public void setPlayerID(int playerID) {
        this.playerID = playerID;
    }
}
