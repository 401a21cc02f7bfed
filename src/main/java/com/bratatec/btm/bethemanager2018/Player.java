/*
 * Models one football player: stored base attributes, current "_now" attributes, and the values
 * derived from them, which are a position code, an overall rating, "real" attributes scaled by
 * morale and fitness, and a star rating in half steps. The generating constructor also prices the
 * player (valor and salario) from cubed, band-weighted attributes. The loading constructor takes
 * stored values as given and derives only the ratings and the per-game averages. Morale and
 * fitness change through the add* methods, which clamp them; only addMoralGolo and addFitness
 * recompute the real attributes. calculate_OverallNow must run before calculate_real_atributes,
 * because the latter reads overall_now.
 */
package com.bratatec.btm.bethemanager2018;

import android.content.Context;

public class Player {
    /**
     * valor is rounded down to a multiple of 10000 by the generating constructor; otherwise it is
     * stored exactly as passed in.
     */
    private int id_team,valor;
    private int id_jog;
    private String name,posicao;
    private int salario;
    /**
     * Base attributes. The outfield branches of calculate_real_atributes read defence, passing,
     * attacking and skill from here. Overall, stars and the keeper branch read the _now fields
     * instead.
     */
    private int handling,concentration,defence,passing,attacking,skill;
    /**
     * moral starts at 1 and the add* methods keep it within 0.8–1.2. fitness starts at 100 and
     * addFitness keeps it within 0–100. The *_real values and overall_real are written by
     * calculate_real_atributes; stars is written by calculateStars or passed to a constructor.
     */
    private double handling_real,concentration_real,defence_real,passing_real,atacking_real,skill_real,stars,moral=1,fitness=100,overall_real,overall_now;
    /**
     * Current attributes from which overall_now and stars are computed. Their setters store the
     * value and trigger no recomputation.
     */
    private int attacking_now,skill_now,passing_now,defence_now,concentration_now,handling_now;
    /**
     * resetPlayer clears the _epoca counters but not the _total ones. posicao_id is 0 for "GK", 1
     * for "DEF", 2 for "MED" and 3 for any other string, and it selects the branches of
     * calculate_OverallNow and calculateStars.
     */
    private int golos_epoca=0,golos_total=0,golos_inThisTeam=0,golos_concedidos_epoca=0,golos_concedidos_total=0,jogos_epoca=0,jogos_total=0,posicao_id;
    private boolean transferMarket=false;
    private String nacionality="";
    /**
     * Per-game averages rounded to two decimals. Only the full loading constructor derives them:
     * goalsPerG for outfield players and goalsCPerG for keepers. Both stay 0 when jogos_total is
     * 0.
     */
    private double goalsPerG=0,goalsCPerG=0;

    /**
     * Leaves posicao null. Any method that calls posicao.equals on such an object, such as the
     * description getters, calculate_real_atributes or addMoralGolo, throws NullPointerException.
     */
    public Player(){

    }

    /**
     * Takes stars and valor as given and derives only posicao_id. Attributes, salario, overall and
     * real values stay 0 because none of the calculate methods run.
     */
    public Player(int id_team, int id, String name,String posicao,double stars,int valor){
        this.id_team=id_team;
        this.id_jog=id;
        this.name=name;
        this.posicao=posicao;
        this.valor=valor;
        this.stars=stars;
        if(posicao.equals("GK")){
            posicao_id=0;
        }else if(posicao.equals("DEF")){
            posicao_id=1;
        }else if (posicao.equals("MED")){
            posicao_id=2;
        }else{
            posicao_id=3;
        }
    }

