/*
 * Wires InputMessageActivity to its layout for Butter Knife. The constructor looks up every
 * @BindView field by id, checks its type, and hooks bacBtn and okBtn to the activity's onClick;
 * unbind undoes both. A view that is missing or of the wrong class makes the lookup throw with the
 * field named in the message. unbind may run only once, because it clears target first and a
 * second call finds it null.
 */
package com.obbeLio.AndroidApp.actiVitys.MyBalance;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbeLio.AndroidApp.R;

public class InputMessageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as released.
   */
  private InputMessageActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own field has been nulled.
   */
  private View bacBtnView;

  private View okBtnView;

  @UiThread
  public InputMessageActivity_ViewBinding(InputMessageActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputMessageActivity_ViewBinding(final InputMessageActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txtLeft, "field 'txtLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bacBtn, "field 'bacBtn' and method 'onClick'");
    target.bacBtn = Utils.castView(view, R.id.bacBtn, "field 'bacBtn'", LinearLayout.class);
    bacBtnView = view;
    // The debouncing listener ignores a click that arrives in the same main-thread frame as one
    // just handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRight'", TextView.class);
    target.blaceTV = Utils.findRequiredViewAsType(source, R.id.blaceTV, "field 'blaceTV'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.acc = Utils.findRequiredViewAsType(source, R.id.acc, "field 'acc'", EditText.class);
    // okBtn is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.okBtn, "field 'okBtn' and method 'onClick'");
    target.okBtn = Utils.castView(view, R.id.okBtn, "field 'okBtn'", TextView.class);
    okBtnView = view;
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
    InputMessageActivity target = this.target;
    // Guards against a second unbind; the activity's view references are nulled after this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.backImg = null;
    target.txtLeft = null;
    target.bacBtn = null;
    target.txtRight = null;
    target.blaceTV = null;
    target.name = null;
    target.acc = null;
    target.okBtn = null;

    // Removing the listeners stops the views from holding the inner classes that reference the
    // activity.
    bacBtnView.setOnClickListener(null);
    bacBtnView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
