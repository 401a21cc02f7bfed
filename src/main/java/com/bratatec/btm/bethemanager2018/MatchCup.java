/*
 * Plays one cup match on screen minute by minute, then settles the rest of the round and opens the
 * fixtures screen. A Timer posts updateProgressTimer to the UI thread every 950 ms. Each tick
 * advances the Match engine and passes goals, substitutions, strategy changes and injuries to
 * commentsFill, which pauses the clock and resumes it when its animation ends. A draw after 120
 * minutes leads to commentsFill_Penalties, a shootout run as a chain of animation callbacks.
 * MyAsyncTask then runs updateGames off the UI thread to simulate and store the round, and
 * onResume reads back the SQL tables that the lineup and strategy screens fill.
 */
package com.bratatec.btm.bethemanager2018;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.widget.LinearLayout;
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
 * This screen plays one cup match. It shows both teams, the stadium, attendance and ticket price,
 * and drives the match clock through a Timer that can be started, paused and resumed from the
 * start button.
 *
 * Activity for a cup match. commentsFill drives the commentary box, the goalscorer lists and the
 * three action buttons for each event.
 *
 * Activity that plays a cup match one minute per call to updateProgressTimer, going to extra time
 * at a 90-minute draw and to penalties at a 120-minute draw.
 */
@SuppressWarnings("deprecation")
public class MatchCup extends AppCompatActivity implements View.OnClickListener {
    /**
     * commentsBox is the single text area that every commentary step writes to. Its background is
     * cast to GradientDrawable and recolored, so the layout must give it a shape drawable.
     * homeAttempts_label and awayAttempts_label show the engine's attacking-play counts, and
     * homeCutChances and awayCutChances show its chance counts, all refreshed once per played
     * minute.
     */
    protected TextView  homeScore_label, awayScore_label, attend, homeTextView, awayTextView, stadiumName,
            homeGoalscorers, awayGoalscorers, ticketprice_label,
            homeAttempts_label, awayAttempts_label, homeCutChances, awayCutChances, commentsBox, minutesLabel;
    /**
     * These three buttons are disabled together while an event animation plays: text color
     * "#809b5d", the bt_transparent_disabled drawable and not clickable. The animation's
     * completion callback re-enables them. bt_start also serves as start, stop and resume, and
     * after minute 120 it becomes the trigger for the shootout.
     */
    protected Button bt_changeLineup, bt_changeStrategy, bt_start;
    /**
     * Holds the ten penalty circles. It is set to INVISIBLE rather than GONE, so its space stays
     * reserved in the layout. It becomes visible only when the dialog shown before a shootout is
     * dismissed.
     */
    protected LinearLayout penaltyView;
    // penalties
    protected CircularTextView penaltieHome1, penaltieHome2, penaltieHome3, penaltieHome4, penaltieHome5,
            penaltieAway1, penaltieAway2, penaltieAway3, penaltieAway4, penaltieAway5;
    /**
     * Both badges are resolved once by drawable name in onCreate and passed unchanged to every
     * matchDialog_cup that updateProgressTimer opens.
     */
    private Drawable homeBadge, awayBadge;
    /**
     * The primary progress is drawn in the home color and the secondary in the away color. The
     * progress value is the home share in percent, recomputed on every played minute.
     */
    private RoundCornerProgressBar possession_progress;
    /**
     * ProgressBarAnimation sweeps this ring from 0 to 100 on every tick, so it marks the passing
     * of each single minute rather than the total time played.
     */
    private RingProgressBar minutes_ringProgressBar;
    /**
     * Maps a team id to its principal hex color for Color.parseColor. Both team ids of the match
     * need an entry, because fillTeamsInfo calls equals on the looked-up value and onCreate parses
     * it directly.
     */
    private HashMap<Integer, String> teamPrincipalColors;
    /**
     * Maps a team id to its secondary hex color. It is used for the name text, for the away half
     * of the possession bar when both principal colors match, and as the second color of every
     * flashing animation.
     */
    private HashMap<Integer, String> teamSecundaryColors;
    /**
     * Maps a team id to its display name, used for the two header labels, the initial match names
     * and the shootout's closing message.
     */
    private HashMap<Integer, String> teamNames;
    // match information
    private Match matchUser;
    /**
     * One score pulse shared by both score labels. It is built once in onCreate and restarted on
     * whichever label belongs to the side that scored.
     */
    private ScaleAnimation scaleScore;
    /**
     * Team id from the launching intent. It decides the user's side when the match is rebuilt,
     * when the strategy screen is filled and when onResume applies strategy changes.
     */
    private int id_user;
    /**
     * Starts as the intent's week and is used to look up the stored result during a rebuild.
     * onCreate then replaces it with the match's own week, which drives the ticket label and the
     * revenue multiplier in updateGames.
     */
    private int week = 0;
    /**
     * Read from SQLHandler_info in getInfo and written into the user's Result object in
     * updateGames.
     */
    private int season;
    /**
     * Team id read from SQLHandler_info. updateGames skips every round fixture with this id on
     * either side, and the lineup screen is told whether this id is the home team.
     */
    private int idPlayer = 0;
    /**
     * These flags record the match phase. Penalties stop startTimer() from doing anything, and
     * isAction marks the one-time pre-kickoff pause.
     *
     * True for the whole first half, not only at the break; it caps the clock at 45 until the
     * first limit is reached.
     */
    private boolean  isHalftime = true;
    /**
     * The 3-second kickoff runnable clears this flag before it calls startTimer again. Without
     * that, minutes would still be 0 and the second call would take the kickoff branch once more
     * instead of scheduling ticks.
     */
    private boolean isAction=true;
    /**
     * Set at minute 90 when the score is level. From then on updateProgressTimer caps the clock at
     * 120 instead of 90.
     */
    private boolean isExtraTime=false;
    /**
     * True while the clock ticks. timerAction, timerActionAutomatic and the start button each flip
     * it once per call, so every pause needs exactly one matching resume for the button label and
     * the Timer to agree.
     */
    private boolean minutesState=false;
    /**
     * Set at minute 120 when the score is level. While it is true, startTimer does nothing and
     * onClick starts the shootout.
     */
    private boolean isPenalties=false;
    /**
     * Set by the goal and miss steps of the shootout once the tally can no longer change the
     * winner. After that, bt_start runs MyAsyncTask instead of toggling the clock.
     */
    private boolean isPenaltiesFinished=false;
    /**
     * Both counters start at 1 and advance only after the away kick, so one round is one home kick
     * plus one away kick. numRound indexes the shooter at numRound - 1 in the rating-sorted eleven
     * and wraps from 11 back to 1. numRound_REAL picks which of the five circles to paint and is
     * compared with 3, 4 and 5 to end the shootout early.
     */
    private int numRound; // HOME
    private int numRound_REAL; // (HOME + AWAY), to count the actual turns
    /**
     * This is the current match minute. It is compared against the substitution and injury minute
     * lists and printed before each scorer.
     *
     * Recomputed on every tick from isHalftime and isExtraTime: 45, then 90, or 120 once a
     * 90-minute draw has set isExtraTime.
     */
    private int minutes = 0, maxMinutes = 90;
    /**
     * A cancelled java.util.Timer rejects new tasks, so both stop methods replace it with a fresh
     * instance. onDestroy cancels whichever instance is current.
     */
    private Timer timer = new Timer();
    /**
     * Created on the first call to showProgressDialog and reused on later calls.
     */
    ProgressDialog progress = null;
    /**
     * Kept in a field so the listener on the dialog's own button can dismiss it.
     */
    private matchDialog_cup cdd;

    /**
     * The dialog is not cancelable, so back presses and outside taps cannot close it while
     * updateGames writes the round to the database.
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
     * Does nothing when the dialog was never created or is no longer showing.
     */
    private void dismissProgressDialog(){
        if (progress != null && progress.isShowing()){
            progress.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is fixed, so rotating the device does not trigger a configuration-change
        // recreation of the activity in the middle of a match.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_match_cup);

        // Whole-number formatter that uses the locale's digit grouping; for example, 12345 shows
        // as "12,345" in an English locale. It is only used for the attendance label.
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

        // All three buttons share this activity's onClick, which tells them apart by reference
        // comparison.
        bt_changeLineup.setOnClickListener(this);
        bt_changeStrategy.setOnClickListener(this);
        bt_start.setOnClickListener(this);

        // Each circle starts with white text and a 1-pixel white stroke. Its fill is painted
        // later, one kick at a time: ball_darkgreen after a goal and ball_red after a miss.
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

        // The Match arrives by an object-store key rather than inside the intent. A null result
        // sends onCreate down the rebuild path below.
        String MY_OBJECT_KEY = getIntent().getStringExtra("EXTRA_MY_OBJECT_KEY");
        matchUser = (Match) ASFObjectStore.getDefault().pop(MY_OBJECT_KEY);
        Intent intent = getIntent();
        // Defaults to 0 when the intent carries no such extra.
        id_user = intent.getIntExtra("id_user", 0);
        week = intent.getIntExtra("week", 0);

        // Rebuild path. The stored cup Result for the intent's week and this user supplies both
        // team ids. The first Match argument is 1 when the user is at home and 2 otherwise.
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
        // The handler is closed right after the three maps and the two badge names are read.
        teamPrincipalColors = h.getTeamPrincipalColorsHashMap();
        teamSecundaryColors = h.getTeamSecundaryColorsHashMap();
        teamNames = h.getTeamNamesHashMap();
        String homeBadgeName= h.getTeamBadgeByID(matchUser.getId_home());
        String awayBadgeName= h.getTeamBadgeByID(matchUser.getId_away());
        h.close();
        // getIdentifier returns 0 for an unknown name, and getDrawable(0) throws
        // Resources.NotFoundException, so each stored badge name must match a drawable resource.
        // This deprecated getDrawable is covered by the class-level deprecation suppression.
        Resources res = getResources();
        homeBadge = res.getDrawable(res.getIdentifier(homeBadgeName, "drawable", getPackageName()));
        awayBadge = res.getDrawable(res.getIdentifier(awayBadgeName, "drawable", getPackageName()));
        //Fill labels and drawables
        week = matchUser.getWeek();
        penaltyView.setVisibility(View.INVISIBLE);
        homeGoalscorers.setText("");
        awayGoalscorers.setText("");
        minutesLabel.setText("");

        // Names come from the team map for now. onResume later overwrites them with the values in
        // the SQLHandler_matchSubs table.
        matchUser.setName_home(teamNames.get(matchUser.getId_home()));
        matchUser.setName_away(teamNames.get(matchUser.getId_away()));

        // getInfo has to run before anything reads idPlayer or season. getTicketText relies on
        // week having already been replaced above.
        getInfo();
        fillTeamsInfo();
        loadStadiumInfo();
        getTicketText();

        // Attendance is formatted with the grouping formatter created at the top of onCreate.
        attend.setText(formatter.format(matchUser.getAttendance()));

        // When both principal colors are equal, the away half switches to its secondary color so
        // the two halves of the bar stay distinct. For example, two "#FF0000" teams give a red
        // home half and an away half in that team's secondary color.
        if (!(teamPrincipalColors.get(matchUser.getId_home())).equals(teamPrincipalColors.get(matchUser.getId_away()))) {
            possession_progress.setProgressColor(Color.parseColor(teamPrincipalColors.get(matchUser.getId_home())));
            possession_progress.setSecondaryProgressColor(Color.parseColor(teamPrincipalColors.get(matchUser.getId_away())));
        } else {
            possession_progress.setProgressColor(Color.parseColor(teamPrincipalColors.get(matchUser.getId_home())));
            possession_progress.setSecondaryProgressColor(Color.parseColor(teamSecundaryColors.get(matchUser.getId_away())));
        }

        // Grows the start button from nothing to full size around its center in 850 ms.
        // setFillAfter keeps the final scale once the animation ends.
        ScaleAnimation scaleStart = new ScaleAnimation(0, 1,  0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleStart.setDuration(850);
        scaleStart.setFillAfter(true);
        bt_start.startAnimation(scaleStart);
        // One repeat in REVERSE mode gives 250 ms up to 120 % and then 250 ms back down, 500 ms
        // per pulse.
        scaleScore = new ScaleAnimation(1, 1.2f,  1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleScore.setDuration(250);
        scaleScore.setFillAfter(true);
        scaleScore.setRepeatMode(Animation.REVERSE);
        scaleScore.setRepeatCount(1);

    }

    /**
     * Fills idPlayer and season from the info table. onClick and updateGames read both values
     * later.
     */
    public void getInfo(){
        SQLHandler_info h = new SQLHandler_info(this);
        idPlayer = h.getPlayerId();
        season= h.getSeason();
        h.close();

    }

    /**
     * Picks each team label's rounded background from twelve fixed drawables by exact string match
     * on the principal color, falling back to the white one. The match is case-sensitive, so
     * "#ff0000" would get the white fallback. The name text uses the secondary color, and
     * Color.parseColor throws IllegalArgumentException on a malformed string.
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
        // The away label runs through the same twelve-way chain as the home label above.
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
        homeTextView.setTextColor(Color.parseColor(teamSecundaryColors.get(matchUser.getId_home())));
        awayTextView.setTextColor(Color.parseColor(teamSecundaryColors.get(matchUser.getId_away())));

    }

    /**
     * Builds the label as "name, city" for the home team's stadium; the handler is closed before
     * the label is set.
     */
    private void loadStadiumInfo() {
        SQLHandler_stadium h = new SQLHandler_stadium(this);
        String stadiumName_ = h.getStadiumNameByID(matchUser.getId_home());
        String stadiumCity_ = h.getStadiumCityByID(matchUser.getId_home());
        h.close();
        String stadiumLabel = stadiumName_+", "+stadiumCity_;
        stadiumName.setText(stadiumLabel);
    }

    /**
     * Only weeks 4, 8, 10, 14, 18 and 22 set a price. In any other week the label keeps its layout
     * text. updateGames applies its own per-week multipliers when it credits gate money.
     */
    private void getTicketText() {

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
     * Timer threads must not touch views, so each tick is re-posted to the UI thread with
     * runOnUiThread before updateProgressTimer runs.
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
        // During penalties the whole method is a no-op, so pressing start after minute 120 cannot
        // restart the clock.
        if(!isPenalties) {
            // Only the first start takes this path. It locks the buttons, shows the rival's tactic
            // for 3000 ms, then shows the kickoff comment and calls startTimer again to schedule
            // ticks.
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
                // new Handler() binds to the calling thread's looper. Every caller of startTimer
                // runs on the UI thread, so the delayed runnable runs there too.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        commentsFill(0, true, "", "");
                        // The flag has to be cleared before the recursive call, or that call would
                        // repeat the 3-second delay.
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
                // There is no initial delay and the period is 950 ms, so minute 1 is played at
                // once. Each call adds a task to the current Timer, so starts must alternate with
                // stops to keep a single task ticking.
                timer.schedule(new MyTimerTask(), 0, 950);
            }
        }
    }

    /**
     * Pause and resume used at the end of each period; stopping also locks bt_start for 500 ms.
     * After the flip, the label reads "start" when paused at minute 0, "resume" when paused later,
     * and "stop" while running.
     */
    private void timerAction() {
        if(minutesState)stopTimer();
        else startTimer();
        // The flip comes after the stop or start call, so the test above sees the state from
        // before the toggle.
        if(!minutesState)minutesState=true;
        else minutesState=false;
        if(minutes==0 && !minutesState)bt_start.setText(getResources().getString(R.string.match_start));
        else if(minutes > 0 && !minutesState)bt_start.setText(getResources().getString(R.string.match_resume));
        else bt_start.setText(getResources().getString(R.string.match_stop));
    }

    /**
     * The same toggle as timerAction, but stopping leaves bt_start alone because the event
     * animations that call it disable and re-enable the buttons themselves. Each event calls it
     * once to pause and once more when its animation ends.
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
     * Cancel plus purge drops the scheduled task. bt_start stays unclickable for 500 ms, so a
     * quick second tap cannot schedule a new task straight away.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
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

    /**
     * Stop variant that makes no button changes, used when an animation owns the button states.
     */
    public void stopTimerWithoutActivateStartButton() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = new java.util.Timer();
        }
    }

