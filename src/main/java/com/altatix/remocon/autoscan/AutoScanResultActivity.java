/*
 * Shows the outcome of an auto-scan and lets the user save it. The launching screen passes a
 * device label under "device_tyep" and the found code under "code_number", and initLayout displays
 * both. On a confirmed save, save() maps the label to a device byte and sends the SAVE auto-scan
 * command. It then clears that device's database index and its added-button entry in mConfig,
 * after which the option is marked saved and the screen closes. Back only finishes, and both
 * listener callbacks do nothing.
 */
package com.altatix.remocon.autoscan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.altatix.protocol.UI;
import com.altatix.remocon.BaseActivity;
import com.altatix.remocon.DBAdapter;
import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.common.I;
import com.altatix.remocon.common.Utils;
import com.altatix.remocon.controller.RemoconManager;
import com.altatix.remocon_ch_tablet.R;

public class AutoScanResultActivity extends BaseActivity implements
		RemoconManager.OnApiResponseListener {
	private static final String TAG = "AutoScanResultActivity";
	/**
	 * Localized device label. save() matches it by exact text against string resources.
	 */
	private String mDeviceTypeName;
	/**
	 * Only displayed; it is not sent with the save command.
	 */
	private String mCodeNumber;
	private View.OnClickListener mOnClick = new View.OnClickListener() {

		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.btn_back:
				finish();
				break;

			case R.id.btn_save:
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(
						AutoScanResultActivity.this);
				// Not cancelable, so the dialog closes only through yes or no.
				alt_bld.setMessage(getString(R.string.Would_you_like_to_save))
						.setCancelable(false)
						.setPositiveButton(getString(R.string.yes),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// Marked as saved, and sent on, only when save()
										// sent the save command.
										if (save()) {
											mConfig.setOptionSaved();
											Utils.callActivityType2(
													AutoScanResultActivity.this,
													DeviceMainActivity.class);
											finish();
										}
										// Dismissed on both outcomes; when save() returns false
										// the result screen stays open.
										dialog.dismiss();
									}
								})
						.setNegativeButton(getString(R.string.no),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.dismiss();
									}
								});
				AlertDialog alert = alt_bld.create();
				alert.show();
				break;
			}
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.autoscan_result_activity);

		initLayout();
	}

	/** Layout 초기화 함수 */
	private void initLayout() {
		TextView title = (TextView) findViewById(R.id.txt_main_title);
		title.setText(getString(R.string.auto_scan));

		View viewLeft = findViewById(R.id.btn_left);
		viewLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Utils.callActivityType2(AutoScanResultActivity.this,
						DeviceMainActivity.class);
			}
		});

		View backView = findViewById(R.id.btn_back);
		backView.setOnClickListener(mOnClick);

		View saveView = findViewById(R.id.btn_save);
		saveView.setOnClickListener(mOnClick);

		// The activity must be started with both extras, since getExtras() returns null when none
		// were given.
		Bundle b = getIntent().getExtras();
		mDeviceTypeName = b.getString("device_tyep");
		mCodeNumber = b.getString("code_number");

		TextView device = (TextView) findViewById(R.id.txt_device);
		device.setText(mDeviceTypeName);
		TextView code = (TextView) findViewById(R.id.txt_code);
		code.setText(mCodeNumber);
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	public void onResponseReceived(boolean isAck) {
	}

	public void onLearningReceived(byte mDeviceType, byte mKeyVal,
			byte learnCounter, boolean isFirst) {

	}

	/**
	 * Does nothing, and returns false, when no manager instance exists. It maps the label to a
	 * device byte, e.g. R.string.dvd gives 0x04, the same byte AutoScanDVDActivity sends. A label
	 * matching none of the four leaves 0x0.
	 */
	private boolean save() {
		if (I.R.getRemoconManagerInstance() != null) {
			byte save_code = UI.EAR_UICMD_AUTOSCAN_SAVE;
			byte deviceType = 0x0;
			// The comparison uses the current locale's strings, so the label must have been built
			// from the same resources.
			if (mDeviceTypeName.equals(getString(R.string.tv))) {
				deviceType = UI.EAR_UI_DEVICE_TV;
			} else if (mDeviceTypeName.equals(getString(R.string.dvd))) {
				deviceType = UI.EAR_UI_DEVICE_DVD;
			} else if (mDeviceTypeName.equals(getString(R.string.settop_box))) {
				deviceType = UI.EAR_UI_DEVICE_STB;
			} else if (mDeviceTypeName.equals(getString(R.string.aircon))) {
				deviceType = UI.EAR_UI_DEVICE_AIRCON;
			} 

			I.R.getRemoconManagerInstance().sendAutoScan(deviceType,
					save_code, this);
			Log.d("xxxx", "sendAutoScan: save_code=" + save_code
					+ ", DeviceType=" + deviceType);
			// Clears the stored index for this device type so the saved scan result replaces it.
			DBAdapter db1 = new DBAdapter(this);
			db1.open();
			db1.removeIndex(deviceType);
			db1.close();

			// An unmatched label keeps 0x0, so no added-button entry is removed.
			if (deviceType == UI.EAR_UI_DEVICE_TV) {
				mConfig.removeAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.item.key");
			} else if (deviceType == UI.EAR_UI_DEVICE_DVD) {
				mConfig.removeAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.item.key");
			} else if (deviceType == UI.EAR_UI_DEVICE_STB) {
				mConfig.removeAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.item.key");
			} else if (deviceType == UI.EAR_UI_DEVICE_AIRCON) {
				mConfig.removeAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.item.key");
			}

			// Navigation happens here before returning true, and the caller then marks the option
			// saved and finishes.
			Utils.callActivityType2(AutoScanResultActivity.this,
					DeviceMainActivity.class);
			return true;
		}
		return false;
	}
}
