package net.brarador.lasoquycoc.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry with name, meaning and explanation, mapped from the JSON keys "ten", "nghia" and
 * "giai".
 */
public class DienGiaiTenModel {
    @SerializedName("ten")
    private String Ten;
    @SerializedName("nghia")
    private String Nghia;
    @SerializedName("giai")
    private String Giai;

    public String getTen() {
        return Ten;
    }

    public void setTen(String ten) {
        Ten = ten;
    }

    public String getNghia() {
        return Nghia;
    }

    public void setNghia(String nghia) {
        Nghia = nghia;
    }

    public String getGiai() {
        return Giai;
    }

    public void setGiai(String giai) {
        Giai = giai;
    }
}
