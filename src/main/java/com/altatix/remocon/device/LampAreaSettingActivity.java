/*
 * Lets the user mark which of eight fixed areas have lamps, using a checkable list. On creation,
 * each area's lamp count in mConfig becomes one on/off flag in assignedLayout. Tapping a row flips
 * its flag and redraws the list. Save writes the flags back as counts and returns RESULT_OK, while
 * Cancel closes without writing. The array index is the key shared by all three steps: 0 living
 * room, 1 bedroom, 2 inner room, 3 study, 4 kitchen, 5 lobby, 6 balcony, 7 corridor.
 */
package com.altatix.remocon.device;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.altatix.remocon.BaseActivity;
import com.altatix.remocon_ch_tablet.R;

public class LampAreaSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private ListAdapter mListAdapter;
	private ListView mListView;
	/**
	 * One flag per area, indexed the same way in getAssignedAreas, the Save handler and getView.
	 * Its length of 8 also sets the number of list rows, so adding an area means growing this
	 * array and all three index maps together.
	 */
	private boolean[] assignedLayout = new boolean[8];
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.area_setting_activity);
        setTitle(getString(R.string.lamp));
        
        // Flags are filled before initLayout attaches the adapter, so the list shows the stored
        // state the first time it is drawn.
        getAssignedAreas();
        initLayout();
    }
    
    private void initLayout() {
    	// mOnDeviceMenu is set by a field initializer, which runs at construction, so the listener
    	// already exists when onCreate reaches this line.
    	findViewById(R.id.btn_save).setOnClickListener(mOnDeviceMenu);
    	findViewById(R.id.btn_cancel).setOnClickListener(mOnDeviceMenu);
    	
    	TextView tv = (TextView) findViewById(R.id.area_setting_title);
    	tv.setText(getString(R.string.title_lamp_area_setting));
    	
    	mListAdapter = new ListAdapter(R.layout.area_setting_list_cell);
		mListView	= (ListView) findViewById(R.id.list);
		
		mListView.setOnItemClickListener(this);
		mListView.setAdapter(mListAdapter);
    }
    
    /**
     * Turns each area's lamp count into a checked flag. Any count above zero means checked; zero
     * or below means unchecked. For example, a countKitchen of 3 sets assignedLayout[4] to true.
     * Every branch assigns the flag explicitly, so an earlier value never survives.
     */
    private void getAssignedAreas() {
    	mConfig.getLampAreaPreferences();
    	
    	if(mConfig.countLivingRoom > 0) {
			assignedLayout[0] = true;
		} else {
			assignedLayout[0] = false;
		}
		
		if(mConfig.countBedroom > 0) {
			assignedLayout[1] = true;
		} else {
			assignedLayout[1] = false;
		}
		
		if(mConfig.countInnerRoom > 0) {
			assignedLayout[2] = true;
		} else {
			assignedLayout[2] = false;
		}
		
		if(mConfig.countStudy > 0) {
			assignedLayout[3] = true;
		} else {
			assignedLayout[3] = false;
		}
		
		if(mConfig.countKitchen > 0) {
			assignedLayout[4] = true;
		} else {
			assignedLayout[4] = false;
		}
		
		if(mConfig.countLobby > 0) {
			assignedLayout[5] = true;
		} else {
			assignedLayout[5] = false;
		}
		
		if(mConfig.countBalcony > 0) {
			assignedLayout[6] = true;
		} else {
			assignedLayout[6] = false;
		}
		
		if(mConfig.countCorridor > 0) {
			assignedLayout[7] = true;
		} else {
			assignedLayout[7] = false;
		}
    }
    
    /**
     * Handles Save and Cancel. Cancel finishes without calling setResult, so the caller receives
     * Android's default RESULT_CANCELED.
     */
    private View.OnClickListener mOnDeviceMenu = new View.OnClickListener() {
        public void onClick(View v) {
        	switch(v.getId()) {
        	case R.id.btn_save:
        		// The counts are read again through getLampAreaPreferences before they are
        		// compared with the flags below.
        		mConfig.getLampAreaPreferences();
        		
        		// Each area follows the same rule. Unchecked writes 0. Checked with a count of 0
        		// or less writes 1. Checked with a positive count writes nothing, so the existing
        		// count survives. Example: a living room with count 3 that stays checked keeps 3,
        		// becomes 0 if unchecked, and a newly checked area with count 0 gets 1.
        		if (assignedLayout[0] == false) {
            		mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.living_room", 0);
            	} else {
            		if (mConfig.countLivingRoom <= 0) {
            			mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.living_room", 1);
            		}
            	}
            	
            	if (assignedLayout[1] == false) {
            		mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.bed_room", 0);
            	} else {
            		if (mConfig.countBedroom <= 0) {
            			mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.bed_room", 1);
            		}
            	}
            	
            	if (assignedLayout[2] == false) {
            		mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.inner_room", 0);
            	} else {
            		if (mConfig.countInnerRoom <= 0) {
            			mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.inner_room", 1);
            		}
            	}
            	
            	if (assignedLayout[3] == false) {
            		mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.study", 0);
            	} else {
            		if (mConfig.countStudy <= 0) {
            			mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.study", 1);
            		}
            	}
            	
            	if (assignedLayout[4] == false) {
            		mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.kitchen", 0);
            	} else {
            		if (mConfig.countKitchen <= 0) {
            			mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.kitchen", 1);
            		}
            	}
            	
            	if (assignedLayout[5] == false) {
            		mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.lobby", 0);
            	} else {
            		if (mConfig.countLobby <= 0) {
            			mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.lobby", 1);
            		}
            	}
            	
            	if (assignedLayout[6] == false) {
            		// This key must match the balcony key written by LampSettingActivity character
            		// for character, or the two screens read and write different settings.
            		mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.balconny", 0);
            	} else {
            		if (mConfig.countBalcony <= 0) {
            			mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.balconny", 1);
            		}
            	}
            	
            	if (assignedLayout[7] == false) {
            		mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.corridor", 0);
            	} else {
            		if (mConfig.countCorridor <= 0) {
            			mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.corridor", 1);
            		}
            	}
            	
            	// RESULT_OK is set only after all eight keys have been handled.
            	setResult(Activity.RESULT_OK);
            	finish();
        		break;
        		
        	case R.id.btn_cancel:
        		finish();
        		break;
        	}
        }
    };
    
    /**
     * position runs from 0 to 7 because getCount returns the array length, so it indexes
     * assignedLayout directly. notifyDataSetChanged makes the list call getView again, so the
     * row's colour and check icon follow the new flag.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	assignedLayout[position] = !assignedLayout[position];
		mListAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Its rows are simply the indexes of the outer activity's assignedLayout. getItem and
	 * getItemId both return the position, since the adapter holds no data of its own.
	 */
	private class ListAdapter extends BaseAdapter {
        int mLayout;

        public ListAdapter(int layout) {
        	mLayout = layout;
        }
        
        public int getCount() {
            return assignedLayout.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row when one is passed in. The row's child views are kept in a
         * ViewHolder stored as its tag, so findViewById runs only when a row is first inflated.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
        	ViewHolder holder;

            if (convertView == null) {
            	LayoutInflater inflater = LayoutInflater.from(LampAreaSettingActivity.this);
                convertView = inflater.inflate(mLayout, null);
                
                holder = new ViewHolder();
            	holder.layout_cell = (LinearLayout) convertView.findViewById(R.id.cell);
            	holder.txt_area = (TextView) convertView.findViewById(R.id.txt_area);
            	holder.img_check = (ImageView) convertView.findViewById(R.id.img_chk);
            	
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            // Both the background and the icon are set in each branch, because a recycled row may
            // still show the opposite state.
            if(assignedLayout[position] == true) {
            	holder.layout_cell.setBackgroundResource(R.drawable.cell_list_red_select);
            	holder.img_check.setImageResource(R.drawable.icon_check_on);
            } else {
            	holder.layout_cell.setBackgroundResource(R.drawable.cell_list_gray_select);
            	holder.img_check.setImageResource(R.drawable.icon_check_off);
            }

            // Labels follow the index order used by getAssignedAreas and the Save handler, so row
            // N names the area whose flag is assignedLayout[N].
            switch(position) {
            case 0:
            	holder.txt_area.setText(getString(R.string.livingroom));
            	break;
            	
            case 1:
            	holder.txt_area.setText(getString(R.string.bedroom));
            	break;
            
            case 2:
            	holder.txt_area.setText(getString(R.string.innerroom));
            	break;
            
            case 3:
            	holder.txt_area.setText(getString(R.string.study));
            	break;
            	
            case 4:
            	holder.txt_area.setText(getString(R.string.kitchen));
            	break;
            	
            case 5:
            	holder.txt_area.setText(getString(R.string.lobby));
            	break;
            
            case 6:
            	holder.txt_area.setText(getString(R.string.balcony));
            	break;
            
            case 7:
            	holder.txt_area.setText(getString(R.string.corridor));
            	break;
            }
            
            return convertView;
        }
    }
	
	/**
	 * Holds the views of one list cell.
	 */
	private final class ViewHolder {
    	LinearLayout layout_cell;
    	TextView txt_area;
    	ImageView img_check;
    }
}
