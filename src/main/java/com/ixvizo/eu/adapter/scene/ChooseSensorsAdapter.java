/*
 * Shows ChooseSensorEntity rows with a sensor name, its MAC, a checkbox, an identify button and a
 * magnetic-sensor tip, for ChooseSensorsActivity, which also serves as the context. Tapping a row
 * flips the entity's chosen flag when isCanChoose allows it, then redraws the whole list. The
 * identify button either opens an instruction dialog with an image and a prompt, or sends an
 * identify command through the activity's sendCmd and shows the activity's failure dialog on fail.
 * For a magnetic sensor, each bind checks the current room's lights; if any light lacks
 * magnetic-sensor support, the tip shows and the checkbox is shown unchecked and dimmed.
 */
package com.ixvizo.eu.adapter.scene;

import android.content.Context;
import android.content.DialogInterface;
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
import com.ixvizo.eu.aty.scene.panel.ChooseSensorsActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.entity.ChooseSensorEntity;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.view.dialog.InstructionDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.device.SensorMagnetic;
import com.ixvizo.sdk.device.SensorSomato;
import com.ixvizo.sdk.manger.PublicManager;

import java.util.List;

public class ChooseSensorsAdapter extends RecyclerView.Adapter<ChooseSensorsAdapter.ViewHolder> {
    private Context mContext;
    private List<ChooseSensorEntity> mData;
    /**
     * The same object as mContext, kept with its own type so sendCmd and cmdFailDialog can be
     * called.
     */
    private ChooseSensorsActivity mActivity;

    public ChooseSensorsAdapter(ChooseSensorsActivity mContext, List<ChooseSensorEntity> mData) {
        this.mContext = mContext;
        this.mActivity = mContext;
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_sensors, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ChooseSensorEntity chooseSensor = mData.get(position);
        final BaseControlDevice device = chooseSensor.getDevice();
        // Only the magnetic-sensor check below can set this to true; every other device type keeps
        // it false.
        boolean canotchoose = false;
        //灯具中存在不支持磁感应器关联,则不能添加
        if(chooseSensor.getDevice() instanceof SensorMagnetic) {
            // Runs on each bind of a magnetic-sensor row and reads the current room data afresh
            // each time, rather than using a cached result.
            boolean hasLight = DeviceUtils.hasOneNotSupportSensorMagneticLight(new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(true,(short) 0, (short) 0));
           if(hasLight){
                canotchoose = true;
            }
        }
        viewHolder.mrlmagneticsensortip.setVisibility(canotchoose?View.VISIBLE:View.GONE);
        viewHolder.tvChooseSensorsItemName.setText(device.getDeviceName());
        viewHolder.tvChooseSensorsItemModel.setText(device.getMac());

        // A blocked row shows unchecked even when the entity's chosen flag is true; the flag
        // itself is not changed here.
        if(canotchoose){
            viewHolder.cbChooseSensorsItem.setChecked(false);
        }else{
            viewHolder.cbChooseSensorsItem.setChecked(chooseSensor.isChose());
        }
        // An alpha of 100 out of 255 dims a blocked checkbox's background; the value is reset to
        // 255 otherwise, because a recycled holder may still carry the dimmed value.
        viewHolder.cbChooseSensorsItem.getBackground().setAlpha(canotchoose?100:255);

        // The button is enabled or disabled per device, as DeviceUtils.canIdentify reports.
        boolean canIdentify = DeviceUtils.canIdentify(device);
        holder.btnChooseSensorsItemIdentify.setEnabled(canIdentify);


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling is gated by the entity's own isCanChoose flag; notifyDataSetChanged
                // then rebinds every row, which reruns the room check above.
                if (chooseSensor.isCanChoose()) {
                    chooseSensor.setChose(!chooseSensor.isChose());
                    notifyDataSetChanged();
                }
            }
        });

        viewHolder.btnChooseSensorsItemIdentify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a Panel that is not a PanelDimmingModuleEight, or a SensorSomato,
                // gets the instruction dialog, while a PanelDimmingModuleEight or a SensorMagnetic
                // takes the command branch.
                if ((device instanceof Panel && !(device instanceof PanelDimmingModuleEight)) || device instanceof SensorSomato) {
                    int image = 0;
                    if (device instanceof Panel) {
                        image = DeviceUtils.getPanelImage(device);
                    } else {
                        image = R.drawable.identify_sensorsomato;
                    }
                    // Panels get the panel prompt, and the somatosensory sensor gets its own
                    // prompt, matching the image chosen above.
                    int tip = device instanceof Panel ? R.string.panel_notify_desc : R.string.identify_somatosensor_prompt;
                    new InstructionDialog(mContext, image, tip, R.string.ok).setOnLeftClickListener(new InstructionDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    }).createDialog().show();
                } else {
                    // The command runs through the activity; success does nothing further, while
                    // fail passes the command code to the activity's failure dialog.
                    mActivity.sendCmd(new RunAction() {
                        @Override
                        public void run(CmdMsgCallback onBack) throws Exception {
                            new PublicManager().SEND_IDENTIFY(device, 1, onBack);
                        }
                    }, new AppCmdCallback.Callback() {
                        @Override
                        public void success(int cmdMsg, String tag, List<?> datas) {

                        }

                        @Override
                        public void fail(int cmdMsg, String tag, List<?> datas) {
                            mActivity.cmdFailDialog(cmdMsg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the list reference and rebinds all rows.
     */
    public void setData(List<ChooseSensorEntity> data) {
        this.mData = data;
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
            // Fills the @Bind fields from this row's view by id, so a layout missing one of them
            // fails here.
            ButterKnife.bind(this, view);
        }
    }
}
