/*
 * Live full-screen player built on StandardGSYVideoPlayer that overlays league, round, start time
 * and an optional share icon on the video. Callers store strings and a share listener through the
 * setters, then call updateView to push them into the views. On entering full screen, the values
 * are copied onto the new full-screen player and its views are filled the same way. Double-tap is
 * ignored and horizontal drags never seek.
 */
package com.valtetix.gsyvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * 直播全屏播放界面
 */
public class LiveViedePlayer extends StandardGSYVideoPlayer {
    /**
     * Looked up in initView; each stays null if the layout lacks its id, so every setter checks
     * before use.
     */
    private TextView mTvUnionName, mTvRound, mTvMatchStartTime;
    private ImageView mIvShare;
    /**
     * Held only as raw values; they reach the screen only through updateView or
     * startWindowFullscreen.
     */
    private String league, round, match_start_time;
    private onShareListener mShareListener;

    public LiveViedePlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LiveViedePlayer(Context context) {
        super(context);
    }

    public LiveViedePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_video;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Runs after super.init so the layout is already inflated and findViewById can find the
        // labels.
        initView();
    }

    @Override
    protected void touchDoubleUp() {
        //双击不做任何处理
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //播放过程中，不允许快进播放
        mChangePosition = false;
    }

    private void initView() {
        mTvUnionName = findViewById(R.id.tv_union_name2);
        mTvRound = findViewById(R.id.tv_round2);
        mTvMatchStartTime = findViewById(R.id.tv_match_start_time2);
        mIvShare = findViewById(R.id.video_share);
    }

    public void updateView() {
        setUnionName();
        setRound();
        setMatchStartTime();
        setShare();
    }

    private void setShare() {
        if (mIvShare != null) {
            // The icon is shown only when a listener exists; the click handler checks again in
            // case it is cleared later.
            if (mShareListener != null) {
                mIvShare.setVisibility(VISIBLE);
                mIvShare.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mShareListener != null) {
                            mShareListener.onShare();
                        }
                    }
                });
            } else {
                mIvShare.setVisibility(GONE);
            }
        }
    }

    private void setMatchStartTime() {
        if (mTvMatchStartTime != null) {
            try {
                // A value like "YYYY-MM-DD HH:MM:SS" becomes "YYYY/MM/DD HH:MM"; a null value or
                // one shorter than 16 characters throws, is caught, and the text is left
                // unchanged.
                mTvMatchStartTime.setText(match_start_time.replaceAll("-", "/").substring(0, 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setRound() {
        if (mTvRound != null) {
            mTvRound.setText(round);
        }
    }

    private void setUnionName() {
        if (mTvUnionName != null) {
            mTvUnionName.setText(league);
        }
    }


    /**
     * Same steps as updateView, but applied to the given full-screen instance.
     */
    private void initFullUI(LiveViedePlayer liveViedePlayer) {
        liveViedePlayer.setUnionName();
        liveViedePlayer.setRound();
        liveViedePlayer.setMatchStartTime();
        liveViedePlayer.setShare();
    }


    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        LiveViedePlayer sampleVideo = (LiveViedePlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        // The full-screen player is a separate instance, so without these copies it would show
        // empty labels and no share icon.
        sampleVideo.league = league;
        sampleVideo.round = round;
        sampleVideo.match_start_time = match_start_time;
        sampleVideo.mShareListener = mShareListener;
        initFullUI(sampleVideo);
        return sampleVideo;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setMatch_start_time(String match_start_time) {
        this.match_start_time = match_start_time;
    }

    public interface onShareListener {
        void onShare();
    }

    /**
     * Must be set before updateView or entering full screen for the share icon to appear.
     */
    public void setShareListener(onShareListener shareListener) {
        this.mShareListener = shareListener;
    }

}
