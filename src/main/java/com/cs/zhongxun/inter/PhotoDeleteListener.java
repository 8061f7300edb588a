package com.cs.zhongxun.inter;

/**
 * 删除已选图片
 */
public interface PhotoDeleteListener {
    void onPhotoDelete(int position);
}
