/*
 * Builds a swipeable TV remote screen: a fixed keypad page and, when a custom button list is
 * stored in preferences, a second page of user-placed buttons. The constructor reads preferences
 * and installs BkPagerAdapter on the activity's pager. The adapter inflates page 0 with
 * ChannelHandler and KeyHandler listeners, and builds page 1 through initLayoutAddButton, which
 * places the saved buttons at their stored coordinates via addView. Fixed-page taps call
 * sendProtocoCode with the TV device and a key constant, while saved-page taps go through
 * mOnAddButton, which calls sendAddButtonCode with a numeric button code. Two fields are shared
 * state: mPageCount sets the number of pages and how the page indicator behaves, and device_type
 * is set while page 1 is built and read on every saved-button tap.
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
import android.widget.ViewFlipper;

import com.altatix.protocol.UI;
import com.altatix.remocon.common.I;
import com.altatix.remocon.common.Preference;
import com.altatix.remocon.controller.RemoconManager;
import com.altatix.remocon_ch_tablet.R;

/**
 * Implements the manager's response listener with empty callbacks, so acknowledgements and
 * learning results trigger nothing in this class.
 */
public class TV implements RemoconManager.OnApiResponseListener {

    /**
     * Number of pager pages, 1 or 2, fixed once in initLayout; getCount returns it and
     * finishUpdate uses it to decide how the page indicator is shown.
     */
    private int mPageCount;
    /**
     * The activity's pager, looked up in initLayout; finishUpdate reads its current item to sync
     * the indicator.
     */
    private ViewPager mPager;
    private Context mContext;
    /**
     * Used to find views, read string resources and reach the application context for preferences.
     */
    private Activity mActivity;
    /**
     * Device label, set to the tv string by initLayoutAddButton and compared in mOnAddButton. It
     * is null until page 1 has been built, which is also when the only buttons that read it are
     * created.
     */
    private String device_type;
    /**
     * Preference store, obtained in the constructor before initLayout reads the saved button lists
     * from it.
     */
    private Preference mConfig = null;

    /**
     * Shared listener for every button that addView creates. Those buttons get a drawable resource
     * id as their view id, so the switch below matches R.drawable constants rather than R.id ones,
     * and each match sends a fixed numeric button code for the chosen device.
     */
    private View.OnClickListener mOnAddButton = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Stays 0x00 if device_type equals none of the four device strings.
            byte device = 0x00;

            // device_type is set by initLayoutAddButton before any button using this listener
            // exists, and it is set to the tv string there, so the TV device code is the one
            // chosen.
            if (device_type.equals(mActivity.getString(R.string.settop_box)))
                device = UI.EAR_UI_DEVICE_STB;
            else if (device_type.equals(mActivity.getString(R.string.tv)))
                device = UI.EAR_UI_DEVICE_TV;
            else if (device_type.equals(mActivity.getString(R.string.dvd)))
                device = UI.EAR_UI_DEVICE_DVD;
            else if (device_type.equals(mActivity.getString(R.string.aircon)))
                device = UI.EAR_UI_DEVICE_AIRCON;

