/*
 * Renders each player as a row with a position badge, name, market value in millions, salary in
 * thousands and an arrow icon. Each figure is divided down, rounded to a whole number, then
 * divided by ten, so the displayed figure carries exactly one decimal.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;

public class Finances_wages_fragAdapter extends ArrayAdapter<Player> {
    private final Context context;
    private ArrayList<Player> players = new ArrayList<>();

    public Finances_wages_fragAdapter(Context context, ArrayList<Player> players) {
        super(context, 0, players);
        this.context = context;
        this.players = players;
    }

    public int getCount() {
        // There is no placeholder row, so an empty player list gives an empty list.
        return players.size();
    }

    private class ViewHolder {
        CircularTextView pos;
        TextView name;
        TextView value;
        TextView salary;
        TextView bt_next;
    }


    public View getView(int position, View convertView, ViewGroup parent) {

        // The icon font is loaded on every getView call and applied to the arrow view.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf" );

        NumberFormat formatter = NumberFormat.getInstance();
        // Exactly one decimal in the default locale, so 2.0 prints as "2.0".
        formatter.setMaximumFractionDigits(1);
        formatter.setMinimumFractionDigits(1);

        final ViewHolder holder;
        if(convertView == null){

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_finances_wages_frag_listview, parent, false);

            holder = new ViewHolder();

            holder.pos = (CircularTextView) convertView.findViewById(R.id.wages_pos_circle);
            holder.name = (TextView) convertView.findViewById(R.id.wages_name);
            holder.value = (TextView) convertView.findViewById(R.id.wages_value);
            holder.salary = (TextView) convertView.findViewById(R.id.wages_salary);
            holder.bt_next = (TextView) convertView.findViewById(R.id.bt_wages_next);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        String icon = context.getString(R.string.font_awesome_rightarrow_icon);

        holder.bt_next.setTypeface(font);
        // The badge style is set on every bind, not only on inflation, so recycled rows look the
        // same.
        holder.pos.setTextColor(ContextCompat.getColor(context, R.color.accent));
        holder.pos.setSolidColor("#FEF5E3");
        holder.pos.setStrokeColor("#C34928");
        holder.pos.setStrokeWidth(1);

        // Round to tenths of millions (value) and tenths of thousands (salary)
        double valor = players.get(position).getValor();
        // For example, a value of 2450000 becomes 24.5, rounds to 25 (Math.round rounds halves up)
        // and shows as "2.5M".
        valor = valor/100000d;
        valor = Math.round(valor);
        double salario = players.get(position).getSalario();
        // For example, a salary of 12340 becomes 123.4, rounds to 123 and shows as "12.3k".
        salario = salario/100d;
        salario = Math.round(salario);

        // The badge text is the position's short description, resolved with this adapter's
        // context.
        holder.pos.setText(players.get(position).getPosicao_description_resume(getContext()));
        holder.name.setText(players.get(position).getName());
        holder.value.setText(formatter.format(valor/10d) + "M");
        holder.salary.setText(formatter.format(salario/10d)+"k");
        holder.bt_next.setText(icon);


        return convertView;

    }
}
