/*
 * Connects TestPayList's annotated fields to views found under a root view. Clicks on bacBtn,
 * wxPay, aliPay and payBtn are routed to target.onClick through DebouncingOnClickListener. unbind
 * clears the fields and listeners, and it works only once per binding.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Test;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbeLio.AndroidApp.R;

public class TestPayList_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TestPayList target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View bacBtnClickView;
  private View wxPayClickView;
  private View aliPayClickView;
  private View payBtnClickView;

  @UiThread
  public TestPayList_ViewBinding(TestPayList target) {
    // Uses the window's decor view as the root, so the content view must already be set; otherwise
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestPayList_ViewBinding(final TestPayList target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // naming the field in the message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txtLeft, "field 'txtLeft'", TextView.class);
    // For clickable views the plain View is fetched first because it is needed twice: cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.bacBtn, "field 'bacBtn' and method 'onClick'");
    target.bacBtn = Utils.castView(view, R.id.bacBtn, "field 'bacBtn'", LinearLayout.class);
    bacBtnClickView = view;
    // The debouncing listener drops further clicks until a posted reset runs on the main thread.
    // So a fast double tap on payBtn starts one payment and opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRight'", TextView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goodsTitle, "field 'goodsTitle'", TextView.class);
    target.integralTV = Utils.findRequiredViewAsType(source, R.id.integralTV, "field 'integralTV'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
    target.payPointBg = Utils.findRequiredViewAsType(source, R.id.pay_pointBg, "field 'payPointBg'", RelativeLayout.class);
    target.wxImg = Utils.findRequiredViewAsType(source, R.id.wxImg, "field 'wxImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wxPay, "field 'wxPay' and method 'onClick'");
    target.wxPay = Utils.castView(view, R.id.wxPay, "field 'wxPay'", LinearLayout.class);
    wxPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.alImg = Utils.findRequiredViewAsType(source, R.id.alImg, "field 'alImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.aliPay, "field 'aliPay' and method 'onClick'");
    target.aliPay = Utils.castView(view, R.id.aliPay, "field 'aliPay'", LinearLayout.class);
    aliPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payMoneyBg = Utils.findRequiredViewAsType(source, R.id.pay_moneyBg, "field 'payMoneyBg'", LinearLayout.class);
    target.needPayNum = Utils.findRequiredViewAsType(source, R.id.needPayNum, "field 'needPayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payBtn, "field 'payBtn' and method 'onClick'");
    target.payBtn = Utils.castView(view, R.id.payBtn, "field 'payBtn'", TextView.class);
    payBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Takes the target and nulls this.target before anything else, so a repeat call throws
   * IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    TestPayList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views once bindings are cleared.
    target.txtTitle = null;
    target.backImg = null;
    target.txtLeft = null;
    target.bacBtn = null;
    target.txtRight = null;
    target.goodsTitle = null;
    target.integralTV = null;
    target.payType = null;
    target.payPointBg = null;
    target.wxImg = null;
    target.wxPay = null;
    target.alImg = null;
    target.aliPay = null;
    target.payMoneyBg = null;
    target.needPayNum = null;
    target.payBtn = null;

    // Detaching each listener stops the views from calling onClick on a target whose bindings are
    // cleared.
    bacBtnClickView.setOnClickListener(null);
    bacBtnClickView = null;
    wxPayClickView.setOnClickListener(null);
    wxPayClickView = null;
    aliPayClickView.setOnClickListener(null);
    aliPayClickView = null;
    payBtnClickView.setOnClickListener(null);
    payBtnClickView = null;
  }
}
