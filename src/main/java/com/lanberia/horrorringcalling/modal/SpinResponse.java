/*
 * Gson model for a spin reply: a status and message, a min and max pair, a limit and total, the
 * resulting balance, a data string and the spinClick flag. Every field except total has a getter,
 * and missing numeric keys read as 0.
 */
package com.lanberia.horrorringcalling.modal;

import com.google.gson.annotations.SerializedName;

public class SpinResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private String data;

    @SerializedName("min")
    private int min;

    /**
     * Stays false when the key is absent from the reply.
     */
    @SerializedName("spinclick")
    private boolean spinClick;

    @SerializedName("max")
    private int max;

    @SerializedName("status")
    private int status;

    @SerializedName("total")
    private int total;

    @SerializedName("limit")
    private int limit;

    @SerializedName("balance")
    private int balance;

    public final int getBalance() {
        return balance;
    }

    public final String getData() {
        return data;
    }

    public final int getLimit() {
        return limit;
    }

    public final int getMax() {
        return max;
    }

    public final String getMessage() {
        return message;
    }

    public final int getMin() {
        return min;
    }

    public final int getStatus() {
        return status;
    }

    public final boolean isSpinClick() {
        return spinClick;
    }
}
