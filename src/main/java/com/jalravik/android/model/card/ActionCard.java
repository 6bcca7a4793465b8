/*
 * A card model holding a title, subtitle, either a remote image URL or a local image resource id,
 * button text, and two placement numbers (first-time position and repeat rate). Gson fills the
 * annotated fields from JSON, while the two public constructors build cards in code. Both
 * constructors set the inherited type, and the inherited Card constructor assigns the random id.
 */
package com.jalravik.android.model.card;

import com.google.gson.annotations.SerializedName;

public class ActionCard extends Card {
    @SerializedName("title")
    protected String mTitle;
    @SerializedName("subtitle")
    protected String mSubtitle;
    @SerializedName("image")
    protected String mImageUrl;
    /**
     * Stays -1 for cards built from JSON or through the URL constructor, because only the resource
     * constructor assigns it.
     */
    private int mImageRes = -1;
    @SerializedName("buttonText")
    protected String mButtonText;
    @SerializedName("firstTimePosition")
    protected int mFirstTimePosition;
    @SerializedName("repeatRate")
    protected int mRepeatRate;

    /**
     * Lets Gson build the card through a constructor so that field initializers run.
     */
    private ActionCard() {
    }

    public ActionCard(String title, String subtitle, int imageRes, String buttonText, int firstTimePosition, int repeatRate, Card.Type type) {
        mTitle = title;
        mSubtitle = subtitle;
        mImageRes = imageRes;
        mButtonText = buttonText;
        mFirstTimePosition = firstTimePosition;
        mRepeatRate = repeatRate;
        mType = type;
    }

    /**
     * This constructor leaves mImageRes at -1, and the resource constructor leaves mImageUrl null,
     * so a card built in code has one image source set.
     */
    public ActionCard(String title, String subtitle, String imageUrl, String buttonText, int firstTimePosition, int repeatRate, Card.Type type) {
        mTitle = title;
        mSubtitle = subtitle;
        mImageUrl = imageUrl;
        mButtonText = buttonText;
        mFirstTimePosition = firstTimePosition;
        mRepeatRate = repeatRate;
        mType = type;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public int getImageRes() {
        return mImageRes;
    }

    public String getButtonText() {
        return mButtonText;
    }

    public int getFirstTimePosition() {
        return mFirstTimePosition;
    }

    public int getRepeatRate() {
        return mRepeatRate;
    }
}
