/*
 * Lays out a menu screen as one flat list of four row kinds: the menu's items, then one row that
 * is built but never bound, then the menu cards, then the woos. b(int) decides the kind from the
 * position alone. getCard and getWoo turn a position back into an index into their own list by
 * subtracting the rows that come before it. Cards and woos can be replaced as whole lists, and a
 * woo can also be added at the top of its section.
 */
package com.jalravik.android.adapter;

import android.support.v7.widget.eh;
import android.support.v7.widget.fh;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalravik.android.model.Menu;
import com.jalravik.android.model.Woo;
import com.jalravik.android.view.EmptyItemView;
import com.jalravik.android.view.menu.MenuCard;
import com.jalravik.android.view.menu.MenuCardView;
import com.jalravik.android.view.menu.MenuCardViewBuilder;
import com.jalravik.android.view.menu.MenuItemView;
import com.jalravik.android.view.menu.MenuItemViewBuilder;
import com.jalravik.android.view.menu.MenuListener;
import com.jalravik.android.view.menu.MenuSectionView;
import com.jalravik.android.view.menu.MenuSectionViewBuilder;
import com.jalravik.android.view.menu.MenuWooListener;
import com.jalravik.android.view.menu.MenuWooView;
import com.jalravik.android.view.menu.MenuWooViewBuilder;

import java.util.ArrayList;

/**
 * Adapter for menu recycler views
 */
public class MenuAdapter extends eh<fh> {

    private final ArrayList<Menu.MenuItem> menuItems;
    private final MenuListener listener;
    private final MenuWooListener wooListener;

    private ArrayList<MenuCard> menuCards;
    private ArrayList<Woo> woos;

    public MenuAdapter(Menu menu, MenuListener listener, MenuWooListener wooListener) {
        this.menuItems = menu.getItems();
        this.listener = listener;
        this.wooListener = wooListener;
        this.menuCards = new ArrayList<MenuCard>();
        this.woos = new ArrayList<Woo>();
    }

    @Override
    public fh b(ViewGroup parent, int viewType) {
        fh viewHolder;
        // Type 3 rows are built as MenuWooView with the MenuListener and show a card. Type 4 rows
        // are built as MenuSectionView with the MenuWooListener and show a woo.
        switch (viewType) {
            case 1:
                viewHolder = new MenuItemView(new MenuItemViewBuilder(parent.getContext()));
                break;
            case 2:
                viewHolder = new MenuCardView(new MenuCardViewBuilder(parent.getContext()));
                break;
            case 3:
                viewHolder = new MenuWooView(new MenuWooViewBuilder(parent.getContext(), listener));
                break;
            case 4:
                viewHolder = new MenuSectionView(new MenuSectionViewBuilder(parent.getContext(), wooListener));
                break;
            default:
                viewHolder = new EmptyItemView(new TextView(parent.getContext()));
                break;
        }
        return viewHolder;
    }

    @Override
    public void a(fh holder, int position) {
        switch (b(position)) {
            case 1:
                // The item keeps a reference to this holder's view before it is bound.
                menuItems.get(position).setView(((MenuItemView) holder).getView());
                ((MenuItemView) holder).bindItem(menuItems.get(position));
                break;
            case 2:
                break;
            case 3:
                ((MenuWooView) holder).bindCard(getCard(position));
                break;
            case 4:
                ((MenuSectionView) holder).bindWoo(getWoo(position));
                break;
        }
    }

    @Override
    public int a() {
        // With 3 items, 2 cards and 2 woos, the count is 3 + 1 + 2 + 2 = 8.
        return menuItems.size() + 1 + menuCards.size() + woos.size();
    }

    // Menu items come first, then a single row, then the cards, then the woos
    @Override
    public int b(int position) {
        // In the same example, positions 0 to 2 give 1, position 3 gives 2, positions 4 and 5 give
        // 3, and positions 6 and 7 give 4.
        return position <= menuItems.size() - 1 ? 1 :
                position == menuItems.size() ? 2 :
                        position > (menuItems.size() + menuCards.size()) ? 4 :
                                position > menuItems.size() ? 3 :
                                        0;
    }

    @Override
    public void b(boolean hasStableIds) {
        // Whatever value is passed in, true is forwarded to the superclass.
        super.b(true);
    }

    public void setCards(ArrayList<MenuCard> cards) {
        // Holds the caller's list itself, not a copy.
        menuCards = cards;
        f();
    }

    public void setWoos(ArrayList<Woo> woos) {
        // The list passed in is kept and is later changed by addWoo.
        this.woos = woos;
        f();
    }

    public void addWoo(Woo woo) {
        // The new woo takes woo index 0, which is position items + 1 + cards, 6 in the example
        // above.
        woos.add(0, woo);
        d(menuItems.size() + 1 + menuCards.size());
    }

    private MenuCard getCard(int position) {
        // Position 4 in the example gives card index 4 - 1 - 3 = 0.
        return menuCards.get((position - 1) - menuItems.size());
    }

    private Woo getWoo(int position) {
        // Position 6 gives woo index 6 - 1 - 3 - 2 = 0.
        return woos.get((position - 1) - menuItems.size() - menuCards.size());
    }
}
