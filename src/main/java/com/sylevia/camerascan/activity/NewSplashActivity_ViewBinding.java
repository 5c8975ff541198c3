/*
 * Binds the skip button, logo and container fields of NewSplashActivity from the source view,
 * failing if an id is missing or has another type. Unbinding clears all three.
 */
package com.sylevia.camerascan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevia.camerascan.R;

public class NewSplashActivity_ViewBinding implements Unbinder {
  private NewSplashActivity target;

  public NewSplashActivity_ViewBinding(NewSplashActivity target, View source) {
    this.target = target;

    target.mSpJumpBtn = Utils.findRequiredViewAsType(source, R.id.sp_jump_btn, "field 'mSpJumpBtn'", Button.class);
    target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'imageViewLogo'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewSplashActivity target = this.target;
    // Because the target is cleared first, calling unbind twice throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpJumpBtn = null;
    target.imageViewLogo = null;
    target.container = null;
  }
}
