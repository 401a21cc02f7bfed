/*
 * Simulates one football match between a home side and an away side, one step per runGame call,
 * and holds the lineups, tactics, score, counters and event logs that callers read back through
 * the getters. The six-argument constructor runs in a fixed order: team names and manager types
 * from the database, then lineups (a random formation for each computer-run side, the stored
 * lineup for a user side), a sort that puts each goalkeeper at index 0, tactics, and finally
 * attendance and ticket price. Callers then drive play through runGame, updateFitness,
 * isInjuryFunc, isCPUchangingSubs and isCPUchangingStrat. These all read and change the same
 * shared elevens, benches, score and tactic values. The position-split totals and player counts
 * that possessionTeam, Danger and isGoal weigh are filled only by makeAllSomas, so they stay zero
 * until it runs.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Nearly every field comes as a _home/_away pair, and most methods take a boolean isHome to choose
 * which copy they read and write. Any change to one side's logic, or any new per-team field, needs
 * the matching edit on the other side.
 */
public class Match {

    /**
     * Team ids. formation() compares its team id with id_home to decide which side's lists to
     * fill. The same ids are the keys for the manager, stadium and team lookups.
     */
    private int id_home = 0;
    private int id_away = 0;

    /**
     * Filled by teamName in the constructor and placed in front of the rival-tactic comment
     * strings.
     */
    private String name_home = "";
    private String name_away = "";

    /**
     * Raised only by runGame on a goal or by setHome_goals. Their difference feeds Danger's
     * damping, the substitution odds passed in by callers, and the morale given to a substituted
     * player in makeSub.
     */
    private int home_goals = 0;
    private int away_goals = 0;

    /**
     * Stored and read only through the setters and getters at the end of the class; no simulation
     * step here changes them.
     */
    private int penaltiesHome = 0;
    private int penaltiesAway = 0;

    /**
     * Set once by the constructor from attendanceCalculus and capped at stadium capacity.
     * possessionTeam and Danger turn it into a home-only bonus factor between 1.14 and 1.21.
     */
    private int attendance = 0;
    /**
     * Price set by ticketCalculus; it stays 0 when neither the division nor the week matches one
     * of its cases.
     */
    private int ticket = 0;
    /**
     * Both select the attendance formula and the ticket price; division 99 takes a separate,
     * week-based branch in each.
     */
    private int week = 0;
    private int division = 0;

    /**
     * These describe only the latest runGame step. goal and goalIsHome are cleared at the start of
     * every step, while lastScorer keeps its name until the next goal.
     */
    private String lastScorer = "";
    private boolean goal = false;
    private boolean goalIsHome = false;
    private boolean goal_freekick = false;

    /**
     * Set true after makeSub puts a player on for a computer side, and set false whenever a
     * substitution check ends without one. Callers can read and reset it through the accessors.
     */
    private boolean isCPUChanging = false;
    /**
     * One-shot flags for the three strategy windows in isCPUchangingStrat (minutes 46–64, 65–79
     * and 80–87). The same three flags serve both sides, so once a change fires in a window for
     * either team, neither team's call changes tactics in that window again.
     */
    private boolean isCPUchangingStrat_45 = false;
    private boolean isCPUchangingStrat_65 = false;
    private boolean isCPUchangingStrat_80 = false;

    /**
     * Per-step injury flags. isInjuryFunc clears both at the start of every call and sets at most
     * one of them.
     */
    private boolean isInjury_home = false;
    private boolean isInjury_away = false;

    /**
     * Both default to true; the constructor flips at most one of them, so a match never has two
     * user sides.
     */
    private boolean isHomeCPU = true;
    private boolean isAwayCPU = true;

    /**
     * Counted by runGame each time Danger gives the side an attacking play, whether or not a goal
     * follows.
     */
    private int nAttackingPlays_home = 0;
    private int nAttackingPlays_away = 0;

    /**
     * Counted in isGoal when the shot draw falls below 2.2 times the goal probability, so every
     * goal is also a chance but not the other way round.
     */
    private int nChances_home = 0;
    private int nChances_away = 0;

    /**
     * possHome counts the steps in which possessionTeam gave the ball to the home side; isPossHome
     * holds only the latest step's result.
     */
    private int possHome = 0;
    private boolean isPossHome = false;

    // HOME TEAM INFO
    private int managerType_home = 0;

    /**
     * Home tactic values, chosen with managerType_home above, which setFormation and setStrategy
     * treat as 1 to 4. For a computer side setStrategy draws them in bands within 0–100; a user
     * side copies them from the tactics table. isCPUchangingStrat later shifts them without
     * clamping them to that range.
     */
    private int id_playingStyle_home = 0;
    private int id_passingStyle_home = 0;
    private int id_aggressiveness_home = 0;

    /**
     * Starting eleven. After the constructor's sort the goalkeeper sits at index 0, and runGame,
     * isGoal, updateFitness, goalScorer and CPUsubs rely on that. makeAllSomas, goalScorer and
     * CPUsubs index slots up to 10, so eleven players are expected.
     */
    private ArrayList<Player> actualEleven_home = new ArrayList<>();
    /**
     * Bench. formation caps it at seven for a computer side, and makeSub removes each player it
     * brings on.
     */
    private ArrayList<Player> subs_home = new ArrayList<>();
    private ArrayList<Integer> whoPlayed_ids_home = new ArrayList<>();

    /**
     * Substitutions left for this side, starting at 3. makeSub decrements it, and
     * isCPUchangingSubs rolls once per remaining substitution, so at 0 no further computer change
     * is tried.
     */
    private int nSubs_home = 3;

    /**
     * Sums of getValor and getSalario over the starting eleven, goalkeeper included, built while
     * the lineup is assembled. The home/away value ratio chooses the branch in setStrategy for the
     * away side and in CPUsubs when the score is level.
     */
    private int playersValues_home = 0;
    private int playersSalaries_home = 0;

    /**
     * Parallel logs. makeSub appends to all three together, so the i-th entries describe one
     * substitution: player in, player out and minute. CPUsubs checks idSubsHomeIn so a player who
     * came on is not taken off again.
     */
    private ArrayList<Integer> idSubsHomeIn = new ArrayList<>();
    private ArrayList<Integer> idSubsHomeOut = new ArrayList<>();
    private ArrayList<Integer> subsMinuteHome = new ArrayList<>();

    /**
     * Parallel injury logs appended together by isInjuryFunc: player id, minute, and the fitness
     * lost rounded to a whole number.
     */
    private ArrayList<Integer> idInjuryPlayerHome = new ArrayList<>();
    private ArrayList<Integer> minutesInjuryHome = new ArrayList<>();
    private ArrayList<Integer> fitnessInjuryLostHome = new ArrayList<>();

    // AWAY TEAM INFO
    private int managerType_away = 0;

    /**
     * Away counterparts of the home tactic values, chosen with managerType_away and filled and
     * changed in the same way.
     */
    private int id_playingStyle_away = 0;
    private int id_passingStyle_away = 0;
    private int id_aggressiveness_away = 0;

    /**
     * Away lineup, bench, counters and logs, kept under the same rules as the home fields above.
     */
    private ArrayList<Player> actualEleven_away = new ArrayList<>();
    private ArrayList<Player> subs_away = new ArrayList<>();
    private ArrayList<Integer> whoPlayed_ids_away = new ArrayList<>();

    private int nSubs_away = 3;

    private int playersValues_away = 0;
    private int playersSalaries_away = 0;

    private ArrayList<Integer> idSubsAwayIn = new ArrayList<>();
    private ArrayList<Integer> idSubsAwayOut = new ArrayList<>();
    private ArrayList<Integer> subsMinuteAway = new ArrayList<>();

    private ArrayList<Integer> idInjuryPlayerAway = new ArrayList<>();
    private ArrayList<Integer> minutesInjuryAway = new ArrayList<>();
    private ArrayList<Integer> fitnessInjuryLostAway = new ArrayList<>();

    // MATCH INFO

    private int soma_defence_home_now = 0;
    /**
     * Together with soma_defence_home_now above, these integer totals add up the current-form
     * ratings of the outfield starters. They are built only while a lineup is assembled.
     * makeAllSomas and makeSub do not change them, and they are exposed through the getters.
     */
    private int soma_defence_away_now = 0;

    private int soma_passing_home_now = 0;
    private int soma_passing_away_now = 0;

    private int soma_skill_home_now = 0;
    private int soma_skill_away_now = 0;

    private int soma_attack_home_now = 0;
    private int soma_attack_away_now = 0;

    /**
     * Fitness totals of the outfield starters, built alongside the current-form totals.
     */
    private double soma_fitness_home_now = 0;
    private double soma_fitness_away_now = 0;

    /**
     * Totals of real ratings over the outfield starters. The lineup builders add to some of them;
     * makeAllSomas zeroes and rebuilds all of them from the current eleven.
     */
    private double soma_defence_home = 0;
    private double soma_defence_away = 0;

    /**
     * Position-split totals: the suffix names the group that is summed, so soma_defence_home_DEF
     * is the real defence of the defenders only. Several of them are filled only by makeAllSomas:
     * the _MED and _ATK defence totals, the _DEF and _ATK passing totals, and the _DEF and _MED
     * attack totals.
     */
    private double soma_defence_home_DEF = 0;
    private double soma_defence_away_DEF = 0;

    private double soma_passing_home = 0;
    private double soma_passing_away = 0;

    private double soma_passing_home_MED = 0;
    private double soma_passing_away_MED = 0;

    private double soma_skill_home = 0;
    private double soma_skill_away = 0;

    private double soma_attack_home = 0;
    private double soma_attack_away = 0;

    private double soma_attack_home_ATK = 0;
    private double soma_attack_away_ATK = 0;

    private double soma_defence_home_MED = 0;
    private double soma_defence_away_MED = 0;

    private double soma_defence_home_ATK = 0;
    private double soma_defence_away_ATK = 0;

    private double soma_passing_home_DEF = 0;
    private double soma_passing_away_DEF = 0;

    private double soma_passing_home_ATK = 0;
    private double soma_passing_away_ATK = 0;

    private double soma_attack_home_DEF = 0;
    private double soma_attack_away_DEF = 0;

    private double soma_attack_home_MED = 0;
    private double soma_attack_away_MED = 0;

    /**
     * Counts of defenders, midfielders and attackers in each eleven, set only by makeAllSomas.
     * While they are zero, three things add nothing: the playing-style terms in Danger, the
     * midfield factor in possessionTeam and the numDEF times numMED term in isGoal.
     */
    private int numDEF_home;
    private int numMED_home;
    private int numATK_home;

    private int numDEF_away;
    private int numMED_away;
    private int numATK_away;

    /**
     * Leaves every list empty. Methods that index an eleven throw IndexOutOfBoundsException until
     * lineups are supplied.
     */
    public Match() {
    }

    /**
     * isHomeCPU is a code, not a flag: 1 makes the home side the user's, 2 makes the away side the
     * user's, and any other value leaves both sides computer-run. The steps below must keep their
     * order, because each reads what an earlier one filled in.
     */
    public Match(int isHomeCPU, int id_home, int id_away, int week, int division, Context context) {
        this.division = division;
        this.week = week;
        if(isHomeCPU == 1)
            this.isHomeCPU = false;
        else if(isHomeCPU == 2)
            this.isAwayCPU = false;
        this.id_home = id_home;
        this.id_away = id_away;

        // Each lookup opens and closes its own team handler.
        this.name_home = teamName(id_home, context);
        this.name_away = teamName(id_away, context);

        // Manager types must be known before setFormation and setStrategy, since both pick their
        // tables by them.
        setManagersType(context);
        // setFormation fills the elevens, benches and playersValues. setStrategy compares those
        // values for the away side, so it has to come after.
        setFormation(context);

        // Orders by ascending position id, so the goalkeeper (id 0) comes first, then defenders,
        // midfielders and attackers.
        Comparator<Player> positionComparator = new Comparator<Player>() {
            @Override
            public int compare(Player p1, Player p2) {
                return p1.getPosicao_id() - p2.getPosicao_id(); // Ascending
            }
        };

        // Players with different position ids compare as equal here; only players who share a
        // position are ordered by name.
        Comparator<Player> nameComparator = new Comparator<Player>() {
            @Override
            public int compare(Player p1, Player p2) {
                int result = 0;

                if (p1.getPosicao_id() == p2.getPosicao_id()) {
                    result = ((p1.getName()).compareTo(p2.getName())); // Ascending
                }

                return result;
            }
        };

        // Collections.sort is stable. The position pass groups players with the goalkeeper at
        // index 0, which runGame, isGoal, updateFitness and CPUsubs assume. The name pass only
        // ever separates players of the same position. fillUserLineUp adds players in map order,
        // so this sort is also what puts a user goalkeeper first.
        Collections.sort(actualEleven_away, positionComparator);
        Collections.sort(actualEleven_away, nameComparator);

        Collections.sort(subs_away, positionComparator);
        Collections.sort(subs_away, nameComparator);

        Collections.sort(actualEleven_home, positionComparator);
        Collections.sort(actualEleven_home, nameComparator);

        Collections.sort(subs_home, positionComparator);
        Collections.sort(subs_home, nameComparator);

        // Runs after setFormation because the away branch reads playersValues_home and
        // playersValues_away.
        setStrategy(context);
        // Attendance is computed once here; later steps read the stored value.
        attendance = attendanceCalculus(context);
        ticketCalculus(context);

    }

    /**
     * Looks up a team's name by id with a short-lived team handler and returns whatever the
     * handler gives for that id.
     */
    public String teamName(int id_team, Context context){
        String name_team = "";

        SQLHandler_team team_handler = new SQLHandler_team(context);

        name_team = team_handler.getTeamNameByID(id_team);

        team_handler.close();

        return name_team;
    }

    /**
     * Reads the manager type for each side by team id. Any value other than 1 to 4 matches no
     * branch in setFormation or setStrategy. A computer side with such a type then gets no lineup
     * and tactic values of 0.
     */
    public void setManagersType(Context context){

        SQLHandler_manager manager_handler = new SQLHandler_manager(context);

        managerType_home = manager_handler.getManagerTypeByID(id_home);
        managerType_away = manager_handler.getManagerTypeByID(id_away);

        manager_handler.close();
    }

    private void setFormation(Context context){

        // One draw serves both sides, so their formations are linked. With both managers of type 1
        // and a draw of 0.15, home plays 3-5-2 (below 0.2). Away plays 4-4-2, because 0.15 is
        // neither below 0.1 nor above 0.5.
        double randomNumba = Math.random();

        // Each manager type maps the draw to three formations, written as defenders, midfielders,
        // attackers. For the home side, types 1 to 3 split the draw 20%, 60% (middle case), 20%,
        // and type 4 splits it 30%, 40%, 30%.
        if(isHomeCPU) {
            if (managerType_home == 1) {
                if (randomNumba < 0.2) {
                    formation(context, id_home, 3, 5, 2);
                } else if (randomNumba > 0.8) {
                    formation(context, id_home, 4, 5, 1);
                } else {
                    formation(context, id_home, 4, 4, 2);
                }
            } else if (managerType_home == 2) {
                if (randomNumba < 0.2) {
                    formation(context, id_home, 5, 4, 1);
                } else if (randomNumba > 0.8) {
                    formation(context, id_home, 4, 4, 2);
                } else {
                    formation(context, id_home, 4, 5, 1);
                }
            }
            else if (managerType_home == 3) {
                if (randomNumba < 0.2) {
                    formation(context, id_home, 3, 4, 3);
                } else if (randomNumba > 0.8) {
                    formation(context, id_home, 4, 4, 2);
                } else {
                    formation(context, id_home, 4, 3, 3);
                }
            } else if (managerType_home == 4) {
                if (randomNumba < 0.3) {
                    formation(context, id_home, 4, 3, 3);
                } else if (randomNumba > 0.7) {
                    formation(context, id_home, 4, 5, 1);
                } else {
                    formation(context, id_home, 4, 4, 2);
                }
            }
        }

        // The away tables use their own cut points for the same type. For example, type 1 gives
        // 3-5-2 below 0.1, 4-5-1 above 0.5 and 4-4-2 in between: 10%, 50% and 40%.
        if(isAwayCPU) {
            if (managerType_away == 1) {
                if (randomNumba < 0.1) {
                    formation(context, id_away, 3, 5, 2);
                } else if (randomNumba > 0.5) {
                    formation(context, id_away, 4, 5, 1);
                } else {
                    formation(context, id_away, 4, 4, 2);
                }
            } else if (managerType_away == 2) {
                if (randomNumba < 0.3) {
                    formation(context, id_away, 5, 4, 1);
                } else if (randomNumba > 0.85) {
                    formation(context, id_away, 4, 4, 2);
                } else {
                    formation(context, id_away, 4, 5, 1);
                }
            } else if (managerType_away == 3) {
                if (randomNumba < 0.1) {
                    formation(context, id_away, 3, 4, 3);
                } else if (randomNumba > 0.7) {
                    formation(context, id_away, 4, 4, 2);
                } else {
                    formation(context, id_away, 4, 3, 3);
                }
            } else if (managerType_away == 4) {
                if (randomNumba < 0.3) {
                    formation(context, id_away, 4, 3, 3);
                } else if (randomNumba > 0.7) {
                    formation(context, id_away, 4, 5, 1);
                } else {
                    formation(context, id_away, 4, 4, 2);
                }
            }
        }

        // A user side never goes through formation. When one side is not computer-run, its lineup
        // comes from the stored lineup instead; when both are computer-run, nothing is left to
        // load.
        if(isHomeCPU && isAwayCPU){

        }else{
            if(isHomeCPU){
                fillUserLineUp(context, id_away);
            }else{
                fillUserLineUp(context, id_home);
            }
        }

    }

