package com.bratatec.btm.bethemanager2018;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.NumberFormat;

//########### THIS ACTIVITY IS THE VIEW WHERE YOU CAN MANAGE THE PURCHASE
//########### OF DIVISION UNLOCKS.

public class StoreOutside extends AppCompatActivity implements View.OnClickListener {
    protected TextView coins_txt;
    private int coins;
    protected Button bt_div1, bt_div2, bt_divAll, bt_goToCoins;
    int div1 = 0, div2 = 0;

    //########### ACTIVITY SETUP.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_store__outside);
        //Format for the coins amounts
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        //Get views
        coins_txt = findViewById(R.id.outsideCoins);
        bt_div1 = findViewById(R.id.bt_unlock_div1);
        bt_div2 = findViewById(R.id.bt_unlock_div2);
        bt_divAll = findViewById(R.id.bt_unlock_div12);
        bt_goToCoins = findViewById(R.id.bt_get_coins);
        //Set listeners to the buttons
        bt_div1.setOnClickListener(this);
        bt_div2.setOnClickListener(this);
        bt_divAll.setOnClickListener(this);
        bt_goToCoins.setOnClickListener(this);
        //Update values from SQL to views
        updateTextViews();
    }

    //########### THIS METHOD UPDATE THE TEXTVIEWS AND CHANGE BUTTON'S COLOR
    //########### IF THEY ARE CLICKABLE OR NOT.
    private void updateTextViews() {
        //Format for the coins amounts
        NumberFormat formatter = NumberFormat.getInstance();
        // No fraction digits, so 3500 prints as a whole number with the locale's grouping, for
        // example 3,500 in English.
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        //Update values from SQL
        SQLHandler_coins db_coins = new SQLHandler_coins(this);
        // Coins and flags are reread from the database on every call, so the cached coins used by
        // the price checks follow the last save.
        coins = db_coins.getCoins();
        db_coins.close();
        SQLHandler_unlocks db_unlocks = new SQLHandler_unlocks(this);
        div1 = db_unlocks.getDiv1();
        div2 = db_unlocks.getDiv2();
        db_unlocks.close();
        coins_txt.setText(formatter.format(coins));
        //Change color of buttons that already have been upgraded
        if (div1 == 1) {
            // This must run after the listeners are set in onCreate, because setOnClickListener
            // makes a view clickable again and would undo this. A flag of 1 means unlocked, and
            // any other value leaves the button buyable.
            bt_div1.setClickable(false);
            bt_div1.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
            bt_divAll.setClickable(false);
            bt_divAll.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        }else{
            bt_div1.setClickable(true);
            bt_div1.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_brown));
        }
        if (div2 == 1) {
            bt_div2.setClickable(false);
            bt_div2.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
            bt_divAll.setClickable(false);
            bt_divAll.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        }else{
            bt_div2.setClickable(true);
            bt_div2.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_brown));
        }
        // divAll is only ever made clickable here, so it stays disabled while either division is
        // unlocked and comes back only when both flags read 0.
        if((div1 == 0) && (div2 == 0)) {
            bt_div2.setClickable(true);
            bt_div2.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_brown));
            bt_div1.setClickable(true);
            bt_div1.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_brown));
            bt_divAll.setClickable(true);
            bt_divAll.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_brown));
        }
    }

    //########### THIS METHOD CONTROLS ALL THE BUTTONS PRESS EVENTS.
    @Override
    public void onClick(View v) {
        //If clicked button is purchase for First Division
        if(v == bt_div1) {
            //Check if u have enough coins to pay the upgrade
            if (coins >= 3500) {
                // The prices checked here must match the amounts deducted in upgrade. This only
                // opens the confirmation, and no coins are taken until Yes is pressed.
                showPopUp(3500, 1);
            } else showPopUpNop();
        }
        //If clicked button is purchase for Second Division
        if(v == bt_div2) {
            //Check if u have enough coins to pay the upgrade
            if (coins >= 3500) {
                showPopUp(3500, 2);
            } else showPopUpNop();
        }
        //If clicked button is purchase for two Divisions
        if((v == bt_divAll)) {
            //Check if u have enough coins to pay the upgrade
            if(coins >= 5000){
                // Both divisions together cost 5000 instead of 2 x 3500 = 7000.
                showPopUp(5000, 3);
            }else showPopUpNop();
        }
        //Listener for get coins button
        if(v == bt_goToCoins) {
            goToStoreCoins();
        }
    }

    //########### THIS METHOD SHOWS A POP UP BOX FOR ASK YOU TO CONTINUE OR NOT.
    private void showPopUp(int price, final int unlock) {
        //Format for the coins amounts
        NumberFormat formatter2 = NumberFormat.getInstance();
        formatter2.setMaximumFractionDigits(0);
        formatter2.setMinimumFractionDigits(0);
        //Build dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //Set up texts depending on unlock
        String aux;
        // unlock 1 and 2 pick the single-division texts. Any other value is treated as both
        // divisions, matching upgrade and saveUnlockDB.
        if(unlock == 1) aux = getResources().getString(R.string.store_popup_9);
        else if(unlock == 2) aux = getResources().getString(R.string.store_popup_10);
        else aux = getResources().getString(R.string.store_popup_11);
        builder.setTitle(getResources().getString(R.string.Info));
        builder.setMessage(getResources().getString(R.string.store_areyousure_0)+
                formatter2.format(price)+getResources().getString(R.string.store_areyousure_1)+aux);
        builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Not cancelable, so the dialog closes only through Yes or No, and only Yes charges the
        // coins.
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                upgrade(unlock);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    //########### THIS METHOD SHOWS A POP UP BOX FOR ASK YOU IF WANT TO GET COINS.
    //########### YOU MUST HAVE ENOUGH COINS TO MAKE UPGRADES IN YOUR CLUB.
    private void showPopUpNop() {
        //Format for the coins amounts
        NumberFormat formatter2 = NumberFormat.getInstance();
        formatter2.setMaximumFractionDigits(0);
        formatter2.setMinimumFractionDigits(0);
        //Build dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Info));
        builder.setMessage(getResources().getString(R.string.store_popup_8));
        builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goToStoreCoins();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    //########### THIS METHOD MAKE THE UPGRADES PROCESS.
    private void upgrade(int unlock) {
        //Update attributes
        if(unlock == 1) coins -= 3500;
        else if(unlock == 2) coins -= 3500;
        else coins -= 5000;
        //Save to DB
        saveCoinsDB();
        // Coins are written before the unlock flag, and updateTextViews then reloads both from the
        // database. Example: with 5000 coins, buying both divisions leaves 0 and buying one leaves
        // 1500.
        saveUnlockDB(unlock);
        //Update views
        updateTextViews();
    }

    //########### THIS METHOD SAVES THE CURRENT AMOUNT OF COINS TO THE DB.
    private void saveCoinsDB() {
        SQLHandler_coins db = new SQLHandler_coins(this);
        //Save data
        db.setCoins(coins);
        db.close();
    }

    //########### THIS METHOD SAVES THE LAST STATE OF THE UPGRADES TO THE DB.
    private void saveUnlockDB(int upgrade) {
        // 1 sets div1, 2 sets div2, and any other value sets both flags to 1.
        if(upgrade == 1){
            SQLHandler_unlocks db = new SQLHandler_unlocks(this);
            //Save data
            db.setDiv1(1);
            db.close();
        }else if(upgrade == 2){
            SQLHandler_unlocks db = new SQLHandler_unlocks(this);
            //Save data
            db.setDiv2(1);
            db.close();
        }else{
            SQLHandler_unlocks db = new SQLHandler_unlocks(this);
            //Save data
            db.setDiv1(1);
            db.setDiv2(1);
            db.close();
        }
    }

    //########### THIS METHOD OPENS STORECOINS ACTIVITY VIEW.
    private void goToStoreCoins() {
        // StoreCoins opens on top of this activity, and onResume updates the balance when the user
        // returns.
        Intent i = new Intent(this, StoreCoins.class);
        startActivity(i);
    }

    @Override
    public void onResume() {
        // Refreshes the buttons and balance when coming back, for example after buying coins in
        // StoreCoins.
        super.onResume();
        SQLHandler_unlocks db_unlocks = new SQLHandler_unlocks(this);
        div1 = db_unlocks.getDiv1();
        div2 = db_unlocks.getDiv2();
        db_unlocks.close();
        updateTextViews();
    }
}
