/*
 * Lists project transfer records, each with a formatted time and the source and destination user
 * ids, and ends with one footer row holding a load-more button. The footer is always the last
 * position, so the row count is the record count plus one, and an empty list shows the footer
 * alone. Two flags set by the caller control the footer. showLoadMore sets its visibility, and
 * hasMore switches its label between the load-more and pack-up strings. A click on the button
 * calls the registered LoadMoreListener, if there is one.
 */
package com.ixvizo.eu.privateSystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.StringFormatUtil;
import com.ixvizo.eu.privateSystem.entity.ProjectTransferEntity;

import java.util.List;

public class ProjectTransferHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row type for a transfer record; any other type builds the footer.
     */
    private final static int VIEW_TYPE_RECORD = 1;

    private final static int VIEW_TYPE_BTN = 2;
    private final List<ProjectTransferEntity> data;

    private final Context context;

    /**
     * Both start false, so a new adapter shows a hidden footer labelled with the pack-up string
     * until the caller sets them.
     */
    private boolean hasMore = false;
    private boolean showLoadMore = false;

    public ProjectTransferHistoryAdapter(Context ctx, List<ProjectTransferEntity> transDataList) {
        this.context = ctx;
        data = transDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_TYPE_RECORD) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_project_transferhistory, parent, false);
            holder = new ViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_trans_record_btn, parent, false);
            holder = new FooterViewHolder(itemView);

        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        // The type depends only on position. With three records, getItemCount is 4, positions 0 to
        // 2 are records and 3 is the footer.
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_BTN;
        } else {
            return VIEW_TYPE_RECORD;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == VIEW_TYPE_RECORD) {
            // Record positions match list indexes directly, because the footer comes after all
            // records.
            final ProjectTransferEntity item = data.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.mTvTime.setText(StringFormatUtil.formatDateStr(item.getDateTime()));
            viewHolder.mTvNameSrc.setText(item.getSrcUserId());
            viewHolder.mTvNameDest.setText(item.getDestUserId());
        } else {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The listener is read when the click happens, so a listener set after binding still
            // receives it.
            footerViewHolder.mBtnLoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getLoadMoreListener() != null) {
                        getLoadMoreListener().onLoadMore();
                    }
                }
            });
            footerViewHolder.mBtnLoad.setVisibility(isShowLoadMore() ? View.VISIBLE : View.GONE);
            footerViewHolder.mBtnLoad.setText(isHasMore() ? R.string.loadmore : R.string.packup);
        }

    }

    @Override
    public int getItemCount() {
        // The list is not null-checked here, so the adapter needs a non-null list; the extra one
        // is the footer.
        return data.size() + 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvTime;
        private final TextView mTvNameSrc;
        private final TextView mTvNameDest;

        public ViewHolder(View view) {
            super(view);
            mTvTime = view.findViewById(R.id.tv_time);
            mTvNameSrc = view.findViewById(R.id.tv_namesrc);
            mTvNameDest = view.findViewById(R.id.tv_namedest);

        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        private final Button mBtnLoad;

        public FooterViewHolder(View view) {
            super(view);
            mBtnLoad = view.findViewById(R.id.btn_load_more);
        }
    }


    public interface LoadMoreListener {
        void onLoadMore();
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Only stores the flag; the footer label changes when that row is bound again.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    private LoadMoreListener loadMoreListener;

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
     * Only stores the flag; visibility changes on the footer's next bind.
     */
    public void setShowLoadMore(boolean showLoadMore) {
        this.showLoadMore = showLoadMore;
    }
}
