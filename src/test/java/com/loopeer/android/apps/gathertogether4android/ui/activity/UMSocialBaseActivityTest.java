/*
 * Opens the QR card from the home screen's menu for a signed-in user with a completed profile. It
 * checks that the card shows the name, the placeholder avatar, and a QR code whose text is the
 * user's id. The code is read back by taking the pixels of the image view's bitmap and decoding
 * them with ZXing.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.loopeer.android.apps.gathertogether4android.AppTestBase;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;

import org.junit.Test;

import java.util.Collections;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UMSocialBaseActivityTest extends AppTestBase {

    @Test
    public void qrCardShowsMeAndACodeOfMyAccount() throws Exception {
        UserProfile me = completeProfile(signIn(), "Ann");
        MainActivity home = accountTab();
        shadowOf(home).clickMenuItem(R.id.action_qr_card);
        Intent open = shadowOf(home).getNextStartedActivity();
        UMSocialBaseActivity card = Robolectric.buildActivity(UMSocialBaseActivity.class, open).setup().get();
        // The card's user field is filled after setup, so the checks wait until it is set.
        waitFor(() -> card.user != null);
        assertTrue(shows(card, "Ann"));
        assertTrue(showsPlaceholder(card.findViewById(R.id.qr_avatar), R.drawable.ic_placeholder_avator));

        // The drawable is cast to BitmapDrawable to get the generated bitmap itself rather than a
        // view rendering.
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // PURE_BARCODE tells the reader the image holds only the code, unrotated and with no
        // surroundings, which suits a generated bitmap.
        assertEquals(me.id, new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText());
    }
}
