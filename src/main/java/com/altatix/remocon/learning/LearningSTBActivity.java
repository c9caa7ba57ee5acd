/*
 * Runs the set-top box learning screen. After a guide dialog, onResume builds a ViewPager of
 * remote-control layouts, and each button there sends a learning request for its key through the
 * shared remote manager, with this activity as the listener. The manager replies through
 * onLearningReceived, which shows a dialog. After a first input, that dialog's OK sends the same
 * key again with the first-input flag false; after a second input it only closes. The counter
 * isPlay is shared by the play button handler, the callbacks and page building, and it decides
 * whether the play button learns play or pause.
 */
package com.altatix.remocon.learning;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.altatix.protocol.UI;
import com.altatix.remocon.BaseActivity;
import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.common.I;
import com.altatix.remocon.common.Utils;
import com.altatix.remocon.controller.RemoconManager;
import com.altatix.remocon_ch_tablet.R;

public class LearningSTBActivity extends BaseActivity implements
		RemoconManager.OnApiResponseListener {

	/**
	 * Recreated on every resume by initLayout; finishUpdate reads its current item to drive the
	 * page indicator.
	 */
	private ViewPager mPager;
	/**
	 * Small screens get 2 pages (the remote on page 0, numeric keys on page 1); other screens get
	 * 1 page that carries both. getCount returns this value and finishUpdate branches on it.
	 */
	private int mPageCount;
	/**
	 * Counts play/pause learning callbacks. The play button sends play while the count is 0 or 1
	 * and pause from 2 on. It goes back to 0 on a negative response, when page 0 is built, or on
	 * the callback after it reaches 3.
	 */
	private int isPlay = 0;

	
	/**
	 * 액티비티 생성
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires this before setContentView adds content, so the order of these two
		// calls matters.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.learning_pager_activity);


		 // The guide is shown only on creation, while the pager is built in onResume. The dialog
		 // therefore opens over the remote layout and does not reappear when the activity resumes.
		 guide();
		
	}

	/**
	 * 모든 데이터 및 뷰 초기화
	 */
	private void initLayout() {

		// initLayout runs on every onResume, so the title, listeners and pager adapter are set
		// again each time the activity returns to the foreground.
		TextView title = (TextView) findViewById(R.id.txt_main_title);
		title.setText(getString(R.string.learning_settop_box));

		// Opens DeviceMainActivity through the Utils helper. Unlike the done button, it neither
		// saves the option nor calls finish here.
		findViewById(R.id.btn_left).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						Utils.callActivityType2(LearningSTBActivity.this,
								DeviceMainActivity.class);
					}
				});

		// Back and done share one listener that tells them apart by view id.
		findViewById(R.id.btn_back).setOnClickListener(mOnClick);
		findViewById(R.id.btn_done).setOnClickListener(mOnClick);
		
		// Picks the page count before the adapter is created, because getCount reads mPageCount as
		// soon as the adapter is set.
		boolean isSmallScreen = Utils.isSmallScreenSize(this, this);
		if(isSmallScreen) {
			mPageCount = 2;
		}
		else {
			mPageCount = 1;
		}
		mPager = (ViewPager) findViewById(R.id.pager);
		// A fresh adapter means page 0 is instantiated again, which also resets isPlay to 0.
		mPager.setAdapter(new BkPagerAdapter(getApplicationContext()));
		// Made visible on each resume; finishUpdate then hides it again when there is only one
		// page.
		findViewById(R.id.vf_page_indicator).setVisibility(View.VISIBLE);
	}
	private void guide(){
	// The dialog is not cancelable, so only its OK button closes it.
	AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);	    
	alt_bld.setTitle(getString(R.string.guide))
	.setMessage(getString(R.string.learning_explain))
		.setCancelable(false)
	.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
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
		// Rebuilding here rather than in onCreate means a resume resets the pager to fresh pages
		// and the play/pause counter to 0.
		initLayout();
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
	 * Listener callback from the remote manager for each learned key. It shows the first- or
	 * second-pass dialog, then updates the play/pause counter when the key is play or pause.
	 */
	@Override
	public void onLearningReceived(byte device, byte mKeyVal,
			byte learnCounter, boolean isFirstInput) {
		showDialogProgress(device, mKeyVal, learnCounter, isFirstInput);
		// Worked trace from 0: play learned (first pass) takes the count to 1. The second pass at
		// 1 swaps the button image and takes it to 2, so the next press sends pause. Pause first
		// pass goes to 3, and the second pass at 3 resets it to 0.
		if (mKeyVal == UI.EAR_DCODE_STB_PLAY || mKeyVal == UI.EAR_DCODE_STB_PAUSE)
		{
			// The play button sits inside a pager page attached to the activity's view tree, so
			// the activity-level findViewById can reach it.
			if (isPlay  == 1)
				((Button) findViewById(R.id.remote_play))
				.setBackgroundResource(R.drawable.remote_pause_disable);
			else if (isPlay  >= 3)
			{
				// Returning here skips the increment, so the counter cycles 0 to 3 and back to 0
				// instead of growing.
				isPlay = 0;	
				return;
			}
			
			isPlay++;
		}
	}

	@Override
	public void onResponseReceived(boolean isAck) {
		// A negative acknowledgement restarts the cycle, so the next play press sends play again.
		if (!isAck) {
			isPlay = 0;
		}
	}

	/**
	 * Maps each channel, navigation, volume and menu button id to its device code, key value and
	 * learning index, then hands them to send. Ids with no case do nothing.
	 */
	class ChannelHandler implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.remote_chup:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_CHUP, (byte) UI.EAR_IDX_STB_CH_UP);
				break;
			case R.id.remote_chdown:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_CHDOWN, (byte) UI.EAR_IDX_STB_CH_DOWN);
				break;
			case R.id.remote_up:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_UP, (byte) UI.EAR_IDX_STB_UP);
				break;
			case R.id.remote_left:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_LEFT, (byte) UI.EAR_IDX_STB_LEFT);
				break;
			case R.id.remote_ok:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_OK, (byte) UI.EAR_IDX_STB_OK);
				break;
			case R.id.remote_right:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_RIGHT, (byte) UI.EAR_IDX_STB_RIGHT);
				break;
			case R.id.remote_down:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_DOWN, (byte) UI.EAR_IDX_STB_DOWN);
				break;
			case R.id.remote_volup:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_VOLUP, (byte) UI.EAR_IDX_STB_VOL_UP);
				break;
			case R.id.remote_voldown:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_VOLDOWN, (byte) UI.EAR_IDX_STB_VOL_DOWN);
				break;
			case R.id.remote_mute:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_MUTE, (byte) UI.EAR_IDX_STB_MUTE);
				break;
			case R.id.remote_power:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_POWER, (byte) UI.EAR_IDX_STB_POWER);
				break;
			case R.id.remote_menu:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_MENU, (byte) UI.EAR_IDX_STB_MENU);
				break;
			case R.id.remote_info:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_INFO, (byte) UI.EAR_IDX_STB_INFO);
				break;
			case R.id.remote_guide:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_GUIDE, (byte) UI.EAR_IDX_STB_GUIDE);
				break;

			case R.id.remote_day_left:
				// These two keys pass literal key and index bytes instead of named UI constants.
				send(v, UI.EAR_UI_DEVICE_STB, (byte) 0x16, (byte) 0x12);
				break;
			case R.id.remote_day_right:
				send(v, UI.EAR_UI_DEVICE_STB, (byte) 0x17, (byte) 0x13);
				break;
			case R.id.remote_page_plus:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_PAGE1, (byte) UI.EAR_IDX_STB_PAGE_PLUS);
				break;
			case R.id.remote_page_minus:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_PAGE2, (byte) UI.EAR_IDX_STB_PAGE_MINUS);
				break;
			case R.id.remote_exit:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_EXIT, (byte) UI.EAR_IDX_STB_EXIT);
				break;

			}
		}
	}

	/**
	 * Handles the transport and colour keys on page 0. The play button is the only one whose key
	 * depends on shared state.
	 */
	class NaviHandler implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.remote_stop:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_STOP, (byte) UI.EAR_IDX_STB_STOP);
				break;
			case R.id.remote_rew:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_REWIND, (byte) UI.EAR_IDX_STB_REWIND);
				break;
			case R.id.remote_play:
				// With the count at 0 or 1 the button learns play and shows the selected play
				// image; at 2 or more it learns pause and shows the pause image.
				if(isPlay  <= 1) {					
					send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_PLAY, (byte) UI.EAR_IDX_STB_PLAY);
					v.setBackgroundResource(R.drawable.remote_dvd_play_select);
				}
				else {
					send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_PAUSE, (byte) UI.EAR_IDX_STB_PAUSE);
					v.setBackgroundResource(R.drawable.remote_pause);
				}

				break;
			case R.id.remote_ff:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_FWD, (byte) UI.EAR_IDX_STB_FF);
				break;
			case R.id.remote_rec:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_REC, (byte) UI.EAR_IDX_STB_REC);
				break;

			case R.id.remote_replay:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_REPLAY, (byte) UI.EAR_IDX_STB_REPLAY);
				break;
			case R.id.remote_list:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_LIST, (byte) UI.EAR_IDX_STB_LIST);
				break;
			case R.id.remote_live:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_LIVE, (byte) UI.EAR_IDX_STB_LIVE);
				break;
			case R.id.remote_a:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_A, (byte) UI.EAR_IDX_STB_KEY_A);
				break;
			case R.id.remote_b:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_B, (byte) UI.EAR_IDX_STB_KEY_B);
				break;
			case R.id.remote_c:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_C, (byte) UI.EAR_IDX_STB_KEY_C);
				break;
			case R.id.remote_d:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_D, (byte) UI.EAR_IDX_STB_KEY_D);
				break;

			}
		}
	}

	/**
	 * 뒤로/완료 버튼 핸들러
	 */
	private View.OnClickListener mOnClick = new View.OnClickListener() {

		// Back only finishes the activity. Done first saves the option through the inherited
		// config, then opens the main device screen and finishes.
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_back:

				finish();
				break;

			case R.id.btn_done:

				// mConfig comes from BaseActivity; the save happens before leaving so the main
				// screen starts after it.
				mConfig.setOptionSaved();
				Utils.callActivityType2(LearningSTBActivity.this,
						com.altatix.remocon.DeviceMainActivity.class);
				finish();

				break;

			}
		}
	};

	/**
	 * Numeric and channel keys. They are bound on page 0 for larger screens and on page 1 for
	 * small screens, so the same handler serves both layouts.
	 */
	class KeyHandler implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_num_1:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_KEY1, (byte) UI.EAR_IDX_STB_KEY_1);
				break;
			case R.id.btn_num_2:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_KEY2, (byte) UI.EAR_IDX_STB_KEY_2);
				break;
			case R.id.btn_num_3:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_KEY3, (byte) UI.EAR_IDX_STB_KEY_3);
				break;
			case R.id.btn_num_4:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_KEY4, (byte) UI.EAR_IDX_STB_KEY_4);
				break;
			case R.id.btn_num_5:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_KEY5, (byte) UI.EAR_IDX_STB_KEY_5);
				break;
			case R.id.btn_num_6:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_KEY6, (byte) UI.EAR_IDX_STB_KEY_6);
				break;
			case R.id.btn_num_7:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_KEY7, (byte) UI.EAR_IDX_STB_KEY_7);
				break;
			case R.id.btn_num_8:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_KEY8, (byte) UI.EAR_IDX_STB_KEY_8);
				break;
			case R.id.btn_num_9:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_KEY9, (byte) UI.EAR_IDX_STB_KEY_9);
				break;
			case R.id.btn_plus_100:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_KEY100, (byte) UI.EAR_IDX_STB_KEY_100);
				break;
			case R.id.btn_num_0:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_KEY0, (byte) UI.EAR_IDX_STB_KEY_0);
				break;
			case R.id.btn_last_ch:
				send(v, UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_LASTCH, (byte) UI.EAR_IDX_STB_LAST_CH);
				break;
			}
		}
	}

	// 학습 데이터 송신용 함수
	private void send(final View v, final byte ucDevice, final byte ucKeyVal,
			final byte ucLearnCounter) {

		// Handler() binds to the calling thread's looper. Clicks arrive on the main thread, so the
		// posted work runs there on a later loop pass, after the click handler returns.
		Handler handler = new Handler();

		handler.post(new Runnable() {
			@Override
			public void run() {
				// The button is marked selected even when no manager instance exists, in which
				// case nothing is sent.
				v.setSelected(true);
				if (I.R.getRemoconManagerInstance() != null) {
					// The true flag marks a first input. The second pass is sent from the dialog
					// in showDialogProgress with false and the same device, key and counter.
					I.R.getRemoconManagerInstance().sendLearningDevice(
							ucDevice, ucKeyVal, ucLearnCounter, true,
							LearningSTBActivity.this);
				}
			}
		});
	}

	/**
	 * Builds a non-cancelable dialog whose wording and OK action depend on which pass was just
	 * learned. It captures the received device, key and counter so the second pass can repeat them
	 * exactly.
	 */
	private void showDialogProgress(final byte device, final byte mKeyVal,
			final byte learnCounter, boolean isFirstInput) {

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);

		// After the first pass, OK triggers the second learning request before closing. Without
		// it, the key would only ever receive its first input.
		if (isFirstInput) {
			alt_bld.setMessage(getString(R.string.First_learning_is_done))
					.setCancelable(false)
					.setPositiveButton(getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// 2번 Send

									if (I.R.getRemoconManagerInstance() != null) {
										I.R.getRemoconManagerInstance()
												.sendLearningDevice(device,
														mKeyVal, learnCounter,
														false,
														LearningSTBActivity.this);
									}

									dialog.dismiss();
								}
							});
		} else {
			// After the second pass, OK only closes the dialog; no further request is sent.
			alt_bld.setMessage(getString(R.string.Second_learning_is_done))
					.setCancelable(false)
					.setPositiveButton(getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.dismiss();
								}
							});
		}
		AlertDialog alert = alt_bld.create();
		alert.show();
	}

	/**
	 * Supplies the pager pages by inflating a layout per position and wiring its buttons to the
	 * three click handlers. It also keeps the page indicator in step after each update.
	 */
	private class BkPagerAdapter extends PagerAdapter {
		private LayoutInflater mInflater;

		public BkPagerAdapter(Context con) {
			mInflater = LayoutInflater.from(con);
		}

		@Override
		public int getCount() {
			// Reads the activity field, so it reflects the count chosen in initLayout before this
			// adapter was set.
			return mPageCount;
		}

		@Override
		public void startUpdate(View container) {

		}

		/**
		 * Position 0 is the full remote layout and position 1 the numeric key layout. Position 1
		 * is only requested when mPageCount is 2.
		 */
		@Override
		public Object instantiateItem(View pager, int position) {

			View view = null;
			switch (position) {
			case 0:
				view = mInflater.inflate(R.layout.learning_settopbox_activity,
						null);

				view.findViewById(R.id.remote_info).setOnClickListener(
						new ChannelHandler());
				view.findViewById(R.id.remote_power).setOnClickListener(
						new ChannelHandler());
				view.findViewById(R.id.remote_guide).setOnClickListener(
						new ChannelHandler());
				view.findViewById(R.id.remote_up).setOnClickListener(
						new ChannelHandler());
				view.findViewById(R.id.remote_down).setOnClickListener(
						new ChannelHandler());
				view.findViewById(R.id.remote_right).setOnClickListener(
						new ChannelHandler());
				view.findViewById(R.id.remote_left).setOnClickListener(
						new ChannelHandler());
				view.findViewById(R.id.remote_ok).setOnClickListener(
						new ChannelHandler());

				view.findViewById(R.id.remote_day_left).setOnClickListener(
						new ChannelHandler());
				view.findViewById(R.id.remote_day_right).setOnClickListener(
						new ChannelHandler());
				view.findViewById(R.id.remote_page_plus).setOnClickListener(
						new ChannelHandler());
				view.findViewById(R.id.remote_page_minus).setOnClickListener(
						new ChannelHandler());

				view.findViewById(R.id.remote_mute).setOnClickListener(
						new ChannelHandler());
				view.findViewById(R.id.remote_exit).setOnClickListener(
						new ChannelHandler());
				view.findViewById(R.id.remote_menu).setOnClickListener(
						new ChannelHandler());
				view.findViewById(R.id.remote_volup).setOnClickListener(
						new ChannelHandler());
				view.findViewById(R.id.remote_voldown).setOnClickListener(
						new ChannelHandler());
				view.findViewById(R.id.remote_chup).setOnClickListener(
						new ChannelHandler());
				view.findViewById(R.id.remote_chdown).setOnClickListener(
						new ChannelHandler());

				view.findViewById(R.id.remote_replay).setOnClickListener(
						new NaviHandler());
				view.findViewById(R.id.remote_list).setOnClickListener(
						new NaviHandler());
				view.findViewById(R.id.remote_live).setOnClickListener(
						new NaviHandler());
				view.findViewById(R.id.remote_stop).setOnClickListener(
						new NaviHandler());
				view.findViewById(R.id.remote_rew).setOnClickListener(
						new NaviHandler());
				view.findViewById(R.id.remote_play).setOnClickListener(
						new NaviHandler());
				view.findViewById(R.id.remote_ff).setOnClickListener(
						new NaviHandler());
				view.findViewById(R.id.remote_rec).setOnClickListener(
						new NaviHandler());

				view.findViewById(R.id.remote_a).setOnClickListener(
						new NaviHandler());
				view.findViewById(R.id.remote_b).setOnClickListener(
						new NaviHandler());
				view.findViewById(R.id.remote_c).setOnClickListener(
						new NaviHandler());
				view.findViewById(R.id.remote_d).setOnClickListener(
						new NaviHandler());
				
				
				// Each time page 0 is inflated, its play button starts in the play state, so the
				// counter restarts to match.
				isPlay = 0;

				// On small screens the numeric keys live on page 1 and are bound there instead, so
				// they are only bound here on larger screens.
				boolean isSmallScreen = Utils.isSmallScreenSize(LearningSTBActivity.this,
						LearningSTBActivity.this);
				if(!isSmallScreen) {
				view.findViewById(R.id.btn_num_1).setOnClickListener(
						new KeyHandler());
				view.findViewById(R.id.btn_num_2).setOnClickListener(
						new KeyHandler());
				view.findViewById(R.id.btn_num_3).setOnClickListener(
						new KeyHandler());
				view.findViewById(R.id.btn_num_4).setOnClickListener(
						new KeyHandler());
				view.findViewById(R.id.btn_num_5).setOnClickListener(
						new KeyHandler());
				view.findViewById(R.id.btn_num_6).setOnClickListener(
						new KeyHandler());
				view.findViewById(R.id.btn_num_7).setOnClickListener(
						new KeyHandler());
				view.findViewById(R.id.btn_num_8).setOnClickListener(
						new KeyHandler());
				view.findViewById(R.id.btn_num_9).setOnClickListener(
						new KeyHandler());
				view.findViewById(R.id.btn_num_0).setOnClickListener(
						new KeyHandler());

				view.findViewById(R.id.btn_plus_100).setOnClickListener(
						new KeyHandler());

				view.findViewById(R.id.btn_last_ch).setOnClickListener(
						new KeyHandler());
				}

				break;

			// Only reached on small screens, where getCount returns 2.
			case 1: // 페이지 2: 숫자 버튼

				view = mInflater
						.inflate(
								R.layout.learning_settopbox_key_activity,
								null);

				view.findViewById(R.id.btn_num_1).setOnClickListener(
						new KeyHandler());
				view.findViewById(R.id.btn_num_2).setOnClickListener(
						new KeyHandler());
				view.findViewById(R.id.btn_num_3).setOnClickListener(
						new KeyHandler());
				view.findViewById(R.id.btn_num_4).setOnClickListener(
						new KeyHandler());
				view.findViewById(R.id.btn_num_5).setOnClickListener(
						new KeyHandler());
				view.findViewById(R.id.btn_num_6).setOnClickListener(
						new KeyHandler());
				view.findViewById(R.id.btn_num_7).setOnClickListener(
						new KeyHandler());
				view.findViewById(R.id.btn_num_8).setOnClickListener(
						new KeyHandler());
				view.findViewById(R.id.btn_num_9).setOnClickListener(
						new KeyHandler());
				view.findViewById(R.id.btn_num_0).setOnClickListener(
						new KeyHandler());

				view.findViewById(R.id.btn_plus_100).setOnClickListener(
						new KeyHandler());

				view.findViewById(R.id.btn_last_ch).setOnClickListener(
						new KeyHandler());
			}
			((ViewPager) pager).addView(view, 0);
			// The page view is added to the pager at index 0 and returned as its key object, which
			// isViewFromObject compares by identity.
			return view;
		}

		@Override
		public void destroyItem(View pager, int position, Object view) {
			((ViewPager) pager).removeView((View) view);
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// Keys are the page views themselves, so reference equality identifies a page.
			return view == obj;
		}

		@Override
		public void finishUpdate(View container) {
			// Runs after each pager update. With one page on page 0 the indicator is hidden. With
			// two pages it shows child 0 or 1 to match the current page.
			ViewFlipper vf = (ViewFlipper) findViewById(R.id.vf_page_indicator);
			switch (mPager.getCurrentItem()) {
			case 0:
				if (mPageCount == 1) {
					vf.setVisibility(View.GONE);
				} else if (mPageCount == 2) {
					vf.setDisplayedChild(0);
				}
				break;
			case 1:
				vf.setDisplayedChild(1);
				break;
			}
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			// No adapter state is saved, and restoreState ignores its input, so pages are always
			// rebuilt from scratch.
			return null;
		}
	}

}
