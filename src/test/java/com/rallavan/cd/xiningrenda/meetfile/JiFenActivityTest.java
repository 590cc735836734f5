/*
 * Opens the points detail and points rules screens against the stub server and checks the rows
 * their lists show. The detail test first logs the seeded user in, storing the token as the login
 * screen would. The rules test makes no login call. Each test settles until the list holds four
 * rows, because the lists fill only after a delayed parse, and then reads each row's text views by
 * id.
 */
package com.rallavan.cd.xiningrenda.meetfile;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.TestServer;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The points detail and the points rules. */
@RunWith(RobolectricTestRunner.class)
public class JiFenActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void theDetailListsTheUsersPoints() {
        TestServer.login(RuntimeEnvironment.getApplication());
        JiFenDetailActivity activity = Robolectric.buildActivity(JiFenDetailActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.collect_listview);
        // settle moves the looper clock on 100 ms per poll, which the delayed parse needs.
        // waitFor's plain idle runs only tasks that are already due.
        TestServer.settle(() -> Screens.count(list) == 4);
        assertEquals(Arrays.asList("1", "2", "3", "4"), Screens.rows(list, R.id.tv_xh));
        // Index 2 is the third row, and its name, label and number are checked together from that
        // one entry.
        assertEquals("提出代表建议", Screens.rows(list, R.id.tv_score_name).get(2));
        assertEquals("每提出一件", Screens.rows(list, R.id.tv_score_lebal).get(2));
        assertEquals("3", Screens.rows(list, R.id.tv_score_number).get(2));
    }

    @Test
    public void theRulesListEachRuleAndTheNote() {
        JiFenRulesActivity activity = Robolectric.buildActivity(JiFenRulesActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.collect_listview);
        TestServer.settle(() -> Screens.count(list) == 4);
        assertEquals(Arrays.asList("出席人民代表大会会议", "列席人大常委会会议", "提出代表建议", "参加视察调研"),
                Screens.rows(list, R.id.tv_title));
        assertEquals("12", Screens.rows(list, R.id.tv_pass_num).get(3));
        // The note is read from a text view of the activity, not from a list row.
        assertEquals("积分按年度统计，每项积分以规定次数为上限。",
                ((TextView) activity.findViewById(R.id.tv_detail)).getText().toString());
    }
}
