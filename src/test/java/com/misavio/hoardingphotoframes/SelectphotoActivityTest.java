/*
 * Tests SelectphotoActivity, where a photo is taken or picked before framing. Tapping the preview
 * shows a Camera / Gallery list, and the chosen item starts an activity for result. The tests
 * answer that request with receiveResult, as a camera or gallery would. The returned bitmap is
 * expected both in the preview and in the static selectedBitmap, which the next screens read. The
 * camera test also covers a rebuild of the activity between the request and its answer.
 */
package com.misavio.hoardingphotoframes;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.misavio.hoardingphotoframes.Screens.click;
import static com.misavio.hoardingphotoframes.Screens.nextStarted;
import static com.misavio.hoardingphotoframes.Screens.saveJpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectphotoActivityTest {
    private SelectphotoActivity open() {
        return Robolectric.buildActivity(SelectphotoActivity.class).setup().get();
    }

    /**
     * Taps the preview and picks an item of the Camera / Gallery dialog, returning what that starts.
     */
    private static ShadowActivity.IntentForResult choose(SelectphotoActivity select, int item) {
        click(select.previewImage);
        // Item 0 is the camera and item 1 the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // Returns the intent the activity started for result, together with its request code.
        return shadowOf(select).getNextStartedActivityForResult();
    }

    private static Bitmap preview(SelectphotoActivity select) {
        return ((BitmapDrawable) select.previewImage.getDrawable()).getBitmap();
    }

    @Test
    public void frameButtonWantsAnImageFirst() {
        SelectphotoActivity select = open();
        click(select.frameButton);
        assertEquals("Please select Image", ShadowToast.getTextOfLatestToast());
        // Without an image the button only shows a toast and starts nothing.
        assertNull(nextStarted());
    }

    @Test
    public void galleryPickFillsThePreviewAndLeadsToTheThemes() {
        SelectphotoActivity select = open();
        ShadowActivity.IntentForResult chooser = choose(select, 1);
        // The gallery request arrives wrapped in a chooser, and the GET_CONTENT intent sits in its
        // EXTRA_INTENT.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // Robolectric's MediaStore hands back a bitmap of its own for the picked uri.
        Uri image = Uri.parse("content://media/external/images/media/7");
        // Answers as a gallery would, with the picked image's content URI as the data.
        shadowOf(select).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertSame(SelectphotoActivity.galleryBitmap, preview(select));
        assertSame(SelectphotoActivity.galleryBitmap, SelectphotoActivity.selectedBitmap);
        click(select.frameButton);
        assertEquals(ThemeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void cameraShotIsReadFromTheFileHandedToTheCamera() throws Exception {
        // Registers a fake activity that answers IMAGE_CAPTURE, so the capture intent has
        // somewhere to go.
        ComponentName camera = new ComponentName("camera", "camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(camera);
        packages.addIntentFilterForActivity(camera, capture);

        ActivityController<SelectphotoActivity> controller = Robolectric.buildActivity(SelectphotoActivity.class).setup();
        SelectphotoActivity select = controller.get();
        ShadowActivity.IntentForResult shot = choose(select, 0);
        // Camera requests use request code 0.
        assertEquals(0, shot.requestCode);
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output is a content URI from the app's file provider rather than a file URI, and its
        // path ends with the name of the file in photoPath.
        assertEquals("com.misavio.hoardingphotoframes.provider", output.getAuthority());
        File photo = new File(select.photoPath);
        assertTrue(output.getPath().endsWith(photo.getName()));

        Bitmap taken = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        taken.eraseColor(Color.WHITE);
        // Writes the shot where the camera would, into the file whose URI the activity handed
        // over.
        saveJpeg(photo, taken);
        // A capture result carries no data intent, so the picture has to be read from the file.
        shadowOf(select).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // A width of 8 matches the shot written above, which shows the preview was decoded from
        // that file.
        assertEquals(8, preview(select).getWidth());
        assertSame(preview(select), SelectphotoActivity.selectedBitmap);

        // The system may rebuild the screen while the camera is up; the shot still arrives.
        shot = choose(select, 0);
        saveJpeg(new File(select.photoPath), taken);
        // recreate destroys the activity and builds a new one. The result then goes to the new
        // instance, which must still find the file for the shot to load.
        SelectphotoActivity rebuilt = controller.recreate().get();
        shadowOf(rebuilt).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertEquals(8, preview(rebuilt).getWidth());
        assertSame(preview(rebuilt), SelectphotoActivity.selectedBitmap);
    }

    @Test
    public void bannerHelperPutsTheFacebookBannerInTopmainlay() {
        // The banner helper fills topmainlay with exactly one child, the ads library's AdView.
        RelativeLayout top = (RelativeLayout) open().findViewById(R.id.topmainlay);
        assertEquals(1, top.getChildCount());
        assertTrue(top.getChildAt(0) instanceof com.facebook.ads.AdView);
    }
}
