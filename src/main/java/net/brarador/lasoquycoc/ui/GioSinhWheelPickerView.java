/*
 * A ConstraintLayout holding two WheelPicker columns, filled from the string arrays
 * str_array_gio_can and str_array_phut, plus OK and Cancel buttons. Each column caches a string, a
 * number and a position, which start at entry 0 and change when the user scrolls or when
 * updateDataGio or updateDataPhut is called. OK hands all six cached values to the callback.
 * Construction inflates, binds and fills both wheels; cleanupResource tears this down, after which
 * the bound fields are null.
 */
package net.brarador.lasoquycoc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.Arrays;

import net.brarador.lasoquycoc.MyApplication;
import net.brarador.lasoquycoc.R;
import net.brarador.lasoquycoc.utils.CommonUtils;

public class GioSinhWheelPickerView extends ConstraintLayout {

    @BindView(R.id.wPickerLeft)
    protected WheelPicker wheelGioLeft;
    @BindView(R.id.wPickerRight)
    protected WheelPicker wheelPhutRight;
    @BindView(R.id.btnOk)
    protected Button btnOk;
    @BindView(R.id.btnCancel)
    protected Button btnCancel;
    @BindView(R.id.clViewGioSinhWheelPicker)
    protected ConstraintLayout clViewGioSinhWheelPicker;

    /**
     * mGio and mPhut hold the numbers CommonUtils.getNumberForString derives from the cached
     * strings; the positions default to 0, matching the initial selection made in fillData.
     */
    private int mGio;
    private int mPhut;
    private int mPositionGio;
    private int mPositionPhut;
    private String mStrGio;
    private String mStrPhut;

    private IViewCallback mCallback;
    private Unbinder mUnbinder;


    public GioSinhWheelPickerView(Context context) {
        super(context);
        initialize(context);
    }

    public GioSinhWheelPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    //Clear resource
    public void cleanupResource() {
        mCallback = null;

        // Removing all children detaches the wheels and buttons from the layout before the
        // bindings are released.
        if (clViewGioSinhWheelPicker != null) {
            clViewGioSinhWheelPicker.removeAllViews();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Clearing the reference makes a second cleanupResource skip unbind, which would
            // otherwise throw IllegalStateException.
            mUnbinder = null;
        }
    }

    private void initialize(Context context) {
        View view = View.inflate(context, R.layout.view_wheel_picker_gioi_tinh, this);
        // The Unbinder is kept so cleanupResource can release the bindings; fillData must follow
        // bind because it reads the bound wheel fields.
        mUnbinder = ButterKnife.bind(view, this);
        fillData();
    }

    public void updateDataGio(int positionGio) {
        // Negative positions clamp to 0, and a position at or past the data size is ignored; e.g.
        // with n entries, -3 selects entry 0 and n changes nothing.
        if (positionGio <= 0) {
            positionGio = 0;
        }
        if (wheelGioLeft != null && wheelGioLeft.getData() != null && wheelGioLeft.getData().size() > positionGio) {
            // Setting the position in code does not fire onItemSelected, so the cached values are
            // set here to match what the wheel shows.
            wheelGioLeft.setSelectedItemPosition(positionGio);
            mPositionGio = positionGio;
            mStrGio = wheelGioLeft.getData().get(positionGio).toString();
            mGio = CommonUtils.getNumberForString(mStrGio);
        }
    }

    public void updateDataPhut(int positionPhut) {
        if (positionPhut <= 0) {
            positionPhut = 0;
        }
        if (wheelPhutRight != null && wheelPhutRight.getData() != null && wheelPhutRight.getData().size() > positionPhut) {
            wheelPhutRight.setSelectedItemPosition(positionPhut);
            mPositionPhut = positionPhut;
            mStrPhut = wheelPhutRight.getData().get(positionPhut).toString();
            mPhut = CommonUtils.getNumberForString(mStrPhut);
        }
    }

    private void fillData() {
        if (wheelGioLeft != null) {

            String[] arrays = MyApplication.getInstance().getResources().getStringArray(R.array.str_array_gio_can);
            wheelGioLeft.setData(Arrays.asList(arrays));   // set data
            wheelGioLeft.setSelectedItemPosition(0);
            // Reads back the entry at the current position, which is 0 after the line above, so
            // the cache matches the display before any scroll.
            mStrGio = wheelGioLeft.getData().get(wheelGioLeft.getCurrentItemPosition()).toString();
            mGio = CommonUtils.getNumberForString(mStrGio);
            wheelGioLeft.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    //computing data
                    if (data != null) {
                        // The number, string and position are updated together; a null data leaves
                        // all three at their previous values.
                        mGio = CommonUtils.getNumberForString(data.toString());
                        mStrGio = data.toString();
                        mPositionGio = position;
                    }
                }
            });
        }

        if (wheelPhutRight != null) {

            String[] arrays = MyApplication.getInstance().getResources().getStringArray(R.array.str_array_phut);
            wheelPhutRight.setData(Arrays.asList(arrays));   // set data
            wheelPhutRight.setSelectedItemPosition(0);
            mStrPhut = wheelPhutRight.getData().get(wheelPhutRight.getCurrentItemPosition()).toString();
            mPhut = CommonUtils.getNumberForString(mStrPhut);
            wheelPhutRight.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    //computing data
                    if (data != null) {
                        mPhut = CommonUtils.getNumberForString(data.toString());
                        mStrPhut = data.toString();
                        mPositionPhut = position;
                    }
                }
            });
        }
    }

    @OnClick(R.id.btnOk)
    protected void onOkClicked() {

        if (mCallback != null) {
            // Sends the cached values rather than reading the wheels again, so the callback gets
            // the last user selection or update call; e.g. untouched wheels send entry 0 of each
            // array and positions 0 and 0.
            mCallback.onOkClicked(mStrGio, mGio, mStrPhut, mPhut, mPositionGio, mPositionPhut);
        }
    }

    @OnClick(R.id.btnCancel)
    protected void onCancel() {
        if (mCallback != null) {
            // Cancel only notifies the callback; it does not reset the cached values.
            mCallback.onCancelClicked();
        }
    }

    //Gán sự kiện click vào item
    public void setOnClickViewListener(IViewCallback callback) {
        this.mCallback = callback;
    }

    public interface IViewCallback {
        void onOkClicked(String strGio, int gio, String strPhut, int phut, int positionGio, int positionPhut);

        void onCancelClicked();

    }
}
