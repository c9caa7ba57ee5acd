/*
 * Walks the user through a set-top-box auto scan as a four-step flow held in the string field
 * mMode: "start", "stop", "menu", then "exit". Presses of the Next button send auto-scan commands
 * for EAR_UI_DEVICE_STB through the object returned by I.R.getRemoconManagerInstance(). From the
 * second step on, each press also plays a short remote animation and asks in a non-cancelable
 * dialog whether the box reacted, and a yes answer advances mMode and relabels the prompt and
 * button. The Back button and the hardware BACK key share the same reverse transitions. The last
 * yes opens AutoScanResultActivity with RemoconManager.autoScanCount.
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

public class AutoScanSettopBoxActivity extends Activity implements RemoconManager.OnApiResponseListener {
	
	private TextView txt_area;
	private Button btn_next;
	private Button bg_device;
	/**
	 * Current step of the scan. Only the four literals "start", "stop", "menu" and "exit" are
	 * compared, so any other value makes both buttons do nothing while BACK is still consumed.
	 */
	private String mMode = "start";
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.auto_scan_device_activity);
        
        // Cleared on every creation, so the value sent as "code_number" at the final step starts
        // from zero and does not carry over from an earlier scan.
        RemoconManager.autoScanCount = 0;
        
        initLayout();
        
    }
	
	private void initLayout() {
		
		TextView title = (TextView)findViewById(R.id.txt_main_title);
		title.setText(getString(R.string.auto_scan));
		findViewById(R.id.bg_device).setBackgroundResource(R.drawable.auto_settopbox);
		// The title-bar left button leaves for DeviceMainActivity in any mode without sending
		// AUTOSCAN_STOP, so a scan in the "stop" step is not stopped from here.
		findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Utils.callActivityType2(AutoScanSettopBoxActivity.this, DeviceMainActivity.class);
			}
		});
		
		txt_area = (TextView)findViewById(R.id.txt_area);
		btn_next = (Button)findViewById(R.id.btn_next);
		
		// Back and Next share mOnClick, which dispatches on the view id.
		findViewById(R.id.btn_back).setOnClickListener(mOnClick);
		
		// This starting text and Start label are the screen for mMode "start", the same pair that
		// both back paths restore.
		txt_area.setText(getString(R.string.Settop_Box_power_is_turned_off_please_press_the_STOP_button));
		btn_next.setText(getString(R.string.btn_start));
		btn_next.setOnClickListener(mOnClick);
	}
	
	private View.OnClickListener mOnClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()) {
			// Back undoes one step. "start" closes the activity, and "stop" first sends
			// AUTOSCAN_STOP so the scan does not keep running. Both "stop" and "menu" then return
			// to "start", and "exit" steps back to "menu".
			case R.id.btn_back: {
				if(mMode.equals("start")) {
					finish();
				}
				else if(mMode.equals("stop") || mMode.equals("menu")) {
					if(mMode.equals("stop")) {
						if ( I.R.getRemoconManagerInstance() != null) {
							I.R.getRemoconManagerInstance().sendAutoScan(UI.EAR_UI_DEVICE_STB, UI.EAR_UICMD_AUTOSCAN_STOP, AutoScanSettopBoxActivity.this);
						}
					}
					
					mMode = "start";
					txt_area.setText(getString(R.string.Settop_Box_power_is_turned_off_please_press_the_STOP_button));
					btn_next.setText(getString(R.string.btn_start));
				}
				else if(mMode.equals("exit")) {
					mMode = "menu";
					txt_area.setText(getString(R.string.Please_press_the_MENU_button));
					btn_next.setText(getString(R.string.btn_menu));
				}
			}
			break;
			
			case R.id.btn_next: {
				// AUTOSCAN_START is sent and the screen moves to "stop" only when a manager
				// instance exists; otherwise the press is ignored and mMode stays "start".
				if(mMode.equals("start")) {
					if ( I.R.getRemoconManagerInstance() != null) {
						I.R.getRemoconManagerInstance().sendAutoScan(UI.EAR_UI_DEVICE_STB, UI.EAR_UICMD_AUTOSCAN_START, AutoScanSettopBoxActivity.this);
						
						mMode = "stop";
						txt_area.setText(getString(R.string.Settop_Box_power_is_turned_off_please_press_the_STOP_button));
						btn_next.setText(getString(R.string.btn_stop));
					}
				}
				else if(mMode.equals("stop")) {
					if ( I.R.getRemoconManagerInstance() != null) {						
						I.R.getRemoconManagerInstance().sendAutoScan(UI.EAR_UI_DEVICE_STB, UI.EAR_UICMD_AUTOSCAN_STOP, AutoScanSettopBoxActivity.this);
						
						animate();
						
						AlertDialog.Builder alt_bld = new AlertDialog.Builder(AutoScanSettopBoxActivity.this);
						// setCancelable(false) means the dialog closes only through Yes or No, so
						// every exit from it goes through one of the handlers below.
						alt_bld.setTitle(getString(R.string.Report))
							.setMessage(getString(R.string.Did_the_normal_operation))
							.setCancelable(false)
							.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									mMode = "menu";
									txt_area.setText(getString(R.string.Please_press_the_MENU_button));
									btn_next.setText(getString(R.string.btn_menu));
								}
							})
							.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.dismiss();
									I.R.getRemoconManagerInstance().sendAutoScan(UI.EAR_UI_DEVICE_STB, UI.EAR_UICMD_AUTOSCAN_START, AutoScanSettopBoxActivity.this);
								}
							});
							AlertDialog alert = alt_bld.create();
							alert.show();
					}
				}
				else if(mMode.equals("menu")) {
					if ( I.R.getRemoconManagerInstance() != null) {
						I.R.getRemoconManagerInstance().sendAutoScan(UI.EAR_UI_DEVICE_STB, UI.EAR_UICMD_AUTOSCAN_KEY1, AutoScanSettopBoxActivity.this);
						
						animate();
						
						AlertDialog.Builder alt_bld = new AlertDialog.Builder(AutoScanSettopBoxActivity.this);
						alt_bld.setTitle(getString(R.string.Report))
							.setMessage(getString(R.string.Did_the_normal_operation))
							.setCancelable(false)
							.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									mMode = "exit";
									txt_area.setText(getString(R.string.Please_press_the_EXIT_button));
									btn_next.setText(getString(R.string.btn_exit));
								}
							})
							.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.dismiss();
								}
							});
							AlertDialog alert = alt_bld.create();
							alert.show();
					}
				}
				else if(mMode.equals("exit")) {
					if ( I.R.getRemoconManagerInstance() != null) {
						I.R.getRemoconManagerInstance().sendAutoScan(UI.EAR_UI_DEVICE_STB, UI.EAR_UICMD_AUTOSCAN_KEY2, AutoScanSettopBoxActivity.this);
						
						animate();
						
						AlertDialog.Builder alt_bld = new AlertDialog.Builder(AutoScanSettopBoxActivity.this);
						alt_bld.setTitle(getString(R.string.Report))
							.setMessage(getString(R.string.Did_the_normal_operation))
							.setCancelable(false)
							.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									Intent i = new Intent(AutoScanSettopBoxActivity.this, AutoScanResultActivity.class);
									// Readers of these extras must use these exact keys, including
									// the spelling "device_tyep". The count is passed as a String,
									// so an autoScanCount of 12 becomes "12".
									i.putExtra("device_tyep", getString(R.string.settop_box));
									i.putExtra("code_number", ""+RemoconManager.autoScanCount);
									startActivity(i);
								}
							})
							.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.dismiss();
								}
							});
							AlertDialog alert = alt_bld.create();
							alert.show();
					}
				}
			}
			break;
			}
		}
	};
	
	/**
	 * Repeats the Back-button branch of mOnClick step for step, so the two must be changed
	 * together. BACK is consumed by returning true in every mode, so the platform never finishes
	 * the activity on its own and only the "start" state calls finish().
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if(keyCode == KeyEvent.KEYCODE_BACK) {
				
				if(mMode.equals("start")) {
					finish();
				}
				else if(mMode.equals("stop") || mMode.equals("menu")) {
					if(mMode.equals("stop")) {
						if ( I.R.getRemoconManagerInstance() != null) {
							I.R.getRemoconManagerInstance().sendAutoScan(UI.EAR_UI_DEVICE_STB, UI.EAR_UICMD_AUTOSCAN_STOP, AutoScanSettopBoxActivity.this);
						}
					}
					
					mMode = "start";
					txt_area.setText(getString(R.string.Settop_Box_power_is_turned_off_please_press_the_STOP_button));
					btn_next.setText(getString(R.string.btn_start));
				}
				else if(mMode.equals("exit")) {
					mMode = "menu";
					txt_area.setText(getString(R.string.Please_press_the_MENU_button));
					btn_next.setText(getString(R.string.btn_menu));
				}
				
				return true;
			}
		}
		
		return super.onKeyDown(keyCode, event);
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

	/**
	 * Each learning callback from the manager replays the animation; the callback's arguments are
	 * not read.
	 */
	@Override
	public void onLearningReceived(byte mDevice, byte mKeyVal, byte count, boolean isFirstLearningReceived) {
		animate();
	}

	/**
	 * Acknowledgements are ignored, so each dialog opens right after its command is sent without
	 * waiting for a reply.
	 */
	@Override
	public void onResponseReceived(boolean isAck) {
	}
	
	/**
	 * Sets a fresh auto_scan_ani background on img_remote_ani and starts its frames. It then posts
	 * a stop on a Handler bound to the calling thread's Looper, and the Runnable keeps the
	 * drawable captured in this call.
	 */
	private void animate() {
		ImageView imgView = (ImageView)findViewById(R.id.img_remote_ani);
		imgView.setBackgroundResource(R.drawable.auto_scan_ani);
		
		final AnimationDrawable frameAnimation = (AnimationDrawable)imgView.getBackground();
		
		Handler handler = new Handler(); 
		frameAnimation.start();
		// For a press at t=0, the frames run until about t=500 ms and then stay on the frame
		// showing at that moment.
		handler.postDelayed(new Runnable() {
			public void run() {
				frameAnimation.stop();
			}
		}, 500);
	}
}
