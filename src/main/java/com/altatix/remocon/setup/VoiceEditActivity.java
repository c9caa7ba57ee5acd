/*
 * Lets the user pick a device type and then edit or delete the voice command phrases for it, with
 * both screens run by this same activity class. Without the view-mode extra it lists MODE, COMMON
 * and each device type enabled in Profile. Choosing a row and pressing next starts a new instance
 * that carries the command view mode, the chosen label and its type code. In command mode
 * getCommandList loads the built-in and custom rows for that type and the current language into
 * two parallel lists, one of row data and one of phrases. The adapter and the edit and delete
 * handlers all index these lists with mPosition. Edits go through VoiceEditPopupDialog and deletes
 * through a confirm dialog; both write through VoiceDBDataManager, rebuild the lists and reload
 * VoiceData.
 */
package com.altatix.remocon.setup;

import android.app.AlertDialog;
import android.content.Context;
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

import com.altatix.mareva.DB;
import com.altatix.mareva.VoiceDBDataManager;
import com.altatix.mareva.VoiceDBRowData;
import com.altatix.mareva.VoiceData;
import com.altatix.remocon.BaseActivity;
import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.common.Profile;
import com.altatix.remocon.common.Utils;
import com.altatix.remocon_ch_tablet.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/*
 * 음성명령어설정
 */

//Language-dependent || 전체 수정필요함.

public class VoiceEditActivity extends BaseActivity implements ListView.OnItemClickListener, ListView.OnItemLongClickListener {
	private static final String TAG = "VoiceEditActivity";
	
	/**
	 * Intent extra keys passed from the chooser instance of this activity to the command instance
	 * it starts.
	 */
	private static final String KEY_VIEW_MODE			= "key_view_mode";
	private static final String KEY_DEVICE_NAME			= "key_device_name";
	private static final String KEY_DEVICE_MODE_TYPE	= "key_device_mode_type";
	
	/**
	 * The only value of KEY_VIEW_MODE that initLayout recognises; any other value leaves mViewMode
	 * null.
	 */
	private static final String VIEW_MODE_COMMAND		= "viewmode_command";

	// UI
	private ListView mListView;
	
	/**
	 * Null while choosing a device type and VIEW_MODE_COMMAND while editing commands; the adapter
	 * and both click handlers branch on it.
	 */
	private String mViewMode;
	
	/**
	 * Label of the chosen device row, which the command screen shows as its subtitle.
	 */
	private String mDeviceName;
	/**
	 * Type code such as "TV", used as the query key in getCommandList.
	 */
	private String mDeviceModeType;
	
	/**
	 * mItems1 holds the chooser labels and mItemIfo holds their type codes at the same index;
	 * mItems2 holds the command-screen phrases in step with mDeviceRowDataArray.
	 */
	private String[] mItems1;
	private String[] mItems2;
	private String[] mItemIfo;
	
	private Context mContext				= null;
	
	/**
	 * Chooser row last clicked or long-clicked; it stays -1 until then, and while it is -1 the
	 * next button does nothing.
	 */
	private int mDeviceIndex				= -1;	// 1차 디바이스 선택해서 (Mode, Common, Aircon, TV, STB, DVD ..)
	/**
	 * Number of filled slots in mItems1, used as the chooser row count so the unused null slots
	 * are never shown.
	 */
	private int mItem1Count					= 0;
	/**
	 * Selected row on either screen, or -1 for none; it drives the row highlight and picks the row
	 * that edit and delete act on.
	 */
	private int mPosition					= -1;
	
	/**
	 * Row data in the same order as mItems2, so index n of one list describes index n of the
	 * other.
	 */
	private ArrayList<VoiceDBRowData> mDeviceRowDataArray = null;
	
	private ListAdapter mListAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		
		// Must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_voice_activity);
		
		mDeviceRowDataArray = new ArrayList<VoiceDBRowData>();
		
