// Stand-in for the maker's imagegroupview library's ImageScaleActivity: images full-screen, one page each; a tap closes it.
package com.loopeer.android.librarys.imagegroupview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ImageScaleActivity extends Activity implements View.OnClickListener {
    static final String EXTRA_IMAGES = "extra_images";
    static final String EXTRA_POSITION = "extra_position";

    private ArrayList<String> uris;
    private int placeholder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        uris = intent.getStringArrayListExtra(EXTRA_IMAGES);
        if (uris == null) {
            // Single image from ActivityLauncher: a url, or a local Uri when "extra_image_is_local" is set.
            uris = new ArrayList<>();
            Uri local = intent.getParcelableExtra("image_local_url");
            uris.add(intent.getBooleanExtra("extra_image_is_local", false) && local != null
                    ? local.toString() : intent.getStringExtra("image_url"));
        }
        placeholder = intent.getIntExtra("extra_placeholder_image", 0);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return uris.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView view = new SimpleDraweeView(ImageScaleActivity.this);
                view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                if (placeholder != 0) view.getHierarchy().setPlaceholderImage(placeholder);
                String uri = uris.get(position);
                view.setImageURI(uri == null ? null : Uri.parse(uri));
                view.setOnClickListener(ImageScaleActivity.this);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(intent.getIntExtra(EXTRA_POSITION, 0));
        setContentView(pager);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
