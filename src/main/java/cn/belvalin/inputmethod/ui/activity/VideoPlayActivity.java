/*
 * Plays a raw video resource chosen by the "video_id" intent extra, falling back to
 * R.raw.send_pyq. It builds an android.resource URI for it and attaches a MediaController.
 * Playback starts at once and restarts from the completion listener so the clip loops. The back
 * image finishes the screen and stops playback if it is still running.
 */
package cn.belvalin.inputmethod.ui.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belvalin.inputmethod.R;
import cn.belvalin.inputmethod.custom.FullScreenVideoView;

import com.thl.framework.statusbar.StatusBarTransluteUtils;

/**
 * 视频播放页
 */
public class VideoPlayActivity extends MyBaseAppActivity {

    static final int PLAY = 1;
    static final int STOP = 2;
    @BindView(R.id.videoView)
    FullScreenVideoView videoView;
    @BindView(R.id.img_back)
    ImageView backImg;
    MediaController mMediaController;
    int playState = 0;
    int videoId;

    @Override
    public void initializeView() {
        super.initializeView();
        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);
    }

    @Override
    public void initData() {
        super.initData();
        // The extra holds a raw resource id, not a path; when the extra is absent the default
        // resource is played.
        videoId = getIntent().getIntExtra("video_id", R.raw.send_pyq);
        // MediaController
        mMediaController = new MediaController(this);
        String uriPath =
                "android.resource://" + getPackageName() + "/" + videoId;
        videoView.setVideoURI(Uri.parse(uriPath));
        mMediaController.setMediaPlayer(videoView); // 控制条
        mMediaController.setVisibility(View.VISIBLE);
        videoView.setMediaController(mMediaController);
        playState = PLAY;

        videoView.requestFocus();
        videoView.start();

        // 播放结束后循环播放
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.requestFocus();
                videoView.start();
            }
        });
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_video_play;
    }

    @OnClick(R.id.img_back)
    public void backOnClicked() {
        // The finish call comes first, but stopPlayback still runs in this same call whenever the
        // view reports it is playing.
        this.finish();
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
