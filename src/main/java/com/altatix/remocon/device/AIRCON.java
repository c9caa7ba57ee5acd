/*
 * Drives an air-conditioner remote screen: it hides the page indicator, places one inflated page
 * in the pager and sends a protocol code for each button press through the shared RemoconManager.
 * Temperature buttons step through an ascending list of temperatures. That list holds the
 * temperatures from 16 to 32 whose database entries count as learned, or the whole range 16 to 32
 * when none do. Each step sends the chosen temperature with its code and shows it as two digit
 * images on the page. The click handler, nextTempNum and getTempKeys share the list, the current
 * index and the started flag, and getTempKeys must run before the first temperature press.
 */
package com.altatix.remocon.device;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.altatix.protocol.UI;
import com.altatix.remocon.DBAdapter;
import com.altatix.remocon.common.I;
import com.altatix.remocon.common.Preference;
import com.altatix.remocon.controller.RemoconManager;
import com.altatix.remocon_ch_tablet.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AIRCON extends Activity implements RemoconManager.OnApiResponseListener {

	/**
	 * Ascending temperatures the up and down buttons can select; every initLayout call builds it
	 * again.
	 */
	private List<Integer> mTempKeyList;
	/**
	 * Position in mTempKeyList of the last temperature sent.
	 */
	private int mCurrentTempIndex = 0;
	/**
	 * isTempStarted becomes true on the first temperature press; isLearnedTempKey becomes true
	 * once the database holds any temperature key, and getTempKeys only ever sets it to true.
	 */
	private boolean isTempStarted, isLearnedTempKey;

	@SuppressWarnings("unused")
	private Preference mConfig = null;
	private ViewPager mPager;
	private Activity mActivity;
	private Context mContext;

	/**
	 * The layout is built at once, so activity must already contain the views with ids
	 * vf_page_indicator and area_pager.
	 */
	public AIRCON(Context context, Activity activity) {
		mContext = context;
		mActivity = activity;
		
		initLayout();
	}

	/**
	 * Each call sets a new adapter and rebuilds mTempKeyList from the database, while the current
	 * index and the started flag keep their values.
	 */
	private void initLayout() {
		mActivity.findViewById(R.id.vf_page_indicator).setVisibility(View.GONE);
		mPager = (ViewPager) mActivity.findViewById(R.id.area_pager);
		mPager.setAdapter(new BkPagerAdapter(mContext));

		getTempKeys();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the pager and reloads the temperature keys from the database on every resume.
		initLayout();
	};
	
	@Override
	protected void onPause() {
		super.onPause();
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mTempKeyList = null;
	};
	
	/**
	 * Asks the database about each temperature key from 16 to 32 and keeps those whose index is
	 * above zero, which this code treats as learned. With none learned, the full range of 17
	 * entries is used, so index 8 holds 24, the start value nextTempNum relies on. Entries go in
	 * ascending order and the sort keeps them so, which the up and down steps need.
	 */
	private void getTempKeys() {
		mTempKeyList = new ArrayList<Integer>();
		DBAdapter db = new DBAdapter(mContext);
		db.open();
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_16_KEY, false) > 0) {
			mTempKeyList.add(16);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_17_KEY, false) > 0) {
			mTempKeyList.add(17);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_18_KEY, false) > 0) {
			mTempKeyList.add(18);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_19_KEY, false) > 0) {
			mTempKeyList.add(19);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_20_KEY, false) > 0) {
			mTempKeyList.add(20);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_21_KEY, false) > 0) {
			mTempKeyList.add(21);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_22_KEY, false) > 0) {
			mTempKeyList.add(22);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_23_KEY, false) > 0) {
			mTempKeyList.add(23);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_24_KEY, false) > 0) {
			mTempKeyList.add(24);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_25_KEY, false) > 0) {
			mTempKeyList.add(25);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_26_KEY, false) > 0) {
			mTempKeyList.add(26);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_27_KEY, false) > 0) {
			mTempKeyList.add(27);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_28_KEY, false) > 0) {
			mTempKeyList.add(28);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_29_KEY, false) > 0) {
			mTempKeyList.add(29);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_30_KEY, false) > 0) {
			mTempKeyList.add(30);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_31_KEY, false) > 0) {
			mTempKeyList.add(31);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_32_KEY, false) > 0) {
			mTempKeyList.add(32);
		}
		db.close();

		if (mTempKeyList.size() <= 0) {
			for (int i = 16; i <= 32; i++) {
				mTempKeyList.add(i);
			}
		} else {
			isLearnedTempKey = true;
		}
		Collections.sort(mTempKeyList);
	}

	/**
	 * Returns the temperature at index and moves mCurrentTempIndex there; for an index outside the
	 * list it returns the current temperature, so repeated presses stop at either end. The first
	 * press ignores index and only picks the start value: 24 at index 8 for the default range, or
	 * the lowest learned value at index 0. With learned keys 18, 20 and 25: the first press gives
	 * 18, up gives 20, up gives 25, and a further up asks for index 3, which is past the end, so
	 * 25 is sent again.
	 */
	private int nextTempNum(int index) {
		int num = 0;
		if (isLearnedTempKey == false) {
			if (isTempStarted == false) { // Init number when user press temp pad at first
				num = mTempKeyList.get(8); // Get 24 number

				mCurrentTempIndex = 8; // Set current index to 8(24)
				isTempStarted = true; // Set Temp activity is started
			} else {
				// Callers pass the current index plus or minus one, so this test catches a step
				// below the first entry or past the last one.
				if (index > mTempKeyList.size() - 1 || index < 0) {
					num = mTempKeyList.get(mCurrentTempIndex); // Current number when exceed max or min
				} else {
					num = mTempKeyList.get(index); // Next number
					mCurrentTempIndex = index;
				}
			}
		} else {
			if (isTempStarted == false) { // Init number when user press temp pad at first
				num = mTempKeyList.get(0); // First number

				mCurrentTempIndex = 0; // Set current index to 0
				isTempStarted = true; // Set Temp activity is started
			} else {
				if (index > mTempKeyList.size() - 1 || index < 0) {
					num = mTempKeyList.get(mCurrentTempIndex); // Current number when exceed max or min
				} else {
					num = mTempKeyList.get(index); // Next number
					mCurrentTempIndex = index;
				}
			}
		}

		return num;
	}

	/**
	 * Splits num into tens and units and sets each as the background of its digit image, so 24
	 * gives 2 and 4 and 16 gives 1 and 6. Only 0 to 99 fit in the two digits, which covers 16 to
	 * 32. A null view, as when the pager has no child yet, leaves the display as it was.
	 */
	private void viewNumber(View view, int num) {
		if (view == null) {
			return;
		}
		int _2nd = num / 10;
		int _1st = num % 10;

		ImageView img;

		// Any exception while finding or setting the images is caught, and the digits shown so far
		// stay as they are.
		try {
			img = (ImageView) view.findViewById(R.id.img_num_2nd);
			if (_2nd == 0) {
				img.setBackgroundResource(R.drawable.img_no_0);
			} else if (_2nd == 1) {
				img.setBackgroundResource(R.drawable.img_no_1);
			} else if (_2nd == 2) {
				img.setBackgroundResource(R.drawable.img_no_2);
			} else if (_2nd == 3) {
				img.setBackgroundResource(R.drawable.img_no_3);
			} else if (_2nd == 4) {
				img.setBackgroundResource(R.drawable.img_no_4);
			} else if (_2nd == 5) {
				img.setBackgroundResource(R.drawable.img_no_5);
			} else if (_2nd == 6) {
				img.setBackgroundResource(R.drawable.img_no_6);
			} else if (_2nd == 7) {
				img.setBackgroundResource(R.drawable.img_no_7);
			} else if (_2nd == 8) {
				img.setBackgroundResource(R.drawable.img_no_8);
			} else if (_2nd == 9) {
				img.setBackgroundResource(R.drawable.img_no_9);
			}
			img = (ImageView) view.findViewById(R.id.img_num_1st);
			if (_1st == 0) {
				img.setBackgroundResource(R.drawable.img_no_0);
			} else if (_1st == 1) {
				img.setBackgroundResource(R.drawable.img_no_1);
			} else if (_1st == 2) {
				img.setBackgroundResource(R.drawable.img_no_2);
			} else if (_1st == 3) {
				img.setBackgroundResource(R.drawable.img_no_3);
			} else if (_1st == 4) {
				img.setBackgroundResource(R.drawable.img_no_4);
			} else if (_1st == 5) {
				img.setBackgroundResource(R.drawable.img_no_5);
			} else if (_1st == 6) {
				img.setBackgroundResource(R.drawable.img_no_6);
			} else if (_1st == 7) {
				img.setBackgroundResource(R.drawable.img_no_7);
			} else if (_1st == 8) {
				img.setBackgroundResource(R.drawable.img_no_8);
			} else if (_1st == 9) {
				img.setBackgroundResource(R.drawable.img_no_9);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Supplies a single page inflated from aircon_activity that holds every air-conditioner
	 * button; the page view is itself the key object, so isViewFromObject compares by identity.
	 */
	private class BkPagerAdapter extends PagerAdapter {

		private LayoutInflater mInflater;

		public BkPagerAdapter(Context c) {
			super();
			mInflater = LayoutInflater.from(c);
		}

		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public Object instantiateItem(View pager, int position) {

			View view = null;

			switch (position) {
			case 0:
				// Each button gets its own ChannelHandler, which chooses the action by view id.
				view = mInflater.inflate(R.layout.aircon_activity, null);
				view.findViewById(R.id.remote_heat).setOnClickListener(new ChannelHandler());
				view.findViewById(R.id.remote_cooling).setOnClickListener(new ChannelHandler());
				view.findViewById(R.id.remote_aircon_power_on).setOnClickListener(new ChannelHandler());
				view.findViewById(R.id.remote_aircon_power_off).setOnClickListener(new ChannelHandler());
				view.findViewById(R.id.remote_tempup).setOnClickListener(new ChannelHandler());
				view.findViewById(R.id.remote_tempdown).setOnClickListener(new ChannelHandler());
				view.findViewById(R.id.remote_windup).setOnClickListener(new ChannelHandler());
				view.findViewById(R.id.remote_winddown).setOnClickListener(new ChannelHandler());
				break;
			}

			((ViewPager) pager).addView(view, 0);

			return view;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		/**
		 * Removes the same view that instantiateItem added to the pager.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		/**
		 * No pager state is saved, so restoreState has nothing to read.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}
	}

	/**
	 * Maps each button id to a protocol code for the air-conditioner device. Every case checks
	 * first that a RemoconManager exists; without one nothing is sent, and for the temperature
	 * buttons the index stays where it was.
	 */
	class ChannelHandler implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.remote_heat:
				if (I.R.getRemoconManagerInstance() != null)
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_AIRCON, UI.EAR_CODE_AIR_HEAT);
				break;
			case R.id.remote_cooling:
				if (I.R.getRemoconManagerInstance() != null)
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_AIRCON, UI.EAR_CODE_AIR_COOLING);
				break;	
			// Power on and off use sendProtocoCode3 with a zero third byte, while the temperature
			// buttons put the temperature in that byte.
			case R.id.remote_aircon_power_on:
				if (I.R.getRemoconManagerInstance() != null)
					I.R.getRemoconManagerInstance().sendProtocoCode3(UI.EAR_UI_DEVICE_AIRCON, UI.EAR_CODE_AIR_POWER_ON, (byte) 0x00);
				break;				
			case R.id.remote_aircon_power_off:
				if (I.R.getRemoconManagerInstance() != null)
					I.R.getRemoconManagerInstance().sendProtocoCode3(UI.EAR_UI_DEVICE_AIRCON, UI.EAR_CODE_AIR_POWER_OFF, (byte) 0x00);
				break;				
			case R.id.remote_tempup:
				if (I.R.getRemoconManagerInstance() != null) {
					// The step is worked out before sending so the code carries the new value; the
					// byte cast keeps 16 to 32 unchanged. getChildAt(0) is the one page the
					// adapter adds.
					byte temp = (byte) nextTempNum(mCurrentTempIndex + 1);
					I.R.getRemoconManagerInstance().sendProtocoCode3(UI.EAR_UI_DEVICE_AIRCON, UI.EAR_CODE_AIR_TEMP_UP, temp);
					viewNumber(mPager.getChildAt(0), temp);
				}
				break;
			case R.id.remote_tempdown:
				if (I.R.getRemoconManagerInstance() != null){
					// On the first press this also yields the start value, not a value one below
					// it.
					byte temp = (byte) nextTempNum(mCurrentTempIndex - 1);
					I.R.getRemoconManagerInstance().sendProtocoCode3(UI.EAR_UI_DEVICE_AIRCON, UI.EAR_CODE_AIR_TEMP_DOWN, temp);
					viewNumber(mPager.getChildAt(0), temp);					
				}
				break;
			case R.id.remote_windup:
				if (I.R.getRemoconManagerInstance() != null)
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_AIRCON, UI.EAR_CODE_AIR_WIND_UP);
				break;
			case R.id.remote_winddown:
				if (I.R.getRemoconManagerInstance() != null)
					I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_AIRCON, UI.EAR_CODE_AIR_WIND_DOWN);
				break;
			}
		}

	}

	/**
	 * The callbacks that OnApiResponseListener requires do nothing in this class.
	 */
	@Override
	public void onResponseReceived(boolean isAck) {
	}

	@Override
	public void onLearningReceived(byte device, byte mKeyVal, byte learnCounter, boolean isFirstInput) {
	}

}
