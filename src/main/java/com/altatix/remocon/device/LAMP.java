/*
 * Drives the lamp panel for one room inside a host activity and sends lamp toggle commands for it.
 * The constructor reads the room's lamp count and saved button names from Preference, reveals lamp
 * buttons 1 to count, and wires their listeners. A tap sends a toggle through DeviceController
 * with this object as the response listener. The all-lamps button also sets isButtonClick, which
 * makes onResponseReceived show a three-second wait dialog. The settings button and long presses
 * open other activities through the host's startActivityForResult, using ConfigData request codes,
 * so their results come back to the host activity.
 */
package com.altatix.remocon.device;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altatix.protocol.UI;
import com.altatix.remocon.common.ConfigData;
import com.altatix.remocon.common.Preference;
import com.altatix.remocon.controller.DeviceController;
import com.altatix.remocon.controller.RemoconManager;
import com.altatix.remocon_ch_tablet.R;

public class LAMP implements RemoconManager.OnApiResponseListener {
	private Context mContext;
	private Activity mActivity;
	private String mAreaName;
	/**
	 * Stays 0 unless initLayout matches one of the eight room keys, and decides how many lamp rows
	 * initLayoutPanel reveals.
	 */
	private int mLampCount = 0;
	private Preference mConfig = null;
	
	/**
	 * Created in the constructor, so the delayed dismiss in onResponseReceived runs on the thread
	 * that built this object.
	 */
	private Handler mHandler;
	
	/**
	 * Set only by the all-lamps button and cleared only by the task that onResponseReceived posts;
	 * while it is true, further all-lamps taps send nothing.
	 */
	private boolean isButtonClick;
	
	/**
	 * textview is the title view. A null area shows only the plain lamp title and hides the inner
	 * panel, and leaves every listener unset, so no command can be sent. Any non-null key also
	 * builds the panel; a key outside the eight known rooms keeps the count at 0 and uses area 0
	 * for names.
	 */
	public LAMP(Context context, Activity activity, String keyAreaName, TextView textview) {
		mContext = context;
		mActivity = activity;
		mAreaName = keyAreaName;
		mHandler = new Handler();
		
		mConfig = Preference.getInstance(mActivity.getApplicationContext());
		
		if(keyAreaName == null) {
			textview.setText(mActivity.getString(R.string.lamp));
			mActivity.findViewById(R.id.layout_lamp_inside).setVisibility(View.GONE);
		}
		else {
			mActivity.findViewById(R.id.layout_lamp_inside).setVisibility(View.VISIBLE);
			initLayout(textview);
			initLayoutPanel();
		}
	}
	
