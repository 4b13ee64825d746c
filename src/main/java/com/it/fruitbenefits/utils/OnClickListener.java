/*
 * Binds a fixed row position and tag to one view's click and forwards both, with the clicked view,
 * to an OnClickCallback. One callback can then serve every row and tell the tapped element apart.
 */
package com.it.fruitbenefits.utils;

import android.view.View;

/**
 * A click listener that hands the clicked view on with the row position and a tag
 * (AppConstants.ITEM or ITEM_VIEW).
 */
public class OnClickListener implements View.OnClickListener {

    /**
     * Captured when the listener is made, so a row bound to another position needs a new listener.
     */
    private int position;

    private OnClickCallback onClickCallback;

    private String tag;

    public OnClickListener(int position, OnClickCallback onClickCallback, String tag) {
        this.position = position;
        this.onClickCallback = onClickCallback;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        onClickCallback.onClicked(view, position, tag);
    }

    public interface OnClickCallback {

        void onClicked(View view, int position, String tag);
    }
}
