/*
 * Backs a home screen by sending REST requests through NetworkManager's Retrofit and RxJava setup,
 * unwrapping each response with ResponseTransformer and handing the result to a public
 * MediatorLiveData that the screen observes. The requests share the bound station's site id from
 * CustomApplication, user data and tokens from AppDataManager, and the paging fields index and
 * pageSize. Publishing a demand is a chain of requests: getUserEnterprise goes either straight to
 * tradingPeriod or commonRelease, or first through getUserPermission or getAuthenticationInfo. The
 * last step either opens a WebViewActivity page or shows a toast. Error handling differs from
 * method to method: some handlers log, some set null or an empty bean, some do nothing, and the
 * publishing chain shows toasts. The class also fills an AdapterViewFlipper with locally generated
 * entries, and downloads startup-page images and records them in the local database.
 */
package com.cyvatro.ydg.ui.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.AdapterViewFlipper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.ViewFlipperAdapter;
import com.cyvatro.ydg.base.CustomApplication;
import com.cyvatro.ydg.config.Constant;
import com.cyvatro.ydg.data.AllApplicationBean;
import com.cyvatro.ydg.data.ApplicationItemBean;
import com.cyvatro.ydg.data.AuthenticationResultBean;
import com.cyvatro.ydg.data.DemandListDataBean;
import com.cyvatro.ydg.data.EnrgyUsageBean;
import com.cyvatro.ydg.data.EnterpriseUserPermissionBean;
import com.cyvatro.ydg.data.EnterpriseVCadeBean;
import com.cyvatro.ydg.data.HomeNeedCountBean;
import com.cyvatro.ydg.data.HomeViewFlipperBean;
import com.cyvatro.ydg.data.MessageBean;
import com.cyvatro.ydg.data.PublishNeedDetermineBean;
import com.cyvatro.ydg.data.ServiceProviderListBean;
import com.cyvatro.ydg.data.SpecialListBean;
import com.cyvatro.ydg.data.StartupPageBean;
import com.cyvatro.ydg.data.UserAppListBean;
import com.cyvatro.ydg.data.UserAuthentication;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.db.AppStartBean;
import com.cyvatro.ydg.db.ai.AppDBManager;
import com.cyvatro.ydg.network.NetworkManager;
import com.cyvatro.ydg.network.ResponseTransformer;
import com.cyvatro.ydg.network.api.ApiRequestService;
import com.cyvatro.ydg.network.exception.ApiException;
import com.cyvatro.ydg.network.exception.ErrorConsumer;
import com.cyvatro.ydg.ui.activity.WebViewActivity;
import com.cyvatro.ydg.ui.fragment.FragmentMain2;
import com.cyvatro.ydg.utils.DateUtils;
import com.cyvatro.ydg.utils.DownloadUtil;
import com.cyvatro.ydg.utils.ToastUtil;
import com.cyvatro.ydg.utils.log.LogUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * No method returns a value; callers observe the public MediatorLiveData fields, while the
 * publishing methods act only through toasts and activity starts.
 */
public class FragmentMainViewModel extends ViewModel {

    /**
     * Receives the first element of the list from getDayEnergyApi, or a new empty EnrgyUsageBean
     * when that list is empty or the request fails, so that method never sets null here.
     */
    public  MediatorLiveData<EnrgyUsageBean> todayEnergyUsage = new MediatorLiveData<>();
    /**
     * Receives the raw string from the carbon-emission request in getDayEnergyApi, or null when
     * that request fails.
     */
    public  MediatorLiveData<String> yesterdayEnergyUsage = new MediatorLiveData<>();

    public  MediatorLiveData<EnterpriseVCadeBean> enterpriseCardBeanLiveData =new MediatorLiveData<>();

    /**
     * Both getHomeUserAppList and getHomeUserAppList2 post here, so whichever response arrives
     * last decides the value.
     */
    public  MediatorLiveData<List<UserAppListBean>> userAppListBeanLiveData =new MediatorLiveData<>();

