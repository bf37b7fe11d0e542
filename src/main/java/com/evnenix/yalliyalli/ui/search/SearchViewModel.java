package com.evnenix.yalliyalli.ui.search;

import androidx.lifecycle.ViewModel;

/**
 * View model of the search page; it holds no state yet.
 */
public final class SearchViewModel extends ViewModel {
}
