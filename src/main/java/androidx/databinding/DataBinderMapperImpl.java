package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: the app's mapper, which brings in the
 * mappers of the modules it depends on. It is named rather than referenced, so that
 * DataBindingUtil works while the app's mapper is still left out of the build; the merged mapper
 * loads it on the first layout it is asked for.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("caldabex.reflex.DataBinderMapperImpl");
    }
}
