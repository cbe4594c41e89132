/*
 * Holds one card's number, price, size, movement, state and frame, plus constants for card states,
 * empty price, stay delay and encoding.
 */
package com.landetix.sd3.war;

public class CardData {
	int card_num=0;  // 카드 번호
	int price=0;
	float size;
	float yMove;
	int Encode;
	int State;
	String useFood;
	int frame;
	
	
	static final int 	CARD_OK=0;
	static final int 	CARD_USE=1;	
	static final int 	CARD_STAY=2;
	static final int 	CARD_BACK=3;
	static final int	EMPTY_PRICE=200;
	
	static final int	STAY_DELAY=240;
	
	static final int	ENCODE_DATA=99987654;
}
