/*
 * Runs the coin store screen. It loads the coin balance and save identifiers from the local
 * database handlers, then sells six Google Play coin packs through an anjlab BillingProcessor and
 * offers a rewarded AdMob video. All pack buttons and the ad button start disabled.
 * onBillingInitialized starts GetItemList, which posts updateButtons to the UI thread to show
 * store prices and enable the packs the store returned, and onRewardedVideoAdLoaded enables the ad
 * button. A purchase raises the in-memory coins field, consumes the product and starts
 * MyAsyncTask, which writes the coins and copies every live game table into the current savegame
 * slot; a watched ad adds 100 coins straight to the coins table.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own click listener, billing handler and rewarded-ad listener, so every
 * button tap, billing callback and ad callback below lands on this one instance and shares its
 * fields.
 */
public class StoreCoins extends AppCompatActivity implements View.OnClickListener,BillingProcessor.IBillingHandler, RewardedVideoAdListener {

    /**
     * Stays null when the billing service is unavailable in onCreate, which is why onDestroy
     * checks it before releasing.
     */
    private BillingProcessor bp;
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";

    /**
     * These six ids are used three ways: to query store prices in updateButtons, to start a
     * purchase in onClick, and to map a finished purchase to a coin amount in onProductPurchased.
     */
    private static final String PRODUCT_ID_180 = "btm18.inapp.180coins";
    private static final String PRODUCT_ID_380 = "btm18.inapp.380coins";
    private static final String PRODUCT_ID_570 = "btm18.inapp.570coins";
    private static final String PRODUCT_ID_900 = "btm18.inapp.900coins";
    private static final String PRODUCT_ID_2000 = "btm18.inapp.2000coins";
    private static final String PRODUCT_ID_4000 = "btm18.inapp.4000coins";

    protected TextView coins_txt;
    protected Button bt_180, bt_380, bt_570, bt_900, bt_2000,bt_4000, bt_ad;
    /**
     * Holds the store's answer to the last price query; it is only read inside updateButtons.
     */
    private List<SkuDetails> list;
    /**
     * coins is the in-memory balance that purchases add to and saveCoinsDB writes back; id_user
     * selects the player's team and manager rows, and id_savegame is the slot that every save
     * method deletes and rewrites.
     */
    private int coins, id_user, id_savegame;
    /**
     * Read once in onCreate and written into the savegame file listing by saveInfoAndFileDB.
     */
    private String teamName;
    private String managerName;
    private static final String APP_ID = "YOUR_ADMOB_APP_ID";

    /**
     * Shared ad instance whose pause, resume and destroy are forwarded from the activity lifecycle
     * methods further down.
     */
    private RewardedVideoAd mRewardedVideoAd;
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //lock the orientation
        setContentView(R.layout.activity_store_coins);

        //ADMOB
        MobileAds.initialize(getApplicationContext(), APP_ID);
        // The listener is set before the first load so the loaded or failed-to-load callback for
        // that request reaches this activity.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        //Format of coins and prices
        NumberFormat formatter = NumberFormat.getInstance();
        // Zero fraction digits on both limits gives whole numbers only, for example 12345 shown as
        // 12,345 in an English locale.
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        NumberFormat price_formatter = NumberFormat.getInstance();
        price_formatter.setMaximumFractionDigits(2);
        price_formatter.setMinimumFractionDigits(2);

        //TextViews
        coins_txt = (TextView) findViewById(R.id.storeCoins_coins);

        //Buttons
        bt_180 = (Button) findViewById(R.id.storeCoins_180);
        bt_380 = (Button) findViewById(R.id.storeCoins_380);
        bt_570 = (Button) findViewById(R.id.storeCoins_570);
        bt_900 = (Button) findViewById(R.id.storeCoins_900);
        bt_2000 = (Button) findViewById(R.id.storeCoins_2000);
        bt_4000 = (Button) findViewById(R.id.storeCoins_4000);
        bt_ad = (Button) findViewById(R.id.bt_ad);

        bt_180.setOnClickListener(this);
        bt_380.setOnClickListener(this);
        bt_570.setOnClickListener(this);
        bt_900.setOnClickListener(this);
        bt_2000.setOnClickListener(this);
        bt_4000.setOnClickListener(this);
        bt_ad.setOnClickListener(this);

