/*
 * Turns a list of TransferCentre entries into transfer-news rows. It looks up names, buying teams,
 * best offers, offer counts and the user's own offers in maps keyed by player id or team id.
 * getCount and getView work together so an empty list still gives one row, drawn from a separate
 * placeholder layout. For each real row, getView uses the player's best offer to choose between an
 * offer story and a no-offer story, joining localized string pieces with looked-up names and
 * amounts formatted as whole numbers.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class PosMatchNews_transferAdapter extends ArrayAdapter<TransferCentre> {
	private final Context context;
	private ArrayList<TransferCentre> uniqueTansfers = new ArrayList<TransferCentre>();
	private HashMap<Integer, String> playersNames = new HashMap<Integer, String>();
	private HashMap<Integer, String> teamNames = new HashMap<Integer, String>();
	private HashMap<Integer, Integer> idTeamBuyers = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> maxOffers = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> nOffers = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> userOffers = new HashMap<Integer, Integer>();

	private int user_id;

	/**
	 * Passes layout id 0 to the superclass because getView inflates its own layouts. The list and
	 * maps are stored as the same references, so rows show whatever the caller's maps hold when
	 * they are drawn.
	 */
	public PosMatchNews_transferAdapter(Context context, ArrayList<TransferCentre> uniqueTansfers, HashMap<Integer, String> playersNames, HashMap<Integer, String> teamNames, HashMap<Integer, Integer> idTeamBuyers, HashMap<Integer, Integer> maxOffers, HashMap<Integer, Integer> nOffers, HashMap<Integer, Integer> userOffers, int user_id) {
		super(context, 0, uniqueTansfers);
		this.context = context;
		this.uniqueTansfers = uniqueTansfers;
		this.playersNames = playersNames;
		this.teamNames = teamNames;
		this.idTeamBuyers = idTeamBuyers;
		this.maxOffers = maxOffers;
		this.nOffers = nOffers;
		this.userOffers = userOffers;
		this.user_id = user_id;
	}

	/**
	 * Holds a row's two TextViews in the view's tag, so a recycled row does not need findViewById
	 * again.
	 */
	private class ViewHolder {

		TextView title;
		TextView body;

	}

	@Override
	public int getCount() {

		// Returning 1 for an empty list makes the ListView ask for position 0, which getView
		// answers with the placeholder layout.
		if (uniqueTansfers.size() > 0) {

			return uniqueTansfers.size();

		} else {

			return 1;
		}

	}

	@Override
	public long getItemId(int position) {

		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		String title = "";
		String body = "";

		// Whole-number format in the default locale, so an offer of 2500000 prints as 2,500,000
		// with US grouping.
		NumberFormat formatMoney = NumberFormat.getInstance();
		formatMoney.setMaximumFractionDigits(0);
		formatMoney.setMinimumFractionDigits(0);

		if (uniqueTansfers.size() > 0) {

			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = mInflater.inflate(
						R.layout.activity_pos_match_news_transfers_listview,
						parent, false);

				holder = new ViewHolder();

				holder.title = (TextView) convertView
						.findViewById(R.id.news_transfer_title);

				holder.body = (TextView) convertView
						.findViewById(R.id.news_transfer_body);


				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Every player id in the list needs an entry in maxOffers, nOffers, userOffers and
			// idTeamBuyers, because those Integer values are unboxed here and below. A best offer
			// above 0 selects the offer story; 0 or less selects the no-offer story.
			if (maxOffers.get(uniqueTansfers.get(position).getId_player()) > 0) {

				title = playersNames.get(uniqueTansfers.get(position).getId_player()) + context.getString(R.string.news_transfer_title) + teamNames.get(idTeamBuyers.get(uniqueTansfers.get(position).getId_player()));
				holder.title.setText(title);


				body = teamNames.get(uniqueTansfers.get(position).getId_team_seller()) + context.getString(R.string.news_transfer_0) + formatMoney.format(maxOffers.get(uniqueTansfers.get(position).getId_player())) + ". ";
				String txt2 = "";


				// An offer count of 3 gives news_transfer_1 + "3" + news_transfer_2, exactly 1
				// uses the fixed news_transfer_3, and 0 adds nothing.
				if (nOffers.get(uniqueTansfers.get(position).getId_player()) > 1) {
					txt2 = context.getString(R.string.news_transfer_1) + String.valueOf(nOffers.get(uniqueTansfers.get(position).getId_player())) + context.getString(R.string.news_transfer_2);

				} else if (nOffers.get(uniqueTansfers.get(position).getId_player()) == 1) {
					txt2 = context.getString(R.string.news_transfer_3);
				}

				body = body + txt2;

				String txt3 = "";

				// The sentence about the user's bid is added only when another team is the buyer
				// and the user's offer is over 1000, so a user offer of 800 adds nothing.
				if (idTeamBuyers.get(uniqueTansfers.get(position).getId_player()) != user_id && userOffers.get(uniqueTansfers.get(position).getId_player()) > 1000) {
					txt3 = teamNames.get(idTeamBuyers.get(uniqueTansfers.get(position).getId_player())) + context.getString(R.string.news_transfer_4) + teamNames.get(user_id) + context.getString(R.string.news_transfer_5) + formatMoney.format(userOffers.get(uniqueTansfers.get(position).getId_player())) + ".";

				}
				body = body + txt3;

				holder.body.setText(body);


			} else {
				title = context.getString(R.string.news_transfer_6) + playersNames.get(uniqueTansfers.get(position).getId_player());
				holder.title.setText(title);

				body = teamNames.get(uniqueTansfers.get(position).getId_team_seller()) + context.getString(R.string.news_transfer_7) + playersNames.get(uniqueTansfers.get(position).getId_player()) + context.getString(R.string.news_transfer_8);
				holder.body.setText(body);

			}
		}else{
			// The placeholder row is inflated fresh on each call and gets no ViewHolder.
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(
					R.layout.activity_pos_match_news_transfers_listview2,
					parent, false);

		}

		return convertView;
	}



}
