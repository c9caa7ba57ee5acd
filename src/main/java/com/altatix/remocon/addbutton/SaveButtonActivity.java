/*
 * Builds an editing screen for one device type and starts a two-step capture of a remote key when
 * a placed button is tapped. initLayout reads three parallel comma-separated lists from mConfig:
 * item ids, left coordinates and top coordinates. It places single buttons through addView and
 * inflates four grouped views. A tap goes through mOnAddButton or onAddButtonHandler to send,
 * which looks up an index with DBAdapter and sends a request through RemoconManager. Replies
 * arrive in onLearningReceived, whose dialogs either send the second request or store the index.
 * mIsFirstTouched blocks new taps between the two steps.
 */
package com.altatix.remocon.addbutton;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.TextView;

import com.altatix.protocol.UI;
import com.altatix.remocon.BaseActivity;
import com.altatix.remocon.DBAdapter;
import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.common.I;
import com.altatix.remocon.common.Utils;
import com.altatix.remocon.controller.RemoconManager;
import com.altatix.remocon_ch_tablet.R;

/**
 * Registers itself as the RemoconManager listener in each request it sends, so replies come back
 * to onLearningReceived on this instance.
 */
public class SaveButtonActivity extends BaseActivity implements
		RemoconManager.OnApiResponseListener {

	/**
	 * Set from the intent extra in initLayout. It is compared against localized string resources
	 * both to pick the title and lists there and to pick the protocol device byte in send.
	 */
	private String device_type = null;
	/**
	 * Counts replies for key code 44. onAddButtonHandler uses it to choose whether the play button
	 * sends play (44) or pause (47).
	 */
	private int	   isPlay = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.save_button_activity);
		// initLayout must run before anything reads device_type, because send and the title both
		// depend on it.
		initLayout();
		guide();
	}
	
	/**
	 * Uses the drawable resource id itself as the view id. This is why mOnAddButton can switch on
	 * R.drawable constants rather than R.id values. The view is positioned at absolute pixel
	 * coordinates (l, t) inside layout_bg.
	 */
	private void addView(int backgroundResId, int id, int l, int t, boolean clickability) {
		final AbsoluteLayout layout_bg = (AbsoluteLayout) findViewById(R.id.layout_bg);
		final Button img = new Button(this);
		img.setBackgroundResource(backgroundResId);
		img.setClickable(clickability);
		img.setId(id);
		img.setOnClickListener(mOnAddButton);
		layout_bg.addView(img, new AbsoluteLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, l, t));
	}
	
	private void initLayout() {
		//currentDevice의 지정
		device_type = getIntent().getStringExtra("device_type");
		
		// 항상 설정된 디바이스 이름을 보여주기 위한 루틴
		TextView title = (TextView) findViewById(R.id.txt_main_title);
		// Device types outside these five leave the title from the layout untouched. For the etc
		// type, a configured name replaces the generic label, and the generic label is used when
		// no name is set.
		if (device_type.equals(getString(R.string.settop_box))) {
			title.setText(getString(R.string.add_button_settop_box));
		} else if (device_type.equals(getString(R.string.tv))) {
			title.setText(getString(R.string.add_button_tv));
		} else if (device_type.equals(getString(R.string.dvd))) {
			title.setText(getString(R.string.add_button_dvd));
		} else if (device_type.equals(getString(R.string.aircon))) {
			title.setText(getString(R.string.add_button_aircon));
		} else if (device_type.equals(getString(R.string.etc_device))) {
			String device_name = mConfig.getEtcDeviceName();
			if (device_name != null)
				title.setText(device_name);
			else
				title.setText(getString(R.string.etc_device));
		} 

		// The left header button opens DeviceMainActivity without saving, unlike btn_done.
		findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Utils.callActivityType2(SaveButtonActivity.this, DeviceMainActivity.class);
			}
		});
		findViewById(R.id.btn_back).setOnClickListener(mOnClick);
		findViewById(R.id.btn_done).setOnClickListener(mOnClick);
				
		// These three arrays are read in parallel: entry i of each gives one item's id, left and
		// top. For example, ids "A,B", x "10,20" and y "30,40" place A at (10,30) and B at
		// (20,40). They stay null if device_type matches none of the branches.
		String[] site_parts_id = null;
		String[] site_parts_l = null;
		String[] site_parts_t = null;
		
		if (device_type.equals(getString(R.string.settop_box))) {
			site_parts_id = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.item.key").split(",");
			site_parts_l = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.x.key").split(",");
			site_parts_t = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.y.key").split(",");
		} else if (device_type.equals(getString(R.string.tv))) {
			site_parts_id = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.item.key").split(",");
			site_parts_l = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.x.key").split(",");
			site_parts_t = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.y.key").split(",");
		} else if (device_type.equals(getString(R.string.dvd))) {
			site_parts_id = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.item.key").split(",");
			site_parts_l = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.x.key").split(",");
			site_parts_t = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.y.key").split(",");
		} else if (device_type.equals(getString(R.string.aircon))) {
			site_parts_id = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.item.key").split(",");
			site_parts_l = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.x.key").split(",");
			site_parts_t = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.y.key").split(",");
		} else if (device_type.equals(getString(R.string.etc_device))) {
			site_parts_id = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.etc.item.key").split(",");
			site_parts_l = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.etc.x.key").split(",");
			site_parts_t = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.etc.y.key").split(",");
		} 
		
		//저장된 site_parts_id 갯수만큼 루프를 돌리면서 해당기능 찾아서, 버튼 생성 
		for (int i = 0; i < site_parts_id.length; i++) {
			// Finds the item's position k in mDevice. The same k then selects the matching image
			// in mDeviceDisable, so the two arrays must keep identical order and length.
			for (int k = 0; k < mDevice.length; k++) {
				// Stored ids are decimal strings of drawable resource ids and are parsed back to
				// ints here. An id not found in mDevice produces no view.
				if(Integer.parseInt(site_parts_id[i]) == mDevice[k]) {
					// 원격제어용 버튼이 아닌경우는 iteration하지 않고 빠져나왔다가, 나중에 다시 처리해 줌.
					if (((mDevice[k] == R.drawable.ad_settop_navi) || (mDevice[k] == R.drawable.ad_vol) ||
						 (mDevice[k] == R.drawable.ad_ch) || (mDevice[k] == R.drawable.ad_dvd_navi))) {
						// The four grouped items are not single buttons. This break leaves only
						// the inner search, and the outer loop moves on to the next stored id.
						// These items are drawn by the second loop below.
						break;
					}
					else {
						// Starts with the disabled-look image. A successful tap in mOnAddButton
						// swaps in the normal image, so the screen shows which keys have been
						// tapped.
						addView(mDeviceDisable[k], Integer.parseInt(site_parts_id[i]), 
								Integer.parseInt(site_parts_l[i]), Integer.parseInt(site_parts_t[i]), true);
					}
				}
			}
		}

		//버튼 형태가 아닌 View의 Item들에 대한 처리 
		final AbsoluteLayout layout_bg = (AbsoluteLayout) findViewById(R.id.layout_bg);
		// A second pass over the same lists inflates a whole layout for each grouped item at its
		// stored coordinates. Ids that are not one of these four fall through the switch and add
		// nothing.
		for (int i = 0; i < site_parts_id.length; i++) {
			switch (Integer.parseInt(site_parts_id[i])) {
			case R.drawable.ad_ch:
				View viewChannel = AbsoluteLayout.inflate(this, R.layout.ad_ch, null);
				layout_bg.addView( viewChannel, new AbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 
						Integer.parseInt(site_parts_l[i]), Integer.parseInt(site_parts_t[i])));
				break;
			case R.drawable.ad_dvd_navi:
				View viewDvdNavi = AbsoluteLayout.inflate(this, R.layout.ad_dvd_navi, null);
				layout_bg.addView( viewDvdNavi, new AbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 
						Integer.parseInt(site_parts_l[i]), Integer.parseInt(site_parts_t[i])));
				break;
			case R.drawable.ad_settop_navi:
				View viewSettopNavi = AbsoluteLayout.inflate(this, R.layout.ad_settopbox_navi, null);
				layout_bg.addView( viewSettopNavi, new AbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 
						Integer.parseInt(site_parts_l[i]), Integer.parseInt(site_parts_t[i])));
				break;
			case R.drawable.ad_vol:
				View viewVol = AbsoluteLayout.inflate(this, R.layout.ad_vol, null);
				layout_bg.addView( viewVol, new AbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 
						Integer.parseInt(site_parts_l[i]), Integer.parseInt(site_parts_t[i])));
				break;
			}
		}
	}

	/**
	 * 백 버튼 및 완료 버튼 클릭
	 */
	private View.OnClickListener mOnClick = new View.OnClickListener() {
		// Shared by the back and done header buttons, told apart by view id.
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Back closes this screen without calling setOptionSaved.
			case R.id.btn_back:
				// 버튼의 백 키 클릭
				finish();
				break;
			case R.id.btn_done:
				// 설정 값 저장
				mConfig.setOptionSaved();
				Utils.callActivityType2(SaveButtonActivity.this, DeviceMainActivity.class);
				break;
			}
		}
	};

	/**
	 * 학습용 가이드 메시지
	 */
	private void guide() {
		// The dialog cannot be cancelled with the back key; only its OK button dismisses it.
		final AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.guide))
				.setMessage(getString(R.string.learning_explain))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
		AlertDialog alert = alt_bld.create();
		alert.show();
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
	 * Plain acknowledgements need no handling on this screen; only replies to the two capture
	 * steps drive the flow.
	 */
	@Override
	public void onResponseReceived(boolean isAck) {
	}

	/**
	 * Called for both the first and the second step of a capture, distinguished by isFirstInput.
	 * The arguments are handed back to showDialogProgress, so the follow-up request reuses the
	 * same device, key and counter.
	 */
	@Override
	public void onLearningReceived(byte device, byte mKeyVal, byte learnCounter, boolean isFirstInput) {
		showDialogProgress(device, mKeyVal, learnCounter, isFirstInput);

		//play 버튼을 걸러내기 위한 조건문
		if(mKeyVal == 44) {
			// Trace with isPlay starting at 0. The first reply for key 44 leaves the button
			// unchanged and sets isPlay to 1. The second reply swaps the play button to the
			// disabled pause image and sets isPlay to 2. From then on onAddButtonHandler sends 47
			// for that button.
			if(isPlay==1) {
				Button btn_play = (Button)findViewById(R.id.remote_play);
				btn_play.setBackgroundResource(R.drawable.remote_pause_disable);
			}
			isPlay++;
		}
	}
	
	/**
	 * Reuses the index already stored for this device and key. When the lookup returns zero or
	 * less, it asks the database for a new free index. The database is opened and closed on every
	 * call. A result still zero or less is treated as an error by send.
	 */
	private int getIndexNumber(byte device_type, byte button) {
		DBAdapter db = new DBAdapter(this);
		db.open();
		int idx = db.getIndex(device_type, button, true);
		
		// 저장된 인덱스가 없는 경우는 새로운 remain_idx를 할당 한다. 
		if (idx <= 0) {
			idx = db.getRemainIdx();
		}

		db.close();
		Log.e("xxxx", "get idx=" + idx);
	    
		return idx;
	}

	/**
	 * 버튼의 터치 이벤트를 받아서 학습 요청 전송
	 */
	private void send(final View v, final byte ucKeyVal) {
		byte device =  0;

		// Maps the localized device name to the protocol device byte. An unmatched name leaves
		// device at 0.
		if (device_type.equals(getString(R.string.settop_box))) {
			device =  UI.EAR_UI_DEVICE_STB;
		} else if (device_type.equals(getString(R.string.tv))) {
			device =  UI.EAR_UI_DEVICE_TV;
		} else if (device_type.equals(getString(R.string.dvd))) {
			device =  UI.EAR_UI_DEVICE_DVD;
		} else if (device_type.equals(getString(R.string.aircon))) {
			device =  UI.EAR_UI_DEVICE_AIRCON;
		} else if (device_type.equals(getString(R.string.etc_device))) {
			device =  UI.EAR_UI_DEVICE_ETC;
		} 
		final byte ucDevice = device;
	    int idx = getIndexNumber(ucDevice, ucKeyVal);
	    // With no usable index, no request is sent and the view is not marked selected.
	    if (idx <= 0) {
	    	Log.e("xxxx", "get idx error=" + idx);
	    	return;
	    }
		// Only the low eight bits of the index survive this cast. For example, 200 becomes -56 as
		// a signed byte.
		final byte ucLearnCounter = (byte)idx;

		// The Handler belongs to the calling thread, the UI thread for clicks. The runnable
		// therefore runs after the current click handling returns, which is after the caller has
		// already changed the background.
		final Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				v.setSelected(true);
				// If no manager instance exists, the tap has no effect beyond marking the view
				// selected.
				if (I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendLearningDevice(ucDevice, ucKeyVal, ucLearnCounter, true, SaveButtonActivity.this);
				}
			}
		});
	}
	
	/**
	 * Builds a non-cancellable dialog for the reply stage. The first-stage OK sends the same
	 * device, key and counter again with the flag false, then sets mIsFirstTouched to block other
	 * taps. The second-stage OK writes the index to the database and clears mIsFirstTouched.
	 * mIsFirstTouched is set only when a manager instance exists.
	 */
	private void showDialogProgress(final byte device, final byte mKeyVal, final byte learnCounter, boolean isFirstInput) {
		final AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		
		if (isFirstInput) {
			alt_bld.setMessage(getString(R.string.First_learning_is_done)).setCancelable(false)
					.setPositiveButton(getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									if (I.R.getRemoconManagerInstance() != null) {
										I.R.getRemoconManagerInstance().sendLearningDevice(device, mKeyVal, learnCounter, false, SaveButtonActivity.this);
										mIsFirstTouched = true;
									}
								}
							});
		}
		else {
			alt_bld.setMessage(getString(R.string.Second_learning_is_done)).setCancelable(false)
			.setPositiveButton(getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							DBAdapter db = new DBAdapter(SaveButtonActivity.this);
							db.open();
							// Persists the index for this device and key, so a later
							// getIndexNumber call for the same key reuses it instead of allocating
							// a new one.
							int updateIndex = db.updateIndex(device, mKeyVal, true);
							db.close();
							mIsFirstTouched = false;	
							Log.e("xxxx", "updateIndex idx=" + updateIndex);
						}
					});
		}

		AlertDialog alert = alt_bld.create();
		alert.show();
	}

	/**
	 * True from the first-stage OK until the second-stage OK. While it is true, both tap handlers
	 * ignore every button.
	 */
	private boolean mIsFirstTouched = false;
	
	/**
	 * Handles buttons created by addView, whose ids are drawable ids. Each case sends that key's
	 * protocol code, then swaps in the normal image. Ids without a case, including the four
	 * grouped items, are ignored.
	 */
	private View.OnClickListener mOnAddButton = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			if (!mIsFirstTouched) {
				switch (v.getId()) {
				case R.drawable.remote_day_left:
					Log.d("xxxx", "remote_day_left");
					send(v, (byte) 22);
					v.setBackgroundResource(R.drawable.remote_day_left);
					break;
				case R.drawable.remote_day_right:
					Log.d("xxxx", "remote_day_right");
					send(v, (byte) 23);
					v.setBackgroundResource(R.drawable.remote_day_right);
					break;
				case R.drawable.remote_power:
					Log.d("xxxx", "remote_power");
					send(v, (byte) 1);
					v.setBackgroundResource(R.drawable.remote_power);
					break;
				case R.drawable.remote_info:
					Log.d("xxxx", "remote_info");
					send(v, (byte) 12);
					v.setBackgroundResource(R.drawable.remote_info);
					break;
				case R.drawable.remote_guide:
					Log.d("xxxx", "remote_guide");
					send(v, (byte) 13);
					v.setBackgroundResource(R.drawable.remote_guide);
					break;
				case R.drawable.remote_menu:
					Log.d("xxxx", "remote_menu");
					send(v, (byte) 11);
					v.setBackgroundResource(R.drawable.remote_menu);
					break;
				case R.drawable.remote_exit:
					Log.d("xxxx", "remote_exit");
					send(v, (byte) 14);
					v.setBackgroundResource(R.drawable.remote_exit);
					break;
				case R.drawable.remote_page_plus:
					Log.d("xxxx", "remote_page_plus");
					send(v, (byte) 20);
					v.setBackgroundResource(R.drawable.remote_page_plus);
					break;
				case R.drawable.remote_page_minus:
					Log.d("xxxx", "remote_page_minus");
					send(v, (byte) 21);
					v.setBackgroundResource(R.drawable.remote_page_minus);
					break;
				case R.drawable.remote_mute:
					Log.d("xxxx", "remote_mute");
					send(v, (byte) 10);
					v.setBackgroundResource(R.drawable.remote_mute);
					break;
				case R.drawable.btn_num01:
					Log.d("xxxx", "remote_num1");
					send(v, (byte) 28);
					v.setBackgroundResource(R.drawable.btn_num01);
					break;
				case R.drawable.btn_num02:
					Log.d("xxxx", "remote_num2");
					send(v, (byte) 29);
					v.setBackgroundResource(R.drawable.btn_num02);
					break;
				case R.drawable.btn_num03:
					Log.d("xxxx", "remote_num3");
					send(v, (byte) 30);
					v.setBackgroundResource(R.drawable.btn_num03);
					break;
				case R.drawable.btn_num04:
					Log.d("xxxx", "remote_num4");
					send(v, (byte) 31);
					v.setBackgroundResource(R.drawable.btn_num04);
					break;
				case R.drawable.btn_num05:
					Log.d("xxxx", "remote_num5");
					send(v, (byte) 32);
					v.setBackgroundResource(R.drawable.btn_num05);
					break;
				case R.drawable.btn_num06:
					Log.d("xxxx", "remote_num6");
					send(v, (byte) 33);
					v.setBackgroundResource(R.drawable.btn_num06);
					break;
				case R.drawable.btn_num07:
					Log.d("xxxx", "remote_num7");
					send(v, (byte) 34);
					v.setBackgroundResource(R.drawable.btn_num07);
					break;
				case R.drawable.btn_num08:
					Log.d("xxxx", "remote_num8");
					send(v, (byte) 35);
					v.setBackgroundResource(R.drawable.btn_num08);
					break;
				case R.drawable.btn_num09:
					Log.d("xxxx", "remote_num9");
					send(v, (byte) 36);
					v.setBackgroundResource(R.drawable.btn_num09);
					break;
				case R.drawable.btn_num10:
					Log.d("xxxx", "btn_num10");
					send(v, (byte) 37);
					v.setBackgroundResource(R.drawable.btn_num10);
					break;
				case R.drawable.btn_plus100:
					Log.d("xxxx", "btn_plus100");
					send(v, (byte) 38);
					v.setBackgroundResource(R.drawable.btn_plus100);
					break;
				case R.drawable.btn_lastch:
					Log.d("xxxx", "btn_lastch");
					send(v, (byte) 39);
					v.setBackgroundResource(R.drawable.btn_lastch);
					break;
				case R.drawable.remote_list:
					Log.d("xxxx", "remote_list");
					send(v, (byte) 41);
					v.setBackgroundResource(R.drawable.remote_list);
					break;
				case R.drawable.remote_live:
					Log.d("xxxx", "remote_live");
					send(v, (byte) 42);
					v.setBackgroundResource(R.drawable.remote_live);
					break;
				case R.drawable.remote_replay:
					Log.d("xxxx", "remote_replay");
					send(v, (byte) 40);
					v.setBackgroundResource(R.drawable.remote_replay);
					break;
				case R.drawable.remote_a:
					Log.d("xxxx", "remote_a");
					send(v, (byte) 24);
					v.setBackgroundResource(R.drawable.remote_a);
					break;
				case R.drawable.remote_b:
					Log.d("xxxx", "remote_b");
					send(v, (byte) 25);
					v.setBackgroundResource(R.drawable.remote_b);
					break;
				case R.drawable.remote_c:
					Log.d("xxxx", "remote_c");
					send(v, (byte) 26);
					v.setBackgroundResource(R.drawable.remote_c);
					break;
				case R.drawable.remote_d:
					Log.d("xxxx", "remote_d");
					send(v, (byte) 27);
					v.setBackgroundResource(R.drawable.remote_d);
					break;
				default:
					break;
				}
			}
		}
	};
	
	/**
	 * Normal images of every item that can be stored. The position of each entry must match
	 * mDeviceDisable. The last four entries are the grouped items handled by the second loop in
	 * initLayout.
	 */
	private Integer[] mDevice = { 
			R.drawable.remote_info, R.drawable.remote_power,
			R.drawable.remote_guide,
			R.drawable.remote_day_left, R.drawable.remote_day_right,
			R.drawable.remote_page_plus, R.drawable.remote_page_minus,
			R.drawable.remote_mute, R.drawable.remote_exit,
			R.drawable.remote_menu,

			R.drawable.btn_num01, R.drawable.btn_num02,
			R.drawable.btn_num03, R.drawable.btn_num04,
			R.drawable.btn_num05, R.drawable.btn_num06,
			R.drawable.btn_num07, R.drawable.btn_num08,
			R.drawable.btn_num09, R.drawable.btn_num10,
			R.drawable.btn_plus100, R.drawable.btn_lastch,

			R.drawable.remote_replay, R.drawable.remote_list,
			R.drawable.remote_live,

			R.drawable.remote_a, R.drawable.remote_b,
			R.drawable.remote_c, R.drawable.remote_d,
			
			R.drawable.ad_settop_navi, R.drawable.ad_vol, R.drawable.ad_ch, R.drawable.ad_dvd_navi
	};

	/**
	 * Disabled-look counterpart of mDevice, indexed by the same position k.
	 */
	private Integer[] mDeviceDisable = { 
			R.drawable.remote_info_disable, R.drawable.remote_power_disable,
			R.drawable.remote_guide_disable,
			R.drawable.remote_day_left_disable, R.drawable.remote_day_right_disable,
			R.drawable.remote_page_plus_disable, R.drawable.remote_page_minus_disable,
			R.drawable.remote_mute_disable, R.drawable.remote_exit_disable,
			R.drawable.remote_menu_disable,

			R.drawable.btn_num01_disable, R.drawable.btn_num02_disable,
			R.drawable.btn_num03_disable, R.drawable.btn_num04_disable,
			R.drawable.btn_num05_disable, R.drawable.btn_num06_disable,
			R.drawable.btn_num07_disable, R.drawable.btn_num08_disable,
			R.drawable.btn_num09_disable, R.drawable.btn_num10_disable,
			R.drawable.btn_plus100_disable, R.drawable.btn_lastch_disable,

			R.drawable.remote_replay_disable, R.drawable.remote_list_disable,
			R.drawable.remote_live_disable,

			R.drawable.remote_a_disable, R.drawable.remote_b_disable,
			R.drawable.remote_c_disable, R.drawable.remote_d_disable,
			
			R.drawable.ad_settop_navi_disable, R.drawable.ad_vol_disable, R.drawable.ad_ch_disable, R.drawable.ad_dvd_navi_disable
	};
	
	/**
	 * Handles the buttons inside the inflated grouped layouts. It switches on R.id values rather
	 * than drawable ids, sending each key's code and then showing its normal image, and it is
	 * ignored while mIsFirstTouched is true.
	 */
	public void onAddButtonHandler(View v) throws Exception {
		if (!mIsFirstTouched) {
			switch (v.getId()) {
			case R.id.remote_chup:
				Log.d("xxxx", "remote_chup");
				send(v, (byte) 2);
				v.setBackgroundResource(R.drawable.remote_chup);
				break;
			case R.id.remote_chdown:
				Log.d("xxxx", "remote_chdown");
				send(v, (byte) 3);
				v.setBackgroundResource(R.drawable.remote_chdown);
				break;
			case R.id.remote_stop:
				Log.d("xxxx", "remote_stop");
				send(v, (byte) 46);
				v.setBackgroundResource(R.drawable.remote_dvd_stop);
				break;
			case R.id.remote_rew:
				Log.d("xxxx", "remote_rew");
				send(v, (byte) 43);
				v.setBackgroundResource(R.drawable.remote_dvd_rew);
				break;
			case R.id.remote_play:
				// isPlay 가 1 이하일때는 play 를, 그 이후에는 pause 를 학습함.
				if(isPlay<=1) {
					send(v, (byte) 44);
					v.setBackgroundResource(R.drawable.remote_dvd_play);
					break;
				}
				else {
					// Both branches end in their own break, so the play case never falls through
					// into remote_ff.
					send(v, (byte) 47);
					v.setBackgroundResource(R.drawable.remote_pause);
					break;
				}
			case R.id.remote_ff:
				Log.d("xxxx", "remote_ff");
				send(v, (byte) 45);
				v.setBackgroundResource(R.drawable.remote_dvd_ff);
				break;
			case R.id.remote_rec:
				Log.d("xxxx", "remote_rec");
				send(v, (byte) 48);
				v.setBackgroundResource(R.drawable.remote_dvd_rec);
				break;
			case R.id.remote_up:
				Log.d("xxxx", "remote_up");
				send(v, (byte) 19);
				v.setBackgroundResource(R.drawable.remote_up);
				break;
			case R.id.remote_left:
				Log.d("xxxx", "remote_left");
				send(v, (byte) 17);
				v.setBackgroundResource(R.drawable.remote_left);
				break;
			case R.id.remote_ok:
				Log.d("xxxx", "remote_ok");
				send(v, (byte) 16);
				v.setBackgroundResource(R.drawable.remote_ok);
				break;
			case R.id.remote_right:
				Log.d("xxxx", "remote_right");
				send(v, (byte) 18);
				v.setBackgroundResource(R.drawable.remote_right);
				break;
			case R.id.remote_down:
				Log.d("xxxx", "remote_down");
				send(v, (byte) 15);
				v.setBackgroundResource(R.drawable.remote_down);
				break;
			case R.id.remote_volup:
				Log.d("xxxx", "remote_volup");
				send(v, (byte) 6);
				v.setBackgroundResource(R.drawable.remote_volup);
				break;
			case R.id.remote_voldown:
				Log.d("xxxx", "remote_voldown");
				send(v, (byte) 9);
				v.setBackgroundResource(R.drawable.remote_voldown);
				break;
			default:
				break;
			}
		}
	}

}
