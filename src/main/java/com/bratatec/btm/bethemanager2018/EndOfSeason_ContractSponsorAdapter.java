/*
 * Lists three sponsor offers at the end of a season and lets the player sign one of them. The
 * constructor draws a random contract length for each of the three rows once, so the number shown
 * in a row and the number saved on signing come from the same field. getView fills each row from
 * the matching Contract and wires its sign button to a confirmation dialog. Confirming writes the
 * choice through SQLHandler_team, opens EndOfSeason_End for the same player and finishes the
 * hosting Activity, so the context passed in must be an Activity.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class EndOfSeason_ContractSponsorAdapter extends ArrayAdapter<Contract> {
	private final Context context;
	/**
	 * Holds the list passed to the constructor; rows 0 to 2 are read from it by position.
	 */
	private ArrayList<Contract> contracts = new ArrayList<>();
	/**
	 * Contract lengths in seasons for rows 0, 1 and 2, fixed once by seasonCalculus.
	 */
	private int numSeasons1=0, numSeasons2=0, numSeasons3=0;
	private int id_player=0;

	public EndOfSeason_ContractSponsorAdapter(Context context, ArrayList<Contract> contracts,  int id_player) {

		super(context, 0, contracts);
		this.context = context;
		this.contracts=contracts;
		this.id_player=id_player;

		// Drawn here rather than in getView, so redrawing a row never changes the length the
		// player sees before signing.
		seasonCalculus();
	}

	public int getContractId(int selection){
		return contracts.get(selection).getId_contract();
	}

	/**
	 * Any selection other than 0 or 1, including a negative one, falls through to the third row's
	 * length.
	 */
	public int getNumSeasons(int selection){
		if (selection==0) return numSeasons1;
		else if (selection==1) return numSeasons2;
		else return numSeasons3;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		ViewHolder holder;
		// Two fixed decimals, so a division value of 1.5 shows as 1.50M.
		DecimalFormat precision = new DecimalFormat("0.00");

		// Inflates a row only when there is no recycled view; otherwise it reuses the holder
		// stored in the view's tag and skips the findViewById lookups.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.activity_choose_tvcontract_listview, parent, false);
			holder = new ViewHolder();

			holder.titleNetwork = (TextView) v.findViewById(R.id.tvnetword_title);
			holder.value1 = (TextView) v.findViewById(R.id.value1);
			holder.value2 = (TextView) v.findViewById(R.id.value2);
			holder.value3 = (TextView) v.findViewById(R.id.value3);
			holder.value4 = (TextView) v.findViewById(R.id.value4);
			holder.value5 = (TextView) v.findViewById(R.id.value5);
			holder.value6 = (TextView) v.findViewById(R.id.value6);
			holder.bt_sign = (Button) v.findViewById(R.id.bt_sign_tv);

			v.setTag(holder);
		}
		else {
			holder = (ViewHolder) v.getTag();
		}

		String sponsor= context.getString(R.string.sponsor);
		// Rows are numbered from one for display, so position 0 is titled with index 1.
		holder.titleNetwork.setText(sponsor+ " " +Integer.toString(position+1));
		holder.value1.setText(precision.format(contracts.get(position).getDivision1())+"M");
		holder.value2.setText(precision.format(contracts.get(position).getDivision2())+"M");
		holder.value3.setText(precision.format(contracts.get(position).getDivision3())+"M");
		holder.value4.setText(precision.format(contracts.get(position).getDivision4())+"M");
		holder.value5.setText(precision.format(contracts.get(position).getDivision5())+"M");
		holder.bt_sign.isClickable();
		holder.bt_sign.setTag(position);

		// Picks the length field that matches this row; every position past 1 shows the third
		// value.
		if (position==0) holder.value6.setText("   "+ numSeasons1);
		else if (position==1) holder.value6.setText("   "+ numSeasons2);
		else {
			holder.value6.setText("   " + numSeasons3);
		}

		// The listener is set again on every bind, so a recycled row's button always acts on the
		// position it now shows.
		holder.bt_sign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AlertDialog.Builder alert = new AlertDialog.Builder(context);
				alert.setTitle(context.getString(R.string.Info));	
				alert.setMessage(context.getString(R.string.sponsor_alert) + Integer.toString(position+1) + "?"); 
				alert.setNegativeButton(context.getString(R.string.No), new DialogInterface.OnClickListener() {			    
					@Override
					public void onClick(DialogInterface dialog,int which) {
						dialog.cancel();
					}
				});
				alert.setPositiveButton(context.getString(R.string.Yes), new DialogInterface.OnClickListener() {
					@Override 
					public void onClick(DialogInterface dialog,int which) {
						// The contract is saved before the end screen starts, and this activity is
						// then finished so it leaves the back stack.
						updateSponsorContractToUser(position, context);
						Intent intent = new Intent(context,  EndOfSeason_End.class);
						intent.putExtra("user_id",id_player);
						context.startActivity(intent);
						((Activity) context).finish();
					}
				});
				// Not cancelable, so the dialog closes only through Yes or No.
				alert.setCancelable(false);
				AlertDialog button = alert.create();
				button.show();
			}
		});
		return v;
	}

	/**
	 * Each row gets its own draw in [0,1): below 0.40 gives 3 seasons, 0.40 to 0.70 gives 4, 0.70
	 * to 0.85 gives 5 and the rest gives 2, which is 40, 30, 15 and 15 percent; a draw of 0.72
	 * yields 5.
	 */
	private void seasonCalculus(){
		double randomNumber1= Math.random();
		double randomNumber2= Math.random();
		double randomNumber3= Math.random();

		if (randomNumber1<0.40) numSeasons1=3;
		else if (randomNumber1>=0.40 && randomNumber1<0.70) numSeasons1=4;
		else if (randomNumber1>=0.70 && randomNumber1<0.85) numSeasons1=5;
		else numSeasons1=2;

		if (randomNumber2<0.40) numSeasons2=3;
		else if (randomNumber2>=0.40 && randomNumber2<0.70) numSeasons2=4;
		else if (randomNumber2>=0.70 && randomNumber2<0.85) numSeasons2=5;
		else numSeasons2=2;

		if (randomNumber3<0.40) numSeasons3=3;
		else if (randomNumber3>=0.40 && randomNumber3<0.70) numSeasons3=4;
		else if (randomNumber3>=0.70 && randomNumber3<0.85) numSeasons3=5;
		else numSeasons3=2;
	}

	private static class ViewHolder {
		TextView titleNetwork, value1, value2, value3, value4, value5, value6;
		Button bt_sign;
	}

	/**
	 * Passes the player id, the chosen contract's id and that row's season count to the team
	 * table, then closes the handler.
	 */
	private void updateSponsorContractToUser (int selection, Context context){
		SQLHandler_team dbTeam = new SQLHandler_team(context);
		if (selection == 0) {
			dbTeam.updateSponsorcontract(id_player, contracts.get(selection).getId_contract(), numSeasons1);
		} else if (selection == 1) {
			dbTeam.updateSponsorcontract(id_player, contracts.get(selection).getId_contract(), numSeasons2);
		} else  {
			dbTeam.updateSponsorcontract(id_player, contracts.get(selection).getId_contract(), numSeasons3);
		}
		dbTeam.close();
	}

	@Override
	public int getCount(){
		return 3;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