        //Disable adsButton when the activity starts
        bt_ad.setText(getResources().getString(R.string.store_loadingad));
        bt_ad.setBackground(ContextCompat.getDrawable(StoreCoins.this, R.drawable.bt_disabled));
        bt_ad.setClickable(false);

        // Each handler is opened, read and closed right away; the user id is read before the team
        // and manager lookups because both use it as their key.
        SQLHandler_coins db_coins = new SQLHandler_coins(StoreCoins.this);
        coins = db_coins.getCoins();
        db_coins.close();

        SQLHandler_info db_info = new SQLHandler_info(StoreCoins.this);
        id_user = db_info.getPlayerId();
        id_savegame = db_info.getIdSavegame();
        db_info.close();

        SQLHandler_team db_team = new SQLHandler_team(StoreCoins.this);
        teamName = db_team.getTeamNameByID(id_user);
        db_team.close();

        SQLHandler_manager db_manager = new SQLHandler_manager(StoreCoins.this);
        managerName = db_manager.getManagerNameByID(id_user);
        db_manager.close();


        coins_txt.setText(formatter.format(coins));

        //Disable buttons when the activity starts
        bt_180.setBackground(ContextCompat.getDrawable(StoreCoins.this, R.drawable.bt_disabled));
        bt_380.setBackground(ContextCompat.getDrawable(StoreCoins.this, R.drawable.bt_disabled));
        bt_570.setBackground(ContextCompat.getDrawable(StoreCoins.this, R.drawable.bt_disabled));
        bt_900.setBackground(ContextCompat.getDrawable(StoreCoins.this, R.drawable.bt_disabled));
        bt_2000.setBackground(ContextCompat.getDrawable(StoreCoins.this, R.drawable.bt_disabled));
        bt_4000.setBackground(ContextCompat.getDrawable(StoreCoins.this, R.drawable.bt_disabled));

        String inactive =  getResources().getString(R.string.INACTIVE);

        //Put text to buttons
        bt_180.setText(inactive);
        bt_380.setText(inactive);
        bt_570.setText(inactive);
        bt_900.setText(inactive);
        bt_2000.setText(inactive);
        bt_4000.setText(inactive);

        bt_180.setClickable(false);
        bt_380.setClickable(false);
        bt_570.setClickable(false);
        bt_900.setClickable(false);
        bt_2000.setClickable(false);
        bt_4000.setClickable(false);

