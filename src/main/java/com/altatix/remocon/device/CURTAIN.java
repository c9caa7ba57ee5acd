/*
 * Sets up a curtain control panel and sends a curtain command for each left, stop or right press.
 * The constructor picks the title, the curtain name and the icon from the area string. With no
 * area it shows only a generic title and hides the inner panel, so no button gets a listener. The
 * shared listener puts an area code in the first byte of a command array and a direction code in
 * the second. It then hands that array and the device-control array to DeviceController and names
 * this object as the response listener.
 */
package com.altatix.remocon.device;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altatix.protocol.UI;
import com.altatix.remocon.common.Preference;
import com.altatix.remocon.controller.DeviceController;
import com.altatix.remocon.controller.RemoconManager;
import com.altatix.remocon_ch_tablet.R;

public class CURTAIN implements RemoconManager.OnApiResponseListener {

	@SuppressWarnings("unused")
	private Preference mConfig = null;
	private Activity mActivity;
	private String mAreaName;

	/**
	 * An area string that matches none of the known names still shows the inner panel and wires
	 * the buttons, but leaves the title, name and icon as they were.
	 */
	public CURTAIN(Context context, Activity activity, String area, TextView title) {
		mActivity = activity;
		mAreaName = area;

		mConfig = Preference.getInstance(mActivity.getApplicationContext());

		if (mAreaName == null) {
			title.setText(mActivity.getString(R.string.curtain));

			mActivity.findViewById(R.id.layout_curtain_inside).setVisibility(View.GONE); // Invisible Curtain Inside
		} else {
			mActivity.findViewById(R.id.layout_curtain_inside).setVisibility(View.VISIBLE); // Visible Curtain Inside

			// initLayout can run here because mOnCurtain is a field initializer and is set before
			// the constructor body starts.
			initLayout(); 

			TextView txtCurtainName = (TextView) mActivity.findViewById(R.id.txt_curtain_name);
			ImageView imgCurtainIcon = (ImageView) mActivity.findViewById(R.id.img_curtain);

			if (mAreaName.equals("livingroom_curtain")) {
				title.setText(mActivity.getString(R.string.curtain) + " - " + mActivity.getString(R.string.livingroom));
				txtCurtainName.setText(mActivity.getString(R.string.livingroom_curtain));
				imgCurtainIcon.setBackgroundResource(R.drawable.icon_living_big);
			} else if (mAreaName.equals("bedroom_curtain")) {
				title.setText(mActivity.getString(R.string.curtain) + " - " + mActivity.getString(R.string.bedroom));
				txtCurtainName.setText(mActivity.getString(R.string.bedroom_curtain));
				imgCurtainIcon.setBackgroundResource(R.drawable.icon_bed_big);
			} else if (mAreaName.equals("innerroom_curtain")) {
				title.setText(mActivity.getString(R.string.curtain) + " - " + mActivity.getString(R.string.innerroom));
				txtCurtainName.setText(mActivity.getString(R.string.innerroom_curtain));
				imgCurtainIcon.setBackgroundResource(R.drawable.icon_inner_big);
			} else if (mAreaName.equals("study_curtain")) {
				title.setText(mActivity.getString(R.string.curtain) + " - " + mActivity.getString(R.string.study));
				txtCurtainName.setText(mActivity.getString(R.string.study_curtain));
				imgCurtainIcon.setBackgroundResource(R.drawable.icon_study_big);
			} else if (mAreaName.equals("kitchen_curtain")) {
				title.setText(mActivity.getString(R.string.curtain) + " - " + mActivity.getString(R.string.kitchen));
				txtCurtainName.setText(mActivity.getString(R.string.kitchen_curtain));
				imgCurtainIcon.setBackgroundResource(R.drawable.icon_kitchen_big);
			} else if (mAreaName.equals("balcony_curtain")) {
				title.setText(mActivity.getString(R.string.curtain) + " - " + mActivity.getString(R.string.balcony));
				txtCurtainName.setText(mActivity.getString(R.string.balcony_curtain));
				imgCurtainIcon.setBackgroundResource(R.drawable.icon_balcony_big);
			}
		}
	}

	private void initLayout() {
		mActivity.findViewById(R.id.btn_left_curtain).setOnClickListener(mOnCurtain);
		mActivity.findViewById(R.id.btn_stop_curtain).setOnClickListener(mOnCurtain);
		mActivity.findViewById(R.id.btn_right_curtain).setOnClickListener(mOnCurtain);
	}

	/**
	 * Reads mAreaName on every click, which works because listeners are only attached when an area
	 * was given, so the name is never null here.
	 */
	private View.OnClickListener mOnCurtain = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			byte[] dc = DeviceController.getDCByteArray();
			byte[] command = DeviceController.getCommandByteArray();
			
			// Area names without a branch here, including balcony_curtain, leave command[0] as
			// getCommandByteArray returned it.
			if (mAreaName.equals("livingroom_curtain")) {
				command[0] = UI.EAR_CODE_CM1_LIVING_ROOM;
			} else if (mAreaName.equals("bedroom_curtain")) {
				command[0] = UI.EAR_CODE_CM1_BEDROOM;
			} else if (mAreaName.equals("innerroom_curtain")) {
				command[0] = UI.EAR_CODE_CM1_INNER_ROOM;
			} else if (mAreaName.equals("study_curtain")) {
				command[0] = UI.EAR_CODE_CM1_STUDY;
			} else if (mAreaName.equals("kitchen_curtain")) {
				command[0] = UI.EAR_CODE_CM1_KITCHEN;
			} 
			
			// The second byte is 2 for left, 3 for stop and 1 for right.
			switch (v.getId()) {	
			case R.id.btn_left_curtain:
				command[1] = 0x02;
				break;
			case R.id.btn_stop_curtain:
				command[1] = 0x03;
				break;
			case R.id.btn_right_curtain:
				command[1] = 0x01;
				break;
			}
			
			
			// Passing CURTAIN.this routes replies to the callbacks below, which do nothing.
			DeviceController.sendcommand(UI.EAR_UI_DEVICE_CURTAIN, dc, command, CURTAIN.this);
		}
	};

	@Override
	public void onResponseReceived(boolean isAck) {
	}

	@Override
	public void onLearningReceived(byte device, byte mKeyVal, byte learnCounter, boolean isFirstInput) {
	}

}
