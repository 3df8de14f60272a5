/*
 * A click listener whose kind, fixed at construction, selects one of four actions on an owner cast
 * to c.b.a.a.a.a. Kind 0 passes 0 or 1 to b() on the owner's u field. Kind 1 calls pause() or U()
 * on the owner's y field, depending on the owner's v flag. Kinds 2 and 3 call onClick on the
 * owner's s or t listener, passing the owner's o or l field respectively. Other kinds throw
 * NullPointerException.
 */
package unnamed;

import android.view.View;

public final class ControlClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ControlClickListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    public final void onClick(View view) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind != 2) {
                    if (this.kind == 3) {
                        c.b.a.a.a.a controls = (c.b.a.a.a.a) this.owner;
                        controls.t.onClick(controls.l);
                    } else {
                        throw null;
                    }
                } else {
                    c.b.a.a.a.a controls2 = (c.b.a.a.a.a) this.owner;
                    controls2.s.onClick(controls2.o);
                }
            } else if (((c.b.a.a.a.a) this.owner).v) {
                ((c.b.a.a.a.a) this.owner).y.pause();
            } else {
                ((c.b.a.a.a.a) this.owner).y.U();
            }
        } else {
            // Toggles between 0 and 1 depending on the current state flag
            c.b.a.a.a.d.a audioControl = ((c.b.a.a.a.a) this.owner).u;
            audioControl.b(audioControl.h ? 0.0f : 1.0f);
        }
    }
}
