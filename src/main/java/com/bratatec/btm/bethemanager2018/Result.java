/*
 * Holds one fixture between two team ids for a season, division and week, together with its
 * outcome: goals, attendance, a played flag and penalty counts. It is a plain data holder, and its
 * constructors differ only in how much of the outcome they set.
 */
package com.bratatec.btm.bethemanager2018;

public class Result {

	private int id_home = 0;
	private int id_away = 0;
	/**
	 * False until the match is marked as played; constructors without an isDone argument set it to
	 * false.
	 */
	private boolean isDone = false;
	private int week = 0;
	private int season = 0;
	private int division = 0;
	private int goalsHome = 0;
	private int goalsAway = 0;
	private int attendance = 0;
	private int penaltiesHome = 0;
	private int penaltiesAway = 0;

	/**
	 * For a fixture not yet played: goals and attendance start at -1, penalties at 0, and isDone
	 * is false.
	 */
	public Result(int home, int away, int season, int division, int week) {
		super();
		isDone = false; 
		this.id_home = home; 
		this.id_away = away; 
		this.week = week;
		this.season = season; 
		goalsHome = -1; 
		goalsAway = -1; 
		attendance = -1;
		this.division = division;
	}
	
	/**
	 * Leaves ids, season, division and week at 0 with the same unplayed defaults; setters fill in
	 * the fields afterwards.
	 */
	public Result(){
		isDone = false; 
		goalsHome = -1; 
		goalsAway = -1; 
		attendance = -1;
	}
	
	/**
	 * Sets every field from its arguments, with it as the week; the penalty counts stay 0.
	 */
	public Result(int home, int away,  int season, int division, int it, int goalsHome, int goalsAway, int attend, boolean isDone){
		super();
		this.isDone = isDone; 
		this.id_home = home; 
		this.id_away = away; 
		this.week = it;
		this.season = season; 
		this.goalsHome = goalsHome; 
		this.goalsAway = goalsAway; 
		this.attendance = attend;
		this.division = division;
	}
	
	/**
	 * The only constructor that sets penalty counts; the others leave them at 0 until
	 * setPenaltiesHome or setPenaltiesAway is called.
	 */
	public Result(int home, int away,  int season, int division, int it, int goalsHome, int goalsAway, int attend, boolean isDone, int penaltiesHome, int penaltiesAway){
		super();
		this.isDone = isDone; 
		this.id_home = home; 
		this.id_away = away; 
		this.week = it;
		this.season = season; 
		this.goalsHome = goalsHome; 
		this.goalsAway = goalsAway; 
		this.attendance = attend;
		this.division = division;
		this.penaltiesHome = penaltiesHome;
		this.penaltiesAway = penaltiesAway;
	}
	
	public int getId_home() {
		return id_home;
	}
	public void setId_home(int id_home) {
		this.id_home = id_home;
	}
	public int getId_away() {
		return id_away;
	}
	public void setId_away(int id_away) {
		this.id_away = id_away;
	}
	public boolean isDone() {
		return isDone;
	}
	public void setDone(boolean isDone) {
		this.isDone = isDone;
	}
	public int getWeek() {
		return week;
	}
	public void setWeek(int week) {
		this.week = week;
	}
	public int getSeason() {
		return season;
	}
	public void setSeason(int season) {
		this.season = season;
	}
	public int getDivision() {
		return division;
	}
	public void setDivision(int division) {
		this.division = division;
	}
	public int getGoalsHome() {
		return goalsHome;
	}
	public void setGoalsHome(int goalsHome) {
		this.goalsHome = goalsHome;
	}
	public int getGoalsAway() {
		return goalsAway;
	}
	public void setGoalsAway(int goalsAway) {
		this.goalsAway = goalsAway;
	}
	public int getAttendance() {
		return attendance;
	}
	public void setAttendance(int attendance) {
		this.attendance = attendance;
	}
	public int getPenaltiesHome() {
		return penaltiesHome;
	}
	public void setPenaltiesHome(int penaltiesHome) {
		this.penaltiesHome = penaltiesHome;
	}
	public int getPenaltiesAway() {
		return penaltiesAway;
	}
	public void setPenaltiesAway(int penaltiesAway) {
		this.penaltiesAway = penaltiesAway;
	}
}
