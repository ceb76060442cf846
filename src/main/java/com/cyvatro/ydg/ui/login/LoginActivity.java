/*
 * Signs a user in with a phone number and an SMS code. One button asks the server to text a code.
 * The other sends the phone and code, stores the returned token and user info, and closes the
 * screen. Both requests show the loading dialog first, and both the success paths and the shared
 * ToastError dismiss it, so a reply either way hides it.
 */
package com.cyvatro.ydg.ui.login;

import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.data.LoginBean;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.network.NetworkManager;
import com.cyvatro.ydg.network.ResponseTransformer;
import com.cyvatro.ydg.network.api.ApiRequestBody;
import com.cyvatro.ydg.network.api.ApiRequestService;
import com.cyvatro.ydg.network.exception.ApiException;
import com.cyvatro.ydg.network.exception.ErrorConsumer;

/**
 * Sign-in by phone number and SMS code; the token and user info are stored, then back.
 */
public class LoginActivity extends BaseActivity {

    private EditText etPhone;
    private EditText etCode;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_login;
    }

    @Override
    protected String setTitle() {
        return "登录";
    }

    @Override
    protected void initListener() {
        // The inputs are looked up here, in the same place the clicks are wired, so they are set
        // before any click can reach phone() or login().
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.tv_get_code).setOnClickListener(v -> sendVerifyCode());
        findViewById(R.id.tv_login).setOnClickListener(v -> login());
    }

    @Override
    protected void initData() {
    }

    /**
     * Returns the trimmed phone number and toasts when it is empty; callers still test for empty
     * and stop on their own.
     */
    private String phone() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
        }
        return phone;
    }

    private void sendVerifyCode() {
        String phone = phone();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        mSimpleLoadingDialog.showFirst("数据请求中...");
        NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class)
                .sendVerifyCode(ApiRequestBody.shareInstance().sendVerifyCode(phone))
                .compose(ResponseTransformer.obtain())
                .subscribe(o -> {
                    mSimpleLoadingDialog.dismiss();
                    showToast("验证码已发送");
                }, new ToastError());
    }

    private void login() {
        String phone = phone();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        mSimpleLoadingDialog.showFirst("登录中...");
        NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class)
                .login(ApiRequestBody.shareInstance().login(phone, code))
                .compose(ResponseTransformer.obtain())
                .subscribe(data -> {
                    mSimpleLoadingDialog.dismiss();
                    // The token and the user info, as a fastjson string, are both stored before
                    // finish(), so they are in place by the time this screen closes.
                    AppDataManager.getInstance().saveToken(data.getToken());
                    AppDataManager.getInstance().saveUserInfo(JSON.toJSONString(data.getUserInfo()));
                    showToast("登录成功");
                    finish();
                }, new ToastError());
    }

    /**
     * The error handler shared by both requests: it hides the dialog and toasts the error's
     * display message.
     */
    private class ToastError extends ErrorConsumer {
        @Override
        protected void error(ApiException e) {
            mSimpleLoadingDialog.dismiss();
            showToast(e.getDisplayMessage());
        }
    }
}
