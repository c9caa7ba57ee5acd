/*
 * Builds the set-top-box remote screen and turns each tap into a command sent through the
 * RemoconManager instance returned by I.R. The screen is a ViewPager of one to three pages: fixed
 * remote keys, a number pad, and a page of user-placed shortcut buttons. The constructor reads the
 * saved shortcut list from Preference and picks the page count from that list and the screen size.
 * It then installs BkPagerAdapter, which inflates each page on demand and keeps a page indicator
 * in step. Fixed keys go to three listener classes that send STB protocol codes with
 * sendProtocoCode, while shortcut buttons share mOnAddButton, which sends one-byte codes with
 * sendAddButtonCode. Every send is skipped when the manager instance is null, so taps then do
 * nothing.
 */
package com.altatix.remocon.device;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.altatix.protocol.UI;
import com.altatix.remocon.common.I;
import com.altatix.remocon.common.Preference;
import com.altatix.remocon.common.Utils;
import com.altatix.remocon.controller.RemoconManager;
import com.altatix.remocon_ch_tablet.R;

/**
 * Implements the manager's response listener, yet both callbacks below are empty, so no tap on
 * this screen waits for or reacts to an acknowledgement or learning result.
 */
public class STB implements RemoconManager.OnApiResponseListener {
	/**
	 * Used to inflate page layouts, to create shortcut Buttons and for the small-screen check.
	 */
	private Context mContext;
	/**
	 * Gives the findViewById lookups for the pager and the indicator, resource strings, and the
	 * application context for Preference. Its content view must already contain area_pager and
	 * vf_page_indicator when the constructor runs, because initLayout uses both at once.
	 */
	private Activity mActivity;
	private ViewPager mPager;
	/**
	 * Set once in initLayout and read by getCount and finishUpdate; initLayout only ever produces
	 * 1, 2 or 3.
	 */
	private int mPageCount;
	/**
	 * Preference singleton that holds the saved shortcut lists (item ids, x and y per device) and
	 * the play flags that NaviHandler and the DVD group read.
	 */
	private Preference mConfig = null;
	/**
	 * Null until initLayoutAddButton runs. mOnAddButton compares it with device-name strings, and
	 * the buttons using that listener are only created inside initLayoutAddButton after this field
	 * is set.
	 */
	private String device_type;
	
	/**
	 * Builds the whole pager at once, so create this object only after the activity's layout has
	 * been set.
	 */
	public STB(Context ctx, Activity activity) {
		mContext = ctx;
		mActivity = activity;
		mConfig = Preference.getInstance(mActivity.getApplicationContext());
		initLayout();
	}

	private void initLayout() {
		// instantiateItem repeats this check, and both results must agree or the page contents
		// will not match mPageCount.
		boolean isSmallScreen = Utils.isSmallScreenSize(mContext, mActivity);
		// A non-empty saved STB shortcut list is what adds the extra shortcut page; null and an
		// empty string are treated alike.
		String addButton = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.item.key");
		
		// 단말기 크기에 따라 지원하는 페이지 개수를 설정함.
		if(addButton == null || addButton.length() <= 0) {
			// No saved shortcuts: a small screen gets 2 pages (keys, then number pad), a large
			// screen gets 1, because the pad fits on its main page.
			mPageCount = isSmallScreen ? 2 : 1;
		} else {
			// With shortcuts, one page is appended: a small screen has 3 (keys, pad, shortcuts), a
			// large screen has 2 (keys, shortcuts).
			mPageCount = isSmallScreen ? 3 : 2;
		}
		
		// 키패드 버튼과 저장버튼을 보여줬다가 안보여줬다가 한다.
		mPager = (ViewPager)mActivity.findViewById(R.id.area_pager);
		// The adapter's getCount reads mPageCount, so the count must be decided before this line.
		mPager.setAdapter(new BkPagerAdapter(mContext));
		
		// Shown here unconditionally; finishUpdate hides it again when there is only one page.
		mActivity.findViewById(R.id.vf_page_indicator).setVisibility(View.VISIBLE);
	}

	/**
	 * Acknowledgements from the manager are ignored by this screen.
	 */
	public void onResponseReceived(boolean isAck) { }
	
	/**
	 * Learning results are not used here.
	 */
	public void onLearningReceived(byte device, byte mKeyVal, byte learnCounter, boolean isFirstInput) {}

	/**
	 * Builds page views when the pager asks for them and removes them in destroyItem. Nothing is
	 * cached, so listeners and backgrounds are set again each time a page is recreated.
	 */
	private class BkPagerAdapter extends PagerAdapter {
		private LayoutInflater mInflater;

		/**
		 * Inflater comes from the context passed in, which is mContext from the outer class.
		 */
		public BkPagerAdapter(Context con) {
			mInflater = LayoutInflater.from(con);
		}

		/**
		 * Fixed at construction; new saved shortcuts change the count only when a new STB is made.
		 */
		public int getCount() {
			return mPageCount;
		}

