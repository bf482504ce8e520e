/*
 * Lists candidate sensors for a daylight scene in a RecyclerView. Each
 * ChooseDaylightActivity.ChooseSensor row shows the device name, its MAC and whether it is chosen.
 * The choice is driven from outside the adapter: the checkbox is disabled, and a row tap only
 * reports its position to the OnItemClickListener. A changed choice therefore shows only after the
 * data is changed and the adapter is notified, for example through setData. The identify button
 * runs SEND_IDENTIFY through the activity's sendCmd. Magnetic sensor rows also show a tip when
 * DeviceUtils.hasOneNotSupportSensorMagneticLight returns true for the current room's refreshed
 * data.
 */
package com.ixvizo.eu.privateSystem.adapter.scene;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.aty.scene.daylight.ChooseDaylightActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.SensorMagnetic;
import com.ixvizo.sdk.manger.PublicManager;

import java.util.List;


public class ChooseDaylightAdapter extends RecyclerView.Adapter<ChooseDaylightAdapter.ViewHolder> {

    /**
     * The field shares its name with the interface type. Inside the click listener,
     * OnItemClickListener.onItemCilck resolves to this field, because Java prefers a variable over
     * a type in that position.
     */
    private OnItemClickListener OnItemClickListener;
    private Context mContext;
    private ChooseDaylightActivity mActivity;
    private List<ChooseDaylightActivity.ChooseSensor> mData;

    public ChooseDaylightAdapter(ChooseDaylightActivity context, List<ChooseDaylightActivity.ChooseSensor> datas) {
        this.mContext = context;
        this.mActivity = context;
        mData = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_sensors, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ChooseDaylightActivity.ChooseSensor chooseSensor = mData.get(position);
        final BaseControlDevice device = chooseSensor.getDevice();
        // The tip starts hidden, and only SensorMagnetic devices can turn it on. Other rows
        // therefore clear a tip that a recycled holder may still show.
        boolean isShowTip = false;
        if (device instanceof SensorMagnetic) {
            // The room data is refreshed on every bind of a magnetic sensor row, so the tip
            // follows the room's current devices.
            isShowTip = DeviceUtils.hasOneNotSupportSensorMagneticLight(new PublicManager().GET_CURRENT_ROOM()
                    .REFRESH_DATA(true, (short) 0, (short) 0));
        }
        holder.mrlmagneticsensortip.setVisibility(isShowTip ? View.VISIBLE : View.GONE);
        String name = device.getDeviceName();
        holder.tvChooseSensorsItemName.setText(name);
        holder.tvChooseSensorsItemModel.setText(device.getMac());
        // The checkbox is disabled so that tapping it cannot change it. Its tick only mirrors
        // chooseSensor.isChoose().
        holder.cbChooseSensorsItem.setEnabled(false);
        if (chooseSensor.isChoose()) {
            holder.cbChooseSensorsItem.setChecked(true);
        } else {
            holder.cbChooseSensorsItem.setChecked(false);
        }

        // Only the position is reported; this adapter never changes chooseSensor itself.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnItemClickListener != null) {
                    OnItemClickListener.onItemCilck(position);
                }
            }
        });
        // The device is captured at bind time, so identify targets this row's sensor. A success
        // shows nothing, and a failure opens the activity's failure dialog for the action.
        holder.btnChooseSensorsItemIdentify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback cmdCallback) throws Exception {
                        new PublicManager().SEND_IDENTIFY(device, 1, cmdCallback);
                    }
                }, new AppCmdCallback.Callback() {
                    @Override
                    public void success(int action, String commandInfo, List msgList) {
                    }

                    @Override
                    public void fail(int action, String errorInfo, List arg) {
                        mActivity.cmdFailDialog(action);
                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        void onItemCilck(int position);
    }

    public void setAdapterListener(OnItemClickListener OnItemClickListener) {
        this.OnItemClickListener = OnItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_choose_sensors_item)
        CheckBox cbChooseSensorsItem;
        @BindView(R.id.tv_choose_sensors_item_name)
        TextView tvChooseSensorsItemName;
        @BindView(R.id.tv_choose_sensors_item_model)
        TextView tvChooseSensorsItemModel;
        @BindView(R.id.btn_choose_sensors_item_identify)
        Button btnChooseSensorsItemIdentify;
        @BindView(R.id.rl_magneticsensor_tip)
        RelativeLayout mrlmagneticsensortip;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the list reference and redraws every row, which also re-evaluates each row's tip
     * and checkbox state.
     */
    public void setData(List<ChooseDaylightActivity.ChooseSensor> data) {
        mData = data;
        notifyDataSetChanged();
    }
}
