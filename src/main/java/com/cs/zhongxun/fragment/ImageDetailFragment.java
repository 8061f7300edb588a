/*
 * Shows one image from a URL in a zoomable view: newInstance stores the URL in the arguments,
 * onCreate reads it back, onCreateView builds the view and attaches the zoom handler, and
 * onActivityCreated starts the load whose result replaces the spinner.
 */
package com.cs.zhongxun.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.bluemobi.dylan.photoview.library.PhotoViewAttacher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cs.zhongxun.R;
import com.flyco.dialog.widget.ActionSheetDialog;

public class ImageDetailFragment extends Fragment {

    private String mImageUrl;
    private ImageView mImageView;
    private PhotoViewAttacher mAttacher;
    private Bitmap imgBitmap;
    ActionSheetDialog dialog;
    private ProgressBar progressBar;

    /**
     * The "url" key must match the one read in onCreate; arguments survive recreation of the
     * fragment, which a constructor parameter would not.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the URL stays null and the load below is given null.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mImageView = v.findViewById(R.id.image);
        // The attacher is created before any bitmap exists, so it must be told later that the
        // image changed.
        mAttacher = new PhotoViewAttacher(mImageView);
        progressBar = v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Glide decodes to a Bitmap and hands it to this target on the main thread; only success
        // is handled, so on a failed load the spinner stays visible.
        Glide.with(getContext()).asBitmap().load(mImageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                imgBitmap = bitmap;
                mImageView.setImageBitmap(bitmap);
                progressBar.setVisibility(View.GONE);
                // Recomputes the zoom and fit for the new bitmap's size; without it the image
                // keeps the layout worked out for the empty view.
                mAttacher.update();

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
