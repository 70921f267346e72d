package com.zalmelio.ctchaonao.activity;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.ServerCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static com.zalmelio.ctchaonao.activity.InterviewActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReplayActivityTest extends ServerCase {

    @Test
    public void rightButtonPlaysTheReferenceVideoAndATapPauses() {
        InterviewActivity a = InterviewActivityTest.open("13800000001");
        String example = server.baseUrl() + "/files/example_04.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(example), new ShadowMediaPlayer.MediaInfo(60000, 0));
        click(a, R.id.iv_titlebar_right);
        ReplayActivity r = next(a, ReplayActivity.class);
        assertEquals(example, r.path);
        // The device's surface comes up.
        SurfaceView surface = (SurfaceView) r.findViewById(R.id.surface);
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(surface.getHolder());
        }
        click(r, R.id.iv_play);
        assertTrue(r.player.isPlaying());
        assertEquals(View.GONE, r.findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.iv_thumb).getVisibility());
        click(r, R.id.surface);
        assertFalse(r.player.isPlaying());
        assertEquals(View.VISIBLE, r.findViewById(R.id.iv_play).getVisibility());
    }
}
