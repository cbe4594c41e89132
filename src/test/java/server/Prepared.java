package server;

import com.google.firebase.auth.FirebaseUser;

import org.json.JSONException;

import java.lang.reflect.Constructor;

/** A user record on the stand-in server, made before its account signs in, as if the user had played before. */
final class Prepared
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
		Constructor<FirebaseUser> signedIn = FirebaseUser.class.getDeclaredConstructor(String.class);
		signedIn.setAccessible(true);
		Pages.BY_ID.put(signedIn.newInstance(account).getUid(), u);
		return u;
	}
}
