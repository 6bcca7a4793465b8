/*
 * Receives a Doubler once the server call to accept or reject its request has succeeded.
 */
package com.jalravik.android.view.holder;

import com.jalravik.android.model.Doubler;

public interface DoublerActionListener {
    void onAccept(Doubler doubler);

    void onReject(Doubler doubler);
}
