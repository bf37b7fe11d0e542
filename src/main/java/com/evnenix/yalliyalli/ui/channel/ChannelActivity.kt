/*
 * Shows one channel's page. onCreate reads the channel id from the intent, binds the layout, and
 * wires the sticky scroll view, toolbar and chip tabs. It then starts an asynchronous channel
 * fetch and puts a titles fragment in the content container. When the fetch returns,
 * ChannelInfoCallback fills the header views and gives the follow toggle a listener that calls
 * follow or unfollow for the same id. Scrolling to the bottom asks the fragment shown last to load
 * its next page.
 */
package com.evnenix.yalliyalli.ui.channel

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.evnenix.yalliyalli.R
import com.evnenix.yalliyalli.fragments.BaseFragment
import com.evnenix.yalliyalli.fragments.SubtitlesFragment
import com.evnenix.yalliyalli.fragments.TitlesFragment
import com.evnenix.yalliyalli.data.response.App
import com.evnenix.yalliyalli.databinding.ChannelBinding
import com.evnenix.yalliyalli.model.Channel
import com.evnenix.yalliyalli.network.service.ApiClient
import com.evnenix.yalliyalli.ui.components.StickyScrollView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Used when the intent has no "channelId" extra, so the page then requests channel 0.
 */
private const val DEFAULT_CHANNEL_ID = 0

class ChannelActivity : AppCompatActivity() {

    private lateinit var currentFragment: BaseFragment
    /**
     * Built once in onCreate and reused on every Subtitles click, whereas the titles fragment is
     * rebuilt on each click.
     */
    private lateinit var fragmentSubtitles: SubtitlesFragment
    private lateinit var stickyScrollView: StickyScrollView
    /**
     * Set from the intent at the start of onCreate, before the tab handlers, the fetch and the
     * fragments read it.
     */
    private var channelId: Int = 0

    private val logTag = "ChannelActivity"

    private val viewModel: ChannelViewModel = ChannelViewModel()

    /**
     * The scroll listener is rebound first so that bottom-of-scroll paging goes to the fragment
     * being shown. No back-stack entry is added, so Back leaves the activity instead of returning
     * to the previous tab.
     */
    private fun showFragment(fragment: BaseFragment) {
        setupScrollListener(fragment)
        supportFragmentManager.beginTransaction().also {
            it.replace(R.id.channel_replacer, fragment)
            it.commit()
        }
    }

    private fun follow(channelId: Int) {
        // A null or blank stored token gives an empty header; otherwise a token "abc" becomes
        // "token abc".
        val token =
            App.sharedPreference.getUserToken().let { if (it.isNullOrBlank()) "" else "token $it" }
        // The request runs asynchronously and its outcome is only logged, so the toggle's state is
        // not changed by the reply.
        ApiClient.INSTANCE.channelService().follow(
            token,
            channelId,
            App.sharedPreference.getFirebaseToken()
        ).enqueue(object : Callback<Void> {
            override fun onResponse(
                call: Call<Void>,
                response: Response<Void>
            ) {
                Log.i(logTag, "onResponse: ${response.toString()}")
                if (response.isSuccessful) {
                }
            }

            override fun onFailure(
                call: Call<Void>,
                t: Throwable
            ) {
                Log.i(logTag, "onFailure: ${t.message}")
                t.printStackTrace()
            }

        })
    }

    /**
     * Builds the same auth header as follow, adds the app language code and the Firebase token,
     * and hands the reply to ChannelInfoCallback with this activity and the id.
     */
    private fun loadChannel(channelId: Int) {
        val token = App.sharedPreference.getUserToken()
        var authHeader = ""
        if (!token.isNullOrBlank()) {
            authHeader = "token $token"
        }

        ApiClient.INSTANCE.channelService().getChannel(
            authHeader,
            channelId,
            App.langCode,
            App.sharedPreference.getFirebaseToken()
        ).enqueue(ChannelInfoCallback(this, channelId))
    }

    private fun setupTabs() {
        // Switching fragments happens in the chip click handlers below; the group's checked-change
        // listener only logs.
        findViewById<ChipGroup>(R.id.cgChannel).setOnCheckedChangeListener { group, checkedId ->
            Log.i(logTag, "setOnCheckedChangeListener: $group" )
        }

        findViewById<Chip>(R.id.btnTitle).setOnClickListener {
            // A new TitlesFragment is created on each click, so a titles list starts fresh every
            // time its tab is chosen.
            currentFragment = TitlesFragment(channelId)
            showFragment(currentFragment)
        }

        findViewById<Chip>(R.id.btnSubtitle).setOnClickListener {
            currentFragment = fragmentSubtitles
            showFragment(currentFragment)
        }
    }
    private fun observeViewModel() {
        Log.i(logTag, "onActivityCreated")
        // Only the second element of each emitted pair is inspected. Positions 1 to 3 are logged,
        // and any other value or a null emission matches no branch.
        viewModel.liveData.observe(this, Observer {
            val position = it?.second

            when (position) {
                1 -> {
                    Log.i(logTag, "1")

                }
                2 -> {
                    Log.i(logTag, "2")
                }
                3 -> {
                    Log.i(logTag, "3")
                }

            }
        })
    }

