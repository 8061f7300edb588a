/*
 * Supplies one ImageView per URL to a NineGridView, loading each with Glide. The request and
 * transition options passed in are applied to every cell, so all cells share the same styling. A
 * null URL list gives zero cells.
 */
package com.cs.zhongxun.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.cs.zhongxun.customview.NineGridView;
import com.cs.zhongxun.util.ImageLoader;

import java.util.List;

/**
 * 九宫格图片的适配器：每格一个 ImageView，用 Glide 加载
 */
public class NineImageAdapter extends NineGridView.Adapter {
    private Context context;
    private RequestOptions requestOptions;
    private DrawableTransitionOptions transitionOptions;
    private List<String> imageUrls;

    public NineImageAdapter(Context context, RequestOptions requestOptions,
                            DrawableTransitionOptions transitionOptions, List<String> imageUrls) {
        this.context = context;
        this.requestOptions = requestOptions;
        this.transitionOptions = transitionOptions;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public View getView(int position, View convertView) {
        ImageView imageView;
        // A recycled view is reused only if it is an ImageView, and anything else is replaced by a
        // new one styled once here.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An opaque light grey background shows in the cell until the image covers it.
            imageView.setBackgroundColor(0xFFEFEFEF);
        }
        // Each URL passes through ImageLoader.fullPath first. Because into() replaces any earlier
        // Glide request on the same view, a reused cell ends up showing its new image.
        Glide.with(context).load(ImageLoader.fullPath(imageUrls.get(position)))
                .apply(requestOptions)
                .transition(transitionOptions)
                .into(imageView);
        return imageView;
    }
}
