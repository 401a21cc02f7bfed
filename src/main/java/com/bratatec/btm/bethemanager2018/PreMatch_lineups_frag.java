/*
 * Builds the pre-match lineup screen by reading the current match from the hosting PreMatch
 * activity and looking up both managers' names and star ratings through SQLHandler_manager. It
 * then fills a fixed layout of text views with each side's eleven starters and up to seven
 * substitutes. Each player row gets a name, a five-glyph star rating drawn in an icon font from
 * the assets, and a short position label from the player object. Starter rows and the first four
 * substitute rows are filled unconditionally, while substitute rows five to seven are filled or
 * blanked depending on the side's total player count. All the work happens in onCreateView, and
 * the fields only hold the data and view references that method sets, so none of them is
 * meaningful before it runs.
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
 * The host must be a PreMatch activity, because onCreateView casts getActivity() to that type.
 * Attaching this fragment to any other activity throws ClassCastException as soon as the view is
 * created.
 */
public class PreMatch_lineups_frag extends Fragment{

    /**
     * Match supplied by the host activity, and the source of both squads and of the two team ids
     * used for the manager lookups.
     */
    private Match matchUser;
    /**
     * Home starters in display order: row N shows index N-1, so index 0 is row 1 and index 10 is
     * row 11. The list needs at least eleven entries, or get() throws IndexOutOfBoundsException
     * while the view is built.
     */
    private ArrayList<Player> elevenHome;
    /**
     * Away starters, read by index 0 to 10 under the same row rule as elevenHome.
     */
    private ArrayList<Player> elevenAway;
    /**
     * Home substitutes. Indices 0 to 3 are read without any check, so at least four entries are
     * required. Indices 4 to 6 are read only when numPlayersHome passes the thresholds further
     * down.
     */
    private ArrayList<Player> subHome;
    /**
     * Away substitutes, under the same rule as subHome: four required and three optional, with the
     * optional ones gated by numPlayersAway.
     */
    private ArrayList<Player> subAway;
    /**
     * Manager names fetched by team id in onCreateView and written to the header as plain text.
     */
    private String homeManName;
    private String awayManName;

    /**
     * Manager ratings fetched by team id. Only the values 1 to 4 get their own star string; any
     * other value, 5 included, is drawn as five full stars.
     */
    private int homeManStars;
    private int awayManStars;

    /**
     * Starters plus substitutes per side, recomputed in onCreateView before any row is filled, so
     * these initial 18s are never read there. The substitute rows compare the total with 15, 16
     * and 17, which with exactly eleven starters means at least five, six or seven substitutes.
     */
    private int numPlayersHome = 18;
    private int numPlayersAway = 18;

    /**
     * Header views for the two managers. The star views receive the icon font, while the name
     * views are not given a typeface here.
     */
    protected TextView homeManagerName;
    protected TextView awayManagerName;
    protected TextView homeManagerStars;
    protected TextView awayManagerStars;

    /**
     * Name views for the eleven starter rows per side, bound by id in onCreateView; rowN is set
     * from list index N-1.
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
     * Star views for the starter rows. Each one gets the icon font and a five-glyph string chosen
     * from that player's getStars value.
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
     * Position views for the starter rows, filled from getPosicao_description_resume with the
     * fragment's Context.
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
     * Seven substitute name views per side. Rows 5 to 7 may be set to an empty string when the
     * side has too few players.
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
     * Substitute star views. All fourteen get the icon font, even those whose text is later
     * cleared.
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
     * Substitute position views, filled or cleared under the same count checks as the matching
     * name and star views.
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
     * The constructor takes no arguments because Android's fragment manager re-creates fragments
     * through the public no-argument constructor after a configuration change or process restore.
     * For that reason, any data must come from elsewhere, and onCreateView takes it from the host
     * activity.
     */
    public PreMatch_lineups_frag() { // Required empty public constructor
    }

    /**
     * Factory that creates the fragment with no arguments bundle. Nothing has to be passed in,
     * because onCreateView pulls the match from the activity; the annotation declares that the
     * result is never null.
     */
    @NonNull
    public static PreMatch_lineups_frag newInstance() {
        // No setArguments call is made, so the fragment's arguments stay unset and nothing in this
        // class reads them.
        PreMatch_lineups_frag fragment = new PreMatch_lineups_frag();
        return fragment;
    }

