/*
 * Runs the tablet remote's main screen: a row of device tabs (TV, DVD, set-top box, air
 * conditioner, an optional extra device, lamps and curtains) that share one Bluetooth link to the
 * remote hardware. On start it makes sure Bluetooth is on, builds a RemoconManager bound to
 * mHandler and opens DeviceListDialog; the picked device is connected, and state messages posted
 * to mHandler close the progress dialog, store the MAC address and drive the headline animation.
 * mDeviceNum, mAreaLampNum and mAreaCurtainNum choose the visible page, and initLayout rebuilds
 * the screen from them on each resume. Tab clicks null the page objects of the other tabs before
 * building the chosen one, and onDestroy clears them all.
 */
package com.altatix.remocon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.altatix.mareva.Voice;
import com.altatix.protocol.UI;
import com.altatix.remocon.addbutton.ChooseDeviceTypeActivity;
import com.altatix.remocon.autoscan.AutoScanActivity;
import com.altatix.remocon.codesearch.CodeSearchActivity;
import com.altatix.remocon.common.ConfigData;
import com.altatix.remocon.common.I;
import com.altatix.remocon.common.Profile;
import com.altatix.remocon.controller.RemoconManager;
import com.altatix.remocon.device.AIRCON;
import com.altatix.remocon.device.CURTAIN;
import com.altatix.remocon.device.CurtainAreaSettingActivity;
import com.altatix.remocon.device.DVD;
import com.altatix.remocon.device.ETC;
import com.altatix.remocon.device.EtcGoAddActivity;
import com.altatix.remocon.device.LAMP;
import com.altatix.remocon.device.LampAreaSettingActivity;
import com.altatix.remocon.device.RenameActivity;
import com.altatix.remocon.device.STB;
import com.altatix.remocon.device.TV;
import com.altatix.remocon.learning.LearningActivity;
import com.altatix.remocon.setup.SettingActivity;
import com.altatix.remocon_ch_tablet.R;

import java.util.Locale;

public class DeviceMainActivity extends BaseActivity {
	private static final String TAG = "DeviceMainActivity";
	// Message types handled by mHandler
	public static final int MESSAGE_STATE_CHANGE = 1;
	/**
	 * MESSAGE_READ carries a byte array in obj with its valid length in arg1, MESSAGE_WRITE
	 * carries the whole written array, and MESSAGE_RESPONSE carries a String; mHandler appends all
	 * three to mConversationArrayAdapter.
	 */
	public static final int MESSAGE_READ = 2;
	public static final int MESSAGE_RESPONSE = 3;
	public static final int MESSAGE_WRITE = 4;
	/**
	 * MESSAGE_DEVICE_NAME and MESSAGE_TOAST carry their text in the message Bundle under
	 * DEVICE_NAME and TOAST, while MESSAGE_STATE_CHANGE carries the new connection state in arg1.
	 */
	public static final int MESSAGE_DEVICE_NAME = 5;
	public static final int MESSAGE_TOAST = 6;
	// Key names received by mHandler
	public static final String DEVICE_NAME = "device_name";
	public static final String TOAST = "toast";

	/**
	 * Name received with MESSAGE_DEVICE_NAME and used only in the connection toast; the voice
	 * check reads mBluetoothDeviceName instead.
	 */
	private String mConnectedDeviceName;

	/**
	 * Request codes for startActivityForResult. onActivityResult switches on them next to the
	 * ConfigData codes, so a value equal to one of those would not compile as a duplicate case
	 * label.
	 */
	private static final int REQUEST_CONNECT_DEVICE_INSECURE = 1;
	private static final int REQUEST_ENABLE_BT = 2;

	/**
	 * Collects hex dumps of link traffic as "[out] ..." and "[in] ..." lines added by mHandler; it
	 * is created in onCreate and set to null in onDestroy.
	 */
	private ArrayAdapter<String> mConversationArrayAdapter;
	/**
	 * Static so the static helpers getNetState and deviceStop can reach it. Null means no link
	 * object exists, and activateBluetooth builds a new one only in that case.
	 */
	private static RemoconManager mRemoconManager;

	/**
	 * Created on the first showProgress and reused afterwards; it is dismissed on state 2, on
	 * state 0, when a connect attempt throws, and in onDestroy.
	 */
	private ProgressDialog mPd;

	/**
	 * Headline image that animationControl animates. initLayout assigns it, so the static
	 * animation helpers need at least one initLayout call before they run.
	 */
	private static ImageView mAniView;

	/**
	 * MAC address chosen in DeviceListDialog; it is written to the config only when state 2
	 * arrives and the address is non-empty.
	 */
	private String mAddress;
	/**
	 * Name chosen in DeviceListDialog; the state-2 handler checks it for the "_R" ending.
	 */
	private String mBluetoothDeviceName;

	private int mDeviceNum = 0;	//0:tv, 1:dvd, 2:stb, 3:aircon, 4:etc, 5:lamp, 6:curtain
	private int mAreaLampNum = 0; //Index of selected lamp area
	private int mAreaCurtainNum = 0; //Index of selected curtain area

	/**
	 * Page objects per tab. They are static, so they outlive a single activity instance until
	 * onDestroy clears them; a non-null field means that page is already built, and initLayout
	 * reuses it instead of constructing another.
	 */
	private static TV tv;
	private static DVD dvd;
	private static STB stb;
	private static AIRCON aircon;
	private static ETC etc;

	/**
	 * Lamp and curtain pages are built for one area at a time. Picking another area, or an OK
	 * result from their settings screens, drops the object so a new one is built for the current
	 * area.
	 */
	private static LAMP lamp;
	private static CURTAIN curtain;

	// Reconnects Bluetooth on request, unless already connected
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any non-zero state leaves the existing link in place and only shows a notice.
			if (getNetState() != 0) {
				Toast.makeText(DeviceMainActivity.this, getString(R.string.Now_connected), Toast.LENGTH_SHORT).show();
			} else {
				// At state 0 the old manager is stopped and dropped first. activateBluetooth then
				// sees mRemoconManager as null and runs setupProtocols, which reopens the device
				// list.
				deviceStop();
				if (intent.getAction().equals("com.altatix.remocon_ch_tablet.device.broad.filter")) {
					activateBluetooth();
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; Android throws if a window
		// feature is requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.device_main_activity);
		mConversationArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		// Only warns when the device has no Bluetooth adapter; the link itself is set up by
		// activateBluetooth in onStart.
		setBTAdapter();	// for bluetooth
		// Registered once here and unregistered in onDestroy, so these two calls must stay paired
		// in those two callbacks.
		RegistReceiverFilter();
	}

	@Override
	public void onStart() {
		Log.d(TAG, "onStart()");
		super.onStart();

		// Runs on every start. When Bluetooth is on and a manager already exists it does nothing,
		// so coming back to the screen keeps the current link.
		activateBluetooth();
	}

	/**
	 * Register filter
	 */
	public void RegistReceiverFilter()
	{
		IntentFilter localIntentFilter = new IntentFilter();
		// Only this custom action is listened for; the Bluetooth menu item in
		// onOptionsItemSelected sends it.
		localIntentFilter.addAction("com.altatix.remocon_ch_tablet.device.broad.filter");
		registerReceiver(mReceiver, localIntentFilter);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		//AddButton 저장 변경시 처리.
		if ( mConfig.isOptionSaved() )
		{
			// The saved-option flag drops the five remote pages, but not lamp or curtain, so
			// initLayout builds them again from the new settings. Clearing the flag afterwards
			// stops later resumes from rebuilding them.
			tv = null;
			dvd = null;
			stb = null;
			aircon = null;
			etc = null;

			mConfig.removeOptionSaved();
		}

		// Runs on every resume, and Android delivers onActivityResult before onResume, so page
		// objects nulled there are rebuilt here.
		initLayout();	//add button 모드 변경 시 버튼처리는 이부분에서 처리.

		// sendEnd is called on the object returned by I.R.getRemoconManagerInstance() each time
		// the screen comes back, and is skipped when that call returns null.
		if (I.R.getRemoconManagerInstance() != null) 
		{
			I.R.getRemoconManagerInstance().sendEnd();
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Closes the progress dialog first, then stops the link and unregisters the receiver added
		// in onCreate.
		dismissProgress();
		deviceStop();

		unregisterReceiver(mReceiver);

		// The page objects and mRemoconManager are static and outlive this instance; clearing them
		// makes the next instance build new ones instead of reusing objects made for this
		// activity.
		tv = null;
		dvd = null;
		stb = null;
		aircon = null;
		etc = null;
		lamp = null;
		curtain = null;
		mDeviceNum = 0;
		mAreaLampNum = 0;
		mAreaCurtainNum = 0;

		mConnectedDeviceName = null;
		mAddress = null;
		mConversationArrayAdapter = null;

		mRemoconManager = null;
	}

	/**
	 * Bluetooth enable and service register
	 */
	public void activateBluetooth()
	{
		// If BT is not on, request that it be enabled.
		BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
		// If the adapter is null, then Bluetooth is not supported
		if (btAdapter != null){
			// With no adapter at all nothing happens here. A disabled adapter goes through the
			// system enable dialog, whose answer comes back as REQUEST_ENABLE_BT and either sets
			// up the link or finishes the activity.
			if (!btAdapter.isEnabled()) {
				Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
				// Otherwise, setup the remocon service automatically.
			} else if (mRemoconManager == null) {
				// A manager is built here only while none exists, so repeated starts do not reopen
				// the device list.
				setupProtocols();
			}
		}
	}

	public static int getNetState() {
		// Returns 0 whenever no manager exists. Callers treat 2 as connected (the headline
		// animation and the state handler) and any non-zero value as a link that should be left
		// alone (the receiver).
		if (mRemoconManager != null) {
			return mRemoconManager.getState();
		}

		return 0;
	}
	/**
	 * Bluethooth disconnect 
	 */
	public static void deviceStop()
	{
		Log.e("xxxx","deviceStop");
		// Stops and forgets the manager so the next activateBluetooth builds a new one; with no
		// manager the call does nothing beyond logging.
		if (mRemoconManager != null) {
			mRemoconManager.stop();
			mRemoconManager = null;
		}
	}
	/**
	 * Click handler for the add-button remote keys. It picks the device byte from the selected
	 * tab, then sends one fixed key code per button through the object returned by
	 * I.R.getRemoconManagerInstance(); when that returns null the click does nothing. Any other
	 * tab, including aircon, lamp and curtain, keeps the TV device value.
	 */
	public void onAddButtonHandler(View view) throws Exception //AddButton Click Event
	{
		// The device value follows the selected tab, as SaveButtonActivity learned the keys under
		// it: tv 2, dvd 4, set-top box 1, etc 8. Only the second argument varies per button.
		byte device = UI.EAR_UI_DEVICE_TV;
		if (findViewById(R.id.btn_dvd).isSelected()) device = UI.EAR_UI_DEVICE_DVD;
		else if (findViewById(R.id.btn_settopbox).isSelected()) device = UI.EAR_UI_DEVICE_STB;
		else if (findViewById(R.id.btn_add).isSelected()) device = UI.EAR_UI_DEVICE_ETC;
		// Each case passes a fixed key code for its button, for example 2 for remote_chup and 6
		// for remote_volup; view ids not listed here are ignored.
		switch (view.getId()) 
		{
		case R.id.remote_chup:
		{
			Log.d("xxxx", "remote_chup");
			if (I.R.getRemoconManagerInstance() != null) 
			{
				I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 2);
			}
			break;
		}

		case R.id.remote_chdown:
		{
			Log.d("xxxx", "remote_chdown");
			if (I.R.getRemoconManagerInstance() != null) 
			{
				I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 3);
			}
			break;
		}

		case R.id.remote_stop:
		{
			Log.d("xxxx", "remote_stop");
			if (I.R.getRemoconManagerInstance() != null) 
			{
				I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 46);
			}
			break;
		}

		case R.id.remote_rew:
		{
			Log.d("xxxx", "remote_rew");
			if (I.R.getRemoconManagerInstance() != null) 
			{
				I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 43);
			}
			break;
		}

