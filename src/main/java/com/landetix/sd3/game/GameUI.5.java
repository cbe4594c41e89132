package com.landetix.sd3.game;

import android.opengl.GLES11;

import com.landetix.image.FXGStack;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.menu.Map;
import com.landetix.sd3.menu.MenuCheck;
import com.landetix.string.Messages;

public class GameUI {
	Game game;
	ImageProcess im;

	public int GateDamageFrame;
	public static float KingPlusY; // 왕 플러스 변수,,
	private float BackCloudX; // 배경 구름 조절

	private int[] BackAlpha = new int[2]; // 배경 알파값
	private float[] BackCloudAlpha = new float[2]; // 구름 알파값
	private int gateImgNum; // 성문애니..
	private float AutoBotChangeFrame;

	FontManager fm; // 폰트 매니저
	private int InsertToastCount; // 토스트 갯수
	private int[] InsertToastNum; // 토스트 종류
	private float[] InsertToastNow; // 0프레임 1토스트 숫자 2 지금위치
	int WIDTH;
	private float BackMoveX;

	private float GateRanX; // 성문,성왕 랜덤값
	private float GateRanY;

	public int[] InsertGeneralDatCount;
	private int[][][] InsertGeneralDat; // 추가할 장수 데이터

	public ImgStack[] UIImg;

	public int MuSSangState;
	// ----------------------------------------
	int KingFrame;

	FXGStack KingFXG;
	FXGStack AutoBotFXG;
	FXGStack KingSkillEffect;

	ImgStack KingArrowPowerStack;

	private int KingSkillEffectFrame;
	private float CastleX;

	// ----------------------------------------
	int spcount;
	EffectData[] spdat;

	public int killeffectcount;
	EffectData[] killedat;

	// ---------------------------------------
	float[] KingXMove;

	ImgStack BackImg;
	ImgStack GateImg;
	public ImgStack NumberWhiteSmallImg;
	ImgStack NumberYellowBigImg;

	// ---------------------------------------

