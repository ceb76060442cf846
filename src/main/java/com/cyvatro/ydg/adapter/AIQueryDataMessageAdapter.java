/*
 * Renders a chat list whose rows are typed by each bean's own type number, which doubles as the
 * RecyclerView view type and picks one of three layouts. The hosting screen fills the list through
 * setData or addData, and the adapter shows whatever that list holds. Taps on the upload link and
 * on a finished card's save and share buttons are forwarded to the single OnClickListener
 * registered through setOnClickListener.
 */
package com.cyvatro.ydg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.data.AIQueryDataBean;
import com.cyvatro.ydg.data.InvoiceCardQuotePriceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The AI invoice chat: text bubbles (types 1 and 2; the welcome one offers the upload), the
 * user's invoices (3) and the analysis card (5), waiting until its analysis is completed.
 */
public class AIQueryDataMessageAdapter extends RecyclerView.Adapter<AIQueryDataMessageAdapter.Holder> {

    /**
     * Callbacks for the welcome bubble's upload link and for a finished card's save and share
     * buttons; the card callbacks receive that row's price bean.
     */
    public interface OnClickListener {
        void upInvoice();

        void onClickSave(InvoiceCardQuotePriceBean bean);

        void onClickShare(InvoiceCardQuotePriceBean bean);
    }

    private final Context context;
    /**
     * Starts empty so addData works before any setData; after setData this is the caller's own
     * list object, not a copy.
     */
    private List<AIQueryDataBean> dataList = new ArrayList<>();
    private OnClickListener onClickListener;

    public AIQueryDataMessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Swaps in the caller's list and redraws every row, so later changes the caller makes to that
     * list appear on the next bind.
     */
    public void setData(List<AIQueryDataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the end and animates only the new row, for example a fourth message is inserted
     * at index 3.
     */
    public void addData(AIQueryDataBean bean) {
        dataList.add(bean);
        notifyItemInserted(dataList.size() - 1);
    }

    /**
     * Returns the live list, so edits through it bypass the notify calls and need their own
     * refresh.
     */
    public List<AIQueryDataBean> getDataList() {
        return dataList;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The bean's type is passed through unchanged, so any type other than 3 or 5 shares the text
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getType();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 3 gets the user layout, type 5 the card layout, and every other type, 1 and 2
        // included, the text bubble.
        int layout = viewType == 3 ? R.layout.item_ai_query_data_user
                : viewType == 5 ? R.layout.item_ai_query_data_card : R.layout.item_ai_query_data_text;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AIQueryDataBean item = dataList.get(position);
        View view = holder.itemView;
        // A card row binds only card views and returns early, so it never touches tv_text, which
        // the card layout may not have.
        if (item.getType() == 5) {
            InvoiceCardQuotePriceBean bean = item.getBean();
            // The state line and the result block are toggled as a pair, so exactly one of them
            // shows for a given completion flag.
            view.findViewById(R.id.tv_state).setVisibility(item.isAnalysisCompleted() ? View.GONE : View.VISIBLE);
            view.findViewById(R.id.layout_result).setVisibility(item.isAnalysisCompleted() ? View.VISIBLE : View.GONE);
            // Title, totals, summary and button clicks are filled only once the analysis is
            // completed; until then the result block stays hidden.
            if (item.isAnalysisCompleted()) {
                ((TextView) view.findViewById(R.id.tv_card_title)).setText(bean.getCompanyName() + " " + bean.getMonth());
                ((TextView) view.findViewById(R.id.tv_card_total)).setText("电费合计：" + bean.getTotalPrice() + "元  用电量：" + bean.getCurrentElectricity() + "千瓦时");
                ((TextView) view.findViewById(R.id.tv_card_summary)).setText(bean.getSummary());
                // Each click passes the bean captured at bind time to the listener.
                view.findViewById(R.id.tv_save).setOnClickListener(v -> onClickListener.onClickSave(bean));
                view.findViewById(R.id.tv_share).setOnClickListener(v -> onClickListener.onClickShare(bean));
            }
            return;
        }
        ((TextView) view.findViewById(R.id.tv_text)).setText(item.getText());
        // User rows load the avatar and build a horizontal photo strip; a fresh ImageAdapter is
        // created on every bind.
        if (item.getType() == 3) {
            Glide.with(context).load(item.getIcon()).into((ImageView) view.findViewById(R.id.img_icon));
            RecyclerView images = view.findViewById(R.id.recycler_view_img);
            ImageAdapter imageAdapter = new ImageAdapter(context);
            images.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            images.setAdapter(imageAdapter);
            // Hands the strip a new ArrayList copy of the bean's image list, so the strip's
            // adapter never holds the bean's own list.
            imageAdapter.setData(new ArrayList<>(item.getImgList()));
        } else {
            View upInvoice = view.findViewById(R.id.tv_up_invoice);
            // Only type 1 shows the upload link; type 2 bubbles hide it, but the click handler is
            // still attached.
            upInvoice.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
            upInvoice.setOnClickListener(v -> onClickListener.upInvoice());
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * A bare holder, because binding looks every view up through findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
