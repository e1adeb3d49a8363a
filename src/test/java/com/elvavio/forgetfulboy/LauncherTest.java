/*
 * Starts AndroidLauncher under Robolectric and checks its wiring, its ad setup from the cloud
 * records, and its Back and exit handling. Cloud data comes from the directory named by the
 * bmob.data system property. useAds points that property at a temporary folder holding one
 * DgAdBoy.json, and restoreData puts the shipped value back after each test. Ad activity is seen
 * through messages logged under the mobads tag, which logged counts.
 */
package com.elvavio.forgetfulboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.elvavio.bmob.DgBmob;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Start-up of the launcher: cloud, licence check, ads and exit. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Read when each test instance is built, before the test changes the property.
	 */
	private final String shippedData = System.getProperty("bmob.data");

	@After
	public void restoreData() {
		System.setProperty("bmob.data", shippedData);
	}

	/**
	 * Only queries made after this call read the new records, which is why a test can launch first
	 * and swap data afterwards.
	 */
	private void useAds(String json) throws Exception {
		File data = folder.newFolder();
		Files.write(new File(data, "DgAdBoy.json").toPath(), json.getBytes("UTF-8"));
		System.setProperty("bmob.data", data.getPath());
	}

	private static AndroidLauncher launch() {
		return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
	}

	private static long logged(String tag, String message) {
		// Counts exact message matches, so a test can require a message to appear exactly once.
		return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
	}

	private static void back(AndroidLauncher launcher) {
		launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Runs what the key press posted to the main looper before the test reads the logs.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startWiresTheGameAndKeepsTheLicenceCheck() {
		AndroidLauncher launcher = launch();
		assertSame(launcher, AndroidLauncher.getInstance());
		assertNotNull(ToastHandler.getInstance());
		assertNotNull(DgBmob.getInstance());
		// The launcher's controller is the Platform the game application uses.
		assertSame(launcher.controller, ((GameApplication) launcher.getApplicationListener()).platform);
		assertEquals("official", launcher.getChannel());
		assertEquals(1, logged("DW", "This game is piracy!"));
	}

	@Test
	public void adIsConfiguredFromTheBdRecordOfTheChannel() {
		AndroidLauncher launcher = launch();
		assertTrue(launcher.controller.adOpen);
		// With the shipped records the BD record of the official channel is open, so the ad SDK
		// gets its app id and slot and one load starts at launch.
		assertEquals(1, logged("mobads", "app id bd-app-0001"));
		assertEquals(1, logged("mobads", "interstitial slot bd-slot-0001"));
		assertEquals(1, logged("mobads", "load bd-slot-0001"));
	}

	@Test
	public void backShowsTheAdAndLoadsOneFirstWhenNoneIsReady() {
		AndroidLauncher launcher = launch();
		back(launcher);
		// The first Back shows the ad loaded at launch. The second finds none ready, so it loads
		// once more before showing, and showWhenReady ends up cleared.
		assertEquals(1, logged("mobads", "show bd-slot-0001"));
		back(launcher);
		assertEquals(2, logged("mobads", "load bd-slot-0001"));
		assertEquals(2, logged("mobads", "show bd-slot-0001"));
		assertFalse(launcher.controller.showWhenReady);
	}

	@Test
	public void exitSendsCode6AndFinishes() {
		AndroidLauncher launcher = launch();
		List<Integer> codes = new ArrayList<Integer>();
		ToastHandler.getInstance().setListener(codes::add);
		launcher.controller.exit();
		shadowOf(Looper.getMainLooper()).idle();
		// Exit posts code 6 to the toast handler and finishes the activity.
		assertEquals(List.of(6), codes);
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void emptyChannelIsQueriedAsTest() throws Exception {
		launch();
		// The record belongs to the test channel, so only the query with an empty channel matches
		// it.
		useAds("[{\"name\": \"BD\", \"channel\": \"test\", \"open\": true}]");
		int[] code = {1};
		DgBmob.getInstance().queryAd("", c -> code[0] = c);
		assertEquals(0, code[0]);
		assertNotNull(DgBmob.getInstance().getAdManager("BD"));
		DgBmob.getInstance().queryAd("official", c -> code[0] = c);
		// -1 reports that no record came back for official.
		assertEquals(-1, code[0]);
	}

	@Test
	public void emptyOrMissingAppIdAndSlotKeepTheDefaults() throws Exception {
		// appid is empty and attribute1 is absent, so both stay at the launcher's values from
		// getValue(1) and getValue(2).
		useAds("[{\"name\": \"BD\", \"channel\": \"official\", \"open\": true, \"appid\": \"\"}]");
		AndroidLauncher launcher = launch();
		assertTrue(launcher.controller.adOpen);
		assertEquals(1, logged("mobads", "app id " + AndroidLauncher.getValue(1)));
		assertEquals(1, logged("mobads", "interstitial slot " + AndroidLauncher.getValue(2)));
	}

	@Test
	public void closedRecordOrFailedQueryKeepsAdsOff() throws Exception {
		useAds("[{\"name\": \"BD\", \"channel\": \"official\", \"open\": false, \"appid\": \"a\", \"attribute1\": \"s\"}]");
		AndroidLauncher closed = launch();
		back(closed);
		assertFalse(closed.controller.adOpen);
		// An empty folder has no DgAdBoy.json, so the ad query gets no records.
		System.setProperty("bmob.data", folder.newFolder().getPath());
		AndroidLauncher failed = launch();
		back(failed);
		assertFalse(failed.controller.adOpen);
		// Neither launch reached the ad SDK, even after Back.
		assertTrue(ShadowLog.getLogsForTag("mobads").isEmpty());
	}
}
