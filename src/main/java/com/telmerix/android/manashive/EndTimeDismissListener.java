/*
 * Closes the notice shown for an empty end-time field; pressing OK only dismisses it, with the
 * field already refilled.
 */
package com.telmerix.android.manashive;

import android.content.DialogInterface;

class EndTimeDismissListener implements DialogInterface.OnClickListener {
    final EndTimeActionListener owner;

    EndTimeDismissListener(EndTimeActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
