/*
 * Shows a list of sentences in a RecyclerView, one item_word row each, and wires up the controls
 * in each row. Callers fill the list through addItems and may set an OnWordActionListener.
 * onCreateViewHolder inflates a row and caches its views in a ViewHolder, and onBindViewHolder
 * hands that holder the sentence at its position. bind fills the texts and chooses dictionary mode
 * or description mode from the adapter's fixed repeatEnabled flag. It also attaches touch and
 * toggle listeners that swap the sentence and drill views, open DictionaryActivity with the
 * sentence's collected dictionary words, or report repeat on/off to the listener.
 */
package com.evnenix.yalliyalli.ui.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.model.Sentence;
import com.evnenix.yalliyalli.model.Word;
import com.evnenix.yalliyalli.ui.dict.DictionaryActivity;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class WordAdapter extends RecyclerView.Adapter<WordAdapter.ViewHolder> {
    public final boolean isRepeatEnabled() {
        return repeatEnabled;
    }

    /**
     * Callback for the repeat toggle in each row; both methods receive the sentence that row was
     * bound to by its latest bind call.
     */
    public interface OnWordActionListener {
        void onRepeatOff(Sentence sentence);

        void onRepeatOn(Sentence sentence);
    }

    /**
     * Optional: when null, toggling repeat only changes the row's visibility and notifies nobody.
     * It is read when the toggle fires, not at bind time, so a listener set after binding still
     * receives later toggles.
     */
    private OnWordActionListener listener;

    /**
     * Fixed for the adapter's lifetime, so every row takes the same branch in bind. When true, the
     * row shows the description text and no dictionary button. When false, it shows the dictionary
     * button whenever the sentence has dictionary words.
     */
    private final boolean repeatEnabled;
    /**
     * Backing list that addItems appends to and that is never cleared here; positions passed to
     * onBindViewHolder index into it.
     */
    private final ArrayList<Sentence> items = new ArrayList<>();

    public final void setListener(OnWordActionListener listener) {
        this.listener = listener;
    }

    public WordAdapter(boolean repeatEnabled) {
        this.repeatEnabled = repeatEnabled;
    }

    // Default-argument constructor: when bit 0 of mask is set, repeatEnabled defaults to false.
    public WordAdapter(boolean repeatEnabled, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : repeatEnabled);
    }

    public final OnWordActionListener getListener() {
        return listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Binding reads the live list, so a recycled row always shows whatever sentence is now at
        // its position.
        Sentence it = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(it, "it");
        holder.bind(it);
    }

    @Override
    public WordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's own width and height parameters be resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_word, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…item_word, parent, false)");
        return new ViewHolder(view);
    }

    public final void addItems(List<Sentence> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // New sentences go after the existing ones, and a sentence added twice appears twice. An
        // empty list adds nothing but still triggers a full rebind of every visible row.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Passes the word list and starting index under the extras "words" and "currentIndex", which
     * DictionaryActivity reads in onCreate. The index must fall inside the list, because that
     * activity reads the word at it.
     */
    private final void startDictionaryActivity(View itemView, ArrayList<String> words, int currentIndex) {
        Intent intent = new Intent(itemView.getContext(), DictionaryActivity.class);
        intent.putStringArrayListExtra("words", words);
        intent.putExtra("currentIndex", currentIndex);
        itemView.getContext().startActivity(intent);
    }

    /**
     * Builds the chip labels for the dictionary. For each word with at least one dictionary entry,
     * the first entry's dictionary word is taken, and words with none are skipped. For example,
     * words with 2, 0 and 1 entries give two strings, from the first and third word, in input
     * order.
     */
    private final ArrayList<String> collectWords(List<Word> words) {
        ArrayList<String> wordList = new ArrayList<>();
        for (Word word : words) {
            if (!word.getDictionaryWord().isEmpty()) {
                wordList.add(word.getDictionaryWord().get(0).getDictionaryWord());
            }
        }
        return wordList;
    }

    /**
     * Looks up all row views once in the constructor, so bind can reuse them each time
     * RecyclerView recycles the row for another sentence.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final String tag;

        private final Group groupSentence;
        private final LinearLayout groupDrill;
        private final ToggleButton repeatToggle;
        private final LinearLayout wcRepeat;
        private final Button dictionaryButton;
        private final ToggleButton drillToggle;
        private final TextView sentenceKrText;
        private final TextView sentenceTransText;
        private final TextView sentenceDescTransText;

        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.tag = "WordAdapter.ViewHolder";
            this.groupSentence = (Group) itemView.findViewById(R.id.groupSentence);
            this.groupDrill = (LinearLayout) itemView.findViewById(R.id.groupDrill);
            this.repeatToggle = (ToggleButton) itemView.findViewById(R.id.iv_repeat);
            this.wcRepeat = (LinearLayout) itemView.findViewById(R.id.wc_repeat);
            this.dictionaryButton = (Button) itemView.findViewById(R.id.iv_dictionary);
            LinearLayout wcDictionary = (LinearLayout) itemView.findViewById(R.id.wc_dictionary);
            this.drillToggle = (ToggleButton) itemView.findViewById(R.id.btnDrill);
            this.sentenceKrText = (TextView) itemView.findViewById(R.id.tvSentenceKr);
            this.sentenceTransText = (TextView) itemView.findViewById(R.id.tvSentenceTrans);
            this.sentenceDescTransText = (TextView) itemView.findViewById(R.id.tvSentenceDescTrans);
        }

        /**
         * Every listener is set again on each call, replacing those from the row's previous
         * sentence, so the callbacks capture the sentence s now shown. The annotation covers the
         * touch listener, which consumes events without calling performClick.
         */
        @SuppressLint("ClickableViewAccessibility")
        public final void bind(Sentence s) {
            Intrinsics.checkNotNullParameter(s, "s");
            TextView textView = this.sentenceKrText;
            Intrinsics.checkNotNullExpressionValue(textView, "tvSentenceKr");
            textView.setText(s.getSentence());
            // Main sentences get white text on the highlight background; others get the layout's
            // black text and no background back.
            if (s.isMain()) {
                Context context = this.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(this.itemView, "itemView");
                ContextCompat.getColor(context, R.color.cr_main_orange);
                Context context2 = this.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(this.itemView, "itemView");
                int color2 = ContextCompat.getColor(context2, R.color.white);
                TextView sentenceKrText2 = this.sentenceKrText;
                sentenceKrText2.setTextColor(color2);

                TextView highlightedText = this.sentenceKrText;
                highlightedText.setBackgroundResource(R.drawable.bg_word_highlight);
            } else {
                this.sentenceKrText.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.black));
                this.sentenceKrText.setBackground(null);
            }

            TextView transText = this.sentenceTransText;
            Intrinsics.checkNotNullExpressionValue(transText, "tvSentenceTrans");
            transText.setText(s.getSentenceTrans());
             // In repeat mode the dictionary button is hidden and the description text is filled;
             // the description view is written only in this branch.
             if (WordAdapter.this.isRepeatEnabled()) {
                Button button = this.dictionaryButton;
                Intrinsics.checkNotNullExpressionValue(button, "ivDictionary");
                 button.setVisibility(View.GONE);
                 TextView descTransText = this.sentenceDescTransText;
                 Intrinsics.checkNotNullExpressionValue(descTransText, "tvSentenceDescTrans");
                 descTransText.setText(s.getSentenceDescriptionTrans());

            } else {
                // The list is empty when no word has a dictionary entry. The button is then
                // hidden, so the dictionary is never opened with an empty list that
                // DictionaryActivity would index into.
                final ArrayList<String> words = WordAdapter.this.collectWords(s.getWords());
                if (words.isEmpty()) {
                    Button button = this.dictionaryButton;
                    Intrinsics.checkNotNullExpressionValue(button, "ivDictionary");
                    button.setVisibility(View.GONE);
                } else {
                    this.dictionaryButton.setVisibility(View.VISIBLE);
                    // A click opens the dictionary at index 0, the first collected word. words is
                    // final so the anonymous listener can capture it.
                    this.dictionaryButton.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View it) {
                            Intrinsics.checkNotNullExpressionValue(ViewHolder.this.itemView, "itemView");
                            startDictionaryActivity(ViewHolder.this.itemView, words, 0);
                        }
                    });
                }
            }

            // Pressing the drill area reveals the sentence; releasing hides it again.
            this.groupDrill.setOnTouchListener(new View.OnTouchListener() {
                // Returning true for every action consumes the whole gesture. Returning false on
                // ACTION_DOWN would stop the view from receiving the matching ACTION_UP, leaving
                // the sentence shown.
                public final boolean onTouch(View it, MotionEvent event) {
                    Intrinsics.checkNotNullExpressionValue(event, "event");
                    switch (event.getAction()) {
                        // A press shows the sentence and leaves the drill area in place but
                        // invisible, so its layout space is kept.
                        case MotionEvent.ACTION_DOWN:
                            Group sentenceGroup = ViewHolder.this.groupSentence;
                            Intrinsics.checkNotNullExpressionValue(sentenceGroup, "groupSentence");
                            sentenceGroup.setVisibility(View.VISIBLE);
                            LinearLayout drillGroup = ViewHolder.this.groupDrill;
                            Intrinsics.checkNotNullExpressionValue(drillGroup, "groupDrill");
                            drillGroup.setVisibility(View.INVISIBLE);
                            break;
                        case MotionEvent.ACTION_UP:
                        // Up, cancel and outside share this path. It hides the sentence and
                        // restores the drill area.
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_OUTSIDE:
                            Group hiddenSentenceGroup = ViewHolder.this.groupSentence;
                            Intrinsics.checkNotNullExpressionValue(hiddenSentenceGroup, "groupSentence");
                            hiddenSentenceGroup.setVisibility(View.GONE);
                            LinearLayout shownDrillGroup = ViewHolder.this.groupDrill;
                            Intrinsics.checkNotNullExpressionValue(shownDrillGroup, "groupDrill");
                            shownDrillGroup.setVisibility(View.VISIBLE);
                            break;
                        case MotionEvent.ACTION_MOVE:
                        // A move and any other action are only logged, and visibility stays as
                        // it was.
                        default:
                            Log.i(ViewHolder.this.tag, "setOnTouchListener " + event.getAction());
                    }
                    return true;
                }
            });

            // Checked shows the wcRepeat area and calls onRepeatOn; unchecked hides it with GONE
            // and calls onRepeatOff. Both pass the sentence captured by this bind call.
            this.repeatToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int vis;
                    if (isChecked) {
                        vis = View.VISIBLE;
                        LinearLayout repeatLayout = ViewHolder.this.wcRepeat;
                        Intrinsics.checkNotNullExpressionValue(repeatLayout, "wcRepeat");
                        repeatLayout.setVisibility(vis);
                        OnWordActionListener listener = WordAdapter.this.getListener();
                        if (listener != null) {
                            listener.onRepeatOn(s);
                        }
                    } else {
                        vis = View.GONE;
                        LinearLayout repeatLayout = ViewHolder.this.wcRepeat;
                        Intrinsics.checkNotNullExpressionValue(repeatLayout, "wcRepeat");
                        repeatLayout.setVisibility(vis);
                        OnWordActionListener listener = WordAdapter.this.getListener();
                        if (listener != null) {
                            listener.onRepeatOff(s);
                        }
                    }
                }
            });

            // Checked enters drill mode: the sentence group is hidden and the drill area shown,
            // which makes the press-and-hold listener above reachable. Unchecked reverses both and
            // removes the drill area from layout with GONE.
            this.drillToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        Log.i(ViewHolder.this.tag, "ivRepeat " + isChecked);
                        Group sentenceGroup = ViewHolder.this.groupSentence;
                        Intrinsics.checkNotNullExpressionValue(sentenceGroup, "groupSentence");
                        sentenceGroup.setVisibility(View.GONE);
                        LinearLayout drillGroup = ViewHolder.this.groupDrill;
                        Intrinsics.checkNotNullExpressionValue(drillGroup, "groupDrill");
                        drillGroup.setVisibility(View.VISIBLE);
                    } else {
                        Log.i(ViewHolder.this.tag, "ivRepeat " + isChecked);
                        Group sentenceGroup = ViewHolder.this.groupSentence;
                        Intrinsics.checkNotNullExpressionValue(sentenceGroup, "groupSentence");
                        sentenceGroup.setVisibility(View.VISIBLE);
                        LinearLayout drillGroup = ViewHolder.this.groupDrill;
                        Intrinsics.checkNotNullExpressionValue(drillGroup, "groupDrill");
                        drillGroup.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
