// Stand-in for the meeting SDK: the users, names, audio and video of the one meeting.
package us.zoom.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class InMeetingService {
	private final List<InMeetingServiceListener> listeners = new ArrayList<InMeetingServiceListener>();
	private final InMeetingVideoController videoController = new InMeetingVideoController();
	// Null while no meeting is on; the first user is this one.
	InMeetingUserList users;
	boolean audioConnected;
	boolean audioMuted;

	public void addListener(InMeetingServiceListener listener) {
		listeners.add(listener);
	}

	public void removeListener(InMeetingServiceListener listener) {
		listeners.remove(listener);
	}

	public InMeetingUserInfo getMyUserInfo() {
		return users == null ? null : users.get(0);
	}

	public boolean changeName(String name, long userId) {
		for (InMeetingUserInfo user : users) {
			if (user.userId == userId) {
				user.userName = name;
				Log.i(ZoomSDK.TAG, "user " + userId + " is now named " + name);
				for (InMeetingServiceListener listener : new ArrayList<InMeetingServiceListener>(listeners)) {
					listener.onMeetingUserUpdated(userId);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns this stub's own list of user objects, whereas the SDK's method returns a list of
	 * user ids.
	 */
	public InMeetingUserList getInMeetingUserList() {
		return users;
	}

	public InMeetingVideoController getInMeetingVideoController() {
		return videoController;
	}

	void setAudio(boolean connected, boolean muted) {
		audioConnected = connected;
		audioMuted = muted;
		Log.i(ZoomSDK.TAG, "audio " + (connected ? "connected" : "not connected") + (muted ? ", muted" : ""));
	}
}
