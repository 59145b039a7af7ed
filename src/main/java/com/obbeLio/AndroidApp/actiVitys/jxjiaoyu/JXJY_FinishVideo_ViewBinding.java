/*
 * Connects JXJY_FinishVideo's annotated fields to views found under a source view and wires the
 * three clickable views to its onClick; unbind undoes both. Binding must happen after the content
 * view exists, because every lookup is required and fails if the id is absent. unbind may run only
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

public class JXJY_FinishVideo_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as released and makes a second unbind
   * throw.
   */
  private JXJY_FinishVideo target;

  /**
   * The clickable views are kept here so unbind can remove their listeners even after the target's
   * fields are set to null.
   */
  private View bacBtnView;
  private View tvReLearnView;
  private View tvSubmitPicView;

  @UiThread
  public JXJY_FinishVideo_ViewBinding(JXJY_FinishVideo target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JXJY_FinishVideo_ViewBinding(final JXJY_FinishVideo target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txtLeft, "field 'txtLeft'", TextView.class);
    // An untyped lookup is used because the same view serves both as the field and as the click
    // source; castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.bacBtn, "field 'bacBtn' and method 'onClick'");
    target.bacBtn = Utils.castView(view, R.id.bacBtn, "field 'bacBtn'", LinearLayout.class);
    bacBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRight'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reLearn, "field 'tvReLearn' and method 'onClick'");
    target.tvReLearn = Utils.castView(view, R.id.tv_reLearn, "field 'tvReLearn'", TextView.class);
    tvReLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submitPic, "field 'tvSubmitPic' and method 'onClick'");
    target.tvSubmitPic = Utils.castView(view, R.id.tv_submitPic, "field 'tvSubmitPic'", TextView.class);
    tvSubmitPicView = view;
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
    JXJY_FinishVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.backImg = null;
    target.txtLeft = null;
    target.bacBtn = null;
    target.txtRight = null;
    target.recycleView = null;
    target.tvReLearn = null;
    target.tvSubmitPic = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // listeners that point back to the activity.
    bacBtnView.setOnClickListener(null);
    bacBtnView = null;
    tvReLearnView.setOnClickListener(null);
    tvReLearnView = null;
    tvSubmitPicView.setOnClickListener(null);
    tvSubmitPicView = null;
  }
}
