/*
 * Runs one transfer negotiation for a single player. onCreate loads the player, the user's team
 * cash and any rival offers already stored from the SQL handlers, then animates an interest ring
 * toward the target that interestCalculus sets. A typed offer must lie between the player's value
 * and the cash available. A dialog then lets the user propose it through advanceRound while round
 * is below 3, or make it final through endNegotiations. Both paths score the offer against a
 * hidden reference offer that is set on first use, and both animate a second ring; the final path
 * also stores the offer, deducts it from the team cash and locks the input.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.apache.commons.math3.distribution.NormalDistribution;

public class PlayerNegotiations extends AppCompatActivity {

    /**
     * Set by onWindowFocusChanged after its first call, so the opening line from the selling side
     * is animated at most once.
     */
    private boolean firstSentenceWritten = false;

    /**
     * The four attribute circles show current values, and ball1 to ball3 are recoloured by
     * loadUIaboutOffer to show how many rounds have passed.
     */
    protected TextView playerName, playerPos, playerValue, playerSalary, teamName, def_ball, pass_ball, atk_ball,
            skl_ball, offerValue, offered, ball1, ball2, ball3, userCash;
    protected ImageView teamBadge;
    /**
     * interestRing climbs to percent_interest and yourOfferRing to percent_success, one step per
     * handler message.
     */
    protected RingProgressBar interestRing, yourOfferRing;
    protected TypeWriter oppositionTalk;
    /**
     * id_player comes from the launching intent, and id_user is used as the team id for the cash
     * lookup and update and is passed with the player id to every transfer call.
     */
    private int id_player, id_user;
    protected Button bt_proposal;
    private Player player;
    protected EditText editText;
    /**
     * Rows for this player read before loadUIaboutOffer adds the user's own row; only the count of
     * rows is used.
     */
    private ArrayList<TransferCentre> transfers = new ArrayList<>();
    /**
     * Becomes true in endNegotiations; after that onBackPressed closes the screen without asking.
     */
    private boolean isOfferOfficial = false;

    /**
     * Target of the interest ring in percent; interestCalculus always leaves it between 3 and 100.
     */
    private int percent_interest = 0;
    /**
     * Target of the offer ring: the rounded chance in percent, 0 to 100, computed again for each
     * proposal.
     */
    private int percent_success = 0;
    /**
     * Steps already drawn on each ring; the success counter is reset to 0 before each new
     * animation so the ring climbs again from the start.
     */
    private int progress_current_interest = 0;
    private int progress_current_success = 0;
    /**
     * Step count read by the animation threads; it first equals percent_interest and then
     * percent_success after each proposal.
     */
    private int max_progress = 0;
    /**
     * maxCPUoffer stays 0 when no rival offers exist, offer holds the last value parsed from the
     * text field, round counts proposals including the final one, and fakeOffer is the hidden
     * reference offer.
     */
    private int numOffers, maxCPUoffer, offer= 0, round= 0, user_cash, fakeOffer=0;


    /**
     * Best rival offer divided by the player's value, stored by interestCalculus; it is 0 when
     * there are no rival offers.
     */
    private double indexOffer =0.0;
    /**
     * Drawn once per activity in [0, 1/7), about [0, 0.143); updateSellerTalk adds the same amount
     * to every offer ratio, so the shift stays constant across rounds.
     */
    private double uncertainty= Math.random()/7;

    /**
     * Lets the focus listener clear the field's preset text only on the first focus, so later
     * focus changes keep what the user typed.
     */
    boolean isFirstTimeGetFocused = true;

    /**
     * Whichever of sucessCalculus or endNegotiations runs first sets fakeOffer, and the other then
     * skips its own formula.
     */
    private boolean isFakeOfferCalculated =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_player_negotiations);
        // Whole numbers with grouping in the device locale, for example 1500000 becomes 1,500,000
        // in an English locale; the same setup is repeated wherever amounts are shown.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        playerName = (TextView) findViewById(R.id.negotiations_playerName);
        playerPos = (TextView) findViewById(R.id.negotiations_playerPos);
        playerValue = (TextView) findViewById(R.id.negotiations_playeValue);
        playerSalary = (TextView) findViewById(R.id.negotiations_playeSalary);
        oppositionTalk = (TypeWriter) findViewById(R.id.negotiations_oppositonTalk);
        def_ball = (TextView) findViewById(R.id.neg_player_DEF);
        pass_ball = (TextView) findViewById(R.id.neg_player_PASS);
        atk_ball = (TextView) findViewById(R.id.neg_player_ATT);
        skl_ball = (TextView) findViewById(R.id.neg_player_SKL);
        offerValue = (TextView) findViewById(R.id.negotiations_playerOffer);
        offered = (TextView) findViewById(R.id.negotiations_playerOffered);
        userCash = (TextView) findViewById(R.id.negotiations_cashAvailable);
        editText = (EditText) findViewById(R.id.nego_editText);
        ball1 = (TextView) findViewById(R.id.first_negotiation);
        ball2 = (TextView) findViewById(R.id.second_negotiation);
        ball3 = (TextView) findViewById(R.id.third_negotiation);
        bt_proposal = (Button) findViewById(R.id.bt_proposal);
        interestRing = (RingProgressBar) findViewById(R.id.negotiations_progress_bar_interest);
        yourOfferRing = (RingProgressBar) findViewById(R.id.negotiations_progress_bar_yourOffer);

        teamBadge = (ImageView) findViewById(R.id.negotiations_teamBadge);
        teamName = (TextView) findViewById(R.id.negotiations_team_name);

        // Defaults to 0 when the intent has no player_id extra.
        id_player = getIntent().getIntExtra("player_id", 0);

        SQLHandler_info info = new SQLHandler_info(this);
        id_user = info.getPlayerId();
        info.close();

        SQLHandler_transferCentre handler_t = new SQLHandler_transferCentre(this);
        // The count and the maximum are taken before loadUIaboutOffer inserts the user's row, so
        // they cover only offers that were already stored; with no offers the maximum is never
        // queried and maxCPUoffer remains 0.
        transfers = handler_t.getTransfersById(id_player);
        numOffers = transfers.size();
        if (numOffers > 0) {
            maxCPUoffer = handler_t.getMaxTransfersById(id_player);
        }

        handler_t.close();



        SQLHandler_player handler_p = new SQLHandler_player(this);
        player = handler_p.getPlayerByID(id_player);
        handler_p.close();

        SQLHandler_team handler_team = new SQLHandler_team(this);
        user_cash = handler_team.getTeamCashByID(id_user);
        handler_team.close();

        // Every UI step below dereferences player, so getPlayerByID must have found a row for
        // id_player.
        playerName.setText(player.getName());
        playerPos.setText(player.getPosicao_description(this));
        playerValue.setText(formatter.format(player.getValor()));
        playerSalary.setText(formatter.format(player.getSalario()));
        userCash.setText(formatter.format(user_cash));

        // loadUIaboutOffer runs here at round 0 and adds the user's transfer row, and
        // interestCalculus must finish before the thread below starts because that thread reads
        // percent_interest as its bound.
        setBallColorsAndValues();
        loadUIaboutOffer();
        interestCalculus();
        getInfoSellerTeam();

        // The worker only posts one message every 25 ms, percent_interest times. The ring itself
        // is advanced by mHandler on the UI thread. percent_interest is set only by
        // interestCalculus above, while max_progress is reused by the offer rings.
        Thread progress_thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int k = 0;
                while (k < percent_interest) {
                    try {
                        Thread.sleep(25);
                        mHandler.sendEmptyMessage(0);

                    } catch (InterruptedException e) {
                        // An interrupted sleep skips that message but still counts the step, so
                        // the ring can stop one short.
                        e.printStackTrace();
                    }
                    k++;

                }

            }
        });
        progress_thread.start();


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String thisString = editText.getText().toString();

                NumberFormat formatter = NumberFormat.getInstance();
                formatter.setMaximumFractionDigits(0);
                formatter.setMinimumFractionDigits(0);

                // The text must parse as an int for Integer.valueOf. An empty field only blanks
                // the label and leaves offer at its last value, so clearing the field does not
                // reset the offer.
                if (editText.getText().length() == 0) {
                    offerValue.setText("");
                } else {
                    String newvalue = thisString;
                    offer = Integer.valueOf(newvalue);
                    offerValue.setText(formatter.format(offer));
                }
            }
        });

         editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
             @Override
             public void onFocusChange(View v, boolean hasFocus) {

                 if (hasFocus && isFirstTimeGetFocused) {
                     editText.getText().clear();
                     isFirstTimeGetFocused = false;

                 }

             }
         });

        bt_proposal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Both limits are inclusive, so an offer equal to the player's value or to the
                // cash passes; offer starts at 0, so pressing before typing shows the first
                // warning whenever the value is positive.
                if (offer < player.getValor()) {
                    showPopUpInvalid();
                } else if (offer > user_cash) {
                    showPopUpInvalid2();
                } else {

                    showPopUpGoodToGo();
                }
            }
        });




    }

    /**
     * Looks up the selling team's name and badge by the player's team id, then resolves the badge
     * name as a drawable resource name in this package.
     */
    private void getInfoSellerTeam() {

        SQLHandler_team handler_team = new SQLHandler_team(this);
        teamName.setText(handler_team.getTeamNameByID(player.getId_team()));
        String badge_name = handler_team.getTeamBadgeByID(player.getId_team());

        Resources res = getResources();
        // getIdentifier returns 0 when no drawable with that name exists in the package.
        int id_badge = res.getIdentifier(badge_name, "drawable", this.getPackageName());

        Drawable drawable = res.getDrawable(id_badge);
        teamBadge.setImageDrawable(drawable);

        handler_team.close();

    }

    /**
     * Method to show Alert Popup Window
     */
    private void showPopUpInvalid() {

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // Warns that the offer is below the player's value and shows that value; the dialog only
        // closes itself and leaves offer untouched.
        AlertDialog.Builder helpBuilder = new AlertDialog.Builder(PlayerNegotiations.this);
        helpBuilder.setTitle(getResources().getString(R.string.Alert));
        helpBuilder.setMessage(getResources().getString(R.string.negotiations_popup_0) + formatter.format(player.getValor()));
        helpBuilder.setNegativeButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });


        // Remember, create doesn't show the dialog
        AlertDialog helpDialog = helpBuilder.create();
        helpDialog.setCancelable(false);
        helpDialog.show();
    }

    private void showPopUpInvalid2() {

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // Warns that the offer exceeds the cash available and shows user_cash; as with the other
        // warning, nothing else changes.
        AlertDialog.Builder helpBuilder = new AlertDialog.Builder(PlayerNegotiations.this);
        helpBuilder.setTitle(getResources().getString(R.string.Alert));
        helpBuilder.setMessage(getResources().getString(R.string.negotiations_popup_1) + formatter.format(user_cash) + ".");
        helpBuilder.setNegativeButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });


        // Remember, create doesn't show the dialog
        AlertDialog helpDialog = helpBuilder.create();
        helpDialog.setCancelable(false);
        helpDialog.show();
    }

    private void showPopUpGoodToGo() {


        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // Below round 3 the dialog offers No, a plain proposal and a final offer; from round 3 on
        // only No and the final offer remain. Each proposal raises round by one, so rounds 0, 1
        // and 2 allow three plain proposals before the fourth must be final.
        if (round < 3) {
            AlertDialog.Builder helpBuilder = new AlertDialog.Builder(PlayerNegotiations.this);
            helpBuilder.setTitle(getResources().getString(R.string.Info));
            helpBuilder.setMessage(getResources().getString(R.string.negotiations_popup_2) + formatter.format(offer) + getResources().getString(R.string.negotiations_popup_3) + player.getName() + "?");
            helpBuilder.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            helpBuilder.setNeutralButton(getResources().getString(R.string.negotiations_bt_propose),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // round is raised inside advanceRound, so the next button press sees
                            // the new count when it picks a dialog.
                            advanceRound();
                            dialog.cancel();
                        }
                    });
            helpBuilder.setPositiveButton(getResources().getString(R.string.negotiations_bt_makeitfinaloffer),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            endNegotiations();
                            dialog.cancel();
                        }
                    });


            // Remember, create doesn't show the dialog
            AlertDialog helpDialog = helpBuilder.create();
            helpDialog.setCancelable(false);
            helpDialog.show();

        } else {
            AlertDialog.Builder helpBuilder = new AlertDialog.Builder(PlayerNegotiations.this);
            helpBuilder.setTitle(getResources().getString(R.string.Info));
            helpBuilder.setMessage(getResources().getString(R.string.negotiations_popup_2) + formatter.format(offer) + getResources().getString(R.string.negotiations_popup_3) + player.getName() + "?");
            helpBuilder.setNegativeButton(getResources().getString(R.string.No),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            helpBuilder.setPositiveButton(getResources().getString(R.string.negotiations_bt_finaloffer),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            endNegotiations();
                            dialog.cancel();
                        }
                    });

            // Remember, create doesn't show the dialog
            AlertDialog helpDialog = helpBuilder.create();
            helpDialog.setCancelable(false);
            helpDialog.show();
        }

    }

    /**
     * Makes the current offer final: raises round, marks the offer official, sets fakeOffer if no
     * proposal has, writes the offer and the reduced cash, then scores and animates as
     * sucessCalculus does and locks the input.
     */
    private void endNegotiations() {

        round++;
        isOfferOfficial = true;

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        if(!isFakeOfferCalculated) {
            // The reference lies from 0.875 up to 1.125 times the best rival offer and never below
            // the player's value; for example, a best offer of 2,000,000 and a random draw of
            // 0.125 give 2,000,000 * 1.0 = 2,000,000.
            double finaluncertainty = Math.random() / 4;
            fakeOffer = (int) Math.round(maxCPUoffer * (0.875 + finaluncertainty));
            if (fakeOffer < player.getValor()) {fakeOffer = player.getValor();}
            isFakeOfferCalculated = true;
        }

        // Turning off clicks and greying the button stop a second final offer from being sent.
        bt_proposal.setClickable(false);
        bt_proposal.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.bt_disabled));

        SQLHandler_transferCentre handler_t = new SQLHandler_transferCentre(this);
        // Keyed by the player and id_user, the same pair loadUIaboutOffer passed to addTransfer at
        // round 0.
        handler_t.updateProposal(player.getId_jog(), id_user, offer);
        handler_t.close();

        SQLHandler_team handler_ten = new SQLHandler_team(this);
        // The shown and stored cash both become user_cash minus offer; user_cash itself keeps its
        // old value, and offer was at most user_cash when the button check passed.
        userCash.setText(formatter.format(user_cash - offer));
        handler_ten.setCash((user_cash - offer), id_user);
        handler_ten.close();


        // The chance is P(X <= offer) for X normal with mean fakeOffer and a standard deviation of
        // 30% of it; an offer equal to fakeOffer gives 0.5, so 50, and an offer of 1.3 times
        // fakeOffer, one deviation above, gives about 0.841, so 84.
        NormalDistribution normalDist = new NormalDistribution(fakeOffer, (0.3 * fakeOffer));
        double finalPercent = normalDist.cumulativeProbability(offer);
        percent_success = (int) Math.round(finalPercent * 100);

        // Reset before the thread starts so mHandler2 redraws the ring from 1 up to the new
        // percent_success.
        progress_current_success = 0;
        max_progress = percent_success;

        // Disable further offer input
        editText.getText().clear();
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setCursorVisible(false);
        editText.setKeyListener(null);

        offered.setText("-");
        // Clearing the field fires afterTextChanged, which blanks offerValue, so the label is
        // written again after the clear; offered shows a dash once the offer is final.
        offerValue.setText(formatter.format(offer));

        Runnable timer = new Runnable() {
            @Override
            public void run() {
                int k = 0;
                while (k < max_progress) {
                    try {
                        Thread.sleep(25);
                        mHandler2.sendEmptyMessage(0);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    k++;
                }

            }
        };
        Thread t = new Thread(timer);
        t.start();

        oppositionTalk.animateText(getResources().getString(R.string.negotiations_rival_final));

    }

    private void advanceRound() {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // round rises before loadUIaboutOffer so the circles show the new count, and because round
        // is at least 1 here no transfer row is added. The clear after scoring blanks offerValue
        // through the text watcher, so both labels are set again afterwards, while offer keeps its
        // value.
        round++;
        loadUIaboutOffer();
        sucessCalculus();
        editText.getText().clear();
        offered.setText(formatter.format(offer));
        offerValue.setText(formatter.format(offer));
    }

    /**
     * Scores the current offer against the reference offer, restarts the offer ring animation and
     * then chooses the selling side's reply.
     */
    private void sucessCalculus() {

        if(!isFakeOfferCalculated) {
            // The first call sets the reference from 0.9 up to 1.1 times the best rival offer; for
            // example, 1,000,000 with a draw of 0.05 gives round(1,000,000 * 0.95) = 950,000,
            // raised to the player's value if that is higher. With no rival offers maxCPUoffer is
            // 0, so the reference becomes the player's value.
            double finaluncertainty = Math.random() / 5;
            fakeOffer = (int) Math.round(maxCPUoffer * (0.9 + finaluncertainty));
            if (fakeOffer < player.getValor()) {fakeOffer = player.getValor();}
            isFakeOfferCalculated = true;
        }


        // Same normal-distribution score as the final offer, using whichever reference was set
        // first.
        NormalDistribution normalDist = new NormalDistribution(fakeOffer, (0.3 * fakeOffer));
        double finalPercent = normalDist.cumulativeProbability(offer);
        percent_success = (int) Math.round(finalPercent * 100);

        progress_current_success = 0;
        max_progress = percent_success;



        // The loop reads max_progress again on each pass, and mHandler2 ignores messages past
        // percent_success, so the ring stops at the new target.
        Runnable timer = new Runnable() {
            @Override
            public void run() {
                int k = 0;
                while (k < max_progress) {
                    try {
                        Thread.sleep(25);
                        mHandler2.sendEmptyMessage(0);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    k++;

                }


            }
        };
        Thread t = new Thread(timer);
        t.start();


        updateSellerTalk();
    }

    /**
     * Picks one of three phrasings at random and one of four replies by the band of the adjusted
     * offer ratio, then types it out.
     */
    public void updateSellerTalk() {

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        String newTalk = "";

        // Draws above 0.667 pick the first set, draws below 0.333 the second, and all draws from
        // 0.333 to 0.667 the third.
        double categories = Math.random();
        // The ratio of the offer to the best rival offer is nudged down by 0.07 and up by this
        // activity's fixed uncertainty, then compared against the 1.35, 0.85 and 0.75 bands. For
        // example, equal offers with uncertainty 0.05 give 0.98, the middle band. With no rival
        // offers (maxCPUoffer 0) the player's value takes the best offer's place.
        double a = (double) offer/ (double) (maxCPUoffer > 0 ? maxCPUoffer : player.getValor()) - 0.07 +uncertainty;

        if(categories > 0.667){

            // For example, an offer at 0.8 of the best rival offer with uncertainty 0 gives 0.8 -
            // 0.07 = 0.73, which is 0.75 or below and takes the last reply of the set.
            if(a > 1.35){
                newTalk = getResources().getString(R.string.negotiations_rival_updatetalk_0) + formatter.format(offer) + getResources().getString(R.string.negotiations_rival_updatetalk_1);
            } else if(a<=1.35 && a>0.85) {
                newTalk = getResources().getString(R.string.negotiations_rival_updatetalk_2);
            } else if(a<=0.85 && a>0.75){
                newTalk = getResources().getString(R.string.negotiations_rival_updatetalk_3);
            } else {
                newTalk = getResources().getString(R.string.negotiations_rival_updatetalk_4);
            }

        } else if(categories<0.333){

            if(a > 1.35){
                newTalk = getResources().getString(R.string.negotiations_rival_updatetalk_5);
            } else if(a<=1.35 && a>0.85) {
                newTalk = getResources().getString(R.string.negotiations_rival_updatetalk_6) + player.getName() + getResources().getString(R.string.negotiations_rival_updatetalk_7);
            } else if(a<=0.85 && a>0.75){
                newTalk = getResources().getString(R.string.negotiations_rival_updatetalk_8);
            } else {
                newTalk = getResources().getString(R.string.negotiations_rival_updatetalk_9);
            }

        } else {

            if(a > 1.35){
                newTalk = getResources().getString(R.string.negotiations_rival_updatetalk_10);
                } else if(a<=1.35 && a>0.85) {
                newTalk = getResources().getString(R.string.negotiations_rival_updatetalk_11) + player.getName() + ".";
            } else if(a<=0.85 && a>0.75){
                newTalk = getResources().getString(R.string.negotiations_rival_updatetalk_12);
            } else {
                newTalk = getResources().getString(R.string.negotiations_rival_updatetalk_13);
            }

        }

        oppositionTalk.animateText(newTalk);

    }

    /**
     * Sets percent_interest from the best rival offer relative to the player's value and from how
     * many rival offers exist, on top of a small random base.
     */
    private void interestCalculus() {
        double thisfactor = 1;

        indexOffer = (double) maxCPUoffer / (double) player.getValor();

        // The factor grows with the ratio in steps of 0.2: 1 up to 1.2, 1.65 up to 1.4, and so on
        // to 18 above 2.8; with no rival offers the ratio is 0 and the factor is 1.
        if (indexOffer <= 1.2) thisfactor = 1;
        else if (indexOffer > 1.2 && indexOffer <= 1.4) thisfactor = 1.65;
        else if (indexOffer > 1.4 && indexOffer <= 1.6) thisfactor = 2.25;
        else if (indexOffer > 1.6 && indexOffer <= 1.8) thisfactor = 3.3;
        else if (indexOffer > 1.8 && indexOffer <= 2.0) thisfactor = 4.6;
        else if (indexOffer > 2.0 && indexOffer <= 2.2) thisfactor = 6.5;
        else if (indexOffer > 2.2 && indexOffer <= 2.4) thisfactor = 8.5;
        else if (indexOffer > 2.4 && indexOffer <= 2.6) thisfactor = 11.2;
        else if (indexOffer > 2.6 && indexOffer <= 2.8) thisfactor = 15.2;
        else thisfactor = 18;

        // The random base is a whole number from 1 to 6, because random/20*100 lies in [0, 5) and
        // rounds to 0..5 before the 1 is added.
        percent_interest = (int) Math.round((Math.random() / 20) * 100) + 1;

        // Each branch adds an offset that grows with the count of rival offers, then scales by the
        // factor and 1.5. For example, base 3, two offers and ratio 1.5 give (3 + 2.8) * 2.25 *
        // 1.5 = 19.575, rounded to 20; the smallest result is (1 + 0.8) * 1 * 1.5 = 2.7, rounded
        // to 3.
        if (numOffers == 0) {
            percent_interest = (int) Math.round((percent_interest + 0.80) * thisfactor * 1.5);
        } else if (numOffers >= 1 && numOffers <= 3) {
            percent_interest = (int) Math.round((percent_interest + 2.8) * thisfactor * 1.5);
        } else if (numOffers >= 4 && numOffers <= 6) {
            percent_interest = (int) Math.round((percent_interest + 3.2) * thisfactor * 1.5);
        } else if (numOffers >= 7 && numOffers <= 10) {
            percent_interest = (int) Math.round((percent_interest + 3.5) * thisfactor * 1.5);
        } else if (numOffers >= 11 && numOffers <= 15) {
            percent_interest = (int) Math.round((percent_interest + 3.8) * thisfactor * 1.5);
        } else percent_interest = (int) Math.round((percent_interest + 4.1) * thisfactor * 1.5);

        // Results above 98 are replaced by 100 minus a random 0..7, giving 93 to 100, so the ring
        // never passes 100 even though the formula can reach (6 + 4.1) * 18 * 1.5 = 272.7, rounded
        // to 273.
        if (percent_interest > 98) {
            percent_interest = 100 - (int) Math.round((Math.random() / 15) * 100);
        }

        // Set alongside percent_interest, which the interest thread in onCreate reads as its
        // step count.
        max_progress = percent_interest;

    }

    /**
     * Writes the four current attribute values and colours each circle by the same six bands: 25
     * or less, up to 45, up to 65, up to 79, up to 90 and above 90, from red to dark green; for
     * example, a value of 80 gets the less dark green circle.
     */
    private void setBallColorsAndValues() {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        def_ball.setText(formatter.format(player.getDefence_now()));
        pass_ball.setText(formatter.format(player.getPassing_now()));
        atk_ball.setText(formatter.format(player.getAttacking_now()));
        skl_ball.setText(formatter.format(player.getSkill_now()));

        //PASS
        if (player.getPassing_now() <= 25) {
            pass_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_red));
        } else if (player.getPassing_now() > 25 && player.getPassing_now() <= 45) {
            pass_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_lessred));
        } else if (player.getPassing_now() > 45 && player.getPassing_now() <= 65) {
            pass_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_lessgreen));
        } else if (player.getPassing_now() > 65 && player.getPassing_now() <= 79) {
            pass_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_green));
        } else if (player.getPassing_now() > 79 && player.getPassing_now() <= 90) {
            pass_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            pass_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_darkgreen));
        }

        //DEF
        if (player.getDefence_now() <= 25) {
            def_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_red));
        } else if (player.getDefence_now() > 25 && player.getDefence_now() <= 45) {
            def_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_lessred));
        } else if (player.getDefence_now() > 45 && player.getDefence_now() <= 65) {
            def_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_lessgreen));
        } else if (player.getDefence_now() > 65 && player.getDefence_now() <= 79) {
            def_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_green));
        } else if (player.getDefence_now() > 79 && player.getDefence_now() <= 90) {
            def_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            def_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_darkgreen));
        }

        //ATK
        if (player.getAttacking_now() <= 25) {
            atk_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_red));
        } else if (player.getAttacking_now() > 25 && player.getAttacking_now() <= 45) {
            atk_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_lessred));
        } else if (player.getAttacking_now() > 45 && player.getAttacking_now() <= 65) {
            atk_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_lessgreen));
        } else if (player.getAttacking_now() > 65 && player.getAttacking_now() <= 79) {
            atk_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_green));
        } else if (player.getAttacking_now() > 79 && player.getAttacking_now() <= 90) {
            atk_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            atk_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_darkgreen));
        }

        //SKL
        if (player.getSkill_now() <= 25) {
            skl_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_red));
        } else if (player.getSkill_now() > 25 && player.getSkill_now() <= 45) {
            skl_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_lessred));
        } else if (player.getSkill_now() > 45 && player.getSkill_now() <= 65) {
            skl_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_lessgreen));
        } else if (player.getSkill_now() > 65 && player.getSkill_now() <= 79) {
            skl_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_green));
        } else if (player.getSkill_now() > 79 && player.getSkill_now() <= 90) {
            skl_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            skl_ball.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_darkgreen));
        }

    }

    private void loadUIaboutOffer() {

        // Passed rounds are marked with accent circles: round 1 lights the first, round 2 two, and
        // round 3 and after all three.
        if (round == 0) {
            ball1.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp));
            ball2.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp));
            ball3.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp));
            offered.setText("None");

            // Only at round 0, reached from onCreate, is a transfer row added for this player and
            // id_user with amount 100 and the selling team; later rounds only recolour the
            // circles.
            SQLHandler_transferCentre handler_t = new SQLHandler_transferCentre(this);
            handler_t.addTransfer(player.getId_jog(), id_user, 100, player.getId_team());
            handler_t.close();


        } else if (round == 1) {
            ball1.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_accent));
            ball2.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp));
            ball3.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp));
        } else if (round == 2) {
            ball1.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_accent));
            ball2.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_accent));
            ball3.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp));
        } else {
            ball1.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_accent));
            ball2.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_accent));
            ball3.setBackground(ContextCompat.getDrawable(PlayerNegotiations.this, R.drawable.circletextview_32dp_accent));
        }


    }

    /**
     * The <code>Handler</code> implementation.
     */
    private Handler mHandler = new Handler() {

        // Runs on the UI thread and advances one step for each message with what 0; the guard
        // stops at percent_interest, so extra messages do nothing. A new empty progress listener
        // is attached on every step.
        public void handleMessage(Message msg) {
            if (msg.what == 0 && progress_current_interest < percent_interest) {
                progress_current_interest++;
                interestRing.setProgress(progress_current_interest);
                interestRing.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                    @Override
                    public void progressToComplete() {
                    }
                });
            }
        }

    };



    /**
     * Steps the offer ring the same way, capped by percent_success, which changes with each
     * proposal; the caller resets progress_current_success before each new run.
     */
    private Handler mHandler2 = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == 0 && progress_current_success < percent_success) {
                progress_current_success++;
                yourOfferRing.setProgress(progress_current_success);
                yourOfferRing.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                    @Override
                    public void progressToComplete() {
                    }
                });
            }
        }

    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        String firstTalkl = "";

        // Chooses the opening reply from percent_interest bands: above 75, 41 to 75, 16 to 40, and
        // 15 or less. The text is built on every focus change, but it is animated only if the
        // first call has focus, since the flag is set after the first call either way.
        if (percent_interest > 75) {
            firstTalkl = getResources().getString(R.string.negotiations_rival_firsttalk_0) + player.getName() + getResources().getString(R.string.negotiations_rival_firsttalk_1);
        } else if (percent_interest > 40 && percent_interest <= 75) {
            firstTalkl = getResources().getString(R.string.negotiations_rival_firsttalk_0) + getResources().getString(R.string.negotiations_rival_firsttalk_2) + player.getName() + getResources().getString(R.string.negotiations_rival_firsttalk_3);
        } else if (percent_interest > 15 && percent_interest <= 40) {
            firstTalkl = getResources().getString(R.string.negotiations_rival_firsttalk_4) + player.getName() + getResources().getString(R.string.negotiations_rival_firsttalk_5);
        } else {
            firstTalkl = getResources().getString(R.string.negotiations_rival_firsttalk_6) + player.getName() + getResources().getString(R.string.negotiations_rival_firsttalk_7);
        }

        if (hasFocus && !firstSentenceWritten)
            oppositionTalk.animateText(firstTalkl);
        firstSentenceWritten = true;
    }

    @Override
    public void onBackPressed() {

        // Before a final offer, leaving needs confirmation and only Yes closes the screen through
        // the superclass; once isOfferOfficial is set, back closes at once.
        if(!isOfferOfficial) {
            AlertDialog.Builder helpBuilder = new AlertDialog.Builder(PlayerNegotiations.this);
            helpBuilder.setTitle(getResources().getString(R.string.Alert));
            helpBuilder.setMessage(getResources().getString(R.string.negotiations_rival_exittalk_0) + player.getName() + getResources().getString(R.string.negotiations_rival_exittalk_1));
            helpBuilder.setNegativeButton(getResources().getString(R.string.No),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            helpBuilder.setPositiveButton(getResources().getString(R.string.Yes),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            PlayerNegotiations.super.onBackPressed();
                            dialog.cancel();
                        }
                    });

            // Remember, create doesn't show the dialog
            AlertDialog helpDialog = helpBuilder.create();
            helpDialog.setCancelable(false);
            helpDialog.show();
        } else {
            PlayerNegotiations.super.onBackPressed();
        }
    }


}
