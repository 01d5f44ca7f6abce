/*
 * Gson target pairing the string under "que" with the list under "cuc", whose elements parse as
 * DienGiaiTenModel; an absent "cuc" leaves the list null, not empty.
 */
package net.brarador.lasoquycoc.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueQuyCocModel {

    @SerializedName("que")
    private String que;
    @SerializedName("cuc")
    private List<DienGiaiTenModel> cucModels;

    public String getQue() {
        return que;
    }

    public void setQue(String que) {
        this.que = que;
    }

    public List<DienGiaiTenModel> getCucModels() {
        return cucModels;
    }

    public void setCucModels(List<DienGiaiTenModel> cucModels) {
        this.cucModels = cucModels;
    }
}
