/*
 * Checks the feedback screen: blank text is refused locally with a toast and the screen stays
 * open, while real text is sent to the stub server, a success toast shows and the screen finishes.
 * The server's stored feedback list is then read to confirm exactly what arrived.
 */
package com.zalmelio.ctchaonao.activity;

import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.ServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class FeedbackActivityTest extends ServerCase {

    @Test
    public void blankFeedbackIsRefusedAndSentFeedbackClosesTheScreen() {
        login("13900000001");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Whitespace-only text counts as blank.
        feedback.etFeedback.setText("   ");
        feedback.findViewById(R.id.bt_commit).performClick();
        idleFor(10);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        feedback.etFeedback.setText("希望增加项目筛选");
        feedback.findViewById(R.id.bt_commit).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // The server records the submitted text under "desc" in its first feedback entry.
        assertEquals("希望增加项目筛选", server.state().feedback.get(0).get("desc").getAsString());
    }
}