    /**
     * Builds a new player from current attribute values. Base attributes are set equal to the _now
     * ones, fitness to 100, moral to 1 and all counters to 0. valor and salario are then priced,
     * but only for the exact codes "GK", "DEF", "MED" or "ATK". Any other code gets posicao_id 3
     * and no price, so valor and salario stay 0.
     */
    public Player(int id_team, int id, String name,String posicao,int handling_now,int concentration_now,int defence_now,int passing_now,int attacking_now,int skill_now){
        this.id_team=id_team;
        this.id_jog=id;
        this.name=name;
        this.posicao=posicao;
        this.setHandling(handling_now);
        this.setConcentration(concentration_now);
        this.setDefence(defence_now);
        this.setAttacking(attacking_now);
        this.setPassing(passing_now);
        this.setSkill(skill_now);

        this.setFitness(100);
        this.transferMarket=false;
        this.setGolos_epoca(0);
        this.setGolos_total(0);
        this.jogos_epoca=0;
        this.jogos_total=0;
        this.golos_concedidos_epoca=0;
        this.golos_concedidos_total=0;
        this.golos_inThisTeam=0;

        this.handling_now=handling_now;
        this.concentration_now=concentration_now;
        this.defence_now=defence_now;
        this.passing_now=passing_now;
        this.attacking_now=attacking_now;
        this.skill_now=skill_now;


        this.setMoral(1);


        // Pricing scratch values: each attribute is scaled by a band multiplier and then cubed, so
        // moving into a higher band raises the price steeply.
        double handling_aux,concentration_aux,aux_calc;



        if(posicao.equals("GK")){
            posicao_id=0;
        }else if(posicao.equals("DEF")){
            posicao_id=1;
        }else if (posicao.equals("MED")){
            posicao_id=2;
        }else{
            posicao_id=3;
        }

        if(posicao.equals("GK")){
            overall_now=(double)((handling_now*2.5 + concentration_now*1)/ 3.5);
            handling_aux=handling_now;
            concentration_aux=concentration_now;
            // Handling bands: below 40 ×0.65, 40–59 ×0.8, 60–74 unchanged, 75–79 ×1.1, 80–87 ×1.3,
            // 88–94 ×1.48, 95 and up ×1.7. The ranges do not overlap, so the order of the else-if
            // tests does not change the result.
            if(handling_now<40){
                handling_aux=(int)(handling_aux*0.65);
            }else if(handling_now>87&&handling_now<95){
                handling_aux=handling_aux*1.48;
            }else if(handling_now>39&&handling_now<60){
                handling_aux=handling_aux*0.8;
            }else if(handling_now>74&&handling_now<80){
                handling_aux=handling_aux*1.1;
            }else if(handling_now>94){
                handling_aux=handling_aux*1.7;
            }else if(handling_now>79&&handling_now<88) {
                handling_aux=handling_aux*1.3;
            }



            // Concentration uses the same multipliers, but its ×1.1 band is 73–77 and its ×1.3
            // band is 78–87, so 60–72 is left unchanged.
            if(concentration_now<40){
                concentration_aux=concentration_aux*0.65;

            }else if(concentration_now>87&&concentration_now<95){
                concentration_aux=concentration_aux*1.48;
            }else if(concentration_now>39&&concentration_now<60){
                concentration_aux=concentration_aux*0.8;
            }else if(concentration_now>72&&concentration_now<78){
                concentration_aux=concentration_aux*1.1;
            }else if(concentration_now>77&&concentration_now<88) {
                concentration_aux=concentration_aux*1.3;
            }else if(concentration_now>94){
                concentration_aux=concentration_aux*1.7;
            }


            // Example: handling 90 (×1.48 gives 133.2) and concentration 80 (×1.3 gives 104) yield
            // 25·133.2³ + 10·104³ ≈ 70,330,299. Multiplying by 13/12 and dividing by 3.8 gives ≈
            // 20,050,305, which the final rounding cuts to 20,050,000.
            aux_calc=(25*handling_aux*handling_aux*handling_aux)+(10*concentration_aux*concentration_aux*concentration_aux);
            aux_calc=aux_calc*((double)13/(double)12)/3.8;


            valor=(int)Math.round((double)Math.round(aux_calc));


            // Salary uses the same cubes with much smaller coefficients. The example above gives ≈
            // 241,374, which is stored as 241,300.
            aux_calc=(0.32*handling_aux*handling_aux*handling_aux)+(0.12*concentration_aux*concentration_aux*concentration_aux);
            aux_calc=aux_calc*((double)13/(double)12)/4;

            salario=(int)Math.round((double)Math.round(aux_calc));
            // Integer division truncates, so salario is rounded down to a multiple of 100 and
            // valor below to a multiple of 10000, not to the nearest.
            salario=Math.round((int)(salario/100));
            salario*=100;
            valor=Math.round((int)(valor/10000));
            valor*=10000;
        }else if(posicao.equals("DEF")){
            double defence_wei,passing_wei,attacking_wei,skill_wei;
            defence_wei=defence_now;
            passing_wei=passing_now;
            attacking_wei=attacking_now;
            skill_wei=skill_now;
            overall_now=(int)((passing_now*3+attacking_now+skill_now*2+defence_now*12)/18);
            // A defender's defence uses the same seven bands as keeper handling. The other three
            // attributes use a coarser scale.
            if(defence_now<40){
                defence_wei=defence_wei*0.65;
            }else if(defence_now>87&&defence_now<95){
                defence_wei=defence_wei*1.48;
            }else if(defence_now>39&&defence_now<60){
                defence_wei=defence_wei*0.8;
            }else if(defence_now>74&&defence_now<80){
                defence_wei=defence_wei*1.1;
            }else if(defence_now>79&&defence_now<88){
                defence_wei=defence_wei*1.3;
            }else if(defence_now>94){
                defence_wei=defence_wei*1.7;
            }
            // Secondary scale: below 40 ×0.65, 40–59 ×0.8, 60–77 unchanged, 78–87 ×1.1, 88 and up
            // ×1.4.
            if(passing_now<40){
                passing_wei=passing_wei*0.65;
            }else if(passing_now>87){
                passing_wei=passing_wei*1.4;
            }else if(passing_now>39&&passing_now<60){
                passing_wei=passing_wei*0.8;
            }else if(passing_now>77&&passing_now<88){
                passing_wei=passing_wei*1.1;
            }

            if(attacking_now<40){
                attacking_wei=attacking_wei*0.65;
            }else if(attacking_now>87){
                attacking_wei=attacking_wei*1.4;
            }else if(attacking_now>39&&attacking_now<60){
                attacking_wei=attacking_wei*0.8;
            }else if(attacking_now>77&&attacking_now<88){
                attacking_wei=attacking_wei*1.1;
            }

            if(skill_now<40){
                skill_wei=skill_wei*0.65;
            }else if(skill_now>87){
                skill_wei=skill_wei*1.4;
            }else if(skill_now>39&&skill_now<60){
                skill_wei=skill_wei*0.8;
            }else if(skill_now>77&&skill_now<88){
                skill_wei=skill_wei*1.1;
            }
            // Example: all four attributes at 50 become 40 (×0.8), and 40³ = 64,000. valor =
            // 360·64,000/18 = 1,280,000. Salary = 1.3·64,000·1.08/4 = 22,464, which becomes
            // 22,400.
            aux_calc=(60*attacking_wei*attacking_wei*attacking_wei)+(80*passing_wei*passing_wei*passing_wei)+(60*skill_wei*skill_wei*skill_wei)+(160*defence_wei*defence_wei*defence_wei);
            aux_calc=aux_calc*1/18;
            valor=(int)Math.round((double)Math.round(aux_calc));

            aux_calc=(0.2*attacking_wei*attacking_wei*attacking_wei)+(0.25*passing_wei*passing_wei*passing_wei)+(0.25*skill_wei*skill_wei*skill_wei)+(0.6*defence_wei*defence_wei*defence_wei);
            aux_calc=aux_calc*1.08/4;
            salario=(int)Math.round((double)Math.round(aux_calc));
            salario=Math.round((int)(salario/100));
            salario*=100;
            valor=Math.round((int)(valor/10000));
            valor*=10000;
        }else if (posicao.equals("MED")){
            double defence_wei,passing_wei,attacking_wei,skill_wei;


            defence_wei=defence_now;
            passing_wei=passing_now;
            attacking_wei=attacking_now;
            overall_now=(int)((passing_now*3+attacking_now+skill_now+defence_now)/6);
            skill_wei=skill_now;
            // For midfielders, passing takes the seven-band primary scale and defence, attacking
            // and skill take the secondary one. Passing also carries the largest cube weight in
            // both price sums.
            if(defence_now<40){
                defence_wei=defence_wei*0.65;
            }else if(defence_now>87){
                defence_wei=defence_wei*1.4;
            }else if(defence_now>39&&defence_now<60){
                defence_wei=defence_wei*0.8;
            }else if(defence_now>77&&defence_now<88){
                defence_wei=defence_wei*1.1;
            }
            if(passing_now<40){
                passing_wei=passing_wei*0.65;
            }else if(passing_now>87&&passing_now<95){
                passing_wei=passing_wei*1.48;
            }else if(passing_now>39&&passing_now<60){
                passing_wei=passing_wei*0.8;
            }else if(passing_now>74&&passing_now<80){
                passing_wei=passing_wei*1.1;
            }else if(passing_now>79&&passing_now<88){
                passing_wei=passing_wei*1.3;
            }else if(passing_now>94){
                passing_wei=passing_wei*1.7;
            }

            if(attacking_now<40){
                attacking_wei=attacking_wei*0.65;
            }else if(attacking_now>87){
                attacking_wei=attacking_wei*1.4;
            }else if(attacking_now>39&&attacking_now<60){
                attacking_wei=attacking_wei*0.8;
            }else if(attacking_now>77&&attacking_now<88){
                attacking_wei=attacking_wei*1.1;
            }

            if(skill_now<40){
                skill_wei=skill_wei*0.65;
            }else if(skill_now>87){
                skill_wei=skill_wei*1.4;
            }else if(skill_now>39&&skill_now<60){
                skill_wei=skill_wei*0.8;
            }else if(skill_now>77&&skill_now<88){
                skill_wei=skill_wei*1.1;
            }
            aux_calc=(110*attacking_wei*attacking_wei*attacking_wei)+(200*passing_wei*passing_wei*passing_wei)+(100*skill_wei*skill_wei*skill_wei)+(70*defence_wei*defence_wei*defence_wei);
            aux_calc=aux_calc*1/18;
            valor=(int)Math.round((double)Math.round(aux_calc));

            aux_calc=(0.3*attacking_wei*attacking_wei*attacking_wei)+(0.55*passing_wei*passing_wei*passing_wei)+(0.3*skill_wei*skill_wei*skill_wei)+(0.06*defence_wei*defence_wei*defence_wei);
            aux_calc=aux_calc*1.08/4;
            salario=(int)Math.round((double)Math.round(aux_calc));
            salario=Math.round((int)(salario/100));
            salario*=100;
            valor=Math.round((int)(valor/10000));
            valor*=10000;
        }else if(posicao.equals("ATK")){
            double defence_wei,passing_wei,attacking_wei,skill_wei;


            defence_wei=defence_now;
            passing_wei=passing_now;
            attacking_wei=attacking_now;
            overall_now=(int)((attacking_now*20+passing_now*3+skill_now*6+defence_now)/30);
            skill_wei=skill_now;
            // For attackers, attacking takes the primary scale and the other attributes the
            // secondary one.
            if(defence_now<40){
                defence_wei=defence_wei*0.65;
            }else if(defence_now>87){
                defence_wei=defence_wei*1.4;
            }else if(defence_now>39&&defence_now<60){
                defence_wei=defence_wei*0.8;
            }
            else if(defence_now>77&&defence_now<88){
                defence_wei=defence_wei*1.1;
            }
            if(passing_now<40){
                passing_wei=passing_wei*0.65;
            }else if(passing_now>87){
                passing_wei=passing_wei*1.4;
            }else if(passing_now>39&&passing_now<60){
                passing_wei=passing_wei*0.8;
            }else if(passing_now>77&&passing_now<88){
                passing_wei=passing_wei*1.1;
            }

            if(attacking_now<40){
                attacking_wei=attacking_wei*0.65;
            }else if(attacking_now>87&&attacking_now<95){
                attacking_wei=attacking_wei*1.48;
            }else if(attacking_now>39&&attacking_now<60){
                attacking_wei=attacking_wei*0.8;
            }else if(attacking_now>74&&attacking_now<80){
                attacking_wei=attacking_wei*1.1;
            }else if(attacking_now>79&&attacking_now<88){
                attacking_wei=attacking_wei*1.3;
            }else if (attacking_now>94){
                attacking_wei=attacking_wei*1.7;
            }

            // Skill has an extra ×1.7 band at 95 and up. That band is tested before 88–94, so a
            // skill of 96 gets 1.7 rather than 1.4.
            if(skill_now<40){
                skill_wei=skill_wei*0.65;
            }else if(skill_now>94){
                skill_wei=skill_wei*1.7;
            }else if(skill_now>87&&skill_now<95){
                skill_wei=skill_wei*1.4;
            }else if(skill_now>39&&skill_now<60){
                skill_wei=skill_wei*0.8;
            }else if(skill_now>77&&skill_now<88){
                skill_wei=skill_wei*1.1;
            }
            // Attacking dominates the price, with cube weight 270 in valor and 0.7 in salary.
            aux_calc=(270*attacking_wei*attacking_wei*attacking_wei)+(80*passing_wei*passing_wei*passing_wei)+(160*skill_wei*skill_wei*skill_wei)+(10*defence_wei*defence_wei*defence_wei);
            aux_calc=aux_calc*1/18;
            valor=(int)Math.round((double)Math.round(aux_calc));

            aux_calc=(0.7*attacking_wei*attacking_wei*attacking_wei)+(0.14*passing_wei*passing_wei*passing_wei)+(0.3*skill_wei*skill_wei*skill_wei)+(0.02*defence_wei*defence_wei*defence_wei);
            aux_calc=aux_calc*1.08/4;

            salario=(int)Math.round((double)Math.round(aux_calc));
            // Only attackers get a salary floor: a computed 1,500 becomes 2,000 before rounding
            // down to hundreds.
            if(salario<2000){
                salario=2000;
            }
            salario=Math.round((int)(salario/100));
            salario*=100;
            valor=Math.round((int)(valor/10000));
            valor*=10000;
        }

        // Order matters here: calculate_real_atributes reads overall_now, so calculate_OverallNow
        // must run first. calculateStars reads only the _now attributes.
        calculate_OverallNow();
        calculate_real_atributes();
        calculateStars();
    }



