// Stand-in for the Qualerex video SDK's internal SDKUIHelper (not served by any registry): keeps the attached
// VideoUIViews, asks the meeting to watch the videos they show and hands video-data notices on to them.
package com.qualerex.cloudroomvideosdk;

import android.view.View;

import com.qualerex.cloudroomvideosdk.model.UsrVideoId;

import java.util.ArrayList;

class SDKUIHelper {
    private static SDKUIHelper mInstance = null;
    private final ArrayList<VideoUIView> mVideoUIViews = new ArrayList<>();

    private final CRMeetingCallback mCallback = new CRMeetingCallback() {
        @Override
        public void notifyVideoData(UsrVideoId usrVideoInf, long timeStamp) {
            for (VideoUIView view : new ArrayList<>(mVideoUIViews)) {
                view.notifyVideoData(usrVideoInf, timeStamp);
            }
        }
    };

    static synchronized SDKUIHelper getInstance() {
        if (mInstance == null) {
            mInstance = new SDKUIHelper();
        }
        return mInstance;
    }

    void addVideoUIView(VideoUIView view) {
        if (!mVideoUIViews.contains(view)) {
            mVideoUIViews.add(view);
        }
        if (mVideoUIViews.size() == 1) {
            QualerexVideoMeeting.getInstance().registerCallback(mCallback);
        }
        updateWatchVideos();
    }

    void removeVideoUIView(VideoUIView view) {
        mVideoUIViews.remove(view);
        if (mVideoUIViews.isEmpty()) {
            QualerexVideoMeeting.getInstance().unregisterCallback(mCallback);
        }
        updateWatchVideos();
    }

    /** 只观看可见视图上的视频（带清晰度的视频号） */
    void updateWatchVideos() {
        ArrayList<UsrVideoId> videoIDs = new ArrayList<>();
        for (VideoUIView view : mVideoUIViews) {
            if (view.getUsrVideoId() != null && view.getVisibility() == View.VISIBLE) {
                videoIDs.add(new UsrVideoId(view.getUsrVideoId().userId, view.getCamID()));
            }
        }
        QualerexVideoMeeting.getInstance().watchVideos(videoIDs);
    }

    /** 离开会议时清空各视图的画面 */
    void exitMeeting() {
        for (VideoUIView view : mVideoUIViews) {
            view.clear();
        }
    }
}
