/*
 * Builds a remote-control screen for the generic device type from layout data saved in Preference,
 * and sends a key code when one of its buttons is pressed. The constructor sets the activity title
 * and installs a single-page ViewPager. Its adapter inflates that page and calls
 * initLayoutAddButton, which reads comma-separated lists of drawable ids and x/y positions, places
 * plain buttons through addView, and then inflates the composite widget layouts. Each plain
 * button's view id is its drawable id, so mOnAddButton can turn the pressed id into a fixed code
 * and forward it, with a device number, to the RemoconManager instance held by I.R. device_type is
 * shared state: it is written while the page is built and read on every click.
 */
package com.altatix.remocon.device;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;

import com.altatix.protocol.UI;
import com.altatix.remocon.common.I;
import com.altatix.remocon.common.Preference;
import com.altatix.remocon.controller.RemoconManager;
import com.altatix.remocon_ch_tablet.R;

/**
 * Registered as a RemoconManager response listener, but both callbacks have empty bodies, so this
 * screen only sends codes and takes no action on replies or learning events.
 */
public class ETC implements RemoconManager.OnApiResponseListener {
    /**
     * Used to create the page inflater, each plain Button and each inflated composite widget.
     */
    private Context mContext;
    /**
     * Supplies resource strings, the window title and the pager and indicator views found by id.
     */
    private Activity mActivity;
    private ViewPager mPager;
    /**
     * Resource string for the device type, assigned in initLayoutAddButton before any button
     * exists, so mOnAddButton never reads it while it is still null.
     */
    private String device_type;
    /**
     * Source of the title, the saved button layout and the DVD play state; it must be set before
     * initLayout runs.
     */
    private Preference mConfig = null;

    /**
     * Shared click handler for every plain button created in addView; it resolves a device number
     * from device_type, then picks a key code from the button's id.
     */
    private View.OnClickListener mOnAddButton = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stays 0 if device_type matches none of the five resource strings below.
            byte device_num = 0;

            // The first branch whose resource string equals device_type wins. Because
            // initLayoutAddButton sets device_type to the etc_device string, the result is
            // EAR_UI_DEVICE_ETC unless an earlier string happens to be identical.
            if (device_type.equals(mActivity.getString(R.string.settop_box))) {
                device_num = UI.EAR_UI_DEVICE_STB;
            } else if (device_type.equals(mActivity.getString(R.string.tv))) {
                device_num = UI.EAR_UI_DEVICE_TV;
            } else if (device_type.equals(mActivity.getString(R.string.dvd))) {
                device_num = UI.EAR_UI_DEVICE_DVD;
            } else if (device_type.equals(mActivity.getString(R.string.audio))) {
                device_num = UI.EAR_UI_DEVICE_AUDIO;
            } else if (device_type.equals(mActivity.getString(R.string.etc_device))) {
                device_num = UI.EAR_UI_DEVICE_ETC;
            }

