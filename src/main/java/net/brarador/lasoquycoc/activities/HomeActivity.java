/*
 * Entry screen where the user picks a calendar mode (solar or lunar), a birth date and a birth
 * hour, then opens DetailActivity with a LunarModel that holds lunar values. initUi builds two
 * wheel pickers; each is shown later inside a PopupWindow that is created the first time it is
 * needed, so the popups need initUi to have run first. The tick handlers convert the stored date
 * between calendars, and the view button checks the choices before building the model. That build
 * may go through an interstitial ad whose show count is kept in LocalStorage. loadData also starts
 * the ads, sets the description text and asks the server for the current app version.
 */
package net.brarador.lasoquycoc.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import net.brarador.lasoquycoc.MyApplication;
import net.brarador.lasoquycoc.R;
import net.brarador.lasoquycoc.data.DataServices;
import net.brarador.lasoquycoc.data.LocalStorage;
import net.brarador.lasoquycoc.interfaces.IResultListener;
import net.brarador.lasoquycoc.model.AppVersionModel;
import net.brarador.lasoquycoc.model.LunarModel;
import net.brarador.lasoquycoc.ui.GioSinhWheelPickerView;
import net.brarador.lasoquycoc.ui.NgaySinhWheelPickerView;
import net.brarador.lasoquycoc.utils.CommonUtils;
import net.brarador.lasoquycoc.utils.ConvertLunarSolar.VietCalendar;

public class HomeActivity extends BaseActivity {
  @BindView(R.id.ivBgHome)
  ImageView ivBgHome;

  @BindView(R.id.ivTextLogoHome)
  ImageView ivTextLogoHome;

  @BindView(R.id.ivMoreHome)
  ImageView ivMoreHome;

  @BindView(R.id.ivTickedDuongLichHome)
  ImageView ivTickedDuongLichHome;

  @BindView(R.id.ivTickedAmLichLichHome)
  ImageView ivTickedAmLichLichHome;

  @BindView(R.id.ivIconDropGioSinhHome)
  ImageView ivIconDropGioSinhHome;

  @BindView(R.id.ivIconDropNgaySinhHome)
  ImageView ivIconDropNgaySinhHome;

  @BindView(R.id.tvDuongLichHome)
  TextView tvDuongLichHome;

  @BindView(R.id.tvAmLichHome)
  TextView tvAmLichHome;

  @BindView(R.id.tvNgaySinhHome)
  TextView tvNgaySinhHome;

  @BindView(R.id.tvGioSinhHome)
  TextView tvGioSinhHome;

  @BindView(R.id.tvXemQueQuyCocHome)
  TextView tvXemQueQuyCocHome;

  @BindView(R.id.clForFitSystemWindow)
  ConstraintLayout clForFitSystemWindow;

  @BindView(R.id.clHomeParent)
  ConstraintLayout clHomeParent;

  @BindView(R.id.clDescriptionHome)
  ConstraintLayout clDescriptionHome;

  @BindView(R.id.nvDescriptionHome)
  NestedScrollView nvDescriptionHome;

  @BindView(R.id.tvDescriptionHome)
  TextView tvDescriptionHome;

