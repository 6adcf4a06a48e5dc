/*
 * No-op dialog button handler, used as the dial confirmation's cancel action.
 */
package com.loopeer.android.librarys.hxlib;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
