/*
 * Builds an empty-state placeholder whose icon and message depend on the type passed to the
 * (Context, int) constructor. initView inflates the shared layout into this LinearLayout, then
 * compares type against the Code constants in turn to pick a branch. An unmatched type hides the
 * icon and shows a generic message. type must be set before initView runs, since it is read only
 * there.
 */
package com.cs.zhongxun.customview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.code.Code;

public class EmptyView extends LinearLayout {
    private Context mContext;
    /**
     * 1:搜索、
     */
    int type;


    public EmptyView(Context context,int type) {
        super(context, null);
        mContext = context;
        this.type=type;
        initView();
    }

    /**
     * Only the (Context, int) constructor inflates content; these two leave mContext null and add
     * no children, so a view created from XML shows nothing.
     */
    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {
        // Attaches the inflated layout to this view, so the returned view is this view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, this, true);
        ImageView empty_img = (ImageView) view.findViewById(R.id.empty_view_icon);
        TextView empty_text = (TextView) view.findViewById(R.id.empty_view_text);
        TextView empty_btn = (TextView) view.findViewById(R.id.empty_view_btn);
        // Branches are tried in order, so if two Code constants shared a value the earlier branch
        // would win; type is assigned by the only constructor that calls this method, before the
        // call.
        if (type == Code.NO_SEARCH_RESULT) {
            empty_img.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.zanwusousuojieguo));
            empty_text.setText("暂无搜索结果");
        } else if (type == Code.NO_ORDER) {
            empty_img.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.zanwudingdan));
            empty_text.setText("暂无订单");
        } else if (type == Code.NO_MESSAGE) {
            empty_img.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.zanwuxiaoxi));
            empty_text.setText("暂无消息");
        } else if (type == Code.NO_ADDRESS) {
            empty_img.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.zanwudizhi));
            empty_text.setText("暂无地址");
        } else if (type == Code.NO_NETWORK) {
            empty_img.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.zanwuwangluo));
            empty_text.setText("暂无网络");
        } else if (type == Code.NO_YOUHUI) {
            empty_img.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.zanwuyouhui));
            empty_text.setText("暂无优惠");
        } else if (type == Code.NO_RECORD) {
            empty_img.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.zanwujilu));
            empty_text.setText("您还没有发布内容");
        }else if (type == Code.NO_FRIEND) {
            empty_img.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.zanwuhaoyou));
            empty_text.setText("这里空空的");
           // NO_FRIEND is the only case that hides the button; every other branch leaves it as the
           // layout defines it.
           empty_btn.setVisibility(GONE);
        }else if (type == Code.NO_DATA) {
            empty_img.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.shouyijilu_xanwushuju_bg));
            empty_text.setText("暂无数据");

        } else {
            // Any type not listed above lands here: the icon is hidden and only the text remains.
            empty_img.setVisibility(GONE);
            empty_text.setText("这里空空的什么都没有");
        }
    }


}
