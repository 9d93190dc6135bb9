package com.lanberia.horrorringcalling;

import com.google.gson.Gson;
import com.lanberia.horrorringcalling.modal.ConfigResponse;
import com.lanberia.horrorringcalling.util.Const;

/** Sets Const.config from the JSON of one config item, as SplashActivity reads it from the backend. */
final class TestConfig {
    static void set(String item) {
        Const.config = new Gson().fromJson("{\"data\":[" + item + "]}", ConfigResponse.class).getData().get(0);
    }
}
