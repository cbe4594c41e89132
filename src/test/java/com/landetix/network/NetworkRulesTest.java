/*
 * Tests the network layer one component at a time, with no game loop running. setUp fills the
 * statics that start-up would: build flags, the JP config, the string table, the activity, a blank
 * user, four toasts, and cleared error and login flags. The CDN tests run the download thread
 * against the local GameServer and edit the on-device index by hand between runs. The other tests
 * feed hand-built JSON replies to Net_ReceiveProcess_JP, or build requests with MakeQueue into a
 * QueueManager, and then inspect the statics these change.
 */
package com.landetix.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.cyrenor.jp.sd3.BuildConfig;
import com.landetix.jp.sd3.VER_CONFIG_JP;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.GeneralInven;
import com.landetix.sd3.Menu;
import com.landetix.sd3.ToastData;
import com.landetix.sd3.UserData;
import com.landetix.sd3.Utils;
import com.landetix.string.Messages;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** The CDN file list against the local index, the master-data load, the login reply paths and the request queue. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest
{
	/**
	 * Its files directory holds the CDN downloads and their index for every test.
	 */
	private Application app;

	/**
	 * What MainActivity.onCreate sets first (the build's version, which GameMain.VERSION_INT takes once; the JP
	 * config; the strings), and what the game has before replies come: the activity, the user, the toasts, no error.
	 */
	@Before
	public void setUp() throws Exception
	{
		app = RuntimeEnvironment.getApplication();
		BaseActivity.BuildConfig_DEBUG = BuildConfig.DEBUG;
		BaseActivity.BuildConfig_VERSION_CODE = BuildConfig.VERSION_CODE;
		// Only the constructor's effects are needed; the object itself is not kept.
		new VER_CONFIG_JP();
		Messages.load(app);
		// The field is private and static, so it is set by reflection to a plain Activity taken
		// through its setup.
		Field f = BaseActivity.class.getDeclaredField("activity");
		f.setAccessible(true);
		f.set(null, Robolectric.buildActivity(Activity.class).setup().get());
		GameMain.mydata = new UserData();
		Menu.toast = new ToastData[] { new ToastData(), new ToastData(), new ToastData(), new ToastData() };
		// -1 is the no-error value the tests compare against.
		GameMain.ERROR_CODE = -1;
		GameMain.isLogined = false;
		GameMain.GoTitle = false;
	}

	// ---- CDN: the server's list against the local index (cdnlist.dat) ----

	/** Runs the CDN thread from state 1 as the title does, against the stand-in server, until it stops. */
	private CDN download() throws InterruptedException
	{
		server.GameServer.start();
		NET.CDN_URL = Messages.getString("NET.8") + Messages.getString("NET.12");
		CDN cdn = new CDN(app);
		// State 1 starts the thread where the title starts it. join waits at most 30 seconds, and
		// the assertion below fails the test if the thread is still running.
		cdn.CDNState = 1;
		cdn.start();
		cdn.join(30000);
		assertFalse("CDN thread still running", cdn.isAlive());
		return cdn;
	}

	private File file(String name)
	{
		return new File(app.getFilesDir(), name);
	}

	private void assertAllLanded(CDN cdn)
	{
		// Each listed file must be on disk with exactly the size the server listed; the file name
		// is the assertion message.
		for(CDN.CDNFile f : cdn.cFile)
			assertEquals(f.FileName, f.FileSize, file(f.FileName).length());
	}

	@Test
	public void withoutOrWithATruncatedLocalIndexEveryFileIsDownloaded() throws Exception
	{
		// The index name comes from the string table; a new app has none, so the first run must
		// fetch every listed file.
		File index = file(Messages.getString("CDN.10"));
		assertFalse(index.exists());
		CDN first = download();
		assertTrue(first.cFile.length > 0);
		assertEquals(first.cFile.length, first.totalDownloadFilesCount);
		assertAllLanded(first);
		assertEquals(0, download().totalDownloadFilesCount);

		byte[] idx = Files.readAllBytes(index.toPath());
		// Cutting the index to half its bytes makes every file count for download again, not only
		// the entries past the cut.
		Files.write(index.toPath(), Arrays.copyOf(idx, idx.length / 2));
		assertEquals(first.cFile.length, download().totalDownloadFilesCount);
	}

	@Test
	public void onlyAShortFileAndAFileOfAnotherVersionAreDownloadedAgain() throws Exception
	{
		CDN cdn = download();
		int a = 0;
		// a is the first file of at least two bytes, so halving it leaves it shorter but not
		// empty; b is the next file, wrapping to 0 after the last.
		while(cdn.cFile[a].FileSize < 2)
			a++;
		int b = (a + 1) % cdn.cFile.length;

		// a: the file on the device is cut short, its date unchanged
		File fa = file(cdn.cFile[a].FileName);
		long date = fa.lastModified();
		Files.write(fa.toPath(), Arrays.copyOf(Files.readAllBytes(fa.toPath()), (int) fa.length() / 2));
		// The modification time is put back, so the size is the only thing that changed.
		assertTrue(fa.setLastModified(date));

		// b: the index records another version than the server's list
		File index = file(Messages.getString("CDN.10"));
		byte[] idx = Files.readAllBytes(index.toPath());
		int pos = 4;
		for(int i = 0; i < b; i++)
			pos += 4 + Utils.getInt(idx, pos) + 20;
		pos += 4 + Utils.getInt(idx, pos) + 4;
		// Within entry b, the walk passes the length, the name and 4 bytes to reach the int the
		// test raises by one.
		Utils.Int_Byte(idx, Utils.getInt(idx, pos) + 1, pos);
		Files.write(index.toPath(), idx);

		CDN again = download();
		// Only the first totalDownloadFilesCount slots are filled; sorting them makes the check
		// independent of the order the thread used.
		int[] got = Arrays.copyOf(again.DownloadFileList, again.totalDownloadFilesCount);
		Arrays.sort(got);
		assertArrayEquals(new int[] { Math.min(a, b), Math.max(a, b) }, got);
		assertAllLanded(again);
		// After the refetch both files are current again, so a further run downloads nothing.
		assertEquals(0, download().totalDownloadFilesCount);
	}

	/** A stored string table goes to the app's files, where the title's CDN step reads it back. */
	@Test
	public void aStoredStringTableIsReadBackByTheCdnLoad()
	{
		Messages table = new Messages();
		table.set("Test.stored", "kept");
		assertTrue(table.store(app));
		// store writes the table into the app's files, and loadCDN reads it back by name into what
		// the static getString answers.
		assertTrue(Messages.loadCDN(app, "string_table.ini"));
		assertEquals("kept", Messages.getString("Test.stored"));
	}

	// ---- master data (request 1) ----

	private static JSONObject master() throws Exception
	{
		// The file is read afresh on each call, so each case can remove parts without affecting
		// the next.
		return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/cdn/masterdb.json")), StandardCharsets.UTF_8));
	}

	@Test
	public void masterDataLoadsAndFailsOnAMissingTableOrField() throws Exception
	{
		// SetMasterDB answers 1 when it accepts the data and -1 when a required table or field is
		// missing.
		assertEquals(1, Set_MasterDB.SetMasterDB(master()));

		JSONObject m = master();
		m.remove(Messages.getString("Set_MasterDB.87"));		// optional: stage bonus
		assertEquals(1, Set_MasterDB.SetMasterDB(m));

		m = master();
		m.remove(Messages.getString("Set_MasterDB.27"));		// required: stage table
		assertEquals(-1, Set_MasterDB.SetMasterDB(m));

		m = master();
		// Removing one field from the first row of one table is enough to reject the whole load.
		m.getJSONArray(Messages.getString("Set_MasterDB.5")).getJSONObject(0).remove(Messages.getString("Set_MasterDB.97"));
		assertEquals(-1, Set_MasterDB.SetMasterDB(m));
	}

	@Test
	public void aMasterDataReplyGoesToTheTitleAndABrokenOneAsksForAnUpdate() throws Exception
	{
		Net_ReceiveProcess nr = new Net_ReceiveProcess_JP(null);	// as MainNetwork_JP makes it
		Queue qd = new Queue();
		// State 1 marks the queued request as the master-data one, so Receive takes that path.
		qd.State = 1;

		assertEquals(1, nr.Receive(qd, master().toString()));
		assertTrue(GameMain.GoTitle);
		assertEquals(-1, GameMain.ERROR_CODE);

		GameMain.GoTitle = false;
		JSONObject m = master();
		m.remove(Messages.getString("Set_MasterDB.27"));
		// A reply missing a required table still makes Receive return 1, but it sets error 1100
		// and leaves GoTitle false.
		assertEquals(1, nr.Receive(qd, m.toString()));
		assertFalse(GameMain.GoTitle);
		assertEquals(1100, GameMain.ERROR_CODE);
	}

	// ---- login replies (request 10) as NetCom passes them on ----

	/** Answers the head of the queue with a login result, as NetCom does; returns the handler's code. */
	private static int answerLogin(Net_ReceiveProcess nr, QueueManager qm, int result) throws Exception
	{
		JSONObject row = new JSONObject().put(Messages.getString("NR_LoginProcess.2"), result);
		String reply = new JSONObject().put(Messages.getString("NR_LoginProcess.0"), new JSONArray().put(row)).toString();
		// The handler's code then goes to SetNextQueue, as NetCom does, and that decides what
		// stays in the queue.
		int ret = nr.Receive(qm.qd[0], reply);
		QueueManager.SetNextQueue(qm, ret);
		return ret;
	}

	private static QueueManager loginQueued(int requests)
	{
		QueueManager qm = new QueueManager();
		qm.SetQueueManager(3);
		for(int i = 0; i < requests; i++)
			MakeQueue.LOGIN(qm, "uid", "token", 1);
		return qm;
	}

	@Test
	public void loginResultMinus603ShowsAToastAndRaisesError400() throws Exception
	{
		QueueManager qm = loginQueued(1);
		// Result -603 comes back as the handler's own code; the queue is emptied, error 400 is
		// raised and the toast shows a string-table message.
		assertEquals(-603, answerLogin(new Net_ReceiveProcess_JP(null), qm, -603));
		assertEquals(0, qm.qdcount);
		assertEquals(400, GameMain.ERROR_CODE);
		Field ment = ToastData.class.getDeclaredField("ment");
		// ment is private in ToastData, so it is read by reflection.
		ment.setAccessible(true);
		assertEquals(Messages.getString("NR_LoginProcess.276"), ment.get(Menu.toast[0]));	// the newest toast
	}

	@Test
	public void loginResult0ClearsTheQueueAndIsAnErrorOnlyOnceLoggedIn() throws Exception
	{
		Net_ReceiveProcess nr = new Net_ReceiveProcess_JP(null);
		QueueManager qm = loginQueued(2);
		assertEquals(0, answerLogin(nr, qm, 0));
		assertEquals(0, qm.qdcount);
		assertEquals(-1, GameMain.ERROR_CODE);

		GameMain.isLogined = true;
		qm = loginQueued(1);
		assertEquals(0, answerLogin(nr, qm, 0));
		assertEquals(0, qm.qdcount);
		// The same receiver and the same 0 result empty the queue in both cases; only isLogined
		// decides whether error 300 is raised.
		assertEquals(300, GameMain.ERROR_CODE);
	}

	// ---- requests as MakeQueue builds them and QueueManager keeps them ----

	@Test
	public void anUpgradeWithAPotionPostsTenCommaSeparatedSlots()
	{
		GeneralInven g = new GeneralInven();
		g.idx = 5;
		GameMain.mydata.gInven.add(g);
		int[] slots = new int[10];
		Arrays.fill(slots, -1);
		slots[0] = 0;
		slots[1] = GameMain.POTION_NUMBER;
		QueueManager qm = new QueueManager();
		qm.SetQueueManager(3);
		MakeQueue.UPGRADE_GENERAL(qm, 7, slots, 1, 0);
		// Slot 0 holds inventory index 0 and is posted as that general's idx, 5. The potion slot
		// and the eight empty ones are each posted as -1, which makes ten comma-joined values.
		assertEquals("5,-1,-1,-1,-1,-1,-1,-1,-1,-1", qm.qd[0].post.get(Messages.getString("MakeQueue.83")));
	}

	@Test
	public void aRetriedRequestGoesBackToTheHeadAndTheOthersKeepTheirOrder()
	{
		QueueManager qm = new QueueManager();
		qm.SetQueueManager(5);
		MakeQueue.LOGIN(qm, "uid", "token", 1);
		MakeQueue.BUY_GENERAL_GAMBLE(qm, 2);
		MakeQueue.BUY_GENERAL_GAMBLE(qm, 3);
		// A -1 result followed by Retry keeps all three requests queued; the two gamble requests
		// stay in order at indexes 1 and 2.
		QueueManager.SetNextQueue(qm, -1);
		qm.Retry();
		assertEquals(3, qm.qdcount);
		assertEquals(2, qm.qd[1].itemType);
		assertEquals(3, qm.qd[2].itemType);
	}
}
