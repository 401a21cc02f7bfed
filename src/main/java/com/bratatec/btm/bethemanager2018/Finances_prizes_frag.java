/*
 * A fixed prizes tab: the fragment only inflates its layout, loads no data and reads no arguments.
 * newInstance simply calls the empty constructor, and the framework needs that constructor when it
 * recreates the fragment.
 */
package com.bratatec.btm.bethemanager2018;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Finances_prizes_frag extends Fragment {

    public Finances_prizes_frag() {
        //REQUIRED EMPTY PUBLIC CONSTRUCTOR
    }

    public static Finances_prizes_frag newInstance() {
        return new Finances_prizes_frag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //INFLATE
        return inflater.inflate(R.layout.fragment_finances_prizes, container, false);
    }
}
