/*
 * Loads the mine tab's data over Retrofit and RxJava and publishes each result into its own public
 * MediatorLiveData for FragmentMy2 to observe. Each request creates an ApiRequestService from
 * NetworkManager, passes through ResponseTransformer.obtain(), and handles failures in an
 * ErrorConsumer that logs or toasts the display message. refreshStatus goes on to
 * getEnterpriseCard once the user id is known. A successful sign-in in taskList runs refreshStatus
 * and signInList again. Some methods also act on the fragment directly, stopping its
 * pull-to-refresh or opening another activity.
 */
package com.cyvatro.ydg.ui.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.cyvatro.ydg.data.CornerMarkBean;
import com.cyvatro.ydg.data.EnterpriseVCadeBean;
import com.cyvatro.ydg.data.MessageBean;
import com.cyvatro.ydg.data.MyListDaataBean;
import com.cyvatro.ydg.data.ServicePriceComparisonOrderNumberBean;
import com.cyvatro.ydg.data.ServiceTotalBean;
import com.cyvatro.ydg.data.SignInListBean;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.network.NetworkManager;
import com.cyvatro.ydg.network.ResponseTransformer;
import com.cyvatro.ydg.network.api.ApiRequestBody;
import com.cyvatro.ydg.network.api.ApiRequestService;
import com.cyvatro.ydg.network.exception.ApiException;
import com.cyvatro.ydg.network.exception.ErrorConsumer;
import com.cyvatro.ydg.ui.activity.EnterpriseInvitationCodeActivity;
import com.cyvatro.ydg.ui.activity.ServiceEnterpriseAuthCenterAddActivity;
import com.cyvatro.ydg.ui.fragment.FragmentMy2;
import com.cyvatro.ydg.utils.DateUtils;
import com.cyvatro.ydg.utils.ToastUtil;
import com.cyvatro.ydg.utils.log.LogUtil;

import java.util.List;

import io.reactivex.Observable;

/**
 * The mine tab's state. Each request publishes its result into one public MediatorLiveData that
 * FragmentMy2 observes; the calls that need a login do nothing without a token.
 */
public class FragmentMyViewModel extends ViewModel {

    /** Set after the user info is stored again: the header and role grids redraw from it. */
    public MediatorLiveData<Boolean> isRefreshing = new MediatorLiveData<>();
    /**
     * The month's sign-in calendar from signInList.
     */
    public MediatorLiveData<SignInListBean> signInListLiveData = new MediatorLiveData<>();
    /**
     * Entries from getMyList or getlistByNoMore, whichever answered last.
     */
    public MediatorLiveData<MyListDaataBean> myListLiveData = new MediatorLiveData<>();
    /**
     * Null means no card: logged out, none on the server, or the request failed.
     */
    public MediatorLiveData<EnterpriseVCadeBean> enterpriseCardData = new MediatorLiveData<>();
    /**
     * Message types with unread counts from getPushMsgTypeList.
     */
    public MediatorLiveData<List<MessageBean>> listMessageMediatorLiveData = new MediatorLiveData<>();
    /**
     * Order badges from getOrderCornerMark.
     */
    public MediatorLiveData<CornerMarkBean> cornerMarkBeanMediatorLiveData = new MediatorLiveData<>();
    /**
     * Price-comparison order counts from getSupplierNeedTotal.
     */
    public MediatorLiveData<ServicePriceComparisonOrderNumberBean> servicePriceComparisonOrderNumberBeanMediatorLiveData = new MediatorLiveData<>();
    /**
     * Order counts by status from getServiceTotal.
     */
    public MediatorLiveData<List<ServiceTotalBean>> listServiceNumberBeanLiveData = new MediatorLiveData<>();
    public MediatorLiveData<List<Object>> listUserOrderNumberBeanLiveData = new MediatorLiveData<>();

