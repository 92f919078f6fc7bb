/*
 * A flow that does nothing until collected; each collect call wraps the downstream collector in a
 * new StreamStateCollector, together with the view model, stored position and current channel, and
 * collects the upstream repository flow through it.
 */
package app.playback;

import app.brarevel.domain.model.Channel;
import app.brarevel.sync.StreamStateCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChannelFlowCollector2 implements Flow {
  public final Flow repository;
  public final PlayerViewModel channel;
  public final long position;
  public final Channel currentChannel;

  public ChannelFlowCollector2(Flow repository, PlayerViewModel channel, long position, Channel currentChannel) {
    this.repository = repository;
    this.channel = channel;
    this.position = position;
    this.currentChannel = currentChannel;
  }

  @Override
  public final Object collect(FlowCollector collector, Continuation continuation) {
    Channel channel = currentChannel;
    PlayerViewModel viewModel = this.channel;
    long position = this.position;
    StreamStateCollector programListCollector = new StreamStateCollector(collector, viewModel, position, channel);
    Object objB = repository.collect(programListCollector, continuation);
    // If the upstream collection suspends, the suspension marker is passed back unchanged so the
    // caller suspends too; otherwise collection has finished and Unit is returned.
    return objB == CoroutineSingletons.COROUTINE_SUSPENDED ? objB : Unit.INSTANCE;
  }
}
