/*
 * Runs the modal dialogue box shown over the menu and the game. SetTalk picks a TalkData from the
 * tutorial, scenario or quest tables or from the built-in thief-mode entry, pauses both Menu and
 * Game, loads the speaker portrait and counts the text lines. Each frame DrawTalk dims the screen
 * and grows the box toward full size, then draws live buttons, and TalkTouch hit-tests the same
 * buttons with the same layout math. EndTalk frees the portrait and either chains to nextTalk with
 * the same type or unpauses and may start a tutorial. SetTerm must follow SetTalk, because SetTalk
 * rebuilds TalkMent.
 */
package com.landetix.sd3.menu;

import com.landetix.image.ImageLoader;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.Game;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.TouchData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.gamedata.TalkData;
import com.landetix.string.Messages;

public class TalkPlay {
	public static final int T_TUTORIAL = 0;
	public static final int T_SECENARIO = 1;
	public static final int T_QUEST = 2;
	public static final int T_THIEFMODE = 3;

	public static String[] SoldierName = {

	"TalkPlay.20", "TalkPlay.21", "TalkPlay.22", "TalkPlay.23", "TalkPlay.24", "TalkPlay.25", "TalkPlay.26",
			"TalkPlay.27", "TalkPlay.28", "TalkPlay.29" };
	private ImgStack ChImg;
	private String ChName;
	private float ChSize;
	private int LineCount;
	TalkData NowTalk;
	private int NowType;
	private String TalkMent;
	private int TalkMode;
	private float TalkSize;
	private float TalkTargetSize;

	private int Term_Count;
	private int Term_Type;
	private String butString;
	private boolean isShowClose;
	private boolean isShowSkip;
	private String[] TalkName = {

	"TalkPlay.0", "TalkPlay.1", "TalkPlay.2", "TalkPlay.3", "TalkPlay.4", "TalkPlay.5", "TalkPlay.6", "TalkPlay.7",
			"TalkPlay.8", "TalkPlay.9",

			"TalkPlay.10", "TalkPlay.11", "TalkPlay.12", "TalkPlay.13", "TalkPlay.14", "TalkPlay.15", "TalkPlay.16",
			"TalkPlay.17", "TalkPlay.18", "TalkPlay.19" };

	GameMain gMain;

	ImageProcess imageProcess;
	FontManager fontManager;
	public int TalkNum;
	private TalkData ThiefModeTalk;

	public TalkPlay(GameMain gmain) {
		this.gMain = gmain;
		this.imageProcess = gmain.im;
		this.fontManager = gmain.fm;

		TalkNum = -1;

		ThiefModeTalk = new TalkData();

		ThiefModeTalk.ChPosLeft = 0;
		ThiefModeTalk.ChNum = 22;
		ThiefModeTalk.Ment = Messages.getString("TalkPlay.30");
		ThiefModeTalk.nextTalk = -1;
		ThiefModeTalk.tutorial = -1;
		ThiefModeTalk.popup = -1;
	}

	/**
	 * Plays a stage's scenario talk only when num equals the highest of the three MaxStageClear
	 * entries, so only the newest stage triggers it; e.g. clears {3,5,2} give 5, so num 5 plays
	 * and num 3 does not. Stage 0 also plays while Tutorial is below 10.
	 */
	public void CheckSecenario(int num) {
		int checkMax = GameMain.mydata.MaxStageClear[0];
		if (checkMax < GameMain.mydata.MaxStageClear[1]) {
			checkMax = GameMain.mydata.MaxStageClear[1];
		}
		if (checkMax < GameMain.mydata.MaxStageClear[2]) {
			checkMax = GameMain.mydata.MaxStageClear[2];
		}

		if (checkMax == num) {
			// 스테이지 오픈시 대사 출력..
			SetTalk(StageTalkNum.Num(num), T_SECENARIO);
		} else if (num == 0) {
			if (GameMain.mydata.Tutorial < 10) {
				// 튜토리얼 시작..
				SetTalk(StageTalkNum.Num(num), T_SECENARIO);
			}
		}
	}