	public void DrawGameUI() {
		// 세팅
		GLES11.glClearColor(0.05f, 0.05f, 0.05f, 1);
		GLES11.glClear(GLES11.GL_COLOR_BUFFER_BIT);

		// 기본 이미지

		if (!game.DarkMode) {
			if (Map.HardMode == 0) {
				if (GameMain.mydata.Opt[3] == 0) // 이미지
				{
					im.DrawImgS(UIImg[0], 28, -100, -100, 1400, 604);
				} else {
					// Cross-fade between two background frames: BackAlpha[1] from 0 to 300 moves
					// this weight from 1 to 0, e.g. 150 gives 0.5 to each. The second image is the
					// next of four frames.
					float alpha = (1 - ((float) BackAlpha[1] / 3) * 0.01f);
					im.SetGLColor(alpha, alpha, alpha, alpha);
					im.DrawImgS(UIImg[0], 28 + BackAlpha[0], -100,
							-100, 1400, 604); // 배경
					alpha = (((float) BackAlpha[1] / 3) * 0.01f);
					im.SetGLColor(alpha, alpha, alpha, alpha);
					im.DrawImgS(UIImg[0], 28 + ((BackAlpha[0] + 1) % 4),
							-100, -100, 1400, 604);
					im.SetGLColor(1, 1, 1, 1);
				}
			} else if (Map.HardMode == 1) {
				if (GameMain.mydata.Opt[3] == 0) // 이미지
				{
					im.DrawImgS(UIImg[0], 65, -100, -100, 1400, 604);
				} else {

					float alpha = (1 - ((float) BackAlpha[1] / 3) * 0.01f);
					im.SetGLColor(alpha, alpha, alpha, alpha);
					im.DrawImgS(UIImg[0], 65 + BackAlpha[0], -100,
							-100, 1400, 604); // 배경
					alpha = (((float) BackAlpha[1] / 3) * 0.01f);
					im.SetGLColor(alpha, alpha, alpha, alpha);
					im.DrawImgS(UIImg[0], 65 + ((BackAlpha[0] + 1) % 4),
							-100, -100, 1400, 604);
					im.SetGLColor(1, 1, 1, 1);
				}
			} else {
				if (GameMain.mydata.Opt[3] == 0) // 이미지
				{
					im.DrawImgS(UIImg[0], 69, -100, -100, 1400, 604);
				} else {

					float alpha = (1 - ((float) BackAlpha[1] / 3) * 0.01f);
					im.SetGLColor(alpha, alpha, alpha, alpha);
					im.DrawImgS(UIImg[0], 69 + BackAlpha[0], -100,
							-100, 1400, 604); // 배경
					alpha = (((float) BackAlpha[1] / 3) * 0.01f);
					im.SetGLColor(alpha, alpha, alpha, alpha);
					im.DrawImgS(UIImg[0], 69 + ((BackAlpha[0] + 1) % 4),
							-100, -100, 1400, 604);
					im.SetGLColor(1, 1, 1, 1);
				}
			}

		}

		if (game.DarkMode) { // 다크 모드일때는 배경이 하나만 나온다.
			im.DrawImgS(UIImg[1], 23, 140, 0); // 배경
			game.SetDark(0.1f); // 검은색으로..
		} else {
			if (GameMain.mydata.Opt[3] == 0) // 이미지
				im.DrawImgS(BackImg, 0, 0, 85);
			else {
				// 배경 스크롤
				im.DrawImgS(BackImg, 0, -BackMoveX, 85);
				// Second copy fills the gap left by scrolling; with width 1000 and BackMoveX 300
				// it starts at x 700, clipped to the rest of WIDTH.
				im.DrawImgS(BackImg, 0, BackImg.si[0].wid - BackMoveX,
						85, 0, 0, WIDTH - (BackImg.si[0].wid - BackMoveX),
						BackImg.si[0].hei);
			}
		}

		if (!game.DarkMode && GameMain.mydata.Opt[3] != 0) {
			if (Map.HardMode == 0) {
				float alpha = BackCloudAlpha[0];
				im.SetGLColor(alpha, alpha, alpha, alpha);
				im.DrawImgSSizeNotCenter(UIImg[0], 27, -BackCloudX,
						GameInfo.GAME_UI_LINE_Y - 210, 2); // 구름
				// Second cloud fades in over the first 30px of scroll, e.g. BackCloudX 15 gives
				// half alpha.
				if (BackCloudX < 30) {
					alpha = BackCloudX * alpha / 30;
					im.SetGLColor(alpha, alpha, alpha, alpha);
				}
				im.DrawImgSSizeNotCenter(UIImg[0], 27, -BackCloudX
						+ 1042, GameInfo.GAME_UI_LINE_Y - 210, 2); // 구름2
				im.SetGLColor(1, 1, 1, 1);
			} else {
				// 구름 먼저 2장
				float alpha = BackCloudAlpha[0];
				// Harder modes tint the clouds to 60% brightness.
				im.SetGLColor((float) 0.6 * alpha,
						(float) 0.6 * alpha, (float) 0.6 * alpha, alpha);
				im.DrawImgSSizeNotCenter(UIImg[0], 27, -BackCloudX,
						GameInfo.GAME_UI_LINE_Y - 210, 2); // 구름
				if (BackCloudX < 30) {
					alpha = BackCloudX * alpha / 30;
					im.SetGLColor((float) 0.6 * alpha,
							(float) 0.6 * alpha, (float) 0.6 * alpha, alpha);
				}
				im.DrawImgSSizeNotCenter(UIImg[0], 27, -BackCloudX
						+ 1042, GameInfo.GAME_UI_LINE_Y - 210, 2); // 구름2
				im.SetGLColor(1, 1, 1, 1);
			}
		}

		// 왕성가드+성--------------------------------
		game.SetDark((float) 0.4); // 다크 설정
		// Castle and king are drawn at 40% brightness; SetDark must be reset to 1 afterwards or
		// later drawing stays dark.
		DrawKingAndCastle();
		game.SetDark(1);

		DrawSlave();

		return;
	}

