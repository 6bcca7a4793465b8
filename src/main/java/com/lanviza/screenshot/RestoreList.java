package com.lanviza.screenshot;

import java.util.ArrayList;
import java.util.List;

/**
* We will change some attributes of views
* before drawing the view tree to canvas.
* This is a helper class that keeps the actions
* which undo those changes.
* */
class RestoreList {
    /**
     * Raw list of Restorable entries, undone in insertion order.
     */
    public List actions = new ArrayList();
}
