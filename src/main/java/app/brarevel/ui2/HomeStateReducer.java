/*
 * Routes each value emitted by an upstream flow into HomeViewModel's shared state. The kind fixed
 * at construction picks the handler: kinds 0 to 7 each have one, and any other value runs the same
 * channel-list handler as 7. Handlers deal with category selection pairs, scroll-index growth,
 * preview handoffs, visible ranges, category contexts and channel lists. Most write the state with
 * a read, copy and compareAndSet loop, so a concurrent writer forces a retry from the newer value
 * instead of being overwritten. Several end by calling selectCategory on the owner, and every
 * branch returns Unit without suspending.
 */
package app.brarevel.ui2;

import app.brarevel.domain.model.Category;
import app.brarevel.domain.model.Channel;
import androidx.lifecycle.ViewModelKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.live.translation.LivePreviewHandoffSession;
import app.live.translation.NavTarget;
import app.brarevel.playback.Media3PlayerEngine;
import app.brarevel.playback.PlayerEvents;

import java.util.Iterator;
import java.util.List;

// Flow collectors for HomeViewModel; kind selects which upstream flow is handled
public final class HomeStateReducer implements FlowCollector {
    /**
     * Fixed per instance, so each instance only ever runs one branch of emit.
     */
    public final int kind;
    public final HomeViewModel owner;

