package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads by this name; it hands layouts on to the app's
 * mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.evnenix.yalliyalli.DataBinderMapperImpl());
    }
}
