/*
 * Follows code search from the main menu: the same CodeSearchActivity shows devices, then a chosen
 * device's brands, then that brand's codes, and picking a code sends a try frame and asks whether
 * the device worked. Accepting opens CodeSearchResultActivity, whose save sends the code again,
 * clears the device's added buttons and frees its learned slots. Another test checks the brand and
 * code lists against the INSERT statements in DatabaseData_en. The helpers pick rows, read row
 * text and read the newest frame, which is all zeros before any frame arrives.
 */
package com.altatix.remocon.codesearch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.altatix.remocon.DBAdapter;
import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.common.DatabaseData_en;
import com.altatix.remocon.common.Preference;
import com.altatix.remocon.stub.AppStart;
import com.altatix.remocon.stub.IrExtenderStandIn;
import com.altatix.remocon_ch_tablet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class CodeSearchTest {

	/**
	 * TV add-button list seeded by the first test and removed in tearDown.
	 */
	private static final String TV_ITEM = "com.altatix.remocon_ch_tablet.addbutton.tv.item.key";

	private IrExtenderStandIn extender;
	private DeviceMainActivity main;

	@Before
	public void setUp() throws Exception {
		extender = IrExtenderStandIn.install();
		main = AppStart.start(extender);
	}

	@After
	public void tearDown() {
		Preference.getInstance(main).removeAddButton(TV_ITEM);
		// Save marks the option saved for the main screen's next resume, which no test reaches.
		Preference.getInstance(main).removeOptionSaved();
		AppStart.stop();
		extender.shutdown();
	}

	@Test
	public void tvCodeIsTriedReportedAndSaved() {
		Preference.getInstance(main).setAddButton(TV_ITEM, "3");
		DBAdapter db = new DBAdapter(main);
		// A learned slot for device 2, key 7, which saving a TV code must release.
		int slot = db.updateIndex((byte) 2, 7, true);
		db.close();
		// A positive slot shows the claim took; with 0 the final check would prove nothing.
		assertTrue(slot > 0);

		shadowOf(main).clickMenuItem(R.id.menu_code_search);
		CodeSearchActivity devices = AppStart.open(main, CodeSearchActivity.class);
		assertEquals("[TV, DVD, Set-top box, Air conditioner]", rows(devices).toString());
		pick(devices, 0, R.id.btn_next_only);
		CodeSearchActivity brands = AppStart.open(devices, CodeSearchActivity.class);
		assertEquals("Acer", rows(brands).get(1));
		pick(brands, 1, R.id.btn_next);
		CodeSearchActivity codes = AppStart.open(brands, CodeSearchActivity.class);
		// Acer has codes 190 and 325; row 1 picks 325.
		assertEquals("[190, 325]", rows(codes).toString());
		pick(codes, 1, R.id.btn_next);
		// last() yields zeros while nothing is sent, so this wait cannot fail on an empty list.
		AppStart.waitUntil(() -> last()[0] == 0x30);
		// The code goes out high byte first: 0x01 × 256 + 0x45 = 256 + 69 = 325; byte 3 is the
		// device, 2 for the TV, and byte 1 is 0x12 for a try.
		assertArrayEquals(new byte[] { 0x30, 0x12, 1, 2, 0x01, 0x45, 0 }, last());
		AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.Did_the_normal_operation), shadowOf(report).getMessage());
		answer(AlertDialog.BUTTON_POSITIVE);

		CodeSearchResultActivity result = AppStart.open(codes, CodeSearchResultActivity.class);
		assertEquals(main.getString(R.string.tv), text(result, R.id.txt_device));
		assertEquals("Acer", text(result, R.id.txt_brand));
		assertEquals("325", text(result, R.id.txt_code));
		result.findViewById(R.id.btn_save).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		// Save sends the same frame with 0x11 in byte 1, which tells it apart from the try frame.
		AppStart.waitUntil(() -> last()[1] == 0x11);
		assertArrayEquals(new byte[] { 0x30, 0x11, 1, 2, 0x01, 0x45, 0 }, last());
		assertEquals("", Preference.getInstance(main).getAddButton(TV_ITEM));
		assertTrue(Preference.getInstance(main).isOptionSaved());
		db = new DBAdapter(main);
		// The slot claimed at the start has been released, so the lookup returns 0.
		assertEquals(0, db.getIndex((byte) 2, 7, true));
		db.close();
		assertEquals(DeviceMainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		assertTrue(result.isFinishing());
	}

	@Test
	public void brandsAndCodesComeFromTheTableOfTheChosenDevice() {
		// Every statement of the table data joined into one text, so a single regex can scan it.
		String sql = String.join("\n", new DatabaseData_en().getTableData());
		String[] tables = { "TV", "DVD", "STB", "AIRCON" };
		CodeSearchActivity screen = Robolectric.buildActivity(CodeSearchActivity.class).setup().get();
		for (int device = 0; device < tables.length; device++) {
			List<String> models = new ArrayList<String>();
			List<String> codes = new ArrayList<String>();
			// Matches one INSERT per brand: group 1 is the brand and group 2 its comma-separated
			// code list, with an optional space after the comma; matches come out in table order.
			Matcher m = Pattern.compile("INSERT INTO '" + tables[device] + "' VALUES \\('(.*?)', ?'(.*?)'\\);").matcher(sql);
			while (m.find()) {
				models.add(m.group(1));
				codes.add(m.group(2));
			}
			// The brand list for device i must equal table tables[i] in order, which fixes the
			// index mapping TV 0, DVD 1, STB 2, AIRCON 3.
			assertEquals(models, Arrays.asList(screen.getBrandNameList(device)));
			int last = models.size() - 1;
			// Only the last brand is checked; its codes joined with commas must equal the stored
			// text exactly.
			assertEquals(codes.get(last), String.join(",", screen.getCodeList(device, last)));
		}
	}

	@Test
	public void nextWaitsForAChoiceAndNoKeepsTheCodeStep() {
		shadowOf(main).clickMenuItem(R.id.menu_code_search);
		CodeSearchActivity devices = AppStart.open(main, CodeSearchActivity.class);
		devices.findViewById(R.id.btn_next_only).performClick();
		// With no row chosen, next starts nothing.
		assertNull(shadowOf(devices).getNextStartedActivity());

		// Mode "brand" with device index 1 yields that brand's code list, as the try frame below
		// shows.
		Intent i = new Intent(main, CodeSearchActivity.class).putExtra("mode", "brand")
				.putExtra("device_index", 1).putExtra("device_name", "DVD")
				.putExtra("brand_index", 0).putExtra("brand_name", "x");
		CodeSearchActivity codes = Robolectric.buildActivity(CodeSearchActivity.class, i).setup().get();
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		codes.findViewById(R.id.btn_next).performClick();
		// Next with no code chosen raises no dialog.
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		pick(codes, 0, R.id.btn_next);
		AppStart.waitUntil(() -> last()[0] == 0x30);
		// Device index 1 goes out as device byte 4.
		assertEquals(4, last()[3]);
		answer(AlertDialog.BUTTON_NEGATIVE);
		// Declining keeps the user on the code step; no result screen is started.
		assertNull(shadowOf(codes).getNextStartedActivity());
		codes.findViewById(R.id.btn_back).performClick();
		assertTrue(codes.isFinishing());
	}

	@Test
	public void resultSavesUnderTheDeviceTypeOfItsIndex() {
		String[] keys = { "dvd", "stb", "aircon" };
		// Index i maps to types[i − 1]: 1 to 0x04, 2 to 0x01, 3 to 0x07.
		byte[] types = { 0x04, 0x01, 0x07 };
		for (int index = 1; index <= 3; index++) {
			String key = "com.altatix.remocon_ch_tablet.addbutton." + keys[index - 1] + ".item.key";
			Preference.getInstance(main).setAddButton(key, "1");
			Intent i = new Intent(main, CodeSearchResultActivity.class).putExtra("device_index", index)
					.putExtra("device_name", "d").putExtra("brand_index", 0).putExtra("brand_name", "b")
					.putExtra("code_index", 0).putExtra("code_name", "9");
			CodeSearchResultActivity result = Robolectric.buildActivity(CodeSearchResultActivity.class, i).setup().get();
			int sent = extender.getPayloads().size();
			result.findViewById(R.id.btn_save).performClick();
			answer(AlertDialog.BUTTON_POSITIVE);
			AppStart.waitUntil(() -> extender.getPayloads().size() > sent);
			// Code name "9" goes out as 0x00, 0x09 in bytes 4 and 5.
			assertArrayEquals(new byte[] { 0x30, 0x11, 1, types[index - 1], 0, 9, 0 }, last());
			assertEquals("", Preference.getInstance(main).getAddButton(key));
		}
	}

	private static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private byte[] last() {
		List<byte[]> payloads = extender.getPayloads();
		// An empty list yields seven zero bytes, so callers can read any index before the first
		// frame.
		return payloads.isEmpty() ? new byte[7] : payloads.get(payloads.size() - 1);
	}

	private static void pick(Activity screen, int row, int button) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		list.performItemClick(list.getChildAt(row), row, row);
		screen.findViewById(button).performClick();
	}

	private static List<String> rows(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Each row's text sits in its txt_cell view; rows not laid out are not included.
			rows.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_cell)).getText().toString());
		}
		return rows;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
