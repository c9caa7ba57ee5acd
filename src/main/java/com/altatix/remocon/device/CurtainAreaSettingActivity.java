/*
 * Shows a five-row checklist of curtain areas, lets the user toggle each row, and writes the
 * choices back to the configuration when saved. On creation, the stored curtain counts in mConfig
 * become the assignedLayout flags, and then the list is built. Each tap flips one flag and redraws
 * the list. Save re-reads the counts, writes 0 for unchecked areas and 1 for checked areas whose
 * count is not positive, then returns RESULT_OK. Cancel finishes without writing. The flags, the
 * row labels and the save logic all share one index order: living room, bedroom, inner room,
 * study, kitchen.
 */
package com.altatix.remocon.device;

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

/*************************************************************************
 * 커튼 구역을 설정한다.
 * 
 * 
 ************************************************************************/
public class CurtainAreaSettingActivity  extends BaseActivity implements AdapterView.OnItemClickListener{
	
	/**
	 * One flag per area, where true means the row is checked; the array length also fixes how many
	 * rows the list shows.
	 */
	private boolean[] assignedLayout = new boolean[5]; 						// 저장된 레이아웃 정보	
	private ListView mListView;					
	private ListAdapter mListAdapter;

	public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.area_setting_activity);
        
        // Flags are filled before the adapter is attached, so the first draw already reflects the
        // stored state.
        getAssignedAreas();
        initLayout();
	}

	private void initLayout() {
    	
    	findViewById(R.id.btn_save).setOnClickListener(mOnDeviceMenu);
    	findViewById(R.id.btn_cancel).setOnClickListener(mOnDeviceMenu);
    	
    	TextView tv = (TextView) findViewById(R.id.area_setting_title);
    	tv.setText(getString(R.string.title_curtain_area_setting));
    	
    	mListAdapter = new ListAdapter(R.layout.area_setting_list_cell);
    	
    	mListView = (ListView) findViewById(R.id.list);
    	mListView.setOnItemClickListener(this);
    	mListView.setAdapter(mListAdapter);	
	}
	
	/**
	 * Turns each stored count into a flag: a count above zero checks the row, while zero or a
	 * negative count leaves it unchecked.
	 */
	private void getAssignedAreas() {
    	
    	// Called before the count fields below are read.
    	mConfig.getCurtainAreaPreferences();
    	
    	if( mConfig.countLivingroomCurtain > 0 ) 
    		assignedLayout[0] = true;
    	else
    		assignedLayout[0] = false;
    	
    	if( mConfig.countBedroomCurtain > 0 ) 
    		assignedLayout[1] = true;
    	else
    		assignedLayout[1] = false;
    	
    	if( mConfig.countInnerRoomCurtain > 0 ) 
    		assignedLayout[2] = true;
    	else
    		assignedLayout[2] = false;
    	
    	if( mConfig.countStudyCurtain > 0 ) 
    		assignedLayout[3] = true;
    	else
    		assignedLayout[3] = false;
    	
    	if( mConfig.countKitchenCurtain > 0 ) 
    		assignedLayout[4] = true;
    	else
    		assignedLayout[4] = false;
	}
	
    @Override
    protected void onResume() {
    	
    	super.onResume();
    }

    @Override
    protected void onPause() {
    	
    	super.onPause();
    }
    
    @Override
    protected void onDestroy() {
    	
    	super.onDestroy();
    }	    
    
    private View.OnClickListener mOnDeviceMenu = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			switch( v.getId() ) {
				case R.id.btn_save:
					
					// Counts are re-read so each checked area is compared with its current stored
					// value. For example, with living room checked and a count of 3, nothing is
					// written and the 3 is kept; with a count of 0 it becomes 1. An unchecked area
					// is set to 0 whatever its count was.
					mConfig.getCurtainAreaPreferences();
					
					if( assignedLayout[0] == false ) 
						mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.livingroom_curtain", 0);
					else {
						if( mConfig.countLivingroomCurtain <= 0 ) 
							mConfig.setInt( "com.altatix.remocon_ch_tablet.lampcontroller.area.livingroom_curtain", 1);
					}
						
					if( assignedLayout[1] == false ) 
						mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.bedroom_curtain", 0);
					else {
						if( mConfig.countBedroomCurtain <= 0 ) 
							mConfig.setInt( "com.altatix.remocon_ch_tablet.lampcontroller.area.bedroom_curtain", 1);
					}	
					
					
					if( assignedLayout[2] == false ) 
						mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.inner_room_curtain", 0);
					else {
						if( mConfig.countInnerRoomCurtain <= 0 ) 
							mConfig.setInt( "com.altatix.remocon_ch_tablet.lampcontroller.area.inner_room_curtain", 1);
					}	
					
					if( assignedLayout[3] == false ) 
						mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.study_curtain", 0);
					else {
						if( mConfig.countStudyCurtain <= 0 ) 
							mConfig.setInt( "com.altatix.remocon_ch_tablet.lampcontroller.area.study_curtain", 1);
					}	
					
					if( assignedLayout[4] == false ) 
						mConfig.setInt("com.altatix.remocon_ch_tablet.lampcontroller.area.kitchen_curtain", 0);
					else {
						if( mConfig.countKitchenCurtain <= 0 ) 
							mConfig.setInt( "com.altatix.remocon_ch_tablet.lampcontroller.area.kitchen_curtain", 1);
					}	
					
					// Only the save path sets RESULT_OK; cancel finishes with the default result,
					// so the caller can tell whether anything was written.
					setResult(RESULT_OK);
					finish();
					break;					
				case R.id.btn_cancel:
					finish();
					break;
			}
		}
	};
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The position indexes the flags directly, which stays in range because getCount returns
		// the array length. notifyDataSetChanged makes getView repaint the row with its new state.
		assignedLayout[position] = !assignedLayout[position];
		mListAdapter.notifyDataSetChanged();
	}	    
	
	/*************************************************************************
	 * 
	 * List adapter
	 * 
	 *************************************************************************/
	private class ListAdapter extends BaseAdapter {

	    int mLayout;


	    public ListAdapter(int layout) {
	    	
	        mLayout = layout;
	    }

	    @Override
	    public int getCount() {
	        
	        // Row count follows the flags array, so adding an area needs a new flag, a label case
	        // and a save branch together.
	        return assignedLayout.length;
	        
	    }

	    @Override
	    public Object getItem(int position) {
	        
	        return position;
	    }

	    @Override
	    public long getItemId(int position) {
	        
	        return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        
	        ViewHolder holder;
	            
	        // The list recycles row views, so a new cell is inflated only when none is offered,
	        // and its child views are cached in a ViewHolder tag for reuse.
	        if( convertView == null ){
	            
	        	LayoutInflater inflater = LayoutInflater.from(CurtainAreaSettingActivity.this);
	            convertView = inflater.inflate(mLayout, null);
	            holder = new ViewHolder();

                holder.layout_cell =  (LinearLayout) convertView.findViewById(R.id.cell);
	            holder.txt_area = (TextView) convertView.findViewById(R.id.txt_area);
	            holder.img_check = (ImageView) convertView.findViewById(R.id.img_chk);
	            
	            convertView.setTag(holder);
	            
	        }
	        else {
	        	
	            holder = (ViewHolder) convertView.getTag();
	        }
	        
        	// Both branches set the background and the icon, because a recycled cell still shows
        	// whatever state it was last drawn with.
        	if( assignedLayout[position] == true ) {
        		
        		holder.layout_cell.setBackgroundResource(R.drawable.cell_list_red_select);
        		holder.img_check.setImageResource(R.drawable.icon_check_on);
        	}
        	else {
        		
        		holder.layout_cell.setBackgroundResource(R.drawable.cell_list_gray_select);
        		holder.img_check.setImageResource(R.drawable.icon_check_off);
        	}
        	
	        // Labels are chosen by position in the same order as assignedLayout; a position
	        // outside 0 to 4 would keep the recycled cell's old text.
	        switch( position ) {
	        
	        	case 0:
	        		holder.txt_area.setText(getString(R.string.livingroom_curtain));
	        		break;
	        	case 1:
	        		holder.txt_area.setText(getString(R.string.bedroom_curtain));
	        		break;
	        	case 2:
	        		holder.txt_area.setText(getString(R.string.innerroom_curtain));
	        		break;
	        	case 3:
	        		holder.txt_area.setText(getString(R.string.study_curtain));
	        		break;
	        	case 4:
	        		holder.txt_area.setText(getString(R.string.kitchen_curtain));
	        		break;
	        }
	        
	        return convertView;
	    }
	}
	    
	/**
	 * Caches the three views of one row cell so getView can skip repeated findViewById lookups.
	 */
	final private class ViewHolder {
	    
    	LinearLayout layout_cell;
		TextView txt_area;
		ImageView img_check;
	}	
}
