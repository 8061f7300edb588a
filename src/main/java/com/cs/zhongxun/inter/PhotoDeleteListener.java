/*
 * Reports the position of the selected image to delete.
 */
package com.cs.zhongxun.inter;

/**
 * 删除一张已选图片
 */
public interface PhotoDeleteListener {
    void onPhotoDelete(int position);
}
