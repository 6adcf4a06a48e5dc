// Stand-in for the Easemob chat SDK's VoiceRecorder (a device): writes an empty voice file and reports the seconds recorded.
package com.easemob.util;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {
    private File file;
    private long startTime;
    private boolean recording;

    public VoiceRecorder(Handler handler) {
    }

    public String startRecording(String appKey, String toUser, Context context) throws IOException {
        startTime = System.currentTimeMillis();
        file = new File(context.getCacheDir(), getVoiceFileName(toUser));
        file.createNewFile();
        recording = true;
        return file.getAbsolutePath();
    }

    /** Returns the length in seconds. */
    public int stopRecoding() {
        recording = false;
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    public void discardRecording() {
        recording = false;
        if (file != null) file.delete();
    }

    public boolean isRecording() {
        return recording;
    }

    public String getVoiceFilePath() {
        return file.getAbsolutePath();
    }

    public String getVoiceFileName(String toUser) {
        return toUser + startTime + ".amr";
    }
}
