/*
 * Walks the user through a DVD auto-scan as a four-step wizard whose state is the string mMode:
 * "start", "stop", "play", then "stop2". Each tap on the next button sends the auto-scan command
 * for the current step through the remote manager. After a STOP, KEY1 or KEY2 command it plays a
 * short animation and opens a Report dialog, and a yes answer moves to the next step. The final
 * yes opens AutoScanResultActivity with the DVD label and RemoconManager.autoScanCount. The
 * on-screen back button and the hardware back key both step the wizard backwards, or finish the
 * activity from "start".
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

public class AutoScanDVDActivity extends Activity implements RemoconManager.OnApiResponseListener {

	private TextView txt_area;
	private Button btn_next;
	/**
	 * Wizard state. Every change of it here is paired with new instruction text and a new button
	 * label, so the screen always matches the current step.
	 */
	private String mMode = "start";

	/**
	 * Shared by btn_back and btn_next; dispatches first on the view id, then on mMode.
	 */
	private View.OnClickListener mOnClick = new View.OnClickListener() {

		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.btn_back:
				// This back logic is duplicated in onKeyDown's KEYCODE_BACK branch, so change both
				// together.
				if (mMode.equals("start")) {
					finish();
				} else if (mMode.equals("stop") || mMode.equals("play")) {
					// Only "stop" is entered right after START was sent, so only leaving that step
					// by back sends STOP. By "play" the stop step has already sent STOP.
					if (mMode.equals("stop")) {
						if (I.R.getRemoconManagerInstance() != null) {
							I.R.getRemoconManagerInstance().sendAutoScan(
									UI.EAR_UI_DEVICE_DVD, UI.EAR_UICMD_AUTOSCAN_STOP,
									AutoScanDVDActivity.this);
						}
					}
					mMode = "start";
					txt_area.setText(getString(R.string.DVD_power_is_turned_off_please_press_the_STOP_button));
					btn_next.setText(getString(R.string.btn_start));
				} else if (mMode.equals("stop2")) {
					mMode = "play";
					txt_area.setText(getString(R.string.Pleae_press_the_PLAY_button));
					btn_next.setText(getString(R.string.btn_play));
				}
				break;
			case R.id.btn_next:
				if (mMode.equals("start")) {
					// With no manager instance the tap does nothing and the wizard stays at
					// "start".
					if (I.R.getRemoconManagerInstance() != null) {
						I.R.getRemoconManagerInstance().sendAutoScan(
								UI.EAR_UI_DEVICE_DVD, UI.EAR_UICMD_AUTOSCAN_START,
								AutoScanDVDActivity.this);
						mMode = "stop";
						txt_area.setText(getString(R.string.DVD_power_is_turned_off_please_press_the_STOP_button));
						btn_next.setText(getString(R.string.btn_stop));
					}
				} else if (mMode.equals("stop")) {
					if (I.R.getRemoconManagerInstance() != null) {
						I.R.getRemoconManagerInstance().sendAutoScan(
								UI.EAR_UI_DEVICE_DVD, UI.EAR_UICMD_AUTOSCAN_STOP,
								AutoScanDVDActivity.this);
						animate();

						AlertDialog.Builder alt_bld = new AlertDialog.Builder(
								AutoScanDVDActivity.this);
						// setCancelable(false) forces a yes or no answer, so the state changes
						// only through the two buttons.
						alt_bld.setTitle(getString(R.string.Report))
								.setMessage(
										getString(R.string.Did_the_normal_operation))
								.setCancelable(false)
								.setPositiveButton(getString(R.string.yes),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												mMode = "play";
												txt_area.setText(getString(R.string.Pleae_press_the_PLAY_button));
												btn_next.setText(getString(R.string.btn_play));
											}
										})
								.setNegativeButton(getString(R.string.no),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												// On no, START is sent again and mMode stays "stop",
												// so the next tap sends STOP and asks again.
												dialog.dismiss();
												I.R.getRemoconManagerInstance()
														.sendAutoScan(
																UI.EAR_UI_DEVICE_DVD,
																UI.EAR_UICMD_AUTOSCAN_START,
																AutoScanDVDActivity.this);
											}
										});
						AlertDialog alert = alt_bld.create();
						alert.show();
					}
				} else if (mMode.equals("play")) {
					if (I.R.getRemoconManagerInstance() != null) {
						// The play step sends KEY1 and waits for the user's report.
						I.R.getRemoconManagerInstance().sendAutoScan(
								UI.EAR_UI_DEVICE_DVD, UI.EAR_UICMD_AUTOSCAN_KEY1,
								AutoScanDVDActivity.this);
						animate();
						AlertDialog.Builder alt_bld = new AlertDialog.Builder(
								AutoScanDVDActivity.this);
						alt_bld.setTitle(getString(R.string.Report))
								.setMessage(
										getString(R.string.Did_the_normal_operation))
								.setCancelable(false)
								.setPositiveButton(getString(R.string.yes),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												// On yes the wizard moves to "stop2", where the next
												// tap sends KEY2.
												mMode = "stop2";
												txt_area.setText(getString(R.string.Pleae_press_the_STOP_button));
												btn_next.setText(getString(R.string.btn_stop_en));
											}
										})
								.setNegativeButton(getString(R.string.no),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												// On no, mMode stays "play", so the next tap sends
												// KEY1 again.
												dialog.dismiss();
											}
										});
						AlertDialog alert = alt_bld.create();
						alert.show();
					}
				} else if (mMode.equals("stop2")) {
					if (I.R.getRemoconManagerInstance() != null) {
						I.R.getRemoconManagerInstance().sendAutoScan(
								UI.EAR_UI_DEVICE_DVD, UI.EAR_UICMD_AUTOSCAN_KEY2,
								AutoScanDVDActivity.this);
						animate();
						AlertDialog.Builder alt_bld = new AlertDialog.Builder(
								AutoScanDVDActivity.this);
						alt_bld.setTitle(getString(R.string.Report))
								.setMessage(
										getString(R.string.Did_the_normal_operation))
								.setCancelable(false)
								.setPositiveButton(getString(R.string.yes),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												Intent i = new Intent(
														AutoScanDVDActivity.this,
														AutoScanResultActivity.class);
												// The key "device_tyep" must match what
												// AutoScanResultActivity reads. The value is the
												// localized DVD label, which save() there compares
												// against R.string.dvd.
												i.putExtra(
														"device_tyep",
														getString(R.string.dvd));
												// Passed as a decimal string, e.g. an autoScanCount
												// of 12 becomes "12".
												i.putExtra("code_number", ""
														+ RemoconManager.autoScanCount);
												startActivity(i);
											}
										})
								.setNegativeButton(getString(R.string.no),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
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

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.auto_scan_device_activity);

		// Clears the shared static counter before any scan command is sent, so the result screen
		// sees only this scan's count.
		RemoconManager.autoScanCount = 0;

		initLayout();
	}

	/** Layout 초기화 함수 */
	private void initLayout() {
		TextView title = (TextView) findViewById(R.id.txt_main_title);
		title.setText(getString(R.string.auto_scan));

		View bgDevice = findViewById(R.id.bg_device);
		bgDevice.setBackgroundResource(R.drawable.auto_dvd);

		View viewLeft = findViewById(R.id.btn_left);
		// The left button leaves the wizard without sending STOP, whatever step it is in.
		viewLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Utils.callActivityType2(AutoScanDVDActivity.this,
						DeviceMainActivity.class);
			}
		});

		txt_area = (TextView) findViewById(R.id.txt_area);
		btn_next = (Button) findViewById(R.id.btn_next);

		View backView = findViewById(R.id.btn_back);
		backView.setOnClickListener(mOnClick);

		// Initial text and label match the "start" state that mMode begins with.
		txt_area.setText(getString(R.string.DVD_power_is_turned_off_please_press_the_STOP_button));
		btn_next.setText(getString(R.string.btn_start));
		btn_next.setOnClickListener(mOnClick);
	}

	/**
	 * Consumes only the ACTION_DOWN of the back key and returns true, so the default back handling
	 * in super is skipped. Every other key and action goes to super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (mMode.equals("start")) {
					finish();
				} else if (mMode.equals("stop") || mMode.equals("play")) {
					if (mMode.equals("stop")) {
						if (I.R.getRemoconManagerInstance() != null) {
							I.R.getRemoconManagerInstance().sendAutoScan(
									UI.EAR_UI_DEVICE_DVD, UI.EAR_UICMD_AUTOSCAN_STOP,
									AutoScanDVDActivity.this);
						}
					}
					mMode = "start";
					txt_area.setText(getString(R.string.DVD_power_is_turned_off_please_press_the_STOP_button));
					btn_next.setText(getString(R.string.btn_start));
				} else if (mMode.equals("stop2")) {
					mMode = "play";
					txt_area.setText(getString(R.string.Pleae_press_the_PLAY_button));
					btn_next.setText(getString(R.string.btn_play));
				}
				break;

			default:
				result = super.onKeyDown(keyCode, event);
				break;
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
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

	/**
	 * Acknowledgements are ignored; the wizard advances only on the user's dialog answers.
	 */
	public void onResponseReceived(boolean isAck) {
	}

	/**
	 * Each learning callback replays the one-second animation as feedback.
	 */
	public void onLearningReceived(byte mDeviceType, byte mKeyVal,
			byte learnCounter, boolean isFirst) {
		animate();
	}
	
	/**
	 * Sets auto_scan_ani as the background of img_remote_ani, starts its frames, and stops them
	 * 1000 ms later via a Handler on the calling thread's looper.
	 */
	private void animate() {
		ImageView imgView = (ImageView) findViewById(R.id.img_remote_ani);
		imgView.setBackgroundResource(R.drawable.auto_scan_ani);
		final AnimationDrawable frameAnimation = (AnimationDrawable) imgView
				.getBackground();
		Handler handler = new Handler();
		frameAnimation.start();

		handler.postDelayed(new Runnable() {
			public void run() {
				frameAnimation.stop();
			}
		}, 1000);
	}
}
