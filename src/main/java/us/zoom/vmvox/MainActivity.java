/*
 * Main screen with three tab buttons. Welcome and Page 2 swap two panels in place, while the
 * Meeting tab joins a meeting through the SDK's MeetingService or brings back the one already
 * running. Before joining, it copies the trimmed name, the mute choice and two string resources
 * into public static fields that outlive this activity. PassChange also sends DISPLAY_NAME as the
 * account name, so that field stays null until a join has been attempted.
 */
package us.zoom.vmvox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

public class MainActivity extends Activity {

	// Read by the meeting screen.
	public static String DISPLAY_NAME;
	public static String per_msg;
	public static String schedUrl;
	public static boolean mutedCheck_bool;

	private Button btnTabWelcome;
	private Button btnTabMeeting;
	private Button btnTabPage2;
	private View welcomePage;
	private View page2;
	private EditText displayName;
	private CheckBox mutedCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);

		btnTabWelcome = findViewById(R.id.btnTabWelcome);
		btnTabMeeting = findViewById(R.id.btnTabMeeting);
		btnTabPage2 = findViewById(R.id.btnTabPage2);
		welcomePage = findViewById(R.id.welcomePage);
		page2 = findViewById(R.id.page2);
		displayName = findViewById(R.id.displayName);
		mutedCheck = findViewById(R.id.mutedCheck);

		btnTabWelcome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(1);
			}
		});

		btnTabMeeting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				joinMeeting();
			}
		});

		btnTabPage2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(3);
			}
		});

		findViewById(R.id.changePassBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), PassChange.class));
			}
		});

		// Tab 1 is set first so both panels start in a known state. onNewIntent then applies a
		// ReturnFromMeeting tabId on a fresh start as well, overriding tab 1.
		selectTab(1);
		onNewIntent(getIntent());
	}

	// The meeting screen reopens this one with the tab to show.
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Any other action, such as the launcher's, leaves the tab unchanged, and a missing tabId
		// falls back to 1.
		if ("us.zoom.vmvox.action.ReturnFromMeeting".equals(intent.getAction())) {
			selectTab(intent.getIntExtra("tabId", 1));
		}
	}

	/**
	 * Tab 2 has no panel of its own. selectTab(2) only marks the Meeting button and hides both
	 * welcomePage and page2. The Meeting button itself calls joinMeeting, so only a returned tabId
	 * of 2 gets here.
	 */
	private void selectTab(int tabIndex) {
		btnTabWelcome.setSelected(tabIndex == 1);
		btnTabMeeting.setSelected(tabIndex == 2);
		btnTabPage2.setSelected(tabIndex == 3);
		welcomePage.setVisibility(tabIndex == 1 ? View.VISIBLE : View.GONE);
		page2.setVisibility(tabIndex == 3 ? View.VISIBLE : View.GONE);
	}

	private void joinMeeting() {
		MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
		// While a meeting is on, the Meeting tab brings its screen back.
		if (meetingService.getMeetingStatus() != MeetingStatus.MEETING_STATUS_IDLE) {
			meetingService.returnToMeeting(this);
			return;
		}
		// A name of only spaces trims to empty and is refused before any join call.
		String name = displayName.getText().toString().trim();
		if (name.isEmpty()) {
			Toast.makeText(getApplicationContext(), "Please enter your name.", Toast.LENGTH_SHORT).show();
			return;
		}
		// The statics are assigned before the SDK call, so any screen that the join opens already
		// sees them.
		DISPLAY_NAME = name;
		mutedCheck_bool = mutedCheck.isChecked();
		per_msg = getString(R.string.per_msg);
		schedUrl = getString(R.string.sched_url);
		meetingService.joinMeeting(this, getString(R.string.meeting_number), DISPLAY_NAME, mutedCheck_bool);
	}
}
