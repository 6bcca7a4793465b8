/*
 * Message kinds that MessageView maps to bubble side, colours and tap routing.
 */
package com.jalravik.android.view;

public enum MessageType {
    user, doubler, matchedUserOne, matchedUserTwo
}
