/*
 * Runs the app's start screen. On creation it logs an analytics event and wires the menu buttons.
 * It initialises the ads SDK and seeds the coin, unlock, achievement and achievement-giveaway
 * stores whenever one reports a count of zero. It also sets a version label and gives four buttons
 * an asset font. Every tap goes through one onClick, which opens another screen of the app or an
 * external page, or starts an email chooser. Portrait orientation is requested before the layout
 * is set.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class firstMenu extends AppCompatActivity implements View.OnClickListener {
    protected Button new_game, load_game, bt_facebook, bt_email, bt_about_us, bt_store,bt_btm19;
    protected TextView version_txt, privacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_first_menu);

        // If this activity is not the root of its task, it finishes and returns at once, so none
        // of the setup below runs for that instance.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // Reports the menu being opened as a SELECT_CONTENT event with a fixed item id, name and
        // content type.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle(); //create bundle instance
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "1");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "FIRST MENU");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


        version_txt = (TextView) findViewById(R.id.version_txt);
        privacy = (TextView) findViewById(R.id.txtPrivacy);
        privacy.setMovementMethod(LinkMovementMethod.getInstance());


        new_game = (Button) findViewById(R.id.bt_newgame);
        new_game.setOnClickListener(this);
        load_game = (Button) findViewById(R.id.bt_loadgame);
        load_game.setOnClickListener(this);
        bt_facebook = (Button) findViewById(R.id.bt_facebook);
        bt_facebook.setOnClickListener(this);
        bt_email = (Button) findViewById(R.id.bt_email);
        bt_email.setOnClickListener(this);
        bt_about_us = (Button) findViewById(R.id.bt_about);
        bt_about_us.setOnClickListener(this);
        bt_store = (Button) findViewById(R.id.bt_store);
        bt_store.setOnClickListener(this);
        bt_btm19 = (Button) findViewById(R.id.bt_btm19);
        bt_btm19.setOnClickListener(this);


        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        Typeface fontawe = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        // Each store is opened, seeded only when its getCount returns 0, and closed before the
        // next one, so later launches keep what the stores already hold.
        SQLHandler_coins sqLHandler_coins = new SQLHandler_coins(this);
        if (sqLHandler_coins.getCount() == 0) {
            sqLHandler_coins.createCoins();
        }
        sqLHandler_coins.close();

        SQLHandler_unlocks sqLHandler_unlocks = new SQLHandler_unlocks(this);
        if (sqLHandler_unlocks.getCount() == 0) {
            sqLHandler_unlocks.createUnlocks();
        }
        sqLHandler_unlocks.close();

        SQLHandler_achievements sqLHandler_achievements = new SQLHandler_achievements(this);
        if (sqLHandler_achievements.getCount() == 0) {
            sqLHandler_achievements.createAchievements();
        }
        sqLHandler_achievements.close();

        SQLHandler_achievements_giveaway sqLHandler_achievements_giveaway = new SQLHandler_achievements_giveaway(this);
        if (sqLHandler_achievements_giveaway.getCount() == 0) {
            sqLHandler_achievements_giveaway.createAchievements_giveway();
        }
        sqLHandler_achievements_giveaway.close();


        // The label is the localised prefix followed by a number written in the code, so the shown
        // version changes only when this literal does.
        String version = getResources().getString(R.string.firstmenu_version) + "2.2.4";
        version_txt.setText(version);

        // Each of these four buttons gets the font loaded from the assets above and its text from
        // a string resource, so that text is drawn in that font.
        String font = getString(R.string.font_awesome_facebook);
        bt_facebook.setTypeface(fontawe);
        bt_facebook.setText(font);

        String font2 = getString(R.string.font_awesome_email);
        bt_email.setTypeface(fontawe);
        bt_email.setText(font2);

        String font3 = getString(R.string.font_awesome_about);
        bt_about_us.setTypeface(fontawe);
        bt_about_us.setText(font3);

        String font4 = getString(R.string.font_awesome_store);
        bt_store.setTypeface(fontawe);
        bt_store.setText(font4);
    }


    @Override
    public void onClick(View v) {
        // This check sits outside the else-if chain below, so a new-game tap starts InsertName and
        // then runs through the chain, where it matches none of the other buttons.
        if (v == new_game) {
            startActivity(new Intent(this, InsertName.class));
        }
        if (v == bt_btm19) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.bratatec.btm.bethemanager2019")));
        } else if (v == load_game) {
            startActivity(new Intent(this, Loadgame.class));
        } else if (v == bt_about_us) {
            startActivity(new Intent(this, AboutUs.class));
        } else if (v == bt_store) {
            startActivity(new Intent(this, StoreOutside.class));
        } else if (v == bt_facebook) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.social.example/pages/game-page")));
        } else if (v == bt_email) {
            // Builds a plain-text send intent with a fixed recipient, subject and body and wraps
            // it in a chooser, so the user picks the app every time.
            Intent email = new Intent(Intent.ACTION_SEND);

            email.setType("text/plain");

            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});

            email.putExtra(Intent.EXTRA_SUBJECT, "Be the Manager 2018 - Android");

            email.putExtra(Intent.EXTRA_TEXT, "Write something nice");

            startActivity(Intent.createChooser(email, "Send email..."));
        }
    }
}
