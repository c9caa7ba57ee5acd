/*
 * Opens each device tab of the main screen, presses keys and checks the single payload each press
 * sends to the extender, along with titles, key art, page counts and the page indicator. Placed
 * buttons are written straight into Preference, with one entry each for items, x and y per device,
 * and cleared before and after every test. The DVD and the set-top box keep separate stored play
 * states.
 */
package com.altatix.remocon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.altatix.remocon.common.Preference;
import com.altatix.remocon.stub.AppStart;
import com.altatix.remocon.stub.IrExtenderStandIn;
import com.altatix.remocon_ch_tablet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DevicePagesTest {

	/**
	 * place appends the device name and .item.key, .x.key or .y.key to this prefix.
	 */
	private static final String KEY = "com.altatix.remocon_ch_tablet.addbutton.";

	private IrExtenderStandIn extender;
	private DeviceMainActivity main;
	private Preference prefs;

	@Before
	public void setUp() throws Exception {
		extender = IrExtenderStandIn.install();
		main = AppStart.start(extender);
		prefs = Preference.getInstance(main);
		unplace();
	}

	@After
	public void tearDown() {
		unplace();
		AppStart.stop();
		extender.shutdown();
	}

	@Test
	public void tvPageSendsChannelAndNumberKeys() {
		open(R.id.btn_tv);
		assertEquals(main.getString(R.string.tv), title());
		// Each click lists the bytes after the two fixed leading ones; on the TV page the third
		// byte is 2.
		click(R.id.remote_chup, 2, 3);
		click(R.id.btn_num_1, 2, 44);
		click(R.id.btn_num_2, 2, 45);
	}

	@Test
	public void dvdPageSendsKeysAndPlayTurnsIntoPause() {
		// Clearing the stored DVD state makes the key start on play: the first press sends 3 and
		// shows pause, the second sends 4 and shows play again.
		if (prefs.isPlayDVD()) {
			prefs.togglePlayDVD();
		}
		open(R.id.btn_dvd);
		assertEquals(main.getString(R.string.dvd), title());
		click(R.id.remote_power, 4, 1);
		View play = main.findViewById(R.id.remote_play);
		assertBackground(R.drawable.remote_dvd_play_select, play);
		click(R.id.remote_play, 4, 3);
		assertBackground(R.drawable.remote_pause_select, play);
		click(R.id.remote_play, 4, 4);
		assertBackground(R.drawable.remote_dvd_play_select, play);
	}

	@Test
	public void setTopBoxPageSendsOkAndItsNumberPadPageSendsDigits() {
		open(R.id.btn_settopbox);
		assertEquals(main.getString(R.string.settop_box), title());
		click(R.id.remote_ok, 1, 0x0F);
		// Page 1 of the set-top box pager holds the number pad.
		pager().setCurrentItem(1);
		assertEquals(1, indicator().getDisplayedChild());
		click(R.id.btn_num_1, 1, 0x1C);
	}

	@Test
	public void airconPageSendsPowerTemperatureAndWind() {
		open(R.id.btn_aircon);
		assertEquals(main.getString(R.string.aircon), title());
		assertEquals(View.GONE, indicator().getVisibility());
		click(R.id.remote_aircon_power_on, 7, 1, 0);
		// The first temperature-up sends 24, and the two digit images then show 2 and 4.
		click(R.id.remote_tempup, 7, 3, 24);
		assertBackground(R.drawable.img_no_2, main.findViewById(R.id.img_num_2nd));
		assertBackground(R.drawable.img_no_4, main.findViewById(R.id.img_num_1st));
		click(R.id.remote_windup, 7, 5);
	}

	@Test
	public void temperatureStartsAt24ThenStepsAndStopsAtEachEnd() {
		open(R.id.btn_aircon);
		// The first press sends the starting 24 without a step; after that each press moves one
		// degree, up to 32 and down to 16, and a press at either end sends that end again.
		click(R.id.remote_tempdown, 7, 4, 24);
		for (int t = 25; t <= 32; t++) {
			click(R.id.remote_tempup, 7, 3, t);
		}
		click(R.id.remote_tempup, 7, 3, 32);
		for (int t = 31; t >= 16; t--) {
			click(R.id.remote_tempdown, 7, 4, t);
		}
		click(R.id.remote_tempdown, 7, 4, 16);
		assertBackground(R.drawable.img_no_1, main.findViewById(R.id.img_num_2nd));
		assertBackground(R.drawable.img_no_6, main.findViewById(R.id.img_num_1st));
	}

	@Test
	public void learnedTemperaturesAloneAreSteppedFromTheLowest() {
		DBAdapter db = new DBAdapter(main).open();
		// After these two updateIndex calls, the presses send 20, then 22, then 22 again at the
		// top.
		db.updateIndex((byte) 7, 1020, false);
		db.updateIndex((byte) 7, 1022, false);
		db.close();
		open(R.id.btn_aircon);
		click(R.id.remote_tempup, 7, 3, 20);
		click(R.id.remote_tempup, 7, 3, 22);
		click(R.id.remote_tempup, 7, 3, 22);
	}

	@Test
	public void playAndPauseFollowTheStoredStateOnEveryPage() {
		if (prefs.isPlayDVD()) {
			prefs.togglePlayDVD();
		}
		if (prefs.isPlaySTB()) {
			prefs.togglePlaySTB();
		}
		place("dvd", String.valueOf(R.drawable.ad_dvd_navi), "0", "0");
		open(R.id.btn_dvd);
		// The placed DVD panel has its own remote_play, so the fixed page's play key is found
		// through the page that holds its skip-back key.
		click(pageOf(main.findViewById(R.id.remote_skipback)).findViewById(R.id.remote_play), 4, 3);
		assertTrue(prefs.isPlayDVD());

		// A page built while playing shows pause, on the fixed page and in the placed DVD panel.
		open(R.id.btn_dvd);
		View fixedPlay = pageOf(main.findViewById(R.id.remote_skipback)).findViewById(R.id.remote_play);
		View panelPlay = main.findViewById(R.id.layout_bg).findViewById(R.id.remote_play);
		assertBackground(R.drawable.remote_pause_select, fixedPlay);
		assertBackground(R.drawable.remote_pause_select, panelPlay);

		// The set-top box keeps its own state: play, then pause.
		open(R.id.btn_settopbox);
		// The set-top box play key sends 0x2C and its pause key 0x2F, and the stored DVD state is
		// left as it was.
		click(R.id.remote_play, 1, 0x2C);
		assertBackground(R.drawable.remote_pause_select, main.findViewById(R.id.remote_play));
		click(R.id.remote_play, 1, 0x2F);
		assertBackground(R.drawable.remote_dvd_play_select, main.findViewById(R.id.remote_play));
		assertTrue(prefs.isPlayDVD());
		assertFalse(prefs.isPlaySTB());
	}

	@Test
	public void placedButtonsAddAPage() {
		open(R.id.btn_tv);
		assertEquals(1, pager().getAdapter().getCount());
		assertEquals(View.GONE, indicator().getVisibility());
		open(R.id.btn_dvd);
		assertEquals(1, pager().getAdapter().getCount());
		open(R.id.btn_settopbox);
		// Without placed buttons the set-top box already has two pages, and TV and DVD have one
		// each.
		assertEquals(2, pager().getAdapter().getCount());
		assertEquals(View.VISIBLE, indicator().getVisibility());

		String items = R.drawable.remote_power + "," + R.drawable.ad_ch;
		// Each device gets two items, the power key and ad_ch, at x 0 and 100 and y 0, and each
		// tab then gains one page.
		place("tv", items, "0,100", "0,0");
		place("dvd", items, "0,100", "0,0");
		place("stb", items, "0,100", "0,0");
		open(R.id.btn_tv);
		assertEquals(2, pager().getAdapter().getCount());
		assertPlaced(2);
		open(R.id.btn_dvd);
		assertEquals(2, pager().getAdapter().getCount());
		assertPlaced(2);
		open(R.id.btn_settopbox);
		assertEquals(3, pager().getAdapter().getCount());
		// The indicator's child index is not the page index: 2 on the first of three pages, 4 on
		// the third.
		assertEquals(2, indicator().getDisplayedChild());
		pager().setCurrentItem(2);
		assertEquals(4, indicator().getDisplayedChild());
		assertPlaced(2);
	}

	@Test
	@Config(qualifiers = "xlarge-hdpi")
	public void largeScreenSetTopBoxHasTheNumberPadOnItsMainPage() {
		open(R.id.btn_settopbox);
		assertEquals(1, pager().getAdapter().getCount());
		assertEquals(View.GONE, indicator().getVisibility());
		click(R.id.btn_num_1, 1, 0x1C);

		place("stb", String.valueOf(R.drawable.remote_power), "0", "0");
		open(R.id.btn_settopbox);
		assertEquals(2, pager().getAdapter().getCount());
		assertPlaced(1);
	}

	/** Opens a device tab. Another tab first drops a page an earlier activity left in the static fields. */
	private void open(int tab) {
		main.findViewById(tab == R.id.btn_tv ? R.id.btn_aircon : R.id.btn_tv).performClick();
		main.findViewById(tab).performClick();
		// Idling the main looper lets posted page building finish before the test reads any views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the key and checks the one payload that reaches the stand-in: {0x06, 1, args...}. */
	private void click(int id, int... args) {
		click(main.findViewById(id), args);
	}

	private void click(View key, int... args) {
		int n = extender.getPayloads().size();
		key.performClick();
		// Waiting for exactly one more payload and then reading index n checks the payload this
		// press added.
		AppStart.waitUntil(() -> extender.getPayloads().size() == n + 1);
		// For example, click(R.id.remote_tempup, 7, 3, 24) expects {0x06, 1, 7, 3, 24, 0, 0};
		// unused trailing bytes stay 0.
		byte[] expected = { 0x06, 1, 0, 0, 0, 0, 0 };
		for (int i = 0; i < args.length; i++) {
			expected[2 + i] = (byte) args[i];
		}
		assertArrayEquals(expected, extender.getPayloads().get(n));
	}

	/** The placed-button page holds the power key, with its key art, and the other placed items. */
	private void assertPlaced(int items) {
		ViewGroup placed = (ViewGroup) main.findViewById(R.id.layout_bg);
		// Placed views are looked up by their drawable resource id, which is used as their view
		// id.
		View power = placed.findViewById(R.drawable.remote_power);
		assertNotNull(power);
		assertBackground(R.drawable.remote_power_select, power);
		assertEquals(items, placed.getChildCount());
	}

	private void unplace() {
		for (String device : new String[] { "tv", "dvd", "stb" }) {
			place(device, "", "", "");
		}
	}

	private void place(String device, String items, String x, String y) {
		prefs.setAddButton(KEY + device + ".item.key", items);
		prefs.setAddButton(KEY + device + ".x.key", x);
		prefs.setAddButton(KEY + device + ".y.key", y);
	}

	private static View pageOf(View view) {
		// Climbs parents until the next one is the ViewPager, so the view returned is the page
		// root.
		while (!(view.getParent() instanceof ViewPager)) {
			view = (View) view.getParent();
		}
		return view;
	}

	private static void assertBackground(int drawable, View view) {
		// Compares the resource id that Robolectric's shadow records for the background drawable.
		assertEquals(drawable, shadowOf(view.getBackground()).getCreatedFromResId());
	}

	private ViewPager pager() {
		return (ViewPager) main.findViewById(R.id.area_pager);
	}

	private ViewFlipper indicator() {
		return (ViewFlipper) main.findViewById(R.id.vf_page_indicator);
	}

	private String title() {
		return ((TextView) main.findViewById(R.id.top_txt_title)).getText().toString();
	}
}
