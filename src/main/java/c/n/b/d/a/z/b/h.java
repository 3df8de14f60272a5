/*
 * On click, builds an ACTION_SEND intent carrying the stored message as plain text. It wraps the
 * intent in a chooser titled "Share via" and passes it with the owner's a_4 context to h1_2.k.
 */
package c.n.b.d.a.z.b;

import android.content.DialogInterface;
import android.content.Intent;

// Shares the ad debug information as plain text.
public final class h implements DialogInterface.OnClickListener {
  public final l f;
  public final String g;

  public h(l f, String g) {
    this.f = f;
    this.g = g;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    h1_2 utils = c.n.b.d.a.z.u.a.d_4;
    h1_2.k(this.f.a_4,
        Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain")
            .putExtra("android.intent.extra.TEXT", this.g), "Share via"));
  }
}
