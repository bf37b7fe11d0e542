/*
 * Plays one piece of learning content and shows its sentences alongside the media. onCreate binds
 * views and enqueues getContent. ContentLoadCallback stores the reply in contentData, fills the
 * channel, follow, like and video-source controls, starts ExoPlayer on contentLocation, builds the
 * sentence pager and adds a TopicFragment. While a player exists, progressTicker compares the
 * playback position with sentence times every repeatTolerance milliseconds, looping a sentence
 * whose isSelected is set or moving the pager to the sentence being heard, and a user drag seeks
 * the player instead. releasePlayer saves the playback state that onResume and onRestart use to
 * rebuild the player once contentData is set.
 */
package com.evnenix.yalliyalli.ui.content

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.evnenix.yalliyalli.R
import com.evnenix.yalliyalli.model.Content
import com.evnenix.yalliyalli.model.ContentDetail
import com.evnenix.yalliyalli.model.Sentence
import com.evnenix.yalliyalli.model.Word
import com.evnenix.yalliyalli.network.service.ApiClient
import com.evnenix.yalliyalli.data.response.App
import com.evnenix.yalliyalli.databinding.ContentBinding
import com.evnenix.yalliyalli.fragments.TopicFragment
import com.evnenix.yalliyalli.ui.channel.ChannelActivity
import com.evnenix.yalliyalli.ui.components.HorizontalSpaceDecoration
import com.evnenix.yalliyalli.ui.dict.DictionaryActivity
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.util.Util
import kotlin.math.abs
import me.relex.circleindicator.CircleIndicator3
import com.evnenix.yalliyalli.network.service.DataService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ContentActivity : AppCompatActivity(){

    private lateinit var scrollContent: ScrollView

    private lateinit var closeButton: ImageButton

    private lateinit var likeCountText: TextView
    private lateinit var likeIcon: ImageView
    private lateinit var channelLogo: ImageView
    private lateinit var channelTitle: TextView

    /**
     * Assigned only in setupPager, inside ContentLoadCallback. The tick path reads it, and that
     * works because initPlayer posts the first tick rather than running it, so setupPager in the
     * same callback has run before any tick.
     */
    private lateinit var viewPager: ViewPager2

    /**
     * Holds word_one, word_two and word_three in that order, filled by bindViews; showSentence
     * indexes 0 to 2 and relies on this order for its height rules.
     */
    private val wordViews = arrayListOf<TextView>()

    private lateinit var wordTranslation: TextView
    private lateinit var chipGroup: ChipGroup
    private lateinit var expandingTitle: TextView

    private lateinit var videoSourceText: TextView
    private lateinit var videoSourceLink: Button

    // player
    private var player: SimpleExoPlayer? = null
    private var mediaSourceFactory: DataSource.Factory? = null
    /**
     * Saved by releasePlayer and restored by initPlayer; playbackWindow is also the window index
     * passed to every sentence seek.
     */
    private var playbackPosition: Long = 0
    private var playbackWindow = 0
    /**
     * Starts false, so the first player built does not start by itself; after a release the
     * rebuilt player keeps the earlier play or pause choice.
     */
    private var playWhenReady = false
    /**
     * Index of the sentence whose time range holds the playback position, set by
     * scrollToCurrentSentence and compared with the page on screen once autoScroll is off.
     */
    private var selectedIndex = 0
    /**
     * 1 picks oneWords, 2 picks twoWords and any other value picks threeWords in showSentence; the
     * chips set 1, 2 or 3.
     */
    private var learningMode = 1
    /**
     * Not reset by releasePlayer, so markLearned runs once per activity instance even when the
     * player is rebuilt.
     */
    private var playbackReady = false
    /**
     * Set to false at STATE_ENDED and not set back to true anywhere in this class.
     */
    private var autoScroll = true



    // data
    private val viewModel = WordSelectViewModel()
    /**
     * Created in initPlayer with the no-argument Handler constructor, which uses the current
     * thread's looper, so ticks run on the main thread like the lifecycle calls that create it.
     */
    private var progressHandler: Handler? = null
    /**
     * One fixed Runnable instance, so the removeCallbacks call in releasePlayer matches the
     * runnable that postDelayed queued.
     */
    private val progressTicker: Runnable = object : Runnable {
        override fun run() {
            progressTick()
        }
    }

    private var TAG = "ContentActivity"

    private val noWordsCategoryId = 10000


    /**
     * In milliseconds, and used twice: as the tick period and as the largest gap to a sentence's
     * end that still triggers a repeat.
     */
    private val repeatTolerance = 25L
    private var contentId:Int = 0
    /**
     * 0 means no topic; loadContent then sends no topic_id, and ContentLoadCallback replaces it
     * with the content's own topicId.
     */
    private var topicId:Int = 0
    /**
     * Null until ContentLoadCallback runs, and it stays null when response.body() is null, as for
     * an unsuccessful reply, so nothing is filled and onResume starts no player.
     */
    private var contentData: ContentDetail? = null

    companion object {
        /**
         * Compared with the second value of each wordLiveData pair in observeViewModel.
         */
        val modeId = 2
    }

    /**
     * Reposts itself every time, whatever isPlaying() returns. The loop stops only when releasePlayer
     * removes progressTicker, so it needs player and progressHandler set, as initPlayer leaves
     * them.
     */
    private fun progressTick() {

        // Paused or buffering players make isPlaying() false, so those ticks only repost.
        // releasePlayer clears player and removes the callback in one main-thread call, so no
        // queued tick sees a null player.
        if (player!!.isPlaying()) {
            checkRepeat(true)

        }
        progressHandler!!.postDelayed(progressTicker, repeatTolerance)
    }

    override fun onCreate(instanceState: Bundle?) {
        super.onCreate(instanceState)
        contentId = intent.getIntExtra("contentId", 0)
        topicId = intent.getIntExtra("topicId", 0)
        // setContentView must come before bindViews and the other findViewById calls, or they
        // would find no views.
        val binding = DataBindingUtil.setContentView<ContentBinding>(this, R.layout.activity_content)
        binding.setContent(viewModel)
        observeViewModel()
        bindViews()
        // The request is only enqueued here. Retrofit on Android delivers its callback on the main
        // thread later, so setupChips finishes before any content is applied.
        loadContent()
        setupChips()
        val scrollBounds = Rect()
        // getLocalVisibleRect overwrites scrollBounds with the visible part of linearWords. It
        // runs in onCreate, before any layout pass, and its result only goes to the log.
        scrollContent.getHitRect(scrollBounds)
        if (findViewById<View>(R.id.linearWords).getLocalVisibleRect(scrollBounds)) {
            Log.i(TAG, "linearWords")
        } else {
            Log.i(TAG, "linearWords is not in visible area")

        }

        // View.setOnScrollChangeListener exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollContent.setOnScrollChangeListener(object : View.OnScrollChangeListener {
                override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {

                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // On the first start contentData is still null here, so the player comes from the load
        // callback instead. After onPause has released it, this rebuilds it from the saved state.
        if (player == null) {
            contentData?.let { initPlayer(it.contentLocation) }
        }
    }

    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }


    override fun onRestart() {
        super.onRestart()
        // onResume follows onRestart with the same check, and initPlayer tests player for null as
        // well, so only one player is created.
        if (player == null) {
            contentData?.let { initPlayer(it.contentLocation) }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }


    /**
     * Repeat check for the page on screen. When its sentence has isSelected set and
     * sentenceEndTime minus getCurrentPosition() is at most repeatTolerance, seekTo() is called with
     * sentenceStartTime. For example, end 5000 and getCurrentPosition() 4980 give 20, which is at
     * most 25, so playback goes back to the start. Otherwise fromTick is passed on to
     * scrollToCurrentSentence: true from the tick and false from the ready event.
     */
    private fun checkRepeat(fromTick: Boolean) {

        val sentence = contentData?.sentences?.get(viewPager.getCurrentItem())
        if (sentence != null && sentence.isSelected) {
            val endTime: Long = sentence.sentenceEndTime.toLong()
            val position: Long = endTime - player?.getCurrentPosition()!!
            Log.i(TAG, "repeat : $position vs $repeatTolerance")
            if (position <= repeatTolerance) {
                player!!.seekTo(playbackWindow, sentence.sentenceStartTime.toLong())
            }
        } else {
            scrollToCurrentSentence(fromTick)
        }
    }

    /**
     * Moves the pager by a fake drag instead of setCurrentItem. The animated value runs from 0 to
     * the page size times the page distance. For example, width 1000, current page 0 and item 2
     * animate 0 to 2000, and each frame drags by the change since the last frame.
     */
    fun animatePagerTo(
        pager: ViewPager2, item: Int, duration: Long, interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(), pageWidth: Int = pager.width, pageHeight: Int = pager.height
    ) {

        val animator = ValueAnimator.ofInt(
            0, if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) pageWidth * (item - pager.currentItem) else pageHeight * (item - pager.currentItem)
        )
        // Captured by the listener so each frame drags by its delta rather than the running total.
        var prevValue = 0
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { valueAnimator ->
            val currentValue = valueAnimator.animatedValue as Int
            val currentPxOffset = (currentValue - prevValue).toFloat()
            // The delta is negated because a finger moving left has a negative offset and moves
            // toward later pages in a left-to-right layout.
            pager.fakeDragBy(-currentPxOffset)
            prevValue = currentValue
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                pager.beginFakeDrag()
            }

            override fun onAnimationEnd(animator: Animator) {
                pager.endFakeDrag()
            }

            override fun onAnimationCancel(animator: Animator) { /* Ignored */
            }

            override fun onAnimationRepeat(animator: Animator) { /* Ignored */
            }
        })
        animator.setInterpolator(interpolator)
        animator.setDuration(duration)
        animator.start()
    }


    private fun markLearned(referenceId:Int) {
        // Sends a content log for referenceId with the fixed value 4. It is called once, from the
        // first STATE_READY in initPlayer. Both outcomes only log.
        DataService.DefaultImpls.sendContentLog(ApiClient.INSTANCE.dataService(), getAuthToken(), App.sharedPreference.firebaseToken, null, referenceId, 4, null).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                Log.i(TAG, "onResponse: $response")
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                Log.i(TAG, "onFailure: " + t.message)
                t.printStackTrace()
            }
        })
    }

    /**
     * Inner class, so it can fill the activity's views and fields. Retrofit calls it on the main
     * thread, which the view calls here need.
     */
    private inner class ContentLoadCallback : Callback<ContentDetail> {

        override fun onResponse(call: Call<ContentDetail>, response: Response<ContentDetail>) {
            Log.i(TAG, "onResponse: $response")
            // The screen was closed before the answer came: nothing is left to fill.
            if (isDestroyed) return
            contentData = response.body()
            contentData?.let {

                Log.i(TAG, it.toString())
                Glide.with(this@ContentActivity)
                    .load(it.channel.imageLocation)
                    .placeholder(R.drawable.img_place_holder_channel)
                    .into(channelLogo)
                channelTitle.text = it.channel.channel
                // The click handler captures the loaded channel's channelId and opens
                // ChannelActivity for it.
                findViewById<LinearLayout>(R.id.layout_channel).setOnClickListener{ _ ->
                    startChannelActivity(it.channel.channelId)
                }

                val btnFollow = findViewById<ToggleButton>(R.id.btn_follow)


                // The initial state is set before the listener is attached, so loading does not
                // send a follow or unfollow request.
                btnFollow.isChecked = it.channel.follow
                // Each user toggle sends one request. The button keeps the state the user chose
                // whatever the reply, because sendFollow and sendUnfollow only log it.
                btnFollow.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(isChecked)
                        sendFollow(it.channel.channelId) else sendUnfollow(it.channel.channelId)
                }

                likeCountText.text = HtmlCompat.fromHtml(it.likeCount, HtmlCompat.FROM_HTML_MODE_COMPACT)
                // Both branches also choose what a tap on layout_like sends: unlike when liked,
                // like when not.
                if(it.isLike)
                    showLikedState()
                else
                    showUnlikedState()
                if(it.isVideoSource){
                    Log.i(TAG, "source: ${it.videoSource}")
                    videoSourceText.text = (it.videoSource["source_name"] as String?) + " - YouTube"
                    videoSourceLink.setText("Watch Full Video")



                    // Opens source_url with any app that handles ACTION_VIEW for that Uri.
                    videoSourceLink.setOnClickListener{ _ ->
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.videoSource["source_url"] as String?))
                        startActivity(intent)
                    }

                }else{
                    videoSourceText.visibility = View.GONE
                    videoSourceLink.visibility = View.GONE
                }

                // Must come before setupPager only in the sense that it posts the first tick; that
                // tick runs after this callback returns, when viewPager is set.
                initPlayer(it.contentLocation)

                // A categoryId equal to noWordsCategoryId (10000) hides groupLearingWord and uses
                // the full-content adapter.
                val adapter = if (it.categoryId == noWordsCategoryId){
                    val wordGroup  = findViewById<Group>(R.id.groupLearingWord)
                    wordGroup.visibility = View.GONE
                    WordAdapter(true)
                }else
                    WordAdapter(false, 1, null)
                setupPager(adapter, it.sentences)

                // A topicId from the intent wins. From here on sendLike and sendUnlike send this
                // value as topic_id.
                topicId = (if(topicId == 0) it.topicId else topicId)

                addWordFragment(topicId)
            }


        }

        override fun onFailure(call: Call<ContentDetail>, t: Throwable) {
            Log.i(TAG, "onFailure: " + t.message)
            t.printStackTrace()
        }
    }

    /**
     * Observes with the activity as lifecycle owner. Null events are ignored, and second values 1
     * and modeId only write to the log.
     */
    private fun observeViewModel() {
        Log.i(TAG, "onActivityCreated")
        viewModel.wordLiveData.observe(this, object : Observer<Pair<Content, Int>> {
            override fun onChanged(event: Pair<Content, Int>?) {
                if (event == null) return
                when (event.second) {
                    1 -> Log.i(TAG, "1")
                    modeId -> Log.i(TAG, "2")
                }
            }
        })
    }

    /**
     * commit() schedules the transaction rather than running it at once, so setListener runs
     * before the new fragment is attached. onTitle writes the fragment's title into
     * expandingTitle.
     */
    private fun addWordFragment(topicId:Int){
        val  topicFragment = TopicFragment( topicId)
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.content_replacer, topicFragment)
            commit()
        }
        topicFragment.setListener(object : TopicFragment.TitleListener{
            override fun onTitle(value: String) {
                this@ContentActivity.expandingTitle.text = value
            }
        })
    }

    /**
     * Repeat on and off only flip isSelected on the Sentence the adapter passes. checkRepeat and
     * scrollToCurrentSentence read isSelected from contentData.sentences, so the loop reacts when
     * these are the same objects.
     */
    private fun setupPager(adapter: WordAdapter, sentences: List<Sentence>) {
        adapter.addItems(sentences)
        adapter.setListener(object : WordAdapter.OnWordActionListener {
            override fun onRepeatOn(obj: Sentence) {
                Log.i(TAG, "onRepeatClick")
                obj.isSelected = true
            }

            override fun onRepeatOff(obj: Sentence) {
                Log.i(TAG, "onRepeatStopClick")
                obj.isSelected = false
            }
        })
        viewPager = findViewById<ViewPager2>(R.id.viewPager2)
        viewPager.adapter = adapter
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // One page is kept on each side, so neighbouring pages exist for the transformer below to
        // pull partly into view.
        viewPager.setOffscreenPageLimit(1)
        viewPager.setCurrentItem(0)

        animatePagerTo(viewPager, viewPager.currentItem, 0.toLong())

        // The shift is the visible part of the next page plus the margin that
        // HorizontalSpaceDecoration adds.
        val offsetPx = resources.getDimension(R.dimen.pager_next_item_visible) + resources.getDimension(R.dimen.pager_current_item_horizontal_margin)


        // position is 0 for the centred page and 1 or -1 for its neighbours. At 0.5, scaleY is 1 -
        // 0.075 = 0.925 and alpha is 0.25 + 0.5 = 0.75. At 1, the page moves by -offsetPx, scaleY
        // is 0.85 and alpha is 0.25.
        viewPager.setPageTransformer(ViewPager2.PageTransformer { page, position ->
            page.translationX = -offsetPx * position
            page.scaleY = 1 - 0.15f * abs(position)
            page.alpha = 0.25f + ((1 - abs(position)))
        })

        val itemDecoration = HorizontalSpaceDecoration(this, R.dimen.pager_current_item_horizontal_margin)
        viewPager.addItemDecoration(itemDecoration)
        // dragStartPage holds the page index recorded when onPageScrollStateChanged() sees a drag,
        // and -1 otherwise. Only a change that follows that drag and lands on a different index
        // sends the player to that sentence's start. Moves made through setCurrentItem skip this
        // and only refresh the words.
        val pageScrollStateChangedListener = object : ViewPager2.OnPageChangeCallback() {

            var dragStartPage = -1
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    Log.i(TAG, "onPageScrollStateChanged: " + viewPager.getCurrentItem())
                    dragStartPage = viewPager.getCurrentItem()
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The value passed to onPageSelected() is used as an index into
                // contentData.sentences, so the pager and that list must keep the same order and size.
                val sentence = contentData?.sentences?.get(position)
                if (dragStartPage != -1 && dragStartPage != position) {
                    dragStartPage = -1
                    Log.i(TAG, "onPageSelected.state: " + position + " " + dragStartPage + " " + playbackWindow + ", " + sentence!!.sentenceStartTime)
                    player?.seekTo(playbackWindow, sentence!!.sentenceStartTime.toLong())

                    // A drag to another sentence starts playback from that sentence's start, even
                    // if the player was paused.
                    player!!.play()

                }
                // This runs for every selection, including those made by scrollToCurrentSentence,
                // so the word views follow playback.
                showSentence(sentence!!)
            }
        }
        viewPager.registerOnPageChangeCallback(pageScrollStateChangedListener)
        val indicator = findViewById<CircleIndicator3>(R.id.indicator)
        indicator.setViewPager(viewPager)
        // One dot per sentence, with dot 0 selected to match setCurrentItem(0) above.
        indicator.createIndicators(sentences.size, 0)
    }

    /**
     * Assigns the lateinit views that onCreate and ContentLoadCallback use later, so it must run
     * after setContentView and before any of them.
     */
    private fun bindViews() {
        scrollContent = findViewById(R.id.cl_content)
        closeButton = findViewById(R.id.btnClose)
        closeButton.setOnClickListener{
            this@ContentActivity.finish()
        }
        wordViews.add(findViewById(R.id.word_one))
        wordViews.add(findViewById(R.id.word_two))
        wordViews.add(findViewById(R.id.word_three))
        wordTranslation = findViewById(R.id.tv_word_trans)
        likeCountText = findViewById(R.id.tv_like)
        likeIcon = findViewById(R.id.iv_like)
        channelTitle = findViewById(R.id.tv_channel_title)
        channelLogo = findViewById(R.id.ivChannelLogo)

        expandingTitle = findViewById(R.id.tvExpandingTitle)

        videoSourceText = findViewById<TextView>(R.id.tv_video_source)

        videoSourceLink = findViewById<Button>(R.id.btn_video_source_link)
    }

    private fun sendLike(contentId: Int){

        // topic_id goes into the query only when a topic is set; 0 sends an empty map.
        val queryParams = if(topicId != 0) mapOf("topic_id" to "$topicId") else emptyMap()

        // The count and icon change only after a successful reply. showLikedState then switches
        // the tap to sendUnlike, so the like area toggles between the two requests.
        ApiClient
            .INSTANCE.dataService()
            .like(getAuthToken(), contentId, App.sharedPreference.firebaseToken,queryParams)
            .enqueue(object: Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    Log.i(TAG, "onResponse: $response")
                    if (response.isSuccessful()) {
                        // The new count comes from the displayed text. toInt() throws if
                        // likeCountText does not hold a plain integer, for example after HTML
                        // markup. The count changes only when isSuccessful() is true.
                        val likeCount = likeCountText.getText().toString().toInt() + 1
                        likeCountText.setText(likeCount.toString())
                        showLikedState()
                    }
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    Log.i(TAG, "onFailure: " + t.message)
                    t.printStackTrace()
                }
            })
    }

    private fun sendUnlike(contentId: Int){

        val queryParams = if(topicId != 0) mapOf("topic_id" to "$topicId") else emptyMap()

        ApiClient
            .INSTANCE.dataService()
            .unlike(getAuthToken(), contentId, App.sharedPreference.firebaseToken, queryParams)
            .enqueue(object: Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    Log.i(TAG, "onResponse: $response")
                    if (response.isSuccessful()) {
                        // Mirror of sendLike. The same integer parsing applies, and on success it
                        // subtracts one and switches the tap back to sendLike.
                        val likeCount = likeCountText.getText().toString().toInt() - 1
                        likeCountText.setText(likeCount.toString())
                        showUnlikedState()
                    }
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    Log.i(TAG, "onFailure: " + t.message)
                    t.printStackTrace()
                }
            })
    }

    /**
     * Does nothing while a player exists. Otherwise it binds a new SimpleExoPlayer to the
     * PlayerView, prepares a progressive source from contentLocation and restores the window,
     * position and play flag that releasePlayer saved, which are 0, 0 and false the first time.
     */
    private fun initPlayer(contentLocation: String?) {
        if (player == null) {
            player = SimpleExoPlayer.Builder(this).build()
            val simpleExoPlayerView = findViewById<PlayerView>(R.id.exo_player)
            simpleExoPlayerView.setPlayer(player)
            simpleExoPlayerView.requestFocus()
            val buildDataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, "yalliyalliPlayer"))
            mediaSourceFactory = buildDataSourceFactory
            val mediaSource = ProgressiveMediaSource.Factory(buildDataSourceFactory).createMediaSource(Uri.parse(contentLocation))
            player!!.prepare(mediaSource)
            // Seeking before playback begins sets the start point, so a rebuilt player resumes
            // where the old one stopped.
            player!!.seekTo(playbackWindow, playbackPosition)
            player!!.setPlayWhenReady(playWhenReady)
            val eventListener: Player.EventListener = object : Player.EventListener {
                // isReady receives the callback's first argument, playWhenReady, so the READY
                // branch runs only while the player is set to play.
                override fun onPlayerStateChanged(isReady: Boolean, state: Int) {
                    if (state == Player.STATE_ENDED) {
                        autoScroll = false
                        Log.i(TAG, "STATE_ENDED")
                    } else if (state == Player.STATE_READY && isReady) {
                        // first time the player is ready: report the content as played
                        if (!playbackReady) {
                            playbackReady = true
                            markLearned(contentId)
                        }
                        // This runs on every READY report with play requested, not only the first.
                        // The ready path passes false, so with autoScroll off it moves the pager
                        // to the playing sentence instead of pausing.
                        checkRepeat(false)
                    }
                }
            }
            player!!.addListener(eventListener)
            progressHandler = Handler()
            // post rather than a direct call, so the first tick runs after the current main-thread
            // work, such as the rest of ContentLoadCallback.
            progressHandler!!.post(progressTicker)
        }
    }

    /**
     * State is saved before release() so the next initPlayer resumes from it. onPause, onStop and
     * onDestroy all call this. Calls after the first find player null and only remove the callback
     * again.
     */
    private fun releasePlayer() {
        if (player != null) {
            playbackPosition = player!!.getCurrentPosition()
            playbackWindow = player!!.getCurrentWindowIndex()
            playWhenReady = player!!.getPlayWhenReady()
            player!!.release()
            player = null
        }
        progressHandler?.removeCallbacks(progressTicker)
    }

    /**
     * Finds the sentence whose range holds the current position, with start inclusive and end
     * exclusive. A selected sentence only gets the repeat check and ends the search. Otherwise its
     * index goes to selectedIndex. While autoScroll is on, the pager follows playback. Once it is
     * off (set at STATE_ENDED), a pager left on another page makes the tick call pause(), while the
     * ready event moves the pager instead.
     */
    private fun scrollToCurrentSentence(fromTick: Boolean) {
        val currentPosition = player?.getCurrentPosition()
        contentData?.sentences?.let {
            var pos = 0
            for (sentence in it) {
                if (sentence.sentenceStartTime <= currentPosition!! && sentence.sentenceEndTime > currentPosition) {
                    if (sentence.isSelected) {
                        val position: Long = sentence.sentenceEndTime - currentPosition
                        Log.i(TAG, "repeat : $position vs $repeatTolerance")
                        if (position <= repeatTolerance) {
                            player!!.seekTo(playbackWindow, sentence.sentenceStartTime.toLong())
                        }
                        break
                    }
                    // There is no break after a match without isSelected set, so if sentence
                    // ranges overlap, the last matching sentence sets selectedIndex.
                    selectedIndex = pos
                    if (autoScroll) {
                        // This runs on every tick. ViewPager2 ignores setCurrentItem for the page
                        // already shown while idle, so onPageSelected fires only when the sentence
                        // changes.
                        viewPager.setCurrentItem(pos)
                    } else if (viewPager.getCurrentItem() != selectedIndex) {
                        if(fromTick)
                            player!!.pause()
                        else
                            viewPager.setCurrentItem(pos)
                    }
                }
                pos++
            }
        }

    }

    /**
     * Each call replaces the previous click listener on layout_like, so the layout keeps one
     * active action that matches the shown state.
     */
    private fun showLikedState() {

        findViewById<LinearLayout>(R.id.layout_like).setOnClickListener{
            sendUnlike(contentId)
        }
        val  color = ContextCompat.getColor(applicationContext, R.color.cr_main_orange)
        likeCountText.setTextColor(color)
        Glide.with(this).load(R.drawable.ic_like_on_normal).into(likeIcon)
    }

    private fun showUnlikedState() {

        findViewById<LinearLayout>(R.id.layout_like).setOnClickListener{
            sendLike(contentId)
        }
        val  color = ContextCompat.getColor(applicationContext, R.color.white)
        likeCountText.setTextColor(color)
        Glide.with(this).load(R.drawable.ic_like_off_normal).into(likeIcon)
    }

    private fun showSentence( sentence: Sentence) {
        // All three views are cleared first, so a shorter word list leaves no words from the
        // previous sentence.
        for(wordView in wordViews)
            wordView.text = ""
        var listOfWords: List<Word>
        when (learningMode) {
            1 -> {
                listOfWords = sentence.oneWords
                wordTranslation.text = sentence.oneWordTrans
                // Mode 1 collapses word two and three to height 0 and mode 2 collapses only word
                // three. The text loop below still writes to the collapsed views when the list has
                // more words.
                wordViews[1].getLayoutParams().height = 0
                wordViews[2].getLayoutParams().height = 0
            }
            2 -> {
                listOfWords = sentence.twoWords
                wordTranslation.text = sentence.twoWordTrans
                wordViews[1].getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
                wordViews[2].getLayoutParams().height = 0
            }
            else -> {
                listOfWords = sentence.threeWords
                wordTranslation.text = sentence.threeWordTrans
                wordViews[1].getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
                wordViews[2].getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        listOfWords.let{
            var pos = 0
            for (word in listOfWords) {
                try {
                    // A list longer than wordViews throws IndexOutOfBoundsException at
                    // wordViews[pos]. It is caught, so only the first three words appear.
                    wordViews[pos].text = word?.word
                    // This copies pos, because a lambda that captured the var itself would see its
                    // final value and every view would open the same index.
                    val tag: Int = pos
                    wordViews[pos].setOnClickListener {
                        startDictionaryActivity(listOfWords,tag)
                    }
                } catch (e: IndexOutOfBoundsException) {

                }
                pos++
            }
        }


    }

    /**
     * Only the first dictionaryWord of each word is sent, and words with none are left out. So
     * the index sent counts the words before position that have an entry: the tapped word's index
     * in strList.
     */
    private fun startDictionaryActivity(list: List<Word>,position:Int){
        val intent = Intent(this@ContentActivity, DictionaryActivity::class.java)
        // With SINGLE_TOP, a DictionaryActivity already on top of the stack receives this intent
        // instead of a new instance being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val strList = ArrayList<String>()
        for(word in list)
            if(word.dictionaryWord.isNotEmpty())
                word.dictionaryWord[0].let { strList.add(it.dictionaryWord) }
        intent.putExtra("words", strList)
        // Example: three words where only the second has no dictionaryWord, tapping position 2.
        // take(2) counts 1 word with an entry, and strList holds the entries of words 0 and 2, so
        // currentIndex 1 points at word 2.
        intent.putExtra("currentIndex", list.take(position).count { it.dictionaryWord.isNotEmpty() })
        startActivity(intent)

    }

    private fun startChannelActivity(channelId:Int){
        val intent = Intent(this@ContentActivity, ChannelActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("channelId", channelId)

        startActivity(intent)

    }

    /**
     * The reply is only logged. A failed follow leaves the toggle checked.
     */
    private fun sendFollow(id: Int) {
        ApiClient
            .INSTANCE.channelService()
            .follow(getAuthToken(), id, App.sharedPreference.firebaseToken)
            .enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    Log.i(TAG, "onResponse: $response")
                    response.isSuccessful()
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    Log.i(TAG, "onFailure: " + t.message)
                    t.printStackTrace()
                }
            })
    }
    private fun sendUnfollow(id: Int){
        ApiClient
            .INSTANCE.channelService()
            .unfollow(getAuthToken(), id, App.sharedPreference.firebaseToken)
            .enqueue(object :
                Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    Log.i(TAG, "onResponse: $response")
                    response.isSuccessful()
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    Log.i(TAG, "onFailure: " + t.message)
                    t.printStackTrace()
                }
            })
    }

    /**
     * A userToken of "abc" gives "token abc". A null or blank token gives an empty string, which
     * is still passed as the auth argument.
     */
    private fun getAuthToken(): String {
        val token = (App.sharedPreference.userToken ?: "")
        return if (!token.isBlank()) "token $token" else ""
    }

    private fun setupChips() {
        chipGroup = findViewById(R.id.chipGroup)
        // This listener only logs. The chips' own click listeners below set learningMode.
        chipGroup.setOnCheckedChangeListener { group, checkedId ->
            Log.i(TAG, "setOnCheckedChangeListener: $group")
        }
        findViewById<Chip>(R.id.chipOne).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Log.i(TAG, "Clicked action chipOne")
                learningMode = 1
                // When contentData is null, the safe call it?.get skips evaluating its argument,
                // so viewPager, which is still unset before content loads, is not read. Once
                // content is loaded, the current page is redrawn in the new mode.
                contentData?.sentences.let{
                    val sentence = it?.get(viewPager.currentItem)
                    sentence?.let { showSentence(it) }
                }

            }
        })
        findViewById<Chip>(R.id.chipTwo).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Log.i(TAG, "Clicked action chipTwo")
                learningMode = 2
                contentData?.sentences.let{
                    val sentence = it?.get(viewPager.currentItem)
                    sentence?.let { showSentence(it) }
                }
            }
        })
        findViewById<Chip>(R.id.chipThree).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Log.i(TAG, "Clicked action chipThree")
                learningMode = 3
                contentData?.sentences.let{
                    val sentence = it?.get(viewPager.currentItem)
                    sentence?.let { showSentence(it) }

                }
            }
        })
    }

    private fun loadContent(){

        // topicId here is only the intent value, because the load callback has not yet replaced a
        // 0.
        val queryParams = if(topicId != 0) mapOf("topic_id" to "$topicId") else emptyMap()


        val call = ApiClient.INSTANCE.dataService()
            .getContent(
                getAuthToken(),
                contentId,
                App.langCode,
                App.sharedPreference.firebaseToken,
                 queryParams
            )
        call.enqueue(ContentLoadCallback())
    }



}
