/*
 * Turns an inflated root view into its generated binding object for sixteen of the app's layouts.
 * The static block maps each R.layout id to a local number from 1 to 16. The single-view
 * getDataBinder looks the id up, checks the root view's tag against the expected "layout/<name>_0"
 * string, and constructs the matching binding class. Unknown layout ids yield null.
 * collectDependencies returns the library's base-adapters mapper as the one other mapper. The
 * array form of getDataBinder returns null for every input after the same tag check.
 */
package com.evnenix.yalliyalli;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.evnenix.yalliyalli.databinding.AccountBindingImpl;
import com.evnenix.yalliyalli.databinding.ChannelBindingImpl;
import com.evnenix.yalliyalli.databinding.ChannelFollowBindingImpl;
import com.evnenix.yalliyalli.databinding.ContentBindingImpl;
import com.evnenix.yalliyalli.databinding.FaqBindingImpl;
import com.evnenix.yalliyalli.databinding.FollowingBindingImpl;
import com.evnenix.yalliyalli.databinding.HistoryBindingImpl;
import com.evnenix.yalliyalli.databinding.LoginBindingImpl;
import com.evnenix.yalliyalli.databinding.MainToolbarBindingImpl;
import com.evnenix.yalliyalli.databinding.NotificationBindingImpl;
import com.evnenix.yalliyalli.databinding.SearchBindingImpl;
import com.evnenix.yalliyalli.databinding.SearchingBindingImpl;
import com.evnenix.yalliyalli.databinding.SubtitlesBindingImpl;
import com.evnenix.yalliyalli.databinding.ToolbarBasicTitleBindingImpl;
import com.evnenix.yalliyalli.databinding.ToolbarBindingImpl;
import com.evnenix.yalliyalli.databinding.TopicBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 16 matches the sixteen LAYOUT_ constants. A new layout needs a constant, a put in the
   * static block and a case in getDataBinder().
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(16);

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key. In both
   * getDataBinder methods, 0 therefore means the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYACCOUNT = 1;

  private static final int LAYOUT_ACTIVITYCHANNEL = 2;

  private static final int LAYOUT_ACTIVITYCONTENT = 3;

  private static final int LAYOUT_ACTIVITYFAQPAGE = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 6;

  private static final int LAYOUT_ACTIVITYTOPIC = 7;

  private static final int LAYOUT_FRAGMENTCHANNELFOLLOW = 8;

  private static final int LAYOUT_FRAGMENTFOLLOWING = 9;

  private static final int LAYOUT_FRAGMENTHISTORY = 10;

  private static final int LAYOUT_FRAGMENTSEARCH = 11;

  private static final int LAYOUT_FRAGMENTSEARCHING = 12;

  private static final int LAYOUT_FRAGMENTSUBTITLES = 13;

  private static final int LAYOUT_TOOLBARBASIC = 14;

  private static final int LAYOUT_TOOLBARBASICTITLE = 15;

  private static final int LAYOUT_TOOLBARLOGOUT = 16;

  static {
    // Runs once when the class loads, so the table is full before either getDataBinder reads it.
    // Keys are resource ids and values are the local numbers. For example, R.layout.activity_login
    // maps to 5, which the switch turns into a LoginBindingImpl. A layout id put twice would keep
    // only its last value.
    layoutIds.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    layoutIds.put(R.layout.activity_channel, LAYOUT_ACTIVITYCHANNEL);
    layoutIds.put(R.layout.activity_content, LAYOUT_ACTIVITYCONTENT);
    layoutIds.put(R.layout.activity_faq_page, LAYOUT_ACTIVITYFAQPAGE);
    layoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIds.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    layoutIds.put(R.layout.activity_topic, LAYOUT_ACTIVITYTOPIC);
    layoutIds.put(R.layout.fragment_channel_follow, LAYOUT_FRAGMENTCHANNELFOLLOW);
    layoutIds.put(R.layout.fragment_following, LAYOUT_FRAGMENTFOLLOWING);
    layoutIds.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    layoutIds.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    layoutIds.put(R.layout.fragment_searching, LAYOUT_FRAGMENTSEARCHING);
    layoutIds.put(R.layout.fragment_subtitles, LAYOUT_FRAGMENTSUBTITLES);
    layoutIds.put(R.layout.toolbar_basic, LAYOUT_TOOLBARBASIC);
    layoutIds.put(R.layout.toolbar_basic_title, LAYOUT_TOOLBARBASICTITLE);
    layoutIds.put(R.layout.toolbar_logout, LAYOUT_TOOLBARLOGOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base-adapters mapper is created on every call, and it is the only element of the
    // returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Called with the root view of an inflated layout and its R.layout id, and builds a new binding
   * on each call rather than reusing one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id absent from the table, so any layout not put in the
    // static block skips the whole block and ends in null without its tag being read.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. A known layout whose view has no tag fails with
      // RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value in the table is 1 to 16 and each has a case, so a known layout always reaches
      // one. Each case accepts only the exact string "layout/<layout name>_0", and any other tag,
      // such as one for a different layout, throws IllegalArgumentException quoting the tag
      // received. The binding class is not always named after its layout: activity_faq_page builds
      // FaqBindingImpl, toolbar_basic builds MainToolbarBindingImpl and toolbar_logout builds
      // ToolbarBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNT: {
          if ("layout/activity_account_0".equals(tag)) {
            return new AccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANNEL: {
          if ("layout/activity_channel_0".equals(tag)) {
            return new ChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENT: {
          if ("layout/activity_content_0".equals(tag)) {
            return new ContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAQPAGE: {
          if ("layout/activity_faq_page_0".equals(tag)) {
            return new FaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_faq_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new NotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPIC: {
          if ("layout/activity_topic_0".equals(tag)) {
            return new TopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANNELFOLLOW: {
          if ("layout/fragment_channel_follow_0".equals(tag)) {
            return new ChannelFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_channel_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWING: {
          if ("layout/fragment_following_0".equals(tag)) {
            return new FollowingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_following is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new HistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new SearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHING: {
          if ("layout/fragment_searching_0".equals(tag)) {
            return new SearchingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_searching is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBTITLES: {
          if ("layout/fragment_subtitles_0".equals(tag)) {
            return new SubtitlesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subtitles is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARBASIC: {
          if ("layout/toolbar_basic_0".equals(tag)) {
            return new MainToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_basic is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARBASICTITLE: {
          if ("layout/toolbar_basic_title_0".equals(tag)) {
            return new ToolbarBasicTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_basic_title is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARLOGOUT: {
          if ("layout/toolbar_logout_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_logout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for an id missing from the table, since every case above either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so the views[0] access
    // below cannot fail on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known layout only views[0] is checked, and a null tag there throws. A tagged view
    // still falls through to null, because no case here builds a binding from several root views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Nothing here binds a view by its tag alone, so no tag is looked up.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The bindings declare no variables that observers could name.
    return null;
  }
}
