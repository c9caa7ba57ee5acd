/*
 * Builds a paged DVD remote-control screen on the activity's ViewPager and sends a command to the
 * remote manager for each button press. The constructor loads the shared Preference store and
 * calls initLayout, which sets the page count and installs BkPagerAdapter. The adapter inflates
 * page 0 with fixed DVD keys, wired to NaviHandler and FunHandler, and builds the optional page 1
 * from buttons whose ids and positions are stored in Preference. Those buttons send through
 * mOnAddButton. The play/pause state is kept in Preference, so every page that shows the play key
 * reads it to pick the icon.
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
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.altatix.protocol.UI;
import com.altatix.remocon.common.I;
import com.altatix.remocon.common.Preference;
import com.altatix.remocon.controller.RemoconManager;
import com.altatix.remocon_ch_tablet.R;

public class DVD implements RemoconManager.OnApiResponseListener {
	private Context mContext;
	private Activity mActivity;
	private ViewPager mPager;
	/**
	 * Number of pager pages, either 1 or 2. initLayout sets it before the adapter is installed,
	 * and getCount and finishUpdate both read it, so changing it later without notifying the
	 * adapter would leave the pager out of step.
	 */
	private int mPageCount;
	/**
	 * Preference store shared by every page. It holds the saved add-button lists and the DVD
	 * play/pause flag that NaviHandler toggles and both page builders read.
	 */
	private Preference mConfig = null;
	/**
	 * Set by initLayoutAddButton and read by mOnAddButton to choose the device code. It has a
	 * value before any add button can be clicked, because those buttons only exist after
	 * initLayoutAddButton runs.
	 */
	private String device_type;
	
	/**
	 * mConfig must be assigned before initLayout, because initLayout reads the saved button list
	 * from it. Field initializers such as mOnAddButton and the two drawable tables run before this
	 * body, so they already exist when pages are built.
	 */
	public DVD(Context ctx, Activity activity) {
		mContext = ctx;
		mActivity = activity;
		mConfig = Preference.getInstance(mActivity.getApplicationContext());
		initLayout();
	}

	private void initLayout() {
		// A second page exists only when the saved DVD item list is non-null and non-empty. For
		// example, a stored value of "" or null gives 1 page, and any non-empty string gives 2.
		if(mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.item.key") != null && mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.item.key").length() > 0) mPageCount = 2;
		else mPageCount = 1;
		
		mPager = (ViewPager)mActivity.findViewById(R.id.area_pager);

		// The adapter reads mPageCount through getCount, so this call must come after the count is
		// set above.
		mPager.setAdapter(new BkPagerAdapter(mContext));

		// The indicator is shown here, and finishUpdate later hides it or switches its child
		// depending on the page count and the current page.
		mActivity.findViewById(R.id.vf_page_indicator).setVisibility(View.VISIBLE);
	}	

	/**
	 * Learning and acknowledgement callbacks from the remote manager are accepted but ignored by
	 * this screen.
	 */
	@Override
	public void onLearningReceived(byte device, byte mKeyVal, byte learnCounter, boolean isFirstInput) { }
	@Override
	public void onResponseReceived(boolean isAck) { }
	
	/**
	 * Click handler for the transport keys on page 0. Each case sends one DVD code through the
	 * global RemoconManager and does nothing if no manager instance exists yet.
	 */
	class NaviHandler implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.remote_power:
				// Power sends the literal byte 1 as its key code, not a named constant.
				if(I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_DVD, (byte) 1);
				break;
			case R.id.remote_stop:
				if (I.R.getRemoconManagerInstance() != null)
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_STOP);
				break;
			case R.id.remote_rew:
				if (I.R.getRemoconManagerInstance() != null)
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_REV);
				break;
			case R.id.remote_play:
				// The persisted flag decides which command to send. When it is false the code
				// sends PLAY, flips the flag and shows the pause icon. When it is true it sends
				// PAUSE, flips the flag back and shows the play icon.
				if (!mConfig.isPlayDVD()) {
					Log.e("xxxx", "dvd_play");
					if (I.R.getRemoconManagerInstance() != null) {
						I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_PLAY);
						// The flag is toggled only inside the null check, so when no manager
						// exists neither the command nor the stored state changes, and the icon
						// keeps matching the last command actually sent.
						mConfig.togglePlayDVD();
						v.setBackgroundResource(R.drawable.remote_pause_select);
					}
				} else {
					Log.e("xxxx", "dvd_pause");
					if (I.R.getRemoconManagerInstance() != null) {
						I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_PAUSE);
						mConfig.togglePlayDVD();
						v.setBackgroundResource(R.drawable.remote_dvd_play_select);
					}
				}
				
				break;			
			case R.id.remote_ff:
				if (I.R.getRemoconManagerInstance() != null)
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_FWD);
				break;
			case R.id.remote_rec:
				if (I.R.getRemoconManagerInstance() != null)
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_REC);
				break;
				
			case R.id.remote_skipback:
				if (I.R.getRemoconManagerInstance() != null)
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_PREV);
				break;
			case R.id.remote_ejct:
				if (I.R.getRemoconManagerInstance() != null)
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_OPEN);
				break;
			case R.id.remote_skipjump:
				if (I.R.getRemoconManagerInstance() != null)
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_NEXT);
				break;
			}
		}
	}

	/**
	 * Click handler for the menu, setup, direction pad, OK, language and subtitle keys on page 0.
	 * Each sends its DVD code only when a manager instance is present, and ids not listed are
	 * ignored.
	 */
	class FunHandler implements
			View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.remote_up:
				if (I.R.getRemoconManagerInstance() != null)
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_UP);
				break;
			case R.id.remote_left:
				if (I.R.getRemoconManagerInstance() != null)
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_LEFT);
				break;
			case R.id.remote_ok:
				if (I.R.getRemoconManagerInstance() != null)
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_OK);
				break;
			case R.id.remote_right:
				if (I.R.getRemoconManagerInstance() != null)
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_RIGHT);
				break;
			case R.id.remote_down:
				if (I.R.getRemoconManagerInstance() != null)
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_DOWN);
				break;
			case R.id.remote_menu:
				if (I.R.getRemoconManagerInstance() != null)
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_MENU);
				break;
			case R.id.remote_setup:
				if (I.R.getRemoconManagerInstance() != null)
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_SETUP);
				break;
			case R.id.remote_lang:
				if (I.R.getRemoconManagerInstance() != null)
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_LANG);
				break;
			case R.id.remote_subtitle:
				if (I.R.getRemoconManagerInstance() != null)
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_SUBTITLE);
				break;
			}
		}
	}

	/**
	 * Creates one clickable add button and places it at absolute pixel position x,y inside the
	 * page's layout_bg. The id passed in is the button's drawable resource id, which mOnAddButton
	 * later matches against R.drawable constants to choose the key code.
	 */
	private void addView(View pager_view, int drawable, int id, int x, int y, boolean clickable) {
		AbsoluteLayout layout_bg = (AbsoluteLayout)pager_view.findViewById(R.id.layout_bg);
		Button img = new Button(mContext);
		img.setClickable(clickable);
		img.setId(id);
		
		// Every add button shares the single mOnAddButton listener, which tells the buttons apart
		// only by id.
		img.setOnClickListener(mOnAddButton);
		
		// Turns the disabled drawable chosen by the caller into its matching select drawable. For
		// example, remote_mute_disable becomes the background remote_mute_select. A drawable not
		// listed here leaves the button with its default background.
		switch(drawable) {
		case R.drawable.remote_info_disable:
			img.setBackgroundResource(R.drawable.remote_info_select);
			break;
		case R.drawable.remote_power_disable:
			img.setBackgroundResource(R.drawable.remote_power_select);
			break;
		case R.drawable.remote_guide_disable:
			img.setBackgroundResource(R.drawable.remote_guide_select);
			break;
		case R.drawable.remote_day_left_disable:
			img.setBackgroundResource(R.drawable.remote_day_left_select);
			break;
		case R.drawable.remote_day_right_disable:
			img.setBackgroundResource(R.drawable.remote_day_right_select);
			break;
		case R.drawable.remote_page_plus_disable:
			img.setBackgroundResource(R.drawable.remote_page_plus_select);
			break;
		case R.drawable.remote_page_minus_disable:
			img.setBackgroundResource(R.drawable.remote_page_minus_select);
			break;
		case R.drawable.remote_mute_disable:
			img.setBackgroundResource(R.drawable.remote_mute_select);
			break;
		case R.drawable.remote_exit_disable:
			img.setBackgroundResource(R.drawable.remote_exit_select);
			break;
		case R.drawable.remote_menu_disable:
			img.setBackgroundResource(R.drawable.remote_menu_select);
			break;
		case R.drawable.btn_num01_disable:
			img.setBackgroundResource(R.drawable.remote_num_1_select);
			break;
		case R.drawable.btn_num02_disable:
			img.setBackgroundResource(R.drawable.remote_num_2_select);
			break;
		case R.drawable.btn_num03_disable:
			img.setBackgroundResource(R.drawable.remote_num_3_select);
			break;
		case R.drawable.btn_num04_disable:
			img.setBackgroundResource(R.drawable.remote_num_4_select);
			break;
		case R.drawable.btn_num05_disable:
			img.setBackgroundResource(R.drawable.remote_num_5_select);
			break;
		case R.drawable.btn_num06_disable:
			img.setBackgroundResource(R.drawable.remote_num_6_select);
			break;
		case R.drawable.btn_num07_disable:
			img.setBackgroundResource(R.drawable.remote_num_7_select);
			break;
		case R.drawable.btn_num08_disable:
			img.setBackgroundResource(R.drawable.remote_num_8_select);
			break;
		case R.drawable.btn_num09_disable:
			img.setBackgroundResource(R.drawable.remote_num_9_select);
			break;
		case R.drawable.btn_num10_disable:
			img.setBackgroundResource(R.drawable.remote_num_0_select);
			break;
		case R.drawable.btn_plus100_disable:
			img.setBackgroundResource(R.drawable.remote_plus_100_select);
			break;
		case R.drawable.btn_lastch_disable:
			img.setBackgroundResource(R.drawable.remote_last_ch_select);
			break;
		case R.drawable.remote_replay_disable:
			img.setBackgroundResource(R.drawable.remote_replay_select);
			break;
		case R.drawable.remote_list_disable:
			img.setBackgroundResource(R.drawable.remote_list_select);
			break;
		case R.drawable.remote_live_disable:
			img.setBackgroundResource(R.drawable.remote_live_select);
			break;
		case R.drawable.remote_a_disable:
			img.setBackgroundResource(R.drawable.remote_a_select);
			break;
		case R.drawable.remote_b_disable:
			img.setBackgroundResource(R.drawable.remote_b_select);
			break;
		case R.drawable.remote_c_disable:
			img.setBackgroundResource(R.drawable.remote_c_select);
			break;
		case R.drawable.remote_d_disable:
			img.setBackgroundResource(R.drawable.remote_d_select);
			break;
		} 
		
		// WRAP_CONTENT sizes the button to its background, and the last two arguments are the
		// absolute x and y offsets inside layout_bg.
		layout_bg.addView(img, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, x, y));
	}

	/**
	 * Drawable ids that may appear in a saved item list. Indices 0 to 28 are single keys that
	 * become Button views, and the last four are composite panels inflated from layouts. This
	 * table must stay index-aligned with mDeviceDisable, because initLayoutAddButton uses the same
	 * index in both.
	 */
	private Integer [] mDevice = {
			R.drawable.remote_info,     //0
			R.drawable.remote_power,    //1
			R.drawable.remote_guide,
			R.drawable.remote_day_left,
			R.drawable.remote_day_right,
			R.drawable.remote_page_plus,   
			R.drawable.remote_page_minus,   
			R.drawable.remote_mute,
			R.drawable.remote_exit,     //8
			R.drawable.remote_menu,
			R.drawable.btn_num01,
			R.drawable.btn_num02,
			R.drawable.btn_num03,
			R.drawable.btn_num04,
			R.drawable.btn_num05,
			R.drawable.btn_num06,
			R.drawable.btn_num07,
			R.drawable.btn_num08,
			R.drawable.btn_num09,
			R.drawable.btn_num10,   
			R.drawable.btn_plus100,   //20 
			R.drawable.btn_lastch,
			R.drawable.remote_replay,
			R.drawable.remote_list,
			R.drawable.remote_live,
			R.drawable.remote_a,
			R.drawable.remote_b,
			R.drawable.remote_c,
			R.drawable.remote_d,   //28 
			R.drawable.ad_settop_navi,
			R.drawable.ad_vol,
			R.drawable.ad_ch,
			R.drawable.ad_dvd_navi
			};
	
	/**
	 * Disabled-state drawables, index for index with mDevice. The match index j found in mDevice
	 * picks the entry here, and addView then maps it to a select drawable.
	 */
	private Integer [] mDeviceDisable = {
			R.drawable.remote_info_disable,     //0
			R.drawable.remote_power_disable,
			R.drawable.remote_guide_disable,
			R.drawable.remote_day_left_disable,
			R.drawable.remote_day_right_disable,
			R.drawable.remote_page_plus_disable,
			R.drawable.remote_page_minus_disable,
			R.drawable.remote_mute_disable,
			R.drawable.remote_exit_disable,
			R.drawable.remote_menu_disable,
			R.drawable.btn_num01_disable,
			R.drawable.btn_num02_disable,
			R.drawable.btn_num03_disable,
			R.drawable.btn_num04_disable,
			R.drawable.btn_num05_disable,
			R.drawable.btn_num06_disable,
			R.drawable.btn_num07_disable,
			R.drawable.btn_num08_disable,
			R.drawable.btn_num09_disable,
			R.drawable.btn_num10_disable,
			R.drawable.btn_plus100_disable,
			R.drawable.btn_lastch_disable,
			R.drawable.remote_replay_disable,
			R.drawable.remote_list_disable,
			R.drawable.remote_live_disable, 
			R.drawable.remote_a_disable,
			R.drawable.remote_b_disable,
			R.drawable.remote_c_disable,
			R.drawable.remote_d_disable,
			R.drawable.ad_settop_navi_disable,
			R.drawable.ad_vol_disable,
			R.drawable.ad_ch_disable,
			R.drawable.ad_dvd_navi_disable
			};
	
	/**
	 * Fills the second pager page from three parallel comma-separated lists read from Preference:
	 * drawable ids, x positions and y positions. Entry i of each list describes one button, so the
	 * x and y lists need at least as many entries as the item list, and every entry must parse as
	 * an int or Integer.parseInt throws.
	 */
	private void initLayoutAddButton(View pager_view) {
		String [] items = null, x = null, y = null;
		
		// Fixed to the DVD string, so of the four branches below only the DVD one matches and
		// loads the DVD keys.
		device_type = mActivity.getString(R.string.dvd);
		
		if(device_type.equals(mActivity.getString(R.string.settop_box)) ) {
			String s1 = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.item.key");
			String s2 = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.x.key");
			String s3 = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.y.key");
			
			Log.v("xxxx", "settopbox: s1=" + s1);			
			// A null preference value would throw here. initLayout only creates this page when the
			// DVD item string is non-empty, but the x and y strings are not checked before
			// splitting.
			items = s1.split(",");
			x = s2.split(",");
			y = s3.split(",");
		} else if(device_type.equals(mActivity.getString(R.string.tv)) ) {
			String s1 = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.item.key");
			String s2 = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.x.key");
			String s3 = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.y.key");
			
			Log.v("xxxx", "tv: s1=" + s1);			
			items = s1.split(",");
			x = s2.split(",");
			y = s3.split(",");
		} else if(device_type.equals(mActivity.getString(R.string.dvd)) ) {
			String s1 = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.item.key");
			String s2 = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.x.key");
			String s3 = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.y.key");
			
			Log.v("xxxx", "dvd: s1=" + s1);		
			items = s1.split(",");
			x = s2.split(",");
			y = s3.split(",");
		} else if(device_type.equals(mActivity.getString(R.string.aircon)) ) {
			String s1 = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.item.key");
			String s2 = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.x.key");
			String s3 = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.y.key");

			Log.v("xxxx", "aircon: s1=" + s1);	
			items = s1.split(",");
			x = s2.split(",");
			y = s3.split(",");
		}
			
		int i, j;
		
		// First pass: adds a plain button for each saved item whose id matches a single-key entry
		// in mDevice. Composite panels are handled by the second pass below.
		for(i=0; i<items.length; i++) {
			for(j=0; j<mDevice.length; j++) {
				// Ids in mDevice are distinct, so each saved item matches at most one index. For
				// example, an item equal to R.drawable.remote_mute matches index 7, giving the
				// disabled drawable mDeviceDisable[7].
				if(Integer.parseInt(items[i]) == mDevice[j]) {
					// The four composite drawables are not turned into single buttons. Breaking
					// stops the scan for this item, and the second loop inflates them instead.
					if(mDevice[j] == R.drawable.ad_settop_navi || mDevice[j] == R.drawable.ad_vol || mDevice[j] == R.drawable.ad_ch || mDevice[j] == R.drawable.ad_dvd_navi) {
						break;
					}
					
					// The parsed item id is passed as the view id, which is what lets mOnAddButton
					// switch on R.drawable values.
					addView(pager_view, mDeviceDisable[j], Integer.parseInt(items[i]), Integer.parseInt(x[i]), Integer.parseInt(y[i]), true);
				}
			}
		}
		
		// AD button
		AbsoluteLayout layout_bg = (AbsoluteLayout)pager_view.findViewById(R.id.layout_bg);
		
		// Second pass: inflates a layout for each composite panel id and places it at its saved
		// x,y. Items that are single keys fall through this switch untouched.
		for(i=0; i<items.length; i++) {
			switch(Integer.parseInt(items[i])) {
			case R.drawable.ad_settop_navi:
				View settopbox_navi = AbsoluteLayout.inflate(mContext, R.layout.ad_settopbox_navi_device, null);
				layout_bg.addView(settopbox_navi, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Integer.parseInt(x[i]), Integer.parseInt(y[i])));
				break;
			case R.drawable.ad_vol:
				View vol_item = AbsoluteLayout.inflate(mContext, R.layout.ad_vol_device, null);
				layout_bg.addView(vol_item, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Integer.parseInt(x[i]), Integer.parseInt(y[i])));
				break;
			case R.drawable.ad_ch:
				View ch_item = AbsoluteLayout.inflate(mContext, R.layout.ad_ch_device, null);
				layout_bg.addView(ch_item, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Integer.parseInt(x[i]), Integer.parseInt(y[i])));
				break;
			case R.drawable.ad_dvd_navi:
				View dvd_item = AbsoluteLayout.inflate(mContext, R.layout.ad_dvd_navi_device, null);
				layout_bg.addView(dvd_item, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Integer.parseInt(x[i]), Integer.parseInt(y[i])));
				// The DVD navigation panel has its own play key, so its icon is set from the same
				// persisted play flag that page 0 uses.
				Button p = (Button)dvd_item.findViewById(R.id.remote_play);
				
				if(!mConfig.isPlayDVD()) {
					p.setBackgroundResource(R.drawable.remote_dvd_play_select);
				} else {
					p.setBackgroundResource(R.drawable.remote_pause_select);
				}
				break;
			}
		}	
	}
	
	/**
	 * Pager adapter for one or two pages. It uses the older View-container overloads, and each
	 * page object it returns is the page's root View.
	 */
	private class BkPagerAdapter extends PagerAdapter {
		private LayoutInflater mInflater;

		public BkPagerAdapter(Context con) {
			mInflater = LayoutInflater.from(con);
		}

		@Override
		public int getCount() {
			// mPageCount is fixed at construction, and nothing here notifies the pager of changes.
			return mPageCount;
		}

		/**
		 * Builds the requested page, adds it to the pager at child index 0, and returns it as the
		 * key object. Position 0 is the fixed DVD layout and position 1 is the saved add-button
		 * layout.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			View v = null;

			switch (position) {
			case 0:
				// Page 0 reads the play flag so a page that is rebuilt after being destroyed shows
				// the current play or pause icon.
				v = mInflater.inflate(R.layout.dvd_activity, null);
		
				Button p = (Button)v.findViewById(R.id.remote_play);
				if(!mConfig.isPlayDVD()) {
					p.setBackgroundResource(R.drawable.remote_dvd_play_select);
				} else {
					p.setBackgroundResource(R.drawable.remote_pause_select);
				}				
		
				// Each key gets its own handler instance. Both handler classes keep no state, so
				// sharing one instance would behave the same way.
				v.findViewById(R.id.remote_power).setOnClickListener(new NaviHandler());
				v.findViewById(R.id.remote_stop).setOnClickListener(new NaviHandler());
				v.findViewById(R.id.remote_rew).setOnClickListener(new NaviHandler());
				v.findViewById(R.id.remote_play).setOnClickListener(new NaviHandler());
				v.findViewById(R.id.remote_ff).setOnClickListener(new NaviHandler());
				v.findViewById(R.id.remote_rec).setOnClickListener(new NaviHandler());
				v.findViewById(R.id.remote_skipback).setOnClickListener(new NaviHandler());
				v.findViewById(R.id.remote_ejct).setOnClickListener(new NaviHandler());
				v.findViewById(R.id.remote_skipjump).setOnClickListener(new NaviHandler());

				v.findViewById(R.id.remote_menu).setOnClickListener(new FunHandler());
				v.findViewById(R.id.remote_setup).setOnClickListener(new FunHandler());
				v.findViewById(R.id.remote_up).setOnClickListener(new FunHandler());
				v.findViewById(R.id.remote_left).setOnClickListener(new FunHandler());
				v.findViewById(R.id.remote_ok).setOnClickListener(new FunHandler());
				v.findViewById(R.id.remote_right).setOnClickListener(new FunHandler());
				v.findViewById(R.id.remote_down).setOnClickListener(new FunHandler());
				v.findViewById(R.id.remote_lang).setOnClickListener(new FunHandler());
				v.findViewById(R.id.remote_subtitle).setOnClickListener(new FunHandler());
				break;
			case 1:
				// Page 1 is built entirely from saved preferences each time it is instantiated, so
				// add-button edits saved earlier appear when the page is recreated.
				v = mInflater.inflate(R.layout.save_button_device_activity, null);
				initLayoutAddButton(v);
				break;
			}

			((ViewPager) container).addView(v, 0);
			return v;
		}

		/**
		 * Removes the page view. This works because instantiateItem returned that same View as the
		 * page object.
		 */
		@Override
		public void destroyItem(View container, int position, Object view) {
			((ViewPager) container).removeView((View) view);
		}

		/**
		 * Identity comparison is enough because the page object is the page's own View.
		 */
		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		/**
		 * Updates the page indicator after each pager transaction based on the current item.
		 */
		@Override
		public void finishUpdate(View arg0) {
			ViewFlipper vf = (ViewFlipper)mActivity.findViewById(R.id.vf_page_indicator);
			switch (mPager.getCurrentItem()) {
				case 0:
					// With two pages the flipper shows the child for the current page. With a
					// single page the indicator made visible in initLayout is hidden.
					if(mPageCount == 2) vf.setDisplayedChild(0);
					else vf.setVisibility(View.GONE);
					break;
				case 1:
					if(mPageCount == 2) vf.setDisplayedChild(1);
					else vf.setDisplayedChild(0);
					break;
			}
		}

		/**
		 * No pager state is saved or restored, so pages are always rebuilt from Preference rather
		 * than from a saved instance.
		 */
		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}
	}	
	
	/**
	 * Shared click listener for every add button built by addView. It maps device_type to a device
	 * code, then maps the clicked view's id, which is a drawable resource id, to a key byte sent
	 * through sendAddButtonCode.
	 */
	private View.OnClickListener mOnAddButton = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			// device code: 1 = settop box, 2 = TV, 4 = DVD, 7 = aircon
			byte device = 0;
			
			// device_type is set in initLayoutAddButton before any add button exists, so it is
			// non-null here. If it matches none of these strings, device stays 0.
			if(device_type.equals(mActivity.getString(R.string.settop_box)) ) device = UI.EAR_UI_DEVICE_STB;
			else if(device_type.equals(mActivity.getString(R.string.tv)) ) device = UI.EAR_UI_DEVICE_TV;	
			else if(device_type.equals(mActivity.getString(R.string.dvd)) ) device = UI.EAR_UI_DEVICE_DVD;	
			else if (device_type.equals(mActivity.getString(R.string.aircon))) device = UI.EAR_UI_DEVICE_AIRCON;
			
			// Each case passes its byte literal to the manager together with the device code
			// chosen above. An id with no matching case sends nothing, and no command is sent when
			// the manager instance is null.
			switch(v.getId()) {
			// info
			case R.drawable.remote_info:
				Log.d("xxxx", "remote_info");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 12);
				break;
			case R.drawable.remote_power:
				Log.d("xxxx", "remote_power");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 1);
				break;
			case R.drawable.remote_guide:
				Log.d("xxxx", "remote_guide");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 13);
				break;	
			case R.drawable.remote_day_left:
				Log.d("xxxx", "remote_day_left");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 22);
				break;	
			case R.drawable.remote_day_right:
				Log.d("xxxx", "remote_day_right");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 23);
				break;	
			case R.drawable.remote_page_plus:
				Log.d("xxxx", "remote_page_plus");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 20);
				break;	
			case R.drawable.remote_page_minus:
				Log.d("xxxx", "remote_page_minus");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 21);
				break;	
			case R.drawable.remote_mute:
				Log.d("xxxx", "remote_mute");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 10);
				break;	
			case R.drawable.remote_exit:
				Log.d("xxxx", "remote_exit");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 14);
				break;	
			case R.drawable.remote_menu:
				Log.d("xxxx", "remote_menu");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 11);
				break;
			case R.drawable.remote_replay:
				Log.d("xxxx", "remote_replay");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 40);
				break;
			case R.drawable.remote_list:
				Log.d("xxxx", "remote_list");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 41);
				break;
			case R.drawable.remote_live:
				Log.d("xxxx", "remote_live");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 42);
				break;				
			case R.drawable.remote_a:
				Log.d("xxxx", "remote_a");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 24);
				break;
			case R.drawable.remote_b:
				Log.d("xxxx", "remote_b");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 25);
				break;
			case R.drawable.remote_c:
				Log.d("xxxx", "remote_c");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 26);
				break;
			case R.drawable.remote_d:
				Log.d("xxxx", "remote_d");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 27);
				break;				

			case R.drawable.btn_plus100:
				Log.d("xxxx", "btn_plus100");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 38);
				break;
			case R.drawable.btn_num10:
				Log.d("xxxx", "btn_num10");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 37);
				break;
			case R.drawable.btn_num01:
				Log.d("xxxx", "remote_num1");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 28);
				break;
			case R.drawable.btn_num02:
				Log.d("xxxx", "remote_num2");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 29);
				break;
			case R.drawable.btn_num03:
				Log.d("xxxx", "remote_num3");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 30);
				break;				
			case R.drawable.btn_num04:
				Log.d("xxxx", "remote_num4");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 31);
				break;
			case R.drawable.btn_num05:
				Log.d("xxxx", "remote_num5");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 32);
				break;
			case R.drawable.btn_num06:
				Log.d("xxxx", "remote_num6");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 33);
				break;
			case R.drawable.btn_num07:
				Log.d("xxxx", "remote_num7");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 34);
				break;
			case R.drawable.btn_num08:
				Log.d("xxxx", "remote_num8");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 35);
				break;
			case R.drawable.btn_num09:
				Log.d("xxxx", "remote_num9");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 36);
				break;
			case R.drawable.btn_lastch:
				Log.d("xxxx", "btn_lastch");
				if (I.R.getRemoconManagerInstance() != null) I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 39);
				break;
			}
		}
		
	};
}
