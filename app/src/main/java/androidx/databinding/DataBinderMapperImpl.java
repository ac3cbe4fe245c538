/*
 * Registers the app package's own mapper when constructed, so layout lookups can reach it.
 */
package androidx.databinding;

/** The mapper that DataBindingUtil loads: it holds the app's own mapper and, through it, its dependencies. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.zenrevio.DataBinderMapperImpl());
    }
}
