// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (not on Maven Central).
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    private final int layoutResId;
    private List<T> data;
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean loadEnd;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        if (loadMoreListener != null) {
            loadMoreEnabled = true;
            loading = false;
            loadEnd = false;
        }
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void addData(Collection<? extends T> items) {
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size() - position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView.getAdapter() != this) recyclerView.setAdapter(this);
    }

    public View getViewByPosition(int position, int viewId) {
        if (recyclerView == null) return null;
        BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
        return holder == null ? null : holder.getView(viewId);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreEnabled = true;
        if (this.recyclerView == null) bindToRecyclerView(recyclerView);
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void loadMoreEnd() {
        loading = false;
        loadEnd = true;
    }

    public void loadMoreFail() {
        loading = false;
    }

    /** Turns load-more off once laid out if every row fits on screen. */
    public void disableLoadMoreIfNotFullPage() {
        if (recyclerView == null) return;
        recyclerView.post(() -> {
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager) || data.isEmpty()) return;
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (manager.findFirstCompletelyVisibleItemPosition() == 0
                    && manager.findLastCompletelyVisibleItemPosition() == data.size() - 1) {
                setEnableLoadMore(false);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == null) this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        // Only data rows are counted; this stub has no header, footer, empty view or load-more
        // row, which the library adds to the count.
        return data.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Every holder is a plain BaseViewHolder whatever K is, unlike the library, which builds
        // the adapter's own holder subclass, so a subclass for K fails the cast where it is used.
        K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int at = holder.getBindingAdapterPosition();
                if (onItemClickListener != null && at != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(this, v, at);
            });
        }
        convert(holder, data.get(position));
        // Load more is requested only when the last data row is bound, with no loading row shown;
        // the library adds a load-more row and can preload earlier.
        if (position == data.size() - 1 && loadMoreListener != null && loadMoreEnabled && !loading && !loadEnd) {
            loading = true;
            RequestLoadMoreListener listener = loadMoreListener;
            holder.itemView.post(listener::onLoadMoreRequested);
        }
    }
}
