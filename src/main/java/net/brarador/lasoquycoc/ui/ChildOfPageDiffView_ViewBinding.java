/*
 * Wires a ChildOfPageDiffView to its layout. It looks up the title and thumbnail views into the
 * target's fields and routes taps on the root container to onParentViewChildOfPageClicked. unbind
 * undoes both and may run only once.
 */
package net.brarador.lasoquycoc.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.brarador.lasoquycoc.R;

public class ChildOfPageDiffView_ViewBinding implements Unbinder {
  private ChildOfPageDiffView target;

  private View clParentViewChildOfPageView;

  @UiThread
  public ChildOfPageDiffView_ViewBinding(ChildOfPageDiffView target) {
    this(target, target);
  }

  @UiThread
  public ChildOfPageDiffView_ViewBinding(final ChildOfPageDiffView target, View source) {
    this.target = target;

    target.tvTitleOneChildAppDiff = Utils.findRequiredViewAsType(source, R.id.tvTitleOneChildAppDiff, "field 'tvTitleOneChildAppDiff'", TextView.class);
    target.ivThumbOneChildAppDiff = Utils.findRequiredViewAsType(source, R.id.ivThumbOneChildAppDiff, "field 'ivThumbOneChildAppDiff'", ImageView.class);

    // findRequiredView throws if the id is missing from source, and the quoted text names the
    // field or method in that error. DebouncingOnClickListener drops further taps until the main
    // thread has handled the first.
    clParentViewChildOfPageView = Utils.findRequiredView(source, R.id.clParentViewChildOfPage, "method 'onParentViewChildOfPageClicked'");
    clParentViewChildOfPageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParentViewChildOfPageClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildOfPageDiffView target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleOneChildAppDiff = null;
    target.ivThumbOneChildAppDiff = null;

    clParentViewChildOfPageView.setOnClickListener(null);
    clParentViewChildOfPageView = null;
  }
}
