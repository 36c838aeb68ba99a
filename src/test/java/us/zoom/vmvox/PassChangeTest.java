/*
 * Tests the password screen against a ChannelServer started on channels.properties, with a meeting
 * joined as "Ann" so DISPLAY_NAME holds the name the server checks. The server keeps changes in
 * memory for the case, so a second change must give the password set by the first.
 */
package us.zoom.vmvox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PassChangeTest {
	private MyMeetingActivity meeting;

	@Before
	public void setUp() throws Exception {
		Driver.startServer("src/test/resources/channels.properties");
		// The join is what sets DISPLAY_NAME, which PassChange sends as the account name.
		meeting = Driver.join("Ann", false);
	}

	@After
	public void tearDown() {
		Driver.reset();
	}

	private PassChange change(String old, String new1, String new2) throws Exception {
		// Each call opens a new PassChange and waits for its request, so the toast and isFinishing
		// reflect the server's reply.
		meeting.findViewById(R.id.changePassBtn).performClick();
		PassChange screen = Driver.startNext();
		((EditText) screen.findViewById(R.id.oldPass)).setText(old);
		((EditText) screen.findViewById(R.id.newPass)).setText(new1);
		((EditText) screen.findViewById(R.id.newPassAgain)).setText(new2);
		screen.findViewById(R.id.changeBtn).performClick();
		Driver.finishTasks();
		return screen;
	}

	@Test
	public void theRightOldPasswordChangesIt() throws Exception {
		assertTrue(change("first-pass", "second", "second").isFinishing());
		assertEquals("Your password has been changed.", ShadowToast.getTextOfLatestToast());
		// After the first change the old password fails; the 403 reply still carries JSON, and its
		// message is shown.
		assertFalse(change("first-pass", "third", "third").isFinishing());
		assertEquals("Wrong name or password.", ShadowToast.getTextOfLatestToast());
		assertTrue(change("second", "third", "third").isFinishing());
	}

	@Test
	public void badFieldsOrNoServerKeepTheScreen() throws Exception {
		assertFalse(change("", "second", "second").isFinishing());
		assertEquals("Please fill in every field.", ShadowToast.getTextOfLatestToast());
		assertFalse(change("first-pass", "second", "other").isFinishing());
		assertEquals("The new passwords differ.", ShadowToast.getTextOfLatestToast());
		// With the server stopped, the request fails and JSONParser returns an empty object, so
		// the fallback message shows.
		Driver.server.stop(0);
		assertFalse(change("first-pass", "second", "second").isFinishing());
		assertEquals("The password could not be changed.", ShadowToast.getTextOfLatestToast());
	}
}
