/*
 * Shows the user's three in-match tactic sliders next to a text reading of the rival's tactic, and
 * writes the user's slider values back to the strategy store when the screen is left with Back.
 * onCreate loads all six tactic values from SQLhandler_matchStrategy into fields, wires a listener
 * to each SeekBar, then sets the bars and fills in the team name and badge from SQLHandler_team.
 * The listeners copy a value into the user fields only when a touch ends, and onBackPressed
 * persists those fields. The rival values are read for the comment and never saved.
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

public class MatchDiv_changeStrategy extends AppCompatActivity {
    /**
     * Match minute from the "minutes" extra, default 0; getCommentRivalTactic analyses the rival
     * only when it is above 1.
     */
    private int minutes;
    protected SeekBar playingBar;
    protected SeekBar passingBar;
    protected SeekBar aggressivenessBar;
    protected TextView status;

    protected ImageView badge;
    protected TextView name;

    /**
     * User tactic values: loaded in onCreate, changed by the slider listeners and saved in
     * onBackPressed.
     */
    private int playingStyle_user;
    private int passingStyle_user;
    private int aggressiveness_user;
    /**
     * Rival tactic values, read once in onCreate and used only to build the status comment.
     */
    private int passingStyle_rival;
    private int playingStyle_rival;
    private int aggressiveness_rival;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_match_div_change_strategy);

        Intent myIntent = getIntent();
        minutes = myIntent.getIntExtra("minutes", 0);
        // Used below to look up the team name and badge; 0 when the extra is absent.
        int teamID = myIntent.getIntExtra("idPlayer", 0);
        SQLhandler_matchStrategy matchTactic = new SQLhandler_matchStrategy(this);

        passingStyle_user = matchTactic.getPassingStyle_user();
        playingStyle_user = matchTactic.getPlayingStyle_user();
        aggressiveness_user = matchTactic.getAggressiveness_user();
        passingStyle_rival = matchTactic.getPassingStyle_rival();
        playingStyle_rival = matchTactic.getPlayingStyle_rival();
        aggressiveness_rival  = matchTactic.getAggressiveness_rival();
        // Every value is read before the handler is closed, so the listeners below start from
        // loaded values.
        matchTactic.close();

        playingBar = findViewById(R.id.seekBar_match_playingstyle);
        passingBar = findViewById(R.id.seekBar_match_passingstyle);
        aggressivenessBar = findViewById(R.id.seekBar_match_aggressiveness);

        name = findViewById(R.id.changeStrat_TeamName);
        badge = findViewById(R.id.changeStrat_teamBadge);

        status = findViewById(R.id.match_status);

        // quando o usuário solta o seekbar
        playingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Each listener keeps its own copy of the bar position, seeded here from the loaded
            // field, which is why the listeners are created after the reads above.
            int progress = playingStyle_user; // status atual da seekbar
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                // Runs for programmatic setProgress calls as well as drags, since fromUser is not
                // checked; only the local copy changes.
                progress = progresValue;
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The field takes the new value only when the finger lifts, so Back does not save
                // a drag until that drag ends.
                playingStyle_user = progress;
            }
        });
        passingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = passingStyle_user; // status atual da seekbar
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                passingStyle_user = progress;
            }
        });
        aggressivenessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = aggressiveness_user; // status atual da seekbar
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                aggressiveness_user = progress;
            }
        });
        String comment;
        comment = getCommentRivalTactic();

        status.setText(comment);
        // The bars are set after the listeners are attached, which only moves each local copy to
        // the value it already holds, so the fields stay as loaded.
        playingBar.setProgress(playingStyle_user);
        passingBar.setProgress(passingStyle_user);
        aggressivenessBar.setProgress(aggressiveness_user);


        // nome e emblema do time
        SQLHandler_team def_team = new SQLHandler_team(this);
        String teamName = def_team.getTeamNameByID(teamID);
        String badgeCoded = def_team.getTeamBadgeByID(teamID);
        def_team.close();

        Resources resources = getResources();
        // badgeCoded is a drawable resource name resolved at run time; a name with no matching
        // drawable gives identifier 0, and getDrawable throws Resources.NotFoundException for it.
        final Drawable player_badge = resources.getDrawable(resources.getIdentifier(badgeCoded, "drawable", getPackageName()));
        badge.setImageDrawable(player_badge);
        name.setText(teamName);
    }

    /**
     * Builds the status text: the neutral strategy_cooment_0 until the match is past minute 1,
     * then a tactic label picked from the rival's playing and passing style, followed on a new
     * line by an aggressiveness label.
     */
    private String getCommentRivalTactic() {
        String comment, defen, balan, attack, other, comment2;
        comment = getResources().getString(R.string.strategy_cooment_0);
        attack = getResources().getString(R.string.strategy_cooment_1);
        balan = getResources().getString(R.string.strategy_cooment_2);
        defen = getResources().getString(R.string.strategy_cooment_3);
        other = getResources().getString(R.string.strategy_cooment_4);
        comment2 = getResources().getString(R.string.strategy_cooment_5);
        // Each aggressiveness label is prefixed with a line break so it sits under the tactic
        // label.
        String lowAggressiveness = "\n " + getResources().getString(R.string.strategy_cooment_6);
        String mediumAggressiveness = "\n " + getResources().getString(R.string.strategy_cooment_7);
        String highAggressiveness = "\n " + getResources().getString(R.string.strategy_cooment_8);
        if (minutes>1) {
            String tactic;
            // A playing style above 70 wins whatever the passing is. For 41 to 70, passing splits
            // it into balanced (at most 40), other (80 or more) or the fallback strategy_cooment_5
            // (41 to 79). Example: playing 55, passing 85 and aggressiveness 80 give
            // strategy_cooment_4 plus the high label.
            if (playingStyle_rival > 70) {
                tactic = attack;
            } else if (passingStyle_rival <= 40 && playingStyle_rival > 40 && playingStyle_rival <= 70) {
                tactic = balan;
            } else if(playingStyle_rival <= 40) {
                tactic = defen;
            } else if (passingStyle_rival >= 80 && playingStyle_rival > 40 && playingStyle_rival <= 70) {
                tactic = other;
            } else {
                tactic = comment2;
            }
            // Aggressiveness bands: 35 or less is low, 75 or more is high, and 36 to 74 is medium.
            if (aggressiveness_rival <= 35) {
                comment = tactic + lowAggressiveness;
            } else if (aggressiveness_rival >= 75) {
                comment = tactic + highAggressiveness;
            } else {
                comment = tactic + mediumAggressiveness;
            }
        }
        return comment;
    }


    @Override
    public void onBackPressed() {
        // Only the three user values are written back; the rival ones stay as stored.
        SQLhandler_matchStrategy matchTactic = new SQLhandler_matchStrategy(this);
        matchTactic.setAgressiveness_user(aggressiveness_user);
        matchTactic.setPlayingStyle_user(playingStyle_user);
        matchTactic.setPassingStyle_user(passingStyle_user);
        matchTactic.close();

        super.onBackPressed();
        finish();
    }
}
