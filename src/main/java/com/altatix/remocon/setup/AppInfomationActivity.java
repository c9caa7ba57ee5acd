/*
 * Shows the app's installed version name, read from PackageManager, next to a protocol version
 * taken from a fixed string resource. The header's back button just calls onBackPressed.
 */
package com.altatix.remocon.setup;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.altatix.remocon_ch_tablet.R;

public class AppInfomationActivity extends Activity {
	TextView txt_software_ver;
	TextView txt_protocol_ver;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_infomation_activity); 
        
        initLayout();
	}
	
	private void initLayout() {
		
		findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		txt_software_ver = (TextView)findViewById(R.id.txt_software_ver);
		txt_protocol_ver = (TextView)findViewById(R.id.txt_protocol_ver);
		
		
		txt_software_ver.setText(getAppVersion());
		// The protocol version comes from resources, not from any connected device.
		txt_protocol_ver.setText(getString(R.string.protocol_ver));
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
	
	/**
	 * Looks up this package's own PackageInfo with no flags; any exception is swallowed and the
	 * empty initial value is returned, so the field shows blank.
	 */
	private String getAppVersion(){
        String version = "";

        String packageName = getPackageName();
        PackageManager pm = getPackageManager();

        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            version = info.versionName;
        }
        catch(Exception e){
        }

        return version;
    }
	

}
