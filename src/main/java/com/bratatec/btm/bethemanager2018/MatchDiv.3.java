package com.bratatec.btm.bethemanager2018;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;
import java.util.ArrayList;

/**
 * This match screen holds six pairs of home and away score labels and six goalscorer labels. Only
 * the set at matchUserIndex is updated by the events handled here.
 */
public class MatchDiv extends AppCompatActivity implements View.OnClickListener {

    protected Button bt_changeLineup, bt_changeStrategy, bt_start;
    protected TextView homeScore1_label, awayScore1_label, homeScore2_label, awayScore2_label, homeScore3_label, awayScore3_label,
            homeScore4_label, awayScore4_label, homeScore5_label, awayScore5_label, homeScore6_label, awayScore6_label,
    goalscorer1, goalscorer2, goalscorer3, goalscorer4, goalscorer5, goalscorer6;
    protected TextView commentsBox;
    /**
     * The list is read only at matchUserIndex, so it must hold an entry there before any goal,
     * substitution, tactic or injury event is shown.
     */
    private ArrayList<Match> matches = new ArrayList<>();
    /**
     * Values 0 to 4 select the first five label sets, and any other value selects the sixth.
     */
    private int matchUserIndex = 0;
    /**
     * This one instance is shared by all score labels. The goal branch starts it on the label of
     * the scoring side.
     */
    private ScaleAnimation scaleScore;
    /**
     * Minutes show in game
     */
    private int minutes = 0;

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