	private void initLayout(TextView textview) {
		// Runs before any of the count fields below are read.
		mConfig.getLampAreaPreferences();
		
		TextView txtAreaName = (TextView) mActivity.findViewById(R.id.txt_area_name);
		TextView txtLampCount = (TextView) mActivity.findViewById(R.id.txt_lamp_count);
		
		ImageView imgAreaIcon = (ImageView)mActivity.findViewById(R.id.img_area_icon);
		
		// Every branch follows one pattern. For "kitchen", the count comes from countKitchen, the
		// title becomes the lamp string + " - " + the kitchen string, the count label gets a
		// leading space (" 3" for three lamps), and the kitchen icon is set. An unmatched key
		// changes none of these views.
		if(mAreaName.equals("livingroom")) {
			mLampCount = mConfig.countLivingRoom;
			
			textview.setText(mActivity.getString(R.string.lamp) + " - " + mActivity.getString(R.string.livingroom));
			txtAreaName.setText(mActivity.getString(R.string.livingroom));
			txtLampCount.setText(" " + mLampCount);
			
			imgAreaIcon.setImageResource(R.drawable.icon_living_big);
		}
		else if(mAreaName.equals("bedroom")) {
			mLampCount = mConfig.countBedroom;
			
			textview.setText(mActivity.getString(R.string.lamp) + " - " + mActivity.getString(R.string.bedroom));
			txtAreaName.setText(mActivity.getString(R.string.bedroom));
			txtLampCount.setText(" " + mLampCount);
			
			imgAreaIcon.setImageResource(R.drawable.icon_bed_big);
		}
		else if(mAreaName.equals("innerroom")) {
			mLampCount = mConfig.countInnerRoom;
			
			textview.setText(mActivity.getString(R.string.lamp) + " - " + mActivity.getString(R.string.innerroom));
			txtAreaName.setText(mActivity.getString(R.string.innerroom));
			txtLampCount.setText(" " + mLampCount);
			
			imgAreaIcon.setImageResource(R.drawable.icon_inner_big);
		}
		else if(mAreaName.equals("study")) {
			mLampCount = mConfig.countStudy;
			
			textview.setText(mActivity.getString(R.string.lamp) + " - " + mActivity.getString(R.string.study));
			txtAreaName.setText(mActivity.getString(R.string.study));
			txtLampCount.setText(" " + mLampCount);
			
			imgAreaIcon.setImageResource(R.drawable.icon_study_big);
		}
		else if(mAreaName.equals("kitchen")) {
			mLampCount = mConfig.countKitchen;
			
			textview.setText(mActivity.getString(R.string.lamp) + " - " + mActivity.getString(R.string.kitchen));
			txtAreaName.setText(mActivity.getString(R.string.kitchen));
			txtLampCount.setText(" " + mLampCount);
			
			imgAreaIcon.setImageResource(R.drawable.icon_kitchen_big);
		}
		else if(mAreaName.equals("lobby")) {
			mLampCount = mConfig.countLobby;
			
			textview.setText(mActivity.getString(R.string.lamp) + " - " + mActivity.getString(R.string.lobby));
			txtAreaName.setText(mActivity.getString(R.string.lobby));
			txtLampCount.setText(" " + mLampCount);
			
			imgAreaIcon.setImageResource(R.drawable.icon_lobby_big);
		}
		else if(mAreaName.equals("balcony")) {
			mLampCount = mConfig.countBalcony;
			
			textview.setText(mActivity.getString(R.string.lamp) + " - " + mActivity.getString(R.string.balcony));
			txtAreaName.setText(mActivity.getString(R.string.balcony));
			txtLampCount.setText(" " + mLampCount);
			
			imgAreaIcon.setImageResource(R.drawable.icon_balcony_big);
		}
		else if(mAreaName.equals("corridor")) {
			mLampCount = mConfig.countCorridor;
			
			textview.setText(mActivity.getString(R.string.lamp) + " - " + mActivity.getString(R.string.corridor));
			txtAreaName.setText(mActivity.getString(R.string.corridor));
			txtLampCount.setText(" " + mLampCount);
			
			imgAreaIcon.setImageResource(R.drawable.icon_corridor_big);
		}
	}
	
