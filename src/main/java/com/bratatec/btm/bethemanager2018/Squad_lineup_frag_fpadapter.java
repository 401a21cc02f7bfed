/*
 * Shows the players found in a range of lineup slots as rows with position, name, fitness and
 * morale. When none of the given players is in those slots, it shows instead a single row whose
 * button opens the add screen. The constructor reads the lineup map once through checkFPLineup and
 * fills starters and isOneFPChoosen, which getCount, getItemViewType and getView all depend on.
 * Because that result is never recomputed, a changed lineup needs a new adapter, which the lineup
 * fragment builds on start and resume.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

//Classe para configuração da "LINEUP- FPs" do FRAGMENTO
public class Squad_lineup_frag_fpadapter extends ArrayAdapter<Player> {

    //Definir dois tipos de View
    private static final int FIRST_TYPE = 0;
    private static final int SECOND_TYPE = 1;

    private final Context context;
    /**
     * True once any player matches a slot; chooses between player rows and the single add row.
     */
    private boolean isOneFPChoosen=false;
    private HashMap<Integer, Integer> lineup;
    private ArrayList<Player> fieldplayers=new ArrayList<Player>();
    /**
     * Players found in the slot range, in the order of the given list rather than slot order; a
     * player matching two slots would be added twice.
     */
    private ArrayList<Player> starters=new ArrayList<Player>();
    private final int firstSlot, lastSlot;
    private final Class<?> addScreen;

    public Squad_lineup_frag_fpadapter(Context context, ArrayList<Player> players) {
        // Defaults cover slots 2 to 11 and the field-player add screen.
        this(context, players, 2, 11, Squad_lineup_addFP.class);
    }

    /**
     * Lists the players in lineup slots firstSlot to lastSlot; the add row opens addScreen. The
     * goalkeeper and substitute lists are this list over their own slots.
     */
    Squad_lineup_frag_fpadapter(Context context, ArrayList<Player> players, int firstSlot, int lastSlot, Class<?> addScreen) {
        // The resource argument is 0; getView inflates its own layouts, so ArrayAdapter never uses
        // it for rows.
        super(context, FIRST_TYPE, players);

        this.context = context;
        this.fieldplayers = players;
        this.firstSlot = firstSlot;
        this.lastSlot = lastSlot;
        this.addScreen = addScreen;
        // Must run after the slot bounds are assigned, since it reads them.
        checkFPLineup();
    }

    //Função para selecionar TIPO de VIEW
    @Override
    public int getItemViewType(int position) {

        int type = 0;

        // Every row of a given adapter has the same type, chosen by whether any starter exists.
        if (isOneFPChoosen) {
            type = FIRST_TYPE;
        } else {
            type = SECOND_TYPE;
        }
        return type;
    }

    //Função para obter o SIZE da lista
    @Override
    public int getCount() {

        int numItems = 0;

        if (isOneFPChoosen) {
            numItems = starters.size();
        } else {
            // One row for the add button when no starter was found.
            numItems = 1;
        }

        return numItems;
    }

    //Função para aceder a cada ITEM da LISTVIEW/ VIEW - Holder
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        View rowView = convertView;

        ViewHolder holder;

        Typeface fontAwesomeFont = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");

        if (type == FIRST_TYPE) {

            // Rows are inflated only when no recycled view is passed in; the holder stored as the
            // tag spares later findViewById calls.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                //Controlar / otimizar a "inflação", reciclando as views que saem fora do ecra!
                rowView = inflater.inflate(R.layout.fragment_squad_lineup_frag_player_listview, parent, false);

                //cache HOLDER
                holder = new ViewHolder();
                holder.pos = (TextView) rowView.findViewById(R.id.lineup_listview_pos);
                holder.name = (TextView) rowView.findViewById(R.id.lineup_listview_name);
                holder.fitness = (TextView) rowView.findViewById(R.id.lineup_listview_fitness);
                holder.morale = (TextView) rowView.findViewById(R.id.lineup_listview_morale);

                rowView.setTag(holder);


            } else {

                holder = (ViewHolder) rowView.getTag();
            }

            holder.fitness.setTypeface(fontAwesomeFont);
            holder.morale.setTypeface(fontAwesomeFont);

            holder.pos.setText(starters.get(position).getPosicao_description_midresume(context));
            holder.name.setText(starters.get(position).getName());

            // Fitness is rounded to a whole percentage, e.g. 87.6 shows as 88%.
            holder.fitness.setText(Integer.toString((int) Math.round(starters.get(position).getFitness())) + "%" + " " + context.getString(R.string.font_awesome_fitness_icon));

            // Maps morale 0.8 to 0% and 1.2 to 100%: e.g. 1.0 gives (0.2 * 100) / 0.4 = 50; values
            // outside that range give negative or above-100 percentages.
            int morale = (int) Math.round((starters.get(position).getMoral() - 0.8) * 100 / 0.4);
            holder.morale.setText(Integer.toString(morale) + "%" + " " + context.getString(R.string.font_awesome_morale_icon));

        } else if (type == SECOND_TYPE) {
            //Holder
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


                rowView = inflater.inflate(R.layout.fragment_squad_lineup_frag_addplayer_listview, parent, false);

                holder = new ViewHolder();
                holder.bt_addPlayer = (Button) rowView.findViewById(R.id.bt_lineup_addplayer);


                rowView.setTag(holder);
            } else {

                holder = (ViewHolder) rowView.getTag();
            }

            //Editar HOLDER botão ADICIONAR
            holder.bt_addPlayer.setTypeface(fontAwesomeFont);
            holder.bt_addPlayer.setText(context.getString(R.string.bt_addplayers));
            holder.bt_addPlayer.setTypeface(fontAwesomeFont);


            // A new listener is set on each bind, replacing the one from the recycled row.
            holder.bt_addPlayer.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i = new Intent(context, addScreen);
                    //Passar id_user / id_team
                    i.putExtra("id_user",fieldplayers.get(0).getId_team());
                    context.startActivity(i);

                }
            });


        }

        return rowView;
    }

    //ViewHolder
    private class ViewHolder {
        TextView pos, name, fitness, morale;
        Button bt_addPlayer;
    }

    ///VERIFICAR os que já estão ativos -> MostrarLISTA -> semLISTA "+"
    private void checkFPLineup() {

        // Obter LINE UP da equipa
        SQLHandler_lineup myDB = new SQLHandler_lineup(context);
        lineup = myDB.getLineup();
        myDB.close();

        //verificar que titulares temos - por POS
        for(int i = 0; i < fieldplayers.size(); i++) {
            // Inclusive range: each player is compared with every slot from firstSlot to lastSlot.
            for (int x = firstSlot; x <= lastSlot; x++){
                if (fieldplayers.get(i).getId_jog() == lineup.get(x)) {

                    //ADD !FP -> List view STARTERS
                    starters.add(fieldplayers.get(i));
                    // >=1 FP -> MOSTRAR LISTA
                    isOneFPChoosen=true;
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

}
