/*
 * Shows a detail screen for a lunar birth moment. It reads a LunarModel from the launching intent
 * and derives the solar date, weekday, four pillar names and the getLuongDauKiemName result. With
 * these it fills the header rows, then loads a matching text asset and JSON asset to fill three
 * interpretation blocks. While the views are filled, mStrContentShare is built up in parallel, and
 * the share button sends it. Native ads are placed in two containers and a banner sits at the
 * bottom, and the lifecycle hooks pause, resume and destroy that banner.
 */
package net.brarador.lasoquycoc.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.Calendar;

import net.brarador.lasoquycoc.MyApplication;
import net.brarador.lasoquycoc.R;
import net.brarador.lasoquycoc.model.DienGiaiTenModel;
import net.brarador.lasoquycoc.model.LunarModel;
import net.brarador.lasoquycoc.model.QueQuyCocModel;
import net.brarador.lasoquycoc.utils.CommonUtils;
import net.brarador.lasoquycoc.utils.ConvertLunarSolar.LunarSolar;

public class DetailActivity extends BaseActivity {

    private NativeAdsManager middleNativeAdsManager;
    private NativeAdsManager bottomNativeAdsManager;
    /**
     * Retry budget shared by both native ad listeners. Each error from either manager decrements
     * it, so from 2 the first error leaves 1 and may retry, and any later error reaches 0 and
     * stops. At most one reload happens in total across both placements.
     */
    private int numberMaxShowAds = 2;

    /**
     * Extras key under which the caller must put a serializable LunarModel; a missing or
     * wrong-typed value falls back to a default model.
     */
    public static final String KEY_LUNAR_MODEL = "2";

    @BindView(R.id.clDetailParent)
    ConstraintLayout clDetailParent;
    @BindView(R.id.ivBgDetail)
    ImageView ivBgDetail;

    @BindView(R.id.clContentDetail)
    ConstraintLayout clContentDetail;
    @BindView(R.id.nvContentDetail)
    NestedScrollView nvContentDetail;

    @BindView(R.id.clFixWindow)
    ConstraintLayout clFixWindow;
    @BindView(R.id.ivBackDetail)
    ImageView ivBackDetail;
    @BindView(R.id.ivShareContentDetail)
    ImageView ivShareContentDetail;
    @BindView(R.id.tvTitleThongTinLaSoDetail)
    TextView tvTitleThongTinLaSoDetail;
    @BindView(R.id.tvNgaySinhDuongLichDetail)
    TextView tvNgaySinhDuongLichDetail;
    @BindView(R.id.tvTuTruDetail)
    TextView tvTuTruDetail;
    @BindView(R.id.tvNgaySinhAmLichDetail)
    TextView tvNgaySinhAmLichDetail;
    @BindView(R.id.tvLuongDauKiemDetail)
    TextView tvLuongDauKiemDetail;
    @BindView(R.id.tvTitleDienGiaiDetail)
    TextView tvTitleDienGiaiDetail;

    @BindView(R.id.tvContent1Detail)
    TextView tvContent1Detail;
    @BindView(R.id.tvContent2Detail)
    TextView tvContent2Detail;
    @BindView(R.id.tvContent3TopDetail)
    TextView tvContent3TopDetail;
    @BindView(R.id.tvContent3MiddleDetail)
    TextView tvContent3MiddleDetail;
    @BindView(R.id.tvContent3BottomDetail)
    TextView tvContent3BottomDetail;

    @BindView(R.id.rlNativeAdsMiddle)
    RelativeLayout rlNativeAdsMiddle;

    @BindView(R.id.rlNativeAdsBottom)
    RelativeLayout rlNativeAdsBottom;

    private LunarModel mLunarModel;

    private String mStrContentShare;

    private AdView adView;

