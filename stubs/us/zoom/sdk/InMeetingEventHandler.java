// Stand-in for the meeting SDK: what a listener answers the meeting with.
package us.zoom.sdk;

import android.util.Log;

public class InMeetingEventHandler {
	/**
	 * Only logs and returns true here, ignoring cameraOn, unlike the SDK's registration.
	 */
	public boolean setRegisterWebinarInfo(String name, String email, boolean cameraOn) {
		Log.i(ZoomSDK.TAG, "webinar registration: " + name + " " + email);
		return true;
	}
}
