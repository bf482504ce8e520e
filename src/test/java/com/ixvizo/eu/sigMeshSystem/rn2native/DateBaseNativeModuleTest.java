/*
 * Exercises the native module that stores the app's data for the JavaScript side, using a fresh
 * SigRnHost in each test. Calls that take a promise go through call, which requires the promise to
 * be settled by the time the method returns and then hands back its value. List results come back
 * as JSON strings and are parsed with fastjson. The tests cover projects, areas, devices, rules
 * and rule-id allocation. They also check scene cleanup when devices leave, device categories, and
 * how a project sync sets mesh addresses and keeps the sequence number from dropping.
 */
package com.ixvizo.eu.sigMeshSystem.rn2native;

import static com.ixvizo.eu.sigMeshSystem.rn2native.SigRnHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvizo.eu.IxvizoEuApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = IxvizoEuApp.class)
public class DateBaseNativeModuleTest {

    @BeforeClass
    public static void noNativeLibraries() {
        SigRnHost.noNativeLibraries();
    }

    private static Object call(java.util.function.Consumer<SigRnHost.Recorded> method) {
        SigRnHost.Recorded promise = new SigRnHost.Recorded();
        method.accept(promise);
        // Fails the test if the method returned without settling its promise, so only answers
        // given before returning can be read this way.
        assertTrue("settled", promise.settled);
        return promise.value;
    }

    /**
     * Builds a rule for project D1 whose group is 100 plus the id, so rule 5 gets group 105.
     */
    private static String rule(long iftttId, long gpNo) {
        return "{\"ProjectCode\":\"D1\",\"name\":\"rule" + iftttId + "\",\"IxvizoId\":\"u1\",\"content\":{\"on\":1},"
                + "\"IFtttId\":" + iftttId + ",\"GpNo\":" + gpNo + ",\"IFtttType\":1}";
    }

    @Test
    public void projectsAreasDevicesAndRulesAreStoredForJs() {
        SigRnHost host = new SigRnHost();
        DateBaseNativeModule db = host.module("DateBaseNativeModule");

        db.insertProject("[{\"ProjectCode\":\"D1\",\"ProjectName\":\"Office\"}]");
        assertEquals("Office", JSON.parseArray((String) call(db::getProjects)).getJSONObject(0).getString("ProjectName"));
        call(p -> db.insertArea("[{\"ProjectCode\":\"D1\",\"GpNo\":3,\"GpName\":\"Hall\",\"Level\":2}]", p));
        assertEquals("Hall", JSON.parseArray((String) call(p -> db.getAreas("D1", p))).getJSONObject(0).getString("GpName"));

        // The device JSON has no GpNo; the GpNo 3 read back below comes from the call's arguments.
        call(p -> db.insertSmartDevice("[{\"ProjectCode\":\"D1\",\"Mac\":\"AABBCCDDEE11\",\"UnicastAddress\":120}]", "3", "1,3", p));
        // Type "1" lists devices; below, type "4" lists the rules stored by addOrUpdateIfttt and
        // type "9" lists those stored by addDeviceIfttt.
        JSONObject device = JSON.parseArray((String) call(p -> db.getDataByProjectCode("D1", "1", p))).getJSONObject(0);
        assertEquals("AABBCCDDEE11", device.getString("Mac"));
        assertEquals(3, device.getIntValue("GpNo"));

        // rule ids are handed out smallest-free first
        for (long id : new long[]{1, 2, 5}) {
            assertEquals(0, call(p -> db.addOrUpdateIfttt(rule(id, 100 + id), p)));
        }
        // With ids 1, 2 and 5 taken, the smallest free id is 3.
        assertEquals("3", call(p -> db.generateIftttId("D1", p)));
        // the stored delete matches the rule id (IFtttId)
        call(p -> db.deleteIfttt("D1", "1", p));
        // Once rule 1 is deleted, 1 is the smallest free id again, and rules 2 and 5 remain.
        assertEquals("1", call(p -> db.generateIftttId("D1", p)));
        assertEquals(2, JSON.parseArray((String) call(p -> db.getDataByProjectCode("D1", "4", p))).size());

        assertEquals(true, call(p -> db.addDeviceIfttt("{\"ProjectCode\":\"D1\",\"RuleName\":\"press\",\"IFtttId\":7,\"GpNo\":3,"
                + "\"IFtttType\":2,\"RuleType\":4,\"VDeviceId\":120,\"triggerList\":[1],\"taskList\":[2]}", p)));
        JSONArray deviceRules = JSON.parseArray((String) call(p -> db.getDataByProjectCode("D1", "9", p)));
        assertEquals("press", deviceRules.getJSONObject(0).getString("RuleName"));
    }

