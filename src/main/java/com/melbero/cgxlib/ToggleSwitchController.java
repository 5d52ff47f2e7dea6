/*
 * Keeps a label and its container in step with a switch. A click sets the label to checkedText or
 * uncheckedText from isChecked and passes the switch to the ConfigDialogFragment; a focus change
 * swaps both backgrounds and the label color. Every public field must be set before either
 * listener fires.
 */
package com.melbero.cgxlib;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public final class ToggleSwitchController implements View.OnFocusChangeListener, View.OnClickListener {
    public Switch toggleSwitch;
    public TextView stateLabel;
    public String checkedText, uncheckedText;
    public int focusedTextColor, unfocusedTextColor;
    public ConfigDialogFragment clickListener;
    public Drawable focusedBackground, unfocusedBackground;
    public LinearLayout container;


    @Override
    public void onClick(View v) {
        stateLabel.setText(toggleSwitch.isChecked() ? checkedText : uncheckedText);
        // Runs after the label update, so the fragment sees the new text already shown.
        clickListener.onClick(toggleSwitch);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Drawable unfocused = unfocusedBackground;
        Drawable focused = focusedBackground;

        container.setBackground(hasFocus ? focused : unfocused);
        stateLabel.setBackground(hasFocus ? focused : unfocused);
        stateLabel.setTextColor(hasFocus ? focusedTextColor : unfocusedTextColor);
    }
}
