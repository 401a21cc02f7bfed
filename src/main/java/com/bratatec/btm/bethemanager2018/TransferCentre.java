/*
 * Carries one transfer offer as four ints: the player, the selling team, the buying team and the
 * offered amount, each with its own getter and setter.
 */
package com.bratatec.btm.bethemanager2018;

public class TransferCentre {
	private int id_player , id_team_buyer , offerValue , id_team_seller;
	
	/**
	 * A field that no constructor sets keeps the int default of 0, so new TransferCentre(7) has
	 * seller, buyer and offer all at 0.
	 */
	public TransferCentre(int player)
	{
	id_player = player;
	}
	
	public TransferCentre(int player, int seller_team)
	{
		id_player = player;
		id_team_seller = seller_team;
	}
	
	/**
	 * The arguments come in the order player, seller, offer, buyer, so the buyer is last.
	 */
	public TransferCentre(int player, int seller_team, int offerValue,int buyerteam)
	{
	id_player = player;
	id_team_seller = seller_team;
	id_team_buyer = buyerteam;
	this.offerValue = offerValue;
	
	}
	
	public int getId_player() {
		return id_player;
	}
	public void setId_player(int id_player) {
		this.id_player = id_player;
	}
	
	public int getId_team_buyer() {
		return id_team_buyer;
	}
	public void setId_team_buyer(int id_team_buyer) {
		this.id_team_buyer = id_team_buyer;
	}
	public int getofferValue() {
		return offerValue;
	}
	public void setofferValue(int offerValue) {
		this.offerValue = offerValue;
	}

	public int getId_team_seller() {
		return id_team_seller;
	}

	public void setId_team_seller(int id_team_seller) {
		this.id_team_seller = id_team_seller;
	}
	
}
