/*
 * Gives every screen a shared frame of header and content area and runs the subclass hooks in a
 * fixed order. onCreate inflates the subclass layout into the content container before ButterKnife
 * binds, so annotated fields can reach both header and screen views. The loading dialog exists
 * before the hooks run, so initListener and initData can show it. It also offers helpers for
 * toasts, the keyboard, navigation and status bar icons, and it forwards permission results to
 * EasyPermissionHelper for the camera and storage request.
 */
package com.cyvatro.ydg.base;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import butterknife.ButterKnife;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionHelper;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.SimpleLoadingDialog;

/**
 * Base of every screen: a header with a back button and a title above the screen's own layout,
 * bound by ButterKnife, then setStatusBar(), setTitle(), initListener() and initData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this activity at the start of onCreate.
     */
    public BaseActivity mCtx;
    public SimpleLoadingDialog mSimpleLoadingDialog;

    /**
     * Found once in onCreate; hideHeader needs it, so it must not be called before onCreate.
     */
    private View layoutHeader;

    protected abstract int setLayoutResourceID();

    protected abstract String setTitle();

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCtx = this;
        setContentView(R.layout.activity_base);
        layoutHeader = findViewById(R.id.layout_header);
        findViewById(R.id.img_header_back).setOnClickListener(v -> onBackPressed());
        // With attachToRoot true, the subclass layout becomes a child of layout_content. This must
        // come before ButterKnife.bind, or the subclass's annotated views would not be found.
        getLayoutInflater().inflate(setLayoutResourceID(), findViewById(R.id.layout_content), true);
        ButterKnife.bind(this);
        mSimpleLoadingDialog = new SimpleLoadingDialog(this);
        // Empty by default; a subclass can override it, for example to call changeStatusIconColor
        // or hideHeader.
        setStatusBar();
        ((TextView) findViewById(R.id.tv_header_title)).setText(setTitle());
        // initListener runs before initData, so listeners are in place before any data loading
        // starts.
        initListener();
        initData();
    }

    protected void setStatusBar() {
    }

    /** Dark status bar icons (for a light screen under the bar) when setDark, else light ones. */
    public void changeStatusIconColor(boolean setDark) {
        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Only the LIGHT_STATUS_BAR bit changes and other visibility flags are kept. For example,
        // flags 0x0400 with setDark true become 0x2400, and false turns them back to 0x0400.
        decorView.setSystemUiVisibility(setDark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void hideHeader() {
        // GONE drops the header from layout, so the content takes its height.
        layoutHeader.setVisibility(View.GONE);
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing happens.
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void jumpToActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void jumpToActivityBundle(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    public void jumpToActivityForResultBundle(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(this, cls).putExtras(bundle), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermission match request code 21 and call back the result set in
        // showPermissionTips.
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving the destroyed
        // activity's window.
        if (mSimpleLoadingDialog != null) {
            mSimpleLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    public interface ShowPermissionTipsListener {
        void showPermission(boolean granted);
    }

    /** Asks for the camera and storage permissions, telling why; answers whether they are held. */
    public void showPermissionTips(ShowPermissionTipsListener listener) {
        // Request code 21 tags this request when the result comes back. The alert info gives
        // EasyPermission the title and message that explain the request.
        EasyPermission.build()
                .mRequestCode(21)
                .mPerms(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .mAlertInfo(new PermissionAlertInfo("‘易电够'需要申请摄像头、文件存储权限",
                        "‘易电够'需要申请摄像头、文件存储权限，以便您能够使用拍照，上传图片等功能。拒绝或取消授权将影响以上功能，不影响使用其他服务"))
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        // All three permissions are available; the listener receives true.
                        listener.showPermission(true);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, List<String> permissions) {
                        // Refused or dismissed; the listener receives false and decides how the
                        // screen reacts.
                        listener.showPermission(false);
                    }
                })
                .requestPermission();
    }
}
