/*
 * Connects a TrainingPlanActivity to its layout. The constructor looks up each required view by
 * resource id, casts it, stores it in the activity's fields, and wires three clickable views to
 * the activity's single onClick handler through debouncing listeners. unbind reverses this by
 * clearing those fields and detaching the listeners. It works once per binding, and a second call
 * throws IllegalStateException. The binding keeps its own references to the clickable views so
 * unbind can still reach them after the activity's fields are nulled.
 */
package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbeLio.AndroidApp.R;

public class TrainingPlanActivity_ViewBinding implements Unbinder {
  private TrainingPlanActivity target;

  private View bacBtnClickView;

  private View txtRightClickView;

  private View tvBuyTVClickView;

  @UiThread
  public TrainingPlanActivity_ViewBinding(TrainingPlanActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set
    // before binding, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingPlanActivity_ViewBinding(final TrainingPlanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, and the
    // description string names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txtLeft, "field 'txtLeft'", TextView.class);
    // For clickable views the plain View is found first and then cast, so the same object fills
    // the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.bacBtn, "field 'bacBtn' and method 'onClick'");
    target.bacBtn = Utils.castView(view, R.id.bacBtn, "field 'bacBtn'", LinearLayout.class);
    bacBtnClickView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward to the same onClick, so the view passed in is what tells the
        // back button, right text and buy button apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtRight, "field 'txtRight' and method 'onClick'");
    target.txtRight = Utils.castView(view, R.id.txtRight, "field 'txtRight'", TextView.class);
    txtRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgTopImg = Utils.findRequiredViewAsType(source, R.id.img_topImg, "field 'imgTopImg'", ImageView.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_planName, "field 'tvPlanName'", TextView.class);
    target.tvPlanState = Utils.findRequiredViewAsType(source, R.id.tv_planState, "field 'tvPlanState'", TextView.class);
    target.tvPlanMsg = Utils.findRequiredViewAsType(source, R.id.tv_planMsg, "field 'tvPlanMsg'", TextView.class);
    target.rvCourseRV = Utils.findRequiredViewAsType(source, R.id.rv_courseRV, "field 'rvCourseRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_buyTV, "field 'tvBuyTV' and method 'onClick'");
    target.tvBuyTV = Utils.castView(view, R.id.tv_buyTV, "field 'tvBuyTV'", TextView.class);
    tvBuyTVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyBtnBG = Utils.findRequiredViewAsType(source, R.id.ly_btnBG, "field 'lyBtnBG'", LinearLayout.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    target.scrollerView = Utils.findRequiredViewAsType(source, R.id.scrollerView, "field 'scrollerView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingPlanActivity target = this.target;
    // Guards against a second unbind: the target reference is the marker that the bindings are
    // still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer holds the activity even as
    // its views are released.
    this.target = null;

    target.txtTitle = null;
    target.backImg = null;
    target.txtLeft = null;
    target.bacBtn = null;
    target.txtRight = null;
    target.imgTopImg = null;
    target.tvPlanName = null;
    target.tvPlanState = null;
    target.tvPlanMsg = null;
    target.rvCourseRV = null;
    target.tvBuyTV = null;
    target.lyBtnBG = null;
    target.tvNull = null;
    target.scrollerView = null;

    // The listeners are removed through the binding's own references, because the activity's
    // fields holding the same views were already set to null above.
    bacBtnClickView.setOnClickListener(null);
    bacBtnClickView = null;
    txtRightClickView.setOnClickListener(null);
    txtRightClickView = null;
    tvBuyTVClickView.setOnClickListener(null);
    tvBuyTVClickView = null;
  }
}
