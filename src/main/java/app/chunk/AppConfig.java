/*
 * Holds the application Context for the provider graph and reads an optional "local_testing_dir"
 * string from the app's manifest meta-data.
 */
package app.chunk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class AppConfig {

    public final Context context;

    public AppConfig(Context context) {
        super();
        this.context = context;
    }

    public static String readLocalTestingDir(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Returns null when the app has no meta-data bundle, the key is absent or the package
            // lookup fails, so null means not configured.
            return metaData == null ? null:metaData.getString("local_testing_dir");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
