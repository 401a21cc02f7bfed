/*
 * Builds the rows of the transfer-market list from TransferCentre entries, looking up each row's
 * player name, position and value by player id and the seller's name by seller team id in maps the
 * caller supplies. The constructor reads once, from the transfer-centre database, the ids that are
 * later matched against each row's player id to spot existing user offers. getView combines those
 * ids with the user's cash, squad size and id to enable or disable the buy button. That button
 * leads through a confirmation dialog to a goalkeeper or general negotiation screen. An empty list
 * is shown as one placeholder row stretched to the parent's height.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class Market_market_fragAdapter extends ArrayAdapter<TransferCentre> {

    private final Context context;
    private ArrayList<TransferCentre> transfers;
    /**
     * The initial empty maps are always replaced in the constructor; playersNames, playerPosIds
     * and playerValues are keyed by player id, teamNames by seller team id.
     */
    private HashMap<Integer,String> playersNames = new HashMap<> ();
    private HashMap<Integer,String> teamNames = new HashMap<> ();
    private HashMap<Integer,Integer> playerPosIds = new HashMap<> ();
    private HashMap<Integer,Integer> playerValues = new HashMap<> ();
    private ArrayList<Integer> idsWithUserOffer = new ArrayList<> ();
    /**
     * user_cash is compared with a player's value and numPlayers with the squad limit of 25 in
     * getView.
     */
    private int user_id, user_cash, numPlayers;
    /**
     * Recomputed from scratch for every row in getView, so its value only ever describes the row
     * currently being built.
     */
    private boolean userCanBuy;

    public Market_market_fragAdapter(Context context, ArrayList<TransferCentre> transfers, HashMap<Integer,String> playersNames,
                                     HashMap<Integer,String> teamNames, HashMap<Integer,Integer> playerPosIds,
                                     HashMap<Integer,Integer> playerValues, int user_id, int user_cash, int numPlayers) {
        super(context, 0 , transfers);
        this.context = context;
        this.transfers = transfers;
        this.playersNames = playersNames;
        this.teamNames = teamNames;
        this.playerPosIds = playerPosIds;
        this.playerValues = playerValues;
        this.user_id = user_id;
        this.user_cash = user_cash;
        this.numPlayers = numPlayers;

        //get Ids of players with user offer
        SQLHandler_transferCentre sql = new SQLHandler_transferCentre(context);
        // Read only here, so offers made after this adapter is built do not change the buy buttons
        // until a new adapter is created.
        idsWithUserOffer = sql.getTeamTransfersIdsWithUserOffers(user_id);
        sql.close();

    }

    @Override
    public int getCount() {
        // With no transfers the list still reports one row, e.g. 0 entries gives a count of 1, so
        // getView can draw the placeholder instead of an empty list.
        if (transfers.size()>0){
            return transfers.size();
        }
        else {
            return 1;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row's views, looked up once when the row is inflated and kept in the row's tag for
     * recycled rows.
     */
    private class ViewHolder {

        TextView name;
        TextView teamName;
        TextView playerPos;
        TextView playerValue;
        Button bt_view;
        Button bt_buy;

    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        Typeface fontAwesomeFont = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        NumberFormat nf = NumberFormat.getInstance();
        // No fraction digits, so a value of 1500000 prints as a whole number with the locale's
        // grouping, e.g. "1,500,000" in a US locale.
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);
        if (transfers.size()>0){

            ViewHolder holder = null;

            // Only a new row is inflated and searched for its views; a recycled row gets its
            // holder back from the tag set below.
            if (convertView == null) {

                LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.fragment_market_market_frag_listview, parent, false);

                holder = new ViewHolder();

                holder.name = (TextView) convertView.findViewById(R.id.market_playerName);
                holder.teamName = (TextView) convertView.findViewById(R.id.market_teamName);
                holder.playerPos = (TextView) convertView.findViewById(R.id.market_playersPos);
                holder.playerValue = (TextView) convertView.findViewById(R.id.market_playersValue);
                holder.bt_view = (Button)convertView.findViewById(R.id.bt_view);
                holder.bt_buy = (Button)convertView.findViewById(R.id.bt_buy);

                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            //check if user has offered the player
            boolean hasOffer = false;
            // Linear scan over every offered id; a match anywhere sets hasOffer and later disables
            // buying for this row.
            for (int i = 0; i<idsWithUserOffer.size();i++){
                if (idsWithUserOffer.get(i) == transfers.get(position).getId_player() ){
                    hasOffer = true;
                }
            }

            holder.name.setText(playersNames.get(transfers.get(position).getId_player()));
            holder.teamName.setText(teamNames.get(transfers.get(position).getId_team_seller()));
            holder.playerValue.setText(nf.format(playerValues.get(transfers.get(position).getId_player())));
            holder.bt_view.setTypeface(fontAwesomeFont);
            holder.bt_buy.setTypeface(fontAwesomeFont);
            holder.bt_view.setText(context.getString(R.string.font_awesome_view_icon));
            holder.bt_buy.setText(context.getString(R.string.font_awesome_creditcard_icon));

            //User can buy if he has no offer, has the cash available, has squad available and is not the seller
            userCanBuy = true;
            if (hasOffer){
                userCanBuy = false;
            }
            // A price equal to the cash still allows buying; e.g. cash 2,000,000 against a value
            // of 2,500,000 disables the button.
            if (user_cash < playerValues.get(transfers.get(position).getId_player())){
                userCanBuy = false;
            }
            // A squad of 25 or more players blocks every purchase.
            if (numPlayers >= 25){
                userCanBuy = false;
            }
            // user_id is compared with the seller's team id, so the user's own listed players
            // cannot be bought.
            if (user_id == transfers.get(position).getId_team_seller()){
                userCanBuy = false;
            }

            // A disabled row gets the grey drawable and is made non-clickable; no buy listener is
            // attached for it further down.
            if (!userCanBuy){
                holder.bt_buy.setBackground(ContextCompat.getDrawable(context,R.drawable.circletextview_32dp_disabled));
                holder.bt_buy.setClickable(false);
            }
            else {
                holder.bt_buy.setBackground(ContextCompat.getDrawable(context,R.drawable.circletextview_32dp_primarydark));
                holder.bt_buy.setClickable(true);
            }

            //Set player position
            if (playerPosIds.get(transfers.get(position).getId_player())==0){
                holder.playerPos.setText( context.getString(R.string.Goalkeeper) );
            }
            else if (playerPosIds.get(transfers.get(position).getId_player())==1){
                holder.playerPos.setText(context.getString(R.string.Defender));
            }
            else if (playerPosIds.get(transfers.get(position).getId_player())==2){
                holder.playerPos.setText(context.getString(R.string.Midfielder));
            }
            else {
                holder.playerPos.setText(context.getString(R.string.Forward));
            }

            // The listener captures this row's final position and opens the player's profile with
            // the player_id extra.
            holder.bt_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PlayerProfile.class);
                    intent.putExtra("player_id",transfers.get(position).getId_player());
                    context.startActivity(intent);
                }
            });

            // The confirmation dialog is wired only for rows that passed every buy check above.
            if (userCanBuy) {
                holder.bt_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(context.getString(R.string.Alert));
                        // The message is the player's name placed between two string resources.
                        builder.setMessage(context.getString(R.string.Transfercentre_areyousure)
                                + playersNames.get(transfers
                                .get(position).getId_player()) + context.getString(R.string.Transfercentre_areyousure2));

                        builder.setNegativeButton(context.getString(R.string.No), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                        builder.setPositiveButton(context.getString(R.string.Yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                //Check if it is GK
                                if (playerPosIds.get(transfers.get(position).getId_player()) == 0) {
                                    Intent intent = new Intent(context, PlayerNegotiations_GK.class);
                                    intent.putExtra("player_id", transfers.get(position).getId_player());
                                    context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(context, PlayerNegotiations.class);
                                    intent.putExtra("player_id", transfers.get(position).getId_player());
                                    context.startActivity(intent);
                                }
                            }
                        });

                        // Not cancelable, so the dialog closes only through the Yes or No buttons,
                        // not through the back key or a touch outside it.
                        builder.setCancelable(false);

                        AlertDialog alertFinish = builder.create();
                        alertFinish.show();
                    }
                });
            }
        }
        else {

            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The placeholder layout is inflated fresh on each call, with no holder or tag.
            convertView = mInflater.inflate(R.layout.fragment_market_market_frag_listview2, parent, false);

            //Resize layout to fit parent
            convertView.getLayoutParams().height = parent.getHeight() / getCount();
            convertView.requestLayout();

        }

        return convertView;
    }
}
