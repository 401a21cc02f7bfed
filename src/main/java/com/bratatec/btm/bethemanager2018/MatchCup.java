package com.bratatec.btm.bethemanager2018;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This screen plays one cup match. It shows both teams, the stadium, attendance and ticket price,
 * and drives the match clock through a Timer that can be started, paused and resumed from the
 * start button.
 */
public class MatchCup extends AppCompatActivity implements View.OnClickListener {
    protected TextView  homeScore_label, awayScore_label, attend, homeTextView, awayTextView, stadiumName,
            homeGoalscorers, awayGoalscorers, ticketprice_label,
            homeAttempts_label, awayAttempts_label, homeCutChances, awayCutChances, commentsBox, minutesLabel;
    protected Button bt_changeLineup, bt_changeStrategy, bt_start;
    protected LinearLayout penaltyView;
    protected CircularTextView penaltieHome1, penaltieHome2, penaltieHome3, penaltieHome4, penaltieHome5,
            penaltieAway1, penaltieAway2, penaltieAway3, penaltieAway4, penaltieAway5;
    private Drawable homeBadge, awayBadge;
    private RoundCornerProgressBar possession_progress;
    private RingProgressBar minutes_ringProgressBar;
    private HashMap<Integer, String> teamPrincipalColors;
    private HashMap<Integer, String> teamSecundaryColors;
    private HashMap<Integer, String> teamNames;
    private Match matchUser;
    private ScaleAnimation scaleScore;
    private int id_user;
    private int week = 0;
    private int season;
    private int idPlayer = 0;
    /**
     * These flags record the match phase. Penalties stop startTimer() from doing anything, and
     * isAction marks the one-time pre-kickoff pause.
     */
    private boolean  isHalftime = true;
    private boolean isAction=true;
    private boolean isExtraTime=false;
    private boolean minutesState=false;
    private boolean isPenalties=false;
    private boolean isPenaltiesFinished=false;
    private int numRound, numRound_REAL;
    private int minutes = 0, maxMinutes = 90;
    private Timer timer = new Timer();
    ProgressDialog progress = null;
    private matchDialog_cup cdd;

    /**
     * The dialog is built once and reused on later calls. It cannot be cancelled by the user, so
     * only dismissProgressDialog() closes it.
     */
    private void showProgressDialog(){
        if (progress == null){
            progress = new ProgressDialog(this);
            progress.setTitle(getResources().getString(R.string.Waiting2));
            progress.setMessage(getResources().getString(R.string.match_bt_alertwaitcup));
            progress.setIndeterminate(false);
            progress.setCancelable(false);
        }
        progress.show();
    }

