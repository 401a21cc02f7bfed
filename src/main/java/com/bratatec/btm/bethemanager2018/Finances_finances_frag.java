/*
 * Shows a team's finance summary. onCreateView reads the team id from the "team_id" argument, then
 * loads the team, its division, its stadium, the money invested on the transfer market, the total
 * wages and the TV and sponsor contracts. Each load uses its own SQL handler, which is closed
 * right after use, and then the text views are filled. Most money figures appear in millions with
 * three decimals and an "M" suffix, while cash, market money and current wages appear as whole
 * numbers. Weekly TV and sponsor income come from the contract figure for the team's division.
 */
package com.bratatec.btm.bethemanager2018;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.NumberFormat;

public class Finances_finances_frag extends Fragment {

    private Team team;
    private Stadium stadium;
    private int team_div;
    private long moneyOnTranferMarket = 0;
    private int totalWages = 0;
    private Contract tvContract, sponsorContract;
    private TextView seasons_TVRights, seasons_Sponsor ;
    private TextView incomeWeek_TVRights, incomeWeek_Sponsor;
    private TextView tvrights_week, tvrights_season;
    private TextView sponsor_week, sponsor_season;
    private TextView mercha_week, mercha_season;
    private TextView tickesSold_week, tickesSold_season;
    private TextView boardInjection_week, boardInjection_season;
    private TextView incomeTotal_week, incomeTotal_season;
    private TextView playerWages_week, playerWages_total;
    private TextView infra_week, infra_total;
    private TextView playersSold_season, playersBought_season;
    private TextView expenditureTotal_week, expenditureTotal_season;
    private TextView cashAvailable, cashTransferMarket, currentWages;

    public Finances_finances_frag() {
        //DEFAULT CONSTRUCTOR
    }

