/*
 * Finds the pager in the activity's window, stores it in the activity's field, and clears it again
 * on unbind.
 */
package net.brarador.lasoquycoc.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brarador.lasoquycoc.R;

/**
 * Binds AdvanceActivity's pager; unbind clears it.
 */
public class AdvanceActivity_ViewBinding implements Unbinder {
  private AdvanceActivity target;

  public AdvanceActivity_ViewBinding(AdvanceActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AdvanceActivity_ViewBinding(AdvanceActivity target, View source) {
    this.target = target;

    target.vpAppDifferenceAdvance = Utils.findRequiredViewAsType(source, R.id.vpAppDifferenceAdvance, "field 'vpAppDifferenceAdvance'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AdvanceActivity target = this.target;
    // A second unbind throws, so callers must call it only once; BaseActivity drops its Unbinder
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpAppDifferenceAdvance = null;
  }
}
