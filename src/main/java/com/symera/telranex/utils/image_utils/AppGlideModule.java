/*
 * Installs the app's OkHttp client as Glide's network loader, so every Glide URL fetch goes
 * through that client.
 */
package com.symera.telranex.utils.image_utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

import app.network2.ApiClient;

public class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    // Glide loads URLs through the app's own OkHttp client
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(ApiClient.Companion.getOkHttpClient(context)));
    }

    /**
     * Adds no options of its own and keeps Glide's defaults.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
    }
}
