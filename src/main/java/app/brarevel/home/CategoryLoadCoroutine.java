/*
 * Coroutine body that calls onLoad with the selected id from a captured LibraryUiState, but only
 * when the UI style is CLASSIC, there is no error message and the state is not loading. invoke
 * creates a fresh instance through q and runs its body at once through u. Because u never
 * suspends, the whole check completes within that single call.
 */
package app.brarevel.home;

import app.brarevel.prefs.UiStyle;

public final class CategoryLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final LibraryUiState uiState;
   public final kotlin.jvm.functions.Function1 onLoad;

   public CategoryLoadCoroutine(LibraryUiState uiState, kotlin.jvm.functions.Function1 onLoad, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.uiState = uiState;
      this.onLoad = onLoad;
   }

   @Override
   public final Object invoke(Object scopeArg, Object completionArg) {
      kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope)scopeArg;
      // q ignores the scope argument and copies only the captured state and callback into a new
      // instance bound to the given completion.
      CategoryLoadCoroutine coroutine = (CategoryLoadCoroutine)this.q((kotlin.coroutines.Continuation)completionArg, scope);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      coroutine.u(unit);
      return unit;
   }

   public final kotlin.coroutines.Continuation q(kotlin.coroutines.Continuation completion, Object value) {
      return new CategoryLoadCoroutine(this.uiState, this.onLoad, completion);
   }

   public final Object u(Object result) {
      // If the coroutine was resumed with a failure, it is rethrown here before any state is
      // inspected.
      kotlin.ResultKt.throwOnFailure(result);
      LibraryUiState state = this.uiState;
      if (state.getUiStyle() == UiStyle.CLASSIC
         && state.getErrorMessage() == null
         && !state.isLoading()) {
         String selectedId = state.getSelectedId();
         this.onLoad.invoke(selectedId);
      }

      return kotlin.Unit.INSTANCE;
   }

   // The coroutine machinery's names for q and u.
   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return q(completion, value);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      return u(result);
   }
}