    /**
     * Dismissing only while it is showing makes repeated calls, or a call before the dialog
     * exists, harmless.
     */
    private void dismissProgressDialog(){
        if (progress != null && progress.isShowing()){
            progress.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait before the layout is set, so the activity is not
        // recreated by rotation during the match.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_match_cup);

        // Numbers are shown with no fraction digits and the locale's grouping, so 12345 shows as
        // "12,345" in an English locale.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        penaltyView = (LinearLayout) findViewById(R.id.penaltiesView);
        attend = (TextView) findViewById(R.id.matchcup_attendance);
        homeTextView = (TextView) findViewById(R.id.match_homeName);
        awayTextView = (TextView) findViewById(R.id.match_awayName);
        homeScore_label = (TextView) findViewById(R.id.match_resultHome);
        awayScore_label = (TextView) findViewById(R.id.match_resultAway);
        homeGoalscorers = (TextView) findViewById(R.id.homeGoalscorers);
        awayGoalscorers = (TextView) findViewById(R.id.awayGoalscorers);
        ticketprice_label = (TextView) findViewById(R.id.matchcup_ticketprice);
        attend = (TextView) findViewById(R.id.matchcup_attendance);
        stadiumName = (TextView) findViewById(R.id.matchcup_namestadium);
        penaltieHome1 = (CircularTextView) findViewById(R.id.home_penalty1);
        penaltieHome2 = (CircularTextView) findViewById(R.id.home_penalty2);
        penaltieHome3 = (CircularTextView) findViewById(R.id.home_penalty3);
        penaltieHome4 = (CircularTextView) findViewById(R.id.home_penalty4);
        penaltieHome5 = (CircularTextView) findViewById(R.id.home_penalty5);
        penaltieAway1 = (CircularTextView) findViewById(R.id.away_penalty1);
        penaltieAway2 = (CircularTextView) findViewById(R.id.away_penalty2);
        penaltieAway3 = (CircularTextView) findViewById(R.id.away_penalty3);
        penaltieAway4 = (CircularTextView) findViewById(R.id.away_penalty4);
        penaltieAway5 = (CircularTextView) findViewById(R.id.away_penalty5);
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

        bt_changeLineup.setOnClickListener(this);
        bt_changeStrategy.setOnClickListener(this);
        bt_start.setOnClickListener(this);

        penaltieHome1.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        penaltieHome1.setStrokeColor("#ffffff");
        penaltieHome1.setStrokeWidth(1);
        penaltieHome2.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        penaltieHome2.setStrokeColor("#ffffff");
        penaltieHome2.setStrokeWidth(1);
        penaltieHome3.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        penaltieHome3.setStrokeColor("#ffffff");
        penaltieHome3.setStrokeWidth(1);
        penaltieHome4.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        penaltieHome4.setStrokeColor("#ffffff");
        penaltieHome4.setStrokeWidth(1);
        penaltieHome5.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        penaltieHome5.setStrokeColor("#ffffff");
        penaltieHome5.setStrokeWidth(1);

        penaltieAway1.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        penaltieAway1.setStrokeColor("#ffffff");
        penaltieAway1.setStrokeWidth(1);
        penaltieAway2.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        penaltieAway2.setStrokeColor("#ffffff");
        penaltieAway2.setStrokeWidth(1);
        penaltieAway3.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        penaltieAway3.setStrokeColor("#ffffff");
        penaltieAway3.setStrokeWidth(1);
        penaltieAway4.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        penaltieAway4.setStrokeColor("#ffffff");
        penaltieAway4.setStrokeWidth(1);
        penaltieAway5.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000));
        penaltieAway5.setStrokeColor("#ffffff");
        penaltieAway5.setStrokeWidth(1);

        String MY_OBJECT_KEY = getIntent().getStringExtra("EXTRA_MY_OBJECT_KEY");
        matchUser = (Match) ASFObjectStore.getDefault().pop(MY_OBJECT_KEY);
        Intent intent = getIntent();
        id_user = intent.getIntExtra("id_user", 0);
        week = intent.getIntExtra("week", 0);

        // With no match handed over in the object store, the match is rebuilt from the saved cup
        // result for this week and user. The first argument is 1 when the user's team plays at
        // home and 2 otherwise.
        if(matchUser == null) {
            // Rebuild the user's match from the stored cup result
            SQLHandler_resultCup h = new SQLHandler_resultCup(this);
            Result rG = h.getResult(week, id_user);
            h.close();
            boolean playUser = rG.getId_home() == id_user;
            if (playUser) matchUser= new Match(1, rG.getId_home(), rG.getId_away(), rG.getWeek(), 99, this);
            else matchUser= new Match(2, rG.getId_home(), rG.getId_away(), rG.getWeek(), 99, this);
        }
        //Get info teams
        SQLHandler_team h = new SQLHandler_team(this);
        teamPrincipalColors = h.getTeamPrincipalColorsHashMap();
        teamSecundaryColors = h.getTeamSecundaryColorsHashMap();
        teamNames = h.getTeamNamesHashMap();
        String homeBadgeName= h.getTeamBadgeByID(matchUser.getId_home());
        String awayBadgeName= h.getTeamBadgeByID(matchUser.getId_away());
        h.close();
        Resources res = getResources();
        // getIdentifier returns 0 when no drawable has that name, and getDrawable(0) then throws
        // Resources.NotFoundException. Each badge name must therefore match a drawable resource.
        homeBadge = res.getDrawable(res.getIdentifier(homeBadgeName, "drawable", getPackageName()));
        awayBadge = res.getDrawable(res.getIdentifier(awayBadgeName, "drawable", getPackageName()));
        //Fill labels and drawables
        week = matchUser.getWeek();
        // INVISIBLE rather than GONE keeps the penalty row's space in the layout, so nothing
        // shifts when it is shown later.
        penaltyView.setVisibility(View.INVISIBLE);
        homeGoalscorers.setText("");
        awayGoalscorers.setText("");
        minutesLabel.setText("");

