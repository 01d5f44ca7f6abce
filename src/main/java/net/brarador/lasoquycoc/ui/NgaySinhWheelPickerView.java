/*
 * Presents a three-wheel birth-date picker (day, month, year) that works in either solar or lunar
 * mode and reports the chosen values through IViewCallback. Construction inflates the layout,
 * binds the views and calls fillData(false), which builds the year list, then the month list for
 * the default year, then the day list for the chosen month. The month and year listeners rebuild
 * the dependent wheels in that same order, because the month list depends on the year and the day
 * count depends on both. mIsLunar and mIsMonthLeap are shared by all these steps and are read
 * again when OK is pressed.
 */
package net.brarador.lasoquycoc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.brarador.lasoquycoc.MyApplication;
import net.brarador.lasoquycoc.R;
import net.brarador.lasoquycoc.utils.CommonUtils;
import net.brarador.lasoquycoc.utils.ConvertLunarSolar.LunarSolar;
import net.brarador.lasoquycoc.utils.ConvertLunarSolar.VietCalendar;

public class NgaySinhWheelPickerView extends ConstraintLayout {
    private Unbinder mUnbinder;
    /**
     * mIsLunar selects which calendar the month and day lists follow, and the month and day
     * builders read it. mIsMonthLeap records whether the selected month is the inserted leap
     * entry; each listener and the OK handler recompute it.
     */
    private boolean mIsLunar = false, mIsMonthLeap = false;
    /**
     * Regex matching every character that is not a digit or a dot, so replacing its matches with
     * an empty string reduces a month label to its number text.
     */
    public static String KEY_TEXT_REMOVE = "[^\\d.]";

    @BindView(R.id.clViewNgaySinhWheelPicker)
    protected ConstraintLayout clViewNgaySinhWheelPicker;
    @BindView(R.id.wPickerLeft)
    protected WheelPicker wheelDayLeft;
    @BindView(R.id.wPickerCenter)
    protected WheelPicker wheelMonthCenter;
    @BindView(R.id.wPickerRight)
    protected WheelPicker wheelYearRight;
    @BindView(R.id.btnOk)
    protected Button btnOk;
    @BindView(R.id.btnCancel)
    protected Button btnCancel;

    /**
     * Receives OK and Cancel. It is null after cleanupResource, and every call site checks for
     * null first.
     */
    private IViewCallback mCallback;

    public interface IViewCallback {
        /**
         * year and day arrive as the wheels' item text, while month arrives as the full month
         * label text rather than a bare number.
         */
        void onOkClicked(String year, String month, String day, boolean isLunarCalendar, boolean isLunarMonthLeap);

        void onCancelClicked();
    }

    public NgaySinhWheelPickerView(Context context) {
        super(context);
        initialize(context);
    }

    public NgaySinhWheelPickerView(Context context, AttributeSet attr) {
        super(context, attr);
        initialize(context);
    }

