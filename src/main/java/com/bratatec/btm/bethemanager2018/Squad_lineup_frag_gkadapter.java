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

//Classe para configuração da "LINEUP- GK" do FRAGMENTO
public class Squad_lineup_frag_gkadapter extends ArrayAdapter<Player> {

    //Definir dois tipos de View
    private static final int FIRST_TYPE = 0;
    private static final int SECOND_TYPE = 1;

    private final Context context;
    private boolean isGKChoosen=false;
    private HashMap<Integer, Integer> lineup;
    private ArrayList<Player> goalkeepers=new ArrayList<Player>();
    private ArrayList<Player> starters=new ArrayList<Player>();

    public Squad_lineup_frag_gkadapter(Context context, ArrayList<Player> players) {
        super(context, FIRST_TYPE, players);

        this.context = context;
        this.goalkeepers = players;
        checkGKLineup();
    }

    //Função para selecionar TIPO de VIEW
    @Override
    public int getItemViewType(int position) {

        int type = 0;

        // Player row once the goalkeeper slot is filled, otherwise the add-button row.
        if (isGKChoosen) {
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

        if (isGKChoosen) {
            numItems = starters.size();
        } else {
            // With no goalkeeper the list still has one row, so the add button is shown.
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

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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

            holder.fitness.setText(Integer.toString((int) Math.round(starters.get(position).getFitness())) + "%" + " " + context.getString(R.string.font_awesome_fitness_icon));

            // Morale 0.8-1.2 shown as 0-100%, as in the field players' list.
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

            holder.bt_addPlayer.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i = new Intent(context, Squad_lineup_addGK.class);
                    //Passar id_user / id_team
                    i.putExtra("id_user",goalkeepers.get(0).getId_team());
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

    ///VERIFICAR o GR já escolhido -> MostrarLISTA -> semLISTA "+"
    private void checkGKLineup() {

        // Obter LINE UP da equipa
        SQLHandler_lineup myDB = new SQLHandler_lineup(context);
        lineup = myDB.getLineup();
        myDB.close();

        // Slot 1 is the goalkeeper; an empty slot holds 0, which matches no player.
        for(int i = 0; i < goalkeepers.size(); i++) {
            if (goalkeepers.get(i).getId_jog() == lineup.get(1)) {
                starters.add(goalkeepers.get(i));
                isGKChoosen=true;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
