/*
 * Gson model for a login reply: a code, a message and a nested User carrying the account's
 * identifiers, contact details, balance and token. Callers read getCode and getMessage for the
 * outcome and getUser for the profile. getUser returns null when the reply has no "user" object.
 */
package com.lanberia.horrorringcalling.modal;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("WkdWMmFXTmxYMmxr")
    private String encodedValue;

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("response")
    private int response;

    @SerializedName("user")
    private User user;

    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }

    public final User getUser() {
        return user;
    }

    /**
     * balance and status are ints and stay 0 if absent. reason is typed Object, so Gson fills it
     * with whatever JSON type arrives: a String, a Double for numbers, or a map for objects.
     */
    public class User {

        @SerializedName("user_agent")
        private String userAgent;

        @SerializedName("phone")
        private String phone;

        @SerializedName("profile")
        private String profile;

        @SerializedName("reason")
        private Object reason;

        @SerializedName("balance")
        private int balance;

        @SerializedName("device_id")
        private String deviceId;

        @SerializedName("login_time")
        private String loginTime;

        @SerializedName("email")
        private String email;

        /**
         * The JSON key matches, spelling included, the "refferal_id" pref key that
         * InviteClickListener reads.
         */
        @SerializedName("refferal_id")
        private String referralId;

        @SerializedName("username")
        private String username;

        @SerializedName("status")
        private int status;

        /**
         * Mapped as a string, unlike the int ids in the banner model.
         */
        @SerializedName("user_id")
        private String userId;

        @SerializedName("token")
        private String token;

        public final int getBalance() {
            return balance;
        }

        public final String getDeviceId() {
            return deviceId;
        }

        public final String getEmail() {
            return email;
        }

        public final String getPhone() {
            return phone;
        }

        public final String getProfile() {
            return profile;
        }

        public final String getReferralId() {
            return referralId;
        }

        public final String getUsername() {
            return username;
        }

        public final String getUserId() {
            return userId;
        }

        public final String getToken() {
            return token;
        }
    }
}
