/*
 * Runs the order list screen. It builds the tab pages for the user's role, turns a tab name into a
 * status code for the paged order queries, and drives the bottom-sheet flows for accepting an
 * order, choosing a visit slot, and uploading construction photos, work-information PDFs and
 * contracts. Uploads run on a thread pool and report back through handler with message codes 101
 * to 104; the handler gathers the returned URLs and then calls uploadWorkInfo or uploadContract,
 * whose success posts true to isFlushed. The dialogs share mutable fields such as currentOrderId,
 * localFileBean, imageListStr and homeworkInformationList, so each flow sets them before its
 * upload starts. setBinding has to run first, because the dialog and upload methods use the
 * activity it stores.
 */
package com.cyvatro.ydg.ui.orderlist;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.FragmentInformationAdapter;
import com.cyvatro.ydg.base.BaseViewModel;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.GeocodeBean;
import com.cyvatro.ydg.data.InformationTypeListBean;
import com.cyvatro.ydg.data.LocalFileBean;
import com.cyvatro.ydg.data.NewsListBean;
import com.cyvatro.ydg.data.ResultUpFileBean;
import com.cyvatro.ydg.databinding.ActivityOrderListBinding;
import com.cyvatro.ydg.databinding.FragmentOrderListBinding;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.gps.LocationUtils;
import com.cyvatro.ydg.network.ObsUtils2;
import com.cyvatro.ydg.network.exception.ApiException;
import com.cyvatro.ydg.network.exception.ErrorConsumer;
import com.cyvatro.ydg.ui.activity.FileOnlinePreviewActivity;
import com.cyvatro.ydg.ui.homeinspection.release.SelectDayAdapter;
import com.cyvatro.ydg.ui.homeinspection.release.SelectTimeAdapter;
import com.cyvatro.ydg.ui.view.BottomDialog;
import com.cyvatro.ydg.ui.view.LinearItemDecoration;
import com.cyvatro.ydg.ui.view.TwoTipsDialog;
import com.cyvatro.ydg.ui.view.imageselection.ImageSelectionManager;
import com.cyvatro.ydg.ui.view.imageselection.ImgAndVideoBean;
import com.cyvatro.ydg.ui.view.imageselection.OnDataChangeListener;
import com.cyvatro.ydg.utils.ConfigUtils;
import com.cyvatro.ydg.utils.DateUtils;
import com.cyvatro.ydg.utils.GsonUtil;
import com.cyvatro.ydg.utils.NumericInputFilter;
import com.cyvatro.ydg.utils.SizeUtil;
import com.cyvatro.ydg.utils.StringOrListUtils;
import com.cyvatro.ydg.utils.ThreadManager;
import com.cyvatro.ydg.utils.ToastUtil;
import com.cyvatro.ydg.utils.log.LogUtil;
import com.lihang.ShadowLayout;
import com.luck.lib.camerax.WatermarkBean;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * One instance serves one OrderListActivity. It holds both the query parameters for the order
 * lists and the state of whichever dialog was opened last, and its network calls go through
 * mModel.
 */
public class OrderListViewModel extends BaseViewModel<OrderListModel> {
    /**
     * Set only in setBinding. Dialogs, permission requests, toasts and the loading dialog all go
     * through it, so calling those methods before setBinding throws a NullPointerException.
     */
    private OrderListActivity activity;

