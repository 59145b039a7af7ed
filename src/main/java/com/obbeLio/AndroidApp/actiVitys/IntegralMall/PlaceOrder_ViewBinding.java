/*
 * Connects PlaceOrder's annotated fields to the views of its layout, forwards clicks to
 * PlaceOrder.onClick, and undoes both in unbind. The constructor looks up each view by id and
 * assigns it to the matching target field. The six clickable views are also kept in private fields
 * so that unbind can detach their listeners. unbind may run only once, and afterwards the
 * activity's view fields are null.
 */
package com.obbeLio.AndroidApp.actiVitys.IntegralMall;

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

public class PlaceOrder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the bindings as already
   * released.
   */
  private PlaceOrder target;

  /**
   * The click views are kept apart from the target's fields because unbind nulls those fields
   * before it removes the listeners.
   */
  private View bacBtnView;
  private View merchantPhoneView;
  private View merchantAddressView;
  private View cartListReduceBtnView;
  private View cartListAddBtnView;
  private View payBtnView;

  @UiThread
  public PlaceOrder_ViewBinding(PlaceOrder target) {
    // The window's decor view is the search root, so any id in the activity's content layout can
    // be found; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrder_ViewBinding(final PlaceOrder target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when no view with the id exists or when it has another type; the
    // description string names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txtLeft, "field 'txtLeft'", TextView.class);
    // Each clickable view is found once, cast into its field, kept for unbind and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.bacBtn, "field 'bacBtn' and method 'onClick'");
    target.bacBtn = Utils.castView(view, R.id.bacBtn, "field 'bacBtn'", LinearLayout.class);
    bacBtnView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // once more after an accepted click. It then calls doClick, which forwards to the shared
    // onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRight'", TextView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goodsTitle, "field 'goodsTitle'", TextView.class);
    target.integralTV = Utils.findRequiredViewAsType(source, R.id.integralTV, "field 'integralTV'", TextView.class);
    target.oldMoney = Utils.findRequiredViewAsType(source, R.id.oldMoney, "field 'oldMoney'", TextView.class);
    target.changeAddress = Utils.findRequiredViewAsType(source, R.id.changeAddress, "field 'changeAddress'", TextView.class);
    target.merchantName = Utils.findRequiredViewAsType(source, R.id.merchantName, "field 'merchantName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.merchantPhone, "field 'merchantPhone' and method 'onClick'");
    target.merchantPhone = Utils.castView(view, R.id.merchantPhone, "field 'merchantPhone'", TextView.class);
    merchantPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchantAddress, "field 'merchantAddress' and method 'onClick'");
    target.merchantAddress = Utils.castView(view, R.id.merchantAddress, "field 'merchantAddress'", TextView.class);
    merchantAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cart_list_reduceBtn, "field 'cartListReduceBtn' and method 'onClick'");
    target.cartListReduceBtn = Utils.castView(view, R.id.cart_list_reduceBtn, "field 'cartListReduceBtn'", LinearLayout.class);
    cartListReduceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cartListNumTV = Utils.findRequiredViewAsType(source, R.id.cart_list_numTV, "field 'cartListNumTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cart_list_addBtn, "field 'cartListAddBtn' and method 'onClick'");
    target.cartListAddBtn = Utils.castView(view, R.id.cart_list_addBtn, "field 'cartListAddBtn'", LinearLayout.class);
    cartListAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.alertTV = Utils.findRequiredViewAsType(source, R.id.alertTV, "field 'alertTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payBtn, "field 'payBtn' and method 'onClick'");
    target.payBtn = Utils.castView(view, R.id.payBtn, "field 'payBtn'", TextView.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", EditText.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.phoneTV, "field 'phoneTV'", EditText.class);
    target.addressTV = Utils.findRequiredViewAsType(source, R.id.addressTV, "field 'addressTV'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceOrder target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.txtTitle = null;
    target.backImg = null;
    target.txtLeft = null;
    target.bacBtn = null;
    target.txtRight = null;
    target.goodsTitle = null;
    target.integralTV = null;
    target.oldMoney = null;
    target.changeAddress = null;
    target.merchantName = null;
    target.merchantPhone = null;
    target.merchantAddress = null;
    target.cartListReduceBtn = null;
    target.cartListNumTV = null;
    target.cartListAddBtn = null;
    target.alertTV = null;
    target.payBtn = null;
    target.nameTV = null;
    target.phoneTV = null;
    target.addressTV = null;

    // Listeners are removed so that the views no longer hold the inner classes that reference the
    // activity.
    bacBtnView.setOnClickListener(null);
    bacBtnView = null;
    merchantPhoneView.setOnClickListener(null);
    merchantPhoneView = null;
    merchantAddressView.setOnClickListener(null);
    merchantAddressView = null;
    cartListReduceBtnView.setOnClickListener(null);
    cartListReduceBtnView = null;
    cartListAddBtnView.setOnClickListener(null);
    cartListAddBtnView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
  }
}
