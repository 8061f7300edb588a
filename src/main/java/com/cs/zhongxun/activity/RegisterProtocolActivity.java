/*
 * Shows the user agreement. After the views are bound, processLogic asks RegisterProtocolPresenter
 * for the text. The result arrives in getRequestSuccess, which parses it and renders its HTML
 * content in a WebView. A non-success code shows the server's message instead, and the title bar's
 * left area closes the screen.
 */
package com.cs.zhongxun.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.ProtocolBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.RegisterProtocolPresenter;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.CommonView;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;

public class RegisterProtocolActivity extends BaseMvpActivity<RegisterProtocolPresenter> implements CommonView {

    @BindView(R.id.register_protocol_titleBar)
    EasyTitleBar register_protocol_titleBar;
    @BindView(R.id.register_protocol)
    WebView register_protocol;

    @Override
    protected RegisterProtocolPresenter createPresenter() {
        return new RegisterProtocolPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_register_protocol);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        register_protocol_titleBar.setTitle("用户协议");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Requested once each time the screen is created, after the views are bound.
        mvpPresenter.getRegisterProtocol(this);
    }

    @Override
    protected void setListener() {
        register_protocol_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void getRequestSuccess(String data) {
        ProtocolBean protocolBean = new Gson().fromJson(data, ProtocolBean.class);
        if (protocolBean.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (protocolBean.getData() != null) {
                // Loads the content as HTML with no base URL or history URL. When data is null
                // this is skipped and the page stays blank.
                register_protocol.loadDataWithBaseURL(null, protocolBean.getData().getContent(), "text/html", "utf-8", null);
            }
        } else {
            ToastUtils.showToast(protocolBean.getMsg());
        }
    }

    /**
     * A failed request leaves the page empty and shows no message.
     */
    @Override
    public void getRequestFailed() {

    }

    @Override
    protected int getScreenMode() {
        return 2;
    }
}
