/*
 * Connects JXJY_BuyRecords's fourteen annotated view fields to its inflated layout and releases
 * them on unbind. The one-argument constructor roots the lookup at the activity's window decor
 * view; the two-argument one finds each view by ID and fails if one is missing or of the wrong
 * type. Only bacBtn gets a click listener, and it calls target.onClick() with no argument because
 * that handler takes none. unbind nulls all fourteen fields and the listener and may run only
 * once.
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

public class JXJY_BuyRecords_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which marks the bindings as cleared.
   */
  private JXJY_BuyRecords target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View bacBtnView;

  @UiThread
  public JXJY_BuyRecords_ViewBinding(JXJY_BuyRecords target) {
    // The decor view covers the whole window, so every ID in the layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JXJY_BuyRecords_ViewBinding(final JXJY_BuyRecords target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txtLeft, "field 'txtLeft'", TextView.class);
    // bacBtn is looked up as a plain View first, because the same view is also needed for the
    // listener.
    view = Utils.findRequiredView(source, R.id.bacBtn, "field 'bacBtn' and method 'onClick'");
    target.bacBtn = Utils.castView(view, R.id.bacBtn, "field 'bacBtn'", LinearLayout.class);
    bacBtnView = view;
    // Clicks pass through DebouncingOnClickListener before reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRight'", TextView.class);
    // The remaining plan, certificate and list views are bound without listeners; setViewContent
    // fills them.
    target.imgTopImg = Utils.findRequiredViewAsType(source, R.id.img_topImg, "field 'imgTopImg'", ImageView.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_planName, "field 'tvPlanName'", TextView.class);
    target.tvPlanState = Utils.findRequiredViewAsType(source, R.id.tv_planState, "field 'tvPlanState'", TextView.class);
    target.tvPlanMsg = Utils.findRequiredViewAsType(source, R.id.tv_planMsg, "field 'tvPlanMsg'", TextView.class);
    target.rvCourseRV = Utils.findRequiredViewAsType(source, R.id.rv_courseRV, "field 'rvCourseRV'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdNum = Utils.findRequiredViewAsType(source, R.id.tv_idNum, "field 'tvIdNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.lyBtnBG = Utils.findRequiredViewAsType(source, R.id.ly_btnBG, "field 'lyBtnBG'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JXJY_BuyRecords target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.tvName = null;
    target.tvIdNum = null;
    target.tvTime = null;
    target.lyBtnBG = null;

    // Clearing the listener drops its reference to the activity.
    bacBtnView.setOnClickListener(null);
    bacBtnView = null;
  }
}
