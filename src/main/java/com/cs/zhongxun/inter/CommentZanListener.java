package com.cs.zhongxun.inter;

/**
 * 评论点赞：评论 id、列表位置、当前点赞状态（0 未点赞，1 已点赞）
 */
public interface CommentZanListener {
    void commentZan(int id, int position, int state);
}
