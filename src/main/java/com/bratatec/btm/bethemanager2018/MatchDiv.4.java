package com.bratatec.btm.bethemanager2018;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity that shows six matches side by side. Each slot N has a home label, an away label and an
 * attendance label, and slot N is drawn from matches.get(N - 1).
 */
public class MatchDiv extends AppCompatActivity implements View.OnClickListener {
    protected TextView attend1;
    protected TextView attend2;
    protected TextView attend3;
    protected TextView attend4;
    protected TextView attend5;
    protected TextView attend6;

    protected TextView homeTextView1;
    protected TextView awayTextView1;
    protected TextView homeTextView2;
    protected TextView awayTextView2;
    protected TextView homeTextView3;
    protected TextView awayTextView3;
    protected TextView homeTextView4;
    protected TextView awayTextView4;
    protected TextView homeTextView5;
    protected TextView awayTextView5;
    protected TextView homeTextView6;
    protected TextView awayTextView6;

    private HashMap<Integer,String> teamNames;
    private HashMap<Integer,String> teamPrincipalColors;
    private HashMap<Integer,String> teamSecundaryColors;

    /**
     * Position i holds the match for screen slot i + 1. fillTeamsInfo reads positions 0 to 5 on
     * every call, so this list must hold at least six matches before it runs, whatever slot is
     * asked for.
     */
    private ArrayList<Match> matches = new ArrayList<>();

    ProgressDialog progress = null;

