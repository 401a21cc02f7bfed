/*
 * Prepares the user's next league match. It reads the user id and division from the launching
 * Intent, the current week from the info table and the user's fixture for that week, then fills
 * the header with both teams' names, badges and league places. onCreate builds a Match from the
 * fixture, which getMatchUser exposes, and wires a bottom navigation bar that swaps lineup,
 * strength and stats fragments into one container. The button resets the strategy and substitution
 * tables, records the user's strategy, passes the Match to MatchDiv through an object store and
 * closes this screen.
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

public class PreMatch extends AppCompatActivity implements View.OnClickListener {

	/**
	 * opc records which navigation case ran last; hPlace and aPlace hold the league places shown
	 * under each team.
	 */
	private int id_user, opc, week, hPlace, aPlace, div;
	protected Button bt_toMatch;
	protected TextView homeTeam, awayTeam, div_label, week_label, homePlace, awayPlace;
	private String homeName, awayName;
	private Result matchFixture;
	protected ImageView homeBadge, awayBadge;
	private boolean isUserHome;

	private FragmentManager fragmentManager;

	Match matchUser;


	/**
	 * Sets opc and isUserHome before onCreate; isUserHome becomes true only when the fixture shows
	 * the user at home.
	 */
	public PreMatch() {

		opc = 0;
		isUserHome = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_pre_match);

		Intent i = getIntent();

		// Both extras fall back to 0 when absent. div is used only for the label and is passed on
		// to MatchDiv.
		id_user = i.getIntExtra("id_user", 0);
		div = i.getIntExtra("div_user", 0);


		div_label = (TextView) findViewById(R.id.prematch_div);
		week_label = (TextView) findViewById(R.id.prematch_week);
		homeTeam = (TextView) findViewById(R.id.prematch_homeName);
		awayTeam = (TextView) findViewById(R.id.prematch_AwayName);
		homePlace = (TextView) findViewById(R.id.prematch_homePlace);
		awayPlace = (TextView) findViewById(R.id.prematch_awayPlace);
		homeBadge = (ImageView) findViewById(R.id.prematch_badgeHome);
		awayBadge = (ImageView) findViewById(R.id.prematch_badgeAway);



		bt_toMatch = (Button) findViewById(R.id.bt_prematch);
		bt_toMatch.setOnClickListener(this);

		SQLHandler_info dbInfo = new SQLHandler_info(this);
		week = dbInfo.getWeek();
		dbInfo.close();

		SQLHandler_result dbFixture = new SQLHandler_result(this);
		// The fixture is looked up by week and user id, so matchFixture is the user's game for the
		// week read just above.
		matchFixture = dbFixture.getResult(week, id_user);
		dbFixture.close();

		String divName = getResources().getString(R.string.Division);
		divName = divName + Integer.toString(div);

		String weekName = getResources().getString(R.string.Week4) + Integer.toString(week);

		week_label.setText(weekName);
		div_label.setText(divName);


		// isUserHome must be set before the Match is built, because the side argument below
		// depends on it.
		if (matchFixture.getId_home() == id_user) {

			isUserHome = true;

		}


		fillTeamsInfo();

		if (isUserHome) {

			// The first Match argument is 1 when the user plays at home and 2 when away; the other
			// arguments come from the fixture.
			matchUser = new Match(1, matchFixture.getId_home(), matchFixture.getId_away(), matchFixture.getWeek(), matchFixture.getDivision(), this);
		} else {
			matchUser = new Match(2, matchFixture.getId_home(), matchFixture.getId_away(), matchFixture.getWeek(), matchFixture.getDivision(), this);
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

						// Each case builds one fragment and sets opc, and the transaction below
						// picks the fragment by opc, so any opc other than 1 or 2 shows the stats
						// fragment.
						switch (item.getItemId()) {


							case R.id.action_prematch_lineups:

								Fraglineups = PreMatch_lineups_frag.newInstance();
								opc = 1;
								break;


							case R.id.action_prematch_strength:

								FragrankingFrag = PreMatch_teamsStrength_frag.newInstance();
								opc = 2;
								break;


							case R.id.action_prematch_stats:
								Fragnews = PreMatch_stats_frag.newInstance();
								opc = 3;
								Bundle bundleN = new Bundle();
								// The stats fragment receives the user's id as team_id, whether
								// the user is the home or away team.
								bundleN.putInt("team_id", id_user);
								Fragnews.setArguments(bundleN);
								break;


						}


						FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

						if (opc == 1) {
							fragmentTransaction.replace(R.id.container_preMatch, Fraglineups).commit();
						} else if (opc == 2) {
							fragmentTransaction.replace(R.id.container_preMatch, FragrankingFrag).commit();

						} else {
							fragmentTransaction.replace(R.id.container_preMatch, Fragnews).commit();

						}


					return true;
				}
			});

		}


		// Clicking the first menu entry runs the listener once, so the container holds a fragment
		// as soon as the screen opens.
		BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
		View v = bottomNavigationMenuView.getChildAt(0);

		v.performClick();










	}


	/**
	 * Returns the Match built in onCreate, or null if onCreate has not run yet.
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


		// Each stored badge name must match a drawable resource in this package. getIdentifier
		// returns 0 for an unknown name, and getDrawable cannot load id 0.
		int homeid = res.getIdentifier(homeBadgerString,
				"drawable", this.getPackageName());

		int awayid = res.getIdentifier(awayBadgerString,
				"drawable", this.getPackageName());


		Drawable homeBadgeR = res.getDrawable(homeid);
		Drawable awayBadgeR = res.getDrawable(awayid);


		homeBadge.setImageDrawable(homeBadgeR);
		awayBadge.setImageDrawable(awayBadgeR);


		hPlace = dbTeam.getTeamPlaceByID(matchFixture.getId_home());
		aPlace = dbTeam.getTeamPlaceByID(matchFixture.getId_away());

		String hP = "" ;
		String aP = "";


		// Places 1, 2 and 3 show only the places_st, places_nd or places_rd string. Any other
		// place gets the number in front, so 7 becomes "7" followed by places_th.
		if (hPlace == 1) {

			hP = getResources().getString(R.string.places_st);

		} else if (hPlace == 2) {

			hP = getResources().getString(R.string.places_nd);

		} else if (hPlace == 3) {

			hP = getResources().getString(R.string.places_rd);

		} else {

			hP = hPlace + getResources().getString(R.string.places_th);
		}


		homePlace.setText(hP);
		if (aPlace == 1) {

			aP = getResources().getString(R.string.places_st);

		} else if (aPlace == 2) {

			aP = getResources().getString(R.string.places_nd);

		} else if (aPlace == 3) {

			aP = getResources().getString(R.string.places_rd);

		} else {

			aP = aPlace + getResources().getString(R.string.places_th);
		}
		awayPlace.setText(aP);

		dbTeam.close();


	}

	@Override
	public void onClick(View v) {

		if (v == bt_toMatch) {

			Intent intentMatch = new Intent(this, MatchDiv.class);

			SQLhandler_matchStrategy matchStrategy = new SQLhandler_matchStrategy(this);
			// The strategy, substitution and commit tables are each emptied before writing, so
			// only this match's rows remain for the match screen.
			matchStrategy.deleteAll();

			// The user's team id, a home flag and the user's styles always come first, followed by
			// the opponent's styles, so the getter order swaps between home and away.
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


			final ASFObjectStore objStore = ASFObjectStore.getDefault();

			// The Intent carries the value returned by pushWeak under EXTRA_MY_OBJECT_KEY, not the
			// Match itself.
			intentMatch.putExtra("EXTRA_MY_OBJECT_KEY", objStore.pushWeak(matchUser));

			intentMatch.putExtra("div_user", div);
			intentMatch.putExtra("id_user", id_user);
			intentMatch.putExtra("week", week);
			startActivity(intentMatch);
			// finish removes this screen, so going back from the match does not return here.
			finish();



		}

	}

	/**
	 * Because super is not called, the back key does not close the screen; its only effect is the
	 * toast.
	 */
	@Override
	public void onBackPressed() {

		Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
	}
	
	
	
	


}
