/*
 * Builds the Fresco image pipeline configuration once and caches it in a static field, so later
 * calls return the same object and ignore their context. The builder is backed by a new
 * OkHttpClient, gets a bitmap memory cache and a disk cache from configureBuilder, and enables
 * downsampling.
 */
package com.ralmebex.pipeline;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.backends.okhttp.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.squareup.okhttp.OkHttpClient;

public class ImagePipelineConfigs {

    private static ImagePipelineConfig config;

    public static ImagePipelineConfig getConfig(Context context) {
        if (config == null) {
            ImagePipelineConfig.Builder builder = OkHttpImagePipelineConfigFactory.newBuilder(context, new OkHttpClient());
            configureBuilder(builder, context);
            builder.setDownsampleEnabled(true);
            config = builder.build();
        }
        return config;
    }

    private static void configureBuilder(ImagePipelineConfig.Builder builder, Context context) {
        final int MAX_DISK_CACHE_SIZE = 40 * ByteConstants.MB;

        // Only the byte totals are capped by MAX_MEMORY_CACHE_SIZE; entry counts and single-image
        // size use Integer.MAX_VALUE, so they set no practical limit.
        MemoryCacheParams bitmapCacheParams =
                new MemoryCacheParams(
                        PipelineConstants.MAX_MEMORY_CACHE_SIZE, // 内存缓存中总图片的最大大小,以字节为单位。
                        Integer.MAX_VALUE,                        // 内存缓存中图片的最大数量。
                        PipelineConstants.MAX_MEMORY_CACHE_SIZE, // 内存缓存中准备清除但尚未被删除的总图片的最大大小,以字节为单位。
                        Integer.MAX_VALUE,                        // 内存缓存中准备清除的总图片的最大数量。
                        Integer.MAX_VALUE);                       // 内存缓存中单个图片的最大大小。

        builder
                .setBitmapMemoryCacheParamsSupplier(new MemoryCacheParamsSupplier(bitmapCacheParams))
                .setMainDiskCacheConfig(DiskCacheConfig.newBuilder()
                        .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                        .setBaseDirectoryName("imagepipeline_cache")
                        .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                        .build());
    }
}
