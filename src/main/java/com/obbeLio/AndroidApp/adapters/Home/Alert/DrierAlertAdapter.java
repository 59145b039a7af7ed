/*
 * Renders grouped alerts, where each row is a Map holding a "title" and a "data" list. Each row
 * hosts its own RecyclerView, which a fresh DriverAlertContentAdapter fills from that group's
 * list. The Context given here is passed on to every inner adapter, which needs it to read saved
 * preferences for mileage alerts.
 */
package com.obbeLio.AndroidApp.adapters.Home.Alert;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;

import java.util.List;
import java.util.Map;

public class DrierAlertAdapter extends BaseQuickAdapter<Map<String,Object>, BaseViewHolder> {
    private Context context = null;

    public DrierAlertAdapter(@Nullable List<Map<String, Object>> data, Context context) {
        super(R.layout.adapter_drivertitle, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.titleTV, String.valueOf(item.get("title")));
        RecyclerView contentRecyclerView = helper.getView(R.id.contentRV);
        // The "data" value is cast without a check, so anything that is not a List fails here with
        // ClassCastException.
        List<Map<String,Object>> list =(List<Map<String, Object>>) item.get("data");
        // Building a new inner adapter on every bind means a recycled row never shows the previous
        // group's items.
        DriverAlertContentAdapter adapter=new DriverAlertContentAdapter(list,context);
        contentRecyclerView.setAdapter(adapter);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setNewData(list);

    }


}
