/*
 * Shows an enterprise's invitation code as text and as a QR image, and lets the user copy,
 * regenerate, save or share it. The enterprise record arrives in the launching intent during
 * initData, and setUI redraws both views from it. A regenerate request replaces the stored code
 * with the server's reply and redraws. Save and share both ask for storage permission first, then
 * render the QR view into a bitmap with getBitmapByView. Save results come back through the
 * handler as toasts.
 */
package com.cyvatro.ydg.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.data.EnterpriseBean;
import com.cyvatro.ydg.logic.CreateDCode;
import com.cyvatro.ydg.network.NetworkManager;
import com.cyvatro.ydg.network.ResponseTransformer;
import com.cyvatro.ydg.network.api.ApiRequestService;
import com.cyvatro.ydg.network.exception.ApiException;
import com.cyvatro.ydg.network.exception.ErrorConsumer;
import com.cyvatro.ydg.utils.FileUtil;
import com.cyvatro.ydg.utils.StatusBarUtil;
import com.cyvatro.ydg.utils.WeChatShareUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import io.reactivex.functions.Consumer;

import java.util.List;

public class EnterpriseInvitationCodeActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_number_code)
    TextView mTvNumberCode;
    @BindView(R.id.img_er_code)
    ImageView mImgErCode;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_resetting)
    TextView mTvResetting;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_download)
    TextView mTvDownload;

    /**
     * Read from the intent in initData; resetting() overwrites its invitation code, so setUI must
     * run after each change.
     */
    private EnterpriseBean enterpriseBean;

    @Override
    protected String setTitle() {
        // The page draws its own back button, so the base header is hidden and no title string is
        // given.
        hideHeader();
        return null;
    }

    @Override
    protected void initListener() {
        StatusBarUtil.setColor(this, Color.parseColor("#F3F8F8"), 0);
        mImgBack.setOnClickListener(this);
        mTvDownload.setOnClickListener(this);
        mTvResetting.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
        mTvNumberCode.setOnClickListener(this);

    }

    /**
     * One listener serves all five clickable views, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Saving goes through a storage permission request; the bitmap is only captured once
            // access is granted.
            case R.id.tv_download:
                //请求权限并在允许后的回调方法中实现业务逻辑
                EasyPermission.build()
                        .mRequestCode(20)//权限请求码
                        .mPerms("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")//权限组
                        .setAutoOpenAppDetails(true)
                        .mAlertInfo(new PermissionAlertInfo("‘易电够'需要申请文件存储权限", "‘易电够'需要申请文件存储权限，以便您能够使用保存图片等功能。拒绝或取消授权将影响以上功能，不影响使用其他服务"))//自定义文字
                        .mResult(new EasyPermissionResult() {

                            @Override
                            public void onPermissionsAccess(int requestCode) {
                                super.onPermissionsAccess(requestCode);

                                // The QR ImageView is snapshotted as currently drawn, so it must
                                // already be laid out with a non-zero size.
                                Bitmap bitmap = getBitmapByView(mImgErCode);
                                // The handler below turns a message with what 1 into a success
                                // toast and what 0 into a failure toast.
                                FileUtil.SaveImage(mCtx, bitmap, handler, 1);

                            }

                            @Override
                            public void onPermissionsDismiss(int requestCode, List<String> permissions) {
                                super.onPermissionsDismiss(requestCode, permissions);

                                // On denial only a hint is shown; nothing is saved.
                                Toast.makeText(mCtx, "请前往设置中，手动添加权限", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .requestPermission();
                break;
            case R.id.tv_number_code:
                // Copies exactly what the number view shows, which setUI keeps equal to the bean's
                // invitation code.
                ClipboardManager cm = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", mTvNumberCode.getText().toString()));
                showToast("复制成功");
                break;
            case R.id.tv_resetting:
                resetting();
                break;
            // Sharing asks for the same storage permissions and request code as saving, then sends
            // the QR snapshot to a WeChat chat session.
            case R.id.tv_share:
                //请求权限并在允许后的回调方法中实现业务逻辑
                EasyPermission.build()
                        .mRequestCode(20)//权限请求码
                        .mPerms("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")//权限组
                        .setAutoOpenAppDetails(true)
                        .mAlertInfo(new PermissionAlertInfo("‘易电够'需要申请文件存储权限", "‘易电够'需要申请文件存储权限，以便您能够使用保存图片等功能。拒绝或取消授权将影响以上功能，不影响使用其他服务"))//自定义文字
                        .mResult(new EasyPermissionResult() {

                            @Override
                            public void onPermissionsAccess(int requestCode) {
                                super.onPermissionsAccess(requestCode);

                                Bitmap bitmap = getBitmapByView(mImgErCode);
                                WeChatShareUtils.getInstance(mCtx).shareImage(SendMessageToWX.Req.WXSceneSession, bitmap);
                            }

                            @Override
                            public void onPermissionsDismiss(int requestCode, List<String> permissions) {
                                super.onPermissionsDismiss(requestCode, permissions);

                                Toast.makeText(mCtx, "请前往设置中，手动添加权限", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .requestPermission();
                break;
        }
    }

    /**
     * Fills a bitmap the size of the view with white and draws the view over it, so transparent
     * parts of the QR come out white rather than clear. Bitmap.createBitmap throws
     * IllegalArgumentException if the view has zero width or height.
     */
    public static Bitmap getBitmapByView(View v){
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(returnedBitmap);
        c.drawColor(Color.WHITE);
        v.draw(c);
        return returnedBitmap;
    }

    /**
     * Maps message what 0 to a failure toast and what 1 to a success toast; other values do
     * nothing. Returning false lets Handler.handleMessage run as well.
     */
    Handler handler = new android.os.Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 0) {
                showToast("保存失败");
            } else if(msg.what == 1){
                showToast("保存成功");
            }
            return false;
        }
    });

    /**
     * Asks the server for a new code for this enterprise id. On success the new code is stored in
     * the bean and both views are redrawn. On error the loading dialog is only dismissed, so the
     * old code stays on screen.
     */
    private void resetting(){
        mSimpleLoadingDialog.showFirst("数据加载中...");

        NetworkManager.getInstance().initRetrofitRxJava()
                .create(ApiRequestService.class)
                .resettingQRCode(enterpriseBean.getId())
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String invitationCode) throws Exception {

                        mSimpleLoadingDialog.dismiss();
                        enterpriseBean.setInvitationCode(invitationCode);
                        setUI();
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        mSimpleLoadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void initData() {
        // The launching intent must carry an EnterpriseBean under the "data" key; without extras
        // this line throws NullPointerException.
        enterpriseBean = (EnterpriseBean) getIntent().getExtras().getSerializable("data");
        setUI();
    }

    /**
     * Writes the plain code to the text view and encodes it behind the "YDGInviteCode:" prefix as
     * a QR bitmap drawn with a black and a fully transparent color.
     */
    private void setUI(){
        mTvNumberCode.setText(enterpriseBean.getInvitationCode());
        Bitmap erCode = null;
        try {
            erCode = CreateDCode.CreateQRCodeDotPlus("YDGInviteCode:" + enterpriseBean.getInvitationCode(), 0.02f, new int[]{250, 250},
                    new int[]{Color.parseColor("#000000"), Color.parseColor("#00000000")}, 0);
            mImgErCode.setImageBitmap(erCode);
            return;
        } catch (Exception e) {
            // Any failure to build the QR image is rethrown unchecked, which ends the activity
            // with a crash rather than leaving a blank image.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_enterprise_invitation_code;
    }

}
