// Replacement for PromptLibrary (me.leefeng.promptlibrary), which no registry serves: one
// prompt over an activity at a time, either a loading message or a warning with buttons; the
// given animations play on the prompt as it shows.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;

public class PromptDialog {
    private final Activity activity;
    private AlertDialog dialog;
    private Animation inAnim;
    private Animation outAnim;
    private long viewAnimDuration = 300;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void setInAnim(Animation inAnim) {
        this.inAnim = inAnim;
    }

    public void setOutAnim(Animation outAnim) {
        this.outAnim = outAnim;
    }

    public void setViewAnimDuration(long duration) {
        this.viewAnimDuration = duration;
    }

    public void showLoading(String text) {
        show(new AlertDialog.Builder(activity).setMessage(text).setCancelable(false));
    }

    public void showWarnAlert(String text, PromptButton... buttons) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(text).setCancelable(false);
        if (buttons.length > 0) {
            builder.setNegativeButton(buttons[0].getText(), (d, w) -> click(buttons[0]));
        }
        if (buttons.length > 1) {
            builder.setPositiveButton(buttons[1].getText(), (d, w) -> click(buttons[1]));
        }
        show(builder);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            View view = dialog.getWindow().getDecorView();
            if (outAnim != null) {
                outAnim.setDuration(viewAnimDuration);
                view.startAnimation(outAnim);
            }
            dialog.dismiss();
        }
        dialog = null;
    }

    private void click(PromptButton button) {
        if (button.getListener() != null) {
            button.getListener().onClick(button);
        }
    }

    private void show(AlertDialog.Builder builder) {
        dismiss();
        if (activity.isFinishing()) {
            return;
        }
        dialog = builder.show();
        if (inAnim != null) {
            inAnim.setDuration(viewAnimDuration);
            dialog.getWindow().getDecorView().startAnimation(inAnim);
        }
    }
}