    /**
     * Colours and names the two team labels of one slot, then rewrites all six attendance labels.
     * The argument picks the slot: 1 to 5 select slots 1 to 5, and any other value, including 0, 6
     * or a negative number, falls through to slot 6. Every team id in the chosen match must have
     * an entry in teamPrincipalColors and teamSecundaryColors. A missing principal colour throws a
     * NullPointerException at equals, and a missing or malformed secondary colour makes
     * Color.parseColor throw.
     */
    private void fillTeamsInfo(int team) {
        // fill clubnfo

        NumberFormat formatter = NumberFormat.getInstance();
        // Minimum and maximum fraction digits are both 0, so attendance always prints as a whole
        // number with the default locale's grouping. For example, 12345 prints as "12,345" in an
        // English locale and "12.345" in a German one, and any fractional part is rounded away.
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        if (team == 1) {
            // Maps the home team's principal colour to a rounded background drawable of the same
            // hex value. The comparison is an exact, case-sensitive string match, so "#ff0000" in
            // lower case does not hit the "#FF0000" branch. Any colour not listed here, including
            // one with a different case, gets the white rounded background. A colour added to the
            // data needs a matching drawable and a new branch in all twelve chains.
            if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#000000"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#7D26CD"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#9B0030"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#34DAFF"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#75AADB"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#83E024"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#008000"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#034694"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#800000"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#F7D000"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#FF0000"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(0).getId_home()).equals("#FFFF00"))
                homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else homeTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            // Same colour-to-drawable mapping as the home label, applied to the away team of this
            // slot.
            if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#000000"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#7D26CD"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#9B0030"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#34DAFF"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#75AADB"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#83E024"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#008000"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#034694"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#800000"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#F7D000"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#FF0000"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(0).getId_away()).equals("#FFFF00"))
                awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else awayTextView1.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            // A team id missing from teamNames passes null to setText.
            homeTextView1.setText(teamNames.get(matches.get(0).getId_home()));
            awayTextView1.setText(teamNames.get(matches.get(0).getId_away()));
            // The secondary colour becomes the text colour on top of the principal-colour
            // background. It must be a string Color.parseColor accepts, such as "#RRGGBB" or
            // "#AARRGGBB".
            homeTextView1.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(0).getId_home())));
            awayTextView1.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(0).getId_away())));
        }
        else if (team == 2) {
            // Slot 2 repeats the slot 1 logic against matches.get(1).
            if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#000000"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#7D26CD"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#9B0030"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#34DAFF"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#75AADB"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#83E024"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#008000"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#034694"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#800000"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#F7D000"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#FF0000"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(1).getId_home()).equals("#FFFF00"))
                homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else homeTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#000000"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#7D26CD"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#9B0030"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#34DAFF"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#75AADB"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#83E024"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#008000"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#034694"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#800000"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#F7D000"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#FF0000"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(1).getId_away()).equals("#FFFF00"))
                awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else awayTextView2.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            homeTextView2.setText(teamNames.get(matches.get(1).getId_home()));
            awayTextView2.setText(teamNames.get(matches.get(1).getId_away()));
            homeTextView2.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(1).getId_home())));
            awayTextView2.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(1).getId_away())));
        }
        else if (team == 3) {
            // Slot 3 repeats the slot 1 logic against matches.get(2).
            if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#000000"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#7D26CD"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#9B0030"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#34DAFF"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#75AADB"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#83E024"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#008000"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#034694"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#800000"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#F7D000"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#FF0000"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(2).getId_home()).equals("#FFFF00"))
                homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else homeTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#000000"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#7D26CD"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#9B0030"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#34DAFF"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#75AADB"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#83E024"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#008000"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#034694"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#800000"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#F7D000"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#FF0000"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(2).getId_away()).equals("#FFFF00"))
                awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else awayTextView3.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            homeTextView3.setText(teamNames.get(matches.get(2).getId_home()));
            awayTextView3.setText(teamNames.get(matches.get(2).getId_away()));
            homeTextView3.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(2).getId_home())));
            awayTextView3.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(2).getId_away())));
        }
        else if (team == 4) {
            // Slot 4 repeats the slot 1 logic against matches.get(3).
            if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#000000"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#7D26CD"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#9B0030"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#34DAFF"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#75AADB"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#83E024"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#008000"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#034694"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#800000"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#F7D000"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#FF0000"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(3).getId_home()).equals("#FFFF00"))
                homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else homeTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#000000"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#7D26CD"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#9B0030"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#34DAFF"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#75AADB"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#83E024"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#008000"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#034694"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#800000"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#F7D000"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#FF0000"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(3).getId_away()).equals("#FFFF00"))
                awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else awayTextView4.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            homeTextView4.setText(teamNames.get(matches.get(3).getId_home()));
            awayTextView4.setText(teamNames.get(matches.get(3).getId_away()));
            homeTextView4.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(3).getId_home())));
            awayTextView4.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(3).getId_away())));
        }
        else if (team == 5) {
            // Slot 5 repeats the slot 1 logic against matches.get(4).
            if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#000000"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#7D26CD"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#9B0030"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#34DAFF"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#75AADB"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#83E024"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#008000"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#034694"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#800000"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#F7D000"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#FF0000"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(4).getId_home()).equals("#FFFF00"))
                homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else homeTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#000000"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#7D26CD"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#9B0030"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#34DAFF"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#75AADB"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#83E024"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#008000"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#034694"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#800000"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#F7D000"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#FF0000"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(4).getId_away()).equals("#FFFF00"))
                awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else awayTextView5.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            homeTextView5.setText(teamNames.get(matches.get(4).getId_home()));
            awayTextView5.setText(teamNames.get(matches.get(4).getId_away()));
            homeTextView5.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(4).getId_home())));
            awayTextView5.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(4).getId_away())));
        }
        else {
            // Reached for any team value other than 1 to 5, and draws slot 6 from matches.get(5).
            if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#000000"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#7D26CD"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#9B0030"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#34DAFF"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#75AADB"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#83E024"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#008000"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#034694"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#800000"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#F7D000"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#FF0000"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(5).getId_home()).equals("#FFFF00"))
                homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else homeTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#000000"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_000000));
            else if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#7D26CD"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_7d26cd));
            else if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#9B0030"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_9b0030));
            else if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#34DAFF"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_34daff));
            else if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#75AADB"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_75aadb));
            else if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#83E024"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_83e024));
            else if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#008000"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_008000));
            else if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#034694"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_034694));
            else if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#800000"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_800000));
            else if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#F7D000"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_f7d000));
            else if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#FF0000"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ff0000));
            else if (teamPrincipalColors.get(matches.get(5).getId_away()).equals("#FFFF00"))
                awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffff00));
            else awayTextView6.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_ffffff));
            homeTextView6.setText(teamNames.get(matches.get(5).getId_home()));
            awayTextView6.setText(teamNames.get(matches.get(5).getId_away()));
            homeTextView6.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(5).getId_home())));
            awayTextView6.setTextColor(Color.parseColor(teamSecundaryColors.get(matches.get(5).getId_away())));
        }

        // These run for every call whatever slot was chosen, so all six attendance labels are
        // refreshed each time. The resource text is joined straight to the number with nothing in
        // between, so any spacing or colon has to be part of match_attendance2 itself.
        String attendance1 = getResources().getString(R.string.match_attendance2) + formatter.format(matches.get(0).getAttendance());
        String attendance2 = getResources().getString(R.string.match_attendance2) + formatter.format(matches.get(1).getAttendance());
        String attendance3 = getResources().getString(R.string.match_attendance2) + formatter.format(matches.get(2).getAttendance());
        String attendance4 = getResources().getString(R.string.match_attendance2) + formatter.format(matches.get(3).getAttendance());
        String attendance5 = getResources().getString(R.string.match_attendance2) + formatter.format(matches.get(4).getAttendance());
        String attendance6 = getResources().getString(R.string.match_attendance2) + formatter.format(matches.get(5).getAttendance());
        attend1.setText(attendance1);
        attend2.setText(attendance2);
        attend3.setText(attendance3);
        attend4.setText(attendance4);
        attend5.setText(attendance5);
        attend6.setText(attendance6);
    }

    /**
     * Builds the wait dialog only on the first call and reuses that same instance afterwards. The
     * title and message are read from resources only at creation and are never refreshed on later
     * calls.
     */
    private void showProgressDialog() {
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setTitle(getResources().getString(R.string.Waiting2));
            progress.setMessage(getResources().getString(R.string.match_alertwait));
            progress.setIndeterminate(false);
            // The dialog cannot be cancelled by the user, for example with the back button. Every
            // call here must be paired with dismissProgressDialog, or the dialog stays up.
            progress.setCancelable(false);
        }

        // Called on each request, including when the dialog was already built earlier.
        progress.show();
    }

    /**
     * Hides the wait dialog if it is up. The instance is kept, so a later showProgressDialog
     * reuses it.
     */
    private void dismissProgressDialog() {
        // The null and isShowing checks mean that calling this before any showProgressDialog, or
        // calling it twice in a row, does nothing.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

}