		initLayout();
	}
	
	private void initLayout(){
		// title
		TextView title = (TextView) findViewById(R.id.txt_main_title);
		title.setText(getString(R.string.edit_voice_command));
		
		TextView explain = (TextView) findViewById(R.id.txt_sub_title);
		
		findViewById(R.id.btn_left).setOnClickListener(mOnClick);
		findViewById(R.id.btn_back).setOnClickListener(mOnClick);
		findViewById(R.id.btn_edit).setOnClickListener(mOnClick);

		Bundle extras = getIntent().getExtras();
		// extras is read only when the view-mode extra exists, so a plain launch with no extras
		// goes to the chooser branch.
		if(getIntent().hasExtra(KEY_VIEW_MODE)){
			if(extras.getString(KEY_VIEW_MODE).equals(VIEW_MODE_COMMAND)){
				mViewMode = VIEW_MODE_COMMAND;
				
				mDeviceName 		= extras.getString(KEY_DEVICE_NAME);
				mDeviceModeType		= extras.getString(KEY_DEVICE_MODE_TYPE);
				
				explain.setText(mDeviceName);
				
				// mDeviceModeType must be set before this call because getCommandList queries by
				// it.
				mItems2 = getCommandList();
			}
		} else {
			explain.setText(getString(R.string.choose_device_title));
			
			// The chooser shows only the next button; back and edit belong to the command screen.
			findViewById(R.id.btn_back).setVisibility(View.GONE);
			findViewById(R.id.btn_edit).setVisibility(View.GONE);
			findViewById(R.id.btn_next_only).setVisibility(View.VISIBLE);
			
			findViewById(R.id.btn_next_only).setOnClickListener(mOnClick);
			
			// ini code
			mItems1 = new String[10];
			// Ten slots are enough for MODE, COMMON and all seven optional types, which make nine
			// at most; i counts the filled slots.
			mItemIfo = new String[10];
			
			int i = 0;
			// ini code
			mItems1[i] 		= getString(R.string.voice_type_mode);
			mItemIfo[i]		= "MODE";
			i++;
			// ini code
			mItems1[i]		= getString(R.string.voice_type_common);
			mItemIfo[i] 	= "COMMON";
			i++;
			
			// Each optional type is added only when its Profile flag is on, so row indexes shift:
			// with only TV and LAMP enabled, TV is row 2 and LAMP is row 3.
			if ( Profile.TV == true ) {
				mItems1[i] 		= getString(R.string.voice_type_tv);
				mItemIfo[i]		= "TV";
				i++;
			}
			if ( Profile.STB == true ) {
				mItems1[i] 		= getString(R.string.voice_type_stb);
				mItemIfo[i]		= "STB";
				i++;
			}
			if ( Profile.DVD == true ) {
				mItems1[i] 		= getString(R.string.voice_type_dvd);
				mItemIfo[i]		= "DVD";
				i++;
			}
			if ( Profile.AUDIO == true ) {
				mItems1[i] 		= getString(R.string.voice_type_audio);
				mItemIfo[i]		= "AUDIO";
				i++;
			}
			if ( Profile.AIRCON == true ) {
				mItems1[i] 		= getString(R.string.voice_type_aircon);
				mItemIfo[i]		= "AIRCON";
				i++;
			}
			if ( Profile.CURTAIN == true ) {
				mItems1[i]		= getString(R.string.voice_type_curtain);
				mItemIfo[i]		= "CURTAIN";
				i++;
			}
			if ( Profile.LAMP == true ) {
				mItems1[i]		= getString(R.string.voice_type_lamp);
				mItemIfo[i]		= "LAMP";
				i++;
			}
			mItem1Count = i;
		}
		
		// 음성명령어 리스트
		mListAdapter = new ListAdapter(R.layout.setup_list_cell);
		
		// One adapter serves both modes because it reads mViewMode on every call.
		mListView = (ListView) findViewById(R.id.list);
		mListView.setOnItemClickListener(this);
		mListView.setAdapter(mListAdapter);
		mListView.setOnItemLongClickListener(this);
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
	
	private View.OnClickListener mOnClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			case R.id.btn_left:{
				// Leaves this screen for DeviceMainActivity through Utils.callActivityType2.
				Utils.callActivityType2(VoiceEditActivity.this, DeviceMainActivity.class);
				
				break;
			}
			
			case R.id.btn_back:
				finish();
				break;
				
			case R.id.btn_next_only:{
				if(mViewMode == null){
					Log.e(TAG, "btn_next_only = " + mDeviceIndex);
					
					// The new instance receives the row label and the type code stored at the same
					// index in mItemIfo; for example, row 2 sends "TV" when TV is enabled.
					if(mDeviceIndex >= 0){
						Intent i = new Intent(VoiceEditActivity.this, VoiceEditActivity.class);
						i.putExtra(KEY_VIEW_MODE, 		VIEW_MODE_COMMAND);
						i.putExtra(KEY_DEVICE_NAME, 	mDeviceName);
						i.putExtra(KEY_DEVICE_MODE_TYPE,	mItemIfo[mDeviceIndex]);
						
						startActivity(i);
					}
				}
				
				break;
			}
				
			case R.id.btn_edit:{
				
				// Edit needs a selected row; the popup shows that row's phrase as the original and
				// starts with an empty new command.
				if(mPosition >= 0){
					VoiceDBRowData data = mDeviceRowDataArray.get( mPosition );
					
					showChangePopup(data.getData("phrase"), "");
				}
				
				break;
			}
				
			}
		}
	};

	private class ListAdapter extends BaseAdapter{
		
		int mLayout;

		public ListAdapter(int layout){
			mLayout = layout;
		}

		@Override
		public int getCount() {

			// The chooser shows mItem1Count rows and the command screen shows one row per phrase
			// in mItems2.
			if(mViewMode == null) return mItem1Count;
			else if(mViewMode.equals(VIEW_MODE_COMMAND)) return mItems2.length;
	
			return 0;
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

			if (convertView == null) 
			{
				LayoutInflater inflater = LayoutInflater.from(VoiceEditActivity.this);
				convertView = inflater.inflate(mLayout, null);
				
				holder = new ViewHolder();
				holder.layout_cell 	= (LinearLayout)convertView.findViewById(R.id.cell);
				holder.text_view 	= (TextView)convertView.findViewById(R.id.txt_cell);
				
				convertView.setTag(holder);
			} 
			else
			{
				holder = (ViewHolder)convertView.getTag();
			}
			
			// Both branches set the background and the text colour, so a recycled cell never keeps
			// the highlight of the row it showed before.
			if(mPosition > -1 && mPosition == position){
				holder.layout_cell.setBackgroundResource(R.drawable.bg_setup_list_cell_s);
				holder.text_view.setTextColor(Color.BLACK);
				
			} else {
				
				holder.layout_cell.setBackgroundResource(R.drawable.cell_list_gray_select);
				holder.text_view.setTextColor(Color.WHITE);
				
			}

			if(mViewMode == null){
				holder.text_view.setText(mItems1[position]);
			}
			else if(mViewMode.equals(VIEW_MODE_COMMAND)){
				holder.text_view.setText(mItems2[position]);
			}
			
			return convertView;
		}
	}
	
	private final class ViewHolder 
	{
		LinearLayout layout_cell;
		TextView	text_view;
	}
	
	/**
	 * In the chooser, a long press selects the row the same way a click does; in command mode it
	 * also asks whether to delete the row.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		mPosition = position;
		
		if(mViewMode == null){
			mDeviceIndex = position;
			
			mDeviceName = mItems1[position];
		}
		else if(mViewMode.equals(VIEW_MODE_COMMAND)){
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			
			alt_bld.setTitle("");
			alt_bld.setMessage(getString(R.string.voice_delete_command_request));
			alt_bld.setCancelable(false);
			
			alt_bld.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int id) {
					// mPosition is read when Yes is pressed, not captured at the time of the long
					// press.
					VoiceDBRowData data = mDeviceRowDataArray.get( mPosition );
					
					VoiceDBDataManager vdm = VoiceDBDataManager.getInstane(mContext);
					
					vdm.deleteCustom(data);
					
					// Both lists are rebuilt after the delete, and the deleted row's selection is
					// dropped, so mPosition points at no row of the shorter list.
					mItems2 = getCommandList();
					mPosition = -1;
					
					mListAdapter.notifyDataSetChanged();
					
					// Reloads VoiceData after the database write so its loaded data includes the
					// change.
					VoiceData.getInstance( mContext ).loadAllData();
				}
			});
			alt_bld.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) { dialog.cancel(); }
			});
			AlertDialog alert = alt_bld.create();			
			alert.show();
		}
		
		// Redraws the list so the long-pressed row is highlighted while the dialog is open.
		mListAdapter.notifyDataSetChanged();
		
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(mViewMode == null){
			mDeviceIndex = position;
			
			mDeviceName = mItems1[position];
		}
		else if(mViewMode.equals(VIEW_MODE_COMMAND)){
			
			
		}
		
		mPosition = position;
		
		mListAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Every popup field is set before show() because the dialog copies the fields into its views
	 * only in its onCreate.
	 */
	private void showChangePopup(String default_command, String new_command){
		
		final VoiceEditPopupDialog popup = new VoiceEditPopupDialog(this);
		
		Log.d(TAG, "popup.setTitle");
		
		popup.setTitle(mContext.getString(R.string.voice_edit_popup_title));
		popup.setDefaultCommand(default_command);
		popup.setNewCommand(new_command);
		
		Log.d(TAG, "setPositiveListener");
		
		popup.setPositiveListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// getNewCommand returns the text that the dialog read from its edit field just
				// before calling this listener.
				String new_command = popup.getNewCommand();
				
				new_command = new_command.trim();
				
				// A blank or all-space entry writes nothing, but the list is still rebuilt below.
				if( new_command.length() > 0 )
				{
					// The row is changed in place inside mDeviceRowDataArray; the lists are
					// rebuilt only after the write.
					VoiceDBRowData data = mDeviceRowDataArray.get( mPosition );
					
					// The stored voice key is the trimmed phrase with spaces removed and
					// upper-cased in the default locale; for example, " tv on " gives the phrase
					// "tv on" and the voice "TVON".
					String new_voice = new_command.replace(" ", "");
					
					new_voice = new_voice.toUpperCase();
					
					data.putData("phrase", new_command);
					data.putData("voice", new_voice);					
					
					VoiceDBDataManager vdm = VoiceDBDataManager.getInstane(mContext);
					vdm.addCustomExclusive(data);
				}
				
				mItems2 = getCommandList();
				
				mListAdapter.notifyDataSetChanged();
				
				VoiceData.getInstance( mContext ).loadAllData();
			}
		});
		
		popup.setNegativeListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// do nothing
			}
		});

		popup.show();
	}
	

	/**
	 * Clears and refills mDeviceRowDataArray and returns the phrases in the same order, so callers
	 * must assign the result to mItems2 to keep the two lists aligned. Each built-in row ("o") is
	 * followed by every custom row whose DB.getRowDataKey equals its key, and custom rows that
	 * match no built-in row are not listed. For example, built-ins A and B plus one custom row A'
	 * keyed like A give the rows A, A', B.
	 */
	public String[] getCommandList(){
		mDeviceRowDataArray.clear();
		
		VoiceData vd 			= VoiceData.getInstance(mContext);
		// The language comes from VoiceData for the device's default Locale.
		String current_language = vd.getCurrentLanguage(Locale.getDefault());
		
		Log.d(TAG, "[getCommandList] Current Language is " + current_language);
		
		VoiceDBDataManager vdm = 
				VoiceDBDataManager.getInstane(getApplicationContext());
		
		ArrayList<VoiceDBRowData> origin 	= vdm.queryByDevice		(mDeviceModeType, current_language, "o");
		ArrayList<VoiceDBRowData> custom 	= vdm.queryCustomByDevice(mDeviceModeType, current_language);
		
		String re[] = {};
		
		for(VoiceDBRowData data : origin){
			String key 	= DB.getRowDataKey(data);
			
			mDeviceRowDataArray.add(data);
			re = append(re, data.getData("phrase"));
			
			ArrayList<Integer> matchList = new ArrayList<Integer>();
			
			for(int i = 0; i < custom.size(); i++){
				VoiceDBRowData data_c = custom.get(i);
				
				String key_c= DB.getRowDataKey(data_c);
				
				if(key.equals(key_c)){
					Log.d(TAG, "[getCommandList] Custom Voice Exist : " + i);
					matchList.add(i);
					mDeviceRowDataArray.add(data_c);
					re = append(re, data_c.getData("phrase"));
				}
			}
			
			for(Integer index : matchList){
				custom.remove(index);
			}
		}
		
		
		
		return re;
	}
	
	/**
	 * Returns a new array one slot longer with element in the last slot; the input array is left
	 * unchanged, so every call copies the whole array.
	 */
	private <T> T[] append(T[] arr, T element) {
	    final int N = arr.length;
	    arr = Arrays.copyOf(arr, N + 1);
	    arr[N] = element;
	    return arr;
	}
}