	private void initLayoutPanel() {
		// All twelve rows are hidden before any are revealed, so the visible rows depend only on
		// mLampCount and not on the layout's defaults.
		mActivity.findViewById(R.id.btn_setting).setOnClickListener(mOnDeviceMenu);
		
		//전등 리스트 - 12개
		mActivity.findViewById(R.id.layout_lamp_1).setVisibility(View.GONE);
		mActivity.findViewById(R.id.layout_lamp_2).setVisibility(View.GONE);
		mActivity.findViewById(R.id.layout_lamp_3).setVisibility(View.GONE);
		mActivity.findViewById(R.id.layout_lamp_4).setVisibility(View.GONE);
		mActivity.findViewById(R.id.layout_lamp_5).setVisibility(View.GONE);
		mActivity.findViewById(R.id.layout_lamp_6).setVisibility(View.GONE);
		mActivity.findViewById(R.id.layout_lamp_7).setVisibility(View.GONE);
		mActivity.findViewById(R.id.layout_lamp_8).setVisibility(View.GONE);
		mActivity.findViewById(R.id.layout_lamp_9).setVisibility(View.GONE);
		mActivity.findViewById(R.id.layout_lamp_10).setVisibility(View.GONE);
		mActivity.findViewById(R.id.layout_lamp_11).setVisibility(View.GONE);
		mActivity.findViewById(R.id.layout_lamp_12).setVisibility(View.GONE);
		
		mActivity.findViewById(R.id.btn_lamp_all).setOnClickListener(mOnDeviceMenu);
		
		//전등 처리
		mActivity.findViewById(R.id.layout_lamp_1).setVisibility(View.VISIBLE);
		// Row 1 is shown and wired for every count, including 0.
		mActivity.findViewById(R.id.btn_lamp_1).setBackgroundResource(R.drawable.btn_lamp_num1_select);
		mActivity.findViewById(R.id.btn_lamp_1).setOnClickListener(mOnDeviceMenu);
		mActivity.findViewById(R.id.btn_lamp_1).setOnLongClickListener(mOnLongClick);
		
		// Falls through from case n down to case 2, so a count of 4 runs cases 4, 3 and 2, and
		// button 1 is already shown above. A count of 0 or 1, or any count above 12, shows only
		// button 1.
		switch(mLampCount) {
		case 1:
			mActivity.findViewById(R.id.layout_lamp_1).setVisibility(View.VISIBLE);
			break;
		case 12:
			mActivity.findViewById(R.id.layout_lamp_12).setVisibility(View.VISIBLE);
			mActivity.findViewById(R.id.btn_lamp_12).setBackgroundResource(R.drawable.btn_lamp_num12_select);
			mActivity.findViewById(R.id.btn_lamp_12).setOnClickListener(mOnDeviceMenu);
			mActivity.findViewById(R.id.btn_lamp_12).setOnLongClickListener(mOnLongClick);
		case 11:
			mActivity.findViewById(R.id.layout_lamp_11).setVisibility(View.VISIBLE);
			mActivity.findViewById(R.id.btn_lamp_11).setBackgroundResource(R.drawable.btn_lamp_num11_select);
			mActivity.findViewById(R.id.btn_lamp_11).setOnClickListener(mOnDeviceMenu);
			mActivity.findViewById(R.id.btn_lamp_11).setOnLongClickListener(mOnLongClick);
		case 10:
			mActivity.findViewById(R.id.layout_lamp_10).setVisibility(View.VISIBLE);
			mActivity.findViewById(R.id.btn_lamp_10).setBackgroundResource(R.drawable.btn_lamp_num10_select);
			mActivity.findViewById(R.id.btn_lamp_10).setOnClickListener(mOnDeviceMenu);
			mActivity.findViewById(R.id.btn_lamp_10).setOnLongClickListener(mOnLongClick);
		case 9:
			mActivity.findViewById(R.id.layout_lamp_9).setVisibility(View.VISIBLE);
			mActivity.findViewById(R.id.btn_lamp_9).setBackgroundResource(R.drawable.btn_lamp_num9_select);
			mActivity.findViewById(R.id.btn_lamp_9).setOnClickListener(mOnDeviceMenu);
			mActivity.findViewById(R.id.btn_lamp_9).setOnLongClickListener(mOnLongClick);
		case 8:
			mActivity.findViewById(R.id.layout_lamp_8).setVisibility(View.VISIBLE);
			mActivity.findViewById(R.id.btn_lamp_8).setBackgroundResource(R.drawable.btn_lamp_num8_select);
			mActivity.findViewById(R.id.btn_lamp_8).setOnClickListener(mOnDeviceMenu);
			mActivity.findViewById(R.id.btn_lamp_8).setOnLongClickListener(mOnLongClick);
		case 7:
			mActivity.findViewById(R.id.layout_lamp_7).setVisibility(View.VISIBLE);
			mActivity.findViewById(R.id.btn_lamp_7).setBackgroundResource(R.drawable.btn_lamp_num7_select);
			mActivity.findViewById(R.id.btn_lamp_7).setOnClickListener(mOnDeviceMenu);
			mActivity.findViewById(R.id.btn_lamp_7).setOnLongClickListener(mOnLongClick);
		case 6:
			mActivity.findViewById(R.id.layout_lamp_6).setVisibility(View.VISIBLE);
			mActivity.findViewById(R.id.btn_lamp_6).setBackgroundResource(R.drawable.btn_lamp_num6_select);
			mActivity.findViewById(R.id.btn_lamp_6).setOnClickListener(mOnDeviceMenu);
			mActivity.findViewById(R.id.btn_lamp_6).setOnLongClickListener(mOnLongClick);
		case 5:
			mActivity.findViewById(R.id.layout_lamp_5).setVisibility(View.VISIBLE);
			mActivity.findViewById(R.id.btn_lamp_5).setBackgroundResource(R.drawable.btn_lamp_num5_select);
			mActivity.findViewById(R.id.btn_lamp_5).setOnClickListener(mOnDeviceMenu);
			mActivity.findViewById(R.id.btn_lamp_5).setOnLongClickListener(mOnLongClick);
		case 4:
			mActivity.findViewById(R.id.layout_lamp_4).setVisibility(View.VISIBLE);
			mActivity.findViewById(R.id.btn_lamp_4).setBackgroundResource(R.drawable.btn_lamp_num4_select);
			mActivity.findViewById(R.id.btn_lamp_4).setOnClickListener(mOnDeviceMenu);
			mActivity.findViewById(R.id.btn_lamp_4).setOnLongClickListener(mOnLongClick);
		case 3:
			mActivity.findViewById(R.id.layout_lamp_3).setVisibility(View.VISIBLE);
			mActivity.findViewById(R.id.btn_lamp_3).setBackgroundResource(R.drawable.btn_lamp_num3_select);
			mActivity.findViewById(R.id.btn_lamp_3).setOnClickListener(mOnDeviceMenu);
			mActivity.findViewById(R.id.btn_lamp_3).setOnLongClickListener(mOnLongClick);
		case 2:
			mActivity.findViewById(R.id.layout_lamp_2).setVisibility(View.VISIBLE);
			mActivity.findViewById(R.id.btn_lamp_2).setBackgroundResource(R.drawable.btn_lamp_num2_select);
			mActivity.findViewById(R.id.btn_lamp_2).setOnClickListener(mOnDeviceMenu);
			mActivity.findViewById(R.id.btn_lamp_2).setOnLongClickListener(mOnLongClick);
			break;
		default:
			break;
		}
		
		// Runs after the rows are set up and fills the name labels of all twelve rows, hidden ones
		// included.
		settingButtonName();
	}

