package com.obbeLio.AndroidApp.Alert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;

import java.util.ArrayList;

/**
 * Shows the "listPic" URLs in a swipeable pager, opening on page "position". Its TViewUpdate
 * callbacks do nothing.
 */
public class EnlargePicActivity extends BaseActivity implements TViewUpdate {
    private LayoutInflater inflate;
    private IndicatorViewPager indicatorViewPager;
    ArrayList<String> listPic;
    Context mContext = null;
    private int position;
    private String type;

    protected void initTitle() {
    }

    protected void initView() {
        mContext = this;
    }

    /**
     * The adapter is attached here, so "listPic" must already be in the intent. getCount() calls
     * size() on it, and a missing list throws. A missing "position" opens page 0.
     */
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        listPic = intent.getStringArrayListExtra("listPic");
        position = intent.getIntExtra("position", 0);
        type = intent.getStringExtra("type");

        ViewPager viewPager = (ViewPager) this.findViewById(R.id.guideViewPager);
        Indicator indicator = (Indicator) this.findViewById(R.id.guideIndicator);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);

        // inflate must be set before setAdapter, because the adapter's view callbacks use it.
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
    }

    protected int getContentViewId() {
        return R.layout.enlarge_pic_activity;
    }

    protected void initListener() {
    }

    private IndicatorViewPager.IndicatorPagerAdapter adapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {

        @Override
        public int getCount() {
            // Each URL is both a tab and a page, so the counts always match.
            return listPic.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.enlarge_pic_item, container, false);
            }
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {

            if (convertView == null) {
                convertView = inflate.inflate(R.layout.enlarge_pic_content, container, false);
            }
            TouchImageView tivPic = (TouchImageView) convertView.findViewById(R.id.tivPic);
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.loadpic);
            // An image is loaded only when no "type" extra was passed. With "0", "1" or any other
            // value the page keeps its bare layout.
            if (type == null) {
                Glide.with(mContext)
                        .load(String.valueOf(listPic.get(position)))
                        .apply(options
                                .error(R.mipmap.defaulticon))
                        .into(tivPic);
            } else {
                if (type.equals("0")) {
                } else if (type.equals("1")) {
                }
            }
            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged instead of
            // reusing them.
            return FragmentPagerAdapter.POSITION_NONE;
        }
    };


    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setViewContent(Message message) {

    }

    @Override
    public void setViewHide(Message message) {

    }

    @Override
    public void setViewShow(Message message) {

    }

    @Override
    public void setViewDataChange(Message message) {

    }

    @Override
    public void viewGoNext(Message message) {

    }

    @Override
    public void viewToBack(Message message) {

    }

    @Override
    public void setToastShow(String value, int type) {

    }
}
