/*
 * Shows a static about screen: when the activity is created it locks portrait orientation,
 * inflates its layout and copies six string resources into the matching text views, one resource
 * per view.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class AboutUs extends AppCompatActivity {

    /**
     * Each field holds the view found under the id of the same name; all stay null until onCreate
     * runs.
     */
    protected TextView AboutUs;
    protected TextView Bratatec;
    protected TextView Bratatec_description;
    protected TextView Acknowledgements;
    protected TextView Acknowledgements_description;
    protected TextView IconsMade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The layout must be set before the lookups below, because findViewById searches only the
        // content view and would return null otherwise.
        setContentView(R.layout.activity_about_us);

        AboutUs = (TextView) findViewById(R.id.AboutUs);
        Bratatec = (TextView) findViewById(R.id.Bratatec);
        Bratatec_description = (TextView) findViewById(R.id.Bratatec_description);
        Acknowledgements = (TextView) findViewById(R.id.Acknowledgements);
        Acknowledgements_description = (TextView) findViewById(R.id.Acknowledgements_description);
        IconsMade = (TextView) findViewById(R.id.IconsMade);

        AboutUs.setText(getString(R.string.AboutUs));
        Bratatec.setText(getString(R.string.Bratatec));
        Bratatec_description.setText(getString(R.string.Bratatec_description));
        Acknowledgements.setText(getString(R.string.Acknowledgements));
        Acknowledgements_description.setText(getString(R.string.Acknowledgements_description));
        IconsMade.setText(getString(R.string.IconsMade));


    }

}
