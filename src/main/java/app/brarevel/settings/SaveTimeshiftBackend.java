package app.brarevel.settings;

import app.brarevel.domain.model.TimeshiftBackendPreference;

/**
 * Writes the timeshift backend choice into the editor it receives, stored by its enum constant
 * name.
 */
public final class SaveTimeshiftBackend extends S7.i implements b8.e_2 {

   public final TimeshiftBackendPreference preference;

   public Object scope;

   public SaveTimeshiftBackend(TimeshiftBackendPreference preference, Q7.c_2 continuation) {
      super(2, continuation);
      this.preference = preference;
   }

   @Override
   public final Object g(Object preferences, Object continuation) {
      P1.a_2 editor = (P1.a_2) preferences;
      SaveTimeshiftBackend saveTimeshiftBackend = (SaveTimeshiftBackend) q((Q7.c_2) continuation, editor);
      M7.A_2 unit = M7.A_2.a;
      saveTimeshiftBackend.u(unit);
      return unit;
   }

   @Override
   public final Q7.c_2 q(Q7.c_2 continuation, Object scope) {
      SaveTimeshiftBackend saveTimeshiftBackend = new SaveTimeshiftBackend(this.preference, continuation);
      saveTimeshiftBackend.scope = scope;
      return saveTimeshiftBackend;
   }

   @Override
   public final Object u(Object result) {
      P1.a_2 preferences = (P1.a_2) this.scope;
      R7.a_2 suspended = R7.a_2.COROUTINE_SUSPENDED;
      app.brarevel.util2.K_2.A(result);
      PreferenceKeys keys = PreferenceKeys.INSTANCE;
      // The value is the enum name, so renaming a constant makes values stored earlier fail to
      // match it. A null preference throws here.
      preferences.e(PreferenceKeys.timeshiftBackend, this.preference.name());
      return M7.A_2.a;
   }
}
