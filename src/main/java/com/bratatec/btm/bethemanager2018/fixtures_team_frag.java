/*
 * Lists one team's league and cup fixtures together under the team's name and badge. onCreateView
 * takes the team id from the "team_id" argument and fills the header. It then loads and sorts the
 * team's results, loads the team-name map and passes both to a Fixtures_team_fragAdapter.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class fixtures_team_frag extends Fragment {
    private HashMap<Integer, String> teamNames = new HashMap<>();
    private ArrayList<Result> results = new ArrayList<Result>();
    private Fixtures_team_fragAdapter myCustomAdapter = null;
    private TextView teamName;
    private ImageView teamBadge;
    private ListView listview;


    public fixtures_team_frag() {
        // Required empty public constructor
    }


    public static fixtures_team_frag newInstance() {
        fixtures_team_frag fragment = new fixtures_team_frag();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        int team_id = this.getArguments().getInt("team_id");

        View view = inflater.inflate(R.layout.fragment_fixtures_team_frag, container, false);
        teamName = (TextView) view.findViewById(R.id.fixtures_TeamName);
        teamBadge = (ImageView) view.findViewById(R.id.fix_teamBadge);

        listview = (ListView) view.findViewById(R.id.listview_fixtures);

        // This runs after the views are found, because it writes straight into teamName and
        // teamBadge.
        setTeamNameAndBadge(getActivity(), team_id);

        getResults(getActivity(), team_id);
        getTeamNames(getActivity());

        myCustomAdapter = new Fixtures_team_fragAdapter(getActivity(), results, teamNames, team_id);
        listview.setAdapter(myCustomAdapter);

        return view;
    }

    public void getResults(Context context, int team_id) {

        SQLHandler_result sqLHandler_result = new SQLHandler_result(context);
        this.results = sqLHandler_result.getAllResultsByID(team_id);
        sqLHandler_result.close();

        SQLHandler_resultCup sqLHandler_resultCup = new SQLHandler_resultCup(context);
        // Cup results are merged through addCupResultsToaArray, and its returned list replaces
        // results, so league and cup fixtures are sorted together.
        this.results = sqLHandler_resultCup.addCupResultsToaArray(this.results, team_id);
        sqLHandler_resultCup.close();

        Comparator comp = new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                Result a = (Result) lhs;
                Result b = (Result) rhs;
                // Orders by ascending week: week 3 against week 7 gives -4, so week 3 comes first.
                return a.getWeek() - b.getWeek();
            }
        };

        Comparator comp2 = new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                Result a = (Result) lhs;
                Result b = (Result) rhs;
                // Compares by division only when two results share a week and reports every other
                // pair as equal.
                if (a.getWeek() == b.getWeek()) {
                    return a.getDivision() - b.getDivision();
                }
                return 0;
            }
        };

        Collections.sort(this.results, comp);
        Collections.sort(this.results, comp2);

    }

    /**
     * Looks up the badge drawable by the name stored for the team. A name with no matching
     * drawable gives identifier 0, which getDrawable rejects with Resources.NotFoundException.
     */
    private void setTeamNameAndBadge(Context context, int team_id) {
        SQLHandler_team sqLHandler_team = new SQLHandler_team(context);
        String team_name = sqLHandler_team.getTeamNameByID(team_id);
        String team_badge = sqLHandler_team.getTeamBadgeByID(team_id);
        sqLHandler_team.close();
        Resources r = context.getResources();
        Drawable d = r.getDrawable(r.getIdentifier(team_badge, "drawable", context.getPackageName()));
        teamBadge.setImageDrawable(d);
        teamName.setText(team_name);
    }

    /**
     * Loads the map from team id to name that is passed to the adapter.
     */
    private void getTeamNames(Context context) {
        SQLHandler_team sqLHandler_team = new SQLHandler_team(context);
        this.teamNames = sqLHandler_team.getTeamNamesHashMap();
        sqLHandler_team.close();
    }


}
