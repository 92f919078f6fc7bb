package app.brarevel.settings;

import app.brarevel.domain.model.PlayerSurfaceMode;

/**
 * Writes the player surface mode into the editor it receives, stored by its enum constant name.
 */
public final class SavePlayerSurfaceMode extends S7.i implements b8.e_2 {

   public final PlayerSurfaceMode mode;

   public Object scope;

   public SavePlayerSurfaceMode(PlayerSurfaceMode mode, Q7.c_2 continuation) {
      super(2, continuation);
      this.mode = mode;
   }

   @Override
   public final Object g(Object preferences, Object continuation) {
      P1.a_2 editor = (P1.a_2) preferences;
      SavePlayerSurfaceMode savePlayerSurfaceMode = (SavePlayerSurfaceMode) q((Q7.c_2) continuation, editor);
      M7.A_2 unit = M7.A_2.a;
      savePlayerSurfaceMode.u(unit);
      return unit;
   }

   @Override
   public final Q7.c_2 q(Q7.c_2 continuation, Object scope) {
      SavePlayerSurfaceMode savePlayerSurfaceMode = new SavePlayerSurfaceMode(this.mode, continuation);
      savePlayerSurfaceMode.scope = scope;
      return savePlayerSurfaceMode;
   }

   @Override
   public final Object u(Object result) {
      P1.a_2 preferences = (P1.a_2) this.scope;
      R7.a_2 suspended = R7.a_2.COROUTINE_SUSPENDED;
      app.brarevel.util2.K_2.A(result);
      PreferenceKeys keys = PreferenceKeys.INSTANCE;
      // The value is the enum name, so renaming a constant makes values stored earlier fail to
      // match it.
      preferences.e(PreferenceKeys.playerSurfaceMode, this.mode.name());
      return M7.A_2.a;
   }
}
