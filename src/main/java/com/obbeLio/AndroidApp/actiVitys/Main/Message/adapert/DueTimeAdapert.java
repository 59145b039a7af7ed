/*
 * Binds each reminder row map: "left" is the title, "right" is a chosen date or empty, and
 * "bottom" is a note shown only on rows titled 欠款. The note field gets a single TextWatcher per
 * view. That watcher writes each edit into whichever row map is currently stored as the field's
 * tag, so typed text stays with its row across rebinding.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.Message.adapert;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbeLio.AndroidApp.R;

import java.util.List;
import java.util.Map;

/**
 * 到期提醒的
 */
public class DueTimeAdapert extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public DueTimeAdapert(@Nullable List<Map<String, String>> data) {
        super(R.layout.adapter_remiderlist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        TextView rightText = helper.getView((R.id.rightTitle));
        LinearLayout bottomLY = helper.getView(R.id.bottomLY);
        TextView bottomLeft = helper.getView(R.id.bottomLeft);
        // INVISIBLE rather than GONE keeps this view's space in the row layout.
        bottomLeft.setVisibility(View.INVISIBLE);
        // Every row must hold non-null "left" and "right" values, because equals is called on them
        // directly.
        if (item.get("left").equals("欠款")) {
            bottomLY.setVisibility(View.VISIBLE);
            // The typed note is kept in the row's map (the field's tag), which the save reads.
            EditText bottomET = helper.getView(R.id.bottomET);
            // The tag is cleared first so the already-attached watcher ignores the setText below;
            // otherwise the new row's note would be written into the map of the row this view
            // showed before.
            bottomET.setTag(null);
            helper.setText(R.id.bottomET,item.get("bottom"));
            bottomET.setTag(item);
            // The keyed tag marks that a watcher is already attached, so rebinding a recycled view
            // does not add a second one.
            if (bottomET.getTag(R.id.bottomET) == null) {
                bottomET.setTag(R.id.bottomET, true);
                bottomET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Map<String, String> row = (Map<String, String>) bottomET.getTag();
                        if (row != null) {
                            row.put("bottom", s.toString());
                        }
                    }
                });
            }
        } else {
            bottomLY.setVisibility(View.GONE);
        }

        if (item.get("right").equals("")) {
            // The text is cleared explicitly so a recycled view does not keep an earlier row's
            // date over the hint.
            rightText.setText("");
            rightText.setHint("请选择日期");
        } else {
            helper.setText(R.id.rightTitle, item.get("right"));
        }

        helper.setText(R.id.leftTitle, item.get("left"));

    }
}
