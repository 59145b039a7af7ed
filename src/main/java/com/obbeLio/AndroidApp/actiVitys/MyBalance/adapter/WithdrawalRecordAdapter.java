/*
 * Binds withdrawal records to adapter_withdrawalrecord rows. Each row first gets a title built
 * from source and account name, plus the apply time. State then decides the status text and which
 * amount view is used. Pending ("0") puts the amount in moneyTV1 and turns causeLayout off.
 * Success ("1") and rejected ("2") switch both of those the other way, put the amount in moneyTV2,
 * and fill causeTV with the arrival time or the rejection reason.
 */
package com.obbeLio.AndroidApp.actiVitys.MyBalance.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.MyBalance.Item.BlaceItem;

import java.util.List;

public class WithdrawalRecordAdapter extends BaseQuickAdapter<BlaceItem, BaseViewHolder> {

    private Context context;
    public WithdrawalRecordAdapter(@Nullable List<BlaceItem> data, Context context) {
        super(R.layout.adapter_withdrawalrecord, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, BlaceItem item) {
        baseViewHolder.setText(R.id.titleTV,item.getSource()+"("+item.getAccName()+")");
        baseViewHolder.setText(R.id.timeTV,"申请时间:"+item.getApplyTime());
        // Every branch sets both moneyTV1 and causeLayout visibility because rows are reused: a
        // holder that last showed a rejection must drop its cause line when it is rebound to a
        // pending record. A state outside "0" to "2" leaves the status and both amount views
        // untouched.
        if(item.getState().equals("0"))
        {
            baseViewHolder.setText(R.id.stateTV,"待审核");
            // Paired with setVisible(moneyTV1, true): pending passes false here and true there,
            // while the other two states pass the opposite values.
            baseViewHolder.setGone(R.id.causeLayout,false);
            baseViewHolder.setVisible(R.id.moneyTV1,true);
            baseViewHolder.setText(R.id.moneyTV1,item.getTxMoney()+"元");

        }
        else if(item.getState().equals("1"))
        {
            baseViewHolder.setText(R.id.stateTV,"提现成功");
            baseViewHolder.setVisible(R.id.moneyTV1,false);
            baseViewHolder.setGone(R.id.causeLayout,true);
            baseViewHolder.setText(R.id.causeTV,"到账时间:"+item.getInAccTime());
            baseViewHolder.setText(R.id.moneyTV2,item.getTxMoney()+"元");
        }
        else if (item.getState().equals("2"))
        {
            baseViewHolder.setText(R.id.stateTV,"被驳回");
            baseViewHolder.setVisible(R.id.moneyTV1,false);
            baseViewHolder.setGone(R.id.causeLayout,true);
            baseViewHolder.setText(R.id.causeTV,"驳回原因:"+item.getCause());
            baseViewHolder.setText(R.id.moneyTV2,item.getTxMoney()+"元");
        }

    }
}
