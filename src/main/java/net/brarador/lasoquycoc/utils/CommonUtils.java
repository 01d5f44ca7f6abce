/*
 * Collects stateless static helpers for an Android app: store, email, share and launch intents,
 * status bar and action bar control, keyboard and orientation changes, network checks, image
 * download and storage, text normalisation, number and unit conversion, and styled text spans.
 * Most helpers take their Context from MyApplication.getInstance() instead of a parameter, so they
 * can be called from anywhere once that instance exists. Failures are mostly caught and turned
 * into a neutral result such as "", 0, false or null, with the message passed to showLogDebug. The
 * only asynchronous path is downloadUrlImageToStorage: ImageDownloadAsyncTask fetches the bitmap
 * off the main thread, then saves and media-scans it before reporting a Uri to the listener. The
 * makeSectionOfTextBoldAndChangeColor overloads chain into two workers that find every occurrence
 * of the given words and put bold, colour, font or size spans over them.
 */
package net.brarador.lasoquycoc.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.brarador.lasoquycoc.MyApplication;
import net.brarador.lasoquycoc.R;
import net.brarador.lasoquycoc.interfaces.IResultListener;

public class CommonUtils {

    public static void openStoreGoogleViewPackage(Activity activity) {
        if (activity == null) {
            return;
        }
        String packageName = MyApplication.getInstance().getPackageName();
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Reached only when the market intent finds no handler; the web uri carries the same
            // package id.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static boolean isNetworkAvailable() {
        // Using ConnectivityManager to check for Network Connection
        ConnectivityManager connectivityManager
                = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports true only for a network that is fully connected; isInternet below also accepts
        // one that is still connecting.
        return connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Set status bar color, in case of option support or user option -> enable set color
     *
     * @param lightStatusBar: while icons with bar color not work well then please set this params "true"
     */
    public static void setStatusBarColorAndEnableLightStatusColor(Activity activity, int color, boolean lightStatusBar) {
        // color is a colour resource id, not an ARGB value, since it is resolved with
        // ContextCompat.getColor; zero or a negative id falls back to the white resource.
        if (color <= 0) {
            color = R.color.color_white;
        }
        // Below API 23 setWindowLightStatusBar sets no light flag, so a white request is swapped
        // for the semi-transparent black resource instead.
        if (color == R.color.color_white && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            color = R.color.color_black_opacity_35;
        }
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor only takes effect when the translucent status flag is cleared and
            // the window draws the system bar background, so both flags change before the colour
            // is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(MyApplication.getInstance(), color));
            setWindowLightStatusBar(activity, lightStatusBar);
        } else {
            CommonUtils.showLogDebug("no set color");
        }
    }

