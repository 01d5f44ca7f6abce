/*
 * Gson target for the version document: the JSON keys "Android" and "iOS" fill two int version
 * codes, and a missing key leaves its field at 0.
 */
package net.brarador.lasoquycoc.model;

import com.google.gson.annotations.SerializedName;

public class AppVersionModel {

    @SerializedName("Android")
    private int versionCodeAndroid;
    @SerializedName("iOS")
    private int versionCodeIOS;

    public int getVersionCodeAndroid() {
        return versionCodeAndroid;
    }

    public void setVersionCodeAndroid(int versionCodeAndroid) {
        this.versionCodeAndroid = versionCodeAndroid;
    }

    public int getVersionCodeIOS() {
        return versionCodeIOS;
    }

    public void setVersionCodeIOS(int versionCodeIOS) {
        this.versionCodeIOS = versionCodeIOS;
    }
}
