/*
 * Shows one team's lineup screen: onCreateView loads the team's goalkeepers, field players and
 * full squad from the player database, sorts them, fills three lists through their adapters and
 * shows the team name and badge. checkLineup then matches those players against the slot-to-player
 * map from the lineup database. For each section it updates the count, the check icon and the edit
 * button's visibility, along with the reserve count, and it averages the field starters' defence,
 * passing, attack and skill. A background thread then sends a tick message every 20 ms, and
 * mHandler raises each ring and label by one until it reaches its average. onStart and onResume
 * repeat the lineup check and rebuild the adapters, so edits made in the screens the buttons open
 * appear on return.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

//Classe para configuração do FRAGMENTO
public class Squad_lineup_frag extends Fragment{

    protected TextView numGK,numGK_icon,numFP,numFP_icon,numSUB,numSUB_icon,numRESERVES,teamName;
    protected Button bt_editGK, bt_editFP, bt_editSUB;
    protected ImageView teamBadge;
    private ListView listviewGK;
    private ExpandableHeightListView listviewFP, listviewSUB;
    /**
     * Counts filled in by checkLineup: goalkeeper starters, field starters, substitutes, and squad
     * players matched to none of the checked slots.
     */
    private int nGK = 0, nFP = 0, nSUB = 0, nRESERVES = 0;
    /**
     * Lineup slot number to player id, reloaded from the database by each checkLineup call.
     */
    private HashMap<Integer, Integer> lineup;
    private ArrayList<Player> goalkeepers = new ArrayList<Player>();
    private ArrayList<Player> fieldplayers = new ArrayList<Player>();
    private ArrayList<Player> allplayers = new ArrayList<Player>();

    private Squad_lineup_frag_gkadapter myCustomAdapterGK = null;
    private Squad_lineup_frag_fpadapter myCustomAdapterFP = null;
    private Squad_lineup_frag_subadapter myCustomAdapterSUB = null;

    protected RingProgressBar defRING, passRING, atkRING, sklRING;
    protected TextView def_label, pass_label, atk_label, skl_label;
    /**
     * Hold the sums of the field starters' ratings during the loop in checkLineup, then their
     * rounded averages, which are the targets the rings climb to.
     */
    int percent_def = 0, percent_pass = 0, percent_atk = 0, percent_skl = 0;
    /**
     * Values each ring shows so far; reset to 0 by checkLineup and raised by one per handler
     * message.
     */
    int progress_current_def = 0,progress_current_pass = 0,progress_current_atk = 0,progress_current_skl = 0;
    /**
     * Highest of the four averages, which sets how many tick messages the animation thread sends.
     */
    int max_progress = 0;


    /**
     * Returns a fragment with no arguments; onCreateView reads team_id from getArguments, so a
     * Bundle holding that key must be set before the view is created, or the bundle is null and
     * getInt fails.
     */
    public static Squad_lineup_frag newInstance() {
        Squad_lineup_frag fragmentFirst = new Squad_lineup_frag();

        return fragmentFirst;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //Obter INFO via BUNDLE (para saber a equipa)
        Bundle bundle = this.getArguments();
        int teamID = bundle.getInt("team_id");

        // Obter dados dos jogadores da BD (sql) -> para mostrar na SQUAD LINE UP
        SQLHandler_player myDB = new SQLHandler_player(getActivity());
        // The three lists are loaded once per view creation; later checkLineup calls reuse them
        // and reload only the lineup map.
        goalkeepers = myDB.getGoalkeepers(teamID);
        fieldplayers = myDB.getFieldPlayers(teamID);
        allplayers = myDB.getPlayers(teamID);
        myDB.close();

        //Ordenar jogadores ->  by POS and NAME
        Comparator posComparator = new Comparator()
        {
            public int compare(Object o1, Object o2) {
                Player p1 = (Player)o1;
                Player p2 = (Player)o2;
                // Ascending position id, computed by subtraction.
                return p1.getPosicao_id()-p2.getPosicao_id();
            }};

        Comparator nameComparator = new Comparator()
        {
            public int compare(Object o1, Object o2) {
                Player p1 = (Player)o1;
                Player p2 = (Player)o2;
                // Orders by name only within the same position and calls players in different
                // positions equal.
                if (p1.getPosicao_id() == p2.getPosicao_id()) return p1.getName().compareTo(p2.getName());
                return 0;
            }};

        Collections.sort(fieldplayers,posComparator);
        // Collections.sort is stable, so pairs this comparator calls equal keep their relative
        // order from the position pass.
        Collections.sort(fieldplayers,nameComparator);

        Collections.sort(allplayers,posComparator);
        Collections.sort(allplayers,nameComparator);

        // Goalkeepers get only the name pass.
        Collections.sort(goalkeepers,nameComparator);


        //Typeface para ícones
        Typeface fontAwesomeFont = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");


        //Ligar LAYOUT -> FRAGMENT - Squad LineUP (tem 3 ListViews -> FRAG GK, FRAG FP, FRAG SUB ;)
        View fragmentView = inflater.inflate(R.layout.fragment_squad_lineup_frag, container, false);

        teamName = (TextView) fragmentView.findViewById(R.id.lineup_TeamName);
        teamBadge = (ImageView) fragmentView.findViewById(R.id.lineup_teamBadge);

        numGK = (TextView) fragmentView.findViewById(R.id.numGK);
        numGK_icon = (TextView) fragmentView.findViewById(R.id.numGK_icon);
        numGK_icon.setTypeface(fontAwesomeFont);

        numFP = (TextView) fragmentView.findViewById(R.id.numFP);
        numFP_icon = (TextView) fragmentView.findViewById(R.id.numFP_icon);
        numFP_icon.setTypeface(fontAwesomeFont);

        numSUB = (TextView) fragmentView.findViewById(R.id.numSUB);
        numSUB_icon = (TextView) fragmentView.findViewById(R.id.numSUB_icon);
        numSUB_icon.setTypeface(fontAwesomeFont);

        numRESERVES = (TextView) fragmentView.findViewById(R.id.numRESERVES);

        bt_editGK=(Button) fragmentView.findViewById(R.id.bt_lineup_editGK);
        bt_editGK.setTypeface(fontAwesomeFont);
        // Label text followed by a glyph that the FontAwesome typeface draws as the edit icon.
        bt_editGK.setText(getResources().getString(R.string.bt_edit2) + getActivity().getString(R.string.font_awesome_edit_icon));

        bt_editFP=(Button) fragmentView.findViewById(R.id.bt_lineup_editFP);
        bt_editFP.setTypeface(fontAwesomeFont);
        bt_editFP.setText(getResources().getString(R.string.bt_edit2) + getActivity().getString(R.string.font_awesome_edit_icon));

        bt_editSUB=(Button) fragmentView.findViewById(R.id.bt_lineup_editSUB);
        bt_editSUB.setTypeface(fontAwesomeFont);
        bt_editSUB.setText(getResources().getString(R.string.bt_edit2) + getActivity().getString(R.string.font_awesome_edit_icon));

        //Progress Bar StarTeam
        defRING = (RingProgressBar) fragmentView.findViewById(R.id.lineup_progress_bar_def);
        passRING = (RingProgressBar) fragmentView.findViewById(R.id.lineup_progress_bar_pass);
        atkRING = (RingProgressBar) fragmentView.findViewById(R.id.lineup_progress_bar_atk);
        sklRING = (RingProgressBar) fragmentView.findViewById(R.id.lineup_progress_bar_skl);

        def_label = (TextView) fragmentView.findViewById(R.id.lineup_avg_def);
        pass_label = (TextView) fragmentView.findViewById(R.id.lineup_avg_pass);
        atk_label = (TextView) fragmentView.findViewById(R.id.lineup_avg_datk);
        skl_label = (TextView) fragmentView.findViewById(R.id.lineup_avg_skl);


        //OnClick listeners dos 3 botões
        bt_editGK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), Squad_lineup_addGK.class);
                // Passes the team id under the key id_user, taken from the first goalkeeper;
                // checkLineup leaves this button visible only after finding a goalkeeper starter,
                // which needs a non-empty list.
                i.putExtra("id_user",goalkeepers.get(0).getId_team());
                getActivity().startActivity(i);
            }
        });

        bt_editFP.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), Squad_lineup_addFP.class);
                i.putExtra("id_user",fieldplayers.get(0).getId_team());
                getActivity().startActivity(i);
            }
        });

        bt_editSUB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), Squad_lineup_addSUB.class);
                // The substitute editor also takes the team id from the first field player.
                i.putExtra("id_user",fieldplayers.get(0).getId_team());
                getActivity().startActivity(i);
            }
        });


    //Preparar ADAPTERS + ListViews para os vários jogadores: GK, FP e SUB
    //-----------------------
    //Listview dos GKs
    listviewGK = (ListView) fragmentView.findViewById(R.id.listView_lineup_gk);
    myCustomAdapterGK = new Squad_lineup_frag_gkadapter(getActivity(), goalkeepers);
    listviewGK.setAdapter(myCustomAdapterGK);
    //-----------------------
    //Listview dos FPs
    listviewFP = (ExpandableHeightListView) fragmentView.findViewById(R.id.listView_lineup_fp);
    myCustomAdapterFP = new Squad_lineup_frag_fpadapter(getActivity(), fieldplayers);
    listviewFP.setAdapter(myCustomAdapterFP);
    // setExpanded makes these lists measure their full content height instead of scrolling inside
    // the screen.
    listviewFP.setExpanded(true);
    //-----------------------
    //Listview de TODOS os jogadores
    listviewSUB = (ExpandableHeightListView) fragmentView.findViewById(R.id.listView_lineup_sub);
    // The substitute adapter receives the whole squad, goalkeepers included.
    myCustomAdapterSUB = new Squad_lineup_frag_subadapter(getActivity(), allplayers);
    listviewSUB.setAdapter(myCustomAdapterSUB);
    listviewSUB.setExpanded(true);
    //-----------------------

    //Chamada da função para avaliar a escalação
    checkLineup();

        //Colocar o nome equipa e escudo
        setTeamNameAndBadge(getActivity(), teamID);


	return fragmentView;
	}

