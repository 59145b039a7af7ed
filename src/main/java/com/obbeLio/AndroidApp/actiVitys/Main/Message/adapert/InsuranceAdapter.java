/*
 * Binds insurance rows, each with a label, a date and a company name typed into an editable field.
 * Every bind attaches a TextSwitcher to that field. The TextSwitcher reports each change, with the
 * row's position, to the hosting context through SaveEditListener, so the host rather than this
 * adapter keeps the text.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.Message.adapert;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;

import java.util.List;
import java.util.Map;

public class InsuranceAdapter extends BaseQuickAdapter<Map<String,String>,BaseViewHolder> {

    /**
     * Holds the field of the most recently bound row; convert reassigns it before each use.
     */
    private TextView bottomET;

    public InsuranceAdapter(@Nullable List<Map<String, String>> data) {
        super(R.layout.adapter_insurance,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // Rows are not recycled, so each row keeps its own field and its own watchers.
        helper.setIsRecyclable(false);
        TextView rightText=helper.getView((R.id.rightTitle));
         bottomET=helper.getView((R.id.bottomET));
        TextView danwei=helper.getView(R.id.danwei);
        danwei.setVisibility(View.GONE);
        bottomET.setInputType(InputType.TYPE_CLASS_TEXT);
        // A date stored as "" and a date stored as the text "null" both count as unset.
        if (item.get("right").equals("")||item.get("right").equals("null")){
            rightText.setHint("请选择日期");
        }else {
            helper.setText(R.id.rightTitle,item.get("right"));
        }

        if (item.get("name").equals("")){
            bottomET.setHint("投保公司名称");
        }else {
            helper.setText(R.id.bottomET, item.get("name"));
        }
        helper.setText(R.id.leftTitle, item.get("left"));
        // Taps on the date reach the host through the adapter's item-child click listener.
        helper.addOnClickListener(R.id.rightTitle);

        // The watcher is attached after the field is filled, so this bind's fill is not reported
        // through it.
        bottomET.addTextChangedListener(new TextSwitcher(helper));
        bottomET.setTag(helper.getPosition());
    }


    class TextSwitcher implements TextWatcher {
        //需要保存的输入文本项
        private BaseViewHolder mHolder;

        public TextSwitcher(BaseViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The context the adapter was created from must implement SaveEditListener, or this
            // cast throws ClassCastException on the first edit; the position is read when the edit
            // happens, not at bind time.
            SaveEditListener context = (SaveEditListener) mContext;
            if (s != null) {
                context.SaveEdit(mHolder.getPosition(), s.toString());
            }
        }
    }


    public interface SaveEditListener {
        void SaveEdit(int position, String eidt);
    }



}
