/*
 * Supplies two OkHttp interceptors as Koin definitions, each shared instance choosing its product
 * by variant. LOGGING_INTERCEPTOR builds an HttpLoggingInterceptor at level NONE, so it logs
 * nothing. AUTH_INTERCEPTOR looks up the Context in the Koin scope, with no qualifier or
 * parameters, and wraps it in an AuthHeaderInterceptor.
 */
package unnamed;

import android.content.Context;

import app.di.modules.AppModule;
import app.di.modules.AuthHeaderInterceptor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ServiceModule extends Lambda<Interceptor> implements Function2<Scope, DefinitionParameters, Interceptor> {
    public static final ServiceModule LOGGING_INTERCEPTOR = new ServiceModule(0);
    public static final ServiceModule AUTH_INTERCEPTOR = new ServiceModule(1);
    public final int variant;

    public ServiceModule(int i2) {
        super(2);
        this.variant = i2;
    }

    @Override
    public final Interceptor invoke(Scope scope, DefinitionParameters parameters) {
        switch (this.variant) {
            case 0:
                // Reading AppModule.module makes the JVM initialize the AppModule class first, if
                // that has not happened yet.
                Module module = AppModule.module;
                HttpLoggingInterceptor config = new HttpLoggingInterceptor();
                HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
                config.setLevel(level);
                return config;
            case 1:
                Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                Module module2 = AppModule.module;
                return new AuthHeaderInterceptor(context);
            // Any other variant throws a NullPointerException via throw null.
            default:
                throw null;
        }
    }
}
