/*
 * Verifies an enterprise's corporate phone by SMS code, then submits the enterprise for review.
 * initData reads the record, splits its comma-separated license image list and sends the first
 * code. Agreeing checks the code, then uploads each license image in parallel. Results come back
 * through a shared handler that gathers URLs until every image is accounted for. commitData then
 * posts the updated record and returns it to the caller with result code 1003.
 */
package com.cyvatro.ydg.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.data.EnterpriseBean;
import com.cyvatro.ydg.data.ResultDataBean;
import com.cyvatro.ydg.network.NetworkManager;
import com.cyvatro.ydg.network.PostObjectTask;
import com.cyvatro.ydg.network.ResponseTransformer;
import com.cyvatro.ydg.network.api.ApiRequestBody;
import com.cyvatro.ydg.network.api.ApiRequestService;
import com.cyvatro.ydg.network.exception.ApiException;
import com.cyvatro.ydg.network.exception.ErrorConsumer;
import com.cyvatro.ydg.ui.view.VerificationCodeView;
import com.cyvatro.ydg.utils.FileUtil;
import com.cyvatro.ydg.utils.StatusBarUtil;
import com.cyvatro.ydg.utils.log.LogUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EnterprisePhoneCodeActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.edit)
    VerificationCodeView mEdit;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_time_content)
    TextView mTvTimeContent;

    private EnterpriseBean enterpriseBean;
    private Handler handler;

    /**
     * License image URIs, one per comma-separated entry of the bean's business license field;
     * Arrays.asList makes the list fixed-size.
     */
    private List<String> imgList = new ArrayList<>();

    /**
     * URLs of uploaded images, filled by the handler; equal size with imgList marks the upload as
     * complete.
     */
    private List<String> imgUrlList = new ArrayList<>();
    /**
     * Comma-joined form of imgUrlList, written into the bean's business license field on commit.
     */
    private String imgUrlStr = "";
    /**
     * Tag given to each upload task, and the only message what value the handler acts on.
     */
    private int returnCode = 24;
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected String setTitle() {
        hideHeader();
        return null;
    }

    @Override
    protected void initListener() {
        StatusBarUtil.setColor(this, Color.parseColor("#F3F8F8"), 0);

        mTvSend.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvSend.getPaint().setAntiAlias(true);//抗锯齿

        // Runs once per upload result. Successful URLs are collected; a failure dismisses the
        // dialog and shows a toast.
        handler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                ResultDataBean resultDataBean = (ResultDataBean) msg.obj;
                if (msg.what == returnCode) {
                    if (resultDataBean.isSuccess()){
                        imgUrlList.add(resultDataBean.getUrl());
                    } else {
                        mSimpleLoadingDialog.dismiss();
                        Toast.makeText(mCtx, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    // When the last result arrives, URLs join in arrival order, for example "u1"
                    // then "u2" gives "u1,u2", and the record is committed.
                    if (imgUrlList.size() == imgList.size()){
                        for (String imgUrl: imgUrlList) {
                            if (TextUtils.isEmpty(imgUrlStr)){
                                imgUrlStr = imgUrl;
                            }else{
                                imgUrlStr = imgUrlStr + "," + imgUrl;
                            }
                        }
                        commitData();
                    }
                }
                return false;
            }
        });

        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resends to the same corporate phone as initData; the timer below hides this link
                // until it finishes.
                String phoneNumber = enterpriseBean.getCorporatePhone();
                sendMessage(phoneNumber);
            }
        });
        mTvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty code stops here, so no verification request is sent.
                if (TextUtils.isEmpty(mEdit.getInputData())) {
                    showToast("请输入验证码");
                    return;
                }

                checkCode();
            }
        });
    }

    /**
     * Shows a red-prefixed "00:ss" countdown and brings back the resend link when time runs out.
     */
    public class CountDownTimerUtils extends CountDownTimer {
        private TextView mTextView;

        public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.mTextView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvSend.setClickable(false);
            // Whole seconds left: 45300 ms shows "00:45". Counts at or above 100 seconds would
            // show three digits.
            mTextView.setText("00:" + millisUntilFinished / 1000);
            SpannableString spanString = new SpannableString(mTextView.getText().toString());
            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
            // Colors only the first two characters, the "00", red.
            spanString.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTextView.setText(spanString);
        }

        @Override
        public void onFinish() {
            mTextView.setVisibility(View.GONE);
            mTvTimeContent.setVisibility(View.GONE);
            mTvSend.setVisibility(View.VISIBLE);
            mTvSend.setClickable(true);
        }
    }

    /**
     * Sends the phone and the entered code for checking. Only after success does the image upload
     * begin; on error the server's message is shown.
     */
    private void checkCode(){
        mSimpleLoadingDialog.showFirst("数据请求中...");

        NetworkManager.getInstance().initRetrofitRxJava()
                .create(ApiRequestService.class)
                .checkCode(ApiRequestBody.shareInstance().checkCode(enterpriseBean.getCorporatePhone(), mEdit.getInputData()))
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {

                        Log.e("checkCode end", "11111");
                        upLicenseImg();
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        Log.e("ApiException end", "11111");
                        showToast(e.getDisplayMessage());
                        mSimpleLoadingDialog.dismiss();
                    }
                });
    }

    /**
     * Uploads every license image and leaves the commit to the handler once all results are in.
     */
    private void upLicenseImg() {
        mSimpleLoadingDialog.showFirst("正在上传图片...");
        // A retry after a full upload skips re-uploading and commits the URLs already gathered.
        if (imgUrlList.size() == imgList.size()) {//先判断是否上传过了。
            commitData();
            return;
        }

        // Clears partial results from an earlier attempt so the size check in the handler counts
        // only this round.
        imgUrlList.clear();
        imgUrlStr = "";
        for (int i = 0; i < imgList.size(); i++) {
            PostObjectTask postObjectTask = new PostObjectTask();
            postObjectTask.setReturnCode(returnCode);
            // Each content URI is converted to a file path before upload; all tasks share one
            // handler and dialog.
            String filePath = FileUtil.getFilePathByUri_BELOWAPI11(Uri.parse(imgList.get(i)), this);
            postObjectTask.setParams(handler, filePath, mSimpleLoadingDialog).execute();
        }
    }

    /**
     * Writes the joined URLs and the "PENDING" status into the bean and posts it as JSON. On
     * success the updated bean goes back under "data" with result code 1003 and the page closes;
     * on error the message is shown and logged.
     */
    private void commitData(){
        Log.e("---TL---imgUrlStr:", imgUrlStr);
        mSimpleLoadingDialog.showFirst("数据加载中...");

        enterpriseBean.setBusinessLicense(imgUrlStr);
        enterpriseBean.setAuthenticated("PENDING");

        MediaType type = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(type, JSON.toJSONString(enterpriseBean));

        NetworkManager.getInstance().initRetrofitRxJava()
                .create(ApiRequestService.class)
                .editEnterprise(body)
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        mSimpleLoadingDialog.dismiss();
                        Intent intent=new Intent();
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("data", enterpriseBean);
                        intent.putExtras(bundle);
                        setResult(1003, intent);
                        finish();
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        mSimpleLoadingDialog.dismiss();
                        showToast(e.getDisplayMessage());
                        LogUtil.error(e.getDisplayMessage());
                    }
                });
    }


    @Override
    protected void initData() {
        // Needs an EnterpriseBean under "data" with a non-null business license string, since
        // split runs on it directly.
        enterpriseBean = (EnterpriseBean) getIntent().getExtras().getSerializable("data");
        imgList = Arrays.asList(enterpriseBean.getBusinessLicense().split(","));

        String phoneNumber = enterpriseBean.getCorporatePhone();
        // Shows the masked number, for example "13812345678" as "138****5678".
        mTvContent.setText("验证码已发送至" + hideMiddleDigits(phoneNumber) + "\n请在下方输入框内输入5位数字验证码");

        // The first code is sent as soon as the page opens, with no click needed.
        sendMessage(phoneNumber);
    }

    /**
     * Requests a code for the number. A non-null result hides the link, shows the countdown and
     * starts a 60-second timer ticking each second.
     */
    private void sendMessage(String phoneNumber){
        mSimpleLoadingDialog.showFirst("数据加载中...");

        NetworkManager.getInstance().initRetrofitRxJava()
                .create(ApiRequestService.class)
                .sendVerifyCode(ApiRequestBody.shareInstance().sendVerifyCode(phoneNumber))
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        mSimpleLoadingDialog.dismiss();

                        if (result != null){
                            mTvSend.setVisibility(View.GONE);
                            mTvTime.setVisibility(View.VISIBLE);
                            mTvTimeContent.setVisibility(View.VISIBLE);

                            Toast.makeText(mCtx, "操作成功", Toast.LENGTH_SHORT).show();

                            mCountDownTimerUtils = new CountDownTimerUtils(mTvTime, 60000, 1000);
                            mCountDownTimerUtils.start();

                            LogUtil.info(result.toString());
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void error(ApiException e) {

                        mSimpleLoadingDialog.dismiss();
                        Toast.makeText(mCtx, e.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 使用正则表达式将手机号码中间的数字隐藏
     */
    public static String hideMiddleDigits(String phoneNumber) {
        // 判断手机号码是否为空或长度是否合法
        if (phoneNumber == null || phoneNumber.length() < 7) {
            // Null or shorter than seven characters comes back unchanged, since nothing would sit
            // between the first three and last four.
            return phoneNumber;
        }

        // 使用正则表达式将前3位与后4位之间的数字替换为*
        String regex = "(?<=\\d{3})\\d(?=\\d{4})";
        // Each digit with three digits before it and four after it is masked: "13812345678" has
        // digits at indices 3 to 6 replaced, giving "138****5678".
        return phoneNumber.replaceAll(regex, "*");
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_enterprise_phone_code;
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its callbacks do not touch this activity's views after it is
        // destroyed.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

}
