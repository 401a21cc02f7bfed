/*
 * Runs the screen shown between match weeks. On start it reads the pending transfer-centre rows
 * and sums up the offers for each listed player. It also rolls random injuries and training
 * changes for the user's team, writes them to the database, and shows transfers, injuries and
 * training in three expandable lists. A rewarded-video ad is loaded at start; when it loads, a
 * coin popup adds 10 coins, and onRewarded adds 150 more if the video is watched. Pressing the
 * continue button runs update() on a background task, which commits the previous transfers, trains
 * the CPU teams, refreshes team values, creates new CPU sale listings and bids, and advances the
 * week before the activity finishes. The offer maps built in onCreate are read again by
 * commitOldTransfers, and the per-team maps filled by fillOverallbyTeam and
 * transferCentre_CPUputToSell must be ready before getPlayertoTransfer and setProposalsToPlayers
 * read them.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity is its own click listener for the continue button and its own rewarded-video
 * listener, so both kinds of callback arrive on the methods of this one instance.
 */
public class PosMatchNews extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {
    /**
     * Only view whose clicks onClick acts on; a click starts the background update and unlocks the
     * back button.
     */
    protected Button bt_continue;
    /**
     * Read from getPlayerId() but compared everywhere with team ids (getPlayers, getId_team,
     * getId_team_buyer, getId_team_seller), so it serves as the id of the user's team.
     */
    private int user_id;
    /**
     * Season and week are read once in onCreate. The whole background update works with these
     * values, even after updateWeek writes week + 1 to the database.
     */
    private int season;
    /**
     * Decides whether CPU sale listings are created (before week 22) and whether checkCupWeek
     * queries the league result.
     */
    private int week;

    /**
     * Player id to name, loaded by getInfo and handed to the transfer and injury adapters; the
     * adapters hold this map, so replacing it after they are built would not reach them.
     */
    private HashMap<Integer, String> playersNames = new HashMap<Integer, String>();
    private HashMap<Integer, String> teamNames = new HashMap<Integer, String>();

    /**
     * One row per listed player, as setTrasnfersInfoHashs treats it. Drives both the transfer list
     * rows and the player loop in commitOldTransfers.
     */
    private ArrayList<TransferCentre> uniqueTransfers = new ArrayList<TransferCentre>();
    /**
     * Every offer row, several per player when several teams bid. commitOldTransfers refunds each
     * of them before charging the winning buyer.
     */
    private ArrayList<TransferCentre> allTransfers = new ArrayList<TransferCentre>();

    /**
     * The next three maps are keyed by player id and filled together by setTrasnfersInfoHashs, so
     * they hold the same keys. numOffers counts offers above zero.
     */
    private HashMap<Integer, Integer> numOffers = new HashMap<Integer, Integer>();
    /**
     * Id of the team with the highest offer, or 0 when no offer above zero exists;
     * commitOldTransfers moves the player to this team.
     */
    private HashMap<Integer, Integer> idsBuyers = new HashMap<Integer, Integer>();
    /**
     * Highest offer per player; a value of 0 makes commitOldTransfers skip the player, so nothing
     * is sold.
     */
    private HashMap<Integer, Integer> maxOffers = new HashMap<Integer, Integer>();

    /**
     * The user's own bid per player, stored only when the user is not the best bidder; the stored
     * value is 0 when the user made no bid at all.
     */
    private HashMap<Integer, Integer> userOffers = new HashMap<Integer, Integer>();

    /**
     * Parallel to injuryUserPlayers_id: index i of both lists describes one injury, so the two
     * lists must always be added to and cleared together.
     */
    private ArrayList<Double> injuryUserPlayers = new ArrayList<Double>();
    private ArrayList<Integer> injuryUserPlayers_id = new ArrayList<Integer>();

    /**
     * Four parallel lists, one entry per training change. The attribute code is 0 handling, 1
     * concentration, 2 defence, 3 passing, 4 attacking, 5 skill; improved is true for +1 and false
     * for -1, and attribute_now holds the value after the change.
     */
    private ArrayList<String> trainedUserPlayers_name = new ArrayList<String>();
    private ArrayList<Integer> trainedUserPlayers_attribute = new ArrayList<Integer>();
    private ArrayList<Boolean> trainedUserPlayers_improved = new ArrayList<Boolean>();
    private ArrayList<Integer> trainedUserPlayers_attribute_now = new ArrayList<Integer>();

    /**
     * Team id to team overall, filled by fillOverallbyTeam before any bids are computed. It is the
     * divisor in the efficiency factor of setProposalsToPlayers.
     */
    private HashMap<Integer, Integer> allTeamsOVR = new HashMap<Integer, Integer>();


    /**
     * ExpandableHeightListView with setExpanded(true) lays out every row, so the three lists can
     * sit one after another in one scrolling layout.
     */
    private ExpandableHeightListView listviewTransfers;
    private PosMatchNews_transferAdapter myCustomAdapter_transfers = null;

    private ExpandableHeightListView listviewInjuries;
    private PosMatchNews_injuriesAdapter myCustomAdapter_injuries = null;

    private ExpandableHeightListView listviewTraining;
    private PosMatchNews_trainingAdapter myCustomAdapter_training = null;


    //Popup Coins
    private int coins;
    /**
     * Held in a field so onPause can cancel it through dismissCoinsDialog.
     */
    private coinsDialog cdd;

    //VideoAd reward
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Passed to MobileAds.initialize in onCreate.
     */
    private static final String APP_ID = "ca-app-pub-0000000000000000~0000000000";

    /**
     * Passed to loadAd every time loadRewardedVideoAd runs.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Team id to the value of Team.bankruptIndex, filled by transferCentre_CPUputToSell. A
     * negative value selects the salary-weighted pick in getPlayertoTransfer and can enable
     * poorTeamBonus in the bidding.
     */
    HashMap<Integer, Double> bankruptIndexHash = new HashMap<Integer, Double>();

    /**
     * Team id to squad size at the start of the CPU transfer step. Every bid added in
     * setProposalsToPlayers raises the bidder's count by one, so later bids see a larger squad
     * even if that bid never wins.
     */
    HashMap<Integer, Integer> numPlayersByTeam = new HashMap<Integer, Integer>();
    /**
     * These four maps hold position counts per team. They decide which positions have a surplus to
     * sell and which bids are cut for positions the buyer already has many of.
     */
    HashMap<Integer, Integer> numGKByTeam = new HashMap<Integer, Integer>();
    HashMap<Integer, Integer> numDEFByTeam = new HashMap<Integer, Integer>();
    HashMap<Integer, Integer> numMIDByTeam = new HashMap<Integer, Integer>();
    HashMap<Integer, Integer> numFORByTeam = new HashMap<Integer, Integer>();

    /**
     * progress covers the background update; progress2 covers the wait shown at start. Each is
     * created lazily once and reused.
     */
    ProgressDialog progress = null;
    ProgressDialog progress2 = null;
    /**
     * Stays false until the continue button is pressed; onBackPressed refuses to leave the screen
     * while it is false.
     */
    private boolean dummy = false;


    /**
     * Sets up the ad first, then reads the database, builds the news data and only then builds the
     * adapters. The adapters take the lists and maps as they are at that moment, so the filling
     * steps must run before them. Each run of onCreate rolls injuries and training again and
     * writes them to the database.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed to portrait, so a rotation does not recreate the activity and repeat the injury
        // and training rolls.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_pos_match_news);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), APP_ID);

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is registered before loadAd, so onRewardedVideoAdLoaded can reach this
        // activity once loading finishes.
        mRewardedVideoAd.setRewardedVideoAdListener(this);




        // Loading runs asynchronously; when it completes, onRewardedVideoAdLoaded opens the coin
        // popup, so the check below only covers an ad that is already loaded.
        loadRewardedVideoAd();


        // While the ad is not loaded yet, show connection popup

if(!this.mRewardedVideoAd.isLoaded()) {
// No ad is loaded yet, so a non-cancelable wait dialog is shown for about 4.7 seconds by
// MyAsyncTaskBeginActivity while the load may complete.
new MyAsyncTaskBeginActivity().execute();
}else{
    // Popup to reward with coins (ad or normal)
    showPopUpCoins();
}


        // Initialize Button
        bt_continue = (Button) findViewById(R.id.bt_posMatch_news);
        // Clicks are routed to onClick, which compares the view with bt_continue.
        bt_continue.setOnClickListener(this);

        // Get all transfers and transfer offers data
        SQLHandler_transferCentre sql_tc = new SQLHandler_transferCentre(this);
        // Each handler is closed right after its reads, so no database handler stays open across
        // the rest of onCreate.
        uniqueTransfers = sql_tc.getAllUniqueTransfers();
        allTransfers = sql_tc.getAllTransfers();
        sql_tc.close();

        // Get user id, season and week
        SQLHandler_info sql_info = new SQLHandler_info(this);
        // Used as the id of the user's team in all later queries and comparisons.
        user_id = sql_info.getPlayerId();
        season = sql_info.getSeason();
        week = sql_info.getWeek();
        sql_info.close();

        // Order the transfers by player id, from lower to higher
        Comparator<TransferCentre> transCenterSorterIds;
        // A raw Comparator cast to TransferCentre. It returns a negative number when p1 has the
        // smaller id, e.g. ids 3 and 7 give -4, so 3 sorts first.
        transCenterSorterIds = new Comparator() {
            public int compare(Object o1, Object o2) {
                TransferCentre p1 = (TransferCentre) o1;
                TransferCentre p2 = (TransferCentre) o2;
                return p1.getId_player() - p2.getId_player();
            }
        };
        // Sorting sets the order of the rows in the transfer list. Collections.sort is stable, so
        // offers for the same player keep the order the database returned, and that order decides
        // ties in setTrasnfersInfoHashs.
        Collections.sort(uniqueTransfers, transCenterSorterIds);
        Collections.sort(allTransfers, transCenterSorterIds);

        // Get Hashmaps with data
        getInfo();

        // Get data regarding offers per player (how many, how much, best offer and user offer, if its made by user)
        if (uniqueTransfers.size()>0){
            // With no listed players the three offer maps stay empty, and commitOldTransfers then
            // only runs its refund loop over allTransfers.
            setTrasnfersInfoHashs();}

        // For injuries calculus for user team players
        loadInjuryUser();

        // For training news
        trainingUser();

        // Initialize custom adapters and expandablelistview for transfers, injuries and training
        listviewTransfers = (ExpandableHeightListView) findViewById(R.id.listView_news_transfers);
        // The adapter gets the maps themselves, so it shows exactly what setTrasnfersInfoHashs
        // filled.
        myCustomAdapter_transfers = new PosMatchNews_transferAdapter(this, uniqueTransfers, playersNames, teamNames, idsBuyers, maxOffers, numOffers,userOffers,user_id);
        listviewTransfers.setAdapter(myCustomAdapter_transfers);
        listviewTransfers.setExpanded(true);

        listviewInjuries = (ExpandableHeightListView) findViewById(R.id.listView_news_injuries);
        // Injury ids, injury amounts and names are matched by index and by player id inside the
        // adapter.
        myCustomAdapter_injuries = new PosMatchNews_injuriesAdapter(this, injuryUserPlayers_id, injuryUserPlayers, playersNames, user_id);
        listviewInjuries.setAdapter(myCustomAdapter_injuries);
        listviewInjuries.setExpanded(true);

        listviewTraining = (ExpandableHeightListView) findViewById(R.id.listView_news_training);
        // Training rows come from four parallel lists, which must stay the same length for each
        // index to describe one change.
        myCustomAdapter_training = new PosMatchNews_trainingAdapter(this,trainedUserPlayers_attribute, trainedUserPlayers_name, trainedUserPlayers_improved,trainedUserPlayers_attribute_now);
        listviewTraining.setAdapter(myCustomAdapter_training);
        listviewTraining.setExpanded(true);



    }

    /**
     * Asks for a new rewarded video with a default request; the result arrives through the
     * listener callbacks below.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(AD_UNIT_ID,
                new AdRequest.Builder().build());
    }


    /**COINS REWARD VIDEO*/

