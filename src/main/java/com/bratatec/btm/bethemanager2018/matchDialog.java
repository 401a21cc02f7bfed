/*
 * Shows an untitled dialog summarising one match. The caller passes both teams' names, badges,
 * possession shares and counts to the constructor, which only stores them. onCreate later inflates
 * the match_dialog layout, looks up its views and fills them. Possession is printed as a
 * one-decimal percentage and the counts as whole numbers, both in the device's default locale.
 * When the isEnd flag is set, the title and button text are swapped for end-of-game strings;
 * otherwise the layout's own texts remain.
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

public class matchDialog extends Dialog {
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
    private int hAttempts,aAttempts,hCut,aCut,hGoals,aGoals;
    private boolean isEndOfGame;

    /**
     * Only copies the arguments into fields, since no view exists yet and nothing is shown until
     * the dialog is created. homePoss and awayPoss are expected as fractions of 1, because
     * onCreate scales them by 100 for display.
     */
    public matchDialog(Activity a, boolean isEnd,
                       String homeName, String awayName,
                       double homePoss, double awayPoss,
                       int homeAttempts, int awayAttempts,
                       int homeCut, int awayCut,
                       int homeGoals, int awayGoals,
                       Drawable homeBadge, Drawable awayBadge) {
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
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.match_dialog);

        // Locale-aware formatter with no decimals, so 1234 shows as 1,234 in an English locale.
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

        // Rounds the fraction to a tenth of a percent: 0.5734 times 1000 is 573.4, which rounds to
        // 573, and dividing by 10 gives 57.3, printed as 57.3%.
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

        // Without the flag, the title and the button keep the text set in the layout.
        if(isEndOfGame) {
            title.setText(getContext().getString(R.string.dialog_match_1));
            bt_continue.setText(getContext().getString(R.string.bt_close));
        }
    }
}
