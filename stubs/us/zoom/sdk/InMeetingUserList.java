// Stand-in for the meeting SDK: the users of the meeting.
package us.zoom.sdk;

import java.util.ArrayList;

public class InMeetingUserList extends ArrayList<InMeetingUserInfo> {
	public int getUserCount() {
		return size();
	}

	public InMeetingUserInfo getUserInfoByIndex(int index) {
		return get(index);
	}
}
