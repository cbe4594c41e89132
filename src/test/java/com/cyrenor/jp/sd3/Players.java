package com.cyrenor.jp.sd3;

import static org.junit.Assert.assertTrue;

import com.landetix.sd3.GameMain;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Properties;

import server.GameServer;
import start.Host;

/**
 * For the friend tests: players other than the one in the program, who reach the stand-in server
 * through its pages as their clients would send them (NetCom's form, names from the string table).
 */
final class Players
{
	/** The string table the client reads (src/main/assets/string_table.ini), read here before any client runs. */
	private static final Properties NAMES = new Properties();

	/**
	 * A returning player in the program: the account's record (the open id the sign-in stand-in derives)
	 * already has the nickname and the tutorial's first step; a new device logs in and goes on to the menu.
	 */
	static Host returning(String account, String nick) throws Exception
	{
		String openId = String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256")
				.digest(("uid:" + account).getBytes(StandardCharsets.UTF_8)))).substring(0, 28);
		long idx = player(openId, nick);
		JSONObject row = new JSONObject().put(name("MakeQueue.0"), 3).put(name("MakeQueue.1"), 0).put(name("MakeQueue.2"), 0)
				.put(name("MakeQueue.3"), 1);
		post("MakeQueue.780", "MakeQueue.781", idx, "MakeQueue.783", new JSONArray().put(row));
		GameServer.start();
		return server.Prepared.menu(account);
	}

	/** Another player: logs in with the open id and takes the nickname; answers the player's idx. */
	static long player(String openId, String nick) throws Exception
	{
		GameServer.start();
		JSONObject login = post("MakeQueue.13", "open_id", openId);
		long idx = login.getJSONArray(name("NR_LoginProcess.0")).getJSONObject(0).getLong(name("NR_LoginProcess.3"));
		post("MakeQueue.27", "MakeQueue.28", idx, "MakeQueue.30", nick);
		return idx;
	}

	/** Another player (as above) who asks the player of the given idx to be a friend. */
	static long asking(String openId, String nick, long to) throws Exception
	{
		long idx = player(openId, nick);
		post("MakeQueue.862", "MakeQueue.863", idx, "MakeQueue.868", to);
		return idx;
	}

	static String name(String key) throws Exception
	{
		if(NAMES.isEmpty())
			try(Reader r = new InputStreamReader(new FileInputStream("src/main/assets/string_table.ini"), StandardCharsets.UTF_8))
			{
				NAMES.load(r);
			}
		return NAMES.getProperty(key);
	}

	/** A request to the page, fields by Messages key (open_id as it is); the first field names the user. */
	static JSONObject post(String page, Object... kv) throws Exception
	{
		StringBuilder form = new StringBuilder();
		for(int i = 0; i < kv.length; i += 2)
			form.append(i > 0 ? name("NetCom.3") : "").append(kv[i].equals("open_id") ? "open_id" : name((String) kv[i]))
					.append(name("NetCom.1")).append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + GameServer.PORT + "/" + name("NET.10") + name(page)).openConnection();
		c.setDoOutput(true);
		try(OutputStream o = c.getOutputStream())
		{
			o.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try(InputStream in = c.getInputStream())
		{
			for(int n; (n = in.read()) >= 0;)
				b.write(n);
		}
		return new JSONObject(b.toString("UTF-8"));
	}
}
