/*
 * Models an app-side virtual scene panel with four fixed scene buttons (buttonNo 0 to 3, content
 * 11 to 14) plus user-added custom buttons. dealSeifBusiness merges saved detailJson into both
 * lists, and the custom-button methods add, save, undo or delete entries. Each save rewrites
 * detailJson with fixed buttons first, then custom ones, so combined positions 4 and up are custom
 * buttons. setRoom derives the MAC from a stored opcode and the room's group number, and clicks
 * send scene calls to that group.
 */
package com.ixvizo.sdk.device;

import com.google.gson.Gson;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.DialogUtil;
import com.ixvizo.sdk.util.JsonUtils;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;
import com.ixvizo.sdk.util.business.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 虚拟面板 APP
 */

public class PanelVirtualAPP extends PanelVirtual{
    /**
     * Fixed buttons; setButtons replaces this list as a whole.
     */
    private List<Button> buttons;
    /**
     * User-added buttons, which take positions 4 and up in the combined list.
     */
    private List<Button> buttonsCustom;

    public PanelVirtualAPP() {
        buttons = new ArrayList<>();
        buttonsCustom = new ArrayList<>();

        setProductClass((short) 6);
        setProductSku((short) 6);

        Button button1 = new Button();
        button1.setButtonNo(0);
        button1.setName(BleApplication.getInstance().getContext().getString(R.string.button) + "1");
        button1.setDefaultName(BleApplication.getInstance().getContext().getString(R.string.button) + "1");
        // Content numbers start at 11 for button 0, so buttonNo n carries content n + 11.
        // newCustomButton continues this sequence.
        button1.setContent(0+11);
        button1.setMsgType(781);

        Button button2 = new Button();
        button2.setButtonNo(1);
        button2.setName(BleApplication.getInstance().getContext().getString(R.string.button) + "2");
        button2.setDefaultName(BleApplication.getInstance().getContext().getString(R.string.button) + "2");
        button2.setContent(0+12);
        button2.setMsgType(781);

        Button button3 = new Button();
        button3.setButtonNo(2);
        button3.setName(BleApplication.getInstance().getContext().getString(R.string.button) + "3");
        button3.setDefaultName(BleApplication.getInstance().getContext().getString(R.string.button) + "3");
        button3.setContent(0+13);
        button3.setMsgType(781);

        Button button4 = new Button();
        button4.setButtonNo(3);
        button4.setName(BleApplication.getInstance().getContext().getString(R.string.button) + "4");
        button4.setDefaultName(BleApplication.getInstance().getContext().getString(R.string.button) + "" +
                "4");
        button4.setContent(0+14);
        button4.setMsgType(781);

        buttons.add(button1);
        buttons.add(button2);
        buttons.add(button3);
        buttons.add(button4);
    }

    @Override
    public List<Button> getButtons() {
        // Builds a new list on each call, so adding to or removing from the result changes neither
        // field. Custom buttons are edited through the methods below.
        List<Button> list=new ArrayList<>();
        list.addAll(buttons);
        list.addAll(buttonsCustom);
        return list;
    }

    @Override
    public void setButtons(List<Button> buttons) {
        // Replaces only the fixed buttons; the custom list is untouched.
        this.buttons = buttons;
    }

    @Override
    public void dealSeifBusiness() {
        if (getDetailJson() != null) {
            try {
                // Each saved entry either refreshes the fixed button with the same buttonNo or, if
                // none matches, becomes a custom button that keeps its own name.
                List<Button> buttonList = JsonUtils.parseToList(getDetailJson(), Button.class);
                for (Button buttonCustom : buttonList) {
                    // notFound stays true only when no fixed button has this buttonNo.
                    boolean notFound=true;
                    for (Button button : buttons) {
                        if (buttonCustom.getButtonNo() == button.getButtonNo()) {
                            updateButtonData(buttonCustom, button);
                            notFound = false;
                            break;
                        }
                    }
                    if (notFound) {
                        buttonsCustom.add(buttonCustom);
                        updateButtonData(buttonCustom, buttonCustom);
                    }
                }
            } catch (Exception e) {
                // Any failure is logged, and the entries handled so far stay applied. detailJson
                // is still rewritten below.
                LogUtils.d("jas", "json数据转换异常:" + getDetailJson());
            }
        }
        LogUtils.d("jas", "app场景面板个数custom:" + buttonsCustom.size() + "  原来的："+buttons.size());

        if (getRoom()!=null){
            // The device name is the default name followed by the room ID; for example, room ID 3
            // gives appPanle3.
            setDeviceName(getDefaultName()+getRoom().getRoomId());
        }

        List<Button> receiverButtons=new ArrayList<>();
        receiverButtons.addAll(buttons);
        receiverButtons.addAll(buttonsCustom);

        setDetailJson(null);
        // Stores fixed then custom buttons, matching getButtons order. The database is not written
        // here.
        setDetailJson(new Gson().toJson(receiverButtons));
        DeviceManager.getInstance().updateBleListItem(PanelVirtualAPP.this);
    }

