/*
 * Renders a list of found control devices as RecyclerView rows, each paired with its own "chosen"
 * flag. The constructor and setDevices wrap every device in a BaseControlDeviceEntity that starts
 * unselected. The host toggles these flags through setChooseState and reads the chosen devices
 * back with getChooseedDevices. onBindViewHolder fills the shared row fields through
 * DeviceAdapterUtil and the type-specific status slots through initStateShow, then forwards every
 * tap to OnItemClickListener by position. The static checkState and RssiState flags are shared by
 * every adapter instance; they switch rows between selection mode and add mode, and control the
 * signal display.
 */
package com.ixvizo.eu.privateSystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.Util;
import com.ixvizo.eu.privateSystem.util.DeviceAdapterUtil;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightOnlySwitch;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.device.SensorDaylightBoYue;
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

public class DeviceSearchResultAdapter extends RecyclerView.Adapter<DeviceSearchResultAdapter.ViewHolder> {

    /**
     * Used to inflate rows and to resolve strings, colours and drawables while binding.
     */
    private final Context context;
    /**
     * Holds one entity per device, in input order, so an index here equals the adapter position
     * that is passed to the choose methods and the click callbacks.
     */
    private List<BaseControlDeviceEntity> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * When true, offline devices get the normal checkbox drawables and the edit-name icon is
     * shown. When false, offline devices show the can-not-choose checkbox.
     */
    private boolean isOfflineDeviceCanChoose;
    /**
     * Static, so a change made through any instance applies to rows bound by every instance. When
     * true the row is in selection mode: the checkbox shows, the add button hides, the more icon
     * becomes invisible and a row tap goes to the checkbox callback.
     */
    public static boolean checkState = false;
    /**
     * Static and shared like checkState. It is passed to DeviceAdapterUtil on every bind, and
     * while it is true the new badge stays hidden.
     */
    public static boolean RssiState = false;


    /**
     * Copies each device into a fresh unselected entity and does not keep the passed list. An
     * empty list gives zero rows.
     */
    public DeviceSearchResultAdapter(Context context, List<BaseControlDevice> datas, boolean isOfflineDeviceCanChoose) {
        this.context = context;
        this.isOfflineDeviceCanChoose = isOfflineDeviceCanChoose;
        this.datas.clear();
        for (BaseControlDevice data : datas) {
            this.datas.add(new BaseControlDeviceEntity(data, false));
        }

    }
    /**
     * Rows bound while the listener is null get no click handlers, so set the listener before the
     * first bind or refresh afterwards.
     */
    public void setAdapterListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces every entity and so drops all current selections. Nothing here notifies the
     * RecyclerView, so the caller decides when the rows are redrawn.
     */
    public void setDevices(List<BaseControlDevice> devices) {
        this.datas.clear();
        for (BaseControlDevice data : devices) {
            this.datas.add(new BaseControlDeviceEntity(data, false));
        }
    }

    /**
     * Walks the entities in order and returns only those with the chosen flag set. The result is
     * empty when nothing is chosen.
     */
    public List<BaseControlDevice> getChooseedDevices() {
        List<BaseControlDevice> list = new ArrayList<>();
        for (BaseControlDeviceEntity data : datas) {
            if (data.isChoose())
                list.add(data.getBaseControlDevice());
        }
        return list;
    }

    /**
     * i is an adapter position, and List.get throws IndexOutOfBoundsException outside 0..size-1.
     * Only the flag changes; the row shows the new checkbox drawable on its next bind.
     */
    public void setChooseState(int i, boolean isChoose) {
        datas.get(i).setChoose(isChoose);
    }

    public boolean getChooseState(int i) {
        return datas.get(i).isChoose();
    }

    /**
     * Writes the static flag, so every adapter instance switches mode on its next bind.
     */
    public void setCheckBoxState(boolean checkState) {
        this.checkState = checkState;
    }

    /**
     * 设置rssi状态
     */
    public void setRssiState(boolean rssiState) {
        this.RssiState = rssiState;
    }