    public HomeStateReducer(HomeViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation $completion) {
        switch (kind) {
            case 0: {
                // Expects a Pair of the category list and a nullable selected id, and hands both
                // unchanged to applySelection.
                Pair group = (Pair) value;
                List categories = (List) group.getFirst();
                Long selectedId = (Long) group.getSecond();
                owner.applySelection(categories, selectedId);
                return Unit.INSTANCE;
            }
            case 1: {
                // The emitted value is ignored; each emission only grows a scroll index. A trimmed
                // query shorter than two characters grows shortScrollIndex by 200, otherwise
                // longScrollIndex grows by 300. Example: query " a " trims to length 1, so
                // shortScrollIndex goes from 200 to 400.
                HomeViewModel vm = owner;
                CategoryListState st = (CategoryListState) vm.state.getValue();
                if (kotlin.text.StringsKt.trim(st.query).toString().length() < 2) {
                    MutableStateFlow shortFlow = vm.shortScrollIndex;
                    Object prev;
                    // If another writer changed the index between the read and the write,
                    // compareAndSet fails and the loop rereads, so no increment is lost.
                    do {
                        prev = shortFlow.getValue();
                    } while (!shortFlow.compareAndSet(prev, ((Number) prev).intValue() + 200));
                } else {
                    MutableStateFlow longFlow = vm.longScrollIndex;
                    Object prev;
                    do {
                        prev = longFlow.getValue();
                    } while (!longFlow.compareAndSet(prev, ((Number) prev).intValue() + 300));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                LivePreviewHandoffSession request = (LivePreviewHandoffSession) value;
                // Null values and handoffs whose source is not HOME are ignored. The session acted
                // on is then taken from the navigator, not from the emitted value, so only a
                // session still pending for HOME goes any further.
                if (request == null || request.getSource() != NavTarget.HOME) {
                    return Unit.INSTANCE;
                }
                HomeViewModel vm = owner;
                LivePreviewHandoffSession req = vm.navigator.takePendingSession(NavTarget.HOME);
                if (req != null) {
                    // Each accepted handoff raises the sequence. The new value travels into
                    // ChannelSyncRequest, so work started for an earlier handoff carries a smaller
                    // token.
                    long token = ++vm.sequence;
                    // The previous load and status jobs are cancelled and their fields cleared
                    // before the engine swap.
                    Job lj = vm.loadJob;
                    if (lj != null) {
                        lj.cancel(null);
                    }
                    Job sj = vm.statusJob;
                    if (sj != null) {
                        sj.cancel(null);
                    }
                    vm.loadJob = null;
                    vm.statusJob = null;
                    // The old player is stopped first and then released; both calls go through the
                    // same reference, read again after the stop.
                    PlayerEvents stale = vm.player;
                    if (stale != null) {
                        ((Media3PlayerEngine) stale).stop();
                    }
                    PlayerEvents stale2 = vm.player;
                    if (stale2 != null) {
                        ((Media3PlayerEngine) stale2).release();
                    }
                    // The handoff's engine becomes the owner's player. When it is a
                    // Media3PlayerEngine, auto play is turned off and the engine is marked
                    // prepared and kept alive before prepare runs.
                    PlayerEvents fresh = req.getEngine();
                    vm.player = fresh;
                    Media3PlayerEngine media3 = fresh instanceof Media3PlayerEngine ? (Media3PlayerEngine) fresh : null;
                    if (media3 != null) {
                        media3.setAutoPlay(false);
                        media3.isPrepared = true;
                        media3.config.keepAlive = true;
                    }
                    Media3PlayerEngine fresh2 = (Media3PlayerEngine) fresh;
                    fresh2.prepare();
                    // The navigator receives the new HOME session with the request's channel,
                    // provider and stream info. After that, the state copy receives the channel id
                    // and the engine.
                    vm.navigator.setSession(req.getChannelId(), req.getProviderId(), fresh2, NavTarget.HOME, req.getStreamInfo());
                    MutableStateFlow stateFlow = vm.state;
                    Object prev;
                    CategoryListState next;
                    do {
                        Object value2 = stateFlow.getValue();
                        CategoryListState current = (CategoryListState) value2;
                        next = CategoryListState.copy(current, null, null, null, false, null, null, false, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, req.getChannelId(), fresh2, false, null, null, 0, 0, -1, 231423);

                        prev = value2;
                    } while (!stateFlow.compareAndSet(prev, next));
                    // The new load job runs ChannelSyncRequest in the view model scope with the
                    // engine, the token and the request. Its reference is kept in loadJob so the
                    // next handoff can cancel it.
                    vm.loadJob = kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(vm), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ChannelSyncRequest(fresh2, vm, token, req).invoke(scope, continuation));
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // Expects a Pair of Numbers, the first and last visible positions, which are
                // written into the state as ints; for example, Pair(3, 12) stores 3 and 12.
                Pair pair = (Pair) value;
                int firstVisible = ((Number) pair.getFirst()).intValue();
                int lastVisible = ((Number) pair.getSecond()).intValue();
                MutableStateFlow stateFlow = owner.state;
                Object prev;
                CategoryListState next;
                do {
                    Object value2 = stateFlow.getValue();
                    CategoryListState current = (CategoryListState) value2;
                    next = CategoryListState.copy(current, null, null, null, false, null, null, false, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, null, null, false, null, null, firstVisible, lastVisible, -1, 65535);

                    prev = value2;
                } while (!stateFlow.compareAndSet(prev, next));
                return Unit.INSTANCE;
            }
            case 4: {
                CategorySelectionContext selection = (CategorySelectionContext) value;
                List<Category> categories = selection.getCategories();
                HomeViewModel vm = owner;
                // The pending selected id is read before the state changes, and it decides the
                // restore step below.
                Long selectedId = (Long) vm.selectedIdFlow.getValue();
                Long lastVisitedId = selection.getLastVisitedCategoryId();
                Category lastVisited = null;
                // The last visited category is looked up by id, but a category with id -998 never
                // matches, so resolvedLastVisited stays null for it.
                if (lastVisitedId != null) {
                    long lastId = lastVisitedId.longValue();
                    Iterator<Category> it = categories.iterator();
                    while (it.hasNext()) {
                        Category c = it.next();
                        if (c.getId() == lastId && c.getId() != -998L) {
                            lastVisited = c;
                            break;
                        }
                    }
                }
                Category resolvedLastVisited = lastVisited;
                MutableStateFlow stateFlow2 = vm.state;
                Object prev;
                CategoryListState next;
                do {
                    Object value2 = stateFlow2.getValue();
                    CategoryListState current = (CategoryListState) value2;
                    // Writes the new category list, the resolved last visited category, the pinned
                    // ids and the hidden live categories into the state in one atomic update.
                    next = CategoryListState.copy(current, null, null, null, false, null, null, false, null, categories, null, resolvedLastVisited, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, selection.getPinnedCategoryIds(), selection.getHiddenLiveCategories(), false, null, false, null, null, null, null, false, null, null, 0, 0, -133633, 262095);

                    prev = value2;
                } while (!stateFlow2.compareAndSet(prev, next));
                // The selection is read again after the update. A pending id that is present in
                // the new list takes precedence over it.
                Category selectedCategory = ((CategoryListState) stateFlow2.getValue()).selectedCategory;
                Category restoredCategory = null;
                if (selectedId != null) {
                    long selectedId2 = selectedId.longValue();
                    Iterator<Category> it2 = categories.iterator();
                    while (it2.hasNext()) {
                        Category c2 = it2.next();
                        if (c2.getId() == selectedId2) {
                            restoredCategory = c2;
                            break;
                        }
                    }
                }
                Category restored = restoredCategory;
                // Example: ids [-999, 5, 7], pending id 7, selection 5, so selectedIdFlow is
                // cleared and 7 is selected. A pending id missing from the list, or equal to the
                // selection, leaves selectedIdFlow as is and falls through.
                if (restored != null && (selectedCategory == null || selectedCategory.getId() != restored.getId())) {
                    vm.selectedIdFlow.setValue(null);
                    vm.selectCategory(restored);
                    return Unit.INSTANCE;
                }
                Long defaultId = selection.getDefaultCategoryId();
                // If a selection exists and its id is still listed, the listed object replaces it
                // only when the two are not equal, which keeps fresh fields without calling
                // selectCategory. The handler then returns.
                if (selectedCategory != null) {
                    long idToFind = selectedCategory.getId();
                    Category updatedSelected = null;
                    Iterator<Category> it3 = categories.iterator();
                    while (it3.hasNext()) {
                        Category c3 = it3.next();
                        if (c3.getId() == idToFind) {
                            updatedSelected = c3;
                            break;
                        }
                    }
                    if (updatedSelected != null) {
                        if (!updatedSelected.equals(selectedCategory)) {
                            MutableStateFlow stateFlow3 = vm.state;
                            Object prev1;
                            CategoryListState next4;
                            do {
                                prev1 = stateFlow3.getValue();
                                CategoryListState current = (CategoryListState) prev1;
                                next4 = CategoryListState.copy(current, null, null, null, false, null, null, false, null, null, null, null, updatedSelected, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, null, null, false, null, null, 0, 0, -4097, 262143);

                            } while (!stateFlow3.compareAndSet(prev1, next4));
                        }
                        return Unit.INSTANCE;
                    }
                    // Here the selected id has left the list, so a replacement is picked in this
                    // order: the default id, then id -999, then the first entry. An empty list
                    // selects nothing.
                    Category defaultCategory = null;
                    if (defaultId != null) {
                        long defaultCategoryId = defaultId.longValue();
                        Iterator<Category> it4 = categories.iterator();
                        while (it4.hasNext()) {
                            Category c4 = it4.next();
                            if (c4.getId() == defaultCategoryId) {
                                defaultCategory = c4;
                                break;
                            }
                        }
                    }
                    Category allCategory = null;
                    Iterator<Category> it5 = categories.iterator();
                    while (it5.hasNext()) {
                        Category category = it5.next();
                        if (category.getId() == -999L) {
                            allCategory = category;
                            break;
                        }
                    }
                    // Before the default category is selected, the state copy passes true in one
                    // boolean argument. The -999 and first-entry fallbacks skip that write.
                    if (defaultCategory != null) {
                        MutableStateFlow stateFlow4 = vm.state;
                        Object prev2;
                        CategoryListState next7;
                        do {
                            prev2 = stateFlow4.getValue();
                            CategoryListState current = (CategoryListState) prev2;
                            next7 = CategoryListState.copy(current, null, null, null, false, null, null, false, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, true, null, false, null, null, null, null, false, null, null, 0, 0, -1, 262079);

                        } while (!stateFlow4.compareAndSet(prev2, next7));
                        vm.selectCategory(defaultCategory);
                        return Unit.INSTANCE;
                    } else if (allCategory != null) {
                        vm.selectCategory(allCategory);
                        return Unit.INSTANCE;
                    } else {
                        if (!categories.isEmpty()) {
                            vm.selectCategory((Category) kotlin.collections.CollectionsKt.first(categories));
                        }
                        return Unit.INSTANCE;
                    }
                } else if (selectedCategory == null && !categories.isEmpty()) {
                    long fallbackId = defaultId != null ? defaultId.longValue() : -1000000L;
                    Category defaultCategory3 = null;
                    Iterator<Category> it6 = categories.iterator();
                    while (it6.hasNext()) {
                        Category c6 = it6.next();
                        if (c6.getId() == fallbackId) {
                            defaultCategory3 = c6;
                            break;
                        }
                    }
                    Category allCategory2 = null;
                    Iterator<Category> it7 = categories.iterator();
                    while (it7.hasNext()) {
                        Category c7 = it7.next();
                        if (c7.getId() == -999L) {
                            allCategory2 = c7;
                            break;
                        }
                    }
                    if (defaultCategory3 != null) {
                        MutableStateFlow stateFlow5 = vm.state;
                        Object prev3;
                        CategoryListState next10;
                        do {
                            prev3 = stateFlow5.getValue();
                            CategoryListState current = (CategoryListState) prev3;
                            next10 = CategoryListState.copy(current, null, null, null, false, null, null, false, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, true, null, false, null, null, null, null, false, null, null, 0, 0, -1, 262079);

                        } while (!stateFlow5.compareAndSet(prev3, next10));
                        vm.selectCategory(defaultCategory3);
                        return Unit.INSTANCE;
                    } else if (allCategory2 != null) {
                        vm.selectCategory(allCategory2);
                        return Unit.INSTANCE;
                    } else {
                        vm.selectCategory((Category) kotlin.collections.CollectionsKt.first(categories));
                        return Unit.INSTANCE;
                    }
                } else {
                    // A null selection with an empty list changes nothing more.
                    return Unit.INSTANCE;
                }
            }
            case 5: {
                // The trimmed query picks the threshold the same way kind 1 picks which index to
                // grow, so the threshold is whichever index kind 1 currently raises.
                List<Channel> channels = (List<Channel>) value;
                HomeViewModel vm = owner;
                CategoryListState st2 = (CategoryListState) vm.state.getValue();
                int threshold = kotlin.text.StringsKt.trim(st2.query).toString().length() < 2 ? ((Number) vm.shortScrollIndex.getValue()).intValue() : ((Number) vm.longScrollIndex.getValue()).intValue();
                // The raw list goes to pendingChannels before the state is touched.
                vm.pendingChannels.setValue(channels);
                MutableStateFlow stateFlow6 = vm.state;
                Object prev;
                CategoryListState next11;
                do {
                    Object value2 = stateFlow6.getValue();
                    CategoryListState current = (CategoryListState) value2;
                    // Three derived flags go into the copy: the list is non-empty, its size is at
                    // or above the threshold, and it is empty while current.isLoading is true.
                    // Example: 150 channels against a threshold of 200 gives true, false, false.
                    // An empty list during loading gives false, false, true.
                    next11 = CategoryListState.copy(current, null, null, null, false, null, null, false, null, null, null, null, null, null, !channels.isEmpty(), channels.size() >= threshold, channels.isEmpty() && current.isLoading, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, null, null, false, null, null, 0, 0, -114689, 229375);

                    prev = value2;
                } while (!stateFlow6.compareAndSet(prev, next11));
                return Unit.INSTANCE;
            }
            case 6: {
                CategorySelectionContext selection2 = (CategorySelectionContext) value;
                // Like kind 4, but without pending-id or default-category handling. The list is
                // stored, and an empty set is passed where kind 4 passes the pinned ids.
                List<Category> categories2 = selection2.getCategories();
                MutableStateFlow stateFlow7 = owner.state;
                Object prev;
                CategoryListState next12;
                do {
                    Object value2 = stateFlow7.getValue();
                    CategoryListState current = (CategoryListState) value2;
                    next12 = CategoryListState.copy(current, null, null, null, false, null, null, false, null, categories2, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, EmptySet.INSTANCE, null, false, null, false, null, null, null, null, false, null, null, 0, 0, -133633, 262127);

                    prev = value2;
                } while (!stateFlow7.compareAndSet(prev, next12));
                Category selected = ((CategoryListState) stateFlow7.getValue()).selectedCategory;
                // With no selection and a non-empty list, id -999 is selected if it is listed,
                // otherwise the first entry.
                if (selected == null && !categories2.isEmpty()) {
                    Category allCategory3 = null;
                    Iterator<Category> it8 = categories2.iterator();
                    while (it8.hasNext()) {
                        Category category2 = it8.next();
                        if (category2.getId() == -999L) {
                            allCategory3 = category2;
                            break;
                        }
                    }
                    Category allCategory4 = allCategory3;
                    if (allCategory4 != null) {
                        owner.selectCategory(allCategory4);
                    } else {
                        owner.selectCategory((Category) kotlin.collections.CollectionsKt.first(categories2));
                    }
                } else if (selected != null) {
                    // An existing selection stays when its id is still listed. Otherwise id -999
                    // or the first entry replaces it, and an empty list leaves the old selection
                    // in place.
                    boolean found = false;
                    if (categories2 == null || !categories2.isEmpty()) {
                        Iterator<Category> it9 = categories2.iterator();
                        while (true) {
                            if (!it9.hasNext()) {
                                break;
                            } else if (it9.next().getId() == selected.getId()) {
                                found = true;
                                break;
                            }
                        }
                    }
                    if (!found) {
                        Category allCategory5 = null;
                        Iterator<Category> it10 = categories2.iterator();
                        while (it10.hasNext()) {
                            Category category3 = it10.next();
                            if (category3.getId() == -999L) {
                                allCategory5 = category3;
                                break;
                            }
                        }
                        Category allCategory6 = allCategory5;
                        if (allCategory6 != null) {
                            owner.selectCategory(allCategory6);
                        } else if (!categories2.isEmpty()) {
                            owner.selectCategory((Category) kotlin.collections.CollectionsKt.first(categories2));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                // Stores the channel list in the state, then reports its size through
                // updateChannelCount.
                List<Channel> channels2 = (List<Channel>) value;
                HomeViewModel vm = owner;
                MutableStateFlow stateFlow8 = vm.state;
                Object prev;
                CategoryListState next15;
                do {
                    Object value2 = stateFlow8.getValue();
                    CategoryListState current = (CategoryListState) value2;
                    next15 = CategoryListState.copy(current, null, null, null, false, null, null, false, null, null, channels2, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, null, null, false, null, null, 0, 0, -1025, 262143);

                    prev = value2;
                } while (!stateFlow8.compareAndSet(prev, next15));
                HomeViewModel.updateChannelCount(vm, channels2.size());
                return Unit.INSTANCE;
            }
            default: {
                // Any kind outside 0 to 7 lands here and does the same as kind 7.
                List<Channel> channels3 = (List<Channel>) value;
                HomeViewModel vm = owner;
                MutableStateFlow stateFlow9 = vm.state;
                Object prev;
                CategoryListState next16;
                do {
                    Object value2 = stateFlow9.getValue();
                    CategoryListState current = (CategoryListState) value2;
                    next16 = CategoryListState.copy(current, null, null, null, false, null, null, false, null, null, channels3, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, null, null, false, null, null, 0, 0, -1025, 262143);

                    prev = value2;
                } while (!stateFlow9.compareAndSet(prev, next16));
                HomeViewModel.updateChannelCount(vm, channels3.size());
                return Unit.INSTANCE;
            }
        }
    }
}
