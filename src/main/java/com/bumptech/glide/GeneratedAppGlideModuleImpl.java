/*
 * Hands all of Glide's setup to one MainGlideModule instance made with this object. Options,
 * component registration and the manifest-parsing switch go straight to that module, and the
 * nested factory makes every RequestManager an ImageRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

import app.common.ImageRequestManager;
import mtp.media.karaoke.utils.MainGlideModule;

/**
 * What Glide's annotation processor writes for the app's @GlideModule, MainGlideModule: Glide finds
 * this class by name, applies the module's options and builds ImageRequestManagers.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MainGlideModule appGlideModule = new MainGlideModule();

    /**
     * Glide creates this class by reflection with a Context argument, so this constructor
     * signature has to stay even though the context is not used.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // The empty set means no module class is excluded, so when manifest parsing is on, every
        // module it finds is applied.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    ImageRequestManagerFactory getRequestManagerFactory() {
        return new ImageRequestManagerFactory();
    }

    static final class ImageRequestManagerFactory implements com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory {
        @NonNull
        @Override
        public RequestManager build(@NonNull Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
                                    @NonNull com.bumptech.glide.manager.RequestManagerTreeNode treeNode, @NonNull Context context) {
            // Built from the same four arguments Glide passes in, so each request manager Glide
            // hands out is an ImageRequestManager.
            return new ImageRequestManager(glide, lifecycle, treeNode, context);
        }
    }
}
