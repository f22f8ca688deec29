/*
 * Helpers shared by the test classes. click and press idle the main looper after the tap, so
 * anything the tap posted has already run. touch only dispatches its event and does not idle.
 * nextStarted consumes intents in the order they were started.
 */
package com.misavio.hoardingphotoframes;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests do as a user would: tap, press a dialog button, see what was started.
 */
final class Screens {
    private Screens() {
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void press(AlertDialog dialog, int which) {
        // getButton returns buttons only once the dialog has been shown, so this is meant for
        // dialogs already on screen.
        click(dialog.getButton(which));
    }

    /**
     * Sends a touch event with one pointer for each (x, y) pair given.
     */
    static void touch(View view, int action, float... xy) {
        // With an odd number of values, the last coordinate is dropped.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids match their indices 0, 1, and so on, which the pointer-index bits of
            // ACTION_POINTER_DOWN refer to.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Both times are 0 and the precision is 1 on each axis. The event goes through
        // dispatchTouchEvent, so touch listeners and onTouchEvent receive it as if it came from
        // the screen.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    static Intent nextStarted() {
        // Removes and returns the oldest started intent, or null when none is left, so repeated
        // calls step through them in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * One row of pixels of the given colours.
     */
    static Bitmap bitmap(int... colors) {
        // A bitmap made from a colour array is immutable; copy with true gives one whose pixels
        // can be changed.
        return Bitmap.createBitmap(colors, colors.length, 1, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    }

    static File savedFolder() {
        return new File(Environment.getExternalStorageDirectory() + "/HoardingPhotoFrames/");
    }

    static File saveJpeg(File file, Bitmap bitmap) throws IOException {
        // Creates the folder first, because opening the stream fails when the parent directory is
        // missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
