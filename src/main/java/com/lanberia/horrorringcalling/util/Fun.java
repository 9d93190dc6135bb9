package com.lanberia.horrorringcalling.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.lanberia.horrorringcalling.R;
import com.lanberia.horrorringcalling.databinding.LayoutClickBinding;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Shared screen helpers: window style, the common dialogs, and the encrypted request builders.
 * The static fields carry the spin and scratch state between the game screens.
 */
public class Fun {
    public static int spinLimit, minPrize, maxPrize;
    public static boolean spinClick, adClicked, clickTaskActive;
    public static String appLink = "https://play.google.com/store/apps/details?id=com.lanberia.horrorringcalling";

    public static void setupWindow(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
    }

    // Every dialog is built from a layout id, so its views exist once show() has run.
    public static AlertDialog createLoadingDialog(Context context) {
        return build(new AlertDialog.Builder(context).setView(R.layout.dialog_loading));
    }

    public static AlertDialog createResultDialog(Context context) {
        return build(new AlertDialog.Builder(context).setView(R.layout.dialog_result));
    }

    public static AlertDialog createErrorDialog(Context context) {
        return build(new AlertDialog.Builder(context).setView(R.layout.dialog_error));
    }

    public static AlertDialog createClickDialog(Context context, LayoutClickBinding binding) {
        return build(new AlertDialog.Builder(context).setView(binding.getRoot()));
    }

    // Not cancelable, on a transparent window so the layout's own background shows.
    private static AlertDialog build(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.setCancelable(false).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /**
     * The request of every reward and account action: type names the action, value its input,
     * extra a second input (the spin prize), uid and token the signed-in user.
     */
    public static String buildRequest(Context context, String extra, String type, String value, String uid, String token) {
        JsonObject object = new JsonObject();
        object.addProperty("type", type);
        object.addProperty("value", value);
        object.addProperty("extra", extra);
        object.addProperty("uid", uid);
        object.addProperty("token", token);
        return encrypt(object);
    }

    /**
     * The sign-in request. uid is the Google account id; the demo sign-in sends its password as
     * name.
     */
    public static String buildLoginRequest(Context context, String name, String email, String uid, String deviceId, String photo, String type, String ref) {
        JsonObject object = new JsonObject();
        object.addProperty("name", name);
        object.addProperty("email", email);
        object.addProperty("uid", uid);
        object.addProperty("devid", deviceId);
        object.addProperty("photo", photo);
        object.addProperty("type", type);
        object.addProperty("ref", ref);
        return encrypt(object);
    }

    // SHA-256 of uid and package name, hex: the backend accepts a redeem only from this package.
    public static String buildWalletKey(String uid, String packageName) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((uid + ":" + packageName).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String encrypt(JsonObject object) {
        try {
            return Pref.encrypt(object.toString());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
