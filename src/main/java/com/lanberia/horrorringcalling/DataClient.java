package com.lanberia.horrorringcalling;

import com.lanberia.horrorringcalling.modal.SpinResponse;
import com.lanberia.horrorringcalling.services.ApiClient;
import com.lanberia.horrorringcalling.services.ApiInterface;
import com.lanberia.horrorringcalling.util.Fun;

import retrofit2.Call;

/**
 * The backend service for calls made without a screen at hand.
 */
public class DataClient {
    private static DataClient instance;
    private final ApiInterface apiInterface;

    private DataClient() {
        apiInterface = ApiClient.getClient(null).create(ApiInterface.class);
    }

    public static synchronized DataClient getInstance() {
        if (instance == null) {
            instance = new DataClient();
        }
        return instance;
    }

    // The device id goes as extra: promo codes are bound to the user, not to a session token.
    public Call<SpinResponse> postPromo(String code, String userId, String deviceId) {
        return apiInterface.sendRequest(Fun.buildRequest(null, deviceId, "promocodec", code, userId, null));
    }
}
