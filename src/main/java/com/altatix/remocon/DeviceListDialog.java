/*
 * Fills one list with the bonded devices when the screen is created and, once the scan button is
 * pressed, a second list with devices reported by discovery broadcasts. Each list has an ArrayList
 * of BluetoothDevice objects in the same order as its rows, so a tapped row position picks the
 * device directly. The result stays RESULT_CANCELED unless a row that has a device behind it is
 * tapped. The broadcast receiver is registered in onCreate and unregistered in onDestroy, where
 * any running discovery is also cancelled.
 */
package com.altatix.remocon;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.altatix.remocon_ch_tablet.R;

import java.util.ArrayList;
import java.util.Set;

/**
 * Lists the paired Bluetooth devices and those found by a scan. A tap returns RESULT_OK with the
 * device's address and name.
 */
public class DeviceListDialog extends Activity {

	// Extras returned to DeviceMainActivity
	public static final String EXTRA_DEVICE_ADDRESS = "device_address";
	public static final String EXTRA_DEVICE_NAME = "device_name";

	private BluetoothAdapter mBtAdapter;
	/**
	 * Kept as a field because the broadcast receiver fills it as well; the paired adapter is only
	 * needed in onCreate.
	 */
	private ArrayAdapter<String> mNewDevicesArrayAdapter;
	// the BluetoothDevice objects, in the order of the rows
	private final ArrayList<BluetoothDevice> mPairedDevices = new ArrayList<BluetoothDevice>();
	private final ArrayList<BluetoothDevice> mNewDevices = new ArrayList<BluetoothDevice>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_list_activity);

		// Set result CANCELED in case the user backs out
		setResult(Activity.RESULT_CANCELED);

		findViewById(R.id.button_scan).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				doDiscovery();
				// Hiding the button means discovery can be started from this screen at most once.
				v.setVisibility(View.GONE);
			}
		});

		ArrayAdapter<String> pairedDevicesArrayAdapter = new ArrayAdapter<String>(this, R.layout.device_name);
		mNewDevicesArrayAdapter = new ArrayAdapter<String>(this, R.layout.device_name);

		ListView pairedListView = (ListView) findViewById(R.id.paired_devices);
		pairedListView.setAdapter(pairedDevicesArrayAdapter);
		// Each listener gets the device list whose order matches its own rows.
		pairedListView.setOnItemClickListener(new DeviceClickListener(mPairedDevices));

		ListView newDevicesListView = (ListView) findViewById(R.id.new_devices);
		newDevicesListView.setAdapter(mNewDevicesArrayAdapter);
		newDevicesListView.setOnItemClickListener(new DeviceClickListener(mNewDevices));

		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(mReceiver, filter);

		mBtAdapter = BluetoothAdapter.getDefaultAdapter();

		Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
		if (pairedDevices != null && pairedDevices.size() > 0) {
			findViewById(R.id.title_paired_devices).setVisibility(View.VISIBLE);
			for (BluetoothDevice device : pairedDevices) {
				mPairedDevices.add(device);
				// Row text is name, newline, address; a device with no name shows the word null,
				// since Java string concatenation prints a null that way.
				pairedDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
			}
		} else {
			pairedListView.setEnabled(false);
			// This placeholder sits at position 0 while mPairedDevices is empty, so the click
			// listener's size check ignores a tap on it.
			pairedDevicesArrayAdapter.add(getString(R.string.none_paired));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mBtAdapter != null) {
			// Discovery belongs to the adapter, not to this activity, so it would go on after the
			// screen closes unless cancelled here.
			mBtAdapter.cancelDiscovery();
		}
		unregisterReceiver(mReceiver);
	}

	/**
	 * Start device discovery with the BluetoothAdapter
	 */
	private void doDiscovery() {
		setTitle(R.string.scanning);
		findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);

		// A running discovery is cancelled first so that startDiscovery begins a fresh scan.
		if (mBtAdapter.isDiscovering()) {
			mBtAdapter.cancelDiscovery();
		}
		mBtAdapter.startDiscovery();
	}

	private class DeviceClickListener implements AdapterView.OnItemClickListener {
		private final ArrayList<BluetoothDevice> mDevices;

		DeviceClickListener(ArrayList<BluetoothDevice> devices) {
			mDevices = devices;
		}

		public void onItemClick(AdapterView<?> av, View v, int position, long id) {
			if (position >= mDevices.size()) {	// the "none" row
				return;
			}
			mBtAdapter.cancelDiscovery();

			BluetoothDevice device = mDevices.get(position);
			Intent intent = new Intent();
			intent.putExtra(EXTRA_DEVICE_ADDRESS, device.getAddress());
			intent.putExtra(EXTRA_DEVICE_NAME, device.getName());
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	// Adds each device found by the scan, and says when the scan found none
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// Bonded devices are already in the paired list, and a scan may report the same
				// device more than once, so both cases are skipped.
				if (device.getBondState() != BluetoothDevice.BOND_BONDED && !mNewDevices.contains(device)) {
					if (mNewDevices.isEmpty()) {
						// Any placeholder row is removed before the first device is added, so row
						// positions keep matching mNewDevices.
						mNewDevicesArrayAdapter.clear();
					}
					mNewDevices.add(device);
					mNewDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				setTitle(R.string.select_device);
				if (mNewDevices.isEmpty()) {
					mNewDevicesArrayAdapter.clear();
					// With nothing found, this row lands at position 0 while mNewDevices is empty,
					// so tapping it is ignored.
					mNewDevicesArrayAdapter.add(getString(R.string.none_found));
				}
			}
		}
	};
}