	private void DrawKingAndCastle() // 왕성관련 드로잉
	{
		im.DrawImgS(UIImg[0], 1, GateRanX - CastleX, 25 + GateRanY); // 왕성

		// 왕 드로잉 (플러스 해서 서 있지 않을때만)
		if (KingPlusY < 200) {
			if (MuSSangState == 3) {
				// Called with a mode before each figure (2 skill, 1 normal, 3 auto bot) so
				// KingArrowPowerStack matches the figure drawn next.
				MenuCheck.SetKingArrowPowerImgaeChange(2,
						GameMain.mydata.KingPowerUp[GameMain.mydata.KingType],
						KingArrowPowerStack);
				// Skill state uses frames offset by 62 (2 * 31) in the same FXG.
				im.DrawFXG(KingFXG, KingXMove[0] + 100 - CastleX,
						KingPlusY + 245, KingFrame + 2 * 31);
				im.DrawFXG(KingSkillEffect, 160 + KingXMove[0]
						- CastleX, KingPlusY + 245, KingSkillEffectFrame);
			} else {
				MenuCheck.SetKingArrowPowerImgaeChange(1,
						GameMain.mydata.KingPowerUp[GameMain.mydata.KingType],
						KingArrowPowerStack);
				im.DrawFXG(KingFXG, KingXMove[0] + 100 - CastleX,
						KingPlusY + 245, KingFrame);
			}

		}
		// 자동봇
		if (AutoBotChangeFrame < 200) {
			MenuCheck.SetKingArrowPowerImgaeChange(3,
					GameMain.mydata.KingPowerUp[GameMain.mydata.KingType],
					KingArrowPowerStack);
			im.DrawFXG(AutoBotFXG, KingXMove[0] + 100 - CastleX,
					AutoBotChangeFrame + 245, KingFrame);
			if (MuSSangState == 3) {
				im.DrawFXG(KingSkillEffect, 160 + KingXMove[0]
						- CastleX, AutoBotChangeFrame + 245, KingSkillEffectFrame);
			}
		}

		// 성문 드로잉
		im.DrawImgS(GateImg, gateImgNum, 116 + GateRanX - CastleX,
				345 + GateRanY);
		if (GateDamageFrame > 0) {
			// Flash alpha grows with GateDamageFrame; 20 gives full 1.0.
			float alpha = 0.05f * GateDamageFrame;
			im.SetGLColor(alpha, alpha, alpha, alpha);
			im.DrawImgS(UIImg[0], 24, 116 + GateRanX - CastleX,
					345 + GateRanY);
			im.SetGLColor(1, 1, 1, 1);
		}

		// Drawn last so this castle part covers the gate and the figures.
		im.DrawImgS(UIImg[0], 0, GateRanX - CastleX, 25 + 182
				+ GateRanY);
		return;
	}

	// ----왕이랑 성이랑 드로잉 끝

	// 토스트 추가
	public void InsertInsertToast(int dat) {
		// At most 10 toasts wait; further ones are dropped.
		if (InsertToastCount > 9)
			return;

		InsertToastNum[InsertToastCount] = dat;
		InsertToastCount++;
		return;
	}

	// ++++-이펙트-----------------------------------------------------

	// 토스트
	private void DrawToast() {
		if (InsertToastNow[0] < 0)
			return;
		int num = (int) InsertToastNow[1];
		im.DrawImgS(UIImg[1], 2, InsertToastNow[2], 82);
		fm.SetFont(1, 53, 255, 234, 0, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString(GameInfo.INSERT_TOAST_MENT[num][0]),
				InsertToastNow[2] + 32, 111, -3, 0);
		float xend = FontManager.GetStrWidth_NoneCheck(Messages.getString(GameInfo.INSERT_TOAST_MENT[num][0]),
				-3);
		fm.SetFont(2, 23, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString(GameInfo.INSERT_TOAST_MENT[num][1]),
				InsertToastNow[2] + 32 + 10 + xend, 136, 0, 0);
	}

	// 액션!!
	private void ActionToast() {
		if (InsertToastNow[0] < 0) {
			if (InsertToastCount > 0) {
				InsertToastNow[0] = 0;
				InsertToastNow[1] = InsertToastNum[0];
				InsertToastNow[2] = WIDTH;
				// FIFO queue: the head is taken and the rest shift down one slot.
				for (int i = 0; i < (InsertToastCount - 1); i++) {
					InsertToastNum[i] = InsertToastNum[i + 1];
				}
				InsertToastCount--;
			}
		} else {
			switch ((int) InsertToastNow[0]) {
			case 0:
				if (InsertToastNow[2] > 420) {
					// Eases toward x 400 but stops at 420 or below, so the phase ends even though
					// the easing never reaches its target; from x 800 the first step is 20.
					InsertToastNow[2] -= ((InsertToastNow[2] - 400)) / 20;
					if (InsertToastNow[2] <= 420)
						InsertToastNow[0] = 1;
				}
				break;
			case 1:
				InsertToastNow[2] -= 1;
				if (InsertToastNow[2] <= 360)
					InsertToastNow[0] = 2;
				break;
			case 2:
				// Leftward speed grows as x falls less slowly; from 360 the first step is 93.
				// Below -630 the slot goes idle (-1) and the next queued toast can start.
				InsertToastNow[2] -= (InsertToastNow[2] + 1500) / 20;
				if (InsertToastNow[2] < -630)
					InsertToastNow[0] = -1;
				break;
			default:
				break;
			}
		}
		return;
	}

