/*
 * Callbacks letting components add options-menu items and react before the menu is shown.
 */
package com.fenvalix.unityApp;

import android.view.Menu;

public interface MenuPopupListener {
    void addMenuItems(Menu menu);

    void onPrepareMenu();
}