    private fun setupScrollListener(fragment: BaseFragment) {
        // Replaces any earlier listener, so only the fragment passed last gets paging calls. The
        // bottom test needs exact equality: a 2400 px child in a 1600 px viewport triggers only at
        // scrollY 800.
        stickyScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight){
                Log.i(logTag, "BOTTOM SCROLL")
                fragment.loadNextPage()
            }
        })
    }

    /**
     * Mirrors follow but is held as a lambda property; FollowToggleListener calls it as
     * activity.unfollow(id).
     */
    private var unfollow = { channelId: Int ->
        val token =
            App.sharedPreference.getUserToken().let { if (it.isNullOrBlank()) "" else "token $it" }
        ApiClient.INSTANCE.channelService().unfollow(
            token, channelId,
            App.sharedPreference.getFirebaseToken()
        ).enqueue(object : Callback<Void> {
            override fun onResponse(
                call: Call<Void>,
                response: Response<Void>
            ) {
                Log.i(logTag, "onResponse: ${response.toString()}")
                if (response.isSuccessful) {
                }
            }

            override fun onFailure(
                call: Call<Void>,
                t: Throwable
            ) {
                Log.i(logTag, "onFailure: ${t.message}")
                t.printStackTrace()
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first, because the tab handlers, loadChannel and both fragments read
        // channelId.
        channelId = intent.getIntExtra("channelId", DEFAULT_CHANNEL_ID)

        val bindings: ChannelBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_channel)
        bindings.setChannel(viewModel)

        // Must be assigned before showFragment below, since setupScrollListener reads this
        // lateinit field. The stick and free listeners only log.
        stickyScrollView = findViewById<StickyScrollView>(R.id.stickyScrollView).apply {
            val header = findViewById<View>(R.id.header_view)
            setHeader(header)
            setStickListener(stickListener)
            setFreeListener(freeListener)
        }

        observeViewModel()

        // The nullable cast lets a layout without a toolbar pass null to setSupportActionBar; the
        // supportActionBar calls below are null-safe for that case.
        val mToolbar: Toolbar? = findViewById<View>(R.id.toolbar) as Toolbar?
        setSupportActionBar(mToolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        setupTabs()
        loadChannel(channelId)

        fragmentSubtitles = SubtitlesFragment(channelId)
        currentFragment = TitlesFragment(channelId)
        showFragment(currentFragment)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow closes the activity; any other item falls through to the default
            // handling.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A singleton function object given to StickyScrollView; it only logs the view it receives.
     */
    object stickListener: Function1<View, Unit> {
        override fun invoke(view: View) {
            Log.d("LOGGER_TAG", "stickListener")
        }
    }
    object freeListener: Function1<View, Unit> {
        override fun invoke(view: View) {
            Log.d("LOGGER_TAG", "freeListener")
        }
    }


    /**
     * Keeps the activity so it can find views and reach follow, unfollow, logTag and the id after
     * the reply arrives.
     */
    class ChannelInfoCallback(
        private val activity: ChannelActivity,
        private val channelId: Int
    ) : Callback<Channel> {

        /**
         * The three labels are resolved once, when loadChannel builds the callback.
         */
        private val followersText: String = activity.getString(R.string.followers)
        private val titlesText: String = activity.getString(R.string.titles)
        private val subtitlesText: String = activity.getString(R.string.subtitles)

        override fun onResponse(
            call: Call<Channel>,
            response: Response<Channel>
        ) {

            Log.i(activity.logTag, "onResponse: ${response.toString()}")

            val body = response.body()

            // A null body, as with an error response, leaves the header untouched and attaches no
            // toggle listener.
            if (body != null) {
                Log.i(activity.logTag, body.toString())

                var ivChannelLogo = activity.findViewById<ImageView>(R.id.ivChannelLogo)
                var tvChannelTitle = activity.findViewById<TextView>(R.id.tv_channel_title)
                var tvChannelDescription = activity.findViewById<TextView>(R.id.tv_channel_description)
                var tvChannelSubscribers = activity.findViewById<TextView>(R.id.tv_channel_subs)
                var btnFollow= activity.findViewById<ToggleButton>(R.id.btn_follow)

                Glide.with(activity).load(body.imageLocation)
                    .placeholder(R.drawable.img_place_holder_channel)
                    .into(ivChannelLogo)

                tvChannelTitle.text = body.channel
                tvChannelDescription.text = body.description
                // With counts 120, 8 and 35 this gives "120 <followers> |   8 <titles>   |   35
                // <subtitles>", with the resource strings in place of the brackets.
                tvChannelSubscribers.text = "${body.followCount} $followersText |   ${body.topicCount} $titlesText   |   ${body.contentCount} $subtitlesText"
                // The toggle is set before the listener is attached, so showing the server's
                // follow state does not send a follow or unfollow request.
                btnFollow.isChecked = body.follow
                btnFollow.setOnCheckedChangeListener(
                    FollowToggleListener(
                        this,
                        ivChannelLogo,
                        tvChannelTitle,
                        body,
                        tvChannelDescription,
                        tvChannelSubscribers,
                        btnFollow
                    )
                )
            }
        }

        override fun onFailure(
            call: Call<Channel>,
            t: Throwable
        ) {
            t.printStackTrace()
            Log.i(activity.logTag, "onFailure: ${t.message}")
        }

        /**
         * Reaches the activity and channel id through the enclosing callback instance passed as
         * channelInfo.
         */
        class FollowToggleListener(
            private val channelInfo: ChannelInfoCallback,
            logoView: ImageView,
            channelTitle: TextView,
            channel: Channel,
            channelDescription: TextView,
            channelSubs: TextView,
            toggleButton: ToggleButton
        ) : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(
                buttonView: CompoundButton?,
                isChecked: Boolean
            ) {
                // Each user change of the toggle sends exactly one request. Checked means follow
                // and unchecked means unfollow, both for the id the callback was built with.
                if (isChecked) {
                    channelInfo.activity.follow(channelInfo.channelId)
                } else {
                    channelInfo.activity.unfollow(channelInfo.channelId)
                }
            }
        }
    }
}
