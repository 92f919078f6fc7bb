package app.brarevel.settings;

/**
 * Writes the font scale into the editor it receives, stored as a string rather than a float.
 */
public final class SaveFontScale extends S7.i implements b8.e_2 {

   public final float scale;

   public Object scope;

   public SaveFontScale(float scale, Q7.c_2 continuation) {
      super(2, continuation);
      this.scale = scale;
   }

   @Override
   public final Object g(Object preferences, Object continuation) {
      P1.a_2 editor = (P1.a_2) preferences;
      SaveFontScale saveFontScale = (SaveFontScale) q((Q7.c_2) continuation, editor);
      M7.A_2 unit = M7.A_2.a;
      saveFontScale.u(unit);
      return unit;
   }

   @Override
   public final Q7.c_2 q(Q7.c_2 continuation, Object scope) {
      // A fresh copy is bound to each editor passed in.
      SaveFontScale saveFontScale = new SaveFontScale(this.scale, continuation);
      saveFontScale.scope = scope;
      return saveFontScale;
   }

   @Override
   public final Object u(Object result) {
      P1.a_2 preferences = (P1.a_2) this.scope;
      R7.a_2 suspended = R7.a_2.COROUTINE_SUSPENDED;
      app.brarevel.util2.K_2.A(result);
      PreferenceKeys keys = PreferenceKeys.INSTANCE;
      // the scale is kept within 0.75 and 1.75 before it is stored
      preferences.e(PreferenceKeys.fontScale, String.valueOf(H4.m_2.r(this.scale, 0.75F, 1.75F)));
      return M7.A_2.a;
   }
}
