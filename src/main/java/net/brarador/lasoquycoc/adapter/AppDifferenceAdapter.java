package net.brarador.lasoquycoc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.brarador.lasoquycoc.model.AppDifferenceModel;
import net.brarador.lasoquycoc.ui.PageAppDiffView;

/**
 * Pages a flat list of app entries into pages of at most maxItemOfOnePager items each, one
 * PageAppDiffView per page.
 */
public class AppDifferenceAdapter extends PagerAdapter {

    private Context mContext;
    private List<AppDifferenceModel> mModels;


    private int maxItemOfOnePager = 5;
    //Gán sự kiện click vào item
    public void setOnClickItemViewListener(IViewCallback callback) {
        this.mCallback = callback;
    }

    private IViewCallback mCallback;

    public AppDifferenceAdapter(Context context, List<AppDifferenceModel> models) {
        // On null context, null list or empty list the fields stay null, so getCount returns 0 and
        // no page is ever built.
        if (context == null || models == null || models.size() <= 0) {
            return;
        }
        this.mModels = models;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        if (mModels == null) {
            return 0;
        }
        //Nếu size chia hết cho maxItemOfOnePager thì lấy kết quả, ngược lại  kết quả + 1
        return mModels.size() / maxItemOfOnePager + (mModels.size() % maxItemOfOnePager != 0 ? 1 : 0);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        PageAppDiffView pagerView = new PageAppDiffView(mContext);


        //Tạo list data ứng mỗi một page.
        List<AppDifferenceModel> models = new ArrayList<>();
        //Tính toán để lấy câc phần tử đưa vào một cái list
        for (int i = 0; i < maxItemOfOnePager; i++) {
            AppDifferenceModel model = new AppDifferenceModel();
            // Trường hợp phần tử của list ko chia hết cho số phần tử trên một cái tab thì cần tính toán
            if (maxItemOfOnePager * position + i < mModels.size()) {
                model = mModels.get(maxItemOfOnePager * position + i);
            }
            models.add(model);
        }

        pagerView.fillData(models);

        pagerView.setOnClickViewListener(new PageAppDiffView.IViewCallback() {
            @Override
            public void onItemClick(AppDifferenceModel model) {
                if (mCallback != null) {
                    mCallback.onItemClick(model);
                }
            }
        });


        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity.
        container.addView(pagerView);
        return pagerView;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface IViewCallback {
        void onItemClick(AppDifferenceModel model);
    }
}
