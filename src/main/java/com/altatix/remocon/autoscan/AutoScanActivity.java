/*
 * Shows a four-row device list for auto scan and, on next, opens the scan screen that matches the
 * selected row: TV, DVD, set-top box or air conditioner. Tapping a row only stores the position in
 * mSelectedIndex and triggers a redraw, so the list highlight and the next button share that
 * single piece of state. Nothing is launched until a row has been chosen. The left button goes to
 * DeviceMainActivity, and onResume calls sendEnd on the manager when one exists.
 */
package com.altatix.remocon.autoscan;

import android.app.Activity;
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

import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.common.I;
import com.altatix.remocon.common.Utils;
import com.altatix.remocon_ch_tablet.R;

public class AutoScanActivity extends Activity implements AdapterView.OnItemClickListener {
	@SuppressWarnings("unused")
	private static final String TAG = "AutoScanActivity";

	private ListView mListView;
	private ListAdapter mListAdapter;
	/**
	 * -1 means no row has been chosen yet; otherwise the value is 0 to 3, matching the labels in
	 * getView.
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
		((TextView)findViewById(R.id.txt_main_title)).setText(getString(R.string.auto_scan));
		((TextView)findViewById(R.id.txt_sub_title)).setText(getString(R.string.auto_scan_main_title));
		
		findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.callActivityType2(AutoScanActivity.this, DeviceMainActivity.class);
			}
		});
		
		findViewById(R.id.btn_back).setVisibility(View.GONE);
		findViewById(R.id.btn_next).setVisibility(View.GONE);
		// Only the lone next button is used; the back/next pair from the shared layout is hidden.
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
				Intent i = null;
				
				// This mapping must stay in step with the labels in getView. For example, tapping
				// row 3, labelled aircon, and then next opens AutoScanAirconActivity.
				if (mSelectedIndex == 0) {
					i = new Intent(AutoScanActivity.this, AutoScanTVActivity.class);
				} else if (mSelectedIndex == 1) {
					i = new Intent(AutoScanActivity.this, AutoScanDVDActivity.class);
				} else if (mSelectedIndex == 2) {
					i = new Intent(AutoScanActivity.this, AutoScanSettopBoxActivity.class);
				} else if (mSelectedIndex == 3) {
					i = new Intent(AutoScanActivity.this, AutoScanAirconActivity.class);
				} else {
					// With no selection (-1), this exits the switch, so pressing next has no
					// effect.
					break;
				}
				
				if (i != null) {
					startActivity(i);
				}
				
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every return to this screen, for example after backing out of one of the scan
		// activities; it is skipped when no manager instance exists.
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
		// Redrawing all rows moves the highlight from the previous row to the tapped one.
		mListAdapter.notifyDataSetChanged();
	}

	private final class ViewHolder {
		LinearLayout layout_cell;
		TextView text_view;
	}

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

			// Inflates a row only when there is no recycled view; the tag keeps the ViewHolder so
			// reused rows skip the lookups.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater
						.from(AutoScanActivity.this);
				convertView = inflater.inflate(mLayout, null);

				holder = new ViewHolder();
				holder.layout_cell = (LinearLayout) convertView.findViewById(R.id.cell);
				holder.text_view = (TextView) convertView.findViewById(R.id.txt_cell);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Both states are written every time so a recycled view never keeps another row's
			// highlight.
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
				holder.text_view.setText(getString(R.string.aircon));
			}

			return convertView;
		}
	}
}
