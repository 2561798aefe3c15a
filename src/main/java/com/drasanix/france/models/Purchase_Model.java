/*
 * Gson-mapped purchase record holding an in-app SKU and a purchased flag, both exposed under their
 * own names and defaulting to empty and false.
 */
package com.drasanix.france.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Purchase_Model {

    @Expose
    @SerializedName("inapp_sku")
    private String inapp_sku = "";

    /**
     * A boxed Boolean, so setIs_Purchased(null) can make it null, and unboxing it then throws.
     */
    @Expose
    @SerializedName("is_Purchased")
    public Boolean is_Purchased = false;

    public String getInapp_sku() {
        return inapp_sku;
    }

    public void setInapp_sku(String inapp_sku) {
        this.inapp_sku = inapp_sku;
    }

    public Boolean getIs_Purchased() {
        return is_Purchased;
    }

    public void setIs_Purchased(Boolean is_Purchased) {
        this.is_Purchased = is_Purchased;
    }

    public Purchase_Model() {
    }
}
