/*
 * Generic RecyclerView adapter in which a subclass supplies one item layout id and a bindData
 * method, while this class inflates rows, routes clicks and keeps the backing list. Each bind
 * installs a click listener that reads the holder's adapter position at click time. Every method
 * that changes the list ends with notifyDataSetChanged, so all rows rebind after any change. View
 * lookups go through BaseViewHolder, which caches each found view by id.
 */
package com.cyvatro.ydg.base.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: one item layout, a data list and an item click listener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {

    public interface OnItemClickListener<T> {
        void onClick(T item, int position);
    }

    protected Context context;
    protected List<T> data;
    protected OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount can call size() without a null check.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public abstract int getItemLayoutId();

    public abstract void bindData(BaseViewHolder holder, T item, int position);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        T item = data.get(position);
        // The listener is reinstalled on every bind and reads the position when clicked, so a row
        // that moved since binding reports its current item.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                int current = holder.getAdapterPosition();
                onItemClickListener.onClick(data.get(current), current);
            }
        });
        // bindData receives the position passed to this bind, which can differ from the position
        // later read in the click handler.
        bindData(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public List<T> getData() {
        return data;
    }

    /** Shows this list instead of the current one. */
    public void setData(List<T> list) {
        // The given list is kept by reference, not copied, so later changes the caller makes to it
        // appear on the next notify.
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void refresh(List<T> list) {
        setData(list);
    }

    public void addList(List<T> list) {
        if (list != null) {
            // Appends to the held list, which must be mutable; an unmodifiable list given to
            // setData makes addAll throw UnsupportedOperationException.
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addFirst(T item) {
        // Inserting at index 0 shifts every item; the full notify rebinds all rows instead of
        // animating a single insert.
        data.add(0, item);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Per-holder cache from id to view, filled on first lookup. A missing id caches null, so
         * it is searched for again on each call.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // Unchecked cast, so asking for a type the view does not have fails with
            // ClassCastException at the caller's assignment.
            return (V) view;
        }

        public void setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
        }

        public void setImageResource(int id, int resId) {
            ((ImageView) getView(id)).setImageResource(resId);
        }
    }
}
