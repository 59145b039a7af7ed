/*
 * Binds BorrowersMsgActivity's annotated fields to views looked up in a root view and routes
 * clicks on five of them to target.onClick. The one-argument constructor uses the window's decor
 * view as that root. unbind clears every bound field and click listener and may run only once; a
 * second call throws.
 */
package com.obbeLio.AndroidApp.actiVitys.Loan;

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

public class BorrowersMsgActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so it also serves as the marker that bindings were cleared.
   */
  private BorrowersMsgActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners.
   */
  private View bacBtnView;

  private View chooseImageView;

  private View yixinZcView;

  private View submitBtnView;

  private View chooseTVView;

  @UiThread
  public BorrowersMsgActivity_ViewBinding(BorrowersMsgActivity target) {
    // Binds against the activity's whole decor view, so the ids must be present in its content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BorrowersMsgActivity_ViewBinding(final BorrowersMsgActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, when the id is absent or the view has another
    // type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txtLeft, "field 'txtLeft'", TextView.class);
    // Clickable views are found once as plain Views, cast for the field, and stored for unbind.
    view = Utils.findRequiredView(source, R.id.bacBtn, "field 'bacBtn' and method 'onClick'");
    target.bacBtn = Utils.castView(view, R.id.bacBtn, "field 'bacBtn'", LinearLayout.class);
    bacBtnView = view;
    // ButterKnife's debouncing listener drops repeat clicks arriving right after one, so a quick
    // double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRight'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", EditText.class);
    target.idNumET = Utils.findRequiredViewAsType(source, R.id.idNumET, "field 'idNumET'", EditText.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phoneET, "field 'phoneET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chooseImage, "field 'chooseImage' and method 'onClick'");
    target.chooseImage = Utils.castView(view, R.id.chooseImage, "field 'chooseImage'", ImageView.class);
    chooseImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yixin_zc, "field 'yixinZc' and method 'onClick'");
    target.yixinZc = Utils.castView(view, R.id.yixin_zc, "field 'yixinZc'", TextView.class);
    yixinZcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseTV, "field 'chooseTV' and method 'onClick'");
    target.chooseTV = Utils.castView(view, R.id.chooseTV, "field 'chooseTV'", TextView.class);
    chooseTVView = view;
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
    BorrowersMsgActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.backImg = null;
    target.txtLeft = null;
    target.bacBtn = null;
    target.txtRight = null;
    target.nameTV = null;
    target.idNumET = null;
    target.phoneET = null;
    target.chooseImage = null;
    target.yixinZc = null;
    target.submitBtn = null;
    target.chooseTV = null;

    // Detaching listeners stops these views from keeping the activity reachable through their
    // click handlers.
    bacBtnView.setOnClickListener(null);
    bacBtnView = null;
    chooseImageView.setOnClickListener(null);
    chooseImageView = null;
    yixinZcView.setOnClickListener(null);
    yixinZcView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    chooseTVView.setOnClickListener(null);
    chooseTVView = null;
  }
}
