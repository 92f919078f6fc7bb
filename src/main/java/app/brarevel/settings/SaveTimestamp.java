/*
 * Stores a long timestamp in MutablePreferences under PreferenceKeys.timestamp. invoke makes a
 * copy bound to the given preferences through create and runs its body at once, returning Unit.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;

public final class SaveTimestamp extends SuspendLambda implements Function2<Object, Object, Object> {

   /**
    * Written unchanged; no range or unit check is made here.
    */
   public final long timestamp;

   public Object scope;

   public SaveTimestamp(long timestamp, Continuation continuation) {
      super(2, continuation);
      this.timestamp = timestamp;
   }

   @Override
   public final Object invoke(Object preferences, Object continuation) {
      MutablePreferences editor = (MutablePreferences) preferences;
      SaveTimestamp saveTimestamp = (SaveTimestamp) create(editor, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      saveTimestamp.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      // The copy keeps timestamp; scope becomes the MutablePreferences to edit.
      SaveTimestamp saveTimestamp = new SaveTimestamp(this.timestamp, continuation);
      saveTimestamp.scope = scope;
      return saveTimestamp;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      MutablePreferences preferences = (MutablePreferences) this.scope;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failure result so no value is written in that case.
      ResultKt.throwOnFailure(result);
      PreferenceKeys keys = PreferenceKeys.INSTANCE;
      // Boxed as a Long, so the key must be a Long key.
      preferences.set(PreferenceKeys.timestamp, new Long(this.timestamp));
      return Unit.INSTANCE;
   }
}
