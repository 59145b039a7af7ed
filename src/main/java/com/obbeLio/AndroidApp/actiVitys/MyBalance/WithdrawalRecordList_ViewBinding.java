/*
 * Butter Knife binding for WithdrawalRecordList. The constructor looks up eight required views by
 * id and stores them in the activity's fields without adding click listeners, which the activity
 * sets itself in initListener. unbind nulls the same fields and may run only once.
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
import butterknife.internal.Utils;

import com.obbeLio.AndroidApp.R;

public class WithdrawalRecordList_ViewBinding implements Unbinder {
  private WithdrawalRecordList target;

  @UiThread
  public WithdrawalRecordList_ViewBinding(WithdrawalRecordList target) {
    // The decor view is the search root, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalRecordList_ViewBinding(WithdrawalRecordList target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // class, with the quoted field name in the message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txtLeft, "field 'txtLeft'", TextView.class);
    target.bacBtn = Utils.findRequiredViewAsType(source, R.id.bacBtn, "field 'bacBtn'", LinearLayout.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRight'", TextView.class);
    target.loadError = Utils.findRequiredViewAsType(source, R.id.loadError, "field 'loadError'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRef = Utils.findRequiredViewAsType(source, R.id.swipeRef, "field 'swipeRef'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalRecordList target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.backImg = null;
    target.txtLeft = null;
    target.bacBtn = null;
    target.txtRight = null;
    target.loadError = null;
    target.recyclerView = null;
    target.swipeRef = null;
  }
}
