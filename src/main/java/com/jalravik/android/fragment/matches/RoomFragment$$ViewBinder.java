/*
 * Connects a RoomFragment's annotated fields to views found by id in a layout source. It also
 * makes three views, the unread header's text, arrow and cancel, call
 * onUnreadMessagesHeaderArrowClick through debouncing listeners. unbind nulls the same twelve
 * fields, which is why RoomFragment checks several of them for null.
 */
package com.jalravik.android.fragment.matches;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalravik.android.R;

public class RoomFragment$$ViewBinder<T extends com.jalravik.android.fragment.matches.RoomFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call carries a description string naming the field or method that needs
   * that id, and castView converts the found view to the field's type. A missing id fails here,
   * before any field after it is assigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.emptyRoomLayout, "field 'mEmptyRoomLayout'");
    target.mEmptyRoomLayout = finder.castView(view, R.id.emptyRoomLayout, "field 'mEmptyRoomLayout'");
    view = finder.findRequiredView(source, R.id.userAndDoublerTextView, "field 'mUserAndDoublerTextView'");
    target.mUserAndDoublerTextView = finder.castView(view, R.id.userAndDoublerTextView, "field 'mUserAndDoublerTextView'");
    view = finder.findRequiredView(source, R.id.userPhotoView, "field 'mUserPhotoView'");
    target.mUserPhotoView = finder.castView(view, R.id.userPhotoView, "field 'mUserPhotoView'");
    view = finder.findRequiredView(source, R.id.doublerPhotoView, "field 'mDoublerPhotoView'");
    target.mDoublerPhotoView = finder.castView(view, R.id.doublerPhotoView, "field 'mDoublerPhotoView'");
    view = finder.findRequiredView(source, R.id.pairTextView, "field 'mPairTextView'");
    target.mPairTextView = finder.castView(view, R.id.pairTextView, "field 'mPairTextView'");
    view = finder.findRequiredView(source, R.id.firstOfPairPhotoView, "field 'mFirstOfPairPhotoView'");
    target.mFirstOfPairPhotoView = finder.castView(view, R.id.firstOfPairPhotoView, "field 'mFirstOfPairPhotoView'");
    view = finder.findRequiredView(source, R.id.secondOfPairPhotoView, "field 'mSecondOfPairPhotoView'");
    target.mSecondOfPairPhotoView = finder.castView(view, R.id.secondOfPairPhotoView, "field 'mSecondOfPairPhotoView'");
    view = finder.findRequiredView(source, R.id.timeOfMatchTextView, "field 'mTimeOfMatchTextView'");
    target.mTimeOfMatchTextView = finder.castView(view, R.id.timeOfMatchTextView, "field 'mTimeOfMatchTextView'");
    view = finder.findRequiredView(source, R.id.messagesRecyclerView, "field 'mMessagesRecyclerView'");
    target.mMessagesRecyclerView = finder.castView(view, R.id.messagesRecyclerView, "field 'mMessagesRecyclerView'");
    view = finder.findRequiredView(source, R.id.sendMessageEditText, "field 'mSendMessageEditText'");
    target.mSendMessageEditText = finder.castView(view, R.id.sendMessageEditText, "field 'mSendMessageEditText'");
    view = finder.findRequiredView(source, R.id.unreadMessagesHeader, "field 'mUnreadMessagesHeader'");
    target.mUnreadMessagesHeader = finder.castView(view, R.id.unreadMessagesHeader, "field 'mUnreadMessagesHeader'");
    // This one id backs both a field and a click method, so its description names both.
    view = finder.findRequiredView(source, R.id.unreadMessagesHeaderText, "field 'mUnreadMessagesHeaderText' and method 'onUnreadMessagesHeaderArrowClick'");
    target.mUnreadMessagesHeaderText = finder.castView(view, R.id.unreadMessagesHeaderText, "field 'mUnreadMessagesHeaderText'");
    // view still refers to the header text found above, so this listener is attached to that text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnreadMessagesHeaderArrowClick(p0);
      }
    });
    // The arrow has no field; it is looked up only so the click method can be attached to it.
    view = finder.findRequiredView(source, R.id.unreadMessagesHeaderArrow, "method 'onUnreadMessagesHeaderArrowClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnreadMessagesHeaderArrowClick(p0);
      }
    });
    // Cancel routes to the same handler, which tells the three views apart by getId.
    view = finder.findRequiredView(source, R.id.unreadMessagesHeaderCancel, "method 'onUnreadMessagesHeaderArrowClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnreadMessagesHeaderArrowClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind are not removed.
   */
  @Override
  public void unbind(T target) {
    target.mEmptyRoomLayout = null;
    target.mUserAndDoublerTextView = null;
    target.mUserPhotoView = null;
    target.mDoublerPhotoView = null;
    target.mPairTextView = null;
    target.mFirstOfPairPhotoView = null;
    target.mSecondOfPairPhotoView = null;
    target.mTimeOfMatchTextView = null;
    target.mMessagesRecyclerView = null;
    target.mSendMessageEditText = null;
    target.mUnreadMessagesHeader = null;
    target.mUnreadMessagesHeaderText = null;
  }
}
