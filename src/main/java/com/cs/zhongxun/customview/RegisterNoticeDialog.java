/*
 * Shows a registration notice that cannot be cancelled. A WebView loads an article page from the
 * server. Below it, a text line carries two tappable red links that open AboutUsActivity for the
 * user agreement or the privacy policy. onCreate inflates the layout, binds the views, sizes the
 * window and builds the spans. Afterwards the two buttons go through onClick: declining only
 * dismisses, and agreeing only calls the AgreeRegisterListener given to the constructor.
 */
package com.cs.zhongxun.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.AboutUsActivity;
import com.cs.zhongxun.base.CommonAclient;

public class RegisterNoticeDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.dont_argee_regsiter)
    TextView dont_argee_regsiter;
    @BindView(R.id.argee_regsiter)
    TextView argee_regsiter;
    @BindView(R.id.register_notice_content)
    WebView register_notice_content;
    @BindView(R.id.user_protocol)
    TextView user_protocol;
    private Context context;
    AgreeRegisterListener listener;
    /**
     * One Intent serves both link spans; each tap overwrites its target class and the same two
     * extras before starting the activity.
     */
    Intent intent = new Intent();

    public RegisterNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public RegisterNoticeDialog(@NonNull Context context, AgreeRegisterListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_register_notice, null);
        setContentView(inflate);
        // Binding searches the window's decor view, so it has to run after setContentView;
        // otherwise the required views are not found and the binder throws.
        ButterKnife.bind(this);
        // The back key and outside touches cannot close the dialog, so the user has to pick one of
        // the two buttons.
        setCancelable(false);
        dont_argee_regsiter.setOnClickListener(this);
        argee_regsiter.setOnClickListener(this);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕宽度
        // The division happens before the multiplication, so the remainder is dropped first: a
        // 1925-pixel-high screen gives 192 * 7 = 1344 pixels.
        p.height = (d.getHeight() / 10) * 7;
        getWindow().setAttributes(p);
        register_notice_content.loadUrl(CommonAclient.getHost() + "artice/artice?id=4");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        register_notice_content.setWebViewClient(new WebViewClient());
        register_notice_content.getSettings().setJavaScriptEnabled(true);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(user_protocol.getText().toString());
        ClickableSpan protocolSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                intent.setClass(context, AboutUsActivity.class);
                // AboutUsActivity receives type "2" from this span and "3" from the privacy span,
                // each with a matching title.
                intent.putExtra("type", "2");
                intent.putExtra("title", "用户协议");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                intent.setClass(context, AboutUsActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("title", "隐私政策");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        // Offsets 10–23 and 24–33 are fixed character positions in the layout's text. That text
        // must be at least 33 characters, or setSpan throws IndexOutOfBoundsException, and
        // rewording it shifts the links onto other characters.
        spannableStringBuilder.setSpan(protocolSpan, 10, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        user_protocol.setText(spannableStringBuilder);
        spannableStringBuilder.setSpan(privacySpan, 24, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        user_protocol.setText(spannableStringBuilder);
        // The red colour spans cover the same ranges as the click spans; SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge outside a link.
        ForegroundColorSpan protocolColorSpan = new ForegroundColorSpan(Color.parseColor("#FD4848"));
        spannableStringBuilder.setSpan(protocolColorSpan, 10, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(Color.parseColor("#FD4848"));
        spannableStringBuilder.setSpan(privacyColorSpan, 24, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView ignores taps on ClickableSpans.
        user_protocol.setMovementMethod(LinkMovementMethod.getInstance());
        user_protocol.setText(spannableStringBuilder);
        //去除点击后的背景色
        user_protocol.setHighlightColor(context.getResources().getColor(R.color.transparent));
    }

    @Override
    public void onClick(View v) {
        // Declining dismisses the dialog, while agreeing only notifies the listener and leaves the
        // dialog open.
        switch (v.getId()) {
            case R.id.dont_argee_regsiter:
                dismiss();
                break;
            case R.id.argee_regsiter:
                listener.argeeRegsiter();
                break;
        }
    }

    public interface AgreeRegisterListener {
        void argeeRegsiter();
    }
}