  /**
   * Created in loadData and again in onXemQueClicked if it is null; the hour picker writes the
   * hour into it, and the view button fills in the rest before it is handed to DetailActivity.
   */
  private LunarModel mLunarModel;
  /**
   * Set to true when showAdsBeforeOpenActivity rebuilds the interstitial, and set back to false by
   * a failed ad load, so a rebuild is tried only once between failures.
   */
  private boolean mIsEnableAdsFullInit;
  private NgaySinhWheelPickerView mNgaySinhWheelPickerView;
  private GioSinhWheelPickerView mGioSinhWheelPickerView;
  private PopupWindow mNgaySinhPopupWindow;
  private PopupWindow mGioSinhPopupWindow;
  private InterstitialAd mInterstitialAd;
  /**
   * False means solar mode; it decides which calendar mDay, mMonth and mYear hold, and whether the
   * view button converts them.
   */
  private boolean mIsTickedAmClicked = false;
  private boolean mIsHaveChooseGioSinh;
  private boolean mIsHaveChooseNgaySinh;
  /**
   * Decides whether the date label shows the leap-month suffix after a mode switch; computed in
   * updateNgaySinhAndPickerView.
   */
  private boolean mIsChooseThangNhuan = false;
  /**
   * -1 marks "no date chosen yet"; the popup and the mode switch leave the picker position and the
   * label alone while any of the three is still -1.
   */
  private int mDay = -1;
  private int mMonth = -1;
  private int mYear = -1;
  /**
   * Hour and minute from the hour picker; they default to 0 until a choice is made.
   */
  private int mGio = 0;
  private int mPhut = 0;
  /**
   * Wheel indices saved on OK, so that reopening the hour popup scrolls both wheels back to the
   * last choice.
   */
  private int mPositionPhut;
  private int mPositionGio;
  /**
   * Leap-month flag reported by the date picker on OK; the mode switch and the view button both
   * read it.
   */
  private boolean mIsMonthLeap = false;

  /**
   * Tears down in a fixed order: the pickers release their own resources before the popups that
   * hold them are dismissed, then child views and backgrounds are dropped. Each view is
   * null-checked first.
   */
  @Override
  protected void destroyActivity() {
    mLunarModel = null;

    if (mNgaySinhWheelPickerView != null) {
      mNgaySinhWheelPickerView.cleanupResource();
      mNgaySinhWheelPickerView = null;
    }

    if (mGioSinhWheelPickerView != null) {
      mGioSinhWheelPickerView.cleanupResource();
      mGioSinhWheelPickerView = null;
    }

    if (mNgaySinhPopupWindow != null) {
      mNgaySinhPopupWindow.dismiss();
      mNgaySinhPopupWindow = null;
    }

    if (mGioSinhPopupWindow != null) {
      mGioSinhPopupWindow.dismiss();
      mGioSinhPopupWindow = null;
    }

    if (clDescriptionHome != null){
      clDescriptionHome.removeAllViews();
    }

    if (nvDescriptionHome != null){
      nvDescriptionHome.removeAllViews();
    }

    if (tvNgaySinhHome != null){
      tvNgaySinhHome.setBackgroundResource(0);
    }

    if (tvGioSinhHome != null){
      tvGioSinhHome.setBackgroundResource(0);
    }

    if (tvXemQueQuyCocHome != null){
      tvXemQueQuyCocHome.setBackgroundResource(0);
    }

    if (clForFitSystemWindow != null){
      clForFitSystemWindow.removeAllViews();
    }

    if (clHomeParent != null){
      clHomeParent.removeAllViews();
    }
  }

  /**
   * These lifecycle hooks are left empty; all of this screen's work happens in initUi, loadData,
   * the click handlers and destroyActivity.
   */
  @Override
  protected void startActivity() {
  }

  @Override
  protected void onSaveInstanceStateActivity(Bundle outStateActivity) {
  }

  @Override
  protected void pauseActivity() {
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_home;
  }

  @Override
  protected void resumeActivity() {
  }

  @Override
  protected void onRestoreInstanceStateActivity(Bundle savedInstanceStateActivity) {
  }