    /**
     * Restores a saved player with every stored value supplied, and prices nothing. It derives
     * posicao_id, overall, real attributes, stars and the per-game averages. golos_inThisTeam is
     * not a parameter and stays 0.
     */
    public Player(int id_team, int id, String name,String posicao,int handling,int concentration,int defence,int passing,int attacking,int skill,double fitness,double moral,int handling_now,int concentration_now,int defence_now,int passing_now,int attacking_now,int skill_now,int golos_epoca, int golos_total,int jogos_epoca,int jogos_total,int golos_concedidos_epoca,int golos_concedidos_total,int salario,int valor,boolean transferMarket,String nacionality){
        this.id_team=id_team;
        this.id_jog=id;
        this.name=name;
        this.posicao=posicao;
        this.handling=handling;
        this.concentration=concentration;
        this.defence=defence;
        this.passing=passing;
        this.attacking=attacking;
        this.skill=skill;
        this.fitness=fitness;
        this.moral=moral;
        this.handling_now=handling_now;
        this.concentration_now=concentration_now;
        this.defence_now=defence_now;
        this.passing_now=passing_now;
        this.attacking_now=attacking_now;
        this.skill_now=skill_now;
        this.golos_epoca=golos_epoca;
        this.golos_total=golos_total;
        this.jogos_epoca=jogos_epoca;
        this.jogos_total=jogos_total;
        this.golos_concedidos_epoca=golos_concedidos_epoca;
        this.golos_concedidos_total=golos_concedidos_total;
        this.transferMarket=transferMarket;
        this.salario=salario;
        this.valor=valor;
        if(posicao.equals("GK")){
            posicao_id=0;
        }else if(posicao.equals("DEF")){
            posicao_id=1;
        }else if (posicao.equals("MED")){
            posicao_id=2;
        }else{
            posicao_id=3;
        }
        this.nacionality=nacionality;
        calculate_OverallNow();
        calculate_real_atributes();
        calculateStars();

        // Two-decimal rounding: 2 goals in 3 games gives 0.6667·100, which rounds to 67 and
        // becomes 0.67. The jogos_total guard keeps the average at 0 instead of the NaN or
        // infinity that double division by zero would give.
        if(jogos_total>0&&posicao_id>0){
            goalsPerG=(double)Math.round(((double)golos_total/(double)jogos_total)*100);
            goalsPerG=goalsPerG/(double)100;
        }
        // Keepers get goals conceded per game instead, and their goalsPerG stays 0.
        if(jogos_total>0&&posicao_id==0){
            goalsCPerG=(double)Math.round(((double)golos_concedidos_total/(double)jogos_total)*100);
            goalsCPerG=goalsCPerG/(double)100;
        }
    }