    /**
     * Creates the fragment with no arguments. The caller must call setArguments with "team_id"
     * before the view is created, because getArguments() returns null otherwise and onCreateView
     * fails on the first line.
     */
    public static Finances_finances_frag newInstance() {
        return new Finances_finances_frag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Bundle.getInt returns 0 if the key is absent.
        int teamID = getArguments().getInt("team_id");

        //GET TEAM INFO
        SQLHandler_team sqlHandler = new SQLHandler_team(getActivity());
        // The team must be loaded first, because its TV and sponsor contract ids are used further
        // down.
        team = sqlHandler.getTeamByID(teamID);
        team_div = sqlHandler.getDivByID(teamID);
        sqlHandler.close();

        //START STADIUM
        SQLHandler_stadium sqlHandlerStadium = new SQLHandler_stadium(getActivity());
        stadium = sqlHandlerStadium.getStadiumByID(teamID);
        sqlHandlerStadium.close();

        //MONEY ON TRANSFER MARKET
        SQLHandler_transferCentre sqlHandler_transferCentre = new SQLHandler_transferCentre(getActivity());
        moneyOnTranferMarket = sqlHandler_transferCentre.getMoneyInvestedOnMarketById(teamID);
        sqlHandler_transferCentre.close();

        //GET TOTAL WAGES
        SQLHandler_player sqlHandler_player = new SQLHandler_player(getActivity());
        totalWages = sqlHandler_player.getTotalWages(teamID);
        sqlHandler_player.close();

        //GET SPONSOR AND TVRIGHTS VALUES
        SQLHandler_contracts sqlHandler_contracts = new SQLHandler_contracts(getActivity());
        // The contracts are looked up by the ids stored on the team record, not by the team id.
        tvContract = sqlHandler_contracts.getTVcontract(team.getId_tvRights());
        sponsorContract = sqlHandler_contracts.getSponsorContract(team.getId_sponsorship());
        sqlHandler_contracts.close();

        //NUMBER FORMAT WITH 3 DECIMALS
        NumberFormat format3 = NumberFormat.getInstance();
        // With three fixed decimals, 1234567 / 1000000 = 1.234567 is shown as "1.235". The decimal
        // and grouping separators follow the device locale.
        format3.setMaximumFractionDigits(3);
        format3.setMinimumFractionDigits(3);

        //NUMBER FORMAT WITH 0 DECIMAL
        NumberFormat format0 = NumberFormat.getInstance();
        // Whole numbers with locale grouping, for example 12500000 becomes "12,500,000" in a US
        // locale.
        format0.setMaximumFractionDigits(0);
        format0.setMinimumFractionDigits(0);
        
        //INFLATE
        View view = inflater.inflate(R.layout.fragment_finances_finances_frag, container, false);
        //INCOME GET ID
        incomeWeek_TVRights = (TextView) view.findViewById(R.id.finances_tvright_perweek);
        incomeWeek_Sponsor = (TextView) view.findViewById(R.id.finances_sponsor_perweek);
        seasons_TVRights = (TextView) view.findViewById(R.id.finances_tvright_seasons);
        seasons_Sponsor = (TextView) view.findViewById(R.id.finances_sponsor_seasons);
        tvrights_week = (TextView) view.findViewById(R.id.finances_tv_week);
        tvrights_season = (TextView) view.findViewById(R.id.finances_tv_season);
        sponsor_week = (TextView) view.findViewById(R.id.finances_sponsor_week);
        sponsor_season = (TextView) view.findViewById(R.id.finances_sponsor_season);
        mercha_week = (TextView) view.findViewById(R.id.finances_mercha_week);
        mercha_season = (TextView) view.findViewById(R.id.finances_mercha_season);
        tickesSold_week = (TextView) view.findViewById(R.id.finances_tickets_week);
        tickesSold_season = (TextView) view.findViewById(R.id.finances_tickets_season);
        playersSold_season = (TextView) view.findViewById(R.id.finances_playerssold_season);
        boardInjection_week = (TextView) view.findViewById(R.id.finances_injection_week);
        boardInjection_season = (TextView) view.findViewById(R.id.finances_injection_season);
        incomeTotal_week = (TextView) view.findViewById(R.id.finances_incometotal_week);
        incomeTotal_season = (TextView) view.findViewById(R.id.finances_incometotal_seson);
        //EXP
        playerWages_week = (TextView) view.findViewById(R.id.finances_wages_week);
        playerWages_total = (TextView) view.findViewById(R.id.finances_wages_season);
        infra_week = (TextView) view.findViewById(R.id.finances_maintenance_week);
        infra_total = (TextView) view.findViewById(R.id.finances_maintenance_season);
        playersBought_season = (TextView) view.findViewById(R.id.finances_playerbought_season);
        expenditureTotal_week = (TextView) view.findViewById(R.id.finances_expendituretotal_week);
        expenditureTotal_season = (TextView) view.findViewById(R.id.finances_expendituretotal_season);
        //DIFFERENT
        cashAvailable = (TextView) view.findViewById(R.id.finances_CashAvailable);
        cashTransferMarket = (TextView) view.findViewById(R.id.finances_CashTransferMarket);
        currentWages = (TextView) view.findViewById(R.id.finances_Curretwages);

        seasons_TVRights.setText(format0.format(team.getNumSeasonsLeft_tvRights()));
        seasons_Sponsor.setText(format0.format(team.getNumSeasonsLeft_sponsorship()));
        // Casting to double before dividing keeps the fraction that integer division would drop:
        // 1234567 / 1000000 would give 1 instead of 1.235.
        mercha_week.setText(format3.format((double)team.getMerchadisingWeek()/1000000)+"M");
        mercha_season.setText(format3.format((double)team.getMerchadisingYear()/1000000)+"M");
        tvrights_week.setText(format3.format((double)team.getTvRightsWeek()/1000000)+"M");
        tvrights_season.setText(format3.format((double)team.getTvRightsYear()/1000000)+"M");
        sponsor_week.setText(format3.format((double)team.getSponsorWeek()/1000000)+"M");
        sponsor_season.setText(format3.format((double)team.getSponsorYear()/1000000)+"M");
        tickesSold_week.setText(format3.format((double)team.getBilheteiraWeek()/1000000)+"M");
        tickesSold_season.setText(format3.format((double)team.getBilheteiraYear()/1000000)+"M");
        playersSold_season.setText(format3.format((double)team.getTransfersOut()/1000000)+"M");
        incomeTotal_week.setText(format3.format((double)team.getIncomeWeek()/1000000)+"M");
        incomeTotal_season.setText(format3.format((double)team.getIncomeSeason()/1000000)+"M");
        boardInjection_week.setText(format3.format((double)team.getInjectionWeek()/1000000)+"M");
        boardInjection_season.setText(format3.format((double)team.getInjectionYear()/1000000)+"M");

        playerWages_week.setText(format3.format((double)team.getSalariesWeek()/1000000)+"M");
        playerWages_total.setText(format3.format((double)team.getSalariesYear()/1000000)+"M");
        playersBought_season.setText(format3.format((double)team.getTransfersIn()/1000000)+"M");
        infra_week.setText(format3.format((double)stadium.getManutencao_week()/1000000)+"M");
        infra_total.setText(format3.format((double)stadium.getManutencao_year()/1000000)+"M");
        // Weekly expenditure is wages plus stadium maintenance. For example, 200000 + 50000 =
        // 250000, shown as "0.250M". The season total also adds money spent on incoming transfers.
        long expTotalWeek = team.getSalariesWeek()
                + stadium.getManutencao_week();
        long expTotalseason = team.getSalariesYear() + team.getTransfersIn()
                + stadium.getManutencao_year();
        expenditureTotal_week.setText(format3.format(((double)expTotalWeek/1000000))+"M");
        expenditureTotal_season.setText(format3.format(((double)expTotalseason/1000000))+"M");
        // These three values are shown in full units rather than in millions.
        cashAvailable.setText(format0.format(team.getCash()));
        cashTransferMarket.setText(format0.format(moneyOnTranferMarket));
        currentWages.setText(format0.format(totalWages));

        //UPDATE SPONSOR AND TV RIGHTS
        if (team_div == 1) {
            incomeWeek_TVRights.setText(format3.format(tvContract.getDivision1()) + "M");
            incomeWeek_Sponsor.setText(format3.format(sponsorContract.getDivision1()) + "M");
        } else if (team_div == 2) {
            incomeWeek_TVRights.setText(format3.format(tvContract.getDivision2()) + "M");
            incomeWeek_Sponsor.setText(format3.format(sponsorContract.getDivision2()) + "M");
        } else if (team_div == 3) {
            incomeWeek_TVRights.setText(format3.format(tvContract.getDivision3()) + "M");
            incomeWeek_Sponsor.setText(format3.format(sponsorContract.getDivision3()) + "M");
        } else if (team_div == 4) {
            incomeWeek_TVRights.setText(format3.format(tvContract.getDivision4()) + "M");
            incomeWeek_Sponsor.setText(format3.format(sponsorContract.getDivision4()) + "M");
        } else {
            incomeWeek_TVRights.setText(format3.format(tvContract.getDivision5()) + "M");
            incomeWeek_Sponsor.setText(format3.format(sponsorContract.getDivision5()) + "M");
        }

        return view;
    }
}
