/*
 * Butterknife binding for MapActivity. The constructor looks up the three mileage TextViews under
 * a root view and assigns them to the activity's fields, and unbind sets them back to null.
 * findRequiredViewAsType raises an error naming the field if an id is missing or has the wrong
 * view type.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Home.MapLoaction;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbeLio.AndroidApp.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Without an explicit root view, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.mileageTV = Utils.findRequiredViewAsType(source, R.id.mileage_TV, "field 'mileageTV'", TextView.class);
    target.monthMileageTV = Utils.findRequiredViewAsType(source, R.id.month_mileage_TV, "field 'monthMileageTV'", TextView.class);
    target.dayMileageTV = Utils.findRequiredViewAsType(source, R.id.day_mileage_TV, "field 'dayMileageTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mileageTV = null;
    target.monthMileageTV = null;
    target.dayMileageTV = null;
  }
}
