package com.zenrevio.hotel.lugfeedback;

import android.app.Activity;

/** The feedback page; the login screen opens it with the extra {@code flag}. */
public class LugFeedbackActivity extends Activity {
}
