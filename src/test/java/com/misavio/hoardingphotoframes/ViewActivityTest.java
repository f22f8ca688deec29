/*
 * Checks that ViewActivity lists saved JPEG photos in a grid, and that tapping one opens ViewImage
 * with that photo's index and the paths of every listed photo. Native graphics mode lets the saved
 * photos be encoded and drawn with real pixels.
 */
package com.misavio.hoardingphotoframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static com.misavio.hoardingphotoframes.Screens.nextStarted;
import static com.misavio.hoardingphotoframes.Screens.savedFolder;
import static com.misavio.hoardingphotoframes.Screens.saveJpeg;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewActivityTest {
    @Test
    public void gridShowsEachSavedPhotoAndATapOpensIt() throws Exception {
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Files named 1000 and 2000 are expected back in this order in the filepath extra below.
        String first = saveJpeg(new File(savedFolder(), "1000.jpeg"), photo).getPath();
        String second = saveJpeg(new File(savedFolder(), "2000.jpeg"), photo).getPath();
        ViewActivity grid = Robolectric.buildActivity(ViewActivity.class).setup().get();
        assertEquals(2, grid.gridView.getChildCount());
        assertNotNull(((ImageView) grid.gridView.getChildAt(1).findViewById(R.id.image)).getDrawable());

        // Tapping the second cell, index 1, should pass position 1 along with both paths.
        grid.gridView.performItemClick(grid.gridView.getChildAt(1), 1, 1);
        Intent view = nextStarted();
        assertEquals(ViewImage.class.getName(), view.getComponent().getClassName());
        assertEquals(1, view.getIntExtra("position", -1));
        assertArrayEquals(new String[]{first, second}, view.getStringArrayExtra("filepath"));
    }

    @Test
    public void noSavedFolderGivesAnEmptyGrid() {
        ViewActivity grid = Robolectric.buildActivity(ViewActivity.class).setup().get();
        assertEquals(0, grid.gridView.getAdapter().getCount());
    }
}
