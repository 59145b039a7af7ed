/*
 * Connects MyBalanceList to its layout for Butter Knife. The constructor looks up each @BindView
 * field by id, checks its type, and routes clicks on bacBtn, goWithdrawal and loadError to the
 * activity's onClick; unbind reverses all of it. A view that is missing or of the wrong class
 * makes the lookup throw with the field named in the message. Three View fields keep the clickable
 * views so their listeners can be removed after the activity's fields are cleared.
 */
package com.obbeLio.AndroidApp.actiVitys.MyBalance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbeLio.AndroidApp.R;

public class MyBalanceList_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; a second unbind finds it null and throws.
   */
  private MyBalanceList target;

  /**
   * Holds the view itself, independent of the activity's field, for listener removal in unbind.
   */
  private View bacBtnView;

  private View goWithdrawalView;

  private View loadErrorView;

  @UiThread
  public MyBalanceList_ViewBinding(MyBalanceList target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBalanceList_ViewBinding(final MyBalanceList target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txtLeft, "field 'txtLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bacBtn, "field 'bacBtn' and method 'onClick'");
    target.bacBtn = Utils.castView(view, R.id.bacBtn, "field 'bacBtn'", LinearLayout.class);
    bacBtnView = view;
    // The debouncing listener ignores a click in the same main-thread frame as one just handled,
    // which keeps a quick double tap from opening WithdrawalActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRight'", TextView.class);
    target.blaceTV = Utils.findRequiredViewAsType(source, R.id.blaceTV, "field 'blaceTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goWithdrawal, "field 'goWithdrawal' and method 'onClick'");
    target.goWithdrawal = Utils.castView(view, R.id.goWithdrawal, "field 'goWithdrawal'", TextView.class);
    goWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // loadError is both a bound field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.loadError, "field 'loadError' and method 'onClick'");
    target.loadError = Utils.castView(view, R.id.loadError, "field 'loadError'", TextView.class);
    loadErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.blaceRV = Utils.findRequiredViewAsType(source, R.id.blaceRV, "field 'blaceRV'", RecyclerView.class);
    // createRefresh later replaces this swipeRef with a findViewById lookup of the same id.
    target.swipeRef = Utils.findRequiredViewAsType(source, R.id.swipeRef, "field 'swipeRef'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBalanceList target = this.target;
    // Checking before clearing makes a repeated unbind fail loudly instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.backImg = null;
    target.txtLeft = null;
    target.bacBtn = null;
    target.txtRight = null;
    target.blaceTV = null;
    target.goWithdrawal = null;
    target.loadError = null;
    target.blaceRV = null;
    target.swipeRef = null;

    // Listener removal runs after the fields are nulled, which is why the clickable views were
    // kept in their own fields.
    bacBtnView.setOnClickListener(null);
    bacBtnView = null;
    goWithdrawalView.setOnClickListener(null);
    goWithdrawalView = null;
    loadErrorView.setOnClickListener(null);
    loadErrorView = null;
  }
}
