package com.landetix.sd3.thief;

public class unitdata_thief {
	/**
	 * Only 1 and 4 are acted on by Actions. Slots at or past unitcount are stale.
	 */
	int state;  //0:없음, 1:움직임, 4:죽음
	public float x,y;
	public float[] hp;  //현재체력, 최대체력
	public boolean isLeftMove;  //왼쪽 이동
	public float moveSpeed;
	float moveSpeed_Max;
	float moveLength;  //하나의 주기값으로 유념하자. 적어도 여기서 설정한 거리만큼은 이동하도록 해야한다.
	public float ymovePower;
	int jumpFrame;  //점프때까지 걸리는 시간 프레임단위로.
	public float frame;
	public int noneTargetArrowCount;
	public float plusXPower;  //추가로 밀려나는 x이동량.
	
	float x_move,y_move;  //죽을때의 x,y이동값, gravity는 임시로
	float y_move_power;  //gravity값을 임시로
	float dieAngle;
	public int type;
	
	public unitdata_thief() {
		hp = new float[2];
	}
	
	/**
	 * Copies every field of the second argument into the first. hp is copied element by element,
	 * so each unit keeps its own array.
	 */
	static void Copy(unitdata_thief src, unitdata_thief dst) {
		src.state = dst.state;
		src.x = dst.x;
		src.y = dst.y;
		src.hp[0] = dst.hp[0];
		src.hp[1] = dst.hp[1];
		src.isLeftMove = dst.isLeftMove;
		src.moveSpeed = dst.moveSpeed;
		src.moveSpeed_Max = dst.moveSpeed_Max;
		src.moveLength = dst.moveLength;
		src.ymovePower = dst.ymovePower;
		src.jumpFrame = dst.jumpFrame;
		src.frame = dst.frame;
		src.noneTargetArrowCount = dst.noneTargetArrowCount;
		src.plusXPower = dst.plusXPower;
		src.x_move = dst.x_move;
		src.y_move = dst.y_move;
		src.y_move_power = dst.y_move_power;
		src.dieAngle = dst.dieAngle;
		src.type = dst.type;
	}
}
