/*
 * Runs a three-step code search wizard in which this same activity is launched again for each
 * step, with the choices made so far carried in intent extras. With no "mode" extra it lists four
 * device types. The "device" extra makes it list brands read from that device's table. The "brand"
 * extra makes it list the codes stored in that brand's row. Tapping a row only records and
 * highlights the choice; the next button starts the following step. In the last step it sends a
 * confirm command with the device type and code to the manager, and a yes/no dialog then opens
 * CodeSearchResultActivity with every selection.
 */
package com.altatix.remocon.codesearch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.altatix.protocol.UI;
import com.altatix.remocon.DBAdapter;
import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.common.I;
import com.altatix.remocon.common.Utils;
import com.altatix.remocon_ch_tablet.R;

import java.util.ArrayList;
import java.util.Arrays;

public class CodeSearchActivity extends Activity implements AdapterView.OnItemClickListener{
	
	private static final String TAG = "CodeSearchActivity";
	private ListAdapter mListAdapter;
	private ListView mListView;
	
	/**
	 * Null on the device step, "brand" on the brand step and "model" on the code step; it selects
	 * which of the three item arrays the list and click handlers use.
	 */
	private String mMode;
	private String mDeviceName;
	private String mBrandName;
	
	private String[] mItems1;
	private String[] mItems2;
	private String[] mItems3;
	
	/**
	 * These stay -1 until a row is tapped or an extra supplies them; the next button ignores
	 * presses while the index for the current step is negative.
	 */
	private int mDeviceIndex = -1;
	private int mBrandIndex = -1;
	private int mCodeIndex = -1;
	
