package app.brarevel.home;

import app.brarevel.plan.ImportPlan;
import app.brarevel.util2.AppUtils;

/**
 * Two-argument coroutine body that calls onLoad once for the current state.
 */
public final class CategoryLoadCoroutine extends S7.i implements b8.e_2 {
   public final CatalogUiState uiState;
   public final b8.c_2 onLoad;

   public CategoryLoadCoroutine(CatalogUiState uiState, b8.c_2 onLoad, Q7.c_2 completion) {
      super(2, completion);
      this.uiState = uiState;
      this.onLoad = onLoad;
   }

   @Override
   public final Object g(Object scopeArg, Object completionArg) {
      m8.x_2 scope = (m8.x_2)scopeArg;
      // Builds a fresh instance through q and runs it directly, so each invocation starts from the
      // beginning.
      CategoryLoadCoroutine coroutine = (CategoryLoadCoroutine)this.q((Q7.c_2)completionArg, scope);
      M7.A_2 unit = M7.A_2.a;
      coroutine.u(unit);
      return unit;
   }

   @Override
   public final Q7.c_2 q(Q7.c_2 completion, Object value) {
      return new CategoryLoadCoroutine(this.uiState, this.onLoad, completion);
   }

   @Override
   public final Object u(Object result) {
      // Propagates a failed result before any state is read.
      AppUtils.throwIfFailed(result);
      CatalogUiState state = this.uiState;
      // onLoad runs only for the CLASSIC plan with no error and no load in progress; otherwise
      // nothing happens.
      if (state.importPlan == ImportPlan.CLASSIC
         && state.errorMessage == null
         && !state.isLoading) {
         String selectedId = state.selectedId;
         this.onLoad.invoke(selectedId);
      }

      return M7.A_2.a;
   }
}
