package app.brarevel.settings;

import app.brarevel.domain.model.CategorySortMode;

/**
 * Writes a category sort mode under a key chosen by the caller, so one class serves several sort
 * settings.
 */
public final class SaveCategorySortMode extends S7.i implements b8.e_2 {

   public final P1.c_2 key;

   public final CategorySortMode sortMode;

   public Object scope;

   public SaveCategorySortMode(P1.c_2 key, CategorySortMode sortMode, Q7.c_2 continuation) {
      super(2, continuation);
      this.key = key;
      this.sortMode = sortMode;
   }

   @Override
   public final Object g(Object preferences, Object continuation) {
      P1.a_2 editor = (P1.a_2) preferences;
      SaveCategorySortMode saveCategorySortMode = (SaveCategorySortMode) q((Q7.c_2) continuation, editor);
      M7.A_2 unit = M7.A_2.a;
      saveCategorySortMode.u(unit);
      return unit;
   }

   @Override
   public final Q7.c_2 q(Q7.c_2 continuation, Object scope) {
      SaveCategorySortMode saveCategorySortMode = new SaveCategorySortMode(this.key, this.sortMode, continuation);
      saveCategorySortMode.scope = scope;
      return saveCategorySortMode;
   }

   @Override
   public final Object u(Object result) {
      P1.a_2 preferences = (P1.a_2) this.scope;
      R7.a_2 suspended = R7.a_2.COROUTINE_SUSPENDED;
      app.brarevel.util2.K_2.A(result);
      // The value is stored by enum constant name, so renaming a constant makes values stored
      // earlier fail to match it. A null sortMode throws here.
      String name = this.sortMode.name();
      preferences.e(this.key, name);
      return M7.A_2.a;
   }
}
