/*
 * Looks up ReminderList's annotated views in a root view, stores them in its fields, and hooks
 * bacBtn's click to onViewClicked. unbind undoes all of it.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.Message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbeLio.AndroidApp.R;

public class ReminderList_ViewBinding implements Unbinder {
  private ReminderList target;

  private View view2131361931;

  @UiThread
  public ReminderList_ViewBinding(ReminderList target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReminderList_ViewBinding(final ReminderList target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is absent or the wrong type. The quoted text names
    // the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bacBtn, "field 'bacBtn' and method 'onViewClicked'");
    target.bacBtn = Utils.castView(view, R.id.bacBtn, "field 'bacBtn'", LinearLayout.class);
    // The bound back button is kept in view2131361931 so that unbind can remove its listener.
    view2131361931 = view;
    // The debouncing listener ignores clicks that come right after another one, so a double tap
    // finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.reminderRV = Utils.findRequiredViewAsType(source, R.id.reminderRV, "field 'reminderRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderList target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.bacBtn = null;
    target.reminderRV = null;

    // Removes the listener as well, so the view no longer holds a reference to the activity.
    view2131361931.setOnClickListener(null);
    view2131361931 = null;
  }
}
