/*
 * Shows the device, brand and code chosen in the code search steps and, after a yes on a
 * confirmation dialog, saves that code. Saving sends a save command with the device type and code
 * to the manager, removes the database index for that device type and drops that type's stored
 * add-button entry. The option is marked saved in the shared config only after save succeeds. The
 * user is then sent to the main device screen and this screen is finished.
 */
package com.altatix.remocon.codesearch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.altatix.protocol.UI;
import com.altatix.remocon.BaseActivity;
import com.altatix.remocon.DBAdapter;
import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.common.I;
import com.altatix.remocon.common.Utils;
import com.altatix.remocon_ch_tablet.R;

/**
 * Extends BaseActivity, which supplies the mConfig used when saving.
 */
public class CodeSearchResultActivity extends BaseActivity{
	
	private static final String TAG = "CodeSearchResultActivity";
	
	private String mDeviceName;
	private String mBrandName;
	private String mCodeName;
	
	private String[] mItems1;
	private String[] mItems2;
	private String[] mItems3;
	
	private int mDeviceIndex = -1;
	private int mBrandIndex = -1;
	private int mCodeIndex = -1;
	
	private int mPosition = -1;

	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.code_search_result_activity);

		initLayout();
	}

	private void initLayout()  {
		TextView title = (TextView) findViewById(R.id.txt_main_title);
	    title.setText(getString(R.string.code_search));
	    
	    findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Utils.callActivityType2(CodeSearchResultActivity.this, DeviceMainActivity.class);
			}
		});
	    
	    findViewById(R.id.btn_back).setOnClickListener(mOnClick);
	    findViewById(R.id.btn_save).setOnClickListener(mOnClick);
    	
	    Bundle extras = getIntent().getExtras();
	    // Bundle.getInt returns 0 for a missing key, so the -1 defaults are replaced here even
	    // when an index was not passed.
	    mDeviceIndex = extras.getInt("device_index");
    	mDeviceName = extras.getString("device_name");
    	mBrandIndex = extras.getInt("brand_index");
    	mBrandName = extras.getString("brand_name");
    	mCodeIndex = extras.getInt("code_index");
    	// The code string itself; save parses it to get the number sent, and mCodeIndex is used
    	// only in the check that comes before.
    	mCodeName = extras.getString("code_name");
		
    	TextView device = (TextView) findViewById(R.id.txt_device);
    	device.setText(mDeviceName);
    	
    	TextView brand = (TextView) findViewById(R.id.txt_brand);
    	brand.setText(mBrandName);
    	
    	TextView code = (TextView) findViewById(R.id.txt_code);
    	code.setText(mCodeName);
	}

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
			switch(v.getId()){
			case R.id.btn_back:
				// Returns to the code list step beneath this screen.
				finish();
				break;
			case R.id.btn_save:
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(CodeSearchResultActivity.this);
				// Not cancelable, so only Yes or No closes it.
				alt_bld.setMessage(getString(R.string.Would_you_like_to_save)).setCancelable(false)
					   .setPositiveButton(getString(R.string.yes),
		    		new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int id) {
		    				// The option is marked saved, and the user sent on, only when save() sent
		    				// the code.
		    				if(save()){
		    					mConfig.setOptionSaved();
		    					Utils.callActivityType2(CodeSearchResultActivity.this, DeviceMainActivity.class);
		    					finish();
		    				}
		    				// When save returns false the dialog just closes and the user stays on
		    				// this screen.
		    				dialog.dismiss();
		    			}
		    	} ).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener(){
		    			public void onClick(DialogInterface dialog,int whichButton) {
		    				dialog.dismiss();
		    			}
		    	});
				AlertDialog alert = alt_bld.create();
				alert.show(); 
			    break;
		    }
		}
	};
	
	private boolean save(){
		byte device_type;
		// Without a manager or a chosen device and code, nothing is sent, nothing is removed
		// and it returns false.
		if(I.R.getRemoconManagerInstance() != null && mDeviceIndex >= 0 && mCodeIndex >= 0){
			device_type = 0x00;
			// Same index-to-type mapping as the search screen; an index outside 0 to 3 leaves
			// 0x00.
			if(mDeviceIndex == 0) device_type = UI.EAR_UI_DEVICE_TV;
			else if(mDeviceIndex == 1) device_type = UI.EAR_UI_DEVICE_DVD;
			else if(mDeviceIndex == 2) device_type = UI.EAR_UI_DEVICE_STB;
			else if(mDeviceIndex == 3) device_type = UI.EAR_UI_DEVICE_AIRCON;
			// The code is parsed and narrowed to a short, so "40000" is sent as -25536, and a
			// non-numeric name throws NumberFormatException before anything is removed from the
			// database.
			I.R.getRemoconManagerInstance().sendCodeSearch(UI.EAR_UICMD_CODESEARCH_SAVE, device_type, (short)Integer.parseInt(mCodeName));
			
			DBAdapter db = new DBAdapter(CodeSearchResultActivity.this);
			db.open();
			// The removal is keyed by the device type byte, including 0x00 when the index was
			// outside 0 to 3.
			db.removeIndex(device_type);
			db.close();
			
			Log.d(TAG, "sendCodeSearch: save_code=17" + ", device_type=" + device_type + ", mCodeName=" + mCodeName);
			
			// Remove the stored add-button entry for this device type
			if(device_type == UI.EAR_UI_DEVICE_TV) mConfig.removeAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.item.key");
			else if(device_type == UI.EAR_UI_DEVICE_DVD) mConfig.removeAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.item.key");
			else if(device_type == UI.EAR_UI_DEVICE_STB) mConfig.removeAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.item.key");
			else if(device_type == UI.EAR_UI_DEVICE_AIRCON) mConfig.removeAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.item.key");
			// A type of 0x00 matches none of the branches above, yet save still reports success.
			return true;
		}
		return false;
	}
}