	public void SetTalk(int num, int type) {
		// A negative index means there is no talk, and the current talk state is left untouched.
		if (num < 0)
			return;

		NowType = type;
		isShowSkip = false;
		isShowClose = false;
		butString = Messages.getString("TalkPlay.31");
		switch (type) {
		case T_TUTORIAL:
			NowTalk = GameMain.TALK_TUTO[num];
			break;
		case T_SECENARIO:
			NowTalk = GameMain.TALK_SECEN[num];

			// Only scenario talks get the skip button, and only thief mode gets the close button
			// and the alternate button label.
			isShowSkip = true;
			break;
		case T_QUEST:
			NowTalk = GameMain.TALK_QUEST[num];

			break;
		case T_THIEFMODE:
			NowTalk = ThiefModeTalk;
			isShowClose = true;
			butString = Messages.getString("TalkPlay.32");
			break;
		}

		// TalkMent is a working copy, so the nickname insertion and SetTerm's appended text never
		// alter the shared table entry.
		TalkMent = NowTalk.Ment;

		// Tutorial lines 0 and 1 get the player's nickname inserted
		if (type == T_TUTORIAL && (num == 0 || num == 1)) {
			TalkMent = Utils.ChangeString(TalkMent, Messages.getString("TalkPlay.33"),
					FontManager.GetLenInString(GameMain.mydata.NickName, 6, Messages.getString("TalkPlay.34")));
		}

		// An empty Ment is ended at once, which follows nextTalk or unpauses; TalkNum is then not
		// updated.
		if (NowTalk.Ment.length() > 0) {
			TalkNum = num;
			Menu.MenuPause = true;
			Game.GamePause = true;
			LoadTalkChImg(NowTalk.ChNum);
			LineCount = fontManager.GetLineCount(TalkMent);
		} else {
			EndTalk();
		}

		// Mode 0 is the grow phase, in which the box scales from 0.2 toward 1.0 and the buttons
		// cannot be pressed.
		TalkMode = 0;
		TalkSize = 0.2f;
		TalkTargetSize = 1.0f;

		gMain.game.gUI.KingArrowTouched = -1;
		// Clears any earlier term, so a term line has to be added again with SetTerm after every
		// SetTalk.
		Term_Type = -1;
	}

	/**
	 * Appends a progress line only when count is above 0. Type 0 shows kind+1. Type 1 splits kind
	 * into a GData table and an entry, e.g. 2015 reads GData[2][15]. Type 2 uses
	 * SoldierName[kind], so kind must be 0 to 9. Any other type appends only the separator.
	 * LineCount is recounted so the underline images match the longer text.
	 */
	public void SetTerm(int type, int kind, int count, int now) {
		Term_Type = type;

		Term_Count = count;

		if (Term_Count > 0) {
			TalkMent = TalkMent + Messages.getString("TalkPlay.35");
			switch (Term_Type) {
			case 0:
				TalkMent = TalkMent + ((kind + 1) + Messages.getString("TalkPlay.36") + now
						+ Messages.getString("TalkPlay.37") + count);
				break;
			case 1:
				TalkMent = TalkMent + (GameMain.GData[kind / 1000][kind % 1000].Name + Messages.getString("TalkPlay.38") + now
						+ Messages.getString("TalkPlay.39") + count);
				break;
			case 2:
				TalkMent = TalkMent + (Messages.getString(SoldierName[kind]) + Messages.getString("TalkPlay.40")+ now
						+ Messages.getString("TalkPlay.41") + count);
				break;
			}
			LineCount = fontManager.GetLineCount(TalkMent);
		}

	}

	
	/**
	 * Clears nextTalk only for the EndTalk call, so the whole chain closes instead of advancing.
	 * The old value is then restored, because the TalkData is a shared table entry that is reused
	 * when this talk plays again.
	 */
	public void SkipTalk() {
		int lastNextTalk = NowTalk.nextTalk;
		NowTalk.nextTalk = -1;
		EndTalk();
		NowTalk.nextTalk = lastNextTalk;
	}

