/*
 * Lists shares by name, each row with a QR code button and a delete button. Clicks on each button
 * go to that button's own listener interface with the row position, so a caller can register one
 * listener without the other. Listeners must be set before rows are bound, because
 * onBindViewHolder attaches click handlers only when the matching field is non-null at that
 * moment.
 */
package com.ixvizo.eu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.model.Share;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    private Context context;
    private List<Share> shareList;
    private OnQRCodeClickListener onQRCodeClickListener;
    private OnDeleteClickListener onDeleteClickListener;

    public ShareAdapter(Context context, List<Share> shareList){
        this.context = context;
        this.shareList = shareList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_share, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A null share binds nothing, leaving the row's views as the recycled holder had them.
        final Share share = shareList.get(position);
        if (share != null){
            holder.shareNameTxt.setText(share.getSharename());

            // The handler captures the position at bind time. If the list changes without a
            // rebind, the reported position follows the old order.
            if (onQRCodeClickListener != null){
                holder.qrCodeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onQRCodeClickListener.onClick(view, position);
                    }
                });
            }

            // Checked separately from the QR code listener, so the delete button gets a handler
            // whenever its own listener is set.
            if (onDeleteClickListener != null){
                holder.delBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDeleteClickListener.onClick(view, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        int count = 0;
        if (shareList != null){
            count = shareList.size();
        }
        return count;
    }

    public void setOnQRCodeClickListener(OnQRCodeClickListener onQRCodeClickListener){
        this.onQRCodeClickListener = onQRCodeClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener){
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView shareNameTxt;
        private Button qrCodeBtn;
        private Button delBtn;
        public ViewHolder(View itemView) {
            super(itemView);
            shareNameTxt = itemView.findViewById(R.id.item_share_name_txt);
            qrCodeBtn = itemView.findViewById(R.id.item_share_qrcode_btn);
            delBtn = itemView.findViewById(R.id.item_share_del_btn);
        }
    }

    /**
     * Has the same signature as OnDeleteClickListener, but the two are stored in separate fields
     * and set through separate setters.
     */
    public interface OnQRCodeClickListener{
        void onClick(View view, int position);
    }

    public interface OnDeleteClickListener{
        void onClick(View view, int position);
    }
}
