/*
 * When not told to skip, checks whether the selected category passes the predicate and, if it
 * does, moves the selection to the first listed category that fails it, through
 * HomeViewModel.selectCategory. The selection and the category list are read from the shared state
 * holder at the moment the body runs, and no state is kept between runs. Each invoke builds a
 * fresh instance through create that carries the same four captured values, then runs the body
 * once without suspending.
 */
package app.brarevel.ui2;

import kotlin.ResultKt;
import app.brarevel.domain.model.Category;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.Iterator;

// moves the selection to the first category the predicate rejects when it matches the selected one
public final class AutoSelectCategorySuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel viewModel;
    public final MutableState stateFlow;
    public final boolean skipSelection;
    public final Function1 predicate;

    public AutoSelectCategorySuspend(boolean skipSelection, Function1 predicate, HomeViewModel viewModel, MutableState stateFlow, Continuation completion) {
        super(2, completion);
        this.skipSelection = skipSelection;
        this.predicate = predicate;
        this.viewModel = viewModel;
        this.stateFlow = stateFlow;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((AutoSelectCategorySuspend) create(coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AutoSelectCategorySuspend autoSelectCategorySuspend = new AutoSelectCategorySuspend(this.skipSelection, this.predicate, this.viewModel, this.stateFlow, continuation);
        return autoSelectCategorySuspend;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A true skipSelection makes the whole body a no-op and leaves the selection untouched.
        if (!this.skipSelection) {
            Category selected = ((CategoryListState) this.stateFlow.getValue()).selectedCategory;
            // Example: predicate "is hidden", selected id 4 hidden, list [4 hidden, 9 visible, 11
            // visible] gives 9. A null selection, or one the predicate rejects, returns with
            // nothing changed.
            if (selected != null && ((Boolean) this.predicate.invoke(selected)).booleanValue()) {
                Category category = null;
                Iterator<Category> it = ((CategoryListState) this.stateFlow.getValue()).categories.iterator();
                while (it.hasNext()) {
                    Category next = it.next();
                    if (!((Boolean) this.predicate.invoke(next)).booleanValue()) {
                        category = next;
                        break;
                    }
                }
                // If no category fails the predicate, or the one found has the selected id, the
                // selection stays as it is, so the same id is never selected again.
                if (category != null && category.getId() != selected.getId()) {
                    this.viewModel.selectCategory(category);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
