/*
 * Shows a selectable list of device-search results. Each device is wrapped in a
 * BaseControlDeviceEntity that carries a chosen flag. onBindViewHolder fills the shared device row
 * through DeviceAdapterUtil, then sets the mode-dependent controls, the add/remove label, the
 * button enabled states and the on/off icon. initStateShow fills up to four per-type status slots.
 * The static checkState and RssiState flags hold the edit mode and the RSSI display for every
 * adapter instance. All row clicks are forwarded to one OnItemClickListener with the position
 * captured at bind time.
 */
package com.ixvizo.eu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.util.DeviceAdapterUtil;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.util.Util;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightOnlySwitch;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.device.SensorDaylightCO2;
import com.ixvizo.sdk.device.SensorDaylightPM25;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.device.Warm;
import com.ixvizo.sdk.entity.BaseControlDeviceEntity;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <p> 设备搜索结果适配器，每个设备带有是否选中字段。</p>
 */
public class DeviceSearchResultAdapter extends RecyclerView.Adapter<DeviceSearchResultAdapter.ViewHolder> {
    /**
     * Static, so it is shared by every instance of this adapter; it is written by setCheckBoxState
     * and read on each bind to switch rows into checkbox mode.
     */
    public static boolean checkState=false;//是否长按设备进入编辑
    /**
     * Static as well; it is passed to DeviceAdapterUtil on bind and also hides the New badge while
     * RSSI is shown.
     */
    public static boolean RssiState=false;//是否显示rssi强度
    /**
     * Holds only the most recently inflated row; each holder keeps its own reference.
     */
    View view;
    private final Context context;
    /**
     * One entity per device in display order, so an adapter position is also an index into this
     * list.
     */
    private List<BaseControlDeviceEntity> datas=new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Also decides whether the edit-name icon is shown on each row.
     */
    private boolean isOfflineDeviceCanChoose;//离线的设备可以选中

    /**
     * Copies each device into a new entity with the chosen flag set to false; the caller's list
     * itself is not kept.
     */
    public DeviceSearchResultAdapter(Context context, List<BaseControlDevice> deviceList, boolean isOfflineDeviceCanChoose) {
        this.context = context;
        this.isOfflineDeviceCanChoose = isOfflineDeviceCanChoose;
        // The list is still empty at this point, so this clear has no visible effect.
        datas.clear();
        for (BaseControlDevice device : deviceList) {
            datas.add(new BaseControlDeviceEntity(device,false));
        }
    }

    public void setAdapterListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces all rows and resets every chosen flag to false; this does not notify the
     * RecyclerView, so the caller must trigger a refresh.
     */
    public void setDevices(List<BaseControlDevice> devices){
        datas.clear();
        for (BaseControlDevice device : devices) {
            datas.add(new BaseControlDeviceEntity(device,false));
        }
    }

    //获取选中的设备
    public List<BaseControlDevice> getChooseedDevices(){
        // Walks the entities in list order and returns the wrapped devices whose flag is set; the
        // result is empty when nothing is chosen.
        List<BaseControlDevice> chooselist = new ArrayList<>();
        for (BaseControlDeviceEntity baseControlDeviceEntity : datas) {
            if(baseControlDeviceEntity.isChoose()) chooselist.add(baseControlDeviceEntity.getBaseControlDevice());
        }
        return chooselist;
    }

    public void setChooseState(int postion,boolean choosesate){
        // Updates only the model, and the position must be a valid index. The checkbox image
        // changes only after the row is rebound.
        datas.get(postion).setChoose(choosesate);
    }

    //获取当前位置设备是否选中状态
    public boolean getChooseState(int postion){
        // Reads the flag that onBindViewHolder also uses to pick the checkbox drawable.
        return datas.get(postion).isChoose();
    }

    //保存长按列表的选中状态
    public void setCheckBoxState(boolean state){
        // The new value takes effect only on rows bound after this call.
        checkState=state;
    }

    //保存当前设备rssi的显示状态
    public void setRssiState(boolean state){
        // Like checkState, this applies to every instance and needs a rebind before rows change.
        RssiState=state;
    }

