/*
 * Holds one save slot's id, team and manager names, week and season, set once by the constructor
 * and read through getters; the class has no setters and no other logic.
 */
package com.bratatec.btm.bethemanager2018;

/**
 * One save slot as the load and save lists show it.
 */
public class SavegameInfo {

    private int id_savegame;
    private String teamName, managerName;
    private int week, season;

    /**
     * Stores each argument as given, with no checks, so null names stay null.
     */
    public SavegameInfo(int id_savegame, String teamName, String managerName, int week, int season) {
        this.id_savegame = id_savegame;
        this.teamName = teamName;
        this.managerName = managerName;
        this.week = week;
        this.season = season;
    }

    public int getId_savegame() { return id_savegame; }

    public String getTeamName() { return teamName; }

    public String getManagerName() { return managerName; }

    public int getWeek() { return week; }

    public int getSeason() { return season; }
}
