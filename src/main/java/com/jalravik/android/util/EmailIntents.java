package com.jalravik.android.util;

import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intents that share text, send SMS and email, and pick content.
 */
public final class EmailIntents {

    private EmailIntents() {
    }

    /**
     * Text of the given MIME type, sent to one app package (e.g. WhatsApp or Messenger).
     */
    public static Intent createEmailIntent(String text, String mimeType, String targetPackage) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType(mimeType);
        intent.setPackage(targetPackage);
        return intent;
    }

    /**
     * An email to one address; subject, body and attachment are added when given.
     */
    public static Intent createEmailIntent(String subject, String address, String body, String attachmentUri) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        if (attachmentUri != null) {
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(attachmentUri));
        }
        return intent;
    }

    public static Intent createIntent(String subject, String address, String body, String attachmentUri) {
        return createEmailIntent(subject, address, body, attachmentUri);
    }

    /**
     * An SMS with the given text to the given numbers (separated by ';').
     */
    public static Intent createChooserIntent(String text, String numbers) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + numbers));
        intent.putExtra("sms_body", text);
        return intent;
    }

    /**
     * An email with the given subject and text, to an address the user picks.
     */
    public static Intent createSendToIntent(String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    public static Intent getContentIntent(String mimeType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        return intent;
    }

    /**
     * An email to the address with subject, body and the file at the given URI attached.
     */
    public static Intent createShareIntent(String address, String subject, String body, String attachmentUri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(attachmentUri));
        return intent;
    }

    /**
     * An email to the address with subject and body.
     */
    public static Intent createSendIntent(String address, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return intent;
    }
}
