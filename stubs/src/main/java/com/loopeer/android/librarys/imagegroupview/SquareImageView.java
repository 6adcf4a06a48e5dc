// Stand-in for the maker's imagegroupview library's SquareImageView: a square Fresco view showing one SquareImage.
package com.loopeer.android.librarys.imagegroupview;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class SquareImageView extends SimpleDraweeView {
    private SquareImage squareImage;

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImage getSquareImage() {
        return squareImage;
    }

    public void setSquareImage(SquareImage image) {
        squareImage = image;
        ImageDisplayHelper.displayImage(this, image == null ? null : image.getUri(), 100, 100);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
