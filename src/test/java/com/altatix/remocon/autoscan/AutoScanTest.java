/*
 * Walks each auto-scan wizard from the main menu to the saved result, checking both the frames the
 * extender receives and the prompts and button labels on screen. The extender answers scan steps
 * with codes counting up from the value given to startCodesAt, and the found code is read from the
 * static RemoconManager.autoScanCount. wizard opens the chosen wizard through the scan list, send
 * taps a control and waits for its frame, and answer presses a button on the latest dialog without
 * waiting. Frames are told apart by their fourth byte, which runs 1, 2, 4, 5 through a scan and is
 * 6 on save.
 */
package com.altatix.remocon.autoscan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.common.Preference;
import com.altatix.remocon.controller.RemoconManager;
import com.altatix.remocon.stub.AppStart;
import com.altatix.remocon.stub.IrExtenderStandIn;
import com.altatix.remocon_ch_tablet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoScanTest {

	private IrExtenderStandIn extender;
	private DeviceMainActivity main;

	@Before
	public void setUp() throws Exception {
		extender = IrExtenderStandIn.install();
		main = AppStart.start(extender);
	}

	@After
	public void tearDown() {
		// Save marks the option saved for the main screen's next resume, which no test reaches.
		Preference.getInstance(main).removeOptionSaved();
		AppStart.stop();
		extender.shutdown();
	}

	@Test
	public void tvScanSendsEachStepAndSavesTheFoundCode() {
		// The code found is the fourth the extender answers: 0x01 0x8C, read unsigned as 396.
		extender.startCodesAt(393);
		AutoScanTVActivity tv = wizard(0, AutoScanTVActivity.class);
		assertEquals(tv.getString(R.string.btn_start), text(tv, R.id.btn_next));
		// Byte 2 is the device byte, 2 for the TV; the other wizards send 0x04, 0x01 and 0x07
		// there.
		assertArrayEquals(new byte[] { 0x10, 1, 2, 1, 0, 0, 0 }, send(tv, R.id.btn_next));
		// Once started, the same button becomes the stop control.
		assertEquals(tv.getString(R.string.btn_stop), text(tv, R.id.btn_next));
		// The second tap sends step 2 and raises a dialog; the step byte then jumps to 4, so no
		// frame carries 3.
		assertEquals(2, send(tv, R.id.btn_next)[3]);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(tv.getString(R.string.Pleae_press_the_MUTE_button2), text(tv, R.id.txt_area));
		assertEquals(4, send(tv, R.id.btn_next)[3]);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(tv.getString(R.string.btn_channel_up), text(tv, R.id.btn_next));
		assertEquals(5, send(tv, R.id.btn_next)[3]);
		// Waits for the extender's fourth answer before accepting, so the result screen shows 396
		// rather than an earlier count.
		AppStart.waitUntil(() -> RemoconManager.autoScanCount == 396);
		answer(AlertDialog.BUTTON_POSITIVE);

		AutoScanResultActivity result = AppStart.open(tv, AutoScanResultActivity.class);
		assertEquals(tv.getString(R.string.tv), text(result, R.id.txt_device));
		assertEquals("396", text(result, R.id.txt_code));
		result.findViewById(R.id.btn_save).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		// The save frame arrives after the confirmation; until then an earlier frame is still the
		// newest, so the wait keys on the step byte.
		AppStart.waitUntil(() -> last()[3] == 6);
		assertArrayEquals(new byte[] { 0x10, 1, 2, 6, 0, 0, 0 }, last());
		// tearDown removes this flag again so it cannot leak into later tests.
		assertTrue(Preference.getInstance(main).isOptionSaved());
		assertEquals(DeviceMainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		assertTrue(result.isFinishing());
	}

	@Test
	public void otherWizardsPromptTheirOwnKeysAndSaveTheirDevice() {
		// Rows 1 to 3 of the scan list, in the same order as devices, labels, keys, prompts and
		// buttons.
		List<Class<? extends Activity>> wizards = Arrays.asList(AutoScanDVDActivity.class, AutoScanSettopBoxActivity.class, AutoScanAirconActivity.class);
		byte[] devices = { 0x04, 0x01, 0x07 };
		int[] labels = { R.string.dvd, R.string.settop_box, R.string.aircon };
		String[] keys = { "dvd", "stb", "aircon" };
		int[][] prompts = {
				{ R.string.DVD_power_is_turned_off_please_press_the_STOP_button, R.string.Pleae_press_the_PLAY_button, R.string.Pleae_press_the_STOP_button },
				{ R.string.Settop_Box_power_is_turned_off_please_press_the_STOP_button, R.string.Please_press_the_MENU_button, R.string.Please_press_the_EXIT_button },
				{ R.string.Aircon_power_is_turned_off_please_press_the_STOP_button, R.string.Pleae_press_the_TEMP_UP_button, R.string.Pleae_press_the_TEMP_DOWN_button } };
		int[][] buttons = { { R.string.btn_play, R.string.btn_stop_en }, { R.string.btn_menu, R.string.btn_exit }, { R.string.btn_temp_up, R.string.btn_temp_down } };
		// The first wizard finds code 128 (0x00 0x80), the next ones 132 and 136.
		extender.startCodesAt(125);
		for (int w = 0; w < wizards.size(); w++) {
			String key = "com.altatix.remocon_ch_tablet.addbutton." + keys[w] + ".item.key";
			// A non-empty add-button list for the device, which saving must empty.
			Preference.getInstance(main).setAddButton(key, "1");
			Activity scan = wizard(w + 1, wizards.get(w));
			// Each wizard opens on its own power-off prompt.
			assertEquals(main.getString(prompts[w][0]), text(scan, R.id.txt_area));
			assertArrayEquals(new byte[] { 0x10, 1, devices[w], 1, 0, 0, 0 }, send(scan, R.id.btn_next));
			assertEquals(2, send(scan, R.id.btn_next)[3]);
			answer(AlertDialog.BUTTON_POSITIVE);
			assertEquals(main.getString(prompts[w][1]), text(scan, R.id.txt_area));
			assertEquals(main.getString(buttons[w][0]), text(scan, R.id.btn_next));
			assertEquals(4, send(scan, R.id.btn_next)[3]);
			answer(AlertDialog.BUTTON_POSITIVE);
			assertEquals(main.getString(prompts[w][2]), text(scan, R.id.txt_area));
			assertEquals(main.getString(buttons[w][1]), text(scan, R.id.btn_next));
			assertArrayEquals(new byte[] { 0x10, 1, devices[w], 5, 0, 0, 0 }, send(scan, R.id.btn_next));
			// The extender's code counter carries on across wizards and each scan takes four
			// answers, so wizard w finds 124 + 4 × (w + 1): 128, 132 and 136.
			int code = 124 + 4 * (w + 1);
			AppStart.waitUntil(() -> RemoconManager.autoScanCount == code);
			answer(AlertDialog.BUTTON_POSITIVE);

			AutoScanResultActivity result = AppStart.open(scan, AutoScanResultActivity.class);
			assertEquals(main.getString(labels[w]), text(result, R.id.txt_device));
			assertEquals("" + code, text(result, R.id.txt_code));
			result.findViewById(R.id.btn_save).performClick();
			answer(AlertDialog.BUTTON_POSITIVE);
			AppStart.waitUntil(() -> last()[3] == 6);
			assertArrayEquals(new byte[] { 0x10, 1, devices[w], 6, 0, 0, 0 }, last());
			// Saving a found code clears that device's added buttons.
			assertEquals("", Preference.getInstance(main).getAddButton(key));
		}
	}

	@Test
	public void backStepsTheTvWizardBackAndNoRepeatsTheStep() {
		AutoScanTVActivity tv = wizard(0, AutoScanTVActivity.class);
		send(tv, R.id.btn_next);
		// Back right after start sends a step 2 frame and returns the button to its start label.
		assertArrayEquals(new byte[] { 0x10, 1, 2, 2, 0, 0, 0 }, send(tv, R.id.btn_back));
		assertEquals(tv.getString(R.string.btn_start), text(tv, R.id.btn_next));

		send(tv, R.id.btn_next);
		send(tv, R.id.btn_next);
		int sent = extender.getPayloads().size();
		// Declining the dialog resends the start step, so the next frame carries step 1 and the
		// button shows stop again.
		answer(AlertDialog.BUTTON_NEGATIVE);
		AppStart.waitUntil(() -> extender.getPayloads().size() > sent);
		assertEquals(1, last()[3]);
		assertEquals(tv.getString(R.string.btn_stop), text(tv, R.id.btn_next));
		send(tv, R.id.btn_next);
		answer(AlertDialog.BUTTON_POSITIVE);
		send(tv, R.id.btn_next);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(tv.getString(R.string.btn_channel_up), text(tv, R.id.btn_next));

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// onKeyDown returns true, so the wizard consumes the back key; mid-scan it steps back one
		// prompt, here to the mute step.
		assertTrue(tv.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(tv.getString(R.string.btn_mute), text(tv, R.id.btn_next));
		// The back button likewise returns to the start.
		tv.findViewById(R.id.btn_back).performClick();
		assertEquals(tv.getString(R.string.btn_start), text(tv, R.id.btn_next));
		// Neither step back sent anything: the next payload is the start step.
		int before = extender.getPayloads().size();
		assertEquals(1, send(tv, R.id.btn_next)[3]);
		assertEquals(before + 1, extender.getPayloads().size());
		// The start frame had turned the label into stop; the back key returns it to start without
		// closing.
		tv.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(tv.getString(R.string.btn_start), text(tv, R.id.btn_next));
		// A back key at the start step finishes the wizard.
		tv.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(tv.isFinishing());
	}

	/** Opens Auto scan from the main menu, picks the row and starts its wizard. */
	private <T extends Activity> T wizard(int row, Class<T> cls) {
		shadowOf(main).clickMenuItem(R.id.menu_autoscan);
		int sent = extender.getPayloads().size();
		AutoScanActivity list = AppStart.open(main, AutoScanActivity.class);
		// The scan list sends its own frame, starting with 0xFF, on opening; waiting for it keeps
		// that frame from being taken as the wizard's first.
		AppStart.waitUntil(() -> extender.getPayloads().size() > sent && last()[0] == (byte) 0xFF);
		ListView rows = (ListView) list.findViewById(R.id.list);
		// getChildAt returns null for rows that are not laid out, so only visible rows can be
		// clicked this way.
		rows.performItemClick(rows.getChildAt(row), row, row);
		list.findViewById(R.id.btn_next_only).performClick();
		return AppStart.open(list, cls);
	}

	/** Clicks a view that sends a frame and returns the payload the stand-in received. */
	private byte[] send(Activity screen, int id) {
		int sent = extender.getPayloads().size();
		screen.findViewById(id).performClick();
		// Waits only for the count to grow; if a tap sent two frames, the newer would be returned.
		AppStart.waitUntil(() -> extender.getPayloads().size() > sent);
		return last();
	}

	private byte[] last() {
		// Throws when nothing has been sent yet.
		return extender.getPayloads().get(extender.getPayloads().size() - 1);
	}

	private static void answer(int button) {
		// The dialog must already be the latest one; with no dialog at all this fails with a
		// NullPointerException.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity screen, int id) {
		// Buttons are TextViews too, so the same helper reads their labels.
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
