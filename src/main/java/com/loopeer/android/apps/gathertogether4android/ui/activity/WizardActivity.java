/*
 * Shows a swipeable first-run guide of three full-screen images with a page indicator, and opens
 * login once the user drags past the last page. shouldShowWizard reads an int preference that
 * onPageScrollStateChanged sets to 1 on that exit, so the guide keeps showing until then. onCreate
 * builds the image views before the pager adapter and the indicator, because both take their count
 * from the same list. The ViewPager's private right edge effect is read by reflection to detect
 * overscroll at the end.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EdgeEffect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.loopeer.android.apps.gathertogether4android.ActivityLauncher;
import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.librarys.autolooppager.PageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class WizardActivity extends SocialSportBaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * The order here is the page order; each id added gives one more page and one more indicator
     * dot.
     */
    private static final int[] wizardImageIds = {
            R.drawable.img_wizard1,
            R.drawable.img_wizard2,
            R.drawable.img_wizard3,
    };
    private PageIndicator pageIndicator;
    private WizardPagerAdapter pagerAdapter;
    /**
     * Null when the reflective lookup in initPager fails; in that case only the drag check in
     * onPageScrollStateChanged detects the exit.
     */
    private EdgeEffect rightEdge;
    /**
     * The previous scroll state, kept so that a direct DRAGGING to IDLE transition can be
     * recognised.
     */
    private int scrollState;

    @Bind(R.id.container_wizard)
    FrameLayout mContainer;
    @Bind(R.id.viewpager_wizard)
    ViewPager mViewpagerWizard;

    /**
     * WizardPagerAdapter keeps this same list object, so the pages and the indicator count always
     * match.
     */
    private List<ImageView> imageViews = new ArrayList<>();

    /**
     * True while the stored version is below 1: with no key saved the default 0 gives true, and
     * once the wizard has written 1 it gives false.
     */
    public static boolean shouldShowWizard(Context context) {
        return 1 > PreferenceManager
                .getDefaultSharedPreferences(context)
                .getInt("wizard_version", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wizard);

        // createImageViews must run first, because initPager and setupToolbar both size themselves
        // from imageViews; an empty list would give zero pages and zero dots.
        createImageViews();
        initPager();
        setupToolbar();
    }

    private void setupToolbar() {
        pageIndicator = new PageIndicator(this);
        Drawable unSelectedDrawable = ContextCompat.getDrawable(this,
                R.drawable.indicator_shape_unselected_wizard);
        Drawable selectedDrawable = ContextCompat.getDrawable(this,
                R.drawable.indicator_shape_selected_wizard);
        pageIndicator.setIndicatorDrawable(unSelectedDrawable, selectedDrawable);
        pageIndicator.setIndicatorMargin(
                this.getResources().getDimensionPixelSize(R.dimen.inline_padding));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centres the indicator at the bottom of the container, lifted by large_padding from the
        // bottom edge.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.large_padding);
        mContainer.addView(pageIndicator, params);

        // With three images this creates three dots; onPageSelected then moves the selection
        // between them.
        pageIndicator.setIndicatorCount(imageViews.size());
    }

    private void createImageViews() {
        ImageView view;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < wizardImageIds.length; i++) {
            view = new ImageView(this);
            view.setLayoutParams(params);
            view.setImageResource(wizardImageIds[i]);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(view);
        }
    }

    private void initPager() {
        // The pager's right edge effect tells when the user drags past the last page
        try {
            // getDeclaredField searches only the runtime class, so a ViewPager subclass without
            // this field throws here and leaves rightEdge null.
            Field field = mViewpagerWizard.getClass().getDeclaredField("mRightEdge");
            if (field != null) {
                field.setAccessible(true);
                rightEdge = (EdgeEffect) field.get(mViewpagerWizard);
            }
        } catch (Exception e) {
            // The failure is only logged; the wizard can still be left through the drag check.
            e.printStackTrace();
        }
        pagerAdapter = new WizardPagerAdapter(imageViews);
        mViewpagerWizard.setAdapter(pagerAdapter);
        mViewpagerWizard.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the indicator in step with the pager, e.g. swiping to the second page selects dot
        // index 1.
        pageIndicator.setSelectedIndicator(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // An unfinished right edge effect means the user pulled beyond the last page. Where edge
        // effects are off it finishes at once, so a drag that ends on the last page without moving
        // the pager counts too. Only then is the wizard marked as seen and login opened.
        boolean draggedPastLast = scrollState == ViewPager.SCROLL_STATE_DRAGGING
                && i == ViewPager.SCROLL_STATE_IDLE
                && mViewpagerWizard.getCurrentItem() == pagerAdapter.getCount() - 1;
        // Updated only after draggedPastLast has been computed, because that check needs the
        // previous state.
        scrollState = i;
        // && binds tighter than ||, so this reads draggedPastLast || (rightEdge != null &&
        // unfinished). With three pages the last index is 2: a drag released on index 2 that goes
        // straight from DRAGGING to IDLE qualifies, while a swipe that settles onto index 2 passes
        // through SETTLING and does not.
        if (draggedPastLast || rightEdge != null && !rightEdge.isFinished()) {
            // Writing 1 makes shouldShowWizard return false from then on.
            PreferenceManager.getDefaultSharedPreferences(WizardActivity.this)
                    .edit()
                    .putInt("wizard_version", 1)
                    .apply();
            ActivityLauncher.openLogin(this, true);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching the listener means the pager no longer calls back into a destroyed activity.
        mViewpagerWizard.removeOnPageChangeListener(this);
        super.onDestroy();
    }

    /**
     * Each page is one of the prebuilt image views and serves as both the child view and the page
     * key, which is why isViewFromObject compares by identity.
     */
    static class WizardPagerAdapter extends PagerAdapter {
        public List<ImageView> images;

        public WizardPagerAdapter(List<ImageView> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent, so destroyItem must remove it before the same
            // position is instantiated again.
            container.addView(images.get(position));
            return images.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes by position instead of using object; both refer to the same image view.
            container.removeView(images.get(position));
        }
    }
}