		case R.id.remote_play:
		{
			// The play button toggles. The config's play flag picks the code and is flipped only
			// after a send, so with no manager both the flag and the icon stay unchanged. While
			// the flag is set a click sends 47 and shows the play icon; otherwise it sends 44 and
			// shows the pause icon.
			if(mConfig.isPlayDVD()) //pause push
			{
				Log.d("xxxx", "pause");
				if( I.R.getRemoconManagerInstance() != null)
				{
					I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 47);
					mConfig.togglePlayDVD();
					view.setBackgroundResource(R.drawable.remote_dvd_play_select);
				}
			}
			else //play 
			{
				Log.d("xxxx", "play");
				if( I.R.getRemoconManagerInstance() != null)
				{
					I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 44);
					mConfig.togglePlayDVD();
					view.setBackgroundResource(R.drawable.remote_pause_select);
				}
			}

			break;
		}

		case R.id.remote_ff:
		{
			Log.d("xxxx", "remote_ff");
			if (I.R.getRemoconManagerInstance() != null) 
			{
				I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 45);
			}
			break;
		}

		case R.id.remote_rec:
		{
			Log.d("xxxx", "remote_rec");
			if (I.R.getRemoconManagerInstance() != null) 
			{
				I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 48);
			}
			break;
		}

		case R.id.remote_up:
		{
			Log.d("xxxx", "remote_up");
			if (I.R.getRemoconManagerInstance() != null) 
			{
				I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 19);
			}
			break;
		}

		case R.id.remote_left:	 
		{
			Log.d("xxxx", "remote_left");
			if (I.R.getRemoconManagerInstance() != null) 
			{
				I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 17);
			}
			break;
		}

		case R.id.remote_ok:
		{
			Log.d("xxxx", "remote_ok");
			if (I.R.getRemoconManagerInstance() != null) 
			{
				I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 16);
			}
			break;
		}

		case R.id.remote_right:	 
		{
			Log.d("xxxx", "remote_right");
			if (I.R.getRemoconManagerInstance() != null) 
			{
				I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 18);
			}
			break;
		}

		case R.id.remote_down:
		{
			Log.d("xxxx", "remote_down");
			if (I.R.getRemoconManagerInstance() != null) 
			{
				I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 15);
			}
			break;
		}

		case R.id.remote_volup:
		{
			Log.d("xxxx", "remote_volup");
			if (I.R.getRemoconManagerInstance() != null) 
			{
				I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 6);
			}
			break;
		}

		case R.id.remote_voldown:
		{
			Log.d("xxxx", "remote_voldown");
			if (I.R.getRemoconManagerInstance() != null) 
			{
				I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 9);
			}
			break;
		}
		}
	}

	/**
	 * Maps a position in the visible lamp area row to its area key. Areas with a non-zero count
	 * fill the array in a fixed order (livingroom, bedroom, innerroom, study, kitchen, lobby,
	 * balcony, corridor) with no gaps. For example, with only bedroom and kitchen set, position 0
	 * gives "bedroom", 1 gives "kitchen" and 2 gives null. clickedNumber must be 0 to 7, and
	 * getLampAreaPreferences is called before the counts are read.
	 */
	private String getCurrentLampAreaName(int clickedNumber)
	{
		mConfig.getLampAreaPreferences();
		int count = 0;
		String[] areas = new String[8];
		
		if ( mConfig.countLivingRoom > 0 )
		{
			count++;
			// The first slot uses index 0 directly; every later area writes to count-1, which
			// after the increment is the next free slot.
			areas[0] = "livingroom";
		}
		if ( mConfig.countBedroom > 0 )
		{
			count++;
			areas[count-1] = "bedroom";
		}
		if ( mConfig.countInnerRoom > 0 )
		{
			count++;
			areas[count-1] = "innerroom";
		}
		if ( mConfig.countStudy > 0 )
		{
			count++;
			areas[count-1] = "study";
		}
		if ( mConfig.countKitchen > 0 )
		{
			count++;
			areas[count-1] = "kitchen";
		}
		if ( mConfig.countLobby > 0 )
		{
			count++;
			areas[count-1] = "lobby";
		}
		if ( mConfig.countBalcony > 0 )
		{
			count++;
			areas[count-1] = "balcony";
		}
		if ( mConfig.countCorridor > 0 )
		{
			count++;
			areas[count-1] = "corridor";
		}
		
		return areas[clickedNumber];
	}
	
	/**
	 * Same mapping as getCurrentLampAreaName over six curtain areas, without lobby and corridor.
	 * clickedNumber must be 0 to 5, and a position past the configured areas gives null.
	 */
	private String getCurrentCurtainAreaName(int clickedNumber)
	{
		mConfig.getCurtainAreaPreferences();
		int count = 0;
		String[] areas = new String[6];
		
		if ( mConfig.countLivingroomCurtain > 0 )
		{
			count++;
			areas[0] = "livingroom_curtain";
		}
		if ( mConfig.countBedroomCurtain > 0 )
		{
			count++;
			areas[count-1] = "bedroom_curtain";
		}
		if ( mConfig.countInnerRoomCurtain > 0 )
		{
			count++;
			areas[count-1] = "innerroom_curtain";
		}
		if ( mConfig.countStudyCurtain > 0 )
		{
			count++;
			areas[count-1] = "study_curtain";
		}
		if ( mConfig.countKitchenCurtain > 0 )
		{
			count++;
			areas[count-1] = "kitchen_curtain";
		}
		if ( mConfig.countBalconyCurtain > 0 )
		{
			count++;
			areas[count-1] = "balcony_curtain";
		}
		
		return areas[clickedNumber];
	}

	/**
	 * Shows or hides the extra-device tab, depending on whether the stored etc item key holds a
	 * non-empty value, and returns the stored device name for the title, or null when the tab is
	 * hidden or no name is stored. It also sets the right-hand top button: rename on the etc page,
	 * hidden on tabs 0 to 3, and left alone on lamp and curtain. Without an item it drops the etc
	 * page and shows the add button, which on tabs 0 to 3 opens EtcGoAddActivity when clicked.
	 */
	private String etcItemSetting()
	{
		String etcName = null;
		if ((mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.etc.item.key") != null) &&
			(mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.etc.item.key").length() > 0))
		{
			findViewById(R.id.btn_area_etc).setVisibility(View.VISIBLE);
			findViewById(R.id.img_line_etc).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_add).setOnClickListener(mOnDeviceMenu);		//add 버튼이 있을 경우에만 리스너 등록.
			
			etcName = mConfig.getEtcDeviceName();
			TextView txt = (TextView)findViewById(R.id.txt_etc_device);
			if ( etcName != null )
			{
				txt.setText(etcName);
			} 
			else
			{
				txt.setText(getString(R.string.etc_device));
			}
			
			Button btn = (Button) findViewById(R.id.btn_right);
			// mDeviceNum has to be set before this call, because the right button's state follows
			// the current tab.
			if ( mDeviceNum == 4 )
			{
				btn.setBackgroundResource(R.drawable.btn_rename_select);
				btn.setVisibility(View.VISIBLE);
			}
			else if ( mDeviceNum < 4 )
			{
				btn.setVisibility(View.GONE);
			}
		}
		else
		{
			etc = null;
			findViewById(R.id.btn_area_etc).setVisibility(View.GONE);
			findViewById(R.id.img_line_etc).setVisibility(View.GONE);
	
			if ( mDeviceNum == 4 )
			{
				// With the item gone, an etc selection moves to the lamp tab (5), so the etc page
				// is not shown without an item.
				mDeviceNum = 5;
			}
			else
			{
				Button btn = (Button) findViewById(R.id.btn_right);
				btn.setBackgroundResource(R.drawable.btn_add_select);
				btn.setVisibility(View.VISIBLE);
			}
		}
		
		return etcName;
	}
	
	/**
	 * layout 을 셋팅한다
	 */
	private void initLayout()
	{	
		// This runs first because it can change mDeviceNum from 4 to 5 before the page switch
		// below. The etc page's title is the name it returns.
		String etcName = etcItemSetting();
		
		// Listeners are attached again on every call; a View holds a single OnClickListener and
		// setOnClickListener replaces it, so repeated resumes do not stack handlers.
		findViewById(R.id.btn_middle).setOnClickListener(mOnDeviceMenu);	//google voice
		findViewById(R.id.btn_right).setOnClickListener(mOnDeviceMenu);
		findViewById(R.id.btn_settopbox).setOnClickListener(mOnDeviceMenu);
		findViewById(R.id.btn_tv).setOnClickListener(mOnDeviceMenu);
		findViewById(R.id.btn_dvd).setOnClickListener(mOnDeviceMenu);
		findViewById(R.id.btn_aircon).setOnClickListener(mOnDeviceMenu);
		findViewById(R.id.btn_lamp).setOnClickListener(mOnDeviceMenu);
		findViewById(R.id.btn_curtain).setOnClickListener(mOnDeviceMenu);
		findViewById(R.id.btn_voice).setOnClickListener(mOnDeviceMenu);
		
		findViewById(R.id.btn_area_1).setOnClickListener(mOnAreaMenu);
		findViewById(R.id.btn_area_2).setOnClickListener(mOnAreaMenu);
		findViewById(R.id.btn_area_3).setOnClickListener(mOnAreaMenu);
		findViewById(R.id.btn_area_4).setOnClickListener(mOnAreaMenu);
		findViewById(R.id.btn_area_5).setOnClickListener(mOnAreaMenu);
		findViewById(R.id.btn_area_6).setOnClickListener(mOnAreaMenu);
		findViewById(R.id.btn_area_7).setOnClickListener(mOnAreaMenu);
		findViewById(R.id.btn_area_8).setOnClickListener(mOnAreaMenu);
		
		// All tab and area highlights are cleared first, so only the ones chosen below stay
		// selected.
		findViewById(R.id.btn_tv).setSelected(false);
		findViewById(R.id.btn_dvd).setSelected(false);
		findViewById(R.id.btn_settopbox).setSelected(false);
		findViewById(R.id.btn_aircon).setSelected(false);
		findViewById(R.id.btn_add).setSelected(false);
		findViewById(R.id.btn_lamp).setSelected(false);
		findViewById(R.id.btn_curtain).setSelected(false);
		
		findViewById(R.id.btn_area_1).setSelected(false);
		findViewById(R.id.btn_area_2).setSelected(false);
		findViewById(R.id.btn_area_3).setSelected(false);
		findViewById(R.id.btn_area_4).setSelected(false);
		findViewById(R.id.btn_area_5).setSelected(false);
		findViewById(R.id.btn_area_6).setSelected(false);
		findViewById(R.id.btn_area_7).setSelected(false);
		findViewById(R.id.btn_area_8).setSelected(false);
		
		// Cases 0 to 4 share the remote page, while lamp and curtain swap it for the area row plus
		// their own panel. The etc check above may already have moved 4 to 5.
		switch(mDeviceNum)
		{
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			findViewById(R.id.layout_page).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_area).setVisibility(View.GONE);
			findViewById(R.id.layout_lamp).setVisibility(View.GONE);
			findViewById(R.id.layout_curtain).setVisibility(View.GONE);
			break;
		case 5:
			findViewById(R.id.layout_page).setVisibility(View.GONE);
			findViewById(R.id.layout_area).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_lamp).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_curtain).setVisibility(View.GONE);
			break;
		case 6:
			findViewById(R.id.layout_page).setVisibility(View.GONE);
			findViewById(R.id.layout_area).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_lamp).setVisibility(View.GONE);
			findViewById(R.id.layout_curtain).setVisibility(View.VISIBLE);
			break;
		}
		
		// The voice buttons follow Voice.isVoiceEnabled, which the state-2 handler sets from the
		// device name before it calls initLayout again.
		if ( Voice.isVoiceEnabled )
		{
			findViewById(R.id.btn_middle).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_area_voice).setVisibility(View.VISIBLE);
		} 
		else
		{
			findViewById(R.id.btn_middle).setVisibility(View.GONE);
			findViewById(R.id.btn_area_voice).setVisibility(View.GONE);
		}
				
		TextView txt = (TextView)findViewById(R.id.top_txt_title);
		// Each case builds its page object only when the field is null, so a page kept from an
		// earlier pass, for example after a resume without saved options, is reused as it is.
		switch(mDeviceNum)
		{
		case 0:
			txt.setText(getString(R.string.tv));
			findViewById(R.id.btn_tv).setSelected(true);
			if ( tv == null )
			{
				tv = new TV(this, this);					
			}
			break;
		case 1:
			txt.setText(getString(R.string.dvd));
			findViewById(R.id.btn_dvd).setSelected(true);
			if ( dvd == null )
			{
				dvd = new DVD(this, this);
			}
			break;
		case 2:
			txt.setText(getString(R.string.settop_box));
			findViewById(R.id.btn_settopbox).setSelected(true);
			if ( stb == null )
			{
				stb = new STB(this, this);
			}
			break;
		case 3:
			txt.setText(getString(R.string.aircon));
			findViewById(R.id.btn_aircon).setSelected(true);

			if ( aircon == null )
			{
				aircon = new AIRCON(this, this);
			}
			break;
		case 4:
			txt.setText(etcName != null ? etcName : getString(R.string.etc_device));
			findViewById(R.id.btn_add).setSelected(true);
			
			if ( etc == null )
			{
				etc = new ETC(this, this);
			}
			break;
		case 5:
			findViewById(R.id.btn_lamp).setSelected(true);
			// The area name is looked up once before the switch. Each case highlights the matching
			// area button and builds the lamp only if none exists; for example, mAreaLampNum 2
			// selects btn_area_3.
			String areaName = getCurrentLampAreaName(mAreaLampNum);
			
			switch ( mAreaLampNum )
			{
			case 0:
				findViewById(R.id.btn_area_1).setSelected(true);
				if ( lamp == null )
				{
					lamp = new LAMP(this, this, areaName, txt);
				}
				break;
			case 1:
				findViewById(R.id.btn_area_2).setSelected(true);
				if ( lamp == null )
				{
					lamp = new LAMP(this, this, areaName, txt);
				}
				break;
			case 2:
				findViewById(R.id.btn_area_3).setSelected(true);
				if ( lamp == null )
				{
					lamp = new LAMP(this, this, areaName, txt);
				}
				break;
			case 3:
				findViewById(R.id.btn_area_4).setSelected(true);
				if ( lamp == null )
				{
					lamp = new LAMP(this, this, areaName, txt);
				}
				break;
			case 4:
				findViewById(R.id.btn_area_5).setSelected(true);
				if ( lamp == null )
				{
					lamp = new LAMP(this, this, areaName, txt);
				}
				break;
			case 5:
				findViewById(R.id.btn_area_6).setSelected(true);
				if ( lamp == null )
				{
					lamp = new LAMP(this, this, areaName, txt);
				}
				break;
			case 6:
				findViewById(R.id.btn_area_7).setSelected(true);
				if ( lamp == null )
				{
					lamp = new LAMP(this, this, areaName, txt);
				}
				break;
			case 7:
				findViewById(R.id.btn_area_8).setSelected(true);
				if ( lamp == null )
				{
					lamp = new LAMP(this, this, areaName, txt);
				}
				break;
			}
			
			// setLayoutAreas reads btn_lamp's selected state, so it must run after btn_lamp is
			// selected above; otherwise it would draw the curtain areas.
			setLayoutAreas();
			
			break;
		case 6:
			findViewById(R.id.btn_curtain).setSelected(true);
			// Curtain areas follow the same pattern with six buttons, so mAreaCurtainNum 0 to 5
			// maps to btn_area_1 to btn_area_6.
			String curtainName = getCurrentCurtainAreaName(mAreaCurtainNum);
			
			switch ( mAreaCurtainNum )
			{
			case 0:
				findViewById(R.id.btn_area_1).setSelected(true);
				if ( curtain == null )
				{
					curtain = new CURTAIN(this, this, curtainName, txt);
				}
				break;
			case 1:
				findViewById(R.id.btn_area_2).setSelected(true);
				if ( curtain == null )
				{
					curtain = new CURTAIN(this, this, curtainName, txt);
				}
				break;
			case 2:
				findViewById(R.id.btn_area_3).setSelected(true);
				if ( curtain == null )
				{
					curtain = new CURTAIN(this, this, curtainName, txt);
				}
				break;
			case 3:
				findViewById(R.id.btn_area_4).setSelected(true);
				if ( curtain == null )
				{
					curtain = new CURTAIN(this, this, curtainName, txt);
				}
				break;
			case 4:
				findViewById(R.id.btn_area_5).setSelected(true);
				if ( curtain == null )
				{
					curtain = new CURTAIN(this, this, curtainName, txt);
				}
				break;
			case 5:
				findViewById(R.id.btn_area_6).setSelected(true);
				if ( curtain == null )
				{
					curtain = new CURTAIN(this, this, curtainName, txt);
				}
				break;
			}
			
			// Here btn_lamp is still deselected from the reset above, which sends setLayoutAreas
			// down its curtain branch.
			setLayoutAreas();
			
			break;
		}
		
		// mAniView is refreshed on each layout pass, before the animation helpers below use it.
		mAniView = (ImageView) findViewById(R.id.img_headline);
		
		//init 시 블루투스 연결 상태로 애니메이션 셋팅
		if (getNetState() == 2)
		{
			// Only state 2 animates the headline; every other state, including 0 when no manager
			// exists, shows the still image.
			startAnimation();
		} 
		else
		{
			stopAnimation();
		}
	}
	
	/**
	 * Rebuilds the area row from scratch: every button and divider is hidden, then the first count
	 * buttons get the icon and label of the area in their slot. The lamp or curtain branch is
	 * chosen by btn_lamp's selected state, not by mDeviceNum, so callers must set that state
	 * first. With no configured areas the row stays empty.
	 */
	private void setLayoutAreas()
	{
		findViewById(R.id.btn_area_1).setVisibility(View.GONE);
		findViewById(R.id.btn_area_2).setVisibility(View.GONE);
		findViewById(R.id.btn_area_3).setVisibility(View.GONE);
		findViewById(R.id.btn_area_4).setVisibility(View.GONE);
		findViewById(R.id.btn_area_5).setVisibility(View.GONE);
		findViewById(R.id.btn_area_6).setVisibility(View.GONE);
		findViewById(R.id.btn_area_7).setVisibility(View.GONE);
		findViewById(R.id.btn_area_8).setVisibility(View.GONE);
		findViewById(R.id.img_line_1to2).setVisibility(View.GONE);
		findViewById(R.id.img_line_2to3).setVisibility(View.GONE);
		findViewById(R.id.img_line_3to4).setVisibility(View.GONE);
		findViewById(R.id.img_line_4to5).setVisibility(View.GONE);
		findViewById(R.id.img_line_5to6).setVisibility(View.GONE);
		findViewById(R.id.img_line_6to7).setVisibility(View.GONE);
		findViewById(R.id.img_line_7to8).setVisibility(View.GONE);
		
		if (findViewById(R.id.btn_lamp).isSelected())	
		{
			// The slot order is the same as in getCurrentLampAreaName, so button i shows the area
			// that getCurrentLampAreaName(i) returns, and the built lamp matches the highlighted
			// button.
			int count = 0;
			String[] areas = new String[8];
			mConfig.getLampAreaPreferences();
			
			if ( mConfig.countLivingRoom > 0 )		{	count++;	areas[0] = "livingroom";	}
			if ( mConfig.countBedroom > 0 )		{	count++;	areas[count-1] = "bedroom";		}
			if ( mConfig.countInnerRoom > 0 )	{	count++;	areas[count-1] = "innerroom";	}
			if ( mConfig.countStudy > 0 )		{	count++;	areas[count-1] = "study";	}
			if ( mConfig.countKitchen > 0 )		{	count++;	areas[count-1] = "kitchen";	}
			if ( mConfig.countLobby > 0 )		{	count++;	areas[count-1] = "lobby";	}
			if ( mConfig.countBalcony > 0 )		{	count++;	areas[count-1] = "balcony";	}
			if ( mConfig.countCorridor > 0 )	{	count++;	areas[count-1] = "corridor";	}
			
			// Each visible button also shows the divider to its right, the last visible one included.
			// Only button 8 has no divider after it.
			for ( int i=0; i<count; i++ )
			{
				if ( i == 0 )
				{
					findViewById(R.id.img_area_1).setBackgroundResource(getDrawable(areas, 0, true));
					TextView txt = (TextView) findViewById(R.id.txt_area_1);
					txt.setText(getAreaText(areas, 0, true));
					
					findViewById(R.id.btn_area_1).setVisibility(View.VISIBLE);
					findViewById(R.id.img_line_1to2).setVisibility(View.VISIBLE);
				} 
				else if ( i == 1 )
				{
					findViewById(R.id.img_area_2).setBackgroundResource(getDrawable(areas, 1, true));
					TextView txt = (TextView) findViewById(R.id.txt_area_2);
					txt.setText(getAreaText(areas, 1, true));
					
					findViewById(R.id.btn_area_2).setVisibility(View.VISIBLE);
					findViewById(R.id.img_line_2to3).setVisibility(View.VISIBLE);
				}
				else if ( i == 2 )
				{
					findViewById(R.id.img_area_3).setBackgroundResource(getDrawable(areas, 2, true));
					TextView txt = (TextView) findViewById(R.id.txt_area_3);
					txt.setText(getAreaText(areas, 2, true));
					
					findViewById(R.id.btn_area_3).setVisibility(View.VISIBLE);
					findViewById(R.id.img_line_3to4).setVisibility(View.VISIBLE);
				}
				else if ( i == 3 )
				{
					findViewById(R.id.img_area_4).setBackgroundResource(getDrawable(areas, 3, true));
					TextView txt = (TextView) findViewById(R.id.txt_area_4);
					txt.setText(getAreaText(areas, 3, true));
					
					findViewById(R.id.btn_area_4).setVisibility(View.VISIBLE);
					findViewById(R.id.img_line_4to5).setVisibility(View.VISIBLE);
				}
				else if ( i == 4 )
				{
					findViewById(R.id.img_area_5).setBackgroundResource(getDrawable(areas, 4, true));
					TextView txt = (TextView) findViewById(R.id.txt_area_5);
					txt.setText(getAreaText(areas, 4, true));
					
					findViewById(R.id.btn_area_5).setVisibility(View.VISIBLE);
					findViewById(R.id.img_line_5to6).setVisibility(View.VISIBLE);
				}
				else if ( i == 5 )
				{
					findViewById(R.id.img_area_6).setBackgroundResource(getDrawable(areas, 5, true));
					TextView txt = (TextView) findViewById(R.id.txt_area_6);
					txt.setText(getAreaText(areas, 5, true));
					
					findViewById(R.id.btn_area_6).setVisibility(View.VISIBLE);
					findViewById(R.id.img_line_6to7).setVisibility(View.VISIBLE);
				}
				else if ( i == 6 )
				{
					findViewById(R.id.img_area_7).setBackgroundResource(getDrawable(areas, 6, true));
					TextView txt = (TextView) findViewById(R.id.txt_area_7);
					txt.setText(getAreaText(areas, 6, true));
					
					findViewById(R.id.btn_area_7).setVisibility(View.VISIBLE);
					findViewById(R.id.img_line_7to8).setVisibility(View.VISIBLE);
				}
				else if ( i == 7 )
				{
					findViewById(R.id.img_area_8).setBackgroundResource(getDrawable(areas, 7, true));
					TextView txt = (TextView) findViewById(R.id.txt_area_8);
					txt.setText(getAreaText(areas, 7, true));
					
					findViewById(R.id.btn_area_8).setVisibility(View.VISIBLE);
				}
			}
		} 
		else	//Area for curtain
		{
			// The curtain array has eight slots, but at most six are filled, matching btn_area_1
			// to btn_area_6.
			int count = 0;
			String[] areas = new String[8];
			mConfig.getCurtainAreaPreferences();
			
			if ( mConfig.countLivingroomCurtain > 0 )		{	count++;	areas[0] = "livingroom_curtain";	}
			if ( mConfig.countBedroomCurtain > 0 )		{	count++;	areas[count-1] = "bedroom_curtain";		}
			if ( mConfig.countInnerRoomCurtain > 0 )	{	count++;	areas[count-1] = "innerroom_curtain";	}
			if ( mConfig.countStudyCurtain > 0 )		{	count++;	areas[count-1] = "study_curtain";	}
			if ( mConfig.countKitchenCurtain > 0 )		{	count++;	areas[count-1] = "kitchen_curtain";	}
			if ( mConfig.countBalconyCurtain > 0 )		{	count++;	areas[count-1] = "balcony_curtain";	}
						
			// Curtain buttons follow the same pattern as the lamp row. Button 6 is the last one
			// that can appear here, and it gets no divider after it.
			for ( int i=0; i<count; i++ )
			{
				if ( i == 0 )
				{
					findViewById(R.id.img_area_1).setBackgroundResource(getDrawable(areas, 0, false));
					TextView txt = (TextView) findViewById(R.id.txt_area_1);
					txt.setText(getAreaText(areas, 0, false));
					
					findViewById(R.id.btn_area_1).setVisibility(View.VISIBLE);
					findViewById(R.id.img_line_1to2).setVisibility(View.VISIBLE);
				} 
				else if ( i == 1 )
				{
					findViewById(R.id.img_area_2).setBackgroundResource(getDrawable(areas, 1, false));
					TextView txt = (TextView) findViewById(R.id.txt_area_2);
					txt.setText(getAreaText(areas, 1, false));
					
					findViewById(R.id.btn_area_2).setVisibility(View.VISIBLE);
					findViewById(R.id.img_line_2to3).setVisibility(View.VISIBLE);
				}
				else if ( i == 2 )
				{
					findViewById(R.id.img_area_3).setBackgroundResource(getDrawable(areas, 2, false));
					TextView txt = (TextView) findViewById(R.id.txt_area_3);
					txt.setText(getAreaText(areas, 2, false));
					
					findViewById(R.id.btn_area_3).setVisibility(View.VISIBLE);
					findViewById(R.id.img_line_3to4).setVisibility(View.VISIBLE);
				}
				else if ( i == 3 )
				{
					findViewById(R.id.img_area_4).setBackgroundResource(getDrawable(areas, 3, false));
					TextView txt = (TextView) findViewById(R.id.txt_area_4);
					txt.setText(getAreaText(areas, 3, false));
					
					findViewById(R.id.btn_area_4).setVisibility(View.VISIBLE);
					findViewById(R.id.img_line_4to5).setVisibility(View.VISIBLE);
				}
				else if ( i == 4 )
				{
					findViewById(R.id.img_area_5).setBackgroundResource(getDrawable(areas, 4, false));
					TextView txt = (TextView) findViewById(R.id.txt_area_5);
					txt.setText(getAreaText(areas, 4, false));
					
					findViewById(R.id.btn_area_5).setVisibility(View.VISIBLE);
					findViewById(R.id.img_line_5to6).setVisibility(View.VISIBLE);
				}
				else if ( i == 5 )
				{
					findViewById(R.id.img_area_6).setBackgroundResource(getDrawable(areas, 5, false));
					TextView txt = (TextView) findViewById(R.id.txt_area_6);
					txt.setText(getAreaText(areas, 5, false));
					
					findViewById(R.id.btn_area_6).setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * Picks the small icon for the area key at areaNum. Curtain keys carry a "_curtain" suffix and
	 * map to the same icons as their lamp rooms. An unknown or null key returns 0, which
	 * setBackgroundResource treats as removing the background.
	 */
	private int getDrawable(String[] areas, int areaNum, boolean isLamp)
	{
		if ( isLamp )
		{
			if ( "livingroom".equals(areas[areaNum]) ) 
				return R.drawable.icon_living_small;
			else if ( "bedroom".equals(areas[areaNum]) )
				return R.drawable.icon_bed_small;
			else if ( "innerroom".equals(areas[areaNum]) )
				return R.drawable.icon_inner_small;
			else if ( "study".equals(areas[areaNum]) )
				return R.drawable.icon_study_small;
			else if ( "kitchen".equals(areas[areaNum]) )
				return R.drawable.icon_kitchen_small;
			else if ( "lobby".equals(areas[areaNum]) )
				return R.drawable.icon_lobby_small;
			else if ( "balcony".equals(areas[areaNum]) )
				return R.drawable.icon_balcony_small;
			else if ( "corridor".equals(areas[areaNum]) )
				return R.drawable.icon_corridor_small;
		}
		else
		{
			if ( "livingroom_curtain".equals(areas[areaNum]) ) 
				return R.drawable.icon_living_small;
			else if ( "bedroom_curtain".equals(areas[areaNum]) )
				return R.drawable.icon_bed_small;
			else if ( "innerroom_curtain".equals(areas[areaNum]) )
				return R.drawable.icon_inner_small;
			else if ( "study_curtain".equals(areas[areaNum]) )
				return R.drawable.icon_study_small;
			else if ( "kitchen_curtain".equals(areas[areaNum]) )
				return R.drawable.icon_kitchen_small;
			else if ( "balcony_curtain".equals(areas[areaNum]) )
				return R.drawable.icon_balcony_small;
		}
		
		return 0;
	}
	
	/**
	 * Same lookup as getDrawable, but it returns the localized room label; an unknown or null key
	 * gives null, which TextView.setText shows as empty text.
	 */
	private String getAreaText(String[] areas, int areaNum, boolean isLamp)
	{
		if ( isLamp )
		{
			if ( "livingroom".equals(areas[areaNum]) ) 
				return getString(R.string.livingroom);
			else if ( "bedroom".equals(areas[areaNum]) )
				return getString(R.string.bedroom);
			else if ( "innerroom".equals(areas[areaNum]) )
				return getString(R.string.innerroom);
			else if ( "study".equals(areas[areaNum]) )
				return getString(R.string.study);
			else if ( "kitchen".equals(areas[areaNum]) )
				return getString(R.string.kitchen);
			else if ( "lobby".equals(areas[areaNum]) )
				return getString(R.string.lobby);
			else if ( "balcony".equals(areas[areaNum]) )
				return getString(R.string.balcony);
			else if ( "corridor".equals(areas[areaNum]) )
				return getString(R.string.corridor);
		}
		else
		{
			if ( "livingroom_curtain".equals(areas[areaNum]) ) 
				return getString(R.string.livingroom);
			else if ( "bedroom_curtain".equals(areas[areaNum]) )
				return getString(R.string.bedroom);
			else if ( "innerroom_curtain".equals(areas[areaNum]) )
				return getString(R.string.innerroom);
			else if ( "study_curtain".equals(areas[areaNum]) )
				return getString(R.string.study);
			else if ( "kitchen_curtain".equals(areas[areaNum]) )
				return getString(R.string.kitchen);
			else if ( "balcony_curtain".equals(areas[areaNum]) )
				return getString(R.string.balcony);
		}
		
		return null;
	}
	
	/**
	 * Only reports a missing adapter. Nothing is stored, and activateBluetooth and connectDevice
	 * fetch the adapter again themselves.
	 */
	private void setBTAdapter()
	{
		// Get local Bluetooth adapter
		BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();

		if (btAdapter == null) {
			Toast.makeText(this, this.getString(R.string.Bluetooth_is_not_available), Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Builds the manager bound to mHandler so its messages reach this activity, passes it to
	 * I.R.setRemoconManagerInstance, then opens DeviceListDialog. The chosen device comes back as
	 * REQUEST_CONNECT_DEVICE_INSECURE and is connected in connectDevice.
	 */
	private void setupProtocols() {
		Log.d(TAG, "setupProtocols()");
		mRemoconManager = new RemoconManager(this, mHandler);

		I.R.setRemoconManagerInstance(mRemoconManager);

		// Launch the DeviceListDialog to see devices and do scan
		Intent serverIntent = new Intent(this, DeviceListDialog.class);
		startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE_INSECURE);
	}

	/**
	 * Handles link-setup results and the lamp and curtain settings screens. A declined Bluetooth
	 * request ends the activity. For the area, count and name requests, a non-OK result returns
	 * early without calling super. An OK result clears the page object so the following onResume
	 * builds it again, and area changes also reset the selection to the first area.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d(TAG, "onActivityResult " + requestCode);
		switch (requestCode) 
		{
		case REQUEST_CONNECT_DEVICE_INSECURE:
			// When DeviceListDialog returns with a device to connect
			if (resultCode == Activity.RESULT_OK) 
			{
				// A cancelled device list leaves the manager built but unconnected; the Bluetooth
				// menu item reopens the list when getNetState returns 0.
				connectDevice(data);
			}
			break;

		case REQUEST_ENABLE_BT:
			// When the request to enable Bluetooth returns
			if (resultCode == Activity.RESULT_OK) {
				// Bluetooth is now enabled, so set up protocols
				setupProtocols();
			} else {
				// User did not enable Bluetooth or an error occurred
				Log.d(TAG, "BT not enabled");
				Toast.makeText(this, R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
				finish();
			}
			break;
		case ConfigData.REQUEST_LAMP_AREA_SETTING:	//101:Add and set Lamp Area.
			if ( resultCode == RESULT_OK )
			{
				mAreaLampNum = 0;
				lamp = null;
			} 
			else
			{
				return;
			}
			break;
		case ConfigData.REQUEST_CURTAIN_AREA_SETTING:	//102:Add and set Curtain Area.
			if ( resultCode == RESULT_OK )
			{
				mAreaCurtainNum = 0;
				curtain = null;
			} 
			else
			{
				return;
			}
			break;
		// Count and name changes keep the chosen area index and only rebuild the lamp page for it.
		case ConfigData.REQUEST_LAMP_COUNT_SETTING:
		case ConfigData.REQUEST_LAMP_NAME_SETTING:
			if ( resultCode == RESULT_OK )
			{
				lamp = null;
			} 
			else
			{
				return;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Connect to the device selected in DeviceListDialog
	 * @param data  An {@link Intent} with {@link DeviceListDialog#EXTRA_DEVICE_ADDRESS} extra.
	 */
	private void connectDevice(Intent data)
	{
		// Get the device MAC address
		mAddress = data.getExtras().getString(DeviceListDialog.EXTRA_DEVICE_ADDRESS);

		// Both extras are kept for the state handler: the address is saved on connect, and the
		// name drives the voice check.
		mBluetoothDeviceName = data.getExtras().getString(DeviceListDialog.EXTRA_DEVICE_NAME);

		// The dialog stays up until mHandler gets state 2 or 0, or until the attempt below throws.
		showProgress();
		try
		{
			// Get the BluetoothDevice object
			BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
			if (btAdapter == null)
			{
				Toast.makeText(this, this.getString(R.string.Bluetooth_is_not_available), Toast.LENGTH_LONG).show();
			} 
			else 
			{
				// getRemoteDevice throws IllegalArgumentException for a malformed address; the
				// catch below logs it and closes the dialog.
				BluetoothDevice device = btAdapter.getRemoteDevice(mAddress);
				// Attempt to connect to the device
				mRemoconManager.connect(device);
			}
		} 
		catch (Exception e) {
			Log.e(TAG, e.getMessage());
			dismissProgress();
		}
	}

	/**
	 * Bluetooth connection progress show
	 */
	private void showProgress() 
	{
		// The dialog is created once with ProgressDialog.show, indeterminate and cancelable. Later
		// calls only show it again, so repeated connects reuse one dialog.
		if (mPd == null) 
		{
			mPd = ProgressDialog.show(this, "", this.getString(R.string.Please_wait), true,true);
		}
		if ( !mPd.isShowing() )
		{
			mPd.show();
		}
	}

	/**
	 * Bluetooth connection progress dismiss
	 */
	private void dismissProgress()
	{
		// Does nothing before the first showProgress; the dialog object is kept afterwards for
		// reuse.
		if (mPd !=null)
		{
			mPd.dismiss();
		}
	}

	// The Handler that gets information back from the RemoconManager
	private final Handler mHandler = new Handler() {
		// The no-argument Handler binds to the looper of the thread that creates the activity, so
		// these messages run on the UI thread and can touch views and call initLayout directly.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) 
			{
			case MESSAGE_STATE_CHANGE:
				Log.i(TAG, "MESSAGE_STATE_CHANGE: " + msg.arg1);
				// Only states 2 and 0 are acted on; any other value is only logged above.
				switch (msg.arg1) 
				{
				//Bluetooth 연결 완료 된 상태
				case 2:

					// State 2 is handled as "connected". A name ending in "_R" turns voice on,
					// e.g. "Remote_R" (length 8) gives substring(6) = "_R". The length must exceed
					// 2, so a name of exactly "_R", or a device with no name, leaves voice
					// unchanged. The layout is rebuilt only here, so the voice buttons follow the
					// new flag.
					if (( mBluetoothDeviceName != null && mBluetoothDeviceName.length() > 2 ) && Profile.isUseVoice ) {			// Device names ending in "_R" support google voice.
						if (mBluetoothDeviceName.substring(mBluetoothDeviceName.length() - 2).equals("_R") ) {
							Voice.isVoiceEnabled = true;
						} else {
							Voice.isVoiceEnabled = false;
						}

						initLayout();
					}

					// The dialog closes on every state-2 message, whether or not the device name
					// qualifies for the voice check.
					dismissProgress();
					if (mAddress!=null&&mAddress.length()>0)
					{
						mConfig.setMacAddress(mAddress);	//Bluethooth 연결 됐을 경우에만 mac 주소를 세팅함.
					}
					break;
				// State 0 closes the dialog too, so the wait ends when the link reports 0.
				case 0:
					dismissProgress();
					break;
				}
				break;
			case MESSAGE_WRITE:
				// Each byte is printed as two uppercase hex digits and a space, using its unsigned
				// value, so {0x1A, -1} becomes "1A FF ".
				byte[] writeBuf = (byte[]) msg.obj;
				// construct a hex string from the buffer
				String writeMessage = "";
				for ( int i=0; i<writeBuf.length; i++ )
				{
					writeMessage = writeMessage + String.format("%02X ", writeBuf[i]);
				}
				mConversationArrayAdapter.add("[out] " + writeMessage);
				break;
			case MESSAGE_READ:
				byte[] readBuf = (byte[]) msg.obj;
				// construct a hex string from the valid bytes in the buffer
				String readMessage = "";
				// Only the first arg1 bytes are valid; the rest of the buffer is ignored.
				for ( int i=0; i<msg.arg1; i++ )
				{
					readMessage = readMessage + String.format("%02X ", readBuf[i]);
				}
				mConversationArrayAdapter.add("[in] " + readMessage);
				break;
			case MESSAGE_RESPONSE:
				String msgResponse = (String) msg.obj;
				mConversationArrayAdapter.add("[in] " + msgResponse);
				break;
			case MESSAGE_DEVICE_NAME:
				// save the connected device's name
				mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
				// Chinese locales put the device name before the connected text; all others put it
				// after.
				if (Locale.getDefault().getLanguage().equals("zh")) {
					Toast.makeText(getApplicationContext(), mConnectedDeviceName + " " + getString(R.string.Connected_to), Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(getApplicationContext(), getString(R.string.Connected_to) + " " + mConnectedDeviceName, Toast.LENGTH_SHORT).show();
				}
				break;
			case MESSAGE_TOAST:
				Toast.makeText(getApplicationContext(), msg.getData().getString(TOAST), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * Menu of action bar
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu items for use in the action bar
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	/**
	 * Handle the menu items selection
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each item only starts another screen or sends the reconnect broadcast, and the result
		// from super is returned for every item.
		switch(item.getItemId()) 
		{
		case R.id.menu_bluetooth:
		{
			// Sent as a broadcast rather than a direct call, so mReceiver applies its state check
			// before it tears down and rebuilds the link.
			Intent i = new Intent();
			i.setAction("com.altatix.remocon_ch_tablet.device.broad.filter");
			sendBroadcast(i);
		}
		break;
		case R.id.menu_code_search:
		{
			startActivity(new Intent(this, CodeSearchActivity.class));

		}
		break;
		case R.id.menu_autoscan:
		{
			startActivity(new Intent(this, AutoScanActivity.class));

		}
		break;
		case R.id.menu_learning:
		{
			startActivity(new Intent(this, LearningActivity.class));

		}
		break;
		case R.id.menu_add_button:
		{
			startActivity(new Intent(this, ChooseDeviceTypeActivity.class));
		}
		break;
		case R.id.menu_setting:
		{
			startActivity(new Intent(this, SettingActivity.class));
		}
		break;			
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Top-bar and tab click handler. The voice buttons call Voice.startGoogleVoice, and the
	 * right-hand button opens a settings screen for the current tab. Tab buttons go through the
	 * default branch, which first resets every tab to the remote page before the chosen case
	 * applies its own layout.
	 */
	private View.OnClickListener mOnDeviceMenu = new View.OnClickListener() {

		@Override
		public void onClick(View view)
		{
			TextView txt = null;
			
			switch(view.getId())
			{
			case R.id.btn_voice:
			case R.id.btn_middle:	//Google Voice
				Voice.startGoogleVoice(mActivity);
				break;
			// On lamp and curtain, the right button opens their area settings for a result. On any
			// other tab it opens RenameActivity when an etc item exists and EtcGoAddActivity when
			// one does not.
			case R.id.btn_right:
				//Lamp or Curtain Area Edit
				if ( findViewById(R.id.btn_lamp).isSelected() )
				{
					Intent dlg = new Intent(DeviceMainActivity.this, LampAreaSettingActivity.class);
					startActivityForResult(dlg, ConfigData.REQUEST_LAMP_AREA_SETTING);
				} 
				else if ( findViewById(R.id.btn_curtain).isSelected() )
				{
					Intent dlg = new Intent(DeviceMainActivity.this, CurtainAreaSettingActivity.class);
					startActivityForResult(dlg, ConfigData.REQUEST_CURTAIN_AREA_SETTING);
				}
				else
				{
					if (( mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.etc.item.key") != null ) && 
							( mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.etc.item.key").length() > 0 ))
					{
						startActivity(new Intent(DeviceMainActivity.this, RenameActivity.class));
					}
					else
					{
						startActivity(new Intent(DeviceMainActivity.this, EtcGoAddActivity.class));
					}

				}
				break;
			default:
				findViewById(R.id.btn_tv).setSelected(false);
				findViewById(R.id.btn_dvd).setSelected(false);
				findViewById(R.id.btn_settopbox).setSelected(false);
				findViewById(R.id.btn_aircon).setSelected(false);
				findViewById(R.id.btn_add).setSelected(false);
				findViewById(R.id.btn_lamp).setSelected(false);
				findViewById(R.id.btn_curtain).setSelected(false);
				findViewById(R.id.layout_page).setVisibility(View.VISIBLE);
				findViewById(R.id.layout_area).setVisibility(View.GONE);
				findViewById(R.id.layout_lamp).setVisibility(View.GONE);
				findViewById(R.id.layout_curtain).setVisibility(View.GONE);
				txt = (TextView)findViewById(R.id.top_txt_title);
				switch(view.getId())
				{
				// Each device case nulls the other pages, sets mDeviceNum, then calls
				// etcItemSetting so the right button matches the new tab before the page is built.
				case R.id.btn_tv:
					dvd = null;
					stb = null;
					aircon = null;
					etc = null;
					lamp = null;
					curtain = null;
					mDeviceNum = 0;
					etcItemSetting();
					txt.setText(getString(R.string.tv));
					findViewById(R.id.btn_tv).setSelected(true);
					if ( tv == null )
					{
						tv = new TV(DeviceMainActivity.this, DeviceMainActivity.this);
					}
					break;
				case R.id.btn_dvd:
					tv = null;
					stb = null;
					aircon = null;
					etc = null;
					lamp = null;
					curtain = null;
					mDeviceNum = 1;
					etcItemSetting();
					txt.setText(getString(R.string.dvd));
					findViewById(R.id.btn_dvd).setSelected(true);
					if ( dvd == null )
					{
						dvd = new DVD(DeviceMainActivity.this, DeviceMainActivity.this);
					}
					break;
				case R.id.btn_settopbox:
					tv = null;
					dvd = null;
					aircon = null;
					etc = null;
					lamp = null;
					curtain = null;
					mDeviceNum = 2;
					etcItemSetting();
					txt.setText(getString(R.string.settop_box));
					findViewById(R.id.btn_settopbox).setSelected(true);
					if ( stb == null )
					{
						stb = new STB(DeviceMainActivity.this, DeviceMainActivity.this);
					}
					break;
				case R.id.btn_aircon:
					tv = null;
					dvd = null;
					stb = null;
					etc = null;
					lamp = null;
					curtain = null;
					mDeviceNum = 3;
					etcItemSetting();
					txt.setText(getString(R.string.aircon));
					findViewById(R.id.btn_aircon).setSelected(true);

					if ( aircon == null )
					{
						aircon = new AIRCON(DeviceMainActivity.this, DeviceMainActivity.this);
					}
					break;
				case R.id.btn_add:
					tv = null;
					dvd = null;
					stb = null;
					aircon = null;
					lamp = null;
					curtain = null;
					mDeviceNum = 4;
					// The title uses the stored etc name when there is one, and the generic label
					// otherwise.
					String etcName = etcItemSetting();
					if ( etcName != null )
					{
						txt.setText(etcName);
					}
					else
					{
						txt.setText(getString(R.string.etc_device));
					}
					findViewById(R.id.btn_add).setSelected(true);
					
					if ( etc == null )
					{
						etc = new ETC(DeviceMainActivity.this, DeviceMainActivity.this);
					}
					break;
				// lamp is not nulled here, so clicking the lamp tab again keeps the current lamp
				// page. btn_lamp must be selected before setLayoutAreas, which reads that state.
				case R.id.btn_lamp:
					tv = null;
					dvd = null;
					stb = null;
					aircon = null;
					etc = null;
					curtain = null;
					findViewById(R.id.btn_area_1).setSelected(false);
					findViewById(R.id.btn_area_2).setSelected(false);
					findViewById(R.id.btn_area_3).setSelected(false);
					findViewById(R.id.btn_area_4).setSelected(false);
					findViewById(R.id.btn_area_5).setSelected(false);
					findViewById(R.id.btn_area_6).setSelected(false);
					findViewById(R.id.btn_area_7).setSelected(false);
					findViewById(R.id.btn_area_8).setSelected(false);
					mDeviceNum = 5;
					findViewById(R.id.btn_lamp).setSelected(true);
					
					setLayoutAreas();
					
					findViewById(R.id.layout_page).setVisibility(View.GONE);
					findViewById(R.id.layout_area).setVisibility(View.VISIBLE);
					// The right button becomes the add button, which the btn_right case above
					// turns into a link to LampAreaSettingActivity.
					findViewById(R.id.layout_lamp).setVisibility(View.VISIBLE);
					Button btn = (Button)findViewById(R.id.btn_right);
					btn.setBackgroundResource(R.drawable.btn_add_select);
					btn.setVisibility(View.VISIBLE);
	
					// mAreaLampNum keeps the last chosen area, so the lamp tab reopens on it;
					// index k selects btn_area_(k+1).
					String areaName = getCurrentLampAreaName(mAreaLampNum);
					
					switch ( mAreaLampNum )
					{
					case 0:
						findViewById(R.id.btn_area_1).setSelected(true);
						if ( lamp == null )
						{
							lamp = new LAMP(DeviceMainActivity.this, DeviceMainActivity.this, areaName, txt);
						}
						break;
					case 1:
						findViewById(R.id.btn_area_2).setSelected(true);
						if ( lamp == null )
						{
							lamp = new LAMP(DeviceMainActivity.this, DeviceMainActivity.this, areaName, txt);
						}
						break;
					case 2:
						findViewById(R.id.btn_area_3).setSelected(true);
						if ( lamp == null )
						{
							lamp = new LAMP(DeviceMainActivity.this, DeviceMainActivity.this, areaName, txt);
						}
						break;
					case 3:
						findViewById(R.id.btn_area_4).setSelected(true);
						if ( lamp == null )
						{
							lamp = new LAMP(DeviceMainActivity.this, DeviceMainActivity.this, areaName, txt);
						}
						break;
					case 4:
						findViewById(R.id.btn_area_5).setSelected(true);
						if ( lamp == null )
						{
							lamp = new LAMP(DeviceMainActivity.this, DeviceMainActivity.this, areaName, txt);
						}
						break;
					case 5:
						findViewById(R.id.btn_area_6).setSelected(true);
						if ( lamp == null )
						{
							lamp = new LAMP(DeviceMainActivity.this, DeviceMainActivity.this, areaName, txt);
						}
						break;
					case 6:
						findViewById(R.id.btn_area_7).setSelected(true);
						if ( lamp == null )
						{
							lamp = new LAMP(DeviceMainActivity.this, DeviceMainActivity.this, areaName, txt);
						}
						break;
					case 7:
						findViewById(R.id.btn_area_8).setSelected(true);
						if ( lamp == null )
						{
							lamp = new LAMP(DeviceMainActivity.this, DeviceMainActivity.this, areaName, txt);
						}
						break;
					}
					
					break;
				// Mirrors the lamp case with curtain areas; layout_lamp stays hidden from the
				// reset in the default branch.
				case R.id.btn_curtain:
					tv = null;
					dvd = null;
					stb = null;
					aircon = null;
					etc = null;
					lamp = null;
					findViewById(R.id.btn_area_1).setSelected(false);
					findViewById(R.id.btn_area_2).setSelected(false);
					findViewById(R.id.btn_area_3).setSelected(false);
					findViewById(R.id.btn_area_4).setSelected(false);
					findViewById(R.id.btn_area_5).setSelected(false);
					findViewById(R.id.btn_area_6).setSelected(false);
					findViewById(R.id.btn_area_7).setSelected(false);
					findViewById(R.id.btn_area_8).setSelected(false);
					mDeviceNum = 6;
					findViewById(R.id.btn_curtain).setSelected(true);

					setLayoutAreas();
					
					findViewById(R.id.layout_page).setVisibility(View.GONE);
					findViewById(R.id.layout_area).setVisibility(View.VISIBLE);
					findViewById(R.id.layout_curtain).setVisibility(View.VISIBLE);
					// btn is the variable declared in the lamp case. A switch body is a single
					// scope in Java, so the name is visible here, but it must be assigned before
					// use on this path.
					btn = (Button)findViewById(R.id.btn_right);
					btn.setBackgroundResource(R.drawable.btn_add_select);
					btn.setVisibility(View.VISIBLE);
					
					String curtainName = getCurrentCurtainAreaName(mAreaCurtainNum);
									
					switch ( mAreaCurtainNum )
					{
					case 0:
						findViewById(R.id.btn_area_1).setSelected(true);
						if ( curtain == null )
						{
							curtain = new CURTAIN(DeviceMainActivity.this, DeviceMainActivity.this, curtainName, txt);
						}
						break;
					case 1:
						findViewById(R.id.btn_area_2).setSelected(true);
						if ( curtain == null )
						{
							curtain = new CURTAIN(DeviceMainActivity.this, DeviceMainActivity.this, curtainName, txt);
						}
						break;
					case 2:
						findViewById(R.id.btn_area_3).setSelected(true);
						if ( curtain == null )
						{
							curtain = new CURTAIN(DeviceMainActivity.this, DeviceMainActivity.this, curtainName, txt);
						}
						break;
					case 3:
						findViewById(R.id.btn_area_4).setSelected(true);
						if ( curtain == null )
						{
							curtain = new CURTAIN(DeviceMainActivity.this, DeviceMainActivity.this, curtainName, txt);
						}
						break;
					case 4:
						findViewById(R.id.btn_area_5).setSelected(true);
						if ( curtain == null )
						{
							curtain = new CURTAIN(DeviceMainActivity.this, DeviceMainActivity.this, curtainName, txt);
						}
						break;
					case 5:
						findViewById(R.id.btn_area_6).setSelected(true);
						if ( curtain == null )
						{
							curtain = new CURTAIN(DeviceMainActivity.this, DeviceMainActivity.this, curtainName, txt);
						}
						break;
					}
					
					break;
				}
			}
		}
	};
	
	/**
	 * Area row click handler. It clears every area highlight, then rebuilds the lamp or curtain
	 * page for the clicked position, even when that area is already selected, and stores the
	 * position so later layout passes reopen it. When neither lamp nor curtain is selected, only
	 * the highlights are cleared.
	 */
	private View.OnClickListener mOnAreaMenu = new View.OnClickListener() {
		@Override
		public void onClick(View v)
		{
			findViewById(R.id.btn_area_1).setSelected(false);
			findViewById(R.id.btn_area_2).setSelected(false);
			findViewById(R.id.btn_area_3).setSelected(false);
			findViewById(R.id.btn_area_4).setSelected(false);
			findViewById(R.id.btn_area_5).setSelected(false);
			findViewById(R.id.btn_area_6).setSelected(false);
			findViewById(R.id.btn_area_7).setSelected(false);
			findViewById(R.id.btn_area_8).setSelected(false);

			TextView txt = (TextView)findViewById(R.id.top_txt_title);
			if ( findViewById(R.id.btn_lamp).isSelected() )
			{
				// The old lamp is dropped before the switch, so every click builds a fresh LAMP
				// for the clicked area.
				lamp = null;
			
				switch( v.getId() )
				{
				case R.id.btn_area_1:
					mAreaLampNum = 0;
					// Position and name agree because the name comes from the same compacted list
					// that setLayoutAreas used to label the buttons.
					String areaName = getCurrentLampAreaName(mAreaLampNum);
					
					findViewById(R.id.btn_area_1).setSelected(true);
					lamp = new LAMP(DeviceMainActivity.this, DeviceMainActivity.this, areaName, txt);
					break;
				case R.id.btn_area_2:
					mAreaLampNum = 1;
					areaName = getCurrentLampAreaName(mAreaLampNum);
					findViewById(R.id.btn_area_2).setSelected(true);
					lamp = new LAMP(DeviceMainActivity.this, DeviceMainActivity.this, areaName, txt);
					break;
				case R.id.btn_area_3:
					mAreaLampNum = 2;
					areaName = getCurrentLampAreaName(mAreaLampNum);
					findViewById(R.id.btn_area_3).setSelected(true);
					lamp = new LAMP(DeviceMainActivity.this, DeviceMainActivity.this, areaName, txt);
					break;
				case R.id.btn_area_4:
					mAreaLampNum = 3;
					areaName = getCurrentLampAreaName(mAreaLampNum);
					findViewById(R.id.btn_area_4).setSelected(true);
					lamp = new LAMP(DeviceMainActivity.this, DeviceMainActivity.this, areaName, txt);
					break;
				case R.id.btn_area_5:
					mAreaLampNum = 4;
					areaName = getCurrentLampAreaName(mAreaLampNum);
					findViewById(R.id.btn_area_5).setSelected(true);
					lamp = new LAMP(DeviceMainActivity.this, DeviceMainActivity.this, areaName, txt);
					break;
				case R.id.btn_area_6:
					mAreaLampNum = 5;
					areaName = getCurrentLampAreaName(mAreaLampNum);
					findViewById(R.id.btn_area_6).setSelected(true);
					lamp = new LAMP(DeviceMainActivity.this, DeviceMainActivity.this, areaName, txt);
					break;
				case R.id.btn_area_7:
					mAreaLampNum = 6;
					areaName = getCurrentLampAreaName(mAreaLampNum);
					findViewById(R.id.btn_area_7).setSelected(true);
					lamp = new LAMP(DeviceMainActivity.this, DeviceMainActivity.this, areaName, txt);
					break;
				case R.id.btn_area_8:
					mAreaLampNum = 7;
					areaName = getCurrentLampAreaName(mAreaLampNum);
					findViewById(R.id.btn_area_8).setSelected(true);
					lamp = new LAMP(DeviceMainActivity.this, DeviceMainActivity.this, areaName, txt);
					break;
				}
			}
			else if ( findViewById(R.id.btn_curtain).isSelected() )
			{
				// Curtain clicks follow the same steps; btn_area_7 and btn_area_8 have no curtain
				// case, so clicking them leaves curtain null.
				curtain = null;

				switch( v.getId() )
				{
				case R.id.btn_area_1:
					mAreaCurtainNum = 0;
					String curtainName = getCurrentCurtainAreaName(mAreaCurtainNum);
					findViewById(R.id.btn_area_1).setSelected(true);
					curtain = new CURTAIN(DeviceMainActivity.this, DeviceMainActivity.this, curtainName, txt);
					break;
				case R.id.btn_area_2:
					mAreaCurtainNum = 1;
					curtainName = getCurrentCurtainAreaName(mAreaCurtainNum);
					findViewById(R.id.btn_area_2).setSelected(true);
					curtain = new CURTAIN(DeviceMainActivity.this, DeviceMainActivity.this, curtainName, txt);
					break;
				case R.id.btn_area_3:
					mAreaCurtainNum = 2;
					curtainName = getCurrentCurtainAreaName(mAreaCurtainNum);
					findViewById(R.id.btn_area_3).setSelected(true);
					curtain = new CURTAIN(DeviceMainActivity.this, DeviceMainActivity.this, curtainName, txt);
					break;
				case R.id.btn_area_4:
					mAreaCurtainNum = 3;
					curtainName = getCurrentCurtainAreaName(mAreaCurtainNum);
					findViewById(R.id.btn_area_4).setSelected(true);
					curtain = new CURTAIN(DeviceMainActivity.this, DeviceMainActivity.this, curtainName, txt);
					break;
				case R.id.btn_area_5:
					mAreaCurtainNum = 4;
					curtainName = getCurrentCurtainAreaName(mAreaCurtainNum);
					findViewById(R.id.btn_area_5).setSelected(true);
					curtain = new CURTAIN(DeviceMainActivity.this, DeviceMainActivity.this, curtainName, txt);
					break;
				case R.id.btn_area_6:
					mAreaCurtainNum = 5;
					curtainName = getCurrentCurtainAreaName(mAreaCurtainNum);
					findViewById(R.id.btn_area_6).setSelected(true);
					curtain = new CURTAIN(DeviceMainActivity.this, DeviceMainActivity.this, curtainName, txt);
					break;
				}
			}
		}
	};
	/**
	 * startAnimation and stopAnimation are static and reach the view through the static mAniView
	 * that initLayout assigns.
	 */
	public static void startAnimation() {
		animationControl(true);
	}

	public static void stopAnimation() {
		animationControl(false);
	}

	/**
	 * Starts or stops the connection animation on the headline image.
	 * @param start true to start, false to stop
	 */
	public static void animationControl(final boolean start) {
		// The animation list is set as the background first on both paths, and the stop path then
		// swaps in the still image.
		mAniView.setBackgroundResource(R.drawable.connected_ani);
		// The frame work is posted to the view so it runs on the UI thread after the background
		// change, and getBackground returns the AnimationDrawable just set. Any exception inside,
		// such as a background that is not an AnimationDrawable, is caught and ignored.
		mAniView.post(new Runnable() {
			public void run() {
				try {
					AnimationDrawable frameAnimation = (AnimationDrawable) mAniView.getBackground();

					if (start) {
						// A running animation is not restarted, so repeated start calls keep it
						// playing from the current frame.
						if (!frameAnimation.isRunning())
							frameAnimation.start();
					} 
					else {
						frameAnimation.stop();
						mAniView.setBackgroundResource(R.drawable.top_headline_01);
					}
				} catch (Exception e) {
				}
			}
		});
	}

}
