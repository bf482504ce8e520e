/*
 * Shows a list of lighting and sensor devices in a RecyclerView, with an optional multi-select
 * mode. Each device handed in is wrapped in an entity that carries a selection flag, and these
 * entities back every row; selection is read and written by position and gathered by
 * getChooseedDevices. onBindViewHolder first passes the row's views to DeviceAdapterUtil, then
 * initStateShow fills up to four status slots according to the device's class, and row clicks are
 * wired to the registered OnItemClickListener. The static checkState flag switches every row
 * between normal mode and checkbox mode and is shared by all instances of the adapter.
 */
package com.ixvizo.eu.privateSystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.Util;
import com.ixvizo.eu.privateSystem.mode.UserOperation;
import com.ixvizo.eu.privateSystem.util.DeviceAdapterUtil;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightOnlySwitch;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.device.SensorDaylightBoYue;
import com.ixvizo.sdk.device.SensorDaylightCO2;
import com.ixvizo.sdk.device.SensorDaylightPM25;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.device.Warm;
import com.ixvizo.sdk.entity.BaseControlDeviceEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @description 设备列表
 */

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {

    /**
     * Static, so one value is shared by all DeviceAdapter instances. When true, rows show
     * checkboxes, hide the quit button and send taps on the row to onCheckboxClick instead of
     * onItemClick. Rows already on screen change only once they are bound again.
     */
    public static boolean checkState = false;
    private final Context context;
    //封装好的设备实体
    private List<BaseControlDeviceEntity> datas = new ArrayList<>();

    /**
     * Read at bind time; while it is null, no click handlers are attached to a row.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Copies the given devices into fresh entities with selection false, so the caller's list is
     * not kept and later changes to it are not seen here; a null list throws NullPointerException
     * in the loop.
     */
    public DeviceAdapter(Context context, List<BaseControlDevice> datas) {
        this.context = context;
        this.datas.clear();
        for (BaseControlDevice baseControlDevice : datas) {
            this.datas.add(new BaseControlDeviceEntity(baseControlDevice, false));
        }
    }

    /**
     * 设置监听
     */
    public void setAdapterListener(OnItemClickListener onItemClickListener) {
        // Applies only to rows bound after this call, because handlers are attached in
        // onBindViewHolder and only when a listener is present.
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the whole list and clears every selection, since each device gets a new entity with
     * choose false; rows on screen update only after a notify call is made on the adapter.
     */
    public void setDevices(List<BaseControlDevice> baseControlDevices) {
        this.datas.clear();
        for (BaseControlDevice baseControlDevice : baseControlDevices) {
            this.datas.add(new BaseControlDeviceEntity(baseControlDevice, false));
        }
    }

    /**
     * 获取选中的集合
     */
    public List<BaseControlDevice> getChooseedDevices() {
        // Builds a new list in adapter order that holds only the devices whose entity is marked
        // chosen; with nothing selected it returns an empty list, not null.
        List<BaseControlDevice> devices = new ArrayList<>();
        for (BaseControlDeviceEntity baseControlDeviceEntity : datas) {
            if (baseControlDeviceEntity.isChoose()) {
                devices.add(baseControlDeviceEntity.getBaseControlDevice());
            }
        }
        return devices;
    }

    /**
     * 保存状态
     */
    public void setChooseState(int position, boolean isChoosed) {
        // position indexes the entity list directly, so a value outside 0..size-1 throws
        // IndexOutOfBoundsException; the row's checkbox shows the new value only after that row is
        // bound again.
        datas.get(position).setChoose(isChoosed);
    }

    /**
     * 获取状态
     */
    public boolean getChooseState(int position) {
        return datas.get(position).isChoose();
    }

    /**
     * Writes the static flag, so the mode changes for every adapter instance at once.
     */
    public void setCheckBoxState(boolean state) {
        checkState = state;
    }

    public boolean getCheckBoxState() {
        return checkState;
    }

    /**
     * Every row uses item_device. The parent is passed with attachToRoot false, so layout params
     * come from the parent while RecyclerView adds the view itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_device, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Row data comes from the entity at this position; a null device skips all binding,
        // leaving the holder's views and listeners as they were.
        final BaseControlDevice baseControlDevice = datas.get(position).getBaseControlDevice();
        if (baseControlDevice != null) {
            // A new helper is made per bind and given the device plus the row's image, text and
            // layout views, with the literal true passed as given.
            DeviceAdapterUtil deviceAdapterUtil = new DeviceAdapterUtil();
            deviceAdapterUtil.deviceAdapter(this.context, baseControlDevice, viewHolder.img, viewHolder.skuMacTxt, viewHolder.deviceNameTxt, viewHolder.statusTxt, viewHolder.brightLayout, true, viewHolder.itemIvError, viewHolder.tvEnergy);
            // On/off-only lights skip the status slots; for them the switch icon below reads
            // getOnOff instead of brightness.
            boolean isOnOffSwitchState = (baseControlDevice instanceof LightOnlySwitch);
            if (!isOnOffSwitchState) //非开关模式
                initStateShow(baseControlDevice, viewHolder);

            // The quit button is enabled only when UserOperation reports an installer, while its
            // visibility still follows checkState.
            viewHolder.quitBtn.setEnabled(UserOperation.isInstaller());
            viewHolder.mCheckbox.setChecked(datas.get(position).isChoose());
            // In checkbox mode the checkbox shows and the quit button is removed from layout
            // (GONE), but the more icon is only hidden (INVISIBLE), so its space is kept.
            viewHolder.mCheckbox.setVisibility(checkState ? View.VISIBLE : View.GONE);
            viewHolder.quitBtn.setVisibility(checkState ? View.GONE : View.VISIBLE);
            viewHolder.miv_more.setVisibility(checkState ? View.INVISIBLE : View.VISIBLE);
            // Text colour and enabled state follow DeviceUtils.canIdentify together, and both are
            // set on every bind so a rebound holder does not keep earlier values.
            boolean canIdentify = DeviceUtils.canIdentify(baseControlDevice);
            viewHolder.identifyBtn.setTextColor(context.getResources().getColor(canIdentify ? R.color.middle_text_color : R.color.un_high_text_color));
            viewHolder.identifyBtn.setEnabled(canIdentify);
            boolean onOffState = false;
            // Any device passing hasSwichControl is cast to Light here, so that check must pass
            // only for Light subclasses or a ClassCastException follows. Offline lights hide the
            // switch icon.
            if (DeviceUtils.hasSwichControl(baseControlDevice)) {
                Light light = (Light) baseControlDevice;
                if (light.isOnline()) {
                    if (isOnOffSwitchState) {
                        LightOnlySwitch lightOnlySwitch = (LightOnlySwitch) baseControlDevice;
                        // On means the value is positive: getOnOff 1 or bright 40 gives icon_open,
                        // while 0 gives icon_close.
                        onOffState = lightOnlySwitch.getOnOff() > 0;
                    } else
                        onOffState = light.getBright() > 0;

                    viewHolder.mIvOpenClose.setBackgroundResource(onOffState ? R.drawable.icon_open : R.drawable.icon_close);
                    viewHolder.mIvOpenClose.setVisibility(View.VISIBLE);
                } else
                    viewHolder.mIvOpenClose.setVisibility(View.GONE);
            } else {
                viewHolder.mIvOpenClose.setVisibility(View.GONE);
            }

            // Each handler captures the position from this bind, so after items move, callbacks
            // report the old position until the row is bound again.
            if (onItemClickListener != null) {
                viewHolder.topLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // checkState is read at click time, not bind time, so a mode change alters
                        // what a tap does even before the row is rebound.
                        if (checkState)
                            onItemClickListener.onCheckboxClick(v, position);
                        else
                            onItemClickListener.onItemClick(v, position);
                    }

                });

                viewHolder.topLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemClickListener.onItemLongClick(v, position);
                        // Returning false reports the long press as not consumed, so on release
                        // the framework may also deliver the regular click set above.
                        return false;
                    }
                });

                viewHolder.quitBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onQuitClick(view, position);
                    }
                });

                viewHolder.identifyBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onIdentifyClick(view, position);
                    }
                });
                // A CheckBox toggles its own checked look when tapped; the stored choose flag
                // changes only if the listener calls setChooseState.
                viewHolder.mCheckbox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onCheckboxClick(view, position);
                    }
                });
                // The icon is visible only for online lights with switch control, so only those
                // rows can raise this callback.
                viewHolder.mIvOpenClose.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onOpenloseClick(view, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count equals the number of entities, one for each device passed to the constructor
        // or to setDevices.
        return datas != null ? datas.size() : 0;
    }

    /**
     * 初始化设备下面的状态
     */
    private void initStateShow(BaseControlDevice device, ViewHolder viewHolder) {
        // Picks the slot layout by device class, testing the more specific class first: the
        // remote-control spotlight before other lights, and SensorDaylightBoYue inside the
        // SensorMotionDaylight branch. The LinearLayout parent of each status icon is the whole
        // slot, so hiding it hides icon and text together; those parents must be LinearLayouts or
        // the casts throw. A device matching no branch leaves the slots untouched.
        if (device instanceof Light) { //灯
            if (device instanceof LightRemoteControlSpotLight) { //遥控定向灯
                LightRemoteControlSpotLight light = (LightRemoteControlSpotLight) device;
                viewHolder.mStatus_icon_1.setImageResource(R.drawable.icon_remotecontrollight_bright);
                // showstate 0 picks the inside icon and the showstate_close label; any other value
                // picks the outside icon and showstate_open.
                viewHolder.mStatus_icon_2.setImageResource(light.getShowstate() == 0 ? R.drawable.icon_remotecontrollight_showstate_inside_gray : R.drawable.icon_remotecontrollight_showstate_outside_gray);
                viewHolder.mStatus_icon_3.setImageResource(R.drawable.icon_remotecontrollight_horizontal);
                viewHolder.mStatus_icon_4.setImageResource(R.drawable.icon_remotecontrollight_vertical);
                ((LinearLayout) viewHolder.mStatus_icon_2.getParent()).setVisibility(View.VISIBLE);
                ((LinearLayout) viewHolder.mStatus_icon_3.getParent()).setVisibility(View.VISIBLE);
                ((LinearLayout) viewHolder.mStatus_icon_4.getParent()).setVisibility(View.VISIBLE);
                ((LinearLayout) viewHolder.mStatus_icon_1.getParent()).setVisibility(light.getOpenstate() == 1 ? View.VISIBLE : View.GONE);
                // The brightness slot is shown only when openstate is 1; the percent comes from
                // Util.calculateBrightPercent with false as its second argument.
                viewHolder.mStatusTxt_1.setText(Util.calculateBrightPercent(light.getBright(), false));//亮度
                viewHolder.mStatusTxt_2.setText(context.getString(light.getShowstate() == 0 ? R.string.showstate_close : R.string.showstate_open));
                // Angles print as integers with a degree sign, so 45 gives "45°".
                viewHolder.mStatusTxt_3.setText(String.format(Locale.getDefault(), "%d°", light.getAngelhorizontal()));
                viewHolder.mStatusTxt_4.setText(String.format(Locale.getDefault(), "%d°", light.getAngelvertical()));
            } else {
                Light light = (Light) device; //灯
                // A light counts as on when brightness is positive; an offline light, or one with
                // bright 0, hides the whole bright layout and leaves the slots as they were last
                // set.
                boolean onOffState = light.getBright() > 0;
                if (light.isOnline() && onOffState) { //在线,并且打开状态
                    ((LinearLayout) viewHolder.mStatus_icon_3.getParent()).setVisibility(View.GONE);
                    ((LinearLayout) viewHolder.mStatus_icon_4.getParent()).setVisibility(View.GONE);
                    viewHolder.brightLayout.setVisibility(View.VISIBLE);
                    ((LinearLayout) viewHolder.mStatus_icon_1.getParent()).setVisibility(View.VISIBLE);
                    viewHolder.mStatus_icon_1.setImageResource(R.drawable.icon_remotecontrollight_bright);
                    // The second argument tells Util.calculateBrightPercent whether DeviceUtils
                    // treats this device as a 2A control device.
                    viewHolder.mStatusTxt_1.setText(Util.calculateBrightPercent(light.getBright(), DeviceUtils.is2AControlDevice(device)));//亮度
                    if (light instanceof Warm) {
                        viewHolder.mStatus_icon_2.setImageResource(R.drawable.cct_icon);
                        ((LinearLayout) viewHolder.mStatus_icon_2.getParent()).setVisibility(View.VISIBLE);
                        // Warm lights add a colour-temperature slot, e.g. cct 3000 shows "3000K";
                        // other lights hide slot 2.
                        viewHolder.mStatusTxt_2.setText(String.format(Locale.getDefault(), "%dK", light.getCct()));//色温
                    } else
                        ((LinearLayout) viewHolder.mStatus_icon_2.getParent()).setVisibility(View.GONE);
                } else
                    viewHolder.brightLayout.setVisibility(View.GONE); //离线或关闭状态
            }
        } else if (device instanceof SensorDaylightCO2) { // 二氧化碳传感器
            // Slot 4 is hidden; slot 1 holds daylight, slot 2 CO2 and slot 3 the VOC state text
            // from DeviceUtils.getVocState.
            viewHolder.mStatus_icon_2.setImageResource(R.drawable.item_co2_icon);
            viewHolder.mStatus_icon_3.setImageResource(R.drawable.item_voc_icon);
            ((LinearLayout) viewHolder.mStatus_icon_2.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) viewHolder.mStatus_icon_3.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) viewHolder.mStatus_icon_4.getParent()).setVisibility(View.GONE);
            ((LinearLayout) viewHolder.mStatus_icon_1.getParent()).setVisibility(View.VISIBLE);
            SensorDaylightCO2 sensorDaylightCO2 = (SensorDaylightCO2) device;
            // A reading of 0 shows the two_line string instead of a number; any other value goes
            // into the bright format as its decimal text, so 350 gives "350".
            String txt1 = String.format(context.getString(R.string.bright), sensorDaylightCO2.getDaylight() == 0 ? context.getString(R.string.two_line) : String.valueOf(sensorDaylightCO2.getDaylight()));
            viewHolder.mStatusTxt_1.setText(txt1);
            String txt2 = String.format(context.getString(R.string.label_co2_value), sensorDaylightCO2.getCo2() == 0 ? context.getString(R.string.two_line) : String.valueOf(sensorDaylightCO2.getCo2()));
            viewHolder.mStatusTxt_2.setText(txt2);
            viewHolder.mStatusTxt_3.setText(DeviceUtils.getVocState(sensorDaylightCO2.getVoc(), context));
        } else if (device instanceof SensorDaylightPM25) { //二信一体pm25
            viewHolder.mStatus_icon_2.setImageResource(R.drawable.tem_icon);
            viewHolder.mStatus_icon_3.setImageResource(R.drawable.hum_icon);
            viewHolder.mStatus_icon_4.setImageResource(R.drawable.item_pm25_icon);
            ((LinearLayout) viewHolder.mStatus_icon_2.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) viewHolder.mStatus_icon_3.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) viewHolder.mStatus_icon_4.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) viewHolder.mStatus_icon_1.getParent()).setVisibility(View.VISIBLE);
            SensorDaylightPM25 sensorDaylightPM25 = (SensorDaylightPM25) device;
            String txt1 = String.format(context.getString(R.string.bright), sensorDaylightPM25.getDaylight() == 0 ? context.getString(R.string.two_line) : String.valueOf(sensorDaylightPM25.getDaylight()));
            viewHolder.mStatusTxt_1.setText(txt1);
            // Temperature is a double and goes through Double.toString, so 23.5 shows "23.5";
            // exactly 0.0 shows two_line instead, as do zero humidity and zero PM2.5.
            String txt2 = String.format(context.getString(R.string.tem), sensorDaylightPM25.getTemp() == 0 ? context.getString(R.string.two_line) : Double.toString(sensorDaylightPM25.getTemp()));
            viewHolder.mStatusTxt_2.setText(txt2);
            String txt3 = String.format(context.getString(R.string.label_pre), sensorDaylightPM25.getHumidity() == 0 ? context.getString(R.string.two_line) : String.valueOf(sensorDaylightPM25.getHumidity()));
            viewHolder.mStatusTxt_3.setText(txt3);
            String txt4 = String.format(context.getString(R.string.label_pm25_value), sensorDaylightPM25.getPm25() == 0 ? context.getString(R.string.two_line) : String.valueOf(sensorDaylightPM25.getPm25()));
            viewHolder.mStatusTxt_4.setText(txt4);
        } else if (device instanceof SensorMotionDaylight) { //运动二信一体
            // Tested before the generic motion-sensor case so this subclass gets its own layout:
            // daylight in slot 1, PM2.5 in slot 2, with slots 3 and 4 hidden.
            if (device instanceof SensorDaylightBoYue) { //PM25模块
                viewHolder.mStatus_icon_2.setImageResource(R.drawable.item_pm25_icon);
                ((LinearLayout) viewHolder.mStatus_icon_2.getParent()).setVisibility(View.VISIBLE);
                ((LinearLayout) viewHolder.mStatus_icon_3.getParent()).setVisibility(View.GONE);
                ((LinearLayout) viewHolder.mStatus_icon_4.getParent()).setVisibility(View.GONE);
                ((LinearLayout) viewHolder.mStatus_icon_1.getParent()).setVisibility(View.VISIBLE);
                SensorDaylightBoYue sensorDaylightBoYue = (SensorDaylightBoYue) device;
                String txt1 = String.format(context.getString(R.string.bright), sensorDaylightBoYue.getDaylight() == 0 ? context.getString(R.string.two_line) : String.valueOf(sensorDaylightBoYue.getDaylight()));
                viewHolder.mStatusTxt_1.setText(txt1);
                String txt4 = String.format(context.getString(R.string.label_pm25_value), sensorDaylightBoYue.getPm25() == 0 ? context.getString(R.string.two_line) : String.valueOf(sensorDaylightBoYue.getPm25()));
                viewHolder.mStatusTxt_2.setText(txt4);
            } else {
                // Other motion sensors show daylight, temperature and humidity in slots 1 to 3
                // with slot 4 hidden, using the same rule that a zero reading shows two_line.
                viewHolder.mStatus_icon_2.setImageResource(R.drawable.tem_icon);
                viewHolder.mStatus_icon_3.setImageResource(R.drawable.hum_icon);
                ((LinearLayout) viewHolder.mStatus_icon_2.getParent()).setVisibility(View.VISIBLE);
                ((LinearLayout) viewHolder.mStatus_icon_3.getParent()).setVisibility(View.VISIBLE);
                ((LinearLayout) viewHolder.mStatus_icon_4.getParent()).setVisibility(View.GONE);
                ((LinearLayout) viewHolder.mStatus_icon_1.getParent()).setVisibility(View.VISIBLE);
                SensorMotionDaylight sensorMotionDaylight = (SensorMotionDaylight) device;
                String txt1 = String.format(context.getString(R.string.bright), sensorMotionDaylight.getDaylight() == 0 ? context.getString(R.string.two_line) : String.valueOf(sensorMotionDaylight.getDaylight()));
                viewHolder.mStatusTxt_1.setText(txt1);
                String txt2 = String.format(context.getString(R.string.tem), sensorMotionDaylight.getTemp() == 0 ? context.getString(R.string.two_line) : Double.toString(sensorMotionDaylight.getTemp()));
                viewHolder.mStatusTxt_2.setText(txt2);
                String txt3 = String.format(context.getString(R.string.label_pre), sensorMotionDaylight.getHumidity() == 0 ? context.getString(R.string.two_line) : String.valueOf(sensorMotionDaylight.getHumidity()));
                viewHolder.mStatusTxt_3.setText(txt3);
            }
        }
    }

    /**
     * Looks up every view of item_device once per holder, so binding does no repeated lookups;
     * mCheckbox is the only public field.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox mCheckbox;
        private final ImageView img;
        private final TextView deviceNameTxt;
        private final TextView statusTxt;
        private final TextView skuMacTxt;
        private final Button quitBtn;
        private final Button identifyBtn;
        private final RelativeLayout topLayout;
        private final ImageView itemIvError;
        private final LinearLayout brightLayout;
        private final TextView mStatusTxt_1;
        private final TextView mStatusTxt_2;
        private final TextView mStatusTxt_3;
        private final TextView mStatusTxt_4;
        private final TextView tvEnergy;
        private final ImageView mStatus_icon_1;
        private final ImageView mStatus_icon_2;
        private final ImageView mStatus_icon_3;
        private final ImageView mStatus_icon_4;
        private final ImageView miv_more;
        private final ImageView mIvOpenClose;


        /**
         * An ID missing from item_device leaves its field null, and binding then throws
         * NullPointerException; a view of the wrong type throws ClassCastException here.
         */
        public ViewHolder(View convertView) {
            super(convertView);
            img = (ImageView) convertView.findViewById(R.id.item_device_img);
            deviceNameTxt = (TextView) convertView.findViewById(R.id.item_device_name_txt);
            statusTxt = (TextView) convertView.findViewById(R.id.item_device_status_txt);
            skuMacTxt = (TextView) convertView.findViewById(R.id.item_device_sku_mac_txt);
            quitBtn = (Button) convertView.findViewById(R.id.item_device_quit_btn);
            identifyBtn = (Button) convertView.findViewById(R.id.item_device_identify_btn);
            topLayout = (RelativeLayout) convertView.findViewById(R.id.item_device_top_layout);
            itemIvError = (ImageView) convertView.findViewById(R.id.item_iv_error);
            brightLayout = (LinearLayout) convertView.findViewById(R.id.item_device_bright_layout);
            mStatusTxt_1 = (TextView) convertView.findViewById(R.id.status_1_txt);
            mStatusTxt_2 = (TextView) convertView.findViewById(R.id.status_2_txt);
            mStatusTxt_3 = (TextView) convertView.findViewById(R.id.status_3_txt);
            mStatusTxt_4 = (TextView) convertView.findViewById(R.id.status_4_txt);
            mStatus_icon_1 = (ImageView) convertView.findViewById(R.id.status_1_icon);
            mStatus_icon_2 = (ImageView) convertView.findViewById(R.id.status_2_icon);
            mStatus_icon_3 = (ImageView) convertView.findViewById(R.id.status_3_icon);
            mStatus_icon_4 = (ImageView) convertView.findViewById(R.id.status_4_icon);
            miv_more = (ImageView) convertView.findViewById(R.id.iv_more);
            tvEnergy = (TextView) convertView.findViewById(R.id.tv_energy);
            mCheckbox = (CheckBox) convertView.findViewById(R.id.item_checkbox);
            mIvOpenClose = (ImageView) convertView.findViewById(R.id.iv_openclose);
        }

    }


    /**
     * Callbacks receive the clicked view and the position captured when the row was bound;
     * onCheckboxClick is raised both by the checkbox and by taps on the row in checkbox mode.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onQuitClick(View view, int position);

        void onIdentifyClick(View view, int position);

        void onCheckboxClick(View view, int position);

        void onOpenloseClick(View view, int position);
    }

    /**
     * Returns the position itself, so every row has its own view type and RecyclerView reuses a
     * holder only for the same position; onCreateViewHolder ignores the type and inflates the same
     * layout each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
