/*
 * Lets the user pick device contacts, then builds the invite text, hands it with the picked
 * numbers to IntentLauncher.openIntent and returns how many were picked. onCreate sets up the
 * toolbar and list, then loads contacts at once, or after the READ_CONTACTS grant reaches
 * onRequestPermissionsResult. Searches from the options menu go through the same ContactsUtils
 * path, and results come back through the ContactsCallback methods into the adapter. Row clicks
 * arrive through onContactClicked, which keeps selectedContacts and the button's enabled state in
 * step.
 */
package com.jalravik.android.activity;

import android.Manifest;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalravik.android.R;
import com.jalravik.android.adapter.SmsDoublerAdapter;
import com.jalravik.android.facebook2.IntentLauncher;
import com.jalravik.android.model.SmsDoubler;
import com.jalravik.android.model.User;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.util.ContactsCallback;
import com.jalravik.android.util.ContactsUtils;
import com.jalravik.android.util.ToastUtils;
import com.jalravik.android.view.DoubleButton;
import com.jalravik.android.view.referral.ReferralContactListener;
import com.mixpanel.android.mpmetrics.aj;

import java.util.ArrayList;

public class ReferralSelectContactsActivity extends MetricsBaseActivity
        implements ContactsCallback, ReferralContactListener {

    private ArrayList<SmsDoubler> doublers;
    /**
     * Null until the first onContactClicked creates it, and not cleared by a new search, so picks
     * from an earlier result still count.
     */
    private ArrayList<SmsDoubler> selectedContacts;
    private SmsDoublerAdapter contactsAdapter;

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.contactsRecyclerView) RecyclerView mContactsRecyclerView;
    @Bind(R.id.getFreeWoosBtn) DoubleButton mFreeWoosBtn;

    /**
     * ButterKnife.bind has to run before the setup calls, which use the bound fields.
     * setupRecycler has to run before requestContactsPermission, because loaded contacts go into
     * contactsAdapter.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_select_contacts);
        ButterKnife.bind(this);

        initCopy();
        setupToolbar();
        setupRecycler();
        requestContactsPermission();
        // The button starts disabled, and only updateButtonState turns it on again.
        disableFreeWoosButton();
    }

    private void initCopy() {
        metricsTracker = null;
        // The tracker stored here is read in finishWithContacts, where metricsTracker.a() gives
        // the format pattern that takes the referral link.
        metricsTracker = aj.a("Invite Copy", getString(R.string.check_out_double_with_url));
    }

    private void setupToolbar() {
        a(mToolbar);
        if (g() != null) {
            g().a(true);
        }
    }

    private void setupRecycler() {
        contactsAdapter = new SmsDoublerAdapter(this, true);
        mContactsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mContactsRecyclerView.setAdapter(contactsAdapter);
    }

    private void requestContactsPermission() {
        // Without READ_CONTACTS, asks with request code 209, which onRequestPermissionsResult
        // checks before loading; with it, loads at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS}, 209);
        } else {
            loadContacts();
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        // A refusal, or the empty result of a cancelled request, leaves the list empty.
        if (requestCode == 209 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        }
    }

    private void loadContacts() {
        // Passes this activity as the ContactsCallback, so onContactsFound or onNoContacts handles
        // the outcome.
        ContactsUtils.loadContacts(this, 0, 10, this);
    }

    private void disableFreeWoosButton() {
        mFreeWoosBtn.setEnabled(false);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_referral_select_contacts_activity, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // A menu without the search item gets no query listener, and the list then shows only the
        // first load.
        if (searchItem != null) {
            SearchView searchView = (SearchView) searchItem.getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            ReferralSearchQueryListener listener = new ReferralSearchQueryListener(this);
            searchView.setOnQueryTextListener(listener);
        }

        return super.onCreateOptionsMenu(menu);
    }

    void searchContacts(String query) {
        ContactsUtils.searchContacts(this, query, this);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        // Home is consumed here and returns true; every other item falls through to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.a(this);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override public void onContactsFound(ArrayList<SmsDoubler> doublers) {
        this.doublers = doublers;
        // Any list, an empty one too, goes to the adapter as it is.
        contactsAdapter.setDoublers(this.doublers);
    }

    @Override public void onNoContacts() {
        // Shows only a toast; the list keeps what it showed before.
        ToastUtils.showToast(this, getString(R.string.no_contacts_found), Toast.LENGTH_SHORT);
    }

    /**
     * Keeps selectedContacts, the adapter's row mark and the button in step. For example,
     * selecting A and B gives size 2 and an enabled button, and deselecting both gives 0 and a
     * disabled one. remove drops the first equal entry and leaves the list unchanged if the
     * contact isn't in it.
     */
    @Override public void onContactClicked(boolean isSelected, SmsDoubler contact) {
        if (selectedContacts == null) {
            selectedContacts = new ArrayList<>();
        }

        if (isSelected) {
            selectedContacts.add(contact);
        } else {
            selectedContacts.remove(contact);
        }
        // The adapter marks rows by the contact's id as an int.
        contactsAdapter.setSelected(isSelected, contact.getId().intValue());

        updateButtonState();
    }

    @Override public void onUserClicked(User doubler) {
        // no op
    }

    private void updateButtonState() {
        // Called only from onContactClicked after selectedContacts exists, so it isn't null here.
        mFreeWoosBtn.setEnabled(selectedContacts.size() > 0);
    }

    @OnClick(R.id.getFreeWoosBtn) public void onClickGetFreeWoosBtn(DoubleButton doubleButton) {
        // Only an enabled button sends, so there is no send with no selection.
        if (doubleButton.isEnabled()) {
            finishWithContacts(selectedContacts);
        }
    }

    /**
     * Sends the invite text to the selected contacts, then returns their count to the
     * calling activity.
     * @param selectedContacts contacts to send messages to
     */
    protected void finishWithContacts(ArrayList<SmsDoubler> selectedContacts) {
        // The referral link from PreferenceStore is the only argument passed to the pattern.
        String messageText = String.format(metricsTracker.a(),
                PreferenceStore.getInstance().getReferralLink());
        String numbers = ContactsUtils.joinMobileNumbers(selectedContacts);
        IntentLauncher.openIntent(this, messageText, numbers);

        Intent result = new Intent();
        // The caller reads the count under this key; for example, three picked contacts give 3.
        result.putExtra("NO_OF_CONTACTS_SELECTED", selectedContacts.size());
        setResult(RESULT_OK, result);

        // setResult comes before finish so the result reaches the calling activity.
        finish();
    }
}
