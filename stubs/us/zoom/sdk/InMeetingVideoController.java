// Stand-in for the meeting SDK: the scene and the pinned video.
package us.zoom.sdk;

import android.util.Log;

public class InMeetingVideoController {
	/**
	 * Only logs and always reports success, whatever the user id; the SDK's call actually pins
	 * that user's video and can fail.
	 */
	public boolean pinVideo(boolean pin, long userId) {
		Log.i(ZoomSDK.TAG, "pinned video: " + (pin ? userId : 0));
		return true;
	}

	void switchScene(String scene) {
		Log.i(ZoomSDK.TAG, "scene: " + scene);
	}
}
