// Stand-in for the meeting SDK: one meeting, kept in memory.
package us.zoom.sdk;

public class ZoomSDK {
	static final String TAG = "MeetingSDK";
	private static final ZoomSDK instance = new ZoomSDK();
	private final MeetingService meetingService = new MeetingService();
	private final InMeetingService inMeetingService = new InMeetingService();

	/**
	 * Both services exist from class load, so no initialize call is needed, unlike the SDK, whose
	 * services are null until it is initialized.
	 */
	public static ZoomSDK getInstance() {
		return instance;
	}

	public MeetingService getMeetingService() {
		return meetingService;
	}

	public InMeetingService getInMeetingService() {
		return inMeetingService;
	}
}