    /**
     * Loads the match and manager data, inflates the layout, and binds every row view. It then
     * writes names, star strings and positions for both sides and returns the root view. It
     * assumes each starter list has at least eleven players and each substitute list at least
     * four; a shorter list makes get() throw IndexOutOfBoundsException and the screen is never
     * built.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getActivity() must be the PreMatch host at this point. The four lists are read from the
        // match once per view creation, and the text views are written once below, so they show
        // the lineups as they stand when the view is created.
        matchUser = ((PreMatch) getActivity()).getMatchUser();
        elevenHome = matchUser.getActualEleven_home();
        elevenAway = matchUser.getActualEleven_away();
        subHome = matchUser.getSubs_home();
        subAway = matchUser.getSubs_away();

        // The totals include the starters. Example: 11 starters and 6 substitutes give 17, so
        // substitute row 5 is filled (17 > 15), row 6 is filled (17 > 16), and row 7 is blanked
        // (17 > 17 is false).
        numPlayersHome = elevenHome.size()+subHome.size();
        numPlayersAway = elevenAway.size()+subAway.size();

        // The database handler is opened only for the four lookups that follow and is closed
        // straight after them, before any layout or view work begins.
        SQLHandler_manager db_manager = new SQLHandler_manager(getActivity());

        // Both managers are identified by the team ids stored in the match, so home and away each
        // cost one name query here.
        homeManName = db_manager.getManagerNameByID(matchUser.getId_home());
        awayManName = db_manager.getManagerNameByID(matchUser.getId_away());

        // Star ratings come from the same handler and ids. Their integer value decides which
        // header string is shown further down.
        homeManStars = db_manager.getManagerStarsByID(matchUser.getId_home());
        awayManStars = db_manager.getManagerStarsByID(matchUser.getId_away());

        // Closed here because nothing after this point touches the database; all later work uses
        // the values already copied into fields.
        db_manager.close();

        // Inflated with attachToRoot set to false because the fragment manager adds the returned
        // view to the container itself. Passing the container still lets the root's layout
        // parameters be resolved against it.
        View rootView = inflater.inflate(R.layout.fragment_pre_match_lineups_frag, container, false);

        // Each findViewById result is used without a null check. Every id listed here must
        // therefore exist in fragment_pre_match_lineups_frag, or a later setText or setTypeface
        // call throws NullPointerException.
        homeManagerName = rootView.findViewById(R.id.prematch_homeManager);
        awayManagerName = rootView.findViewById(R.id.prematch_awayManager);
        homeManagerStars = rootView.findViewById(R.id.prematch_homeManager_stars);
        awayManagerStars = rootView.findViewById(R.id.prematch_awayManager_stars);
        // Starter name views: the id suffix N maps to field N, and field N later shows list index
        // N-1.
        homeStarter1 = rootView.findViewById(R.id.prematch_homeStarter1);
        homeStarter2 = rootView.findViewById(R.id.prematch_homeStarter2);
        homeStarter3 = rootView.findViewById(R.id.prematch_homeStarter3);
        homeStarter4 = rootView.findViewById(R.id.prematch_homeStarter4);
        homeStarter5 = rootView.findViewById(R.id.prematch_homeStarter5);
        homeStarter6 = rootView.findViewById(R.id.prematch_homeStarter6);
        homeStarter7 = rootView.findViewById(R.id.prematch_homeStarter7);
        homeStarter8 = rootView.findViewById(R.id.prematch_homeStarter8);
        homeStarter9 = rootView.findViewById(R.id.prematch_homeStarter9);
        homeStarter10 = rootView.findViewById(R.id.prematch_homeStarter10);
        homeStarter11 = rootView.findViewById(R.id.prematch_homeStarter11);
        awayStarter1 = rootView.findViewById(R.id.prematch_awayStarter1);
        awayStarter2 = rootView.findViewById(R.id.prematch_awayStarter2);
        awayStarter3 = rootView.findViewById(R.id.prematch_awayStarter3);
        awayStarter4 = rootView.findViewById(R.id.prematch_awayStarter4);
        awayStarter5 = rootView.findViewById(R.id.prematch_awayStarter5);
        awayStarter6 = rootView.findViewById(R.id.prematch_awayStarter6);
        awayStarter7 = rootView.findViewById(R.id.prematch_awayStarter7);
        awayStarter8 = rootView.findViewById(R.id.prematch_awayStarter8);
        awayStarter9 = rootView.findViewById(R.id.prematch_awayStarter9);
        awayStarter10 = rootView.findViewById(R.id.prematch_awayStarter10);
        awayStarter11 = rootView.findViewById(R.id.prematch_awayStarter11);

        // Starter star views, bound here and given the icon font before their text is written.
        homeStarter1_stars = rootView.findViewById(R.id.prematch_homeStarter1_stars);
        homeStarter2_stars = rootView.findViewById(R.id.prematch_homeStarter2_stars);
        homeStarter3_stars = rootView.findViewById(R.id.prematch_homeStarter3_stars);
        homeStarter4_stars = rootView.findViewById(R.id.prematch_homeStarter4_stars);
        homeStarter5_stars = rootView.findViewById(R.id.prematch_homeStarter5_stars);
        homeStarter6_stars = rootView.findViewById(R.id.prematch_homeStarter6_stars);
        homeStarter7_stars = rootView.findViewById(R.id.prematch_homeStarter7_stars);
        homeStarter8_stars = rootView.findViewById(R.id.prematch_homeStarter8_stars);
        homeStarter9_stars = rootView.findViewById(R.id.prematch_homeStarter9_stars);
        homeStarter10_stars = rootView.findViewById(R.id.prematch_homeStarter10_stars);
        homeStarter11_stars = rootView.findViewById(R.id.prematch_homeStarter11_stars);
        awayStarter1_stars = rootView.findViewById(R.id.prematch_awayStarter1_stars);
        awayStarter2_stars = rootView.findViewById(R.id.prematch_awayStarter2_stars);
        awayStarter3_stars = rootView.findViewById(R.id.prematch_awayStarter3_stars);
        awayStarter4_stars = rootView.findViewById(R.id.prematch_awayStarter4_stars);
        awayStarter5_stars = rootView.findViewById(R.id.prematch_awayStarter5_stars);
        awayStarter6_stars = rootView.findViewById(R.id.prematch_awayStarter6_stars);
        awayStarter7_stars = rootView.findViewById(R.id.prematch_awayStarter7_stars);
        awayStarter8_stars = rootView.findViewById(R.id.prematch_awayStarter8_stars);
        awayStarter9_stars = rootView.findViewById(R.id.prematch_awayStarter9_stars);
        awayStarter10_stars = rootView.findViewById(R.id.prematch_awayStarter10_stars);
        awayStarter11_stars = rootView.findViewById(R.id.prematch_awayStarter11_stars);

        // Starter position views, bound in the same row order as the name and star views.
        homeStarter1_pos = rootView.findViewById(R.id.prematch_homeStarter1_pos);
        homeStarter2_pos = rootView.findViewById(R.id.prematch_homeStarter2_pos);
        homeStarter3_pos = rootView.findViewById(R.id.prematch_homeStarter3_pos);
        homeStarter4_pos = rootView.findViewById(R.id.prematch_homeStarter4_pos);
        homeStarter5_pos = rootView.findViewById(R.id.prematch_homeStarter5_pos);
        homeStarter6_pos = rootView.findViewById(R.id.prematch_homeStarter6_pos);
        homeStarter7_pos = rootView.findViewById(R.id.prematch_homeStarter7_pos);
        homeStarter8_pos = rootView.findViewById(R.id.prematch_homeStarter8_pos);
        homeStarter9_pos = rootView.findViewById(R.id.prematch_homeStarter9_pos);
        homeStarter10_pos = rootView.findViewById(R.id.prematch_homeStarter10_pos);
        homeStarter11_pos = rootView.findViewById(R.id.prematch_homeStarter11_pos);
        awayStarter1_pos = rootView.findViewById(R.id.prematch_awayStarter1_pos);
        awayStarter2_pos = rootView.findViewById(R.id.prematch_awayStarter2_pos);
        awayStarter3_pos = rootView.findViewById(R.id.prematch_awayStarter3_pos);
        awayStarter4_pos = rootView.findViewById(R.id.prematch_awayStarter4_pos);
        awayStarter5_pos = rootView.findViewById(R.id.prematch_awayStarter5_pos);
        awayStarter6_pos = rootView.findViewById(R.id.prematch_awayStarter6_pos);
        awayStarter7_pos = rootView.findViewById(R.id.prematch_awayStarter7_pos);
        awayStarter8_pos = rootView.findViewById(R.id.prematch_awayStarter8_pos);
        awayStarter9_pos = rootView.findViewById(R.id.prematch_awayStarter9_pos);
        awayStarter10_pos = rootView.findViewById(R.id.prematch_awayStarter10_pos);
        awayStarter11_pos = rootView.findViewById(R.id.prematch_awayStarter11_pos);

        // All seven substitute rows per side are bound, even when only four of them will end up
        // with text.
        homeSub1 = rootView.findViewById(R.id.prematch_homeSub1);
        homeSub2 = rootView.findViewById(R.id.prematch_homeSub2);
        homeSub3 = rootView.findViewById(R.id.prematch_homeSub3);
        homeSub4 = rootView.findViewById(R.id.prematch_homeSub4);
        homeSub5 = rootView.findViewById(R.id.prematch_homeSub5);
        homeSub6 = rootView.findViewById(R.id.prematch_homeSub6);
        homeSub7 = rootView.findViewById(R.id.prematch_homeSub7);
        awaySub1 = rootView.findViewById(R.id.prematch_awaySub1);
        awaySub2 = rootView.findViewById(R.id.prematch_awaySub2);
        awaySub3 = rootView.findViewById(R.id.prematch_awaySub3);
        awaySub4 = rootView.findViewById(R.id.prematch_awaySub4);
        awaySub5 = rootView.findViewById(R.id.prematch_awaySub5);
        awaySub6 = rootView.findViewById(R.id.prematch_awaySub6);
        awaySub7 = rootView.findViewById(R.id.prematch_awaySub7);

        // Substitute star views; rows 5 to 7 may later be cleared instead of rated.
        homeSub1_stars = rootView.findViewById(R.id.prematch_homeSub1_stars);
        homeSub2_stars = rootView.findViewById(R.id.prematch_homeSub2_stars);
        homeSub3_stars = rootView.findViewById(R.id.prematch_homeSub3_stars);
        homeSub4_stars = rootView.findViewById(R.id.prematch_homeSub4_stars);
        homeSub5_stars = rootView.findViewById(R.id.prematch_homeSub5_stars);
        homeSub6_stars = rootView.findViewById(R.id.prematch_homeSub6_stars);
        homeSub7_stars = rootView.findViewById(R.id.prematch_homeSub7_stars);
        awaySub1_stars = rootView.findViewById(R.id.prematch_awaySub1_stars);
        awaySub2_stars = rootView.findViewById(R.id.prematch_awaySub2_stars);
        awaySub3_stars = rootView.findViewById(R.id.prematch_awaySub3_stars);
        awaySub4_stars = rootView.findViewById(R.id.prematch_awaySub4_stars);
        awaySub5_stars = rootView.findViewById(R.id.prematch_awaySub5_stars);
        awaySub6_stars = rootView.findViewById(R.id.prematch_awaySub6_stars);
        awaySub7_stars = rootView.findViewById(R.id.prematch_awaySub7_stars);

        // Substitute position views, the last group bound before any text is written.
        homeSub1_pos = rootView.findViewById(R.id.prematch_homeSub1_pos);
        homeSub2_pos = rootView.findViewById(R.id.prematch_homeSub2_pos);
        homeSub3_pos = rootView.findViewById(R.id.prematch_homeSub3_pos);
        homeSub4_pos = rootView.findViewById(R.id.prematch_homeSub4_pos);
        homeSub5_pos = rootView.findViewById(R.id.prematch_homeSub5_pos);
        homeSub6_pos = rootView.findViewById(R.id.prematch_homeSub6_pos);
        homeSub7_pos = rootView.findViewById(R.id.prematch_homeSub7_pos);
        awaySub1_pos = rootView.findViewById(R.id.prematch_awaySub1_pos);
        awaySub2_pos = rootView.findViewById(R.id.prematch_awaySub2_pos);
        awaySub3_pos = rootView.findViewById(R.id.prematch_awaySub3_pos);
        awaySub4_pos = rootView.findViewById(R.id.prematch_awaySub4_pos);
        awaySub5_pos = rootView.findViewById(R.id.prematch_awaySub5_pos);
        awaySub6_pos = rootView.findViewById(R.id.prematch_awaySub6_pos);
        awaySub7_pos = rootView.findViewById(R.id.prematch_awaySub7_pos);

        // The names are written exactly as the database lookup returned them, with no formatting
        // or fallback text.
        homeManagerName.setText(homeManName);
        awayManagerName.setText(awayManName);

        // Loads the icon font from the app assets once and shares it among all star views in this
        // call. The glyph strings built below appear as stars only in views that use this font,
        // which is why the star views receive it and the name and position views do not.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        // Glyph characters for one empty, one full and one half star, kept as string resources.
        // Every rating string is made from five of them.
        String emptyStar = getString(R.string.font_awesome_empty_stars_icon);
        String fullStar = getString(R.string.font_awesome_full_stars_icon);
        String halfStar = getString(R.string.font_awesome_half_stars_icon);
        homeManagerStars.setTypeface(font);
        awayManagerStars.setTypeface(font);
        // Whole ratings: N full glyphs followed by 5-N empty ones. For example, _3star is full,
        // full, full, empty, empty.
        String _1star = fullStar +  emptyStar + emptyStar + emptyStar + emptyStar;
        String _2star = fullStar + fullStar + emptyStar + emptyStar + emptyStar;
        String _3star = fullStar + fullStar + fullStar + emptyStar + emptyStar;
        String _4star = fullStar + fullStar + fullStar + fullStar + emptyStar;
        String _5star = fullStar + fullStar + fullStar + fullStar + fullStar;
        // Half ratings: N full glyphs, one half glyph, then 4-N empty ones, five glyphs in total.
        // For example, half_2star is full, full, half, empty, empty and stands for 2.5.
        String half_1star = fullStar +  halfStar + emptyStar + emptyStar + emptyStar;
        String half_2star = fullStar + fullStar + halfStar + emptyStar + emptyStar;
        String half_3star = fullStar + fullStar + fullStar + halfStar + emptyStar;
        String half_4star = fullStar + fullStar + fullStar + fullStar + halfStar;
        // The manager header uses whole values only. The ratings 1 to 4 pick their string, and
        // every other value, including 0, a negative number or anything above 5, falls to the else
        // branch and shows five full stars.
        if (homeManStars == 1) {
            homeManagerStars.setText(_1star);
        } else if (homeManStars == 2) {
            homeManagerStars.setText(_2star);
        } else if (homeManStars == 3) {
            homeManagerStars.setText(_3star);
        } else if (homeManStars == 4) {
            homeManagerStars.setText(_4star);
        } else {
            homeManagerStars.setText(_5star);
        }
        // The away manager uses the identical mapping. For example, a rating of 3 shows three full
        // and two empty stars, while a rating of 7 shows five full.
        if (awayManStars == 1) {
            awayManagerStars.setText(_1star);
        } else if (awayManStars == 2) {
            awayManagerStars.setText(_2star);
        } else if (awayManStars == 3) {
            awayManagerStars.setText(_3star);
        } else if (awayManStars == 4) {
            awayManagerStars.setText(_4star);
        } else {
            awayManagerStars.setText(_5star);
        }

        // The home starter star views get the icon font before any glyph text is set on them;
        // without it the glyph strings would not be drawn as stars.
        homeStarter1_stars.setTypeface(font);
        homeStarter2_stars.setTypeface(font);
        homeStarter3_stars.setTypeface(font);
        homeStarter4_stars.setTypeface(font);
        homeStarter5_stars.setTypeface(font);
        homeStarter6_stars.setTypeface(font);
        homeStarter7_stars.setTypeface(font);
        homeStarter8_stars.setTypeface(font);
        homeStarter9_stars.setTypeface(font);
        homeStarter10_stars.setTypeface(font);
        homeStarter11_stars.setTypeface(font);

        // Row N takes elevenHome index N-1. Index 10 is the eleventh starter, so a list holding
        // only ten players throws here.
        homeStarter1.setText(elevenHome.get(0).getName());
        homeStarter2.setText(elevenHome.get(1).getName());
        homeStarter3.setText(elevenHome.get(2).getName());
        homeStarter4.setText(elevenHome.get(3).getName());
        homeStarter5.setText(elevenHome.get(4).getName());
        homeStarter6.setText(elevenHome.get(5).getName());
        homeStarter7.setText(elevenHome.get(6).getName());
        homeStarter8.setText(elevenHome.get(7).getName());
        homeStarter9.setText(elevenHome.get(8).getName());
        homeStarter10.setText(elevenHome.get(9).getName());
        homeStarter11.setText(elevenHome.get(10).getName());

        // Away starter names follow the same row-to-index rule, reading elevenAway index 0 to 10.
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

        //////stars:
        //homeStarter1:

        if(elevenHome.get(0).getStars() == 1) {
            // Each starter's rating goes through one chain of exact equality tests: first the
            // whole values 1 to 5, then 1.5, 2.5 and 3.5. Any value left over, such as 4.5 but
            // also 0 or 6, ends in the last branch and shows half_4star. Here a rating of 1
            // matches the first test.
            homeStarter1_stars.setText(_1star);
        } else if(elevenHome.get(0).getStars() == 2) {
            homeStarter1_stars.setText(_2star);
        } else if (elevenHome.get(0).getStars() == 3) {
            homeStarter1_stars.setText(_3star);
        } else if (elevenHome.get(0).getStars() == 4) {
            homeStarter1_stars.setText(_4star);
        } else if (elevenHome.get(0).getStars() == 5) {
            homeStarter1_stars.setText(_5star);
        } else if (elevenHome.get(0).getStars() == 1.5) {
            // A value of 1.5 reaches this branch only after the five whole-number tests fail. It
            // produces one full, one half and three empty glyphs.
            homeStarter1_stars.setText(half_1star);
        } else if (elevenHome.get(0).getStars() == 2.5) {
            homeStarter1_stars.setText(half_2star);
        } else if (elevenHome.get(0).getStars() == 3.5) {
            homeStarter1_stars.setText(half_3star);
        } else {
            // Catch-all for the first home starter. The chain has no test of its own for 4.5, so
            // that value lands here by elimination.
            homeStarter1_stars.setText(half_4star);
        }

        //homeStarter2

        if(elevenHome.get(1).getStars() == 1) {
            // Second home starter, list index 1. A value of 2 fails the first test and matches the
            // second, giving two full and three empty glyphs.
            homeStarter2_stars.setText(_1star);
        } else if(elevenHome.get(1).getStars() == 2) {
            homeStarter2_stars.setText(_2star);
        } else if (elevenHome.get(1).getStars() == 3) {
            homeStarter2_stars.setText(_3star);
        } else if (elevenHome.get(1).getStars() == 4) {
            homeStarter2_stars.setText(_4star);
        } else if (elevenHome.get(1).getStars() == 5) {
            homeStarter2_stars.setText(_5star);
        } else if (elevenHome.get(1).getStars() == 1.5) {
            homeStarter2_stars.setText(half_1star);
        } else if (elevenHome.get(1).getStars() == 2.5) {
            homeStarter2_stars.setText(half_2star);
        } else if (elevenHome.get(1).getStars() == 3.5) {
            // A value of 3.5 matches only after seven failed comparisons, and shows three full
            // glyphs, one half and one empty.
            homeStarter2_stars.setText(half_3star);
        } else {
            homeStarter2_stars.setText(half_4star);
        }

        //homeStarter3

        if(elevenHome.get(2).getStars() == 1) {
            // Third home starter, index 2. The comparisons are exact, so any value outside the
            // eight listed, for example 2.4, matches none of them and is shown as four and a half
            // stars by the final branch.
            homeStarter3_stars.setText(_1star);
        } else if(elevenHome.get(2).getStars() == 2) {
            homeStarter3_stars.setText(_2star);
        } else if (elevenHome.get(2).getStars() == 3) {
            homeStarter3_stars.setText(_3star);
        } else if (elevenHome.get(2).getStars() == 4) {
            homeStarter3_stars.setText(_4star);
        } else if (elevenHome.get(2).getStars() == 5) {
            homeStarter3_stars.setText(_5star);
        } else if (elevenHome.get(2).getStars() == 1.5) {
            homeStarter3_stars.setText(half_1star);
        } else if (elevenHome.get(2).getStars() == 2.5) {
            homeStarter3_stars.setText(half_2star);
        } else if (elevenHome.get(2).getStars() == 3.5) {
            homeStarter3_stars.setText(half_3star);
        } else {
            homeStarter3_stars.setText(half_4star);
        }

        //homeStarter4:

        if(elevenHome.get(3).getStars() == 1) {
            // Fourth home starter, index 3. getStars is called again for each comparison, so a
            // rating of 5 is read five times before _5star is chosen.
            homeStarter4_stars.setText(_1star);
        } else if(elevenHome.get(3).getStars() == 2) {
            homeStarter4_stars.setText(_2star);
        } else if (elevenHome.get(3).getStars() == 3) {
            homeStarter4_stars.setText(_3star);
        } else if (elevenHome.get(3).getStars() == 4) {
            homeStarter4_stars.setText(_4star);
        } else if (elevenHome.get(3).getStars() == 5) {
            homeStarter4_stars.setText(_5star);
        } else if (elevenHome.get(3).getStars() == 1.5) {
            homeStarter4_stars.setText(half_1star);
        } else if (elevenHome.get(3).getStars() == 2.5) {
            homeStarter4_stars.setText(half_2star);
        } else if (elevenHome.get(3).getStars() == 3.5) {
            homeStarter4_stars.setText(half_3star);
        } else {
            homeStarter4_stars.setText(half_4star);
        }

        ///homeStarter5:

        if(elevenHome.get(4).getStars() == 1) {
            // Fifth home starter, index 4. A rating of 4 selects _4star, four full glyphs and one
            // empty, on the fourth comparison.
            homeStarter5_stars.setText(_1star);
        } else if(elevenHome.get(4).getStars() == 2) {
            homeStarter5_stars.setText(_2star);
        } else if (elevenHome.get(4).getStars() == 3) {
            homeStarter5_stars.setText(_3star);
        } else if (elevenHome.get(4).getStars() == 4) {
            homeStarter5_stars.setText(_4star);
        } else if (elevenHome.get(4).getStars() == 5) {
            homeStarter5_stars.setText(_5star);
        } else if (elevenHome.get(4).getStars() == 1.5) {
            homeStarter5_stars.setText(half_1star);
        } else if (elevenHome.get(4).getStars() == 2.5) {
            homeStarter5_stars.setText(half_2star);
        } else if (elevenHome.get(4).getStars() == 3.5) {
            homeStarter5_stars.setText(half_3star);
        } else {
            homeStarter5_stars.setText(half_4star);
        }

        // Sixth home starter, index 5. A rating of 2.5 fails the five whole-number tests and the
        // 1.5 test, then selects half_2star.
        if(elevenHome.get(5).getStars() == 1) {
            homeStarter6_stars.setText(_1star);
        } else if(elevenHome.get(5).getStars() == 2) {
            homeStarter6_stars.setText(_2star);
        } else if (elevenHome.get(5).getStars() == 3) {
            homeStarter6_stars.setText(_3star);
        } else if (elevenHome.get(5).getStars() == 4) {
            homeStarter6_stars.setText(_4star);
        } else if (elevenHome.get(5).getStars() == 5) {
            homeStarter6_stars.setText(_5star);
        } else if (elevenHome.get(5).getStars() == 1.5) {
            homeStarter6_stars.setText(half_1star);
        } else if (elevenHome.get(5).getStars() == 2.5) {
            homeStarter6_stars.setText(half_2star);
        } else if (elevenHome.get(5).getStars() == 3.5) {
            homeStarter6_stars.setText(half_3star);
        } else {
            homeStarter6_stars.setText(half_4star);
        }

        // Seventh home starter, index 6. A rating of 1 matches immediately and shows one full
        // glyph followed by four empty ones.
        if(elevenHome.get(6).getStars() == 1) {
            homeStarter7_stars.setText(_1star);
        } else if(elevenHome.get(6).getStars() == 2) {
            homeStarter7_stars.setText(_2star);
        } else if (elevenHome.get(6).getStars() == 3) {
            homeStarter7_stars.setText(_3star);
        } else if (elevenHome.get(6).getStars() == 4) {
            homeStarter7_stars.setText(_4star);
        } else if (elevenHome.get(6).getStars() == 5) {
            homeStarter7_stars.setText(_5star);
        } else if (elevenHome.get(6).getStars() == 1.5) {
            homeStarter7_stars.setText(half_1star);
        } else if (elevenHome.get(6).getStars() == 2.5) {
            homeStarter7_stars.setText(half_2star);
        } else if (elevenHome.get(6).getStars() == 3.5) {
            homeStarter7_stars.setText(half_3star);
        } else {
            homeStarter7_stars.setText(half_4star);
        }

        // Eighth home starter, index 7, with the same mapping; for example, a rating of 3 gives
        // _3star.
        if(elevenHome.get(7).getStars() == 1) {
            homeStarter8_stars.setText(_1star);
        } else if(elevenHome.get(7).getStars() == 2) {
            homeStarter8_stars.setText(_2star);
        } else if (elevenHome.get(7).getStars() == 3) {
            homeStarter8_stars.setText(_3star);
        } else if (elevenHome.get(7).getStars() == 4) {
            homeStarter8_stars.setText(_4star);
        } else if (elevenHome.get(7).getStars() == 5) {
            homeStarter8_stars.setText(_5star);
        } else if (elevenHome.get(7).getStars() == 1.5) {
            homeStarter8_stars.setText(half_1star);
        } else if (elevenHome.get(7).getStars() == 2.5) {
            homeStarter8_stars.setText(half_2star);
        } else if (elevenHome.get(7).getStars() == 3.5) {
            homeStarter8_stars.setText(half_3star);
        } else {
            homeStarter8_stars.setText(half_4star);
        }

        // Ninth home starter, index 8. A rating of 4.5 fails all eight tests and is shown by the
        // else branch as four full glyphs and a half.
        if(elevenHome.get(8).getStars() == 1) {
            homeStarter9_stars.setText(_1star);
        } else if(elevenHome.get(8).getStars() == 2) {
            homeStarter9_stars.setText(_2star);
        } else if (elevenHome.get(8).getStars() == 3) {
            homeStarter9_stars.setText(_3star);
        } else if (elevenHome.get(8).getStars() == 4) {
            homeStarter9_stars.setText(_4star);
        } else if (elevenHome.get(8).getStars() == 5) {
            homeStarter9_stars.setText(_5star);
        } else if (elevenHome.get(8).getStars() == 1.5) {
            homeStarter9_stars.setText(half_1star);
        } else if (elevenHome.get(8).getStars() == 2.5) {
            homeStarter9_stars.setText(half_2star);
        } else if (elevenHome.get(8).getStars() == 3.5) {
            homeStarter9_stars.setText(half_3star);
        } else {
            homeStarter9_stars.setText(half_4star);
        }

        // Tenth home starter, index 9. A rating of 5 gives five full glyphs, the same text a
        // manager with an out-of-range rating receives.
        if(elevenHome.get(9).getStars() == 1) {
            homeStarter10_stars.setText(_1star);
        } else if(elevenHome.get(9).getStars() == 2) {
            homeStarter10_stars.setText(_2star);
        } else if (elevenHome.get(9).getStars() == 3) {
            homeStarter10_stars.setText(_3star);
        } else if (elevenHome.get(9).getStars() == 4) {
            homeStarter10_stars.setText(_4star);
        } else if (elevenHome.get(9).getStars() == 5) {
            homeStarter10_stars.setText(_5star);
        } else if (elevenHome.get(9).getStars() == 1.5) {
            homeStarter10_stars.setText(half_1star);
        } else if (elevenHome.get(9).getStars() == 2.5) {
            homeStarter10_stars.setText(half_2star);
        } else if (elevenHome.get(9).getStars() == 3.5) {
            homeStarter10_stars.setText(half_3star);
        } else {
            homeStarter10_stars.setText(half_4star);
        }

        // Eleventh home starter, index 10, the last index read from elevenHome. A list longer than
        // eleven leaves its extra players off this screen, yet they still count toward
        // numPlayersHome.
        if(elevenHome.get(10).getStars() == 1) {
            homeStarter11_stars.setText(_1star);
        } else if(elevenHome.get(10).getStars() == 2) {
            homeStarter11_stars.setText(_2star);
        } else if (elevenHome.get(10).getStars() == 3) {
            homeStarter11_stars.setText(_3star);
        } else if (elevenHome.get(10).getStars() == 4) {
            homeStarter11_stars.setText(_4star);
        } else if (elevenHome.get(10).getStars() == 5) {
            homeStarter11_stars.setText(_5star);
        } else if (elevenHome.get(10).getStars() == 1.5) {
            homeStarter11_stars.setText(half_1star);
        } else if (elevenHome.get(10).getStars() == 2.5) {
            homeStarter11_stars.setText(half_2star);
        } else if (elevenHome.get(10).getStars() == 3.5) {
            homeStarter11_stars.setText(half_3star);
        } else {
            homeStarter11_stars.setText(half_4star);
        }

        // The away starter star views get the same icon font object as the home views before their
        // glyph strings are written.
        awayStarter1_stars.setTypeface(font);
        awayStarter2_stars.setTypeface(font);
        awayStarter3_stars.setTypeface(font);
        awayStarter4_stars.setTypeface(font);
        awayStarter5_stars.setTypeface(font);
        awayStarter6_stars.setTypeface(font);
        awayStarter7_stars.setTypeface(font);
        awayStarter8_stars.setTypeface(font);
        awayStarter9_stars.setTypeface(font);
        awayStarter10_stars.setTypeface(font);
        awayStarter11_stars.setTypeface(font);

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

        //awayStarter1
        if(elevenAway.get(0).getStars() == 1) {
            // Away starters use the home mapping unchanged. For elevenAway index 0, a rating of
            // 1.5 shows one full, one half and three empty glyphs.
            awayStarter1_stars.setText(_1star);
        } else if(elevenAway.get(0).getStars() == 2) {
            awayStarter1_stars.setText(_2star);
        } else if (elevenAway.get(0).getStars() == 3) {
            awayStarter1_stars.setText(_3star);
        } else if (elevenAway.get(0).getStars() == 4) {
            awayStarter1_stars.setText(_4star);
        } else if (elevenAway.get(0).getStars() == 5) {
            awayStarter1_stars.setText(_5star);
        } else if (elevenAway.get(0).getStars() == 1.5) {
            awayStarter1_stars.setText(half_1star);
        } else if (elevenAway.get(0).getStars() == 2.5) {
            awayStarter1_stars.setText(half_2star);
        } else if (elevenAway.get(0).getStars() == 3.5) {
            awayStarter1_stars.setText(half_3star);
        } else {
            awayStarter1_stars.setText(half_4star);
        }

        //awayStarter2
        if(elevenAway.get(1).getStars() == 1) {
            // Second away starter, index 1. A rating of 3.5 passes through the whole-number tests
            // and the 1.5 and 2.5 tests, then selects half_3star.
            awayStarter2_stars.setText(_1star);
        } else if(elevenAway.get(1).getStars() == 2) {
            awayStarter2_stars.setText(_2star);
        } else if (elevenAway.get(1).getStars() == 3) {
            awayStarter2_stars.setText(_3star);
        } else if (elevenAway.get(1).getStars() == 4) {
            awayStarter2_stars.setText(_4star);
        } else if (elevenAway.get(1).getStars() == 5) {
            awayStarter2_stars.setText(_5star);
        } else if (elevenAway.get(1).getStars() == 1.5) {
            awayStarter2_stars.setText(half_1star);
        } else if (elevenAway.get(1).getStars() == 2.5) {
            awayStarter2_stars.setText(half_2star);
        } else if (elevenAway.get(1).getStars() == 3.5) {
            awayStarter2_stars.setText(half_3star);
        } else {
            awayStarter2_stars.setText(half_4star);
        }

        //awayStarter3

        if(elevenAway.get(2).getStars() == 1) {
            // Third away starter, index 2. A rating of 4 matches the fourth test and shows four
            // full glyphs and one empty.
            awayStarter3_stars.setText(_1star);
        } else if(elevenAway.get(2).getStars() == 2) {
            awayStarter3_stars.setText(_2star);
        } else if (elevenAway.get(2).getStars() == 3) {
            awayStarter3_stars.setText(_3star);
        } else if (elevenAway.get(2).getStars() == 4) {
            awayStarter3_stars.setText(_4star);
        } else if (elevenAway.get(2).getStars() == 5) {
            awayStarter3_stars.setText(_5star);
        } else if (elevenAway.get(2).getStars() == 1.5) {
            awayStarter3_stars.setText(half_1star);
        } else if (elevenAway.get(2).getStars() == 2.5) {
            awayStarter3_stars.setText(half_2star);
        } else if (elevenAway.get(2).getStars() == 3.5) {
            awayStarter3_stars.setText(half_3star);
        } else {
            awayStarter3_stars.setText(half_4star);
        }

        //awayStarter4:

        if(elevenAway.get(3).getStars() == 1) {
            // Fourth away starter, index 3. A rating of 0 matches none of the tests and ends in
            // the final branch, so it shows four and a half stars.
            awayStarter4_stars.setText(_1star);
        } else if(elevenAway.get(3).getStars() == 2) {
            awayStarter4_stars.setText(_2star);
        } else if (elevenAway.get(3).getStars() == 3) {
            awayStarter4_stars.setText(_3star);
        } else if (elevenAway.get(3).getStars() == 4) {
            awayStarter4_stars.setText(_4star);
        } else if (elevenAway.get(3).getStars() == 5) {
            awayStarter4_stars.setText(_5star);
        } else if (elevenAway.get(3).getStars() == 1.5) {
            awayStarter4_stars.setText(half_1star);
        } else if (elevenAway.get(3).getStars() == 2.5) {
            awayStarter4_stars.setText(half_2star);
        } else if (elevenAway.get(3).getStars() == 3.5) {
            awayStarter4_stars.setText(half_3star);
        } else {
            awayStarter4_stars.setText(half_4star);
        }

        ///awayStarter5:

        if(elevenAway.get(4).getStars() == 1) {
            // Fifth away starter, index 4. A rating of 2 matches on the second comparison and
            // shows _2star.
            awayStarter5_stars.setText(_1star);
        } else if(elevenAway.get(4).getStars() == 2) {
            awayStarter5_stars.setText(_2star);
        } else if (elevenAway.get(4).getStars() == 3) {
            awayStarter5_stars.setText(_3star);
        } else if (elevenAway.get(4).getStars() == 4) {
            awayStarter5_stars.setText(_4star);
        } else if (elevenAway.get(4).getStars() == 5) {
            awayStarter5_stars.setText(_5star);
        } else if (elevenAway.get(4).getStars() == 1.5) {
            awayStarter5_stars.setText(half_1star);
        } else if (elevenAway.get(4).getStars() == 2.5) {
            awayStarter5_stars.setText(half_2star);
        } else if (elevenAway.get(4).getStars() == 3.5) {
            awayStarter5_stars.setText(half_3star);
        } else {
            awayStarter5_stars.setText(half_4star);
        }

        // Sixth away starter, index 5. A rating of 5 matches the fifth test and shows five full
        // glyphs.
        if(elevenAway.get(5).getStars() == 1) {
            awayStarter6_stars.setText(_1star);
        } else if(elevenAway.get(5).getStars() == 2) {
            awayStarter6_stars.setText(_2star);
        } else if (elevenAway.get(5).getStars() == 3) {
            awayStarter6_stars.setText(_3star);
        } else if (elevenAway.get(5).getStars() == 4) {
            awayStarter6_stars.setText(_4star);
        } else if (elevenAway.get(5).getStars() == 5) {
            awayStarter6_stars.setText(_5star);
        } else if (elevenAway.get(5).getStars() == 1.5) {
            awayStarter6_stars.setText(half_1star);
        } else if (elevenAway.get(5).getStars() == 2.5) {
            awayStarter6_stars.setText(half_2star);
        } else if (elevenAway.get(5).getStars() == 3.5) {
            awayStarter6_stars.setText(half_3star);
        } else {
            awayStarter6_stars.setText(half_4star);
        }

        // Seventh away starter, index 6. A rating of 2.5 is the seventh test in the chain and
        // shows two full glyphs, a half and two empty.
        if(elevenAway.get(6).getStars() == 1) {
            awayStarter7_stars.setText(_1star);
        } else if(elevenAway.get(6).getStars() == 2) {
            awayStarter7_stars.setText(_2star);
        } else if (elevenAway.get(6).getStars() == 3) {
            awayStarter7_stars.setText(_3star);
        } else if (elevenAway.get(6).getStars() == 4) {
            awayStarter7_stars.setText(_4star);
        } else if (elevenAway.get(6).getStars() == 5) {
            awayStarter7_stars.setText(_5star);
        } else if (elevenAway.get(6).getStars() == 1.5) {
            awayStarter7_stars.setText(half_1star);
        } else if (elevenAway.get(6).getStars() == 2.5) {
            awayStarter7_stars.setText(half_2star);
        } else if (elevenAway.get(6).getStars() == 3.5) {
            awayStarter7_stars.setText(half_3star);
        } else {
            awayStarter7_stars.setText(half_4star);
        }

        // Eighth away starter, index 7. A rating of 3 shows three full and two empty glyphs.
        if(elevenAway.get(7).getStars() == 1) {
            awayStarter8_stars.setText(_1star);
        } else if(elevenAway.get(7).getStars() == 2) {
            awayStarter8_stars.setText(_2star);
        } else if (elevenAway.get(7).getStars() == 3) {
            awayStarter8_stars.setText(_3star);
        } else if (elevenAway.get(7).getStars() == 4) {
            awayStarter8_stars.setText(_4star);
        } else if (elevenAway.get(7).getStars() == 5) {
            awayStarter8_stars.setText(_5star);
        } else if (elevenAway.get(7).getStars() == 1.5) {
            awayStarter8_stars.setText(half_1star);
        } else if (elevenAway.get(7).getStars() == 2.5) {
            awayStarter8_stars.setText(half_2star);
        } else if (elevenAway.get(7).getStars() == 3.5) {
            awayStarter8_stars.setText(half_3star);
        } else {
            awayStarter8_stars.setText(half_4star);
        }

        // Ninth away starter, index 8. A rating of 1 matches the first test and shows a single
        // full glyph.
        if(elevenAway.get(8).getStars() == 1) {
            awayStarter9_stars.setText(_1star);
        } else if(elevenAway.get(8).getStars() == 2) {
            awayStarter9_stars.setText(_2star);
        } else if (elevenAway.get(8).getStars() == 3) {
            awayStarter9_stars.setText(_3star);
        } else if (elevenAway.get(8).getStars() == 4) {
            awayStarter9_stars.setText(_4star);
        } else if (elevenAway.get(8).getStars() == 5) {
            awayStarter9_stars.setText(_5star);
        } else if (elevenAway.get(8).getStars() == 1.5) {
            awayStarter9_stars.setText(half_1star);
        } else if (elevenAway.get(8).getStars() == 2.5) {
            awayStarter9_stars.setText(half_2star);
        } else if (elevenAway.get(8).getStars() == 3.5) {
            awayStarter9_stars.setText(half_3star);
        } else {
            awayStarter9_stars.setText(half_4star);
        }

        // Tenth away starter, index 9. A rating of 4.5 is handled only by the final branch, which
        // gives half_4star.
        if(elevenAway.get(9).getStars() == 1) {
            awayStarter10_stars.setText(_1star);
        } else if(elevenAway.get(9).getStars() == 2) {
            awayStarter10_stars.setText(_2star);
        } else if (elevenAway.get(9).getStars() == 3) {
            awayStarter10_stars.setText(_3star);
        } else if (elevenAway.get(9).getStars() == 4) {
            awayStarter10_stars.setText(_4star);
        } else if (elevenAway.get(9).getStars() == 5) {
            awayStarter10_stars.setText(_5star);
        } else if (elevenAway.get(9).getStars() == 1.5) {
            awayStarter10_stars.setText(half_1star);
        } else if (elevenAway.get(9).getStars() == 2.5) {
            awayStarter10_stars.setText(half_2star);
        } else if (elevenAway.get(9).getStars() == 3.5) {
            awayStarter10_stars.setText(half_3star);
        } else {
            awayStarter10_stars.setText(half_4star);
        }

        // Eleventh away starter, index 10, the last starter index read. Any extra away starters
        // are not shown, but they still count toward numPlayersAway.
        if(elevenAway.get(10).getStars() == 1) {
            awayStarter11_stars.setText(_1star);
        } else if(elevenAway.get(10).getStars() == 2) {
            awayStarter11_stars.setText(_2star);
        } else if (elevenAway.get(10).getStars() == 3) {
            awayStarter11_stars.setText(_3star);
        } else if (elevenAway.get(10).getStars() == 4) {
            awayStarter11_stars.setText(_4star);
        } else if (elevenAway.get(10).getStars() == 5) {
            awayStarter11_stars.setText(_5star);
        } else if (elevenAway.get(10).getStars() == 1.5) {
            awayStarter11_stars.setText(half_1star);
        } else if (elevenAway.get(10).getStars() == 2.5) {
            awayStarter11_stars.setText(half_2star);
        } else if (elevenAway.get(10).getStars() == 3.5) {
            awayStarter11_stars.setText(half_3star);
        } else {
            awayStarter11_stars.setText(half_4star);
        }


        //////positions

        homeStarter1_pos.setText(elevenHome.get(0).getPosicao_description_resume(getContext()));
        // Position labels come from each player's getPosicao_description_resume, given the
        // fragment's Context. getContext() is non-null here because onCreateView runs while the
        // fragment is attached.
        homeStarter2_pos.setText(elevenHome.get(1).getPosicao_description_resume(getContext()));
        homeStarter3_pos.setText(elevenHome.get(2).getPosicao_description_resume(getContext()));
        homeStarter4_pos.setText(elevenHome.get(3).getPosicao_description_resume(getContext()));
        homeStarter5_pos.setText(elevenHome.get(4).getPosicao_description_resume(getContext()));
        homeStarter6_pos.setText(elevenHome.get(5).getPosicao_description_resume(getContext()));
        homeStarter7_pos.setText(elevenHome.get(6).getPosicao_description_resume(getContext()));
        homeStarter8_pos.setText(elevenHome.get(7).getPosicao_description_resume(getContext()));
        homeStarter9_pos.setText(elevenHome.get(8).getPosicao_description_resume(getContext()));
        homeStarter10_pos.setText(elevenHome.get(9).getPosicao_description_resume(getContext()));
        homeStarter11_pos.setText(elevenHome.get(10).getPosicao_description_resume(getContext()));

        // The away position labels use the same row-to-index rule, reading elevenAway index 0 to
        // 10.
        awayStarter1_pos.setText(elevenAway.get(0).getPosicao_description_resume(getContext()));
        awayStarter2_pos.setText(elevenAway.get(1).getPosicao_description_resume(getContext()));
        awayStarter3_pos.setText(elevenAway.get(2).getPosicao_description_resume(getContext()));
        awayStarter4_pos.setText(elevenAway.get(3).getPosicao_description_resume(getContext()));
        awayStarter5_pos.setText(elevenAway.get(4).getPosicao_description_resume(getContext()));
        awayStarter6_pos.setText(elevenAway.get(5).getPosicao_description_resume(getContext()));
        awayStarter7_pos.setText(elevenAway.get(6).getPosicao_description_resume(getContext()));
        awayStarter8_pos.setText(elevenAway.get(7).getPosicao_description_resume(getContext()));
        awayStarter9_pos.setText(elevenAway.get(8).getPosicao_description_resume(getContext()));
        awayStarter10_pos.setText(elevenAway.get(9).getPosicao_description_resume(getContext()));
        awayStarter11_pos.setText(elevenAway.get(10).getPosicao_description_resume(getContext()));

        //.subs

        homeSub1_stars.setTypeface(font);
        // All fourteen substitute star views get the icon font, including rows 5 to 7 that may be
        // cleared below. A row that does receive a rating is therefore still drawn as stars.
        homeSub2_stars.setTypeface(font);
        homeSub3_stars.setTypeface(font);
        homeSub4_stars.setTypeface(font);
        homeSub5_stars.setTypeface(font);
        homeSub6_stars.setTypeface(font);
        homeSub7_stars.setTypeface(font);
        awaySub1_stars.setTypeface(font);
        awaySub2_stars.setTypeface(font);
        awaySub3_stars.setTypeface(font);
        awaySub4_stars.setTypeface(font);
        awaySub5_stars.setTypeface(font);
        awaySub6_stars.setTypeface(font);
        awaySub7_stars.setTypeface(font);

        // Substitute rows 1 to 4 are filled with no size check, so the home side must have at
        // least four substitutes.
        homeSub1.setText(subHome.get(0).getName());
        homeSub2.setText(subHome.get(1).getName());
        homeSub3.setText(subHome.get(2).getName());
        homeSub4.setText(subHome.get(3).getName());

        // Row 5 needs a fifth substitute; with eleven starters, a total above 15 means subHome has
        // at least five entries. Otherwise the row is set to an empty string so that nothing shows
        // in it.
        if (numPlayersHome>15) homeSub5.setText(subHome.get(4).getName());
        else homeSub5.setText("");

        // Row 6 requires a total above 16; for example, 11 starters plus 6 substitutes give 17,
        // which fills it.
        if (numPlayersHome>16) homeSub6.setText(subHome.get(5).getName());
        else homeSub6.setText("");

        // Row 7 is filled only when the total is 18 or more, as with 11 plus 7. A total of 17
        // clears it.
        if (numPlayersHome>17) homeSub7.setText(subHome.get(6).getName());
        else homeSub7.setText("");

        // Away substitute rows 1 to 4 are likewise unconditional, so subAway must hold at least
        // four players.
        awaySub1.setText(subAway.get(0).getName());
        awaySub2.setText(subAway.get(1).getName());
        awaySub3.setText(subAway.get(2).getName());
        awaySub4.setText(subAway.get(3).getName());

        // With 11 away starters and 5 substitutes the total is 16. Row 5 is filled here, and rows
        // 6 and 7 are cleared by the next two checks.
        if (numPlayersAway>15) awaySub5.setText(subAway.get(4).getName());
        else awaySub5.setText("");

        if (numPlayersAway>16) awaySub6.setText(subAway.get(5).getName());
        else awaySub6.setText("");

        if (numPlayersAway>17) awaySub7.setText(subAway.get(6).getName());
        else awaySub7.setText("");

        // Substitute ratings use the starters' chain. For subHome index 0, a rating of 2 gives two
        // full and three empty glyphs.
        if(subHome.get(0).getStars() == 1) {
            homeSub1_stars.setText(_1star);
        } else if(subHome.get(0).getStars() == 2) {
            homeSub1_stars.setText(_2star);
        } else if (subHome.get(0).getStars() == 3) {
            homeSub1_stars.setText(_3star);
        } else if (subHome.get(0).getStars() == 4) {
            homeSub1_stars.setText(_4star);
        } else if (subHome.get(0).getStars() == 5) {
            homeSub1_stars.setText(_5star);
        } else if (subHome.get(0).getStars() == 1.5) {
            homeSub1_stars.setText(half_1star);
        } else if (subHome.get(0).getStars() == 2.5) {
            homeSub1_stars.setText(half_2star);
        } else if (subHome.get(0).getStars() == 3.5) {
            homeSub1_stars.setText(half_3star);
        } else {
            homeSub1_stars.setText(half_4star);
        }

        // Second home substitute, index 1. A rating of 3.5 shows three full glyphs, one half and
        // one empty.
        if(subHome.get(1).getStars() == 1) {
            homeSub2_stars.setText(_1star);
        } else if(subHome.get(1).getStars() == 2) {
            homeSub2_stars.setText(_2star);
        } else if (subHome.get(1).getStars() == 3) {
            homeSub2_stars.setText(_3star);
        } else if (subHome.get(1).getStars() == 4) {
            homeSub2_stars.setText(_4star);
        } else if (subHome.get(1).getStars() == 5) {
            homeSub2_stars.setText(_5star);
        } else if (subHome.get(1).getStars() == 1.5) {
            homeSub2_stars.setText(half_1star);
        } else if (subHome.get(1).getStars() == 2.5) {
            homeSub2_stars.setText(half_2star);
        } else if (subHome.get(1).getStars() == 3.5) {
            homeSub2_stars.setText(half_3star);
        } else {
            homeSub2_stars.setText(half_4star);
        }

        // Third home substitute, index 2. A rating of 4.5, or any other unlisted value, falls
        // through to half_4star.
        if(subHome.get(2).getStars() == 1) {
            homeSub3_stars.setText(_1star);
        } else if(subHome.get(2).getStars() == 2) {
            homeSub3_stars.setText(_2star);
        } else if (subHome.get(2).getStars() == 3) {
            homeSub3_stars.setText(_3star);
        } else if (subHome.get(2).getStars() == 4) {
            homeSub3_stars.setText(_4star);
        } else if (subHome.get(2).getStars() == 5) {
            homeSub3_stars.setText(_5star);
        } else if (subHome.get(2).getStars() == 1.5) {
            homeSub3_stars.setText(half_1star);
        } else if (subHome.get(2).getStars() == 2.5) {
            homeSub3_stars.setText(half_2star);
        } else if (subHome.get(2).getStars() == 3.5) {
            homeSub3_stars.setText(half_3star);
        } else {
            homeSub3_stars.setText(half_4star);
        }

        // Fourth home substitute, index 3, the last unconditional one. A rating of 1 shows one
        // full glyph and four empty.
        if(subHome.get(3).getStars() == 1) {
            homeSub4_stars.setText(_1star);
        } else if(subHome.get(3).getStars() == 2) {
            homeSub4_stars.setText(_2star);
        } else if (subHome.get(3).getStars() == 3) {
            homeSub4_stars.setText(_3star);
        } else if (subHome.get(3).getStars() == 4) {
            homeSub4_stars.setText(_4star);
        } else if (subHome.get(3).getStars() == 5) {
            homeSub4_stars.setText(_5star);
        } else if (subHome.get(3).getStars() == 1.5) {
            homeSub4_stars.setText(half_1star);
        } else if (subHome.get(3).getStars() == 2.5) {
            homeSub4_stars.setText(half_2star);
        } else if (subHome.get(3).getStars() == 3.5) {
            homeSub4_stars.setText(half_3star);
        } else {
            homeSub4_stars.setText(half_4star);
        }

        // The star text for row 5 is guarded by the same total-above-15 test as its name. The
        // name, stars and position of this slot are therefore filled or cleared together.
        if (numPlayersHome>15) {
            if(subHome.get(4).getStars() == 1) {
                homeSub5_stars.setText(_1star);
            } else if(subHome.get(4).getStars() == 2) {
                homeSub5_stars.setText(_2star);
            } else if (subHome.get(4).getStars() == 3) {
                homeSub5_stars.setText(_3star);
            } else if (subHome.get(4).getStars() == 4) {
                homeSub5_stars.setText(_4star);
            } else if (subHome.get(4).getStars() == 5) {
                homeSub5_stars.setText(_5star);
            } else if (subHome.get(4).getStars() == 1.5) {
                homeSub5_stars.setText(half_1star);
            } else if (subHome.get(4).getStars() == 2.5) {
                homeSub5_stars.setText(half_2star);
            } else if (subHome.get(4).getStars() == 3.5) {
                homeSub5_stars.setText(half_3star);
            } else {
                homeSub5_stars.setText(half_4star);
            }
        } else {
            // The cleared slot shows no glyphs; the icon font set earlier stays on the view but
            // has nothing to draw.
            homeSub5_stars.setText("");
        }

        // Row 6 stars need a total above 16. For example, with 11 plus 6 players and a sixth
        // substitute rated 2.5, this shows half_2star.
        if (numPlayersHome>16) {
            if(subHome.get(5).getStars() == 1) {
                homeSub6_stars.setText(_1star);
            } else if(subHome.get(5).getStars() == 2) {
                homeSub6_stars.setText(_2star);
            } else if (subHome.get(5).getStars() == 3) {
                homeSub6_stars.setText(_3star);
            } else if (subHome.get(5).getStars() == 4) {
                homeSub6_stars.setText(_4star);
            } else if (subHome.get(5).getStars() == 5) {
                homeSub6_stars.setText(_5star);
            } else if (subHome.get(5).getStars() == 1.5) {
                homeSub6_stars.setText(half_1star);
            } else if (subHome.get(5).getStars() == 2.5) {
                homeSub6_stars.setText(half_2star);
            } else if (subHome.get(5).getStars() == 3.5) {
                homeSub6_stars.setText(half_3star);
            } else {
                homeSub6_stars.setText(half_4star);
            }
        } else {
            homeSub6_stars.setText("");
        }

        // Row 7 stars appear only when the total is 18 or more, so subHome index 6 is read only in
        // that case.
        if (numPlayersHome>17) {
            if(subHome.get(6).getStars() == 1) {
                homeSub7_stars.setText(_1star);
            } else if(subHome.get(6).getStars() == 2) {
                homeSub7_stars.setText(_2star);
            } else if (subHome.get(6).getStars() == 3) {
                homeSub7_stars.setText(_3star);
            } else if (subHome.get(6).getStars() == 4) {
                homeSub7_stars.setText(_4star);
            } else if (subHome.get(6).getStars() == 5) {
                homeSub7_stars.setText(_5star);
            } else if (subHome.get(6).getStars() == 1.5) {
                homeSub7_stars.setText(half_1star);
            } else if (subHome.get(6).getStars() == 2.5) {
                homeSub7_stars.setText(half_2star);
            } else if (subHome.get(6).getStars() == 3.5) {
                homeSub7_stars.setText(half_3star);
            } else {
                homeSub7_stars.setText(half_4star);
            }
        } else {
            homeSub7_stars.setText("");
        }

        // First away substitute, index 0. A rating of 5 gives five full glyphs.
        if(subAway.get(0).getStars() == 1) {
            awaySub1_stars.setText(_1star);
        } else if(subAway.get(0).getStars() == 2) {
            awaySub1_stars.setText(_2star);
        } else if (subAway.get(0).getStars() == 3) {
            awaySub1_stars.setText(_3star);
        } else if (subAway.get(0).getStars() == 4) {
            awaySub1_stars.setText(_4star);
        } else if (subAway.get(0).getStars() == 5) {
            awaySub1_stars.setText(_5star);
        } else if (subAway.get(0).getStars() == 1.5) {
            awaySub1_stars.setText(half_1star);
        } else if (subAway.get(0).getStars() == 2.5) {
            awaySub1_stars.setText(half_2star);
        } else if (subAway.get(0).getStars() == 3.5) {
            awaySub1_stars.setText(half_3star);
        } else {
            awaySub1_stars.setText(half_4star);
        }

        // Second away substitute, index 1. A rating of 1.5 shows one full, one half and three
        // empty glyphs.
        if(subAway.get(1).getStars() == 1) {
            awaySub2_stars.setText(_1star);
        } else if(subAway.get(1).getStars() == 2) {
            awaySub2_stars.setText(_2star);
        } else if (subAway.get(1).getStars() == 3) {
            awaySub2_stars.setText(_3star);
        } else if (subAway.get(1).getStars() == 4) {
            awaySub2_stars.setText(_4star);
        } else if (subAway.get(1).getStars() == 5) {
            awaySub2_stars.setText(_5star);
        } else if (subAway.get(1).getStars() == 1.5) {
            awaySub2_stars.setText(half_1star);
        } else if (subAway.get(1).getStars() == 2.5) {
            awaySub2_stars.setText(half_2star);
        } else if (subAway.get(1).getStars() == 3.5) {
            awaySub2_stars.setText(half_3star);
        } else {
            awaySub2_stars.setText(half_4star);
        }

        // Third away substitute, index 2. A rating of 4 shows _4star.
        if(subAway.get(2).getStars() == 1) {
            awaySub3_stars.setText(_1star);
        } else if(subAway.get(2).getStars() == 2) {
            awaySub3_stars.setText(_2star);
        } else if (subAway.get(2).getStars() == 3) {
            awaySub3_stars.setText(_3star);
        } else if (subAway.get(2).getStars() == 4) {
            awaySub3_stars.setText(_4star);
        } else if (subAway.get(2).getStars() == 5) {
            awaySub3_stars.setText(_5star);
        } else if (subAway.get(2).getStars() == 1.5) {
            awaySub3_stars.setText(half_1star);
        } else if (subAway.get(2).getStars() == 2.5) {
            awaySub3_stars.setText(half_2star);
        } else if (subAway.get(2).getStars() == 3.5) {
            awaySub3_stars.setText(half_3star);
        } else {
            awaySub3_stars.setText(half_4star);
        }

        // Fourth away substitute, index 3. A rating of 0 matches no test and is shown by the final
        // branch as four and a half stars.
        if(subAway.get(3).getStars() == 1) {
            awaySub4_stars.setText(_1star);
        } else if(subAway.get(3).getStars() == 2) {
            awaySub4_stars.setText(_2star);
        } else if (subAway.get(3).getStars() == 3) {
            awaySub4_stars.setText(_3star);
        } else if (subAway.get(3).getStars() == 4) {
            awaySub4_stars.setText(_4star);
        } else if (subAway.get(3).getStars() == 5) {
            awaySub4_stars.setText(_5star);
        } else if (subAway.get(3).getStars() == 1.5) {
            awaySub4_stars.setText(half_1star);
        } else if (subAway.get(3).getStars() == 2.5) {
            awaySub4_stars.setText(half_2star);
        } else if (subAway.get(3).getStars() == 3.5) {
            awaySub4_stars.setText(half_3star);
        } else {
            awaySub4_stars.setText(half_4star);
        }

        // This test assumes exactly eleven away starters. Only then does a total above 15
        // guarantee that subAway has an index 4 to read.
        if (numPlayersAway>15) {
            if(subAway.get(4).getStars() == 1) {
                awaySub5_stars.setText(_1star);
            } else if(subAway.get(4).getStars() == 2) {
                awaySub5_stars.setText(_2star);
            } else if (subAway.get(4).getStars() == 3) {
                awaySub5_stars.setText(_3star);
            } else if (subAway.get(4).getStars() == 4) {
                awaySub5_stars.setText(_4star);
            } else if (subAway.get(4).getStars() == 5) {
                awaySub5_stars.setText(_5star);
            } else if (subAway.get(4).getStars() == 1.5) {
                awaySub5_stars.setText(half_1star);
            } else if (subAway.get(4).getStars() == 2.5) {
                awaySub5_stars.setText(half_2star);
            } else if (subAway.get(4).getStars() == 3.5) {
                awaySub5_stars.setText(half_3star);
            } else {
                awaySub5_stars.setText(half_4star);
            }
        } else {
            awaySub5_stars.setText("");
        }

        // Row 6 away stars need a total above 16, which with eleven starters means at least six
        // substitutes.
        if (numPlayersAway>16) {
            if(subAway.get(5).getStars() == 1) {
                awaySub6_stars.setText(_1star);
            } else if(subAway.get(5).getStars() == 2) {
                awaySub6_stars.setText(_2star);
            } else if (subAway.get(5).getStars() == 3) {
                awaySub6_stars.setText(_3star);
            } else if (subAway.get(5).getStars() == 4) {
                awaySub6_stars.setText(_4star);
            } else if (subAway.get(5).getStars() == 5) {
                awaySub6_stars.setText(_5star);
            } else if (subAway.get(5).getStars() == 1.5) {
                awaySub6_stars.setText(half_1star);
            } else if (subAway.get(5).getStars() == 2.5) {
                awaySub6_stars.setText(half_2star);
            } else if (subAway.get(5).getStars() == 3.5) {
                awaySub6_stars.setText(half_3star);
            } else {
                awaySub6_stars.setText(half_4star);
            }
        } else {
            awaySub6_stars.setText("");
        }

        // Row 7 away stars need a total above 17; with 11 plus 7 the total of 18 passes, while 17
        // leaves the row empty.
        if (numPlayersAway>17) {
            if(subAway.get(6).getStars() == 1) {
                awaySub7_stars.setText(_1star);
            } else if(subAway.get(6).getStars() == 2) {
                awaySub7_stars.setText(_2star);
            } else if (subAway.get(6).getStars() == 3) {
                awaySub7_stars.setText(_3star);
            } else if (subAway.get(6).getStars() == 4) {
                awaySub7_stars.setText(_4star);
            } else if (subAway.get(6).getStars() == 5) {
                awaySub7_stars.setText(_5star);
            } else if (subAway.get(6).getStars() == 1.5) {
                awaySub7_stars.setText(half_1star);
            } else if (subAway.get(6).getStars() == 2.5) {
                awaySub7_stars.setText(half_2star);
            } else if (subAway.get(6).getStars() == 3.5) {
                awaySub7_stars.setText(half_3star);
            } else {
                awaySub7_stars.setText(half_4star);
            }
        } else {
            awaySub7_stars.setText("");
        }

        // Position labels for home substitute rows 1 to 4 are read unconditionally, matching their
        // names and stars.
        homeSub1_pos.setText(subHome.get(0).getPosicao_description_resume(getContext()));
        homeSub2_pos.setText(subHome.get(1).getPosicao_description_resume(getContext()));
        homeSub3_pos.setText(subHome.get(2).getPosicao_description_resume(getContext()));
        homeSub4_pos.setText(subHome.get(3).getPosicao_description_resume(getContext()));

        // The row 5 position follows the same total-above-15 check as its name and stars, so a
        // cleared slot is blank in all three views.
        if (numPlayersHome>15) {
            homeSub5_pos.setText(subHome.get(4).getPosicao_description_resume(getContext()));
        } else {
            homeSub5_pos.setText("");
        }

        // The row 6 position is shown for totals above 16 and cleared otherwise.
        if (numPlayersHome>16) {
            homeSub6_pos.setText(subHome.get(5).getPosicao_description_resume(getContext()));
        } else {
            homeSub6_pos.setText("");
        }

        // The row 7 position is shown only for a total of 18 or more.
        if (numPlayersHome>17) {
            homeSub7_pos.setText(subHome.get(6).getPosicao_description_resume(getContext()));
        } else {
            homeSub7_pos.setText("");
        }

        // Away substitute positions for rows 1 to 4 come from subAway index 0 to 3 with no check.
        awaySub1_pos.setText(subAway.get(0).getPosicao_description_resume(getContext()));
        awaySub2_pos.setText(subAway.get(1).getPosicao_description_resume(getContext()));
        awaySub3_pos.setText(subAway.get(2).getPosicao_description_resume(getContext()));
        awaySub4_pos.setText(subAway.get(3).getPosicao_description_resume(getContext()));

        // The row 5 away position shares its threshold with the row 5 away name and stars.
        if (numPlayersAway>15) {
            awaySub5_pos.setText(subAway.get(4).getPosicao_description_resume(getContext()));
        } else {
            awaySub5_pos.setText("");
        }

        // The row 6 away position is shown for totals above 16.
        if (numPlayersAway>16) {
            awaySub6_pos.setText(subAway.get(5).getPosicao_description_resume(getContext()));
        } else {
            awaySub6_pos.setText("");
        }

        // The row 7 away position is shown only when the away total reaches 18.
        if (numPlayersAway>17) {
            awaySub7_pos.setText(subAway.get(6).getPosicao_description_resume(getContext()));
        } else {
            awaySub7_pos.setText("");
        }

        // The returned view already has all of its text set. The fragment manager attaches it to
        // the container, because inflation did not.
        return rootView;

    }
}
