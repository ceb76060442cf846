/*
 * A screen that lets the user start creating an enterprise. On load it fetches the user's
 * enterprise authentication record into `bean`. Tapping add asks the server whether a join request
 * is still pending. Only when none is pending does it open the edit screen, reusing the stored
 * auth type or letting a dialog choose one. Every route to the edit screen uses request code
 * 20023, and a result for that code closes this screen.
 */
package com.cyvatro.ydg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.data.AuthenticationResultBean;
import com.cyvatro.ydg.network.NetworkManager;
import com.cyvatro.ydg.network.ResponseTransformer;
import com.cyvatro.ydg.network.api.ApiRequestService;
import com.cyvatro.ydg.network.exception.ApiException;
import com.cyvatro.ydg.network.exception.ErrorConsumer;
import com.cyvatro.ydg.ui.view.TwoTipsDialog;
import com.cyvatro.ydg.utils.NoFastClickUtils;

import io.reactivex.functions.Consumer;

public class ServiceEnterpriseAuthCenterAddActivity extends BaseActivity {

    /**
     * Enterprise record set by getUserEnterprise. It stays null until that request succeeds, and a
     * null value makes showRoleDialog ask for the auth type.
     */
    private AuthenticationResultBean bean;

    @Override
    protected String setTitle() {
        // The header is hidden, so no title text is needed and null is returned.
        hideHeader();
        return null;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_service_enterprise_auth_center_add;
    }

    @Override
    protected void initData() {
        getUserEnterprise();
    }

    /**
     * 获取用户已认证下的企业信息
     */
    public void getUserEnterprise() {
        mSimpleLoadingDialog.showFirst("数据加载中...");
        // On success the record is stored in `bean`. On failure only the loading dialog is
        // dismissed, so `bean` keeps its previous value, which is null on first load.
        NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class).getEnterpriseInfo()
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<AuthenticationResultBean>() {
                    @Override
                    public void accept(AuthenticationResultBean bean) throws Exception {
                        mSimpleLoadingDialog.dismiss();
                        ServiceEnterpriseAuthCenterAddActivity.this.bean=bean;
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        mSimpleLoadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void initListener() {

    }

    public void onClickBack(View view) {
        // Repeated rapid taps are ignored, so finish runs at most once per burst.
        if (!NoFastClickUtils.isFastClick()) {
            finish();
        }
    }

    /**
     * 创建企业按钮的点击事件
     */
    public void onClickAdd(final View view) {
        // The check is sent to the server on every tap rather than cached, so a join request
        // withdrawn elsewhere is seen at once.
        NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class).getUnDealJoinRecord()
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean noPendingJoin) throws Exception {
                        // True means there is no unhandled join record. False keeps the user here
                        // with a toast.
                        if (noPendingJoin) {
                            showRoleDialog();
                        }else {
                            showToast("当前有加入申请，请撤销后再创建企业");
                        }
                    }
                }, new ErrorConsumer() {
                    // A failed check shows its message and opens no dialog.
                    @Override
                    protected void error(ApiException e) {
                        showToast(e.getDisplayMessage());
                    }
                });
    }
    private void showRoleDialog() {
        // The dialog is shown when the record is missing (load failed or not yet finished) or has
        // an empty auth type.
        if(bean==null||TextUtils.isEmpty(bean.getAuthType())){
            // The agree button, labelled for a legal person, sends LEGAL_PERSON. The cancel
            // button, labelled for an agent, sends CONSIGNOR. Both send Type 1 and request code
            // 20023.
            TwoTipsDialog dialog=new TwoTipsDialog(mCtx, "请选择认证方式", new TwoTipsDialog.TipsDialogListener() {
                @Override
                public void onClickAgree() {
                    Bundle bundle=new Bundle();
                    bundle.putInt("Type",1);
                    bundle.putString("AuthType","LEGAL_PERSON");
                    jumpToActivityForResultBundle(ServiceEnterpriseAuthCenterEditActivity.class,bundle,20023);
                }

                @Override
                public void onCancel() {
                    Bundle bundle=new Bundle();
                    bundle.putInt("Type",1);
                    bundle.putString("AuthType","CONSIGNOR");
                    jumpToActivityForResultBundle(ServiceEnterpriseAuthCenterEditActivity.class,bundle,20023);
                }
            });
            dialog.setAgree("法人");
            dialog.setCancel("代理人");
            dialog.showClose(true);
            dialog.setAgreeBackgroundAndTextColor(R.drawable.bg_644ff5_radius_18,"#ffffff");
            dialog.setCancelBackgroundAndTextColor(R.drawable.bg_efeeff_radius_18,"#644FF5");
            dialog.show();
        }else{
            // A known auth type is passed through unchanged, skipping the dialog.
            Bundle bundle=new Bundle();
            bundle.putInt("Type",1);
            bundle.putString("AuthType",bean.getAuthType());
            jumpToActivityForResultBundle(ServiceEnterpriseAuthCenterEditActivity.class, bundle,20023);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so returning from the edit screen for any reason, including a
        // cancel, also closes this screen.
        if(requestCode==20023){
            finish();
        }
    }
}
