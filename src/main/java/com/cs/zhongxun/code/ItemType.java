/*
 * Int constants 0 and 1 naming two popup menu item kinds.
 */
package com.cs.zhongxun.code;

/**
 * @function 自定义的弹出菜单类型
 */
public @interface ItemType{
    int BIG_SORT = 0;
    int SMALL_SORT = 1;
}
