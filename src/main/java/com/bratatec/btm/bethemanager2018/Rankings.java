/*
 * Shows a career summary of the player's manager across every save game and links it to a Google
 * Play Games leaderboard. onCreate reads all saves and finds the player id in each. getStatsInfo
 * then sums wins, draws, losses, titles per division, cups and promotions, and onCreate turns
 * those totals into one weighted score. setUI writes the totals and starts a background thread
 * whose messages to mHandler step three ring bars up to their percentages. The GoogleApiClient
 * callbacks switch the sign-in buttons through updateUI, and the leaderboard button submits the
 * score and opens the board only while the client is connected.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.text.NumberFormat;
import java.util.ArrayList;

public class Rankings extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    protected Button bt_signout, bt_disconnect, bt_leaderboard, bt_signin;
    private static int RC_SIGN_IN = 9001;
    private GoogleApiClient mGoogleApiClient;
    private static final String TAG = "Be the Manager 2018";
    private String LEADERBOARD_ID = "CggI7ZvBjhUQAhAB";
    private int REQUEST_LEADERBOARD = 1007;
    /**
     * Set while a sign-in resolution screen is pending, so further onConnectionFailed calls return
     * early; cleared in onActivityResult or when no resolution could be started.
     */
    private boolean mResolvingConnectionFailure = false;
    /**
     * True only until the first connection failure, so the sign-in flow starts by itself at most
     * once per activity instance; after that only a click on sign-in (mSignInClicked) starts it.
     */
    private boolean mAutoStartSignInflow = true;
    private boolean mSignInClicked = false;
    /**
     * Target percentages for the three rings, the percentage each ring shows so far, and the
     * number of animation steps, which is the largest of the three targets.
     */
    private int percent_wins = 0, percent_draws = 0, percent_defeats = 0, progress_current_wins = 0, progress_current_draws = 0, progress_current_losses = 0, max_progress = 0;
    protected TextView n_wins, n_draws, n_defeats;
    /**
     * Parallel lists: idSaves.get(i) is the player id for saveGames.get(i). onCreate fills both
     * before getStatsInfo reads them.
     */
    private ArrayList<SavegameInfo> saveGames = new ArrayList<>();
    private ArrayList<Integer> idSaves = new ArrayList<>();
    private int nGames = 0, nWins = 0, nDraws = 0, nLosses = 0, nPromotions = 0, nChamps = 0, nDiv1 = 0, nDiv2 = 0, nDiv3 = 0, nDiv4 = 0, nDiv5 = 0, nCups = 0, score = 0;

    protected TextView championships, div1, div2, div3, div4, div5, cups, teams_promoted, scoreTxV;
    protected RingProgressBar wins, draws, losses;

    /**
     * A Handler built with no Looper binds to the creating thread, here the UI thread, so it may
     * touch the ring views. Each message with what 0 moves every ring that is still below its
     * target up by one percent. Rings with smaller targets stop early while the thread keeps
     * sending messages up to max_progress.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (progress_current_wins < percent_wins) {
                    progress_current_wins += 1;
                    wins.setProgress(progress_current_wins);
                    wins.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {

                        }
                    });
                }

                if (progress_current_draws < percent_draws) {
                    progress_current_draws += 1;
                    draws.setProgress(progress_current_draws);
                    draws.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }

                if (progress_current_losses < percent_defeats) {
                    progress_current_losses += 1;
                    losses.setProgress(progress_current_losses);
                    losses.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_rankings);
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .build();

        mGoogleApiClient.connect();

        bt_signin = (Button) findViewById(R.id.sign_in_button);
        bt_signout = (Button) findViewById(R.id.sign_out_button);
        bt_disconnect = (Button) findViewById(R.id.disconnect_button);
        bt_leaderboard = (Button) findViewById(R.id.bt_leaderboard);
        bt_leaderboard.setOnClickListener(this);
        bt_signin.setOnClickListener(this);
        bt_signout.setOnClickListener(this);
        bt_disconnect.setOnClickListener(this);

        championships = (TextView) findViewById(R.id.n_champs); div1 = (TextView) findViewById(R.id.n_div1); div2 = (TextView) findViewById(R.id.n_div2); div3 = (TextView) findViewById(R.id.n_div3); div4 = (TextView) findViewById(R.id.n_div4); div5 = (TextView) findViewById(R.id.n_div5); cups = (TextView) findViewById(R.id.n_cups); teams_promoted = (TextView) findViewById(R.id.n_promoted); scoreTxV = (TextView) findViewById(R.id.score);
        n_wins = (TextView) findViewById(R.id.curriculum_nwins); n_draws = (TextView) findViewById(R.id.curriculum_ndraws); n_defeats = (TextView) findViewById(R.id.curriculum_nlosses);
        wins = (RingProgressBar) findViewById(R.id.curriculum_progress_bar_wins); draws = (RingProgressBar) findViewById(R.id.curriculum_progress_bar_draws); losses = (RingProgressBar) findViewById(R.id.curriculum_progress_bar_lost);

        //save games caracteristicas
        SQLHandler_savegamesInfo bd_origin = new SQLHandler_savegamesInfo(this);
        saveGames = bd_origin.getAllSaves(); // ler todos os dados
        bd_origin.close();

        // Adds one entry per save in saveGames order, so index i matches in both lists.
        SQLHandler_save_info bd_save = new SQLHandler_save_info(this);
        for(int i=0; i<saveGames.size(); i++){
            idSaves.add(i, bd_save.getIDplayer(saveGames.get(i).getId_savegame()));
        }
        bd_save.close();
        // Must run before the score line, which reads the totals this call adds up.
        getStatsInfo();
        // Example: 10 wins, 4 draws, one 1st-division title, 2 promotions and no cups. That gives
        // 20 + 4 + 30 (champs) + 15 (div1) + 10 = 79.
        score = nWins*2 + nDraws + nChamps * 30 + nDiv1 * 15 + nDiv2 * 12 + nDiv3 * 10 + nDiv4 * 8 + nDiv5 * 6 + nCups * 22 + nPromotions * 5;
        setUI();
    }

    private void setUI(){
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // Example: 10 wins, 4 draws and 6 losses make 20 games and 50, 20 and 30 percent. With 1,
        // 1 and 1, each rounds to 33, so the three need not add up to 100. With no games, all
        // three stay 0 and no animation messages are sent.
        nGames = nWins + nDraws + nLosses;
        if(nGames > 0){
            percent_wins = (int) Math.round(((double)nWins / (double)nGames) * 100);
            percent_draws = (int) Math.round(((double)nDraws / (double)nGames) * 100);
            percent_defeats = (int) Math.round(((double)nLosses / (double)nGames) * 100);
        }

        // The thread sends this many messages, just enough for the ring with the highest target to
        // reach it. With a 50 percent target that takes about 1.25 s.
        max_progress = Math.max(Math.max(percent_wins, percent_draws), percent_defeats);
        // Each count line is the number, then a newline, then the localized label.
        n_wins.setText(formatter.format(nWins)+"\n"+getResources().getString(R.string.rankings_WINS));
        n_draws.setText(formatter.format(nDraws)+"\n"+getResources().getString(R.string.rankings_DRAWS));
        n_defeats.setText(formatter.format(nLosses)+"\n"+getResources().getString(R.string.rankings_DEFEATS));
        championships.setText(formatter.format(this.nChamps)); div1.setText(formatter.format(this.nDiv1)); div2.setText(formatter.format(this.nDiv2)); div3.setText(formatter.format(this.nDiv3)); div4.setText(formatter.format(this.nDiv4)); div5.setText(formatter.format(this.nDiv5)); cups.setText(formatter.format(this.nCups)); teams_promoted.setText(formatter.format(this.nPromotions)); scoreTxV.setText(formatter.format(this.score));

        // animates the rings one percent step every 25 ms
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sleeps before each message, so steps come about 25 ms apart on the UI thread.
                for(int i=0; i < max_progress; i++) {
                    try {
                        Thread.sleep(25);
                        mHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } }).start();
    }

    private void getStatsInfo(){ // soma as estatisticas do treinador em todos os jogos guardados
        SQLHandler_save_managers bd = new SQLHandler_save_managers(this);

        for (int i = 0; i < saveGames.size(); i++) {
            // Finds the manager by save id and by the player id stored at the same index in
            // idSaves.
            Manager manager = bd.getManagerDataByID(saveGames.get(i).getId_savegame(), idSaves.get(i));

            nWins += manager.getN_wins();
            nDraws += manager.getN_draws();
            nLosses += manager.getN_losses();
            // nChamps adds the titles of all five divisions, so it always equals nDiv1 to nDiv5
            // summed. In the score, each division title counts both at 30 and at its division
            // weight, so a 1st-division title adds 45.
            nChamps = manager.getCampeonatos_1div() + manager.getCampeonatos_2div() + manager.getCampeonatos_3div() + manager.getCampeonatos_4div() + manager.getCampeonatos_5div() + nChamps;
            nDiv1 += manager.getCampeonatos_1div();
            nDiv2 += manager.getCampeonatos_2div();
            nDiv3 += manager.getCampeonatos_3div();
            nDiv4 += manager.getCampeonatos_4div();
            nDiv5 += manager.getCampeonatos_5div();
            nCups += manager.getTacas();
            nPromotions += manager.getN_promovido();
        }

        bd.close();
    }

    /**
     * Submits the current score first so the board that opens includes it. Without a connection it
     * shows a dialog that can't be cancelled; its OK button puts the screen into the signed-out
     * state.
     */
    private void leaderboard(){
        if (isSignedIn()){
            Games.Leaderboards.submitScore(mGoogleApiClient, LEADERBOARD_ID, score);
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, LEADERBOARD_ID), REQUEST_LEADERBOARD);
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Info));
            builder.setMessage(getResources().getString(R.string.rankings_signingoogle2));
            builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    updateUI(false);
                }
            });
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * The null check covers calls made before onCreate has built the client.
     */
    public boolean isSignedIn() {
        return (mGoogleApiClient != null && mGoogleApiClient.isConnected());
    }

    @Override
    public void onClick(View v)
    {
        // The sign-out and disconnect buttons both lead to signOut.
        if(v == bt_signin){
            signIn();
        }

        if(v == bt_signout){
            signOut();
        }

        if(v == bt_disconnect){
            signOut();
        }

        if(v == bt_leaderboard){
            leaderboard();
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Works with the disconnect in onStop, so the client connects again each time the activity
        // becomes visible.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }

    /**
     * Marks the attempt as started by the user, so onConnectionFailed still starts a resolution
     * after the automatic one has been used.
     */
    private void signIn()
    {
        mSignInClicked = true;
        mGoogleApiClient.connect();
    }

    private void signOut() {
        // Clearing the click flag keeps a later connection failure from opening the sign-in screen
        // unless the automatic start is still unused.
        mSignInClicked = false;
        Games.signOut(mGoogleApiClient);
        mGoogleApiClient.disconnect();
        updateUI(false);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Returns while a resolution is pending, so a second failure does not launch another
        // sign-in screen.
        if (mResolvingConnectionFailure) {
            return;
        }

        // Both flags are cleared before resolving, so each automatic start or click gives one
        // resolution attempt. resolveConnectionFailure returns false when it could not start one,
        // and then the pending flag is released.
        if (mSignInClicked || mAutoStartSignInflow) {
            mAutoStartSignInflow = false;
            mSignInClicked = false;
            mResolvingConnectionFailure = true;

            if (!BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult, RC_SIGN_IN, "error on connecting")) {
                mResolvingConnectionFailure = false;
                updateUI(true);
            }
        }
        updateUI(false);
    }

    @Override
    public void onConnectionSuspended(int cause) { mGoogleApiClient.connect(); }

    @Override
    public void onConnected(Bundle bundle) {
        updateUI(true);
    }

    /**
     * Switches between the sign-in button and the sign-out/disconnect group, and swaps the
     * leaderboard button's background and clickability to match.
     */
    private void updateUI(boolean isSignedIn) {
        if (isSignedIn) {
            bt_leaderboard.setBackground(getResources().getDrawable(R.drawable.bt_brown));
            bt_leaderboard.setClickable(true);
            findViewById(R.id.sign_in_button).setVisibility(View.GONE);
            findViewById(R.id.sign_out_and_disconnect).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
            findViewById(R.id.sign_out_and_disconnect).setVisibility(View.GONE);
            bt_leaderboard.setBackground(getResources().getDrawable(R.drawable.bt_disabled));
            bt_leaderboard.setClickable(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Only the sign-in resolution result is handled. On success it connects again, which leads
        // to onConnected and updateUI(true); otherwise BaseGameUtils shows the error.
        if (requestCode == RC_SIGN_IN) {
            mSignInClicked = false;
            mResolvingConnectionFailure = false;
            if (responseCode == RESULT_OK) {
                mGoogleApiClient.connect();
            } else {
                BaseGameUtils.showActivityResultError(this, requestCode, responseCode, R.string.signin_other_error);
            }
        }
    }

    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }
}
