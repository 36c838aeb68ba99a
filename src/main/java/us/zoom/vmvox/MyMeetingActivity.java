/*
 * Runs the custom in-meeting screen on top of the SDK's MeetingActivity. It wires up the tab
 * buttons, a schedule WebView, a voice-call volume bar, an audio toggle, a leave control and four
 * channel buttons, and keeps an online/offline indicator in step with meeting status callbacks. A
 * channel pick goes through a ChangeChannel task, which posts the channel number to a server off
 * the main thread and pins the video of the user id the server returns. The number keys mirror the
 * on-screen buttons through onKeyUp. SDK listeners are added in onCreate and removed in onDestroy,
 * and on entering the meeting the display name is rewritten to carry an encoded form of the user's
 * id.
 */
package us.zoom.vmvox;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.InMeetingUserList;
import us.zoom.sdk.MeetingActivity;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

public class MyMeetingActivity extends MeetingActivity 
	implements MeetingServiceListener, InMeetingServiceListener {

	private Button btnTabWelcome;
	private Button btnTabMeeting;
	private Button btnTabPage2;
	/**
	 * Filled from the SDK only when the meeting reaches the in-meeting state, so it stays null
	 * before that.
	 */
	private Long userID;
	private Long pinuid;

	private ImageButton btnLeaveZoomMeeting;
	private ImageButton btnAudio;
	/**
	 * Channel buttons 1 to 4; ChangeChannel disables and re-enables them around each request and
	 * swaps their icons.
	 */
	private ImageButton one;
	private ImageButton two;
	private ImageButton three;
	private ImageButton four;
	private ImageButton allMeeting;
	/**
	 * Online/offline indicator, driven only by onMeetingStatusChanged after the initial offline
	 * setting in onCreate.
	 */
	private ImageButton linestatus;
	private TextView perMsg;

	private ImageButton btnChangepass;
    private Button changePassBtn;
    private Button refreshSched;
    private WebView upcoming;

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setupTabs touches only the three tab buttons, so it can run before the other views are
		// fetched.
		setupTabs();

		dismissAllTips();
		dismissTempTips();
		
		findViewById(R.id.meetingContent);

		btnLeaveZoomMeeting = findViewById(R.id.btnLeaveZoomMeeting);
		btnAudio = findViewById(R.id.btnAudio);
		one = findViewById(R.id.one);
		two = findViewById(R.id.two);
		three = findViewById(R.id.three);
		four = findViewById(R.id.four);
		allMeeting = findViewById(R.id.allMeeting);
		btnChangepass = findViewById(R.id.changePass);
		linestatus = findViewById(R.id.lineStatus);
		linestatus.setImageResource(R.drawable.offline);
		perMsg = findViewById(R.id.perMsg);
		// The text is read once from a static field of MainActivity, so later changes there do not
		// show here.
		perMsg.setText(MainActivity.per_msg);
		changePassBtn = findViewById(R.id.changePassBtn);
		upcoming = findViewById(R.id.upcomingWebView);
        refreshSched = findViewById(R.id.refreshSched);
        upcoming.getSettings().setJavaScriptEnabled(true);
        // An initial scale of 1 together with overview mode and a wide viewport opens the page
        // zoomed out to fit its full width.
        upcoming.setInitialScale(1);
        upcoming.getSettings().setLoadWithOverviewMode(true);
        upcoming.getSettings().setUseWideViewPort(true);
        // A transparent background lets the layout behind show through.
        upcoming.setBackgroundColor(Color.TRANSPARENT);
        final Activity act = this;
        // Errors while loading the schedule show up as a short toast carrying the error
        // description.
        upcoming.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(act, description, Toast.LENGTH_SHORT).show();
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // On API 23 and later this request-based callback is the one used; it forwards to
                // the older signature so both paths end in the same toast.
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }

        });
        upcoming.loadUrl(MainActivity.schedUrl);
        refreshSched.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Passing true also clears the disk cache, so the reload fetches the schedule
            	// again rather than showing a cached copy.
            	upcoming.clearCache(true);
                upcoming.loadUrl(MainActivity.schedUrl);
            }
        });

		initAudioBar();

		changePassBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				Intent goToPassChange = new Intent(getApplicationContext(),PassChange.class);
				startActivity(goToPassChange);
			}
		});

		btnChangepass.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// Tab 3 is not handled here, so this button hands off to MainActivity through
				// selectTab.
				selectTab(3);
			}
		});

		registerMeetingServiceListener();

		allMeeting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAll();
			}
		});

		one.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An AsyncTask instance can execute only once, so each tap builds a new
				// ChangeChannel; the argument is the channel number as a string.
				ChangeChannel chanC = new ChangeChannel();
				chanC.execute("1");
			}
		});

		two.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ChangeChannel chanC = new ChangeChannel(); 
				chanC.execute("2");
			}
		});

		three.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ChangeChannel chanC = new ChangeChannel(); 
				chanC.execute("3");
			}
		});

		four.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ChangeChannel chanC = new ChangeChannel(); 
				chanC.execute("4");
			}
		});

		btnLeaveZoomMeeting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showLeaveDialog();
			}
		});

		// The saved muted flag only picks which icon shows; both branches mute the microphone.
		if (MainActivity.mutedCheck_bool) {
			btnAudio.setImageResource(R.drawable.audio_disabled);
			muteAudio(true);
		} else {
			btnAudio.setImageResource(R.drawable.audio_enabled);
			muteAudio(true);
		}

		btnAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Toggles on the audio connection: when not connected it joins VoIP audio, and
            	// when connected it disconnects. Either way the microphone ends up muted, so
            	// joining audio never leaves it open.
            	if (!isAudioConnected()) {
					btnAudio.setImageResource(R.drawable.audio_enabled); // Change Audio Image
					connectVoIP(); // Connect it
					muteAudio(true); // Mute it
				} else {
					disconnectAudio(); // Otherwise disconnect it
					btnAudio.setImageResource(R.drawable.audio_disabled);
					muteAudio(true);
				}
				Log.e("Audio click", "Inside Audio Click");
            }
        });
	}

	/**
	 * Binds the volume SeekBar to the voice-call stream, with a range of 0 to the stream's maximum
	 * and a start at the current volume; for example, a maximum of 5 and a current of 3 put the
	 * thumb at 3 of 5.
	 */
	private void initAudioBar() {
		final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
		int current = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

		final SeekBar bar = findViewById(R.id.volume);
		bar.setMax(max);
		bar.setProgress(current);
		// The listener is attached after setProgress, so the initial position is not written back
		// as a volume change.
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// A flags value of 0 sets the volume with no system volume panel and no sound.
				audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress, 0);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	/**
	 * Registers this activity for both meeting and in-meeting callbacks, and onDestroy removes the
	 * same two, so the two methods must stay paired. Only the meeting service is null-checked.
	 */
	private void registerMeetingServiceListener() {
		MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
		if (meetingService != null) {
			meetingService.addListener(this);
		}
		ZoomSDK.getInstance().getInMeetingService().addListener(this);
	}

	/**
	 * String.replace swaps every literal occurrence of target; no regular expression is involved.
	 */
	public String replace(String source, String target, String replacement) {
		return source.replace(target, replacement);
	}

	/**
	 * Replaces every digit of the id with a letter in random case.
	 */
	public String encodeUserID(Long id) {
		// Each digit value gets one case choice per call, and every occurrence of that digit
		// shares it, so 1102 might become "HHGi" or "hhgI". The inserted letters never match a
		// later digit target, so chaining the ten replacements gives the same result in any order.
		// The same id can encode differently on each call.
		String text = id.toString();
		Random random = new Random();
		return replace(replace(replace(replace(replace(replace(replace(replace(replace(replace(text, "0", random.nextBoolean() ? "G" : "g"), "1",
				random.nextBoolean() ? "h" : "H"), "2", random.nextBoolean() ? "I" : "i"), "3",
				random.nextBoolean() ? "A" : "a"), "4", random.nextBoolean() ? "S" : "s"), "5",
				random.nextBoolean() ? "O" : "o"), "6", random.nextBoolean() ? "L" : "l"), "7",
				random.nextBoolean() ? "E" : "e"), "8", random.nextBoolean() ? "U" : "u"), "9",
				random.nextBoolean() ? "R" : "r");
	}

	// =====================================================
	// Zoom SDK MeetingServiceListener
	// =====================================================

	@Override
	public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
		// On entering the meeting the icon turns online and the name becomes DISPLAY_NAME, an
		// underscore and the encoded id; for example, id 42 with the name "Ana" gives something
		// like "Ana_sI".
		if (meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING) {
			linestatus.setImageResource(R.drawable.online);
			userID = ZoomSDK.getInstance().getInMeetingService().getMyUserInfo().getUserId();
			ZoomSDK.getInstance().getInMeetingService().changeName(MainActivity.DISPLAY_NAME + "_" + encodeUserID(userID), userID);
		}
		// Every FAILED status, including error code 4, also matches the next check, so both paths
		// end offline.
		if (meetingStatus == MeetingStatus.MEETING_STATUS_FAILED && errorCode == 4) {
		    linestatus.setImageResource(R.drawable.offline);
        }
        if (meetingStatus == MeetingStatus.MEETING_STATUS_IDLE || meetingStatus == MeetingStatus.MEETING_STATUS_FAILED) {
            linestatus.setImageResource(R.drawable.offline);
        }
		// Waiting for the host and disconnecting also show offline; any status not checked here
		// leaves the icon as it was.
		if (meetingStatus == MeetingStatus.MEETING_STATUS_WAITINGFORHOST) {
            linestatus.setImageResource(R.drawable.offline);
        }
		if (meetingStatus == MeetingStatus.MEETING_STATUS_DISCONNECTING) {
            linestatus.setImageResource(R.drawable.offline);
        }
	}

	/**
	 * Posts the chosen channel to the channel server on a background thread, then back on the UI
	 * thread pins the user id from the reply and marks the matching button. Its fields hold
	 * per-run state, and each instance serves a single execute call.
	 */
	class ChangeChannel extends AsyncTask {
		JSONParser jsonParser;
		JSONObject json;
		String channel;
		JSONObject newResult;

		@Override
		protected Object doInBackground(Object[] params) {
			// params[0] is the string passed to execute; it is kept in a field so onPostExecute
			// can choose the icons.
			channel = (String) params[0];
			List<NameValuePair> requestData = new ArrayList<NameValuePair>();
			// The form body carries a single pair whose name and value are both empty.
			requestData.add(new BasicNameValuePair("", ""));
			jsonParser = new JSONParser();
			// The channel number becomes the last path segment of the request URL, so channel "3"
			// posts to the path ending in /3.
			json = jsonParser.makeHttpRequest("http://channels.example/" + channel, "POST", requestData);
			return json;
		}

		@Override
		protected void onPreExecute() {
			// All four buttons stay disabled while a request is in flight, so a tap cannot start
			// an overlapping one; onPostExecute enables them again.
			one.setEnabled(false);
			two.setEnabled(false);
			three.setEnabled(false);
			four.setEnabled(false);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Object result) {
			try {
				// The reply is read as JSON with an integer "id", which is widened to long and
				// pinned. A parse error or a missing id only prints the stack trace, and the icon
				// and button updates below still run.
				newResult = new JSONObject(result.toString());
				pinVideo((long) newResult.getInt("id"));
				Log.e("UID", "UID on response : " + newResult.getString("id"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Exactly one channel icon shows as selected and the all-streams icon as unselected;
			// an unknown channel resets every icon.
			switch (channel) {
				case "1":
					four.setImageResource(R.drawable.stream_four);
					allMeeting.setImageResource(R.drawable.all_stream);
					one.setImageResource(R.drawable.stream_one_selected);
					two.setImageResource(R.drawable.stream_two);
					three.setImageResource(R.drawable.stream_three);
					break;
				case "2":
					four.setImageResource(R.drawable.stream_four);
					allMeeting.setImageResource(R.drawable.all_stream);
					one.setImageResource(R.drawable.stream_one);
					two.setImageResource(R.drawable.stream_two_selected);
					three.setImageResource(R.drawable.stream_three);
					break;
				case "3":
					four.setImageResource(R.drawable.stream_four);
					allMeeting.setImageResource(R.drawable.all_stream);
					one.setImageResource(R.drawable.stream_one);
					two.setImageResource(R.drawable.stream_two);
					three.setImageResource(R.drawable.stream_three_selected);
					break;
				case "4":
					four.setImageResource(R.drawable.stream_four_selected);
					allMeeting.setImageResource(R.drawable.all_stream);
					one.setImageResource(R.drawable.stream_one);
					two.setImageResource(R.drawable.stream_two);
					three.setImageResource(R.drawable.stream_three);
					break;
				default:
					four.setImageResource(R.drawable.stream_four);
					allMeeting.setImageResource(R.drawable.all_stream);
					one.setImageResource(R.drawable.stream_one);
					two.setImageResource(R.drawable.stream_two);
					three.setImageResource(R.drawable.stream_three);
					break;
				}
			one.setEnabled(true);
			two.setEnabled(true);
			three.setEnabled(true);
			four.setEnabled(true);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		ChangeChannel chanC = new ChangeChannel(); 
		// Keys 1 to 4 pick channels, 7 goes to tab 3, 8 toggles audio, 9 opens the leave dialog
		// and 0 shows all streams. Returning true consumes the key; any other key goes to the base
		// class.
		switch (keyCode) {
			case KeyEvent.KEYCODE_1:
				chanC.execute("1");
				return true;
			case KeyEvent.KEYCODE_2:
				chanC.execute("2");
				return true;
			case KeyEvent.KEYCODE_3:
				chanC.execute("3");
				return true;
			case KeyEvent.KEYCODE_4:
				chanC.execute("4");
				return true;
			case KeyEvent.KEYCODE_7:
				selectTab(3);
				return true;
			case KeyEvent.KEYCODE_8:
				// This mirrors the btnAudio click handler, so a change to one should be made to
				// the other as well.
				if (!isAudioConnected()) {
					btnAudio.setImageResource(R.drawable.audio_enabled); // Change Audio Image
					connectVoIP(); // Connect it
					muteAudio(true); // Mute it
				} else {
					disconnectAudio(); // Otherwise disconnect it
					btnAudio.setImageResource(R.drawable.audio_disabled);
					muteAudio(true);
				}
				return true;
			case KeyEvent.KEYCODE_9:
				showLeaveDialog();
				return true;
			case KeyEvent.KEYCODE_0:
				showAll();
				return true;
			default:
				return super.onKeyUp(keyCode, event);
		}
	}

	/**
	 * Clicks the second scene button, then marks all streams as selected if the SDK returns a user
	 * list. The scene click comes before the null check, so the view switches even when the toast
	 * reports no active line.
	 */
	private void showAll() {
		LinearLayout layout = findViewById(R.id.panelSwitchSceneButtons);
		// The child order in panelSwitchSceneButtons matters. Here index 1 is clicked, while
		// pinVideo and switchStreaming click index 0.
		ImageButton btnSwitchScene = (ImageButton) layout.getChildAt(1);
		btnSwitchScene.performClick();
		InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
		final InMeetingUserList inMeetingUserList = inMeetingService.getInMeetingUserList();
		if (inMeetingUserList != null) {
			allMeeting.setImageResource(R.drawable.all_stream_selected);
			one.setImageResource(R.drawable.stream_one);
			two.setImageResource(R.drawable.stream_two);
			three.setImageResource(R.drawable.stream_three);
			four.setImageResource(R.drawable.stream_four);
		} else {
			Toast.makeText(getApplicationContext(), "No Line is Active. Please try again later.", Toast.LENGTH_SHORT).show();
			return;
		}
	}

	/**
	 * Switches scene through the first child button of the panel, then pins the given user's
	 * video.
	 */
	private void pinVideo(Long uid) {
		LinearLayout layout = findViewById(R.id.panelSwitchSceneButtons);
		ImageButton btnSwitchScene = (ImageButton) layout.getChildAt(0);
		btnSwitchScene.performClick();
		InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
		inMeetingService.getInMeetingVideoController().pinVideo(true, uid);
	}

	/**
	 * Pins the first participant whose trimmed name starts with the two characters of
	 * selectedStream and marks the matching button; for example, "2." matches "2. Lobby" and
	 * selects stream two.
	 */
	private void switchStreaming(String selectedStream) {
		LinearLayout layout = findViewById(R.id.panelSwitchSceneButtons);
		ImageButton btnSwitchScene = (ImageButton) layout.getChildAt(0);
		btnSwitchScene.performClick();
		InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
		final InMeetingUserList inMeetingUserList = inMeetingService.getInMeetingUserList();
		boolean found = false;
		int counter = 0;
		if (inMeetingUserList != null) {
			// The condition tests counter before incrementing it. With 3 users, indices 0, 1 and 2
			// are read, and the test 2 < 2 then ends the loop; a match ends it early.
			do {
				Log.e("UNAME ", "Username is " + inMeetingUserList.getUserInfoByIndex(counter).getUserName());
				try {
					String userName = inMeetingUserList.getUserInfoByIndex(counter).getUserName();
					userName = userName.trim();
					// For a name shorter than two characters, substring throws
					// StringIndexOutOfBoundsException, a subclass of the IndexOutOfBoundsException
					// caught below.
					userName = userName.substring(0, 2);
					if (userName.equals(selectedStream)) {
						found = true;
						inMeetingService.getInMeetingVideoController().pinVideo(true,inMeetingUserList.getUserInfoByIndex(counter).getUserId());
						switch (selectedStream) {
							case "1.":
								four.setImageResource(R.drawable.stream_four);
								allMeeting.setImageResource(R.drawable.all_stream);
								one.setImageResource(R.drawable.stream_one_selected);
								two.setImageResource(R.drawable.stream_two);
								three.setImageResource(R.drawable.stream_three);
								break;
							case "2.":
								four.setImageResource(R.drawable.stream_four);
								allMeeting.setImageResource(R.drawable.all_stream);
								one.setImageResource(R.drawable.stream_one);
								two.setImageResource(R.drawable.stream_two_selected);
								three.setImageResource(R.drawable.stream_three);
								break;
							case "3.":
								four.setImageResource(R.drawable.stream_four);
								allMeeting.setImageResource(R.drawable.all_stream);
								one.setImageResource(R.drawable.stream_one);
								two.setImageResource(R.drawable.stream_two);
								three.setImageResource(R.drawable.stream_three_selected);
								break;
							case "4.":
								four.setImageResource(R.drawable.stream_four_selected);
								allMeeting.setImageResource(R.drawable.all_stream);
								one.setImageResource(R.drawable.stream_one);
								two.setImageResource(R.drawable.stream_two);
								three.setImageResource(R.drawable.stream_three);
								break;
							default:
								four.setImageResource(R.drawable.stream_four);
								allMeeting.setImageResource(R.drawable.all_stream);
								one.setImageResource(R.drawable.stream_one);
								two.setImageResource(R.drawable.stream_two);
								three.setImageResource(R.drawable.stream_three);
								break;
						}
					}
				} catch (IndexOutOfBoundsException e) {
					// names shorter than two characters are skipped
				}
			} while (counter++ < inMeetingUserList.getUserCount() - 1 && found == false);
			// Reached when no participant name matched, for example when no name starts with "4.".
			if (!found) {
				Toast.makeText(getApplicationContext(), "Selected Stream Number " + selectedStream + " isn't active.", Toast.LENGTH_SHORT).show();
				return;
			}
		} else {
			Toast.makeText(getApplicationContext(), "No Line is Active. Please try again later.", Toast.LENGTH_SHORT).show();
			return;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void disableFullScreenMode() {
		Window window = getWindow();
		window.setFlags(~WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Marks the meeting tab as current; the welcome and page-2 buttons pass tabs 1 and 3, which
	 * leave this activity.
	 */
	private void setupTabs() {
		btnTabWelcome = findViewById(R.id.btnTabWelcome);
		btnTabMeeting = findViewById(R.id.btnTabMeeting);
		btnTabPage2 = findViewById(R.id.btnTabPage2);

		selectTab(2);

		btnTabMeeting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(2);
			}
		});

		btnTabWelcome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(1);
			}
		});

		btnTabPage2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(3);
			}
		});
	}

	/**
	 * Only tab 2 lives in this activity, and selecting it just updates the selected states; any
	 * other index, such as 1 or 3, starts MainActivity with that index.
	 */
	private void selectTab(int tabIndex) {
		if (tabIndex == 2) {
			btnTabWelcome.setSelected(false);
			btnTabPage2.setSelected(false);
			btnTabMeeting.setSelected(true);
		} else {
			switchToMainActivity(tabIndex);
		}
	}

	private void switchToMainActivity(int tabID) {
		Intent newIntent = new Intent(this, MainActivity.class);
		newIntent.setAction("us.zoom.vmvox.action.ReturnFromMeeting");
		// REORDER_TO_FRONT brings an existing MainActivity to the top instead of creating another;
		// the action string and the "tabId" extra tell it which tab to show.
		newIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		newIntent.putExtra("tabId", tabID);
		startActivity(newIntent);
	}	

	@Override
	protected int getLayout() {
		return R.layout.my_meeting_layout;
	}

	/**
	 * Base-class hooks that keep the meeting screen full screen and let it follow the device's
	 * sensor orientation.
	 */
	@Override
	protected boolean isAlwaysFullScreen() {
		return true;
	}

	@Override
	protected boolean isSensorOrientationEnabled() {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The meeting state may have changed while paused, so the audio button is re-evaluated;
		// overridePendingTransition(0, 0) removes the transition animation.
		updateButtonsStatus();
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the two listeners added in registerMeetingServiceListener, so the SDK stops
		// calling into the destroyed activity.
		MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
		if (meetingService != null) {
			meetingService.removeListener(this);
		}
		ZoomSDK.getInstance().getInMeetingService().removeListener(this);
	}

	@Override
	public void onBackPressed() {
		// Back opens the leave dialog instead of finishing the activity directly.
		showLeaveDialog();
	}

	/**
	 * Connecting and silent-mode changes both re-run updateButtonsStatus so the audio button
	 * tracks them.
	 */
	@Override
	protected void onMeetingConnected() {
		updateButtonsStatus();
	}

	@Override
	public void onSilentModeChanged(boolean inSilentMode) {
		updateButtonsStatus();
	}

	private void updateButtonsStatus() {
		// The audio button is usable only while connected and not in silent mode; its click
		// listener stays attached, and only its enabled state changes.
		boolean enabled = isMeetingConnected() && !isInSilentMode();
		btnAudio.setEnabled(enabled);
	}

	/**
	 * Only for Webinar
	 * @param inMeetingEventHandler
	 */
	@Override
	public void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler inMeetingEventHandler) {
		// Registration uses the display name as the name and builds an email from that same name
		// and a fixed domain.
		inMeetingEventHandler.setRegisterWebinarInfo(MainActivity.DISPLAY_NAME, MainActivity.DISPLAY_NAME + "@mail.example", false);
	}

	/**
	 * Only for Webinar
	 */
	@Override
	public void onWebinarNeedRegister() {
		//reserved.
	}

	/**
	 * The empty callbacks from here on are required by the listener interfaces; as no-ops, their
	 * events change nothing on this screen.
	 */
	@Override
	public void onMeetingCoHostChanged(long lUserID) {
		//reserved.
	}

	/**
	 * Notify host asks you to start your camera.
	 * @param userId		User ID of the host.
	 */
	@Override
	public void onHostAskStartVideo(long userId) {
		//reserved.
	}

	/**
	 * Notify host asks you to unmute yourself.
	 * @param userId		User ID of the host.
	 */
	@Override
	public void onHostAskUnMute(long userId) {
		//reserved.
	}

	@Override
	public void onSinkAllowAttendeeChatNotification(int allowType) {
		//reserved.
	}

	/**
	 * Notify the listener privilege of attendee chat changed.
	 * @param allowType		CHAT_PRIVILEGE_TYPE.
	 */
	@Override
	public void onSinkAttendeeChatPriviledgeChanged(int allowType) {

	}

	@Override
	public void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError mobileRTCMicrophoneError) {

	}

	@Override
	public void onMyAudioSourceTypeChanged(int i) {

	}

	@Override
	public void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand) {

	}

	/**
	 * Notification to the listener, the specified user joined the currently-in meeting.
	 * @param userList    A user list of who currently joined the meeting.
	 */
	@Override
	public void onMeetingUserJoin(List<Long> userList) {
		//reserved.
	}

	/**
	 * Notification to the listener, the specified user left the currently-in meeting.
	 * @param userList    A user list of who currently left the meeting.
	 */
	@Override
	public void onMeetingUserLeave(List<Long> userList) {
		//reserved.
	}

	/**
	 * Notification to the listener, the specified user information has been updated.
	 * @param userId
	 */
	@Override
	public void onMeetingUserUpdated(long userId) {
		//reserved.
	}

	@Override
	public void onUserAudioStatusChanged(long userId) {
		//reserved.
	}

	/**
	 * Notification to the listener, the specified user current video status changed.
	 * @param userId
	 */
	@Override
	public void onUserVideoStatusChanged(long userId) {
		//reserved.
	}

	/**
	 * Notify the listener the specified user networking status changed.
	 * @param userId
	 */
	@Override
	public void onUserNetworkQualityChanged(long userId) {
		//reserved.
	}

	/**
	 * Notify the listener when the host changes.
	 * @param userId
	 */
	@Override
	public void onMeetingHostChanged(long userId) {
		//reserved.
	}

	@Override
	public void onMeetingActiveVideo(long userId) {
		//reserved.
	}

	@Override
	public void onActiveSpeakerVideoUserChanged(long userId) {
		//reserved.
	}

	/**
	 * Notify the listener spotlight video status changed.
	 */
	@Override
	public void onSpotlightVideoChanged(boolean isSpotlighted) {
		//reserved.
	}

	@Override
	public void onActiveVideoUserChanged(long userId) {
		//reserved.
	}

	@Override
	public void onUserAudioTypeChanged(long userId) {
		//reserved.
	}

	@Override
	public void onMeetingNeedColseOtherMeeting(InMeetingEventHandler handler) {
		//reserved.
	}

	/**
	 * No password or display name is supplied from this screen.
	 */
	@Override
	public void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler) {
		//reserved.
	}

	@Override
	public void onChatMessageReceived(InMeetingChatMessage msg) {
		//reserved
	}

	/**
	 * Leaving triggers nothing here; the offline icon comes only from the status checks in
	 * onMeetingStatusChanged.
	 */
	@Override
	public void onMeetingLeaveComplete(long ret) {
		//reserved
	}

	/**
	 * Failures reach the indicator only as MEETING_STATUS_FAILED in onMeetingStatusChanged.
	 */
	@Override
	public void onMeetingFail(int errorCode, int internalErrorCode) {
		//reserved
	}

	@Override
	public void onFreeMeetingReminder(boolean isOrignalHost, boolean canUpgrade, boolean isFirstGift){

	}

	/**
	 * The key bytes are ignored and nothing is stored.
	 */
	@Override
	public void onMeetingSecureKeyNotification(byte[] secureKey) {
		//reserved.
	}
}
