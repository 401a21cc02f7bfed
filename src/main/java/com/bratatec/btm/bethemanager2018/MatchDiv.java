package com.bratatec.btm.bethemanager2018;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class MatchDiv extends AppCompatActivity implements View.OnClickListener {

	protected TextView attend1, attend2, attend3, attend4, attend5, attend6;
	protected TextView homeTextView1, homeTextView2, homeTextView3, homeTextView4, homeTextView5, homeTextView6;
	protected TextView awayTextView1, awayTextView2, awayTextView3, awayTextView4, awayTextView5, awayTextView6;
	protected TextView homeScore1_label, homeScore2_label, homeScore3_label, homeScore4_label, homeScore5_label, homeScore6_label;
	protected TextView awayScore1_label, awayScore2_label, awayScore3_label, awayScore4_label, awayScore5_label, awayScore6_label;
	protected TextView goalscorer1, goalscorer2, goalscorer3, goalscorer4, goalscorer5, goalscorer6;
	protected TextView homeAttempts_label, awayAttempts_label, homeCutChances, awayCutChances;
	protected TextView commentsBox, minutesLabel;
	protected Button bt_changeLineup, bt_changeStrategy, bt_start;
	private Drawable homeBadge, awayBadge;
	private Match matchUser;
	private RingProgressBar minutes_ringProgressBar;
	private RoundCornerProgressBar possession_progress;
	private int sumWages;
	private boolean minutesState = false;
	/**
	 * week, div and id_user come from the launching intent and default to 0 when absent.
	 */
	private int week = 0, div =0, id_user =0;
	/**
	 * matchUserIndex is the slot in matches and matchFixtures that holds the user's own game.
	 */
	private int idPlayer = 0, matchUserIndex = 0;
	/**
	 * isAction stays true until the opening at minute 0 has played once.
	 */
	private boolean isHalftime = true, isAction = true;
	/**
	 * matchFixtures and matches are parallel lists of the six games, one Match per fixture at the
	 * same index.
	 */
	private ArrayList<Result> matchFixtures = new ArrayList<Result>(); 
	private ArrayList<Match> matches = new ArrayList<Match>(); 
	private int maxMinutes = 90, minutes = 0;
	private HashMap<Integer, String> teamNames;
	private HashMap<Integer, String> teamPrincipalColors;
	private HashMap<Integer, String> teamSecundaryColors;
    private matchDialog cdd;
    private ScaleAnimation scaleScore;
    /**
     * Replaced with a new Timer on every stop, because a cancelled one cannot be scheduled again.
     */
    private Timer timer = new Timer();
    ProgressDialog progress = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Configuration.ORIENTATION_PORTRAIT is 1, the same value as
        // ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, so the screen is locked to portrait.
        setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_match_div);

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

		goalscorer1.setText("");
        goalscorer2.setText("");
        goalscorer3.setText("");
        goalscorer4.setText("");
        goalscorer5.setText("");
        goalscorer6.setText("");
        minutesLabel.setText("");

		//Listeners
		bt_changeLineup.setOnClickListener(this);
		bt_changeStrategy.setOnClickListener(this);
        bt_start.setOnClickListener(this);

		Intent i = getIntent();  
		String yourClassList = i.getStringExtra("EXTRA_MY_OBJECT_KEY");
		// The object store is keyed by the string extra. If it yields null, the block below
		// rebuilds the user's match from the stored result for this week.
		matchUser = (Match) ASFObjectStore.getDefault().pop(yourClassList);
		div = i.getIntExtra("div_user", 0);
		id_user = i.getIntExtra("id_user", 0);
		week = i.getIntExtra("week", 0);
		
		// The first Match argument is 1 when the user is home and 2 when away. Other fixtures use
		// 0 (see the loop below). This assumes a result exists for week and id_user.
		if(matchUser==null){
			SQLHandler_result sqlHandler_result = new SQLHandler_result(this);
			Result result = sqlHandler_result.getResult(week, id_user);
			sqlHandler_result.close();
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
		teamPrincipalColors = sqlHandler_team.getTeamPrincipalColorsHashMap();
		teamSecundaryColors = sqlHandler_team.getTeamSecundaryColorsHashMap();
		teamNames = sqlHandler_team.getTeamNamesHashMap();
		String imageCode_home = sqlHandler_team.getTeamBadgeByID(matchUser.getId_home());
		String imageCode_away = sqlHandler_team.getTeamBadgeByID(matchUser.getId_away());

        sqlHandler_team.close();
		
		matchUser.setName_home(teamNames.get(matchUser.getId_home()));
		matchUser.setName_away(teamNames.get(matchUser.getId_away()));
		
		//Team badges
		final Resources resources = this.getResources();
		// getIdentifier returns 0 for an unknown drawable name, and getDrawable(0) then throws
		// Resources.NotFoundException.
		homeBadge = resources.getDrawable(resources.getIdentifier(imageCode_home, "drawable", getPackageName()));
		awayBadge = resources.getDrawable(resources.getIdentifier(imageCode_away, "drawable", getPackageName()));
		
		// The loop below reads matchFixtures, which starts empty, so these calls must run before
		// it.
		getInfo();
		loadMatchs();
		
		//Load match array
		for(int k=0; k<=5; k++){
			if(matchFixtures.get(k).getId_home()==idPlayer||matchFixtures.get(k).getId_away()==idPlayer){
				matches.add(matchUser);
				matchUserIndex = k;
			}
			else{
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
		// The start button grows from nothing to full size around its centre.
		scaleStart.setDuration(850);
		scaleStart.setFillAfter(true); // Needed to keep the result of the animation
		// start the animation
		bt_start.startAnimation(scaleStart);
        // Pulses to 120% over 250 ms, then reverses once. That is 500 ms in all, ending at normal
        // size.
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
	
	@Override
	public void onClick(View view) {
		if (view == this.bt_changeLineup) {
            // A running clock is paused before leaving, without the 500 ms start-button lock.
            if(minutesState) {
                timerActionAutomatic();
                minutesState = false;
            }
			ArrayList<Integer> indexLineUpChosenHome = new ArrayList<Integer>();
			ArrayList<Integer> indexLineUpChosenAway = new ArrayList<Integer>();
			ArrayList<Integer> indexSubsChosenHome = new ArrayList<Integer>();
			ArrayList<Integer> indexSubsChosenAway = new ArrayList<Integer>();
			// Uses the home eleven's size for both sides, so the away eleven must be at least as
			// long.
			for(int i = 0; i < matchUser.getActualEleven_home().size(); i++){
				indexLineUpChosenHome.add(((Player) matchUser.getActualEleven_home().get(i)).getId_jog());
				indexLineUpChosenAway.add(((Player) matchUser.getActualEleven_away().get(i)).getId_jog());
			}
			for(int i = 0; i < matchUser.getSubs_home().size(); i++){
				indexSubsChosenHome.add(((Player) matchUser.getSubs_home().get(i)).getId_jog());
			}
			for(int i = 0; i < matchUser.getSubs_away().size(); i++){
				indexSubsChosenAway.add(((Player) matchUser.getSubs_away().get(i)).getId_jog());
			}
			
			SQLHandler_player sqlHandler_player = new SQLHandler_player(this);				
			// Current lineups are written to the database before the substitution screen opens.
			sqlHandler_player.updatePlayersMatch(matchUser.getActualEleven_home());				
			sqlHandler_player.updatePlayersMatch(matchUser.getActualEleven_away());			
			sqlHandler_player.close();
	
			Intent i = new Intent(this, MatchDiv_makeSubs.class);
			
			SQLHandler_matchSubs sqlHandler_matchSubs = new SQLHandler_matchSubs(this);
			// The subs table is emptied first so it holds only this match's names and substitution
			// counts.
			sqlHandler_matchSubs.deleteAll();
			sqlHandler_matchSubs.addSubs(matchUser.getName_home(), matchUser.getName_away(),
					 matchUser.getnSubs_home(), matchUser.getnSubs_away());
			sqlHandler_matchSubs.close();
			
			i.putIntegerArrayListExtra("indexLineUpChosenHome", indexLineUpChosenHome);
			i.putIntegerArrayListExtra("indexLineUpChosenAway", indexLineUpChosenAway);
			i.putIntegerArrayListExtra("indexSubsChosenHome", indexSubsChosenHome);
			i.putIntegerArrayListExtra("indexSubsChosenAway", indexSubsChosenAway);
			
			boolean isHome = matchUser.getId_home()==idPlayer;
			i.putExtra("matchUserIndex", matchUserIndex);
			i.putExtra("minutes", minutes);
			i.putExtra("goalsH", matchUser.getHome_goals());
			i.putExtra("goalsA", matchUser.getAway_goals());
			i.putExtra("idPlayer", idPlayer);
			i.putExtra("isHome", isHome);
			startActivity(i);
			
		}
		else if(view == this.bt_changeStrategy) {
            // Same pause as for the lineup screen.
            if(minutesState) {
                timerActionAutomatic();
                minutesState = false;
            }
			boolean isHome = matchUser.getId_home()==id_user;

			Intent i = new Intent(this, MatchDiv_changeStrategy.class);
			i.putExtra("minutes", minutes);
			i.putExtra("idPlayer", idPlayer);
			SQLhandler_matchStrategy sqlHandler_matchStrategy = new SQLhandler_matchStrategy(this);	
			sqlHandler_matchStrategy.deleteAll();
			// The user's side is always stored first, with a flag for home or away, followed by
			// the opponent's styles.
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
			SQLHandler_matchSubs sqlHandler_matchSubs = new SQLHandler_matchSubs(this);
			sqlHandler_matchSubs.deleteAll();
			sqlHandler_matchSubs.addSubs(matchUser.getName_home(), matchUser.getName_away(),
					 matchUser.getnSubs_home(), matchUser.getnSubs_away());
			sqlHandler_matchSubs.close();
			startActivity(i);
		}		
		else if(view == this.bt_start) {
			// Toggles the clock. Calling start or stop depends on minutesState before it is
			// flipped below.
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
            // The label reads "start" only before any minute has passed while stopped. Later stops
            // read "resume", and a running clock reads "stop".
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
	 * Same toggle and label logic as the start button in onClick.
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
	 * Like timerAction(), but a stop leaves the start button clickable.
	 */
	private void timerActionAutomatic(){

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

    public void stopTimer(){
        if(timer!=null){
            // A cancelled java.util.Timer throws IllegalStateException on schedule(), so a fresh
            // Timer is made for the next start.
            timer.cancel();
            timer.purge();
            timer = new Timer();
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            // Start is locked for 500 ms after stopping so a quick double tap cannot restart at
            // once.
            bt_start.setClickable(false);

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
     * Same stop as stopTimer(), but the start button stays untouched. It is used when leaving for
     * another screen.
     */
    public void stopTimerWithoutActivateStartButton(){
        if(timer!=null){
            timer.cancel();
            timer.purge();
            timer = new Timer();
        }
    }
    public void startTimer(){
        // Only the first start at minute 0 plays the opening. The rival tactic is shown, all three
        // buttons are locked for 3 s, and then the real tick is scheduled.
        if(minutes==0 && isAction) {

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

                    commentsFill(0,true, "","");
                    // isAction must be cleared before the nested startTimer() call. Otherwise that
                    // call would replay the opening instead of scheduling the tick.
                    isAction=false;
                    startTimer();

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
            // TimerTask runs on the Timer's own thread. The first tick fires at once and then
            // every 950 ms.
            timer.schedule(new MyTimerTask(), 0, 950);
        }
    }
    private class MyTimerTask extends TimerTask {
        public void run() {
            // Views may only be touched on the main thread, so each tick is posted back to it.
            MatchDiv.this.runOnUiThread(new Runnable() {
                public void run() {
                    updateProgressTimer();
                }
            });
        }
    }


}
