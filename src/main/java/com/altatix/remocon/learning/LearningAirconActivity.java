/*
 * Lets the user teach the remote controller the air conditioner's power keys and its temperature
 * keys 16 to 32, and shows which keys are already learned. A press goes from a ChannelHandler to
 * send, which looks up or allocates a database index, toggles the button, shows the temperature
 * digits, and asks the RemoconManager to learn that key. The controller answers through
 * onLearningReceived, which marks the temperature button and opens a dialog. Only when that
 * dialog's OK is pressed does the index get written to the database. initLayout runs on every
 * resume, so the pager page is rebuilt and its learned marks are reloaded from the database each
 * time.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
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
 * Learning screen for the air conditioner remote: power keys and the
 * temperature keys 16 to 32.
 */

public class LearningAirconActivity extends BaseActivity implements RemoconManager.OnApiResponseListener {
	/* layout */
	private ViewPager mPager;

	/**
	 * Number of pages the adapter reports; with one page initLayout hides the indicator.
	 */
	private static final int mPageCount = 1;

	/* Keypress */
	private View.OnClickListener mOnClick = new View.OnClickListener() {
		// Shared handler for the bottom bar: back only closes this screen, while done also records
		// the saved option and opens the device main screen before closing.
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;

			case R.id.btn_done:
				// Records the saved option through mConfig before leaving, so the learning result
				// counts as configured.
				mConfig.setOptionSaved();
				Utils.callActivityType2(LearningAirconActivity.this, DeviceMainActivity.class);
				finish();
				break;
			}
		}
	};

	/**
	 * Layout and guide are set up once here, but listeners and the pager adapter are attached in
	 * onResume via initLayout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.learning_pager_activity);
		// The guide dialog is not cancelable and has only an OK button that dismisses it.
		guide();
	}

	/**
	 * Runs on every onResume, so each resume sets a new adapter and re-inflates the page, which
	 * rereads learned keys from the database.
	 */
	private void initLayout() {
		/** Title */
		TextView title;
		title = (TextView) findViewById(R.id.txt_main_title);
		title.setText(getString(R.string.learning_aircon));

		// Opens the device main screen without calling finish, unlike btn_done, so this activity
		// stays on the back stack.
		findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/* Go to previous page */
				Utils.callActivityType2(LearningAirconActivity.this, DeviceMainActivity.class);
			}
		});

		/** Buttons */
		findViewById(R.id.btn_back).setOnClickListener(mOnClick);
		findViewById(R.id.btn_done).setOnClickListener(mOnClick);

		/** ViewPager */
		mPager = (ViewPager) findViewById(R.id.pager);
		// Uses the application context for the inflater; the page views are built inside
		// BkPagerAdapter.instantiateItem.
		mPager.setAdapter(new BkPagerAdapter(getApplicationContext()));

		/** Indicator */
		// There is only one page, so the indicator is hidden.
		findViewById(R.id.vf_page_indicator).setVisibility(View.GONE);
	}

	/* Aircon temperature: temperature keys are stored as 1000 + temperature */
	private void displayTempKeys(View v) {
		// Takes the freshly inflated page as v, because it runs from instantiateItem before the
		// page is added to the pager, so the activity's own findViewById could not reach these
		// buttons yet.
		DBAdapter db = new DBAdapter(this);
		db.open();
		// A stored index above 0 means the key was learned earlier; such a button gets the learned
		// background and starts selected. Keys with no index keep their layout defaults. The same
		// test repeats for each temperature from 16 to 32.
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_16_KEY, false) > 0) {
			View img = v.findViewById(R.id.btn_temp_16);
			img.setBackgroundResource(R.drawable.remote_l_aircon_temp_learned_select);
			img.setSelected(true);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_17_KEY, false) > 0) {
			View img = v.findViewById(R.id.btn_temp_17);
			img.setBackgroundResource(R.drawable.remote_l_aircon_temp_learned_select);
			img.setSelected(true);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_18_KEY, false) > 0) {
			View img = v.findViewById(R.id.btn_temp_18);
			img.setBackgroundResource(R.drawable.remote_l_aircon_temp_learned_select);
			img.setSelected(true);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_19_KEY, false) > 0) {
			View img = v.findViewById(R.id.btn_temp_19);
			img.setBackgroundResource(R.drawable.remote_l_aircon_temp_learned_select);
			img.setSelected(true);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_20_KEY, false) > 0) {
			View img = v.findViewById(R.id.btn_temp_20);
			img.setBackgroundResource(R.drawable.remote_l_aircon_temp_learned_select);
			img.setSelected(true);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_21_KEY, false) > 0) {
			View img = v.findViewById(R.id.btn_temp_21);
			img.setBackgroundResource(R.drawable.remote_l_aircon_temp_learned_select);
			img.setSelected(true);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_22_KEY, false) > 0) {
			View img = v.findViewById(R.id.btn_temp_22);
			img.setBackgroundResource(R.drawable.remote_l_aircon_temp_learned_select);
			img.setSelected(true);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_23_KEY, false) > 0) {
			View img = v.findViewById(R.id.btn_temp_23);
			img.setBackgroundResource(R.drawable.remote_l_aircon_temp_learned_select);
			img.setSelected(true);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_24_KEY, false) > 0) {
			View img = v.findViewById(R.id.btn_temp_24);
			img.setBackgroundResource(R.drawable.remote_l_aircon_temp_learned_select);
			img.setSelected(true);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_25_KEY, false) > 0) {
			View img = v.findViewById(R.id.btn_temp_25);
			img.setBackgroundResource(R.drawable.remote_l_aircon_temp_learned_select);
			img.setSelected(true);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_26_KEY, false) > 0) {
			View img = v.findViewById(R.id.btn_temp_26);
			img.setBackgroundResource(R.drawable.remote_l_aircon_temp_learned_select);
			img.setSelected(true);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_27_KEY, false) > 0) {
			View img = v.findViewById(R.id.btn_temp_27);
			img.setBackgroundResource(R.drawable.remote_l_aircon_temp_learned_select);
			img.setSelected(true);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_28_KEY, false) > 0) {
			View img = v.findViewById(R.id.btn_temp_28);
			img.setBackgroundResource(R.drawable.remote_l_aircon_temp_learned_select);
			img.setSelected(true);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_29_KEY, false) > 0) {
			View img = v.findViewById(R.id.btn_temp_29);
			img.setBackgroundResource(R.drawable.remote_l_aircon_temp_learned_select);
			img.setSelected(true);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_30_KEY, false) > 0) {
			View img = v.findViewById(R.id.btn_temp_30);
			img.setBackgroundResource(R.drawable.remote_l_aircon_temp_learned_select);
			img.setSelected(true);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_31_KEY, false) > 0) {
			View img = v.findViewById(R.id.btn_temp_31);
			img.setBackgroundResource(R.drawable.remote_l_aircon_temp_learned_select);
			img.setSelected(true);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_32_KEY, false) > 0) {
			View img = v.findViewById(R.id.btn_temp_32);
			img.setBackgroundResource(R.drawable.remote_l_aircon_temp_learned_select);
			img.setSelected(true);
		}
		// One connection serves all seventeen lookups and is closed here.
		db.close();
	}

	/* Aircon temperature viewer */
	private void viewNumber(int temp) {
		// 0 means no temperature: both digit images get img_no_h and the method returns before the
		// digit split.
		if (temp == 0) {
			View img;
			img = findViewById(R.id.img_num_2nd);
			img.setBackgroundResource(R.drawable.img_no_h);
			img = findViewById(R.id.img_num_1st);
			img.setBackgroundResource(R.drawable.img_no_h);
			return;
		}

		// Splits a two-digit value, for example 24 gives 2 for the tens image and 4 for the ones
		// image. A digit outside 0 to 9, such as from a negative value or one above 99, matches no
		// branch and leaves that image unchanged.
		int _2nd = temp / 10;
		int _1st = temp % 10;

		// Any exception while looking up or painting the digit views ends the method quietly,
		// leaving the display as it was.
		try {
			ImageView img2 = (ImageView) findViewById(R.id.img_num_2nd);
			if (_2nd == 0) {
				img2.setBackgroundResource(R.drawable.img_no_0);
			} else if (_2nd == 1) {
				img2.setBackgroundResource(R.drawable.img_no_1);
			} else if (_2nd == 2) {
				img2.setBackgroundResource(R.drawable.img_no_2);
			} else if (_2nd == 3) {
				img2.setBackgroundResource(R.drawable.img_no_3);
			} else if (_2nd == 4) {
				img2.setBackgroundResource(R.drawable.img_no_4);
			} else if (_2nd == 5) {
				img2.setBackgroundResource(R.drawable.img_no_5);
			} else if (_2nd == 6) {
				img2.setBackgroundResource(R.drawable.img_no_6);
			} else if (_2nd == 7) {
				img2.setBackgroundResource(R.drawable.img_no_7);
			} else if (_2nd == 8) {
				img2.setBackgroundResource(R.drawable.img_no_8);
			} else if (_2nd == 9) {
				img2.setBackgroundResource(R.drawable.img_no_9);
			}

			ImageView img1 = (ImageView) findViewById(R.id.img_num_1st);
			if (_1st == 0) {
				img1.setBackgroundResource(R.drawable.img_no_0);
			} else if (_1st == 1) {
				img1.setBackgroundResource(R.drawable.img_no_1);
			} else if (_1st == 2) {
				img1.setBackgroundResource(R.drawable.img_no_2);
			} else if (_1st == 3) {
				img1.setBackgroundResource(R.drawable.img_no_3);
			} else if (_1st == 4) {
				img1.setBackgroundResource(R.drawable.img_no_4);
			} else if (_1st == 5) {
				img1.setBackgroundResource(R.drawable.img_no_5);
			} else if (_1st == 6) {
				img1.setBackgroundResource(R.drawable.img_no_6);
			} else if (_1st == 7) {
				img1.setBackgroundResource(R.drawable.img_no_7);
			} else if (_1st == 8) {
				img1.setBackgroundResource(R.drawable.img_no_8);
			} else if (_1st == 9) {
				img1.setBackgroundResource(R.drawable.img_no_9);
			}
		} catch (Exception e) {
			return;
		}
	}

	/* Clear the aircon temperature keys except the given one */
	private void clearTempKey(int keyVal) {
		// Deselects every temperature button whose key differs from keyVal. send passes the
		// pressed temperature key, so that button keeps its state for the toggle, and passes 0 for
		// power keys, deselecting every temperature button whose key is not 0. It uses the
		// activity's findViewById, so the page must already be attached to the pager.
		if (keyVal != UI.DB_AIR_TEMP_16_KEY)
			findViewById(R.id.btn_temp_16).setSelected(false);
		if (keyVal != UI.DB_AIR_TEMP_17_KEY)
			findViewById(R.id.btn_temp_17).setSelected(false);
		if (keyVal != UI.DB_AIR_TEMP_18_KEY)
			findViewById(R.id.btn_temp_18).setSelected(false);
		if (keyVal != UI.DB_AIR_TEMP_19_KEY)
			findViewById(R.id.btn_temp_19).setSelected(false);
		if (keyVal != UI.DB_AIR_TEMP_20_KEY)
			findViewById(R.id.btn_temp_20).setSelected(false);
		if (keyVal != UI.DB_AIR_TEMP_21_KEY)
			findViewById(R.id.btn_temp_21).setSelected(false);
		if (keyVal != UI.DB_AIR_TEMP_22_KEY)
			findViewById(R.id.btn_temp_22).setSelected(false);
		if (keyVal != UI.DB_AIR_TEMP_23_KEY)
			findViewById(R.id.btn_temp_23).setSelected(false);
		if (keyVal != UI.DB_AIR_TEMP_24_KEY)
			findViewById(R.id.btn_temp_24).setSelected(false);
		if (keyVal != UI.DB_AIR_TEMP_25_KEY)
			findViewById(R.id.btn_temp_25).setSelected(false);
		if (keyVal != UI.DB_AIR_TEMP_26_KEY)
			findViewById(R.id.btn_temp_26).setSelected(false);
		if (keyVal != UI.DB_AIR_TEMP_27_KEY)
			findViewById(R.id.btn_temp_27).setSelected(false);
		if (keyVal != UI.DB_AIR_TEMP_28_KEY)
			findViewById(R.id.btn_temp_28).setSelected(false);
		if (keyVal != UI.DB_AIR_TEMP_29_KEY)
			findViewById(R.id.btn_temp_29).setSelected(false);
		if (keyVal != UI.DB_AIR_TEMP_30_KEY)
			findViewById(R.id.btn_temp_30).setSelected(false);
		if (keyVal != UI.DB_AIR_TEMP_31_KEY)
			findViewById(R.id.btn_temp_31).setSelected(false);
		if (keyVal != UI.DB_AIR_TEMP_32_KEY)
			findViewById(R.id.btn_temp_32).setSelected(false);
	}

	/**
	 * Single-page adapter that builds the learning layout and wires its buttons. It keeps no state
	 * across recreation.
	 */
	private class BkPagerAdapter extends PagerAdapter {
		private LayoutInflater mInflater;

		/**
		 * Inflater taken from the application context passed in by initLayout.
		 */
		public BkPagerAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mPageCount;
		}

		@Override
		public Object instantiateItem(View pager, int position) {
			View v = null;
			switch (position) {
			case 0:
				// Inflated with no parent; it is attached below with addView.
				v = mInflater.inflate(R.layout.learning_aircon_activity, null);
				// Each of the two power buttons and seventeen temperature buttons gets its own
				// ChannelHandler; the handler has no state, so behaviour depends only on the
				// clicked view's id.
				v.findViewById(R.id.remote_aircon_power_on).setOnClickListener(new ChannelHandler());
				v.findViewById(R.id.remote_aircon_power_off).setOnClickListener(new ChannelHandler());
				v.findViewById(R.id.btn_temp_16).setOnClickListener(new ChannelHandler());
				v.findViewById(R.id.btn_temp_17).setOnClickListener(new ChannelHandler());
				v.findViewById(R.id.btn_temp_18).setOnClickListener(new ChannelHandler());
				v.findViewById(R.id.btn_temp_19).setOnClickListener(new ChannelHandler());
				v.findViewById(R.id.btn_temp_20).setOnClickListener(new ChannelHandler());
				v.findViewById(R.id.btn_temp_21).setOnClickListener(new ChannelHandler());
				v.findViewById(R.id.btn_temp_22).setOnClickListener(new ChannelHandler());
				v.findViewById(R.id.btn_temp_23).setOnClickListener(new ChannelHandler());
				v.findViewById(R.id.btn_temp_24).setOnClickListener(new ChannelHandler());
				v.findViewById(R.id.btn_temp_25).setOnClickListener(new ChannelHandler());
				v.findViewById(R.id.btn_temp_26).setOnClickListener(new ChannelHandler());
				v.findViewById(R.id.btn_temp_27).setOnClickListener(new ChannelHandler());
				v.findViewById(R.id.btn_temp_28).setOnClickListener(new ChannelHandler());
				v.findViewById(R.id.btn_temp_29).setOnClickListener(new ChannelHandler());
				v.findViewById(R.id.btn_temp_30).setOnClickListener(new ChannelHandler());
				v.findViewById(R.id.btn_temp_31).setOnClickListener(new ChannelHandler());
				v.findViewById(R.id.btn_temp_32).setOnClickListener(new ChannelHandler());
				// Marks learned temperature keys from the database on this new page before it is
				// shown.
				displayTempKeys(v);
				break;
			}
			((ViewPager) pager).addView(v, 0);
			return v;
		}

		@Override
		public void destroyItem(View pager, int position, Object view) {
			((ViewPager) pager).removeView((View) view);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable p, ClassLoader c) {
		}

		/**
		 * Returns null, so the pager saves nothing and restoreState has nothing to restore; the
		 * page state is instead rebuilt from the database on the next instantiateItem.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}
	}

	@Override
	protected void onResume() {
		// initLayout must follow super.onResume because it needs the content view set in onCreate.
		super.onResume();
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
	 * Acknowledgements are not acted on here; learned state on screen changes only through
	 * onLearningReceived and the dialog it opens.
	 */
	@Override
	public void onResponseReceived(boolean isAck) {

	}

	/**
	 * Called back by the RemoconManager because send passes this activity as the listener.
	 */
	@Override
	public void onLearningReceived(byte ucDevice, byte ucKeyVal, byte ucLearnCounter, boolean isFirstInput) {
		// key 3 carries a temperature in the learn counter
		if (ucKeyVal == 3) {
			View img = null;
			// Reverses the conversion in send: the learn counter plus DB_AIR_KEY_BASE gives back
			// the temperature key. For example, a counter of 24 yields the key equal to
			// DB_AIR_KEY_BASE plus 24, which selects the button for that key.
			switch ((ucLearnCounter + UI.DB_AIR_KEY_BASE)) {
			case UI.DB_AIR_TEMP_16_KEY:
				img = findViewById(R.id.btn_temp_16);
				break;
			case UI.DB_AIR_TEMP_17_KEY:
				img = findViewById(R.id.btn_temp_17);
				break;
			case UI.DB_AIR_TEMP_18_KEY:
				img = findViewById(R.id.btn_temp_18);
				break;
			case UI.DB_AIR_TEMP_19_KEY:
				img = findViewById(R.id.btn_temp_19);
				break;
			case UI.DB_AIR_TEMP_20_KEY:
				img = findViewById(R.id.btn_temp_20);
				break;
			case UI.DB_AIR_TEMP_21_KEY:
				img = findViewById(R.id.btn_temp_21);
				break;
			case UI.DB_AIR_TEMP_22_KEY:
				img = findViewById(R.id.btn_temp_22);
				break;
			case UI.DB_AIR_TEMP_23_KEY:
				img = findViewById(R.id.btn_temp_23);
				break;
			case UI.DB_AIR_TEMP_24_KEY:
				img = findViewById(R.id.btn_temp_24);
				break;
			case UI.DB_AIR_TEMP_25_KEY:
				img = findViewById(R.id.btn_temp_25);
				break;
			case UI.DB_AIR_TEMP_26_KEY:
				img = findViewById(R.id.btn_temp_26);
				break;
			case UI.DB_AIR_TEMP_27_KEY:
				img = findViewById(R.id.btn_temp_27);
				break;
			case UI.DB_AIR_TEMP_28_KEY:
				img = findViewById(R.id.btn_temp_28);
				break;
			case UI.DB_AIR_TEMP_29_KEY:
				img = findViewById(R.id.btn_temp_29);
				break;
			case UI.DB_AIR_TEMP_30_KEY:
				img = findViewById(R.id.btn_temp_30);
				break;
			case UI.DB_AIR_TEMP_31_KEY:
				img = findViewById(R.id.btn_temp_31);
				break;
			case UI.DB_AIR_TEMP_32_KEY:
				img = findViewById(R.id.btn_temp_32);
				break;
			}
			// Marks the button as learned at once, before the user confirms the dialog; the
			// database index is written only on OK.
			img.setBackgroundResource(R.drawable.remote_l_aircon_temp_learned_select);
			img.setSelected(true);
		}
		// Runs for every learning callback, including the power keys, which are not marked above.
		showDialogProgress(ucDevice, ucKeyVal, ucLearnCounter, isFirstInput);
	}

	/* Get the stored index for the button, or an unused index number in DB */
	private int getIndexNumber(byte device_type, int button) {
		// Returns the index already stored for this device and button, or, when the stored value
		// is 0 or less, the index from getRemainIdx. A result of 0 or less from both calls means
		// no usable index, and send aborts on it.
		int idx;

		DBAdapter db = new DBAdapter(this);
		db.open();
		idx = db.getIndex(device_type, button, false);
		if (idx <= 0)
			idx = db.getRemainIdx();
		db.close();

		Log.e("xxxx", "get idx=" + idx);
		return idx;
	}

	/* When button is clicked, sending data is performed */
	private void send(final View v, final byte ucDevice, final int keyVal) {
		// The index is fetched only as a guard for temperature keys, which replace it below with
		// their offset from DB_AIR_KEY_BASE; for power keys it becomes the learn counter sent to
		// the controller.
		int idx = getIndexNumber(ucDevice, keyVal);
		if (idx <= 0) {
			Log.e("xxxx", "get idx error=" + idx);
			return;
		}

		// Power keys are sent with their own code cast to a byte; temperature keys all use key
		// code 3 with the temperature carried in the counter instead.
		byte key = (byte) keyVal;
		if (keyVal >= UI.DB_AIR_TEMP_KEY_BASE) {
			// aircon temp
			clearTempKey(keyVal);
			// For a key equal to DB_AIR_KEY_BASE plus 24 this gives 24, which viewNumber shows as
			// the digits 2 and 4 and which is sent as the learn counter.
			idx = keyVal - UI.DB_AIR_KEY_BASE;
			key = 3;
			Log.e("xxxx", "send: idx= " + idx + ", keyVal= " + keyVal + ", UI.DB_AIR_KEY_BASE= " + UI.DB_AIR_KEY_BASE);
		} else {
			// aircon key
			clearTempKey(0);
			viewNumber(0);
		}

		final byte ucKeyVal = key;
		// The counter is narrowed to a byte, so only values from -128 to 127 survive the cast;
		// viewNumber and onLearningReceived both receive this byte.
		final byte ucLearnCounter = (byte) idx;
		// The Handler is bound to the calling thread's looper, so the toggle and the send run
		// later on that thread, after the current click has been handled.
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Pressing a selected button deselects it and sends nothing; for a temperature key
				// it also blanks the digits. This includes buttons preselected by displayTempKeys.
				if (v.isSelected()) {
					v.setSelected(false);
					if (keyVal >= UI.DB_AIR_TEMP_KEY_BASE) {
						viewNumber(0);
					}
				} else {
					// An unselected button becomes selected, shows its temperature and starts
					// learning.
					v.setSelected(true);
					if (keyVal >= UI.DB_AIR_TEMP_KEY_BASE) {
						viewNumber(ucLearnCounter);
					}

					// If no RemoconManager instance exists, the button still shows as selected but
					// no learning request is sent.
					if (I.R.getRemoconManagerInstance() != null) {
						// The false argument is passed through to sendLearningDevice as is, and
						// this activity receives the result in onLearningReceived.
						I.R.getRemoconManagerInstance().sendLearningDevice(ucDevice, ucKeyVal,
								ucLearnCounter, false, LearningAirconActivity.this);
					}
				}
			}
		});
	}

	/* Dialog popup for action complete */
	private void showDialogProgress(final byte device, final byte mKeyVal, final byte learnCounter, boolean isFirstInput) {
		// The dialog cannot be dismissed without OK, and only OK stores the learned index.
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(LearningAirconActivity.this);
		alt_bld.setMessage(getString(R.string.learning_is_done)).setCancelable(false)
				.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						DBAdapter db = new DBAdapter(LearningAirconActivity.this);
						db.open();
						// For key code 3 the stored key is rebuilt as the counter plus
						// DB_AIR_KEY_BASE, matching the temperature keys that displayTempKeys
						// reads. Other keys are stored under their own code, which is the value
						// send took as the key.
						if (mKeyVal == 3) {
							db.updateIndex(device, (learnCounter + UI.DB_AIR_KEY_BASE), false);
						} else {
							db.updateIndex(device, mKeyVal, false);
						}
						db.close();
						Log.e("xxxx", "showDialogProgress: device= " + device + ", mKeyVal=" + mKeyVal + ", learnCounter= " + (learnCounter + UI.DB_AIR_KEY_BASE));
					}
				});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}

	/* Guide popup message show */
	private void guide() {
		// Shown once per creation from onCreate, not on resume; it carries no action beyond
		// closing itself.
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(LearningAirconActivity.this);
		alt_bld.setTitle(getString(R.string.guide)).setMessage(getString(R.string.learning_explain))
				.setCancelable(false).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}

	/**
	 * Maps a clicked view id to the air conditioner device and its key value, then hands both to
	 * send. Ids it does not list are ignored.
	 */
	class ChannelHandler implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.remote_aircon_power_on:
				send(v, UI.EAR_UI_DEVICE_AIRCON, UI.EAR_CODE_AIR_POWER_ON);
				break;
			case R.id.remote_aircon_power_off:
				send(v, UI.EAR_UI_DEVICE_AIRCON, UI.EAR_CODE_AIR_POWER_OFF);
				break;
			case R.id.remote_windup:
				send(v, UI.EAR_UI_DEVICE_AIRCON, UI.EAR_CODE_AIR_WIND_UP);
				break;
			case R.id.remote_winddown:
				send(v, UI.EAR_UI_DEVICE_AIRCON, UI.EAR_CODE_AIR_WIND_DOWN);
				break;

			// aircon temperature button
			case R.id.btn_temp_16:
				send(v, UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_16_KEY);
				break;
			case R.id.btn_temp_17:
				send(v, UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_17_KEY);
				break;
			case R.id.btn_temp_18:
				send(v, UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_18_KEY);
				break;
			case R.id.btn_temp_19:
				send(v, UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_19_KEY);
				break;
			case R.id.btn_temp_20:
				send(v, UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_20_KEY);
				break;
			case R.id.btn_temp_21:
				send(v, UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_21_KEY);
				break;
			case R.id.btn_temp_22:
				send(v, UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_22_KEY);
				break;
			case R.id.btn_temp_23:
				send(v, UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_23_KEY);
				break;
			case R.id.btn_temp_24:
				send(v, UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_24_KEY);
				break;
			case R.id.btn_temp_25:
				send(v, UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_25_KEY);
				break;
			case R.id.btn_temp_26:
				send(v, UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_26_KEY);
				break;
			case R.id.btn_temp_27:
				send(v, UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_27_KEY);
				break;
			case R.id.btn_temp_28:
				send(v, UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_28_KEY);
				break;
			case R.id.btn_temp_29:
				send(v, UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_29_KEY);
				break;
			case R.id.btn_temp_30:
				send(v, UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_30_KEY);
				break;
			case R.id.btn_temp_31:
				send(v, UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_31_KEY);
				break;
			case R.id.btn_temp_32:
				send(v, UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_32_KEY);
				break;
			}
		}
	}
}
