package com.obbeLio.AndroidApp.AlertPop;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbeLio.AndroidApp.AlertPop.Adapter.PopAdapter;
import com.obbeLio.AndroidApp.R;

import java.util.List;

//单选用
public class ListPop {

    /**
     * Receives the tapped row's index and its text.
     */
    public interface OnBtnClickListener {
        void success(int position, String content);
    }

    /**
     * Static and shared by all instances. It must be set before a row is tapped,
     * and is cleared when the list is dismissed.
     */
    private static OnBtnClickListener onBtnClickListener;

    public void setOnBtnListener(OnBtnClickListener onBtnListener) {
        this.onBtnClickListener = onBtnListener;
    }

    public static void showAlert(Context context, List<String> dataSource) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.alert_singlechoose, null, false);

        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();

        // Tapping outside or pressing back dismisses the dialog without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_clear_color)));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.picker_view_slide_anim);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        PopAdapter adapter = new PopAdapter(dataSource,context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The list goes to both the constructor and setNewData. Clicks read dataSource directly,
        // so the row position indexes into it.
        adapter.setNewData(dataSource);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onBtnClickListener.success(position,dataSource.get(position));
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
}
