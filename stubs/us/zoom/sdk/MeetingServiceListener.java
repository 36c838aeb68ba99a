// Stand-in for the meeting SDK: told of each status change.
package us.zoom.sdk;

public interface MeetingServiceListener {
	void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode);
}
