/*
 * Shows a full-screen popup with OK and cancel actions. The constructor inflates the layout, binds
 * its views through ButterKnife and starts entry animations, and show places the popup at the
 * bottom of the screen. Clicks on the OK, cancel or root view all reach onClick, which dismisses
 * the popup and reports OK or cancel to an optional listener.
 */
package com.loopeer.android.apps.gathertogether4android.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopeer.android.apps.gathertogether4android.R;

public class MenuPopup extends PopupWindow {

    @Bind(R.id.menu_ok)
    TextView mMenuOk;
    @Bind(R.id.menu_cancle)
    TextView mMenuCancle;
    @Bind(R.id.menu_container)
    LinearLayout mMenuContainer;
    @Bind(R.id.popup)
    RelativeLayout mPopup;

    private Context context;
    private View contentView;
    private OnMenuClickListener listener;

    public MenuPopup(Context context) {
        this.context = context;
        init();
    }

    @OnClick({R.id.popup,R.id.menu_ok,R.id.menu_cancle})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup:
                // A click on the root view only dismisses the popup and calls no listener.
                MenuPopup.this.dismiss();
                break;
            case R.id.menu_ok:
                // The popup is dismissed before the listener runs; with no listener set, the click
                // only dismisses.
                MenuPopup.this.dismiss();
                if(listener!=null) listener.onOkClick();
                break;
            case R.id.menu_cancle:
                MenuPopup.this.dismiss();
                if(listener!=null) listener.onCancelClick();
                break;
        }
    }

    private void init() {
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        contentView = LayoutInflater.from(context).inflate(R.layout.view_menu_popup, null);
        // Binding must follow inflation, because it finds the fields by id inside contentView;
        // mMenuOk and the other fields stay null until this line runs.
        ButterKnife.bind(this, contentView);

        contentView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        mMenuContainer.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));

        setContentView(contentView);
        // An empty but non-null background lets the popup respond to outside touches and the back
        // key on older Android releases.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }


    public void show() {
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        update();
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public interface OnMenuClickListener{
        void onOkClick();
        void onCancelClick();
    }

    /**
     * This relies on the binding done in init, which the constructor always runs.
     */
    public void setOkText(String text){
        mMenuOk.setText(text);
    }
}
