package androidx.databinding;

/**
 * The data binding runtime's entry point, the class DataBindingUtil loads by name: it merges the
 * app's mapper (and, through its dependencies, the base adapters mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.symera.telranex.DataBinderMapperImpl());
    }
}
