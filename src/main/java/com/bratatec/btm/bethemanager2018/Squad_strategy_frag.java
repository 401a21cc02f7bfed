/*
 * Builds the pre-match strategy screen for the user's team. It finds the team's fixture for the
 * current week and picks the opponent from it. It then shows the opponent's name, table place,
 * manager and star rating, the home side's stadium, and the opponent's last five finished league
 * results as colored circles. Three seek bars edit playing style, passing style and
 * aggressiveness, which are read from and written back to the tactics store. onCreateView runs the
 * loaders in a fixed order: checkCupWeek sets isCup, loadResult uses it to choose the fixture and
 * sets nextMatch and id_rival, and the stadium, rival and manager loaders then read those two
 * fields.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * All state lives in fields filled during onCreateView. The team id arrives only through the
 * fragment arguments and the week only through SQLHandler_info. Each database handler is opened,
 * queried and closed inside one method, so no handler is kept between calls.
 */
public class Squad_strategy_frag extends Fragment {

    /**
     * Local copies of the three tactic values held by SQLHandler_tactics. They seed the seek bars,
     * are overwritten when a bar is released, and are reloaded on resume.
     */
    private int passingStyle = 0;
    private int playingStyle = 0;
    private int aggressiveness = 0;
    /**
     * Current game week from SQLHandler_info. It is the key for the fixture lookup and for the
     * cup-week checks.
     */
    private int week;
    /**
     * Read from the "team_id" argument; identifies the user's side in every fixture and cup query.
     */
    private int id_team;
    /**
     * Derived in loadResult as whichever side of nextMatch is not id_team. The rival, manager and
     * recent-form lookups all use it.
     */
    private int id_rival;
    /**
     * The rival's finished league results, sorted oldest first and cut to at most five entries by
     * loadResult before setBallsUI reads them.
     */
    private ArrayList<Result> resultsTeam;
    /**
     * The fixture for the current week, taken from the cup store or the league store. The stadium
     * views and loadHomeDiv read its home id.
     */
    private Result nextMatch;
    private int rivalPlace;
    private String rivalName;
    private String stadiumName;
    private String stadiumCity;
    private String managerName;
    private int managerstars;

    protected LinearLayout stad_linearlayout;
    protected LinearLayout manager_linearlayout;
    protected SeekBar playingBar;
    protected SeekBar passingBar;
    protected SeekBar aggressivenessBar;
    protected TextView rivalName_TxtV;
    protected TextView rivalManagerName_TxtV;
    protected TextView rivalPlace_TxtV;
    protected TextView rivalManagerStars_TxtV;
    protected TextView stadName;
    protected TextView stadCity;
    protected TextView ball1;
    protected TextView ball2;
    protected TextView ball3;
    protected TextView ball4;
    protected TextView ball5;
    protected TextView bt_stadium;
    protected TextView bt_manager;

    /**
     * True only when checkCupWeek finds a cup week whose league match is done and whose cup match
     * is not. loadResult reads it to choose the cup fixture.
     */
    private boolean isCup = false;

    /**
     * Sets no arguments. The caller must call setArguments with an int under "team_id" before the
     * view is created, because onCreateView reads getArguments() without a null check.
     */
    public static Squad_strategy_frag newInstance() {
        Squad_strategy_frag squadStrategyFrag = new Squad_strategy_frag();

        return squadStrategyFrag;
    }

    public Squad_strategy_frag() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        id_team = getArguments().getInt("team_id");

        // The week is loaded before any loader runs, because checkCupWeek, loadResult and
        // isPlayerInCup all key their queries on it.
        SQLHandler_info dbHandler1 = new SQLHandler_info(getActivity());
        week = dbHandler1.getWeek();
        dbHandler1.close();

        View view = inflater.inflate(R.layout.fragment_squad_strategy_frag, container, false);

