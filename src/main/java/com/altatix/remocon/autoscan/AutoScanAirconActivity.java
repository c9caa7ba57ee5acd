/*
 * Walks the user through an air-conditioner auto scan as a small state machine held in the string
 * mMode, which moves through start, stop, temperature_up and temperature_down. Each press of next
 * sends the scan command for the current mode to the manager. From stop onward it also plays a
 * one-second animation and opens a non-cancelable dialog asking whether the device responded. A
 * yes advances the mode, and the final yes opens AutoScanResultActivity with the current
 * RemoconManager.autoScanCount. The on-screen back button and the hardware back key apply the same
 * step-back rules, and learning callbacks from the manager replay the animation.
 */
package com.altatix.remocon.autoscan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.altatix.protocol.UI;
import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.common.I;
import com.altatix.remocon.common.Utils;
import com.altatix.remocon.controller.RemoconManager;
import com.altatix.remocon_ch_tablet.R;

public class AutoScanAirconActivity extends Activity implements RemoconManager.OnApiResponseListener {

	private Button btn_next, bg_device;
	private TextView txt_area;

	/**
	 * Every branch compares mMode with equals against these four literals, so any other value
	 * matches no branch and neither button reacts.
	 */
	private String mMode = "start"; // start/stop/temperature_up/temperature_down

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.auto_scan_device_activity);

		// This static counter is zeroed each time the screen is created; its value is later passed
		// on as the code_number extra.
		RemoconManager.autoScanCount = 0;
		
		initLayout();
	}

	private void initLayout() {
		((TextView)findViewById(R.id.txt_main_title)).setText(getString(R.string.auto_scan));
		findViewById(R.id.bg_device).setBackgroundResource(R.drawable.auto_aircon);
		
		findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.callActivityType2(AutoScanAirconActivity.this, DeviceMainActivity.class);
			}
		});
		
		txt_area = (TextView) findViewById(R.id.txt_area);
		btn_next = (Button) findViewById(R.id.btn_next);
		btn_next.setOnClickListener(mOnClick);
		findViewById(R.id.btn_back).setOnClickListener(mOnClick);
		
		txt_area.setText(getString(R.string.Aircon_power_is_turned_off_please_press_the_STOP_button));
		btn_next.setText(getString(R.string.btn_start));
	}

	private View.OnClickListener mOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.btn_back:
				// From start, back leaves the screen. From stop, it sends AUTOSCAN_STOP and
				// returns to start. From temperature_up, it returns to start without sending
				// anything. From temperature_down, it steps back one stage to temperature_up.
				if (mMode.equals("start")) {
					finish();
				} else if (mMode.equals("stop") || mMode.equals("temperature_up")) {
					if (mMode.equals("stop")) {
						if (I.R.getRemoconManagerInstance() != null) {
							I.R.getRemoconManagerInstance().sendAutoScan(
									UI.EAR_UI_DEVICE_AIRCON,
									UI.EAR_UICMD_AUTOSCAN_STOP,
									AutoScanAirconActivity.this);
						}
					}
					
					mMode = "start";
					txt_area.setText(R.string.Aircon_power_is_turned_off_please_press_the_STOP_button);
					btn_next.setText(getString(R.string.btn_start));
				} else if (mMode.equals("temperature_down")) {
					mMode = "temperature_up";
					txt_area.setText(R.string.Pleae_press_the_TEMP_UP_button);
					btn_next.setText(getString(R.string.btn_temp_up));
				} 
				break;
			case R.id.btn_next:
				if (mMode.equals("start")) {
					// When no manager instance exists, the mode stays start and nothing on screen
					// changes.
					if (I.R.getRemoconManagerInstance() != null) {
						I.R.getRemoconManagerInstance().sendAutoScan(
														UI.EAR_UI_DEVICE_AIRCON,
														UI.EAR_UICMD_AUTOSCAN_START,
														AutoScanAirconActivity.this);

						// The mode moves to stop only after START has been handed to the manager.
						mMode = "stop";
						txt_area.setText(R.string.Aircon_power_is_turned_off_please_press_the_STOP_button);
						btn_next.setText(getString(R.string.btn_stop));
					}
				} else if (mMode.equals("stop")) {
					if (I.R.getRemoconManagerInstance() != null) {
						I.R.getRemoconManagerInstance().sendAutoScan(
														UI.EAR_UI_DEVICE_AIRCON,
														UI.EAR_UICMD_AUTOSCAN_STOP,
														AutoScanAirconActivity.this);

						animate();

						// The dialog cannot be dismissed by back or by touching outside it, so the
						// user must answer yes or no before going on.
						AlertDialog.Builder alt_bld = new AlertDialog.Builder(AutoScanAirconActivity.this);

						alt_bld.setTitle(getString(R.string.Report))
								.setMessage(getString(R.string.Did_the_normal_operation))
								.setCancelable(false)
								.setPositiveButton(getString(R.string.yes),
										new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										mMode = "temperature_up";
										txt_area.setText(R.string.Pleae_press_the_TEMP_UP_button);
										btn_next.setText(getString(R.string.btn_temp_up));
									}
								})
								.setNegativeButton(getString(R.string.no),
										new DialogInterface.OnClickListener() {
									// A no keeps the mode at stop and sends AUTOSCAN_START again,
									// so the next press of the button sends STOP once more.
									public void onClick(DialogInterface dialog, int id) {
										dialog.dismiss(); 
										if (I.R.getRemoconManagerInstance() != null) {
											I.R.getRemoconManagerInstance().sendAutoScan(
																		UI.EAR_UI_DEVICE_AIRCON,
																		UI.EAR_UICMD_AUTOSCAN_START,
																		AutoScanAirconActivity.this);
										}
									}
								});

						AlertDialog alert = alt_bld.create();
						alert.show();
					}
				} else if (mMode.equals("temperature_up")) {
					if (I.R.getRemoconManagerInstance() != null) {
						// KEY1 is sent in temperature_up and KEY2 in temperature_down. A no in
						// either dialog keeps the mode, so the same key is sent again on the next
						// press.
						I.R.getRemoconManagerInstance().sendAutoScan(
														UI.EAR_UI_DEVICE_AIRCON,
														UI.EAR_UICMD_AUTOSCAN_KEY1,
														AutoScanAirconActivity.this);

						animate();

						AlertDialog.Builder alt_bld = new AlertDialog.Builder(AutoScanAirconActivity.this);

						alt_bld.setTitle(getString(R.string.Report))
								.setMessage(getString(R.string.Did_the_normal_operation))
								.setCancelable(false)
								.setPositiveButton(getString(R.string.yes),
										new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										mMode = "temperature_down";
										txt_area.setText(R.string.Pleae_press_the_TEMP_DOWN_button);
										btn_next.setText(getString(R.string.btn_temp_down));
									}
								})
								.setNegativeButton(getString(R.string.no),
										new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) { dialog.dismiss(); }
								});

						AlertDialog alert = alt_bld.create();	
						alert.show();
					}
				} else if (mMode.equals("temperature_down")) {
					if (I.R.getRemoconManagerInstance() != null) {
						I.R.getRemoconManagerInstance().sendAutoScan(
														UI.EAR_UI_DEVICE_AIRCON,
														UI.EAR_UICMD_AUTOSCAN_KEY2,
														AutoScanAirconActivity.this);

						animate();

						AlertDialog.Builder alt_bld = new AlertDialog.Builder(AutoScanAirconActivity.this);
						alt_bld.setTitle(getString(R.string.Report))
								.setMessage(getString(R.string.Did_the_normal_operation))
								.setCancelable(false)
								.setPositiveButton(getString(R.string.yes),
										new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										// The count is turned into a string by concatenation; for
										// example, 7 becomes "7".
										Intent i = new Intent(AutoScanAirconActivity.this, AutoScanResultActivity.class);

										i.putExtra("device_tyep", getString(R.string.aircon));
										i.putExtra("code_number", "" + RemoconManager.autoScanCount);
										startActivity(i);
									} 
								}) 
								.setNegativeButton(getString(R.string.no),
										new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										dialog.dismiss();
									}
								});

						AlertDialog alert = alt_bld.create();
						alert.show();
					}
				}
				break;
			}
		}
	};


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ContinueProcessing;
		// Only the down action of the back key is handled here, with the same rules as btn_back.
		// Returning true consumes the key, so the screen closes only when finish is called
		// explicitly in start mode.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode){
			case KeyEvent.KEYCODE_BACK://뒤로가기 버튼입니다. 
				if (mMode.equals("start")) {
					finish();
				} else if (mMode.equals("stop") || mMode.equals("temperature_up")) {
					if (mMode.equals("stop")) {
						if (I.R.getRemoconManagerInstance() != null) {
							I.R.getRemoconManagerInstance().sendAutoScan(
									UI.EAR_UI_DEVICE_AIRCON,
									UI.EAR_UICMD_AUTOSCAN_STOP,
									AutoScanAirconActivity.this);
						}
					}

					mMode = "start";
					txt_area.setText(R.string.Aircon_power_is_turned_off_please_press_the_STOP_button);
					btn_next.setText(getString(R.string.btn_start));
				} else if (mMode.equals("temperature_down")) {
					mMode = "temperature_up";
					txt_area.setText(R.string.Pleae_press_the_TEMP_UP_button);
					btn_next.setText(getString(R.string.btn_temp_up));
				} 
				ContinueProcessing = true;
				break;
			default:
				// Any other key, and any non-down action, falls through to the default handling.
				ContinueProcessing = super.onKeyDown(keyCode, event);
				break;
			}  
		} else {
			ContinueProcessing = super.onKeyDown(keyCode, event);
		}

		return ContinueProcessing; 
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onLearningReceived(byte device, byte mKeyVal,
			byte learnCounter, boolean isFirstInput) {
		// Each learning callback replays the animation; the callback's arguments are not used.
		animate();
	}

	@Override
	public void onResponseReceived(boolean isAck) { }

	private void animate() {
		// The background is reassigned on every call, so each call starts from the drawable the
		// view holds at that moment.
		ImageView imgView = (ImageView) findViewById(R.id.img_remote_ani);
		
		imgView.setBackgroundResource(R.drawable.auto_scan_ani);
		final AnimationDrawable frameAnimation = (AnimationDrawable) imgView.getBackground();

		// A new Handler stops the frames after 1000 ms; overlapping calls each schedule their own
		// stop on the same drawable.
		Handler handler = new Handler();

		frameAnimation.start();
		handler.postDelayed(new Runnable() {
			public void run() {
				frameAnimation.stop();
			}
		}, 1000);
	}
}
