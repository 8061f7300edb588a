/*
 * Response with only a code and a message, for calls that return no data.
 */
package com.cs.zhongxun.bean;

/**
 * 通用返回结果：只有 code 和 msg
 */
public class CommentResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
