/*
 * Runs the screen where the user bids for a goalkeeper from another team. onCreate loads the
 * player, the seller team, the user's cash and the existing transfer bids through the SQLHandler_*
 * helpers, then shows the player's attributes and a randomized seller interest percentage. The
 * user types an amount, and the proposal button checks it against the player's value and the
 * user's cash. A valid offer either advances a round, which scores it against a hidden CPU
 * reference price, or ends the negotiation, which stores the bid, deducts the cash and locks the
 * input. Background threads post one message every 25 ms to two main-thread handlers, which step
 * the interest and success rings by one percent each.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

public class PlayerNegotiations_GK extends AppCompatActivity {

    protected TextView playerName;
    protected TextView playerPos;
    protected TextView teamName;
    protected TextView playerValue;
    protected TextView playerSalary;
    protected TypeWriter oppositionTalk;
    protected TextView hand_ball;
    protected TextView conc_ball;
    protected TextView offerValue;
    protected TextView offered;
    protected TextView userCash;
    protected EditText editText;
    protected TextView ball1;
    protected TextView ball2;
    protected TextView ball3;
    protected Button bt_proposal;
    protected RingProgressBar interestRing;
    protected RingProgressBar yourOfferRing;
    protected ImageView teamBadge;

    /**
     * Set true on the first onWindowFocusChanged call whatever its focus value, so the opening
     * sentence is animated only if that first call already has focus.
     */
    private boolean firstSentenceWritten = false;

    /**
     * Filled in onCreate; only its size is used, as numOffers.
     */
    private ArrayList<TransferCentre> transfers = new ArrayList<TransferCentre>();

    private int id_player;
    private int id_user;
    /**
     * Read once in onCreate. The cash check and the deduction in endNegotiations both use this
     * starting value.
     */
    private int user_cash;

    /**
     * Set by endNegotiations; once true, the back button leaves without asking for confirmation.
     */
    private boolean isOfferOfficial = false;

    /**
     * Target percentages for the two rings. The handlers stop incrementing once their counters
     * reach these values.
     */
    private int percent_interest = 0;
    private int percent_success = 0;

    /**
     * Counters the handlers raise one step per message. max_progress is the loop count the success
     * thread reads.
     */
    private int progress_current_interest = 0;
    private int progress_current_success = 0;
    private int max_progress = 0;

    private Player player;

    /**
     * Ratio of the top CPU bid to the player's value, written by interestCalculus; it is 0 when
     * there are no bids.
     */
    private double indexOffer = 0;
    private int numOffers;
    /**
     * Stays 0 when no transfer rows exist, because onCreate only queries the maximum when
     * numOffers > 0.
     */
    private int maxCPUoffer = 0;
    /**
     * Last whole amount parsed from the edit text. Emptying the field only blanks the label, so
     * this keeps the previous number.
     */
    private int offer = 0;
    /**
     * Number of proposals made. 0 means none, and advanceRound and endNegotiations each add one.
     */
    private int round = 0;

    /**
     * Hidden reference price drawn once per screen by sucessCalculus or endNegotiations, whichever
     * runs first. Every later round is scored against the same value.
     */
    private int fakeOffer = 0;
    private boolean isFakeOfferCalculated = false;

    /**
     * Fixed for the life of this activity instance and lies in [0, 1/7), about [0, 0.143). It is
     * added to the offer index in updateSellerTalk.
     */
    private double uncertainty = Math.random() / 7;

    /**
     * Lets the focus listener clear the edit text only the first time it gains focus.
     */
    boolean isFirstTimeGetFocused = true;

    /**
     * Both handlers are built in instance initializers, so the no-argument Handler binds to the
     * looper of the thread that constructs the activity (the main thread). That makes touching the
     * rings from handleMessage legal even though the messages come from worker threads.
     */
    private Handler mHandler;
    {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The bound check discards extra messages, so the ring never goes past
                // percent_interest.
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
    }

    private Handler mHandler2;
    {
        mHandler2 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Same stepping for the success ring, capped at percent_success. That cap is
                // recomputed on every scored offer.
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
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_player_negotiations_gk);


        // Whole numbers with the locale's grouping, for example 1500000 shown as 1,500,000 in an
        // English locale. The same setup is repeated in each method that formats money.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        playerName = findViewById(R.id.negotiations_playerName);
        playerPos = findViewById(R.id.negotiations_playerPos);
        playerValue = findViewById(R.id.negotiations_playeValue);
        playerSalary = findViewById(R.id.negotiations_playeSalary);
        oppositionTalk = findViewById(R.id.negotiations_oppositonTalk);

        hand_ball = findViewById(R.id.neg_player_hand);
        conc_ball = findViewById(R.id.neg_player_conc);

        offerValue = findViewById(R.id.negotiations_playerOffer);
        offered = findViewById(R.id.negotiations_playerOffered);
        userCash = findViewById(R.id.negotiations_cashAvailable);

        editText = findViewById(R.id.nego_editText);

        ball1 = findViewById(R.id.first_negotiation);
        ball2 = findViewById(R.id.second_negotiation);
        ball3 = findViewById(R.id.third_negotiation);

        bt_proposal = findViewById(R.id.bt_proposal);

        interestRing = findViewById(R.id.negotiations_progress_bar_interest);
        yourOfferRing = findViewById(R.id.negotiations_progress_bar_yourOffer);

        teamBadge = findViewById(R.id.negotiations_teamBadge);
        teamName = findViewById(R.id.negotiations_team_name);

        Intent intent = getIntent();
        // Defaults to 0 if the launching intent carries no "player_id" extra.
        id_player = intent.getIntExtra("player_id", 0);

        SQLHandler_info sqlInfo = new SQLHandler_info(PlayerNegotiations_GK.this);
        // The id read here is passed below to getTeamCashByID and used as the buyer id for
        // transfer rows.
        id_user = sqlInfo.getPlayerId();
        sqlInfo.close();

        SQLHandler_transferCentre sqlTrans = new SQLHandler_transferCentre(PlayerNegotiations_GK.this);
        transfers = sqlTrans.getTransfersById(id_player);
        numOffers = transfers.size();

        // Reading the bid count and maximum here, before loadUIaboutOffer inserts the user's own
        // row, keeps that new row out of numOffers and maxCPUoffer.
        if (numOffers > 0)
            maxCPUoffer = sqlTrans.getMaxTransfersById(id_player);

        sqlTrans.close();

        SQLHandler_player sqlPlayer = new SQLHandler_player(PlayerNegotiations_GK.this);
        player = sqlPlayer.getPlayerByID(id_player);
        sqlPlayer.close();

        SQLHandler_team sqlTeam = new SQLHandler_team(PlayerNegotiations_GK.this);
        user_cash = sqlTeam.getTeamCashByID(id_user);
        sqlTeam.close();

        playerName.setText(player.getName());
        playerPos.setText(player.getPosicao_description(this));
        playerValue.setText(formatter.format(player.getValor()));
        playerSalary.setText(formatter.format(player.getSalario()));

        userCash.setText(formatter.format(user_cash));

        // Order matters: loadUIaboutOffer runs with round 0 and writes the user's placeholder
        // transfer row. interestCalculus must set percent_interest before the thread below reads
        // it as its step count.
        setBallColorsAndValues();
        loadUIaboutOffer();

        interestCalculus();
        getInfoSellerTeam();

        /**** Progress bar part - Interest ****/
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < percent_interest; i++) {
                    try {
                        Thread.sleep(25);
                        mHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

        }).start();

        /**** EDIT TEXT PART************/
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text only clears the label; otherwise the whole text is parsed as an int
                // and echoed in grouped form in offerValue.
                String offerString = editText.getText().toString();

                NumberFormat formatter = NumberFormat.getInstance();
                formatter.setMaximumFractionDigits(0);
                formatter.setMinimumFractionDigits(0);

                if (editText.getText().length() == 0)
                    offerValue.setText("");
                else {
                    offer = Integer.valueOf(offerString);
                    offerValue.setText(formatter.format(offer));
                }
            }
        });


        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On the first focus, any prefilled text is removed so the user starts from an
                // empty field; later focus changes leave the text alone.
                if (hasFocus){
                    if (isFirstTimeGetFocused)
                    {
                        editText.getText().clear();
                        isFirstTimeGetFocused = false;
                    }

                }
            }
        });

        /**** BUTTON PROPOSAL PART ****/
        bt_proposal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order: below the player's value first, then above the
                // user's cash, and otherwise the confirmation dialog. With value 500,000 and cash
                // 2,000,000, an offer of 600,000 reaches showPopUpGoodToGo.
                if (offer < player.getValor())
                    showPopUpInvalid();
                else if(offer > user_cash)
                    showPopUpInvalid2();
                else
                    showPopUpGoodToGo();

            }
        });
    }

    /**
     * Tells the user the minimum acceptable amount, the player's value. The dialog is not
     * cancelable, so only Ok closes it.
     */
    private void showPopUpInvalid() {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        AlertDialog.Builder builder = new AlertDialog.Builder(PlayerNegotiations_GK.this);
        builder.setTitle(getResources().getString(R.string.Alert));
        builder.setMessage(getResources().getString(R.string.negotiations_popup_0) + formatter.format(player.getValor()));

        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shows the user's available cash as the upper limit; like the other alerts, only its button
     * closes it.
     */
    private void showPopUpInvalid2() {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        AlertDialog.Builder builder = new AlertDialog.Builder(PlayerNegotiations_GK.this);
        builder.setTitle(getResources().getString(R.string.Alert));
        builder.setMessage(getResources().getString(R.string.negotiations_popup_1) + formatter.format(user_cash) + ".");

        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * While round < 3 the user can retract the offer, propose it as a normal round (advanceRound)
     * or make it final (endNegotiations). From round 3 on, only retracting or finalising remains.
     * Starting from 0, this gives three ordinary proposals before a final offer is forced.
     */
    private void showPopUpGoodToGo() {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        if (round < 3) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PlayerNegotiations_GK.this);
            builder.setTitle(getResources().getString(R.string.Info));
            builder.setMessage(getResources().getString(R.string.negotiations_popup_2)+ formatter.format(offer)
                    + getResources().getString(R.string.negotiations_popup_3) + player.getName() +"?");

            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            builder.setNeutralButton(getResources().getString(R.string.negotiations_bt_propose), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    advanceRound();
                    dialog.cancel();
                }
            });

            builder.setPositiveButton(getResources().getString(R.string.negotiations_bt_makeitfinaloffer), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    endNegotiations();
                    dialog.cancel();
                }
            });

            builder.setCancelable(false);
            AlertDialog alert = builder.create();
            alert.show();
        }

        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(PlayerNegotiations_GK.this);
            builder.setTitle(getResources().getString(R.string.Info));
            builder.setMessage(getResources().getString(R.string.negotiations_popup_2)+ formatter.format(offer)
                    + getResources().getString(R.string.negotiations_popup_3) + player.getName() +"?");

            builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            builder.setPositiveButton(getResources().getString(R.string.negotiations_bt_finaloffer), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    endNegotiations();
                    dialog.cancel();
                }
            });

            builder.setCancelable(false);
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * The badge string from the team table must match a drawable resource name in this package,
     * because getIdentifier resolves it by name and type.
     */
    private void getInfoSellerTeam() {
        SQLHandler_team team = new SQLHandler_team(PlayerNegotiations_GK.this);
        teamName.setText(team.getTeamNameByID(player.getId_team()));

        String badge_name = team.getTeamBadgeByID(player.getId_team());
        Resources r = getResources();
        int drawableId = r.getIdentifier(badge_name, "drawable", getPackageName());
        Drawable image = r.getDrawable(drawableId);
        teamBadge.setImageDrawable(image);

        team.close();
    }

    /**
     * Closes the negotiation. It stores the offer, writes the reduced cash to the team table,
     * scores the offer the same way as sucessCalculus, locks the input and animates the rival's
     * closing line.
     */
    private void endNegotiations() {
        round++;
        isOfferOfficial = true;

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // Same one-time draw as in sucessCalculus, so going straight to a final offer still gets a
        // reference price. Math.random()/5 lies in [0, 0.2), making the factor 0.9 to 1.1 of the
        // top bid, with the player's value as the floor.
        if(!isFakeOfferCalculated)
        {
            double gauss_aux = (Math.random() / 5);
            fakeOffer = (int) Math.round(maxCPUoffer * (0.9 + gauss_aux));

            if (fakeOffer < player.getValor())
                fakeOffer = player.getValor();

            isFakeOfferCalculated = true;
        }

        bt_proposal.setClickable(false);
        // The button is made unclickable and given the disabled background, so no second final
        // offer can be sent.
        bt_proposal.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.bt_disabled));

        /*** Adicionar à lista de TransferCenter a proposta maxima... se quiser ***/
        SQLHandler_transferCentre sqlTrans = new SQLHandler_transferCentre(PlayerNegotiations_GK.this);
        sqlTrans.updateProposal(player.getId_jog(),id_user, offer);

        sqlTrans.close();

        SQLHandler_team sqlTeam = new SQLHandler_team(PlayerNegotiations_GK.this);
        // The label and the table both get user_cash - offer. Example: cash 2,000,000 and offer
        // 1,200,000 leave 800,000.
        userCash.setText(formatter.format(user_cash - offer));
        sqlTeam.setCash(user_cash- offer, id_user);

        sqlTeam.close();

        // Success is the normal CDF at the offer, with mean fakeOffer and standard deviation 30%
        // of it. For fakeOffer 1,000,000, an offer of 1,300,000 is one deviation above and gives
        // 0.841, which is 84%; an offer equal to fakeOffer gives 50%.
        NormalDistribution normalDist = new NormalDistribution(fakeOffer, fakeOffer * 0.3);
        percent_success = (int)Math.round( normalDist.cumulativeProbability(offer) * 100 );

        // Restarting the counter makes the handler redraw the ring from 1 up to the new
        // percentage.
        progress_current_success = 0;
        max_progress = percent_success;

        // Clearing the text fires afterTextChanged, which blanks offerValue. That is why
        // offerValue is written again afterwards, and why offer, which is not reset, still holds
        // the amount.
        editText.getText().clear();
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setCursorVisible(false);
        editText.setKeyListener(null);

        // The offered label shows a dash once the offer is final.
        offered.setText("-");

        offerValue.setText( formatter.format(offer) );

        Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < max_progress ; i++) {
                    try {
                        Thread.sleep(25);
                        mHandler2.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }

        };

        Thread thread = new Thread(progressRunnable);
        thread.start();


        oppositionTalk.animateText(getResources().getString(R.string.negotiations_rival_final));

    }

    /**
     * Moves to the next ordinary round. round is raised before loadUIaboutOffer, so that call
     * never takes its round-0 branch with its database insert.
     */
    private void advanceRound() {

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        round++;

        loadUIaboutOffer();
        sucessCalculus();

        // The clear blanks offerValue through the text watcher, so both labels are set again after
        // it.
        editText.getText().clear();
        offered.setText(formatter.format(offer));
        offerValue.setText(formatter.format(offer));
    }

    /**** VERIFICAR O SUCESSO DE CADA PROPOSTA *****/
    private void sucessCalculus() {

        // Draws fakeOffer only once per screen. With no bids, maxCPUoffer is 0, so the result is 0
        // and is lifted to the player's value. With a top bid of 1,000,000 and a random value of
        // 0.5, it is round(1,000,000 × 1.0) = 1,000,000.
        if(!isFakeOfferCalculated)
        {
            double gauss_aux = (Math.random() / 5);
            fakeOffer = (int) Math.round(maxCPUoffer * (0.9 + gauss_aux));

            if (fakeOffer < player.getValor())
                fakeOffer = player.getValor();

            isFakeOfferCalculated = true;
        }

        NormalDistribution normalDist = new NormalDistribution(fakeOffer, fakeOffer * 0.3);
        percent_success = (int)Math.round( normalDist.cumulativeProbability(offer) * 100 );

        progress_current_success = 0;
        max_progress = percent_success;

        // Each scored offer starts its own thread. The handler's cap at percent_success stops the
        // ring at the new percentage.
        Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < max_progress ; i++) {
                    try {
                        Thread.sleep(25);
                        mHandler2.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }

        };

        Thread thread = new Thread(progressRunnable);
        thread.start();

        // The rival's reply is chosen after percent_success is set, from the offer index rather
        // than from that percentage.
        updateSellerTalk();
    }

    /**
     * Picks one of three sentence sets at random: rnd above 0.667, below 0.333, or in between.
     * Within the chosen set, the offer index selects one of four bands: above 1.35, (0.85, 1.35],
     * (0.75, 0.85] or 0.75 and below.
     */
    public void updateSellerTalk() {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        double rnd = Math.random();

        double indexOffer = 0;
        String sentence = "";

        // This local indexOffer hides the field, which holds interestCalculus's result and must
        // stay untouched. The value is the offer relative to the top CPU bid (or the player's
        // value when there are no bids), less 0.07, plus this screen's fixed uncertainty. Offer
        // 1,200,000, max 1,000,000 and uncertainty 0.1 give 1.23, which falls in the (0.85, 1.35] band.
        indexOffer =(((double)offer / (double)(maxCPUoffer > 0 ? maxCPUoffer : player.getValor())) - 0.07) + uncertainty ;

        // Sentences in this set end by repeating the formatted offer when the index is above 1.35.
        if (rnd > 0.667 ) {
            if(indexOffer > 1.35)
                sentence = getResources().getString(R.string.negotiations_rival_updatetalk_0) + formatter.format(offer)
                        + getResources().getString(R.string.negotiations_rival_updatetalk_1);
            else if (indexOffer <= 1.35 && indexOffer > 0.85)
                sentence = getResources().getString(R.string.negotiations_rival_updatetalk_2);
            else if (indexOffer <= 0.85 && indexOffer > 0.75)
                sentence = getResources().getString(R.string.negotiations_rival_updatetalk_3);
            else
                sentence = getResources().getString(R.string.negotiations_rival_updatetalk_4);
        }

        else if (rnd < 0.333) {
            if(indexOffer > 1.35)
                sentence = getResources().getString(R.string.negotiations_rival_updatetalk_5);
            else if (indexOffer <= 1.35 && indexOffer > 0.85)
                sentence = getResources().getString(R.string.negotiations_rival_updatetalk_6) + player.getName()
                        + getResources().getString(R.string.negotiations_rival_updatetalk_7);
            else if (indexOffer <= 0.85 && indexOffer > 0.75)
                sentence = getResources().getString(R.string.negotiations_rival_updatetalk_8);
            else
                sentence = getResources().getString(R.string.negotiations_rival_updatetalk_9);
        }

        else {
            if(indexOffer > 1.35)
                sentence = getResources().getString(R.string.negotiations_rival_updatetalk_10);
            else if (indexOffer <= 1.35 && indexOffer > 0.85)
                sentence = getResources().getString(R.string.negotiations_rival_updatetalk_11) + player.getName() +".";
            else if (indexOffer <= 0.85 && indexOffer > 0.75)
                sentence = getResources().getString(R.string.negotiations_rival_updatetalk_12);
            else
                sentence = getResources().getString(R.string.negotiations_rival_updatetalk_13);

        }

        // Starts the typewriter animation on the rival's text.
        oppositionTalk.animateText(sentence);
    }

    /**
     * Builds percent_interest from three parts: a random base of 1 to 6, a bonus for how many bids
     * exist, and a factor for how far the top bid exceeds the player's value. With no bids, the
     * ratio is 0 and the factor is 1. With base 3 the result is round((3 + 0.8) × 1 × 1.5) = 6.
     */
    private void interestCalculus(){
        /**** Calculo Interesse de compra ****/
        double interest_factor;

        // Division by the player's value; with no bids the numerator is 0, so the ratio is 0 and
        // falls in the first band.
        indexOffer = ( (double)maxCPUoffer / (double)player.getValor() );

        /**** Fator de Interesse ******/
        if (indexOffer <= 1.2) {
            // Each band is 0.2 wide, and the factor grows faster than the ratio, from 1 up to 18
            // for ratios above 2.8. A ratio of 1.5 gives 2.25.
            interest_factor = 1;
        }
        else if ( indexOffer > 1.2 && indexOffer <= 1.4 ) {
            interest_factor = 1.65;
        }
        else if ( indexOffer > 1.4 && indexOffer <= 1.6) {
            interest_factor = 2.25;
        }
        else if ( indexOffer > 1.6 && indexOffer <= 1.8) {
            interest_factor = 3.3;
        }
        else if ( indexOffer > 1.8 && indexOffer <= 2.0 ) {
            interest_factor = 4.6;
        }
        else if ( indexOffer > 2.0 && indexOffer <= 2.2) {
            interest_factor = 6.5;
        }
        else if ( indexOffer > 2.2 && indexOffer <= 2.4) {
            interest_factor = 8.5;
        }
        else if ( indexOffer > 2.4 && indexOffer <= 2.6) {
            interest_factor = 11.2;
        }
        else if ( indexOffer > 2.6 && indexOffer <= 2.8) {
            interest_factor = 15.2;
        }
        else
            interest_factor = 18;

        // Math.random()/20 × 100 lies in [0, 5), which rounds to 0 through 5, so the base after
        // the +1 is 1 through 6.
        int gauss_factor1 = (int)Math.round((Math.random() / 20) * 100 );

        percent_interest = gauss_factor1 + 1;

        /**** A Multiplicacão afeta os resultados finais *****/
        if(numOffers == 0 ) {
            // The bonus added to the base grows with the bid count: 0.8 for none, then 2.8, 3.2,
            // 3.5 and 3.8, and 4.1 above 15 bids. Example: 2 bids, ratio 1.5 and base 4 give
            // round(6.8 × 2.25 × 1.5) = round(22.95) = 23.
            percent_interest = (int)Math.round( (percent_interest + 0.8) * interest_factor * 1.5 );
        } else if(numOffers >= 1 && numOffers <= 3) {
            percent_interest = (int)Math.round( (percent_interest + 2.8) * interest_factor * 1.5 );
        } else if (numOffers >= 4 && numOffers <= 6) {
            percent_interest = (int)Math.round( (percent_interest + 3.2) * interest_factor * 1.5 );
        } else if(numOffers >= 7 && numOffers <= 10) {
            percent_interest = (int)Math.round( (percent_interest + 3.5) * interest_factor * 1.5 );
        } else if(numOffers >= 11 && numOffers <= 15) {
            percent_interest = (int)Math.round( (percent_interest + 3.8) * interest_factor * 1.5 );
        } else {
            percent_interest = (int)Math.round( (percent_interest + 4.1) * interest_factor * 1.5 );
        }


        // Any result above 98 is replaced by 100 minus a random 0 to 7, since Math.random()/15 ×
        // 100 is below 6.67. This keeps the value between 93 and 100.
        if(percent_interest > 98) {
            gauss_factor1 =  (int)Math.round((Math.random() / 15) * 100 );
            percent_interest = 100 - gauss_factor1;

        }

        // Set alongside percent_interest, which the interest thread in onCreate reads as its
        // step count.
        max_progress = percent_interest;

    }

    /**
     * Shows the handling and concentration scores, each on a circle whose color comes from six
     * bands: ≤25 red, 26–45, 46–65, 66–79, 80–90, and above 90 dark green. A score of 70 gets the
     * green circle.
     */
    private void setBallColorsAndValues() {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        hand_ball.setText(formatter.format(player.getHandling_now()));
        conc_ball.setText(formatter.format(player.getConcentration_now()));

        if (player.getHandling_now() <= 25) {  // red
            hand_ball.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp_red));
        } else if (player.getHandling_now() > 25 && player.getHandling_now() <= 45) {
            hand_ball.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp_lessred));
        } else if (player.getHandling_now() > 45 && player.getHandling_now() <= 65) {
            hand_ball.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp_lessgreen));
        } else if (player.getHandling_now() > 65 && player.getHandling_now() <= 79) {
            hand_ball.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp_green));
        } else if (player.getHandling_now() > 79 && player.getHandling_now() <= 90) {
            hand_ball.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            hand_ball.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp_darkgreen));
        }

        // Uses the same band edges as handling, applied to the concentration score.
        if (player.getConcentration_now() <= 25) {  // red
            conc_ball.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp_red));
        } else if (player.getConcentration_now() > 25 && player.getConcentration_now() <= 45) {
            conc_ball.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp_lessred));
        } else if (player.getConcentration_now() > 45 && player.getConcentration_now() <= 65) {
            conc_ball.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp_lessgreen));
        } else if (player.getConcentration_now() > 65 && player.getConcentration_now() <= 79) {
            conc_ball.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp_green));
        } else if (player.getConcentration_now() > 79 && player.getConcentration_now() <= 90) {
            conc_ball.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp_lessdarkgreen));
        } else {
            conc_ball.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp_darkgreen));
        }
    }

    /**
     * Lights one circle per completed round, and all three from round 3 on. Only onCreate reaches
     * the round-0 branch, so it runs once each time the screen opens.
     */
    private void loadUIaboutOffer() {
        /**** 0= nothing, 1=first negotiation, 2=second negotiation, 3=third and final negotiation ****/
        if (round == 0) {
            ball1.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp) );
            ball2.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp) );
            ball3.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp) );

            offered.setText("None");

            /*** Adicionar à lista de TransferCenter a proposta maxima... se quiser ***/
            SQLHandler_transferCentre sqlTrans = new SQLHandler_transferCentre(PlayerNegotiations_GK.this);
            // Writes a transfer row for this player from the user with the amount 100 and the
            // seller's team id. The count and maximum read earlier in onCreate do not include this
            // row.
            sqlTrans.addTransfer(player.getId_jog(),id_user, 100, player.getId_team());
            sqlTrans.close();

        }
        else if( round == 1 ) {
            ball1.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp_accent) );
            ball2.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp) );
            ball3.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp) );

        }
        else if( round == 2 ) {
            ball1.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp_accent) );
            ball2.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp_accent) );
            ball3.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp) );

        }
        else {
            ball1.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp_accent) );
            ball2.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp_accent) );
            ball3.setBackground( ContextCompat.getDrawable(PlayerNegotiations_GK.this, R.drawable.circletextview_32dp_accent) );

        }
    }

    /**
     * Chooses the rival's opening line from the interest bands: above 75, 41–75, 16–40, or 15 and
     * below. The sentence is built on every call but animated only as described for
     * firstSentenceWritten.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        String sentence;

        if(percent_interest > 75)
            sentence = getResources().getString(R.string.negotiations_rival_firsttalk_0) + player.getName()
                    + getResources().getString(R.string.negotiations_rival_firsttalk_1);
        else if (percent_interest > 40 && percent_interest <= 75)
            sentence = getResources().getString(R.string.negotiations_rival_firsttalk_0)
                    + getResources().getString(R.string.negotiations_rival_firsttalk_2) + player.getName() +
                    getResources().getString(R.string.negotiations_rival_firsttalk_3);
        else if (percent_interest > 15 && percent_interest <= 40)
            sentence = getResources().getString(R.string.negotiations_rival_firsttalk_4) + player.getName()
                    + getResources().getString(R.string.negotiations_rival_firsttalk_5);
        else
            sentence = getResources().getString(R.string.negotiations_rival_firsttalk_6) + player.getName()
                    + getResources().getString(R.string.negotiations_rival_firsttalk_7);

        if (hasFocus && !firstSentenceWritten)
            oppositionTalk.animateText(sentence);

        firstSentenceWritten = true;
    }


    @Override
    public void onBackPressed() {

        // Before a final offer, leaving asks for confirmation; after one, the back press is passed
        // straight on.
        if (!isOfferOfficial) {

            AlertDialog.Builder builder = new AlertDialog.Builder(PlayerNegotiations_GK.this);
            builder.setTitle(getResources().getString(R.string.Alert));
            builder.setMessage(getResources().getString(R.string.negotiations_rival_exittalk_0) + player.getName()
                    + getResources().getString(R.string.negotiations_rival_exittalk_1));

            builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // The qualified super is required because inside the anonymous listener a
                    // plain super would refer to the listener's own superclass, not the
                    // activity's.
                    PlayerNegotiations_GK.super.onBackPressed();
                    dialog.cancel();
                }
            });

            builder.setCancelable(false);
            AlertDialog alert = builder.create();
            alert.show();
        }
        else
            super.onBackPressed();
    }


}
