/*
 * Shows career totals summed over every saved game, marks the achievements those totals have
 * reached, and lets the player claim a coin reward for each reached tier. At creation it reads
 * reached flags and claim flags from two local tables, paints the badge images and claim buttons,
 * then adds up wins, matches, league titles and cups from the manager stored in each save. A
 * silent Google sign-in runs at the same time. When it yields an account, the Play Games clients
 * are built, and every tier whose threshold the totals meet but whose local flag is still 0 is
 * unlocked online and stored. A claim click adds a fixed coin amount, saves the new balance,
 * records the claim and greys out that button.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * The activity is the click listener for all eighteen buttons it wires in onCreate: three account
 * buttons and fifteen claim buttons, one for each achievement tier. The tiers are three for
 * first-division titles, two for cups, five for victories and five for matches played.
 */
public class Achievements extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Text counters on screen. coins_cum shows the coin balance and is set in onCreate and after
     * each claim; the other five show the career totals and are written only by setUI.
     */
    protected TextView div1_num, trophies_num, cup_num, wins_num, matches_num, coins_cum;
    /**
     * Account buttons. The sign-out and disconnect buttons both end in signOut, so they behave the
     * same.
     */
    protected Button bt_signin, bt_signout, bt_disconnect;
    /**
     * Claim buttons, each paired with the image field of the same suffix below. Their colour,
     * label and clickability are set by checkForCoinsUnlocked at load time and by onClick after a
     * claim.
     */
    protected Button bt_div1_1, bt_div1_5, bt_div1_10, bt_cup_1, bt_cup_5, bt_vic_10, bt_vic_50, bt_vic_150, bt_vic_250, bt_vic_500;
    protected Button bt_matches_30, bt_matches_100, bt_matches_250, bt_matches_500, bt_matches_1000;
    /**
     * Badge images. checkForAchievementsUnlocked switches them to their unlocked drawable from
     * stored flags, and checkForAchievementsToUnlock does the same when a tier is reached during
     * this visit.
     */
    protected ImageView imageDiv1_1, imageDiv1_5, imageDiv1_10, imageCup_1, imageCup_5, imageVic_10, imageVic_50, imageVic_150, imageVic_250, imageVic_500;
    protected ImageView imageMatches_30, imageMatches_100, imageMatches_250, imageMatches_500, imageMatches_1000;

    /**
     * Both clients are set in onConnected and set back to null in onDisconnected, so they hold a
     * value only while an account is connected. checkForAchievementsToUnlock calls through
     * mAchievementsClient and is only reached from onConnected, right after it is set.
     */
    private AchievementsClient mAchievementsClient;
    private PlayersClient mPlayersClient;
    // Client used to sign in with Google APIs
    private GoogleSignInClient mGoogleSignInClient;
    // Request code for signing in
    private static int RC_SIGN_IN = 9001;

    /**
     * Labels read once from resources in onCreate and reused for the claimable and claimed button
     * states, so the lookups are not repeated for every button.
     */
    private String stringGet, stringDone;

    private static final String TAG = "TanC";

    /**
     * Saves read from the savegame info table in onCreate. idSaves holds, at the same index, the
     * player id stored for each save, and getStatsInfo relies on the two lists staying aligned
     * index by index.
     */
    private ArrayList<SavegameInfo> saveGames = new ArrayList<>();
    private ArrayList<Integer> idSaves = new ArrayList<>();

    /**
     * State for the coin sound. volume is fixed once in onCreate from the music stream level,
     * loaded turns true when the sample has finished loading, and soundIdCoins is the sample id
     * that load returned.
     */
    private AudioManager audioManager;
    private SoundPool soundPool;
    private float volume;
    private boolean loaded;
    private int soundIdCoins;
    /**
     * The pool may play at most five sounds at once; streamType is the stream whose level sets
     * volume and whose level the hardware keys change while this screen is shown.
     */
    private static final int MAX_STREAMS = 5;
    private static final int streamType = AudioManager.STREAM_MUSIC;

    //managers achievements
    private int nMatches = 0, nWins = 0, nTrophies = 0, nDiv1 = 0, nCup = 0;
    /**
     * nCoins is the coin balance, read from the coins table in onCreate and written back after
     * each claim. The totals declared just above start at 0 and getStatsInfo only adds to them, so
     * a second call would count every save twice.
     */
    private int nCoins = 0;
    //achievements
    private int isDiv1_1 = 0, isDiv1_5 = 0, isDiv1_10 = 0;
    /**
     * Reached flags per tier, read from SQLHandler_achievements. The checks in this class compare
     * them only with 1 (already reached, painted as unlocked) or 0 (not stored yet, may be
     * unlocked now).
     */
    private int isCup_1 = 0, isCup_5 = 0;
    private int isVic_10 = 0, isVic_50 = 0, isVic_150 = 0, isVic_250 = 0, isVic_500 = 0;
    private int isMatches_30 = 0, isMatches_100 = 0, isMatches_250 = 0, isMatches_500 = 0, isMatches_1000 = 0;
    //buttons coins
    private int is_btDiv1_1 = 0, is_btDiv1_5 = 0, is_btDiv1_10 = 0;
    /**
     * Claim flags per tier, read from SQLHandler_achievements_giveaway. A reward can be claimed
     * only when its claim flag is 0 and its reached flag is 1; every other pair leaves the button
     * disabled.
     */
    private int is_btCup_1 = 0, is_btCup_5 = 0;
    private int is_btVic_10 = 0, is_btVic_50 = 0, is_btVic_150 = 0, is_btVic_250 = 0, is_btVic_500 = 0;
    private int is_btMatches_30 = 0, is_btMatches_100 = 0, is_btMatches_250 = 0, is_btMatches_500 = 0, is_btMatches_1000 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Steps in onCreate run in a fixed order: views, then the coin balance, then stored flags
        // and images, then the sign-in, then buttons, then the save totals. Each later step reads
        // what an earlier one filled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievements);

        // Both label strings must be ready before checkForCoinsUnlocked runs further down, since
        // it sets them as button text.
        stringGet = getString(R.string.get);
        stringDone = getString(R.string.done);

        //SOUNDS
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Current volume Index of particular stream type.
        float currentVolumeIndex = (float) audioManager.getStreamVolume(streamType);
        // Get the maximum volume index for a particular stream type.
        float maxVolumeIndex = (float) audioManager.getStreamMaxVolume(streamType);
        // Volume (0 --> 1)
        this.volume = currentVolumeIndex / maxVolumeIndex;
        // Suggests an audio stream whose volume should be changed by the hardware volume controls.
        this.setVolumeControlStream(streamType);
        // For Android SDK >= 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the pool is built with attributes that mark its sounds as game sound
            // effects; older devices use the older constructor on the music stream, the same
            // stream whose level sets volume.
            AudioAttributes audioAttrib = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setAudioAttributes(audioAttrib).setMaxStreams(MAX_STREAMS);
            this.soundPool = builder.build();
        } else {
            // for Android SDK < 21
            // SoundPool(int maxStreams, int streamType, int srcQuality)
            this.soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        }
        // When Sound Pool load complete.
        this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Only one sample is loaded into this pool, so this callback fires for that load,
                // and from then on playSoundCoins is allowed to play.
                loaded = true;
            }
        });
        // load works in the background and returns the sample id at once. A reward claimed before
        // loading has finished is still credited, but plays no sound.
        soundIdCoins = soundPool.load(this, R.raw.sound__cha_ching_coins, 1);

        // Whole-number format in the default locale, used for the coin balance. In an English
        // locale 12500 is shown as 12,500, and fraction digits are never printed.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // Every view is looked up once here and kept in a field; all later methods write to these
        // references, so they must be set before any of the checks below run.
        div1_num = (TextView)findViewById(R.id.achiev_numDiv1);
        trophies_num = (TextView)findViewById(R.id.achiev_numTrophies);
        cup_num = (TextView)findViewById(R.id.achiev_numCup);
        wins_num = (TextView)findViewById(R.id.achiev_numWins);
        matches_num = (TextView)findViewById(R.id.achiev_numMatches);
        coins_cum = (TextView)findViewById(R.id.achiev_numCoins);

        imageDiv1_1 = (ImageView)findViewById(R.id.div1_1_image);
        imageDiv1_5 = (ImageView)findViewById(R.id.div1_2_image);
        imageDiv1_10 = (ImageView)findViewById(R.id.div1_3_image);
        imageCup_1 = (ImageView)findViewById(R.id.cup_1_image);
        imageCup_5 = (ImageView)findViewById(R.id.cup_5_image);
        imageVic_10 = (ImageView)findViewById(R.id.vic_10_image);
        imageVic_50 = (ImageView)findViewById(R.id.vic_50_image);
        imageVic_150 = (ImageView)findViewById(R.id.vic_150_image);
        imageVic_250 = (ImageView)findViewById(R.id.vic_250_image);
        imageVic_500 = (ImageView)findViewById(R.id.vic_500_image);
        imageMatches_30 = (ImageView)findViewById(R.id.matches_30_image);
        imageMatches_100 = (ImageView)findViewById(R.id.matches_100_image);
        imageMatches_250 = (ImageView)findViewById(R.id.matches_250_image);
        imageMatches_500 = (ImageView)findViewById(R.id.matches_500_image);
        imageMatches_1000 = (ImageView)findViewById(R.id.matches_1000_image);

        // Claim buttons found here are compared by reference in onClick, so these fields must keep
        // pointing at the views in this layout.
        bt_div1_1 = (Button) findViewById(R.id.bt_div1_1);
        bt_div1_5 = (Button) findViewById(R.id.bt_div1_5);
        bt_div1_10 = (Button) findViewById(R.id.bt_div1_10);
        bt_cup_1 = (Button) findViewById(R.id.bt_cup_1);
        bt_cup_5 = (Button) findViewById(R.id.bt_cup_5);
        bt_vic_10 = (Button) findViewById(R.id.bt_vic_10);
        bt_vic_50 = (Button) findViewById(R.id.bt_vic_50);
        bt_vic_150 = (Button) findViewById(R.id.bt_vic_150);
        bt_vic_250 = (Button) findViewById(R.id.bt_vic_250);
        bt_vic_500 = (Button) findViewById(R.id.bt_vic_500);
        bt_matches_30 = (Button) findViewById(R.id.bt_matches_30);
        bt_matches_100 = (Button) findViewById(R.id.bt_matches_100);
        bt_matches_250 = (Button) findViewById(R.id.bt_matches_250);
        bt_matches_500 = (Button) findViewById(R.id.bt_matches_500);
        bt_matches_1000 = (Button) findViewById(R.id.bt_matches_1000);

        bt_signin =(Button) findViewById(R.id.sign_in_button);
        bt_signout = (Button) findViewById(R.id.sign_out_button);
        bt_disconnect = (Button) findViewById(R.id.disconnect_button);

        // The balance is read before any claim can happen. onClick adds to this in-memory copy and
        // writes the sum back each time, so the table and nCoins hold the same value while this
        // activity lives.
        SQLHandler_coins db = new SQLHandler_coins(this);
        nCoins = db.getCoins();
        db.close();
        coins_cum.setText(formatter.format(nCoins));

        // Flags must be loaded before images are painted, because checkForAchievementsUnlocked
        // reads only the fields, not the tables.
        loadAchievementsSQL();
        checkForAchievementsUnlocked();

        // The client asks for games sign-in together with the Drive file, games and profile
        // scopes. It is kept in a field because signIn and signOut reuse it.
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                        .requestScopes(Drive.SCOPE_FILE)
                        .requestScopes(new Scope("https://www.googleapis.com/auth/games"))
                        .requestScopes(new Scope(Scopes.PROFILE))
                        .build());

        // Tries to reuse an earlier account without showing any UI. Success goes through
        // onConnected, whose checks read nWins and the other totals; those totals are filled by
        // getStatsInfo near the end of this method. Failure clears the clients and shows the
        // sign-in button.
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "signInSilently(): success");
                            onConnected(task.getResult());
                        } else {
                            Log.d(TAG, "signInSilently(): failure", task.getException());
                            onDisconnected();
                        }
                    }
                });

        // All eighteen buttons share this activity as listener; onClick separates the account
        // buttons by id and the claim buttons by reference.
        bt_signin.setOnClickListener(this);
        bt_signout.setOnClickListener(this);
        bt_disconnect.setOnClickListener(this);
        bt_div1_1.setOnClickListener(this);
        bt_div1_5.setOnClickListener(this);
        bt_div1_10.setOnClickListener(this);
        bt_cup_1.setOnClickListener(this);
        bt_cup_5.setOnClickListener(this);
        bt_vic_10.setOnClickListener(this);
        bt_vic_50.setOnClickListener(this);
        bt_vic_150.setOnClickListener(this);
        bt_vic_250.setOnClickListener(this);
        bt_vic_500.setOnClickListener(this);
        bt_matches_30.setOnClickListener(this);
        bt_matches_100.setOnClickListener(this);
        bt_matches_250.setOnClickListener(this);
        bt_matches_500.setOnClickListener(this);
        bt_matches_1000.setOnClickListener(this);
        // Each coin button ends in one of three states. If the achievement is reached but
        // unclaimed, it shows "get" on brown and is clickable. If reached and claimed, it shows
        // "done" and is disabled. If not reached yet, it shows "get" but is disabled. Any flag
        // value other than 0 or 1 falls into the last state. It runs after the listeners are set,
        // because setOnClickListener makes a button clickable again.
        checkForCoinsUnlocked();

        // Reads every save record, then for each one looks up its player id in a second table. The
        // handlers are closed as soon as their reads are done.
        SQLHandler_savegamesInfo db1 = new SQLHandler_savegamesInfo(this);
        saveGames = db1.getAllSaves();
        db1.close();

        SQLHandler_save_info db2 = new SQLHandler_save_info(this);
        for(int i = 0; i < saveGames.size(); i++)
        {
            // add(i, ...) appends here, because i always equals the list size at that moment. With
            // no saves the loop is skipped, idSaves stays empty and every total stays 0.
            idSaves.add(i,db2.getIDplayer(saveGames.get(i).getId_savegame()));
        }
        db2.close();

        // Totals must be summed before setUI shows them; setUI only formats the fields and does no
        // reading of its own.
        getStatsInfo();
        setUI();
    }

    /**
     * Starts the interactive account picker. The outcome comes back to onActivityResult under
     * RC_SIGN_IN; the log line only records that the picker was launched, not that sign-in worked.
     */
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
        Log.d(TAG,"signIn: success");
    }

    private void signOut() {
        Log.d(TAG, "signOut()");

        // Sign-in state is judged by whether Google Sign-In holds a last signed-in account, not by
        // the client fields. With no account the method logs a warning and leaves the UI
        // unchanged.
        if (!isSignedIn()) {
            Log.w(TAG, "signOut() called, but was not signed in!");
            return;
        }

        // Signing out clears the account, then drops the games clients and switches the buttons
        // back, through onDisconnected.
        mGoogleSignInClient.signOut();
        onDisconnected();
    }

    /**
     * True when Google Sign-In holds a last signed-in account for this app. signOut uses it as a
     * guard and achievementToast uses it to decide whether to show a toast.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    @Override
    public void onClick(View v)
    {
        // A click first passes through the account switch, then through fifteen reference checks,
        // one for each claim button. Each field holds the view found for a different id, so a
        // click matches one block at most. Every claim block keeps the same order: add the tier's
        // coins, save the balance, show it, record the claim, grey out the button, play the sound.
        // For example, with a balance of 1200, claiming the 50-victory reward gives 1450, shown as
        // 1,450 in an English locale.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        switch(v.getId())
        {
            case R.id.sign_in_button:
                signIn();
                break;
            case R.id.sign_out_button:
                signOut();
                break;
            // Disconnect runs the same sign-out as the sign-out button; both fall through to the
            // claim checks afterwards and match none of them.
            case R.id.disconnect_button:
                signOut();
                break;
        }

        //COINS BUTTONS
        //div1
        if(v == bt_div1_1)
        {
            // First-division tiers pay 150, 250 and 600 coins. The in-memory total is raised first
            // so the value written to the table and the value shown are the same number.
            nCoins += 150;
            SQLHandler_coins db = new SQLHandler_coins(this);
            db.setCoins(nCoins);
            db.close();
            coins_cum.setText(formatter.format(nCoins));

            // Records the claim through the giveaway handler, the same table whose getters fill
            // the is_bt flags when the screen loads.
            SQLHandler_achievements_giveaway db1 = new SQLHandler_achievements_giveaway(this);
            db1.unlockDiv1_1();
            db1.close();

            // These four steps give the button the same look as the claimed state in
            // checkForCoinsUnlocked: grey background, grey text, the done label and no clicks.
            bt_div1_1.setBackgroundResource(R.drawable.bt_disabled);
            bt_div1_1.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_div1_1.setText(stringDone);
            // Turning off clicks keeps a second tap from adding the reward again while this screen
            // stays open.
            bt_div1_1.setClickable(false);
            playSoundCoins();
        }
        if(v == bt_div1_5)
        {
            // Second first-division tier, worth 250 coins; same steps as the tier above.
            nCoins += 250;
            SQLHandler_coins db = new SQLHandler_coins(this);
            db.setCoins(nCoins);
            db.close();
            coins_cum.setText(formatter.format(nCoins));

            SQLHandler_achievements_giveaway db1 = new SQLHandler_achievements_giveaway(this);
            db1.unlockDiv1_5();
            db1.close();

            bt_div1_5.setBackgroundResource(R.drawable.bt_disabled);
            bt_div1_5.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_div1_5.setText(stringDone);
            bt_div1_5.setClickable(false);
            playSoundCoins();
        }
        if(v == bt_div1_10)
        {
            // Third first-division tier, worth 600 coins, the highest of its group.
            nCoins += 600;
            SQLHandler_coins db = new SQLHandler_coins(this);
            db.setCoins(nCoins);
            db.close();
            coins_cum.setText(formatter.format(nCoins));

            SQLHandler_achievements_giveaway db1 = new SQLHandler_achievements_giveaway(this);
            db1.unlockDiv1_10();
            db1.close();

            bt_div1_10.setBackgroundResource(R.drawable.bt_disabled);
            bt_div1_10.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_div1_10.setText(stringDone);
            bt_div1_10.setClickable(false);
            playSoundCoins();
        }

        //cup
        if(v == bt_cup_1)
        {
            // Cup tiers pay 150 and 500 coins; each block writes the balance, records the claim
            // and greys out its own button.
            nCoins += 150;
            SQLHandler_coins db = new SQLHandler_coins(this);
            db.setCoins(nCoins);
            db.close();
            coins_cum.setText(formatter.format(nCoins));

            SQLHandler_achievements_giveaway db1 = new SQLHandler_achievements_giveaway(this);
            db1.unlockCup_1();
            db1.close();

            bt_cup_1.setBackgroundResource(R.drawable.bt_disabled);
            bt_cup_1.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_cup_1.setText(stringDone);
            bt_cup_1.setClickable(false);
            playSoundCoins();
        }
        if(v == bt_cup_5)
        {
            nCoins += 500;
            SQLHandler_coins db = new SQLHandler_coins(this);
            db.setCoins(nCoins);
            db.close();
            coins_cum.setText(formatter.format(nCoins));

            SQLHandler_achievements_giveaway db1 = new SQLHandler_achievements_giveaway(this);
            db1.unlockCup_5();
            db1.close();

            bt_cup_5.setBackgroundResource(R.drawable.bt_disabled);
            bt_cup_5.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_cup_5.setText(stringDone);
            bt_cup_5.setClickable(false);
            playSoundCoins();
        }

        //victories
        if(v == bt_vic_10)
        {
            // Victory tiers pay 50, 250, 500, 750 and 2500 coins. Each block is the same apart
            // from the amount, the giveaway method it calls and the button it greys out.
            nCoins += 50;
            SQLHandler_coins db = new SQLHandler_coins(this);
            db.setCoins(nCoins);
            db.close();
            coins_cum.setText(formatter.format(nCoins));

            SQLHandler_achievements_giveaway db1 = new SQLHandler_achievements_giveaway(this);
            db1.unlockCup_victories_10();
            db1.close();

            bt_vic_10.setBackgroundResource(R.drawable.bt_disabled);
            bt_vic_10.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_vic_10.setText(stringDone);
            bt_vic_10.setClickable(false);
            playSoundCoins();
        }
        if(v == bt_vic_50)
        {
            nCoins += 250;
            SQLHandler_coins db = new SQLHandler_coins(this);
            db.setCoins(nCoins);
            db.close();
            coins_cum.setText(formatter.format(nCoins));

            SQLHandler_achievements_giveaway db1 = new SQLHandler_achievements_giveaway(this);
            db1.unlockCup_victories_50();
            db1.close();

            bt_vic_50.setBackgroundResource(R.drawable.bt_disabled);
            bt_vic_50.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_vic_50.setText(stringDone);
            bt_vic_50.setClickable(false);
            playSoundCoins();
        }
        if(v == bt_vic_150)
        {
            nCoins += 500;
            SQLHandler_coins db = new SQLHandler_coins(this);
            db.setCoins(nCoins);
            db.close();
            coins_cum.setText(formatter.format(nCoins));

            SQLHandler_achievements_giveaway db1 = new SQLHandler_achievements_giveaway(this);
            db1.unlockCup_victories_150();
            db1.close();

            bt_vic_150.setBackgroundResource(R.drawable.bt_disabled);
            bt_vic_150.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_vic_150.setText(stringDone);
            bt_vic_150.setClickable(false);
            playSoundCoins();
        }
        if(v == bt_vic_250)
        {
            nCoins += 750;
            SQLHandler_coins db = new SQLHandler_coins(this);
            db.setCoins(nCoins);
            db.close();
            coins_cum.setText(formatter.format(nCoins));

            SQLHandler_achievements_giveaway db1 = new SQLHandler_achievements_giveaway(this);
            db1.unlockCup_victories_250();
            db1.close();

            bt_vic_250.setBackgroundResource(R.drawable.bt_disabled);
            bt_vic_250.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_vic_250.setText(stringDone);
            bt_vic_250.setClickable(false);
            playSoundCoins();
        }
        if(v == bt_vic_500)
        {
            // The largest victory reward; with a balance of 0 a single claim here leaves 2500,
            // shown as 2,500 in an English locale.
            nCoins += 2500;
            SQLHandler_coins db = new SQLHandler_coins(this);
            db.setCoins(nCoins);
            db.close();
            coins_cum.setText(formatter.format(nCoins));

            SQLHandler_achievements_giveaway db1 = new SQLHandler_achievements_giveaway(this);
            db1.unlockCup_victories_500();
            db1.close();

            bt_vic_500.setBackgroundResource(R.drawable.bt_disabled);
            bt_vic_500.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_vic_500.setText(stringDone);
            bt_vic_500.setClickable(false);
            playSoundCoins();
        }
        //matches
        if(v == bt_matches_30)
        {
            // Match tiers pay 50, 200, 500, 1500 and 3500 coins, following the same steps as every
            // claim block above.
            nCoins += 50;
            SQLHandler_coins db = new SQLHandler_coins(this);
            db.setCoins(nCoins);
            db.close();
            coins_cum.setText(formatter.format(nCoins));

            SQLHandler_achievements_giveaway db1 = new SQLHandler_achievements_giveaway(this);
            db1.unlockCup_matches_30();
            db1.close();

            bt_matches_30.setBackgroundResource(R.drawable.bt_disabled);
            bt_matches_30.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_matches_30.setText(stringDone);
            bt_matches_30.setClickable(false);
            playSoundCoins();
        }
        if(v == bt_matches_100)
        {
            nCoins += 200;
            SQLHandler_coins db = new SQLHandler_coins(this);
            db.setCoins(nCoins);
            db.close();
            coins_cum.setText(formatter.format(nCoins));

            SQLHandler_achievements_giveaway db1 = new SQLHandler_achievements_giveaway(this);
            db1.unlockCup_matches_100();
            db1.close();

            bt_matches_100.setBackgroundResource(R.drawable.bt_disabled);
            bt_matches_100.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_matches_100.setText(stringDone);
            bt_matches_100.setClickable(false);
            playSoundCoins();
        }
        if(v == bt_matches_250)
        {
            nCoins += 500;
            SQLHandler_coins db = new SQLHandler_coins(this);
            db.setCoins(nCoins);
            db.close();
            coins_cum.setText(formatter.format(nCoins));

            SQLHandler_achievements_giveaway db1 = new SQLHandler_achievements_giveaway(this);
            db1.unlockCup_matches_250();
            db1.close();

            bt_matches_250.setBackgroundResource(R.drawable.bt_disabled);
            bt_matches_250.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_matches_250.setText(stringDone);
            bt_matches_250.setClickable(false);
            playSoundCoins();
        }
        if(v == bt_matches_500)
        {
            nCoins += 1500;
            SQLHandler_coins db = new SQLHandler_coins(this);
            db.setCoins(nCoins);
            db.close();
            coins_cum.setText(formatter.format(nCoins));

            SQLHandler_achievements_giveaway db1 = new SQLHandler_achievements_giveaway(this);
            db1.unlockCup_matches_500();
            db1.close();

            bt_matches_500.setBackgroundResource(R.drawable.bt_disabled);
            bt_matches_500.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_matches_500.setText(stringDone);
            bt_matches_500.setClickable(false);
            playSoundCoins();
        }
        if(v == bt_matches_1000)
        {
            // The largest single reward on this screen. An int balance leaves ample room for all
            // fifteen rewards together, which add up to 11,450 coins.
            nCoins += 3500;
            SQLHandler_coins db = new SQLHandler_coins(this);
            db.setCoins(nCoins);
            db.close();
            coins_cum.setText(formatter.format(nCoins));

            SQLHandler_achievements_giveaway db1 = new SQLHandler_achievements_giveaway(this);
            db1.unlockCup_matches_1000();
            db1.close();

            bt_matches_1000.setBackgroundResource(R.drawable.bt_disabled);
            bt_matches_1000.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_matches_1000.setText(stringDone);
            bt_matches_1000.setClickable(false);
            playSoundCoins();
        }

    }

    /**
     * Shows an error dialog built from the context text, an API status code and the exception
     * itself. The status stays 0 for any exception that is not an ApiException, so 0 in the
     * message means no API status was available. Its only caller is the player fetch in
     * onConnected.
     */
    private void handleException(Exception e, String details) {
        int status = 0;

        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            status = apiException.getStatusCode();
        }

        // The string resource takes three format arguments in this order: the context text, the
        // status code and the exception.
        String message = getString(R.string.status_exception_error, details, status, e);

        // The dialog has a single OK button with no listener, so pressing it only dismisses the
        // dialog.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    /**
     * onStart, onResume and onStop add nothing to the base behaviour; sign-in and all loading run
     * once, from onCreate.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pool holds native audio resources, and releasing it when the activity ends frees
        // them; the pool cannot play after this.
        soundPool.release();
    }

    /**
     * Switches between the sign-in button and the container holding the sign-out and disconnect
     * buttons; after each call exactly one of the two is visible.
     */
    private void updateUI(boolean isSignedIn) {
        if (isSignedIn) {
            findViewById(R.id.sign_in_button).setVisibility(View.GONE);
            findViewById(R.id.sign_out_and_disconnect).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
            findViewById(R.id.sign_out_and_disconnect).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sign-in request is handled here; results for any other request code pass
        // through to the base class and nothing else.
        if (requestCode == RC_SIGN_IN) {
            // The returned task is already complete, so its success can be read right away without
            // adding a listener.
            Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(data);
            if (task.isSuccessful()) {
                GoogleSignInAccount signInAccount = task.getResult();
                // An interactive sign-in goes through onConnected, like the silent sign-in in
                // onCreate, so the games clients are created and the buttons switched.
                if (signInAccount != null)
                    onConnected(signInAccount);

            } else {
                // A failed or cancelled sign-in only logs and shows the sign-in button; the client
                // fields are left as they were.
                Log.w(TAG, "sign In:failed");
                updateUI(false);
            }
        }
    }

    /**
     * Sums the career totals over every save by loading the manager for each save and its stored
     * player id. For example, a manager with 12 wins, 3 draws and 5 losses plus one with 8, 2 and
     * 10 give nWins 20 and nMatches 40. The totals are only added to, never reset.
     */
    private void getStatsInfo()
    {
        SQLHandler_save_managers db = new SQLHandler_save_managers(this);
        for(int i = 0; i < saveGames.size(); i++)
        {
            // The manager is fetched by the save id together with the player id stored at the same
            // index in idSaves, so the two lists must be the same length.
            Manager m = db.getManagerDataByID(saveGames.get(i).getId_savegame(), idSaves.get(i));
            nWins += m.getN_wins();
            // A match counts once whether it was won, drawn or lost.
            nMatches += (m.getN_draws()+m.getN_wins()+m.getN_losses());
            // Trophies add up league titles from all five divisions; nDiv1 counts only the first
            // division, and cups are counted on their own in nCup.
            nTrophies += (m.getCampeonatos_1div()+m.getCampeonatos_2div()+m.getCampeonatos_3div()+m.getCampeonatos_4div()+m.getCampeonatos_5div());
            nDiv1 += m.getCampeonatos_1div();
            nCup += m.getTacas();
        }
        db.close();
    }
    //showing on the GUI
    private void setUI()
    {
        // Shows the five career totals as whole numbers in the default locale; the coin balance is
        // set separately in onCreate and onClick.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        wins_num.setText(formatter.format(nWins));
        matches_num.setText(formatter.format(nMatches));
        trophies_num.setText(formatter.format(nTrophies));
        div1_num.setText(formatter.format(nDiv1));
        cup_num.setText(formatter.format(nCup));
    }

    /**
     * Builds both games clients for the account, unlocks any tiers reached since the last visit,
     * then switches the account buttons. The player fetch is used only to report a failure through
     * a dialog; its result is never read.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d(TAG, "onConnected(): connected to Google APIs");

        mAchievementsClient = Games.getAchievementsClient(this, googleSignInAccount);
        mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);

        // Needs mAchievementsClient set just above, since every unlock in that method goes through
        // it.
        checkForAchievementsToUnlock(googleSignInAccount);

        updateUI(true);

        mPlayersClient.getCurrentPlayer()
                .addOnCompleteListener(new OnCompleteListener<com.google.android.gms.games.Player>() {
                    @Override
                    public void onComplete(@NonNull Task<com.google.android.gms.games.Player> task) {
                        if (!task.isSuccessful()) {
                            Exception e = task.getException();
                            handleException(e, getString(R.string.players_exception));
                        }
                    }
                });
    }

    /**
     * Clears both clients and brings the sign-in button back. It is reached from a failed silent
     * sign-in and from signOut.
     */
    private void onDisconnected() {
        Log.d(TAG, "onDisconnected()");

        mAchievementsClient = null;
        mPlayersClient = null;

        updateUI(false);
    }

    /**
     * Reloads all thirty flags, fifteen reached and fifteen claimed, each handler closed right
     * after its reads. It runs at creation and again at the end of checkForAchievementsToUnlock,
     * so flags written there are seen by the button check that follows.
     */
    private void loadAchievementsSQL()
    {
        //Achievements
        SQLHandler_achievements db = new SQLHandler_achievements(this);
        isDiv1_1 = db.getDiv1_1();
        isDiv1_5 = db.getDiv1_5();
        isDiv1_10 = db.getDiv1_10();
        isCup_1 = db.getCup_1();
        isCup_5 = db.getCup_5();
        isVic_10 = db.getVictories_10();
        isVic_50 = db.getVictories_50();
        isVic_150 = db.getVictories_150();
        isVic_250 = db.getVictories_250();
        isVic_500 = db.getVictories_500();
        isMatches_30 = db.getMatches_30();
        isMatches_100 = db.getMatches_100();
        isMatches_250 = db.getMatches_250();
        isMatches_500 = db.getMatches_500();
        isMatches_1000 = db.getMatches_1000();
        db.close();

        //Buttons
        SQLHandler_achievements_giveaway db_1 = new SQLHandler_achievements_giveaway(this);
        // Claim flags come from a different table than the reached flags above, so a tier can be
        // reached but unclaimed.
        is_btDiv1_1 = db_1.getDiv1_1();
        is_btDiv1_5 = db_1.getDiv1_5();
        is_btDiv1_10 = db_1.getDiv1_10();
        is_btCup_1 = db_1.getCup_1();
        is_btCup_5 = db_1.getCup_5();
        is_btVic_10 = db_1.getVictories_10();
        is_btVic_50 = db_1.getVictories_50();
        is_btVic_150 = db_1.getVictories_150();
        is_btVic_250 = db_1.getVictories_250();
        is_btVic_500 = db_1.getVictories_500();
        is_btMatches_30 = db_1.getMatches_30();
        is_btMatches_100 = db_1.getMatches_100();
        is_btMatches_250 = db_1.getMatches_250();
        is_btMatches_500 = db_1.getMatches_500();
        is_btMatches_1000 = db_1.getMatches_1000();
        db_1.close();
    }

    //Achievements unlocking -> google game APIs
    private void checkForAchievementsToUnlock(GoogleSignInAccount googleSignInAccount) {
        // Play Games popups, such as the unlock banner, are drawn into the gps_popup view of this
        // layout instead of a default place.
        GamesClient gamesClient = Games.getGamesClient(Achievements.this, googleSignInAccount);
        View v = findViewById(R.id.gps_popup);
        gamesClient.setViewForPopups(v);

        // Each block fires only when the total has reached its threshold and the local flag is
        // still 0. It then writes the flag through db, so later passes skip it. Several tiers can
        // unlock in one pass: with nWins = 160 the 10, 50 and 150 victory achievements all unlock,
        // while 250 and 500 do not. Only the database is written here; the is* fields and the coin
        // buttons are reloaded from it at the end, so a newly reached reward can be claimed at once.
        SQLHandler_achievements db = new SQLHandler_achievements(this);

        // Only this tier also calls achievementToast, which shows its toast only when no account
        // is signed in.
        if(nDiv1 >= 1 && isDiv1_1 == 0)
        {
            mAchievementsClient.unlock(getString(R.string.achievement_win_division_1_title__1_time));

            achievementToast(getString(R.string.achievement_div1_1_text));

            imageDiv1_1.setImageResource(R.drawable.achiev_div1_1_unblocked);

            // No result of unlock is awaited before the local flag is written, so the stored flag
            // follows the local totals alone.
            db.unlockDiv1_1();
        }

        // Top-division tiers compare nDiv1 with 1, 5 and 10.
        if(nDiv1 >= 5 && isDiv1_5 == 0)
        {
            mAchievementsClient.unlock(getString(R.string.achievement_win_division_1_title__5_times));

            imageDiv1_5.setImageResource(R.drawable.achiev_div1_5_unblocked);

            db.unlockDiv1_5();
        }

        if(nDiv1 >= 10 && isDiv1_10 == 0)
        {
            mAchievementsClient.unlock(getString(R.string.achievement_win_division_1_title__10_times));

            imageDiv1_10.setImageResource(R.drawable.achiev_div1_10_unbloked);

            db.unlockDiv1_10();
        }

        // Cup tiers compare nCup with 1 and 5.
        if(nCup >= 1 && isCup_1 == 0)
        {
            mAchievementsClient.unlock(getString(R.string.achievement_win_cup__1_time));

            imageCup_1.setImageResource(R.drawable.achiev_cup_1v_unlocked);

            db.unlockCup_1();
        }

        if(nCup >= 5 && isCup_5 == 0)
        {
            mAchievementsClient.unlock(getString(R.string.achievement_win_cup__5_times));

            imageCup_5.setImageResource(R.drawable.achiev_cup_5v_unlocked);

            db.unlockCup_5();
        }

        // Victory tiers compare nWins with 10, 50, 150, 250 and 500.
        if(nWins >= 10 && isVic_10 == 0)
        {
            mAchievementsClient.unlock(getString(R.string.achievement_match_victory__10_times));

            imageVic_10.setImageResource(R.drawable.achiev_victory_10v_unlocked);

            db.unlockCup_victories_10();
        }

        if(nWins >= 50 && isVic_50 == 0)
        {
            mAchievementsClient.unlock(getString(R.string.achievement_match_victory__50_times));

            imageVic_50.setImageResource(R.drawable.achiev_victory_50v_unlocked);

            db.unlockCup_victories_50();
        }

        if(nWins >= 150 && isVic_150 == 0)
        {
            mAchievementsClient.unlock(getString(R.string.achievement_match_victory__150_times));

            imageVic_150.setImageResource(R.drawable.achiev_victory_150v_unlocked);

            db.unlockCup_victories_150();
        }

        if(nWins >= 250 && isVic_250 == 0)
        {
            mAchievementsClient.unlock(getString(R.string.achievement_match_victory__250_times));

            imageVic_250.setImageResource(R.drawable.achiev_victory_250v_unlocked);

            db.unlockCup_victories_250();
        }

        if(nWins >= 500 && isVic_500 == 0)
        {
            mAchievementsClient.unlock(getString(R.string.achievement_match_victory__500_times));

            imageVic_500.setImageResource(R.drawable.achiev_victory_500v_unlocked);

            db.unlockCup_victories_500();
        }

        // Match tiers compare nMatches, which counts wins, draws and losses, with 30, 100, 250,
        // 500 and 1000.
        if(nMatches >= 30 && isMatches_30 == 0)
        {
            mAchievementsClient.unlock(getString(R.string.achievement_match_played__30_times));

            imageMatches_30.setImageResource(R.drawable.achiev_matches_30_unlocked);

            db.unlockCup_matches_30();
        }

        if(nMatches >= 100 && isMatches_100 == 0)
        {
            mAchievementsClient.unlock(getString(R.string.achievement_match_played__100_times));

            imageMatches_100.setImageResource(R.drawable.achiev_matches_100_unlocked);

            db.unlockCup_matches_100();
        }

        if(nMatches >= 250 && isMatches_250 == 0)
        {
            mAchievementsClient.unlock(getString(R.string.achievement_match_played__250_times));

            imageMatches_250.setImageResource(R.drawable.achiev_matches_250_unlocked);

            db.unlockCup_matches_250();
        }

        if(nMatches >= 500 && isMatches_500 == 0)
        {
            mAchievementsClient.unlock(getString(R.string.achievement_match_played__500_times));

            imageMatches_500.setImageResource(R.drawable.achiev_matches_500_unlocked);

            db.unlockCup_matches_500();
        }

        if(nMatches >= 1000 && isMatches_1000 == 0)
        {
            mAchievementsClient.unlock(getString(R.string.achievement_match_played__1000_times));

            imageMatches_1000.setImageResource(R.drawable.achiev_matches_1000_unlocked);

            db.unlockCup_matches_1000();
        }
        // db is closed before loadAchievementsSQL opens its own handlers on the same flags.
        db.close();
        loadAchievementsSQL();
        checkForCoinsUnlocked();
    }
    //check for achievements that have already been achieved
    private void checkForAchievementsUnlocked()
    {
        // Paints stored unlocks only and never writes anything. A flag of 0 leaves the image as it
        // is; tiers reached during this visit are painted by checkForAchievementsToUnlock instead.
        if(isDiv1_1 == 1)
        {
            imageDiv1_1.setImageResource(R.drawable.achiev_div1_1_unblocked);
        }

        if(isDiv1_5 == 1)
        {
            imageDiv1_5.setImageResource(R.drawable.achiev_div1_5_unblocked);
        }

        if(isDiv1_10 == 1)
        {
            imageDiv1_10.setImageResource(R.drawable.achiev_div1_10_unbloked);
        }

        if(isCup_1 == 1)
        {
            imageCup_1.setImageResource(R.drawable.achiev_cup_1v_unlocked);
        }

        if(isCup_5 == 1)
        {
            imageCup_5.setImageResource(R.drawable.achiev_cup_5v_unlocked);
        }

        if(isVic_10 == 1)
        {
            imageVic_10.setImageResource(R.drawable.achiev_victory_10v_unlocked);
        }

        if(isVic_50 == 1)
        {
            imageVic_50.setImageResource(R.drawable.achiev_victory_50v_unlocked);
        }

        if(isVic_150 == 1)
        {
            imageVic_150.setImageResource(R.drawable.achiev_victory_150v_unlocked);
        }

        if(isVic_250 == 1)
        {
            imageVic_250.setImageResource(R.drawable.achiev_victory_250v_unlocked);
        }

        if(isVic_500 == 1)
        {
            imageVic_500.setImageResource(R.drawable.achiev_victory_500v_unlocked);
        }

        if(isMatches_30 == 1)
        {
            imageMatches_30.setImageResource(R.drawable.achiev_matches_30_unlocked);
        }

        if(isMatches_100 == 1)
        {
            imageMatches_100.setImageResource(R.drawable.achiev_matches_100_unlocked);
        }

        if(isMatches_250 == 1)
        {
            imageMatches_250.setImageResource(R.drawable.achiev_matches_250_unlocked);
        }

        if(isMatches_500 == 1)
        {
            imageMatches_500.setImageResource(R.drawable.achiev_matches_500_unlocked);
        }

        if(isMatches_1000 == 1)
        {
            imageMatches_1000.setImageResource(R.drawable.achiev_matches_1000_unlocked);
        }
    }

    //to set as enabled or disabled the button of the adequate coins achievement
    private void checkForCoinsUnlocked()
    {
        //div1
        if(is_btDiv1_1 == 0 && isDiv1_1 == 1)
        {
            // This branch is the only one that makes a button clickable; the two other branches
            // both grey it out and differ only in the label. For example, with isVic_50 = 1 and
            // is_btVic_50 = 0, the 50-victory button turns brown and can be tapped.
            bt_div1_1.setBackgroundResource(R.drawable.bt_brown);
            bt_div1_1.setTextColor(getResources().getColor(R.color.colorPrimary));
            bt_div1_1.setText(stringGet);
            bt_div1_1.setClickable(true);
        }
        else if(is_btDiv1_1 == 1 && isDiv1_1 == 1)
        {
            bt_div1_1.setBackgroundResource(R.drawable.bt_disabled);
            bt_div1_1.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_div1_1.setText(stringDone);
            bt_div1_1.setClickable(false);
        }
        else
        {
            bt_div1_1.setBackgroundResource(R.drawable.bt_disabled);
            bt_div1_1.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_div1_1.setText(stringGet);
            bt_div1_1.setClickable(false);
        }

        if(is_btDiv1_5 == 0 && isDiv1_5 == 1)
        {
            bt_div1_5.setBackgroundResource(R.drawable.bt_brown);
            bt_div1_5.setTextColor(getResources().getColor(R.color.colorPrimary));
            bt_div1_5.setText(stringGet);
            bt_div1_5.setClickable(true);
        }
        else if(is_btDiv1_5 == 1 && isDiv1_5 == 1)
        {
            bt_div1_5.setBackgroundResource(R.drawable.bt_disabled);
            bt_div1_5.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_div1_5.setText(stringDone);
            bt_div1_5.setClickable(false);
        }
        else
        {
            bt_div1_5.setBackgroundResource(R.drawable.bt_disabled);
            bt_div1_5.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_div1_5.setText(stringGet);
            bt_div1_5.setClickable(false);
        }

        //div1
        if(is_btDiv1_10 == 0 && isDiv1_10 == 1)
        {
            bt_div1_10.setBackgroundResource(R.drawable.bt_brown);
            bt_div1_10.setTextColor(getResources().getColor(R.color.colorPrimary));
            bt_div1_10.setText(stringGet);
            bt_div1_10.setClickable(true);
        }
        else if(is_btDiv1_10 == 1 && isDiv1_10 == 1)
        {
            bt_div1_10.setBackgroundResource(R.drawable.bt_disabled);
            bt_div1_10.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_div1_10.setText(stringDone);
            bt_div1_10.setClickable(false);
        }
        else
        {
            bt_div1_10.setBackgroundResource(R.drawable.bt_disabled);
            bt_div1_10.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_div1_10.setText(stringGet);
            bt_div1_10.setClickable(false);
        }

        //CUP 1
        if(is_btCup_1 == 0 && isCup_1 == 1)
        {
            bt_cup_1.setBackgroundResource(R.drawable.bt_brown);
            bt_cup_1.setTextColor(getResources().getColor(R.color.colorPrimary));
            bt_cup_1.setText(stringGet);
            bt_cup_1.setClickable(true);
        }
        else if(is_btCup_1 == 1 && isCup_1 == 1)
        {
            bt_cup_1.setBackgroundResource(R.drawable.bt_disabled);
            bt_cup_1.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_cup_1.setText(stringDone);
            bt_cup_1.setClickable(false);
        }
        else
        {
            bt_cup_1.setBackgroundResource(R.drawable.bt_disabled);
            bt_cup_1.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_cup_1.setText(stringGet);
            bt_cup_1.setClickable(false);
        }

        //CUP 5
        if(is_btCup_5 == 0 && isCup_5 == 1)
        {
            bt_cup_5.setBackgroundResource(R.drawable.bt_brown);
            bt_cup_5.setTextColor(getResources().getColor(R.color.colorPrimary));
            bt_cup_5.setText(stringGet);
            bt_cup_5.setClickable(true);
        }
        else if(is_btCup_5 == 1 && isCup_5 == 1)
        {
            bt_cup_5.setBackgroundResource(R.drawable.bt_disabled);
            bt_cup_5.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_cup_5.setText(stringDone);
            bt_cup_5.setClickable(false);
        }
        else
        {
            bt_cup_5.setBackgroundResource(R.drawable.bt_disabled);
            bt_cup_5.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_cup_5.setText(stringGet);
            bt_cup_5.setClickable(false);
        }

        //wins
        if(is_btVic_10 == 0 && isVic_10 == 1)
        {
            bt_vic_10.setBackgroundResource(R.drawable.bt_brown);
            bt_vic_10.setTextColor(getResources().getColor(R.color.colorPrimary));
            bt_vic_10.setText(stringGet);
            bt_vic_10.setClickable(true);
        }
        else if(is_btVic_10 == 1 && isVic_10 == 1)
        {
            bt_vic_10.setBackgroundResource(R.drawable.bt_disabled);
            bt_vic_10.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_vic_10.setText(stringDone);
            bt_vic_10.setClickable(false);
        }
        else
        {
            bt_vic_10.setBackgroundResource(R.drawable.bt_disabled);
            bt_vic_10.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_vic_10.setText(stringGet);
            bt_vic_10.setClickable(false);
        }

        if(is_btVic_50 == 0 && isVic_50 == 1)
        {
            bt_vic_50.setBackgroundResource(R.drawable.bt_brown);
            bt_vic_50.setTextColor(getResources().getColor(R.color.colorPrimary));
            bt_vic_50.setText(stringGet);
            bt_vic_50.setClickable(true);
        }
        else if(is_btVic_50 == 1 && isVic_50 == 1)
        {
            bt_vic_50.setBackgroundResource(R.drawable.bt_disabled);
            bt_vic_50.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_vic_50.setText(stringDone);
            bt_vic_50.setClickable(false);
        }
        else
        {
            bt_vic_50.setBackgroundResource(R.drawable.bt_disabled);
            bt_vic_50.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_vic_50.setText(stringGet);
            bt_vic_50.setClickable(false);
        }

        if(is_btVic_150 == 0 && isVic_150 == 1)
        {
            bt_vic_150.setBackgroundResource(R.drawable.bt_brown);
            bt_vic_150.setTextColor(getResources().getColor(R.color.colorPrimary));
            bt_vic_150.setText(stringGet);
            bt_vic_150.setClickable(true);
        }
        else if(is_btVic_150 == 1 && isVic_150 == 1)
        {
            bt_vic_150.setBackgroundResource(R.drawable.bt_disabled);
            bt_vic_150.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_vic_150.setText(stringDone);
            bt_vic_150.setClickable(false);
        }
        else
        {
            bt_vic_150.setBackgroundResource(R.drawable.bt_disabled);
            bt_vic_150.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_vic_150.setText(stringGet);
            bt_vic_150.setClickable(false);
        }

        if(is_btVic_250 == 0 && isVic_250 == 1)
        {
            bt_vic_250.setBackgroundResource(R.drawable.bt_brown);
            bt_vic_250.setTextColor(getResources().getColor(R.color.colorPrimary));
            bt_vic_250.setText(stringGet);
            bt_vic_250.setClickable(true);
        }
        else if(is_btVic_250 == 1 && isVic_250 == 1)
        {
            bt_vic_250.setBackgroundResource(R.drawable.bt_disabled);
            bt_vic_250.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_vic_250.setText(stringDone);
            bt_vic_250.setClickable(false);
        }
        else
        {
            bt_vic_250.setBackgroundResource(R.drawable.bt_disabled);
            bt_vic_250.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_vic_250.setText(stringGet);
            bt_vic_250.setClickable(false);
        }

        if(is_btVic_500 == 0 && isVic_500 == 1)
        {
            bt_vic_500.setBackgroundResource(R.drawable.bt_brown);
            bt_vic_500.setTextColor(getResources().getColor(R.color.colorPrimary));
            bt_vic_500.setText(stringGet);
            bt_vic_500.setClickable(true);
        }
        else if(is_btVic_500 == 1 && isVic_500 == 1)
        {
            bt_vic_500.setBackgroundResource(R.drawable.bt_disabled);
            bt_vic_500.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_vic_500.setText(stringDone);
            bt_vic_500.setClickable(false);
        }
        else
        {
            bt_vic_500.setBackgroundResource(R.drawable.bt_disabled);
            bt_vic_500.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_vic_500.setText(stringGet);
            bt_vic_500.setClickable(false);
        }
        //matches

        if(is_btMatches_30 == 0 && isMatches_30 == 1)
        {
            bt_matches_30.setBackgroundResource(R.drawable.bt_brown);
            bt_matches_30.setTextColor(getResources().getColor(R.color.colorPrimary));
            bt_matches_30.setText(stringGet);
            bt_matches_30.setClickable(true);
        }
        else if(is_btMatches_30 == 1 && isMatches_30 == 1)
        {
            bt_matches_30.setBackgroundResource(R.drawable.bt_disabled);
            bt_matches_30.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_matches_30.setText(stringDone);
            bt_matches_30.setClickable(false);
        }
        else
        {
            bt_matches_30.setBackgroundResource(R.drawable.bt_disabled);
            bt_matches_30.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_matches_30.setText(stringGet);
            bt_matches_30.setClickable(false);
        }

        if(is_btMatches_100 == 0 && isMatches_100 == 1)
        {
            bt_matches_100.setBackgroundResource(R.drawable.bt_brown);
            bt_matches_100.setTextColor(getResources().getColor(R.color.colorPrimary));
            bt_matches_100.setText(stringGet);
            bt_matches_100.setClickable(true);
        }
        else if(is_btMatches_100 == 1 && isMatches_100 == 1)
        {
            bt_matches_100.setBackgroundResource(R.drawable.bt_disabled);
            bt_matches_100.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_matches_100.setText(stringDone);
            bt_matches_100.setClickable(false);
        }
        else
        {
            bt_matches_100.setBackgroundResource(R.drawable.bt_disabled);
            bt_matches_100.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_matches_100.setText(stringGet);
            bt_matches_100.setClickable(false);
        }

        if(is_btMatches_250 == 0 && isMatches_250 == 1)
        {
            bt_matches_250.setBackgroundResource(R.drawable.bt_brown);
            bt_matches_250.setTextColor(getResources().getColor(R.color.colorPrimary));
            bt_matches_250.setText(stringGet);
            bt_matches_250.setClickable(true);
        }
        else if(is_btMatches_250 == 1 && isMatches_250 == 1)
        {
            bt_matches_250.setBackgroundResource(R.drawable.bt_disabled);
            bt_matches_250.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_matches_250.setText(stringDone);
            bt_matches_250.setClickable(false);
        }
        else
        {
            bt_matches_250.setBackgroundResource(R.drawable.bt_disabled);
            bt_matches_250.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_matches_250.setText(stringGet);
            bt_matches_250.setClickable(false);
        }

        if(is_btMatches_500 == 0 && isMatches_500 == 1)
        {
            bt_matches_500.setBackgroundResource(R.drawable.bt_brown);
            bt_matches_500.setTextColor(getResources().getColor(R.color.colorPrimary));
            bt_matches_500.setText(stringGet);
            bt_matches_500.setClickable(true);
        }
        else if(is_btMatches_500 == 1 && isMatches_500 == 1)
        {
            bt_matches_500.setBackgroundResource(R.drawable.bt_disabled);
            bt_matches_500.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_matches_500.setText(stringDone);
            bt_matches_500.setClickable(false);
        }
        else
        {
            bt_matches_500.setBackgroundResource(R.drawable.bt_disabled);
            bt_matches_500.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_matches_500.setText(stringGet);
            bt_matches_500.setClickable(false);
        }

        if(is_btMatches_1000 == 0 && isMatches_1000 == 1)
        {
            bt_matches_1000.setBackgroundResource(R.drawable.bt_brown);
            bt_matches_1000.setTextColor(getResources().getColor(R.color.colorPrimary));
            bt_matches_1000.setText(stringGet);
            bt_matches_1000.setClickable(true);
        }
        else if(is_btMatches_1000 == 1 && isMatches_1000 == 1)
        {
            bt_matches_1000.setBackgroundResource(R.drawable.bt_disabled);
            bt_matches_1000.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_matches_1000.setText(stringDone);
            bt_matches_1000.setClickable(false);
        }
        else
        {
            bt_matches_1000.setBackgroundResource(R.drawable.bt_disabled);
            bt_matches_1000.setTextColor(getResources().getColor(R.color.colorTextDisabled));
            bt_matches_1000.setText(stringGet);
            bt_matches_1000.setClickable(false);
        }
    }

    /**
     * Plays the coin sound once at the level fixed in onCreate, the same on both channels, at
     * normal speed with no loop. For example, a music stream at index 9 out of 15 gives a volume
     * of 0.6. Until the sample has loaded, the call does nothing.
     */
    public void playSoundCoins()
    {
        if (loaded) {
            // Play the coins sound.
            soundPool.play(soundIdCoins, volume, volume, 1, 0, 1f);
        }
    }

    //Achievement toast
    private void achievementToast(String achievement)
    {
        // The toast text is a fixed English prefix followed by the description passed in, shown
        // for the long duration.
        if(!isSignedIn())
        {
            // Only show toast if not signed in.
            Toast.makeText(this, "Achievement: " + achievement, Toast.LENGTH_LONG).show();
        }
    }
}
