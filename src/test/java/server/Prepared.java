package server;

import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseUser;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.menu.MenuInfo;

import org.json.JSONException;

import java.lang.reflect.Constructor;
import java.time.LocalDate;

import start.Host;

/** A user record on the stand-in server, made before its account signs in, as if the user had played before. */
public final class Prepared
{
	/** A user with the first stages cleared and every tutorial played but the given ones, under the account's signed-in uid. */
	static Pages.User user(String account, long idx, String name, int cleared, int... unplayed) throws ReflectiveOperationException, JSONException
	{
		GameServer.start();
		Pages.User u = new Pages.User(idx);
		int tutorial = 0x7fffffff;
		for(int t : unplayed)
			tutorial &= ~(1 << t);
		u.acct.put("NR_LoginProcess.33", name).put("NR_LoginProcess.21", tutorial);
		for(int s = 0; s < cleared; s++)
			u.stages.put(s, new int[] { 100, 0, 0 });
		register(u, account);
		return u;
	}

	/** The record as the account's (the sign-in stand-in's uid for the account is the id its login sends), its attendance of today already counted. */
	static void register(Pages.User u, String account) throws ReflectiveOperationException
	{
		MissionPages.rec(u).day = LocalDate.now();
		Constructor<FirebaseUser> signedIn = FirebaseUser.class.getDeclaredConstructor(String.class);
		signedIn.setAccessible(true);
		Pages.BY_ID.put(signedIn.newInstance(account).getUid(), u);
	}

	/** A returning player's start on a new device: sign-in with the account, the title, the main menu. */
	public static Host menu(String account) throws Exception
	{
		Host host = new Host(account, null);
		assertTrue(host.runUntil(() -> Host.titleState() == MenuInfo.TITLE_STAY_TOUCH, 1500));
		host.tap(640, 360);
		assertTrue(host.runUntil(() -> GameMain.GameState == GameMain.PLAY_MENU, 600));
		host.frames(60);
		return host;
	}
}
