/*
 * Holds one LiveData of a content paired with an integer, created empty in the constructor, so
 * observers see no value until something sets one through the getter.
 */
package com.evnenix.yalliyalli.ui.content;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenix.yalliyalli.model.Content;

import kotlin.Pair;

public final class WordSelectViewModel extends ViewModel {
    
    private final MutableLiveData<Pair<Content, Integer>> wordLiveData;

    public final MutableLiveData<Pair<Content, Integer>> getWordLiveData() {
        return wordLiveData;
    }

    public WordSelectViewModel() {
        super();
        this.wordLiveData = new MutableLiveData<>();
    }
}
