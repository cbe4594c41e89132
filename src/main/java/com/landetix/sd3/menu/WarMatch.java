/*
 * Holds the live state of one guild-versus-guild war match and derives the figures the menu shows
 * from it. Two camps, indexed 0 and 1 in the same order as guildIdx, each have seven lines of six
 * user slots. InsertUser stores one user's report and then recomputes that line's totals, the
 * match totals and the winner. CheckLinePersent turns castle HP into per-line deviation values and
 * adjusts fire effects. PlayUser advances unit animation each frame and reorders the drawing
 * layers. SetNew and Copy reset and mirror the whole structure, and all helpers are static and
 * take the match as their first argument.
 */
package com.landetix.sd3.menu;

import com.landetix.sd3.FontManager;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Utils;

public class WarMatch{
	public long guildIdx[] = new long[2];
	public int guildRank[] = new int[2];
	public String guildName[] = new String[2];
	public int	matchState;
	public int	roundOfCount;
	public int	matchCount;
	public int	actionCount;
	public int	myLine;
	public int	myCamp;
	public int	myAttackCount;
	public int	myNowAttackCount;
	public int	myTotalDamage;
	public int	myState;
	public int	myLinePersent;
	
	public int	lineAttackCount[][];
	public int	lineAttackDamage[][];
	public int	lineAttackMax[][];
	
	public int totalPersent[];
	public int totalAttackCount[];
	public int totalDamageRanker[];
	
	public int linePersent[][];
	public int totalHP;
	public int whoWin;
	public int HP[] = new int[7];
	/**
	 * Indexed [camp][line][entry][0 = slot number, 1 = random value below 180]; entries are filled
	 * from the opposing camp's actions, and -1 marks an empty entry.
	 */
	public int fightAttacker[][][][];
	/**
	 * Indexed [line][fire slot][0 = scale, 1 = random value below 120, 2 = x, 3 = y]; a negative
	 * scale marks the slot as unused.
	 */
	public float fireEffect[][][];
	/**
	 * One row per fire slot, giving the x, y, width and height of the area where that slot's fire
	 * is randomly placed.
	 */
	private static int FirePos[][] = {
		{73,37,122,29},
		{21,175,71,33},
		{186,175,71,33},
	};
		
