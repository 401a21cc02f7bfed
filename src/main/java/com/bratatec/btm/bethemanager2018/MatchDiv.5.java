package com.bratatec.btm.bethemanager2018;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * This activity plays one division round. It stores played results, simulates the rest, then
 * carries the outcome into players, stadiums, managers, team finances and the table.
 */
public class MatchDiv extends AppCompatActivity implements View.OnClickListener {

    /**
     * These are the fixtures already known for this round. They are marked done before the
     * remaining ones are fetched.
     */
    private ArrayList<com.bratatec.btm.bethemanager2018.Result> matchFixtures = new ArrayList<com.bratatec.btm.bethemanager2018.Result>();
    /**
     * These are the matches already played. Later steps also use the simulated games appended to
     * this list.
     */
    private ArrayList<Match> matches = new ArrayList<Match>();
    /**
     * week selects the result rows that are read and written. div is passed to every simulated
     * Match.
     */
    private int week = 0, div=0, sumWages;

    /**
     * The steps run in a fixed order. Per-team wages, top-three skill and maintenance maps are
     * filled before the team loop reads them. Each handler is closed once its last read or write
     * is done.
     */
    private void updateGames() {

        HashMap<Integer, Integer> team_id_stadium = new HashMap<>();
        HashMap<Integer, Integer> team_id_wages_week = new HashMap<>();
        HashMap<Integer, Integer> team_id_skill_week = new HashMap<>();
        HashMap<Integer, Integer> manutencao_year = new HashMap<>();

        // Team ids 1 to 60 are seeded with 0 so that the get()+value updates below never unbox a
        // missing entry. A player whose team id falls outside 1 to 60 would make the wage sum
        // throw.
        for(int i=1; i<=60; i++){
            team_id_wages_week.put(i, 0);
            team_id_skill_week.put(i, 0);
        }

        // Fixtures already held here are marked done so the loop that builds games skips them.
        // Their results come from matches, not from a new simulation.
        for(int i=0; i<matchFixtures.size(); i++) {
            matchFixtures.get(i).setDone(true);
        }

        SQLHandler_result sqlHandler_result = new SQLHandler_result(MatchDiv.this);
        // Results of the matches already played are written before the fetch below. Rows appended
        // from that fetch become new games only if isDone() is false.
        for(int i=0; i<matches.size(); i++) {
            sqlHandler_result.updateResult(week, (int)matches.get(i).getHome_goals(), (int)matches.get(i).getAway_goals(), matches.get(i).getId_home(), true, matches.get(i).getAttendance());
        }
        // The fetched rows are appended after the existing fixtures, so the done flags set above
        // do not reach them.
        ArrayList<com.bratatec.btm.bethemanager2018.Result> resultsToPlay = sqlHandler_result.getAllResultsByDivWeek(week, false);
        matchFixtures.addAll(resultsToPlay);

        ArrayList<Match> games = new ArrayList<Match>();
        for(int i=0; i<matchFixtures.size(); i++) {
            // Each unplayed fixture becomes a new Match for this week and division.
            if(!matchFixtures.get(i).isDone()) games.add(new Match(0, matchFixtures.get(i).getId_home(), matchFixtures.get(i).getId_away(), week, div, MatchDiv.this));
        }

        // simulate the remaining fixtures minute by minute
        for(int i=1; i<=90; i++){
            // The steps run in a fixed order each minute: play the minute, then update fitness,
            // then sums, then the CPU decisions. The home side gets true with its own goal
            // difference, and the away side gets false with the difference reversed. For example,
            // at 2-1 the home difference is 1 and the away difference is -1.
            for (int j = 0; j < games.size(); j++) {
                games.get(j).runGame();
                games.get(j).updateFitness();
                games.get(j).makeAllSomas();
                games.get(j).isCPUchangingSubs(true, games.get(j).getHome_goals()-games.get(j).getAway_goals(), i, MatchDiv.this);
                games.get(j).isCPUchangingStrat(true, games.get(j).getHome_goals()-games.get(j).getAway_goals(), i);
                games.get(j).isCPUchangingSubs(false, games.get(j).getAway_goals()-games.get(j).getHome_goals(), i, MatchDiv.this);
                games.get(j).isCPUchangingStrat(false, games.get(j).getAway_goals()-games.get(j).getHome_goals(), i);
            }
        }

        for(int i=0; i<games.size(); i++){
            sqlHandler_result.updateResult(week, (int)games.get(i).getHome_goals(), (int)games.get(i).getAway_goals(), games.get(i).getId_home(), true, games.get(i).getAttendance());
        }

        // Simulated games join the played matches here. Every later step then covers both:
        // fitness, morale, appearances, stadiums, managers, finances and standings.
        matches.addAll(games);
        games.clear();

        sqlHandler_result.close();
        SQLHandler_contracts sqlHandler_contracts = new SQLHandler_contracts(MatchDiv.this);
        ArrayList<Contract> contracts = sqlHandler_contracts.getAllContracts();
        sqlHandler_contracts.close();

        SQLHandler_player sqlHandler_mplayer = new SQLHandler_player(MatchDiv.this);
        ArrayList<Player> players = sqlHandler_mplayer.getPlayers();
        // sumWages is read before the players are updated. It is passed to merchadising for every
        // team in a match.
        sumWages = sqlHandler_mplayer.getTotalWagesGame();
        for(int z=0; z<players.size(); z++){
            // This sums each team's player salaries into that team's weekly wage bill. The bill is
            // charged once per match the team plays this round.
            team_id_wages_week.put(players.get(z).getId_team(), team_id_wages_week.get(players.get(z).getId_team()) + players.get(z).getSalario());
        }

        // Fitness reached in the match replaces the stored fitness of every player who ended the
        // match in an eleven.
        for(int i=0; i<matches.size(); i++) {
            for(int j=0; j<matches.get(i).getActualEleven_home().size(); j++){
                for(int k=0; k<players.size(); k++) if(players.get(k).getId_jog() == matches.get(i).getActualEleven_home().get(j).getId_jog()) players.get(k).setFitness(matches.get(i).getActualEleven_home().get(j).getFitness());
                // The away eleven is indexed with the home eleven's j. Both elevens must therefore
                // be at least as long as each other, that is, the same size.
                for(int k=0; k<players.size(); k++) if(players.get(k).getId_jog() == matches.get(i).getActualEleven_away().get(j).getId_jog()) players.get(k).setFitness(matches.get(i).getActualEleven_away().get(j).getFitness());
            }
        }

        Comparator<Player> compare_id = new Comparator<Player>() {
            @Override
            public int compare(Player t1, Player t2) {
                return t1.getId_team() - t2.getId_team();
            }
        };
        Comparator<Player> compare_id_skill = new Comparator<Player>() {
            @Override
            public int compare(Player t1, Player t2) {
                // This is t2 minus t1, so higher skill comes first within a team.
                return t1.getId_team() == t2.getId_team() ? t2.getSkill_now() - t1.getSkill_now() : 0;
            }
        };
        Collections.sort(players, compare_id);
        // The first sort groups players by team id, ascending. This comparator compares skill only
        // between players of the same team, with higher skill first, and reports every pair from
        // different teams as equal. The top-three loop below takes the first three players it
        // meets for each team after these two sorts.
        Collections.sort(players, compare_id_skill);
        int id=1, count=0;

        // sum the skill of the three best players of each team
        for(int k=0; k<players.size(); k++){
            if(id != players.get(k).getId_team()) count = 0;
            if(count < 3) {
                team_id_skill_week.put(players.get(k).getId_team(), team_id_skill_week.get(players.get(k).getId_team()) + players.get(k).getSkill_now());
                count++;
            }
            id = players.get(k).getId_team();
        }

        // This runs after match fitness is copied back. Players who played get the 4.5 on top of
        // their end-of-match value, and every other player in the list gets it on their stored
        // value.
        for(int k=0; k<players.size(); k++) players.get(k).addFitness(4.5);

        sqlHandler_mplayer.updatePlayersWithArrayListMatcFitness(players);

        // Margins are goal differences cast to int. For example, a 3-1 home win gives each home
        // starter addMoralVitoria(2, true) and each away starter addMoralLoss(2, false). A draw
        // changes no morale. Only the getActualEleven lists get the season and total appearance
        // increments. The getSubs loops below change morale only.
        for(int k=0; k<matches.size(); k++){
            for(int j=0; j<matches.get(k).getActualEleven_home().size(); j++){
                if(matches.get(k).getHome_goals()>matches.get(k).getAway_goals()) matches.get(k).getActualEleven_home().get(j).addMoralVitoria((int)matches.get(k).getHome_goals()-(int)matches.get(k).getAway_goals(), true);
                else if(matches.get(k).getHome_goals()<matches.get(k).getAway_goals()) matches.get(k).getActualEleven_home().get(j).addMoralLoss((int)matches.get(k).getAway_goals()-(int)matches.get(k).getHome_goals(), true);
                matches.get(k).getActualEleven_home().get(j).setJogos_epoca(matches.get(k).getActualEleven_home().get(j).getJogos_epoca()+1);
                matches.get(k).getActualEleven_home().get(j).setJogos_total(matches.get(k).getActualEleven_home().get(j).getJogos_total()+1);
            }
            sqlHandler_mplayer.updatePlayersWithArrayListMatch(matches.get(k).getActualEleven_home());
        }
        for(int k=0; k<matches.size(); k++){
            for(int j=0; j<matches.get(k).getSubs_home().size(); j++){
                if(matches.get(k).getHome_goals()>matches.get(k).getAway_goals()) matches.get(k).getSubs_home().get(j).addMoralVitoria((int)matches.get(k).getHome_goals()-(int)matches.get(k).getAway_goals(), true);
                else if(matches.get(k).getHome_goals()<matches.get(k).getAway_goals()) matches.get(k).getSubs_home().get(j).addMoralLoss((int)matches.get(k).getAway_goals()-(int)matches.get(k).getHome_goals(), true);
            }
            sqlHandler_mplayer.updatePlayersWithArrayListMatch(matches.get(k).getSubs_home());
        }
        for(int k=0; k<matches.size(); k++){
            for(int j=0; j<matches.get(k).getActualEleven_away().size(); j++){
                if(matches.get(k).getAway_goals()>matches.get(k).getHome_goals()) matches.get(k).getActualEleven_away().get(j).addMoralVitoria((int)matches.get(k).getAway_goals()-(int)matches.get(k).getHome_goals(), false);
                else if(matches.get(k).getAway_goals()<matches.get(k).getHome_goals()) matches.get(k).getActualEleven_away().get(j).addMoralLoss((int)matches.get(k).getHome_goals()-(int)matches.get(k).getAway_goals(), false);
                matches.get(k).getActualEleven_away().get(j).setJogos_epoca(matches.get(k).getActualEleven_away().get(j).getJogos_epoca()+1);
                matches.get(k).getActualEleven_away().get(j).setJogos_total(matches.get(k).getActualEleven_away().get(j).getJogos_total()+1);
            }
            sqlHandler_mplayer.updatePlayersWithArrayListMatch(matches.get(k).getActualEleven_away());
        }
        for(int k=0; k<matches.size(); k++){
            for(int j=0; j<matches.get(k).getSubs_away().size(); j++){
                if(matches.get(k).getAway_goals()>matches.get(k).getHome_goals()) matches.get(k).getSubs_away().get(j).addMoralVitoria((int)matches.get(k).getAway_goals()-(int)matches.get(k).getHome_goals(), false);
                else if(matches.get(k).getAway_goals()<matches.get(k).getHome_goals()) matches.get(k).getSubs_away().get(j).addMoralLoss((int)matches.get(k).getHome_goals()-(int)matches.get(k).getAway_goals(), false);
            }
            sqlHandler_mplayer.updatePlayersWithArrayListMatch(matches.get(k).getSubs_away());
        }

        sqlHandler_mplayer.close();


        SQLHandler_stadium sqlHandler_stadium = new SQLHandler_stadium(MatchDiv.this);
        // Stadium comfort is loaded for team ids 1 to 60 only.
        for(int k=1; k<=60; k++) team_id_stadium.put(k, sqlHandler_stadium.getStadiumComfortByID(k));


        ArrayList<Stadium> stadiums = sqlHandler_stadium.getAllStadiumData();
        for(int i=0; i<matches.size(); i++){
            for(int j=0; j<stadiums.size(); j++){
                if(stadiums.get(j).getId_e()==matches.get(i).getId_home()) {
                    int stadiumGames=stadiums.get(j).getJogos_casa();
                    int temp_presences=stadiums.get(j).getN_espectatores_epoca();
                    int recordMaxAtt = stadiums.get(j).getRecordMinAttendance();
                    int manutencao_casa = stadiums.get(j).getManutencao_year();
                    // The home maintenance depends on this match's attendance. It is added to the
                    // stadium's yearly total and replaces the weekly figure.
                    int manuHOME = stadiums.get(j).maintenanceStadiumHome(matches.get(i).getAttendance());
                    manutencao_casa = manutencao_casa + manuHOME;
                    stadiums.get(j).setJogos_casa(stadiumGames+1);
                    stadiums.get(j).setN_espectatores_epoca(temp_presences+matches.get(i).getAttendance());
                    // A stored 0 counts as no record yet, so the first home game sets it. After
                    // that, only a lower attendance replaces it.
                    if(recordMaxAtt==0) stadiums.get(j).setRecordMinAttendance(matches.get(i).getAttendance());
                    else {
                        if(matches.get(i).getAttendance()<recordMaxAtt) stadiums.get(j).setRecordMinAttendance(matches.get(i).getAttendance());
                    }
                    // Despite its name, manutencao_year holds only this round's maintenance per
                    // team. The home team is charged from attendance and the away team from
                    // maintenanceStadiumAVG. The cash update later subtracts this map's value.
                    // Every team in a match must therefore have a stadium row, or that lookup
                    // unboxes null.
                    manutencao_year.put(matches.get(i).getId_home(), manuHOME);
                    stadiums.get(j).setManutencao_year(manutencao_casa);
                    stadiums.get(j).setManutencao_week(manuHOME);

                }
                if(stadiums.get(j).getId_e()==matches.get(i).getId_away()) {
                    int manutencao_fora = stadiums.get(j).getManutencao_year();
                    // The away team's own stadium is charged its average maintenance, because it
                    // hosts no game this round.
                    int manuAWAY = stadiums.get(j).maintenanceStadiumAVG();
                    manutencao_year.put(matches.get(i).getId_away(), manuAWAY);
                    manutencao_fora = manutencao_fora + manuAWAY;
                    stadiums.get(j).setManutencao_year(manutencao_fora);
                    stadiums.get(j).setManutencao_week(manuAWAY);
                }
            }
        }
        sqlHandler_stadium.updateStadiumsWithArrayMatch(stadiums);

        sqlHandler_stadium.close();


        SQLHandler_manager sqlHandler_manager = new SQLHandler_manager(MatchDiv.this);
        ArrayList<Manager> manager_list = sqlHandler_manager.getAllManagerData();
        for(int i=0; i<matches.size(); i++){
            for(int j=0; j<manager_list.size(); j++){
                if(manager_list.get(j).getId_team()==matches.get(i).getId_home()) {
                    if (matches.get(i).getHome_goals() > matches.get(i).getAway_goals()) {
                        manager_list.get(j).setN_wins(manager_list.get(j).getN_wins() + 1);
                        // Manager manobra rises only while below 45. Home wins add 1 and away wins
                        // add 2, so an away win from 44 reaches 46. Losses take 2 at home and 1
                        // away with no floor in this method. Draws leave it unchanged.
                        if(manager_list.get(j).getM_manobra() < 45) manager_list.get(j).setM_manobra(manager_list.get(j).getM_manobra() + 1);
                    } else if (matches.get(i).getHome_goals() == matches.get(i).getAway_goals()) {
                        manager_list.get(j).setN_draws(manager_list.get(j).getN_draws() + 1);
                    } else {
                        manager_list.get(j).setN_losses(manager_list.get(j).getN_losses() + 1);
                        manager_list.get(j).setM_manobra(manager_list.get(j).getM_manobra() - 2);
                    }

                } else if(manager_list.get(j).getId_team()==matches.get(i).getId_away()) {
                    if (matches.get(i).getHome_goals() < matches.get(i).getAway_goals()) {
                        manager_list.get(j).setN_wins(manager_list.get(j).getN_wins() + 1);
                        if(manager_list.get(j).getM_manobra() < 45) manager_list.get(j).setM_manobra(manager_list.get(j).getM_manobra() + 2);
                    } else if (matches.get(i).getHome_goals() == matches.get(i).getAway_goals()) {
                        manager_list.get(j).setN_draws(manager_list.get(j).getN_draws() + 1);
                    } else {
                        manager_list.get(j).setN_losses(manager_list.get(j).getN_losses() + 1);
                        manager_list.get(j).setM_manobra(manager_list.get(j).getM_manobra() - 1);
                    }
                }

            }

        }
        sqlHandler_manager.updateManagerWithArrayMatch(manager_list);
        sqlHandler_manager.close();


        SQLHandler_team sqlHandler_team = new SQLHandler_team(MatchDiv.this);
        ArrayList<Team> teams = sqlHandler_team.getAllTeamData();
        for(int i=0; i<matches.size(); i++) {
            for (int j = 0; j < teams.size(); j++) {
                if (matches.get(i).getId_home() == (teams.get(j).getId())) {
                    if(teams.get(j).getDivision() == 1){
                        // Ticket income is attendance times a per-division price: 60, 44, 38 and
                        // 30 for divisions 1 to 4, and 20 for any other division. For example,
                        // 10,000 fans in division 2 give 440,000.
                        teams.get(j).setCash(teams.get(j).getCash() + matches.get(i).getAttendance() * 60);
                        teams.get(j).setBilheteiraWeek(matches.get(i).getAttendance() * 60);
                        teams.get(j).setBilheteiraYear(matches.get(i).getAttendance() * 60 + teams.get(j).getBilheteiraYear());

                    } else if(teams.get(j).getDivision() == 2){
                        teams.get(j).setCash(teams.get(j).getCash() + matches.get(i).getAttendance() * 44);
                        teams.get(j).setBilheteiraWeek(matches.get(i).getAttendance() * 44);
                        teams.get(j).setBilheteiraYear(matches.get(i).getAttendance() * 44 + teams.get(j).getBilheteiraYear());
                    } else if(teams.get(j).getDivision() == 3){
                        teams.get(j).setCash(teams.get(j).getCash() + matches.get(i).getAttendance() * 38);
                        teams.get(j).setBilheteiraWeek(matches.get(i).getAttendance() * 38);
                        teams.get(j).setBilheteiraYear(matches.get(i).getAttendance() * 38 + teams.get(j).getBilheteiraYear());
                    } else if(teams.get(j).getDivision() == 4){
                        teams.get(j).setCash(teams.get(j).getCash() + matches.get(i).getAttendance() * 30);
                        teams.get(j).setBilheteiraWeek(matches.get(i).getAttendance() * 30);
                        teams.get(j).setBilheteiraYear(matches.get(i).getAttendance() * 30 + teams.get(j).getBilheteiraYear());
                    } else {
                        teams.get(j).setCash(teams.get(j).getCash() + matches.get(i).getAttendance() * 20);
                        teams.get(j).setBilheteiraWeek(matches.get(i).getAttendance() * 20);
                        teams.get(j).setBilheteiraYear(matches.get(i).getAttendance() * 20 + teams.get(j).getBilheteiraYear());
                    }

                    // A win gives 3 points and a draw gives 1. A loss adds only to the loss count.
                    if (matches.get(i).getHome_goals() > matches.get(i).getAway_goals()) {
                        teams.get(j).setPoints(teams.get(j).getPoints() + 3);
                        teams.get(j).setWins(teams.get(j).getWins() + 1);
                    } else if (matches.get(i).getHome_goals() == matches.get(i).getAway_goals()) {
                        teams.get(j).setPoints(teams.get(j).getPoints() + 1);
                        teams.get(j).setDraws(teams.get(j).getDraws() + 1);
                    } else {
                        teams.get(j).setLosses(teams.get(j).getLosses() + 1);
                    }

                    int merch = teams.get(j).merchadising(team_id_skill_week.get(teams.get(j).getId()), sumWages);

                    teams.get(j).setGoalScored(((int) matches.get(i).getHome_goals()) + teams.get(j).getGoalScored());
                    teams.get(j).setGoalConceded(((int) matches.get(i).getAway_goals()) + teams.get(j).getGoalConceded());

                    // wages out, merchandising in, stadium maintenance out
                    teams.get(j).setCash(teams.get(j).getCash() - team_id_wages_week.get(teams.get(j).getId()) + merch - manutencao_year.get(teams.get(j).getId()));

                    teams.get(j).setMerchadisingYear(teams.get(j).getMerchadisingYear() + merch);
                    teams.get(j).setMerchadisingWeek(merch);
                    teams.get(j).setInjectionWeek(0);
                    teams.get(j).setSalariesWeek(team_id_wages_week.get(teams.get(j).getId()));
                    teams.get(j).setSalariesYear(team_id_wages_week.get(teams.get(j).getId()) + teams.get(j).getSalariesYear());

                    // Type 1 contracts match the team's tv-rights id, and type 2 contracts match
                    // its sponsorship id. The division value is in millions, so it is multiplied
                    // by 1,000,000 and rounded. For example, 1.25 becomes 1,250,000. Every
                    // matching contract row adds again.
                    for(int c=0; c<contracts.size(); c++){
                        if(contracts.get(c).getId_type() == 1 && contracts.get(c).getId_contract() == teams.get(j).getId_tvRights()){
                            if(teams.get(j).getDivision() == 1) {
                                teams.get(j).setCash(teams.get(j).getCash() + (int)Math.round(contracts.get(c).getDivision1()*1000000));
                                teams.get(j).setTvRightsYear(teams.get(j).getTvRightsYear() + (int)Math.round(contracts.get(c).getDivision1()*1000000));
                                teams.get(j).setTvRightsWeek((int)Math.round(contracts.get(c).getDivision1()*1000000));
                            }else if(teams.get(j).getDivision() == 2){
                                teams.get(j).setCash(teams.get(j).getCash() + (int)Math.round(contracts.get(c).getDivision2()*1000000));
                                teams.get(j).setTvRightsYear(teams.get(j).getTvRightsYear() + (int)Math.round(contracts.get(c).getDivision2()*1000000));
                                teams.get(j).setTvRightsWeek((int)Math.round(contracts.get(c).getDivision2()*1000000));
                            }else if(teams.get(j).getDivision() == 3){
                                teams.get(j).setCash(teams.get(j).getCash() + (int)Math.round(contracts.get(c).getDivision3()*1000000));
                                teams.get(j).setTvRightsYear(teams.get(j).getTvRightsYear() + (int)Math.round(contracts.get(c).getDivision3()*1000000));
                                teams.get(j).setTvRightsWeek((int)Math.round(contracts.get(c).getDivision3()*1000000));
                            }else if(teams.get(j).getDivision() == 4){
                                teams.get(j).setCash(teams.get(j).getCash() + (int)Math.round(contracts.get(c).getDivision4()*1000000));
                                teams.get(j).setTvRightsYear(teams.get(j).getTvRightsYear() + (int)Math.round(contracts.get(c).getDivision4()*1000000));
                                teams.get(j).setTvRightsWeek((int)Math.round(contracts.get(c).getDivision4()*1000000));
                            }else{
                                teams.get(j).setCash(teams.get(j).getCash() + (int)Math.round(contracts.get(c).getDivision5()*1000000));
                                teams.get(j).setTvRightsYear(teams.get(j).getTvRightsYear() + (int)Math.round(contracts.get(c).getDivision5()*1000000));
                                teams.get(j).setTvRightsWeek((int)Math.round(contracts.get(c).getDivision5()*1000000));
                            }
                        }

                        if(contracts.get(c).getId_type() == 2 && contracts.get(c).getId_contract() == teams.get(j).getId_sponsorship()){
                            if(teams.get(j).getDivision() == 1) {
                                teams.get(j).setCash(teams.get(j).getCash() + (int)Math.round(contracts.get(c).getDivision1()*1000000));
                                teams.get(j).setSponsorYear(teams.get(j).getSponsorYear() + (int)Math.round(contracts.get(c).getDivision1()*1000000));
                                teams.get(j).setSponsorWeek((int)Math.round(contracts.get(c).getDivision1()*1000000));
                            }else if(teams.get(j).getDivision() == 2){
                                teams.get(j).setCash(teams.get(j).getCash() + (int)Math.round(contracts.get(c).getDivision2()*1000000));
                                teams.get(j).setSponsorYear(teams.get(j).getSponsorYear() + (int)Math.round(contracts.get(c).getDivision2()*1000000));
                                teams.get(j).setSponsorWeek((int)Math.round(contracts.get(c).getDivision2()*1000000));
                            }else if(teams.get(j).getDivision() == 3){
                                teams.get(j).setCash(teams.get(j).getCash() + (int)Math.round(contracts.get(c).getDivision3()*1000000));
                                teams.get(j).setSponsorYear(teams.get(j).getSponsorYear() + (int)Math.round(contracts.get(c).getDivision3()*1000000));
                                teams.get(j).setSponsorWeek((int)Math.round(contracts.get(c).getDivision3()*1000000));
                            }else if(teams.get(j).getDivision() == 4){
                                teams.get(j).setCash(teams.get(j).getCash() + (int)Math.round(contracts.get(c).getDivision4()*1000000));
                                teams.get(j).setSponsorYear(teams.get(j).getSponsorYear() + (int)Math.round(contracts.get(c).getDivision4()*1000000));
                                teams.get(j).setSponsorWeek((int)Math.round(contracts.get(c).getDivision4()*1000000));
                            }else{
                                teams.get(j).setCash(teams.get(j).getCash() + (int)Math.round(contracts.get(c).getDivision5()*1000000));
                                teams.get(j).setSponsorYear(teams.get(j).getSponsorYear() + (int)Math.round(contracts.get(c).getDivision5()*1000000));
                                teams.get(j).setSponsorWeek((int)Math.round(contracts.get(c).getDivision5()*1000000));
                            }
                        }

                    }

                }

                if (matches.get(i).getId_away() == (teams.get(j).getId()))   {

                    // The away side gets no ticket income this week. Its week figure is zeroed,
                    // while its yearly ticket total is left unchanged.
                    teams.get(j).setBilheteiraWeek(0);

                    if (matches.get(i).getAway_goals() > matches.get(i).getHome_goals()) {
                        teams.get(j).setPoints(teams.get(j).getPoints() + 3);
                        teams.get(j).setWins(teams.get(j).getWins() + 1);
                    } else if (matches.get(i).getAway_goals() == matches.get(i).getHome_goals()) {
                        teams.get(j).setPoints(teams.get(j).getPoints() + 1);
                        teams.get(j).setDraws(teams.get(j).getDraws() + 1);
                    } else {
                        teams.get(j).setLosses(teams.get(j).getLosses() + 1);
                    }
                    int merch = teams.get(j).merchadising(team_id_skill_week.get(teams.get(j).getId()), sumWages);

                    teams.get(j).setGoalScored(((int) matches.get(i).getAway_goals()) + teams.get(j).getGoalScored());
                    teams.get(j).setGoalConceded(((int) matches.get(i).getHome_goals()) + teams.get(j).getGoalConceded());

                    // wages out, merchandising in, stadium maintenance out
                    teams.get(j).setCash(teams.get(j).getCash() - team_id_wages_week.get(teams.get(j).getId()) + merch - manutencao_year.get(teams.get(j).getId()));

                    teams.get(j).setMerchadisingYear(teams.get(j).getMerchadisingYear() + merch);
                    teams.get(j).setMerchadisingWeek(merch);
                    teams.get(j).setInjectionWeek(0);
                    teams.get(j).setSalariesWeek(team_id_wages_week.get(teams.get(j).getId()));
                    teams.get(j).setSalariesYear(team_id_wages_week.get(teams.get(j).getId()) + teams.get(j).getSalariesYear());

                    for(int c=0; c<contracts.size(); c++){
                        if(contracts.get(c).getId_type() == 1 && contracts.get(c).getId_contract() == teams.get(j).getId_tvRights()){
                            if(teams.get(j).getDivision() == 1) {
                                teams.get(j).setCash(teams.get(j).getCash() + (int)Math.round(contracts.get(c).getDivision1()*1000000));
                                teams.get(j).setTvRightsYear(teams.get(j).getTvRightsYear() + (int)Math.round(contracts.get(c).getDivision1()*1000000));
                                teams.get(j).setTvRightsWeek((int)Math.round(contracts.get(c).getDivision1()*1000000));
                            }else if(teams.get(j).getDivision() == 2){
                                teams.get(j).setCash(teams.get(j).getCash() + (int)Math.round(contracts.get(c).getDivision2()*1000000));
                                teams.get(j).setTvRightsYear(teams.get(j).getTvRightsYear() + (int)Math.round(contracts.get(c).getDivision2()*1000000));
                                teams.get(j).setTvRightsWeek((int)Math.round(contracts.get(c).getDivision2()*1000000));
                            }else if(teams.get(j).getDivision() == 3){
                                teams.get(j).setCash(teams.get(j).getCash() + (int)Math.round(contracts.get(c).getDivision3()*1000000));
                                teams.get(j).setTvRightsYear(teams.get(j).getTvRightsYear() + (int)Math.round(contracts.get(c).getDivision3()*1000000));
                                teams.get(j).setTvRightsWeek((int)Math.round(contracts.get(c).getDivision3()*1000000));
                            }else if(teams.get(j).getDivision() == 4){
                                teams.get(j).setCash(teams.get(j).getCash() + (int)Math.round(contracts.get(c).getDivision4()*1000000));
                                teams.get(j).setTvRightsYear(teams.get(j).getTvRightsYear() + (int)Math.round(contracts.get(c).getDivision4()*1000000));
                                teams.get(j).setTvRightsWeek((int)Math.round(contracts.get(c).getDivision4()*1000000));
                            }else{
                                teams.get(j).setCash(teams.get(j).getCash() + (int)Math.round(contracts.get(c).getDivision5()*1000000));
                                teams.get(j).setTvRightsYear(teams.get(j).getTvRightsYear() + (int)Math.round(contracts.get(c).getDivision5()*1000000));
                                teams.get(j).setTvRightsWeek((int)Math.round(contracts.get(c).getDivision5()*1000000));
                            }
                        }

                        if(contracts.get(c).getId_type() == 2 && contracts.get(c).getId_contract() == teams.get(j).getId_sponsorship()){
                            if(teams.get(j).getDivision() == 1) {
                                teams.get(j).setCash(teams.get(j).getCash() + (int)Math.round(contracts.get(c).getDivision1()*1000000));
                                teams.get(j).setSponsorYear(teams.get(j).getSponsorYear() + (int)Math.round(contracts.get(c).getDivision1()*1000000));
                                teams.get(j).setSponsorWeek((int)Math.round(contracts.get(c).getDivision1()*1000000));
                            }else if(teams.get(j).getDivision() == 2){
                                teams.get(j).setCash(teams.get(j).getCash() + (int)Math.round(contracts.get(c).getDivision2()*1000000));
                                teams.get(j).setSponsorYear(teams.get(j).getSponsorYear() + (int)Math.round(contracts.get(c).getDivision2()*1000000));
                                teams.get(j).setSponsorWeek((int)Math.round(contracts.get(c).getDivision2()*1000000));
                            }else if(teams.get(j).getDivision() == 3){
                                teams.get(j).setCash(teams.get(j).getCash() + (int)Math.round(contracts.get(c).getDivision3()*1000000));
                                teams.get(j).setSponsorYear(teams.get(j).getSponsorYear() + (int)Math.round(contracts.get(c).getDivision3()*1000000));
                                teams.get(j).setSponsorWeek((int)Math.round(contracts.get(c).getDivision3()*1000000));
                            }else if(teams.get(j).getDivision() == 4){
                                teams.get(j).setCash(teams.get(j).getCash() + (int)Math.round(contracts.get(c).getDivision4()*1000000));
                                teams.get(j).setSponsorYear(teams.get(j).getSponsorYear() + (int)Math.round(contracts.get(c).getDivision4()*1000000));
                                teams.get(j).setSponsorWeek((int)Math.round(contracts.get(c).getDivision4()*1000000));
                            }else{
                                teams.get(j).setCash(teams.get(j).getCash() + (int)Math.round(contracts.get(c).getDivision5()*1000000));
                                teams.get(j).setSponsorYear(teams.get(j).getSponsorYear() + (int)Math.round(contracts.get(c).getDivision5()*1000000));
                                teams.get(j).setSponsorWeek((int)Math.round(contracts.get(c).getDivision5()*1000000));
                            }
                        }

                    }
                }
            }
        }

        Comparator<Team> comparator_id_div = new Comparator<Team>() {
            @Override
            public int compare(Team t1, Team t2) {
                return t1.getDivision() - t2.getDivision();
            }
        };
        Comparator<Team> comparator_id = new Comparator<Team>() {
            @Override
            public int compare(Team t1, Team t2) {
                return t1.getDivision() == t2.getDivision() ? t2.getPoints() - t1.getPoints() : 0;
            }
        };
        Comparator<Team> comparator_id_pts = new Comparator<Team>() {
            @Override
            public int compare(Team t1, Team t2) {
                return ((t1.getPoints() == t2.getPoints())&&(t1.getDivision() == t2.getDivision())) ? (t2.getGoalScored() - t2.getGoalConceded()) - (t1.getGoalScored() - t1.getGoalConceded()) : 0;
            }
        };
        Comparator<Team> comparator_id_pts_goals = new Comparator<Team>() {
            @Override
            public int compare(Team t1, Team t2) {
                return ((t1.getDivision() == t2.getDivision()) && (t1.getPoints() == t2.getPoints()) && ((t1.getGoalScored() - t1.getGoalConceded()) == (t2.getGoalScored() - t2.getGoalConceded()))) ? t2.getGoalScored() - t1.getGoalScored() : 0;
            }
        };


        // These four sorts run in turn. Each later comparator compares only pairs that are equal
        // on every earlier key: division, then points, then goal difference, then goals scored. It
        // reports all other pairs as equal. The place loop below reads the list order these sorts
        // leave.
        Collections.sort(teams, comparator_id_div);
        Collections.sort(teams, comparator_id);
        Collections.sort(teams, comparator_id_pts);
        Collections.sort(teams, comparator_id_pts_goals);

        // each division holds 12 teams, so the place is the offset within the sorted list
        for(int k=0; k<teams.size(); k++){
            if(teams.get(k).getDivision()==1) teams.get(k).setPlace(k+1);
            else if(teams.get(k).getDivision()==2) teams.get(k).setPlace(k+1-12);
            else if(teams.get(k).getDivision()==3) teams.get(k).setPlace(k+1-24);
            else if(teams.get(k).getDivision()==4) teams.get(k).setPlace(k+1-36);
            else teams.get(k).setPlace(k+1-48);
        }

        // Places and season totals are saved in one call after the sort.
        sqlHandler_team.updateTeamssWithArrayMatch(teams);
        sqlHandler_team.close();
        teams.clear();

        // The working lists are cleared once everything has been saved.
        players.clear();
    }

}
