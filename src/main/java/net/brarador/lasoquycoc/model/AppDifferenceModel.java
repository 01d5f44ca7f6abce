package net.brarador.lasoquycoc.model;

import com.google.gson.annotations.SerializedName;

/**
 * One app of the other-apps list, mapped from the JSON keys "name", "avatar" and "package".
 */
public class AppDifferenceModel {

    @SerializedName("name")
    private String name;
    @SerializedName("avatar")
    private String avatar;
    /**
     * The JSON key "package" is a Java keyword, so the field takes another name; a missing key
     * leaves it null.
     */
    @SerializedName("package")
    private String packageName;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPackageName() {
        return packageName;
    }
}
