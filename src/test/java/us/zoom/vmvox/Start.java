/*
 * Runs the join flow once and reports, asserting nothing. It uses the data file kept beside
 * ChannelServer instead of the test resources, and waits for the channel lookup before reading the
 * screen.
 */
package us.zoom.vmvox;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import us.zoom.sdk.ZoomSDK;

/**
 * The README's start, run only by "mvn -B test -Dtest=Start": launches the app under Robolectric as the
 * launcher does, joins as "Ann", picks channel 2 and prints what the meeting screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// Set before anything logs, so the server lines and the MeetingSDK lines appear on
		// standard out in order with the printout.
		ShadowLog.stream = System.out;
		Driver.startServer("stubs/channelserver/channels.properties");
		MyMeetingActivity meeting = Driver.join("Ann", false);
		meeting.findViewById(R.id.two).performClick();
		Driver.finishTasks();
		System.out.println("\nThe meeting screen shows:"
				+ "\n  line status: " + Driver.drawable(meeting, R.id.lineStatus)
				+ "\n  message: " + ((TextView) meeting.findViewById(R.id.perMsg)).getText()
				+ "\n  schedule page: " + Shadows.shadowOf((WebView) meeting.findViewById(R.id.upcomingWebView)).getLastLoadedUrl()
				+ "\n  audio: " + Driver.drawable(meeting, R.id.btnAudio)
				+ "\n  channels: " + Driver.icons(meeting)
				+ "\n  own name: " + ZoomSDK.getInstance().getInMeetingService().getMyUserInfo().getUserName());
		Driver.reset();
	}
}
