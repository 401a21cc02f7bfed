/*
 * Fills a single list row with one player's season goals and matches, a club name and badge looked
 * up by one team id, a fixed prize and the player's name. The constructor stores the maps, the
 * player and the id, and getView reads them on every call. The row therefore shows the same player
 * whatever position the list asks for. A recycled row reuses the holder cached in its tag instead
 * of looking its views up again.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.HashMap;

public class EndOfSeason_RewardsAdapter3 extends ArrayAdapter<Player> {
    private final Context context;
    private int id_team;
    private Player player;
    private HashMap<Integer, String> teamNames = new HashMap<>();
    private HashMap<Integer, Drawable> teambadges = new HashMap<>();


    public EndOfSeason_RewardsAdapter3(Context context, int id_team, HashMap<Integer, String> teamNames, HashMap<Integer, Drawable> teambadges, Player player) {
        super(context, id_team);

        this.context = context;
        this.id_team = id_team;
        this.teambadges = teambadges;
        this.player = player;
        this.teamNames = teamNames;


    }

    /**
     * Fixed at one, so the list asks for exactly one row no matter what items the adapter holds;
     * getView never reads position.
     */
    @Override
    public int getCount(){
        return 1;
    }

    @Override
    public View getView(int position, View olderView, ViewGroup parent) {

        View view;
        ViewHolder holder;

        // Whole numbers with locale grouping and no decimals: 7000000 becomes "7,000,000" in an
        // English locale.
        NumberFormat df = NumberFormat.getInstance();
        df.setMaximumFractionDigits(0);
        df.setMinimumFractionDigits(0);

        // A new row is inflated and its six child views looked up once; recycled rows skip both
        // and read the holder back from the tag set below.
        if(olderView == null) {

            //creates new view to row
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.activity_end_of_season__rewards_listview3, null);

            //creates viewHolder to reference android items
            holder = new ViewHolder();

            holder.goals = (TextView) view.findViewById(R.id.eos_reward_goal_goals);
            holder.games = (TextView) view.findViewById(R.id.eos_reward_goal_matchs);
            holder.teamName = (TextView) view.findViewById(R.id.eos_reward_goal_teamname);
            holder.badge = (ImageView) view.findViewById(R.id.eos_reward_goal_badge);
            holder.prize = (TextView) view.findViewById(R.id.eos_reward_goal_money);
            holder.playerName = (TextView) view.findViewById(R.id.eos_reward_goal_name);

            //sets reference to the row
            view.setTag(holder);

        } else {
            //row is reused, reuses reference instead of create new ones
            view = olderView;
            // Relies on the tag set when this row was first inflated, so only views built by this
            // adapter can be passed back in here.
            holder = ((ViewHolder) view.getTag());
        }

        //sets texts
        holder.goals.setText(df.format(player.getGolos_epoca()) + " " + context.getString(R.string.match_goals2));
        holder.games.setText( df.format(player.getJogos_epoca()) + " " + context.getString(R.string.Matches2));
        // Both maps are read with the same id given to the constructor; HashMap.get returns null
        // when that id is absent.
        holder.teamName.setText(teamNames.get(id_team));
        holder.badge.setImageDrawable(teambadges.get(id_team));
        // The prize is the same constant for every player, formatted like the counts above.
        holder.prize.setText(df.format(7000000));
        holder.playerName.setText(player.getName());

        return view;
    }


    /**
     * Caches the row's child views so findViewById runs only when a row is first built.
     */
    private class ViewHolder {

        TextView goals;
        TextView games;
        TextView teamName;
        TextView playerName;
        ImageView badge;
        TextView prize;

    }
}
