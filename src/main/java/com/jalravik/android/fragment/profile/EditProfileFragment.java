/*
 * Edits a user's profile: the about text and a grid of photos. The User from the arguments is
 * cloned into editedUser, and every edit changes that clone. Deleting, swapping and replacing
 * photos update editedUser's photo list, redraw PhotoManagerView and push changes through
 * ApiClient. New images come from the gallery or a Facebook picker, pass through PhotoCropFragment
 * and return to onImageReady for upload. Removing the first of several photos, or swapping any
 * two, leads to saveFirstPhotoAndCrop, which crops the new first image as a profile photo.
 */
package com.jalravik.android.fragment.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.b.a.d.d.a.m;
import com.jalravik.android.R;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.api.response.GetUserResponse;
import com.jalravik.android.api.response.SetUserProfilePhotoResponse;
import com.jalravik.android.api.response.UploadPhotoResponse;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.dialog.ImageSourceDialog;
import com.jalravik.android.fragment.BackPressHandler;
import com.jalravik.android.fragment.BaseFragment;
import com.jalravik.android.fragment.ParentFragment;
import com.jalravik.android.fragment.PhotoCropCallback;
import com.jalravik.android.fragment.PhotoCropFragment;
import com.jalravik.android.fragment.facebook.FacebookPhotoTabFragment;
import com.jalravik.android.model.User;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.util.BitmapFileUtils;
import com.jalravik.android.util.DateUtils;
import com.jalravik.android.util.EmailIntents;
import com.jalravik.android.util.StorageLocation;
import com.jalravik.android.util.ToastUtils;
import com.jalravik.android.util.ViewUtils;
import com.jalravik.android.view.AboutEditText;
import com.jalravik.android.view.ActionCallback2;
import com.jalravik.android.view.IndexListener;
import com.jalravik.android.view.PhotoDeleteListener;
import com.jalravik.android.view.PhotoManagerItemView;
import com.jalravik.android.view.PhotoManagerView;
import com.jalravik.android.widget.KeyboardChangeListener;
import com.jalravik.android.widget.KeyboardListenerFrameLayout;

import org.joda.time.Instant;

import java.io.File;
import java.util.Collections;
import timber.log.Timber;

public class EditProfileFragment extends BaseFragment implements PhotoCropCallback, BackPressHandler, PhotoDeleteListener, ActionCallback2, IndexListener, KeyboardChangeListener {

    private static final String TAG = EditProfileFragment.class.getSimpleName();
    /**
     * Request code for the gallery chooser. The three-argument a override acts only on this code
     * together with Activity.RESULT_OK.
     */
    private static final int SELECT_PHOTO = 29;

    @Bind(R.id.photoManagerView) PhotoManagerView mPhotoManagerView;
    @Bind(R.id.aboutEditText) AboutEditText mAboutEditText;

    /**
     * User as passed in the arguments; edits go to editedUser instead.
     */
    private User user;
    /**
     * Working copy that every edit changes and every update request sends. It stays null when the
     * arguments hold no user or clone throws. Later methods use it without a null check, so a
     * cloneable user argument is required.
     */
    User editedUser;
    /**
     * True while more than one photo is selected. It picks the swap menu and is reset after a swap
     * or when the fragment is hidden.
     */
    private boolean swapPhotosMode;
    /**
     * Set when a crop of the first slot is under way; cleared by onLoadingChanged.
     */
    boolean pendingCrop;
    /**
     * Slot recorded by onIndexRemoved and the single-photo branch of onDelete; -1 until one is
     * recorded.
     */
    int photoIndex = -1;
    /**
     * Image chosen from the gallery or saved from slot 0. showPhotoCropFragment does nothing while
     * it is null.
     */
    Uri photoUri;

    /**
     * Each callback is created once per fragment and reused for every request of its kind.
     */
    private ApiCallback<UploadPhotoResponse> uploadPhotoCallback = new UploadPhotoCallback(this, j());
    private ApiCallback<SetUserProfilePhotoResponse> setProfilePhotoCallback = new SetProfilePhotoCallback(this, j());
    ApiCallback<GetUserResponse> refreshUserCallback = new EditProfileRefreshCallback(this, j());
    private ApiCallback<GetUserResponse> saveProfileCallback = new EditProfileSaveCallback(this, j());

