/*
 * Test helper that drives the app under Robolectric the way a person and the system would: it
 * builds activities from intents, fills in the join form and waits on background work. startServer
 * reroutes the app's plain HTTP to a local ChannelServer through the JVM proxy properties. reset
 * undoes that and leaves any meeting, and it must run after each case because main, server and the
 * SDK singleton are static and carry over. The other helpers read state back as resource names and
 * MeetingSDK log lines.
 */
package us.zoom.vmvox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import channelserver.ChannelServer;
import us.zoom.sdk.ZoomSDK;

/**
 * Drives the app as a person and the system would, for the tests and the README's start.
 */
class Driver {
	static MainActivity main;
	static HttpServer server;

	// Starts the channel server stand-in and points the app at it.
	static void startServer(String dataFile) throws Exception {
		// Port 0 lets the system pick a free port, which is read back from the server's address.
		server = ChannelServer.start(0, dataFile);
		// Every plain HTTP request, whatever its host, then goes to this server as the proxy, so
		// the app's URL resources need no change.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	// Ends what a test left: the meeting and the server.
	static void reset() {
		ZoomSDK.getInstance().getMeetingService().leaveCurrentMeeting();
		if (server != null) {
			server.stop(0);
			server = null;
		}
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	// Creates the activity that an intent names, as the system would.
	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) throws Exception {
		// An explicit component gives the class directly. Otherwise the package manager resolves
		// the implicit intent, and a null resolution ends in a NullPointerException.
		String name = intent.getComponent() != null ? intent.getComponent().getClassName()
				: RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		// setup() takes the activity through create, start, resume and visible. Idling the main
		// looper afterwards runs anything those steps posted.
		T activity = Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static <T extends Activity> T startNext() throws Exception {
		// Each call consumes one queued intent. If nothing was started, the null intent fails
		// inside start.
		return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	static MainActivity launch() throws Exception {
		String app = RuntimeEnvironment.getApplication().getPackageName();
		main = start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app));
		return main;
	}

	// Launches the app, enters the name and taps the Meeting tab.
	static MyMeetingActivity join(String name, boolean muted) throws Exception {
		launch();
		((EditText) main.findViewById(R.id.displayName)).setText(name);
		((CheckBox) main.findViewById(R.id.mutedCheck)).setChecked(muted);
		main.findViewById(R.id.btnTabMeeting).performClick();
		return startNext();
	}

	// Waits for the AsyncTasks started so far and runs what they post to the main looper.
	static void finishTasks() throws Exception {
		// This empty task goes on the same serial executor that AsyncTask.execute uses, so it
		// completes only after every task queued before it. The 10-second limit throws
		// TimeoutException on a hung request, and idling then delivers the tasks' onPostExecute.
		FutureTask<Void> done = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(done);
		done.get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String drawable(Activity activity, int id) {
		ImageView view = activity.findViewById(id);
		// Yields the resource name the drawable was built from, such as "audio_enabled", so tests
		// compare names rather than images.
		return activity.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
	}

	static List<String> icons(Activity activity) {
		List<String> icons = new ArrayList<String>();
		// This array fixes the list order: channels one to four, then allMeeting.
		for (int id : new int[] {R.id.one, R.id.two, R.id.three, R.id.four, R.id.allMeeting}) {
			icons.add(drawable(activity, id));
		}
		return icons;
	}

	static String sdkLog() {
		StringBuilder log = new StringBuilder();
		// Each message ends with '\n', which is why tests match the tail with endsWith("...\n").
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MeetingSDK")) {
			log.append(item.msg).append('\n');
		}
		return log.toString();
	}
}
