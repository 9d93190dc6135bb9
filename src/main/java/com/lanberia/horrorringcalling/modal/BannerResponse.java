/*
 * Gson model for a banner list reply: a status code and a list of DataItem entries. Only each
 * entry's banner image and link are exposed through getters.
 */
package com.lanberia.horrorringcalling.modal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerResponse {

    @SerializedName("data")
    private List<DataItem> data;

    @SerializedName("status")
    private int status;

    /**
     * Stays null if the reply has no "data" key, so callers must check it before iterating.
     */
    public final List<DataItem> getData() {
        return data;
    }

    public class DataItem {

        /**
         * The "onclick" and "link" keys are separate fields, and only link has a getter.
         */
        @SerializedName("onclick")
        private String onClickUrl;

        @SerializedName("link")
        private String link;

        @SerializedName("bannertype")
        private String bannerType;

        @SerializedName("banner")
        private String banner;

        @SerializedName("created_at")
        private String createdAt;

        @SerializedName("id")
        private int bannerId;

        @SerializedName("status")
        private int status;

        public final String getBanner() {
            return banner;
        }

        public final String getLink() {
            return link;
        }
    }
}