	public WarMatchUser[][][] user;
	/**
	 * For each camp and line, slot indices ordered by ascending unit y; PlayUser rebuilds it.
	 */
	public int useLayer[][][];
	public WarMatch() {
		user = new WarMatchUser[2][7][6];
		useLayer = new int[2][7][6];
		for(int k=0;k<2;k++) {
			for(int j=0;j<7;j++) {
				for(int i=0;i<6;i++) {
					user[k][j][i] = new WarMatchUser();
				}
			}
		}
		lineAttackCount = new int[2][7];
		lineAttackDamage = new int[2][7];
		lineAttackMax = new int[2][7];		
		linePersent = new int[7][2];
		
		totalPersent = new int[2];
		totalAttackCount = new int[2];
		totalDamageRanker = new int[3];
		
		fightAttacker = new int[2][7][5][2];
		fireEffect = new float[7][3][4];
		// The arrays must exist before SetNew, because SetNew writes into them.
		SetNew(this);
	}
	/**
	 * Restores the -1 "none" markers and clears users, fight entries, fires and the damage
	 * ranking; guild ids, HP and line totals keep their values.
	 */
	public static void SetNew(WarMatch m) {
		m.matchState = -1;
		m.roundOfCount = 0;
		m.actionCount = -1;
		
		m.myLine = -1;
		m.myCamp = -1;
		m.myTotalDamage = 0;
		m.myAttackCount = 0;
		m.myState = -1;
		m.myLinePersent = 0;
		
		for(int i=0;i<2;i++) {
			for(int j=0;j<7;j++) {
				for(int k=0;k<6;k++) {
					WarMatchUser.SetNew(m.user[i][j][k]);
				}
				for(int k=0;k<5;k++) {
					m.fightAttacker[i][j][k][0] = m.fightAttacker[i][j][k][1] = -1;
				}
			}
		}
		for(int i=0;i<7;i++) {
			for(int j=0;j<3;j++) {
				for(int k=0;k<4;k++) {
					m.fireEffect[i][j][k] = -1;
				}
			}
		}
		m.totalDamageRanker[2] = m.totalDamageRanker[1] = m.totalDamageRanker[0] = -1;
		
	}
	/**
	 * Copies identity, counters, users and line totals from src into dst. fireEffect and
	 * totalDamageRanker are not copied and keep their values in dst.
	 */
	public static void Copy(WarMatch dst,WarMatch src) {
		dst.roundOfCount = src.roundOfCount;
		dst.matchCount = src.matchCount;
		for(int i=0;i<2;i++) {
			dst.guildIdx[i] = src.guildIdx[i];
			dst.guildRank[i] = src.guildRank[i];
			dst.guildName[i] = src.guildName[i];
			dst.totalPersent[i] = src.totalPersent[i];
			dst.totalAttackCount[i] = src.totalAttackCount[i];
		}
		for(int i=0;i<7;i++) {
			dst.HP[i] = src.HP[i];
		}
		dst.matchState = src.matchState;
		dst.actionCount = src.actionCount;
		for(int k=0;k<2;k++) {
			for(int i=0;i<7;i++) {
				for(int j=0;j<6;j++) {
					WarMatchUser.Copy(dst.user[k][i][j],src.user[k][i][j]);
					dst.useLayer[k][i][j] = src.useLayer[k][i][j];
				}
				for(int j=0;j<5;j++) {
					dst.fightAttacker[k][i][j][0] = src.fightAttacker[k][i][j][0];
					dst.fightAttacker[k][i][j][1] = src.fightAttacker[k][i][j][1];
				}
			}
		}
		dst.myLine = src.myLine;
		dst.myCamp = src.myCamp;
		dst.myAttackCount = src.myAttackCount;
		dst.myNowAttackCount = src.myNowAttackCount;
		dst.myTotalDamage = src.myTotalDamage;
		
		for(int m=0;m<2;m++) {
			for(int l=0;l<7;l++) {
				dst.lineAttackCount[m][l] = src.lineAttackCount[m][l];
				dst.lineAttackDamage[m][l] = src.lineAttackDamage[m][l];
				dst.lineAttackMax[m][l] = src.lineAttackMax[m][l];
				dst.linePersent[l][m] = src.linePersent[l][m];
			}	
		}
		dst.totalHP = src.totalHP;
		dst.whoWin = src.whoWin;
		dst.myState = src.myState;
		dst.myLinePersent = src.myLinePersent;
	}
	
	/**
	 * Maps a stage index to its bracket size, so 0 gives 32 and any value of 4 or more gives 2.
	 */
	public static int GetRoundOfCount(int c) {
		switch(c) {
			case 0 : return 32;
			case 1 : return 16;
			case 2 : return 8;
			case 3 : return 4;
			default : return 2;
		}
	}
	
