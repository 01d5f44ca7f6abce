/*
 * A RelativeLayout that inflates one item layout into itself, shows a title and an optional
 * thumbnail, and reports taps on its root container through a one-method callback. Views are bound
 * by ButterKnife during construction, so fillData can run right after the constructor. A tap
 * reaches onParentViewChildOfPageClicked through the binding class and is forwarded to the
 * listener that was set last.
 */
package net.brarador.lasoquycoc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import net.brarador.lasoquycoc.R;
import net.brarador.lasoquycoc.utils.CommonUtils;

public class ChildOfPageDiffView extends RelativeLayout {

    private IViewCallback mCallback;

    @BindView(R.id.tvTitleOneChildAppDiff)
    protected TextView tvTitleOneChildAppDiff;
    @BindView(R.id.ivThumbOneChildAppDiff)
    protected ImageView ivThumbOneChildAppDiff;

    public ChildOfPageDiffView(Context context) {
        super(context);
        initialize(context);
    }

    public ChildOfPageDiffView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        // Passing this as root attaches the layout's views under this view, and inflate then
        // returns this, so the bind below finds its views inside this same object.
        View view = View.inflate(context, R.layout.view_child_of_page_diff, this);
        ButterKnife.bind(view, this);
    }

    public void fillData(String title, String thumb) {
        if (tvTitleOneChildAppDiff != null) {
            tvTitleOneChildAppDiff.setText(CommonUtils.getStringData(title));
        }

        if (ivThumbOneChildAppDiff != null) {
            // An empty or invalid thumb hides the image with GONE. A valid one loads through
            // Glide, tied to this view's lifecycle, fitted to the view and with ico_no_image shown
            // until the load completes.
            if(!CommonUtils.isStringDataValid(thumb)){
                ivThumbOneChildAppDiff.setVisibility(View.GONE);
            }else{
                RequestOptions options = new RequestOptions().fitCenter().placeholder(R.drawable.ico_no_image);

                Glide.with(this)
                        .load(thumb)
                        .apply(options)
                        .into(ivThumbOneChildAppDiff);
            }

        }
    }

    @OnClick(R.id.clParentViewChildOfPage)
    protected void onParentViewChildOfPageClicked() {

        if (mCallback != null) {
            mCallback.onItemChildClick();
        }
    }


    //Gán sự kiện click vào item
    public void setOnClickViewListener(IViewCallback callback) {
        this.mCallback = callback;
    }

    interface IViewCallback {
        void onItemChildClick();
    }
}
