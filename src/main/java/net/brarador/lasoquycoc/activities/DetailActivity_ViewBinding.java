/*
 * Binds the detail screen's layout views to fields of a DetailActivity, using the Butter Knife
 * Unbinder pattern, and wires two of them to its click handlers. A constructor looks up each view
 * by id under a source view and assigns it to the target. Later, unbind clears those fields and
 * detaches the listeners. The binding keeps its own references to the two clickable views, so
 * their listeners can still be removed after the target's fields are nulled. unbind may run only
 * once per binding.
 */
package net.brarador.lasoquycoc.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.brarador.lasoquycoc.R;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the binding as already released.
   */
  private DetailActivity target;

  /**
   * Kept apart from target.ivShareContentDetail so that unbind can detach the share listener after
   * that field has been nulled.
   */
  private View ivShareContentDetailView;

  private View ivBackDetailView;

  public DetailActivity_ViewBinding(DetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found under source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.clDetailParent = Utils.findRequiredViewAsType(source, R.id.clDetailParent, "field 'clDetailParent'", ConstraintLayout.class);
    target.ivBgDetail = Utils.findRequiredViewAsType(source, R.id.ivBgDetail, "field 'ivBgDetail'", ImageView.class);
    target.clFixWindow = Utils.findRequiredViewAsType(source, R.id.clFixWindow, "field 'clFixWindow'", ConstraintLayout.class);
    // Fetched as a plain View first because the same instance serves the cast field, the stored
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.ivShareContentDetail, "field 'ivShareContentDetail' and method 'onShareClicked'");
    target.ivShareContentDetail = Utils.castView(view, R.id.ivShareContentDetail, "field 'ivShareContentDetail'", ImageView.class);
    ivShareContentDetailView = view;
    // The debouncing listener ignores a tap that arrives in quick succession after another, so one
    // double tap does not run onShareClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBackDetail, "field 'ivBackDetail' and method 'onBackClicked'");
    target.ivBackDetail = Utils.castView(view, R.id.ivBackDetail, "field 'ivBackDetail'", ImageView.class);
    ivBackDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.nvContentDetail = Utils.findRequiredViewAsType(source, R.id.nvContentDetail, "field 'nvContentDetail'", NestedScrollView.class);
    target.clContentDetail = Utils.findRequiredViewAsType(source, R.id.clContentDetail, "field 'clContentDetail'", ConstraintLayout.class);
    target.tvTitleThongTinLaSoDetail = Utils.findRequiredViewAsType(source, R.id.tvTitleThongTinLaSoDetail, "field 'tvTitleThongTinLaSoDetail'", TextView.class);
    target.tvNgaySinhDuongLichDetail = Utils.findRequiredViewAsType(source, R.id.tvNgaySinhDuongLichDetail, "field 'tvNgaySinhDuongLichDetail'", TextView.class);
    target.tvNgaySinhAmLichDetail = Utils.findRequiredViewAsType(source, R.id.tvNgaySinhAmLichDetail, "field 'tvNgaySinhAmLichDetail'", TextView.class);
    target.tvTuTruDetail = Utils.findRequiredViewAsType(source, R.id.tvTuTruDetail, "field 'tvTuTruDetail'", TextView.class);
    target.tvLuongDauKiemDetail = Utils.findRequiredViewAsType(source, R.id.tvLuongDauKiemDetail, "field 'tvLuongDauKiemDetail'", TextView.class);
    target.tvTitleDienGiaiDetail = Utils.findRequiredViewAsType(source, R.id.tvTitleDienGiaiDetail, "field 'tvTitleDienGiaiDetail'", TextView.class);
    target.tvContent1Detail = Utils.findRequiredViewAsType(source, R.id.tvContent1Detail, "field 'tvContent1Detail'", TextView.class);
    target.tvContent2Detail = Utils.findRequiredViewAsType(source, R.id.tvContent2Detail, "field 'tvContent2Detail'", TextView.class);
    target.tvContent3TopDetail = Utils.findRequiredViewAsType(source, R.id.tvContent3TopDetail, "field 'tvContent3TopDetail'", TextView.class);
    target.tvContent3MiddleDetail = Utils.findRequiredViewAsType(source, R.id.tvContent3MiddleDetail, "field 'tvContent3MiddleDetail'", TextView.class);
    target.tvContent3BottomDetail = Utils.findRequiredViewAsType(source, R.id.tvContent3BottomDetail, "field 'tvContent3BottomDetail'", TextView.class);
    target.rlNativeAdsBottom = Utils.findRequiredViewAsType(source, R.id.rlNativeAdsBottom, "field 'rlNativeAdsBottom'", RelativeLayout.class);
    target.rlNativeAdsMiddle = Utils.findRequiredViewAsType(source, R.id.rlNativeAdsMiddle, "field 'rlNativeAdsMiddle'", RelativeLayout.class);
    target.llBannerAds = Utils.findRequiredViewAsType(source, R.id.llBannerAds, "field 'llBannerAds'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the activity into a local before clearing the field, so the rest of the method can
    // still null its views.
    DetailActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clDetailParent = null;
    target.ivBgDetail = null;
    target.clFixWindow = null;
    target.ivShareContentDetail = null;
    target.ivBackDetail = null;
    target.nvContentDetail = null;
    target.clContentDetail = null;
    target.tvTitleThongTinLaSoDetail = null;
    target.tvNgaySinhDuongLichDetail = null;
    target.tvNgaySinhAmLichDetail = null;
    target.tvTuTruDetail = null;
    target.tvLuongDauKiemDetail = null;
    target.tvTitleDienGiaiDetail = null;
    target.tvContent1Detail = null;
    target.tvContent2Detail = null;
    target.tvContent3TopDetail = null;
    target.tvContent3MiddleDetail = null;
    target.tvContent3BottomDetail = null;
    target.rlNativeAdsBottom = null;
    target.rlNativeAdsMiddle = null;
    target.llBannerAds = null;

    // These stored views are still reachable after the target fields above are nulled. Removing
    // their listeners drops the listeners' captured reference to the activity.
    ivShareContentDetailView.setOnClickListener(null);
    ivShareContentDetailView = null;
    ivBackDetailView.setOnClickListener(null);
    ivBackDetailView = null;
  }
}
