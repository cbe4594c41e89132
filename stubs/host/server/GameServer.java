// Stand-in for the game's server and CDN: answers the client's POST form requests with one JSON object
// each (Pages) and serves the CDN file list and files, on 127.0.0.1 only. Every page, form-field and JSON
// name goes through src/main/assets/string_table.ini, the table the client reads.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public class GameServer {
	public static final int PORT = 18213;
	static final String ADDRESS = "http://127.0.0.1:" + PORT + "/";
	/** Files under src/main/assets that the CDN also serves, under their own names. */
	private static final String[] ASSETS = { "string_table.ini", "android_billing.ini", "android_price.ini" };

	private static File root;
	private static final Properties names = new Properties();
	/** Name as sent (a string-table value) to its Messages key. */
	private static final Map<String, String> keys = new HashMap<>();
	/** Master data in Messages keys (request 1), or null when stubs/cdn/masterdb.json could not be read. */
	static JSONObject master;
	private static String masterBody;

	/**
	 * Starts the server once per JVM (the flag is a system property, so a second class loader, such as
	 * another Robolectric sandbox, does not start a second one); later calls do nothing. Files are found
	 * under the system property server.root, else under the working directory (the project root).
	 */
	public static void start() {
		synchronized (System.getProperties()) {
			if (System.getProperty("server.started") != null)
				return;
			try {
				root = new File(System.getProperty("server.root", "."));
				try (Reader r = new InputStreamReader(new FileInputStream(file("src/main/assets/string_table.ini")), StandardCharsets.UTF_8)) {
					names.load(r);
				}
				for (String k : names.stringPropertyNames())
					keys.putIfAbsent(names.getProperty(k), k);
				File m = file("stubs/cdn/masterdb.json");
				try {
					master = new JSONObject(new String(Files.readAllBytes(m.toPath()), StandardCharsets.UTF_8));
					masterBody = out(master).toString();
				} catch (IOException | JSONException e) {
					log("master data not read, request 1 will fail: " + m + ": " + e);
				}
				Pages.init();
				HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
				s.createContext("/", GameServer::handle);
				s.createContext(PushPages.PATH, PushPages::fetch);
				s.setExecutor(Executors.newCachedThreadPool());
				s.start();
				System.setProperty("server.started", ADDRESS);
				log("listening on " + ADDRESS + ", files under " + root.getAbsolutePath());
			} catch (java.net.BindException e) {
				// Another start's server (e.g. one run on its own with main) keeps the accounts: use it.
				System.setProperty("server.started", ADDRESS);
				log("a server is already listening on " + ADDRESS + ", using it");
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public static void main(String[] args) {
		start();
	}

	static File file(String path) {
		return new File(root, path);
	}

	static void log(String s) {
		System.out.println("server: " + s);
	}

	/** The name the client uses for a Messages key; a literal name (a JP page such as tax_getTax.php) stays as it is. */
	static String name(String key) {
		return names.getProperty(key, key);
	}

	/** The Messages key of a name the client sent; a name that no key has stays as it is (a literal). */
	static String key(String name) {
		String k = keys.get(name);
		return k == null ? name : k;
	}

	/** Master data written with Messages keys, with every JSON name turned into the client's name. */
	static String master() {
		return masterBody;
	}

	/** A reply written with Messages keys as JSON names, with the names turned into the client's names. */
	static Object out(Object o) throws JSONException {
		if (o instanceof JSONArray) {
			JSONArray a = (JSONArray) o, r = new JSONArray();
			for (int i = 0; i < a.length(); i++)
				r.put(out(a.get(i)));
			return r;
		}
		if (!(o instanceof JSONObject))
			return o;
		JSONObject j = (JSONObject) o, r = new JSONObject();
		for (Iterator<String> i = j.keys(); i.hasNext();) {
			String k = i.next();
			r.put(names.getProperty(k, k), out(j.get(k)));
		}
		return r;
	}

	private static void handle(HttpExchange x) throws IOException {
		try {
			String path = x.getRequestURI().getPath(), cdn = "/" + name("NET.12");
			byte[] body;
			String type = "application/json; charset=UTF-8";
			if (path.startsWith(cdn)) {
				type = "application/octet-stream";
				body = cdn(path.substring(cdn.length()));
			} else {
				String reply = Pages.reply(path.substring(path.lastIndexOf('/') + 1), form(read(x.getRequestBody())));
				body = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
			}
			if (body == null) {
				x.sendResponseHeaders(404, -1);
				return;
			}
			x.getResponseHeaders().set("Content-Type", type);
			x.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			try (OutputStream o = x.getResponseBody()) {
				o.write(body);
			}
		} catch (Exception e) {
			log("failed " + x.getRequestURI() + ": " + e);
			x.sendResponseHeaders(500, -1);
		} finally {
			x.close();
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			b.write(buf, 0, n);
		return b.toByteArray();
	}

	/** NetCom's body: name, NetCom.1, URL-encoded value, joined by NetCom.3, in the charset NetCom.9. */
	private static Map<String, String> form(byte[] body) throws IOException {
		Map<String, String> f = new LinkedHashMap<>();
		String s = new String(body, name("NetCom.9"));
		if (s.isEmpty())
			return f;
		for (String p : s.split(Pattern.quote(name("NetCom.3")), -1)) {
			int i = p.indexOf(name("NetCom.1"));
			if (i < 0)
				f.put(p, "");
			else
				f.put(p.substring(0, i), URLDecoder.decode(p.substring(i + name("NetCom.1").length()), "UTF-8"));
		}
		return f;
	}

	/** The CDN files by name: stubs/cdn/files, then the assets (an asset wins over a file of the same name). */
	private static Map<String, File> cdnFiles() {
		Map<String, File> m = new TreeMap<>();
		File[] fs = file("stubs/cdn/files").listFiles();
		if (fs != null)
			for (File f : fs)
				if (f.isFile())
					m.put(f.getName(), f);
		for (String a : ASSETS)
			if (file("src/main/assets/" + a).isFile())
				m.put(a, file("src/main/assets/" + a));
		return m;
	}

	/**
	 * The file list CDN.java reads (little-endian): int32 count, then per file int32 name length, the
	 * name, int32 size, int32 version, int32 save type. The version is the file's CRC32 (kept positive,
	 * since the client uses -1 for "not saved"), so an unchanged file is not downloaded again; the client
	 * only stores the save type, sent as 0. A file returns its bytes, an unknown name null.
	 */
	private static byte[] cdn(String name) throws IOException {
		Map<String, File> m = cdnFiles();
		if (!name.equals(name("CDN.3"))) {
			File f = m.get(name);
			if (f == null)
				log("cdn: no file " + name);
			return f == null ? null : Files.readAllBytes(f.toPath());
		}
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int32(b, m.size());
		for (Map.Entry<String, File> e : m.entrySet()) {
			byte[] n = e.getKey().getBytes(StandardCharsets.UTF_8), d = Files.readAllBytes(e.getValue().toPath());
			CRC32 c = new CRC32();
			c.update(d);
			int32(b, n.length);
			b.write(n);
			int32(b, d.length);
			int32(b, (int) (c.getValue() & 0x7fffffff));
			int32(b, 0);
		}
		log("cdn: file list, " + m.size() + " files");
		return b.toByteArray();
	}

	private static void int32(ByteArrayOutputStream b, int v) {
		for (int i = 0; i < 4; i++)
			b.write(v >>> (8 * i));
	}
}
