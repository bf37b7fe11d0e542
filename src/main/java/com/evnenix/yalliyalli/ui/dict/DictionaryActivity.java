/*
 * Shows a dictionary page in a WebView for one word from a list passed in the launching Intent,
 * with one chip per word for switching between them. onCreate reads the "words" and "currentIndex"
 * extras, sets up the toolbar, calls initWebView, builds the chips with the current one checked,
 * and loads the current word. loadWord builds a search URL from the system language and the word,
 * so initWebView must run before it. Chip clicks move the check to the clicked chip and load its
 * word, and the toolbar's home item finishes the activity.
 */
package com.evnenix.yalliyalli.ui.dict;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.evnenix.yalliyalli.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DictionaryActivity extends AppCompatActivity {

    /**
     * Set once in onCreate from the Intent; onCreate throws if the extra is missing.
     */
    private ArrayList<String> words;
    /**
     * Position in words of the word shown first; it defaults to 0 when the extra is absent.
     */
    private int currentIndex;
    /**
     * Assigned by initWebView; loadWord throws UninitializedPropertyAccessException if it runs
     * before that.
     */
    private WebView webView;
    private ChipGroup chipGroup;
    private String tag = "DictionaryActivity";

    public final void loadWord(String word) {
        Intrinsics.checkNotNullParameter(word, "word");
        // The language comes from the app's current configuration, so the same word can open
        // different pages on devices set to different languages.
        final Locale systemLocale = getApplicationContext().getResources().getConfiguration().locale;

        String locDisplayCountry = systemLocale.getDisplayCountry();
        String country = systemLocale.getCountry();

        String systemLanguage = systemLocale.getLanguage();
        Intrinsics.checkNotNullExpressionValue(systemLanguage, "systemLocale.language");

        final String language = systemLanguage;
        Log.i(this.tag, "getLanguage: " + language);
        String urlString = "";
        // The language code goes into the path just before "kodict", so "ja" gives a "jakodict"
        // path. The search word is appended after query= below.
        String url = "https://dict.naver.com/" + language + "kodict/#/search?query=";
        // zh and ja keep the language-specific path. The six codes below replace it, and any other
        // code keeps the URL built above.
        switch (language) {
            case "zh":
            case "ja":
                url = "https://dict.naver.com/" + language + "kodict/#/search?query=";
                break;
            // These languages use the English Naver dictionary.
            case "ms":
            case "si":
            case "tl":
            case "sn":
            case "st":
            case "ur":
                url = "https://en.dict.naver.com/#/search?query=";
            default:
        }

        // urlString starts empty, so the result is just url followed by word. For example, a "ja"
        // system and the word W give the jakodict search URL ending in query=W.
        urlString = (new StringBuffer(urlString)).append(url).append(word).toString();
        WebView view = this.webView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myWebView");
            throw null;
        }
        view.loadUrl(urlString);
    }

    public final void initWebView() {
        View view = findViewById(R.id.webView);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.webView)");
        webView = (WebView) view;
        WebSettings webSettings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(webSettings, "myWebView.settings");
        // JavaScript is enabled for the loaded page, while requests to open extra windows are
        // refused instead of creating new ones.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);

        String htmlText = getString(R.string.dictionary);
        Intrinsics.checkNotNullExpressionValue(htmlText, "getString(R.string.dictionary)");

        // Both extras are the ones WordAdapter.startDictionaryActivity puts. An out-of-range
        // currentIndex makes the get below throw.
        this.words = getIntent().getStringArrayListExtra("words");
        if (this.words == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        currentIndex = getIntent().getIntExtra("currentIndex", 0);
        String currentWord = this.words.get(this.currentIndex);
        Intrinsics.checkNotNullExpressionValue(currentWord, "words[currentIndex]");
        Log.i(this.tag, "onCreate.word " + currentWord);
        getIntent().getStringExtra("locale");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The home-as-up arrow provides the android.R.id.home item handled in
        // onOptionsItemSelected. The default title is hidden because toolbar_title shows the
        // dictionary string instead.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }

        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Intrinsics.checkNotNullExpressionValue(toolbarTitle, "toolbarTitle");
        toolbarTitle.setText(htmlText);
        // This must run before the loadWord call at the end of onCreate and before any chip click,
        // since loadWord needs the WebView.
        initWebView();
        View chipGroupView = findViewById(R.id.chipGroup);
        Intrinsics.checkNotNullExpressionValue(chipGroupView, "findViewById<ChipGroup>(R.id.chipGroup)");
        this.chipGroup = (ChipGroup) chipGroupView;
        Log.i(this.tag, "## words + " + this.words);
        int index = 0;

        // index counts chips in list order, so the chip at currentIndex starts checked. For
        // example, words [a, b, c] with currentIndex 1 checks the chip for b, and b is loaded.
        for (final String w : this.words) {
            final Chip chip = new Chip(this);
            Log.i(this.tag, "###### w + " + w);
            chip.setText(w);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                chip.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }

            chip.setGravity(Gravity.CENTER_HORIZONTAL);
            chip.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            final ChipDrawable chipDrawable = ChipDrawable.createFromAttributes(this, null, 0, R.style.Chipbutton);
            Intrinsics.checkNotNullExpressionValue(chipDrawable, "ChipDrawable.createFromA….Chipbutton\n            )");
            chip.setChipDrawable(chipDrawable);
            if (index == this.currentIndex) {
                chip.setChecked(true);
            }

            // A click clears every check in the group, checks this chip and loads its word, so the
            // clicked chip is the one left checked.
            chip.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    Log.i(DictionaryActivity.getTag(DictionaryActivity.this), "setOnCloseIconClickListener: " + chip);
                    DictionaryActivity.getChipGroup(DictionaryActivity.this).clearCheck();
                    chip.setChecked(true);
                    DictionaryActivity.this.loadWord(w);
                }
            });
            ChipGroup group = this.chipGroup;
            if (group == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chipGroup");
                throw null;
            }

            group.addView(chip);
            ++index;
        }

        ChipGroup group = this.chipGroup;
        if (group == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chipGroup");
            throw null;
        }
        // The group listener only logs; selection and loading are driven by the chip click
        // listeners.
        group.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            public final void onCheckedChanged(ChipGroup checkedGroup, int checkedId) {
                Log.i(DictionaryActivity.getTag(DictionaryActivity.this), "setOnCheckedChangeListener: " + checkedGroup);
            }
        });
        this.loadWord(currentWord);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        switch (item.getItemId()) {
            // The home item closes the activity and returns to the caller. Other items go to the
            // superclass.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Used by the chip listeners to reach the group; it throws if called before onCreate has
     * assigned chipGroup.
     */
    public static final ChipGroup getChipGroup(DictionaryActivity activity) {
        ChipGroup group = activity.chipGroup;
        if (group != null) {
            return group;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("chipGroup");
            throw null;
        }
    }

    public static final String getTag(DictionaryActivity activity) {
        return activity.tag;
    }


}
