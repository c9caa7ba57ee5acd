/*
 * Lets the user pick one of four device categories from a single-selection list, then opens
 * AddButtonActivity with a "device_type" extra for the chosen row. Tapping a row only stores its
 * position in mSelectedIndex and asks the adapter to redraw. getView derives the highlight from
 * that shared index, and the next button reads the same index. With nothing selected, next does
 * nothing. The left button goes to DeviceMainActivity, and each resume calls sendEnd on the
 * manager when one exists.
 */
package com.altatix.remocon.addbutton;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.altatix.remocon.BaseActivity;
import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.common.I;
import com.altatix.remocon.common.Utils;
import com.altatix.remocon_ch_tablet.R;

public class ChooseDeviceTypeActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	@SuppressWarnings("unused")
	private static final String TAG = "AutoScanActivity";

	private ListView mListView;
	private ListAdapter mListAdapter;
	/**
	 * Position of the highlighted row, or -1 until the first tap; shared by getView and the next
	 * button.
	 */
	private int mSelectedIndex = -1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.code_search_activity);

		initLayout();
	}

	private void initLayout() {
		((TextView)findViewById(R.id.txt_main_title)).setText(getString(R.string.add_button));
		((TextView)findViewById(R.id.txt_sub_title)).setText(getString(R.string.choose_device_title));
		
		findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.callActivityType2(ChooseDeviceTypeActivity.this, DeviceMainActivity.class);
			}
		});
		
		// The shared layout has a back/next pair and a lone next button; only the lone one is
		// shown and wired here.
		findViewById(R.id.btn_back).setVisibility(View.GONE);
		findViewById(R.id.btn_next).setVisibility(View.GONE);
		findViewById(R.id.btn_next_only).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_next_only).setOnClickListener(mOnClick);

		mListAdapter = new ListAdapter(R.layout.setup_list_cell);
		mListView = (ListView) findViewById(R.id.list);
		mListView.setOnItemClickListener(this);
		mListView.setAdapter(mListAdapter);
	}

	private View.OnClickListener mOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_next_only:
				Intent i = new Intent(ChooseDeviceTypeActivity.this, AddButtonActivity.class);
				// Indices follow the adapter rows: 0 tv, 1 dvd, 2 set-top box, 3 etc device. For
				// row 3 the extra is always the etc_device resource string, even when the row
				// displays the name from getEtcDeviceName.
				if (mSelectedIndex == 0) {
					i.putExtra("device_type", getString(R.string.tv));
				} else if (mSelectedIndex == 1) {
					i.putExtra("device_type", getString(R.string.dvd));
				} else if (mSelectedIndex == 2) {
					i.putExtra("device_type", getString(R.string.settop_box));
				} else if (mSelectedIndex == 3) {
					i.putExtra("device_type", getString(R.string.etc_device));
				} else {
					// While mSelectedIndex is still -1, this leaves the switch without starting
					// any activity.
					break;
				}
				startActivity(i);
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();

		// Runs every time the screen returns to the foreground, including after coming back from
		// AddButtonActivity; it is skipped when no manager instance exists.
		if (I.R.getRemoconManagerInstance() != null) {
			I.R.getRemoconManagerInstance().sendEnd();
		}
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		mSelectedIndex = position;
		// A full redraw lets getView clear the old row's highlight and apply it to the new one.
		mListAdapter.notifyDataSetChanged();
	}

	private final class ViewHolder {
		LinearLayout layout_cell;
		TextView text_view;
	}

	/**
	 * Fixed four-row adapter with no backing data; getItem and getItemId both return the position
	 * itself.
	 */
	private class ListAdapter extends BaseAdapter {

		int mLayout;

		public ListAdapter(int alayout) {
			mLayout = alayout;
		}

		@Override
		public int getCount() {
			return 4;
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
			ViewHolder holder;

			// Rows are inflated once and then recycled; the ViewHolder stored as the tag caches
			// both child views, so reused rows skip findViewById.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater
						.from(ChooseDeviceTypeActivity.this);
				convertView = inflater.inflate(mLayout, null);

				holder = new ViewHolder();
				holder.layout_cell = (LinearLayout) convertView.findViewById(R.id.cell);
				holder.text_view = (TextView) convertView.findViewById(R.id.txt_cell);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Both branches set the background and the text colour because a recycled view may
			// still carry another row's highlight.
			if (mSelectedIndex > -1 && mSelectedIndex == position) {
				holder.layout_cell.setBackgroundResource(R.drawable.bg_setup_list_cell_s);
				holder.text_view.setTextColor(Color.BLACK);	
			} else {
				holder.layout_cell.setBackgroundResource(R.drawable.cell_list_gray_select);
				holder.text_view.setTextColor(Color.WHITE);
			}
			
			if (position == 0) {
				holder.text_view.setText(getString(R.string.tv));
			} else if (position == 1) {
				holder.text_view.setText(getString(R.string.dvd));
			} else if (position == 2) {
				holder.text_view.setText(getString(R.string.settop_box));
			} else if (position == 3) {
				// Row 3 shows the value of getEtcDeviceName when it is non-null and falls back to
				// the etc_device resource otherwise.
				String etc_device_name = mConfig.getEtcDeviceName();
				
				if (etc_device_name != null) { 
					holder.text_view.setText(etc_device_name);
				} else {
					holder.text_view.setText(getString(R.string.etc_device));
				}
			}

			return convertView;
		}
	}
}
