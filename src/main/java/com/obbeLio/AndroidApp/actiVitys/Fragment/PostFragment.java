/*
 * Hosts three post-list pages in a ViewPager tied to a sliding tab strip, with a search box and a
 * button that opens a post-type picker. The trimmed search text goes to whichever child page is
 * current, through setSearchStr. That happens on a search click, on a page change, and on return
 * from the posting screen with result 2 for request 1. The post button first reads a stored mute
 * state and opens the full-screen picker only when that state is "0". Each of the picker's three
 * entries launches PostMessageActivity with a different type extra.
 */
package com.obbeLio.AndroidApp.actiVitys.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Fragment.postFragment.PostFragment_One;
import com.obbeLio.AndroidApp.actiVitys.Fragment.postFragment.PostFragment_Three;
import com.obbeLio.AndroidApp.actiVitys.Fragment.postFragment.PostFragment_Two;
import com.obbeLio.AndroidApp.actiVitys.PostAct.PostMessageActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.ScreenUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the TViewUpdate callbacks below, setViewContent is the only one with a body.
 */
public class PostFragment extends Fragment implements TViewUpdate {
    /**
     * Returns one shared instance kept in a static field until that fragment is destroyed, so
     * every call in between hands back the same fragment.
     */
    public static PostFragment newInstance() {
        // Stays non-null until onDestroy runs on this same instance.
        if (fragment == null) {
            fragment = new PostFragment();
        }
        return fragment;
    }

