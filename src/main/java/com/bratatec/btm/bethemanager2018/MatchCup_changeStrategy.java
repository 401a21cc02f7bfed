/*
 * Lets the user change three match tactics during a cup match with sliders for playing style,
 * passing style and aggressiveness. onCreate reads the user's and the rival's stored tactics from
 * the match-strategy database, loads the rival's name and badge from the team database and shows a
 * text describing the rival's tactic. Each slider listener keeps its own progress value and copies
 * it into the user's field only when the touch ends. onBackPressed writes the three user values
 * back to the database before closing.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class MatchCup_changeStrategy extends AppCompatActivity{

    protected SeekBar playingBar, passingBar, aggressivenessBar;
    protected ImageView badge;
    protected TextView name, status;
    /**
     * Match minute from the intent; the rival comment is only given after minute 5.
     */
    private int minutes;

    /**
     * Loaded from the database, changed by the sliders on touch release, and saved in
     * onBackPressed.
     */
    private int playingStyle_user, passingStyle_user, aggressiveness_user;
    private int playingStyle_rival, passingStyle_rival, aggressiveness_rival;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_match_div_change_strategy);

        Intent intent = getIntent();
        minutes = intent.getIntExtra("minutes", 0);

        // Read from the extra named idPlayer, but used below as the team id for the name and badge
        // lookups.
        int id_rival = intent.getIntExtra("idPlayer", 0);

        //Set strategy bars with previous values
        //Get playing style from SQL
        SQLhandler_matchStrategy sql = new SQLhandler_matchStrategy(MatchCup_changeStrategy.this);
        passingStyle_user = sql.getPassingStyle_user();
        playingStyle_user = sql.getPlayingStyle_user();
        aggressiveness_user = sql.getAggressiveness_user();

        passingStyle_rival = sql.getPassingStyle_rival();
        playingStyle_rival = sql.getPlayingStyle_rival();
        aggressiveness_rival = sql.getAggressiveness_rival();
        sql.close();

        playingBar = (SeekBar)findViewById(R.id.seekBar_match_playingstyle);
        passingBar = (SeekBar)findViewById(R.id.seekBar_match_passingstyle);
        aggressivenessBar = (SeekBar)findViewById(R.id.seekBar_match_aggressiveness);
        name = (TextView)findViewById(R.id.changeStrat_TeamName);
        badge = (ImageView)findViewById(R.id.changeStrat_teamBadge);
        status = (TextView)findViewById(R.id.match_status);

        //Set seekbars change function
        playingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Starts at the stored value, so releasing the slider without moving it writes the
            // same value back.
            int progress = playingStyle_user;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The field changes only when the touch ends, not while dragging.
                playingStyle_user = progress;
            }
        });

        passingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = passingStyle_user;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                passingStyle_user = progress;
            }
        });

        aggressivenessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = aggressiveness_user;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                aggressiveness_user = progress;
            }
        });

        // Built once from the values read above; slider moves do not update it.
        status.setText(getCommentRivalTactic());
        // The listeners are already registered, so these calls also set each listener's progress
        // to the loaded values.
        playingBar.setProgress(playingStyle_user);
        passingBar.setProgress(passingStyle_user);
        aggressivenessBar.setProgress(aggressiveness_user);

        SQLHandler_team sql_team = new SQLHandler_team(MatchCup_changeStrategy.this);
        String nome = sql_team.getTeamNameByID(id_rival);
        String image = sql_team.getTeamBadgeByID(id_rival);
        sql_team.close();

        //set logo
        Resources resources = getResources();
        // The badge string from the team table has to match a drawable resource name in this
        // package.
        final Drawable drawable = resources.getDrawable(resources.getIdentifier(image, "drawable", getPackageName()));
        badge.setImageDrawable(drawable);
        name.setText(nome);
    }

    /**
     * Up to minute 5 it returns only the first comment; after that it picks a style comment from
     * the rival's playing and passing values and adds a pressing line chosen by aggressiveness.
     */
    private String getCommentRivalTactic() {

        String comments[] = new String[6];
        String press_comments[] = new String[3];
        comments[0] = getResources().getString(R.string.strategy_cooment_0);
        comments[1] = getResources().getString(R.string.strategy_cooment_1);
        comments[2] = getResources().getString(R.string.strategy_cooment_2);
        comments[3] = getResources().getString(R.string.strategy_cooment_3);
        comments[4] = getResources().getString(R.string.strategy_cooment_4);
        comments[5] = getResources().getString(R.string.strategy_cooment_5);
        // Each pressing text starts with a newline, so it shows on its own line under the style
        // comment.
        press_comments[0] = "\n " + getResources().getString(R.string.strategy_cooment_6);
        press_comments[1] = "\n " + getResources().getString(R.string.strategy_cooment_7);
        press_comments[2] = "\n " + getResources().getString(R.string.strategy_cooment_8);

        String returnComment = comments[0];
        // Stays 1 when the rival's playing style is above 70.
        int index = 1;

        if (minutes > 5) {

            if (playingStyle_rival <= 70) {
                // Worked cases: playing 55 with passing 30 gives 2, playing 30 with passing 50
                // gives 3, playing 30 with passing 80 gives 4, and playing 55 with passing 60
                // gives 5.
                if (passingStyle_rival <= 40 && playingStyle_rival > 40 && playingStyle_rival <= 70) {
                    index = 2;
                } else if (passingStyle_rival < 70 && playingStyle_rival <= 40) {
                    index = 3;
                } else if (passingStyle_rival >= 70 && playingStyle_rival <= 40) {
                    index = 4;
                } else {
                    index = 5;
                }
            }

            // Aggressiveness of 35 or less picks the first pressing text, 75 or more the third,
            // and 36 to 74 the second.
            if (aggressiveness_rival <= 35) {
                returnComment = comments[index] + press_comments[0];
            } else if (aggressiveness_rival >= 75) {
                returnComment = comments[index] + press_comments[2];
            } else {
                returnComment = comments[index] + press_comments[1];
            }
        }

        return returnComment;
    }

    @Override
    public void onBackPressed() {

        //save changes in database
        SQLhandler_matchStrategy sql = new SQLhandler_matchStrategy(MatchCup_changeStrategy.this);
        sql.setAgressiveness_user(aggressiveness_user);
        sql.setPlayingStyle_user(playingStyle_user);
        sql.setPassingStyle_user(passingStyle_user);
        sql.close();
        super.onBackPressed();
        finish();

    }
}
