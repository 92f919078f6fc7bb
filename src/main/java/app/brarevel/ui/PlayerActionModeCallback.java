/*
 * Connects an action mode to a TextActionMenu presenter. Create and prepare let the presenter fill
 * the menu, destroy closes the presenter's actionScope, and the content rect is read from the
 * presenter's fallbackProvider.
 */
package app.brarevel.ui;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public final class PlayerActionModeCallback extends android.view.ActionMode.Callback2 {

   public final TextActionMenu presenter;

   public PlayerActionModeCallback(TextActionMenu presenter) {
      this.presenter = presenter;
   }

   @Override
   public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      // Returns false for every item.
      return false;
   }

   @Override
   public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
      boolean added = this.presenter.populateMenu(menu);
      boolean var3;
      // Creation succeeds only if the menu holds at least one item after populateMenu runs; an
      // empty menu makes it return false.
      if (menu.size() > 0) {
         var3 = true;
      } else {
         var3 = false;
      }
      return var3;
   }

   @Override
   public final void onDestroyActionMode(ActionMode mode) {
      this.presenter.actionScope.close();
   }

   @Override
   public final void onGetContentRect(android.view.ActionMode mode, View view, Rect outRect) {
      x0.c_2 bounds = (x0.c_2) this.presenter.fallbackProvider.b();
      // The four bounds map to left, top, right and bottom and are rounded to the nearest int, so
      // 10.4 becomes 10 and 10.5 becomes 11.
      outRect.set(Math.round(bounds.a), Math.round(bounds.b), Math.round(bounds.c), Math.round(bounds.d));
   }

   @Override
   public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      TextActionMenu menuPresenter = this.presenter;
      boolean var3 = menuPresenter.populateMenu(menu);
      return var3;
   }
}