    /**
     * Once unbound, the binding nulls the wheel and button fields, so later calls to fillData and
     * updatePositionViewPicker return at their null checks. mUnbinder is cleared so a second call
     * does not unbind again, which the binding rejects with IllegalStateException.
     */
    public void cleanupResource() {
        mCallback = null;
        if (clViewNgaySinhWheelPicker != null)
            clViewNgaySinhWheelPicker.removeAllViews();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    private void initialize(Context context) {
        // With this as root, the inflated layout is attached here and View.inflate returns this
        // same view, so binding against it fills this object's fields.
        View view = View.inflate(context, R.layout.view_wheel_picker_ngay_sinh, this);
        mUnbinder = ButterKnife.bind(view, this);

        // The picker starts in solar mode.
        fillData(false);
    }

    /**
     * mIsLunar is set before any list is built, because the month and day builders read it to
     * choose the calendar.
     */
    public void fillData(boolean isLunar) {
        if (wheelDayLeft == null || wheelMonthCenter == null || wheelYearRight == null) return;
        mIsLunar = isLunar;
        // set data for years: the last 100 years up to the current one
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        List<Integer> years = new ArrayList<>();
        // The list runs from currentYear - 100 to currentYear inclusive, so it holds 101 years:
        // with current year Y, index 0 is Y - 100 and index 100 is Y.
        int endYear = currentYear - 100;
        for (int i = endYear; i <= currentYear; i++) {
            years.add(i);
        }

        wheelYearRight.setData(years);
        wheelYearRight.setSelectedItemPosition(90);// Default 10 years ago

        // The default year is read back from index 90 of the same list, so it matches the wheel:
        // with current year Y it is Y - 10.
        int defaultYear = (int) wheelYearRight.getData().get(90);

        setDataMonthWheelPicker(defaultYear);

        int defaultMonth = 1;
        // The day list is first built for month 1, the first month label. On a first call
        // mIsMonthLeap is still false, so lunar mode gets the normal month's length.
        setDataDayWheelPicker(defaultMonth, defaultYear, mIsMonthLeap);

        wheelDayLeft.setOnItemSelectedListener((picker, data, position) -> {
        });

        // When the selected label's number equals the number of the label just before it, the
        // selection is taken to be the leap copy. Position 0 has no predecessor and is never
        // treated as leap.
        wheelMonthCenter.setOnItemSelectedListener((picker, data, position) -> {
            String strMonth = picker.getData().get(position).toString();
            int currentMonthSelected = Integer.parseInt(strMonth.replaceAll(KEY_TEXT_REMOVE, ""));
            int currentYearSelected = (int) wheelYearRight.getData().get(wheelYearRight.getCurrentItemPosition());

            mIsMonthLeap = false;
            if (position > 0) {
                String monthItemPre = picker.getData().get(position - 1).toString();
                int monthPre = Integer.parseInt(monthItemPre.replaceAll(KEY_TEXT_REMOVE, ""));
                if (currentMonthSelected == monthPre) mIsMonthLeap = true;
            }

            // The day count follows the new month and uses the leap length when the leap entry is
            // selected.
            setDataDayWheelPicker(currentMonthSelected, currentYearSelected, mIsMonthLeap);
        });

        // The selected month is read before the month list is rebuilt for the new year, because
        // setData replaces the items. The leap flag is reset first, as for a month change.
        wheelYearRight.setOnItemSelectedListener((picker, data, position) -> {
            int currentYearSelected = Integer.parseInt(picker.getData().get(position) + "");

            String strMonth = wheelMonthCenter.getData().get(wheelMonthCenter.getCurrentItemPosition()).toString();
            int currentMonthSelected = CommonUtils.getNumberForString(strMonth.replaceAll(KEY_TEXT_REMOVE, ""));
            mIsMonthLeap = false;
            // This is the same predecessor test as the month listener, applied to the selection in
            // the old year's list.
            if (wheelMonthCenter.getCurrentItemPosition() > 0) {
                String monthItemPre = wheelMonthCenter.getData().get(wheelMonthCenter.getCurrentItemPosition() - 1).toString().replaceAll(KEY_TEXT_REMOVE, "");
                if (currentMonthSelected == CommonUtils.getNumberForString(monthItemPre))
                    mIsMonthLeap = true;
            }

            setDataMonthWheelPicker(currentYearSelected);
            // The same month stays selected in the new list; a leap month that the new year lacks
            // becomes its normal month.
            mIsMonthLeap = mIsMonthLeap && wheelMonthCenter.getData().contains(strMonth);
            wheelMonthCenter.setSelectedItemPosition(wheelMonthCenter.getData().indexOf(mIsMonthLeap ? strMonth : "Tháng " + currentMonthSelected));

            // The day list is rebuilt last, for the month now selected in the new year's list.
            setDataDayWheelPicker(currentMonthSelected, currentYearSelected, mIsMonthLeap);

        });
        // Cancel only notifies the callback, and the wheels keep their selection.
        btnCancel.setOnClickListener(view -> {
            if (mCallback != null) mCallback.onCancelClicked();
        });
        btnOk.setOnClickListener(view -> {
            if (wheelDayLeft == null || wheelMonthCenter == null || wheelYearRight == null)
                return;

            int currYear = CommonUtils.getNumberForString(wheelYearRight.getData().get(wheelYearRight.getCurrentItemPosition()).toString());
            int currMonth = CommonUtils.getNumberForString(wheelMonthCenter.getData().get(wheelMonthCenter.getCurrentItemPosition()).toString());

            if (mCallback != null) {
                int[] lunar;

                // Leap month of the selected year
                int leapMonth = LunarSolar.getLeapMonth(currYear, 7.0);

                // In lunar mode the leap flag comes from the label text: it is set only when the
                // label contains the leap marker string and the year's leap month equals the
                // selected month number.
                if (mIsLunar) {
                    mIsMonthLeap = wheelMonthCenter.getData()
                            .get(wheelMonthCenter.getCurrentItemPosition()).toString().contains(MyApplication.getInstance().getString(R.string.str_nhuan_ko_ngoac))
                            && leapMonth == currMonth;
                } else {
                    // In solar mode the chosen solar day, month and year are converted to lunar,
                    // and the flag is set when element 3 of the result equals 1.
                    lunar = VietCalendar.convertSolar2Lunar(CommonUtils.getNumberForString(wheelDayLeft.getData().get(wheelDayLeft.getCurrentItemPosition()).toString()), currMonth, currYear, 7.0);
                    CommonUtils.showLogDebug(">>>>>" + lunar[3] + "_" + lunar[1] + "_" + lunar[2] + "_" + CommonUtils.getNumberForString(wheelDayLeft.getData().get(wheelDayLeft.getCurrentItemPosition()).toString()));
                    mIsMonthLeap = lunar[3] == 1;
                }
                // Year, month and day are sent as the wheels' item text rather than as parsed
                // numbers, together with the mode and the leap flag just computed.
                mCallback.onOkClicked(wheelYearRight.getData().get(wheelYearRight.getCurrentItemPosition()) + "",
                        wheelMonthCenter.getData().get(wheelMonthCenter.getCurrentItemPosition()) + "",
                        wheelDayLeft.getData().get(wheelDayLeft.getCurrentItemPosition()) + "",
                        mIsLunar, mIsMonthLeap);
            }
        });

    }

    /**
     * Only the flag changes here. The wheel lists are not rebuilt until fillData,
     * updatePositionViewPicker or a listener runs.
     */
    public void setIsLunar(boolean isLunar) {
        mIsLunar = isLunar;
    }

    /**
     * Fills the day wheel with 1..totalDay. The solar length is computed first and replaced in
     * lunar mode, where the leap length is used only when the year's leap month equals
     * currentMonth and the caller says the leap copy is selected. In solar mode a month outside
     * 1..12 gives 0 days and an empty list.
     */
    private void setDataDayWheelPicker(int currentMonth, int currentYear, boolean isLunarMonthLeap) {
        if (wheelDayLeft == null) return;
        int totalDay = getTotalDayOfMonthSolar(currentMonth, currentYear);
        if (mIsLunar) {
            totalDay = VietCalendar.getLunarDaysOfMonth(currentMonth, currentYear, 0, 7.0);
            int leapMonth = VietCalendar.getLeapMonth(currentYear, 7.0);
            if (leapMonth == currentMonth && isLunarMonthLeap) {
                totalDay = VietCalendar.getLunarDaysOfMonth(currentMonth, currentYear, 1, 7.0);
            }
        }

        List<Integer> days = new ArrayList<>();
        for (int i = 1; i <= totalDay; i++) {
            days.add(i);
        }
        wheelDayLeft.setData(days);
    }

    /**
     * Builds twelve labels, or thirteen in a lunar leap year. It then inserts the leap label right
     * after the plain label of the leap month and drops the last label, so the count stays at
     * thirteen.
     */
    private void setDataMonthWheelPicker(int currentYear) {
        if (wheelDayLeft == null) return;
        int itemMonthLeap = -1;
        int totalMonth = 12;
        if (mIsLunar) {
            int isNamNhuan = VietCalendar.isLeapYear(currentYear);
            if (isNamNhuan == 1) {
                totalMonth = 13;
                itemMonthLeap = VietCalendar.getLeapMonth(currentYear, 7.0);// leap month of the lunar year
            }
        }

        List<String> months = new ArrayList<>();
        for (int i = 1; i <= totalMonth; i++) {
            months.add("Tháng " + i);
        }
        // Example with leap month 4: labels 1..13 become 1, 2, 3, 4, leap 4, 5, ..., 13, and
        // removing index 13 drops label 13, leaving 1..12 plus the leap entry.
        if (mIsLunar && itemMonthLeap != -1) {
            months.add(itemMonthLeap, "Tháng " + itemMonthLeap + " " + MyApplication.getInstance().getString(R.string.str_nhuan_ko_ngoac));
            months.remove(totalMonth);
        }
        wheelMonthCenter.setData(months);
    }

    /**
     * Shows a given date: sets the mode, rebuilds the month and day lists for that year and month,
     * then selects the matching day, year and month. A value not present in its list leaves that
     * wheel's selection unchanged.
     */
    public void updatePositionViewPicker(int day, int month, int year, boolean isLunar, boolean isMonthLeap, boolean isNamNhuan) {
        if (wheelDayLeft == null || wheelMonthCenter == null || wheelYearRight == null) return;

        mIsLunar = isLunar;
        setDataMonthWheelPicker(year);
        setDataDayWheelPicker(month, year, isMonthLeap);

        int posDay = -1;
        for (int i = 0; i < wheelDayLeft.getData().size(); i++) {
            int currDay = Integer.parseInt(wheelDayLeft.getData().get(i).toString());
            if (currDay == day) {
                posDay = i;
                wheelDayLeft.setSelectedItemPosition(posDay);
            }
        }
        int posYear = -1;
        for (int i = 0; i < wheelYearRight.getData().size(); i++) {
            int currYear = Integer.parseInt(wheelYearRight.getData().get(i).toString());
            if (currYear == year) {
                posYear = i;
                wheelYearRight.setSelectedItemPosition(posYear);
            }
        }
        int posMonth = -1;
        // The first label whose number matches is the plain month. For a lunar leap selection the
        // leap copy sits at the next index, so that index is chosen instead.
        for (int i = 0; i < wheelMonthCenter.getData().size(); i++) {
            String currMonthPosition = wheelMonthCenter.getData().get(i).toString();
            int currMonth = Integer.parseInt(currMonthPosition.replaceAll(KEY_TEXT_REMOVE, ""));
            if (currMonth == month) {
                posMonth = i;
                if (mIsLunar && isMonthLeap) {
                    if (i < wheelMonthCenter.getData().size())
                        posMonth = i + 1;
                }
                break;
            }
        }

        if (posMonth != -1) wheelMonthCenter.setSelectedItemPosition(posMonth);
    }

    private int getTotalDayOfMonthSolar(int month, int year) {
        int totalDay = 0;
        // Any month outside 1..12 returns 0.
        if (month < 1 || month > 12) return totalDay;

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                totalDay = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                totalDay = 30;
                break;
            case 2:
                // Gregorian rule: a year divisible by 400 gets 29 days, one divisible by 100 but
                // not 400 gets 28, and any other year divisible by 4 gets 29.
                if (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0))
                    totalDay = 29; // Nam nhuan
                else
                    totalDay = 28; // Nam khong nhuan
                break;
        }
        return totalDay;
    }

    /**
     * Stores the callback used by the OK and Cancel buttons; passing null silences both.
     */
    public void setOnClickViewListener(IViewCallback callback) {
        mCallback = callback;
    }

}
