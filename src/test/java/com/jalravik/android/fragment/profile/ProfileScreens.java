package com.jalravik.android.fragment.profile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.jalravik.android.R;
import com.jalravik.android.TestBackend;
import com.jalravik.android.activity.MainActivity;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.fragment.UserProfileFragment;
import com.jalravik.android.model.User;

/**
 * Steps shared by the profile tests: the screens a user reaches from the drawer of the main
 * screen, and what the backend stand-in holds for the signed-in user.
 */
public final class ProfileScreens {

    private ProfileScreens() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the drawer and taps "View profile" in its header. */
    public static UserProfileFragment openOwnProfile(MainActivity main) {
        TestBackend.openDrawer(main);
        TestBackend.find(main.findViewById(R.id.drawerLayout), main.getString(R.string.view_profile)).performClick();
        idle();
        return (UserProfileFragment) main.getSupportFragmentManager().findFragmentByTag("profile_parent_fragment");
    }

    /** Opens the drawer, scrolls to the received woo from Mia & Ava and taps it. */
    public static void openWoo(MainActivity main) throws InterruptedException {
        TestBackend.openDrawer(main);
        View list = main.findViewById(R.id.drawerList);
        TestBackend.idleUntil(() -> {
            list.scrollBy(0, 1000);
            return TestBackend.find(list, "Mia & Ava") != null;
        });
        ((View) TestBackend.find(list, "Mia & Ava").getParent().getParent()).performClick();
        TestBackend.idleUntil(() -> main.findViewById(R.id.likeBtn) != null);
    }

    /** The signed-in user as the server has it now. */
    public static User serverUser() throws InterruptedException {
        return TestBackend.call(ApiClient.getInstance()::getUser).value.getUser();
    }
}