		/**
		 * Uses the View-based PagerAdapter callbacks. Position 0 is always the main keys. Position
		 * 1 is the number pad on small screens or the shortcut page on large ones. Position 2
		 * exists only on small screens with shortcuts.
		 */
		public Object instantiateItem(View pager, int position) {
			View view = null;
			// Must match the value initLayout used, so the layout picked for page 1 agrees with
			// the page count.
			boolean isSmallScreen = Utils.isSmallScreenSize(mContext, mActivity);
			
			switch (position) {
			case 0:
				// 기본형 디바이스 화면
				view = mInflater.inflate(R.layout.settopbox_activity, null);
				// Each key gets its own ChannelHandler; the handler keeps no state and tells keys
				// apart only by view id.
				view.findViewById(R.id.remote_info).setOnClickListener(new ChannelHandler());  //info
				view.findViewById(R.id.remote_power).setOnClickListener(new ChannelHandler());  //power
				view.findViewById(R.id.remote_guide).setOnClickListener(new ChannelHandler());  //guide
				view.findViewById(R.id.remote_up).setOnClickListener(new ChannelHandler());  //up
				view.findViewById(R.id.remote_down).setOnClickListener(new ChannelHandler());  //down
				view.findViewById(R.id.remote_right).setOnClickListener(new ChannelHandler());  //right
				view.findViewById(R.id.remote_left).setOnClickListener(new ChannelHandler());  //left
				view.findViewById(R.id.remote_ok).setOnClickListener(new ChannelHandler());  //ok
				view.findViewById(R.id.remote_day_left).setOnClickListener(new ChannelHandler());  //day left
				view.findViewById(R.id.remote_day_right).setOnClickListener(new ChannelHandler());  //day right
				view.findViewById(R.id.remote_page_plus).setOnClickListener(new ChannelHandler());  //page +
				view.findViewById(R.id.remote_page_minus).setOnClickListener(new ChannelHandler());  //page -
				view.findViewById(R.id.remote_mute).setOnClickListener(new ChannelHandler());  //mute
				view.findViewById(R.id.remote_exit).setOnClickListener(new ChannelHandler());  //exit
				view.findViewById(R.id.remote_menu).setOnClickListener(new ChannelHandler());  //menu
				view.findViewById(R.id.remote_volup).setOnClickListener(new ChannelHandler());  //vol +
				view.findViewById(R.id.remote_voldown).setOnClickListener(new ChannelHandler());  //vol -
				view.findViewById(R.id.remote_chup).setOnClickListener(new ChannelHandler());  //channel +
				view.findViewById(R.id.remote_chdown).setOnClickListener(new ChannelHandler());  //channel -
				
				// Transport and colour keys go to NaviHandler, which also owns the play/pause
				// toggle.
				view.findViewById(R.id.remote_replay).setOnClickListener(new NaviHandler());
				view.findViewById(R.id.remote_list).setOnClickListener(new NaviHandler());
				view.findViewById(R.id.remote_live).setOnClickListener(new NaviHandler());
				view.findViewById(R.id.remote_stop).setOnClickListener(new NaviHandler());
				view.findViewById(R.id.remote_rew).setOnClickListener(new NaviHandler());
				view.findViewById(R.id.remote_play).setOnClickListener(new NaviHandler());
				view.findViewById(R.id.remote_ff).setOnClickListener(new NaviHandler());
				view.findViewById(R.id.remote_rec).setOnClickListener(new NaviHandler());
				view.findViewById(R.id.remote_a).setOnClickListener(new NaviHandler());
				view.findViewById(R.id.remote_b).setOnClickListener(new NaviHandler());
				view.findViewById(R.id.remote_c).setOnClickListener(new NaviHandler());
				view.findViewById(R.id.remote_d).setOnClickListener(new NaviHandler());
				
				// On large screens the number pad is part of settopbox_activity, so its keys are
				// wired here and no separate pad page exists.
				if(!isSmallScreen) {
					view.findViewById(R.id.btn_num_1).setOnClickListener(new KeyHandler());
					view.findViewById(R.id.btn_num_2).setOnClickListener(new KeyHandler());
					view.findViewById(R.id.btn_num_3).setOnClickListener(new KeyHandler());
					view.findViewById(R.id.btn_num_4).setOnClickListener(new KeyHandler());
					view.findViewById(R.id.btn_num_5).setOnClickListener(new KeyHandler());
					view.findViewById(R.id.btn_num_6).setOnClickListener(new KeyHandler());
					view.findViewById(R.id.btn_num_7).setOnClickListener(new KeyHandler());
					view.findViewById(R.id.btn_num_8).setOnClickListener(new KeyHandler());
					view.findViewById(R.id.btn_num_9).setOnClickListener(new KeyHandler());
					view.findViewById(R.id.btn_num_0).setOnClickListener(new KeyHandler());
					view.findViewById(R.id.btn_plus_100).setOnClickListener(new KeyHandler());
					view.findViewById(R.id.btn_last_ch).setOnClickListener(new KeyHandler());
				}
				break;
			// Page 1 is only requested when mPageCount is at least 2.
			case 1:
				// 작은 화면은 숫자 패드 뷰, 큰 화면은 저장 버튼 뷰.
				if(isSmallScreen) {
					// Same twelve keys as the large-screen main page, now inflated on their own
					// layout.
					view = mInflater.inflate(R.layout.settopbox_key_activity, null);
					view.findViewById(R.id.btn_num_1).setOnClickListener(new KeyHandler());
					view.findViewById(R.id.btn_num_2).setOnClickListener(new KeyHandler());
					view.findViewById(R.id.btn_num_3).setOnClickListener(new KeyHandler());
					view.findViewById(R.id.btn_num_4).setOnClickListener(new KeyHandler());
					view.findViewById(R.id.btn_num_5).setOnClickListener(new KeyHandler());
					view.findViewById(R.id.btn_num_6).setOnClickListener(new KeyHandler());
					view.findViewById(R.id.btn_num_7).setOnClickListener(new KeyHandler());
					view.findViewById(R.id.btn_num_8).setOnClickListener(new KeyHandler());
					view.findViewById(R.id.btn_num_9).setOnClickListener(new KeyHandler());
					view.findViewById(R.id.btn_num_0).setOnClickListener(new KeyHandler());
					view.findViewById(R.id.btn_plus_100).setOnClickListener(new KeyHandler());
					view.findViewById(R.id.btn_last_ch).setOnClickListener(new KeyHandler());
				} else {
					// Large screens with shortcuts show them as the second and last page.
					view = mInflater.inflate(R.layout.save_button_device_activity, null);
					initLayoutAddButton(view);
				}
				break;
			// Reached only with mPageCount 3, which happens only on small screens with saved
			// shortcuts.
			case 2:
				// 저장 버튼이 있는 뷰
				view = mInflater.inflate(R.layout.save_button_device_activity, null);
				initLayoutAddButton(view);
				break;				
			default:
				break;
			}

			((ViewPager) pager).addView(view, 0);
			// Returning the view itself as the page key is what lets isViewFromObject compare by
			// identity.
			return view;
		}

