/*
 * Marketplace tab that lists transfer entries sorted by player id under a header with the user's
 * team name, badge, cash and squad counts per position. onCreateView loads the transfers, fills
 * the header, and builds lookup maps of player names, positions and values and of team names.
 * These maps, the cash and a player count are passed to the list adapter. The count is the squad
 * size plus the team's players with offers. onStart and onResume re-read the cash and player count
 * and install a fresh adapter, while the transfer list and maps stay as first loaded.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class Market_market_frag extends Fragment{
    /**
     * Loaded and sorted once in onCreateView; the later lifecycle refreshes reuse this same list.
     */
    private ArrayList<TransferCentre> uniqueTransfers = new ArrayList<>();
    /**
     * Lookup maps filled by the two setup helpers and handed to the adapter; they must be filled
     * before any adapter is built.
     */
    private HashMap<Integer,String> playersNames = new HashMap<>();
    private HashMap<Integer,String> teamNames = new HashMap<>();
    private HashMap<Integer,Integer> playerPosIds = new HashMap<>();
    private HashMap<Integer, Integer> playerValues = new HashMap<>();
    protected TextView teamName;
    protected TextView numGK;
    protected TextView numDEF;
    protected TextView numMID;
    protected TextView numFOR;
    protected TextView cash;
    protected ImageView teamBadge;
    protected ListView listView;
    /**
     * user_cash and numPlayer_user are passed to the adapter by value, which is why each refresh
     * builds a new adapter.
     */
    private int user_cash, team_id, numPlayer_user;

    private Market_market_fragAdapter myCustomAdapter = null;

    /**
     * Returns a fragment without arguments; the caller must call setArguments with a "team_id"
     * int, because onCreateView reads it from getArguments().
     */
    public static Market_market_frag newInstance() {


        return new Market_market_frag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        team_id = getArguments().getInt("team_id");

        SQLHandler_transferCentre sqlHandler_transferCentre = new SQLHandler_transferCentre(getActivity());
        uniqueTransfers = sqlHandler_transferCentre.getAllUniqueTransfers();
        sqlHandler_transferCentre.close();

        // sort this ArrayList by player id
        Comparator<TransferCentre> compare_IdPlayer = new Comparator<TransferCentre>() {
            @Override
            public int compare(TransferCentre transfer1, TransferCentre transfer2) {
                // Subtraction comparator that sorts ascending by player id; comparing ids 12 and 7
                // returns 5, so 12 goes after 7.
                return transfer1.getId_player()-transfer2.getId_player();
            }
        };
        Collections.sort(uniqueTransfers, compare_IdPlayer);

        View rootView = inflater.inflate(R.layout.fragment_market_market_frag, container, false);

        teamName = (TextView) rootView.findViewById(R.id.market_TeamName);
        teamBadge = (ImageView) rootView.findViewById(R.id.market_teamBadge);
        numGK = (TextView) rootView.findViewById(R.id.market_numGK);
        numDEF = (TextView) rootView.findViewById(R.id.market_numDEF);
        numMID = (TextView) rootView.findViewById(R.id.market_numMID);
        numFOR = (TextView) rootView.findViewById(R.id.market_numFOR);
        cash = (TextView) rootView.findViewById(R.id.market_cash);

        // These helpers write into the header views, so they must run after the views are looked
        // up. They also fill the maps, user_cash and numPlayer_user, so they must run before the
        // adapter is constructed.
        setTeamNameAndBadge(getActivity(), team_id);
        setTeamSquadInfo(getActivity(), team_id);


        // region adapter
        listView = (ListView) rootView.findViewById(R.id.listview_market);
        myCustomAdapter = new Market_market_fragAdapter(getActivity(), uniqueTransfers, playersNames, teamNames, playerPosIds, playerValues, team_id, user_cash, numPlayer_user);

        listView.setAdapter(myCustomAdapter);
        return rootView;
    }

    private void setTeamNameAndBadge(Context c, int user_team_id) {
        // Format numbers
        NumberFormat nf = NumberFormat.getInstance();
        // Formats whole numbers only, with grouping from the default locale; in an English locale
        // 1500000 shows as 1,500,000.
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        SQLHandler_team sqlHandler_league = new SQLHandler_team(c);
        String team_nation = sqlHandler_league.getTeamNameByID(user_team_id);
        String teamBadge_string = sqlHandler_league.getTeamBadgeByID(user_team_id);

        // Holds names for all teams, not just the user's, so the adapter can name the team for
        // each listed transfer.
        teamNames = sqlHandler_league.getTeamNamesHashMap();

        user_cash = sqlHandler_league.getTeamCashByID(user_team_id);
        cash.setText(nf.format(user_cash));

        sqlHandler_league.close();

        Resources resources = c.getResources();
        // The badge string is used as a drawable resource name and looked up in this app's
        // package.
        final int resourceId = resources.getIdentifier(teamBadge_string,
                "drawable", c.getPackageName());
        Drawable drawable = resources.getDrawable(resourceId);
        teamBadge.setImageDrawable(drawable);
        teamName.setText(team_nation);
    }

    private void setTeamSquadInfo(Context c, int user_team_id) {
        // Format numbers
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        SQLHandler_player sqlHandler_player = new SQLHandler_player(c);

        numGK.setText(nf.format(sqlHandler_player.getNumGKbyTeamID(user_team_id)));
        numDEF.setText(nf.format(sqlHandler_player.getNumDEFbyTeamID(user_team_id)));
        numMID.setText(nf.format(sqlHandler_player.getNumMIDbyTeamID(user_team_id)));
        numFOR.setText(nf.format(sqlHandler_player.getNumFORbyTeamID(user_team_id)));

        // Sum of the four position counts, queried again rather than reusing the values displayed
        // above.
        numPlayer_user = sqlHandler_player.getNumGKbyTeamID(user_team_id)+sqlHandler_player.getNumDEFbyTeamID(user_team_id)+sqlHandler_player.getNumMIDbyTeamID(user_team_id)+sqlHandler_player.getNumFORbyTeamID(user_team_id);

        playersNames = sqlHandler_player.getPlayerNamesHashMap();
        playerPosIds = sqlHandler_player.getPlayerPosIdHashMap();
        playerValues = sqlHandler_player.getPlayerValueHashMap();

        sqlHandler_player.close();

        // get players with offer
        SQLHandler_transferCentre sqlHandler_transferCentre = new SQLHandler_transferCentre(getActivity());
        int playersWithOfferTeam = sqlHandler_transferCentre.getNumPlayersWithOfferByTeam(team_id);
        sqlHandler_transferCentre.close();
        // Players the team has with an offer are added to the squad count; for example, 20 players
        // plus 2 with offers gives 22. The query uses the field team_id, which holds the same id
        // as user_team_id when called from onCreateView.
        numPlayer_user+= playersWithOfferTeam;
    }


    /**
     * Re-reads cash and the squad-plus-offers count whenever the fragment resumes, for example
     * after returning from another screen, and replaces the adapter so it gets these values.
     * Names, positions, values and the transfer list are not reloaded here.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Format numbers
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        SQLHandler_team sqlHandler_league = new SQLHandler_team(getActivity());
        user_cash = sqlHandler_league.getTeamCashByID(team_id);
        cash.setText(nf.format(user_cash));
        sqlHandler_league.close();

        SQLHandler_player sqlHandler_player = new SQLHandler_player(getActivity());
        numPlayer_user = sqlHandler_player.getNumGKbyTeamID(team_id)+sqlHandler_player.getNumDEFbyTeamID(team_id)+sqlHandler_player.getNumMIDbyTeamID(team_id)+sqlHandler_player.getNumFORbyTeamID(team_id);
        sqlHandler_player.close();

        // get players with offer
        SQLHandler_transferCentre sqlHandler_transferCentre = new SQLHandler_transferCentre(getActivity());
        int playersWithOfferTeam = sqlHandler_transferCentre.getNumPlayersWithOfferByTeam(team_id);
        sqlHandler_transferCentre.close();
        numPlayer_user+= playersWithOfferTeam;

        // A new adapter is needed because the cash and count are given only at construction.
        myCustomAdapter = new Market_market_fragAdapter(getActivity(), uniqueTransfers, playersNames, teamNames, playerPosIds, playerValues, team_id, user_cash, numPlayer_user);
        listView.setAdapter(myCustomAdapter);
        myCustomAdapter.notifyDataSetChanged();
    }

    /**
     * Performs the same refresh as onResume. On first display, Android calls onCreateView, then
     * onStart, then onResume, so the cash and count queries and the adapter creation run three
     * times.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Format numbers
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        SQLHandler_team sqlHandler_league = new SQLHandler_team(getActivity());
        user_cash = sqlHandler_league.getTeamCashByID(team_id);
        cash.setText(nf.format(user_cash));
        sqlHandler_league.close();

        SQLHandler_player sqlHandler_player = new SQLHandler_player(getActivity());
        numPlayer_user = sqlHandler_player.getNumGKbyTeamID(team_id)+sqlHandler_player.getNumDEFbyTeamID(team_id)+sqlHandler_player.getNumMIDbyTeamID(team_id)+sqlHandler_player.getNumFORbyTeamID(team_id);
        sqlHandler_player.close();

        // get players with offer
        SQLHandler_transferCentre sqlHandler_transferCentre = new SQLHandler_transferCentre(getActivity());
        int playersWithOfferTeam = sqlHandler_transferCentre.getNumPlayersWithOfferByTeam(team_id);
        sqlHandler_transferCentre.close();
        numPlayer_user+= playersWithOfferTeam;

        myCustomAdapter = new Market_market_fragAdapter(getActivity(), uniqueTransfers, playersNames, teamNames, playerPosIds, playerValues, team_id, user_cash, numPlayer_user);
        listView.setAdapter(myCustomAdapter);
        myCustomAdapter.notifyDataSetChanged();
    }
}