    /**
     * Builds a computer side's lineup from its squad. The best players by getOverall_real fill the
     * requested numbers of defenders, midfielders and attackers plus one goalkeeper. The next
     * players in rating order fill the bench up to seven. It appends to the side's eleven without
     * clearing it, so that eleven is expected to be empty when it runs.
     */
    private void formation(Context context, int id_team, int numDEF, int numMED, int numATK){

        int isHomeTeam = 0;

        // The side is decided by id alone: any team id other than id_home is treated as the away
        // side.
        if(id_home == id_team){
            whoPlayed_ids_home.clear();
            subs_home.clear();
            isHomeTeam = 1;
        }else{
            whoPlayed_ids_away.clear();
            subs_away.clear();
        }

        SQLHandler_player players_handler = new SQLHandler_player(context);

        ArrayList<Player> players = players_handler.getPlayers(id_team);

        players_handler.close();

        // Sorting by real overall rating, highest first, makes every take-the-first-N step below
        // pick the strongest players of each position.
        Collections.sort(players, new Comparator<Player>() {
            @Override
            public int compare(Player p1, Player p2) {
                if (p2.getOverall_real() < p1.getOverall_real())
                    return -1;
                else if (p2.getOverall_real() > p1.getOverall_real())
                    return 1;
                else
                    return 0;
            }
        });

        // Per-call counters; gkSubsAdded counts goalkeepers put on the bench.
        int defAdded = 0;
        int attAdded = 0;
        int medAdded = 0;
        int gkAdded = 0;
        int gkSubsAdded = 0;

        // Example for 4-4-2 with six defenders in the squad: the four best defenders start. The
        // fifth and sixth go to the bench only if it still holds fewer than seven players when
        // they are reached in rating order.
        for (int i = 0; i < players.size(); i++) {

            if(isHomeTeam == 1) {
                // The top-rated goalkeeper starts. Goalkeepers add value and salary but none of
                // the outfield rating totals.
                if (players.get(i).getPosicao_id() == 0) {// GK

                    if (gkAdded == 0) {
                        actualEleven_home.add(players.get(i));

                        gkAdded++;
                        playersValues_home += players.get(i).getValor();
                        playersSalaries_home += players.get(i).getSalario();

                    } else if (gkAdded >= 1 && subs_home.size() < 7) {
                        // The first spare goalkeeper goes on the bench while it has room. Any
                        // further goalkeeper is added only when the squad has at most 18 players.
                        // With a 22-player squad and three goalkeepers, only one reaches the
                        // bench.
                        if (gkSubsAdded >= 1 && players.size() <= 18) {
                            subs_home.add(players.get(i));
                            gkSubsAdded++;
                        }
                        if (gkSubsAdded == 0) {
                            subs_home.add(players.get(i));
                            gkSubsAdded++;
                        }
                    }
                }

                else if (players.get(i).getPosicao_id() == 1) {// DEF

                    // A defender starts while fewer than numDEF have been taken. Its real defence
                    // goes into the defenders-only total, its current ratings and fitness into the
                    // _now totals, and its real ratings into the overall totals.
                    if (defAdded < numDEF) {
                        actualEleven_home.add(players.get(i));

                        defAdded++;

                        playersValues_home += players.get(i).getValor();
                        playersSalaries_home += players.get(i).getSalario();

                        soma_defence_home_DEF += players.get(i).getDefence_real();

                        soma_defence_home_now += players.get(i).getDefence_now();
                        soma_passing_home_now += players.get(i).getPassing_now();
                        soma_attack_home_now += players.get(i).getAttacking_now();
                        soma_skill_home_now += players.get(i).getSkill_now();
                        soma_fitness_home_now += players.get(i).getFitness();

                        soma_defence_home += players.get(i).getDefence_real();
                        soma_passing_home += players.get(i).getPassing_real();
                        soma_attack_home += players.get(i).getAtacking_real();
                        soma_skill_home += players.get(i).getSkill_real();

                    } else {
                        // Spare outfielders land on the bench in rating order until it holds
                        // seven, so the bench mixes positions by rating rather than by need.
                        if (subs_home.size() < 7)
                            subs_home.add(players.get(i));
                    }
                }

                else if (players.get(i).getPosicao_id() == 2) {// MED

                    // Midfield starters follow the same pattern, adding real passing to the
                    // midfield-only passing total.
                    if (medAdded < numMED) {
                        actualEleven_home.add(players.get(i));

                        medAdded++;

                        playersValues_home += players.get(i).getValor();
                        playersSalaries_home += players.get(i).getSalario();

                        soma_passing_home_MED += players.get(i).getPassing_real();

                        soma_defence_home_now += players.get(i).getDefence_now();
                        soma_passing_home_now += players.get(i).getPassing_now();
                        soma_attack_home_now += players.get(i).getAttacking_now();
                        soma_skill_home_now += players.get(i).getSkill_now();
                        soma_fitness_home_now += players.get(i).getFitness();

                        soma_defence_home += players.get(i).getDefence_real();
                        soma_passing_home += players.get(i).getPassing_real();
                        soma_attack_home += players.get(i).getAtacking_real();
                        soma_skill_home += players.get(i).getSkill_real();

                    } else {
                        if (subs_home.size() < 7)
                            subs_home.add(players.get(i));
                    }

                }

                else if (players.get(i).getPosicao_id() == 3) {// ATK

                    // Attack starters follow the same pattern, adding to the attackers-only attack
                    // total.
                    if (attAdded < numATK) {
                        actualEleven_home.add(players.get(i));

                        attAdded++;

                        playersValues_home += players.get(i).getValor();
                        playersSalaries_home += players.get(i).getSalario();

                        soma_attack_home_ATK += players.get(i).getAttacking_now();

                        soma_defence_home_now += players.get(i).getDefence_now();
                        soma_passing_home_now += players.get(i).getPassing_now();
                        soma_attack_home_now += players.get(i).getAttacking_now();
                        soma_skill_home_now += players.get(i).getSkill_now();
                        soma_fitness_home_now += players.get(i).getFitness();

                        soma_defence_home += players.get(i).getDefence_real();
                        soma_passing_home += players.get(i).getPassing_real();
                        soma_attack_home += players.get(i).getAtacking_real();
                        soma_skill_home += players.get(i).getSkill_real();

                    } else {
                        if (subs_home.size() < 7)
                            subs_home.add(players.get(i));
                    }

                }
            }else {
                // Away branch, the same in structure as the home branch above but writing the away
                // fields.
                if (players.get(i).getPosicao_id() == 0) {// GK

                    if (gkAdded == 0) {
                        actualEleven_away.add(players.get(i));

                        gkAdded++;
                        playersValues_away += players.get(i).getValor();
                        playersSalaries_away += players.get(i).getSalario();

                    } else if (gkAdded >= 1 && subs_away.size() < 7) {
                        if (gkSubsAdded >= 1 && players.size() <= 18) {
                            subs_away.add(players.get(i));
                            gkSubsAdded++;
                        }
                        if (gkSubsAdded == 0) {
                            subs_away.add(players.get(i));
                            gkSubsAdded++;
                        }
                    }
                }

                else if (players.get(i).getPosicao_id() == 1) {// DEF

                    if (defAdded < numDEF) {
                        actualEleven_away.add(players.get(i));

                        defAdded++;

                        playersValues_away += players.get(i).getValor();
                        playersSalaries_away += players.get(i).getSalario();

                        soma_defence_away_DEF += players.get(i).getDefence_real();

                        soma_defence_away_now += players.get(i).getDefence_now();
                        soma_passing_away_now += players.get(i).getPassing_now();
                        soma_attack_away_now += players.get(i).getAttacking_now();
                        soma_skill_away_now += players.get(i).getSkill_now();
                        soma_fitness_away_now += players.get(i).getFitness();

                        soma_defence_away += players.get(i).getDefence_real();
                        soma_passing_away += players.get(i).getPassing_real();
                        soma_attack_away += players.get(i).getAtacking_real();
                        soma_skill_away += players.get(i).getSkill_real();

                    } else {
                        if (subs_away.size() < 7)
                            subs_away.add(players.get(i));
                    }
                }

                else if (players.get(i).getPosicao_id() == 2) {// MED

                    if (medAdded < numMED) {
                        actualEleven_away.add(players.get(i));

                        medAdded++;

                        playersValues_away += players.get(i).getValor();
                        playersSalaries_away += players.get(i).getSalario();

                        soma_passing_away_MED += players.get(i).getPassing_real();

                        soma_defence_away_now += players.get(i).getDefence_now();
                        soma_passing_away_now += players.get(i).getPassing_now();
                        soma_attack_away_now += players.get(i).getAttacking_now();
                        soma_skill_away_now += players.get(i).getSkill_now();
                        soma_fitness_away_now += players.get(i).getFitness();

                        soma_defence_away += players.get(i).getDefence_real();
                        soma_passing_away += players.get(i).getPassing_real();
                        soma_attack_away += players.get(i).getAtacking_real();
                        soma_skill_away += players.get(i).getSkill_real();

                    } else {
                        if (subs_away.size() < 7)
                            subs_away.add(players.get(i));
                    }

                }

                else if (players.get(i).getPosicao_id() == 3) {// ATK

                    if (attAdded < numATK) {
                        actualEleven_away.add(players.get(i));

                        attAdded++;

                        playersValues_away += players.get(i).getValor();
                        playersSalaries_away += players.get(i).getSalario();

                        soma_attack_away_ATK += players.get(i).getAtacking_real();

                        soma_defence_away_now += players.get(i).getDefence_now();
                        soma_passing_away_now += players.get(i).getPassing_now();
                        soma_attack_away_now += players.get(i).getAttacking_now();
                        soma_skill_away_now += players.get(i).getSkill_now();
                        soma_fitness_away_now += players.get(i).getFitness();

                        soma_defence_away += players.get(i).getDefence_real();
                        soma_passing_away += players.get(i).getPassing_real();
                        soma_attack_away += players.get(i).getAtacking_real();
                        soma_skill_away += players.get(i).getSkill_real();

                    } else {
                        if (subs_away.size() < 7)
                            subs_away.add(players.get(i));
                    }

                }
            }

        }

        // Only the local list is emptied; the chosen Player objects stay referenced by the eleven
        // and the bench.
        players.clear();

    }

    /**
     * Rebuilds every real-rating total and the position counts from the current elevens, replacing
     * whatever the lineup builders added; the _now and fitness totals are left alone. Example: a
     * 4-4-2 gives numDEF 4, numMED 4 and numATK 2. Each of those ten players is added once to the
     * overall totals and once to its own group's totals.
     */
    public void makeAllSomas(){
        soma_defence_home = 0;
        soma_defence_away = 0;

        soma_defence_home_DEF = 0;
        soma_defence_away_DEF = 0;

        soma_passing_home = 0;
        soma_passing_away = 0;

        soma_passing_home_MED = 0;
        soma_passing_away_MED = 0;

        soma_skill_home = 0;
        soma_skill_away = 0;

        soma_attack_home = 0;
        soma_attack_away = 0;

        soma_attack_home_ATK = 0;
        soma_attack_away_ATK = 0;

        soma_defence_home_MED = 0;
        soma_defence_away_MED = 0;

        soma_defence_home_ATK = 0;
        soma_defence_away_ATK = 0;

        soma_passing_home_DEF = 0;
        soma_passing_away_DEF = 0;

        soma_passing_home_ATK = 0;
        soma_passing_away_ATK = 0;

        soma_attack_home_DEF = 0;
        soma_attack_away_DEF = 0;

        soma_attack_home_MED = 0;
        soma_attack_away_MED = 0;

        numMED_home = 0;
        numDEF_home = 0;
        numATK_home = 0;

        numMED_away = 0;
        numDEF_away = 0;
        numATK_away = 0;

        // Indexes slots 0 to 10 of both elevens, so each must hold at least eleven players. Only
        // players whose getPosicao() equals DEF, MED or ATK contribute to totals and counts.
        for(int i = 0; i < 11; i++){
            // The three position checks cannot all match one player, so each starter enters the
            // overall totals at most once.
            if(getActualEleven_home().get(i).getPosicao().equals("DEF")){

                soma_defence_home_DEF += getActualEleven_home().get(i).getDefence_real();
                soma_passing_home_DEF += getActualEleven_home().get(i).getPassing_real();
                soma_attack_home_DEF += getActualEleven_home().get(i).getAtacking_real();

                soma_defence_home += getActualEleven_home().get(i).getDefence_real();
                soma_passing_home += getActualEleven_home().get(i).getPassing_real();
                soma_attack_home += getActualEleven_home().get(i).getAtacking_real();
                soma_skill_home += getActualEleven_home().get(i).getSkill_real();

                numDEF_home++;
            }

            if(getActualEleven_home().get(i).getPosicao().equals("MED")){

                soma_defence_home_MED += getActualEleven_home().get(i).getDefence_real();
                soma_passing_home_MED += getActualEleven_home().get(i).getPassing_real();
                soma_attack_home_MED += getActualEleven_home().get(i).getAtacking_real();

                soma_defence_home += getActualEleven_home().get(i).getDefence_real();
                soma_passing_home += getActualEleven_home().get(i).getPassing_real();
                soma_attack_home += getActualEleven_home().get(i).getAtacking_real();
                soma_skill_home += getActualEleven_home().get(i).getSkill_real();

                numMED_home++;
            }

            if(getActualEleven_home().get(i).getPosicao().equals("ATK")){

                soma_defence_home_ATK += getActualEleven_home().get(i).getDefence_real();
                soma_passing_home_ATK += getActualEleven_home().get(i).getPassing_real();
                soma_attack_home_ATK += getActualEleven_home().get(i).getAtacking_real();

                soma_defence_home += getActualEleven_home().get(i).getDefence_real();
                soma_passing_home += getActualEleven_home().get(i).getPassing_real();
                soma_attack_home += getActualEleven_home().get(i).getAtacking_real();
                soma_skill_home += getActualEleven_home().get(i).getSkill_real();

                numATK_home++;
            }

            if(getActualEleven_away().get(i).getPosicao().equals("DEF")){

                soma_defence_away_DEF += getActualEleven_away().get(i).getDefence_real();
                soma_passing_away_DEF += getActualEleven_away().get(i).getPassing_real();
                soma_attack_away_DEF += getActualEleven_away().get(i).getAtacking_real();

                soma_defence_away += getActualEleven_away().get(i).getDefence_real();
                soma_passing_away += getActualEleven_away().get(i).getPassing_real();
                soma_attack_away += getActualEleven_away().get(i).getAtacking_real();
                soma_skill_away += getActualEleven_away().get(i).getSkill_real();

                numDEF_away++;
            }

            if(getActualEleven_away().get(i).getPosicao().equals("MED")){

                soma_defence_away_MED += getActualEleven_away().get(i).getDefence_real();
                soma_passing_away_MED += getActualEleven_away().get(i).getPassing_real();
                soma_attack_away_MED += getActualEleven_away().get(i).getAtacking_real();

                soma_defence_away += getActualEleven_away().get(i).getDefence_real();
                soma_passing_away += getActualEleven_away().get(i).getPassing_real();
                soma_attack_away += getActualEleven_away().get(i).getAtacking_real();
                soma_skill_away += getActualEleven_away().get(i).getSkill_real();

                numMED_away++;
            }

            if(getActualEleven_away().get(i).getPosicao().equals("ATK")){

                soma_defence_away_ATK += getActualEleven_away().get(i).getDefence_real();
                soma_passing_away_ATK += getActualEleven_away().get(i).getPassing_real();
                soma_attack_away_ATK += getActualEleven_away().get(i).getAtacking_real();

                soma_defence_away += getActualEleven_away().get(i).getDefence_real();
                soma_passing_away += getActualEleven_away().get(i).getPassing_real();
                soma_attack_away += getActualEleven_away().get(i).getAtacking_real();
                soma_skill_away += getActualEleven_away().get(i).getSkill_real();

                numATK_away++;
            }

        }
    }

    // FIll USER LINEUP

