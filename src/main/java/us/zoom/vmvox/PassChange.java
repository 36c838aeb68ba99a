/*
 * Changes the account password. The button checks the three fields locally, then an AsyncTask
 * posts name, old and new password to the pass_url resource through JSONParser, off the main
 * thread. The reply's message is shown in a toast, and only a true success field closes the
 * screen.
 */
package us.zoom.vmvox;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PassChange extends Activity {

	private EditText oldPass;
	private EditText newPass;
	private EditText newPassAgain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pass_change);

		oldPass = findViewById(R.id.oldPass);
		newPass = findViewById(R.id.newPass);
		newPassAgain = findViewById(R.id.newPassAgain);

		findViewById(R.id.changeBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String oldText = oldPass.getText().toString();
				String newText = newPass.getText().toString();
				String againText = newPassAgain.getText().toString();
				// Emptiness is tested first. The comparison below uses the raw, untrimmed text, so
				// "abc " and "abc" count as different.
				if (oldText.isEmpty() || newText.isEmpty() || againText.isEmpty()) {
					Toast.makeText(getApplicationContext(), "Please fill in every field.", Toast.LENGTH_SHORT).show();
				} else if (!newText.equals(againText)) {
					Toast.makeText(getApplicationContext(), "The new passwords differ.", Toast.LENGTH_SHORT).show();
				} else {
					// Only old and new are passed, since the repeat was just found equal. Each
					// click starts a separate task.
					new ChangePassword().execute(oldText, newText);
				}
			}
		});
	}

	/**
	 * params are the old and the new password.
	 */
	class ChangePassword extends AsyncTask<String, Void, JSONObject> {

		@Override
		protected JSONObject doInBackground(String... params) {
			List<NameValuePair> requestData = new ArrayList<NameValuePair>();
			// If no join has run, this value is null, and JSONParser then sends "name" with no
			// '='.
			requestData.add(new BasicNameValuePair("name", MainActivity.DISPLAY_NAME));
			requestData.add(new BasicNameValuePair("old", params[0]));
			requestData.add(new BasicNameValuePair("new", params[1]));
			return new JSONParser().makeHttpRequest(getString(R.string.pass_url), "POST", requestData);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			// A failed request yields an empty object, so the fallback text shows and optBoolean
			// gives false, keeping the screen open. The same holds for any reply without these
			// fields.
			Toast.makeText(getApplicationContext(), result.optString("message", "The password could not be changed."),
					Toast.LENGTH_SHORT).show();
			if (result.optBoolean("success")) {
				finish();
			}
		}
	}
}
