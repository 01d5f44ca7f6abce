// Stand-in for the WheelPicker library (not served here): a wheel that shows the selected item
// and its neighbours as text. Setting a position from code moves the selection quietly; a drag or
// fling moves it and tells the listener.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    private static final int VISIBLE_NEIGHBOURS = 2;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List mData = new ArrayList<>();
    private int mSelected;
    private OnItemSelectedListener mListener;
    private VelocityTracker mVelocityTracker;
    private float mDownY;
    private int mDownSelected;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * This stub ignores the wheel's XML attributes and always draws 16sp text. The library's
     * WheelPicker reads its text size and colours from those attributes.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List data) {
        mData = data == null ? new ArrayList<>() : data;
        mSelected = clamp(mSelected);
        invalidate();
    }

    public List getData() {
        return mData;
    }

    public void setSelectedItemPosition(int position) {
        mSelected = clamp(position);
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mSelected;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, mData.size() - 1));
    }

    private float itemHeight() {
        return mPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * (VISIBLE_NEIGHBOURS * 2 + 1));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2;
        for (int offset = -VISIBLE_NEIGHBOURS; offset <= VISIBLE_NEIGHBOURS; offset++) {
            int position = mSelected + offset;
            if (position < 0 || position >= mData.size()) {
                continue;
            }
            mPaint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            mPaint.setFakeBoldText(offset == 0);
            canvas.drawText(String.valueOf(mData.get(position)), getWidth() / 2f,
                    centerY + offset * itemHeight(), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownSelected = mSelected;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up brings the items below into the middle.
                setSelectedItemPosition(mDownSelected + Math.round((mDownY - event.getY()) / itemHeight()));
                return true;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000);
                // A fling runs on for about a tenth of a second's worth of its speed.
                float flung = -mVelocityTracker.getYVelocity() / 10;
                setSelectedItemPosition(mDownSelected + Math.round((mDownY - event.getY() + flung) / itemHeight()));
                recycleTracker();
                if (mSelected != mDownSelected && mListener != null) {
                    mListener.onItemSelected(this, mData.get(mSelected), mSelected);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setSelectedItemPosition(mDownSelected);
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    private void recycleTracker() {
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }
}
