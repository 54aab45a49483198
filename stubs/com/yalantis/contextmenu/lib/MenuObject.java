// Replacement for the context menu library's item (not served by any registry): a title and an
// icon from a resource or a bitmap.
package com.yalantis.contextmenu.lib;

import android.graphics.Bitmap;

public class MenuObject {
    final String title;
    int resource;
    Bitmap bitmap;

    public MenuObject() {
        this("");
    }

    public MenuObject(String title) {
        this.title = title;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