    @BindView(R.id.llBannerAds)
    LinearLayout llBannerAds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    /**
     * The banner is created in loadData, so it stays null until then and these hooks skip it.
     */
    @Override
    protected void startActivity() {
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void resumeActivity() {
    }

    @Override
    protected void pauseActivity() {
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * Nulling the ad managers makes any late onAdsLoaded or onAdError callback a no-op, because
     * each listener checks its manager for null before using it. The layouts are emptied from the
     * inner content out to the parent.
     */
    @Override
    protected void destroyActivity() {
        middleNativeAdsManager = null;
        bottomNativeAdsManager = null;
        mLunarModel = null;
        mStrContentShare = null;
        if (clContentDetail != null) {
            clContentDetail.removeAllViews();
        }
        if (nvContentDetail != null) {
            nvContentDetail.removeAllViews();
        }
        if (clFixWindow != null) {
            clFixWindow.removeAllViews();
        }
        if (clDetailParent != null) {
            clDetailParent.removeAllViews();
        }
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onSaveInstanceStateActivity(Bundle bundle) {
    }

    @Override
    protected void onRestoreInstanceStateActivity(Bundle bundle) {
    }

    @Override
    protected void initUi(Bundle bundle) {
        // Glide is given the application context, so these loads are not bound to this activity's
        // lifecycle.
        Glide.with(MyApplication.getInstance())
                .load(R.drawable.bg_home)
                .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(ivBgDetail);
        Glide.with(MyApplication.getInstance())
                .load(R.drawable.ic_back)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(ivBackDetail);
        Glide.with(MyApplication.getInstance())
                .load(R.drawable.ic_share)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(ivShareContentDetail);
        //Middle Native Advanced
        middleNativeAdsManager = new NativeAdsManager(this, MyApplication.getInstance().getString(R.string.ads_id_facebook_for_middle_native_placement), 1);
        middleNativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                if (middleNativeAdsManager != null) {
                    View view = NativeAdView.render(MyApplication.getInstance(), middleNativeAdsManager.nextNativeAd(), NativeAdView.Type.HEIGHT_300);
                    if (rlNativeAdsMiddle != null) {
                        rlNativeAdsMiddle.addView(view);
                    }
                }
            }

            @Override
            public void onAdError(AdError error) {
                // Decrementing before the check means the error that drops the shared count to 0
                // gets no retry. Only a no-fill error triggers a reload, and other error codes are
                // ignored.
                numberMaxShowAds--;
                if (numberMaxShowAds <= 0) {
                    return;
                }
                if (error.getErrorCode() == AdError.NO_FILL_ERROR_CODE) {
                    if (middleNativeAdsManager != null) {
                        middleNativeAdsManager.loadAds();
                    }
                }
            }
        });
        middleNativeAdsManager.loadAds();
        //Bottom Native Advanced
        bottomNativeAdsManager = new NativeAdsManager(this, MyApplication.getInstance().getString(R.string.ads_id_facebook_for_bottom_native_placement), 1);
        bottomNativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                if (bottomNativeAdsManager != null) {
                    View view = NativeAdView.render(MyApplication.getInstance(), bottomNativeAdsManager.nextNativeAd(), NativeAdView.Type.HEIGHT_300);
                    if (rlNativeAdsBottom != null) {
                        rlNativeAdsBottom.addView(view);
                    }
                }
            }

