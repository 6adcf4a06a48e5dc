/*
 * Shows one message row's send progress on the UI thread, such as "42%" beside the bar. On SUCCESS
 * it hides both; on FAIL it hides them, shows the fail icon and a toast. Either end state cancels
 * the timer, so no further updates are posted.
 */
package com.loopeer.android.librarys.hxlib.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.loopeer.android.librarys.hxlib.R;

class ProgressUpdateRunnable implements Runnable {
    final ProgressTimerTask task;

    ProgressUpdateRunnable(ProgressTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Made visible on every update, including the final one, and hidden again just below when
        // the status has ended.
        task.holder.progressBar.setVisibility(View.VISIBLE);
        task.holder.progressText.setVisibility(View.VISIBLE);
        task.holder.progressText.setText(task.emMessage.progress + "%");
        if (task.emMessage.status == EMMessage.Status.SUCCESS) {
            task.holder.progressBar.setVisibility(View.GONE);
            task.holder.progressText.setVisibility(View.GONE);
            // message sent successfully
            task.timer.cancel();
        } else if (task.emMessage.status == EMMessage.Status.FAIL) {
            // message sent failure
            task.holder.progressBar.setVisibility(View.GONE);
            task.holder.progressText.setVisibility(View.GONE);
            task.holder.failIcon.setVisibility(View.VISIBLE);

            // The toast joins the send_fail string and the connect_failuer_toast string with no
            // separator between them.
            Toast.makeText(task.outer.activity, task.outer.activity.getString(R.string.send_fail) + task.outer.activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
            task.timer.cancel();
        }
    }
}