    private void fillUserLineUp(Context context, int team_id){

        // Builds the user side's lineup from the stored lineup map. Its keys decide starter or
        // bench and its values are player ids, matched against the squad of team_id. Keys below 12
        // go into the eleven and the rest onto the bench. Players are added in the map's iteration
        // order, so the constructor's later sort is what sets the final order.
        HashMap<Integer, Integer> lineup = new HashMap<Integer, Integer>();

        SQLHandler_player players_handler = new SQLHandler_player(context);

        ArrayList<Player> players = players_handler.getPlayers(team_id);

        players_handler.close();

        SQLHandler_lineup lineup_handler = new SQLHandler_lineup(context);

        lineup = lineup_handler.getLineup();

        lineup_handler.close();


        // Every entry scans the whole squad. An id missing from the squad adds nobody, and the
        // same id under two keys adds that player twice.
        for (Map.Entry<Integer, Integer> entry : lineup.entrySet()){
            Integer key = entry.getKey();
            Integer value = entry.getValue();

            for(int i = 0; i < players.size(); i++){

                if(players.get(i).getId_jog() == value){

                    // The user side is the away side when the home side is computer-run, and the
                    // home side otherwise.
                    if(key < 12){

                        if(isHomeCPU){
                            actualEleven_away.add(players.get(i));

                            // Goalkeepers contribute value and salary only, as in formation.
                            if(players.get(i).getPosicao_id() == 0) {// GK
                                playersValues_away += players.get(i).getValor();
                                playersSalaries_away += players.get(i).getSalario();
                            }else if(players.get(i).getPosicao_id() == 1) {// DEF
                                playersValues_away += players.get(i).getValor();
                                playersSalaries_away += players.get(i).getSalario();
                                soma_defence_away_DEF += players.get(i).getDefence_real();

                                soma_defence_away_now += players.get(i).getDefence_now();
                                soma_passing_away_now += players.get(i).getPassing_now();
                                soma_attack_away_now += players.get(i).getAttacking_now();
                                soma_skill_away_now += players.get(i).getSkill_now();
                                soma_fitness_away_now += players.get(i).getFitness();

                                soma_defence_away += players.get(i).getDefence_real();
                                soma_passing_away += players.get(i).getPassing_real();
                                soma_attack_away += players.get(i).getAtacking_real();
                                soma_skill_away += players.get(i).getSkill_now();

                            }else if (players.get(i).getPosicao_id() == 2) {// MED
                                playersValues_away += players.get(i).getValor();
                                playersSalaries_away += players.get(i).getSalario();
                                soma_passing_away_MED += players.get(i).getPassing_real();

                                soma_defence_away_now += players.get(i).getDefence_now();
                                soma_passing_away_now += players.get(i).getPassing_now();
                                soma_attack_away_now += players.get(i).getAttacking_now();
                                soma_skill_away_now += players.get(i).getSkill_now();
                                soma_fitness_away_now += players.get(i).getFitness();

                                soma_defence_away += players.get(i).getDefence_real();
                                soma_passing_away += players.get(i).getPassing_real();
                                soma_attack_away += players.get(i).getAtacking_real();
                                soma_skill_away += players.get(i).getSkill_real();

                            }else if (players.get(i).getPosicao_id() == 3) {// ATK
                                playersValues_away += players.get(i).getValor();
                                playersSalaries_away += players.get(i).getSalario();
                                soma_attack_away_ATK += players.get(i).getAtacking_real();

                                soma_defence_away_now += players.get(i).getDefence_now();
                                soma_passing_away_now += players.get(i).getPassing_now();
                                soma_attack_away_now += players.get(i).getAttacking_now();
                                soma_skill_away_now += players.get(i).getSkill_now();
                                soma_fitness_away_now += players.get(i).getFitness();

                                soma_defence_away += players.get(i).getDefence_real();
                                soma_passing_away += players.get(i).getPassing_real();
                                soma_attack_away += players.get(i).getAtacking_real();
                                soma_skill_away += players.get(i).getSkill_real();

                            }
                        }else {
                            actualEleven_home.add(players.get(i));

                            if(players.get(i).getPosicao_id() == 0) {// GK
                                playersValues_home += players.get(i).getValor();
                                playersSalaries_home += players.get(i).getSalario();
                            }else if(players.get(i).getPosicao_id() == 1) {// DEF
                                playersValues_home += players.get(i).getValor();
                                playersSalaries_home += players.get(i).getSalario();
                                soma_defence_home_DEF += players.get(i).getDefence_real();

                                soma_defence_home_now += players.get(i).getDefence_now();
                                soma_passing_home_now += players.get(i).getPassing_now();
                                soma_attack_home_now += players.get(i).getAttacking_now();
                                soma_skill_home_now += players.get(i).getSkill_now();
                                soma_fitness_home_now += players.get(i).getFitness();

                                soma_defence_home += players.get(i).getDefence_real();
                                soma_passing_home += players.get(i).getPassing_real();
                                soma_attack_home += players.get(i).getAtacking_real();
                                soma_skill_home += players.get(i).getSkill_real();

                            }else if (players.get(i).getPosicao_id() == 2) {// MED
                                playersValues_home += players.get(i).getValor();
                                playersSalaries_home += players.get(i).getSalario();
                                soma_passing_home_MED += players.get(i).getPassing_real();

                                soma_defence_home_now += players.get(i).getDefence_now();
                                soma_passing_home_now += players.get(i).getPassing_now();
                                soma_attack_home_now += players.get(i).getAttacking_now();
                                soma_skill_home_now += players.get(i).getSkill_now();
                                soma_fitness_home_now += players.get(i).getFitness();

                                soma_defence_home += players.get(i).getDefence_real();
                                soma_passing_home += players.get(i).getPassing_real();
                                soma_attack_home += players.get(i).getAtacking_real();
                                soma_skill_home += players.get(i).getSkill_real();

                            }else if (players.get(i).getPosicao_id() == 3) {// ATK
                                playersValues_home += players.get(i).getValor();
                                playersSalaries_home += players.get(i).getSalario();
                                soma_attack_home_ATK += players.get(i).getAtacking_real();

                                soma_defence_home_now += players.get(i).getDefence_now();
                                soma_passing_home_now += players.get(i).getPassing_now();
                                soma_attack_home_now += players.get(i).getAttacking_now();
                                soma_skill_home_now += players.get(i).getSkill_now();
                                soma_fitness_home_now += players.get(i).getFitness();

                                soma_defence_home += players.get(i).getDefence_real();
                                soma_passing_home += players.get(i).getPassing_real();
                                soma_attack_home += players.get(i).getAtacking_real();
                                soma_skill_home += players.get(i).getSkill_real();
                            }
                        }

                    }else{
                        // Entries with a key of 12 or more become bench players, with no
                        // seven-player limit here.
                        if(isHomeCPU){
                            subs_away.add(players.get(i));
                        }else{
                            subs_home.add(players.get(i));
                        }
                    }

                }
            }

        }
    }

    // Set Rival Strategy

