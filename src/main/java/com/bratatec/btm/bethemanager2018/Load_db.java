/*
 * Builds the starting game data from text assets: stadiums, players, managers, teams and
 * contracts, each file read line by line and split on the pipe character into typed objects kept
 * in maps or a list. The constructor runs the loaders in a fixed order. connectData then places
 * teams and managers into five divisions by rank or team id, and updateteamValues sums player
 * values per team, so both need players and teams loaded first. An IOException in any step stops
 * all later steps and leaves their collections empty. The getters hand out the collections
 * themselves, not copies.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class Load_db {

    /**
     * Keyed by the first field of each teams.txt line.
     */
    private HashMap<Integer, Team> teams = new HashMap<>();

    private HashMap<Integer, Stadium> stadiums = new HashMap<>();
    private HashMap<Integer, Manager> managers = new HashMap<>();
    private HashMap<Integer, Player> players = new HashMap<>();
    private ArrayList<Contract> contracts = new ArrayList<>();

    /**
     * Each division map is keyed by place 1 to 12 within that division and is filled only by
     * connectData.
     */
    private HashMap<Integer, Team> division1 = new HashMap<>();
    private HashMap<Integer, Team> division2 = new HashMap<>();
    private HashMap<Integer, Team> division3 = new HashMap<>();
    private HashMap<Integer, Team> division4 = new HashMap<>();
    private HashMap<Integer, Team> division5 = new HashMap<>();

    /**
     * A season of 1 switches players and managers to their alternate asset files; any other value
     * uses the default files.
     */
    public Load_db(Context context, int season) {

        try {

            LoadStadiums(context);

            LoadPlayers(context, season);
            LoadManagers(context, season);

            LoadTeams(context);
            connectData();
            updateteamValues();

            loadContracts(context);

        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    private void LoadTeams(Context context) throws IOException {

        BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("teams.txt"), "UTF-8"));

        String line;
        String[] Info;

        teams.clear();

        while ((line = in.readLine()) != null) {
            // The pipe is escaped because split takes a regular expression. Info[6] to Info[11]
            // are not read, and Info[12] is the last constructor argument.
            Info = line.split("\\|");

            Team p = new Team(Integer.parseInt(Info[0]), Info[1], Info[2], Info[3], Integer.parseInt(Info[4]), Integer.parseInt(Info[5]), Info[12]);
            // A repeated id replaces the earlier team.
            teams.put(Integer.parseInt(Info[0]), p);
        }
        in.close();
    }

    /**
     * Reads managers_feb.txt when season is 1 and managers.txt otherwise, replacing any managers
     * already held.
     */
    public void LoadManagers(Context context, int season) throws IOException {

        String file_name="managers.txt";
        if (season==1) {
            file_name="managers_feb.txt";
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(file_name), "UTF-8"));

        String line;
        String[] Info;

        managers.clear();

        while ((line = in.readLine()) != null) {
            Info = line.split("\\|");

            Manager m = new Manager(Info[0], Integer.parseInt(Info[1]), Integer.parseInt( Info[2]), Integer.parseInt(Info[3]) );
            m.setNacionality(Info[4]);
            // Managers are keyed by the third field, which is also the third constructor argument,
            // so two lines that share it keep only the later one.
            managers.put(Integer.parseInt(Info[2]), m);
        }
        in.close();
    }

    public void LoadStadiums(Context context) throws IOException {

        BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("stadiums.txt"), "UTF-8"));

        String line;
        String[] Info;

        stadiums.clear();

        while ((line = in.readLine()) != null) {
            Info = line.split("\\|");

            Stadium p = new Stadium(Integer.parseInt(Info[0]), Info[1], Integer.parseInt(Info[2]),
                    Integer.parseInt(Info[3]), Integer.parseInt(Info[4]), Integer.parseInt(Info[5]),
                    Integer.parseInt(Info[6]), Info[7]);
            // Keyed by the first field; Info[1] and Info[7] stay text and the rest are parsed as
            // ints.
            stadiums.put(Integer.parseInt(Info[0]), p);
        }
        in.close();
    }


    public void LoadPlayers(Context context, int season) throws IOException {

        String file_name="players.txt";
        if (season==1) {
            file_name="players_feb.txt";
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(file_name), "UTF-8"));

        String line;
        String[] Info;
        // Players are keyed by line order starting at 1, not by their first field, and the same
        // counter is also passed to the constructor.
        int count = 1;

        players.clear();

        while ((line = in.readLine()) != null) {
            Info = line.split("\\|");

            Player p = new Player(Integer.parseInt(Info[0]), count, Info[1], Info[2], Integer.parseInt(Info[3]),
                    Integer.parseInt(Info[4]), Integer.parseInt(Info[5]), Integer.parseInt(Info[6]),
                    Integer.parseInt(Info[7]), Integer.parseInt(Info[8]));
            p.setNacionality(Info[9]);
            players.put(count, p);
            count++;
        }
        in.close();
    }


    //Asigna equipos y managers a su división según el ranking del equipo
    public void connectData() {

        for (Team team : teams.values()) {

            // Ranks map in blocks of 12: rank 30 falls in 25 to 36, so it goes to division 3,
            // place 30 - 24 = 6. Any rank below 13, including 0 or negative, lands in division 1,
            // and ranks above 60 get no division. Two teams with the same rank overwrite each
            // other in the division map.
            if (team.getRank() < 13) {
                division1.put(team.getRank(), team);
                team.setDivision(1);
                team.setPlace(team.getRank());
            } else if (team.getRank() > 12 && team.getRank() < 25) {
                division2.put(team.getRank()-12, team);
                team.setDivision(2);
                team.setPlace(team.getRank()-12);
            } else if (team.getRank() > 24 && team.getRank() < 37) {
                division3.put(team.getRank()-24, team);
                team.setDivision(3);
                team.setPlace(team.getRank()-24);
            } else if (team.getRank() > 36 && team.getRank() < 49) {
                division4.put(team.getRank()-36, team);
                team.setDivision(4);
                team.setPlace(team.getRank()-36);
            } else if (team.getRank() > 48 && team.getRank() < 61) {
                division5.put(team.getRank()-48, team);
                team.setDivision(5);
                team.setPlace(team.getRank()-48);
            }

        }

        for (Manager manager : managers.values()) {

            // Managers use the same 12-wide bands on their team id. Any id below 61 is set active
            // with its band's division; larger ids are left as the constructor made them.
            if (manager.getId_team() < 13) {
                manager.setDivision(1);
                manager.setActive(true);
            } else if (manager.getId_team() > 12 && manager.getId_team() < 25) {
                manager.setDivision(2);
                manager.setActive(true);
            } else if (manager.getId_team() > 24 && manager.getId_team() < 37) {
                manager.setDivision(3);
                manager.setActive(true);
            } else if (manager.getId_team() > 36 && manager.getId_team() < 49) {
                manager.setDivision(4);
                manager.setActive(true);
            } else if (manager.getId_team() > 48 && manager.getId_team() < 61) {
                manager.setDivision(5);
                manager.setActive(true);
            }
        }

    }

    private void updateteamValues(){
        int value;
        int salary;
        for(Team team : teams.values()){
            value=0;
            salary=0;
            int idT = team.getId();

            // Scans every player for each team and adds getValor for those whose team id equals
            // the team's id, so the cost is teams times players; a team with no players gets 0.
            for(Player player : players.values()){

                if(player.getId_team()==idT){
                    value += player.getValor();
                    salary += player.getSalario();
                }
            }
            team.setTeamValue(value);
        }
    }

    private void loadContracts(Context context) throws IOException {

        // contracts.txt is decoded as ISO-8859-1 while the other assets use UTF-8, and this list
        // is appended to, never cleared.
        BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("contracts.txt"), "ISO-8859-1"));

        String line;
        String[] Info;

        while ((line = in.readLine()) != null) {
            Info = line.split("\\|");

            Contract cont = new Contract(Integer.parseInt(Info[0]), Integer.parseInt(Info[1]), Double.parseDouble(Info[2]), Double.parseDouble(Info[3]),
                    Double.parseDouble(Info[4]), Double.parseDouble(Info[5]), Double.parseDouble(Info[6]), Integer.parseInt(Info[7]));
            contracts.add(cont);

        }
        in.close();
    }



    public HashMap<Integer, Team> getDivision1() {
        return division1;
    }

    public HashMap<Integer, Team> getDivision2() {
        return division2;
    }

    public HashMap<Integer, Team> getDivision3() {
        return division3;
    }

    public HashMap<Integer, Team> getDivision4() {
        return division4;
    }

    public HashMap<Integer, Team> getDivision5() {
        return division5;
    }

    public HashMap<Integer, Manager> getManagers() {
        return managers;
    }

    public HashMap<Integer, Team> getTeams() {
        return teams;
    }

    public HashMap<Integer, Player> getPlayers() {
        return players;
    }

    public HashMap<Integer, Stadium> getStadiums() {
        return stadiums;
    }

    public ArrayList<Contract> getContracts() {
        return contracts;
    }


}
