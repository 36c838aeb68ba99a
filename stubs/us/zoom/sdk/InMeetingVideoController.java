// Stand-in for the meeting SDK: the scene and the pinned video.
package us.zoom.sdk;

import android.util.Log;

public class InMeetingVideoController {
	long pinnedUserId;
	String scene = "active video";

	public boolean pinVideo(boolean pin, long userId) {
		pinnedUserId = pin ? userId : 0;
		Log.i(ZoomSDK.TAG, "pinned video: " + pinnedUserId);
		return true;
	}

	void switchScene(String scene) {
		this.scene = scene;
		Log.i(ZoomSDK.TAG, "scene: " + scene);
	}
}