//FUNÇÃO para ver os jogadores selecionados para a equipa principal
private void checkLineup() {

    // Counters and sums are reset because checkLineup runs on every start and resume; without
    // this, totals would pile up across calls.
    nGK = 0;
    nFP = 0;
    nSUB = 0;
    percent_def = 0;
    percent_pass = 0;
    percent_atk = 0;
    percent_skl = 0;
    progress_current_def = 0;
    progress_current_pass = 0;
    progress_current_atk = 0;
    progress_current_skl = 0;

    // Reserves start at the squad size and lose one per slot match below; e.g. 3 goalkeepers and
    // 20 field players with 1, 10 and 7 matches leave 23 - 18 = 5.
    nRESERVES = goalkeepers.size() + fieldplayers.size();


    // Obter LINE UP da equipa
    SQLHandler_lineup myDB = new SQLHandler_lineup(getActivity());
    lineup = myDB.getLineup();
    myDB.close();

    //verificar que titulares temos - por POS
    for (int i = 0; i < goalkeepers.size(); i++) {
        // Only slot 1 is checked for goalkeepers.
        if (goalkeepers.get(i).getId_jog() == lineup.get(1)) {
            nGK++;
            nRESERVES--;
        }
    }
    numGK.setText(Integer.toString(nGK));
    // INVISIBLE rather than GONE, so the layout keeps the button's space.
    if (nGK == 0) bt_editGK.setVisibility(View.INVISIBLE);
    else bt_editGK.setVisibility(View.VISIBLE);


    //verificar que titulares temos - por POS
    for (int i = 0; i < fieldplayers.size(); i++) {

        // Field starters are searched in slots 1 to 11, and each match adds that player's current
        // ratings to the four sums.
        for (int x = 1; x <= 11; x++) {
            if (fieldplayers.get(i).getId_jog() == lineup.get(x)) {
                nFP++;
                nRESERVES--;

                //MEDIA DEF, PASS, ATK, SKL da EQUIPA TITULAR
                percent_def = percent_def + fieldplayers.get(i).getDefence_now();
                percent_pass = percent_pass + fieldplayers.get(i).getPassing_now();
                percent_atk = percent_atk  + fieldplayers.get(i).getAttacking_now();
                percent_skl = percent_skl  + fieldplayers.get(i).getSkill_now();
            }
        }
    }
    // Shown against 10; the check icon below needs exactly 10.
    numFP.setText(Integer.toString(nFP) + "/10");
    if (nFP == 0) bt_editFP.setVisibility(View.INVISIBLE);
    else bt_editFP.setVisibility(View.VISIBLE);


    for (int i = 0; i < allplayers.size(); i++) {

        //verificar que suplentes temos - por POS
        for (int x = 12; x <= 18; x++) {
            // Slots 12 to 18 are the seven substitute places, searched across the whole squad.
            if (allplayers.get(i).getId_jog() == lineup.get(x)) {
                nSUB++;
                nRESERVES--;
            }
        }
    }
    // Shown against 7; the check icon below needs exactly 7.
    numSUB.setText(Integer.toString(nSUB) + "/7");
    if (nSUB == 0) bt_editSUB.setVisibility(View.INVISIBLE);
    else bt_editSUB.setVisibility(View.VISIBLE);


    numRESERVES.setText(Integer.toString(nRESERVES));

    //Mostrar icones de FALHA ou SUCESSO
    if (nGK == 1) numGK_icon.setText(R.string.font_awesome_check_icon);
    else numGK_icon.setText("-");

    // A check glyph appears only at exactly one goalkeeper, ten field starters or seven
    // substitutes; any other count shows a dash.
    if (nFP == 10) numFP_icon.setText(R.string.font_awesome_check_icon);
    else numFP_icon.setText("-");

    if (nSUB == 7) numSUB_icon.setText(R.string.font_awesome_check_icon);
    else numSUB_icon.setText("-");

    //Colocar a 0 as barras das médias das linhas

    def_label.setText(Integer.toString(progress_current_def));
    // The labels show the freshly reset 0 so the count-up visibly starts from zero.
    pass_label.setText(Integer.toString(progress_current_pass));
    atk_label.setText(Integer.toString(progress_current_atk));
    skl_label.setText(Integer.toString(progress_current_skl));

    // The sums are averaged over the field starters actually found and rounded to the nearest
    // integer: a sum of 745 over 10 players gives 75, and 5 players summing 350 give 70.
    float starters = Math.max(nFP, 1);
    // With no field starters the divisor is 1 and every sum is 0, so all averages and max_progress
    // are 0 and the animation thread sends no messages.
    percent_def = Math.round(percent_def/starters);
    percent_pass = Math.round(percent_pass/starters);
    percent_atk = Math.round(percent_atk/starters);
    percent_skl = Math.round(percent_skl/starters);

    //Valor da MAX BARS (STARTeam)
    max_progress =  Math.max(Math.max(Math.max(percent_def, percent_pass), percent_atk), percent_skl);


    //Colocar em movimento as barras do STARTeam
    new Thread(new Runnable() {
        @Override
        public void run() {
        // Sends max_progress tick messages 20 ms apart, so 75 ticks take about 1.5 s; the thread
        // touches no views, leaving that to mHandler.
        for (int status = 0; status < max_progress; status +=1) {
                try {
                    Thread.sleep(20L);
                    mHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    // An interrupt skips that tick's message and the loop carries on.
                    e.printStackTrace();
                        }
                    }
                }}).start();
    }


    //Função HANDLER para atualizar a MediaSTARTEAM
    private Handler mHandler = new Handler() {

        // Built with the no-argument constructor in a field initializer, the handler uses the
        // Looper of the thread that constructs the fragment, so these view updates run there and
        // not on the animation thread. Each message 0 raises every ring still below its average by
        // one, so rings with lower averages stop early, and extra ticks from overlapping threads
        // change nothing once all targets are met.
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    //def
                    if(progress_current_def < percent_def ){

                        progress_current_def += 1;
                        defRING.setProgress(progress_current_def);
                        def_label.setText(Integer.toString(progress_current_def));
                        // A listener whose completion callback does nothing is registered again on
                        // each step.
                        defRING.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                            @Override
                            public void progressToComplete() {
                            }
                        });
                    }
                    //pass
                    if(progress_current_pass < percent_pass ){

                        progress_current_pass+=1;
                        passRING.setProgress(progress_current_pass);
                        pass_label.setText(Integer.toString(progress_current_pass));
                        passRING.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                            @Override
                            public void progressToComplete() {
                            }
                        });
                    }
                    //atk
                    if(progress_current_atk < percent_atk ){

                        progress_current_atk += 1;
                        atkRING.setProgress(progress_current_atk);
                        atk_label.setText(Integer.toString(progress_current_atk));
                        atkRING.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                            @Override
                            public void progressToComplete() {
                            }
                        });
                    }
                    //skl
                    if(progress_current_skl < percent_skl ){

                        progress_current_skl += 1;
                        sklRING.setProgress(progress_current_skl);
                        skl_label.setText(Integer.toString(progress_current_skl));
                        sklRING.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                            @Override
                            public void progressToComplete() {
                            }
                        });
                    }
                    break;
                default:
                    // Do nothing
                    break;
            }
        }
    };

    //Colocar o nome e escudo da equipa
    private void setTeamNameAndBadge(Context c, int teamID) {

        //SQL - get NAME/BADGE TEAM
        SQLHandler_team myDB = new SQLHandler_team(c);
        String nameTeam = myDB.getTeamNameByID(teamID);
        // idTeam holds a drawable resource name, resolved to an id below.
        String idTeam = myDB.getTeamBadgeByID(teamID);
        myDB.close();

        Resources res = c.getResources();
        // getIdentifier returns 0 when the app package has no drawable of that name, and
        // getDrawable then throws Resources.NotFoundException, so each team's badge value needs a
        // matching drawable.
        Drawable drawable = res.getDrawable(res.getIdentifier(idTeam, "drawable", c.getPackageName()));

        teamBadge.setImageDrawable(drawable);
        teamName.setText(nameTeam);

    }

