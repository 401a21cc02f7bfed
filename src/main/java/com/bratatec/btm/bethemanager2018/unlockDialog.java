/*
 * Shows an untitled dialog from the unlock_dialog layout whose only filled-in view is the coin
 * amount handed to the constructor.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import java.text.NumberFormat;

public class unlockDialog extends Dialog {
    public Activity c;
    public Dialog d;
    private int coins;

    public unlockDialog(Activity a, int coins) {
        super(a);
        this.c = a;
        this.coins = coins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.unlock_dialog);

        // Prints the amount without decimals and with the default locale's grouping, for example
        // 2500 as 2,500 in English.
        NumberFormat intForm=NumberFormat.getInstance();
        intForm.setMaximumFractionDigits(0);
        intForm.setMinimumFractionDigits(0);

        TextView coins_txt = (TextView) findViewById(R.id.coins_txt);
        coins_txt.setText(intForm.format(coins));
    }
}
