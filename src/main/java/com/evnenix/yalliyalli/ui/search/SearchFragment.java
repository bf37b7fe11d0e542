/*
 * Builds the search landing screen: a text field that opens SearchActivity with the typed keyword
 * when the keyboard's search action fires, and a container holding four child fragments stacked in
 * one LinearLayout. The children are added in a single transaction the first time the view is
 * created, and a recreated view reuses the ones the child fragment manager already holds.
 */
package com.evnenix.yalliyalli.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evnenix.yalliyalli.R;
import com.evnenix.yalliyalli.fragments.SubtitlesFragment;
import com.evnenix.yalliyalli.ui.channel.ChannelFollowFragment;

public final class SearchFragment extends Fragment {
	public EditText searchInput;

	public SearchFragment() {
		new SearchViewModel();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View root = inflater.inflate(R.layout.fragment_search, container, false);
		this.searchInput = (EditText) root.findViewById(R.id.etSearch);

		this.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				CharSequence text = textView.getText();
				// Only the IME search action with non-empty text starts a search; returning false
				// for anything else leaves that action to the default editor handling.
				if (text != null && text.length() != 0 && actionId == EditorInfo.IME_ACTION_SEARCH) {
					SearchFragment.this.launchSearchActivity(root);
					return true;
				}

				return false;
			}
		});
		// The children are added once; a recreated view gets back those already held.
		if (getChildFragmentManager().findFragmentById(R.id.search_linear) != null) {
			return root;
		}
		// Create a new fragment transaction
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
		// All four adds go into the same container in one transaction, so they stack in this order
		// with situations first; the repeated addToBackStack calls still record the whole commit
		// as a single back stack entry.
		SituationsFragment situationsFragment = new SituationsFragment();
		fragmentTransaction.add(R.id.search_linear, situationsFragment);
		fragmentTransaction.addToBackStack(null);
		// Add the second fragment to the LinearLayout
		CategoriesFragment categoriesFragment = new CategoriesFragment();
		fragmentTransaction.add(R.id.search_linear, categoriesFragment);
		fragmentTransaction.addToBackStack(null);
		// Add the third fragment to the LinearLayout
		ChannelFollowFragment suggestedChannelsFragment = new ChannelFollowFragment(3);
		fragmentTransaction.add(R.id.search_linear, suggestedChannelsFragment);
		fragmentTransaction.addToBackStack(null);
		//Add the fourth fragment to the LinearLayout
		// Kotlin default-arguments constructor: first argument 1, second left at its default
		SubtitlesFragment subtitlesFragment = new SubtitlesFragment(1);
		fragmentTransaction.add(R.id.search_linear, subtitlesFragment);
		fragmentTransaction.addToBackStack(null);
		// Commit the transaction
		fragmentTransaction.commit();
		return root;
	}

	public final void launchSearchActivity(View view) {
		Intent intent = new Intent(view.getContext(), SearchActivity.class);
		// The field is read at launch time, and its current text is sent under the "keyword"
		// extra.
		intent.putExtra("keyword", this.searchInput.getText().toString());
		this.startActivity(intent);
	}
}
