/*
 * Binds a list of image URLs to a looping gallery. For clickable holders it also keeps a parallel
 * list of browser images in the same order, so a page's position indexes straight into that list.
 */
package com.loopeer.android.apps.gathertogether4android.ui.viewholder;

import android.support.v7.widget.RecyclerView;

import com.loopeer.android.librarys.autolooppager.AutoLoopLayout;
import com.loopeer.android.librarys.imagegroupview.SquareImage;

import java.util.ArrayList;
import java.util.List;

public class FeedImageViewHolder extends RecyclerView.ViewHolder {

    private AutoLoopLayout layout;
    boolean clickable;
    ArrayList<SquareImage> images = new ArrayList<>();

    public FeedImageViewHolder(AutoLoopLayout view, boolean clickable) {
        super(view);
        this.layout = view;
        this.clickable = clickable;
        this.layout.setILoopAdapter(new FeedImageLoopAdapter(this));
    }

    public void bindImages(List<String> images) {
        layout.setData(images);
        if (clickable) {
            // Cleared first so rebinding a recycled holder does not append to the previous feed's
            // images; a null list leaves it empty.
            this.images.clear();
            if (images != null) {
                for (String image : images) {
                    this.images.add(new SquareImage(null, image, null, SquareImage.PhotoType.INTER));
                }
            }
        }
    }
}
