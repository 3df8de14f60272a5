// Stand-in for the Facebook SDK's FacebookActivity, the screen of its login and share flows: there is
// no Facebook here to sign in or share with, so it ends at once as cancelled. (Tests answer the
// flow's activity result themselves, in the shape LoginManager and the share dialogs read.)
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
