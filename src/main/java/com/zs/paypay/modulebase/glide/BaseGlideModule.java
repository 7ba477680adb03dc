package com.zs.paypay.modulebase.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's generated API (GlideApp, GlideRequests) comes from this module.
 */
@GlideModule
public final class BaseGlideModule extends AppGlideModule {
}
