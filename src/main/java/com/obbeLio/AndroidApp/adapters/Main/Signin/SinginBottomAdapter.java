/*
 * Binds each SinginItem to a layout_singinbottomrv row, showing its title and current number and
 * toggling the divider line.
 */
package com.obbeLio.AndroidApp.adapters.Main.Signin;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.adapters.Main.Item.Signin.SinginItem;

import java.util.List;

public class SinginBottomAdapter extends BaseQuickAdapter<SinginItem, BaseViewHolder> {
    private Context context;

    public SinginBottomAdapter(@Nullable List<SinginItem> data, Context context) {
        super(R.layout.layout_singinbottomrv,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SinginItem item) {
        helper.setText(R.id.leftTV,item.getLeftTitle());
        helper.setText(R.id.centerTV,item.getCurrNum());
        // setGone's second argument is the visible flag, so hiddLine true removes the line from
        // layout and false shows it. A null hiddLine throws when unboxed.
        if(item.getHiddLine()){
            helper.setGone(R.id.lineView,false);
        }else{
            helper.setGone(R.id.lineView,true);
        }
    }
}
