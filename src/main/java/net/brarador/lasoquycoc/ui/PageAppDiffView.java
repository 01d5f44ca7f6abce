/*
 * Shows up to five fixed child item slots, each filled from one AppDifferenceModel in list order,
 * and forwards a tap on a slot to IViewCallback with that slot's model. fillData hides all slots,
 * reveals and fills one slot per model, then attaches click listeners for those same slots; models
 * past the fifth are ignored. The list given to fillData is kept as mModels and read again when a
 * slot is tapped.
 */
package net.brarador.lasoquycoc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.brarador.lasoquycoc.R;
import net.brarador.lasoquycoc.model.AppDifferenceModel;

public class PageAppDiffView extends RelativeLayout {
    @BindView(R.id.firstChildOfPageDiffView)
    protected ChildOfPageDiffView firstChildOfPageDiffView;
    @BindView(R.id.secondChildOfPageDiffView)
    protected ChildOfPageDiffView secondChildOfPageDiffView;
    @BindView(R.id.threeChildOfPageDiffView)
    protected ChildOfPageDiffView threeChildOfPageDiffView;
    @BindView(R.id.fourChildOfPageDiffView)
    protected ChildOfPageDiffView fourChildOfPageDiffView;
    @BindView(R.id.fiveChildOfPageDiffView)
    protected ChildOfPageDiffView fiveChildOfPageDiffView;

    private IViewCallback mCallback;
    /**
     * Holds the list last passed to fillData, as the same list object rather than a copy; it stays
     * empty until then.
     */
    private List<AppDifferenceModel> mModels;

    public interface IViewCallback {
        void onItemClick(AppDifferenceModel model);
    }

    public PageAppDiffView(Context context) {
        super(context);
        initialize(context);
    }

    public PageAppDiffView(Context context, AttributeSet attr) {
        super(context, attr);
        initialize(context);
    }

    /**
     * View.inflate with this as root attaches the layout here and returns this view, so the
     * binding fills this object's slot fields.
     */
    private void initialize(Context context) {
        View view = View.inflate(context, R.layout.view_page_app_diff, this);
        ButterKnife.bind(view, this);
        mModels = new ArrayList<>();
    }

    public void fillData(List<AppDifferenceModel> models) {
        // A null or empty list returns at once, leaving the slots and listeners from any earlier
        // fill as they were.
        if (models == null || models.size() <= 0) return;
        mModels = models;
        // All slots are hidden first so that a list shorter than the previous one does not leave
        // old items showing. Each check below then reveals one more slot: for example, three
        // models reveal slots one to three while four and five stay hidden.
        setInVisibleViewItemAll();
        if (mModels.size() >= 1) {
            firstChildOfPageDiffView.setVisibility(VISIBLE);
            AppDifferenceModel model1 = models.get(0);
            firstChildOfPageDiffView.fillData(model1.getName(), model1.getAvatar());
        }
        if (mModels.size() >= 2) {
            secondChildOfPageDiffView.setVisibility(VISIBLE);
            AppDifferenceModel model2 = models.get(1);
            secondChildOfPageDiffView.fillData(model2.getName(), model2.getAvatar());
        }
        if (mModels.size() >= 3) {
            threeChildOfPageDiffView.setVisibility(VISIBLE);
            AppDifferenceModel model3 = models.get(2);
            threeChildOfPageDiffView.fillData(model3.getName(), model3.getAvatar());
        }
        if (models.size() >= 4) {
            fourChildOfPageDiffView.setVisibility(VISIBLE);
            AppDifferenceModel model4 = models.get(3);
            fourChildOfPageDiffView.fillData(model4.getName(), model4.getAvatar());
        }
        if (models.size() >= 5) {
            fiveChildOfPageDiffView.setVisibility(VISIBLE);
            AppDifferenceModel model5 = models.get(4);
            fiveChildOfPageDiffView.fillData(model5.getName(), model5.getAvatar());
        }
        setActionViewClick();
    }

    /**
     * INVISIBLE keeps each slot's layout space, so the visible slots stay in their places. Nothing
     * changes if any slot is unbound.
     */
    private void setInVisibleViewItemAll() {
        if (firstChildOfPageDiffView == null
                || secondChildOfPageDiffView == null
                || threeChildOfPageDiffView == null
                || fourChildOfPageDiffView == null
                || fiveChildOfPageDiffView == null) {
            return;
        }
        firstChildOfPageDiffView.setVisibility(INVISIBLE);
        secondChildOfPageDiffView.setVisibility(INVISIBLE);
        threeChildOfPageDiffView.setVisibility(INVISIBLE);
        fourChildOfPageDiffView.setVisibility(INVISIBLE);
        fiveChildOfPageDiffView.setVisibility(INVISIBLE);
    }

    /**
     * Each listener reads mModels at tap time by its fixed index, so slot n reports the model at
     * index n - 1 of the list current at that moment. Slots beyond the list size get no new
     * listener.
     */
    private void setActionViewClick() {
        if (firstChildOfPageDiffView == null
                || secondChildOfPageDiffView == null
                || threeChildOfPageDiffView == null
                || fourChildOfPageDiffView == null
                || mModels == null) return;

        if (mModels.size() >= 1) {
            firstChildOfPageDiffView.setOnClickViewListener(new ChildOfPageDiffView.IViewCallback() {
                @Override
                public void onItemChildClick() {
                    if (mCallback != null) mCallback.onItemClick(mModels.get(0));
                }
            });
        }
        if (mModels.size() >= 2) {
            secondChildOfPageDiffView.setOnClickViewListener(new ChildOfPageDiffView.IViewCallback() {
                @Override
                public void onItemChildClick() {
                    if (mCallback != null) mCallback.onItemClick(mModels.get(1));
                }
            });
        }
        if (mModels.size() >= 3) {
            threeChildOfPageDiffView.setOnClickViewListener(new ChildOfPageDiffView.IViewCallback() {
                @Override
                public void onItemChildClick() {
                    if (mCallback != null) mCallback.onItemClick(mModels.get(2));
                }
            });
        }
        if (mModels.size() >= 4) {
            fourChildOfPageDiffView.setOnClickViewListener(new ChildOfPageDiffView.IViewCallback() {
                @Override
                public void onItemChildClick() {
                    if (mCallback != null) mCallback.onItemClick(mModels.get(3));
                }
            });
        }
        if (mModels.size() >= 5) {
            fiveChildOfPageDiffView.setOnClickViewListener(new ChildOfPageDiffView.IViewCallback() {
                @Override
                public void onItemChildClick() {
                    if (mCallback != null) mCallback.onItemClick(mModels.get(4));
                }
            });
        }
    }

    /**
     * Stores the receiver of item taps; taps are dropped while it is null.
     */
    public void setOnClickViewListener(IViewCallback callback) {
        mCallback = callback;
    }
}
