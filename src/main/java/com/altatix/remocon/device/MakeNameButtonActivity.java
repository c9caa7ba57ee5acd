/*
 * Lets the user name one lamp button, either by tapping one of thirteen preset buttons or by
 * typing a name and pressing the keyboard's Done action. Both paths go through setName. It reads
 * the area and button slot from the launching intent's extras, rewrites that slot in the
 * comma-joined name list held by mConfig, and sets RESULT_OK. The screen then finishes right after
 * saving.
 */
package com.altatix.remocon.device;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.altatix.remocon.BaseActivity;
import com.altatix.remocon_ch_tablet.R;

public class MakeNameButtonActivity extends BaseActivity implements
		OnEditorActionListener
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so these calls come ahead of
		// it.
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.make_name_button_activity);
		initLayout();
	}

	private void initLayout()
	{
		// Done first so the dummy view, rather than the name field, holds focus when the screen
		// opens.
		setDummyFocus();
		findViewById(R.id.name_inner_room).setOnClickListener(mOnClick);
		findViewById(R.id.name_bedroom).setOnClickListener(mOnClick);
		findViewById(R.id.name_kitchen).setOnClickListener(mOnClick);
		findViewById(R.id.name_livingroom).setOnClickListener(mOnClick);
		findViewById(R.id.name_study_room).setOnClickListener(mOnClick);
		findViewById(R.id.name_enterance).setOnClickListener(mOnClick);
		findViewById(R.id.name_balcony).setOnClickListener(mOnClick);
		findViewById(R.id.name_outdoor).setOnClickListener(mOnClick);
		findViewById(R.id.name_wall_Lamp).setOnClickListener(mOnClick);
		findViewById(R.id.name_lamp).setOnClickListener(mOnClick);
		findViewById(R.id.name_spot_light).setOnClickListener(mOnClick);
		findViewById(R.id.name_stand_light).setOnClickListener(mOnClick);
		findViewById(R.id.name_floor_stand_light).setOnClickListener(mOnClick);
		// Typed names are saved only through onEditorAction, which this activity implements.
		EditText et = (EditText) findViewById(R.id.edit_name);
		et.setOnEditorActionListener(this);
	}

	private View.OnClickListener mOnClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Each preset view id maps to the string resource of the same name, so the saved text
			// is that resource's text, not the view's own text.
			switch (v.getId())
			{
			case R.id.name_inner_room:
				setName(getString(R.string.name_inner_room));
				break;

			case R.id.name_bedroom:
				setName(getString(R.string.name_bedroom));
				break;

			case R.id.name_kitchen:
				setName(getString(R.string.name_kitchen));
				break;

			case R.id.name_livingroom:
				setName(getString(R.string.name_livingroom));
				break;

			case R.id.name_study_room:
				setName(getString(R.string.name_study_room));
				break;

			case R.id.name_enterance:
				setName(getString(R.string.name_enterance));
				break;

			case R.id.name_balcony:
				setName(getString(R.string.name_balcony));
				break;

			case R.id.name_outdoor:
				setName(getString(R.string.name_outdoor));
				break;

			case R.id.name_wall_Lamp:
				setName(getString(R.string.name_wall_Lamp));
				break;

			case R.id.name_lamp:
				setName(getString(R.string.name_lamp));
				break;

			case R.id.name_spot_light:
				setName(getString(R.string.name_spot_light));
				break;

			case R.id.name_stand_light:
				setName(getString(R.string.name_stand_light));
				break;

			case R.id.name_floor_stand_light:
				setName(getString(R.string.name_floor_stand_light));
				break;

			default:
			}
			// Runs for every click, including ids not listed above, which close the screen without
			// saving.
			finish();
		}
	};

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		boolean handled = false;

		// Only the Done action is handled; any other action returns false so the framework applies
		// its default handling.
		if (actionId == EditorInfo.IME_ACTION_DONE)
		{
			EditText et = (EditText) findViewById(R.id.edit_name);
			String new_name = et.getText().toString();
			// An empty field stores the literal text "null" in the slot instead of an empty entry.
			if (new_name.length() <= 0)
			{
				setName("null");
				finish();
			}
			else
			{
				setName(new_name);
				finish();
			}
			handled = true;
		}

		return handled;
	}

	@Override
	protected void onResume()
	{
		super.onResume();

	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	private void setName(String new_name)
	{
		// The caller must supply int extras area and button; a missing key reads as 0 from getInt.
		Bundle extras = getIntent().getExtras();
		int area = extras.getInt("area");
		int button = extras.getInt("button");

		String[] names = mConfig.getLampButtonNames(area);
		String value = "";

		// Rebuilds the whole comma-joined list with only the slot at index button replaced. Each
		// entry gets a trailing comma. Example: names {A,B,C}, button 1, new name X gives
		// "A,X,C,". A comma in the new name becomes a space, so the name stays one entry. If
		// button is outside 0..length-1, the list is stored unchanged.
		for (int k = 0; k < names.length; k++)
		{
			if (k == button)
			{
				value += (new_name.replace(",", " ") + ",");
				continue;
			}
			else
			{
				value += (names[k] + ",");
			}
		}
		mConfig.setLampButtonNames(area, value);
		// Marks the result as OK for the launching activity; finishing is left to the callers.
		setResult(RESULT_OK);
	}

	private void setDummyFocus()
	{
		findViewById(R.id.layer_dummy_for_focus).requestFocus();
	}
}
