/*
 * Builds the read-only lineups screen shown before a cup match, all in one pass when the view is
 * created. It takes the Match from the hosting PreMatchCup activity and reads both managers' names
 * and star ratings through SQLHandler_manager. It then inflates the layout, binds every TextView
 * by id and fills it. Each side gets eleven starters and five to seven substitutes, and every
 * player row shows a name, a star rating drawn with an icon typeface, and a position label. The
 * lists, counts and manager data are only assigned inside onCreateView. The total squad size per
 * side decides whether the sixth and seventh bench rows are filled or left blank.
 */
package com.bratatec.btm.bethemanager2018;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A Fragment with no click handlers and no arguments: everything it shows is pulled from the
 * activity's Match and the database each time its view is created, and its fields only cache what
 * that single pass loaded.
 */
public class PreMatchCup_lineups_frag extends Fragment {

    /**
     * Manager names as returned by getManagerNameByID for the match's home and away ids; they are
     * written to the header views unchanged.
     */
    private String homeManName;
    private String awayManName;
    /**
     * Manager ratings from getManagerStarsByID, compared as whole numbers: 1 to 4 pick that many
     * full icons, and every other value, including 0, a negative or anything above 5, falls to the
     * five-star string.
     */
    private int homeManStars;
    private int awayManStars;

    /**
     * Starting players per side, taken as the Match returns them; indexes 0 to 10 are read without
     * a size check, so each list must hold at least eleven players or building the view throws
     * IndexOutOfBoundsException.
     */
    private ArrayList<Player> elevenHome;
    private ArrayList<Player> elevenAway;
    /**
     * Bench players per side; entries 0 to 4 are always read, while entries 5 and 6 are read only
     * when the side's total squad size passes 16 or 17 respectively.
     */
    private ArrayList<Player> subHome;
    private ArrayList<Player> subAway;

    /**
     * The match owned by the hosting activity; it supplies both starting lists, both bench lists
     * and the two ids used for the manager lookups.
     */
    private Match matchUser;

    // players
    private int numPlayersHome = 18;
    /**
     * Total players per side, starters plus bench. The starting value of 18 is overwritten in
     * onCreateView before any read, so the checks for the sixth and seventh bench rows always use
     * the real list sizes.
     */
    private int numPlayersAway = 18;


    /**
     * Header views for the two manager names; the matching star views below them get the icon
     * typeface, so the icon strings show as stars.
     */
    protected TextView homeManagerName;
    protected TextView awayManagerName;

    /**
     * Star views for the managers; their text is one of the five whole-rating icon strings, never
     * a half rating.
     */
    protected TextView homeManagerStars;
    protected TextView awayManagerStars;

    /**
     * Name views for starting slots. Slot n shows list index n-1, so homeStarter1 shows
     * elevenHome.get(0) and homeStarter11 shows elevenHome.get(10); the star and position views
     * use the same numbering.
     */
    protected TextView homeStarter1;
    protected TextView homeStarter2;
    protected TextView homeStarter3;
    protected TextView homeStarter4;
    protected TextView homeStarter5;
    protected TextView homeStarter6;
    protected TextView homeStarter7;
    protected TextView homeStarter8;
    protected TextView homeStarter9;
    protected TextView homeStarter10;
    protected TextView homeStarter11;

    protected TextView awayStarter1;
    protected TextView awayStarter2;
    protected TextView awayStarter3;
    protected TextView awayStarter4;
    protected TextView awayStarter5;
    protected TextView awayStarter6;
    protected TextView awayStarter7;
    protected TextView awayStarter8;
    protected TextView awayStarter9;
    protected TextView awayStarter10;
    protected TextView awayStarter11;

    /**
     * Star views for the starters; each gets the icon typeface before any rating string can
     * display correctly in it.
     */
    protected TextView homeStarter1_stars;
    protected TextView homeStarter2_stars;
    protected TextView homeStarter3_stars;
    protected TextView homeStarter4_stars;
    protected TextView homeStarter5_stars;
    protected TextView homeStarter6_stars;
    protected TextView homeStarter7_stars;
    protected TextView homeStarter8_stars;
    protected TextView homeStarter9_stars;
    protected TextView homeStarter10_stars;
    protected TextView homeStarter11_stars;

    protected TextView awayStarter1_stars;
    protected TextView awayStarter2_stars;
    protected TextView awayStarter3_stars;
    protected TextView awayStarter4_stars;
    protected TextView awayStarter5_stars;
    protected TextView awayStarter6_stars;
    protected TextView awayStarter7_stars;
    protected TextView awayStarter8_stars;
    protected TextView awayStarter9_stars;
    protected TextView awayStarter10_stars;
    protected TextView awayStarter11_stars;

    /**
     * Position views for the starters, filled from each player's getPosicao_description_resume
     * text.
     */
    protected TextView homeStarter1_pos;
    protected TextView homeStarter2_pos;
    protected TextView homeStarter3_pos;
    protected TextView homeStarter4_pos;
    protected TextView homeStarter5_pos;
    protected TextView homeStarter6_pos;
    protected TextView homeStarter7_pos;
    protected TextView homeStarter8_pos;
    protected TextView homeStarter9_pos;
    protected TextView homeStarter10_pos;
    protected TextView homeStarter11_pos;

    protected TextView awayStarter1_pos;
    protected TextView awayStarter2_pos;
    protected TextView awayStarter3_pos;
    protected TextView awayStarter4_pos;
    protected TextView awayStarter5_pos;
    protected TextView awayStarter6_pos;
    protected TextView awayStarter7_pos;
    protected TextView awayStarter8_pos;
    protected TextView awayStarter9_pos;
    protected TextView awayStarter10_pos;
    protected TextView awayStarter11_pos;

    /**
     * Bench name views, seven slots per side with the same n to index n-1 mapping; slots 6 and 7
     * are set to empty text when the bench is short.
     */
    protected TextView homeSub1;
    protected TextView homeSub2;
    protected TextView homeSub3;
    protected TextView homeSub4;
    protected TextView homeSub5;
    protected TextView homeSub6;
    protected TextView homeSub7;

    protected TextView awaySub1;
    protected TextView awaySub2;
    protected TextView awaySub3;
    protected TextView awaySub4;
    protected TextView awaySub5;
    protected TextView awaySub6;
    protected TextView awaySub7;

    /**
     * Bench star views; like the bench names, slots 6 and 7 are emptied rather than hidden when
     * there is no player for them.
     */
    protected TextView homeSub1_stars;
    protected TextView homeSub2_stars;
    protected TextView homeSub3_stars;
    protected TextView homeSub4_stars;
    protected TextView homeSub5_stars;
    protected TextView homeSub6_stars;
    protected TextView homeSub7_stars;

    protected TextView awaySub1_stars;
    protected TextView awaySub2_stars;
    protected TextView awaySub3_stars;
    protected TextView awaySub4_stars;
    protected TextView awaySub5_stars;
    protected TextView awaySub6_stars;
    protected TextView awaySub7_stars;

    /**
     * Bench position views, filled or emptied under the same conditions as the bench names and
     * stars of the same slot.
     */
    protected TextView homeSub1_pos;
    protected TextView homeSub2_pos;
    protected TextView homeSub3_pos;
    protected TextView homeSub4_pos;
    protected TextView homeSub5_pos;
    protected TextView homeSub6_pos;
    protected TextView homeSub7_pos;

    protected TextView awaySub1_pos;
    protected TextView awaySub2_pos;
    protected TextView awaySub3_pos;
    protected TextView awaySub4_pos;
    protected TextView awaySub5_pos;
    protected TextView awaySub6_pos;
    protected TextView awaySub7_pos;

    /**
     * Plain factory with no arguments: nothing is put in a Bundle, because the fragment reads all
     * its data from the activity when its view is built.
     */
    @NonNull
    public static PreMatchCup_lineups_frag newInstance() {
        return new PreMatchCup_lineups_frag();
    }