    private Dialog loadDialog;
    private ParkPresent parkPresent;
    private Context context = null;
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the presenter and context set in onCreateView are replaced with
        // ones bound to the activity at the latest resume.
        parkPresent = new ParkPresent(this, this.getActivity());
        context = getActivity();
    }

    private List<Fragment> list;
    private LinearLayout searchBtn;
    private EditText searchET;
    /**
     * Backing field for newInstance; onDestroy nulls it only when the instance being destroyed is
     * the one stored here.
     */
    private static PostFragment fragment = null;
    private SlidingTabLayout stlMain;
    /**
     * The three child pages are built once with this fragment, not in onCreateView, so a rebuilt
     * view puts the same child instances back into mFragments.
     */
    private PostFragment_One fragment_one = new PostFragment_One();
    private PostFragment_Two fragment_two = new PostFragment_Two();
    private PostFragment_Three fragment_three = new PostFragment_Three();
    private ArrayList<Fragment> mFragments ;
    private String[] mTitles;
    private ViewPager vpMain ;
    private InnerPagerAdapter adapter;
    private ImageView postBtn;

    @Override
    public void setToastShow(String content, int type) {

    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.accountmanagement_fragment, null);
        context = getActivity();
        // Must run before the listener setup and createTabLayout, which dereference the views
        // assigned here.
        findByID(view);
        parkPresent = new ParkPresent(this, this.getActivity());
        createTabLayout();
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchET.clearFocus();
                // The tab index follows the order of mFragments set in createTabLayout: 0, 1 and 2
                // map to the first, second and third page, and any other index does nothing. The
                // cast just reloads the field with the object the list already holds.
                switch (stlMain.getCurrentTab()) {
                    case 0:
                        fragment_one = (PostFragment_One) mFragments.get(0);
                        fragment_one.setSearchStr(searchET.getText().toString().trim());
                        break;
                    case 1:
                        fragment_two = (PostFragment_Two) mFragments.get(1);
                        fragment_two.setSearchStr(searchET.getText().toString().trim());
                        break;
                    case 2:
                        fragment_three = (PostFragment_Three) mFragments.get(2);
                        fragment_three.setSearchStr(searchET.getText().toString().trim());
                        break;

                }
            }
        });
        postBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils preferenceUtils = new PreferenceUtils();
                // Both lookups default to "0", so a missing entry counts as not muted, with zero
                // days.
                String days = preferenceUtils.getPrefString(context, "blackDays", "0");
                String blackState = preferenceUtils.getPrefString(context, "blackState", "0");
                // Any stored state other than "0" blocks posting and shows a toast with the day
                // count appended, e.g. days "7" puts 7 into the message.
                if (blackState.equals("0")) {
                    newPopWindow();
                } else {
                    ToastUtils.show("您因违反平台规定，被禁言" + days + "天，请知晓，如有疑问请联系客服；");
                }

            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one every picker entry in newPopWindow uses. Only result code 2
        // reloads the current tab with the current search text; every other result is ignored.
        if (resultCode == 2 && requestCode == 1) {
            switch (stlMain.getCurrentTab()) {
                case 0:
                    fragment_one = (PostFragment_One) mFragments.get(0);
                    fragment_one.setSearchStr(searchET.getText().toString().trim());
                    break;
                case 1:
                    fragment_two = (PostFragment_Two) mFragments.get(1);
                    fragment_two.setSearchStr(searchET.getText().toString().trim());
                    break;
                case 2:
                    fragment_three = (PostFragment_Three) mFragments.get(2);
                    fragment_three.setSearchStr(searchET.getText().toString().trim());
                    break;
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A different instance being destroyed leaves the shared one in place.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void setViewContent(Message msg) {
        // Closes loadDialog whenever the presenter delivers content.
        WeiboDialogUtils.closeDialog(loadDialog);

    }

    private void findByID(View view) {
        searchBtn = view.findViewById(R.id.searchBtn);
        searchET = view.findViewById(R.id.searchET);
        stlMain = view.findViewById(R.id.stl_main);
        vpMain = view.findViewById(R.id.vp_main);
        postBtn = view.findViewById(R.id.postBtn);
    }

    private void createTabLayout() {
        mFragments = new ArrayList<Fragment>();
        mFragments.clear();
        mFragments.add(fragment_one);
        mFragments.add(fragment_two);
        mFragments.add(fragment_three);
        mTitles = new String[]{"行业交流", "趣味杂谈", "二手交易"};
        // The child fragment manager nests the three pages inside this fragment's lifecycle.
        InnerPagerAdapter mAdapter = new InnerPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        vpMain.setAdapter(mAdapter);
        // A limit of 3 pages on each side exceeds the page count, so all three pages stay attached
        // while the pager exists.
        vpMain.setOffscreenPageLimit(3);
        stlMain.setViewPager(vpMain);
        // Tab 0 starts in the selected size; the other tabs keep the library size until
        // onTabSelect sets them to 14.
        stlMain.getTitleView(0).setTextSize(16);
        // Swiping to a page pushes the current search text into it, so the newly shown list
        // reloads with the same filter that the search button applies.
        vpMain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        fragment_one = (PostFragment_One) mFragments.get(0);
                        fragment_one.setSearchStr(searchET.getText().toString().trim());
                        break;
                    case 1:
                        fragment_two = (PostFragment_Two) mFragments.get(1);
                        fragment_two.setSearchStr(searchET.getText().toString().trim());
                        break;
                    case 2:
                        fragment_three = (PostFragment_Three) mFragments.get(2);
                        fragment_three.setSearchStr(searchET.getText().toString().trim());
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        stlMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The loop is bounded by mFragments.size(), which matches the tab count because
                // the strip is built from the same adapter. For example, selecting tab 2 sets tabs
                // 0 and 1 to 14 and tab 2 to 16.
                for (int i = 0; i < mFragments.size(); i++) {
                    if (i == position){
                        stlMain.getTitleView(position).setTextSize(16);
                    }else{
                        stlMain.getTitleView(i).setTextSize(14);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Builds and shows a full-screen picker with a dimmed backdrop; each entry closes it and
     * starts the posting screen.
     */
    private void newPopWindow() {
        //PopupWindow对象
        final PopupWindow popupWindow;
        //获取自定义布局文件的视图
        View customView = LayoutInflater.from(context).inflate(R.layout.alert_posttype, null);
        LinearLayout ershouche = customView.findViewById(R.id.ershouche);
        LinearLayout quweizatan = customView.findViewById(R.id.quweizatan);
        LinearLayout zpqz = customView.findViewById(R.id.zpqz);
        RelativeLayout rv_bg = customView.findViewById(R.id.bg_RV);
        // mutate() gives this view its own drawable state, so the alpha of 180 out of 255 does not
        // change other users of the same background resource.
        rv_bg.getBackground().mutate().setAlpha(180);
        popupWindow = new PopupWindow(context);
        //设置PopupWindow的视图
        popupWindow.setContentView(customView);
        //设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.clear_bg));
        //设置PopupWindow是否可获得焦点
        popupWindow.setFocusable(true);
        //设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);
        // Screen-sized bounds let the backdrop cover everything, so a tap anywhere outside the
        // three entries lands on rv_bg and dismisses.
        popupWindow.setHeight(ScreenUtils.getScreenHeight(context));
        popupWindow.setWidth(ScreenUtils.getScreenWidth(context));
        popupWindow.setAnimationStyle(-1);
        // Anchored below postBtn.
        popupWindow.showAsDropDown(postBtn);
        rv_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Each entry dismisses the popup before launching, then starts the activity with request
        // code 1 so onActivityResult can match the return. The entries send type "2", "1" and "3"
        // respectively.
        ershouche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(context, PostMessageActivity.class);
                intent.putExtra("type", "2");
                startActivityForResult(intent, 1);
            }
        });
        quweizatan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(context, PostMessageActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 1);
            }
        });
        zpqz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(context, PostMessageActivity.class);
                intent.putExtra("type", "3");
                startActivityForResult(intent, 1);
            }
        });


        //监听消失事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

    }

    /**
     * Serves the prebuilt page list and titles to the ViewPager without ever tearing pages down.
     */
    class InnerPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments = new ArrayList<>();
        private String[] titles;

        public InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            // Stores the caller's list by reference, replacing the empty initializer, so the
            // adapter and mFragments share one list.
            this.fragments = fragments;
            this.titles = titles;
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Because super is not called, FragmentPagerAdapter never detaches a page, so each child's
         * view lives as long as the pager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //不销毁Fragment，保留已创建的页面
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE reports every page as changed whenever the pager rechecks its data,
            // which makes it ask getItem for the pages again.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed by the same position as fragments, so titles must be at least as long as the
            // list; both hold three entries here.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the prebuilt instances instead of creating new fragments, so calls such
            // as setSearchStr reach the same objects the pager shows.
            return fragments.get(position);
        }
    }
}
