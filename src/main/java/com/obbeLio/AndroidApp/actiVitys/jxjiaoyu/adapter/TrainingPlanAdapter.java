/*
 * Binds each TrainingPlanBean to an adapter_trainingplanlist row with a Glide-loaded picture, the
 * title and one status line. The status line depends on two fields: whether the plan is bought,
 * and, only when it is, the course progress code.
 */
package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Bean.TrainingPlanBean;

import java.util.List;

public class TrainingPlanAdapter extends BaseQuickAdapter<TrainingPlanBean, BaseViewHolder> {

    private Context context;

    public TrainingPlanAdapter(@Nullable List<TrainingPlanBean> data, Context base) {
        super(R.layout.adapter_trainingplanlist, data);
        context = base;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainingPlanBean item) {
        ImageView imgView = helper.getView(R.id.img_trainImg);

        // loadpic is the placeholder during loading, and defaulticon is the picture shown on
        // failure.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.loadpic);
        Glide.with(context).load(StringUtils.isEmpty(String.valueOf(item.getImg())) ? "" : String.valueOf(item.getImg())).
                apply(options.error(R.mipmap.defaulticon)).into(imgView);

        String title = item.getTitle();
        helper.setText(R.id.tv_title, StringUtils.isEmpty(title) ? "" : title);

        Boolean isBuy = item.getBuy();
        // A null Boolean counts as not bought, and testing for null first also keeps the negation
        // from unboxing null.
        if (isBuy == null || !isBuy) {
            helper.setText(R.id.tv_state, "状态：未购买");
        } else {
            int courseState = item.getCourseState();
            String courseStateString = "";
            // Codes 0 to 4 map to progress labels, and any other code leaves the label empty, so
            // the row reads only the progress prefix; for example, code 7 gives 进度： alone.
            if (courseState == 0) {
                courseStateString = "未购买";
            } else if (courseState == 1) {
                courseStateString = "继续学习视频";
            } else if (courseState == 2) {
                courseStateString = "等待考试";
            } else if (courseState == 3) {
                courseStateString = "考试通过";
            } else if (courseState == 4) {
                courseStateString = "考试未通过";
            }
            helper.setText(R.id.tv_state, "进度：" + courseStateString);
        }
    }
}
