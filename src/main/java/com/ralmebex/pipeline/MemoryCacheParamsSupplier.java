/*
 * Supplier that hands the pipeline the same fixed MemoryCacheParams on every get call, so the
 * bitmap cache limits never change at runtime.
 */
package com.ralmebex.pipeline;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

final class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {
    final MemoryCacheParams params;

    MemoryCacheParamsSupplier(MemoryCacheParams params) {
        this.params = params;
    }

    @Override
    public MemoryCacheParams get() {
        return getParams();
    }

    public MemoryCacheParams getParams() {
        return params;
    }
}
