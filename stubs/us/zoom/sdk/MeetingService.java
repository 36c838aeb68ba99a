// Stand-in for the meeting SDK: joins and leaves the one meeting and tells its listeners each status.
package us.zoom.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MeetingService {
	// The app's manifest gives its meeting screen an intent filter with this action.
	public static final String ACTION_MEETING = "us.zoom.sdk.action.MEETING";
	private final List<MeetingServiceListener> listeners = new ArrayList<MeetingServiceListener>();
	private MeetingStatus status = MeetingStatus.MEETING_STATUS_IDLE;
	private String displayName;
	private boolean noAudio;
	private long nextUserId = 100;

	public void addListener(MeetingServiceListener listener) {
		listeners.add(listener);
	}

	public void removeListener(MeetingServiceListener listener) {
		listeners.remove(listener);
	}

	public MeetingStatus getMeetingStatus() {
		return status;
	}

	/**
	 * Never fails and checks nothing: the meeting number goes only to the log, and the meeting
	 * comes on only once the screen opened by returnToMeeting is created, whereas the SDK connects
	 * over the network and can report failure.
	 */
	public void joinMeeting(Context context, String meetingNumber, String displayName, boolean noAudio) {
		Log.i(ZoomSDK.TAG, "joining meeting " + meetingNumber + " as " + displayName);
		this.displayName = displayName;
		this.noAudio = noAudio;
		setStatus(MeetingStatus.MEETING_STATUS_CONNECTING);
		returnToMeeting(context);
	}

	public void returnToMeeting(Context context) {
		context.startActivity(new Intent(ACTION_MEETING).setPackage(context.getPackageName())
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
	}

	// Once the meeting screen has been created, the meeting that it was opened for is on.
	void meetingScreenCreated(MeetingActivity activity) {
		if (status != MeetingStatus.MEETING_STATUS_CONNECTING) {
			return;
		}
		InMeetingService meeting = ZoomSDK.getInstance().getInMeetingService();
		meeting.users = new InMeetingUserList();
		meeting.users.add(new InMeetingUserInfo(nextUserId++, displayName));
		meeting.setAudio(!noAudio, meeting.audioMuted);
		setStatus(MeetingStatus.MEETING_STATUS_INMEETING);
		activity.onMeetingConnected();
	}

	public void leaveCurrentMeeting() {
		setStatus(MeetingStatus.MEETING_STATUS_DISCONNECTING);
		InMeetingService meeting = ZoomSDK.getInstance().getInMeetingService();
		meeting.users = null;
		meeting.setAudio(false, false);
		setStatus(MeetingStatus.MEETING_STATUS_IDLE);
	}

	private void setStatus(MeetingStatus status) {
		this.status = status;
		Log.i(ZoomSDK.TAG, "status: " + status);
		for (MeetingServiceListener listener : new ArrayList<MeetingServiceListener>(listeners)) {
			// Always passes zero for both error codes, unlike the SDK, which reports real codes
			// when a join fails.
			listener.onMeetingStatusChanged(status, 0, 0);
		}
	}
}
