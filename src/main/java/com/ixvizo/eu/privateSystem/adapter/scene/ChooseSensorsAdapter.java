/*
 * Lists sensors for selection, with one ChooseSensorEntity per row showing name, MAC, a checkbox
 * and an identify button. For a magnetic sensor, binding asks the current room for its device list
 * and, depending on a DeviceUtils check, shows a tip, forces the checkbox off and dims it. Tapping
 * a row flips the entity's chose flag, but only when isCanChoose allows it, then rebinds every
 * row. The identify button either opens a local instruction dialog for panels (except the
 * eight-way dimming module) and somato sensors, or sends an identify command through the owning
 * activity, which shows an error dialog on failure.
 */
package com.ixvizo.eu.privateSystem.adapter.scene;

import android.content.Context;
import android.content.DialogInterface;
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
import com.ixvizo.eu.privateSystem.aty.scene.panel.ChooseSensorsActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.entity.ChooseSensorEntity;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.eu.privateSystem.view.dialog.InstructionDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.device.SensorMagnetic;
import com.ixvizo.sdk.device.SensorSomato;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;

import java.util.List;

public class ChooseSensorsAdapter extends RecyclerView.Adapter<ChooseSensorsAdapter.ViewHolder> {
    private Context mContext;
    private List<ChooseSensorEntity> mData;

    /**
     * Holds the same object as mContext, kept with its activity type so that sendCmd and
     * cmdFailDialog can be called.
     */
    private ChooseSensorsActivity mActivity;

    public ChooseSensorsAdapter(ChooseSensorsActivity context, List<ChooseSensorEntity> data) {
        mContext = context;
        mActivity = context;
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_sensors,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChooseSensorEntity chooseSensorEntity = mData.get(position);
        BaseControlDevice device = chooseSensorEntity.getDevice();
        boolean isSensorMagnetic = false;
        if (chooseSensorEntity.getDevice() instanceof SensorMagnetic)
        {
            // Runs on every bind of a magnetic sensor row, including each rebind caused by
            // notifyDataSetChanged.
            Room room = new PublicManager().GET_CURRENT_ROOM();
            List<BaseControlDevice> panlist = room.REFRESH_DATA(true,
                    (short) 0, (short) 0);
            //如果没有可选，就不选中，并置灰显示specialItem
            boolean hasOneSupportMagneticSensor = DeviceUtils.hasOneNotSupportSensorMagneticLight(panlist);
            // Stays false for every non-magnetic device, so the tip, forced uncheck and dimming
            // below apply only to magnetic sensors for which this DeviceUtils check returns true.
            isSensorMagnetic = hasOneSupportMagneticSensor;
        }
        holder.mrlmagneticsensortip.setVisibility(isSensorMagnetic ? View.VISIBLE : View.GONE);
        holder.tvChooseSensorsItemName.setText(device.getDeviceName());
        holder.tvChooseSensorsItemModel.setText(device.getMac());
        if (isSensorMagnetic)
        {
            // Only the checkbox is cleared; the entity's chose flag keeps its value.
            holder.cbChooseSensorsItem.setChecked(false);
        }
        else
        {
            holder.cbChooseSensorsItem.setChecked(chooseSensorEntity.isChose());
        }
        // Alpha 100 dims the checkbox background for the special magnetic case, while 255 restores
        // full opacity on recycled rows.
        holder.cbChooseSensorsItem.getBackground().setAlpha(isSensorMagnetic ?100 : 255);//设置透明度0~255 从全透明到不透明
        // The identify button's enabled state comes from DeviceUtils.canIdentify, independent of
        // whether the row can be chosen.
        boolean identividyMark = DeviceUtils.canIdentify(device);
        holder.btnChooseSensorsItemIdentify.setEnabled(identividyMark);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entity toggles only when isCanChoose is true; otherwise the tap does
                // nothing. A full refresh then rebinds all rows, not just this one.
                if (chooseSensorEntity.isCanChoose()) {
                    chooseSensorEntity.setChose(!chooseSensorEntity.isChose());
                    notifyDataSetChanged();//不想全局刷新的可以使用notifyItemChanged(position);

                }
            }
        });
        holder.btnChooseSensorsItemIdentify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: a plain Panel opens the dialog with its panel image, while a
                // PanelDimmingModuleEight fails the first test and, unless it is also a
                // SensorSomato, falls through to the network identify command.
                if ((device instanceof Panel && !(device instanceof PanelDimmingModuleEight)) || device instanceof SensorSomato)//面板（8路调光屏除外）或体感器：弹出本地提示
                {
                    int res = 0;
                    int containt = 0;
                    if (device instanceof Panel)
                    {
                        res = DeviceUtils.getPanelImage(device);
                        containt = R.string.panel_notify_desc;
                    }
                    else
                    {
                        res = R.drawable.identify_sensorsomato;
                        containt = R.string.identify_somatosensor_prompt;
                    }

                    new InstructionDialog(mContext, res, containt, R.string.ok)
                            .setOnLeftClickListener(new InstructionDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String text, DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).createDialog().show();
                }
                else
                {
                    // The identify request is issued from RunAction.run, with SEND_IDENTIFY given
                    // the device, the value 1 and the activity-supplied callback. Success is
                    // ignored, and failure passes the error code to the activity's failure dialog.
                    mActivity.sendCmd(new RunAction() {
                        @Override
                        public void run(CmdMsgCallback callback) throws Exception {
                            new PublicManager().SEND_IDENTIFY(device, 1,
                                    callback);
                        }
                    }, new AppCmdCallback.Callback() {
                        @Override
                        public void success(int code, String msg, List<?> obj) {
                        }

                        @Override
                        public void fail(int code, String msg, List<?> obj) {
                            mActivity.cmdFailDialog(code);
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
     * The fields are package-private so the binding class in this package can assign and clear
     * them.
     */
    static

    class ViewHolder extends RecyclerView.ViewHolder {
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
     * Keeps the given list reference instead of copying it, then rebinds every row.
     */
    public void setData(List<ChooseSensorEntity> data) {
        mData = data;
        notifyDataSetChanged();
    }
}
