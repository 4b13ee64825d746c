/*
 * Callbacks DialogYesNoRate makes, one per button, before it closes.
 */
package com.it.fruitbenefits.utils;

public interface OnDialogRateConfirmListener {

    void onYes();

    void onNo();

    void onRate();
}
