/*
 * Binds TrainingPayActivity's views and click handlers, in the form ButterKnife produces for
 * @BindView and @OnClick. The constructor looks up each view by id under the source view and
 * stores it in the activity's field. It gives the four clickable views a debouncing listener that
 * forwards to target.onClick, and keeps those four views in its own fields so unbind can detach
 * them. unbind may run once: it clears the target, every bound field and each listener, and a
 * second call throws IllegalStateException.
 */
package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu;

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

public class TrainingPayActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; the null check there relies on it.
   */
  private TrainingPayActivity target;

  /**
   * The view7f0a fields hold the clickable views only so unbind can remove their listeners.
   */
  private View view7f0a008b;

  private View view7f0a0538;

  private View view7f0a0069;

  private View view7f0a0344;

  @UiThread
  public TrainingPayActivity_ViewBinding(TrainingPayActivity target) {
    // Uses the window's decor view as the root, so every bound id must be somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingPayActivity_ViewBinding(TrainingPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txtLeft, "field 'txtLeft'", TextView.class);
    // findRequiredView and castView are used separately here so the raw view can be kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.bacBtn, "field 'bacBtn' and method 'onClick'");
    target.bacBtn = Utils.castView(view, R.id.bacBtn, "field 'bacBtn'", LinearLayout.class);
    view7f0a008b = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which passes the
    // view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRight'", TextView.class);
    target.imgTopImg = Utils.findRequiredViewAsType(source, R.id.img_topImg, "field 'imgTopImg'", ImageView.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_planName, "field 'tvPlanName'", TextView.class);
    target.tvPriceTV = Utils.findRequiredViewAsType(source, R.id.tv_priceTV, "field 'tvPriceTV'", TextView.class);
    target.wxImg = Utils.findRequiredViewAsType(source, R.id.wxImg, "field 'wxImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wxPay, "field 'wxPay' and method 'onClick'");
    target.wxPay = Utils.castView(view, R.id.wxPay, "field 'wxPay'", LinearLayout.class);
    view7f0a0538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.alImg = Utils.findRequiredViewAsType(source, R.id.alImg, "field 'alImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.aliPay, "field 'aliPay' and method 'onClick'");
    target.aliPay = Utils.castView(view, R.id.aliPay, "field 'aliPay'", LinearLayout.class);
    view7f0a0069 = view;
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
    view7f0a0344 = view;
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
    TrainingPayActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.backImg = null;
    target.txtLeft = null;
    target.bacBtn = null;
    target.txtRight = null;
    target.imgTopImg = null;
    target.tvPlanName = null;
    target.tvPriceTV = null;
    target.wxImg = null;
    target.wxPay = null;
    target.alImg = null;
    target.aliPay = null;
    target.payMoneyBg = null;
    target.needPayNum = null;
    target.payBtn = null;

    // Clearing the listeners drops the anonymous classes' reference to the activity.
    view7f0a008b.setOnClickListener(null);
    view7f0a008b = null;
    view7f0a0538.setOnClickListener(null);
    view7f0a0538 = null;
    view7f0a0069.setOnClickListener(null);
    view7f0a0069 = null;
    view7f0a0344.setOnClickListener(null);
    view7f0a0344 = null;
  }
}
