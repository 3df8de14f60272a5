/*
 * Declares three methods returning an o array, another a, and a Class.
 */
package i1.b.a.s;

import i1.b.a.o;

public interface a {
    o[] a();

    a b();

    Class<?> c();
}
