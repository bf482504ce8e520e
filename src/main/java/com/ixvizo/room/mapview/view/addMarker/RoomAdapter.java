/*
 * Binds a list of rooms to a RecyclerView as code-built buttons, one per room. A tap on a button
 * is forwarded, with that button's Room, to an optional OnItemRoomClickListener.
 */
package com.ixvizo.room.mapview.view.addMarker;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.room.mapview.model.Room;

import java.util.List;

public class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.RoomViewHolder> {
    /**
     * The list is used as given, and the adapter reads it on each count and bind call.
     */
    public List<Room> roomList;
    /**
     * May be null. It is read at click time, so it can be set after binding and still applies to
     * existing buttons.
     */
    public OnItemRoomClickListener onItemRoomClickListener;

    public RoomAdapter(List<Room> roomList) {
        this.roomList = roomList;

    }

    @NonNull
    @Override
    public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppCompatButton appCompatButton = new AppCompatButton(parent.getContext());
        appCompatButton.setPadding(10, 0, 10, 0);
        appCompatButton.setMaxLines(1);
        appCompatButton.setTextColor(Color.parseColor("#333333"));
        appCompatButton.setTextSize(10);
        appCompatButton.setGravity(Gravity.CENTER);
        appCompatButton.setSingleLine();
        appCompatButton.setEllipsize(TextUtils.TruncateAt.END);
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setColor(Color.WHITE);
        shapeDrawable.setCornerRadius(20);
        appCompatButton.setBackgroundDrawable(shapeDrawable);
        // Sizes are raw pixels: the fixed 160x100 px cell replaces the WRAP_CONTENT passed in, and
        // long names are cut to one line ending in an ellipsis.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        layoutParams.width = 160;
        layoutParams.height = 100;
        appCompatButton.setLayoutParams(layoutParams);


        return new RoomViewHolder(appCompatButton);
    }

    @Override
    public void onBindViewHolder(@NonNull RoomViewHolder holder, int position) {
        Room room = roomList.get(position);
        AppCompatButton btn = (AppCompatButton) holder.itemView;
        btn.setText(room.name);
        // A new listener is set on every bind and captures the room for this position, so a
        // recycled button reports the room it currently shows.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("netlog-onClick", room.toString());
                if (onItemRoomClickListener != null) {
                    onItemRoomClickListener.onItemRoomClick(room);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Logs the size on each call, and RecyclerView calls this often.
        Log.d("netlog", "getItemCount:" + roomList.size());
        return roomList.size();
    }

    public static class RoomViewHolder extends RecyclerView.ViewHolder {
        public RoomViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnItemRoomClickListener {
        void onItemRoomClick(Room room);
    }


}
