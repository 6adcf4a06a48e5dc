package com.ralmebex.pipeline;

import com.facebook.common.util.ByteConstants;

public class PipelineConstants {

    /**
     * A quarter of the heap, at most 32 MB.
     */
    public static final int MAX_MEMORY_CACHE_SIZE = (int) Math.min(Runtime.getRuntime().maxMemory() / 4, 32 * ByteConstants.MB);
}
