/*
 * Binds each SinginItem to a layout_singintoprv cell. The cell shows the number, a day label whose
 * color depends on that label, and a background image picked by the signed-in flag.
 */
package com.obbeLio.AndroidApp.adapters.Main.Signin;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.adapters.Main.Item.Signin.SinginItem;

import java.util.List;

public class SinginTopAdapter extends BaseQuickAdapter<SinginItem, BaseViewHolder> {

    private Context context;

    public SinginTopAdapter(@Nullable List<SinginItem> data, Context context) {
        super(R.layout.layout_singintoprv,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SinginItem item) {
        RelativeLayout bgRL = helper.getView(R.id.bgRL);
        ImageView showImg = helper.getView(R.id.showImg);
        TextView numTV = helper.getView(R.id.numTV);
        helper.setText(R.id.numTV,item.getNum());
        // bottomDays must be non-null. Only the exact text "今天" gets main_color_new and every
        // other label gets gray; the color is set on every bind, so recycled cells reset.
        if(item.getBottomDays().equals("今天")){
            helper.setTextColor(R.id.bottom_days,context.getResources().getColor(R.color.main_color_new));
        }else{
            helper.setTextColor(R.id.bottom_days,context.getResources().getColor(R.color.gray_color_new));
        }
        helper.setText(R.id.bottom_days,item.getBottomDays());
        // getSingin() must be non-null. It only swaps the background between singin_succ and
        // singin_not, because the number text is white in both branches.
        if(item.getSingin()){
            bgRL.setBackground(context.getResources().getDrawable(R.mipmap.singin_succ));
            helper.setTextColor(R.id.numTV,context.getResources().getColor(R.color.white_color));

        }else{
            bgRL.setBackground(context.getResources().getDrawable(R.mipmap.singin_not));
            helper.setTextColor(R.id.numTV,context.getResources().getColor(R.color.white_color));
        }
    }
}
