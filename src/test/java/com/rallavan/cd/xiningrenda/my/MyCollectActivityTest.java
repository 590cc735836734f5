package com.rallavan.cd.xiningrenda.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;
import com.rallavan.cd.xiningrenda.meetfile.ScanFileActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The user's collection of meeting files, paged, a row opening the file. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** Data rows shown (the list's header and footer left out). */
    private static int count(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void theCollectionIsPagedAndARowOpensItsFile() {
        // the deputy 13800000003 that stubs/data/my.json seeds with eleven collected files
        TestServer.login(RuntimeEnvironment.getApplication(), Deputies.READER, Deputies.READER_PASSWORD);
        ActivityController<MyCollectActivity> controller = Robolectric.buildActivity(MyCollectActivity.class).setup();
        MyCollectActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.collect_listview);
        TestServer.settle(() -> count(list) == 10);
        // the footer asks for the next page
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)
                .findViewById(R.id.xlistview_footer_content).performClick();
        TestServer.settle(() -> count(list) == 11);
        assertEquals("政府工作报告.pdf", ((TextView) list.getAdapter().getView(11, null, list)
                .findViewById(R.id.tv_file_name)).getText().toString());

        list.performItemClick(list, 2, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanFileActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("f02", started.getBundleExtra("Bundle").getString("fileId"));
        // back from the file, the collection shows its first page again, once
        controller.pause().stop().restart().resume();
        TestServer.settle(() -> count(list) == 10);
    }
}