    /**
     * Weighted average of the _now attributes, with the weights chosen by posicao_id. Example: an
     * attacker with attacking 80, passing 60, skill 70 and defence 40 gets (1600+180+560+40)/32 =
     * 74.375.
     */
    public void calculate_OverallNow(){
        if(posicao_id==3){//ATK
            overall_now=(double)(attacking_now*20 + passing_now*3 + skill_now*8 + defence_now)/32.0;
        }else if(posicao_id==1){//DEF
            overall_now=(double)(attacking_now + passing_now*3 + skill_now*2 + defence_now*14)/20.0;
        }else if(posicao_id==2){//MED
            overall_now=(double)(attacking_now + passing_now*8 + skill_now + defence_now)/11.0;
        }else{
            // The keeper weights sum to 3.5 but the divisor is 5.0, so handling 80 and
            // concentration 80 give 280/5.0 = 56.
            overall_now=(double)((handling_now*2.5 + concentration_now*1)/ 5.0);
        }
    }

    /**
     * Divides each _now attribute by a position-specific reference value and takes a weighted mean
     * whose divisor equals the sum of the weights. The mean is then mapped to 1–5 stars in half
     * steps. An attribute equal to its reference value contributes exactly 1.0, and a mean of
     * exactly 1.0 gives 3.5 stars.
     */
    public void calculateStars(){



        if(posicao_id==0){
            // Example: handling 80 and concentration 75 give (1.1028·3 + 1.0649·2)/5 ≈ 1.088,
            // which is 4.0 stars. The keeper's 4.5-star band ends at 1.22; the outfield bands end
            // at 1.25.
            double aux_rating=((double)handling_now/(double)72.54*3+(double)concentration_now/(double)70.43*2)/5;
            if(aux_rating<0.7){
                stars=1;
            }else if(aux_rating>=0.7&&aux_rating<0.77){
                stars=1.5;
            }else if(aux_rating>=0.77&&aux_rating<0.85){
                stars=2.0;
            }else if(aux_rating>=0.85&&aux_rating<0.92){
                stars=2.5;
            }else if(aux_rating>=0.92&&aux_rating<1.0){
                stars=3.0;
            }else if(aux_rating>=1.0&&aux_rating<1.07){
                stars=3.5;
            }else if(aux_rating>=1.07&&aux_rating<1.15){
                stars=4.0;
            }else if(aux_rating>=1.15&&aux_rating<1.22){
                stars=4.5;
            }else{
                stars=5.0;
            }
        }else if (posicao_id==1){
            // Defenders weight defence 5, passing 1, attacking 0.5 and skill 1, so the weights sum
            // to the divisor 7.5.
            double aux_rating=((double)defence_now/(double)71.17*5+(double)passing_now/(double)54.50+(double)attacking_now/(double)29.16*0.5+(double)skill_now/(double)51.42)/7.5;
            if(aux_rating<0.7){
                stars=1;
            }else if(aux_rating>=0.7&&aux_rating<0.77){
                stars=1.5;
            }else if(aux_rating>=0.77&&aux_rating<0.85){
                stars=2.0;
            }else if(aux_rating>=0.85&&aux_rating<0.92){
                stars=2.5;
            }else if(aux_rating>=0.92&&aux_rating<1.0){
                stars=3.0;
            }else if(aux_rating>=1.0&&aux_rating<1.07){
                stars=3.5;
            }else if(aux_rating>=1.07&&aux_rating<1.15){
                stars=4.0;
            }else if(aux_rating>=1.15&&aux_rating<1.25){
                stars=4.5;
            }else{
                stars=5.0;
            }
        }else if(posicao_id==2){
            // Midfielders weight passing 5, defence and attacking 2.5 each, and skill 1, summing
            // to 11.
            double aux_rating=((double)defence_now/(double)47.58*2.5+(double)passing_now/(double)70.40*5+(double)attacking_now/(double)49.90*2.5+(double)skill_now/(double)70.69)/11;
            if(aux_rating<0.7){
                stars=1;
            }else if(aux_rating>=0.7&&aux_rating<0.77){
                stars=1.5;
            }else if(aux_rating>=0.77&&aux_rating<0.85){
                stars=2.0;
            }else if(aux_rating>=0.85&&aux_rating<0.92){
                stars=2.5;
            }else if(aux_rating>=0.92&&aux_rating<1.0){
                stars=3.0;
            }else if(aux_rating>=1.0&&aux_rating<1.07){
                stars=3.5;
            }else if(aux_rating>=1.07&&aux_rating<1.15){
                stars=4.0;
            }else if(aux_rating>=1.15&&aux_rating<1.25){
                stars=4.5;
            }else{
                stars=5.0;
            }
        }else{
            // Attackers weight attacking 5, skill 2.5, passing 2 and defence 0.5, summing to 10.
            double aux_rating=((double)defence_now/(double)20.71*0.5+(double)passing_now/(double)55.92*2+(double)attacking_now/(double)73.60*5+(double)skill_now/(double)73.12*2.5)/10;
            if(aux_rating<0.7){
                stars=1;
            }else if(aux_rating>=0.7&&aux_rating<0.77){
                stars=1.5;
            }else if(aux_rating>=0.77&&aux_rating<0.85){
                stars=2.0;
            }else if(aux_rating>=0.85&&aux_rating<0.92){
                stars=2.5;
            }else if(aux_rating>=0.92&&aux_rating<1.0){
                stars=3.0;
            }else if(aux_rating>=1.0&&aux_rating<1.07){
                stars=3.5;
            }else if(aux_rating>=1.07&&aux_rating<1.15){
                stars=4.0;
            }else if(aux_rating>=1.15&&aux_rating<1.25){
                stars=4.5;
            }else{
                stars=5.0;
            }
        }

    }

