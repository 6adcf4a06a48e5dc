// Stand-in for the Easemob chat SDK's FileMessageBody: a chat message that carries a file.
package com.easemob.chat;

import java.io.File;

public abstract class FileMessageBody extends MessageBody {
    private final File file;

    FileMessageBody(File file) {
        this.file = file;
    }

    public String getLocalUrl() {
        return file.getAbsolutePath();
    }
}
