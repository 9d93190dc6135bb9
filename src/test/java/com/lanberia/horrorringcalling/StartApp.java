package com.lanberia.horrorringcalling;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanberia.horrorringcalling.services.ApiClient;
import com.lanberia.horrorringcalling.util.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The start command (README): `mvn test -Dtest=StartApp`. It starts the backend stand-in, then the
 * app in Robolectric as a device does (the manifest's App, then the launcher SplashActivity),
 * follows each activity the app starts and runs the main looper until the app settles, with no
 * input. It prints the screen reached (the activity and its visible texts) and saves a picture of
 * it as target/start-screen.png. The tests start the app through run() too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        backend.BackendServer.start();
        Activity screen = run(SplashActivity.class).get();
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        for (String text : visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /** Starts the launcher activity, then each activity started in turn; returns the last one. */
    public static ActivityController<? extends Activity> run(Class<? extends Activity> launcher) throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        for (Intent next = settle(controller.get()); next != null; next = settle(controller.get())) {
            controller = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup();
        }
        return controller;
    }

    /**
     * Runs the main looper until the activity starts another one of the app (returned), or until
     * no call to the backend runs, before or after the looper has run what is due, and the looper
     * has nothing left to do (null).
     */
    public static Intent settle(Activity activity) throws InterruptedException {
        OkHttpClient client = (OkHttpClient) ApiClient.getClient(activity).callFactory();
        for (int i = 0; i < 1000; i++) {
            boolean callsDone = client.dispatcher().runningCallsCount() == 0;
            shadowOf(getMainLooper()).idle();
            callsDone &= client.dispatcher().runningCallsCount() == 0;
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().startsWith(activity.getPackageName())) {
                return shadowOf(activity).getNextStartedActivity();
            }
            if (callsDone && shadowOf(getMainLooper()).isIdle()) {
                return null;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the app did not settle");
    }

    /** Saves a login as a sign-in on this device does, for the Google account with this id. */
    public static void saveLogin(String googleId) {
        Pref pref = new Pref(RuntimeEnvironment.getApplication());
        pref.saveUser("", "", "", "", "", "");
        pref.editor.putString("uid", googleId).putString("personud", googleId).commit();
    }

    /** The texts (or, when empty, the hints) of the text views shown in this view tree. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
