/*
 * Shows the same untitled match summary as the league dialog, filling the shared match_dialog
 * layout from values stored by the constructor, but also takes the number of minutes played.
 * onCreate formats possession as a one-decimal percentage and the counts as whole numbers. It then
 * picks the title from the pair of the isEnd flag and minutes, where only 90 and 120 have a case.
 * At most one of the four cases matches; for any other minute value the layout's default title and
 * button text stay.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;

public class matchDialog_cup extends Dialog {
    public Activity c;
    public Dialog d;
    private Button bt_continue;
    private TextView title;
    private TextView homeName,homePoss,homeAttempts,homeCut,homeGoals;
    private TextView awayName,awayPoss,awayAttempts,awayCut,awayGoals;
    private ImageView homeBadge;
    private ImageView awayBadge;
    private Drawable hBadge, aBadge;
    private String hName,aName;
    private double hPoss,aPoss;
    private int hAttempts,aAttempts,hCut,aCut,hGoals,aGoals,minutes;
    private boolean isEndOfGame;

    /**
     * Stores its arguments without touching any views. minutes is read only in onCreate to choose
     * the title, and the possession values are treated there as fractions of 1.
     */
    public matchDialog_cup(Activity a, boolean isEnd,
                       String homeName, String awayName,
                       double homePoss, double awayPoss,
                       int homeAttempts, int awayAttempts,
                       int homeCut, int awayCut,
                       int homeGoals, int awayGoals,
                       Drawable homeBadge, Drawable awayBadge,
                       int minutes) {
        super(a);
        this.c = a;
        isEndOfGame = isEnd;
        hBadge = homeBadge;
        aBadge = awayBadge;
        hName = homeName;
        aName = awayName;
        hPoss = homePoss;
        aPoss = awayPoss;
        hAttempts = homeAttempts;
        aAttempts = awayAttempts;
        hCut = homeCut;
        aCut = awayCut;
        hGoals = homeGoals;
        aGoals = awayGoals;
        this.minutes = minutes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView because Android does not accept window features after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.match_dialog);

        // Formats the counts without decimals, using the default locale's grouping.
        NumberFormat intForm=NumberFormat.getInstance();
        intForm.setMaximumFractionDigits(0);
        intForm.setMinimumFractionDigits(0);

        NumberFormat fiveDigForm=NumberFormat.getInstance();
        fiveDigForm.setMaximumFractionDigits(1);
        fiveDigForm.setMinimumFractionDigits(1);

        homeBadge=(ImageView)findViewById(R.id.match_badgeHome);
        awayBadge=(ImageView)findViewById(R.id.match_badgeAway);
        homeName=(TextView)findViewById(R.id.match_nameHome);
        awayName=(TextView)findViewById(R.id.match_nameAway);
        homePoss=(TextView)findViewById(R.id.match_home_poss);
        awayPoss=(TextView)findViewById(R.id.match_away_poss);
        homeAttempts=(TextView)findViewById(R.id.match_home_attempts);
        awayAttempts=(TextView)findViewById(R.id.match_away_attempts);
        homeCut=(TextView)findViewById(R.id.match_home_clear);
        awayCut=(TextView)findViewById(R.id.match_away_clear);
        homeGoals=(TextView)findViewById(R.id.match_home_goals);
        awayGoals=(TextView)findViewById(R.id.match_away_goals);
        bt_continue=(Button)findViewById(R.id.bt_match_popup);
        title=(TextView)findViewById(R.id.match_title);

        // Same rounding as the league dialog: 0.428 becomes 428, then 42.8, shown as 42.8%.
        String hPossStr=fiveDigForm.format(((double)Math.round(hPoss*1000))/10)+"%";
        String aPossStr=fiveDigForm.format(((double)Math.round(aPoss*1000))/10)+"%";

        homeBadge.setImageDrawable(hBadge);
        awayBadge.setImageDrawable(aBadge);
        homeName.setText(hName);
        awayName.setText(aName);
        homePoss.setText(hPossStr);
        awayPoss.setText(aPossStr);
        homeAttempts.setText(intForm.format(hAttempts));
        awayAttempts.setText(intForm.format(aAttempts));
        homeCut.setText(intForm.format(hCut));
        awayCut.setText(intForm.format(aCut));
        homeGoals.setText(intForm.format(hGoals));
        awayGoals.setText(intForm.format(aGoals));

        // Flag set at 90 minutes gives the dialog_match_1 title and the continue label on the
        // button.
        if(isEndOfGame && minutes ==90) {
            title.setText(getContext().getString(R.string.dialog_match_1));
            bt_continue.setText(getContext().getString(R.string.bt_continue));
        }
        // Flag clear at 90 minutes changes only the title; the button keeps its layout text,
        // unlike in the other three cases.
        if(!isEndOfGame && minutes ==90) {
            title.setText(getContext().getString(R.string.dialog_match_2));
        }
        // The two 120-minute cases both set the continue label and differ only in the title string
        // they pick.
        if(isEndOfGame && minutes ==120) {
            title.setText(getContext().getString(R.string.dialog_match_3));
            bt_continue.setText(getContext().getString(R.string.bt_continue));
        }
        if(!isEndOfGame && minutes ==120) {
            title.setText(getContext().getString(R.string.dialog_match_4));
            bt_continue.setText(getContext().getString(R.string.bt_continue));
        }

    }
}
