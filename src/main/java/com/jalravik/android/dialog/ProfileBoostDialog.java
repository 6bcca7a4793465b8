/*
 * Dialog showing the user's profile picture and a profile-boost progress view. When its view is
 * inflated and bound, it loads the picture and requests doublers through ApiClient, with results
 * going to a ProfileBoostDoublersCallback. Tapping the progress view or the add-more button asks
 * the hosting MainActivity to select a menu item, passing a bundle with
 * "default_viewpager_position" set to 1.
 */
package com.jalravik.android.dialog;

import android.os.Bundle;
import android.support.v4.app.w;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.b.a.h_2;
import com.jalravik.android.R;
import com.jalravik.android.activity.MainActivity;
import com.jalravik.android.api.response.GetDoublersResponse;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.view.profileboost.ProfileBoostProgressView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileBoostDialog extends w {
    /**
     * Created when the dialog object is constructed, so the callback receives whatever j() returns
     * at that moment. The same instance is reused for every request.
     */
    private com.jalravik.android.network.ApiCallback<GetDoublersResponse> doublersCallback
            = new ProfileBoostDoublersCallback(this, j());

    @Bind(R.id.userImage)
    CircleImageView mUserImage;

    @Bind(R.id.profileBoostProgressView)
    ProfileBoostProgressView mProfileBoostProgressView;

    public static ProfileBoostDialog newInstance() {
        return new ProfileBoostDialog();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        a(2, R.style.AppTheme_Dialog);
        b(true);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The picture load and the doublers request both come after ButterKnife.bind, because they
        // use the bound fields.
        View view = inflater.inflate(R.layout.view_profile_boost, container, false);
        b().getWindow().getAttributes().gravity = Gravity.CENTER;
        ButterKnife.bind(this, view);

        loadUserImage();
        subscribeDoublers();

        return view;
    }

    private void loadUserImage() {
        // Loads the profile picture URL from PreferenceStore into mUserImage, passing
        // profile_boost_user_view_placeholder_bg as the drawable argument.
        h_2.b(j())
                .a(PreferenceStore.getInstance().getProfilePicUrl())
                .a(R.drawable.profile_boost_user_view_placeholder_bg)
                .d()
                .a(mUserImage);
    }

    private void subscribeDoublers() {
        // Each call to a(inflater, …) issues a new getDoublers request with the same callback.
        ApiClient.getInstance().getDoublers(doublersCallback);
    }

    @OnClick({ R.id.profileBoostProgressView, R.id.addMoreDoublersBtn })
    public void onClick() {
        Bundle bundle = new Bundle();
        // Position 1 is passed so the selected screen opens at that pager page.
        bundle.putInt("default_viewpager_position", 1);

        // Assumes the host returned by k() is a MainActivity; any other host causes a
        // ClassCastException.
        MainActivity activity = (MainActivity) k();
        activity.selectMenuItemWithArguments(575260174, bundle);
    }
}
