/*
 * Drives the profile screen: it shows the user's id, nickname hint and avatar, saves a new
 * nickname, changes the avatar and logs out. onViewCreated binds the clicks and subscribes to
 * ProfileViewModel streams, and each subscription goes into the fragment's disposables. An avatar
 * change runs a permission check, the gallery picker and UCrop, then pushes the cropped file into
 * viewModel.avatarFile; avatarUploading and avatarUploaded show and dismiss the loading dialog.
 * Logout completes into logoutCompleted, and the view answers that with a fresh login from a
 * timestamp and a random UUID.
 */
package app.framework.common.ui.profile

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.payment.dialog.LoadingDialog
import app.framework.common.BaseViewBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.model.User
import app.model.UserVipOwner
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.bumptech.glide.request.RequestOptions
import com.yalantis.ucrop.UCrop
import databinding.DialogBinding
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.UUID
import org.json.JSONObject

/**
 * 个人中心
 */
class ProfileFragment : BaseViewBindingFragment<DialogBinding>(), ScreenAutoTracker {
    /**
     * Holds the single read permission the picker needs: READ_MEDIA_IMAGES above API 32 (S_V2),
     * otherwise READ_EXTERNAL_STORAGE. hasStoragePermissions removes granted entries from this
     * same list, so afterwards it holds only what is still missing.
     */
    val permissions = arrayListOf(Manifest.permission.READ_MEDIA_IMAGES.takeIf {
        Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2
    } ?: Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Created on first use because requireContext throws before the fragment is attached; it is
     * shown while the avatar uploads and dismissed when avatarUploaded emits.
     */
    private val uploadDialog by lazy {
        LoadingDialog(requireContext())
    }
    /**
     * Scoped to this fragment through ViewModelProvider(this, ...), so the same instance comes
     * back across configuration changes while the fragment lives.
     */
    val viewModel: ProfileViewModel by lazy {
        val factory = ProfileViewModel.Factory()
        val viewModel = ViewModelProvider(this, factory).get(ProfileViewModel::class.java)
        viewModel
    }

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * fragment is created. Only a grant opens the picker; a denial leaves the screen unchanged.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            if (granted) {
                pickImage()
            }
        }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogBinding.bind(inflater.inflate(R.layout.profile_frag, container, false))

    /**
     * 退出登录
     */
    fun onLogoutClick(view: View) {
        val viewModel = viewModel
        // On completion it emits into logoutCompleted instead of acting here, and the subscription
        // in onViewCreated answers with a new login. Errors are only printed, and then nothing is
        // emitted.
        val observer = CallbackCompletableObserver(
            { throwable: Throwable -> throwable.printStackTrace() },
            { viewModel.logoutCompleted.onNext(Unit) })
        viewModel.userRepository.logout().observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        // Held by the view model's disposables, not the fragment's, so its disposal follows the
        // view model.
        viewModel.disposables.add(observer)
    }

    private fun loginWithUuid() {
        // Emits the current time in milliseconds with a random UUID string on the io scheduler; if
        // that fails, the pair falls back to (0, "").
        val uuid = SingleCreate<Pair<Long, String>> { emitter ->
            emitter.onSuccess(Pair(System.currentTimeMillis(), UUID.randomUUID().toString()))
        }.onErrorReturn { _: Throwable -> Pair(0L, "") }.subscribeOn(Schedulers.io())
        // The outer Single lives in the fragment's disposables while the inner login observer goes
        // to the view model's; the login result is observed on the main thread and refreshes user
        // info on success.
        disposables.add(uuid.doOnSuccess { pair: Pair<Long, String> ->
            val viewModel = viewModel
            val id = pair.first
            val uidStr = pair.second
            val login = viewModel.userRepository.loginWithUuid(id, uidStr).observeOn(AndroidSchedulers.mainThread())
            val observer = ConsumerSingleObserver<Any?>(
                { viewModel.updateUserInfo() },
                { throwable: Throwable -> throwable.printStackTrace() })
            login.subscribe(observer)
            viewModel.disposables.add(observer)
        }.subscribe())
    }

    /**
     * Removes granted permissions from the shared list, then reports whether none remain. Example:
     * with READ_MEDIA_IMAGES granted, the list becomes empty and this returns true; without it,
     * the entry stays, so first() in the click handler still has an element.
     */
    private fun hasStoragePermissions(): Boolean {
        return permissions.apply {
            val grantedPermissions = filter { permission ->
                val result = ContextCompat.checkSelfPermission(requireContext(), permission)
                result == PackageManager.PERMISSION_GRANTED
            }
            grantedPermissions.forEach { remove(it) }
        }.isEmpty()
    }

