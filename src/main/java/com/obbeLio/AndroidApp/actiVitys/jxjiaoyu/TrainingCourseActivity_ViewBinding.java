/*
 * Connects the bound fields of TrainingCourseActivity and its onClick handler to views found under
 * a root view, and undoes that in unbind. The constructor assigns every field and puts click
 * listeners on the back button and the exam button. It keeps those two views so that unbind can
 * remove their listeners. unbind clears the target and all fields, and it can run only once.
 */
package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbeLio.AndroidApp.R;

public class TrainingCourseActivity_ViewBinding implements Unbinder {
  private TrainingCourseActivity target;

  private View bacBtnClickView;

  private View tvTestTVClickView;

  /**
   * Uses the window's decor view as the root, so it must run after the content layout is set, or
   * the required lookups fail.
   */
  @UiThread
  public TrainingCourseActivity_ViewBinding(TrainingCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingCourseActivity_ViewBinding(final TrainingCourseActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under source or the view has another type;
    // the quoted text names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txtLeft, "field 'txtLeft'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.bacBtn, "field 'bacBtn' and method 'onClick'");
    target.bacBtn = Utils.castView(view, R.id.bacBtn, "field 'bacBtn'", LinearLayout.class);
    bacBtnClickView = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick passes the view to
    // target.onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRight'", TextView.class);
    target.imgTopImg = Utils.findRequiredViewAsType(source, R.id.img_topImg, "field 'imgTopImg'", ImageView.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_planName, "field 'tvPlanName'", TextView.class);
    target.tvCourseMonth = Utils.findRequiredViewAsType(source, R.id.tv_courseMonth, "field 'tvCourseMonth'", TextView.class);
    target.tvCourseHours = Utils.findRequiredViewAsType(source, R.id.tv_courseHours, "field 'tvCourseHours'", TextView.class);
    target.tvSynopsis = Utils.findRequiredViewAsType(source, R.id.tv_synopsis, "field 'tvSynopsis'", TextView.class);
    target.rvCourseRV = Utils.findRequiredViewAsType(source, R.id.rv_courseRV, "field 'rvCourseRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_testTV, "field 'tvTestTV' and method 'onClick'");
    target.tvTestTV = Utils.castView(view, R.id.tv_testTV, "field 'tvTestTV'", TextView.class);
    tvTestTVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.lyBtnBG = Utils.findRequiredViewAsType(source, R.id.ly_btnBG, "field 'lyBtnBG'", LinearLayout.class);
    target.tvTestResults = Utils.findRequiredViewAsType(source, R.id.tv_test_results, "field 'tvTestResults'", TextView.class);
    target.tvTestFinishtime = Utils.findRequiredViewAsType(source, R.id.tv_test_finishtime, "field 'tvTestFinishtime'", TextView.class);
    target.resultsBG = Utils.findRequiredViewAsType(source, R.id.resultsBG, "field 'resultsBG'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingCourseActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.backImg = null;
    target.txtLeft = null;
    target.bacBtn = null;
    target.txtRight = null;
    target.imgTopImg = null;
    target.tvPlanName = null;
    target.tvCourseMonth = null;
    target.tvCourseHours = null;
    target.tvSynopsis = null;
    target.rvCourseRV = null;
    target.tvTestTV = null;
    target.lyBtnBG = null;
    target.tvTestResults = null;
    target.tvTestFinishtime = null;
    target.resultsBG = null;

    // The listeners are detached so that these views no longer call into the activity after
    // unbinding.
    bacBtnClickView.setOnClickListener(null);
    bacBtnClickView = null;
    tvTestTVClickView.setOnClickListener(null);
    tvTestTVClickView = null;
  }
}