  @Override
  protected void initUi(Bundle bundleExtra) {
    // Every image is loaded through the application context with full disk caching, so the
    // requests are not tied to this activity.
    Glide.with(MyApplication.getInstance()).load(R.drawable.bg_home).
        apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)).
        into(ivBgHome);

    Glide.with(MyApplication.getInstance()).load(R.drawable.ic_text_logo_home).
        apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).
        into(ivTextLogoHome);

    Glide.with(MyApplication.getInstance()).load(R.drawable.ic_more).
        apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).
        into(ivMoreHome);

    Glide.with(MyApplication.getInstance()).load(R.drawable.ic_ticked_no_checked).
        apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).
        into(ivTickedDuongLichHome);

    Glide.with(MyApplication.getInstance()).load(R.drawable.ic_ticked_no_checked).
        apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).
        into(ivTickedAmLichLichHome);

    Glide.with(MyApplication.getInstance()).load(R.drawable.ic_arrow_drop).
        apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).
        into(ivIconDropGioSinhHome);

    Glide.with(MyApplication.getInstance()).load(R.drawable.ic_arrow_drop).
        apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).
        into(ivIconDropNgaySinhHome);

    // The screen starts in solar mode, so the solar tick is checked and the lunar tick is not.
    setStatusTickerView(ivTickedDuongLichHome, tvDuongLichHome, !mIsTickedAmClicked);
    setStatusTickerView(ivTickedAmLichLichHome, tvAmLichHome, mIsTickedAmClicked);

    // The picker starts hidden and is not attached to any window here; showNgaySinhPopup later
    // wraps it in a PopupWindow.
    mNgaySinhWheelPickerView = new NgaySinhWheelPickerView(this);
    mNgaySinhWheelPickerView.setVisibility(View.GONE);
    mNgaySinhWheelPickerView.setOnClickViewListener(new NgaySinhWheelPickerView.IViewCallback() {
      @Override
      public void onOkClicked(String year, String month, String day, boolean
          isLunar, boolean isMonthLeap) {
        // The flag is saved even in solar mode; it only affects the label when isLunar is also
        // true.
        mIsMonthLeap = isMonthLeap;

        mNgaySinhWheelPickerView.setVisibility(View.GONE);

        // The month text carries KEY_TEXT_REMOVE, which is stripped with replaceAll (a regex)
        // before parsing. Integer.parseInt throws NumberFormatException if anything other than
        // digits is left.
        mMonth = Integer.parseInt(month.replaceAll(NgaySinhWheelPickerView.KEY_TEXT_REMOVE, ""));
        mYear = Integer.parseInt(year);
        mDay = Integer.parseInt(day);

        if (tvNgaySinhHome != null){
          // For example, day 5, month 3, year 1990 in solar mode shows "5/3/1990"; a leap lunar
          // month adds a space and the str_nhuan_ko_ngoac text.
          tvNgaySinhHome.setText(CommonUtils.getStringData(
              mDay + "/" + mMonth + "/" + mYear + (isLunar && isMonthLeap ? " " +
                  MyApplication.getInstance().getString(R.string.str_nhuan_ko_ngoac) : "")));

          tvNgaySinhHome.setTextColor(ContextCompat.getColor
              (MyApplication.getInstance(), R.color.color_3c8edc));
        }

        if (mNgaySinhPopupWindow != null) {
          mNgaySinhPopupWindow.dismiss();
        }

        // The view button checks this flag; cancelling never sets it, so a cancelled first choice
        // still counts as "no date".
        mIsHaveChooseNgaySinh = true;
      }

      @Override
      public void onCancelClicked() {
        // Cancel only hides the picker and closes the popup; the stored date and the label stay as
        // they were.
        mNgaySinhWheelPickerView.setVisibility(View.GONE);
        if (mNgaySinhPopupWindow != null) {
          mNgaySinhPopupWindow.dismiss();
        }
      }
    });

    mGioSinhWheelPickerView = new GioSinhWheelPickerView(this);
    mGioSinhWheelPickerView.setVisibility(View.GONE);
    mGioSinhWheelPickerView.setOnClickViewListener(new GioSinhWheelPickerView.IViewCallback() {
      @Override
      public void onOkClicked(String hour, int iHour, String minute, int iMinute,
                              int positionGio, int positionPhut) {
        // The wheel positions are kept apart from the hour value so the popup can restore the
        // wheels when it reopens.
        mPositionPhut = positionPhut;
        mPositionGio = positionGio;
        mGio = iHour;
        mPhut = iMinute;

        // The model may be null if loadData has not run yet; onXemQueClicked sets the hour again
        // in either case.
        if (mLunarModel != null){
          mLunarModel.setHour(mGio);
        }

        if (tvGioSinhHome != null){
          String text = hour + " " + minute;
          tvGioSinhHome.setText(text);

          tvGioSinhHome.setTextColor(ContextCompat.getColor
              (MyApplication.getInstance(), R.color.color_3c8edc));
        }

        if (mGioSinhPopupWindow != null) {
          mGioSinhPopupWindow.dismiss();
        }

        mIsHaveChooseGioSinh = true;
      }

      @Override
      public void onCancelClicked() {
        if (mGioSinhPopupWindow != null) {
          mGioSinhPopupWindow.dismiss();
        }
      }
    });
  }

  @Override
  protected void loadData(Bundle bundleExtra) {
    // Ads are initialised with the app id, and the interstitial starts loading at once, so it may
    // be ready by the time the user presses the view button.
    MobileAds.initialize(this, getString(R.string.str_ads_google_app_id));
    initFullAds();

    putFireBaseAnalytics("Trang Home");

    mLunarModel = new LunarModel();

    if (tvDescriptionHome != null){
      // The two names are put into the format string and then passed again as the substrings to
      // make bold and colour, so they must match the inserted text exactly.
      String contentDescription =
          String.format(MyApplication.getInstance().getString(R.string.str_qui_coc_than_toan_vvvv_format),
              MyApplication.getInstance().getString(R.string.str_quy_coc_than_toan),
              MyApplication.getInstance().getString(R.string.str_quy_coc_tu_tien_sinh));

      tvDescriptionHome.setText(CommonUtils.makeSectionOfTextBoldAndChangeColor(contentDescription,
          R.color.color_3c8edc, true, new String[]{MyApplication.getInstance().getString(R.string.str_quy_coc_than_toan),
              MyApplication.getInstance().getString(R.string.str_quy_coc_tu_tien_sinh)}, null));
    }

    // A failed check is ignored. On success the update dialog appears only when the server's
    // Android version code is above 8: 9 shows it, while 8 or null data does not.
    DataServices.getResultCheckAppVersionFromServer(new IResultListener<AppVersionModel>() {
      @Override
      public void onSuccess(AppVersionModel data) {
        if (data != null && data.getVersionCodeAndroid() > 8){
          showPopupCheckVersionApp();
        }
      }

      @Override
      public void onFail(String msg) {

      }
    });
  }

  @OnClick({R.id.ivTickedDuongLichHome})
  protected void onTickerDuongLichClicked() {
    // Tapping the tick that is already active does nothing, so the date is not converted twice.
    if (!mIsTickedAmClicked)
      return;

    mIsTickedAmClicked = false;
    setStatusTickerView(ivTickedDuongLichHome, tvDuongLichHome, true);
    setStatusTickerView(ivTickedAmLichLichHome, tvAmLichHome, false);

    // The stored date is converted into the calendar just chosen; with no date chosen yet, the
    // method returns without changing anything.
    updateNgaySinhAndPickerView(mIsTickedAmClicked);
  }

  @OnClick({R.id.ivTickedAmLichLichHome})
  protected void onTickerAmLichClicked() {
    if (mIsTickedAmClicked)
      return;

    mIsTickedAmClicked = true;
    setStatusTickerView(ivTickedDuongLichHome, tvDuongLichHome, false);
    setStatusTickerView(ivTickedAmLichLichHome, tvAmLichHome, true);

    updateNgaySinhAndPickerView(mIsTickedAmClicked);
  }

  @OnClick({R.id.tvNgaySinhHome, R.id.ivIconDropNgaySinhHome})
  protected void onNgaySinhClicked(View v) {
    showNgaySinhPopup(v, mIsTickedAmClicked);
  }

  @OnClick({R.id.tvGioSinhHome, R.id.ivIconDropGioSinhHome})
  protected void onGioSinhClicked(View v) {
    // The clicked view is ignored; the hour popup always drops below the birth-date arrow icon.
    showGioSinhPopup(ivIconDropNgaySinhHome);
  }

  @OnClick({R.id.tvXemQueQuyCocHome})
  protected void onXemQueClicked() {

    // The checks run in order, so missing both fields gives the combined message before either
    // single-field message.
    if (!mIsHaveChooseGioSinh && !mIsHaveChooseNgaySinh){
      CommonUtils.showToast("Hãy chọn ngày sinh và giờ sinh");
      return;
    }

    if (!mIsHaveChooseNgaySinh){
      CommonUtils.showToast("Hãy chọn ngày sinh!");
      return;
    }

    if (!mIsHaveChooseGioSinh){
      CommonUtils.showToast("Hãy chọn giờ sinh!");
      return;
    }

    // Rebuilt here in case loadData's model was never created.
    if (mLunarModel == null) {
      mLunarModel = new LunarModel();
    }

    // The leap flag is copied first; the solar branch then takes it from its conversion.
    mLunarModel.setMonthLeap(mIsMonthLeap);

    // Âm lịch
    if (mIsTickedAmClicked) {
      mLunarModel.setLunarMonth(mMonth);
      mLunarModel.setHour(mGio);
      mLunarModel.setLunarYear(mYear);
      mLunarModel.setLunarDay(mDay);
    } else { // Dương lịch
      // The picker gave a solar date here, so it is turned into a lunar day, month, year and leap
      // flag before being stored; the model always carries lunar values, whichever tick is active.
      int lunar[] = VietCalendar.convertSolar2Lunar(mDay, mMonth, mYear, 7.0);
      // convert ve am lich
      mLunarModel.setLunarDay(lunar[0]);
      mLunarModel.setLunarMonth(lunar[1]);
      mLunarModel.setLunarYear(lunar[2]);
      mLunarModel.setMonthLeap(lunar[3] == 1);
      mLunarModel.setHour(mGio);
    }

    // Opening DetailActivity is routed through the ad logic, which either shows an interstitial
    // first or opens the screen straight away.
    showAdsBeforeOpenActivity(mLunarModel);
  }

  @OnClick({R.id.ivMoreHome})
  protected void onMoreHomeClicked() {
    openAdvanceActivity();
  }

  /**
   * The positive button only closes the dialog; the negative one opens the store page for this
   * package and then closes.
   */
  protected void showPopupCheckVersionApp() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);

    builder.setTitle(getString(R.string.str_da_co_phien_ban_moi_cua_ung_dung));
    builder.setPositiveButton(getString(R.string.str_bo_qua), (dialogInterface, i) -> {
      dialogInterface.dismiss();
    });

    builder.setNegativeButton(getString(R.string.str_cap_nhat), (dialogInterface, i) -> {
      CommonUtils.openStoreGoogleViewPackage(this);
      dialogInterface.dismiss();
    });

    builder.show();
  }

  /**
   * Update ngay sinh, pickerview
   *
   */
  private void updateNgaySinhAndPickerView(boolean isLunar) {

    // Nothing to convert until a date has been chosen; tvNgaySinhHome is also checked because the
    // label is written below.
    if (mDay == -1 ||
        mMonth == -1 ||
        mYear == -1 ||
        tvNgaySinhHome == null)
      return;

    int lunar[];

    // Chuyển từ dương sang âm
    if (isLunar){
      // Going into lunar mode means the stored date is solar, so it is converted solar to lunar.
      // The other branch passes the saved leap flag as 1 or 0 for the lunar to solar direction.
      lunar = VietCalendar.convertSolar2Lunar(mDay, mMonth, mYear, 7.0);
    } else {// chuyển từ âm sang dương
      lunar = VietCalendar.convertLunar2Solar(mDay, mMonth, mYear, mIsMonthLeap ? 1 : 0, 7.0);
    }

    // The suffix is kept only if the user chose a leap month and the resulting month equals the
    // leap month that VietCalendar reports for the resulting year.
    mIsChooseThangNhuan = mIsMonthLeap && lunar[1] == VietCalendar.getLeapMonth(lunar[2], 7.0);

    // The converted values replace the stored date, so the three fields always stay in the
    // calendar of the active tick.
    mDay = lunar[0];
    mMonth = lunar[1];
    mYear = lunar[2];

    CommonUtils.showLogDebug("Ngay sinh home:" + mIsChooseThangNhuan + "_" + mIsMonthLeap);

    // The label is read from mIsTickedAmClicked, which the tick handlers have already updated, so
    // the suffix appears only in lunar mode.
    tvNgaySinhHome.setText(CommonUtils.getStringData(mDay + "/" + mMonth + "/" + mYear + (mIsTickedAmClicked && mIsChooseThangNhuan ? " " +
        MyApplication.getInstance().getString(R.string.str_nhuan_ko_ngoac) : "")));

    // The picker is switched to the new calendar, refilled, and scrolled to the converted date, so
    // reopening it shows the same day.
    if (mNgaySinhWheelPickerView != null){
      mNgaySinhWheelPickerView.setIsLunar(isLunar);
      mNgaySinhWheelPickerView.fillData(isLunar);
      mNgaySinhWheelPickerView.updatePositionViewPicker(mDay, mMonth, mYear, isLunar, mIsMonthLeap, mIsChooseThangNhuan);
    }
  }

  /**
   * The text colour and the ticked or unticked image both come from the isTicker flag.
   */
  private void setStatusTickerView(ImageView iv, TextView textView, boolean isTicker) {

    if (textView != null){
      textView.setTextColor(ContextCompat.getColor(MyApplication.getInstance(),
          isTicker ? R.color.color_3c8edc : R.color.color_black));
    }

    if (iv != null){
      Glide.
          with(this).
          load(isTicker ? R.drawable.ic_ticked_checked : R.drawable.ic_ticked_no_checked).
          into(iv);
    }
  }

  private void showNgaySinhPopup(View anchorView, boolean isLunar) {

    if (mNgaySinhWheelPickerView == null) {
      return;
    }

    // Each popup is created once and reused; later calls only reset its settings and show it
    // again.
    if (mNgaySinhPopupWindow == null) {
      mNgaySinhPopupWindow
          = new PopupWindow(mNgaySinhWheelPickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // A background drawable plus outside-touchable lets a tap outside the popup close it.
    mNgaySinhPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    mNgaySinhPopupWindow.setOutsideTouchable(true);

    // Closing by a tap outside does not go through the picker's cancel callback, so the listener
    // hides the picker here too.
    mNgaySinhPopupWindow.setOnDismissListener(() -> {
      mNgaySinhPopupWindow.dismiss();
      if (mNgaySinhWheelPickerView != null) {
        mNgaySinhWheelPickerView.setVisibility(View.GONE);
      }
    });

    mNgaySinhPopupWindow.showAsDropDown(anchorView);

    if (mNgaySinhWheelPickerView != null) {
      // The wheels are refilled for the current mode every time the popup opens, and they are
      // positioned only when a full date exists.
      mNgaySinhWheelPickerView.fillData(isLunar);

      if (mDay != -1 && mYear != -1 && mMonth != -1)
      mNgaySinhWheelPickerView.updatePositionViewPicker(mDay, mMonth, mYear, isLunar, mIsMonthLeap, mIsChooseThangNhuan);
      mNgaySinhWheelPickerView.setVisibility(View.VISIBLE);
    }
  }

  private void showGioSinhPopup(View anchorView) {

    if (mGioSinhWheelPickerView == null) {
      return;
    }

    if (mGioSinhPopupWindow == null) {
      mGioSinhPopupWindow
          = new PopupWindow(mGioSinhWheelPickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    mGioSinhPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    mGioSinhPopupWindow.setOutsideTouchable(true);

    mGioSinhPopupWindow.setOnDismissListener(() -> {
      mGioSinhPopupWindow.dismiss();
      if (mGioSinhWheelPickerView != null) {
        mGioSinhWheelPickerView.setVisibility(View.GONE);
      }
    });

    mGioSinhPopupWindow.showAsDropDown(anchorView);

    if (mGioSinhWheelPickerView != null) {
      // The saved indices are restored; before any choice they are 0, the int default.
      mGioSinhWheelPickerView.updateDataGio(mPositionGio);
      mGioSinhWheelPickerView.updateDataPhut(mPositionPhut);
      mGioSinhWheelPickerView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * A null model opens nothing. The model goes in the intent under DetailActivity.KEY_LUNAR_MODEL.
   */
  private void openDetailActivity(LunarModel lunarModelFromDate) {
    if (lunarModelFromDate != null) {
      Intent detailIntent = new Intent(this, DetailActivity.class);
      detailIntent.putExtra(DetailActivity.KEY_LUNAR_MODEL, lunarModelFromDate);
      startActivity(detailIntent);
    }
  }

  /**
   * Makes a new interstitial each time it runs, replacing any earlier one. Its listener resets the
   * show counter after an ad closes and loads the next ad.
   */
  private void initFullAds() {
    mInterstitialAd = new InterstitialAd(this);
    mInterstitialAd.setAdUnitId(getString(R.string.str_ads_interstitial_google_ad_unit_id));
    mInterstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdFailedToLoad(int errorCode) {
        mIsEnableAdsFullInit = false;
        CommonUtils.showLogDebug("initFullAdsonAdFailedToLoad" + errorCode);
      }

      @Override
      public void onAdClosed() {
        CommonUtils.showLogDebug("onAdClosed");
        LocalStorage.getShareInstance().saveCountShowAdsFull(0);

        if (mInterstitialAd != null) {
          mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
      }
    });

    mInterstitialAd.loadAd(new AdRequest.Builder().build());
  }

  public void showAdsBeforeOpenActivity(LunarModel lunarModelFromDate) {
    // The counter goes up on every press, then is read back for the checks below.
    LocalStorage.getShareInstance().saveCountShowAdsFull(LocalStorage.getShareInstance().getCountShowAdsFull() + 1);

    // Shows the ad only if one has finished loading. Its listener is replaced so that closing the
    // ad reloads, resets the counter and then opens the detail screen.
    if (mInterstitialAd != null && mInterstitialAd.isLoaded() && LocalStorage.getShareInstance().getCountShowAdsFull() >= 0) {
      mInterstitialAd.setAdListener(new AdListener() {
        @Override
        public void onAdFailedToLoad(int i) {
          mIsEnableAdsFullInit = false;
        }

        @Override
        public void onAdClosed() {
          CommonUtils.showLogDebug("onAdClosedonAdClosed");
          if (mInterstitialAd != null) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
          }
          LocalStorage.getShareInstance().saveCountShowAdsFull(0);
          openDetailActivity(lunarModelFromDate);
        }
      });

      mInterstitialAd.show();
    } else {
      // With no ad ready, the interstitial is rebuilt once (the counter is at least 1 after the
      // increment above) until a failed load clears the flag, and the detail screen opens without
      // waiting.
      if (!mIsEnableAdsFullInit && LocalStorage.getShareInstance().getCountShowAdsFull() >= 1) {
        CommonUtils.showLogDebug("initFullAds");
        initFullAds();
        mIsEnableAdsFullInit = true;
      }

      openDetailActivity(lunarModelFromDate);
    }
  }

  private void openAdvanceActivity() {
    Intent intent = new Intent(this, AdvanceActivity.class);
    startActivity(intent);
    // The new screen slides in from the top while this one holds its place.
    overridePendingTransition(R.anim.slide_top_to_normal, R.anim.hold);
  }
}