	public void EndTalk() {
		// The portrait is freed before SetTalk loads the next speaker's image into ChImg.
		ImageLoader.DeleteImgStack(ChImg);
		if (NowTalk.nextTalk >= 0) {
			SetTalk(NowTalk.nextTalk, NowType);
			// Overrides SetTalk's 0.2 start, so a chained talk begins almost at full size and only
			// re-grows slightly (about 21 frames instead of about 30).
			TalkSize = 0.9f;
		} else {
			switch (TalkNum) {
			case 12:
				GameMain.menu.map.SetCurTarget(GameMain.mydata.MaxStageClear[MenuUI.NowKing]);
				break;
			}
			TalkNum = -1;

			Menu.MenuPause = false;
			Game.GamePause = false;

			// Only tutorial codes 61 and 111 start a tutorial when the chain ends; other values do
			// nothing.
			if (NowTalk.tutorial >= 0) {
				switch (NowTalk.tutorial) {
				case 61:
					gMain.PlayTutorial(5, -1, 2);
					break;
				case 111:
					gMain.PlayTutorial(9, -1, 2);
					break;
				}

			}
		}
	}

	private void LoadTalkChImg(int num) {
		// Numbers below 1000 load a portrait keyed by num, take the name from GData[0][num] and
		// draw at 0.9 scale. Numbers from 1000 up have 1000 removed and index TalkName, which has
		// 20 entries, so only 1000 to 1019 are valid; e.g. 1003 uses TalkName[3] at scale 1.0.
		if (num < 1000) {
			ChImg = new ImgStack();
			GameMain.CN_InsertLoading(ChImg, String.format(Messages.getString("TalkPlay.42"), num), true);

			ChName = GameMain.GData[0][num].Name;
			ChSize = 0.9f;
		} else {
			num -= 1000;
			ChImg = new ImgStack();
			GameMain.CN_InsertLoading(ChImg, String.format(Messages.getString("TalkPlay.43"), num), true);

			ChName = Messages.getString(TalkName[num]);
			ChSize = 1.0f;
		}
	}

