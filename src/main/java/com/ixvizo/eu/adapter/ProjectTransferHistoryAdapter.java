/*
 * Lists project transfer records, each showing a time, a source user and a destination user,
 * followed by one extra footer row that holds a load-more button. getItemCount adds one to the
 * list size, and getItemViewType marks the last position as the footer. onCreateViewHolder and
 * onBindViewHolder use that type to choose a record holder or a footer holder. The hasMore and
 * showLoadMore flags are set from outside and decide the footer button's text and visibility each
 * time the footer is bound. A click on that button is passed to the registered LoadMoreListener.
 */
package com.ixvizo.eu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.entity.ProjectTransferEntity;
import com.ixvizo.eu.util.StringFormatUtil;

import java.util.List;

public class ProjectTransferHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Assigned straight from the constructor argument, so later changes made by the caller show up
     * on the next bind. It must not be null, because getItemCount calls size on it.
     */
    private final List<ProjectTransferEntity> data;
    private final Context context;
    /**
     * Chooses the footer text: true shows the loadmore string and false shows the packup string.
     */
    private boolean hasMore = false;
    /**
     * When false, the footer button is GONE, but the footer row is still counted in getItemCount.
     */
    private boolean showLoadMore = false;
    private LoadMoreListener loadMoreListener;
    private static final int VIEW_TYPE_RECORD = 1;
    private static final int VIEW_TYPE_BTN = 2;


    /**
     * Called from the footer button's click handler. The adapter does not change hasMore or
     * showLoadMore itself when this fires.
     */
    public interface LoadMoreListener {
        public void onLoadMore();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvTime;
        private final TextView mTvNameSrc;
        private final TextView mTvNameDest;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvNameSrc = itemView.findViewById(R.id.tv_namesrc);
            mTvNameDest = itemView.findViewById(R.id.tv_namedest);
        }
    }

    public ProjectTransferHistoryAdapter(Context context, List<ProjectTransferEntity> data) {
        this.context = context;
        this.data = data;
    }


    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private final Button mBtnLoad;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mBtnLoad = itemView.findViewById(R.id.btn_load_more);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType only returns the two constants, so every non-record type gets the footer
        // layout and holder.
        if (viewType == VIEW_TYPE_RECORD) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_project_transferhistory, parent, false);
            holder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_trans_record_btn, parent, false);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the load-more footer
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_BTN;
        } else {
            return VIEW_TYPE_RECORD;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == VIEW_TYPE_RECORD) {
            // Record positions run from 0 to data.size() - 1, so this index is always in range.
            // For example, with 3 records, positions 0 to 2 read data and position 3 is the
            // footer.
            ProjectTransferEntity projectTransferEntity = data.get(position);
            ((ViewHolder) holder).mTvTime.setText(StringFormatUtil.formatDateStr(projectTransferEntity.getDateTime()));
            ((ViewHolder) holder).mTvNameSrc.setText(projectTransferEntity.getSrcUserId());
            ((ViewHolder) holder).mTvNameDest.setText(projectTransferEntity.getDestUserId());
        } else {
            ((FooterViewHolder) holder).mBtnLoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up when the click happens, so one set after the
                    // footer was bound still receives it. With no listener, the click does
                    // nothing.
                    if (ProjectTransferHistoryAdapter.this.getLoadMoreListener() != null) {
                        ProjectTransferHistoryAdapter.this.getLoadMoreListener().onLoadMore();
                    }
                }
            });

            ((FooterViewHolder) holder).mBtnLoad.setVisibility(isShowLoadMore() ? View.VISIBLE : View.GONE);
            ((FooterViewHolder) holder).mBtnLoad.setText(isHasMore() ? R.string.loadmore : R.string.packup);

        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer row, so an empty list still shows one row: the footer alone.
        return data.size() + 1;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Takes effect only when the footer row is bound again, for example after
     * notifyItemChanged(getItemCount() - 1) or notifyDataSetChanged.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public LoadMoreListener getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public boolean isShowLoadMore() {
        return showLoadMore;
    }

    /**
     * Like setHasMore, the change appears only after the footer row is rebound.
     */
    public void setShowLoadMore(boolean showLoadMore) {
        this.showLoadMore = showLoadMore;
    }
}
