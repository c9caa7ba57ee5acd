/*
 * Lets the user choose how many lamps, from 1 to 12, a single area has. The area comes from the
 * launching intent's "area_type" extra. onCreate loads that area's current count from mConfig into
 * mLampCount and highlights the matching number button. A number button replaces mLampCount and
 * moves the highlight by first resetting all twelve buttons. Save writes mLampCount under that
 * area's key and returns RESULT_OK with the launching intent; Cancel closes without writing
 * anything.
 */
package com.altatix.remocon.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.altatix.remocon.BaseActivity;
import com.altatix.remocon_ch_tablet.R;

public class LampSettingActivity extends BaseActivity {
	/**
	 * The count that Save writes. It keeps Java's default of 0 when the area name matches none of
	 * the eight known names. Any value outside 1 to 12 leaves every number button unhighlighted.
	 */
	private int mLampCount;
	/**
	 * Area name from the "area_type" extra. It selects both the count field read in onCreate and
	 * the preference key written on Save.
	 */
	private String mAreaName;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.lamp_setting_activity);
        setTitle(getString(R.string.lamp));
        
        // Listeners are attached before the stored count is known. The count only decides which
        // button starts highlighted.
        initLayout();
        
        Intent intent = getIntent();
        // The caller must supply this extra, because equals is called on it directly below.
        mAreaName = intent.getStringExtra("area_type");
        
        // These eight names are the same ones Save checks. For example, "kitchen" loads
        // countKitchen and later saves under the kitchen key.
        if(mAreaName.equals("livingroom")) {
        	mLampCount = mConfig.countLivingRoom;
        } else if(mAreaName.equals("bedroom")) {
        	mLampCount = mConfig.countBedroom;
        } else if(mAreaName.equals("innerroom")) {
        	mLampCount = mConfig.countInnerRoom;
        } else if(mAreaName.equals("study")) {
        	mLampCount = mConfig.countStudy;
        } else if(mAreaName.equals("kitchen")) {
        	mLampCount = mConfig.countKitchen;
        } else if(mAreaName.equals("lobby")) {
        	mLampCount = mConfig.countLobby;
        } else if(mAreaName.equals("balcony")) {
        	mLampCount = mConfig.countBalcony;
        } else if(mAreaName.equals("corridor")) {
        	mLampCount = mConfig.countCorridor;
        }
        
        // No reset is needed here because the layout was just inflated. Only the current count's
        // button switches to btn2_on; for example, a count of 4 highlights btn_num_4.
        if(mLampCount == 1) {
        	findViewById(R.id.btn_num_1).setBackgroundResource(R.drawable.btn2_on);
        } else if(mLampCount == 2) {
        	findViewById(R.id.btn_num_2).setBackgroundResource(R.drawable.btn2_on);
        } else if(mLampCount == 3) {
        	findViewById(R.id.btn_num_3).setBackgroundResource(R.drawable.btn2_on);
        } else if(mLampCount == 4) {
        	findViewById(R.id.btn_num_4).setBackgroundResource(R.drawable.btn2_on);
        } else if(mLampCount == 5) {
        	findViewById(R.id.btn_num_5).setBackgroundResource(R.drawable.btn2_on);
        } else if(mLampCount == 6) {
        	findViewById(R.id.btn_num_6).setBackgroundResource(R.drawable.btn2_on);
        } else if(mLampCount == 7) {
        	findViewById(R.id.btn_num_7).setBackgroundResource(R.drawable.btn2_on);
        } else if(mLampCount == 8) {
        	findViewById(R.id.btn_num_8).setBackgroundResource(R.drawable.btn2_on);
        } else if(mLampCount == 9) {
        	findViewById(R.id.btn_num_9).setBackgroundResource(R.drawable.btn2_on);
        } else if(mLampCount == 10) {
        	findViewById(R.id.btn_num_10).setBackgroundResource(R.drawable.btn2_on);
        } else if(mLampCount == 11) {
        	findViewById(R.id.btn_num_11).setBackgroundResource(R.drawable.btn2_on);
        } else if(mLampCount == 12) {
        	findViewById(R.id.btn_num_12).setBackgroundResource(R.drawable.btn2_on);
        }
    }
    
    /**
     * All twelve number buttons plus Save and Cancel share one listener that branches on the view
     * id.
     */
    private void initLayout() {
    	findViewById(R.id.btn_num_1).setOnClickListener(mOnDeviceMenu);
    	findViewById(R.id.btn_num_2).setOnClickListener(mOnDeviceMenu);
    	findViewById(R.id.btn_num_3).setOnClickListener(mOnDeviceMenu);
    	findViewById(R.id.btn_num_4).setOnClickListener(mOnDeviceMenu);
    	findViewById(R.id.btn_num_5).setOnClickListener(mOnDeviceMenu);
    	findViewById(R.id.btn_num_6).setOnClickListener(mOnDeviceMenu);
    	findViewById(R.id.btn_num_7).setOnClickListener(mOnDeviceMenu);
    	findViewById(R.id.btn_num_8).setOnClickListener(mOnDeviceMenu);
    	findViewById(R.id.btn_num_9).setOnClickListener(mOnDeviceMenu);
    	findViewById(R.id.btn_num_10).setOnClickListener(mOnDeviceMenu);
    	findViewById(R.id.btn_num_11).setOnClickListener(mOnDeviceMenu);
    	findViewById(R.id.btn_num_12).setOnClickListener(mOnDeviceMenu);
    	findViewById(R.id.btn_save).setOnClickListener(mOnDeviceMenu);
    	findViewById(R.id.btn_cancel).setOnClickListener(mOnDeviceMenu);
    }
    
    /**
     * Puts every number button back to its normal background. Handlers call this before
     * highlighting their own button, so the previous choice is cleared and only one button shows
     * btn2_on.
     */
    private void initNumberButtonImage() {
    	findViewById(R.id.btn_num_1).setBackgroundResource(R.drawable.btn_number_select);
    	findViewById(R.id.btn_num_2).setBackgroundResource(R.drawable.btn_number_select);
    	findViewById(R.id.btn_num_3).setBackgroundResource(R.drawable.btn_number_select);
    	findViewById(R.id.btn_num_4).setBackgroundResource(R.drawable.btn_number_select);
    	findViewById(R.id.btn_num_5).setBackgroundResource(R.drawable.btn_number_select);
    	findViewById(R.id.btn_num_6).setBackgroundResource(R.drawable.btn_number_select);
    	findViewById(R.id.btn_num_7).setBackgroundResource(R.drawable.btn_number_select);
    	findViewById(R.id.btn_num_8).setBackgroundResource(R.drawable.btn_number_select);
    	findViewById(R.id.btn_num_9).setBackgroundResource(R.drawable.btn_number_select);
    	findViewById(R.id.btn_num_10).setBackgroundResource(R.drawable.btn_number_select);
    	findViewById(R.id.btn_num_11).setBackgroundResource(R.drawable.btn_number_select);
    	findViewById(R.id.btn_num_12).setBackgroundResource(R.drawable.btn_number_select);
    }
    
    /**
     * Number cases only store the value and move the highlight; nothing is persisted until Save.
     * Cancel therefore discards the choice, and the caller gets the default RESULT_CANCELED.
     */
    private View.OnClickListener mOnDeviceMenu = new View.OnClickListener() {
        public void onClick(View v) {
        	switch(v.getId()) {
        	case R.id.btn_num_1:
        		mLampCount = 1;
        		// The reset must come before the highlight on the next line, or it would wipe that
        		// highlight out.
        		initNumberButtonImage();
        		findViewById(R.id.btn_num_1).setBackgroundResource(R.drawable.btn2_on);
        		break;
        		
        	case R.id.btn_num_2:
        		mLampCount = 2;
        		initNumberButtonImage();
        		findViewById(R.id.btn_num_2).setBackgroundResource(R.drawable.btn2_on);
        		break;
        		
        	case R.id.btn_num_3:
        		mLampCount = 3;
        		initNumberButtonImage();
        		findViewById(R.id.btn_num_3).setBackgroundResource(R.drawable.btn2_on);
        		break;
        		
        	case R.id.btn_num_4:
        		mLampCount = 4;
        		initNumberButtonImage();
        		findViewById(R.id.btn_num_4).setBackgroundResource(R.drawable.btn2_on);
        		break;
        		
        	case R.id.btn_num_5:
        		mLampCount = 5;
        		initNumberButtonImage();
        		findViewById(R.id.btn_num_5).setBackgroundResource(R.drawable.btn2_on);
        		break;
        		
        	case R.id.btn_num_6:
        		mLampCount = 6;
        		initNumberButtonImage();
        		findViewById(R.id.btn_num_6).setBackgroundResource(R.drawable.btn2_on);
        		break;
        		
        	case R.id.btn_num_7:
        		mLampCount = 7;
        		initNumberButtonImage();
        		findViewById(R.id.btn_num_7).setBackgroundResource(R.drawable.btn2_on);
        		break;
        		
        	case R.id.btn_num_8:
        		mLampCount = 8;
        		initNumberButtonImage();
        		findViewById(R.id.btn_num_8).setBackgroundResource(R.drawable.btn2_on);
        		break;
        		
        	case R.id.btn_num_9:
        		mLampCount = 9;
        		initNumberButtonImage();
        		findViewById(R.id.btn_num_9).setBackgroundResource(R.drawable.btn2_on);
        		break;
        		
        	case R.id.btn_num_10:
        		mLampCount = 10;
        		initNumberButtonImage();
        		findViewById(R.id.btn_num_10).setBackgroundResource(R.drawable.btn2_on);
        		break;
        		
        	case R.id.btn_num_11:
        		mLampCount = 11;
        		initNumberButtonImage();
        		findViewById(R.id.btn_num_11).setBackgroundResource(R.drawable.btn2_on);
        		break;
        		
        	case R.id.btn_num_12:
        		mLampCount = 12;
        		initNumberButtonImage();
        		findViewById(R.id.btn_num_12).setBackgroundResource(R.drawable.btn2_on);
        		break;
        		
        	case R.id.btn_save:
        		// The area name is read from the intent again at save time.
        		Intent intent = getIntent();
                mAreaName = intent.getStringExtra("area_type");
                
                // If the extra is null or names no known area, nothing is written, yet the code
                // still falls through to RESULT_OK below.
                if(mAreaName != null) {
	    	        if(mAreaName.equals("livingroom")) {
	    	        	mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.living_room", mLampCount);
	    	        } else if(mAreaName.equals("bedroom")) {
	    	        	mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.bed_room", mLampCount);
	    	        } else if(mAreaName.equals("innerroom")) {
	    	        	mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.inner_room", mLampCount);
	    	        } else if(mAreaName.equals("study")) {
	    	        	mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.study", mLampCount);
	    	        } else if(mAreaName.equals("kitchen")) {
	    	        	mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.kitchen", mLampCount);
	    	        } else if(mAreaName.equals("lobby")) {
	    	        	mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.lobby", mLampCount);
	    	        } else if(mAreaName.equals("balcony")) {
	    	        	// This key must match the balcony key used by LampAreaSettingActivity
	    	        	// character for character, so both screens share one setting.
	    	        	mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.balconny", mLampCount);
	    	        } else if(mAreaName.equals("corridor")) {
	    	        	mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.corridor", mLampCount);
	    	        }
            	}
	    	    
    			// The launching intent, including its area_type extra, is returned as the result
    			// data so the caller can tell which area was saved.
    			setResult(Activity.RESULT_OK, intent);
    			finish();
        		break;
        		
        	case R.id.btn_cancel:
        		finish();
        		break;
        	}
        }
    };
}
