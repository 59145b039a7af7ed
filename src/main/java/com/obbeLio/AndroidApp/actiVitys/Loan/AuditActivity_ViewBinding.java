/*
 * Connects AuditActivity's annotated fields and click handler to its layout. The constructor looks
 * up each id in the source view, casts it to the field's type and stores it on the target. For the
 * four clickable views it also installs a debouncing listener that forwards to target.onClick.
 * unbind reverses all of this by nulling the target's fields, detaching those listeners and
 * dropping its own references, and it may be called only once.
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

public class AuditActivity_ViewBinding implements Unbinder {
  private AuditActivity target;

  /**
   * Each clickable view is kept here so that unbind can still remove its listener after the
   * target's fields have been cleared.
   */
  private View bacBtnView;

  private View submitBtnView;

  private View refreshImgView;

  private View bgLinearView;

  @UiThread
  public AuditActivity_ViewBinding(AuditActivity target) {
    // Using the window's decor view as the source means the activity's layout must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditActivity_ViewBinding(final AuditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txtLeft, "field 'txtLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bacBtn, "field 'bacBtn' and method 'onClick'");
    target.bacBtn = Utils.castView(view, R.id.bacBtn, "field 'bacBtn'", LinearLayout.class);
    bacBtnView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshImg, "field 'refreshImg' and method 'onClick'");
    target.refreshImg = Utils.castView(view, R.id.refreshImg, "field 'refreshImg'", ImageView.class);
    refreshImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bgLinear, "field 'bgLinear' and method 'onClick'");
    target.bgLinear = Utils.castView(view, R.id.bgLinear, "field 'bgLinear'", LinearLayout.class);
    bgLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.backImg = null;
    target.txtLeft = null;
    target.bacBtn = null;
    target.txtRight = null;
    target.submitBtn = null;
    target.refreshImg = null;
    target.bgLinear = null;

    // Detaching the listeners releases the anonymous classes that hold a reference to target.
    bacBtnView.setOnClickListener(null);
    bacBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    refreshImgView.setOnClickListener(null);
    refreshImgView = null;
    bgLinearView.setOnClickListener(null);
    bgLinearView = null;
  }
}