	// 장수 연출 추가
	public void InsertGeneralStack(int typ, int level, boolean rever,
			int ATPer, int HPPer) {
		int rever2 = 0;
		if (rever)
			rever2 = 1;

		// Each side (rever false = 0, true = 1) holds at most 5 entries; slot 2 starts at 0.
		if (InsertGeneralDatCount[rever2] < 5) {
			InsertGeneralDat[rever2][InsertGeneralDatCount[rever2]][0] = typ;
			InsertGeneralDat[rever2][InsertGeneralDatCount[rever2]][1] = level;
			InsertGeneralDat[rever2][InsertGeneralDatCount[rever2]][2] = 0;
			InsertGeneralDat[rever2][InsertGeneralDatCount[rever2]][3] = ATPer;
			InsertGeneralDat[rever2][InsertGeneralDatCount[rever2]][4] = HPPer;
			InsertGeneralDatCount[rever2]++;
		}
		return;
	}

	// 킬 이펙트 추가
	public void InsertKillEffect(int num, float x, float y, int IMGnum) {
		// At most 50 kill effects; further ones are dropped.
		if (killeffectcount < 50) {
			EffectData ed = killedat[killeffectcount];
			ed.type = num;
			ed.x = x;
			ed.y = y;
			ed.size = 1;

			switch (num)
			{
			case 0:
				ed.x_move = UIImg[0].si[25].wid / 7.0f;
				ed.y_move = UIImg[0].si[25].hei / 7.0f;
				break;
			case 1:
			case 2:
			case 3:
			case 4:
				ed.angle = 0;
				ed.size = 1.8f;
				// Types 1 to 4 use images 38 to 41; x is kept at least 100px inside the right
				// edge.
				ed.imgnum = 38 + (num - 1);
				if (ed.x >= WIDTH - 100)
					ed.x = WIDTH - 100;
				break;
			case 5:
				// With Opt[3] at 0 number effects are not added, and the count stays unchanged.
				if (GameMain.mydata.Opt[3] != 0)
					ed.imgnum = IMGnum;
				else
					return;
				break;

			case 6: // 아군
			case 7: // 적
				if (GameMain.mydata.Opt[3] != 0) {
					ed.imgnum = IMGnum;
					ed.size = 1;
				} else
					return;
				break;

			case 8: // 아군
			case 9: // 적
				if (GameMain.mydata.Opt[3] != 0) {
					ed.imgnum = IMGnum;
					ed.size = 1.4f;
				} else
					return;
				break;
			}
			ed.frame = 0;
			killeffectcount++;
		}
		return;
	}

	// /죽이기 삭제
	public void DeleteKillEffect(int num) {
		// Removal copies later entries down one slot, so entries after num change index; num must
		// be below killeffectcount.
		for (int i = num; i < (killeffectcount - 1); i++) {
			EffectData.Copy(killedat[i], killedat[i + 1]);
		}
		killeffectcount--;
		return;
	}

	public int LastKENum;
	private float LastKEY;

	// 죽이기 드로잉
	public void DrawKillEffect(int num) {
		EffectData ed = killedat[num];
		float alp;
		switch (ed.type) {
		case 0:
			im.DrawImgS(UIImg[0], 25, ed.x, ed.y);
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			im.DrawImgSRotateCenterSize(UIImg[0], 37, ed.x, ed.y,
					ed.angle, ed.size);
			// Icon is drawn 1.2 times larger, offset by half its scaled size so it sits centred on
			// the ring.
			float x = ed.x - UIImg[0].si[ed.imgnum].wid * ed.size / 2 * 1.2f;
			float y = ed.y - UIImg[0].si[ed.imgnum].hei * ed.size / 2 * 1.2f;
			im.DrawImgSSizeNotCenter(UIImg[0], ed.imgnum, x, y,
					ed.size * 1.2f);
			break;

		case 5:
			if (ed.frame > 30) {
				// Fades out after frame 30, e.g. frame 35 gives 0.5; ActionKillEffect ends it at
				// frame 40.
				alp = 1 - (float) (ed.frame - 30) * 0.1f;
				im.SetGLColor(alp, alp, alp, alp);
			}
			im.DrawNumSize(ed.x, ed.y, ed.imgnum, NumberYellowBigImg,
					-5, 0, 20, 0, ed.size);
			if (ed.frame > 30) {
				im.SetGLColor(1, 1, 1, 1);
			}
			break;
		case 6: // 아군
			if (ed.frame > 30) {
				alp = 1 - (float) (ed.frame - 30) * 0.1f;
				im.SetGLColor(alp, alp, alp, alp);
			}
			im.DrawNumSize(ed.x, ed.y, ed.imgnum,
					NumberWhiteSmallImg, -5, 0, 20, 0, ed.size);
			if (ed.frame > 30) {
				im.SetGLColor(1, 1, 1, 1);
			}
			break;
		case 7: // 적
			if (ed.frame > 30) {
				alp = 1 - (float) (ed.frame - 30) * 0.1f;
				im.SetGLColor(alp, alp * 0.2f, alp * 0.2f, alp);
			} else
				im.SetGLColor(1, 0.2f, 0.2f, 1);
			im.DrawNumSize(ed.x, ed.y, ed.imgnum,
					NumberWhiteSmallImg, -5, 0, 20, 0, ed.size);
			im.SetGLColor(1, 1, 1, 1);
			break;
		case 8: // 아군
			if (ed.frame > 30) {
				alp = 1 - (float) (ed.frame - 30) * 0.1f;
				im.SetGLColor(alp, alp, alp, alp);
			}
			im.DrawNumSize(ed.x, ed.y, ed.imgnum,
					NumberWhiteSmallImg, -5, 0, 20, 0, ed.size);
			if (ed.frame > 30) {
				im.SetGLColor(1, 1, 1, 1);
			}
			break;
		case 9: // 적
			if (ed.frame > 30) {
				alp = 1 - (float) (ed.frame - 30) * 0.1f;
				im.SetGLColor(alp, alp * 0.2f, alp * 0.2f, alp);
			} else
				im.SetGLColor(1, 0.2f, 0.2f, 1);
			im.DrawNumSize(ed.x, ed.y, ed.imgnum,
					NumberWhiteSmallImg, -5, 0, 20, 0, ed.size);
			im.SetGLColor(1, 1, 1, 1);
			break;
		}
		return;
	}