	/**
	 * Shared by the settings, all-lamps and numbered buttons, and dispatches on the view id.
	 */
	private View.OnClickListener mOnDeviceMenu = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.btn_setting:
				Intent ssIntent = new Intent(mContext, LampSettingActivity.class);
				
				// The "area_type" extra is the same as mAreaName for the eight known rooms; any
				// other name starts the settings screen with no extra.
				if(mAreaName.equals("livingroom")) {
					ssIntent.putExtra("area_type", "livingroom");
				}
				else if(mAreaName.equals("bedroom")) {
					ssIntent.putExtra("area_type", "bedroom");
				}
				else if(mAreaName.equals("innerroom")) {
					ssIntent.putExtra("area_type", "innerroom");
				}
				else if(mAreaName.equals("study")) {
					ssIntent.putExtra("area_type", "study");
				}
				else if(mAreaName.equals("kitchen")) {
					ssIntent.putExtra("area_type", "kitchen");
				}
				else if(mAreaName.equals("lobby")) {
					ssIntent.putExtra("area_type", "lobby");
				}
				else if(mAreaName.equals("balcony")) {
					ssIntent.putExtra("area_type", "balcony");
				}
				else if(mAreaName.equals("corridor")) {
					ssIntent.putExtra("area_type", "corridor");
				}
				
				if(ssIntent != null)
					mActivity.startActivityForResult(ssIntent, ConfigData.REQUEST_LAMP_COUNT_SETTING);
				
				break;
			case R.id.btn_lamp_all:
				// Drops repeat taps until the wait started in onResponseReceived has run out.
				if(!isButtonClick) {
					sendProtocol(UI.EAR_CODE_LIGHT_LAMP_ALL);
					isButtonClick = true;
				}
				
