/*
 * Drives one app screen end to end inside Robolectric. start picks the activity, takes it through
 * its lifecycle and pumps the main looper while background work completes. It then hands the
 * activity window and each visible dialog to show. show prints the visible texts that collect
 * gathers depth-first, and only in native graphics mode does it also render the view tree to a
 * PNG.
 */
package com.ms.xunmi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

/**
 * The start command (mvn -q test -Pstart [-Dactivity=NAME]): does the Android host's part. The
 * Application comes from the manifest; this starts the backend stand-in, then the launcher activity
 * (or the one named), lets the main looper and the network calls finish, prints the texts on screen
 * and saves a PNG of each window under target/screens/ (where native graphics can load).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The backend has to be listening before the activity is built, because the screen may
        // send requests as soon as it is created.
        BackendServer.start();
        String name = System.getProperty("activity", "");
        // With no -Dactivity value the package's launcher intent is used; otherwise NAME must be a
        // fully qualified activity class in the app package.
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ms.xunmi")
                : new Intent().setClassName("com.ms.xunmi", name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // window has a laid-out decor view.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Sixty rounds of 50 ms move the paused main looper forward about 3 s of virtual time and
        // also sleep about 3 s of real time, which gives callbacks posted from network threads
        // time to arrive and run.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        show(cls.getSimpleName(), activity.getWindow().getDecorView());
        int n = 0;
        // Dialogs are numbered only among those still showing, so if one is dismissed and one is
        // open, the open one becomes -dialog1.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) show(cls.getSimpleName() + "-dialog" + (++n), dialog.getWindow().getDecorView());
        }
    }

    private static void show(String name, View root) throws Exception {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + " ==" + texts);
        // Only native graphics mode renders real pixels, so in any other mode just the texts are
        // printed.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) return;
        // Width and height are clamped to at least 1 because createBitmap rejects a zero size,
        // which a view that was never laid out would report.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("saved " + out.getPath());
    }

    private static void collect(View v, StringBuilder texts) {
        // A hidden or gone view is skipped together with its whole subtree, so texts inside an
        // invisible container are not printed even when those views are VISIBLE themselves.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