    /**
     * opcao selects the event: 0 is the kickoff text, 1 a goal, 2 a substitution, 3 a strategy
     * change and 4 an injury. homeGoal names the side the event belongs to. colorInicial and
     * colorFinal are that side's principal and secondary hex colors, parsed in every branch except
     * 0.
     */
    private void commentsFill(int opcao, boolean homeGoal, String colorInicial, String colorFinal) {

        // A single draw, used only by the kickoff branch.
        double random = Math.random();

        // The kickoff text can appear only before any minute has been played.
        if (minutes == 0 && opcao == 0) {

            String begginHome0Text = getResources().getString(R.string.match_bt_startcomments_0);
            String begginHome1Text = getResources().getString(R.string.match_bt_startcomments_1);
            String begginAway0Text = getResources().getString(R.string.match_bt_startcomments_2);
            String begginAway1Text = getResources().getString(R.string.match_bt_startcomments_3);
            String begginNeutral0Text = getResources().getString(R.string.match_bt_startcomments_4);
            String begginNeutral1Text = getResources().getString(R.string.match_bt_startcomments_5);

            // The cut points give the six texts 15 %, 15 %, 20 %, 20 %, 15 % and 15 %. For
            // example, 0.42 falls in [0.3, 0.5) and shows startcomments_2.
            if (random < 0.15)
                commentsBox.setText(begginHome0Text);
            else if (random >= 0.15 && random < 0.3)
                commentsBox.setText(begginHome1Text);
            else if (random >= 0.3 && random < 0.5)
                commentsBox.setText(begginAway0Text);
            else if (random >= 0.5 && random < 0.7)
                commentsBox.setText(begginAway1Text);
            else if (random >= 0.7 && random < 0.85)
                commentsBox.setText(begginNeutral0Text);
            else if (random >= 0.85)
                commentsBox.setText(begginNeutral1Text);
        }
        // GOL
        else if (opcao == 1) {

            // The clock is paused first so no minute ticks during the celebration. The Handler
            // posted below resumes it.
            timerActionAutomatic();
            int colorIniInt = Color.parseColor(colorInicial);
            int colorFinInt = Color.parseColor(colorFinal);

            bt_changeStrategy.setTextColor(Color.parseColor("#809b5d"));
            bt_changeStrategy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_changeStrategy.setClickable(false);
            bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
            bt_changeLineup.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_changeLineup.setClickable(false);
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);

            // The background flashes from principal to secondary and back, 250 ms per run with 8
            // repeats in REVERSE mode. That is 9 runs, or 2250 ms in total.
            ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), colorIniInt, colorFinInt);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(8);
            animator.setDuration(250);

            // The text color runs the opposite way over the same 2250 ms. Its end listener
            // replaces "GOAL!!!" with the minute and the scorer.
            ValueAnimator animator2 = ValueAnimator.ofObject(new ArgbEvaluator(), colorFinInt, colorIniInt);
            animator2.setRepeatMode(ValueAnimator.REVERSE);
            animator2.setRepeatCount(8);
            animator2.setDuration(250);

            commentsBox.setText("GOAL!!!");

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ((GradientDrawable) commentsBox.getBackground()).setColor((int) animation.getAnimatedValue());
                }
            });
            // When the flashing ends, the background returns to "#9BBAB5", the same resting color
            // the other events restore.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    ((GradientDrawable) commentsBox.getBackground()).setColor(Color.parseColor("#9BBAB5"));
                }
            });
            animator.start();

            animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator updatedAnimation) {
                    commentsBox.setTextColor((int) updatedAnimation.getAnimatedValue());
                }

            });
            animator2.start();
            animator2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator updatedAnimation) {

                    commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
                    // For example, a goal at minute 23 shows "23' - " followed by getLastScorer().
                    // minutes is read when the animation ends, but the clock is paused, so it
                    // still holds the goal minute.
                    commentsBox.setText(minutes + "' - " + matchUser.getLastScorer());
                    // Lista de marcadores
                    if (homeGoal) {

                        String homeLastText = homeGoalscorers.getText().toString();
                        // When the team's goal count is 1 the list is replaced, which also clears
                        // any earlier text in the view. From the second goal on, a line is
                        // appended, e.g. "12' - A" becomes "12' - A\n57' - B".
                        if (matchUser.getHome_goals() == 1)
                            homeGoalscorers.setText(minutes + "' - " + matchUser.getLastScorer());
                        else {
                            homeGoalscorers.setText(homeLastText + "\n" + minutes + "' - " + matchUser.getLastScorer());
                        }

                    } else {

                        String awayLastText = awayGoalscorers.getText().toString();
                        if (matchUser.getAway_goals() == 1)
                            awayGoalscorers.setText(minutes + "' - " + matchUser.getLastScorer());
                        else
                            awayGoalscorers.setText(awayLastText + "\n" + minutes + "' - " + matchUser.getLastScorer());

                    }
                }

            });
            animator2.start();

            // 2800 ms outlasts the 2250 ms flashes, so the clock and buttons come back only after
            // the scorer line has been written.
            new Handler().postDelayed(new Runnable() {

                public void run() {
                    timerActionAutomatic();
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
            }, 2800);

            if (homeGoal) {
                homeScore_label.startAnimation(scaleScore);
            } else {
                awayScore_label.startAnimation(scaleScore);
            }
        }

        // Mudanca de jogador
        else if (opcao == 2) {

            // This guard keeps the pause toggles paired: if a goal is flagged this minute, the
            // goal branch has already toggled the clock.
            if (!matchUser.isGoal()) {
                timerActionAutomatic();
                bt_changeStrategy.setTextColor(Color.parseColor("#809b5d"));
                bt_changeStrategy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
                bt_changeStrategy.setClickable(false);
                bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
                bt_changeLineup.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
                bt_changeLineup.setClickable(false);
                bt_start.setTextColor(Color.parseColor("#809b5d"));
                bt_start.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
                bt_start.setClickable(false);
            }

            // The ids stay 0 and the names stay empty unless the substitution lists below supply
            // values.
            int playerSaiId = 0, playerEntraId = 0;
            SQLHandler_player dao_player = null;
            String playerSaiNome = "", playerEntraNome = "", posSaiString = "", posEntraString = "";
            // Final copies are needed because the animation listeners below capture them.
            final String posSaiStrFinal, playerSaiNFinal, posEntraStrFinal, playerEntraNFinal;

            // Cores para comentarios
            int colorIniInt = Color.parseColor(colorInicial);
            int colorFinInt = Color.parseColor(colorFinal);

            int colorIniInt2 = Color.parseColor("#9BBAB5");

            int colorFinInt2 = Color.parseColor("#555555");

            // The text showing before the substitution, restored when the sequence ends.
            final String StringBegginCommentBox = commentsBox.getText().toString();
            final int colorIniInt2Final = Color.parseColor("#9BBAB5");

            //Animadores
            ValueAnimator backgroundAnimatorIn = ValueAnimator.ofObject(new ArgbEvaluator(), colorIniInt2, colorIniInt);
            // The background eases from the resting "#9BBAB5" to the side's principal color over
            // 550 ms. The text color moves from "#555555" to the side's secondary color over 150
            // ms.
            backgroundAnimatorIn.setDuration(550);
            backgroundAnimatorIn.setInterpolator(new AccelerateDecelerateInterpolator());

            ValueAnimator backgroundAnimatorOut = ValueAnimator.ofObject(new ArgbEvaluator(), colorIniInt, colorIniInt2);
            backgroundAnimatorIn.setDuration(550);
            backgroundAnimatorIn.setInterpolator(new AccelerateDecelerateInterpolator());

            final ValueAnimator colorAnimatorIn = ValueAnimator.ofObject(new ArgbEvaluator(), colorFinInt2, colorFinInt);
            colorAnimatorIn.setDuration(150);
            colorAnimatorIn.setInterpolator(new AccelerateDecelerateInterpolator());

            final ValueAnimator colorAnimatorOut = ValueAnimator.ofObject(new ArgbEvaluator(), colorFinInt, colorFinInt2);
            colorAnimatorIn.setDuration(150);
            colorAnimatorIn.setInterpolator(new AccelerateDecelerateInterpolator());

            if (homeGoal) {
                // Substituicao feita neste minuto
                int subIndex = 0;
                // Scans the home substitution minutes. subIndex keeps the last entry equal to the
                // current minute, and the ids read on the final pass use it. With no matching
                // minute, entry 0 is used; with an empty list, both ids stay 0.
                for (int i = 0; i < matchUser.getSubsMinuteHome().size(); i++) {

                    if (matchUser.getSubsMinuteHome().get(i) == minutes)
                        subIndex = i;
                    playerEntraId = matchUser.getIdSubsHomeIn().get(subIndex);
                    playerSaiId = matchUser.getIdSubsHomeOut().get(subIndex);
                }

                // One handler serves both names and both position ids and is closed before the
                // animations start.
                dao_player = new SQLHandler_player(this);
                playerEntraNome = dao_player.getPlayerName(playerEntraId);
                int posEntraId = dao_player.getPlayerPosId(playerEntraId);
                playerSaiNome = dao_player.getPlayerName(playerSaiId);
                int posSaiId = dao_player.getPlayerPosId(playerSaiId);
                dao_player.close();

                // Posicao de quem sai
                if (posSaiId == 0)
                    posSaiString = "G";
                else if (posSaiId == 1)
                    posSaiString = "D";
                else if (posSaiId == 2)
                    posSaiString = "M";
                else if (posSaiId == 3)
                    posSaiString = "F";

                // Position ids 0 to 3 map to G, D, M and F; any other id leaves the letter empty.
                posSaiStrFinal = posSaiString;
                playerSaiNFinal = playerSaiNome;

                // Posicao de quem entra
                if (posEntraId == 0)
                    posEntraString = "G";
                else if (posEntraId == 1)
                    posEntraString = "D";
                else if (posEntraId == 2)
                    posEntraString = "M";
                else if (posEntraId == 3)
                    posEntraString = "F";

                posEntraStrFinal = posEntraString;
                playerEntraNFinal = playerEntraNome;

                //Iniciar substituicao
                backgroundAnimatorIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {

                        ((GradientDrawable) commentsBox.getBackground()).setColor((int) animation.getAnimatedValue());
                    }
                });
                backgroundAnimatorIn.start();

                colorAnimatorIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator updatedAnimation) {
                        commentsBox.setTextColor((int) updatedAnimation.getAnimatedValue());
                        // The text is set on every frame of the 150 ms color change, so it appears
                        // as soon as the color starts moving.
                        commentsBox.setText(getResources().getString(R.string.match_bt_midcomments_0));
                    }

                });
                // Both opening animators run together. The alpha chain below carries the rest of
                // the sequence.
                colorAnimatorIn.start();

                backgroundAnimatorOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {

                        ((GradientDrawable) commentsBox.getBackground()).setColor((int) animation.getAnimatedValue());
                    }
                });

                colorAnimatorOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator updatedAnimation) {
                        commentsBox.setTextColor((int) updatedAnimation.getAnimatedValue());
                    }

                });

                // Three alpha steps of 2500 ms each (0.8 to 1.0) chain through their end
                // listeners: outgoing player, then incoming player, then restore. The clock stays
                // paused for about 3 × 2500 = 7500 ms.
                Animation fade_out = new AlphaAnimation(0.8f, 1.0f);
                fade_out.setDuration(2500);

                // Prepare the View for the animation saida
                Animation fade_in = new AlphaAnimation(0.8f, 1.0f);
                fade_in.setDuration(2500);

                // Prepare the View for the animation entrada

                Animation fade_in2 = new AlphaAnimation(0.8f, 1.0f);
                fade_in2.setDuration(2500);

                fade_out.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // Start animating the second View

                        commentsBox.setText(playerSaiNFinal + " (" + posSaiStrFinal + ") " + getResources().getString(R.string.match_bt_midcomments_1));
                        // The second step starts only when the first one ends, which keeps the
                        // order: out, in, restore.
                        commentsBox.startAnimation(fade_in);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                });

                fade_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // Start animating the second View

                        commentsBox.setText(playerEntraNFinal + " (" + posEntraStrFinal + ") " + getResources().getString(R.string.match_bt_midcomments_2));
                        commentsBox.startAnimation(fade_in2);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                });

                fade_in2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation arg0) {

                        commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
                        // Puts back the earlier text, the darkgray_comments text color and the
                        // resting background before the clock resumes.
                        commentsBox.setText(StringBegginCommentBox);
                        ((GradientDrawable) commentsBox.getBackground()).setColor(colorIniInt2Final);// Fim substituicao

                        // This is the second toggle of the pair opened at the top of the branch,
                        // so the clock resumes here.
                        timerActionAutomatic();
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

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });

                // Starting the first alpha step begins the chain; everything after it runs from
                // the listeners.
                commentsBox.startAnimation(fade_out);

            } else {
                // Substituicao feita neste minuto
                int subIndex = 0;
                // Away mirror of the home lookup, with the same last-match rule and the same
                // index-0 fallback.
                for (int i = 0; i < matchUser.getSubsMinuteAway().size(); i++) {

                    if (matchUser.getSubsMinuteAway().get(i) == minutes)
                        subIndex = i;
                    playerEntraId = matchUser.getIdSubsAwayIn().get(subIndex);
                    playerSaiId = matchUser.getIdSubsAwayOut().get(subIndex);
                }

                dao_player = new SQLHandler_player(this);
                playerEntraNome = dao_player.getPlayerName(playerEntraId);
                int posEntraId = dao_player.getPlayerPosId(playerEntraId);
                playerSaiNome = dao_player.getPlayerName(playerSaiId);
                int posSaiId = dao_player.getPlayerPosId(playerSaiId);
                dao_player.close();

                // Posicao de quem sai
                if (posSaiId == 0)
                    posSaiString = getResources().getString(R.string.pos_0);
                else if (posSaiId == 1)
                    posSaiString = getResources().getString(R.string.pos_1);
                else if (posSaiId == 2)
                    posSaiString = getResources().getString(R.string.pos_2);
                else if (posSaiId == 3)
                    posSaiString = getResources().getString(R.string.pos_3);

                // Away positions use the pos_0 to pos_3 string resources instead of single
                // letters.
                posSaiStrFinal = posSaiString;
                playerSaiNFinal = playerSaiNome;

                // Posicao de quem entra
                if (posEntraId == 0)
                    posEntraString = getResources().getString(R.string.pos_0);
                else if (posEntraId == 1)
                    posEntraString = getResources().getString(R.string.pos_1);
                else if (posEntraId == 2)
                    posEntraString = getResources().getString(R.string.pos_2);
                else if (posEntraId == 3)
                    posEntraString = getResources().getString(R.string.pos_3);

                posEntraStrFinal = posEntraString;
                playerEntraNFinal = playerEntraNome;

                //Iniciar substituicao
                backgroundAnimatorIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {

                        ((GradientDrawable) commentsBox.getBackground()).setColor((int) animation.getAnimatedValue());
                    }
                });

                backgroundAnimatorIn.start();

                colorAnimatorIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator updatedAnimation) {
                        commentsBox.setTextColor((int) updatedAnimation.getAnimatedValue());
                        commentsBox.setText(getResources().getString(R.string.match_bt_midcomments_0));
                    }

                });
                colorAnimatorIn.start();

                backgroundAnimatorOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {

                        ((GradientDrawable) commentsBox.getBackground()).setColor((int) animation.getAnimatedValue());
                    }
                });

                colorAnimatorOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator updatedAnimation) {
                        commentsBox.setTextColor((int) updatedAnimation.getAnimatedValue());
                    }

                });

                // The same three 2500 ms alpha steps as the home branch, chained the same way.
                Animation fade_out = new AlphaAnimation(0.8f, 1.0f);
                fade_out.setDuration(2500);

                // Prepare the View for the animation saida
                Animation fade_in = new AlphaAnimation(0.8f, 1.0f);
                fade_in.setDuration(2500);

                // Prepare the View for the animation entrada

                Animation fade_in2 = new AlphaAnimation(0.8f, 1.0f);
                fade_in2.setDuration(2500);

                fade_out.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // Start animating the second View

                        commentsBox.setText(playerSaiNFinal + " (" + posSaiStrFinal + ") " + getResources().getString(R.string.match_bt_midcomments_1));
                        commentsBox.startAnimation(fade_in);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                });

                fade_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // Start animating the second View

                        commentsBox.setText(playerEntraNFinal + " (" + posEntraStrFinal + ") " + getResources().getString(R.string.match_bt_midcomments_2));
                        commentsBox.startAnimation(fade_in2);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                });

                fade_in2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
                        commentsBox.setText(StringBegginCommentBox);
                        ((GradientDrawable) commentsBox.getBackground()).setColor(colorIniInt2Final);// Fim substituicao

                        timerActionAutomatic();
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

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });

                commentsBox.startAnimation(fade_out);
            }

        }
        // Mudanca de estrategia
        else if (opcao == 3) {

            // Strategy change: the rival's mid-game tactic text is shown in the side's colors
            // while the clock is paused for 2500 ms.
            int colorIniInt = Color.parseColor(colorInicial);
            int colorFinInt = Color.parseColor(colorFinal);
            int colorIniInt2 = Color.parseColor("#9BBAB5");

            int colorFinInt2 = Color.parseColor("#555555");

            //Animadores
            ValueAnimator backgroundAnimatorIn = ValueAnimator.ofObject(new ArgbEvaluator(), colorIniInt2, colorIniInt);
            backgroundAnimatorIn.setDuration(550);
            backgroundAnimatorIn.setInterpolator(new AccelerateDecelerateInterpolator());

            ValueAnimator backgroundAnimatorOut = ValueAnimator.ofObject(new ArgbEvaluator(), colorIniInt, colorIniInt2);
            backgroundAnimatorIn.setDuration(550);
            backgroundAnimatorIn.setInterpolator(new AccelerateDecelerateInterpolator());

            final ValueAnimator colorAnimatorIn = ValueAnimator.ofObject(new ArgbEvaluator(), colorFinInt2, colorFinInt);
            colorAnimatorIn.setDuration(150);
            colorAnimatorIn.setInterpolator(new AccelerateDecelerateInterpolator());

            final ValueAnimator colorAnimatorOut = ValueAnimator.ofObject(new ArgbEvaluator(), colorFinInt, colorFinInt2);
            colorAnimatorIn.setDuration(150);
            colorAnimatorIn.setInterpolator(new AccelerateDecelerateInterpolator());

            // An alpha animation from 1.0 to 1.0 changes nothing on screen. It serves only as a
            // 2500 ms timer whose end listener restores the box and resumes the clock.
            Animation fade_out = new AlphaAnimation(1.0f, 1.0f);
            fade_out.setDuration(2500);

            // This is the pause half of the pair; the resume is in fade_out's end listener.
            timerActionAutomatic();
            bt_changeStrategy.setTextColor(Color.parseColor("#809b5d"));
            bt_changeStrategy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_changeStrategy.setClickable(false);
            bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
            bt_changeLineup.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_changeLineup.setClickable(false);
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);

            // The text showing before the tactic comment, put back after the 2500 ms hold.
            final String StringBegginCommentBoxFinal = commentsBox.getText().toString();

            backgroundAnimatorIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {

                    ((GradientDrawable) commentsBox.getBackground()).setColor((int) animation.getAnimatedValue());
                }
            });
            backgroundAnimatorIn.start();

            colorAnimatorIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator updatedAnimation) {
                    commentsBox.setTextColor((int) updatedAnimation.getAnimatedValue());
                    // getCommentRivalTactic_middleGame is called on every frame of the 150 ms text
                    // animation, and the last frame's result is the text left showing.
                    commentsBox.setText(matchUser.getCommentRivalTactic_middleGame(getApplicationContext()));

                }

            });
            colorAnimatorIn.start();

            backgroundAnimatorOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {

                    ((GradientDrawable) commentsBox.getBackground()).setColor((int) animation.getAnimatedValue());
                }
            });

            colorAnimatorOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator updatedAnimation) {
                    commentsBox.setTextColor((int) updatedAnimation.getAnimatedValue());
                }

            });

            fade_out.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation arg0) {
                    commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));

                    commentsBox.setText(StringBegginCommentBoxFinal);
                    ((GradientDrawable) commentsBox.getBackground()).setColor(colorIniInt2);

                    timerActionAutomatic();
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

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

            });
            // Starts the 2500 ms hold; the end listener does the rest.
            commentsBox.startAnimation(fade_out);
        }
        // Injuria
        else if (opcao == 4) {

            // Injury: the same layout as a strategy change but held for 3500 ms. The text names
            // the injured player, their position letter and the fitness they lost.
            int colorIniInt = Color.parseColor(colorInicial);
            int colorFinInt = Color.parseColor(colorFinal);
            int colorIniInt2 = Color.parseColor("#9BBAB5");
            int colorFinInt2 = Color.parseColor("#555555");

            //Animadores
            ValueAnimator backgroundAnimatorIn = ValueAnimator.ofObject(new ArgbEvaluator(), colorIniInt2, colorIniInt);
            backgroundAnimatorIn.setDuration(550);
            backgroundAnimatorIn.setInterpolator(new AccelerateDecelerateInterpolator());

            ValueAnimator backgroundAnimatorOut = ValueAnimator.ofObject(new ArgbEvaluator(), colorIniInt, colorIniInt2);
            backgroundAnimatorIn.setDuration(550);
            backgroundAnimatorIn.setInterpolator(new AccelerateDecelerateInterpolator());

            final ValueAnimator colorAnimatorIn = ValueAnimator.ofObject(new ArgbEvaluator(), colorFinInt2, colorFinInt);
            colorAnimatorIn.setDuration(150);
            colorAnimatorIn.setInterpolator(new AccelerateDecelerateInterpolator());

            final ValueAnimator colorAnimatorOut = ValueAnimator.ofObject(new ArgbEvaluator(), colorFinInt, colorFinInt2);
            colorAnimatorIn.setDuration(150);
            colorAnimatorIn.setInterpolator(new AccelerateDecelerateInterpolator());

            // Another alpha animation that changes nothing, used only as a 3500 ms timer.
            Animation fade_out = new AlphaAnimation(1.0f, 1.0f);
            fade_out.setDuration(3500);

            // The pause half of the pair; the matching resume is in fade_out's end listener.
            timerActionAutomatic();
            bt_changeStrategy.setTextColor(Color.parseColor("#809b5d"));
            bt_changeStrategy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_changeStrategy.setClickable(false);
            bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
            bt_changeLineup.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_changeLineup.setClickable(false);
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);

            // The text put back when the injury hold ends.
            final String StringBegginCommentBoxFinal2 = commentsBox.getText().toString();
            String posStr = "";
            int minutoId = 0, fitnessLost = 0;
            int posId;
            SQLHandler_player dao_player;
            String jogadorNome;
            //Descobrir jogador machucado e seu respectivo minuto
            if (matchUser.isInjury_home()) {

                // Keeps the last index whose minute equals the current minute. If none matches,
                // fitnessLost stays 0 and index 0 is used. For example, minutes [12, 40] at minute
                // 40 give index 1 and that entry's fitness loss.
                for (int i = 0; i < matchUser.getMinutesInjuryHome().size(); i++) {
                    if (matchUser.getMinutesInjuryHome().get(i) == minutes) {
                        fitnessLost = matchUser.getFitnessInjuryLostHome().get(i);
                        minutoId = i;
                    }
                }

                // The player id comes from the injury list at the same index as the matching
                // minute.
                dao_player = new SQLHandler_player(this);
                jogadorNome = dao_player.getPlayerName(matchUser.getIdInjuryPlayerHome().get(minutoId));
                posId = dao_player.getPlayerPosId(matchUser.getIdInjuryPlayerHome().get(minutoId));
                dao_player.close();

            } else {

                // Away mirror of the home lookup, with the same last-match rule.
                for (int i = 0; i < matchUser.getMinutesInjuryAway().size(); i++) {
                    if (matchUser.getMinutesInjuryAway().get(i) == minutes) {
                        fitnessLost = matchUser.getFitnessInjuryLostAway().get(i);
                        minutoId = i;
                    }
                }

                dao_player = new SQLHandler_player(this);
                jogadorNome = dao_player.getPlayerName(matchUser.getIdInjuryPlayerAway().get(minutoId));
                posId = dao_player.getPlayerPosId(matchUser.getIdInjuryPlayerAway().get(minutoId));
                dao_player.close();
            }

            // Ids 0 to 3 map to G, D, M and F; any other id leaves the letter empty.
            if (posId == 0)
                posStr = "G";
            else if (posId == 1)
                posStr = "D";
            else if (posId == 2)
                posStr = "M";
            else if (posId == 3)
                posStr = "F";

            backgroundAnimatorIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {

                    ((GradientDrawable) commentsBox.getBackground()).setColor((int) animation.getAnimatedValue());
                }
            });
            backgroundAnimatorIn.start();

            // Final copies for the update listener below.
            final String playerN = jogadorNome;
            final String posStr2 = posStr;
            final int fit = fitnessLost;

            colorAnimatorIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator updatedAnimation) {
                    commentsBox.setTextColor((int) updatedAnimation.getAnimatedValue());
                    // Builds name, then "(letter) ", then midcomments_3, the fitness number and
                    // midcomments_4. The text is rebuilt on every animation frame.
                    commentsBox.setText(playerN + "(" + posStr2 + ") " + getResources().getString(R.string.match_bt_midcomments_3) + fit + getResources().getString(R.string.match_bt_midcomments_4));
                }

            });
            colorAnimatorIn.start();

            backgroundAnimatorOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {

                    ((GradientDrawable) commentsBox.getBackground()).setColor((int) animation.getAnimatedValue());
                }
            });

            colorAnimatorOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator updatedAnimation) {
                    commentsBox.setTextColor((int) updatedAnimation.getAnimatedValue());
                }

            });

            // After the 3500 ms hold, restores the earlier text, its color and the resting
            // background, then resumes the clock.
            fade_out.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation arg0) {
                    commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
                    commentsBox.setText(StringBegginCommentBoxFinal2);
                    ((GradientDrawable) commentsBox.getBackground()).setColor(colorIniInt2);

                    timerActionAutomatic();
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

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

            });
            // Starts the 3500 ms hold that drives the rest of the injury sequence.
            commentsBox.startAnimation(fade_out);
        }
    }

    /**
     * Runs updateGames behind the progress dialog, then opens the fixtures screen. It is started
     * by the dialog after a decided match, at the end of a shootout, or by bt_start once the
     * shootout is over.
     */
    public class MyAsyncTask extends AsyncTask<Void, Void, Void>{

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the UI thread, so the dialog is showing before any database
            // work begins.
            showProgressDialog();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            long t0_async = System.nanoTime();

            // Runs on the worker thread. updateGames reads and writes data only and touches no
            // views.
            updateGames();

            long t1_async = System.nanoTime();

            long updateTime = (t1_async - t0_async);

            System.out.println("------------");
            System.out.println("------------");
            // Integer division of nanoseconds by 10^9 prints whole seconds; for example,
            // 2,700,000,000 ns prints 2.
            System.out.println(updateTime / 1000000000);// seconds

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {

            // If the activity was destroyed while the task ran, nothing more happens: the dialog
            // is left alone and no new screen opens.
            if(isDestroyed()){return;}
            dismissProgressDialog();
            // goToPosMatchCup also finishes this activity.
            goToPosMatchCup();
        }
    }

    /**
     * Shootout state machine: typeMessage 1 takes a kick, 2 shows a goal, 3 shows a miss and 4
     * shows the final message. Each call starts an animation and returns, and the next call comes
     * from that animation's end listener, so the steps run one after another on the UI thread
     * without deepening the stack. The four color arguments are passed unchanged to each next
     * step.
     */
    private void commentsFill_Penalties(int typeMessage, boolean isHome, final String home_color_1, final String home_color_2, final String away_color_1, final String away_color_2, int numRound, int numRound_REAL){
        // The fourteen commentary strings are read on every call.
        String comment_1 = getResources().getString(R.string.match_bt_penaltycomments_0);
        String comment_2 = getResources().getString(R.string.match_bt_penaltycomments_1);
        String comment_3 = getResources().getString(R.string.match_bt_penaltycomments_2);
        String comment_4 = getResources().getString(R.string.match_bt_penaltycomments_3);
        String comment_5 = getResources().getString(R.string.match_bt_penaltycomments_4);
        String comment_6 = getResources().getString(R.string.match_bt_penaltycomments_5);
        String comment_7 = getResources().getString(R.string.match_bt_penaltycomments_6);
        String comment_8 = getResources().getString(R.string.match_bt_penaltycomments_7);
        String comment_9 = getResources().getString(R.string.match_bt_penaltycomments_8);
        String comment_10 = getResources().getString(R.string.match_bt_penaltycomments_9);
        String comment_11 = getResources().getString(R.string.match_bt_penaltycomments_10);
        String comment_12 = getResources().getString(R.string.match_bt_penaltycomments_11);
        String comment_13 = getResources().getString(R.string.match_bt_penaltycomments_12);
        String comment_14 = getResources().getString(R.string.match_bt_penaltycomments_13);

        // The parameters are copied into the fields because the listeners read
        // MatchCup.this.numRound and numRound_REAL, which later steps update.
        this.numRound = numRound;
        this.numRound_REAL = numRound_REAL;

        // Ascending position id, used only to bring the goalkeeper to index 0 before the strengths
        // are computed.
        Comparator<Player> compareByPosition = new Comparator<Player>() {
            @Override
            public int compare(Player player1, Player player2) {
                return player1.getPosicao_id() - player2.getPosicao_id();
            }
        };
        // Sorts in descending order of the mean of current concentration, attacking and skill. For
        // example, 60, 70 and 80 average 70 and sort ahead of a player averaging 65. With this
        // order, shooter numRound - 1 is the numRound-th best-rated player.
        Comparator<Player> compareByRating = new Comparator<Player>() {
            @Override
            public int compare(Player player1, Player player2) {
                if((player2.getConcentration_now() / 3.0) + (player2.getAttacking_now() / 3.0) + (player2.getSkill_now() / 3.0) < (player1.getConcentration_now() / 3.0) + (player1.getAttacking_now() / 3.0) + (player1.getSkill_now() / 3.0)){
                    return  -1;
                }else if((player2.getConcentration_now() / 3.0) + (player2.getAttacking_now() / 3.0) + (player2.getSkill_now() / 3.0) > (player1.getConcentration_now() / 3.0) + (player1.getAttacking_now() / 3.0) + (player1.getSkill_now() / 3.0)) {
                    return  1;
                }else {return 0;}
            }
        };

        // Sorted by position so index 0 is taken as the goalkeeper. Keeper strength is
        // concentration plus a quarter of handling; for example, 60 and 80 give 80.
        Collections.sort(matchUser.getActualEleven_home(), compareByPosition);
        Collections.sort(matchUser.getActualEleven_away(), compareByPosition);

        // goalkeepers are first after sorting by position
        final double goleiro_home = (matchUser.getActualEleven_home().get(0).getConcentration_now()) + (matchUser.getActualEleven_home().get(0).getHandling_now() / 4.0);
        final double goleiro_away = (matchUser.getActualEleven_away().get(0).getConcentration_now()) + (matchUser.getActualEleven_away().get(0).getHandling_now() / 4.0);

        // to always have the bests players available
        Collections.sort(matchUser.getActualEleven_home(), compareByRating);
        Collections.sort(matchUser.getActualEleven_away(), compareByRating);

        // We will use MyAsyncTask on the end of penalties, to update the match, etc

        if(typeMessage==1){ // Shooting Penalties
            // Home kick.
            if(isHome){ // home

                // Turn 11 restarts at the top-rated shooter.
                if(this.numRound == 11){
                    this.numRound = 1;
                }

                // penaltieHome decides the outcome against probHome, while penaltieHome2 only
                // picks the commentary script. Both are drawn here, so the result is fixed before
                // the suspense starts.
                final double penaltieHome = Math.random();
                final double penaltieHome2 = Math.random();
                // shooter rating against the away goalkeeper gives the chance to score
                final double shooterHome = (matchUser.getActualEleven_home().get(this.numRound - 1).getConcentration_now() / 3.0) + (matchUser.getActualEleven_home().get(this.numRound - 1).getAttacking_now() / 3.0) + (matchUser.getActualEleven_home().get(this.numRound - 1).getSkill_now());
                // Shooter strength is concentration/3 + attacking/3 + the full skill value. For
                // example, a shooter of 100 against a keeper of 80 gives 100/180 × 0.6 × 1.25 ≈
                // 0.417, plus 0.4 ≈ 0.817. A much stronger shooter pushes the value above 1 and
                // every draw scores: 150 against 80 gives ≈ 1.13.
                final double probHome = 0.4 + (shooterHome / (shooterHome + goleiro_away) * 0.6 * (shooterHome / goleiro_away));
                // The name is fetched only for the commentary text, and the handler is closed at
                // once.
                SQLHandler_player sql_player = new SQLHandler_player(this);
                String jogador_nome =  sql_player.getPlayerName(matchUser.getActualEleven_home().get(this.numRound - 1).getId_jog());
                sql_player.close();

                final String finalJogador_nome = jogador_nome;
                final int colorPrimary = Color.parseColor(home_color_1);
                final int colorSecundary = Color.parseColor(home_color_2);
                ValueAnimator colorAnimationToSecundary = ValueAnimator.ofObject(new ArgbEvaluator(), colorPrimary,colorSecundary);
                colorAnimationToSecundary.setRepeatMode(ValueAnimator.REVERSE);
                colorAnimationToSecundary.setRepeatCount(8);
                colorAnimationToSecundary.setDuration(250);
                ValueAnimator colorAnimationToPrimary = ValueAnimator.ofObject(new ArgbEvaluator(), colorSecundary,colorPrimary);
                colorAnimationToPrimary.setRepeatMode(ValueAnimator.REVERSE);
                colorAnimationToPrimary.setRepeatCount(8);
                colorAnimationToPrimary.setDuration(250);


                // Script bands on penaltieHome2. Below 0.20: comment_1 for 3500 ms. From 0.20 to
                // 0.40: comment_8 for 2500 ms. From 0.40 to 0.60: comment_6, then comment_7. From
                // 0.60 to 0.80: comment_4 with the name, then comment_5. At 0.80 and above:
                // comment_2, then comment_3. Each two-line script takes 2500 + 1500 ms, and every
                // script ends with a 1700 ms "..." before the result.
                if(penaltieHome2 < 0.20){
                    final String failCommentText = finalJogador_nome + comment_1;

                    Animation fade_in = new AlphaAnimation(0.80f, 1.0f);
                    fade_in.setDuration(3500);
                    final Animation fade_in2 = new AlphaAnimation(0.80f, 1.0f);
                    fade_in2.setDuration(1700);
                    // onAnimationStart paints the box in the shooter's colors at the moment the
                    // text appears.
                    fade_in.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            ((GradientDrawable) commentsBox.getBackground()).setColor(colorPrimary);
                            commentsBox.setTextColor(colorSecundary);
                            commentsBox.setText(failCommentText);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            commentsBox.setText("...");
                            commentsBox.startAnimation(fade_in2);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    fade_in2.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The goal or miss is chosen here from the draw made before the script
                            // started. Both follow-ups keep isHome true and pass the current
                            // counters on unchanged.
                            if(penaltieHome < probHome){
                                commentsFill_Penalties(2, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                            }else{
                                commentsFill_Penalties(3, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    commentsBox.startAnimation(fade_in);

                }else if(penaltieHome2 >= 0.80){
                    // Total hold for this script: 2500 + 1500 + 1700 = 5700 ms.
                    String successCommentText = finalJogador_nome + comment_2;

                    Animation fade_in = new AlphaAnimation(0.80f, 1.0f);
                    fade_in.setDuration(1500);
                    final String finalComment_3 = comment_3;
                    final Animation fade_in3 = new AlphaAnimation(0.80f, 1.0f);
                    fade_in3.setDuration(1700);

                    Animation animation = new AlphaAnimation(0.80f, 1.0f);
                    animation.setDuration(2500);

                    final Animation finalFade_in = fade_in;
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            ((GradientDrawable) commentsBox.getBackground()).setColor(colorPrimary);
                            commentsBox.setTextColor(colorSecundary);
                            commentsBox.setText(successCommentText);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            commentsBox.setText(finalComment_3);
                            commentsBox.startAnimation(finalFade_in);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    fade_in.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            commentsBox.setText("...");
                            commentsBox.startAnimation(fade_in3);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    fade_in3.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if(penaltieHome < probHome){
                                commentsFill_Penalties(2, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                            }else{
                                commentsFill_Penalties(3, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    commentsBox.startAnimation(animation);

                }else if(penaltieHome2 >= 0.60 && penaltieHome2 < 0.80){
                    // In this band the name sits inside the line as comment_4 + name + "!".
                    final String kickCommentText = comment_4 + finalJogador_nome + "!";

                    Animation fade_in = new AlphaAnimation(0.80f, 1.0f);
                    fade_in.setDuration(1500);
                    final String finalComment_5 = comment_5;
                    final Animation fade_in3 = new AlphaAnimation(0.80f, 1.0f);
                    fade_in3.setDuration(1700);

                    Animation animation = new AlphaAnimation(0.80f, 1.0f);
                    animation.setDuration(2500);

                    final Animation finalFade_in = fade_in;
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            ((GradientDrawable) commentsBox.getBackground()).setColor(colorPrimary);
                            commentsBox.setTextColor(colorSecundary);
                            commentsBox.setText(kickCommentText);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            commentsBox.setText(finalComment_5);
                            commentsBox.startAnimation(finalFade_in);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    fade_in.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            commentsBox.setText("...");
                            commentsBox.startAnimation(fade_in3);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    fade_in3.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if(penaltieHome < probHome){
                                commentsFill_Penalties(2, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                            }else{
                                commentsFill_Penalties(3, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    commentsBox.startAnimation(animation);

                }else if(penaltieHome2 >= 0.40 && penaltieHome2 < 0.60){
                    String kickCommentText = finalJogador_nome + comment_6;

                    Animation fade_in = new AlphaAnimation(0.8f, 1.0f);
                    fade_in.setDuration(1500);
                    final String finalComment_7 = comment_7;
                    final Animation fade_in3 = new AlphaAnimation(0.8f, 1.0f);
                    fade_in3.setDuration(1700);

                    Animation animation = new AlphaAnimation(0.8f, 1.0f);
                    animation.setDuration(2500);

                    final Animation finalFade_in = fade_in;
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            ((GradientDrawable) commentsBox.getBackground()).setColor(colorPrimary);
                            commentsBox.setTextColor(colorSecundary);
                            commentsBox.setText(kickCommentText);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            commentsBox.setText(finalComment_7);
                            commentsBox.startAnimation(finalFade_in);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    fade_in.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            commentsBox.setText("...");
                            commentsBox.startAnimation(fade_in3);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    fade_in3.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if(penaltieHome < probHome ){
                                commentsFill_Penalties(2, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                            }else{
                                commentsFill_Penalties(3, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    commentsBox.startAnimation(animation);

                }else{
                    // The shortest script: 2500 ms plus the 1700 ms "...", 4200 ms in all.
                    String kickCommentText = finalJogador_nome + comment_8;

                    Animation fade_in = new AlphaAnimation(0.80f, 1.0f);
                    fade_in.setDuration(2500);
                    final Animation fade_in3 = new AlphaAnimation(0.80f, 1.0f);
                    fade_in3.setDuration(1700);

                    fade_in.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            ((GradientDrawable) commentsBox.getBackground()).setColor(colorPrimary);
                            commentsBox.setTextColor(colorSecundary);
                            commentsBox.setText(kickCommentText);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            commentsBox.setText("...");
                            commentsBox.startAnimation(fade_in3);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    fade_in3.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if(penaltieHome < probHome){
                                commentsFill_Penalties(2, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                            }else{
                                commentsFill_Penalties(3, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    commentsBox.startAnimation(fade_in);


                }

            }else{ // away
                // Away kick, built the same way but measured against the home goalkeeper.
                String comment_7_AUX = comment_7;

                if(this.numRound == 11){
                    this.numRound = 1;
                }

                // The same two-draw split as the home kick: one draw for the outcome, one for the
                // script.
                final double penaltieAway = Math.random();
                final double penaltieAway2 = Math.random();
                // shooter rating against the home goalkeeper gives the chance to score
                final double shooterAway = (matchUser.getActualEleven_away().get(this.numRound - 1).getConcentration_now() / 3.0) + (matchUser.getActualEleven_away().get(this.numRound - 1).getAttacking_now() / 3.0) + (matchUser.getActualEleven_away().get(this.numRound - 1).getSkill_now());
                // The same formula with the roles swapped. For example, shooter 90 against keeper
                // 90 gives 0.5 × 0.6 × 1 = 0.3, so probAway is 0.7.
                final double probAway = 0.4 + (shooterAway / (shooterAway + goleiro_home) * 0.6 * (shooterAway / goleiro_home));
                SQLHandler_player sql_player = new SQLHandler_player(this);
                String jogador_nome =  sql_player.getPlayerName(matchUser.getActualEleven_away().get(this.numRound - 1).getId_jog());
                sql_player.close();

                final String finalJogador_nome1 = jogador_nome;
                final int colorPrimary = Color.parseColor(away_color_1);
                final int colorSecundary = Color.parseColor(away_color_2);
                ValueAnimator colorAnimationToSecundary = ValueAnimator.ofObject(new ArgbEvaluator(), colorPrimary,colorSecundary);
                colorAnimationToSecundary.setRepeatMode(ValueAnimator.REVERSE);
                colorAnimationToSecundary.setRepeatCount(8);
                colorAnimationToSecundary.setDuration(250);
                ValueAnimator colorAnimationToPrimary = ValueAnimator.ofObject(new ArgbEvaluator(), colorSecundary,colorPrimary);
                colorAnimationToPrimary.setRepeatMode(ValueAnimator.REVERSE);
                colorAnimationToPrimary.setRepeatCount(8);
                colorAnimationToPrimary.setDuration(250);


                // The same five bands and durations as the home scripts.
                if(penaltieAway2 < 0.20){

                    final String scoreboardText = finalJogador_nome1 + comment_1;

                    Animation fade_in = new AlphaAnimation(0.8f, 1.0f);
                    fade_in.setDuration(3500);
                    final Animation fade_in2 = new AlphaAnimation(0.8f, 1.0f);
                    fade_in2.setDuration(1700);

                    fade_in.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            ((GradientDrawable) commentsBox.getBackground()).setColor(colorPrimary);
                            commentsBox.setTextColor(colorSecundary);
                            commentsBox.setText(scoreboardText);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            commentsBox.setText("...");
                            commentsBox.startAnimation(fade_in2);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    fade_in2.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if(penaltieAway < probAway){
                                commentsFill_Penalties(2, false, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                            }else{
                                commentsFill_Penalties(3, false, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    commentsBox.startAnimation(fade_in);

                }else if(penaltieAway2 >= 0.80 ){

                    String scoreboardText = finalJogador_nome1 + comment_2;

                    Animation fade_in = new AlphaAnimation(0.8f, 1.0f);
                    fade_in.setDuration(1500);
                    final String finalComment_31 = comment_3;
                    final Animation fade_in3 = new AlphaAnimation(0.8f, 1.0f);
                    fade_in3.setDuration(1700);

                    Animation animation = new AlphaAnimation(0.8f, 1.0f);
                    animation.setDuration(2500);

                    final Animation finalFade_in = fade_in;
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            ((GradientDrawable) commentsBox.getBackground()).setColor(colorPrimary);
                            commentsBox.setTextColor(colorSecundary);
                            commentsBox.setText(scoreboardText);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            commentsBox.setText(finalComment_31);
                            commentsBox.startAnimation(finalFade_in);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    fade_in.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            commentsBox.setText("...");
                            commentsBox.startAnimation(fade_in3);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    fade_in3.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if(penaltieAway < probAway){
                                commentsFill_Penalties(2, false, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                            }else{
                                commentsFill_Penalties(3, false, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    commentsBox.startAnimation(animation);

                }else if(penaltieAway2 >= 0.60 && penaltieAway2 < 0.80){

                    String scoreboardText = comment_4 + finalJogador_nome1 + "!";

                    Animation fade_in = new AlphaAnimation(0.8f, 1.0f);
                    fade_in.setDuration(1500);
                    final Animation fade_in2 = new AlphaAnimation(0.8f, 1.0f);
                    fade_in2.setDuration(1700);

                    Animation animation = new AlphaAnimation(0.8f, 1.0f);
                    animation.setDuration(2500);

                    final Animation finalFade_in = fade_in;
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            ((GradientDrawable) commentsBox.getBackground()).setColor(colorPrimary);
                            commentsBox.setTextColor(colorSecundary);
                            commentsBox.setText(scoreboardText);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            commentsBox.setText(comment_5);
                            commentsBox.startAnimation(finalFade_in);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    fade_in.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {


                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            commentsBox.setText("...");
                            commentsBox.startAnimation(fade_in2);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    fade_in2.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if(penaltieAway < probAway){
                                commentsFill_Penalties(2, false, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                            }else{
                                commentsFill_Penalties(3, false, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    commentsBox.startAnimation(animation);
                }else if(penaltieAway2 >= 0.40 && penaltieAway2 < 0.60){

                    String scoreboardText = finalJogador_nome1 + comment_6;

                    Animation fade_in = new AlphaAnimation(0.8f, 1.0f);
                    fade_in.setDuration(1500);
                    final Animation fade_in3 = new AlphaAnimation(0.8f, 1.0f);
                    fade_in3.setDuration(1700);

                    Animation animation = new AlphaAnimation(0.8f, 1.0f);
                    animation.setDuration(2500);

                    final Animation finalFade_in = fade_in;
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            ((GradientDrawable) commentsBox.getBackground()).setColor(colorPrimary);
                            commentsBox.setTextColor(colorSecundary);
                            commentsBox.setText(scoreboardText);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            commentsBox.setText(comment_7_AUX);
                            commentsBox.startAnimation(finalFade_in);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    fade_in.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            commentsBox.setText("...");
                            commentsBox.startAnimation(fade_in3);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    fade_in3.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if(penaltieAway < probAway){
                                commentsFill_Penalties(2, false, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                            }else{
                                commentsFill_Penalties(3, false, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    commentsBox.startAnimation(animation);

                }else{

                    String scoreboardText = finalJogador_nome1 + comment_8;

                    Animation animation = new AlphaAnimation(0.8f, 1.0f);
                    animation.setDuration(2500);
                    final Animation fade_in3 = new AlphaAnimation(0.8f, 1.0f);
                    fade_in3.setDuration(1700);

                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            ((GradientDrawable) commentsBox.getBackground()).setColor(colorPrimary);
                            commentsBox.setTextColor(colorSecundary);
                            commentsBox.setText(scoreboardText);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            commentsBox.setText("...");
                            commentsBox.startAnimation(fade_in3);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    fade_in3.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if(penaltieAway < probAway){
                                commentsFill_Penalties(2, false, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                            }else{
                                commentsFill_Penalties(3, false, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    commentsBox.startAnimation(animation);

                }

            }
        }else if(typeMessage == 2){ // GOAL in Penalties
            // Goal step.
            if(isHome){
                final int colorPrimary = Color.parseColor(home_color_1);
                final int colorSecundary = Color.parseColor(home_color_2);
                ValueAnimator colorAnimationToSecundary = ValueAnimator.ofObject(new ArgbEvaluator(), colorPrimary,colorSecundary);
                colorAnimationToSecundary.setRepeatMode(ValueAnimator.REVERSE);
                colorAnimationToSecundary.setRepeatCount(8);
                colorAnimationToSecundary.setDuration(250);
                ValueAnimator colorAnimationToPrimary = ValueAnimator.ofObject(new ArgbEvaluator(), colorSecundary,colorPrimary);
                colorAnimationToPrimary.setRepeatMode(ValueAnimator.REVERSE);
                colorAnimationToPrimary.setRepeatCount(8);
                colorAnimationToPrimary.setDuration(250);
                // Shown while the box flashes 9 × 250 ms between the team's two colors and the
                // text color runs the other way. The background then returns to "#9BBAB5".
                String goalText = getResources().getString(R.string.match_goal);

                commentsBox.setText(goalText);

                colorAnimationToSecundary.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        ((GradientDrawable) commentsBox.getBackground()).setColor((Integer) animator.getAnimatedValue());
                    }

                });

                colorAnimationToSecundary.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ((GradientDrawable) commentsBox.getBackground()).setColor(Color.parseColor("#9BBAB5"));
                    }

                });

                colorAnimationToSecundary.start();

                colorAnimationToPrimary.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        commentsBox.setTextColor((Integer) animator.getAnimatedValue());
                    }

                });

                colorAnimationToPrimary.start();
                colorAnimationToPrimary.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                });

                colorAnimationToPrimary.start();


                final Animation fade_in = new AlphaAnimation(0.80f, 1.0f);
                fade_in.setDuration(2500);

                Animation animation = new AlphaAnimation(0.80f, 1.0f);
                animation.setDuration(3500);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The increment happens when the 3500 ms hold starts, so the score shown
                        // at its end, for example "3 - 2", already counts this kick.
                        matchUser.setPenaltiesHome(matchUser.getPenaltiesHome()+1);


                    }

                    // Shows the penalty tally as "home - away" in the normal comment color.
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
                        commentsBox.setText(matchUser.getPenaltiesHome() + " - " + matchUser.getPenaltiesAway());
                        commentsBox.startAnimation(fade_in);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // Once the tally has been shown for 2500 ms, the circle fill animates from white
                // to ball_darkgreen over 350 ms.
                int color = ContextCompat.getColor(this, R.color.ball_darkgreen);
                ValueAnimator colorAnimation3 = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, color);
                colorAnimation3.setDuration(350);

                final ValueAnimator finalColorAnimation = colorAnimation3;
                fade_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // numRound_REAL 1 to 5 picks the home circle; from round 6 on no circle is
                        // painted.
                        if(MatchCup.this.numRound_REAL == 1){
                            final CircularTextView v = MatchCup.this.penaltieHome1;

                            finalColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    v.setSolidColor((Integer) animator.getAnimatedValue());
                                }
                            });

                            finalColorAnimation.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }
                            });

                            finalColorAnimation.start();
                        }else if(MatchCup.this.numRound_REAL == 2){
                            final CircularTextView v = MatchCup.this.penaltieHome2;

                            finalColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    v.setSolidColor((Integer) animator.getAnimatedValue());
                                }
                            });

                            finalColorAnimation.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }
                            });

                            finalColorAnimation.start();
                        }else if(MatchCup.this.numRound_REAL == 3){
                            final CircularTextView v = MatchCup.this.penaltieHome3;

                            finalColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    v.setSolidColor((Integer) animator.getAnimatedValue());
                                }
                            });

                            finalColorAnimation.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }
                            });

                            finalColorAnimation.start();
                        }else if(MatchCup.this.numRound_REAL == 4){
                            final CircularTextView v = MatchCup.this.penaltieHome4;

                            finalColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    v.setSolidColor((Integer) animator.getAnimatedValue());
                                }
                            });

                            finalColorAnimation.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }
                            });

                            finalColorAnimation.start();
                        }else if(MatchCup.this.numRound_REAL == 5){
                            final CircularTextView v = MatchCup.this.penaltieHome5;

                            finalColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    v.setSolidColor((Integer) animator.getAnimatedValue());
                                }
                            });

                            finalColorAnimation.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }
                            });

                            finalColorAnimation.start();
                        }

                        // After a home goal, the home side can settle it early. In round 4, a lead
                        // above 2 (e.g. 4–1) ends it, since away's two remaining kicks cannot
                        // close the gap. In round 5, a lead above 1 (e.g. 5–3) ends it.
                        if(MatchCup.this.numRound_REAL == 4){
                            if(matchUser.getPenaltiesHome() - matchUser.getPenaltiesAway() > 2){
                                isPenaltiesFinished = true;
                            }
                        }
                        if(MatchCup.this.numRound_REAL == 5) {
                            if(matchUser.getPenaltiesHome() - matchUser.getPenaltiesAway() > 1){
                                isPenaltiesFinished = true;
                            }
                        }

                        // Step 4 is called with isHome true, so the closing message names the home
                        // side.
                        if(isPenaltiesFinished){
                            commentsFill_Penalties(4, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);

                        }else {
                            // If the shootout is not finished, the away side kicks next with the
                            // same counters, which advance only after the away kick.
                            commentsFill_Penalties(1, false, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                commentsBox.startAnimation(animation);


            }else{ // AWAY METHOD
                // Away goal step, with the same flash and the same timing as the home one.
                final int colorPrimary = Color.parseColor(away_color_1);
                final int colorSecundary = Color.parseColor(away_color_2);
                ValueAnimator colorAnimationToSecundary = ValueAnimator.ofObject(new ArgbEvaluator(), colorPrimary,colorSecundary);
                colorAnimationToSecundary.setRepeatMode(ValueAnimator.REVERSE);
                colorAnimationToSecundary.setRepeatCount(8);
                colorAnimationToSecundary.setDuration(250);
                ValueAnimator colorAnimationToPrimary = ValueAnimator.ofObject(new ArgbEvaluator(), colorSecundary,colorPrimary);
                colorAnimationToPrimary.setRepeatMode(ValueAnimator.REVERSE);
                colorAnimationToPrimary.setRepeatCount(8);
                colorAnimationToPrimary.setDuration(250);
                final String goalText = getResources().getString(R.string.match_goal);

                commentsBox.setText(goalText);

                colorAnimationToSecundary.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        ((GradientDrawable) commentsBox.getBackground()).setColor((Integer) animator.getAnimatedValue());
                    }

                });

                colorAnimationToSecundary.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ((GradientDrawable) commentsBox.getBackground()).setColor(Color.parseColor("#9BBAB5"));
                    }

                });

                colorAnimationToSecundary.start();

                colorAnimationToPrimary.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        commentsBox.setTextColor((Integer) animator.getAnimatedValue());
                    }

                });

                colorAnimationToPrimary.start();
                colorAnimationToPrimary.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                });

                colorAnimationToPrimary.start();

                final Animation fade_in = new AlphaAnimation(0.80f, 1.0f);
                fade_in.setDuration(2500);

                Animation animation = new AlphaAnimation(0.80f, 1.0f);
                animation.setDuration(3500);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                        // As on the home side, the away tally rises as the hold begins.
                        matchUser.setPenaltiesAway(matchUser.getPenaltiesAway()+1);
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
                        commentsBox.setText(matchUser.getPenaltiesHome() + " - " + matchUser.getPenaltiesAway());
                        commentsBox.startAnimation(fade_in);
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                });

                // The away circle fill, from white to ball_darkgreen over 350 ms.
                int color = ContextCompat.getColor(this, R.color.ball_darkgreen);
                ValueAnimator colorAnimation3 = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, color);
                colorAnimation3.setDuration(350);

                final ValueAnimator finalColorAnimation1 = colorAnimation3;
                fade_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if(MatchCup.this.numRound_REAL == 1){
                            final CircularTextView v = MatchCup.this.penaltieAway1;

                            finalColorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    v.setSolidColor((Integer) animator.getAnimatedValue());
                                }
                            });

                            finalColorAnimation1.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }
                            });

                            finalColorAnimation1.start();
                        }else if(MatchCup.this.numRound_REAL == 2){
                            final CircularTextView v = MatchCup.this.penaltieAway2;

                            finalColorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    v.setSolidColor((Integer) animator.getAnimatedValue());
                                }
                            });

                            finalColorAnimation1.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }
                            });

                            finalColorAnimation1.start();
                        }else if(MatchCup.this.numRound_REAL == 3){
                            final CircularTextView v = MatchCup.this.penaltieAway3;

                            finalColorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    v.setSolidColor((Integer) animator.getAnimatedValue());
                                }
                            });

                            finalColorAnimation1.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }
                            });

                            finalColorAnimation1.start();
                        }else if(MatchCup.this.numRound_REAL == 4){
                            final CircularTextView v = MatchCup.this.penaltieAway4;

                            finalColorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    v.setSolidColor((Integer) animator.getAnimatedValue());
                                }
                            });

                            finalColorAnimation1.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }
                            });

                            finalColorAnimation1.start();
                        }else if(MatchCup.this.numRound_REAL == 5){
                            final CircularTextView v = MatchCup.this.penaltieAway5;

                            finalColorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    v.setSolidColor((Integer) animator.getAnimatedValue());
                                }
                            });

                            finalColorAnimation1.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }
                            });

                            finalColorAnimation1.start();
                        }

                        // After an away goal either side can be decisive. Round 3 needs a lead
                        // above 2, round 4 a lead above 1, and round 5 onward any difference. For
                        // example, 3–0 after three rounds ends it, while 5–5 after round 5 goes on
                        // to round 6.
                        if(MatchCup.this.numRound_REAL == 3){
                            if(matchUser.getPenaltiesHome() - matchUser.getPenaltiesAway() > 2){
                                isPenaltiesFinished = true;
                            }
                        }if(MatchCup.this.numRound_REAL == 3) {
                            if(matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome() > 2){
                                isPenaltiesFinished = true;
                            }
                        }
                        if(MatchCup.this.numRound_REAL == 4) {
                            if(matchUser.getPenaltiesHome() - matchUser.getPenaltiesAway() > 1){
                                isPenaltiesFinished = true;
                            }
                        }if(MatchCup.this.numRound_REAL == 4) {
                            if(matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome() > 1){
                                isPenaltiesFinished = true;
                            }
                        }
                        if(MatchCup.this.numRound_REAL >= 5) {
                            if(matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome() != 0){
                                isPenaltiesFinished = true;
                            }
                        }

                        // The counters advance before the next call, so the next home kick uses
                        // the next shooter and the next circle.
                        MatchCup.this.numRound += 1;
                        MatchCup.this.numRound_REAL += 1;

                        // A finished shootout goes to step 4 with isHome false; otherwise the home
                        // side shoots next.
                        if(isPenaltiesFinished){
                            commentsFill_Penalties(4, false, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);

                        }else {
                            commentsFill_Penalties(1, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}

                });
                commentsBox.startAnimation(animation);

            }

        }else if(typeMessage==3){ // Missed penalty
            // Miss step, home.
            if(isHome){
                final double RandomN_penaltie = Math.random();

                final int colorPrimary = Color.parseColor(home_color_1);
                final int colorSecundary = Color.parseColor(home_color_2);

                // Three chained holds: 3500 ms in the team colors, 2000 ms before the resting
                // colors and the tally return, and 2500 ms before the circle turns ball_red and
                // the next step is chosen.
                final Animation fade_in = new AlphaAnimation(0.9f, 1.0f);
                fade_in.setDuration(3500);

                final Animation fade_in2 = new AlphaAnimation(0.8f, 1.0f);
                fade_in2.setDuration(2000);

                final Animation fade_in3 = new AlphaAnimation(0.8f, 1.0f);
                fade_in3.setDuration(2500);


                // The red circle fill animates from white over 350 ms.
                int color = ContextCompat.getColor(this, R.color.ball_red);
                ValueAnimator colorAnimation3 = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, color);
                colorAnimation3.setDuration(350);
                final ValueAnimator finalColorAnimation = colorAnimation3;

                if(RandomN_penaltie < 0.40){
                    String AWAY_penaltie_p2 = comment_9;
                    commentsBox.setText(AWAY_penaltie_p2);
                }else if(RandomN_penaltie > 0.25){
                    String AWAY_penaltie_p2 = comment_10;
                    commentsBox.setText(AWAY_penaltie_p2);
                }else{
                    String AWAY_penaltie_p2 = comment_11;
                    commentsBox.setText(AWAY_penaltie_p2);
                }

                // The start callback paints the box in the shooter's colors; the miss text was
                // already set before the chain began.
                fade_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        ((GradientDrawable) commentsBox.getBackground()).setColor(colorPrimary);
                        commentsBox.setTextColor(colorSecundary);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        commentsBox.startAnimation(fade_in2);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                fade_in2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ((GradientDrawable) commentsBox.getBackground()).setColor(Color.parseColor("#9BBAB5"));
                        commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
                        commentsBox.setText(matchUser.getPenaltiesHome() + " - " + matchUser.getPenaltiesAway());
                        commentsBox.startAnimation(fade_in3);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                fade_in3.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if(MatchCup.this.numRound_REAL == 1){
                            final CircularTextView v = MatchCup.this.penaltieHome1;

                            finalColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    v.setSolidColor((Integer) animator.getAnimatedValue());
                                }
                            });

                            finalColorAnimation.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }
                            });

                            finalColorAnimation.start();
                        }else if(MatchCup.this.numRound_REAL == 2){
                            final CircularTextView v = MatchCup.this.penaltieHome2;

                            finalColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    v.setSolidColor((Integer) animator.getAnimatedValue());
                                }
                            });

                            finalColorAnimation.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }
                            });

                            finalColorAnimation.start();
                        }else if(MatchCup.this.numRound_REAL == 3){
                            final CircularTextView v = MatchCup.this.penaltieHome3;

                            finalColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    v.setSolidColor((Integer) animator.getAnimatedValue());
                                }
                            });

                            finalColorAnimation.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }
                            });

                            finalColorAnimation.start();
                        }else if(MatchCup.this.numRound_REAL == 4){
                            final CircularTextView v = MatchCup.this.penaltieHome4;

                            finalColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    v.setSolidColor((Integer) animator.getAnimatedValue());
                                }
                            });

                            finalColorAnimation.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }
                            });

                            finalColorAnimation.start();
                        }else if(MatchCup.this.numRound_REAL == 5){
                            final CircularTextView v = MatchCup.this.penaltieHome5;

                            finalColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    v.setSolidColor((Integer) animator.getAnimatedValue());
                                }
                            });

                            finalColorAnimation.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }
                            });

                            finalColorAnimation.start();
                        }

                        // After a home miss only an away lead is tested: above 2 in round 3, above
                        // 1 in round 4, and any lead from round 5. The counters do not advance,
                        // because this round's away kick is still to come.
                        if(MatchCup.this.numRound_REAL == 3){
                            if(matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome() > 2){
                                isPenaltiesFinished = true;
                            }
                        }
                        if(MatchCup.this.numRound_REAL == 4){
                            if(matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome() > 1){
                                isPenaltiesFinished = true;
                            }
                        }
                        if(MatchCup.this.numRound_REAL >= 5) {
                            if(matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome() > 0){
                                isPenaltiesFinished = true;
                            }
                        }

                        // If the shootout is not finished, the away side kicks next with the same
                        // counters.
                        if(isPenaltiesFinished){
                            commentsFill_Penalties(4, false, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                        }else {
                            commentsFill_Penalties(1, false, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}

                });

                commentsBox.startAnimation(fade_in);

            }else{ // AWAY

                // Away mirror of the miss step, with the same three holds.
                double RandomN_penaltie = Math.random();

                final int colorPrimary = Color.parseColor(away_color_1);
                final int colorSecundary = Color.parseColor(away_color_2);

                final Animation fade_in = new AlphaAnimation(0.9f, 1.0f);
                fade_in.setDuration(3500);

                final Animation fade_in2 = new AlphaAnimation(0.8f, 1.0f);
                fade_in2.setDuration(2000);

                final Animation fade_in3 = new AlphaAnimation(0.8f, 1.0f);
                fade_in3.setDuration(2500);


                int color = ContextCompat.getColor(this, R.color.ball_red);
                ValueAnimator colorAnimation3 = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, color);
                colorAnimation3.setDuration(350);
                final ValueAnimator finalColorAnimation1 = colorAnimation3;


                if(RandomN_penaltie < 0.40){
                    final String AWAY_penaltie_p2 = comment_9;
                    commentsBox.setText(AWAY_penaltie_p2);
                }else if(RandomN_penaltie > 0.25){
                    final String AWAY_penaltie_p2 = comment_10;
                    commentsBox.setText(AWAY_penaltie_p2);
                }else{
                    final String AWAY_penaltie_p2 = comment_11;
                    commentsBox.setText(AWAY_penaltie_p2);
                }


                fade_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        ((GradientDrawable) commentsBox.getBackground()).setColor(colorPrimary);
                        commentsBox.setTextColor(colorSecundary);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        commentsBox.startAnimation(fade_in2);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                fade_in2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ((GradientDrawable) commentsBox.getBackground()).setColor(Color.parseColor("#9BBAB5"));
                        commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
                        commentsBox.setText(matchUser.getPenaltiesHome() + " - " + matchUser.getPenaltiesAway());
                        commentsBox.startAnimation(fade_in3);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                fade_in3.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if(MatchCup.this.numRound_REAL == 1){
                            final CircularTextView v = MatchCup.this.penaltieAway1;

                            finalColorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    v.setSolidColor((Integer) animator.getAnimatedValue());
                                }
                            });

                            finalColorAnimation1.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }
                            });

                            finalColorAnimation1.start();
                        }else if(MatchCup.this.numRound_REAL == 2){
                            final CircularTextView v = MatchCup.this.penaltieAway2;

                            finalColorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    v.setSolidColor((Integer) animator.getAnimatedValue());
                                }
                            });

                            finalColorAnimation1.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }
                            });

                            finalColorAnimation1.start();
                        }else if(MatchCup.this.numRound_REAL == 3){
                            final CircularTextView v = MatchCup.this.penaltieAway3;

                            finalColorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    v.setSolidColor((Integer) animator.getAnimatedValue());
                                }
                            });

                            finalColorAnimation1.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }
                            });

                            finalColorAnimation1.start();
                        }else if(MatchCup.this.numRound_REAL == 4){
                            final CircularTextView v = MatchCup.this.penaltieAway4;

                            finalColorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    v.setSolidColor((Integer) animator.getAnimatedValue());
                                }
                            });

                            finalColorAnimation1.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }
                            });

                            finalColorAnimation1.start();
                        }else if(MatchCup.this.numRound_REAL == 5){
                            final CircularTextView v = MatchCup.this.penaltieAway5;

                            finalColorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    v.setSolidColor((Integer) animator.getAnimatedValue());
                                }
                            });

                            finalColorAnimation1.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }
                            });

                            finalColorAnimation1.start();
                        }

                        // After an away miss both leads are tested with the same thresholds as
                        // after an away goal; the counters then advance to the next round.
                        if(MatchCup.this.numRound_REAL == 3){
                            if(matchUser.getPenaltiesHome() - matchUser.getPenaltiesAway() > 2){
                                isPenaltiesFinished = true;
                            }
                        }

                        if(MatchCup.this.numRound_REAL == 3){
                            if(matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome() > 2){
                                isPenaltiesFinished = true;
                            }
                        }

                        if(MatchCup.this.numRound_REAL == 4){
                            if(matchUser.getPenaltiesHome() - matchUser.getPenaltiesAway() > 1){
                                isPenaltiesFinished = true;
                            }
                        }

                        if(MatchCup.this.numRound_REAL == 4){
                            if(matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome() > 1){
                                isPenaltiesFinished = true;
                            }
                        }

                        if(MatchCup.this.numRound_REAL >= 5){
                            if(matchUser.getPenaltiesAway() - matchUser.getPenaltiesHome() != 0){
                                isPenaltiesFinished = true;
                            }
                        }
                        MatchCup.this.numRound += 1;
                        MatchCup.this.numRound_REAL += 1;

                        if(isPenaltiesFinished){
                            commentsFill_Penalties(4, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                        }else {
                            commentsFill_Penalties(1, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}

                });

                commentsBox.startAnimation(fade_in);

            }

        }else if(typeMessage==4){ // End of the game

            // Closing message. isHome, set by the step that called this one, picks whose name and
            // colors fill it.
            if(isHome){
                double randomHome = Math.random();
                final int colorPrimary = Color.parseColor(home_color_1);
                final int colorSecundary = Color.parseColor(home_color_2);

                // 3000 ms in the team colors, then 1000 ms to show the final penalty score, then
                // 2000 ms before MyAsyncTask starts.
                final Animation fade_in = new AlphaAnimation(0.9f, 1.0f);
                fade_in.setDuration(3000);

                final Animation fade_in2 = new AlphaAnimation(0.8f, 1.0f);
                fade_in2.setDuration(1000);

                final Animation fade_in3 = new AlphaAnimation(0.8f, 1.0f);
                fade_in3.setDuration(2000);


                // The name comes from the team map rather than from the Match object.
                String comment_goal_5_AUX = teamNames.get(matchUser.getId_home());

                // An even split between two templates: name + comment_12, or comment_13 + name +
                // comment_14.
                if(randomHome < 0.50){
                    String goalText = comment_goal_5_AUX + comment_12;
                    commentsBox.setText(goalText);
                }else{
                    String goalText = comment_13 + comment_goal_5_AUX + comment_14;
                    commentsBox.setText(goalText);
                }

                fade_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        ((GradientDrawable) commentsBox.getBackground()).setColor(colorPrimary);
                        commentsBox.setTextColor(colorSecundary);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        commentsBox.startAnimation(fade_in2);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                fade_in2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ((GradientDrawable) commentsBox.getBackground()).setColor(Color.parseColor("#9BBAB5"));
                        commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
                        commentsBox.setText(matchUser.getPenaltiesHome() + " - " + matchUser.getPenaltiesAway());
                        commentsBox.startAnimation(fade_in3);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                fade_in3.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                         // Results are written and the fixtures screen opens only after the whole
                         // 6000 ms sequence.
                         new MyAsyncTask().execute();

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}

                });

                commentsBox.startAnimation(fade_in);

            }else{ // FIM AWAY
                // Away version of the closing message, with the same three holds.
                double randomAway = Math.random();
                final int colorPrimary = Color.parseColor(away_color_1);
                final int colorSecundary = Color.parseColor(away_color_2);

                final Animation fade_in = new AlphaAnimation(0.9f, 1.0f);
                fade_in.setDuration(3000);

                final Animation fade_in2 = new AlphaAnimation(0.8f, 1.0f);
                fade_in2.setDuration(1000);

                final Animation fade_in3 = new AlphaAnimation(0.8f, 1.0f);
                fade_in3.setDuration(2000);


                String goalText2 = teamNames.get(matchUser.getId_away());

                if(randomAway < 0.50){
                    String goalText = goalText2 + comment_12;
                    commentsBox.setText(goalText);
                }else{
                    String goalText = comment_13 + goalText2 + comment_14;
                    commentsBox.setText(goalText);
                }

                fade_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        ((GradientDrawable) commentsBox.getBackground()).setColor(colorPrimary);
                        commentsBox.setTextColor(colorSecundary);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        commentsBox.startAnimation(fade_in2);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                fade_in2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ((GradientDrawable) commentsBox.getBackground()).setColor(Color.parseColor("#9BBAB5"));
                        commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
                        commentsBox.setText(matchUser.getPenaltiesHome() + " - " + matchUser.getPenaltiesAway());
                        commentsBox.startAnimation(fade_in3);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                fade_in3.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // The same hand-off as in the home branch.
                        new MyAsyncTask().execute();

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}

                });
                commentsBox.startAnimation(fade_in);
            }
        }
    }

    /**
     * An Animation that moves a RingProgressBar's progress between two values.
     */
    public class ProgressBarAnimation extends Animation {
        private RingProgressBar progressBar;
        private float from;
        private float to;

        public ProgressBarAnimation(RingProgressBar progressBar, float from, float to) {
            super();
            this.progressBar = progressBar;
            this.from = from;
            this.to = to;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // A linear blend on the interpolated time, truncated to int. For example, 0 to 100 at
            // an interpolated time of 0.37 sets 37.
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);
        }
    }

    private void updateProgressTimer() {

        // Whole-number formatter for scores and counters.
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);

        // Cap for the current period: 45 in the first half, 90 after it, 120 once extra time is
        // set. The first-half flag is cleared only when the cap is reached, so the first automatic
        // stop comes at 45.
        if (isHalftime){
            maxMinutes = 45;
        }else{
            if (isExtraTime) {
                maxMinutes = 120;
            } else {
                maxMinutes = 90;
            }
        }

        // Below the cap a minute is played; at the cap the else branch closes the period instead.
        if (minutes < maxMinutes) {

            // The 500 ms sweep is shorter than the 950 ms tick, so each sweep ends before the next
            // one starts.
            ProgressBarAnimation anim = new ProgressBarAnimation(minutes_ringProgressBar, 0, 100);
            anim.setDuration(500);
            minutes_ringProgressBar.startAnimation(anim);

            // minutes is incremented before the engine runs, so the engine and the CPU checks see
            // minutes 1 to maxMinutes, never 0.
            minutes += 1;

            // The label shows the minute just played, e.g. "45'".
            minutesLabel.setText(minutes + "'");

            // Engine order each minute: runGame, then updateFitness, then makeAllSomas, then the
            // CPU decisions below.
            matchUser.runGame();
            matchUser.updateFitness();
            matchUser.makeAllSomas();

            // The goal difference is passed from the deciding side's view: at 2–1 the home call
            // gets 1 and the away call gets -1.
            if (matchUser.isHomeCPU()){
                matchUser.isCPUchangingSubs(true, matchUser.getHome_goals()-matchUser.getAway_goals(), minutes, this);
                matchUser.isCPUchangingStrat(true, matchUser.getHome_goals()-matchUser.getAway_goals(), minutes);
            }

            if (matchUser.isAwayCPU()){
                matchUser.isCPUchangingSubs(false, matchUser.getAway_goals()-matchUser.getHome_goals(), minutes, this);
                matchUser.isCPUchangingStrat(false, matchUser.getAway_goals()-matchUser.getHome_goals(), minutes);
            }

            // isInjuryFunc is called only in a minute with no goal and no CPU change.
            if (!matchUser.isGoal() && !matchUser.isCPUChanging()){
                matchUser.isInjuryFunc(minutes);
            }

            // The cast to float comes before the division, so the fraction is kept. For example, a
            // possession count of 27 at minute 45 gives 60.0.
            float homePos = (float) matchUser.getPossHome() / minutes * 100;
            possession_progress.setProgress(homePos);

            // Scores are reformatted every minute, whether or not anyone scored.
            homeScore_label.setText(format.format(matchUser.getHome_goals()));
            awayScore_label.setText(format.format(matchUser.getAway_goals()));

            // The label of the side that scored pulses.
            if (matchUser.isGoal()) {

                if (matchUser.isGoalIsHome()) {
                    homeScore_label.startAnimation(scaleScore);
                } else {
                    awayScore_label.startAnimation(scaleScore);
                }
            }

            // The goal animation pauses the clock. The events below fire only when no goal was
            // flagged this minute.
            if (matchUser.isGoal()){

                if (matchUser.isGoalIsHome()) {
                    commentsFill(1, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()));
                } else {
                    commentsFill(1, false, teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()));
                }
            }

            // The engine's running counters are refreshed every minute.
            homeAttempts_label.setText(format.format(matchUser.getnAttackingPlays_home()));
            awayAttempts_label.setText(format.format(matchUser.getnAttackingPlays_away()));

            homeCutChances.setText(format.format(matchUser.getnChances_home()));
            awayCutChances.setText(format.format(matchUser.getnChances_away()));

            // The CPU side picks the colors; when the home side is not CPU, the away colors are
            // used.
            if (matchUser.isCPUChanging() && !matchUser.isGoal()){

                if (matchUser.isHomeCPU()) {
                    commentsFill(2, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()));
                } else {
                    commentsFill(2, false, teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()));
                }
            }

            // At minutes 60 and 80, a strategy comment takes priority over an injury in the same
            // minute, because the injury check is the else branch.
            if (!matchUser.isCPUChanging() && (!matchUser.isGoal()) && (minutes == 60 || minutes ==80)){

                if (matchUser.isHomeCPU()) {
                    commentsFill(3, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()));
                } else {
                    commentsFill(3, false, teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()));
                }
            }else if ((matchUser.isInjury_home() || matchUser.isInjury_away()) && (!matchUser.isGoal()) && (!matchUser.isCPUChanging())){

                // When both injury flags are set, the home one is shown.
                if (matchUser.isInjury_home()) {
                    commentsFill(4, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()));
                } else {
                    commentsFill(4, false, teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()));
                }
            }
        }else{

            // Clearing the flag here makes the next cap 90.
            if (isHalftime)
                isHalftime = false;

            // minutesState is true while ticking, so this pauses the clock and relabels bt_start
            // as resume.
            timerAction();

            // Both flags are set before the dialog choice below, which reads them: a draw at 90
            // opens the extra-time dialog, and a draw at 120 opens the penalties dialog.
            if (minutes == 90 && matchUser.getHome_goals() == matchUser.getAway_goals())
                isExtraTime = true;

            if (minutes == 120 && matchUser.getHome_goals() == matchUser.getAway_goals())
                isPenalties = true;

            // The second argument is false at half time, at a 90-minute draw and before penalties.
            // It is true for the two dialogs whose button ends the match. Possession is passed as
            // a fraction, e.g. 27/45 = 0.6 home and 0.4 away.
            if (minutes == 45) {
                cdd = new matchDialog_cup(MatchCup.this,
                        false,
                        matchUser.getName_home(),
                        matchUser.getName_away(),
                        (double) matchUser.getPossHome() / minutes,
                        (1 - ((double) matchUser.getPossHome() / minutes)),
                        matchUser.getnAttackingPlays_home(),
                        matchUser.getnAttackingPlays_away(),
                        matchUser.getnChances_home(),
                        matchUser.getnChances_away(),
                        matchUser.getHome_goals(),
                        matchUser.getAway_goals(),
                        homeBadge,
                        awayBadge,
                        minutes);

                // The window animation style is set before show() so it applies when the dialog
                // appears.
                cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation; //style id

                cdd.show();
                cdd.setCancelable(false);

                // The button is looked up in the dialog's layout, not the activity's.
                final Button bt_popupMatch = (Button) cdd.findViewById(R.id.bt_match_popup);

                bt_popupMatch.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        cdd.dismiss();
                    }
                });
            }else if (minutes == 90 && isExtraTime) {
                // Draw at 90: the dialog only closes. The next press on start plays extra time up
                // to 120, since isHalftime is already false and isExtraTime is true.
                cdd = new matchDialog_cup(MatchCup.this,
                        false,
                        matchUser.getName_home(),
                        matchUser.getName_away(),
                        (double) matchUser.getPossHome() / minutes,
                        (1 - ((double) matchUser.getPossHome() / minutes)),
                        matchUser.getnAttackingPlays_home(),
                        matchUser.getnAttackingPlays_away(),
                        matchUser.getnChances_home(),
                        matchUser.getnChances_away(),
                        matchUser.getHome_goals(),
                        matchUser.getAway_goals(),
                        homeBadge,
                        awayBadge,
                        minutes);

                cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation; //style id

                cdd.show();
                cdd.setCancelable(false);

                final Button bt_popupMatch = (Button) cdd.findViewById(R.id.bt_match_popup);

                bt_popupMatch.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        cdd.dismiss();
                    }
                });

            }else if (minutes == 90 && !isExtraTime){
                // Decided at 90: the second argument is true and the button ends the match.
                cdd = new matchDialog_cup(MatchCup.this,
                        true,
                        matchUser.getName_home(),
                        matchUser.getName_away(),
                        (double) matchUser.getPossHome() / minutes,
                        (1 - ((double) matchUser.getPossHome() / minutes)),
                        matchUser.getnAttackingPlays_home(),
                        matchUser.getnAttackingPlays_away(),
                        matchUser.getnChances_home(),
                        matchUser.getnChances_away(),
                        matchUser.getHome_goals(),
                        matchUser.getAway_goals(),
                        homeBadge,
                        awayBadge,
                        minutes);

                cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation; //style id

                cdd.show();
                cdd.setCancelable(false);

                final Button bt_popupMatch = (Button) cdd.findViewById(R.id.bt_match_popup);

                bt_popupMatch.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        cdd.dismiss();

                        // Dismissing the dialog ends the match and runs updateGames in the
                        // background.
                        MyAsyncTask myAsyncTask = new MyAsyncTask();
                        myAsyncTask.execute();
                    }
                });
            }else if (minutes == 120 && !isPenalties){
                // Decided during extra time: the same hand-off as a result at 90.
                cdd = new matchDialog_cup(MatchCup.this,
                        true,
                        matchUser.getName_home(),
                        matchUser.getName_away(),
                        (double) matchUser.getPossHome() / minutes,
                        (1 - ((double) matchUser.getPossHome() / minutes)),
                        matchUser.getnAttackingPlays_home(),
                        matchUser.getnAttackingPlays_away(),
                        matchUser.getnChances_home(),
                        matchUser.getnChances_away(),
                        matchUser.getHome_goals(),
                        matchUser.getAway_goals(),
                        homeBadge,
                        awayBadge,
                        minutes);

                cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation; //style id

                cdd.show();
                cdd.setCancelable(false);

                final Button bt_popupMatch = (Button) cdd.findViewById(R.id.bt_match_popup);

                bt_popupMatch.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        cdd.dismiss();

                        MyAsyncTask myAsyncTask = new MyAsyncTask();
                        myAsyncTask.execute();
                    }
                });

            }else if (minutes == 120 && isPenalties){
                // Draw after 120: dismissing this dialog switches the screen into shootout mode.
                cdd = new matchDialog_cup(MatchCup.this,
                        false,
                        matchUser.getName_home(),
                        matchUser.getName_away(),
                        (double) matchUser.getPossHome() / minutes,
                        (1 - ((double) matchUser.getPossHome() / minutes)),
                        matchUser.getnAttackingPlays_home(),
                        matchUser.getnAttackingPlays_away(),
                        matchUser.getnChances_home(),
                        matchUser.getnChances_away(),
                        matchUser.getHome_goals(),
                        matchUser.getAway_goals(),
                        homeBadge,
                        awayBadge,
                        minutes);

                cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation; //style id

                cdd.show();
                cdd.setCancelable(false);

                final Button bt_popupMatch = (Button) cdd.findViewById(R.id.bt_match_popup);

                bt_popupMatch.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        cdd.dismiss();

                        // Shootout setup: the penalty row is shown, "0 - 0" is written, lineup and
                        // strategy are locked for the rest of the match and bt_start is relabeled.
                        // The next tap on bt_start starts the shootout through onClick.
                        penaltyView.setVisibility(View.VISIBLE); // Passar para penaltis

                        commentsBox.setText("0 - 0");

                        bt_changeStrategy.setTextColor(Color.parseColor("#809b5d"));
                        bt_changeStrategy.setBackground(ContextCompat.getDrawable(getApplication().getApplicationContext(), R.drawable.bt_transparent_disabled));
                        bt_changeStrategy.setClickable(false);

                        bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
                        bt_changeLineup.setBackground(ContextCompat.getDrawable(getApplication().getApplicationContext(), R.drawable.bt_transparent_disabled));
                        bt_changeLineup.setClickable(false);

                        bt_start.setText(getResources().getString(R.string.match_PENALTIES));

                    }
                });
            }
        }
    }

    /**
     * Finishes the round off screen. Every other open fixture of the week is simulated, with extra
     * time and a random shootout where needed. Then results, player stats and fitness, stadium
     * attendance records, manager records, and team revenue and cup status are written. Runs on
     * MyAsyncTask's worker thread.
     */
    private void updateGames()
    {
        // resultsRound holds the week's stored fixtures plus the user's snapshot. matches holds
        // the fixtures still to simulate, and matchesEnded the decided ones.
        ArrayList<com.bratatec.btm.bethemanager2018.Result> resultsRound = new ArrayList<com.bratatec.btm.bethemanager2018.Result>();
        ArrayList<Match> matches = new ArrayList<Match>();
        ArrayList<Match> matchesEnded = new ArrayList<Match>();
        // Snapshot of the user's finished match, including the goals and the shootout tally.
        com.bratatec.btm.bethemanager2018.Result resultGameUsr = new com.bratatec.btm.bethemanager2018.Result(matchUser.getId_home(), matchUser.getId_away(), season, 99, week, matchUser.getHome_goals(), matchUser.getAway_goals(), matchUser.getAttendance(), true, matchUser.getPenaltiesHome(), matchUser.getPenaltiesAway());

        // The user's Match object goes first in the finished list, so its players and result are
        // written along with the simulated ones.
        matchesEnded.add(matchUser);
        SQLHandler_resultCup sqlHandler_result = new SQLHandler_resultCup(this);
        resultsRound.addAll(sqlHandler_result.getAllResultsByRound(week));
        resultsRound.add(resultGameUsr);

        for(int i = 0; i < resultsRound.size(); i++)
        {
            // Skips fixtures already marked done and any with idPlayer on either side, so neither
            // the stored nor the appended user fixture is simulated again.
            if(!resultsRound.get(i).isDone() && resultsRound.get(i).getId_home() != idPlayer && resultsRound.get(i).getId_away() != idPlayer)
            {
                // Simulated fixtures are built with 0 as the first argument, while the user's
                // match uses 1 or 2.
                Match matchGame = new Match(0,resultsRound.get(i).getId_home(), resultsRound.get(i).getId_away(), week, 99, this);
                matches.add(matchGame);
            }
        }

        // The minute loop is outside and the fixture loop inside, so all fixtures advance one
        // minute together. Each fixture takes CPU decisions for both sides every minute.
        for(int j = 1; j <= 90; j++)
        {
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

        // Decided matches move to the finished list. i-- re-examines the slot the removal shifted
        // into; for example, removing index 0 from [A, B] puts B at index 0, which is checked
        // next.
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
            // Extra time for the remaining draws, with minutes 91 to 120 passed to the CPU checks.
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

        // A second sweep after extra time, using the same removal pattern.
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
            // Each pass of the loop is one round c: a home kick, then an away kick, each scoring
            // with probability 0.77.
            boolean end = false;
            int c = 1;
            while(!end)
            {
                if(Math.random() < 0.77)
                {
                    matches.get(i).setPenaltiesHome(matches.get(i).getPenaltiesHome() + 1);
                }

                // The checks after the home kick match the interactive shootout: a home lead above
                // 2 in round 4, or above 1 in round 5.
                if(c == 4 && (( matches.get(i).getPenaltiesHome() - matches.get(i).getPenaltiesAway() ) > 2))
                    end = true;

                else if(c == 5 && (( matches.get(i).getPenaltiesHome() - matches.get(i).getPenaltiesAway() ) > 1))
                    end = true;

                if(Math.random() < 0.77)
                {
                    matches.get(i).setPenaltiesAway(matches.get(i).getPenaltiesAway() + 1);
                }

                // The checks after the away kick: a lead above 2 either way in round 3, above 1 in
                // round 4, or any difference from round 5. For example, 4–4 after five rounds
                // continues with c = 6.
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

        // The matches still here are the ones decided on penalties.
        for(int i = 0; i < matches.size(); i++)
        {
            matchesEnded.add(matches.get(i));
        }

        // From here on, matches holds every finished fixture of the round, the user's first.
        matches = matchesEnded;

        // All results are written in one call before the player updates.
        sqlHandler_result.updateResultWithArrayMatch(matches);
        sqlHandler_result.close();

        // Timing for the player, stadium and other updates starts here.
        long inicio = System.nanoTime();
        SQLHandler_player sqlHandler_player = new SQLHandler_player(this);

        // For both elevens, games this season and games in total go up by one. Morale changes by
        // the goal margin on a win or a loss, and a draw settled on penalties leaves morale
        // unchanged. The away eleven is indexed up to the home eleven's size, so it needs at least
        // that many entries.
        for(int i = 0; i < matches.size(); i++)
        {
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
            // Stats and fitness are written for both elevens of each fixture.
            sqlHandler_player.updatePlayersWithArrayListMatch(matches.get(i).getActualEleven_home());
            sqlHandler_player.updatePlayersWithArrayListMatch(matches.get(i).getActualEleven_away());
            sqlHandler_player.updatePlayersWithArrayListMatcFitness(matches.get(i).getActualEleven_away());
            sqlHandler_player.updatePlayersWithArrayListMatcFitness(matches.get(i).getActualEleven_home());
        }

        // Substitutes get the morale change only; their game counts are not touched.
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

        // The away bench gets the same treatment as the home bench.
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

        // Every player whose team appears in a finished fixture gains 2.8 fitness, written back in
        // one call.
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
        // Divides by 10^7, so the printed value is in hundredths of a second; for example,
        // 250,000,000 ns prints 25.
        System.out.println("PLAYERS-----");
        System.out.println("------------");
        System.out.println(resultado/10000000);

        SQLHandler_stadium sqlHandler_stadium = new SQLHandler_stadium(this);
        ArrayList<Stadium> stadiums = sqlHandler_stadium.getAllStadiumData();

        // Tracks the home stadium's lowest attendance. 0 means no record yet, so the first
        // attendance is stored; after that only a lower figure replaces it.
        for(int i = 0; i < matches.size(); i++)
        {
            for(int j = 0; j < stadiums.size(); j++)
            {
                if(stadiums.get(j).getId_e() == matches.get(i).getId_home())
                {
                    if(stadiums.get(j).getRecordMinAttendance() == 0)
                        stadiums.get(j).setRecordMinAttendance(matches.get(i).getAttendance());
                    else if(matches.get(i).getAttendance() < stadiums.get(j).getRecordMinAttendance())
                        stadiums.get(j).setRecordMinAttendance(matches.get(i).getAttendance());
                }
            }
        }
        // The whole stadium list is written back, changed or not.
        sqlHandler_stadium.updateStadiumsWithArrayMatch(stadiums);
        sqlHandler_stadium.close();

        SQLHandler_manager sqlHandler_manager = new SQLHandler_manager(this);
        ArrayList<Manager> managers = sqlHandler_manager.getAllManagerData();

        for(int i = 0; i < matches.size(); i++)
        {
            for(int j = 0; j < managers.size(); j++)
            {
                // Home manager: a win adds 1 to m_manobra while it is below 45 (44 becomes 45, 45
                // stays), and a loss subtracts 2. A draw only raises the draw count.
                if(managers.get(j).getId_team() == matches.get(i).getId_home())
                {
                    if(matches.get(i).getHome_goals() > matches.get(i).getAway_goals())
                    {
                        managers.get(j).setN_wins(managers.get(j).getN_wins() + 1);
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
                    // Away manager: a win adds 2 while m_manobra is below 45 (43 becomes 45), and
                    // a loss subtracts 1.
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
                // Both teams of a fixture receive the same gate money: attendance × 10, 20, 30, 50
                // or 75 in weeks 4, 8, 10, 14 and 18, and × 100 in any other week. For example,
                // 20,000 spectators in week 8 add 400,000 to cash, set the week's figure to
                // 400,000 and add it to the year's total.
                if(matches.get(i).getId_home() == teams.get(j).getId() || matches.get(i).getId_away() == teams.get(j).getId())
                {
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
                    // Cup flag: true for the winner and false for the loser. A draw goes to
                    // penalties, where the home side wins only with strictly more goals; otherwise
                    // the away side is marked as the winner.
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

        // Team changes are written in one call before the lists are cleared.
        sqlHandler_team.updateTeamssWithArrayCup(teams);
        sqlHandler_team.close();
        teams.clear();
        playersProv.clear();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        // Lineup: pauses a running clock, then hands player ids and context to MatchCup_makeSubs.
        if(v==bt_changeLineup){
            if(minutesState){
                timerActionAutomatic();
                minutesState = false;
            }

            // The other screen receives player ids, not list positions.
            ArrayList<Integer> indexLineUpChosenHome = new ArrayList<>();
            ArrayList<Integer> indexLineUpChosenAway = new ArrayList<>();
            ArrayList<Integer> indexSubsChosenHome = new ArrayList<>();
            ArrayList<Integer> indexSubsChosenAway = new ArrayList<>();

            // Both lists use the home eleven's size, so the away eleven needs at least that many
            // entries.
            for (int i=0; i<matchUser.getActualEleven_home().size(); i++){
                indexLineUpChosenHome.add(matchUser.getActualEleven_home().get(i).getId_jog());
                indexLineUpChosenAway.add(matchUser.getActualEleven_away().get(i).getId_jog());
            }
            for (int i=0; i<matchUser.getSubs_home().size(); i++){
                indexSubsChosenHome.add(matchUser.getSubs_home().get(i).getId_jog());
            }
            for (int i=0; i<matchUser.getSubs_away().size(); i++){
                indexSubsChosenAway.add(matchUser.getSubs_away().get(i).getId_jog());
            }

            // Both elevens are written through updatePlayersMatch before the other screen opens.
            SQLHandler_player myDB2 = new SQLHandler_player(this);
            myDB2.updatePlayersMatch(matchUser.getActualEleven_home());
            myDB2.updatePlayersMatch(matchUser.getActualEleven_away());
            myDB2.close();

            Intent intent = new Intent(this, MatchCup_makeSubs.class);

            // Clean actual subs
            SQLHandler_matchSubs myDB = new SQLHandler_matchSubs(this);
            // The subs table holds a single row for the current match: it is cleared, then
            // refilled with the names and substitution counts that onResume reads back.
            myDB.deleteAll();
            // Add actual subs
            myDB.addSubs(matchUser.getName_home(), matchUser.getName_away(), matchUser.getnSubs_home(), matchUser.getnSubs_away());
            myDB.close();

            intent.putIntegerArrayListExtra("indexLineUpChosenHome", indexLineUpChosenHome);
            intent.putIntegerArrayListExtra("indexLineUpChosenAway", indexLineUpChosenAway);
            intent.putIntegerArrayListExtra("indexSubsChosenHome", indexSubsChosenHome);
            intent.putIntegerArrayListExtra("indexSubsChosenAway", indexSubsChosenAway);
            // isHome tells the next screen whether idPlayer is the home team.
            boolean idIsHome = false;
            if(matchUser.getId_home() == idPlayer)
                idIsHome = true;
            intent.putExtra("minutes",minutes);
            intent.putExtra("goalsH",matchUser.getHome_goals());
            intent.putExtra("goalsA",matchUser.getAway_goals());
            intent.putExtra("idPlayer",idPlayer);
            intent.putExtra("isHome",idIsHome);

            startActivity(intent);
        }
        // Strategy: pauses, stores both sides' style ids with the user's side first, and refreshes
        // the subs table, since onResume reads it on return.
        if(v==bt_changeStrategy){
            if(minutesState){
                timerActionAutomatic();
                minutesState = false;
            }
            Intent intent = new Intent(this, MatchCup_changeStrategy.class);
            intent.putExtra("minutes", minutes);
            intent.putExtra("idPlayer",idPlayer);

            // The user's side is decided with id_user here.
            boolean idIsHome = matchUser.getId_home() == id_user;

            SQLhandler_matchStrategy myDB1 = new SQLhandler_matchStrategy(this);
            myDB1.deleteAll();
            // Argument order: the user's team id, a home flag, the user's passing, playing and
            // aggressiveness ids, then the rival's three ids.
            if(idIsHome)
                myDB1.addStrategy(matchUser.getId_home(), true, matchUser.getId_passingStyle_home(), matchUser.getId_playingStyle_home(), matchUser.getId_aggressiveness_home(), matchUser.getId_passingStyle_away(), matchUser.getId_playingStyle_away(), matchUser.getId_aggressiveness_away());
            else
                myDB1.addStrategy(matchUser.getId_away(), false, matchUser.getId_passingStyle_away(), matchUser.getId_playingStyle_away(), matchUser.getId_aggressiveness_away(), matchUser.getId_passingStyle_home(), matchUser.getId_playingStyle_home(), matchUser.getId_aggressiveness_home());
            myDB1.close();

            // Add actual subs
            SQLHandler_matchSubs myDB = new SQLHandler_matchSubs(this);
            myDB.deleteAll();
            myDB.addSubs(matchUser.getName_home(), matchUser.getName_away(), matchUser.getnSubs_home(), matchUser.getnSubs_away());
            myDB.close();

            startActivity(intent);
        }
        // The same toggle as timerAction, written inline. Once the shootout is finished, the
        // button runs MyAsyncTask instead.
        if(v==bt_start){

            if(!isPenaltiesFinished){
                if(minutesState){
                    stopTimer();
                }else{
                    startTimer();
                }

                if(!minutesState){
                    minutesState = true;
                }else{
                    minutesState = false;
                }

                // Label after the flip: "start" when paused at 0, "resume" when paused later,
                // "stop" while running.
                if(minutes == 0 && !minutesState){
                    bt_start.setText(getResources().getString(R.string.match_start));
                }else if(minutes > 0 && !minutesState){
                    bt_start.setText(getResources().getString(R.string.match_resume));
                }else{
                    bt_start.setText(getResources().getString(R.string.match_stop));
                }
            }else{
                new MyAsyncTask().execute();
            }
        }
       // This sits outside the button checks. After a 120-minute draw, the click disables bt_start
       // and starts the shootout at round 1, with the home side kicking first.
       if(isPenalties){
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);
            commentsFill_Penalties(1,true, teamPrincipalColors.get(matchUser.getId_home()),teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()),1,1);
        }
    }

    /**
     * Applies the substitutions chosen on the other screen to one side. indexLineUpChosen holds
     * the ids of players leaving the eleven, and indexSubsChosen the ids of players coming in.
     * Both caller lists are reused to hold positions and end up empty.
     */
    private void commitChanges(ArrayList<Integer> indexLineUpChosen, ArrayList<Integer> indexSubsChosen, boolean isHome) {
        if(isHome){
            SQLHandler_player myDB = new SQLHandler_player(this);
            ArrayList<Player> playersSubs = myDB.getPlayers(indexSubsChosen);
            ArrayList<Player> playersLineUp = myDB.getPlayers(indexLineUpChosen);

            // The incoming lists are emptied and reused to hold positions in the eleven and on the
            // bench.
            indexSubsChosen.clear();
            indexLineUpChosen.clear();

            // The same i indexes both player lists, so the lists need equal length: one player in
            // for each player out.
            for(int i=0; i < playersLineUp.size(); i++){
                for (int j=0; j < matchUser.getActualEleven_home().size();j++){
                    if(matchUser.getActualEleven_home().get(j).getId_jog() == playersLineUp.get(i).getId_jog()){
                        indexLineUpChosen.add(j);
                    }
                }

                // Finds the bench position of the incoming player with the same i.
                for (int j=0; j < matchUser.getSubs_home().size();j++){
                    if(matchUser.getSubs_home().get(j).getId_jog() == playersSubs.get(i).getId_jog()){
                        indexSubsChosen.add(j);
                    }
                }
            }

            // Ascending positions let each removal below subtract i to allow for the shift. For
            // example, positions [2, 5] remove index 2, then index 5 − 1 = 4, which is the element
            // first at index 5.
            Collections.sort(indexLineUpChosen);
            Collections.sort(indexSubsChosen);

            //Actual home eleven change
            for (int i=0; i < indexLineUpChosen.size();i++){
                matchUser.getActualEleven_home().remove(indexLineUpChosen.get(i)-i);
            }
            // Each incoming player is reloaded from the database by id before joining the eleven.
            for (int i=0;i<indexSubsChosen.size();i++){
                Player temp = myDB.getPlayerByID(matchUser.getSubs_home().get(indexSubsChosen.get(i)).getId_jog());
                matchUser.getActualEleven_home().add(temp);
            }

            //Actual home subs change
            for (int i=0; i<indexSubsChosen.size(); i++){
                // Bench removals use the same shift rule as the eleven.
                matchUser.getSubs_home().remove(indexSubsChosen.get(i)-i);
            }

            // A position sort, followed by a pass that compares names only within the same
            // position and treats different positions as equal.
            Comparator<Player> comparator = new Comparator<Player>() {
                @Override
                public int compare(Player c1, Player c2) {
                    return c1.getPosicao_id()-c2.getPosicao_id();
                }
            };

            Comparator<Player> secComparator = new Comparator<Player>() {
                @Override
                public int compare(Player c1, Player c2) {
                    if(c1.getPosicao_id()==c2.getPosicao_id())
                        return c1.getName().compareTo(c2.getName());
                    return 0;
                }
            };

            Collections.sort(matchUser.getActualEleven_home(), comparator);
            Collections.sort(matchUser.getActualEleven_home(),secComparator);

            // Both caller lists end up empty.
            indexSubsChosen.clear();
            indexLineUpChosen.clear();

            myDB.close();
        }else{
            // The away side is handled exactly like the home side above.
            SQLHandler_player myDB = new SQLHandler_player(this);
            ArrayList<Player> playersSubs = myDB.getPlayers(indexSubsChosen);
            ArrayList<Player> playersLineUp = myDB.getPlayers(indexLineUpChosen);

            indexSubsChosen.clear();
            indexLineUpChosen.clear();

            for(int i=0; i < playersLineUp.size(); i++){
                for (int j=0; j < matchUser.getActualEleven_away().size();j++){
                    if(matchUser.getActualEleven_away().get(j).getId_jog() == playersLineUp.get(i).getId_jog()){
                        indexLineUpChosen.add(j);
                    }
                }

                for (int j=0; j < matchUser.getSubs_away().size();j++){
                    if(matchUser.getSubs_away().get(j).getId_jog() == playersSubs.get(i).getId_jog()){
                        indexSubsChosen.add(j);
                    }
                }
            }

            Collections.sort(indexLineUpChosen);
            Collections.sort(indexSubsChosen);

            //Actual away eleven change
            for (int i=0; i < indexLineUpChosen.size();i++){
                matchUser.getActualEleven_away().remove(indexLineUpChosen.get(i)-i);
            }
            for (int i=0;i<indexSubsChosen.size();i++){
                Player temp = myDB.getPlayerByID(matchUser.getSubs_away().get(indexSubsChosen.get(i)).getId_jog());
                matchUser.getActualEleven_away().add(temp);
            }

            //Actual away subs change
            for (int i=0; i<indexSubsChosen.size(); i++){
                matchUser.getSubs_away().remove(indexSubsChosen.get(i)-i);
            }

            Comparator<Player> comparator = new Comparator<Player>() {
                @Override
                public int compare(Player c1, Player c2) {
                    return c1.getPosicao_id()-c2.getPosicao_id();
                }
            };

            Comparator<Player> secComparator = new Comparator<Player>() {
                @Override
                public int compare(Player c1, Player c2) {
                    if(c1.getPosicao_id()==c2.getPosicao_id())
                        return c1.getName().compareTo(c2.getName());
                    return 0;
                }
            };

            Collections.sort(matchUser.getActualEleven_away(), comparator);
            Collections.sort(matchUser.getActualEleven_away(), secComparator);

            indexSubsChosen.clear();
            indexLineUpChosen.clear();

            myDB.close();
        }
    }

    /**
     * Finishing this activity means back navigation cannot return to a completed match.
     */
    private void goToPosMatchCup() {
        Intent myIntent = new Intent(this, PosMatchCupFixtures.class);
        myIntent.putExtra("week",week);
        startActivity(myIntent);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer stops any further tick from running once the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never leaves the match; only a toast is shown.
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume(){
        // Runs on first start and on return from the lineup and strategy screens. Names and
        // substitution counts come back from the subs table, pending substitutions are committed,
        // and the user's strategy ids are applied to the user's side.
        super.onResume();
        boolean idIsHome = false;
        if(matchUser.getId_home() == id_user)
            idIsHome = true;

        // Written by the lineup or strategy click before leaving, and read back here.
        SQLHandler_matchSubs myDB = new SQLHandler_matchSubs(this);
        matchUser.setName_home(myDB.getHomeName());
        matchUser.setName_away(myDB.getAwayName());
        matchUser.setnSubs_home(myDB.getSubsHome());
        matchUser.setnSubs_away(myDB.getSubsAway());
        myDB.close();

        SQLHandler_matchSubs_commit myDB2 = new SQLHandler_matchSubs_commit(this);
        int count = myDB2.getCount();
        // Commit rows exist only when the lineup screen saved a change.
        if(count>0){
            commitChanges(myDB2.getIndexLineUpChosen(),myDB2.getIndexSubsChosen(),idIsHome);
        }
        myDB2.close();

        // The side that receives the strategy is picked with id_user.
        SQLhandler_matchStrategy myDB1 = new SQLhandler_matchStrategy(this);
        if(idIsHome) {
            matchUser.setId_passingStyle_home(myDB1.getPassingStyle_user());
            matchUser.setId_playingStyle_home(myDB1.getPlayingStyle_user());
            matchUser.setId_aggressiveness_home(myDB1.getAggressiveness_user());
        }else{
            matchUser.setId_passingStyle_away(myDB1.getPassingStyle_user());
            matchUser.setId_playingStyle_away(myDB1.getPlayingStyle_user());
            matchUser.setId_aggressiveness_away(myDB1.getAggressiveness_user());
        }
        myDB1.close();
    }

}
