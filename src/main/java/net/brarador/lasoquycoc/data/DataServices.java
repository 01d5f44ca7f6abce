/*
 * Fetches two JSON documents over HTTP with Retrofit and hands each result to an IResultListener.
 * Each public method builds a fresh Retrofit service from the lenient Gson below and enqueues the
 * call, so it runs off the calling thread. The parsed body goes to onSuccess and any failure
 * message goes to onFail. A null listener is allowed: the callbacks then skip it, and only the
 * transport-failure path still writes a debug log.
 */
package net.brarador.lasoquycoc.data;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import net.brarador.lasoquycoc.interfaces.ICallMyApiForApp;
import net.brarador.lasoquycoc.interfaces.IResultListener;
import net.brarador.lasoquycoc.model.AppDifferenceModel;
import net.brarador.lasoquycoc.model.AppVersionModel;
import net.brarador.lasoquycoc.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DataServices {


    /**
     * Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted names or
     * single-quoted strings; every service built here shares this one instance.
     */
    private static final Gson gson = new GsonBuilder()
            .setLenient()
            .create();

    private static ICallMyApiForApp createRetrofitService(String URL) {

        // Retrofit's builder throws IllegalArgumentException unless the base URL ends in a slash,
        // and the relative paths in ICallMyApiForApp are resolved against it.
        Retrofit retroService = new Retrofit.Builder()
                .baseUrl(URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return retroService.create(ICallMyApiForApp.class);
    }


    //Lấy các app khác
    public static void getLinkAllApps(final IResultListener<List<AppDifferenceModel>> iResultListener) {

        Call<List<AppDifferenceModel>> call = createRetrofitService(ICallMyApiForApp.WS_API_URL_NOT_API).getResultAppDifferences();
        call.enqueue(new Callback<List<AppDifferenceModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<AppDifferenceModel>> call, @NonNull Response<List<AppDifferenceModel>> response) {
                // A non-2xx response reaches the listener as onFail with the status message.
                if (response.isSuccessful() && iResultListener != null) {
                    iResultListener.onSuccess(response.body());
                } else if (iResultListener != null) {
                    iResultListener.onFail(response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<AppDifferenceModel>> call, @NonNull Throwable t) {
                if (iResultListener != null) {
                    // onFailure covers the case where no usable response arrived, such as no
                    // network or a body Gson could not parse; a Throwable's message can be null,
                    // so the listener may receive null.
                    iResultListener.onFail(t.getMessage());
                }
                // Logged whether or not a listener was given.
                CommonUtils.showLogDebug("fail: " + t.getMessage());
            }
        });
    }

    public static void getResultCheckAppVersionFromServer(final IResultListener<AppVersionModel> iResultListener) {

        Call<AppVersionModel> call = createRetrofitService(ICallMyApiForApp.WS_API_URL_NOT_API).getResultCheckAppVersion();
        call.enqueue(new Callback<AppVersionModel>() {
            @Override
            public void onResponse(@NonNull Call<AppVersionModel> call, @NonNull Response<AppVersionModel> response) {
                if (response.isSuccessful() && iResultListener != null) {
                    // Same as the app list: non-2xx responses reach onFail and the body may be
                    // null.
                    iResultListener.onSuccess(response.body());
                } else if (iResultListener != null) {
                    // response.message() is the HTTP reason phrase and can be empty, for example
                    // over HTTP/2.
                    iResultListener.onFail(response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<AppVersionModel> call, @NonNull Throwable t) {
                if (iResultListener != null) {
                    iResultListener.onFail(t.getMessage());
                }
                CommonUtils.showLogDebug("fail: " + t.getMessage());
            }
        });
    }
}
