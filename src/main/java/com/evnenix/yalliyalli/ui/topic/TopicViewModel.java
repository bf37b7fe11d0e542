package com.evnenix.yalliyalli.ui.topic;

import androidx.lifecycle.ViewModel;

/**
 * View model bound to the topic screen's layout. The screen keeps no state of its own here.
 */
public final class TopicViewModel extends ViewModel {
}
