/*
 * Binds each MyOrderItem to one layout_myorder row. The texts come straight from the item, while
 * the deadline, state color, paid label and price line are chosen from string codes. Every branch
 * writes its view, so a recycled row never keeps a previous item's text or color. The image is
 * loaded with Glide using the stored context.
 */
package com.obbeLio.AndroidApp.adapters.Main.Order;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.adapters.Main.Item.Order.MyOrderItem;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderItem, BaseViewHolder> {

    private Context context;

    public MyOrderAdapter(@Nullable List<MyOrderItem> data, Context context) {
        super(R.layout.layout_myorder,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderItem item) {
        ImageView iconImg = helper.getView(R.id.iconImg);
        TextView rightTV = helper.getView(R.id.rightTV);
        helper.setText(R.id.timeTV,item.getTimeStr());
        helper.setText(R.id.stateTV,item.getStateStr());
        helper.setText(R.id.contentTV,item.getContentStr());

        // A null, empty or literal "null" end time shows the dash placeholder instead of a date.
        if(item.getEndTime() == null || item.getEndTime().equals("") || item.getEndTime().equals("null")){
            helper.setText(R.id.endTime, "兑换截止时间：----");
        }else{
            helper.setText(R.id.endTime,"兑换截止时间："+item.getEndTime());
        }
        // stateStr must be non-null. Only exact matches change the color; anything else falls to
        // the default text color.
        if(item.getStateStr().equals("待领取") || item.getStateStr().equals("下单成功，待付款")){
            helper.setTextColor(R.id.stateTV,context.getResources().getColor(R.color.red_color_new));
        }else if(item.getStateStr().equals("已领取")){
            helper.setTextColor(R.id.stateTV,context.getResources().getColor(R.color.cyan_color_new));
        }else{
            helper.setTextColor(R.id.stateTV,context.getResources().getColor(R.color.text_color_new));
        }

        if(item.getIsPay().equals("1")){
            helper.setText(R.id.isPay,"已支付");
        }else{
            helper.setText(R.id.isPay,"待支付");
        }

        // payType must be non-null. For payType "3", allMoney "5" and allPoint "100", the else
        // branch shows "5现金 100积分".
        if(item.getPayType().equals("1")){
            rightTV.setText(item.getAllPoint()+"积分");

        }else if(item.getPayType().equals("2")){
            rightTV.setText(item.getAllMoney()+"现金");

        }else{
            rightTV.setText(item.getAllMoney()+"现金 "+item.getAllPoint()+"积分");

        }

        RequestOptions options = new RequestOptions().placeholder(R.mipmap.loadpic);

        // loadpic shows while the image loads, and defaulticon replaces a failed or missing image.
        Glide.with(context).load(item.getImgStr()).apply(options.error(R.mipmap.defaulticon)).into(iconImg);
    }
}