	public void DrawTalk() {

		float x, y;
		// Every offset inside the box is multiplied by DSize, so the contents shrink with the
		// border while it grows.
		float DSize = TalkSize / TalkTargetSize;
		imageProcess.SetColor(0, 0, 0, 0.7f);
		imageProcess.FillRect(0, 0, Menu.WIDTH, Menu.HEIGHT);

		// TALK_VIB drops by 2 each frame, so TALK_VIB/2 alternates between odd and even and the
		// shake direction flips every frame; e.g. 6 shifts by +6, 4 by -4, 2 by +2, then it stops.
		// The scroll is reset at the end of the method.
		if (GameMain.TALK_VIB > 0) {
			if (GameMain.TALK_VIB / 2 % 2 == 0) {
				imageProcess.SetScroll(-GameMain.TALK_VIB, -GameMain.TALK_VIB);
			} else {
				imageProcess.SetScroll(GameMain.TALK_VIB, GameMain.TALK_VIB);
			}
		}
		// Centres the border horizontally and on y=338. TalkTouch repeats this formula, so both
		// must change together.
		x = (Menu.WIDTH - GameMain.CommonImg.si[21].wid * TalkSize) / 2;
		y = 338 - GameMain.CommonImg.si[21].hei / 2 * TalkSize;
		// 중앙위치에 보더 출력..
		imageProcess.DrawImgSSizeNotCenter(GameMain.CommonImg, 21, x, y, TalkSize);
		imageProcess.DrawImgSDirCPSize(ChImg, 0, x + 200 * DSize, y + 300 * DSize, DSize * ChSize);

		float sx;
		// ChPosLeft 0 starts the text at 353, which clears the portrait drawn near x+200; any
		// other value starts it at 70.
		if (NowTalk.ChPosLeft == 0) {
			sx = 353;
		} else {
			sx = 70;
		}

		fontManager.SetFont(1, 64, 141, 24, 24, 0xFF);
		fontManager.DrawStrSize(ChName, x + (2 + sx) * DSize, y + 41 * DSize, 0, -5, DSize, DSize);

		fontManager.SetFont(2, 21, 55, 49, 31, 0xFF);
		fontManager.SetLinegap(41);
		fontManager.SetStrokeColor(219, 205, 176, 0xFF);
		fontManager.DrawStrSize(TalkMent, x + (12 + sx) * DSize, y + 145 * DSize, 40, -2, DSize, DSize);
		fontManager.SetLinegap(0);

		// At most two underline images are drawn, one per line, however many lines the text has.
		if (LineCount > 0) {
			imageProcess.DrawImgSSizeNotCenter(GameMain.CommonImg, 22, x + sx * DSize, y + 150 * DSize, DSize);
		}
		if (LineCount > 1) {
			imageProcess.DrawImgSSizeNotCenter(GameMain.CommonImg, 22, x + sx * DSize, y + 190 * DSize, DSize);
		}
		fontManager.SetFont(1, 40, 255, 255, 255, 0xFF);
		fontManager.SetStrokeColor(0, 0, 0, 0xFF);

		if (TalkMode == 0) {

			if (isShowSkip) {
				imageProcess.DrawImgSSizeNotCenter(GameMain.CommonImg, 55, x, y + 320 * DSize, DSize, DSize );
			} else if (isShowClose) {
				imageProcess.DrawImgSSizeNotCenter(MenuUI.MenuImg, 78, x, y + 320 * DSize, DSize, DSize );
			}

			imageProcess.DrawImgSSizeNotCenter(GameMain.CommonImg, 10, x + 621 * DSize, y + 244 * DSize, DSize, DSize );

			fontManager.DrawStrSize(butString, x + 745 * DSize, y + 277 * DSize, 20, -2, DSize, DSize );

			// Eases a fifth of the remaining gap each frame, 0.2, 0.36, 0.488 and so on. It snaps
			// to the target within 0.001, after about 30 frames, and then switches to mode 1.
			TalkSize = TalkSize + (TalkTargetSize - TalkSize) / 5;
			if (TalkSize >= TalkTargetSize - 0.001f) {
				TalkSize = TalkTargetSize;
				TalkMode = 1;
			}
		} else {

			if (isShowSkip) {
				// In mode 1 TalkSize equals the target, so these offsets are left unscaled. They
				// must match the CheckButton calls in TalkTouch.
				GameMain.menu.mUI.DrawButton(GameMain.CommonImg, 55, x, y + 320, 60001, 0);
			} else if (isShowClose) {
				GameMain.menu.mUI.DrawButton(MenuUI.MenuImg, 78, x, y + 320, 60000, 0);
			}

			if (NowType == T_THIEFMODE) {
				// The main button in thief mode uses id 60002. Every other type shares id 60000
				// with the close button.
				GameMain.menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 621, y + 244, 60002, 0);
			} else {
				GameMain.menu.mUI.DrawButton(GameMain.CommonImg, 10, x + 621, y + 244, 60000, 0);
			}

			// Centres the label on the button rectangle that the DrawButton call just above left
			// in mUI, so this has to run after it.
			fontManager.DrawStrSize(butString, GameMain.menu.mUI.btx + GameMain.menu.mUI.btw / 2.0f,
					GameMain.menu.mUI.bty + GameMain.menu.mUI.bth / 2.0f, 20, -2, GameMain.menu.mUI.btsize,
					GameMain.menu.mUI.btsize);
			GameMain.menu.mUI.ButtonAction();

		}
		if (GameMain.TALK_VIB > 0) {
			imageProcess.SetScroll(0, 0);
			GameMain.TALK_VIB -= 2;
		}
	}

	public void TalkTouch(TouchData td) {
		// Handles only touches with ID 0 and act 0, and only after the grow phase has finished.
		if (td.ID > 0 || td.act != 0)
			return;

		if (TalkMode != 0) {
			float x, y;
			x = (Menu.WIDTH - GameMain.CommonImg.si[21].wid * TalkSize) / 2;
			y = 338 - GameMain.CommonImg.si[21].hei / 2 * TalkSize;

			if (isShowSkip) {
				GameMain.menu.mUI.CheckButton(GameMain.CommonImg, 55, x, 320 + y, 60001, td);
			} else if (isShowClose) {
				GameMain.menu.mUI.CheckButton(MenuUI.MenuImg, 78, x, 320 + y, 60000, td);
			}

			if (NowType == T_THIEFMODE) {
				GameMain.menu.mUI.CheckButton(GameMain.CommonImg, 10, 621 + x, 244 + y, 60002, td);
			} else {
				GameMain.menu.mUI.CheckButton(GameMain.CommonImg, 10, 621 + x, 244 + y, 60000, td);
			}
		}
		return;
	}
}
