// Stand-in for the colour picker library's wheel: a row of swatches whose hues are spaced
// evenly round the colour wheel. Tapping one selects it (the others fade) and tells the
// listener. See README.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {

    public enum WHEEL_TYPE {
        /**
         * Only FLOWER here; the library's enum also has CIRCLE.
         */
        FLOWER
    }

    private int selectedColor;

    public ColorPickerView(Context context, int density, int initialColor, final OnColorSelectedListener listener) {
        super(context);
        selectedColor = initialColor;
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < density; i++) {
            final int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setAlpha(color == initialColor ? 1f : 0.4f);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    for (int j = 0; j < getChildCount(); j++) {
                        getChildAt(j).setAlpha(getChildAt(j) == v ? 1f : 0.4f);
                    }
                    if (listener != null) {
                        listener.onColorSelected(color);
                    }
                }
            });
            addView(swatch, new LayoutParams(0, height, 1f));
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
