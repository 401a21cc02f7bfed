package com.bratatec.btm.bethemanager2018;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Toast;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.TimerTask;

public class MatchDiv extends AppCompatActivity implements View.OnClickListener{

    private int id_user;
    private Match matchUser;
    private int week = 0;
    private int div = 0;
    private int idPlayer = 0;

    /**
     * The two lists arrive holding ids for getPlayers, are cleared and refilled with positions in
     * the in-match lists, and are left empty on return. Each entry of the lineup list is paired
     * with the entry at the same place in the subs list, so the subs list must have at least as
     * many entries.
     */
    private void commitChanges (ArrayList<Integer> indexLineUpChosen, ArrayList<Integer> indexSubsChosen, boolean isHome){

        ArrayList<Player> eleven_old;
        if (isHome){

            SQLHandler_player db_player_ = new SQLHandler_player(this);
            eleven_old = db_player_.getPlayers(indexSubsChosen);
            ArrayList<Player> eleven_new = db_player_.getPlayers(indexLineUpChosen);
            indexSubsChosen.clear();
            indexLineUpChosen.clear();
            for(int i = 0; i < eleven_new.size(); i++){
                for(int x = 0; x < matchUser.getActualEleven_home().size(); x++){
                    if(((Player) matchUser.getActualEleven_home().get(x)).getId_jog() == eleven_new.get(i).getId_jog()){
                        indexLineUpChosen.add(x);
                    }
                }
                for(int x = 0; x < matchUser.getSubs_home().size(); x++){
                    if(((Player) matchUser.getSubs_home().get(x)).getId_jog() == eleven_old.get(i).getId_jog()){
                        indexSubsChosen.add(x);
                    }
                }

            }

            // The lists are sorted ascending so that remove(index - i) works: each earlier removal
            // shifts later positions down by one. For example, positions 2, 5 and 7 are removed as
            // 2, 4 and 5.
            Collections.sort(indexLineUpChosen);
            Collections.sort(indexSubsChosen);
            for(int i = 0; i < indexLineUpChosen.size(); i++){
                // The Integer minus i gives an int, so remove(int) removes by position, not by
                // value.
                matchUser.getActualEleven_home().remove((indexLineUpChosen.get(i))-i);
            }

            // Incoming players are added before anyone leaves the subs list, so the sorted
            // positions still point at the right bench players. Each one is read again through
            // getPlayerByID, so the connection must stay open until this loop ends.
            for(int i = 0; i < indexSubsChosen.size(); i++){
                Player aneirizme = db_player_.getPlayerByID(((Player) matchUser.getSubs_home().get(indexSubsChosen.get(i))).getId_jog());
                matchUser.getActualEleven_home().add(aneirizme);
            }
            db_player_.close();
            for(int i = 0; i < indexSubsChosen.size(); i++){
                matchUser.getSubs_home().remove((indexSubsChosen.get(i))-i);
            }
            Comparator<Player> PosComparator = new Comparator() {
                @Override
                public int compare(Object a, Object b) {
                    Player aa = ((Player) a);
                    Player bb = ((Player) b);
                    return aa.getPosicao_id()-bb.getPosicao_id();
                }
            };

            Comparator<Player> PlayerComparator = new Comparator() {
                @Override
                public int compare(Object a, Object b) {
                    Player aa = ((Player) a);
                    Player bb = ((Player) b);
                    if(aa.getPosicao_id() == bb.getPosicao_id())
                        return aa.getName().compareTo(bb.getName());
                    return 0;
                }
            };
            //Posições
            Collections.sort(matchUser.getActualEleven_home(), PosComparator);
            //Nomes
            Collections.sort(matchUser.getActualEleven_home(), PlayerComparator);


            indexSubsChosen.clear();
            indexLineUpChosen.clear();

        }else{

            SQLHandler_player db_player_ = new SQLHandler_player(this);
            eleven_old = db_player_.getPlayers(indexSubsChosen);
            ArrayList<Player> eleven_new = db_player_.getPlayers(indexLineUpChosen);
            indexSubsChosen.clear();
            indexLineUpChosen.clear();
            for(int i = 0; i < eleven_new.size(); i++){
                for(int x = 0; x < matchUser.getActualEleven_away().size(); x++){
                    if(((Player) matchUser.getActualEleven_away().get(x)).getId_jog() == eleven_new.get(i).getId_jog()){
                        indexLineUpChosen.add(x);
                    }
                }
                for(int x = 0; x < matchUser.getSubs_away().size(); x++){
                    if(((Player) matchUser.getSubs_away().get(x)).getId_jog() == eleven_old.get(i).getId_jog()){
                        indexSubsChosen.add(x);
                    }
                }

            }

            // Same shifting rule as the home branch: after sorting, each removal moves later
            // positions down by one.
            Collections.sort(indexLineUpChosen);
            Collections.sort(indexSubsChosen);
            for(int i = 0; i < indexLineUpChosen.size(); i++){
                matchUser.getActualEleven_away().remove((indexLineUpChosen.get(i))-i);
            }

            // As in the home branch, players are added from the bench before it shrinks, while the
            // connection is still open.
            for(int i = 0; i < indexSubsChosen.size(); i++){
                Player aneirizme = db_player_.getPlayerByID(((Player) matchUser.getSubs_away().get(indexSubsChosen.get(i))).getId_jog());
                matchUser.getActualEleven_away().add(aneirizme);
            }
            db_player_.close();
            for(int i = 0; i < indexSubsChosen.size(); i++){
                matchUser.getSubs_away().remove((indexSubsChosen.get(i))-i);
            }
            Comparator<Player> PosComparator = new Comparator() {
                @Override
                public int compare(Object a, Object b) {
                    Player aa = ((Player) a);
                    Player bb = ((Player) b);
                    return aa.getPosicao_id()-bb.getPosicao_id();
                }
            };

            Comparator<Player> PlayerComparator = new Comparator() {
                @Override
                public int compare(Object a, Object b) {
                    Player aa = ((Player) a);
                    Player bb = ((Player) b);
                    if(aa.getPosicao_id() == bb.getPosicao_id())
                        return aa.getName().compareTo(bb.getName());
                    return 0;
                }
            };
            //Posições
            Collections.sort(matchUser.getActualEleven_away(), PosComparator);
            //Nomes
            Collections.sort(matchUser.getActualEleven_away(), PlayerComparator);


            indexSubsChosen.clear();
            indexLineUpChosen.clear();
        }


    }