	/**
	 * Row drawn highlighted, -1 for none; each step is its own activity instance, so a highlight
	 * never carries over to the next step.
	 */
	private int mPosition = -1;

	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.code_search_activity);

		initLayout();
	}

	private void initLayout()  {
		TextView title = (TextView) findViewById(R.id.txt_main_title);
	    title.setText(getString(R.string.code_search));
	    
	    TextView explain = (TextView) findViewById(R.id.txt_sub_title);
	    
	    findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Utils.callActivityType2(CodeSearchActivity.this, DeviceMainActivity.class);
			}
		});
	    
	    findViewById(R.id.btn_back).setOnClickListener(mOnClick);
	    findViewById(R.id.btn_next).setOnClickListener(mOnClick);
    	
	    Bundle extras = getIntent().getExtras();
		// The extra names the step the previous instance completed, so "device" moves this
		// instance to brand mode and "brand" moves it to model mode, restoring the values chosen
		// so far.
		if(getIntent().hasExtra("mode") == true){
	    	if(extras.getString("mode").equals("device")){
	    		mMode = "brand";
	    		explain.setText(getString(R.string.choose_brand_title));
	    		
	    		mDeviceIndex = extras.getInt("device_index");
	    		mDeviceName = extras.getString("device_name");
	    		
	    		mItems2 = getBrandNameList(mDeviceIndex);
	    	}else if(extras.getString("mode").equals("brand")){
	    		mMode = "model";
	    		explain.setText(getString(R.string.choose_model_title));
	    		
	    		mDeviceIndex = extras.getInt("device_index");
	    		mDeviceName = extras.getString("device_name");
	    		mBrandIndex = extras.getInt("brand_index");
	    		mBrandName = extras.getString("brand_name");
	    		
	    		mItems3 = getCodeList(mDeviceIndex, mBrandIndex);
	    	}
		}else{
			explain.setText(getString(R.string.choose_device_title));
			
			// The first step has nothing to go back to, so the back/next pair is hidden and a lone
			// next button takes its place.
			findViewById(R.id.btn_back).setVisibility(View.GONE);
			findViewById(R.id.btn_next).setVisibility(View.GONE);
			
			findViewById(R.id.btn_next_only).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_next_only).setOnClickListener(mOnClick);
			
			// Order matters: positions 0 to 3 select the TV, DVD, STB and AIRCON tables in the
			// queries and the matching device type sent to the manager.
			mItems1 = new String[]{
				getString(R.string.tv),
				getString(R.string.dvd),
				getString(R.string.settop_box),
				getString(R.string.aircon)
			};
		}
		
		mListAdapter = new ListAdapter(R.layout.setup_list_cell);
		mListView = (ListView) findViewById(R.id.list);
		mListView.setOnItemClickListener(this);
		mListView.setAdapter(mListAdapter);
	}

	protected void onResume() {
		super.onResume();
		// Each time this screen comes to the front, sendEnd is called on the manager if an
		// instance exists.
		if(I.R.getRemoconManagerInstance() != null)
			I.R.getRemoconManagerInstance().sendEnd();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private final class ViewHolder {
		LinearLayout layout_cell;
		TextView text_view;
	}
	
	private View.OnClickListener mOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.btn_back:
				// Each step is a separate activity on the back stack, so finishing returns to the
				// previous step.
				finish();
				break;
			case R.id.btn_next:
			case R.id.btn_next_only:
				// Starts the brand step; the new instance turns the "device" extra into brand
				// mode.
				if(mMode == null){
					if(mDeviceIndex < 0) break;
					Intent i = new Intent(CodeSearchActivity.this, CodeSearchActivity.class);
					i.putExtra("mode", "device");
					i.putExtra("device_index", mDeviceIndex);
					i.putExtra("device_name", mDeviceName);
					startActivity(i);
				}else if(mMode.equals("brand")){
					if(mBrandIndex < 0) break;
					Intent i = new Intent(CodeSearchActivity.this, CodeSearchActivity.class);
					i.putExtra("mode", "brand");
					i.putExtra("device_index", mDeviceIndex);
					i.putExtra("device_name", mDeviceName);
					i.putExtra("brand_index", mBrandIndex);
					i.putExtra("brand_name", mBrandName);
					startActivity(i);
				}else{
					// Code step: the chosen code string is parsed and narrowed to a short, so
					// "40000" is sent as -25536, and a non-numeric string throws
					// NumberFormatException.
					if(mCodeIndex < 0) break;
					// An index outside 0 to 3 leaves the type at 0x00.
					byte device_type = 0x00;
					if(mDeviceIndex == 0) device_type = UI.EAR_UI_DEVICE_TV;
					else if(mDeviceIndex == 1) device_type = UI.EAR_UI_DEVICE_DVD;
					else if(mDeviceIndex == 2) device_type = UI.EAR_UI_DEVICE_STB;
					else if(mDeviceIndex == 3) device_type = UI.EAR_UI_DEVICE_AIRCON;
					if(I.R.getRemoconManagerInstance() != null)
						I.R.getRemoconManagerInstance().sendCodeSearch(UI.EAR_UICMD_CODESEARCH_CONFIRM, device_type, (short)Integer.parseInt(mItems3[mCodeIndex]));
					Log.d(TAG, "sendCodeSearch: save_code=18" + ", device_type=" + device_type + ", model_name=" + mItems3[mCodeIndex]);
					
					// The dialog comes after the confirm command is sent, so the code is tried
					// before the user moves on.
					showDialogYesNo();
				}
			    break;
		    }
		}
	};
	
	/**
	 * Serves the list for whichever step mMode selects; items are identified only by their
	 * position.
	 */
	private class ListAdapter extends BaseAdapter{
		int mLayout;
		
		public ListAdapter(int alayout) {
			mLayout = alayout;
		}
		
		/**
		 * Only the current step's array is filled in this instance; the other two stay null.
		 */
		public int getCount() {
			if(mMode == null)
				return mItems1.length;
			else if(mMode.equals("brand"))
				return mItems2.length;
			else
				return mItems3.length;
		}
		
		public Object getItem(int position) {
			return position;
		}
		
		public long getItemId(int position) {
			return position;
		}
		
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New rows are inflated once and keep their views in a ViewHolder tag, so recycled
			// rows skip the findViewById lookups.
			if(convertView == null){
				LayoutInflater inflater = LayoutInflater.from(CodeSearchActivity.this);
				convertView = inflater.inflate(mLayout, null);
				
				holder = new ViewHolder();
				holder.layout_cell = (LinearLayout) convertView.findViewById(R.id.cell);
				holder.text_view = (TextView) convertView.findViewById(R.id.txt_cell);
				
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}

			// Both branches set background and colour, because a recycled row may still carry the
			// highlight of another position.
			if(mPosition > -1 && mPosition == position)
			{
				holder.layout_cell.setBackgroundResource(R.drawable.bg_setup_list_cell_s);
				holder.text_view.setTextColor(Color.BLACK);
			}else{
				holder.layout_cell.setBackgroundResource(R.drawable.cell_list_gray_select);
				holder.text_view.setTextColor(Color.WHITE);
			}
			
			if(mMode == null)
				holder.text_view.setText(mItems1[position]);
			else if(mMode.equals("brand"))
				holder.text_view.setText(mItems2[position]);
			else
				holder.text_view.setText(mItems3[position]);
			
			return convertView;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(mMode == null){
			mDeviceIndex = position;
			mDeviceName = mItems1[position];
		}else if(mMode.equals("brand")){
			mBrandIndex = position;
			mBrandName = mItems2[position];
		}else{
			// In the code step only the index is kept; the code string is read from mItems3 when
			// it is sent.
			mCodeIndex = position;
		}
		
		mPosition = position;
		// Redraws the visible rows so the old highlight clears and the new one shows.
		mListAdapter.notifyDataSetChanged();
	}
	
	private void showDialogYesNo(){
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		// Not cancelable, so only Yes or No closes it; No leaves the user on the code list to pick
		// another code.
		alt_bld.setTitle(getString(R.string.Report))
			   .setMessage(getString(R.string.Did_the_normal_operation))
			   .setCancelable(false).setPositiveButton(getString(R.string.yes),
		    new DialogInterface.OnClickListener() {
		    	// This activity stays on the stack beneath the result screen, which gets every
		    	// selection plus the code string.
		    	public void onClick(DialogInterface dialog, int id) {
		    		Intent i = new Intent(CodeSearchActivity.this, CodeSearchResultActivity.class);
		    		i.putExtra("device_index", mDeviceIndex);
		    		i.putExtra("device_name", mDeviceName);
		    		i.putExtra("brand_index", mBrandIndex);
		    		i.putExtra("brand_name", mBrandName);
		    		i.putExtra("code_index", mCodeIndex);
		    		i.putExtra("code_name", mItems3[mCodeIndex]);
		    		startActivity(i);
		    	}
		   }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
		   		public void onClick(DialogInterface dialog, int id) {
		   			dialog.cancel();
		   		}
		   });
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
	
	/**
	 * Reads the first column of every row in the chosen device's table, in the order the database
	 * returns them; a brand's position in this list is later used as a row index in getCodeList.
	 */
	public String[] getBrandNameList(int device_index) {
		String query = "";
		if (device_index == 0) {
			query = "SELECT model FROM TV;";
		} else if (device_index == 1) {
			query = "SELECT model FROM DVD;";
		} else if (device_index == 2) {
			query = "SELECT model FROM STB;";
		} else if (device_index == 3) {
			query = "SELECT model FROM AIRCON;";
		}
		
		DBAdapter db = new DBAdapter(this);
		db.open();
		ArrayList<ArrayList<String>> stringList = db.selectRecordsFromDBList(query, null);
		db.close();
		
		String[] re = new String[0];
		int n = stringList.size();
		for (int i=0; i<n; i++) {
			// Each append copies the whole array, so n rows cost n copies of growing length.
			re = append(re, stringList.get(i).get(0));
		}
		return re;
	}

	/**
	 * Takes the first column of the row at brand_index and converts it into the code array; this
	 * relies on this query and the brand query returning the table's rows in the same order.
	 */
	public String[] getCodeList(int device_index, int brand_index) {
		String query = "";
		if (device_index == 0) {
			query = "SELECT code FROM TV;";
		} else if (device_index == 1) {
			query = "SELECT code FROM DVD;";
		} else if (device_index == 2) {
			query = "SELECT code FROM STB;";
		} else if (device_index == 3) {
			query = "SELECT code FROM AIRCON;";
		}
		
		DBAdapter db = new DBAdapter(this);
		db.open();
		ArrayList<ArrayList<String>> stringList = db.selectRecordsFromDBList(query, null);
		db.close();
		
		return Utils.convertStringToArray(stringList.get(brand_index).get(0));
	}
	
    /**
     * Returns a new array one longer with the element at the end, e.g. ["A"] plus "B" gives ["A",
     * "B"]; the array passed in is not modified.
     */
    private <T> T[] append(T[] arr, T element) {
        final int N = arr.length;
        arr = Arrays.copyOf(arr, N + 1);
        arr[N] = element;
        return arr;
    }	
}
