/*
 * Binds each MallListItem to a mall_list_layout cell: an image loaded by Glide, a title, a
 * struck-through list price in moneyTV, and a second price line in integralTV. The form of that
 * second line depends on the item's payType. The noMore flag toggles a footer text on the cell.
 */
package com.obbeLio.AndroidApp.adapters.MallAdapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.CellItem.MallItem.MallListItem;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.utils.StrUtils;

import java.util.List;

public class MallListAdapter extends BaseQuickAdapter<MallListItem, BaseViewHolder> {

    private Context context;

    public MallListAdapter(@Nullable List<MallListItem> data, Context context) {
        super(R.layout.mall_list_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MallListItem item) {
        ImageView goodsImg = helper.getView(R.id.goodsImg);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.loadpic);

        Glide.with(context).load(item.getImageStr()).apply(options.error(R.mipmap.defaulticon)).into(goodsImg);

        helper.setText(R.id.goodTitle, item.getTitleStr());
        // Paint.setFlags replaces the whole flag set, so moneyTV's paint keeps only strike-through
        // and anti-alias.
        TextView moneyTV = helper.getView(R.id.moneyTV);
        // original price is shown struck through
        moneyTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |
                Paint.ANTI_ALIAS_FLAG);

        String moneyStr = item.getMoneyStr();

        // A null, empty or literal "null" price falls back to "0", so moneyTV shows "￥ 0 元" rather
        // than "￥ null 元".
        if(moneyStr == null || moneyStr.equals("") || moneyStr.equals("null") || moneyStr.equals("0")){
            moneyStr = "0";
        }
        helper.setText(R.id.moneyTV, "￥ " + moneyStr + " 元");


        // payType must be non-null. For "1" (points), integralTV shows a non-empty value other
        // than "0" and is cleared otherwise. For a payType outside "1" to "3", integralTV is left
        // as it was.
        if(item.getPayType().equals("1")){

            String integral = item.getIntegralStr();

            // The test re-reads getIntegralStr(), while integral holds the same value for display;
            // 50 shows as "50 积分".
            if(!(item.getIntegralStr() == null || item.getIntegralStr().equals("") || item.getIntegralStr().equals("null") || item.getIntegralStr().equals("0"))){
                helper.setText(R.id.integralTV, integral + " 积分");
            }else {
                helper.setText(R.id.integralTV, "");
            }



        }else if(item.getPayType().equals("2")){
            String nowPriceStr = item.getNowPrice();
            // payType "2" shows the current price in integralTV, with the same fallback to "0" as
            // the list price.
            if(nowPriceStr == null || nowPriceStr.equals("") || nowPriceStr.equals("null") || nowPriceStr.equals("0")){
                nowPriceStr = "0";
            }
            helper.setText(R.id.integralTV, "￥ " + nowPriceStr + " 元");

        }else if(item.getPayType().equals("3")){
            String nowPriceStr = item.getNowPrice();
            String integral = item.getIntegralStr();
            // StrUtils.isEmpty decides the fallback here. With a price of 5 and 10 points, the
            // line reads "￥ 5 元10 积分", with no space before the points.
            if(StrUtils.isEmpty(nowPriceStr)){
                nowPriceStr = "0";
            }
            if(StrUtils.isEmpty(integral)){
                integral = "0";
            }

            helper.setText(R.id.integralTV, "￥ " + nowPriceStr + " 元" + integral + " 积分");
        }


        // setGone's second argument means visible, so noMore true shows noMoreTV and false removes
        // it.
        if (item.getNoMore()){
            helper.setGone(R.id.noMoreTV, true);

        }else {
            helper.setGone(R.id.noMoreTV, false);

        }


    }
}
