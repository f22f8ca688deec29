/*
 * Checks the sample text that Activity2 puts in hello16: the name it is given, or a fixed studio
 * name when that name is only blanks.
 */
package com.misavio.hoardingphotoframes;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Activity2Test {
    private static String sampleFor(String name) {
        // Set before the build, because the activity reads this static name while it is being
        // created.
        MainActivity.userName = name;
        Activity2 fonts = Robolectric.buildActivity(Activity2.class).setup().get();
        return ((TextView) fonts.findViewById(R.id.hello16)).getText().toString();
    }

    @Test
    public void showsTheNameOrSampleStudioWhenBlank() {
        assertEquals("Anna", sampleFor("Anna"));
        assertEquals("Sample Studio", sampleFor("   "));
    }
}
