/*
 * Robolectric test checking that FontCollectionDialog's layout holds a Button for each of the nine
 * font ids.
 */
package com.ZalriTix.collegeview;

import android.widget.Button;

import com.ZalriTix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FontCollectionDialogTest {

    @Test
    public void showsTheNineFontButtons() {
        FontCollectionDialog fonts = Robolectric.buildActivity(FontCollectionDialog.class).setup().get();

        int[] buttons = {R.id.boldItalik, R.id.pacificoFont, R.id.aller_RgFont, R.id.bebbasFont, R.id.caviarFont,
                R.id.latoFont, R.id.openExtraBoldFont, R.id.ostritchDashedFont, R.id.ostwaldStyencilFont};
        for (int button : buttons) {
            // A missing id gives null, which fails instanceof, so this catches both absent views
            // and views of another type.
            assertTrue(fonts.findViewById(button) instanceof Button);
        }
    }
}
