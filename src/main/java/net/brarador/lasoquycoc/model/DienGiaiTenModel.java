/*
 * Gson target holding three strings read from the JSON keys "ten", "nghia" and "giai";
 * QueQuyCocModel keeps a list of these, and any absent key leaves its field null.
 */
package net.brarador.lasoquycoc.model;

import com.google.gson.annotations.SerializedName;

public class DienGiaiTenModel {
    @SerializedName("ten")
    private String ten;
    @SerializedName("nghia")
    private String nghia;
    @SerializedName("giai")
    private String giai;

    public String getTen() {
        return ten;
    }

    public void setTen(String ten) {
        this.ten = ten;
    }

    public String getNghia() {
        return nghia;
    }

    public void setNghia(String nghia) {
        this.nghia = nghia;
    }

    public String getGiai() {
        return giai;
    }

    public void setGiai(String giai) {
        this.giai = giai;
    }
}
