/*
 * Writes the chosen TimeshiftBackendPreference into MutablePreferences under
 * PreferenceKeys.timeshiftBackendKey as its constant name. invoke binds a copy to the given
 * preferences through create and runs its body at once, returning Unit.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;

import app.brarevel.domain.model.TimeshiftBackendPreference;

public final class SaveTimeshiftBackend extends SuspendLambda implements Function2<Object, Object, Object> {

   /**
    * Must not be null, because name() is called on it when the write runs.
    */
   public final TimeshiftBackendPreference preference;

   public Object scope;

   public SaveTimeshiftBackend(TimeshiftBackendPreference preference, Continuation continuation) {
      super(2, continuation);
      this.preference = preference;
   }

   @Override
   public final Object invoke(Object preferences, Object continuation) {
      MutablePreferences editor = (MutablePreferences) preferences;
      SaveTimeshiftBackend saveTimeshiftBackend = (SaveTimeshiftBackend) create(editor, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      saveTimeshiftBackend.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      // The copy keeps preference; scope becomes the MutablePreferences that invokeSuspend writes
      // to.
      SaveTimeshiftBackend saveTimeshiftBackend = new SaveTimeshiftBackend(this.preference, continuation);
      saveTimeshiftBackend.scope = scope;
      return saveTimeshiftBackend;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      MutablePreferences preferences = (MutablePreferences) this.scope;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure result is rethrown before the key is touched.
      ResultKt.throwOnFailure(result);
      PreferenceKeys keys = PreferenceKeys.INSTANCE;
      // Stored as text, so renaming a TimeshiftBackendPreference constant changes the stored
      // value.
      preferences.set(PreferenceKeys.timeshiftBackendKey, this.preference.name());
      return Unit.INSTANCE;
   }
}