    /**
     * Loads the data, inflates the layout, binds all views and fills them, then returns the view.
     * It runs again whenever the fragment's view is recreated, so the database is queried again
     * and the screen reflects the Match state at that moment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting activity is cast to PreMatchCup, so this fragment can only be attached to
        // that activity; any other host makes this line throw ClassCastException before anything
        // is shown.
        matchUser = ((PreMatchCup) getActivity()).getMatchUser();

        // The four lists are kept as the references the Match returns; this method only reads from
        // them.
        elevenHome = matchUser.getActualEleven_home();
        elevenAway = matchUser.getActualEleven_away();
        subHome = matchUser.getSubs_home();
        subAway = matchUser.getSubs_away();
        // The totals drive the optional bench rows. Example: 11 starters and 6 substitutes give
        // 17, which passes the check for more than 16 so slot 6 is filled, but fails the check for
        // more than 17 so slot 7 is blanked.
        this.numPlayersHome = elevenHome.size() + subHome.size();
        this.numPlayersAway = elevenAway.size() + subAway.size();

        // The handler is created, used for four lookups and closed before any view work, so the
        // database is not needed again while the views are filled.
        SQLHandler_manager sqlHandler = new SQLHandler_manager(getActivity());
        // Home and away managers are looked up by the ids stored in the Match, with separate calls
        // for the name and the star rating of each.
        this.homeManName = sqlHandler.getManagerNameByID(matchUser.getId_home());
        this.awayManName = sqlHandler.getManagerNameByID(matchUser.getId_away());
        this.homeManStars = sqlHandler.getManagerStarsByID(matchUser.getId_home());
        this.awayManStars = sqlHandler.getManagerStarsByID(matchUser.getId_away());
        sqlHandler.close();


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing the container still gives the layout's root its layout
        // parameters.
        View view = inflater.inflate(R.layout.fragment_pre_match_cup_lineups_frag, container, false);

        // Every id looked up here must exist in fragment_pre_match_cup_lineups_frag; a missing id
        // returns null and the later setText or setTypeface on that field throws
        // NullPointerException.
        this.homeManagerName = (TextView) view.findViewById(R.id.prematch_homeManager);
        this.awayManagerName = (TextView) view.findViewById(R.id.prematch_awayManager);
        this.homeManagerStars = (TextView) view.findViewById(R.id.prematch_homeManager_stars);
        this.awayManagerStars = (TextView) view.findViewById(R.id.prematch_awayManager_stars);

        // Home starter name views, bound in slot order so slot n lines up with list index n-1 when
        // they are filled.
        this.homeStarter1 = (TextView) view.findViewById(R.id.prematch_homeStarter1);
        this.homeStarter2 = (TextView) view.findViewById(R.id.prematch_homeStarter2);
        this.homeStarter3 = (TextView) view.findViewById(R.id.prematch_homeStarter3);
        this.homeStarter4 = (TextView) view.findViewById(R.id.prematch_homeStarter4);
        this.homeStarter5 = (TextView) view.findViewById(R.id.prematch_homeStarter5);
        this.homeStarter6 = (TextView) view.findViewById(R.id.prematch_homeStarter6);
        this.homeStarter7 = (TextView) view.findViewById(R.id.prematch_homeStarter7);
        this.homeStarter8 = (TextView) view.findViewById(R.id.prematch_homeStarter8);
        this.homeStarter9 = (TextView) view.findViewById(R.id.prematch_homeStarter9);
        this.homeStarter10 = (TextView) view.findViewById(R.id.prematch_homeStarter10);
        this.homeStarter11 = (TextView) view.findViewById(R.id.prematch_homeStarter11);

        this.awayStarter1 = (TextView) view.findViewById(R.id.prematch_awayStarter1);
        this.awayStarter2 = (TextView) view.findViewById(R.id.prematch_awayStarter2);
        this.awayStarter3 = (TextView) view.findViewById(R.id.prematch_awayStarter3);
        this.awayStarter4 = (TextView) view.findViewById(R.id.prematch_awayStarter4);
        this.awayStarter5 = (TextView) view.findViewById(R.id.prematch_awayStarter5);
        this.awayStarter6 = (TextView) view.findViewById(R.id.prematch_awayStarter6);
        this.awayStarter7 = (TextView) view.findViewById(R.id.prematch_awayStarter7);
        this.awayStarter8 = (TextView) view.findViewById(R.id.prematch_awayStarter8);
        this.awayStarter9 = (TextView) view.findViewById(R.id.prematch_awayStarter9);
        this.awayStarter10 = (TextView) view.findViewById(R.id.prematch_awayStarter10);
        this.awayStarter11 = (TextView) view.findViewById(R.id.prematch_awayStarter11);

        // Starter star views are bound here, but they only get the icon typeface further down,
        // before their rating strings are set.
        this.homeStarter1_stars = (TextView) view.findViewById(R.id.prematch_homeStarter1_stars);
        this.homeStarter2_stars = (TextView) view.findViewById(R.id.prematch_homeStarter2_stars);
        this.homeStarter3_stars = (TextView) view.findViewById(R.id.prematch_homeStarter3_stars);
        this.homeStarter4_stars = (TextView) view.findViewById(R.id.prematch_homeStarter4_stars);
        this.homeStarter5_stars = (TextView) view.findViewById(R.id.prematch_homeStarter5_stars);
        this.homeStarter6_stars = (TextView) view.findViewById(R.id.prematch_homeStarter6_stars);
        this.homeStarter7_stars = (TextView) view.findViewById(R.id.prematch_homeStarter7_stars);
        this.homeStarter8_stars = (TextView) view.findViewById(R.id.prematch_homeStarter8_stars);
        this.homeStarter9_stars = (TextView) view.findViewById(R.id.prematch_homeStarter9_stars);
        this.homeStarter10_stars = (TextView) view.findViewById(R.id.prematch_homeStarter10_stars);
        this.homeStarter11_stars = (TextView) view.findViewById(R.id.prematch_homeStarter11_stars);

        this.awayStarter1_stars = (TextView) view.findViewById(R.id.prematch_awayStarter1_stars);
        this.awayStarter2_stars = (TextView) view.findViewById(R.id.prematch_awayStarter2_stars);
        this.awayStarter3_stars = (TextView) view.findViewById(R.id.prematch_awayStarter3_stars);
        this.awayStarter4_stars = (TextView) view.findViewById(R.id.prematch_awayStarter4_stars);
        this.awayStarter5_stars = (TextView) view.findViewById(R.id.prematch_awayStarter5_stars);
        this.awayStarter6_stars = (TextView) view.findViewById(R.id.prematch_awayStarter6_stars);
        this.awayStarter7_stars = (TextView) view.findViewById(R.id.prematch_awayStarter7_stars);
        this.awayStarter8_stars = (TextView) view.findViewById(R.id.prematch_awayStarter8_stars);
        this.awayStarter9_stars = (TextView) view.findViewById(R.id.prematch_awayStarter9_stars);
        this.awayStarter10_stars = (TextView) view.findViewById(R.id.prematch_awayStarter10_stars);
        this.awayStarter11_stars = (TextView) view.findViewById(R.id.prematch_awayStarter11_stars);

        this.homeStarter1_pos = (TextView) view.findViewById(R.id.prematch_homeStarter1_pos);
        this.homeStarter2_pos = (TextView) view.findViewById(R.id.prematch_homeStarter2_pos);
        this.homeStarter3_pos = (TextView) view.findViewById(R.id.prematch_homeStarter3_pos);
        this.homeStarter4_pos = (TextView) view.findViewById(R.id.prematch_homeStarter4_pos);
        this.homeStarter5_pos = (TextView) view.findViewById(R.id.prematch_homeStarter5_pos);
        this.homeStarter6_pos = (TextView) view.findViewById(R.id.prematch_homeStarter6_pos);
        this.homeStarter7_pos = (TextView) view.findViewById(R.id.prematch_homeStarter7_pos);
        this.homeStarter8_pos = (TextView) view.findViewById(R.id.prematch_homeStarter8_pos);
        this.homeStarter9_pos = (TextView) view.findViewById(R.id.prematch_homeStarter9_pos);
        this.homeStarter10_pos = (TextView) view.findViewById(R.id.prematch_homeStarter10_pos);
        this.homeStarter11_pos = (TextView) view.findViewById(R.id.prematch_homeStarter11_pos);

        this.awayStarter1_pos = (TextView) view.findViewById(R.id.prematch_awayStarter1_pos);
        this.awayStarter2_pos = (TextView) view.findViewById(R.id.prematch_awayStarter2_pos);
        this.awayStarter3_pos = (TextView) view.findViewById(R.id.prematch_awayStarter3_pos);
        this.awayStarter4_pos = (TextView) view.findViewById(R.id.prematch_awayStarter4_pos);
        this.awayStarter5_pos = (TextView) view.findViewById(R.id.prematch_awayStarter5_pos);
        this.awayStarter6_pos = (TextView) view.findViewById(R.id.prematch_awayStarter6_pos);
        this.awayStarter7_pos = (TextView) view.findViewById(R.id.prematch_awayStarter7_pos);
        this.awayStarter8_pos = (TextView) view.findViewById(R.id.prematch_awayStarter8_pos);
        this.awayStarter9_pos = (TextView) view.findViewById(R.id.prematch_awayStarter9_pos);
        this.awayStarter10_pos = (TextView) view.findViewById(R.id.prematch_awayStarter10_pos);
        this.awayStarter11_pos = (TextView) view.findViewById(R.id.prematch_awayStarter11_pos);

        // Bench name views, seven per side, bound even when the bench is shorter, because the
        // unused rows are later given empty text.
        this.homeSub1 = (TextView) view.findViewById(R.id.prematch_homeSub1);
        this.homeSub2 = (TextView) view.findViewById(R.id.prematch_homeSub2);
        this.homeSub3 = (TextView) view.findViewById(R.id.prematch_homeSub3);
        this.homeSub4 = (TextView) view.findViewById(R.id.prematch_homeSub4);
        this.homeSub5 = (TextView) view.findViewById(R.id.prematch_homeSub5);
        this.homeSub6 = (TextView) view.findViewById(R.id.prematch_homeSub6);
        this.homeSub7 = (TextView) view.findViewById(R.id.prematch_homeSub7);

        this.awaySub1 = (TextView) view.findViewById(R.id.prematch_awaySub1);
        this.awaySub2 = (TextView) view.findViewById(R.id.prematch_awaySub2);
        this.awaySub3 = (TextView) view.findViewById(R.id.prematch_awaySub3);
        this.awaySub4 = (TextView) view.findViewById(R.id.prematch_awaySub4);
        this.awaySub5 = (TextView) view.findViewById(R.id.prematch_awaySub5);
        this.awaySub6 = (TextView) view.findViewById(R.id.prematch_awaySub6);
        this.awaySub7 = (TextView) view.findViewById(R.id.prematch_awaySub7);

        this.homeSub1_stars = (TextView) view.findViewById(R.id.prematch_homeSub1_stars);
        this.homeSub2_stars = (TextView) view.findViewById(R.id.prematch_homeSub2_stars);
        this.homeSub3_stars = (TextView) view.findViewById(R.id.prematch_homeSub3_stars);
        this.homeSub4_stars = (TextView) view.findViewById(R.id.prematch_homeSub4_stars);
        this.homeSub5_stars = (TextView) view.findViewById(R.id.prematch_homeSub5_stars);
        this.homeSub6_stars = (TextView) view.findViewById(R.id.prematch_homeSub6_stars);
        this.homeSub7_stars = (TextView) view.findViewById(R.id.prematch_homeSub7_stars);

        this.awaySub1_stars = (TextView) view.findViewById(R.id.prematch_awaySub1_stars);
        this.awaySub2_stars = (TextView) view.findViewById(R.id.prematch_awaySub2_stars);
        this.awaySub3_stars = (TextView) view.findViewById(R.id.prematch_awaySub3_stars);
        this.awaySub4_stars = (TextView) view.findViewById(R.id.prematch_awaySub4_stars);
        this.awaySub5_stars = (TextView) view.findViewById(R.id.prematch_awaySub5_stars);
        this.awaySub6_stars = (TextView) view.findViewById(R.id.prematch_awaySub6_stars);
        this.awaySub7_stars = (TextView) view.findViewById(R.id.prematch_awaySub7_stars);

        this.homeSub1_pos = (TextView) view.findViewById(R.id.prematch_homeSub1_pos);
        this.homeSub2_pos = (TextView) view.findViewById(R.id.prematch_homeSub2_pos);
        this.homeSub3_pos = (TextView) view.findViewById(R.id.prematch_homeSub3_pos);
        this.homeSub4_pos = (TextView) view.findViewById(R.id.prematch_homeSub4_pos);
        this.homeSub5_pos = (TextView) view.findViewById(R.id.prematch_homeSub5_pos);
        this.homeSub6_pos = (TextView) view.findViewById(R.id.prematch_homeSub6_pos);
        this.homeSub7_pos = (TextView) view.findViewById(R.id.prematch_homeSub7_pos);

        this.awaySub1_pos = (TextView) view.findViewById(R.id.prematch_awaySub1_pos);
        this.awaySub2_pos = (TextView) view.findViewById(R.id.prematch_awaySub2_pos);
        this.awaySub3_pos = (TextView) view.findViewById(R.id.prematch_awaySub3_pos);
        this.awaySub4_pos = (TextView) view.findViewById(R.id.prematch_awaySub4_pos);
        this.awaySub5_pos = (TextView) view.findViewById(R.id.prematch_awaySub5_pos);
        this.awaySub6_pos = (TextView) view.findViewById(R.id.prematch_awaySub6_pos);
        this.awaySub7_pos = (TextView) view.findViewById(R.id.prematch_awaySub7_pos);

        // Manager names are written first; their star views still need the icon typeface, which is
        // loaded next.
        this.homeManagerName.setText(this.homeManName);
        this.awayManagerName.setText(this.awayManName);

        // Carregar stars em FontAwesome
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        // The three icon strings come from string resources and are only joined below; they
        // display as stars only in views using the typeface created just above.
        String star_empty = getString(R.string.font_awesome_empty_stars_icon);
        String star_full = getString(R.string.font_awesome_full_stars_icon);
        String star_half = getString(R.string.font_awesome_half_stars_icon);
        // The typeface is created once here and the same object is given to every star view on
        // this screen.
        this.homeManagerStars.setTypeface(font);
        this.awayManagerStars.setTypeface(font);
        // Nine five-icon strings cover the whole ratings 1 to 5 and the half ratings 1.5 to 4.5.
        // Each is full icons, then at most one half icon, then empty icons up to five in total.
        // Example: star3_5 is three full, one half and one empty icon.
        String star1 = star_full + star_empty + star_empty + star_empty + star_empty;
        String star2 = star_full + star_full + star_empty + star_empty + star_empty;
        String star3 = star_full + star_full + star_full + star_empty + star_empty;
        String star4 = star_full + star_full + star_full + star_full + star_empty;
        String star5 = star_full + star_full + star_full + star_full + star_full;
        String star1_5 = star_full + star_half + star_empty + star_empty + star_empty;
        String star2_5 = star_full + star_full + star_half + star_empty + star_empty;
        String star3_5 = star_full + star_full + star_full + star_half + star_empty;
        String star4_5 = star_full + star_full + star_full + star_full + star_half;
        // Manager ratings only use the whole-number strings, and the final else catches every
        // value that is not 1 to 4. A rating of 5 therefore shows five full stars, and so do 0, 6
        // or a negative value.
        if (this.homeManStars == 1) this.homeManagerStars.setText(star1);
        else if (this.homeManStars == 2) this.homeManagerStars.setText(star2);
        else if (this.homeManStars == 3) this.homeManagerStars.setText(star3);
        else if (this.homeManStars == 4) this.homeManagerStars.setText(star4);
        else this.homeManagerStars.setText(star5);
        // away
        if (this.awayManStars == 1) this.awayManagerStars.setText(star1);
        else if (this.awayManStars == 2) this.awayManagerStars.setText(star2);
        else if (this.awayManStars == 3) this.awayManagerStars.setText(star3);
        else if (this.awayManStars == 4) this.awayManagerStars.setText(star4);
        else this.awayManagerStars.setText(star5);

        // Every home starter star view gets the icon typeface; the rating text set below keeps it,
        // because a TextView holds typeface and text separately.
        this.homeStarter1_stars.setTypeface(font);
        this.homeStarter2_stars.setTypeface(font);
        this.homeStarter3_stars.setTypeface(font);
        this.homeStarter4_stars.setTypeface(font);
        this.homeStarter5_stars.setTypeface(font);
        this.homeStarter6_stars.setTypeface(font);
        this.homeStarter7_stars.setTypeface(font);
        this.homeStarter8_stars.setTypeface(font);
        this.homeStarter9_stars.setTypeface(font);
        this.homeStarter10_stars.setTypeface(font);
        this.homeStarter11_stars.setTypeface(font);

        // Slot n shows index n-1. The get(10) call needs at least eleven starters; with ten, it
        // throws IndexOutOfBoundsException and the view is never returned.
        this.homeStarter1.setText(elevenHome.get(0).getName());
        this.homeStarter2.setText(elevenHome.get(1).getName());
        this.homeStarter3.setText(elevenHome.get(2).getName());
        this.homeStarter4.setText(elevenHome.get(3).getName());
        this.homeStarter5.setText(elevenHome.get(4).getName());
        this.homeStarter6.setText(elevenHome.get(5).getName());
        this.homeStarter7.setText(elevenHome.get(6).getName());
        this.homeStarter8.setText(elevenHome.get(7).getName());
        this.homeStarter9.setText(elevenHome.get(8).getName());
        this.homeStarter10.setText(elevenHome.get(9).getName());
        this.homeStarter11.setText(elevenHome.get(10).getName());

        // Away starter names use the same slot mapping as the home side.
        this.awayStarter1.setText(elevenAway.get(0).getName());
        this.awayStarter2.setText(elevenAway.get(1).getName());
        this.awayStarter3.setText(elevenAway.get(2).getName());
        this.awayStarter4.setText(elevenAway.get(3).getName());
        this.awayStarter5.setText(elevenAway.get(4).getName());
        this.awayStarter6.setText(elevenAway.get(5).getName());
        this.awayStarter7.setText(elevenAway.get(6).getName());
        this.awayStarter8.setText(elevenAway.get(7).getName());
        this.awayStarter9.setText(elevenAway.get(8).getName());
        this.awayStarter10.setText(elevenAway.get(9).getName());
        this.awayStarter11.setText(elevenAway.get(10).getName());

        // Each star block compares getStars() in turn with 1, 2, 3, 4, 5, then 1.5, 2.5 and 3.5,
        // and the first match picks the string. Anything else, such as 4.5, 0 or 5.5, falls to the
        // last else and shows star4_5. Example: 2.5 fails the five whole-number tests, matches the
        // seventh and shows two full, one half and two empty icons.
        if (elevenHome.get(0).getStars() == 1) this.homeStarter1_stars.setText(star1); // 1
        else if (elevenHome.get(0).getStars() == 2) this.homeStarter1_stars.setText(star2); // 2
        else if (elevenHome.get(0).getStars() == 3) this.homeStarter1_stars.setText(star3); // 3
        else if (elevenHome.get(0).getStars() == 4) this.homeStarter1_stars.setText(star4); // 4
        else if (elevenHome.get(0).getStars() == 5) this.homeStarter1_stars.setText(star5); // 5
        else if (elevenHome.get(0).getStars() == 1.5) this.homeStarter1_stars.setText(star1_5); // 1.5
        else if (elevenHome.get(0).getStars() == 2.5) this.homeStarter1_stars.setText(star2_5); // 2.5
        else if (elevenHome.get(0).getStars() == 3.5) this.homeStarter1_stars.setText(star3_5); // 3.5
        else this.homeStarter1_stars.setText(star4_5); // 4.5 //4.5

        // Second home starter, same chain: a rating of 3 stops at the third test and shows three
        // full and two empty icons.
        if (elevenHome.get(1).getStars() == 1) this.homeStarter2_stars.setText(star1); // 1
        else if (elevenHome.get(1).getStars() == 2) this.homeStarter2_stars.setText(star2); // 2
        else if (elevenHome.get(1).getStars() == 3) this.homeStarter2_stars.setText(star3); // 3
        else if (elevenHome.get(1).getStars() == 4) this.homeStarter2_stars.setText(star4); // 4
        else if (elevenHome.get(1).getStars() == 5) this.homeStarter2_stars.setText(star5); // 5
        else if (elevenHome.get(1).getStars() == 1.5) this.homeStarter2_stars.setText(star1_5); // 1.5
        else if (elevenHome.get(1).getStars() == 2.5) this.homeStarter2_stars.setText(star2_5); // 2.5
        else if (elevenHome.get(1).getStars() == 3.5) this.homeStarter2_stars.setText(star3_5); // 3.5
        else this.homeStarter2_stars.setText(star4_5); // 4.5 //4.5

        // Third home starter; a rating of 5 passes the first four tests and stops at the fifth,
        // showing five full icons.
        if (elevenHome.get(2).getStars() == 1) this.homeStarter3_stars.setText(star1); // 1
        else if (elevenHome.get(2).getStars() == 2) this.homeStarter3_stars.setText(star2); // 2
        else if (elevenHome.get(2).getStars() == 3) this.homeStarter3_stars.setText(star3); // 3
        else if (elevenHome.get(2).getStars() == 4) this.homeStarter3_stars.setText(star4); // 4
        else if (elevenHome.get(2).getStars() == 5) this.homeStarter3_stars.setText(star5); // 5
        else if (elevenHome.get(2).getStars() == 1.5) this.homeStarter3_stars.setText(star1_5); // 1.5
        else if (elevenHome.get(2).getStars() == 2.5) this.homeStarter3_stars.setText(star2_5); // 2.5
        else if (elevenHome.get(2).getStars() == 3.5) this.homeStarter3_stars.setText(star3_5); // 3.5
        else this.homeStarter3_stars.setText(star4_5); // 4.5 //4.5

        // Fourth home starter; a rating of 1.5 fails all five whole-number tests and matches the
        // sixth, showing one full, one half and three empty icons.
        if (elevenHome.get(3).getStars() == 1) this.homeStarter4_stars.setText(star1); // 1
        else if (elevenHome.get(3).getStars() == 2) this.homeStarter4_stars.setText(star2); // 2
        else if (elevenHome.get(3).getStars() == 3) this.homeStarter4_stars.setText(star3); // 3
        else if (elevenHome.get(3).getStars() == 4) this.homeStarter4_stars.setText(star4); // 4
        else if (elevenHome.get(3).getStars() == 5) this.homeStarter4_stars.setText(star5); // 5
        else if (elevenHome.get(3).getStars() == 1.5) this.homeStarter4_stars.setText(star1_5); // 1.5
        else if (elevenHome.get(3).getStars() == 2.5) this.homeStarter4_stars.setText(star2_5); // 2.5
        else if (elevenHome.get(3).getStars() == 3.5) this.homeStarter4_stars.setText(star3_5); // 3.5
        else this.homeStarter4_stars.setText(star4_5); // 4.5 //4.5

        // Fifth home starter; a rating of 4.5 matches none of the eight tests and reaches the
        // final else, which shows four full icons and one half.
        if (elevenHome.get(4).getStars() == 1) this.homeStarter5_stars.setText(star1); // 1
        else if (elevenHome.get(4).getStars() == 2) this.homeStarter5_stars.setText(star2); // 2
        else if (elevenHome.get(4).getStars() == 3) this.homeStarter5_stars.setText(star3); // 3
        else if (elevenHome.get(4).getStars() == 4) this.homeStarter5_stars.setText(star4); // 4
        else if (elevenHome.get(4).getStars() == 5) this.homeStarter5_stars.setText(star5); // 5
        else if (elevenHome.get(4).getStars() == 1.5) this.homeStarter5_stars.setText(star1_5); // 1.5
        else if (elevenHome.get(4).getStars() == 2.5) this.homeStarter5_stars.setText(star2_5); // 2.5
        else if (elevenHome.get(4).getStars() == 3.5) this.homeStarter5_stars.setText(star3_5); // 3.5
        else this.homeStarter5_stars.setText(star4_5); // 4.5 //4.5

        // Sixth home starter; a rating of 1 stops at the first test and shows one full and four
        // empty icons.
        if (elevenHome.get(5).getStars() == 1) this.homeStarter6_stars.setText(star1); // 1
        else if (elevenHome.get(5).getStars() == 2) this.homeStarter6_stars.setText(star2); // 2
        else if (elevenHome.get(5).getStars() == 3) this.homeStarter6_stars.setText(star3); // 3
        else if (elevenHome.get(5).getStars() == 4) this.homeStarter6_stars.setText(star4); // 4
        else if (elevenHome.get(5).getStars() == 5) this.homeStarter6_stars.setText(star5); // 5
        else if (elevenHome.get(5).getStars() == 1.5) this.homeStarter6_stars.setText(star1_5); // 1.5
        else if (elevenHome.get(5).getStars() == 2.5) this.homeStarter6_stars.setText(star2_5); // 2.5
        else if (elevenHome.get(5).getStars() == 3.5) this.homeStarter6_stars.setText(star3_5); // 3.5
        else this.homeStarter6_stars.setText(star4_5); // 4.5 //4.5

        // Seventh home starter; a rating of 3.5 matches the eighth test and shows three full, one
        // half and one empty icon.
        if (elevenHome.get(6).getStars() == 1) this.homeStarter7_stars.setText(star1); // 1
        else if (elevenHome.get(6).getStars() == 2) this.homeStarter7_stars.setText(star2); // 2
        else if (elevenHome.get(6).getStars() == 3) this.homeStarter7_stars.setText(star3); // 3
        else if (elevenHome.get(6).getStars() == 4) this.homeStarter7_stars.setText(star4); // 4
        else if (elevenHome.get(6).getStars() == 5) this.homeStarter7_stars.setText(star5); // 5
        else if (elevenHome.get(6).getStars() == 1.5) this.homeStarter7_stars.setText(star1_5); // 1.5
        else if (elevenHome.get(6).getStars() == 2.5) this.homeStarter7_stars.setText(star2_5); // 2.5
        else if (elevenHome.get(6).getStars() == 3.5) this.homeStarter7_stars.setText(star3_5); // 3.5
        else this.homeStarter7_stars.setText(star4_5); // 4.5 //4.5

        // Eighth home starter; because the last branch is a catch-all, a rating outside the listed
        // values still shows four and a half stars rather than leaving the view empty.
        if (elevenHome.get(7).getStars() == 1) this.homeStarter8_stars.setText(star1); // 1
        else if (elevenHome.get(7).getStars() == 2) this.homeStarter8_stars.setText(star2); // 2
        else if (elevenHome.get(7).getStars() == 3) this.homeStarter8_stars.setText(star3); // 3
        else if (elevenHome.get(7).getStars() == 4) this.homeStarter8_stars.setText(star4); // 4
        else if (elevenHome.get(7).getStars() == 5) this.homeStarter8_stars.setText(star5); // 5
        else if (elevenHome.get(7).getStars() == 1.5) this.homeStarter8_stars.setText(star1_5); // 1.5
        else if (elevenHome.get(7).getStars() == 2.5) this.homeStarter8_stars.setText(star2_5); // 2.5
        else if (elevenHome.get(7).getStars() == 3.5) this.homeStarter8_stars.setText(star3_5); // 3.5
        else this.homeStarter8_stars.setText(star4_5); // 4.5 //4.5

        // Ninth home starter; a rating of 4 stops at the fourth test and shows four full icons and
        // one empty.
        if (elevenHome.get(8).getStars() == 1) this.homeStarter9_stars.setText(star1); // 1
        else if (elevenHome.get(8).getStars() == 2) this.homeStarter9_stars.setText(star2); // 2
        else if (elevenHome.get(8).getStars() == 3) this.homeStarter9_stars.setText(star3); // 3
        else if (elevenHome.get(8).getStars() == 4) this.homeStarter9_stars.setText(star4); // 4
        else if (elevenHome.get(8).getStars() == 5) this.homeStarter9_stars.setText(star5); // 5
        else if (elevenHome.get(8).getStars() == 1.5) this.homeStarter9_stars.setText(star1_5); // 1.5
        else if (elevenHome.get(8).getStars() == 2.5) this.homeStarter9_stars.setText(star2_5); // 2.5
        else if (elevenHome.get(8).getStars() == 3.5) this.homeStarter9_stars.setText(star3_5); // 3.5
        else this.homeStarter9_stars.setText(star4_5); // 4.5 //4.5

        // Tenth home starter; a rating of 2 stops at the second test and shows two full and three
        // empty icons.
        if (elevenHome.get(9).getStars() == 1) this.homeStarter10_stars.setText(star1); // 1
        else if (elevenHome.get(9).getStars() == 2) this.homeStarter10_stars.setText(star2); // 2
        else if (elevenHome.get(9).getStars() == 3) this.homeStarter10_stars.setText(star3); // 3
        else if (elevenHome.get(9).getStars() == 4) this.homeStarter10_stars.setText(star4); // 4
        else if (elevenHome.get(9).getStars() == 5) this.homeStarter10_stars.setText(star5); // 5
        else if (elevenHome.get(9).getStars() == 1.5) this.homeStarter10_stars.setText(star1_5); // 1.5
        else if (elevenHome.get(9).getStars() == 2.5) this.homeStarter10_stars.setText(star2_5); // 2.5
        else if (elevenHome.get(9).getStars() == 3.5) this.homeStarter10_stars.setText(star3_5); // 3.5
        else this.homeStarter10_stars.setText(star4_5); // 4.5 //4.5

        // Eleventh home starter, list index 10; it is the last home starter row, so a longer
        // elevenHome list shows only its first eleven entries.
        if (elevenHome.get(10).getStars() == 1) this.homeStarter11_stars.setText(star1); // 1
        else if (elevenHome.get(10).getStars() == 2) this.homeStarter11_stars.setText(star2); // 2
        else if (elevenHome.get(10).getStars() == 3) this.homeStarter11_stars.setText(star3); // 3
        else if (elevenHome.get(10).getStars() == 4) this.homeStarter11_stars.setText(star4); // 4
        else if (elevenHome.get(10).getStars() == 5) this.homeStarter11_stars.setText(star5); // 5
        else if (elevenHome.get(10).getStars() == 1.5) this.homeStarter11_stars.setText(star1_5); // 1.5
        else if (elevenHome.get(10).getStars() == 2.5) this.homeStarter11_stars.setText(star2_5); // 2.5
        else if (elevenHome.get(10).getStars() == 3.5) this.homeStarter11_stars.setText(star3_5); // 3.5
        else this.homeStarter11_stars.setText(star4_5); // 4.5 //4.5


        // Away starter star views get the same shared typeface. setTypeface and setText can come
        // in either order, since the view keeps both.
        this.awayStarter1_stars.setTypeface(font);
        this.awayStarter2_stars.setTypeface(font);
        this.awayStarter3_stars.setTypeface(font);
        this.awayStarter4_stars.setTypeface(font);
        this.awayStarter5_stars.setTypeface(font);
        this.awayStarter6_stars.setTypeface(font);
        this.awayStarter7_stars.setTypeface(font);
        this.awayStarter8_stars.setTypeface(font);
        this.awayStarter9_stars.setTypeface(font);
        this.awayStarter10_stars.setTypeface(font);
        this.awayStarter11_stars.setTypeface(font);

        this.awayStarter1.setText(elevenAway.get(0).getName());
        this.awayStarter2.setText(elevenAway.get(1).getName());
        this.awayStarter3.setText(elevenAway.get(2).getName());
        this.awayStarter4.setText(elevenAway.get(3).getName());
        this.awayStarter5.setText(elevenAway.get(4).getName());
        this.awayStarter6.setText(elevenAway.get(5).getName());
        this.awayStarter7.setText(elevenAway.get(6).getName());
        this.awayStarter8.setText(elevenAway.get(7).getName());
        this.awayStarter9.setText(elevenAway.get(8).getName());
        this.awayStarter10.setText(elevenAway.get(9).getName());
        this.awayStarter11.setText(elevenAway.get(10).getName());

        awayStarter1.setText(elevenAway.get(0).getName());
        awayStarter2.setText(elevenAway.get(1).getName());
        awayStarter3.setText(elevenAway.get(2).getName());
        awayStarter4.setText(elevenAway.get(3).getName());
        awayStarter5.setText(elevenAway.get(4).getName());
        awayStarter6.setText(elevenAway.get(5).getName());
        awayStarter7.setText(elevenAway.get(6).getName());
        awayStarter8.setText(elevenAway.get(7).getName());
        awayStarter9.setText(elevenAway.get(8).getName());
        awayStarter10.setText(elevenAway.get(9).getName());
        awayStarter11.setText(elevenAway.get(10).getName());

        // Away starters use the same eight-test chain. Example: a rating of 1.5 fails the five
        // whole-number tests, matches the sixth and shows one full, one half and three empty
        // icons.
        if (elevenAway.get(0).getStars() == 1) this.awayStarter1_stars.setText(star1); // 1
        else if (elevenAway.get(0).getStars() == 2) this.awayStarter1_stars.setText(star2); // 2
        else if (elevenAway.get(0).getStars() == 3) this.awayStarter1_stars.setText(star3); // 3
        else if (elevenAway.get(0).getStars() == 4) this.awayStarter1_stars.setText(star4); // 4
        else if (elevenAway.get(0).getStars() == 5) this.awayStarter1_stars.setText(star5); // 5
        else if (elevenAway.get(0).getStars() == 1.5) this.awayStarter1_stars.setText(star1_5); // 1.5
        else if (elevenAway.get(0).getStars() == 2.5) this.awayStarter1_stars.setText(star2_5); // 2.5
        else if (elevenAway.get(0).getStars() == 3.5) this.awayStarter1_stars.setText(star3_5); // 3.5
        else this.awayStarter1_stars.setText(star4_5); // 4.5 //4.5

        // Second away starter; a rating of 4 stops at the fourth test, showing four full icons and
        // one empty.
        if (elevenAway.get(1).getStars() == 1) this.awayStarter2_stars.setText(star1); // 1
        else if (elevenAway.get(1).getStars() == 2) this.awayStarter2_stars.setText(star2); // 2
        else if (elevenAway.get(1).getStars() == 3) this.awayStarter2_stars.setText(star3); // 3
        else if (elevenAway.get(1).getStars() == 4) this.awayStarter2_stars.setText(star4); // 4
        else if (elevenAway.get(1).getStars() == 5) this.awayStarter2_stars.setText(star5); // 5
        else if (elevenAway.get(1).getStars() == 1.5) this.awayStarter2_stars.setText(star1_5); // 1.5
        else if (elevenAway.get(1).getStars() == 2.5) this.awayStarter2_stars.setText(star2_5); // 2.5
        else if (elevenAway.get(1).getStars() == 3.5) this.awayStarter2_stars.setText(star3_5); // 3.5
        else this.awayStarter2_stars.setText(star4_5); // 4.5 //4.5

        // Third away starter; a rating of 0 matches nothing and falls to the final else, so it
        // shows four and a half stars.
        if (elevenAway.get(2).getStars() == 1) this.awayStarter3_stars.setText(star1); // 1
        else if (elevenAway.get(2).getStars() == 2) this.awayStarter3_stars.setText(star2); // 2
        else if (elevenAway.get(2).getStars() == 3) this.awayStarter3_stars.setText(star3); // 3
        else if (elevenAway.get(2).getStars() == 4) this.awayStarter3_stars.setText(star4); // 4
        else if (elevenAway.get(2).getStars() == 5) this.awayStarter3_stars.setText(star5); // 5
        else if (elevenAway.get(2).getStars() == 1.5) this.awayStarter3_stars.setText(star1_5); // 1.5
        else if (elevenAway.get(2).getStars() == 2.5) this.awayStarter3_stars.setText(star2_5); // 2.5
        else if (elevenAway.get(2).getStars() == 3.5) this.awayStarter3_stars.setText(star3_5); // 3.5
        else this.awayStarter3_stars.setText(star4_5); // 4.5 //4.5

        // Fourth away starter; a rating of 2.5 matches the seventh test and shows two full, one
        // half and two empty icons.
        if (elevenAway.get(3).getStars() == 1) this.awayStarter4_stars.setText(star1); // 1
        else if (elevenAway.get(3).getStars() == 2) this.awayStarter4_stars.setText(star2); // 2
        else if (elevenAway.get(3).getStars() == 3) this.awayStarter4_stars.setText(star3); // 3
        else if (elevenAway.get(3).getStars() == 4) this.awayStarter4_stars.setText(star4); // 4
        else if (elevenAway.get(3).getStars() == 5) this.awayStarter4_stars.setText(star5); // 5
        else if (elevenAway.get(3).getStars() == 1.5) this.awayStarter4_stars.setText(star1_5); // 1.5
        else if (elevenAway.get(3).getStars() == 2.5) this.awayStarter4_stars.setText(star2_5); // 2.5
        else if (elevenAway.get(3).getStars() == 3.5) this.awayStarter4_stars.setText(star3_5); // 3.5
        else this.awayStarter4_stars.setText(star4_5); // 4.5 //4.5

        // Fifth away starter; a rating of 5 stops at the fifth test and shows five full icons.
        if (elevenAway.get(4).getStars() == 1) this.awayStarter5_stars.setText(star1); // 1
        else if (elevenAway.get(4).getStars() == 2) this.awayStarter5_stars.setText(star2); // 2
        else if (elevenAway.get(4).getStars() == 3) this.awayStarter5_stars.setText(star3); // 3
        else if (elevenAway.get(4).getStars() == 4) this.awayStarter5_stars.setText(star4); // 4
        else if (elevenAway.get(4).getStars() == 5) this.awayStarter5_stars.setText(star5); // 5
        else if (elevenAway.get(4).getStars() == 1.5) this.awayStarter5_stars.setText(star1_5); // 1.5
        else if (elevenAway.get(4).getStars() == 2.5) this.awayStarter5_stars.setText(star2_5); // 2.5
        else if (elevenAway.get(4).getStars() == 3.5) this.awayStarter5_stars.setText(star3_5); // 3.5
        else this.awayStarter5_stars.setText(star4_5); // 4.5 //4.5

        // Sixth away starter; a rating of 3 stops at the third test, giving three full and two
        // empty icons.
        if (elevenAway.get(5).getStars() == 1) this.awayStarter6_stars.setText(star1); // 1
        else if (elevenAway.get(5).getStars() == 2) this.awayStarter6_stars.setText(star2); // 2
        else if (elevenAway.get(5).getStars() == 3) this.awayStarter6_stars.setText(star3); // 3
        else if (elevenAway.get(5).getStars() == 4) this.awayStarter6_stars.setText(star4); // 4
        else if (elevenAway.get(5).getStars() == 5) this.awayStarter6_stars.setText(star5); // 5
        else if (elevenAway.get(5).getStars() == 1.5) this.awayStarter6_stars.setText(star1_5); // 1.5
        else if (elevenAway.get(5).getStars() == 2.5) this.awayStarter6_stars.setText(star2_5); // 2.5
        else if (elevenAway.get(5).getStars() == 3.5) this.awayStarter6_stars.setText(star3_5); // 3.5
        else this.awayStarter6_stars.setText(star4_5); // 4.5 //4.5

        // Seventh away starter; a rating of 3.5 reaches the eighth test and shows three full, one
        // half and one empty icon.
        if (elevenAway.get(6).getStars() == 1) this.awayStarter7_stars.setText(star1); // 1
        else if (elevenAway.get(6).getStars() == 2) this.awayStarter7_stars.setText(star2); // 2
        else if (elevenAway.get(6).getStars() == 3) this.awayStarter7_stars.setText(star3); // 3
        else if (elevenAway.get(6).getStars() == 4) this.awayStarter7_stars.setText(star4); // 4
        else if (elevenAway.get(6).getStars() == 5) this.awayStarter7_stars.setText(star5); // 5
        else if (elevenAway.get(6).getStars() == 1.5) this.awayStarter7_stars.setText(star1_5); // 1.5
        else if (elevenAway.get(6).getStars() == 2.5) this.awayStarter7_stars.setText(star2_5); // 2.5
        else if (elevenAway.get(6).getStars() == 3.5) this.awayStarter7_stars.setText(star3_5); // 3.5
        else this.awayStarter7_stars.setText(star4_5); // 4.5 //4.5

        // Eighth away starter; a rating of 1 stops at the first test, giving one full and four
        // empty icons.
        if (elevenAway.get(7).getStars() == 1) this.awayStarter8_stars.setText(star1); // 1
        else if (elevenAway.get(7).getStars() == 2) this.awayStarter8_stars.setText(star2); // 2
        else if (elevenAway.get(7).getStars() == 3) this.awayStarter8_stars.setText(star3); // 3
        else if (elevenAway.get(7).getStars() == 4) this.awayStarter8_stars.setText(star4); // 4
        else if (elevenAway.get(7).getStars() == 5) this.awayStarter8_stars.setText(star5); // 5
        else if (elevenAway.get(7).getStars() == 1.5) this.awayStarter8_stars.setText(star1_5); // 1.5
        else if (elevenAway.get(7).getStars() == 2.5) this.awayStarter8_stars.setText(star2_5); // 2.5
        else if (elevenAway.get(7).getStars() == 3.5) this.awayStarter8_stars.setText(star3_5); // 3.5
        else this.awayStarter8_stars.setText(star4_5); // 4.5 //4.5

        // Ninth away starter; a rating of 4.5 matches none of the tests and takes the final else,
        // showing four full icons and one half.
        if (elevenAway.get(8).getStars() == 1) this.awayStarter9_stars.setText(star1); // 1
        else if (elevenAway.get(8).getStars() == 2) this.awayStarter9_stars.setText(star2); // 2
        else if (elevenAway.get(8).getStars() == 3) this.awayStarter9_stars.setText(star3); // 3
        else if (elevenAway.get(8).getStars() == 4) this.awayStarter9_stars.setText(star4); // 4
        else if (elevenAway.get(8).getStars() == 5) this.awayStarter9_stars.setText(star5); // 5
        else if (elevenAway.get(8).getStars() == 1.5) this.awayStarter9_stars.setText(star1_5); // 1.5
        else if (elevenAway.get(8).getStars() == 2.5) this.awayStarter9_stars.setText(star2_5); // 2.5
        else if (elevenAway.get(8).getStars() == 3.5) this.awayStarter9_stars.setText(star3_5); // 3.5
        else this.awayStarter9_stars.setText(star4_5); // 4.5 //4.5

        // Tenth away starter; a rating of 2 stops at the second test, giving two full and three
        // empty icons.
        if (elevenAway.get(9).getStars() == 1) this.awayStarter10_stars.setText(star1); // 1
        else if (elevenAway.get(9).getStars() == 2) this.awayStarter10_stars.setText(star2); // 2
        else if (elevenAway.get(9).getStars() == 3) this.awayStarter10_stars.setText(star3); // 3
        else if (elevenAway.get(9).getStars() == 4) this.awayStarter10_stars.setText(star4); // 4
        else if (elevenAway.get(9).getStars() == 5) this.awayStarter10_stars.setText(star5); // 5
        else if (elevenAway.get(9).getStars() == 1.5) this.awayStarter10_stars.setText(star1_5); // 1.5
        else if (elevenAway.get(9).getStars() == 2.5) this.awayStarter10_stars.setText(star2_5); // 2.5
        else if (elevenAway.get(9).getStars() == 3.5) this.awayStarter10_stars.setText(star3_5); // 3.5
        else this.awayStarter10_stars.setText(star4_5); // 4.5 //4.5

        // Eleventh away starter, index 10; like the home side, this read needs at least eleven
        // away starters.
        if (elevenAway.get(10).getStars() == 1) this.awayStarter11_stars.setText(star1); // 1
        else if (elevenAway.get(10).getStars() == 2) this.awayStarter11_stars.setText(star2); // 2
        else if (elevenAway.get(10).getStars() == 3) this.awayStarter11_stars.setText(star3); // 3
        else if (elevenAway.get(10).getStars() == 4) this.awayStarter11_stars.setText(star4); // 4
        else if (elevenAway.get(10).getStars() == 5) this.awayStarter11_stars.setText(star5); // 5
        else if (elevenAway.get(10).getStars() == 1.5) this.awayStarter11_stars.setText(star1_5); // 1.5
        else if (elevenAway.get(10).getStars() == 2.5) this.awayStarter11_stars.setText(star2_5); // 2.5
        else if (elevenAway.get(10).getStars() == 3.5) this.awayStarter11_stars.setText(star3_5); // 3.5
        else this.awayStarter11_stars.setText(star4_5); // 4.5 //4.5


        // Position labels come from each player's getPosicao_description_resume with the
        // fragment's context, so the text can come from app resources; slot n again reads index
        // n-1.
        this.homeStarter1_pos.setText(elevenHome.get(0).getPosicao_description_resume(getContext()));
        this.homeStarter2_pos.setText(elevenHome.get(1).getPosicao_description_resume(getContext()));
        this.homeStarter3_pos.setText(elevenHome.get(2).getPosicao_description_resume(getContext()));
        this.homeStarter4_pos.setText(elevenHome.get(3).getPosicao_description_resume(getContext()));
        this.homeStarter5_pos.setText(elevenHome.get(4).getPosicao_description_resume(getContext()));
        this.homeStarter6_pos.setText(elevenHome.get(5).getPosicao_description_resume(getContext()));
        this.homeStarter7_pos.setText(elevenHome.get(6).getPosicao_description_resume(getContext()));
        this.homeStarter8_pos.setText(elevenHome.get(7).getPosicao_description_resume(getContext()));
        this.homeStarter9_pos.setText(elevenHome.get(8).getPosicao_description_resume(getContext()));
        this.homeStarter10_pos.setText(elevenHome.get(9).getPosicao_description_resume(getContext()));
        this.homeStarter11_pos.setText(elevenHome.get(10).getPosicao_description_resume(getContext()));

        // Away starter positions use the same mapping and context as the home side.
        this.awayStarter1_pos.setText(elevenAway.get(0).getPosicao_description_resume(getContext()));
        this.awayStarter2_pos.setText(elevenAway.get(1).getPosicao_description_resume(getContext()));
        this.awayStarter3_pos.setText(elevenAway.get(2).getPosicao_description_resume(getContext()));
        this.awayStarter4_pos.setText(elevenAway.get(3).getPosicao_description_resume(getContext()));
        this.awayStarter5_pos.setText(elevenAway.get(4).getPosicao_description_resume(getContext()));
        this.awayStarter6_pos.setText(elevenAway.get(5).getPosicao_description_resume(getContext()));
        this.awayStarter7_pos.setText(elevenAway.get(6).getPosicao_description_resume(getContext()));
        this.awayStarter8_pos.setText(elevenAway.get(7).getPosicao_description_resume(getContext()));
        this.awayStarter9_pos.setText(elevenAway.get(8).getPosicao_description_resume(getContext()));
        this.awayStarter10_pos.setText(elevenAway.get(9).getPosicao_description_resume(getContext()));
        this.awayStarter11_pos.setText(elevenAway.get(10).getPosicao_description_resume(getContext()));


        // All seven bench star views per side get the typeface even when slots 6 or 7 are later
        // emptied, so the typeface is already set on every row.
        this.homeSub1_stars.setTypeface(font);
        this.homeSub2_stars.setTypeface(font);
        this.homeSub3_stars.setTypeface(font);
        this.homeSub4_stars.setTypeface(font);
        this.homeSub5_stars.setTypeface(font);
        this.homeSub6_stars.setTypeface(font);
        this.homeSub7_stars.setTypeface(font);

        // Away bench star views get the same typeface, again including slots that may end up
        // empty.
        this.awaySub1_stars.setTypeface(font);
        this.awaySub2_stars.setTypeface(font);
        this.awaySub3_stars.setTypeface(font);
        this.awaySub4_stars.setTypeface(font);
        this.awaySub5_stars.setTypeface(font);
        this.awaySub6_stars.setTypeface(font);
        this.awaySub7_stars.setTypeface(font);

        // Bench slots 1 to 5 are filled without a check, so each bench list must hold at least
        // five players; with four, get(4) throws IndexOutOfBoundsException.
        this.homeSub1.setText(subHome.get(0).getName());
        this.homeSub2.setText(subHome.get(1).getName());
        this.homeSub3.setText(subHome.get(2).getName());
        this.homeSub4.setText(subHome.get(3).getName());
        this.homeSub5.setText(subHome.get(4).getName());
        // Slot 6 is gated on the total squad size, not on the bench size, so it relies on exactly
        // eleven starters. Example: 16 in total (5 substitutes) blanks slot 6, while 17 or 18
        // fills it from index 5.
        if (this.numPlayersHome > 16)
            this.homeSub6.setText(subHome.get(5).getName());
        else this.homeSub6.setText("");
        // Slot 7 needs a total above 17, which means seven substitutes with eleven starters;
        // otherwise it gets an empty string, so the row shows nothing.
        if (this.numPlayersHome > 17)
            this.homeSub7.setText(subHome.get(6).getName());
        else this.homeSub7.setText("");

        // Away bench slots 1 to 5 are filled without a check, the same as the home bench.
        this.awaySub1.setText(subAway.get(0).getName());
        this.awaySub2.setText(subAway.get(1).getName());
        this.awaySub3.setText(subAway.get(2).getName());
        this.awaySub4.setText(subAway.get(3).getName());
        this.awaySub5.setText(subAway.get(4).getName());
        // Same rule as the home slot 6: an away total of 16 leaves the row empty, and 17 or more
        // fills it from subAway.get(5).
        if (this.numPlayersAway > 16)
            this.awaySub6.setText(subAway.get(5).getName());
        else this.awaySub6.setText("");
        // An away total of 18 fills slot 7 from index 6; 16 or 17 empties it.
        if (this.numPlayersAway > 17)
            this.awaySub7.setText(subAway.get(6).getName());
        else this.awaySub7.setText("");

        // Home bench stars use the same eight-test chain as the starters. Example: a rating of 3
        // stops at the third test and shows three full and two empty icons.
        if (subHome.get(0).getStars() == 1) this.homeSub1_stars.setText(star1); // 1
        else if (subHome.get(0).getStars() == 2) this.homeSub1_stars.setText(star2); // 2
        else if (subHome.get(0).getStars() == 3) this.homeSub1_stars.setText(star3); // 3
        else if (subHome.get(0).getStars() == 4) this.homeSub1_stars.setText(star4); // 4
        else if (subHome.get(0).getStars() == 5) this.homeSub1_stars.setText(star5); // 5
        else if (subHome.get(0).getStars() == 1.5) this.homeSub1_stars.setText(star1_5); // 1.5
        else if (subHome.get(0).getStars() == 2.5) this.homeSub1_stars.setText(star2_5); // 2.5
        else if (subHome.get(0).getStars() == 3.5) this.homeSub1_stars.setText(star3_5); // 3.5
        else this.homeSub1_stars.setText(star4_5); // 4.5 //4.5

        // Second home substitute; a rating of 2.5 matches the seventh test, giving two full, one
        // half and two empty icons.
        if (subHome.get(1).getStars() == 1) this.homeSub2_stars.setText(star1); // 1
        else if (subHome.get(1).getStars() == 2) this.homeSub2_stars.setText(star2); // 2
        else if (subHome.get(1).getStars() == 3) this.homeSub2_stars.setText(star3); // 3
        else if (subHome.get(1).getStars() == 4) this.homeSub2_stars.setText(star4); // 4
        else if (subHome.get(1).getStars() == 5) this.homeSub2_stars.setText(star5); // 5
        else if (subHome.get(1).getStars() == 1.5) this.homeSub2_stars.setText(star1_5); // 1.5
        else if (subHome.get(1).getStars() == 2.5) this.homeSub2_stars.setText(star2_5); // 2.5
        else if (subHome.get(1).getStars() == 3.5) this.homeSub2_stars.setText(star3_5); // 3.5
        else this.homeSub2_stars.setText(star4_5); // 4.5 //4.5

        // Third home substitute; a rating of 4 stops at the fourth test, giving four full icons
        // and one empty.
        if (subHome.get(2).getStars() == 1) this.homeSub3_stars.setText(star1); // 1
        else if (subHome.get(2).getStars() == 2) this.homeSub3_stars.setText(star2); // 2
        else if (subHome.get(2).getStars() == 3) this.homeSub3_stars.setText(star3); // 3
        else if (subHome.get(2).getStars() == 4) this.homeSub3_stars.setText(star4); // 4
        else if (subHome.get(2).getStars() == 5) this.homeSub3_stars.setText(star5); // 5
        else if (subHome.get(2).getStars() == 1.5) this.homeSub3_stars.setText(star1_5); // 1.5
        else if (subHome.get(2).getStars() == 2.5) this.homeSub3_stars.setText(star2_5); // 2.5
        else if (subHome.get(2).getStars() == 3.5) this.homeSub3_stars.setText(star3_5); // 3.5
        else this.homeSub3_stars.setText(star4_5); // 4.5 //4.5


        // Fourth home substitute; a rating of 1.5 matches the sixth test, giving one full, one
        // half and three empty icons.
        if (subHome.get(3).getStars() == 1) this.homeSub4_stars.setText(star1); // 1
        else if (subHome.get(3).getStars() == 2) this.homeSub4_stars.setText(star2); // 2
        else if (subHome.get(3).getStars() == 3) this.homeSub4_stars.setText(star3); // 3
        else if (subHome.get(3).getStars() == 4) this.homeSub4_stars.setText(star4); // 4
        else if (subHome.get(3).getStars() == 5) this.homeSub4_stars.setText(star5); // 5
        else if (subHome.get(3).getStars() == 1.5) this.homeSub4_stars.setText(star1_5); // 1.5
        else if (subHome.get(3).getStars() == 2.5) this.homeSub4_stars.setText(star2_5); // 2.5
        else if (subHome.get(3).getStars() == 3.5) this.homeSub4_stars.setText(star3_5); // 3.5
        else this.homeSub4_stars.setText(star4_5); // 4.5 //4.5

        // Fifth home substitute, the last slot filled without a check; a rating of 5 shows five
        // full icons.
        if (subHome.get(4).getStars() == 1) this.homeSub5_stars.setText(star1); // 1
        else if (subHome.get(4).getStars() == 2) this.homeSub5_stars.setText(star2); // 2
        else if (subHome.get(4).getStars() == 3) this.homeSub5_stars.setText(star3); // 3
        else if (subHome.get(4).getStars() == 4) this.homeSub5_stars.setText(star4); // 4
        else if (subHome.get(4).getStars() == 5) this.homeSub5_stars.setText(star5); // 5
        else if (subHome.get(4).getStars() == 1.5) this.homeSub5_stars.setText(star1_5); // 1.5
        else if (subHome.get(4).getStars() == 2.5) this.homeSub5_stars.setText(star2_5); // 2.5
        else if (subHome.get(4).getStars() == 3.5) this.homeSub5_stars.setText(star3_5); // 3.5
        else this.homeSub5_stars.setText(star4_5); // 4.5 //4.5

        // Uses the same guard as the slot 6 name, so a slot's name, stars and position are always
        // filled or emptied together; index 5 is read only when the total passes 16.
        if (this.numPlayersHome > 16) {
            if (subHome.get(5).getStars() == 1) this.homeSub6_stars.setText(star1); // 1
            else if (subHome.get(5).getStars() == 2) this.homeSub6_stars.setText(star2); // 2
            else if (subHome.get(5).getStars() == 3) this.homeSub6_stars.setText(star3); // 3
            else if (subHome.get(5).getStars() == 4) this.homeSub6_stars.setText(star4); // 4
            else if (subHome.get(5).getStars() == 5) this.homeSub6_stars.setText(star5); // 5
            else if (subHome.get(5).getStars() == 1.5) this.homeSub6_stars.setText(star1_5); // 1.5
            else if (subHome.get(5).getStars() == 2.5) this.homeSub6_stars.setText(star2_5); // 2.5
            else if (subHome.get(5).getStars() == 3.5) this.homeSub6_stars.setText(star3_5); // 3.5
            else this.homeSub6_stars.setText(star4_5); // 4.5 //4.5
        } else this.homeSub6_stars.setText("");
        // Slot 7 stars are read from index 6 only for a total above 17; a total of 17 sets the
        // star view to empty text instead.
        if (this.numPlayersHome > 17) {
            if (subHome.get(6).getStars() == 1) this.homeSub7_stars.setText(star1); // 1
            else if (subHome.get(6).getStars() == 2) this.homeSub7_stars.setText(star2); // 2
            else if (subHome.get(6).getStars() == 3) this.homeSub7_stars.setText(star3); // 3
            else if (subHome.get(6).getStars() == 4) this.homeSub7_stars.setText(star4); // 4
            else if (subHome.get(6).getStars() == 5) this.homeSub7_stars.setText(star5); // 5
            else if (subHome.get(6).getStars() == 1.5) this.homeSub7_stars.setText(star1_5); // 1.5
            else if (subHome.get(6).getStars() == 2.5) this.homeSub7_stars.setText(star2_5); // 2.5
            else if (subHome.get(6).getStars() == 3.5) this.homeSub7_stars.setText(star3_5); // 3.5
            else this.homeSub7_stars.setText(star4_5); // 4.5 //4.5
        } else this.homeSub7_stars.setText("");


        // Away bench stars, same chain. Example: a rating of 1 stops at the first test, giving one
        // full and four empty icons.
        if (subAway.get(0).getStars() == 1) this.awaySub1_stars.setText(star1); // 1
        else if (subAway.get(0).getStars() == 2) this.awaySub1_stars.setText(star2); // 2
        else if (subAway.get(0).getStars() == 3) this.awaySub1_stars.setText(star3); // 3
        else if (subAway.get(0).getStars() == 4) this.awaySub1_stars.setText(star4); // 4
        else if (subAway.get(0).getStars() == 5) this.awaySub1_stars.setText(star5); // 5
        else if (subAway.get(0).getStars() == 1.5) this.awaySub1_stars.setText(star1_5); // 1.5
        else if (subAway.get(0).getStars() == 2.5) this.awaySub1_stars.setText(star2_5); // 2.5
        else if (subAway.get(0).getStars() == 3.5) this.awaySub1_stars.setText(star3_5); // 3.5
        else this.awaySub1_stars.setText(star4_5); // 4.5 //4.5

        // Second away substitute; a rating of 3.5 matches the eighth test, giving three full, one
        // half and one empty icon.
        if (subAway.get(1).getStars() == 1) this.awaySub2_stars.setText(star1); // 1
        else if (subAway.get(1).getStars() == 2) this.awaySub2_stars.setText(star2); // 2
        else if (subAway.get(1).getStars() == 3) this.awaySub2_stars.setText(star3); // 3
        else if (subAway.get(1).getStars() == 4) this.awaySub2_stars.setText(star4); // 4
        else if (subAway.get(1).getStars() == 5) this.awaySub2_stars.setText(star5); // 5
        else if (subAway.get(1).getStars() == 1.5) this.awaySub2_stars.setText(star1_5); // 1.5
        else if (subAway.get(1).getStars() == 2.5) this.awaySub2_stars.setText(star2_5); // 2.5
        else if (subAway.get(1).getStars() == 3.5) this.awaySub2_stars.setText(star3_5); // 3.5
        else this.awaySub2_stars.setText(star4_5); // 4.5 //4.5

        // Third away substitute; a rating of 4.5 reaches the final else and shows four full icons
        // and one half.
        if (subAway.get(2).getStars() == 1) this.awaySub3_stars.setText(star1); // 1
        else if (subAway.get(2).getStars() == 2) this.awaySub3_stars.setText(star2); // 2
        else if (subAway.get(2).getStars() == 3) this.awaySub3_stars.setText(star3); // 3
        else if (subAway.get(2).getStars() == 4) this.awaySub3_stars.setText(star4); // 4
        else if (subAway.get(2).getStars() == 5) this.awaySub3_stars.setText(star5); // 5
        else if (subAway.get(2).getStars() == 1.5) this.awaySub3_stars.setText(star1_5); // 1.5
        else if (subAway.get(2).getStars() == 2.5) this.awaySub3_stars.setText(star2_5); // 2.5
        else if (subAway.get(2).getStars() == 3.5) this.awaySub3_stars.setText(star3_5); // 3.5
        else this.awaySub3_stars.setText(star4_5); // 4.5 //4.5

        // Fourth away substitute; a rating of 2 stops at the second test, giving two full and
        // three empty icons.
        if (subAway.get(3).getStars() == 1) this.awaySub4_stars.setText(star1); // 1
        else if (subAway.get(3).getStars() == 2) this.awaySub4_stars.setText(star2); // 2
        else if (subAway.get(3).getStars() == 3) this.awaySub4_stars.setText(star3); // 3
        else if (subAway.get(3).getStars() == 4) this.awaySub4_stars.setText(star4); // 4
        else if (subAway.get(3).getStars() == 5) this.awaySub4_stars.setText(star5); // 5
        else if (subAway.get(3).getStars() == 1.5) this.awaySub4_stars.setText(star1_5); // 1.5
        else if (subAway.get(3).getStars() == 2.5) this.awaySub4_stars.setText(star2_5); // 2.5
        else if (subAway.get(3).getStars() == 3.5) this.awaySub4_stars.setText(star3_5); // 3.5
        else this.awaySub4_stars.setText(star4_5); // 4.5 //4.5

        // Fifth away substitute, always read; a rating of 3 shows three full and two empty icons.
        if (subAway.get(4).getStars() == 1) this.awaySub5_stars.setText(star1); // 1
        else if (subAway.get(4).getStars() == 2) this.awaySub5_stars.setText(star2); // 2
        else if (subAway.get(4).getStars() == 3) this.awaySub5_stars.setText(star3); // 3
        else if (subAway.get(4).getStars() == 4) this.awaySub5_stars.setText(star4); // 4
        else if (subAway.get(4).getStars() == 5) this.awaySub5_stars.setText(star5); // 5
        else if (subAway.get(4).getStars() == 1.5) this.awaySub5_stars.setText(star1_5); // 1.5
        else if (subAway.get(4).getStars() == 2.5) this.awaySub5_stars.setText(star2_5); // 2.5
        else if (subAway.get(4).getStars() == 3.5) this.awaySub5_stars.setText(star3_5); // 3.5
        else this.awaySub5_stars.setText(star4_5); // 4.5 //4.5

        // Same guard as the away slot 6 name: with an away total of 16, the star view is emptied
        // and index 5 is never read.
        if (this.numPlayersAway > 16) {
            if (subAway.get(5).getStars() == 1) this.awaySub6_stars.setText(star1); // 1
            else if (subAway.get(5).getStars() == 2) this.awaySub6_stars.setText(star2); // 2
            else if (subAway.get(5).getStars() == 3) this.awaySub6_stars.setText(star3); // 3
            else if (subAway.get(5).getStars() == 4) this.awaySub6_stars.setText(star4); // 4
            else if (subAway.get(5).getStars() == 5) this.awaySub6_stars.setText(star5); // 5
            else if (subAway.get(5).getStars() == 1.5) this.awaySub6_stars.setText(star1_5); // 1.5
            else if (subAway.get(5).getStars() == 2.5) this.awaySub6_stars.setText(star2_5); // 2.5
            else if (subAway.get(5).getStars() == 3.5) this.awaySub6_stars.setText(star3_5); // 3.5
            else this.awaySub6_stars.setText(star4_5); // 4.5 //4.5
        } else this.awaySub6_stars.setText("");
        // The away slot 7 star view is filled from index 6 only when the away total is 18 or more;
        // otherwise it gets empty text.
        if (this.numPlayersAway > 17) {
            if (subAway.get(6).getStars() == 1) this.awaySub7_stars.setText(star1); // 1
            else if (subAway.get(6).getStars() == 2) this.awaySub7_stars.setText(star2); // 2
            else if (subAway.get(6).getStars() == 3) this.awaySub7_stars.setText(star3); // 3
            else if (subAway.get(6).getStars() == 4) this.awaySub7_stars.setText(star4); // 4
            else if (subAway.get(6).getStars() == 5) this.awaySub7_stars.setText(star5); // 5
            else if (subAway.get(6).getStars() == 1.5) this.awaySub7_stars.setText(star1_5); // 1.5
            else if (subAway.get(6).getStars() == 2.5) this.awaySub7_stars.setText(star2_5); // 2.5
            else if (subAway.get(6).getStars() == 3.5) this.awaySub7_stars.setText(star3_5); // 3.5
            else this.awaySub7_stars.setText(star4_5); // 4.5 //4.5
        } else this.awaySub7_stars.setText("");


        // Bench positions for slots 1 to 5 use the same getPosicao_description_resume call and
        // context as the starters.
        this.homeSub1_pos.setText(subHome.get(0).getPosicao_description_resume(getContext()));
        this.homeSub2_pos.setText(subHome.get(1).getPosicao_description_resume(getContext()));
        this.homeSub3_pos.setText(subHome.get(2).getPosicao_description_resume(getContext()));
        this.homeSub4_pos.setText(subHome.get(3).getPosicao_description_resume(getContext()));
        this.homeSub5_pos.setText(subHome.get(4).getPosicao_description_resume(getContext()));
        // The slot 6 position follows the same total-above-16 guard as the slot 6 name and stars,
        // so the row stays consistent.
        if (this.numPlayersHome > 16)
            this.homeSub6_pos.setText(subHome.get(5).getPosicao_description_resume(getContext()));
        else this.homeSub6_pos.setText("");
        // The slot 7 position is filled only for a total above 17, matching the name and stars of
        // that row.
        if (this.numPlayersHome > 17)
            this.homeSub7_pos.setText(subHome.get(6).getPosicao_description_resume(getContext()));
        else this.homeSub7_pos.setText("");

        // Away bench positions for slots 1 to 5 are read without a check, so each of these needs
        // an existing bench entry.
        this.awaySub1_pos.setText(subAway.get(0).getPosicao_description_resume(getContext()));
        this.awaySub2_pos.setText(subAway.get(1).getPosicao_description_resume(getContext()));
        this.awaySub3_pos.setText(subAway.get(2).getPosicao_description_resume(getContext()));
        this.awaySub4_pos.setText(subAway.get(3).getPosicao_description_resume(getContext()));
        this.awaySub5_pos.setText(subAway.get(4).getPosicao_description_resume(getContext()));
        // The away slot 6 position is filled from index 5 only when the away total passes 16.
        if (this.numPlayersAway > 16)
            this.awaySub6_pos.setText(subAway.get(5).getPosicao_description_resume(getContext()));
        else this.awaySub6_pos.setText("");
        // The away slot 7 position is filled from index 6 only when the away total passes 17,
        // matching the row's name and stars.
        if (this.numPlayersAway > 17)
            this.awaySub7_pos.setText(subAway.get(6).getPosicao_description_resume(getContext()));
        else this.awaySub7_pos.setText("");


        // Returns the filled view for the fragment manager to attach; the TextView fields keep
        // pointing into this view after the method ends.
        return view;
    }
}
