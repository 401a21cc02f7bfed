package com.bratatec.btm.bethemanager2018;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Where the end of season ends: it shows the new season with the user's team. The roll-over is
 * already written; continue returns to the main menu waiting below.
 */
public class EndOfSeason_End extends AppCompatActivity implements View.OnClickListener {

    private Button bt_continue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_end_of_season_end);

        int user_id = getIntent().getIntExtra("user_id", 0);

        SQLHandler_info db_info = new SQLHandler_info(this);
        int season = db_info.getSeason();
        db_info.close();

        SQLHandler_team db_team = new SQLHandler_team(this);
        String teamName = db_team.getTeamNameByID(user_id);
        int division = db_team.getDivByID(user_id);
        db_team.close();

        ((TextView) findViewById(R.id.endSeason_end_season)).setText(getString(R.string.Season2) + season);
        ((TextView) findViewById(R.id.endSeason_end_team)).setText(teamName);
        ((TextView) findViewById(R.id.endSeason_end_division)).setText(getString(R.string.Division) + division);

        bt_continue = (Button) findViewById(R.id.bt_continue);
        bt_continue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == bt_continue) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is disabled, as on the other end-of-season screens.
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }
}