    /**
     * Maps the position code to a localized full name, and any code other than GK, DEF or MED
     * falls back to the forward string. Requires a non-null posicao and a Context that can resolve
     * the app's string resources.
     */
    public String getPosicao_description(Context context){
        String posicao_description="";
        if(posicao.equals("GK")){
            posicao_description=context.getString(R.string.Goalkeeper);
        }else if (posicao.equals("DEF")){
            posicao_description=context.getString(R.string.Defender);
        }else if (posicao.equals("MED")){
            posicao_description=context.getString(R.string.Midfielder);
        }else{
            posicao_description=context.getString(R.string.Forward);
        }

        return posicao_description;
    }

    /**
     * Short-form variant reading pos_0 to pos_3. getPosicao_description_midresume below reads
     * pos2_0 to pos2_3. Both fall back to index 3 for unknown codes.
     */
    public String getPosicao_description_resume(Context context){
        String posicao_description="";
        if(posicao.equals("GK")){
            posicao_description=context.getString(R.string.pos_0);
        }else if (posicao.equals("DEF")){
            posicao_description=context.getString(R.string.pos_1);
        }else if (posicao.equals("MED")){
            posicao_description=context.getString(R.string.pos_2);
        }else{
            posicao_description=context.getString(R.string.pos_3);
        }

        return posicao_description;
    }