    public  MediatorLiveData<SpecialListBean> specialListLiveData =new MediatorLiveData<>();

    /**
     * Receives the grouped items built in getHomeTopData, at most three groups, one per kept
     * classify name.
     */
    public  MediatorLiveData<List<AllApplicationBean>> mAllApplicationBeans =new MediatorLiveData<>();

    /**
     * Set by getNeedHome; a null value means the request failed, so observers must handle null.
     */
    public  MediatorLiveData<DemandListDataBean> mDemandListBean =new MediatorLiveData<>();
    /**
     * Set by getGPNeedHome with the same convention: null on failure.
     */
    public  MediatorLiveData<DemandListDataBean> mGPNeedHomeBean =new MediatorLiveData<>();

    public  MediatorLiveData<HomeNeedCountBean> needCountBeanMediatorLiveData =new MediatorLiveData<>();

    public  MediatorLiveData<List<MessageBean>> listMessageMediatorLiveData =new MediatorLiveData<>();

    public MediatorLiveData<List<ServiceProviderListBean>> listServiceProviderListBeanMediatorLiveData =new MediatorLiveData<>();

    /**
     * Shared page size and page number for getSpecialList, getNeedHome and getGPNeedHome; nothing
     * in this class changes them, so a caller that pages must set index before calling.
     */
    public int pageSize=10;

    public int index=1;

