/*
 * Connects JXJY_BuyRecordsList's annotated view fields and click handler to its inflated layout,
 * and undoes that on unbind. The one-argument constructor uses the activity's window decor view as
 * the root; the two-argument one looks up each view by ID and fails if one is missing or of the
 * wrong type. Clicks on bacBtn and empty_tv both go to target.onClick(View). unbind nulls the
 * fields and listeners and may run only once.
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

public class JXJY_BuyRecordsList_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private JXJY_BuyRecordsList target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View bacBtnView;

  private View emptyTvView;

  @UiThread
  public JXJY_BuyRecordsList_ViewBinding(JXJY_BuyRecordsList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JXJY_BuyRecordsList_ViewBinding(final JXJY_BuyRecordsList target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txtLeft, "field 'txtLeft'", TextView.class);
    // The description string is used in the error raised when the view is not found.
    view = Utils.findRequiredView(source, R.id.bacBtn, "field 'bacBtn' and method 'onClick'");
    target.bacBtn = Utils.castView(view, R.id.bacBtn, "field 'bacBtn'", LinearLayout.class);
    bacBtnView = view;
    // The clicked view is passed on so the activity can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.empty_tv, "field 'emptyTv' and method 'onClick'");
    target.emptyTv = Utils.castView(view, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    emptyTvView = view;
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
    JXJY_BuyRecordsList target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.backImg = null;
    target.txtLeft = null;
    target.bacBtn = null;
    target.txtRight = null;
    target.recyclerView = null;
    target.emptyTv = null;

    // Removing the listeners drops their references to the activity.
    bacBtnView.setOnClickListener(null);
    bacBtnView = null;
    emptyTvView.setOnClickListener(null);
    emptyTvView = null;
  }
}
