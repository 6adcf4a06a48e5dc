/*
 * Downloads a splash advert image on the IntentService worker thread and keeps it in an
 * app-private file. Each intent carries a serialized NamedImage, which is stored in the advert
 * field and then used to fetch advert.image into the file named by adImageFileName. The advert id
 * is recorded in package-named SharedPreferences, so that id is not fetched again. The read must
 * run before the download, because the download uses the field that the read fills.
 */
package com.loopeer.android.apps.gathertogether4android.ui.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;

import com.loopeer.android.apps.gathertogether4android.model.NamedImage;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class AdDownloadService extends IntentService {

    private SharedPreferences preferences;
    /**
     * Name of the private file the image is written to; it is public and static, so it can be read
     * without a service instance.
     */
    public static String adImageFileName = "splash";
    public NamedImage advert;

    public AdDownloadService() {
        super("AdDownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra leaves advert null, and downloadAdImage then dereferences it.
        readAdvertFromIntent(intent);
        downloadAdImage();
    }

    private void readAdvertFromIntent(Intent data) {
        advert = (NamedImage) data.getSerializableExtra("extra_advert");
    }

    /**
     * 下载开屏广告图片
     */
    private void downloadAdImage() {
        preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // Falls back to "ID" when no advert has been stored yet, so on the first run any real
        // advert id counts as a change.
        String advert_ID = preferences.getString("advert_id", "ID");
        // The image is fetched only when this advert id differs from the stored one, so the same
        // advert is downloaded once; the id is stored after the whole image is saved.
        boolean idChange = !advert_ID.equals(advert.id);
        if (idChange) {
            InputStream in = null;
            BufferedInputStream bin = null;
            FileOutputStream out = null;
            try {
                in = new URL(advert.image.trim()).openStream();
                bin = new BufferedInputStream(in);
                // MODE_PRIVATE overwrites any earlier image in this file rather than appending to
                // it.
                out = openFileOutput(adImageFileName, MODE_PRIVATE);
                out.flush();
                byte[] buffer = new byte[1024];
                int len = -1;
                // Copies the image in 1024-byte chunks until read returns -1; for example, a
                // 2500-byte image is written as 1024, 1024 and 452 bytes.
                while ((len = bin.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // This line is reached only when no IOException was thrown, so a failed download
                // keeps the old id and the next intent tries again.
                preferences.edit().putString("advert_id", advert.id).commit();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bin != null) {
                    try {
                        bin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
