/*
 * Full-screen translucent dialog that shows a voice phrase and TV and set-top box channel values
 * in three text fields, with optional Cancel and OK buttons. Callers set the values and listeners
 * before show(). OK copies the text from the fields back into the values before the positive
 * listener runs, and any button press closes the dialog.
 */
package com.altatix.remocon.setup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.altatix.remocon_ch_tablet.R;

public class VoiceChannelEditPopupDialog extends Dialog implements View.OnClickListener{
    public static final int TYPE_CANCEL = 0x01;
    public static final int TYPE_OK = 0x02;
    
	private Context mContext;
    
	private View.OnClickListener m_clPositive;
    private View.OnClickListener m_clNegative;
    
    private String m_strTitle;
    
    /**
     * Bitmask of the buttons to show. The default 0x03 shows both Cancel and OK.
     */
    private int m_nButtonType = TYPE_CANCEL | TYPE_OK;
    
    private String mTVChannel = "";
    private String mSTBChannel = "";
    private String mVoiceCommand = "";
    
    public VoiceChannelEditPopupDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		mContext = context;
    }
    
    /**
     * Sets both listeners and the button mask up front, instead of through the setters.
     */
    public VoiceChannelEditPopupDialog(Context context, int nMax, int nCurrent, View.OnClickListener clPositive, int nButtonType, View.OnClickListener clNegative) {
    	super(context,  android.R.style.Theme_Translucent_NoTitleBar);
    	mContext = context;

    	m_clPositive = clPositive;
    	m_clNegative = clNegative;
    	
    	m_nButtonType = nButtonType;
    }

    public void setPositiveListener(View.OnClickListener clPositive)
    {
    	m_clPositive = clPositive;
    }
    
    public void setNegativeListener(View.OnClickListener clNegative)
    {
    	m_clNegative = clNegative;
    }
    
    /**
     * A call with a String argument picks this overload, so only the custom title view gets the
     * text, and only at creation.
     */
    public void setTitle(String strTitle) {
    	m_strTitle = strTitle;
    }
    
    public void setTVChannel(String channel)
    {
    	mTVChannel = channel;
    }
    
    public String getTVChannel()
    {
    	return mTVChannel;
    }
    
    public void setSTBChannel(String channel)
    {
    	mSTBChannel = channel;
    }
    
    public String getSTBChannel()
    {
    	return mSTBChannel;
    }

    public void setVoiceCommand(String voice)
    {
    	mVoiceCommand = voice;
    }
    
    public String getVoiceCommand()
    {
    	return mVoiceCommand;
    }
    
    public void setButtonType(int nType) {
    	m_nButtonType = nType;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.voice_channel_edit_popup_dialog);

        Button btn = null;
        
        btn = (Button) findViewById(R.id.popup_btn_cancel);
        // Each button starts hidden and is shown and wired only when its bit is set in the mask.
        btn.setVisibility(View.GONE);
        if ((m_nButtonType & TYPE_CANCEL) == TYPE_CANCEL) {
        	btn.setVisibility(View.VISIBLE);
    	    btn.setOnClickListener(this);
        }
        
        btn = (Button) findViewById(R.id.popup_btn_ok);
        btn.setVisibility(View.GONE);
        if ((m_nButtonType & TYPE_OK) == TYPE_OK) {
        	btn.setVisibility(View.VISIBLE);
    	    btn.setOnClickListener(this);
        }
        
        TextView tv = (TextView) findViewById(R.id.popup_tv_title);
        tv.setText(m_strTitle);
        
        // The fields are filled once, at creation, so calling a setter afterwards does not change
        // what is shown.
        TextView et = (TextView)findViewById(R.id.popup_et_voice);
        et.setText(mVoiceCommand);
        
        et = (TextView)findViewById(R.id.popup_et_tv);
        et.setText(mTVChannel);
        
        et = (TextView)findViewById(R.id.popup_et_stb);
        et.setText(mSTBChannel);
    }

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.popup_btn_cancel:
				if (m_clNegative != null)
				{
					m_clNegative.onClick(v);
				}
				break;
			case R.id.popup_btn_ok:
				// The text is copied back only when a positive listener is set. Without one, and
				// on Cancel, the getters still return the values passed in.
				if (m_clPositive != null)
				{
					TextView et = (TextView)findViewById(R.id.popup_et_tv);
					mTVChannel = et.getText().toString();
					
					et = (TextView)findViewById(R.id.popup_et_stb);
					mSTBChannel = et.getText().toString();

					et = (TextView)findViewById(R.id.popup_et_voice);
					mVoiceCommand = et.getText().toString();

					// Runs after the copy, so the listener's getter calls see the edited text.
					m_clPositive.onClick(v);
				}
				
				break;
			default:
				break;
		}
		
		// Any button press closes the dialog, including a press with an id the switch does not
		// handle.
		dismiss();
	}
}
