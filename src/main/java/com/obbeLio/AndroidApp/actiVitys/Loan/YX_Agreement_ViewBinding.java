package com.obbeLio.AndroidApp.actiVitys.Loan;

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

/**
 * Links YX_Agreement's annotated fields to views and the back button to onClick. unbind() undoes
 * both.
 */
public class YX_Agreement_ViewBinding implements Unbinder {
  private YX_Agreement target;

  private View bacBtnView;

  @UiThread
  public YX_Agreement_ViewBinding(YX_Agreement target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YX_Agreement_ViewBinding(final YX_Agreement target, View source) {
    this.target = target;

    View view;
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txtLeft, "field 'txtLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bacBtn, "field 'bacBtn' and method 'onClick'");
    target.bacBtn = Utils.castView(view, R.id.bacBtn, "field 'bacBtn'", LinearLayout.class);
    bacBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YX_Agreement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.txtLeft = null;
    target.bacBtn = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.recyclerView = null;

    bacBtnView.setOnClickListener(null);
    bacBtnView = null;
  }
}
