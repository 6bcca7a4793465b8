package com.jalravik.android.fragment.profile;

import static com.jalravik.android.fragment.profile.ProfileScreens.idle;
import static com.jalravik.android.fragment.profile.ProfileScreens.openOwnProfile;
import static com.jalravik.android.fragment.profile.ProfileScreens.serverUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalravik.android.R;
import com.jalravik.android.TestBackend;
import com.jalravik.android.activity.MainActivity;
import com.jalravik.android.fragment.UserProfileFragment;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.view.PhotoManagerItemView;
import com.jalravik.android.view.PhotoManagerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Editing the own profile: the about text, photos added from the gallery or a Facebook album,
 * deleted and swapped, and a new first photo made the profile photo shown in the drawer header.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileFragmentTest {

    @Rule
    public final TestBackend.Running backend = new TestBackend.Running();

    private MainActivity main;
    private UserProfileFragment profile;

    @Before
    public void openEditProfile() throws Exception {
        main = TestBackend.openMain();
        profile = openOwnProfile(main);
        TestBackend.idleUntil(() -> main.findViewById(R.id.userInfoScrollView) != null);
        main.findViewById(R.id.action_profile_edit).performClick();
        idle();
    }

    @Test
    public void aboutTextIsSavedWithDone() throws Exception {
        ((EditProfileFragment) profile.getChildFragmentManager().findFragmentByTag("edit_profile_fragment"))
                .mAboutEditText.setText("Cycling to the coast.");
        main.findViewById(R.id.action_edit_profile_done).performClick();

        TestBackend.idleUntil(() -> main.findViewById(R.id.userInfoScrollView) != null);
        assertEquals("Cycling to the coast.", serverUser().getAboutText());
    }

    @Test
    public void galleryPhotoIsUploadedToProfileAndServer() throws Exception {
        grid().getChildAt(2).performClick();
        pickFromGallery();
        saveCrop(() -> grid() != null && slot(2).hasUrl());

        main.findViewById(R.id.action_edit_profile_done).performClick();
        TestBackend.idleUntil(() -> main.findViewById(R.id.userImagesViewPager) != null);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.userImagesViewPager)).getAdapter().b());
        List<String> photos = serverUser().getPhotos();
        assertEquals(3, photos.size());
        assertTrue(photos.get(2).startsWith(backend.server.getUrl() + "/photos/p"));
    }

    @Test
    public void facebookAlbumPhotoIsUploaded() throws Exception {
        grid().getChildAt(2).performClick();
        chooseSource(R.id.facebookTextView);
        RecyclerView albums = main.findViewById(R.id.facebookPhotoPickerRecyclerView);
        TestBackend.idleUntil(() -> albums.getChildCount() > 0);
        albums.getChildAt(0).performClick();
        idle();
        RecyclerView photos = albumPhotos();
        TestBackend.idleUntil(() -> photos.getChildCount() > 0);
        photos.getChildAt(0).performClick();
        idle();
        saveCrop(() -> grid() != null && slot(2).hasUrl());

        assertEquals(3, serverUser().getPhotos().size());
    }

    @Test
    public void deletingFirstPhotoMakesNextOneTheProfilePhotoInHeader() throws Exception {
        List<String> before = new ArrayList<>(serverUser().getPhotos());
        ImageView header = (ImageView) ((ViewGroup) main.findViewById(R.id.navHeaderView)).getChildAt(0);
        Drawable oldHeader = header.getDrawable();
        delete(0);
        saveCrop(() -> header.getDrawable() != oldHeader);

        assertEquals(before.subList(1, 2), serverUser().getPhotos());
        assertEquals(serverUser().getProfilePicture(), PreferenceStore.getInstance().getProfilePicUrl());
        // The header shows the photo cropped to the profile square.
        assertEquals(main.getResources().getDimensionPixelSize(R.dimen.crop_viewport_view_crop_profile_size),
                ((BitmapDrawable) header.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void deletingTheOnlyPhotoReplacesItAndCropsTheProfilePhoto() throws Exception {
        delete(1);
        TestBackend.idleUntil(() -> !slot(1).hasUrl() && !ShadowDialog.getLatestDialog().isShowing());
        String oldPicture = serverUser().getProfilePicture();
        delete(0);
        pickFromGallery();
        saveCrop(() -> main.findViewById(R.id.saveButton) != null);
        saveCrop(() -> !oldPicture.equals(PreferenceStore.getInstance().getProfilePicUrl()));

        List<String> photos = serverUser().getPhotos();
        assertEquals(1, photos.size());
        assertTrue(photos.get(0).startsWith(backend.server.getUrl() + "/photos/p"));
        assertEquals(serverUser().getProfilePicture(), PreferenceStore.getInstance().getProfilePicUrl());
    }

    @Test
    public void aFailedDeleteHidesTheProgressAndShowsAnError() throws Exception {
        backend.server.stop();
        delete(1);

        assertErrorShownWithoutProgress();
    }

    @Test
    public void aFailedProfilePhotoHidesTheProgressAndShowsAnError() throws Exception {
        delete(0);
        TestBackend.idleUntil(() -> main.findViewById(R.id.saveButton) != null && !ShadowDialog.getLatestDialog().isShowing());
        backend.server.stop();
        main.findViewById(R.id.saveButton).performClick();

        assertErrorShownWithoutProgress();
    }

    @Test
    public void swappedPhotosAreSavedInTheirNewOrder() throws Exception {
        List<String> before = new ArrayList<>(serverUser().getPhotos());
        grid().getChildAt(0).performClick();
        grid().getChildAt(1).performClick();
        idle();
        main.findViewById(R.id.action_edit_profile_swap).performClick();
        idle();
        String oldPicture = PreferenceStore.getInstance().getProfilePicUrl();
        saveCrop(() -> !oldPicture.equals(PreferenceStore.getInstance().getProfilePicUrl()));
        main.findViewById(R.id.action_edit_profile_done).performClick();
        TestBackend.idleUntil(() -> main.findViewById(R.id.userImagesViewPager) != null);

        assertEquals(before.get(1), serverUser().getPhotos().get(0));
        assertEquals(before.get(0), serverUser().getPhotos().get(1));
    }

    private void assertErrorShownWithoutProgress() throws InterruptedException {
        String error = main.getString(R.string.sorry_an_error_occured);
        TestBackend.idleUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private PhotoManagerView grid() {
        return main.findViewById(R.id.photoManagerView);
    }

    private PhotoManagerItemView slot(int index) {
        return (PhotoManagerItemView) grid().getChildAt(index);
    }

    /** Taps the delete button of a photo. */
    private void delete(int index) {
        ((ViewGroup) slot(index).getChildAt(index == 0 ? 2 : 1)).getChildAt(0).performClick();
        idle();
    }

    /** Chooses the gallery in the image source dialog and picks a photo there. */
    private void pickFromGallery() throws Exception {
        chooseSource(R.id.libraryTextView);
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        idle();
    }

    private void chooseSource(int sourceId) {
        idle();
        ShadowDialog.getLatestDialog().findViewById(sourceId).performClick();
        idle();
    }

    /** Taps Save on the crop screen and waits until the server's answer has been shown. */
    private void saveCrop(BooleanSupplier done) throws InterruptedException {
        main.findViewById(R.id.saveButton).performClick();
        TestBackend.idleUntil(() -> done.getAsBoolean() && !ShadowDialog.getLatestDialog().isShowing());
    }

    private RecyclerView albumPhotos() {
        return profile.getChildFragmentManager().findFragmentByTag("facebook_photo_picker_parent_fragment")
                .getChildFragmentManager().findFragmentByTag("facebook_photo_picker_fragment")
                .getChildFragmentManager().findFragmentByTag("facebook_album_photos_fragment")
                .w().findViewById(R.id.facebookPhotoPickerRecyclerView);
    }

    /** A photo in the device's gallery. */
    private File picture() throws Exception {
        File file = new File(main.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
