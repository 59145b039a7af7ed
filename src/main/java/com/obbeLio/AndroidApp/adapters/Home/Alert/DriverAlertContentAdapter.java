/*
 * Formats one alert line per Map, chosen by its "type" key. Types "1", "2" and "3" turn a signed
 * "days" count into an overdue or days-remaining sentence. Type "4" compares a target mileage in
 * "promptContent" with the mileage saved in preferences under "Mileage". Besides setting titleTV,
 * convert writes a "title" into the map for these types, and a "content" for overdue day counts,
 * so the bound list itself changes as rows are displayed.
 */
package com.obbeLio.AndroidApp.adapters.Home.Alert;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import java.util.List;
import java.util.Map;

public class DriverAlertContentAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    private Context context = null;
    public DriverAlertContentAdapter(@Nullable List<Map<String, Object>> data, Context context) {
        super(R.layout.adapter_driver_content, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        // String.valueOf turns a missing key into the text "null", so an absent type matches no
        // branch and nothing is written to titleTV.
        String type = String.valueOf(item.get("type"));
        if (type.equals("1")) {
            item.put("title","到期通知");
            String days = String.valueOf(item.get("days"));
            Integer dayInt = 0;
            // A missing "days" entry arrives as the text "null" and leaves dayInt at 0, which
            // shows as zero days remaining. Text that is not a number throws
            // NumberFormatException.
            if (days != null&&!days.equals("null")) {
                dayInt =  Integer.parseInt(String.valueOf(item.get("days")));
            }
            String name = String.valueOf(item.get("item"));
            // For example, days "-3" gives an overdue sentence for 3 days that is also stored as
            // "content", while "5" gives a remaining sentence for 5 days that is not stored.
            if(dayInt < 0){
                dayInt = Math.abs(dayInt);
                String content = name+"已超期"+dayInt+"天";
                item.put("content",content);
                helper.setText(R.id.titleTV, content);
            }else {
                helper.setText(R.id.titleTV, name+"距到期时间还有" + dayInt + "天");
            }

        } else if (type.equals("2")) {
            item.put("title","保险信息");
            String days = String.valueOf(item.get("days"));
            Integer dayInt = 0;
            if (days != null&&!days.equals("null")) {
                dayInt =  Integer.parseInt(String.valueOf(item.get("days")));
            }
            String name = String.valueOf(item.get("item"));
            if(dayInt < 0){
                dayInt = Math.abs(dayInt);
                String content = name+"已超期"+dayInt+"天";
                item.put("content",content);
                helper.setText(R.id.titleTV, content);
            }else {
                helper.setText(R.id.titleTV, name+"距到期时间还有" + dayInt + "天");
            }

        } else if (type.equals("3")) {
            item.put("title","贷款信息");
            String days = String.valueOf(item.get("days"));
            Integer dayInt = 0;
            if (days != null&&!days.equals("null")) {
                dayInt =  Integer.parseInt(String.valueOf(item.get("days")));
            }
            String name = String.valueOf(item.get("item"));
            if(dayInt < 0){
                dayInt = Math.abs(dayInt);
                String content = name+"已超期"+dayInt+"天";
                item.put("content",content);
                helper.setText(R.id.titleTV, content);
            }else {
                helper.setText(R.id.titleTV, name+"距到期时间还有" + dayInt + "天");
            }

        }else  if (type.equals("4")) {
            item.put("title","里程数提醒");
            new PreferenceUtils();
            // The saved mileage defaults to "0" when nothing is stored, and both it and
            // promptContent must be integer strings.
            String mileage =PreferenceUtils.getPrefString(context,"Mileage","0");
            String mileageDBStr = String.valueOf(item.get("promptContent"));
            String name = String.valueOf(item.get("item"));
            Integer diffStr =Integer.parseInt(mileageDBStr)-Integer.parseInt(mileage);
            String content = "";
            // With a target of 20000, a saved 17000 gives 3000 km left and a saved 21000 gives
            // 1000 km overdue. A saved 10000 leaves a gap above 5000, so content stays empty and
            // the row shows blank text.
            if(diffStr >=0&&diffStr <=5000){
                content = name+"距到期还有"+diffStr+"km";
            }else  if(diffStr <0){
                content = name+"已超期"+Math.abs(diffStr)+"km";
            }

            helper.setText(R.id.titleTV, content);
        }


    }


}
