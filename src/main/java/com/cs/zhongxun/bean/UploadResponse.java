/*
 * Holds an image or video upload result: a status code, a message and a data object whose imgs
 * field is the stored file's path as a single string.
 */
package com.cs.zhongxun.bean;

/**
 * 上传图片/视频的返回结果
 */
public class UploadResponse {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 上传后文件的路径 */
        private String imgs;

        public String getImgs() {
            return imgs;
        }
    }
}