    public String getPosicao_description_midresume(Context context){
        String posicao_description="";
        if(posicao.equals("GK")){
            posicao_description=context.getString(R.string.pos2_0);
        }else if (posicao.equals("DEF")){
            posicao_description=context.getString(R.string.pos2_1);
        }else if (posicao.equals("MED")){
            posicao_description=context.getString(R.string.pos2_2);
        }else{
            posicao_description=context.getString(R.string.pos2_3);
        }

        return posicao_description;
    }

    public int getHandling() {
        return handling;
    }

    public void setHandling(int handling) {
        this.handling = handling;
    }

    /**
     * The *_real getters return whatever the last calculate_real_atributes call stored. A keeper
     * only ever gets handling_real and concentration_real set, an outfield player only the other
     * four, and the rest keep their default 0.
     */
    public double getHandling_real() {
        return handling_real;
    }

    public int getConcentration() {
        return concentration;
    }

    public void setConcentration(int concentration) {
        this.concentration = concentration;
    }

    public double getConcentration_real() {
        return concentration_real;
    }

    public int getDefence() {
        return defence;
    }

    public void setDefence(int defence) {
        this.defence = defence;
    }

    public double getDefence_real() {
        return defence_real;
    }

    public int getPassing() {
        return passing;
    }

    public void setPassing(int passing) {
        this.passing = passing;
    }

    public double getPassing_real() {
        return passing_real;
    }

    public int getAttacking() {
        return attacking;
    }

    public void setAttacking(int attacking) {
        this.attacking = attacking;
    }

    public double getAtacking_real() {
        return atacking_real;
    }

    public int getSkill() {
        return skill;
    }

    public void setSkill(int skill) {
        this.skill = skill;
    }

    public double getSkill_real() {
        return skill_real;
    }

    public double getMoral() {
        return moral;
    }

    public void setMoral(double moral) {
        this.moral = moral;
    }

    /**
     * Adds a signed delta and clamps moral to 0.8–1.2. It does not recompute real attributes, so
     * callers needing fresh *_real values must call calculate_real_atributes afterwards.
     */
    public void addMoral(double moral){
        this.moral=this.moral+moral;
        if(this.moral>1.2){
            this.moral=1.2;
        }
        if(this.moral<0.8){
            this.moral=0.8;
        }
    }

