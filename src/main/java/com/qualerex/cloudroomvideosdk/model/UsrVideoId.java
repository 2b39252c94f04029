/*
 * Identifies one video stream as a user ID plus a short video ID and serves as a value key, with
 * equals and hashCode built from both fields.
 */
package com.qualerex.cloudroomvideosdk.model;

public class UsrVideoId {
	public String userId = null;
	public short videoID = 0;

	public UsrVideoId() {
	}

	public UsrVideoId(String userId, short VideoId) {
		this.userId = userId;
		this.videoID = VideoId;
	}

	@Override
	public String toString() {
		// Prints the user ID, a dot and then the video ID: user "u1" with video 2 gives "u1.2",
		// and a null user prints as "null".
		return String.format("%s.%d", userId, videoID);
	}

	protected void UsrVideoId_setUserId(String userId) {
		this.userId = userId;
	}

	protected String UsrVideoId_getUserId() {
		return userId;
	}

	protected short UsrVideoId_getVideoID() {
		return videoID;
	}

	protected void UsrVideoId_setVideoID(short videoID) {
		this.videoID = videoID;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		} else if (obj instanceof UsrVideoId) {
			UsrVideoId video = (UsrVideoId) obj;
			// A null userId equals only a null userId, as in hashCode.
			return videoID == video.videoID && (userId == null ? video.userId == null : userId.equals(video.userId));
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Combines both fields as equals does; a null userId with videoID 5 hashes to 0 * 31 + 5 =
		// 5.
		return (userId == null ? 0 : userId.hashCode()) * 31 + videoID;
	}
}
