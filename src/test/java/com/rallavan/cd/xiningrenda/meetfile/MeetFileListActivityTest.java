/*
 * Opens MeetFileListActivity for meeting m01, passed in a Bundle under the "Bundle" extra as the
 * files tab passes it. The test waits until the list shows that meeting's three files in the
 * server's order, then checks that clicking a row starts ScanFileActivity with the file's id in
 * the same Bundle form.
 */
package com.rallavan.cd.xiningrenda.meetfile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A meeting's files. */
@RunWith(RobolectricTestRunner.class)
public class MeetFileListActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void aMeetingListsItsFilesAndOpensOne() {
        Bundle bundle = new Bundle();
        bundle.putString("meetId", "m01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetFileListActivity.class).putExtra("Bundle", bundle);
        MeetFileListActivity activity = Robolectric.buildActivity(MeetFileListActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.collect_listview);
        // Settling moves the looper clock on, which the list needs before it fills.
        TestServer.settle(() -> Screens.count(list) == 3);
        assertEquals(Arrays.asList("大会议程.pdf", "政府工作报告.pdf", "计划和预算报告.pdf"), Screens.rows(list, R.id.tv_file_name));

        // performItemClick takes a list position, which counts any header rows. The screen maps
        // this one to the file whose id, f02, is checked below.
        list.performItemClick(list, 2, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanFileActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("f02", started.getBundleExtra("Bundle").getString("fileId"));
    }
}