    /**
     * Scoring raises morale by position: defenders +0.04, midfielders +0.02, attackers +0.01, and
     * keepers or other codes nothing. The real attributes are then refreshed.
     */
    public void addMoralGolo(){
        if(posicao.equals("DEF")){
            addMoral(0.04);
        }else if (posicao.equals("MED")){
            addMoral(0.02);
        }else if (posicao.equals("ATK")){
            addMoral(0.01);
        }
        if(this.moral>1.2){
            this.moral=1.2;
        }
        if(this.moral<0.8){
            this.moral=0.8;
        }
        calculate_real_atributes();
    }

    /**
     * At home, a value of 1 costs 0.015 and other values cost 0.011 each, so 3 costs 0.033 and 0
     * costs nothing. Away, values below 2 cost 0.005 and anything else 0.01. The result is clamped
     * to 0.8–1.2 and real attributes are not recomputed.
     */
    public void addMoralLoss(int in_crease,boolean home){
        if(home){
            if(in_crease==1){
                this.moral=this.moral-0.015;
            }else{
                this.moral=this.moral-(double)in_crease*0.011;
            }
        }else{
            if(in_crease<2){
                this.moral=this.moral-0.005;
            }else{
                this.moral=this.moral-0.01;
            }
        }
        if(this.moral>1.2){
            this.moral=1.2;
        }
        if(this.moral<0.8){
            this.moral=0.8;
        }
    }

    /**
     * Mirror of addMoralLoss. At home, 1 adds 0.005 and anything else 0.01. Away, values below 2
     * add 0.015 and larger ones 0.011 each, so 3 adds 0.033. Same clamp, and no recompute.
     */
    public void addMoralVitoria(int in_crease,boolean home){
        if(home){
            if(in_crease==1){
                this.moral=this.moral+0.005;
            }else{
                this.moral=this.moral+0.01;
            }
        }else{
            if(in_crease<2){
                this.moral=this.moral+0.015;
            }else{
                this.moral=this.moral+(double)in_crease*0.011;
            }
        }
        if(this.moral>1.2){
            this.moral=1.2;
        }
        if(this.moral<0.8){
            this.moral=0.8;
        }
    }

    public double getFitness() {
        return fitness;
    }

    /**
     * Adds a signed amount and clamps to 0–100, so 95 + 10 becomes 100 and 5 − 20 becomes 0. It
     * then refreshes the real attributes, which depend on fitness.
     */
    public void addFitness(double fitness) {
        if(this.fitness+fitness>100){
            this.fitness=100;
        }else if (this.fitness+fitness<0){
            this.fitness=0;
        }else{
            this.fitness=this.fitness+fitness;
        }

        calculate_real_atributes();
    }

    /**
     * Stores the value as given, with no clamping and no recompute.
     */
    public void setFitness(double fitness) {
        this.fitness = fitness;
    }

    public void setGolos_epoca(int golos_epoca) {
        this.golos_epoca = golos_epoca;
    }

    public void setGolos_total(int golos_total) {
        this.golos_total = golos_total;
    }

    /**
     * Prints a one-line summary to standard output.
     */
    public void atributos(){
        System.out.println(name+"   fitness:"+(int)fitness+"   moral:"+moral+"   OVR_R:"+overall_real+"   JEpoca:"+jogos_epoca+"  golosTotal: "+golos_total+"  salario: "+salario+"  valor: "+valor);
    }

    /**
     * incremento_moral maps moral 0.8–1.2 linearly onto 0.95–1.05, so moral 1 gives 1.0.
     * incremento_fitness is (fitness−1)·0.6+1, so fitness 100 gives 60.4 and fitness 0 gives 0.4.
     * Each attribute is squared, multiplied by these factors and divided by 100. The branch is
     * chosen by the posicao string, and any unrecognized code takes the attacker branch.
     */
    public void calculate_real_atributes(){
        double incremento_moral,incremento_fitness;
        incremento_moral=(moral-1.2)*0.2500000000000003+1.05;
        incremento_fitness=(fitness-1)*0.6+1;



        if(posicao.equals("GK")){
            // The keeper branch reads the _now attributes and scales handling and overall by raw
            // fitness rather than incremento_fitness. At moral 1 and fitness 100, an overall_now
            // of 56 stays 56.
            handling_real=((handling_now*incremento_moral*handling_now)*fitness)/100;
            concentration_real=((concentration_now*incremento_moral*concentration_now)*incremento_fitness)/100;
            overall_real=((overall_now*incremento_moral)*fitness)/100;
        }else if(posicao.equals("DEF")){
            // The outfield branches read the base attributes, not the _now ones, and give the
            // position's key attributes a 1.2 or 1.18 boost. Example: defence 70 at moral 1 and
            // fitness 100 gives 1.2·4900·60.4/100 ≈ 3551.5.
            defence_real=(1.2*incremento_moral*defence*defence*incremento_fitness)/100;
            passing_real=(passing*incremento_moral*passing*incremento_fitness)/100;
            atacking_real=(attacking*incremento_moral*attacking*incremento_fitness)/100;
            skill_real=(skill*incremento_moral*skill*incremento_fitness)/100;
            // At neutral moral and full fitness, outfield overall_real is overall_now × 0.604, so
            // 70 becomes 42.28.
            overall_real=((overall_now*incremento_moral)*incremento_fitness)/100;
        }else if(posicao.equals("MED")){
            defence_real=(defence*incremento_moral*defence*incremento_fitness)/100;
            passing_real=(passing*(1.2*incremento_moral)*passing*incremento_fitness)/100;
            atacking_real=(attacking*incremento_moral*attacking*incremento_fitness)/100;
            skill_real=((1.2*incremento_moral)*skill*skill*incremento_fitness)/100;
            overall_real=((overall_now*incremento_moral)*incremento_fitness)/100;
        }else{//ATACKERS
            defence_real=(defence*incremento_moral*defence*incremento_fitness)/100;
            passing_real=(passing*incremento_moral*passing*incremento_fitness)/100;
            atacking_real=(1.18*incremento_moral*attacking*attacking*incremento_fitness)/100;
            skill_real=(skill*incremento_moral*skill*incremento_fitness)/100;
            overall_real=((overall_now*incremento_moral)*incremento_fitness)/100;
        }

    }