            // Button ids are drawable resource ids assigned in addView, which is why the cases are
            // R.drawable constants. For example, the mute button has id R.drawable.remote_mute, so
            // a press sends device_num with code 10.
            switch (v.getId()) {
                case R.drawable.remote_power:
                    Log.d("xxxx", "remote_power");
                    // If no RemoconManager instance exists yet, the press is dropped without any
                    // feedback; the same check guards every case.
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 1);
                    }
                    break;
                case R.drawable.remote_mute:
                    Log.d("xxxx", "remote_mute");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 10);
                    }
                    break;
                case R.drawable.remote_menu:
                    Log.d("xxxx", "remote_menu");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 11);
                    }
                    break;
                case R.drawable.remote_info:
                    Log.d("xxxx", "remote_info");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 12);
                    }
                    break;
                case R.drawable.remote_guide:
                    Log.d("xxxx", "remote_guide");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 13);
                    }
                    break;
                case R.drawable.remote_exit:
                    Log.d("xxxx", "remote_exit");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 14);
                    }
                    break;
                case R.drawable.remote_day_left:
                    Log.d("xxxx", "remote_day_left");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 22);
                    }
                    break;
                case R.drawable.remote_day_right:
                    Log.d("xxxx", "remote_day_right");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 23);
                    }
                    break;
                case R.drawable.remote_page_plus:
                    Log.d("xxxx", "remote_page_plus");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 20);
                    }
                    break;
                case R.drawable.remote_page_minus:
                    Log.d("xxxx", "remote_page_minus");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 21);
                    }
                    break;
                // btn_num01 through btn_num10 send the consecutive codes 28 to 37. btn_num10 is
                // drawn with the remote_num_0_select background in addView.
                case R.drawable.btn_num01:
                    Log.d("xxxx", "remote_num1");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 28);
                    }
                    break;
                case R.drawable.btn_num02:
                    Log.d("xxxx", "remote_num2");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 29);
                    }
                    break;
                case R.drawable.btn_num03:
                    Log.d("xxxx", "remote_num3");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 30);
                    }
                    break;
                case R.drawable.btn_num04:
                    Log.d("xxxx", "remote_num4");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 31);
                    }
                    break;
                case R.drawable.btn_num05:
                    Log.d("xxxx", "remote_num5");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 32);
                    }
                    break;
                case R.drawable.btn_num06:
                    Log.d("xxxx", "remote_num6");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 33);
                    }
                    break;
                case R.drawable.btn_num07:
                    Log.d("xxxx", "remote_num7");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 34);
                    }
                    break;
                case R.drawable.btn_num08:
                    Log.d("xxxx", "remote_num8");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 35);
                    }
                    break;
                case R.drawable.btn_num09:
                    Log.d("xxxx", "remote_num9");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 36);
                    }
                    break;
                case R.drawable.btn_num10:
                    Log.d("xxxx", "btn_num10");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 37);
                    }
                    break;
                case R.drawable.btn_plus100:
                    Log.d("xxxx", "btn_plus100");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 38);
                    }
                    break;
                case R.drawable.btn_lastch:
                    Log.d("xxxx", "btn_lastch");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 39);
                    }
                    break;
                case R.drawable.remote_replay:
                    Log.d("xxxx", "remote_replay");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 40);
                    }
                    break;
                case R.drawable.remote_list:
                    Log.d("xxxx", "remote_list");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 41);
                    }
                    break;
                case R.drawable.remote_live:
                    Log.d("xxxx", "remote_live");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 42);
                    }
                    break;
                // The A to D keys send codes 24 to 27. They are listed after the higher codes, but
                // case order has no effect on the result.
                case R.drawable.remote_a:
                    Log.d("xxxx", "remote_a");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 24);
                    }
                    break;
                case R.drawable.remote_b:
                    Log.d("xxxx", "remote_b");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 25);
                    }
                    break;
                case R.drawable.remote_c:
                    Log.d("xxxx", "remote_c");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 26);
                    }
                    break;
                case R.drawable.remote_d:
                    Log.d("xxxx", "remote_d");
                    if (I.R.getRemoconManagerInstance() != null) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device_num, (byte) 27);
                    }
                    break;

                // Any id not listed here sends nothing. The composite widgets never reach this
                // handler, because addView is not called for them.
                default:
                    break;
            }
        }
    };

    /**
     * The enabled drawables, kept in step with mDeviceDisable: both hold 33 entries in the same
     * order, so index j names the same key in each. The last four entries are composite widgets,
     * not single buttons. A new key needs an entry at the same index in both arrays, a case in
     * addView and a case in mOnAddButton.
     */
    private Integer[] mDevice = {R.drawable.remote_info, R.drawable.remote_power, R.drawable.remote_guide, R.drawable.remote_day_left,
            R.drawable.remote_day_right, R.drawable.remote_page_plus, R.drawable.remote_page_minus,
            R.drawable.remote_mute, R.drawable.remote_exit, R.drawable.remote_menu,
            R.drawable.btn_num01, R.drawable.btn_num02, R.drawable.btn_num03,
            R.drawable.btn_num04, R.drawable.btn_num05, R.drawable.btn_num06, R.drawable.btn_num07, R.drawable.btn_num08, R.drawable.btn_num09, R.drawable.btn_num10,
            R.drawable.btn_plus100, R.drawable.btn_lastch,
            R.drawable.remote_replay, R.drawable.remote_list, R.drawable.remote_live,
            R.drawable.remote_a, R.drawable.remote_b, R.drawable.remote_c, R.drawable.remote_d,
            R.drawable.ad_settop_navi, R.drawable.ad_vol, R.drawable.ad_ch, R.drawable.ad_dvd_navi};

    /**
     * Used only as the lookup key for addView's background switch, reached through the index found
     * in mDevice.
     */
    private Integer[] mDeviceDisable = {R.drawable.remote_info_disable, R.drawable.remote_power_disable, R.drawable.remote_guide_disable, R.drawable.remote_day_left_disable,
            R.drawable.remote_day_right_disable, R.drawable.remote_page_plus_disable, R.drawable.remote_page_minus_disable,
            R.drawable.remote_mute_disable, R.drawable.remote_exit_disable, R.drawable.remote_menu_disable,
            R.drawable.btn_num01_disable, R.drawable.btn_num02_disable, R.drawable.btn_num03_disable,
            R.drawable.btn_num04_disable, R.drawable.btn_num05_disable, R.drawable.btn_num06_disable, R.drawable.btn_num07_disable, R.drawable.btn_num08_disable, R.drawable.btn_num09_disable, R.drawable.btn_num10_disable,
            R.drawable.btn_plus100_disable, R.drawable.btn_lastch_disable,
            R.drawable.remote_replay_disable, R.drawable.remote_list_disable, R.drawable.remote_live_disable,
            R.drawable.remote_a_disable, R.drawable.remote_b_disable, R.drawable.remote_c_disable, R.drawable.remote_d_disable,
            R.drawable.ad_settop_navi_disable, R.drawable.ad_vol_disable, R.drawable.ad_ch_disable, R.drawable.ad_dvd_navi_disable};

    /**
     * The Context is used for view creation, while the Activity supplies the views, strings and
     * title; the whole screen is built during construction.
     */
    public ETC(Context ctx, Activity activity) {
        mContext = ctx;
        mActivity = activity;
        // Must be assigned before initLayout, which reads the device name and, through the
        // adapter, the saved button layout.
        mConfig = Preference.getInstance(mActivity.getApplicationContext());

        initLayout();
    }

    /**
     * Sets the title and attaches the pager; the buttons themselves are created when the pager
     * asks the adapter for page 0.
     */
    private void initLayout() {
        // Title 설정
        String name = mConfig.getEtcDeviceName();

        // A null saved name falls back to the default etc_device string as the title.
        if (name != null) {
            mActivity.setTitle(name);
        } else {
            mActivity.setTitle(mActivity.getString(R.string.etc_device));
        }

        mPager = (ViewPager) mActivity.findViewById(R.id.area_pager);  // Pager 생성.
        // The adapter is a fresh instance each time, so every construction rebuilds the page from
        // the current preferences.
        mPager.setAdapter(new BkPagerAdapter(mContext));  // Adapter 등록.

        // Hidden because the adapter reports a single page, so there is nothing to indicate.
        mActivity.findViewById(R.id.vf_page_indicator).setVisibility(View.GONE);
    }

    /**
     * Single-page adapter built on the View-container overloads; it returns the page view itself
     * as the key object.
     */
    private class BkPagerAdapter extends PagerAdapter {
        /**
         * Created once per adapter and reused for every inflation.
         */
        private LayoutInflater mInflater = null;

        public BkPagerAdapter(Context con) {
            mInflater = LayoutInflater.from(con);  // 필요한 Layout을 생성하기 위한 Inflater 생성.
        }

        @Override
        public int getCount() {
            // With a count of 1, the pager only ever requests position 0.
            return 1;  // Pager에 생성할 View의 갯수 리턴.
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Stays null for any position other than 0, which the count of 1 keeps from being
            // requested.
            View result = null;
            switch (position) {
                case 0:
                    // Inflated with no parent; the page is attached to the pager container below.
                    result = mInflater.inflate(R.layout.save_button_device_activity, null);
                    // Can run before the page is attached because it searches only within the
                    // inflated tree for layout_bg.
                    initLayoutAddButton(result);
                    break;

            }

            ((ViewPager) container).addView(result, 0);  // Pager에 생성한 View 추가.

            // The same view serves as the key object, which isViewFromObject and destroyItem
            // depend on.
            return result;

        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Identity comparison is enough because instantiateItem returns the view itself.
            return view == obj;  // 같은 view인지 비교.
        }

        /**
         * No batched work is needed around page creation or removal, so both update hooks are
         * empty.
         */
        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Nothing is saved, and restoreState ignores its input, so the page is always rebuilt from
         * preferences rather than from saved pager state.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        /**
         * Detaches the page view; the buttons inside it go with it, and a later instantiateItem
         * builds new ones.
         */
        @Override
        public void destroyItem(View container, int position, Object view) {
            ((ViewPager) container).removeView((View) view);  // 삭제할 View를 Pager에서 제거.
        }
    }

    /**
     * Required by the listener interface; an ACK or NACK causes no change in this screen.
     */
    @Override
    public void onResponseReceived(boolean isAck) {
    }

    /**
     * disabledDrawable picks the background (a *_disable drawable is mapped to its *_select counterpart). buttonId
     * becomes the Button id that mOnAddButton switches on. x and y are absolute positions in
     * layout_bg, and clickable is used as the clickable flag.
     */
    private void addView(View pager_view, int disabledDrawable, int buttonId, int x, int y, boolean clickable) {
        // Looked up again on each call; the inflated page layout must contain a layout_bg
        // AbsoluteLayout, or the addView at the end fails with a NullPointerException.
        AbsoluteLayout layout_bg = (AbsoluteLayout) pager_view.findViewById(R.id.layout_bg);

        Button img = new Button(mContext);
        // Every current caller passes true.
        img.setClickable(clickable);
        // The drawable id doubles as the view id that mOnAddButton switches on. If the saved list
        // repeats a drawable, two buttons share one id and both send the same code.
        img.setId(buttonId);
        img.setOnClickListener(mOnAddButton);

        // Maps each *_disable drawable to its *_select background. A value with no case leaves the
        // Button's default background while still adding it with the listener.
        switch (disabledDrawable) {
            case R.drawable.remote_info_disable:
                img.setBackgroundResource(R.drawable.remote_info_select);
                break;
            case R.drawable.remote_power_disable:
                img.setBackgroundResource(R.drawable.remote_power_select);
                break;
            case R.drawable.remote_mute_disable:
                img.setBackgroundResource(R.drawable.remote_mute_select);
                break;
            case R.drawable.remote_menu_disable:
                img.setBackgroundResource(R.drawable.remote_menu_select);
                break;
            case R.drawable.remote_guide_disable:
                img.setBackgroundResource(R.drawable.remote_guide_select);
                break;
            case R.drawable.remote_exit_disable:
                img.setBackgroundResource(R.drawable.remote_exit_select);
                break;
            case R.drawable.remote_day_left_disable:
                img.setBackgroundResource(R.drawable.remote_day_left_select);
                break;
            case R.drawable.remote_day_right_disable:
                img.setBackgroundResource(R.drawable.remote_day_right_select);
                break;
            case R.drawable.remote_page_plus_disable:
                img.setBackgroundResource(R.drawable.remote_page_plus_select);
                break;
            case R.drawable.remote_page_minus_disable:
                img.setBackgroundResource(R.drawable.remote_page_minus_select);
                break;
            // The number keys switch naming schemes, btn_numNN to remote_num_N; btn_num10 maps to
            // the 0 image.
            case R.drawable.btn_num01_disable:
                img.setBackgroundResource(R.drawable.remote_num_1_select);
                break;
            case R.drawable.btn_num02_disable:
                img.setBackgroundResource(R.drawable.remote_num_2_select);
                break;
            case R.drawable.btn_num03_disable:
                img.setBackgroundResource(R.drawable.remote_num_3_select);
                break;
            case R.drawable.btn_num04_disable:
                img.setBackgroundResource(R.drawable.remote_num_4_select);
                break;
            case R.drawable.btn_num05_disable:
                img.setBackgroundResource(R.drawable.remote_num_5_select);
                break;
            case R.drawable.btn_num06_disable:
                img.setBackgroundResource(R.drawable.remote_num_6_select);
                break;
            case R.drawable.btn_num07_disable:
                img.setBackgroundResource(R.drawable.remote_num_7_select);
                break;
            case R.drawable.btn_num08_disable:
                img.setBackgroundResource(R.drawable.remote_num_8_select);
                break;
            case R.drawable.btn_num09_disable:
                img.setBackgroundResource(R.drawable.remote_num_9_select);
                break;
            case R.drawable.btn_num10_disable:
                img.setBackgroundResource(R.drawable.remote_num_0_select);
                break;
            case R.drawable.btn_plus100_disable:
                img.setBackgroundResource(R.drawable.remote_plus_100_select);
                break;
            case R.drawable.btn_lastch_disable:
                img.setBackgroundResource(R.drawable.remote_last_ch_select);
                break;
            case R.drawable.remote_replay_disable:
                img.setBackgroundResource(R.drawable.remote_replay_select);
                break;
            case R.drawable.remote_list_disable:
                img.setBackgroundResource(R.drawable.remote_list_select);
                break;
            case R.drawable.remote_live_disable:
                img.setBackgroundResource(R.drawable.remote_live_select);
                break;
            case R.drawable.remote_a_disable:
                img.setBackgroundResource(R.drawable.remote_a_select);
                break;
            case R.drawable.remote_b_disable:
                img.setBackgroundResource(R.drawable.remote_b_select);
                break;
            case R.drawable.remote_c_disable:
                img.setBackgroundResource(R.drawable.remote_c_select);
                break;
            case R.drawable.remote_d_disable:
                img.setBackgroundResource(R.drawable.remote_d_select);
                break;
        }

        AbsoluteLayout.LayoutParams params = null;
        // WRAP_CONTENT lets the background drawable set the size, while x and y are pixel offsets
        // from the top-left corner of layout_bg.
        params = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, x, y);
        layout_bg.addView(img, params);
    }

    /**
     * Reads the saved layout for the current device type and fills layout_bg in two passes: plain
     * buttons first, composite widgets second. Entry i of the item list is a drawable id, and
     * entries i of the x and y lists give its position.
     */
    private void initLayoutAddButton(View pager_view) {
        // Set here, before any button or listener exists, and read later by mOnAddButton.
        device_type = mActivity.getString(R.string.etc_device);

        // These three arrays stay null unless one branch below matches; the loops after the chain
        // need them to be set.
        String[] addbutton_item = null;
        String[] addbutton_x = null;
        String[] addbutton_y = null;

        // Each branch reads three preference keys for its device type (items, x, y) and splits
        // them the same way; only the key prefix differs.
        if (device_type.equals(mActivity.getString(R.string.settop_box))) {
            String addbutton_item_key = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.item.key");
            String addbutton_x_key = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.x.key");
            String addbutton_y_key = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.y.key");
            Log.v("xxxx", "settopbox: s1=" + addbutton_item_key);
            // String.split drops trailing empty strings, so a trailing comma does not add an
            // entry.
            addbutton_item = addbutton_item_key.split(",");
            addbutton_x = addbutton_x_key.split(",");
            addbutton_y = addbutton_y_key.split(",");
        } else if (device_type.equals(mActivity.getString(R.string.tv))) {
            String addbutton_item_key = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.item.key");
            String addbutton_x_key = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.x.key");
            String addbutton_y_key = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.y.key");
            Log.v("xxxx", "tv: s1=" + addbutton_item_key);
            addbutton_item = addbutton_item_key.split(",");
            addbutton_x = addbutton_x_key.split(",");
            addbutton_y = addbutton_y_key.split(",");
        } else if (device_type.equals(mActivity.getString(R.string.dvd))) {
            String addbutton_item_key = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.item.key");
            String addbutton_x_key = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.x.key");
            String addbutton_y_key = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.y.key");
            Log.v("xxxx", "dvd: s1=" + addbutton_item_key);
            addbutton_item = addbutton_item_key.split(",");
            addbutton_x = addbutton_x_key.split(",");
            addbutton_y = addbutton_y_key.split(",");
        } else if (device_type.equals(mActivity.getString(R.string.audio))) {
            String addbutton_item_key = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.audio.item.key");
            String addbutton_x_key = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.audio.x.key");
            String addbutton_y_key = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.audio.y.key");
            Log.v("xxxx", "audio: s1=" + addbutton_item_key);
            addbutton_item = addbutton_item_key.split(",");
            addbutton_x = addbutton_x_key.split(",");
            addbutton_y = addbutton_y_key.split(",");
        } else if (device_type.equals(mActivity.getString(R.string.etc_device))) {
            String addbutton_item_key = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.etc.item.key");
            String addbutton_x_key = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.etc.x.key");
            String addbutton_y_key = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.etc.y.key");
            Log.v("xxxx", "etc_device: s1=" + addbutton_item_key);
            addbutton_item = addbutton_item_key.split(",");
            addbutton_x = addbutton_x_key.split(",");
            addbutton_y = addbutton_y_key.split(",");
        }

        // First pass: each saved item is matched against mDevice. For example, if item 1 is the id
        // of R.drawable.remote_mute, x is "10,120" and y is "5,40", a mute button goes at
        // (120,40). Items not found in mDevice are skipped here.
        for (int i = 0; i < addbutton_item.length; i++) {
            for (int j = 0; j < mDevice.length; j++) {
                // A non-numeric entry throws NumberFormatException, which propagates out of page
                // creation.
                if (Integer.parseInt(addbutton_item[i]) == mDevice[j]) {
                    // Composite widgets are added separately below
                    if (mDevice[j] == R.drawable.ad_settop_navi || mDevice[j] == R.drawable.ad_vol || mDevice[j] == R.drawable.ad_ch || mDevice[j] == R.drawable.ad_dvd_navi) {
                        // Composite widgets end the scan here and are placed by the second pass
                        // instead.
                        break;
                    } else {
                        // mDeviceDisable[j] is the disabled form of the same key at index j, used
                        // only to pick the background. The x and y lists must have an entry at
                        // index i, or an ArrayIndexOutOfBoundsException is thrown.
                        addView(pager_view, mDeviceDisable[j], Integer.parseInt(addbutton_item[i]), Integer.parseInt(addbutton_x[i]), Integer.parseInt(addbutton_y[i]), true);
                    }
                }
            }
        }

        // Composites are added after all plain buttons, so they are drawn above any button they
        // overlap.
        AbsoluteLayout layout_bg = (AbsoluteLayout) pager_view.findViewById(R.id.layout_bg);
        for (int i = 0; i < addbutton_item.length; i++) {
            // Only the four composite ids are handled; plain buttons were already placed and
            // unknown ids are ignored.
            switch (Integer.parseInt(addbutton_item[i])) {
                case R.drawable.ad_ch:
                    // Inflated with no parent; the LayoutParams built next supply its position
                    // within layout_bg.
                    View chView = AbsoluteLayout.inflate(mContext, R.layout.ad_ch_device, null);
                    AbsoluteLayout.LayoutParams chParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, Integer.parseInt(addbutton_x[i]), Integer.parseInt(addbutton_y[i]));
                    layout_bg.addView(chView, chParams);
                    break;
                case R.drawable.ad_settop_navi:
                    View settopNaviView = AbsoluteLayout.inflate(mContext, R.layout.ad_settopbox_navi_device, null);
                    AbsoluteLayout.LayoutParams settopNaviParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, Integer.parseInt(addbutton_x[i]), Integer.parseInt(addbutton_y[i]));
                    layout_bg.addView(settopNaviView, settopNaviParams);
                    break;
                case R.drawable.ad_vol:
                    View volView = AbsoluteLayout.inflate(mContext, R.layout.ad_vol_device, null);
                    AbsoluteLayout.LayoutParams volParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, Integer.parseInt(addbutton_x[i]), Integer.parseInt(addbutton_y[i]));
                    layout_bg.addView(volView, volParams);
                    break;
                case R.drawable.ad_dvd_navi:
                    View dvdNaviView = AbsoluteLayout.inflate(mContext, R.layout.ad_dvd_navi_device, null);
                    AbsoluteLayout.LayoutParams dvdNaviParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, Integer.parseInt(addbutton_x[i]), Integer.parseInt(addbutton_y[i]));
                    layout_bg.addView(dvdNaviView, dvdNaviParams);
                    // The play button is looked up inside this DVD navigation layout, so that
                    // layout must contain R.id.remote_play.
                    Button play = (Button) dvdNaviView.findViewById(R.id.remote_play);
                    // isPlayDVD false shows the play image and true shows the pause image,
                    // reflecting the stored playback state when the page is built.
                    if (mConfig.isPlayDVD() == false) {
                        play.setBackgroundResource(R.drawable.remote_dvd_play_select);
                    } else {
                        play.setBackgroundResource(R.drawable.remote_pause_select);
                    }
                    break;
            }
        }
    }

    /**
     * Required by the listener interface; learning events are not handled by this screen.
     */
    @Override
    public void onLearningReceived(byte devideId, byte mKeyVal, byte learnCounter, boolean isFirstInput) {
    }
}
