/*
 * Robolectric tests of the meeting screen. Each case joins through Driver, then clicks views,
 * sends key codes or calls listener callbacks directly, and checks the SDK status, drawable names,
 * toasts and MeetingSDK log lines. Channel cases start a ChannelServer on channels.properties, and
 * tearDown always calls reset so no meeting, server or proxy setting leaks into the next case.
 */
package us.zoom.vmvox;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static us.zoom.vmvox.Driver.*;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

@RunWith(RobolectricTestRunner.class)
public class MyMeetingActivityTest {

	@After
	public void tearDown() {
		reset();
	}

	private static MeetingStatus status() {
		return ZoomSDK.getInstance().getMeetingService().getMeetingStatus();
	}

	/**
	 * Returns true only when all four channel buttons match enabled; allMeeting is not checked. It
	 * is used to see the buttons locked while a lookup is pending.
	 */
	private static boolean channelsEnabled(MyMeetingActivity meeting, boolean enabled) {
		for (int id : new int[] {R.id.one, R.id.two, R.id.three, R.id.four}) {
			if (meeting.findViewById(id).isEnabled() != enabled) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void joiningOpensTheMeetingScreen() throws Exception {
		MyMeetingActivity meeting = join("Ann", false);
		assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, status());
		assertTrue(meeting.findViewById(R.id.btnTabMeeting).isSelected());
		assertEquals(meeting.getString(R.string.per_msg), ((TextView) meeting.findViewById(R.id.perMsg)).getText().toString());
		assertEquals("audio_enabled", drawable(meeting, R.id.btnAudio));
		assertTrue(meeting.findViewById(R.id.btnAudio).isEnabled());
	}

	@Test
	public void anEmptyNameJoinsNothing() throws Exception {
		launch().findViewById(R.id.btnTabMeeting).performClick();
		// No started activity and an idle status show that the empty name stopped before the SDK
		// was called.
		assertEquals("Please enter your name.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(MeetingStatus.MEETING_STATUS_IDLE, status());
	}

	@Test
	public void lineStatusAndNameFollowTheMeeting() throws Exception {
		MyMeetingActivity meeting = join("Ann", false);
		assertEquals("online", drawable(meeting, R.id.lineStatus));
		// Each digit of the user id becomes its letter, in one case for all copies of that digit.
		String digits = String.valueOf(ZoomSDK.getInstance().getInMeetingService().getMyUserInfo().getUserId());
		String name = ZoomSDK.getInstance().getInMeetingService().getMyUserInfo().getUserName();
		assertTrue(name, name.startsWith("Ann_"));
		// substring(4) drops the four-character "Ann_" prefix, leaving one letter per digit.
		String letters = name.substring(4);
		assertEquals(digits.length(), letters.length());
		for (int i = 0; i < digits.length(); i++) {
			// Digit d must map to the character at index d of the table string, case aside. The
			// next check makes every repeat of a digit match the letter at that digit's first
			// position.
			assertEquals("ghiasoleur".charAt(digits.charAt(i) - '0'), Character.toLowerCase(letters.charAt(i)));
			assertEquals(letters.charAt(digits.indexOf(digits.charAt(i))), letters.charAt(i));
		}

		// This call drives the listener by hand; the later check goes through the SDK's own leave,
		// which must also reach the screen.
		meeting.onMeetingStatusChanged(MeetingStatus.MEETING_STATUS_FAILED, 4, 0);
		assertEquals("offline", drawable(meeting, R.id.lineStatus));
		meeting.onMeetingStatusChanged(MeetingStatus.MEETING_STATUS_INMEETING, 0, 0);
		ZoomSDK.getInstance().getMeetingService().leaveCurrentMeeting();
		assertEquals("offline", drawable(meeting, R.id.lineStatus));
	}

	@Test
	public void scheduleLoadsRefreshesAndReportsErrors() throws Exception {
		MyMeetingActivity meeting = join("Ann", false);
		WebView page = meeting.findViewById(R.id.upcomingWebView);
		ShadowWebView shadow = shadowOf(page);
		String url = meeting.getString(R.string.sched_url);
		assertEquals(url, shadow.getLastLoadedUrl());
		// Loading a blank page first proves that refresh reloads sched_url, not just the page
		// already loaded.
		page.loadUrl("about:blank");
		meeting.findViewById(R.id.refreshSched).performClick();
		assertTrue(shadow.didClearCacheIncludeDiskFiles());
		assertEquals(url, shadow.getLastLoadedUrl());
		// The error reaches the screen's WebViewClient, and its description is shown in the toast
		// unchanged.
		shadow.getWebViewClient().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "host not found", url);
		assertEquals("host not found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void volumeBarSetsTheVoiceCallVolume() throws Exception {
		MyMeetingActivity meeting = join("Ann", false);
		AudioManager audio = (AudioManager) meeting.getSystemService(Context.AUDIO_SERVICE);
		SeekBar bar = meeting.findViewById(R.id.volume);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), bar.getMax());
		// Picks 2 when progress is 1 and 1 otherwise, so the value always differs from the current
		// one and the check can't pass by chance.
		int volume = bar.getProgress() == 1 ? 2 : 1;
		bar.setProgress(volume);
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
	}

