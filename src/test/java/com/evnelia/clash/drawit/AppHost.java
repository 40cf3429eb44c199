package com.evnelia.clash.drawit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.google.firebase.FirebaseApp;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import unnamed.DrawDataHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.stream.Stream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, as Android does it: Robolectric makes the application named in the
 * manifest; this starts the manifest's launcher activity, runs the main looper, follows each
 * activity that the app starts, and saves what the screen shows.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Starts the launcher activity, lets {@code millis} of the clock pass, returns the activity on top. */
    public static Activity start(long millis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What the device has and the host lacks: frames run as the clock moves, media has a length.
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = launch(launch);
        return follow(top, millis);
    }

    /** Lets {@code millis} pass in steps, switching to each activity the app starts meanwhile. */
    public static Activity follow(Activity top, long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                top = launch(next);
            }
        }
        ShadowLooper.idleMainLooper();
        return top;
    }

    /**
     * Ends the app as the end of its process would: each singleton of its sources and stand-ins, and the libraries'
     * global state, forget it, so that the next test's start makes them anew (call it after each test).
     */
    public static void end() throws Exception {
        for (String root : new String[]{"src/main/java", "stubs"}) {
            try (Stream<Path> files = Files.walk(Paths.get(root))) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
                    String name = Paths.get(root).relativize(file).toString().replace(".java", "").replace(File.separatorChar, '.');
                    try {
                        Class<?> type = Class.forName(name, false, AppHost.class.getClassLoader());
                        for (Field f : type.getDeclaredFields()) {
                            if (f.getType() == type && Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                                field(type, f.getName()).set(null, null);
                            }
                        }
                    } catch (ClassNotFoundException | LinkageError leftOut) {
                        // a file that stays out of the build, or needs one
                    }
                }
            }
        }
        DrawDataHolder.instance = new DrawDataHolder(); // its class makes it on loading
        field(EventBus.class, "defaultInstance").set(null, null);
        ((Map<?, ?>) field(FirebaseApp.class, "APPS").get(null)).clear();
        field(DebouncingOnClickListener.class, "enabled").set(null, true);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Draws the activity's window into target/screens/{@code name}.png (needs GraphicsMode NATIVE). */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 720, height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
