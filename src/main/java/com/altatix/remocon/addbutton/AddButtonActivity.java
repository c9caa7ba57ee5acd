/*
 * Lets the user build a custom remote layout for one device type by long-pressing a button image
 * in a horizontal gallery, dragging the copy onto an absolute-position grid, and saving the
 * result. Each placed ImageView carries as its tag an entry of mDevice and is drawn with the image
 * at the same index in mDeviceDisable. save() turns the grid's children into three comma-separated
 * strings of tags, left edges and top edges, stored in mConfig under keys chosen by device_type.
 * initLayout() reads those strings back and recreates the views. Dragging is shared state: a
 * button's touch listener sets selected_item and status, and the grid's own touch listener then
 * moves, drops or releases that view.
 */
package com.altatix.remocon.addbutton;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.altatix.remocon.BaseActivity;
import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.common.Utils;
import com.altatix.remocon_ch_tablet.R;

public class AddButtonActivity extends BaseActivity implements
		AdapterView.OnItemLongClickListener {
	/**
	 * Set by initLayout when the inflated grid already holds a child before any button is added;
	 * save() then skips child 0 so that view is not written out as a button.
	 */
	private boolean oneMoreChildVersion;
	/**
	 * Vibration length in milliseconds for the feedback when a gallery item is long-pressed.
	 */
	private static final int VIBRATE_DURATION = 35;

	private String device_type = null;
	/**
	 * View being dragged; a button's touch listener sets it and the grid listener clears it on
	 * ACTION_UP, and the grid listener does nothing while it is null.
	 */
	private View selected_item = null;

	private int status = 0; // 0:none, 1:move
	private int mPaddingLeft = 0;

	private AbsoluteLayout layout_grid;
	private Vibrator mVibrator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_button_activity);

		// Every per-device branch below compares this extra against the string resources
		// settop_box, tv, dvd, aircon and etc_device.
		device_type = getIntent().getStringExtra("device_type");

		// init components
		initLayout();

		// first_guide
		guide();
	}

	/**
	 * Reads the grid's current children and either stores the layout and opens SaveButtonActivity,
	 * or, when no button is placed, clears the stored layout and finishes; it is reached only
	 * through the Yes button of the save dialog.
	 */
	private void save() {
		String total_item = "";
		String total_x = "";
		String total_y = "";
		int total = 0;

		// Three buttons tagged 5, 7, 9 at left/top (10,20), (30,40), (50,60) after a fixed child
		// at index 0 give total 3 and the strings "5,7,9", "10,30,50" and "20,40,60".
		if (oneMoreChildVersion == true) {
			total = layout_grid.getChildCount() - 1;
			for (int i = 1; i <= total; i++) {
				if (layout_grid.getChildAt(i) != null) {
					// Only the entry at index total omits the trailing comma, so the three strings
					// stay the same length when split.
					if (i != total) {
						total_item += (Integer) layout_grid.getChildAt(i)
								.getTag()
								+ ",";
						total_x += (layout_grid.getChildAt(i).getLeft()) + ",";
						total_y += (layout_grid.getChildAt(i).getTop()) + ",";
					} else {
						total_item += (Integer) layout_grid.getChildAt(i)
								.getTag();
						total_x += (layout_grid.getChildAt(i).getLeft());
						total_y += (layout_grid.getChildAt(i).getTop());
					}
				}
			}
		} else {
			total = layout_grid.getChildCount();
			for (int i = 0; i < total; i++) {
				if (layout_grid.getChildAt(i) != null) {
					if (i != total) {
						total_item += (Integer) layout_grid.getChildAt(i)
								.getTag()
								+ ",";
						total_x += (layout_grid.getChildAt(i).getLeft()) + ",";
						total_y += (layout_grid.getChildAt(i).getTop()) + ",";
					} else {
						total_item += (Integer) layout_grid.getChildAt(i)
								.getTag();
						total_x += (layout_grid.getChildAt(i).getLeft());
						total_y += (layout_grid.getChildAt(i).getTop());
					}
				}
			}
		}

		// total counts placed buttons, not counting the fixed child, so a grid holding only that
		// child takes the clearing branch.
		if (total > 0) {
			Intent i = new Intent(this, SaveButtonActivity.class);

			// Each device type keeps its own item, x and y keys, and initLayout reads exactly
			// these keys back, so a key changed here must change there too.
			if (device_type.equals(getString(R.string.settop_box))) {
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.item.key", total_item);
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.x.key", total_x);
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.y.key", total_y);

				i.putExtra("device_type", getString(R.string.settop_box));

				Log.v("STB", "total=" + total + ", item=" + total_item);
				Log.v("STB", "total=" + total + ", x=" + total_x);
				Log.v("STB", "total=" + total + ", y=" + total_y);
			}
			else if (device_type.equals(getString(R.string.tv))) {
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.item.key", total_item);
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.x.key", total_x);
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.y.key", total_y);

				i.putExtra("device_type", getString(R.string.tv));

				Log.v("TV", "total=" + total + ", item=" + total_item);
				Log.v("TV", "total=" + total + ", x=" + total_x);
				Log.v("TV", "total=" + total + ", y=" + total_y);
			}
			else if (device_type.equals(getString(R.string.dvd))) {
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.item.key", total_item);
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.x.key", total_x);
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.y.key", total_y);

				i.putExtra("device_type", getString(R.string.dvd));

				Log.v("DVD", "total=" + total + ", item=" + total_item);
				Log.v("DVD", "total=" + total + ", x=" + total_x);
				Log.v("DVD", "total=" + total + ", y=" + total_y);
			}
			else if (device_type.equals(getString(R.string.aircon))) {
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.item.key", total_item);
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.x.key", total_x);
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.y.key", total_y);

				i.putExtra("device_type", getString(R.string.aircon));

				Log.v("AIRCON", "total=" + total + ", item=" + total_item);
				Log.v("AIRCON", "total=" + total + ", x=" + total_x);
				Log.v("AIRCON", "total=" + total + ", y=" + total_y);
			}
			else if (device_type.equals(getString(R.string.etc_device))) {
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.etc.item.key", total_item);
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.etc.x.key", total_x);
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.etc.y.key", total_y);

				i.putExtra("device_type", getString(R.string.etc_device));

				Log.v("ETC", "total=" + total + ", item=" + total_item);
				Log.v("ETC", "total=" + total + ", x=" + total_x);
				Log.v("ETC", "total=" + total + ", y=" + total_y);
			}
			// If device_type matched none of the five branches, nothing is stored and the activity
			// starts without a device_type extra.
			startActivity(i);
		}
		else {
			// Nothing placed: each of the three keys for the type is set to the empty string,
			// which initLayout's length check treats as no saved layout.
			if (device_type.equals(getString(R.string.settop_box))) {
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.item.key", "");
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.x.key", "");
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.y.key", "");
			}
			else if (device_type.equals(getString(R.string.tv))) {
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.item.key", "");
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.x.key", "");
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.y.key", "");
			}
			else if (device_type.equals(getString(R.string.dvd))) {
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.item.key", "");
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.x.key", "");
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.y.key", "");
			}
			else if (device_type.equals(getString(R.string.aircon))) {
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.item.key", "");
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.x.key", "");
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.y.key", "");
			}
			else if (device_type.equals(getString(R.string.etc_device))) {
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.etc.item.key", "");
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.etc.x.key", "");
				mConfig.setAddButton("com.altatix.remocon_ch_tablet.addbutton.etc.y.key", "");
				// Clearing the etc layout also clears its custom name, so initLayout falls back to
				// the etc_device string as the title.
				mConfig.setEtcDeviceName(null);
			}
			// Marks the options as saved before closing this screen; unlike the other branch no
			// further activity is started.
			mConfig.setOptionSaved();
			this.finish();
		}
	}

	/**
	 * Recreates one saved button: item is the drawable to show, uid becomes the tag that save()
	 * writes back, and x, y are the pixel offsets inside the grid.
	 */
	private void addView(int item, int uid, int x, int y, boolean check) {
		AbsoluteLayout layout_bg = (AbsoluteLayout) findViewById(R.id.layout_bg);
		ImageView image = new ImageView(this);
		image.setImageDrawable(getResources().getDrawable(item));
		image.setTag(uid);

		// AbsoluteLayout.LayoutParams puts the view's top-left corner exactly at (x, y), matching
		// the getLeft/getTop values save() recorded.
		layout_grid
				.addView(image, new AbsoluteLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
						x, y));

		// Returning false leaves the touch unconsumed, so the grid's own listener receives the
		// same gesture in grid coordinates and performs the drag.
		image.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				status = 1;
				selected_item = view;
				return false;
			}
		});
	}

	private void initLayout() {
		TextView title = (TextView) findViewById(R.id.txt_main_title);
		if (device_type.equals(getString(R.string.settop_box))) {
			title.setText(getString(R.string.add_button_settop_box));
		}
		else if (device_type.equals(getString(R.string.tv))) {
			title.setText(getString(R.string.add_button_tv));
		}
		else if (device_type.equals(getString(R.string.dvd))) {
			title.setText(getString(R.string.add_button_dvd));
		}
		else if (device_type.equals(getString(R.string.aircon))) {
			title.setText(getString(R.string.add_button_aircon));
		}
		else if (device_type.equals(getString(R.string.etc_device))) {
			String name = mConfig.getEtcDeviceName();
			if (name != null)
				title.setText(name);
			else
				title.setText(getString(R.string.etc_device));
		}
	
		// The three title-bar buttons go different ways: btn_left hands off through Utils to
		// DeviceMainActivity, while back and save share mOnClick.
		findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Utils.callActivityType2(AddButtonActivity.this, DeviceMainActivity.class);
			}
		});
		findViewById(R.id.btn_back).setOnClickListener(mOnClick);
		findViewById(R.id.btn_save).setOnClickListener(mOnClick);

		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		// The gallery shows the mDevice images by index, and onItemLongClick uses that same index
		// to pick the tag and image of the copy it adds.
		Gallery g = (Gallery) findViewById(R.id.gallery);
		g.setAdapter(new ImageAdapter(this));
		g.setOnItemLongClickListener(this);

		// Screen size in pixels; the grid listener uses these as drop limits, measured against
		// touch coordinates that are relative to the grid.
		final float hPixel = getResources().getDisplayMetrics().heightPixels;
		final float wPixel = getResources().getDisplayMetrics().widthPixels;

		layout_grid = (AbsoluteLayout) findViewById(R.id.layout_grid);
		// This check must run before the restore loop below adds views, or restored buttons would
		// be taken for the fixed child.
		if (layout_grid.getChildCount() > 0) {
			oneMoreChildVersion = true;
		}

		// Drives the drag: while a button is selected, each touch event moves it, drops it if
		// outside the limits, or releases it on ACTION_UP; consuming events keeps the move stream
		// coming to this listener.
		layout_grid.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				boolean ret = false;
				if (selected_item != null) {
					float x = 0, y = 0;
					if (status == 1) {
						// Centres the button under the finger: a touch at (200,150) on an 80x40
						// button places its top-left at (160,130).
						AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT,
								(int) event.getX() - selected_item.getWidth()
										/ 2, (int) event.getY()
										- selected_item.getHeight() / 2);
						selected_item.setLayoutParams(lp);
					}

					x = event.getX();
					y = event.getY();

					// dragged outside the grid area: drop the item
					if (x < 10
							|| x > wPixel
									- 10
									- (int) getResources()
											.getDimension(
													R.dimen.add_item_left_right_margin)
							|| y < 4
							|| y > hPixel
									- (int) getResources().getDimension(
											R.dimen.in_gallery)) {
						// The removed view is gone from the grid, so save() no longer counts it.
						layout_grid.removeView(selected_item);
						Log.v("xxxx", "remove, remain="+layout_grid.getChildCount());
						return true;
					}

					// 접촉해지
					if (event.getAction() == MotionEvent.ACTION_UP) {
						// Ends the drag; the item keeps its last position and is let go, so only
						// a touch on it selects it again.
						status = 0;
						selected_item = null;
					}
					// Returning true for every event while an item is selected keeps the following
					// MOVE and UP events coming to this listener.
					ret = true;
				}
				return ret;
			}
		});

		device_type = getIntent().getStringExtra("device_type");

		String savedItems = "";
		String savedX = "";
		String savedY = "";
		String[] items = null;
		String[] x = null;
		String[] y = null;

		if (device_type.equals(getString(R.string.settop_box))) {
			// A missing or empty item string for the type ends initLayout here, leaving an empty
			// grid; the listeners above are already set, so editing still works.
			if (mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.item.key") == null || !(mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.item.key").length() > 0))
				return;

			savedItems = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.item.key");
			savedX = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.x.key");
			savedY = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.y.key");
			
			Log.v("xxxx", "settopbox: s1="+savedItems);

			// String.split drops trailing empty strings, so "5,7," reads back as two entries;
			// items, x and y are indexed together and must split to matching lengths.
			items = savedItems.split(",");
			x = savedX.split(",");
			y = savedY.split(",");
		}
		else if (device_type.equals(getString(R.string.tv))) {
			if (mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.item.key") == null || !(mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.item.key").length() > 0))
				return;

			savedItems = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.item.key");
			savedX = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.x.key");
			savedY = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.y.key");
			
			Log.v("xxxx", "tv: s1="+savedItems);

			items = savedItems.split(",");
			x = savedX.split(",");
			y = savedY.split(",");
		}
		else if (device_type.equals(getString(R.string.dvd))) {
			if (mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.item.key") == null || !(mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.item.key").length() > 0))
				return;

			savedItems = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.item.key");
			savedX = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.x.key");
			savedY = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.y.key");
			
			Log.v("xxxx", "dvd: s1="+savedItems);

			items = savedItems.split(",");
			x = savedX.split(",");
			y = savedY.split(",");
		}
		else if (device_type.equals(getString(R.string.aircon))) {
			if (mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.item.key") == null || !(mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.item.key").length() > 0))
				return;

			savedItems = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.item.key");
			savedX = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.x.key");
			savedY = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.y.key");
			
			Log.v("xxxx", "aircon: s1="+savedItems);

			items = savedItems.split(",");
			x = savedX.split(",");
			y = savedY.split(",");
		}
		else if (device_type.equals(getString(R.string.etc_device))) {
			if (mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.etc.item.key") == null || !(mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.etc.item.key").length() > 0))
				return;

			savedItems = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.etc.item.key");
			savedX = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.etc.x.key");
			savedY = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.etc.y.key");
			
			Log.v("xxxx", "etc: s1="+savedItems);

			items = savedItems.split(",");
			x = savedX.split(",");
			y = savedY.split(",");
		}

		// Each saved tag is looked up in mDevice, and a match at index j is rebuilt with
		// mDeviceDisable[j] at its saved position; a tag found in neither is skipped.
		for (int i = 0; i < items.length; i++) {
			for (int j = 0; j < mDevice.length; j++) {
				if (Integer.parseInt(items[i]) == mDevice[j]) {
					Log.e("xxxx", "wrong="+Integer.parseInt(items[i])+", "+mDevice[j]);
					addView(mDeviceDisable[j], Integer.parseInt(items[i]), Integer.parseInt(x[i]), Integer.parseInt(y[i]), true);
				}
			}
		}

	}

	/**
	 * Back closes the screen without saving; Save asks first and only the Yes answer calls save().
	 */
	private View.OnClickListener mOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_back:
				AddButtonActivity.this.finish();
				break;

			case R.id.btn_save: {
				final AlertDialog.Builder alt_bld = new AlertDialog.Builder(
						AddButtonActivity.this);
				// The dialog is not cancelable, so it closes only through Yes or No.
				alt_bld.setMessage(getString(R.string.Would_you_like_to_save))
						.setCancelable(false)
						.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								save();
								dialog.dismiss();
							}
						})
						.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});

				final AlertDialog alert = alt_bld.create();
				alert.show();
			}
				break;
			}
		}
	};

	// mDevice는 add 버튼 목록이고, mDeviceDisable은 같은 순서로
	// 배치된 버튼에 표시할 이미지 목록이다.
	private Integer[] mDevice = { R.drawable.remote_info, // 정보 보기
			R.drawable.remote_power, // 전원
			R.drawable.remote_guide, // 가이드
			R.drawable.remote_day_left, // 요일전환 ◀
			R.drawable.remote_day_right, // 요일전환 ▶
			R.drawable.remote_page_plus, R.drawable.remote_page_minus,
			R.drawable.remote_mute, // 음소거
			R.drawable.remote_exit, R.drawable.remote_menu,
			R.drawable.btn_num01, R.drawable.btn_num02, R.drawable.btn_num03,
			R.drawable.btn_num04, R.drawable.btn_num05, R.drawable.btn_num06,
			R.drawable.btn_num07, R.drawable.btn_num08, R.drawable.btn_num09,
			R.drawable.btn_num10, R.drawable.btn_plus100,
			R.drawable.btn_lastch, R.drawable.remote_replay,
			R.drawable.remote_list,// 미디어센터
			R.drawable.remote_live, R.drawable.remote_a, R.drawable.remote_b,
			R.drawable.remote_c, R.drawable.remote_d,
			R.drawable.ad_settop_navi, R.drawable.ad_vol, R.drawable.ad_ch,
			R.drawable.ad_dvd_navi };

	/**
	 * Both arrays hold 33 entries in the same order; onItemLongClick, the restore loop and
	 * ImageAdapter all index them by the same position.
	 */
	private Integer[] mDeviceDisable = { R.drawable.remote_info_disable, // 정보 보기
			R.drawable.remote_power_disable, // 전원
			R.drawable.remote_guide_disable, // 가이드
			R.drawable.remote_day_left_disable, // 요일전환◀
			R.drawable.remote_day_right_disable, // 요일전환▶
			R.drawable.remote_page_plus_disable,
			R.drawable.remote_page_minus_disable, R.drawable.remote_mute_disable, // 음소거
			R.drawable.remote_exit_disable, R.drawable.remote_menu_disable,
			R.drawable.btn_num01_disable, R.drawable.btn_num02_disable,
			R.drawable.btn_num03_disable, R.drawable.btn_num04_disable,
			R.drawable.btn_num05_disable, R.drawable.btn_num06_disable,
			R.drawable.btn_num07_disable, R.drawable.btn_num08_disable,
			R.drawable.btn_num09_disable, R.drawable.btn_num10_disable,
			R.drawable.btn_plus100_disable, R.drawable.btn_lastch_disable,
			R.drawable.remote_replay_disable, R.drawable.remote_list_disable, // 미디어센터
			R.drawable.remote_live_disable, R.drawable.remote_a_disable,
			R.drawable.remote_b_disable, R.drawable.remote_c_disable,
			R.drawable.remote_d_disable, R.drawable.ad_settop_navi_disable,
			R.drawable.ad_vol_disable, R.drawable.ad_ch_disable,
			R.drawable.ad_dvd_navi_disable };

	/**
	 * Shows the usage explanation each time the activity is created; it is not cancelable, so only
	 * OK dismisses it.
	 */
	private void guide() {
		final AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.guide))
				.setMessage(getString(R.string.add_button_explain))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

		final AlertDialog alert = alt_bld.create();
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
	 * Adds a copy of the long-pressed gallery button to the grid, tagged with mDevice[position]
	 * and drawn with mDeviceDisable[position], after a short vibration.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		mVibrator.vibrate(VIBRATE_DURATION);

		ImageView image = new ImageView(this);
		image.setImageDrawable(getResources().getDrawable(
				mDeviceDisable[position]));
		image.setTag(mDevice[position]); // long click한 놈의 tag를 준다
		// The grid turns these plain params into AbsoluteLayout params at x = 0, y = 0, so a new
		// button appears at the grid's top-left until it is dragged.
		layout_grid.addView(image, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// Same selection hook as in addView: it marks the button as dragged and passes the gesture
		// on to the grid listener.
		image.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				status = 1;
				selected_item = view;
				return false;
			}
		});
		return false;
	}

	/**
	 * Feeds the gallery one image per mDevice entry, showing the normal image while placed copies
	 * use the matching mDeviceDisable image.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		@Override
		public int getCount() {
			return mDevice.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new ImageView is built on every call, with convertView ignored, and its position
			// is the index onItemLongClick later receives.
			ImageView i = new ImageView(mContext);
			i.setImageResource(mDevice[position]);
			i.setAdjustViewBounds(true);
			i.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			return i;
		}

	}

}