    /**
     * Asks NetworkManager for a Retrofit setup and creates the service on each request.
     */
    private static ApiRequestService api() {
        return NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class);
    }

    /**
     * True for a null or empty token.
     */
    private static boolean loggedOut() {
        return TextUtils.isEmpty(AppDataManager.getInstance().getToken());
    }

    /**
     * Stores the user info afresh and signals the redraw, then loads the business card. Logged
     * out, the page redraws from the empty user and shows no card. Stops the pull-to-refresh.
     */
    public void refreshStatus(FragmentMy2 fragmentMy2) {
        // Logged out, no request is sent: the spinner stops, false tells observers to redraw
        // without a user, and the card is cleared.
        if (loggedOut()) {
            fragmentMy2.mSwipeRefreshLayout.setRefreshing(false);
            isRefreshing.setValue(false);
            enterpriseCardData.setValue(null);
            return;
        }
        // On success the user info is stored before isRefreshing is set, so observers that read
        // AppDataManager already find the new data.
        api().getMineUserInfo()
                .compose(ResponseTransformer.obtain())
                .subscribe(useInfoBean -> {
                    fragmentMy2.mSwipeRefreshLayout.setRefreshing(false);
                    AppDataManager.getInstance().saveUserInfo(JSON.toJSONString(useInfoBean));
                    isRefreshing.setValue(true);
                    // The card request needs the user id, so it waits for the user info.
                    getEnterpriseCard(useInfoBean.getUserId());
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // On failure only the spinner stops; isRefreshing is not set, and the page
                        // keeps what it showed.
                        fragmentMy2.mSwipeRefreshLayout.setRefreshing(false);
                        LogUtil.error(e.getDisplayMessage());
                    }
                });
    }

    /** The user's card; none (or an error) publishes null, so the page offers to add one. */
    private void getEnterpriseCard(int userId) {
        // The card for the given user id, published on success.
        api().getVCard(userId)
                .compose(ResponseTransformer.obtain())
                .subscribe(enterpriseVCadeBean -> enterpriseCardData.setValue(enterpriseVCadeBean),
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {
                                // A failed request also publishes null, the same as having no
                                // card.
                                enterpriseCardData.setValue(null);
                            }
                        });
    }

    /** The sign-in calendar of the month (yyyy-MM). */
    public void signInList(FragmentMy2 fragmentMy2, String month) {
        // Logged out, nothing is published, so the calendar keeps its last value.
        if (loggedOut()) {
            return;
        }
        // month is passed to the request unchanged, in the yyyy-MM form the method's comment
        // gives.
        api().signInList(month)
                .compose(ResponseTransformer.obtain())
                .subscribe(signInListBean -> signInListLiveData.setValue(signInListBean),
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {
                                LogUtil.error(e.getDisplayMessage());
                            }
                        });
    }

    /** Today's sign-in: earns its points, then the header and the calendar load again. */
    public void taskList(FragmentMy2 fragmentMy2) {
        // Sent without the token check that the other calls make.
        api().signIn()
                .compose(ResponseTransformer.obtain())
                .subscribe(points -> {
                    // The points amount from the response is added to the toast text.
                    ToastUtil.show("签到成功，积分+" + points);
                    // Both reloads start at once; the calendar is asked for the current month from
                    // DateUtils.
                    refreshStatus(fragmentMy2);
                    signInList(fragmentMy2, DateUtils.getCurrentMonth());
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // Failures show their display message as a toast.
                        ToastUtil.show(e.getDisplayMessage());
                    }
                });
    }

    /** The points rules in a dialog. */
    public void showRuleSelect(FragmentActivity activity, FragmentMy2 fragmentMy2) {
        // The rule text from the response becomes the dialog message; the positive button only
        // closes the dialog.
        api().getIntegralRule()
                .compose(ResponseTransformer.obtain())
                .subscribe(rule -> new AlertDialog.Builder(activity)
                                .setTitle("积分规则")
                                .setMessage(rule)
                                .setPositiveButton("知道了", null)
                                .show(),
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {
                                ToastUtil.show(e.getDisplayMessage());
                            }
                        });
    }

    /** The signed-in user's entries and internal systems. */
    public void getMyList(FragmentMy2 fragmentMy2) {
        // Both list calls publish into myListLiveData through publishList.
        publishList(api().getMyList());
    }

    /** The entries of a logged-out user, without internal systems. */
    public void getlistByNoMore(FragmentMy2 fragmentMy2) {
        // Shares myListLiveData with getMyList, so the answer that arrives last is the one shown.
        publishList(api().getlistByNoMore());
    }

    /**
     * Wraps either list request; failures are only logged, and the last list stays.
     */
    private void publishList(Observable<MyListDaataBean> call) {
        call.compose(ResponseTransformer.obtain())
                .subscribe(myListDaataBean -> myListLiveData.setValue(myListDaataBean),
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {
                                LogUtil.error(e.getDisplayMessage());
                            }
                        });
    }

    /** The message types with their unread counts. */
    public void getPushMsgTypeList() {
        // Logged out, nothing is sent and the counts keep their last value; the next three methods
        // use the same guard.
        if (loggedOut()) {
            return;
        }
        // The whole list replaces the previous one on each success.
        api().getPushMsgTypeList()
                .compose(ResponseTransformer.obtain())
                .subscribe(messageBeans -> listMessageMediatorLiveData.setValue(messageBeans),
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {
                                LogUtil.error(e.getDisplayMessage());
                            }
                        });
    }

    /** A plain user's order badges. */
    public void getOrderCornerMark() {
        if (loggedOut()) {
            return;
        }
        // The whole badge object replaces the previous one on success.
        api().getOrderCornerMark()
                .compose(ResponseTransformer.obtain())
                .subscribe(cornerMarkBean -> cornerMarkBeanMediatorLiveData.setValue(cornerMarkBean),
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {
                                LogUtil.error(e.getDisplayMessage());
                            }
                        });
    }

    /** A service provider's order counts by order status. */
    public void getServiceTotal() {
        if (loggedOut()) {
            return;
        }
        // Each success replaces the counts list.
        api().getServiceTotal()
                .compose(ResponseTransformer.obtain())
                .subscribe(serviceTotalBeans -> listServiceNumberBeanLiveData.setValue(serviceTotalBeans),
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {
                                LogUtil.error(e.getDisplayMessage());
                            }
                        });
    }

    /** A service provider's price-comparison order counts. */
    public void getSupplierNeedTotal() {
        if (loggedOut()) {
            return;
        }
        // Each success replaces the counts object.
        api().getSupplierNeedTotal()
                .compose(ResponseTransformer.obtain())
                .subscribe(numberBean -> servicePriceComparisonOrderNumberBeanMediatorLiveData.setValue(numberBean),
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {
                                LogUtil.error(e.getDisplayMessage());
                            }
                        });
    }

    /** Records a visit of the user's profile, from the given source. */
    public void toUserInfoStatistics(String source) {
        // The response is ignored; only failures are logged.
        api().toUserInfoStatistics(ApiRequestBody.shareInstance().toUserInfoStatistics(source))
                .compose(ResponseTransformer.obtain())
                .subscribe(ok -> {
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        LogUtil.error(e.getDisplayMessage());
                    }
                });
    }

    /** The user's enterprise with its invitation code; without one, the page to create one. */
    public void getMyEnterprise(FragmentMy2 fragmentMy2) {
        // No state is published here; the answer decides which page opens.
        api().getMyEnterprise()
                .compose(ResponseTransformer.obtain())
                .subscribe(enterpriseBean -> {
                    // An enterprise without an id counts as none, and the user is sent to create
                    // one.
                    if (enterpriseBean.getId() == null) {
                        fragmentMy2.jumpToActivity(ServiceEnterpriseAuthCenterAddActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        // The bean goes along as a Serializable under the key "data".
                        bundle.putSerializable("data", enterpriseBean);
                        fragmentMy2.jumpToActivityBundle(EnterpriseInvitationCodeActivity.class, bundle);
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        ToastUtil.show(e.getDisplayMessage());
                    }
                });
    }
}