    @Override
    public void setRoom(Room room) {
        super.setRoom(room);
        String opcode = (String) SPUtils.get("opcode", "");
        if (room!=null) {
            // The MAC is the opcode followed by the group number, right-padded with F to 12
            // characters; opcode AB12 and group 7 give AB127FFFFFFF. Longer results are kept
            // whole, and a null room leaves the MAC unchanged.
            String mac = opcode + room.getGpNo();
            if (mac.length() < 12) {
                for (int i = mac.length(); i < 12; i++) {
                    mac += "F";
                }
            }
            setMac(mac);
        }
    }

    public Button newCustomButton() {
        String buttonName;
        int buttonNo;
        int content;
        // The first custom button follows the fixed ones with buttonNo 4 and content 15. Later
        // ones add 1 to the last custom button's values; for example, 5 and 16 become 6 and 17.
        if (ListUtil.isEmpty(buttonsCustom)) {
            buttonNo=buttons.size();
            content=buttonNo + 11;
            buttonName = BleApplication.getInstance().getContext().getString(R.string.button) + (5+buttonsCustom.size());
        } else {
            buttonNo=buttonsCustom.get(buttonsCustom.size()-1).getButtonNo()+1;
            content=buttonsCustom.get(buttonsCustom.size()-1).getContent()+1;
            // The label suffix is 5 plus the current custom count rather than buttonNo, so after a
            // middle deletion the two can differ.
            buttonName = BleApplication.getInstance().getContext().getString(R.string.button) + (5+buttonsCustom.size());
        }

        Button button = new Button();
        button.setButtonNo(buttonNo);
        button.setName(buttonName);
        button.setDefaultName(buttonName);
        button.setContent(content);
        button.setMsgType(781);
        Room room = getRoom();
        if (room != null) {
            int gpNo = room.getGpNo();
            button.setGpNo(gpNo);
        }
        // The button is listed now but not persisted: saveCustomButtonToData stores it and
        // removeCustomButton drops it. It has no click listener until updateButtonData runs.
        buttonsCustom.add(button);
        return button;
    }

    public void saveCustomButtonToData(Button button) {
        // Reapplies the button's own name and, when a room is set, gives it its group number and
        // click listener before serializing.
        updateButtonData(button, button);

        List<Button> receiverButtons=new ArrayList<>();
        receiverButtons.addAll(buttons);
        receiverButtons.addAll(buttonsCustom);

        setDetailJson(null);
        String detailJson = new Gson().toJson(receiverButtons);
        setDetailJson(detailJson);
        LogUtils.d("jas", "app场景面板增加:" + buttonsCustom.size() + "   detailJson:" + detailJson);
        DataBaseUtil.saveBleDevice(this, true, null);
        DeviceManager.getInstance().updateBleListItem(PanelVirtualAPP.this);
        LogUtils.d("jas", "app场景面板增加成功:" + buttonsCustom.size());
    }

    public void removeCustomButton(){
        if (ListUtil.isNotEmpty(buttonsCustom)){
            // Drops the newest custom button without touching detailJson or the database, undoing
            // an unsaved newCustomButton.
            buttonsCustom.remove(buttonsCustom.size()-1);
        }
    }

    public void deleteCustomScene(int position) {
        // Positions 0 to 3 are fixed buttons and are never deleted. Position 5, for example,
        // removes custom index 1, and out-of-range positions do nothing.
        if (position>3) {
            int customPosition=position-4;
            if (ListUtil.isNotEmpty(buttonsCustom) && buttonsCustom.size()>customPosition) {
                buttonsCustom.remove(customPosition);

                List<Button> receiverButtons=new ArrayList<>();
                receiverButtons.addAll(buttons);
                receiverButtons.addAll(buttonsCustom);

                setDetailJson(null);
                String detailJson = new Gson().toJson(receiverButtons);
                setDetailJson(detailJson);
                LogUtils.d("jas", "app场景面板删除:" + buttonsCustom.size() + "   detailJson:" + detailJson);
                DataBaseUtil.saveBleDevice(this, true, null);
                DeviceManager.getInstance().updateBleListItem(PanelVirtualAPP.this);

                LogUtils.d("jas", "app场景面板删除成功:" + buttonsCustom.size());

                // Only logs the stored detailJson of every saved device.
                List<BaseControlDevice> bleList= DataBaseUtil.getBleList();
                for (BaseControlDevice device : bleList) {
                    LogUtils.d("jas", "app场景面板删除成功DetailJson:" + device.getDetailJson());
                }
            }
        }

    }

    private void updateButtonData(Button source, Button button) {
        // Takes the name from source. The group number and click handler are set only when a room
        // is assigned. The group number is fixed now; the content is read at click time.
        button.setName(source.getName());
        Room item = getRoom();
        if (item != null) {
            int gpNo = item.getGpNo();
            button.setGpNo(gpNo);
            button.setOnClickListener(new Button.ClickListener() {
                @Override
                public void onClick() {
                    BusinessManager.getInstance().allGroupCallScene(gpNo, button.getContent(), new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String message, List<?> data) {
                            // 控表成功
                            DialogUtil.dismissGattDialog();
                        }

                        @Override
                        public void onFail(int code, String message, List<?> data) {
                            // 控表失败
                            DialogUtil.dismissGattDialog();
                        }
                    });
                }
            });
        }
    }

    @Override
    public String getDefaultName() {
        // Used as the prefix of the device name built in dealSeifBusiness.
        return "appPanle";
    }


}
