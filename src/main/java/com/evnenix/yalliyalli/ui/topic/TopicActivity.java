/*
 * Reads the topic id from the launching intent and inflates activity_topic through data binding
 * with a TopicViewModel. It then makes the layout's toolbar the action bar with only an up arrow,
 * and places a TopicFragment for that topic in channel_linear.
 */
package com.evnenix.yalliyalli.ui.topic;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.databinding.TopicBinding;
import com.evnenix.yalliyalli.fragments.TopicFragment;

/**
 * Shows one topic, read from the "topicId" extra: its name and all its contents, listed by
 * TopicFragment in channel_linear.
 */
public final class TopicActivity extends AppCompatActivity {

    /**
     * Made with new rather than through a ViewModelProvider, so each activity instance has its
     * own.
     */
    private final TopicViewModel viewModel = new TopicViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which TopicFragment receives as is.
        int topicId = getIntent().getIntExtra("topicId", 0);

        TopicBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_topic);
        binding.setTopicViewModel(viewModel);

        // Runs after setContentView, since the toolbar is found in that layout.
        setupToolbar();

        // replace removes any fragment already in channel_linear, so a recreated activity still
        // ends with one TopicFragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.channel_linear, new TopicFragment(topicId))
                .commit();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
