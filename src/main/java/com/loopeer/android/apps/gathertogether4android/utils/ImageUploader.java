package com.loopeer.android.apps.gathertogether4android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads files one at a time. Map key is the remote name and value is the local path. Each
 * completion removes its entry and starts the next.
 */
public class ImageUploader {

    CallbackHandler handler;

    public interface UploadCallback {
        void onStart();

        void onComplete();
    }

    private Context context;
    private UploadCallback callback;

    public ImageUploader(Context context) {
        this.context = context;
    }

    public void upload(HashMap<String, String> files, UploadCallback callback) {
        this.callback = callback;
        handler = new CallbackHandler(callback);

        Thread uploadThread = new Thread(new UploadTask(this, files));
        uploadThread.start();
    }

    /**
     * A start message goes out before each file upload. A null or empty map sends complete,
     * including once the last entry has been removed.
     */
    final void uploadNext(HashMap<String, String> files) {
        if (files == null || files.isEmpty()) {
            notifyComplete();
            return;
        }

        handler.sendStart();

        // Upload only the first complete entry; the upload result callback continues with the rest
        for (Map.Entry<String, String> entry : files.entrySet()) {
            // Entries with a null key or value are skipped but stay in the map.
            if (entry.getValue() == null || entry.getKey() == null) continue;
            String filePath = entry.getValue();
            String fileName = entry.getKey();
            uploadFile(filePath, fileName, files);
            break;
        }
    }

    private void uploadFile(String filePath, String fileName, HashMap<String, String> files) {
        // Re-encoded as JPEG at quality 30. The bitmap is recycled right after encoding.
        Bitmap bitmap = BitmapUtils.compressToSize(BitmapUtils.loadBitmap(context, filePath));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        bitmap.recycle();
        byte[] bytes = baos.toByteArray();

        String token = PrefsUtils.getQiniuToken(context);
        // Without a stored token, complete is reported and nothing is sent.
        if (TextUtils.isEmpty(token)) {
            notifyComplete();
            return;
        }

        // The setting "qiniu.up" points uploads at another host than the SDK's own.
        String host = System.getProperty("qiniu.up");
        UploadManager manager = host == null ? new UploadManager() : new UploadManager(new Configuration.Builder()
                .zone(new Zone(new ServiceAddress(host), new ServiceAddress(host))).dns(null).build());
        manager.put(bytes, fileName, token, new UploadResultListener(this, files), null);
    }

    private void notifyComplete() {
        handler.sendComplete();
    }
}
