/*
 * Hosts a single fragment. It sets the content layout, takes its title from the Intent's
 * EXTRA_TITLE when present and, on first creation, adds the subclass fragment to root_container
 * with the Intent's URI and extras as arguments. After recreation it looks up the fragment the
 * FragmentManager restored under its tag, so no second copy is added.
 */
package com.ralmebex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralmebex.R;

public abstract class SimpleSinglePaneActivity extends BaseActivity {

    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(getContentLayoutId());

        /**
         * If a title was assigned to the Intent, set it as the title.
         */

        if (getIntent().hasExtra(Intent.EXTRA_TITLE)) {
            setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
        }
        //如果有extra title 需要设置

        CharSequence extraTitle = getIntent().getStringExtra(Intent.EXTRA_TITLE);
        // Without the extra, getTitle is set back unchanged, so the activity keeps its existing
        // title.
        setTitle(extraTitle == null ? getTitle() : extraTitle);

        if (savedInstance == null) {
            fragment = createFragment();
            // The fragment receives the Bundle from BaseActivity.extractArguments, with the URI
            // under "_uri" alongside all extras.
            fragment.setArguments(extractArguments(getIntent()));
            getSupportFragmentManager().beginTransaction().add(R.id.root_container, fragment, "single_pane").commit();
        } else {
            // May be null if no fragment with this tag was restored.
            fragment = getSupportFragmentManager().findFragmentByTag("single_pane");
        }
    }

    protected abstract Fragment createFragment();

    /**
     * Any replacement layout must contain a root_container view, where the fragment is added.
     */
    protected int getContentLayoutId() {
        return R.layout.activity_singlepane_empty;
    }

}
