/*
 * Robolectric tests open TextEditorActivity with the text Hello and drive its opacity slider, text
 * dialog and colour picker by clicking views by id, then check the editor text's alpha, content
 * and colour.
 */
package com.ZalriTix.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ZalriTix.R;
import com.ZalriTix.customdialogs.OneButtonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The text editor's tools, as OneButtonDialog opens it with a text.
 */
@RunWith(RobolectricTestRunner.class)
public class TextEditorActivityTest {

    TextEditorActivity editor;
    TextView editorText;

    @Before
    public void open() {
        Intent intent = new Intent().putExtra("textEditor", "Hello");
        editor = Robolectric.buildActivity(TextEditorActivity.class, intent).setup().get();
        editorText = (TextView) editor.findViewById(R.id.editorText);
    }

    void click(int id) {
        editor.findViewById(id).performClick();
    }

    @Test
    public void theOpacityToolShowsOnOddTapsAndDoneAppliesTheLastProgress() {
        View slider = editor.findViewById(R.id.layoutOpiticity);
        // Each tap on the opacity tool toggles the slider; moving the bar to 30 and closing it
        // with the tool leaves alpha at 1, since only Done applies the value.
        click(R.id.setOpiticity);
        assertEquals(View.VISIBLE, slider.getVisibility());
        ((SeekBar) editor.findViewById(R.id.textAlphaSeekbar)).setProgress(30);
        click(R.id.setOpiticity);
        assertEquals(View.GONE, slider.getVisibility());
        assertEquals(1f, editorText.getAlpha(), 0.001f);

        click(R.id.setOpiticity);
        assertEquals(View.VISIBLE, slider.getVisibility());
        // The bar still holds 30 from before, and 30 becomes alpha 0.3, so progress is expected to
        // map to alpha as progress divided by 100.
        click(R.id.doneOpiticity);
        assertEquals(0.3f, editorText.getAlpha(), 0.001f);
        assertEquals(View.GONE, slider.getVisibility());
    }

    @Test
    public void theTextToolPutsTheTextIntoTheEditor() {
        click(R.id.addText);
        OneButtonDialog dialog = (OneButtonDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextUser)).setText("Bye");
        dialog.findViewById(R.id.doneText).performClick();

        assertEquals("Bye", editorText.getText().toString());
        assertFalse(dialog.isShowing());
        // The new text is expected to be applied in place, with no activity launched.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void cancellingTheColourPickerLeavesTheColour() {
        int before = editorText.getCurrentTextColor();
        click(R.id.textColor);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((ViewGroup) shadowOf(picker).getView()).getChildAt(4).performClick();
        picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(picker.isShowing());
        // A swatch tap followed by cancel must leave the colour as it was.
        assertEquals(before, editorText.getCurrentTextColor());
    }
}
