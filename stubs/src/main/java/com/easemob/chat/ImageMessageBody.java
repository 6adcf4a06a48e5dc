// Stand-in for the Easemob chat SDK's ImageMessageBody: a chat message's picture file.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {
    public ImageMessageBody(File file) {
        super(file);
    }
}
