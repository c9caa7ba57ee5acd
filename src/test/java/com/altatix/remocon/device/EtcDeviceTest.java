package com.altatix.remocon.device;

import static com.altatix.remocon.addbutton.AddButtonTest.answer;
import static com.altatix.remocon.addbutton.AddButtonTest.at;
import static com.altatix.remocon.addbutton.AddButtonTest.idle;
import static com.altatix.remocon.addbutton.AddButtonTest.learn;
import static com.altatix.remocon.addbutton.AddButtonTest.place;
import static com.altatix.remocon.addbutton.AddButtonTest.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.addbutton.AddButtonActivity;
import com.altatix.remocon.addbutton.SaveButtonActivity;
import com.altatix.remocon.common.Preference;
import com.altatix.remocon.stub.AppStart;
import com.altatix.remocon.stub.IrExtenderStandIn;
import com.altatix.remocon_ch_tablet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EtcDeviceTest {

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
	public void goAddPlaceLearnPressAndRenameTheEtcDevice() {
		main = AppStart.start(extender);
		Preference config = Preference.getInstance(main);
		// Clears the stored keys of the extra-device item and its name, so the tab later shows the
		// default etc_device label asserted below.
		config.setAddButton("com.altatix.remocon_ch_tablet.addbutton.etc.item.key", "");
		config.setEtcDeviceName(null);
		main.findViewById(R.id.btn_tv).performClick();

		main.findViewById(R.id.btn_right).performClick();
		EtcGoAddActivity go = AppStart.open(main, EtcGoAddActivity.class);
		go.findViewById(R.id.btn_go).performClick();
		// Pressing go closes the intro screen as it starts the add screen.
		assertTrue(go.isFinishing());
		AddButtonActivity add = AppStart.open(go, AddButtonActivity.class);
		answer(null);
		// Places key 1 at (150, 120) on the add screen; on the main screen at() later reports the
		// same key at (102, 88).
		place(add, 1, 150, 120);
		add.findViewById(R.id.btn_save).performClick();
		answer(null);
		SaveButtonActivity save = AppStart.open(add, SaveButtonActivity.class);
		answer(null);
		learn(extender, save.findViewById(R.drawable.remote_power), new byte[] { 0x20, 1, 8, 1, 111 });
		save.findViewById(R.id.btn_done).performClick();
		// The save screen starts a main screen, but the test keeps working on the one it already
		// holds, which it resumes itself next.
		AppStart.open(save, DeviceMainActivity.class);

		// Resumes the held main screen so that it shows the tab saved in the meantime.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
		TextView tab = (TextView) main.findViewById(R.id.txt_etc_device);
		assertTrue(tab.isShown());
		assertEquals(main.getString(R.string.etc_device), tab.getText().toString());
		// The user taps the middle of the tab, where its label is, once the next frame has laid it out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		View area = main.findViewById(R.id.btn_area_etc);
		int[] xy = new int[2];
		area.getLocationInWindow(xy);
		// Takes the area's centre in window coordinates; for example, an area at (600, 40) sized
		// 120 by 60 gives (660, 70).
		int x = xy[0] + area.getWidth() / 2;
		int y = xy[1] + area.getHeight() / 2;
		// Sending the touch through the decor view lets normal hit-testing pick the view under (x,
		// y), which a performClick on one view would skip.
		touch(main.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, x, y);
		touch(main.getWindow().getDecorView(), MotionEvent.ACTION_UP, x, y);
		idle();
		// After the tap on the tab the add key is selected and the placed power key can be found.
		assertTrue(main.findViewById(R.id.btn_add).isSelected());
		View placed = main.findViewById(R.drawable.remote_power);
		assertArrayEquals(new int[] { 102, 88 }, at(placed));
		placed.performClick();
		// The frame arrives asynchronously, so the test waits until the newest payload starts with
		// 'I'.
		AppStart.waitUntil(() -> extender.getPayloads().get(extender.getPayloads().size() - 1)[0] == 'I');
		List<byte[]> payloads = extender.getPayloads();
		// The 111 given to learn() for this key reappears as the frame's third byte.
		assertArrayEquals(new byte[] { 'I', 1, 111, 0, 0, 0, 0 }, payloads.get(payloads.size() - 1));

		main.findViewById(R.id.btn_right).performClick();
		RenameActivity rename = AppStart.open(main, RenameActivity.class);
		((EditText) rename.findViewById(R.id.edit_name)).setText("Projector");
		rename.findViewById(R.id.btn_save).performClick();
		// Saving closes the rename screen; the label changes only after main resumes, on the same
		// TextView read earlier.
		assertTrue(rename.isFinishing());
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
		assertEquals("Projector", tab.getText().toString());
	}
}
