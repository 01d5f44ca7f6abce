/*
 * Binds the splash screen's parent layout and its two image views to fields of SplashActivity,
 * with no click handlers. unbind clears the three fields and throws if it is called again.
 */
package net.brarador.lasoquycoc.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brarador.lasoquycoc.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.clSplashParent = Utils.findRequiredViewAsType(source, R.id.clSplashParent, "field 'clSplashParent'", ConstraintLayout.class);
    target.ivBgSplash = Utils.findRequiredViewAsType(source, R.id.ivBgSplash, "field 'ivBgSplash'", ImageView.class);
    target.ivTextSplash = Utils.findRequiredViewAsType(source, R.id.ivTextSplash, "field 'ivTextSplash'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Only the first unbind succeeds, because afterwards target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clSplashParent = null;
    target.ivBgSplash = null;
    target.ivTextSplash = null;
  }
}