        playingBar = view.findViewById(R.id.seekBar_playingstyle);
        passingBar = view.findViewById(R.id.seekBar_passingstyle);
        aggressivenessBar = view.findViewById(R.id.seekBar_aggressiveness);
        stadName = view.findViewById(R.id.strategy_stadiumname);
        stadCity = view.findViewById(R.id.strategy_stadiumcity);
        bt_stadium = view.findViewById(R.id.bt_strategy_stadium_);
        stad_linearlayout = view.findViewById(R.id.strategy_LL_stadium);
        rivalName_TxtV = view.findViewById(R.id.strategy_opponentname);
        rivalPlace_TxtV = view.findViewById(R.id.strategy_opponentplace);
        rivalManagerName_TxtV = view.findViewById(R.id.strategy_managername);
        rivalManagerStars_TxtV = view.findViewById(R.id.strategy_managerstars);
        bt_manager = view.findViewById(R.id.bt_strategy_manager);
        manager_linearlayout = view.findViewById(R.id.strategy_LL_manager);
        ball1 = view.findViewById(R.id.strategy_game1);
        ball2 = view.findViewById(R.id.strategy_game2);
        ball3 = view.findViewById(R.id.strategy_game3);
        ball4 = view.findViewById(R.id.strategy_game4);
        ball5 = view.findViewById(R.id.strategy_game5);

        // The order matters. checkCupWeek must set isCup before loadResult picks the fixture, and
        // loadResult must set nextMatch and id_rival before loadStadium, loadRival and
        // loadRivaManagerl dereference them. loadTactics must run before the setProgress calls
        // below.
        checkCupWeek();
        loadTactics();
        loadResult();
        loadStadium();
        loadRival();
        loadRivaManagerl();

        // The bars get their stored values before any change listener is attached, so these calls
        // reach no listener. Each listener instead copies the field value when it is created.
        playingBar.setProgress(playingStyle);
        passingBar.setProgress(passingStyle);
        aggressivenessBar.setProgress(aggressiveness);

