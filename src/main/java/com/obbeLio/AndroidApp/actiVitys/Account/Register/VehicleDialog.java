package com.obbeLio.AndroidApp.actiVitys.Account.Register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.utils.StrUtils;
import com.obbeLio.AndroidApp.utils.SystemUtil;

import java.util.Locale;

/**
 * 车牌号输入框: the plate is typed (prefilled with cardMum), checked, and handed to ok(); 取消 or
 * tapping outside calls cancel().
 */
public class VehicleDialog extends DialogFragment {

    public String cardMum;//当前车牌号
    private DialogInterface dialogInterface;

    public interface DialogInterface {
        void ok(String plate);

        void cancel();
    }

    public void bindDialogInterface(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    public void show(FragmentManager manager) {
        show(manager, "VehicleDialog");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_vehicle, container, false);
        final EditText plateET = view.findViewById(R.id.plateET);
        TextView cancelBtn = view.findViewById(R.id.cancelBtn);
        TextView okBtn = view.findViewById(R.id.okBtn);
        if (!StrUtils.isEmpty(cardMum)) {
            plateET.setText(cardMum);
            plateET.setSelection(cardMum.length());
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String plate = plateET.getText().toString().trim().toUpperCase(Locale.ROOT);
                if (StrUtils.isEmpty(plate)) {
                    ToastUtils.show("请输入车牌号");
                } else if (!SystemUtil.ischeckCarName(plate)) {
                    ToastUtils.show("车牌号格式不正确");
                } else {
                    dismiss();
                    if (dialogInterface != null) {
                        dialogInterface.ok(plate);
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onCancel(@NonNull android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        if (dialogInterface != null) {
            dialogInterface.cancel();
        }
    }
}
