/*
 * Lists the model names stored for the four device types, one text view per type. getModelNameList
 * picks the table that matches the device constant, reads its rows through DBAdapter and joins the
 * first column into a string with one name per line.
 */
package com.altatix.remocon.setup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.altatix.protocol.UI;
import com.altatix.remocon.DBAdapter;
import com.altatix.remocon_ch_tablet.R;

import java.util.ArrayList;

public class SupportModelActivity extends Activity{
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.support_model_activity); 
        
        initLayout();
	}
	
	private void initLayout() {
		
		findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		TextView txt_tv_list = (TextView)findViewById(R.id.txt_tv_list);
		TextView txt_dvd_list = (TextView)findViewById(R.id.txt_dvd_list);
		TextView txt_stb_list = (TextView)findViewById(R.id.txt_stb_list);
		TextView txt_audio_list = (TextView)findViewById(R.id.txt_audio_list);
		
		txt_tv_list.setText(getModelNameList(UI.EAR_UI_DEVICE_TV));
		txt_dvd_list.setText(getModelNameList(UI.EAR_UI_DEVICE_DVD));
		txt_stb_list.setText(getModelNameList(UI.EAR_UI_DEVICE_STB));
		txt_audio_list.setText(getModelNameList(UI.EAR_UI_DEVICE_AUDIO));
	}
	
	// Device types: 1 = STB, 2 = TV, 3 = AUDIO, 4 = DVD
	public String getModelNameList(int device_type)
	{		
		// Only the four device constants select a table.
		String query ="";
		
		if(device_type == UI.EAR_UI_DEVICE_TV)
			query = "SELECT model FROM TV;";
		else if(device_type == UI.EAR_UI_DEVICE_DVD)
			query = "SELECT model FROM DVD;";
		else if(device_type == UI.EAR_UI_DEVICE_STB)
			query = "SELECT model FROM STB;";
		else if(device_type == UI.EAR_UI_DEVICE_AUDIO)
			query = "SELECT model FROM AUDIO;";

		DBAdapter db = new DBAdapter(this);
		
		db.open();
		ArrayList<ArrayList<String>> stringList = db.selectRecordsFromDBList(query, null);
		db.close();
		
		// isFirst stays false until the first name is written; because of the short-circuit,
		// prevModel is never read while it is still null.
		boolean isFirst = false;			
		String prevModel = null;
		String re = "";
		int n = stringList.size();
		for(int i=0;i<n;i++){			
			// Rows whose first column is null or empty are skipped.
			if(stringList.get(i).get(0) == null || stringList.get(i).get(0).length() <= 0) continue;
			// Only consecutive duplicates are dropped: rows A, A, B, A give "\nA\nB\nA". Every
			// kept name is preceded by a newline, so any result that is not empty starts with one.
			if(!isFirst || !prevModel.equals(stringList.get(i).get(0))){					 
					re += "\n" + stringList.get(i).get(0);
					prevModel = stringList.get(i).get(0);
					isFirst = true;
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
