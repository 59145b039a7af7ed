/*
 * Looks up JY_PlayVideo's player view, background layout, image, camera preview container and two
 * test text views under a source view and assigns them to its fields. unbind clears them again. No
 * click handlers are attached here, so unbind has only fields to null.
 */
package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.media.IjkPlayerView;

public class JY_PlayVideo_ViewBinding implements Unbinder {
  private JY_PlayVideo target;

  @UiThread
  public JY_PlayVideo_ViewBinding(JY_PlayVideo target) {
    // Defaults the lookup root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JY_PlayVideo_ViewBinding(JY_PlayVideo target, View source) {
    this.target = target;

    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", IjkPlayerView.class);
    target.bgLY = Utils.findRequiredViewAsType(source, R.id.bgLY, "field 'bgLY'", LinearLayout.class);
    target.showImg = Utils.findRequiredViewAsType(source, R.id.showImg, "field 'showImg'", ImageView.class);
    target.cameraPreviewLayout = Utils.findRequiredViewAsType(source, R.id.camera_preview_layout, "field 'cameraPreviewLayout'", FrameLayout.class);
    target.testTitle = Utils.findRequiredViewAsType(source, R.id.testTitle, "field 'testTitle'", TextView.class);
    target.testDetail = Utils.findRequiredViewAsType(source, R.id.testDetail, "field 'testDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JY_PlayVideo target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.bgLY = null;
    target.showImg = null;
    target.cameraPreviewLayout = null;
    target.testTitle = null;
    target.testDetail = null;
  }
}
