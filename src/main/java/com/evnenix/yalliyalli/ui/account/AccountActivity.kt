/*
 * Settings screen that binds its layout to an AccountViewModel, fills the profile image, email and
 * first name from App.sharedPreference, and wires rows that open other screens, each with
 * FLAG_ACTIVITY_SINGLE_TOP. onCreate must set the content view through data binding before any
 * view lookup, then sets up the toolbar and starts observing the view model's state, where the
 * value 3 opens MainActivity. A confirmation popup clears the app cache directory. The camera path
 * checks the CAMERA permission, requests it under cameraRequestCode, and comes back into
 * dispatchCameraIntent from onRequestPermissionsResult once the permission is granted.
 */
package com.evnenix.yalliyalli.ui.account

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.evnenix.yalliyalli.R
import com.evnenix.yalliyalli.data.response.App
import com.evnenix.yalliyalli.databinding.AccountBinding
import com.evnenix.yalliyalli.ui.login.LoginActivity
import com.evnenix.yalliyalli.ui.main.MainActivity

import java.io.File

class AccountActivity : AppCompatActivity() {

    /**
     * Label for the Log calls in observeAccountState.
     */
    private var tag = AccountActivity::class.java.simpleName
    /**
     * Constructed with the activity, so its state lasts only as long as this activity instance;
     * onCreate binds it to the layout and observeAccountState watches its state.
     */
    private val accountViewModel = AccountViewModel()
    /**
     * Assigned in onCreate before Glide loads into it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ivProfile: ImageView
    /**
     * Passed to requestPermissions and compared in onRequestPermissionsResult, so the camera
     * request can be told apart from other permission requests.
     */
    private var cameraRequestCode = 1001

