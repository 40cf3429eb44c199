package com.evnelia.clash.drawit;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.google.firebase.FirebaseApp;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.function.BooleanSupplier;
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
        // What the device has and the host lacks: frames run as the clock moves, media has a length
        // (an hour: Robolectric's player queues more messages on each loop of looping media).
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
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
     * Ends the app as the end of its process would, so that the next test's start makes it anew (call it after each
     * test): each static field of its sources and stand-ins gets back the value that its declaration gives it (an object made
     * there, or in a static block, is kept), its timers stop, and the libraries' global state is forgotten.
     */
    @SuppressWarnings("deprecation")
    public static void end() throws Exception {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                thread.stop(); // the app's java.util.Timers end with its process
            }
        }
        for (String root : new String[]{"src/main/java", "stubs"}) {
            try (Stream<Path> files = Files.walk(Paths.get(root))) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
                    String name = Paths.get(root).relativize(file).toString().replace(".java", "").replace(File.separatorChar, '.');
                    String source = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                    try {
                        Class<?> type = Class.forName(name, false, AppHost.class.getClassLoader());
                        for (Field f : type.getDeclaredFields()) {
                            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && !f.isSynthetic()
                                    && !Pattern.compile("static \\{[^}]*\\b" + f.getName() + " =").matcher(source).find()) {
                                Matcher declared = Pattern.compile("static[^;=(]*\\b" + f.getName() + "\\s*(=\\s*([^;]*))?;").matcher(source);
                                reset(field(type, f.getName()), declared.find() ? declared.group(2) : null);
                            }
                        }
                    } catch (ClassNotFoundException | LinkageError leftOut) {
                        // a file that stays out of the build, or needs one
                    }
                }
            }
        }
        field(EventBus.class, "defaultInstance").set(null, null);
        ((Map<?, ?>) field(FirebaseApp.class, "APPS").get(null)).clear();
        field(DebouncingOnClickListener.class, "enabled").set(null, true);
    }

    /** Gives a static field its declared start: none, a literal, or an object, which is kept. */
    private static void reset(Field f, String declared) throws Exception {
        Class<?> type = f.getType();
        String literal = declared == null ? null : declared.trim().replaceAll("[LlFf]$", "");
        if (declared == null || literal.equals("null")) {
            f.set(null, Array.get(Array.newInstance(type, 1), 0));
        } else if (literal.matches("true|false")) {
            f.set(null, Boolean.valueOf(literal));
        } else if (literal.startsWith("\"")) {
            f.set(null, literal.substring(1, literal.length() - 1));
        } else if (literal.matches("-?[0-9.]+")) {
            f.set(null, type == int.class ? Integer.valueOf(literal) : type == long.class ? Long.valueOf(literal)
                    : type == float.class ? (Object) Float.valueOf(literal) : Double.valueOf(literal));
        }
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

    /**
     * Lets real time pass with the clock until {@code until} holds (60 s at most), following started activities:
     * the app's ad SDK loads and offsets its ads on real-time Timers, Glide works on its own threads.
     */
    public static Activity await(Activity top, BooleanSupplier until) throws Exception {
        for (int i = 0; i < 600 && !until.getAsBoolean(); i++) {
            Thread.sleep(100);
            top = follow(top, 100);
        }
        return top;
    }

    /** Draws a window {@code n} times, 100 ms of clock apart, as a screen does: view animations run only as drawn. */
    public static void frames(View window, int n) throws Exception {
        Canvas screen = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        Object info = field(View.class, "mAttachInfo").get(window);
        for (int i = 0; i < n; i++) {
            field(info.getClass(), "mDrawingTime").setLong(info, SystemClock.uptimeMillis());
            window.draw(screen);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Draws the activity's window into target/screens/{@code name}.png (needs GraphicsMode NATIVE). */
    public static File screenshot(Activity activity, String name) throws Exception {
        return screenshot(activity, null, name);
    }

    /** The same, with {@code dialog} drawn over the window, dimmed behind, as it shows. */
    public static File screenshot(Activity activity, Dialog dialog, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 720, height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
