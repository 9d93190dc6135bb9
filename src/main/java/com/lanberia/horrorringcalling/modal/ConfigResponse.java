/*
 * Gson model for the remote configuration: a status code plus a list of DataItem entries. Each
 * entry carries ad unit ids, SDK keys, links and per-screen flags for banners and interstitials.
 * Const.config holds one DataItem, and HomeClickListener reads getCpaUrl, getTelegramLink and
 * getAlvarelKey from it after checking it for null.
 */
package com.lanberia.horrorringcalling.modal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigResponse {

    @SerializedName("data")
    private List<DataItem> data;

    @SerializedName("status")
    private int status;

    /**
     * Stays null if the reply lacks "data", and may be empty, so callers must check it before
     * taking an entry.
     */
    public final List<DataItem> getData() {
        return data;
    }

    public final int getStatus() {
        return status;
    }

    /**
     * Boolean fields stay false and quizTime stays 0 when their keys are absent, so a missing flag
     * reads as turned off.
     */
    public class DataItem {

        @SerializedName("bannerid")
        private String bannerId;

        @SerializedName("cpa")
        private String cpaUrl;

        @SerializedName("nativeID")
        private String nativeId;

        /**
         * sc_Bredeem maps to redeemScreenBanner and sc_Iredeem to redeemScreenInterstitial.
         * sc_Bhome and sc_Ihome follow the same pattern for the home flags.
         */
        @SerializedName("sc_Bredeem")
        private boolean redeemScreenBanner;

        @SerializedName("sc_Iredeem")
        private boolean redeemScreenInterstitial;

        @SerializedName("banner_captcha")
        private boolean captchaBanner;

        @SerializedName("banner_game")
        private boolean gameBanner;

        /**
         * The JSON key uses the spelling "interstital", and the annotation must match it exactly
         * or Gson leaves the field null. The same holds for interstital_type.
         */
        @SerializedName("interstital_ID")
        private String interstitialId;

        @SerializedName("demomode")
        private boolean demoMode;

        @SerializedName("ironsource_key")
        private String ironsourceKey;

        @SerializedName("adType")
        private String adType;

        @SerializedName("sc_Bhome")
        private boolean homeScreenBanner;

        @SerializedName("telegram")
        private String telegramLink;

        @SerializedName("howto")
        private String howToUrl;

        /**
         * Declared as an int, so a fractional JSON value makes Gson fail to parse the reply.
         */
        @SerializedName("quiz_time")
        private int quizTime;

        @SerializedName("interstital_type")
        private String interstitialType;

        @SerializedName("banner_history")
        private boolean historyBanner;

        @SerializedName("sc_Ihome")
        private boolean homeScreenInterstitial;

        @SerializedName("banner_redeem")
        private boolean redeemBanner;

        @SerializedName("offerwall")
        private boolean offerwall;

        @SerializedName("contactLink")
        private String contactLink;

        @SerializedName("alvarel")
        private String alvarelKey;

        public final String getBannerId() {
            return bannerId;
        }

        /**
         * Returned unchanged; HomeClickListener appends the user's uid to it to build the page
         * URI.
         */
        public final String getCpaUrl() {
            return cpaUrl;
        }

        public final String getIronsourceKey() {
            return ironsourceKey;
        }

        public final String getInterstitialId() {
            return interstitialId;
        }

        public final String getAdType() {
            return adType;
        }

        public final int getQuizTime() {
            return quizTime;
        }

        public final String getTelegramLink() {
            return telegramLink;
        }

        /**
         * Passed as the key to OfferWallConfig.Builder when the offerwall is opened.
         */
        public final String getAlvarelKey() {
            return alvarelKey;
        }

        public final boolean isCaptchaBanner() {
            return captchaBanner;
        }

        public final boolean isGameBanner() {
            return gameBanner;
        }

        public final boolean isHistoryBanner() {
            return historyBanner;
        }

        public final boolean isHomeScreenBanner() {
            return homeScreenBanner;
        }

        public final boolean isHomeScreenInterstitial() {
            return homeScreenInterstitial;
        }

        public final boolean isRedeemBanner() {
            return redeemBanner;
        }

        public final boolean isRedeemScreenBanner() {
            return redeemScreenBanner;
        }

        public final boolean isRedeemScreenInterstitial() {
            return redeemScreenInterstitial;
        }
    }

    /**
     * Holds a title and a colour string per entry, with no getters.
     */
    public class SpinItem {

        @SerializedName("title")
        private String title;

        @SerializedName("color")
        private String color;
    }
}
