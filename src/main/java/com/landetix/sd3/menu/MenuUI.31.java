/*
 * Renders three guild menu pages with OpenGL ES 1.1: country selection or skill management, the
 * guild ranking list, and the guild search list. The pages share static image stacks and a shared
 * row list, whose length is gListCount and whose scroll state sits in gListScroll. Game state is
 * read from GuildSkill and GameMain, and the current selection is kept in the choiceGuildSkill
 * fields. Text and price labels are often placed from btx, bty and btsize right after a DrawButton
 * call, so a label must stay directly after the button it belongs to. Additive glow passes always
 * switch blending back to GL_ONE, GL_ONE_MINUS_SRC_ALPHA afterwards.
 */
package com.landetix.sd3.menu;

import android.opengl.GLES11;
import com.landetix.image.ImageProcess;
import com.landetix.image.ImgStack;
import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GuildAction;
import com.landetix.sd3.Menu;
import com.landetix.sd3.Utils;
import com.landetix.sd3.game.GuildSkill;
import com.landetix.string.Messages;

public class MenuUI {

	public static ImgStack GuildMenuImg;
	public static ImgStack MenuImg;
	
	/**
	 * Row count of the guild list drawn by both list pages; a negative value shows a message
	 * instead of rows, and zero draws no rows but keeps the rest of the page.
	 */
	public static int gListCount;
	
	/**
	 * Only values 0 to 5 draw the rotating reward highlight, since they index
	 * MenuInfo.GUILD_REWARD_POS; any other value skips it.
	 */
	private static int myGuildRankGrade;
	
	/**
	 * Rotation angle for the ranking reward highlight; only read here.
	 */
	private float SkillAngle = 0f;
	
	/**
	 * Scale and top-left of a button, read right after DrawButton or DrawButtonSize to place text
	 * and overlays relative to that button.
	 */
	public float btsize;
	public float btx, bty;
	
	ImgStack GuildSkillIcon;
	
	/**
	 * Indexed by list slot 0 to 5 in the first array, and in the second by 0 for the shared skill
	 * or country+1 for that country's own skill.
	 */
	private String[] countrySkillInfo, countryDepSkillInfo;
	
	protected ImageProcess im;
	protected FontManager fm;
	
	/**
	 * Element 0 is the current scroll offset in pixels, and element 1 is the largest offset, used
	 * as the scrollbar divisor.
	 */
	private float[] gListScroll;
	
	/**
	 * Country highlighted on the selection screen (0 to 2), used to index country tables and as a
	 * 20-entry block offset into skill tables.
	 */
	private int choiceGuildSkill_Country = 0;
	/**
	 * Values 0 to 4 select an active skill slot, 5 selects the shared dep skill and 6 selects the
	 * country dep skill.
	 */
	private int choiceGuildSkill_Skill = 0;
	
	/**
	 * Base angle for slot glows and selection rings; the rings turn at 30 times this value.
	 */
	private float choiceGuildSkill_Angle;
	
