package com.altatix.remocon.learning;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.altatix.remocon.DBAdapter;
import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.stub.AppStart;
import com.altatix.remocon.stub.IrExtenderStandIn;
import com.altatix.remocon_ch_tablet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LearningTest {

	private IrExtenderStandIn extender;
	private DeviceMainActivity main;

	@Before
	public void setUp() throws Exception {
		extender = IrExtenderStandIn.install();
		main = AppStart.start(extender);
	}

	@After
	public void tearDown() {
		AppStart.stop();
		extender.shutdown();
	}

	@Test
	public void tvKeyIsLearnedInTwoPassesAndDoneReturnsHome() {
		LearningActivity list = learningList();
		ListView rows = (ListView) list.findViewById(R.id.list);
		// Lists four devices in the order of these string resource names, which are looked up by
		// name.
		assertEquals(4, rows.getAdapter().getCount());
		String[] names = { "tv", "dvd", "settop_box", "aircon" };
		for (int i = 0; i < 4; i++) {
			TextView cell = (TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.txt_cell);
			assertEquals(list.getString(list.getResources().getIdentifier(names[i], "string", list.getPackageName())),
					cell.getText());
		}

		Activity tv = open(list, 0, LearningTVActivity.class);
		tv.findViewById(R.id.remote_power).performClick();
		// This is the first pass, whose frame has 1 as its sixth byte; the second pass sends 0
		// there.
		AlertDialog first = awaitDialog(null, R.string.First_learning_is_done);
		assertArrayEquals(new byte[] { 0x20, 1, 2, 1, 45, 1, 0 }, lastLearning());
		assertTrue(tv.findViewById(R.id.remote_power).isSelected());

		// Confirming the first dialog starts the second pass.
		first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		awaitDialog(first, R.string.Second_learning_is_done);
		assertArrayEquals(new byte[] { 0x20, 1, 2, 1, 45, 0, 0 }, lastLearning());

		tv.findViewById(R.id.btn_done).performClick();
		// Done starts the main screen and closes the learning page.
		assertEquals(DeviceMainActivity.class.getName(), shadowOf(tv).getNextStartedActivity().getComponent().getClassName());
		assertTrue(tv.isFinishing());
	}

	@Test
	public void airconTemperatureIsLearnedAndItsSlotClaimed() {
		Activity aircon = open(learningList(), 3, LearningAirconActivity.class);
		aircon.findViewById(R.id.btn_temp_24).performClick();
		// Air conditioner keys learn in a single pass, which shows learning_is_done instead of a
		// first and a second dialog.
		AlertDialog done = awaitDialog(null, R.string.learning_is_done);
		assertArrayEquals(new byte[] { 0x20, 1, 7, 3, 24, 0, 0 }, lastLearning());
		assertTrue(aircon.findViewById(R.id.btn_temp_24).isSelected());
		assertEquals(R.drawable.remote_l_aircon_temp_learned_select,
				shadowOf(aircon.findViewById(R.id.btn_temp_24).getBackground()).getCreatedFromResId());
		// The two digit images show 2 and 4 for the learned 24.
		assertEquals(R.drawable.img_no_2, shadowOf(aircon.findViewById(R.id.img_num_2nd).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.img_no_4, shadowOf(aircon.findViewById(R.id.img_num_1st).getBackground()).getCreatedFromResId());

		DBAdapter db = new DBAdapter(aircon);
		// The index stays 0 until the dialog is confirmed; only then is the slot stored, and
		// asynchronously.
		assertEquals(0, db.getIndex((byte) 7, 1024, false));
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppStart.waitUntil(() -> db.getIndex((byte) 7, 1024, false) > 0);
		db.close();

		aircon.findViewById(R.id.btn_done).performClick();
		assertEquals(DeviceMainActivity.class.getName(), shadowOf(aircon).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachKeyLearnsIntoItsOwnSlot() {
		Activity tv = open(learningList(), 0, LearningTVActivity.class);
		tv.findViewById(R.id.btn_num_5).performClick();
		AlertDialog dialog = awaitDialog(null, R.string.First_learning_is_done);
		// Number 5 learns into slot 58 here, and last channel into 53 below, each in the fifth
		// byte.
		assertArrayEquals(new byte[] { 0x20, 1, 2, 48, 58, 1, 0 }, lastLearning());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		dialog = awaitDialog(dialog, R.string.Second_learning_is_done);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		tv.findViewById(R.id.btn_last_ch).performClick();
		dialog = awaitDialog(dialog, R.string.First_learning_is_done);
		assertArrayEquals(new byte[] { 0x20, 1, 2, 26, 53, 1, 0 }, lastLearning());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		awaitDialog(dialog, R.string.Second_learning_is_done);

		// A second tap on a selected TV key only clears it.
		int sent = learning().size();
		tv.findViewById(R.id.btn_num_5).performClick();
		AppStart.waitUntil(() -> !tv.findViewById(R.id.btn_num_5).isSelected());
		// The clearing tap sent no learning frame.
		assertEquals(sent, learning().size());

		// The set-top box's number keys sit on its second page on this screen size.
		Activity stb = open(learningList(), 2, LearningSTBActivity.class);
		// Passing the TV page's last dialog to awaitDialog makes the wait require a new dialog.
		stb.findViewById(R.id.btn_num_1).performClick();
		awaitDialog(dialog, R.string.First_learning_is_done);
		assertArrayEquals(new byte[] { 0x20, 1, 1, 0x1C, 0x18, 1, 0 }, lastLearning());
	}

	@Test
	public void playKeyLearnsPlayThenPauseThenPlayAgain() {
		Activity dvd = open(learningList(), 1, LearningDVDActivity.class);
		AlertDialog last = null;
		// Gives the fourth and fifth bytes expected from three presses of play in a row: play,
		// then pause, then play again.
		byte[][] expected = { { 3, 72 }, { 4, 73 }, { 3, 72 } };
		for (byte[] keyAndSlot : expected) {
			dvd.findViewById(R.id.remote_play).performClick();
			last = awaitDialog(last, R.string.First_learning_is_done);
			assertArrayEquals(new byte[] { 0x20, 1, 4, keyAndSlot[0], keyAndSlot[1], 1, 0 }, lastLearning());
			last.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			last = awaitDialog(last, R.string.Second_learning_is_done);
			last.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Once play is learned, the key shows the disabled pause image.
			if (keyAndSlot[0] == 3) {
				assertEquals(R.drawable.remote_pause_disable,
						shadowOf(dvd.findViewById(R.id.remote_play).getBackground()).getCreatedFromResId());
			}
		}

		Activity stb = open(learningList(), 2, LearningSTBActivity.class);
		// Runs two full passes on the set-top box's play key; the last frame is a second pass,
		// with 0 as its sixth byte.
		for (int pass = 0; pass < 2; pass++) {
			stb.findViewById(R.id.remote_play).performClick();
			last = awaitDialog(last, R.string.First_learning_is_done);
			last.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			last = awaitDialog(last, R.string.Second_learning_is_done);
		}
		assertArrayEquals(new byte[] { 0x20, 1, 1, 0x2F, 0x2B, 0, 0 }, lastLearning());
		assertEquals(R.drawable.remote_pause,
				shadowOf(stb.findViewById(R.id.remote_play).getBackground()).getCreatedFromResId());
	}

	@Test
	public void airconPageReadsTheClaimedSlotsBack() {
		DBAdapter db = new DBAdapter(main);
		// Claims slots directly in the database before the page opens; the slot returned here is
		// the one the power key must learn into.
		int powerSlot = db.updateIndex((byte) 7, 1, false);
		db.updateIndex((byte) 7, 1030, false);
		db.close();

		Activity aircon = open(learningList(), 3, LearningAirconActivity.class);
		// The page reads the claims back from the database: temperature 30 shows selected and 24
		// does not.
		assertTrue(aircon.findViewById(R.id.btn_temp_30).isSelected());
		assertFalse(aircon.findViewById(R.id.btn_temp_24).isSelected());
		aircon.findViewById(R.id.remote_aircon_power_on).performClick();
		awaitDialog(null, R.string.learning_is_done);
		// The cast keeps the low eight bits of the slot, so that it fits the frame's one-byte
		// field.
		assertArrayEquals(new byte[] { 0x20, 1, 7, 1, (byte) powerSlot, 0, 0 }, lastLearning());
	}

	private LearningActivity learningList() {
		shadowOf(main).clickMenuItem(R.id.menu_learning);
		return AppStart.open(main, LearningActivity.class);
	}

	/** Picks a row, presses next, builds the learning screen it starts and closes its guide. */
	private Activity open(LearningActivity list, int row, Class<? extends Activity> screen) {
		ListView rows = (ListView) list.findViewById(R.id.list);
		// Position and id are both the row index.
		rows.performItemClick(null, row, row);
		list.findViewById(R.id.btn_next_only).performClick();
		Activity activity = AppStart.open(list, screen);
		// The newest dialog is the page's guide; it is checked by its message and confirmed.
		AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.learning_explain), shadowOf(guide).getMessage());
		guide.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return activity;
	}

	private AlertDialog awaitDialog(AlertDialog previous, int message) {
		// Accepts only a dialog other than previous whose message matches. With null, the first
		// matching dialog is taken; passing the last dialog seen keeps it from being returned
		// again while its text still matches.
		AppStart.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != previous
				&& main.getString(message).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private List<byte[]> learning() {
		List<byte[]> learning = new ArrayList<byte[]>();
		for (byte[] payload : extender.getPayloads()) {
			// Keeps only learning frames, in the order they were sent.
			if (payload[0] == 0x20) {
				learning.add(payload);
			}
		}
		return learning;
	}

	private byte[] lastLearning() {
		List<byte[]> learning = learning();
		// Throws IndexOutOfBoundsException if no learning frame has been sent yet.
		return learning.get(learning.size() - 1);
	}
}