            @Override
            public void onAdError(AdError error) {
                numberMaxShowAds--;
                if (numberMaxShowAds <= 0) {
                    return;
                }
                if (error.getErrorCode() == AdError.NO_FILL_ERROR_CODE) {
                    if (bottomNativeAdsManager != null) {
                        bottomNativeAdsManager.loadAds();
                    }
                }
            }
        });
        bottomNativeAdsManager.loadAds();
    }

    @Override
    protected void loadData(Bundle bundle) {
        showBannerAdsGoogle();
        putFireBaseAnalytics("Xem Nội Dung");
        // Defaults to an empty model so the code below can run without a null check when the
        // intent carries no usable extra.
        mLunarModel = new LunarModel();
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getSerializable(KEY_LUNAR_MODEL) instanceof LunarModel) {
                mLunarModel = (LunarModel) getIntent().getExtras().getSerializable(KEY_LUNAR_MODEL);
            }
        }
        // The leap flag is passed to every LunarSolar call as the int 1 or 0.
        boolean isMonthLeap = mLunarModel.isMonthLeap();
        String lunarMonthOfLunar = LunarSolar.getLunarMonthName(mLunarModel.getLunarMonth(), mLunarModel.getLunarYear(), isMonthLeap ? 1 : 0);
        String lunarYearOfLunar = LunarSolar.getLunarYearName(mLunarModel.getLunarYear());
        String lunarDayOfLunar = LunarSolar.getLunarDayName(mLunarModel.getLunarDay(), mLunarModel.getLunarMonth(), mLunarModel.getLunarYear(), isMonthLeap ? 1 : 0, 7);
        String lunarTimeOfLunar = LunarSolar.getLunarHourName(mLunarModel.getHour(), mLunarModel.getLunarDay(), mLunarModel.getLunarMonth(), mLunarModel.getLunarYear(), isMonthLeap ? 1 : 0, 7);
        String luongDauKiemOfLunar = LunarSolar.getLuongDauKiemName(mLunarModel.getHour(), mLunarModel.getLunarDay(), mLunarModel.getLunarMonth(), mLunarModel.getLunarYear(), isMonthLeap ? 1 : 0, 7);
        // The result is read as {day, month, year}.
        int[] dayMonthYearOfSolar = LunarSolar.convertLunar2Solar(mLunarModel.getLunarDay(), mLunarModel.getLunarMonth(), mLunarModel.getLunarYear(), isMonthLeap ? 1 : 0, 7);
        int yearOfSolar = dayMonthYearOfSolar[2];
        int monthOfSolar = dayMonthYearOfSolar[1];
        int dayOfSolar = dayMonthYearOfSolar[0];
        // Calendar months are zero-based, so month 12 becomes 11. The other fields keep the
        // current time, which does not affect DAY_OF_WEEK. The result is 1 for Sunday through 7
        // for Saturday, matching getStrDayOfWeekOfSolar.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, yearOfSolar);
        c.set(Calendar.MONTH, monthOfSolar - 1);
        c.set(Calendar.DAY_OF_MONTH, dayOfSolar);
        int dayOfWeekOfSolar = c.get(Calendar.DAY_OF_WEEK);

        // Each header line starts with its label string. The same label is then handed to
        // makeSectionOfTextBoldAndChangeColor so that prefix can be styled apart from the value.
        String solarDateInDetail = MyApplication.getInstance().getString(R.string.str_ngay_sinh_duong_lich) + " "
                + String.format(MyApplication.getInstance().getString(R.string.str_thu_ngay_thang_nam_number_duong_lich_format),
                getStrDayOfWeekOfSolar(dayOfWeekOfSolar),
                CommonUtils.getNumberWith2Digit(dayOfSolar),
                CommonUtils.getNumberWith2Digit(monthOfSolar),
                yearOfSolar + "");
        String lunarFourPillarsInDetail = MyApplication.getInstance().getString(R.string.str_tu_tru) + " "
                + String.format(MyApplication.getInstance().getString(R.string.str_nam_thang_ngay_gio_text_am_lich_format),
                lunarYearOfLunar,
                lunarMonthOfLunar,
                lunarDayOfLunar,
                lunarTimeOfLunar);
        // The leap-month marker is appended after the year and a space. For a non-leap month the
        // line ends with a trailing space.
        String lunarDateInDetail = MyApplication.getInstance().getString(R.string.str_ngay_sinh_am_lich) + " " +
                String.format(MyApplication.getInstance().getString(R.string.str_ngay_thang_nam_number_am_lich_format),
                        CommonUtils.getNumberWith2Digit(mLunarModel.getLunarDay()),
                        CommonUtils.getNumberWith2Digit(mLunarModel.getLunarMonth()),
                        mLunarModel.getLunarYear() + " " + (isMonthLeap ? MyApplication.getInstance().getString(R.string.str_nhuan) : ""));
        String luongDauKiemInDetail = MyApplication.getInstance().getString(R.string.str_luong_dau_kiem) + " " + luongDauKiemOfLunar;
        // The share text starts with the four header lines plus a trailing section title. Later
        // steps append the hexagram line, the cuc line and the asset text when those are
        // available.
        mStrContentShare = MyApplication.getInstance().getString(R.string.str_thong_tin_la_so) + "\n" +
                solarDateInDetail + "\n" +
                lunarDateInDetail + "\n" +
                lunarFourPillarsInDetail + "\n" +
                luongDauKiemInDetail + "\n" +
                MyApplication.getInstance().getString(R.string.str_phan_luan_doan);
        if (tvNgaySinhDuongLichDetail != null) {
            tvNgaySinhDuongLichDetail.setText(CommonUtils.makeSectionOfTextBoldAndChangeColor(solarDateInDetail, R.color.color_black, true, new String[]{MyApplication.getInstance().getString(R.string.str_ngay_sinh_duong_lich)}, null, 1.0f));
        }
        if (tvTuTruDetail != null) {
            tvTuTruDetail.setText(CommonUtils.makeSectionOfTextBoldAndChangeColor(lunarFourPillarsInDetail, R.color.color_black, true, new String[]{MyApplication.getInstance().getString(R.string.str_tu_tru)}, null, 1.0f));
        }
        if (tvNgaySinhAmLichDetail != null) {
            tvNgaySinhAmLichDetail.setText(CommonUtils.makeSectionOfTextBoldAndChangeColor(lunarDateInDetail, R.color.color_black, true, new String[]{MyApplication.getInstance().getString(R.string.str_ngay_sinh_am_lich)}, null, 1.0f));
        }
        if (tvLuongDauKiemDetail != null) {
            tvLuongDauKiemDetail.setText(CommonUtils.makeSectionOfTextBoldAndChangeColor(luongDauKiemInDetail, R.color.color_black, true, new String[]{MyApplication.getInstance().getString(R.string.str_luong_dau_kiem)}, null, 1.0f));
        }
        // Both asset names come from the getLuongDauKiemName result with its accents stripped,
        // lower-cased and spaces turned to underscores. For example, a name of "Ab Cd" maps to
        // data/ab_cd.txt and data/ab_cd.json.
        String input = CommonUtils.readFileFromAssets("data/" + CommonUtils.stripAccents(luongDauKiemOfLunar).toLowerCase().replace(" ", "_") + ".txt");
        String inputJson = CommonUtils.readFileFromAssets("data/" + CommonUtils.stripAccents(luongDauKiemOfLunar).toLowerCase().replace(" ", "_") + ".json");
        // If parsing yields null, or the model has no cuc list, the whole interpretation section
        // is skipped and the share text keeps only the header.
        QueQuyCocModel queQuyCocModel = new Gson().fromJson(inputJson, QueQuyCocModel.class);
        if (queQuyCocModel != null && queQuyCocModel.getCucModels() != null) {
            if (tvContent1Detail != null) {
                String strLunarTime = String.format(MyApplication.getInstance().getString(R.string.str_nam_thang_ngay_gio_text_am_lich_new_format),
                        lunarYearOfLunar,
                        lunarMonthOfLunar,
                        lunarDayOfLunar,
                        lunarTimeOfLunar);
                String strQueQuyCoc = String.format(MyApplication.getInstance().getString(R.string.str_dua_theo_tu_tru_vvv_format), strLunarTime, luongDauKiemOfLunar, queQuyCocModel.getQue());
                tvContent1Detail.setText(CommonUtils.makeSectionOfTextBoldAndChangeColor(strQueQuyCoc, R.color.color_black, true, null, new String[]{queQuyCocModel.getQue()}, 1.2f));
                mStrContentShare = mStrContentShare + "\n" + strQueQuyCoc;
            }
            DienGiaiTenModel dienGiaiTenOfLunar = null;
            if (queQuyCocModel.getCucModels() != null) {
                // The cuc entry is chosen by the index that getNumberChiLunarHourName derives from
                // the stored hour, so births at different hours under the same file get different
                // entries.
                dienGiaiTenOfLunar = queQuyCocModel.getCucModels().get(LunarSolar.getNumberChiLunarHourName(mLunarModel.getHour()));
            }
            if (tvContent2Detail != null) {
                if (dienGiaiTenOfLunar != null) {
                    String strCuc = String.format(MyApplication.getInstance().getString(R.string.str_theo_quy_coc_tien_sinh_day_la_format), dienGiaiTenOfLunar.getTen(), dienGiaiTenOfLunar.getNghia(), dienGiaiTenOfLunar.getGiai());
                    tvContent2Detail.setText(CommonUtils.makeSectionOfTextBoldAndChangeColor(strCuc, R.color.color_black, true, null, new String[]{dienGiaiTenOfLunar.getTen()}, 1.2f));
                    mStrContentShare = mStrContentShare + "\n" + strCuc;
                }
            }
            if (dienGiaiTenOfLunar != null) {
                // The placeholder in the text asset is replaced with the cuc name and meaning
                // before the text is split, so the split blocks show the filled-in wording.
                input = input.replace("#CUC(nghia)#", String.format(MyApplication.getInstance().getString(R.string.str_cuc_nghia_replace_format), dienGiaiTenOfLunar.getTen(), dienGiaiTenOfLunar.getNghia()));
                // The check uses > 0 rather than >= 0, so a marker at the very start of the text
                // counts as absent and nothing is split. Without the first marker none of the
                // three blocks is updated.
                if (input.indexOf("TỔNG CÁCH") > 0) {
                    String top = input.substring(0, input.indexOf("TỔNG CÁCH"));
                    if (tvContent3TopDetail != null) {
                        // Each block is hidden when its slice fails isStringDataValid, so an empty
                        // slice leaves no blank gap.
                        tvContent3TopDetail.setVisibility(CommonUtils.isStringDataValid(top) ? View.VISIBLE : View.GONE);
                        tvContent3TopDetail.setText(CommonUtils.makeSectionOfTextBoldAndChangeColor(top, R.color.color_black, true, MyApplication.getInstance().getResources().getStringArray(R.array.str_array_text_bold), new String[]{dienGiaiTenOfLunar.getTen()}, 1.2f));
                    }
                    // The middle runs from the first marker up to the second, and the bottom runs
                    // from the second marker to the end. When the second marker is missing, only
                    // the top block is shown.
                    if (input.indexOf("SỰ NGHIỆP") > 0) {
                        String middle = input.substring(input.indexOf("TỔNG CÁCH"), input.indexOf("SỰ NGHIỆP"));
                        if (tvContent3MiddleDetail != null) {
                            tvContent3MiddleDetail.setVisibility(CommonUtils.isStringDataValid(middle) ? View.VISIBLE : View.GONE);
                            tvContent3MiddleDetail.setText(CommonUtils.makeSectionOfTextBoldAndChangeColor(middle, R.color.color_black, true, MyApplication.getInstance().getResources().getStringArray(R.array.str_array_text_bold), new String[]{dienGiaiTenOfLunar.getTen()}, 1.2f));
                        }
                        String bottom = input.substring(input.indexOf("SỰ NGHIỆP"));
                        if (tvContent3BottomDetail != null) {
                            tvContent3BottomDetail.setVisibility(CommonUtils.isStringDataValid(bottom) ? View.VISIBLE : View.GONE);
                            tvContent3BottomDetail.setText(CommonUtils.makeSectionOfTextBoldAndChangeColor(bottom, R.color.color_black, true, MyApplication.getInstance().getResources().getStringArray(R.array.str_array_text_bold), new String[]{dienGiaiTenOfLunar.getTen()}, 1.2f));
                        }
                    }
                }
            }
            // The whole asset text is appended with no separator, after the optional replacement.
            // This step runs even when no cuc entry was found, in which case the placeholder stays
            // in.
            mStrContentShare = mStrContentShare + input;
        }
    }

    @OnClick(R.id.ivBackDetail)
    protected void onBackClicked() {
        finish();
    }

    /**
     * Shares whatever mStrContentShare holds at click time, under the app name as subject or
     * title.
     */
    @OnClick(R.id.ivShareContentDetail)
    protected void onShareClicked() {
        CommonUtils.openShareIntent(this, MyApplication.getInstance().getString(R.string.app_name), mStrContentShare);
    }

    /**
     * Maps Calendar.DAY_OF_WEEK values (1 for Sunday through 7 for Saturday) to localized names.
     * Any other value gives an empty string, which leaves the weekday slot in the solar date line
     * blank.
     */
    public String getStrDayOfWeekOfSolar(int dayOfWeekOfSolar) {
        if (dayOfWeekOfSolar == 2) {
            return MyApplication.getInstance().getString(R.string.str_thu_hai);
        } else if (dayOfWeekOfSolar == 3) {
            return MyApplication.getInstance().getString(R.string.str_thu_ba);
        } else if (dayOfWeekOfSolar == 4) {
            return MyApplication.getInstance().getString(R.string.str_thu_tu);
        } else if (dayOfWeekOfSolar == 5) {
            return MyApplication.getInstance().getString(R.string.str_thu_nam);
        } else if (dayOfWeekOfSolar == 6) {
            return MyApplication.getInstance().getString(R.string.str_thu_sau);
        } else if (dayOfWeekOfSolar == 7) {
            return MyApplication.getInstance().getString(R.string.str_thu_bay);
        } else if (dayOfWeekOfSolar == 1) {
            return MyApplication.getInstance().getString(R.string.str_chu_nhat);
        } else {
            return "";
        }
    }

    /**
     * Any earlier child of llBannerAds is removed, so the container holds only this banner. The
     * size is set before loadAd, because the ad request needs a size to be loaded.
     */
    private void showBannerAdsGoogle() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.str_ads_banner_bottom));
        llBannerAds.removeAllViews();
        llBannerAds.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to density-independent units for the adaptive banner.
     * For example, 1080 px at density 3.0 gives 360.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates toward zero, so 1080 px at density 2.75 gives 392.7, which becomes
        // 392.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
