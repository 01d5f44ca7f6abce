/*
 * Binds the five ChildOfPageDiffView slots of a PageAppDiffView into its fields and clears them
 * again on unbind.
 */
package net.brarador.lasoquycoc.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.brarador.lasoquycoc.R;

/**
 * Fills the five child slots of PageAppDiffView; unbind clears them.
 */
public class PageAppDiffView_ViewBinding implements Unbinder {
  private PageAppDiffView target;

  @UiThread
  public PageAppDiffView_ViewBinding(PageAppDiffView target) {
    // The page view is its own source, so the five IDs are looked up among its own descendants.
    this(target, target);
  }

  @UiThread
  public PageAppDiffView_ViewBinding(PageAppDiffView target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or if the view is not a ChildOfPageDiffView, so the
    // layout must hold all five.
    target.firstChildOfPageDiffView = Utils.findRequiredViewAsType(source, R.id.firstChildOfPageDiffView, "field 'firstChildOfPageDiffView'", ChildOfPageDiffView.class);
    target.secondChildOfPageDiffView = Utils.findRequiredViewAsType(source, R.id.secondChildOfPageDiffView, "field 'secondChildOfPageDiffView'", ChildOfPageDiffView.class);
    target.threeChildOfPageDiffView = Utils.findRequiredViewAsType(source, R.id.threeChildOfPageDiffView, "field 'threeChildOfPageDiffView'", ChildOfPageDiffView.class);
    target.fourChildOfPageDiffView = Utils.findRequiredViewAsType(source, R.id.fourChildOfPageDiffView, "field 'fourChildOfPageDiffView'", ChildOfPageDiffView.class);
    target.fiveChildOfPageDiffView = Utils.findRequiredViewAsType(source, R.id.fiveChildOfPageDiffView, "field 'fiveChildOfPageDiffView'", ChildOfPageDiffView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageAppDiffView target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstChildOfPageDiffView = null;
    target.secondChildOfPageDiffView = null;
    target.threeChildOfPageDiffView = null;
    target.fourChildOfPageDiffView = null;
    target.fiveChildOfPageDiffView = null;
  }
}
