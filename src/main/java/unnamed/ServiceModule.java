package unnamed;

import android.content.Context;

import app.di.modules.AppModule;
import app.di.modules.AuthHeaderInterceptor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Each instance is one factory, and variant picks what it builds from the given scope. Variants
 * outside 0 and 1 throw NullPointerException.
 */
public final class ServiceModule extends Lambda implements Function2<i1.d.c.p.a, i1.d.c.m.a, Object> {
    public static final ServiceModule LOGGING_INTERCEPTOR = new ServiceModule(0);
    public static final ServiceModule AUTH_INTERCEPTOR = new ServiceModule(1);
    public final int variant;

    public ServiceModule(int i2) {
        super(2);
        this.variant = i2;
    }

    @Override
    public final Object invoke(i1.d.c.p.a scope, i1.d.c.m.a parameters) {
        switch (this.variant) {
            case 0:
                i1.d.c.l.a module = AppModule.module;
                // A new config is created on every call, with its level set to NONE.
                g1.k0.a config = new g1.k0.a(null, 1, null);
                g1.k0.a.a_2 level = g1.k0.a.a_2.NONE;
                config.b_3 = level;
                return config;
            case 1:
                // The interceptor receives the Context resolved from the scope at call time.
                Context context = (Context) scope.c(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                i1.d.c.l.a module2 = AppModule.module;
                return new AuthHeaderInterceptor(context);
            default:
                throw null;
        }
    }
}