        // When the service is missing, bp is never created and the pack buttons are never enabled,
        // so the purchase cases in onClick cannot be reached.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        } else {
            // Initialisation completes asynchronously; the library then calls
            // onBillingInitialized, which is what triggers the price lookup.
            bp = BillingProcessor.newBillingProcessor(this, LICENSE_KEY, MERCHANT_ID, this); // doesn't bind
            bp.initialize();
        }

    }//end onCreate



    @Override
    public void onClick(View v) {
        // A pack tap only starts the Play purchase flow; the result comes back through
        // onActivityResult and is credited in onProductPurchased.
        switch (v.getId()){
            case R.id.storeCoins_180: bp.purchase(StoreCoins.this,PRODUCT_ID_180); break;
            case R.id.storeCoins_380: bp.purchase(StoreCoins.this,PRODUCT_ID_380); break;
            case R.id.storeCoins_570: bp.purchase(StoreCoins.this,PRODUCT_ID_570); break;
            case R.id.storeCoins_900: bp.purchase(StoreCoins.this,PRODUCT_ID_900); break;
            case R.id.storeCoins_2000: bp.purchase(StoreCoins.this,PRODUCT_ID_2000); break;
            case R.id.storeCoins_4000: bp.purchase(StoreCoins.this,PRODUCT_ID_4000); break;
            // The button is disabled right after showing so a second tap cannot show the same ad;
            // it returns only after onRewardedVideoAdClosed loads a new ad and
            // onRewardedVideoAdLoaded fires.
            case R.id.bt_ad:
                showRewardedVideo();
                bt_ad.setText(getResources().getString(R.string.store_loadingad));
                bt_ad.setBackground(ContextCompat.getDrawable(StoreCoins.this, R.drawable.bt_disabled));
                bt_ad.setClickable(false);
                break;
        }
    }

    //Method to put prices on In-app purchase buttons
    private void updateButtons(){
        // If billing is not initialised the method returns without touching the buttons, leaving
        // the disabled state set in onCreate.
        if(bp.isInitialized()){ //Check if in-app purchases are initialised
            if(isNetworkAvailable(StoreCoins.this)){
                ArrayList<String> productList = new ArrayList<String>();
                productList.add(PRODUCT_ID_180);
                productList.add(PRODUCT_ID_380);
                productList.add(PRODUCT_ID_570);
                productList.add(PRODUCT_ID_900);
                productList.add(PRODUCT_ID_2000);
                productList.add(PRODUCT_ID_4000);
                // All six ids go in one request; the returned list may hold fewer entries than
                // asked for.
                list = bp.getPurchaseListingDetails(productList);

                // Every price defaults to the inactive label, so any pack missing from the store's
                // reply keeps that label and stays unclickable.
                String price_180 = getResources().getString(R.string.INACTIVE);
                String price_380 = getResources().getString(R.string.INACTIVE);
                String price_570 = getResources().getString(R.string.INACTIVE);
                String price_900 = getResources().getString(R.string.INACTIVE);
                String price_2000 = getResources().getString(R.string.INACTIVE);
                String price_4000 = getResources().getString(R.string.INACTIVE);

                // A null reply is handled like a failed query: a check-internet toast is shown and
                // every button keeps its inactive label.
                if(list!=null){
                    // Each returned entry is matched against all six ids; a match takes the
                    // store's formatted price text and turns its button green and clickable.
                    for(int i = 0; i < list.size(); i++){
                        if(list.get(i).productId.equals(PRODUCT_ID_180)){
                            price_180 =  list.get(i).priceText;
                            bt_180.setBackground(ContextCompat.getDrawable(StoreCoins.this, R.drawable.bt_green));
                            bt_180.setClickable(true);
                        }
                        if(list.get(i).productId.equals(PRODUCT_ID_380)){
                            price_380 =  list.get(i).priceText;
                            bt_380.setBackground(ContextCompat.getDrawable(StoreCoins.this, R.drawable.bt_green));
                            bt_380.setClickable(true);
                        }
                        if(list.get(i).productId.equals(PRODUCT_ID_570)){
                            price_570 =  list.get(i).priceText;
                            bt_570.setBackground(ContextCompat.getDrawable(StoreCoins.this, R.drawable.bt_green));
                            bt_570.setClickable(true);
                        }
                        if(list.get(i).productId.equals(PRODUCT_ID_900)){
                            price_900 =  list.get(i).priceText;
                            bt_900.setBackground(ContextCompat.getDrawable(StoreCoins.this, R.drawable.bt_green));
                            bt_900.setClickable(true);
                        }
                        if(list.get(i).productId.equals(PRODUCT_ID_2000)){
                            price_2000 =  list.get(i).priceText;
                            bt_2000.setBackground(ContextCompat.getDrawable(StoreCoins.this, R.drawable.bt_green));
                            bt_2000.setClickable(true);
                        }
                        if(list.get(i).productId.equals(PRODUCT_ID_4000)){
                            price_4000 =  list.get(i).priceText;
                            bt_4000.setBackground(ContextCompat.getDrawable(StoreCoins.this, R.drawable.bt_green));
                            bt_4000.setClickable(true);
                        }
                    }
                }else{
                    showToast(getResources().getString(R.string.store_checkinternet));
                }

                // Labels are set after the loop so the text of every button, found or not, is
                // refreshed in one place.
                bt_180.setText(price_180);
                bt_380.setText(price_380);
                bt_570.setText(price_570);
                bt_900.setText(price_900);
                bt_2000.setText(price_2000);
                bt_4000.setText(price_4000);
            }else{ //If there is no internet connection
                bt_180.setBackground(ContextCompat.getDrawable(StoreCoins.this, R.drawable.bt_disabled));
                bt_380.setBackground(ContextCompat.getDrawable(StoreCoins.this, R.drawable.bt_disabled));
                bt_570.setBackground(ContextCompat.getDrawable(StoreCoins.this, R.drawable.bt_disabled));
                bt_900.setBackground(ContextCompat.getDrawable(StoreCoins.this, R.drawable.bt_disabled));
                bt_2000.setBackground(ContextCompat.getDrawable(StoreCoins.this, R.drawable.bt_disabled));
                bt_4000.setBackground(ContextCompat.getDrawable(StoreCoins.this, R.drawable.bt_disabled));

                String inactive =  getResources().getString(R.string.INACTIVE);

                bt_180.setText(inactive);
                bt_380.setText(inactive);
                bt_570.setText(inactive);
                bt_900.setText(inactive);
                bt_2000.setText(inactive);
                bt_4000.setText(inactive);

                bt_180.setClickable(false);
                bt_380.setClickable(false);
                bt_570.setClickable(false);
                bt_900.setClickable(false);
                bt_2000.setClickable(false);
                bt_4000.setClickable(false);
            }
        }

    }
    //Methods for in-app purchases
    @Override
    public void onBillingInitialized() {
        // The price lookup runs through GetItemList rather than being called directly here.
        new GetItemList().execute();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Each branch adds the pack's coins, refreshes the label, consumes the product so it can
        // be bought again, and starts MyAsyncTask to persist the new balance. For example a
        // balance of 500 plus the 180 pack gives 500 + 1800 = 2300. An id matching none of the
        // branches leaves the balance unchanged.
        if(productId.equals(PRODUCT_ID_180)){
            coins = coins + 1800;
            updateTextViews();
            bp.consumePurchase(productId);

            new MyAsyncTask().execute();
        }
        if(productId.equals(PRODUCT_ID_380)){
            coins = coins + 3800;
            updateTextViews();
            bp.consumePurchase(productId);

            new MyAsyncTask().execute();
        }
        if(productId.equals(PRODUCT_ID_570)){
            coins = coins + 5700;
            updateTextViews();
            bp.consumePurchase(productId);

            new MyAsyncTask().execute();
        }
        if(productId.equals(PRODUCT_ID_900)){
            coins = coins + 9000;
            bp.consumePurchase(productId);
            updateTextViews();

            new MyAsyncTask().execute();
        }
        if(productId.equals(PRODUCT_ID_2000)){
            coins = coins + 15000;
            updateTextViews();
            bp.consumePurchase(productId);

            new MyAsyncTask().execute();
        }
        if(productId.equals(PRODUCT_ID_4000)){
            coins = coins + 40000;
            updateTextViews();
            bp.consumePurchase(productId);

            new MyAsyncTask().execute();
        }
    }
    @Override
    public void onPurchaseHistoryRestored() {

    }
    /**
     * Billing errors are ignored, so the buttons keep whatever state they had.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing library claims the results of its own purchase flow; any other result is
        // passed on to the default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //Show a toast to display a certain string
    private void showToast(String value){
        Toast.makeText(StoreCoins.this, value, Toast.LENGTH_LONG).show();
    }

    //Find the TextViews and update the values

    private void updateTextViews() {
        // Uses the same whole-number format as onCreate so the balance looks the same after a
        // purchase.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        coins_txt.setText(formatter.format(coins));
    }

    //Asynctask to update all buttons
    class GetItemList extends AsyncTask<Integer, Integer, Long> {

        @Override
        protected Long doInBackground(Integer... Integers) {
            try {
                runOnUiThread(new Runnable() {
                    public void run() {
                        updateButtons();
                    }
                });
            }catch(Error e){
                showToast(e.getMessage());
                showToast(getResources().getString(R.string.store_checkinternet));
            }
            return null;
        }
    }



    // Save the file information (MENU) of the database
    private void saveInfoAndFileDB(){
        SQLHandler_info db_info = new SQLHandler_info(StoreCoins.this);
        int week = db_info.getWeek();
        int season = db_info.getSeason();
        db_info.close();

        SQLHandler_save_info db_save_info = new SQLHandler_save_info(StoreCoins.this);
        db_save_info.updateInfo(id_user, week, season, id_savegame);
        db_save_info.close();

        SQLHandler_savegamesInfo db_save_filesInfo = new SQLHandler_savegamesInfo(StoreCoins.this);
        db_save_filesInfo.updateSavegameFile(id_savegame, teamName, managerName, week, season);
        db_save_filesInfo.close();
    }

    //Save players into the savegame file
    private void savePlayerDB(){
        SQLHandler_player db_players = new SQLHandler_player(StoreCoins.this);
        ArrayList<Player> currentPlayers = db_players.getPlayers();
        db_players.close();

        SQLHandler_save_players db_save_players = new SQLHandler_save_players(StoreCoins.this);
        db_save_players.deleteSave(id_savegame);
        db_save_players.addPlayer(currentPlayers, id_savegame);
        db_save_players.close();
    }

    //Save teams into the savegame file
    private void saveTeamsDB() {
        SQLHandler_team db_team = new SQLHandler_team(StoreCoins.this);
        ArrayList<Team> currentTeams = db_team.getAllTeamData();
        db_team.close();

        SQLHandler_save_teams db_save_teams = new SQLHandler_save_teams(StoreCoins.this);
        db_save_teams.deleteSave(id_savegame);
        db_save_teams.addTeams(currentTeams, id_savegame);
        db_save_teams.close();
    }

    //Save managers into the savegame file
    private void saveManagersDB() {
        SQLHandler_manager db_manager = new SQLHandler_manager(StoreCoins.this);
        ArrayList<Manager> currentManagers = db_manager.getAllManagerData();
        db_manager.close();

        SQLHandler_save_managers db_save_managers = new SQLHandler_save_managers(StoreCoins.this);
        db_save_managers.deleteSave(id_savegame);
        db_save_managers.addManagers(currentManagers, id_savegame);
        db_save_managers.close();
    }

    //Save stadiums into the savegame file
    private void saveStadiumsDB() {
        SQLHandler_stadium db_stadiums = new SQLHandler_stadium(StoreCoins.this);
        ArrayList<Stadium> currentStadiums = db_stadiums.getAllStadiumData();
        db_stadiums.close();

        SQLHandler_save_stadiums db_save_stadiums = new SQLHandler_save_stadiums(StoreCoins.this);
        db_save_stadiums.deleteSave(id_savegame);
        db_save_stadiums.addStadiums(currentStadiums, id_savegame);
        db_save_stadiums.close();
    }

    //Save results into the savegame file
    private void saveResultsDB() {
        SQLHandler_result db_results = new SQLHandler_result(StoreCoins.this);
        ArrayList<com.bratatec.btm.bethemanager2018.Result> currentResults = db_results.getAllResultsData();
        db_results.close();

        SQLHandler_save_results db_save_results = new SQLHandler_save_results(StoreCoins.this);
        db_save_results.deleteSave(id_savegame);
        db_save_results.addResults(currentResults, id_savegame);
        db_save_results.close();
    }

    //Save resultsCup into the savegame file
    private void saveResultsCupDB() {
        SQLHandler_resultCup db_resultsCup = new SQLHandler_resultCup(StoreCoins.this);
        ArrayList<com.bratatec.btm.bethemanager2018.Result> currentResultsCup = db_resultsCup.getAllResultsCupData();
        db_resultsCup.close();

        SQLHandler_save_resultsCup db_save_resultsCup = new SQLHandler_save_resultsCup(StoreCoins.this);
        db_save_resultsCup.deleteSave(id_savegame);
        db_save_resultsCup.addResultsCup(currentResultsCup, id_savegame);
        db_save_resultsCup.close();
    }

    //Save transfers into the savegame file
    private void saveTransfersDB() {
        SQLHandler_transferCentre db_transfers = new SQLHandler_transferCentre(StoreCoins.this);
        ArrayList<TransferCentre> currentTransfers = db_transfers.getAllTransfers();
        db_transfers.close();

        SQLHandler_save_transferCentre db_save_transferCentre = new SQLHandler_save_transferCentre(StoreCoins.this);
        db_save_transferCentre.deleteSave(id_savegame);
        db_save_transferCentre.add(currentTransfers, id_savegame);
        db_save_transferCentre.close();
    }

    //Save transfers history into the savegame file
    private void saveTransferHistoryDB() {
        SQLHandler_transferHistory db_transfers = new SQLHandler_transferHistory(StoreCoins.this);
        ArrayList<TransferHistory> currentTransfers = db_transfers.getAllTransfers();
        db_transfers.close();

        SQLHandler_save_transferHistory db_save_transfers = new SQLHandler_save_transferHistory(StoreCoins.this);
        db_save_transfers.deleteSave(id_savegame);
        db_save_transfers.add(currentTransfers, id_savegame);
        db_save_transfers.close();
    }

    //Save Coins into the savegame file
    private void saveCoinsDB() {
        SQLHandler_coins db_coins = new SQLHandler_coins(StoreCoins.this);
        db_coins.setCoins(coins);
        db_coins.close();
    }

    //Save lineup into the savegame file
    public void saveLineup(){
        SQLHandler_lineup db_lineup = new SQLHandler_lineup(StoreCoins.this);
        HashMap<Integer, Integer> currentLineup = db_lineup.getLineup();
        db_lineup.close();

        SQLHandler_save_lineup db_save_lineup = new SQLHandler_save_lineup(StoreCoins.this);
        db_save_lineup.deleteSave(id_savegame);
        db_save_lineup.addLineup(currentLineup, id_savegame);
        db_save_lineup.close();
    }

    //Save tactics into the savegame file
    public void saveTactics(){
        // Unlike the other save methods, the source handler stays open while its four values are
        // read inside the addTactic call, and it is closed only afterwards.
        SQLHandler_tactics db_tactics = new SQLHandler_tactics(StoreCoins.this);
        SQLHandler_save_tactics db_save_tactics = new SQLHandler_save_tactics(StoreCoins.this);

        db_save_tactics.deleteSave(id_savegame);
        db_save_tactics.addTactic(db_tactics.getPlayingStyle(), db_tactics.getPassingStyle(), db_tactics.getAggressiveness(), db_tactics.getTraining(), id_savegame);
        db_save_tactics.close();
        db_tactics.close();
    }

    //AdMob methods to be executed
    private void loadRewardedVideoAd() {
        // The outcome arrives through onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad.
        mRewardedVideoAd.loadAd(AD_UNIT_ID, new AdRequest.Builder().build());
    }

    @Override
    public void onRewarded(RewardItem reward) {
        //Add coins and show a toast to reward the user
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // The balance is read from the table rather than the field, raised by 100, written back,
        // and then copied into the field, for example 2300 becomes 2400. Only the coins table is
        // written here; the savegame copy is refreshed the next time MyAsyncTask runs.
        SQLHandler_coins db_coins = new SQLHandler_coins(StoreCoins.this);
        int tempCoins = db_coins.getCoins();
        tempCoins += 100;
        db_coins.setCoins(tempCoins);
        db_coins.close();
        coins = tempCoins;

        coins_txt.setText(formatter.format(tempCoins));
        Toast.makeText(this, getResources().getString(R.string.store_reward), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A shown ad cannot be shown again, so a new one is requested on close; the button becomes
        // clickable again once it loads.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // On failure the button keeps its disabled loading state, and no retry is scheduled here.
        Toast.makeText(this, "Failed to load Ad", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        bt_ad.setText(getResources().getString(R.string.store_bt_showad));
        bt_ad.setBackground(ContextCompat.getDrawable(StoreCoins.this, R.drawable.bt_brown));
        bt_ad.setClickable(true);
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    private void showRewardedVideo() {
        // Does nothing when no ad is loaded; the button is still disabled by onClick afterwards.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    //Method to check if there is an internet connection
    public static boolean isNetworkAvailable(Context context){
        // A null active network counts as offline, as does a network that exists but is not
        // connected.
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    //Method to manage some admob things
    @Override
    public void onResume() {
        // Forwards the lifecycle to the ad instance so playback and loading follow the activity.
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onBackPressed()  {
        super.onBackPressed();
        finish();
    }

    //Destroy billing and ads
    @Override
    public void onDestroy() {
        // bp is null when the billing service was unavailable in onCreate.
        if (bp != null) {
            bp.release();
        }

        // Releases the ad instance before the activity itself is torn down.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    //AsyncTask
    public class MyAsyncTask extends AsyncTask<Void, Void, Void> {


        /**
         * Created in the constructor, shown in onPreExecute and dismissed in onPostExecute.
         */
        ProgressDialog progress;

        public MyAsyncTask() {
            progress = new ProgressDialog(StoreCoins.this);
        }

        @Override
        protected void onPreExecute() {
            progress.setTitle(getResources().getString(R.string.Saving));
            progress.setMessage(getResources().getString(R.string.Waitwhilesaving));
            // A non-cancelable dialog keeps the user on this screen until the whole save finishes.
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            //Save Data
            saveCoinsDB();
            saveInfoAndFileDB();
            savePlayerDB();
            saveTeamsDB();
            saveManagersDB();
            saveStadiumsDB();
            saveResultsDB();
            saveResultsCupDB();
            saveTransfersDB();
            saveTransferHistoryDB();
            saveLineup();
            saveTactics();

            return null;
        }

        protected void onPostExecute(Void voids) {
            // Only dismissed if still showing, which avoids dismissing a dialog that is already
            // gone.
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        }
    }

}//end class
