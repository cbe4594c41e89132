package com.landetix.network;

import static org.junit.Assert.assertEquals;

import com.landetix.jp.sd3.VER_CONFIG_JP;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.Menu;
import com.landetix.sd3.ToastData;
import com.landetix.sd3.UserData;
import com.landetix.sd3.Utils;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.menu.PRICE;
import com.landetix.sd3.menu.Popup;
import com.landetix.string.Messages;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The prices the client asks before it spends rubies, and the balances its replies set. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest
{
	@Before
	public void setUp() throws Exception
	{
		new VER_CONFIG_JP();
		Messages.load(RuntimeEnvironment.getApplication());
		GameMain.mydata = new UserData();
		Menu.toast = new ToastData[] { new ToastData(), new ToastData(), new ToastData(), new ToastData() };
	}

	/** The top bar's popups and the in-game speed-up check a string's price; the server charges master data's row. */
	@Test
	public void eachPopupAsksThePriceMasterDataCharges() throws Exception
	{
		assertEquals(1, Set_MasterDB.SetMasterDB(new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/cdn/masterdb.json")), StandardCharsets.UTF_8))));
		int gold = Integer.parseInt(Messages.getString("MenuAdd.25")), trumpets = Integer.parseInt(Messages.getString("MenuAdd.26"));
		assertEquals(gold, PRICE.Shop_Gold_Price[0][1]);
		assertEquals(gold, PRICE.Shop_Candy_Price[0][1]);
		assertEquals(trumpets, PRICE.Shop_Item_Price[4]);
		assertEquals(trumpets, PRICE.Shop_Item_Price[12]);
		assertEquals((int) Messages.getInt(PRICE.GAME_SPEED_UP_PRICE, VER_CONFIG.GAME_SPEED_UP_PRICE), PRICE.Shop_Item_Price[1]);
		// The item shop tab buys its choices 0 to 23 by their row.
		assertEquals(24, PRICE.Shop_Item_Price.length);
	}

	/** A purchase's balance is taken only from a reply the server accepted; gold tells what it gained. */
	@Test
	public void aReplySetsTheBalanceOfItsCashType()
	{
		UserData ud = GameMain.mydata;
		ud.Gold = 1000;
		ud.Ruby = 100;
		Net_ReceiveProcess.SetReturnCash(ud, 1, 1600, 1);
		assertEquals(1600, ud.Gold);
		assertEquals(600, Popup.GetGold);
		Net_ReceiveProcess.SetReturnCash(ud, 2, 40, -1);
		assertEquals(100, ud.Ruby);
		Net_ReceiveProcess.SetReturnCash(ud, 2, 40, 1);
		assertEquals(40, ud.Ruby);
	}

	/** Tax: a collected reply sets the gold and the tax time; a refused one is taken as handled and changes nothing. */
	@Test
	public void taxRepliesSetGoldAndLevelOrNothing() throws Exception
	{
		NR_MenuAndMapProcess p = new NR_MenuAndMapProcess(null);
		Queue q = new Queue();
		q.State = 9590;
		GameMain.mydata.Gold = 100;
		assertEquals(1, p.Process(new JSONObject("{getTax:[{retCode:-1}]}"), q));
		assertEquals(100, GameMain.mydata.Gold);
		assertEquals(1, p.Process(new JSONObject("{getTax:[{retCode:1,getGold:600,remainGold:700,tax_time:'2026-01-02 03:04:05'}]}"), q));
		assertEquals(700, GameMain.mydata.Gold);
		assertEquals(Utils.GetTime_Long("2026-01-02 03:04:05"), GameMain.TAX_TIME);
		q.State = 9591;
		GameMain.mydata.Ruby = 50;
		assertEquals(1, p.Process(new JSONObject("{upgradeTax:[{retCode:1,tax_level:1,remainRuby:40}]}"), q));
		assertEquals(1, GameMain.TAX_LEVEL);
		assertEquals(40, GameMain.mydata.Ruby);
	}

	/** A skill's text with no placeholder to fill in is shown as it is. */
	@Test
	public void textWithoutTheSearchedStringIsKept()
	{
		assertEquals("abc", Utils.ChangeString("abc", "x", "y"));
	}
}