	@Test
	public void audioButtonAndKey8ToggleTheAudio() throws Exception {
		// The log tails show the button and key 8 toggle the audio connection, while the mute
		// chosen at join stays set.
		MyMeetingActivity meeting = join("Ann", true);
		assertEquals("audio_disabled", drawable(meeting, R.id.btnAudio));
		meeting.findViewById(R.id.btnAudio).performClick();
		assertEquals("audio_enabled", drawable(meeting, R.id.btnAudio));
		assertTrue(sdkLog().endsWith("audio connected, muted\n"));
		meeting.onKeyUp(KeyEvent.KEYCODE_8, null);
		assertEquals("audio_disabled", drawable(meeting, R.id.btnAudio));
		assertTrue(sdkLog().endsWith("audio not connected, muted\n"));

		ZoomSDK.getInstance().getMeetingService().leaveCurrentMeeting();
		// With no meeting left, a silent-mode callback must leave the audio button disabled.
		meeting.onSilentModeChanged(false);
		assertFalse(meeting.findViewById(R.id.btnAudio).isEnabled());
	}

	@Test
	public void leaveAsksFirst() throws Exception {
		MyMeetingActivity meeting = join("Ann", false);
		meeting.findViewById(R.id.btnLeaveZoomMeeting).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button must neither finish the screen nor leave the meeting.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(meeting.isFinishing());
		assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, status());
		meeting.onKeyUp(KeyEvent.KEYCODE_9, null);
		// Java evaluates the first argument before the assignment in the second, so this compares
		// the old dialog with the newly opened one.
		assertNotSame(dialog, dialog = ShadowAlertDialog.getLatestAlertDialog());
		meeting.onBackPressed();
		assertNotSame(dialog, dialog = ShadowAlertDialog.getLatestAlertDialog());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(meeting.isFinishing());
		assertEquals(MeetingStatus.MEETING_STATUS_IDLE, status());
		assertEquals("offline", drawable(meeting, R.id.lineStatus));
		// A closed meeting screen hears no later meeting.
		meeting.onDestroy();
		join("Ann", false);
		assertEquals("offline", drawable(meeting, R.id.lineStatus));
	}

	/**
	 * Consumes the next started intent, checks it targets MainActivity with the ReturnFromMeeting
	 * action, and delivers it to main itself. Returns its tabId, or 0 if the extra is absent.
	 */
	private static int tabOfNextStart() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("us.zoom.vmvox.action.ReturnFromMeeting", intent.getAction());
		main.onNewIntent(intent);
		return intent.getIntExtra("tabId", 0);
	}

	@Test
	public void tabsReturnToTheMainScreen() throws Exception {
		MyMeetingActivity meeting = join("Ann", false);
		View page2 = main.findViewById(R.id.page2);
		View welcome = main.findViewById(R.id.welcomePage);
		meeting.findViewById(R.id.btnTabPage2).performClick();
		assertEquals(3, tabOfNextStart());
		// isShown needs the view and all its parents visible, so this checks the panel swap on the
		// main screen.
		assertTrue(page2.isShown() && !welcome.isShown() && main.findViewById(R.id.btnTabPage2).isSelected());
		meeting.findViewById(R.id.changePass).performClick();
		assertEquals(3, tabOfNextStart());
		meeting.onKeyUp(KeyEvent.KEYCODE_7, null);
		assertEquals(3, tabOfNextStart());
		meeting.findViewById(R.id.btnTabWelcome).performClick();
		assertEquals(1, tabOfNextStart());
		assertTrue(welcome.isShown() && !page2.isShown() && main.findViewById(R.id.btnTabWelcome).isSelected());
		// The Meeting tab on the meeting screen starts no activity.
		meeting.findViewById(R.id.btnTabMeeting).performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void webinarRegistersWithTheDisplayName() throws Exception {
		// The log shows the display name reused, with the email built from the name plus a fixed
		// domain.
		join("Ann", false).onJoinWebinarNeedUserNameAndEmail(new InMeetingEventHandler());
		assertTrue(sdkLog().contains("webinar registration: Ann Ann@mail.example\n"));
	}

	@Test
	public void channelsPinTheServersUser() throws Exception {
		startServer("src/test/resources/channels.properties");
		MyMeetingActivity meeting = join("Ann", false);
		// The lookup runs as an AsyncTask, so all four buttons are disabled until finishTasks lets
		// its result post back.
		meeting.findViewById(R.id.two).performClick();
		assertTrue(channelsEnabled(meeting, false));
		finishTasks();
		assertTrue(sdkLog().endsWith("scene: active video\npinned video: 22\n"));
		assertEquals("[stream_one, stream_two_selected, stream_three, stream_four, all_stream]", icons(meeting).toString());
		assertTrue(channelsEnabled(meeting, true));
		// Key 3 selects channel three the same way as its button.
		meeting.onKeyUp(KeyEvent.KEYCODE_3, null);
		finishTasks();
		assertTrue(sdkLog().endsWith("pinned video: 33\n"));
		assertEquals("[stream_one, stream_two, stream_three_selected, stream_four, all_stream]", icons(meeting).toString());
	}

	@Test
	public void aMissingChannelOrServerPinsNothing() throws Exception {
		startServer("src/test/resources/channels.properties");
		MyMeetingActivity meeting = join("Ann", false);
		// Channel four pins nothing. Then, with the server stopped, channel one pins nothing
		// either, yet its icon stays selected and the buttons are enabled again.
		meeting.findViewById(R.id.four).performClick();
		finishTasks();
		server.stop(0);
		meeting.findViewById(R.id.one).performClick();
		finishTasks();
		assertFalse(sdkLog().contains("pinned video"));
		assertEquals("[stream_one_selected, stream_two, stream_three, stream_four, all_stream]", icons(meeting).toString());
		assertTrue(channelsEnabled(meeting, true));
	}

	@Test
	public void allShowsTheGalleryOnlyInAMeeting() throws Exception {
		MyMeetingActivity meeting = join("Ann", false);
		ZoomSDK.getInstance().getMeetingService().leaveCurrentMeeting();
		// With no meeting, key 0 shows the no-line toast and leaves the gallery icon unselected.
		meeting.onKeyUp(KeyEvent.KEYCODE_0, null);
		assertEquals("No Line is Active. Please try again later.", ShadowToast.getTextOfLatestToast());
		assertEquals("all_stream", drawable(meeting, R.id.allMeeting));

		// The main screen's Meeting tab joins again and opens a new meeting screen, which serves
		// the rest of the case.
		main.findViewById(R.id.btnTabMeeting).performClick();
		meeting = startNext();
		meeting.findViewById(R.id.allMeeting).performClick();
		assertEquals("[stream_one, stream_two, stream_three, stream_four, all_stream_selected]", icons(meeting).toString());
		// Clearing the log first makes the check cover the whole log, so key 0 must add exactly
		// one line.
		ShadowLog.clear();
		meeting.onKeyUp(KeyEvent.KEYCODE_0, null);
		assertEquals("scene: gallery\n", sdkLog());
	}
}
