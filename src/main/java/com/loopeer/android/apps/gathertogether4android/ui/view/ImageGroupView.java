package com.loopeer.android.apps.gathertogether4android.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.librarys.imagegroupview.SquareImage;
import com.loopeer.android.librarys.imagegroupview.SquareImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A group of square photos in rows of four. Editable, it ends with an add tile that opens the system image
 * picker; picked photos get an upload key made from the union key, and a long click removes a photo.
 */
public class ImageGroupView extends LinearLayout {
    private static final int COLUMNS = 4;
    private static final int REQUEST_PICK_IMAGE = 30001;

    public interface OnImageClickListener {
        void onImageClick(SquareImage image, ArrayList<SquareImage> photos, ArrayList<String> internetUrls);
    }

    OnImageClickListener onImageClickListener;
    boolean previewOption;
    Bundle previewExtra;
    final ArrayList<Integer> imagePositions = new ArrayList<>();

    private final ArrayList<SquareImage> photos = new ArrayList<>();
    private final int maxCount;
    private boolean editable = true;
    private String unionKey;
    private SquareImageView counterView;

    public ImageGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageGroupView);
        maxCount = a.getInt(R.styleable.ImageGroupView_maxImageCount, 9);
        a.recycle();
        rebuild();
    }

    /** Pickers are started from the host activity, which hands the results back; no fragment is needed. */
    public void setFragmentManager(FragmentManager fragmentManager) {
    }

    public void setUnionKey(String unionKey) {
        this.unionKey = unionKey;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        rebuild();
    }

    /** Photos to show only: the group stops being editable. */
    public void setPhotos(ArrayList<String> urls) {
        editable = false;
        setPhotos(urls, false);
    }

    /** Photos already uploaded: each string is both the url shown and the key sent back. */
    public void setPhotosWithKey(ArrayList<String> keys) {
        setPhotos(keys, true);
    }

    private void setPhotos(ArrayList<String> urls, boolean withKey) {
        photos.clear();
        for (String url : urls) {
            photos.add(new SquareImage(null, url, withKey ? url : null, SquareImage.PhotoType.INTER));
        }
        rebuild();
    }

    public ArrayList<SquareImage> getSquarePhotos() {
        return photos;
    }

    public ArrayList<String> getInternetUrls() {
        ArrayList<String> urls = new ArrayList<>();
        for (SquareImage photo : photos) {
            if (photo.interNetUrl != null) urls.add(photo.interNetUrl);
        }
        return urls;
    }

    /** The keys of all photos, comma separated, as the server takes them. */
    public String getImageKeyString() {
        ArrayList<String> keys = new ArrayList<>();
        for (SquareImage photo : photos) {
            if (photo.urlKey != null) keys.add(photo.urlKey);
        }
        return TextUtils.join(",", keys);
    }

    /** Upload key to local file path of each picked photo. */
    public HashMap<String, String> getUploadImageUrlKeys() {
        HashMap<String, String> files = new HashMap<>();
        for (SquareImage photo : photos) {
            if (photo.type == SquareImage.PhotoType.LOCAL) files.put(photo.urlKey, photo.localUrl);
        }
        return files;
    }

    public void showImagePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        ((Activity) getContext()).startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /** Takes the picked image of a picker result; other results are left alone. When full, the oldest photo goes. */
    public void handleActivityResult(int requestCode, Intent data) {
        if (requestCode != REQUEST_PICK_IMAGE || data == null || data.getData() == null) return;
        String key = unionKey + "_" + System.currentTimeMillis() + "_" + photos.size();
        String path = toFilePath(data.getData(), key);
        if (path == null) return;
        while (photos.size() >= maxCount) photos.remove(0);
        photos.add(new SquareImage(path, null, key, SquareImage.PhotoType.LOCAL));
        rebuild();
    }

    private String toFilePath(Uri uri, String key) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = new File(getContext().getCacheDir(), key + ".jpg");
        try (InputStream in = getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    boolean isCounterView(SquareImageView view) {
        return view == counterView;
    }

    /** The add tile was clicked with this many photos in the group. */
    void statCounterView(int photoCount) {
        if (photoCount < maxCount) showImagePicker();
    }

    boolean handleImageLongClick(View view) {
        if (!editable || view == counterView) return false;
        photos.remove(((SquareImageView) view).getSquareImage());
        rebuild();
        return true;
    }

    private void rebuild() {
        removeAllViews();
        imagePositions.clear();
        counterView = null;
        int tiles = photos.size() + (editable && photos.size() < maxCount ? 1 : 0);
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < tiles; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(COLUMNS);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            SquareImageView tile = new SquareImageView(getContext());
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(gap, gap, gap, gap);
            if (i < photos.size()) {
                tile.setSquareImage(photos.get(i));
                tile.setOnLongClickListener(new ImageLongClickListener(this));
            } else {
                counterView = tile;
                tile.setBackgroundColor(0xFFE6E6E6);
                tile.getHierarchy().setPlaceholderImage(android.R.drawable.ic_input_add);
            }
            imagePositions.add(i);
            tile.setOnClickListener(new ImageClickListener(this, i));
            row.addView(tile, params);
        }
    }
}
