/*
 * Checks ViewImage's delete, set-wallpaper and share buttons on a photo opened from two saved
 * files. Delete and wallpaper each ask in an alert dialog, and after Yes both return to
 * ViewActivity. Share starts a send intent carrying a separate copy of the photo in the same saved
 * folder.
 */
package com.misavio.hoardingphotoframes;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;

import static com.misavio.hoardingphotoframes.Screens.click;
import static com.misavio.hoardingphotoframes.Screens.nextStarted;
import static com.misavio.hoardingphotoframes.Screens.press;
import static com.misavio.hoardingphotoframes.Screens.savedFolder;
import static com.misavio.hoardingphotoframes.Screens.saveJpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewImageTest {
    /**
     * The file at index 1 that open shows; set by open and checked by the tests after each action.
     */
    private File photo;

    /**
     * Opens the second of two saved photos, as a tap on the grid does.
     */
    private ViewImage open() throws IOException {
        // The 6 by 4 size gives the wallpaper test a width of 6 to look for; the blue fill gives
        // the file non-blank pixels.
        Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File other = saveJpeg(new File(savedFolder(), "1000.jpeg"), bitmap);
        photo = saveJpeg(new File(savedFolder(), "2000.jpeg"), bitmap);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewImage.class)
                .putExtra("position", 1)
                .putExtra("filepath", new String[]{other.getPath(), photo.getPath()});
        return Robolectric.buildActivity(ViewImage.class, intent).setup().get();
    }

    @Test
    public void deleteRemovesThePhotoOnlyAfterYes() throws Exception {
        ViewImage view = open();
        click(view.deleteButton);
        // The negative button cancels, so the file must still exist before the delete is
        // confirmed.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(photo.exists());

        click(view.deleteButton);
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(photo.exists());
        assertEquals(ViewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void wallpaperIsSetAfterYes() throws Exception {
        ViewImage view = open();
        click(view.setWallpaperButton);
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // Robolectric's wallpaper shadow keeps the bitmap set for the system screen; width 6
        // matches the saved photo.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(view)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(6, wallpaper.getWidth());
        assertEquals(ViewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void shareSendsACompressedCopy() throws Exception {
        ViewImage view = open();
        click(view.shareButton);
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File copy = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The shared stream is a different file from the photo but sits in the same saved folder.
        assertNotEquals(photo, copy);
        assertTrue(copy.exists());
        assertEquals(savedFolder(), copy.getParentFile());
    }
}
