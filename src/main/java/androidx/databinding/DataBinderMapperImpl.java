/*
 * Construction adds the app's one mapper to the merged registry, so layout lookups through this
 * registry are answered by that mapper.
 */
package androidx.databinding;

/**
 * The app's mapper registry that DataBindingUtil loads by this name, as a data binding build
 * generates it: it registers the app's mapper, MindmapDataBinder.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new dym.unique.mindmap.MindmapDataBinder());
    }
}
