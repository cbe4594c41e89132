// Test code only: reads and sets a stand-in account's record, e.g. gives it rubies as a paid purchase would.
package server;

import org.json.JSONArray;

public final class Wallet
{
	private static Pages.User user(long userIdx)
	{
		return Pages.BY_TOKEN.get(Long.toString(userIdx));
	}

	/** Sets a login-row field (a NR_LoginProcess key number) of the account with this user idx. */
	public static void set(long userIdx, int field, int value) throws Exception
	{
		user(userIdx).acct.put("NR_LoginProcess." + field, value);
	}

	public static int get(long userIdx, int field) throws Exception
	{
		return user(userIdx).acct.getInt("NR_LoginProcess." + field);
	}

	/** A field of the last row of a login table (NR_LoginProcess key numbers), e.g. the newest general's number. */
	public static int last(long userIdx, int table, int field) throws Exception
	{
		JSONArray t = user(userIdx).table("NR_LoginProcess." + table);
		return t.getJSONObject(t.length() - 1).getInt("NR_LoginProcess." + field);
	}
}
