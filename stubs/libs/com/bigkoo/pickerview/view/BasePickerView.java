// Replacement for Android-PickerView's BasePickerView (com.bigkoo.pickerview), which no registry
// serves: the picker's frame, a bar with the cancel button, the title and the confirm button
// above a row of wheels. Built with isDialog(true) it shows in a Dialog (getDialog(), and
// getDialogContainerLayout() is the frame inside the dialog's FrameLayout); otherwise it lies at
// the bottom of the activity's content over a dimmed backdrop that, like the back key, closes it.
// Cancel tells the cancel listener and closes; confirm hands the wheels' choice to the subclass's
// listener and closes. The buttons carry the tags "cancel" and "submit" (View.findViewWithTag).
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    protected final LinearLayout wheelsLayout;
    private final LinearLayout contentContainer;
    private FrameLayout rootView;
    private Dialog mDialog;
    private View clickView;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setClickable(true);

        RelativeLayout bar = new RelativeLayout(context);
        bar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = barText(options.textContentCancel, options.textColorCancel, "cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPickerOptions.cancelListener != null) {
                    mPickerOptions.cancelListener.onClick(v);
                }
                dismiss();
            }
        });
        TextView submit = barText(options.textContentConfirm, options.textColorConfirm, "submit");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        TextView title = barText(options.textContentTitle, options.textColorTitle, "title");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        bar.addView(cancel, barParams(RelativeLayout.ALIGN_PARENT_LEFT));
        bar.addView(title, barParams(RelativeLayout.CENTER_IN_PARENT));
        bar.addView(submit, barParams(RelativeLayout.ALIGN_PARENT_RIGHT));
        contentContainer.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelsLayout.setBackgroundColor(options.bgColorWheel);
        contentContainer.addView(wheelsLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (options.isDialog) {
            FrameLayout dialogView = new FrameLayout(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            params.leftMargin = params.rightMargin = dp(30);
            dialogView.addView(contentContainer, params);
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(dialogView);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.setCancelable(true);
        } else {
            rootView = new FrameLayout(context);
            rootView.setBackgroundColor(0x60000000);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            rootView.setFocusableInTouchMode(true);
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        dismiss();
                        return true;
                    }
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
            rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /**
     * Hands the wheels' choice to the picker's listener.
     */
    protected abstract void returnData();

    /**
     * The view the picker was shown for, passed back to the listener.
     */
    protected View getClickView() {
        return clickView;
    }

    protected WheelView addWheel() {
        WheelView wheel = new WheelView(context);
        wheel.setTextSize(mPickerOptions.textSizeContent);
        wheel.setTextColorCenter(mPickerOptions.textColorCenter);
        wheel.setTextColorOut(mPickerOptions.textColorOut);
        wheel.setDividerColor(mPickerOptions.dividerColor);
        wheel.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public void show() {
        show(null, true);
    }

    public void show(View v, boolean withAnim) {
        clickView = v;
        if (mDialog != null) {
            mDialog.show();
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return;
        }
        if (rootView.getParent() != null) {
            return;
        }
        Activity activity = activityOf(context);
        ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).addView(rootView);
        rootView.requestFocus();
        if (withAnim) {
            Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(300);
            contentContainer.startAnimation(in);
        }
    }

    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : rootView.getParent() != null;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    private TextView barText(String text, int color, String tag) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        view.setTag(tag);
        return view;
    }

    private static RelativeLayout.LayoutParams barParams(int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        return params;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
