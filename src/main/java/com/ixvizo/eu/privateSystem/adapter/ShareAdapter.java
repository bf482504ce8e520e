/*
 * Lists shares by name, each row with a QR code button and a delete button. The two buttons report
 * to two independent listeners, each set on its own. Each callback gets the clicked view and the
 * row position, and the caller uses that position to find the Share in its own list.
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
import com.ixvizo.sdk.model.Share;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    private List<Share> shareList;
    private Context context;

    public ShareAdapter(Context context, List<Share> shareList) {
        this.context = context;
        this.shareList = shareList;
    }

    @NonNull
    @Override
    public ShareAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_share, parent, false);
        return new ShareAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareAdapter.ViewHolder holder, final int position) {
        // A null entry is skipped, so its row keeps any text and handlers it already had.
        Share share = shareList.get(position);
        if (share != null) {
            holder.shareNameTxt.setText(share.getSharename());
            // Each handler is attached only if its listener was set before the row was bound, so a
            // listener set later reaches only rows bound after that.
            if (onQRCodeClickListener != null) {
                holder.qrCodeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onQRCodeClickListener.onClick(v, position);
                    }
                });
            }
            if (onDeleteClickListener != null) {
                holder.delBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDeleteClickListener.onClick(v, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return shareList != null ? shareList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView shareNameTxt;
        private Button qrCodeBtn;
        private Button delBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            shareNameTxt = itemView.findViewById(R.id.item_share_name_txt);
            qrCodeBtn = itemView.findViewById(R.id.item_share_qrcode_btn);
            delBtn = itemView.findViewById(R.id.item_share_del_btn);
        }
    }

    /**
     * Receives QR code clicks; one instance serves all rows.
     */
    private OnQRCodeClickListener onQRCodeClickListener;

    public void setOnQRCodeClickListener(OnQRCodeClickListener onQRCodeClickListener) {
        this.onQRCodeClickListener = onQRCodeClickListener;
    }

    public interface OnQRCodeClickListener {
        void onClick(View view, int index);
    }

    /**
     * Receives delete clicks, kept apart from the QR code listener so either can be set alone.
     */
    private OnDeleteClickListener onDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface OnDeleteClickListener {
        void onClick(View view, int index);
    }
}