    public  void getHomeUserAppList() {

        // getBindStation() is dereferenced directly, so a station must already be bound before
        // this method runs.
        int siteId = CustomApplication.getInstance().getBindStation().getSiteId();

        NetworkManager.getInstance()
                .initRetrofitRxJava()
                .create(ApiRequestService.class)
                .getUserAppListNoToken(siteId)
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<List<UserAppListBean>>() {
                               @Override
                               public void accept(List<UserAppListBean> userAppList) throws Exception {

                                   Log.e("--TL--", "请求完成");

                                   // postValue hands the list over to the main thread, so this
                                   // works whichever thread the subscriber is called on.
                                   userAppListBeanLiveData.postValue(userAppList);
                               }
                           },
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException apiException) {
                                LogUtil.error(apiException.getDisplayMessage());
                            }
                        });
    }

    /**
     * Same as getHomeUserAppList, but calls the user-scoped getUserAppList with both the user id
     * and the site id, and ignores errors, which leaves the previous list in place.
     */
    public  void getHomeUserAppList2(FragmentMain2 fragmentMain2) {

        int siteId = CustomApplication.getInstance().getBindStation().getSiteId();
        int userId = AppDataManager.getInstance().getUserInfo().getUserId();


        NetworkManager.getInstance()
                .initRetrofitRxJava()
                .create(ApiRequestService.class)
                .getUserAppList(userId,siteId)
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<List<UserAppListBean>>() {
                               @Override
                               public void accept(List<UserAppListBean> userAppList) throws Exception {

                                   Log.e("--TL--", "请求完成");

                                   userAppListBeanLiveData.postValue(userAppList);
                               }
                           },
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException apiException) {

                            }
                        });
    }


    public  void getSpecialList() {

        int siteId = CustomApplication.getInstance().getBindStation().getSiteId();

        NetworkManager.getInstance()
                .initRetrofitRxJava()
                .create(ApiRequestService.class)
                .getSpecialList(siteId,index,pageSize,true)
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<SpecialListBean>() {
                                @Override
                                public void accept(SpecialListBean specialListBean) throws Exception {

                                    // setValue rather than postValue: LiveData allows setValue
                                    // only on the main thread, so this callback must be delivered
                                    // there.
                                    specialListLiveData.setValue(specialListBean);
                                }
                            },
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException apiException) {
                                LogUtil.error(apiException.getDisplayMessage());
                            }
                        });
    }

    public void getNeedHome(int sortType,String purchaseMin,String purchaseMax,int releaseFilter) {

        // Only users with bid-electricity status send their user id; everyone else sends an empty
        // string. getNeedCount uses the same rule.
        boolean hasBidStatus = AppDataManager.getInstance().getUserInfo().isBidElectricityStatus();

        AppDataManager.getInstance().getUserInfo().getEnterpriseId();

        String userId = "";
        if (hasBidStatus){
            LogUtil.error("包含148");
            userId = AppDataManager.getInstance().getUserInfo().getUserId() + "";
        }

        // releaseFilter 1 maps to true and 2 maps to false; any other value, for example 0, leaves
        // null, which is passed as is to getNeedHome.
        Boolean isNowRelease = null;
        if (releaseFilter == 1){
            isNowRelease=true;
        }else if (releaseFilter == 2){
            isNowRelease=false;
        }
        int siteId = CustomApplication.getInstance().getBindStation().getSiteId();
        NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class)
                .getNeedHome(siteId, index, pageSize, sortType, purchaseMin, purchaseMax, isNowRelease, userId)
                .compose(ResponseTransformer.obtain())
                .subscribe(mDemandListBean::setValue, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        mDemandListBean.setValue(null);
                    }
                });
    }

    public void getHomeTopData() {

        int siteId = CustomApplication.getInstance().getBindStation().getSiteId();


        NetworkManager.getInstance()
                .initRetrofitRxJava()
                .create(ApiRequestService.class)
                .getAppList(siteId)
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<List<ApplicationItemBean>>() {
                               @Override
                               public void accept(List<ApplicationItemBean> applicationItemBeanList) throws Exception {

                                   // Only items whose classify name is one of the three fixed
                                   // names are kept. The HashSet gathers the distinct names
                                   // present, so the group order follows the set's iteration
                                   // order, not the response order. equals is called on every
                                   // item's classify name, so each one must be non-null.
                                   Set<String> titleSet = new HashSet<>();
                                   List<AllApplicationBean> allList = new ArrayList<>();
                                   // An empty response skips the grouping and posts an empty list.
                                   if (applicationItemBeanList.size()>0){
                                       for (ApplicationItemBean bean : applicationItemBeanList) {
                                           if (bean.getClassifyName().equals("腰部图片") || bean.getClassifyName().equals("核心功能") || bean.getClassifyName().equals("首页背景图")) {
                                               titleSet.add(bean.getClassifyName());
                                           }
                                       }
                                   }

                                   // For each kept name, a second pass over the whole response
                                   // collects that name's items in response order. For example,
                                   // items with names X, Y, X (both kept) give group X with the
                                   // first and third items and group Y with the second.
                                   for (String title : titleSet) {

                                       AllApplicationBean allApplicationBean = new AllApplicationBean();
                                       allApplicationBean.setTitle(title);
                                       List<ApplicationItemBean> titleItems = new ArrayList<>();
                                       for (ApplicationItemBean bean : applicationItemBeanList) {
                                           if (bean.getClassifyName().equals(title)) {
                                               titleItems.add(bean);
                                           }
                                       }
                                       // Every name in the set came from at least one item, so
                                       // each title passes this check and gets a group.
                                       if (titleItems.size()>0){
                                           allApplicationBean.setDataList(titleItems);
                                           allList.add(allApplicationBean);
                                       }
                                   }

                                   // Posted only on success; the failure handler below leaves the
                                   // previous groups unchanged.
                                   mAllApplicationBeans.postValue(allList);

                               }
                           },
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {

                            }
                        });

    }

    public  void getDayEnergyApi(String customerName,int customerId) {
        // Without a token the method returns before sending either request, so both energy
        // LiveData values keep their old contents.
        if(TextUtils.isEmpty(AppDataManager.getInstance().getToken())){
            return;
        }
        // The fallback to the logged-in user's customer runs only when the name is empty and the
        // id is 0 together. The chosen values are then written to Constant's static fields, where
        // later reads of HomeCustomerName and HomeCustomerId find them.
        if (TextUtils.isEmpty(customerName)&&customerId==0){
            //未指定客户时使用当前用户的客户

            customerName=AppDataManager.getInstance().getUserInfo().getCustomerName();
            customerId=AppDataManager.getInstance().getUserInfo().getCustomerId();

            Constant.HomeCustomerName = customerName;
            Constant.HomeCustomerId = customerId;
        }
        // The day sent is yesterday's date, formatted as yyyyMMdd.
        String days= DateUtils.getYesterdayTimeStr("yyyyMMdd");
        String queryParam;
        // An id of 0 leaves out enterpriseId. For example, id 42 and name "A" give
        // "days=<day>&enterpriseId=42&enterpriseName=A", while id 0 gives
        // "days=<day>&enterpriseName=A".
        if (customerId==0){
            queryParam="days="+days+"&enterpriseName="+customerName;
        }else {
            queryParam="days="+days+"&enterpriseId="+customerId+"&enterpriseName="+customerName;
        }
        NetworkManager.getInstance()
                .initRetrofitRxJava()
                .create(ApiRequestService.class)
                .getDayEnergyApi("/ygd/api/enterprise/energy/usedByDay",queryParam)
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<List<EnrgyUsageBean>>() {
                               @Override
                               public void accept(List<EnrgyUsageBean> enrgyUsageBeans) throws Exception {

                                   if (enrgyUsageBeans.size()>0){

                                       // Only the first element is used; any further entries in
                                       // the list are ignored.
                                       todayEnergyUsage.setValue(enrgyUsageBeans.get(0));
                                   }else {
                                       todayEnergyUsage.setValue(new EnrgyUsageBean());
                                   }
                               }
                           },
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException apiException) {
                                todayEnergyUsage.setValue(new EnrgyUsageBean());
                            }
                        });
        // A second, independent request to the same path with the same query; the two can complete
        // in either order, and each writes only its own LiveData.
        NetworkManager.getInstance()
                .initRetrofitRxJava()
                .create(ApiRequestService.class)
                .getDayCarbonEmissionApi("/ygd/api/enterprise/energy/usedByDay",queryParam)
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String s) throws Exception {

                                   yesterdayEnergyUsage.postValue(s);
                               }
                           },
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException apiException) {
                                yesterdayEnergyUsage.postValue(null);
                            }
                        });
    }

    public void getEnterpriseCard() {
        // Without a token no request is sent and the card LiveData is untouched.
        if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())){
            return;
        }

        NetworkManager.getInstance()
                .initRetrofitRxJava()
                .create(ApiRequestService.class)
                .getVCard(AppDataManager.getInstance().getUserInfo().getUserId())
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<EnterpriseVCadeBean>() {
                               @Override
                               public void accept(EnterpriseVCadeBean enterpriseVCadeBean) throws Exception {

                                   // A null card is ignored, so observers keep the previous card
                                   // rather than receiving null.
                                   if (enterpriseVCadeBean!=null){

                                       enterpriseCardBeanLiveData.setValue(enterpriseVCadeBean);
                                   }
                               }
                           },
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {

                            }
                        });

    }


    /**
     * autoStart is set first. addFlipperView then sets the adapter and starts flipping, and only
     * after that are the in and out animations applied.
     */
    public void showViewFlipper2(FragmentActivity activity, AdapterViewFlipper viewFlipper) {

        viewFlipper.setAutoStart(true);
        addFlipperView(activity, viewFlipper);
        viewFlipper.setInAnimation(activity, R.animator.anim_in);
        viewFlipper.setOutAnimation(activity, R.animator.anim_out);

    }

    /**
     * Builds every entry locally, with no request; the list always holds 2000 items.
     */
    private void addFlipperView(FragmentActivity activity, AdapterViewFlipper viewFlipper) {

        List<HomeViewFlipperBean> homeViewFlipperBeanList =new ArrayList<>();
        for (int i = 0; i < 2000; i++) {

            Random rand = new Random();
            // nextInt(900) + 100 gives a three-digit number from 100 to 999, and it is placed in
            // the fixed content text.
            int randomNumber = rand.nextInt(900) + 100;

            Random amountRand = new Random();
            // nextInt(401) + 100 gives a whole number from 100 to 500.
            int amountKwh = amountRand.nextInt(401) + 100;

            HomeViewFlipperBean homeViewFlipperBean=new HomeViewFlipperBean();
            homeViewFlipperBean.setContent("尾号"+randomNumber+"用户参加竞价购电并成交");

            BigDecimal kWh=new BigDecimal(amountKwh);
            BigDecimal mWh=new BigDecimal(1000.0);
            // Divides by 1000, keeping three decimal places with half-up rounding. For example,
            // 250 becomes 0.250, which is then shown with a unit suffix.
            kWh = kWh.divide(mWh,3,RoundingMode.HALF_UP);

            homeViewFlipperBean.setElectricityNumber(kWh + "兆瓦时");

            homeViewFlipperBeanList.add(homeViewFlipperBean);
        }

        // 设置适配器
        viewFlipper.setAdapter(new ViewFlipperAdapter(activity,homeViewFlipperBeanList));
        // 启动
        viewFlipper.startFlipping();

    }

    public void getNeedCount() {
        boolean hasBidStatus = AppDataManager.getInstance().getUserInfo().isBidElectricityStatus();
        String userId = "";
        if (hasBidStatus){
            LogUtil.error("包含148");
            userId = AppDataManager.getInstance().getUserInfo().getUserId()+"";
        }
        // The count request follows the same user-id rule as getNeedHome; errors are ignored and
        // the old count stays.
        NetworkManager.getInstance()
                .initRetrofitRxJava()
                .create(ApiRequestService.class)
                .getNeedCount(userId)
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<HomeNeedCountBean>() {
                               @Override
                               public void accept(HomeNeedCountBean homeNeedCountBean) throws Exception {
                                   needCountBeanMediatorLiveData.postValue(homeNeedCountBean);
                               }
                           },
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {

                            }
                        });
    }

    /**
     * Scopes the listing to one service provider and uses the shared index and pageSize; failure
     * sets null, as in getNeedHome.
     */
    public void getGPNeedHome(int serviceProviderId) {
        int siteId = CustomApplication.getInstance().getBindStation().getSiteId();
        NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class)
                .getGPNeedHome(siteId, serviceProviderId, index, pageSize)
                .compose(ResponseTransformer.obtain())
                .subscribe(mGPNeedHomeBean::setValue, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        mGPNeedHomeBean.setValue(null);
                    }
                });
    }



    public void commonRelease(Activity activity, int serviceProviderId) {

        int[] certifiedTypes = AppDataManager.getInstance().getUserInfo().getGeneralReleaseCertifiedServiceProviderTypes();

        boolean hasStatus = AppDataManager.getInstance().getUserInfo().isBidElectricityStatus();

        // Publishing is allowed only when the user has no certified provider types (null or empty)
        // and no bid-electricity status. Otherwise a toast is shown and no request is sent.
        if ((certifiedTypes == null || certifiedTypes.length <= 0) && !hasStatus) {

            NetworkManager.getInstance()
                    .initRetrofitRxJava()
                    .create(ApiRequestService.class)
                    .generalPublishNeed(serviceProviderId + "")
                    .compose(ResponseTransformer.obtain())
                    .subscribe(new Consumer<PublishNeedDetermineBean>() {
                                   @Override
                                   public void accept(PublishNeedDetermineBean determineBean) throws Exception {

                                       // On success, WebViewActivity is opened with a page address
                                       // in the "EXTRA_DATA" extra; the address carries the site
                                       // id, the current access token and the provider id. On
                                       // failure the server's message is shown instead.
                                       if (determineBean.isSuccess()) {
                                           int stationId = CustomApplication.getInstance().getBindStation().getSiteId();
                                           String token = AppDataManager.getInstance().getAccessToken();
                                           String url = "https://webapp.example/h5/#/pages/Ai/releaseType?siteId=" + stationId + "&accessToken=" + token + "&serviceProviderId=" + serviceProviderId;
                                           activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("EXTRA_DATA", url));
                                       } else {
                                           ToastUtil.show(determineBean.getMessage());
                                       }
                                   }
                               },
                            new ErrorConsumer() {
                                @Override
                                protected void error(ApiException apiException) {

                                    ToastUtil.show(apiException.getDisplayMessage());
                                }
                            });
        }else{
            ToastUtil.show("供应商无法发布需求");
        }
    }

    public void tradingPeriod(Activity activity) {

        //供应商不可发布需求

        int[] certifiedTypes = AppDataManager.getInstance().getUserInfo().getGeneralReleaseCertifiedServiceProviderTypes();

        boolean hasStatus = AppDataManager.getInstance().getUserInfo().isBidElectricityStatus();

        // This is the same supplier rule as in commonRelease, written here as an early return.
        if ((certifiedTypes != null && certifiedTypes.length > 0) || hasStatus) {
            ToastUtil.show("供应商无法发布需求");
            return;
        }

        // checkPublishCondition takes no arguments. The success and failure handling matches
        // commonRelease, except that the opened page carries no provider id.
        NetworkManager.getInstance()
                .initRetrofitRxJava()
                .create(ApiRequestService.class)
                .checkPublishCondition()
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<PublishNeedDetermineBean>() {
                               @Override
                               public void accept(PublishNeedDetermineBean determineBean) throws Exception {

                                   if (determineBean.isSuccess()){
                                       int stationId = CustomApplication.getInstance().getBindStation().getSiteId();
                                       String token = AppDataManager.getInstance().getAccessToken();
                                       String url = "https://webapp.example/h5/#/pages/biddingBuyElectricity/releaseDemand?siteId=" + stationId + "&accessToken=" + token;
                                       activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("EXTRA_DATA", url));

                                   }else {
                                       ToastUtil.show(determineBean.getMessage());
                                   }
                               }
                           },
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException apiException) {
                                ToastUtil.show(apiException.getDisplayMessage());
                            }
                        });
    }


    public void getPushMsgTypeList() {

        // Without a token the request is skipped and the message list keeps its old value.
        if (TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
            return;
        }
        NetworkManager.getInstance()
                .initRetrofitRxJava()
                .create(ApiRequestService.class)
                .getPushMsgTypeList()
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<List<MessageBean>>() {
                               @Override
                               public void accept(List<MessageBean> messageBeanList) throws Exception {

                                   listMessageMediatorLiveData.postValue(messageBeanList);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtil.error("错误信息：" + throwable.toString());
                            }
                        });
    }

    /**
     * Unlike getPushMsgTypeList, this method sends its request without checking for a token;
     * errors are ignored and the old list stays.
     */
    public void getServiceProviderList() {
        NetworkManager.getInstance()
                .initRetrofitRxJava()
                .create(ApiRequestService.class)
                .getServiceProviderList()
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<List<ServiceProviderListBean>>() {
                               @Override
                               public void accept(List<ServiceProviderListBean> serviceProviderListBeans) throws Exception {
                                   listServiceProviderListBeanMediatorLiveData.postValue(serviceProviderListBeans);
                               }
                           },
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {

                            }
                        });
    }


    /**
     * This is the entry point for publishing a demand. It walks the enterprise approval, role
     * permission and real-name checks before calling tradingPeriod or commonRelease.
     */
    public void getUserEnterprise(FragmentActivity activity, int serviceProviderId) {


        NetworkManager.getInstance()
                .initRetrofitRxJava()
                .create(ApiRequestService.class)
                .getEnterpriseInfo()
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<AuthenticationResultBean>() {
                               @Override
                               public void accept(AuthenticationResultBean enterpriseInfoBean) throws Exception {

                                   // Approval is a case-sensitive match of the authenticated field
                                   // against "APPROVED". A null response, an empty field or any
                                   // other value falls through to getAuthenticationInfo, and so
                                   // does a request error below.
                                   if (enterpriseInfoBean != null && !TextUtils.isEmpty(enterpriseInfoBean.getAuthenticated()) && enterpriseInfoBean.getAuthenticated().equals("APPROVED")) {

                                       // Only the user recorded as the enterprise's authenticator
                                       // skips the role check and goes straight to a publishing
                                       // method.
                                       if (enterpriseInfoBean.getAuthenticatorUserId() == AppDataManager.getInstance().getUserInfo().getUserId()) {

                                           // A serviceProviderId of 0 means a bidding electricity
                                           // demand, which goes through tradingPeriod. Any other
                                           // id means a general service demand for that provider,
                                           // which goes through commonRelease. The same rule is
                                           // used in getUserPermission and getAuthenticationInfo.
                                           if (serviceProviderId == 0) {
                                               tradingPeriod(activity);
                                           } else {
                                               commonRelease(activity, serviceProviderId);
                                           }
                                       } else {
                                           getUserPermission(activity, serviceProviderId);
                                       }
                                   } else {
                                       getAuthenticationInfo(activity, serviceProviderId);
                                   }
                               }
                           },
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {
                                getAuthenticationInfo(activity, serviceProviderId);
                            }

                        });

    }

    /**
     * This is reached only for approved enterprises where the current user is not the
     * authenticator. A failed permission request shows its message.
     */
    private void getUserPermission(Activity activity, int serviceProviderId) {

        NetworkManager.getInstance()
                .initRetrofitRxJava()
                .create(ApiRequestService.class)
                .getUserPermission(AppDataManager.getInstance().getUserInfo().getUserId())
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<List<EnterpriseUserPermissionBean>>() {
                               @Override
                               public void accept(List<EnterpriseUserPermissionBean> enterpriseUserPermissionBeans) throws Exception {

                                   // The required role depends on serviceProviderId:
                                   // BIDDING_ELECTRICITY_DEMAND for 0 and
                                   // ELECTRICITY_SERVICE_DEMAND for any other id. An empty
                                   // permission list finds no role and ends with a toast.
                                   if (serviceProviderId == 0) {


                                       boolean hasRole = false;
                                       for (EnterpriseUserPermissionBean enterpriseUserPermissionBean : enterpriseUserPermissionBeans) {

                                           // equals is called on each entry's roleId, so every
                                           // entry must have a non-null roleId; the scan stops at
                                           // the first match.
                                           if (enterpriseUserPermissionBean.getRoleId().equals("BIDDING_ELECTRICITY_DEMAND")) {
                                               hasRole = true;
                                               break;
                                           }
                                       }
                                       if (!hasRole) {
                                           ToastUtil.show("暂无权限");
                                           return;
                                       }
                                       tradingPeriod(activity);
                                   } else {
                                       boolean hasRole = false;
                                       for (EnterpriseUserPermissionBean enterpriseUserPermissionBean : enterpriseUserPermissionBeans) {

                                           if (enterpriseUserPermissionBean.getRoleId().equals("ELECTRICITY_SERVICE_DEMAND")) {
                                               hasRole = true;
                                               break;
                                           }
                                       }
                                       if (!hasRole) {
                                           ToastUtil.show("暂无权限");
                                           return;
                                       }
                                       commonRelease(activity, serviceProviderId);
                                   }
                               }
                           },
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException apiException) {
                                ToastUtil.show(apiException.getDisplayMessage());
                            }
                        });
    }

    private void getAuthenticationInfo(FragmentActivity activity, int serviceProviderId) {

        NetworkManager.getInstance()
                .initRetrofitRxJava()
                .create(ApiRequestService.class)
                .getAuthenticationInfo()
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<UserAuthentication>() {
                               @Override
                               public void accept(UserAuthentication userAuthentication) throws Exception {

                                   // An empty contact name counts as not real-name verified and
                                   // produces the same toast as a failed request.
                                   if (userAuthentication == null || TextUtils.isEmpty(userAuthentication.getContactName())) {
                                       ToastUtil.show("非实名认证用户不能发布需求");
                                       return;
                                   }

                                   // A true isUnDealJoin blocks publishing with a message that the
                                   // enterprise administrator's approval is pending; otherwise the
                                   // request is routed by serviceProviderId, as in
                                   // getUserEnterprise.
                                   if (!AppDataManager.getInstance().getUserInfo().isUnDealJoin()) {
                                       if (serviceProviderId == 0) {
                                           tradingPeriod(activity);
                                       } else {
                                           commonRelease(activity, serviceProviderId);
                                       }
                                   } else {
                                       ToastUtil.show("待企业管理员通过后可发布需求");
                                   }
                               }
                           },
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {
                                ToastUtil.show("非实名认证用户不能发布需求");
                            }
                        });
    }

    /**
     * Starts one independent download for each returned bean and passes its loop index along. An
     * empty list does nothing, and errors are ignored.
     */
    public void startupPage(FragmentActivity activity, int siteId) {
        NetworkManager.getInstance()
                .initRetrofitRxJava()
                .create(ApiRequestService.class)
                .startupPage(siteId)
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<List<StartupPageBean>>() {
                               @Override
                               public void accept(List<StartupPageBean> startupPageBeans) throws Exception {
                                   for (int i = 0; i < startupPageBeans.size(); i++) {
                                       StartupPageBean startupPageBean = startupPageBeans.get(i);

                                       downImg(activity, i, startupPageBean);

                                   }
                               }
                           },
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {

                            }
                        });
    }

    public void downImg(Context context, int id, StartupPageBean startupPageBean) {
        // Files are saved into a fixed subfolder of the app's external Downloads directory, which
        // getExternalFilesDir resolves per app.
        DownloadUtil.get().download(startupPageBean.getResource(), context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/易电够/启动图", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File save) {
                LogUtil.error("保存成功：" + save.getAbsolutePath());

                // A non-empty type decides the category on its own: "dynamicType" gives 2 and
                // anything else gives 1. Only an empty type falls back to the resource suffix,
                // where ".gif" gives 2. For example, an empty type with "a.gif" gives 2, while
                // type "static" with "a.gif" gives 1.
                int displayCategory = 1;
                if (!TextUtils.isEmpty(startupPageBean.getType())){
                    if (startupPageBean.getType().equals("dynamicType")){
                        displayCategory = 2;
                    }else {
                        displayCategory = 1;
                    }
                }else {
                    if (startupPageBean.getResource().endsWith(".gif")){
                        displayCategory = 2;
                    }else {
                        displayCategory = 1;
                    }
                }
                // The record's first value is the current time in milliseconds narrowed to int.
                // The server's frequency, duration and show day are stored with the category, the
                // remote resource and the local path.
                AppDBManager.getInstance().setAppStartData(new AppStartBean((int) System.currentTimeMillis(),startupPageBean.getDisplayFrequency(), startupPageBean.getDisplayDuration(), displayCategory,
                                startupPageBean.getResource(), save.getPath(),startupPageBean.getShowDay()));
            }

            // Progress updates are ignored.
            @Override
            public void onDownloading(final int progress) {

            }

            // Failures are ignored, so a failed download leaves no database record for that page.
            @Override
            public void onDownloadFailed() {

            }
        });
    }

}
