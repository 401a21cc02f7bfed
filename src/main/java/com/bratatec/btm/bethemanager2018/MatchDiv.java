package com.bratatec.btm.bethemanager2018;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity that shows six matches side by side. Each slot N has a home label, an away label and an
 * attendance label, and slot N is drawn from matches.get(N - 1).
 *
 * This activity plays one division round. It stores played results, simulates the rest, then
 * carries the outcome into players, stadiums, managers, team finances and the table.
 *
 * This match screen holds six pairs of home and away score labels and six goalscorer labels. Only
 * the set at matchUserIndex is updated by the events handled here.
 */
public class MatchDiv extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Attendance labels for the six slots. fillTeamsInfo rewrites all six on every call, whichever
	 * slot it was asked to paint, using the grouping rules of the default locale NumberFormat.
	 */
	protected TextView attend1, attend2, attend3, attend4, attend5, attend6;
	/**
	 * Home team name labels; fillTeamsInfo gives each a rounded background picked from the team's
	 * principal colour and a text colour parsed from its secondary colour.
	 */
	protected TextView homeTextView1, homeTextView2, homeTextView3, homeTextView4, homeTextView5, homeTextView6;
	protected TextView awayTextView1, awayTextView2, awayTextView3, awayTextView4, awayTextView5, awayTextView6;
	/**
	 * Score labels for all six matches. updateProgressTimer rewrites every one of them on each
	 * tick from getHome_goals and getAway_goals, formatted with no fraction digits, and pulses the
	 * scoring side's label with scaleScore.
	 */
	protected TextView homeScore1_label, homeScore2_label, homeScore3_label, homeScore4_label, homeScore5_label, homeScore6_label;
	protected TextView awayScore1_label, awayScore2_label, awayScore3_label, awayScore4_label, awayScore5_label, awayScore6_label;
	/**
	 * Goalscorer lines, blanked in onCreate. For the five other matches the tick writes "minute' -
	 * scorer" at once; for the user's match the line is written only when the goal animation in
	 * commentsFill ends.
	 */
	protected TextView goalscorer1, goalscorer2, goalscorer3, goalscorer4, goalscorer5, goalscorer6;
	/**
	 * Statistics of the user's match only: attacking plays and chances for each side, refreshed on
	 * every tick from matches.get(matchUserIndex).
	 */
	protected TextView homeAttempts_label, awayAttempts_label, homeCutChances, awayCutChances;
	/**
	 * commentsBox is the single commentary line; its background is cast to GradientDrawable by the
	 * animations, so the layout must give it a gradient or shape background or those casts throw
	 * ClassCastException.
	 */
	protected TextView commentsBox, minutesLabel;
	/**
	 * The three control buttons. Disabling is done by hand (disabled text colour,
	 * bt_transparent_disabled drawable, setClickable(false)) and reversed with white text and
	 * bt_transparent_white, so every disable path needs a matching re-enable path.
	 */
	protected Button bt_changeLineup, bt_changeStrategy, bt_start;
	//informations
	private Drawable homeBadge, awayBadge;
	/**
	 * The user's own Match. It is the same object placed into matches at matchUserIndex, so lineup
	 * and strategy changes applied in onResume and commitChanges act directly on the game the
	 * timer is running.
	 */
	private Match matchUser;
	/**
	 * Ring shown beside the minute label; a ProgressBarAnimation sweeps it from 0 to 100 once per
	 * simulated minute.
	 */
	private RingProgressBar minutes_ringProgressBar;
	/**
	 * Possession bar whose progress is the home side's share of possession in the user's match, as
	 * a percentage.
	 */
	private RoundCornerProgressBar possession_progress;
	/**
	 * Total wage bill from getTotalWagesGame, read in updateGames and passed to Team.merchadising
	 * for each home and away team.
	 */
	private int sumWages;
	/**
	 * True while the Timer has a task scheduled. Every toggle path (onClick on bt_start,
	 * timerAction, timerActionAutomatic) starts or stops the timer first and then flips this flag,
	 * and the start button's label is chosen from it.
	 */
	private boolean minutesState = false;
	/**
	 * week, div and id_user come from the launching intent and default to 0 when absent.
	 *
	 * week selects the result rows that are read and written. div is passed to every simulated
	 * Match.
	 */
	private int week = 0, div =0, id_user =0;
	/**
	 * matchUserIndex is the slot in matches and matchFixtures that holds the user's own game.
	 *
	 * Index in matches of the user's own game. The stats, possession bar, dialogs and comments
	 * read only this match, and the shown code expects a value from 0 to 5.
	 *
	 * Values 0 to 4 select the first five label sets, and any other value selects the sixth.
	 */
	private int idPlayer = 0, matchUserIndex = 0;
	/**
	 * isAction stays true until the opening at minute 0 has played once.
	 *
	 * True during the first half; set to false once minute 45 is reached.
	 */
	private boolean isHalftime = true, isAction = true;
	/**
	 * matchFixtures and matches are parallel lists of the six games, one Match per fixture at the
	 * same index.
	 *
	 * These are the fixtures already known for this round. They are marked done before the
	 * remaining ones are fetched.
	 */
	private ArrayList<Result> matchFixtures = new ArrayList<Result>(); 
	/**
	 * The list is read only at matchUserIndex, so it must hold an entry there before any goal,
	 * substitution, tactic or injury event is shown.
	 *
	 * Position i holds the match for screen slot i + 1. fillTeamsInfo reads positions 0 to 5 on
	 * every call, so this list must hold at least six matches before it runs, whatever slot is
	 * asked for.
	 *
	 * These are the matches already played. Later steps also use the simulated games appended to
	 * this list.
	 */
	private ArrayList<Match> matches = new ArrayList<Match>(); 
	/**
	 * Match clock shared by all six games. It runs from 0 to 90 with no reset at half time.
	 *
	 * Minutes show in game
	 */
	private int maxMinutes = 90, minutes = 0;
	/**
	 * Team id to display name, loaded once in onCreate; also used for the six row labels.
	 */
	private HashMap<Integer, String> teamNames;
	/**
	 * Team id to principal colour string. Values go to Color.parseColor, which throws
	 * IllegalArgumentException on an unknown format, and fillTeamsInfo compares them with
	 * String.equals against fixed upper-case codes, so the exact spelling decides which drawable
	 * is used.
	 */
	private HashMap<Integer, String> teamPrincipalColors;
	/**
	 * Team id to secondary colour string; used for name text colours, possession bar fallback and
	 * the second colour of comment animations.
	 */
	private HashMap<Integer, String> teamSecundaryColors;
    /**
     * Current half-time or full-time dialog. It is kept in a field so the popup button listeners
     * can dismiss it.
     */
    private matchDialog cdd;
    /**
     * One shared pulse animation. Several score labels can start it in the same tick; each label
     * then runs the same Animation instance.
     */
    private ScaleAnimation scaleScore;
    /**
     * A cancelled java.util.Timer rejects further schedule calls with IllegalStateException, so
     * the stop methods replace it with a fresh Timer right after cancelling.
     */
    private Timer timer = new Timer();
    /**
     * Created lazily by showProgressDialog and reused; stays null until the full-time task first
     * runs.
     */
    ProgressDialog progress = null;

	/**
	 * Builds the screen in a fixed order: views, intent extras, matchUser, team lookup maps,
	 * badges, saved week and player id, fixtures, the six Match objects, row painting, then
	 * animations. Later steps read fields set by earlier ones, so the order cannot be shuffled.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Fixes the screen in portrait so a rotation does not recreate the activity; the live
        // match state is held only in this activity's fields.
        setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_match_div);

        // The six view groups are looked up by numbered ids; slot N on screen always corresponds
        // to matches.get(N - 1).
        homeTextView1 = (TextView) findViewById(R.id.match_homeName1);
        homeTextView2 = (TextView) findViewById(R.id.match_homeName2);
        homeTextView3 = (TextView) findViewById(R.id.match_homeName3);
        homeTextView4 = (TextView) findViewById(R.id.match_homeName4);
        homeTextView5 = (TextView) findViewById(R.id.match_homeName5);
        homeTextView6 = (TextView) findViewById(R.id.match_homeName6);

        awayTextView1 = (TextView) findViewById(R.id.match_awayName1);
        awayTextView2 = (TextView) findViewById(R.id.match_awayName2);
        awayTextView3 = (TextView) findViewById(R.id.match_awayName3);
        awayTextView4 = (TextView) findViewById(R.id.match_awayName4);
        awayTextView5 = (TextView) findViewById(R.id.match_awayName5);
        awayTextView6 = (TextView) findViewById(R.id.match_awayName6);

        homeScore1_label = (TextView) findViewById(R.id.match_resultHome1);
        homeScore2_label = (TextView) findViewById(R.id.match_resultHome2);
        homeScore3_label = (TextView) findViewById(R.id.match_resultHome3);
        homeScore4_label = (TextView) findViewById(R.id.match_resultHome4);
        homeScore5_label = (TextView) findViewById(R.id.match_resultHome5);
        homeScore6_label = (TextView) findViewById(R.id.match_resultHome6);
        awayScore1_label = (TextView) findViewById(R.id.match_resultAway1);
        awayScore2_label = (TextView) findViewById(R.id.match_resultAway2);
        awayScore3_label = (TextView) findViewById(R.id.match_resultAway3);
        awayScore4_label = (TextView) findViewById(R.id.match_resultAway4);
        awayScore5_label = (TextView) findViewById(R.id.match_resultAway5);
        awayScore6_label = (TextView) findViewById(R.id.match_resultAway6);

        attend1 = (TextView) findViewById(R.id.match_homeAttend1);
        attend2 = (TextView) findViewById(R.id.match_homeAttend2);
        attend3 = (TextView) findViewById(R.id.match_homeAttend3);
        attend4 = (TextView) findViewById(R.id.match_homeAttend4);
        attend5 = (TextView) findViewById(R.id.match_homeAttend5);
        attend6 = (TextView) findViewById(R.id.match_homeAttend6);

        goalscorer1 = (TextView) findViewById(R.id.match_goalscorer1);
        goalscorer2 = (TextView) findViewById(R.id.match_goalscorer2);
        goalscorer3 = (TextView) findViewById(R.id.match_goalscorer3);
        goalscorer4 = (TextView) findViewById(R.id.match_goalscorer4);
        goalscorer5 = (TextView) findViewById(R.id.match_goalscorer5);
        goalscorer6 = (TextView) findViewById(R.id.match_goalscorer6);

        homeAttempts_label = (TextView) findViewById(R.id.match_attempts_home);
        awayAttempts_label = (TextView) findViewById(R.id.match_attempts_away);
        homeCutChances = (TextView) findViewById(R.id.match_clearcut_home);
        awayCutChances = (TextView) findViewById(R.id.match_clearcut_away);


		commentsBox = (TextView) findViewById(R.id.match_comments);
		minutesLabel = (TextView) findViewById(R.id.minutes_label);
		bt_changeLineup = (Button) findViewById(R.id.bt_match_lineup);
		bt_changeStrategy = (Button) findViewById(R.id.bt_match_strat);
        bt_start = (Button) findViewById(R.id.bt_start);
		possession_progress = (RoundCornerProgressBar) findViewById(R.id.match_progress_possession);
		minutes_ringProgressBar = (RingProgressBar) findViewById(R.id.match_minutes_progress);

		// Goalscorer lines start empty so a slot shows text only once a goal has been scored in
		// it.
		goalscorer1.setText("");
        goalscorer2.setText("");
        goalscorer3.setText("");
        goalscorer4.setText("");
        goalscorer5.setText("");
        goalscorer6.setText("");
        // The minute label stays blank until the opening sequence in startTimer writes "0'".
        minutesLabel.setText("");

		//Listeners
		bt_changeLineup.setOnClickListener(this);
		// The activity itself handles all three buttons; onClick tells them apart by comparing the
		// clicked view with each field.
		bt_changeStrategy.setOnClickListener(this);
        bt_start.setOnClickListener(this);

		Intent i = getIntent();  
		// The extra is a key for ASFObjectStore, which hands back the Match object stored under
		// that key by the launching screen; a missing or unknown key leads to the fallback below.
		String yourClassList = i.getStringExtra("EXTRA_MY_OBJECT_KEY");
		matchUser = (Match) ASFObjectStore.getDefault().pop(yourClassList);
		div = i.getIntExtra("div_user", 0);
		id_user = i.getIntExtra("id_user", 0);
		// These extras default to 0 when absent; note that getInfo later replaces week with the
		// value saved in the info table.
		week = i.getIntExtra("week", 0);
		
		// Without a handed-over Match, one is rebuilt from the stored result row for this week and
		// user. The first constructor argument is 1 when the user's team is the home side and 2
		// otherwise; for example, a row with id_home equal to id_user gives 1.
		if(matchUser==null){
			SQLHandler_result sqlHandler_result = new SQLHandler_result(this);
			Result result = sqlHandler_result.getResult(week, id_user);
			sqlHandler_result.close();
			// getResult must return a row here; a null result would make getId_home throw
			// NullPointerException.
			boolean isHome = result.getId_home()==id_user;
			if(isHome){
				matchUser = new Match(1, result.getId_home(), result.getId_away(), result.getWeek(), result.getDivision(),this);
			}
			else {
				matchUser = new Match(2, result.getId_home(), result.getId_away(), result.getWeek(), result.getDivision(),this);
			}
		}
		

		//Get team helper data
		SQLHandler_team sqlHandler_team = new SQLHandler_team(this);
		// The three maps are keyed by team id and are read for every team of the six matches, so
		// each of those ids must have an entry or the lookups return null and later equals or
		// parseColor calls fail.
		teamPrincipalColors = sqlHandler_team.getTeamPrincipalColorsHashMap();
		teamSecundaryColors = sqlHandler_team.getTeamSecundaryColorsHashMap();
		teamNames = sqlHandler_team.getTeamNamesHashMap();
		// Badge codes are read before the handler is closed; they are resource names resolved
		// below.
		String imageCode_home = sqlHandler_team.getTeamBadgeByID(matchUser.getId_home());
		String imageCode_away = sqlHandler_team.getTeamBadgeByID(matchUser.getId_away());

        sqlHandler_team.close();
		
		// Display names are set on matchUser from the map; onResume may later overwrite them with
		// the names stored in the matchSubs table.
		matchUser.setName_home(teamNames.get(matchUser.getId_home()));
		matchUser.setName_away(teamNames.get(matchUser.getId_away()));
		
		//Team badges
		final Resources resources = this.getResources();
		// getIdentifier returns 0 when no drawable has that name, and getDrawable(0) then throws
		// Resources.NotFoundException, so each badge code must match a drawable in the package.
		homeBadge = resources.getDrawable(resources.getIdentifier(imageCode_home, "drawable", getPackageName()));
		awayBadge = resources.getDrawable(resources.getIdentifier(imageCode_away, "drawable", getPackageName()));
		
		// getInfo must run before loadMatchs: it sets week, used to select the fixtures, and
		// idPlayer, used below to find the user's fixture.
		getInfo();
		// After this call matchFixtures is sorted by home team id, highest first, which fixes the
		// order of the six rows.
		loadMatchs();
		
		//Load match array
		for(int k=0; k<=5; k++){
			// Indexes 0 to 5 are read directly, so the round needs at least six fixtures or get(k)
			// throws IndexOutOfBoundsException. A fixture involving idPlayer receives matchUser;
			// if two matched, the later index wins and matchUser is added twice, and if none
			// matched matchUserIndex stays 0.
			if(matchFixtures.get(k).getId_home()==idPlayer||matchFixtures.get(k).getId_away()==idPlayer){
				matches.add(matchUser);
				matchUserIndex = k;
			}
			else{
				// Every other fixture gets a fresh Match with first argument 0, using this
				// activity's week and div.
				Match match = new Match(0, matchFixtures.get(k).getId_home(), matchFixtures.get(k).getId_away(), week, div, this);	
				matches.add(match);
			}
		}
				
		//fill Teams Info
		fillTeamsInfo(1);
		fillTeamsInfo(2);
		fillTeamsInfo(3);
		fillTeamsInfo(4);
		fillTeamsInfo(5);
		fillTeamsInfo(6);
		
		//Possession colors
		if(!teamPrincipalColors.get(matchUser.getId_home()).equals(teamPrincipalColors.get(matchUser.getId_away()))){
			possession_progress.setProgressColor(Color.parseColor(teamPrincipalColors.get(matchUser.getId_home())));
			possession_progress.setSecondaryProgressColor(Color.parseColor(teamPrincipalColors.get(matchUser.getId_away())));
		}
		else{
			possession_progress.setProgressColor(Color.parseColor(teamPrincipalColors.get(matchUser.getId_home())));
			possession_progress.setSecondaryProgressColor(Color.parseColor(teamSecundaryColors.get(matchUser.getId_away())));
		}
		// create a scale-in animation for the start button
		ScaleAnimation scaleStart = new ScaleAnimation(
				0.0f, 1.0f   // Start and end values for the X axis scaling
				,0.0f, 1.0f   // Start and end values for the Y axis scaling
				,Animation.RELATIVE_TO_SELF, 0.5f // Pivot point of X scaling
				,Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
		// The start button grows from nothing to full size around its centre over 850 ms.
		scaleStart.setDuration(850);
		scaleStart.setFillAfter(true); // Needed to keep the result of the animation
		// start the animation
		bt_start.startAnimation(scaleStart);
        // Score pulse: scales a label to 120 percent around its centre in 250 ms; REVERSE mode
        // with one repeat brings it back, so one pulse lasts about 500 ms.
        scaleScore = new ScaleAnimation(
                1.0f, 1.2f   // Start and end values for the X axis scaling
                ,1.0f, 1.2f   // Start and end values for the Y axis scaling
                ,Animation.RELATIVE_TO_SELF, 0.5f // Pivot point of X scaling
                ,Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        scaleScore.setDuration((long) (250));
        scaleScore.setFillAfter(true); // Needed to keep the result of the animation
        scaleScore.setRepeatMode(Animation.REVERSE);
        scaleScore.setRepeatCount(1);

	}
	
	/**
	 * Handles the three buttons. Lineup and strategy pause a running clock, write the state the
	 * next screen needs into SQL tables and intent extras, and start that screen without finishing
	 * this one, so onResume runs on return; the start button toggles the clock.
	 */
	@Override
	public void onClick(View view) {
		if (view == this.bt_changeLineup) {
            // Pausing goes through timerActionAutomatic, which stops the timer without the 500 ms
            // start-button lockout; it already flips minutesState to false, and the assignment
            // keeps it false.
            if(minutesState) {
                timerActionAutomatic();
                minutesState = false;
            }
			ArrayList<Integer> indexLineUpChosenHome = new ArrayList<Integer>();
			ArrayList<Integer> indexLineUpChosenAway = new ArrayList<Integer>();
			ArrayList<Integer> indexSubsChosenHome = new ArrayList<Integer>();
			ArrayList<Integer> indexSubsChosenAway = new ArrayList<Integer>();
			// Home and away elevens are read with the same index, so the away eleven must hold at
			// least as many players as the home one or get(i) throws; extra away players would be
			// left out of the list.
			for(int i = 0; i < matchUser.getActualEleven_home().size(); i++){
				indexLineUpChosenHome.add(((Player) matchUser.getActualEleven_home().get(i)).getId_jog());
				indexLineUpChosenAway.add(((Player) matchUser.getActualEleven_away().get(i)).getId_jog());
			}
			// Bench lists are walked separately because the two benches can differ in length.
			for(int i = 0; i < matchUser.getSubs_home().size(); i++){
				indexSubsChosenHome.add(((Player) matchUser.getSubs_home().get(i)).getId_jog());
			}
			for(int i = 0; i < matchUser.getSubs_away().size(); i++){
				indexSubsChosenAway.add(((Player) matchUser.getSubs_away().get(i)).getId_jog());
			}
			
			// Both current elevens are written through updatePlayersMatch before the lineup screen
			// opens, so it reads up-to-date player rows from the database.
			SQLHandler_player sqlHandler_player = new SQLHandler_player(this);				
			sqlHandler_player.updatePlayersMatch(matchUser.getActualEleven_home());				
			sqlHandler_player.updatePlayersMatch(matchUser.getActualEleven_away());			
			sqlHandler_player.close();
	
			Intent i = new Intent(this, MatchDiv_makeSubs.class);
			
			// The matchSubs table is emptied and given a single row of team names and substitution
			// counts; onResume reads that row back into matchUser.
			SQLHandler_matchSubs sqlHandler_matchSubs = new SQLHandler_matchSubs(this);
			sqlHandler_matchSubs.deleteAll();
			sqlHandler_matchSubs.addSubs(matchUser.getName_home(), matchUser.getName_away(),
					 matchUser.getnSubs_home(), matchUser.getnSubs_away());
			sqlHandler_matchSubs.close();
			
			i.putIntegerArrayListExtra("indexLineUpChosenHome", indexLineUpChosenHome);
			i.putIntegerArrayListExtra("indexLineUpChosenAway", indexLineUpChosenAway);
			i.putIntegerArrayListExtra("indexSubsChosenHome", indexSubsChosenHome);
			i.putIntegerArrayListExtra("indexSubsChosenAway", indexSubsChosenAway);
			
			// Side for this screen is decided with idPlayer, while the strategy branch below and
			// onResume use id_user.
			boolean isHome = matchUser.getId_home()==idPlayer;
			// The lineup screen also gets the minute and the score so it can show the match state.
			i.putExtra("matchUserIndex", matchUserIndex);
			i.putExtra("minutes", minutes);
			i.putExtra("goalsH", matchUser.getHome_goals());
			i.putExtra("goalsA", matchUser.getAway_goals());
			i.putExtra("idPlayer", idPlayer);
			i.putExtra("isHome", isHome);
			// This activity is not finished, so returning from the lineup screen resumes it and
			// triggers onResume.
			startActivity(i);
			
		}
		else if(view == this.bt_changeStrategy) {
            if(minutesState) {
                timerActionAutomatic();
                minutesState = false;
            }
			// The user's side is the home side when id_user matches the home team id.
			boolean isHome = matchUser.getId_home()==id_user;

			Intent i = new Intent(this, MatchDiv_changeStrategy.class);
			i.putExtra("minutes", minutes);
			i.putExtra("idPlayer", idPlayer);
			// The strategy table is emptied and one row added: the user's team id, the home flag,
			// then the user's passing style, playing style and aggressiveness, followed by the
			// rival's three values, so the user's values always come first whichever side they
			// play.
			SQLhandler_matchStrategy sqlHandler_matchStrategy = new SQLhandler_matchStrategy(this);	
			sqlHandler_matchStrategy.deleteAll();
			if(isHome){
				sqlHandler_matchStrategy.addStrategy(matchUser.getId_home(), true, matchUser.getId_passingStyle_home(),
						matchUser.getId_playingStyle_home(), matchUser.getId_aggressiveness_home(),
						matchUser.getId_passingStyle_away(), matchUser.getId_playingStyle_away(), matchUser.getId_aggressiveness_away());
			}
			else{
				sqlHandler_matchStrategy.addStrategy(matchUser.getId_away(), false, matchUser.getId_passingStyle_away(),
						matchUser.getId_playingStyle_away(), matchUser.getId_aggressiveness_away(),
						matchUser.getId_passingStyle_home(), matchUser.getId_playingStyle_home(), matchUser.getId_aggressiveness_home());
			}
				
			sqlHandler_matchStrategy.close();
			// The matchSubs row is rewritten here too, because onResume reads names and
			// substitution counts from that table after either screen returns.
			SQLHandler_matchSubs sqlHandler_matchSubs = new SQLHandler_matchSubs(this);
			sqlHandler_matchSubs.deleteAll();
			sqlHandler_matchSubs.addSubs(matchUser.getName_home(), matchUser.getName_away(),
					 matchUser.getnSubs_home(), matchUser.getnSubs_away());
			sqlHandler_matchSubs.close();
			startActivity(i);
		}		
		else if(view == this.bt_start) {
			// The start button stops a running clock (with the 500 ms lockout) or starts a stopped
			// one, then flips minutesState and relabels itself.
			if(minutesState){
                stopTimer();
			}
			else{
                startTimer();
			}
			if (!minutesState) {
                minutesState = true;
			} else {
                minutesState = false;
			}
            // Label rules: stopped at minute 0 shows match_start, stopped later shows
            // match_resume, running shows match_stop. At minute 0 the first press only plays the
            // opening sequence in startTimer, yet minutesState already becomes true, so the button
            // reads match_stop.
            if(minutes==0 && !minutesState){
				bt_start.setText(getResources().getString(R.string.match_start));
			}
			else if(minutes>0 && !minutesState){
				bt_start.setText(getResources().getString(R.string.match_resume));
			}
			else{
				bt_start.setText(getResources().getString(R.string.match_stop));
			}
		}
	}
	

	
	/**
	 * Same toggle as the start button, used by updateProgressTimer at half time and full time;
	 * since the clock is running there, it stops it through stopTimer and the button ends up
	 * reading match_resume.
	 */
	private void timerAction(){

		if(minutesState){
			stopTimer();
		}
		else{
            startTimer();
		}

		if (!minutesState) {
			minutesState = true;
		} else {
			minutesState = false;
		}

		//Change button text
		if(minutes==0 && !minutesState){
			bt_start.setText(getResources().getString(R.string.match_start));
		}
		else if(minutes>0 && !minutesState){
			bt_start.setText(getResources().getString(R.string.match_resume));
		}
		else{
			bt_start.setText(getResources().getString(R.string.match_stop));
		}
		
	}
	/**
	 * Pause and resume for in-game events: commentsFill calls it once to stop the clock and again
	 * when its animation finishes. Stopping here skips the start-button lockout because
	 * commentsFill disables and re-enables the buttons itself.
	 */
	private void timerActionAutomatic(){

		// Each call flips the clock state, so calls must come in pairs; an unpaired call would
		// leave the clock stopped or running against the button label.
		if(minutesState){
			stopTimerWithoutActivateStartButton();
		}
		else{
            startTimer();
		}

		if (!minutesState) {
			minutesState = true;
		} else {
			minutesState = false;
		}

		//Change button text
		if(minutes==0 && !minutesState){
			bt_start.setText(getResources().getString(R.string.match_start));
		}
		else if(minutes>0 && !minutesState){
			bt_start.setText(getResources().getString(R.string.match_resume));
		}
		else{
			bt_start.setText(getResources().getString(R.string.match_stop));
		}

	}

    /**
     * Stops the clock: cancel ends the scheduled task, purge drops it from the queue, and a fresh
     * Timer is created because a cancelled one cannot be scheduled again. The start button is then
     * greyed and unclickable for 500 ms so a quick second press cannot toggle straight back.
     */
    public void stopTimer(){
        if(timer!=null){
            timer.cancel();
            timer.purge();
            timer = new Timer();
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);

            // The Handler is created on the UI thread, so the re-enable runnable runs there, 500
            // ms later.
            final Handler hD =new Handler();
            hD.postDelayed(new Runnable(){
                public void run(){
                    bt_start.setTextColor(Color.parseColor("#ffffff"));
                    bt_start.setBackground(ContextCompat.getDrawable(MatchDiv.this, R.drawable.bt_transparent_white));
                    bt_start.setClickable(true);
                }
            }, 500);
        }
    }
    /**
     * Same cancel-and-replace as stopTimer, with no change to the start button.
     */
    public void stopTimerWithoutActivateStartButton(){
        if(timer!=null){
            timer.cancel();
            timer.purge();
            timer = new Timer();
        }
    }
    /**
     * Starts the clock. The first time at minute 0 it plays the opening: shows the rival tactic
     * comment, locks all buttons, and after 3000 ms writes a random opening comment, clears
     * isAction and calls itself again, which now takes the scheduling branch.
     */
    public void startTimer(){
        if(minutes==0 && isAction) {

            // The comment comes from the user's Match, so matches must already hold an entry at
            // matchUserIndex.
            commentsBox.setText(matches.get(matchUserIndex).getCommentRivalTactic(this));
            bt_changeStrategy.setTextColor(Color.parseColor("#809b5d"));
            bt_changeStrategy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_changeStrategy.setClickable(false);

            bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
            bt_changeLineup.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_changeLineup.setClickable(false);

            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);
            final Handler hD =new Handler();
            hD.postDelayed(new Runnable(){
                public void run(){

                    // commentsFill with event 0 at minute 0 picks one of six opening lines at
                    // random.
                    commentsFill(0,true, "","");
                    // isAction must be cleared before the recursive call, otherwise the call would
                    // take the opening branch again and never schedule the timer.
                    isAction=false;
                    startTimer();

                    // The minute label appears only now, so it reads "0'" while the first tick is
                    // pending.
                    minutesLabel.setText("0'");
                    bt_changeStrategy.setTextColor(Color.parseColor("#ffffff"));
                    bt_changeStrategy.setBackground(ContextCompat.getDrawable(MatchDiv.this, R.drawable.bt_transparent_white));
                    bt_changeStrategy.setClickable(true);

                    bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                    bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchDiv.this, R.drawable.bt_transparent_white));
                    bt_changeLineup.setClickable(true);

                    bt_start.setTextColor(Color.parseColor("#ffffff"));
                    bt_start.setBackground(ContextCompat.getDrawable(MatchDiv.this, R.drawable.bt_transparent_white));
                    bt_start.setClickable(true);
                }
            }, 3000);
        }
        else {
            // schedule with a period runs at fixed delay: the first tick fires at once and the
            // next about 950 ms after each one starts. A 45-minute half therefore takes about 45 ×
            // 0.95 = 42.75 seconds of real time.
            timer.schedule(new MyTimerTask(), 0, 950);
        }
    }
    /**
     * Timer task run on the Timer's own thread; every tick is posted to the UI thread because
     * updateProgressTimer changes views and the Match objects that UI code also reads.
     */
    private class MyTimerTask extends TimerTask {
        public void run() {
            MatchDiv.this.runOnUiThread(new Runnable() {
                public void run() {
                    updateProgressTimer();
                }
            });
        }
    }

    /**
     * Full-time worker: shows a modal progress dialog, runs updateGames on a background thread,
     * then hides the dialog and opens the post-match screen.
     */
    public class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Elapsed time of updateGames, printed in whole seconds: integer division of
            // nanoseconds by 1,000,000,000 turns 2,700,000,000 ns into 2.
            long startTime = System.nanoTime();

            updateGames();

            long endTime = System.nanoTime() - startTime;
            System.out.println ("------------");
            System.out.println ("------------");
            System.out.println(endTime/1000000000);

            return null;
        }

        @Override
        protected void onPostExecute(Void o) {
            // If the activity was destroyed while updateGames ran, nothing is shown or started on
            // it.
            if(isDestroyed()) {
                return;
            }

            dismissProgressDialog();
            // goToPosMatch opens the next screen and finishes this one.
            goToPosMatch();
        }
    }

    /**
     * View animation that drives a RingProgressBar instead of a view property: each frame sets
     * progress to the linear mix of from and to.
     */
    public class ProgressBarAnimation extends Animation {
        private RingProgressBar progressBar;
        private float from;
        private float  to;

        public ProgressBarAnimation(RingProgressBar progressBar, float from, float to) {
            super();
            this.progressBar = progressBar;
            this.from = from;
            this.to = to;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Example: from 0, to 100 and interpolatedTime 0.505 give 50.5, which the int cast
            // below truncates to 50.
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);
        }

    }

    /**
     * One simulated minute, called on the UI thread by each timer tick. While the clock is below
     * the half's limit it advances all six matches and updates the screen; once the limit is
     * reached it stops the clock and shows the half-time or full-time dialog instead.
     */
    private void updateProgressTimer() {

        // Formatter with no fraction digits, used for goals and statistics that the Match getters
        // may return as non-integer types.
        NumberFormat f = NumberFormat.getInstance();
        f.setMaximumFractionDigits(0);
        f.setMinimumFractionDigits(0);

        // The limit is 45 in the first half and 90 after. Minute 45 itself is played; the tick
        // after it finds 45 < 45 false and goes to the break branch, which clears isHalftime so
        // ticks after resuming run minutes 46 to 90.
        if(isHalftime) {
            maxMinutes = 45;
        } else {
            maxMinutes = 90;
        }

        if(minutes<maxMinutes) {

            // The ring sweeps 0 to 100 in 500 ms on every minute, finishing before the next tick
            // about 950 ms later.
            ProgressBarAnimation anim = new ProgressBarAnimation(minutes_ringProgressBar, 0, 100);
            anim.setDuration(500);
            minutes_ringProgressBar.startAnimation(anim);

            // The minute is incremented before the games run, so each game's events carry minutes
            // 1 to 90 and the label shows the minute just played.
            minutes++;
            minutesLabel.setText(minutes + "'");

            // All six matches play the minute before any fitness update or totals, and all three
            // steps finish for every match before any CPU decision below.
            matches.get(0).runGame();
            matches.get(1).runGame();
            matches.get(2).runGame();
            matches.get(3).runGame();
            matches.get(4).runGame();
            matches.get(5).runGame();

            matches.get(0).updateFitness();
            matches.get(1).updateFitness();
            matches.get(2).updateFitness();
            matches.get(3).updateFitness();
            matches.get(4).updateFitness();
            matches.get(5).updateFitness();

            matches.get(0).makeAllSomas();
            matches.get(1).makeAllSomas();
            matches.get(2).makeAllSomas();
            matches.get(3).makeAllSomas();
            matches.get(4).makeAllSomas();
            matches.get(5).makeAllSomas();

            // CPU sides may substitute or change tactics, each given the goal difference from its
            // own view. Example: at 2-1 the home CPU side gets +1 and the away CPU side gets -1.
            // The isCPUChanging flag these calls leave behind is read below.
            if (matches.get(0).isHomeCPU()) {
                matches.get(0).isCPUchangingSubs(true, matches.get(0).getHome_goals() - matches.get(0).getAway_goals(), minutes, this);
                matches.get(0).isCPUchangingStrat(true, matches.get(0).getHome_goals() - matches.get(0).getAway_goals(), minutes);
            }
            if (matches.get(0).isAwayCPU()) {
                matches.get(0).isCPUchangingSubs(false, matches.get(0).getAway_goals() - matches.get(0).getHome_goals(), minutes, this);
                matches.get(0).isCPUchangingStrat(false, matches.get(0).getAway_goals() - matches.get(0).getHome_goals(), minutes);
            }

            if (matches.get(1).isHomeCPU()) {
                matches.get(1).isCPUchangingSubs(true, matches.get(1).getHome_goals() - matches.get(1).getAway_goals(), minutes, this);
                matches.get(1).isCPUchangingStrat(true, matches.get(1).getHome_goals() - matches.get(1).getAway_goals(), minutes);
            }
            if (matches.get(1).isAwayCPU()) {
                matches.get(1).isCPUchangingSubs(false, matches.get(1).getAway_goals() - matches.get(1).getHome_goals(), minutes, this);
                matches.get(1).isCPUchangingStrat(false, matches.get(1).getAway_goals() - matches.get(1).getHome_goals(), minutes);
            }

            if (matches.get(2).isHomeCPU()) {
                matches.get(2).isCPUchangingSubs(true, matches.get(2).getHome_goals() - matches.get(2).getAway_goals(), minutes, this);
                matches.get(2).isCPUchangingStrat(true, matches.get(2).getHome_goals() - matches.get(2).getAway_goals(), minutes);
            }
            if (matches.get(2).isAwayCPU()) {
                matches.get(2).isCPUchangingSubs(false, matches.get(2).getAway_goals() - matches.get(2).getHome_goals(), minutes, this);
                matches.get(2).isCPUchangingStrat(false, matches.get(2).getAway_goals() - matches.get(2).getHome_goals(), minutes);
            }

            if (matches.get(3).isHomeCPU()) {
                matches.get(3).isCPUchangingSubs(true, matches.get(3).getHome_goals() - matches.get(3).getAway_goals(), minutes, this);
                matches.get(3).isCPUchangingStrat(true, matches.get(3).getHome_goals() - matches.get(3).getAway_goals(), minutes);
            }
            if (matches.get(3).isAwayCPU()) {
                matches.get(3).isCPUchangingSubs(false, matches.get(3).getAway_goals() - matches.get(3).getHome_goals(), minutes, this);
                matches.get(3).isCPUchangingStrat(false, matches.get(3).getAway_goals() - matches.get(3).getHome_goals(), minutes);
            }

            if (matches.get(4).isHomeCPU()) {
                matches.get(4).isCPUchangingSubs(true, matches.get(4).getHome_goals() - matches.get(4).getAway_goals(), minutes, this);
                matches.get(4).isCPUchangingStrat(true, matches.get(4).getHome_goals() - matches.get(4).getAway_goals(), minutes);
            }
            if (matches.get(4).isAwayCPU()) {
                matches.get(4).isCPUchangingSubs(false, matches.get(4).getAway_goals() - matches.get(4).getHome_goals(), minutes, this);
                matches.get(4).isCPUchangingStrat(false, matches.get(4).getAway_goals() - matches.get(4).getHome_goals(), minutes);
            }

            if (matches.get(5).isHomeCPU()) {
                matches.get(5).isCPUchangingSubs(true, matches.get(5).getHome_goals() - matches.get(5).getAway_goals(), minutes, this);
                matches.get(5).isCPUchangingStrat(true, matches.get(5).getHome_goals() - matches.get(5).getAway_goals(), minutes);
            }
            if (matches.get(5).isAwayCPU()) {
                matches.get(5).isCPUchangingSubs(false, matches.get(5).getAway_goals() - matches.get(5).getHome_goals(), minutes, this);
                matches.get(5).isCPUchangingStrat(false, matches.get(5).getAway_goals() - matches.get(5).getHome_goals(), minutes);
            }

            //se não há golos nem trocas do cpu
            if (!matches.get(0).isGoal() && !matches.get(0).isCPUChanging())
                matches.get(0).isInjuryFunc(minutes);
            // As for slot 0 just above, a match rolls for an injury only in a minute with no goal
            // and no CPU change, so at most one of these event types needs a comment per minute.
            if (!matches.get(1).isGoal() && !matches.get(1).isCPUChanging())
                matches.get(1).isInjuryFunc(minutes);
            if (!matches.get(2).isGoal() && !matches.get(2).isCPUChanging())
                matches.get(2).isInjuryFunc(minutes);
            if (!matches.get(3).isGoal() && !matches.get(3).isCPUChanging())
                matches.get(3).isInjuryFunc(minutes);
            if (!matches.get(4).isGoal() && !matches.get(4).isCPUChanging())
                matches.get(4).isInjuryFunc(minutes);
            if (!matches.get(5).isGoal() && !matches.get(5).isCPUChanging())
                matches.get(5).isInjuryFunc(minutes);

            // Home possession as a percentage of minutes played: getPossHome 27 after minute 45
            // gives 27 / 45 × 100 = 60. The float cast avoids integer division, which would give 0
            // here.
            float possProgress = (float) ((float) matches.get(matchUserIndex).getPossHome() / minutes) * 100;

            possession_progress.setProgress(possProgress);

            // All six scorelines are rewritten every minute, whether or not anything changed.
            homeScore1_label.setText(f.format(matches.get(0).getHome_goals()));
            awayScore1_label.setText(f.format(matches.get(0).getAway_goals()));
            homeScore2_label.setText(f.format(matches.get(1).getHome_goals()));
            awayScore2_label.setText(f.format(matches.get(1).getAway_goals()));

            homeScore3_label.setText(f.format(matches.get(2).getHome_goals()));
            awayScore3_label.setText(f.format(matches.get(2).getAway_goals()));
            homeScore4_label.setText(f.format(matches.get(3).getHome_goals()));
            awayScore4_label.setText(f.format(matches.get(3).getAway_goals()));

            homeScore5_label.setText(f.format(matches.get(4).getHome_goals()));
            awayScore5_label.setText(f.format(matches.get(4).getAway_goals()));
            homeScore6_label.setText(f.format(matches.get(5).getHome_goals()));
            awayScore6_label.setText(f.format(matches.get(5).getAway_goals()));

            // For the other five matches a goal is shown at once with its minute and scorer and
            // the scoring side's label pulses. The user's slot is skipped because commentsFill
            // writes its scorer after the goal animation.
            if(matches.get(0).isGoal() && matchUserIndex != 0) {
                goalscorer1.setText(minutes + "' - " + matches.get(0).getLastScorer());
                if(matches.get(0).isGoalIsHome())
                    homeScore1_label.startAnimation(scaleScore);
                else
                    awayScore1_label.startAnimation(scaleScore);
            }

            if(matches.get(1).isGoal() && matchUserIndex != 1) {
                goalscorer2.setText(minutes + "' - " + matches.get(1).getLastScorer());
                if(matches.get(1).isGoalIsHome())
                    homeScore2_label.startAnimation(scaleScore);
                else
                    awayScore2_label.startAnimation(scaleScore);
            }

            if(matches.get(2).isGoal() && matchUserIndex != 2) {
                goalscorer3.setText(minutes + "' - " + matches.get(2).getLastScorer());
                if(matches.get(2).isGoalIsHome())
                    homeScore3_label.startAnimation(scaleScore);
                else
                    awayScore3_label.startAnimation(scaleScore);
            }

            if(matches.get(3).isGoal() && matchUserIndex != 3) {
                goalscorer4.setText(minutes + "' - " + matches.get(3).getLastScorer());
                if(matches.get(3).isGoalIsHome())
                    homeScore4_label.startAnimation(scaleScore);
                else
                    awayScore4_label.startAnimation(scaleScore);
            }

            if(matches.get(4).isGoal() && matchUserIndex != 4) {
                goalscorer5.setText(minutes + "' - " + matches.get(4).getLastScorer());
                if(matches.get(4).isGoalIsHome())
                    homeScore5_label.startAnimation(scaleScore);
                else
                    awayScore5_label.startAnimation(scaleScore);
            }

            if(matches.get(5).isGoal() && matchUserIndex != 5) {
                goalscorer6.setText(minutes + "' - " + matches.get(5).getLastScorer());
                if(matches.get(5).isGoalIsHome())
                    homeScore6_label.startAnimation(scaleScore);
                else
                    awayScore6_label.startAnimation(scaleScore);
            }


            // A goal in the user's match triggers the type 1 comment, coloured with the scoring
            // team's principal and secondary colours; the chain only picks which matches entry
            // supplies the team id, and every branch reads the entry at matchUserIndex.
            if (matches.get(matchUserIndex).isGoal()) {
                if (matches.get(matchUserIndex).isGoalIsHome()) {
                    if(matchUserIndex == 0)
                        commentsFill(1, true, teamPrincipalColors.get(matches.get(0).getId_home()), teamSecundaryColors.get(matches.get(0).getId_home()));
                    else if(matchUserIndex == 1)
                        commentsFill(1, true, teamPrincipalColors.get(matches.get(1).getId_home()), teamSecundaryColors.get(matches.get(1).getId_home()));
                    else if(matchUserIndex == 2)
                        commentsFill(1, true, teamPrincipalColors.get(matches.get(2).getId_home()), teamSecundaryColors.get(matches.get(2).getId_home()));
                    else if(matchUserIndex == 3)
                        commentsFill(1, true, teamPrincipalColors.get(matches.get(3).getId_home()), teamSecundaryColors.get(matches.get(3).getId_home()));
                    else if(matchUserIndex == 4)
                        commentsFill(1, true, teamPrincipalColors.get(matches.get(4).getId_home()), teamSecundaryColors.get(matches.get(4).getId_home()));
                    else
                        commentsFill(1, true, teamPrincipalColors.get(matches.get(5).getId_home()), teamSecundaryColors.get(matches.get(5).getId_home()));
                }
                else{
                    if(matchUserIndex == 0)
                        commentsFill(1, false, teamPrincipalColors.get(matches.get(0).getId_away()), teamSecundaryColors.get(matches.get(0).getId_away()));
                    else if(matchUserIndex == 1)
                        commentsFill(1, false, teamPrincipalColors.get(matches.get(1).getId_away()), teamSecundaryColors.get(matches.get(1).getId_away()));
                    else if(matchUserIndex == 2)
                        commentsFill(1, false, teamPrincipalColors.get(matches.get(2).getId_away()), teamSecundaryColors.get(matches.get(2).getId_away()));
                    else if(matchUserIndex == 3)
                        commentsFill(1, false, teamPrincipalColors.get(matches.get(3).getId_away()), teamSecundaryColors.get(matches.get(3).getId_away()));
                    else if(matchUserIndex == 4)
                        commentsFill(1, false, teamPrincipalColors.get(matches.get(4).getId_away()), teamSecundaryColors.get(matches.get(4).getId_away()));
                    else
                        commentsFill(1, false, teamPrincipalColors.get(matches.get(5).getId_away()), teamSecundaryColors.get(matches.get(5).getId_away()));
                }
            }

            // Attacking plays and clear chances shown only for the user's match.
            homeAttempts_label.setText(f.format(matches.get(matchUserIndex).getnAttackingPlays_home()));
            awayAttempts_label.setText(f.format(matches.get(matchUserIndex).getnAttackingPlays_away()));

            homeCutChances.setText(f.format(matches.get(matchUserIndex).getnChances_home()));
            awayCutChances.setText(f.format(matches.get(matchUserIndex).getnChances_away()));

            // A CPU change without a goal in the user's match triggers the type 2 substitution
            // comment. The home side is chosen when isHomeCPU is true, otherwise the away side;
            // matchUserIndex values outside 0 to 5 produce no comment in these chains.
            if(matches.get(matchUserIndex).isCPUChanging() && !matches.get(matchUserIndex).isGoal()) {
                if (matches.get(matchUserIndex).isHomeCPU()) {
                    if(matchUserIndex == 0)
                        commentsFill(2, true, teamPrincipalColors.get(matches.get(0).getId_home()), teamSecundaryColors.get(matches.get(0).getId_home()));
                    else if(matchUserIndex == 1)
                        commentsFill(2, true, teamPrincipalColors.get(matches.get(1).getId_home()), teamSecundaryColors.get(matches.get(1).getId_home()));
                    else if(matchUserIndex == 2)
                        commentsFill(2, true, teamPrincipalColors.get(matches.get(2).getId_home()), teamSecundaryColors.get(matches.get(2).getId_home()));
                    else if(matchUserIndex == 3)
                        commentsFill(2, true, teamPrincipalColors.get(matches.get(3).getId_home()), teamSecundaryColors.get(matches.get(3).getId_home()));
                    else if(matchUserIndex == 4)
                        commentsFill(2, true, teamPrincipalColors.get(matches.get(4).getId_home()), teamSecundaryColors.get(matches.get(4).getId_home()));
                    else if(matchUserIndex == 5)
                        commentsFill(2, true, teamPrincipalColors.get(matches.get(5).getId_home()), teamSecundaryColors.get(matches.get(5).getId_home()));
                }
                else{
                    if(matchUserIndex == 0)
                        commentsFill(2, false, teamPrincipalColors.get(matches.get(0).getId_away()), teamSecundaryColors.get(matches.get(0).getId_away()));
                    else if(matchUserIndex == 1)
                        commentsFill(2, false, teamPrincipalColors.get(matches.get(1).getId_away()), teamSecundaryColors.get(matches.get(1).getId_away()));
                    else if(matchUserIndex == 2)
                        commentsFill(2, false, teamPrincipalColors.get(matches.get(2).getId_away()), teamSecundaryColors.get(matches.get(2).getId_away()));
                    else if(matchUserIndex == 3)
                        commentsFill(2, false, teamPrincipalColors.get(matches.get(3).getId_away()), teamSecundaryColors.get(matches.get(3).getId_away()));
                    else if(matchUserIndex == 4)
                        commentsFill(2, false, teamPrincipalColors.get(matches.get(4).getId_away()), teamSecundaryColors.get(matches.get(4).getId_away()));
                    else if(matchUserIndex == 5)
                        commentsFill(2, false, teamPrincipalColors.get(matches.get(5).getId_away()), teamSecundaryColors.get(matches.get(5).getId_away()));
                }
            }

            // At minutes 60 and 80, with no goal and no CPU change in the user's match, the type 3
            // comment announces the rival's mid-game tactic, using the CPU side's colours.
            if(!matches.get(matchUserIndex).isCPUChanging() && !matches.get(matchUserIndex).isGoal() && (minutes == 60 || minutes == 80)) {
                if (matches.get(matchUserIndex).isHomeCPU()) {
                    if(matchUserIndex == 0)
                        commentsFill(3, true, teamPrincipalColors.get(matches.get(0).getId_home()), teamSecundaryColors.get(matches.get(0).getId_home()));
                    else if(matchUserIndex == 1)
                        commentsFill(3, true, teamPrincipalColors.get(matches.get(1).getId_home()), teamSecundaryColors.get(matches.get(1).getId_home()));
                    else if(matchUserIndex == 2)
                        commentsFill(3, true, teamPrincipalColors.get(matches.get(2).getId_home()), teamSecundaryColors.get(matches.get(2).getId_home()));
                    else if(matchUserIndex == 3)
                        commentsFill(3, true, teamPrincipalColors.get(matches.get(3).getId_home()), teamSecundaryColors.get(matches.get(3).getId_home()));
                    else if(matchUserIndex == 4)
                        commentsFill(3, true, teamPrincipalColors.get(matches.get(4).getId_home()), teamSecundaryColors.get(matches.get(4).getId_home()));
                    else if(matchUserIndex == 5)
                        commentsFill(3, true, teamPrincipalColors.get(matches.get(5).getId_home()), teamSecundaryColors.get(matches.get(5).getId_home()));
                }
                else{
                    if(matchUserIndex == 0)
                        commentsFill(3, false, teamPrincipalColors.get(matches.get(0).getId_away()), teamSecundaryColors.get(matches.get(0).getId_away()));
                    else if(matchUserIndex == 1)
                        commentsFill(3, false, teamPrincipalColors.get(matches.get(1).getId_away()), teamSecundaryColors.get(matches.get(1).getId_away()));
                    else if(matchUserIndex == 2)
                        commentsFill(3, false, teamPrincipalColors.get(matches.get(2).getId_away()), teamSecundaryColors.get(matches.get(2).getId_away()));
                    else if(matchUserIndex == 3)
                        commentsFill(3, false, teamPrincipalColors.get(matches.get(3).getId_away()), teamSecundaryColors.get(matches.get(3).getId_away()));
                    else if(matchUserIndex == 4)
                        commentsFill(3, false, teamPrincipalColors.get(matches.get(4).getId_away()), teamSecundaryColors.get(matches.get(4).getId_away()));
                    else if(matchUserIndex == 5)
                        commentsFill(3, false, teamPrincipalColors.get(matches.get(5).getId_away()), teamSecundaryColors.get(matches.get(5).getId_away()));
                }
            }
            // An injury at minute 60 or 80 gets no comment of its own after type 3: two comments
            // in one minute would pause and restart the clock twice. When both sides report an
            // injury, the home side is used.
            else if((matches.get(matchUserIndex).isInjury_home() || matches.get(matchUserIndex).isInjury_away()) && !matches.get(matchUserIndex).isGoal() && !matches.get(matchUserIndex).isCPUChanging()) {
                // The injured side's colours frame the type 4 comment; commentsFill repeats the
                // same home-first test to pick whose injury data it reads.
                if (matches.get(matchUserIndex).isInjury_home()) {
                    if(matchUserIndex == 0)
                        commentsFill(4, true, teamPrincipalColors.get(matches.get(0).getId_home()), teamSecundaryColors.get(matches.get(0).getId_home()));
                    else if(matchUserIndex == 1)
                        commentsFill(4, true, teamPrincipalColors.get(matches.get(1).getId_home()), teamSecundaryColors.get(matches.get(1).getId_home()));
                    else if(matchUserIndex == 2)
                        commentsFill(4, true, teamPrincipalColors.get(matches.get(2).getId_home()), teamSecundaryColors.get(matches.get(2).getId_home()));
                    else if(matchUserIndex == 3)
                        commentsFill(4, true, teamPrincipalColors.get(matches.get(3).getId_home()), teamSecundaryColors.get(matches.get(3).getId_home()));
                    else if(matchUserIndex == 4)
                        commentsFill(4, true, teamPrincipalColors.get(matches.get(4).getId_home()), teamSecundaryColors.get(matches.get(4).getId_home()));
                    else if(matchUserIndex == 5)
                        commentsFill(4, true, teamPrincipalColors.get(matches.get(5).getId_home()), teamSecundaryColors.get(matches.get(5).getId_home()));
                }
                else{
                    if(matchUserIndex == 0)
                        commentsFill(4, false, teamPrincipalColors.get(matches.get(0).getId_away()), teamSecundaryColors.get(matches.get(0).getId_away()));
                    else if(matchUserIndex == 1)
                        commentsFill(4, false, teamPrincipalColors.get(matches.get(1).getId_away()), teamSecundaryColors.get(matches.get(1).getId_away()));
                    else if(matchUserIndex == 2)
                        commentsFill(4, false, teamPrincipalColors.get(matches.get(2).getId_away()), teamSecundaryColors.get(matches.get(2).getId_away()));
                    else if(matchUserIndex == 3)
                        commentsFill(4, false, teamPrincipalColors.get(matches.get(3).getId_away()), teamSecundaryColors.get(matches.get(3).getId_away()));
                    else if(matchUserIndex == 4)
                        commentsFill(4, false, teamPrincipalColors.get(matches.get(4).getId_away()), teamSecundaryColors.get(matches.get(4).getId_away()));
                    else if(matchUserIndex == 5)
                        commentsFill(4, false, teamPrincipalColors.get(matches.get(5).getId_away()), teamSecundaryColors.get(matches.get(5).getId_away()));
                }
            }

        } else {
            // Reached on the tick after minute 45 or minute 90; clearing isHalftime lets the next
            // resumed run count to 90.
            if(isHalftime) {
                isHalftime = false;
            }

            // Stops the running clock and relabels the start button to match_resume.
            timerAction();

            // Half-time dialog with the user's match statistics. Possession shares are possHome /
            // minutes and its complement, e.g. 27 / 45 gives 0.6 and 0.4. The popup button only
            // dismisses it, so the clock stays stopped until the start button is pressed again.
            if(minutes == 45) {
                cdd = new matchDialog(this, false,
                        matches.get(matchUserIndex).getName_home(), matches.get(matchUserIndex).getName_away(),
                        ((double) matches.get(matchUserIndex).getPossHome()/minutes), (1- ((double) matches.get(matchUserIndex).getPossHome()/minutes)),
                        matches.get(matchUserIndex).getnAttackingPlays_home(), matches.get(matchUserIndex).getnAttackingPlays_away(),
                        matches.get(matchUserIndex).getnChances_home(), matches.get(matchUserIndex).getnChances_away(),
                        matches.get(matchUserIndex).getHome_goals(), matches.get(matchUserIndex).getAway_goals(),
                        homeBadge, awayBadge);
                // The window animation style is set before show so the opening transition uses it.
                cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                cdd.show();
                // The dialog cannot be dismissed with back or an outside tap; its button is the
                // only way out.
                cdd.setCancelable(false);

                Button b_popUp = (Button) cdd.findViewById(R.id.bt_match_popup);
                b_popUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cdd.dismiss();
                    }
                });

            } else {
                // Full time: same dialog with the first flag true. Its button dismisses the dialog
                // and starts MyAsyncTask, which settles the round and leaves this screen.
                cdd = new matchDialog(this, true,
                        matches.get(matchUserIndex).getName_home(), matches.get(matchUserIndex).getName_away(),
                        ((double) matches.get(matchUserIndex).getPossHome()/minutes), (1- ((double) matches.get(matchUserIndex).getPossHome()/minutes)),
                        matches.get(matchUserIndex).getnAttackingPlays_home(), matches.get(matchUserIndex).getnAttackingPlays_away(),
                        matches.get(matchUserIndex).getnChances_home(), matches.get(matchUserIndex).getnChances_away(),
                        matches.get(matchUserIndex).getHome_goals(), matches.get(matchUserIndex).getAway_goals(),
                        homeBadge, awayBadge);
                cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                cdd.show();
                cdd.setCancelable(false);

                Button b_popUp = (Button) cdd.findViewById(R.id.bt_match_popup);
                b_popUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        cdd.dismiss();
                        MyAsyncTask t = new MyAsyncTask();
                        t.execute();
                    }
                });
            }
        }
    }

    /**
     * Replaces week with the week saved in the info table and sets idPlayer, the team id used to
     * find the user's fixture and passed on to later screens.
     */
    public void getInfo(){
        SQLHandler_info db = new SQLHandler_info(this);

        week = db.getWeek();
        idPlayer = db.getPlayerId();

        db.close();
    }

    /**
     * Loads this division's fixtures for the week and sorts them by home team id in descending
     * order; that order is the on-screen slot order.
     */
    private void loadMatchs() {
        SQLHandler_result db = new SQLHandler_result(this);

        matchFixtures = db.getAllResultsByDivWeek(div, week);

        db.close();

        Comparator<com.bratatec.btm.bethemanager2018.Result> comparator = new Comparator<com.bratatec.btm.bethemanager2018.Result>() {
            public int compare(com.bratatec.btm.bethemanager2018.Result left, com.bratatec.btm.bethemanager2018.Result right) {
                // Subtracting right from left puts larger home ids first: homes 3, 9 and 5 become
                // 9, 5, 3. Subtraction is safe while ids are small positive numbers.
                return right.getId_home() - left.getId_home();
            }
        };
        Collections.sort(matchFixtures, comparator);
    }

    /**
     * Fills the commentsBox with the proper comment for specific match events
     * i.e. goal, substitution, change tactic, injuries.
     * @param caseEvent event type (0 start, 1 goal, 2 substitution, 3 rival tactic change, 4 injury)
     * @param isHome whether the event belongs to the home team
     * @param fadeColorIni first color of the fade animation
     * @param fadeColorFin second color of the fade animation
     */
    private void commentsFill(int caseEvent, boolean isHome, String fadeColorIni, String fadeColorFin)
    {
        //Get the random number
        double randomComments = Math.random();

        //Strings for substitution events
        String posOutStr, posInStr;

        // The opening line is drawn from six strings with cut points 0.15, 0.3, 0.5, 0.7 and 0.85,
        // giving chances of 15, 15, 20, 20, 15 and 15 percent. Example: a draw of 0.62 selects
        // comment3. Event 0 at any minute other than 0 shows nothing.
        if (minutes == 0 && caseEvent == 0)
        {
            //Set comments start match messages
            String comment0 = getResources().getString(R.string.match_bt_startcomments_0);
            String comment1 = getResources().getString(R.string.match_bt_startcomments_1);
            String comment2 = getResources().getString(R.string.match_bt_startcomments_2);
            String comment3 = getResources().getString(R.string.match_bt_startcomments_3);
            String comment4 = getResources().getString(R.string.match_bt_startcomments_4);
            String comment5 = getResources().getString(R.string.match_bt_startcomments_5);

            if (randomComments < 0.15)
            {
                commentsBox.setText(comment0);
            }
            else if (randomComments >= 0.15 && randomComments < 0.3)
            {
                commentsBox.setText(comment1);
            }
            else if (randomComments >= 0.3 && randomComments < 0.5)
            {
                commentsBox.setText(comment2);
            }
            else if (randomComments >= 0.5 && randomComments < 0.7)
            {
                commentsBox.setText(comment3);
            }
            else if (randomComments >= 0.7 && randomComments < 0.85)
            {
                commentsBox.setText(comment4);
            }
            else if (randomComments >= 0.85)
            {
                commentsBox.setText(comment5);
            }
        }
        else if (caseEvent == 1) //Fill comments case goal
        {
            // Goal: the clock is paused and all three buttons locked for the celebration; the
            // runnable posted below undoes both after 2800 ms.
            timerActionAutomatic();

            //Get fade colors
            int colorFadeIni = Color.parseColor(fadeColorIni);
            int colorFadeFin = Color.parseColor(fadeColorFin);

            //Disable buttons in middlegame
            bt_changeStrategy.setTextColor(Color.parseColor("#809b5d"));
            bt_changeStrategy.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
            bt_changeStrategy.setClickable(false);
            bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
            bt_changeLineup.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
            bt_changeLineup.setClickable(false);
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);

            //Animate background
            ValueAnimator colorAnimation_shape = ValueAnimator.ofObject(new ArgbEvaluator(), colorFadeIni, colorFadeFin);
            colorAnimation_shape.setRepeatMode(ValueAnimator.REVERSE);
            colorAnimation_shape.setRepeatCount(8);
            colorAnimation_shape.setDuration(250);

            //Animate text
            ValueAnimator colorAnimation_text = ValueAnimator.ofObject(new ArgbEvaluator(), colorFadeFin, colorFadeIni);
            colorAnimation_text.setRepeatMode(ValueAnimator.REVERSE);
            colorAnimation_text.setRepeatCount(8);
            colorAnimation_text.setDuration(250);

            // The goal message shows during the flashing; the scorer line replaces it when the
            // text animation ends.
            commentsBox.setText(getResources().getString(R.string.match_goal));

            colorAnimation_shape.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    ((GradientDrawable)commentsBox.getBackground()).setColor((Integer)animator.getAnimatedValue());
                }

            });
            // When the flashing ends the background is set back to the fixed comment-box colour
            // used by the other events.
            colorAnimation_shape.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ((GradientDrawable)commentsBox.getBackground()).setColor(Color.parseColor("#9BBAB5"));
                }
            });
            colorAnimation_shape.start();
            colorAnimation_text.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    commentsBox.setTextColor((Integer)animator.getAnimatedValue());
                }

            });
            colorAnimation_text.start();
            colorAnimation_text.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Text goes back to the normal comment colour. Because the clock is paused,
                    // minutes still holds the goal minute when this runs, so the scorer line
                    // carries the right time.
                    commentsBox.setTextColor(ContextCompat.getColor(MatchDiv.this, R.color.darkgray_comments));

                    //Write last scorer to the comments box and the match goalscorer textView
                    commentsBox.setText(minutes + "' - " + matches.get(matchUserIndex).getLastScorer());

                    // The user's slot goalscorer line is written here rather than in
                    // updateProgressTimer, which skips this slot.
                    if (matchUserIndex == 0)
                        goalscorer1.setText(minutes + "' - " + matches.get(matchUserIndex).getLastScorer());
                    else if (matchUserIndex == 1)
                        goalscorer2.setText(minutes + "' - " + matches.get(matchUserIndex).getLastScorer());
                    else if (matchUserIndex == 2)
                        goalscorer3.setText(minutes + "' - " + matches.get(matchUserIndex).getLastScorer());
                    else if (matchUserIndex == 3)
                        goalscorer4.setText(minutes + "' - " + matches.get(matchUserIndex).getLastScorer());
                    else if (matchUserIndex == 4)
                        goalscorer5.setText(minutes + "' - " + matches.get(matchUserIndex).getLastScorer());
                    else
                        goalscorer6.setText(minutes + "' - " + matches.get(matchUserIndex).getLastScorer());
                }
            });
            colorAnimation_text.start();

            // 2800 ms is longer than the 2250 ms flash, so the scorer line is in place before the
            // clock restarts and the buttons unlock.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    timerActionAutomatic();

                    //Enable buttons and use them in middlegame
                    bt_changeStrategy.setTextColor(Color.parseColor("#ffffff"));
                    bt_changeStrategy.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                    bt_changeStrategy.setClickable(true);
                    bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                    bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                    bt_changeLineup.setClickable(true);
                    bt_start.setTextColor(Color.parseColor("#ffffff"));
                    bt_start.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                    bt_start.setClickable(true);
                }
            }, 2800);

            // The pulse goes to the scoring side's label in the user's slot; isHome comes from
            // isGoalIsHome in the caller.
            if (isHome) {
                if (matchUserIndex == 0)
                    homeScore1_label.startAnimation(scaleScore);
                else if (matchUserIndex == 1)
                    homeScore2_label.startAnimation(scaleScore);
                else if (matchUserIndex == 2)
                    homeScore3_label.startAnimation(scaleScore);
                else if (matchUserIndex == 3)
                    homeScore4_label.startAnimation(scaleScore);
                else if (matchUserIndex == 4)
                    homeScore5_label.startAnimation(scaleScore);
                else
                    homeScore6_label.startAnimation(scaleScore);
            }
            else {
                if (matchUserIndex == 0)
                    awayScore1_label.startAnimation(scaleScore);
                else if (matchUserIndex == 1)
                    awayScore2_label.startAnimation(scaleScore);
                else if (matchUserIndex == 2)
                    awayScore3_label.startAnimation(scaleScore);
                else if (matchUserIndex == 3)
                    awayScore4_label.startAnimation(scaleScore);
                else if (matchUserIndex == 4)
                    awayScore5_label.startAnimation(scaleScore);
                else
                    awayScore6_label.startAnimation(scaleScore);
            }
        }
        else if (caseEvent == 2) //Fill comments case substitution
        {
            // The caller sends event 2 only when no goal was scored, so this pause and lock always
            // happen for a shown substitution and are undone when fade_in3 ends.
            if (!matches.get(matchUserIndex).isGoal())
            {
                timerActionAutomatic();

                //Disable buttons in middlegame
                bt_changeStrategy.setTextColor(Color.parseColor("#809b5d"));
                bt_changeStrategy.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
                bt_changeStrategy.setClickable(false);
                bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
                bt_changeLineup.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
                bt_changeLineup.setClickable(false);
                bt_start.setTextColor(Color.parseColor("#809b5d"));
                bt_start.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
                bt_start.setClickable(false);
            }

            //Get fade colors
            int colorFadeIni = Color.parseColor(fadeColorIni);
            int colorFadeFin = Color.parseColor(fadeColorFin);
            // Fixed colours the box returns to after the sequence.
            int colorReturnCommentBkg = Color.parseColor("#9BBAB5");
            int colorReturnCommentText = Color.parseColor("#555555");

            // The current comment is saved so the box can be restored once the substitution lines
            // have been shown.
            String StringBegginCommentBox = commentsBox.getText().toString();

            //Animate background
            ValueAnimator colorAnimation_shape = ValueAnimator.ofObject(new ArgbEvaluator(), colorReturnCommentBkg, colorFadeIni);
            colorAnimation_shape.setDuration(550); // milliseconds
            colorAnimation_shape.setInterpolator(new AccelerateDecelerateInterpolator());
            ValueAnimator colorAnimation_shape_back = ValueAnimator.ofObject(new ArgbEvaluator(), colorFadeIni, colorReturnCommentBkg);
            colorAnimation_shape.setDuration(550); // milliseconds
            colorAnimation_shape.setInterpolator(new AccelerateDecelerateInterpolator());

            //Animate text
            ValueAnimator colorAnimation_text = ValueAnimator.ofObject(new ArgbEvaluator(), colorReturnCommentText, colorFadeFin);
            colorAnimation_text.setDuration(150); // milliseconds
            colorAnimation_text.setInterpolator(new AccelerateDecelerateInterpolator());
            ValueAnimator colorAnimation_text_back = ValueAnimator.ofObject(new ArgbEvaluator(), colorFadeFin, colorReturnCommentText);
            colorAnimation_text.setDuration(150); // milliseconds
            colorAnimation_text.setInterpolator(new AccelerateDecelerateInterpolator());

            // The substitution is read from the home or away lists of the user's Match depending
            // on which side the caller reported as CPU.
            if (isHome)
            {
                //Loading home substitution possible variables
                int subsHomeInId = 0, subsHomeOutId = 0, indexSubs = 0;
                // Finds the substitution made this minute: indexSubs ends on the last entry whose
                // minute equals minutes, and the ids are re-read each pass, so after the loop they
                // belong to that entry. Example: minutes list 55, 70, 70 at minute 70 gives index
                // 2. With no match index 0 is used, and with an empty list both ids stay 0.
                for (int i = 0; i < matches.get(matchUserIndex).getSubsMinuteHome().size(); i++)
                {
                    if (matches.get(matchUserIndex).getSubsMinuteHome().get(i) == minutes)
                        indexSubs = i;
                    subsHomeInId = matches.get(matchUserIndex).getIdSubsHomeIn().get(indexSubs);
                    subsHomeOutId = matches.get(matchUserIndex).getIdSubsHomeOut().get(indexSubs);
                }

                // Names and position ids of both players are read from the database by player id.
                SQLHandler_player sqlHandler_player = new SQLHandler_player(this);

                String subInName = sqlHandler_player.getPlayerName(subsHomeInId);
                int subInPosId = sqlHandler_player.getPlayerPosId(subsHomeInId);

                String subOutName = sqlHandler_player.getPlayerName(subsHomeOutId);
                int subOutPosId = sqlHandler_player.getPlayerPosId(subsHomeOutId);

                sqlHandler_player.close();

                //Translate player position
                if (subOutPosId == 0)
                    posOutStr = getResources().getString(R.string.pos_0);
                else if (subOutPosId == 1)
                    posOutStr = getResources().getString(R.string.pos_1);
                else if (subOutPosId == 2)
                    posOutStr = getResources().getString(R.string.pos_2);
                else if (subOutPosId == 3)
                    posOutStr = getResources().getString(R.string.pos_3);
                else
                    posOutStr = "";

                // Position ids 0 to 3 map to the pos_0 to pos_3 strings; any other id shows an
                // empty position.
                if (subInPosId == 0)
                    posInStr = getResources().getString(R.string.pos_0);
                else if (subInPosId == 1)
                    posInStr = getResources().getString(R.string.pos_1);
                else if (subInPosId == 2)
                    posInStr = getResources().getString(R.string.pos_2);
                else if (subInPosId == 3)
                    posInStr = getResources().getString(R.string.pos_3);
                else
                    posInStr = "";

                colorAnimation_shape.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        ((GradientDrawable)commentsBox.getBackground()).setColor((Integer)animator.getAnimatedValue());
                    }

                });
                colorAnimation_shape.start();
                // Every frame of the text fade also writes the generic substitution notice, so
                // that notice is what shows during the colour change.
                colorAnimation_text.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        commentsBox.setTextColor((Integer)animator.getAnimatedValue());

                        //Notice player change with the following animations
                        commentsBox.setText(getResources().getString(R.string.match_bt_midcomments_0));
                    }

                });
                colorAnimation_text.start();
                colorAnimation_shape_back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        ((GradientDrawable)commentsBox.getBackground()).setColor((Integer)animator.getAnimatedValue());
                    }

                });
                colorAnimation_text_back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        commentsBox.setTextColor((Integer)animator.getAnimatedValue());
                    }
                });
                // Three chained 2500 ms fades run one after another: the notice, then the outgoing
                // player line, then the incoming player line, about 7.5 seconds in all with the
                // clock paused. Each fade goes from 0.8 to full opacity.
                Animation fade_out = new AlphaAnimation((float) 0.8, (float) 1);
                fade_out.setDuration(2500);

                final String subOutName_final = subOutName;

                final Animation fade_in2 = new AlphaAnimation((float) 0.8, (float) 1);
                fade_in2.setDuration(2500);

                final String subInName_final = subInName;

                final Animation fade_in3 = new AlphaAnimation((float) 0.8, (float) 1);
                fade_in3.setDuration(2500);

                fade_out.setAnimationListener(new Animation.AnimationListener(){

                    public void onAnimationEnd(Animation arg0) {
                        // After the notice, the outgoing player's name and position are shown for
                        // the next fade.
                        commentsBox.setText(subOutName_final + " (" + posOutStr +  ") " + getResources().getString(R.string.match_bt_midcomments_1));
                        commentsBox.startAnimation(fade_in2);

                    }
                    public void onAnimationRepeat(Animation animation) {}

                    public void onAnimationStart(Animation animation) {}

                });

                fade_in2.setAnimationListener(new Animation.AnimationListener(){

                    public void onAnimationEnd(Animation arg0) {
                        // After the outgoing line, the incoming player's name and position are
                        // shown for the last fade.
                        commentsBox.setText(subInName_final + " (" + posInStr +  ") " + getResources().getString(R.string.match_bt_midcomments_2));
                        commentsBox.startAnimation(fade_in3);
                    }
                    public void onAnimationRepeat(Animation animation) {}

                    public void onAnimationStart(Animation animation) {}

                });

                fade_in3.setAnimationListener(new Animation.AnimationListener(){

                    public void onAnimationEnd(Animation arg0) {
                        // End of the sequence: text colour, saved comment and background are
                        // restored, then the clock resumes and the buttons unlock.
                        commentsBox.setTextColor(ContextCompat.getColor(MatchDiv.this, R.color.darkgray_comments));
                        commentsBox.setText(StringBegginCommentBox);
                        ((GradientDrawable)commentsBox.getBackground()).setColor(colorReturnCommentBkg);

                        timerActionAutomatic();

                        //Enable buttons and use them in middlegame
                        bt_changeStrategy.setTextColor(Color.parseColor("#ffffff"));
                        bt_changeStrategy.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                        bt_changeStrategy.setClickable(true);
                        bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                        bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                        bt_changeLineup.setClickable(true);
                        bt_start.setTextColor(Color.parseColor("#ffffff"));
                        bt_start.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                        bt_start.setClickable(true);
                    }
                    public void onAnimationRepeat(Animation animation) {}

                    public void onAnimationStart(Animation animation) {}

                });
                commentsBox.startAnimation(fade_out);
            }
            else
            {
                //Loading away substitution possible variables
                int subsAwayInId = 0, subsAwayOutId = 0, indexSubs = 0;
                // Same lookup for the away side: the last away substitution recorded at this
                // minute, or index 0 when none is.
                for (int i = 0; i < matches.get(matchUserIndex).getSubsMinuteAway().size(); i++)
                {
                    if (matches.get(matchUserIndex).getSubsMinuteAway().get(i) == minutes)
                        indexSubs = i;
                    subsAwayInId = matches.get(matchUserIndex).getIdSubsAwayIn().get(indexSubs);
                    subsAwayOutId = matches.get(matchUserIndex).getIdSubsAwayOut().get(indexSubs);
                }

                // Away player names and positions are read the same way as for the home side.
                SQLHandler_player sqlHandler_player = new SQLHandler_player(this);

                String subInName = sqlHandler_player.getPlayerName(subsAwayInId);
                int subInPosId = sqlHandler_player.getPlayerPosId(subsAwayInId);

                String subOutName = sqlHandler_player.getPlayerName(subsAwayOutId);
                int subOutPosId = sqlHandler_player.getPlayerPosId(subsAwayOutId);

                sqlHandler_player.close();

                //Translate player position
                if (subOutPosId == 0)
                    posOutStr = getResources().getString(R.string.pos_0);
                else if (subOutPosId == 1)
                    posOutStr = getResources().getString(R.string.pos_1);
                else if (subOutPosId == 2)
                    posOutStr = getResources().getString(R.string.pos_2);
                else if (subOutPosId == 3)
                    posOutStr = getResources().getString(R.string.pos_3);
                else
                    posOutStr = "";

                if (subInPosId == 0)
                    posInStr = getResources().getString(R.string.pos_0);
                else if (subInPosId == 1)
                    posInStr = getResources().getString(R.string.pos_1);
                else if (subInPosId == 2)
                    posInStr = getResources().getString(R.string.pos_2);
                else if (subInPosId == 3)
                    posInStr = getResources().getString(R.string.pos_3);
                else
                    posInStr = "";

                colorAnimation_shape.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        ((GradientDrawable)commentsBox.getBackground()).setColor((Integer)animator.getAnimatedValue());
                    }

                });
                colorAnimation_shape.start();
                colorAnimation_text.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        commentsBox.setTextColor((Integer)animator.getAnimatedValue());

                        //Notice player change with the following animations
                        commentsBox.setText(getResources().getString(R.string.match_bt_midcomments_0));
                    }

                });
                colorAnimation_text.start();
                colorAnimation_shape_back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        ((GradientDrawable)commentsBox.getBackground()).setColor((Integer)animator.getAnimatedValue());
                    }

                });
                colorAnimation_text_back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        commentsBox.setTextColor((Integer)animator.getAnimatedValue());
                    }
                });
                // Same three-step sequence for an away substitution.
                Animation fade_out = new AlphaAnimation((float) 0.8, (float) 1);
                fade_out.setDuration(2500);

                final String subOutName_final = subOutName;

                final Animation fade_in2 = new AlphaAnimation((float) 0.8, (float) 1);
                fade_in2.setDuration(2500);

                final String subInName_final = subInName;

                final Animation fade_in3 = new AlphaAnimation((float) 0.8, (float) 1);
                fade_in3.setDuration(2500);

                fade_out.setAnimationListener(new Animation.AnimationListener(){

                    public void onAnimationEnd(Animation arg0) {
                        commentsBox.setText(subOutName_final + " (" + posOutStr +  ") " + getResources().getString(R.string.match_bt_midcomments_1));
                        commentsBox.startAnimation(fade_in2);

                    }

                    public void onAnimationRepeat(Animation animation) {}

                    public void onAnimationStart(Animation animation) {}

                });

                fade_in2.setAnimationListener(new Animation.AnimationListener(){

                    public void onAnimationEnd(Animation arg0) {
                        commentsBox.setText(subInName_final + " (" + posInStr +  ") " + getResources().getString(R.string.match_bt_midcomments_2));
                        commentsBox.startAnimation(fade_in3);
                    }

                    public void onAnimationRepeat(Animation animation) {}

                    public void onAnimationStart(Animation animation) {}

                });

                fade_in3.setAnimationListener(new Animation.AnimationListener(){

                    public void onAnimationEnd(Animation arg0) {
                        commentsBox.setTextColor(ContextCompat.getColor(MatchDiv.this, R.color.darkgray_comments));
                        commentsBox.setText(StringBegginCommentBox);
                        ((GradientDrawable)commentsBox.getBackground()).setColor(colorReturnCommentBkg);

                        timerActionAutomatic();

                        //Enable buttons and use them in middlegame
                        bt_changeStrategy.setTextColor(Color.parseColor("#ffffff"));
                        bt_changeStrategy.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                        bt_changeStrategy.setClickable(true);
                        bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                        bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                        bt_changeLineup.setClickable(true);
                        bt_start.setTextColor(Color.parseColor("#ffffff"));
                        bt_start.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                        bt_start.setClickable(true);
                    }

                    public void onAnimationRepeat(Animation animation) {}

                    public void onAnimationStart(Animation animation) {}

                });
                // Starting the first fade starts the whole chain; each listener starts the next
                // one.
                commentsBox.startAnimation(fade_out);
            }
        }
        else if (caseEvent == 3) //Fill comments rival middle-game strategy change
        {
            //Get fade colors
            int colorFadeIni = Color.parseColor(fadeColorIni);
            // Rival tactic change: same colour fade as a substitution, but a single 2500 ms hold
            // instead of the three-step chain.
            int colorFadeFin = Color.parseColor(fadeColorFin);
            int colorReturnCommentBkg = Color.parseColor("#9BBAB5");
            int colorReturnCommentText = Color.parseColor("#555555");

            //Animate background
            ValueAnimator colorAnimation_shape = ValueAnimator.ofObject(new ArgbEvaluator(), colorReturnCommentBkg, colorFadeIni);
            colorAnimation_shape.setDuration(550); // milliseconds
            colorAnimation_shape.setInterpolator(new AccelerateDecelerateInterpolator());
            ValueAnimator colorAnimation_shape_back = ValueAnimator.ofObject(new ArgbEvaluator(), colorFadeIni, colorReturnCommentBkg);
            colorAnimation_shape.setDuration(550); // milliseconds
            colorAnimation_shape.setInterpolator(new AccelerateDecelerateInterpolator());

            //Animate text
            ValueAnimator colorAnimation_text = ValueAnimator.ofObject(new ArgbEvaluator(), colorReturnCommentText, colorFadeFin);
            colorAnimation_text.setDuration(150); // milliseconds
            colorAnimation_text.setInterpolator(new AccelerateDecelerateInterpolator());
            ValueAnimator colorAnimation_text_back = ValueAnimator.ofObject(new ArgbEvaluator(), colorFadeFin, colorReturnCommentText);
            colorAnimation_text.setDuration(150); // milliseconds
            colorAnimation_text.setInterpolator(new AccelerateDecelerateInterpolator());

            // An alpha animation from 1 to 1 changes nothing visible; it serves as a 2500 ms timer
            // whose end listener restores the box and resumes the clock.
            Animation fade_in = new AlphaAnimation((float) 1, (float) 1);
            fade_in.setDuration(2500);

            //Disable buttons in middlegame
            timerActionAutomatic();
            // The clock is paused just above; the buttons stay locked until the hold ends.
            bt_changeStrategy.setTextColor(Color.parseColor("#809b5d"));
            bt_changeStrategy.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
            bt_changeStrategy.setClickable(false);
            bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
            bt_changeLineup.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
            bt_changeLineup.setClickable(false);
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);

            // Saved so the previous comment returns after the tactic message.
            String StringBegginCommentBox = commentsBox.getText().toString();

            colorAnimation_shape.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    ((GradientDrawable)commentsBox.getBackground()).setColor((Integer)animator.getAnimatedValue());
                }

            });
            colorAnimation_shape.start();
            colorAnimation_text.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    // Each frame sets the text colour and rewrites the message with the rival's
                    // mid-game tactic comment from the user's Match.
                    commentsBox.setTextColor((Integer)animator.getAnimatedValue());

                    //Notice rival tactic change
                    commentsBox.setText(matches.get(matchUserIndex).getCommentRivalTactic_middleGame(getApplicationContext()));

                }

            });
            colorAnimation_text.start();
            colorAnimation_shape_back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    ((GradientDrawable)commentsBox.getBackground()).setColor((Integer)animator.getAnimatedValue());
                }

            });
            colorAnimation_text_back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    commentsBox.setTextColor((Integer)animator.getAnimatedValue());
                }
            });

            fade_in.setAnimationListener(new Animation.AnimationListener(){

                public void onAnimationEnd(Animation arg0) {
                    commentsBox.setTextColor(ContextCompat.getColor(MatchDiv.this, R.color.darkgray_comments));
                    commentsBox.setText(StringBegginCommentBox);
                    ((GradientDrawable)commentsBox.getBackground()).setColor(colorReturnCommentBkg);

                    // Resumes the clock paused at the start of this event.
                    timerActionAutomatic();

                    //Enable buttons and use them in middlegame
                    bt_changeStrategy.setTextColor(Color.parseColor("#ffffff"));
                    bt_changeStrategy.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                    bt_changeStrategy.setClickable(true);
                    bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                    bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                    bt_changeLineup.setClickable(true);
                    bt_start.setTextColor(Color.parseColor("#ffffff"));
                    bt_start.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                    bt_start.setClickable(true);
                }

                public void onAnimationRepeat(Animation animation) {}

                public void onAnimationStart(Animation animation) {}

            });
            commentsBox.startAnimation(fade_in);
        }
        else if (caseEvent == 4) //Fill comments injury event
        {
            //Get fade colors
            int colorFadeIni = Color.parseColor(fadeColorIni);
            // Injury event: same colour fade and an invisible 3500 ms hold, one second longer than
            // a tactic change.
            int colorFadeFin = Color.parseColor(fadeColorFin);
            int colorReturnCommentBkg = Color.parseColor("#9BBAB5");
            int colorReturnCommentText = Color.parseColor("#555555");

            //Animate background
            ValueAnimator colorAnimation_shape = ValueAnimator.ofObject(new ArgbEvaluator(), colorReturnCommentBkg, colorFadeIni);
            colorAnimation_shape.setDuration(550); // milliseconds
            colorAnimation_shape.setInterpolator(new AccelerateDecelerateInterpolator());
            ValueAnimator colorAnimation_shape_back = ValueAnimator.ofObject(new ArgbEvaluator(), colorFadeIni, colorReturnCommentBkg);
            colorAnimation_shape.setDuration(550); // milliseconds
            colorAnimation_shape.setInterpolator(new AccelerateDecelerateInterpolator());

            //Animate text
            ValueAnimator colorAnimation_text = ValueAnimator.ofObject(new ArgbEvaluator(), colorReturnCommentText, colorFadeFin);
            colorAnimation_text.setDuration(150); // milliseconds
            colorAnimation_text.setInterpolator(new AccelerateDecelerateInterpolator());
            ValueAnimator colorAnimation_text_back = ValueAnimator.ofObject(new ArgbEvaluator(), colorFadeFin, colorReturnCommentText);
            colorAnimation_text.setDuration(150); // milliseconds
            colorAnimation_text.setInterpolator(new AccelerateDecelerateInterpolator());

            // Alpha 1 to 1 again acts only as a timer for the restore step.
            Animation fade_in = new AlphaAnimation((float) 1, (float) 1);
            fade_in.setDuration(3500);

            //Disable buttons in middlegame
            timerActionAutomatic();
            bt_changeStrategy.setTextColor(Color.parseColor("#809b5d"));
            bt_changeStrategy.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
            bt_changeStrategy.setClickable(false);
            bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
            bt_changeLineup.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
            bt_changeLineup.setClickable(false);
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);

            // Saved so the previous comment returns after the injury message.
            String StringBegginCommentBox = commentsBox.getText().toString();

            //Loading injury possible variables
            int injuryFitness = 0;
            // Defaults used when no injury entry matches this minute: fitness 0 and the entry at
            // index 0.
            String playerName = "";
            String playerPos = "";
            int playerReference = 0;

            //Are there injuries from home?
            if (matches.get(matchUserIndex).isInjury_home()) {
                //Get the fitness lost
                int indexInjury = 0;
                // Picks the last home injury recorded at this minute; its fitness loss is shown
                // and its index selects the player id. Example: injury minutes 12 and 33 at minute
                // 33 give index 1.
                for (int i = 0; i < matches.get(matchUserIndex).getMinutesInjuryHome().size(); i++) {
                    if (matches.get(matchUserIndex).getMinutesInjuryHome().get(i) == minutes) {
                        injuryFitness = matches.get(matchUserIndex).getFitnessInjuryLostHome().get(i);
                        indexInjury = i;
                    }
                }
                SQLHandler_player sqlHandler_player = new SQLHandler_player(this);
                playerName = sqlHandler_player.getPlayerName(matches.get(matchUserIndex).getIdInjuryPlayerHome().get(indexInjury));
                playerReference = sqlHandler_player.getPlayerPosId(matches.get(matchUserIndex).getIdInjuryPlayerHome().get(indexInjury));
                sqlHandler_player.close();
            } else {
                //Get the fitness lost
                int indexInjury = 0;
                // Same search in the away injury lists when the home side has no injury.
                for (int i = 0; i < matches.get(matchUserIndex).getMinutesInjuryAway().size(); i++) {
                    if (matches.get(matchUserIndex).getMinutesInjuryAway().get(i) == minutes) {
                        injuryFitness = matches.get(matchUserIndex).getFitnessInjuryLostAway().get(i);
                        indexInjury = i;
                    }
                }
                SQLHandler_player sqlHandler_player = new SQLHandler_player(this);
                playerName = sqlHandler_player.getPlayerName(matches.get(matchUserIndex).getIdInjuryPlayerAway().get(indexInjury));
                playerReference = sqlHandler_player.getPlayerPosId(matches.get(matchUserIndex).getIdInjuryPlayerAway().get(indexInjury));
                sqlHandler_player.close();
            }

            // Position ids outside 0 to 3 leave playerPos empty, so the message shows empty
            // brackets.
            if (playerReference == 0)
                playerPos = getResources().getString(R.string.pos_0);
            else if (playerReference == 1)
                playerPos = getResources().getString(R.string.pos_1);
            else if (playerReference == 2)
                playerPos = getResources().getString(R.string.pos_2);
            else if (playerReference == 3)
                playerPos = getResources().getString(R.string.pos_3);

            colorAnimation_shape.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    ((GradientDrawable)commentsBox.getBackground()).setColor((Integer)animator.getAnimatedValue());
                }

            });
            colorAnimation_shape.start();
            // Copies in final locals so the update listener can capture them.
            final String finalPlayerName = playerName;
            final String finalPlayerPos = playerPos;
            final int finalInjuryFitness = injuryFitness;
            colorAnimation_text.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    // Message format: name, position in brackets, midcomments_3, the fitness lost,
                    // then midcomments_4, rewritten on each frame of the text fade.
                    commentsBox.setTextColor((Integer)animator.getAnimatedValue());

                    //Notice player injury and fitness lost
                    commentsBox.setText(finalPlayerName + "(" + finalPlayerPos + ") " + getResources().getString(R.string.match_bt_midcomments_3) + finalInjuryFitness + getResources().getString(R.string.match_bt_midcomments_4));
                }

            });
            colorAnimation_text.start();
            colorAnimation_shape_back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    ((GradientDrawable)commentsBox.getBackground()).setColor((Integer)animator.getAnimatedValue());
                }

            });
            colorAnimation_text_back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    commentsBox.setTextColor((Integer)animator.getAnimatedValue());
                }
            });

            fade_in.setAnimationListener(new Animation.AnimationListener(){

                public void onAnimationEnd(Animation arg0) {
                    commentsBox.setTextColor(ContextCompat.getColor(MatchDiv.this, R.color.darkgray_comments));
                    commentsBox.setText(StringBegginCommentBox);
                    ((GradientDrawable)commentsBox.getBackground()).setColor(colorReturnCommentBkg);

                    // Resumes the clock after the 3500 ms hold.
                    timerActionAutomatic();

                    //Enable buttons and use them in middlegame
                    bt_changeStrategy.setTextColor(Color.parseColor("#ffffff"));
                    bt_changeStrategy.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                    bt_changeStrategy.setClickable(true);
                    bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                    bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                    bt_changeLineup.setClickable(true);
                    bt_start.setTextColor(Color.parseColor("#ffffff"));
                    bt_start.setBackground(ContextCompat.getDrawable(MatchDiv.this,R.drawable.bt_transparent_white));
                    bt_start.setClickable(true);
                }

                public void onAnimationRepeat(Animation animation) {}

                public void onAnimationStart(Animation animation) {}

            });
            commentsBox.startAnimation(fade_in);
        }
    }

    /**
     * Paints one row: 1 to 5 select slots 1 to 5 and any other value selects slot 6. Backgrounds
     * come from a fixed list of colour codes, each mapped to a rounded drawable with the same code
     * in its name, with rounded_ffffff for anything else; name text uses the team's secondary
     * colour.
     */
    private void fillTeamsInfo(int team) {
        // fill clubnfo

        NumberFormat formatter = NumberFormat.getInstance();
        // No fraction digits for attendance; the default-locale grouping turns 12345 into "12,345"
        // in an English locale.
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        if (team == 1) {
            // The principal colour string must match one of the listed codes exactly, including
            // case; an entry spelled in lower case would fall through to rounded_ffffff. A team id
            // missing from the map gives null here and equals throws NullPointerException.
            if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#000000"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#7D26CD"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#9B0030"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#34DAFF"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#75AADB"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#83E024"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#008000"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#034694"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#800000"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#F7D000"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#FF0000"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#FFFF00"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            // The away name in the same slot gets its background by the same rules.
            if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#000000"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#7D26CD"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#9B0030"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#34DAFF"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#75AADB"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#83E024"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#008000"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#034694"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#800000"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#F7D000"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#FF0000"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#FFFF00"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            // Names and text colours come from the lookup maps; parseColor throws if a secondary
            // colour string cannot be parsed.
            homeTextView1.setText(teamNames.get(matches.get(0).getId_home()));
            awayTextView1.setText(teamNames.get(matches.get(0).getId_away()));
            homeTextView1.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(0).getId_home())));
            awayTextView1.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(0).getId_away())));
        }
        else if (team == 2) {
            // Slot 2 uses matches.get(1) with the same colour-to-drawable rules.
            if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#000000"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#7D26CD"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#9B0030"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#34DAFF"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#75AADB"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#83E024"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#008000"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#034694"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#800000"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#F7D000"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#FF0000"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#FFFF00"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            // Away side of slot 2.
            if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#000000"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#7D26CD"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#9B0030"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#34DAFF"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#75AADB"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#83E024"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#008000"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#034694"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#800000"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#F7D000"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#FF0000"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#FFFF00"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            // Names and text colours for slot 2.
            homeTextView2.setText(teamNames.get(matches.get(1).getId_home()));
            awayTextView2.setText(teamNames.get(matches.get(1).getId_away()));
            homeTextView2.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(1).getId_home())));
            awayTextView2.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(1).getId_away())));
        }
        else if (team == 3) {
            // Slot 3 uses matches.get(2).
            if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#000000"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#7D26CD"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#9B0030"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#34DAFF"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#75AADB"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#83E024"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#008000"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#034694"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#800000"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#F7D000"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#FF0000"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#FFFF00"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            // Away side of slot 3.
            if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#000000"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#7D26CD"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#9B0030"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#34DAFF"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#75AADB"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#83E024"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#008000"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#034694"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#800000"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#F7D000"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#FF0000"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#FFFF00"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            // Names and text colours for slot 3.
            homeTextView3.setText(teamNames.get(matches.get(2).getId_home()));
            awayTextView3.setText(teamNames.get(matches.get(2).getId_away()));
            homeTextView3.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(2).getId_home())));
            awayTextView3.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(2).getId_away())));
        }
        else if (team == 4) {
            // Slot 4 uses matches.get(3).
            if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#000000"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#7D26CD"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#9B0030"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#34DAFF"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#75AADB"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#83E024"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#008000"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#034694"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#800000"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#F7D000"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#FF0000"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#FFFF00"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            // Away side of slot 4.
            if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#000000"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#7D26CD"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#9B0030"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#34DAFF"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#75AADB"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#83E024"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#008000"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#034694"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#800000"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#F7D000"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#FF0000"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#FFFF00"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            // Names and text colours for slot 4.
            homeTextView4.setText(teamNames.get(matches.get(3).getId_home()));
            awayTextView4.setText(teamNames.get(matches.get(3).getId_away()));
            homeTextView4.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(3).getId_home())));
            awayTextView4.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(3).getId_away())));
        }
        else if (team == 5) {
            // Slot 5 uses matches.get(4).
            if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#000000"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#7D26CD"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#9B0030"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#34DAFF"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#75AADB"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#83E024"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#008000"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#034694"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#800000"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#F7D000"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#FF0000"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#FFFF00"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            // Away side of slot 5.
            if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#000000"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#7D26CD"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#9B0030"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#34DAFF"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#75AADB"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#83E024"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#008000"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#034694"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#800000"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#F7D000"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#FF0000"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#FFFF00"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            // Names and text colours for slot 5.
            homeTextView5.setText(teamNames.get(matches.get(4).getId_home()));
            awayTextView5.setText(teamNames.get(matches.get(4).getId_away()));
            homeTextView5.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(4).getId_home())));
            awayTextView5.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(4).getId_away())));
        }
        else {
            // Slot 6 uses matches.get(5); any team argument other than 1 to 5 lands here.
            if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#000000"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#7D26CD"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#9B0030"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#34DAFF"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#75AADB"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#83E024"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#008000"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#034694"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#800000"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#F7D000"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#FF0000"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#FFFF00"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            // Away side of slot 6.
            if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#000000"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#7D26CD"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#9B0030"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#34DAFF"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#75AADB"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#83E024"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#008000"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#034694"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#800000"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#F7D000"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#FF0000"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#FFFF00"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            // Names and text colours for slot 6.
            homeTextView6.setText(teamNames.get(matches.get(5).getId_home()));
            awayTextView6.setText(teamNames.get(matches.get(5).getId_away()));
            homeTextView6.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(5).getId_home())));
            awayTextView6.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(5).getId_away())));
        }

        // All six attendance strings are rebuilt on every call, so matches must already hold six
        // entries even when only one slot is painted.
        String attendance1 = getResources().getString(R.string.match_attendance2) + formatter.format(matches.get(0).getAttendance());
        String attendance2 = getResources().getString(R.string.match_attendance2) + formatter.format(matches.get(1).getAttendance());
        String attendance3 = getResources().getString(R.string.match_attendance2) + formatter.format(matches.get(2).getAttendance());
        String attendance4 = getResources().getString(R.string.match_attendance2) + formatter.format(matches.get(3).getAttendance());
        String attendance5 = getResources().getString(R.string.match_attendance2) + formatter.format(matches.get(4).getAttendance());
        String attendance6 = getResources().getString(R.string.match_attendance2) + formatter.format(matches.get(5).getAttendance());
        attend1.setText(attendance1);
        attend2.setText(attendance2);
        attend3.setText(attendance3);
        attend4.setText(attendance4);
        attend5.setText(attendance5);
        attend6.setText(attendance6);
    }

    /**
     * Builds the waiting dialog once and shows it; it cannot be cancelled, so the user cannot
     * leave it while updateGames writes to the database.
     */
    private void showProgressDialog() {
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setTitle(getResources().getString(R.string.Waiting2));
            progress.setMessage(getResources().getString(R.string.match_alertwait));
            progress.setIndeterminate(false);
            progress.setCancelable(false);
        }

        progress.show();
    }

    private void dismissProgressDialog() {
        // Dismisses only a dialog that exists and is showing, so a call before showProgressDialog
        // does nothing.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * Settles the round on a background thread. It marks the six live fixtures done, saves their
     * results, fetches and simulates the remaining fixtures, appends them to matches, then updates
     * players, stadiums, managers and teams from that combined list and recomputes league places.
     */
    private void updateGames() {

        HashMap<Integer, Integer> team_id_stadium = new HashMap<>();
        // Per-team accumulators keyed by team id: weekly wages, summed skill of the three best
        // players, and the stadium maintenance charged this round.
        HashMap<Integer, Integer> team_id_wages_week = new HashMap<>();
        HashMap<Integer, Integer> team_id_skill_week = new HashMap<>();
        HashMap<Integer, Integer> manutencao_year = new HashMap<>();

        // Ids 1 to 60 are seeded with 0 so the get-and-add updates below never unbox null; a
        // player or team with an id outside that range would throw NullPointerException there.
        for(int i=1; i<=60; i++){
            team_id_wages_week.put(i, 0);
            team_id_skill_week.put(i, 0);
        }

        // The six fixtures shown live are marked done so the filter below does not simulate them
        // again.
        for(int i=0; i<matchFixtures.size(); i++) {
            matchFixtures.get(i).setDone(true);
        }

        SQLHandler_result sqlHandler_result = new SQLHandler_result(MatchDiv.this);
        // Each live result is written by week and home team id with the done flag set and the
        // match attendance; goals are cast to int.
        for(int i=0; i<matches.size(); i++) {
            sqlHandler_result.updateResult(week, (int)matches.get(i).getHome_goals(), (int)matches.get(i).getAway_goals(), matches.get(i).getId_home(), true, matches.get(i).getAttendance());
        }
        // The rows returned here are appended to matchFixtures; every appended fixture whose
        // isDone is false becomes a simulated Match below.
        ArrayList<com.bratatec.btm.bethemanager2018.Result> resultsToPlay = sqlHandler_result.getAllResultsByDivWeek(week, false);
        matchFixtures.addAll(resultsToPlay);

        ArrayList<Match> games = new ArrayList<Match>();
        for(int i=0; i<matchFixtures.size(); i++) {
            // Simulated games use first argument 0, this activity's week and div.
            if(!matchFixtures.get(i).isDone()) games.add(new Match(0, matchFixtures.get(i).getId_home(), matchFixtures.get(i).getId_away(), week, div, MatchDiv.this));
        }

        // simulate the remaining fixtures minute by minute
        for(int i=1; i<=90; i++){
            // Each remaining game plays 90 minutes in the same per-minute order as the live tick.
            // Both sides take CPU decisions every minute with their own goal difference, and no
            // injury roll is made.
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

        // Simulated results are saved the same way as the live ones.
        for(int i=0; i<games.size(); i++){
            sqlHandler_result.updateResult(week, (int)games.get(i).getHome_goals(), (int)games.get(i).getAway_goals(), games.get(i).getId_home(), true, games.get(i).getAttendance());
        }

        // From here on matches holds the six live games followed by every simulated game, and all
        // later loops go over this combined list.
        matches.addAll(games);
        games.clear();

        // The results handler stays open through the simulation because the live and simulated
        // writes both use it.
        sqlHandler_result.close();
        SQLHandler_contracts sqlHandler_contracts = new SQLHandler_contracts(MatchDiv.this);
        // Contracts are loaded once and matched later against each team's TV rights and
        // sponsorship ids.
        ArrayList<Contract> contracts = sqlHandler_contracts.getAllContracts();
        sqlHandler_contracts.close();

        SQLHandler_player sqlHandler_mplayer = new SQLHandler_player(MatchDiv.this);
        ArrayList<Player> players = sqlHandler_mplayer.getPlayers();
        // Total wage bill of the game, later passed to Team.merchadising.
        sumWages = sqlHandler_mplayer.getTotalWagesGame();
        // Weekly wages per team: each player's salario is added to the team's entry. Example:
        // players on team 7 earning 1000 and 1500 give 2500.
        for(int z=0; z<players.size(); z++){
            team_id_wages_week.put(players.get(z).getId_team(), team_id_wages_week.get(players.get(z).getId_team()) + players.get(z).getSalario());
        }

        // End-of-match fitness is copied from each Match lineup into the matching database player
        // by id_jog. Home and away elevens share index j, so the away eleven must be at least as
        // long as the home one.
        for(int i=0; i<matches.size(); i++) {
            for(int j=0; j<matches.get(i).getActualEleven_home().size(); j++){
                for(int k=0; k<players.size(); k++) if(players.get(k).getId_jog() == matches.get(i).getActualEleven_home().get(j).getId_jog()) players.get(k).setFitness(matches.get(i).getActualEleven_home().get(j).getFitness());
                for(int k=0; k<players.size(); k++) if(players.get(k).getId_jog() == matches.get(i).getActualEleven_away().get(j).getId_jog()) players.get(k).setFitness(matches.get(i).getActualEleven_away().get(j).getFitness());
            }
        }

        // First sort groups players by team id in ascending order.
        Comparator<Player> compare_id = new Comparator<Player>() {
            @Override
            public int compare(Player t1, Player t2) {
                return t1.getId_team() - t2.getId_team();
            }
        };
        // Compares players of the same team by skill_now, highest first, and returns 0 for players
        // of different teams.
        Comparator<Player> compare_id_skill = new Comparator<Player>() {
            @Override
            public int compare(Player t1, Player t2) {
                return t1.getId_team() == t2.getId_team() ? t2.getSkill_now() - t1.getSkill_now() : 0;
            }
        };
        Collections.sort(players, compare_id);
        Collections.sort(players, compare_id_skill);
        // id starts at 1 and count at 0; count resets whenever the team id changes between
        // neighbouring players.
        int id=1, count=0;

        // sum the skill of the three best players of each team
        for(int k=0; k<players.size(); k++){
            if(id != players.get(k).getId_team()) count = 0;
            // The first three players of each run of equal team ids add their skill. Example: a
            // run with skills 80, 75, 70 and 60 gives 225.
            if(count < 3) {
                team_id_skill_week.put(players.get(k).getId_team(), team_id_skill_week.get(players.get(k).getId_team()) + players.get(k).getSkill_now());
                count++;
            }
            id = players.get(k).getId_team();
        }

        // After the match fitness is copied, every player in the game gets addFitness(4.5),
        // whether or not they played.
        for(int k=0; k<players.size(); k++) players.get(k).addFitness(4.5);

        // Fitness changes of every player are saved in one call.
        sqlHandler_mplayer.updatePlayersWithArrayListMatcFitness(players);

        // Home starters: a win adds morale scaled by the goal margin, a loss takes morale by the
        // margin, a draw leaves it unchanged, and season and career games both rise by one.
        // Example: a 3-1 home win calls addMoralVitoria(2, true).
        for(int k=0; k<matches.size(); k++){
            for(int j=0; j<matches.get(k).getActualEleven_home().size(); j++){
                if(matches.get(k).getHome_goals()>matches.get(k).getAway_goals()) matches.get(k).getActualEleven_home().get(j).addMoralVitoria((int)matches.get(k).getHome_goals()-(int)matches.get(k).getAway_goals(), true);
                else if(matches.get(k).getHome_goals()<matches.get(k).getAway_goals()) matches.get(k).getActualEleven_home().get(j).addMoralLoss((int)matches.get(k).getAway_goals()-(int)matches.get(k).getHome_goals(), true);
                matches.get(k).getActualEleven_home().get(j).setJogos_epoca(matches.get(k).getActualEleven_home().get(j).getJogos_epoca()+1);
                matches.get(k).getActualEleven_home().get(j).setJogos_total(matches.get(k).getActualEleven_home().get(j).getJogos_total()+1);
            }
            // Each home eleven is saved right after its updates.
            sqlHandler_mplayer.updatePlayersWithArrayListMatch(matches.get(k).getActualEleven_home());
        }
        // Home bench players get the same morale change but no games-played increment.
        for(int k=0; k<matches.size(); k++){
            for(int j=0; j<matches.get(k).getSubs_home().size(); j++){
                if(matches.get(k).getHome_goals()>matches.get(k).getAway_goals()) matches.get(k).getSubs_home().get(j).addMoralVitoria((int)matches.get(k).getHome_goals()-(int)matches.get(k).getAway_goals(), true);
                else if(matches.get(k).getHome_goals()<matches.get(k).getAway_goals()) matches.get(k).getSubs_home().get(j).addMoralLoss((int)matches.get(k).getAway_goals()-(int)matches.get(k).getHome_goals(), true);
            }
            sqlHandler_mplayer.updatePlayersWithArrayListMatch(matches.get(k).getSubs_home());
        }
        // Away starters use the same rules from the away side with false as the second argument.
        // Example: at 3-1 each away starter gets addMoralLoss(2, false).
        for(int k=0; k<matches.size(); k++){
            for(int j=0; j<matches.get(k).getActualEleven_away().size(); j++){
                if(matches.get(k).getAway_goals()>matches.get(k).getHome_goals()) matches.get(k).getActualEleven_away().get(j).addMoralVitoria((int)matches.get(k).getAway_goals()-(int)matches.get(k).getHome_goals(), false);
                else if(matches.get(k).getAway_goals()<matches.get(k).getHome_goals()) matches.get(k).getActualEleven_away().get(j).addMoralLoss((int)matches.get(k).getHome_goals()-(int)matches.get(k).getAway_goals(), false);
                matches.get(k).getActualEleven_away().get(j).setJogos_epoca(matches.get(k).getActualEleven_away().get(j).getJogos_epoca()+1);
                matches.get(k).getActualEleven_away().get(j).setJogos_total(matches.get(k).getActualEleven_away().get(j).getJogos_total()+1);
            }
            sqlHandler_mplayer.updatePlayersWithArrayListMatch(matches.get(k).getActualEleven_away());
        }
        // Away bench players: morale only.
        for(int k=0; k<matches.size(); k++){
            for(int j=0; j<matches.get(k).getSubs_away().size(); j++){
                if(matches.get(k).getAway_goals()>matches.get(k).getHome_goals()) matches.get(k).getSubs_away().get(j).addMoralVitoria((int)matches.get(k).getAway_goals()-(int)matches.get(k).getHome_goals(), false);
                else if(matches.get(k).getAway_goals()<matches.get(k).getHome_goals()) matches.get(k).getSubs_away().get(j).addMoralLoss((int)matches.get(k).getHome_goals()-(int)matches.get(k).getAway_goals(), false);
            }
            sqlHandler_mplayer.updatePlayersWithArrayListMatch(matches.get(k).getSubs_away());
        }

        // The player handler stays open until all four lineup groups are saved.
        sqlHandler_mplayer.close();


        SQLHandler_stadium sqlHandler_stadium = new SQLHandler_stadium(MatchDiv.this);
        for(int k=1; k<=60; k++) team_id_stadium.put(k, sqlHandler_stadium.getStadiumComfortByID(k));


        // Stadium rows are matched to games by team id: the home team's stadium records the gate,
        // the away team's stadium only takes a maintenance charge.
        ArrayList<Stadium> stadiums = sqlHandler_stadium.getAllStadiumData();
        for(int i=0; i<matches.size(); i++){
            for(int j=0; j<stadiums.size(); j++){
                // Home stadium: home games +1, season spectators + attendance, and the lowest
                // attendance record is replaced when this gate is lower, with 0 meaning no record
                // yet. Example: record 8000 and attendance 6500 give 6500.
                if(stadiums.get(j).getId_e()==matches.get(i).getId_home()) {
                    int stadiumGames=stadiums.get(j).getJogos_casa();
                    int temp_presences=stadiums.get(j).getN_espectatores_epoca();
                    int recordMaxAtt = stadiums.get(j).getRecordMinAttendance();
                    int manutencao_casa = stadiums.get(j).getManutencao_year();
                    // This round's home maintenance depends on attendance; it is added to the
                    // yearly total, stored as the weekly figure and kept in manutencao_year for
                    // the team's cash update below.
                    int manuHOME = stadiums.get(j).maintenanceStadiumHome(matches.get(i).getAttendance());
                    manutencao_casa = manutencao_casa + manuHOME;
                    stadiums.get(j).setJogos_casa(stadiumGames+1);
                    stadiums.get(j).setN_espectatores_epoca(temp_presences+matches.get(i).getAttendance());
                    if(recordMaxAtt==0) stadiums.get(j).setRecordMinAttendance(matches.get(i).getAttendance());
                    else {
                        if(matches.get(i).getAttendance()<recordMaxAtt) stadiums.get(j).setRecordMinAttendance(matches.get(i).getAttendance());
                    }
                    // manutencao_year holds this round's charge per team, not a yearly total.
                    manutencao_year.put(matches.get(i).getId_home(), manuHOME);
                    stadiums.get(j).setManutencao_year(manutencao_casa);
                    stadiums.get(j).setManutencao_week(manuHOME);

                }
                // Away team: maintenance uses maintenanceStadiumAVG instead of the gate and is
                // recorded the same way.
                if(stadiums.get(j).getId_e()==matches.get(i).getId_away()) {
                    int manutencao_fora = stadiums.get(j).getManutencao_year();
                    int manuAWAY = stadiums.get(j).maintenanceStadiumAVG();
                    manutencao_year.put(matches.get(i).getId_away(), manuAWAY);
                    manutencao_fora = manutencao_fora + manuAWAY;
                    stadiums.get(j).setManutencao_year(manutencao_fora);
                    stadiums.get(j).setManutencao_week(manuAWAY);
                }
            }
        }
        // All stadium rows are saved at once.
        sqlHandler_stadium.updateStadiumsWithArrayMatch(stadiums);

        sqlHandler_stadium.close();


        // Manager records: wins, draws and losses by result, with M_manobra changed by side and
        // result.
        SQLHandler_manager sqlHandler_manager = new SQLHandler_manager(MatchDiv.this);
        ArrayList<Manager> manager_list = sqlHandler_manager.getAllManagerData();
        for(int i=0; i<matches.size(); i++){
            for(int j=0; j<manager_list.size(); j++){
                if(manager_list.get(j).getId_team()==matches.get(i).getId_home()) {
                    // Home win: +1 to M_manobra while it is below 45. Home loss: -2 with no lower
                    // limit. A draw leaves it unchanged.
                    if (matches.get(i).getHome_goals() > matches.get(i).getAway_goals()) {
                        manager_list.get(j).setN_wins(manager_list.get(j).getN_wins() + 1);
                        if(manager_list.get(j).getM_manobra() < 45) manager_list.get(j).setM_manobra(manager_list.get(j).getM_manobra() + 1);
                    } else if (matches.get(i).getHome_goals() == matches.get(i).getAway_goals()) {
                        manager_list.get(j).setN_draws(manager_list.get(j).getN_draws() + 1);
                    } else {
                        manager_list.get(j).setN_losses(manager_list.get(j).getN_losses() + 1);
                        manager_list.get(j).setM_manobra(manager_list.get(j).getM_manobra() - 2);
                    }

                } else if(manager_list.get(j).getId_team()==matches.get(i).getId_away()) {
                    // Away win: +2 while below 45, so 44 becomes 46 and 45 or more stays. Away
                    // loss: -1.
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
        // All manager rows are saved at once.
        sqlHandler_manager.updateManagerWithArrayMatch(manager_list);
        sqlHandler_manager.close();


        // Team records for every game in matches; teams without a game this round are not changed.
        SQLHandler_team sqlHandler_team = new SQLHandler_team(MatchDiv.this);
        ArrayList<Team> teams = sqlHandler_team.getAllTeamData();
        for(int i=0; i<matches.size(); i++) {
            for (int j = 0; j < teams.size(); j++) {
                if (matches.get(i).getId_home() == (teams.get(j).getId())) {
                    // Home gate revenue is attendance times a price set by division: 60, 44, 38,
                    // 30, and 20 for any other division. Example: 10,000 spectators in division 2
                    // give 440,000, added to cash, the weekly gate and the yearly gate.
                    if(teams.get(j).getDivision() == 1){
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

                    // League points: 3 for a win, 1 for a draw, 0 for a loss, with the matching
                    // counter increased.
                    if (matches.get(i).getHome_goals() > matches.get(i).getAway_goals()) {
                        teams.get(j).setPoints(teams.get(j).getPoints() + 3);
                        teams.get(j).setWins(teams.get(j).getWins() + 1);
                    } else if (matches.get(i).getHome_goals() == matches.get(i).getAway_goals()) {
                        teams.get(j).setPoints(teams.get(j).getPoints() + 1);
                        teams.get(j).setDraws(teams.get(j).getDraws() + 1);
                    } else {
                        teams.get(j).setLosses(teams.get(j).getLosses() + 1);
                    }

                    // Merchandising income comes from the team's top-three skill sum and the
                    // game's total wage bill.
                    int merch = teams.get(j).merchadising(team_id_skill_week.get(teams.get(j).getId()), sumWages);

                    // Goals for and against are added as ints.
                    teams.get(j).setGoalScored(((int) matches.get(i).getHome_goals()) + teams.get(j).getGoalScored());
                    teams.get(j).setGoalConceded(((int) matches.get(i).getAway_goals()) + teams.get(j).getGoalConceded());

                    // wages out, merchandising in, stadium maintenance out
                    teams.get(j).setCash(teams.get(j).getCash() - team_id_wages_week.get(teams.get(j).getId()) + merch - manutencao_year.get(teams.get(j).getId()));

                    // Weekly and yearly finance fields follow the same cash movements; the weekly
                    // injection is reset to 0.
                    teams.get(j).setMerchadisingYear(teams.get(j).getMerchadisingYear() + merch);
                    teams.get(j).setMerchadisingWeek(merch);
                    teams.get(j).setInjectionWeek(0);
                    teams.get(j).setSalariesWeek(team_id_wages_week.get(teams.get(j).getId()));
                    teams.get(j).setSalariesYear(team_id_wages_week.get(teams.get(j).getId()) + teams.get(j).getSalariesYear());

                    // Each contract whose type is 1 and id equals the team's TV rights id pays its
                    // per-division value times 1,000,000, rounded. Example: 0.25 gives 250,000,
                    // added to cash and to the yearly and weekly TV fields.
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

                        // A type 2 contract matching the team's sponsorship id pays the same way
                        // into the sponsor fields.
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

                // Away team: no gate revenue, so its weekly gate is set to 0; points, goals,
                // merchandising, wages, maintenance and contracts follow the home rules.
                if (matches.get(i).getId_away() == (teams.get(j).getId()))   {

                    teams.get(j).setBilheteiraWeek(0);

                    // Away results use the reversed comparison: more away goals is a win worth 3
                    // points.
                    if (matches.get(i).getAway_goals() > matches.get(i).getHome_goals()) {
                        teams.get(j).setPoints(teams.get(j).getPoints() + 3);
                        teams.get(j).setWins(teams.get(j).getWins() + 1);
                    } else if (matches.get(i).getAway_goals() == matches.get(i).getHome_goals()) {
                        teams.get(j).setPoints(teams.get(j).getPoints() + 1);
                        teams.get(j).setDraws(teams.get(j).getDraws() + 1);
                    } else {
                        teams.get(j).setLosses(teams.get(j).getLosses() + 1);
                    }
                    // manutencao_year must hold an entry for this team, which requires a stadium
                    // row with its id, or the cash update below unboxes null.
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

                    // TV rights and sponsorship pay away teams exactly as they pay home teams.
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

        // Orders teams by division, lowest number first.
        Comparator<Team> comparator_id_div = new Comparator<Team>() {
            @Override
            public int compare(Team t1, Team t2) {
                return t1.getDivision() - t2.getDivision();
            }
        };
        // Compares teams of the same division by points, highest first, and returns 0 across
        // divisions.
        Comparator<Team> comparator_id = new Comparator<Team>() {
            @Override
            public int compare(Team t1, Team t2) {
                return t1.getDivision() == t2.getDivision() ? t2.getPoints() - t1.getPoints() : 0;
            }
        };
        // Compares teams with equal division and points by goal difference, highest first, and
        // returns 0 otherwise.
        Comparator<Team> comparator_id_pts = new Comparator<Team>() {
            @Override
            public int compare(Team t1, Team t2) {
                return ((t1.getPoints() == t2.getPoints())&&(t1.getDivision() == t2.getDivision())) ? (t2.getGoalScored() - t2.getGoalConceded()) - (t1.getGoalScored() - t1.getGoalConceded()) : 0;
            }
        };
        // Compares teams with equal division, points and goal difference by goals scored, highest
        // first, and returns 0 otherwise.
        Comparator<Team> comparator_id_pts_goals = new Comparator<Team>() {
            @Override
            public int compare(Team t1, Team t2) {
                return ((t1.getDivision() == t2.getDivision()) && (t1.getPoints() == t2.getPoints()) && ((t1.getGoalScored() - t1.getGoalConceded()) == (t2.getGoalScored() - t2.getGoalConceded()))) ? t2.getGoalScored() - t1.getGoalScored() : 0;
            }
        };


        // The four sorts run in this order, each refining only ties left by the keys before it.
        Collections.sort(teams, comparator_id_div);
        Collections.sort(teams, comparator_id);
        Collections.sort(teams, comparator_id_pts);
        Collections.sort(teams, comparator_id_pts_goals);

        // each division holds 12 teams, so the place is the offset within the sorted list
        for(int k=0; k<teams.size(); k++){
            // Example: a division 2 team at list index 14 gets place 14 + 1 - 12 = 3.
            if(teams.get(k).getDivision()==1) teams.get(k).setPlace(k+1);
            else if(teams.get(k).getDivision()==2) teams.get(k).setPlace(k+1-12);
            else if(teams.get(k).getDivision()==3) teams.get(k).setPlace(k+1-24);
            else if(teams.get(k).getDivision()==4) teams.get(k).setPlace(k+1-36);
            else teams.get(k).setPlace(k+1-48);
        }

        // All team rows are saved at once; the cleared lists are not used again in this method.
        sqlHandler_team.updateTeamssWithArrayMatch(teams);
        sqlHandler_team.close();
        teams.clear();

        players.clear();
    }

    /**
     * Applies substitutions chosen on the lineup screen to the user's side. Players loaded from
     * the lineup list are found in the current eleven and removed; players loaded from the subs
     * list are found on the bench, re-read from the database, appended to the eleven and then
     * removed from the bench. The eleven is then re-sorted by position and by name within a
     * position.
     */
    private void commitChanges (ArrayList<Integer> indexLineUpChosen, ArrayList<Integer> indexSubsChosen, boolean isHome){

        ArrayList<Player> eleven_old;
        if (isHome){

            SQLHandler_player db_player_ = new SQLHandler_player(this);
            // eleven_old is loaded from the subs list and eleven_new from the lineup list. The
            // loop below runs over eleven_new and reads eleven_old with the same index, so
            // eleven_old must be at least as long.
            eleven_old = db_player_.getPlayers(indexSubsChosen);
            ArrayList<Player> eleven_new = db_player_.getPlayers(indexLineUpChosen);
            // Both incoming lists are cleared and reused to hold positions within matchUser's
            // lists.
            indexSubsChosen.clear();
            indexLineUpChosen.clear();
            for(int i = 0; i < eleven_new.size(); i++){
                for(int x = 0; x < matchUser.getActualEleven_home().size(); x++){
                    // Records the eleven position of each player from the lineup list, matched by
                    // id_jog.
                    if(((Player) matchUser.getActualEleven_home().get(x)).getId_jog() == eleven_new.get(i).getId_jog()){
                        indexLineUpChosen.add(x);
                    }
                }
                for(int x = 0; x < matchUser.getSubs_home().size(); x++){
                    // Records the bench position of each player from the subs list.
                    if(((Player) matchUser.getSubs_home().get(x)).getId_jog() == eleven_old.get(i).getId_jog()){
                        indexSubsChosen.add(x);
                    }
                }

            }

            // Sorting ascending lets removal subtract the number already removed: positions 2, 5
            // and 9 are removed as 2, then 4, then 7, because each removal shifts later players
            // one place left.
            Collections.sort(indexLineUpChosen);
            Collections.sort(indexSubsChosen);
            for(int i = 0; i < indexLineUpChosen.size(); i++){
                matchUser.getActualEleven_home().remove((indexLineUpChosen.get(i))-i);
            }

            for(int i = 0; i < indexSubsChosen.size(); i++){
                // Incoming players are re-read by id and appended before the bench removal below,
                // so the recorded bench positions are still valid here.
                Player aneirizme = db_player_.getPlayerByID(((Player) matchUser.getSubs_home().get(indexSubsChosen.get(i))).getId_jog());
                matchUser.getActualEleven_home().add(aneirizme);
            }
            // The handler stays open until the last getPlayerByID call.
            db_player_.close();
            for(int i = 0; i < indexSubsChosen.size(); i++){
                matchUser.getSubs_home().remove((indexSubsChosen.get(i))-i);
            }
            // First sort orders the eleven by posicao_id.
            Comparator<Player> PosComparator = new Comparator() {
                @Override
                public int compare(Object a, Object b) {
                    Player aa = ((Player) a);
                    Player bb = ((Player) b);
                    return aa.getPosicao_id()-bb.getPosicao_id();
                }
            };

            // Compares names only for players with the same posicao_id and returns 0 otherwise.
            Comparator<Player> PlayerComparator = new Comparator() {
                @Override
                public int compare(Object a, Object b) {
                    Player aa = ((Player) a);
                    Player bb = ((Player) b);
                    if(aa.getPosicao_id() == bb.getPosicao_id())
                        return aa.getName().compareTo(bb.getName());
                    return 0;
                }
            };
            //Posições
            Collections.sort(matchUser.getActualEleven_home(), PosComparator);
            //Nomes
            Collections.sort(matchUser.getActualEleven_home(), PlayerComparator);


            // The position lists are emptied again before returning.
            indexSubsChosen.clear();
            indexLineUpChosen.clear();

        }else{

            // Away branch: the same steps on the away eleven and bench.
            SQLHandler_player db_player_ = new SQLHandler_player(this);
            eleven_old = db_player_.getPlayers(indexSubsChosen);
            ArrayList<Player> eleven_new = db_player_.getPlayers(indexLineUpChosen);
            indexSubsChosen.clear();
            indexLineUpChosen.clear();
            for(int i = 0; i < eleven_new.size(); i++){
                for(int x = 0; x < matchUser.getActualEleven_away().size(); x++){
                    if(((Player) matchUser.getActualEleven_away().get(x)).getId_jog() == eleven_new.get(i).getId_jog()){
                        indexLineUpChosen.add(x);
                    }
                }
                for(int x = 0; x < matchUser.getSubs_away().size(); x++){
                    if(((Player) matchUser.getSubs_away().get(x)).getId_jog() == eleven_old.get(i).getId_jog()){
                        indexSubsChosen.add(x);
                    }
                }

            }

            // Same ascending sort so the index-minus-count removals stay correct.
            Collections.sort(indexLineUpChosen);
            Collections.sort(indexSubsChosen);
            for(int i = 0; i < indexLineUpChosen.size(); i++){
                matchUser.getActualEleven_away().remove((indexLineUpChosen.get(i))-i);
            }

            // Incoming away players are appended before they leave the bench list.
            for(int i = 0; i < indexSubsChosen.size(); i++){
                Player aneirizme = db_player_.getPlayerByID(((Player) matchUser.getSubs_away().get(indexSubsChosen.get(i))).getId_jog());
                matchUser.getActualEleven_away().add(aneirizme);
            }
            db_player_.close();
            for(int i = 0; i < indexSubsChosen.size(); i++){
                matchUser.getSubs_away().remove((indexSubsChosen.get(i))-i);
            }
            // Away eleven ordered by position, then by name within a position.
            Comparator<Player> PosComparator = new Comparator() {
                @Override
                public int compare(Object a, Object b) {
                    Player aa = ((Player) a);
                    Player bb = ((Player) b);
                    return aa.getPosicao_id()-bb.getPosicao_id();
                }
            };

            Comparator<Player> PlayerComparator = new Comparator() {
                @Override
                public int compare(Object a, Object b) {
                    Player aa = ((Player) a);
                    Player bb = ((Player) b);
                    if(aa.getPosicao_id() == bb.getPosicao_id())
                        return aa.getName().compareTo(bb.getName());
                    return 0;
                }
            };
            //Posições
            Collections.sort(matchUser.getActualEleven_away(), PosComparator);
            //Nomes
            Collections.sort(matchUser.getActualEleven_away(), PlayerComparator);


            indexSubsChosen.clear();
            indexLineUpChosen.clear();
        }


    }

    /**
     * Passes division, week and idPlayer to the post-match screen and finishes this activity so
     * back cannot return to a settled round.
     */
    private void goToPosMatch(){
        Intent go_PosMatchFixtures = new Intent(this, PosMatchFixtures.class);
        go_PosMatchFixtures.putExtra("div_user", div);
        go_PosMatchFixtures.putExtra("week", week);
        go_PosMatchFixtures.putExtra("idPlayer", idPlayer);
        startActivity(go_PosMatchFixtures);
        finish();
    }

    /**
     * Back only shows a notice; super is not called, so the back button cannot leave a match in
     * progress.
     */
    @Override
    public void onBackPressed() {

        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Cancels the timer so no further ticks are posted to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if(timer!=null){
            timer.cancel();
            timer.purge();
        }
        super.onDestroy();
    }

    /**
     * Runs after onCreate and after every return from the lineup or strategy screen, copying the
     * shared SQL tables back into matchUser.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The user's side is decided with id_user, the same test as in the strategy branch of
        // onClick.
        boolean isHome = false;
        if(matchUser.getId_home() == id_user){
            isHome = true;
        }
        // Names and substitution counts come from the single matchSubs row, replacing the names
        // set in onCreate.
        SQLHandler_matchSubs get_name_subs = new SQLHandler_matchSubs(MatchDiv.this);
        matchUser.setName_home(get_name_subs.getHomeName());
        matchUser.setName_away(get_name_subs.getAwayName());
        matchUser.setnSubs_home(get_name_subs.getSubsHome());
        matchUser.setnSubs_away(get_name_subs.getSubsAway());
        get_name_subs.close();
        //Verificar se há alterações
        SQLHandler_matchSubs_commit bd_commitChanges = new SQLHandler_matchSubs_commit(MatchDiv.this);
        // A non-empty commit table means substitutions are waiting; its lists are applied to the
        // user's side.
        if(bd_commitChanges.getCount()>0){
            //siginifica que tem de ser feito alterações
            commitChanges(bd_commitChanges.getIndexLineUpChosen(), bd_commitChanges.getIndexSubsChosen(), isHome);
        }
        bd_commitChanges.close();
        // The user's three strategy values from the strategy table go to the side the user plays.
        SQLhandler_matchStrategy stratDB = new SQLhandler_matchStrategy(MatchDiv.this);
        if(isHome){
            matchUser.setId_passingStyle_home(stratDB.getPassingStyle_user());
            matchUser.setId_playingStyle_home(stratDB.getPlayingStyle_user());
            matchUser.setId_aggressiveness_home(stratDB.getAggressiveness_user());
        }else{
            matchUser.setId_passingStyle_away(stratDB.getPassingStyle_user());
            matchUser.setId_playingStyle_away(stratDB.getPlayingStyle_user());
            matchUser.setId_aggressiveness_away(stratDB.getAggressiveness_user());
        }
        stratDB.close();

    }

}
