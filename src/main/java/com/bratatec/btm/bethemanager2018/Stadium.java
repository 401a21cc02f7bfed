/*
 * Holds one club's stadium state (seating capacity, seat level, comfort level, training-facility
 * level, season attendance counters and records) and derives money figures from it. Maintenance,
 * ticket income and upgrade prices are computed on demand from the current fields through fixed
 * per-level tables. Upgrade methods change capacity or levels in place, so prices must be read
 * before the matching upgrade is applied. reset() ends a season by saving the attendance record
 * and zeroing the counters.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;

public class Stadium {
    private int id_e;
    private String name;
    private int lotacao_max = 10000;
    private int nivel = 1;
    private int media_assistencia = 0;
    private int conforto = 1;
    private int n_espectatores_epoca = 0;
    private int jogos_casa = 0;
    private int manutencao_week = 0;
    private int manutencao_year = 0;
    private int recordAvgAttendance = 0;
    private int recordMinAttendance = 0;
    private String city;
    private int trainingFacilities=1;
    /**
     * Seasons left before the training facilities lose a level; upgrades and downgrades set it
     * back to 5.
     */
    private int trainingSeasons=4;
    /**
     * Season average as a percentage of capacity with one decimal, set only by the long
     * constructor and the setter.
     */
    private double percentFull=0;
    private int media_assistencia_season=0;

    public Stadium(int id_e, String name, int lotacao_max, int nivel, int media_assistencia, int conforto, int trainingFacilities , int n_espectatores_epoca, int jogos_casa, int manutencao_week, int manutencao_year, int recordMinAttendance, int recordAvgAttendance,int trainingSeasons, String city) {
        this.id_e = id_e;
        this.name = name;
        this.lotacao_max = lotacao_max;
        this.nivel = nivel;
        this.media_assistencia = media_assistencia;
        this.conforto = conforto;
        this.trainingFacilities = trainingFacilities;
        this.n_espectatores_epoca = n_espectatores_epoca;
        this.jogos_casa = jogos_casa;
        this.manutencao_week = manutencao_week;
        this.manutencao_year = manutencao_year;
        this.recordMinAttendance = recordMinAttendance;
        this.recordAvgAttendance = recordAvgAttendance;
        this.trainingSeasons = trainingSeasons;
        this.city=city;

        // With no home games the division is skipped and both derived values stay 0.
        if(jogos_casa==0){
            percentFull=0;
            media_assistencia_season=0;
        }else {
            // Example: 150000 spectators over 10 games gives 15000; with capacity 20000 that is
            // 0.75, then round(750)/10 = 75.0.
            media_assistencia_season = (int) Math.round((double) n_espectatores_epoca / (double) jogos_casa);
            percentFull = (double) media_assistencia_season / (double) lotacao_max;
            percentFull = ((double) Math.round(1000 * percentFull)) / 10;
        }
    }

    /**
     * Season counters, records and trainingSeasons keep their field defaults here, so percentFull
     * starts at 0.
     */
    public Stadium(int id_e, String name, int lotacao_max, int nivel, int media_assistencia, int conforto, int trainingFacilities, String city ) {
        this.id_e = id_e;
        this.name = name;
        this.lotacao_max = lotacao_max;
        this.nivel = nivel;
        this.media_assistencia = media_assistencia;
        this.conforto = conforto;
        this.trainingFacilities = trainingFacilities;
        this.city=city;

    }

    public int maintenanceStadiumAVG(){
        double result;

        // conforto/8 is integer division, so a is 1 for comfort levels 1 to 7.
        double a = (conforto/8)+1;
        double b = (double) lotacao_max;
        double c = (double) media_assistencia;
        double d = (double) media_assistencia;
        double e = (double) trainingFacilities*33000;

        // Result is rounded to the nearest thousand. Example: capacity 10000, average 10000,
        // training level 1, comfort 3 gives about 9035 + 33000 = 42035, rounded to 42000.
        result = (Math.round((((((a*c)/260)+((a*b)/288))*d/81)+e)/1000))*1000;

        // add or subtract from the base maintenance value
        if(conforto==1) result += result/5;
        else if(conforto==2) result += result/10;
        else if(conforto==4) result -= result/10;
        else if(conforto==5) result -= result/5;

        return (int) Math.round(result);
    }

    /**
     * Same formula as maintenanceStadiumAVG, but the caller's attendance figure replaces the
     * stored average.
     */
    public int maintenanceStadiumHome(int media_assistencia_home){

        double result;

        double a = (conforto/8)+1;
        double b = (double) lotacao_max;
        double c = (double) media_assistencia_home;
        double d = (double) media_assistencia_home;
        double e = (double) trainingFacilities*33000;

        result = (Math.round((((((a*c)/260)+((a*b)/288))*d/81)+e)/1000))*1000;

        // add or subtract from the base maintenance value
        if(conforto==1) result += result/5;
        else if(conforto==2) result += result/10;
        else if(conforto==4) result -= result/10;
        else if(conforto==5) result -= result/5;

        return (int) Math.round(result);
    }

    /**
     * Price levels 1 to 5 map to a per-spectator income; any other value returns 0. Example:
     * average 12000 at level 2 gives 264000.
     */
    public int bilheteiraAVG(int ticketPrice){
        int prev_med = 0;

        if (ticketPrice==1) prev_med = media_assistencia*30;
        else if (ticketPrice==2) prev_med = media_assistencia*22;
        else if (ticketPrice==3) prev_med = media_assistencia*19;
        else if (ticketPrice==4) prev_med = media_assistencia*15;
        else if (ticketPrice==5) prev_med = media_assistencia*10;

        return prev_med;

    }

    public int upgradeSeats(){
        // Seats added by one upgrade, 17.3% of capacity truncated; 10000 seats gives 1730.
        return (int) (lotacao_max*0.173);
    }

    /**
     * Both capacity and level rise here, so getUpgradeSeatsCost afterwards prices the next
     * upgrade, not this one.
     */
    public void upgradeSeatsInClass(){
        lotacao_max += upgradeSeats();
        nivel += 1;
    }

    public void reset(){
        // The season average is recomputed from the current counters, so it must be read before
        // the counters are zeroed.
        if( getMedia_assistencia_season()>recordAvgAttendance) recordAvgAttendance=getMedia_assistencia_season();
        jogos_casa = 0;
        manutencao_year = 0;
        manutencao_week = 0;
        n_espectatores_epoca = 0;

    }

    /**
     * Has no upper bound; cost and description tables stop at level 4 and treat every higher level
     * alike.
     */
    public void upgradeTrainingInClass(){
        trainingSeasons =5;
        trainingFacilities += 1;
    }

    /**
     * Restarts the countdown at 5 and keeps the level at 1 or more.
     */
    public void downgradeTainingFacilities(){
        trainingSeasons =5;
        trainingFacilities -= 1;
        if(trainingFacilities <1 ) trainingFacilities=1;
    }

    /**
     * Called once per season: the counter drops by one, and when it falls below 1 the level drops
     * and the counter restarts at 5. Example: seasons 1 becomes 0, so level 3 becomes 2 and
     * seasons becomes 5.
     */
    public void downgradeSeasonTrainingFacilities(){
        trainingSeasons -= 1;
        if(trainingSeasons <1 ){
            trainingFacilities -=1;
            trainingSeasons =5;
        }
        if(trainingFacilities <1 )trainingFacilities =1;

    }

    public int getUpgradeSeatsCost(){
        int cost = 0;

        // Per-seat price rises with seat level; level 5 with capacity 10000 costs 1730 * 850 =
        // 1470500. Levels above 8 use the top price.
        if(nivel<=4) cost = upgradeSeats()*790;
        else if(nivel==5) cost = upgradeSeats()*850;
        else if(nivel==6) cost = upgradeSeats()*1122;
        else if(nivel==7) cost = upgradeSeats()*1724;
        else if(nivel==8) cost = upgradeSeats()*2235;
        else cost = upgradeSeats()*3097;

        return cost;

    }

    public int getUpgradeComfortCost(){
        int cost = 0;

        // Levels other than 1 to 4 return 0.
        if(conforto==1) cost = 1200000;
        else if(conforto==2) cost = 4000000;
        else if(conforto==3) cost = 10000000;
        else if(conforto==4) cost = 25000000;

        return cost;

    }

    public int getComfortBonus(){
        int result = 0;

        // Any value other than 1 to 4 falls into the last branch and gets +20.
        if(conforto==1) result= -20;
        else if(conforto==2) result= -10;
        else if(conforto==3) result= 0;
        else if(conforto==4) result= 10;
        else result= 20;

        return result;

    }

    public int getUpgradeTrainingCost(){
        int cost = 0;

        // Levels other than 1 to 4 return 0.
        if(trainingFacilities==1) cost = 1000000;
        else if(trainingFacilities==2) cost = 6000000;
        else if(trainingFacilities==3) cost = 12000000;
        else if(trainingFacilities==4) cost = 30000000;

        return cost;
    }

    public String getTrainingDescription(Context context){
        String description="";

        // Texts come from string resources through the given Context; level 5 and any other value
        // share the last text.
        if(trainingFacilities==1) description=context.getString(R.string.Stadium_description_0);
        else if(trainingFacilities==2) description=context.getString(R.string.Stadium_description_1);
        else if(trainingFacilities==3) description=context.getString(R.string.Stadium_description_2);
        else if(trainingFacilities==4) description=context.getString(R.string.Stadium_description_3);
        else description=context.getString(R.string.Stadium_description_4);

        return description;

    }

    public int getId_e() {
        return id_e;
    }

    public void setId_e(int id_e) {
        this.id_e = id_e;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getManutencao_week() {
        return manutencao_week;
    }

    public void setManutencao_week(int manutencao_week) {
        this.manutencao_week = manutencao_week;
    }

    public int getManutencao_year() {
        return manutencao_year;
    }

    public void setManutencao_year(int manutencao_year) {
        this.manutencao_year = manutencao_year;
    }

    public int getRecordAvgAttendance() {
        return recordAvgAttendance;
    }

    public void setRecordAvgAttendance(int recordAvgAttendance) {
        this.recordAvgAttendance = recordAvgAttendance;
    }

    public int getRecordMinAttendance() {
        return recordMinAttendance;
    }

    public void setRecordMinAttendance(int recordMinAttendance) {
        this.recordMinAttendance = recordMinAttendance;
    }

    public double getPercentFull() {
        return percentFull;
    }

    public void setPercentFull(double percentFull) {
        this.percentFull = percentFull;
    }

    public int getLotacao_max() {
        return lotacao_max;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getNivel() {
        return nivel;
    }

    public int getMedia_assistencia() {
        return media_assistencia;
    }

    public int getConforto() {
        return conforto;
    }

    public int getN_espectatores_epoca() {
        return n_espectatores_epoca;
    }

    public int getJogos_casa() {
        return jogos_casa;
    }

    public int getTrainingFacilities() {
        return trainingFacilities;
    }

    public int getTrainingSeasons() {
        return trainingSeasons;
    }

    public int getMedia_assistencia_season() {
        // Recomputed from the counters on each call rather than read from the field set by the
        // constructor, so it follows setJogos_casa and setN_espectatores_epoca.
        return (int) Math.round((double) n_espectatores_epoca/(double) jogos_casa);
    }

    public void setJogos_casa(int jogos_casa) {
        this.jogos_casa = jogos_casa;

    }

    public void setN_espectatores_epoca(int n_espectatores_epoca) {
        this.n_espectatores_epoca = n_espectatores_epoca;
    }

    public void setMedia_assistencia(int media_assistencia) {
        this.media_assistencia = media_assistencia;
        // The capacity cap runs first and the 10000 floor last, so the floor wins. Example:
        // capacity 8000 and input 9000 give 8000, then 10000.
        if (this.media_assistencia > lotacao_max) this.media_assistencia = lotacao_max;
        if(this.media_assistencia<10000) this.media_assistencia=10000;
    }
    }
