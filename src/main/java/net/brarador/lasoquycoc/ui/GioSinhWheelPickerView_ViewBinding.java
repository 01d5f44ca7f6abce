/*
 * Connects a GioSinhWheelPickerView to its inflated layout. It fills the five view fields by id
 * and routes button taps to onOkClicked and onCancel through debouncing listeners. It keeps its
 * own references to the two button views so unbind can detach their listeners after clearing the
 * target's fields. unbind may run only once, which is why cleanupResource drops its Unbinder
 * afterwards.
 */
package net.brarador.lasoquycoc.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;

import net.brarador.lasoquycoc.R;

public class GioSinhWheelPickerView_ViewBinding implements Unbinder {
  private GioSinhWheelPickerView target;

  private View btnOkView;
  private View btnCancelView;

  @UiThread
  public GioSinhWheelPickerView_ViewBinding(GioSinhWheelPickerView target) {
    this(target, target);
  }

  @UiThread
  public GioSinhWheelPickerView_ViewBinding(final GioSinhWheelPickerView target, View source) {
    this.target = target;

    target.wheelGioLeft = Utils.findRequiredViewAsType(source, R.id.wPickerLeft, "field 'wheelGioLeft'", WheelPicker.class);
    target.wheelPhutRight = Utils.findRequiredViewAsType(source, R.id.wPickerRight, "field 'wheelPhutRight'", WheelPicker.class);

    View view;
    // Each button is both a field and a click target, so the view is looked up once with
    // findRequiredView, cast for the field with castView, and kept in btnOkView for unbind.
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onOkClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });

    // findRequiredViewAsType throws if this id is missing, so the layout must contain
    // clViewGioSinhWheelPicker as well as both wheels and both buttons.
    target.clViewGioSinhWheelPicker = Utils.findRequiredViewAsType(source, R.id.clViewGioSinhWheelPicker, "field 'clViewGioSinhWheelPicker'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GioSinhWheelPickerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelGioLeft = null;
    target.wheelPhutRight = null;
    target.btnOk = null;
    target.btnCancel = null;
    target.clViewGioSinhWheelPicker = null;

    // Listeners are removed through the saved button views because the target's button fields are
    // already null at this point.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
