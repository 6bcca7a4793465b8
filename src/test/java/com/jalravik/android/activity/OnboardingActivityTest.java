package com.jalravik.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalravik.android.R;
import com.jalravik.android.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The onboarding invite screens (nothing in the app starts them): the onboarding button opens the
 * invite pager, whose page sends the invite; skipping goes to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    @Test
    public void invitePagesSendByEmailOrSkipToMain() {
        OnboardingActivity onboarding = Robolectric.setupActivity(OnboardingActivity.class);
        View content = onboarding.findViewById(android.R.id.content);
        TestBackend.find(content, Button.class).performClick();
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        ActivityController<InviteFriendsActivity> controller =
                Robolectric.buildActivity(InviteFriendsActivity.class, next).setup();
        InviteFriendsActivity invite = controller.get();

        // Without the Facebook app the first page invites by email.
        ViewPager pager = (ViewPager) invite.findViewById(R.id.inviteFriendsViewPager);
        ((ViewGroup) pager).getChildAt(0).performClick();
        Intent email = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, email.getAction());
        assertEquals("message/rfc822",
                ((Intent) email.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // Back from the email app, the second page invites by SMS.
        controller.pause().stop().restart().start().resume();
        pager.setCurrentItem(1);
        ((ViewGroup) pager).getChildAt(1).performClick();
        assertEquals("vnd.android-dir/mms-sms", shadowOf(invite).getNextStartedActivity().getType());

        invite.mSkipTextView.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
    }
}