    @Override
    public void onRewarded(RewardItem rewardItem) {

        // Reads the stored coin count fresh instead of using the coins field, so the +10 already
        // written by the popup button is kept. For example, stored 500, then the button writes
        // 510, then the reward writes 660.
        SQLHandler_coins sql_coins = new SQLHandler_coins(this);
        int newCoins = sql_coins.getCoins() + 150;
        sql_coins.setCoins(newCoins);
        sql_coins.close();

        // Shown after the database write, so the toast appears only once the coins are saved.
        Toast.makeText(this, getResources().getString(R.string.news_reward), Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs when a load completes, including the load started in onCreate.
     */
    @Override
    public void onRewardedVideoAdLoaded() {

        // The popup appears only here and, in onCreate, when the ad was already loaded. A failed
        // load therefore shows no coin popup at all.
        showPopUpCoins();

    }

    /**
     * Most of the listener methods below are left empty; only loading and rewarding have an effect
     * in this activity.
     */
    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    /**
     * When loading fails, nothing shows the popup, and the wait dialog just ends after its fixed
     * delay.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }


    /**
     * Does nothing if the ad is not loaded, so the popup button never calls show() on an empty ad.
     */
    private void showRewardedVideo() {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    //Popup to reward with coins (ad or normal)
    private void showPopUpCoins(){

        // A dialog cannot be shown for an activity that is finishing without a window error, which
        // can happen when the load callback arrives late.
        if (!isFinishing()) {
            // Final so the button and cancel listeners can use it. It stays open while the popup
            // is visible and is closed by whichever listener ends the popup.
            final SQLHandler_coins sql_coins = new SQLHandler_coins(this);
            coins = sql_coins.getCoins();

            // The dialog is given coins + 10, the balance the user will have after pressing either
            // button.
            cdd = new coinsDialog(PosMatchNews.this, coins + 10);
            // The animation style is set before show() so it applies to the opening animation.
            cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            cdd.show();
            // Not cancelable by the user, so a button or a programmatic cancel is the only way to
            // close it.
            cdd.setCancelable(false);
            // Reached through dismissCoinsDialog in onPause, which calls cancel(); this closes the
            // handler when no button was pressed.
            cdd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    sql_coins.close();
                }
            });

            // Both buttons write the same +10. The ad button additionally plays the video, and its
            // reward of 150 is added later by onRewarded.
            Button bt_close_coins = (Button) cdd.findViewById(R.id.bt_close_coins);
            bt_close_coins.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // For example, coins 500 becomes 510 in the database and in the field.
                    sql_coins.setCoins(coins + 10);
                    coins = coins + 10;
                    sql_coins.close();
                    // dismiss() does not run the cancel listener, so the handler was closed on the
                    // line above instead.
                    cdd.dismiss();

                }
            });

            // Saves the +10 first, so the coins stay even if the video never loads or is closed
            // early.
            Button bt_show_ads = (Button) cdd.findViewById(R.id.bt_show_ads);
            bt_show_ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    sql_coins.setCoins(coins + 10);
                    coins = coins + 10;
                    sql_coins.close();

                    // showRewardedVideo checks isLoaded again before playing the video.
                    showRewardedVideo();
                    // The dialog is dismissed after show() is requested; the video takes over the
                    // screen on its own.
                    cdd.dismiss();

                }
            });

        }
    }


    /**
     * For each listed player: count his offers above 0, find the highest offer and its buyer, and
     * record the user's own bid. Cost is uniqueTransfers times allTransfers. Example: rows of 0,
     * 5,000,000 (team 12) and 6,000,000 (user) give count 2, best 6,000,000 to the user, and no
     * userOffers entry.
     */
    private void setTrasnfersInfoHashs() {

        // Go through the transfers with offers and get transfer info (how many offers, how much offers, best offer or user offer)
        for(int u = 0; u<uniqueTransfers.size(); u++){
            // Number of offers
            int n=0;

            // Best offer and buyer id
            int maxValor = 0;
            // 0 means no offer above 0 was found. commitOldTransfers treats a best offer of 0 as
            // not sold, and placeholder rows neither count toward n nor become the best.
            int idTeamBuyer= 0;

            // User offer
            int userOffer = 0;

            // Search transfers offers for the player
            for(int r=0; r<allTransfers.size(); r=r+1){
                // Each listed player is compared with every offer row, so the cost grows as listed
                // players times offer rows.
                if (uniqueTransfers.get(u).getId_player() == allTransfers.get(r).getId_player()){
                    //Update number of offers
                    if (allTransfers.get(r).getofferValue() > 0) {
                        // Rows with value 0, written for players who got no bid, are not counted.
                        n=n+1;
                    }

                    // Get best offer id and value
                    if (allTransfers.get(r).getofferValue() > maxValor){
                        // The strict comparison means an equal later offer does not replace the
                        // first one, so ties go to the row that comes first in allTransfers.
                        maxValor = allTransfers.get(r).getofferValue();
                        // The buyer is updated together with the value, so idsBuyers always names
                        // the team that made maxOffers' amount.
                        idTeamBuyer = allTransfers.get(r).getId_team_buyer();
                    }

                    // Get user offer
                    if(allTransfers.get(r).getId_team_buyer() == user_id){
                        // If the user has several rows for one player, the last one in list order
                        // is kept.
                        userOffer = allTransfers.get(r).getofferValue();
                    }
                }
            }

            // User offer is only stored if the user is not the best buyer
            if (user_id != idTeamBuyer) {
                // The value is 0 when the user made no bid. For example, best 6,000,000 from team
                // 12 and a user bid of 5,000,000 stores 5,000,000 for that player.
                userOffers.put(uniqueTransfers.get(u).getId_player(), userOffer);
            }

            // All three maps get an entry for every listed player, even those with no bid (buyer
            // 0, best 0, count 0).
            idsBuyers.put(uniqueTransfers.get(u).getId_player(), idTeamBuyer);
            maxOffers.put(uniqueTransfers.get(u).getId_player(), maxValor);
            numOffers.put(uniqueTransfers.get(u).getId_player(), n);

        }
    }
    /**
     * Loads the two name maps once; the adapters built later in onCreate read from these
     * instances.
     */
    private void getInfo() {
        // Get players names
        SQLHandler_player sql_p = new SQLHandler_player(this);
        // Replaces the initial empty map, which is why getInfo must run before the adapters are
        // created.
        playersNames = sql_p.getPlayerNamesHashMap();
        sql_p.close();

        // Get team names
        SQLHandler_team sql_t = new SQLHandler_team(this);
        teamNames = sql_t.getTeamNamesHashMap();
        sql_t.close();

    }

    /**
     * Rolls injuries for every player in the database. Only user players are reported in the news
     * lists, and the fitness of all injured players is lowered in the database.
     */
    private void loadInjuryUser(){

        // Cleared together, so the two parallel lists keep matching indexes.
        injuryUserPlayers_id.clear();
        injuryUserPlayers.clear();

        SQLHandler_player sql_p = new SQLHandler_player(this);

        // Get user players and all players
        ArrayList<Player> team_players = sql_p.getPlayers(user_id);
        // All players, including the user's; the second loop skips the user team, so user players
        // are rolled only once.
        ArrayList<Player> allPlayers = sql_p.getPlayers();

        // Calculate injuries for user players (injury value and player id)
        for(int i=0; i<team_players.size(); i=i+1){
            // Math.random() is in [0,1), so r > 0.97 gives each player about a 3% chance; a squad
            // of 25 averages 0.75 injuries per week.
            double r = Math.random();

            if (r>0.97){
                // The injury amount is limited by injuryCalculus so that fitness does not end
                // below 1.
                double injuryCalc = injuryCalculus(team_players.get(i).getFitness());
                // The amount and the id are added one after the other, keeping index i of both
                // lists on the same player.
                injuryUserPlayers.add(injuryCalc);
                injuryUserPlayers_id.add(team_players.get(i).getId_jog());

                //Update fitness
                sql_p.setFitness(team_players.get(i).getId_jog(), team_players.get(i).getFitness()-injuryCalc);

            }
        }

        // CPU injuries use the same 3% roll and the same injury amounts, but nothing is added to
        // the news lists.
        for(int i=0; i<allPlayers.size(); i=i+1){
            // Filters by team id, so every player not on the user's team is a candidate, whatever
            // team they belong to.
            if (allPlayers.get(i).getId_team() != user_id) {

                double r = Math.random();

                // CPU injuries are applied without news
                if (r > 0.97) {
                    // Fitness is read from the list loaded at the start and lowered by the amount
                    // computed from that same value.
                    sql_p.setFitness(allPlayers.get(i).getId_jog(), allPlayers.get(i).getFitness() - injuryCalculus(allPlayers.get(i).getFitness()));
                }
            }
        }


        // Closed only after both loops, because setFitness is called on this handler throughout.
        sql_p.close();
    }

    /**
     * Picks one of three severity bands with r, then scales the band's base by a factor from 0.5
     * up to 1.0 taken from r2, and finally limits the amount so fitness ends at 1 or more.
     */
    private double injuryCalculus(double playerFitness){

        // r chooses the band and r2 the size inside it; the two rolls are independent.
        double r = Math.random();
        double r2 = Math.random();
        double injury=0.0;

        // About 55% of injuries are light, giving 2.55 up to just under 5.1. For example, r2 = 0.6
        // gives (0.5 + 0.3) * 5.1 = 4.08.
        if(r<0.55){

            injury = (0.5+(r2/2))*5.1;
        }
        else if(r>0.9){

            // About 10% are severe (r above 0.9), giving 20.1 up to just under 40.2.
            injury = (0.5+(r2/2))*40.2;
        }
        else{
            // The remaining 35% (r from 0.55 to 0.9) give 7.75 up to just under 15.5.
            injury = (0.5+(r2/2))*15.5;

        }

        // Fitness never goes below 1
        if ((playerFitness - injury) < 1.0){

            // For example, fitness 3.0 and a roll of 4.08 become 2.0, leaving fitness at exactly
            // 1.0. For fitness already below 1 the result is negative, and subtracting it raises
            // fitness to 1.
            injury = playerFitness -1.0;

        }

        // The caller subtracts this value from fitness; it is also the number shown in the injury
        // news.
        return injury;

    }


    /**
     * Applies one week of random training to the user's squad, records each change in the four
     * news lists, and saves all players with one updateAttributes call at the end.
     */
    private void trainingUser() {
        // All four lists are cleared together so their indexes stay aligned.
        trainedUserPlayers_name.clear();
        trainedUserPlayers_attribute_now.clear();
        trainedUserPlayers_attribute.clear();
        trainedUserPlayers_improved.clear();

        // Get stadium training facility info
        SQLHandler_stadium sql_stadium = new SQLHandler_stadium(this);
        // The stadium record is looked up with the user's team id.
        int trainingStars = sql_stadium.getStadiumTrainingStarsByID(user_id);
        sql_stadium.close();

        // Get tactic training info
        SQLHandler_tactics sql_tact = new SQLHandler_tactics(this);
        // Values 0 to 5 each have a branch below; any other value leaves every player unchanged.
        int training_tact = sql_tact.getTraining();
        sql_tact.close();

        // Get user team players
        SQLHandler_player sql_p = new SQLHandler_player(this);
        // The changes are made on these Player objects and are saved only by the updateAttributes
        // call after the loop.
        ArrayList<Player> team_user_players = sql_p.getPlayers(user_id);

        // Each player gets fresh rolls: a small r1 means a possible improvement and a small r2 a
        // possible decline, and the outcome is chosen by which of the two thresholds is crossed.
        for (int i=0; i< team_user_players.size(); i=i+1){

            // Default only; each branch that needs an attribute choice overwrites it with a new
            // roll.
            double r3 = 0.5;

            // r1 and r2 start uniform in [0,1) and are then scaled by the facility level. Level 3
            // and any other value leave them unscaled.
            double r1 = Math.random();
            double r2 = Math.random();

            // Training facility
            // Level 1: less improvement, more decline
            if (trainingStars == 1){
                // With one star, r1 must start below 0.05 to end below 0.1 (5% instead of 10%),
                // and r2 ends at 0.1 or less whenever it starts at 0.2 or less (20% instead of
                // 10%).
                r1 = r1*2.0;
                r2 = r2/2.0;
            }
            // Level 2: less improvement, more decline
            else if (trainingStars == 2){
                // With two stars the odds become about 6.7% to improve and 15% to decline,
                // compared with 10% and 10% unscaled.
                r1 = r1*1.5;
                r2 = r2/1.5;
            }
            // Level 4: more improvement, less decline
            else if (trainingStars == 4){
                // With four stars, r1 below 0.15 improves (15%) and r2 up to about 0.067 declines
                // (6.7%).
                r1 = r1/1.5;
                r2 = r2*1.5;
            }
            // Level 5: more improvement, less decline
            else if (trainingStars == 5){
                // With five stars, r1 below 0.2 improves (20%) and r2 up to 0.05 declines (5%).
                r1 = r1/2.0;
                r2 = r2*2.0;
            }

            // Training tactics
            if(training_tact == 0){

                // Nothing happens when both thresholds are crossed or neither is. Improvement
                // needs r1 < 0.1 with r2 > 0.1, and decline is the remaining case, r1 >= 0.1 with
                // r2 <= 0.1. Unscaled, each has a 9% chance.
                if ((r1 >= 0.1 && r2 > 0.1) || (r1 < 0.1 && r2 <= 0.1)) {

                    //Do nothing!

                } else if (r1 < 0.1 && r2 > 0.1) {

                    // For improvement, r3 chooses which attribute changes. Goalkeepers split at
                    // 0.5, and outfield players use four quarter ranges.
                    r3 = Math.random();

                    // Position 0 is handled as goalkeeper and any higher id as outfield; a
                    // negative id matches neither branch and gets no change.
                    if (team_user_players.get(i).getPosicao_id() == 0) {
                        // Goalkeeper
                        if (r3 > 0.5) {
                            // Handling goes up
                            if ((team_user_players.get(i).getHandling_now() - team_user_players.get(i).getHandling()) <= 7 && team_user_players.get(i).getHandling_now() < 99) {
                                // The rise is allowed only while the current value is at most 7
                                // above the base and below 99, so the value never passes base + 8
                                // or 99. For example, base 70 and current 77 gives 78, and 78 is
                                // then final.
                                team_user_players.get(i).setHandling_now(team_user_players.get(i).getHandling_now() + 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                // Code 0 marks handling in the news list; the value stored next is
                                // the new current handling.
                                trainedUserPlayers_attribute.add(0);
                                trainedUserPlayers_improved.add(true);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getHandling_now());
                            }
                        } else {
                            // Concentration goes up
                            if ((team_user_players.get(i).getConcentration_now() - team_user_players.get(i).getConcentration()) <= 7 && team_user_players.get(i).getConcentration_now() < 99) {
                                // Same rule for concentration: at most base + 8 and at most 99.
                                team_user_players.get(i).setConcentration_now(team_user_players.get(i).getConcentration_now() + 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                // Code 1 is concentration.
                                trainedUserPlayers_attribute.add(1);
                                trainedUserPlayers_improved.add(true);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getConcentration_now());
                            }
                        }
                    } else if (team_user_players.get(i).getPosicao_id() > 0) {
                        // Not goalkeeper
                        if (r3 > 0.75) {
                            // Defence goes up
                            if ((team_user_players.get(i).getDefence_now() - team_user_players.get(i).getDefence()) <= 7 && team_user_players.get(i).getDefence_now() < 99) {
                                team_user_players.get(i).setDefence_now(team_user_players.get(i).getDefence_now() + 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                // Code 2 is defence.
                                trainedUserPlayers_attribute.add(2);
                                trainedUserPlayers_improved.add(true);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getDefence_now());
                            }
                        } else if (r3 < 0.25) {
                            // Passing goes up
                            if ((team_user_players.get(i).getPassing_now() - team_user_players.get(i).getPassing()) <= 7 && team_user_players.get(i).getPassing_now() < 99) {
                                team_user_players.get(i).setPassing_now(team_user_players.get(i).getPassing_now() + 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                // Code 3 is passing.
                                trainedUserPlayers_attribute.add(3);
                                trainedUserPlayers_improved.add(true);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getPassing_now());
                            }
                        } else if (r3 >= 0.25 && r3<0.5) {
                            // Attacking goes up
                            if ((team_user_players.get(i).getAttacking_now() - team_user_players.get(i).getAttacking()) <= 7 && team_user_players.get(i).getAttacking_now() < 99) {
                                team_user_players.get(i).setAttacking_now(team_user_players.get(i).getAttacking_now() + 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                // Code 4 is attacking.
                                trainedUserPlayers_attribute.add(4);
                                trainedUserPlayers_improved.add(true);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getAttacking_now());
                            }
                        } else {
                            // Skill goes up
                            if ((team_user_players.get(i).getSkill_now() - team_user_players.get(i).getSkill()) <= 7 && team_user_players.get(i).getSkill_now() < 99) {
                                team_user_players.get(i).setSkill_now(team_user_players.get(i).getSkill_now() + 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                // Code 5 is skill.
                                trainedUserPlayers_attribute.add(5);
                                trainedUserPlayers_improved.add(true);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getSkill_now());
                            }
                        }
                    }

                } else {
                    // Decline branch: a new r3 picks the attribute with the same split as for
                    // improvement.
                    r3 = Math.random();

                    if (team_user_players.get(i).getPosicao_id() == 0) {
                        // Goalkeeper
                        if (r3 > 0.5) {
                            // Handling goes down
                            if ((team_user_players.get(i).getHandling() - team_user_players.get(i).getHandling_now()) >= -7 && team_user_players.get(i).getHandling_now() > 1) {
                                // Each decline lowers the current value by one, and the value > 1
                                // check keeps it at 1 or above.
                                team_user_players.get(i).setHandling_now(team_user_players.get(i).getHandling_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(0);
                                // improved is false here, so the adapter can tell a drop from a
                                // rise.
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getHandling_now());
                            }
                        } else {
                            // Concentration goes down
                            if ((team_user_players.get(i).getConcentration() - team_user_players.get(i).getConcentration_now()) >= -7 && team_user_players.get(i).getConcentration_now() >1) {
                                team_user_players.get(i).setConcentration_now(team_user_players.get(i).getConcentration_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(1);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getConcentration_now());
                            }
                        }
                    } else if (team_user_players.get(i).getPosicao_id() > 0) {
                        // Not goalkeeper
                        if (r3 > 0.75) {
                            // Defence goes down
                            if ((team_user_players.get(i).getDefence() - team_user_players.get(i).getDefence_now()) >= -7 && team_user_players.get(i).getDefence_now() >1) {
                                // Outfield declines use the same quarter ranges of r3 as the
                                // rises.
                                team_user_players.get(i).setDefence_now(team_user_players.get(i).getDefence_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(2);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getDefence_now());
                            }
                        } else if (r3 < 0.25) {
                            // Passing goes down
                            if ((team_user_players.get(i).getPassing() - team_user_players.get(i).getPassing_now()) >= -7 && team_user_players.get(i).getPassing_now() >1) {
                                team_user_players.get(i).setPassing_now(team_user_players.get(i).getPassing_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(3);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getPassing_now());
                            }
                        } else if (r3 >= 0.25 && r3<0.5) {
                            // Attacking goes down
                            if ((team_user_players.get(i).getAttacking() - team_user_players.get(i).getAttacking_now()) >= -7 && team_user_players.get(i).getAttacking_now() >1) {
                                team_user_players.get(i).setAttacking_now(team_user_players.get(i).getAttacking_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(4);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getAttacking_now());
                            }
                        } else {
                            // Skill goes down
                            if ((team_user_players.get(i).getSkill() - team_user_players.get(i).getSkill_now()) >= -7 && team_user_players.get(i).getSkill_now() >1) {
                                team_user_players.get(i).setSkill_now(team_user_players.get(i).getSkill_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(5);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getSkill_now());
                            }
                        }
                    }

                }


            }
            else if (training_tact == 1) {

                // Tactic 1 uses 0.6 as the improvement threshold, so unscaled a rise is possible
                // 54% of the time (0.6 * 0.9) and a decline 4% (0.4 * 0.1).
                if ((r1 >= 0.6 && r2 > 0.1) || (r1 < 0.6 && r2 <= 0.1)) {

                    //Do nothing!

                } else if (r1 < 0.6 && r2 > 0.1) {

                    // Under this tactic only goalkeepers can rise; the outfield branch below is
                    // empty.
                    r3 = Math.random();

                    // Handling and concentration are split evenly by r3, with the same +8 and 99
                    // limits as elsewhere.
                    if (team_user_players.get(i).getPosicao_id() == 0) {
                        if (r3 > 0.5) {
                            // Handling goes up
                            if ((team_user_players.get(i).getHandling_now() - team_user_players.get(i).getHandling()) <= 7 && team_user_players.get(i).getHandling_now() < 99) {
                                // Adds one handling point and records the change with code 0.
                                team_user_players.get(i).setHandling_now(team_user_players.get(i).getHandling_now() + 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(0);
                                trainedUserPlayers_improved.add(true);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getHandling_now());
                            }
                        } else {
                            // Concentration goes up
                            if ((team_user_players.get(i).getConcentration_now() - team_user_players.get(i).getConcentration()) <= 7 && team_user_players.get(i).getConcentration_now() < 99) {
                                // Adds one concentration point and records the change with code 1.
                                team_user_players.get(i).setConcentration_now(team_user_players.get(i).getConcentration_now() + 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(1);
                                trainedUserPlayers_improved.add(true);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getConcentration_now());
                            }
                        }
                    } else if (team_user_players.get(i).getPosicao_id() > 0) {

                    } else {

                    }

                } else {
                    // In the decline branch only outfield players lose a point; goalkeepers are
                    // left unchanged under this tactic.
                    r3 = Math.random();

                    // Empty goalkeeper branch: no goalkeeper declines under tactic 1.
                    if (team_user_players.get(i).getPosicao_id() == 0) {

                    } else if (team_user_players.get(i).getPosicao_id() > 0) {
                        // Not goalkeeper
                        if (r3 > 0.75) {
                            // Defence goes down
                            if ((team_user_players.get(i).getDefence() - team_user_players.get(i).getDefence_now()) >= -7 && team_user_players.get(i).getDefence_now() >1) {
                                // The outfield decline follows the same quarter split and floor of
                                // 1 as tactic 0.
                                team_user_players.get(i).setDefence_now(team_user_players.get(i).getDefence_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(2);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getDefence_now());
                            }
                        } else if (r3 < 0.25) {
                            // Passing goes down
                            if ((team_user_players.get(i).getPassing() - team_user_players.get(i).getPassing_now()) >= -7 && team_user_players.get(i).getPassing_now() >1) {
                                team_user_players.get(i).setPassing_now(team_user_players.get(i).getPassing_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(3);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getPassing_now());
                            }
                        } else if (r3 >= 0.25 && r3<0.5) {
                            // Attacking goes down
                            if ((team_user_players.get(i).getAttacking() - team_user_players.get(i).getAttacking_now()) >= -7 && team_user_players.get(i).getAttacking_now() >1) {
                                team_user_players.get(i).setAttacking_now(team_user_players.get(i).getAttacking_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(4);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getAttacking_now());
                            }
                        } else {
                            // Skill goes down
                            if ((team_user_players.get(i).getSkill() - team_user_players.get(i).getSkill_now()) >= -7 && team_user_players.get(i).getSkill_now() >1) {
                                team_user_players.get(i).setSkill_now(team_user_players.get(i).getSkill_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(5);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getSkill_now());
                            }
                        }
                    } else {

                    }

                }

            }
            else if (training_tact == 2) {

                // Tactics 2 to 5 use the same 0.1 thresholds as tactic 0, but each one raises a
                // single outfield attribute and spares that attribute from declines.
                if ((r1 >= 0.1 && r2 > 0.1) || (r1 < 0.1 && r2 <= 0.1)) {

                    //Do nothing!

                } else if (r1 < 0.1 && r2 > 0.1) {

                    // Goalkeepers never improve under this tactic.
                    if (team_user_players.get(i).getPosicao_id() == 0) {

                    } else if (team_user_players.get(i).getPosicao_id() > 0) {
                        // Defence is the only attribute that rises, with the usual +8 and 99
                        // limits and no r3 roll needed.
                        if (team_user_players.get(i).getDefence_now() - team_user_players.get(i).getDefence() <= 7 && team_user_players.get(i).getDefence_now() < 99) {
                            // Adds one defence point and records it with code 2 as an improvement.
                            team_user_players.get(i).setDefence_now(team_user_players.get(i).getDefence_now() + 1);
                            // Add player to trainedPlayers array list
                            trainedUserPlayers_name.add(team_user_players.get(i).getName());
                            trainedUserPlayers_attribute.add(2);
                            trainedUserPlayers_improved.add(true);
                            trainedUserPlayers_attribute_now.add(team_user_players.get(i).getDefence_now());
                        }
                    } else {

                    }

                } else {
                    // r3 is rolled only for the decline; the defence range (r3 > 0.75) is left
                    // empty below, so defence cannot drop under this tactic.
                    r3 = Math.random();

                    // Goalkeepers can still lose handling or concentration under this tactic.
                    if (team_user_players.get(i).getPosicao_id() == 0) {
                        // Goalkeeper
                        if (r3 > 0.5) {
                            // Handling goes down
                            if ((team_user_players.get(i).getHandling() - team_user_players.get(i).getHandling_now()) >= -7 && team_user_players.get(i).getHandling_now() > 1) {
                                // Lowers handling by one and records it with code 0 as a drop.
                                team_user_players.get(i).setHandling_now(team_user_players.get(i).getHandling_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(0);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getHandling_now());
                            }
                        } else {
                            // Concentration goes down
                            if ((team_user_players.get(i).getConcentration() - team_user_players.get(i).getConcentration_now()) >= -7 && team_user_players.get(i).getConcentration_now() >1) {
                                team_user_players.get(i).setConcentration_now(team_user_players.get(i).getConcentration_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(1);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getConcentration_now());
                            }
                        }
                    } else if (team_user_players.get(i).getPosicao_id() > 0) {
                        // Not goalkeeper
                        if (r3 > 0.75) {

                        } else if (r3 < 0.25) {
                            // Passing goes down
                            if ((team_user_players.get(i).getPassing() - team_user_players.get(i).getPassing_now()) >= -7 && team_user_players.get(i).getPassing_now() >1) {
                                team_user_players.get(i).setPassing_now(team_user_players.get(i).getPassing_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(3);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getPassing_now());
                            }
                        } else if (r3 >= 0.25 && r3<0.5) {
                            // Attacking goes down
                            if ((team_user_players.get(i).getAttacking() - team_user_players.get(i).getAttacking_now()) >= -7 && team_user_players.get(i).getAttacking_now() >1) {
                                team_user_players.get(i).setAttacking_now(team_user_players.get(i).getAttacking_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(4);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getAttacking_now());
                            }
                        } else {
                            // Skill goes down
                            if ((team_user_players.get(i).getSkill() - team_user_players.get(i).getSkill_now()) >= -7 && team_user_players.get(i).getSkill_now() >1) {
                                team_user_players.get(i).setSkill_now(team_user_players.get(i).getSkill_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(5);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getSkill_now());
                            }
                        }
                    } else {

                    }

                }

            }
            else if (training_tact == 3) {

                // Tactic 3 focuses on passing, with the same 0.1 thresholds.
                if ((r1 >= 0.1 && r2 > 0.1) || (r1 < 0.1 && r2 <= 0.1)) {

                    //Do nothing!

                } else if (r1 < 0.1 && r2 > 0.1) {

                    // Goalkeepers never improve under this tactic.
                    if (team_user_players.get(i).getPosicao_id() == 0) {

                    } else if (team_user_players.get(i).getPosicao_id() > 0) {
                        // Only passing rises for outfield players, within base + 8 and 99.
                        if (team_user_players.get(i).getPassing_now() - team_user_players.get(i).getPassing() <= 7  && team_user_players.get(i).getPassing_now() < 99) {
                            team_user_players.get(i).setPassing_now(team_user_players.get(i).getPassing_now() + 1);
                            // Add player to trainedPlayers array list
                            trainedUserPlayers_name.add(team_user_players.get(i).getName());
                            trainedUserPlayers_attribute.add(3);
                            trainedUserPlayers_improved.add(true);
                            trainedUserPlayers_attribute_now.add(team_user_players.get(i).getPassing_now());
                        }
                    } else {

                    }

                } else {
                    // On a decline the passing range (r3 < 0.25) is empty, so passing is protected
                    // while the other attributes can drop.
                    r3 = Math.random();

                    // Goalkeepers still lose handling or concentration as under tactic 0.
                    if (team_user_players.get(i).getPosicao_id() == 0) {
                        // Goalkeeper
                        if (r3 > 0.5) {
                            // Handling goes down
                            if ((team_user_players.get(i).getHandling() - team_user_players.get(i).getHandling_now()) >= -7 && team_user_players.get(i).getHandling_now() > 1) {
                                team_user_players.get(i).setHandling_now(team_user_players.get(i).getHandling_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(0);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getHandling_now());
                            }
                        } else {
                            // Concentration goes down
                            if ((team_user_players.get(i).getConcentration() - team_user_players.get(i).getConcentration_now()) >= -7 && team_user_players.get(i).getConcentration_now() >1) {
                                team_user_players.get(i).setConcentration_now(team_user_players.get(i).getConcentration_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(1);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getConcentration_now());
                            }
                        }
                    } else if (team_user_players.get(i).getPosicao_id() > 0) {
                        // Not goalkeeper
                        if (r3 > 0.75) {
                            // Defence goes down
                            if ((team_user_players.get(i).getDefence() - team_user_players.get(i).getDefence_now()) >= -7 && team_user_players.get(i).getDefence_now() >1) {
                                team_user_players.get(i).setDefence_now(team_user_players.get(i).getDefence_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(2);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getDefence_now());
                            }
                        } else if (r3 < 0.25) {

                        } else if (r3 >= 0.25 && r3<0.5) {
                            // Attacking goes down
                            if ((team_user_players.get(i).getAttacking() - team_user_players.get(i).getAttacking_now()) >= -7 && team_user_players.get(i).getAttacking_now() >1) {
                                team_user_players.get(i).setAttacking_now(team_user_players.get(i).getAttacking_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(4);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getAttacking_now());
                            }
                        } else {
                            // Skill goes down
                            if ((team_user_players.get(i).getSkill() - team_user_players.get(i).getSkill_now()) >= -7 && team_user_players.get(i).getSkill_now() >1) {
                                team_user_players.get(i).setSkill_now(team_user_players.get(i).getSkill_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(5);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getSkill_now());
                            }
                        }
                    } else {

                    }

                }

            }
            else if (training_tact == 4) {

                // Tactic 4 focuses on attacking, with the same 0.1 thresholds.
                if ((r1 >= 0.1 && r2 > 0.1) || (r1 < 0.1 && r2 <= 0.1)) {

                    //Do nothing!

                } else if (r1 < 0.1 && r2 > 0.1) {

                    // Goalkeepers never improve under this tactic.
                    if (team_user_players.get(i).getPosicao_id() == 0) {

                    } else if (team_user_players.get(i).getPosicao_id() > 0) {
                        // Only attacking rises for outfield players, within base + 8 and 99.
                        if (team_user_players.get(i).getAttacking_now() - team_user_players.get(i).getAttacking() <= 7  && team_user_players.get(i).getAttacking_now() < 99) {
                            team_user_players.get(i).setAttacking_now(team_user_players.get(i).getAttacking_now() + 1);
                            // Add player to trainedPlayers array list
                            trainedUserPlayers_name.add(team_user_players.get(i).getName());
                            trainedUserPlayers_attribute.add(4);
                            trainedUserPlayers_improved.add(true);
                            trainedUserPlayers_attribute_now.add(team_user_players.get(i).getAttacking_now());
                        }
                    } else {

                    }

                } else {
                    // On a decline the attacking range (0.25 to 0.5) is empty, so attacking cannot
                    // drop.
                    r3 = Math.random();

                    // Goalkeepers still lose handling or concentration as under tactic 0.
                    if (team_user_players.get(i).getPosicao_id() == 0) {
                        // Goalkeeper
                        if (r3 > 0.5) {
                            // Handling goes down
                            if ((team_user_players.get(i).getHandling() - team_user_players.get(i).getHandling_now()) >= -7 && team_user_players.get(i).getHandling_now() > 1) {
                                team_user_players.get(i).setHandling_now(team_user_players.get(i).getHandling_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(0);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getHandling_now());
                            }
                        } else {
                            // Concentration goes down
                            if ((team_user_players.get(i).getConcentration() - team_user_players.get(i).getConcentration_now()) >= -7 && team_user_players.get(i).getConcentration_now() >1) {
                                team_user_players.get(i).setConcentration_now(team_user_players.get(i).getConcentration_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(1);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getConcentration_now());
                            }
                        }
                    } else if (team_user_players.get(i).getPosicao_id() > 0) {
                        // Not goalkeeper
                        if (r3 > 0.75) {
                            // Defence goes down
                            if ((team_user_players.get(i).getDefence() - team_user_players.get(i).getDefence_now()) >= -7 && team_user_players.get(i).getDefence_now() >1) {
                                team_user_players.get(i).setDefence_now(team_user_players.get(i).getDefence_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(2);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getDefence_now());
                            }
                        } else if (r3 < 0.25) {
                            // Passing goes down
                            if ((team_user_players.get(i).getPassing() - team_user_players.get(i).getPassing_now()) >= -7 && team_user_players.get(i).getPassing_now() >1) {
                                team_user_players.get(i).setPassing_now(team_user_players.get(i).getPassing_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(3);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getPassing_now());
                            }
                        } else if (r3 >= 0.25 && r3<0.5) {

                        } else {
                            // Skill goes down
                            if ((team_user_players.get(i).getSkill() - team_user_players.get(i).getSkill_now()) >= -7 && team_user_players.get(i).getSkill_now() >1) {
                                team_user_players.get(i).setSkill_now(team_user_players.get(i).getSkill_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(5);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getSkill_now());
                            }
                        }
                    } else {

                    }

                }


            }
            else if (training_tact == 5) {

                // Tactic 5 focuses on skill, with the same 0.1 thresholds.
                if ((r1 >= 0.1 && r2 > 0.1) || (r1 < 0.1 && r2 <= 0.1)) {

                    //Do nothing!

                } else if (r1 < 0.1 && r2 > 0.1) {

                    // Goalkeepers never improve under this tactic.
                    if (team_user_players.get(i).getPosicao_id() == 0) {

                    } else if (team_user_players.get(i).getPosicao_id() > 0) {
                        // Only skill rises for outfield players, within base + 8 and 99.
                        if (team_user_players.get(i).getSkill_now() - team_user_players.get(i).getSkill() <= 7  && team_user_players.get(i).getSkill_now() < 99) {
                            team_user_players.get(i).setSkill_now(team_user_players.get(i).getSkill_now() + 1);
                            // Add player to trainedPlayers array list
                            trainedUserPlayers_name.add(team_user_players.get(i).getName());
                            trainedUserPlayers_attribute.add(5);
                            trainedUserPlayers_improved.add(true);
                            trainedUserPlayers_attribute_now.add(team_user_players.get(i).getSkill_now());
                        }
                    } else {

                    }

                } else {
                    // On a decline the chain has no final else, so r3 from 0.5 to 0.75 changes
                    // nothing and skill cannot drop.
                    r3 = Math.random();

                    // Goalkeepers still lose handling or concentration as under tactic 0.
                    if (team_user_players.get(i).getPosicao_id() == 0) {
                        // Goalkeeper
                        if (r3 > 0.5) {
                            // Handling goes down
                            if ((team_user_players.get(i).getHandling() - team_user_players.get(i).getHandling_now()) >= -7 && team_user_players.get(i).getHandling_now() > 1) {
                                team_user_players.get(i).setHandling_now(team_user_players.get(i).getHandling_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(0);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getHandling_now());
                            }
                        } else {
                            // Concentration goes down
                            if ((team_user_players.get(i).getConcentration() - team_user_players.get(i).getConcentration_now()) >= -7 && team_user_players.get(i).getConcentration_now() >1) {
                                team_user_players.get(i).setConcentration_now(team_user_players.get(i).getConcentration_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(1);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getConcentration_now());
                            }
                        }
                    } else if (team_user_players.get(i).getPosicao_id() > 0) {
                        // Not goalkeeper
                        if (r3 > 0.75) {
                            // Defence goes down
                            if ((team_user_players.get(i).getDefence() - team_user_players.get(i).getDefence_now()) >= -7 && team_user_players.get(i).getDefence_now() >1) {
                                team_user_players.get(i).setDefence_now(team_user_players.get(i).getDefence_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(2);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getDefence_now());
                            }
                        } else if (r3 < 0.25) {
                            // Passing goes down
                            if ((team_user_players.get(i).getPassing() - team_user_players.get(i).getPassing_now()) >= -7 && team_user_players.get(i).getPassing_now() >1) {
                                team_user_players.get(i).setPassing_now(team_user_players.get(i).getPassing_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(3);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getPassing_now());
                            }
                        } else if (r3 >= 0.25 && r3<0.5) {
                            // Attacking goes down
                            if ((team_user_players.get(i).getAttacking() - team_user_players.get(i).getAttacking_now()) >= -7 && team_user_players.get(i).getAttacking_now() >1) {
                                team_user_players.get(i).setAttacking_now(team_user_players.get(i).getAttacking_now() - 1);
                                // Add player to trainedPlayers array list
                                trainedUserPlayers_name.add(team_user_players.get(i).getName());
                                trainedUserPlayers_attribute.add(4);
                                trainedUserPlayers_improved.add(false);
                                trainedUserPlayers_attribute_now.add(team_user_players.get(i).getAttacking_now());
                            }
                        }
                    } else {

                    }

                }


            }

        }

        // Re-upload user players to DB
        sql_p.updateAttributes(team_user_players);

        // Free user players ArrayList
        team_user_players.clear();

        // Close DB
        sql_p.close();

    }

    /**
     * Applies the same weekly training rules as trainingUser to every other team, with no news
     * lists. Team ids 1 to 60 are looped directly, and each team gets a random tactic and its own
     * stadium level.
     */
    private void trainingUpdate() {

        // Loop through all 60 teams
        for(int i = 1; i<=60; i++){

            // If the team is NOT the user team
            if(i != user_id){

                // One roll per team picks the tactic for all of its players this week.
                double r = Math.random();
                // Tactic 0 (general training) covers r below 0.5, half of all cases; each focused
                // tactic 1 to 5 takes a 10% range of r.
                int training_tact = 0;

                // Selects team tactic for training
                // 50%
                if (r < 0.5 ){
                    training_tact = 0;
                }// 10%
                else if (r>=0.5 && r < 0.6){
                    training_tact = 1;
                }// 10%
                else if (r>=0.6 && r < 0.7){
                    training_tact = 2;
                }// 10%
                else if (r>=0.7 && r < 0.8){
                    training_tact = 3;
                }// 10%
                else if (r>=0.8 && r < 0.9){
                    training_tact = 4;
                }// 10%
                else
                {
                    training_tact = 5;
                }


                // Get stadium training facility info
                SQLHandler_stadium sql_stadium = new SQLHandler_stadium(this);
                // The facility level of each CPU team scales its rolls exactly as the user's level
                // does in trainingUser.
                int trainingStars = sql_stadium.getStadiumTrainingStarsByID(i);
                sql_stadium.close();


                // Get team players
                SQLHandler_player sql_p = new SQLHandler_player(this);
                // Despite its name, this list holds the players of CPU team i; it is saved and
                // cleared at the end of each team's pass.
                ArrayList<Player> team_user_players = sql_p.getPlayers(i);

                // Each player gets fresh r1 and r2 rolls scaled by the team's stars, as in
                // trainingUser.
                for (int p=0; p< team_user_players.size(); p=p+1){

                    // Default only; each branch that uses it rolls r3 again first.
                    double r3 = 0.5;

                    // Small r1 means a possible improvement and small r2 a possible decline, the
                    // same as for the user's team.
                    double r1 = Math.random();
                    double r2 = Math.random();

                    // Training facility
                    // Level 1: less improvement, more decline
                    if (trainingStars == 1){
                        // The star scaling matches trainingUser, so a one-star CPU team improves
                        // less and declines more.
                        r1 = r1*2.0;
                        r2 = r2/2.0;
                    }
                    // Level 2: less improvement, more decline
                    else if (trainingStars == 2){
                        r1 = r1*1.5;
                        r2 = r2/1.5;
                    }
                    // Level 4: more improvement, less decline
                    else if (trainingStars == 4){
                        r1 = r1/1.5;
                        r2 = r2*1.5;
                    }
                    // Level 5: more improvement, less decline
                    else if (trainingStars == 5){
                        r1 = r1/2.0;
                        r2 = r2*2.0;
                    }

                    // Training tactics
                    if(training_tact == 0){

                        // Same outcome rule as tactic 0 for the user: a rise needs r1 < 0.1 with
                        // r2 > 0.1, and a decline needs r1 >= 0.1 with r2 <= 0.1.
                        if ((r1 >= 0.1 && r2 > 0.1) || (r1 < 0.1 && r2 <= 0.1)) {

                            //Do nothing!

                        } else if (r1 < 0.1 && r2 > 0.1) {

                            // A goalkeeper's rise goes to handling or concentration; an outfield
                            // player's goes to one of four attributes by quarter range.
                            r3 = Math.random();

                            // Position 0 is the goalkeeper branch; higher ids use the outfield
                            // attributes.
                            if (team_user_players.get(p).getPosicao_id() == 0) {
                                // Goalkeeper
                                if (r3 > 0.5) {
                                    // Handling goes up
                                    if ((team_user_players.get(p).getHandling_now() - team_user_players.get(p).getHandling()) <= 7 && team_user_players.get(p).getHandling_now() < 99) {
                                        // Same cap as for the user's players: at most base + 8 and
                                        // at most 99.
                                        team_user_players.get(p).setHandling_now(team_user_players.get(p).getHandling_now() + 1);

                                    }
                                } else {
                                    // Concentration goes up
                                    if ((team_user_players.get(p).getConcentration_now() - team_user_players.get(p).getConcentration()) <= 7 && team_user_players.get(p).getConcentration_now() < 99) {
                                        team_user_players.get(p).setConcentration_now(team_user_players.get(p).getConcentration_now() + 1);

                                    }
                                }
                            } else if (team_user_players.get(p).getPosicao_id() > 0) {
                                // Not goalkeeper
                                if (r3 > 0.75) {
                                    // Defence goes up
                                    if ((team_user_players.get(p).getDefence_now() - team_user_players.get(p).getDefence()) <= 7 && team_user_players.get(p).getDefence_now() < 99) {
                                        team_user_players.get(p).setDefence_now(team_user_players.get(p).getDefence_now() + 1);

                                    }
                                } else if (r3 < 0.25) {
                                    // Passing goes up
                                    if ((team_user_players.get(p).getPassing_now() - team_user_players.get(p).getPassing()) <= 7 && team_user_players.get(p).getPassing_now() < 99) {
                                        team_user_players.get(p).setPassing_now(team_user_players.get(p).getPassing_now() + 1);

                                    }
                                } else if (r3 >= 0.25 && r3<0.5) {
                                    // Attacking goes up
                                    if ((team_user_players.get(p).getAttacking_now() - team_user_players.get(p).getAttacking()) <= 7 && team_user_players.get(p).getAttacking_now() < 99) {
                                        team_user_players.get(p).setAttacking_now(team_user_players.get(p).getAttacking_now() + 1);

                                    }
                                } else {
                                    // Skill goes up
                                    if ((team_user_players.get(p).getSkill_now() - team_user_players.get(p).getSkill()) <= 7 && team_user_players.get(p).getSkill_now() < 99) {
                                        team_user_players.get(p).setSkill_now(team_user_players.get(p).getSkill_now() + 1);

                                    }
                                }
                            }

                        } else {
                            // The decline uses the same attribute split, and each drop keeps the
                            // value above 0.
                            r3 = Math.random();

                            if (team_user_players.get(p).getPosicao_id() == 0) {
                                // Goalkeeper
                                if (r3 > 0.5) {
                                    // Handling goes down
                                    if ((team_user_players.get(p).getHandling() - team_user_players.get(p).getHandling_now()) >= -7 && team_user_players.get(p).getHandling_now() > 1) {
                                        team_user_players.get(p).setHandling_now(team_user_players.get(p).getHandling_now() - 1);

                                    }
                                } else {
                                    // Concentration goes down
                                    if ((team_user_players.get(p).getConcentration() - team_user_players.get(p).getConcentration_now()) >= -7 && team_user_players.get(p).getConcentration_now() >1) {
                                        team_user_players.get(p).setConcentration_now(team_user_players.get(p).getConcentration_now() - 1);

                                    }
                                }
                            } else if (team_user_players.get(p).getPosicao_id() > 0) {
                                // Not goalkeeper
                                if (r3 > 0.75) {
                                    // Defence goes down
                                    if ((team_user_players.get(p).getDefence() - team_user_players.get(p).getDefence_now()) >= -7 && team_user_players.get(p).getDefence_now() >1) {
                                        team_user_players.get(p).setDefence_now(team_user_players.get(p).getDefence_now() - 1);

                                    }
                                } else if (r3 < 0.25) {
                                    // Passing goes down
                                    if ((team_user_players.get(p).getPassing() - team_user_players.get(p).getPassing_now()) >= -7 && team_user_players.get(p).getPassing_now() >1) {
                                        team_user_players.get(p).setPassing_now(team_user_players.get(p).getPassing_now() - 1);

                                    }
                                } else if (r3 >= 0.25 && r3<0.5) {
                                    // Attacking goes down
                                    if ((team_user_players.get(p).getAttacking() - team_user_players.get(p).getAttacking_now()) >= -7 && team_user_players.get(p).getAttacking_now() >1) {
                                        team_user_players.get(p).setAttacking_now(team_user_players.get(p).getAttacking_now() - 1);

                                    }
                                } else {
                                    // Skill goes down
                                    if ((team_user_players.get(p).getSkill() - team_user_players.get(p).getSkill_now()) >= -7 && team_user_players.get(p).getSkill_now() >1) {
                                        team_user_players.get(p).setSkill_now(team_user_players.get(p).getSkill_now() - 1);

                                    }
                                }
                            }

                        }


                    }
                    else if (training_tact == 1) {

                        // Tactic 1 again uses 0.6 for r1: goalkeepers can rise, outfield players
                        // can only drop.
                        if ((r1 >= 0.6 && r2 > 0.1) || (r1 < 0.6 && r2 <= 0.1)) {

                            //Do nothing!

                        } else if (r1 < 0.6 && r2 > 0.1) {

                            r3 = Math.random();

                            // Goalkeepers split evenly between handling and concentration.
                            if (team_user_players.get(p).getPosicao_id() == 0) {
                                if (r3 > 0.5) {
                                    // Handling goes up
                                    if ((team_user_players.get(p).getHandling_now() - team_user_players.get(p).getHandling()) <= 7 && team_user_players.get(p).getHandling_now() < 99) {
                                        team_user_players.get(p).setHandling_now(team_user_players.get(p).getHandling_now() + 1);

                                    }
                                } else {
                                    // Concentration goes up
                                    if ((team_user_players.get(p).getConcentration_now() - team_user_players.get(p).getConcentration()) <= 7 && team_user_players.get(p).getConcentration_now() < 99) {
                                        team_user_players.get(p).setConcentration_now(team_user_players.get(p).getConcentration_now() + 1);

                                    }
                                }
                            } else if (team_user_players.get(p).getPosicao_id() > 0) {


                            } else {

                            }

                        } else {
                            // Only outfield players lose points here; the goalkeeper branch is
                            // empty.
                            r3 = Math.random();

                            // Empty goalkeeper branch: no goalkeeper declines under tactic 1.
                            if (team_user_players.get(p).getPosicao_id() == 0) {


                            } else if (team_user_players.get(p).getPosicao_id() > 0) {
                                // Not goalkeeper
                                if (r3 > 0.75) {
                                    // Defence goes down
                                    if ((team_user_players.get(p).getDefence() - team_user_players.get(p).getDefence_now()) >= -7 && team_user_players.get(p).getDefence_now() >1) {
                                        team_user_players.get(p).setDefence_now(team_user_players.get(p).getDefence_now() - 1);

                                    }
                                } else if (r3 < 0.25) {
                                    // Passing goes down
                                    if ((team_user_players.get(p).getPassing() - team_user_players.get(p).getPassing_now()) >= -7 && team_user_players.get(p).getPassing_now() >1) {
                                        team_user_players.get(p).setPassing_now(team_user_players.get(p).getPassing_now() - 1);

                                    }
                                } else if (r3 >= 0.25 && r3<0.5) {
                                    // Attacking goes down
                                    if ((team_user_players.get(p).getAttacking() - team_user_players.get(p).getAttacking_now()) >= -7 && team_user_players.get(p).getAttacking_now() >1) {
                                        team_user_players.get(p).setAttacking_now(team_user_players.get(p).getAttacking_now() - 1);

                                    }
                                } else {
                                    // Skill goes down
                                    if ((team_user_players.get(p).getSkill() - team_user_players.get(p).getSkill_now()) >= -7 && team_user_players.get(p).getSkill_now() >1) {
                                        team_user_players.get(p).setSkill_now(team_user_players.get(p).getSkill_now() - 1);

                                    }
                                }
                            } else {

                            }

                        }

                    }
                    else if (training_tact == 2) {

                        // Tactic 2 raises only outfield defence and never lowers it.
                        if ((r1 >= 0.1 && r2 > 0.1) || (r1 < 0.1 && r2 <= 0.1)) {

                            //Do nothing!

                        } else if (r1 < 0.1 && r2 > 0.1) {

                            // Goalkeepers never improve under this tactic.
                            if (team_user_players.get(p).getPosicao_id() == 0) {

                            } else if (team_user_players.get(p).getPosicao_id() > 0) {
                                // Only defence rises, within base + 8 and 99.
                                if (team_user_players.get(p).getDefence_now() - team_user_players.get(p).getDefence() <= 7 && team_user_players.get(p).getDefence_now() < 99) {
                                    team_user_players.get(p).setDefence_now(team_user_players.get(p).getDefence_now() + 1);

                                }
                            } else {

                            }

                        } else {
                            // The defence range of r3 is empty below, so defence is spared on a
                            // decline.
                            r3 = Math.random();

                            if (team_user_players.get(p).getPosicao_id() == 0) {
                                // Goalkeeper
                                if (r3 > 0.5) {
                                    // Handling goes down
                                    if ((team_user_players.get(p).getHandling() - team_user_players.get(p).getHandling_now()) >= -7 && team_user_players.get(p).getHandling_now() > 1) {
                                        team_user_players.get(p).setHandling_now(team_user_players.get(p).getHandling_now() - 1);

                                    }
                                } else {
                                    // Concentration goes down
                                    if ((team_user_players.get(p).getConcentration() - team_user_players.get(p).getConcentration_now()) >= -7 && team_user_players.get(p).getConcentration_now() >1) {
                                        team_user_players.get(p).setConcentration_now(team_user_players.get(p).getConcentration_now() - 1);

                                    }
                                }
                            } else if (team_user_players.get(p).getPosicao_id() > 0) {
                                // Not goalkeeper
                                if (r3 > 0.75) {

                                } else if (r3 < 0.25) {
                                    // Passing goes down
                                    if ((team_user_players.get(p).getPassing() - team_user_players.get(p).getPassing_now()) >= -7 && team_user_players.get(p).getPassing_now() >1) {
                                        team_user_players.get(p).setPassing_now(team_user_players.get(p).getPassing_now() - 1);

                                    }
                                } else if (r3 >= 0.25 && r3<0.5) {
                                    // Attacking goes down
                                    if ((team_user_players.get(p).getAttacking() - team_user_players.get(p).getAttacking_now()) >= -7 && team_user_players.get(p).getAttacking_now() >1) {
                                        team_user_players.get(p).setAttacking_now(team_user_players.get(p).getAttacking_now() - 1);

                                    }
                                } else {
                                    // Skill goes down
                                    if ((team_user_players.get(p).getSkill() - team_user_players.get(p).getSkill_now()) >= -7 && team_user_players.get(p).getSkill_now() >1) {
                                        team_user_players.get(p).setSkill_now(team_user_players.get(p).getSkill_now() - 1);

                                    }
                                }
                            } else {

                            }

                        }

                    }
                    else if (training_tact == 3) {

                        // Tactic 3 raises only outfield passing and never lowers it.
                        if ((r1 >= 0.1 && r2 > 0.1) || (r1 < 0.1 && r2 <= 0.1)) {

                            //Do nothing!

                        } else if (r1 < 0.1 && r2 > 0.1) {

                            if (team_user_players.get(p).getPosicao_id() == 0) {

                            } else if (team_user_players.get(p).getPosicao_id() > 0) {
                                // Only passing rises, within base + 8 and 99.
                                if (team_user_players.get(p).getPassing_now() - team_user_players.get(p).getPassing() <= 7  && team_user_players.get(p).getPassing_now() < 99) {
                                    team_user_players.get(p).setPassing_now(team_user_players.get(p).getPassing_now() + 1);

                                }
                            } else {

                            }

                        } else {
                            // The passing range of r3 is empty below, so passing is spared on a
                            // decline.
                            r3 = Math.random();

                            if (team_user_players.get(p).getPosicao_id() == 0) {
                                // Goalkeeper
                                if (r3 > 0.5) {
                                    // Handling goes down
                                    if ((team_user_players.get(p).getHandling() - team_user_players.get(p).getHandling_now()) >= -7 && team_user_players.get(p).getHandling_now() > 1) {
                                        team_user_players.get(p).setHandling_now(team_user_players.get(p).getHandling_now() - 1);

                                    }
                                } else {
                                    // Concentration goes down
                                    if ((team_user_players.get(p).getConcentration() - team_user_players.get(p).getConcentration_now()) >= -7 && team_user_players.get(p).getConcentration_now() >1) {
                                        team_user_players.get(p).setConcentration_now(team_user_players.get(p).getConcentration_now() - 1);

                                    }
                                }
                            } else if (team_user_players.get(p).getPosicao_id() > 0) {
                                // Not goalkeeper
                                if (r3 > 0.75) {
                                    // Defence goes down
                                    if ((team_user_players.get(p).getDefence() - team_user_players.get(p).getDefence_now()) >= -7 && team_user_players.get(p).getDefence_now() >1) {
                                        team_user_players.get(p).setDefence_now(team_user_players.get(p).getDefence_now() - 1);

                                    }
                                } else if (r3 < 0.25) {

                                } else if (r3 >= 0.25 && r3<0.5) {
                                    // Attacking goes down
                                    if ((team_user_players.get(p).getAttacking() - team_user_players.get(p).getAttacking_now()) >= -7 && team_user_players.get(p).getAttacking_now() >1) {
                                        team_user_players.get(p).setAttacking_now(team_user_players.get(p).getAttacking_now() - 1);

                                    }
                                } else {
                                    // Skill goes down
                                    if ((team_user_players.get(p).getSkill() - team_user_players.get(p).getSkill_now()) >= -7 && team_user_players.get(p).getSkill_now() >1) {
                                        team_user_players.get(p).setSkill_now(team_user_players.get(p).getSkill_now() - 1);

                                    }
                                }
                            } else {

                            }

                        }

                    }
                    else if (training_tact == 4) {

                        // Tactic 4 raises only outfield attacking and never lowers it.
                        if ((r1 >= 0.1 && r2 > 0.1) || (r1 < 0.1 && r2 <= 0.1)) {

                            //Do nothing!

                        } else if (r1 < 0.1 && r2 > 0.1) {

                            if (team_user_players.get(p).getPosicao_id() == 0) {

                            } else if (team_user_players.get(p).getPosicao_id() > 0) {
                                // Only attacking rises, within base + 8 and 99.
                                if (team_user_players.get(p).getAttacking_now() - team_user_players.get(p).getAttacking() <= 7  && team_user_players.get(p).getAttacking_now() < 99) {
                                    team_user_players.get(p).setAttacking_now(team_user_players.get(p).getAttacking_now() + 1);

                                }
                            } else {

                            }

                        } else {
                            // The attacking range of r3 is empty below, so attacking is spared on
                            // a decline.
                            r3 = Math.random();

                            if (team_user_players.get(p).getPosicao_id() == 0) {
                                // Goalkeeper
                                if (r3 > 0.5) {
                                    // Handling goes down
                                    if ((team_user_players.get(p).getHandling() - team_user_players.get(p).getHandling_now()) >= -7 && team_user_players.get(p).getHandling_now() > 1) {
                                        team_user_players.get(p).setHandling_now(team_user_players.get(p).getHandling_now() - 1);

                                    }
                                } else {
                                    // Concentration goes down
                                    if ((team_user_players.get(p).getConcentration() - team_user_players.get(p).getConcentration_now()) >= -7 && team_user_players.get(p).getConcentration_now() >1) {
                                        team_user_players.get(p).setConcentration_now(team_user_players.get(p).getConcentration_now() - 1);

                                    }
                                }
                            } else if (team_user_players.get(p).getPosicao_id() > 0) {
                                // Not goalkeeper
                                if (r3 > 0.75) {
                                    // Defence goes down
                                    if ((team_user_players.get(p).getDefence() - team_user_players.get(p).getDefence_now()) >= -7 && team_user_players.get(p).getDefence_now() >1) {
                                        team_user_players.get(p).setDefence_now(team_user_players.get(p).getDefence_now() - 1);

                                    }
                                } else if (r3 < 0.25) {
                                    // Passing goes down
                                    if ((team_user_players.get(p).getPassing() - team_user_players.get(p).getPassing_now()) >= -7 && team_user_players.get(p).getPassing_now() >1) {
                                        team_user_players.get(p).setPassing_now(team_user_players.get(p).getPassing_now() - 1);

                                    }
                                } else if (r3 >= 0.25 && r3<0.5) {

                                } else {
                                    // Skill goes down
                                    if ((team_user_players.get(p).getSkill() - team_user_players.get(p).getSkill_now()) >= -7 && team_user_players.get(p).getSkill_now() >1) {
                                        team_user_players.get(p).setSkill_now(team_user_players.get(p).getSkill_now() - 1);

                                    }
                                }
                            } else {

                            }

                        }


                    }
                    else if (training_tact == 5) {

                        // Tactic 5 raises only outfield skill; the decline chain has no skill
                        // branch.
                        if ((r1 >= 0.1 && r2 > 0.1) || (r1 < 0.1 && r2 <= 0.1)) {

                            //Do nothing!

                        } else if (r1 < 0.1 && r2 > 0.1) {

                            if (team_user_players.get(p).getPosicao_id() == 0) {

                            } else if (team_user_players.get(p).getPosicao_id() > 0) {
                                // Only skill rises, within base + 8 and 99.
                                if (team_user_players.get(p).getSkill_now() - team_user_players.get(p).getSkill() <= 7  && team_user_players.get(p).getSkill_now() < 99) {
                                    team_user_players.get(p).setSkill_now(team_user_players.get(p).getSkill_now() + 1);

                                }
                            } else {

                            }

                        } else {
                            // r3 from 0.5 to 0.75 matches no outfield branch below, so skill is
                            // spared on a decline.
                            r3 = Math.random();

                            if (team_user_players.get(p).getPosicao_id() == 0) {
                                // Goalkeeper
                                if (r3 > 0.5) {
                                    // Handling goes down
                                    if ((team_user_players.get(p).getHandling() - team_user_players.get(p).getHandling_now()) >= -7 && team_user_players.get(p).getHandling_now() > 1) {
                                        team_user_players.get(p).setHandling_now(team_user_players.get(p).getHandling_now() - 1);

                                    }
                                } else {
                                    // Concentration goes down
                                    if ((team_user_players.get(p).getConcentration() - team_user_players.get(p).getConcentration_now()) >= -7 && team_user_players.get(p).getConcentration_now() >1) {
                                        team_user_players.get(p).setConcentration_now(team_user_players.get(p).getConcentration_now() - 1);

                                    }
                                }
                            } else if (team_user_players.get(p).getPosicao_id() > 0) {
                                // Not goalkeeper
                                if (r3 > 0.75) {
                                    // Defence goes down
                                    if ((team_user_players.get(p).getDefence() - team_user_players.get(p).getDefence_now()) >= -7 && team_user_players.get(p).getDefence_now() >1) {
                                        team_user_players.get(p).setDefence_now(team_user_players.get(p).getDefence_now() - 1);

                                    }
                                } else if (r3 < 0.25) {
                                    // Passing goes down
                                    if ((team_user_players.get(p).getPassing() - team_user_players.get(p).getPassing_now()) >= -7 && team_user_players.get(p).getPassing() >1) {
                                        team_user_players.get(p).setPassing_now(team_user_players.get(p).getPassing_now() - 1);

                                    }
                                } else if (r3 >= 0.25 && r3<0.5) {
                                    // Attacking goes down
                                    if ((team_user_players.get(p).getAttacking() - team_user_players.get(p).getAttacking_now()) >= -7 && team_user_players.get(p).getAttacking_now() >1) {
                                        team_user_players.get(p).setAttacking_now(team_user_players.get(p).getAttacking_now() - 1);

                                    }
                                }
                            } else {

                            }

                        }


                    }

                }

                // Re-upload team players to DB
                sql_p.updateAttributes(team_user_players);

                // Free team players ArrayList
                team_user_players.clear();

                // Close DB
                sql_p.close();
            }

        }

    }


    /**
     * The continue button is the only view registered with this listener in the code.
     */
    @Override
    public void onClick(View view) {
        if (view == bt_continue){
            // Update news
            new MyAsyncTask().execute();

            // The flag is set right after the task starts. onPostExecute calls onBackPressed, and
            // with the flag still false that call would only show a toast.
            dummy=true;

        }
    }

    /**
     * Creates the dialog on first use and shows the same instance again on later calls. The title
     * and message are fixed literals, not string resources.
     */
    private void showProgressDialog_Connection() {
        // Creating it lazily means dismissProgressDialog_Connection can be called safely even
        // before the dialog exists.
        if (progress2 == null) {
            progress2 = new ProgressDialog(this);
            progress2.setTitle("Waiting");
            progress2.setMessage(
                    "Connecting to server..");
            progress2.setIndeterminate(false);
            // Not cancelable, so the user has to wait for onPostExecute or for onStop/onPause to
            // dismiss it.
            progress2.setCancelable(false);
        }
        progress2.show();
    }

    /**
     * Guards against null and against a dialog that is not showing, so onStop and onPause can call
     * it at any time.
     */
    private void dismissProgressDialog_Connection() {
        if (progress2 != null && progress2.isShowing()) {
            progress2.dismiss();
        }

    }

    /**
     * Same lazy pattern as the connection dialog, but the text comes from string resources.
     */
    private void showProgressDialog () {
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setTitle(getResources().getString(R.string.Waiting));
            progress.setMessage(getResources().getString(R.string.endSeason_news_startingWeekAlert));
            progress.setIndeterminate(false);
            // Not cancelable, so the screen stays blocked while update() writes to the database.
            progress.setCancelable(false);
        }
        progress.show();
    }

    /**
     * Safe to call from onPause and from onPostExecute, whether or not the dialog was ever
     * created.
     */
    private void dismissProgressDialog () {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }

    }

    /**
     * Uses cancel() rather than dismiss() so the dialog's cancel listener closes the coins
     * database handler.
     */
    private void dismissCoinsDialog() {
        if (cdd != null && cdd.isShowing()) {
            cdd.cancel();
        }

    }


    /**
     * Does no work apart from waiting: it shows the connection dialog, sleeps about 4.7 seconds
     * off the main thread, then hides the dialog again.
     */
    public class MyAsyncTaskBeginActivity extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            showProgressDialog_Connection();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Waiting time for alert
            try {
                // sleep is static, so this pauses the background thread running doInBackground. An
                // interrupt only prints the trace and ends the wait early.
                Thread.currentThread().sleep(4700);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {

            // Runs on the main thread; if onStop or onPause already hid the dialog, the guard
            // makes this call do nothing.
            dismissProgressDialog_Connection();

        }
    }

    /**
     * Runs update() off the main thread behind a blocking dialog, then leaves the screen.
     */
    public class MyAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // All database work for the week change runs here, in the fixed order defined inside
            // update().
            update();

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {

            // If the activity was destroyed while update() ran, the database work is already done
            // and only the UI steps are skipped.
            if (isDestroyed()) {
                return;
            }

            dismissProgressDialog();

            // dummy is true by now, so this reaches super.onBackPressed(); finish() after it
            // closes the activity even if the back handling did not.
            onBackPressed();
            finish();

        }
    }

    /**
     * The order matters. commitOldTransfers needs the offer maps built in onCreate and deletes all
     * transfer rows before new CPU bids are added. The overall map is taken before CPU training
     * and used by the bidding. Team values are computed after players have moved. The week is
     * advanced last.
     */
    private void update(){

        // Commit Past Transfers
        commitOldTransfers();

        // Calculates overall by team
        fillOverallbyTeam();

        // CPU teams training
        trainingUpdate();

        // Update team values
        updateTeamValues();

        // CPU transfers only before week 22
        if (week < 22) {
            // From week 22 on, no new listings or bids are created, so the next screen has an
            // empty transfer list once the old rows are deleted.
            transferCentre_CPUputToSell();
        }

        // Updates week
            updateWeek();


    }

    /**
     * Takes the per-team total from the player table and writes it to the team table. It runs
     * after commitOldTransfers, so moved players count for their new teams.
     */
    private void updateTeamValues() {
        SQLHandler_player sql_p = new SQLHandler_player(this);
        HashMap<Integer, Integer> hash_teamValue = sql_p.getTotalTeamValueHash();
        sql_p.close();

        // Update team values
        SQLHandler_team sql_t = new SQLHandler_team(this);
        // The whole map is written in one call, using the team ids that getTotalTeamValueHash
        // returned as keys.
        sql_t.setValueTeamsHash(hash_teamValue);
        sql_t.close();

    }

    /**
     * Settles last week's transfer window. Every offer amount is first returned to its bidder;
     * then, for each player with a positive best offer, the seller is paid, the buyer is charged
     * once, and the team, manager and history records are updated. Finally all transfer rows are
     * deleted.
     */
    private void commitOldTransfers() {

        // Open DBs
        SQLHandler_player sql_p = new SQLHandler_player(this);
        // Six handlers stay open for the whole method and are closed together at the end.
        SQLHandler_team sql_t = new SQLHandler_team(this);
        SQLHandler_lineup sql_l = new SQLHandler_lineup(this);
        SQLHandler_manager sql_m = new SQLHandler_manager(this);
        SQLHandler_transferHistory sql_tHistory = new SQLHandler_transferHistory(this);
        SQLHandler_transferCentre sql_tc = new SQLHandler_transferCentre(this);


        // First give back the money of every offer made
        for(int n = 0; n<allTransfers.size(); n++){

            // Refund step: bids were taken out of the bidding team's cash when they were placed,
            // so every row is paid back before the winner is charged. For example, bids of
            // 5,000,000 and 6,000,000 are both returned, and the winner then pays 6,000,000 once.
            int teamCash = sql_t.getTeamCashByID(allTransfers.get(n).getId_team_buyer());

            // Check for overflow error
            if (willAdditionOverflow(allTransfers.get(n).getofferValue(), teamCash)) {
                // When the sum would pass the int range, cash is set to 2,100,000,000, just below
                // Integer.MAX_VALUE (2,147,483,647).
                sql_t.setCash(2100000000, allTransfers.get(n).getId_team_buyer());
            }
            else {
                // Rows with value 0 add nothing, so players listed without a bid leave cash
                // unchanged.
                sql_t.setCash(teamCash + allTransfers.get(n).getofferValue(), allTransfers.get(n).getId_team_buyer());
            }

        }


        // Get all transfers with offers to transfer to rival team and add money to other team
        for(int i = 0; i<uniqueTransfers.size(); i++){

            // Transfer players only if there is a bid
            if(maxOffers.get(uniqueTransfers.get(i).getId_player())>0){

                // Reset goals scored in this team
                sql_p.setGolosInThisTeam(uniqueTransfers.get(i).getId_player(),0);

                // Set new idTeam for player (buyer team)
                sql_p.setIdTeam(uniqueTransfers.get(i).getId_player(),  idsBuyers.get(uniqueTransfers.get(i).getId_player()));

                // Add to seller cash
                int teamCash_s = sql_t.getTeamCashByID(uniqueTransfers.get(i).getId_team_seller());

                // Check for overflow error
                if (willAdditionOverflow(maxOffers.get(uniqueTransfers.get(i).getId_player()), teamCash_s)) {
                    // The seller's cash uses the same cap of 2,100,000,000 when the sale would
                    // overflow.
                    sql_t.setCash(2100000000, uniqueTransfers.get(i).getId_team_seller());
                }
                else {
                    sql_t.setCash(teamCash_s + maxOffers.get(uniqueTransfers.get(i).getId_player()), uniqueTransfers.get(i).getId_team_seller());
                }

                // Update seller team transfers out

                // Top transfer out value and id, all transfer out value and normal transfer out value
                int topTransferOut_value = sql_t.getTopTransferOut(uniqueTransfers.get(i).getId_team_seller());
                // The totals are read before any write, so each new value is the old total plus
                // this sale.
                int transferOut_value = sql_t.getTransferOut(uniqueTransfers.get(i).getId_team_seller());
                double allTransferOut_value = sql_t.getAllTransferOut(uniqueTransfers.get(i).getId_team_seller());

                // Update normal and all transfer out value
                sql_t.setTransferOut(transferOut_value + maxOffers.get(uniqueTransfers.get(i).getId_player()), uniqueTransfers.get(i).getId_team_seller());
                // The total is kept in millions with one decimal: 6,250,000 / 100,000 = 62.5,
                // rounded to 63, then / 10 = 6.3.
                sql_t.setAllTransferOut(allTransferOut_value + (Math.round(maxOffers.get(uniqueTransfers.get(i).getId_player())/100000.0)/10.0), uniqueTransfers.get(i).getId_team_seller());

                // Update top transfer out value and player id (only if offer sent is the higher ever sent by the team)
                if (maxOffers.get(uniqueTransfers.get(i).getId_player()) > topTransferOut_value) {
                    // Strictly greater, so a sale equal to the current record keeps the earlier
                    // record player.
                    sql_t.setTopTransferOut(maxOffers.get(uniqueTransfers.get(i).getId_player()), uniqueTransfers.get(i).getId_team_seller());
                    sql_t.setTopTransferOut_id(uniqueTransfers.get(i).getId_player(), uniqueTransfers.get(i).getId_team_seller());
                }


                // Update buyer team transfers in

                // Subtract to buyer cash
                int teamCash_b = sql_t.getTeamCashByID(idsBuyers.get(uniqueTransfers.get(i).getId_player()));
                // The buyer is charged the winning amount after the refund above, so the net
                // change for the winner is minus the best offer.
                sql_t.setCash(teamCash_b - maxOffers.get(uniqueTransfers.get(i).getId_player()), idsBuyers.get(uniqueTransfers.get(i).getId_player()));

                // Top transfer in value and id, all transfer in value and normal transfer in value
                int topTransferIn_value = sql_t.getTopTransferIn(idsBuyers.get(uniqueTransfers.get(i).getId_player()));
                // The buyer's records follow the same read-then-add pattern as the seller's.
                int transferIn_value = sql_t.getTransferIn(idsBuyers.get(uniqueTransfers.get(i).getId_player()));
                double allTransferIn_value = sql_t.getAllTransferIn(idsBuyers.get(uniqueTransfers.get(i).getId_player()));

                // Update normal and all transfer in value
                sql_t.setTransferIn(transferIn_value + maxOffers.get(uniqueTransfers.get(i).getId_player()), idsBuyers.get(uniqueTransfers.get(i).getId_player()));
                // The same rounding to millions with one decimal is used as for transfers out.
                sql_t.setAllTransferIn(allTransferIn_value + (Math.round(maxOffers.get(uniqueTransfers.get(i).getId_player())/100000.0)/10.0), idsBuyers.get(uniqueTransfers.get(i).getId_player()));

                // Update top transfer in value and player id (only if offer sent is the higher ever received by the team)
                if (maxOffers.get(uniqueTransfers.get(i).getId_player()) > topTransferIn_value) {
                    // The record is replaced only by a strictly higher amount.
                    sql_t.setTopTransferIn(maxOffers.get(uniqueTransfers.get(i).getId_player()), idsBuyers.get(uniqueTransfers.get(i).getId_player()));
                    sql_t.setTopTransferIn_id(uniqueTransfers.get(i).getId_player(), idsBuyers.get(uniqueTransfers.get(i).getId_player()));
                }


                // Update manager transfer in
                double allTransferIn_value_m = sql_m.getAllTransferIn(idsBuyers.get(uniqueTransfers.get(i).getId_player()));
                // The manager of the buying team gets one more incoming player and the amount in
                // millions.
                sql_m.setNPlayersIn(sql_m.getNPlayersIn(idsBuyers.get(uniqueTransfers.get(i).getId_player()))+1, idsBuyers.get(uniqueTransfers.get(i).getId_player()));
                sql_m.setAllTransferIn(allTransferIn_value_m +  (Math.round(maxOffers.get(uniqueTransfers.get(i).getId_player())/100000.0)/10.0), idsBuyers.get(uniqueTransfers.get(i).getId_player()));

                // Update manager transfer out
                double allTransferOut_value_m = sql_m.getAllTransferOut(uniqueTransfers.get(i).getId_team_seller());
                // The manager of the selling team gets one more outgoing player and the amount in
                // millions.
                sql_m.setNPlayersOut(sql_m.getNPlayersOut(uniqueTransfers.get(i).getId_team_seller())+1, uniqueTransfers.get(i).getId_team_seller());
                sql_m.setAllTransferOut(allTransferOut_value_m + (Math.round(maxOffers.get(uniqueTransfers.get(i).getId_player())/100000.0)/10.0), uniqueTransfers.get(i).getId_team_seller());


                // Insert new TransferHistory element
                sql_tHistory.addTransfer(season, week, uniqueTransfers.get(i).getId_team_seller(), idsBuyers.get(uniqueTransfers.get(i).getId_player()), sql_p.getPlayerValor(uniqueTransfers.get(i).getId_player()), maxOffers.get(uniqueTransfers.get(i).getId_player()) , uniqueTransfers.get(i).getId_player());

                // Update user lineup, if an active player is sold
                if(uniqueTransfers.get(i).getId_team_seller() == user_id){

                    // Get lineup
                    HashMap<Integer, Integer>  user_pl = sql_l.getLineup();

                    // Change transferred players to not selected (id = 0)
                    for (Map.Entry<Integer, Integer> entry : user_pl.entrySet()) {
                        // Any lineup slot holding the sold player's id is set to 0, and the edited
                        // map is written back with addLineup.
                        if(entry.getValue() == uniqueTransfers.get(i).getId_player()){

                            // Clear the lineup slot
                            entry.setValue(0);
                        }
                    }

                    // Update lineup without transferred players
                    sql_l.addLineup(user_pl);
                }

            }

        }

        // Commit transfers and close db
        sql_tc.deleteAll();
        // deleteAll runs before the handlers close, so no row from this window is settled twice by
        // a later update.
        sql_tHistory.close();
        sql_l.close();
        sql_m.close();
        sql_p.close();
        sql_t.close();
        sql_tc.close();

    }

    /**
     * With a non-negative right, the sum can only overflow by wrapping past Integer.MAX_VALUE to a
     * negative result, which the sign bits of the XOR expression detect. For example,
     * 2,000,000,000 + 200,000,000 gives -2,094,967,296 and returns true.
     */
    public static boolean willAdditionOverflow(int left, int right) {
        // A negative right is handed to the subtraction check. Integer.MIN_VALUE is excluded
        // because its negation is itself, and without this exclusion the two methods would call
        // each other forever.
        if (right < 0 && right != Integer.MIN_VALUE) {
            return willSubtractionOverflow(left, -right);
        } else {
            int result = left + right;
            // The result is negative only when left and result differ in sign and right does not
            // match result's sign, which with right >= 0 means a positive sum that wrapped.
            return (left ^ right ^ result) < 0 && (left ^ result) < 0;
        }
    }

    /**
     * Checks whether left - right wraps; a negative right becomes an addition of -right.
     */
    public static boolean willSubtractionOverflow(int left, int right) {
        if (right < 0) {
            return willAdditionOverflow(left, -right);
        } else {
            int result = left - right;
            // With right >= 0, overflow needs a negative left and a result whose sign flipped to
            // non-negative. For example, -2,000,000,000 - 200,000,000 wraps to 2,094,967,296 and
            // returns true.
            return (left ^ result) < 0 && (left ^ right) < 0;
        }
    }
    /**
     * Runs before CPU training in update(), so the bidding compares players with team overall
     * values from before this week's training.
     */
    private void fillOverallbyTeam() {

        // Get teams overall
        SQLHandler_player sql_p = new SQLHandler_player(this);
        // Replaces the whole map; setProposalsToPlayers divides by these values for every bidding
        // team.
        allTeamsOVR = sql_p.overallByTeam();
        sql_p.close();

    }


    // ##################################################  CPU bids and transfer function ##################################################

    private void transferCentre_CPUputToSell () {

        // At most one player per CPU team is added per week, chosen by getPlayertoTransfer.
        ArrayList<Player> players_for_sale = new ArrayList<Player>();

        // Get all teams
        SQLHandler_team sql_t = new SQLHandler_team(this);
        // Cash in these Team objects is later reduced by each bid and saved by
        // setProposalsToPlayers.
        ArrayList<Team> allTeams = sql_t.getAllTeamData();
        sql_t.close();

        SQLHandler_player sql_p = new SQLHandler_player(this);

        // Pick CPU team players to put on sale list
        for (int i = 0; i < allTeams.size(); i++) {

            // s is uniform in [0, 1/2.7), about [0, 0.37), so s < p has probability p * 2.7 while
            // p is below that bound. For example, p = 0.10 gives 27% and p = 0.31 gives about 84%.
            Double s = Math.random();
            s = s / 2.7;

            // Counts and bankrupt index are stored for every team, including the user's, because
            // the bidding reads these maps for each team id.
            int numerodejogadores = sql_p.getPlayersCountByID(allTeams.get(i).getId());
            int numGKbyLineup = sql_p.getNumGKbyTeamID(allTeams.get(i).getId());
            int numDefbyLineup = sql_p.getNumDEFbyTeamID(allTeams.get(i).getId());
            int numMidbyLineup = sql_p.getNumMIDbyTeamID(allTeams.get(i).getId());
            int numForbyLineup = sql_p.getNumFORbyTeamID(allTeams.get(i).getId());
            // b is the value later stored in bankruptIndexHash; a negative b marks a team as very
            // poor in the later steps.
            double b = allTeams.get(i).bankruptIndex(this);

            bankruptIndexHash.put(allTeams.get(i).getId(), b);

            numPlayersByTeam.put(allTeams.get(i).getId(), numerodejogadores);
            numGKByTeam.put(allTeams.get(i).getId(), numGKbyLineup);
            numDEFByTeam.put(allTeams.get(i).getId(), numDefbyLineup);
            numMIDByTeam.put(allTeams.get(i).getId(), numMidbyLineup);
            numFORByTeam.put(allTeams.get(i).getId(), numForbyLineup);

            // First check if the team is CPU (not the user)
            if (allTeams.get(i).getId() != user_id) {

                // Check the number of players to decide if will consider selling someone
                double p = 0.0;
                // The chance of listing a player grows with squad size. Squads of 18 or fewer are
                // set to 0 further down, and squads above 25 are always listed (p = 1.0).
                if (numerodejogadores == 19) {
                    p = 0.015;
                }
                if (numerodejogadores == 20) {
                    p = 0.04;
                }
                if (numerodejogadores == 21) {
                    p = 0.08;
                }
                if (numerodejogadores == 22) {
                    p = 0.10;
                }
                if (numerodejogadores == 23) {
                    p = 0.12;
                }
                if (numerodejogadores == 24) {
                    p = 0.16;
                }
                if (numerodejogadores == 25) {
                    p = 0.31;
                }
                if (numerodejogadores > 25) {
                    p = 1.0;
                }

                // check bankruptcy: risk of starting massive selling of players
                double b2 = b / 1.5e7;
                // A positive b lowers the chance and a negative b raises it. For example, 22
                // players with b = -29,250,000 gives b2 = -1.95 and p = 0.10 + 1.0 = 1.10, so the
                // team always lists a player.
                p = p - b2 / 1.95;

                // After the adjustment squads of 20 or more keep at least 0.015. At exactly 19 no
                // floor applies, so a large positive b can push p to 0 or below, and then s < p is
                // never true.
                if (p < 0.015 && numerodejogadores > 19) {
                    p = 0.015;
                }
                // Applied last, so the bankruptcy adjustment cannot make a squad of 18 or fewer
                // sell.
                if (numerodejogadores <= 18) {
                    p = 0.0;
                }

                //Add chosen player to possible players to be sold
                if (s < p) {
                    // The player is picked here but no row is written yet; every chosen player
                    // gets at least one row in setProposalsToPlayers.
                    players_for_sale.add(getPlayertoTransfer(allTeams.get(i).getId()));
                }
            }

        }

        // Closed only after the loop, which queries counts for every team.
        sql_p.close();

        // Update CPU offers list
        setProposalsToPlayers (players_for_sale, allTeams);

    }

    /**
     * Picks which player a CPU team lists. Only positions with a surplus are eligible (more than 2
     * goalkeepers, 5 defenders, 5 midfielders or 3 forwards). The player with the highest random
     * score wins, and the score is weighted by salary when the team's bankrupt index is negative.
     */
    private Player getPlayertoTransfer (int team_id) {

        // Get all team players
        SQLHandler_player sql_p = new SQLHandler_player(this);
        // Team players are loaded again here, separately from the counts used to bound the loops
        // below.
        ArrayList<Player> team_players = sql_p.getPlayers(team_id);
        sql_p.close();

        // Sort team players by salary, highest first
        Comparator<Player> playerSalarySorter;
        playerSalarySorter = new Comparator() {
            public int compare(Object o1, Object o2) {
                Player p1 = (Player) o1;
                Player p2 = (Player) o2;
                // Returns a positive number when p2 earns more, so the list runs from highest to
                // lowest salary.
                return p2.getSalario()-p1.getSalario();
            }
        };

        // Sort arraylist
        Collections.sort(team_players, playerSalarySorter);

        // Players in positions without a surplus keep a score of 0. Since maxScore starts at 0 and
        // the comparison is strict, such players are never chosen.
        int index = -1;
        double maxScore=0.0;

        double t1 = 1.13;
        // Goalkeepers get t1 = 1.13 and other positions t2 = 1.0, so an eligible goalkeeper scores
        // up to 13% higher.
        double t2 = 1.0;

        // If team is very poor
        if ((bankruptIndexHash.get(team_id) < 0.0)) {

            // Random pick weighted by salary among positions with surplus
            for(int j=0; j < numPlayersByTeam.get(team_id); j++) {

                // Value adjust by player position
                double Score=0.0;

                if ((team_players.get(j).getPosicao_id() == 0) && (numGKByTeam.get(team_id) > 2)) {
                    // For a very poor team, random times 1.13 times salary. For example, a keeper
                    // on 30,000 with roll 0.7 scores 23,730, beating a defender on 50,000 with
                    // roll 0.4 (20,000).
                    Score = (Math.random()*t1)*(team_players.get(j).getSalario());
                }
                else if ((team_players.get(j).getPosicao_id() == 1) && (numDEFByTeam.get(team_id) > 5)) {
                    // Higher salaries give higher scores on average, so a very poor team tends to
                    // list expensive players.
                    Score = (Math.random()*t2)*(team_players.get(j).getSalario());
                }
                else if ((team_players.get(j).getPosicao_id() == 2) && (numMIDByTeam.get(team_id) > 5)) {
                    Score = (Math.random()*t2)*(team_players.get(j).getSalario());
                }
                else if ((team_players.get(j).getPosicao_id() == 3) && (numFORByTeam.get(team_id) > 3)) {
                    Score = (Math.random()*t2)*(team_players.get(j).getSalario());
                }

                // Keeps the first highest score; the salary sort only matters when two scores are
                // exactly equal.
                if (Score>maxScore){
                    maxScore = Score;
                    index = j;
                }


            }

            // If team is NOT very poor
        } else{
            // Random pick among positions with surplus
            for(int j=0; j < numPlayersByTeam.get(team_id); j++) {

                // Value adjust by player  position
                double Score=0.0;

                if ((team_players.get(j).getPosicao_id() == 0) && (numGKByTeam.get(team_id) > 2)) {
                    // Without the salary weight, each eligible player has the same chance, apart
                    // from the goalkeeper's 1.13 factor.
                    Score = (Math.random()*t1);
                }
                else if ((team_players.get(j).getPosicao_id() == 1) && (numDEFByTeam.get(team_id) > 5)) {
                    Score = (Math.random()*t2);
                }
                else if ((team_players.get(j).getPosicao_id() == 2) && (numMIDByTeam.get(team_id) > 5)) {
                    Score = (Math.random()*t2);
                }
                else if ((team_players.get(j).getPosicao_id() == 3) && (numFORByTeam.get(team_id) > 3)) {
                    Score = (Math.random()*t2);
                }

                // Same strict maximum as in the poor branch.
                if (Score>maxScore){
                    maxScore = Score;
                    index = j;
                }


            }

        }


        // Return the chosen player
        return team_players.get(index);

    }

    /**
     * Runs four passes. The first computes, for each listed player, the best offer any CPU team
     * could make and stores it as a ratio to the player's value. The second lets each CPU team bid
     * on players in a shuffled order. The third gives players still without bids a looser second
     * round. The last lists any remaining players with a row that has no bidder.
     */
    private void setProposalsToPlayers(ArrayList<Player> players_for_sale, ArrayList<Team> allTeams) {

        // Get CPU bids for individual players
        SQLHandler_transferCentre sql_tc = new SQLHandler_transferCentre(this);

        // Best possible offer divided by player value, by player id
        HashMap<Integer,Double> best_offer_ratio = new HashMap<Integer,Double>();


        // Check offers to the transfer list
        for(int g = 0; g<players_for_sale.size(); g++){

            // Reset for each player; it stays 0 when no team passes the checks, giving a ratio of
            // 0 and therefore no bids in the later passes.
            int best_offer_value = 0;


            // Neither the user's team nor the selling team takes part in bids.
            for(int i=0; i < allTeams.size(); i++) {

                // Only if the offered team is CPU
                if (allTeams.get(i).getId() != user_id) {
                    if (allTeams.get(i).getId() != players_for_sale.get(g).getId_team()) {

                        // A team is considered only if 80% of its cash exceeds the player's value.
                        if (allTeams.get(i).getCash() * 0.8 > players_for_sale.get(g).getValor()) {

                            // rx is uniform in [0, 0.2) and is added to the bid factor, so equal
                            // teams still make different offers.
                            double rx = Math.random();
                            rx = rx / 5.0;

                            //Team bid calculus
                            double temp_teambid = 0.0;

                            // Read from the map, so in this pass it is the squad size before any
                            // bids are added.
                            int teamPlayer = numPlayersByTeam.get(allTeams.get(i).getId());

                            //liquidity Factor
                            double liquidity_i = (bankruptIndexHash.get(allTeams.get(i).getId()) - players_for_sale.get(g).getSalario()) * (11.0*2.0);
                            // For example, index 2,000,000 and salary 100,000 give 1,900,000 * 22
                            // = 41,800,000, and / 50,000,000 = 0.836, which falls in the top band
                            // (1.65).
                            double liquidityFactor = liquidity_i / 5.0e7;


                            //Efficiency Factor
                            double efficiency_i = (double) players_for_sale.get(g).getOverall_now() / allTeamsOVR.get(allTeams.get(i).getId());
                            // Player overall divided by the bidding team's overall; 80 / 75 gives
                            // about 1.067.
                            double efficiencyFactor = efficiency_i;


                            //Liquidity
                            if (liquidityFactor < -0.12){
                                // Bands on the liquidity factor map to a base multiplier, from 0
                                // for the most strained teams up to 1.65 in this first pass.
                                temp_teambid = 0.0;
                            }
                            else if (liquidityFactor >= -0.12 && liquidityFactor < -0.05){
                                temp_teambid = 0.4;
                            }
                            else if (liquidityFactor >= -0.05 && liquidityFactor < 0.0){
                                temp_teambid = 0.5;
                            }
                            else if (liquidityFactor >= 0.0 && liquidityFactor < 0.05){
                                temp_teambid = 0.8;
                            }
                            else if (liquidityFactor >= 0.05 && liquidityFactor < 0.10){
                                temp_teambid = 1.0;
                            }
                            else if (liquidityFactor >= 0.10 && liquidityFactor < 0.20){
                                temp_teambid = 1.3;
                            }
                            else if (liquidityFactor >= 0.20 && liquidityFactor < 0.50){
                                temp_teambid = 1.53;
                            }
                            else if (liquidityFactor >= 0.50){
                                temp_teambid = 1.65;
                            }


                            //Efficiency
                            double efficiencyBid = 0.0;
                            if (efficiencyFactor < 0.6){
                                // Bands on efficiency map to a multiplier from 0.4 for a much
                                // weaker player up to 1.5 for one at least 20% better than the
                                // team.
                                efficiencyBid = 0.4;
                            }
                            else if (efficiencyFactor >= 0.6 && efficiencyFactor < 0.8){
                                efficiencyBid = 0.6;
                            }
                            else if (efficiencyFactor >= 0.8 && efficiencyFactor < 0.9){
                                efficiencyBid = 0.75;
                            }
                            else if (efficiencyFactor >= 0.9 && efficiencyFactor < 0.95){
                                efficiencyBid = 0.85;
                            }
                            else if (efficiencyFactor >= 0.95 && efficiencyFactor < 1.0){
                                efficiencyBid = 0.9;
                            }
                            else if (efficiencyFactor >= 1.0 && efficiencyFactor < 1.05){
                                efficiencyBid = 1.04;
                            }
                            else if (efficiencyFactor >= 1.05 && efficiencyFactor < 1.10){
                                efficiencyBid = 1.25;
                            }
                            else if (efficiencyFactor >= 1.10 && efficiencyFactor < 1.20){
                                efficiencyBid = 1.45;
                            }
                            else if (efficiencyFactor >= 1.20){
                                efficiencyBid = 1.5;
                            }
                            // For example, 1.067 falls in the 1.05 band (1.25) and adds 1.067 /
                            // 4.2, about 0.254, giving about 1.504. The bid factor is then 1.65 *
                            // 1.504 * 0.9 - 0.1 + rx, about 2.23 with rx = 0.1.
                            efficiencyBid = efficiencyBid + (efficiencyFactor/4.2);

                            //Team Offer to Transfer List final formula
                            temp_teambid = temp_teambid*efficiencyBid*0.9 - 0.1 + rx;

                            //squad size bonus
                            if (teamPlayer<19) {
                                // Smaller squads raise the factor by 5% (below 19) or 2% (exactly
                                // 19).
                                temp_teambid = temp_teambid*1.05;
                            }
                            if (teamPlayer==19) {
                                temp_teambid = temp_teambid*1.02;
                            }

                            //squad size penalty
                            if (teamPlayer==24) {
                                // A squad of 24 lowers it by 5%, and 25 or more sets it to 0.
                                temp_teambid = temp_teambid*0.95;
                            }

                            if (teamPlayer>=25) {
                                temp_teambid = 0.0;
                            }


                            // Rich teams (cash above 180,000,000) with fewer than 21 players and
                            // an efficiency multiplier above 1.025 get +0.35. This cannot undo the
                            // zero above, which needs 25 or more players.
                            if (allTeams.get(i).getCash()>1.8e8 && teamPlayer<21 && efficiencyBid>1.025){
                                temp_teambid = temp_teambid + 0.35;
                            }

                            //best team final offer formula
                            int offer = (int) Math.round(temp_teambid * players_for_sale.get(g).getValor());

                            // No offers over 80% of team cash
                            if (offer > (0.8*allTeams.get(i).getCash())){
                                // A capped offer is 80% of cash times 1 + rx/2, so it can exceed
                                // 80% by up to 10%. For example, cash 25,000,000 and rx = 0.1 give
                                // 21,000,000.
                                offer = (int) Math.round((0.8*allTeams.get(i).getCash())*(1.0+(rx/2.0)));
                            }

                            // Only the highest offer is kept. Dividing it by the player's value
                            // gives the ratio, e.g. 21,000,000 / 10,000,000 = 2.1.
                            if(offer > best_offer_value){
                                best_offer_value = offer;
                            }
                        }
                    }
                }
            }
            // Update best offer ratio hashmap
            best_offer_ratio.put(players_for_sale.get(g).getId_jog(),best_offer_value/(double)players_for_sale.get(g).getValor());
        }

        // Offer to transfer list
        for(int i=0; i < allTeams.size(); i++) {
            // Reshuffled for each team. Every accepted bid lowers that team's cash and raises its
            // squad count, so the order decides which players a team can still afford.
            Collections.shuffle(players_for_sale);
            for(int j=0; j<players_for_sale.size(); j++){

                // The same team filters as in the first pass; in addition, a player must have a
                // best ratio above 0.95, which rules out players no team could pay close to their
                // value for.
                if (allTeams.get(i).getId() != user_id){
                    if(allTeams.get(i).getId() != players_for_sale.get(j).getId_team()){

                        if(allTeams.get(i).getCash()*0.8 > players_for_sale.get(j).getValor() && best_offer_ratio.get(players_for_sale.get(j).getId_jog()) > 0.95){

                            // A new rx, so this bid differs from the one estimated in the first
                            // pass.
                            double rx = Math.random();
                            rx = rx / 5.0;

                            //Team bid calculus
                            double temp_teambid = 0.0;

                            // Read from the map, which earlier bids in this pass may already have
                            // raised.
                            int teamPlayer = numPlayersByTeam.get(allTeams.get(i).getId());

                            //liquidity Factor
                            double liquidity_i = (bankruptIndexHash.get(allTeams.get(i).getId()) - players_for_sale.get(j).getSalario()) * (11.0*2.0);
                            double liquidityFactor = liquidity_i / 5.0e7;


                            //Efficiency
                            double efficiency_i = (double) players_for_sale.get(j).getOverall_now() / allTeamsOVR.get(allTeams.get(i).getId());
                            double efficiencyFactor = efficiency_i;

                            // Very poor team with a lot of cash compared to the player value and a short squad
                            boolean poorTeamBonus = (bankruptIndexHash.get(allTeams.get(i).getId()) < 0.0) && (allTeams.get(i).getCash()>6*players_for_sale.get(j).getValor()) && (teamPlayer<20);

                            //Liquidity
                            if (poorTeamBonus) {
                                // poorTeamBonus (negative bankrupt index, cash above 6 times the
                                // player's value, fewer than 20 players) replaces the liquidity
                                // bands with a fixed 1.1.
                                temp_teambid = 1.1;
                            }
                            else if (liquidityFactor < -0.12){
                                temp_teambid = 0.0;
                            }
                            else if (liquidityFactor >= -0.12 && liquidityFactor < -0.05){
                                temp_teambid = 0.4;
                            }
                            else if (liquidityFactor >= -0.05 && liquidityFactor < 0.0){
                                temp_teambid = 0.5;
                            }
                            else if (liquidityFactor >= 0.0 && liquidityFactor < 0.05){
                                temp_teambid = 0.8;
                            }
                            else if (liquidityFactor >= 0.05 && liquidityFactor < 0.10){
                                temp_teambid = 1.0;
                            }
                            else if (liquidityFactor >= 0.10 && liquidityFactor < 0.20){
                                temp_teambid = 1.2;
                            }
                            else if (liquidityFactor >= 0.20 && liquidityFactor < 0.30){
                                temp_teambid = 1.33;
                            }
                            else if (liquidityFactor >= 0.30 && liquidityFactor < 0.40){
                                temp_teambid = 1.43;
                            }
                            else if (liquidityFactor >= 0.40 && liquidityFactor < 0.50){
                                temp_teambid = 1.53;
                            }
                            else if (liquidityFactor >= 0.50){
                                temp_teambid = 1.6;
                            }

                            //Efficiency
                            double efficiencyBid = 0.0;
                            // With poorTeamBonus the efficiency multiplier is at least 1.0, so a
                            // weaker player is not marked down.
                            if (poorTeamBonus) {
                                if (efficiencyFactor < 1.0){
                                    efficiencyBid = 1.0;
                                }
                                else if (efficiencyFactor >= 1.0 && efficiencyFactor < 1.05){
                                    efficiencyBid = 1.1;
                                }
                                else if (efficiencyFactor >= 1.05 && efficiencyFactor < 1.10){
                                    efficiencyBid = 1.25;
                                }
                                else if (efficiencyFactor >= 1.10 && efficiencyFactor < 1.20){
                                    efficiencyBid = 1.45;
                                }
                                else if (efficiencyFactor >= 1.20){
                                    efficiencyBid = 1.5;
                                }
                            }
                            else if (efficiencyFactor < 0.6){
                                efficiencyBid = 0.4;
                            }
                            else if (efficiencyFactor >= 0.6 && efficiencyFactor < 0.8){
                                efficiencyBid = 0.6;
                            }
                            else if (efficiencyFactor >= 0.8 && efficiencyFactor < 0.9){
                                efficiencyBid = 0.75;
                            }
                            else if (efficiencyFactor >= 0.9 && efficiencyFactor < 0.95){
                                efficiencyBid = 0.95;
                            }
                            else if (efficiencyFactor >= 0.95 && efficiencyFactor < 1.0){
                                efficiencyBid = 1.0;
                            }
                            else if (efficiencyFactor >= 1.0 && efficiencyFactor < 1.05){
                                efficiencyBid = 1.1;
                            }
                            else if (efficiencyFactor >= 1.05 && efficiencyFactor < 1.10){
                                efficiencyBid = 1.25;
                            }
                            else if (efficiencyFactor >= 1.10 && efficiencyFactor < 1.20){
                                efficiencyBid = 1.45;
                            }
                            else if (efficiencyFactor >= 1.20){
                                efficiencyBid = 1.5;
                            }


                            //division bonification - player value
                            if (allTeams.get(i).getDivision()==1 && players_for_sale.get(j).getValor()>=15000000) {
                                // Division 1 teams add 4% for players valued at 15,000,000 or
                                // more. For players valued at 35,000,000 or more, a team with cash
                                // above 500,000,000 and multiplier above 1.1 also raises the
                                // liquidity factor to at least 1.0, or by 15%.
                                efficiencyBid = efficiencyBid*1.04;
                                if (efficiencyBid>1.1 && players_for_sale.get(j).getValor()>=35000000 && allTeams.get(i).getCash()>5e8){
                                    if (temp_teambid < 1.0 ){
                                        temp_teambid = 1.0;
                                    } else{
                                        temp_teambid = temp_teambid*1.15;
                                    }
                                }
                            }

                            if (allTeams.get(i).getDivision()>3 && efficiencyBid > 1.4 && players_for_sale.get(j).getValor()>8000000) {
                                // Teams in divisions above 3 are capped at 1.25 for strong players
                                // valued above 8,000,000.
                                efficiencyBid = 1.25;
                            }
                            if (allTeams.get(i).getDivision()==2 && efficiencyBid > 1.4 && players_for_sale.get(j).getValor()>8000000 && players_for_sale.get(j).getValor()<20000000) {
                                // Division 2 teams add 4% for strong players valued between
                                // 8,000,000 and 20,000,000.
                                efficiencyBid = efficiencyBid*1.04;
                            }


                            //Team Offer to Transfer List final formula
                            temp_teambid = (efficiencyBid + (efficiencyFactor/4.2))*temp_teambid*0.9 - 0.1 + rx;

                            //squad size bonus
                            if (teamPlayer<19) {
                                // The squad-size changes match the first pass; teams with 25 or
                                // more players bid 0.
                                temp_teambid = temp_teambid*1.05;
                            }
                            if (teamPlayer==19) {
                                temp_teambid = temp_teambid*1.02;
                            }

                            //squad size penalty
                            if (teamPlayer==24) {
                                temp_teambid = temp_teambid*0.95;
                            }

                            if (teamPlayer>=25) {
                                temp_teambid = 0.0;
                            }


                            //modify bidding price according to lineups
                            if (players_for_sale.get(j).getPosicao_id() == 0 && numGKByTeam.get(allTeams.get(i).getId()) > 2) {
                                // A team that already has more than 2 goalkeepers bids 0 for a
                                // goalkeeper; large groups of defenders, midfielders or forwards
                                // cut the bid by 30%.
                                temp_teambid = 0.0;
                            }
                            else if (players_for_sale.get(j).getPosicao_id() == 1 && numDEFByTeam.get(allTeams.get(i).getId()) > 8) {
                                temp_teambid = temp_teambid * 0.7;
                            }
                            else if (players_for_sale.get(j).getPosicao_id() == 2 && numMIDByTeam.get(allTeams.get(i).getId()) > 8) {
                                temp_teambid = temp_teambid * 0.7;

                            }
                            else if (players_for_sale.get(j).getPosicao_id() == 3 && numFORByTeam.get(allTeams.get(i).getId()) > 5) {
                                temp_teambid = temp_teambid * 0.7;
                            }

                            //best team final offer formula
                            int offer = (int) Math.round(temp_teambid * players_for_sale.get(j).getValor());

                            // No offers over 80% of team cash
                            if (offer > (0.8*allTeams.get(i).getCash())){
                                // After the cap, the bid below is kept only if it is at least 80%
                                // of the best possible offer and at least the player's value. For
                                // example, ratio 2.1 and value 10,000,000 need 16,800,000. Each
                                // accepted bid lowers the team's cash and raises its squad count;
                                // commitOldTransfers refunds the cash in the next update.
                                offer = (int) Math.round((0.8*allTeams.get(i).getCash())*(1.0+(rx/2.0)));
                            }

                            // Only offers close to the best possible offer and at least the player value
                            if((best_offer_ratio.get(players_for_sale.get(j).getId_jog()) * 0.8 * players_for_sale.get(j).getValor() <= offer) && (offer >= players_for_sale.get(j).getValor())){

                                // Add offer to transfer centre
                                sql_tc.addTransfer(players_for_sale.get(j).getId_jog(),allTeams.get(i).getId(),offer, players_for_sale.get(j).getId_team());

                                //update team cash for offer on same transfer window (only useful for CPU transfers)
                                allTeams.get(i).setCash(allTeams.get(i).getCash() - offer);

                                // Update number of team players
                                numPlayersByTeam.put(allTeams.get(i).getId(),numPlayersByTeam.get(allTeams.get(i).getId())+1);
                            }
                        }
                    }
                }
            }
        }

        // Player ids that now have at least one offer row, used to find the players the second
        // pass missed.
        ArrayList<Integer> currentPlayersBid = new ArrayList<Integer>();
        currentPlayersBid = sql_tc.getIDsOffers();


        // Third pass, for players without any bid: teams retry with a ratio threshold of 0.92
        // instead of 0.95, without poorTeamBonus or division changes, with efficiency / 4.0, and
        // with a floor of 50% of the best offer.
        for(int f=0; f<players_for_sale.size(); f=f+1) {
            // Check if there is an offer for the player, to continue if not
            boolean offerExists = false;
            // A linear search; it can also match rows stored before this method ran, which are
            // still in the table.
            for (int x = 0; x < currentPlayersBid.size(); x = x + 1) {
                if (players_for_sale.get(f).getId_jog()==currentPlayersBid.get(x)){
                    offerExists=true;
                }
            }


            if (!offerExists){

                // Offer to transfer list

                for(int i=0; i < allTeams.size(); i++) {

                    if (allTeams.get(i).getId() != user_id) {
                        if(allTeams.get(i).getId() != players_for_sale.get(f).getId_team()) {

                            // The same cash check as before, now against cash already lowered by
                            // bids from the second pass.
                            if (allTeams.get(i).getCash() * 0.8 > players_for_sale.get(f).getValor()) {

                                // Check if this team will continue trying to offer
                                if (best_offer_ratio.get(players_for_sale.get(f).getId_jog()) > 0.92) {

                                    // A new rx for each team and player.
                                    double rx = Math.random();
                                    rx = rx / 5.0;


                                    //Team bid calculus
                                    double temp_teambid = 0.0;

                                    // Squad counts include bids added in the second pass.
                                    int teamPlayer = numPlayersByTeam.get(allTeams.get(i).getId());

                                    //liquidity Factor
                                    double liquidity_i = (bankruptIndexHash.get(allTeams.get(i).getId()) - players_for_sale.get(f).getSalario()) * (11.0 * 2.0);
                                    // The liquidity bands here match the second pass (top band
                                    // 1.6), not the first (1.65).
                                    double liquidityFactor = liquidity_i / 5.0e7;


                                    //Efficiency
                                    double efficiency_i = (double) players_for_sale.get(f).getOverall_now() / allTeamsOVR.get(allTeams.get(i).getId());
                                    double efficiencyFactor = efficiency_i;


                                    //Liquidity
                                    if (liquidityFactor < -0.12) {
                                        temp_teambid = 0.0;
                                    }
                                    else if (liquidityFactor >= -0.12 && liquidityFactor < -0.05) {
                                        temp_teambid = 0.4;
                                    }
                                    else if (liquidityFactor >= -0.05 && liquidityFactor < 0.0) {
                                        temp_teambid = 0.5;
                                    }
                                    else if (liquidityFactor >= 0.0 && liquidityFactor < 0.05) {
                                        temp_teambid = 0.8;
                                    }
                                    else if (liquidityFactor >= 0.05 && liquidityFactor < 0.10) {
                                        temp_teambid = 1.0;
                                    }
                                    else if (liquidityFactor >= 0.10 && liquidityFactor < 0.20) {
                                        temp_teambid = 1.2;
                                    }
                                    else if (liquidityFactor >= 0.20 && liquidityFactor < 0.30) {
                                        temp_teambid = 1.33;
                                    }
                                    else if (liquidityFactor >= 0.30 && liquidityFactor < 0.40) {
                                        temp_teambid = 1.43;
                                    }
                                    else if (liquidityFactor >= 0.40 && liquidityFactor < 0.50) {
                                        temp_teambid = 1.53;
                                    }
                                    else if (liquidityFactor >= 0.50) {
                                        temp_teambid = 1.6;
                                    }


                                    //Efficiency
                                    double efficiencyBid = 0.0;
                                    // The efficiency bands match the second pass without
                                    // poorTeamBonus; the formula after this chain adds efficiency
                                    // / 4.0 rather than / 4.2.
                                    if (efficiencyFactor < 0.6) {
                                        efficiencyBid = 0.4;
                                    }
                                    else if (efficiencyFactor >= 0.6 && efficiencyFactor < 0.8) {
                                        efficiencyBid = 0.6;
                                    }
                                    else if (efficiencyFactor >= 0.8 && efficiencyFactor < 0.9) {
                                        efficiencyBid = 0.75;
                                    }
                                    else if (efficiencyFactor >= 0.9 && efficiencyFactor < 0.95) {
                                        efficiencyBid = 0.95;
                                    }
                                    else if (efficiencyFactor >= 0.95 && efficiencyFactor < 1.0) {
                                        efficiencyBid = 1.0;
                                    }
                                    else if (efficiencyFactor >= 1.0 && efficiencyFactor < 1.05) {
                                        efficiencyBid = 1.1;
                                    }
                                    else if (efficiencyFactor >= 1.05 && efficiencyFactor < 1.10) {
                                        efficiencyBid = 1.25;
                                    }
                                    else if (efficiencyFactor >= 1.10 && efficiencyFactor < 1.20) {
                                        efficiencyBid = 1.45;
                                    }
                                    else if (efficiencyFactor >= 1.20) {
                                        efficiencyBid = 1.5;
                                    }


                                    //Team Offer to Transfer List final formula
                                    temp_teambid = (efficiencyBid + (efficiencyFactor / 4.0)) * temp_teambid * 0.9 - 0.1 + rx;

                                    //squad size bonus
                                    if (teamPlayer < 19) {
                                        // The squad-size bonus and penalty are the same as in the
                                        // other passes.
                                        temp_teambid = temp_teambid * 1.05;
                                    }
                                    if (teamPlayer == 19) {
                                        temp_teambid = temp_teambid * 1.02;
                                    }

                                    //squad size penalty
                                    if (teamPlayer == 24) {
                                        temp_teambid = temp_teambid * 0.95;
                                    }

                                    if (teamPlayer >= 25) {
                                        temp_teambid = 0.0;
                                    }


                                    //modify bidding price according to lineups
                                    if (players_for_sale.get(f).getPosicao_id() == 0 && numGKByTeam.get(allTeams.get(i).getId()) > 2) {
                                        // The position limits are the same as in the second pass.
                                        temp_teambid = 0.0;
                                    } else if (players_for_sale.get(f).getPosicao_id() == 1 && numDEFByTeam.get(allTeams.get(i).getId()) > 8) {
                                        temp_teambid = temp_teambid * 0.7;
                                    } else if (players_for_sale.get(f).getPosicao_id() == 2 && numMIDByTeam.get(allTeams.get(i).getId()) > 8) {
                                        temp_teambid = temp_teambid * 0.7;

                                    } else if (players_for_sale.get(f).getPosicao_id() == 3 && numFORByTeam.get(allTeams.get(i).getId()) > 5) {
                                        temp_teambid = temp_teambid * 0.7;
                                    }

                                    //best team final offer formula
                                    int offer = (int) Math.round(temp_teambid * players_for_sale.get(f).getValor());

                                    // No offers over 80% of team cash
                                    if (offer > (0.8 * allTeams.get(i).getCash())) {
                                        // The same cap as before; the bid below is accepted at 50%
                                        // of the best possible offer and at least the player's
                                        // value. For example, ratio 1.0 and value 10,000,000 need
                                        // 10,000,000.
                                        offer = (int) Math.round((0.8 * allTeams.get(i).getCash()) * (1.0 + (rx / 2.0)));
                                    }

                                    // Add offer only if it's close enough to the best possible offer and at least the player value
                                    if ((best_offer_ratio.get(players_for_sale.get(f).getId_jog()) * 0.5 * players_for_sale.get(f).getValor() <= offer) && (offer >= players_for_sale.get(f).getValor())) {

                                        // Add offer to transfer centre
                                        sql_tc.addTransfer(players_for_sale.get(f).getId_jog(), allTeams.get(i).getId(), offer, players_for_sale.get(f).getId_team());

                                        //update team cash for offer on same transfer window(only useful for CPU transfers)
                                        allTeams.get(i).setCash(allTeams.get(i).getCash() - offer);

                                        // Update number of team players
                                        numPlayersByTeam.put(allTeams.get(i).getId(), numPlayersByTeam.get(allTeams.get(i).getId()) + 1);

                                    }
                                }
                            }
                        }
                    }
                }
            }

        }


        // Re-read, so bids added in the third pass count.
        currentPlayersBid=sql_tc.getIDsOffers();

        // Players without offers are still put on the transfer list
        for(int g = 0; g<players_for_sale.size(); g++){

            boolean hasOffer=false;
            for(int x =0; x<currentPlayersBid.size(); x++){

                if (players_for_sale.get(g).getId_jog()==currentPlayersBid.get(x)){
                    hasOffer=true;
                }
            }

            if (hasOffer==false){
                // Buyer 0 with value 0 keeps the player listed. setTrasnfersInfoHashs does not
                // count these rows, and commitOldTransfers skips players whose best offer is 0.
                sql_tc.addTransfer(players_for_sale.get(g).getId_jog(),0, 0, players_for_sale.get(g).getId_team());
            }
        }


        // Saves the cash that every accepted bid lowered, for all teams, so the offered money is
        // held until commitOldTransfers returns it.
        SQLHandler_team st = new SQLHandler_team(this);
        st.updateTeamsCashWithArrayCup(allTeams);
        st.close();

        // Closed last, after every addTransfer and getIDsOffers call in this method.
        sql_tc.close();
    }

    /**
     * The week stays the same when the league match of a cup week is done but its cup match is
     * not, so the cup round can be played before moving on.
     */
    private void updateWeek() {
        if (!checkCupWeek()) {
            SQLHandler_info sql_info = new SQLHandler_info(this);
            // Writes the week read in onCreate plus one; update() only reaches this line once per
            // press of the continue button.
            sql_info.setWeek(week + 1);
            sql_info.close();
        }
    }

    // True if this is a cup week whose league game is done but the cup game is not
    private boolean checkCupWeek() {
        // leagueDone stays false outside weeks 4, 8, 10, 14, 18 and 22, so in all other weeks the
        // method returns false and the week advances.
        boolean leagueDone = false;
        if (week == 4 || week == 8 || week == 10 || week == 14 || week == 18 || week == 22) {
            SQLHandler_result sql_result = new SQLHandler_result(this);
            leagueDone = sql_result.isDone(week, user_id);
            sql_result.close();
        }

        SQLHandler_resultCup sql_resultCup = new SQLHandler_resultCup(this);
        // Queried in every week, although its result only matters when leagueDone is true.
        boolean cupDone = sql_resultCup.isDone(week, user_id);
        sql_resultCup.close();

        // For example, in week 8 with the league match done and the cup match not done, this
        // returns true and updateWeek leaves the week unchanged.
        return leagueDone && !cupDone;
    }


    /**LIFECYCLE METHODS*/

    @Override
    public void onBackPressed() {
        // Before the continue button is pressed, back only shows a toast, so the user cannot leave
        // until the week update has run.
        if (!dummy) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
        } else {
            // Reached after continue, including the call made by MyAsyncTask.onPostExecute.
            super.onBackPressed();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the connection dialog so it does not stay attached while the activity is stopped.
        dismissProgressDialog_Connection();

    }

    @Override
    public void onResume() {
        // The ad is resumed together with the activity, matching the pause call in onPause.
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pauses the ad and closes all three dialogs. Cancelling the coin dialog closes its
        // database handler, and nothing in onResume shows the popup again.
        mRewardedVideoAd.pause(this);
        dismissCoinsDialog();
        dismissProgressDialog();
        dismissProgressDialog_Connection();

        super.onPause();

    }

    @Override
    public void onDestroy() {
        // Releases the rewarded-video instance created with this activity before the activity
        // itself is destroyed.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

}
