// Stand-in for the meeting SDK: the meeting screen that the app extends, with its scene buttons,
// audio calls and leave dialog.
package us.zoom.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

public abstract class MeetingActivity extends Activity {

	protected abstract int getLayout();

	protected abstract boolean isAlwaysFullScreen();

	protected abstract boolean isSensorOrientationEnabled();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout());
		if (isAlwaysFullScreen()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		if (isSensorOrientationEnabled()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
		// The stand-in names no class of the app, so it finds the scene buttons by name: child 0 shows the
		// active video, child 1 the gallery.
		final LinearLayout scenes = findViewById(
				getResources().getIdentifier("panelSwitchSceneButtons", "id", getPackageName()));
		View.OnClickListener switchScene = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ZoomSDK.getInstance().getInMeetingService().getInMeetingVideoController()
						.switchScene(v == scenes.getChildAt(1) ? "gallery" : "active video");
			}
		};
		scenes.getChildAt(0).setOnClickListener(switchScene);
		scenes.getChildAt(1).setOnClickListener(switchScene);
		// Posted, so that the app's own onCreate has finished before the meeting is on.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ZoomSDK.getInstance().getMeetingService().meetingScreenCreated(MeetingActivity.this);
			}
		});
	}

	protected void onMeetingConnected() {
	}

	public void onSilentModeChanged(boolean inSilentMode) {
	}

	// The stand-in's meeting has no host to hold anyone in silent mode.
	protected boolean isInSilentMode() {
		return false;
	}

	protected boolean isMeetingConnected() {
		return ZoomSDK.getInstance().getMeetingService().getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING;
	}

	protected boolean isAudioConnected() {
		return ZoomSDK.getInstance().getInMeetingService().audioConnected;
	}

	protected void connectVoIP() {
		InMeetingService meeting = ZoomSDK.getInstance().getInMeetingService();
		meeting.setAudio(true, meeting.audioMuted);
	}

	protected void disconnectAudio() {
		InMeetingService meeting = ZoomSDK.getInstance().getInMeetingService();
		meeting.setAudio(false, meeting.audioMuted);
	}

	protected void muteAudio(boolean mute) {
		InMeetingService meeting = ZoomSDK.getInstance().getInMeetingService();
		meeting.setAudio(meeting.audioConnected, mute);
	}

	// The stand-in shows no tips.
	protected void dismissAllTips() {
	}

	protected void dismissTempTips() {
	}

	protected void showLeaveDialog() {
		new AlertDialog.Builder(this).setMessage("Leave the meeting?")
				.setPositiveButton("Leave", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ZoomSDK.getInstance().getMeetingService().leaveCurrentMeeting();
						finish();
					}
				})
				.setNegativeButton("Cancel", null).show();
	}
}
