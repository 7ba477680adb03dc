/*
 * Loads images into an ImageView through the app's generated Glide API, from a URL or a resource
 * id, with an optional placeholder, circle crop or rounded corners. Most loaders first pass the
 * Context to isValidContextForGlide and return without starting a request when the check fails.
 * The listener overload goes to GlideApp directly. stopLoad pauses requests for a Context, and
 * nothing in this class resumes them.
 */
package com.zs.paypay.modulebase.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zs.paypay.modulebase.glide.GlideApp;
import com.zs.paypay.modulebase.glide.GlideRequests;

public class ImageLoaderUtils {

    /**
     * Pauses every request of the RequestManager tied to this Context; they stay paused until
     * resumeRequests is called on that same manager.
     */
    public static void stopLoad(Context context) {
        Glide.with(context).pauseRequests();
    }

    /**
     * Glide rejects a load bound to a destroyed Activity, so this guard stops such calls before
     * they reach it. A Service or Application context always passes; only null or a destroyed or
     * finishing Activity fails.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the generated request manager for callers that need options these helpers don't set.
     */
    public static GlideRequests with(Context context) {
        return GlideApp.with(context);
    }

    /**
     * Delegates with placeholder resource id 0.
     */
    public static void load(Context context, String httpUrl, ImageView imageView) {
        load(context, httpUrl, imageView, 0);
    }

    public static void load(Context context, int resId,
                            ImageView imageView) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        GlideApp.with(context).load(resId).into(imageView);
    }

    public static void load(Context context, String httpUrl,
                            ImageView imageView, int placeHolder) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        GlideApp.with(context).load(httpUrl).placeholder(placeHolder).into(imageView);
    }

    /**
     * Wraps the optional listener so that null is accepted. Both callbacks return false, so Glide
     * still sets the drawable or error state on the ImageView after the caller's listener has run.
     */
    public static void load(Context context, String httpUrl,
                            ImageView imageView, RequestListener requestListener) {
        GlideApp.with(context).load(httpUrl).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model,
                                        Target<Drawable> target, boolean isFirstResource) {
                if (requestListener != null) {
                    requestListener.onLoadFailed(e, model, target, isFirstResource);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                if (requestListener != null) {
                    requestListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                }
                return false;
            }
        }).into(imageView);
    }

    public static void loadCircleCrop(Context context, String httpUrl, ImageView imageView) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // Delegates with placeholder 0, like the plain URL load.
        loadCircleCrop(context,httpUrl,imageView,0);
    }

    public static void loadCircleCrop(Context context, int resId, ImageView imageView) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        GlideApp.with(context).load(resId).circleCrop().into(imageView);
    }

    public static void loadCircleCrop(Context context, String httpUrl,
                                      ImageView imageView, int placeHolder) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        GlideApp.with(context).load(httpUrl).placeholder(placeHolder).circleCrop().into(imageView);
    }

    public static void loadRoundedCrop(Context context, String httpUrl,
                                       ImageView imageView, int placeHolder) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // RoundedCorners takes its radius in pixels, so 30 looks smaller on denser screens.
        // apply() merges these options into the request after the placeholder.
        RequestOptions options = new  RequestOptions();
        options.transform(new RoundedCorners(30));
        GlideApp.with(context).load(httpUrl).placeholder(placeHolder).apply(options).into(imageView);
    }
}
