/*
 * Shows a translucent, title-less popup with a text message that closes itself two seconds after
 * the dialog is constructed. The constructor queues a delayed message on the instance's handler,
 * and the handler dismisses the dialog through the stored self-reference. Call setMessage before
 * the dialog is first shown, because onCreate copies the message into the view only once.
 */
package com.altatix.remocon.voice;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.altatix.remocon_ch_tablet.R;

public class VoicePopupDialog extends Dialog implements
		View.OnClickListener {
	
	private String mMessage;
	private static final String TAG = "VoicePopupDialog";
	
	public static final int TYPE_CANCEL = 1;
	public static final int TYPE_OK = 2;
    // Dismisses the dialog automatically once the delayed message arrives
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                	Log.e(TAG, "Dialog dismiss");
                	mDialog.dismiss();
                default:
                    break;
            }
        }
    };
    private Dialog mDialog;
	public VoicePopupDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog = this;
        Message msg = new Message();
        msg.what = 1;
        // The countdown starts at construction rather than at show(), so any delay before showing
        // shortens the time the popup stays visible.
        mHandler.sendMessageDelayed(msg, 2000);
    }

	public void setTitle(String strTitle) {

	}
	
	public void setMessage(String message) {
		mMessage = message;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voice_popup_dialog);
		
		TextView text = (TextView) findViewById(R.id.popup_tv_message);
		text.setText(mMessage);

	}

	@Override
	public void onClick(View v) {
	}

}
