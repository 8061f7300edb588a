/*
 * Declares no methods, so implementing it adds no callbacks.
 */
package com.cs.zhongxun.view;

public interface SearchResultView {
}
