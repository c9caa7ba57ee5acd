/*
 * Lets the user attach voice phrases and TV and set-top box channel values to 100 channel slots,
 * numbered 0 to 99. getChannelMacroList builds one fixed list from the stored custom channels for
 * the current language and fills the gaps with blank rows. The adapter draws that list. Tapping a
 * row sets mPosition, which both highlights the row and chooses it for the Edit button. Edit opens
 * VoiceChannelEditPopupDialog filled from that row, and OK writes or deletes the row through
 * VoiceDBDataManager, then rebuilds the list and reloads VoiceData.
 */
package com.altatix.remocon.setup;

import android.content.Context;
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

import com.altatix.mareva.VoiceDBDataManager;
import com.altatix.mareva.VoiceDBRowData;
import com.altatix.mareva.VoiceData;
import com.altatix.mareva.VoiceSetting;
import com.altatix.remocon.BaseActivity;
import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.common.Utils;
import com.altatix.remocon_ch_tablet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class VoiceChannelEditActivity extends BaseActivity
		implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	
	private static final String TAG = "VoiceEditActivity";
	
	private String mDeviceModeType = "CHANNEL_MACRO";
	private Context mContext = null;

	/**
	 * Holds one entry per slot, so the list index equals the channel number. getChannelMacroList
	 * clears and refills it in place, so the adapter keeps reading the same list object.
	 */
	private ArrayList<VoiceDBRowData> mDeviceRowDataArray = null;
	/**
	 * Maps each stored row's "number" value to the row. It is cleared and refilled on every
	 * rebuild.
	 */
	private HashMap<String, VoiceDBRowData> mOriginHashMap = null;
	private HashMap<String, VoiceDBRowData> mCustomHashMap = null;

	private ListAdapter mListAdapter;
	private ListView mListView;
    /**
     * Index of the selected row, or -1 before any tap. getView reads it to highlight a row, and
     * the Edit button and the popup's OK handler read it to pick the row to change.
     */
    private int mPosition = -1;
	private final static String DEFAULT_VOICE = "Channel";
	private final static int MAX_CHANNEL = 100;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        
        
        mContext = this;
  
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting_voice_channel_activity);
        
        // Both collections must exist before initLayout, because loadChannelInfo clears and fills
        // them.
        mDeviceRowDataArray = new ArrayList<VoiceDBRowData>();
        mOriginHashMap = new HashMap<String, VoiceDBRowData>();
        	
        initLayout();
	}

    private void initLayout()
    {
        TextView title = (TextView) findViewById(R.id.txt_main_title);
        title.setText(getString(R.string.voice_command_channel_setting));
        TextView tv_subTitle = (TextView) findViewById(R.id.txt_sub_title);
        findViewById(R.id.btn_left).setOnClickListener(mOnClick);
        findViewById(R.id.btn_edit).setOnClickListener(mOnClick);
        tv_subTitle.setText("");
        
        // Fills the rows before the adapter is attached, so the first layout already sees all 100
        // slots.
        loadChannelInfo();
        mListAdapter = new ListAdapter(R.layout.setup_list_cell);
        mListView = (ListView)findViewById(R.id.list);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemLongClickListener(this);
    }
    
    private class ListAdapter extends BaseAdapter 
    {
        int mLayout;
        public ListAdapter(int alayout) 
        {
            mLayout = alayout;
        }

        public int getCount() 
        {
        	return mDeviceRowDataArray.size();
        }

        public Object getItem(int position) 
        {
            // Returns the index itself, not the row data. Callers read mDeviceRowDataArray
            // directly.
            return position;
        }

        public long getItemId(int position) 
        {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) 
        {
        	ViewHolder holder;
        	// Inflates a cell only when none is recycled. Reused cells carry their ViewHolder in
        	// the tag, which avoids repeated findViewById calls.
        	if (convertView == null) 
        	{
        		LayoutInflater inflater = LayoutInflater.from(VoiceChannelEditActivity.this);
        		convertView = inflater.inflate(mLayout, null);
        		
        		holder = new ViewHolder();
        		holder.layout_cell = (LinearLayout)convertView.findViewById(R.id.cell);
        		holder.text_view = (TextView)convertView.findViewById(R.id.txt_cell);
        			
        		convertView.setTag(holder);
        	}
        	else
        		holder = (ViewHolder)convertView.getTag();
            
        	// Every bind sets both the background and the text colour. Without that, a recycled
        	// cell could keep the highlight of a row that is no longer selected.
        	if(mPosition > -1 && mPosition == position) {
        		holder.layout_cell.setBackgroundResource(R.drawable.bg_setup_list_cell_s);
        		holder.text_view.setTextColor(Color.BLACK);    		
        	} else {
        	   	holder.layout_cell.setBackgroundResource(R.drawable.cell_list_gray_select);
        		holder.text_view.setTextColor(Color.WHITE);    		        		
        	}
        	// A blank phrase marks a slot with no stored phrase (a placeholder, or a stored row
        	// saved without one). It is shown with the default label instead of an empty cell.
        	if (mDeviceRowDataArray.get(position).getData("phrase").length() == 0)
        	{
        		holder.text_view.setText(DEFAULT_VOICE);
        	}
        	else
        	{
        		holder.text_view.setText(mDeviceRowDataArray.get(position).getData("phrase"));
        	}
            
            return convertView;
        }
    }

    private final class ViewHolder
    {
        LinearLayout layout_cell;
        TextView text_view;
    }
    
    @Override
    protected void onResume() 
    {
        super.onResume();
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
    {
    	// Only selects the row. Nothing opens until the Edit button is pressed, and the refresh
    	// redraws the highlight.
    	mPosition = position;
 		mListAdapter.notifyDataSetChanged();
    }
    
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) 
    {
    	mPosition = position;
 		mListAdapter.notifyDataSetChanged();
    	return false;
    	
    }
    
    /**
     * Fills the dialog with the row's phrase and channels. The dialog copies these into its fields
     * only when it is created, so every setter here runs before show().
     */
    private void showChangePopup(int position)
    {
    	final VoiceChannelEditPopupDialog popup = new VoiceChannelEditPopupDialog(VoiceChannelEditActivity.this);
    	
    	VoiceDBRowData voiceData = mDeviceRowDataArray.get(position);
    	Log.d(TAG, "popup.setTitle");
    	popup.setTitle(mContext.getString(R.string.voice_channel_edit_popup_title));
    	popup.setVoiceCommand(voiceData.getData("phrase"));
    	popup.setTVChannel(voiceData.getData("tv"));
    	popup.setSTBChannel(voiceData.getData("stb"));
    	
    	Log.d(TAG, "setPositiveListener");
    	popup.setPositiveListener(new View.OnClickListener()
    	{
			@Override
			public void onClick(View v) 
			{
				// Reads the row at mPosition when OK is pressed, not the position passed in when
				// the popup was built.
				VoiceDBRowData data = mDeviceRowDataArray.get(mPosition);
				
				String oldVoice = data.getData("phrase");
				String oldTV = data.getData("tv");
				String oldSTB = data.getData("stb");
				
				String newVoice = popup.getVoiceCommand();
				String newTV = popup.getTVChannel();
				String newSTB = popup.getSTBChannel();
				
				// If nothing changed, it returns before any database write, list rebuild or
				// VoiceData reload.
				if(newVoice.equals(oldVoice) && newTV.equals(oldTV) && newSTB.equals(oldSTB))
					return;
				
				//If Voice Command is empty, then delete it from Database
				if(newVoice.length() == 0)
				{
					// An empty phrase deletes the stored row instead of saving a row with no
					// phrase.
					VoiceDBDataManager vdm = VoiceDBDataManager.getInstane(mContext);
					vdm.deleteCustomChannel(data);
				}
				else
				{
					//Remove space
					String voice = newVoice.replace(" ", "");
					data.putData("phrase", newVoice);
					data.putData("voice", voice.toUpperCase());
					data.putData("tv", newTV);
					data.putData("stb", newSTB);
					
					VoiceDBDataManager vdm = VoiceDBDataManager.getInstane(mContext);
					vdm.updateCustomChannel(data);
				}
				
				// Rebuilds the rows from the database, so a deleted slot turns back into a blank
				// placeholder. VoiceData is then reloaded so it picks up the change.
				getChannelMacroList();
				mListAdapter.notifyDataSetChanged();
				VoiceData.getInstance(mContext).loadAllData();
			}
    	});

    	popup.setNegativeListener(new View.OnClickListener()
    	{
			@Override
			public void onClick(View v) {
				//nothing
			}
    	});

    	popup.show();
    }
    
    /**
     * Only the keys "0" to "99" are looked up, so stored rows with other number strings, such as
     * "150" or "07", never appear in the list. If two stored rows share a number, the one later in
     * the query result replaces the earlier one in the map. Example: stored rows numbered 3 and 7
     * give 100 rows, where indexes 3 and 7 hold those rows and the other 98 are placeholders.
     */
    public void getChannelMacroList()
    {
    	mDeviceRowDataArray.clear();
    	mOriginHashMap.clear();
    	
    	VoiceData vd = VoiceData.getInstance(mContext);
    	
    	// The language comes from the default locale. It is used both for the query and for the
    	// placeholder rows.
    	final String currentLanguage = vd.getCurrentLanguage(Locale.getDefault());
        Log.d(TAG,"[getCommandList] Current Language is " +currentLanguage);

    	VoiceDBDataManager vdm = VoiceDBDataManager.getInstane(getApplicationContext());
    	
    	ArrayList<VoiceDBRowData> rowDataArray = vdm.queryCustomChannel(currentLanguage);
    	for (VoiceDBRowData data : rowDataArray)
    	{
    		String number = data.getData("number");
    		mOriginHashMap.put(number, data);
    	}
    	
    	for (int i = 0; i < MAX_CHANNEL; i++)
    	{
    		String number = Integer.toString(i);
    		
    		if (mOriginHashMap.containsKey(number))
    		{
    			mDeviceRowDataArray.add(mOriginHashMap.get(number));
    		}
    		else
    		{
        		// A placeholder with empty values in the current language. It exists only in
        		// memory until the user saves a phrase for it.
        		VoiceDBRowData rowData = new VoiceDBRowData();
        		rowData.putData("number", number);
        		rowData.putData("voice", "");
        		rowData.putData("phrase", "");
        		rowData.putData("command", "");
        		rowData.putData("language", currentLanguage);
        		rowData.putData("attribute", "o");
        		rowData.putData("tv", "");
        		rowData.putData("stb", "");
        		
        		mDeviceRowDataArray.add(rowData);
        	}
        	
    	}
    }
  
    private void loadChannelInfo()
    {
		getChannelMacroList();
    }
    
    private View.OnClickListener mOnClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case R.id.btn_left:
					Utils.callActivityType2(VoiceChannelEditActivity.this, DeviceMainActivity.class);
					break;
				case R.id.btn_back:
					VoiceChannelEditActivity.this.finish();
					break;
					
				case R.id.btn_edit:
					// Edit does nothing until a row has been tapped.
					if (mPosition >= 0)
					{
	    				VoiceSetting vs = VoiceSetting.getInstance(mContext);
	    				
	    				String command = mDeviceRowDataArray.get(mPosition).getData("command");
	    				
    					vs.getTVChannel(command);
	    				vs.getSTBChannel(command);

				    	showChangePopup(mPosition);
					}
			    	break;
				default:
					break;
			}
		}
	};
}
