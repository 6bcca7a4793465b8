/*
 * Builds a fixed navigation menu and keeps a single selection. Selecting one item deselects every
 * other, and each change goes both to the listener passed to the constructor and to the view
 * attached to the item. Items keep a reference back to their Menu so they can reach its list and
 * listener. setView must be called on every item before any selection change, because selecting
 * one item also updates the views of all the others.
 */
package com.jalravik.android.model;

import android.content.Context;

import com.jalravik.android.R;
import com.jalravik.android.view.menu.MenuItemViewBuilder;

import java.util.ArrayList;

public class Menu {
  /**
   * Ids handed to the items in the constructor and returned by MenuItem.getId.
   */
  public static final int ITEM_NAV_HOME = 511785768;
  public static final int ITEM_NAV_DOUBLERS = 575260174;
  public static final int ITEM_NAV_MATCHES = 975800839;
  public static final int ITEM_NAV_SETTINGS = 511098658;
  public static final int ITEM_NAV_INVITE = 753476471;

  ArrayList<MenuItem> mItems = new ArrayList<>();
  final OnMenuItemSelectedListener mMenuItemSelectedListener;

  /**
   * Adds the five items in display order: home, doublers, matches, settings, invite. Each takes
   * its title and subtitle from string resources.
   */
  public Menu(Context context, OnMenuItemSelectedListener mMenuItemSelectedListener) {
    mItems.add(new MenuItem(
        this, ITEM_NAV_HOME, context.getString(R.string.home),
        R.drawable.ic_location_on, context.getString(R.string.find_other_pairs)));

    mItems.add(new MenuItem(
        this, ITEM_NAV_DOUBLERS, context.getString(R.string.doublers),
        R.drawable.ic_group_white, context.getString(R.string.add_a_double_dating_partner)));

    mItems.add(new MenuItem(
        this, ITEM_NAV_MATCHES, context.getString(R.string.matches),
        R.drawable.ic_chat_bubble_white, context.getString(R.string.your_group_chats)));

    mItems.add(new MenuItem(
        this, ITEM_NAV_SETTINGS, context.getString(R.string.settings),
        R.drawable.ic_settings, context.getString(R.string.manage_settings_and_preferences)));

    mItems.add(new MenuItem(
        this, ITEM_NAV_INVITE, context.getString(R.string.invite),
        R.drawable.ic_action_share, context.getString(R.string.get_free_woo_credits)));

    this.mMenuItemSelectedListener = mMenuItemSelectedListener;
  }

  /**
   * Returns the live list, so a caller's changes alter the menu itself.
   */
  public ArrayList<MenuItem> getItems() {
    return mItems;
  }

  public static class MenuItem {
    final Menu menu;
    private final int mId;
    private final String mText;
    private int mIconResource;
    private final String mSubtitleText;
    private MenuItemViewBuilder mView;

    public MenuItem(Menu menu, int id, String text, int iconResource, String subtitleText) {
      this.menu = menu;
      this.mId = id;
      mText = text;
      mIconResource = iconResource;
      mSubtitleText = subtitleText;
    }

    public int getId() {
      return mId;
    }

    public String getText() {
      return mText;
    }

    public int getIconResource() {
      return mIconResource;
    }

    public String getSubtitleText() {
      return mSubtitleText;
    }

    /**
     * For example, selecting matches first calls setSelected(false) on the other four items. Their
     * listener and view calls run even when those items were already unselected. Then the listener
     * and view of matches get true. Deselecting an item leaves the other items untouched.
     */
    public void setSelected(boolean selected) {
      if (selected) {
        for (MenuItem menuItem : menu.mItems) {
          if (menuItem != this) {
            menuItem.setSelected(false);
          }
        }
      }
      menu.mMenuItemSelectedListener.setMenuItemSelected(this, selected);
      mView.setSelected(selected);
    }

    public void setView(MenuItemViewBuilder view) {
      mView = view;
    }
  }

  public interface OnMenuItemSelectedListener {
    void setMenuItemSelected(MenuItem menuItem, boolean selected);
  }
}
