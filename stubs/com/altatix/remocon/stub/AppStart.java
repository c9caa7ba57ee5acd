/*
 * Plays the Android host's part in starting the app. Under Robolectric it pairs the IR extender stand-in,
 * launches DeviceMainActivity as the launcher would, answers Android's Bluetooth-enable request,
 * picks the stand-in in DeviceListDialog as the user would and waits for the connection. Run on
 * its own (see README), it runs on a tablet-sized screen (xlarge, landscape: 960x720 dp), prints
 * what the main screen shows and saves a picture of it under target/. Its name keeps it out of
 * the normal test run.
 */
package com.altatix.remocon.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.altatix.remocon.DeviceListDialog;
import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon_ch_tablet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	@Config(qualifiers = "xlarge-land")
	public void start() throws Exception {
		IrExtenderStandIn extender = IrExtenderStandIn.install();
		try {
			DeviceMainActivity main = start(extender);
			TextView title = (TextView) main.findViewById(R.id.top_txt_title);
			System.out.println("Title: " + title.getText());
			StringBuilder tabs = new StringBuilder();
			for (int id : new int[] { R.id.btn_tv, R.id.btn_dvd, R.id.btn_settopbox, R.id.btn_aircon,
					R.id.btn_area_etc, R.id.btn_lamp, R.id.btn_curtain, R.id.btn_area_voice }) {
				View tab = main.findViewById(id);
				if (tab.isShown()) {
					tabs.append(main.getResources().getResourceEntryName(id)).append(tab.isSelected() ? "* " : " ");
				}
			}
			System.out.println("Tabs: " + tabs);
			System.out.println("State: " + DeviceMainActivity.getNetState() + " (2 = connected), "
					+ ShadowToast.getTextOfLatestToast());
			System.out.println("Picture: " + savePicture(main, "start.png"));
		} finally {
			extender.shutdown();
		}
	}

	private static ActivityController<DeviceMainActivity> sMain;

	/** Launches the app, answers the Bluetooth request, picks the extender and waits for it. */
	public static DeviceMainActivity start(IrExtenderStandIn extender) {
		sMain = Robolectric.buildActivity(DeviceMainActivity.class).setup();
		DeviceMainActivity main = sMain.get();
		answerBluetoothRequest(main, Activity.RESULT_OK);
		pickDevice(main, 0);
		waitUntil(() -> DeviceMainActivity.getNetState() == 2);
		return main;
	}

	/** Closes the main screen that start opened, as leaving the app does (it drops its static pages). */
	public static void stop() {
		if (sMain != null && !sMain.get().isDestroyed()) {
			sMain.pause().stop().destroy();
		}
		sMain = null;
	}

	/** Answers the app's Bluetooth-enable request, if it made one. */
	public static void answerBluetoothRequest(Activity main, int resultCode) {
		Intent request = shadowOf(main).peekNextStartedActivity();
		if (request != null && BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(request.getAction())) {
			shadowOf(main).getNextStartedActivity();
			// Unlike Android, where the user's answer in the system dialog decides whether the
			// adapter comes on, the adapter's state is set here straight from resultCode:
			// RESULT_OK enables it and any other code disables it.
			shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(resultCode == Activity.RESULT_OK);
			shadowOf(main).receiveResult(request, resultCode, null);
		}
	}

	/** Builds the screen that from started, as Android would; fails if it started another one. */
	public static <T extends Activity> T open(Activity from, Class<T> cls) {
		Intent request = shadowOf(from).peekNextStartedActivity();
		assertEquals(cls.getName(), request.getComponent().getClassName());
		return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/** Opens the DeviceListDialog the app started and taps its paired device at position. */
	public static void pickDevice(Activity main, int position) {
		Intent request = shadowOf(main).peekNextStartedActivity();
		DeviceListDialog list = open(main, DeviceListDialog.class);
		ListView paired = (ListView) list.findViewById(R.id.paired_devices);
		paired.performItemClick(paired.getChildAt(position), position, position);
		shadowOf(main).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
	}

	/** Runs the main looper until the condition holds, for work other threads finish. */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Draws the activity's window into target/name (needs NATIVE graphics, set in robolectric.properties). */
	public static File savePicture(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target", name);
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		return file.getAbsoluteFile();
	}
}
