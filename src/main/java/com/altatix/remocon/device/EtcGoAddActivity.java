/*
 * Shows a no-title screen with two choices: btn_go opens AddButtonActivity with the etc-device
 * string as its "device_type" extra, and btn_cancel simply closes.
 */
package com.altatix.remocon.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.altatix.remocon.addbutton.AddButtonActivity;
import com.altatix.remocon_ch_tablet.R;

public class EtcGoAddActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.etc_go_add);
		
		findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(EtcGoAddActivity.this, AddButtonActivity.class);
				intent.putExtra("device_type", getString(R.string.etc_device));
				startActivity(intent);
				// Finishing right after starting AddButtonActivity takes this prompt off the back
				// stack, so pressing back from there skips it.
				finish();
			}
		});
		
		findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		
	}
	

}
