/*
 * Base screen that fixes the order of setup and forwards each framework lifecycle callback to an
 * abstract hook, so subclasses implement the hooks rather than the framework methods. The
 * ButterKnife binding made in onCreate is released in onDestroy, after the subclass's own destroy
 * hook has run.
 */
package net.brarador.lasoquycoc.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sets the screen's layout, binds its views, then runs initUi and loadData; each lifecycle step is
 * handed on to the screen's own hook.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Held from onCreate until onDestroy; it is null before binding and after unbinding.
     */
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected abstract void initUi(Bundle bundle);

    protected abstract void loadData(Bundle bundle);

    protected abstract void startActivity();

    protected abstract void resumeActivity();

    protected abstract void pauseActivity();

    protected abstract void destroyActivity();

    protected abstract void onSaveInstanceStateActivity(Bundle bundle);

    protected abstract void onRestoreInstanceStateActivity(Bundle bundle);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because ButterKnife looks up the annotated views
        // in it. initUi then runs before loadData, so the views are set up before any data reaches
        // them.
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        initUi(savedInstanceState);
        loadData(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeActivity();
    }

    @Override
    protected void onPause() {
        // The hook runs before super.onPause, while the activity is still fully resumed.
        pauseActivity();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The subclass hook runs while the views are still bound. Unbind then nulls the bound
        // fields, which late callbacks such as AdvanceActivity's can check for.
        destroyActivity();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onSaveInstanceStateActivity(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        onRestoreInstanceStateActivity(savedInstanceState);
    }

    protected void putFireBaseAnalytics(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        FirebaseAnalytics.getInstance(this).logEvent("screen_view", bundle);
    }
}
