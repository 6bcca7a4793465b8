package com.jalravik.android.activity;

import static com.jalravik.android.fragment.profile.ProfileScreens.idle;
import static com.jalravik.android.fragment.profile.ProfileScreens.openWoo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jalravik.android.R;
import com.jalravik.android.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The pair photo viewer, opened by tapping a photo on a pair's profile: one page of photos per
 * user, tabs to switch between them, and taps on a photo that hide and show the controls.
 */
@RunWith(RobolectricTestRunner.class)
public class PairDetailActivityTest {

    @Rule
    public final TestBackend.Running backend = new TestBackend.Running();

    @Test
    public void tappedPhotoOpensViewerWithEachUsersPhotos() throws Exception {
        MainActivity main = TestBackend.openMain();
        openWoo(main);
        ViewGroup pairPage = (ViewGroup) ((ViewPager) main.findViewById(R.id.userImagesViewPager)).getChildAt(0);
        ((ViewGroup) pairPage.getChildAt(1)).getChildAt(0).performClick();

        PairDetailActivity viewer = Robolectric.buildActivity(PairDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(1, viewer.mUserViewPager.getCurrentItem());
        assertTrue(viewer.mUserTwoTab.isSelected());
        List<Integer> photoCounts = new ArrayList<>();
        for (int i = 0; i < viewer.mUserViewPager.getChildCount(); i++) {
            photoCounts.add(((ViewPager) viewer.mUserViewPager.getChildAt(i).findViewById(R.id.imageViewPager))
                    .getAdapter().b());
        }
        Collections.sort(photoCounts);
        assertEquals(Arrays.asList(1, 2), photoCounts);

        viewer.mUserOneTab.performClick();
        assertEquals(0, viewer.mUserViewPager.getCurrentItem());
        assertFalse(viewer.mUserTwoTab.isSelected());

        ViewPager photos = viewer.mUserViewPager.getChildAt(0).findViewById(R.id.imageViewPager);
        photos.getChildAt(0).performClick();
        assertEquals(View.INVISIBLE, viewer.mControlsParent.getVisibility());
    }
}
