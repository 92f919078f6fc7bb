package app.brarevel.settings;

/**
 * Writes the given timestamp into the editor it receives, as a Long and without any range check.
 */
public final class SaveTimestamp extends S7.i implements b8.e_2 {

   public final long timestamp;

   public Object scope;

   public SaveTimestamp(long timestamp, Q7.c_2 continuation) {
      super(2, continuation);
      this.timestamp = timestamp;
   }

   @Override
   public final Object g(Object preferences, Object continuation) {
      P1.a_2 editor = (P1.a_2) preferences;
      SaveTimestamp saveTimestamp = (SaveTimestamp) q((Q7.c_2) continuation, editor);
      M7.A_2 unit = M7.A_2.a;
      saveTimestamp.u(unit);
      return unit;
   }

   @Override
   public final Q7.c_2 q(Q7.c_2 continuation, Object scope) {
      // A fresh copy is bound to each editor passed in.
      SaveTimestamp saveTimestamp = new SaveTimestamp(this.timestamp, continuation);
      saveTimestamp.scope = scope;
      return saveTimestamp;
   }

   @Override
   public final Object u(Object result) {
      P1.a_2 preferences = (P1.a_2) this.scope;
      R7.a_2 suspended = R7.a_2.COROUTINE_SUSPENDED;
      app.brarevel.util2.K_2.A(result);
      PreferenceKeys keys = PreferenceKeys.INSTANCE;
      preferences.e(PreferenceKeys.timestamp, new Long(this.timestamp));
      return M7.A_2.a;
   }
}