	// 액션!
	public boolean ActionKillEffect(int num) {
		EffectData ed = killedat[num];
		switch (ed.type) {
		case 0:
			ed.frame++;
			if (ed.frame < 30) // 이동
			{
				if (ed.frame < 7) {
					// Frame is incremented first, so it is at least 1 here and never divides by
					// zero. Frames 1-6 move by shrinking steps; frames 7-8 move back.
					ed.x -= ed.x_move / ed.frame;
					ed.y += ed.y_move / ed.frame;
				} else if (ed.frame < 9) {
					ed.x += ed.x_move / ed.frame;
					ed.y -= ed.y_move / ed.frame;
				}
			} else
				return true;
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			// Size shrinks 0.02 per frame for 40 frames, from 1.8 to 1.0.
			if (ed.frame < 40) {
				ed.size -= 0.02f;
				ed.angle += (20 - (ed.frame / 2));
			}
			// Rises 24, 22, ... 2px over the first 12 frames, 156px in total.
			if (ed.frame < 12)
				ed.y -= (12 - ed.frame) * 2;
			ed.frame++;
			if (ed.frame >= 100)
				return true;
			break;
		case 5:
		case 8:
		case 9:
		case 6:
		case 7:
			if (ed.frame >= 30) {
				ed.size += 0.01f;
			}
			ed.y -= 1;
			ed.frame++;
			if (ed.frame >= 40)
				return true;
			else {
				// LastKENum below zero means no earlier number this pass. A number within 30px of
				// the previous one pushes that one up by (30 - gap) / 10, e.g. gap 10 moves it
				// 2px.
				if (LastKENum >= 0) {
					float gap = Math.abs(LastKEY - ed.y);
					if (gap < 30) {
						// 이전 숫자와 겹치면 그만큼 위로 밀어줌
						killedat[LastKENum].y -= (30 - gap) / 10;
					}
				}
				LastKENum = num;
				LastKEY = ed.y;
			}
			break;
		}
		return false;
	}

	// -----------------이펙트

	// 스페셜 이펙트 넣기
	public void InsertSpecialEffect(int typ, float x, float y, float pow) {
		// At most 50 special effects; types 0 and 1 start 50px left of x.
		if (spcount < 50) {
			EffectData ed = spdat[spcount];
			ed.type = typ;
			ed.x = x;
			ed.y = y;
			switch (typ) {
			case 0:
				ed.x -= 50;
				ed.angle_power = pow;
				ed.size = 2;
				break;
			case 1:
				ed.x -= 50;
				ed.angle_power = pow;
				ed.size = 1.5f;
				break;
			}
			ed.frame = 0;
			spcount++;
		}
		return;
	}

	// 스페셜 삭제
	private void DeleteSpecialEffect(int num) {
		for (int i = num; i < (spcount - 1); i++) {
			EffectData.Copy(spdat[i], spdat[i + 1]);
		}
		spcount--;
		return;
	}

}
