/*
 * Shows a list of strings in a RecyclerView through BaseQuickAdapter, one row per string, each row
 * inflated from adapter_singchoose with its string placed in titleTV.
 */
package com.obbeLio.AndroidApp.AlertPop.Adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class PopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    public PopAdapter(@Nullable List<String> data, Context context) {
        super(R.layout.adapter_singchoose,data);
        this.context = context;
    }

    /**
     * The base adapter calls this for every row it binds, including recycled ones, so the text is
     * replaced each time.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.titleTV,item);
    }
}
