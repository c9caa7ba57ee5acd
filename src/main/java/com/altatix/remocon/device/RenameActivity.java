/*
 * Shows a rename screen titled with the current device name from mConfig, or a default string when
 * that name is null. Save stores the typed text through setEtcDeviceName before closing, and
 * Cancel closes without saving.
 */
package com.altatix.remocon.device;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.altatix.remocon.BaseActivity;
import com.altatix.remocon_ch_tablet.R;

public class RenameActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rename_activity);

		String name = mConfig.getEtcDeviceName();
		if (name != null)
			setTitle(name);
		else
			setTitle(getString(R.string.etc_device));

		initLayout();
	}

	private void initLayout() {

		findViewById(R.id.btn_cancel).setOnClickListener(mOnClickMenu);
		findViewById(R.id.btn_save).setOnClickListener(mOnClickMenu);

	}

	private View.OnClickListener mOnClickMenu = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.btn_save:
				EditText et = (EditText) findViewById(R.id.edit_name);
				// Whatever the field holds, including an empty string, is saved as the new name.
				if (et.getText().toString() != null)
					mConfig.setEtcDeviceName(et.getText().toString());
				finish();
				break;
			case R.id.btn_cancel:
				finish();
				break;
			}
		}
	};
}
