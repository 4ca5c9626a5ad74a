/*
 * Wraps a MediaPlayer and a full-size TextureView in a FrameLayout; the view feeds itself the
 * MediaPlayer's events as their listener. setSource resets and prepares asynchronously, and
 * onPrepared sets mPrepared and then calls start, so playback begins on its own. start and pause
 * are gated on mPrepared, which setSource, onError and release clear again. Video only appears
 * once the TextureView reports its surface, which is then handed to the MediaPlayer.
 */
package com.ixrolix.NaatandQawali.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.ixrolix.NaatandQawali.player.utility.EmptyCallback;

/**
 * Plays one Uri at a time with a MediaPlayer drawn on a TextureView, and reports preparing,
 * start, pause, buffering, errors and completion to its BetterVideoCallback.
 */
public class BetterVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener {

    private MediaPlayer mPlayer;
    private Surface mSurface;
    /**
     * True from onPrepared until the source changes or fails; start and pause act only then.
     */
    private boolean mPrepared = false;
    /**
     * Starts as an EmptyCallback, so events that fire before setCallback is called have a receiver
     * instead of a null.
     */
    private BetterVideoCallback mCallback = new EmptyCallback();

    public BetterVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors run this. It registers the view for surface events before creating the
     * MediaPlayer and wiring all four player listeners to this instance.
     */
    private void init(Context context) {
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnBufferingUpdateListener(this);
    }

    public void setCallback(BetterVideoCallback callback) {
        mCallback = callback;
    }

    /**
     * Drops the current source and prepares this one asynchronously; playback starts once it is
     * prepared. A source that cannot be set is reported through onError.
     */
    public void setSource(Uri source) {
        mPrepared = false;
        // reset returns the MediaPlayer to its idle state, which setDataSource requires; otherwise
        // a player that already holds a source would refuse a new one.
        mPlayer.reset();
        mCallback.onPreparing(this);
        try {
            mPlayer.setDataSource(getContext(), source);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            // Only failures thrown by setDataSource or prepareAsync land here. Errors during
            // asynchronous preparation come later, through onError.
            mCallback.onError(this, e);
        }
    }

    /**
     * Starts or resumes a prepared source; before that it does nothing.
     */
    public void start() {
        if (mPrepared) {
            mPlayer.start();
            mCallback.onStarted(this);
        }
    }

    /**
     * Pauses a prepared source; before that it does nothing.
     */
    public void pause() {
        if (mPrepared) {
            mPlayer.pause();
            mCallback.onPaused(this);
        }
    }

    /**
     * Frees the MediaPlayer; the view plays nothing afterwards.
     */
    public void release() {
        // Cleared first so that a later start or pause call does nothing instead of touching the
        // released MediaPlayer.
        mPrepared = false;
        mPlayer.release();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Must be set before start() is called below, because start only acts when mPrepared is
        // true. The callback order is therefore onPrepared and then onStarted.
        mPrepared = true;
        mCallback.onPrepared(this);
        start();
    }

    /**
     * Returns true, so the MediaPlayer does not also report a completion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mPrepared = false;
        mCallback.onError(this, new Exception("MediaPlayer error " + what + " (" + extra + ")"));
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mCallback.onCompletion(this);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mCallback.onBuffering(percent);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Wraps the TextureView's texture in a Surface and gives it to the MediaPlayer. Frames can
        // only be drawn after this callback, even if the source is already prepared.
        mSurface = new Surface(surfaceTexture);
        mPlayer.setSurface(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true tells the TextureView to release the SurfaceTexture itself once this
        // callback returns.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
