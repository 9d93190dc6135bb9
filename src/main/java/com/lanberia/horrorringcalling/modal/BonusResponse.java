/*
 * Gson shape of a bonus reply with info text, an int balance, a data string and a status code. It
 * has no getters, so its values are reachable only through Gson or reflection.
 */
package com.lanberia.horrorringcalling.modal;

import com.google.gson.annotations.SerializedName;

public class BonusResponse {

    @SerializedName("info")
    private String info;

    @SerializedName("balance")
    private int balance;

    @SerializedName("data")
    private String data;

    @SerializedName("status")
    private int status;
}
