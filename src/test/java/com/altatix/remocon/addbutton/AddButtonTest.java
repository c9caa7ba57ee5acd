/*
 * Drives the add-button feature through Robolectric. A device type is chosen, gallery items are
 * long-pressed and dragged onto an AbsoluteLayout grid, and the layout is saved as parallel
 * comma-separated item, x and y lists in Preference. Keys are then learned on SaveButtonActivity,
 * and the main screen's page sends each key's slot. Each test gets a fresh extender in setUp, and
 * tearDown stops the app before shutting the extender down. The static helpers build on each
 * other: place uses touch, learn and the tests use answer to accept every dialog a screen raises,
 * and idle flushes the main looper so posted UI work has run before the next assertion.
 */
package com.altatix.remocon.addbutton;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ListView;

import com.altatix.remocon.DBAdapter;
import com.altatix.remocon.DeviceMainActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddButtonTest {

	/**
	 * Prefix of the DVD lists; the suffixes item.key, x.key and y.key hold parallel
	 * comma-separated lists of resource ids and grid coordinates, as the second test shows for the
	 * etc prefix.
	 */
	private static final String KEY = "com.altatix.remocon_ch_tablet.addbutton.dvd.";

	private IrExtenderStandIn extender;
	private DeviceMainActivity main;

	@Before
	public void setUp() throws Exception {
		extender = IrExtenderStandIn.install();
	}

	@After
	public void tearDown() {
		AppStart.stop();
		extender.shutdown();
	}

	@Test
	public void placedButtonsAreLearnedAndSendTheirSlotFromTheDvdPage() {
		main = AppStart.start(extender);
		Preference config = Preference.getInstance(main);
		// Emptying the item list first makes the grid start bare, which the count of four after
		// four drops relies on.
		config.setAddButton(KEY + "item.key", "");
		// togglePlayDVD flips the flag, so it is called only when the flag is set, leaving it off
		// either way.
		if (config.isPlayDVD()) {
			config.togglePlayDVD();
		}

		shadowOf(main).clickMenuItem(R.id.menu_add_button);
		ChooseDeviceTypeActivity choose = AppStart.open(main, ChooseDeviceTypeActivity.class);
		ListView list = (ListView) choose.findViewById(R.id.list);
		// The second row is chosen; the placed buttons are later found on the DVD page, so this
		// row and KEY must describe the same device.
		list.performItemClick(list.getChildAt(1), 1, 1);
		choose.findViewById(R.id.btn_next_only).performClick();
		AddButtonActivity add = AppStart.open(choose, AddButtonActivity.class);
		// Opening the grid raises a dialog that must be dismissed before the gallery takes input.
		answer(null);
		// The drop point becomes the button's centre: 150 − 96 / 2 = 102 and 120 − 64 / 2 = 88.
		place(add, 1, 150, 120); // power, 96x64: its corner lands at (102, 88)
		place(add, 32, 200, 250); // the DVD transport panel
		place(add, 5, 60, 250); // page plus
		place(add, 29, 250, 60); // the set-top box navigation panel
		// A touch on an empty spot at the grid's edge leaves the last dropped button in place.
		AbsoluteLayout grid = (AbsoluteLayout) add.findViewById(R.id.layout_grid);
		// Only a press is sent here; the second test shows that a press on a button followed by a
		// move to x = 2 removes it, so a count of four proves a bare press at the edge removes
		// nothing.
		touch(grid, MotionEvent.ACTION_DOWN, 2, 150);
		assertEquals(4, grid.getChildCount());
		add.findViewById(R.id.btn_save).performClick();
		// Saving asks for confirmation, which is accepted whatever its message.
		answer(null);

		SaveButtonActivity save = AppStart.open(add, SaveButtonActivity.class);
		answer(null);
		// Stand-alone keys are looked up by their drawable resource id used as the view id; keys
		// inside a panel keep their R.id ids.
		View power = save.findViewById(R.drawable.remote_power);
		assertArrayEquals(new int[] { 102, 88 }, at(power));
		View play = save.findViewById(R.id.remote_play);
		// at reports the grid child's corner, so play gives the transport panel's corner: 200 − 48
		// = 152 and 250 − 32 = 218, the same offsets as the power button.
		assertArrayEquals(new int[] { 152, 218 }, at(play));
		// The last request byte is the slot the key claims: a fresh database hands out 111 first,
		// as the third test shows, and each newly learned key takes the next one, which the 'I'
		// frames at the end must repeat.
		learn(extender, power, new byte[] { 0x20, 1, 4, 1, 111 });
		learn(extender, play, new byte[] { 0x20, 1, 4, 44, 112 });
		// page plus and down are two keys, each with its own slot
		learn(extender, save.findViewById(R.drawable.remote_page_plus), new byte[] { 0x20, 1, 4, 20, 113 });
		learn(extender, save.findViewById(R.id.remote_down), new byte[] { 0x20, 1, 4, 15, 114 });

		// Done must start DeviceMainActivity rather than only finish.
		save.findViewById(R.id.btn_done).performClick();
		assertEquals(DeviceMainActivity.class.getName(),
				shadowOf(save).getNextStartedActivity().getComponent().getClassName());
		// The started activity is never built, so the existing main instance is resumed by hand to
		// pick up the saved layout before the DVD page is opened.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
		main.findViewById(R.id.btn_dvd).performClick();
		idle();
		assertEquals(2, ((ViewPager) main.findViewById(R.id.area_pager)).getAdapter().getCount());
		View placed = main.findViewById(R.drawable.remote_power);
		assertArrayEquals(new int[] { 102, 88 }, at(placed));
		// Searching under the power button's parent keeps the lookup on the added-button page
		// instead of any other view with the same id.
		View placedPlay = ((View) placed.getParent()).findViewById(R.id.remote_play);
		assertArrayEquals(new int[] { 152, 218 }, at(placedPlay));

		placed.performClick();
		placedPlay.performClick();
		// Both taps are asynchronous; learn frames start with 0x20, so the wait ends once the
		// second-newest frame starts with 'I', meaning both taps' frames have arrived.
		AppStart.waitUntil(() -> extender.getPayloads().size() >= 2 && last(1)[0] == 'I');
		// Each 'I' frame carries the slot learned for that key in its third byte.
		assertArrayEquals(new byte[] { 'I', 1, 111, 0, 0, 0, 0 }, last(1));
		assertArrayEquals(new byte[] { 'I', 1, 112, 0, 0, 0, 0 }, last(0));
		((View) placed.getParent()).findViewById(R.id.remote_down).performClick();
		// The newest frame stays the play frame with slot 112 until the down key's frame arrives,
		// so the wait keys on that byte changing.
		AppStart.waitUntil(() -> last(0)[2] != 112);
		// Down sends 114, not page plus's 113, showing the two keys keep separate slots.
		assertArrayEquals(new byte[] { 'I', 1, 114, 0, 0, 0, 0 }, last(0));
	}

	@Test
	public void theSavedListsAreReadBackAndAnEmptyGridClearsThem() {
		Preference config = Preference.getInstance(RuntimeEnvironment.getApplication());
		String etc = "com.altatix.remocon_ch_tablet.addbutton.etc.";
		// Two items, the mute key and the ad_ch panel; item i sits at entry i of the x list and
		// entry i of the y list.
		config.setAddButton(etc + "item.key", R.drawable.remote_mute + "," + R.drawable.ad_ch);
		config.setAddButton(etc + "x.key", "5,40");
		config.setAddButton(etc + "y.key", "6,70");
		config.setEtcDeviceName("Fan");
		// The device_type extra holds the etc label string, which makes the screen read the etc
		// lists seeded above.
		Intent intent = new Intent().putExtra("device_type", RuntimeEnvironment.getApplication().getString(R.string.etc_device));
		AddButtonActivity add = Robolectric.buildActivity(AddButtonActivity.class, intent).setup().get();
		answer(null);
		AbsoluteLayout grid = (AbsoluteLayout) add.findViewById(R.id.layout_grid);
		assertEquals(2, grid.getChildCount());

		// Saved again in child order; SaveButtonActivity reads the lists back at the same places.
		add.findViewById(R.id.btn_save).performClick();
		answer(null);
		// Each list is rewritten with a comma after every entry, so the read-back strings differ
		// from the seeded ones by a trailing comma.
		assertEquals(R.drawable.remote_mute + "," + R.drawable.ad_ch + ",", config.getAddButton(etc + "item.key"));
		assertEquals("5,40,", config.getAddButton(etc + "x.key"));
		assertEquals("6,70,", config.getAddButton(etc + "y.key"));
		SaveButtonActivity save = AppStart.open(add, SaveButtonActivity.class);
		// Mute takes the first entries of both lists, (5, 6); the panel holding remote_chup takes
		// the second, (40, 70).
		assertArrayEquals(new int[] { 5, 6 }, at(save.findViewById(R.drawable.remote_mute)));
		assertArrayEquals(new int[] { 40, 70 }, at(save.findViewById(R.id.remote_chup)));

		// Dragged off the grid's left edge both go; saving then clears the lists and the etc name.
		touch(grid, MotionEvent.ACTION_DOWN, 50, 40);
		touch(grid, MotionEvent.ACTION_MOVE, 2, 40);
		touch(grid, MotionEvent.ACTION_DOWN, 60, 100);
		touch(grid, MotionEvent.ACTION_MOVE, 2, 100);
		assertEquals(0, grid.getChildCount());
		add.findViewById(R.id.btn_save).performClick();
		answer(null);
		// An empty grid saves an empty item list rather than a lone comma, and the etc device name
		// is removed.
		assertEquals("", config.getAddButton(etc + "item.key"));
		assertNull(config.getEtcDeviceName());
		// Saving an empty grid also closes the screen.
		assertTrue(add.isFinishing());
	}

	@Test
	public void learningClaimsAFreeSlotOncePerDeviceKeyAndWarnsWhenNoneIsLeft() {
		Preference config = Preference.getInstance(RuntimeEnvironment.getApplication());
		String tv = "com.altatix.remocon_ch_tablet.addbutton.tv.";
		// A single TV power key at (0, 0); it is the key tapped at the end.
		config.setAddButton(tv + "item.key", "" + R.drawable.remote_power);
		config.setAddButton(tv + "x.key", "0");
		config.setAddButton(tv + "y.key", "0");
		Intent intent = new Intent().putExtra("device_type", RuntimeEnvironment.getApplication().getString(R.string.tv));
		SaveButtonActivity save = Robolectric.buildActivity(SaveButtonActivity.class, intent).setup().get();
		answer(null);

		DBAdapter db = new DBAdapter(save);
		// A fresh database hands out 111 first.
		assertEquals(111, db.updateIndex((byte) 4, 1, true));
		// Asking again for the same device and key returns the slot it already holds instead of
		// taking a new one.
		assertEquals(111, db.updateIndex((byte) 4, 1, true));
		// A different device with the same key gets the next slot, 112.
		assertEquals(112, db.updateIndex((byte) 8, 1, true));
		// With the last argument false the same lookup returns 0.
		assertEquals(0, db.getIndex((byte) 4, 1, false));
		// removeIndex frees the slots of device 4, so 111 is free again and is reused for a new
		// key.
		db.removeIndex((byte) 4);
		assertEquals(111, db.updateIndex((byte) 1, 5, true));
		// Claims new keys 100, 101, … for device 2 until getRemainIdx reaches 0, leaving no slot
		// for the power key.
		for (int button = 100; db.getRemainIdx() > 0; button++) {
			db.updateIndex((byte) 2, button, true);
		}
		db.close();

		// The start-up dialog is still the latest, so comparing against it shows whether the tap
		// raised a new one.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		View power = save.findViewById(R.drawable.remote_power);
		power.performClick();
		idle();
		assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(save.getString(R.string.No_more_empty_slot),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// A key that could not get a slot is left unselected.
		assertFalse(power.isSelected());
	}

	/** Long-presses gallery item position, then drags the new item from the grid's corner. */
	public static void place(AddButtonActivity add, int position, int x, int y) {
		AbsoluteLayout grid = (AbsoluteLayout) add.findViewById(R.id.layout_grid);
		Gallery gallery = (Gallery) add.findViewById(R.id.gallery);
		// Selecting first makes getSelectedView return the item at position, which is handed
		// straight to the long-click listener instead of simulating a held press.
		gallery.setSelection(position);
		idle();
		AdapterView.OnItemLongClickListener press = gallery.getOnItemLongClickListener();
		press.onItemLongClick(gallery, gallery.getSelectedView(), position, position);
		idle();
		// The new item appears at the grid's corner, so the drag starts on it at (20, 20) and ends
		// where the caller wants its centre.
		touch(grid, MotionEvent.ACTION_DOWN, 20, 20);
		touch(grid, MotionEvent.ACTION_MOVE, x, y);
		touch(grid, MotionEvent.ACTION_UP, x, y);
		idle();
	}

	public static void touch(View view, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		// obtain takes the event from a shared pool, so it is recycled once dispatch has returned
		// and must not be kept.
		event.recycle();
	}

	/** Where the grid child holding view sits. */
	public static int[] at(View view) {
		// Climbs to the grid's direct child; a view with no AbsoluteLayout above it fails with an
		// exception when the parents run out.
		while (!(view.getParent() instanceof AbsoluteLayout)) {
			view = (View) view.getParent();
		}
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
		// These are layout positions, not screen coordinates, so every key inside a panel reports
		// the panel's corner.
		return new int[] { lp.x, lp.y };
	}

	/** Taps key, confirms both learning passes and checks what reached the extender. */
	public static void learn(IrExtenderStandIn extender, View key, byte[] request) {
		// The payload count before the tap marks where this key's frames begin.
		int before = extender.getPayloads().size();
		key.performClick();
		// Each answer waits for its own message, so the second pass's dialog cannot be taken for
		// the first.
		answer(key.getContext().getString(R.string.First_learning_is_done));
		answer(key.getContext().getString(R.string.Second_learning_is_done));
		// The sublist is taken after both passes, so it holds exactly the frames this learn
		// caused.
		List<byte[]> sent = extender.getPayloads().subList(before, extender.getPayloads().size());
		assertEquals(2, sent.size());
		// Both frames repeat the five request bytes; the sixth byte is 1 for the first pass and 0
		// for the second, and the last byte is 0.
		assertArrayEquals(new byte[] { request[0], request[1], request[2], request[3], request[4], 1, 0 }, sent.get(0));
		assertArrayEquals(new byte[] { request[0], request[1], request[2], request[3], request[4], 0, 0 }, sent.get(1));
	}

	/** Waits for the dialog (with message, if given) and presses its positive button. */
	public static void answer(String message) {
		// Only a dialog still showing counts, so a second call waits for a new dialog instead of
		// pressing the one just dismissed; a null message accepts any text.
		AppStart.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& (message == null || message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString())));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	byte[] last(int back) {
		List<byte[]> payloads = extender.getPayloads();
		// back counts from the newest: 0 is the latest payload, 1 the one before it.
		return payloads.get(payloads.size() - 1 - back);
	}

	public static void idle() {
		// Runs every task due on the main looper, so work posted by clicks has finished before the
		// next check.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
