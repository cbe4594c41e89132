package com.landetix.sd3.thief;

import com.landetix.sd3.Game;
import com.landetix.sd3.Utils;

/**
 * Ground-walking and jumping for the thief-stage units. Screen y grows downward, so negative y is
 * above the floor at 0.
 */
public class ThiefUnitAction {
	
	static int[][] jumpzone = {  //x1,x2,limity
			{-50,260,-117},
			{432,738,-141},
			{850,1200,-95},
	};
	
	/**
	 * Runs once per frame. The turn-around only happens while grounded (ymovePower 0), so a unit
	 * never flips in mid-air.
	 */
	static void Move(unitdata_thief ud) {  //개별 유닛 이동.
		float movepower = ud.moveSpeed;
		if(ud.isLeftMove) movepower = -movepower;
		ud.x += movepower;
		if(ud.moveLength <= 80) {  //무빙시 가속/감속. 한번에 가속되면 이동량이 플레이어 입장에서 따라가기 버거움.
			ud.moveSpeed -= ud.moveSpeed / 30.0f;
		} else if(ud.moveSpeed < ud.moveSpeed_Max) {
			ud.moveSpeed += (ud.moveSpeed_Max - ud.moveSpeed) / 30.0f;
		}
		if(ud.type == 1) {
			if(ud.moveSpeed < 2) {  //타입1은 최소 스피드 2 유지.
				ud.moveSpeed = 2;
			}
		} else if(ud.moveSpeed < 1) {
			ud.moveSpeed = 1;
		}
		// Type 2 never spends moveLength, so the length it spawns with keeps its direction fixed.
		if(ud.type != 2) ud.moveLength -= Math.abs(movepower);
		if(ud.moveLength <= 0 && ud.ymovePower == 0){  //움직이다가 이동량이 다 되면 이동방향 바꾸고 일정길이 만큼 이동방향만 유지하도록.
			ud.moveLength = Utils.rand(1000) + 400;
			ud.isLeftMove = !ud.isLeftMove;
			// Caps a right-moving leg 30 short of the right edge. For example, with x 900 and a
			// leg of 1000 on a 1280 wide screen, the leg becomes 350.
			if(!ud.isLeftMove && ud.x + ud.moveLength >= Game.WIDTH) {  //화면밖으로 나가지 않도록~
				ud.moveLength = Game.WIDTH - ud.x - 30;
			}
		}
		ud.x += ud.plusXPower;  //추가로 밀려나는 이동량.
		if(!ud.isLeftMove && ud.x >= Game.WIDTH-30) {  //오른쪽이동인데 화면 넘어가면 왼쪽이동으로...
			ud.isLeftMove = true;
			// The push turns leftward with the walk so it does not keep shoving the unit past the edge.
			ud.plusXPower = -Math.abs(ud.plusXPower);
			ud.moveLength = Utils.rand(1000) + 400;
		}
		if(ud.plusXPower != 0) {
			// The push loses a twentieth each frame, so it fades out instead of stopping at once.
			ud.plusXPower -= ud.plusXPower / 20.0f;
		}
	}
	
	/**
	 * Returns the floor y for the unit's x. A zone's raised limit counts only when the unit is
	 * already at or above it. Otherwise it is 0, so a unit below a ledge is never pulled up onto
	 * it.
	 */
	static int isJumpZone(unitdata_thief ud) {
		for(int i=0 ; i<jumpzone.length ; i++) {
			if(ud.x >= jumpzone[i][0] && ud.x <= jumpzone[i][1]) {  //있는곳이 점프 가능한 point면
				int limity = 0;
				if(ud.y <= jumpzone[i][2]) {  //플레이어 y가 점프 가능한 곳보다 위면, 해당 y를 새 limitY로 정해주자.
					limity = jumpzone[i][2];
				}
				return limity;
			}
		}
		return 0;  //아니면 기본 바닥.
	}
	
	/**
	 * ymovePower is the state: 0 grounded, below 0 rising, above 0 falling.
	 */
	static void CheckJump(unitdata_thief ud) {  //개별 유닛 점프.
		if(ud.ymovePower == 0) {
			ud.jumpFrame--;
			if(ud.jumpFrame <= 0 && ud.moveLength > 150) {  //랜덤하게 점프 하자.
				ud.jumpFrame = Utils.rand(300)+20;
				ud.ymovePower -= 6 + (Utils.rand(120) * 0.1f);  //y을 깍으면(-로 될수록) 위로 올라간다.
			} else {  //아니면 주어진 구간에서 점프 하는 거면 점프~
				int limitY = isJumpZone(ud);
				if(ud.y >= limitY) { //이미 바닥에 있으면 그대로.
				} else if(Utils.rand(100) < 50) {  //그래도 50%는 점프 하도록.
					ud.jumpFrame = Utils.rand(300)+20;
					ud.ymovePower -= 6 + (Utils.rand(120) * 0.1f);
				} else {
					ud.ymovePower = 0.6f;  //안 뛰면 중력에 내려 오자.
				}
			}
		} else if(ud.ymovePower < 0) {  //이 값이 -면 위로 올라가는 중.
			ud.y += ud.ymovePower;
			ud.ymovePower -= ud.ymovePower / 10.0f;
			// Once the rise has slowed to under 0.6, the unit switches straight to falling at 0.6.
			if(ud.ymovePower > -0.6f){
				ud.ymovePower = 0.6f;
			}
		} else if(ud.ymovePower > 0) {  //올라갔다가 떨어지는 중.
			int limitY = isJumpZone(ud);
			ud.y += ud.ymovePower;
			// The fall speeds up 15% per frame and is capped at 24.
			ud.ymovePower += ud.ymovePower * 0.15f;
			if(ud.ymovePower >= 24) ud.ymovePower = 24;
			if(ud.y >= limitY) {  //최대 위치 제한
				ud.y = limitY;
				ud.ymovePower = 0;
			}
		}
	}
}
