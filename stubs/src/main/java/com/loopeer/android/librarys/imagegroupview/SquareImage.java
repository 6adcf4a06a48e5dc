// Stand-in for the maker's imagegroupview library's SquareImage: one photo of a group (local file or url) with its upload key.
package com.loopeer.android.librarys.imagegroupview;

import java.io.Serializable;

public class SquareImage implements Serializable {
    public enum PhotoType { LOCAL, INTER }

    public String localUrl;
    public String interNetUrl;
    public String urlKey;
    public PhotoType type;

    public SquareImage(String localUrl, String interNetUrl, String urlKey, PhotoType type) {
        this.localUrl = localUrl;
        this.interNetUrl = interNetUrl;
        this.urlKey = urlKey;
        this.type = type;
    }

    /** The uri an image loader takes: file:// for a local photo. */
    public String getUri() {
        return type == PhotoType.LOCAL ? "file://" + localUrl : interNetUrl;
    }
}
