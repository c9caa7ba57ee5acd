/*
 * Presents a single-page TV remote layout whose keys start IR learning through the shared
 * RemoconManager. onCreate shows a guide dialog that cannot be cancelled, and every onResume
 * rebuilds the page, so the listeners and the adapter are created again each time the screen
 * returns. A tap on an unselected key marks it selected and sends a first learning request with
 * that key's code and slot. The manager then calls onLearningReceived; if that was the first
 * input, the dialog's OK button sends the second request with isFirstInput false. Tapping a key
 * that is already selected only clears its selection and sends nothing.
 */
package com.altatix.remocon.learning;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.altatix.protocol.UI;
import com.altatix.remocon.BaseActivity;
import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.common.I;
import com.altatix.remocon.common.Utils;
import com.altatix.remocon.controller.RemoconManager;
import com.altatix.remocon_ch_tablet.R;

public class LearningTVActivity extends BaseActivity implements RemoconManager.OnApiResponseListener{	
	/**
	 * Assigned again on every onResume through initLayout.
	 */
	private ViewPager mPager;

	/**
	 * Shared by btn_back and btn_done; any other view id that reaches it does nothing.
	 */
	private View.OnClickListener mOnClick = new View.OnClickListener() {		
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.btn_back:
				finish();
				break;
			
			case R.id.btn_done:
				// Saves the option through the inherited mConfig before leaving; btn_back leaves
				// without doing this.
				mConfig.setOptionSaved();
				Utils.callActivityType2(LearningTVActivity.this, DeviceMainActivity.class);
				finish();
				break;
			}			
		}
	};	
	/**
	 * Only shows the guide here; the layout and listeners are wired in onResume, which runs after
	 * onCreate.
	 */
	public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.learning_pager_activity); 
        
		guide();
	}   
	
	/**
	 * Called from onResume, so it runs each time the activity comes back to the foreground and
	 * replaces the previous adapter with a new one.
	 */
	private void initLayout() {
		
		TextView title = (TextView) findViewById(R.id.txt_main_title);
		title.setText(getString(R.string.learning_tv));		
		
		// Unlike btn_done, this opens DeviceMainActivity without saving the option and without
		// calling finish().
		findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Utils.callActivityType2(LearningTVActivity.this, DeviceMainActivity.class);
			}
		});
		
		findViewById(R.id.btn_back).setOnClickListener(mOnClick);
		findViewById(R.id.btn_done).setOnClickListener(mOnClick);
		
		
		mPager = (ViewPager)findViewById(R.id.pager);
        // The adapter uses the context only to get its LayoutInflater.
        mPager.setAdapter(new BkPagerAdapter(getApplicationContext()));
        
        // Indicator
        findViewById(R.id.vf_page_indicator).setVisibility(View.GONE);
        
 
	}
	
	/**
	 * setCancelable(false) means the back key cannot close the guide; only OK dismisses it, and OK
	 * triggers nothing else.
	 */
	private void guide() {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		
		alt_bld.setTitle(getString(R.string.guide))
			   .setMessage(getString(R.string.learning_explain))
			   .setCancelable(false)
			   .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
				   public void onClick(DialogInterface dialog, int id) {
					 dialog.dismiss();
				   }
			   }); 
		
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		initLayout();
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
	 * Callback from RemoconManager after a learning step; the bytes pass unchanged to
	 * showDialogProgress, so the second step can resend the same device, key and slot.
	 */
	@Override
	public void onLearningReceived(byte device, byte mKeyVal, byte learnCounter, boolean isFirstInput) {
		showDialogProgress( device, mKeyVal, learnCounter, isFirstInput );
	}
	
	/**
	 * Acknowledgements are not acted on in this screen.
	 */
	@Override
	public void onResponseReceived(boolean isAck) {
		
	}

	/**
	 * Supplies the pager's only page, the TV key layout, wiring each learnable key as it is
	 * inflated.
	 */
	private class BkPagerAdapter extends PagerAdapter {
 
		private LayoutInflater mInflater;
	 
		public BkPagerAdapter(Context con) {
			mInflater = LayoutInflater.from(con);
		}
		
	
		/**
		 * With one page, instantiateItem is only asked for position 0, and the page indicator is
		 * hidden.
		 */
		@Override
		public int getCount() {
			return 1;
		}
	 
		@Override
		public Object instantiateItem(View pager, int position) {
			// Each key gets its own handler instance; control keys go to ChannelHandler, while
			// digits, +100 and last-channel go to KeyHandler.
			View view = null;
			
			
			switch(position) {
			case 0:
				view = mInflater.inflate(R.layout.learning_tv_activity, null);
				
				view.findViewById(R.id.remote_info).setOnClickListener(new ChannelHandler());
				view.findViewById(R.id.remote_mute).setOnClickListener(new ChannelHandler());			
				view.findViewById(R.id.remote_power).setOnClickListener(new ChannelHandler());
				view.findViewById(R.id.remote_fav).setOnClickListener(new ChannelHandler());	
	
				view.findViewById(R.id.remote_exit ).setOnClickListener(new ChannelHandler());
				view.findViewById(R.id.remote_menu).setOnClickListener(new ChannelHandler());			
				view.findViewById(R.id.remote_volup).setOnClickListener(new ChannelHandler());
				view.findViewById(R.id.remote_voldown).setOnClickListener(new ChannelHandler());		
	
				view.findViewById(R.id.remote_chup).setOnClickListener(new ChannelHandler());
				view.findViewById(R.id.remote_chdown).setOnClickListener(new ChannelHandler());
				view.findViewById(R.id.remote_avinput).setOnClickListener(new ChannelHandler());
				view.findViewById(R.id.remote_sleep ).setOnClickListener(new ChannelHandler());
	
				view.findViewById(R.id.remote_pip).setOnClickListener(new ChannelHandler());				
				
				view.findViewById(R.id.btn_num_1).setOnClickListener(new KeyHandler());
				view.findViewById(R.id.btn_num_2).setOnClickListener(new KeyHandler());
				view.findViewById(R.id.btn_num_3).setOnClickListener(new KeyHandler());
				view.findViewById(R.id.btn_num_4).setOnClickListener(new KeyHandler());	
	
				view.findViewById(R.id.btn_num_5).setOnClickListener(new KeyHandler());
				view.findViewById(R.id.btn_num_6).setOnClickListener(new KeyHandler());
				view.findViewById(R.id.btn_num_7).setOnClickListener(new KeyHandler());
				view.findViewById(R.id.btn_num_8).setOnClickListener(new KeyHandler());	
	
				view.findViewById(R.id.btn_num_9).setOnClickListener(new KeyHandler());
				view.findViewById(R.id.btn_plus_100).setOnClickListener(new KeyHandler());
				view.findViewById(R.id.btn_num_0).setOnClickListener(new KeyHandler());
				view.findViewById(R.id.btn_last_ch ).setOnClickListener(new KeyHandler());
				
				break;
			}
			

			((ViewPager)pager).addView(view, 0);
 
			return view;
		}
 
		@Override
		public void destroyItem(View pager, int position, Object view) {
			((ViewPager)pager).removeView((View)view);
		}
 
		/**
		 * Pages are matched by identity because instantiateItem returns the inflated view itself
		 * as the key.
		 */
		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public void startUpdate(View arg0) {
			
		}
		
		@Override
		public void finishUpdate(View arg0) {
			
		}
 
		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
			
		}
 
		/**
		 * No state is saved, so the page is always rebuilt from the layout.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

	}
	
	// Arguments: device (2 = TV), key value, learning slot
	class ChannelHandler implements View.OnClickListener
	{
		/**
		 * Maps each control button id to its TV key code and learning slot; an id not listed falls
		 * through and nothing is sent.
		 */
		@Override
		public void onClick (View v)
		{
			// Each slot constant is narrowed to byte, so it arrives unchanged only if it lies
			// within -128..127.
			switch( v.getId() )
			{
				case R.id.remote_chup:
					send( v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_CHUP, (byte) UI.EAR_IDX_TV_CH_UP);
					break;
				case R.id.remote_chdown: 
					send( v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_CHDOWN, (byte) UI.EAR_IDX_TV_CH_DOWN);
					break;
				case R.id.remote_volup :
					send( v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_VOLUP, (byte) UI.EAR_IDX_TV_VOL_UP);
					break;
				case R.id.remote_voldown : 
					send( v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_VOLDOWN, (byte) UI.EAR_IDX_TV_VOL_DOWN);
					break;
				case R.id.remote_mute :
					send( v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_MUTE, (byte) UI.EAR_IDX_TV_MUTE);
					break;
				case R.id.remote_power :
					send( v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_POWER, (byte) UI.EAR_IDX_TV_POWER);
					break;				
				case R.id.remote_menu :
					send( v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_MENU, (byte) UI.EAR_IDX_TV_MENU);
					break;
				case R.id.remote_info :
					send( v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_INFO, (byte) UI.EAR_IDX_TV_INFO);
					break;
				case R.id.remote_exit :
					send( v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_EXIT, (byte) UI.EAR_IDX_TV_EXIT);
					break;
				case R.id.remote_fav :
					send( v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_FAV, (byte) UI.EAR_IDX_TV_FAV);
					break;
				case R.id.remote_avinput :
					send( v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_AVINPUT, (byte) UI.EAR_IDX_TV_AV_INPUT);
					break;
				case R.id.remote_sleep :
					send( v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_SLEEP, (byte) UI.EAR_IDX_TV_SLEEP);
					break;
				case R.id.remote_pip :
					send( v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_PIP, (byte) UI.EAR_IDX_TV_PIP);
					break;
			}
		}
	}
	
	
	
	class KeyHandler implements View.OnClickListener
	{
		/**
		 * Same scheme as ChannelHandler for the number pad; each case pairs a key code with its
		 * own slot index.
		 */
		@Override
		public void onClick (View v)
		{
			switch( v.getId() )
			{
				case R.id.btn_num_1:
					send(v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_KEY1, (byte) UI.EAR_IDX_TV_KEY_1);
					break;
				case R.id.btn_num_2: 
					send(v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_KEY2, (byte) UI.EAR_IDX_TV_KEY_2);
					break;
				case R.id.btn_num_3:
					send(v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_KEY3, (byte) UI.EAR_IDX_TV_KEY_3);
					break;
				case R.id.btn_num_4:
					send(v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_KEY4, (byte) UI.EAR_IDX_TV_KEY_4);
					break;
				case R.id.btn_num_5:
					send(v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_KEY5, (byte) UI.EAR_IDX_TV_KEY_5);
					break;
				case R.id.btn_num_6: 
					send(v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_KEY6, (byte) UI.EAR_IDX_TV_KEY_6);
					break;
				case R.id.btn_num_7: 
					send(v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_KEY7, (byte) UI.EAR_IDX_TV_KEY_7);
					break;
				case R.id.btn_num_8:
					send(v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_KEY8, (byte) UI.EAR_IDX_TV_KEY_8);
					break;			
				case R.id.btn_num_9: 
					send(v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_KEY9, (byte) UI.EAR_IDX_TV_KEY_9);
					break;
				case R.id.btn_plus_100: 
					send(v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_KEY100, (byte) UI.EAR_IDX_TV_KEY_100);
					break;
				case R.id.btn_num_0: 
					send(v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_KEY0, (byte) UI.EAR_IDX_TV_KEY_0);
					break;
				case R.id.btn_last_ch: 
					send(v, UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_LASTCH, (byte) UI.EAR_IDX_TV_LAST_CH);
					break;
			}
		}
	}
    
	/**
	 * A Handler created with no arguments is bound to the calling thread's Looper. From a click,
	 * the Runnable therefore runs on the UI thread after the current click has been handled. The
	 * view's selected flag acts as a toggle: selecting sends the first learning request, while
	 * deselecting sends nothing.
	 */
	private void send (final View v, final byte ucDevice, final byte ucKeyVal, final byte ucLearnCounter )
	{	
	    Handler handler = new Handler();	     
	    handler.post (new Runnable () {
	        @Override
	        public void run() {
	        	if(v.isSelected())
	        		v.setSelected(false);
	        	else {
	        		v.setSelected(true);
	        		// If there is no manager, nothing is sent, but the key still stays selected.
	        		if(I.R.getRemoconManagerInstance() != null) 
	        			I.R.getRemoconManagerInstance().sendLearningDevice(ucDevice,  ucKeyVal,  ucLearnCounter,  true,  LearningTVActivity.this);
	        	}
	        }
	    });
	}
	
	/**
	 * Builds the dialog for a finished learning step; both variants cannot be cancelled, so the
	 * user must press OK.
	 */
	private void showDialogProgress( final byte device, final byte mKeyVal, final byte learnCounter, final boolean isFirstInput )
	{
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		
		if( isFirstInput )
			alt_bld.setMessage(getString(R.string.First_learning_is_done))
				   .setCancelable(false)
				   .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					   public void onClick(DialogInterface dialog, int id) {
						   
						   	// Resends the same device, key and slot with isFirstInput false to
						   	// start the second step. When the manager later reports through
						   	// onLearningReceived with isFirstInput false, the else branch below is
						   	// shown.
						   	if(I.R.getRemoconManagerInstance() != null) 
	        					I.R.getRemoconManagerInstance().sendLearningDevice(device, mKeyVal, learnCounter, false, LearningTVActivity.this);

						   dialog.dismiss();
					   }
				   });
		else
			alt_bld.setMessage(getString(R.string.Second_learning_is_done))
				   .setCancelable(false)
				   .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					   public void onClick(DialogInterface dialog, int id) {
						   dialog.dismiss();
					   }
				   });		
			
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
}
