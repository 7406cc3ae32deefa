// Stand-in for the colour picker library's selection listener. See README.
package com.flask.colorpicker;

public interface OnColorSelectedListener {

    void onColorSelected(int selectedColor);
}
