/*
 * Shows a splash image and text, then after a short delay opens HomeActivity and finishes itself.
 * initUi loads both images with Glide and creates the Handler. loadData posts the delayed runnable
 * on that Handler, and destroyActivity cancels it. loadData posts nothing if mHandler has not been
 * created yet, so initUi must run first.
 */
package net.brarador.lasoquycoc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import net.brarador.lasoquycoc.MyApplication;
import net.brarador.lasoquycoc.R;

public class SplashActivity extends BaseActivity {

  /**
   * Created in initUi and null before then, which is why loadData and destroyActivity both check
   * it.
   */
  private Handler mHandler;

  @BindView(R.id.clSplashParent)
  ConstraintLayout clSplashParent;

  @BindView(R.id.ivBgSplash)
  ImageView ivBgSplash;

  @BindView(R.id.ivTextSplash)
  ImageView ivTextSplash;

  // Opens the home screen and closes the splash screen.
  private final Runnable runnable = new Runnable() {
    @Override
    public void run() {
      Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
      startActivity(intent);
      // Removes the splash from the back stack, so pressing back on the home screen does not
      // return here.
      finish();
    }
  };

  @Override
  protected int getLayoutId() {
    return R.layout.activity_splash;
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
    if (clSplashParent != null) {
      clSplashParent.removeAllViews();
    }

    if (mHandler != null) {
      // Cancels a pending launch if the splash is destroyed within the 500 ms delay.
      mHandler.removeCallbacks(runnable);
    }
  }

  @Override
  protected void onSaveInstanceStateActivity(Bundle outState) {

  }

  @Override
  protected void onRestoreInstanceStateActivity(Bundle savedInstanceState) {

  }

  @Override
  protected void initUi(Bundle savedInstanceState) {
    // Requests tied to the application object are not cancelled with this activity's lifecycle.
    // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
    Glide.with(MyApplication.getInstance()).load(R.drawable.bg_splash).apply(new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivBgSplash);
    Glide.with(MyApplication.getInstance()).load(R.drawable.ic_text_splash).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivTextSplash);
    // A Handler built with no arguments uses the looper of the thread that runs initUi.
    mHandler = new Handler();
  }

  @Override
  protected void loadData(Bundle savedInstanceState) {
    if (mHandler != null) {
      // 500 ms after this call the runnable opens HomeActivity.
      mHandler.postDelayed(runnable, 500);
    }
  }
}
