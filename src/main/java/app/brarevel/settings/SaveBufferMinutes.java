package app.brarevel.settings;

/**
 * Writes the buffer length into the editor it receives. Only 15, 30 or 60 minutes is ever stored.
 */
public final class SaveBufferMinutes extends S7.i implements b8.e_2 {

   public final int minutes;

   public Object scope;

   public SaveBufferMinutes(int minutes, Q7.c_2 continuation) {
      super(2, continuation);
      this.minutes = minutes;
   }

   @Override
   public final Object g(Object preferences, Object continuation) {
      P1.a_2 editor = (P1.a_2) preferences;
      SaveBufferMinutes saveBufferMinutes = (SaveBufferMinutes) q((Q7.c_2) continuation, editor);
      M7.A_2 unit = M7.A_2.a;
      saveBufferMinutes.u(unit);
      return unit;
   }

   @Override
   public final Q7.c_2 q(Q7.c_2 continuation, Object scope) {
      SaveBufferMinutes saveBufferMinutes = new SaveBufferMinutes(this.minutes, continuation);
      saveBufferMinutes.scope = scope;
      return saveBufferMinutes;
   }

   @Override
   public final Object u(Object result) {
      P1.a_2 preferences = (P1.a_2) this.scope;
      R7.a_2 suspended = R7.a_2.COROUTINE_SUSPENDED;
      app.brarevel.util2.K_2.A(result);
      PreferenceKeys keys = PreferenceKeys.INSTANCE;
      P1.c_2 key = PreferenceKeys.bufferMinutes;
      // snaps the value to 15, 30 or 60
      int snapped = 15;
      int minutes = this.minutes;
      // Values below 23, including negatives, become 15. Values from 23 to 45 become 30, and 46 or
      // more become 60. Examples: 10 gives 15, 40 gives 30, 50 gives 60.
      if (minutes != 15 && minutes != 30 && minutes != 60) {
         if (Integer.MIN_VALUE > minutes || minutes >= 23) {
            snapped = 23 <= minutes && minutes < 46 ? 30 : 60;
         }
      } else {
         snapped = minutes;
      }
      preferences.e(key, new Integer(snapped));
      return M7.A_2.a;
   }
}
