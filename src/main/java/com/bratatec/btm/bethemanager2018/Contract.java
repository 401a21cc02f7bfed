/*
 * Holds one contract record: a type id, a contract id, five per-division double values and an int
 * divisionOffer, with a getter and setter for each field and no other logic.
 */
package com.bratatec.btm.bethemanager2018;

public class Contract {

    private int id_type, id_contract, divisionOffer;
    private double division1, division2, division3, division4, division5;

    /**
     * Arguments map in order: div1 to div5 go to division1 to division5, and divOffer, the last
     * argument, goes to divisionOffer.
     */
    public Contract(int id_type, int id_contract, double div1, double div2, double div3, double div4, double div5, int divOffer) {
        this.id_type = id_type;
        this.id_contract = id_contract;
        this.division1 = div1;
        this.division2 = div2;
        this.division3 = div3;
        this.division4 = div4;
        this.division5 = div5;
        this.divisionOffer = divOffer;
    }

    public int getId_type() {
        return id_type;
    }

    public void setId_type(int id_type) {
        this.id_type = id_type;
    }

    public int getId_contract() {
        return id_contract;
    }

    public void setId_contract(int id_contract) {
        this.id_contract = id_contract;
    }

    public double getDivision1() {
        return division1;
    }

    public void setDivision1(double division1) {
        this.division1 = division1;
    }

    public double getDivision2() {
        return division2;
    }

    public void setDivision2(double division2) {
        this.division2 = division2;
    }

    public double getDivision3() {
        return division3;
    }

    public void setDivision3(double division3) {
        this.division3 = division3;
    }

    public double getDivision4() {
        return division4;
    }

    public void setDivision4(double division4) {
        this.division4 = division4;
    }

    public double getDivision5() {
        return division5;
    }

    public void setDivision5(double division5) {
        this.division5 = division5;
    }

    public int getDivisionOffer() {
        return divisionOffer;
    }

    public void setDivisionOffer(int divisionOffer) {
        this.divisionOffer = divisionOffer;
    }
}
