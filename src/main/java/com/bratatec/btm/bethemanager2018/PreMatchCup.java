/*
 * Prepares the user's next cup match along the same path as the league screen. It reads the user
 * id from the Intent, the current week from the info table and the user's cup fixture from the cup
 * results table. The header shows both teams' names, badges and divisions, plus a round name taken
 * from the week. The Match is built with division 99 instead of the fixture's division. A bottom
 * navigation bar swaps cup lineup, strength and stats fragments into one container, and the button
 * resets the strategy and substitution tables, stores the user's strategy and passes the Match to
 * MatchCup through an object store.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class PreMatchCup extends AppCompatActivity implements View.OnClickListener {

	/**
	 * hDiv and aDiv hold each team's division for the labels under the names; opc records which
	 * navigation case ran last.
	 */
	private int id_user, opc, week, hDiv, aDiv, div;
	protected Button bt_toMatch;
	protected TextView homeTeam, awayTeam, week_label, homePlace, awayPlace;
	private String homeName, awayName;
	private Result matchFixture;
	protected ImageView homeBadge, awayBadge;
	private boolean isUserHome;

	private FragmentManager fragmentManager;

	Match matchUser;


	public PreMatchCup() {

		opc = 0;
		isUserHome = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_pre_match_cup);

		Intent i = getIntent();

		// Only id_user is read from the Intent here; the week comes from the database.
		id_user = i.getIntExtra("id_user", 0);


		week_label = (TextView) findViewById(R.id.prematchCup_week);
		homeTeam = (TextView) findViewById(R.id.prematchCup_homeName);
		awayTeam = (TextView) findViewById(R.id.prematchCup_AwayName);
		homePlace = (TextView) findViewById(R.id.prematchCup_homePlace);
		awayPlace = (TextView) findViewById(R.id.prematchCup_awayPlace);
		homeBadge = (ImageView) findViewById(R.id.prematchCup_badgeHome);
		awayBadge = (ImageView) findViewById(R.id.prematchCup_badgeAway);

		bt_toMatch = (Button) findViewById(R.id.bt_prematchCup);
		bt_toMatch.setOnClickListener(this);

		SQLHandler_info dbInfo = new SQLHandler_info(this);
		week = dbInfo.getWeek();
		dbInfo.close();

		SQLHandler_resultCup dbFixture = new SQLHandler_resultCup(this);
		// The cup fixture is looked up by week and user id in the cup results table, not the
		// league one.
		matchFixture = dbFixture.getResult(week, id_user);
		dbFixture.close();

		String round1 = getResources().getString(R.string.endSeason_summary_round1);
		String round2 = getResources().getString(R.string.endSeason_summary_round2);
		String groups = getResources().getString(R.string.endSeason_summary_round3);
		String qf = getResources().getString(R.string.endSeason_summary_qf);
		String sf = getResources().getString(R.string.endSeason_summary_sf);
		String finals = getResources().getString(R.string.endSeason_summary_final);


		// The round name comes from fixed weeks: 4 is the first round, 8 the second round, 10 the
		// round3 string, 14 the quarter-final and 18 the semi-final. Every other week shows the
		// final label, so week 5 and week 22 both show it.
		if (week == 4) {
			week_label.setText(round1);
		}else if (week == 8){
			week_label.setText(round2);
		}else if (week == 10){
			week_label.setText(groups);
		}else if (week == 14){
			week_label.setText(qf);
		}else if (week == 18){
			week_label.setText(sf);
		}else {
			week_label.setText(finals);
		}



		// isUserHome must be set before the Match is built, because the side argument below
		// depends on it.
		if (matchFixture.getId_home() == id_user) {

			isUserHome = true;

		}


		fillTeamsInfo();

		if (isUserHome) {

			// Passes 99 as the division for every cup match instead of the fixture's value; the
			// first argument is 1 when the user is at home and 2 when away.
			matchUser = new Match(1, matchFixture.getId_home(), matchFixture.getId_away(), matchFixture.getWeek(), 99, this);
		} else {
			matchUser = new Match(2, matchFixture.getId_home(), matchFixture.getId_away(), matchFixture.getWeek(), 99, this);
		}



		BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);

		fragmentManager = getSupportFragmentManager();

		if (bottomNavigationView != null) {


			bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
				@Override
				public boolean onNavigationItemSelected(@NonNull MenuItem item) {

					Fragment Fraglineups = null;
					Fragment Fragnews = null;
					Fragment FragrankingFrag = null;

						// Each case builds one cup fragment and sets opc. Any opc other than 1 or
						// 2 shows the stats fragment, which receives the user's id as team_id.
						switch (item.getItemId()) {


							case R.id.action_prematch_lineups:

								Fraglineups = PreMatchCup_lineups_frag.newInstance();
								opc = 1;
								break;


							case R.id.action_prematch_strength:

								FragrankingFrag = PreMatchCup_teamsStrength_frag.newInstance();
								opc = 2;
								break;


							case R.id.action_prematch_stats:
								Fragnews = PreMatchCup_stats_frag.newInstance();
								opc = 3;
								Bundle bundleN = new Bundle();
								bundleN.putInt("team_id", id_user);
								Fragnews.setArguments(bundleN);
								break;


						}


						FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

						if (opc == 1) {
							fragmentTransaction.replace(R.id.container_preMatchCup, Fraglineups).commit();
						} else if (opc == 2) {
							fragmentTransaction.replace(R.id.container_preMatchCup, FragrankingFrag).commit();

						} else {
							fragmentTransaction.replace(R.id.container_preMatchCup, Fragnews).commit();

						}


					return true;
				}
			});

		}


		// Clicking the first menu entry fires the listener once, so a fragment is showing as soon
		// as the screen opens.
		BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
		View v = bottomNavigationMenuView.getChildAt(0);

		v.performClick();



	}


	/**
	 * Returns the Match built in onCreate, or null before onCreate sets it.
	 */
	public Match getMatchUser() {

		return matchUser;
	}


	private void fillTeamsInfo() {

		SQLHandler_team dbTeam = new SQLHandler_team(this);

		homeName = dbTeam.getTeamNameByID(matchFixture.getId_home());
		awayName = dbTeam.getTeamNameByID(matchFixture.getId_away());
		homeTeam.setText(homeName);
		awayTeam.setText(awayName);


		Resources res = this.getResources();

		String homeBadgerString = dbTeam.getTeamBadgeByID(matchFixture.getId_home());
		String awayBadgerString = dbTeam.getTeamBadgeByID(matchFixture.getId_away());


		// Stored badge names must match drawable resources in this package. getIdentifier gives 0
		// for an unknown name, and getDrawable cannot load id 0.
		int homeid = res.getIdentifier(homeBadgerString,
				"drawable", this.getPackageName());

		int awayid = res.getIdentifier(awayBadgerString,
				"drawable", this.getPackageName());


		Drawable homeBadgeR = res.getDrawable(homeid);
		Drawable awayBadgeR = res.getDrawable(awayid);


		homeBadge.setImageDrawable(homeBadgeR);
		awayBadge.setImageDrawable(awayBadgeR);


		hDiv = dbTeam.getDivByID(matchFixture.getId_home());
		aDiv = dbTeam.getDivByID(matchFixture.getId_away());

		String hD = "" ;
		String aD = "";


		// Divisions 1 to 4 print their own number after the Division string; any other value, such
		// as 0 or 6, prints 5.
		if (hDiv == 1){
			hD = getResources().getString(R.string.Division) + "1";
		}else if (hDiv == 2){
			hD = getResources().getString(R.string.Division) + "2";
		}else if (hDiv == 3){
			hD = getResources().getString(R.string.Division) + "3";
		}else if (hDiv == 4){
			hD = getResources().getString(R.string.Division) + "4";
		}else {
			hD = getResources().getString(R.string.Division) + "5";
		}



		homePlace.setText(hD);

		if (aDiv == 1){
			aD = getResources().getString(R.string.Division) + "1";
		}else if (aDiv == 2){
			aD = getResources().getString(R.string.Division) + "2";
		}else if (aDiv == 3){
			aD = getResources().getString(R.string.Division) + "3";
		}else if (aDiv == 4){
			aD = getResources().getString(R.string.Division) + "4";
		}else {
			aD = getResources().getString(R.string.Division) + "5";
		}
		awayPlace.setText(aD);

		dbTeam.close();


	}



	@Override
	public void onClick(View v) {

		if (v == bt_toMatch) {


			SQLhandler_matchStrategy matchStrategy = new SQLhandler_matchStrategy(this);
			// The strategy, substitution and commit tables are emptied first, so only this match's
			// rows remain for MatchCup.
			matchStrategy.deleteAll();

			// The user's team id, a home flag and the user's styles always come first, then the
			// opponent's styles, so the getter order swaps with the side.
			if (isUserHome) {

				matchStrategy.addStrategy(matchUser.getId_home(), true, matchUser.getId_passingStyle_home(), matchUser.getId_playingStyle_home(), matchUser.getId_aggressiveness_home(), matchUser.getId_passingStyle_away(), matchUser.getId_playingStyle_away(), matchUser.getId_aggressiveness_away());

			} else {

				matchStrategy.addStrategy(matchUser.getId_away(), false, matchUser.getId_passingStyle_away(), matchUser.getId_playingStyle_away(), matchUser.getId_aggressiveness_away(), matchUser.getId_passingStyle_home(), matchUser.getId_playingStyle_home(), matchUser.getId_aggressiveness_home());

			}

			matchStrategy.close();


			SQLHandler_matchSubs matchSubs = new SQLHandler_matchSubs(this);
			matchSubs.deleteAll();
			//Default 3 matchSubs
			matchSubs.addSubs(matchUser.getName_home(), matchUser.getName_away(), 3, 3);
			matchSubs.close();

			SQLHandler_matchSubs_commit matchSubs_commit = new SQLHandler_matchSubs_commit(this);
			matchSubs_commit.deleteAll();
			matchSubs_commit.close();


			Intent intentMatch = new Intent(this, MatchCup.class);


			final ASFObjectStore objStore = ASFObjectStore.getDefault();

			// The Intent carries the value returned by pushWeak under EXTRA_MY_OBJECT_KEY, not the
			// Match itself.
			intentMatch.putExtra("EXTRA_MY_OBJECT_KEY", objStore.pushWeak(matchUser));

			intentMatch.putExtra("div_user", div);
			intentMatch.putExtra("week", week);
			intentMatch.putExtra("id_user", id_user);
			startActivity(intentMatch);
			// finish removes this screen from the back stack, so leaving the match does not return
			// here.
			finish();



		}

	}

	/**
	 * Because super is not called, the back key does not close the screen; a toast appears
	 * instead.
	 */
	@Override
	public void onBackPressed() {

		Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
	}
	
	
	
	


}
