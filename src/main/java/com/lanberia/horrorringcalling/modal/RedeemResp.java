/*
 * Gson model for one redeem option. It pairs a display title, description, image and hint with a
 * type string and the two int values coin and amount.
 */
package com.lanberia.horrorringcalling.modal;

import com.google.gson.annotations.SerializedName;

/**
 * One redeem option. id maps to a String, while coin and amount are ints.
 */
public class RedeemResp {

    @SerializedName("description")
    private String description;

    /**
     * Stays 0 when the key is missing, so a zero here can mean the key was absent.
     */
    @SerializedName("coin")
    private int coin;

    @SerializedName("image")
    private String image;

    /**
     * Gson's string adapter also accepts a JSON number here and stores it as its text.
     */
    @SerializedName("id")
    private String redeemId;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    @SerializedName("amount")
    private int amount;

    @SerializedName("hint")
    private String hint;

    public final String getDescription() {
        return description;
    }

    public final String getRedeemId() {
        return redeemId;
    }

    public final String getImage() {
        return image;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    public final int getCoin() {
        return coin;
    }

    public final int getAmount() {
        return amount;
    }

    public final String getHint() {
        return hint;
    }
}
