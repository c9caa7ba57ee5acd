/*
 * Popup that shows an original voice command as read-only text beside an editable field for a new
 * command, with OK and Cancel buttons chosen by a bit mask. The setters only store their values,
 * and onCreate copies them into the views when the dialog is first shown, so they must be called
 * before show(). On OK the field's text is saved into mNewCommand before the positive listener
 * runs, so that listener can read it through getNewCommand.
 */
package com.altatix.remocon.setup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.altatix.remocon_ch_tablet.R;

public class VoiceEditPopupDialog extends Dialog implements View.OnClickListener {
	
	private String m_strTitle;
	/**
	 * Bit mask of TYPE_CANCEL and TYPE_OK; the default value 0x03 shows both buttons.
	 */
	private int m_nButtonType = ( TYPE_CANCEL | TYPE_OK );
	
	private String mDefaultCommand = "";
	private String mNewCommand = "";
	
	public static final int TYPE_CANCEL = 0x01;
	public static final int TYPE_OK = 0x02;
	
	private View.OnClickListener m_clPositive;
	private View.OnClickListener m_clNegative;
	
	private Context mContext = null;
	
	public VoiceEditPopupDialog(Context context) {
		// Uses a theme without a title bar, so the layout's own title view carries the title.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);

		mContext = context;
	}

	public VoiceEditPopupDialog(Context context, int nMax, int nCurrent, View.OnClickListener clPositive, int nButtonType, View.OnClickListener clNegative) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		
		mContext 			= context;
		
		m_clPositive 		= clPositive;
		m_clNegative 		= clNegative;
		m_nButtonType 		= nButtonType;
	}
		
	public void setPositiveListener(View.OnClickListener clPositive) {
		m_clPositive = clPositive;
	}
	
	public void setNegativeListener(View.OnClickListener clNegative) {
		m_clNegative = clNegative;
	}
	
	/**
	 * Takes a String, so a call with a String resolves to this overload, which stores the text for
	 * popup_tv_title instead of setting the window title.
	 */
	public void setTitle( String strTitle ) {
		m_strTitle = strTitle;
	}
	
	public void setDefaultCommand(String command){ mDefaultCommand = command; }
	public void setNewCommand(String command){ mNewCommand = command; }
	
	public String getNewCommand(){ return mNewCommand; }
	
	public void setButtonType( int nType) {
		m_nButtonType = nType;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.voice_edit_popup_dialog);
		
		Button btnCancel = ( Button ) findViewById( R.id.popup_btn_cancel );
		// Each button starts hidden and is shown and wired only when its bit is set; for example,
		// TYPE_OK alone (0x02) shows only OK.
		btnCancel.setVisibility( View.GONE );
		if ( ( m_nButtonType & TYPE_CANCEL ) == TYPE_CANCEL ) {
			btnCancel.setVisibility( View.VISIBLE );
			btnCancel.setOnClickListener( this );
		}
		
		Button btnOK = ( Button ) findViewById( R.id.popup_btn_ok );
		btnOK.setVisibility( View.GONE );
		if ( ( m_nButtonType & TYPE_OK ) == TYPE_OK ) {
			btnOK.setVisibility( View.VISIBLE );
			btnOK.setOnClickListener( this );
		}
		
		TextView tvTitle = ( TextView ) findViewById( R.id.popup_tv_title );
		tvTitle.setText( m_strTitle );
		
		(( TextView ) findViewById( R.id.popup_et_origin )).setText( mDefaultCommand );
		(( TextView ) findViewById( R.id.popup_et_new ))	.setText( mNewCommand );
		(( TextView ) findViewById( R.id.popup_et_origin )).setFocusable( false );
	}
	
	@Override
	public void onClick(View v) {
		switch( v.getId() ) {
		case R.id.popup_btn_cancel:
			if ( m_clNegative != null )
			m_clNegative.onClick( v );
			break;
		
		case R.id.popup_btn_ok:
			if ( m_clPositive != null )
			{
				// The field is read only when a positive listener exists; without one,
				// getNewCommand still returns the preset value.
				mNewCommand = (( TextView ) findViewById( R.id.popup_et_new )).getText().toString();
				m_clPositive.onClick( v );
			}
			break;
		}
		// Every click on either button dismisses the dialog, including OK with an empty field.
		dismiss();
	}
}
