/*
 * Sets the owner's e_3 flag to true on USER_PRESENT and to false on SCREEN_OFF. Any other action
 * leaves it unchanged.
 */
package c.n.b.d.a.z.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Tracks whether the screen is unlocked (user present) or turned off.
public final class g1_2 extends BroadcastReceiver {
  /**
   * The flag is stored on this owner, not on the receiver.
   */
  public final h1_2 a;

  public g1_2(h1_2 owner) {
    this.a = owner;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
      this.a.e_3 = true;
      return;
    }
    if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
      this.a.e_3 = false;
    }
  }
}
