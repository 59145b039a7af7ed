/*
 * Connects CertificationActivity's annotated fields to views found by id under a given root view,
 * and sends clicks on the back control, the ID image and the submit button to the activity's
 * onClick. The constructor looks up every view and fails if a required one is missing. It keeps
 * the three clickable views so unbind can remove their listeners. unbind nulls every bound field
 * and listener and may run only once.
 */
package com.obbeLio.AndroidApp.actiVitys.Loan;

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

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  private View bacBtnView;

  private View idImgViewView;

  private View submitBtnView;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into its field, saved for unbind, then
    // given a listener.
    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txtLeft, "field 'txtLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bacBtn, "field 'bacBtn' and method 'onClick'");
    target.bacBtn = Utils.castView(view, R.id.bacBtn, "field 'bacBtn'", LinearLayout.class);
    bacBtnView = view;
    // The debouncing listener drops rapid repeat clicks before passing the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.idImgView, "field 'idImgView' and method 'onClick'");
    target.idImgView = Utils.castView(view, R.id.idImgView, "field 'idImgView'", ImageView.class);
    idImgViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.slImageView = Utils.findRequiredViewAsType(source, R.id.slImageView, "field 'slImageView'", ImageView.class);
    target.imageSlBG = Utils.findRequiredViewAsType(source, R.id.image_slBG, "field 'imageSlBG'", LinearLayout.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", EditText.class);
    target.idNumET = Utils.findRequiredViewAsType(source, R.id.idNumET, "field 'idNumET'", EditText.class);
    target.msgBG = Utils.findRequiredViewAsType(source, R.id.msgBG, "field 'msgBG'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleMsg = Utils.findRequiredViewAsType(source, R.id.titleMsg, "field 'titleMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.backImg = null;
    target.txtLeft = null;
    target.bacBtn = null;
    target.txtRight = null;
    target.idImgView = null;
    target.slImageView = null;
    target.imageSlBG = null;
    target.nameTV = null;
    target.idNumET = null;
    target.msgBG = null;
    target.submitBtn = null;
    target.titleMsg = null;

    // Listeners are removed through the saved view references, because the activity's fields were
    // already set to null above.
    bacBtnView.setOnClickListener(null);
    bacBtnView = null;
    idImgViewView.setOnClickListener(null);
    idImgViewView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