//Função para UPDATE do state
    @Override
    public void onResume(){
        super.onResume();  // Always call the superclass method first

        // Only the lineup map is reloaded; the player lists stay as loaded in onCreateView. New
        // adapters are built because the field-player adapter reads its starters only in its
        // constructor, so reusing it would keep showing the old lineup.
        checkLineup();


        myCustomAdapterGK = new Squad_lineup_frag_gkadapter(getActivity(), goalkeepers);
        listviewGK.setAdapter(myCustomAdapterGK);
        myCustomAdapterGK.notifyDataSetChanged();

        myCustomAdapterFP = new Squad_lineup_frag_fpadapter(getActivity(), fieldplayers);
        listviewFP.setAdapter(myCustomAdapterFP);
        myCustomAdapterFP.notifyDataSetChanged();

        myCustomAdapterSUB = new Squad_lineup_frag_subadapter(getActivity(), allplayers);
        listviewSUB.setAdapter(myCustomAdapterSUB);
        myCustomAdapterSUB.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Same refresh as onResume; since onStart comes before onResume, each return to the screen
        // refreshes twice.
        checkLineup();

        myCustomAdapterGK = new Squad_lineup_frag_gkadapter(getActivity(), goalkeepers);
        listviewGK.setAdapter(myCustomAdapterGK);
        myCustomAdapterGK.notifyDataSetChanged();

        myCustomAdapterFP = new Squad_lineup_frag_fpadapter(getActivity(), fieldplayers);
        listviewFP.setAdapter(myCustomAdapterFP);
        myCustomAdapterFP.notifyDataSetChanged();

        myCustomAdapterSUB = new Squad_lineup_frag_subadapter(getActivity(), allplayers);
        listviewSUB.setAdapter(myCustomAdapterSUB);
        myCustomAdapterSUB.notifyDataSetChanged();

    }
}