    /**
     * Refers to the most recently inflated row, which is overwritten by each onCreateViewHolder
     * call.
     */
    View view;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself while still using the parent's
        // layout params.
        view = LayoutInflater.from(context).inflate(R.layout.item_device_search_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // When the device is null the whole bind is skipped, so a recycled holder keeps the
        // content it showed for its previous position.
        BaseControlDevice device = datas.get(position).getBaseControlDevice();
        // Fetched on every bind because the add/remove label compares against the current room's
        // group number.
        Room currentRoom = new PublicManager().GET_CURRENT_ROOM();
        if (device != null) {
            new DeviceAdapterUtil().deviceAdapter(context, device, holder.img, holder.skuMacTxt, holder.deviceNameTxt, holder.statusTxt, holder.brightLayout, true, holder.lowBatteryImg, holder.itemtvrssi, RssiState, null, holder.tvenergy);
            boolean isLOSDevice = device instanceof LightOnlySwitch;
            // LightOnlySwitch rows skip initStateShow and keep whatever status slots the holder
            // already shows.
            if (!isLOSDevice) {
                initStateShow(device, holder);
            }
            // The edit-name icon depends only on the constructor flag, not on checkState.
            holder.miveditname.setVisibility(isOfflineDeviceCanChoose? View.VISIBLE: View.GONE);
            holder.mivselectstate.setVisibility(checkState ? View.VISIBLE : View.GONE);
            holder.addBtn.setVisibility(checkState ? View.GONE : View.VISIBLE);
            holder.miv_more.setVisibility(checkState ? View.INVISIBLE : View.VISIBLE);
            // Example: device room gpNo 3 and current room gpNo 3 gives "remove". A device with no
            // room, or with gpNo 5, gives "add".
            holder.addBtn.setText(device.getRoom() != null && device.getRoom().getGpNo() == currentRoom.getGpNo() ? R.string.remove : R.string.add);
            // Example: a new device shows the badge only while RssiState is false.
            holder.newImg.setVisibility(device.isNew() && !RssiState ? View.VISIBLE : View.GONE);
            boolean isCheck = datas.get(position).isChoose();
            // In the offline-allowed mode the drawable follows the chosen flag alone. Otherwise an
            // offline device always shows the can-not-choose drawable, whatever its flag.
            if (isOfflineDeviceCanChoose) {
                holder.mivselectstate.setBackgroundResource(!isCheck ? R.drawable.checkbox_normal : R.drawable.checkbox_pressed);
            } else {
                if (device.isOnline()) {
                    holder.mivselectstate.setBackgroundResource(!isCheck ? R.drawable.checkbox_normal : R.drawable.checkbox_pressed);
                } else {
                    holder.mivselectstate.setBackgroundResource(R.drawable.checkbox_canotchoose);
                }

            }

            // Add-button rule: a Light is enabled only while online, a Panel or Sensor is always
            // enabled, and any other type is disabled. The identify enabling set here is replaced
            // a few lines below.
            if (device instanceof Light) {
                holder.addBtn.setEnabled(device.isOnline());
                holder.identifyBtn.setEnabled(device.isOnline());
            } else if (device instanceof Panel || device instanceof Sensor) {
                holder.addBtn.setEnabled(true);
                holder.identifyBtn.setEnabled(true);
            } else {
                holder.addBtn.setEnabled(false);
                holder.identifyBtn.setEnabled(false);
            }
            // canIdentify decides both the identify button's text colour and its final enabled
            // state, overriding the type-based value set just above.
            boolean resultFlag = DeviceUtils.canIdentify(device);
            holder.identifyBtn.setTextColor(context.getResources().getColor(resultFlag ? R.color.middle_text_color : R.color.un_high_text_color));
            holder.identifyBtn.setEnabled(resultFlag);
            if (DeviceUtils.hasSwichControl(device)) {
                // The cast relies on hasSwichControl returning true only for Light devices. The
                // switch icon shows only while the light is online.
                Light temlight = (Light) device;
                if (temlight.isOnline()) {
                    // Example: a LightOnlySwitch with onOff 1 is open. Any other light is open
                    // when bright > 0, so bright 0 shows the closed icon.
                    boolean openFlag = isLOSDevice ? ((LightOnlySwitch) device).getOnOff() > 0 : ((Light) device).getBright() <= 0 ? false : true;
                    holder.mivopenclose.setBackgroundResource(openFlag ? R.drawable.icon_open : R.drawable.icon_close);
                    holder.mivopenclose.setVisibility(View.VISIBLE);
                } else {
                    holder.mivopenclose.setVisibility(View.GONE);
                }


            } else {
                holder.mivopenclose.setVisibility(View.GONE);
            }

            // Each handler captures position at bind time and passes that index back. It is
            // correct for datas until the list changes and the row is rebound.
            if (onItemClickListener != null) {
                holder.mivselectstate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.OnCheckboxClickListener(v, position);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemClickListener.setOnItemLongClickListener(v, position);
                        // Returning false reports the long click as not consumed.
                        return false;
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In selection mode a tap anywhere on the row acts like a checkbox tap;
                        // otherwise it is reported as an item click.
                        if (checkState)
                            onItemClickListener.OnCheckboxClickListener(v, position);
                        else
                            onItemClickListener.setOnItemClickListener(v, position);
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
        // With datas null this yields zero rows instead of throwing.
        return datas != null ? datas.size() : 0;
    }

    /**
     * Fills up to four status slots, each an icon and a text inside a LinearLayout that is shown
     * or hidden as a whole through the icon's parent. Device types matching no branch leave the
     * slots as the recycled holder had them.
     */
    private void initStateShow(BaseControlDevice device, ViewHolder holder) {
        if (device instanceof Light) {

            if (device instanceof LightRemoteControlSpotLight) {
                LightRemoteControlSpotLight remoteControlSpotLight = (LightRemoteControlSpotLight) device;
                holder.mStatus_icon_1.setImageResource(R.drawable.icon_remotecontrollight_bright);
                // A showstate of 0 picks the inside icon and the close text; any other value picks
                // the outside icon and the open text.
                holder.mStatus_icon_2.setImageResource(remoteControlSpotLight.getShowstate()==0? R.drawable.icon_remotecontrollight_showstate_inside_gray : R.drawable.icon_remotecontrollight_showstate_outside_gray);
                holder.mStatus_icon_3.setImageResource(R.drawable.icon_remotecontrollight_horizontal);
                holder.mStatus_icon_4.setImageResource(R.drawable.icon_remotecontrollight_vertical);
                ((LinearLayout) holder.mStatus_icon_2.getParent()).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.mStatus_icon_3.getParent()).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.mStatus_icon_4.getParent()).setVisibility(View.VISIBLE);
                // The brightness slot shows only when openstate is exactly 1; values such as 0 or
                // 2 hide it.
                int open = remoteControlSpotLight.getOpenstate();
                ((LinearLayout) holder.mStatus_icon_1.getParent()).setVisibility(open==1? View.VISIBLE : View.GONE);
                // The spotlight always passes false as the second argument, unlike the plain-light
                // branch below.
                holder.mStatusTxt_1.setText(Util.calculateBrightPercent(remoteControlSpotLight.getBright(),false));
                holder.mStatusTxt_2.setText(context.getString(remoteControlSpotLight.getShowstate()==0? R.string.showstate_close: R.string.showstate_open));
                // Angles are formatted with the default locale plus a degree sign, so 45 becomes
                // "45°".
                holder.mStatusTxt_3.setText(String.format(Locale.getDefault() , "%d°", remoteControlSpotLight.getAngelhorizontal()));
                holder.mStatusTxt_4.setText(String.format(Locale.getDefault() , "%d°", remoteControlSpotLight.getAngelvertical()));
            } else {
                ((LinearLayout) holder.mStatus_icon_3.getParent()).setVisibility(View.GONE);
                ((LinearLayout) holder.mStatus_icon_4.getParent()).setVisibility(View.GONE);
                Light light = (Light) device;
                int bright = light.getBright();
                // Example: bright 0 gives onOff 0 and hides the brightness layout; bright 35 gives
                // 1 and, if the light is online, shows it.
                int onOff = bright > 0 ? 1 : 0;
                if (light.isOnline() && (onOff == 1)) {
                    holder.brightLayout.setVisibility(View.VISIBLE);
                    ((LinearLayout) holder.mStatus_icon_1.getParent()).setVisibility(View.VISIBLE);
                    holder.mStatus_icon_1.setImageResource(R.drawable.icon_remotecontrollight_bright);
                    // The second argument comes from is2AControlDevice, so the same raw bright
                    // value can yield different percent text depending on the device.
                    holder.mStatusTxt_1.setText(Util.calculateBrightPercent(light.getBright(), DeviceUtils.is2AControlDevice(device)));
                    if (light instanceof Warm) {
                        holder.mStatus_icon_2.setImageResource(R.drawable.cct_icon);
                        ((LinearLayout) holder.mStatus_icon_2.getParent()).setVisibility(View.VISIBLE);
                        // The colour temperature is printed with a K suffix, so cct 3000 becomes
                        // "3000K".
                        holder.mStatusTxt_2.setText(String.format(Locale.getDefault(), "%dK", light.getCct()));
                    } else {
                        ((LinearLayout) holder.mStatus_icon_2.getParent()).setVisibility(View.GONE);
                    }


                } else {
                    holder.brightLayout.setVisibility(View.GONE);
                }
            }

        } else if (device instanceof SensorDaylightCO2) {
            holder.mStatus_icon_2.setImageResource(R.drawable.item_co2_icon);
            holder.mStatus_icon_3.setImageResource(R.drawable.item_voc_icon);
            ((LinearLayout) holder.mStatus_icon_2.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.mStatus_icon_3.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.mStatus_icon_4.getParent()).setVisibility(View.GONE);
            ((LinearLayout) holder.mStatus_icon_1.getParent()).setVisibility(View.VISIBLE);
            SensorDaylightCO2 co2 = (SensorDaylightCO2) device;
            // A reading of exactly 0 shows the two_line string in place of a number, and the same
            // rule holds for every sensor value below.
            String daylightTxt = String.format(context.getString(R.string.bright), co2.getDaylight() == 0? context.getString(R.string.two_line) : String.valueOf(co2.getDaylight()));
            holder.mStatusTxt_1.setText(daylightTxt);
            String co2Txt = String.format(context.getString(R.string.label_co2_value), co2.getCo2() == 0? context.getString(R.string.two_line) : String.valueOf(co2.getCo2()));
            holder.mStatusTxt_2.setText(co2Txt);
            // The VOC text comes entirely from DeviceUtils.getVocState, with no zero check here.
            holder.mStatusTxt_3.setText(DeviceUtils.getVocState(co2.getVoc(), context));
        } else if (device instanceof SensorDaylightPM25) {
            holder.mStatus_icon_2.setImageResource(R.drawable.tem_icon);
            holder.mStatus_icon_3.setImageResource(R.drawable.hum_icon);
            holder.mStatus_icon_4.setImageResource(R.drawable.item_pm25_icon);
            ((LinearLayout) holder.mStatus_icon_2.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.mStatus_icon_3.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.mStatus_icon_4.getParent()).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.mStatus_icon_1.getParent()).setVisibility(View.VISIBLE);
            SensorDaylightPM25 pm25 = (SensorDaylightPM25) device;
            String daylightTxt = String.format(context.getString(R.string.bright), pm25.getDaylight()  == 0? context.getString(R.string.two_line) : String.valueOf(pm25.getDaylight()));
            holder.mStatusTxt_1.setText(daylightTxt);
            // Temperature goes through Double.toString, so 23.5 shows as "23.5" and 23 shows as
            // "23.0".
            String temTxt = String.format(context.getString(R.string.tem), pm25.getTemp() == 0 ? context.getString(R.string.two_line) : Double.toString(pm25.getTemp()));
            holder.mStatusTxt_2.setText(temTxt);
            String humidityTxt = String.format(context.getString(R.string.label_pre), pm25.getHumidity() == 0? context.getString(R.string.two_line) : String.valueOf(pm25.getHumidity()));
            holder.mStatusTxt_3.setText(humidityTxt);
            String pm25Txt = String.format(context.getString(R.string.label_pm25_value), pm25.getPm25() == 0? context.getString(R.string.two_line) : String.valueOf(pm25.getPm25()));
            holder.mStatusTxt_4.setText(pm25Txt);
        } else if (device instanceof SensorMotionDaylight) {
            // Nested inside the SensorMotionDaylight check, this branch is taken only by devices
            // that are both types, and it shows daylight and PM2.5 instead of temperature and
            // humidity.
            if (device instanceof SensorDaylightBoYue) {
                holder.mStatus_icon_2.setImageResource(R.drawable.item_pm25_icon);
                ((LinearLayout) holder.mStatus_icon_2.getParent()).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.mStatus_icon_3.getParent()).setVisibility(View.GONE);
                ((LinearLayout) holder.mStatus_icon_4.getParent()).setVisibility(View.GONE);
                ((LinearLayout) holder.mStatus_icon_1.getParent()).setVisibility(View.VISIBLE);
                SensorDaylightBoYue pm25 = (SensorDaylightBoYue) device;
                String daylightTxt = String.format(context.getString(R.string.bright), pm25.getDaylight()  == 0 ? context.getString(R.string.two_line) : String.valueOf(pm25.getDaylight()));
                holder.mStatusTxt_1.setText(daylightTxt);
                String pm25Txt = String.format(context.getString(R.string.label_pm25_value), pm25.getPm25() == 0 ? context.getString(R.string.two_line) : String.valueOf(pm25.getPm25()));
                holder.mStatusTxt_2.setText(pm25Txt);
            } else {
                // Plain motion-daylight sensors use three slots (daylight, temperature, humidity)
                // and hide the fourth.
                holder.mStatus_icon_2.setImageResource(R.drawable.tem_icon);
                holder.mStatus_icon_3.setImageResource(R.drawable.hum_icon);
                ((LinearLayout) holder.mStatus_icon_2.getParent()).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.mStatus_icon_3.getParent()).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.mStatus_icon_4.getParent()).setVisibility(View.GONE);
                ((LinearLayout) holder.mStatus_icon_1.getParent()).setVisibility(View.VISIBLE);
                SensorMotionDaylight motionDaylight = (SensorMotionDaylight) device;
                String daylightTxt = String.format(context.getString(R.string.bright), motionDaylight.getDaylight() == 0 ? context.getString(R.string.two_line) : String.valueOf(motionDaylight.getDaylight()));
                holder.mStatusTxt_1.setText(daylightTxt);
                String temTxt = String.format(context.getString(R.string.tem), motionDaylight.getTemp() == 0 ? context.getString(R.string.two_line) : Double.toString(motionDaylight.getTemp()));
                holder.mStatusTxt_2.setText(temTxt);
                String humidityTxt = String.format(context.getString(R.string.label_pre), motionDaylight.getHumidity() == 0? context.getString(R.string.two_line) : String.valueOf(motionDaylight.getHumidity()));
                holder.mStatusTxt_3.setText(humidityTxt);
            }
        }
    }

    /**
     * Looks up every row view once at creation so that each bind only reads these fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img, newImg,miveditname;
        private TextView skuMacTxt, deviceNameTxt, statusTxt;
        private Button addBtn, identifyBtn;
        private ImageView lowBatteryImg;
        private LinearLayout brightLayout;
        /**
         * The four status icons and their texts below form the slots that initStateShow fills;
         * each slot's visibility is toggled on the icon's parent layout.
         */
        private ImageView mStatus_icon_1, mStatus_icon_2, mStatus_icon_3, mStatus_icon_4, miv_more ,mivopenclose, mivselectstate;
        private TextView mStatusTxt_1, mStatusTxt_2, mStatusTxt_3, mStatusTxt_4,itemtvrssi, tvenergy;
        private LinearLayout mlldevicename;
        public ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.item_search_device_img);
            miveditname = view.findViewById(R.id.iv_editname);
            deviceNameTxt = view.findViewById(R.id.item_search_device_name_txt);
            statusTxt = view.findViewById(R.id.item_search_device_status_txt);
            skuMacTxt = view.findViewById(R.id.item_search_device_sku_mac_txt);
            addBtn = view.findViewById(R.id.item_search_device_add_btn);
            identifyBtn = view.findViewById(R.id.item_search_device_identify_btn);
            lowBatteryImg = view.findViewById(R.id.item_device_low_battery_img);
            brightLayout = view.findViewById(R.id.item_device_bright_layout);
            newImg = view.findViewById(R.id.item_search_device_new_img);

            mStatusTxt_1 = view.findViewById(R.id.status_1_txt);
            mStatusTxt_2 = view.findViewById(R.id.status_2_txt);
            mStatusTxt_3 = view.findViewById(R.id.status_3_txt);
            mStatusTxt_4 = view.findViewById(R.id.status_4_txt);
            mStatus_icon_1 = view.findViewById(R.id.status_1_icon);
            mStatus_icon_2 = view.findViewById(R.id.status_2_icon);
            mStatus_icon_3 = view.findViewById(R.id.status_3_icon);
            mStatus_icon_4 = view.findViewById(R.id.status_4_icon);
            miv_more = view.findViewById(R.id.iv_more);
            mivopenclose =view.findViewById(R.id.iv_openclose);
            mivselectstate = view.findViewById(R.id.iv_selectstate);
            itemtvrssi= view.findViewById(R.id.item_tv_rssi);
            tvenergy= view.findViewById(R.id.tv_energy);
            mlldevicename= view.findViewById(R.id.ll_device_name);
        }
    }

    /**
     * Receives every row interaction with the tapped view and the bind-time position, which
     * indexes the adapter's entity list.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(View v, int position);

        void setOnAddClickListener(View v, int position);

        void setOnIdentifyListener(View v, int position);

        void setOnItemLongClickListener(View v, int position);
        /**
         * Called both by the checkbox icon and by a row tap while checkState is true.
         */
        void OnCheckboxClickListener(View v, int position);
        void onOpenloseClick(View v, int position);
        void setOnModifyNameListener(View v, int position);

    }

}
