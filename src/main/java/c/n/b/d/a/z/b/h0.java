/*
 * Methods dispatched by g0: code 1 calls zze, which returns a boolean, and code 2 calls zzf.
 */
package c.n.b.d.a.z.b;

import android.os.IInterface;
import android.os.RemoteException;

public interface h0 extends IInterface {
  void zzf(c.n.b.d.g.a unwrappedParcelable) throws RemoteException;
  boolean zze(c.n.b.d.g.a unwrappedParcelable, String name, String tag) throws RemoteException;
}
