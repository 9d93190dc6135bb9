/*
 * Keeps the signed-in user's fields and wallet balance in a private preferences file, and encrypts
 * request payloads. Each instance creates one editor, and every write method commits at once, so
 * values are stored when the call returns. encrypt is static and needs no instance or Context,
 * which is how Fun calls it.
 */
package com.lanberia.horrorringcalling.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stored user data and the request cipher. Requests are AES-128/CBC with a random IV in front of
 * the cipher text, Base64 encoded; the backend holds the same key.
 */
public class Pref {
    /**
     * Its UTF-8 bytes are the AES key, so its byte length fixes the key size.
     */
    private static final String APP_KEY = "Lb9bKr8B2dKj7FpP";

    public final Context context;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    public Pref(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static String encrypt(String data) throws Exception {
        byte[] iv = new byte[16];
        // A fresh IV on each call makes two encryptions of the same text differ.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(APP_KEY.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        // The output is the IV followed by the cipher text. For example, a 20-byte JSON pads to 32
        // bytes, giving 48 bytes and 64 Base64 characters; NO_WRAP keeps the result on one line.
        byte[] message = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, message, 0, iv.length);
        System.arraycopy(encrypted, 0, message, iv.length, encrypted.length);
        return Base64.encodeToString(message, Base64.NO_WRAP);
    }

    public String getString(String key) {
        // A missing key reads as an empty string, so getUserId and getToken return empty until
        // saveUser runs.
        return sharedPreferences.getString(key, "");
    }

    public String getUserId() {
        return getString("user_id");
    }

    public String getToken() {
        return getString("token");
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void saveUser(String userId, String name, String email, String phone, String image, String token) {
        editor.putString("user_id", userId);
        editor.putString("name", name);
        editor.putString("email", email);
        editor.putString("phone", phone);
        editor.putString("image", image);
        editor.putString("token", token);
        editor.putBoolean("login", true);
        editor.commit();
    }

    public void putInt(int value, String key) {
        editor.putInt(key, value).commit();
    }

    public void setBalance(int balance) {
        putInt(balance, "walletbal");
    }
}
