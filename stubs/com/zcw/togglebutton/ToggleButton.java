/*
 * Stand-in for the ToggleButton library's switch view: it shows ON or OFF on a coloured
 * background; a tap flips it and tells the listener, while setToggleOn and setToggleOff change it
 * from code without telling anyone.
 */
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class ToggleButton extends TextView {

    private boolean toggleOn;
    private OnToggleChanged listener;

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setToggleOff();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toggleOn) {
                    setToggleOff();
                } else {
                    setToggleOn();
                }
                if (listener != null) {
                    listener.onToggle(toggleOn);
                }
            }
        });
    }

    public void setToggleOn() {
        toggleOn = true;
        setText("ON");
        setBackgroundColor(Color.rgb(0x25, 0xD3, 0x66));
    }

    public void setToggleOff() {
        toggleOn = false;
        setText("OFF");
        setBackgroundColor(Color.rgb(0x75, 0x75, 0x75));
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }
}
