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

/**
 * Activity for a cup match. commentsFill drives the commentary box, the goalscorer lists and the
 * three action buttons for each event.
 */
@SuppressWarnings("deprecation")
public class MatchCup extends AppCompatActivity
        implements View.OnClickListener {

    protected Button bt_start, bt_changeStrategy, bt_changeLineup;
    protected TextView commentsBox, homeGoalscorers, awayGoalscorers, homeScore_label, awayScore_label;
    private Match matchUser;
    /**
     * This is the current match minute. It is compared against the substitution and injury minute
     * lists and printed before each scorer.
     */
    private int minutes = 0;
    private ScaleAnimation scaleScore;

    /**
     * Updates the commentary box and score widgets for one match event. opcao selects the event: 0
     * is the kick-off text, 1 a goal, 2 a substitution, 3 a strategy change and 4 an injury. Any
     * other value does nothing. homeGoal picks the home or away side for goals and substitutions.
     * colorInicial and colorFinal must be strings that Color.parseColor accepts, or it throws
     * IllegalArgumentException.
     */
    private void commentsFill(int opcao, boolean homeGoal, String colorInicial, String colorFinal) {

        double random = Math.random();

        // The opening comment is shown only at minute zero. With opcao 0 at any other minute, none
        // of the later branches match, so nothing changes.
        if (minutes == 0 && opcao == 0) {

            String begginHome0Text = getResources().getString(R.string.match_bt_startcomments_0);
            String begginHome1Text = getResources().getString(R.string.match_bt_startcomments_1);
            String begginAway0Text = getResources().getString(R.string.match_bt_startcomments_2);
            String begginAway1Text = getResources().getString(R.string.match_bt_startcomments_3);
            String begginNeutral0Text = getResources().getString(R.string.match_bt_startcomments_4);
            String begginNeutral1Text = getResources().getString(R.string.match_bt_startcomments_5);

            // The draw splits the unit range into six bands: 15% and 15% for the home texts, 20%
            // and 20% for the away texts, then 15% and 15% for the neutral ones. Moving a bound
            // shifts the odds of its two neighbours.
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

            timerActionAutomatic();
            int colorIniInt = Color.parseColor(colorInicial);
            int colorFinInt = Color.parseColor(colorFinal);

            // The three buttons are greyed and made unclickable until the delayed task below
            // restores white text and the normal background.
            bt_changeStrategy.setTextColor(Color.parseColor("#809b5d"));
            bt_changeStrategy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_changeStrategy.setClickable(false);
            bt_changeLineup.setTextColor(Color.parseColor("#809b5d"));
            bt_changeLineup.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_changeLineup.setClickable(false);
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);

            // ArgbEvaluator interpolates each colour channel separately. A plain int evaluator
            // would blend the packed value and pass through unrelated colours.
            ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), colorIniInt, colorFinInt);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            // With 8 repeats of 250 ms, the flash lasts 9 × 250 = 2250 ms. REVERSE with an odd
            // number of passes ends on colorFinal, and the end listener then resets the
            // background.
            animator.setRepeatCount(8);
            animator.setDuration(250);

            // This animator runs the same range in the opposite direction, so the text colour is
            // always at the other end from the background.
            ValueAnimator animator2 = ValueAnimator.ofObject(new ArgbEvaluator(), colorFinInt, colorIniInt);
            animator2.setRepeatMode(ValueAnimator.REVERSE);
            animator2.setRepeatCount(8);
            animator2.setDuration(250);

            // The plain text is set at once, while the flash colours begin on the first frame of
            // each animator.
            commentsBox.setText("GOAL!!!");

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ((GradientDrawable) commentsBox.getBackground()).setColor((int) animation.getAnimatedValue());
                }
            });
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
                    // The text colour follows the inverse animator, and its end listener then sets
                    // the dark grey comment colour.
                    commentsBox.setTextColor((int) updatedAnimation.getAnimatedValue());
                }

            });
            animator2.start();
            animator2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator updatedAnimation) {

                    commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
                    // After the flash, "GOAL!!!" is replaced by the minute and the scorer, for
                    // example "37' - " followed by the name.
                    commentsBox.setText(minutes + "' - " + matchUser.getLastScorer());
                    // Lista de marcadores
                    if (homeGoal) {

                        String homeLastText = homeGoalscorers.getText().toString();
                        // When the side's goal count is exactly 1 the list is overwritten rather
                        // than appended to. This expects the goal to be counted in matchUser
                        // already, so that anything shown before the first goal is dropped.
                        if (matchUser.getHome_goals() == 1)
                            homeGoalscorers.setText(minutes + "' - " + matchUser.getLastScorer());
                        else {
                            homeGoalscorers.setText(homeLastText + "\n" + minutes + "' - " + matchUser.getLastScorer());
                        }

                    } else {

                        // The away list uses the same rule: it is overwritten on the first away
                        // goal and extended by one line afterwards.
                        String awayLastText = awayGoalscorers.getText().toString();
                        if (matchUser.getAway_goals() == 1)
                            awayGoalscorers.setText(minutes + "' - " + matchUser.getLastScorer());
                        else
                            awayGoalscorers.setText(awayLastText + "\n" + minutes + "' - " + matchUser.getLastScorer());

                    }
                }

            });
            animator2.start();

            // The 2800 ms delay outlasts the 2250 ms flash, so the buttons come back only after
            // the colours have settled.
            new Handler().postDelayed(new Runnable() {

                public void run() {
                    // Each event branch calls timerActionAutomatic() once when it begins and again
                    // when its sequence ends. The disable and re-enable of the three buttons sit
                    // beside those two calls.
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
                // scaleScore is shared by both labels and must be set before the first goal.
                homeScore_label.startAnimation(scaleScore);
            } else {
                awayScore_label.startAnimation(scaleScore);
            }
        }

        // Mudanca de jogador
        else if (opcao == 2) {

            // This block is skipped when matchUser.isGoal() is true. The fade_in2 end handler
            // still calls timerActionAutomatic() and re-enables the buttons either way.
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

            int playerSaiId = 0, playerEntraId = 0;
            SQLHandler_player dao_player = null;
            String playerSaiNome = "", playerEntraNome = "", posSaiString = "", posEntraString = "";
            final String posSaiStrFinal, playerSaiNFinal, posEntraStrFinal, playerEntraNFinal;

            // Cores para comentarios
            int colorIniInt = Color.parseColor(colorInicial);
            int colorFinInt = Color.parseColor(colorFinal);

            int colorIniInt2 = Color.parseColor("#9BBAB5");

            int colorFinInt2 = Color.parseColor("#555555");

            // The current comment is captured before any animation replaces it, so the fade_in2
            // end handler can put it back.
            final String StringBegginCommentBox = commentsBox.getText().toString();
            // #9BBAB5 is the background the box is returned to when the sequence ends, matching
            // the goal branch's reset colour.
            final int colorIniInt2Final = Color.parseColor("#9BBAB5");

            //Animadores
            ValueAnimator backgroundAnimatorIn = ValueAnimator.ofObject(new ArgbEvaluator(), colorIniInt2, colorIniInt);
            backgroundAnimatorIn.setDuration(550);
            backgroundAnimatorIn.setInterpolator(new AccelerateDecelerateInterpolator());

            ValueAnimator backgroundAnimatorOut = ValueAnimator.ofObject(new ArgbEvaluator(), colorIniInt, colorIniInt2);
            backgroundAnimatorIn.setDuration(550);
            backgroundAnimatorIn.setInterpolator(new AccelerateDecelerateInterpolator());

            // The text fades from #555555 to colorFinal over 150 ms.
            final ValueAnimator colorAnimatorIn = ValueAnimator.ofObject(new ArgbEvaluator(), colorFinInt2, colorFinInt);
            colorAnimatorIn.setDuration(150);
            colorAnimatorIn.setInterpolator(new AccelerateDecelerateInterpolator());

            final ValueAnimator colorAnimatorOut = ValueAnimator.ofObject(new ArgbEvaluator(), colorFinInt, colorFinInt2);
            colorAnimatorIn.setDuration(150);
            colorAnimatorIn.setInterpolator(new AccelerateDecelerateInterpolator());

            if (homeGoal) {
                // Substituicao feita neste minuto
                int subIndex = 0;
                // The loop keeps the last index whose minute equals minutes, but it reads both id
                // lists on every pass using the current subIndex. After the loop the ids come from
                // the last matching entry. If nothing matches they come from entry 0, and if the
                // list is empty both ids stay 0.
                for (int i = 0; i < matchUser.getSubsMinuteHome().size(); i++) {

                    if (matchUser.getSubsMinuteHome().get(i) == minutes)
                        subIndex = i;
                    playerEntraId = matchUser.getIdSubsHomeIn().get(subIndex);
                    playerSaiId = matchUser.getIdSubsHomeOut().get(subIndex);
                }

                // Names and positions are read in one open and close of the handler. The listeners
                // only use the final copies taken below.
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

                // Final copies are needed because the animation listeners capture these values.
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

                // These are captured by the fade_in listener, which shows the incoming player.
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
                        // The text is set again on every frame of the 150 ms animator. It
                        // therefore shows the first substitution text from the first frame onward.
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

                // Alpha running from 0.8 to 1.0 gives a slight pulse. The three 2500 ms animations
                // are chained through their end listeners, for 7500 ms in total: generic text,
                // then the outgoing player, then the incoming player.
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

                        // The end of the chain restores the saved text, the dark grey text colour
                        // and the resting background, then returns the buttons.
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

                // Starting fade_out begins the 7500 ms chain. Nothing after this point waits for
                // it.
                commentsBox.startAnimation(fade_out);

            } else {
                // Substituicao feita neste minuto
                int subIndex = 0;
                // Same rule as the home side: the last matching minute wins, entry 0 is used when
                // nothing matches, and both ids stay 0 when the minute list is empty.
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
                        // This restores the text and colours captured before the sequence and
                        // hands the buttons back.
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

                // This starts the away-side 7500 ms chain of three pulses.
                commentsBox.startAnimation(fade_out);
            }

        }
        // Mudanca de estrategia
        else if (opcao == 3) {

            int colorIniInt = Color.parseColor(colorInicial);
            int colorFinInt = Color.parseColor(colorFinal);
            // The box starts from #9BBAB5 and the text from #555555. These are the start points of
            // the background and text animators.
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

            // An alpha of 1.0 to 1.0 changes nothing on screen. The animation only serves as a
            // 2500 ms wait before its end listener restores the box.
            Animation fade_out = new AlphaAnimation(1.0f, 1.0f);
            fade_out.setDuration(2500);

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

            // The previous comment is saved so the end listener can restore it after the
            // rival-tactic text.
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
                    // The text is reassigned from getCommentRivalTactic_middleGame on every frame
                    // of the 150 ms animator.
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
                    // After 2500 ms the saved text, the grey text colour and the #9BBAB5
                    // background return, and the buttons become clickable again.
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
            // This starts the 2500 ms wait whose end listener restores the box and the buttons.
            commentsBox.startAnimation(fade_out);
        }
        // Injuria
        else if (opcao == 4) {

            int colorIniInt = Color.parseColor(colorInicial);
            int colorFinInt = Color.parseColor(colorFinal);
            // These are the same resting colours as in the other branches, and the background is
            // reset to the first of them at the end.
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

            // Same constant-alpha wait as in the strategy branch, held for 3500 ms so the injury
            // text stays longer.
            Animation fade_out = new AlphaAnimation(1.0f, 1.0f);
            fade_out.setDuration(3500);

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

            final String StringBegginCommentBoxFinal2 = commentsBox.getText().toString();
            String posStr = "";
            int minutoId = 0, fitnessLost = 0;
            int posId;
            SQLHandler_player dao_player;
            String jogadorNome;
            //Descobrir jogador machucado e seu respectivo minuto
            if (matchUser.isInjury_home()) {

                // The last entry whose minute equals minutes sets both the fitness loss and the
                // index. If nothing matches, fitnessLost stays 0 and index 0 is used, so the
                // player id list must hold at least one entry.
                for (int i = 0; i < matchUser.getMinutesInjuryHome().size(); i++) {
                    if (matchUser.getMinutesInjuryHome().get(i) == minutes) {
                        fitnessLost = matchUser.getFitnessInjuryLostHome().get(i);
                        minutoId = i;
                    }
                }

                // The handler is opened for the two lookups and closed straight after, before any
                // animation starts.
                dao_player = new SQLHandler_player(this);
                jogadorNome = dao_player.getPlayerName(matchUser.getIdInjuryPlayerHome().get(minutoId));
                posId = dao_player.getPlayerPosId(matchUser.getIdInjuryPlayerHome().get(minutoId));
                dao_player.close();

            } else {

                // Same lookup for the away side: the last matching minute wins, with index 0 and
                // zero fitness loss when no minute matches.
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

            // Position ids 0 to 3 become G, D, M and F. Other ids give an empty label.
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

            // Final copies are needed because the listener below captures them.
            final String playerN = jogadorNome;
            final String posStr2 = posStr;
            final int fit = fitnessLost;

            colorAnimatorIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator updatedAnimation) {
                    commentsBox.setTextColor((int) updatedAnimation.getAnimatedValue());
                    // The message is the name, the position in brackets, then the fitness loss
                    // between two resource strings. For example, a loss of 12 puts "12" between
                    // match_bt_midcomments_3 and match_bt_midcomments_4.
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

            fade_out.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation arg0) {
                    // When the 3500 ms wait ends, the saved comment, the grey text and the resting
                    // background return, and the buttons are re-enabled.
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
            // This starts the 3500 ms wait that ends the injury message.
            commentsBox.startAnimation(fade_out);
        }
    }

}
