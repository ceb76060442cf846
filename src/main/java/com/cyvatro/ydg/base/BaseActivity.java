package com.cyvatro.ydg.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.zyq.easypermission.EasyPermissionHelper;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.view.SimpleLoadingDialog;

/**
 * Base of every screen: a header with a back button and a title above the screen's own layout,
 * bound by ButterKnife, then setStatusBar(), setTitle(), initListener() and initData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    public BaseActivity mCtx;
    public BaseActivity mCtxWr;
    public SimpleLoadingDialog mSimpleLoadingDialog;

    private View layoutHeader;

    protected abstract int setLayoutResourceID();

    protected abstract String setTitle();

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCtx = this;
        mCtxWr = this;
        setContentView(R.layout.activity_base);
        layoutHeader = findViewById(R.id.layout_header);
        findViewById(R.id.img_header_back).setOnClickListener(v -> onBackPressed());
        getLayoutInflater().inflate(setLayoutResourceID(), (ViewGroup) findViewById(R.id.layout_content), true);
        ButterKnife.bind(this);
        mSimpleLoadingDialog = new SimpleLoadingDialog(this);
        setStatusBar();
        ((TextView) findViewById(R.id.tv_header_title)).setText(setTitle());
        initListener();
        initData();
    }

    protected void setStatusBar() {
    }

    /** Dark status bar icons (for a light screen under the bar) when setDark, else light ones. */
    public void changStatusIconCollor(boolean setDark) {
        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(setDark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow((focus != null ? focus : getWindow().getDecorView()).getWindowToken(), 0);
    }

    public void hideHeader() {
        layoutHeader.setVisibility(View.GONE);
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
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        if (mSimpleLoadingDialog != null) {
            mSimpleLoadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
