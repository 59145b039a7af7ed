/*
 * Binds each CourseBean to an adapter_course row showing the title, the formatted video length and
 * a play-state label. It also registers a click hook on the play button, which the host screen
 * handles through the adapter's child-click listener.
 */
package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Bean.CourseBean;
import com.obbeLio.AndroidApp.utils.DateUtils;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    private Context context;

    public CourseAdapter(@Nullable List<CourseBean> data, Context base) {
        super(R.layout.adapter_course, data);
        context = base;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {

        ImageView checkImageView = helper.getView(R.id.img_checkImageView);
        // The check icon is set to the same drawable on every bind, whatever the item, so a
        // recycled row never keeps an icon from an earlier item.
        Drawable d = context.getResources().getDrawable(R.drawable.icon_check_1);
        checkImageView.setImageDrawable(d);

        //标题
        String titleString = item.getTitle();
        helper.setText(R.id.tv_title, StringUtils.isEmpty(titleString) ? "" : item.getTitle());

        //视频时长
        String videoLenth = DateUtils.timeParse(Long.valueOf(item.getLength()));
        helper.setText(R.id.tv_videoLenth, "视频时长：" + (StringUtils.isEmpty(videoLenth) ? "--" : videoLenth));

        //播放状态
        int playState = item.getLearnState();
        String playStateStr = "";
        // States 0 to 3 each map to a fixed label, and any other value, such as -1 or 4, shows --.
        if (playState == 0) {
            playStateStr = "未观看";
        } else if (playState == 1) {
            playStateStr = "正在观看";
        } else if (playState == 2) {
            playStateStr = "已观看";
        } else if (playState == 3) {
            playStateStr = "已要求重新培训重新";
        } else {
            playStateStr = "--";
        }
        helper.setText(R.id.tv_playState, "播放状态：" + playStateStr);
        helper.addOnClickListener(R.id.tv_playVideo);

    }
}
