package com.altatix.remocon.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LampCurtainTest {

	/**
	 * Runs parallel to AREA_TEXTS: index i pairs the i-th area tab with its label, and tabs()
	 * walks both arrays in this order.
	 */
	private static final int[] AREA_TABS = { R.id.btn_area_1, R.id.btn_area_2, R.id.btn_area_3, R.id.btn_area_4,
			R.id.btn_area_5, R.id.btn_area_6, R.id.btn_area_7, R.id.btn_area_8 };
	private static final int[] AREA_TEXTS = { R.id.txt_area_1, R.id.txt_area_2, R.id.txt_area_3, R.id.txt_area_4,
			R.id.txt_area_5, R.id.txt_area_6, R.id.txt_area_7, R.id.txt_area_8 };

	private IrExtenderStandIn extender;
	private DeviceMainActivity main;
	/**
	 * Holds the intent of the screen opened last, so that back() can return that screen's result
	 * against it.
	 */
	private Intent request;

	@Before
	public void setUp() throws Exception {
		// The Preference singleton outlives a test: start from the stored defaults.
		SharedPreferences prefs = ReflectionHelpers.getField(
				Preference.getInstance(RuntimeEnvironment.getApplication()), "mPreferences");
		// commit() writes synchronously, so the app started next reads only the defaults.
		prefs.edit().clear().commit();
		extender = IrExtenderStandIn.install();
		main = AppStart.start(extender);
	}

	@After
	public void tearDown() {
		AppStart.stop();
		extender.shutdown();
	}

	@Test
	public void lampsFromTheStart() {
		click(R.id.btn_lamp);
		// the living room starts with one lamp, and shows it
		assertEquals(Arrays.asList(true, false, false, false), lampsShown());
		// Row 0 of the area list is the living room, and only it is marked at first.
		click(R.id.btn_right);
		Activity areas = open(LampAreaSettingActivity.class);
		// Marks rows 4 and 1; the tabs come out in list order, bedroom before kitchen, not in the
		// order the rows were tapped.
		tapRows(areas, 4, 1);
		areas.findViewById(R.id.btn_save).performClick();
		back(areas);
		assertEquals(names(R.string.livingroom, R.string.bedroom, R.string.kitchen), tabs());

		// The third tab is now the kitchen, and the count set next applies to it.
		click(R.id.btn_area_3);
		click(R.id.btn_setting);
		Activity count = open(LampSettingActivity.class);
		count.findViewById(R.id.btn_num_3).performClick();
		count.findViewById(R.id.btn_save).performClick();
		back(count);
		assertEquals(Arrays.asList(true, true, true, false), lampsShown());
		assertEquals(main.getString(R.string.lamp) + " - " + main.getString(R.string.kitchen), text(main, R.id.top_txt_title));

		assertArrayEquals(new byte[] { 0x06, 3, 5, 0, 2, 3, 1 }, send(R.id.btn_lamp_2));
		// This frame differs from lamp 2's only in its fifth byte: 0xA0 here, 2 there.
		assertArrayEquals(new byte[] { 0x06, 3, 5, 0, (byte) 0xA0, 3, 1 }, send(R.id.btn_lamp_all));
		// The all-lamps key also raises a progress dialog, and the test waits until it shows.
		AppStart.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog wait = ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.Please_wait), shadowOf((ProgressDialog) wait).getMessage());
		// While the wait shows, the all-lamps key sends nothing.
		int sent = extender.getPayloads().size();
		click(R.id.btn_lamp_all);
		click(R.id.btn_lamp_1);
		AppStart.waitUntil(() -> extender.getPayloads().size() > sent);
		// The first frame after sent is lamp 1's, which shows that the all-lamps click during the
		// wait added none.
		assertArrayEquals(new byte[] { 0x06, 3, 5, 0, 1, 3, 1 }, extender.getPayloads().get(sent));

		assertTrue(main.findViewById(R.id.btn_lamp_2).performLongClick());
		Activity name = open(MakeNameButtonActivity.class);
		// The name screen receives the long-pressed lamp's place: area 5 and button 1 for lamp 2
		// in the kitchen tab.
		assertEquals(5, request.getIntExtra("area", -1));
		assertEquals(1, request.getIntExtra("button", -1));
		// Picks a stock name instead of typing one.
		name.findViewById(R.id.name_spot_light).performClick();
		back(name);
		type(R.id.btn_lamp_3, "Desk");
		assertEquals(main.getString(R.string.name_spot_light), text(main, R.id.txt_lamp_2));
		assertEquals("Desk", text(main, R.id.txt_lamp_3));
		// Lamp 1 was never named, so its label stays hidden.
		assertEquals(View.GONE, main.findViewById(R.id.txt_lamp_1).getVisibility());
	}

	@Test
	public void curtainsFromTheStart() {
		click(R.id.btn_curtain);
		assertEquals(names(R.string.livingroom), tabs());
		click(R.id.btn_area_1);
		assertEquals(main.getString(R.string.livingroom_curtain), text(main, R.id.txt_curtain_name));
		// The three curtain keys send the same frame except for the last byte, which is 1, 2 and
		// 3.
		assertArrayEquals(new byte[] { 0x06, 3, 6, 0, 0, 4, 1 }, send(R.id.btn_right_curtain));
		assertArrayEquals(new byte[] { 0x06, 3, 6, 0, 0, 4, 2 }, send(R.id.btn_left_curtain));
		assertArrayEquals(new byte[] { 0x06, 3, 6, 0, 0, 4, 3 }, send(R.id.btn_stop_curtain));
	}

	@Test
	public void areasKeepTheirOrderAndEachItsLampCount() {
		click(R.id.btn_lamp);
		click(R.id.btn_right);
		Activity areas = open(LampAreaSettingActivity.class);
		// Rows 7 and 3 add the corridor and the study, again in list order.
		tapRows(areas, 7, 3);
		areas.findViewById(R.id.btn_save).performClick();
		back(areas);
		assertEquals(names(R.string.livingroom, R.string.study, R.string.corridor), tabs());

		// Gives the corridor five lamps and the study two.
		setCount(R.id.btn_area_3, R.id.btn_num_5);
		setCount(R.id.btn_area_2, R.id.btn_num_2);
		click(R.id.btn_area_3);
		// The count label carries a leading space.
		assertEquals(" 5", text(main, R.id.txt_lamp_count));
		assertEquals(main.getString(R.string.corridor), text(main, R.id.txt_area_name));

		// Saving again keeps the counts of areas still marked; an unmarked area is dropped.
		click(R.id.btn_right);
		// Only row 0 is tapped now, which unmarks the living room.
		areas = open(LampAreaSettingActivity.class);
		tapRows(areas, 0);
		areas.findViewById(R.id.btn_save).performClick();
		back(areas);
		assertEquals(names(R.string.study, R.string.corridor), tabs());
		// Right after saving, the count shown is 2, the study's, and the study now heads the tabs.
		assertEquals(" 2", text(main, R.id.txt_lamp_count));
		click(R.id.btn_area_2);
		// The corridor moved from tab 3 to tab 2 and kept its 5, so counts follow the area and not
		// the tab position.
		assertEquals(" 5", text(main, R.id.txt_lamp_count));
		assertArrayEquals(new byte[] { 0x06, 3, 5, 0, 5, 8, 1 }, send(R.id.btn_lamp_5));

		// The count screen marks the stored count; cancel keeps it.
		click(R.id.btn_setting);
		Activity count = open(LampSettingActivity.class);
		// The key for the stored count is drawn with the btn2_on background.
		assertEquals(R.drawable.btn2_on, shadowOf(count.findViewById(R.id.btn_num_5).getBackground()).getCreatedFromResId());
		count.findViewById(R.id.btn_num_1).performClick();
		count.findViewById(R.id.btn_cancel).performClick();
		back(count);
		// Cancel discarded the pick of 1.
		assertEquals(" 5", text(main, R.id.txt_lamp_count));
	}

	@Test
	public void lampNamesAreKeptPerSlot() {
		click(R.id.btn_lamp);
		setCount(R.id.btn_area_1, R.id.btn_num_3);
		type(R.id.btn_lamp_1, "Desk");
		type(R.id.btn_lamp_3, "Sofa");
		// Lamp 2 has no name, so its slot reads "".
		assertEquals(Arrays.asList("Desk", "", "Sofa"), lampNames());

		// A new name replaces only its own slot; an empty one hides the label.
		type(R.id.btn_lamp_1, "Shelf");
		assertEquals(Arrays.asList("Shelf", "", "Sofa"), lampNames());
		type(R.id.btn_lamp_3, "");
		assertEquals(Arrays.asList("Shelf", "", ""), lampNames());
	}

	@Test
	public void areaScreensSaveOnlyOnSave() {
		click(R.id.btn_lamp);
		click(R.id.btn_right);
		Activity areas = open(LampAreaSettingActivity.class);
		ListView rows = (ListView) areas.findViewById(R.id.list);
		// The lamp list offers eight areas, and only the living room is marked by default.
		assertEquals(8, rows.getAdapter().getCount());
		assertEquals(R.drawable.icon_check_on, checkOf(rows, 0));
		assertEquals(R.drawable.icon_check_off, checkOf(rows, 1));
		// Marks row 1 and then unmarks row 0; cancel must discard both.
		tapRows(areas, 1, 0);
		assertEquals(R.drawable.icon_check_on, checkOf(rows, 1));
		areas.findViewById(R.id.btn_cancel).performClick();
		back(areas);
		assertEquals(names(R.string.livingroom), tabs());

		// Curtains: unmarking the living room and marking the kitchen shows only the kitchen.
		click(R.id.btn_curtain);
		click(R.id.btn_right);
		areas = open(CurtainAreaSettingActivity.class);
		rows = (ListView) areas.findViewById(R.id.list);
		// The curtain list offers five areas.
		assertEquals(5, rows.getAdapter().getCount());
		assertEquals(main.getString(R.string.title_curtain_area_setting), text(areas, R.id.area_setting_title));
		// Unmarks row 0 (the living room) and marks row 4 (the kitchen).
		tapRows(areas, 0, 4);
		areas.findViewById(R.id.btn_save).performClick();
		back(areas);
		assertEquals(names(R.string.kitchen), tabs());
		assertEquals(main.getString(R.string.kitchen_curtain), text(main, R.id.txt_curtain_name));

		click(R.id.btn_right);
		areas = open(CurtainAreaSettingActivity.class);
		tapRows(areas, 4);
		// Cancel leaves the curtain areas as they were saved.
		areas.findViewById(R.id.btn_cancel).performClick();
		back(areas);
		assertEquals(names(R.string.kitchen), tabs());
	}

	private void click(int id) {
		main.findViewById(id).performClick();
	}

	/** Clicks the view and returns the first payload the stand-in receives after it. */
	private byte[] send(int id) {
		int before = extender.getPayloads().size();
		click(id);
		// Waits for at least one new frame and returns the first, so a click that sends several
		// frames is judged by its first only.
		AppStart.waitUntil(() -> extender.getPayloads().size() > before);
		return extender.getPayloads().get(before);
	}

	/** Builds the screen the main screen started, as Android would while the main one pauses. */
	private <T extends Activity> T open(Class<T> cls) {
		// getNextStartedActivity removes the intent from the queue, so each started screen can be
		// opened only once.
		request = shadowOf(main).getNextStartedActivity();
		assertEquals(cls.getName(), request.getComponent().getClassName());
		// Main is paused first, as Android would do, so that the resume in back() runs main's
		// resume path.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
		// setup() takes the screen through create, start and resume with the intent main sent.
		return Robolectric.buildActivity(cls, request).setup().get();
	}

	/** Hands the closed screen's result to the main screen, which then resumes. */
	private void back(Activity screen) {
		assertTrue(screen.isFinishing());
		// The result is delivered against the stored request, matching what main asked for.
		shadowOf(main).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		int before = extender.getPayloads().size();
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
		// Resuming ends any pending mode on the extender (its end frame) before the next key.
		AppStart.waitUntil(() -> extender.getPayloads().size() > before);
	}

	private void setCount(int areaTab, int number) {
		click(areaTab);
		click(R.id.btn_setting);
		Activity count = open(LampSettingActivity.class);
		count.findViewById(number).performClick();
		count.findViewById(R.id.btn_save).performClick();
		back(count);
	}

	/** Long-presses the lamp and types the name, ending with the keyboard's Done. */
	private void type(int lamp, String name) {
		// The long press is what starts the name screen.
		main.findViewById(lamp).performLongClick();
		Activity screen = open(MakeNameButtonActivity.class);
		EditText edit = (EditText) screen.findViewById(R.id.edit_name);
		edit.setText(name);
		// The keyboard's Done action submits the name; no save key is pressed.
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		back(screen);
	}

	private static void tapRows(Activity screen, int... positions) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		for (int position : positions) {
			// Both position and id are the row index, and no row view is passed.
			list.performItemClick(null, position, position);
		}
	}

	private static int checkOf(ListView rows, int position) {
		// Builds a fresh row view from the adapter, so it shows the adapter's current marks and
		// not whatever the list last drew.
		View row = rows.getAdapter().getView(position, null, rows);
		return shadowOf(((android.widget.ImageView) row.findViewById(R.id.img_chk)).getDrawable()).getCreatedFromResId();
	}

	private List<String> tabs() {
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < AREA_TABS.length; i++) {
			// Only visible tabs count, and they are read in AREA_TABS order.
			if (main.findViewById(AREA_TABS[i]).getVisibility() == View.VISIBLE) {
				shown.add(text(main, AREA_TEXTS[i]));
			}
		}
		return shown;
	}

	private List<String> names(int... ids) {
		List<String> names = new ArrayList<String>();
		for (int id : ids) {
			names.add(main.getString(id));
		}
		return names;
	}

	private List<Boolean> lampsShown() {
		List<Boolean> shown = new ArrayList<Boolean>();
		// Covers all four lamp layouts, so a count of 3 reads true, true, true, false.
		for (int id : new int[] { R.id.layout_lamp_1, R.id.layout_lamp_2, R.id.layout_lamp_3, R.id.layout_lamp_4 }) {
			shown.add(main.findViewById(id).getVisibility() == View.VISIBLE);
		}
		return shown;
	}

	/** Labels under lamps 1 to 3, "" where hidden. */
	private List<String> lampNames() {
		List<String> names = new ArrayList<String>();
		for (int id : new int[] { R.id.txt_lamp_1, R.id.txt_lamp_2, R.id.txt_lamp_3 }) {
			TextView label = (TextView) main.findViewById(id);
			// A hidden label reads as "", whatever text it still holds.
			names.add(label.getVisibility() == View.VISIBLE ? label.getText().toString() : "");
		}
		return names;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
