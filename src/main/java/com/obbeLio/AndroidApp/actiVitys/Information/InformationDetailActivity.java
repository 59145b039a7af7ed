package com.obbeLio.AndroidApp.actiVitys.Information;

import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Home.Information.InformationDetail;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.Map;

/**
 * The news article that NewsFragment opens with the article id in the "ID" extra. It is the
 * existing InformationDetail screen (title "资讯详情", back button) with the article loaded:
 * informationInfo replies with "information" {informationTitle, releaseTime, informationContent,
 * informationImg (comma list)}.
 */
public class InformationDetailActivity extends InformationDetail {

    private TextView titleTV, timeTV, contentTV;
    private LinearLayout imgLY;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_information_article;
    }

    @Override
    protected void initView() {
        titleTV = (TextView) findViewById(R.id.titleTV);
        timeTV = (TextView) findViewById(R.id.timeTV);
        contentTV = (TextView) findViewById(R.id.contentTV);
        imgLY = (LinearLayout) findViewById(R.id.imgLY);
        parkPresent = new ParkPresent(this, this);
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        parkPresent.informationInfo(this, getIntent().getStringExtra("ID"));
    }

    @Override
    public void setViewContent(Message msg) {
        WeiboDialogUtils.closeDialog(loadDialog);
        if (msg.what == 0) {
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            titleTV.setText(text(map.get("informationTitle")));
            timeTV.setText(text(map.get("releaseTime")));
            contentTV.setText(text(map.get("informationContent")));
            imgLY.removeAllViews();
            for (String url : text(map.get("informationImg")).split(",")) {
                if (url.trim().isEmpty()) {
                    continue;
                }
                ImageView imageView = new ImageView(this);
                imageView.setAdjustViewBounds(true);
                imgLY.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                Glide.with(this).load(url.trim()).apply(new RequestOptions().placeholder(R.mipmap.loadpic)).into(imageView);
            }
        } else if (msg.what == -1) {
            ToastUtils.show(msg.obj);
        }
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
