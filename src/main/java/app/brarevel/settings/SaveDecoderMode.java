/*
 * Writes the chosen DecoderMode into MutablePreferences under PreferenceKeys.DECODER_MODE as its
 * constant name. invoke builds a copy bound to the preferences via create and runs its body at
 * once, returning Unit.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;

import app.brarevel.domain.model.DecoderMode;

public final class SaveDecoderMode extends SuspendLambda implements Function2<Object, Object, Object> {

   /**
    * Must not be null, because name() is called on it when the write runs.
    */
   public final DecoderMode mode;

   public Object scope;

   public SaveDecoderMode(DecoderMode mode, Continuation continuation) {
      super(2, continuation);
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object preferences, Object continuation) {
      MutablePreferences editor = (MutablePreferences) preferences;
      SaveDecoderMode saveDecoderMode = (SaveDecoderMode) create(editor, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      saveDecoderMode.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      // The copy keeps mode; its scope is set to the MutablePreferences that invokeSuspend casts
      // and writes to.
      SaveDecoderMode saveDecoderMode = new SaveDecoderMode(this.mode, continuation);
      saveDecoderMode.scope = scope;
      return saveDecoderMode;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      MutablePreferences preferences = (MutablePreferences) this.scope;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      PreferenceKeys keys = PreferenceKeys.INSTANCE;
      // Stored as text, so renaming a DecoderMode constant changes the stored value.
      preferences.set(PreferenceKeys.DECODER_MODE, this.mode.name());
      return Unit.INSTANCE;
   }
}
