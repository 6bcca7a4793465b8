/*
 * Offers ways to share an install message, chosen by whether the package com.facebook.katana is
 * installed. That check runs once in onCreate; it picks the pager adapter and page listener, and
 * together with shareMode it decides which branch sendInvite takes. The skip text opens
 * MainActivity.
 */
package com.jalravik.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.dj;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalravik.android.R;
import com.jalravik.android.adapter.InviteEmailSmsPagerAdapter;
import com.jalravik.android.adapter.InviteWhatsappMessengerPagerAdapter;
import com.jalravik.android.util.ActivityNavigator;

public class InviteFriendsActivity extends BaseBillingActivity implements View.OnClickListener {

    /**
     * Selects the channel inside sendInvite: 0 or 1, and any other value does nothing. It starts
     * at 0, Java's default for an int field.
     */
    int shareMode;
    /**
     * Set once in onCreate; onRestart and sendInvite read this stored value instead of checking
     * the package again.
     */
    boolean facebookInstalled;

    @Bind(R.id.skipTextView)
    TextView mSkipTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        ButterKnife.bind(this);
        mSkipTextView.setOnClickListener(this);

        ViewPager pager = (ViewPager) findViewById(R.id.inviteFriendsViewPager);
        facebookInstalled = isPackageInstalled(this, "com.facebook.katana");

        if (facebookInstalled) {
            pager.setAdapter(new InviteWhatsappMessengerPagerAdapter(this));
            pager.a(new InviteFriendsPageChangeListener(this));
        } else {
            pager.setAdapter(new InviteEmailSmsPagerAdapter(this));
            pager.a(new InviteFriendsPageListener(this));
        }

    }

    public void sendInvite(View view) {
        if (!facebookInstalled) {
            // Without that package, mode 0 builds a share with MIME type message/rfc822, the
            // standard type for email messages, and mode 1 starts a VIEW intent that carries the
            // text in the sms_body extra.
            if (shareMode == 0) {
                dj shareIntent = dj.a(this);
                shareIntent.a("message/rfc822");
                shareIntent.b("Test");
                shareIntent.b((CharSequence) "Install Twinly: http://www.twinly.example");
                shareIntent.a((CharSequence) "Send email");
                shareIntent.c();
            } else if (shareMode == 1) {
                Intent sendIntent = new Intent("android.intent.action.VIEW");
                sendIntent.putExtra("sms_body", "Install Twinly: http://www.twinly.example");
                sendIntent.setType("vnd.android-dir/mms-sms");
                startActivity(sendIntent);
            }

        } else {
            // With the package, mode 0 sends the text as text/plain through ACTION_SEND, limited
            // by setPackage to the one app package named there; mode 1 only shows a short toast.
            if (shareMode == 0) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Install Twinly: http://www.twinly.example");
                intent.setType("text/plain");
                intent.setPackage("com.whatsapp");
                startActivity(intent);
            } else if (shareMode == 1) {
                Toast.makeText(getApplicationContext(), "Not yet supported", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns true only when getApplicationInfo finds the package; NameNotFoundException is caught
     * and leaves installed false. Flag 0 requests no extra metadata.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean installed = false;
        try {
            PackageManager pm = context.getPackageManager();
            pm.getApplicationInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return installed;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Attaches a new page listener of the same kind chosen in onCreate, picked from the stored
        // facebookInstalled value.
        ViewPager pager = (ViewPager) findViewById(R.id.inviteFriendsViewPager);
        if (facebookInstalled) {
            pager.a(new InviteFriendsPageChangeListener(this));
        } else {
            pager.a(new InviteFriendsPageListener(this));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        ((ViewPager) findViewById(R.id.inviteFriendsViewPager)).b();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.skipTextView:
                ActivityNavigator.start(InviteFriendsActivity.this, MainActivity.class, null);
                break;
        }
    }
}
