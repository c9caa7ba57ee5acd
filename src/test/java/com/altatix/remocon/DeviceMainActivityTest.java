/*
 * Starts DeviceMainActivity with Bluetooth off and follows the start-up path: the enable request,
 * the device list, the connection to the extender, and what the screen shows and sends afterwards.
 * Other tests cover a refused enable request, a refused connection and a device without a name.
 */
package com.altatix.remocon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceMainActivityTest {

	private IrExtenderStandIn extender;
	private ActivityController<DeviceMainActivity> controller;

	@Before
	public void setUp() throws Exception {
		extender = IrExtenderStandIn.install();
		// With the adapter off, the first intent the activity starts must be the enable request.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		controller = Robolectric.buildActivity(DeviceMainActivity.class).setup();
	}

	@After
	public void tearDown() {
		// The activity goes through pause, stop and destroy before the extender is shut down.
		controller.pause().stop().destroy();
		extender.shutdown();
	}

	@Test
	public void startAsksForBluetoothConnectsAndSendsTheTvKey() {
		DeviceMainActivity main = controller.get();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(main).peekNextStartedActivity().getAction());
		AppStart.answerBluetoothRequest(main, Activity.RESULT_OK);
		// The device list is built from the intent the main screen started, so its rows come from
		// the adapter just as they do in the dialog.
		ListView paired = (ListView) Robolectric.buildActivity(DeviceListDialog.class,
				shadowOf(main).peekNextStartedActivity()).setup().get().findViewById(R.id.paired_devices);
		// The name and the address are joined with a newline, as DeviceListDialog writes its rows.
		assertEquals(IrExtenderStandIn.NAME + "\n" + IrExtenderStandIn.ADDRESS, paired.getAdapter().getItem(0));

		AppStart.pickDevice(main, 0);
		// The connection is made on other threads, so the test polls until it sees both state 2
		// and the toast.
		AppStart.waitUntil(() -> DeviceMainActivity.getNetState() == 2
				&& ("Connected to " + IrExtenderStandIn.NAME).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_middle).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_area_voice).getVisibility());
		assertEquals(IrExtenderStandIn.ADDRESS, Preference.getInstance(main).getMacAddress());
		assertTrue(((AnimationDrawable) main.findViewById(R.id.img_headline).getBackground()).isRunning());

		shadowOf(main).clickMenuItem(R.id.menu_bluetooth);
		// While connected, the Bluetooth menu item answers with the Now_connected toast.
		AppStart.waitUntil(() -> main.getString(R.string.Now_connected).equals(ShadowToast.getTextOfLatestToast()));

		main.findViewById(R.id.btn_tv).performClick();
		main.findViewById(R.id.remote_chup).performClick();
		AppStart.waitUntil(() -> extender.getPayloads().size() == 1);
		// On the TV tab, channel up gives a single payload with 2 and 3 after the two fixed
		// leading bytes.
		assertArrayEquals(new byte[] { 0x06, 1, 2, 3, 0, 0, 0 }, extender.getPayloads().get(0));
	}

	@Test
	public void refusingBluetoothClosesTheScreen() {
		DeviceMainActivity main = controller.get();
		AppStart.answerBluetoothRequest(main, Activity.RESULT_CANCELED);
		assertEquals(main.getString(R.string.bt_not_enabled_leaving), ShadowToast.getTextOfLatestToast());
		assertTrue(main.isFinishing());
	}

	@Test
	public void refusedConnectionSaysSo() throws Exception {
		DeviceMainActivity main = controller.get();
		// as a process ended while connected leaves it
		Preference.getInstance(main).setNetworkConnectionStatus(true);
		extender.refuseConnections();
		AppStart.answerBluetoothRequest(main, Activity.RESULT_OK);
		AppStart.pickDevice(main, 0);
		AppStart.waitUntil(() -> main.getString(R.string.Unable_to_connect_device).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, DeviceMainActivity.getNetState());
		// After a pause and resume, with the main looper idled so posted work runs, the headline
		// must be the top_headline_01 image despite the stored status set above.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.top_headline_01,
				shadowOf(main.findViewById(R.id.img_headline).getBackground()).getCreatedFromResId());
	}

	@Test
	public void aDeviceWithoutANameConnectsToo() {
		DeviceMainActivity main = controller.get();
		// The null name reaches the list row and the device-name message, and the connection must
		// still reach state 2.
		shadowOf(extender.getDevice()).setName(null);
		AppStart.answerBluetoothRequest(main, Activity.RESULT_OK);
		AppStart.pickDevice(main, 0);
		AppStart.waitUntil(() -> DeviceMainActivity.getNetState() == 2);
	}
}
