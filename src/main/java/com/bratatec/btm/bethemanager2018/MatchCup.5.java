package com.bratatec.btm.bethemanager2018;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import java.util.ArrayList;

public class MatchCup extends AppCompatActivity implements View.OnClickListener
{
    /**
     * week picks which round of cup results is loaded and which gate multiplier applies.
     */
    private int season, week = 0, idPlayer = 0;

    private Match matchUser;

    /**
     * Plays every other tie of the round minute by minute, with extra time and penalties when
     * needed. Then it saves results, player stats and fitness, stadium attendance records, manager
     * records, gate money and who goes through.
     */
    private void updateGames()
    {
        ArrayList<com.bratatec.btm.bethemanager2018.Result> resultsRound = new ArrayList<com.bratatec.btm.bethemanager2018.Result>();
        ArrayList<Match> matches = new ArrayList<Match>();
        ArrayList<Match> matchesEnded = new ArrayList<Match>();
        // This record is built from the user's finished match and marked done. It only travels
        // with the round list.
        com.bratatec.btm.bethemanager2018.Result resultGameUsr = new com.bratatec.btm.bethemanager2018.Result(matchUser.getId_home(), matchUser.getId_away(), season, 99, week, matchUser.getHome_goals(), matchUser.getAway_goals(), matchUser.getAttendance(), true, matchUser.getPenaltiesHome(), matchUser.getPenaltiesAway());

        // The user's match was played elsewhere. Its score and penalties are taken as final and it
        // goes straight into the finished list.
        matchesEnded.add(matchUser);
        SQLHandler_resultCup sqlHandler_result = new SQLHandler_resultCup(this);
        resultsRound.addAll(sqlHandler_result.getAllResultsByRound(week));
        resultsRound.add(resultGameUsr);

        for(int i = 0; i < resultsRound.size(); i++)
        {
            // Ties already done and any tie involving idPlayer are skipped, so the user's match is
            // never simulated again.
            if(!resultsRound.get(i).isDone() && resultsRound.get(i).getId_home() != idPlayer && resultsRound.get(i).getId_away() != idPlayer)
            {
                Match matchGame = new Match(0,resultsRound.get(i).getId_home(), resultsRound.get(i).getId_away(), week, 99, this);
                matches.add(matchGame);
            }
        }

        for(int j = 1; j <= 90; j++)
        {
            for(int i = 0; i < matches.size(); i++)
            {
                // Home decisions get home minus away and away decisions get away minus home, so
                // the difference is always from the deciding side's view. j is passed as the
                // current minute.
                matches.get(i).runGame();
                ////--------JOGADORES PERDEM FORMA E MORAL POR CONTA DAS MANOBRAS E SUBSTITUIÇÕES-----------
                matches.get(i).updateFitness();
                ///--------CALCULA FORÇA DINÂMICA DA EQUIPA DEPOIS DAS MANOBRAS E SUBSTITUIÇÕES-----------
                matches.get(i).makeAllSomas();
                ///----------ANÁLISA CASO O CPU QUEIRA FAZER ALGUMA MUDANÇA TÁTICA---------
                matches.get(i).isCPUchangingSubs(true, (matches.get(i).getHome_goals() - matches.get(i).getAway_goals()), j, this);
                matches.get(i).isCPUchangingStrat(true, (matches.get(i).getHome_goals() - matches.get(i).getAway_goals()), j);
                ///----------ANÁLISA CASO O CPU QUEIRA FAZER ALGUMA MUDANÇA TÁTICA---------
                matches.get(i).isCPUchangingSubs(false, (matches.get(i).getAway_goals() - matches.get(i).getHome_goals()), j, this);
                matches.get(i).isCPUchangingStrat(false,(matches.get(i).getAway_goals() - matches.get(i).getHome_goals()), j);
            }
        }

        // Only ties with a winner move to matchesEnded. The i-- undoes the shift caused by
        // remove(i), so the next match is not skipped.
        for(int i = 0; i < matches.size(); i++)
        {
            if(matches.get(i).getAway_goals() != matches.get(i).getHome_goals())
            {
                matchesEnded.add(matches.get(i));
                matches.remove(i);
                i--;
            }
        }

        ///-----PRORROGAÇÃO PARA OS JOGOS EMPATADOS-----
        for(int j = 91; j <= 120; j++)
        {
            // The minute keeps counting from 91, so CPU decisions in extra time see minutes 91 to
            // 120.
            for(int i = 0; i < matches.size(); i++)
            {
                matches.get(i).runGame();
                ////--------JOGADORES PERDEM FORMA E MORAL POR CONTA DAS MANOBRAS E SUBSTITUIÇÕES-----------
                matches.get(i).updateFitness();
                ///--------CALCULA FORÇA DINÂMICA DA EQUIPA DEPOIS DAS MANOBRAS E SUBSTITUIÇÕES-----------
                matches.get(i).makeAllSomas();
                ///----------ANÁLISA CASO O CPU QUEIRA FAZER ALGUMA MUDANÇA TÁTICA---------
                matches.get(i).isCPUchangingSubs(true, (matches.get(i).getHome_goals() - matches.get(i).getAway_goals()), j, this);
                matches.get(i).isCPUchangingStrat(true, (matches.get(i).getHome_goals() - matches.get(i).getAway_goals()), j);
                ///----------ANÁLISA CASO O CPU QUEIRA FAZER ALGUMA MUDANÇA TÁTICA---------
                matches.get(i).isCPUchangingSubs(false, (matches.get(i).getAway_goals() - matches.get(i).getHome_goals()), j, this);
                matches.get(i).isCPUchangingStrat(false,(matches.get(i).getAway_goals() - matches.get(i).getHome_goals()), j);
            }
        }

        // Same removal as after 90 minutes. Only ties still level reach the penalties.
        for(int i = 0; i < matches.size(); i++)
        {
            if(matches.get(i).getAway_goals() != matches.get(i).getHome_goals())
            {
                matchesEnded.add(matches.get(i));
                matches.remove(i);
                i--;
            }
        }

        ///-----GRANDES PENALIDADES PARA OS JOGOS AINDA EMPATADOS-----
        for(int i = 0; i < matches.size(); i++)
        {
            boolean end = false;
            int c = 1;
            while(!end)
            {
                // Each kick scores with probability 0.77, and home always kicks first in a round.
                // Every way out of the loop leaves the penalty counts unequal, so the winner test
                // further down never sees a shootout tie.
                if(Math.random() < 0.77)
                {
                    matches.get(i).setPenaltiesHome(matches.get(i).getPenaltiesHome() + 1);
                }

                // A home lead above 2 after the home kick in round 4, or above 1 in round 5, sets
                // end. The away kick of that round is still taken, because end is only tested at
                // the top of the loop. Example: 4–1 after the home kick ends it, and an away goal
                // makes it 4–2.
                if(c == 4 && (( matches.get(i).getPenaltiesHome() - matches.get(i).getPenaltiesAway() ) > 2))
                    end = true;

                else if(c == 5 && (( matches.get(i).getPenaltiesHome() - matches.get(i).getPenaltiesAway() ) > 1))
                    end = true;

                if(Math.random() < 0.77)
                {
                    matches.get(i).setPenaltiesAway(matches.get(i).getPenaltiesAway() + 1);
                }

                // After both kicks, the shootout ends on a lead of three or more in round 3, two
                // or more in round 4, or any lead from round 5 on. If it is still level after
                // round 5 it goes to sudden death, and each later round is decided with chance 2 ×
                // 0.77 × 0.23 ≈ 0.354.
                if(c == 3 && (( matches.get(i).getPenaltiesHome() - matches.get(i).getPenaltiesAway() ) > 2))
                    end = true;

                else if(c == 3 && (( matches.get(i).getPenaltiesAway() - matches.get(i).getPenaltiesHome() ) > 2))
                    end = true;

                else if(c == 4 && (( matches.get(i).getPenaltiesHome() - matches.get(i).getPenaltiesAway() ) > 1))
                    end = true;

                else if(c == 4 && (( matches.get(i).getPenaltiesAway() - matches.get(i).getPenaltiesHome() ) > 1))
                    end = true;

                else if(c >= 5 && (( matches.get(i).getPenaltiesAway() - matches.get(i).getPenaltiesHome() )) != 0)
                    end = true;

                c++;
            }
        }

        for(int i = 0; i < matches.size(); i++)
        {
            matchesEnded.add(matches.get(i));
        }

        // From here on, matches holds every finished tie of the round, the user's included.
        matches = matchesEnded;

        sqlHandler_result.updateResultWithArrayMatch(matches);
        sqlHandler_result.close();

        // The timing covers only the player updates.
        long inicio = System.nanoTime();
        SQLHandler_player sqlHandler_player = new SQLHandler_player(this);

        for(int i = 0; i < matches.size(); i++)
        {
            // The same index j is used for the away eleven, so the away eleven must have at least
            // as many players as the home eleven. A tie settled on penalties is level on goals, so
            // neither side gets a morale change here.
            for(int j = 0; j < matches.get(i).getActualEleven_home().size(); j++)
            {
                matches.get(i).getActualEleven_home().get(j).setJogos_epoca(matches.get(i).getActualEleven_home().get(j).getJogos_epoca() + 1);
                matches.get(i).getActualEleven_home().get(j).setJogos_total(matches.get(i).getActualEleven_home().get(j).getJogos_total() + 1);

                if(matches.get(i).getHome_goals() > matches.get(i).getAway_goals())
                    matches.get(i).getActualEleven_home().get(j).addMoralVitoria(matches.get(i).getHome_goals() - matches.get(i).getAway_goals(), true);
                else if(matches.get(i).getHome_goals() < matches.get(i).getAway_goals())
                    matches.get(i).getActualEleven_home().get(j).addMoralLoss(matches.get(i).getAway_goals() - matches.get(i).getHome_goals(), true);

                matches.get(i).getActualEleven_away().get(j).setJogos_epoca(matches.get(i).getActualEleven_away().get(j).getJogos_epoca() + 1);
                matches.get(i).getActualEleven_away().get(j).setJogos_total(matches.get(i).getActualEleven_away().get(j).getJogos_total() + 1);

                if(matches.get(i).getAway_goals() > matches.get(i).getHome_goals())
                    matches.get(i).getActualEleven_away().get(j).addMoralVitoria(matches.get(i).getAway_goals() - matches.get(i).getHome_goals(), false);
                else if(matches.get(i).getAway_goals() < matches.get(i).getHome_goals())
                    matches.get(i).getActualEleven_away().get(j).addMoralLoss(matches.get(i).getHome_goals() - matches.get(i).getAway_goals(), false);
            }
            sqlHandler_player.updatePlayersWithArrayListMatch(matches.get(i).getActualEleven_home());
            sqlHandler_player.updatePlayersWithArrayListMatch(matches.get(i).getActualEleven_away());
            sqlHandler_player.updatePlayersWithArrayListMatcFitness(matches.get(i).getActualEleven_away());
            sqlHandler_player.updatePlayersWithArrayListMatcFitness(matches.get(i).getActualEleven_home());
        }

        for(int i = 0; i < matches.size(); i++)
        {
            for(int j = 0; j < matches.get(i).getSubs_home().size(); j++)
            {
                if(matches.get(i).getHome_goals() > matches.get(i).getAway_goals())
                    matches.get(i).getSubs_home().get(j).addMoralVitoria(matches.get(i).getHome_goals() - matches.get(i).getAway_goals(), true);
                else if(matches.get(i).getHome_goals() < matches.get(i).getAway_goals())
                    matches.get(i).getSubs_home().get(j).addMoralLoss(matches.get(i).getAway_goals() - matches.get(i).getHome_goals(), true);
            }
            sqlHandler_player.updatePlayersWithArrayListMatch(matches.get(i).getSubs_home());
        }

        for(int i = 0; i < matches.size(); i++)
        {
            for(int j = 0; j < matches.get(i).getSubs_away().size(); j++)
            {
                if(matches.get(i).getAway_goals() > matches.get(i).getHome_goals())
                    matches.get(i).getSubs_away().get(j).addMoralVitoria(matches.get(i).getAway_goals() - matches.get(i).getHome_goals(), false);
                else if(matches.get(i).getAway_goals() < matches.get(i).getHome_goals())
                    matches.get(i).getSubs_away().get(j).addMoralLoss(matches.get(i).getHome_goals() - matches.get(i).getAway_goals(), false);
            }
            sqlHandler_player.updatePlayersWithArrayListMatch(matches.get(i).getSubs_away());
        }

        // The player list is loaded only after the writes above, so the bonus starts from the
        // values just saved. Every player whose team played this round gets 2.8 fitness.
        ArrayList<Player> playersProv = sqlHandler_player.getPlayers();

        for(int i = 0; i < playersProv.size(); i++)
        {
            for(int j = 0; j < matches.size(); j++)
            {
                if(playersProv.get(i).getId_team() == matches.get(j).getId_home())
                {
                    playersProv.get(i).addFitness(2.8);
                }

                if(playersProv.get(i).getId_team() == matches.get(j).getId_away())
                {
                    playersProv.get(i).addFitness(2.8);
                }
            }
        }
        sqlHandler_player.updatePlayersWithArrayListMatcFitness(playersProv);
        sqlHandler_player.close();

        long fim = System.nanoTime();
        long resultado = fim - inicio;
        System.out.println("PLAYERS-----");
        System.out.println("------------");
        // Dividing nanoseconds by 10,000,000 gives units of 10 ms. Example: 250,000,000 ns prints
        // 25.
        System.out.println(resultado/10000000);

        SQLHandler_stadium sqlHandler_stadium = new SQLHandler_stadium(this);
        ArrayList<Stadium> stadiums = sqlHandler_stadium.getAllStadiumData();

        for(int i = 0; i < matches.size(); i++)
        {
            for(int j = 0; j < stadiums.size(); j++)
            {
                if(stadiums.get(j).getId_e() == matches.get(i).getId_home())
                {
                    // A record of 0 means there is no record yet, so the first attendance sets it.
                    // After that, only a lower attendance replaces it. Only the home team's
                    // stadium is checked.
                    if(stadiums.get(j).getRecordMinAttendance() == 0)
                        stadiums.get(j).setRecordMinAttendance(matches.get(i).getAttendance());
                    else if(matches.get(i).getAttendance() < stadiums.get(j).getRecordMinAttendance())
                        stadiums.get(j).setRecordMinAttendance(matches.get(i).getAttendance());
                }
            }
        }
        sqlHandler_stadium.updateStadiumsWithArrayMatch(stadiums);
        sqlHandler_stadium.close();

        SQLHandler_manager sqlHandler_manager = new SQLHandler_manager(this);
        ArrayList<Manager> managers = sqlHandler_manager.getAllManagerData();

        for(int i = 0; i < matches.size(); i++)
        {
            for(int j = 0; j < managers.size(); j++)
            {
                if(managers.get(j).getId_team() == matches.get(i).getId_home())
                {
                    if(matches.get(i).getHome_goals() > matches.get(i).getAway_goals())
                    {
                        managers.get(j).setN_wins(managers.get(j).getN_wins() + 1);
                        // A home win adds 1 only below 45, so the home value stops at 45. An away
                        // win adds 2, so an away side at 44 reaches 46. Losses cost 2 at home and
                        // 1 away, with no lower limit.
                        if(managers.get(j).getM_manobra() < 45)
                            managers.get(j).setM_manobra(managers.get(j).getM_manobra() + 1);
                    }
                    else if(matches.get(i).getHome_goals() == matches.get(i).getAway_goals())
                        managers.get(j).setN_draws(managers.get(j).getN_draws() + 1);
                    else
                    {
                        managers.get(j).setN_losses(managers.get(j).getN_losses() + 1);
                        managers.get(j).setM_manobra(managers.get(j).getM_manobra() - 2);
                    }
                }
                else if(managers.get(j).getId_team() == matches.get(i).getId_away())
                {
                    if(matches.get(i).getHome_goals() < matches.get(i).getAway_goals())
                    {
                        managers.get(j).setN_wins(managers.get(j).getN_wins() + 1);
                        if(managers.get(j).getM_manobra() < 45)
                            managers.get(j).setM_manobra(managers.get(j).getM_manobra() + 2);
                    }
                    else if(matches.get(i).getHome_goals() == matches.get(i).getAway_goals())
                        managers.get(j).setN_draws(managers.get(j).getN_draws() + 1);
                    else
                    {

                        managers.get(j).setN_losses(managers.get(j).getN_losses() + 1);
                        managers.get(j).setM_manobra(managers.get(j).getM_manobra() - 1);
                    }
                }
            }
        }
        sqlHandler_manager.updateManagerWithArrayMatch(managers);
        sqlHandler_manager.close();

        SQLHandler_team sqlHandler_team = new SQLHandler_team(this);
        ArrayList<Team> teams = sqlHandler_team.getAllTeamData();

        for(int i = 0; i < matches.size(); i++)
        {
            for(int j = 0; j < teams.size(); j++)
            {
                if(matches.get(i).getId_home() == teams.get(j).getId() || matches.get(i).getId_away() == teams.get(j).getId())
                {
                    // Both teams in a tie get attendance times a multiplier set by week: 10, 20,
                    // 30, 50 or 75 for weeks 4, 8, 10, 14 and 18, and 100 for any other week.
                    // Example: 20,000 in week 8 adds 400,000 to cash, to the week total and to the
                    // year total.
                    if(week == 4)
                    {
                        teams.get(j).setCash(teams.get(j).getCash() + (matches.get(i).getAttendance()*10));
                        teams.get(j).setBilheteiraWeek(matches.get(i).getAttendance()*10);
                        teams.get(j).setBilheteiraYear((matches.get(i).getAttendance()*10) + teams.get(j).getBilheteiraYear());

                    }
                    else if(week == 8)
                    {
                        teams.get(j).setCash(teams.get(j).getCash() + (matches.get(i).getAttendance()*20));
                        teams.get(j).setBilheteiraWeek(matches.get(i).getAttendance()*20);
                        teams.get(j).setBilheteiraYear((matches.get(i).getAttendance()*20) + teams.get(j).getBilheteiraYear());
                    }
                    else if(week == 10)
                    {
                        teams.get(j).setCash(teams.get(j).getCash() + (matches.get(i).getAttendance()*30));
                        teams.get(j).setBilheteiraWeek(matches.get(i).getAttendance()*30);
                        teams.get(j).setBilheteiraYear((matches.get(i).getAttendance()*30) + teams.get(j).getBilheteiraYear());
                    }
                    else if(week == 14)
                    {
                        teams.get(j).setCash(teams.get(j).getCash() + (matches.get(i).getAttendance()*50));
                        teams.get(j).setBilheteiraWeek(matches.get(i).getAttendance()*50);
                        teams.get(j).setBilheteiraYear((matches.get(i).getAttendance()*50) + teams.get(j).getBilheteiraYear());
                    }
                    else if(week == 18)
                    {
                        teams.get(j).setCash(teams.get(j).getCash() + (matches.get(i).getAttendance()*75));
                        teams.get(j).setBilheteiraWeek(matches.get(i).getAttendance()*75);
                        teams.get(j).setBilheteiraYear((matches.get(i).getAttendance()*75) + teams.get(j).getBilheteiraYear());
                    }
                    else
                    {
                        teams.get(j).setCash(teams.get(j).getCash() + (matches.get(i).getAttendance()*100));
                        teams.get(j).setBilheteiraWeek(matches.get(i).getAttendance()*100);
                        teams.get(j).setBilheteiraYear((matches.get(i).getAttendance()*100) + teams.get(j).getBilheteiraYear());
                    }
                    // The winner on goals, or on penalties when level, gets true and the loser
                    // gets false. Teams with no tie this round keep their previous value.
                    if(matches.get(i).getHome_goals() > matches.get(i).getAway_goals())
                    {
                        if(matches.get(i).getId_home() == teams.get(j).getId())
                            teams.get(j).setIsCup(true);
                        else
                            teams.get(j).setIsCup(false);
                    }
                    else if(matches.get(i).getHome_goals() < matches.get(i).getAway_goals())
                    {
                        if(matches.get(i).getId_away() == teams.get(j).getId())
                            teams.get(j).setIsCup(true);
                        else
                            teams.get(j).setIsCup(false);
                    }
                    else
                    {
                        if(matches.get(i).getPenaltiesHome() > matches.get(i).getPenaltiesAway())
                        {
                            if(matches.get(i).getId_home() == teams.get(j).getId())
                                teams.get(j).setIsCup(true);
                            else
                                teams.get(j).setIsCup(false);
                        }
                        else
                        {
                            if(matches.get(i).getId_away() == teams.get(j).getId())
                                teams.get(j).setIsCup(true);
                            else
                                teams.get(j).setIsCup(false);
                        }
                    }
                }
            }
        }

        sqlHandler_team.updateTeamssWithArrayCup(teams);
        sqlHandler_team.close();
        teams.clear();
        playersProv.clear();
    }
}
