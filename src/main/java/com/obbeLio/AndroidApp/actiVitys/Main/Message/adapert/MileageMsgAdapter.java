/*
 * Binds mileage rows, each made of a label and an editable target mileage taken from "name".
 * Changes to that field are passed, with the holder's current position, to the hosting context's
 * SaveEditListener, which keeps the value.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.Message.adapert;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;

import java.util.List;
import java.util.Map;

public class MileageMsgAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    private TextView bottomET;

    public MileageMsgAdapter(@Nullable List<Map<String, String>> data) {
        super(R.layout.adapter_mileagemsg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // Rows are never recycled, so each row keeps its own field and watchers.
        helper.setIsRecyclable(false);
        helper.setText(R.id.leftTitle, item.get("left"));
        bottomET = helper.getView((R.id.centerED));
        // "name" must be non-null; an empty value shows the example hint instead.
        if (item.get("name").equals("")) {
            bottomET.setHint("到达里程数（如4000）");
        } else {
            helper.setText(R.id.centerED, String.valueOf(item.get("name")));
        }
        // The watcher is attached after the field is filled, so it does not report the initial
        // value.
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
            // The hosting context must implement SaveEditListener, or this cast throws on the
            // first edit.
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
