/*
 * Gson model for one past redemption. amount and date arrive as strings and are returned unparsed,
 * while status, mobileNo and type have no getters.
 */
package com.lanberia.horrorringcalling.modal;

import com.google.gson.annotations.SerializedName;

public class RedeemHistoryResp {

    @SerializedName("detail")
    private String detail;

    @SerializedName("date")
    private String date;

    @SerializedName("amount")
    private String amount;

    @SerializedName("status")
    private String status;

    @SerializedName("mobile_no")
    private String mobileNo;

    @SerializedName("type")
    private String type;

    public final String getAmount() {
        return amount;
    }

    public final String getDate() {
        return date;
    }

    public final String getDetail() {
        return detail;
    }
}