	private void DrawGuild_GuildSkill(){
		// A negative countryNum means no country is chosen yet, so the picker is shown over a
		// darkened screen instead of the skill page.
		if(GuildSkill.countryNum < 0){		//국가 선택 이전
			
			im.SetColor(0, 0, 0, 0.8f);
			im.FillRect(0, 0, Menu.WIDTH, Menu.HEIGHT);
			
			fm.SetFont(1, 49, 255, 223, 114, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.414"), Menu.WIDTH/2, 85, -4, 20);
			
			for(int i = 0; i<3; i++){
				float x = i * 267 + 251;
				float y = 130;

				// Country buttons get IDs 500000 to 500002; the highlight is placed from btx and
				// bty set for this button.
				DrawButton(GuildMenuImg, 190 + i, x, y, 500000 + i, 1);
				
				if(choiceGuildSkill_Country == i){
					// Additive blending makes the highlight glow, and the next call restores the
					// normal blend for the following draws.
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
					im.DrawImgSSizeNotCenter(GuildMenuImg, 194, btx-23*btsize, bty-25*btsize, 2*btsize);
					GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
				}
			}
			
			im.DrawImgS(GuildMenuImg, 195, -10, 357, Menu.WIDTH+20, 264);
			
			fm.SetFont(2, 46, 255, 223, 114, 255);
			fm.DrawStr(Messages.getString(GuildSkill.countryName[choiceGuildSkill_Country]), 99, 399, 0, 20);
			
			fm.SetFont(2, 19, 255, 255, 255, 255);
			fm.DrawStr(Messages.getString("MenuUI.415"), 99, 444, -1, 20);

			for(int i = 0; i<6; i++){
				float x = (i%3) * 324 + 153;
				float y = (i/3) * 77 + 376;

				// Skill tables hold 20 entries per country, so for country 2 and list entry 7 the
				// index is 7 + 40 = 47.
				int num = GuildSkill.countryOnlySkill[i] + choiceGuildSkill_Country*20;
				int iconnum = GuildSkill.skillInfo[num][0];

				im.DrawImgS(GuildSkillIcon, iconnum, x, y, 65, 65);
				
				fm.SetFont(2, 16, 209, 194, 141, 255);
				fm.DrawStrWid(countrySkillInfo[i], x+68, y+13, -1, 0, 250);
			}
			
			// Country dep skill icons begin at 23, so country 1 uses icon 24; icon 22 is the
			// shared one drawn on the skill page.
			im.DrawImgS(GuildSkillIcon, 23+choiceGuildSkill_Country, 153, 530, 65, 65);

			fm.SetFont(2, 16, 65, 158, 112, 255);
			fm.DrawStrWid(countryDepSkillInfo[choiceGuildSkill_Country+1], 221, 543, -1, 0, 250);
			
			DrawButton(GuildMenuImg, 193, 862, 542, 500010, 0);			
		}else{
			im.DrawImgS(GuildMenuImg, GuildSkill.countryNum+190, 134, 48, 91, 116);
			
			fm.SetFont(2, 35, 255, 198, 0, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			String str = Messages.getString("MenuUI.416") + (GameMain.myGuild.myLevel+1);
			fm.DrawStr(str, 251, 68, -4, 0);
			
			fm.SetFont(2, 25, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			str = String.format(Messages.getString("MenuUI.417"),  Utils.GetMoneyNumber(GameMain.myGuild.myExp));
			fm.DrawStr(str, 251, 109, -2, 0);
			
			str = Messages.getString("MenuUI.419");
			fm.SetFont(2, 18, 232, 212, 147, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(str, 494, 75, -1, 0);
			
			DrawButton(GuildMenuImg, 204, 247, 141, 500040, 0);
			DrawButton(GuildMenuImg, 202, 924, 70, 500041, 0);
			
			im.DrawImgS(GuildMenuImg, 198, 194, 187);
			
			// Details are drawn only for slots 0 to 4 that hold a skill, meaning element 0 of the
			// slot is not negative.
			if(choiceGuildSkill_Skill >= 0 && choiceGuildSkill_Skill < 5 && GuildSkill.mySkillSlot[choiceGuildSkill_Skill][0] >= 0){
				// Element 0 of a slot is the skill's index within its country, and element 1 is
				// its level from zero, shown as level+1.
				int num = GuildSkill.mySkillSlot[choiceGuildSkill_Skill][0] + GuildSkill.countryNum*20;

				int iconnum = GuildSkill.skillInfo[num][0];
				
				im.DrawImgS(GuildSkillIcon, iconnum, 206, 207, 106, 106);
				
				//폰트
				
				str = Messages.getString(GuildSkill.SkillName[num]) + Messages.getString("MenuUI.420") + (GuildSkill.mySkillSlot[choiceGuildSkill_Skill][1]+1);
				fm.SetFont(2, 25, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, 317, 216, -2, 0);
				
				str = GuildSkill.GetMySkillStr(num, GuildSkill.mySkillSlot[choiceGuildSkill_Skill][1]);
				fm.SetFont(2, 20, 232, 212, 147, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrWid(str, 315, 257, -1, 0, 520);
				
				// Element 1 of skillInfo is the grade; an unlisted grade keeps the font and string
				// of the previous draw.
				switch(GuildSkill.skillInfo[num][1]){
				case 0:
					fm.SetFont(2, 16, 255, 255, 255, 255);
					str = Messages.getString("MenuUI.421");
					break;
				case 1:
					fm.SetFont(2, 16, 208, 82, 211, 255);
					str = Messages.getString("MenuUI.422");
					break;
				case 2:
					fm.SetFont(2, 16, 248, 181, 33, 255);
					str = Messages.getString("MenuUI.423");
					break;
				default:
					break;
				}
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, 834, 204, -1, 10);

				// The skill's duration is stored in minutes and converted to milliseconds, so 30
				// becomes 1800000 for GetTime_String.
				str = String.format( Messages.getString("MenuUI.424") , Utils.GetTime_String(GuildSkill.skillStat[num][0]* 60000));
				fm.SetFont(2, 16, 232, 212, 147, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, 834, 226, -1, 10);
				
				//적용
				
				DrawButton(GuildMenuImg, 205, 868, 191, 500030, 0);
				
				fm.SetFont(2, 25, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				
				int price = 1;
				
				// While the skill still runs, the cost grows with the whole minutes left plus one:
				// 150000 ms left gives 2 + 1 = 3 units.
				if(GuildSkill.mySkillTime[choiceGuildSkill_Skill] > GameMain.ServerTime){
					int i = (int)(GuildSkill.mySkillTime[choiceGuildSkill_Skill] - GameMain.ServerTime);
					
					price = i/(60*1000) + 1;
				}
				
				// When the skill has run out, the unit count stays 1, so the price equals
				// SkillChangePrice.
				price *= GuildSkill.SkillChangePrice;

				fm.DrawStrSize(price + Messages.getString("MenuUI.425"), btx + 138 * btsize, bty+ 32 * btsize, 
						20, -1, btsize, btsize);
				
				// The second button and its minute count appear only while the skill is active,
				// using the same rounded minutes as the price above.
				if(GuildSkill.mySkillTime[choiceGuildSkill_Skill] > GameMain.ServerTime){
					//스킬 끄기					
					DrawButton(GuildMenuImg, 206, 868, 265, 500031, 0);
					
					fm.SetFont(2, 25, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					
					int i = (int)(GuildSkill.mySkillTime[choiceGuildSkill_Skill] - GameMain.ServerTime);
					
					price = i/(60*1000) + 1;
					
					fm.DrawStrSize(price + Messages.getString("MenuUI.426"), btx + 159 * btsize, bty+ 32 * btsize, 
							20, -1, btsize, btsize);
				}
				
			}else if(choiceGuildSkill_Skill >= 5){
				int num = 0;
				
				// Slot 5 maps to table entry 0 and slot 6 to countryNum+1, which matches the
				// layout of countryDepSkillInfo and the icon offset 22.
				if(choiceGuildSkill_Skill == 5){
					num = 0;
				}else{
					num = GuildSkill.countryNum + 1;
				}
				
				im.DrawImgS(GuildSkillIcon, 22 + num, 206, 207, 106, 106);
				
				// Level 0 or below, level 50 and up, and the levels between each use a different
				// title format.
				if(GuildSkill.myDepSkillLevel[choiceGuildSkill_Skill-5] <= 0){
					str = String.format(Messages.getString("MenuUI.427"), Messages.getString(GuildSkill.DepSkillName[num]));
				}else{
					if(GuildSkill.myDepSkillLevel[choiceGuildSkill_Skill-5] >= 50){
						str = String.format(Messages.getString("MenuUI.428"), Messages.getString(GuildSkill.DepSkillName[num]), GuildSkill.myDepSkillLevel[choiceGuildSkill_Skill-5]);
					}else{
						str = Messages.getString(GuildSkill.DepSkillName[num]) + Messages.getString("MenuUI.431") + GuildSkill.myDepSkillLevel[choiceGuildSkill_Skill-5];
					}
				}
				
				fm.SetFont(2, 25, 255, 255, 255, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, 317, 216, -2, 0);
				
				fm.SetFont(2, 16, 82, 211, 149, 255);
				str = Messages.getString("MenuUI.432");
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, 834, 204, -1, 10);

				str = Messages.getString("MenuUI.433");
				fm.SetFont(2, 16, 232, 212, 147, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStr(str, 834, 226, -1, 10);

				str = countryDepSkillInfo[num];
				fm.SetFont(2, 20, 232, 212, 147, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				fm.DrawStrWid(str, 315, 257, -1, 0, 520);
				
				//능력치
				fm.SetFont(2, 20, 181, 255, 76, 255);
				fm.SetStrokeColor(0, 0, 0, 255);
				str = Messages.getString(GuildSkill.DepSkillStatName[num]);
				
				// The stat scales linearly with the level: a base of 3 at level 10 shows 30, and
				// the upgrade line below shows 33 for level 11.
				int stat = GuildSkill.DepSkillStat[num] * (GuildSkill.myDepSkillLevel[choiceGuildSkill_Skill-5]);
				str += MenuInfo.getSkillStat(stat) + Messages.getString("MenuUI.434");
				
				fm.DrawStr(str, 315, 285, -1, 0);
				
				// Upgrade text and the upgrade button appear only below level 50.
				if(GuildSkill.myDepSkillLevel[choiceGuildSkill_Skill-5] < 50){
					//업그레이드
					fm.SetFont(2, 18, 255, 204, 0, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					
					str = String.format(Messages.getString("MenuUI.435"), GuildSkill.myDepSkillLevel[choiceGuildSkill_Skill-5]+1);
					
					stat = GuildSkill.DepSkillStat[num] * (GuildSkill.myDepSkillLevel[choiceGuildSkill_Skill-5]+1);
					str += MenuInfo.getSkillStat(stat) + Messages.getString("MenuUI.437");
					
					fm.DrawStr(str, 830, 286, -1, 10);

					//적용
					
					DrawButton(GuildMenuImg, 213, 868, 191, 500032, 0);
					
					fm.SetFont(2, 25, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					
					// The price table is indexed by the current level, so the entry at index L is
					// the cost of reaching level L+1.
					int price = GuildSkill.depSkillPrice[GuildSkill.myDepSkillLevel[choiceGuildSkill_Skill-5]];

					fm.DrawStrSize(price + Messages.getString("MenuUI.438"), btx + 138 * btsize, bty+ 32 * btsize, 
							20, -1, btsize, btsize);
				}
				
			}
			
			im.DrawImgS(GuildMenuImg, 195, -10, 338, Menu.WIDTH+20, 264);
			
			// Five slot frames are spaced 173 px apart starting at x = 92.
			for(int i = 0; i<5; i++){
				float x = i * 173 + 92;
				float y = 375;
				
				im.DrawImgS(GuildMenuImg, 199, x, y, 161, 162);
				
				// Slots at or above skillOpenCount are locked; slot i shows level i*5+1 and reads
				// guildUserLevelInfo[i*5-1], so slot 2 uses level 11 and entry 9.
				if(i >= GuildSkill.skillOpenCount){
					//레벨이 낮음.
					im.DrawImgS(MenuImg, 261, x+4, y+25, 154, 133);

					fm.SetFont(2, 16, 255, 88, 88, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					str = String.format(Messages.getString("MenuUI.439"), i*5+1, Utils.GetMoneyNumber(GuildAction.guildUserLevelInfo[i*5-1]));
					fm.DrawStr(str, x + 84, y + 88, -1, 20);
				}else{

					// Idle slots get two additive glows turning in opposite directions (angle and
					// 360-angle) around the slot centre.
					if(GuildSkill.mySkillTime[i] <= GameMain.ServerTime){
						//기본상태.
						GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
						
						im.DrawImgSRotateCenterSize(GuildMenuImg, 200, x+84, y+84, 
								GuildMenuImg.si[200].wid/2, GuildMenuImg.si[200].hei/2, choiceGuildSkill_Angle, 1.6f);
						im.DrawImgSRotateCenterSize(GuildMenuImg, 200, x+84, y+84, 
								GuildMenuImg.si[200].wid/2, GuildMenuImg.si[200].hei/2, 360-choiceGuildSkill_Angle, 1.6f);
						
						GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
					}
					
					int num = GuildSkill.mySkillSlot[i][0] + GuildSkill.countryNum*20;
					int iconnum = GuildSkill.skillInfo[num][0];

					// Slot buttons use IDs 500020 to 500024, and the level label is then placed
					// from this button's btx, bty and btsize.
					DrawButtonSize(GuildSkillIcon, iconnum, x+12, y+14, 500020 + i, 1, 0.85f);
					
					fm.SetFont(2, 20, 255, 255, 255, 255);
					fm.SetStrokeColor(0, 0, 0, 255);
					str = Messages.getString("MenuUI.442") + (GuildSkill.mySkillSlot[i][1]+1);
					fm.DrawStrSize(str, btx+68*btsize, bty+24*btsize, 
							20, -2, btsize, btsize);
					
					if(GuildSkill.mySkillTime[i] > GameMain.ServerTime){
						//사용시간 있음.
						ImageProcess.SetGLColor(0.2f, 0.2f, 0.2f , 1);
						
						int time = (int)(GuildSkill.mySkillTime[i] - GameMain.ServerTime);
						
						// The float cast happens before the multiply, so hei*time cannot overflow
						// int, and the divisor is the duration in milliseconds.
						float val = (float)GuildSkillIcon.si[iconnum].hei*time/(GuildSkill.skillStat[num][0]*1000*60);
						im.DrawImgS(GuildSkillIcon, iconnum, btx, bty, 0f, 0f, 
								GuildSkillIcon.si[iconnum].wid, val, GuildSkillIcon.si[iconnum].wid*btsize*0.85f, btsize*val*0.85f);

						// The colour is reset to white so that later draws are not tinted.
						ImageProcess.SetGLColor(1, 1, 1 , 1);
						
						fm.SetFont(2, 18, 255, 255, 255, 255);
						fm.SetStrokeColor(0, 0, 0, 255);
						str = String.format(Messages.getString("MenuUI.443"), Utils.GetTime_String
								(GuildSkill.mySkillTime[i] - GameMain.ServerTime));
						fm.DrawStr(str, x + 84, y + 176, -2, 20);
					}
					
					if(choiceGuildSkill_Skill == i){
						//선택
						GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
						
						im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, x+84, y+84, 
								GameMain.CommonImg.si[14].wid/2, GameMain.CommonImg.si[14].hei/2, choiceGuildSkill_Angle*30, 0.84f);
						
						GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
					}
					
					//SkillInfo[0][1] : 0 일반  1:최고급  2:전설
					
					if(GuildSkill.skillInfo[num][1] > 0){
						// Grades 1 and 2 map to badge images 207 and 208; grade 0 draws no badge.
						im.DrawImgS(GuildMenuImg, 207 + GuildSkill.skillInfo[num][1] - 1, x + 3, y + 3, 49, 61);
					}
					
				}
			}
			
			//국가별 스킬
			im.DrawImgS(GuildMenuImg, 212, 968, 346);
			
			// Dep skill buttons use IDs 500025 and 500026, right after the five slot IDs, with the
			// selection rings centred on them.
			DrawButtonSize(GuildSkillIcon, 22, 987, 355, 500025, 1, 0.73f);
			
			if(choiceGuildSkill_Skill == 5){
				//선택
				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
				
				im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, 1047, 415, 
						GameMain.CommonImg.si[14].wid/2, GameMain.CommonImg.si[14].hei/2, choiceGuildSkill_Angle*30, 0.735f);
				
				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			}
			
			DrawButtonSize(GuildSkillIcon, 23+GuildSkill.countryNum, 987, 470, 500026, 1, 0.73f);
			
			if(choiceGuildSkill_Skill == 6){
				//선택
				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
				
				im.DrawImgSRotateCenterSize(GameMain.CommonImg, 14, 1047, 530, 
						GameMain.CommonImg.si[14].wid/2, GameMain.CommonImg.si[14].hei/2, choiceGuildSkill_Angle*30, 0.735f);
				
				GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			}
			
			//아이템
			im.DrawImgS(GuildMenuImg, 211, 965, 349, 46, 57);
		}
	}

	private void DrawGuild_GuildRanking(){
		if(myGuildRankGrade >= 0 && myGuildRankGrade <= 5){
			// Additive blending with a 0.7 tint draws a dimmer rotating glow at the reward
			// position for the guild's grade.
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
			
			ImageProcess.SetGLColor(0.7f, 0.7f, 0.7f, 0.7f);
			im.DrawImgSRotateCenterSize(MenuImg, 86, 
					MenuInfo.GUILD_REWARD_POS[myGuildRankGrade][0], MenuInfo.GUILD_REWARD_POS[myGuildRankGrade][1],
					MenuImg.si[86].wid/2, MenuImg.si[86].hei/2, SkillAngle, 0.8f);
			ImageProcess.SetGLColor(1, 1, 1, 1);
			
			GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		}
		
		im.DrawImgS(GuildMenuImg, 96, 68, 190);
		
		fm.SetFont(2, 23, 216, 255, 61, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.444"), 247, 131, -2, 20);
		
		fm.SetFont(2, 15, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(MenuString.PVP_SEASON_TIME, 247, 160, -1, 20);
		
		//기사단장 보상 유저
		
		fm.SetFont(2, 17, 232, 212, 147, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.445"), 247, 540, -1, 20);
		
		if(gListCount >= 0){
			float lx = 454;
			// Clip height 427 makes the visible list end at y = 561, which is the break limit
			// below.
			im.SetClip(454, 134, 671, 427);
			
			for(int i = 0; i<gListCount; i++){
				// Rows are 61 px tall and shifted up by the scroll offset; rows fully above the
				// clip are skipped and the loop stops at the first row below it.
				float ly = i * 61 + 134 - gListScroll[0];
				
				if(ly + 61 < 134)
					continue;
				
				if(ly >= 561)
					break;
				
				DrawGuld_GuildListBox(i, lx, ly, false);
			}
			
			im.FreeClip();
			//내가 속한 기사단
			DrawGuld_GuildListBox(0, 456, 561, true);
			
			if(gListScroll[1] > 0){
				im.DrawImgS(MenuImg, 64, 1145, 195);
				
				// The thumb moves across track height minus thumb height: track 300, thumb 50 and
				// offset 100 of 400 give y = 195 + 250 × 0.25 = 257.5.
				float sy = 195 + (MenuImg.si[64].hei - MenuImg.si[65].hei) * gListScroll[0] / gListScroll[1];
				
				im.DrawImgS(MenuImg, 65, 1145, sy);
			}
		}else{
			fm.SetFont(2, 25, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.446"), 790, 350, -2, 20);
		}
		
	}
	
	private void DrawGuild_FindOtherGuild(){
		im.DrawImgS(GuildMenuImg, 26, 197, 169);
		
		fm.SetFont(2, 23, 205, 237, 75, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.447"), 272, 317, -2, 20);
		
		fm.SetFont(2, 16, 255, 255, 255, 255);
		fm.SetStrokeColor(0, 0, 0, 255);
		fm.DrawStr(Messages.getString("MenuUI.448"), 272, 350, -1, 20);

		// Map.MapImg must already be loaded, since this page draws an image from it.
		im.DrawImgS(Map.MapImg, 114, 570, 120);

		if(gListCount >= 0){
			float lx = 454;
			// This list starts at y = 170 with the same 427 px clip, so rows stop at y = 597, and
			// scrolling works as on the ranking page.
			im.SetClip(454, 170, 671, 427);
			
			for(int i = 0; i<gListCount; i++){
				float ly = i * 61 + 170 - gListScroll[0];
				
				if(ly + 61 < 170)
					continue;
				
				if(ly >= 597)
					break;
				
				DrawGuld_GuildListBox(i, lx, ly, false);
			}
			
			im.FreeClip();
			
			if(gListScroll[1] > 0){
				im.DrawImgS(MenuImg, 64, 1145, 195);
				
				float sy = 195 + (MenuImg.si[64].hei - MenuImg.si[65].hei) * gListScroll[0] / gListScroll[1];
				
				im.DrawImgS(MenuImg, 65, 1145, sy);
			}
		}else{
			fm.SetFont(2, 25, 255, 255, 255, 255);
			fm.SetStrokeColor(0, 0, 0, 255);
			fm.DrawStr(Messages.getString("MenuUI.449"), 790, 350, -2, 20);
		}
		
		DrawButton(GuildMenuImg, 28, 929, 119, 955, 0);
	}
	
}
