/*
 * Fetches the list of other apps when the screen is created and hands it to a pager adapter whose
 * item taps go to openAppOrStore. The lifecycle hooks that BaseActivity requires are left empty
 * here, so all the work happens in loadData and in the tap handler.
 */
package net.brarador.lasoquycoc.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.List;

import net.brarador.lasoquycoc.R;
import net.brarador.lasoquycoc.adapter.AppDifferenceAdapter;
import net.brarador.lasoquycoc.data.DataServices;
import net.brarador.lasoquycoc.interfaces.IResultListener;
import net.brarador.lasoquycoc.model.AppDifferenceModel;
import net.brarador.lasoquycoc.utils.CommonUtils;

/**
 * Lists the other apps from the server, five to a page; a tap opens the app, or its store page
 * when it is not installed.
 */
public class AdvanceActivity extends BaseActivity {

  @BindView(R.id.vpAppDifferenceAdvance)
  ViewPager vpAppDifferenceAdvance;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_advance;
  }

  @Override
  protected void initUi(Bundle bundle) {
  }

  @Override
  protected void loadData(Bundle bundle) {
    putFireBaseAnalytics("Ứng dụng khác");
    DataServices.getLinkAllApps(new IResultListener<List<AppDifferenceModel>>() {
      @Override
      public void onSuccess(List<AppDifferenceModel> models) {
        // The list arrives by callback and may come after the screen is destroyed. BaseActivity's
        // onDestroy unbinds the views, and the binding sets this field to null, so this check
        // keeps a late result from touching a pager that is gone.
        if (vpAppDifferenceAdvance == null) {
          return;
        }
        AppDifferenceAdapter adapter = new AppDifferenceAdapter(AdvanceActivity.this, models);
        adapter.setOnClickItemViewListener(model -> openAppOrStore(model.getPackageName()));
        vpAppDifferenceAdvance.setAdapter(adapter);
      }

      @Override
      public void onFail(String msg) {
      }
    });
  }

  private void openAppOrStore(String packageName) {
    if (!CommonUtils.isStringDataValid(packageName)) {
      return;
    }
    CommonUtils.openApp(packageName, new IResultListener<Boolean>() {
      @Override
      public void onSuccess(Boolean opened) {
        if (!opened) {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        }
      }

      @Override
      public void onFail(String msg) {
      }
    });
  }

  @Override
  protected void startActivity() {
  }

  @Override
  protected void resumeActivity() {
  }

  @Override
  protected void pauseActivity() {
  }

  @Override
  protected void destroyActivity() {
  }

  @Override
  protected void onSaveInstanceStateActivity(Bundle bundle) {
  }

  @Override
  protected void onRestoreInstanceStateActivity(Bundle bundle) {
  }
}
