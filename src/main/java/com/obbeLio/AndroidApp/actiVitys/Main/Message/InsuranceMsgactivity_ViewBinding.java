/*
 * Connects the views in InsuranceMsgactivity's layout to its fields and routes clicks on the back
 * button, save text and fyTV to its onClick. unbind reverses every field assignment and listener
 * the constructor made.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.Message;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbeLio.AndroidApp.R;

public class InsuranceMsgactivity_ViewBinding implements Unbinder {
  private InsuranceMsgactivity target;

  private View bacBtnView;
  private View txtRightView;
  private View fyTVView;

  /**
   * Uses the window's decor view as the search root, so it only finds the views once the
   * activity's content view has been set.
   */
  @UiThread
  public InsuranceMsgactivity_ViewBinding(InsuranceMsgactivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required view is looked up in source; a missing id or a wrong widget type throws, naming
   * the field in the message. The three clickable views are kept so that unbind can remove their
   * listeners.
   */
  @UiThread
  public InsuranceMsgactivity_ViewBinding(final InsuranceMsgactivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bacBtn, "field 'bacBtn' and method 'onClick'");
    target.bacBtn = Utils.castView(view, R.id.bacBtn, "field 'bacBtn'", LinearLayout.class);
    bacBtnView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, then forwards to target.onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtRight, "field 'txtRight' and method 'onClick'");
    target.txtRight = Utils.castView(view, R.id.txtRight, "field 'txtRight'", TextView.class);
    txtRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.EDName = Utils.findRequiredViewAsType(source, R.id.EDName, "field 'EDName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fyTV, "field 'fyTV' and method 'onClick'");
    target.fyTV = Utils.castView(view, R.id.fyTV, "field 'fyTV'", TextView.class);
    fyTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reminderRV = Utils.findRequiredViewAsType(source, R.id.reminderRV, "field 'reminderRV'", RecyclerView.class);
  }

  /**
   * A second call throws IllegalStateException because the first call clears target. After unbind,
   * the activity's view fields are null and the click listeners are detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    InsuranceMsgactivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.bacBtn = null;
    target.txtRight = null;
    target.EDName = null;
    target.fyTV = null;
    target.reminderRV = null;

    bacBtnView.setOnClickListener(null);
    bacBtnView = null;
    txtRightView.setOnClickListener(null);
    txtRightView = null;
    fyTVView.setOnClickListener(null);
    fyTVView = null;
  }
}
