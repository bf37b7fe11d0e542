/*
 * Holds one sentence as Gson maps it from JSON. It carries the sentence text, its translation and
 * description translation, its start and end times and a word list for the whole sentence. It also
 * carries three further groups (one-word, two-word and three-word), each with its own word list,
 * start and end times and translation. equals, hashCode and toString all cover the same mapped
 * fields and leave out the selected flag, which only setSelected changes.
 */
package com.evnenix.yalliyalli.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Sentence {
    @SerializedName("sentence")
    private String sentence;

    @SerializedName("sentence_id")
    private int sentenceId;

    /**
     * Has no key annotation and is left out of equals, hashCode and toString. Flipping it leaves a
     * sentence equal to an unflipped copy and keeps its hash stable inside hash-based collections.
     */
    private boolean selected;

    @SerializedName("is_main")
    private boolean isMain;

    @SerializedName("order_by")
    private int orderBy;

    /**
     * Words for the whole sentence; each of the one, two and three word groups below keeps its own
     * separate list.
     */
    @SerializedName("words")
    private List<Word> words;

    @SerializedName("sentence_trans")
    private String sentenceTrans;



    /**
     * Like every list and string in this class, this stays null when its key is absent from the
     * JSON, so callers of the getter must allow for null.
     */
    @SerializedName("one_words")
    private List<Word> oneWords;

    /**
     * Group times are plain ints, so a key missing from the JSON leaves them at 0.
     */
    @SerializedName("one_word_end_time")
    private int oneWordEndTime;

    @SerializedName("one_word_start_time")
    private int oneWordStartTime;

    @SerializedName("one_word_trans")
    private String oneWordTrans;



    @SerializedName("two_words")
    private List<Word> twoWords;

    @SerializedName("two_word_end_time")
    private int twoWordEndTime;

    @SerializedName("two_word_start_time")
    private int twoWordStartTime;

    @SerializedName("two_word_trans")
    private String twoWordTrans;




    @SerializedName("sentence_description_trans")
    private String sentenceDescriptionTrans;

    @SerializedName("sentence_end_time")
    private int sentenceEndTime;

    @SerializedName("sentence_start_time")
    private int sentenceStartTime;


    @SerializedName("three_words")
    private List<Word> threeWords;

    @SerializedName("three_word_end_time")
    private int threeWordEndTime;

    @SerializedName("three_word_start_time")
    private int threeWordStartTime;

    @SerializedName("three_word_trans")
    private String threeWordTrans;

    public final String getOneWordTrans() { return this.oneWordTrans; }

    public final List<Word> getOneWords() { return this.oneWords; }

    public final boolean isSelected() { return this.selected; }


    public final String getSentence() {
        return this.sentence;
    }


    public final String getSentenceDescriptionTrans() { return this.sentenceDescriptionTrans; }

    @Override
    public boolean equals(Object obj) { if (this == obj) return true;
        // Compares the same twenty-one mapped fields that hashCode folds. Intrinsics.areEqual
        // gives a null-safe comparison for the strings and lists, and list equality in turn rests
        // on Word.equals for each element.
        return (obj instanceof Sentence) && this.sentenceId == ((Sentence) obj).sentenceId && Intrinsics.areEqual(this.sentence, ((Sentence) obj).sentence) && this.orderBy == ((Sentence) obj).orderBy && this.isMain == ((Sentence) obj).isMain && Intrinsics.areEqual(this.sentenceTrans, ((Sentence) obj).sentenceTrans) && Intrinsics.areEqual(this.sentenceDescriptionTrans, ((Sentence) obj).sentenceDescriptionTrans) && Intrinsics.areEqual(this.words, ((Sentence) obj).words) && this.sentenceStartTime == ((Sentence) obj).sentenceStartTime && this.sentenceEndTime == ((Sentence) obj).sentenceEndTime && Intrinsics.areEqual(this.oneWords, ((Sentence) obj).oneWords) && this.oneWordStartTime == ((Sentence) obj).oneWordStartTime && this.oneWordEndTime == ((Sentence) obj).oneWordEndTime && Intrinsics.areEqual(this.oneWordTrans, ((Sentence) obj).oneWordTrans) && Intrinsics.areEqual(this.twoWords, ((Sentence) obj).twoWords) && this.twoWordStartTime == ((Sentence) obj).twoWordStartTime && this.twoWordEndTime == ((Sentence) obj).twoWordEndTime && Intrinsics.areEqual(this.twoWordTrans, ((Sentence) obj).twoWordTrans) && Intrinsics.areEqual(this.threeWords, ((Sentence) obj).threeWords) && this.threeWordStartTime == ((Sentence) obj).threeWordStartTime && this.threeWordEndTime == ((Sentence) obj).threeWordEndTime && Intrinsics.areEqual(this.threeWordTrans, ((Sentence) obj).threeWordTrans); }

    public final int getSentenceEndTime() {
        return this.sentenceEndTime;
    }

    public final int getSentenceStartTime() {
        return this.sentenceStartTime;
    }

    public final String getSentenceTrans() {
        return this.sentenceTrans;
    }

    @Override
    public int hashCode() {
        // Each step adds the next field's hash and multiplies by 31; a null field adds 0 and int
        // overflow wraps silently. For sentenceId 2, a null sentence and orderBy 3, the running
        // value goes 62, then 1922, then (1922 + 3) * 31 = 59675.
        int result = this.sentenceId * 31;
        result = (result + (this.sentence != null ? this.sentence.hashCode() : 0)) * 31;
        result = (result + this.orderBy) * 31;
        // isMain adds 1 for true and 0 for false, so the example above becomes 29854 when isMain
        // is set.
        result = (result + (this.isMain ? 1 : 0)) * 31;
        result = (result + (this.sentenceTrans != null ? this.sentenceTrans.hashCode() : 0)) * 31;
        result = (result + (this.sentenceDescriptionTrans != null ? this.sentenceDescriptionTrans.hashCode() : 0)) * 31;
        result = (result + (this.words != null ? this.words.hashCode() : 0)) * 31;
        result = (result + this.sentenceStartTime) * 31;
        result = (result + this.sentenceEndTime) * 31;
        result = (result + (this.oneWords != null ? this.oneWords.hashCode() : 0)) * 31;
        result = (result + this.oneWordStartTime) * 31;
        result = (result + this.oneWordEndTime) * 31;
        result = (result + (this.oneWordTrans != null ? this.oneWordTrans.hashCode() : 0)) * 31;
        result = (result + (this.twoWords != null ? this.twoWords.hashCode() : 0)) * 31;
        result = (result + this.twoWordStartTime) * 31;
        result = (result + this.twoWordEndTime) * 31;
        result = (result + (this.twoWordTrans != null ? this.twoWordTrans.hashCode() : 0)) * 31;
        result = (result + (this.threeWords != null ? this.threeWords.hashCode() : 0)) * 31;
        result = (result + this.threeWordStartTime) * 31;
        result = (result + this.threeWordEndTime) * 31;
        // The last field is added without the trailing multiply by 31.
        return result + (this.threeWordTrans != null ? this.threeWordTrans.hashCode() : 0);
    }



    public final String getThreeWordTrans() {
        return this.threeWordTrans;
    }

    public final List<Word> getThreeWords() {
        return this.threeWords;
    }


    public final String getTwoWordTrans() {
        return this.twoWordTrans;
    }

    public final List<Word> getTwoWords() { return this.twoWords; }

    public final List<Word> getWords() {
        return words;
    }

    public final boolean isMain() { return isMain; }

    public final void setSelected(boolean status) { selected = status; }

    @Override
    public String toString() {
        // Builds the text in the same field order as hashCode. Nested word lists print through
        // List.toString, which calls Word.toString on each element.
        StringBuilder compose = new StringBuilder();
        compose.append("Sentence(sentenceId=").append(this.sentenceId);
        compose.append(", sentence=").append(this.sentence);
        compose.append(", orderBy=").append(this.orderBy);
        compose.append(", isMain=").append(this.isMain);
        compose.append(", sentenceTrans=").append(this.sentenceTrans);
        compose.append(", sentenceDescriptionTrans=").append(this.sentenceDescriptionTrans);
        compose.append(", words=").append(this.words);
        compose.append(", sentenceStartTime=").append(this.sentenceStartTime);
        compose.append(", sentenceEndTime=").append(this.sentenceEndTime);
        compose.append(", oneWords=").append(this.oneWords);
        compose.append(", oneWordStartTime=").append(this.oneWordStartTime);
        compose.append(", oneWordEndTime=").append(this.oneWordEndTime);
        compose.append(", oneWordTrans=").append(this.oneWordTrans);
        compose.append(", twoWords=").append(this.twoWords);
        compose.append(", twoWordStartTime=").append(this.twoWordStartTime);
        compose.append(", twoWordEndTime=").append(this.twoWordEndTime);
        compose.append(", twoWordTrans=").append(this.twoWordTrans);
        compose.append(", threeWords=").append(this.threeWords);
        compose.append(", threeWordStartTime=").append(this.threeWordStartTime);
        compose.append(", threeWordEndTime=").append(this.threeWordEndTime);
        compose.append(", threeWordTrans=").append(this.threeWordTrans);
        compose.append(")");
        return compose.toString();
    }
}
