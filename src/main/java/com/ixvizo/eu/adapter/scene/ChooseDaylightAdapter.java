/*
 * Lists candidate sensors for a daylight scene, one row per ChooseSensor. Each row shows the
 * device name, its MAC and a read-only checkbox that mirrors isChoose. Row taps are passed by
 * position to the OnItemClickListener, which owns the choice. The adapter never changes isChoose
 * itself, so the caller must update the data and call setData or otherwise rebind. The identify
 * button sends an identify command for the row's device through the activity's sendCmd, and a
 * failure shows the activity's failure dialog.
 */
package com.ixvizo.eu.adapter.scene;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.scene.daylight.ChooseDaylightActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.SensorMagnetic;
import com.ixvizo.sdk.manger.PublicManager;

import java.util.List;

public class ChooseDaylightAdapter extends RecyclerView.Adapter<ChooseDaylightAdapter.ViewHolder> {
    private Context mContext;
    private ChooseDaylightActivity mActivity;
    /**
     * Rows in display order; the position indexes straight into this list.
     */
    private List<ChooseDaylightActivity.ChooseSensor> mData;
    private OnItemClickListener OnItemClickListener;

    public ChooseDaylightAdapter(ChooseDaylightActivity activity, List<ChooseDaylightActivity.ChooseSensor> data) {
        mContext = activity;
        mActivity = activity;
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_sensors, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ChooseDaylightActivity.ChooseSensor chooseSensor = mData.get(position);
        final BaseControlDevice device = chooseSensor.getDevice();

        // Magnetic sensors show a tip when a light in the current room does not support them
        boolean cannotChoose = false;
        // The room query runs on every bind of a magnetic sensor row. Other device types skip it
        // and always hide the tip.
        if (chooseSensor.getDevice() instanceof SensorMagnetic) {
            cannotChoose = DeviceUtils.hasOneNotSupportSensorMagneticLight(
                    new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(true, (short) 0, (short) 0));
        }
        holder.mrlmagneticsensortip.setVisibility(cannotChoose ? View.VISIBLE : View.GONE);
        holder.tvChooseSensorsItemName.setText(device.getDeviceName());
        holder.tvChooseSensorsItemModel.setText(device.getMac());
        // Disabled so touch cannot toggle the box. Its state is set from isChoose on every bind,
        // so a recycled row never keeps the previous row's tick.
        holder.cbChooseSensorsItem.setEnabled(false);
        if (chooseSensor.isChoose()) {
            holder.cbChooseSensorsItem.setChecked(true);
        } else {
            holder.cbChooseSensorsItem.setChecked(false);
        }
        // Passes the position captured at bind time; the listener decides what choosing a sensor
        // means.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnItemClickListener != null) {
                    OnItemClickListener.onItemCilck(position);
                }
            }
        });

        holder.btnChooseSensorsItemIdentify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success nothing happens here; on failure the command id goes to the
                // activity's cmdFailDialog.
                mActivity.sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback callback) throws Exception {
                        new PublicManager().SEND_IDENTIFY(device, 1, callback);
                    }
                }, new AppCmdCallback.Callback() {
                    @Override
                    public void success(int cmdId, String message, List<?> objs) {
                    }

                    @Override
                    public void fail(int cmdId, String message, List<?> objs) {
                        mActivity.cmdFailDialog(cmdId);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setAdapterListener(OnItemClickListener listener) {
        OnItemClickListener = listener;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setData(List<ChooseDaylightActivity.ChooseSensor> data) {
        mData = data;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cb_choose_sensors_item)
        CheckBox cbChooseSensorsItem;
        @Bind(R.id.tv_choose_sensors_item_name)
        TextView tvChooseSensorsItemName;
        @Bind(R.id.tv_choose_sensors_item_model)
        TextView tvChooseSensorsItemModel;
        @Bind(R.id.btn_choose_sensors_item_identify)
        Button btnChooseSensorsItemIdentify;
        @Bind(R.id.rl_magneticsensor_tip)
        RelativeLayout mrlmagneticsensortip;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface OnItemClickListener {
        void onItemCilck(int pos);
    }
}
