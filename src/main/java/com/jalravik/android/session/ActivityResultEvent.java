package com.jalravik.android.session;

import android.content.Intent;

/**
 * An activity's onActivityResult, posted on the event bus so fragments and dialogs get the result
 * of activities they started through it.
 */
public class ActivityResultEvent
{
    private final int requestCode;

    private final int resultCode;

    private final Intent data;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data)
    {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode()
    {
        return requestCode;
    }

    public int getResultCode()
    {
        return resultCode;
    }

    public Intent getData()
    {
        return data;
    }
}