    /**
     * Inflates the row without attaching it to the parent, as RecyclerView requires; the holder
     * looks up all child views once here.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.item_device_search_result, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Binds one row: the shared device UI first, then the per-type status slots, then the mode
     * visibility, labels, enabled states and the on/off icon, and finally the click callbacks.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BaseControlDevice baseControlDevice = datas.get(position).getBaseControlDevice();
        // A new PublicManager is created on each bind to read the current room, which the
        // add/remove label below compares against.
        Room currentRoom=new PublicManager().GET_CURRENT_ROOM();

        if (null != baseControlDevice) {
            //刷新设备显示UI
            new DeviceAdapterUtil().deviceAdapter(context, baseControlDevice, holder.img, holder.skuMacTxt,
                    holder.deviceNameTxt, holder.statusTxt, holder.brightLayout
                    , true, holder.lowBatteryImg,holder.itemtvrssi, RssiState,null,holder.tvenergy);

            // An only-switch light skips the status slots entirely, so it gets no brightness or
            // other readings.
            if (!(baseControlDevice instanceof LightOnlySwitch))//排除开关 开关的图片用闭灯的图片不用显示状态
                initStateShow(baseControlDevice,holder);

            holder.miveditname.setVisibility(isOfflineDeviceCanChoose?View.VISIBLE:View.GONE);
            // In edit mode the checkbox is shown, the add button is hidden, and the more icon
            // becomes INVISIBLE. INVISIBLE keeps its space in the layout, so the row does not
            // shift.
            holder.mivselectstate.setVisibility(checkState?View.VISIBLE:View.GONE);
            holder.addBtn.setVisibility(checkState?View.GONE:View.VISIBLE);
            holder.miv_more.setVisibility(checkState?View.INVISIBLE:View.VISIBLE);

            // The label is remove only when the device has a room whose group number equals the
            // current room's. For example, a device in group 3 while the current room is group 3
            // shows remove; a device with no room, or in group 5, shows add.
            int btnText = baseControlDevice.getRoom() != null && baseControlDevice.getRoom().getGpNo() == currentRoom.getGpNo() ?
                    R.string.remove : R.string.add;
            holder.addBtn.setText(btnText);

            //显示New按钮
            holder.newImg.setVisibility(baseControlDevice.isNew()&&!RssiState?View.VISIBLE:View.GONE);

            boolean ischoosed = datas.get(position).isChoose();

            // When offline devices may be chosen, every row uses the chosen/unchosen drawable.
            // Otherwise offline rows get a fixed cannot-choose drawable whatever their flag is.
            if(isOfflineDeviceCanChoose){//离线设备也可以选择
                holder.mivselectstate.setBackgroundResource(ischoosed ? R.drawable.checkbox_pressed : R.drawable.checkbox_normal);
            }else {//离线和在线设备显示的界面有所差别
                if (baseControlDevice.isOnline()) {//在线设备
                    holder.mivselectstate.setBackgroundResource(ischoosed ? R.drawable.checkbox_pressed : R.drawable.checkbox_normal);
                } else {//离线设备
                    holder.mivselectstate.setBackgroundResource(R.drawable.checkbox_canotchoose);
                }
            }
            // Lights follow their online state, panels and sensors are always enabled, and any
            // other type is disabled. The identify button's enabled state is set again from
            // canIdentify just below.
            if (baseControlDevice instanceof Light){
                holder.addBtn.setEnabled(baseControlDevice.isOnline());
                holder.identifyBtn.setEnabled(baseControlDevice.isOnline());
            }else if (baseControlDevice instanceof Panel||baseControlDevice instanceof Sensor){
                holder.addBtn.setEnabled(true);
                holder.identifyBtn.setEnabled(true);
            }else {
                holder.addBtn.setEnabled(false);
                holder.identifyBtn.setEnabled(false);
            }

            // This final setEnabled decides the identify button's state, together with a matching
            // text color, whatever the type-based branch set above.
            boolean canIdentify=DeviceUtils.canIdentify(baseControlDevice);
            holder.identifyBtn.setTextColor(context.getResources().getColor(canIdentify?R.color.middle_text_color:R.color.un_high_text_color));//按钮颜色
            holder.identifyBtn.setEnabled(canIdentify);

            // The on/off icon is shown only for devices with switch control that are online. An
            // only-switch light is open when onOff > 0; any other light is open when brightness >
            // 0, so brightness 0 shows the closed icon.
            if (DeviceUtils.hasSwichControl(baseControlDevice)&&((Light)baseControlDevice).isOnline()) {
                boolean isopen;
                if (baseControlDevice instanceof LightOnlySwitch){
                    isopen = ((LightOnlySwitch)baseControlDevice).getOnOff() > 0 ? true : false;
                }else {
                    isopen = ((Light)baseControlDevice).getBright() > 0 ? true : false;
                }
                holder.mivopenclose.setBackgroundResource(isopen ? R.drawable.icon_open : R.drawable.icon_close);
                holder.mivopenclose.setVisibility(View.VISIBLE);
            }else {
                holder.mivopenclose.setVisibility(View.GONE);
            }

            // If no listener has been set, no click handlers are attached during this bind.
            if (null != onItemClickListener) {
                //点击选中状态按钮的事件
                holder.mivselectstate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position used here is the value captured when the row was bound, not
                        // looked up at click time.
                        onItemClickListener.OnCheckboxClickListener(v, position);
                    }
                });
                //长按list的事件
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemClickListener.setOnItemLongClickListener(v, position);
                        // Returning false reports the long press as not consumed, so the framework
                        // may still deliver the item's click on release.
                        return false;
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In edit mode a tap anywhere on the row acts as a checkbox tap; otherwise
                        // it is reported as a normal item click.
                        if(checkState){
                            onItemClickListener.OnCheckboxClickListener(v, position);
                        }else {
                            onItemClickListener.setOnItemClickListener(v, position);
                        }
                    }
                });
                holder.mlldevicename.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.setOnModifyNameListener(v, position);
                    }
                });
                holder.addBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.setOnAddClickListener(v, position);
                    }
                });
                holder.identifyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.setOnIdentifyListener(v, position);
                    }
                });

                holder.mivopenclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onOpenloseClick(v, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {

        // Returns 0 if the list is null; otherwise one row per entity.
        return null != datas ? datas.size() : 0;
    }

    /**
     * 设置四个工作状态图标
     */
    private void initStateShow(BaseControlDevice baseControlDevice,ViewHolder holder){
        // Fills the four icon-and-text status slots by device type and toggles each slot by
        // setting the visibility of the icon's parent LinearLayout. Types that match no branch
        // leave the slots as they are.
        if (baseControlDevice instanceof Light) {
            // 遥控射灯
            if (baseControlDevice instanceof LightRemoteControlSpotLight) {
                // A remote-control spotlight uses all four slots: brightness, show state,
                // horizontal angle and vertical angle. The brightness slot is shown only when
                // openstate is 1.
                LightRemoteControlSpotLight dimSpotlight=(LightRemoteControlSpotLight)baseControlDevice;
                //设置图标
                holder.mStatus_icon_1.setImageResource(R.drawable.icon_remotecontrollight_bright);
                // A show state of 0 selects the inside icon and the showstate_close text; any
                // other value selects the outside icon and showstate_open.
                holder.mStatus_icon_2.setImageResource(dimSpotlight.getShowstate()==0?R.drawable.icon_remotecontrollight_showstate_inside_gray:R.drawable.icon_remotecontrollight_showstate_outside_gray);
                holder.mStatus_icon_3.setImageResource(R.drawable.icon_remotecontrollight_horizontal);
                holder.mStatus_icon_4.setImageResource(R.drawable.icon_remotecontrollight_vertical);
                //判断显示
                ((LinearLayout) holder.mStatus_icon_2.getParent()).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.mStatus_icon_3.getParent()).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.mStatus_icon_4.getParent()).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.mStatus_icon_1.getParent()).setVisibility(dimSpotlight.getOpenstate()==1?View.VISIBLE:View.GONE);
                //设置数值
                holder.mStatusTxt_1.setText(Util.calculateBrightPercent(dimSpotlight.getBright(), false));
                holder.mStatusTxt_2.setText(context.getString(dimSpotlight.getShowstate()==0?R.string.showstate_close:R.string.showstate_open));
                // The angles are formatted with the default locale, so a horizontal angle of 45
                // reads "45°".
                holder.mStatusTxt_3.setText(String.format(Locale.getDefault(),"%d°",dimSpotlight.getAngelhorizontal()));
                holder.mStatusTxt_4.setText(String.format(Locale.getDefault(),"%d°",dimSpotlight.getAngelvertical()));

            } else {//其他灯
                ((LinearLayout) holder.mStatus_icon_3.getParent()).setVisibility(View.GONE);
                ((LinearLayout) holder.mStatus_icon_4.getParent()).setVisibility(View.GONE);
                // Other lights use at most two slots; slots 3 and 4 are always hidden for them.
                Light light = (Light) baseControlDevice;
                boolean isopen = light.getBright() > 0;
                //在线且打开时才显示亮度和色温
                if (light.isOnline() && isopen) {
                    holder.brightLayout.setVisibility(View.VISIBLE);
                    ((LinearLayout) holder.mStatus_icon_1.getParent()).setVisibility(View.VISIBLE);
                    holder.mStatus_icon_1.setImageResource(R.drawable.icon_remotecontrollight_bright);
                    // The percent text depends on whether the device is a 2A control device, which
                    // is passed as the second argument.
                    holder.mStatusTxt_1.setText(Util.calculateBrightPercent(
                            light.getBright(),
                            DeviceUtils.is2AControlDevice(baseControlDevice)));
                    // Only Warm lights show the color-temperature slot, for example a CCT of 3000
                    // reads "3000K"; other lights hide slot 2.
                    if (light instanceof Warm) {
                        holder.mStatus_icon_2.setImageResource(R.drawable.cct_icon);
                        ((LinearLayout) holder.mStatus_icon_2.getParent()).setVisibility(View.VISIBLE);
                        holder.mStatusTxt_2.setText(String.format(Locale.getDefault(), "%dK", light.getCct()));
                    } else {
                        ((LinearLayout) holder.mStatus_icon_2.getParent()).setVisibility(View.GONE);
                    }
                } else {
                    holder.brightLayout.setVisibility(View.GONE);
                }
            }
        }
        // 照度CO2传感器
        else if (baseControlDevice instanceof SensorDaylightCO2) {
            holder.mStatus_icon_2.setImageResource(R.drawable.item_co2_icon);
            holder.mStatus_icon_3.setImageResource(R.drawable.item_voc_icon);
            ((LinearLayout) holder.mStatus_icon_2.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.mStatus_icon_3.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.mStatus_icon_4.getParent()).setVisibility(View.GONE);
            ((LinearLayout) holder.mStatus_icon_1.getParent()).setVisibility(View.VISIBLE);

            // A reading of exactly 0 is shown as the two_line placeholder string instead of the
            // number; the same rule applies to every sensor value in this method.
            String str1 = String.format(context.getString(R.string.bright), ((SensorDaylightCO2) baseControlDevice).getDaylight() == 0
                    ? context.getString(R.string.two_line)
                    : String.valueOf(((SensorDaylightCO2) baseControlDevice).getDaylight()));
            holder.mStatusTxt_1.setText(str1);
            String str2 = String.format(context.getString(R.string.label_co2_value), ((SensorDaylightCO2) baseControlDevice).getCo2() == 0
                    ? context.getString(R.string.two_line)
                    : String.valueOf(((SensorDaylightCO2) baseControlDevice).getCo2()));
            holder.mStatusTxt_2.setText(str2);
            // The VOC slot gets text from DeviceUtils.getVocState and has no zero-placeholder
            // check.
            holder.mStatusTxt_3.setText(DeviceUtils.getVocState(((SensorDaylightCO2) baseControlDevice).getVoc(), context));
        }
        // 照度PM2.5传感器
        else if (baseControlDevice instanceof SensorDaylightPM25) {
            holder.mStatus_icon_2.setImageResource(R.drawable.tem_icon);
            holder.mStatus_icon_3.setImageResource(R.drawable.hum_icon);
            holder.mStatus_icon_4.setImageResource(R.drawable.item_pm25_icon);
            ((LinearLayout) holder.mStatus_icon_2.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.mStatus_icon_3.getParent()).setVisibility(View.VISIBLE);

            ((LinearLayout) holder.mStatus_icon_4.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.mStatus_icon_1.getParent()).setVisibility(View.VISIBLE);

            String str1 = String.format(context.getString(R.string.bright), ((SensorDaylightPM25) baseControlDevice).getDaylight() == 0
                    ? context.getString(R.string.two_line)
                    : String.valueOf(((SensorDaylightPM25) baseControlDevice).getDaylight()));
            holder.mStatusTxt_1.setText(str1);
            // Temperature goes through Double.toString, so 21.5 reads "21.5" while a whole value
            // such as 22 reads "22.0".
            String str2 = String.format(context.getString(R.string.tem), ((SensorDaylightPM25) baseControlDevice).getTemp() == 0
                    ? context.getString(R.string.two_line)
                    : Double.toString(((SensorDaylightPM25) baseControlDevice).getTemp()));
            holder.mStatusTxt_2.setText(str2);
            // Humidity is filled into the label_pre format string.
            String str3 = String.format(context.getString(R.string.label_pre), ((SensorDaylightPM25) baseControlDevice).getHumidity() == 0
                    ? context.getString(R.string.two_line)
                    : String.valueOf(((SensorDaylightPM25) baseControlDevice).getHumidity()));
            holder.mStatusTxt_3.setText(str3);
            String str4 = String.format(context.getString(R.string.label_pm25_value), ((SensorDaylightPM25) baseControlDevice).getPm25() == 0
                    ? context.getString(R.string.two_line)
                    : String.valueOf(((SensorDaylightPM25) baseControlDevice).getPm25()));
            holder.mStatusTxt_4.setText(str4);
        }
        // 人感传感器
        else if (baseControlDevice instanceof SensorMotionDaylight) {
            holder.mStatus_icon_2.setImageResource(R.drawable.tem_icon);

            holder.mStatus_icon_3.setImageResource(R.drawable.hum_icon);
            ((LinearLayout) holder.mStatus_icon_2.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.mStatus_icon_3.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.mStatus_icon_4.getParent()).setVisibility(View.GONE);
            ((LinearLayout) holder.mStatus_icon_1.getParent()).setVisibility(View.VISIBLE);

            String str1 = String.format(context.getString(R.string.bright), ((SensorMotionDaylight) baseControlDevice).getDaylight() == 0
                    ? context.getString(R.string.two_line)
                    : String.valueOf(((SensorMotionDaylight) baseControlDevice).getDaylight()));
            holder.mStatusTxt_1.setText(str1);
            String str2 = String.format(context.getString(R.string.tem), ((SensorMotionDaylight) baseControlDevice).getTemp() == 0
                    ? context.getString(R.string.two_line)
                    : Double.toString(((SensorMotionDaylight) baseControlDevice).getTemp()));
            holder.mStatusTxt_2.setText(str2);
            String str3 = String.format(context.getString(R.string.label_pre), ((SensorMotionDaylight) baseControlDevice).getHumidity() == 0
                    ? context.getString(R.string.two_line)
                    : String.valueOf(((SensorMotionDaylight) baseControlDevice).getHumidity()));
            holder.mStatusTxt_3.setText(str3);
        }
    }

    /**
     * One callback per row action, each given the clicked view and the row's bind-time position.
     */
    public interface OnItemClickListener {
        /**
         * Called for taps on the checkbox, and for taps on the whole row while in edit mode.
         */
        void OnCheckboxClickListener(View v, int position);

        /**
         * Called for row taps only while edit mode is off.
         */
        void setOnItemClickListener(View v, int position);

        void setOnItemLongClickListener(View v, int position);

        /**
         * Called for taps on the device-name layout.
         */
        void setOnModifyNameListener(View v, int position);

        void setOnAddClickListener(View v, int position);

        void setOnIdentifyListener(View v, int position);

        /**
         * Called for taps on the on/off icon, which is shown only for online devices with switch
         * control.
         */
        void onOpenloseClick(View v, int position);
    }

    /**
     * Caches the row's child views so each bind avoids repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView skuMacTxt;
        private TextView deviceNameTxt;
        private TextView statusTxt;
        private ImageView miv_more;
        private ImageView miveditname;
        private ImageView img;
        private Button addBtn;
        private Button identifyBtn;
        private ImageView lowBatteryImg;
        /**
         * Passed to DeviceAdapterUtil and also hidden by initStateShow for lights that are offline
         * or off.
         */
        private LinearLayout brightLayout;
        private ImageView newImg;

        //四个工作状态显示
        private TextView mStatusTxt_1;
        private TextView mStatusTxt_2;
        private TextView mStatusTxt_3;
        private TextView mStatusTxt_4;
        private ImageView mStatus_icon_1;
        private ImageView mStatus_icon_2;
        private ImageView mStatus_icon_3;
        private ImageView mStatus_icon_4;
        private TextView itemtvrssi;
        private TextView tvenergy;
        private ImageView mivopenclose;//打开关闭状态按钮
        private ImageView mivselectstate;//设备是否选中状态按钮
        private LinearLayout mlldevicename;//设备名称布局

        public ViewHolder(final View itemView) {
            super(itemView);

            img = (ImageView) itemView.findViewById(R.id.item_search_device_img);
            miveditname = (ImageView) itemView.findViewById(R.id.iv_editname);
            deviceNameTxt = (TextView) itemView.findViewById(R.id.item_search_device_name_txt);
            statusTxt = (TextView) itemView.findViewById(R.id.item_search_device_status_txt);
            skuMacTxt = (TextView) itemView.findViewById(R.id.item_search_device_sku_mac_txt);
            addBtn = (Button) itemView.findViewById(R.id.item_search_device_add_btn);
            identifyBtn = (Button) itemView.findViewById(R.id.item_search_device_identify_btn);
            lowBatteryImg = (ImageView) itemView.findViewById(R.id.item_device_low_battery_img);
            brightLayout = (LinearLayout) itemView.findViewById(R.id.item_device_bright_layout);
            newImg = (ImageView) itemView.findViewById(R.id.item_search_device_new_img);

            //四个工作状态显示
            mStatusTxt_1 = (TextView) itemView.findViewById(R.id.status_1_txt);
            mStatusTxt_2 = (TextView) itemView.findViewById(R.id.status_2_txt);
            mStatusTxt_3 = (TextView) itemView.findViewById(R.id.status_3_txt);
            mStatusTxt_4 = (TextView) itemView.findViewById(R.id.status_4_txt);
            mStatus_icon_1 = (ImageView) itemView.findViewById(R.id.status_1_icon);
            mStatus_icon_2 = (ImageView) itemView.findViewById(R.id.status_2_icon);
            mStatus_icon_3 = (ImageView) itemView.findViewById(R.id.status_3_icon);
            mStatus_icon_4 = (ImageView) itemView.findViewById(R.id.status_4_icon);

            miv_more = (ImageView) itemView.findViewById(R.id.iv_more);

            mivopenclose = (ImageView) itemView.findViewById(R.id.iv_openclose);//设备打开关闭状态
            mivselectstate = (ImageView) itemView.findViewById(R.id.iv_selectstate);//设备是否选中状态

            itemtvrssi = (TextView) itemView.findViewById(R.id.item_tv_rssi);
            tvenergy = (TextView) itemView.findViewById(R.id.tv_energy);
            mlldevicename = (LinearLayout) itemView.findViewById(R.id.ll_device_name);
        }
    }
}