		/**
		 * Removes the page view; its listeners go with it and are rebuilt by the next
		 * instantiateItem for that position.
		 */
		public void destroyItem(View pager, int pageIndex, Object view) {
			((ViewPager) pager).removeView((View) view);
		}

		/**
		 * True only for the object instantiateItem returned, which is the page view.
		 */
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		public void startUpdate(View container) {
		}

		/**
		 * The indicator flipper keeps separate images for each layout: children 0–1 for two pages
		 * and 2–4 for three. For example, three pages showing page 1 selects child 3, while two
		 * pages showing page 1 selects child 1.
		 */
		public void finishUpdate(View container) {
			// 인디케이터 업데이트..
			ViewFlipper vf = (ViewFlipper) mActivity.findViewById(R.id.vf_page_indicator);
			switch(mPager.getCurrentItem()) {
			// A single page hides the indicator instead of switching its image.
			case 0:
				if(mPageCount == 1) {
					vf.setVisibility(View.GONE);
				} else if(mPageCount == 2) {
					vf.setDisplayedChild(0);
				} else if(mPageCount == 3) {
					vf.setDisplayedChild(2);
				}
				break;
			case 1:
				if(mPageCount == 2) {
					vf.setDisplayedChild(1);
				} else if(mPageCount == 3) {
					vf.setDisplayedChild(3);
				}
				break;
			// Page 2 exists only when there are three pages, so child 4 needs no count check.
			case 2:
				vf.setDisplayedChild(4);
				break;
			}
		}

		/**
		 * Pager state is not kept: saveState returns null and this does nothing, so pages are
		 * rebuilt from mPageCount and the preferences.
		 */
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		public Parcelable saveState() {
			return null;
		}
	}
	
