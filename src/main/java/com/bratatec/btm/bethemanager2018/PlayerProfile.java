/*
 * Shows one player's profile, loaded by the id passed in the starting intent, and lets the user
 * either buy that player from another club or list one of their own players for sale. onCreate
 * reads the season state and the player through the database handler classes, fills the views, and
 * animates the fitness and morale rings: a background thread sends timed ticks to a Handler on the
 * UI thread. Whether the buy/sell button stays enabled depends on fields that the check methods
 * fill and then read: per-position squad counts, cash, the computed price and several boolean
 * flags. For that reason getPlayer and getInfoTeam must run before defineButton_buy. Confirming a
 * purchase moves the player, settles both clubs' cash and transfer statistics, logs the transfer
 * and closes the screen. Confirming a sale runs up to three rounds of computed offers from other
 * clubs into the transfer centre.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class PlayerProfile extends AppCompatActivity implements View.OnClickListener {

    protected TextView namePlayer, teamName, posPlayer, nationality, playerValue, playerSalary, playerStars;
    protected TextView hand_label, conc_label, def_label, pass_label, atk_label, skl_label ;
    protected TextView hand_ball, conc_ball, def_ball, pass_ball, atk_ball, skl_ball, fitness_label, morale_label ;
    protected TextView games, atgames, goalsscored, algoalsscored, goalsscored_label, atgoalsscored_label;
    protected RingProgressBar fitness_ring, morale_ring;
    protected ImageView teamBadge, flag;

    /**
     * Ring animation state: the current counters rise by one per tick until they reach pFitness
     * and pMorale, and max_progress_ring is the number of ticks the background thread sends.
     */
    int max_progress_ring = 0, progress_current_fitness = 0 , progress_current_morale = 0;

    /**
     * Set from the "player_id" intent extra and used for every database lookup on this screen,
     * including the transfer-history screen it opens.
     */
    private int id_player;
    private String playerTeamName;
    private Drawable playerTeamBadge;
    /**
     * Copied from the loaded player's team id in getInfoTeam; if it equals userTeam_id the button
     * acts as "sell", otherwise as "buy".
     */
    private int playerTeam_id;
    private int userTeam_id;
    private Player player;

    int season, week;

    /**
     * Each of these flags starts true and the checks can clear it. Any false value disables
     * bt_buysell. In the shown code only playerIsNotTransferMarket is ever set back to true (in
     * teamInfoUSer).
     */
    boolean userHaveCash = true;
    boolean userHaveSpace = true;
    boolean playerIsNotTransferMarket = true;

    /**
     * Target percentages for the two rings, computed near the end of onCreate before the animation
     * thread starts.
     */
    int pFitness, pMorale;

    /**
     * Despite the name, teamInfoRival loads the user's team cash into playerTeamCash, and
     * checkIfBuy compares it with priceTobuy. The N* counts are the user's squad per position id,
     * minus the user's players already listed for sale.
     */
    int playerTeamCash = 0;
    int playerTeamNGK = 0, playerTeamNDEF = 0, playerTeamNMED = 0, playerTeamNATK = 0;

    /**
     * Squad counts of the player's current club, read by checkIfBuy to decide whether that club
     * may give up a player in this position.
     */
    boolean rivalHaveSpace = true;
    int rivalTeamNGK = 0, rivalTeamNDEF = 0, rivalTeamNMED = 0, rivalTeamNATK = 0;
    /**
     * Team id to overall value, loaded by fillOverallbyTeam and used as the divisor when
     * setProposalsToPlayers compares this player's overall with each club's.
     */
    private HashMap<Integer, Integer> allTeamsOVR = new HashMap<>();

    /**
     * Created while the activity is constructed, so it binds to the main thread's looper and its
     * widget updates run there, not on the thread that sends the ticks.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Each message 0 is one animation tick that advances each ring by one step. A ring
            // that has already reached its target is left alone, so with fitness 80 and morale 50
            // the morale ring stops after 50 of the 80 ticks.
            if(msg.what == 0) {
                if ( progress_current_fitness < pFitness ) {
                    progress_current_fitness++;
                    fitness_ring.setProgress(progress_current_fitness);
                    fitness_label.setText(Integer.toString(progress_current_fitness) + "%" + "\nFITNESS");
                    fitness_ring.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {

                        }
                    });
                }
                if ( progress_current_morale < pMorale ) {
                    progress_current_morale++;
                    morale_ring.setProgress(progress_current_morale);
                    morale_label.setText(Integer.toString(progress_current_morale) + "%" + "\nMORALE");
                    morale_ring.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {

                        }
                    });
                }
            }
        }
    };

    protected Button bt_buysell, bt_history;

    /**
     * Builds the whole screen in one pass. It wires the widgets, loads game state and the player,
     * decides the button state, fills in the stats, starts the ring animation and finally shows
     * the nationality flag.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks this screen to portrait regardless of how the device is held.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_player_profile);
        // Widgets
        namePlayer = findViewById(R.id.player_name);
        teamName = findViewById(R.id.player_team_name);
        posPlayer = findViewById(R.id.player_position);
        playerStars = findViewById(R.id.player_stars);
        nationality = findViewById(R.id.player_nation);

        teamBadge = findViewById(R.id.player_teamBadge);
        flag = findViewById(R.id.player_flag);

        playerValue = findViewById(R.id.player_value);
        playerSalary = findViewById(R.id.player_salary);

        fitness_ring = findViewById(R.id.player_progress_bar_fitness);
        morale_ring = findViewById(R.id.player_progress_bar_morale);

        fitness_label = findViewById(R.id.player_fitness);
        morale_label = findViewById(R.id.player_morale);
        hand_ball = findViewById(R.id.player_handling);
        conc_ball = findViewById(R.id.player_concentration);
        def_ball = findViewById(R.id.player_defending);
        pass_ball = findViewById(R.id.player_passing);
        atk_ball = findViewById(R.id.player_attacking);
        skl_ball = findViewById(R.id.player_skill);

        hand_label = findViewById(R.id.hand_label);
        conc_label = findViewById(R.id.conc_label);
        def_label = findViewById(R.id.def_label);
        pass_label = findViewById(R.id.pass_label);
        atk_label = findViewById(R.id.atk_label);
        skl_label = findViewById(R.id.skl_label);

        games = findViewById(R.id.player_games);
        atgames = findViewById(R.id.player_alltime_games);
        goalsscored = findViewById(R.id.player_goalsscored);
        algoalsscored = findViewById(R.id.player_alltime_goalsscored);
        goalsscored_label = findViewById(R.id.player_goalsscored_label);
        atgoalsscored_label = findViewById(R.id.player_atgoalsscored_label);

        bt_buysell = findViewById(R.id.bt_buy_sell);
        bt_history = findViewById(R.id.bt_past_transfers);

        // Both buttons share this activity's onClick, which tells them apart by reference.
        bt_buysell.setOnClickListener(this);
        bt_history.setOnClickListener(this);

        Intent mIntent = getIntent();
        // Falls back to id 0 when the extra is missing.
        id_player = mIntent.getIntExtra("player_id", 0);

        // Integer display format used for value, salary, ratings, games and goals, with locale
        // grouping and no decimals.
        NumberFormat nf2 = NumberFormat.getInstance();
        nf2.setMaximumFractionDigits(0);
        nf2.setMinimumFractionDigits(0);

        // The star strings below are glyphs from this asset font, so playerStars needs this
        // typeface to render them as icons.
        Typeface fontAwesomeFont = Typeface.createFromAsset( getAssets(), "fontawesome-webfont.ttf" );
        String emptyStar = getString(R.string.font_awesome_empty_stars_icon);
        String fullStar = getString(R.string.font_awesome_full_stars_icon);
        String halfStar = getString(R.string.font_awesome_half_stars_icon);
        playerStars.setTypeface(fontAwesomeFont);

        SQLHandler_info sql_info = new SQLHandler_info(this);
        // The value returned by getPlayerId is used as the user's team id for the rest of this
        // screen. Week and season are needed later for the week-23 sell rule and for the
        // transfer-history record.
        userTeam_id = sql_info.getPlayerId();
        week = sql_info.getWeek();
        season = sql_info.getSeason();
        sql_info.close();

        SQLHandler_transferHistory sql_transfer = new SQLHandler_transferHistory(this);
        ArrayList<TransferHistory> allTransferHistories = sql_transfer.getAllTransfersByPlayer(id_player);
        sql_transfer.close();

        // With no recorded transfers the history button is greyed out. This must come after
        // setOnClickListener above, because setting a click listener makes a view clickable again.
        if(allTransferHistories.size() == 0)
        {
            bt_history.setClickable(false);
            bt_history.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        }

        // Getting base player profile info
        getPlayer();
        // Order matters here. getPlayer fills player, getInfoTeam reads player's team and sets
        // playerTeam_id, fillOverallbyTeam loads the map that the sale logic needs, and
        // defineButton_buy uses all of these plus priceTobuy.
        getInfoTeam();
        fillOverallbyTeam();
        defineButton_buy();

        namePlayer.setText(player.getName());
        nationality.setText(player.getNacionality());
        posPlayer.setText(player.getPosicao_description(this));

        teamBadge.setImageDrawable(playerTeamBadge);
        teamName.setText(playerTeamName);

        // Value and salary are shown as whole numbers; for example 1234567.8 becomes "1,234,568"
        // in an English locale.
        playerValue.setText(nf2.format(player.getValor()));
        playerSalary.setText(nf2.format(player.getSalario()));

        // Starts the morale label at 0%, because the animation ticks raise it from there.
        morale_label.setText(String.format("%s", "0%" + "\nMORALE"));

        // Star ratings are matched exactly against whole and half steps from 1 to 5. Any other
        // value, such as 0 or 2.25, leaves the layout's default text.
        if(player.getStars() == 1)
            playerStars.setText(fullStar + "" + emptyStar + "" + emptyStar + "" + emptyStar + "" + emptyStar);
        else if(player.getStars() == 2)
            playerStars.setText(fullStar + "" + fullStar + "" + emptyStar + "" + emptyStar + "" + emptyStar);
        else if(player.getStars() == 3)
            playerStars.setText(fullStar + "" + fullStar + "" + fullStar + "" + emptyStar + "" + emptyStar);
        else if(player.getStars() == 4)
            playerStars.setText(fullStar + "" + fullStar + "" + fullStar + "" + fullStar + "" + emptyStar);
        else if(player.getStars() == 5)
            playerStars.setText(fullStar + "" + fullStar + "" + fullStar + "" + fullStar + "" + fullStar);
        else if(player.getStars() == 1.5)
            playerStars.setText(fullStar + "" + halfStar + "" + emptyStar + "" + emptyStar + "" + emptyStar);
        else if(player.getStars() == 2.5)
            playerStars.setText(fullStar + "" + fullStar + "" + halfStar + "" + emptyStar + "" + emptyStar);
        else if(player.getStars() == 3.5)
            playerStars.setText(fullStar + "" + fullStar + "" + fullStar + "" + halfStar + "" + emptyStar);
        else if(player.getStars() == 4.5)
            playerStars.setText(fullStar + "" + fullStar + "" + fullStar + "" + fullStar + "" + halfStar);

        // Position id 0 shows only handling and concentration and greys out the four outfield
        // ratings. Its goal statistics are goals conceded and the labels are renamed to match.
        if(player.getPosicao_id() == 0) {
            hand_ball.setText(nf2.format(player.getHandling_now()));
            conc_ball.setText(nf2.format(player.getConcentration_now()));

            def_ball.setText("");
            pass_ball.setText("");
            atk_ball.setText("");
            skl_ball.setText("");

            // Colour bands by rating: up to 25 red, 26–45 less red, 46–65 less green, 66–79 green,
            // 80–90 less dark green, above 90 dark green. For example, handling 70 gets the green
            // circle.
            if (player.getHandling_now() <= 25)
                hand_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
            else if (player.getHandling_now() > 25 && player.getHandling_now() <= 45)
                hand_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
            else if (player.getHandling_now() > 45 && player.getHandling_now() <= 65)
                hand_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
            else if (player.getHandling_now() > 65 && player.getHandling_now() <= 79)
                hand_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
            else if (player.getHandling_now() > 79 && player.getHandling_now() <= 90)
                hand_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
            else
                hand_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));

            if (player.getConcentration_now() <= 25)
                conc_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
            else if (player.getConcentration_now() > 25 && player.getConcentration_now() <= 45)
                conc_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
            else if (player.getConcentration_now() > 45 && player.getConcentration_now() <= 65)
                conc_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
            else if (player.getConcentration_now() > 65 && player.getConcentration_now() <= 79)
                conc_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
            else if (player.getConcentration_now() > 79 && player.getConcentration_now() <= 90)
                conc_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
            else
                conc_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));

            // The unused rating labels get the disabled colour and their circles are emptied, so
            // only the relevant ratings stand out.
            def_label.setTextColor(ContextCompat.getColor(this, R.color.colorTextDisabled2));
            pass_label.setTextColor(ContextCompat.getColor(this, R.color.colorTextDisabled2));
            atk_label.setTextColor(ContextCompat.getColor(this, R.color.colorTextDisabled2));
            skl_label.setTextColor(ContextCompat.getColor(this, R.color.colorTextDisabled2));

            def_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_empty));
            pass_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_empty));
            atk_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_empty));
            skl_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_empty));

            goalsscored.setText(nf2.format(player.getGolos_concedidos_epoca()));
            algoalsscored.setText(nf2.format(player.getGolos_concedidos_total()));
            goalsscored_label.setText("Goals conceded");
            atgoalsscored_label.setText("All-time goals conceded");

        } else {
            // Every other position id shows defence, passing, attacking and skill with the same
            // colour bands, and blanks the two ratings used only for position 0.
            hand_ball.setText("");
            conc_ball.setText("");

            def_ball.setText(nf2.format(player.getDefence_now()));
            pass_ball.setText(nf2.format(player.getPassing_now()));
            atk_ball.setText(nf2.format(player.getAttacking_now()));
            skl_ball.setText(nf2.format(player.getSkill_now()));

            if (player.getPassing_now() <= 25)
                pass_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
            else if (player.getPassing_now() > 25 && player.getPassing_now() <= 45)
                pass_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
            else if (player.getPassing_now() > 45 && player.getPassing_now() <= 65)
                pass_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
            else if (player.getPassing_now() > 65 && player.getPassing_now() <= 79)
                pass_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
            else if (player.getPassing_now() > 79 && player.getPassing_now() <= 90)
                pass_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
            else
                pass_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));

            if (player.getDefence_now() <= 25)
                def_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
            else if (player.getDefence_now() > 25 && player.getDefence_now() <= 45)
                def_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
            else if (player.getDefence_now() > 45 && player.getDefence_now() <= 65)
                def_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
            else if (player.getDefence_now() > 65 && player.getDefence_now() <= 79)
                def_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
            else if (player.getDefence_now() > 79 && player.getDefence_now() <= 90)
                def_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
            else
                def_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));

            if (player.getAttacking_now() <= 25)
                atk_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
            else if (player.getAttacking_now() > 25 && player.getAttacking_now() <= 45)
                atk_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
            else if (player.getAttacking_now() > 45 && player.getAttacking_now() <= 65)
                atk_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
            else if (player.getAttacking_now() > 65 && player.getAttacking_now() <= 79)
                atk_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
            else if (player.getAttacking_now() > 79 && player.getAttacking_now() <= 90)
                atk_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
            else
                atk_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));

            if (player.getSkill_now() <= 25)
                skl_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
            else if (player.getSkill_now() > 25 && player.getSkill_now() <= 45)
                skl_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
            else if (player.getSkill_now() > 45 && player.getSkill_now() <= 65)
                skl_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
            else if (player.getSkill_now() > 65 && player.getSkill_now() <= 79)
                skl_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
            else if (player.getSkill_now() > 79 && player.getSkill_now() <= 90)
                skl_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
            else
                skl_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));

            hand_label.setTextColor(ContextCompat.getColor(this, R.color.colorTextDisabled2));
            conc_label.setTextColor(ContextCompat.getColor(this, R.color.colorTextDisabled2));

            hand_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_empty));
            conc_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_empty));

            // Outfield players show goals scored; the labels keep their layout text.
            goalsscored.setText(nf2.format(player.getGolos_epoca()));
            algoalsscored.setText(nf2.format(player.getGolos_total()));


        }

        games.setText(nf2.format(player.getJogos_epoca()));
        atgames.setText(nf2.format(player.getJogos_total()));

        // (0.8 + x*0.4)*100
        pMorale = (int) Math.round((player.getMoral()-0.8)*100.0/0.4);

        // The morale line above undoes the stored scale (stored = 0.8 + 0.4·x), so a stored 1.0
        // gives (0.2)·100/0.4 = 50% and 1.2 gives 100%. Fitness is already a percentage and is
        // only rounded.
        pFitness = (int) Math.round(player.getFitness());

        // The tick count is the larger target, so that both rings can reach their own value.
        if(pFitness >= pMorale)
            max_progress_ring = pFitness;
        else
            max_progress_ring = pMorale;

        // Sends one tick every 25 ms. With a larger target of 80 the animation takes about 2
        // seconds. If both targets are 0 or less, no ticks are sent and the rings stay empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for ( int i = 0; i < max_progress_ring; i++) {
                    try {
                        Thread.sleep(25L);
                        mHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        }).start();

        // The nationality table maps the player's nationality to a drawable name, which is then
        // resolved to a resource id by name.
        SQLHandler_nacionality sql_nation = new SQLHandler_nacionality(this);

        String png = sql_nation.getPNG(player.getNacionality()); // flag

        sql_nation.close();

        Resources res = getResources();
        // getIdentifier returns 0 when no drawable has that name, so the stored name must match a
        // drawable in this package.
        int resID = res.getIdentifier(png , "drawable", getPackageName());
        Drawable drawable = res.getDrawable(resID);

        flag.setVisibility(View.VISIBLE);
        flag.setImageDrawable(drawable);
    }

    /**
     * Loads the player record for id_player into the player field, which almost every other method
     * on this screen reads.
     */
    private void getPlayer()
    {
        SQLHandler_player sql_player = new SQLHandler_player(this);

        player = sql_player.getPlayerByID(id_player);

        sql_player.close();
    }

    /**
     * Looks up the name and badge drawable of the player's current club and records its id.
     * Requires getPlayer to have run first.
     */
    private void getInfoTeam()
    {
        SQLHandler_team sql_team = new SQLHandler_team(this);
        playerTeamName = sql_team.getTeamNameByID(player.getId_team());
        String d = sql_team.getTeamBadgeByID(player.getId_team());
        sql_team.close();
        Resources res = getResources();
        int resID = res.getIdentifier(d , "drawable", getPackageName());
        playerTeamBadge = res.getDrawable(resID);

        playerTeam_id = player.getId_team();
    }

    /**
     * Decides whether the button sells or buys. For the user's own player it only checks whether
     * selling is allowed. For anyone else it computes the price, labels the button, then checks
     * whether buying is allowed.
     */
    private void defineButton_buy()
    {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(1);
        nf.setMinimumFractionDigits(1);

        if(playerTeam_id == userTeam_id)
        {
            checkIfsell();
        }
        else
        {
            // The asking price is 3.824 times the player's value, rounded to one decimal place in
            // millions. For example, value 1,000,000 gives 3,824,000, then 38.24 rounds to 38,
            // price2 is 3.8, priceTobuy is 3,800,000 and the label reads "BUY FOR 3.8M".
            double price = player.getValor()*3.824;
            double price2 = Math.round(price/100000.0)/10.0;
            priceTobuy = (int) Math.round(100000.0*10.0*price2);
            bt_buysell.setText("BUY FOR " + nf.format(price2) + "M");
            checkIfBuy();
        }
    }

    /**
     * Disables selling when any rule fails: the squad, after subtracting players already listed,
     * is 18 or fewer; the week is 23; the player's position count is below its minimum; or the
     * player is already listed.
     */
    private void checkIfsell()
    {
        teamInfoUSer();

        // These counts include this player. For example, 19 remaining players passes this rule,
        // but 18 fails it.
        if((playerTeamNATK+playerTeamNGK+playerTeamNMED+playerTeamNDEF)<=18)
            userHaveSpace = false;

        // Week 23 blocks all sales regardless of squad size.
        if(week==23)
            userHaveSpace = false;

        // Per-position minimums before a sale: position 0 needs at least 3, positions 1 and 2 need
        // 6 each, and position 3 needs 4. With exactly 3 of position 0 the sale is allowed.
        if(player.getPosicao_id()==0)
        {
            if(playerTeamNGK<3)
                userHaveSpace = false;
        }
        else if(player.getPosicao_id()==1)
        {
            if(playerTeamNDEF<6)
                userHaveSpace = false;
        }
        else if(player.getPosicao_id()==2)
        {
            if(playerTeamNMED<6)
                userHaveSpace = false;
        }
        else if(player.getPosicao_id()==3)
        {
            if(playerTeamNATK<4)
                userHaveSpace = false;
        }

        if(!playerIsNotTransferMarket || !userHaveSpace)
        {
            bt_buysell.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
            bt_buysell.setClickable(false);
        }
    }

    /**
     * Recounts the user's squad per position id, then subtracts every player the user already has
     * listed for sale. It also sets playerIsNotTransferMarket from that listing. Any position id
     * other than 0, 1 or 2 is counted in the last group.
     */
    private void teamInfoUSer()
    {
        // Reset first because checkIfsell and checkIfBuy can both call this, and defineButton_buy
        // runs again after a sale.
        playerTeamNGK = 0;
        playerTeamNDEF = 0;
        playerTeamNMED = 0;
        playerTeamNATK = 0;

        SQLHandler_player sql_player = new SQLHandler_player(this);

        ArrayList<Player> players = sql_player.getPlayers(userTeam_id);

        for(int i = 0; i < players.size(); i++)
        {
            if(players.get(i).getId_jog()== id_player)
                playerIsNotTransferMarket = false;
            if(players.get(i).getPosicao_id()==0)
                playerTeamNGK++;
            else if(players.get(i).getPosicao_id()==1)
                playerTeamNDEF++;
            else if(players.get(i).getPosicao_id()==2)
                playerTeamNMED++;
            else
                playerTeamNATK++;
        }

        // Check transfer centre players
        SQLHandler_transferCentre sql_transfer = new SQLHandler_transferCentre(this);

        // The ids of the user's players that the transfer centre holds as being sold.
        ArrayList<Integer> id_players = sql_transfer.getUserPlayersSellingIds(userTeam_id);

        sql_transfer.close();

        // The sql_player connection stays open until this second query, which turns the listed ids
        // back into full player records so their positions are known.
        ArrayList<Player> sellingPlayers = sql_player.getPlayers(id_players);

        sql_player.close();

        // Reset before the scan, so the flag ends up false only when this player's id appears
        // among the user's listed ids.
        playerIsNotTransferMarket = true;

        for(int i =0 ; i < id_players.size() ; i++)
            if(id_players.get(i) == id_player)
                playerIsNotTransferMarket = false;

        // A listed player no longer counts toward the squad. For example, 6 players at position 1
        // with 2 listed leaves a count of 4.
        for(int i = 0; i < sellingPlayers.size(); i++)
        {
            if(sellingPlayers.get(i).getPosicao_id()==0)
                playerTeamNGK--;
            else if(sellingPlayers.get(i).getPosicao_id()==1)
                playerTeamNDEF--;
            else if(sellingPlayers.get(i).getPosicao_id()==2)
                playerTeamNMED--;
            else
                playerTeamNATK--;
        }
    }

    /**
     * Counts the current club's squad per position id, with no deduction for listings, and loads
     * the user's cash into playerTeamCash for the affordability check.
     */
    private void teamInfoRival()
    {
        rivalTeamNGK = 0;
        rivalTeamNDEF = 0;
        rivalTeamNMED = 0;
        rivalTeamNATK = 0;

        SQLHandler_player sql_player = new SQLHandler_player(this);

        ArrayList<Player> players = sql_player.getPlayers(playerTeam_id);

        sql_player.close();

        for(int i = 0; i < players.size(); i++)
        {
            if(players.get(i).getPosicao_id()==0)
                rivalTeamNGK++;
            else if(players.get(i).getPosicao_id()==1)
                rivalTeamNDEF++;
            else if(players.get(i).getPosicao_id()==2)
                rivalTeamNMED++;
            else
                rivalTeamNATK++;
        }

        SQLHandler_team sql_team = new SQLHandler_team(this);

        playerTeamCash = sql_team.getTeamCashByID(userTeam_id);

        sql_team.close();
    }


    /**
     * numBuysUser is filled by getNumBuysUser; numSellsCPU is subtracted from the club's total in
     * checkIfBuy's last branch. priceTobuy is the whole-unit buy price from defineButton_buy, a
     * multiple of 100,000.
     */
    int numBuysUser = 0;
    int numSellsCPU = 0;
    int priceTobuy = 0;

    /**
     * Sets numBuysUser to the number of ids that getUserPlayersSellingIds returns for the user's
     * team.
     */
    private void getNumBuysUser()
    {
        SQLHandler_transferCentre sql_transfer = new SQLHandler_transferCentre(this);

        ArrayList<Integer> players = sql_transfer.getUserPlayersSellingIds(userTeam_id);

        numBuysUser = players.size();

        sql_transfer.close();
    }

    /**
     * Disables buying when any rule fails. The player must not be in any transfer-centre entry,
     * the user's cash must cover priceTobuy, the user's squad must stay under 25, and the selling
     * club must keep its per-position minimum.
     */
    private void checkIfBuy()
    {
        getNumBuysUser();
        teamInfoUSer();
        teamInfoRival();

        SQLHandler_transferCentre sql_transfer = new SQLHandler_transferCentre(this);
        // Any entry naming this player, from any club, blocks a direct purchase.
        ArrayList<TransferCentre> players = sql_transfer.getAllUniqueTransfers();
        sql_transfer.close();

        for(int i=0; i < players.size(); i++)
            if(players.get(i).getId_player() == id_player)
                playerIsNotTransferMarket = false;

        if(playerTeamCash < priceTobuy)
            userHaveCash = false;

        // The position counts already had the listed players subtracted, and numBuysUser is the
        // size of that same id list. For example, 24 players with 2 listed gives 22 + 2 = 24,
        // which is allowed, while 25 fails.
        if((playerTeamNATK+playerTeamNGK+playerTeamNMED+playerTeamNDEF+numBuysUser) >= 25)
            userHaveSpace = false;

        // The selling club uses the same minimums as the user's own sales (3, 6, 6, 4) for
        // position ids 0 to 3.
        if(player.getPosicao_id()==0)
        {
            if(rivalTeamNGK<3)
                rivalHaveSpace = false;
        }
        else if(player.getPosicao_id()==1)
        {
            if(rivalTeamNDEF<6)
                rivalHaveSpace = false;
        }
        else if(player.getPosicao_id()==2)
        {
            if(rivalTeamNMED<6)
                rivalHaveSpace = false;
        }
        else if(player.getPosicao_id()==3)
        {
            if(rivalTeamNATK<4)
                rivalHaveSpace = false;
        }
        else
        {
            // Only position ids outside 0–3 reach this branch, which instead requires the club to
            // keep at least 19 players after numSellsCPU is subtracted.
            if((rivalTeamNGK+rivalTeamNDEF+rivalTeamNMED+rivalTeamNATK-numSellsCPU)<19)
                rivalHaveSpace = false;
        }

        if(!playerIsNotTransferMarket || !userHaveCash || !userHaveSpace || !rivalHaveSpace)
        {
            bt_buysell.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
            bt_buysell.setClickable(false);
        }
    }

    /**
     * Shows a confirmation dialog that cannot be dismissed by tapping outside it, so the user must
     * pick Yes or No. The buy message shows the full price as a whole number.
     */
    private void definePopUp_buy_sell()
    {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        if(playerTeam_id == userTeam_id)
        {
            AlertDialog.Builder helpBuilder = new AlertDialog.Builder( this );
            helpBuilder.setTitle("Info");
            helpBuilder.setMessage("Are you sure you want to sell " + player.getName() + "?");
            helpBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    dialog.cancel();
                }
            });
            helpBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                    // Generates the clubs' offers for this player, then re-runs the button check.
                    // The new listing makes playerIsNotTransferMarket false, so the sell button
                    // becomes disabled.
                    setProposalsToPlayers();
                    defineButton_buy();
                    dialog.cancel();
                }
            });
            helpBuilder.setCancelable(false);
            AlertDialog helpDialog = helpBuilder.create();
            helpDialog.show();
        }
        else
        {
            AlertDialog.Builder helpBuilder = new AlertDialog.Builder( this );
            helpBuilder.setTitle("Info");
            helpBuilder.setMessage("Are you sure you want to buy " + player.getName() + " for " + nf.format(priceTobuy) + "?");
            helpBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            helpBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                    // The flag is cleared before the purchase, although buyPlayerNow ends by
                    // closing the screen.
                    playerIsNotTransferMarket = false;
                    buyPlayerNow();
                    dialog.cancel();
                }
            });
            helpBuilder.setCancelable(false);
            AlertDialog helpDialog = helpBuilder.create();
            helpDialog.show();
        }
    }

    /**
     * Completes a direct purchase at priceTobuy. It moves the player to the user's team, pays the
     * selling club, charges the user, updates both clubs' and managers' transfer totals, records
     * the history entry and closes the screen.
     */
    private void buyPlayerNow()
    {
        SQLHandler_player sql_player = new SQLHandler_player(this);
        SQLHandler_team sql_team = new SQLHandler_team(this);
        SQLHandler_manager sql_manager = new SQLHandler_manager(this);
        SQLHandler_transferHistory sql_history = new SQLHandler_transferHistory(this);

        // The player's goal count for the current club is reset before the team id changes to the
        // user's team.
        sql_player.setGolosInThisTeam(player.getId_jog(), 0);
        sql_player.setIdTeam(player.getId_jog(), userTeam_id);

        // Cash is re-read from the database for each club just before it is updated, not taken
        // from fields loaded earlier.
        int cash = sql_team.getTeamCashByID(playerTeam_id);

        sql_team.setCash(cash + priceTobuy, playerTeam_id);

        int topTransferOut = sql_team.getTopTransferOut(playerTeam_id);
        int transferOut = sql_team.getTransferOut(playerTeam_id);
        double allTransferOut = sql_team.getAllTransferOut(playerTeam_id);

        // Running totals are kept in millions with one decimal place. For example, 3,800,000 gives
        // 38 after dividing by 100,000 and rounding, then 3.8 is added. The plain transfer-out sum
        // on the next line is kept in whole units.
        allTransferOut += (double) Math.round(priceTobuy/100000.0)/10.0;

        sql_team.setTransferOut(priceTobuy + transferOut, playerTeam_id);
        sql_team.setAllTransferOut(allTransferOut, playerTeam_id);
        // The record sale and its player id are replaced only by a strictly higher price, so a tie
        // keeps the earlier record.
        if(priceTobuy>topTransferOut)
        {
            sql_team.setTopTransferOut(priceTobuy, playerTeam_id);
            sql_team.setTopTransferOut_id(player.getId_jog(), playerTeam_id);
        }

        cash = sql_team.getTeamCashByID(userTeam_id);
        sql_team.setCash(cash - priceTobuy, userTeam_id);

        int topTransferIn = sql_team.getTopTransferIn(userTeam_id);
        int transferIn = sql_team.getTransferIn(userTeam_id);
        double allTransferIn = sql_team.getAllTransferIn(userTeam_id);

        allTransferIn += (double) Math.round(priceTobuy/100000.0)/10.0;

        sql_team.setTransferIn(priceTobuy + transferIn , userTeam_id);
        sql_team.setAllTransferIn(allTransferIn , userTeam_id);
        if(priceTobuy>topTransferIn)
        {
            sql_team.setTopTransferIn(priceTobuy, userTeam_id);
            sql_team.setTopTransferIn_id(player.getId_jog(), userTeam_id);
        }

        // Manager totals are keyed by team id: the buyer's manager gains one incoming player and
        // the price in millions, and the seller's manager gains one outgoing player.
        double allTransferIn_man = sql_manager.getAllTransferIn(userTeam_id);

        allTransferIn_man += (double) Math.round(priceTobuy/100000.0)/10.0;

        sql_manager.setNPlayersIn(sql_manager.getNPlayersIn(userTeam_id) + 1 , userTeam_id);
        sql_manager.setAllTransferIn(allTransferIn_man, userTeam_id);

        double allTransferOut_man = sql_manager.getAllTransferOut(playerTeam_id);

        allTransferOut_man += (double) Math.round(priceTobuy/100000.0)/10.0;

        sql_manager.setNPlayersOut(sql_manager.getNPlayersOut(playerTeam_id) + 1, playerTeam_id);
        sql_manager.setAllTransferOut(allTransferOut_man, playerTeam_id);

        // The value stored in the history is re-read from the player table after the move, next to
        // the price actually paid.
        sql_history.addTransfer(season, week, playerTeam_id, userTeam_id, sql_player.getPlayerValor(player.getId_jog()), priceTobuy, player.getId_jog());

        sql_history.close();
        sql_manager.close();
        sql_player.close();
        sql_team.close();

        // Closes the profile once the purchase is written, so the screen never shows the player
        // with outdated ownership.
        finish();
    }

    /**
     * Lists the user's player for sale by generating offers from the other clubs in up to three
     * rounds. Round one only finds the best possible offer and writes nothing. Round two writes
     * qualifying offers if that best offer was above 95% of value. Round three runs only when
     * round two produced nothing and the best offer was above 90%. Offers reduce each bidder's
     * cash in memory, and the cash is saved at the end.
     */
    private void setProposalsToPlayers()
    {
        SQLHandler_transferCentre sqlHandler_transferCentre = new SQLHandler_transferCentre(this);
        HashMap<Integer, Double> bestOfferByPlayer_round1 = new HashMap<>();
        int valueMaxOffer = 0;

        SQLHandler_team sql_teams = new SQLHandler_team(this);
        ArrayList<Team> allTeams = sql_teams.getAllTeamData();
        sql_teams.close();

        for(int i=0; i < allTeams.size(); i++) {
            // A club may bid only if it is neither the user's nor the player's current club and
            // 80% of its cash exceeds the player's value.
            if (allTeams.get(i).getId() != userTeam_id && allTeams.get(i).getId() != player.getId_team() && allTeams.get(i).getCash() * 0.8 > player.getValor() ) {
                int numPlayers = allTeams.get(i).getNumPlayer(this);
                double indexSalary = 0.0, indexOverall = 0.0;
                // rand falls in [0, 0.2). It adds noise to the offer and, when an offer is capped,
                // scales the cap.
                double rand = Math.random() / 5.0;
                double bank = allTeams.get(i).bankruptIndex(this);
                // The salary factor is based on the club's bankrupt index minus the salary, scaled
                // by 22/50,000,000, and mapped to bands. Below −0.12 it is 0, which makes the
                // offer negative apart from the noise. From 0.5 upward it is 1.65. For example,
                // aux 0.07 gives indexSalary 1.0.
                double aux = (bank - player.getSalario()) * 22.0 / 50000000.0;
                // The ratio of the player's overall to the club's overall. Above 1 means the
                // player would be above that club's level, which raises indexOverall.
                double aux2 = player.getOverall_now() / allTeamsOVR.get(allTeams.get(i).getId());

                SQLHandler_transferCentre sql_transfer = new SQLHandler_transferCentre(this);

                ArrayList<Integer> id_players = sql_transfer.getPlayersBuyingIds(allTeams.get(i).getId());

                sql_transfer.close();

                // Players the club is already buying count toward its squad size for the
                // squad-size adjustments below.
                numPlayers += id_players.size();

                // Check Salary
                if (aux < -0.12)
                    indexSalary = 0.0;
                else if (aux >= -0.12 && aux < -0.05)
                    indexSalary = 0.4;
                else if (aux >= -0.05  && aux < 0.0)
                    indexSalary = 0.5;
                else if (aux >= 0.0 && aux < 0.05)
                    indexSalary = 0.8;
                else if (aux >= 0.05 && aux < 0.1)
                    indexSalary = 1.0;
                else if (aux >= 0.1 && aux < 0.2)
                    indexSalary = 1.3;
                else if (aux >= 0.2 && aux < 0.5)
                    indexSalary = 1.53;
                else if (aux >= 0.5)
                    indexSalary = 1.65;

                if (aux2 < 0.6)
                    indexOverall = 0.4;
                else if (aux2 >= 0.6 && aux2 < 0.8)
                    indexOverall = 0.6;
                else if (aux2 >= 0.8 && aux2 < 0.9)
                    indexOverall = 0.75;
                else if (aux2 >= 0.9 && aux2 < 0.95)
                    indexOverall = 0.85;
                else if (aux2 >= 0.95 && aux2 < 1.0)
                    indexOverall = 0.9;
                else if (aux2 >= 1.0 && aux2 < 1.05)
                    indexOverall = 1.04;
                else if (aux2 >= 1.05 && aux2 < 1.1)
                    indexOverall = 1.25;
                else if (aux2 >= 1.1 && aux2 < 1.2)
                    indexOverall = 1.45;
                else if (aux2 >= 1.2)
                    indexOverall = 1.5;

                // Worked example: aux2 1.0 gives indexOverall 1.04, plus 1.0/4.2 ≈ 0.238, for
                // 1.278. With indexSalary 1.0, that times 0.9 is 1.150, minus 0.1 is 1.050, and
                // with rand 0.1 the result is 1.150. A 1,000,000 player then draws an offer of
                // about 1,150,000.
                double indexTotal = (indexOverall + (aux2 / 4.2)) * indexSalary * 0.9 - 0.1 + rand;

                // Smaller squads bid a little more and a squad of 24 a little less. At 25 or more
                // the factor becomes 0, so the offer is 0.
                if (numPlayers < 19) {
                    indexTotal *= 1.05;
                }
                if (numPlayers == 19) {
                    indexTotal *= 1.02;
                }
                if (numPlayers == 24) {
                    indexTotal *= 0.95;
                }
                if (numPlayers >= 25) {
                    indexTotal = 0.0;
                }

                // Offer
                int offer = (int) Math.round(player.getValor() * indexTotal);

                // An offer above 80% of cash is replaced by 80% of cash times (1 + rand/2), which
                // lands between 80% and 88% of the club's cash.
                if (offer > allTeams.get(i).getCash() * 0.8)
                    offer = (int) Math.round(allTeams.get(i).getCash() * 0.8 * (1.0 + rand / 2.0));

                // Round one keeps only the highest offer; nothing is written to the transfer
                // centre yet.
                if (offer > valueMaxOffer)
                    valueMaxOffer = offer;
            }
        }

        // Stored as a ratio of value. For example, a best offer of 1,150,000 on a 1,000,000 player
        // stores 1.15. A best offer of 0 stores 0, which blocks both later rounds.
        bestOfferByPlayer_round1.put(player.getId_jog(), (double) valueMaxOffer / player.getValor());

        for(int i=0; i < allTeams.size(); i++) {
            // Round two runs only when the round-one best offer exceeded 95% of value. Clubs are
            // filtered exactly as in round one.
            if (allTeams.get(i).getId() != userTeam_id &&  allTeams.get(i).getId() != player.getId_team() && allTeams.get(i).getCash() * 0.8 > player.getValor() && bestOfferByPlayer_round1.get(player.getId_jog()) > 0.95) {
                int numPlayers = allTeams.get(i).getNumPlayer(this);
                double indexSalary = 0.0, indexOverall = 0.0;
                double rand = Math.random() / 5.0;
                double bank = allTeams.get(i).bankruptIndex(this);
                double aux = (bank - player.getSalario()) * 22.0 / 50000000.0;
                double aux2 = player.getOverall_now() / allTeamsOVR.get(allTeams.get(i).getId());

                numPlayers += sqlHandler_transferCentre.getPlayersBuyingIds(allTeams.get(i).getId()).size();

                // Check Salary
                if (aux < -0.12)
                    indexSalary = 0.0;
                else if (aux >= -0.12 && aux < -0.05)
                    indexSalary = 0.4;
                else if (aux >= -0.05 && aux < 0.0)
                    indexSalary = 0.5;
                else if (aux >= 0.0 && aux < 0.05) {
                    indexSalary = 0.8;
                } else if (aux >= 0.05 && aux < 0.1)
                    indexSalary = 1.0;
                else if (aux >= 0.1 && aux < 0.2)
                    indexSalary = 1.3;
                else if (aux >= 0.2 && aux < 0.5)
                    indexSalary = 1.53;
                else if (aux >= 0.5)
                    indexSalary = 1.65;

                // The second round raises the salary factor by 8%. The index formula below applies
                // another 1.08, and some overall bands are higher than in round one.
                indexSalary *= 1.08;

                if (aux2 < 0.6)
                    indexOverall = 0.4;
                else if (aux2 >= 0.6 && aux2 < 0.8)
                    indexOverall = 0.6;
                else if (aux2 >= 0.8 && aux2 < 0.9)
                    indexOverall = 0.75;
                else if (aux2 >= 0.9 && aux2 < 0.95)
                    indexOverall = 0.95;
                else if (aux2 >= 0.95 && aux2 < 1.0)
                    indexOverall = 1.0;
                else if (aux2 >= 1.0 && aux2 < 1.05)
                    indexOverall = 1.1;
                else if (aux2 >= 1.05 && aux2 < 1.1)
                    indexOverall = 1.25;
                else if (aux2 >= 1.1 && aux2 < 1.2)
                    indexOverall = 1.45;
                else if (aux2 >= 1.2)
                    indexOverall = 1.5;

                double indexTotal = (indexOverall + (aux2 / 4.2)) * 1.08 * indexSalary * 0.9 - 0.1 + rand;

                if (numPlayers < 19) {
                    indexTotal *= 1.05;
                }
                if (numPlayers == 19) {
                    indexTotal *= 1.02;
                }
                if (numPlayers == 24) {
                    indexTotal *= 0.95;
                }
                if (numPlayers >= 25) {
                    indexTotal = 0.0;
                }

                // Offer
                int offer = (int) Math.round(player.getValor() * indexTotal);

                if (offer > allTeams.get(i).getCash() * 0.8)
                    offer = (int) Math.round(allTeams.get(i).getCash() * 0.8 * (1.0 + rand / 2.0));

                // An offer is written only if it reaches the player's value and 80% of the
                // round-one best. For ratios up to 1.25, the value condition is the stricter one.
                if (offer >= bestOfferByPlayer_round1.get(player.getId_jog()) * 0.8 * player.getValor() && offer >= player.getValor()) {
                    sqlHandler_transferCentre.addTransfer(player.getId_jog(), allTeams.get(i).getId(), offer, player.getId_team());
                    // Offers already written are deducted from the club's in-memory cash, so later
                    // checks and the final cash update see the reduced amount.
                    allTeams.get(i).setCash(allTeams.get(i).getCash() - offer);
                }
            }
        }

        // Re-reads which players now have offers, so the third round can be skipped when round two
        // placed at least one for this player.
        ArrayList<Integer> withOffer = sqlHandler_transferCentre.getIDsOffers();

        boolean haveOffer = false;

        for(int k = 0; k<withOffer.size(); k++)
            if(player.getId_jog() == withOffer.get(k))
                haveOffer = true;

        // Round three runs only without an existing offer and with a round-one best above 90% of
        // value. Here numPlayers is the squad alone, without players being bought.
        if(!haveOffer) {
            for (int i = 0; i < allTeams.size(); i++) {
                if (allTeams.get(i).getId() != userTeam_id &&  allTeams.get(i).getId() != player.getId_team() && allTeams.get(i).getCash() * 0.8 > player.getValor() && bestOfferByPlayer_round1.get(player.getId_jog()) > 0.9) {
                    int numPlayers = allTeams.get(i).getNumPlayer(this);
                    double indexSalary = 0.0, indexOverall = 0.0;
                    double rand = Math.random() / 5.0;
                    double bank = allTeams.get(i).bankruptIndex(this);
                    double aux = (bank - player.getSalario()) * 22.0 / 50000000.0;
                    double aux2 = player.getOverall_now() / allTeamsOVR.get(allTeams.get(i).getId());

                    // Check Salary
                    if (aux < -0.12)
                        indexSalary = 0.0;
                    else if (aux >= -0.12 && aux < -0.05)
                        indexSalary = 0.4;
                    else if (aux >= -0.05 && aux < 0.0)
                        indexSalary = 0.5;
                    else if (aux >= 0.0 && aux < 0.05) {
                        indexSalary = 0.8;
                    } else if (aux >= 0.05 && aux < 0.1)
                        indexSalary = 1.0;
                    else if (aux >= 0.1 && aux < 0.2)
                        indexSalary = 1.3;
                    else if (aux >= 0.2 && aux < 0.5)
                        indexSalary = 1.53;
                    else if (aux >= 0.5)
                        indexSalary = 1.65;

                    if (aux2 < 0.6)
                        indexOverall = 0.4;
                    else if (aux2 >= 0.6 && aux2 < 0.8)
                        indexOverall = 0.6;
                    else if (aux2 >= 0.8 && aux2 < 0.9)
                        indexOverall = 0.75;
                    else if (aux2 >= 0.9 && aux2 < 0.95)
                        indexOverall = 0.95;
                    else if (aux2 >= 0.95 && aux2 < 1.0)
                        indexOverall = 1.0;
                    else if (aux2 >= 1.0 && aux2 < 1.05)
                        indexOverall = 1.1;
                    else if (aux2 >= 1.05 && aux2 < 1.1)
                        indexOverall = 1.25;
                    else if (aux2 >= 1.1 && aux2 < 1.2)
                        indexOverall = 1.45;
                    else if (aux2 >= 1.2)
                        indexOverall = 1.5;

                    // Round three divides aux2 by 4.0 instead of 4.2, keeps only the under-19 and
                    // 25-or-more adjustments, and applies a 1.1 boost afterwards.
                    double indexTotal = (indexOverall + (aux2 / 4.0)) * indexSalary * 0.9 - 0.1 + rand;

                    if (numPlayers < 19) {
                        indexTotal *= 1.02;
                    }
                    if (numPlayers >= 25) {
                        indexTotal = 0.0;
                    }

                    indexTotal *= 1.1;

                    // Offer
                    int offer = (int) Math.round(player.getValor() * indexTotal);

                    if (offer > allTeams.get(i).getCash() * 0.8)
                        offer = (int) Math.round(allTeams.get(i).getCash() * 0.8 * (1.0 + rand / 2.0));

                    // The bar is lower, at half of the round-one best, but the offer must still be
                    // at least the player's value.
                    if (offer >= bestOfferByPlayer_round1.get(player.getId_jog()) * 0.5 * player.getValor() && offer >= player.getValor()) {
                        sqlHandler_transferCentre.addTransfer(player.getId_jog(), allTeams.get(i).getId(), offer, player.getId_team());
                        allTeams.get(i).setCash(allTeams.get(i).getCash() - offer);
                    }
                }
            }
        }

        withOffer.clear();
        withOffer = sqlHandler_transferCentre.getIDsOffers();
        haveOffer = false;

        for(int k = 0; k<withOffer.size();k++)
            if(player.getId_jog() == withOffer.get(k))
                haveOffer = true;

        // With still no offer, an entry with team id 0 and amount 0 is recorded, so the player is
        // listed in the transfer centre even without a bidder.
        if(!haveOffer)
            sqlHandler_transferCentre.addTransfer(player.getId_jog(), 0, 0, player.getId_team());

        sqlHandler_transferCentre.close();

        SQLHandler_team sql_team = new SQLHandler_team(this);
        // Writes every club's in-memory cash back, including the deductions for the offers placed
        // above.
        sql_team.updateTeamsCashWithArrayCup(allTeams);
        sql_team.close();
    }

    /**
     * Loads the team-id-to-overall map. It must run before setProposalsToPlayers, which looks up
     * each bidding club in it.
     */
    private void fillOverallbyTeam()
    {
        SQLHandler_player sql = new SQLHandler_player(this);

        allTeamsOVR = sql.overallByTeam();

        sql.close();
    }

    /**
     * Dispatches by button reference. The buy/sell button opens the confirmation dialog; the
     * history button opens the transfer history for this player under the extra key "id_player".
     */
    @Override
    public void onClick(View v) {
        if(v==bt_buysell)
        {
            definePopUp_buy_sell();
        }
        if(v==bt_history)
        {
            Intent i = new Intent(this,PlayerTransferHistory.class);
            i.putExtra("id_player",id_player);
            startActivity(i);
        }
    }
}
