/*
 * Binds each view field of NgaySinhWheelPickerView to its view by id within source, and clears
 * those fields again on unbind. Each lookup is required and cast to the field's type, with the
 * quoted field name used in the failure message.
 */
package net.brarador.lasoquycoc.ui;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;

import net.brarador.lasoquycoc.R;

public class NgaySinhWheelPickerView_ViewBinding implements Unbinder {
  private NgaySinhWheelPickerView target;

  public NgaySinhWheelPickerView_ViewBinding(NgaySinhWheelPickerView target) {
    // Uses the target itself as the view to search.
    this(target, target);
  }

  public NgaySinhWheelPickerView_ViewBinding(NgaySinhWheelPickerView target, View source) {
    this.target = target;

    target.wheelDayLeft = Utils.findRequiredViewAsType(source, R.id.wPickerLeft, "field 'wheelDayLeft'", WheelPicker.class);
    target.wheelMonthCenter = Utils.findRequiredViewAsType(source, R.id.wPickerCenter, "field 'wheelMonthCenter'", WheelPicker.class);
    target.wheelYearRight = Utils.findRequiredViewAsType(source, R.id.wPickerRight, "field 'wheelYearRight'", WheelPicker.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.clViewNgaySinhWheelPicker = Utils.findRequiredViewAsType(source, R.id.clViewNgaySinhWheelPicker, "field 'clViewNgaySinhWheelPicker'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    NgaySinhWheelPickerView target = this.target;
    // Unbinding twice throws. target is nulled first so that this check catches any second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelDayLeft = null;
    target.wheelMonthCenter = null;
    target.wheelYearRight = null;
    target.btnOk = null;
    target.btnCancel = null;
    target.clViewNgaySinhWheelPicker = null;
  }
}
