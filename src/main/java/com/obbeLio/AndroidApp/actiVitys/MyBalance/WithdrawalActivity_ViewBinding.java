/*
 * Butter Knife binding for WithdrawalActivity. The constructor looks up each required view by id
 * and stores it in the activity's field. It gives the seven clickable views a
 * DebouncingOnClickListener that forwards to target.onClick, which then switches on the view id.
 * Those views are also kept in the ViewRef fields so unbind can remove their listeners. unbind
 * clears every field the constructor set and may run only once.
 */
package com.obbeLio.AndroidApp.actiVitys.MyBalance;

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

public class WithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private WithdrawalActivity target;

  /**
   * Each ViewRef holds a view that was given a click listener, kept only so unbind can detach it
   * later.
   */
  private View bacBtnViewRef;
  private View txtRightViewRef;
  private View rulesTVViewRef;
  private View alTX50ViewRef;
  private View alTX100ViewRef;
  private View wxTX50ViewRef;
  private View wxTX100ViewRef;

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the stated class, naming the quoted field
    // in the message, so a layout that drops or retypes one of these views fails at binding time.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txtLeft, "field 'txtLeft'", TextView.class);
    // Clickable views are first looked up as a plain View, so the same reference can be cast into
    // the field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.bacBtn, "field 'bacBtn' and method 'onClick'");
    target.bacBtn = Utils.castView(view, R.id.bacBtn, "field 'bacBtn'", LinearLayout.class);
    bacBtnViewRef = view;
    // After a click, DebouncingOnClickListener ignores further clicks on any debounced view until
    // a runnable it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtRight, "field 'txtRight' and method 'onClick'");
    target.txtRight = Utils.castView(view, R.id.txtRight, "field 'txtRight'", TextView.class);
    txtRightViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.blaceTV = Utils.findRequiredViewAsType(source, R.id.blaceTV, "field 'blaceTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rulesTV, "field 'rulesTV' and method 'onClick'");
    target.rulesTV = Utils.castView(view, R.id.rulesTV, "field 'rulesTV'", TextView.class);
    rulesTVViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.alTX_50, "field 'alTX50' and method 'onClick'");
    target.alTX50 = Utils.castView(view, R.id.alTX_50, "field 'alTX50'", LinearLayout.class);
    alTX50ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.alTX_100, "field 'alTX100' and method 'onClick'");
    target.alTX100 = Utils.castView(view, R.id.alTX_100, "field 'alTX100'", LinearLayout.class);
    alTX100ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxTX_50, "field 'wxTX50' and method 'onClick'");
    target.wxTX50 = Utils.castView(view, R.id.wxTX_50, "field 'wxTX50'", LinearLayout.class);
    wxTX50ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxTX_100, "field 'wxTX100' and method 'onClick'");
    target.wxTX100 = Utils.castView(view, R.id.wxTX_100, "field 'wxTX100'", LinearLayout.class);
    wxTX100ViewRef = view;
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
    WithdrawalActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping views after unbind.
    target.txtTitle = null;
    target.backImg = null;
    target.txtLeft = null;
    target.bacBtn = null;
    target.txtRight = null;
    target.blaceTV = null;
    target.rulesTV = null;
    target.alTX50 = null;
    target.alTX100 = null;
    target.wxTX50 = null;
    target.wxTX100 = null;

    // Removing each listener lets the view drop the anonymous class, which holds a reference to
    // target.
    bacBtnViewRef.setOnClickListener(null);
    bacBtnViewRef = null;
    txtRightViewRef.setOnClickListener(null);
    txtRightViewRef = null;
    rulesTVViewRef.setOnClickListener(null);
    rulesTVViewRef = null;
    alTX50ViewRef.setOnClickListener(null);
    alTX50ViewRef = null;
    alTX100ViewRef.setOnClickListener(null);
    alTX100ViewRef = null;
    wxTX50ViewRef.setOnClickListener(null);
    wxTX50ViewRef = null;
    wxTX100ViewRef.setOnClickListener(null);
    wxTX100ViewRef = null;
  }
}
