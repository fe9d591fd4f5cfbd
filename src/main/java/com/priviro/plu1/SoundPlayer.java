/*
 * One process-wide SoundPlayer, made on the first getInstance, wraps a SoundPool of at most four
 * streams. load returns a sample id that play and release take, and attach routes a screen's
 * volume keys to the media stream.
 */
package com.priviro.plu1;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Short sounds over one SoundPool: the wheel's ticks and the win sound.
 */
public class SoundPlayer {
    private static SoundPlayer instance;

    private final SoundPool pool = new SoundPool.Builder().setMaxStreams(4).build();
    /**
     * 0 means the win sound has not been requested yet.
     */
    private int winSoundId;

    public static SoundPlayer getInstance() {
        if (instance == null) instance = new SoundPlayer();
        return instance;
    }

    /** The volume keys of this screen set the media volume, which these sounds play at. */
    public void attach(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public int load(Context context, int rawRes, int priority) {
        return pool.load(context, rawRes, priority);
    }

    public int play(int id, float left, float right, int priority, int loop, float rate) {
        return pool.play(id, left, right, priority, loop, rate);
    }

    public void release(int id) {
        pool.unload(id);
    }

    /** Plays the win sound; the first time, as soon as it has loaded. */
    public static void playWinSound(Context context) {
        SoundPlayer player = getInstance();
        if (player.winSoundId != 0) {
            player.play(player.winSoundId, 1f, 1f, 1, 0, 1f);
            return;
        }
        // Playing a sample before its load finishes gives no sound, so the first play waits for
        // this callback. The listener is set before load so the event cannot be missed. Status 0
        // means loaded, and the id check ignores other samples.
        player.pool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            if (sampleId == player.winSoundId && status == 0) player.play(sampleId, 1f, 1f, 1, 0, 1f);
        });
        player.winSoundId = player.load(context.getApplicationContext(), R.raw.win, 1);
    }
}
