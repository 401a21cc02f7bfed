package com.bratatec.btm.bethemanager2018;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.Toast;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.TimerTask;

public class MatchCup extends AppCompatActivity implements View.OnClickListener {

    private int id_user;

    private Match matchUser;
    private int week = 0;

    private HashMap<Integer, String> teamPrincipalColors;
    private HashMap<Integer, String> teamSecundaryColors;

    protected Button bt_changeLineup, bt_start, bt_changeStrategy;
    private int idPlayer = 0;
    private boolean isPenalties = false;
    private boolean isPenaltiesFinished = false;

    private boolean minutesState = false;
    private int minutes = 0;

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        if(v==bt_changeLineup){
            // A running match clock is paused before leaving for another screen, and the button
            // state is reset.
            if(minutesState){
                timerActionAutomatic();
                minutesState = false;
            }

            ArrayList<Integer> indexLineUpChosenHome = new ArrayList<>();
            ArrayList<Integer> indexLineUpChosenAway = new ArrayList<>();
            ArrayList<Integer> indexSubsChosenHome = new ArrayList<>();
            ArrayList<Integer> indexSubsChosenAway = new ArrayList<>();

            // Away ids are read with the home eleven's index, so both elevens must be the same
            // size.
            for (int i=0; i<matchUser.getActualEleven_home().size(); i++){
                indexLineUpChosenHome.add(matchUser.getActualEleven_home().get(i).getId_jog());
                indexLineUpChosenAway.add(matchUser.getActualEleven_away().get(i).getId_jog());
            }
            for (int i=0; i<matchUser.getSubs_home().size(); i++){
                indexSubsChosenHome.add(matchUser.getSubs_home().get(i).getId_jog());
            }
            for (int i=0; i<matchUser.getSubs_away().size(); i++){
                indexSubsChosenAway.add(matchUser.getSubs_away().get(i).getId_jog());
            }

            SQLHandler_player myDB2 = new SQLHandler_player(this);
            // Players are written back before opening the substitutions screen, so that screen
            // reads the current match state.
            myDB2.updatePlayersMatch(matchUser.getActualEleven_home());
            myDB2.updatePlayersMatch(matchUser.getActualEleven_away());
            myDB2.close();

            Intent intent = new Intent(this, MatchCup_makeSubs.class);

            // Clean actual subs
            SQLHandler_matchSubs myDB = new SQLHandler_matchSubs(this);
            // The table is cleared first so it only ever holds the current match's team names and
            // substitution counts.
            myDB.deleteAll();
            // Add actual subs
            myDB.addSubs(matchUser.getName_home(), matchUser.getName_away(), matchUser.getnSubs_home(), matchUser.getnSubs_away());
            myDB.close();

            intent.putIntegerArrayListExtra("indexLineUpChosenHome", indexLineUpChosenHome);
            intent.putIntegerArrayListExtra("indexLineUpChosenAway", indexLineUpChosenAway);
            intent.putIntegerArrayListExtra("indexSubsChosenHome", indexSubsChosenHome);
            intent.putIntegerArrayListExtra("indexSubsChosenAway", indexSubsChosenAway);
            boolean idIsHome = false;
            if(matchUser.getId_home() == idPlayer)
                idIsHome = true;
            intent.putExtra("minutes",minutes);
            intent.putExtra("goalsH",matchUser.getHome_goals());
            intent.putExtra("goalsA",matchUser.getAway_goals());
            intent.putExtra("idPlayer",idPlayer);
            intent.putExtra("isHome",idIsHome);

            startActivity(intent);
        }
        if(v==bt_changeStrategy){
            if(minutesState){
                timerActionAutomatic();
                minutesState = false;
            }
            Intent intent = new Intent(this, MatchCup_changeStrategy.class);
            intent.putExtra("minutes", minutes);
            intent.putExtra("idPlayer",idPlayer);

            boolean idIsHome = matchUser.getId_home() == id_user;

            SQLhandler_matchStrategy myDB1 = new SQLhandler_matchStrategy(this);
            // The table is cleared so it holds a single strategy row, stored from the user's side
            // first.
            myDB1.deleteAll();
            if(idIsHome)
                myDB1.addStrategy(matchUser.getId_home(), true, matchUser.getId_passingStyle_home(), matchUser.getId_playingStyle_home(), matchUser.getId_aggressiveness_home(), matchUser.getId_passingStyle_away(), matchUser.getId_playingStyle_away(), matchUser.getId_aggressiveness_away());
            else
                myDB1.addStrategy(matchUser.getId_away(), false, matchUser.getId_passingStyle_away(), matchUser.getId_playingStyle_away(), matchUser.getId_aggressiveness_away(), matchUser.getId_passingStyle_home(), matchUser.getId_playingStyle_home(), matchUser.getId_aggressiveness_home());
            myDB1.close();

            // Add actual subs
            SQLHandler_matchSubs myDB = new SQLHandler_matchSubs(this);
            myDB.deleteAll();
            myDB.addSubs(matchUser.getName_home(), matchUser.getName_away(), matchUser.getnSubs_home(), matchUser.getnSubs_away());
            myDB.close();

            startActivity(intent);
        }
        if(v==bt_start){

            if(!isPenaltiesFinished){
                if(minutesState){
                    stopTimer();
                }else{
                    startTimer();
                }

                // This flips the running flag after the clock has been started or stopped above.
                // The label is then chosen from it: start before any minute has played, resume
                // when paused later, stop while running.
                if(!minutesState){
                    minutesState = true;
                }else{
                    minutesState = false;
                }

                if(minutes == 0 && !minutesState){
                    bt_start.setText(getResources().getString(R.string.match_start));
                }else if(minutes > 0 && !minutesState){
                    bt_start.setText(getResources().getString(R.string.match_resume));
                }else{
                    bt_start.setText(getResources().getString(R.string.match_stop));
                }
            }else{
                // Once penalties are finished, the start button runs the remaining game updates
                // and leaves the screen.
                new MyAsyncTask().execute();
            }
        }
       // During penalties the start button is greyed out and made unclickable.
       if(isPenalties){
            bt_start.setTextColor(Color.parseColor("#809b5d"));
            bt_start.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_transparent_disabled));
            bt_start.setClickable(false);
            commentsFill_Penalties(1,true, teamPrincipalColors.get(matchUser.getId_home()),teamSecundaryColors.get(matchUser.getId_home()), teamPrincipalColors.get(matchUser.getId_away()), teamSecundaryColors.get(matchUser.getId_away()),1,1);
        }
    }


    /**
     * Applies a substitution committed on the substitutions screen to the user's side. Outgoing
     * players leave the current eleven, incoming players join it and leave the bench, and the
     * eleven is then reordered by position.
     */
    private void commitChanges(ArrayList<Integer> indexLineUpChosen, ArrayList<Integer> indexSubsChosen, boolean isHome) {
        if(isHome){
            SQLHandler_player myDB = new SQLHandler_player(this);
            ArrayList<Player> playersSubs = myDB.getPlayers(indexSubsChosen);
            ArrayList<Player> playersLineUp = myDB.getPlayers(indexLineUpChosen);

            // The caller's lists are reused. They are emptied here and refilled with list
            // positions in place of player ids.
            indexSubsChosen.clear();
            indexLineUpChosen.clear();

            for(int i=0; i < playersLineUp.size(); i++){
                for (int j=0; j < matchUser.getActualEleven_home().size();j++){
                    if(matchUser.getActualEleven_home().get(j).getId_jog() == playersLineUp.get(i).getId_jog()){
                        indexLineUpChosen.add(j);
                    }
                }

                for (int j=0; j < matchUser.getSubs_home().size();j++){
                    // playersSubs is read with the lineup loop's index, so it must hold at least
                    // as many players as playersLineUp.
                    if(matchUser.getSubs_home().get(j).getId_jog() == playersSubs.get(i).getId_jog()){
                        indexSubsChosen.add(j);
                    }
                }
            }

            Collections.sort(indexLineUpChosen);
            Collections.sort(indexSubsChosen);

            //Actual home eleven change
            for (int i=0; i < indexLineUpChosen.size();i++){
                // The indices are sorted ascending, and each removal shifts later players one
                // place left, so the i-th index is reduced by i. For example, indices [2, 5]
                // remove position 2 and then position 4. Integer minus int yields an int, so this
                // calls remove by position, not remove by object.
                matchUser.getActualEleven_home().remove(indexLineUpChosen.get(i)-i);
            }
            for (int i=0;i<indexSubsChosen.size();i++){
                // The incoming players are read from the subs list before the subs removal loop
                // below runs, so indexSubsChosen still points at the right entries here.
                Player temp = myDB.getPlayerByID(matchUser.getSubs_home().get(indexSubsChosen.get(i)).getId_jog());
                matchUser.getActualEleven_home().add(temp);
            }

            //Actual home subs change
            for (int i=0; i<indexSubsChosen.size(); i++){
                // This uses the same shift as the eleven: removing sorted positions [1, 3] takes
                // out index 1 and then index 2.
                matchUser.getSubs_home().remove(indexSubsChosen.get(i)-i);
            }

            Comparator<Player> comparator = new Comparator<Player>() {
                @Override
                public int compare(Player c1, Player c2) {
                    return c1.getPosicao_id()-c2.getPosicao_id();
                }
            };

            Comparator<Player> secComparator = new Comparator<Player>() {
                @Override
                public int compare(Player c1, Player c2) {
                    if(c1.getPosicao_id()==c2.getPosicao_id())
                        return c1.getName().compareTo(c2.getName());
                    return 0;
                }
            };

            // This orders the eleven by ascending position id.
            Collections.sort(matchUser.getActualEleven_home(), comparator);
            Collections.sort(matchUser.getActualEleven_home(),secComparator);

            indexSubsChosen.clear();
            indexLineUpChosen.clear();

            myDB.close();
        }else{
            SQLHandler_player myDB = new SQLHandler_player(this);
            ArrayList<Player> playersSubs = myDB.getPlayers(indexSubsChosen);
            ArrayList<Player> playersLineUp = myDB.getPlayers(indexLineUpChosen);

            indexSubsChosen.clear();
            indexLineUpChosen.clear();

            for(int i=0; i < playersLineUp.size(); i++){
                for (int j=0; j < matchUser.getActualEleven_away().size();j++){
                    if(matchUser.getActualEleven_away().get(j).getId_jog() == playersLineUp.get(i).getId_jog()){
                        indexLineUpChosen.add(j);
                    }
                }

                for (int j=0; j < matchUser.getSubs_away().size();j++){
                    if(matchUser.getSubs_away().get(j).getId_jog() == playersSubs.get(i).getId_jog()){
                        indexSubsChosen.add(j);
                    }
                }
            }

            Collections.sort(indexLineUpChosen);
            Collections.sort(indexSubsChosen);

            //Actual away eleven change
            for (int i=0; i < indexLineUpChosen.size();i++){
                matchUser.getActualEleven_away().remove(indexLineUpChosen.get(i)-i);
            }
            for (int i=0;i<indexSubsChosen.size();i++){
                Player temp = myDB.getPlayerByID(matchUser.getSubs_away().get(indexSubsChosen.get(i)).getId_jog());
                matchUser.getActualEleven_away().add(temp);
            }

            //Actual away subs change
            for (int i=0; i<indexSubsChosen.size(); i++){
                matchUser.getSubs_away().remove(indexSubsChosen.get(i)-i);
            }

            Comparator<Player> comparator = new Comparator<Player>() {
                @Override
                public int compare(Player c1, Player c2) {
                    return c1.getPosicao_id()-c2.getPosicao_id();
                }
            };

            Comparator<Player> secComparator = new Comparator<Player>() {
                @Override
                public int compare(Player c1, Player c2) {
                    if(c1.getPosicao_id()==c2.getPosicao_id())
                        return c1.getName().compareTo(c2.getName());
                    return 0;
                }
            };

            Collections.sort(matchUser.getActualEleven_away(), comparator);
            Collections.sort(matchUser.getActualEleven_away(), secComparator);

            indexSubsChosen.clear();
            indexLineUpChosen.clear();

            myDB.close();
        }
    }

    /**
     * Runs updateGames off the UI thread while a progress dialog is shown, then moves to the
     * post-match fixtures.
     */
    public class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... params) {
            long startTime = System.nanoTime();
            updateGames();
            long endTime   = System.nanoTime();
            long totalTime = endTime - startTime;
            System.out.println("------------");
            System.out.println("------------");
            // Integer division turns nanoseconds into whole seconds and truncates, so 2.7 s prints
            // as 2.
            System.out.println(totalTime/1000000000);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The activity can be destroyed while the background work runs. Touching the dialog or
            // starting an activity would then act on a dead screen.
            if(isDestroyed())
                return;
            dismissProgressDialog();
            goToPosMatchCup();
        }
    }

    private void goToPosMatchCup() {
        Intent myIntent = new Intent(this, PosMatchCupFixtures.class);
        myIntent.putExtra("week",week);
        startActivity(myIntent);
        // Finishing keeps this match screen out of the back stack.
        this.finish();
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back only shows a message and never leaves the match.
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume(){
        // This runs on return from the substitutions and strategy screens and loads what they
        // stored into the match.
        super.onResume();
        boolean idIsHome = false;
        if(matchUser.getId_home() == id_user)
            idIsHome = true;

        SQLHandler_matchSubs myDB = new SQLHandler_matchSubs(this);
        matchUser.setName_home(myDB.getHomeName());
        matchUser.setName_away(myDB.getAwayName());
        matchUser.setnSubs_home(myDB.getSubsHome());
        matchUser.setnSubs_away(myDB.getSubsAway());
        myDB.close();

        SQLHandler_matchSubs_commit myDB2 = new SQLHandler_matchSubs_commit(this);
        int count = myDB2.getCount();
        // A non-zero count means a substitution was confirmed on the substitutions screen and must
        // be applied.
        if(count>0){
            commitChanges(myDB2.getIndexLineUpChosen(),myDB2.getIndexSubsChosen(),idIsHome);
        }
        myDB2.close();

        SQLhandler_matchStrategy myDB1 = new SQLhandler_matchStrategy(this);
        if(idIsHome) {
            matchUser.setId_passingStyle_home(myDB1.getPassingStyle_user());
            matchUser.setId_playingStyle_home(myDB1.getPlayingStyle_user());
            matchUser.setId_aggressiveness_home(myDB1.getAggressiveness_user());
        }else{
            matchUser.setId_passingStyle_away(myDB1.getPassingStyle_user());
            matchUser.setId_playingStyle_away(myDB1.getPlayingStyle_user());
            matchUser.setId_aggressiveness_away(myDB1.getAggressiveness_user());
        }
        myDB1.close();
    }

    /**
     * Animates a ring progress bar from one value to another over the animation's duration.
     */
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
            // This is linear interpolation. From 20 to 80 at time 0.5 gives 50. The int cast
            // truncates the fractional part.
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);
        }

    }

    /**
     * Timer tasks run on a background thread, so each tick hands the progress update to the UI
     * thread.
     */
    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateProgressTimer();
                }
            });
        }
    }
}