            // Each case sends a fixed byte code. For example, a tap on the button whose id is
            // R.drawable.remote_power sends (device, 1), and the ten number buttons send 28
            // through 37 in order. An id with no case sends nothing.
            switch (v.getId()) {
                case R.drawable.remote_info:
                    Log.d("xxxx", "remote_info");
                    // With no manager instance the tap is logged but nothing is sent; every case
                    // repeats this check.
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 12);
                    }
                    break;
                case R.drawable.remote_power:
                    Log.d("xxxx", "remote_power");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 1);
                    }
                    break;
                case R.drawable.remote_guide:
                    Log.d("xxxx", "remote_guide");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 13);
                    }
                    break;
                case R.drawable.remote_day_left:
                    Log.d("xxxx", "remote_day_left");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 22);
                    }
                    break;
                case R.drawable.remote_day_right:
                    Log.d("xxxx", "remote_day_right");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 23);
                    }
                    break;
                // Page plus and minus send 20 and 21; day left and right, above them, send 22 and
                // 23.
                case R.drawable.remote_page_plus:
                    Log.d("xxxx", "remote_page_plus");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 20);
                    }
                    break;
                case R.drawable.remote_page_minus:
                    Log.d("xxxx", "remote_page_minus");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 21);
                    }
                    break;
                case R.drawable.remote_mute:
                    Log.d("xxxx", "remote_mute");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 10);
                    }
                    break;
                case R.drawable.remote_exit:
                    Log.d("xxxx", "remote_exit");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 14);
                    }
                    break;
                case R.drawable.remote_menu:
                    Log.d("xxxx", "remote_menu");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 11);
                    }
                    break;
                // The number buttons btn_num01 through btn_num10 map to consecutive codes, so
                // btn_num10 sends 37, followed by btn_plus100 with 38 and btn_lastch with 39.
                case R.drawable.btn_num01:
                    Log.d("xxxx", "remote_num1");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 28);
                    }
                    break;
                case R.drawable.btn_num02:
                    Log.d("xxxx", "remote_num2");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 29);
                    }
                    break;
                case R.drawable.btn_num03:
                    Log.d("xxxx", "remote_num3");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 30);
                    }
                    break;
                case R.drawable.btn_num04:
                    Log.d("xxxx", "remote_num4");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 31);
                    }
                    break;
                case R.drawable.btn_num05:
                    Log.d("xxxx", "remote_num5");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 32);
                    }
                    break;
                case R.drawable.btn_num06:
                    Log.d("xxxx", "remote_num6");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 33);
                    }
                    break;
                case R.drawable.btn_num07:
                    Log.d("xxxx", "remote_num7");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 34);
                    }
                    break;
                case R.drawable.btn_num08:
                    Log.d("xxxx", "remote_num8");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 35);
                    }
                    break;
                case R.drawable.btn_num09:
                    Log.d("xxxx", "remote_num9");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 36);
                    }
                    break;
                case R.drawable.btn_num10:
                    Log.d("xxxx", "btn_num10");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 37);
                    }
                    break;
                case R.drawable.btn_plus100:
                    Log.d("xxxx", "btn_plus100");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 38);
                    }
                    break;
                case R.drawable.btn_lastch:
                    Log.d("xxxx", "btn_lastch");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 39);
                    }
                    break;
                // Letter buttons a to d use codes 24 to 27, which fall between the day keys and
                // the number keys.
                case R.drawable.remote_a:
                    Log.d("xxxx", "remote_a");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 24);
                    }
                    break;
                case R.drawable.remote_b:
                    Log.d("xxxx", "remote_b");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 25);
                    }
                    break;
                case R.drawable.remote_c:
                    Log.d("xxxx", "remote_c");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 26);
                    }
                    break;
                case R.drawable.remote_d:
                    Log.d("xxxx", "remote_d");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 27);
                    }
                    break;
                // TV
                case R.drawable.remote_replay:
                    // These three keys continue the numbering after btn_lastch, with codes 40 to
                    // 42.
                    Log.d("xxxx", "remote_replay");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 40);
                    }
                    break;
                case R.drawable.remote_list:
                    Log.d("xxxx", "remote_list");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 41);
                    }
                    break;
                case R.drawable.remote_live:
                    Log.d("xxxx", "remote_live");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendAddButtonCode(device, (byte) 42);
                    }
                    break;
                // Any other id is ignored; the block layouts that initLayoutAddButton inflates are
                // never given this listener.
                default:
                    break;
            }

        }
    };

    /**
     * Enabled drawables of every button that can be saved for page 1, in the same order as
     * mDeviceDisable. Index j in one array matches index j in the other, so any entry that is
     * added, removed or moved must change in both. The last four entries are whole blocks
     * (navigation, volume, channel, DVD navigation) that initLayoutAddButton inflates as layouts
     * instead of making single buttons.
     */
    private Integer[] mDevice = {
        R.drawable.remote_info,
        R.drawable.remote_power,
        R.drawable.remote_guide,
        R.drawable.remote_day_left,
        R.drawable.remote_day_right,
        R.drawable.remote_page_plus,
        R.drawable.remote_page_minus,
        R.drawable.remote_mute,
        R.drawable.remote_exit,
        R.drawable.remote_menu,
        R.drawable.btn_num01,
        R.drawable.btn_num02,
        R.drawable.btn_num03,
        R.drawable.btn_num04,
        R.drawable.btn_num05,
        R.drawable.btn_num06,
        R.drawable.btn_num07,
        R.drawable.btn_num08,
        R.drawable.btn_num09,
        R.drawable.btn_num10,
        R.drawable.btn_plus100,
        R.drawable.btn_lastch,
        R.drawable.remote_replay,
        R.drawable.remote_list,
        R.drawable.remote_live,
        R.drawable.remote_a,
        R.drawable.remote_b,
        R.drawable.remote_c,
        R.drawable.remote_d,
        R.drawable.ad_settop_navi,
        R.drawable.ad_vol,
        R.drawable.ad_ch,
        R.drawable.ad_dvd_navi
    };

    /**
     * Disabled counterparts of mDevice, matched by index. initLayoutAddButton passes the entry at
     * the matching index to addView, which maps it to a select drawable for the button background.
     */
    private Integer[] mDeviceDisable = {
        R.drawable.remote_info_disable,
        R.drawable.remote_power_disable,
        R.drawable.remote_guide_disable,
        R.drawable.remote_day_left_disable,
        R.drawable.remote_day_right_disable,
        R.drawable.remote_page_plus_disable,
        R.drawable.remote_page_minus_disable,
        R.drawable.remote_mute_disable,
        R.drawable.remote_exit_disable,
        R.drawable.remote_menu_disable,
        R.drawable.btn_num01_disable,
        R.drawable.btn_num02_disable,
        R.drawable.btn_num03_disable,
        R.drawable.btn_num04_disable,
        R.drawable.btn_num05_disable,
        R.drawable.btn_num06_disable,
        R.drawable.btn_num07_disable,
        R.drawable.btn_num08_disable,
        R.drawable.btn_num09_disable,
        R.drawable.btn_num10_disable,
        R.drawable.btn_plus100_disable,
        R.drawable.btn_lastch_disable,
        R.drawable.remote_replay_disable,
        R.drawable.remote_list_disable,
        R.drawable.remote_live_disable,
        R.drawable.remote_a_disable,
        R.drawable.remote_b_disable,
        R.drawable.remote_c_disable,
        R.drawable.remote_d_disable,
        R.drawable.ad_settop_navi_disable,
        R.drawable.ad_vol_disable,
        R.drawable.ad_ch_disable,
        R.drawable.ad_dvd_navi_disable
    };

    /**
     * The activity's content view must already contain R.id.area_pager and R.id.vf_page_indicator,
     * because initLayout looks both up and uses them without null checks.
     */
    public TV(Context ctx, Activity activity) {
        mContext = ctx;
        mActivity = activity;

        // Must come before initLayout, which reads the saved tv item list from mConfig.
        mConfig = Preference.getInstance(mActivity.getApplicationContext());

        initLayout();
    }

    /**
     * Chooses the page count from preferences and attaches the adapter. The second page exists
     * only when the tv item list is stored and non-empty.
     */
    private void initLayout() {
        mPager = (ViewPager) mActivity.findViewById(R.id.area_pager);

        // A null or empty tv item list means nothing is saved, so only the fixed keypad page is
        // offered. Any non-empty string, even a single id, gives 2 pages.
        if ((mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.item.key") != null) && (mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.item.key").length() > 0)) {
            mPageCount = 2;
        } else {
            mPageCount = 1;
        }

        // The adapter reads mPageCount through getCount, so the count must be set before this
        // line.
        mPager.setAdapter(new BkPagerAdapter(mContext));

        // Show the page indicator.
        mActivity.findViewById(R.id.vf_page_indicator).setVisibility(View.VISIBLE);

    }

    /**
     * Acknowledgements are ignored on this screen.
     */
    @Override
    public void onResponseReceived(boolean isAck) {

    }

    /**
     * Learning results are ignored on this screen.
     */
    @Override
    public void onLearningReceived(byte deviceCode, byte keyValue, byte learnCounter,
            boolean isFirstInput) {

    }

    /**
     * Adapter for the two page kinds, using the PagerAdapter callbacks that receive the pager as a
     * View. Position 0 is the fixed keypad and position 1 is the saved-button page.
     */
    private class BkPagerAdapter extends PagerAdapter {
        private LayoutInflater mInflater;

        public BkPagerAdapter(Context con) {
            mInflater = LayoutInflater.from(con);
        }

        /**
         * Returns 1 or 2, so position 1 is requested only when saved buttons exist.
         */
        @Override
        public int getCount() {
            return mPageCount;
        }

        @Override
        public Object instantiateItem(View pager, int position) {
            View view = null;
            switch (position) {
                case 0: {
                    // Inflated with a null parent; the pager becomes its parent in the addView
                    // call below.
                    view = mInflater.inflate(R.layout.tv_activity, null);
                    // Channel, Mute, Power, Menu, Info
                    view.findViewById(R.id.remote_info).setOnClickListener(new ChannelHandler());
                    view.findViewById(R.id.remote_mute).setOnClickListener(new ChannelHandler());
                    view.findViewById(R.id.remote_power).setOnClickListener(new ChannelHandler());
                    view.findViewById(R.id.remote_fav).setOnClickListener(new ChannelHandler());
                    view.findViewById(R.id.remote_exit).setOnClickListener(new ChannelHandler());
                    view.findViewById(R.id.remote_menu).setOnClickListener(new ChannelHandler());

                    // Volume & CH Up/Down & Keypad Listener
                    view.findViewById(R.id.remote_volup).setOnClickListener(new ChannelHandler());
                    view.findViewById(R.id.remote_voldown).setOnClickListener(new ChannelHandler());
                    view.findViewById(R.id.remote_chup).setOnClickListener(new ChannelHandler());
                    view.findViewById(R.id.remote_chdown).setOnClickListener(new ChannelHandler());
                    view.findViewById(R.id.remote_avinput).setOnClickListener(new ChannelHandler());
                    view.findViewById(R.id.remote_sleep).setOnClickListener(new ChannelHandler());
                    view.findViewById(R.id.remote_pip).setOnClickListener(new ChannelHandler());
                    // The number keys, plus 100 and last channel go to KeyHandler, while the
                    // controls above go to ChannelHandler.
                    view.findViewById(R.id.btn_num_1).setOnClickListener(new KeyHandler());
                    view.findViewById(R.id.btn_num_2).setOnClickListener(new KeyHandler());
                    view.findViewById(R.id.btn_num_3).setOnClickListener(new KeyHandler());
                    view.findViewById(R.id.btn_num_4).setOnClickListener(new KeyHandler());
                    view.findViewById(R.id.btn_num_5).setOnClickListener(new KeyHandler());
                    view.findViewById(R.id.btn_num_6).setOnClickListener(new KeyHandler());
                    view.findViewById(R.id.btn_num_7).setOnClickListener(new KeyHandler());
                    view.findViewById(R.id.btn_num_8).setOnClickListener(new KeyHandler());
                    view.findViewById(R.id.btn_num_9).setOnClickListener(new KeyHandler());
                    view.findViewById(R.id.btn_num_0).setOnClickListener(new KeyHandler());
                    view.findViewById(R.id.btn_plus_100).setOnClickListener(new KeyHandler());
                    view.findViewById(R.id.btn_last_ch).setOnClickListener(new KeyHandler());
                    break;
                }
                case 1: {
                    // Uses a base layout that must hold an AbsoluteLayout with id layout_bg, which
                    // initLayoutAddButton fills with the saved buttons.
                    view = mInflater.inflate(R.layout.save_button_device_activity, null);
                    initLayoutAddButton(view);
                    break;
                }
                default:
                    break;
            }
            // Add View to Pager.
            ((ViewPager) pager).addView(view, 0);

            // The returned key is the page view itself, which is why isViewFromObject compares by
            // identity and destroyItem casts it back to a View.
            return view;
        }

        /**
         * Detaches the page when the pager drops it; if the pager needs the page again,
         * instantiateItem inflates it anew.
         */
        @Override
        public void destroyItem(View pager, int position, Object view) {
            ((ViewPager) pager).removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void startUpdate(View container) {
        }

        /**
         * Runs after each pager update and keeps the indicator in step with the current page. With
         * two pages it shows child 0 or 1 to match the page; with one page it hides the indicator
         * while page 0 is current.
         */
        @Override
        public void finishUpdate(View container) {
            // Looked up from the activity on every call rather than kept in a field.
            ViewFlipper vf = (ViewFlipper) mActivity.findViewById(R.id.vf_page_indicator);

            switch (mPager.getCurrentItem()) {
                case 0:
                    if (mPageCount == 2) {
                        vf.setDisplayedChild(0);
                    } else {
                        // With a single page this overrides the VISIBLE that initLayout set, so
                        // one-page screens show no indicator.
                        vf.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    if (mPageCount == 2) {
                        vf.setDisplayedChild(1);
                    } else {
                        vf.setDisplayedChild(0);
                    }
                    break;

                default:
                    break;
            }
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Returning null keeps no pager state, so restoreState has nothing to restore.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Creates one saved button. value is a *_disable drawable that selects the background, id is
     * the enabled drawable id that becomes the view id read by mOnAddButton, x and y place it
     * inside layout_bg, and isEnable decides whether it accepts clicks.
     */
    private void addView(View pager_view, int value, int id, int x, int y, boolean isEnable) {

        AbsoluteLayout layout_bg = null;
        Button img = null;
        // pager_view must contain an AbsoluteLayout with id layout_bg, or the addView call at the
        // end has no container.
        layout_bg = (AbsoluteLayout)pager_view.findViewById(R.id.layout_bg);

        img = new Button(mContext);
        img.setClickable(isEnable);
        // Setting the view id to a drawable id is what lets mOnAddButton switch on R.drawable
        // constants.
        img.setId(id);
        img.setOnClickListener(mOnAddButton);

        // Maps each disabled drawable to its select drawable; for example btn_num10_disable gives
        // remote_num_0_select. A value with no case, such as one of the four block drawables,
        // leaves the Button with its default background.
        switch (value) {
            case R.drawable.remote_info_disable:
                img.setBackgroundResource(R.drawable.remote_info_select);
                break;
            case R.drawable.remote_power_disable:
                img.setBackgroundResource(R.drawable.remote_power_select);
                break;
            case R.drawable.remote_guide_disable:
                img.setBackgroundResource(R.drawable.remote_guide_select);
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
            case R.drawable.remote_mute_disable:
                img.setBackgroundResource(R.drawable.remote_mute_select);
                break;
            case R.drawable.remote_exit_disable:
                img.setBackgroundResource(R.drawable.remote_exit_select);
                break;
            case R.drawable.remote_menu_disable:
                img.setBackgroundResource(R.drawable.remote_menu_select);
                break;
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
            default:
                break;
        }

        // AbsoluteLayout puts the button's top-left corner at x, y inside layout_bg, sized to its
        // content.
        layout_bg.addView(img, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                AbsoluteLayout.LayoutParams.WRAP_CONTENT, x, y));
    }

    /**
     * Rebuilds page 1 from three comma-separated preference strings, aligned by index: drawable
     * resource ids, x positions and y positions. Single buttons are added in a first pass and the
     * block layouts in a second, so the blocks become later children of layout_bg and are drawn
     * above any single button they overlap.
     */
    private void initLayoutAddButton(View pager_view) {
        String[] addButtonsStringArray = null;
        String[] addButtonsXStringArray = null;
        String[] addButtonsYStringArray = null;

        // Sets the device to TV; mOnAddButton reads this field on every tap to pick the device
        // code.
        device_type = mActivity.getString(R.string.tv);

        // The tests run in order and only the first branch whose string equals device_type runs,
        // loading that device's three keys.
        if (device_type.equals(mActivity.getString(R.string.settop_box))) {
            String stb_button_value = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.item.key");
            String stb_button_value_x = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.x.key");
            String stb_button_value_y = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.stb.y.key");

            Log.v("xxxx", "settopbox: s1=" + stb_button_value);

            addButtonsStringArray = stb_button_value.split(",");
            addButtonsXStringArray = stb_button_value_x.split(",");
            addButtonsYStringArray = stb_button_value_y.split(",");
        }
        else if (device_type.equals(mActivity.getString(R.string.tv))) {
            // Whenever the item string is non-empty, the x and y strings must also be stored and
            // have at least as many entries, because every index below is read from all three
            // arrays; a null string cannot be split, and a shorter list runs past its end.
            String tv_button_value = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.item.key");
            String tv_button_value_x = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.x.key");
            String tv_button_value_y = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.tv.y.key");

            Log.v("xxxx", "tv: s1=" + tv_button_value);

            addButtonsStringArray = tv_button_value.split(",");
            addButtonsXStringArray = tv_button_value_x.split(",");
            addButtonsYStringArray = tv_button_value_y.split(",");
        }
        else if (device_type.equals(mActivity.getString(R.string.dvd))) {
            String dvd_button_value = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.item.key");
            String dvd_button_value_x = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.x.key");
            String dvd_button_value_y = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.dvd.y.key");

            Log.v("xxxx", "dvd: s1=" + dvd_button_value);

            addButtonsStringArray = dvd_button_value.split(",");
            addButtonsXStringArray = dvd_button_value_x.split(",");
            addButtonsYStringArray = dvd_button_value_y.split(",");
        }
        else if (device_type.equals(mActivity.getString(R.string.aircon))) {
            String aircon_button_value = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.item.key");
            String aircon_button_value_x = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.x.key");
            String aircon_button_value_y = mConfig.getAddButton("com.altatix.remocon_ch_tablet.addbutton.aircon.y.key");

            Log.v("xxxx", "aircon: s1=" + aircon_button_value);

            addButtonsStringArray = aircon_button_value.split(",");
            addButtonsXStringArray = aircon_button_value_x.split(",");
            addButtonsYStringArray = aircon_button_value_y.split(",");
        }

        // Plain buttons first; the navigation, volume and channel blocks are added below.
        for (int i = 0; i < addButtonsStringArray.length; i++) {
            // Finds the item's index in mDevice so that the disabled drawable at the same index in
            // mDeviceDisable can be passed to addView.
            for (int j = 0; j < mDevice.length; j++ ) {
                // Entries are parsed as ints, so a non-numeric entry throws NumberFormatException,
                // and an id that is absent from mDevice is skipped without any message.
                if (Integer.parseInt(addButtonsStringArray[i]) == mDevice[j]) {
                    // Block entries are skipped in this pass and inflated in the second loop.
                    if ((mDevice[j] == R.drawable.ad_settop_navi) || (mDevice[j] == R.drawable.ad_vol) ||
                            (mDevice[j] == R.drawable.ad_ch) || (mDevice[j] == R.drawable.ad_dvd_navi)) {

                    } else {
                        // Example: items "<remote_mute id>,<ad_vol id>", x "10,120", y "40,40".
                        // For i = 0 the match is at j = 7, so mDeviceDisable[7],
                        // remote_mute_disable, yields a remote_mute_select button with view id
                        // remote_mute at (10, 40). i = 1 is ad_vol and is skipped here.
                        addView(pager_view, mDeviceDisable[j], Integer.parseInt(addButtonsStringArray[i]),
                                Integer.parseInt(addButtonsXStringArray[i]), Integer.parseInt(addButtonsYStringArray[i]), true);
                    }
                    // Stops at the first match, and mDevice holds no repeated ids. If the saved
                    // list repeats an id, each occurrence becomes its own button with the same
                    // view id, and mOnAddButton handles them alike.
                    break;
                }
            }
        }

        // Same container that addView fills; the blocks are added to it directly with absolute
        // positions.
        AbsoluteLayout layout_bg = (AbsoluteLayout)pager_view.findViewById(R.id.layout_bg);

        // Second pass over the same items. In the example above, i = 1 inflates ad_vol_device at
        // (120, 40).
        for (int i = 0; i < addButtonsStringArray.length; i++) {
            switch (Integer.parseInt(addButtonsStringArray[i])) {
                case R.drawable.ad_settop_navi:
                {
                    // Inflated with no parent and then added at the stored x, y; this method
                    // attaches no listeners to the buttons inside the block.
                    View view = AbsoluteLayout.inflate(mContext, R.layout.ad_settopbox_navi_device, null);
                    layout_bg.addView(view, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            AbsoluteLayout.LayoutParams.WRAP_CONTENT, Integer.parseInt(addButtonsXStringArray[i]),
                            Integer.parseInt(addButtonsYStringArray[i])));
                }
                break;

                case R.drawable.ad_vol:
                {
                    View view = AbsoluteLayout.inflate(mContext, R.layout.ad_vol_device, null);
                    layout_bg.addView(view, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            AbsoluteLayout.LayoutParams.WRAP_CONTENT, Integer.parseInt(addButtonsXStringArray[i]),
                            Integer.parseInt(addButtonsYStringArray[i])));
                }
                break;

                case R.drawable.ad_ch:
                {
                    View view = AbsoluteLayout.inflate(mContext, R.layout.ad_ch_device, null);
                    layout_bg.addView(view, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            AbsoluteLayout.LayoutParams.WRAP_CONTENT, Integer.parseInt(addButtonsXStringArray[i]),
                            Integer.parseInt(addButtonsYStringArray[i])));
                }
                break;

                case R.drawable.ad_dvd_navi:
                {
                    View view = AbsoluteLayout.inflate(mContext, R.layout.ad_dvd_navi_device, null);
                    layout_bg.addView(view, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            AbsoluteLayout.LayoutParams.WRAP_CONTENT, Integer.parseInt(addButtonsXStringArray[i]),
                            Integer.parseInt(addButtonsYStringArray[i])));

                    // The DVD play button's look follows the stored play state:
                    // remote_dvd_play_select when isPlayDVD is false, remote_pause_select
                    // otherwise.
                    Button dvd_play_pause = (Button)view.findViewById(R.id.remote_play);

                    if (mConfig.isPlayDVD() == false) {
                        dvd_play_pause.setBackgroundResource(R.drawable.remote_dvd_play_select);

                    } else {
                        dvd_play_pause.setBackgroundResource(R.drawable.remote_pause_select);
                    }

                }
                break;
                // Single-button items were placed in the first pass.
                default:
                    break;
            }
        }

    }
    // TV, SetTopBox Channel et al. Handler.
    class ChannelHandler implements View.OnClickListener {
        /**
         * Maps each fixed-page control id to a TV key code and sends it with sendProtocoCode. The
         * device here is always UI.EAR_UI_DEVICE_TV, whereas mOnAddButton derives its device from
         * device_type.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.remote_chup:
                    // Without a manager instance the tap does nothing; each case repeats this
                    // check.
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(
                                UI.EAR_UI_DEVICE_TV,
                                UI.EAR_DCODE_TV_CHUP);
                    }
                    break;

                case R.id.remote_chdown:
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(
                                UI.EAR_UI_DEVICE_TV,
                                UI.EAR_DCODE_TV_CHDOWN);
                    }
                    break;

                case R.id.remote_volup:
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(
                                UI.EAR_UI_DEVICE_TV,
                                UI.EAR_DCODE_TV_VOLUP);
                    }
                    break;

                case R.id.remote_voldown:
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(
                                UI.EAR_UI_DEVICE_TV,
                                UI.EAR_DCODE_TV_VOLDOWN);
                    }
                    break;

                case R.id.remote_mute:
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(
                                UI.EAR_UI_DEVICE_TV,
                                UI.EAR_DCODE_TV_MUTE);
                    }
                    break;

                case R.id.remote_power:
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(
                                UI.EAR_UI_DEVICE_TV,
                                UI.EAR_DCODE_TV_POWER);
                    }
                    break;

                case R.id.remote_menu:
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(
                                UI.EAR_UI_DEVICE_TV,
                                UI.EAR_DCODE_TV_MENU);
                    }
                    break;
                case R.id.remote_info:
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(
                                UI.EAR_UI_DEVICE_TV,
                                UI.EAR_DCODE_TV_INFO);
                    }
                    break;
                case R.id.remote_exit:
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(
                                UI.EAR_UI_DEVICE_TV,
                                UI.EAR_DCODE_TV_EXIT);
                    }
                    break;
                case R.id.remote_fav:
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(
                                UI.EAR_UI_DEVICE_TV,
                                UI.EAR_DCODE_TV_FAV);
                    }
                    break;
                case R.id.remote_avinput:
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(
                                UI.EAR_UI_DEVICE_TV,
                                UI.EAR_DCODE_TV_AVINPUT);
                    }
                    break;
                case R.id.remote_sleep:
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(
                                UI.EAR_UI_DEVICE_TV,
                                UI.EAR_DCODE_TV_SLEEP);
                    }
                    break;
                case R.id.remote_pip:
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(
                                UI.EAR_UI_DEVICE_TV,
                                UI.EAR_DCODE_TV_PIP);
                    }
                    break;
                // Ids with no case are ignored.
                default:
                    break;
            }
        }

    }
    // TV Key Pad listener
    class KeyHandler implements View.OnClickListener {

        /**
         * Logs each keypad tap and then sends the digit, plus 100 or last-channel code for the TV.
         * The order of the cases does not matter, because control leaves the switch after
         * whichever case matches.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_num_1: {
                    Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[TVKeyActivity.mOnButton] num 1 click");
                    if ((I.R.getRemoconManagerInstance() != null) ) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_KEY1);
                    }
                    break;
                }
                case R.id.btn_num_2:{
                    Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[TVKeyActivity.mOnButton] num 2 click");
                    if ( (I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_KEY2);
                    }
                    break;
                }
                case R.id.btn_num_3:{
                    Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[TVKeyActivity.mOnButton] num 3 click");
                    if ( (I.R.getRemoconManagerInstance() != null) ) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_KEY3);
                    }
                    break;
                }
                case R.id.btn_num_4:{
                    Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[TVKeyActivity.mOnButton] num 4 click");
                    if ( (I.R.getRemoconManagerInstance() != null) ) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_KEY4);
                    }
                    break;
                }
                case R.id.btn_num_5:{
                    Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[TVKeyActivity.mOnButton] num 5 click");
                    if ( (I.R.getRemoconManagerInstance() != null) ) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_KEY5);
                    }
                    break;
                }
                case R.id.btn_num_6:{
                    Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[TVKeyActivity.mOnButton] num 6 click");
                    if ( (I.R.getRemoconManagerInstance() != null) ) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_KEY6);
                    }
                    break;
                }
                case R.id.btn_num_7:{
                    Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[TVKeyActivity.mOnButton] num 7 click");
                    if ( (I.R.getRemoconManagerInstance() != null) ) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_KEY7);
                    }
                    break;
                }
                case R.id.btn_num_8:{
                    Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[TVKeyActivity.mOnButton] num 8 click");
                    if ( (I.R.getRemoconManagerInstance() != null) ) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_KEY8);
                    }
                    break;
                }
                case R.id.btn_num_9:{
                    Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[TVKeyActivity.mOnButton] num 9 click");
                    if ( (I.R.getRemoconManagerInstance() != null) ) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_KEY9);
                    }
                    break;
                }
                case R.id.btn_plus_100:{
                    Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[TVKeyActivity.mOnButton] num +100 click");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_KEY100);
                    }
                    break;
                }
                case R.id.btn_num_0:{
                    Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[TVKeyActivity.mOnButton] num 0 click");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_KEY0);
                    }
                    break;
                }
                // This is the last case, so control leaves the switch after it even without a
                // break.
                case R.id.btn_last_ch:{
                    Log.d("ALTATIX_REMOTE_REMOCON_CH_TABLET", "[TVKeyActivity.mOnButton] Last CH click");
                    if ((I.R.getRemoconManagerInstance() != null)) {
                        I.R.getRemoconManagerInstance().sendProtocoCode(UI.EAR_UI_DEVICE_TV, UI.EAR_DCODE_TV_LASTCH);
                    }
                }
            }
        }

    }
}
