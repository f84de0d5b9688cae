/*
 * Closes the notice raised when the typed start time is at or past owner.duration; its OK button
 * only dismisses it.
 */
package com.telmerix.android.manashive;

import android.content.DialogInterface;

class StartTimeRangeDismissListener implements DialogInterface.OnClickListener {
    final StartTimeActionListener owner;

    StartTimeRangeDismissListener(StartTimeActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


}
