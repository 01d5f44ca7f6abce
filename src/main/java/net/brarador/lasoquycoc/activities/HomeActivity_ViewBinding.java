/*
 * Binds the home screen's views to fields of a HomeActivity and attaches click handlers to eight
 * of them. The birth-date text and its drop icon both call onNgaySinhClicked, and each passes the
 * tapped view. The other clickable views call no-argument handlers. Each clickable view is also
 * kept in a field of the binding, so unbind can detach its listener after the activity's fields
 * are nulled. unbind throws if called a second time.
 */
package net.brarador.lasoquycoc.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.brarador.lasoquycoc.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null means the bindings were already released.
   */
  private HomeActivity target;

  /**
   * Like the other View fields below, this is held by the binding itself rather than read back
   * from the activity, because unbind nulls the activity's fields before it removes listeners.
   */
  private View ivMoreHomeView;

  private View ivTickedDuongLichHomeView;

  private View ivTickedAmLichLichHomeView;

  private View tvNgaySinhHomeView;

  private View ivIconDropNgaySinhHomeView;

  private View tvGioSinhHomeView;

  private View ivIconDropGioSinhHomeView;

  private View tvXemQueQuyCocHomeView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view spans the whole window, so any id in the content layout can be found. The
    // lookups throw if the layout has not been set yet.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if ivBgHome is missing or is not an ImageView, and names the field from the quoted
    // text.
    target.ivBgHome = Utils.findRequiredViewAsType(source, R.id.ivBgHome, "field 'ivBgHome'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivMoreHome, "field 'ivMoreHome' and method 'onMoreHomeClicked'");
    target.ivMoreHome = Utils.castView(view, R.id.ivMoreHome, "field 'ivMoreHome'", ImageView.class);
    ivMoreHomeView = view;
    // Debounced, so a quick repeat tap reaches onMoreHomeClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreHomeClicked();
      }
    });
    target.ivTextLogoHome = Utils.findRequiredViewAsType(source, R.id.ivTextLogoHome, "field 'ivTextLogoHome'", ImageView.class);
    target.tvDuongLichHome = Utils.findRequiredViewAsType(source, R.id.tvDuongLichHome, "field 'tvDuongLichHome'", TextView.class);
    target.tvAmLichHome = Utils.findRequiredViewAsType(source, R.id.tvAmLichHome, "field 'tvAmLichHome'", TextView.class);
    // The two tick icons call separate no-argument handlers, one each.
    view = Utils.findRequiredView(source, R.id.ivTickedDuongLichHome, "field 'ivTickedDuongLichHome' and method 'onTickerDuongLichClicked'");
    target.ivTickedDuongLichHome = Utils.castView(view, R.id.ivTickedDuongLichHome, "field 'ivTickedDuongLichHome'", ImageView.class);
    ivTickedDuongLichHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTickerDuongLichClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTickedAmLichLichHome, "field 'ivTickedAmLichLichHome' and method 'onTickerAmLichClicked'");
    target.ivTickedAmLichLichHome = Utils.castView(view, R.id.ivTickedAmLichLichHome, "field 'ivTickedAmLichLichHome'", ImageView.class);
    ivTickedAmLichLichHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTickerAmLichClicked();
      }
    });
    // The text and its drop icon below both pass the tapped view p0 to onNgaySinhClicked, so the
    // handler receives whichever of the two was pressed.
    view = Utils.findRequiredView(source, R.id.tvNgaySinhHome, "field 'tvNgaySinhHome' and method 'onNgaySinhClicked'");
    target.tvNgaySinhHome = Utils.castView(view, R.id.tvNgaySinhHome, "field 'tvNgaySinhHome'", TextView.class);
    tvNgaySinhHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNgaySinhClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIconDropNgaySinhHome, "field 'ivIconDropNgaySinhHome' and method 'onNgaySinhClicked'");
    target.ivIconDropNgaySinhHome = Utils.castView(view, R.id.ivIconDropNgaySinhHome, "field 'ivIconDropNgaySinhHome'", ImageView.class);
    ivIconDropNgaySinhHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNgaySinhClicked(p0);
      }
    });
    // The birth-time text and its drop icon both go to onGioSinhClicked, passing the tapped view;
    // any change to one binding should keep the pair in step.
    view = Utils.findRequiredView(source, R.id.tvGioSinhHome, "field 'tvGioSinhHome' and method 'onGioSinhClicked'");
    target.tvGioSinhHome = Utils.castView(view, R.id.tvGioSinhHome, "field 'tvGioSinhHome'", TextView.class);
    tvGioSinhHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGioSinhClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIconDropGioSinhHome, "field 'ivIconDropGioSinhHome' and method 'onGioSinhClicked'");
    target.ivIconDropGioSinhHome = Utils.castView(view, R.id.ivIconDropGioSinhHome, "field 'ivIconDropGioSinhHome'", ImageView.class);
    ivIconDropGioSinhHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGioSinhClicked(p0);
      }
    });
    // Last of the eight clickable views. The lookups after it only bind fields.
    view = Utils.findRequiredView(source, R.id.tvXemQueQuyCocHome, "field 'tvXemQueQuyCocHome' and method 'onXemQueClicked'");
    target.tvXemQueQuyCocHome = Utils.castView(view, R.id.tvXemQueQuyCocHome, "field 'tvXemQueQuyCocHome'", TextView.class);
    tvXemQueQuyCocHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXemQueClicked();
      }
    });
    // From here on the views get no listener, so unbind only has to null these fields.
    target.nvDescriptionHome = Utils.findRequiredViewAsType(source, R.id.nvDescriptionHome, "field 'nvDescriptionHome'", NestedScrollView.class);
    target.clDescriptionHome = Utils.findRequiredViewAsType(source, R.id.clDescriptionHome, "field 'clDescriptionHome'", ConstraintLayout.class);
    target.tvDescriptionHome = Utils.findRequiredViewAsType(source, R.id.tvDescriptionHome, "field 'tvDescriptionHome'", TextView.class);
    target.clHomeParent = Utils.findRequiredViewAsType(source, R.id.clHomeParent, "field 'clHomeParent'", ConstraintLayout.class);
    target.clForFitSystemWindow = Utils.findRequiredViewAsType(source, R.id.clForFitSystemWindow, "field 'clForFitSystemWindow'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, which makes any later unbind call throw.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer references the views.
    target.ivBgHome = null;
    target.ivMoreHome = null;
    target.ivTextLogoHome = null;
    target.tvDuongLichHome = null;
    target.tvAmLichHome = null;
    target.ivTickedDuongLichHome = null;
    target.ivTickedAmLichLichHome = null;
    target.tvNgaySinhHome = null;
    target.ivIconDropNgaySinhHome = null;
    target.tvGioSinhHome = null;
    target.ivIconDropGioSinhHome = null;
    target.tvXemQueQuyCocHome = null;
    target.nvDescriptionHome = null;
    target.clDescriptionHome = null;
    target.tvDescriptionHome = null;
    target.clHomeParent = null;
    target.clForFitSystemWindow = null;

    // Each listener captured the activity. Detaching it from the stored view, which still exists,
    // stops that view from reaching the activity through it.
    ivMoreHomeView.setOnClickListener(null);
    ivMoreHomeView = null;
    ivTickedDuongLichHomeView.setOnClickListener(null);
    ivTickedDuongLichHomeView = null;
    ivTickedAmLichLichHomeView.setOnClickListener(null);
    ivTickedAmLichLichHomeView = null;
    tvNgaySinhHomeView.setOnClickListener(null);
    tvNgaySinhHomeView = null;
    ivIconDropNgaySinhHomeView.setOnClickListener(null);
    ivIconDropNgaySinhHomeView = null;
    tvGioSinhHomeView.setOnClickListener(null);
    tvGioSinhHomeView = null;
    ivIconDropGioSinhHomeView.setOnClickListener(null);
    ivIconDropGioSinhHomeView = null;
    tvXemQueQuyCocHomeView.setOnClickListener(null);
    tvXemQueQuyCocHomeView = null;
  }
}