    /**
     * Clears the _epoca counters and restores moral 1 and fitness 100, then recomputes real
     * attributes and stars. Totals, attributes, valor and salario are kept.
     */
    public void resetPlayer(){
        this.setJogos_epoca(0);
        this.setGolos_epoca(0);
        this.setGolos_concedidos_epoca(0);

        this.setMoral(1);
        this.setFitness(100);

        calculate_real_atributes();
        calculateStars();
    }


    public String getNacionality() {
        return nacionality;
    }

    public void setNacionality(String nacionality) {
        this.nacionality = nacionality;
    }

    public int getId_team() {
        return id_team;
    }

    public void setId_team(int id_team) {
        this.id_team = id_team;
    }

    public int getValor() {
        return valor;
    }

    public void setValor(int valor) {
        this.valor = valor;
    }

    public int getSalario() {
        return salario;
    }

    public void setSalario(int salario) {
        this.salario = salario;
    }

    public int getId_jog() {
        return id_jog;
    }

    public void setId_jog(int id_jog) {
        this.id_jog = id_jog;
    }


    public int getGolos_epoca() {
        return golos_epoca;
    }

    public int getGolos_inThisTeam() {
        return golos_inThisTeam;
    }

    public void setGolos_inThisTeam(int golos_inThisTeam) {
        this.golos_inThisTeam = golos_inThisTeam;
    }

    public int getGolos_concedidos_epoca() {
        return golos_concedidos_epoca;
    }

    public void setGolos_concedidos_epoca(int golos_concedidos_epoca) {
        this.golos_concedidos_epoca = golos_concedidos_epoca;
    }

    public double getStars() {
        return stars;
    }

    public void setStars(double stars) {
        this.stars = stars;
    }

    public boolean isTransferMarket() {
        return transferMarket;
    }

    public void setTransferMarket(boolean transferMarket) {
        this.transferMarket = transferMarket;
    }

    public double getGoalsPerG() {
        return goalsPerG;
    }

    public void setGoalsPerG(double goalsPerG) {
        this.goalsPerG = goalsPerG;
    }

    public double getGoalsCPerG() {
        return goalsCPerG;
    }

    public void setGoalsCPerG(double goalsCPerG) {
        this.goalsCPerG = goalsCPerG;
    }

    public String getName() {
        return name;
    }

    public String getPosicao() {
        return posicao;
    }

    public int getPosicao_id() {
        return posicao_id;
    }

    public double getOverall_real() {
        return overall_real;
    }


    public int getGolos_total() {
        return golos_total;
    }

    public int getGolos_concedidos_total() {
        return golos_concedidos_total;
    }

    public void setGolos_concedidos_total(int golos_concedidos_total) {
        this.golos_concedidos_total = golos_concedidos_total;
    }

    public int getJogos_epoca() {
        return jogos_epoca;
    }

    public int getJogos_total() {
        return jogos_total;
    }

    public int getHandling_now() {
        return handling_now;
    }

    public int getConcentration_now() {
        return concentration_now;
    }

    public int getDefence_now() {
        return defence_now;
    }

    public int getPassing_now() {
        return passing_now;
    }

    public int getAttacking_now() {
        return attacking_now;
    }

    public int getSkill_now() {
        return skill_now;
    }

    public double getOverall_now() {
        return overall_now;
    }

    public void setJogos_epoca(int jogos_epoca) {
        this.jogos_epoca = jogos_epoca;
    }

    /**
     * Does not update goalsPerG or goalsCPerG; those averages are derived only in the loading
     * constructor.
     */
    public void setJogos_total(int jogos_total) {
        this.jogos_total = jogos_total;
    }

    /**
     * The _now setters store the value only. To refresh the derived values, call
     * calculate_OverallNow, then calculate_real_atributes, then calculateStars.
     */
    public void setHandling_now(int handling_now) {
        this.handling_now = handling_now;
    }

    public void setConcentration_now(int concentration_now) {
        this.concentration_now = concentration_now;
    }

    public void setDefence_now(int defence_now) {
        this.defence_now = defence_now;
    }

    public void setPassing_now(int passing_now) {
        this.passing_now = passing_now;
    }

    public void setAttacking_now(int attacking_now) {
        this.attacking_now = attacking_now;
    }

    public void setSkill_now(int skill_now) {
        this.skill_now = skill_now;
    }
}
