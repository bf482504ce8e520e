/*
 * Shows a list of control devices as RecyclerView rows, pairing each device with a selection flag
 * in an entity wrapper. Binding delegates the common fields (image, name, status, SKU/MAC, error
 * icon, energy) to DeviceAdapterUtil, then fills per-type status slots in initStateShow and sets
 * up the on/off icon, identify and quit buttons. A static checkState flag switches every adapter
 * instance between normal mode and multi-select mode, which changes both the visible controls and
 * what a row tap reports. User actions are forwarded with the row position to an
 * OnItemClickListener, whose callbacks are attached only if a listener is set before binding.
 */
package com.ixvizo.eu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.mode.UserOperation;
import com.ixvizo.eu.util.DeviceAdapterUtil;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.util.Util;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightOnlySwitch;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.device.SensorDaylightCO2;
import com.ixvizo.sdk.device.SensorDaylightPM25;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.device.Warm;
import com.ixvizo.sdk.entity.BaseControlDeviceEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {

    private final Context context;
    /**
     * One entry per device, in the order of the list passed in; the choose flag lives here, so
     * rebuilding this list clears every selection.
     */
    private List<BaseControlDeviceEntity> datas = new ArrayList<>();
    /**
     * Static, so the multi-select mode is shared by every DeviceAdapter instance and survives
     * creating a new adapter; rows pick up a change only when they are bound again.
     */
    public static boolean checkState = false;
    /**
     * Read during binding; rows bound while this is null get no click handlers at all.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Wraps each device with its choose flag set to false; the device list itself is not kept.
     */
    public DeviceAdapter(Context context, List<BaseControlDevice> devices) {
        this.context = context;
        datas.clear();
        for (BaseControlDevice device : devices) {
            datas.add(new BaseControlDeviceEntity(device, false));
        }
    }

    /**
     * Must be set before the rows are bound, because onBindViewHolder attaches handlers only when
     * a listener is present.
     */
    public void setAdapterListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces all entries and resets every selection to false; the adapter does not notify the
     * RecyclerView here, so the caller has to do it for the rows to refresh.
     */
    public void setDevices(List<BaseControlDevice> devices) {
        datas.clear();
        for (BaseControlDevice device : devices) {
            datas.add(new BaseControlDeviceEntity(device, false));
        }
    }

    /**
     * Walks the entries in list order and collects the devices whose choose flag is set; returns
     * an empty list when nothing is selected.
     */
    public List<BaseControlDevice> getChooseedDevices() {
        List<BaseControlDevice> chooseList = new ArrayList<>();
        for (BaseControlDeviceEntity baseControlDeviceEntity : datas) {
            if (baseControlDeviceEntity.isChoose()) {
                chooseList.add(baseControlDeviceEntity.getBaseControlDevice());
            }
        }
        return chooseList;
    }

    /**
     * Changes only the stored flag; the checkbox shows it after the row is bound again. An
     * out-of-range position throws from List.get.
     */
    public void setChooseState(int position, boolean choosesate) {
        datas.get(position).setChoose(choosesate);
    }

    public boolean getChooseState(int position) {
        return datas.get(position).isChoose();
    }

    /**
     * Writes the static field, so this changes the mode for all adapter instances, not just this
     * one.
     */
    public void setCheckBoxState(boolean checkState) {
        DeviceAdapter.checkState = checkState;
    }

    public boolean getCheckBoxState() {
        return checkState;
    }


    /**
     * Returning the position gives each row its own view type, so RecyclerView reuses a holder
     * only for the same position and never for a different row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Every view type inflates the same row layout; passing the parent with attachToRoot false
        // lets the layout's parameters apply without adding it yet.
        View view = LayoutInflater.from(context).inflate(R.layout.item_device, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Rows whose entry holds a null device are left exactly as the holder was inflated or last
        // bound.
        BaseControlDevice mDevice = datas.get(position).getBaseControlDevice();
        if (mDevice != null) {
            new DeviceAdapterUtil().deviceAdapter(context, mDevice, viewHolder.img,
                    viewHolder.skuMacTxt, viewHolder.deviceNameTxt, viewHolder.statusTxt,
                    viewHolder.brightLayout, true, viewHolder.itemIvError, viewHolder.tvEnergy);

            // Switch-only lights get no status slots; every other type is passed to initStateShow,
            // which only changes views for the types it recognises.
            if (!(mDevice instanceof LightOnlySwitch)) {
                initStateShow(mDevice, viewHolder);
            }

            // The quit button is enabled only for installers, and below it is shown only outside
            // multi-select mode.
            viewHolder.quitBtn.setEnabled(UserOperation.isInstaller());

            viewHolder.mCheckbox.setChecked(datas.get(position).isChoose());
            viewHolder.mCheckbox.setVisibility(checkState ? View.VISIBLE : View.GONE);
            viewHolder.quitBtn.setVisibility(checkState ? View.GONE : View.VISIBLE);
            // INVISIBLE rather than GONE keeps the space of the more icon, so the row layout does
            // not shift when the checkbox mode toggles.
            viewHolder.miv_more.setVisibility(checkState ? View.INVISIBLE : View.VISIBLE);

            // When identification is not possible the button is both greyed out through its text
            // color and disabled, so the click handler below cannot fire.
            final boolean canIdentify = DeviceUtils.canIdentify(mDevice);
            viewHolder.identifyBtn.setTextColor(context.getResources().getColor(canIdentify ?
                    R.color.middle_text_color : R.color.un_high_text_color));
            viewHolder.identifyBtn.setEnabled(canIdentify);

            // The cast to Light relies on hasSwichControl returning true only for Light devices;
            // any other type reaching this branch would throw ClassCastException.
            if (DeviceUtils.hasSwichControl(mDevice)) {
                Light light = (Light) mDevice;
                if (light.isOnline()) {
                    // Switch-only lights report state through getOnOff, other lights through
                    // brightness; for example a dimmable light with bright 0 gets icon_close, and
                    // bright 40 gets icon_open.
                    boolean openState = false;
                    if (mDevice instanceof LightOnlySwitch) {
                        openState = ((LightOnlySwitch) mDevice).getOnOff() > 0;
                    } else {
                        openState = light.getBright() > 0;
                    }

                    viewHolder.mIvOpenClose.setBackgroundResource(openState
                            ? R.drawable.icon_open : R.drawable.icon_close);
                    viewHolder.mIvOpenClose.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mIvOpenClose.setVisibility(View.GONE);
                }
            } else {
                viewHolder.mIvOpenClose.setVisibility(View.GONE);
            }

            // The handlers capture the position as it was at bind time, so callbacks report that
            // position until the row is bound again.
            if (null != onItemClickListener) {
                viewHolder.topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In multi-select mode a tap anywhere on the row acts like a checkbox tap,
                        // so the listener handles selection the same way for both.
                        if (checkState) {
                            onItemClickListener.onCheckboxClick(v, position);
                        } else {
                            onItemClickListener.onItemClick(v, position);
                        }
                    }
                });

                viewHolder.topLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemClickListener.onItemLongClick(v, position);
                        // Returning false leaves the long press unconsumed, so the framework may
                        // still deliver a click to the row as well.
                        return false;
                    }
                });

                viewHolder.quitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onQuitClick(v, position);
                    }
                });

                viewHolder.identifyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onIdentifyClick(v, position);
                    }
                });

                viewHolder.mCheckbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onCheckboxClick(v, position);
                    }
                });

                viewHolder.mIvOpenClose.setOnClickListener(new View.OnClickListener() {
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
        // Guards against a null list and then reports zero rows.
        int size = 0;
        if (null != datas) {
            size = datas.size();
        }
        return size;
    }


    /**
     * Caches the row's views once per holder; since view types are per position, each holder keeps
     * serving the same row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView img;//设备图片
        private final TextView deviceNameTxt;//设备名称
        private final TextView statusTxt;//设备状态
        private final TextView skuMacTxt;//设备Sku和Mac
        private final Button quitBtn;//退出按钮
        private final Button identifyBtn;//标识按钮
        /**
         * Public, unlike the other views, so code holding a ViewHolder can reach the checkbox
         * directly.
         */
        public CheckBox mCheckbox;
        private final RelativeLayout topLayout;
        private final ImageView itemIvError;
        private final LinearLayout brightLayout;
        /**
         * The four status slots are numbered 1 to 4 and pair with the icons below; initStateShow
         * toggles each slot through the parent of its icon.
         */
        private final TextView mStatusTxt_1, mStatusTxt_2, mStatusTxt_3, mStatusTxt_4;
        private final ImageView mStatus_icon_1, mStatus_icon_2, mStatus_icon_3, mStatus_icon_4;
        private final ImageView mIvOpenClose;
        private final ImageView miv_more;
        private final TextView tvEnergy;


        public ViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.item_device_img);
            deviceNameTxt = (TextView) view.findViewById(R.id.item_device_name_txt);
            statusTxt = (TextView) view.findViewById(R.id.item_device_status_txt);
            skuMacTxt = (TextView) view.findViewById(R.id.item_device_sku_mac_txt);
            quitBtn = (Button) view.findViewById(R.id.item_device_quit_btn);
            identifyBtn = (Button) view.findViewById(R.id.item_device_identify_btn);
            topLayout = (RelativeLayout) view.findViewById(R.id.item_device_top_layout);
            itemIvError = (ImageView) view.findViewById(R.id.item_iv_error);
            brightLayout = (LinearLayout) view.findViewById(R.id.item_device_bright_layout);
            mStatusTxt_1 = (TextView) view.findViewById(R.id.status_1_txt);
            mStatusTxt_2 = (TextView) view.findViewById(R.id.status_2_txt);
            mStatusTxt_3 = (TextView) view.findViewById(R.id.status_3_txt);
            mStatusTxt_4 = (TextView) view.findViewById(R.id.status_4_txt);
            mStatus_icon_1 = (ImageView) view.findViewById(R.id.status_1_icon);
            mStatus_icon_2 = (ImageView) view.findViewById(R.id.status_2_icon);
            mStatus_icon_3 = (ImageView) view.findViewById(R.id.status_3_icon);
            mStatus_icon_4 = (ImageView) view.findViewById(R.id.status_4_icon);
            miv_more = (ImageView) view.findViewById(R.id.iv_more);
            tvEnergy = (TextView) view.findViewById(R.id.tv_energy);
            mCheckbox = (CheckBox) view.findViewById(R.id.item_checkbox);
            mIvOpenClose = (ImageView) view.findViewById(R.id.iv_openclose);
        }
    }

    /**
     * Fills the four status slots by device type; the casts of each icon's parent require that
     * every status icon sits directly inside a LinearLayout in item_device, otherwise
     * ClassCastException is thrown.
     */
    private void initStateShow(BaseControlDevice item, ViewHolder holder) {
        if (item instanceof Light) {
            // Remote-control spotlights use all four slots: brightness, show state, horizontal
            // angle and vertical angle.
            if (item instanceof LightRemoteControlSpotLight) {
                LightRemoteControlSpotLight light = (LightRemoteControlSpotLight) item;
                holder.mStatus_icon_1.setImageResource(R.drawable.icon_remotecontrollight_bright);
                holder.mStatus_icon_2.setImageResource(
                        light.getShowstate() == 0 ?
                                R.drawable.icon_remotecontrollight_showstate_inside_gray :
                                R.drawable.icon_remotecontrollight_showstate_outside_gray);
                // Slot 1 (brightness) is visible only when getOpenstate returns 1; slots 2 to 4
                // are always shown for this type.
                holder.mStatus_icon_3.setImageResource(R.drawable.icon_remotecontrollight_horizontal);
                holder.mStatus_icon_4.setImageResource(R.drawable.icon_remotecontrollight_vertical);
                ((LinearLayout) holder.mStatus_icon_3.getParent()).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.mStatus_icon_4.getParent()).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.mStatus_icon_2.getParent()).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.mStatus_icon_1.getParent()).setVisibility(light.getOpenstate() == 1 ? View.VISIBLE : View.GONE);
                // The false flag asks Util.calculateBrightPercent for the non-2A conversion for
                // this type.
                holder.mStatusTxt_1.setText(Util.calculateBrightPercent(light.getBright(), false));
                holder.mStatusTxt_2.setText(context.getString(light.getShowstate() == 0 ? R.string.showstate_close : R.string.showstate_open));
                // Angles print as whole numbers with a degree sign using the device locale, for
                // example 45 gives "45°".
                holder.mStatusTxt_3.setText(String.format(Locale.getDefault(), "%d°", light.getAngelhorizontal()));
                holder.mStatusTxt_4.setText(String.format(Locale.getDefault(), "%d°", light.getAngelvertical()));
            } else {
                Light light = (Light) item;
                // A light counts as open when its brightness is above zero; only an online, open
                // light shows its status area.
                boolean isOpen = light.getBright() > 0;
                // Slots 3 and 4 are hidden here, while slot 1 carries brightness and slot 2
                // carries color temperature for Warm lights.
                if (light.isOnline() && isOpen) {
                    ((LinearLayout) holder.mStatus_icon_3.getParent()).setVisibility(View.GONE);
                    ((LinearLayout) holder.mStatus_icon_4.getParent()).setVisibility(View.GONE);
                    holder.brightLayout.setVisibility(View.VISIBLE);
                    ((LinearLayout) holder.mStatus_icon_1.getParent()).setVisibility(View.VISIBLE);
                    holder.mStatus_icon_1.setImageResource(R.drawable.icon_remotecontrollight_bright);
                    // The 2A check selects which brightness conversion Util uses, so the same raw
                    // value can show a different percentage for 2A control devices.
                    holder.mStatusTxt_1.setText(Util.calculateBrightPercent(light.getBright(),
                            DeviceUtils.is2AControlDevice(item)));
                    if (light instanceof Warm) {
                        holder.mStatus_icon_2.setImageResource(R.drawable.cct_icon);
                        ((LinearLayout) holder.mStatus_icon_2.getParent()).setVisibility(View.VISIBLE);
                        // Color temperature prints as a whole number followed by K, for example
                        // 3000 gives "3000K".
                        holder.mStatusTxt_2.setText(String.format(Locale.getDefault(), "%dK", light.getCct()));
                    } else {
                        ((LinearLayout) holder.mStatus_icon_2.getParent()).setVisibility(View.GONE);
                    }
                } else {
                    // When the light is offline or off, the whole brightness area is hidden, which
                    // also hides the status slots inside it.
                    holder.brightLayout.setVisibility(View.GONE);
                }
            }
        } else if (item instanceof SensorDaylightCO2) {
            // CO2 sensors use slots 1 to 3 for daylight, CO2 and VOC; slot 4 is hidden.
            holder.mStatus_icon_2.setImageResource(R.drawable.item_co2_icon);
            holder.mStatus_icon_3.setImageResource(R.drawable.item_voc_icon);
            ((LinearLayout) holder.mStatus_icon_2.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.mStatus_icon_3.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.mStatus_icon_4.getParent()).setVisibility(View.GONE);
            ((LinearLayout) holder.mStatus_icon_1.getParent()).setVisibility(View.VISIBLE);
            SensorDaylightCO2 sensorDaylightCO2 = (SensorDaylightCO2) item;
            // A reading of zero is shown as the two_line string instead of a number, for example
            // daylight 0 fills the bright template with two_line and daylight 350 fills it with
            // "350".
            String mbright = String.format(context.getString(R.string.bright), sensorDaylightCO2.getDaylight() == 0 ?
                    context.getString(R.string.two_line) : String.valueOf(sensorDaylightCO2.getDaylight()));
            holder.mStatusTxt_1.setText(mbright);
            String mco2 = String.format(context.getString(R.string.label_co2_value), sensorDaylightCO2.getCo2() == 0 ?
                    context.getString(R.string.two_line) : String.valueOf(sensorDaylightCO2.getCo2()));
            holder.mStatusTxt_2.setText(mco2);
            // VOC is not formatted here; DeviceUtils.getVocState turns the raw value into the text
            // shown.
            holder.mStatusTxt_3.setText(DeviceUtils.getVocState(sensorDaylightCO2.getVoc(), context));

        } else if (item instanceof SensorDaylightPM25) {
            // PM2.5 sensors use all four slots: daylight, temperature, humidity and PM2.5.
            holder.mStatus_icon_2.setImageResource(R.drawable.tem_icon);
            holder.mStatus_icon_3.setImageResource(R.drawable.hum_icon);
            holder.mStatus_icon_4.setImageResource(R.drawable.item_pm25_icon);
            ((LinearLayout) holder.mStatus_icon_2.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.mStatus_icon_3.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.mStatus_icon_4.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.mStatus_icon_1.getParent()).setVisibility(View.VISIBLE);
            SensorDaylightPM25 temPm25 = (SensorDaylightPM25) item;
            String mbright = String.format(context.getString(R.string.bright), temPm25.getDaylight() == 0 ?
                    context.getString(R.string.two_line) : String.valueOf(temPm25.getDaylight()));
            holder.mStatusTxt_1.setText(mbright);
            // Temperature is a double and goes through Double.toString, so 21.5 shows as "21.5"
            // and 21 shows as "21.0"; exactly zero shows two_line.
            String mtem = String.format(context.getString(R.string.tem), temPm25.getTemp() == 0 ?
                    context.getString(R.string.two_line) : Double.toString(temPm25.getTemp()));
            holder.mStatusTxt_2.setText(mtem);
            // Humidity is formatted with the label_pre template, and a zero reading shows two_line
            // like the other values.
            String mhum = String.format(context.getString(R.string.label_pre), temPm25.getHumidity() == 0 ?
                    context.getString(R.string.two_line) : String.valueOf(temPm25.getHumidity()));
            holder.mStatusTxt_3.setText(mhum);
            String mpm25 = String.format(context.getString(R.string.label_pm25_value), temPm25.getPm25() == 0 ?
                    context.getString(R.string.two_line) : String.valueOf(temPm25.getPm25()));
            holder.mStatusTxt_4.setText(mpm25);

        } else if (item instanceof SensorMotionDaylight) {
            // Motion and daylight sensors use slots 1 to 3 for daylight, temperature and humidity;
            // slot 4 is hidden.
            holder.mStatus_icon_2.setImageResource(R.drawable.tem_icon);
            holder.mStatus_icon_3.setImageResource(R.drawable.hum_icon);
            ((LinearLayout) holder.mStatus_icon_2.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.mStatus_icon_3.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.mStatus_icon_4.getParent()).setVisibility(View.GONE);
            ((LinearLayout) holder.mStatus_icon_1.getParent()).setVisibility(View.VISIBLE);
            SensorMotionDaylight temHum = (SensorMotionDaylight) item;
            String mbright = String.format(context.getString(R.string.bright), temHum.getDaylight() == 0 ?
                    context.getString(R.string.two_line) : String.valueOf(temHum.getDaylight()));
            holder.mStatusTxt_1.setText(mbright);
            // Same zero-to-two_line rule as above; any non-zero temperature is printed with
            // Double.toString.
            String mtem = String.format(context.getString(R.string.tem), temHum.getTemp() == 0 ?
                    context.getString(R.string.two_line) : Double.toString(temHum.getTemp()));
            holder.mStatusTxt_2.setText(mtem);
            String mhum = String.format(context.getString(R.string.label_pre), temHum.getHumidity() == 0 ?
                    context.getString(R.string.two_line) : String.valueOf(temHum.getHumidity()));
            holder.mStatusTxt_3.setText(mhum);
        }
    }

    /**
     * Callbacks from row controls, each given the clicked view and the position the row had at
     * bind time.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onQuitClick(View view, int position);

        void onIdentifyClick(View view, int position);

        /**
         * Called both for checkbox taps and, in multi-select mode, for taps on the row itself.
         */
        void onCheckboxClick(View view, int position);

        void onOpenloseClick(View view, int position);
    }
}
