/*
 * Closes the notice asking for a start time after an empty entry; OK only dismisses it, with the
 * field already refilled.
 */
package com.telmerix.android.manashive;

import android.content.DialogInterface;

class StartTimeDismissListener implements DialogInterface.OnClickListener {
    final StartTimeActionListener owner;

    StartTimeDismissListener(StartTimeActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


}