    private void setStrategy(Context context){

        // Three independent draws choose the band for passing style, playing style and
        // aggressiveness. A fresh Math.random() then picks the value inside the band.
        // Math.round(Math.random() * 20) gives 0 to 20, with the two end values half as likely as
        // the rest, so a band with offset 60 yields 60 to 80.
        double randomNumba = Math.random();
        double randomNumba1 = Math.random();
        double randomNumba2 = Math.random();

        // Home tables. For example, a type 2 home manager with a draw below 0.2 gets passing 80 to
        // 100, otherwise 60 to 80.
        if(isHomeCPU) {
            if (managerType_home == 1) {
                if (randomNumba < 0.2) {
                    id_passingStyle_home = (int) Math.round(Math.random() * 20);
                } else {
                    id_passingStyle_home = (int) Math.round(Math.random() * 20) + 20;
                }
            } else if (managerType_home == 2) {
                if (randomNumba < 0.2) {
                    id_passingStyle_home = (int) Math.round(Math.random() * 20) + 80;
                } else {
                    id_passingStyle_home = (int) Math.round(Math.random() * 20) + 60;
                }
            } else if (managerType_home == 3) {
                if (randomNumba < 0.1) {
                    id_passingStyle_home = (int) Math.round(Math.random() * 20) + 20;
                } else if (randomNumba > 0.7) {
                    id_passingStyle_home = (int) Math.round(Math.random() * 20) + 60;
                } else {
                    id_passingStyle_home = (int) Math.round(Math.random() * 20) + 40;
                }
            } else if (managerType_home == 4) {
                if (randomNumba < 0.3) {
                    id_passingStyle_home = (int) Math.round(Math.random() * 20) + 20;
                } else if (randomNumba > 0.7) {
                    id_passingStyle_home = (int) Math.round(Math.random() * 20) + 60;
                } else {
                    id_passingStyle_home = (int) Math.round(Math.random() * 20) + 40;
                }
            }

            if (managerType_home == 1) {
                if (randomNumba1 < 0.2) {
                    id_playingStyle_home = (int) Math.round(Math.random() * 20) + 60;
                } else {
                    id_playingStyle_home = (int) Math.round(Math.random() * 20) + 40;
                }
            } else if (managerType_home == 2) {
                if (randomNumba1 < 0.1) {
                    id_playingStyle_home = (int) Math.round(Math.random() * 20) + 60;
                } else {
                    id_playingStyle_home = (int) Math.round(Math.random() * 20) + 40;
                }
            } else if (managerType_home == 3) {
                if (randomNumba1 < 0.2) {
                    id_playingStyle_home = (int) Math.round(Math.random() * 20) + 40;
                } else {
                    id_playingStyle_home = (int) Math.round(Math.random() * 20) + 60;
                }
            } else if (managerType_home == 4) {
                if (randomNumba1 < 0.3) {
                    id_playingStyle_home = (int) Math.round(Math.random() * 20) + 20;
                } else if (randomNumba1 > 0.7) {
                    id_playingStyle_home = (int) Math.round(Math.random() * 20) + 60;
                } else {
                    id_playingStyle_home = (int) Math.round(Math.random() * 20) + 40;
                }
            }

            // Aggressiveness bands: round(random × 33) + 50 gives 50 to 83, round(random × 23) +
            // 43 gives 43 to 66, and round(random × 23) + 33 gives 33 to 56.
            if (managerType_home == 1) {
                if (randomNumba2 < 0.3) {
                    id_aggressiveness_home = (int) Math.round(Math.random() * 33) + 50;
                } else {
                    id_aggressiveness_home = (int) Math.round(Math.random() * 23) + 43;
                }
            } else if (managerType_home == 2) {
                if (randomNumba2 < 0.3) {
                    id_aggressiveness_home = (int) Math.round(Math.random() * 23) + 33;
                } else {
                    id_aggressiveness_home = (int) Math.round(Math.random() * 23) + 43;
                }
            } else if (managerType_home == 3) {
                if (randomNumba2 < 0.66) {
                    id_aggressiveness_home = (int) Math.round(Math.random() * 23) + 33;
                } else {
                    id_aggressiveness_home = (int) Math.round(Math.random() * 33) + 50;
                }
            } else if (managerType_home == 4) {
                if (randomNumba2 < 0.35) {
                    id_aggressiveness_home = (int) Math.round(Math.random() * 23) + 43;
                } else if (randomNumba2 > 0.65) {
                    id_aggressiveness_home = (int) Math.round(Math.random() * 23) + 33;
                } else {
                    id_aggressiveness_home = (int) Math.round(Math.random() * 33) + 50;
                }
            }

        }

        // When playersValues_away is 0, the double division gives Infinity (first branch) if the
        // home value is positive. If both are 0 it gives NaN, which takes the else branch, because
        // any comparison with NaN is false.
        if(isAwayCPU) {
            // The first branch runs when the home eleven is worth more than 1.35 times the away
            // eleven; 27,000 against 20,000 is exactly 1.35 and takes the else branch. For every
            // manager type, the first branch draws playing style 20 lower than the else branch.
            // Types 3 and 4 also draw passing style 20 higher, while types 1 and 2 keep their
            // passing bands and only move the split point.
            if(playersValues_home / (double)playersValues_away > 1.35){
                if (managerType_away == 1) {
                    if (randomNumba < 0.2) {
                        id_passingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    } else {
                        id_passingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                } else if (managerType_away == 2) {
                    if (randomNumba < 0.2) {
                        id_passingStyle_away = (int) Math.round(Math.random() * 20) + 80;
                    } else {
                        id_passingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    }
                } else if (managerType_away == 3) {
                    if (randomNumba < 0.1) {
                        id_passingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    } else if (randomNumba > 0.7) {
                        id_passingStyle_away = (int) Math.round(Math.random() * 20) + 80;
                    } else {
                        id_passingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    }
                } else if (managerType_away == 4) {
                    if (randomNumba < 0.3) {
                        id_passingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    } else if (randomNumba > 0.7) {
                        id_passingStyle_away = (int) Math.round(Math.random() * 20) + 80;
                    } else {
                        id_passingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    }
                }

                if (managerType_away == 1) {
                    if (randomNumba1 < 0.2) {
                        id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    } else {
                        id_playingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    }
                } else if (managerType_away == 2) {
                    if (randomNumba1 < 0.1) {
                        id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    } else {
                        id_playingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    }
                } else if (managerType_away == 3) {
                    if (randomNumba1 < 0.2) {
                        id_playingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    } else {
                        id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                } else if (managerType_away == 4) {
                    if (randomNumba1 < 0.3) {
                        id_playingStyle_away = (int) Math.round(Math.random() * 20);
                    } else if (randomNumba1 > 0.7) {
                        id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    } else {
                        id_playingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    }
                }

                if (managerType_away == 1) {
                    if (randomNumba2 < 0.3) {
                        id_aggressiveness_away = (int) Math.round(Math.random() * 33) + 50;
                    } else {
                        id_aggressiveness_away = (int) Math.round(Math.random() * 23) + 40;
                    }
                } else if (managerType_away == 2) {
                    if (randomNumba2 < 0.3) {
                        id_aggressiveness_away = (int) Math.round(Math.random() * 23) + 33;
                    } else {
                        id_aggressiveness_away = (int) Math.round(Math.random() * 23) + 43;
                    }
                } else if (managerType_away == 3) {
                    if (randomNumba2 < 0.62) {
                        id_aggressiveness_away = (int) Math.round(Math.random() * 23) + 33;
                    } else {
                        id_aggressiveness_away = (int) Math.round(Math.random() * 33) + 50;
                    }
                } else if (managerType_away == 4) {
                    if (randomNumba2 < 0.4) {
                        id_aggressiveness_away = (int) Math.round(Math.random() * 23) + 43;
                    } else if (randomNumba2 > 0.7) {
                        id_aggressiveness_away = (int) Math.round(Math.random() * 23) + 33;
                    } else {
                        id_aggressiveness_away = (int) Math.round(Math.random() * 33) + 50;
                    }
                }
            }else {
                if (managerType_away == 1) {
                    if (randomNumba < 0.4) {
                        id_passingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    } else {
                        id_passingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                } else if (managerType_away == 2) {
                    if (randomNumba < 0.4) {
                        id_passingStyle_away = (int) Math.round(Math.random() * 20) + 80;
                    } else {
                        id_passingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    }
                } else if (managerType_away == 3) {
                    if (randomNumba < 0.1) {
                        id_passingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    } else if (randomNumba > 0.6) {
                        id_passingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    } else {
                        id_passingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                } else if (managerType_away == 4) {
                    if (randomNumba < 0.3) {
                        id_passingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    } else if (randomNumba > 0.7) {
                        id_passingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    } else {
                        id_passingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                }

                if (managerType_away == 1) {
                    if (randomNumba1 < 0.3) {
                        id_playingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    } else {
                        id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                } else if (managerType_away == 2) {
                    if (randomNumba1 < 0.3) {
                        id_playingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    } else {
                        id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                } else if (managerType_away == 3) {
                    if (randomNumba1 < 0.5) {
                        id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    } else {
                        id_playingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    }
                } else if (managerType_away == 4) {
                    if (randomNumba1 < 0.1) {
                        id_playingStyle_away = (int) Math.round(Math.random() * 20) + 20;
                    } else if (randomNumba1 > 0.6) {
                        id_playingStyle_away = (int) Math.round(Math.random() * 20) + 60;
                    } else {
                        id_playingStyle_away = (int) Math.round(Math.random() * 20) + 40;
                    }
                }

                if (managerType_away == 1) {
                    if (randomNumba2 < 0.3) {
                        id_aggressiveness_away = (int) Math.round(Math.random() * 33) + 50;
                    } else {
                        id_aggressiveness_away = (int) Math.round(Math.random() * 23) + 43;
                    }
                } else if (managerType_away == 2) {
                    if (randomNumba2 < 0.3) {
                        id_aggressiveness_away = (int) Math.round(Math.random() * 23) + 33;
                    } else {
                        id_aggressiveness_away = (int) Math.round(Math.random() * 23) + 43;
                    }
                } else if (managerType_away == 3) {
                    if (randomNumba2 < 0.63) {
                        id_aggressiveness_away = (int) Math.round(Math.random() * 23) + 33;
                    } else {
                        id_aggressiveness_away = (int) Math.round(Math.random() * 33) + 50;
                    }
                } else if (managerType_away == 4) {
                    if (randomNumba2 < 0.35) {
                        id_aggressiveness_away = (int) Math.round(Math.random() * 23) + 43;
                    } else if (randomNumba2 > 0.65) {
                        id_aggressiveness_away = (int) Math.round(Math.random() * 23) + 33;
                    } else {
                        id_aggressiveness_away = (int) Math.round(Math.random() * 33) + 50;
                    }
                }
            }
        }

        // Only one side can be user-run. Its three tactic values are read from the tactics table,
        // which is queried without a team id; nothing is loaded when both sides are computer-run.
        if(isHomeCPU && isAwayCPU){

        }else{
            SQLHandler_tactics tactics_handler = new SQLHandler_tactics(context);

            if(isHomeCPU){
                id_passingStyle_away = tactics_handler.getPassingStyle();
                id_playingStyle_away = tactics_handler.getPlayingStyle();
                id_aggressiveness_away = tactics_handler.getAggressiveness();
            }else{
                id_passingStyle_home = tactics_handler.getPassingStyle();
                id_playingStyle_home = tactics_handler.getPlayingStyle();
                id_aggressiveness_home = tactics_handler.getAggressiveness();
            }

            tactics_handler.close();

        }

    }

    /**
     * Estimates the crowd from the home stadium's average attendance, a random uplift of up to 20%
     * and the match context, then caps the result at stadium capacity.
     */
    private int attendanceCalculus(Context context){

        int maxCapacity = 0;
        int avgAttendance = 0;
        int randomAttendance = 0;

        SQLHandler_stadium stadium_handler = new SQLHandler_stadium(context);

        // Capacity and average both come from the home team's stadium.
        maxCapacity = stadium_handler.getStadiumCapacityByID(id_home);
        avgAttendance = stadium_handler.getStadiumAVGattendanceByID(id_home);

        stadium_handler.close();

        // Ranks drive weeks 3 to 11 and the division 99 multipliers; places drive weeks 12 to 22.
        int rank_home = 0;
        int place_home = 0;

        int rank_away = 0;
        int place_away = 0;

        SQLHandler_team team_handler = new SQLHandler_team(context);

        rank_home = team_handler.getTeamRankByID(id_home);
        place_home = team_handler.getTeamPlaceByID(id_home);

        rank_away = team_handler.getTeamRankByID(id_away);
        place_away = team_handler.getTeamPlaceByID(id_away);

        team_handler.close();

        // Weeks 1 and 2, weeks 3 to 11 (by rank), weeks 12 to 21 (by place) and week 22 each use
        // their own multipliers.
        int daysOfLeague = 9;

        // One draw serves the whole calculation; randomFactor / 5 adds 0 to 20% on top of each
        // band's base.
        double randomFactor = Math.random();

        if (division != 99) {
            if (week <= 2) {
                // Example: an average of 20,000 and randomFactor 0.5 in week 1 give 20,000 × 1.3 ×
                // 1.1 = 28,600.
                randomAttendance = (int) (avgAttendance * 1.3 * (randomFactor / (double) 5 + 1));
            } else if (week > 2 && week <= (2 + daysOfLeague) && division == 1) {
                // Weeks 3 to 11 use the sum of both teams' ranks. The division 1 bands are 5 or
                // less, 6–10, 11–15 and above. Divisions 2 to 5 repeat the bands shifted by 24
                // each time (29, 53, 77, 101). A division outside 1 to 5 in these weeks, or any
                // week after 22, leaves the value at 0.
                if((rank_home + rank_away) <= 5)
                    randomAttendance = (int) (avgAttendance * 1.2 * (randomFactor / (double) 5 + 1));
                else if((rank_home + rank_away) > 5 && (rank_home + rank_away) <= 10)
                    randomAttendance = (int) (avgAttendance * 1 * (randomFactor / (double) 5 + 1));
                else if((rank_home + rank_away) > 10 && (rank_home + rank_away) <= 15)
                    randomAttendance = (int) (avgAttendance * 1 * (randomFactor / (double) 5 + 0.95));
                else
                    randomAttendance = (int) (avgAttendance * 0.9 * (randomFactor / (double) 5 + 0.9));
            } else if (week > 2 && week <= (2 + daysOfLeague) && division == 2) {
                if((rank_home + rank_away) <= 29)
                    randomAttendance = (int) (avgAttendance * 1.2 * (randomFactor / (double) 5 + 1));
                else if((rank_home + rank_away) > 29 && (rank_home + rank_away) <= 34)
                    randomAttendance = (int) (avgAttendance * 1 * (randomFactor / (double) 5 + 1));
                else if((rank_home + rank_away) > 34 && (rank_home + rank_away) <= 39)
                    randomAttendance = (int) (avgAttendance * 1 * (randomFactor / (double) 5 + 0.95));
                else
                    randomAttendance = (int) (avgAttendance * 0.9 * (randomFactor / (double) 5 + 0.9));
            } else if (week > 2 && week <= (2 + daysOfLeague) && division == 3) {
                if((rank_home + rank_away) <= 53)
                    randomAttendance = (int) (avgAttendance * 1.2 * (randomFactor / (double) 5 + 1));
                else if((rank_home + rank_away) > 53 && (rank_home + rank_away) <= 58)
                    randomAttendance = (int) (avgAttendance * 1 * (randomFactor / (double) 5 + 1));
                else if((rank_home + rank_away) > 58 && (rank_home + rank_away) <= 63)
                    randomAttendance = (int) (avgAttendance * 1 * (randomFactor / (double) 5 + 0.95));
                else
                    randomAttendance = (int) (avgAttendance * 0.9 * (randomFactor / (double) 5 + 0.9));

            } else if (week > 2 && week <= (2 + daysOfLeague) && division == 4) {
                if((rank_home + rank_away) <= 77)
                    randomAttendance = (int) (avgAttendance * 1.2 * (randomFactor / (double) 5 + 1));
                else if((rank_home + rank_away) > 77 && (rank_home + rank_away) <= 82)
                    randomAttendance = (int) (avgAttendance * 1 * (randomFactor / (double) 5 + 1));
                else if((rank_home + rank_away) > 82 && (rank_home + rank_away) <= 87)
                    randomAttendance = (int) (avgAttendance * 1 * (randomFactor / (double) 5 + 0.95));
                else
                    randomAttendance = (int) (avgAttendance * 0.9 * (randomFactor / (double) 5 + 0.9));

            } else if (week > 2 && week <= (2 + daysOfLeague) && division == 5) {
                if((rank_home + rank_away) <= 101)
                    randomAttendance = (int) (avgAttendance * 1.2 * (randomFactor / (double) 5 + 1));
                else if((rank_home + rank_away) > 101 && (rank_home + rank_away) <= 106)
                    randomAttendance = (int) (avgAttendance * 1 * (randomFactor / (double) 5 + 1));
                else if((rank_home + rank_away) > 106 && (rank_home + rank_away) <= 111)
                    randomAttendance = (int) (avgAttendance * 1 * (randomFactor / (double) 5 + 0.95));
                else
                    randomAttendance = (int) (avgAttendance * 0.9 * (randomFactor / (double) 5 + 0.9));

            }
            else if (week > 2 + daysOfLeague && week < (22)) {
                // Weeks 12 to 21 use the sum of both teams' places instead of ranks, with larger
                // multipliers (1.5 and 1.2) for the top two bands.
                if((place_home + place_away) <= 5)
                    randomAttendance = (int) (avgAttendance * 1.5 * (randomFactor / (double) 5 + 1));
                else if((place_home + place_away) > 5 && (place_home + place_away) <= 10)
                    randomAttendance = (int) (avgAttendance * 1.2 * (randomFactor / (double) 5 + 1));
                else if((place_home + place_away) > 10 && (place_home + place_away) <= 15)
                    randomAttendance = (int) (avgAttendance * 1 * (randomFactor / (double) 5 + 0.95));
                else
                    randomAttendance = (int) (avgAttendance * 0.9 * (randomFactor / (double) 5 + 0.9));
            } else if (week == 22) {
                // Week 22 repeats those bands, except that the lowest band keeps a floor of 0.95
                // instead of 0.9.
                if((place_home + place_away) <= 5)
                    randomAttendance = (int) (avgAttendance * 1.5 * (randomFactor / (double) 5 + 1));
                else if((place_home + place_away) > 5 && (place_home + place_away) <= 10)
                    randomAttendance = (int) (avgAttendance * 1.2 * (randomFactor / (double) 5 + 1));
                else if((place_home + place_away) > 10 && (place_home + place_away) <= 15)
                    randomAttendance = (int) (avgAttendance * 1 * (randomFactor / (double) 5 + 0.95));
                else
                    randomAttendance = (int) (avgAttendance * 0.9 * (randomFactor / (double) 5 + 0.95));
            }

            // Division multipliers apply after the band, and the compound assignment casts the
            // result back to int. For a division 1 home side ranked first, 28,600 × 1.4 gives
            // 40,040; division 3 gets no multiplier.
            if(division == 1){
                if(rank_home == 1)
                    randomAttendance *= 1.4;
                else if(rank_home == 2 || rank_home == 3)
                    randomAttendance *= 1.22;
                else
                    randomAttendance *= 1.2;
            }else if(division == 2){
                randomAttendance *= 1.1;
            }else if(division == 4){
                randomAttendance *= 0.9;
            }else if(division == 5){
                randomAttendance *= 0.8;
            }
        }else{
            // Division 99 path: the base is the average times 1 to 1.2, then a week multiplier
            // applies. Weeks 4, 8, 10 and 14 split by the away side's rank into below 13, 13–23,
            // 24–35 and 36 or more; weeks 18 and 22 use flat 1.55 and 1.85. Any other week keeps
            // the base. Example: week 10 with rank_away 5 gives ×1.45.
            randomAttendance = (int) (avgAttendance * (1 + randomFactor / (double) 5));

            if(week == 4){
                if(rank_away < 13){
                    randomAttendance *= 1.15;
                }else if(rank_away > 12 && rank_away < 24){
                    // attendance left unchanged for this rank range
                }else if(rank_away > 23 && rank_away < 36){
                    randomAttendance *= 0.8;
                }else {
                    randomAttendance *= 0.7;
                }
            }else if(week == 8){
                if(rank_away < 13){
                    randomAttendance *= 1.25;
                }else if(rank_away > 12 && rank_away < 24){
                    randomAttendance *= 1.1;
                }else if(rank_away > 23 && rank_away < 36){
                    randomAttendance *= 0.9;
                }else {
                    randomAttendance *= 0.85;
                }
            }else if(week == 14){
                if(rank_away < 13){
                    randomAttendance *= 1.35;
                }else if(rank_away > 12 && rank_away < 24){
                    randomAttendance *= 1.15;
                }else if(rank_away > 23 && rank_away < 36){
                    randomAttendance *= 1.08;
                }else {
                    randomAttendance *= 1.0;
                }
            }else if(week == 10){
                if(rank_away < 13){
                    randomAttendance *= 1.45;
                }else if(rank_away > 12 && rank_away < 24){
                    randomAttendance *= 1.35;
                }else if(rank_away > 23 && rank_away < 36){
                    randomAttendance *= 1.28;
                }else {
                    randomAttendance *= 1.2;
                }
            }else if(week == 18){
                randomAttendance *= 1.55;
            }else if(week == 22){
                randomAttendance *= 1.85;
            }
        }

        // Only an upper cap is applied; a zero from an unmatched case is returned as 0.
        if(randomAttendance > maxCapacity)
            return maxCapacity;
        else
            return randomAttendance;
    }

    /**
     * Division prices are checked first, so the week-based prices apply only to a division outside
     * 1 to 5, such as 99. An unmatched week leaves ticket at its previous value, 0 on a new match.
     */
    private void ticketCalculus(Context context){

        if(division == 1)
            ticket = 60;
        else if(division == 2)
            ticket = 44;
        else if(division == 3)
            ticket = 38;
        else if(division == 4)
            ticket = 30;
        else if(division == 5)
            ticket = 20;
        else if(week == 4)
            ticket = 20;
        else if(week == 8)
            ticket = 40;
        else if(week == 10)
            ticket = 60;
        else if(week == 14)
            ticket = 100;
        else if(week == 18)
            ticket = 150;
        else if(week == 22)
            ticket = 200;
    }

    /**
     * Builds a short description of the computer side's tactics: the team name followed by one of
     * five resource strings. It returns an empty string unless exactly one side is computer-run.
     */
    String getCommentRivalTactic(Context context){

        String result = "";

        String first_comment_rival_home_strategy = context.getString(R.string.match_comment_0);
        String second_comment_rival_home_strategy = context.getString(R.string.match_comment_1);
        String third_comment_rival_home_strategy = context.getString(R.string.match_comment_2);
        String fourth_comment_rival_home_strategy = context.getString(R.string.match_comment_3);
        String fifth_comment_rival_home_strategy = context.getString(R.string.match_comment_4);

        // Checks run in order and the first match wins. Playing style 65 with passing 20 gives the
        // second string. Playing 80 gives the first whatever the passing. Playing 40 with passing
        // 80 gives the fourth, and playing 40 with passing 50 falls through to the fifth.
        if(isAwayCPU && !isHomeCPU) {
            if (id_playingStyle_away >= 75)
                result = name_away + first_comment_rival_home_strategy;
            else if (id_passingStyle_away <= 25 && id_playingStyle_away >= 60 && id_playingStyle_away < 75)
                result = name_away + second_comment_rival_home_strategy;
            else if (id_playingStyle_away <= 25)
                result = name_away + third_comment_rival_home_strategy;
            else if (id_passingStyle_away >= 75 && id_playingStyle_away > 25 && id_playingStyle_away < 60)
                result = name_away + fourth_comment_rival_home_strategy;
            else
                result = name_away + fifth_comment_rival_home_strategy;
        }else if(isHomeCPU && !isAwayCPU){
            // The same decision for a computer-run home side facing the user's away team.
            if (id_playingStyle_home >= 75)
                result = name_home + first_comment_rival_home_strategy;
            else if (id_passingStyle_home <= 25 && id_playingStyle_home >= 60 && id_playingStyle_home < 75)
                result = name_home + second_comment_rival_home_strategy;
            else if (id_playingStyle_home <= 25)
                result = name_home + third_comment_rival_home_strategy;
            else if (id_passingStyle_home >= 75 && id_playingStyle_home > 25 && id_playingStyle_home < 60)
                result = name_home + fourth_comment_rival_home_strategy;
            else
                result = name_home + fifth_comment_rival_home_strategy;
        }

        return result;

    }

    /**
     * Uses the same decision order as getCommentRivalTactic with a second set of strings. It reads
     * the current tactic fields, so shifts made by isCPUchangingStrat are reflected. The default
     * text stays when neither or both sides are computer-run.
     */
    String getCommentRivalTactic_middleGame(Context context){

        String result = "Nothing to report";

        String getCommentRivalTactic_middleGame_0 = context.getString(R.string.match_comment_5);
        String getCommentRivalTactic_middleGame_1 = context.getString(R.string.match_comment_6);
        String getCommentRivalTactic_middleGame_2 = context.getString(R.string.match_comment_7);
        String getCommentRivalTactic_middleGame_3 = context.getString(R.string.match_comment_8);
        String getCommentRivalTactic_middleGame_4 = context.getString(R.string.match_comment_9);

        if(isAwayCPU && !isHomeCPU) {
            if (id_playingStyle_away >= 75)
                result = name_away + getCommentRivalTactic_middleGame_0;
            else if (id_passingStyle_away <= 25 && id_playingStyle_away >= 60 && id_playingStyle_away < 75)
                result = name_away + getCommentRivalTactic_middleGame_1;
            else if (id_playingStyle_away <= 25)
                result = name_away + getCommentRivalTactic_middleGame_2;
            else if (id_passingStyle_away >= 75 && id_playingStyle_away > 25 && id_playingStyle_away < 60)
                result = name_away + getCommentRivalTactic_middleGame_3;
            else
                result = name_away + getCommentRivalTactic_middleGame_4;
        }else if(isHomeCPU && !isAwayCPU){
            if (id_playingStyle_home >= 75)
                result = name_home + getCommentRivalTactic_middleGame_0;
            else if (id_passingStyle_home <= 25 && id_playingStyle_home >= 60 && id_playingStyle_home < 75)
                result = name_home + getCommentRivalTactic_middleGame_1;
            else if (id_playingStyle_home <= 25)
                result = name_home + getCommentRivalTactic_middleGame_2;
            else if (id_passingStyle_home >= 75 && id_playingStyle_home > 25 && id_playingStyle_home < 60)
                result = name_home + getCommentRivalTactic_middleGame_3;
            else
                result = name_home + getCommentRivalTactic_middleGame_4;
        }
        return result;

    }

    // Day of the Match

    public void runGame() {

        // Simulates one step: which side has the ball, whether that side creates an attacking
        // play, and whether the play becomes a goal. The goal flags are cleared first so they
        // describe this step only.
        goal = false;
        goalIsHome = false;

        // Only home possession is counted; isPossHome records which side had the ball in the
        // latest step.
        if(possessionTeam() == id_home) {
            isPossHome = true;
            possHome++;
            // The goal difference is passed from the attacking side's point of view, so a side
            // already leading by three or more has its chance damped in Danger.
            if (Danger((home_goals - away_goals), true)) {// OCASIAO PARA A EQUIPA DA CASA
                nAttackingPlays_home++;
                // goalScorer returns an index into the attacking eleven, or -1 when no goal
                // results.
                int whoScored = goalScorer(true);
                if(whoScored != -1){
                    home_goals++;
                    // The scorer's season, total and in-team goal counts and morale change on the
                    // Player object here. The opposing eleven's slot 0, its goalkeeper after
                    // sorting, is charged with the conceded goal.
                    actualEleven_home.get(whoScored).setGolos_epoca(actualEleven_home.get(whoScored).getGolos_epoca() + 1);
                    actualEleven_home.get(whoScored).setGolos_total(actualEleven_home.get(whoScored).getGolos_total() + 1);
                    actualEleven_home.get(whoScored).setGolos_inThisTeam(actualEleven_home.get(whoScored).getGolos_inThisTeam() + 1);
                    actualEleven_home.get(whoScored).addMoralGolo();
                    actualEleven_away.get(0).setGolos_concedidos_epoca(actualEleven_away.get(0).getGolos_concedidos_epoca() + 1);
                    actualEleven_away.get(0).setGolos_concedidos_total(actualEleven_away.get(0).getGolos_concedidos_total() + 1);
                    lastScorer = actualEleven_home.get(whoScored).getName();
                    goal = true;
                    goalIsHome = true;
                }
            }
        }else{
            isPossHome = false;
            // Away branch. The away side receives no crowd factor in Danger.
            if (Danger((away_goals - home_goals), false)) {// OCASIAO PARA A EQUIPA DE FORA
                nAttackingPlays_away++;
                int whoScored = goalScorer(false);
                if(whoScored != -1){
                    away_goals++;
                    actualEleven_away.get(whoScored).setGolos_epoca(actualEleven_away.get(whoScored).getGolos_epoca() + 1);
                    actualEleven_away.get(whoScored).setGolos_total(actualEleven_away.get(whoScored).getGolos_total() + 1);
                    actualEleven_away.get(whoScored).setGolos_inThisTeam(actualEleven_away.get(whoScored).getGolos_inThisTeam() + 1);
                    actualEleven_away.get(whoScored).addMoralGolo();
                    actualEleven_home.get(0).setGolos_concedidos_epoca(actualEleven_home.get(0).getGolos_concedidos_epoca() + 1);
                    actualEleven_home.get(0).setGolos_concedidos_total(actualEleven_home.get(0).getGolos_concedidos_total() + 1);
                    lastScorer = actualEleven_away.get(whoScored).getName();
                    goal = true;
                    goalIsHome = false;
                }
            }
        }

    }

    /**
     * Decides which side has the ball this step. Each side's weight comes from its defence,
     * passing and skill totals, raised by passing style, playing style and midfield count, then
     * scaled by aggressiveness; the home weight is also scaled by the crowd factor. Home wins the
     * step with probability homeWeight / (homeWeight + awayWeight).
     */
    private int possessionTeam() {
        double fatorAgg = 0.93;
        double fatorAgg1 = 0.93;

        // Crowd bands: up to 35,000 gives 1.14, up to 50,000 gives 1.16, up to 67,000 gives 1.18,
        // and anything larger gives 1.21.
        double attendanceFactor = attendance <= 35000 ? 1.14 : attendance > 35000 && attendance <= 50000 ? 1.16 : attendance > 50000 && attendance <= 67000 ? 1.18 : 1.21;

        // Aggressiveness adds up to 15%: 0 gives 0.93, 50 gives 1.005 and 100 gives 1.08.
        fatorAgg = fatorAgg + (id_aggressiveness_home / (double) 100) * 0.15;
        fatorAgg1 = fatorAgg1 + (id_aggressiveness_away / (double) 100) * 0.15;

        // The base weight is defence plus passing totals weighted by group, the forward groups
        // counting most, plus skill. The group-split passing totals come only from makeAllSomas.
        double somasHome = soma_defence_home + soma_passing_home * 5 + soma_passing_home_DEF * 7 + soma_passing_home_MED * 12 + soma_passing_home_ATK * 13 + soma_skill_home * 3;
        double somasAway = soma_defence_away + soma_passing_away * 5 + soma_passing_away_DEF * 7 + soma_passing_away_MED * 12 + soma_passing_away_ATK * 13 + soma_skill_away * 3;

       // 120.0 * 2 / 3.0 is 80. A passing style of 20 with a base of 1,000 therefore adds 80 ×
       // 1,000 / 80 = 1,000, and four midfielders scale that by 1 + 4/12 to about 1,333. A lower
       // passing-style value adds more weight.
       double extraParam_Home = (double) (100 - id_passingStyle_home) * somasHome / (120.0 * 2 / 3.0);
       extraParam_Home = extraParam_Home * (1 + numMED_home / (double) 12);
       double extraParam_Away = (double) (100 - id_passingStyle_away) * somasAway / (120.0 * 2 / 3.0);
        extraParam_Away = extraParam_Away * (1 + numMED_away / (double) 12);
        // Playing style shifts weight between the defenders' passing, which counts more at low
        // values, and midfield and attack passing, which count more at high values.
        double newExtraParam_Home = ((double) (100 - id_playingStyle_home) * (soma_passing_home_DEF) * 7 / 70) + ((double) (id_playingStyle_home) * soma_passing_home_MED * 12 / 50) + ((double)(id_playingStyle_home) * soma_passing_home_ATK * 13 / 20);
        double newExtraParam_Away = ((double) (100 - id_playingStyle_away) * (soma_passing_away_DEF) * 7 / 70) + ((double) (id_playingStyle_away) * soma_passing_away_MED * 12 / 50) + ((double)(id_playingStyle_away) * soma_passing_away_ATK * 13 / 20);
        // Only the home weight gets the crowd factor; both weights get their aggressiveness
        // factor.
        double newValueHome = (somasHome + extraParam_Home + newExtraParam_Home) * fatorAgg * attendanceFactor;
        double newValueAway = (somasAway + extraParam_Away + newExtraParam_Away) * fatorAgg1;

        // Example: with equal raw weights, equal aggressiveness and a crowd of 30,000, home keeps
        // the ball with probability 1.14 / 2.14, about 53%.
        if(Math.random() * (newValueHome + newValueAway) < newValueHome)
            return id_home;
        else
            return id_away;

    }

    /**
     * Decides whether the side in possession creates an attacking play. The probability is the
     * ratio of its attacking value to the defending side's value, capped and then damped by
     * high-scoring games and large leads.
     */
    private boolean Danger(int goalDiff, boolean isHome){

        double randomNumba = Math.random();

        // Nested ternary: an attacking home side gets the crowd factor (1.14 to 1.2 by band), and
        // an attacking away side gets 1.
        double attendanceFactor = isHome ? attendance <= 35000 ? 1.14 : attendance > 35000 && attendance <= 50000 ? 1.16 : attendance > 50000 && attendance <= 67000 ? 1.18 : 1.2 : 1;

        double newValueHome = 0;
        double newValueAway = 0;
        double result = 0;

        if(isHome){
            // The attacking value comes from skill and attack totals, with the attackers' attack
            // counted four times. Style terms then add to it: two attackers at playing style 70
            // add 2 × 70 / 350 = 0.4 times the value.
            newValueHome = (soma_skill_home + soma_attack_home_ATK * 4 + soma_attack_home * 2.2 + soma_passing_home_MED * 0.7 + soma_attack_home_DEF * 1 + soma_attack_home_MED * 2.2);
            newValueHome = newValueHome + (double) numDEF_home * (100 - id_playingStyle_home) * newValueHome / 1700.0 + (double) numMED_home * id_playingStyle_home * newValueHome / 1000.0 + (double) numATK_home * id_playingStyle_home * newValueHome / 350.0;
            newValueHome = newValueHome * attendanceFactor;

            // The defending value is a weighted sum of defence totals, with the attackers' defence
            // weighted 50. It is scaled by 1 + numDEF / 11 (about 1.36 with four defenders), then
            // raised by the defending side's own style terms.
            newValueAway = (1 + (double) numDEF_away / 11) * (double) (soma_defence_away * 7 + soma_defence_away_DEF * 15 + soma_defence_away_MED * 8.8 + soma_defence_away_ATK * 50 + soma_passing_away_DEF * 7);
            newValueAway = newValueAway + (double) numDEF_away * (100 - id_playingStyle_away) * newValueAway / 400.0 + (double) numMED_away * id_playingStyle_away * newValueAway / 900.0 + (double) numATK_away * id_playingStyle_away * newValueAway / 1700.0;

            // A defending value of 0 makes the ratio Infinity, which the cap below turns into
            // 0.75. If both values are 0 the ratio is NaN, and no play is created.
            result = newValueHome / newValueAway;

        }else{
            newValueAway = (soma_skill_away + soma_attack_away_ATK * 4 + soma_attack_away * 2.2 + soma_passing_away_MED * 0.7 + soma_attack_away_DEF * 1 + soma_attack_away_MED * 2.2);
            newValueAway = newValueAway + (double) numDEF_away * (100 - id_playingStyle_away) * newValueAway / 1700.0 + (double) numMED_away * id_playingStyle_away * newValueAway / 1000.0 + (double) numATK_away * id_playingStyle_away * newValueAway / 350.0;

            newValueHome = (1 + (double) numDEF_home / 11) * (double) (soma_defence_home * 7 + soma_defence_home_DEF * 15 + soma_defence_home_MED * 8.8 + soma_defence_home_ATK * 50 + soma_passing_home_DEF * 7);
            newValueHome = newValueHome + (double) numDEF_home * (100 - id_playingStyle_home) * newValueHome / 400.0 + (double) numMED_home * id_playingStyle_home * newValueHome / 900.0 + (double) numATK_home * id_playingStyle_home * newValueHome / 1700.0;

            result = newValueAway / newValueHome;

        }

        // Caps the chance of an attacking play at 75% per possession.
        if(result >= 0.75)
            result = 0.75;

        // Once more than six goals have been scored in total, every chance is cut by a fifth.
        if((home_goals + away_goals) > 6)
            result = result * 0.8;

        // The three cuts stack. A side leading by 5 goes from 0.75 to 0.75 / 1.5 / 1.5 ≈ 0.33, and
        // a lead of 7 takes a further / 2.5, to about 0.13.
        if (goalDiff > 2) {
            result = result / 1.5;
        }

        if (goalDiff > 4) {
            result = result / 1.5;
        }

        if (goalDiff > 6) {
            result = result / 2.5;
        }

        // A play happens when the uniform draw falls below the final probability.
        if (randomNumba < result) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Picks who shoots and settles whether the shot is a goal. In 75% of cases the shooter comes
     * from the position chosen by getPositionGoalScorer; otherwise it is any of slots 1 to 10. The
     * shooter's index is returned only on a goal.
     */
    private int goalScorer(boolean isHome){

        int position = 0;
        int whoScored = -1;
        double chanceForStar = 0.75;

        // position is 1, 2 or 3, the posicao_id codes that formation treats as defender,
        // midfielder and attacker.
        if(isHome)
            position = getPositionGoalScorer(true);
        else
            position = getPositionGoalScorer(false);

        double randomScorer = Math.random();
        // Holds the highest draw seen so far, so the loops below keep the player with the largest
        // draw.
        double scorerChance = 0;

        if(randomScorer < chanceForStar){
            if(isHome){
                if(position == 3){
                    whoScored = -1;
                    // Each matching player in slots 0 to 10 gets a fresh draw and the highest
                    // wins, so every player of that position is equally likely. If no starter has
                    // that position, whoScored stays -1.
                    for (int i = 0; i <= 10; i++) {
                        if (actualEleven_home.get(i).getPosicao_id() == 3) {
                            randomScorer = Math.random();
                            if (randomScorer > scorerChance) {
                                whoScored = i;
                                scorerChance = randomScorer;
                            }
                        }
                    }
                }else if(position == 2){
                    whoScored = -1;
                    for (int i = 0; i <= 10; i++) {
                        if (actualEleven_home.get(i).getPosicao_id() == 2) {
                            randomScorer = Math.random();
                            if (randomScorer > scorerChance) {
                                whoScored = i;
                                scorerChance = randomScorer;
                            }
                        }
                    }
                }else if(position == 1){
                    whoScored = -1;
                    for (int i = 0; i <= 10; i++) {
                        if (actualEleven_home.get(i).getPosicao_id() == 1) {
                            randomScorer = Math.random();
                            if (randomScorer > scorerChance) {
                                whoScored = i;
                                scorerChance = randomScorer;
                            }
                        }
                    }
                }

            }else{
                if(position == 3){
                    whoScored = -1;
                    for (int i = 0; i <= 10; i++) {
                        if (actualEleven_away.get(i).getPosicao_id() == 3) {
                            randomScorer = Math.random();
                            if (randomScorer > scorerChance) {
                                whoScored = i;
                                scorerChance = randomScorer;
                            }
                        }
                    }
                }else if(position == 2){
                    whoScored = -1;
                    for (int i = 0; i <= 10; i++) {
                        if (actualEleven_away.get(i).getPosicao_id() == 2) {
                            randomScorer = Math.random();
                            if (randomScorer > scorerChance) {
                                whoScored = i;
                                scorerChance = randomScorer;
                            }
                        }
                    }
                }else if(position == 1){
                    whoScored = -1;
                    for (int i = 0; i <= 10; i++) {
                        if (actualEleven_away.get(i).getPosicao_id() == 1) {
                            randomScorer = Math.random();
                            if (randomScorer > scorerChance) {
                                whoScored = i;
                                scorerChance = randomScorer;
                            }
                        }
                    }
                }
            }
        }else{
            whoScored = -1;
            // Fallback pick: the highest of ten draws over slots 1 to 10, so any non-goalkeeper
            // starter is equally likely.
            for (int i = 1; i < 11; i++) {
                randomScorer = Math.random();
                if(randomScorer > scorerChance){
                    whoScored = i;
                    scorerChance = randomScorer;
                }
            }
        }

        // isGoal runs even when whoScored is -1. It then keeps its default ratings of 1 and can
        // still count a chance.
        boolean isItGoal = isGoal(isHome, whoScored);

        // whoScored > 0 rejects both -1 and slot 0.
        if(isItGoal && whoScored > 0) {
            return whoScored;
        }else {
            return -1;
        }
    }

    /**
     * Maps the side's playing style to the scorer's position (1 defender, 2 midfielder, 3
     * attacker). At style 25 or lower the split is 13%, 29%, 58%; at 26–50 it is 20%, 30%, 50%. In
     * the third band it is 27%, 33%, 40%, and above that 30%, 30%, 40%.
     */
    private int getPositionGoalScorer(boolean isHome){

        int position = 0;

        // One draw decides. Values below the first cut give a defender, values above the second
        // cut give a midfielder, and the rest give an attacker. Example: style 20 with a draw of
        // 0.5 gives an attacker.
        double randomScorer = Math.random();
        if(isHome) {
            if (id_playingStyle_home <= 25) {
                if(randomScorer < 0.13)
                    position = 1;
                else {
                    if (randomScorer > 0.71)
                        position = 2;
                    else
                        position = 3;
                }
            } else if (id_playingStyle_home > 25 && id_playingStyle_home <= 50) {
                if(randomScorer < 0.2)
                    position = 1;
                else {
                    if (randomScorer > 0.7)
                        position = 2;
                    else
                        position = 3;
                }
            } else if (id_playingStyle_home > 50 && id_playingStyle_home <= 80) {
                if(randomScorer < 0.27)
                    position = 1;
                else {
                    if (randomScorer > 0.67)
                        position = 2;
                    else
                        position = 3;
                }
            } else {
                if(randomScorer < 0.30)
                    position = 1;
                else {
                    if (randomScorer > 0.7)
                        position = 2;
                    else
                        position = 3;
                }

            }

        }else{
            // The away table matches the home one except that its third band ends at 75 instead of
            // 80.
            if (id_playingStyle_away <= 25) {
                if(randomScorer < 0.13)
                    position = 1;
                else {
                    if (randomScorer > 0.71)
                        position = 2;
                    else
                        position = 3;
                }
            } else if (id_playingStyle_away > 25 && id_playingStyle_away <= 50) {
                if(randomScorer < 0.2)
                    position = 1;
                else {
                    if (randomScorer > 0.7)
                        position = 2;
                    else
                        position = 3;
                }
            } else if (id_playingStyle_away > 50 && id_playingStyle_away <= 75) {
                if(randomScorer < 0.27)
                    position = 1;
                else {
                    if (randomScorer > 0.67)
                        position = 2;
                    else
                        position = 3;
                }
            } else {
                if(randomScorer < 0.30)
                    position = 1;
                else {
                    if (randomScorer > 0.7)
                        position = 2;
                    else
                        position = 3;
                }

            }
        }
        return position;
    }

    /**
     * Computes the probability that a shot is a goal from the shooter's finishing against the
     * opposing goalkeeper and defence, records a chance, and rolls once.
     */
    private boolean isGoal(boolean isHome, int whoTryied){
        // Local variable that shadows the goal field and leaves it unchanged.
        boolean goal = false;

        // finishing and goalRate stay 1 when whoTryied is not positive.
        double finishing = 1;
        double goalRate = 1;

        double randomGoal = Math.random();
        double goalRate2 = 1;

        if(isHome && whoTryied > 0){
            // Finishing grows with the square of the shooter's ratings. Attack 80 and skill 70
            // give 80 × 4.75 × 80 + 70 × 2.25 × 70 = 30,400 + 11,025 = 41,425.
            finishing = actualEleven_home.get(whoTryied).getAtacking_real() * (double) 19 / 4 * actualEleven_home.get(whoTryied).getAtacking_real() + actualEleven_home.get(whoTryied).getSkill_real() * (double) 9 / 4 * actualEleven_home.get(whoTryied).getSkill_real();
            // Resistance uses the opposing slot 0, the goalkeeper after sorting, with handling and
            // concentration also squared.
            goalRate = actualEleven_away.get(0).getHandling_real() * (double) 13 / 2 * actualEleven_away.get(0).getHandling_real() + actualEleven_away.get(0).getConcentration_real() * (double) 33 / 10 * actualEleven_away.get(0).getConcentration_real();

        }else if(!isHome && whoTryied > 0){
            finishing = actualEleven_away.get(whoTryied).getAtacking_real() * (double) 19 / 4 * actualEleven_away.get(whoTryied).getAtacking_real() + actualEleven_away.get(whoTryied).getSkill_real() * (double) 9 / 4 * actualEleven_away.get(whoTryied).getSkill_real();
            goalRate = actualEleven_home.get(0).getHandling_real() * (double) 13 / 2 * actualEleven_home.get(0).getHandling_real() + actualEleven_home.get(0).getConcentration_real() * (double) 33 / 10 * actualEleven_home.get(0).getConcentration_real();
        }

        // Both values are rescaled by fixed ratios, then by 0.6, before they are compared.
        finishing = finishing * (double) 680 / 66645;
        goalRate = goalRate * (double) 970 / 96050;

        finishing *= 0.60;
        goalRate *= 0.60;

        if(isHome){
            // Passing style scales finishing by 0.33 + style^0.4 / 10. Style 0 gives 0.33, style
            // 50 about 0.81 and style 100 about 0.96.
            finishing = finishing * (0.33 + Math.pow(id_passingStyle_home, 0.4) / (double)10);
            // The defence term grows as the defending side's playing style falls: (150 − style)² /
            // 10000 is 1.0 at style 50 and 2.25 at style 0. It is multiplied by numDEF × numMED
            // (16 for a 4-4-2) and by the weighted defenders' and midfielders' defence, and it is
            // 0 until makeAllSomas has set the counts.
            goalRate2 = goalRate + (double)(150 - id_playingStyle_away) * (150 - id_playingStyle_away) / 10000.0 * (numDEF_away * numMED_away) * (double)9 / 150 * (soma_defence_away_DEF * 30 + soma_defence_away_MED * 14);
            // The goal probability is finishing divided by the goalkeeper rating plus the defence
            // term, capped at 0.5 below.
            goalRate2 = finishing / goalRate2;

            if (goalRate2 > 0.5)
                goalRate2 = 0.5;

            // The same draw counts a chance when it falls below 2.2 times the probability. At the
            // 0.5 cap every shot counts; at 0.1 about 22% of shots do.
            if(randomGoal < (goalRate2 * 2.2))
                nChances_home++;

            if (randomGoal < goalRate2)
                goal = true;

        }else{
            finishing = finishing * (0.33 + Math.pow(id_passingStyle_away, 0.4) / (double)10);
            // The same computation for an away shot against the home goalkeeper and defence.
            goalRate2 = goalRate + (double)(150 - id_playingStyle_home) * (150 - id_playingStyle_home) / 10000.0 * (numDEF_home * numMED_home) * (double)9 / 150 * (soma_defence_home_DEF * 30 + soma_defence_home_MED * 14);
            goalRate2 = finishing / goalRate2;

            if (goalRate2 > 0.5)
                goalRate2 = 0.5;

            if(randomGoal < (goalRate2 * 2.2))
                nChances_away++;

            if (randomGoal < goalRate2)
                goal = true;
        }


        return goal;
    }

    /**
     * Applies one step of tiring. Each outfield starter loses 0.05 plus 0.04 × aggressiveness /
     * 100 (0.07 at aggressiveness 50), and slot 0, the goalkeeper, loses 0.04. Both elevens must
     * be non-empty.
     */
    public void updateFitness(){

        for(int i = 1; i <= actualEleven_away.size()-1; i++)
            actualEleven_away.get(i).addFitness(-0.05 - ((double)id_aggressiveness_away / 100) * 0.04);

        for(int i = 1; i <= actualEleven_home.size()-1; i++)
            actualEleven_home.get(i).addFitness(-0.05 - ((double)id_aggressiveness_home / 100) * 0.04);

        actualEleven_home.get(0).addFitness(-0.04);
        actualEleven_away.get(0).addFitness(-0.04);
    }

    /**
     * Decides whether a computer side makes a substitution at this minute; goalDiff is that side's
     * margin, negative when trailing. It rolls once per remaining substitution, with odds set by
     * margin and minute. A single success calls CPUsubs, which makes at most one change.
     */
    public void isCPUchangingSubs(boolean isHome, int goalDiff, int minute, Context context){
        double randomNumba = 0;
        int isChanging = 0;

        if(isHome) {
            // Example: level at minute 80 with three substitutions left, each roll succeeds with
            // probability 0.15, so the chance of a change is 1 − 0.85³ ≈ 39%.
            for (int i = 0; i < nSubs_home; i++) {

                randomNumba = Math.random();

                // Trailing by one: no change before minute 50, then 2%, 5% and 20% per roll in the
                // following windows, and none from minute 88.
                if (goalDiff == -1) { // SO UMA DIFERENÇA
                    if (minute >= 0 && minute < 50) {
                    } else if (minute >= 50 && minute < 60) {
                        if (randomNumba < 0.02) {
                            isChanging++;
                        }
                    } else if (minute >= 60 && minute < 70) {
                        if (randomNumba < 0.05) {
                            isChanging++;
                        }
                    } else if (minute >= 70 && minute < 88) {
                        if (randomNumba < 0.2) {
                            isChanging++;
                        }
                    }
                } else if (goalDiff < -1 && goalDiff > -4) { // ENTRE DUAS A 3 DIFERENÇA
                    // Trailing by two or three starts at 0.5% per roll before minute 45 for the
                    // home side; the away branch uses minute 50 for the same step.
                    if (minute < 45) {
                        if (randomNumba < 0.005) {
                            isChanging++;
                        }
                    } else if (minute >= 45 && minute < 60) {
                        if (randomNumba < 0.1) {
                            isChanging++;
                        }
                    } else if (minute >= 60 && minute < 70) {
                        if (randomNumba < 0.18) {
                            isChanging++;
                        }
                    } else if (minute >= 70 && minute < 88) {
                        if (randomNumba < 0.2) {
                            isChanging++;
                        }
                    }
                } else if (goalDiff < -3) { // Diferença de 4 ou mais golos
                    // Trailing by four or more: 10% per roll at any minute, including 88 and
                    // later.
                    if (randomNumba < 0.1) {
                        isChanging++;
                    }
                } else if (goalDiff == 0) { // Empate
                    // Level score: changes happen only between minutes 55 and 87.
                    if (minute >= 55 && minute < 73) {
                        if (randomNumba < 0.05) {
                            isChanging++;
                        }
                    } else if (minute >= 73 && minute < 88) {
                        if (randomNumba < 0.15) {
                            isChanging++;
                        }
                    }
                } else if (goalDiff == 1) { // Apenas um golo de vantagem
                    if (minute < 65) {
                        // Math.random() never returns less than 0.0, so a one-goal lead brings no
                        // change before minute 65.
                        if (randomNumba < 0.0) {
                            isChanging++;
                        }
                    } else if (minute >= 65 && minute < 72) {
                        if (randomNumba < 0.06) {
                            isChanging++;
                        }
                    } else if (minute >= 72 && minute < 87) {
                        if (randomNumba < 0.12) {
                            isChanging++;
                        }
                    }
                } else if (goalDiff == 2) { // Duas diferenças
                    // Leading by two: 0.1% per roll before minute 50, rising to 15% between
                    // minutes 70 and 86 (12% for the away side).
                    if (minute < 50) {
                        if (randomNumba < 0.001) {
                            isChanging++;
                        }
                    } else if (minute >= 50 && minute < 60) {
                        if (randomNumba < 0.04) {
                            isChanging++;
                        }
                    } else if (minute >= 60 && minute < 70) {
                        if (randomNumba < 0.066) {
                            isChanging++;
                        }
                    } else if (minute >= 70 && minute < 87) {
                        if (randomNumba < 0.15) {
                            isChanging++;
                        }
                    }
                } else if (goalDiff >= 3) { // Diferença de 3 ou mais golos
                    // Leading by three or more: up to 50% per roll from minute 75.
                    if (minute < 65) {
                        if (randomNumba < 0.03) {
                            isChanging++;
                        }
                    } else if (minute >= 65 && minute < 75) {
                        if (randomNumba < 0.12) {
                            isChanging++;
                        }
                    } else if (minute >= 75 && minute < 88) {
                        if (randomNumba < 0.5) {
                            isChanging++;
                        }
                    }
                }
            }
        }else{
            for (int i = 0; i < nSubs_away; i++) {

                randomNumba = Math.random();

                if (goalDiff == -1) { // SO UMA DIFERENÇA
                    if (minute >= 0 && minute < 50) {
                    } else if (minute >= 50 && minute < 60) {
                        if (randomNumba < 0.02) {
                            isChanging++;
                        }
                    } else if (minute >= 60 && minute < 70) {
                        if (randomNumba < 0.05) {
                            isChanging++;
                        }
                    } else if (minute >= 70 && minute < 88) {
                        if (randomNumba < 0.2) {
                            isChanging++;
                        }
                    }
                } else if (goalDiff < -1 && goalDiff > -4) { // ENTRE DUAS A 3 DIFERENÇA
                    if (minute < 50) {
                        if (randomNumba < 0.005) {
                            isChanging++;
                        }
                    } else if (minute >= 50 && minute < 60) {
                        if (randomNumba < 0.1) {
                            isChanging++;
                        }
                    } else if (minute >= 60 && minute < 70) {
                        if (randomNumba < 0.18) {
                            isChanging++;
                        }
                    } else if (minute >= 70 && minute < 88) {
                        if (randomNumba < 0.2) {
                            isChanging++;
                        }
                    }
                } else if (goalDiff < -3) { // Diferença de 4 ou mais golos
                    if (randomNumba < 0.1) {
                        isChanging++;
                    }
                } else if (goalDiff == 0) { // Empate
                    if (minute >= 55 && minute < 73) {
                        if (randomNumba < 0.05) {
                            isChanging++;
                        }
                    } else if (minute >= 73 && minute < 88) {
                        if (randomNumba < 0.15) {
                            isChanging++;
                        }
                    }
                } else if (goalDiff == 1) { // Apenas um golo de vantagem
                    // The away side's one-goal-lead window opens at minute 60 rather than 65, with
                    // its own odds.
                    if (minute < 60) {
                        if (randomNumba < 0.0) {
                            isChanging++;
                        }
                    } else if (minute >= 60 && minute < 72) {
                        if (randomNumba < 0.04) {
                            isChanging++;
                        }
                    } else if (minute >= 72 && minute < 87) {
                        if (randomNumba < 0.185) {
                            isChanging++;
                        }
                    }
                } else if (goalDiff == 2) { // Duas diferenças
                    if (minute < 50) {
                        if (randomNumba < 0.001) {
                            isChanging++;
                        }
                    } else if (minute >= 50 && minute < 60) {
                        if (randomNumba < 0.04) {
                            isChanging++;
                        }
                    } else if (minute >= 60 && minute < 70) {
                        if (randomNumba < 0.066) {
                            isChanging++;
                        }
                    } else if (minute >= 70 && minute < 87) {
                        if (randomNumba < 0.12) {
                            isChanging++;
                        }
                    }
                } else if (goalDiff >= 3) { // Diferença de 3 ou mais golos
                    if (minute < 65) {
                        if (randomNumba < 0.03) {
                            isChanging++;
                        }
                    } else if (minute >= 65 && minute < 75) {
                        if (randomNumba < 0.12) {
                            isChanging++;
                        }
                    } else if (minute >= 75 && minute < 87) {
                        if (randomNumba < 0.5) {
                            isChanging++;
                        }
                    }
                }
            }
        }

        // A check with no successful roll clears isCPUChanging; after a success, CPUsubs and
        // makeSub set the flag.
        if(isChanging == 0){
            isCPUChanging = false;
        }

        if(isChanging > 0) {
            CPUsubs(isHome, goalDiff, minute, context);
        }

    }

    /**
     * Chooses which starter a computer side takes off, then hands over to makeSub; slot 0 is never
     * considered and players who came on earlier are skipped. The rating depends on the margin:
     * lowest attack when trailing by one or two, highest overall when trailing by three or more,
     * lowest overall when level, lowest defence when ahead.
     */
    private void CPUsubs(boolean isHome, int goalDiff, int minute, Context context){

        int positionSubOut = 0;
        double criterion = 99;

        int indexOut = 0;

        // Position counts for the current eleven, recounted on every call because earlier
        // substitutions may have changed the shape.
        int numDEF = 0;
        int numMED = 0;
        int numATK = 0;

        if(isHome){
            for(int i = 0; i < actualEleven_home.size(); i++){
                if(actualEleven_home.get(i).getPosicao_id() == 1)
                    numDEF++;
                else if(actualEleven_home.get(i).getPosicao_id() == 2)
                    numMED++;
                else if(actualEleven_home.get(i).getPosicao_id() == 3)
                    numATK++;
            }
        }else{
            for(int i = 0; i < actualEleven_away.size(); i++){
                if(actualEleven_away.get(i).getPosicao_id() == 1)
                    numDEF++;
                else if(actualEleven_away.get(i).getPosicao_id() == 2)
                    numMED++;
                else if(actualEleven_away.get(i).getPosicao_id() == 3)
                    numATK++;
            }
        }

        if(isHome){
            if(goalDiff < 0 && goalDiff > -3){
                for(int i = 1; i < 11; i++){
                    // Eligibility keeps a minimum shape: defenders only while more than three
                    // remain, midfielders only while more than two remain, attackers always. In a
                    // 4-4-2 every outfield starter is eligible; in a 3-5-2 no defender is.
                    if((actualEleven_home.get(i).getPosicao_id() == 1 && numDEF > 3) || (actualEleven_home.get(i).getPosicao_id() == 2 && numMED > 2) || (actualEleven_home.get(i).getPosicao_id() == 3)) {
                        // Scans the ids of players already brought on, so none of them is taken
                        // off again.
                        int joaoAlreadySub = 0;
                        for(int j = 0; j < idSubsHomeIn.size(); j++){
                            if(actualEleven_home.get(i).getId_jog() == idSubsHomeIn.get(j))
                                joaoAlreadySub = 1;
                        }
                        // criterion starts at 99, so only a player with attack below 99 can be
                        // picked; on a tie the earlier slot is kept.
                        if (actualEleven_home.get(i).getAtacking_real() < criterion && joaoAlreadySub == 0) {
                            criterion = actualEleven_home.get(i).getAtacking_real();
                            positionSubOut = actualEleven_home.get(i).getPosicao_id();
                            indexOut = i;
                        }
                    }
                }
            }else if(goalDiff <= -3){
                // Trailing by three or more takes off the highest-rated eligible player, so
                // criterion restarts at 0; midfielders are eligible here only while more than
                // three remain.
                criterion = 0;
                for(int i = 1; i < 11; i++){
                    if((actualEleven_home.get(i).getPosicao_id() == 1 && numDEF > 3) || (actualEleven_home.get(i).getPosicao_id() == 2 && numMED > 3) || (actualEleven_home.get(i).getPosicao_id() == 3)) {
                        int joaoAlreadySub = 0;
                        for(int j = 0; j < idSubsHomeIn.size(); j++){
                            if(actualEleven_home.get(i).getId_jog() == idSubsHomeIn.get(j))
                                joaoAlreadySub = 1;
                        }
                        if (actualEleven_home.get(i).getOverall_real() > criterion && joaoAlreadySub == 0) {
                            criterion = actualEleven_home.get(i).getOverall_real();
                            positionSubOut = actualEleven_home.get(i).getPosicao_id();
                            indexOut = i;
                        }
                    }
                }
            }else if(goalDiff == 0){
                // Level and worth more than 1.25 times the opponent: the looser guard applies.
                // Otherwise the stricter guard (more than four defenders, more than three
                // midfielders) usually leaves only attackers as candidates.
                if((playersValues_home / (double)playersValues_away) > 1.25){
                    for(int i = 1; i < 11; i++){
                        if((actualEleven_home.get(i).getPosicao_id() == 1 && numDEF > 3) || (actualEleven_home.get(i).getPosicao_id() == 2 && numMED > 2) || (actualEleven_home.get(i).getPosicao_id() == 3)) {
                            int joaoAlreadySub = 0;
                            for(int j = 0; j < idSubsHomeIn.size(); j++){
                                if(actualEleven_home.get(i).getId_jog() == idSubsHomeIn.get(j))
                                    joaoAlreadySub = 1;
                            }
                            if (actualEleven_home.get(i).getOverall_real() < criterion && joaoAlreadySub == 0) {
                                criterion = actualEleven_home.get(i).getOverall_real();
                                positionSubOut = actualEleven_home.get(i).getPosicao_id();
                                indexOut = i;
                            }
                        }
                    }
                }else{
                    for(int i = 1; i < 11; i++){
                        if((actualEleven_home.get(i).getPosicao_id() == 1 && numDEF > 4) || (actualEleven_home.get(i).getPosicao_id() == 2 && numMED > 3) || (actualEleven_home.get(i).getPosicao_id() == 3)) {
                            int joaoAlreadySub = 0;
                            for(int j = 0; j < idSubsHomeIn.size(); j++){
                                if(actualEleven_home.get(i).getId_jog() == idSubsHomeIn.get(j))
                                    joaoAlreadySub = 1;
                            }
                            if (actualEleven_home.get(i).getOverall_real() < criterion && joaoAlreadySub == 0) {
                                criterion = actualEleven_home.get(i).getOverall_real();
                                positionSubOut = actualEleven_home.get(i).getPosicao_id();
                                indexOut = i;
                            }
                        }
                    }
                }
            }else{
                // Ahead: the eligible starter with the lowest real defence goes off, under the
                // stricter guard.
                for(int i = 1; i < 11; i++){
                    if((actualEleven_home.get(i).getPosicao_id() == 1 && numDEF > 4) || (actualEleven_home.get(i).getPosicao_id() == 2 && numMED > 3) || (actualEleven_home.get(i).getPosicao_id() == 3)) {
                        int joaoAlreadySub = 0;
                        for(int j = 0; j < idSubsHomeIn.size(); j++){
                            if(actualEleven_home.get(i).getId_jog() == idSubsHomeIn.get(j))
                                joaoAlreadySub = 1;
                        }
                        if (actualEleven_home.get(i).getDefence_real() < criterion && joaoAlreadySub == 0) {
                            criterion = actualEleven_home.get(i).getDefence_real();
                            positionSubOut = actualEleven_home.get(i).getPosicao_id();
                            indexOut = i;
                        }
                    }
                }
            }

        }else{
            // Away branch, the same in structure as the home branch but reading the away eleven
            // and idSubsAwayIn.
            if(goalDiff < 0 && goalDiff > -3){
                for(int i = 1; i < 11; i++){
                    if((actualEleven_away.get(i).getPosicao_id() == 1 && numDEF > 3) || (actualEleven_away.get(i).getPosicao_id() == 2 && numMED > 2) || (actualEleven_away.get(i).getPosicao_id() == 3)) {
                        int joaoAlreadySub = 0;
                        for(int j = 0; j < idSubsAwayIn.size(); j++){
                            if(actualEleven_away.get(i).getId_jog() == idSubsAwayIn.get(j))
                                joaoAlreadySub = 1;
                        }
                        if (actualEleven_away.get(i).getAtacking_real() < criterion && joaoAlreadySub == 0) {
                            criterion = actualEleven_away.get(i).getAtacking_real();
                            positionSubOut = actualEleven_away.get(i).getPosicao_id();
                            indexOut = i;
                        }
                    }
                }
            }else if(goalDiff <= -3){
                criterion = 0;
                for(int i = 1; i < 11; i++){
                    if((actualEleven_away.get(i).getPosicao_id() == 1 && numDEF > 3) || (actualEleven_away.get(i).getPosicao_id() == 2 && numMED > 3) || (actualEleven_away.get(i).getPosicao_id() == 3)) {
                        int joaoAlreadySub = 0;
                        for(int j = 0; j < idSubsAwayIn.size(); j++){
                            if(actualEleven_away.get(i).getId_jog() == idSubsAwayIn.get(j))
                                joaoAlreadySub = 1;
                        }
                        if (actualEleven_away.get(i).getOverall_real() > criterion && joaoAlreadySub == 0) {
                            criterion = actualEleven_away.get(i).getOverall_real();
                            positionSubOut = actualEleven_away.get(i).getPosicao_id();
                            indexOut = i;
                        }
                    }
                }
            }else if(goalDiff == 0){
                if((playersValues_away / (double)playersValues_home) > 1.25){
                    for(int i = 1; i < 11; i++){
                        if((actualEleven_away.get(i).getPosicao_id() == 1 && numDEF > 3) || (actualEleven_away.get(i).getPosicao_id() == 2 && numMED > 2) || (actualEleven_away.get(i).getPosicao_id() == 3)) {
                            int joaoAlreadySub = 0;
                            for(int j = 0; j < idSubsAwayIn.size(); j++){
                                if(actualEleven_away.get(i).getId_jog() == idSubsAwayIn.get(j))
                                    joaoAlreadySub = 1;
                            }
                            if (actualEleven_away.get(i).getOverall_real() < criterion && joaoAlreadySub == 0) {
                                criterion = actualEleven_away.get(i).getOverall_real();
                                positionSubOut = actualEleven_away.get(i).getPosicao_id();
                                indexOut = i;
                            }
                        }
                    }
                }else{
                    for(int i = 1; i < 11; i++){
                        if((actualEleven_away.get(i).getPosicao_id() == 1 && numDEF > 4) || (actualEleven_away.get(i).getPosicao_id() == 2 && numMED > 3) || (actualEleven_away.get(i).getPosicao_id() == 3)) {
                            int joaoAlreadySub = 0;
                            for(int j = 0; j < idSubsAwayIn.size(); j++){
                                if(actualEleven_away.get(i).getId_jog() == idSubsAwayIn.get(j))
                                    joaoAlreadySub = 1;
                            }
                            if (actualEleven_away.get(i).getOverall_real() < criterion && joaoAlreadySub == 0) {
                                criterion = actualEleven_away.get(i).getOverall_real();
                                positionSubOut = actualEleven_away.get(i).getPosicao_id();
                                indexOut = i;
                            }
                        }
                    }
                }
            }else{
                for(int i = 1; i < 11; i++){
                    if((actualEleven_away.get(i).getPosicao_id() == 1 && numDEF > 4) || (actualEleven_away.get(i).getPosicao_id() == 2 && numMED > 3) || (actualEleven_away.get(i).getPosicao_id() == 3)) {
                        int joaoAlreadySub = 0;
                        for(int j = 0; j < idSubsAwayIn.size(); j++){
                            if(actualEleven_away.get(i).getId_jog() == idSubsAwayIn.get(j))
                                joaoAlreadySub = 1;
                        }
                        if (actualEleven_away.get(i).getDefence_real() < criterion && joaoAlreadySub == 0) {
                            criterion = actualEleven_away.get(i).getDefence_real();
                            positionSubOut = actualEleven_away.get(i).getPosicao_id();
                            indexOut = i;
                        }
                    }
                }
            }
        }

        // indexOut still 0 means no starter qualified, so no change is made and the flag is
        // cleared.
        if(indexOut == 0 || positionSubOut == 0){
            isCPUChanging = false;
        }else
            makeSub(isHome, indexOut, goalDiff, minute, context);
    }

    /**
     * Brings on the best bench outfielder for the situation: attack when trailing, overall when
     * level, defence when ahead. It saves the outgoing player's match data, swaps the two players
     * and re-sorts. The soma_ totals are not touched here; makeAllSomas rebuilds them from the new
     * eleven.
     */
    private void makeSub(boolean isHome, int indexSubOut, int goalDiff, int minute, Context context){

        double criterionOut = 0;
        // -1 marks that no bench player was found. criterionOut starts at 0, so a candidate needs
        // a rating above 0.
        int indexSubIn = -1;
        if(isHome){
            if(goalDiff < 0) {
                for (int i = 0; i < subs_home.size(); i++) {
                    // posicao_id 0, the goalkeeper code, is skipped, so a bench goalkeeper is
                    // never brought on.
                    if (subs_home.get(i).getPosicao_id() > 0 && subs_home.get(i).getAtacking_real() > criterionOut) {
                        criterionOut = subs_home.get(i).getAtacking_real();
                        indexSubIn = i;
                    }
                }
            }else if(goalDiff == 0){
                for (int i = 0; i < subs_home.size(); i++) {
                    if (subs_home.get(i).getPosicao_id() > 0 && subs_home.get(i).getOverall_real() > criterionOut) {
                        criterionOut = subs_home.get(i).getOverall_real();
                        indexSubIn = i;
                    }
                }
            }else{
                for (int i = 0; i < subs_home.size(); i++) {
                    if (subs_home.get(i).getPosicao_id() > 0 && subs_home.get(i).getDefence_real() > criterionOut) {
                        criterionOut = subs_home.get(i).getDefence_real();
                        indexSubIn = i;
                    }
                }
            }

            if(indexSubIn == -1){
                isCPUChanging = false;
            }else {
                // The change goes ahead, so the flag lets the caller see that a computer
                // substitution happened.
                isCPUChanging = true;

                SQLHandler_player player_handler = new SQLHandler_player(context);

                // The outgoing player's fitness is raised by 4.5 before it is saved.
                actualEleven_home.get(indexSubOut).addFitness(4.5);

                // Morale follows the score at the moment of the change; a level score changes
                // nothing.
                if(home_goals > away_goals) {
                    actualEleven_home.get(indexSubOut).addMoralVitoria(home_goals - away_goals, true);
                } else {
                    if(home_goals < away_goals)
                        actualEleven_home.get(indexSubOut).addMoralLoss(away_goals - home_goals, true);
                }

                // Saves the outgoing player's fitness, games played (plus one), goal and conceded
                // counts, morale and overall rating through the player handler, which is closed
                // before the lists change.
                player_handler.setFitness(actualEleven_home.get(indexSubOut).getId_jog(), actualEleven_home.get(indexSubOut).getFitness());
                player_handler.setJogosEpoca(actualEleven_home.get(indexSubOut).getId_jog(), actualEleven_home.get(indexSubOut).getJogos_epoca() + 1);

                player_handler.setJogosTotal(actualEleven_home.get(indexSubOut).getId_jog(), actualEleven_home.get(indexSubOut).getJogos_total() + 1);
                player_handler.setGolosTotal(actualEleven_home.get(indexSubOut).getId_jog(), actualEleven_home.get(indexSubOut).getGolos_total());
                player_handler.setGolosEpoca(actualEleven_home.get(indexSubOut).getId_jog(), actualEleven_home.get(indexSubOut).getGolos_epoca());
                player_handler.setGolosInThisTeam(actualEleven_home.get(indexSubOut).getId_jog(), actualEleven_home.get(indexSubOut).getGolos_inThisTeam());

                player_handler.setGolosConcedidosEpoca(actualEleven_home.get(indexSubOut).getId_jog(), actualEleven_home.get(indexSubOut).getGolos_concedidos_epoca());
                player_handler.setGolosConcedidosTotal(actualEleven_home.get(indexSubOut).getId_jog(), actualEleven_home.get(indexSubOut).getGolos_concedidos_total());

                player_handler.setMoral(actualEleven_home.get(indexSubOut).getId_jog(), actualEleven_home.get(indexSubOut).getMoral());
                player_handler.setOVR_Real(actualEleven_home.get(indexSubOut).getId_jog(), actualEleven_home.get(indexSubOut).getOverall_real());

                player_handler.close();

                // Ids are logged before the lists change, because the removals below shift the
                // indices.
                idSubsHomeIn.add(subs_home.get(indexSubIn).getId_jog());
                idSubsHomeOut.add(actualEleven_home.get(indexSubOut).getId_jog());

                // The incoming player is appended before being removed from the bench, since
                // indexSubIn still points at it until then; the eleven keeps its size.
                actualEleven_home.remove(indexSubOut);
                actualEleven_home.add(subs_home.get(indexSubIn));
                subs_home.remove(indexSubIn);

                // The minute is appended together with the two ids so the three logs stay aligned.
                nSubs_home--;
                subsMinuteHome.add(minute);

                Comparator<Player> positionComparator = new Comparator<Player>() {
                    @Override
                    public int compare(Player p1, Player p2) {
                        return p1.getPosicao_id() - p2.getPosicao_id(); // Ascending
                    }
                };

                Comparator<Player> nameComparator = new Comparator<Player>() {
                    @Override
                    public int compare(Player p1, Player p2) {
                        int result = 0;

                        if (p1.getPosicao_id() == p2.getPosicao_id()) {
                            result = ((p1.getName()).compareTo(p2.getName())); // Ascending
                        }

                        return result;
                    }
                };

                // The new player was appended at the end. Re-sorting restores the goalkeeper at
                // slot 0 and the position grouping that the other methods rely on.
                Collections.sort(actualEleven_home, positionComparator);
                Collections.sort(actualEleven_home, nameComparator);

                Collections.sort(subs_home, positionComparator);
                Collections.sort(subs_home, nameComparator);
            }
        }else {

            // Away branch, mirroring the home branch on the away lists and logs.
            if(goalDiff < 0) {
                for (int i = 0; i < subs_away.size(); i++) {
                    if (subs_away.get(i).getPosicao_id() > 0 && subs_away.get(i).getAtacking_real() > criterionOut) {
                        criterionOut = subs_away.get(i).getAtacking_real();
                        indexSubIn = i;
                    }
                }
            }else if(goalDiff == 0){
                for (int i = 0; i < subs_away.size(); i++) {
                    if (subs_away.get(i).getPosicao_id() > 0 && subs_away.get(i).getOverall_real() > criterionOut) {
                        criterionOut = subs_away.get(i).getOverall_real();
                        indexSubIn = i;
                    }
                }
            }else{
                for (int i = 0; i < subs_away.size(); i++) {
                    if (subs_away.get(i).getPosicao_id() > 0 && subs_away.get(i).getDefence_real() > criterionOut) {
                        criterionOut = subs_away.get(i).getDefence_real();
                        indexSubIn = i;
                    }
                }
            }

            if(indexSubIn == -1){
                isCPUChanging = false;
            }else {
                isCPUChanging = true;

                SQLHandler_player player_handler = new SQLHandler_player(context);

                actualEleven_away.get(indexSubOut).addFitness(4.5);

                if(away_goals > home_goals) {
                    actualEleven_away.get(indexSubOut).addMoralVitoria(away_goals - home_goals, false);
                } else {
                    if(away_goals < home_goals)
                        actualEleven_away.get(indexSubOut).addMoralLoss(home_goals - away_goals, false);
                }

                player_handler.setFitness(actualEleven_away.get(indexSubOut).getId_jog(), actualEleven_away.get(indexSubOut).getFitness());
                player_handler.setJogosEpoca(actualEleven_away.get(indexSubOut).getId_jog(), actualEleven_away.get(indexSubOut).getJogos_epoca() + 1);

                player_handler.setJogosTotal(actualEleven_away.get(indexSubOut).getId_jog(), actualEleven_away.get(indexSubOut).getJogos_total() + 1);
                player_handler.setGolosTotal(actualEleven_away.get(indexSubOut).getId_jog(), actualEleven_away.get(indexSubOut).getGolos_total());
                player_handler.setGolosEpoca(actualEleven_away.get(indexSubOut).getId_jog(), actualEleven_away.get(indexSubOut).getGolos_epoca());
                player_handler.setGolosInThisTeam(actualEleven_away.get(indexSubOut).getId_jog(), actualEleven_away.get(indexSubOut).getGolos_inThisTeam());

                player_handler.setGolosConcedidosEpoca(actualEleven_away.get(indexSubOut).getId_jog(), actualEleven_away.get(indexSubOut).getGolos_concedidos_epoca());
                player_handler.setGolosConcedidosTotal(actualEleven_away.get(indexSubOut).getId_jog(), actualEleven_away.get(indexSubOut).getGolos_concedidos_total());

                player_handler.setMoral(actualEleven_away.get(indexSubOut).getId_jog(), actualEleven_away.get(indexSubOut).getMoral());
                player_handler.setOVR_Real(actualEleven_away.get(indexSubOut).getId_jog(), actualEleven_away.get(indexSubOut).getOverall_real());

                player_handler.close();

                idSubsAwayIn.add(subs_away.get(indexSubIn).getId_jog());
                idSubsAwayOut.add(actualEleven_away.get(indexSubOut).getId_jog());

                actualEleven_away.remove(indexSubOut);
                actualEleven_away.add(subs_away.get(indexSubIn));
                subs_away.remove(indexSubIn);

                nSubs_away--;
                subsMinuteAway.add(minute);

                Comparator<Player> positionComparator = new Comparator<Player>() {
                    @Override
                    public int compare(Player p1, Player p2) {
                        return p1.getPosicao_id() - p2.getPosicao_id(); // Ascending
                    }
                };

                Comparator<Player> nameComparator = new Comparator<Player>() {
                    @Override
                    public int compare(Player p1, Player p2) {
                        int result = 0;

                        if (p1.getPosicao_id() == p2.getPosicao_id()) {
                            result = ((p1.getName()).compareTo(p2.getName())); // Ascending
                        }

                        return result;
                    }
                };

                Collections.sort(actualEleven_away, positionComparator);
                Collections.sort(actualEleven_away, nameComparator);

                Collections.sort(subs_away, positionComparator);
                Collections.sort(subs_away, nameComparator);
            }
        }

    }

    /**
     * Rolls for an injury once per call: 0.4% that one happens, and in that case 40% that it hits
     * the home side. Over 90 calls the chance of at least one injury is 1 − 0.996^90, about 30%.
     */
    public void isInjuryFunc(int actualMinute){

        isInjury_home = false;
        isInjury_away = false;

        double randomNumberA = Math.random();
        double randomNumberB = Math.random();

        // The side is drawn up front; it matters only when the injury roll below succeeds.
        boolean isHomeInjured = randomNumberA < 0.4;


        if(randomNumberB < 0.004){
            int playerACCIDENT = 0;
            double criteria = 0;
            double injuryValue;
            double randomChance;

            if(isHomeInjured){
                isInjury_home = true;
                injuryValue = injuryValue();

                // One draw per slot picks the player with the highest draw, so every starter, the
                // goalkeeper included, is equally likely.
                for (int i = 0; i < actualEleven_home.size(); i++) {
                    randomChance = Math.random();
                    if (randomChance > criteria){
                        criteria = randomChance;
                        playerACCIDENT = i;
                    }
                }

                // Fitness drops by the injury amount, and the id, minute and rounded amount are
                // logged together.
                actualEleven_home.get(playerACCIDENT).addFitness(-injuryValue);

                idInjuryPlayerHome.add(actualEleven_home.get(playerACCIDENT).getId_jog());
                minutesInjuryHome.add(actualMinute);
                fitnessInjuryLostHome.add((int)Math.round(injuryValue));

            }else{
                isInjury_away = true;
                injuryValue = injuryValue();

                for (int i = 0; i < actualEleven_away.size(); i++) {
                    randomChance = Math.random();
                    if (randomChance > criteria){
                        criteria = randomChance;
                        playerACCIDENT = i;
                    }
                }

                actualEleven_away.get(playerACCIDENT).addFitness(-injuryValue);

                idInjuryPlayerAway.add(actualEleven_away.get(playerACCIDENT).getId_jog());
                minutesInjuryAway.add(actualMinute);
                fitnessInjuryLostAway.add((int)Math.round(injuryValue));
            }
        }

    }

    /**
     * Draws the fitness lost. 40% of the time it is a light knock of 3.5 to 7, 30% of the time a
     * serious one of 22.5 to 45, and otherwise 9.25 to 18.5. The factor 0.5 + rando2 / 2 spreads
     * each case between half and all of its maximum.
     */
    private double injuryValue(){
        double rando = Math.random();
        double rando2 = Math.random();
        double result = 7;

        result = rando < 0.4 ? 7 * (0.5 + rando2/2) : rando > 0.7 ? 45 * (0.5 + rando2/2) : 18.5 * (0.5 + rando2/2);

        return result;
    }

    /**
     * Lets a computer side change tactics once in each of three windows; goalDiff is the side's
     * margin, negative when trailing. Conditions test the values read at the start of the call.
     * Shifts are applied without clamping, so repeated shifts can push values outside 0–100.
     */
    public void isCPUchangingStrat(boolean isHome, int goalDiff, int minute){

        double randomnessFactor = Math.random();

        int passingStyle = 0;
        int playingStyle = 0;
        int aggressive = 0;

        if(isHome){
            passingStyle = id_passingStyle_home;
            playingStyle = id_playingStyle_home;
            aggressive = id_aggressiveness_home;

            // First window, minutes 46 to 64.
            if(minute > 45 && minute <= (45 + 19) && !isCPUchangingStrat_45){
                // Trailing by three or more: a 5% chance per call to lower playing and passing
                // style by 20 each, when they are above 35 and 40.
                if(goalDiff <= -3){
                    if(randomnessFactor < 0.05){
                        if(playingStyle > 35)
                            id_playingStyle_home -= 20;
                        if(passingStyle > 40)
                            id_passingStyle_home -= 20;

                        isCPUchangingStrat_45 = true;
                    }
                }else if(goalDiff == 0){
                    // Level: the window closes without any change.
                    if(randomnessFactor < 0.05){
                        isCPUchangingStrat_45 = true;
                    }
                }else if(goalDiff >= -2 && goalDiff < 0){
                    // Trailing by one or two: playing style rises by 15 if it is below 60.
                    if(randomnessFactor < 0.05){
                        if(playingStyle < 60)
                            id_playingStyle_home += 15;

                        isCPUchangingStrat_45 = true;
                    }
                }else if(goalDiff >= 3){
                    // Leading by three or more: playing and passing style rise, and aggressiveness
                    // drops by 30 if it is above 40.
                    if(randomnessFactor < 0.05){
                        if(playingStyle < 60)
                            id_playingStyle_home += 15;

                        if(passingStyle < 60)
                            id_passingStyle_home += 10;

                        if(aggressive > 40)
                            id_aggressiveness_home -= 30;

                        isCPUchangingStrat_45 = true;
                    }
                }else{
                    // Leading by one or two: a 20% chance per call to close the window without any
                    // change.
                    if(randomnessFactor < 0.2){
                        isCPUchangingStrat_45 = true;
                    }
                }
            }else if(minute > 64 && minute <= (64 + 15) && !isCPUchangingStrat_65){
                // Second window, minutes 65 to 79.
                if(goalDiff < -2){
                    if(randomnessFactor < 0.095){
                        if(playingStyle > 33)
                            id_playingStyle_home -= 20;
                        if(passingStyle > 40)
                            id_passingStyle_home -= 20;
                        if(aggressive > 38)
                            id_aggressiveness_home -= 35;

                        isCPUchangingStrat_65 = true;
                    }
                }else if(goalDiff == 0){
                    if(randomnessFactor < 0.05){
                        if(playingStyle < 66)
                            id_playingStyle_home += 10;
                        if(aggressive < 40)
                            id_aggressiveness_home += 25;

                        isCPUchangingStrat_65 = true;
                    }
                }else if(goalDiff >= -2 && goalDiff < 0){
                    // Example: trailing 0–1 at minute 70 with a draw below 0.095, playing 55,
                    // passing 50 and aggressiveness 45 become 71, 68 and 65.
                    if(randomnessFactor < 0.095){
                        if(playingStyle < 70)
                            id_playingStyle_home += 16;
                        if(passingStyle < 66)
                            id_passingStyle_home += 18;
                        if(aggressive < 50)
                            id_aggressiveness_home += 20;

                        isCPUchangingStrat_65 = true;
                    }
                }else if(goalDiff > 3){
                    // goalDiff > 3 means a lead of four or more; aggressiveness is set to 20
                    // outright.
                    if(randomnessFactor < 0.125){
                        id_aggressiveness_home = 20;

                        isCPUchangingStrat_65 = true;
                    }
                }else{
                    // Leads of one to three land here and close the window without a change.
                    if(randomnessFactor < 0.11){
                        isCPUchangingStrat_65 = true;
                    }
                }
            }else if(minute > 79 && minute <= (79 + 8) && !isCPUchangingStrat_80){
                // Last window, minutes 80 to 87. Trailing by two or more sets aggressiveness to 0.
                if(goalDiff <= -2){
                    if(randomnessFactor < 0.33){
                        if(playingStyle > 33)
                            id_playingStyle_home -= 20;

                        id_aggressiveness_home = 0;

                        isCPUchangingStrat_80 = true;
                    }
                }else if(goalDiff == 0){
                    if(randomnessFactor < 0.1){
                        if(playingStyle < 75)
                            id_playingStyle_home += 10;
                        if(aggressive < 70)
                            id_aggressiveness_home += 20;

                        isCPUchangingStrat_80 = true;
                    }
                }else if(goalDiff > -2 && goalDiff < 0){
                    // Trailing by exactly one: all three values can rise by 20.
                    if(randomnessFactor < 0.2){
                        if(playingStyle < 77)
                            id_playingStyle_home += 20;
                        if(passingStyle < 60)
                            id_passingStyle_home += 20;
                        if(aggressive < 75)
                            id_aggressiveness_home += 20;

                        isCPUchangingStrat_80 = true;
                    }
                }else if(goalDiff > 2){
                    // Leading by three or more: passing and playing style drop by 25, and
                    // aggressiveness is set to 1 if it is above 23.
                    if(randomnessFactor < 0.22){
                        if(passingStyle > 50)
                            id_passingStyle_home -= 25;
                        if(playingStyle > 40)
                            id_playingStyle_home -= 25;

                        if(aggressive > 23)
                            id_aggressiveness_home = 1;

                        isCPUchangingStrat_80 = true;
                    }
                }else{
                    // Leading by one or two: passing style drops by 10 if it is above 50.
                    if(randomnessFactor < 0.13){
                        if(passingStyle > 50)
                            id_passingStyle_home -= 10;

                        isCPUchangingStrat_80 = true;
                    }
                }
            }
        }else{
            // Away side: the same windows and shared flags as the home side, with its own amounts,
            // such as a passing cut of 30 in the first window.
            passingStyle = id_passingStyle_away;
            playingStyle = id_playingStyle_away;
            aggressive = id_aggressiveness_away;

            if(minute > 45 && minute <= (45 + 19) && !isCPUchangingStrat_45){
                if(goalDiff <= -3){
                    if(randomnessFactor < 0.05){
                        if(playingStyle > 35)
                            id_playingStyle_away -= 20;
                        if(passingStyle > 40)
                            id_passingStyle_away -= 30;

                        isCPUchangingStrat_45 = true;
                    }
                }else if(goalDiff == 0){
                    if(randomnessFactor < 0.05){
                        isCPUchangingStrat_45 = true;
                    }
                }else if(goalDiff >= -2 && goalDiff < 0){
                    if(randomnessFactor < 0.05){
                        if(playingStyle < 60)
                            id_playingStyle_away += 15;

                        isCPUchangingStrat_45 = true;
                    }
                }else if(goalDiff >= 3){
                    if(randomnessFactor < 0.05){
                        if(playingStyle < 60)
                            id_playingStyle_away += 15;
                        if(passingStyle < 60)
                            id_passingStyle_away += 10;
                        if(aggressive > 40)
                            id_aggressiveness_away -= 35;

                        isCPUchangingStrat_45 = true;
                    }
                }else{
                    if(randomnessFactor < 0.2){
                        isCPUchangingStrat_45 = true;
                    }
                }
            }else if(minute > 64 && minute <= (64 + 15) && !isCPUchangingStrat_65){
                if(goalDiff < -2){
                    if(randomnessFactor < 0.115){
                        if(playingStyle > 33)
                            id_playingStyle_away -= 20;
                        if(passingStyle > 40)
                            id_passingStyle_away -= 20;
                        if(aggressive > 38)
                            id_aggressiveness_away -= 25;

                        isCPUchangingStrat_65 = true;
                    }
                }else if(goalDiff == 0){
                    if(randomnessFactor < 0.05){
                        if(aggressive < 40)
                            id_aggressiveness_away += 8;

                        isCPUchangingStrat_65 = true;
                    }
                }else if(goalDiff >= -2 && goalDiff < 0){
                    if(randomnessFactor < 0.095){
                        if(playingStyle < 70)
                            id_playingStyle_away += 11;
                        if(passingStyle < 66)
                            id_passingStyle_away += 13;
                        if(aggressive < 50)
                            id_aggressiveness_away += 13;

                        isCPUchangingStrat_65 = true;
                    }
                }else if(goalDiff > 3){
                    if(randomnessFactor < 0.125){
                        id_aggressiveness_away = 10;

                        isCPUchangingStrat_65 = true;
                    }
                }else{
                    // Leads of one to three in the second window also adjust the away side's
                    // tactics, while the home side only closes the window.
                    if(randomnessFactor < 0.1){
                        if(playingStyle > 70)
                            id_playingStyle_away -= 11;
                        if(passingStyle < 56)
                            id_passingStyle_away += 13;

                        isCPUchangingStrat_65 = true;
                    }
                }
            }else if(minute > 79 && minute <= (79 + 8) && !isCPUchangingStrat_80){
                if(goalDiff <= -2){
                    if(randomnessFactor < 0.33){
                        if(playingStyle > 33)
                            id_playingStyle_away -= 20;

                        // Trailing by two or more late in the match sets away aggressiveness to
                        // 20.
                        id_aggressiveness_away = 20;

                        isCPUchangingStrat_80 = true;
                    }
                }else if(goalDiff == 0){
                    if(randomnessFactor < 0.1){
                        if(playingStyle > 72)
                            id_playingStyle_away -= 10;
                        if(passingStyle < 50)
                            id_passingStyle_away += 10;
                        if(aggressive < 70)
                            id_aggressiveness_away += 20;

                        isCPUchangingStrat_80 = true;
                    }
                }else if(goalDiff > -2 && goalDiff < 0){
                    if(randomnessFactor < 0.22){
                        if(playingStyle < 77)
                            id_playingStyle_away += 20;
                        if(passingStyle < 60)
                            id_passingStyle_away += 20;
                        if(aggressive < 75)
                            id_aggressiveness_away += 20;

                        isCPUchangingStrat_80 = true;
                    }
                }else if(goalDiff > 2){
                    if(randomnessFactor < 0.22){
                        if(passingStyle > 50)
                            id_passingStyle_away -= 25;
                        if(playingStyle > 40)
                            id_playingStyle_away -= 25;

                        if(aggressive > 33)
                            id_aggressiveness_away = 5;

                        isCPUchangingStrat_80 = true;
                    }
                }else{
                    // Late leads of one or two lower playing and passing style and raise
                    // aggressiveness for the away side.
                    if(randomnessFactor < 0.13){
                        if(playingStyle > 40)
                            id_playingStyle_away -= 15;
                        if(passingStyle > 50)
                            id_passingStyle_away -= 10;
                        if(aggressive < 50)
                            id_aggressiveness_away += 15;

                        isCPUchangingStrat_80 = true;
                    }
                }
            }
        }
    }

    public int getId_home() {
        return id_home;
    }

    public int getId_away() {
        return id_away;
    }

    /**
     * Returns the field itself, not a copy, so a caller's changes alter the match state and must
     * keep the goalkeeper at slot 0.
     */
    public ArrayList<Player> getActualEleven_home() {
        return actualEleven_home;
    }

    public ArrayList<Player> getActualEleven_away() {
        return actualEleven_away;
    }

    /**
     * The live bench list, subject to the same rule as the elevens.
     */
    public ArrayList<Player> getSubs_home() {
        return subs_home;
    }

    public ArrayList<Player> getSubs_away() {
        return subs_away;
    }

    public int getSoma_defence_home_now() {
        return soma_defence_home_now;
    }

    public int getSoma_passing_home_now() {
        return soma_passing_home_now;
    }

    public int getSoma_attack_home_now() {
        return soma_attack_home_now;
    }

    public int getSoma_skill_home_now() {
        return soma_skill_home_now;
    }

    public double getSoma_fitness_home_now() {
        return soma_fitness_home_now;
    }

    public int getSoma_defence_away_now() {
        return soma_defence_away_now;
    }

    public int getSoma_passing_away_now() {
        return soma_passing_away_now;
    }

    public int getSoma_attack_away_now() {
        return soma_attack_away_now;
    }

    public int getSoma_skill_away_now() {
        return soma_skill_away_now;
    }

    public double getSoma_fitness_away_now() {
        return soma_fitness_away_now;
    }

    public int getPlayersValues_home() {
        return playersValues_home;
    }

    public int getPlayersValues_away() {
        return playersValues_away;
    }

    public int getPlayersSalaries_home() {
        return playersSalaries_home;
    }

    public int getPlayersSalaries_away() {
        return playersSalaries_away;
    }

    public int getWeek() {
        return week;
    }

    public int getAttendance() {
        return attendance;
    }

    public void setName_home(String name_home) {
        this.name_home = name_home;
    }

    public void setName_away(String name_away) {
        this.name_away = name_away;
    }

    /**
     * Number of runGame steps in which the home side had the ball.
     */
    public int getPossHome() {
        return possHome;
    }

    public int getHome_goals() {
        return home_goals;
    }

    public int getAway_goals() {
        return away_goals;
    }

    /**
     * Returns the flag set by the latest runGame step; it is unrelated to the private
     * isGoal(boolean, int) overload that rolls a shot.
     */
    public boolean isGoal() {
        return goal;
    }

    public boolean isGoalIsHome() {
        return goalIsHome;
    }

    public void setGoalIsHome(boolean goalIsHome) {
        this.goalIsHome = goalIsHome;
    }

    public String getLastScorer() {
        return lastScorer;
    }

    public void setLastScorer(String lastScorer) {
        this.lastScorer = lastScorer;
    }

    public int getnAttackingPlays_home() {
        return nAttackingPlays_home;
    }

    public int getnAttackingPlays_away() {
        return nAttackingPlays_away;
    }

    public int getnChances_home() {
        return nChances_home;
    }

    public int getnChances_away() {
        return nChances_away;
    }

    public boolean isCPUChanging() {
        return isCPUChanging;
    }

    /**
     * Lets the caller reset the substitution flag.
     */
    public void setCPUChanging(boolean CPUChanging) {
        isCPUChanging = CPUChanging;
    }

    public boolean isHomeCPU() {
        return isHomeCPU;
    }

    public boolean isAwayCPU() {
        return isAwayCPU;
    }

    /**
     * Read together with getIdSubsHomeIn and getIdSubsHomeOut: the same index in each describes
     * one substitution.
     */
    public ArrayList<Integer> getSubsMinuteHome() {
        return subsMinuteHome;
    }

    public ArrayList<Integer> getSubsMinuteAway() {
        return subsMinuteAway;
    }

    public ArrayList<Integer> getIdSubsHomeIn() {
        return idSubsHomeIn;
    }

    public ArrayList<Integer> getIdSubsHomeOut() {
        return idSubsHomeOut;
    }

    public ArrayList<Integer> getIdSubsAwayIn() {
        return idSubsAwayIn;
    }

    public ArrayList<Integer> getIdSubsAwayOut() {
        return idSubsAwayOut;
    }

    public boolean isInjury_home() {
        return isInjury_home;
    }

    public boolean isInjury_away() {
        return isInjury_away;
    }

    public ArrayList<Integer> getMinutesInjuryHome() {
        return minutesInjuryHome;
    }

    public ArrayList<Integer> getMinutesInjuryAway() {
        return minutesInjuryAway;
    }

    /**
     * Read together with the minutes and fitness-lost lists: the same index in each describes one
     * injury.
     */
    public ArrayList<Integer> getIdInjuryPlayerHome() {
        return idInjuryPlayerHome;
    }

    public ArrayList<Integer> getIdInjuryPlayerAway() {
        return idInjuryPlayerAway;
    }

    public ArrayList<Integer> getFitnessInjuryLostHome() {
        return fitnessInjuryLostHome;
    }

    public ArrayList<Integer> getFitnessInjuryLostAway() {
        return fitnessInjuryLostAway;
    }

    public String getName_home() {
        return name_home;
    }

    public String getName_away() {
        return name_away;
    }

    /**
     * Current tactic values, which isCPUchangingStrat may have shifted since kick-off.
     */
    public int getId_playingStyle_home() {
        return id_playingStyle_home;
    }

    public int getId_passingStyle_home() {
        return id_passingStyle_home;
    }

    public int getId_aggressiveness_home() {
        return id_aggressiveness_home;
    }

    public int getId_playingStyle_away() {
        return id_playingStyle_away;
    }

    public int getId_passingStyle_away() {
        return id_passingStyle_away;
    }

    public int getId_aggressiveness_away() {
        return id_aggressiveness_away;
    }

    public void setId_playingStyle_home(int id_playingStyle_home) {
        this.id_playingStyle_home = id_playingStyle_home;
    }

    public void setId_playingStyle_away(int id_playingStyle_away) {
        this.id_playingStyle_away = id_playingStyle_away;
    }

    public void setId_passingStyle_home(int id_passingStyle_home) {
        this.id_passingStyle_home = id_passingStyle_home;
    }

    public void setId_passingStyle_away(int id_passingStyle_away) {
        this.id_passingStyle_away = id_passingStyle_away;
    }

    public void setId_aggressiveness_home(int id_aggressiveness_home) {
        this.id_aggressiveness_home = id_aggressiveness_home;
    }

    public void setId_aggressiveness_away(int id_aggressiveness_away) {
        this.id_aggressiveness_away = id_aggressiveness_away;
    }

    /**
     * Substitutions left; isCPUchangingSubs rolls once for each of them.
     */
    public int getnSubs_home() {
        return nSubs_home;
    }

    public int getnSubs_away() {
        return nSubs_away;
    }

    /**
     * Changing this changes how many rolls isCPUchangingSubs makes for the home side.
     */
    public void setnSubs_home(int nSubs_home) {
        this.nSubs_home = nSubs_home;
    }

    public void setnSubs_away(int nSubs_away) {
        this.nSubs_away = nSubs_away;
    }

    /**
     * Overwrites the home score, which Danger, makeSub's morale step and later goal differences
     * read.
     */
    public void setHome_goals(int home_goals) {
        this.home_goals = home_goals;
    }

    /**
     * Penalty counts are only stored here and returned by the getters below.
     */
    public void setPenaltiesHome(int penaltiesHome) {
        this.penaltiesHome = penaltiesHome;
    }

    public void setPenaltiesAway(int penaltiesAway) {
        this.penaltiesAway = penaltiesAway;
    }

    public int getPenaltiesHome() {
        return penaltiesHome;
    }

    public int getPenaltiesAway() {
        return penaltiesAway;
    }


}
