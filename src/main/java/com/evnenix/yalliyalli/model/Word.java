package com.evnenix.yalliyalli.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Timed word within a sentence, with its dictionary entries, translation and highlight flag.
 */
public final class Word {
    @SerializedName("sentence_word_id")
    private int sentenceWordId;
    @SerializedName("word_trans")
    private String wordTrans;
    /**
     * Boxed Boolean: with no is_highlight key it stays null, which equals neither true nor false.
     */
    @SerializedName("is_highlight")
    private Boolean isHighlight;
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
        int compose;
        int hashCode, composeOneInt, composeTwoInt, composeThreeInt, composeFourInt, composeFiveInt;
        // Fields are folded in the same order equals checks them; composeFourInt is reused for the
        // word, dictionaryWord and wordTrans hashes, so each value must be consumed before it is
        // overwritten.
        hashCode = this.sentenceWordId * 31;
        composeOneInt = this.startTime;
        hashCode = (hashCode + composeOneInt) * 31;
        composeTwoInt = this.endTime;
        composeTwoInt = (hashCode + composeTwoInt) * 31;
        composeThreeInt = this.orderBy;
        composeThreeInt = (composeTwoInt + composeThreeInt) * 31;
        composeFourInt = this.word != null ? this.word.hashCode() : 0;
        composeThreeInt = (composeThreeInt + composeFourInt) * 31;
        composeFourInt = this.dictionaryWord != null ? this.dictionaryWord.hashCode() : 0;
        composeFiveInt = (composeThreeInt + composeFourInt) * 31;
        composeFourInt = this.wordTrans != null ? this.wordTrans.hashCode() : 0;
        // Boolean.hashCode gives 1231 for true and 1237 for false, and null gives 0, so all three
        // highlight states hash differently.
        compose = this.isHighlight != null ? this.isHighlight.hashCode() : 0;
        return (composeFiveInt + composeFourInt) * 31 + compose;
    }

    @Override
    public String toString() {
        // The label wordId stands for sentenceWordId.
        return "Word(wordId=" + sentenceWordId + ", startTime=" + startTime + ", endTime=" + endTime + ", orderBy=" + orderBy + ", word=" + word + ", dictionaryWord=" + dictionaryWord  + ", wordTrans=" + wordTrans + ", isHighlight=" + isHighlight + ")";
    }
}
