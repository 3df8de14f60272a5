/*
 * Starts an image pick for ImageActivity from a bottom sheet, then closes that sheet. Variant 0
 * launches a camera app that writes its photo to a new file, exposed through a FileProvider
 * content URI. Variant 1 checks storage permissions and opens the picker only when pickSource is
 * 1. Both branches set pickSource to 4 before acting, and both dismiss the dialog on every path
 * that returns normally.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import app.cache.dao.UiUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import mtp.media.karaoke.R;
import mtp.media.karaoke.ui.screen.image.ImageActivity;

public final class ImageCaptureAction extends Lambda<Unit> implements Function0<Unit> {
    public final int variant;
    public final Object activity;
    public final Object dialog;

    public ImageCaptureAction(int i, Object obj, Object obj2) {
        super(0);
        this.variant = i;
        this.activity = obj;
        this.dialog = obj2;
    }

    @Override
    public final Unit invoke() {
        int i = 0;
        // Any variant other than 0 or 1 throws a NullPointerException via throw null.
        if (this.variant != 0) {
            if (this.variant != 1) {
                throw null;
            }
            ImageActivity imageActivity = (ImageActivity) this.activity;
            ImageActivity.Companion companion = ImageActivity.Companion;
            Objects.requireNonNull(imageActivity);
            // When pickSource is not 1, nothing is requested or launched and the sheet is only
            // dismissed.
            if (imageActivity.pickSource == 1) {
                imageActivity.pickSource = 4;
                String[] strArr = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                // The loop stops at the first permission not granted. It then requests both with
                // request code 1 instead of opening the picker.
                while (i < 2) {
                    // Example: READ granted and WRITE denied makes i become 1, the request is
                    // sent, and the later check sees i == 1, so the picker is not opened now.
                    if (ContextCompat.checkSelfPermission(imageActivity, strArr[i]) == PackageManager.PERMISSION_GRANTED) {
                        i++;
                    } else {
                        ActivityCompat.requestPermissions(imageActivity, strArr, 1);
                        break;
                    }
                }
                // Only pick right away when every permission is already granted
                if (i == 2) {
                    imageActivity.launchImagePicker();
                }
            }
            ((BottomSheetDialog) this.dialog).dismiss();
        } else {
            ImageActivity imageActivity3 = (ImageActivity) this.activity;
            imageActivity3.pickSource = 4;
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // resolveActivity returns null when no installed app handles IMAGE_CAPTURE; then no
            // file is created and the sheet just closes.
            if (intent.resolveActivity(imageActivity3.getPackageManager()) != null) {
                File file = null;
                try {
                    file = imageActivity3.createImageFile(imageActivity3);
                } catch (IOException unused) {
                    // A failed file creation shows a toast and closes the sheet without starting
                    // the camera.
                    UiUtilsKt.showToast(imageActivity3, R.string.error_media_upload_sending, Toast.LENGTH_LONG);
                    ((BottomSheetDialog) this.dialog).dismiss();
                    return Unit.INSTANCE;
                }
                // The authority string must match a FileProvider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(imageActivity3, "mtp.media.karaoke.fileprovider", file);
                imageActivity3.cameraImageUri = uri;
                // "output" is the value of MediaStore.EXTRA_OUTPUT, so the camera app writes the
                // full image to this URI, which is also kept in cameraImageUri.
                intent.putExtra("output", imageActivity3.cameraImageUri);
                imageActivity3.startActivityForResult(intent, 4);
            }
            ((BottomSheetDialog) this.dialog).dismiss();
        }
        return Unit.INSTANCE;
    }
}
