/*
 * Screen for teaching a DVD remote's buttons. It opens with a guide dialog, then on each resume
 * builds a one-page pager holding the DVD key layout. That layout's buttons go through two click
 * handlers into send(), which asks the RemoconManager instance to learn the pressed key and
 * registers this activity as listener, so results come back through onLearningReceived and
 * onResponseReceived. Each learning callback shows a dialog, and after a first input that dialog's
 * OK asks the manager for the second input. The isPlay field, shared by handlers and callbacks,
 * lets the single play button learn play first and pause next.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.altatix.protocol.UI;
import com.altatix.remocon.BaseActivity;
import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.common.I;
import com.altatix.remocon.common.Utils;
import com.altatix.remocon.controller.RemoconManager;
import com.altatix.remocon_ch_tablet.R;

public class LearningDVDActivity extends BaseActivity implements RemoconManager.OnApiResponseListener {
	private ViewPager mPager;
	/**
	 * Step counter for the shared play/pause button, 0 to 3. Play is sent while it is 0 or 1,
	 * pause from 2 on; onLearningReceived advances it, and a new page or a rejected response sets
	 * it back to 0. Example: press play at 0, two play callbacks take it to 1 then 2, the next
	 * press sends pause, and its callbacks take it to 3 and then back to 0.
	 */
	private int isPlay = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.learning_pager_activity);
		// The guide is shown only here, so it appears once per creation, not on every return to
		// the screen.
		guide();
	}
	

    /**
     * Called from onResume, so each return rebuilds the pager with a new adapter and wires the
     * button listeners again.
     */
    private void initLayout() {
    	TextView txt = (TextView)findViewById(R.id.txt_main_title);
    	txt.setText(getString(R.string.learning_dvd));
		findViewById(R.id.btn_left).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hands DeviceMainActivity to Utils.callActivityType2 without finishing this
				// screen, unlike btn_done.
				Utils.callActivityType2(LearningDVDActivity.this, DeviceMainActivity.class);
			}
		});
		findViewById(R.id.btn_back).setOnClickListener(mOnClick);
		findViewById(R.id.btn_done).setOnClickListener(mOnClick);
		mPager = (ViewPager)findViewById(R.id.pager);
		// The inflater comes from the application context rather than the activity.
		mPager.setAdapter(new BkPagerAdapter(getApplicationContext()));	
		// With a single page the indicator has nothing to show.
		findViewById(R.id.vf_page_indicator).setVisibility(View.GONE);
    }
    private OnClickListener mOnClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
        	switch (v.getId()) {
        	case R.id.btn_back:
        		finish();
        		break;
                
        	case R.id.btn_done:
        		// Options are marked saved before DeviceMainActivity is requested and this screen
        		// is finished.
        		mConfig.setOptionSaved();
                Utils.callActivityType2(LearningDVDActivity.this, DeviceMainActivity.class);
                finish();
                break;   			
        	}
        }
    };
	//한번 사용됨.
	private void guide()
	{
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
		// Layout is built here rather than in onCreate, so it is redone after every pause.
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
	 * Supplies the pager's only page; views are created on demand and matched by identity in
	 * isViewFromObject.
	 */
	private class BkPagerAdapter extends PagerAdapter {
		private LayoutInflater mInflater;

		public BkPagerAdapter(Context con){
			mInflater = LayoutInflater.from(con);	        
		}

		@Override
		public void startUpdate(View container) {

		}

		@Override
		public Object instantiateItem(View container, int position) {

			View view = null;
			switch (position) {
			case 0:
				// Inflated with no parent; addView below attaches it to the pager.
				view = mInflater.inflate(R.layout.learning_dvd_activity, null);

				// Transport keys go to NaviHandler; menu, arrow, language and subtitle keys go to
				// FunHandler. Each button gets its own handler instance, though the handlers keep
				// no state.
				view.findViewById(R.id.remote_power).setOnClickListener(new NaviHandler());
				view.findViewById(R.id.remote_stop).setOnClickListener(new NaviHandler());
				view.findViewById(R.id.remote_rew).setOnClickListener(new NaviHandler());
				view.findViewById(R.id.remote_play).setOnClickListener(new NaviHandler());
				view.findViewById(R.id.remote_ff).setOnClickListener(new NaviHandler());
				view.findViewById(R.id.remote_rec).setOnClickListener(new NaviHandler());
				view.findViewById(R.id.remote_skipback).setOnClickListener(new NaviHandler());
				view.findViewById(R.id.remote_ejct).setOnClickListener(new NaviHandler());
				view.findViewById(R.id.remote_skipjump).setOnClickListener(new NaviHandler());
		        
				view.findViewById(R.id.remote_menu).setOnClickListener(new FunHandler());
				view.findViewById(R.id.remote_setup).setOnClickListener(new FunHandler());
				view.findViewById(R.id.remote_up).setOnClickListener(new FunHandler());
				view.findViewById(R.id.remote_left).setOnClickListener(new FunHandler());
				view.findViewById(R.id.remote_ok).setOnClickListener(new FunHandler());
				view.findViewById(R.id.remote_right).setOnClickListener(new FunHandler());
				view.findViewById(R.id.remote_down).setOnClickListener(new FunHandler());

				view.findViewById(R.id.remote_lang).setOnClickListener(new FunHandler());
				
				view.findViewById(R.id.remote_subtitle).setOnClickListener(new FunHandler());
				// A newly built page shows the play graphic, so the play/pause sequence starts
				// over with play.
				isPlay = 0;
		        break;
			case 1:
				// getCount returns 1, so the pager requests only position 0.
				break;
			}
			((ViewPager)container).addView(view, 0);
			return view;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager)arg0).removeView((View)arg2);
		}
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the view itself as the key, so identity is the match.
			return arg0 == arg1;
		}
		@Override
		public int getCount() {
			return 1;
		}
		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}
		@Override
		public Parcelable saveState() {
			// Nothing is saved; the page is rebuilt from the layout.
			return null;
		}
		@Override
		public void finishUpdate(View arg0) {

		}
	}





	/**
	 * Maps transport-key ids to a DVD code and index pair and passes them to send; ids not listed
	 * are ignored.
	 */
	class NaviHandler implements OnClickListener
	{
		public void onClick(View v) {
			switch (v.getId()){
			case R.id.remote_power:
				send(v, UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_POWER_ON, (byte) UI.EAR_IDX_DVD_POWER);// -- send learning command
				break;
				
			case R.id.remote_stop:
				send(v, UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_STOP, (byte) UI.EAR_IDX_DVD_STOP);// -- send learning command
				break;

			case R.id.remote_rew:		    		
				send(v, UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_REV, (byte) UI.EAR_IDX_DVD_REW);// -- send learning command
				break;
				
			case R.id.remote_play:				
				// At 0 or 1 play is still being learned; from 2 the same button learns pause and
				// switches to the pause graphic. The background changes at once, while the request
				// itself runs later through the posted Runnable.
				if(isPlay <= 1){
					send(v, UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_PLAY, (byte) UI.EAR_IDX_DVD_PLAY);// -- send learning command
					v.setBackgroundResource(R.drawable.remote_dvd_play_select);
				} else{
					send(v, UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_PAUSE, (byte) UI.EAR_IDX_DVD_PAUSE);// -- send learning command
					v.setBackgroundResource(R.drawable.remote_pause);
				}
				break;
				
			case R.id.remote_ff:
				send(v, UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_FWD, (byte) UI.EAR_IDX_DVD_FF);// -- send learning command
				break;
				
			case R.id.remote_rec:
				send(v, UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_REC, (byte) UI.EAR_IDX_DVD_REC);// -- send learning command
				break;
		    		
			case R.id.remote_skipback:
				send(v, UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_PREV, (byte) UI.EAR_IDX_DVD_PREV);// -- send learning command
				break;
				
			case R.id.remote_ejct:
				send(v, UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_OPEN, (byte) UI.EAR_IDX_DVD_OPEN);// -- send learning command
				break;
				
			case R.id.remote_skipjump:
				send(v, UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_NEXT, (byte) UI.EAR_IDX_DVD_NEXT);// -- send learning command
				break;
		    		
			}
		}
	}



	/**
	 * Same mapping for the menu, setup, arrow, OK, language and subtitle keys.
	 */
	class FunHandler implements OnClickListener
	{
		public void onClick(View v) {
			switch (v.getId()){	

			case R.id.remote_up:
				send(v, UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_UP, (byte) UI.EAR_IDX_DVD_UP);// -- send learning command
				break;

			case R.id.remote_left:
				send(v, UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_LEFT, (byte) UI.EAR_IDX_DVD_LEFT);// -- send learning command
				break;	
				
			case R.id.remote_ok:
				send(v, UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_OK, (byte) UI.EAR_IDX_DVD_OK);// -- send learning command
				break;		

			case R.id.remote_right:
				send(v, UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_RIGHT, (byte) UI.EAR_IDX_DVD_RIGHT);// -- send learning command
				break;

			case R.id.remote_down:
				send(v, UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_DOWN, (byte) UI.EAR_IDX_DVD_DOWN);// -- send learning command
				break;

			case R.id.remote_menu:
				send(v, UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_MENU, (byte) UI.EAR_IDX_DVD_MENU);// -- send learning command
				break;
				
			case R.id.remote_setup:
				send(v, UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_SETUP, (byte) UI.EAR_IDX_DVD_SETUP);// -- send learning command
				break;
			
			case R.id.remote_lang:
				send(v, UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_LANG, (byte) UI.EAR_IDX_DVD_LANG); 
				break;
		    		
			case R.id.remote_subtitle:
				send(v, UI.EAR_UI_DEVICE_DVD, UI.EAR_CODE_DVD_SUBTITLE, (byte) UI.EAR_IDX_DVD_SUBTITLE);// -- send learning command
				break;
		    		

			}
		}

	}


	
    /**
     * Callback from RemoconManager after a key is learned. The dialog is shown first, then the
     * play/pause step is updated.
     */
    public void onLearningReceived(byte device, byte mKeyVal, byte learnCounter, boolean isFirstInput) {
    	showDialogProgress(device, mKeyVal, learnCounter, isFirstInput);
		// Only play and pause results move isPlay; other keys leave it as it is.
		if(mKeyVal == UI.EAR_CODE_DVD_PLAY || mKeyVal == UI.EAR_CODE_DVD_PAUSE){
			// The second play callback, at isPlay 1, greys the button's pause graphic before
			// isPlay becomes 2, ready for the pause press.
			if(isPlay == 1){    			
				((Button) findViewById(R.id.remote_play)).setBackgroundResource(R.drawable.remote_pause_disable);
			} else if(isPlay >= 3){ // reset the play/pause learning state after three inputs
				// At 3 the count returns to 0 and skips the increment, so the second pause
				// callback ends the cycle.
				isPlay = 0;
				return;
			}
			isPlay++;
		}
	}
    	
    /**
     * A negative acknowledgement restarts the play/pause sequence from play; a positive one
     * changes nothing.
     */
    public void onResponseReceived(boolean isAck) {
    	if (!isAck)
    		isPlay = 0;
	}    
	
    /**
     * Posts to a Handler created on the calling thread, so the selection and the request run after
     * the click returns. The true flag marks a first input, and the dialog's OK later repeats the
     * request with false. If no RemoconManager instance exists, the button is still marked
     * selected but nothing is sent.
     */
    private void send(final View v, final byte ucDevice, final byte ucKeyVal, final byte ucLearnCounter) {
		Handler handler = new Handler();
		handler.post(new Runnable() {
		@Override
		public void run() {
			v.setSelected(true);
			if(I.R.getRemoconManagerInstance() != null)
				I.R.getRemoconManagerInstance().sendLearningDevice(ucDevice, ucKeyVal, ucLearnCounter, true, LearningDVDActivity.this);
		}});
	}	
    
    /**
     * Non-cancelable, so the user must press OK. After a first input, that press sends the second
     * learning request with the same device, key and counter.
     */
    private void showDialogProgress(final byte device, final byte mKeyVal, final byte learnCounter, boolean isFirstInput) {
    	AlertDialog.Builder  alt_bld = new AlertDialog.Builder(this);
    	if (isFirstInput) {
			alt_bld.setMessage(getString(R.string.First_learning_is_done))
			.setCancelable(false)
			.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					if (I.R.getRemoconManagerInstance() != null)
						I.R.getRemoconManagerInstance().sendLearningDevice
							(device, mKeyVal, learnCounter, false, LearningDVDActivity.this);
					dialog.dismiss();
				}
			});
    	} else {
			// After the second input, OK only closes the dialog.
			alt_bld.setMessage(getString(R.string.Second_learning_is_done))
			.setCancelable(false)
			.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
    	}
		AlertDialog alert = alt_bld.create();
		alert.show();
    }
	
}
