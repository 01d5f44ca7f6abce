package net.brarador.lasoquycoc;

import android.app.Application;

/**
 * The running application; resources and preferences are read through getInstance().
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate has run; set once there and never cleared.
     */
    private static MyApplication sInstance;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
