package com.lanberia.horrorringcalling.services;

/**
 * Backend addresses. The base URL is a setting (system property backend.url), so no address is
 * fixed in the app.
 */
public class WebApi {

    public static class Api {
        public static final String BASE_URL = System.getProperty("backend.url", "http://127.0.0.1:8080/");
        public static final String BANNER_URL = BASE_URL + "images/";
    }
}
