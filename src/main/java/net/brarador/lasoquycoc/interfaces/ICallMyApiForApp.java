/*
 * Declares the Retrofit endpoints DataServices calls: two GET requests for JSON files, each
 * resolved against the base URL given to the builder.
 */
package net.brarador.lasoquycoc.interfaces;

import java.util.List;

import net.brarador.lasoquycoc.model.AppDifferenceModel;
import net.brarador.lasoquycoc.model.AppVersionModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface ICallMyApiForApp {

    //Variable is url root
    String WS_API_URL_NOT_API = "https://apps.example/";
    /**
     * Holds the same root as WS_API_URL_NOT_API.
     */
    String WS_API_URL_API = "https://apps.example/";

    //Other apps
    @Headers("Content-Type:application/json")
    @GET("tvpt_apps.json")
    Call<List<AppDifferenceModel>> getResultAppDifferences();

    //Check app version
    @Headers("Content-Type:application/json")
    @GET("lasoquycoc_app_version.json")
    Call<AppVersionModel> getResultCheckAppVersion();

}