        // Opens the stadium screen for the fixture's home side. The two ids passed are the home
        // team's id and its division, not necessarily the rival's.
        stad_linearlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Stadiums.class);
                intent.putExtra("id_user", nextMatch.getId_home());
                // loadHomeDiv queries the team store at click time rather than at load time, so
                // the division is looked up anew on each tap.
                intent.putExtra("div_user", loadHomeDiv());
                startActivity(intent);
            }
        });

        // Opens the manager screen for the opponent, keyed by id_rival as resolved in loadResult.
        manager_linearlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), userManager.class);
                intent.putExtra("id_user", id_rival);
                startActivity(intent);
            }
        });


        // All three bar listeners share one pattern. onProgressChanged only records the value in
        // the listener's own progress field, and the value is saved once in onStopTrackingTouch. A
        // drag therefore causes a single database write rather than one per step.
        playingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Seeded with the value loaded by loadTactics. If the user touches and releases the
            // bar without moving it, that same value is written back.
            int progress = playingStyle;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The field and the tactics store are both updated on release, so the field stays
                // equal to what was last saved from this bar.
                final SQLHandler_tactics dbHandler3 = new SQLHandler_tactics(getActivity());

                playingStyle = progress;
                dbHandler3.setPlayingStyle(progress);
                dbHandler3.close();
            }
        });
        // Same record-then-save-on-release pattern as the playing style bar, applied to passing
        // style.
        passingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Starts at the loaded passing style and tracks every later move of the bar.
            int progress = passingStyle;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                final SQLHandler_tactics dbHandler3 = new SQLHandler_tactics(getActivity());

                // Keeps the field in step with the stored passing style after each release.
                passingStyle = progress;
                dbHandler3.setPassingStyle(progress);
                dbHandler3.close();
            }
        });
        // Same pattern again, for aggressiveness.
        aggressivenessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Starts at the loaded aggressiveness value.
            int progress = aggressiveness;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                final SQLHandler_tactics dbHandler3 = new SQLHandler_tactics(getActivity());

                // Keeps the field in step with the stored aggressiveness after each release.
                aggressiveness = progress;
                dbHandler3.setAggressiveness(progress);
                dbHandler3.close();
            }
        });


        return view;
    }


    /**
     * The stadium shown belongs to whichever team is at home in nextMatch. That is the user's own
     * ground for a home fixture and the rival's ground for an away one.
     */
    private void loadStadium() {
        SQLHandler_stadium dbHandler2 = new SQLHandler_stadium(Squad_strategy_frag.this.getActivity());
        stadiumName = dbHandler2.getStadiumNameByID(nextMatch.getId_home());
        stadiumCity = dbHandler2.getStadiumCityByID(nextMatch.getId_home());
        dbHandler2.close();
        stadName.setText(stadiumName);
        stadCity.setText(stadiumCity);
        // The arrow button draws a glyph from the icon font. Both the string and the typeface
        // asset must be present, or the button shows the raw character.
        String fa_right = getActivity().getString(R.string.font_awesome_rightarrow_icon);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        bt_stadium.setTypeface(font);
        bt_stadium.setText(fa_right);

    }

    /**
     * Shows the rival's name and table place. The place text is built from resource strings for an
     * ordinal suffix.
     */
    private void loadRival() {
        SQLHandler_team dbHandler2 = new SQLHandler_team(Squad_strategy_frag.this.getActivity());
        rivalName = dbHandler2.getTeamNameByID(id_rival);
        rivalPlace = dbHandler2.getTeamPlaceByID(id_rival);
        dbHandler2.close();

        rivalName_TxtV.setText(rivalName);
        // Places 1, 2 and 3 each show only their own resource string, with no number prepended.
        // Every other value, including 0, 11, 12, 13 and 21, goes to the last branch. For example,
        // place 7 becomes "7" followed by places_th.
        if (rivalPlace == 1) {
            rivalPlace_TxtV.setText(getResources().getString(R.string.places_st));
        } else if (rivalPlace == 2) {
            rivalPlace_TxtV.setText(getResources().getString(R.string.places_nd));
        } else if (rivalPlace == 3) {
            rivalPlace_TxtV.setText(getResources().getString(R.string.places_rd));
        } else {
            rivalPlace_TxtV.setText(Integer.toString(rivalPlace) + getResources().getString(R.string.places_th));
        }
    }

    /**
     * Colors up to five circles with the rival's recent form. The list is oldest first, so the
     * newest result always lands on ball1 and older ones move outward. With n results, index i
     * fills ball(n − i). An empty list matches no branch and leaves every circle with its layout
     * background.
     */
    private void setBallsUI() {
        // The color rule, repeated for every slot: equal goals gives the yellow draw circle. If
        // the home side scored more, the circle is dark green when the rival was at home and red
        // otherwise. If the away side scored more, it is dark green when the rival was away and
        // red otherwise. Dark green therefore means the rival won and red that it lost.
        if (resultsTeam.size() == 1) {
            if (resultsTeam.get(0).getGoalsHome() == resultsTeam.get(0).getGoalsAway()) {
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            } else if (resultsTeam.get(0).getGoalsHome() > resultsTeam.get(0).getGoalsAway()) {
                if (resultsTeam.get(0).getId_home() == id_rival) {
                    ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsTeam.get(0).getGoalsHome() < resultsTeam.get(0).getGoalsAway()) {
                if (resultsTeam.get(0).getId_away() == id_rival) {
                    ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            }
        } else if (resultsTeam.size() == 2) {
            // With two results, index 0 (the older) fills ball2 and index 1 (the newer) fills
            // ball1.
            if (resultsTeam.get(0).getGoalsHome() == resultsTeam.get(0).getGoalsAway()) {
                ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            } else if (resultsTeam.get(0).getGoalsHome() > resultsTeam.get(0).getGoalsAway()) {
                if (resultsTeam.get(0).getId_home() == id_rival) {
                    ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsTeam.get(0).getGoalsHome() < resultsTeam.get(0).getGoalsAway()) {
                if (resultsTeam.get(0).getId_away() == id_rival) {
                    ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            }
            // The newest of the two results takes ball1.
            if (resultsTeam.get(1).getGoalsHome() == resultsTeam.get(1).getGoalsAway()) {
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            } else if (resultsTeam.get(1).getGoalsHome() > resultsTeam.get(1).getGoalsAway()) {
                if (resultsTeam.get(1).getId_home() == id_rival) {
                    ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsTeam.get(1).getGoalsHome() < resultsTeam.get(1).getGoalsAway()) {
                if (resultsTeam.get(1).getId_away() == id_rival) {
                    ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            }
        } else if (resultsTeam.size() == 3) {
            // With three results, for example weeks 5, 6 and 7, week 5 fills ball3, week 6 ball2
            // and week 7 ball1.
            if (resultsTeam.get(0).getGoalsHome() == resultsTeam.get(0).getGoalsAway()) {
                ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            } else if (resultsTeam.get(0).getGoalsHome() > resultsTeam.get(0).getGoalsAway()) {
                if (resultsTeam.get(0).getId_home() == id_rival) {
                    ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsTeam.get(0).getGoalsHome() < resultsTeam.get(0).getGoalsAway()) {
                if (resultsTeam.get(0).getId_away() == id_rival) {
                    ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            }
            // Middle result of three goes to ball2.
            if (resultsTeam.get(1).getGoalsHome() == resultsTeam.get(1).getGoalsAway()) {
                ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            } else if (resultsTeam.get(1).getGoalsHome() > resultsTeam.get(1).getGoalsAway()) {
                if (resultsTeam.get(1).getId_home() == id_rival) {
                    ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsTeam.get(1).getGoalsHome() < resultsTeam.get(1).getGoalsAway()) {
                if (resultsTeam.get(1).getId_away() == id_rival) {
                    ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            }
            // Newest of three goes to ball1.
            if (resultsTeam.get(2).getGoalsHome() == resultsTeam.get(2).getGoalsAway()) {
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            } else if (resultsTeam.get(2).getGoalsHome() > resultsTeam.get(2).getGoalsAway()) {
                if (resultsTeam.get(2).getId_home() == id_rival) {
                    ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsTeam.get(2).getGoalsHome() < resultsTeam.get(2).getGoalsAway()) {
                if (resultsTeam.get(2).getId_away() == id_rival) {
                    ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            }
        } else if (resultsTeam.size() == 4) {
            // With four results, index 0 fills ball4 down to index 3 in ball1.
            if (resultsTeam.get(0).getGoalsHome() == resultsTeam.get(0).getGoalsAway()) {
                ball4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            } else if (resultsTeam.get(0).getGoalsHome() > resultsTeam.get(0).getGoalsAway()) {
                if (resultsTeam.get(0).getId_home() == id_rival) {
                    ball4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsTeam.get(0).getGoalsHome() < resultsTeam.get(0).getGoalsAway()) {
                if (resultsTeam.get(0).getId_away() == id_rival) {
                    ball4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            }
            // Second-oldest of four goes to ball3.
            if (resultsTeam.get(1).getGoalsHome() == resultsTeam.get(1).getGoalsAway()) {
                ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            } else if (resultsTeam.get(1).getGoalsHome() > resultsTeam.get(1).getGoalsAway()) {
                if (resultsTeam.get(1).getId_home() == id_rival) {
                    ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsTeam.get(1).getGoalsHome() < resultsTeam.get(1).getGoalsAway()) {
                if (resultsTeam.get(1).getId_away() == id_rival) {
                    ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            }
            // Third of four goes to ball2.
            if (resultsTeam.get(2).getGoalsHome() == resultsTeam.get(2).getGoalsAway()) {
                ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            } else if (resultsTeam.get(2).getGoalsHome() > resultsTeam.get(2).getGoalsAway()) {
                if (resultsTeam.get(2).getId_home() == id_rival) {
                    ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsTeam.get(2).getGoalsHome() < resultsTeam.get(2).getGoalsAway()) {
                if (resultsTeam.get(2).getId_away() == id_rival) {
                    ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            }
            // Newest of four goes to ball1.
            if (resultsTeam.get(3).getGoalsHome() == resultsTeam.get(3).getGoalsAway()) {
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            } else if (resultsTeam.get(3).getGoalsHome() > resultsTeam.get(3).getGoalsAway()) {
                if (resultsTeam.get(3).getId_home() == id_rival) {
                    ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsTeam.get(3).getGoalsHome() < resultsTeam.get(3).getGoalsAway()) {
                if (resultsTeam.get(3).getId_away() == id_rival) {
                    ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            }
        } else if (resultsTeam.size() == 5) {
            // With five results, the most loadResult keeps, index 0 fills ball5 and index 4 fills
            // ball1, so every circle is colored.
            if (resultsTeam.get(0).getGoalsHome() == resultsTeam.get(0).getGoalsAway()) {
                ball5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            } else if (resultsTeam.get(0).getGoalsHome() > resultsTeam.get(0).getGoalsAway()) {
                if (resultsTeam.get(0).getId_home() == id_rival) {
                    ball5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsTeam.get(0).getGoalsHome() < resultsTeam.get(0).getGoalsAway()) {
                if (resultsTeam.get(0).getId_away() == id_rival) {
                    ball5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball5.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            }
            // Second-oldest of five goes to ball4.
            if (resultsTeam.get(1).getGoalsHome() == resultsTeam.get(1).getGoalsAway()) {
                ball4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            } else if (resultsTeam.get(1).getGoalsHome() > resultsTeam.get(1).getGoalsAway()) {
                if (resultsTeam.get(1).getId_home() == id_rival) {
                    ball4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsTeam.get(1).getGoalsHome() < resultsTeam.get(1).getGoalsAway()) {
                if (resultsTeam.get(1).getId_away() == id_rival) {
                    ball4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball4.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            }
            // Middle result of five goes to ball3.
            if (resultsTeam.get(2).getGoalsHome() == resultsTeam.get(2).getGoalsAway()) {
                ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            } else if (resultsTeam.get(2).getGoalsHome() > resultsTeam.get(2).getGoalsAway()) {
                if (resultsTeam.get(2).getId_home() == id_rival) {
                    ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsTeam.get(2).getGoalsHome() < resultsTeam.get(2).getGoalsAway()) {
                if (resultsTeam.get(2).getId_away() == id_rival) {
                    ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball3.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            }
            // Second-newest of five goes to ball2.
            if (resultsTeam.get(3).getGoalsHome() == resultsTeam.get(3).getGoalsAway()) {
                ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            } else if (resultsTeam.get(3).getGoalsHome() > resultsTeam.get(3).getGoalsAway()) {
                if (resultsTeam.get(3).getId_home() == id_rival) {
                    ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsTeam.get(3).getGoalsHome() < resultsTeam.get(3).getGoalsAway()) {
                if (resultsTeam.get(3).getId_away() == id_rival) {
                    ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball2.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            }
            // Newest of five goes to ball1.
            if (resultsTeam.get(4).getGoalsHome() == resultsTeam.get(4).getGoalsAway()) {
                ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_subyellow));
            } else if (resultsTeam.get(4).getGoalsHome() > resultsTeam.get(4).getGoalsAway()) {
                if (resultsTeam.get(4).getId_home() == id_rival) {
                    ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            } else if (resultsTeam.get(4).getGoalsHome() < resultsTeam.get(4).getGoalsAway()) {
                if (resultsTeam.get(4).getId_away() == id_rival) {
                    ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
                } else {
                    ball1.setBackground(getResources().getDrawable(R.drawable.circletextview_32dp_red));
                }
            }
        }
    }

    /**
     * Loads the rival manager's name and star rating for id_rival, then renders the rating as five
     * icon-font glyphs.
     */
    private void loadRivaManagerl() {
        SQLHandler_manager dbHandler2 = new SQLHandler_manager(Squad_strategy_frag.this.getActivity());
        managerName = dbHandler2.getManagerNameByID(id_rival);
        managerstars = dbHandler2.getManagerStarsByID(id_rival);
        dbHandler2.close();

        rivalManagerName_TxtV.setText(managerName);

        String fa_star_empty = getString(R.string.font_awesome_empty_stars_icon);
        String fa_star_full = getString(R.string.font_awesome_full_stars_icon);
        String fa_right = getActivity().getString(R.string.font_awesome_rightarrow_icon);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        // The stars text view and the arrow button both need the icon typeface, because their text
        // is glyph strings and not readable characters.
        rivalManagerStars_TxtV.setTypeface(font);

        bt_manager.setTypeface(font);
        bt_manager.setText(fa_right);

        // Ratings 1 to 4 show that many full stars followed by empty ones. For example, 3 gives
        // full, full, full, empty, empty.
        if (managerstars == 1) {
            rivalManagerStars_TxtV.setText(fa_star_full+fa_star_empty+fa_star_empty+fa_star_empty+fa_star_empty);
        } else if (managerstars == 2) {
            rivalManagerStars_TxtV.setText(fa_star_full+fa_star_full+fa_star_empty+fa_star_empty+fa_star_empty);
        } else if (managerstars == 3) {
            rivalManagerStars_TxtV.setText(fa_star_full+fa_star_full+fa_star_full+fa_star_empty+fa_star_empty);
        } else if (managerstars == 4) {
            rivalManagerStars_TxtV.setText(fa_star_full+fa_star_full+fa_star_full+fa_star_full+fa_star_empty);
        } else {
            // Any value outside 1 to 4 falls here, including 0 and negative numbers as well as 5
            // and above, and shows five full stars.
            rivalManagerStars_TxtV.setText(fa_star_full+fa_star_full+fa_star_full+fa_star_full+fa_star_full);
        }
    }

    /**
     * Looks up the division of the fixture's home team at the moment of the call. Only the stadium
     * click handler uses it, so nextMatch is already set by then.
     */
    private int loadHomeDiv() {

        SQLHandler_team dbHandler1 = new SQLHandler_team(Squad_strategy_frag.this.getActivity());
        int div_home = dbHandler1.getDivByID(nextMatch.getId_home());
        dbHandler1.close();

        return div_home;
    }

    /**
     * Chooses the week's fixture, derives the rival, and loads and trims the rival's recent league
     * results. The code relies on getResult returning a match, since nextMatch is dereferenced
     * right after without a null check.
     */
    private void loadResult() {
        // The cup fixture is used only when both hold: checkCupWeek marked this as a cup week
        // still to be played, and isPlayerInCup says the team still takes part. Otherwise the
        // league fixture for the week is used.
        if (isCup && isPlayerInCup()) {
            SQLHandler_resultCup dbHandler0 = new SQLHandler_resultCup(getActivity());
            nextMatch = dbHandler0.getResult(week, id_team);
            dbHandler0.close();
        } else {
            SQLHandler_result dbHandler1 = new SQLHandler_result(getActivity());
            nextMatch = dbHandler1.getResult(week, id_team);
            dbHandler1.close();
        }
        // The rival is the other side of the fixture. If the user's team is at home the rival is
        // the away team, and the reverse otherwise.
        if (nextMatch.getId_home() == id_team) {
            id_rival = nextMatch.getId_away();
        } else {
            id_rival = nextMatch.getId_home();
        }

        // Form always comes from the league result store, even when the fixture itself is a cup
        // match.
        SQLHandler_result dbHandler2 = new SQLHandler_result(getActivity());
        resultsTeam = dbHandler2.getAllisDoneResultsByID(id_rival);
        dbHandler2.close();
        // Sorts by ascending week so the oldest results are at the front. The trimming loop and
        // the slot mapping in setBallsUI both depend on that order.
        Comparator<Result> compareByWeek = new Comparator<Result>() {
            public int compare(Result o1, Result o2) {
                return o1.getWeek() - o2.getWeek();
            }
        };
        Collections.sort(resultsTeam, compareByWeek);

        // Drops results from the front until five remain. For example, results for weeks 1 to 7
        // lose weeks 1 and 2, leaving weeks 3 to 7.
        if (resultsTeam.size() > 5) {
            while (resultsTeam.size() > 5) {
                resultsTeam.remove(0);
            }
        }
        // Runs after sorting and trimming, because setBallsUI assumes at most five entries in
        // oldest-first order.
        setBallsUI();

    }

    // In a cup week, the cup match is next once the league match is done and the cup match is not.
    private void checkCupWeek() {
        // Set only in the listed cup weeks, where it holds whether the league match of this week
        // is done. In any other week it stays false, so isCup ends false whatever the cup store
        // says.
        boolean isCupDone = false;
        // Only weeks 4, 8, 10, 14, 18 and 22 are treated as cup weeks.
        if (week == 4 || week == 8 || week == 10 || week == 14 || week == 18 || week == 22) {
            SQLHandler_result dbHandler1 = new SQLHandler_result(getActivity());
            isCupDone = dbHandler1.isDone(week, id_team);
            dbHandler1.close();
        }

        // The cup store is queried every week, including weeks outside the list where its answer
        // cannot change the outcome.
        SQLHandler_resultCup dbHandler2 = new SQLHandler_resultCup(getActivity());
        boolean isCupDoneCheck = dbHandler2.isDone(week, id_team);

        dbHandler2.close();
        // Example: in week 8, with the league match done and the cup match not done, isCup becomes
        // true. Once the cup match is also done, it becomes false again.
        if (isCupDone && !isCupDoneCheck) {
           isCup = true;
        } else {
            isCup = false;
        }
    }

    /**
     * Reports whether the team still has cup fixtures to play, with an extra exclusion in week 4
     * based on league rank.
     */
    private boolean isPlayerInCup() {

        SQLHandler_team dbHandler4 = new SQLHandler_team(Squad_strategy_frag.this.getActivity());
        int rank = dbHandler4.getTeamRankByID(id_team);
        dbHandler4.close();

        SQLHandler_resultCup dbHandler2 = new SQLHandler_resultCup(getActivity());
        // Counts the team's cup matches that are not yet done; any positive count keeps the team
        // in the cup.
        int cupMatches = dbHandler2.getCupCountisNotDone(id_team);
        dbHandler2.close();

        boolean outcome = false;
        if (cupMatches > 0) {
            outcome = true;
        }
        // In week 4, a rank below 5 forces false even with pending cup matches. For example, rank
        // 3 gives false and rank 5 keeps the count-based result. In other weeks rank is fetched
        // but not used.
        if (week == 4) {
            if (rank < 5) {
                outcome = false;
            }
        }

        return outcome;
    }

    /**
     * Copies the three stored tactic values into the fields. onCreateView calls it before seeding
     * the bars, and onResume calls it again.
     */
    private void loadTactics() {

        SQLHandler_tactics dbHandler3 = new SQLHandler_tactics(Squad_strategy_frag.this.getActivity());
        playingStyle = dbHandler3.getPlayingStyle();
        passingStyle = dbHandler3.getPassingStyle();
        aggressiveness = dbHandler3.getAggressiveness();
        dbHandler3.close();
    }

    /**
     * Reloads only the three fields. The seek bars are not set again here, and each listener keeps
     * its own progress copy.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadTactics();
    }

}
