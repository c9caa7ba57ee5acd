/*
 * Shows a read-only summary of the voice command phrases for each device type in the current
 * language, with one text block per type. Sections for types switched off in Profile are hidden,
 * and the channel macro section is always hidden. The COMMON block also shows the CHANNEL phrases.
 * getCommandList builds each block from the built-in rows and the custom rows that share their
 * key, and adds a range hint after volume and channel phrases.
 */
package com.altatix.remocon.setup;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.altatix.mareva.DB;
import com.altatix.mareva.VoiceDBDataManager;
import com.altatix.mareva.VoiceDBRowData;
import com.altatix.mareva.VoiceData;
import com.altatix.remocon.BaseActivity;
import com.altatix.remocon.common.Profile;
import com.altatix.remocon_ch_tablet.R;

import java.util.ArrayList;
import java.util.Locale;

// Language-dependent || 전체 수정필요함.
public class VoiceListActivity extends BaseActivity {
	private static final String TAG = "VoiceListActivity";
	
	Context mContext = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_voice_list_activity);
		
		mContext = this;
		
		initLayout();
	}
	
	private void initLayout(){
		findViewById(R.id.btn_left).setOnClickListener(
				new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						// The left button acts as back and returns to the screen that opened this
						// one.
						VoiceListActivity.this.onBackPressed();
					}
				});
		
		TextView txt_mode_list		= (TextView) findViewById(R.id.txt_mode_list);
		TextView txt_common_list	= (TextView) findViewById(R.id.txt_common_list);		
		TextView txt_tv_list		= (TextView) findViewById(R.id.txt_tv_list);
		TextView txt_stb_list		= (TextView) findViewById(R.id.txt_stb_list);
		TextView txt_dvd_list		= (TextView) findViewById(R.id.txt_dvd_list);
		TextView txt_audio_list		= (TextView) findViewById(R.id.txt_audio_list);		
		TextView txt_aircon_list	= (TextView) findViewById(R.id.txt_aircon_list);
		TextView txt_curtain_list	= (TextView) findViewById(R.id.txt_curtain_list);
		TextView txt_lamp_list		= (TextView) findViewById(R.id.txt_lamp_list);
		TextView txt_channel_macro_list = (TextView) findViewById(R.id.txt_channel_macro_list);
		
		// Each disabled type hides both its phrase text and its section layout.
		if ( Profile.TV == false )
		{
			findViewById(R.id.txt_tv_list).setVisibility( View.GONE );
			findViewById(R.id.layout_voice_type_tv).setVisibility( View.GONE );
		}
		if ( Profile.STB == false )
		{
			txt_stb_list.setVisibility( View.GONE );
			findViewById(R.id.layout_voice_type_stb).setVisibility( View.GONE );
		}		
		if ( Profile.DVD == false )
		{
			txt_dvd_list.setVisibility( View.GONE );
			findViewById(R.id.layout_voice_type_dvd).setVisibility( View.GONE );
		}		
		if ( Profile.AUDIO == false )
		{
			txt_audio_list.setVisibility( View.GONE );
			findViewById(R.id.layout_voice_type_audio).setVisibility( View.GONE );
		}		
		if ( Profile.AIRCON == false )
		{
			txt_aircon_list.setVisibility( View.GONE );
			findViewById(R.id.layout_voice_type_aircon).setVisibility( View.GONE );
		}		
		if ( Profile.CURTAIN == false )
		{
			txt_curtain_list.setVisibility( View.GONE );
			findViewById(R.id.layout_voice_type_curtain).setVisibility( View.GONE );
		}		
		if ( Profile.LAMP == false )
		{
			txt_lamp_list.setVisibility( View.GONE );
			findViewById(R.id.layout_voice_type_lamp).setVisibility( View.GONE );
		}
		
		// Hide the channel macro layout
		findViewById(R.id.layout_voice_type_channel).setVisibility( View.GONE );
		txt_channel_macro_list.setVisibility( View.GONE );
		
		// CHANNEL phrases have no section of their own; they are appended to the COMMON block, and
		// each already starts with a newline.
		String channel_list = getCommandList("CHANNEL");
		
		txt_mode_list	.setText(getCommandList("MODE"));
		txt_common_list	.setText(getCommandList("COMMON")+channel_list);
		txt_tv_list		.setText(getCommandList("TV"));
		txt_stb_list	.setText(getCommandList("STB"));
		txt_dvd_list	.setText(getCommandList("DVD"));
		txt_audio_list	.setText(getCommandList("AUDIO"));
		txt_aircon_list	.setText(getCommandList("AIRCON"));
		txt_curtain_list.setText(getCommandList("CURTAIN"));
		txt_lamp_list	.setText(getCommandList("LAMP"));	
		
		// This text is filled even though its section is hidden above.
		txt_channel_macro_list.setText( getCommandList("CHANNEL_MACRO") );
	}
	
	/**
	 * Every phrase is preceded by a newline, so a non-empty result starts with one and a query
	 * with no built-in rows returns an empty string. Each built-in row is followed by the custom
	 * rows matched to it by DB.getRowDataKey, and custom rows that match no built-in row are left
	 * out.
	 */
	private String getCommandList(String deviceModeType){
		VoiceData vd 			= VoiceData.getInstance(mContext);
		String current_language = vd.getCurrentLanguage(Locale.getDefault());
		
		Log.d(TAG, "[getCommandList] Current Language is " + current_language);
		
		VoiceDBDataManager vdm = 
				VoiceDBDataManager.getInstane(getApplicationContext());
		
		// "o" selects the origin rows; the custom rows are queried separately for the same type
		// and language.
		ArrayList<VoiceDBRowData> origin 	= vdm.queryByDevice		(deviceModeType, current_language, "o");
		ArrayList<VoiceDBRowData> custom 	= vdm.queryCustomByDevice(deviceModeType, current_language);
		
		String re = "";
		
		for(VoiceDBRowData data : origin){
			String key 	= DB.getRowDataKey(data);

			// Volume phrases get " [1-10]" and channel phrases get " [0-999]"; for example, a
			// VOL_UP phrase "volume up" adds "\nvolume up [1-10]".
			if(	data.getData("command").equals("VOL_UP") ||
				data.getData("command").equals("VOL_DOWN"))
				re = re + "\n" + data.getData("phrase") + " [1-10]";
			else if(data.getData("command").equals("CHANNEL"))
				re = re + "\n" + data.getData("phrase") + " [0-999]";
			else
				re = re + "\n" + data.getData("phrase");
			
			// The custom list is scanned in full for each built-in row, so one custom row could
			// follow more than one built-in row that shares its key.
			for(int i = 0; i < custom.size(); i++){
				VoiceDBRowData data_c = custom.get(i);
				
				String key_c= DB.getRowDataKey(data_c);
				
				if(key.equals(key_c)){
					Log.d(TAG, "[getCommandList] Custom Voice Exist : " + i);
					
					// A custom row takes the volume hint from its own command but the channel hint
					// from the command of the matching built-in row.
					if(	data_c.getData("command").equals("VOL_UP") ||
						data_c.getData("command").equals("VOL_DOWN"))
						re = re + "\n" + data_c.getData("phrase") + " [1-10]";
					else if(data.getData("command").equals("CHANNEL"))
						re = re + "\n" + data_c.getData("phrase") + " [0-999]";
					else
						re = re + "\n" + data_c.getData("phrase");
				}
			}
		}		
		
		return re;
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
