/*
 * Checks that tapping the seventh theme image opens MainActivity with a pos extra of 6, so the
 * editor gets a zero-based theme index.
 */
package com.misavio.hoardingphotoframes;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.misavio.hoardingphotoframes.Screens.click;
import static com.misavio.hoardingphotoframes.Screens.nextStarted;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {
    @Test
    public void seventhThemeOpensTheEditorWithPosSix() {
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        click(themes.themeImage7);
        Intent editor = nextStarted();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        // -1 as the default makes a missing extra fail rather than read as 0.
        assertEquals(6, editor.getIntExtra("pos", -1));
    }
}
