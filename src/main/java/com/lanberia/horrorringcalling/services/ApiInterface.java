/*
 * Declares the backend endpoints for Retrofit, which turns each method into a Call against a path
 * relative to the base URL that ApiClient sets. GET calls carry no body; the two history calls
 * pass the user id as a uid query parameter. Every POST shares one form-encoded shape. Replies are
 * parsed into the model types by the Gson converter ApiClient adds.
 */
package com.lanberia.horrorringcalling.services;

import com.lanberia.horrorringcalling.modal.BannerResponse;
import com.lanberia.horrorringcalling.modal.ConfigResponse;
import com.lanberia.horrorringcalling.modal.HistoryResp;
import com.lanberia.horrorringcalling.modal.LoginResponse;
import com.lanberia.horrorringcalling.modal.RedeemHistoryResp;
import com.lanberia.horrorringcalling.modal.RedeemResp;
import com.lanberia.horrorringcalling.modal.SpinResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Backend calls. Each String argument of a POST is a request encrypted by Pref.encrypt, sent as
 * the form field "data".
 */
public interface ApiInterface {

    @GET("config")
    Call<ConfigResponse> getConfig();

    @FormUrlEncoded
    @POST("login")
    Call<LoginResponse> login(@Field("data") String data);

    @FormUrlEncoded
    @POST("sign")
    Call<LoginResponse> userSign(@Field("data") String data);

    @FormUrlEncoded
    @POST("game")
    Call<SpinResponse> playGame(@Field("data") String data);

    @FormUrlEncoded
    @POST("scratch")
    Call<SpinResponse> spin(@Field("data") String data);

    /**
     * sendRequest and postRequest post to the same request path with the same field;
     * RedeemFragment uses sendRequest.
     */
    @FormUrlEncoded
    @POST("request")
    Call<SpinResponse> sendRequest(@Field("data") String data);

    @FormUrlEncoded
    @POST("request")
    Call<SpinResponse> postRequest(@Field("data") String data);

    @FormUrlEncoded
    @POST("redeem")
    Call<SpinResponse> redeem(@Field("data") String data);

    @GET("redeem")
    Call<List<RedeemResp>> getRedeemList();

    /**
     * Retrofit leaves a null uid out of the query string.
     */
    @GET("redeem/history")
    Call<List<RedeemHistoryResp>> getRedeemHistory(@Query("uid") String uid);

    @GET("history")
    Call<List<HistoryResp>> getHistory(@Query("uid") String uid);

    @GET("banners")
    Call<BannerResponse> getBanners();
}