	/**
	 * Inverse of GetRoundOfCount: a bracket size of 32 gives 0, and an unlisted size such as 2
	 * gives 4.
	 */
	public static int GetWinCount(int r) {
		switch(r) {
			case 32 : return 0;
			case 16 : return 1;
			case 8 : return 2;
			case 4 : return 3;
			default : return 4;
		}
	}
	/**
	 * Same mapping as GetWinCount when War_State is 2; otherwise every result is one lower, so a
	 * bracket of 32 gives -1.
	 */
	public static int GetWinByRoundOfCount(int r) {
		switch(r) {
			case 32 : return GameMain.War_State==2?0:-1;
			case 16 : return GameMain.War_State==2?1:0;
			case 8 : return GameMain.War_State==2?2:1;
			case 4 : return GameMain.War_State==2?3:2;
			default : return GameMain.War_State==2?4:3;
		}
	}
	/**
	 * The guild order matters, so the same two guilds in swapped camps count as different matches.
	 */
	public static boolean isSameMatch(WarMatch a,WarMatch b) {
		return (a.roundOfCount == b.roundOfCount && a.guildIdx[0] == b.guildIdx[0] && a.guildIdx[1] == b.guildIdx[1]);
	}
	public static void GetTotalRanker(WarMatch m) {
		for(int i=0;i<2;i++) {
			for(int j=0;j<7;j++) {
				for(int k=0;k<6;k++) {
					WarMatchUser u = m.user[i][j][k];
					if(u.isInsert && u.totalDamage>0) {
						// A newcomer must strictly exceed a ranked user to displace them, so on
						// equal damage the user scanned first keeps the higher rank.
						if(m.totalDamageRanker[0]<0 || u.totalDamage > m.user[m.totalDamageRanker[0]/100][m.totalDamageRanker[0]%100/10][m.totalDamageRanker[0]%10].totalDamage) {
							m.totalDamageRanker[2] = m.totalDamageRanker[1];
							m.totalDamageRanker[1] = m.totalDamageRanker[0];
							m.totalDamageRanker[0] = i*100+j*10+k;
						}
						else if(m.totalDamageRanker[1]<0 || u.totalDamage> m.user[m.totalDamageRanker[1]/100][m.totalDamageRanker[1]%100/10][m.totalDamageRanker[1]%10].totalDamage) {
							m.totalDamageRanker[2] = m.totalDamageRanker[1];
							m.totalDamageRanker[1] = i*100+j*10+k;
						}
						else if(m.totalDamageRanker[2]<0 || u.totalDamage> m.user[m.totalDamageRanker[2]/100][m.totalDamageRanker[2]%100/10][m.totalDamageRanker[2]%10].totalDamage) {
							m.totalDamageRanker[2] = i*100+j*10+k;
						}
					}
				}
			}
		}
	}
	/**
	 * Sets the number of fires on a line from linePersent[line][1]. Values of 2500, 5000 and 7500
	 * give one, two and three fires, so a value of 6000 gives two.
	 */
	private static void CheckFire(WarMatch m,int line) {
		int nowCount = 0;		
		int fireCount = 0;
		if(m.linePersent[line][1]>=7500) nowCount = 3;
		else if(m.linePersent[line][1]>=5000) nowCount = 2;
		else if(m.linePersent[line][1]>=2500) nowCount = 1;
		
		for(int i=0;i<3;i++) {
			if(m.fireEffect[line][i][0]>=0) fireCount++;
		}
		if(fireCount<nowCount) {
			int num = Utils.rand(3);
			// Starts at a random slot and walks the slots cyclically. The i-- makes an occupied
			// slot not count toward the number of fires to add.
			for(int i=0;i<nowCount-fireCount;i++) {
				if(m.fireEffect[line][num][0]<0) {
					m.fireEffect[line][num][0] = 0.7f+Utils.rand(50)*0.01f;
					m.fireEffect[line][num][1] = Utils.rand(120);
					m.fireEffect[line][num][2] = FirePos[num][0]+(int)Utils.rand(FirePos[num][2]);
					m.fireEffect[line][num][3] = FirePos[num][1]+(int)Utils.rand(FirePos[num][3]);
				}
				else {
					num=(num+1)%3;
					i--;
				}
			}
		}
		else if(fireCount>nowCount) {
			int num = Utils.rand(3);
			// Removes fires the same way, skipping slots that are already empty until enough lit
			// fires have been cleared.
			for(int i=0;i<fireCount-nowCount;i++) {
				if(m.fireEffect[line][num][0]>=0) {
					m.fireEffect[line][num][0] = -1;
					m.fireEffect[line][num][1] = -1;
					m.fireEffect[line][num][2] = -1;
					m.fireEffect[line][num][3] = -1;
				}
				else {
					num=(num+1)%3;
					i--;
				}
			}
		}
	}
	/**
	 * Rebuilds the attack count, damage and maximum damage for both camps on one line, then
	 * recomputes the totals for the whole match.
	 */
	private static void CheckLineInfo(WarMatch m,int lineIdx) {
		for(int i=0;i<2;i++) {
			m.lineAttackCount[i][lineIdx] = 0;
			m.lineAttackDamage[i][lineIdx] = 0;
			// The maximum starts at 1, so it stays at least 1 even when every user on the line has
			// zero damage.
			m.lineAttackMax[i][lineIdx] = 1;
			for(int j=0;j<6;j++) {
				if(m.user[i][lineIdx][j].totalDamage > m.lineAttackMax[i][lineIdx]) m.lineAttackMax[i][lineIdx] = m.user[i][lineIdx][j].totalDamage;
				m.lineAttackCount[i][lineIdx] += m.user[i][lineIdx][j].attackCount;
				m.lineAttackDamage[i][lineIdx] += m.user[i][lineIdx][j].totalDamage;
				if(m.user[i][lineIdx][j].totalDamage>m.lineAttackDamage[i][lineIdx]) m.lineAttackDamage[i][lineIdx] = m.user[i][lineIdx][j].totalDamage;
				m.totalAttackCount[i] += m.user[i][lineIdx][j].attackCount;
			}
		}
		// The attack totals are rebuilt from scratch across all seven lines, counting only
		// inserted users.
		for(int i=0;i<2;i++) {
			m.totalAttackCount[i] = 0;
			for(int j=0;j<7;j++) {
				for(int k=0;k<6;k++) {
					if(m.user[i][j][k].isInsert) {
						m.totalAttackCount[i] += m.user[i][j][k].attackCount;
					}
				}
			}
		}
		m.totalHP = m.HP[0]+m.HP[1]+m.HP[2]+m.HP[3]+m.HP[4]+m.HP[5]+m.HP[6];
		// totalPersent[0] is 1 above the combined default HP, 0 below it and 2 when equal.
		// totalPersent[1] is the deviation in hundredths of a percent. For example, with a default
		// of 1000 per line, a total of 7700 gives (700/7000)*10000 = 1000.
		if(m.totalHP>GameMain.War_CastleDefaultHP*7) {
			m.totalPersent[0] = 1;
			int checkHp = m.totalHP-GameMain.War_CastleDefaultHP*7;
			m.totalPersent[1] = (int)(((float)checkHp/(GameMain.War_CastleDefaultHP*7))*10000);
		}
		else if(m.totalHP<GameMain.War_CastleDefaultHP*7) {
			m.totalPersent[0] = 0;
			int checkHp = GameMain.War_CastleDefaultHP*7-m.totalHP;
			m.totalPersent[1] = (int)(((float)checkHp/(GameMain.War_CastleDefaultHP*7))*10000);
		}
		else {
			m.totalPersent[0] = 2;
			m.totalPersent[1] = 0;
		}
		if(m.totalPersent[1]>=10000) m.totalPersent[1]=10000;
		
		// Camp 0 wins when the total is above the default and camp 1 when it is below. On an exact
		// tie the higher guildRank wins, and equal ranks go to camp 1.
		if(m.totalHP>GameMain.War_CastleDefaultHP*7) m.whoWin = 0;
		else if(m.totalHP<GameMain.War_CastleDefaultHP*7) m.whoWin = 1;
		else {
			if(m.guildRank[0]>m.guildRank[1]) m.whoWin = 0;
			else m.whoWin = 1;
		}
	}
	/**
	 * Records the attack in the opposing camp's entries. State 0 clears the first entry holding
	 * this slot, and state 1 adds the slot to a free entry unless it is already present. A state 1
	 * report is dropped when all five entries are full, and other states change nothing.
	 */
	private static void InsertFightInfo(WarMatch m,int camp,int line,int detail,int state) {
		int c = (camp+1)%2;
		if(state==0) {
			for(int i=0;i<5;i++) {
				if(m.fightAttacker[c][line][i][0]==detail) {
					m.fightAttacker[c][line][i][0] = -1;
					return;
				}
			}
		}
		else if(state==1) {
			for(int i=0;i<5;i++) {
				if(m.fightAttacker[c][line][i][0]==detail) return;
			}
			int ran = Utils.rand(5);
			// The scan starts at a random entry and wraps around; setting i to 5 ends the loop
			// after the first free entry is filled.
			for(int i=0;i<5;i++) {
				int num=(ran+i)%5;
				if(m.fightAttacker[c][line][num][0]<0) {
					m.fightAttacker[c][line][num][0] = detail;
					m.fightAttacker[c][line][num][1] = Utils.rand(180);
					i=5;
				}
			}
		}
	}
	/**
	 * A guild id that matches neither camp is logged and ignored. The lineIdx and lineDetail
	 * arguments must lie within 0..6 and 0..5, because they index the user and fightAttacker
	 * arrays directly.
	 */
	public static void InsertUser(WarMatch m,long userIdx,long guildIdx,String nickName,int tier,int lineIdx,int lineDetail,int attackCount,int nowAttackCount,int totalDamage,int actionState) {
		int gNum;
		if(guildIdx == m.guildIdx[0]) {
			gNum = 0;
		}
		else if(guildIdx == m.guildIdx[1]) {
			gNum = 1;
		}
		else {
			System.err.println("No match user "+m.guildIdx[0]+" , "+m.guildIdx[1]+" : "+guildIdx);
			return;
		}
		// When matchState is 2 the action state is forced to 0, which makes InsertFightInfo remove
		// this slot's fight entry.
		if(m.matchState==2) {
			actionState = 0;
		}
		
		m.user[gNum][lineIdx][lineDetail].userIdx = userIdx;	
		m.user[gNum][lineIdx][lineDetail].nickName = nickName;
		m.user[gNum][lineIdx][lineDetail].unitName = FontManager.GetLenInStringEmojiNone(nickName, 5, "..");
		m.user[gNum][lineIdx][lineDetail].tier = tier;
		m.user[gNum][lineIdx][lineDetail].guildIdx = guildIdx;
		// The slot stores nowAttackCount as its attackCount, while attackCount is kept only in
		// myAttackCount for the local player.
		m.user[gNum][lineIdx][lineDetail].attackCount = nowAttackCount;
		m.user[gNum][lineIdx][lineDetail].totalDamage = totalDamage;
		m.user[gNum][lineIdx][lineDetail].actionState = actionState;
		InsertFightInfo(m,gNum,lineIdx,lineDetail,actionState);
		// A random position and motion are given only on the first insert, so later updates keep
		// the unit moving from where it is.
		if(!m.user[gNum][lineIdx][lineDetail].isInsert) {
			WarMatchUser.SetNewUnit(m.user[gNum][lineIdx][lineDetail]);
			m.user[gNum][lineIdx][lineDetail].isInsert = true;
		}

		if(userIdx == GameMain.mydata.userIdx) {
			m.myLine = lineIdx;
			m.myCamp = gNum;
			m.myAttackCount = attackCount;
			m.myNowAttackCount = nowAttackCount;
			m.myTotalDamage = totalDamage;
			m.myState = actionState;
		}
		CheckLineInfo(m,lineIdx);		
	}
	/**
	 * Uses the same three-way flag and hundredths-of-a-percent scale as the match totals, but per
	 * line against a single castle's default HP. For example, with a default of 1000, an HP of
	 * 1300 gives [1, 3000] and therefore one fire.
	 */
	public static void CheckLinePersent(WarMatch m) {
		for(int i=0;i<7;i++) {
			
			if(m.HP[i]>GameMain.War_CastleDefaultHP) {
				m.linePersent[i][0] = 1;
				int checkHp = m.HP[i]-GameMain.War_CastleDefaultHP;
				m.linePersent[i][1] = (int)(((float)checkHp/GameMain.War_CastleDefaultHP)*10000);
			}
			else if(m.HP[i]<GameMain.War_CastleDefaultHP) {
				m.linePersent[i][0] = 0;
				int checkHp = GameMain.War_CastleDefaultHP-m.HP[i];
				m.linePersent[i][1] = (int)(((float)checkHp/GameMain.War_CastleDefaultHP)*10000);
			}
			else {
				m.linePersent[i][0] = 2;
				m.linePersent[i][1] = 0;
			}
			if(m.linePersent[i][1]>=10000) m.linePersent[i][1]=10000;
			CheckFire(m,i);
			if(i == m.myLine) m.myLinePersent = m.linePersent[i][1];
		}
	}
	/**
	 * Formats hundredths as a percentage string: 1234 gives "12.34", 1200 gives "12" and 5 gives
	 * "0.05".
	 */
	public static String GetPersentStr(int num) {
		String str = ""+num/100;
		if(num%100>0) {
			str += String.format(".%02d", num%100);
		}
		return str; 
	}
	/**
	 * Every slot is animated and layered, including empty ones, whose Play call does nothing.
	 */
	public static void PlayUser(WarMatch m) {
		for(int k=0;k<2;k++) {
			for(int i=0;i<7;i++) {
				for(int j=0;j<6;j++) {
					m.useLayer[k][i][j] = j;
					WarMatchUser.Play(m.user[k][i][j]);
				}
			}
		}
		// Sorts the layer list by exchange sort: after each outer step, position j holds the slot
		// with the smallest remaining y.
		for(int k=0;k<2;k++) {
			for(int i=0;i<7;i++) {
				for(int j=0;j<6;j++) {
					for(int l=j+1;l<6;l++) {
						if(m.user[k][i][m.useLayer[k][i][j]].y>m.user[k][i][m.useLayer[k][i][l]].y) {
							int c = m.useLayer[k][i][j];
							m.useLayer[k][i][j] = m.useLayer[k][i][l];
							m.useLayer[k][i][l] = c;
						}
					}
				}
			}
		}
	}
}