    @Test
    public void aDeviceIsAnsweredWithoutItsConfigAndItsRemovalKeepsTheScenesWhole() {
        SigRnHost host = new SigRnHost();
        DateBaseNativeModule db = host.module("DateBaseNativeModule");
        call(p -> db.insertSmartDevice("[{\"ProjectCode\":\"S1\",\"Mac\":\"AABBCCDDEE41\",\"UnicastAddress\":140,"
                + "\"ClassSku\":\"0x00120003\"}]", "3", "1,3", p));
        // no capability config is stored for its sku yet: JS still gets the device
        assertEquals("AABBCCDDEE41", JSON.parseObject((String) call(p -> db.getDeviceByAddress(140, "S1", p))).getString("Mac"));

        // a scene from the cloud with three lights, two of which leave the project one after the other
        String lights = "[{\\\"Mac\\\":\\\"AABBCCDDEE41\\\"},{\\\"Mac\\\":\\\"AABBCCDDEE42\\\"},{\\\"Mac\\\":\\\"AABBCCDDEE43\\\"}]";
        assertEquals(true, call(p -> db.insertDataByDBType("[{\"ProjectCode\":\"S1\",\"IFtttType\":3,\"IFtttId\":4,\"GpNo\":3,"
                + "\"RuleName\":\"Evening\",\"IconUrl\":\"moon\",\"IsEnable\":1,\"CreateTime\":\"2024-01-01\",\"RuleContent\":\"" + lights + "\"}]", "4", p)));
        assertEquals(true, call(p -> db.deleteSceneByMac("S1", "AABBCCDDEE41", p)));
        // Removal by a single MAC and removal by a JSON list of MACs are both checked.
        assertEquals(true, call(p -> db.deleteSceneByMacs("S1", "[\"AABBCCDDEE42\"]", p)));
        JSONObject scene = JSON.parseArray((String) call(p -> db.getDataByProjectCode("S1", "4", p))).getJSONObject(0);
        // Only the third light is left, while the scene's other stored fields are unchanged.
        assertEquals(1, JSON.parseArray(scene.getString("RuleContent")).size());
        assertEquals(1, scene.getIntValue("IsEnable"));
        assertEquals("2024-01-01", scene.getString("CreateTime"));
    }

    @Test
    public void deviceCategoriesGiveTheirClassSkus() {
        DateBaseNativeModule db = new SigRnHost().module("DateBaseNativeModule");
        db.insertDeviceCategory("[{\"Name\":\"Spot\",\"ClassSku\":\"0x0001-0x050F\",\"ProtocolType\":2,\"DeviceType\":1,"
                + "\"DeviceSaveType\":1,\"IconUrl\":{\"Figure\":\"spot.png\"},\"DeviceTypeList\":[{\"Key\":3}]}]");
        // Answers the class SKUs as a JSON array string.
        assertEquals("[\"0x0001-0x050F\"]", call(db::getAllClassSku));
        assertEquals("0x0001-0x050F", call(p -> db.getClassSkuBySku("0x0001-0x050F", p)));
    }

    @Test
    public void projectSyncSwitchesTheMeshAndKeepsTheSequenceNumberRising() throws Exception {
        SigRnHost host = new SigRnHost();
        DateBaseNativeModule db = host.module("DateBaseNativeModule");
        SigDeviceNetWorkNativeModule network = host.module("SigDeviceNetWorkNativeModule");
        SigRnHost.Recorded changed = new SigRnHost.Recorded();
        // The project switch answers later, so the test waits for its promise before storing
        // devices.
        network.changeProject(SigDeviceNetWorkNativeModuleTest.project(0, 1000), "[]", changed);
        waitUntil(() -> changed.settled);

        // devices downloaded from the cloud are stored and become the mesh's provisioned nodes
        assertEquals(true, call(p -> db.insertDataByDBType("[{\"UpdateTime\":1700000000000,\"ProjectCode\":\"7\",\"Mac\":\"AABBCCDDEE21\","
                + "\"UnicastAddress\":1500,\"ElementCount\":2,\"IsOnline\":0}]", "1", p)));
        // Lets work posted to the main looper run before the mesh state is read.
        SigRnHost.idle();
        assertEquals(1, JSON.parseArray((String) call(p -> db.getDataByProjectCode("7", "1", p))).size());
        // The node at 1500 has two elements, 1500 and 1501, so the next free address is 1502.
        assertEquals(1502, network.getNextAddress());

        JSONObject upload = JSON.parseObject((String) call(p -> db.getProjectUploadData("7", p)));
        assertEquals("0123456789ABCDEF0123456789ABCDEF", upload.getString("NetWorkKey"));
        assertEquals(1502, upload.getIntValue("NextAddress"));
        assertEquals(9, upload.getIntValue("IvIndex"));

        // Two downloads are applied in turn, and the second has a lower Sno and a lower
        // NextAddress.
        call(p -> db.setProjectDownloadData("{\"Sno\":900,\"NextAddress\":1600}", p));
        call(p -> db.setProjectDownloadData("{\"Sno\":100,\"NextAddress\":1550}", p));
        upload = JSON.parseObject((String) call(p -> db.getProjectUploadData("7", p)));
        // The values stay at 900 and 1600, so the lower values of the second download are not
        // taken.
        assertEquals(900, upload.getIntValue("Sno"));
        assertEquals(1600, upload.getIntValue("NextAddress"));
    }
}
