package com.bratatec.btm.bethemanager2018;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class MatchCup extends AppCompatActivity implements View.OnClickListener {

    /**
     * Team data is keyed by team id and read with matchUser's home and away ids. Colour values go
     * to Color.parseColor, so they must be colour strings it accepts.
     */
    private HashMap<Integer, String> teamNames;
    private HashMap<Integer, String> teamPrincipalColors;
    private HashMap<Integer, String> teamSecundaryColors;

    // match information
    private Match matchUser;

    /**
     * Shows every shootout message and the running score. Steps recolour its background through a
     * GradientDrawable cast.
     */
    protected TextView commentsBox;

    /**
     * Set when an early-finish rule fires. Steps test it to choose the end step over the next
     * kick.
     */
    private boolean isPenaltiesFinished = false;

    // penalties
    protected CircularTextView penaltieHome1;
    protected CircularTextView penaltieHome2;
    protected CircularTextView penaltieHome3;
    protected CircularTextView penaltieHome4;
    protected CircularTextView penaltieHome5;
    protected CircularTextView penaltieAway1;
    protected CircularTextView penaltieAway2;
    protected CircularTextView penaltieAway3;
    protected CircularTextView penaltieAway4;
    protected CircularTextView penaltieAway5;

    /**
     * The 1-based rank of the current shooter in each rating-sorted eleven. It wraps from 11 to 1
     * at the next kick.
     */
    private int numRound; // HOME
    /**
     * The 1-based round number. It picks the round's dot and which early-finish rule applies. Both
     * counters advance only after an away kick.
     */
    private int numRound_REAL; // (HOME + AWAY), to count the actual turns




    /**
     * Runs updateGames off the UI thread behind a progress dialog, then goes on to the post-match
     * screen. onPreExecute and onPostExecute run on the UI thread, and doInBackground does not.
     */
    public class MyAsyncTask extends AsyncTask<Void, Void, Void>{

        @Override
        protected void onPreExecute() {
            showProgressDialog();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            long t0_async = System.nanoTime();

            updateGames();

            long t1_async = System.nanoTime();

            long updateTime = (t1_async - t0_async);

            System.out.println("------------");
            System.out.println("------------");
            // Integer division by 1,000,000,000 truncates to whole seconds, so 2,700,000,000 ns
            // prints 2.
            System.out.println(updateTime / 1000000000);// seconds

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {

            // If the activity was destroyed while the update ran, stop here and skip the dialog
            // and the navigation, which need a live activity.
            if(isDestroyed()){return;}
            dismissProgressDialog();
            goToPosMatchCup();
        }
    }

    /**
     * Runs one step of the penalty shootout and schedules the next. typeMessage 1 plays a kick, 2
     * a scored kick, 3 a missed kick and 4 the end of the shootout. isHome picks which side the
     * step is about and whose colours are used. Each step starts a chain of view animations and
     * calls this method again from the last animation's end, so steps follow one another over time
     * instead of nesting on the stack. Colour strings must be accepted by Color.parseColor, which
     * throws IllegalArgumentException otherwise. commentsBox's background must be a
     * GradientDrawable for the casts below. Both elevens must be non-empty, since get(0) is read
     * on every call.
     */
    private void commentsFill_Penalties(int typeMessage, boolean isHome, final String home_color_1, final String home_color_2, final String away_color_1, final String away_color_2, int numRound, int numRound_REAL){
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

        // The step's counters are copied into the fields. The animation callbacks below read
        // MatchCup.this.numRound and numRound_REAL when they fire and pass them to the next step,
        // so the fields carry the shootout state from one step to the next.
        this.numRound = numRound;
        this.numRound_REAL = numRound_REAL;

        Comparator<Player> compareByPosition = new Comparator<Player>() {
            @Override
            public int compare(Player player1, Player player2) {
                return player1.getPosicao_id() - player2.getPosicao_id();
            }
        };
        // Sorts descending by the mean of concentration, attacking and skill, so index 0 is the
        // best-rated player and the kick order walks down the list. Equal ratings compare as 0.
        // Collections.sort is stable, so tied players keep their position order from the sort
        // above.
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

        // Sorting is ascending by posicao_id, so index 0 is the player with the lowest position
        // id. The keeper ratings below must be read after this sort and before the rating sort,
        // because that sort reorders the same lists.
        Collections.sort(matchUser.getActualEleven_home(), compareByPosition);
        Collections.sort(matchUser.getActualEleven_away(), compareByPosition);

        // goalkeepers are first after sorting by position
        final double goleiro_home = (matchUser.getActualEleven_home().get(0).getConcentration_now()) + (matchUser.getActualEleven_home().get(0).getHandling_now() / 4.0);
        // Keeper rating is concentration plus handling/4. With concentration 60 and handling 80 it
        // is 60 + 20 = 80. The home keeper is scored against away shooters and this one against
        // home shooters.
        final double goleiro_away = (matchUser.getActualEleven_away().get(0).getConcentration_now()) + (matchUser.getActualEleven_away().get(0).getHandling_now() / 4.0);

        // to always have the bests players available
        Collections.sort(matchUser.getActualEleven_home(), compareByRating);
        Collections.sort(matchUser.getActualEleven_away(), compareByRating);

        // We will use MyAsyncTask on the end of penalties, to update the match, etc

        if(typeMessage==1){ // Shooting Penalties
            if(isHome){ // home

                // numRound is a 1-based index into the rating-sorted eleven, so shooters are
                // get(0) up to get(9). A value of 11 wraps to 1, which restarts the order from the
                // best-rated player after ten kicks per side. The list must hold at least numRound
                // players.
                if(this.numRound == 11){
                    this.numRound = 1;
                }

                // Two independent draws. penaltieHome decides the outcome against probHome, and
                // penaltieHome2 only picks which commentary runs first. The result is fixed here,
                // before any commentary is shown.
                final double penaltieHome = Math.random();
                final double penaltieHome2 = Math.random();
                // shooter rating against the away goalkeeper gives the chance to score
                final double shooterHome = (matchUser.getActualEleven_home().get(this.numRound - 1).getConcentration_now() / 3.0) + (matchUser.getActualEleven_home().get(this.numRound - 1).getAttacking_now() / 3.0) + (matchUser.getActualEleven_home().get(this.numRound - 1).getSkill_now());
                // Chance to score is 0.4 plus a share that grows with how far the shooter outrates
                // the keeper: 0.4 + s/(s+g) * 0.6 * (s/g). With s = 100 and g = 80 that is 0.4 +
                // 0.556 * 0.6 * 1.25 = 0.817. The value is not capped at 1. With s = 100 and g =
                // 50 it is 0.4 + 0.667 * 0.6 * 2 = 1.2, so every kick by that shooter scores. As s
                // falls toward zero the chance falls toward 0.4. A keeper rating of zero makes s/g
                // infinite, so that kick always scores.
                final double probHome = 0.4 + (shooterHome / (shooterHome + goleiro_away) * 0.6 * (shooterHome / goleiro_away));
                // The shooter's name is read by player id. The handler is closed right after this
                // single lookup.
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


                // Commentary bands on penaltieHome2 are: below 0.20, 0.80 and up, 0.60 to 0.80,
                // 0.40 to 0.60, and the remaining 0.20 to 0.40. Each band is 20% likely and
                // differs only in text and timing. Every band ends by calling step 2 or 3 with the
                // same test.
                if(penaltieHome2 < 0.20){
                    final String failCommentText = finalJogador_nome + comment_1;

                    // Alpha only runs from 0.80 to 1.0, a slight pulse rather than a full fade, so
                    // the animation mainly times the text changes. This band shows the comment for
                    // 3500 ms and "..." for 1700 ms, about 5.2 s before the outcome.
                    Animation fade_in = new AlphaAnimation(0.80f, 1.0f);
                    fade_in.setDuration(3500);
                    final Animation fade_in2 = new AlphaAnimation(0.80f, 1.0f);
                    fade_in2.setDuration(1700);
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
                            // This test uses the draw made when the kick began, so the result is
                            // the same whichever commentary band ran.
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
                    String successCommentText = finalJogador_nome + comment_2;

                    // This band runs three timed phases: the shooter comment for 2500 ms,
                    // comment_3 for 1500 ms, then "..." for 1700 ms, which is 5.7 s before the
                    // outcome. fade_in is declared first but runs second. The one started below is
                    // `animation`.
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
                    // The remaining band, 0.20 to 0.40, shows one comment for 2500 ms, then "..."
                    // for 1700 ms.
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
                String comment_7_AUX = comment_7;

                if(this.numRound == 11){
                    this.numRound = 1;
                }

                // The away kick mirrors the home kick, with the away eleven shooting at the home
                // keeper. It uses the same numRound, so both sides' nth shooters hold the same
                // rank in their own team.
                final double penaltieAway = Math.random();
                final double penaltieAway2 = Math.random();
                // shooter rating against the home goalkeeper gives the chance to score
                final double shooterAway = (matchUser.getActualEleven_away().get(this.numRound - 1).getConcentration_now() / 3.0) + (matchUser.getActualEleven_away().get(this.numRound - 1).getAttacking_now() / 3.0) + (matchUser.getActualEleven_away().get(this.numRound - 1).getSkill_now());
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
                            // isHome stays false so that step 2 or 3 credits and colours the away
                            // side.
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
                String goalText = getResources().getString(R.string.match_goal);

                commentsBox.setText(goalText);

                // Goal flash. Two animators run together: the background goes from primary to
                // secondary and the text the other way. With 8 repeats in REVERSE mode each plays
                // 9 passes of 250 ms, about 2.25 s, and ends on its end value. The background's
                // end listener then puts back the neutral background.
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
                        // The score is raised when this 3500 ms animation starts, so the score
                        // line written at its end already includes the goal.
                        matchUser.setPenaltiesHome(matchUser.getPenaltiesHome()+1);


                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The score line is always written home first, as "home - away".
                        commentsBox.setTextColor(ContextCompat.getColor(MatchCup.this, R.color.darkgray_comments));
                        commentsBox.setText(matchUser.getPenaltiesHome() + " - " + matchUser.getPenaltiesAway());
                        commentsBox.startAnimation(fade_in);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // A scored kick turns the round's dot from white to ball_darkgreen over 350 ms.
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
                        // numRound_REAL picks the dot, one per side for each of rounds 1 to 5.
                        // From round 6 on no dot changes, but the score still counts.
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

                        // Early finish after a home goal. At round 4 home has taken 4 kicks and
                        // away 3, so away has 2 left and home 1, and a home lead of 3 or more
                        // cannot be caught. At round 5 home has taken all 5 and away has 1 left,
                        // so a home lead of 2 or more is final.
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

                        // isPenaltiesFinished is a field, and nothing in this method clears it
                        // once set. Any later step of this activity still sees it true.
                        if(isPenaltiesFinished){
                            commentsFill_Penalties(4, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);

                        }else {
                            // Home has kicked, so the away side shoots next with the same
                            // numRound. Counters are not advanced here, because a round ends only
                            // after the away kick.
                            commentsFill_Penalties(1, false, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                commentsBox.startAnimation(animation);


            }else{ // AWAY METHOD
                // The away goal mirrors the home goal, but the credit, dots and finish checks
                // belong to the away side, and this step also closes the round.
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
                        // The away score is raised at animation start for the same reason as the
                        // home goal: the score shown at the end must include this goal.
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

                int color = ContextCompat.getColor(this, R.color.ball_darkgreen);
                ValueAnimator colorAnimation3 = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, color);
                colorAnimationToSecundary.setDuration(350);

                final ValueAnimator finalColorAnimation1 = colorAnimation3;
                fade_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Away dots use the same round number, so from round 6 no away dot changes
                        // either.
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

                        // These checks run after an away kick, when both sides have taken the same
                        // number of kicks. At round 3 each side has 2 kicks left, so a lead of 3
                        // or more is final. At round 4 each has 1 left, so a lead of 2 is final.
                        // From round 5 on the kicks are level, so any difference decides it.
                        // Example: 4-1 after three rounds ends the shootout.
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

                        // A round ends only after the away kick, so both counters advance here,
                        // before the next call copies them back into the fields. numRound may
                        // reach 11 here, and the next kick step wraps it to 1. numRound_REAL keeps
                        // growing through sudden death.
                        MatchCup.this.numRound += 1;
                        MatchCup.this.numRound_REAL += 1;

                        if(isPenaltiesFinished){
                            commentsFill_Penalties(4, false, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);

                        }else {
                            // The next round opens with a home kick.
                            commentsFill_Penalties(1, true, teamPrincipalColors.get(matchUser.getId_home()), teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()), MatchCup.this.numRound, MatchCup.this.numRound_REAL);

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}

                });
                commentsBox.startAnimation(animation);

            }

        }else if(typeMessage==3){ // Missed penalty
            if(isHome){
                // The score is unchanged on a miss. Only the commentary, the red dot and the
                // finish checks differ from the goal step.
                final double RandomN_penaltie = Math.random();

                final int colorPrimary = Color.parseColor(home_color_1);
                final int colorSecundary = Color.parseColor(home_color_2);

                // Miss sequence: the commentary shows for 3500 ms in the kicking side's colours,
                // then for 2000 ms more. After that come neutral colours and the score for 2500
                // ms, and then the dot turns red.
                final Animation fade_in = new AlphaAnimation(0.9f, 1.0f);
                fade_in.setDuration(3500);

                final Animation fade_in2 = new AlphaAnimation(0.8f, 1.0f);
                fade_in2.setDuration(2000);

                final Animation fade_in3 = new AlphaAnimation(0.8f, 1.0f);
                fade_in3.setDuration(2500);


                // A missed kick turns the round's dot from white to ball_red over 350 ms.
                int color = ContextCompat.getColor(this, R.color.ball_red);
                ValueAnimator colorAnimation3 = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, color);
                colorAnimation3.setDuration(350);
                final ValueAnimator finalColorAnimation = colorAnimation3;

                // A fresh draw picks the miss commentary text. It has no effect on the result.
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

                    // After the commentary, the box returns to the neutral background and grey
                    // text so the score line reads the same for both sides.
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

                        // After a home miss only an away lead can end the shootout. At round 3
                        // home has taken 3 kicks and away 2, so home has 2 left, and an away lead
                        // of 3 or more is out of reach. At round 4 home has 1 left, so an away
                        // lead of 2 is final. From round 5 home has no kick left in the round, so
                        // any away lead is final.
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

                        // Step 4 is called with isHome false here, so the away team is named.
                        // Otherwise the away side kicks next in the same round, with counters
                        // unchanged.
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

                        // These are the same checks as after an away goal. Kicks are level here,
                        // so a lead larger than the kicks left ends it for either side. From round
                        // 5 any difference ends it.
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
                        // This is the same advance as after an away goal, so the next round starts
                        // with a home kick.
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

            // End step. isHome picks whose name and colours fill the closing message. The name is
            // taken from teamNames by team id.
            if(isHome){
                double randomHome = Math.random();
                final int colorPrimary = Color.parseColor(home_color_1);
                final int colorSecundary = Color.parseColor(home_color_2);

                // Closing sequence: the message shows for 3000 ms, then 1000 ms more, then the
                // final score for 2000 ms, and then the match update starts.
                final Animation fade_in = new AlphaAnimation(0.9f, 1.0f);
                fade_in.setDuration(3000);

                final Animation fade_in2 = new AlphaAnimation(0.8f, 1.0f);
                fade_in2.setDuration(1000);

                final Animation fade_in3 = new AlphaAnimation(0.8f, 1.0f);
                fade_in3.setDuration(2000);


                String comment_goal_5_AUX = teamNames.get(matchUser.getId_home());

                // An even draw chooses between two phrasings. The team name starts one of them and
                // sits between comment_13 and comment_14 in the other.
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
                         // The match update starts only after the final score has been shown.
                         // MyAsyncTask then moves to the post-match screen.
                         new MyAsyncTask().execute();

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}

                });

                commentsBox.startAnimation(fade_in);

            }else{ // FIM AWAY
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

                        new MyAsyncTask().execute();

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}

                });
                commentsBox.startAnimation(fade_in);
            }
        }
    }
}
