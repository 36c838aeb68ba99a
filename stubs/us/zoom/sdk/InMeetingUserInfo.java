// Stand-in for the meeting SDK: one user of the meeting.
package us.zoom.sdk;

public class InMeetingUserInfo {
	final long userId;
	String userName;

	InMeetingUserInfo(long userId, String userName) {
		this.userId = userId;
		this.userName = userName;
	}

	public long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}
}
