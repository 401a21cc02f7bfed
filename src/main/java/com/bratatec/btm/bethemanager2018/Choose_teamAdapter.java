/*
 * Builds one list row per team, showing its name, value, badge, stadium capacity, and comfort and
 * training stars. Each row pairs teams.get(position) with stadiums.get(position), so the stadium
 * list must be at least as long as the team list and in the same order. The sign button opens a
 * Yes/No dialog. On Yes, the team id is written to the manager and info tables, ChooseTVContract
 * starts and the host activity finishes.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;

public class Choose_teamAdapter extends ArrayAdapter<Team> {
    private final Context context;
    private ArrayList<Team> teams =  new ArrayList<Team>();
    private ArrayList<Stadium> stadiums =  new ArrayList<Stadium>();

    /**
     * textViewResourceId is passed to the superclass, but getView inflates its own row layout.
     */
    public Choose_teamAdapter(Context contextInsert, int textViewResourceId, ArrayList<Team> t, ArrayList<Stadium> s) {
        super(contextInsert, textViewResourceId, t);
        this.context = contextInsert;
        this.teams = t;
        this.stadiums = s;

    }

    @Override
    public int getCount(){
        // The row count comes only from teams, so the stadium list is read at the same indexes.
        return teams.size();
    }

    public int getTeamId(int i){
        return teams.get(i).getId();
    }

    public String getTeamSName(int i){
        return teams.get(i).getName();
    }

    /**
     * Caches a row's child views in the row's tag so a recycled row skips the findViewById
     * lookups.
     */
    private class ViewHolder {

        TextView teamName, teamValue, teamStdCap, teamTraining, teamStadQuality;
        ImageView teamBadge;
        Button bt_sign;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // nf always prints exactly one decimal for the value; nf0 prints whole numbers for
        // capacity, grouped by locale.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(1);
        nf.setMinimumFractionDigits(1);
        NumberFormat nf0 = NumberFormat.getInstance();
        nf0.setMaximumFractionDigits(0);
        nf0.setMinimumFractionDigits(0);
        Typeface font;
        // The icon font is loaded from assets on every getView call; the star strings below depend
        // on it.
        font = Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf");


        // A row is inflated only when no recycled view is available; otherwise its holder comes
        // from the tag.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_choose_team_listview, null);

            viewHolder = new ViewHolder();

            viewHolder.teamName = (TextView) convertView.findViewById(R.id.choose_team_TeamName);
            viewHolder.teamValue = (TextView) convertView.findViewById(R.id.choose_team_teamvalue);
            viewHolder.teamStdCap = (TextView) convertView.findViewById(R.id.choose_team_stadiumCapacity);
            viewHolder.teamBadge = (ImageView) convertView.findViewById(R.id.choose_team_teamBadge);
            viewHolder.teamTraining = (TextView) convertView.findViewById(R.id.choose_team_training);
            viewHolder.teamStadQuality = (TextView) convertView.findViewById(R.id.choose_team_stadcomfort);
            viewHolder.bt_sign = (Button) convertView.findViewById(R.id.bt_sign);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // team value in millions, rounded to one decimal
        double teamValue = (teams.get(position).getTeamValue());
        // For example, 12,345,678 / 100000 gives 123.45678, which rounds to 123, and dividing by
        // 10 gives 12.3, shown as "12.3M".
        teamValue = Math.round(teamValue / 100000);
        teamValue = teamValue / 10;

        final Resources res = context.getResources();
        // The badge is looked up by resource name; getIdentifier returns 0 when no drawable has
        // that name, and getDrawable then throws Resources.NotFoundException.
        Drawable badge = res.getDrawable(res.getIdentifier(teams.get(position).getBadge(), "drawable", context.getPackageName()));

        viewHolder.teamName.setText(teams.get(position).getName());
        viewHolder.teamValue.setText(nf.format(teamValue) + "M");
        viewHolder.teamStdCap.setText(nf0.format(stadiums.get(position).getLotacao_max()));
        viewHolder.teamBadge.setImageDrawable(badge);
        viewHolder.teamTraining.setTypeface(font);
        viewHolder.teamStadQuality.setTypeface(font);


        // The listener is set again on every bind, so a recycled row acts on its current position,
        // not the one it was created for.
        viewHolder.bt_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUp(position);
            }
        });

        final String empty_star = context.getString(R.string.font_awesome_empty_stars_icon);
        final String full_star = context.getString(R.string.font_awesome_full_stars_icon);

        // Ratings 1 to 4 show that many full stars out of five, and any other value shows five
        // full stars; for example, comfort 3 shows three full and two empty stars.
        if (stadiums.get(position).getConforto() == 1) {
            viewHolder.teamStadQuality.setText(full_star + empty_star + empty_star + empty_star + empty_star);
        } else if (stadiums.get(position).getConforto() == 2) {
            viewHolder.teamStadQuality.setText(full_star + full_star + empty_star + empty_star + empty_star);
        } else if (stadiums.get(position).getConforto() == 3) {
            viewHolder.teamStadQuality.setText(full_star + full_star + full_star + empty_star + empty_star);
        } else if (stadiums.get(position).getConforto() == 4) {
            viewHolder.teamStadQuality.setText(full_star + full_star + full_star + full_star + empty_star);
        } else {
            viewHolder.teamStadQuality.setText(full_star + full_star + full_star + full_star + full_star);
        }

        // Training facilities use the same star mapping as comfort.
        if (stadiums.get(position).getTrainingFacilities() == 1) {
            viewHolder.teamTraining.setText(full_star + empty_star + empty_star + empty_star + empty_star);
        } else if (stadiums.get(position).getTrainingFacilities() == 2) {
            viewHolder.teamTraining.setText(full_star + full_star + empty_star + empty_star + empty_star);
        } else if (stadiums.get(position).getTrainingFacilities() == 3) {
            viewHolder.teamTraining.setText(full_star + full_star + full_star + empty_star + empty_star);
        } else if (stadiums.get(position).getTrainingFacilities() == 4) {
            viewHolder.teamTraining.setText(full_star + full_star + full_star + full_star + empty_star);
        } else {
            viewHolder.teamTraining.setText(full_star + full_star + full_star + full_star + full_star);
        }

        return convertView;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The dialog wraps the team name between two string resources. It is not cancelable, so only
     * Yes or No closes it.
     */
    private void showPopUp(final int pos) {
        AlertDialog.Builder helpBuilder = new AlertDialog.Builder(context);
        helpBuilder.setTitle(context.getString(R.string.Info));
        helpBuilder
                .setMessage(context.getString(R.string.chooseteam_areyousure) + teams.get(pos).getName() + context.getString(R.string.chooseteam_areyousure2));
        helpBuilder.setNegativeButton(context.getString(R.string.No), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();

            }

        });
        helpBuilder.setCancelable(false);
        helpBuilder.setPositiveButton(context.getString(R.string.Yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // giveManageraTeam starts the next screen and finishes the host before
                        // giveInfoDBaID writes; both receive the same team id.
                        giveManageraTeam(teams.get(pos).getId());
                        giveInfoDBaID(teams.get(pos).getId());
                    }
                });

        AlertDialog helpDialog = helpBuilder.create();

        helpDialog.show();
    }

    /**
     * Writes the id to the manager table with changeTeamID and setNteams, opens ChooseTVContract
     * and finishes the host. The cast requires context to be an Activity.
     */
    private void giveManageraTeam(int id) {


        SQLHandler_manager db = new SQLHandler_manager(context);
        db.changeTeamID(id, 0);
        db.setNteams(1, id);

        db.close();

        Intent goToTV = new Intent(context, ChooseTVContract.class);
        context.startActivity(goToTV);

        ((Activity) context).finish();
    }

    private void giveInfoDBaID(int id) {

        SQLHandler_info db = new SQLHandler_info(context);
        db.changePlayerID(id);
        db.close();
    }


}
