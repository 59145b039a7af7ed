/*
 * Binds ReplenishMsgActivity's fields to the views in its layout and sends clicks on eight of them
 * to the activity's onClick. The constructor looks up each id in the source view and assigns the
 * typed view to the matching field. For clickable views it also keeps the view, so unbind can
 * later detach its listener. unbind may be called only once: it clears every bound field and
 * listener, then throws on any further call.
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

public class ReplenishMsgActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ReplenishMsgActivity target;

  /**
   * Each ...ClickTarget field keeps a clickable view so unbind can remove its listener after the
   * target fields have been cleared.
   */
  private View bacBtnClickTarget;

  private View idCardBackClickTarget;

  private View idCardClickTarget;

  private View driverImgClickTarget;

  private View driverImgBackClickTarget;


  private View zgzImgClickTarget;

  private View headerImgClickTarget;

  private View submitBtnClickTarget;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public ReplenishMsgActivity_ViewBinding(ReplenishMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplenishMsgActivity_ViewBinding(final ReplenishMsgActivity target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvUserNumber = Utils.findRequiredViewAsType(source, R.id.tv_userNumber, "field 'tvUserNumber'", TextView.class);
    target.lyBg = Utils.findRequiredViewAsType(source, R.id.ly_bg, "field 'lyBg'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txtLeft, "field 'txtLeft'", TextView.class);
    // For clickable views the lookup and the cast are separate steps, so the raw view can be kept
    // as a click target as well as stored in the typed field.
    view = Utils.findRequiredView(source, R.id.bacBtn, "field 'bacBtn' and method 'onClick'");
    target.bacBtn = Utils.castView(view, R.id.bacBtn, "field 'bacBtn'", LinearLayout.class);
    bacBtnClickTarget = view;
    // DebouncingOnClickListener forwards one click to doClick and drops further clicks until it
    // re-enables itself on a later main-thread pass. Every listener here calls the same onClick,
    // which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.idCard_back, "field 'idCardBack' and method 'onClick'");
    target.idCardBack = Utils.castView(view, R.id.idCard_back, "field 'idCardBack'", ImageView.class);
    idCardBackClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idCardBackBG = Utils.findRequiredViewAsType(source, R.id.idCard_backBG, "field 'idCardBackBG'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.idCard, "field 'idCard' and method 'onClick'");
    target.idCard = Utils.castView(view, R.id.idCard, "field 'idCard'", ImageView.class);
    idCardClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idCardBG = Utils.findRequiredViewAsType(source, R.id.idCardBG, "field 'idCardBG'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.driverImg, "field 'driverImg' and method 'onClick'");
    target.driverImg = Utils.castView(view, R.id.driverImg, "field 'driverImg'", ImageView.class);
    driverImgClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.driverBG = Utils.findRequiredViewAsType(source, R.id.driverBG, "field 'driverBG'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.driverImg_back, "field 'driverImgBack' and method 'onClick'");
    target.driverImgBack = Utils.castView(view, R.id.driverImg_back, "field 'driverImgBack'", ImageView.class);
    driverImgBackClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zgzImg, "field 'zgzImg' and method 'onClick'");
    target.zgzImg = Utils.castView(view, R.id.zgzImg, "field 'zgzImg'", ImageView.class);
    zgzImgClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.zgzBG = Utils.findRequiredViewAsType(source, R.id.zgzBG, "field 'zgzBG'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.headerImg, "field 'headerImg' and method 'onClick'");
    target.headerImg = Utils.castView(view, R.id.headerImg, "field 'headerImg'", ImageView.class);
    headerImgClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerBG = Utils.findRequiredViewAsType(source, R.id.headerBG, "field 'headerBG'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    submitBtnClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplenishMsgActivity target = this.target;
    // Clearing target before anything else makes any later call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.tvUserName = null;
    target.tvUserNumber = null;
    target.lyBg = null;
    target.txtTitle = null;
    target.txtLeft = null;
    target.bacBtn = null;
    target.txtRight = null;
    target.idCardBack = null;
    target.idCardBackBG = null;
    target.idCard = null;
    target.idCardBG = null;
    target.driverImg = null;
    target.driverBG = null;
    target.driverImgBack = null;
    target.zgzImg = null;
    target.zgzBG = null;
    target.headerImg = null;
    target.headerBG = null;
    target.submitBtn = null;

    // Listeners are removed from the kept views so clicks no longer reach the activity.
    bacBtnClickTarget.setOnClickListener(null);
    bacBtnClickTarget = null;
    idCardBackClickTarget.setOnClickListener(null);
    idCardBackClickTarget = null;
    idCardClickTarget.setOnClickListener(null);
    idCardClickTarget = null;
    driverImgClickTarget.setOnClickListener(null);
    driverImgClickTarget = null;
    driverImgBackClickTarget.setOnClickListener(null);
    driverImgBackClickTarget = null;
    zgzImgClickTarget.setOnClickListener(null);
    zgzImgClickTarget = null;
    headerImgClickTarget.setOnClickListener(null);
    headerImgClickTarget = null;
    submitBtnClickTarget.setOnClickListener(null);
    submitBtnClickTarget = null;
  }
}