    private ActivityOrderListBinding binding;
    private FragmentOrderListBinding mFragmentOrderListBinding;
    /**
     * Parallel to fragmentList: tab i in tabList is shown by page i in fragmentList, and both are
     * handed to FragmentInformationAdapter together.
     */
    private List<InformationTypeListBean> tabList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Returns a new OrderListModel each time it is called; the calls in this class reach the model
     * through mModel.
     */
    @Override
    protected OrderListModel createModel() {
        return new OrderListModel();
    }
    /**
     * Needs an intent with extras, since getExtras() is dereferenced. The "name" extra picks the
     * tab to open on and defaults to "", which matches no tab name, so the pager then starts on
     * page 0.
     */
    public void setBinding(ActivityOrderListBinding binding, OrderListActivity activity) {
        this.binding = binding;
        this.activity = activity;
        String title_name = activity.getIntent().getExtras().getString("name", "");
        // 服务商
        int[] types = AppDataManager.getInstance().getUserInfo().getGeneralReleaseCertifiedServiceProviderTypes();
        boolean status = AppDataManager.getInstance().getUserInfo().isBidElectricityStatus();
        // A user with no provider types and no bid status is a normal customer and gets four tabs;
        // anyone else is a service provider and gets six. isService set here later decides which
        // list query runs. A view model kept over a configuration change builds its tabs afresh.
        tabList.clear();
        fragmentList.clear();
        // A null and an empty types array are treated alike. For example, types = {} with status
        // false gives the four customer tabs, while types = {} with status true, or any non-empty
        // types, gives the six provider tabs.
        if ((types == null || types.length == 0) && !status) {
            binding.editContent.setHint("请输入流水号");
            isService = false;
            tabList.add(new InformationTypeListBean("进行中"));
            tabList.add(new InformationTypeListBean("待评价"));
            tabList.add(new InformationTypeListBean("已完成"));
            tabList.add(new InformationTypeListBean("全部"));
        } else {
            binding.editContent.setHint("请输入流水号或项目地址");
            isService = true;
            tabList.add(new InformationTypeListBean("待接单"));
            tabList.add(new InformationTypeListBean("待传作业信息"));
            tabList.add(new InformationTypeListBean("待传合同"));
            tabList.add(new InformationTypeListBean("已完成"));
            tabList.add(new InformationTypeListBean("已取消"));
            tabList.add(new InformationTypeListBean("全部"));
        }
        // Each page is built from the same bean as its tab, which keeps tab and page positions
        // aligned for the adapter.
        for (InformationTypeListBean bean : tabList) {
            fragmentList.add(new FragmentOrderList(bean));
        }
        // Reads the box only when the search button is tapped. The text goes into keyword, which
        // both list queries send, and an empty box yields "" rather than null.
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.hideKeyboard();
                keyword = binding.editContent.getText().toString();
                // Observers of isSearch react to this. The value set in this class is always true,
                // so only the change notification carries meaning.
                isSearch.setValue(true);
            }
        });
        // Called after both lists are filled, because setTab sizes the adapter and the offscreen
        // limit from them.
        setTab(title_name);
    }

    /**
     * Chooses the last tab whose name equals title_name, or 0 if none does. For example, "已完成"
     * selects index 2 for a customer and index 3 for a provider.
     */
    private void setTab(String title_name) {
        binding.viewInfoTableLayout.setupWithViewPager(binding.viewInfoPager);
        int index = 0;
        for (int i = 0; i < tabList.size(); i++) {
            if (tabList.get(i).getTypeName().equals(title_name)) {
                index = i;
            }
        }
        FragmentInformationAdapter adapter = new FragmentInformationAdapter(activity.getSupportFragmentManager(), tabList, fragmentList);
        binding.viewInfoPager.setAdapter(adapter);
        // The limit equals the tab count, so ViewPager keeps every page's fragment instead of
        // dropping those far from the current one; six tabs give a limit of 6.
        binding.viewInfoPager.setOffscreenPageLimit(tabList.size());
        // Set after the adapter, since the pager can only move to an item the adapter provides.
        binding.viewInfoPager.setCurrentItem(index);
    }

    /**
     * isSearch gets true when the search button is tapped. isFlushed gets true after any server
     * update here succeeds, whether that is an upload, a visit time change or taking an order.
     */
    public MediatorLiveData<Boolean> isSearch = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> isFlushed = new MediatorLiveData<>();
    /**
     * Null until the first search; both list queries send it unchanged as the search term.
     */
    public String keyword;
    /**
     * currentOrderId is overwritten by each dialog entry point. currentOrderType and
     * currentOrderTypeName are read here but assigned only from outside: the type goes with every
     * upload request and the name goes into the photo watermark.
     */
    public String currentOrderId;
    public int currentOrderType;
    public String currentOrderTypeName;
    public boolean isService;
    /**
     * index is sent as the page number and starts at 1; pageSize is the number of rows per page.
     * Both are public, and nothing in this class changes them.
     */
    public int index = 1;
    public int pageSize = 5;
    /**
     * Built with a Callback and no Looper argument, so it binds to the Looper of the thread that
     * constructs this object. Messages from the upload threads are therefore handled there, not on
     * the pool threads.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 101 means the work-information PDF is stored: its URL goes onto localFileBean, and
            // uploadWorkInfo(2) sends that single URL.
            if (msg.what == 101) {
                activity.mSimpleLoadingDialog.dismiss();
                localFileBean.setUrl(((ResultUpFileBean) msg.obj).getUrl());
                uploadWorkInfo(2);
            } else if (msg.what == 102) {
                // 102 means one picked image is stored. URLs pile up until their count equals
                // imageListStr's size, so with three images the third message triggers
                // uploadWorkInfo(1) and the first two only add to the list.
                homeworkInformationList.add(((ResultUpFileBean) msg.obj).getUrl());
                if (imageListStr.size() == homeworkInformationList.size()) {
                    activity.mSimpleLoadingDialog.dismiss();
                    uploadWorkInfo(1);
                }
            } else if (msg.what == 103) {
                activity.mSimpleLoadingDialog.dismiss();
                localFileBean.setUrl(((ResultUpFileBean) msg.obj).getUrl());
                uploadContract(2);
            } else if (msg.what == 104) {
                homeworkInformationList.add(((ResultUpFileBean) msg.obj).getUrl());
                if (imageListStr.size() == homeworkInformationList.size()) {
                    activity.mSimpleLoadingDialog.dismiss();
                    uploadContract(1);
                }
            }
            // Returning false lets Handler.handleMessage run as well; this plain Handler does not
            // override it, so nothing more happens.
            return false;
        }
    });
    /**
     * imageListStr holds the local paths picked in the last submitted dialog.
     * imgAndVideoBeanListStr is the list last reported by a selection listener.
     * homeworkInformationList collects uploaded image URLs for both the work-information and the
     * contract paths.
     */
    private List<String> imageListStr = new ArrayList<>();
    private List<ImgAndVideoBean> imgAndVideoBeanListStr = new ArrayList<>();
    private List<String> homeworkInformationList = new ArrayList<>();

    /**
     * type 1 sends the collected image URLs, type 2 sends a one-element list holding the PDF URL,
     * and any other type sends an empty list. For type 1, fileList is the same object as
     * homeworkInformationList, and the success callback clears that list after the request
     * returns.
     */
    private void uploadWorkInfo(int type) {
        activity.mSimpleLoadingDialog.showFirst("加载中...");
        List<String> fileList = new ArrayList<>();
        if (type == 1) {
            fileList = homeworkInformationList;
        } else if (type == 2) {
            fileList.clear();
            fileList.add(localFileBean.getUrl());
        }
        mModel.uploadWorkInfo(currentOrderId, currentOrderType, fileList, type, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                activity.mSimpleLoadingDialog.dismiss();
                isFlushed.postValue(true);
                // In the image flow localFileBean can be null, hence the check before blanking its
                // URL.
                if (localFileBean != null) {
                    localFileBean.setUrl("");
                }
                // Emptied so the next image batch counts from zero in the handler.
                homeworkInformationList.clear();
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                activity.mSimpleLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as uploadWorkInfo, with contractAmount added. That amount is the text read from
     * the price box when the contract dialog was submitted, or "" if that dialog was never
     * submitted.
     */
    private void uploadContract(int type) {
        activity.mSimpleLoadingDialog.showFirst("加载中...");
        List<String> fileList = new ArrayList<>();
        if (type == 1) {
            fileList = homeworkInformationList;
        } else if (type == 2) {
            fileList.clear();
            fileList.add(localFileBean.getUrl());
        }
        mModel.uploadContract(currentOrderId, currentOrderType, fileList, type, contractAmount, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                activity.mSimpleLoadingDialog.dismiss();
                isFlushed.postValue(true);
                if (localFileBean != null) {
                    localFileBean.setUrl("");
                }
                homeworkInformationList.clear();
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                activity.mSimpleLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Kept in a field only so onDestroy can remove its data-change listener.
     */
    private ImageSelectionManager constructionPhotosInstance;
    // 上传施工图片
    public void showConstructionPhotos(String orderId) {
        // Needs a resolved projectAddress for the watermark. While it is empty the method only
        // starts the location request and returns, so the user has to tap again once an address
        // has come in.
        if (TextUtils.isEmpty(projectAddress)) {
            getPermissions();
            return;
        }
        this.currentOrderId = orderId;
        // Both selection lists start empty for this dialog, so the submit check below sees only
        // photos picked now.
        imageListStr.clear();
        imgAndVideoBeanListStr = new ArrayList<>();
        List<String> configList = new ArrayList<>();
        BottomDialog bottomDialog = new BottomDialog(activity, R.layout.dialog_bottom_select_img_construction);
        RecyclerView recyclerView = bottomDialog.getView(R.id.recycler_view_sample);
        TextView tvSubmit = bottomDialog.getView(R.id.tv_submit);
        // Rebuilds imageListStr from the latest selection at tap time. uploadFileOrImg(1, 1) then
        // takes the image branch with target 1, so each finished image posts 102 and the last one
        // leads to uploadWorkInfo(1).
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageListStr.clear();
                for (ImgAndVideoBean imgAndVideoBean : imgAndVideoBeanListStr) {
                    imageListStr.add(imgAndVideoBean.getValue());
                }
                if (imageListStr.size() == 0) {
                    Toast.makeText(activity, "请选择上传图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                bottomDialog.dismiss();
                uploadFileOrImg(1, 1);
            }
        });
        RecyclerView recyclerViewImg = bottomDialog.getView(R.id.recycler_view_img);
        constructionPhotosInstance = ImageSelectionManager.getInstance(activity);
        // Gives three columns across the screen width minus 40 dp. On a 1080 px screen where
        // dip2px gives 120 px for 40 dp, each item is (1080 - 120) / 3 = 320 px. Every dialog here
        // uses the same formula.
        int itemWith = (SizeUtil.getScreenWidth(activity) - SizeUtil.dip2px(activity, 40)) / 3;
        // The watermark is built once, when the dialog opens, so its time is the opening time. It
        // holds the enterprise name, currentOrderTypeName and projectAddress, and is passed on as
        // the string GsonUtil.getString returns.
        WatermarkBean watermarkBean = new WatermarkBean();
        watermarkBean.setType(1);
        String time = DateUtils.getCurrentDay("yyyy-MM-dd HH:mm:ss");
        String week = DateUtils.dateToWeek(DateUtils.getCurrentDay());
        watermarkBean.setTime(time + " " + week);
        watermarkBean.setEnterpriseName(AppDataManager.getInstance().getUserInfo().getEnterpriseName());
        watermarkBean.setProviderName(currentOrderTypeName);
        watermarkBean.setAddress(projectAddress);
        String watermark = GsonUtil.getString(watermarkBean);
        constructionPhotosInstance.setWatermark(watermark);
        constructionPhotosInstance.setRecyclerView(recyclerViewImg, true, itemWith, 2, 3, 99, false, new ArrayList<>(), new OnDataChangeListener() {
            @Override
            public void onDataChange(List<ImgAndVideoBean> imgAndVideoBeanList) {
                imgAndVideoBeanListStr = imgAndVideoBeanList;
            }
        });
        // Sample images come from the config value "constructionExample", which StringOrListUtils
        // turns into a list. They are shown in the sample grid with false as the second argument
        // and no listener, so nothing here tracks them.
        ConfigUtils.getConfigBean(activity, new ConfigUtils.ConfigOnItemClickListener() {
            @Override
            public void onConfig(Map<String, String> configMap) {
                String constructionExample = configMap.get("constructionExample");
                List<String> strings = StringOrListUtils.stringToList(constructionExample);
                configList.addAll(strings);
                List<ImgAndVideoBean> imgAndVideoBeanList = new ArrayList<>();
                for (String s : configList) {
                    ImgAndVideoBean imgAndVideoBean = new ImgAndVideoBean();
                    imgAndVideoBean.setType("image");
                    imgAndVideoBean.setValue(s);
                    imgAndVideoBeanList.add(imgAndVideoBean);
                }
                ImageSelectionManager.getInstance(activity).setRecyclerView(recyclerView, false, itemWith, 2, 3, 99, false, imgAndVideoBeanList, null);
            }
        });
        bottomDialog.show();
    }

    /**
     * Null until getCity resolves a location. It is set from getStreet when getAddress returns an
     * address, or from the HTTP geocode result when getAddress returns null.
     */
    private String projectAddress;

    /**
     * Asks for fine and coarse location under request code 20. On grant it calls getCity, which
     * builds the same request again before it registers for updates; on refusal a toast points to
     * the settings.
     */
    public void getPermissions() {
        EasyPermission.build()
                .mRequestCode(20)
                .mPerms(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .setAutoOpenAppDetails(true)
                .mAlertInfo(new PermissionAlertInfo("'易电够'需要申请定位权限", "易电够需要申请定位权限，用于定位项目地址，为不影响您的体验请及时开启定位权限。拒绝或取消授权将影响以上功能，不影响使用其他服务"))
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        getCity();
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, List<String> permissions) {
                        super.onPermissionsDismiss(requestCode, permissions);
                        Toast.makeText(activity, "请前往设置中，手动添加权限", Toast.LENGTH_SHORT).show();
                    }
                })
                .requestPermission();
    }

    /**
     * Uses only the first location update: that callback unregisters at once, then tries
     * LocationUtils.getAddress and falls back to LocationUtils.httpGetAddresses if it returns
     * null.
     */
    public void getCity() {
        EasyPermission.build()
                .mRequestCode(20)
                .mPerms(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .setAutoOpenAppDetails(true)
                .mAlertInfo(new PermissionAlertInfo("'易电够'需要申请定位权限", "易电够需要申请定位权限，用于定位项目地址，为不影响您的体验请及时开启定位权限。拒绝或取消授权将影响以上功能，不影响使用其他服务"))
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        LocationUtils.register(activity.mCtx, 0, 0, new LocationUtils.OnLocationChangeListener() {
                            private boolean isPositioning;
                            @Override
                            public void getLastKnownLocation(Location location) {

                            }

                            @Override
                            public void onLocationChanged(Location location) {
                                Address address = LocationUtils.getAddress(activity.mCtx, location.getLatitude(), location.getLongitude());
                                // Unregistered right after the first fix, so later updates do not
                                // overwrite projectAddress.
                                LocationUtils.unregister(activity.mCtx);
                                if (address == null) {
                                    LocationUtils.httpGetAddresses(location.getLatitude(), location.getLongitude(), new LocationUtils.httpGetAddressesListener() {
                                        @Override
                                        public void addresses(GeocodeBean geocodeBean) {
                                            // A null result leaves projectAddress unchanged, so
                                            // showConstructionPhotos keeps asking for location.
                                            if (geocodeBean == null) {
                                                ToastUtil.show("定位失败");
                                                return;
                                            }
                                            LogUtil.info("定位结果11：" + geocodeBean.toString());
                                            // The parts are joined with no separator; province
                                            // "A", city "B", county "C" and road "D" give "ABCD".
                                            projectAddress = geocodeBean.getResult().getAddressComponent().getProvince() + geocodeBean.getResult().getAddressComponent().getCity()
                                                    + geocodeBean.getResult().getAddressComponent().getCounty() + geocodeBean.getResult().getAddressComponent().getRoad();
                                        }
                                    });
                                } else {
                                    LogUtil.info("定位结果111：" + address.toString());
                                    // The Address from getAddress is only logged and null-checked;
                                    // the stored text comes from a separate getStreet call on the
                                    // same coordinates.
                                    projectAddress = LocationUtils.getStreet(activity, location.getLatitude(), location.getLongitude());
                                }
                            }

                            @Override
                            public void onStatusChanged(String provider, int status, Bundle extras) {

                            }
                        });
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, List<String> permissions) {
                        super.onPermissionsDismiss(requestCode, permissions);
                        Toast.makeText(activity, "请前往设置中，手动添加权限", Toast.LENGTH_SHORT).show();
                    }
                })
                .requestPermission();
    }

    /**
     * bottomDialogSelectImg belongs to showSelectImgDialog; selectionManager is kept so onDestroy
     * can remove its listener.
     */
    private BottomDialog bottomDialogSelectImg;
    private ImageSelectionManager selectionManager;

    // 上传合同图片
    public void showSelectImgDialog(int target, String id) {
        // Opens an image-only dialog. On submit, uploadFileOrImg(1, target) takes the image
        // branch: target 1 posts 102 and ends in uploadWorkInfo(1), while any other target posts
        // 104 and ends in uploadContract(1).
        this.currentOrderId = id;
        bottomDialogSelectImg = new BottomDialog(activity, R.layout.dialog_bottom_select_img);
        RecyclerView recyclerView = bottomDialogSelectImg.getView(R.id.recycler_view);
        TextView tvTitle = bottomDialogSelectImg.getView(R.id.tv_title);
        TextView tvSubmit = bottomDialogSelectImg.getView(R.id.tv_submit);
        TextView viewEdit = bottomDialogSelectImg.getView(R.id.view_edit);
        tvTitle.setText("上传合同");
        viewEdit.setVisibility(View.GONE);
        selectionManager = ImageSelectionManager.getInstance(activity);
        int itemWith = (SizeUtil.getScreenWidth(activity) - SizeUtil.dip2px(activity, 40)) / 3;
        selectionManager.setRecyclerView(recyclerView, true, itemWith, 2, 3, 99, false, new ArrayList<>(), new OnDataChangeListener() {
            @Override
            public void onDataChange(List<ImgAndVideoBean> imgAndVideoBeanList) {
                imgAndVideoBeanListStr = imgAndVideoBeanList;
            }
        });
        bottomDialogSelectImg.getView(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageListStr.clear();
                for (ImgAndVideoBean imgAndVideoBean : imgAndVideoBeanListStr) {
                    imageListStr.add(imgAndVideoBean.getValue());
                }
                // An empty selection keeps the dialog open and shows a toast.
                if (imageListStr.size() == 0) {
                    ToastUtil.show("请选择待上传图片");
                    return;
                }
                bottomDialogSelectImg.dismiss();
                uploadFileOrImg(1, target);
            }
        });
        bottomDialogSelectImg.show();
    }

    /**
     * contractAmount starts as "" and takes the price box text on each contract submit;
     * uploadContract sends it.
     */
    private BottomDialog bottomDialogContract;
    private String contractAmount = "";
    /**
     * Asks for camera and storage permissions under request code 20 first. Only on grant are
     * currentOrderId and the contract dialog set up, with the price prefilled; on refusal nothing
     * else changes.
     */
    public void selectFileOrImg(int target, String id, String price) {
        EasyPermission.build()
                .mRequestCode(20)
                .mPerms(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setAutoOpenAppDetails(true)
                .mAlertInfo(new PermissionAlertInfo("‘易电够'需要申请摄像头、文件存储权限", "‘易电够'需要申请摄像头、文件存储权限，以便您能够使用拍照，上传图片等功能。拒绝或取消授权将影响以上功能，不影响使用其他服务"))
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        currentOrderId = id;
                        setContractDialog(price);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, List<String> permissions) {
                        super.onPermissionsDismiss(requestCode, permissions);
                        Toast.makeText(activity, "请前往设置中，手动添加权限", Toast.LENGTH_SHORT).show();
                    }
                })
                .requestPermission();
    }


    /**
     * editText and tvSubmit are fields so setSubmitAlpha can read them, and they point to the
     * views of the contract dialog opened last. isSubmit mirrors the button state set there.
     */
    EditText editText;
    TextView tvSubmit;
    boolean isSubmit = false;
    /**
     * 0 means no option chosen, 1 means images and 2 means a PDF. setContractDialog does not reset
     * it, so a new dialog starts with the value left by the previous one.
     */
    private int contractType = 0;
    /**
     * Resets localFileBean and the image selection before building the views, so every contract
     * dialog starts without a file or images.
     */
    private void setContractDialog(String price) {
        localFileBean = null;
        imgAndVideoBeanListStr = new ArrayList<>();
        bottomDialogContract = new BottomDialog(activity, R.layout.dialog_bottom_contract_information);
        TextView viewEdit = bottomDialogContract.getView(R.id.view_edit);
        tvSubmit = bottomDialogContract.getView(R.id.tv_submit);
        editText = bottomDialogContract.getView(R.id.edit_price);
        ShadowLayout shadowLayoutSelectImg = bottomDialogContract.getView(R.id.layout_shadow_select_img);
        ShadowLayout shadowLayoutSelectPdf = bottomDialogContract.getView(R.id.layout_shadow_select_pdf);
        ShadowLayout shadowLayoutBottomSubmit = bottomDialogContract.getView(R.id.layout_shadow_bottom_submit);
        ImageView imgSelectImg = bottomDialogContract.getView(R.id.img_select_img);
        ImageView imgSelectPdf = bottomDialogContract.getView(R.id.img_select_pdf);
        // Stored in fields so the listeners below can reach them.
        shadowLayoutSelectFile = bottomDialogContract.getView(R.id.layout_shadow_file);
        tvFileName = bottomDialogContract.getView(R.id.tv_file_name);
        imgFileDelete = bottomDialogContract.getView(R.id.img_file_delete);
        imgFileUpload = bottomDialogContract.getView(R.id.img_file_upload);
        tvSubmit.setText("确认提交");
        viewEdit.setVisibility(View.GONE);
        editText.setFocusable(true);// 设置输入框可聚集
        editText.setFocusableInTouchMode(true);// 设置触摸聚焦
        RecyclerView recyclerView = bottomDialogContract.getView(R.id.recycler_view);
        editText.setText(price);
        // Set after setText(price), so the filter governs later edits, not the prefilled price.
        editText.setFilters(new InputFilter[]{new NumericInputFilter(9, 2)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit recomputes whether submit is allowed.
                setSubmitAlpha();
            }
        });
        // In the starting state neither option has the chosen stroke or check image. The file row,
        // upload button and image grid stay hidden until an option is tapped.
        shadowLayoutSelectImg.setStrokeColor(Color.parseColor("#03000000"));
        shadowLayoutSelectPdf.setStrokeColor(Color.parseColor("#03000000"));
        imgSelectImg.setVisibility(View.GONE);
        imgSelectPdf.setVisibility(View.GONE);
        shadowLayoutSelectFile.setVisibility(View.GONE);
        imgFileUpload.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        List<ImgAndVideoBean> list = new ArrayList<>();
        int itemWith = (SizeUtil.getScreenWidth(activity) - SizeUtil.dip2px(activity, 40)) / 3;
        ImageSelectionManager.getInstance(activity).setRecyclerView(recyclerView, true, itemWith, 2, 3, 99, false, list, new OnDataChangeListener() {
            @Override
            public void onDataChange(List<ImgAndVideoBean> imgAndVideoBeanList) {
                imgAndVideoBeanListStr = imgAndVideoBeanList;
                // Each change in the picked images also recomputes the submit state.
                setSubmitAlpha();
            }
        });

        // After the resets above, setSubmitAlpha sees no images and a null localFileBean in either
        // branch. The button therefore always starts at 0.3 alpha with isSubmit false.
        setSubmitAlpha();

        shadowLayoutSelectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing images shows the grid and hides both PDF controls. Switching options
                // keeps both the picked images and any file.
                contractType = 1;
                shadowLayoutSelectImg.setStrokeColor(Color.parseColor("#13BEB3"));
                imgSelectImg.setVisibility(View.VISIBLE);
                shadowLayoutSelectPdf.setStrokeColor(Color.parseColor("#03000000"));
                imgSelectPdf.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                imgFileUpload.setVisibility(View.GONE);
                shadowLayoutSelectFile.setVisibility(View.GONE);
                setSubmitAlpha();
            }
        });

        shadowLayoutSelectPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing PDF hides the grid. It then shows the upload button when there is no
                // file with a path or URL; otherwise it shows the file row, labelled with the file
                // name or "查看附件" when the name is empty.
                contractType = 2;
                shadowLayoutSelectImg.setStrokeColor(Color.parseColor("#03000000"));
                imgSelectImg.setVisibility(View.GONE);
                shadowLayoutSelectPdf.setStrokeColor(Color.parseColor("#13BEB3"));
                imgSelectPdf.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                if (localFileBean == null || (TextUtils.isEmpty(localFileBean.getUrl()) && TextUtils.isEmpty(localFileBean.getPath()))) {
                    imgFileUpload.setVisibility(View.VISIBLE);
                    shadowLayoutSelectFile.setVisibility(View.GONE);
                } else {
                    imgFileUpload.setVisibility(View.GONE);
                    shadowLayoutSelectFile.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(localFileBean.getName())) {
                        tvFileName.setText(localFileBean.getName());
                    } else {
                        tvFileName.setText("查看附件");
                    }
                }
                setSubmitAlpha();
            }
        });

        tvFileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the preview with sourceType 0 and the file's local path as content.
                if (localFileBean != null && (!TextUtils.isEmpty(localFileBean.getUrl()) || !TextUtils.isEmpty(localFileBean.getPath()))) {
                    NewsListBean.RecordsDTO recordsDTO = new NewsListBean.RecordsDTO();
                    recordsDTO.setSourceType(0);
                    recordsDTO.setContent(localFileBean.getPath());
                    recordsDTO.setTitle("");
                    activity.startActivity(new Intent(activity, FileOnlinePreviewActivity.class)
                            .putExtra("EXTRA_DATA", recordsDTO)
                            .putExtra("EXTRA_TITLE", ""));
                }
            }
        });

        // The chooser result goes to the activity's onActivityResult with request code 1011, the
        // code setFile handles for this dialog.
        imgFileUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf"});
                activity.startActivityForResult(Intent.createChooser(intent, "选择PDF文件"), 1011);
            }
        });

        imgFileDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the picked file and shows the upload button again.
                localFileBean = null;
                imgFileUpload.setVisibility(View.VISIBLE);
                shadowLayoutSelectFile.setVisibility(View.GONE);
            }
        });

        shadowLayoutBottomSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while setSubmitAlpha reports the form as incomplete.
                if (!isSubmit) {
                    return;
                }
                imageListStr.clear();
                for (ImgAndVideoBean imgAndVideoBean : imgAndVideoBeanListStr) {
                    imageListStr.add(imgAndVideoBean.getValue());
                }
                // Validation runs again per option: contractType 1 needs at least one image, while
                // 0 or 2 need a file with a path or URL.
                if (contractType == 1) {
                    if (imageListStr.size() == 0) {
                        ToastUtil.show("请选择待上传图片");
                        return;
                    }
                } else {
                    if (localFileBean == null || (TextUtils.isEmpty(localFileBean.getPath()) && TextUtils.isEmpty(localFileBean.getUrl()))) {
                        ToastUtil.show("请选择待上传文件");
                        return;
                    }
                }
                bottomDialogContract.dismiss();
                // Captured at submit, so uploadContract sends the price as it stood at that
                // moment.
                contractAmount = editText.getText().toString();
                // Only 1 or 2 start an upload, always with target 2. contractType 1 posts 104 per
                // image and ends in uploadContract(1); contractType 2 uploads the PDF, posts 103
                // and ends in uploadContract(2).
                if (contractType != 0) {
                    uploadFileOrImg(contractType, 2);
                }
            }
        });
        bottomDialogContract.show();
        if (localFileBean != null) {
            setFile(localFileBean, 1011);
        }
    }

    /**
     * Sets both the button alpha and isSubmit. For contractType 1 it needs a non-empty price and
     * at least one picked image; otherwise it needs a non-empty price and a file with a path or
     * URL. For example, price "1200" with a PDF path gives 1.0 and true, and clearing the price
     * gives 0.3 and false. It reads editText and tvSubmit, so it works only after
     * setContractDialog has assigned them.
     */
    private void setSubmitAlpha() {
        String price = editText.getText().toString();
        if (contractType == 1) {
            if (!TextUtils.isEmpty(price)) {
                if (imgAndVideoBeanListStr.size() > 0) {
                    tvSubmit.setAlpha(1.0f);
                    isSubmit = true;
                } else {
                    tvSubmit.setAlpha(0.3f);
                    isSubmit = false;
                }
            } else {
                tvSubmit.setAlpha(0.3f);
                isSubmit = false;
            }
        } else {
            if (!TextUtils.isEmpty(price) && localFileBean != null &&
                    (!TextUtils.isEmpty(localFileBean.getPath()) || !TextUtils.isEmpty(localFileBean.getUrl()))) {
                tvSubmit.setAlpha(1.0f);
                isSubmit = true;
            } else {
                tvSubmit.setAlpha(0.3f);
                isSubmit = false;
            }
        }
    }

    /**
     * currentDay holds the chosen day as midnight in epoch milliseconds, with 0 meaning none. It
     * and selectTime survive between dialogs, so reopening shows the last choice.
     */
    private long currentDay = 0L;
    private SelectTimeAdapter selectTimeAdapter;

    // 选择上门时间
    private String selectTime = null;
    /**
     * Filled from selectTime on confirm by appending ":00" to each end of the slot.
     */
    private String startTime = null;
    private String endTime = null;
    /**
     * Lists 30 days from today and seven two-hour slots from 08:00 to 22:00. Confirming sends the
     * start and end as "yyyy-MM-dd HH:mm:ss" text to updateOrderTime.
     */
    public void showSelectTimeDialog(String orderId) {
        BottomDialog bottomDialog = new BottomDialog(activity, R.layout.dialog_bottom_door_time);
        RecyclerView recyclerViewDay = bottomDialog.getView(R.id.recycler_view_day);
        RecyclerView recyclerViewTime = bottomDialog.getView(R.id.recycler_view_time);
        ShadowLayout layoutShadowConfirm = bottomDialog.getView(R.id.layout_shadow_confirm);
        LinearLayoutManager layoutDay = new LinearLayoutManager(activity);
        layoutDay.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewDay.setLayoutManager(layoutDay);
        // 获取当前日期
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0); // 设置小时为0
        calendar.set(Calendar.MINUTE, 0); //设置分种为0
        calendar.set(Calendar.SECOND, 0); // 设置秒为0
        calendar.set(Calendar.MILLISECOND, 0); // 设置毫秒为0
        List<Calendar> dateList = new ArrayList<>();
        // Each entry is a clone of today's midnight moved forward i days. When i = 0, currentDay
        // is set to today, but only if no day was chosen before.
        for (int i = 0; i < 30; i++) {
            // 增加天数
            Calendar date = (Calendar) calendar.clone();
            date.add(Calendar.DAY_OF_YEAR, i);
            if (i == 0 && currentDay == 0) {
                currentDay = date.getTime().getTime();
            }
            dateList.add(date);
        }
        SelectDayAdapter selectDayAdapter = new SelectDayAdapter(activity, dateList);

        List<String> doorTimeList = new ArrayList<>();
        doorTimeList.add("08:00 - 10:00");
        doorTimeList.add("10:00 - 12:00");
        doorTimeList.add("12:00 - 14:00");
        doorTimeList.add("14:00 - 16:00");
        doorTimeList.add("16:00 - 18:00");
        doorTimeList.add("18:00 - 20:00");
        doorTimeList.add("20:00 - 22:00");
        selectTimeAdapter = new SelectTimeAdapter(activity, doorTimeList);
        selectDayAdapter.setOnItemClickListener(new SelectDayAdapter.OnItemClickListener() {
            @Override
            public void onClick(Calendar day, int index) {
                // Picking a day clears the slot, since a slot allowed on one day may already be
                // past on today. Index 0 is today, where past slots are refused.
                currentDay = day.getTime().getTime();
                selectTime = null;
                if (index == 0) {
                    selectTimeAdapter.isCurrentDay(true);
                } else {
                    selectTimeAdapter.isCurrentDay(false);
                }
                selectTimeAdapter.setSelectTime(null);
                selectDayAdapter.setCurrentDay(currentDay);
            }
        });

        // time is today's midnight. When the stored day is none or today, the slot list is told it
        // is showing today.
        long time = calendar.getTime().getTime();
        if (currentDay == 0 || currentDay == time) {
            selectTimeAdapter.isCurrentDay(true);
        } else {
            selectTimeAdapter.isCurrentDay(false);
        }
        selectDayAdapter.setCurrentDay(currentDay);

        recyclerViewDay.setAdapter(selectDayAdapter);

        LinearLayoutManager layoutTime = new LinearLayoutManager(activity);
        layoutTime.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewTime.setLayoutManager(layoutTime);
        selectTimeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onClick(String slot, int position) {
                // On today, a slot whose end hour is at or before the current hour is refused. If
                // getHour returns 14, "12:00 - 14:00" (end 14) is refused and "14:00 - 16:00" (end
                // 16) is kept.
                selectTime  = slot;
                if (selectTimeAdapter.isCurrentDay()) {
                    String[] split = slot.split(" - ");
                    int hour = DateUtils.getHour();
                    if (Integer.parseInt(split[1].split(":")[0]) <= hour) {
                        selectTime = null;
                    }
                }
                selectTimeAdapter.setSelectTime(selectTime);
            }
        });
        recyclerViewTime.setAdapter(selectTimeAdapter);
        // Restores the slot kept from an earlier opening.
        selectTimeAdapter.setSelectTime(selectTime);
        // Each dialog makes a new RecyclerView, so one decoration is added per opening.
        recyclerViewTime.addItemDecoration(new LinearItemDecoration().setDividerHeight(1f));
        layoutShadowConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs both a day and a slot.
                if (currentDay == 0 || TextUtils.isEmpty(selectTime)) {
                    Toast.makeText(activity, "请选择上门时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // For a chosen day D and slot "08:00 - 10:00", start becomes "D 08:00:00" and end
                // becomes "D 10:00:00", with D formatted as yyyy-MM-dd.
                String formatTimestamp = DateUtils.formatTimestamp(currentDay, "yyyy-MM-dd");
                String[] split = selectTime.split(" - ");
                startTime = split[0] + ":00";
                endTime = split[1] + ":00";

                bottomDialog.dismiss();
                updateOrderTime(orderId, formatTimestamp + " " + startTime, formatTimestamp + " " + endTime);
            }
        });
        bottomDialog.show();
    }

    /**
     * Shows the loading dialog and sends the new window. On success it posts true to isFlushed; on
     * failure it only hides the dialog.
     */
    private void updateOrderTime(String orderId, String start, String end) {
        activity.mSimpleLoadingDialog.showFirst("加载中...");
        mModel.updateOrderTime(orderId, start, end, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                activity.mSimpleLoadingDialog.dismiss();
                isFlushed.postValue(true);
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                activity.mSimpleLoadingDialog.dismiss();
            }
        });
    }

    /**
     * The picked PDF, shared by the work-information and contract dialogs. It holds a local path
     * once picked, a URL after upload, and a name for display. Each of those dialogs clears it
     * when it opens.
     */
    private LocalFileBean localFileBean;
    private BottomDialog bottomDialogSelectFile;

    // 上传作业信息
    public void selectFile(int target, int requestCode, String id) {
        // requestCode is handed to the chooser, and setFile reacts only to 1012 for this dialog
        // and 1011 for the contract dialog, so 1012 is the value that shows the file name here. On
        // submit, uploadFileOrImg(2, target) uploads the PDF: target 1 posts 101 and ends in
        // uploadWorkInfo(2), and any other target posts 103 and ends in uploadContract(2).
        this.currentOrderId = id;
        this.localFileBean = null;
        bottomDialogSelectFile = new BottomDialog(activity, R.layout.dialog_bottom_select_file);
        TextView tvTitle = bottomDialogSelectFile.getView(R.id.tv_title);
        ImageView imgFileDelete = bottomDialogSelectFile.getView(R.id.img_file_delete);
        TextView viewEdit = bottomDialogSelectFile.getView(R.id.view_edit);
        viewEdit.setVisibility(View.GONE);
        tvTitle.setText("上传作业信息");
        ImageView imgFileUpload = bottomDialogSelectFile.getView(R.id.img_file_upload);
        imgFileUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf"});
                activity.startActivityForResult(Intent.createChooser(intent, "选择PDF文件"), requestCode);
            }
        });

        TextView tvFileName = bottomDialogSelectFile.getView(R.id.tv_file_name);
        tvFileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previewing needs a local path; tapping does nothing when the bean has only a
                // URL.
                if (localFileBean != null && !TextUtils.isEmpty(localFileBean.getPath())) {
                    NewsListBean.RecordsDTO recordsDTO = new NewsListBean.RecordsDTO();
                    recordsDTO.setSourceType(0);
                    recordsDTO.setContent(localFileBean.getPath());
                    recordsDTO.setTitle("");
                    activity.startActivity(new Intent(activity, FileOnlinePreviewActivity.class)
                            .putExtra("EXTRA_DATA", recordsDTO)
                            .putExtra("EXTRA_TITLE", ""));
                }
            }
        });

        TextView tvSubmit = bottomDialogSelectFile.getView(R.id.tv_submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a local path allows submit here; without one (a bean that has only a URL
                // included) a toast asks for the file.
                if (localFileBean == null || TextUtils.isEmpty(localFileBean.getPath())) {
                    ToastUtil.show("请选择待上传文件");
                    return;
                }
                bottomDialogSelectFile.dismiss();
                uploadFileOrImg(2, target);
            }
        });

        if (localFileBean != null) {
            setFile(localFileBean, requestCode);
        }
        bottomDialogSelectFile.show();
    }

    /**
     * type 2 uploads the single local PDF and any other type uploads every picked image. target 1
     * routes results to work info and anything else to contract. The loading dialog is shown
     * before checks, so the early return leaves it showing.
     */
    private void uploadFileOrImg(int type, int target) {
        activity.mSimpleLoadingDialog.showFirst("上传中...");
        if (type == 2) {
            if (localFileBean == null || TextUtils.isEmpty(localFileBean.getPath())) {
                return;
            }
            if (target == 1) {
                uploadFile(101);
            } else {
                uploadFile(103);
            }
        } else {
            if (target == 1) {
                uploadImg(102);
            } else {
                uploadImg(104);
            }
        }
    }

    /**
     * Runs on the shared pool, and localFileBean is read when the task runs, not when it is
     * queued. ObsUtils2.uploadFile gets the handler and the what code, and the handler casts each
     * such message's object to ResultUpFileBean.
     */
    private void uploadFile(int what) {
        ThreadManager.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.info("上传开始");
                    ObsUtils2.uploadFile(localFileBean.getPath(), handler, what);
                    ThreadManager.getThreadPool().cancel(this);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Clears the collected URLs, then queues one task per path, each capturing its own path. URLs
     * are added in the order their messages arrive, which need not follow imageListStr if tasks
     * run at the same time.
     */
    private void uploadImg(int what) {
        homeworkInformationList.clear();
        for (String path : imageListStr) {
            ThreadManager.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.info("上传开始");
                        ObsUtils2.uploadFile(path, handler, what);
                        ThreadManager.getThreadPool().cancel(this);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        }
    }

    // 确认接单
    public void showTakeOrdersDialog(String orderId) {
        // Confirmation dialog: agree calls takeOrder with the same id, and cancel does nothing.
        TwoTipsDialog dialog = new TwoTipsDialog(activity, "是否确认接单？", new TwoTipsDialog.TipsDialogListener() {
            @Override
            public void onClickAgree() {
                takeOrder(orderId);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.setAgree("确认");
        dialog.setCancel("取消");
        dialog.showClose(true);
        dialog.setAgreeBackgroundAndTextColor(R.drawable.bg_efeeff_radius_18, "#644FF5");
        dialog.setCancelBackgroundAndTextColor(R.drawable.bg_efeeff_radius_18, "#644FF5");
        dialog.show();
    }

    /**
     * Shows the loading dialog and takes the order. On success it posts true to isFlushed; on
     * failure it only hides the dialog.
     */
    public void takeOrder(String orderId) {
        activity.mSimpleLoadingDialog.showFirst("加载中...");
        mModel.takeOrder(orderId, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                activity.mSimpleLoadingDialog.dismiss();
                isFlushed.postValue(true);
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                activity.mSimpleLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Views of the contract dialog, assigned in setContractDialog; the file-picking listeners
     * there use them.
     */
    ImageView imgFileUpload;
    ImageView imgFileDelete;
    TextView tvFileName;
    ConstraintLayout shadowLayoutSelectFile;
    /**
     * Request code 1012 is the job-info file dialog, 1011 the contract dialog, which needs
     * bottomDialogContract to exist. A null bean clears the file and shows the upload button again.
     */
    public void setFile(LocalFileBean localFileBean, int requestCode) {
        if (requestCode == 1012) {
            // For 1012, both the bean and bottomDialogSelectFile must be non-null, since the name
            // is read and the view is looked up without checks.
            this.localFileBean = localFileBean;
            ((TextView) bottomDialogSelectFile.getView(R.id.tv_file_name)).setText(localFileBean.getName());
        }
        if (requestCode == 1011) {
            this.localFileBean = localFileBean;
            // Called after the bean is stored, so the submit state reflects the new file.
            setSubmitAlpha();
            // Only a local path shows the file row; a null bean, or one with just a URL, shows the
            // upload button.
            if (localFileBean != null && !TextUtils.isEmpty(localFileBean.getPath())) {
                TextView tvFileName = bottomDialogContract.getView(R.id.tv_file_name);
                if (!TextUtils.isEmpty(localFileBean.getName())) {
                    tvFileName.setText(localFileBean.getName());
                } else {
                    tvFileName.setText("查看附件");
                }
                bottomDialogContract.getView(R.id.layout_shadow_file).setVisibility(View.VISIBLE);
                bottomDialogContract.getView(R.id.img_file_upload).setVisibility(View.GONE);
            } else {
                bottomDialogContract.getView(R.id.layout_shadow_file).setVisibility(View.GONE);
                bottomDialogContract.getView(R.id.img_file_upload).setVisibility(View.VISIBLE);
            }
            // Replaces the delete listener set in setContractDialog with one that calls
            // setFile(null, requestCode). That call clears the file and updates the controls and
            // the submit state in one step.
            bottomDialogContract.getView(R.id.img_file_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFile(null, requestCode);
                }
            });
        }
    }

    /**
     * Maps a provider tab name to its status code, and "全部" or any other name sends null. For a
     * customer isService is false, so type stays null. A null tab throws when isService is true,
     * because a switch on a String dereferences it. For example, "待传合同" sends type 4 with the
     * current index, pageSize and keyword.
     */
    public void getOrderList(String tab, Consumer<OrderListBean> consumer, ErrorConsumer errConsumer) {
        Integer type = null;
        if (isService) {
            switch (tab) {
                case "待接单":
                    type = 2;
                    break;
                case "待传作业信息":
                    type = 3;
                    break;
                case "待传合同":
                    type = 4;
                    break;
                case "已完成":
                    type = 8;
                    break;
                case "已取消":
                    type = 9;
                    break;
            }
        }
        mModel.getOrderList(index, pageSize, type, keyword, consumer, errConsumer);
    }

    /**
     * The customer counterpart maps "进行中" to 1, "待评价" to 2 and "已完成" to 3, and anything else to
     * null. When isService is true no request is made and neither consumer is called.
     */
    public void queryMobileNormalOrderPage(String tab, Consumer<OrderListBean> consumer, ErrorConsumer errConsumer) {
        Integer type = null;
        if (!isService) {
            switch (tab) {
                case "进行中":
                    type = 1;
                    break;
                case "待评价":
                    type = 2;
                    break;
                case "已完成":
                    type = 3;
                    break;
            }
            mModel.queryMobileNormalOrderPage(index, pageSize, type, keyword, consumer, errConsumer);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the data-change listeners from the two stored selection managers and drops the
        // references before the base class cleans up.
        if (constructionPhotosInstance != null) {
            constructionPhotosInstance.unSetOnDataChangeListener();
            constructionPhotosInstance = null;
        }
        if (selectionManager != null) {
            selectionManager.unSetOnDataChangeListener();
            selectionManager = null;
        }
        super.onDestroy();
    }


}
