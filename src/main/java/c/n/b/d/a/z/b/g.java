/*
 * Acts on a click in a three-item dialog by comparing the clicked index with the three indexes
 * given to the constructor. The first index opens an "Ad Information" alert built from the owner's
 * b_3 string, with a Share button handled by h. The other two log a message and hand a task built
 * from the owner to the do_.a executor.
 */
package c.n.b.d.a.z.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import c.n.b.d.j.a.do_;

import java.util.Map;

// Handles a choice in the ad debug menu: ad information, creative preview or troubleshooting.
public final class g implements DialogInterface.OnClickListener {
  public final l f;
  public final int g;
  public final int h;
  public final int i_2;

  public g(l f,
      int adInfoOption,
      int creativePreviewOption,
      int troubleshootingOption) {
    this.f = f;
    this.g = adInfoOption;
    this.h = creativePreviewOption;
    this.i_2 = troubleshootingOption;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    l owner = this.f;
    // The checks run in order, so if two indexes are equal the first match wins, and an index that
    // matches none does nothing.
    if (which == this.g) {
      // An AlertDialog needs an Activity context, so without one the choice is only logged.
      if (!(owner.a_4 instanceof Activity)) {
        c.n.b.d.f.l.x3("Can not create dialog without Activity Context");
      } else {
        String rawInfo = owner.b_3;
        String message;
        if (!TextUtils.isEmpty(rawInfo)) {
          // The debug info is query-encoded; show it as "key = value" lines.
          String query = rawInfo.replaceAll("\\+", "%20");
          Uri uri = new Uri.Builder().encodedQuery(query).build();
          StringBuilder text = new StringBuilder();
          h1_2 utils = c.n.b.d.a.z.u.a.d_4;
          Map<String, String> params = h1_2.m(uri);
          // Each entry becomes "key = value" plus a blank line, and the trim below drops the last
          // separator, so entries k=v and x=y give "k = v\n\nx = y".
          for (String key : params.keySet()) {
            text.append(key);
            text.append(" = ");
            text.append(params.get(key));
            text.append("\n\n");
          }
          message = text.toString().trim();
          // An empty map leaves the text empty, so the fallback message is used here too.
          if (TextUtils.isEmpty(message)) {
            message = "No debug information";
          }
        } else {
          message = "No debug information";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.a_4);
        builder.setMessage(message);
        builder.setTitle("Ad Information");
        // Share gets the final message, including the fallback text.
        builder.setPositiveButton("Share", new h(owner, message));
        builder.setNegativeButton("Close", i.f);
        builder.create().show();
      }
    } else if (which == this.h) {
      c.n.b.d.f.l.U2("Debug mode [Creative Preview] selected.");
      // The task runs on the executor, not on the thread that handled the click.
      do_.a.execute(new j_2(owner));
    } else if (which == this.i_2) {
      c.n.b.d.f.l.U2("Debug mode [Troubleshooting] selected.");
      do_.a.execute(new k(owner));
    }
  }
}
