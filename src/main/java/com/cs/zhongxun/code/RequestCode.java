/*
 * Request codes passed when starting activities for a result and matched in onActivityResult to
 * tell which request returned.
 */
package com.cs.zhongxun.code;

/**
 * @功能 跳转请求码
 */

public class RequestCode {

    /**
     * 88 and 99 sit apart from the 1 to 8 run used by the other codes.
     */
    public static final int TAKE_VIDEO = 88;

    public static final int TAKE_PHOTO = 99;

    public static final int CAPTURE_VIDEO = 1; //拍摄视频

    public static final int GET_LOCAL_VIDEO = 2; //获取本地视频

    public static final int GET_LOCAL_FILE = 3; //获取本地文件

    public static final int PICK_IMAGE = 4; //获取本地图片

    public static final int PICKER_IMAGE_PREVIEW = 5;  //获取本地图片预览

    public static final int PREVIEW_IMAGE_FROM_CAMERA = 6;  //相机预览

    public static final int GET_LOCAL_IMAGE = 7;  //获取本地图片

    public static final int SIGN_REQUEST = 7;  //签到请求码

    public static final int FILL_INFORM = 8;  //编辑信息请求码
}
