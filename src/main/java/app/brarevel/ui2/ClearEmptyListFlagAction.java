/*
 * Runs as a coroutine body that clears a boolean flag once the list held in listState is empty. It
 * differs from ClearEmptyFlagAction only in that listState holds a plain List rather than a
 * CategoryListState.
 */
package app.brarevel.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearEmptyListFlagAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MutableState flag;
   public final MutableState listState;

   public ClearEmptyListFlagAction(MutableState flag, MutableState listState, Continuation continuation) {
      super(2, continuation);
      this.flag = flag;
      this.listState = listState;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // A new instance runs per call with a Unit result, so throwOnFailure passes; the value given
      // to invoke is not used.
      ClearEmptyListFlagAction next = (ClearEmptyListFlagAction) this.create(value, (Continuation) continuation);
      next.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ClearEmptyListFlagAction(this.flag, this.listState, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      boolean flagSet = ((Boolean) this.flag.getValue()).booleanValue();
      if (flagSet) {
         // The emptiness check runs only while the flag is true; a non-empty list leaves the flag
         // unchanged.
         boolean empty = ((List) this.listState.getValue()).isEmpty();
         if (empty) {
            this.flag.setValue(false);
         }
      }

      return Unit.INSTANCE;
   }
}
