package com.bratatec.btm.bethemanager2018;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The last step of a new game: the slot it is saved in. The list's last row is a new slot, any
 * other row overwrites that save after a question. The slot is written by the main menu's save
 * task, which runs when the main menu opens.
 */
public class newSavegame extends AppCompatActivity {

    private ArrayList<SavegameInfo> files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new_savegame);

        SQLHandler_savegamesInfo dataBase = new SQLHandler_savegamesInfo(this);
        files = dataBase.getAllSaves();
        dataBase.close();

        ListView listView = (ListView) findViewById(R.id.newsavegame_listview);
        listView.setAdapter(new newSavegameAdapter(this, files));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Slots are numbered from 1 in list order, so the new row is slot files.size() + 1.
                if (position == files.size()) {
                    saveGame(position + 1);
                } else {
                    showPopUp(position + 1);
                }
            }
        });
    }

    private void showPopUp(final int id_savegame) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.Warning));
        alertDialogBuilder.setMessage(getString(R.string.loadgame_savegame) + id_savegame + "?");
        alertDialogBuilder.setNegativeButton(getString(R.string.No), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.setPositiveButton(getString(R.string.Yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                saveGame(id_savegame);
            }
        });
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.create().show();
    }

    private void saveGame(int id_savegame) {
        SQLHandler_info db_info = new SQLHandler_info(this);
        int id_player = db_info.getPlayerId();
        int week = db_info.getWeek();
        int season = db_info.getSeason();
        db_info.deleteAll();
        db_info.addInfo(id_player, week, season, id_savegame);
        db_info.close();

        Intent intent = new Intent(this, MainMenu.class);
        intent.putExtra("saveGame", true);
        startActivity(intent);
        finish();
    }
}