				break;
			// The key sent is the button's own number, 1 to 12, and becomes byte 1 of the device
			// array in sendProtocol.
			case R.id.btn_lamp_1:
				sendProtocol((byte)1);
				break;
			case R.id.btn_lamp_2:
				sendProtocol((byte)2);
				break;
			case R.id.btn_lamp_3:
				sendProtocol((byte)3);
				break;
			case R.id.btn_lamp_4:
				sendProtocol((byte)4);
				break;
			case R.id.btn_lamp_5:
				sendProtocol((byte)5);
				break;
			case R.id.btn_lamp_6:
				sendProtocol((byte)6);
				break;
			case R.id.btn_lamp_7:
				sendProtocol((byte)7);
				break;
			case R.id.btn_lamp_8:
				sendProtocol((byte)8);
				break;
			case R.id.btn_lamp_9:
				sendProtocol((byte)9);
				break;
			case R.id.btn_lamp_10:
				sendProtocol((byte)10);
				break;
			case R.id.btn_lamp_11:
				sendProtocol((byte)11);
				break;
			case R.id.btn_lamp_12:
				sendProtocol((byte)12);
				break;
			}
		}
	};

	/**
	 * Only numbered lamp buttons get this listener. The "button" extra is zero-based: a long press
	 * on btn_lamp_3 passes 2, while a tap on it sends key 3, and 2 is the index settingButtonName
	 * reads for that row. Returning true consumes the press, so no tap fires after it.
	 */
	private View.OnLongClickListener mOnLongClick = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View view) {
			Intent intent = new Intent(mActivity, MakeNameButtonActivity.class);
			intent.putExtra("area", getKeyArea());
			
			switch(view.getId()) {
			case R.id.btn_lamp_1:
				intent.putExtra("button", 0);
				break;
			case R.id.btn_lamp_2:
				intent.putExtra("button", 1);
				break;
			case R.id.btn_lamp_3:
				intent.putExtra("button", 2);
				break;
			case R.id.btn_lamp_4:
				intent.putExtra("button", 3);
				break;
			case R.id.btn_lamp_5:
				intent.putExtra("button", 4);
				break;
			case R.id.btn_lamp_6:
				intent.putExtra("button", 5);
				break;
			case R.id.btn_lamp_7:
				intent.putExtra("button", 6);
				break;
			case R.id.btn_lamp_8:
				intent.putExtra("button", 7);
				break;
			case R.id.btn_lamp_9:
				intent.putExtra("button", 8);
				break;
			case R.id.btn_lamp_10:
				intent.putExtra("button", 9);
				break;
			case R.id.btn_lamp_11:
				intent.putExtra("button", 10);
				break;
			case R.id.btn_lamp_12:
				intent.putExtra("button", 11);
				break;
			}
			
			mActivity.startActivityForResult(intent, ConfigData.REQUEST_LAMP_NAME_SETTING);
			return true;
		}
	};
	
	/**
	 * Only an all-lamps send shows the wait dialog; isReceivedAck is not checked. The dialog is
	 * indeterminate and can't be cancelled by the user. After 3000 ms it is dismissed and
	 * isButtonClick is cleared, and the next all-lamps tap is taken only after that.
	 */
	@Override
	public void onResponseReceived(boolean isReceivedAck) {
		if(isButtonClick) {
			final ProgressDialog pd = ProgressDialog.show(mContext, "", mActivity.getString(R.string.Please_wait), true, false);
			
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try{
						pd.dismiss();
						isButtonClick = false;
					}catch(Exception e){}
				}
			}, 3000);
		}
	}
	
	// 전등
	private void sendProtocol(byte sendKey) {
		// Fills two arrays from DeviceController: dc[1] carries the lamp key (1 to 12, or the
		// all-lamps code), command[1] the lamp-toggle code and command[0] the room code chosen
		// below. Other bytes keep what the getters returned.
		byte[] dc = DeviceController.getDCByteArray();
		byte[] command = DeviceController.getCommandByteArray();

		dc[1] = sendKey;
		command[1] = UI.EAR_CODE_CM2_LIGHT_LAMP_TOGGLE;
		
		//거실
		if(mAreaName.equals("livingroom")) {
			command[0] = UI.EAR_CODE_CM1_LIVING_ROOM;
		}
		//침실
		else if(mAreaName.equals("bedroom")) {
			command[0] = UI.EAR_CODE_CM1_BEDROOM;
		}
		//안방
		else if(mAreaName.equals("innerroom")) {
			command[0] = UI.EAR_CODE_CM1_INNER_ROOM;
		}
		//서재
		else if(mAreaName.equals("study")) {
			command[0] = UI.EAR_CODE_CM1_STUDY;
		}
		//부엌
		else if(mAreaName.equals("kitchen")) {
			command[0] = UI.EAR_CODE_CM1_KITCHEN;
		}
		//현관
		else if(mAreaName.equals("lobby")) {
			command[0] = UI.EAR_CODE_CM1_LOBBY;
		}
		//발코니
		else if(mAreaName.equals("balcony")) {
			command[0] = UI.EAR_CODE_CM1_BALCONY;
		}
		//복도
		else if(mAreaName.equals("corridor")) {
			command[0] = UI.EAR_CODE_CM1_CORRIDOR;
		}
		else {
			// Outside the eight known rooms nothing is sent, so no response callback follows.
			return;
		}
		
		// Passing this as the listener routes the reply to onResponseReceived.
		DeviceController.sendcommand(UI.EAR_UI_DEVICE_LIGHT, dc, command, this);
	}
	
	@Override
	public void onLearningReceived(byte device, byte keyVal, byte learnCounter, boolean isFirstInput) {
		
	}
	
	/**
	 * Maps the room name to its ConfigData area constant, returning 0 for any other name. The
	 * long-press extra and the button name lookup both use it, so a renamed button and its label
	 * refer to the same area.
	 */
	private int getKeyArea() {
		if(mAreaName.equals("livingroom")) {
			return ConfigData.LAMP_AREA_LIVING_ROOM;
		}
		//침실
		else if(mAreaName.equals("bedroom")) {
			return ConfigData.LAMP_AREA_BED_ROOM;
		}
		//안방
		else if(mAreaName.equals("innerroom")) {
			return ConfigData.LAMP_AREA_INNER_ROOM;
		}
		//서재
		else if(mAreaName.equals("study")) {
			return ConfigData.LAMP_AREA_STUDY;
		}
		//부엌
		else if(mAreaName.equals("kitchen")) {
			return ConfigData.LAMP_AREA_KITCHEN;
		}
		//현관
		else if(mAreaName.equals("lobby")) {
			return ConfigData.LAMP_AREA_LOBBY;
		}
		//발코니
		else if(mAreaName.equals("balcony")) {
			return ConfigData.LAMP_AREA_BALCONY;
		}
		//복도
		else if(mAreaName.equals("corridor")) {
			return ConfigData.LAMP_AREA_CORRIDOR;
		}
		else
			return 0;
	}
	
	/**
	 * The array needs at least twelve entries, one per row by zero-based index. The literal string
	 * "null" marks an unnamed button and hides its label. Any other value is shown: if
	 * button_name[0] is "Desk", txt_lamp_1 shows "Desk", and if it is "null", txt_lamp_1 is set to
	 * GONE.
	 */
	private void settingButtonName() {
		String[] button_name = mConfig.getLampButtonNames(getKeyArea());
		
		if(button_name[0].equals("null")) {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_1);
			txt.setVisibility(View.GONE);
		} else {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_1);
			txt.setText(button_name[0]);
			txt.setVisibility(View.VISIBLE);
		}
		
		// Each block below repeats the same rule for the next row, with index i controlling
		// txt_lamp_(i+1).
		if(button_name[1].equals("null")) {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_2);
			txt.setVisibility(View.GONE);
		} else {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_2);
			txt.setText(button_name[1]);
			txt.setVisibility(View.VISIBLE);
		}
		
		if(button_name[2].equals("null")) {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_3);
			txt.setVisibility(View.GONE);
		} else {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_3);
			txt.setText(button_name[2]);
			txt.setVisibility(View.VISIBLE);
		}
		
		if(button_name[3].equals("null")) {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_4);
			txt.setVisibility(View.GONE);
		} else {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_4);
			txt.setText(button_name[3]);
			txt.setVisibility(View.VISIBLE);
		}
		
		if(button_name[4].equals("null")) {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_5);
			txt.setVisibility(View.GONE);
		} else {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_5);
			txt.setText(button_name[4]);
			txt.setVisibility(View.VISIBLE);
		}
		
		if(button_name[5].equals("null")) {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_6);
			txt.setVisibility(View.GONE);
		} else {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_6);
			txt.setText(button_name[5]);
			txt.setVisibility(View.VISIBLE);
		}
		
		if(button_name[6].equals("null")) {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_7);
			txt.setVisibility(View.GONE);
		} else {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_7);
			txt.setText(button_name[6]);
			txt.setVisibility(View.VISIBLE);
		}
		
		if(button_name[7].equals("null")) {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_8);
			txt.setVisibility(View.GONE);
		} else {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_8);
			txt.setText(button_name[7]);
			txt.setVisibility(View.VISIBLE);
		}
		
		if(button_name[8].equals("null")) {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_9);
			txt.setVisibility(View.GONE);
		} else {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_9);
			txt.setText(button_name[8]);
			txt.setVisibility(View.VISIBLE);
		}
		
		if(button_name[9].equals("null")) {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_10);
			txt.setVisibility(View.GONE);
		} else {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_10);
			txt.setText(button_name[9]);
			txt.setVisibility(View.VISIBLE);
		}
		
		if(button_name[10].equals("null")) {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_11);
			txt.setVisibility(View.GONE);
		} else {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_11);
			txt.setText(button_name[10]);
			txt.setVisibility(View.VISIBLE);
		}
		
		// The last index read is 11, for row 12, matching the highest lamp count initLayoutPanel
		// can reveal.
		if(button_name[11].equals("null")) {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_12);
			txt.setVisibility(View.GONE);
		} else {
			TextView txt = (TextView) mActivity.findViewById(R.id.txt_lamp_12);
			txt.setText(button_name[11]);
			txt.setVisibility(View.VISIBLE);
		}
	}
}
