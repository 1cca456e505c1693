/*
 * Installed per test class through @Config. Tests set the equalizer's band count before building
 * activities, and the player keeps whatever playback params the app sets so tests can read the
 * speed back. The prepare override makes a player with no data source fail as a device would.
 */
package com.appsoft.djmixersongsplayer.djsongs;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/** The device's parts that Robolectric's own shadows lack: an equalizer's bands, levels and ranges; playback params; prepare's refusal. */
public class DeviceShadows {

    @Implements(Equalizer.class)
    public static class Eq extends ShadowEqualizer {
        /**
         * Static, so it applies to every activity built afterwards; MainActivityTest puts it back
         * to 5 before each test.
         */
        public static short bands = 5;

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer p) {
            // The parameter id is read from the request buffer in native order. Id 4 gets an
            // 8-byte reply, id 1 a 4-byte reply and any other id 2 bytes. Only id 0 carries a
            // value, the bands count in its first short; the other replies are zeros.
            int k = p.order(ByteOrder.nativeOrder()).getInt(0);
            return Optional.of(ByteBuffer.allocate(k == 4 ? 8 : k == 1 ? 4 : 2).order(ByteOrder.nativeOrder())
                    .putShort(0, k == 0 ? bands : 0));
        }
    }

    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        /**
         * Holds the last params set, so getPlaybackParams returns the same object the app stored.
         */
        PlaybackParams params = new PlaybackParams();

        /** A device refuses to prepare a player that has no source. */
        @Implementation
        protected void prepare() {
            if (getDataSource() == null) {
                throw new IllegalStateException("prepare() without a data source");
            }
            super.prepare();
        }

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams p) {
            params = p;
        }
    }
}