    /**
     * Read from PackageManager on each access; if the lookup of this app's own package throws
     * NameNotFoundException, the empty catch leaves the version label blank instead of crashing.
     */
    val versionName : String
        get() {
            var versionName = ""
            try {
                versionName = packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {}
            return versionName
        }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val pInfo = packageManager.getPackageInfo(packageName, 0)

        // Inflates activity_account as the content view and hands the view model to the layout;
        // the findViewById calls below need these views to exist, so this step must come first.
        val binding = DataBindingUtil.setContentView<AccountBinding>(this,R.layout.activity_account).apply {
            setAccount(accountViewModel)
        }

        setupToolbar()

        // Inside run, the unqualified findViewById calls search only this layout's subtree, so
        // each Intent needs this@AccountActivity as its context.
        findViewById<ConstraintLayout>(R.id.mysetting).run {
            val loggedIn: Group = findViewById(R.id.groupLoggedIn)
            val loggedOut: Group = findViewById(R.id.groupLoggedOut)

            val signInButton = findViewById<Button>(R.id.btnSignIn)

            signInButton.setOnClickListener{
                val intent = Intent(this@AccountActivity, LoginActivity::class.java).also {
                    // With SINGLE_TOP, a target that is already on top of the task is reused
                    // instead of being stacked again; the other rows below use the same flag.
                    it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                startActivity(intent)
            }

            ivProfile = findViewById(R.id.ivProfile)

            // load user profile image
            Glide.with(this@AccountActivity)
                .load(App.sharedPreference.getPreferenceValue("profileImageUrl", ""))
                .placeholder(R.drawable.img_place_holder_profile)
                .into(ivProfile)

            findViewById<TextView>(R.id.tvEmail).text = App.sharedPreference.getEmail()
            // Prefills the editable field with the stored first name, falling back to the default
            // given here when nothing is stored.
            findViewById<EditText>(R.id.edtUsername).setText(App.sharedPreference.getPreferenceValueOrDefault("firstName", ""))

            findViewById<TextView>(R.id.tvFaq).setOnClickListener {
                val intent = Intent(this@AccountActivity, FaqActivity::class.java).also {
                    it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                startActivity(intent)
            }

            findViewById<Button>(R.id.btnFaq).setOnClickListener {
                val intent = Intent(this@AccountActivity, FaqActivity::class.java).also {
                    it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                startActivity(intent)
            }

            findViewById<TextView>(R.id.btnFeedback).setOnClickListener {
                val intent = Intent(this@AccountActivity, SendFeedbackActivity::class.java).also {
                    it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                startActivity(intent)
            }

            findViewById<TextView>(R.id.tvAppVersion).text = versionName

            // show delete cache popup
            findViewById<Button>(R.id.delete_cache).setOnClickListener {
                showDeleteCacheDialog()
            }

            findViewById<TextView>(R.id.btnTos).setOnClickListener{
                val intent = Intent(this@AccountActivity, TermsOfServiceActivity::class.java).also {
                    it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                startActivity(intent)
            }

            findViewById<TextView>(R.id.btnPrivacyPolicy).setOnClickListener {
                val intent = Intent(this@AccountActivity, PrivacyPolicyActivity::class.java).also {
                    it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                startActivity(intent)
            }
        }

        observeAccountState()
    }

    /**
     * Started without flags; it is called only from the state observer when the value is 3.
     */
    private fun launchMainActivity(){
        val intent = Intent(this@AccountActivity, MainActivity::class.java)
        startActivity(intent)
    }


    /**
     * The built-in title is hidden and the custom toolbar_title TextView shows the setting string
     * instead; the up arrow enabled here is handled in onOptionsItemSelected.
     */
    private fun setupToolbar(){
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        val toolbarTitle: TextView = toolbar.findViewById(R.id.toolbar_title)
        toolbarTitle.text = this.getString(R.string.setting)
    }

    /**
     * @returns Actual File reference to the image
     */
    private fun createPhotoFile(): File {
        //create a new directory called "path" inside your external storage
        val path = File(Environment.getExternalStorageDirectory(),"/path/")

        // mkdir creates only the last directory level, under the external storage root.
        if(!path.exists()) {
            path.mkdir();
        }

        // The file name is fixed, so every call returns the same path and a new capture writes
        // over the previous one.
        val imagePath = File("${ Environment.getExternalStorageDirectory().absoluteFile}"+"/path/",
            "Yourphoto.jpeg")
        return imagePath.apply {
            absolutePath
        }
    }

    private fun dispatchCameraIntent() {
        // check camera permission; request when not permitted

        if(ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_DENIED) {
            // The request is asynchronous: the answer arrives in onRequestPermissionsResult, which
            // calls this method again on a grant, so the else branch runs then.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                cameraRequestCode
            )
        }
        else{
            val mediaStateMounted = android.os.Environment.MEDIA_MOUNTED
            val externalStorageState = android.os.Environment.getExternalStorageState()
            // Continues only when external storage is mounted, because the photo file is created
            // there.
            if (TextUtils.equals(externalStorageState,mediaStateMounted)) {
                Intent("android.media.action.IMAGE_CAPTURE").also { takePictureIntent ->
                    takePictureIntent.resolveActivity(packageManager)
                    // Create the File where the photo should go
                    val photoFile: File? = createPhotoFile()
                    // getUriForFile wraps the file in a content URI that can be handed to another
                    // app; the authority string must match a FileProvider declared for the app, or
                    // the call throws IllegalArgumentException.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        this,
                        "com.evnenix.yalliyalli.provider",
                        photoFile!!
                    )
                    // EXTRA_OUTPUT asks the camera app to write the full-size image to this URI
                    // instead of returning a thumbnail.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }



    /*
    * Show delete cache dialog.
    * */
    @SuppressLint("InflateParams")
    private fun showDeleteCacheDialog() {
        val layoutInflater =
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, so the root's layout params are ignored; the InflateParams
        // suppression covers this.
        val popupView = layoutInflater.inflate(R.layout.delete_cache_popup, null)

        val cancelButton = popupView.findViewById<Button>(R.id.del_cancle)
        val okButton = popupView.findViewById<Button>(R.id.del_apply)

        val alertDialog: AlertDialog = AlertDialog.Builder(this).create()
        okButton.setOnClickListener {
            // Deletes each entry inside cacheDir recursively but keeps the directory itself; when
            // listFiles returns null, the safe call skips the deletion.
            cacheDir.listFiles()?.forEach { it.deleteRecursively() }
            alertDialog.dismiss()
        }
        cancelButton.setOnClickListener { alertDialog.dismiss() }

        alertDialog.setView(popupView)
        alertDialog.show()

        // The popup takes 80% of the screen width and 27% of its height; on a 1080 by 2340 screen,
        // toInt truncates this to 864 by 631 pixels.
        val width = (this.resources.displayMetrics.widthPixels * 0.8).toInt()
        val height = (this.resources.displayMetrics.heightPixels * 0.27).toInt()

        // Applied after show(), once the dialog window exists and has been laid out, so the size
        // and rounded background replace the defaults.
        alertDialog.window?.setLayout(width, height)
        alertDialog.window?.setBackgroundDrawableResource(R.drawable.popup_background)
    }

    private fun observeAccountState() {

        Log.i(tag, "onActivityCreated")
        accountViewModel.state.observe(this, Observer {
            // Only the pair's second element is read; a null state or a value other than 1, 2 or 3
            // does nothing, and 1 and 2 only log.
            when (it?.second) {
                1 -> {
                    Log.i(tag, "1")
                }

                2 -> {
                    Log.i(tag, "2")
                }

                3 -> {
                    Log.i(tag, "3")
                    // The value 3 is the only state that navigates away from this screen.
                    launchMainActivity()
                }
            }
        })
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any other request code, a denial, or an empty grantResults (a cancelled request) falls
        // through to the toast below.
        if (requestCode==cameraRequestCode && grantResults.isNotEmpty() && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
            //call camera method to open device camera
            dispatchCameraIntent()
        }
        else{
            // Shown for any request that falls through, including unrelated request codes.
            Toast.makeText(this,"기능 사용을 위한 권한 동의가 필요합니다", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean{
        return when(item.itemId){
            // This is the up arrow enabled in setupToolbar; finishing returns to the previous
            // screen in the back stack.
            android.R.id.home -> {
                finish()
                true
            }
            else -> return super.onOptionsItemSelected(item)

        }
    }
}