	/**
	 * Shared by every shortcut button addView creates. It first maps device_type to a device byte,
	 * then picks a code from the button's id. That id is the drawable resource id from the saved
	 * list, not a layout view id.
	 */
	private View.OnClickListener mOnAddButton = new View.OnClickListener() {
		
		public void onClick(View v) {
			// Stays 0 when device_type matches none of the four device names.
			byte device_id = 0;
			// initLayoutAddButton sets device_type to the settop_box string, so this first branch
			// is the one taken for buttons built by this class.
			if(device_type.equals(mActivity.getString(R.string.settop_box))) {
				device_id = UI.EAR_UI_DEVICE_STB;
			} else if(device_type.equals(mActivity.getString(R.string.tv))) {
				device_id = UI.EAR_UI_DEVICE_TV;
			} else if(device_type.equals(mActivity.getString(R.string.dvd))) {
				device_id = UI.EAR_UI_DEVICE_DVD;
			} else if(device_type.equals(mActivity.getString(R.string.aircon))) {
				device_id = UI.EAR_UI_DEVICE_AIRCON;
			}
			
			// The cases are R.drawable ids, because addView passed the saved drawable id to setId.
			switch(v.getId()) {
			case R.drawable.remote_info:  // info
				Log.d("xxxx", "remote_info" );
				if(I.R.getRemoconManagerInstance() != null) {
					// Each case logs, then sends the device byte with a fixed one-byte code; info
					// sends 0x0C.
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x0C);
				}
				// 리모콘 단축버튼 
				// info
				break;
			case R.drawable.remote_power:  // power
				Log.d("xxxx", "remote_power" );
				// power
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x01);
				}
				break;
			case R.drawable.remote_guide:  // guide
				Log.d("xxxx", "remote_guide" );
				// guide
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x0D);
				}
				break;
			case R.drawable.remote_day_left:  // day left
				Log.d("xxxx", "remote_day_left" );
				// day left
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x16);
				}
				break;
			case R.drawable.remote_day_right:  // day right
				Log.d("xxxx", "remote_day_right" );
				// day right
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x17);
				}
				break;
			case R.drawable.remote_page_plus:  // page +
				Log.d("xxxx", "remote_page_plus" );
				// page +
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x14);
				}
				break;
			case R.drawable.remote_page_minus:  // page -
				Log.d("xxxx", "remote_page_minus" );
				// page -
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x15);
				}
				break;
			case R.drawable.remote_mute:  // mute
				Log.d("xxxx", "remote_mute" );
				// mute
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x0A);
				}
				break;
			case R.drawable.remote_exit:  // exit
				Log.d("xxxx", "remote_exit" );
				// exit
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x0E);
				}
				break;
			case R.drawable.remote_menu:  // menu
				Log.d("xxxx", "remote_menu" );
				// menu
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x0B);
				}
				break;
			case R.drawable.btn_lastch:  // last channel
				Log.d("xxxx", "btn_lastch" );
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x27);
				}
				break;
			case R.drawable.btn_plus100:		// +100	
				Log.d("xxxx", "btn_plus100" );
				// +100
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x26);
				}
				break;
			// Number keys 1 to 9 use consecutive codes 0x1C to 0x24, so num 5 sends 0x1C + 4 =
			// 0x20, and btn_num10 follows at 0x25.
			case R.drawable.btn_num01:  // num 1
				Log.d("xxxx", "remote_num1" );
				// num 1
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x1C);
				}
				break;
			case R.drawable.btn_num02:  // num 2
				Log.d("xxxx", "remote_num2" );
				// num 2
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x1D);
				}
				break;
			case R.drawable.btn_num03:  // num 3
				Log.d("xxxx", "remote_num3" );
				// num 3
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x1E);
				}
				break;
			case R.drawable.btn_num04:  // num 4
				Log.d("xxxx", "remote_num4" );
				// num 4
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x1F);
				}
				break;
			case R.drawable.btn_num05:  // num 5
				Log.d("xxxx", "remote_num5" );
				// num 5
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x20);
				}
				break;
			case R.drawable.btn_num06:  // num 6
				Log.d("xxxx", "remote_num6" );
				// num 6
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x21);
				}
				break;
			case R.drawable.btn_num07:  // num 7
				Log.d("xxxx", "remote_num7" );
				// num 7
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x22);
				}
				break;
			case R.drawable.btn_num08:  // num 8
				Log.d("xxxx", "remote_num8" );
				// num 8
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x23);
				}
				break;
			case R.drawable.btn_num09:  // num 9
				Log.d("xxxx", "remote_num9" );
				// num 9
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x24);
				}
				break;
			case R.drawable.btn_num10:  // num 10
				Log.d("xxxx", "btn_num10" );
				// num 10
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x25);
				}
				break;
			// Replay, list and live use the consecutive codes 0x28 to 0x2A, and a to d use 0x18 to
			// 0x1B.
			case R.drawable.remote_replay:  // replay 
				Log.d("xxxx", "remote_replay" );
				// replay 
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x28);
				}
				break;
			case R.drawable.remote_list: 
				Log.d("xxxx", "remote_list" );	// list
				// list
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x29);
				}
				break;
			case R.drawable.remote_live:  // live
				Log.d("xxxx", "remote_live" );
				// live
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x2A);
				}
				break;
			case R.drawable.remote_a:  // a
				Log.d("xxxx", "remote_a" );
				// a
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x18);
				}
				break;
			case R.drawable.remote_b:  // b
				Log.d("xxxx", "remote_b" );
				// b
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x19);
				}
				break;
			case R.drawable.remote_c:  // c
				Log.d("xxxx", "remote_c" );
				// c
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x1A);
				}
				break;
			case R.drawable.remote_d:  // d
				Log.d("xxxx", "remote_d" );
				// d
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendAddButtonCode(device_id, (byte)0x1B);
				}
				break;
			}
		}
	};
	
	/**
	 * Enabled drawable ids for every shortcut kind. It is index-aligned with mDeviceDisable, so
	 * both arrays must keep the same order and length. The last four entries are groups, placed as
	 * whole inflated layouts rather than single buttons.
	 */
	private Integer[] mDevice = {
			R.drawable.remote_info, // info
			R.drawable.remote_power, // power
			R.drawable.remote_guide, // guide
			R.drawable.remote_day_left, // day left
			R.drawable.remote_day_right, // day right
			R.drawable.remote_page_plus, // page +
			R.drawable.remote_page_minus, // page -
			R.drawable.remote_mute, // mute
			R.drawable.remote_exit, // exit
			R.drawable.remote_menu, // menu
			R.drawable.btn_num01, // num 1
			R.drawable.btn_num02, // num 2
			R.drawable.btn_num03, // num 3
			R.drawable.btn_num04, // num 4
			R.drawable.btn_num05, // num 5
			R.drawable.btn_num06, // num 6
			R.drawable.btn_num07, // num 7
			R.drawable.btn_num08, // num 8
			R.drawable.btn_num09, // num 9
			R.drawable.btn_num10, // num 10
			R.drawable.btn_plus100, // +100
			R.drawable.btn_lastch,  //last channel
			R.drawable.remote_replay, // replay
			R.drawable.remote_list, // list
			R.drawable.remote_live, // live
			R.drawable.remote_a, // a
			R.drawable.remote_b, // b
			R.drawable.remote_c, // c
			R.drawable.remote_d, // d
			R.drawable.ad_settop_navi,
			R.drawable.ad_vol,
			R.drawable.ad_ch,
			R.drawable.ad_dvd_navi
	};
	
	/**
	 * Entry j is the disabled variant of mDevice[j]; addView uses it only to choose the matching
	 * select background.
	 */
	private Integer[] mDeviceDisable = {
			R.drawable.remote_info_disable, // info
			R.drawable.remote_power_disable, // power
			R.drawable.remote_guide_disable, // guide
			R.drawable.remote_day_left_disable, // day left
			R.drawable.remote_day_right_disable, // day right
			R.drawable.remote_page_plus_disable, // page +
			R.drawable.remote_page_minus_disable, // page -
			R.drawable.remote_mute_disable, // mute
			R.drawable.remote_exit_disable, // exit
			R.drawable.remote_menu_disable, // menu
			R.drawable.btn_num01_disable, // num 1
			R.drawable.btn_num02_disable, // num 2
			R.drawable.btn_num03_disable, // num 3
			R.drawable.btn_num04_disable, // num 4
			R.drawable.btn_num05_disable, // num 5
			R.drawable.btn_num06_disable, // num 6
			R.drawable.btn_num07_disable, // num 7
			R.drawable.btn_num08_disable, // num 8
			R.drawable.btn_num09_disable, // num 9
			R.drawable.btn_num10_disable, // num 10
			R.drawable.btn_plus100_disable, // +100
			R.drawable.btn_lastch_disable,  //last channel
			R.drawable.remote_replay_disable, // replay
			R.drawable.remote_list_disable, // list
			R.drawable.remote_live_disable, // live
			R.drawable.remote_a_disable, // a
			R.drawable.remote_b_disable, // b
			R.drawable.remote_c_disable, // c
			R.drawable.remote_d_disable, // d
			R.drawable.ad_settop_navi_disable,
			R.drawable.ad_vol_disable,
			R.drawable.ad_ch_disable,
			R.drawable.ad_dvd_navi_disable
	};
	
	/**
	 * Creates one shortcut Button on the page's layout_bg with its top-left corner at (posX,
	 * posY). id_value is the disabled drawable id and chooses the background. id is the enabled
	 * drawable id from the saved list and becomes the view id, so mOnAddButton can switch on it.
	 */
	private void addView(View pager_view, int id_value, int id, int posX, int posY, boolean isEnable) {
		// layout_bg comes from the shortcut page layout that the caller inflated, so it is looked
		// up inside pager_view and not in the activity.
		AbsoluteLayout layout_bg = (AbsoluteLayout)pager_view.findViewById(R.id.layout_bg);
		final Button img = new Button(mContext);
		// initLayoutAddButton, the only caller here, always passes true.
		img.setClickable(isEnable);
		img.setId(id);
		// One shared listener serves all shortcut buttons; it tells them apart only by the id set
		// just above.
		img.setOnClickListener(mOnAddButton);
		
		// An id_value with no case here, such as a group drawable, leaves the Button with its
		// default background.
		switch(id_value) {
		case R.drawable.remote_info_disable: // info
			img.setBackgroundResource(R.drawable.remote_info_select);
			break;
		case R.drawable.remote_power_disable: // power
			img.setBackgroundResource(R.drawable.remote_power_select);
			break;
		case R.drawable.remote_guide_disable: // guide
			img.setBackgroundResource(R.drawable.remote_guide_select);
			break;
		case R.drawable.remote_day_left_disable: // day left
			img.setBackgroundResource(R.drawable.remote_day_left_select);
			break;
		case R.drawable.remote_day_right_disable: // day right
			img.setBackgroundResource(R.drawable.remote_day_right_select);
			break;
		case R.drawable.remote_page_plus_disable: // page +
			img.setBackgroundResource(R.drawable.remote_page_plus_select);
			break;
		case R.drawable.remote_page_minus_disable: // page -
			img.setBackgroundResource(R.drawable.remote_page_minus_select);
			break;	
		case R.drawable.remote_mute_disable: // mute
			img.setBackgroundResource(R.drawable.remote_mute_select);
			break;
		case R.drawable.remote_exit_disable: // exit
			img.setBackgroundResource(R.drawable.remote_exit_select);
			break;
		case R.drawable.remote_menu_disable: // menu
			img.setBackgroundResource(R.drawable.remote_menu_select);
			break;
		case R.drawable.btn_num01_disable: // num 1
			img.setBackgroundResource(R.drawable.remote_num_1_select);
			break;
		case R.drawable.btn_num02_disable: // num 2
			img.setBackgroundResource(R.drawable.remote_num_2_select);
			break;
		case R.drawable.btn_num03_disable: // num 3
			img.setBackgroundResource(R.drawable.remote_num_3_select);
			break;
		case R.drawable.btn_num04_disable: // num 4
			img.setBackgroundResource(R.drawable.remote_num_4_select);
			break;
		case R.drawable.btn_num05_disable: // num 5
			img.setBackgroundResource(R.drawable.remote_num_5_select);
			break;
		case R.drawable.btn_num06_disable: // num 6
			img.setBackgroundResource(R.drawable.remote_num_6_select);
			break;
		case R.drawable.btn_num07_disable: // num 7
			img.setBackgroundResource(R.drawable.remote_num_7_select);
			break;
		case R.drawable.btn_num08_disable: // num 8
			img.setBackgroundResource(R.drawable.remote_num_8_select);
			break;
		case R.drawable.btn_num09_disable: // num 9
			img.setBackgroundResource(R.drawable.remote_num_9_select);
			break;
		// The btn_num10 entry is drawn with the 0-key select image.
		case R.drawable.btn_num10_disable: // num 0
			img.setBackgroundResource(R.drawable.remote_num_0_select);
			break;
		case R.drawable.btn_plus100_disable: // +100
			img.setBackgroundResource(R.drawable.remote_plus_100_select);
			break;
		case R.drawable.btn_lastch_disable: // last channel
			img.setBackgroundResource(R.drawable.remote_last_ch_select);
			break;
		case R.drawable.remote_replay_disable: // replay
			img.setBackgroundResource(R.drawable.remote_replay_select);
			break;
		case R.drawable.remote_list_disable: // list
			img.setBackgroundResource(R.drawable.remote_list_select);
			break;
		case R.drawable.remote_live_disable: // live
			img.setBackgroundResource(R.drawable.remote_live_select);
			break;
		case R.drawable.remote_a_disable: // a
			img.setBackgroundResource(R.drawable.remote_a_select);
			break;
		case R.drawable.remote_b_disable: // b
			img.setBackgroundResource(R.drawable.remote_b_select);
			break;
		case R.drawable.remote_c_disable: // c
			img.setBackgroundResource(R.drawable.remote_c_select);
			break;
		case R.drawable.remote_d_disable: // d
			img.setBackgroundResource(R.drawable.remote_d_select);
			break;
		}
		
		// WRAP_CONTENT keeps each image at its own size, so only the position comes from the saved
		// coordinates.
		layout_bg.addView(img, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,
				AbsoluteLayout.LayoutParams.WRAP_CONTENT, posX, posY));
	}
	
	/**
	 * Reads three comma-separated lists from Preference (item ids, x and y) and places the items
	 * on layout_bg in two passes. Item i goes at (x[i], y[i]); for example, x "10,120" and y
	 * "30,30" put the first item at (10,30) and the second at (120,30). Every entry must be a
	 * decimal integer, or Integer.parseInt throws NumberFormatException. The x and y lists need at
	 * least as many entries as the item list.
	 */
	private void initLayoutAddButton(View pager_view) {
		String[] add_value_x = null;
		String[] add_value_y = null;
		String[] add_value = null;

		// Always set to the set-top box name here, so only the first branch below runs;
		// mOnAddButton reads the same field later.
		device_type = mActivity.getString(R.string.settop_box);
		
		if(device_type.equals(mActivity.getString(R.string.settop_box))) {
			String add_value_settopbox = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.item.key");
			String add_value_settopbox_x = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.x.key");
			String add_value_settopbox_y = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.y.key");
			Log.v("xxxx", "settopbox: s1=" + add_value_settopbox);
			// split(",") on a value without commas gives a one-element array, so one saved
			// shortcut still works.
			add_value = add_value_settopbox.split(",");
			add_value_x = add_value_settopbox_x.split(",");
			add_value_y = add_value_settopbox_y.split(",");
		} else if(device_type.equals(mActivity.getString(R.string.tv))) {
			String add_value_tv = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.item.key");
			String add_value_tv_x = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.x.key");
			String add_value_tv_y = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.y.key");
			Log.v("xxxx", "tv: s1=" + add_value_tv);
			add_value = add_value_tv.split(",");
			add_value_x = add_value_tv_x.split(",");
			add_value_y = add_value_tv_y.split(",");
		} else if(device_type.equals(mActivity.getString(R.string.dvd))) {
			String add_value_dvd = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.item.key");
			String add_value_dvd_x = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.x.key");
			String add_value_dvd_y = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.y.key");
			Log.v("xxxx", "dvd: s1=" + add_value_dvd);
			add_value = add_value_dvd.split(",");
			add_value_x = add_value_dvd_x.split(",");
			add_value_y = add_value_dvd_y.split(",");
		} else if(device_type.equals(mActivity.getString(R.string.aircon))) {
			String add_value_aircon = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.item.key");
			String add_value_aircon_x = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.x.key");
			String add_value_aircon_y = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.y.key");
			Log.v("xxxx", "aircon: s1=" + add_value_aircon);
			add_value = add_value_aircon.split(",");
			add_value_x = add_value_aircon_x.split(",");
			add_value_y = add_value_aircon_y.split(",");
		}
		
		// First pass: finds each saved id in mDevice to get index j, whose mDeviceDisable entry
		// picks the button image.
		for(int i=0; i<add_value.length; i++) {
			for(int j=0; j<mDevice.length; j++) {
				if(Integer.parseInt(add_value[i]) == mDevice[j]) {
					// Group entries end the inner scan here and are placed by the second pass.
					if(mDevice[j] == R.drawable.ad_settop_navi ||
							mDevice[j] == R.drawable.ad_vol ||
							mDevice[j] == R.drawable.ad_ch ||
							mDevice[j] == R.drawable.ad_dvd_navi) {
						// 묶음 버튼은 아래에서 레이아웃으로 따로 배치한다.
						break;
					}
					else {
						// 기본이미지 + 선택된 이미지 모드로 처리하면 된다.
						addView(pager_view, mDeviceDisable[j], Integer.parseInt(add_value[i]), Integer.parseInt(add_value_x[i]), Integer.parseInt(add_value_y[i]), true);
					}
				}
			}
		}
		
		// Second pass: group layouts are added after all single buttons, so they come later in
		// layout_bg's child order and draw above any single button they overlap.
		AbsoluteLayout layout_bg = (AbsoluteLayout)pager_view.findViewById(R.id.layout_bg);
		for(int i=0; i<add_value.length; i++) {
			// Ids that are not group entries match no case and are skipped in this pass.
			switch(Integer.parseInt(add_value[i])) {
			// Each group layout is inflated fresh and placed at the saved coordinates of its own
			// list entry.
			case R.drawable.ad_ch: // CH
				View ad_ch = AbsoluteLayout.inflate(mContext, R.layout.ad_ch_device, null);
				layout_bg.addView(ad_ch, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
						AbsoluteLayout.LayoutParams.WRAP_CONTENT, Integer.parseInt(add_value_x[i]), Integer.parseInt(add_value_y[i])));
				break;
			case R.drawable.ad_dvd_navi: // DVD 내비
				View ad_dvd_navi = AbsoluteLayout.inflate(mContext, R.layout.ad_dvd_navi_device, null);
				layout_bg.addView(ad_dvd_navi, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
						AbsoluteLayout.LayoutParams.WRAP_CONTENT, Integer.parseInt(add_value_x[i]), Integer.parseInt(add_value_y[i])));
				// The play key's image follows the saved DVD flag: the play image when the flag is
				// false, the pause image when it is true.
				final Button remote_play = (Button) ad_dvd_navi.findViewById(R.id.remote_play);
				if(!mConfig.isPlayDVD()) {
					remote_play.setBackgroundResource(R.drawable.remote_dvd_play_select);
				} else {
					remote_play.setBackgroundResource(R.drawable.remote_pause_select);
				}
				break;
			case R.drawable.ad_settop_navi: // 셋톱박스 내비
				View ad_settop_navi = AbsoluteLayout.inflate(mContext, R.layout.ad_settopbox_navi_device, null);
				layout_bg.addView(ad_settop_navi, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
						AbsoluteLayout.LayoutParams.WRAP_CONTENT, Integer.parseInt(add_value_x[i]), Integer.parseInt(add_value_y[i])));
				break;
			case R.drawable.ad_vol: // 볼륨
				View ad_vol = AbsoluteLayout.inflate(mContext, R.layout.ad_vol_device, null);
				layout_bg.addView(ad_vol, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
						AbsoluteLayout.LayoutParams.WRAP_CONTENT, Integer.parseInt(add_value_x[i]), Integer.parseInt(add_value_y[i])));
				break;
			}
		}	
	}
	
	/**
	 * Sends the STB protocol code for each main-page key, chosen by view id; an id with no case
	 * sends nothing.
	 */
	class ChannelHandler implements View.OnClickListener
	{	
		/**
		 * Every send is guarded by the null check, so if no manager instance exists the tap is
		 * silently dropped.
		 */
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.remote_chup:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_CHUP);
				}
				break;
			case R.id.remote_chdown:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_CHDOWN);
				}
				break;		
			case R.id.remote_up:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_UP);
				}
				break;
			case R.id.remote_left:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_LEFT);
				}
				break;
			case R.id.remote_ok:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_OK);
				}
				break;
			case R.id.remote_right:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_RIGHT);
				}
				break;
			case R.id.remote_down:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_DOWN);
				}
				break;
			case R.id.remote_volup:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_VOLUP);
				}
				break;
			case R.id.remote_voldown:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_VOLDOWN);
				}
				break;
			case R.id.remote_mute:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_MUTE);
				}
				break;
			case R.id.remote_power:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_POWER);
				}
				break;
			case R.id.remote_menu:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_MENU);
				}
				break;
			case R.id.remote_info:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_INFO);
				}
				break;
			case R.id.remote_guide:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_GUIDE);
				}
				break;
			case R.id.remote_day_left:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_DAY1);
				}
				break;
			case R.id.remote_day_right:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_DAY2);
				}
				break;
			case R.id.remote_page_plus:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_PAGE1);
				}
				break;
			case R.id.remote_page_minus:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_PAGE2);
				}
				break;
			case R.id.remote_exit:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_EXIT);
				}
				break;
			}
		}
	}
	
	/**
	 * Number pad handler, wired on page 0 on large screens or page 1 on small ones. Each press
	 * logs and then sends one STB key code.
	 */
	class KeyHandler implements View.OnClickListener {	
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_num_1:
				Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[SettopBoxKeyActivity.mOnButton] num 1 click");
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_KEY1);
				}
				break;
			case R.id.btn_num_2:
				Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[SettopBoxKeyActivity.mOnButton] num 2 click");
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_KEY2);
				}
				break;
			case R.id.btn_num_3:
				Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[SettopBoxKeyActivity.mOnButton] num 3 click");
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_KEY3);
				}
				break;
			case R.id.btn_num_4:
				Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[SettopBoxKeyActivity.mOnButton] num 4 click");
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_KEY4);
				}
				break;
			case R.id.btn_num_5:
				Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[SettopBoxKeyActivity.mOnButton] num 5 click");
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_KEY5);
				}
				break;
			case R.id.btn_num_6:
				Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[SettopBoxKeyActivity.mOnButton] num 6 click");
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_KEY6);
				}
				break;
			case R.id.btn_num_7:
				Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[SettopBoxKeyActivity.mOnButton] num 7 click");
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_KEY7);
				}
				break;
			case R.id.btn_num_8:
				Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[SettopBoxKeyActivity.mOnButton] num 8 click");
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_KEY8);
				}
				break;
			case R.id.btn_num_9:
				Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[SettopBoxKeyActivity.mOnButton] num 9 click");
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_KEY9);
				}
				break;
			case R.id.btn_plus_100:
				Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[SettopBoxKeyActivity.mOnButton] num +100 click");
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_KEY100);
				}
				break;
			case R.id.btn_num_0:
				Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[SettopBoxKeyActivity.mOnButton] num 0 click");
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_KEY0);
				}
				break;
			case R.id.btn_last_ch:
				Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[SettopBoxKeyActivity.mOnButton] Last CH click");
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_LASTCH);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Handles transport and colour keys; of these, only play reads or changes saved state.
	 */
	class NaviHandler implements View.OnClickListener
	{	
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.remote_stop:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_STOP);
				}
				break;
			case R.id.remote_rew:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_REWIND);
				}
				break;
			case R.id.remote_play:
				// The saved STB play flag decides whether this tap sends PAUSE or PLAY. The icon
				// then shows the action the next tap will send, so after PLAY it shows pause.
				if(mConfig.isPlaySTB()) {
					// 재생 중이면 멈춤
					if(I.R.getRemoconManagerInstance() != null) {
						I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_PAUSE);
						// The flag is toggled only after a send, so with no manager instance the
						// flag and the icon stay unchanged and remain consistent.
						mConfig.togglePlaySTB();
						v.setBackgroundResource(R.drawable.remote_dvd_play_select);
					}
				} else {
					// 멈춤 상태면 재생
					if(I.R.getRemoconManagerInstance() != null) {
						I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_PLAY);
						mConfig.togglePlaySTB();
						v.setBackgroundResource(R.drawable.remote_pause_select);
					}
				}
				break;
			case R.id.remote_ff:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_FWD);
				}
				break;
			case R.id.remote_rec:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_REC);
				}
				break;
			case R.id.remote_replay:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_REPLAY);
				}
				break;
			case R.id.remote_list:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_LIST);
				}
				break;
			case R.id.remote_live:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_LIVE);
				}
				break;
			case R.id.remote_a:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_A);
				}
				break;
			case R.id.remote_b:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_B);
				}
				break;
			case R.id.remote_c:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_C);
				}
				break;
			case R.id.remote_d:
				if(I.R.getRemoconManagerInstance() != null) {
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_STB, UI.EAR_DCODE_STB_D);
				}
				break;
			}
		}
	}
}
