/*
 * Holds one dictionary entry, an id and its word text, as Gson reads them from JSON. Equality and
 * the hash both use both fields.
 */
package com.evnenix.yalliyalli.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class DictionaryWord {
    @SerializedName(
            value = "dictionary_word_id"
    )
    private int dictionaryWordId;
    @SerializedName(
            value = "dictionary_word"
    )
    private String dictionaryWord;

    public final String getDictionaryWord() {
        return this.dictionaryWord;
    }

    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof DictionaryWord) {
                DictionaryWord that = (DictionaryWord)other;
                // Two entries with the same word but different ids are unequal.
                if(this.dictionaryWordId == that.dictionaryWordId && Intrinsics.areEqual(this.dictionaryWord, that.dictionaryWord)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // The id comes first and the word hash second, with a null word counting as 0. For
        // example, id 7 with a null word gives 7 * 31 + 0 = 217.
        int result = this.dictionaryWordId;
        String word = this.dictionaryWord;
        int wordHash = 0;
        if(word != null) {
            wordHash = word.hashCode();
        }

        return result * 31 + wordHash;
    }

    public String toString() {
        return "DictionaryWord(dictionaryWordId=" + this.dictionaryWordId + ", dictionaryWord=" + this.dictionaryWord + ")";
    }
}
