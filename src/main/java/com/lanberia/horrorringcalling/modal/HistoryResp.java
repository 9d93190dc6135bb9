package com.lanberia.horrorringcalling.modal;

import com.google.gson.annotations.SerializedName;

/**
 * One coin history entry. type is "credit" or "debit"; amount stays a string as sent.
 */
public class HistoryResp {

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("type")
    private String type;

    @SerializedName("amount")
    private String amount;

    public final String getAmount() {
        return amount;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }
}
