/*
 * Robolectric tests that write projects, areas and devices through the DAOs of AppDataBase and
 * read them back by project code, group, MAC and parent address. The helpers fill only the fields
 * these queries use, and every area has level 2. Each test uses its own project code, so the
 * counts it checks cover only its own rows.
 */
package com.ixvizo.database;

import static org.junit.Assert.assertEquals;

import com.ixvizo.database.dao.SmartDeviceDao;
import com.ixvizo.database.entity.Area;
import com.ixvizo.database.entity.Project;
import com.ixvizo.database.entity.SmartDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDataBaseTest {

    /**
     * parentAddress is stored in ParentVDeviceId, which the parent lookups match on.
     */
    private static SmartDevice device(String pid, String mac, long gpNo, int address, int parentAddress, long updateTime) {
        SmartDevice device = new SmartDevice();
        device.ProjectCode = pid;
        device.Mac = mac;
        device.GpNo = gpNo;
        device.UnicastAddress = address;
        device.ParentVDeviceId = parentAddress;
        device.UpdateTime = updateTime;
        return device;
    }

    private static Area area(String pid, long gpNo, String name) {
        Area area = new Area();
        area.ProjectCode = pid;
        area.GpNo = gpNo;
        area.GpName = name;
        area.Level = 2;
        return area;
    }

    @Test
    public void projectAreasAndDevicesRoundTrip() {
        AppDataBase db = AppDataBase.getDateBase(RuntimeEnvironment.getApplication());
        Project project = new Project();
        project.ProjectCode = "P1";
        project.ProjectName = "Office";
        db.projectDao().insertAll(project);
        db.areaDao().insertAll(area("P1", 1, "Hall"), area("P1", 2, "Kitchen"));
        SmartDeviceDao dao = db.smartDeviceDao();
        dao.insertAll(device("P1", "AA01", 1, 2, 0, 100), device("P1", "AA02", 1, 3, 0, 200),
                device("P1", "AA03", 2, 4, 0, 300));

        assertEquals("Office", db.projectDao().getByProjectCode("P1").ProjectName);
        assertEquals(2, db.areaDao().getByProjectCode("P1").size());
        // The second argument is the group number, so GpNo 2 finds Kitchen.
        assertEquals("Kitchen", db.areaDao().getRoomDetail("P1", 2L).GpName);
        assertEquals(3, dao.getByProjectCode("P1").size());
        List<SmartDevice> hall = dao.getByPcodeAndGpno("P1", 1);
        // Both hall devices have GpNo 1. The query is expected to list AA02 (address 3, UpdateTime
        // 200) before AA01 (address 2, UpdateTime 100).
        assertEquals(Arrays.asList("AA02", "AA01"), Arrays.asList(hall.get(0).Mac, hall.get(1).Mac));
        assertEquals(3, dao.getDeviceByPidMac("P1", "AA02").UnicastAddress);

        // Deleting two of the three MACs must leave only AA02.
        dao.deleteByPidMacs("P1", Arrays.asList("AA01", "AA03"));
        List<SmartDevice> left = dao.getByProjectCode("P1");
        assertEquals(1, left.size());
        assertEquals("AA02", left.get(0).Mac);
    }

    @Test
    public void childIsFoundByParentAndOwnAddress() {
        SmartDeviceDao dao = AppDataBase.getDateBase(RuntimeEnvironment.getApplication()).smartDeviceDao();
        dao.insertAll(device("P2", "BB10", 1, 10, 0, 1), device("P2", "BB11", 1, 11, 10, 2),
                device("P2", "BB12", 1, 12, 10, 3));

        assertEquals("BB12", dao.getByParentIdAddress(10, "P2", 12).Mac);
        // BB10's parent is 0, so only BB11 and BB12 are children of address 10.
        assertEquals(2, dao.getDevicesByParentIdAddress(10, "P2").size());
    }
}
