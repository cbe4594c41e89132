/*
 * Holds one pet's position, movement, attack values and percentage chances as fields only, with no
 * behaviour.
 */
package com.landetix.sd3.game;

public class PetData {
	float x;
	float y;
	float movePower; //move
	float LastTargetX; // attack
	float AreaDamage;
	int State;
	int Frame;
	int PetTab;
	int PetNum;
	int Att_Target;
	int AttDelay;
	int AttDamage;
	int IcePersent;
	int SlowPersent;
	int BerserkPersent;
	int ShieldPersent;
	int SturnPersent;
}
