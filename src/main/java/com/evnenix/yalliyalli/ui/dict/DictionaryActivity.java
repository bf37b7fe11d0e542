package com.evnenix.yalliyalli.ui.dict;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.c;
import androidx.appcompat.widget.Toolbar;

import com.evnenix.yalliyalli.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows a dictionary page in a WebView for the words passed in the intent, with one chip per word
 * that selects which word to look up.
 */
public final class DictionaryActivity extends c {

    private ArrayList<String> words;
    private int currentIndex;
    private WebView webView;
    private ChipGroup chipGroup;
    private String tag = "DictionaryActivity";

    /**
     * The URL depends on the system locale's language code, and the word is appended as given
     * after "query=".
     */
    public final void loadWord(String word) {
        k.w.b.f.f(word, "word");
        final Locale systemLocale = getApplicationContext().getResources().getConfiguration().locale;

        String locDisplayCountry = systemLocale.getDisplayCountry();
        String country = systemLocale.getCountry();

        String systemLanguage = systemLocale.getLanguage();
        k.w.b.f.b(systemLanguage, "systemLocale.language");

        final String language = systemLanguage;
        Log.i(this.tag, "getLanguage: " + language);
        String urlString = "";
        String url = "https://dict.naver.com/" + language + "kodict/#/search?query=";
        switch (language) {
            case "zh":
            case "ja":
                // For zh and ja this gives the same URL as the default pattern.
                url = "https://dict.naver.com/" + language + "kodict/#/search?query=";
                break;
            // These languages use the English Naver dictionary.
            case "ms":
            case "si":
            case "tl":
            case "sn":
            case "st":
            case "ur":
                // Falling through into default changes nothing further.
                url = "https://en.dict.naver.com/#/search?query=";
            default:
        }

        urlString = (new StringBuffer(urlString)).append(url).append(word).toString();
        WebView view = this.webView;
        // webView is set only in initWebView, so calling this before initWebView throws.
        if (view == null) {
            k.w.b.f.q("myWebView");
            throw null;
        }
        view.loadUrl(urlString);
    }

    /**
     * This must run before loadWord. JavaScript is on, while multiple windows and script-opened
     * windows are off.
     */
    public final void initWebView() {
        View view = findViewById(R.id.webView);
        k.w.b.f.b(view, "findViewById(R.id.webView)");
        webView = (WebView) view;
        WebSettings webSettings = webView.getSettings();
        k.w.b.f.b(webSettings, "myWebView.settings");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);

        String htmlText = getString(R.string.dictionary);
        k.w.b.f.b(htmlText, "getString(R.string.dictionary)");

        // The "words" extra is required, and onCreate throws if it is absent.
        this.words = getIntent().getStringArrayListExtra("words");
        if (this.words == null) {
            k.w.b.f.m();
            throw null;
        }

        // Defaults to 0. It must be a valid index into words, otherwise the get below throws.
        currentIndex = getIntent().getIntExtra("currentIndex", 0);
        String currentWord = this.words.get(this.currentIndex);
        k.w.b.f.b(currentWord, "words[currentIndex]");
        Log.i(this.tag, "onCreate.word " + currentWord);
        getIntent().getStringExtra("locale");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        H(toolbar);
        androidx.appcompat.app.a actionBar = A();
        if (actionBar != null) {
            actionBar.t(true);
        }

        actionBar = A();
        if (actionBar != null) {
            actionBar.u(false);
        }

        actionBar = A();
        if (actionBar != null) {
            actionBar.s(true);
        }

        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        k.w.b.f.b(toolbarTitle, "toolbarTitle");
        toolbarTitle.setText(htmlText);
        initWebView();
        View chipGroupView = findViewById(R.id.chipGroup);
        k.w.b.f.b(chipGroupView, "findViewById<ChipGroup>(R.id.chipGroup)");
        this.chipGroup = (ChipGroup) chipGroupView;
        Log.i(this.tag, "## words + " + this.words);
        // Counts chips so that the chip at currentIndex starts checked.
        int index = 0;

        for (final String w : this.words) {
            final Chip chip = new Chip(this);
            Log.i(this.tag, "###### w + " + w);
            chip.setText(w);
            // setTextAlignment exists only from API 17.
            if (Build.VERSION.SDK_INT >= 17) {
                chip.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }

            chip.setGravity(1);
            chip.setTextColor(i.h.d.a.c(getApplicationContext(), R.color.white));
            final com.google.android.material.chip.a chipDrawable = com.google.android.material.chip.a.t0(this, null, 0, R.style.Chipbutton);
            k.w.b.f.b(chipDrawable, "ChipDrawable.createFromA….Chipbutton\n            )");
            chip.setChipDrawable(chipDrawable);
            if (index == this.currentIndex) {
                chip.setChecked(true);
            }

            // w and chip are captured per iteration, so each chip checks itself and loads its own
            // word.
            chip.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    Log.i(DictionaryActivity.getTag(DictionaryActivity.this), "setOnCloseIconClickListener: " + chip);
                    DictionaryActivity.getChipGroup(DictionaryActivity.this).m();
                    chip.setChecked(true);
                    DictionaryActivity.this.loadWord(w);
                }
            });
            ChipGroup group = this.chipGroup;
            if (group == null) {
                k.w.b.f.q("chipGroup");
                throw null;
            }

            group.addView(chip);
            ++index;
        }

        ChipGroup group = this.chipGroup;
        if (group == null) {
            k.w.b.f.q("chipGroup");
            throw null;
        }
        // This listener only logs. Loading happens in each chip's click listener.
        group.setOnCheckedChangeListener(new ChipGroup.d() {
            public final void a(ChipGroup checkedGroup, int checkedId) {
                Log.i(DictionaryActivity.getTag(DictionaryActivity.this), "setOnCheckedChangeListener: " + checkedGroup);
            }
        });
        // This runs last because loadWord needs the WebView that initWebView set.
        this.loadWord(currentWord);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        k.w.b.f.f(item, "item");
        switch (item.getItemId()) {
            // This item id closes the activity and returns to the caller. Other items go to the
            // superclass.
            case 16908332:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Static accessor used by the chip listeners. It throws if chipGroup has not been set yet.
     */
    public static final ChipGroup getChipGroup(DictionaryActivity activity) {
        ChipGroup group = activity.chipGroup;
        if (group != null) {
            return group;
        } else {
            k.w.b.f.q("chipGroup");
            throw null;
        }
    }

    public static final String getTag(DictionaryActivity activity) {
        return activity.tag;
    }


}
