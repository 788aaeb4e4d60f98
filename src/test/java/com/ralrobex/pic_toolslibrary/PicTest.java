/*
 * Abstract base for the picture tool tests. It installs a media-scanner shadow, grants storage
 * permissions before each test and provides helpers. The helpers build PNG files, feed them
 * through the activity-result flow, wait on background work and read back the view tree. pick()
 * and chooseColour() drive the UI as a user would and then drain the main looper. await() and
 * saved() poll for asynchronous results by searching the screen's text for a file path.
 */
package com.ralrobex.pic_toolslibrary;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import java.util.function.IntBinaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Config line installs Scanner for every subclass, so scan requests from the screens complete
 * at once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PicTest.Scanner.class)
public abstract class PicTest {
    /** The device's media scanner: it scans the file and calls back. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        /**
         * Calls the listener once per path, on the caller's thread, with a file Uri for that path.
         * Mime types are ignored, and a null listener simply gets no callbacks.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimes, MediaScannerConnection.OnScanCompletedListener listener) {
            for (String path : paths) {
                if (listener != null) {
                    listener.onScanCompleted(path, Uri.fromFile(new File(path)));
                }
            }
        }
    }

    @Before
    public void grant() {
        // Grants both the newer media-images permission and the older read/write pair, so either
        // style of check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Sets every pixel from colour(x, y), then writes a quality-100 PNG named name.png into the
     * cache dir. Reusing a name overwrites the earlier file.
     */
    static File png(String name, int w, int h, IntBinaryOperator colour) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                b.setPixel(x, y, colour.applyAsInt(x, y));
            }
        }
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * The trigger must start an activity for result. Otherwise getNextStartedActivityForResult
     * returns null and r.intent throws.
     */
    static void pick(Activity a, View trigger, File f) {
        trigger.performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity s = shadowOf(a);
        ShadowActivity.IntentForResult r = s.getNextStartedActivityForResult();
        // Answers the request with RESULT_OK and data set to the file Uri, as a picker would.
        s.receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls up to 400 times with 25 ms sleeps, about ten seconds in total, draining the main
     * looper each time so background threads can post results. On timeout it returns quietly and
     * leaves the failure to the caller's assertion.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        // One final drain for work posted just as the condition became true.
        ShadowLooper.idleMainLooper();
    }

    static String texts(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /**
     * Walks the tree depth-first and appends each TextView's text plus a newline. Buttons and
     * EditTexts count because they extend TextView.
     */
    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /**
     * Returns the first match in depth-first order, or null when none exists.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Types the hex into the open colour dialog and presses OK. */
    static void chooseColour(String hex) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), EditText.class).setText(hex);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns null when the view shows no drawable or a non-bitmap one.
     */
    static Bitmap shown(ImageView v) {
        return v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap() : null;
    }

    /** Waits for the saved-path banner and returns the file it names, decoded. */
    static Bitmap saved(Activity a) throws Exception {
        // Captures an absolute path ending in .png or .jpg, stopping at whitespace.
        Pattern p = Pattern.compile("(/\\S+\\.(png|jpg))");
        await(() -> p.matcher(texts(a)).find());
        // The texts are collected again because the matcher in the lambda is not kept.
        Matcher m = p.matcher(texts(a));
        // Returns null when no path appeared before await gave up.
        return m.find() ? BitmapFactory.decodeFile(m.group(1)) : null;
    }
}
