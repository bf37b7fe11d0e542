package com.evnenix.yalliyalli.ui.content;

import androidx.lifecycle.l_2;
import androidx.lifecycle.p;

import com.evnenix.yalliyalli.model.Content;

import k.i_2;

public final class WordSelectViewModel extends p {
    
    /**
     * Holds a Content paired with an Integer. It is created once per view model and starts with no
     * value.
     */
    private final l_2<i_2<Content, Integer>> wordLiveData;

    public final l_2<i_2<Content, Integer>> getWordLiveData() {
        return wordLiveData;
    }

    public WordSelectViewModel() {
        super();
        this.wordLiveData = new l_2<>();
    }
}
