package com.jalravik.android.view.menu;

/**
 * A card shown in the drawer below the menu items, with an icon, a title and a subtitle. The type
 * tells the listener what a tap on the card does; type 1 is the "rate the app" card.
 */
public class MenuCard {

    /**
     * The action type of the "rate the app" card.
     */
    private static final int RATE_ACTION_TYPE = 1;

    private final int actionType;
    private final int icon;
    private final String title;
    private final String subtitle;
    private final int type;

    public MenuCard(int actionType, int icon, String title, String subtitle, int type) {
        this.actionType = actionType;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
    }

    public static int getRateActionType() {
        return RATE_ACTION_TYPE;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getType() {
        return type;
    }
}
