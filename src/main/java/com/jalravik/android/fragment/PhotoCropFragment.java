/*
 * Shows a photo from a URL in a cropping view and hands the cropped bitmap to a callback.
 * newInstance stores the URL and optional profile flag as arguments, a(...) reads them into
 * fields, and onCreateView applies them to the bound view. Save asks the view for the cropped
 * image and passes it, with the URL and flag, to the callback. Cancel notifies the callback and
 * goes back through handleBackPress, which pops via an ancestor ParentFragment. Without
 * setCropCallback, neither button reports anything.
 */
package com.jalravik.android.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalravik.android.R;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.view.PhotoCropView;

public class PhotoCropFragment extends BaseFragment implements BackPressHandler {

    @Bind(R.id.photoCropView)
    PhotoCropView mPhotoCropView;

    private String photoUrl;
    /**
     * Defaults to false when the one-argument newInstance was used, because the "crop_profile" key
     * is then absent.
     */
    private boolean cropProfile;
    private PhotoCropCallback cropCallback;

    public static PhotoCropFragment newInstance(String photoUrl) {
        PhotoCropFragment photoCropFragment = new PhotoCropFragment();
        Bundle args = new Bundle();
        args.putString("photo_url", photoUrl);
        photoCropFragment.g(args);
        return photoCropFragment;
    }

    public static PhotoCropFragment newInstance(String photoUrl, boolean cropProfile) {
        PhotoCropFragment photoCropFragment = new PhotoCropFragment();
        Bundle args = new Bundle();
        args.putString("photo_url", photoUrl);
        args.putBoolean("crop_profile", cropProfile);
        photoCropFragment.g(args);
        return photoCropFragment;
    }

    public PhotoCropFragment() {
        requestRefresh();
        // Registers this fragment as its own BackPressHandler.
        setListener(this);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        f(true);

        // Each key is read only if present, so missing arguments leave photoUrl null and
        // cropProfile false.
        if (i() != null) {
            if (i().containsKey("photo_url")) {
                photoUrl = i().getString("photo_url");
            }
            if (i().containsKey("crop_profile")) {
                cropProfile = i().getBoolean("crop_profile");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_photo_crop, container, false);
        ButterKnife.bind(this, fragmentView);
        // Must come after bind, because applyArguments writes to mPhotoCropView.
        applyArguments();
        return fragmentView;
    }

    private void applyArguments() {
        mPhotoCropView.setCropProfile(cropProfile);
        mPhotoCropView.setImageUrl(photoUrl);
    }

    @Override
    public void h(boolean visible) {
        super.h(visible);
        if (visible) {
            // The title depends on the flag, but the tracked screen name is the same in both
            // cases.
            if (cropProfile) {
                setActionBarTitleRes(R.string.set_profile_photo);
            } else {
                setActionBarTitleRes(R.string.move_and_scale);
            }

            Analytics.trackScreen(k(), "Facebook Photos");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    @Override
    public boolean handleBackPress() {
        // With a UserProfileFragment parent, that parent is cast to ParentFragment and popped.
        // Otherwise the code climbs three levels through p() and casts that ancestor instead.
        // Either way the popFragment result is returned.
        if (p() instanceof UserProfileFragment) {
            return ((ParentFragment) p()).popFragment();
        }

        return ((ParentFragment) p().p().p()).popFragment();
    }

    @OnClick(R.id.saveButton)
    public void onSaveButtonPressed(View view) {
        if (cropCallback != null) {
            Bitmap croppedImage = mPhotoCropView.getCroppedImage();
            // A null crop goes to onLoadingChanged instead of onImageReady and records no
            // analytics event.
            if (croppedImage != null) {
                cropCallback.onImageReady(croppedImage, photoUrl, cropProfile);
                Analytics.trackEvent(j(), "Positive Interaction", "Cropped Photo");
            } else {
                cropCallback.onLoadingChanged(cropProfile);
            }
        }
    }

    @OnClick(R.id.cancelButton)
    public void onCancelButtonPressed() {
        if (cropCallback != null) {
            cropCallback.onLoadingChanged(cropProfile);
        }
        // Runs whether or not a callback is set, so cancel always attempts to go back.
        handleBackPress();
    }

    public void setCropCallback(PhotoCropCallback cropCallback) {
        this.cropCallback = cropCallback;
    }
}
