/*
 * Closes the notice raised when the typed end time is zero; pressing OK only dismisses it, leaving
 * the reset field.
 */
package com.telmerix.android.manashive;

import android.content.DialogInterface;

class EndTimeZeroDismissListener implements DialogInterface.OnClickListener {
    final EndTimeActionListener owner;

    EndTimeZeroDismissListener(EndTimeActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
