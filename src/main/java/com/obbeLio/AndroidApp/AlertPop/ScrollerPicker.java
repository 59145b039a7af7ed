package com.obbeLio.AndroidApp.AlertPop;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.obbeLio.AndroidApp.R;

import java.util.List;

public class ScrollerPicker {
    public interface OnBtnClickListener {
        void success(int indexRow, String indexData);
    }

    /**
     * Typed as ListPop's listener, not this class's own OnBtnClickListener. Static, so it is
     * shared by every picker; cleared when the picker is dismissed.
     */
    private static ListPop.OnBtnClickListener onBtnClickListener;

    public void setOnBtnListener(ListPop.OnBtnClickListener onBtnListener) {
        this.onBtnClickListener = onBtnListener;
    }

    /**
     * pos is the row shown at start. A pos outside optionsItems leaves indexData null until the
     * wheel moves.
     */
    public static void ScrollerPicker(Context mContext, List<String> optionsItems, int pos) {
        View vPopWindow = LayoutInflater.from(mContext).inflate(R.layout.layout_wheelpicker, null, false);

        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(vPopWindow).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.picker_view_slide_anim);

        final WheelView wheelview = (WheelView) vPopWindow.findViewById(R.id.wheelview);
        TextView cancel = (TextView) vPopWindow.findViewById(R.id.cancel);
        TextView ok = (TextView) vPopWindow.findViewById(R.id.ok);

        // Scrolling stops at both ends of the list instead of wrapping around.
        wheelview.setCyclic(false);
        wheelview.setCurrentItem(pos);
        wheelview.setMinimumHeight(50);
        wheelview.setTextColorCenter(mContext.getResources().getColor(R.color.main_color));
        wheelview.setTextColorOut(mContext.getResources().getColor(R.color.gray_color_new));


        wheelview.setAdapter(new ArrayWheelAdapter(optionsItems));

        // start from the initially shown item so confirming without scrolling returns it
        indexRow = pos;
        indexData = (optionsItems != null && pos >= 0 && pos < optionsItems.size()) ? optionsItems.get(pos) : null;

        wheelview.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // index comes from the wheel's adapter, so it stays within optionsItems.
                indexData = optionsItems.get(index);
                indexRow = index;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the initial row if the user never scrolled.
                onBtnClickListener.success(indexRow, indexData);
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onBtnClickListener = null;
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Static state, reset on each ScrollerPicker call. Two pickers open at once would overwrite
     * each other's selection.
     */
    private static int indexRow;
    private static String indexData;
}