        // Team names are copied onto the match here, because a rebuilt match only carries team
        // ids.
        matchUser.setName_home(teamNames.get(matchUser.getId_home()));
        matchUser.setName_away(teamNames.get(matchUser.getId_away()));

        getInfo();
        fillTeamsInfo();
        loadStadiumInfo();
        getTicketText();

        attend.setText(formatter.format(matchUser.getAttendance()));

        // When both teams share a principal colour, the away side of the possession bar uses its
        // secondary colour so the two shares stay visible. For example, two teams with "#FF0000"
        // would show red against the away secondary colour.
        if (!(teamPrincipalColors.get(matchUser.getId_home())).equals(teamPrincipalColors.get(matchUser.getId_away()))) {
            possession_progress.setProgressColor(Color.parseColor(teamPrincipalColors.get(matchUser.getId_home())));
            possession_progress.setSecondaryProgressColor(Color.parseColor(teamPrincipalColors.get(matchUser.getId_away())));
        } else {
            possession_progress.setProgressColor(Color.parseColor(teamPrincipalColors.get(matchUser.getId_home())));
            possession_progress.setSecondaryProgressColor(Color.parseColor(teamSecundaryColors.get(matchUser.getId_away())));
        }

        // The start button grows from nothing to full size around its centre over 850 ms.
        // fillAfter keeps it at full size afterwards.
        ScaleAnimation scaleStart = new ScaleAnimation(0, 1,  0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleStart.setDuration(850);
        scaleStart.setFillAfter(true);
        bt_start.startAnimation(scaleStart);
        // With repeat count 1 and REVERSE, the score grows to 1.2x over 250 ms and shrinks back
        // over another 250 ms, 500 ms in all. fillAfter keeps the end state.
        scaleScore = new ScaleAnimation(1, 1.2f,  1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleScore.setDuration(250);
        scaleScore.setFillAfter(true);
        scaleScore.setRepeatMode(Animation.REVERSE);
        scaleScore.setRepeatCount(1);

    }

    /**
     * The player id and season are read from stored info and kept in fields.
     */
    public void getInfo(){
        SQLHandler_info h = new SQLHandler_info(this);
        idPlayer = h.getPlayerId();
        season= h.getSeason();
        h.close();

    }

    /**
     * Only the principal colours listed below have a matching rounded background. Any other
     * colour, including one written in a different letter case, falls back to the white
     * background.
     */
    private void fillTeamsInfo() {

        if (teamPrincipalColors.get(matchUser.getId_home()).equals("#000000")) {
            homeTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
        }  else if (teamPrincipalColors.get(matchUser.getId_home()).equals("#7D26CD")) {
            homeTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
        } else if (teamPrincipalColors.get(matchUser.getId_home()).equals("#9B0030")) {
            homeTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
        } else if (teamPrincipalColors.get(matchUser.getId_home()).equals("#34DAFF")) {
            homeTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
        } else if (teamPrincipalColors.get(matchUser.getId_home()).equals("#75AADB")) {
            homeTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
        } else if (teamPrincipalColors.get(matchUser.getId_home()).equals("#83E024")) {
            homeTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
        } else if (teamPrincipalColors.get(matchUser.getId_home()).equals("#008000")) {
            homeTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
        } else if (teamPrincipalColors.get(matchUser.getId_home()).equals("#034694")) {
            homeTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
        } else if (teamPrincipalColors.get(matchUser.getId_home()).equals("#800000")) {
            homeTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
        } else if (teamPrincipalColors.get(matchUser.getId_home()).equals("#F7D000")) {
            homeTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
        } else if (teamPrincipalColors.get(matchUser.getId_home()).equals("#FF0000")) {
            homeTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
        } else if (teamPrincipalColors.get(matchUser.getId_home()).equals("#FFFF00")) {
            homeTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
        }else {
            homeTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
        }
        if (teamPrincipalColors.get(matchUser.getId_away()).equals("#000000")) {
            awayTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
        }  else if (teamPrincipalColors.get(matchUser.getId_away()).equals("#7D26CD")) {
            awayTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
        } else if (teamPrincipalColors.get(matchUser.getId_away()).equals("#9B0030")) {
            awayTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
        } else if (teamPrincipalColors.get(matchUser.getId_away()).equals("#34DAFF")) {
            awayTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
        } else if (teamPrincipalColors.get(matchUser.getId_away()).equals("#75AADB")) {
            awayTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
        } else if (teamPrincipalColors.get(matchUser.getId_away()).equals("#83E024")) {
            awayTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
        } else if (teamPrincipalColors.get(matchUser.getId_away()).equals("#008000")) {
            awayTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
        }else if (teamPrincipalColors.get(matchUser.getId_away()).equals("#034694")) {
            awayTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
        }else if (teamPrincipalColors.get(matchUser.getId_away()).equals("#800000")) {
            awayTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
        } else if (teamPrincipalColors.get(matchUser.getId_away()).equals("#F7D000")) {
            awayTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
        } else if (teamPrincipalColors.get(matchUser.getId_away()).equals("#FF0000")) {
            awayTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
        } else if (teamPrincipalColors.get(matchUser.getId_away()).equals("#FFFF00")) {
            awayTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
        }else {
            awayTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
        }

        homeTextView.setText(teamNames.get(matchUser.getId_home()));
        awayTextView.setText(teamNames.get(matchUser.getId_away()));
        // Names are drawn in the secondary colour so they stand out against the principal-colour
        // background set above.
        homeTextView.setTextColor(Color.parseColor(teamSecundaryColors.get(matchUser.getId_home())));
        awayTextView.setTextColor(Color.parseColor(teamSecundaryColors.get(matchUser.getId_away())));

    }

    /**
     * The stadium is looked up by the home team's id, so the match is always shown at the home
     * side's ground.
     */
    private void loadStadiumInfo() {
        SQLHandler_stadium h = new SQLHandler_stadium(this);
        String stadiumName_ = h.getStadiumNameByID(matchUser.getId_home());
        String stadiumCity_ = h.getStadiumCityByID(matchUser.getId_home());
        h.close();
        String stadiumLabel = stadiumName_+", "+stadiumCity_;
        stadiumName.setText(stadiumLabel);
    }

    private void getTicketText() {

        // Only cup weeks 4, 8, 10, 14, 18 and 22 set a price, rising from 20 to 200. For any other
        // week the label keeps whatever text the layout gives it.
        if (week == 4) {
            ticketprice_label.setText("20");
        } else if (week == 8) {
            ticketprice_label.setText("40");
        } else if (week == 10) {
            ticketprice_label.setText("60");
        } else if (week == 14) {
            ticketprice_label.setText("100");
        } else if (week == 18) {
            ticketprice_label.setText("150");
        } else if (week == 22) {
            ticketprice_label.setText("200");
        }
    }

    /**
     * Timer runs this task on its own background thread, so the update is posted to the UI thread,
     * because the views it changes may only be touched there.
     */
    private class MyTimerTask extends TimerTask {
        public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        updateProgressTimer();
                    }
                });
            }
    }

    //Matchengine hooks
    public void startTimer() {
        // During penalties this does nothing, so the minute timer cannot be restarted once the
        // shoot-out has begun.
        if(!isPenalties) {
            // Only the very first start of the match takes this branch. It shows the rival tactic,
            // locks all three buttons for 3000 ms, then calls startTimer() again to begin ticking.
            if (minutes == 0 && isAction) {
                commentsBox.setText(matchUser.getCommentRivalTactic(this));
                bt_changeStrategy.setTextColor(Color.parseColor("#809b5d"));
                bt_changeStrategy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
                bt_changeStrategy.setClickable(false);
                bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
                bt_changeLineup.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
                bt_changeLineup.setClickable(false);
                bt_start.setTextColor(Color.parseColor("#809b5d"));
                bt_start.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
                bt_start.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        commentsFill(0, true, "", "");
                        // isAction must be cleared before the recursive startTimer() call, or that
                        // call would take this branch again and loop through another 3 second
                        // delay instead of scheduling the timer.
                        isAction = false;
                        startTimer();
                        minutesLabel.setText("0\'");
                        bt_changeStrategy.setTextColor(Color.parseColor("#ffffff"));
                        bt_changeStrategy.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
                        bt_changeStrategy.setClickable(true);
                        bt_changeLineup.setTextColor(Color.parseColor("#ffffff"));
                        bt_changeLineup.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
                        bt_changeLineup.setClickable(true);
                        bt_start.setTextColor(Color.parseColor("#ffffff"));
                        bt_start.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
                        bt_start.setClickable(true);
                    }
                }, 3000);
            } else {
                // The first tick runs at once and later ticks follow every 950 ms, so one match
                // minute lasts a little under a second of real time.
                timer.schedule(new MyTimerTask(), 0, 950);
            }
        }
    }

    /**
     * This toggles between running and stopped. minutesState is true while the timer runs and is
     * flipped after the call, so the label logic below reads the new state. When stopped, the
     * button shows "start" at minute 0 and "resume" later. When running, it shows "stop".
     */
    private void timerAction() {
        if(minutesState)stopTimer();
        else startTimer();
        if(!minutesState)minutesState=true;
        else minutesState=false;
        if(minutes==0 && !minutesState)bt_start.setText(getResources().getString(R.string.match_start));
        else if(minutes > 0 && !minutesState)bt_start.setText(getResources().getString(R.string.match_resume));
        else bt_start.setText(getResources().getString(R.string.match_stop));
    }

    /**
     * This has the same toggle as timerAction(), but stopping leaves the start button as it is
     * rather than locking it for 500 ms.
     */
    private void timerActionAutomatic() {
        if(minutesState)stopTimerWithoutActivateStartButton();
        else startTimer();
        if(!minutesState)minutesState=true;
        else minutesState=false;
        if(minutes==0 && !minutesState)bt_start.setText(getResources().getString(R.string.match_start));
        else if(minutes > 0 && !minutesState)bt_start.setText(getResources().getString(R.string.match_resume));
        else bt_start.setText(getResources().getString(R.string.match_stop));
    }

    /**
     * After stopping, the start button stays disabled for 500 ms, so a quick second press cannot
     * restart the timer straight away.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            // A cancelled java.util.Timer cannot take new tasks, so a fresh Timer must replace it
            // here or the next startTimer() call would throw IllegalStateException.
            timer = new java.util.Timer();
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    bt_start.setTextColor(Color.parseColor("#ffffff"));
                    bt_start.setBackground(ContextCompat.getDrawable(MatchCup.this, R.drawable.bt_transparent_white));
                    bt_start.setClickable(true);
                }
            }, 500);
        }
    }

    public void stopTimerWithoutActivateStartButton() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            // Same replacement as in stopTimer(): without a new Timer, the next schedule() call
            // would fail on the cancelled one.
            timer = new java.util.Timer();
        }
    }


}
