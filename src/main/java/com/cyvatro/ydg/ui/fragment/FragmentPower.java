/*
 * Drives an electricity-usage submission form: it shows three year options, pickers for usage
 * nature and grade, usage fields, profile details, and two horizontal image lists (invoice and
 * license). Each image list keeps an empty-string placeholder as its last item, which acts as the
 * add button. Submitting runs checkData, then uploads license images with PostObjectTask, then
 * invoice images, and finally commitData posts everything through the Retrofit/RxJava API. Upload
 * results come back through the shared handler, which collects URLs into per-list accumulators.
 * filePath carries the camera target path from showTips to onActivityResult, and popups write
 * useNature and voltLevel.
 */
package com.cyvatro.ydg.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.bottommenulibrary.BottomMenuFragment;
import com.example.bottommenulibrary.MenuItem;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.ImageAdapter;
import com.cyvatro.ydg.base.BaseFragment;
import com.cyvatro.ydg.base.CustomApplication;
import com.cyvatro.ydg.base.view.BaseRecyclerAdapter;
import com.cyvatro.ydg.data.CityBean;
import com.cyvatro.ydg.data.CommitPowerBean;
import com.cyvatro.ydg.data.ResultDataBean;
import com.cyvatro.ydg.data.UseInfoBean;
import com.cyvatro.ydg.db.AppDataManager;
import com.cyvatro.ydg.network.NetworkManager;
import com.cyvatro.ydg.network.PostObjectTask;
import com.cyvatro.ydg.network.ResponseTransformer;
import com.cyvatro.ydg.network.api.ApiRequestBody;
import com.cyvatro.ydg.network.api.ApiRequestService;
import com.cyvatro.ydg.network.exception.ApiException;
import com.cyvatro.ydg.network.exception.ErrorConsumer;
import com.cyvatro.ydg.ui.activity.ImageReviewActivity;
import com.cyvatro.ydg.ui.activity.PopupWindowAdapter;
import com.cyvatro.ydg.ui.activity.WebActivity;
import com.cyvatro.ydg.utils.DateUtils;
import com.cyvatro.ydg.utils.FunctionUtils;
import com.cyvatro.ydg.utils.PhotoUtils;
import com.cyvatro.ydg.utils.Utils;
import com.cyvatro.ydg.utils.log.LogUtil;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FragmentPower extends BaseFragment {


    @BindView(R.id.view_Radio3)
    RadioButton viewRadio3;
    @BindView(R.id.view_Radio2)
    RadioButton viewRadio2;
    @BindView(R.id.view_Radio1)
    RadioButton viewRadio1;
    @BindView(R.id.view_useYear)
    RadioGroup viewUseYear;
    @BindView(R.id.view_state)
    CheckBox viewState;
    @BindView(R.id.view_look_pic)
    TextView viewLookPic;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerView2)
    RecyclerView mRecyclerView2;

    @BindView(R.id.view_UserCode)
    TextView viewUserCode;
    @BindView(R.id.view_userLinear)
    LinearLayout viewUserLinear;
    @BindView(R.id.view_codeLinear)
    LinearLayout viewCodeLinear;
    @BindView(R.id.view_useOldYear)
    EditText viewUseOldYear;
    @BindView(R.id.view_useNature)
    TextView viewUseNature;
    @BindView(R.id.view_UseGrade)
    TextView viewUseGrade;
    @BindView(R.id.view_useQuantity)
    EditText viewUseQuantity;
    @BindView(R.id.view_privacy)
    TextView viewPrivacy;

    @BindView(R.id.view_User_name)
    TextView viewUserName;

    @BindView(R.id.view_customer_name)
    TextView customerName;
    @BindView(R.id.view_contact_linear)
    LinearLayout viewContactLinear;
    @BindView(R.id.contact_name)
    TextView contactName;
    @BindView(R.id.view_customer_linear)
    LinearLayout viewCustomerLinear;
    @BindView(R.id.view_dutyLinear)
    LinearLayout viewDutyLinear;
    @BindView(R.id.contact_duty)
    TextView contactDuty;
    @BindView(R.id.contact_phone)
    TextView contactPhone;

    @BindView(R.id.viewMore1)
    LinearLayout viewMore1;
    @BindView(R.id.viewMore2)
    LinearLayout viewMore2;
    @BindView(R.id.viewMore3)
    LinearLayout viewMore3;
    @BindView(R.id.view_more1_line)
    View viewMore1Line;
    @BindView(R.id.view_more2_line)
    View viewMore2Line;
    @BindView(R.id.view_more3_line)
    View viewMore3Line;
    /**
     * Holds invoice image paths with the "" placeholder always last; new images go in through
     * addFirst, so the placeholder is never displaced.
     */
    private ImageAdapter invoiceAdapter;
    private ImageAdapter licenseAdapter;
    /**
     * Set just before the camera is launched and read back in onActivityResult for codes 998/1998,
     * so it must survive until the camera returns; the album branches also overwrite it.
     */
    private String filePath;
    private PopupWindowAdapter popupWindowAdapter;
    private ListPopupWindow selectPopupWindow;
    /**
     * Set only by the nature popup (type 0) to the chosen name; it stays null until the user picks
     * one.
     */
    String useNature;
    /**
     * String form of the chosen grade's index in R.array.Grade, e.g. the third entry gives "2"; it
     * is null until a grade is picked.
     */
    String voltLevel;
    List<String> imageList = new ArrayList<>();
    /**
     * Comma-joined uploaded URLs for each list, built in the handler; checkData resets both to ""
     * before every upload round.
     */
    String invoiceImg="";
    String licenseImg="";
    /**
     * Text of the checked year radio button, kept in sync by setViewInfo and the RadioGroup
     * listener.
     */
    String selectUseYear;
    /**
     * Successful upload URLs for the current round; their size is compared with the real image
     * count to detect completion.
     */
    ArrayList<String> invoiceImgList=new ArrayList<>();
    ArrayList<String> licenseImgList=new ArrayList<>();
    /**
     * Return codes given to PostObjectTask; the handler tells the two upload streams apart by
     * comparing msg.what with these values.
     */
    int invoice=22;
    int license=23;
    /**
     * Built without an explicit Looper, so it is bound to the thread that creates the fragment.
     * Each message is expected to carry a ResultDataBean in msg.obj.
     */
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ResultDataBean resultDataBean= (ResultDataBean) msg.obj;
            if (msg.what==invoice) {
                if (resultDataBean.isSuccess()){
                    invoiceImgList.add(resultDataBean.getUrl());
                }else {
                    Toast.makeText(getContext(),"图片上传失败，请重试",Toast.LENGTH_SHORT).show();
                }
                // Completion test: the adapter size minus the placeholder is the number of real
                // images. For example, three images plus the placeholder give size 4, so the join
                // runs after the third successful URL arrives. A failed upload adds nothing, so a
                // round with a failure never reaches the target and never joins.
                if (invoiceImgList.size()==(invoiceAdapter.getData().size()-1)){
                for (String s:invoiceImgList){
                        // The first URL is assigned without a comma, which relies on invoiceImg
                        // having been reset to "" in checkData.
                        if (TextUtils.isEmpty(invoiceImg)){
                            invoiceImg=s;
                        }else {
                            invoiceImg=invoiceImg+","+s;
                        }
                    }
                    // Invoice is the second upload stage, so its completion triggers the final
                    // submit.
                    commitData();
                }

            }else if (msg.what==license){
                if (resultDataBean.isSuccess()){
                    licenseImgList.add(resultDataBean.getUrl());
                }else {
                    Toast.makeText(getContext(),"图片上传失败，请重试",Toast.LENGTH_SHORT).show();
                }
                if (licenseImgList.size()==(licenseAdapter.getData().size()-1)){
                    for (String s:licenseImgList){
                        if (TextUtils.isEmpty(licenseImg)){
                            licenseImg=s;
                        }else {
                            licenseImg=licenseImg+","+s;
                        }
                    }
                    // License is the first stage; once it completes, the chain continues with the
                    // invoice uploads.
                    upInvoiceImg();
                }

            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });
    @Override
    protected int injectContentResId() {
        return R.layout.activity_fragment_power;
    }

    @Override
    protected void bindUI() {
        // Mirrors the checked state into the selected state, so selected-based drawables follow
        // the check.
        viewState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewState.setSelected(isChecked);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        invoiceAdapter = new ImageAdapter(getActivity());
        mRecyclerView.setAdapter(invoiceAdapter);
        // The empty placeholder must be added before any images so that it stays as the last item.
        invoiceAdapter.add("");
        invoiceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onClick(String item, int position) {
                LogUtil.error(invoiceAdapter.getData().size()+"  position:  "+ position);
                // Twelve images plus the placeholder give size 13. Tapping the placeholder at
                // position 12 then matches size == position+1 and is refused, while taps on
                // existing images still open a preview.
                if (invoiceAdapter.getData().size()>=13 && invoiceAdapter.getData().size() ==position+1){
                    Toast.makeText(getContext(),"最多上传12张图片",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The last position is always the placeholder, so it opens the picker; type 0
                // selects the invoice request codes 998/999.
                if (invoiceAdapter.getData().size() ==position+1) {
                    //添加
                    showTips(0);
                } else {
                    //查看大图
                    startActivity(new Intent(getActivity(), ImageReviewActivity.class).putExtra("EXTRA_DATA", item));
                }
            }
        });

        mRecyclerView2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        licenseAdapter = new ImageAdapter(getActivity());
        mRecyclerView2.setAdapter(licenseAdapter);
        licenseAdapter.add("");
        // Same placeholder and limit rules as the invoice list; type 1 maps to the license request
        // codes 1998/1999.
        licenseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onClick(String item, int position) {
                LogUtil.error(licenseAdapter.getData().size()+"  position:  "+ position);
                if (licenseAdapter.getData().size()>=13 && licenseAdapter.getData().size() ==position+1){
                    Toast.makeText(getContext(),"最多上传12张图片",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (licenseAdapter.getData().size() ==position+1) {
                    //添加
                    showTips(1);
                } else {
                    //查看大图
                    startActivity(new Intent(getActivity(), ImageReviewActivity.class).putExtra("EXTRA_DATA", item));
                }
            }
        });

        // A value of 1 reveals the extra rows and the third year option. The same flag makes
        // nature, grade, last year's usage and both image lists mandatory in checkData.
        if (CustomApplication.getInstance().getHasVoltLevel()==1){  //1显示
            viewMore1.setVisibility(View.VISIBLE);
            viewMore2.setVisibility(View.VISIBLE);
            viewMore3.setVisibility(View.VISIBLE);
            viewRadio3.setVisibility(View.VISIBLE);
            viewMore1Line.setVisibility(View.VISIBLE);
            viewMore2Line.setVisibility(View.VISIBLE);
            viewMore3Line.setVisibility(View.VISIBLE);
        }else {
            viewMore1.setVisibility(View.GONE);
            viewMore2.setVisibility(View.GONE);
            viewMore3.setVisibility(View.GONE);
            viewRadio3.setVisibility(View.GONE);
            viewMore1Line.setVisibility(View.GONE);
            viewMore2Line.setVisibility(View.GONE);
            viewMore3Line.setVisibility(View.GONE);

        }


        viewLookPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the preview with only a boolean flag and no image path.
                startActivity(new Intent(getActivity(),ImageReviewActivity.class).putExtra("EXTRA_TAG",true));
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkData();
            }
        });

        viewPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the document whose url and name come from the application's privacy
                // config.
                Utils.PDFReview(getActivity(), CustomApplication.getInstance().getPrivacy().getConfigJsonBean().getUrl(),CustomApplication.getInstance().getPrivacy().getConfigJsonBean().getName());
            }
        });


        // Runs before the year listener is attached, so its setChecked call is not seen by the
        // listener; setViewInfo sets selectUseYear itself.
        setViewInfo();

        viewUseYear.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The stored value is the button's label, which setViewInfo fills with year
                // strings from DateUtils.
                if (R.id.view_Radio1 == checkedId) {
                    selectUseYear=viewRadio1.getText().toString();
                }else if (R.id.view_Radio2 == checkedId) {
                    selectUseYear=viewRadio2.getText().toString();
                }else if (R.id.view_Radio3 == checkedId) {
                    selectUseYear=viewRadio3.getText().toString();
                }
            }
        });

        viewUseNature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only names are set here; the nature popup stores the name, so the id is never
                // used for this list.
                String[] natures = getResources().getStringArray(R.array.Nature);
                ArrayList<CityBean> data=new ArrayList<>();
                for (String s:natures) {
                    CityBean cityBean=new CityBean();
                    cityBean.setName(s);
                    data.add(cityBean);
                }
                showPopupList(0,data,viewUseNature);
            }
        });

        viewUseGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] grades = getResources().getStringArray(R.array.Grade);
                ArrayList<CityBean> data=new ArrayList<>();
                for (int i=0;i<grades.length;i++) {
                    CityBean cityBean=new CityBean();
                    cityBean.setName(grades[i]);
                    // The index is kept as the id because the grade popup submits the index, not
                    // the label.
                    cityBean.setId(i);
                    data.add(cityBean);
                }
                showPopupList(1,data,viewUseGrade);
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding closes the keyboard, using one of the fragment's views as the window token
        // source. Showing again reloads labels and profile data and resets the year to the first
        // option.
        if (hidden) {
            LogUtil.info("xxxxxxxxxxxx隐藏xxxxxxxxxxxxx"+viewRadio1);
            hideKeyboard(viewMore1Line);
        }else {
            LogUtil.info("xxxxxxxxxx显示xxxxxxxxxxxxxxx"+viewRadio1);
            setViewInfo();
        }
    }

    /**
     * Labels the radios with DateUtils.getYear(0..2) and always resets the selection to the first.
     * Profile fields overwrite the text only when they are non-empty, so an empty value leaves
     * whatever text was there before.
     */
    public void setViewInfo(){
        viewRadio1.setText(DateUtils.getYear(0));
        viewRadio2.setText(DateUtils.getYear(1));
        viewRadio3.setText(DateUtils.getYear(2));
        viewRadio1.setChecked(true);
        selectUseYear=viewRadio1.getText().toString();
        UseInfoBean userInfo = AppDataManager.getInstance().getUserInfo();
        if (!TextUtils.isEmpty(userInfo.getNaturePerson())){
            viewUserName.setText(userInfo.getNaturePerson());
        }

        if (!TextUtils.isEmpty(userInfo.getNatureIdentity())){
            viewUserCode.setText(userInfo.getNatureIdentity());
        }

        if (!TextUtils.isEmpty(userInfo.getCustomerName())){
            customerName.setText(userInfo.getCustomerName());
        }

        if (!TextUtils.isEmpty(userInfo.getContactName())){
            contactName.setText(userInfo.getContactName());
        }

        if (!TextUtils.isEmpty(userInfo.getDuty())){
            contactDuty.setText(userInfo.getDuty());
        }

        if (!TextUtils.isEmpty(userInfo.getMobile())){
            contactPhone.setText(userInfo.getMobile());
        }


        //1 企业，否则自然人
        if (AppDataManager.getInstance().getUserInfo().getPerfectType()==1){
            viewUserLinear.setVisibility(View.GONE);
            viewCodeLinear.setVisibility(View.GONE);
            viewContactLinear.setVisibility(View.VISIBLE);
            viewCustomerLinear.setVisibility(View.VISIBLE);
            viewDutyLinear.setVisibility(View.VISIBLE);
        }else {
            viewUserLinear.setVisibility(View.VISIBLE);
            viewCodeLinear.setVisibility(View.VISIBLE);
            viewContactLinear.setVisibility(View.GONE);
            viewCustomerLinear.setVisibility(View.GONE);
            viewDutyLinear.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and stops. Checks gated
     * on the volt-level flag come first, then year, expected usage and the disclaimer checkbox.
     */
    private void checkData() {

        if (CustomApplication.getInstance().getHasVoltLevel()==1){  //1显示

            //用电单位性质
            if (TextUtils.isEmpty(viewUseNature.getText().toString())){
                Toast.makeText(getContext(),"请选择用电性质",Toast.LENGTH_SHORT).show();
                return;
            }
            //用电等级
            if (TextUtils.isEmpty(viewUseGrade.getText().toString())){
                Toast.makeText(getContext(),"请选择用电等级",Toast.LENGTH_SHORT).show();
                return;

            }
            //去年用电量
            if (TextUtils.isEmpty(viewUseOldYear.getText().toString())){
                Toast.makeText(getContext(),"请输入去年用电量",Toast.LENGTH_SHORT).show();
                return;
            }

            //发票
            if (invoiceAdapter.getData().size()<=1){
                Toast.makeText(getContext(),"请选择发票",Toast.LENGTH_SHORT).show();
                return;
            }


            //营业执照
            if (licenseAdapter.getData().size()<=1){
                Toast.makeText(getContext(),"请选择营业执照",Toast.LENGTH_SHORT).show();
                return;
            }
        }


        //使用年份
        if(TextUtils.isEmpty(selectUseYear)) {
            Toast.makeText(getContext(),"请选择用电年份",Toast.LENGTH_SHORT).show();
            return;
        }
        //本年用电量预计
        if(TextUtils.isEmpty(viewUseQuantity.getText().toString())) {
            Toast.makeText(getContext(),"请输入预计用电量",Toast.LENGTH_SHORT).show();
            return;
        }

        if(!viewState.isChecked()) {
            Toast.makeText(getContext(),"请阅读免责声明后勾选",Toast.LENGTH_SHORT).show();
            return;
        }
        // Clearing the accumulators here keeps a repeated submit from appending to the previous
        // round's URLs.
        invoiceImg="";
        licenseImg="";
        invoiceImgList.clear();
        licenseImgList.clear();
        // With the flag on, both lists are already known to hold images, so the upload chain
        // always starts.
        if (CustomApplication.getInstance().getHasVoltLevel()==1){  //1显示
            upLicenseImg();
            return;
        }

        // With the flag off, images are optional: if both lists hold only the placeholder, the
        // data is submitted directly; otherwise the chain starts and skips any empty stage.
        if ((licenseAdapter.getData().size()-1)==0 && (invoiceAdapter.getData().size()-1)==0){
            commitData();
        }else {
            upLicenseImg();
        }
    }

    private void upLicenseImg(){
        // Only the placeholder is present, so this stage is skipped and the chain goes straight to
        // the invoice stage.
        if (licenseAdapter.getData().size()==1){
            upInvoiceImg();
            return;
        }
        // Starts one task per real image at indices 0 to size-2, which excludes the trailing
        // placeholder. The tasks are all launched in this loop, and the URLs are joined in the
        // order their results reach the handler.
        for (int i = 0;  licenseAdapter.getData().size()>1 &&i<(licenseAdapter.getData().size()-1); i++) {
            PostObjectTask postObjectTask = new PostObjectTask();
            postObjectTask.setReturnCode(license);
            postObjectTask.setParams(handler, licenseAdapter.getData().get(i), mSimpleLoadingDialog).execute();
        }
    }

    private void upInvoiceImg(){

        // No invoice images means this stage is skipped and the data is submitted directly.
        if (invoiceAdapter.getData().size()==1){
            commitData();
            return;
        }

        for (int i = 0; invoiceAdapter.getData().size()>1 &&i<(invoiceAdapter.getData().size()-1); i++) {
            PostObjectTask postObjectTask = new PostObjectTask();
            postObjectTask.setReturnCode(invoice);
            postObjectTask.setParams(handler, invoiceAdapter.getData().get(i), mSimpleLoadingDialog).execute();
        }
    }
    /**
     * With the flag on, both joined strings must be non-empty; an empty string means that stage
     * produced no URLs. Values for rows hidden by the flag are sent as they are and may be null.
     */
    private void commitData(){

        if (CustomApplication.getInstance().getHasVoltLevel()==1) {
            //有等级的上传
            if (TextUtils.isEmpty(licenseImg) || TextUtils.isEmpty(invoiceImg)) {
                Toast.makeText(getContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        mSimpleLoadingDialog.showFirst("数据加载中...");
        NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class)
                .submitPrice(ApiRequestBody.shareInstance().submitPrice(useNature,viewUseOldYear.getText().toString(),selectUseYear,voltLevel,viewUseQuantity.getText().toString(),invoiceImg,licenseImg))
                .compose(ResponseTransformer.obtain())
                .subscribe(new Consumer<CommitPowerBean>() {
                    @Override
                    public void accept(CommitPowerBean data) throws Exception {
                        // The dialog is dismissed before the result is inspected, so it closes
                        // even when data is null.
                        mSimpleLoadingDialog.dismiss();
                        if (data!=null){
                            // An empty H5 url means the request went to review; otherwise the
                            // returned page is opened in WebActivity.
                            if (TextUtils.isEmpty(data.getH5Url())){
                                Toast.makeText(getActivity(),"已为您提交审核，请等待",Toast.LENGTH_SHORT).show();
                            }else {
                                String url=data.getH5Url();
                                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("EXTRA_DATA", url));
                            }
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // Shows the exception's display message after closing the dialog.
                        mSimpleLoadingDialog.dismiss();
                        Toast.makeText(getActivity(),e.getDisplayMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Request codes encode both source and target: 999/998 for invoice album/camera and 1999/1998
     * for license album/camera. onActivityResult switches on these values.
     */
    private void showTips(int type) {
        new BottomMenuFragment(getActivity())
                .addMenuItems(new MenuItem("从相册选择"))
                .addMenuItems(new MenuItem("拍照"))
                .setOnItemClickListener(new BottomMenuFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(TextView textView, int position) {
                        if (position==0){
                            PhotoUtils.getInstance().toGallery(getActivity(),type == 0 ? 999 : 1999);
                        }else if (position==1){
                            // A timestamped name gives each photo its own file; the path is kept
                            // in the field because the result branch for 998/1998 reads it from
                            // there.
                            filePath = Environment.getExternalStorageDirectory() + "/Download/kxy/image/" + System.currentTimeMillis() + ".jpg";
                            LogUtil.info("  imgFile "+filePath);
                            try {
                                PhotoUtils.getInstance().toPhoto(getActivity(), filePath, type == 0 ? 998 : 1998);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), "拍照出错，请重试", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the adapters stay unchanged.
        if (resultCode == Activity.RESULT_OK) {
            //998/999 发票拍照/相册，1998/1999 营业执照拍照/相册
            switch (requestCode) {
                case 998:
                    // addFirst puts the new image at the front, so the placeholder stays last for
                    // the click logic.
                    invoiceAdapter.addFirst(filePath);
                    LogUtil.info("xxxxxx:" + filePath);
                    break;
                case 999:
                    // Album results resolve the image path from the returned intent data rather
                    // than from a preset file.
                    filePath = FunctionUtils.getAlbumPath(getActivity(), data);
                    LogUtil.info("wwwwww:" + filePath);
                    invoiceAdapter.addFirst(filePath);
                    break;
                case 1998:
                    licenseAdapter.addFirst(filePath);
                    LogUtil.info("xxxxxx:" + filePath);
                    break;
                case 1999:
                    filePath = FunctionUtils.getAlbumPath(getActivity(), data);
                    LogUtil.info("wwwwww:" + filePath);
                    licenseAdapter.addFirst(filePath);
                    break;
            }
        }
    }

    /**
     * The popup and its adapter are created once and reused. Every call replaces the data and the
     * item listener, so a selection always applies to the current type. If the popup is already
     * open, only its contents change and it is not re-anchored.
     */
    void showPopupList(int type,ArrayList<CityBean> data, View anchor) {
        if (null == selectPopupWindow) {
            selectPopupWindow = new ListPopupWindow(getActivity());
            popupWindowAdapter = new PopupWindowAdapter(getActivity());
            selectPopupWindow.setAdapter(popupWindowAdapter);
            selectPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            selectPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        }
        popupWindowAdapter.setData(data);
        selectPopupWindow.setOnItemClickListener(null);
        selectPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityBean citybean = (CityBean) popupWindowAdapter.getItem(position);
                if (type==0){
                    useNature= citybean.getName();
                    viewUseNature.setText(citybean.getName());
                }else {
                    viewUseGrade.setText(citybean.getName());
                    // Concatenation with "" turns the numeric id into the index string that is
                    // submitted as voltLevel.
                    voltLevel=""+citybean.getId();
                }

                selectPopupWindow.dismiss();
            }
        });
        if (!selectPopupWindow.isShowing()) {
            selectPopupWindow.setAnchorView(anchor);
            selectPopupWindow.show();
        }
    }
}