    /**
     * Uses the system photo picker above API 32 and the generic pick action below that; the result
     * returns to onActivityResult under REQUEST_CHOOSE_AVATAR.
     */
    private fun pickImage() {
        val action = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            MediaStore.ACTION_PICK_IMAGES
        } else {
            Intent.ACTION_PICK
        }
        startActivityForResult(Intent(action).apply {
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }, REQUEST_CHOOSE_AVATAR)
    }

    /**
     * boxingCrop ends up null when the cache dir is missing or creating the folder throws, and the
     * check below then stops the crop.
     */
    private fun cropAvatar(originUri: String) {
        var boxingCrop: String?
        val sdCardDir = requireContext().applicationContext.cacheDir
        if (sdCardDir != null) {
            boxingCrop = sdCardDir.absolutePath + "/boxing"
            try {
                // 创建文件夹
                if (!TextUtils.isEmpty(boxingCrop)) {
                    val file = File(boxingCrop)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                }
            } catch (e: Exception) {
                boxingCrop = null
            }
        } else {
            boxingCrop = null
        }

        // Stops before any URI is built and passes the storage-device error string on.
        if (boxingCrop == null || boxingCrop.isEmpty()) {
            androidx.constraintlayout.motion.widget.f_2.E(
                context,
                getString(R.string.error_reading_storage_device)
            )
            return
        }


        // Each crop gets its own file named by the current milliseconds, such as 1234567.jpg under
        // cacheDir/boxing, so earlier crops are not overwritten.
        val destinationUri = Uri.Builder()
                .scheme("file")
                .appendPath(boxingCrop)
                .appendPath(String.format("%s.jpg", System.currentTimeMillis()))
                .build()

        val sourceUri = Uri.Builder()
                .scheme("file")
                .appendPath(originUri)
                .build()
        // The output is JPEG at quality 100, at most 200 by 200 pixels, with free-style cropping
        // and the bottom controls turned off.
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(100)
        options.setFreeStyleCropEnabled(false)
        options.withAspectRatio(1f, 1f)
        options.withMaxResultSize(200, 200)
        options.setToolbarTitle(getString(R.string.crop_avatar_page_title))
        options.setHideBottomControls(true)

        // Passing this fragment sends the crop result back to its onActivityResult with
        // UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, destinationUri)
                .withAspectRatio(16f, 9f)
                .withOptions(options)
                .withMaxResultSize(200, 200)
                .start(requireContext(), this)
    }

    /**
     * Screen name reported through the ScreenAutoTracker interface.
     */
    override fun getScreenUrl(): String {
        return "profile"
    }

    override fun getTrackProperties(): JSONObject {
        return androidx.constraintlayout.motion.widget.e_2.g("\$title", "profile")
    }

    val loadingDialog = lazy { uploadDialog }

    val mBinding get() = binding

    override fun isDetailPage() = true

    /**
     * True when nothing is missing, or when the system says a rationale should be shown for the
     * first missing permission; it reads the list as hasStoragePermissions last left it.
     */
    fun canRequestPermission() = permissions.isEmpty() || shouldShowRequestPermissionRationale(permissions.first())

    /**
     * Calls first(), so the list must still hold at least one missing permission.
     */
    fun requestPermission() = pickImageLauncher.launch(permissions.first())

    val permissionLauncher get() = pickImageLauncher

    fun hasPermission() = hasStoragePermissions()

    fun onPermissionGranted() = pickImage()

    companion object {
        const val INITIAL_VALUE = 0
        const val DEFAULT_STATE = 0

        /** The logout button's click. */
        fun handleClick(fragment: ProfileFragment, v: View?) = fragment.onLogoutClick(v!!)

        /** Logging out completed: a guest login follows. */
        fun onEventReceived(fragment: ProfileFragment) = fragment.loginWithUuid()

        // Request code that onActivityResult uses to tell the picker's result apart from
        // UCrop.REQUEST_CROP.
        private const val REQUEST_CHOOSE_AVATAR = 1
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?) {
        // Only RESULT_OK and UCrop.RESULT_ERROR are handled; a cancelled pick or crop falls
        // through with no effect.
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (requestCode == REQUEST_CHOOSE_AVATAR) {
                    // An exception while turning the picked URI into a file path shows the avatar
                    // error text instead of crashing; an empty path skips the crop without a
                    // message.
                    try {
                        val selectedImageUri = data?.data
                        val selectedImagePath = group.deny.app.util.UriUtils.getPath(requireContext(), selectedImageUri)
                        if (!TextUtils.isEmpty(selectedImagePath)) {
                            cropAvatar(selectedImagePath!!)
                        }
                    } catch (e: Exception) {
                        androidx.constraintlayout.motion.widget.f_2.E(context, getString(R.string.user_info_page_text_avatar_error))
                    }
                } else if (requestCode == UCrop.REQUEST_CROP) {
                    // A null at any step (no data, no output URI, no path) drops the result
                    // without a message.
                    if (data != null) {
                        val resultUri = UCrop.getOutput(data)
                        if (resultUri != null) {
                            val resultPath = resultUri.path
                            if (resultPath != null) {
                                // The cropped file reaches the view model through avatarFile;
                                // nothing here starts the upload directly.
                                viewModel.avatarFile.onNext(File(resultPath))
                                uploadDialog.setCancelable(true)
                            }
                        }
                    }
                }
            }

            UCrop.RESULT_ERROR -> {
                androidx.constraintlayout.motion.widget.f_2.E(context, getString(R.string.user_info_page_text_avatar_error))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes user info on every return to the screen. A user id of 0 clears the nickname
        // and id text and restores the default avatar, so a logged-out screen shows no stale data.
        viewModel.updateUserInfo()
        val binding = binding!!
        if (RepositoryProvider.getUserId() == 0) {
            binding.nickname.setText("")
            Glide.with(this)
                .asDrawable()
                .load(R.drawable.img_user)
                .apply(RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user).circleCrop())
                .into(binding.avatar)
            binding.userId.text = ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!

        binding.toolbar.setTitle(R.string.profile_title)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.toolbar.inflateMenu(R.menu.profile_menu)
        // Any menu item saves the text now in the nickname field; the listener does not check
        // which item was tapped.
        binding.toolbar.setOnMenuItemClickListener {
            viewModel.updateNickname(binding.nickname.text.toString())
            true
        }

        // Opens the picker directly if the permission is held; otherwise it asks for the
        // permission, and pickImageLauncher opens the picker on a grant.
        binding.avatarGroup.setOnClickListener {
            if (hasStoragePermissions()) {
                pickImage()
            } else {
                pickImageLauncher.launch(permissions.first())
            }
        }
        binding.clearNickname.setOnClickListener { binding.nickname.setText("") }
        binding.editNickname.setOnClickListener { binding.nickname.requestFocus() }
        binding.logout.setOnClickListener { onLogoutClick(it) }

        val userSource = androidx.constraintlayout.motion.widget.c_2.b(viewModel.user, viewModel.user)
            .observeOn(AndroidSchedulers.mainThread())
        // The nickname goes in as a hint, not as text, so the field stays empty until the user
        // types a new one.
        disposables.add(userSource.doOnNext { user: User ->
            binding.userId.text = user.userId.toString()
            binding.nickname.setHint(user.nick)
            Glide.with(this)
                .load(user.avatar)
                .apply(RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user).circleCrop())
                .into(binding.avatar)
        }.subscribe())

        val uploadedSource = androidx.constraintlayout.motion.widget.e_2.b(viewModel.avatarUploaded, viewModel.avatarUploaded)
            .observeOn(AndroidSchedulers.mainThread())
        // Dismisses the loading dialog, then refreshes user info so the new avatar loads.
        disposables.add(uploadedSource.doOnNext { _: Any ->
            uploadDialog.dismiss()
        }.subscribe { viewModel.updateUserInfo() })

        disposables.add(androidx.constraintlayout.motion.widget.c_2.b(viewModel.userHistory, viewModel.userHistory)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _: List<User?> -> })

        // For a signed-in user (id not 0), a tap copies the id and shows a tip; id 0 opens
        // LoginActivity instead.
        disposables.add(androidx.constraintlayout.motion.widget.f_2.h(binding.userIdGroup).subscribe {
            if (RepositoryProvider.getUserId() != 0) {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("user-id", binding.userId.text.toString())
                clipboard.setPrimaryClip(clip)
                androidx.constraintlayout.motion.widget.f_2.E(requireContext(), getString(R.string.nickname_click_id_tip))
            } else {
                LoginActivity.Starter.start(requireContext())
            }
        })

        // 会员信息
        val vipSource = androidx.constraintlayout.motion.widget.c_2.b(viewModel.vipInfo, viewModel.vipInfo)
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(vipSource.doOnNext { _: UserVipOwner -> }
            .subscribe())

        // Second half of logout: once logoutCompleted emits, a new login with a fresh UUID
        // follows.
        disposables.add(androidx.constraintlayout.motion.widget.c_2.b(viewModel.logoutCompleted, viewModel.logoutCompleted)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { loginWithUuid() })

        // Each avatarUploading emission shows the dialog, which stays up until avatarUploaded
        // dismisses it.
        disposables.add(androidx.constraintlayout.motion.widget.c_2.b(viewModel.avatarUploading, viewModel.avatarUploading)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { uploadDialog.show() })

        val messageSource = androidx.constraintlayout.motion.widget.e_2.b(viewModel.message, viewModel.message)
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(messageSource.doOnNext { state: PageState ->
            showMessage(state)
        }.subscribe())
    }

    /**
     * Success is taken as a saved nickname: it shows the nickname_updated text and leaves the
     * screen through onBackPressed.
     */
    private fun showMessage(effect: PageState) {
        when (effect) {
            is PageState.Error -> androidx.constraintlayout.motion.widget.f_2.E(
                context,
                kotlinx.coroutines.d0_2.J(requireContext(), effect.desc, effect.code)
            )
            is PageState.Success -> {
                androidx.constraintlayout.motion.widget.f_2.E(context, getString(R.string.nickname_updated))
                activity?.onBackPressed()
            }
        }
    }

}
