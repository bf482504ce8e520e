/*
 * Checks that FileUtils.init deletes a log file named with a date older than seven days, and that
 * LogsToFile appends the line to the file named with today's date in yyyyMMdd form.
 */
package com.ixvizo.questionfeedback.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void startDropsLogsOlderThanSevenDaysAndLogLinesGoToTodaysFile() throws Exception {
        FileUtils.init(RuntimeEnvironment.getApplication());
        File old = new File(FileUtils.pathLog, "20200101.log");
        File recent = new File(FileUtils.pathLog, TimeUtils.calendarToStringYYYYMMDD(TimeUtils.getCurrentTime()) + ".log");
        // createNewFile returns false if the file already exists, so this also proves that the old
        // log was really created here.
        assertTrue(old.createNewFile());

        FileUtils.LogsToFile("device 0A:1B switched on");
        // This second init is the one expected to remove the old file.
        FileUtils.init(RuntimeEnvironment.getApplication());

        assertFalse(old.exists());
        String log = new String(Files.readAllBytes(recent.toPath()), StandardCharsets.UTF_8);
        // The logged line follows a space and ends with a newline.
        assertTrue(log, log.endsWith(" device 0A:1B switched on\n"));
    }
}
