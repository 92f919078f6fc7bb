/*
 * Stores the value it is resumed with, sets the sign bit of label, then calls the owner's emit
 * again with itself so that call can continue.
 */
package app.brarevel.ui2;

public final class ChannelFlowContinuation extends S7.c_2 {
        public Object result;
        public int label;
        public final ProfileFlowMapper owner;

        public ChannelFlowContinuation(ProfileFlowMapper owner, Q7.c_2 completion) {
            super(completion);
            this.owner = owner;
        }

        @Override
        public final Object u(Object result) {
            this.result = result;
            this.label |= Integer.MIN_VALUE;
            return owner.emit(null, this);
        }
    }
