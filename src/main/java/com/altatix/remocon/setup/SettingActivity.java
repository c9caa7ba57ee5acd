/*
 * Settings screen that shows and toggles the key-sound preference and links to app information,
 * supported models and three voice-command screens. All wiring happens once in initLayout from
 * onCreate, after mConfig is obtained, because the sound toggle reads the preference right away.
 * The voice entries and their divider lines are shown or hidden together, based on
 * Voice.isVoiceEnabled as it stands at creation.
 */
package com.altatix.remocon.setup;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.altatix.mareva.Voice;
import com.altatix.remocon.BaseActivity;
import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.common.Preference;
import com.altatix.remocon.common.Utils;
import com.altatix.remocon_ch_tablet.R;

public class SettingActivity extends BaseActivity {

	/**
	 * Set in onCreate before initLayout runs; the listeners below rely on it being non-null.
	 */
	Preference mConfig = null;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_activity); 
		
		mConfig = Preference.getInstance(getApplicationContext());
        initLayout();
	}
	
	private void initLayout() {
		
		findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returns to DeviceMainActivity through callActivityType2, while the sub-screens
				// below are opened with callActivityType.
				Utils.callActivityType2(SettingActivity.this, DeviceMainActivity.class);
			}
		});
		
		// A missing sound key counts as on, because the default is true; the click handler uses
		// the same default, so the image and the flip always agree.
		if(mConfig.getBoolean("com.altatix.remocon_ch_tablet.sound.key", true))
			findViewById(R.id.img_sounds_toggle).setBackgroundResource(R.drawable.btn_check_on);
		else
			findViewById(R.id.img_sounds_toggle).setBackgroundResource(R.drawable.btn_check_off);
		
		LinearLayout layout_sounds_toggle = (LinearLayout)findViewById(R.id.layout_sounds_toggle);
		layout_sounds_toggle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Reads the stored value on each tap instead of caching it, writes the opposite
				// and swaps the image to match; for example, stored true writes false and shows
				// btn_check_off.
				if(mConfig.getBoolean("com.altatix.remocon_ch_tablet.sound.key", true)) {
					mConfig.setBoolean("com.altatix.remocon_ch_tablet.sound.key", false);
					findViewById(R.id.img_sounds_toggle).setBackgroundResource(R.drawable.btn_check_off);
				}
				else {
					mConfig.setBoolean("com.altatix.remocon_ch_tablet.sound.key", true);
					findViewById(R.id.img_sounds_toggle).setBackgroundResource(R.drawable.btn_check_on);
				}
				
			}
		});
		
		
		LinearLayout layout_app_information = (LinearLayout)findViewById(R.id.layout_app_information);
		layout_app_information.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Utils.callActivityType(mActivity, AppInfomationActivity.class);
			}
		});
		
		LinearLayout layout_support_model = (LinearLayout)findViewById(R.id.layout_support_model);
		layout_support_model.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Utils.callActivityType(mActivity, SupportModelActivity.class);
			}
		});
		
		LinearLayout voiceLayout = (LinearLayout)findViewById(R.id.layout_voice_recognition);
		voiceLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Utils.callActivityType(mActivity, VoiceEditActivity.class);
			}
		});
		
		LinearLayout voiceListLayout = (LinearLayout)findViewById(R.id.layout_voice_command_list);
		voiceListLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Utils.callActivityType(mActivity, VoiceListActivity.class);
			}
		});
		
		LinearLayout voiceChannelSettingLayout = (LinearLayout)findViewById(R.id.layout_voice_command_channel_setting);
		voiceChannelSettingLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Utils.callActivityType(mActivity, VoiceChannelEditActivity.class);
			}
		});
		
		// Visibility is set only here, so a later change to Voice.isVoiceEnabled shows up only
		// after the screen is created again.
		if (!Voice.isVoiceEnabled) {
			findViewById(R.id.layout_voice_recognition).setVisibility(View.GONE);
			findViewById(R.id.layout_voice_command_list).setVisibility(View.GONE);
			findViewById(R.id.layout_voice_command_channel_setting).setVisibility(View.GONE);
			findViewById(R.id.layout_voice_recognition_line).setVisibility(View.GONE);
			findViewById(R.id.layout_voice_command_list_line).setVisibility(View.GONE);
			findViewById(R.id.layout_command_channel_setting_line).setVisibility(View.GONE);
		}
		else {
			findViewById(R.id.layout_voice_recognition).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_voice_command_list).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_voice_command_channel_setting).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_voice_recognition_line).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_voice_command_list_line).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_command_channel_setting_line).setVisibility(View.VISIBLE);
		}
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
	
}
