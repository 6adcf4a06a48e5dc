/*
 * Steps the fade animation of an IndexScrollerRecycler each time a message arrives, using the
 * scroller's state codes 1 to 3 and its stateAlpha, and calls scheduleHide(10) after the showing
 * and fading steps.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget.indexscroller;

import android.os.Handler;
import android.os.Message;

class ScrollerHandler extends Handler {
    final IndexScrollerRecycler scroller;

    ScrollerHandler(IndexScrollerRecycler scroller) {
        super();
        this.scroller = scroller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (scroller.state) {
            case 1: // showing
                // Alpha is set to 1 at once, so the following check always passes and one message
                // moves the state to 2.
                scroller.stateAlpha = 1;
                if (scroller.stateAlpha > 0.9) {
                    scroller.stateAlpha = 1.0f;
                    scroller.setState(2);
                }
                scroller.invalidate();
                scroller.scheduleHide(10);
                break;
            case 2: // shown
                if (scroller.autoHide) {
                    scroller.setState(3);
                }
                break;
            case 3: // fading out
                // Keeps 80 percent per step; from 1.0 it falls below 0.1 on the 11th step (0.8^11
                // is about 0.086), and the state returns to 0.
                scroller.stateAlpha = (float) (scroller.stateAlpha - scroller.stateAlpha * 0.2);
                if (scroller.stateAlpha < 0.1) {
                    scroller.stateAlpha = 0.0f;
                    scroller.setState(0);
                }
                scroller.invalidate();
                scroller.scheduleHide(10);
                break;
        }
    }
}
