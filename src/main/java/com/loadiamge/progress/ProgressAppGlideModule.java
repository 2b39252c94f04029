/*
 * Points Glide's loading of GlideUrl to InputStream at ProgressManager's OkHttp client, so every
 * network image download passes through its progress interceptor.
 */
package com.loadiamge.progress;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

/**
 * 应用的 Glide 配置（注解处理器据此在本包生成 GlideApp）：网络图片走 ProgressManager 的 OkHttpClient，以便回调下载进度
 */
@GlideModule
public class ProgressAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // replace removes Glide's default loaders for this model and data pair instead of adding
        // another loader after them.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(ProgressManager.getOkHttpClient()));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide then reads no modules declared in the manifest.
        return false;
    }
}
