package com.syridex.catatanpenjualandanjastip;

import static org.junit.Assert.assertEquals;

import com.google.firebase.analytics.EventRecorder;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemindActivityTest {

    @Test
    public void shareSendsReminderScreenshotAndLogsEvent() {
        RemindActivity activity = Robolectric.buildActivity(RemindActivity.class).setup().get();
        ReceiptActivityTest.sendAfterDelay(activity, activity.shareButton, activity.screenshotImage);

        List<EventRecorder.Entry> events = FirebaseAnalytics.getInstance(activity).a.getEvents();
        EventRecorder.Entry last = events.get(events.size() - 1);
        assertEquals(FirebaseAnalytics.Event.SELECT_CONTENT, last.name);
        assertEquals("Send", last.params.getString(FirebaseAnalytics.Param.CONTENT_TYPE));
    }
}
