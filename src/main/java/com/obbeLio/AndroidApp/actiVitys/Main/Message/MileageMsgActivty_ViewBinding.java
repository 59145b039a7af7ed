/*
 * Connects MileageMsgActivty's title, back button, right-hand text and reminder list to its fields
 * by resource id. Clicks on the back button and right-hand text are routed to the activity's
 * onClick, which tells them apart by view id. Binding must happen on the UI thread after the
 * content view exists. unbind nulls every field and both listeners and may run only once.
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

public class MileageMsgActivty_ViewBinding implements Unbinder {
  private MileageMsgActivty target;

  private View bacBtnClickView;

  private View txtRightClickView;

  @UiThread
  public MileageMsgActivty_ViewBinding(MileageMsgActivty activty) {
    // The search starts at the window decor view, which holds the whole inflated content.
    this(activty, activty.getWindow().getDecorView());
  }

  @UiThread
  public MileageMsgActivty_ViewBinding(final MileageMsgActivty target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bacBtn, "field 'bacBtn' and method 'onClick'");
    target.bacBtn = Utils.castView(view, R.id.bacBtn, "field 'bacBtn'", LinearLayout.class);
    // This is kept apart from target.bacBtn so the listener can still be removed after unbind
    // nulls the activity's fields.
    bacBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtRight, "field 'txtRight' and method 'onClick'");
    target.txtRight = Utils.castView(view, R.id.txtRight, "field 'txtRight'", TextView.class);
    txtRightClickView = view;
    // Debounced, so repeated taps on save that arrive before the first is handled trigger only one
    // submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reminderRV = Utils.findRequiredViewAsType(source, R.id.reminderRV, "field 'reminderRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MileageMsgActivty target = this.target;
    // Guards against a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.bacBtn = null;
    target.txtRight = null;
    target.reminderRV = null;

    bacBtnClickView.setOnClickListener(null);
    bacBtnClickView = null;
    txtRightClickView.setOnClickListener(null);
    txtRightClickView = null;
  }
}