    public EditProfileFragment() {
        requestRefresh();
        setListener(this);
    }

    /**
     * Stores the user as a Serializable under "user". The Bundle override below reads it back from
     * that key and clones it.
     */
    public static EditProfileFragment newInstance(User user) {

        EditProfileFragment fragment = new EditProfileFragment();

        Bundle b = new Bundle();
        b.putSerializable("user", user);

        fragment.g(b);

        return fragment;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        f(true);

        if (i() != null && i().containsKey("user")) {
            this.user = (User)i().getSerializable("user");
            try {
                if (this.user != null) this.editedUser = ((User)this.user.clone());
            }
            catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout root is cast to KeyboardListenerFrameLayout, so a different root type throws
        // ClassCastException.
        KeyboardListenerFrameLayout fragmentRoot = (KeyboardListenerFrameLayout) inflater.inflate(R.layout.fragment_edit_profile, container, false);

        fragmentRoot.setKeyboardChangeListener(this);

        // Binding must come before the two calls below, because both use the bound views.
        ButterKnife.bind(this, fragmentRoot);

        // The grid is not filled here; onAction sets the photos along with the delete and touch
        // listeners.
        this.mPhotoManagerView.setMeasureListener(this);
        this.mAboutEditText.setText(this.editedUser.getAboutText());

        return fragmentRoot;
    }

    @Override
    public void h(boolean visible) {

        super.h(visible);

        // On show, the title is set and the menu is rebuilt. On hide, swap mode is dropped first,
        // so the normal menu is built the next time.
        if (visible) {

            refreshOptionsMenu();

            setActionBarTitle(c_(R.string.edit_profile));

            k().invalidateOptionsMenu();

            Analytics.trackScreen(k(), "Edit Profile");
        }
        else {

            this.swapPhotosMode = false;

            k().invalidateOptionsMenu();
        }
    }

    @Override
    public void a(Menu menu, MenuInflater menuInflater) {

        // Cleared so that exactly one of the two menu layouts is shown, chosen by swapPhotosMode.
        menu.clear();

        if (this.swapPhotosMode) menuInflater.inflate(R.menu.menu_edit_profile_swap_photos, menu);
        else menuInflater.inflate(R.menu.menu_edit_profile, menu);

        super.a(menu, menuInflater);
    }

    @Override
    public boolean a(MenuItem item) {

        switch(item.getItemId()) {

            case R.id.action_edit_profile_swap:
                swapSelectedPhotos();
                break;
        }

        boolean returnVal = false;

        // Only the Done item makes this method return true.
        if (item.getItemId() == R.id.action_edit_profile_done) {

            saveProfile();

            returnVal = true;
        }

        return returnVal;
    }

    @Override
    public void onAction() {

        this.mPhotoManagerView.setOnDeleteClickListener(this);
        this.mPhotoManagerView.setOnChildTouchListener(this);
        this.mPhotoManagerView.setImageUrls(this.editedUser.getPhotos());
    }

    @Override
    public void onIndexSelected(int selectedCount) {

        // For example, 2 selected photos turn swap mode on and 1 turns it off. The menu override
        // reads this flag.
        this.swapPhotosMode = (selectedCount > 1);

        refreshOptionsMenu();
    }

    @Override
    public void onIndexRemoved(int index) {

        this.photoIndex = index;

        showImageSourceDialog();
    }

    /**
     * Any dialog already under the tag "image_source_dialog_fragment" is passed to the
     * FragmentTransaction first. A fresh ImageSourceDialog is then shown under the same tag, with a
     * PhotoSourceListener to receive the choice.
     */
    private void showImageSourceDialog() {

        FragmentTransaction transaction = this.n().a();
        Fragment dialogFragment = this.n().a("image_source_dialog_fragment");

        if (dialogFragment != null) transaction.b(dialogFragment);

        transaction.a();

        dialogFragment = ImageSourceDialog.newInstance();

        ((ImageSourceDialog) dialogFragment).setListener(new PhotoSourceListener(this));
        ((ImageSourceDialog) dialogFragment).a(n(), "image_source_dialog_fragment");
    }

    /**
     * Opens the Facebook picker in the parent fragment. The cropped result comes back to this
     * fragment through onImageReady.
     */
    final void pickFromFacebook() {

        FacebookPhotoTabFragment photoTabFragment = FacebookPhotoTabFragment.newInstance();

        photoTabFragment.setCallback(this);

        ((ParentFragment)this.p()).replaceFragment(photoTabFragment, "facebook_photo_picker_parent_fragment");
    }

    final void pickFromGallery() {

        Intent intent = EmailIntents.getContentIntent("image/*");

        k().startActivityForResult(Intent.createChooser(intent, c_(R.string.select_image)), SELECT_PHOTO);
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {

        super.a(requestCode, resultCode, data);

        // Only a gallery pick with result -1 goes on, and it is cropped as a regular photo, not a
        // profile photo.
        if ((requestCode == SELECT_PHOTO) && (resultCode == Activity.RESULT_OK)) {

            this.photoUri = data.getData();

            showPhotoCropFragment(false);
        }
    }

    /**
     * isProfilePhoto travels through PhotoCropFragment back to onImageReady, where it chooses
     * setProfilePhoto over uploadPhoto.
     */
    private void showPhotoCropFragment(boolean isProfilePhoto) {

        Timber.d("Show PhotoCropFragment: %1$s", String.valueOf(isProfilePhoto));

        if (this.photoUri != null) {

            PhotoCropFragment cropFragment = PhotoCropFragment.newInstance(this.photoUri.toString(), isProfilePhoto);

            cropFragment.setCropCallback(this);

            ((ParentFragment)this.p()).replaceFragment(cropFragment, "photo_crop_fragment");
        }
    }

    /**
     * There are three cases by slot. The only photo (index 0, size 1) is kept and a replacement
     * image is requested. The first of several photos is removed and saved, and then the new first
     * image is cropped; for example, deleting index 0 of 3 leaves 2 and crops the former second
     * photo. Any other slot is simply removed and saved.
     */
    @Override
    public void onDelete(PhotoManagerItemView itemView) {

        int i = this.mPhotoManagerView.indexOfChild(itemView);

        if (i == 0 && this.editedUser.getPhotos().size() == 1) {

            this.photoIndex = i;

            this.pendingCrop = true;

            showImageSourceDialog();
        }
        else if (i == 0 && this.editedUser.getPhotos().size() >= 2) {

            removePhoto(i);

            mPhotoManagerView.setImageUrls(this.editedUser.getPhotos());

            showProgressDialog();

            ApiClient.getInstance().updateUser(this.editedUser, this.refreshUserCallback);

            this.mPhotoManagerView.setImageUrls(this.editedUser.getPhotos());

            saveFirstPhotoAndCrop();
        }
        else {

            removePhoto(i);

            mPhotoManagerView.setImageUrls(this.editedUser.getPhotos());

            showProgressDialog();

            ApiClient.getInstance().updateUser(this.editedUser, this.refreshUserCallback);
        }
    }

    /**
     * Copies the bitmap shown in slot 0 to a JPEG file and crops it as a profile photo. If no
     * drawable is shown or saving fails, it falls back to an earlier photoUri. With neither, it
     * shows a generic error.
     */
    final void saveFirstPhotoAndCrop() {

        File file = null;

        if (mPhotoManagerView.getPhotoImageView(0).getDrawable() != null) {

            Bitmap profileBitmap = ((m) mPhotoManagerView.getPhotoImageView(0).getDrawable()).b();
            // An immutable copy is written, not the bitmap the view is displaying.
            Bitmap profileBitmapCopy = profileBitmap.copy(profileBitmap.getConfig(), false);

            try {

                // The pattern gives day_month_year__hour_minute_second_millis, with k as the hour
                // from 1 to 24, so the name changes on every save.
                file = BitmapFileUtils.saveBitmap(j(), profileBitmapCopy, StorageLocation.application, m().getString(R.string.profile_file_name, DateUtils.formatDate(new Instant().toDateTime().toDate(), "dd_MM_yyyy__k_mm_ss_SSS")), Bitmap.CompressFormat.JPEG);
            }
            catch (Exception e) {

                e.printStackTrace();
            }
        }

        if (file != null) {

            this.pendingCrop = true;

            // A plain file path is stored here, not a content URI; PhotoCropFragment receives it
            // as a string.
            this.photoUri = Uri.parse(file.getAbsolutePath());

            showPhotoCropFragment(this.pendingCrop);
        }
        else if (this.photoUri != null) {

            this.pendingCrop = true;

            showPhotoCropFragment(this.pendingCrop);
        }
        else ToastUtils.showGenericError(j());
    }

    /**
     * Swaps the two selected positions in editedUser's photos, redraws, leaves swap mode and
     * re-crops whatever is now first. For example, swapping 0 and 2 puts the third photo first and
     * crops it. This requires at least two selected positions, which swap mode ensures.
     */
    private void swapSelectedPhotos() {

        if (mPhotoManagerView != null) {

            int[] posArray = mPhotoManagerView.getSelectedPhotos();

            Collections.swap(this.editedUser.getPhotos(), posArray[0], posArray[1]);

            mPhotoManagerView.setImageUrls(editedUser.getPhotos());

            mPhotoManagerView.clearSelection();

            this.swapPhotosMode = false;

            refreshOptionsMenu();

            saveFirstPhotoAndCrop();
        }
    }

    /**
     * Pops the crop screen, saves the bitmap as a JPEG and sends it. A true profilePhoto goes to
     * setProfilePhoto, anything else to uploadPhoto, and the matching callback finishes the flow.
     * A saving error hides the dialog and shows a generic toast.
     */
    @Override
    public void onImageReady(Bitmap bitmap, String uri, boolean profilePhoto) {

        ((ParentFragment)this.p()).popFragment();

        showProgressDialog();

        if (l() != null ) {

            try {

                File file = BitmapFileUtils.saveBitmap(j(), bitmap, StorageLocation.application, a(R.string.screenshot_file_name, DateUtils.formatDate(new Instant().toDateTime().toDate(), "dd_MM_yyyy__k_mm_ss_SSS")), Bitmap.CompressFormat.JPEG);

                if (!profilePhoto) ApiClient.getInstance().uploadPhoto(file, this.uploadPhotoCallback);
                else ApiClient.getInstance().setProfilePhoto(file, this.setProfilePhotoCallback);
            }
            catch (Exception exception) {

                exception.printStackTrace();

                hideProgressDialog();

                ToastUtils.showGenericError(j());
            }
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

        // Clears the pending crop before the parent pops the top child fragment.
        this.pendingCrop = false;

        ((ParentFragment)this.p()).popFragment();
    }

    void removePhoto(int position) {
        // Out-of-range positions are ignored; for example, position 3 in a 3-photo list removes
        // nothing.
        if (position < this.editedUser.getPhotos().size()) {
            this.editedUser.getPhotos().remove(position);
        }
    }

    void insertPhoto(int position, String url) {

        // Clamps the position to the end, so position 5 in a 2-photo list appends at index 2.
        int i = Math.min(position, this.editedUser.getPhotos().size());

        this.editedUser.getPhotos().add(i, url);
    }

    private void saveProfile() {

        // The about text is copied in only at save time, so typed text reaches the server only
        // through Done.
        this.editedUser.setAboutText(this.mAboutEditText.getText());

        ApiClient.getInstance().updateUser(this.editedUser, this.saveProfileCallback);
    }

    @Override
    public boolean handleBackPress() {

        // Hides the keyboard only while the view is bound. The parent's pop result then becomes
        // this method's handled flag.
        if (this.mAboutEditText != null) {

            ViewUtils.hideKeyboard(this.mAboutEditText);
        }

        ParentFragment parentFragment = (ParentFragment)this.p();

        return parentFragment.popFragment();
    }

    @Override
    public void onKeyboardShown() {}

    @Override
    public void onKeyboardHidden() {

        this.mAboutEditText.clearFocus();
        ViewUtils.hideFragmentKeyboard(this);
    }

}