        // caseEvent 0 writes a start comment only when minutes is 0. At any other minute no branch
        // matches and the call does nothing.
        if (minutes == 0 && caseEvent == 0)
        {
            //Set comments start match messages
            String comment0 = getResources().getString(R.string.match_bt_startcomments_0);
            String comment1 = getResources().getString(R.string.match_bt_startcomments_1);
            String comment2 = getResources().getString(R.string.match_bt_startcomments_2);
            String comment3 = getResources().getString(R.string.match_bt_startcomments_3);
            String comment4 = getResources().getString(R.string.match_bt_startcomments_4);
            String comment5 = getResources().getString(R.string.match_bt_startcomments_5);

            // Math.random() returns a value in [0, 1), so the six start comments are picked with
            // weights of 15, 15, 20, 20, 15 and 15 percent. The last branch covers 0.85 up to, but
            // not including, 1.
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
            // This is called here and again in the delayed runnable, so the two calls bracket the
            // time the buttons are disabled for a goal.
            timerActionAutomatic();

            //Get fade colors
            int colorFadeIni = Color.parseColor(fadeColorIni);
            int colorFadeFin = Color.parseColor(fadeColorFin);

            //Disable buttons in middlegame
            bt_changeStrategy.setTextColor(Color.parseColor("#809b5d"));
            bt_changeStrategy.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_transparent_disabled));
            // setClickable(false) is what stops taps reaching the click listener. The color
            // #809b5d and the disabled drawable only show the state.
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
            // With REVERSE and a repeat count of 8, the colors run 9 passes of 250 ms, about 2250
            // ms in total. An odd number of passes ends on the final color, which the end listener
            // then overrides.
            colorAnimation_shape.setRepeatCount(8);
            colorAnimation_shape.setDuration(250);

            //Animate text
            ValueAnimator colorAnimation_text = ValueAnimator.ofObject(new ArgbEvaluator(), colorFadeFin, colorFadeIni);
            colorAnimation_text.setRepeatMode(ValueAnimator.REVERSE);
            colorAnimation_text.setRepeatCount(8);
            colorAnimation_text.setDuration(250);

            // This goal message stays up during the flashing. It is replaced by the minute and
            // scorer when the text animation ends.
            commentsBox.setText(getResources().getString(R.string.match_goal));

            colorAnimation_shape.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    ((GradientDrawable)commentsBox.getBackground()).setColor((Integer)animator.getAnimatedValue());
                }

            });
            // The background is reset to the fixed comment color #9BBAB5, not to the color it had
            // before the goal.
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
                    // This runs when the flashing ends, so minutes is read at that moment, not
                    // when the goal was signalled. If minutes changed in between, the later minute
                    // is shown.
                    commentsBox.setTextColor(ContextCompat.getColor(MatchDiv.this, R.color.darkgray_comments));

                    //Write last scorer to the comments box and the match goalscorer textView
                    commentsBox.setText(minutes + "' - " + matches.get(matchUserIndex).getLastScorer());

                    // Indexes 0 to 4 map to goalscorer1 to goalscorer5. Every other value,
                    // including 5, writes to goalscorer6.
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

            // The 2800 ms delay is longer than the 2250 ms of flashing, so the scorer line is
            // already written when the buttons become clickable again.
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

            // isHome picks the home or the away score label of the user's match, using the same
            // index mapping. scaleScore is one shared animation object for all twelve score
            // labels.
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
            // When the user's match reports a goal, the timer call and the disabling are skipped
            // here. fade_in3 still calls timerActionAutomatic and re-enables the buttons at its
            // end.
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
            // These are the neutral comment box colors that every animated event returns to. The
            // goal branch uses the same #9BBAB5 in its end listener.
            int colorReturnCommentBkg = Color.parseColor("#9BBAB5");
            int colorReturnCommentText = Color.parseColor("#555555");

            // This snapshot of the current text is written back by fade_in3 once the substitution
            // messages have played.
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

            if (isHome)
            {
                //Loading home substitution possible variables
                int subsHomeInId = 0, subsHomeOutId = 0, indexSubs = 0;
                // The loop keeps the last index whose minute equals minutes. If none matches,
                // index 0 is used, and with an empty minute list both ids stay 0. Example: with
                // minutes 30, 60 and 75 in the list and minutes at 60, the index is 1, so the ids
                // come from position 1 of the in and out lists.
                for (int i = 0; i < matches.get(matchUserIndex).getSubsMinuteHome().size(); i++)
                {
                    if (matches.get(matchUserIndex).getSubsMinuteHome().get(i) == minutes)
                        indexSubs = i;
                    subsHomeInId = matches.get(matchUserIndex).getIdSubsHomeIn().get(indexSubs);
                    subsHomeOutId = matches.get(matchUserIndex).getIdSubsHomeOut().get(indexSubs);
                }

                // One database handle serves both lookups for each player. It is closed before any
                // animation starts, so the listeners only use the values read here.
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

                // This is the same mapping as for the outgoing player: ids 0 to 3 select pos_0 to
                // pos_3, and any other id leaves the brackets empty.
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
                // The background fades over 550 ms to the first color and stays there until
                // fade_in3 sets it back to #9BBAB5.
                colorAnimation_shape.start();
                colorAnimation_text.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        // This runs on every frame of the 150 ms text animation, so the notice
                        // text is set repeatedly while only the color changes between frames.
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
                // The three alpha animations run one after another through their end listeners:
                // fade_out, then fade_in2, then fade_in3, each 2500 ms. The buttons come back
                // about 7500 ms after this branch starts.
                Animation fade_out = new AlphaAnimation((float) 0.8, (float) 1);
                fade_out.setDuration(2500);

                // The names are copied into final locals because the anonymous listeners can only
                // capture effectively final variables.
                final String subOutName_final = subOutName;

                final Animation fade_in2 = new AlphaAnimation((float) 0.8, (float) 1);
                fade_in2.setDuration(2500);

                final String subInName_final = subInName;

                final Animation fade_in3 = new AlphaAnimation((float) 0.8, (float) 1);
                fade_in3.setDuration(2500);

                fade_out.setAnimationListener(new Animation.AnimationListener(){

                    public void onAnimationEnd(Animation arg0) {
                        // This is shown when fade_out ends: the outgoing name, its position in
                        // brackets, then match_bt_midcomments_1. Starting fade_in2 from here keeps
                        // the chain going.
                        commentsBox.setText(subOutName_final + " (" + posOutStr +  ") " + getResources().getString(R.string.match_bt_midcomments_1));
                        commentsBox.startAnimation(fade_in2);

                    }
                    public void onAnimationRepeat(Animation animation) {}

                    public void onAnimationStart(Animation animation) {}

                });

                fade_in2.setAnimationListener(new Animation.AnimationListener(){

                    public void onAnimationEnd(Animation arg0) {
                        // The incoming player text uses the same layout with
                        // match_bt_midcomments_2. fade_in3 carries the last 2500 ms.
                        commentsBox.setText(subInName_final + " (" + posInStr +  ") " + getResources().getString(R.string.match_bt_midcomments_2));
                        commentsBox.startAnimation(fade_in3);
                    }
                    public void onAnimationRepeat(Animation animation) {}

                    public void onAnimationStart(Animation animation) {}

                });

                fade_in3.setAnimationListener(new Animation.AnimationListener(){

                    public void onAnimationEnd(Animation arg0) {
                        // This restores the text captured before the event, the default text color
                        // and the #9BBAB5 background. It then calls timerActionAutomatic and makes
                        // the three buttons clickable again.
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
                // The away side uses the same lookup as the home side: the last matching minute
                // wins, index 0 is used when none matches, and the ids stay 0 for an empty list.
                for (int i = 0; i < matches.get(matchUserIndex).getSubsMinuteAway().size(); i++)
                {
                    if (matches.get(matchUserIndex).getSubsMinuteAway().get(i) == minutes)
                        indexSubs = i;
                    subsAwayInId = matches.get(matchUserIndex).getIdSubsAwayIn().get(indexSubs);
                    subsAwayOutId = matches.get(matchUserIndex).getIdSubsAwayOut().get(indexSubs);
                }

                SQLHandler_player sqlHandler_player = new SQLHandler_player(this);

                String subInName = sqlHandler_player.getPlayerName(subsAwayInId);
                int subInPosId = sqlHandler_player.getPlayerPosId(subsAwayInId);

                String subOutName = sqlHandler_player.getPlayerName(subsAwayOutId);
                int subOutPosId = sqlHandler_player.getPlayerPosId(subsAwayOutId);

                // The handle is closed before the animations start, so the listeners touch only
                // the values already read.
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
                // This starts the same three-step, 7500 ms chain as for a home substitution.
                commentsBox.startAnimation(fade_out);
            }
        }
        else if (caseEvent == 3) //Fill comments rival middle-game strategy change
        {
            //Get fade colors
            int colorFadeIni = Color.parseColor(fadeColorIni);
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

            // An alpha animation from 1 to 1 changes nothing on screen. It works only as a 2500 ms
            // timer whose end listener restores the comment box, calls timerActionAutomatic and
            // re-enables the buttons.
            Animation fade_in = new AlphaAnimation((float) 1, (float) 1);
            fade_in.setDuration(2500);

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

            // The text is saved so fade_in can put back what was showing before the rival tactic
            // notice.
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
            // Nothing else ends this branch, so the buttons stay disabled until fade_in reaches
            // its end listener.
            commentsBox.startAnimation(fade_in);
        }
        else if (caseEvent == 4) //Fill comments injury event
        {
            //Get fade colors
            int colorFadeIni = Color.parseColor(fadeColorIni);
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

            // This is the same fixed-alpha timer as for the rival tactic event, but it runs for
            // 3500 ms so the injury text stays up longer.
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

            String StringBegginCommentBox = commentsBox.getText().toString();

            //Loading injury possible variables
            int injuryFitness = 0;
            // These defaults apply when no entry matches: fitness 0, and an empty position when
            // the position id is outside 0 to 3.
            String playerName = "";
            String playerPos = "";
            int playerReference = 0;

            //Are there injuries from home?
            if (matches.get(matchUserIndex).isInjury_home()) {
                //Get the fitness lost
                int indexInjury = 0;
                // The last entry whose minute equals minutes decides both the fitness loss and the
                // player. If none matches, fitness stays 0 while the player at index 0 is still
                // looked up.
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

            // There is no else branch, so an id outside 0 to 3 keeps playerPos empty.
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
            // These final copies let the text listener below capture the values.
            final String finalPlayerName = playerName;
            final String finalPlayerPos = playerPos;
            final int finalInjuryFitness = injuryFitness;
            colorAnimation_text.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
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

}
