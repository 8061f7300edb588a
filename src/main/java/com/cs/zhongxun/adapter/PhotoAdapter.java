/*
 * Shows selected image paths as thumbnails, each with a delete button. Deletion is not done here
 * but reported to the listener by position, so the owner removes the item from its list and
 * updates this adapter.
 */
package com.cs.zhongxun.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;
import com.cs.zhongxun.inter.PhotoDeleteListener;
import com.cs.zhongxun.util.ImageLoader;

import java.util.ArrayList;

/**
 * 已选图片，右上角删除
 */
public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private PhotoDeleteListener listener;

    public PhotoAdapter(PhotoDeleteListener listener) {
        super(R.layout.item_photo, new ArrayList<String>());
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        ImageView photo = (ImageView) helper.itemView.findViewById(R.id.photo_img);
        ImageView delete = (ImageView) helper.itemView.findViewById(R.id.photo_delete);
        ImageLoader.defaultWith(mContext, item, photo);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at bind, so it stays correct
                // after earlier items are removed. It can be RecyclerView.NO_POSITION (-1) while
                // the row is being removed.
                listener.onPhotoDelete(helper.getAdapterPosition());
            }
        });
    }
}
