/*
 * Connects LimitActivity's annotated view fields and its onClick handler to the views in a layout,
 * and can undo that. The constructor looks up each view by ID and assigns it to the matching
 * field. It puts debounced click listeners on the back and submit views, and both forward to
 * target.onClick. unbind clears the same fields and listeners and can run only once.
 */
package com.obbeLio.AndroidApp.actiVitys.Loan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbeLio.AndroidApp.R;

public class LimitActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value is how a second unbind is detected.
   */
  private LimitActivity target;

  /**
   * Kept so unbind can remove the listeners even after the target's fields are cleared.
   */
  private View bacBtnView;
  private View submitBtnView;

  @UiThread
  public LimitActivity_ViewBinding(LimitActivity target) {
    // Without an explicit root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LimitActivity_ViewBinding(LimitActivity target, View source) {
    this.target = target;

    View view;
    // The "Required" lookups are the strict variants: a missing ID or a view of the wrong type
    // raises an error, and the quoted text names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txtLeft, "field 'txtLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bacBtn, "field 'bacBtn' and method 'onClick'");
    target.bacBtn = Utils.castView(view, R.id.bacBtn, "field 'bacBtn'", LinearLayout.class);
    bacBtnView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRight'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.msgTV = Utils.findRequiredViewAsType(source, R.id.msgTV, "field 'msgTV'", TextView.class);
    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.moneyTV, "field 'moneyTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    target.timeBG = Utils.findRequiredViewAsType(source, R.id.timeBG, "field 'timeBG'", LinearLayout.class);
    target.noPass = Utils.findRequiredViewAsType(source, R.id.noPass, "field 'noPass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitActivity target = this.target;
    // A second unbind finds target already null and throws, rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.backImg = null;
    target.txtLeft = null;
    target.bacBtn = null;
    target.txtRight = null;
    target.titleTV = null;
    target.msgTV = null;
    target.moneyTV = null;
    target.timeTV = null;
    target.timeBG = null;
    target.noPass = null;
    target.submitBtn = null;

    // The listeners are removed as well, so these views no longer call onClick on the released
    // activity.
    bacBtnView.setOnClickListener(null);
    bacBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
