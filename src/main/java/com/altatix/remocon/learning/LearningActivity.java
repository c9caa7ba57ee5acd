/*
 * Shows a fixed list of four device types (TV, DVD, set-top box, air conditioner), and Next opens
 * the learning screen that matches the chosen row. A row tap stores its position in mSelectedIndex
 * and redraws the list, and getView highlights the row whose position equals that index.
 * mSelectedIndex starts at -1, so Next does nothing until a row is chosen. On each resume the
 * screen calls sendEnd on the manager instance from I.R when one exists.
 */
package com.altatix.remocon.learning;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.altatix.remocon.BaseActivity;
import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.common.I;
import com.altatix.remocon.common.Utils;
import com.altatix.remocon_ch_tablet.R;

public class LearningActivity extends BaseActivity implements
		OnItemClickListener 
{
	private static final String TAG = "CodeSearchActivity";
	private ListView mListView;
	private ListAdapter mListAdapter;
	/**
	 * Position of the chosen row, or -1 before any tap; positions 0 to 3 follow the row order in
	 * getView and the branch order in the Next handler.
	 */
	private int mSelectedIndex = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.code_search_activity);
		initLayout();
	}

	private void initLayout() 
	{
		TextView title = (TextView) findViewById(R.id.txt_main_title);
		title.setText(getString(R.string.learning));
		TextView explain = (TextView) findViewById(R.id.txt_sub_title);
		explain.setText(getString(R.string.choose_device_title));
		
		// The layout's Back and Next pair is hidden, and the single btn_next_only button is shown
		// in their place.
		findViewById(R.id.btn_back).setVisibility(View.GONE);
		findViewById(R.id.btn_next).setVisibility(View.GONE);
		
		findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Utils.callActivityType2(LearningActivity.this,DeviceMainActivity.class);
			}
		});
		
		findViewById(R.id.btn_next_only).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_next_only).setOnClickListener(mOnClick);
		
		mListAdapter = new ListAdapter(R.layout.setup_list_cell);
		mListView = (ListView) findViewById(R.id.list);
		mListView.setOnItemClickListener(this);
		mListView.setAdapter(mListAdapter);
	}
	
	private View.OnClickListener mOnClick = new View.OnClickListener() 
	{

		@Override
		public void onClick(View v) 
		{
			switch (v.getId()) 
			{
				case R.id.btn_next_only:
					// These index values must stay in step with the row order in
					// ListAdapter.getView; a changed order would open the wrong screen.
					if (mSelectedIndex == 0) 
					{
						Intent i = new Intent(LearningActivity.this, LearningTVActivity.class);
						startActivity(i);
					} 
					else if (mSelectedIndex == 1) 
					{
						Intent i = new Intent(LearningActivity.this, LearningDVDActivity.class);
						startActivity(i);
					} 
					else if (mSelectedIndex == 2) 
					{
						Intent i = new Intent(LearningActivity.this, LearningSTBActivity.class);
						startActivity(i);
					} 
					else if (mSelectedIndex == 3) 
					{
						Intent i = new Intent(LearningActivity.this, LearningAirconActivity.class);
						startActivity(i);
					}
					break;
			}
		}	
	};

	@Override
	protected void onResume() 
	{
		super.onResume();
		
		// The null check skips sendEnd when no manager instance exists.
		if (I.R.getRemoconManagerInstance() != null) 
		{
			I.R.getRemoconManagerInstance().sendEnd();
		}
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		mSelectedIndex = position;
		// Forces every visible row to rebind so the old highlight clears and the new one appears.
		mListAdapter.notifyDataSetChanged();
	}
	
	private class ListAdapter extends BaseAdapter 
	{
		int mLayout;

		public ListAdapter(int layout) 
		{
			mLayout = layout;
		}

		@Override
		public int getCount() 
		{
			// The count is fixed; getView and the Next handler each cover exactly positions 0 to
			// 3.
			return 4;
		}

		@Override
		public Object getItem(int position) 
		{
			return position;
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ViewHolder holder;
			
			// Inflates a row only when no recycled view is given; recycled rows reuse the
			// ViewHolder stored in their tag, so the child lookups run once per row view.
			if (convertView == null) 
			{
				LayoutInflater inflater = LayoutInflater.from(LearningActivity.this);
				convertView = inflater.inflate(mLayout, null);
				
				holder = new ViewHolder();
				holder.layout_cell = (LinearLayout) convertView.findViewById(R.id.cell);
				holder.text_view = (TextView) convertView.findViewById(R.id.txt_cell);
				
				convertView.setTag(holder);
			} 
			else 
			{
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Both branches set the background and text colour, so a recycled row never keeps the
			// previous row's highlight.
			if (mSelectedIndex > -1 && mSelectedIndex == position) 
			{
				holder.layout_cell.setBackgroundResource(R.drawable.bg_setup_list_cell_s);
				holder.text_view.setTextColor(Color.BLACK);
			} 
			else 
			{
				holder.layout_cell.setBackgroundResource(R.drawable.cell_list_gray_select);
				holder.text_view.setTextColor(Color.WHITE);
			}
			
			if (position == 0) 
			{
				holder.text_view.setText(getString(R.string.tv));
			} 
			else if (position == 1) 
			{
				holder.text_view.setText(getString(R.string.dvd));
			} 
			else if (position == 2) 
			{
				holder.text_view.setText(getString(R.string.settop_box));
			} 
			else if (position == 3) 
			{
				holder.text_view.setText(getString(R.string.aircon));
			}
			
			return convertView;
		}

	}
	
	/**
	 * Caches a row's cell layout and label so getView can restyle recycled rows without looking
	 * them up again.
	 */
	private final class ViewHolder 
	{
		LinearLayout layout_cell;
		TextView text_view;
	}
}
