/*
 * Shows a dialog without a title bar that displays the coin balance as a whole number in the
 * device's locale.
 */
package com.bratatec.btm.bethemanager2018;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.text.NumberFormat;

public class coinsDialog extends Dialog {
    public Activity c;
    public Dialog d;
    private int coins;
    private Button bt_close,bt_show_ads;
    protected TextView coins_txt;

    /**
     * The balance is fixed here; the dialog shows this value and does not reload it.
     */
    public coinsDialog(Activity a, int coins) {
        super(a);
        this.c = a;
        this.coins = coins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.coins_dialog);
        // With both fraction limits at 0 no decimals are printed, so in an English locale 12500
        // shows as "12,500".
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);
        bt_close = (Button) findViewById(R.id.bt_close_coins);
        bt_show_ads = (Button) findViewById(R.id.bt_show_ads);
        coins_txt = (TextView) findViewById(R.id.coins_txt);

        coins_txt.setText(nf.format(coins));

    }

   }
