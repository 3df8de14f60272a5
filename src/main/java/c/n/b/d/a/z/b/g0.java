/*
 * Reads binder transactions for the descriptor given to the superclass and passes them to the
 * abstract h0 methods. Code 1 reads a binder and two strings, calls zze and writes the result as 1
 * or 0. Code 2 reads a binder and calls zzf.
 */
package c.n.b.d.a.z.b;

import android.os.Parcel;
import android.os.RemoteException;

import c.n.b.d.j.a.hg2;
import c.n.b.d.j.a.ig2;

// Binder stub that dispatches IWorkManagerUtil transactions.
public abstract class g0 extends hg2 implements h0 {
  public g0() {
    super("com.google.android.gms.ads.internal.util.IWorkManagerUtil");
  }

  @Override
  public final boolean E6(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    switch (code) {
      case 1:
        // Arguments are read in the order the caller wrote them.
        boolean result = this.zze(c.n.b.d.g.a.a_2.i1(data.readStrongBinder()), data.readString(), data.readString());
        reply.writeNoException();
        ClassLoader classLoader = ig2.a;
        reply.writeInt(result ? 1 : 0);
        break;
      case 2:
        this.zzf(c.n.b.d.g.a.a_2.i1(data.readStrongBinder()));
        reply.writeNoException();
        break;
      default:
        // Returning false marks any other code as unhandled.
        return false;
    }

    return true;
  }
}
