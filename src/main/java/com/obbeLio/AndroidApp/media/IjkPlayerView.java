package com.obbeLio.AndroidApp.media;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * The app's video player: a SurfaceView inside a FrameLayout, played through the platform's
 * MediaPlayer. The video is prepared in the background; a start asked for before it is ready
 * waits until it is, after the prepared listener has run (so that listener may seek first).
 */
public class IjkPlayerView extends FrameLayout implements SurfaceHolder.Callback {
    private MediaPlayer player;
    private SurfaceHolder surfaceHolder;
    private boolean prepared;
    private boolean startWhenPrepared;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnErrorListener onErrorListener;

    public IjkPlayerView(Context context) {
        this(context, null);
    }

    public IjkPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    /**
     * Starts preparing the video at this address (a URL or a file path), in place of any earlier
     * one. A source that cannot be opened is reported to the error listener at once.
     */
    public void setVideoPath(String path) {
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
                if (startWhenPrepared && player == mp) {
                    mp.start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                startWhenPrepared = false;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                startWhenPrepared = false;
                return onErrorListener != null && onErrorListener.onError(mp, what, extra);
            }
        });
        try {
            player.setDataSource(path);
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            MediaPlayer failed = player;
            release();
            if (onErrorListener != null) {
                onErrorListener.onError(failed, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void start() {
        startWhenPrepared = true;
        if (prepared && !player.isPlaying()) {
            player.start();
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void seekTo(int ms) {
        if (prepared) {
            player.seekTo(ms);
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    /**
     * Milliseconds played; 0 before the video is prepared.
     */
    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    /**
     * The video's length in milliseconds; 0 before it is prepared.
     */
    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    /**
     * Frees the player. setVideoPath makes a new one.
     */
    public void release() {
        prepared = false;
        startWhenPrepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
