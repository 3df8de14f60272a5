package mtp.media.karaoke.ui.screen.image

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.dao.getScreenWidth
import app.cache.dao.remove
import app.cache.dao.setSingleClick
import app.cache.dao.show
import app.databinding.ToolbarListBinding
import app.image.viewer.ImageAdapter
import app.image.viewer.ImageViewModel
import app.image.viewer.ImageViewerClickHandler
import app.image.viewer.ToolbarCountUpdater
import app.image.viewer.deleteImagesContinuation
import app.media.playback.UserPrefs
import app.ui.base.BaseLoadMoreRefreshFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Image
import mtp.media.karaoke.ui.widgets.BackgroundMessageView
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ImageCaptureAction

/**
 * The signed-in user's images in a three-column grid. Opened from the profile it manages them:
 * add one from the camera or from storage, select some and delete them. Opened to pick a recording
 * thumbnail or an avatar, a tap hands the image back through an ImageList event and closes.
 */
class ImageActivity : BaseLoadMoreRefreshFragment<ToolbarListBinding, ImageViewModel, Image>() {

    override fun getLayoutId(): Int = R.layout.image_activity

    override val viewModel: ImageViewModel by viewModel()

    /** 1 while no pick is running; 4 once the camera or the picker has been asked for. */
    @JvmField
    var pickSource = 1

    /** Where the camera writes the photo (a FileProvider uri of photoFile). */
    @JvmField
    var cameraImageUri: Uri? = null

    private var photoFile: File? = null

    /** Taps select images for deletion instead of opening them. */
    var isSelectionMode = false

    /** A tap returns the image to the screen that opened this one. */
    var isRecordingThumbnail = false

    private val adapter by lazy { ImageAdapter(ImageViewerClickHandler(this), ToolbarCountUpdater(this)) }

    override fun createAdapter() = adapter

    override fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(this, 3)

    override fun onEmpty() {
        (findCachedView(R.id.statusView) as BackgroundMessageView).show()
        (findCachedView(R.id.statusView) as BackgroundMessageView).showMessage(R.drawable.ic_no_image, R.string.message_image_empty, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which loads the first page.
        isRecordingThumbnail = intent.getBooleanExtra(EXTRA_FROM_EDITOR, false) || intent.getBooleanExtra(EXTRA_IS_AVATAR, false)
        UserPrefs.getCurrentUser()?.let { viewModel.userId.value = it.id }
        // Three columns with a small gap between cells, as in the profile's image page.
        adapter.itemSize = getScreenWidth(this) / 3 - 6
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val toolbarTitle = findCachedView(R.id.toolbarTitle) as TextView
        toolbarTitle.setText(R.string.title_my_images)
        val btnEdit = findCachedView(R.id.btnEdit) as TextView
        btnEdit.setText(R.string.txt_edit)
        if (isRecordingThumbnail) btnEdit.remove()
        btnEdit.setSingleClick {
            if (!isSelectionMode) {
                isSelectionMode = true
                adapter.selectionMode = true
                adapter.showChecked = true
                btnEdit.setText(R.string.txt_delete)
                ToolbarCountUpdater(this)(0)
            } else {
                val ids = ArrayList(adapter.selectedImages.map { it.id })
                if (ids.isNotEmpty()) {
                    viewModel.viewModelScope.launch {
                        deleteImagesContinuation(viewModel, hashMapOf<String, Any>("ids" to ids))
                    }
                }
                isSelectionMode = false
                adapter.selectionMode = false
                adapter.selectedImages.clear()
                adapter.notifyDataSetChanged()
                btnEdit.setText(R.string.txt_edit)
                toolbarTitle.setText(R.string.title_my_images)
            }
        }
        findCachedView(R.id.btnAddImage)?.setSingleClick {
            val view = layoutInflater.inflate(R.layout.bottom_sheet_image_source, null)
            val dialog = BottomSheetDialog(this)
            dialog.setContentView(view)
            dialog.show()
            view.findViewById<TextView>(R.id.optionCamera)!!.setSingleClick(ImageCaptureAction(0, this, dialog))
            view.findViewById<TextView>(R.id.optionGallery)!!.setSingleClick(ImageCaptureAction(1, this, dialog))
        }
        // An upload or a delete reloads the grid from page 1.
        viewModel.uploadedImage.observe(this, Observer { viewModel.loadMore() })
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /** Opens the system picker for one image; the result comes back under REQUEST_PICK. */
    fun launchImagePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        startActivityForResult(intent, REQUEST_PICK)
    }

    /** An empty JPEG file in the app's pictures folder for the camera to write into. */
    @Throws(java.io.IOException::class)
    fun createImageFile(context: Context): File {
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val file = File.createTempFile("JPEG_${stamp}_", ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
        photoFile = file
        return file
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                launchImagePicker()
            } else {
                pickSource = 1
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pickSource = 1
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // The camera wrote into photoFile; the upload reads the file by its path.
            REQUEST_CAMERA -> photoFile?.let { viewModel.uploadImage(this, Uri.fromFile(it)) }
            // A picked image is copied into a file of ours first, since the upload reads a path.
            REQUEST_PICK -> data?.data?.let { uri ->
                val file = createImageFile(this)
                contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
                viewModel.uploadImage(this, Uri.fromFile(file))
            }
        }
    }

    companion object {
        private const val EXTRA_IS_AVATAR = "is_avatar"
        private const val EXTRA_FROM_EDITOR = "from_editor"
        private const val REQUEST_CAMERA = 4
        private const val REQUEST_PICK = 5

        /**
         * isAvatar: pick the profile avatar; fromEditor: pick a recording's thumbnail. Both hand the
         * tapped image back as an ImageList event. Without either, the screen manages the images.
         */
        fun createIntent(context: Context, isAvatar: Boolean = false, fromEditor: Boolean = false): Intent =
            Intent(context, ImageActivity::class.java)
                .putExtra(EXTRA_IS_AVATAR, isAvatar)
                .putExtra(EXTRA_FROM_EDITOR, fromEditor)

        fun newIntent(context: Context, isAvatar: Boolean = false, fromEditor: Boolean = false): Intent =
            createIntent(context, isAvatar, fromEditor)
    }
}
