/*
 * Holds the resume value and label for CategoryBrowseMapper.o. u sets the sign bit of label and
 * calls o again with itself.
 */
package app.brarevel.sync;

public final class UpdateContinuation extends S7.c_2 {

    public int label;

    public Object input;

    public final CategoryBrowseMapper mapper;

    public UpdateContinuation(CategoryBrowseMapper dao, Q7.c_2 continuation) {
        super(continuation);
        this.mapper = dao;
    }

    @Override
    public final Object u(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        return this.mapper.o(null, this);
    }
}
