/*
 * Opens the Rank and Login activities under Robolectric against the cloud data in the bmob.data
 * directory and the forgetfulboy preferences file that Prefs also uses. openRank waits for
 * RankLoader's background query by sleeping and draining the main looper until the list has an
 * adapter, giving up after 500 rounds of 10 ms. Tests then read text views, list items and the
 * avatar's resource id. restoreData resets bmob.data so an emptied record set does not leak into
 * other tests.
 */
package com.elvavio.forgetfulboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rank and login screens over the cloud's DgUser records. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final String shippedData = System.getProperty("bmob.data");
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("forgetfulboy", Context.MODE_PRIVATE);

	@After
	public void restoreData() {
		System.setProperty("bmob.data", shippedData);
	}

	private static Rank openRank() throws InterruptedException {
		Rank rank = Robolectric.buildActivity(Rank.class).setup().get();
		// Only RankUpdateHandler sets the adapter, so once one is there the loader's message has
		// been handled.
		for (int i = 0; i < 500 && rank.rankList.getAdapter() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return rank;
	}

	private static String text(Rank rank, int id) {
		return ((TextView) rank.findViewById(id)).getText().toString();
	}

	private static int avatar(Rank rank) {
		// Robolectric records which drawable resource made the image, so avatars are compared by
		// resource id.
		return shadowOf(((ImageView) rank.findViewById(R.id.img_me)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void rankShowsBestRankAndTheListFromTheRecords() throws Exception {
		prefs.edit().putInt("best", 50).putString("nickname", "Kim").commit();
		Rank rank = openRank();
		assertEquals("Kim", text(rank, R.id.txtnick));
		assertEquals("50", text(rank, R.id.txt_best));
		// Rank 2 because exactly one record scores above the best of 50, and counting starts at 1.
		assertEquals("2", text(rank, R.id.txt_rank));
		assertEquals(4, rank.rankList.getAdapter().getCount());
		// Items come sorted highest score first and numbered from 1.
		assertEquals("1. Ann  64", rank.rankList.getAdapter().getItem(0));
		assertEquals("4. Tom  18", rank.rankList.getAdapter().getItem(3));
	}

	@Test
	public void noRecordsShowRankOneAndAnEmptyList() throws Exception {
		// An empty folder yields no records, so nobody outranks the stored best and the list stays
		// empty.
		System.setProperty("bmob.data", folder.newFolder().getPath());
		Rank rank = openRank();
		assertEquals("1", text(rank, R.id.txt_rank));
		assertEquals(0, rank.rankList.getAdapter().getCount());
	}

	@Test
	public void loginStoresNicknameAndGenderThatRankShows() throws Exception {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// The man button is selected when Login opens.
		assertTrue(login.findViewById(R.id.btn_man).isSelected());
		login.findViewById(R.id.btn_woman).performClick();
		assertTrue(login.findViewById(R.id.btn_woman).isSelected());
		assertFalse(login.findViewById(R.id.btn_man).isSelected());
		((EditText) login.findViewById(R.id.txt_name)).setText("Zoe");
		login.findViewById(R.id.btnOK).performClick();
		assertTrue(login.isFinishing());
		assertEquals("Zoe", prefs.getString("nickname", ""));
		// The woman choice stores 10; the man choice stores 1.
		assertEquals(10, prefs.getInt("sex", 0));
		Rank rank = openRank();
		assertEquals("Zoe", text(rank, R.id.txtnick));
		// sex 10 shows drawable n0.
		assertEquals(R.drawable.n0, avatar(rank));

		login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.btn_woman).performClick();
		login.findViewById(R.id.btn_man).performClick();
		// Woman then man leaves man selected, so 1 is stored.
		login.findViewById(R.id.btnOK).performClick();
		assertEquals(1, prefs.getInt("sex", 0));
	}

	@Test
	public void editOpensLoginAndBackFinishes() throws Exception {
		Rank rank = openRank();
		rank.findViewById(R.id.btn_edit).performClick();
		// Only the started intent is checked; no Login activity is run.
		assertEquals(Login.class.getName(), shadowOf(rank).getNextStartedActivity().getComponent().getClassName());
		rank.findViewById(R.id.btnBack).performClick();
		assertTrue(rank.isFinishing());
	}

	@Test
	public void avatarZeroShowsAvatarOneAndTeensTheWomansSet() throws Exception {
		// With no stored sex the avatar is m1; a stored 13 gives n3.
		assertEquals(R.drawable.m1, avatar(openRank()));
		prefs.edit().putInt("sex", 13).commit();
		assertEquals(R.drawable.n3, avatar(openRank()));
	}
}