    private void goToPosMatch(){
        Intent go_PosMatchFixtures = new Intent(this, PosMatchFixtures.class);
        go_PosMatchFixtures.putExtra("div_user", div);
        go_PosMatchFixtures.putExtra("week", week);
        go_PosMatchFixtures.putExtra("idPlayer", idPlayer);
        startActivity(go_PosMatchFixtures);
        // finish() takes this match screen off the back stack.
        finish();
    }

    @Override
    public void onBackPressed() {

        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The user's side is whichever team has id_home equal to id_user. Otherwise the user is
        // treated as away.
        boolean isHome = false;
        if(matchUser.getId_home() == id_user){
            isHome = true;
        }
        SQLHandler_matchSubs get_name_subs = new SQLHandler_matchSubs(MatchDiv.this);
        matchUser.setName_home(get_name_subs.getHomeName());
        matchUser.setName_away(get_name_subs.getAwayName());
        matchUser.setnSubs_home(get_name_subs.getSubsHome());
        matchUser.setnSubs_away(get_name_subs.getSubsAway());
        get_name_subs.close();
        //Verificar se há alterações
        SQLHandler_matchSubs_commit bd_commitChanges = new SQLHandler_matchSubs_commit(MatchDiv.this);
        // Substitutions saved in the commit table are applied only when it has rows, after names
        // and sub counts have been loaded.
        if(bd_commitChanges.getCount()>0){
            //siginifica que tem de ser feito alterações
            commitChanges(bd_commitChanges.getIndexLineUpChosen(), bd_commitChanges.getIndexSubsChosen(), isHome);
        }
        bd_commitChanges.close();
        SQLhandler_matchStrategy stratDB = new SQLhandler_matchStrategy(MatchDiv.this);
        // The stored user strategy is applied only to the user's side.
        if(isHome){
            matchUser.setId_passingStyle_home(stratDB.getPassingStyle_user());
            matchUser.setId_playingStyle_home(stratDB.getPlayingStyle_user());
            matchUser.setId_aggressiveness_home(stratDB.getAggressiveness_user());
        }else{
            matchUser.setId_passingStyle_away(stratDB.getPassingStyle_user());
            matchUser.setId_playingStyle_away(stratDB.getPlayingStyle_user());
            matchUser.setId_aggressiveness_away(stratDB.getAggressiveness_user());
        }
        stratDB.close();

    }

    public class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... params) {

            long startTime = System.nanoTime();

            updateGames();

            long difference = System.nanoTime() - startTime;
            System.out.println("------------");
            System.out.println("------------");
            // Integer division gives whole seconds, so 2.7e9 ns prints 2.
            System.out.println(difference/1000000000);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The activity can be destroyed while updateGames runs. Returning early avoids
            // touching its dialog or starting a new screen from it.
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();
            goToPosMatch();
        }
    }

    private class MyTimerTask extends TimerTask {
        public void run() {
            // TimerTask runs on the timer thread, so the progress update is sent to the UI thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    updateProgressTimer();
                }
            });
        }
    }

    public class ProgressBarAnimation extends Animation {
        private RingProgressBar progressBar;
        private float from;
        private float  to;

        public ProgressBarAnimation(RingProgressBar progressBar, float from, float to) {
            super();
            this.progressBar = progressBar;
            this.from = from;
            this.to = to;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear step between from and to. For example, 20 to 80 at time 0.5 gives 50. The
            // cast drops the fraction.
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);
        }

    }
}
