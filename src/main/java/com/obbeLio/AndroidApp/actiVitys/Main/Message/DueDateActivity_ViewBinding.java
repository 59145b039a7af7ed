/*
 * Binds DueDateActivity's @BindView fields and @OnClick handler using ButterKnife helpers. The
 * constructor finds five views under a root view, assigns them to the activity's fields, and
 * attaches debouncing click listeners to bacBtn and txtRight that both call onViewClicked. unbind
 * reverses this by nulling the fields and detaching both listeners, and can run only once per
 * binding.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.Message;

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

public class DueDateActivity_ViewBinding implements Unbinder {
  private DueDateActivity target;

  /**
   * Kept so unbind can remove the listeners even after the activity's fields have been nulled.
   */
  private View bacBtnView;
  private View txtRightView;

  @UiThread
  public DueDateActivity_ViewBinding(DueDateActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DueDateActivity_ViewBinding(final DueDateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type, naming
    // the field in the message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bacBtn, "field 'bacBtn' and method 'onViewClicked'");
    target.bacBtn = Utils.castView(view, R.id.bacBtn, "field 'bacBtn'", LinearLayout.class);
    bacBtnView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // save sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reminderRV = Utils.findRequiredViewAsType(source, R.id.reminderRV, "field 'reminderRV'", RecyclerView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txtRight, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view, R.id.txtRight, "field 'txtRight'", TextView.class);
    txtRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DueDateActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.bacBtn = null;
    target.reminderRV = null;
    target.backImg = null;
    target.txtRight = null;

    bacBtnView.setOnClickListener(null);
    bacBtnView = null;
    txtRightView.setOnClickListener(null);
    txtRightView = null;
  }
}
