/*
 * Stand-in for the material arc menu library's ArcMenu: the items it holds are stacked above its
 * own "Menu" button, which opens and closes it; closed, the items are hidden.
 */
package com.sa90.materialarcmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class ArcMenu extends LinearLayout {

    private boolean open;

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.RIGHT);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Button menuButton = new Button(getContext());
        menuButton.setText("Menu");
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMenu();
            }
        });
        addView(menuButton);
        showItems();
    }

    public void toggleMenu() {
        open = !open;
        showItems();
    }

    private void showItems() {
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(open ? VISIBLE : GONE);
        }
    }
}
