/*
 * Exercises MainActivity, the photo editor, under Robolectric with native graphics so that bitmaps
 * hold real pixels. Each test puts a photo into SelectphotoActivity.selectedBitmap and starts the
 * editor with a "pos" extra. It then acts through the Screens helpers: taps, touches and dialog
 * buttons. The editor keeps the label in the static MainActivity.nameText, so the tests read it
 * from there. Effects finish off the main thread, so shownAfter polls until the shown bitmap
 * changes.
 */
package com.misavio.hoardingphotoframes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.misavio.hoardingphotoframes.Screens.bitmap;
import static com.misavio.hoardingphotoframes.Screens.click;
import static com.misavio.hoardingphotoframes.Screens.nextStarted;
import static com.misavio.hoardingphotoframes.Screens.press;
import static com.misavio.hoardingphotoframes.Screens.savedFolder;
import static com.misavio.hoardingphotoframes.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * A colour whose three channels all differ, so a pixel of the photo can be told apart in the
     * saved JPEG and after each effect.
     */
    private static final int ORANGE = Color.rgb(200, 100, 50);

    /**
     * Opens the editor as ThemeActivity does, on a photo picked in SelectphotoActivity.
     */
    private static ActivityController<MainActivity> editor(int pos, Bitmap photo) {
        // The editor takes its photo from this static, so it has to be set before the activity is
        // built.
        SelectphotoActivity.selectedBitmap = photo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("pos", pos);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static MainActivity open(int pos) {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(ORANGE);
        // A 200x200 photo of a single colour, so any pixel where the photo shows reads as ORANGE.
        return editor(pos, photo).get();
    }

    private static Drawable.ConstantState frame(int drawable) {
        // Drawables loaded from one resource share a ConstantState, so comparing states tells
        // which frame is shown without comparing pixels.
        return RuntimeEnvironment.getApplication().getDrawable(drawable).getConstantState();
    }

    @Test
    public void framesFollowPosAndThePanel() {
        MainActivity editor = open(3);
        // pos 3 opens the editor on frame d.
        assertSame(frame(R.drawable.d), editor.frameView.getDrawable().getConstantState());
        click(editor.effectButton);
        assertEquals(View.VISIBLE, editor.framePopup.getVisibility());
        // Picking a thumb both swaps the frame and hides the panel.
        click(editor.frameThumb10);
        assertSame(frame(R.drawable.j), editor.frameView.getDrawable().getConstantState());
        assertEquals(View.GONE, editor.framePopup.getVisibility());
    }

    @Test
    public void oneFingerDragsAndTwoFingersZoomThePhoto() {
        MainActivity editor = open(0);
        float[] values = new float[9];
        // A one-finger drag from (10, 10) to (30, 50) moves the matrix translation by 30 - 10 = 20
        // and 50 - 10 = 40.
        touch(editor.photoView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(editor.photoView, MotionEvent.ACTION_MOVE, 30, 50);
        touch(editor.photoView, MotionEvent.ACTION_UP, 30, 50);
        editor.photoView.getImageMatrix().getValues(values);
        assertEquals(20, values[Matrix.MTRANS_X], 0.01);
        assertEquals(40, values[Matrix.MTRANS_Y], 0.01);

        touch(editor.photoView, MotionEvent.ACTION_DOWN, 100, 100);
        // The second finger goes down as pointer index 1, which is encoded in the action's
        // pointer-index bits. The fingers start 100 apart, from x 100 to x 200.
        touch(editor.photoView, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        // The fingers move to 150 apart, from x 75 to x 225, so the scale becomes 150 / 100 = 1.5
        // on both axes.
        touch(editor.photoView, MotionEvent.ACTION_MOVE, 75, 100, 225, 100);
        editor.photoView.getImageMatrix().getValues(values);
        assertEquals(1.5, values[Matrix.MSCALE_X], 0.01);
        assertEquals(1.5, values[Matrix.MSCALE_Y], 0.01);
    }

    /**
     * Waits for the effect running in the background to put a new bitmap into the photo.
     */
    private static Bitmap shownAfter(MainActivity editor, Bitmap before) throws InterruptedException {
        // Tries up to 1000 times, 10 ms apart, which is about ten seconds before giving up.
        for (int i = 0; i < 1000; i++) {
            // Runs whatever the background work has posted back to the main thread, including the
            // update of the photo.
            ShadowLooper.idleMainLooper();
            Bitmap shown = ((BitmapDrawable) editor.photoView.getDrawable()).getBitmap();
            // Compares identity, not content: the wait ends once a different Bitmap object is
            // shown.
            if (shown != before) {
                return shown;
            }
            Thread.sleep(10);
        }
        fail("the effect never showed");
        return null;
    }

    @Test
    public void eachEffectRunsInTheBackgroundAndReplacesThePhoto() throws Exception {
        // A row of two pixels, pure red and ORANGE, so each effect is checked on a saturated
        // colour and on a mixed one.
        MainActivity editor = editor(0, bitmap(Color.RED, ORANGE)).get();
        // Row i holds the expected colours of pixel 0 and pixel 1 after thumb i. For example,
        // invert gives 255 minus each channel, so ORANGE (200, 100, 50) becomes (55, 155, 205).
        int[][] expected = {
                {Color.rgb(0, 255, 255), Color.rgb(55, 155, 205)},   // invert
                {Color.rgb(92, 108, 82), Color.rgb(140, 156, 130)},  // sepia
                {Color.rgb(255, 0, 0), Color.rgb(113, 52, 0)},       // gamma
                {Color.rgb(255, 0, 0), Color.rgb(255, 72, 0)},       // contrast
                {Color.rgb(255, 0, 0), Color.rgb(200, 100, 255)},    // blue boost
                {Color.rgb(217, 29, 0), Color.rgb(169, 119, 30)},    // hue
                {Color.rgb(255, 110, 110), Color.rgb(255, 210, 160)}, // brightness
                {Color.rgb(255, 0, 0), Color.rgb(255, 100, 50)},     // red boost
        };
        int[] thumbs = {R.id.id1, R.id.id2, R.id.id3, R.id.id4, R.id.id5, R.id.id6, R.id.id7, R.id.id8};
        // The bitmap shown before any effect, which is the first base shownAfter compares against.
        Bitmap shown = ((BitmapDrawable) editor.photoView.getDrawable()).getBitmap();
        for (int i = 0; i < thumbs.length; i++) {
            click(editor.loadEffectsButton);
            assertEquals(View.VISIBLE, editor.effectsPopup.getVisibility());
            click(editor.findViewById(thumbs[i]));
            // The progress dialog is already up right after the tap; it has to be closed by the
            // time the new bitmap shows.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof ProgressDialog);
            shown = shownAfter(editor, shown);
            assertEquals("effect " + i, expected[i][0], shown.getPixel(0, 0));
            assertEquals("effect " + i, expected[i][1], shown.getPixel(1, 0));
            assertFalse(progress.isShowing());
            assertEquals(View.GONE, editor.effectsPopup.getVisibility());
        }
    }

    @Test
    public void nameEntrySetsADraggableLabel() {
        MainActivity editor = open(0);
        click(editor.loadTextButton);
        click(editor.textOption1);
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        // Fills the name dialog's edit field directly instead of typing into it.
        editor.nameInput.setText("Anna");
        press(name, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Anna", MainActivity.nameText.getText().toString());

        // A move centres the label on the touch point: its x is 150 minus half its width, and its
        // y is 120 minus half its height.
        touch(MainActivity.nameText, MotionEvent.ACTION_MOVE, 150, 120);
        assertEquals(150 - MainActivity.nameText.getWidth() / 2f, MainActivity.nameText.getX(), 0.01);
        assertEquals(120 - MainActivity.nameText.getHeight() / 2f, MainActivity.nameText.getY(), 0.01);

        // The close button must dismiss the text options dialog.
        click(editor.closeButton);
        assertFalse(editor.textDialog.isShowing());
    }

    @Test
    public void sizeBarSetsTheLabelSize() {
        MainActivity editor = open(0);
        click(editor.loadTextButton);
        click(editor.textOption2);
        // The progress is taken in sp, so 30 becomes 30 times the scaled density in pixels.
        editor.textSizeBar.setProgress(30);
        float expected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30,
                editor.getResources().getDisplayMetrics());
        assertEquals(expected, MainActivity.nameText.getTextSize(), 0.01);
    }

    @Test
    public void fontPickedInActivity2AppliesWhenTheEditorResumes() {
        ActivityController<MainActivity> controller = editor(0, bitmap(Color.RED));
        MainActivity editor = controller.get();
        click(editor.loadTextButton);
        click(editor.textOption3);
        // Builds Activity2 from the intent the editor started, as the system would.
        Activity2 fonts = Robolectric.buildActivity(Activity2.class, nextStarted()).setup().get();
        // hello5 picks a font and finishes Activity2. The editor only applies the font on resume,
        // which is why the controller pauses and resumes it.
        click(fonts.findViewById(R.id.hello5));
        assertTrue(fonts.isFinishing());
        controller.pause().resume();
        assertSame(Typeface.createFromAsset(editor.getAssets(), "fonts/Daniel-Black.otf"),
                MainActivity.nameText.getTypeface());
    }

    private static ColorPickerView openColorPicker(MainActivity editor) {
        click(editor.loadTextButton);
        click(editor.textOption4);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The picker is the first child of the dialog's custom view.
        return (ColorPickerView) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
    }

    @Test
    public void colourPickerOkColoursTheLabelAndCancelDoesNot() {
        MainActivity editor = open(0);
        ColorPickerView picker = openColorPicker(editor);
        // Uses the same split as ColorPickerView: the bottom eighth is the colour band and the
        // rest is palette. A height of 800, for example, gives 800 - 800 / 8 = 700.
        int paletteHeight = picker.getHeight() - picker.getHeight() / 8;
        // Hue 0 across the left edge; halfway down the palette is the full colour.
        touch(picker, MotionEvent.ACTION_DOWN, 0, paletteHeight / 2f);
        // x 0 gives hue 0, and half the palette height gives depth 1, so saturation and value are
        // both 1, which is pure red.
        assertEquals(Color.RED, picker.getColor());
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(Color.RED, MainActivity.nameText.getCurrentTextColor());

        picker = openColorPicker(editor);
        // Half the width gives hue 360 * 0.5 = 180, so Cancel must leave the label red rather than
        // apply this colour.
        touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth() / 2f, paletteHeight / 2f);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertEquals(Color.RED, MainActivity.nameText.getCurrentTextColor());
    }

    private static void assertNear(int expected, int actual) {
        // JPEG compression shifts colours, so each channel may differ by up to 30.
        assertEquals(Color.red(expected), Color.red(actual), 30);
        assertEquals(Color.green(expected), Color.green(actual), 30);
        assertEquals(Color.blue(expected), Color.blue(actual), 30);
    }

    @Test
    public void saveWritesTheFramedPhotoAsAJpeg() {
        MainActivity editor = open(3);
        click(editor.saveButton);
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
        File[] saved = savedFolder().listFiles();
        assertEquals(1, saved.length);
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved image has the size of the photo container it was drawn from.
        assertEquals(editor.photoContainer.getWidth(), jpeg.getWidth());
        assertEquals(editor.photoContainer.getHeight(), jpeg.getHeight());
        // Near the corner the frame covers the photo; at (100, 100), inside the frame, the photo
        // shows through.
        assertNear(0xFF43A047, jpeg.getPixel(5, 5));
        assertNear(ORANGE, jpeg.getPixel(100, 100));
        // posi is 0 here, outside the prompt's range, so saving raises no rating dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ratingPromptShowsOnSaveWhilePosiIsTwoToForty() {
        // 41 is past the top of the range, so the first save shows no prompt.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("posi", 41).commit();
        MainActivity editor = open(0);
        click(editor.saveButton);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // 2 is the bottom of the range, so the next save shows the prompt.
        PreferenceManager.getDefaultSharedPreferences(editor).edit().putInt("posi", 2).commit();
        click(editor.saveButton);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Love this App..?\nPlease rate it 5 stars.", shadowOf(prompt).getMessage());
        press(prompt, AlertDialog.BUTTON_POSITIVE);
        // The positive button sets posi to 50, beyond the range, and opens the store page.
        assertEquals(50, PreferenceManager.getDefaultSharedPreferences(editor).getInt("posi", 0));
        assertEquals("market://details?id=com.misavio.hoardingphotoframes", nextStarted().getDataString());

        click(editor.saveButton);
        // The latest dialog is still the earlier prompt, so this third save raised no new one.
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void shareSendsTheSavedFile() {
        MainActivity editor = open(0);
        // The started intent is a chooser, which wraps the SEND intent in its EXTRA_INTENT.
        click(editor.shareButton);
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI's path is that of the file in the save folder; this test has written only
        // one file there.
        assertEquals(savedFolder().listFiles()[0].getPath(), stream.getPath());
    }
}
