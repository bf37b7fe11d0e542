/*
 * Holds one word of a sentence as mapped from JSON: its id, text, translation, highlight flag,
 * start and end times, ordering value and a list of DictionaryWord entries. Sentence compares and
 * hashes its word lists through this class's equals and hashCode, so a field added here also
 * changes when two sentences count as equal.
 */
package com.evnenix.yalliyalli.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Word {
    @SerializedName("sentence_word_id")
    private int sentenceWordId;
    @SerializedName("word_trans")
    private String wordTrans;
    /**
     * Boxed Boolean rather than boolean, so a missing "is_highlight" key leaves it null instead of
     * false. equals and hashCode then treat null as a value distinct from both true and false.
     */
    @SerializedName("is_highlight")
    private Boolean isHighlight;
    /**
     * Compared through List.equals, so word equality also depends on DictionaryWord.equals for
     * each entry.
     */
    @SerializedName("dictionary_word")
    private List<DictionaryWord> dictionaryWord;
    @SerializedName("start_time")
    private int startTime;
    @SerializedName("end_time")
    private int endTime;
    @SerializedName("order_by")
    private int orderBy;
    @SerializedName("word")
    private String word;

    public final List<DictionaryWord> getDictionaryWord() {
        return dictionaryWord;
    }

    public final String getWord() {
        return word;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof Word) {
            // All eight fields must match. Ints are compared directly, while the word, dictionary
            // list, translation and highlight flag go through the null-safe Intrinsics.areEqual.
            if (sentenceWordId == ((Word) other).sentenceWordId && startTime == ((Word) other).startTime && endTime == ((Word) other).endTime && orderBy == ((Word) other).orderBy && Intrinsics.areEqual(word, ((Word) other).word) && Intrinsics.areEqual(dictionaryWord, ((Word) other).dictionaryWord) && Intrinsics.areEqual(wordTrans, ((Word) other).wordTrans) && Intrinsics.areEqual(isHighlight, ((Word) other).isHighlight)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order equals checks them.
        int result = this.sentenceWordId * 31;
        result = (result + this.startTime) * 31;
        result = (result + this.endTime) * 31;
        result = (result + this.orderBy) * 31;
        result = (result + (this.word != null ? this.word.hashCode() : 0)) * 31;
        result = (result + (this.dictionaryWord != null ? this.dictionaryWord.hashCode() : 0)) * 31;
        result = (result + (this.wordTrans != null ? this.wordTrans.hashCode() : 0)) * 31;
        // A null isHighlight adds 0, while Boolean's own hash gives true and false distinct
        // nonzero values.
        return result + (this.isHighlight != null ? this.isHighlight.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints sentenceWordId under the label wordId.
        return "Word(wordId=" + sentenceWordId + ", startTime=" + startTime + ", endTime=" + endTime + ", orderBy=" + orderBy + ", word=" + word + ", dictionaryWord=" + dictionaryWord  + ", wordTrans=" + wordTrans + ", isHighlight=" + isHighlight + ")";
    }
}
