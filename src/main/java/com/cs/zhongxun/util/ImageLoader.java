/*
 * Loads images into ImageViews with Glide and adapts Glide to the loader interfaces of an image
 * viewer and an image picker. headWith, bgWith and defaultWith all pass their model through
 * fullPath, so a server-relative path gains the getHostImg prefix before loading. The two nested
 * loaders load Uris or local files as given, without that rewrite.
 */
package com.cs.zhongxun.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cs.zhongxun.R;
import com.cs.zhongxun.base.CommonAclient;
import com.github.ielse.imagewatcher.ImageWatcher;

import java.io.File;

/**
 * Glide 图片加载。服务器返回的相对路径前面加上服务器根地址。
 */
public class ImageLoader {

    /**
     * 头像
     */
    public static void headWith(Context context, String url, ImageView imageView) {
        // The same drawable serves as placeholder and error image, and dontAnimate skips the
        // transition from the placeholder to the loaded avatar.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.profile_icon_avatar_default)
                .error(R.mipmap.profile_icon_avatar_default)
                .dontAnimate();
        Glide.with(context).load(fullPath(url)).apply(options).into(imageView);
    }

    /**
     * 图片（缩略图、视频封面等），居中裁剪
     */
    public static void bgWith(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.jiaziashibai)
                .error(R.mipmap.jiaziashibai);
        Glide.with(context).load(fullPath(url)).apply(options).into(imageView);
    }

    /**
     * 原样加载（地址、Uri 等）
     */
    public static void defaultWith(Context context, Object model, ImageView imageView) {
        // No RequestOptions are applied, so no placeholder or error image is shown.
        Glide.with(context).load(fullPath(model)).into(imageView);
    }

    /**
     * 相对路径（如 "uploads/a.png"）加上服务器根地址；网络地址、本地文件和 Uri 不变
     */
    public static Object fullPath(Object model) {
        if (model instanceof String) {
            String path = (String) model;
            if (!path.equals("") && !path.contains("://") && !path.startsWith("/")) {
                return CommonAclient.getHostImg() + path;
            }
        }
        return model;
    }

    /**
     * ImageWatcher（大图查看）的加载器
     */
    public static class GlideSimpleLoader implements ImageWatcher.Loader {
        public void load(Context context, Uri uri, final ImageWatcher.LoadCallback lc) {
            // Each Glide lifecycle callback is forwarded to the matching ImageWatcher callback, so
            // the viewer shows the placeholder, the image or the error drawable as Glide reports
            // them.
            Glide.with(context).load(uri).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    lc.onResourceReady(resource);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    lc.onLoadStarted(placeholder);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    lc.onLoadFailed(errorDrawable);
                }
            });
        }
    }

    /**
     * ImagePicker（选图）的加载器，加载本地图片
     */
    public static class GlideImageLoader implements com.lzy.imagepicker.loader.ImageLoader {
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            // path is a local file path. width and height are ignored, and Glide sizes the image
            // to the view.
            Glide.with(activity).load(Uri.fromFile(new File(path))).into(imageView);
        }

        public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
            Glide.with(activity).load(Uri.fromFile(new File(path))).into(imageView);
        }

        public void clearMemoryCache() {
        }
    }
}
