/*
 * Writes the chosen PlayerSurfaceMode into MutablePreferences under
 * PreferenceKeys.PLAYER_SURFACE_MODE as its constant name. invoke builds a copy bound to the given
 * preferences via create and runs its body at once, returning Unit.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;

import app.brarevel.domain.model.PlayerSurfaceMode;

public final class SavePlayerSurfaceMode extends SuspendLambda implements Function2<Object, Object, Object> {

   /**
    * Must not be null, because name() is called on it when the write runs.
    */
   public final PlayerSurfaceMode mode;

   public Object scope;

   public SavePlayerSurfaceMode(PlayerSurfaceMode mode, Continuation continuation) {
      super(2, continuation);
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object preferences, Object continuation) {
      MutablePreferences editor = (MutablePreferences) preferences;
      SavePlayerSurfaceMode savePlayerSurfaceMode = (SavePlayerSurfaceMode) create(editor, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      savePlayerSurfaceMode.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      // The copy keeps mode; scope becomes the MutablePreferences that invokeSuspend writes to.
      SavePlayerSurfaceMode savePlayerSurfaceMode = new SavePlayerSurfaceMode(this.mode, continuation);
      savePlayerSurfaceMode.scope = scope;
      return savePlayerSurfaceMode;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      MutablePreferences preferences = (MutablePreferences) this.scope;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure result is rethrown before the key is touched.
      ResultKt.throwOnFailure(result);
      PreferenceKeys keys = PreferenceKeys.INSTANCE;
      // Stored as text, so renaming a PlayerSurfaceMode constant changes the stored value.
      preferences.set(PreferenceKeys.PLAYER_SURFACE_MODE, this.mode.name());
      return Unit.INSTANCE;
   }
}
