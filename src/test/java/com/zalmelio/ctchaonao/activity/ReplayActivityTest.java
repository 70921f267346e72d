/*
 * Drives ReplayActivity with Robolectric's shadow media player against the test server from
 * ServerCase. The reference video is reached from the interview screen's title-bar button. Its
 * surface callbacks are fired by hand, because no real surface exists. The play button, a tap on
 * the video and a second surface creation are then checked against the player's state and the
 * overlay views. A second case builds the activity straight from an intent whose URL has no
 * registered media info, so its player never gets prepared.
 */
package com.zalmelio.ctchaonao.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.ServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static com.zalmelio.ctchaonao.activity.InterviewActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReplayActivityTest extends ServerCase {

    /** The device's surface comes up. */
    static void surfaceCreated(SurfaceView surface) {
        // Robolectric creates no real surface, so every callback on the fake holder is told the
        // surface exists. This is what makes ReplayActivity create and prepare its player, so it
        // must run before anything reads r.player.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(surface.getHolder());
        }
    }

    @Test
    public void rightButtonPlaysTheReferenceVideoAndATapPauses() {
        InterviewActivity a = InterviewActivityTest.open("13800000001");
        String example = server.baseUrl() + "/files/example_04.mp4";
        // MediaInfo(60000, 1000) gives the shadow player a 60 s duration and a 1000 ms preparation
        // delay. That delay is why the first tap below finds the player still preparing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(example), new ShadowMediaPlayer.MediaInfo(60000, 1000));
        click(a, R.id.tv_titlebar_right);
        ReplayActivity r = next(a, ReplayActivity.class);
        // The title-bar button hands ReplayActivity the full server URL of the reference video.
        assertEquals(example, r.path);
        SurfaceView surface = r.findViewById(R.id.surface);
        surfaceCreated(surface);
        // It prepares in the background; a tap before that starts nothing.
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(r.player).getState());
        click(r, R.id.iv_play);
        assertFalse(r.player.isPlaying());
        // Once the 1000 ms preparation delay has run out the player is prepared, so the second tap
        // starts playback and hides both the play icon and the thumbnail.
        idleFor(1000);
        click(r, R.id.iv_play);
        assertTrue(r.player.isPlaying());
        assertEquals(View.GONE, r.findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.iv_thumb).getVisibility());
        // A tap on the video itself pauses playback and brings the play icon back.
        click(r, R.id.surface);
        assertFalse(r.player.isPlaying());
        assertEquals(View.VISIBLE, r.findViewById(R.id.iv_play).getVisibility());

        // Back in the app, the surface comes up again: the old player is released.
        MediaPlayer old = r.player;
        surfaceCreated(surface);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
    }

    @Test
    public void aVideoThatCannotBePreparedIgnoresTaps() {
        // No MediaInfo is registered for this URL, so the shadow player never reaches the prepared
        // state.
        Intent intent = new Intent().putExtra("path", server.baseUrl() + "/files/none.mp4");
        ReplayActivity r = Robolectric.buildActivity(ReplayActivity.class, intent).setup().get();
        surfaceCreated(r.findViewById(R.id.surface));
        // A real player throws on start() before it is prepared.
        shadowOf(r.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // With ASSERT behavior, a start() in a wrong state fails the test. So this tap passing
        // shows that the play button does not start an unprepared player.
        click(r, R.id.iv_play);
        assertFalse(r.player.isPlaying());
    }
}
