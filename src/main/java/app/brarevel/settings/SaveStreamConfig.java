package app.brarevel.settings;

/**
 * Writes the stream entries into the editor it receives. Either all seven keys are removed, or
 * primary and secondary are written and each other key is written or removed on its own.
 */
public final class SaveStreamConfig extends S7.i implements b8.e_2 {

   public final String primary;

   public final String secondary;

   public final Integer number;

   public final String firstOptional;

   public final String secondOptional;

   public final String thirdOptional;

   public final String fourthOptional;

   public Object scope;

   /**
    * The two required strings and the four optional ones may be null. Blank values count the same
    * as null.
    */
   public SaveStreamConfig(String primary, String secondary, Integer number, String firstOptional, String secondOptional, String thirdOptional, String fourthOptional, Q7.c_2 continuation) {
      super(2, continuation);
      this.primary = primary;
      this.secondary = secondary;
      this.number = number;
      this.firstOptional = firstOptional;
      this.secondOptional = secondOptional;
      this.thirdOptional = thirdOptional;
      this.fourthOptional = fourthOptional;
   }

   @Override
   public final Object g(Object preferences, Object continuation) {
      P1.a_2 editor = (P1.a_2) preferences;
      // Each run works on a fresh copy bound to this editor, so the fields captured here are never
      // changed.
      SaveStreamConfig saveStreamConfig = (SaveStreamConfig) q((Q7.c_2) continuation, editor);
      M7.A_2 unit = M7.A_2.a;
      saveStreamConfig.u(unit);
      return unit;
   }

   @Override
   public final Q7.c_2 q(Q7.c_2 continuation, Object scope) {
      SaveStreamConfig saveStreamConfig = new SaveStreamConfig(this.primary, this.secondary, this.number, this.firstOptional, this.secondOptional, this.thirdOptional, this.fourthOptional, continuation);
      saveStreamConfig.scope = scope;
      return saveStreamConfig;
   }

   @Override
   public final Object u(Object result) {
      P1.a_2 preferences = (P1.a_2) this.scope;
      R7.a_2 suspended = R7.a_2.COROUTINE_SUSPENDED;
      app.brarevel.util2.K_2.A(result);
      // every stream entry is cleared unless both required values are non-blank
      String value = this.primary;
      if (value != null && !j8.k_2.X0(value)) {
         String secondary = this.secondary;
         if (secondary != null && !j8.k_2.X0(secondary)) {
            PreferenceKeys keys = PreferenceKeys.INSTANCE;
            preferences.e(PreferenceKeys.streamPrimary, value);
            Integer number = this.number;
            // A null number removes only its own key. The primary and secondary values are still
            // written.
            if (number == null) {
               preferences.d(PreferenceKeys.streamNumber);
            } else {
               preferences.e(PreferenceKeys.streamNumber, number);
            }

            preferences.e(PreferenceKeys.streamSecondary, secondary);
            // Each optional value stands alone. A blank one removes its key, so a value stored
            // earlier does not survive a save that leaves the field empty.
            value = this.firstOptional;
            if (value != null && !j8.k_2.X0(value)) {
               preferences.e(PreferenceKeys.streamFirstOptional, value);
            } else {
               preferences.d(PreferenceKeys.streamFirstOptional);
            }

            value = this.secondOptional;
            if (value != null && !j8.k_2.X0(value)) {
               preferences.e(PreferenceKeys.streamSecondOptional, value);
            } else {
               preferences.d(PreferenceKeys.streamSecondOptional);
            }

            value = this.thirdOptional;
            if (value != null && !j8.k_2.X0(value)) {
               preferences.e(PreferenceKeys.streamThirdOptional, value);
            } else {
               preferences.d(PreferenceKeys.streamThirdOptional);
            }

            value = this.fourthOptional;
            if (value != null && !j8.k_2.X0(value)) {
               preferences.e(PreferenceKeys.streamFourthOptional, value);
            } else {
               preferences.d(PreferenceKeys.streamFourthOptional);
            }
         } else {
            PreferenceKeys keys = PreferenceKeys.INSTANCE;
            preferences.d(PreferenceKeys.streamPrimary);
            preferences.d(PreferenceKeys.streamNumber);
            preferences.d(PreferenceKeys.streamSecondary);
            preferences.d(PreferenceKeys.streamFirstOptional);
            preferences.d(PreferenceKeys.streamSecondOptional);
            preferences.d(PreferenceKeys.streamThirdOptional);
            preferences.d(PreferenceKeys.streamFourthOptional);
         }
      } else {
         PreferenceKeys keys = PreferenceKeys.INSTANCE;
         preferences.d(PreferenceKeys.streamPrimary);
         preferences.d(PreferenceKeys.streamNumber);
         preferences.d(PreferenceKeys.streamSecondary);
         preferences.d(PreferenceKeys.streamFirstOptional);
         preferences.d(PreferenceKeys.streamSecondOptional);
         preferences.d(PreferenceKeys.streamThirdOptional);
         preferences.d(PreferenceKeys.streamFourthOptional);
      }

      return M7.A_2.a;
   }
}