    /**
     * Below API 23 this does nothing, because the light status bar flag does not exist there.
     */
    public static void setWindowLightStatusBar(Activity activity, boolean isLight) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isLight) {
                // setSystemUiVisibility replaces the whole flag set, so any other system UI flags
                // set earlier on the decor view are cleared; LAYOUT_FULLSCREEN is kept in both
                // branches so content still lays out under the status bar.
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * Checks if all the given permissions are granted
     */
    public static boolean hasPermissions(String... permissions) {
        // Below API 23 permissions are granted at install time, so the loop is skipped and the
        // method answers true; an empty argument list also gives true.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String permission : permissions) {
                    if (ActivityCompat.checkSelfPermission(MyApplication.getInstance(), permission)
                            != PackageManager.PERMISSION_GRANTED) {
                        // have denied permission
                        return false;
                    }
                }
            }
        } catch (Exception ex) {
            CommonUtils.showLogDebug("hasPermissions " + ex.getMessage());
        }
        // Reached when every permission is granted, when running below API 23, and also after an
        // exception has been logged.
        return true;
    }

    /**
     * Walks down the chain of ContextWrapper base contexts until it meets an Activity, so a themed
     * or wrapped context held by a view still yields its Activity; a non-wrapper context that is
     * not an Activity gives null.
     */
    public static Activity scanForActivity(Context context) {
        if (context == null)
            return null;
        else if (context instanceof Activity)
            return (Activity) context;
        else if (context instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) context).getBaseContext());

        return null;
    }

    public static void hideSupportActionBar(Context context) {
        // getAppCompActivity returns null for a null context or one that is not an
        // AppCompatActivity, and then there is no bar to hide.
        if (CommonUtils.getAppCompActivity(context) == null) {
            return;
        }
        // The activity is looked up again on each use; every lookup walks the same wrapper chain
        // and returns the same instance.
        androidx.appcompat.app.ActionBar actionBar = CommonUtils.getAppCompActivity(context).getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // FLAG_FULLSCREEN hides the status bar as well, so the screen is fully covered once the
        // action bar is hidden.
        CommonUtils.getAppCompActivity(context).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void showSupportActionBar(Context context) {
        if (CommonUtils.getAppCompActivity(context) == null) {
            return;
        }
        androidx.appcompat.app.ActionBar actionBar = CommonUtils.getAppCompActivity(context).getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
        // Undoes the FLAG_FULLSCREEN set by hideSupportActionBar, bringing the status bar back.
        CommonUtils.getAppCompActivity(context).getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setRequestedOrientationActivity(Activity activity, boolean isPortraitOrientation) {
        if (activity == null) {
            return;
        }
        if (isPortraitOrientation) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public static void setRequestedOrientationActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // SCREEN_ORIENTATION_USER hands rotation back to the user's own setting, undoing a forced
        // portrait or landscape from the overload above.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    /**
     * Unlike scanForActivity, this unwraps only androidx ContextThemeWrapper layers, so an
     * AppCompatActivity hidden behind another kind of ContextWrapper yields null.
     */
    public static AppCompatActivity getAppCompActivity(Context context) {
        if (context == null) return null;
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return getAppCompActivity(((ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }

    public static String stripAccents(String s) {
        try {
            // NFD splits an accented letter into its base letter and combining marks, e.g. "é"
            // becomes "e" plus a combining acute accent, which the next regex removes.
            s = Normalizer.normalize(s, Normalizer.Form.NFD);
            s = s.replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
            // Đ and đ are separate letters that NFD does not decompose, so they are mapped to D
            // and d explicitly.
            s = s.replaceAll("Đ", "D");
            return s.replace("đ", "d");
        } catch (Exception e) {
            CommonUtils.showLogDebug(" stripAccents" + e.getMessage());
        }
        // Reached only on an exception, for example a null input making normalize throw.
        return "";
    }

    public static int getNumberForString(String s) {
        try {
            // Keeps only the digits and parses them, so "Tầng 12 - 3" gives "123" and then 123; a
            // minus sign is dropped, so "-5" gives 5.
            s = stripAccents(s);
            s = s.replaceAll("\\D+", "");
            return Integer.parseInt(s);
        } catch (Exception e) {
            CommonUtils.showLogDebug("getNumberForString " + e.getMessage());
        }
        // Returned when no digit is present, since parseInt("") throws, and when the digits
        // overflow an int.
        return 0;
    }

    public static String getAndroidId() {
        // A missing ANDROID_ID comes back as "" instead of null through getStringData.
        return getStringData(Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static void downloadUrlImageToStorage(String url, String nameFileSave, IResultListener<Uri> resultListener) {
        if (!isStringDataValid(url)) {
            if (resultListener != null) {
                resultListener.onFail("url null");
                resultListener.onSuccess(null);
            }
            return;
        }

        if (!isStringDataValid(nameFileSave) || !nameFileSave.contains(".")) {
            if (url.lastIndexOf("/") > 0) {
                nameFileSave = url.substring(url.lastIndexOf("/") + 1);
            }
        }

        // The first parameter is the url and the second the file name; doInBackground reads them
        // in that order.
        new ImageDownloadAsyncTask(resultListener).execute(url, nameFileSave);
    }

    /**
     * Downloads on AsyncTask's background thread, then decodes, saves, scans and reports on the
     * main thread in onPostExecute; an invalid url is rejected before this task is created.
     */
    private static class ImageDownloadAsyncTask extends AsyncTask<String, Integer, Bitmap> {

        /**
         * Set in doInBackground and read later in saveImageWithBitmap; AsyncTask makes the
         * background write visible to onPostExecute.
         */
        private String nameFile;

        private IResultListener<Uri> mIResultListener;

        ImageDownloadAsyncTask(IResultListener<Uri> listener) {
            this.mIResultListener = listener;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(params[0]);
                // Must be stored before any network call, because saveImageWithBitmap uses it once
                // the download has finished.
                nameFile = params[1];

                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // Any status other than 200 leaves bitmap null, and onPostExecute then reports a
                // failure; bytes that BitmapFactory cannot decode give null the same way.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Disconnecting also closes a stream left open by an error.
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null bitmap means a failed request or undecodable data; the listener gets onFail
            // and then also onSuccess(null), so a caller watching only onSuccess still hears the
            // outcome.
            if (result != null) {
                saveImageWithBitmap(result, mIResultListener);
            } else {
                if (mIResultListener != null) {
                    mIResultListener.onFail("Bitmap data null");
                    mIResultListener.onSuccess(null);
                }
            }
        }

        private void saveImageWithBitmap(Bitmap bitmap, IResultListener<Uri> resultListener) {
            File filePath = new File(
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES),
                    CommonUtils.stripAccents(MyApplication.getInstance().getString(R.string.app_name)).trim() + " Images");

            // mkdir returns true only when it creates the folder, so false is logged both when the
            // folder already exists and when it could not be made.
            boolean isFolderGroupExist = filePath.mkdir();

            CommonUtils.showLogDebug("Folder have exist" + isFolderGroupExist);

            // The folder name is the accent-stripped, trimmed app name plus " Images", inside the
            // public Pictures directory.
            File file = new File(filePath, nameFile);

            if (!nameFile.contains(".")) {
                CommonUtils.showLogDebug("Khong dung format");
            }
            try {
                OutputStream fOutputStream = new FileOutputStream(file);
                // The bitmap is always written as JPEG at full quality, whatever extension the
                // file name has.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
                fOutputStream.flush();
                fOutputStream.close();
                // request the media scanner to scan the new file so it will
                // be automatically indexed, so you will be able to see when
                // connecting to your phone while it's still connected
                MediaScannerConnection.scanFile(MyApplication.getInstance(), new String[]{file.toString()},
                        null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                // Runs once the media scanner has indexed the file; uri is the
                                // content uri it assigned, or null if the scan failed, and
                                // onSuccess gets it either way.
                                if (resultListener != null) {
                                    if (uri != null) {
                                        CommonUtils.showLogDebug(uri.toString());
                                    }
                                    resultListener.onSuccess(uri);
                                }
                            }
                        });
            } catch (IOException e) {
                // On a write failure only onFail is called, with a string resource message;
                // onSuccess is not called on this path.
                if (resultListener != null) {
                    CommonUtils.showLogDebug(e.getMessage());
                    resultListener.onFail(MyApplication.getInstance().getString(R.string.str_luu_hinh_anh_that_bai));
                }
            }
            // The bitmap is recycled once the write is done or has failed; it belongs to this
            // task, so no other code holds it.
            bitmap.recycle();
        }
    }

    public static int daysBetween(Date date1, Date date2) {
        long diff;
        try {
            // A null date throws here and gives 0 instead of a difference.
            diff = date1.getTime() - date2.getTime();
        } catch (Exception e) {
            CommonUtils.showLogDebug("daysBetween " + e.getMessage());
            return 0;
        }
        // TimeUnit.DAYS.convert truncates toward zero, so 36 hours gives 1 and minus 36 hours
        // gives -1; the result is negative when date1 is earlier than date2.
        return (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    public static void openEmailClient(Activity activity, String stringTitle, int requestCode, String emailTo, String subject, String text) {
        try {
            // ACTION_SENDTO with a mailto uri so that only email apps handle the intent
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts(
                            "mailto",
                            getStringData(emailTo), null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getStringData(subject));
            emailIntent.putExtra(Intent.EXTRA_TEXT, getStringData(text));

            // A blank title gets a default chooser title; a null or blank address, subject or text
            // becomes "" through getStringData.
            if (!isStringDataValid(stringTitle)) {
                stringTitle = "Choose an Email client";
            }
            Intent chooser = Intent.createChooser(emailIntent, stringTitle);

            // A requestCode of 0 means no result is wanted, so the chooser starts without
            // startActivityForResult; any other code returns the result to the activity's
            // onActivityResult.
            if (requestCode != 0) {
                activity.startActivityForResult(chooser, requestCode);
            } else {
                activity.startActivity(chooser);
            }
        } catch (Exception e) {
            CommonUtils.showLogDebug("openEmailClient " + e.getMessage());
        }
    }

    public static void openApp(String packageName, IResultListener<Boolean> resultListener) {
        try {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity.
            Intent launchIntent = MyApplication.getInstance().getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent == null) {
                // The listener hears a failure twice, first as onFail and then as
                // onSuccess(false).
                resultListener.onFail("fail open app");
                resultListener.onSuccess(false);
            } else {
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);// Method to open the application
                MyApplication.getInstance().startActivity(launchIntent);
                resultListener.onSuccess(true);
            }
        } catch (Exception ex) {
            CommonUtils.showLogDebug("openApp " + ex.getMessage());
        }
    }

    public static String generateSignature(String inputText) {
        try {
            // Puts nine blank lines before a separator, so the block sits below whatever the user
            // types above it, then the caller's text, the device model, maker, Android release,
            // app name and the formatted version.
            return " \n \n \n \n \n \n \n \n\n" +
                    " -------------------- \n" +
                    inputText +
                    " Android Device: " + Build.MODEL + " (" + Build.MANUFACTURER + ")\n" +
                    " Android Version: " + Build.VERSION.RELEASE + "\n" +
                    MyApplication.getInstance().getString(R.string.app_name) + getVersionApp();
        } catch (Exception e) {
            CommonUtils.showLogDebug("generateSignature " + e.getMessage());
        }
        return "";
    }

    public static String getVersionApp() {
        try {
            PackageManager packageManager = MyApplication.getInstance().getPackageManager();
            PackageInfo packageInfo = null;
            try {
                // If the lookup fails, packageInfo stays null and reading versionName below
                // throws, which the outer catch turns into "".
                packageInfo = packageManager.getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The version name and code are combined as, e.g., "1.2.0(15)" and then placed into
            // the str_version_format resource.
            String version = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            return String.format(Locale.getDefault(),
                    MyApplication.getInstance().getString(R.string.str_version_format),
                    version + "(" + versionCode + ")");
        } catch (Exception e) {
            CommonUtils.showLogDebug("getVersionApp " + e.getMessage());
        }
        return "";
    }

    public static int getIdResFromDrawable(String drawableId) {
        int id = 0;
        try {
            Resources resources = MyApplication.getInstance().getResources();
            // getIdentifier returns 0 when no drawable has that name, so 0 means not found both
            // here and on an exception.
            id = resources.getIdentifier(drawableId, "drawable",
                    MyApplication.getInstance().getPackageName());
            return id;
        } catch (Exception ex) {
            CommonUtils.showLogDebug("getIdResFromDrawable " + ex.getMessage());
        }
        return id;
    }


    public static String readFileFromAssets(String filePath) {
        StringBuilder buf = new StringBuilder();
        InputStream json = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader in = null;
        try {
            json = MyApplication.getInstance().getResources().getAssets().open(filePath, AssetManager.ACCESS_UNKNOWN);
            inputStreamReader = new InputStreamReader(json);
            in = new BufferedReader(inputStreamReader);
            String str;
            // readLine drops line endings, so each line gets a '\n' back; the result therefore
            // ends with a newline, and on an error it holds whatever was read up to that point.
            while ((str = in.readLine()) != null) {
                buf.append(str).append('\n');
            }
        } catch (Exception ex) {
            CommonUtils.showLogDebug("readFileFromAssets " + ex.getMessage());
        } finally {
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (json != null) {
                    json.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception ex) {
                CommonUtils.showLogDebug("readFileFromAssets " + ex.getMessage());
            }
        }
        // A missing asset gives "", since open throws before anything is appended.
        return buf.toString();
    }

    public static boolean isStringDataValid(String textCheck) {
        // Treats null, "" and whitespace-only text such as "  " as invalid.
        return (textCheck != null && !textCheck.trim().isEmpty());
    }

    public static String getStringData(String stringData) {
        // Turns null and blank input into "", so callers never get null; valid text is returned
        // untrimmed.
        return !CommonUtils.isStringDataValid(stringData) ? "" : stringData;
    }

    public static void hideSoftKeyboard(Activity activity) {
        // The window token comes from the focused view, so nothing happens when no view in the
        // activity has focus.
        if (activity != null && activity.getCurrentFocus() != null) {
            View view = activity.getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) MyApplication.getInstance()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    public static void showSoftKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            View view = activity.getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) MyApplication.getInstance()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // SHOW_IMPLICIT asks the keyboard to show without forcing it; like
                // hideSoftKeyboard this needs a focused view.
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    public static void checkIfAnimationDone(final AnimationDrawable animationDrawable, IResultListener<Boolean> resultListener) {
        try {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one; on another thread the constructor throws and the catch block below
            // reports failure.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Polls every 300 ms and compares the frame shown with the last frame by
                    // reference; success is reported the first time a poll finds the last frame,
                    // otherwise another poll is scheduled.
                    if (animationDrawable.getCurrent() != animationDrawable.getFrame(
                            animationDrawable.getNumberOfFrames() - 1)) {
                        checkIfAnimationDone(animationDrawable, resultListener);
                    } else {
                        if (resultListener != null) {
                            resultListener.onSuccess(true);
                        }
                    }
                }
            }, 300);
        } catch (Exception ex) {
            // Like the other helpers, a failure reaches the listener as onFail followed by
            // onSuccess(false).
            resultListener.onFail("fail anim");
            resultListener.onSuccess(false);
            CommonUtils.showLogDebug("checkIfAnimationDone " + ex.getMessage());
        }
    }

    public static boolean isEmail(String inputEmail) {
        try {
            Pattern pattern;
            Matcher matcher;
            // Needs a top-level domain of at least two letters; hyphens are allowed in the local
            // part and in the domain, so "a@my-site.com" is accepted.
            final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@" +
                    "[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
            // The pattern is compiled on every call; a null input makes matcher throw, which gives
            // false.
            pattern = Pattern.compile(EMAIL_PATTERN);

            matcher = pattern.matcher(inputEmail);
            return matcher.matches();
        } catch (Exception ex) {
            CommonUtils.showLogDebug("isEmail " + ex.getMessage());
        }
        return false;
    }

    // checks whether the url answers with HTTP 200
    public static boolean isURLReachable(String url) {
        // allows network access on the calling thread, which blocks it for up to the timeouts
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            // Saved before the policy is relaxed, so the finally block can put the caller's policy
            // back on every path, including early return and exception.
            StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
            HttpURLConnection connection = null;
            try {
                // Allowing all operations removes the check against network access on the main
                // thread for the calling thread; the old policy is put back when this call returns.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                URL myUrl = new URL(url);
                connection = (HttpURLConnection) myUrl.openConnection();
                // Both connecting and reading the response code time out.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();
                return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            } catch (Exception e) {
                CommonUtils.showLogDebug(" isURLReachable " + e.getMessage());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                // Restored after disconnecting so that the relaxed policy is never left on the
                // calling thread.
                StrictMode.setThreadPolicy(oldPolicy);
            }
        }
        return false;
    }

    //min = 5, max = 12 result = 5-> 12
    public static int getRandomInteger(int minValue, int maxValue) {
        try {
            // Both bounds are inclusive; long arithmetic keeps the range from overflowing, e.g.
            // min 0 and max Integer.MAX_VALUE give 2147483648.
            long range = (long) maxValue - (long) minValue + 1;
            double fraction = (range * new Random().nextDouble());
            // With min 5 and max 12, range is 8, fraction lies in [0, 8), truncation gives 0 to 7,
            // and adding 5 gives 5 to 12.
            return (int) ((long) fraction + minValue);
        } catch (Exception e) {
            CommonUtils.showLogDebug("getRandomInteger " + e.getMessage());
        }
        return 0;
    }

    public static float convertDpToPixel(float dp) {
        try {
            Resources resources = MyApplication.getInstance().getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            // 160 dpi is one pixel per dp, so at densityDpi 480 the factor is 3 and 10 dp becomes
            // 30 px.
            return dp * (metrics.densityDpi / 160f);
        } catch (Exception e) {
            CommonUtils.showLogDebug("convertDpToPixel " + e.getMessage());
        }
        return 0;
    }

    public static float convertPixelToDP(float px) {
        try {
            Resources resources = MyApplication.getInstance().getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            // The inverse of convertDpToPixel: at 480 dpi, 30 px becomes 10 dp.
            return px / (metrics.densityDpi / 160f);
        } catch (Exception e) {
            CommonUtils.showLogDebug("convertPixelToDP " + e.getMessage());
        }
        return 0;
    }

    public static int getDpForDimen(int dimenId) {
        try {
            float tempSize = MyApplication.getInstance().getResources().getDimension(dimenId);
            float dpSize = MyApplication.getInstance().getResources().getDisplayMetrics().density;
            // getDimension returns pixels, so dividing by density gives dp, truncated toward zero:
            // 50 px at density 3 gives 16.
            return (int) (tempSize / dpSize);
        } catch (Exception e) {
            CommonUtils.showLogDebug("getDpForDimen " + e.getMessage());
        }
        return 0;
    }

    public static String getResourceNameFromClassByID(Class<?> mClass, int resourceID) {
        try {
            // Only public fields are searched, e.g. those of an R.drawable class; the first field
            // holding the value gives the name returned.
            Field[] fields = mClass.getFields();
            for (Field r : fields) {
                // getInt(null) reads a static int field; a non-static or non-int field throws,
                // which ends the whole search with "".
                if (resourceID == r.getInt(null)) {
                    return r.getName();
                }
            }
        } catch (Exception e) {
            CommonUtils.showLogDebug("getResourceNameFromClassByID " + e.getMessage());
        }
        return "";
    }

    public static boolean isMyServiceRunning(Class<?> serviceClass) {
        try {
            ActivityManager manager = (ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                // Since API 26 getRunningServices lists only the caller's own services, so this
                // reliably finds services of this app only.
                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                    if (serviceClass.getName().equals(service.service.getClassName())) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            CommonUtils.showLogDebug("isMyServiceRunning " + ex.getMessage());
        }
        return false;
    }

    /**
     * @param alpha: min = 0 (invisible) , max = 1 (visible)
     */
    public static int adjustAlphaColorRes(int colorInt, float alpha) {
        // Scales the existing alpha and keeps red, green and blue: alpha 255 with factor 0.5 gives
        // 127.5, rounded to 128.
        int alphaInt = Math.round(Color.alpha(colorInt) * alpha);
        int red = Color.red(colorInt);
        int green = Color.green(colorInt);
        int blue = Color.blue(colorInt);
        return Color.argb(alphaInt, red, green, blue);
    }

    public static String getNumberWith2Digit(int number) {
        try {
            // Pads to at least two digits, so 7 gives "07" and 123 stays "123"; Locale.ENGLISH
            // keeps the digits Western whatever the device locale.
            return String.format(Locale.ENGLISH, "%02d", number);
        } catch (Exception e) {
            CommonUtils.showLogDebug("getNumberWith2Digit " + e.getMessage());
        }
        return "";
    }

    public static SpannableStringBuilder makeSectionOfTextBoldAndChangeColor(
            String text, int color, boolean makeBold, String[] sectionsBold, String[] sectionsNotBold) {
        // Uses roboto_regular as the font for the first list's spans.
        return makeSectionOfTextBoldAndChangeColor(text, color, makeBold, sectionsBold, R.font.roboto_regular, sectionsNotBold);
    }

    public static SpannableStringBuilder makeSectionOfTextBoldAndChangeColor(
            String text, int color, boolean makeBold, String[] sectionsBold, String[] sectionsNotBold, float relativeSize) {
        // This call passes null as the second list, so the first pass styles only sectionsBold.
        SpannableStringBuilder spannable
                = makeSectionOfTextBoldAndChangeColor(text, color, makeBold, sectionsBold, null);
        // The second pass adds spans for sectionsNotBold onto the same builder: colour, bold when
        // makeBold is set, roboto_regular and the relative size.
        return makeSectionOfTextBoldAndChangeColor(spannable, text, color, makeBold, sectionsNotBold, R.font.roboto_regular, relativeSize);
    }

    public static SpannableStringBuilder makeSectionOfTextBoldAndChangeColor(
            String text, int color, boolean makeBold, String[] sectionsBold, int idFontRegular, String[] sectionsNotBold) {
        // Blank text returns an empty builder without touching either list.
        if (!CommonUtils.isStringDataValid(text)) {
            return new SpannableStringBuilder("");
        }

        SpannableStringBuilder spannable = new SpannableStringBuilder(text);

        // Words in this list get the colour and the font span, plus bold when makeBold is true;
        // color is a colour resource id.
        if (sectionsBold != null && sectionsBold.length > 0) {
            for (String word : sectionsBold) {
                if (word.length() <= 0 || !CommonUtils.isStringDataValid(word)) {
                    continue;
                }

                // Positions come from the plain text; the builder was made from that same text, so
                // the indices line up.
                int startIndexOfLink = text.indexOf(word);

                while (true) {
                    if (startIndexOfLink < 0) {
                        break;
                    }
                    int endIndexOfLink = startIndexOfLink + word.length();

                    if (startIndexOfLink >= 0 && endIndexOfLink >= 0) {
                        if (makeBold) {
                            spannable.setSpan(new StyleSpan(Typeface.BOLD),
                                    startIndexOfLink,
                                    endIndexOfLink, 0);
                        }

                        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.getInstance(), color)),
                                startIndexOfLink,
                                endIndexOfLink, 0);

                        // Each occurrence also gets a CustomTypefaceSpan holding the font that
                        // FontHelper loads for idFontRegular.
                        spannable.setSpan(new CustomTypefaceSpan(FontHelper.getFontFromResource(idFontRegular)),
                                startIndexOfLink,
                                endIndexOfLink, 0);
                    }
                    // to cover the case, there are more than one common words,
                    // so to take indexOf the second string, run the loop again.
                    startIndexOfLink = text.indexOf(word,
                            startIndexOfLink + 1);
                }
            }
        }

        // Make the words of the second list bold as well
        if (sectionsNotBold != null && sectionsNotBold.length > 0) {
            for (String word : sectionsNotBold) {
                if (word.length() <= 0 || !CommonUtils.isStringDataValid(word)) {
                    continue;
                }
                int startIndexOfLink = text.indexOf(word);

                while (true) {
                    if (startIndexOfLink < 0) {
                        break;
                    }
                    int endIndexOfLink = startIndexOfLink + word.length();

                    if (startIndexOfLink >= 0 && endIndexOfLink >= 0) {
                        spannable.setSpan(new StyleSpan(Typeface.BOLD),
                                startIndexOfLink,
                                endIndexOfLink, 0);
                    }
                    // to cover the case, there are more than one common words,
                    // so to take indexOf the second string, run the loop again.
                    startIndexOfLink = text.indexOf(word,
                            startIndexOfLink + 1);
                }
            }
        }
        return spannable;
    }

    public static SpannableStringBuilder makeSectionOfTextBoldAndChangeColor(
            SpannableStringBuilder spannable, String text, int color, boolean makeBold, String[] sectionsNotBold, int idFontRegular, float relativeSize) {
        // Blank text returns a new empty builder, and any spannable passed in is then ignored.
        if (!CommonUtils.isStringDataValid(text)) {
            return new SpannableStringBuilder("");
        }
        // A passed-in builder must hold text at the same positions, because all indices below are
        // taken from text, not from the builder.
        if (spannable == null) {
            spannable = new SpannableStringBuilder(text);
        }
        if (sectionsNotBold != null && sectionsNotBold.length > 0) {
            for (String word : sectionsNotBold) {
                if (word.length() <= 0 || !CommonUtils.isStringDataValid(word)) {
                    continue;
                }

                // The search restarts at one past each match, so overlapping matches count too:
                // "aa" in "aaa" is styled at 0 and at 1.
                int startIndexOfLink = text.indexOf(word);

                while (true) {
                    if (startIndexOfLink < 0) {
                        break;
                    }
                    int endIndexOfLink = startIndexOfLink + word.length();

                    if (startIndexOfLink >= 0 && endIndexOfLink >= 0) {
                        if (makeBold) {
                            spannable.setSpan(new StyleSpan(Typeface.BOLD),
                                    startIndexOfLink,
                                    endIndexOfLink, 0);
                        }

                        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.getInstance(), color)),
                                startIndexOfLink,
                                endIndexOfLink, 0);

                        // A size of 0 or less adds no size span; 1.5 makes the matched words 150
                        // percent of the surrounding text size.
                        if (relativeSize > 0) {
                            spannable.setSpan(new RelativeSizeSpan(relativeSize), startIndexOfLink,
                                    endIndexOfLink,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        spannable.setSpan(new CustomTypefaceSpan(FontHelper.getFontFromResource(idFontRegular)),
                                startIndexOfLink,
                                endIndexOfLink, 0);
                    }
                    // to cover the case, there are more than one common words,
                    // so to take indexOf the second string, run the loop again.
                    startIndexOfLink = text.indexOf(word, startIndexOfLink + 1);
                }
            }
        }

        return spannable;
    }

    public static SpannableStringBuilder makeSectionOfTextBoldAndChangeColor(
            SpannableStringBuilder spannable, String text, int color, boolean makeBold, String[] sectionsNotBold, float relativeSize) {
        if (!CommonUtils.isStringDataValid(text)) {
            return new SpannableStringBuilder("");
        }
        if (spannable == null) {
            spannable = new SpannableStringBuilder(text);
        }
        // Passes roboto_regular as the font; the worker would also create the builder itself if it
        // were still null.
        return makeSectionOfTextBoldAndChangeColor(spannable, text, color, makeBold,
                sectionsNotBold, R.font.roboto_regular, relativeSize);
    }

    public static boolean isInternet() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                // Also true while a network is still connecting, which isNetworkAvailable does not
                // accept.
                return netInfo != null && netInfo.isConnectedOrConnecting();
            }
        } catch (Exception e) {
            CommonUtils.showLogDebug("isInternet " + e.getMessage());
            return false;
        }
        return false;
    }

    /**
     * @param quality: max = 100, min = 0
     */
    public static String encodeToBase64(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // quality runs from 0 to 100 and is ignored by lossless formats such as PNG.
            bitmap.compress(format, quality, byteArrayOutputStream);
            // The bitmap is recycled once compressed, so the caller must not draw or reuse it
            // afterwards.
            bitmap.recycle();
            byte[] inBytes = byteArrayOutputStream.toByteArray();
            // Base64.DEFAULT inserts line breaks into long output; decodeBase64 uses the same
            // flag, so the two round-trip.
            return Base64.encodeToString(inBytes, Base64.DEFAULT);
        } catch (Exception e) {
            CommonUtils.showLogDebug("encodeToBase64 " + e.getMessage());
        }
        return "";
    }

    public static Bitmap decodeBase64(String input) {
        try {
            // Input that is not valid Base64 throws IllegalArgumentException, and bytes that are
            // not an image decode to null.
            byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
            // Returns null, not an exception, when the decoded bytes are not an image.
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        } catch (Exception e) {
            CommonUtils.showLogDebug("decodeBase64 " + e.getMessage());
        }
        return null;
    }

    public static Drawable resizeImage(int idImage, int newWidth, int newHeight) {
        try {
            Bitmap bitmapOrg
                    = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), idImage);

            int width = bitmapOrg.getWidth();
            int height = bitmapOrg.getHeight();

            // calculate the scale
            float scaleWidth = ((float) newWidth) / width;
            // Each axis is scaled on its own, so the aspect ratio can change: a 200x100 image
            // resized to 100x100 scales width by 0.5 and height by 1.
            float scaleHeight = ((float) newHeight) / height;
            // createBitmap() method takes argument image
            // width and height
            Matrix matrix = new Matrix();

            matrix.postScale(scaleWidth, scaleHeight);

            // The true argument turns on filtering for smoother scaling; a resource that does not
            // decode as a bitmap makes bitmapOrg null, and the catch then returns null.
            Bitmap resizedBitmap = Bitmap.createBitmap(
                    bitmapOrg, 0, 0, width, height,
                    matrix, true);

            return new BitmapDrawable(
                    MyApplication.getInstance().getResources(),
                    resizedBitmap);
        } catch (Exception e) {
            CommonUtils.showLogDebug("resizeImage " + e.getMessage());
        }
        return null;
    }

    public static Spanned fromHtml(String html) {
        // Html.fromHtml(String) without flags is deprecated from API 24, hence the version split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY is the behaviour that was used for versions below android N
            // we are using this flag to give a consistent behaviour
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    public static void shareDynamicLink(Activity activity, String title, String content, String id) {
        if (activity != null) {
            openShareIntent(activity, title, linkDynamic(content, id));
        }
    }

    /**
     * content and id go into the link as they are, with "?contentId=" and the id appended, and the
     * app name and a space come before the link in the shared text.
     */
    private static String linkDynamic(String content, String id) {
        // link google dynamic link
        String link = "https://links.example/?apn=com.example.wallpapers&amv=1&link=" + content + "?contentId=" + id;
        return MyApplication.getInstance().getString(R.string.app_name) + " " + link;
    }

    public static void shareDynamicLink(Fragment fragment, String title, String content, String id) {
        if (fragment != null) {
            openShareIntent(fragment, title, linkDynamic(content, id));
        }
    }

    /**
     * Does nothing when the text is blank; otherwise shows a system chooser for plain-text
     * ACTION_SEND, started from the fragment.
     */
    private static void openShareIntent(Fragment fragment, String title, String content) {
        if (fragment != null && isStringDataValid(content)) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            sendIntent.putExtra(Intent.EXTRA_TEXT, content);
            sendIntent.setType("text/plain");

            List<ResolveInfo> ril = MyApplication.getInstance().getPackageManager().queryIntentActivities(sendIntent, 0);
            List<String> packages = new ArrayList<>();
            for (ResolveInfo ri : ril) {
                packages.add(ri.activityInfo.packageName);
            }

            fragment.startActivity(Intent.createChooser(sendIntent, "Share with:"));
        }
    }

    /**
     * Same as the fragment version, but the chooser starts from the given activity.
     */
    public static void openShareIntent(Activity appCompatActivity, String title, String content) {
        if (appCompatActivity != null && isStringDataValid(content)) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            sendIntent.putExtra(Intent.EXTRA_TEXT, content);
            sendIntent.setType("text/plain");

            List<ResolveInfo> ril = MyApplication.getInstance().getPackageManager().queryIntentActivities(sendIntent, 0);
            List<String> packages = new ArrayList<>();
            for (ResolveInfo ri : ril) {
                packages.add(ri.activityInfo.packageName);
            }

            appCompatActivity.startActivity(Intent.createChooser(sendIntent, "Share with:"));
        }
    }

    public static void showToast(String content) {
        if (isStringDataValid(content)) {
            // Uses the application context and LENGTH_SHORT; blank text shows no toast, and like
            // any toast this must be called on a thread with a Looper.
            Toast.makeText(MyApplication.getInstance(), content, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Behaves like openStoreGoogleViewPackage: it tries the store app first and falls back to the
     * web page.
     */
    public static void openRateAppForActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        String packageName = MyApplication.getInstance().getPackageName();
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Every debug message in this class passes through here, so logging for all of them is
     * controlled in one place.
     */
    public static void showLogDebug(String message) {
    }
}
