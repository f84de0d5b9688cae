/*
 * Closes the notice raised when the typed end time exceeds owner.duration; pressing OK only
 * dismisses it, nothing more.
 */
package com.telmerix.android.manashive;

import android.content.DialogInterface;

class EndTimeRangeDismissListener implements DialogInterface.OnClickListener {
    final EndTimeActionListener owner;

    EndTimeRangeDismissListener(EndTimeActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
