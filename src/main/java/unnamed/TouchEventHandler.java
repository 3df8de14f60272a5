/*
 * Handles a MotionEvent for the object held in $listener, chosen by kind, and returns
 * Boolean.FALSE in both handled cases. Kind 1 sets z to the negation of f(). Kind 0 passes the
 * event and A to the static b only when s.i0 is true. Any other kind throws.
 */
package unnamed;

import android.view.MotionEvent;

import d1.x.c.j_2;

public final class TouchEventHandler extends d1.x.c.k implements d1.x.b.l {
    public final Object $listener;
    public final int kind;

    public TouchEventHandler(int kind, Object listener) {
        super(1);
        this.kind = kind;
        this.$listener = listener;
    }

    @Override
    public final Object b(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                j_2.f((MotionEvent) obj, "it");
                c.o.a.e.d.a handler = (c.o.a.e.d.a) this.$listener;
                handler.z = !handler.f();
                return Boolean.FALSE;
            }
            throw null;
        }
        MotionEvent event = (MotionEvent) obj;
        j_2.f(event, "it");
        c.o.a.e.d.a handler = (c.o.a.e.d.a) this.$listener;
        if (handler.s.i0) {
            c.o.a.e.d.a.b(handler, event, handler.A);
        }
        return Boolean.FALSE;
    }
}
