/*
 * Second step of the rating flow, showing a response that depends on the star rating passed in by
 * RateDialog. For a rating of 4 or more, the positive button submits the rating.
 * RateConfirmationCallback then opens the Play Store, and the result for request code 32 shows
 * RateCompleteDialog. For lower ratings, no-thanks calls a() and unlock-credits opens
 * RateFeedbackDialog. The Rating travels through the fragment arguments under the key "rating".
 */
package com.jalravik.android.dialog.rate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalravik.android.R;
import com.jalravik.android.dialog.ProgressDialogFragment;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.model.Rating;
import com.jalravik.android.util.ActivityNavigator;
import com.jalravik.android.view.DialogHeaderView;
import com.jalravik.android.view.DoubleButton;

import retrofit.client.Response;

public class RateConfirmationDialog extends ProgressDialogFragment {

    /**
     * Created along with the dialog and reused for every submission. It keeps this dialog so it
     * can call hideProgress, openPlayStore or a() when the reply arrives.
     */
    ApiCallback<Response> ratingCallback = new RateConfirmationCallback(this, j());

    /**
     * Filled from the arguments in a(Bundle); updateViews, submitRating and openFeedbackDialog all
     * read it.
     */
    private Rating rating;

    @Bind(R.id.headerView)
    DialogHeaderView mDialogHeaderView;

    @Bind(R.id.heading)
    TextView mHeading;

    @Bind(R.id.bodyText)
    TextView mBodyText;

    @Bind(R.id.positiveBtn)
    DoubleButton mPositiveButton; // made visible when the rating is 4 or more

    @Bind(R.id.negativeLayout)
    ViewGroup mNegativeLayout;

    /**
     * Puts the Rating in a Bundle under "rating" and passes the Bundle to g; a(Bundle) reads the
     * same key back through i().
     */
    public static RateConfirmationDialog newInstance(Rating rating) {
        RateConfirmationDialog dialog = new RateConfirmationDialog();
        Bundle b = new Bundle();
        b.putSerializable("rating", rating);
        dialog.g(b);
        return dialog;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // If there are no arguments or no "rating" key, the field keeps its earlier value.
        if (i() != null && i().containsKey("rating")) {
            rating = (Rating) i().getSerializable("rating");
        }
        a(2, R.style.AppTheme_Dialog);
        b(true);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_rate_confirmation, container, false);
        b().getWindow().getAttributes().gravity = Gravity.CENTER;
        ButterKnife.bind(this, v);
        // updateViews must run after bind, because it writes to the bound fields.
        updateViews();
        return v;
    }

    /**
     * Splits on a threshold. A rating of 4 or 5 shows the smiley header, thank-you text and the
     * positive button. A rating of 3 or lower shows the sad header, the sorry text and the
     * negative layout. Only the chosen button area is made visible here.
     */
    private void updateViews() {
        if(rating.getRating() >= 4) {
            mDialogHeaderView.setDrawableImageResource(R.drawable.emoji_smiley_face);
            mHeading.setText(R.string.thank_you);
            mBodyText.setText(R.string.thats_awesome_leave_a_review);
            mPositiveButton.setVisibility(View.VISIBLE);
        } else {
            mDialogHeaderView.setDrawableImageResource(R.drawable.emoji_sad_face);
            mNegativeLayout.setVisibility(View.VISIBLE);

            mHeading.setText(R.string.were_sorry);
            mBodyText.setText(R.string.help_us_make_double_better_give_us_your_feedback);
        }
    }

    /**
     * All three buttons arrive here through their listeners. The switch picks the action by the
     * clicked view's id, and any other id does nothing.
     */
    @OnClick({R.id.positiveBtn, R.id.noThanksBtn, R.id.unlockCreditsBtn})
    public void onBtnClick(DoubleButton button) {
        switch (button.getId()) {
            case R.id.positiveBtn:
                // Progress is shown before the request so it stays up until
                // RateConfirmationCallback hides it on either path.
                showProgress();
                submitRating();
                break;

            case R.id.noThanksBtn:
                a();
                break;

            case R.id.unlockCreditsBtn:
                openFeedbackDialog();
                break;

            default:
                break;
        }
    }

    private void submitRating() {
        ApiClient.getInstance().submitRating(rating, ratingCallback);
    }

    final void openPlayStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String playStoreString = "market://details?id=%1$s";
        intent.setData(Uri.parse(String.format(playStoreString,
                "com.jalravik.android")));
        ActivityNavigator.startForResult(k(), intent, 32, true);
    }

    /**
     * Opens the feedback dialog with the same Rating, then calls a() on this one.
     */
    private void openFeedbackDialog() {
        RateFeedbackDialog.newInstance(rating).a(n(), "rate_feedback_dialog_fragment");
        a();
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        super.a(requestCode, resultCode, data);
        // Only the request code is checked. resultCode and data are ignored, so the complete
        // dialog follows however the launched activity ended.
        if (requestCode == 32) {// Play Store intent result
            RateCompleteDialog.newInstance().a(n(), "rate_complete__dialog_fragment");
            a();
        }
    }
}
