/*
 * Shows one tab of paged orders for the type name the fragment was built with, and turns each item
 * button into an action. The page index, search keyword and service or standard mode live in an
 * OrderListViewModel scoped to the host activity, so every tab shares them. A refresh sets index
 * to 1 and replaces the adapter's data, while a load more raises index and appends; the view
 * model's isService flag picks which query runs. Visibility changes and the isSearch and isFlushed
 * LiveData all go through binding.refresh.autoRefresh(). Each of these paths acts only while
 * isVisibleHint is true, so only the shown tab moves the shared index.
 */
package com.cyvatro.ydg.ui.orderlist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseFragment;
import com.cyvatro.ydg.data.InformationTypeListBean;
import com.cyvatro.ydg.databinding.FragmentOrderListBinding;
import com.cyvatro.ydg.network.exception.ApiException;
import com.cyvatro.ydg.network.exception.ErrorConsumer;
import com.cyvatro.ydg.ui.activity.WebViewActivity;
import com.cyvatro.ydg.ui.evaluate.EvaluateActivity;
import com.cyvatro.ydg.ui.orderlist.fault.FaultHandlingActivity;
import com.cyvatro.ydg.utils.Utils;
import com.cyvatro.ydg.utils.log.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class FragmentOrderList extends BaseFragment {


    private FragmentOrderListBinding binding;

    private OrderListViewModel mViewModel;
    private OrderListAdapter orderListAdapter;

    /**
     * Last value from setUserVisibleHint; it starts false, so a tab loads nothing until it is
     * reported visible, and the listeners and observers ignore hidden tabs.
     */
    private boolean isVisibleHint = false;

    /**
     * Holds the type name sent to both queries; the field is not kept across recreation, so
     * onCreate refills its name from the arguments.
     */
    private final InformationTypeListBean informationTypeBean;

    /** The one FragmentManager uses when it recreates the tab; its type name comes back in the arguments. */
    public FragmentOrderList() {
        this(new InformationTypeListBean(null));
    }

    /**
     * Puts the type name into the arguments bundle, the only copy that outlives the instance.
     */
    public FragmentOrderList(InformationTypeListBean informationTypeBean) {
        this.informationTypeBean = informationTypeBean;
        Bundle arguments = new Bundle();
        arguments.putString("typeName", informationTypeBean.getTypeName());
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set; both constructors always set them.
        informationTypeBean.setTypeName(requireArguments().getString("typeName"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // binding is assigned only in bindUI, so bindUI must already have run through
        // super.onCreateView, or this line throws NullPointerException.
        return binding.getRoot();
    }

    /**
     * Fragment可见或不可见
     *
     * @param isVisibleToUser true时 可见, 反之不可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.error("订单列表：" + informationTypeBean.getTypeName() + "--" + isVisibleToUser);
        isVisibleHint = isVisibleToUser;
        // May be called before bindUI has inflated the view, hence the null checks; the stored
        // flag then lets the last step of bindUI load the tab.
        if (binding != null && binding.refresh != null && isVisibleHint)
            binding.refresh.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.error("订单列表：onResume:" + isVisibleHint);
        // Reloads the visible tab on resume, for example after coming back from an activity
        // started by an item button, so changes made there show up.
        if (binding != null && binding.refresh != null && isVisibleHint)
            binding.refresh.autoRefresh();
    }

    @Override
    public void bindUI() {

        binding = FragmentOrderListBinding.inflate(LayoutInflater.from(requireActivity()));
        // Activity scope means every tab, and any code in the host that asks
        // ViewModelProvider(this) for this class, gets the same instance; that is how a keyword
        // typed in the activity reaches this list.
        mViewModel = new ViewModelProvider(requireActivity()).get(OrderListViewModel.class);
        mViewModel.getCity();


        // Needs mViewModel already set, because the adapter reads isService from it while being
        // built.
        setFragmentRecyclerView();

        // LiveData delivers each setValue, even a repeated true, so every search reloads the
        // visible tab from page 1 through onRefresh.
        mViewModel.isSearch.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (isVisibleHint)
                    binding.refresh.autoRefresh();
            }
        });

        //刷新
        binding.refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!isVisibleHint)
                    return;
                // Pages count from 1: after a refresh index is 1, the first load more asks for
                // page 2 and the next for page 3, each result being appended.
                mViewModel.index += 1;
                if (mViewModel.isService) {
                    getOrderList(informationTypeBean.getTypeName());
                }else {
                    queryMobileNormalOrderPage(informationTypeBean.getTypeName());
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!isVisibleHint)
                    return;
                // Reset before the query because the response handlers test index == 1 to choose
                // between replacing and appending.
                mViewModel.index = 1;
                if (mViewModel.isService) {
                    getOrderList(informationTypeBean.getTypeName());
                } else {
                    queryMobileNormalOrderPage(informationTypeBean.getTypeName());
                }
            }
        });

        // A second reload trigger, with the same visibility rule as isSearch.
        mViewModel.isFlushed.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (isVisibleHint)
                    binding.refresh.autoRefresh();
            }
        });

        // Covers a tab that was already marked visible before its view existed.
        if (isVisibleHint)
            binding.refresh.autoRefresh();
    }


    public void setFragmentRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        orderListAdapter = new OrderListAdapter(requireActivity(), new ArrayList<>());
        // Copied once here; the shown code never passes a later isService value to this adapter.
        orderListAdapter.setIsService(mViewModel.isService);
        binding.recyclerView.setAdapter(orderListAdapter);

        orderListAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String label, int position) {
                LogUtil.error(label + "--" + position);
                // position indexes the adapter's current data list. Labels are tested in the order
                // below and the first match wins; the first three use contains, the rest need an
                // exact match.
                OrderListBean.RecordsBean bean = orderListAdapter.getData().get(position);
                // Stored on the shared view model before branching, so the dialogs and pickers
                // opened below can read the clicked order's type.
                mViewModel.currentOrderType = bean.getOrderType();
                mViewModel.currentOrderTypeName = bean.getOrderTypeName();
                //查看
                if (label.contains("查看")) {
                    // The detail page address carries the order id as a query parameter and goes
                    // to WebViewActivity under EXTRA_DATA.
                    String url ="http://ydg.example/ydgcs/#/pages/standard/user/orderDetail?orderId=" + bean.getOrderId();

                    startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("EXTRA_DATA", url));

                }//评价
                else if (label.contains("评价")) {
                    Bundle bundle = new Bundle();
                    // Sends the record id and the service provider id, the latter under the key
                    // serviceTypeId.
                    bundle.putInt("id",bean.getId());
                    bundle.putInt("serviceTypeId",bean.getServiceProviderId());
                    Intent intent = new Intent(getActivity(), EvaluateActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }//接单
                else if (label.contains("接单")) {
                    mViewModel.showTakeOrdersDialog(bean.getOrderId());
                } else if (label.equals("联系客户")) {
                    Utils.dialPhoneNumber(requireActivity(), bean.getContactPhone());
                }else if(label.equals("更新上门时间")){
                    mViewModel.showSelectTimeDialog(bean.getOrderId());
                }else if(label.equals("上传作业信息")){
                    // Job info for order type 1 is a file picked with request code 1012, handled
                    // in OrderListActivity.onActivityResult; type 2 uses construction photos
                    // instead. Other types do nothing.
                    if(bean.getOrderType() == 1){
                        mViewModel.selectFile(1,1012,bean.getOrderId());
                    }else if(bean.getOrderType() == 2){
                        mViewModel.showConstructionPhotos(bean.getOrderId());
                    }

                }else if(label.equals("上传合同")){
                    // The contract upload passes type 2 with the order id and the order's contract
                    // amount.
                    mViewModel.selectFileOrImg(2,bean.getOrderId(),bean.getContractAmount());
                }else if(label.equals("故障处理建单")){
                    Bundle bundle=new Bundle();
                    // Type 1 sends only the order id as data; the Type 2 branch below also sends
                    // the offer list as data2 and the sub type name as name.
                    bundle.putInt("Type",1);
                    bundle.putString("data",bean.getOrderId());
                    jumpToActivityBundle(FaultHandlingActivity.class, bundle);
                }else if(label.equals("修改报价")){
                    Bundle bundle=new Bundle();
                    bundle.putInt("Type",2);
                    bundle.putString("data",bean.getOrderId());
                    // The cast needs getOrderOfferVOList to return an ArrayList of Parcelable
                    // elements; any other List type throws ClassCastException here.
                    bundle.putParcelableArrayList("data2", (ArrayList<? extends Parcelable>) bean.getOrderOfferVOList());
                    bundle.putString("name",bean.getSubTypeName());
                    jumpToActivityBundle(FaultHandlingActivity.class, bundle);
                }
            }
        });

    }


    /**
     * 请求标准
     *
     */
    private void queryMobileNormalOrderPage(String typeName) {
        mViewModel.queryMobileNormalOrderPage(typeName,new Consumer<OrderListBean>() {
            @Override
            public void accept(OrderListBean orderListBean) throws Exception {
                if (binding == null || mViewModel == null)
                    return;
                // index is read when the response arrives, not when the request was sent.
                if (mViewModel.index == 1) {
                    binding.refresh.finishRefresh();
                    // Only an empty first page shows the no-data layout; an empty later page is
                    // appended and leaves the layout as it is.
                    if (orderListBean.getRecords().size() == 0) {
                        binding.layoutNoData.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                    } else {
                        binding.layoutNoData.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                    }
                    orderListAdapter.refresh(orderListBean.getRecords());
                } else {
                    binding.refresh.finishLoadMore();
                    orderListAdapter.addList(orderListBean.getRecords());
                }
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                if (binding == null || mViewModel == null)
                    return;
                if (mViewModel.index == 1) {
                    binding.refresh.finishRefresh();
                } else {
                    binding.refresh.finishLoadMore();
                }
                // Any failure, on the first page or a later one, hides the list and shows the
                // no-data layout.
                binding.layoutNoData.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 请求服务商
     *
     */
    private void getOrderList(String typeName) {
        // Same handling as the standard query, except that the handlers check only binding before
        // using it.
        mViewModel.getOrderList(typeName,new Consumer<OrderListBean>() {
            @Override
            public void accept(OrderListBean orderListBean) throws Exception {
                if (binding == null)
                    return;
                if (mViewModel.index == 1) {
                    binding.refresh.finishRefresh();
                    if (orderListBean.getRecords().size() == 0) {
                        binding.layoutNoData.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                    } else {
                        binding.layoutNoData.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                    }
                    orderListAdapter.refresh(orderListBean.getRecords());
                } else {
                    binding.refresh.finishLoadMore();
                    orderListAdapter.addList(orderListBean.getRecords());
                }
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                if (binding == null)
                    return;
                if (mViewModel.index == 1) {
                    binding.refresh.finishRefresh();
                } else {
                    binding.refresh.finishLoadMore();
                }
                binding.layoutNoData.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        // binding is nulled first so late network callbacks in both list queries see null and
        // return.
        binding = null;
        // Runs the shared view model's cleanup; the activity calls the same method in its own
        // onDestroy.
        mViewModel.onDestroy();
        super.onDestroy();
    }

    @Override
    public int injectContentResId() {
        return R.layout.fragment_order_list;
    }

}
