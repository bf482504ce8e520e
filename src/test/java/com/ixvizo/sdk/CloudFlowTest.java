/*
 * Runs the SDK's PublicManager cloud jobs against a local CloudServer that is started before each
 * test and stopped after it. Each test checks both the codes the callbacks report and what the
 * jobs leave in SPUtils and the local database. call() wraps each job with an Http callback and
 * blocks until the first answer, waiting at most 40 s. The helpers build on one another in order:
 * login requests a code and logs in with the one CloudServer recorded as sent,
 * installerWithProject registers and chooses a project, and roomWithLight stores a room and a
 * light locally. Tests that touch only the database need startSdk but no login.
 */
package com.ixvizo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.ixvizo.sdk.SdkTestSupport.Http;
import com.ixvizo.sdk.SdkTestSupport.Msg;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.DeviceFactory;
import com.ixvizo.sdk.device.SensorDaylightBoYue;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.ManagerManager;
import com.ixvizo.sdk.manger.ProjectManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.model.Ifttt;
import com.ixvizo.sdk.model.Manager;
import com.ixvizo.sdk.model.Project;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.model.SKUTrigger;
import com.ixvizo.sdk.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cloud.CloudServer;

/**
 * The SDK's cloud jobs against the local cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudFlowTest {

    private static final String INSTALLER = "installer@ixvizo.test";
    /**
     * MAC of the light that roomWithLight stores; the download and share tests look it up
     * afterwards.
     */
    private static final String LIGHT_MAC = "A1B2C3D4E5F6";
    /**
     * JUnit creates a new test instance for each test, so each test gets a new PublicManager.
     */
    private final PublicManager pm = new PublicManager();

    @Before
    public void setUp() throws Exception {
        CloudServer.start();
        SdkTestSupport.startSdk();
    }

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    private void login(String email) throws InterruptedException {
        // Both steps must answer 200; the login code is read from CloudServer, which records what
        // it sent to each address.
        assertEquals(200, call(h -> pm.ISEND_VARIENT_CODE(email, h)).code);
        assertEquals(200, call(h -> pm.ILOGIN(email, CloudServer.sentCode(email), h)).code);
    }

    private Project installerWithProject() throws InterruptedException {
        login(INSTALLER);
        Project project = new Project();
        project.setOpName("Office");
        assertEquals(200, call(h -> pm.IREGESITER_PROJECT(project, h)).code);
        // Fetching all projects fills ProjectManager's list; the one registered above is expected
        // first.
        assertEquals(200, call(pm::IGET_ALL_OPCODE).code);
        Project listed = ProjectManager.getInstance().getProjectList().get(0);
        // CHOOSE makes the project current; createdProjectIsListedWithItsMeshPassword checks that
        // opcode and newpwd in SPUtils then match it.
        listed.CHOOSE();
        return listed;
    }

    /** A room (with its virtual panels) and one light in it, as the area and search screens leave them. */
    private Room roomWithLight() throws InterruptedException {
        Room room = new Room("Hall");
        Msg created = new Msg();
        // The callback is not awaited; the room is handed to the light right away.
        room.CREATE(created);
        // getDevice is called with (0, 1) as they stand; the returned device gets the MAC, short
        // ID 5 and the room.
        BaseControlDevice light = DeviceFactory.getInstance().getDevice((short) 0, (short) 1);
        light.setMac(LIGHT_MAC);
        light.setShortID((short) 5);
        light.setRoom(room);
        // The light is stored in the database and added to DeviceManager's list; the share test
        // finds it there with getDeviceByMac.
        DataBaseUtil.saveBleDevice(light, true, null);
        DeviceManager.getInstance().addBleDeviceToList(light);
        return room;
    }

    /**
     * MACs of the BLE devices in the local database, in the order getBleList returns them.
     */
    private static List<String> localMacs() {
        List<String> macs = new ArrayList<>();
        for (BaseControlDevice device : DataBaseUtil.getBleList()) {
            macs.add(device.getMac());
        }
        return macs;
    }

    @Test
    public void loginTakesTheMailedCodeAndRefusesAWrongOne() throws Exception {
        assertEquals(200, call(h -> pm.ISEND_VARIENT_CODE(INSTALLER, h)).code);
        String code = CloudServer.sentCode(INSTALLER);
        // The code with "0" appended is refused with 302; the right code still works afterwards.
        assertEquals(302, call(h -> pm.ILOGIN(INSTALLER, code + "0", h)).code);
        assertEquals(200, call(h -> pm.ILOGIN(INSTALLER, code, h)).code);
        // A login leaves a non-empty oppid and token in SPUtils.
        assertFalse(((String) SPUtils.get("oppid", "")).isEmpty());
        assertFalse(((String) SPUtils.get("token", "")).isEmpty());
    }

    @Test
    public void createdProjectIsListedWithItsMeshPassword() throws Exception {
        Project project = installerWithProject();
        assertEquals("Office", project.getOpName());
        // The mesh password handed out with the project has 4 characters, like the one BleLinkTest
        // sets.
        assertEquals(4, project.getOpPwd().length());
        assertEquals(project.getOpCode(), SPUtils.get("opcode", ""));
        assertEquals(project.getOpPwd(), SPUtils.get("newpwd", ""));
    }

    @Test
    public void uploadedProjectDataComesBackOnDownload() throws Exception {
        installerWithProject();
        roomWithLight();
        // Uploads the room and light, then clears both locally so that only the download can bring
        // them back.
        assertEquals(200, call(pm::IUPDATE_ALL_DATAS).code);

        DataBaseUtil.deleteAllDevices(true);
        DataBaseUtil.deleteAllRooms();
        assertEquals(200, call(pm::IDOWNLOAD_PROJECT_DATA).code);
        assertEquals("Hall", DataBaseUtil.getRoomList().get(0).getAreaName());
        assertTrue(localMacs().contains(LIGHT_MAC));
        assertEquals("success", SPUtils.get("opcode_download_success", ""));
    }

    @Test
    public void roomsStoredByAnInstallAtVersionTwoAreListedAfterTheUpdate() throws Exception {
        roomWithLight();
        SQLiteDatabase stored = DataBaseUtil.getDatabase();
        // Dropping detailJson and setting version 2 leaves the Room table as an install at version
        // two had it; init then reopens the database, and the room must still be listed.
        stored.execSQL("alter table Room drop column detailJson");
        stored.setVersion(2);

        DataBaseUtil.init(RuntimeEnvironment.getApplication());
        assertEquals("Hall", DataBaseUtil.getRoomList().get(0).getAreaName());
    }

    @Test
    public void newRoomTakesAGroupNumberThatNoStoredRoomHolds() throws Exception {
        // A room the download has just stored, before the area list is reloaded.
        Room stored = new Room("Hall");
        // Stored directly, without CREATE, so only the database records that 0xfe00 is taken.
        stored.setGpNo(0xfe00);
        DataBaseUtil.saveRoom(stored, false, null);

        Room created = new Room("Office");
        created.CREATE(new Msg());
        // The new room must pick a group number other than 0xfe00, and both rooms stay stored.
        assertNotEquals(0xfe00, created.getGpNo());
        assertEquals(2, DataBaseUtil.getRoomList().size());
    }

    @Test
    public void rulesAndLinksWhoseNumbersRunTogetherAreStoredApart() throws Exception {
        // Rule 1 of group 23 and rule 12 of group 3, both on sensor group 45.
        Ifttt first = new Ifttt();
        first.setRuleInstID(1);
        first.setGroupNo(23);
        first.setSensorGpNo(45);
        DataBaseUtil.saveIfttt(first, false, null);
        Ifttt second = new Ifttt();
        second.setRuleInstID(12);
        second.setGroupNo(3);
        second.setSensorGpNo(45);
        DataBaseUtil.saveIfttt(second, false, null);
        // Joined as decimal digits, rule 1 with group 23 and rule 12 with group 3 both read 123;
        // each lookup must still find exactly one row.
        assertEquals(1, DataBaseUtil.getIftttByRuleInstId(1).size());
        assertEquals(1, DataBaseUtil.getIftttByRuleInstId(12).size());

        // A panel's button groups linked to lights 1 and 12, as a panel joining a room stores them.
        DeviceIfttt light1 = new DeviceIfttt();
        light1.setDeviceShortId((short) 1);
        light1.setGpNo(2300);
        DataBaseUtil.saveBaseControlDeviceIfttt(light1, false, null);
        DeviceIfttt light12 = new DeviceIfttt();
        light12.setDeviceShortId((short) 12);
        light12.setGpNo(300);
        DataBaseUtil.saveBaseControlDeviceIfttt(light12, false, null);
        // Short ID 1 with group 2300 and short ID 12 with group 300 both read 12300 when joined;
        // each group number must match one row.
        assertEquals(1, DataBaseUtil.getBaseControlDeviceIftttByGpNo(2300).size());
        assertEquals(1, DataBaseUtil.getBaseControlDeviceIftttByGpNo(300).size());

        // The triggers of SKU 1 version 12 and SKU 11 version 2 of one product class.
        SKUTrigger sku1 = new SKUTrigger();
        sku1.setProClass((short) 0x0B00);
        sku1.setProSku((short) 1);
        sku1.setVersion((short) 12);
        DataBaseUtil.saveSkuTrigger(sku1);
        SKUTrigger sku11 = new SKUTrigger();
        sku11.setProClass((short) 0x0B00);
        sku11.setProSku((short) 11);
        sku11.setVersion((short) 2);
        DataBaseUtil.saveSkuTrigger(sku11);
        SensorDaylightBoYue module = new SensorDaylightBoYue();
        module.setVersion(12);
        // SKU 1 with version 12 and SKU 11 with version 2 both read 112 when joined; the module at
        // version 12 must get the SKU 1 row.
        assertEquals(1, DataBaseUtil.getSkuTrigger(module).getProSku());
    }

    @Test
    public void shareIsDownloadedByItsCode() throws Exception {
        installerWithProject();
        Room room = roomWithLight();
        assertEquals(200, call(pm::IUPDATE_ALL_DATAS).code);
        Http shared = call(h -> pm.ISHARE("Guests", Collections.singletonList(room),
                Collections.singletonList(DeviceManager.getInstance().getDeviceByMac(LIGHT_MAC)), 0, h));
        assertEquals(200, shared.code);
        // The share code comes back in the Result field of the answer.
        String code = shared.obj.getString("Result");
        // Sharing with an empty device list is refused with 128.
        assertEquals(128, call(h -> pm.ISHARE("Guests", Collections.singletonList(room),
                new ArrayList<>(), 0, h)).code);

        DataBaseUtil.deleteAllDevices(true);
        // An unknown code is refused with 127 before the real one is tried.
        assertEquals(127, call(h -> pm.ISEND_DOWNLOAD_USER_DATA("NOSUCHCODE", h)).code);
        assertEquals(200, call(h -> pm.ISEND_DOWNLOAD_USER_DATA(code, h)).code);
        // Local devices were deleted first, so only the shared light is stored after the download.
        assertEquals(Collections.singletonList(LIGHT_MAC), localMacs());
        // The downloaded code is kept in SPUtils as now_share.
        assertEquals(code, SPUtils.get("now_share", ""));
    }

    @Test
    public void managerIsCreatedListedAndDeleted() throws Exception {
        installerWithProject();
        Manager manager = new Manager();
        manager.setEmail("manager@ixvizo.test");
        manager.setName("Ann");
        assertEquals(200, call(h -> pm.ICREATE_NEW_MANAGER(manager, h)).code);
        // Creating the same manager a second time is refused with 138.
        assertEquals(138, call(h -> pm.ICREATE_NEW_MANAGER(manager, h)).code);
        assertEquals(200, call(h -> pm.IGET_ALL_MANAGERS(h, false)).code);
        assertEquals("Ann", ManagerManager.getInstance().getManagerList().get(0).getName());

        // After the delete, a fresh list from the cloud must be empty.
        assertEquals(200, call(h -> pm.IDELETE_MANAGER(manager, h)).code);
        assertEquals(200, call(h -> pm.IGET_ALL_MANAGERS(h, false)).code);
        assertTrue(ManagerManager.getInstance().getManagerList().isEmpty());
    }

    @Test
    public void expiredLoginReplyLogsTheUserOut() throws Exception {
        installerWithProject();
        SPUtils.put("token", "stale");
        // With the token replaced, the check answers 104.
        assertEquals(104, call(pm::ICHECK_TOKEN_VALID).code);
        // Logging out finishes after the callback, so oppid is polled every 50 ms for up to 5 s
        // before the cleared state is checked.
        long end = System.currentTimeMillis() + 5000;
        while (!"".equals(SPUtils.get("oppid", "")) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals("", SPUtils.get("oppid", ""));
        assertEquals("", SPUtils.get("opcode", ""));
        assertTrue(DataBaseUtil.getProjectList().isEmpty());
    }

    /**
     * Lets a lambda or a method reference such as pm::IGET_ALL_OPCODE receive the Http callback
     * that call() creates.
     */
    private interface CloudCall {
        void run(Http callBack);
    }

    /**
     * Runs the job with a fresh Http and waits for its first answer; with no answer, the test
     * fails with an AssertionError after 40 s.
     */
    private static Http call(CloudCall cloudCall) throws InterruptedException {
        Http h = new Http();
        cloudCall.run(h);
        return h.await();
    }
}
