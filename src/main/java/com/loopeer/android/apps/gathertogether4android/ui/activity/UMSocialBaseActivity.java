package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.api2.ApiClient;
import com.loopeer.android.apps.gathertogether4android.model.StringQuad;
import com.loopeer.android.apps.gathertogether4android.model.UserProfile;
import com.loopeer.android.apps.gathertogether4android.utils.AccountUtils;
import com.loopeer.android.apps.gathertogether4android.utils.ShareUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * My QR card: the signed-in user's avatar, nickname and a QR code of the account id, which can be
 * shared through the social share panel or saved as a picture.
 */
public class UMSocialBaseActivity extends SocialSportBaseActivity {
    private static final int QR_SIZE = 480;

    SimpleDraweeView mAvatar;
    TextView mNickname;
    ImageView mQrCode;

    UserProfile user;
    Bitmap qrBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_umsocial_base);
        setHomeUpEnabled(true);
        showProgress("");
        ApiClient.getMainApi().getAccountDetail(AccountUtils.getUserId(), AccountUtils.getToken(),
                AccountUtils.getUserId(), new UMSocialBaseLoadCallback(this));
    }

    /**
     * A null profile (a failed load) leaves the card empty.
     */
    void refreshQrCard(UserProfile user) {
        if (user == null) {
            return;
        }
        this.user = user;
        mAvatar.setImageURI(UriUtil.parseUriOrNull(user.avatar));
        mNickname.setText(user.nickname);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(user.id, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            qrBitmap = Bitmap.createBitmap(QR_SIZE, QR_SIZE, Bitmap.Config.RGB_565);
            for (int x = 0; x < QR_SIZE; x++) {
                for (int y = 0; y < QR_SIZE; y++) {
                    qrBitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            mQrCode.setImageBitmap(qrBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    public void onClick(View view) {
        if (user == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.qr_avatar:
                ActivityLauncher.openImageScale(this, user.avatar);
                break;
            case R.id.btn_qr_share:
                StringQuad info = new StringQuad();
                info.first = getString(R.string.qr_card_share_title, user.nickname);
                info.second = user.avatar;
                info.fourth = user.summary;
                ShareUtils.showShare(this, info);
                break;
            case R.id.btn_qr_save:
                saveQrCode();
                break;
        }
    }

    private void saveQrCode() {
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "qr_" + user.id + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            showToast(getString(R.string.qr_card_saved, file.getPath()));
        } catch (Exception e) {
            showToast(R.string.qr_card_save_failed);
        }
    }
}
