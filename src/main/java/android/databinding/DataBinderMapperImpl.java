package android.databinding;

/**
 * The app's merged mapper, which DataBindingUtil asks for every layout: it hands on to the app's
 * own mapper and to the mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new sweet.art.master.DataBinderMapperImpl());
    }
}
